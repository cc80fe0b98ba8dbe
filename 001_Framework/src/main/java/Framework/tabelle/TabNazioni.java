/*
 * Shows one country record at a time from a server-side table in a Swing window, and lets the user
 * edit a record's company zone and VAT type or search the table. The constructor builds the
 * layout, fills the FedEx, UPS and company zone combos from three server "fill" calls and the VAT
 * combo from two fixed codes, then loads the last record. statusInfo holds the mode (0 view, 1
 * edit, 2 search); the ButtonState methods set it and the button states, and Annulla and
 * formWindowClosing read it to decide whether to ask for confirmation. idstart holds the id of the
 * shown record, and getNazione navigates by sending that id with a signed delta and reading back
 * the record plus prev/next markers.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybConstants;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabNazioni extends cybFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Current mode: 0 view, 1 edit, 2 search. ButtonStateVis writes 0, ButtonStateEdit writes 1,
	 * and but_searchActionPerformed writes 2; Annulla and formWindowClosing branch on it.
	 */
	private int statusInfo = 0;
	/**
	 * Id of the record on screen and the anchor for relative navigation. getNazione overwrites it
	 * with every "id" it reads, and save, Get and lst_resultMouseClicked set it before reloading,
	 * so "0" is only the value sent on the first load.
	 */
	private String idstart = "0";
	/**
	 * Corner radius used for every RoundedBorder built in this class, including the red error
	 * border on text_id and the borders reset by defaultColor.
	 */
	private final int RADIUS = 6;

	/**
	 * Table model that gets the three column headers added in the constructor.
	 */
	private DefaultTableModel lst_model = new DefaultTableModel();
	/**
	 * Code/description pairs behind CodIva_combo. initComponents passes this Vector to setObjList
	 * before the constructor fills it with its two entries.
	 */
	private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1, 1);

	public Document XMLIva;
	
	private cybComboBox CodIva_combo;
	private JButton but_begin;
	private JButton but_delete;
	private JButton but_edit;
	private JButton but_end;
	private JButton but_exit;
	private JButton but_launch;
	private JButton but_new;
	private JButton but_next;
	private JButton but_prev;
	private JButton but_print;
	private JButton but_save;
	private JButton but_search;
	private JButton but_undo;
	private cybComboBox combo_azienda;
	private cybComboBox combo_fedex;
	private cybComboBox combo_zonaUps;
	private JLabel label_fedex;
	private JLabel label_fedex1;
	private JLabel label_fedex2;
	private JLabel label_id;
	private JLabel label_nazione;
	/**
	 * Busy indicator in the status bar. It is shown at the start of each save and load and hidden
	 * again on every path out of them.
	 */
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private JPanel panel_generale;
	private JTabbedPane panel_main;
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	private cybTextField text_base;
	private cybTextField text_id;
	private cybTextField text_nazione;
	public cybPanel PanelContainer;
	public cybToolBar ToolBar;
	
	/**
	 * Order matters: initComponents creates every combo and the toolbar, so the server lookups and
	 * toolbar settings below need it to run first, or they hit null fields.
	 */
	public TabNazioni() {

		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		initComponents();
						
		lst_model.addColumn(cybStr.ToObj("ID"));
		lst_model.addColumn(cybStr.ToObj("Ragsoc"));
		lst_model.addColumn(cybStr.ToObj("piva"));
		
		// The three lookups share one pattern: post RPC_azione=fill and add an id/nome pair for
		// each <zona> element. A <zona> that lacks an id or nome child makes item(0) null and the
		// constructor fails with a NullPointerException.
		Document fedex = Main.ServerCall("tabelle/zonefedex", "RPC_azione=fill");
		NodeList NLfed = fedex.getElementsByTagName("zona");
		for (int i = 0; i < NLfed.getLength(); i++) {
			Element ELfed = (Element)NLfed.item(i);
			combo_fedex.addItem(ELfed.getElementsByTagName("id").item(0).getTextContent(), ELfed.getElementsByTagName("nome").item(0).getTextContent());
			}
		Document ups = Main.ServerCall("tabelle/zoneups", "RPC_azione=fill");
		NodeList NLUPS = ups.getElementsByTagName("zona");
		for (int i = 0; i < NLUPS.getLength(); i++) {
			Element ELUPS = (Element)NLUPS.item(i);
			combo_zonaUps.addItem(ELUPS.getElementsByTagName("id").item(0).getTextContent(), ELUPS.getElementsByTagName("nome").item(0).getTextContent());
			}
		Document aziende = Main.ServerCall("tabelle/zoneaziende", "RPC_azione=fill");
		NodeList NLaziende = aziende.getElementsByTagName("zona");
		for (int i = 0; i < NLaziende.getLength(); i++) {
			Element ELazienda = (Element)NLaziende.item(i);
			combo_azienda.addItem(ELazienda.getElementsByTagName("id").item(0).getTextContent(), ELazienda.getElementsByTagName("nome").item(0).getTextContent());
			}
		
		// The VAT type list is fixed at two entries, and each one uses the same string as both
		// code and description.
		temp2.removeAllElements();
		String tmpcod = null;
		String tmpdescr = null;
		tmpcod = "EXCEE";
		tmpdescr = "EXCEE";
		temp2.add(new cybMultiString(tmpcod,tmpdescr));
		tmpcod = "CEE";
		tmpdescr = "CEE";
		temp2.add(new cybMultiString(tmpcod,tmpdescr));
		
		// New and print are switched off on the shared toolbar while navigating. The other buttons
		// keep whatever the toolbar itself defaults to.
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		// Starts in view mode with locked, empty fields, so a failed first load leaves a blank,
		// read-only form.
		disattivaCampi();
		pulisciCampi();
		ButtonStateVis();
		
		// Id "0" with delta 999 asks the server for the last record. getNazione then replaces
		// idstart with the id the server returns.
		getNazione("0",999);
		
	}

	/**
	 * Builds the whole window: the status bar, the cybToolBar, a hidden JToolBar that duplicates
	 * it, and one tab with the record fields. At the end it registers the main panel and the
	 * toolbar with cybFrame.
	 */
	private void initComponents() {
																									
		// Closing is handled by hand, so the window X goes through formWindowClosing, which can
		// refuse to dispose while a record is being edited.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Nazioni");
		setName("anag_nazioni");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
				}
			});

		PanelContainer = new cybPanel();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		label_wait = new JLabel();

		// The message label and the wait icon are each fixed at 16x16, and the gap between them
		// stretches to fill the status bar.
		statusMessageLabel.setMaximumSize(new Dimension(16, 16));
		statusMessageLabel.setMinimumSize(new Dimension(16, 16));
		statusMessageLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		label_wait.setVisible(false);

		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 281, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(43, Short.MAX_VALUE))
		);
		statusPanel.setLayout(gl_statusPanel);
		
		// Its action does not close the window directly; it routes through but_exitActionPerformed
		// into the same closing check the window X uses.
		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_exit.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed();
				} 
			});

		cybPanel PanelMain = new cybPanel();
		
		// ToolBar
		ToolBar = new cybToolBar();
		// Each cybToolBar event calls the same handler as the matching hidden JButton, so both
		// paths share one behavior. The pressed, added and removed events do nothing here.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) { but_newActionPerformed();}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {but_editActionPerformed();}
			public void cybToolBarEventSave(cybToolBarEvent evt) {but_saveActionPerformed();}
			public void cybToolBarEventPrint(cybToolBarEvent evt) {but_printActionPerformed();}
			public void cybToolBarEventSearch(cybToolBarEvent evt) {but_searchActionPerformed();}
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {but_launchActionPerformed();}
			public void cybToolBarEventBegin(cybToolBarEvent evt) {but_beginActionPerformed();}
			public void cybToolBarEventPrev(cybToolBarEvent evt) {but_prevActionPerformed();}
			public void cybToolBarEventNext(cybToolBarEvent evt) {but_nextActionPerformed();}
			public void cybToolBarEventEnd(cybToolBarEvent evt) {but_endActionPerformed();}				
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) { }
			public void cybToolBarEventUndo(cybToolBarEvent evt) { but_undoActionPerformed(); }
			public void cybToolBarEventDelete(cybToolBarEvent evt) { but_deleteActionPerformed(); }
			public void cybToolBarEventExit(cybToolBarEvent evt) { but_exitActionPerformed();}

		});
		
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGap(1)
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
						.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 769, Short.MAX_VALUE)
						.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 769, Short.MAX_VALUE)))	
				.addGroup(Alignment.TRAILING, gl_PanelContainer.createSequentialGroup()
					.addContainerGap()
					.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 770, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(5)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(5)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
		);

		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_main = new JTabbedPane();
		panel_main.setFocusable(false);
		panel_generale = new JPanel();
		// Given a fixed 1x1 pixel size and placed to the right of the fields panel in the tab
		// layout.
		text_base = new cybTextField();

		panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		panel_generale.setMaximumSize(new Dimension(500, 342));
		panel_generale.setMinimumSize(new Dimension(500, 342));
		panel_generale.setPreferredSize(new Dimension(500, 342));
		text_base.setMaximumSize(new Dimension(1, 1));
		text_base.setMinimumSize(new Dimension(1, 1));
		text_base.setPreferredSize(new Dimension(1, 1));
		panel_main.addTab("Nazioni", panel_generale);
		
		
		cybPanel Pa = new cybPanel();

		GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
		gl_panel_generale.setHorizontalGroup(
			gl_panel_generale.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addComponent(Pa, GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(28))
		);
		gl_panel_generale.setVerticalGroup(
			gl_panel_generale.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addGap(169)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addComponent(Pa, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
					.addContainerGap())
		);
		// The titled border uses Main's shared style, and the panel holds every record field of
		// the tab.
		Pa.setBorder(Main.cybTitledBorder("Nazioni"));

		label_id = new JLabel();
		label_id.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_id.setText("ID");
		label_id.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_id = new cybTextField();
		text_id.setID("1");
		text_id.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_id.setHorizontalAlignment(SwingConstants.RIGHT);
		text_id.setBorder(new RoundedBorder(RADIUS));
		text_nazione = new cybTextField();
		text_nazione.setID("2");
		text_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_nazione.setBorder(new RoundedBorder(RADIUS));
		label_nazione = new JLabel();
		label_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_nazione.setText("Nazione");
		label_nazione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		label_fedex = new JLabel();
		label_fedex.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_fedex.setText("Zona FedEx");
		label_fedex.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// The three zone combos start with no selection and support search-as-you-type. The
		// constructor fills them later from the server.
		combo_fedex = new cybComboBox();
		combo_fedex.clearSelection();
		combo_fedex.setBorder(new RoundedBorder(RADIUS));
		combo_fedex.setSearchAsYouType(true);
		label_fedex2 = new JLabel();
		label_fedex2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_fedex2.setText("Zona Ups");
		label_fedex2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		combo_zonaUps = new cybComboBox();
		combo_zonaUps.clearSelection();
		combo_zonaUps.setBorder(new RoundedBorder(RADIUS));
		combo_zonaUps.setSearchAsYouType(true);
		combo_azienda = new cybComboBox();
		combo_azienda.clearSelection();
		combo_azienda.setBorder(new RoundedBorder(RADIUS));
		combo_azienda.setSearchAsYouType(true);
		label_fedex1 = new JLabel();
		label_fedex1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_fedex1.setText("Zona Azienda");
		label_fedex1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		// Displays and selects entries by code, not description, so setSelectedItemID in
		// getNazione and getSelectedItemID in save both work on the code. It starts disabled and
		// is enabled only in edit.
		CodIva_combo = new cybComboBox();
		CodIva_combo.setObjList(temp2);
		CodIva_combo.setSearchAsYouType(true);
		CodIva_combo.setSelectID(true);
		CodIva_combo.setSelectDescr(false); 
		CodIva_combo.setViewID(true);
		CodIva_combo.setViewDescr(false);
		CodIva_combo.setID("3");
		CodIva_combo.setBorder(new RoundedBorder(RADIUS));
		CodIva_combo.setEnabled(false);
		CodIva_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		CodIva_combo.setHorizontalAlignment(cybConstants.alignmentValues.LEFT);
		// The Pa layout adds this combo with a fixed 130 px width, which overrides the 6 px width
		// set here; only the 21 px height takes effect.
		CodIva_combo.setMaximumSize(new java.awt.Dimension(6, 21));
		CodIva_combo.setMinimumSize(new java.awt.Dimension(6, 21));
		CodIva_combo.setPreferredSize(new java.awt.Dimension(6, 21));
		// The listener forwards to CodIva_comboItemStateChanged, whose body is empty, so selection
		// changes trigger no action.
		CodIva_combo.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent evt) {
				CodIva_comboItemStateChanged(evt);
				}
			});

		// Hidden JToolBar whose buttons mirror the cybToolBar actions. The ButtonState methods
		// keep its buttons' enabled flags in step with the visible toolbar.
		main_ToolBar = new JToolBar();
		main_ToolBar.setVisible(false);
		but_new = new JButton();
		but_edit = new JButton();
		but_save = new JButton();
		but_print = new JButton();
		but_search = new JButton();
		but_launch = new JButton();
		but_begin = new JButton();
		but_prev = new JButton();
		but_next = new JButton();
		but_end = new JButton();
		but_delete = new JButton();

		main_ToolBar.setBorder(null);
		main_ToolBar.setRollover(true);
		but_new.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_new.setIcon(Main.RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(SwingConstants.CENTER);
		but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_new.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_newActionPerformed();
				} 
			});
		main_ToolBar.add(but_new);
		but_edit.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_edit.setIcon(Main.RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_edit.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_editActionPerformed();
				} 
			});
		main_ToolBar.add(but_edit);
		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		// Save and launch (below) start disabled; ButtonStateEdit and ButtonStateSearch are what
		// turn them on.
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed();
				} 
			});
		main_ToolBar.add(but_save);
		but_print.setIcon(Main.RetrieveIcon("print_24"));
		but_print.setToolTipText("Stampa");
		but_print.setBorderPainted(false);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(SwingConstants.CENTER);
		but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_print.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_printActionPerformed();
				} 
			});
		main_ToolBar.add(but_print);
		but_search.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_search.setIcon(Main.RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_search.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_searchActionPerformed();
				} 
			});
		main_ToolBar.add(but_search);
		but_launch.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
				} 
			});
		main_ToolBar.add(but_launch);
		but_begin.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_begin.setIcon(Main.RetrieveIcon("first_24"));
		but_begin.setToolTipText("Inizio");
		but_begin.setBorderPainted(false);
		but_begin.setFocusable(false);
		but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
		but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_begin.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_beginActionPerformed();
				} 
			});
		main_ToolBar.add(but_begin);
		but_prev.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_prev.setIcon(Main.RetrieveIcon("back_24"));
		but_prev.setToolTipText("Precedente");
		but_prev.setBorderPainted(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_prev.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_prevActionPerformed();
				} 
			});
		main_ToolBar.add(but_prev);
		but_next.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_next.setIcon(Main.RetrieveIcon("next_24"));
		but_next.setToolTipText("Successivo");
		but_next.setBorderPainted(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(SwingConstants.CENTER);
		but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_next.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_nextActionPerformed();
				} 
			});
		main_ToolBar.add(but_next);
		but_end.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_end.setIcon(Main.RetrieveIcon("last_24"));
		but_end.setToolTipText("Fine");
		but_end.setBorderPainted(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(SwingConstants.CENTER);
		but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_end.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_endActionPerformed();
				} 
			});

		but_undo = new JButton();
		but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_undo.setIcon(Main.RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_undo.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed();
				} 
			});
		// Undo is added before end, so the hidden bar's order is new, edit, save, print, search,
		// launch, begin, prev, next, undo, end, delete.
		main_ToolBar.add(but_undo);

		main_ToolBar.add(but_end);
		
		but_delete.setIcon(Main.RetrieveIcon("trash_24"));
		but_delete.setToolTipText("Elimina Scheda");
		but_delete.setFocusable(false);
		but_delete.setBorderPainted(false);
		but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
		but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
			
		but_delete.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
				} 
			});
		main_ToolBar.add(but_delete);

		// The hidden bar is passed to SetToolbar here, and the visible ToolBar is passed again
		// after layout.
		SetToolbar(main_ToolBar);
		// Caption for the VAT type combo in the second field row.
		JLabel label = new JLabel();
		label.setText("Tipo Iva");
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 757, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
					.addGap(0))
		);
		
		// Two rows of fields: id, name, FedEx zone and company zone on top; UPS zone and VAT type
		// below, offset 350 px from the left. The hidden toolbar is placed under them.
		GroupLayout gl_Pa = new GroupLayout(Pa);
		gl_Pa.setHorizontalGroup(
			gl_Pa.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Pa.createSequentialGroup()
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(10)
							.addComponent(label_id)
							.addGap(80)
							.addComponent(label_nazione, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
							.addGap(169)
							.addComponent(label_fedex)
							.addGap(83)
							.addComponent(label_fedex1))
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(10)
							.addComponent(text_id, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(text_nazione, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(combo_fedex, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(combo_azienda, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(31)
							.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(350)
							.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
								.addComponent(label_fedex2)
								.addComponent(combo_zonaUps, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
							.addGap(25)
							.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING, false)
								.addComponent(CodIva_combo, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.addComponent(label))))
					.addGap(147))
		);
		gl_Pa.setVerticalGroup(
			gl_Pa.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Pa.createSequentialGroup()
					.addGap(11)
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
						.addComponent(label_id)
						.addComponent(label_nazione)
						.addComponent(label_fedex)
						.addComponent(label_fedex1))
					.addGap(1)
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
						.addComponent(text_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_fedex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_azienda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(11)
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
						.addComponent(label_fedex2)
						.addComponent(label))
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(2)
							.addComponent(combo_zonaUps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(79)
							.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_Pa.createSequentialGroup()
							.addGap(1)
							.addComponent(CodIva_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					)
		);
		Pa.setLayout(gl_Pa);

		panel_generale.setLayout(gl_panel_generale);
		PanelMain.setLayout(gl_PanelMain);
		PanelContainer.setLayout(gl_PanelContainer);

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(1)
					.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 478, Short.MAX_VALUE))
		);
		getContentPane().setLayout(groupLayout);

		// Hands PanelMain to cybFrame. The save handler's later use of PanelMain does not see this
		// local, so it refers to an inherited member.
		SetPanelMain(PanelMain); // Assegno al contenitore cybFrame il pannello su cui operare
		PanelContainer.setName(getName());
		SetToolbar(ToolBar); // Assegno la ToolBar
		pack();
		

	}
	
	/**
	 * Clears and unlocks every field, then switches to edit mode (statusInfo 1).
	 */
	private void but_newActionPerformed() {
		attivaCampi();
		pulisciCampi();
		ButtonStateEdit();
	} 
	
	/**
	 * Unlocks only the company zone and VAT type, which matches save sending just id, zonaaz and
	 * codiva. Id, name, FedEx and UPS stay read-only.
	 */
	private void but_editActionPerformed() {
		ButtonStateEdit();
		combo_azienda.setEnabled(true);
		CodIva_combo.setEnabled(true);
		Main.RequestFocus(combo_azienda);
	}
	
	/**
	 * Posts a save with the record id, company zone id and VAT code, then reacts to the <errori>,
	 * <testo> and <stato> elements in the reply. The reply must contain those elements, or item(0)
	 * is null.
	 */
	private void but_saveActionPerformed() {
		label_wait.setVisible(true);
		defaultColor();
		String msg = "E' necessario inserire: \n";
		Document XMLSave = Main.ServerCall("tabelle/nazioni", "RPC_azione=save&"
		.concat("id=").concat(text_id.getText()).concat("&")
		.concat("zonaaz=").concat(combo_azienda.getSelectedItemID()).concat("&")
		.concat("codiva=").concat(CodIva_combo.getSelectedItemID())
				);
		
		// A non-empty <errori> holds comma-separated field ids to flag, and <testo> holds matching
		// messages. For example, testo "Zona,Iva" builds "E' necessario inserire: \nZona\nIva\n".
		if(!XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
			// PanelMain here is the inherited member; it receives the error ids with true.
			PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
			String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
			for (String testo : testi) {
				msg += testo + "\n";
			}
			label_wait.setVisible(false);
			cybMessage.MSGBASE(this,msg);
			} else {
				// "OK" reloads the saved record in view mode. "USED" marks the id field red. Any
				// other status only hides the wait icon.
				if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
					cybMessage.MSGSAVEOK(this);
					// The id is captured before pulisciCampi clears text_id; reversing these steps
					// would reload with an empty id.
					idstart = text_id.getText();
					ButtonStateVis();
					disattivaCampi();
					pulisciCampi();
					getNazione(idstart, 0);
				} else {
					if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
						cybMessage.MSGSAVEUSED(this,"Codice");
						text_id.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
						text_id.setBackground(Main.errorBg);
					} 
				}
				label_wait.setVisible(false);
			}
	}
	
	private void but_printActionPerformed() {
		cybMessage.MSGNOTIMPLEMENTED(this);
	} 

	/**
	 * Unlocks the four filter fields, leaves company zone and VAT type locked, and sets mode 2
	 * itself, because ButtonStateSearch does not touch statusInfo.
	 */
	private void but_searchActionPerformed() {
		text_id.setEditable(true);
		text_nazione.setEditable(true);
		combo_fedex.setEnabled(true);
		combo_zonaUps.setEnabled(true);
		pulisciCampi();
		ButtonStateSearch();
		statusInfo = 2;
		Main.RequestFocus(text_id);
	}
   
	/**
	 * Loads the record whose id is in column 0 of the given row. A row outside 0..rowCount-1, such
	 * as -1 when nothing is selected, is ignored.
	 */
	public void Get(cybTable modelSearch, int rowselect) {
	    if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			idstart = modelSearch.getValueAt(rowselect, 0).toString();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			ToolBar.buttonManager(0);
			getNazione(idstart, 0);
	    }
	 }


	/**
	 * Sends the filters as a search. Id and description are URL-encoded, while the combo ids are
	 * sent as they are; the XML result goes to Main.ApriFaseRicerca together with this window.
	 */
	private void but_launchActionPerformed() {
		Document XMLSearch = Main.ServerCall("tabelle/nazioni", "RPC_azione=search&"
				.concat("id=").concat(cybStr.urlEncode(text_id.getText())).concat("&")
				.concat("descr=").concat(cybStr.urlEncode(text_nazione.getText())).concat("&")
				.concat("zonafedex=").concat(combo_fedex.getSelectedItemID()).concat("&")
				.concat("zonaups=").concat(combo_zonaUps.getSelectedItemID())
						);
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	} 
		
	/**
	 * Reads the id from column 0 of the clicked row, rebuilds the tab strip with the panel titled
	 * "Generale", and loads that record in view mode.
	 */
	private void lst_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable)evt.getSource();
		if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount() ) {
			// Traccia la richiesta di passare da lista di ricerca al record selezionato
			idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
			panel_main.removeAll();
			panel_main.addTab("Generale", null, panel_generale, null);
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getNazione(idstart, 0);
			panel_main.revalidate();
			panel_main.repaint();
		}
	} 

	/**
	 * Navigation deltas are relative to idstart: -999 first, -1 previous, 1 next, 999 last. Other
	 * calls use 0 to reload the current record.
	 */
	private void but_beginActionPerformed() {
		getNazione(idstart, -999);
	} 
	
	private void but_prevActionPerformed() {
		getNazione(idstart, -1);
	}

	private void but_nextActionPerformed() {
		getNazione(idstart, 1);
	} 

	private void but_endActionPerformed() {
		getNazione(idstart, 999);
	}
	
	private void but_deleteActionPerformed() {
	}
	
	private void but_undoActionPerformed() {
		Annulla();
	} 

	/**
	 * Returns the confirmation answer in edit mode and 0 otherwise. If the answer in edit mode is
	 * anything but YES, nothing changes and the window stays in edit.
	 */
	public int Annulla() {
		int res = 0;
		switch(statusInfo) {
		case 0: // Modalità visualizzazione
			break;
		case 1: // Modalità Edit
			res = cybMessage.CFRUNDO(this);
			if(res == javax.swing.JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				getNazione(idstart, 0);
				panel_generale.requestFocusInWindow();
				statusInfo = 0;
				}
			break;
		// Leaving search rebuilds the "Nazioni" tab and reloads idstart. ButtonStateVis puts
		// statusInfo back to 0.
		case 2: // Modalità ricerca
			panel_main.removeAll();
			panel_main.addTab("Nazioni", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getNazione(idstart, 0);
			break;
		// Any other statusInfo value resets the form like a confirmed undo, without asking.
		default:
			defaultColor();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getNazione(idstart, 0);
			panel_generale.requestFocusInWindow();
			statusInfo = 0;
			break;
			}
		return res;
	}
	
	/**
	 * Sends a WINDOW_CLOSING event so the exit button goes through the same confirmation in
	 * formWindowClosing as the window X.
	 */
	private void but_exitActionPerformed() {
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}

	/**
	 * Only edit mode asks before closing, and a NO keeps the window open. Search and view modes
	 * dispose at once.
	 */
	private void formWindowClosing(WindowEvent evt) {
		int res;
		if(statusInfo == 2) {
			dispose();
		} else {
			if(statusInfo == 1) {
				res = cybMessage.CFRUNDO(this);
				if(res == javax.swing.JOptionPane.YES_OPTION) {
					dispose();
				}
				} else {
					dispose();
				}
		}        
	}
	
	private void CodIva_comboItemStateChanged(ItemEvent evt) {
	}	

		
    /**
     * Creates and shows the window on the event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TabNazioni().setVisible(true);
            }
        });
    }
 
	/**
	 * Locks all six record fields. Text fields become non-editable and combos become disabled.
	 */
	private void disattivaCampi() {
		text_id.setEditable(false);
		text_nazione.setEditable(false);
		combo_fedex.setEnabled(false);
		combo_zonaUps.setEnabled(false);
		combo_azienda.setEnabled(false);
		CodIva_combo.setEnabled(false);
	}
	
	private void attivaCampi() {
		text_id.setEditable(true);
		text_nazione.setEditable(true);
		combo_fedex.setEnabled(true);
		combo_zonaUps.setEnabled(true);
		combo_azienda.setEnabled(true);
		CodIva_combo.setEnabled(true);
	}
	
	/**
	 * Empties the text fields and clears all four combo selections. It changes neither the lock
	 * state nor the mode.
	 */
	private void pulisciCampi() {
		text_id.setText(null);
		text_nazione.setText(null);
		combo_fedex.clearSelection();
		combo_zonaUps.clearSelection();
		combo_azienda.clearSelection();
		CodIva_combo.clearSelection();
	}
	
	/**
	 * Enters edit mode: only save and undo stay on, the exit tooltip warns that changes are
	 * dropped, and the cybToolBar is switched to state 1.
	 */
	private void ButtonStateEdit() {
		statusInfo = 1;
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(true);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(1);
	}
	
	/**
	 * Enters view mode: edit, search and the four navigation buttons are on, and the toolbar is
	 * switched to state 0. getNazione may then turn navigation buttons off at the ends of the
	 * table.
	 */
	private void ButtonStateVis() {
		statusInfo = 0;
		but_save.setEnabled(false);
		but_new.setEnabled(false);
		but_edit.setEnabled(true);
		but_print.setEnabled(false);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
		but_undo.setEnabled(false);
		but_delete.setEnabled(false);
		but_exit.setToolTipText("Esci");
		ToolBar.buttonManager(0);
	}

	/**
	 * Leaves statusInfo alone; the caller sets mode 2. Only launch and undo stay on, and the
	 * toolbar is switched to state 2.
	 */
	private void ButtonStateSearch() {
		but_save.setEnabled(false);
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(true);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(2);
	}

	private void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);		
	}	
	
	/**
	 * Used when the server reports no previous record. It disables begin and prev on both
	 * toolbars.
	 */
	private void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
	}
	
	private void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
	}
	
	/**
	 * Disables every action except exit.
	 */
	private void ButtonNoNazioni() {
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);		
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
	}

	/**
	 * Resets the four combos to text_id's current background and to the default border, which
	 * clears the error marking left by a failed save.
	 */
	private void defaultColor() {
		combo_fedex.setBackground(text_id.getBackground()); 
		combo_zonaUps.setBackground(text_id.getBackground());
		combo_azienda.setBackground(text_id.getBackground());
		CodIva_combo.setBackground(text_id.getBackground()); 
		combo_fedex.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		combo_zonaUps.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		combo_azienda.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		CodIva_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
	}
	
	/**
	 * Posts a load with id and delta, then copies the fields of each returned <nazione> into the
	 * form by child element name. Finally it enables or disables navigation from the <prev> and
	 * <next> markers, which must be present in every reply, error or not.
	 */
	private void getNazione(String id, int delta) {
	    label_wait.setVisible(true);
		Document XMLNav = Main.ServerCall("tabelle/nazioni", "RPC_azione=load&"
			.concat("id=").concat(id).concat("&")
			.concat("delta=").concat(String.valueOf(delta))
					);
		// An empty <errore> means success. Otherwise the form keeps whatever the caller left,
		// usually cleared fields.
		if(XMLNav.getElementsByTagName("errore").item(0).getTextContent().equals("")) {
			NodeList XMLList = XMLNav.getElementsByTagName("nazione");
			int i = 0;
			int j = 0;
			for(j = 0; j < XMLList.getLength(); j++) {
				for (i = 0; i < XMLList.item(j).getChildNodes().getLength(); i++) {
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("id")) {
						// Storing the returned id keeps later deltas relative to the record
						// actually shown. For example, load "0" with delta 999 returning id "42"
						// makes the next "prev" request id 42 with delta -1.
						idstart = XMLList.item(j).getChildNodes().item(i).getTextContent();
						text_id.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("descrizione")) {
						text_nazione.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("zonafedex")) {
						combo_fedex.setSelectedItemID(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("zonaups")) {
						combo_zonaUps.setSelectedItemID(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("zonaaz")) {
						combo_azienda.setSelectedItemID(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
					if(XMLList.item(j).getChildNodes().item(i).getNodeName().equals("codiva")) {
						CodIva_combo.setSelectedItemID(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}
				}
			}
			// After the loop, j equals the number of <nazione> elements, so view mode is set only
			// when the server returned at least one record.
			if(j != 0) {
				ButtonStateVis();
			}

		} else {
			label_wait.setVisible(false);
		}
		
	    // All four navigation buttons are turned on first, then each end is turned off where its
	    // marker is blank. On the last record, an empty <next> disables next and end.
	    NavButtonON();
		if(XMLNav.getElementsByTagName("prev").item(0).getTextContent().trim().equals(""))
			NavButtonFirst();
		if(XMLNav.getElementsByTagName("next").item(0).getTextContent().trim().equals(""))
			NavButtonLast();
	    label_wait.setVisible(false);
		
	}
}
