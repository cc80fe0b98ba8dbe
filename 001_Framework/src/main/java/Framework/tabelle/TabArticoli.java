/*
 * Swing window for viewing and maintaining article records (code, description, price, type, cost,
 * weight) held behind the "tabelle/articoli" server endpoint, where every read and write goes
 * through Main.ServerCall with an RPC_azione query string and the answer is read from the returned
 * XML Document. The constructor builds the form, fills the type combo, locks the fields and loads
 * a first record through getArticolo, which fills the fields, moves idstart to the loaded id, sets
 * the lock flag and disables navigation at the ends the server reports. Toolbar events reach
 * handlers that move the form among three modes kept in statusInfo: viewing (0), editing (1) and
 * searching (2). Each mode is entered through its own ButtonState method, which sets the hidden
 * JButtons and the visible cybToolBar together. Annulla and the window-closing handler read
 * statusInfo to decide whether to ask before discarding edits.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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

/**
 * Anagrafica articoli
 */
public class TabArticoli extends cybFrame {
//
// ----- Variabili e costanti private
//
	private static final long serialVersionUID = 1L;
	/**
	 * Corner radius given to every RoundedBorder in the form, for both the default and the error
	 * borders, so a field keeps its shape when defaultColor or the save handler recolours it.
	 */
	private final int RADIUS = 6;
	/**
	 * Id of the record on screen and the starting point of every getArticolo call made by the
	 * navigation, save, undo and delete paths; it is "0" until the first load, then overwritten
	 * from each loaded record or from a search selection.
	 */
	private String idstart="0";
	/**
	 * Form mode: 0 is set by ButtonStateVis, 1 by ButtonStateEdit (new or edit), and 2 by the
	 * search handler; Annulla and formWindowClosing branch on it.
	 */
	private int statusInfo=0;
	/**
	 * True after new or copy, false after edit; defaultColor resets the code field's border only
	 * when it is true, because edit mode keeps the code field read-only.
	 */
	public boolean checktype = false;
	/**
	 * Taken from the lock element of each loaded record; while true the edit and delete handlers
	 * show the lock message instead of acting.
	 */
	public boolean isLocked = false;
	/**
	 * Public copy values filled by but_copiaActionPerformed just before the "tab_articoli_copia"
	 * phase is opened through Main.ApriFase.
	 */
	public String copyid ="";
	public String copycod ="";
//
// ----- Variabili visuali
//
	private JLabel AziendaLabel;
	private JButton but_begin;
	private JButton but_copy;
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
	private cybComboBox combo_tipo;
	private JLabel lblId;
	private JLabel label_2;
	private JLabel label_3;
	private JLabel label_5;
	private JLabel label_6;
	private JLabel label_7;
	private JLabel label_8;
	/**
	 * Lock indicator in the status bar: ButtonArtLocked gives it the "lock" icon and
	 * ButtonStateVis clears the icon on every return to view mode.
	 */
	JLabel label_lock;
	/**
	 * Busy indicator shown for the length of the save handler and hidden again on each of its
	 * exits.
	 */
	JLabel label_wait;
	/**
	 * Hidden, disabled toolbar of plain JButtons; the ButtonState and NavButton methods set its
	 * buttons' enabled state alongside the matching ToolBar calls, so both stay in step.
	 */
	private JToolBar main_ToolBar;
	private JPanel panel_generale;
	private JPanel statusPanel;
	private JTabbedPane tab_main;
	private cybTextField text_ID;
	private cybTextField text_articolo;
	public cybTextField text_costo;
	private cybTextField text_default;
	public cybTextField text_descrizione;
	public cybTextField text_peso;
	public cybTextField text_prezzo;
	/**
	 * Outer panel holding ToolBar, PanelMain and statusPanel; its layout is installed in the
	 * constructor, after initComponents has created all three.
	 */
	public cybPanel PanelContainer;
	/**
	 * Panel with the article fields and the tab pane; the save handler passes the server's
	 * comma-separated error list to its setErrors, and the fields inside it carry the IDs "1" to
	 * "5" set in initComponents.
	 */
	public cybPanel PanelMain;
	/**
	 * Visible toolbar whose events are forwarded to the same handlers as the hidden JButtons;
	 * buttonManager is called with 0, 1 or 2 in step with the view, edit and search modes.
	 */
	public cybToolBar ToolBar;
	public cybToolBarButton but_copia;
//
// ----- Costruttore
//
	/** 
	 * Creates new form TabArticoli
	 */
	public TabArticoli() {
		// initComponents must run first because it creates every component the following lines
		// touch, including combo_tipo and PanelContainer.
		initComponents();
		// The item IDs "P" and "D" are what save sends as tipo and what getArticolo selects from
		// the tipo element; "P" is also the value pulisciCampi restores.
		combo_tipo.addItem("P","Prodotto");
	    combo_tipo.addItem("D","Documento");
	    combo_tipo.setSelectedItemID("P");

	    // Stacks ToolBar, a 5-pixel gap, PanelMain and statusPanel vertically; PanelMain and
	    // ToolBar stretch horizontally while statusPanel keeps its 749-pixel width.
	    GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
        PanelContainerLayout.setHorizontalGroup(
            PanelContainerLayout.createParallelGroup(Alignment.LEADING)
            	.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 749, GroupLayout.PREFERRED_SIZE)
            	.addComponent(PanelMain, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
            	.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        PanelContainerLayout.setVerticalGroup(
            PanelContainerLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(PanelContainerLayout.createSequentialGroup()
            		.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.addGap(5)
            		.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
            		.addPreferredGap(ComponentPlacement.RELATED)
            		.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        PanelContainer.setLayout(PanelContainerLayout);
			
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		// The ID field stays hidden but is still filled by getArticolo and the new handler, and
		// read by save and delete to carry the record id to the server.
		text_ID.setVisible(false);
		lblId.setVisible(false);
		
		// Startup order: fields locked and empty, print kept out of navigation, view mode set,
		// then a record loaded from idstart "0" with delta 999, the same delta the end button
		// sends.
		disattivaCampi();
		pulisciCampi();
		// Keeps print inactive and disabled on the cybToolBar while navigating; its handler only
		// shows a not-implemented message.
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ButtonStateVis();
		getArticolo(idstart,999);
	}
//
// ----- Inizializzazione componenti
//
	@SuppressWarnings("deprecation")
	private void initComponents() {
		// The frame never closes by itself; closing goes through formWindowClosing, which can ask
		// for confirmation and then calls dispose.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		
		setTitle("Anagrafica Articoli");
		setName("anag_articoli");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer = new cybPanel();
		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		// Both this button and the toolbar's exit event call but_exitActionPerformed, which raises
		// WINDOW_CLOSING so the same confirmation path runs as for the title-bar close.
		but_exit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					but_exitActionPerformed();
				}
			});
		
		// Status bar pieces: a company label on the left and two 16x16 icons, the wait and lock
		// indicators, on the right.
		statusPanel = new JPanel();
		AziendaLabel=new JLabel();
	    label_wait = new JLabel();
	    label_lock = new JLabel();
	
		AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
	    AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
	    AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));
		
	    label_wait.setHorizontalAlignment(SwingConstants.LEFT);
	    label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
	    label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
	    label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
	    label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
	    label_wait.setVisible(false);

	    label_lock.setHorizontalAlignment(SwingConstants.LEFT);
	    label_lock.setIcon(Main.RetrieveIcon("attesa", "gif"));
	    label_lock.setMaximumSize(new java.awt.Dimension(16, 16));
	    label_lock.setMinimumSize(new java.awt.Dimension(16, 16));
	    label_lock.setPreferredSize(new java.awt.Dimension(16, 16));
	    label_wait.setVisible(false);
	    
	    
        // The 199-pixel company label sits at the left and a gap that grows with the width pushes
        // the wait and lock icons to the right edge.
        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(statusPanelLayout.createSequentialGroup()
            		.addContainerGap()
            		.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
            		.addPreferredGap(ComponentPlacement.RELATED, 512, Short.MAX_VALUE)
            		.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.addPreferredGap(ComponentPlacement.RELATED)
            		.addComponent(label_lock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
            	.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	.addComponent(label_lock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
	  
		// The content-pane layout is built here but only installed near the end of initComponents,
		// after PanelMain has its own layout.
		GroupLayout layout = new GroupLayout(getContentPane());
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            	.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
        );
		
		PanelMain = new cybPanel();
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		ToolBar = new cybToolBar();
		// Each toolbar event calls the same handler as the matching hidden JButton, so either path
		// gives the same behaviour; the three button-notification events are ignored.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			  @Override
			  public void cybToolBarEventNew(cybToolBarEvent event) { but_newActionPerformed();}
			  @Override
			  public void cybToolBarEventEdit(cybToolBarEvent event){  but_editActionPerformed();}
			  @Override
			  public void cybToolBarEventSave(cybToolBarEvent event){   but_saveActionPerformed();}
			  @Override
			  public void cybToolBarEventPrint(cybToolBarEvent event){ 	but_printActionPerformed();}
			  @Override
			  public void cybToolBarEventSearch(cybToolBarEvent event){ 	but_searchActionPerformed();}
			  @Override
			  public void cybToolBarEventLaunch(cybToolBarEvent event){ but_launchActionPerformed();}
			  @Override
			  public void cybToolBarEventBegin(cybToolBarEvent event){ 	 but_beginActionPerformed();}
			  @Override
			  public void cybToolBarEventPrev(cybToolBarEvent event){ 	 but_prevActionPerformed();}
			  @Override
			  public void cybToolBarEventNext(cybToolBarEvent event){ 	 but_nextActionPerformed();}
			  @Override
			  public void cybToolBarEventEnd(cybToolBarEvent event){ 	 but_endActionPerformed();}
			  @Override
			  public void cybToolBarEventUndo(cybToolBarEvent event){ 	 but_undoActionPerformed();}
			  @Override
			  public void cybToolBarEventDelete(cybToolBarEvent event){ 	but_deleteActionPerformed();}
			  @Override
			  public void cybToolBarEventExit(cybToolBarEvent event){	but_exitActionPerformed();}
			  @Override
			  public void cybToolBarEventButtonPressed(cybToolBarEvent event) {}
			  @Override
			  public void cybToolBarEventButtonAdded(cybToolBarEvent event) {}
			  @Override
			  public void cybToolBarEventButtonRemoved(cybToolBarEvent event) {}
			});
		 

		// The copy button is inserted at position 4 of the cybToolBar and marked active in
		// navigating so it stays usable while records are browsed.
		but_copia = new cybToolBarButton();
		but_copia.setIcon(Main.RetrieveIcon("Copy_24"));
		but_copia.setToolTipText("Copia");
		but_copia.setActiveInNavigating(true);
		but_copia.setFocusable(false);
		but_copia.setHorizontalTextPosition(SwingConstants.CENTER);
		but_copia.setName("but_copia"); // NOI18N
		but_copia.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_copia.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(java.awt.event.ActionEvent evt) {
		 but_copiaActionPerformed();
		}
		});
		ToolBar.addButton(but_copia, 4);

		
		label_5 = new JLabel();
		label_5.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_5.setText("Cod. Articolo");
		label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_articolo = new cybTextField();
		// IDs "1" to "5" go to the code, description, price and weight fields and the type combo;
		// save errors from the server are applied through PanelMain.setErrors.
		text_articolo.setID("1");
		text_articolo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_articolo.setBorder(new RoundedBorder(RADIUS));
		
		text_descrizione = new cybTextField();
		text_descrizione.setID("2");
		text_descrizione.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_descrizione.setBorder(new RoundedBorder(RADIUS));
		
		label_2 = new JLabel();
		label_2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_2.setText("Descrizione");
	    label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_prezzo = new cybTextField();
	    text_prezzo.setID("3");
	    text_prezzo.setBorder(new RoundedBorder(RADIUS));
	    // Numeric fields are right-aligned; getArticolo fills them through cybStr.formatNum and
	    // save sends them back through cybStr.evalNum.
	    text_prezzo.setNumericHandler(true);
	    text_prezzo.setHorizontalAlignment(SwingConstants.RIGHT);
	    text_prezzo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    
	    label_8 = new JLabel();
	    label_8.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    label_8.setText("Prezzo");
	    label_8.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	    
	    label_3 = new JLabel();
	    label_3.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    label_3.setText("Tipo");
	    label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_tipo = new cybComboBox();
		combo_tipo.setID("5");  
		
		text_ID = new cybTextField();
		text_ID.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_ID.setBorder(new RoundedBorder(RADIUS));
		
		lblId = new JLabel();
		lblId.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		lblId.setText(" ID");
		lblId.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		tab_main = new JTabbedPane();
		tab_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		panel_generale = new JPanel();
		
	 
		// One-pixel field that disattivaCampi hides; defaultColor copies its background into other
		// fields to give them the look of a field never marked in error.
		text_default = new cybTextField();

		
		label_6 = new JLabel();
		label_7 = new JLabel();
		
		text_costo = new cybTextField();
		
		text_peso = new cybTextField();
	    text_peso.setID("4");		 
		
	    label_6.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    label_6.setText("Costo");
	    label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	     
	    label_7.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    label_7.setText("Peso");
	    label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	      	 
	    text_costo.setBorder(new RoundedBorder(RADIUS));
	    text_costo.setNumericHandler(true);
	    text_costo.setHorizontalAlignment(SwingConstants.RIGHT);
	    text_costo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	      
	    text_peso.setBorder(new RoundedBorder(RADIUS));
	    text_peso.setNumericHandler(true);
	    text_peso.setHorizontalAlignment(SwingConstants.RIGHT);
	    text_peso.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		// Hidden and disabled from the start; its buttons serve as state holders for the
		// ButtonState methods rather than as visible controls.
		main_ToolBar = new JToolBar();
	    main_ToolBar.setVisible(false);
	    main_ToolBar.setEnabled(false);
	    but_new = new JButton();
	    but_edit = new JButton();
	    but_save = new JButton();
	    but_print = new JButton();
	    // This button calls the same copy handler as but_copia on the visible toolbar.
	    but_copy = new JButton();
	    but_search = new JButton();
	    but_launch = new JButton();
	    but_begin = new JButton();
	    but_prev = new JButton();
	    but_next = new JButton();
	    but_end = new JButton();
	    but_delete = new JButton();
	    but_undo = new JButton();
	    	    	    
	    main_ToolBar.setBorder(null);
	    main_ToolBar.setFloatable(false);
	    main_ToolBar.setRollover(true);
	    	    
	    but_new.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_new.setIcon(Main.RetrieveIcon("new_24"));
	    but_new.setToolTipText("Nuovo");
	    but_new.setBorderPainted(false);
	    but_new.setFocusable(false);
	    but_new.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_new.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
	     but_newActionPerformed();
	    }
	   });
	    main_ToolBar.add(but_new);
	    	    
	    but_edit.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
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
	    // Save starts disabled, like launch and undo, matching the view mode the constructor
	    // enters.
	    but_save.setEnabled(false);
	    but_save.setFocusable(false);
	    but_save.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_save.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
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
	    but_print.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_printActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_print);
	    	    
	    but_copy.setIcon(Main.RetrieveIcon("Copy_24"));
	    but_copy.setBorderPainted(false);
	    but_copy.setFocusable(false);
	    but_copy.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_copy.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_copy.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	    	 but_copiaActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_copy);
	    
	    	    
	    but_search.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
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
	    	    
	    but_launch.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
	    but_launch.setToolTipText("Esegui Ricerca");
	    but_launch.setBorderPainted(false);
	    but_launch.setEnabled(false);
	    but_launch.setFocusable(false);
	    but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_launch.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_launchActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_launch);
	    	    
	    but_begin.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_begin.setIcon(Main.RetrieveIcon("first_24"));
	    but_begin.setToolTipText("Inizio");
	    but_begin.setBorderPainted(false);
	    but_begin.setFocusable(false);
	    but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_begin.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_beginActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_begin);
	    	    
	    but_prev.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_prev.setIcon(Main.RetrieveIcon("back_24"));
	    but_prev.setToolTipText("Precedente");
	    but_prev.setBorderPainted(false);
	    but_prev.setFocusable(false);
	    but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_prev.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_prevActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_prev);
	    	    
	    but_next.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_next.setIcon(Main.RetrieveIcon("next_24"));
	    but_next.setToolTipText("Successivo");
	    but_next.setBorderPainted(false);
	    but_next.setFocusable(false);
	    but_next.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_next.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_nextActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_next);
	    	    
	    but_end.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_end.setIcon(Main.RetrieveIcon("last_24"));
	    but_end.setToolTipText("Fine");
	    but_end.setBorderPainted(false);
	    but_end.setFocusable(false);
	    but_end.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_end.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_endActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_end);
	    	    
	    but_delete.setIcon(Main.RetrieveIcon("trash_24"));
	    but_delete.setToolTipText("Elimina Scheda");
	    but_delete.setFocusable(false);
	    but_delete.setBorderPainted(false);
	    but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_delete.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_deleteActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_delete);
	    
	    but_undo.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
	    but_undo.setIcon(Main.RetrieveIcon("esci_24"));
	    but_undo.setToolTipText("Annulla Modifiche");
	    but_undo.setBorderPainted(false);
	    but_undo.setEnabled(false);
	    but_undo.setFocusable(false);
	    but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
	    but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
	    but_undo.addActionListener(new java.awt.event.ActionListener() {
	     public void actionPerformed(java.awt.event.ActionEvent evt) {
	      but_undoActionPerformed();
	     }
	   });
	    main_ToolBar.add(but_undo);
	    // The hidden toolbar is passed to SetToolbar here, and the visible ToolBar at the end of
	    // initComponents.
	    SetToolbar(main_ToolBar);
		
		// Puts cost and weight side by side under their labels, the one-pixel text_default below
		// them and the hidden toolbar further down.
		GroupLayout panel_generaleLayout = new GroupLayout(panel_generale);
        panel_generaleLayout.setHorizontalGroup(
            panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(panel_generaleLayout.createSequentialGroup()
            		.addGroup(panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            			.addGroup(panel_generaleLayout.createSequentialGroup()
            				.addContainerGap()
            				.addGroup(panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            					.addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
            					.addGroup(panel_generaleLayout.createSequentialGroup()
            						.addGroup(panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            							.addComponent(label_6)
            							.addComponent(text_costo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
            						.addGap(25)
            						.addGroup(panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            							.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            							.addComponent(label_7)))))
            			.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE))
            		.addContainerGap(521, Short.MAX_VALUE))
        );
        panel_generaleLayout.setVerticalGroup(
            panel_generaleLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(panel_generaleLayout.createSequentialGroup()
            		.addContainerGap()
            		.addGroup(panel_generaleLayout.createParallelGroup(Alignment.BASELINE)
            			.addComponent(label_6, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            			.addComponent(label_7, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
            		.addGap(1)
            		.addGroup(panel_generaleLayout.createParallelGroup(Alignment.BASELINE)
            			.addComponent(text_costo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            			.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            		.addGap(5)
            		.addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
            		.addGap(56)
            		.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
            		.addContainerGap(137, Short.MAX_VALUE))
        );
        panel_generale.setLayout(panel_generaleLayout);
        // The tab title "Articoli" is the same one Annulla uses when it rebuilds the tab pane
        // after a search.
        tab_main.addTab("Articoli", panel_generale);
		
        // One row of labels over fields (code 83, description 275, price 69, type 124 and ID 80
        // pixels wide, 25-pixel gaps), with the tab pane stretched below them.
        GroupLayout PanelMainLayout = new GroupLayout(PanelMain);
        PanelMainLayout.setHorizontalGroup(
            PanelMainLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(PanelMainLayout.createSequentialGroup()
            		.addContainerGap()
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.LEADING)
            			.addComponent(text_articolo, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
            			.addComponent(label_5))
            		.addGap(25)
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.LEADING)
            			.addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
            			.addComponent(label_2))
            		.addGap(25)
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.LEADING)
            			.addComponent(text_prezzo, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
            			.addComponent(label_8))
            		.addGap(25)
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.LEADING)
            			.addGroup(PanelMainLayout.createSequentialGroup()
            				.addComponent(label_3)
            				.addPreferredGap(ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
            				.addComponent(lblId)
            				.addGap(102))
            			.addGroup(PanelMainLayout.createSequentialGroup()
            				.addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
            				.addGap(25)
            				.addComponent(text_ID, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
            				.addContainerGap(45, Short.MAX_VALUE)))
            		)
            	.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        PanelMainLayout.setVerticalGroup(
            PanelMainLayout.createParallelGroup(Alignment.LEADING)
            	.addGroup(PanelMainLayout.createSequentialGroup()
            		.addGap(1)
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.BASELINE)
            			.addComponent(label_5)
            			.addComponent(label_2)
            			.addComponent(label_8)
            			.addComponent(label_3)
            			.addComponent(lblId, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
            		.addGap(1)
            		.addGroup(PanelMainLayout.createParallelGroup(Alignment.LEADING)
            			.addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            			.addGroup(PanelMainLayout.createParallelGroup(Alignment.BASELINE)
            				.addComponent(text_articolo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            				.addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            				.addComponent(text_prezzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            			.addComponent(text_ID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            		.addPreferredGap(ComponentPlacement.UNRELATED)
            		.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE))
        );
        PanelMain.setLayout(PanelMainLayout);
			
	    
        // Installed only now that PanelContainer and PanelMain are laid out; PanelContainer then
        // takes the frame's name "anag_articoli" and pack sizes the window.
        getContentPane().setLayout(layout);
		PanelContainer.setName(getName());
		SetToolbar(ToolBar);
		pack();	
	}

//
// ----- Gestione eventi
//
	// *******************
	// ** funzione nuovo **
	// *******************
	private void but_newActionPerformed(){
		// checktype is set so defaultColor will also reset the code field; the fields are cleared
		// before text_ID is filled, since pulisciCampi empties text_ID too.
		checktype = true;
		attivaCampi();
		pulisciCampi();
		ButtonStateEdit();
		
		// Asks the server for a fresh id and reads the first nuovoID element; save later sends
		// this id with the new record.
		Document XMLNew =
			    Main.ServerCall("tabelle/articoli", "RPC_azione=newid");
		
		// leggo il nuovo ID da XML
		text_ID.setText(XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent());
		Main.RequestFocus(text_ID);
	}
	// *********************
	// ** funzione modifica**
	// *********************
	private void but_editActionPerformed() {
		// The isLocked flag from the last load is checked before asking the server; otherwise the
		// server is asked to lock idstart and an "INUSE" answer shows the lock message.
		if (isLocked) {
			//messaggio lock
			cybMessage.LOCK(TabArticoli.this, "Articolo");
		} else {
			Document lock =
				    Main.ServerCall("tabelle/articoli", "RPC_azione=lock&id="+idstart);
			if (lock.getElementsByTagName("lock").item(0).getTextContent().equals("INUSE")){
				//messaggio lock
				cybMessage.LOCK(TabArticoli.this, "Articolo");
			} else {
				checktype = false;
				attivaCampi();		
				ButtonStateEdit();
				// The code field is made read-only after attivaCampi made it editable, so an
				// existing record's code is not changed; this order must be kept.
				text_articolo.setEditable(false);
			}
		}
		// Focus goes to the description in all three outcomes, locked or not.
		Main.RequestFocus(text_descrizione);
	}

	// **********************
	// ** funzione salvataggio **
	// **********************
	private void but_saveActionPerformed() {
		label_wait.setVisible(true);
		
		// predispongo i campi senza errori
		defaultColor();
		
		String msg = "E' necessario inserire: \n";
		// Text fields are URL-encoded and numeric ones reduced with cybStr.evalNum; tipo is the
		// combo's item ID ("P" or "D") and id comes from the hidden text_ID.
		Document XMLSave =
			    Main.ServerCall("tabelle/articoli", "RPC_azione=save&id="+text_ID.getText()+
			    		"&articolo="+cybStr.urlEncode(text_articolo.getText())+
			    		"&descrizione="+cybStr.urlEncode(text_descrizione.getText())+
			    		"&prezzo="+cybStr.evalNum(text_prezzo.getText())+
			    		"&tipo="+combo_tipo.getSelectedItemID()+
			    		"&costo="+cybStr.evalNum(text_costo.getText())+
			    		"&peso="+cybStr.evalNum(text_peso.getText()));
		
			// An empty errori element means the fields passed the server's checks; only then is
			// stato read, and a stato other than "OK" or "USED" just hides the busy icon and
			// returns without a message.
			if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
				//nessun errore
				if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
				
					cybMessage.MSGSAVEOK(TabArticoli.this);
					
					// After a successful save idstart takes the saved id and the record is
					// reloaded with delta 0 into cleared, locked fields, so the form shows what
					// the server stored.
					idstart = text_ID.getText();
					ButtonStateVis();
					disattivaCampi();
					pulisciCampi();
					getArticolo(idstart,0);
					
				} else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
					
					cybMessage.MSGSAVEUSED(TabArticoli.this,"Codice");
					
					// On USED the code field is the one given the error border and
					// background.
					text_articolo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
					text_articolo.setBackground(Main.errorBg);
				}
				label_wait.setVisible(false);
				return;
			}
			//Se ci sono errori,
			//vado a colorare i campi in errore
			PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
			//leggo i messaggi di errore da visualizzare
			String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
			for ( String testo : testi ) {
				msg += testo+"\n";
			}
			
			// The busy icon is hidden before the modal message so it is not shown while the dialog
			// waits.
			label_wait.setVisible(false);
			cybMessage.MSGBASE(TabArticoli.this, msg);
	}
	// **********************
	// ** funzione stampa **
	// **********************
	private void but_printActionPerformed() {
		cybMessage.MSGNOTIMPLEMENTED(TabArticoli.this);
	}
	// ************************
	// ** funzione ricerca **
	// ************************
	private void but_searchActionPerformed() {
		// Search mode clears the fields and opens ID, code and description for typing; statusInfo
		// is set here because ButtonStateSearch leaves it alone.
		pulisciCampi();
		ButtonStateSearch();
		
		text_ID.setEditable(true);
		text_articolo.setEditable(true);
		text_descrizione.setEditable(true);
		
		statusInfo=2;
		Main.RequestFocus(text_ID);
	}
	// ************************
	// ** funzione get**
	// ************************
	@Override
	public void Get(cybTable modelSearch, int rowselect){
		if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			idstart=modelSearch.getValueAt(rowselect,0).toString();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			ToolBar.buttonManager(0);
			getArticolo(idstart,0);
		}
	}
	// *******************************
	// ** funzione esegui ricerca **
	// *******************************
	private void but_launchActionPerformed() {
		// Sends the typed code as art and the description; the returned XML goes to
		// Main.ApriFaseRicerca with this frame, whose Get override accepts a result table and row.
		Document XMLSearch =
			    Main.ServerCall("tabelle/articoli", "RPC_azione=search&art="+cybStr.urlEncode(text_articolo.getText())+
			    		"&descrizione="+cybStr.urlEncode(text_descrizione.getText()));
		Main.ApriFaseRicerca("search_form", XMLSearch, TabArticoli.this, "", "");
	}
	// *******************************
	// ** listener for Tabella **
	// *******************************
	private void lst_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		if ((lst_result.getSelectedRow() >= 0) && (lst_result.getSelectedRow() < lst_result.getRowCount())) {
			idstart=lst_result.getModel().getValueAt(lst_result.getSelectedRow(),0).toString();
			tab_main.removeAll();
			tab_main.addTab("Generale", null, panel_generale, "Dati Generali");
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getArticolo(idstart,0);
			tab_main.revalidate();
			tab_main.repaint();
			DefaultTableModel model = (DefaultTableModel)lst_result.getModel();
			while (model.getRowCount() > 0) model.removeRow(0);
		}
	}
	// *******************************
	// ** funzione Naviga Inizio **
	// *******************************
	private void but_beginActionPerformed() {
		// Delta -999 from the current id, the same value delete uses when the server reports no
		// previous record.
		getArticolo(idstart,-999);
	}
	// *******************************
	// ** funzione Naviga Precedente **
	// *******************************
	private void but_prevActionPerformed() {
		// Delta -1 relative to idstart; getArticolo then moves idstart to whatever record the
		// server returned.
		getArticolo(idstart,-1);
	}	
	// *******************************
	// ** funzione Naviga Successivo **
	// *******************************
	private void but_nextActionPerformed() {
		// Delta 1 relative to idstart, e.g. from id "12" the request is id=12&delta=1.
		getArticolo(idstart,1);
	}
	// *********************************
	// ** funzione Naviga Fine **
	// *********************************
	private void but_endActionPerformed() {
		// Delta 999, the same value the constructor uses for the first load.
		getArticolo(idstart,999);
	}
	// ******************************
	// ** funzione Elimina scheda **
	// ******************************
	private void but_deleteActionPerformed() {
		
		// The lock check runs before the confirmation dialog, so a locked article is never offered
		// for deletion.
		if (isLocked) {
			//messaggio lock
			cybMessage.LOCK(TabArticoli.this, "Articolo");
			return;
		}
		int res= cybMessage.CFRDELETE(TabArticoli.this,"l'articolo "+text_descrizione.getText());
		if (res == JOptionPane.YES_OPTION) {
		
			// Sends the displayed id and the logged user's id as idcliente; a stato of "USED"
			// shows the no-delete message and leaves the record on screen.
			Document XMLDel = Main.ServerCall("tabelle/articoli", "RPC_azione=delete&id="+text_ID.getText()
					+"&idcliente="+Main.sysUtente.getIdUtente());
			
			if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().equals("USED")){
				
				cybMessage.MSGNODELETE(TabArticoli.this, "Articolo");
				
				return;
			}

			// An empty prev element loads with delta -999, as the begin button does, otherwise
			// with -1 from the deleted id, as the previous button does.
			if (XMLDel.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
				getArticolo(idstart,-999);
			} else {
				getArticolo(idstart,-1);
			}
		}
	}
	// ***********************************
	// ** funzione Annulla modifiche **
	// ***********************************
	private void but_undoActionPerformed() {
		Annulla();
	}
	// ***********************************
	// ** funzione Annulla modifiche **
	// ***********************************
	@Override
	public int Annulla() {
		int res=JOptionPane.YES_OPTION;
		switch (statusInfo) {
		// View mode has nothing to undo.
		case 0:
			//esco	
			break;
		case 1:
			// Edit mode asks first; on yes the typed values are discarded by reloading idstart
			// with delta 0, and the error colours are cleared.
			res= cybMessage.CFRUNDO(TabArticoli.this);
			if (res == JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				getArticolo(idstart,0);
				panel_generale.requestFocusInWindow();

				statusInfo=0;
			}
			break;
		// Search mode is left without asking: the tab pane is rebuilt with the "Articoli" tab and
		// the current record is reloaded.
		case 2:			
			tab_main.removeAll();
			tab_main.addTab("Articoli", panel_generale);
			tab_main.revalidate();
			tab_main.repaint();
			
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getArticolo(idstart,0);
			break;
	    // Any other statusInfo value is handled like a confirmed edit-mode undo, without the
	    // question.
	    default:
			defaultColor();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getArticolo(idstart,0);
			panel_generale.requestFocusInWindow();

			statusInfo=0;
			break;
		}
		return res;
	}
	// ***********************************
	// ** funzione Esci **
	// ***********************************
	private void but_exitActionPerformed() {
		// processWindowEvent delivers WINDOW_CLOSING to the registered listener, so the exit
		// button follows the same path as closing from the title bar.
		processWindowEvent(new WindowEvent(TabArticoli.this, WindowEvent.WINDOW_CLOSING));
	}
	// *********************************************
	// ** funzione di post windows closing listener**
	// *********************************************
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		System.out.print("closing");
		System.out.println(statusInfo);
		// In edit mode the user must confirm; answering no leaves the window open because dispose
		// is only reached on yes.
		if (statusInfo==1) {
			int res= cybMessage.CFRUNDO(TabArticoli.this);
			if (res == JOptionPane.YES_OPTION) {
				pulisciCampi();
				// Both branches clear the fields, close any "tab_articoli_copia" phase, reload
				// idstart and then dispose the frame.
				Main.ChiudiFase("tab_articoli_copia");
				getArticolo(idstart,0);
			    dispose();
			}
		} else {
			pulisciCampi();
			Main.ChiudiFase("tab_articoli_copia");
			getArticolo(idstart,0);
			dispose();
		}
	}
	// ************************************************
	// ** funzione copia **
	// ************************************************
	private void but_copiaActionPerformed() {
		// The "tab_articoli_copia" phase is closed first and reopened with ApriFase at the end of
		// this handler.
		Main.ChiudiFase("tab_articoli_copia");
		
		Document XMLNew =
			    Main.ServerCall("tabelle/articoli", "RPC_azione=newid");
		
		// leggo il nuovo ID da XML
		
		this.copyid = XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent();
		// checktype is set as for a new record; copycod and copyid are then taken from the record
		// on screen before the copy phase opens.
		checktype = true;
		this.copycod = text_articolo.getText();
		this.copyid = text_ID.getText();
		
		Main.ApriFase("tab_articoli_copia");
	}
//
// ----- Attiva campi
//
	private void attivaCampi() {
		// text_ID is not made editable here; only the search handler opens it for typing.
		text_default.setEditable(true);
		text_articolo.setEditable(true);
		text_descrizione.setEditable(true);
		text_prezzo.setEditable(true);
		combo_tipo.setEnabled(true);
		text_costo.setEditable(true);
		text_peso.setEditable(true);
	}
	
//
// ----- Resetto i campi
//
	private void pulisciCampi() {
		// Only values are reset: editability and error colours are left as they are, and the type
		// returns to "P".
		text_ID.setText(null);
		text_articolo.setText(null);
		text_descrizione.setText(null);
		text_prezzo.setText(null);
		combo_tipo.setSelectedItemID("P");
		text_costo.setText(null);
		text_peso.setText(null);
	}
//
// ----- Disattivo i campi
//
	private void disattivaCampi() {
		// Also locks text_ID and hides text_default, which stays hidden from then on.
		text_default.setVisible(false);
		text_default.setEditable(false);
		text_ID.setEditable(false);
		text_articolo.setEditable(false);
		text_descrizione.setEditable(false);
		text_prezzo.setEditable(false);
		combo_tipo.setEnabled(false);
		text_costo.setEditable(false);
		text_peso.setEditable(false);
	}
//
// ----- Imposto i button visualizza record
//
	private void ButtonStateVis() {
		// Enters view mode: statusInfo 0 and the lock icon cleared; the four navigation buttons
		// are left as they are, since getArticolo disables them at the ends.
		statusInfo=0;
		but_new.setEnabled(true);
		but_edit.setEnabled(true);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_copy.setEnabled(true);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_delete.setEnabled(true);
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
		label_lock.setIcon(null);
		
		// Mode code 0 matches view mode, as 1 does in ButtonStateEdit and 2 in ButtonStateSearch.
		ToolBar.buttonManager(0);
		
	}
	
//
// ----- Imposto i button ricerca
//
		private void ButtonStateSearch() {
			// Only launch, undo and exit stay enabled; statusInfo is not touched, so the caller
			// sets it to 2.
			but_new.setEnabled(false);
			but_edit.setEnabled(false);
			but_save.setEnabled(false);
			but_print.setEnabled(false);
			but_copy.setEnabled(false);	
			but_search.setEnabled(false);
			but_launch.setEnabled(true);
			but_begin.setEnabled(false);
			but_prev.setEnabled(false);
			but_next.setEnabled(false);
			but_end.setEnabled(false);
			but_delete.setEnabled(false);
			but_undo.setEnabled(true);
			but_exit.setEnabled(true);
			
			ToolBar.buttonManager(2);
		}
		
		
//
// ----- Imposto i button nuovo
//
	private void ButtonStateEdit() {
		// Only save, undo and exit stay enabled while a record is being created or edited.
		statusInfo = 1;
		
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(true);
		but_print.setEnabled(false);
		but_copy.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setEnabled(true);
		
		ToolBar.buttonManager(1);
	}
//
// ----- Reset colori campi
//
	private void defaultColor() {
		//errori
		if (checktype){
			text_articolo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
			// The background comes from the hidden text_default so a reset field matches an
			// untouched one.
			text_articolo.setBackground(text_default.getBackground());
		}
	    // The combo clears its error state through its own setErrors instead of a border.
	    combo_tipo.setErrors(false);
		text_descrizione.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_descrizione.setBackground(text_default.getBackground());
		text_prezzo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_prezzo.setBackground(text_default.getBackground());
		text_costo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_costo.setBackground(text_default.getBackground());
		text_peso.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_peso.setBackground(text_default.getBackground());
	}
		
//
// ----- Imposto i button navigazione
//
	public void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
	}
	/**
	 * Disables begin and previous on the hidden buttons and forwards the same change to the
	 * cybToolBar.
	 */
	public void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
	}
	/**
	 * Disables next and end on the hidden buttons and forwards the same change to the cybToolBar.
	 */
	public void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
	}
//
// ----- Gestione lock
//
	private void ButtonArtLocked() {
		// Lock state: edit and delete disabled and the lock icon shown; ButtonStateVis clears the
		// icon again.
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		label_lock.setIcon(Main.RetrieveIcon("lock"));	
	}
//
// ----- Caricamento Articolo
//
	public void getArticolo(String id, int delta) {

		// The server picks the record from id and delta; 0 is the delta every reload of the
		// current record uses.
		Document XMLArt =
			    Main.ServerCall("tabelle/articoli", "RPC_azione=load&id="+
			    id+"&delta="+String.valueOf(delta));
		if (XMLArt.getElementsByTagName("articolo").getLength() > 0) {
			// leggo i dati articolo da XML
			Element ElemArt = (Element) XMLArt.getElementsByTagName("articolo").item(0);
			text_ID.setText(ElemArt.getElementsByTagName("id").item(0).getTextContent());
			// idstart follows the loaded record so the next delta is relative to what is shown,
			// e.g. from "12" with delta 1 a returned id "15" makes the next press send id=15.
			idstart=ElemArt.getElementsByTagName("id").item(0).getTextContent();
			text_articolo.setText(ElemArt.getElementsByTagName("codice").item(0).getTextContent());
			text_descrizione.setText(ElemArt.getElementsByTagName("descrizione").item(0).getTextContent());
			// Price, cost and weight pass through cybStr.formatNum for display; save reverses this
			// with cybStr.evalNum.
			text_prezzo.setText(cybStr.formatNum(ElemArt.getElementsByTagName("prezzo").item(0).getTextContent()));
			text_costo.setText(cybStr.formatNum(ElemArt.getElementsByTagName("costo").item(0).getTextContent()));
			text_peso.setText(cybStr.formatNum(ElemArt.getElementsByTagName("peso").item(0).getTextContent()));
			combo_tipo.setSelectedItemID(ElemArt.getElementsByTagName("tipo").item(0).getTextContent());
			
			// A non-empty lock element marks the article as locked. isLocked is read later by the
			// delete handler, and by the edit handler before it asks the server for its own lock.
			isLocked=!ElemArt.getElementsByTagName("lock").item(0).getTextContent().isEmpty();
			// Only a locked record changes the buttons here; an unlocked one keeps the edit and
			// delete state set before the call.
			if (isLocked) ButtonArtLocked();
		} else {
			// No article came back: only new and exit stay enabled and the fields are locked and
			// emptied.
			but_new.setEnabled(true);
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
			disattivaCampi();
			pulisciCampi();
		}
		// prev and next are read from the response whether or not an article came back; an empty
		// prev disables begin and previous, an empty next disables next and end.
		ToolBar.buttonManager(0);
		if (XMLArt.getElementsByTagName("prev").item(0).getTextContent().equals("")){
			NavButtonFirst();
		}
		if (XMLArt.getElementsByTagName("next").item(0).getTextContent().equals("")){
			NavButtonLast();
		}
	}
//
// ----- Main
//
	// *** main ***
	public static void main(String args[]) {
		// Standalone start: the frame is built and shown on the AWT event thread through
		// invokeLater.
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new TabArticoli().setVisible(true);
			}
		});
	}
}
