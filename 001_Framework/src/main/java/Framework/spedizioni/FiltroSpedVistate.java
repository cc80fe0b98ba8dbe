/*
 * Shows a filter window where the user picks a date range, a shipment type, a country and
 * optionally a customer, then requests the list of "vistate" shipments from the server and opens
 * the PDF it produces. The constructor first runs initComponents, which creates every widget and
 * the toolbar listener. Only after that does it configure the toolbar buttons, load countries from
 * the server and lay out the two panels created there. Customer lookup goes out through
 * but_searchcliActionPerformed and comes back through Get, which fills the hidden code field and
 * the visible name field. but_launchActionPerformed checks the dates, sends the filters, keeps the
 * reply in search and downloads and opens the per-user PDF.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybRadioButton;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Filter frame built on cybFrame, which supplies SetToolbar and the Get callback overridden below.
 */
public class FiltroSpedVistate extends cybFrame {

	private static final long serialVersionUID = 1L;
	//variabili di passaggio
	public Document searchcli = null;
	/**
	 * Reply of the last list request; but_launchActionPerformed assigns it and sets getsearch to
	 * true right after, while searchcli keeps the reply of the last customer search.
	 */
	public Document search = null;
	//variabili di comodo
	public boolean getsearch = false;
	//variabili grafiche
	private JButton but_exit;
	private JButton but_launch;
	private JButton but_searchcli;
	/**
	 * Country selector filled with id/name pairs from the server; the list request sends the
	 * selected id as nazione and its text as nazioneDesc.
	 */
	private cybComboBox combo_nazione;
	/**
	 * Upper bound of the date range; while "Tutti" is chosen it is empty and disabled, so the
	 * request sends fine empty.
	 */
	private cybDatePicker date_end;
	private cybDatePicker date_start;
	private JPanel jPanel1;
	private JLabel lblDaData;
	private JLabel lblAData;
	private JLabel lblRagioneSociale;
	private JLabel lblNazione;
	private JToolBar main_ToolBar;
	/**
	 * Visible customer name; typing in it clears text_codice, so the code of a previously chosen
	 * customer is not sent with a new name.
	 */
	public cybTextField text_cliente;
	/**
	 * Hidden customer code; the list request sends this field, not the name, as codcliente, so it
	 * is empty unless Get or the constructor filled it.
	 */
	public cybTextField text_codice;
	private JToolBar toolbar_cliente;
	public cybPanel PanelContainer;
	public JLabel lblNewLabel;
	/**
	 * Read-only amount fixed at "20,00"; the list request built in this class does not read it.
	 */
	public cybTextField cybTextField;
	public JLabel lblNewLabel_1;
	public cybPanel cybPanel;
	public cybPanel cybPanel_1;
	public cybPanel cybPanel_2;
	/**
	 * Shares buttonGroup with rad_tutti_date, so only one date mode can be active; "Tutti" is the
	 * one selected at start.
	 */
	public cybRadioButton rad_tutti_date;
	public cybRadioButton rad_sel_date;

	/**
	 * initComponents must run first because it creates ToolBar, the combo, the date pickers and
	 * cybPanel_4/cybPanel_5, all used below; those two panels get their layouts here, after their
	 * child components exist.
	 */
	public FiltroSpedVistate() {
		initComponents();

		// After buttonManager(5) the launch button is shown and enabled with the print icon, while
		// the begin button is relabelled Stop and the last call leaves it disabled.
		ToolBar.buttonManager(5);
		ToolBar.getButton("but_launch").setVisible(true);
		ToolBar.getButton("but_launch").setEnabled(true);
		ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24"));
		ToolBar.getButton("but_launch").setToolTipText("Genera Lista");
		ToolBar.getButton("but_begin").setVisible(true);
		ToolBar.getButton("but_begin").setEnabled(true);
		ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24"));
		ToolBar.getButton("but_begin").setToolTipText("Stop");
		ToolBar.getButton("but_begin").setEnabled(false);

		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		
		// Countries come from RPC_azione=fill; each "nazione" element needs "id" and "nome"
		// children, read with item(0), so an element missing either one makes getTextContent throw
		// a NullPointerException.
		Document nazioni = Main.ServerCall("tabelle/nazioni", "RPC_azione=fill");
		NodeList nlnazioni = nazioni.getElementsByTagName("nazione");
		for (int i = 0; i < nlnazioni.getLength(); i++) {
			Element elnazioni = (Element) nlnazioni.item(i); 
			combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());  
		}
		// Search-as-you-type is switched on only after all countries have been added.
		combo_nazione.setSearchAsYouType(true);
		
		// For a "cli" company the customer is fixed to the logged-in company: code and name come
		// from Main, and both the name field and the search button are disabled so that filter
		// cannot be changed.
		if (Main.sysUtente.getTipoAzienda().equals("cli")) {
			text_codice.setText(Main.codAzienda);
			text_cliente.setText(Main.descAzienda);
			text_cliente.setEnabled(false);
			but_searchcli.setEnabled(false);
		}

		// The pickers start disabled to match the preselected "Tutti" radio; only the "Selezione"
		// action enables them.
		date_end.setEnabled(false);
		date_start.setEnabled(false);
		date_end.setErrors(false);
		date_start.setEnabled(false);
		
		// "Ricerca" tab layout: Date and Tipologia side by side on top (197 + 11 + 196 pixels
		// wide), then customer, country and customs value stacked below with 11-pixel gaps.
		GroupLayout gl_cybPanel_4 = new GroupLayout(cybPanel_4);
		gl_cybPanel_4.setHorizontalGroup(
			gl_cybPanel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_4.createSequentialGroup()
					.addGap(1)
					.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_cybPanel_4.createSequentialGroup()
					.addGap(1)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE))
				.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 405, GroupLayout.PREFERRED_SIZE)
				.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 405, GroupLayout.PREFERRED_SIZE)
		);
		gl_cybPanel_4.setVerticalGroup(
			gl_cybPanel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_4.createSequentialGroup()
					.addGroup(gl_cybPanel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
						.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE))
					.addGap(11)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		cybPanel_4.setLayout(gl_cybPanel_4);
		
		// cybPanel_5 only holds the tabbed pane and lets it stretch to the frame size.
		GroupLayout gl_cybPanel_5 = new GroupLayout(cybPanel_5);
		gl_cybPanel_5.setHorizontalGroup(
			gl_cybPanel_5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_5.createSequentialGroup()
					.addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_cybPanel_5.setVerticalGroup(
			gl_cybPanel_5.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane_1, GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
		);
		cybPanel_5.setLayout(gl_cybPanel_5);

	}

	private void initComponents() {
		// The window button does not close the frame by itself; the windowClosing listener below
		// routes it to formWindowClosing, the same path the toolbar Exit button takes.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Lista Spedizioni Vistate");
		setName("sped_vistate");
		setResizable(false);

		// Listeners

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer = new cybPanel();

		// This bar is hidden and disabled; it only occupies a 30-pixel slot beside ToolBar in the
		// container layout.
		main_ToolBar = new JToolBar();
		main_ToolBar.setEnabled(false);
		main_ToolBar.setVisible(false);
		cybPanel_5 = new cybPanel();
		cybPanel_5.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		// taskbar

		ToolBar = new cybToolBar();
		// Only the Search, Launch and Exit events are handled; Search runs the same customer
		// lookup as the magnifier button next to the name field.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

			@Override
			public void cybToolBarEventNew(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventSave(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventPrint(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				but_searchcliActionPerformed();
			}

			@Override
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				but_launchActionPerformed();
			}

			@Override
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventPrev(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventNext(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventEnd(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventUndo(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventDelete(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventExit(cybToolBarEvent evt) {
				but_exitActionPerformed();
			}

			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}

		});

		// Container layout: the toolbar row on top and cybPanel_5 below, taking all remaining
		// height.
		GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
		PanelContainerLayout.setHorizontalGroup(
			PanelContainerLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(PanelContainerLayout.createSequentialGroup()
					.addGroup(PanelContainerLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(cybPanel_5, GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
						.addGroup(PanelContainerLayout.createSequentialGroup()
							.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		PanelContainerLayout.setVerticalGroup(
			PanelContainerLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(PanelContainerLayout.createSequentialGroup()
					.addGroup(PanelContainerLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cybPanel_5, GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE))
		);
		
		
		// The single "Vistate" tab shows cybPanel_4, whose layout is set in the constructor.
		tabbedPane_1 = new JTabbedPane(JTabbedPane.TOP);
		cybPanel_4 = new cybPanel();
		cybPanel_4.setBorder(Main.cybTitledBorder("Ricerca"));
		tabbedPane_1.addTab("Vistate", null, cybPanel_4, null);
		
		cybPanel = new cybPanel();
		cybPanel.setBorder(Main.cybTitledBorder("Date"));
		
		date_start = new cybDatePicker();
		date_start.setBorder(Main.greybord);
		date_start.setEnabled(true);
		
		lblDaData = new JLabel();
		lblDaData.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblDaData.setText(" Da Data");
		lblDaData.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lblAData = new JLabel();
		lblAData.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblAData.setText(" A Data");
		lblAData.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		date_end = new cybDatePicker();
		date_end.setBorder(Main.greybord);
		date_end.setEnabled(true);
		
		rad_tutti_date = new cybRadioButton();
		// "Tutti" empties both dates, disables them and clears their error marks, so the launch
		// check skips the comparison and the request sends empty inizio and fine.
		rad_tutti_date.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				date_end.setText("");
				date_start.setText("");
				date_end.setEnabled(false);
				date_start.setEnabled(false);
				date_end.setErrors(false);
				date_start.setErrors(false);
			}
		});
		buttonGroup.add(rad_tutti_date);
		rad_tutti_date.setSelected(true);
		rad_tutti_date.setText("Tutti");
		
		rad_sel_date = new cybRadioButton();
		// "Selezione" preloads a window ending today: end is set from oggi first, then oggi is
		// moved back 4 days for start, e.g. today the 10th gives start the 6th and end the 10th.
		rad_sel_date.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Calendar oggi = Calendar.getInstance();
				date_end.setDateFromCal(oggi);
				oggi.add(Calendar.DAY_OF_MONTH, -4);
				date_start.setDateFromCal(oggi);
				date_start.setEnabled(true);
				date_end.setEnabled(true);
				date_start.setWhite();
				date_end.setWhite();
			}
		});
		buttonGroup.add(rad_sel_date);
		rad_sel_date.setText("Selezione");
		
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING, false)
							.addComponent(rad_tutti_date, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(date_start, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
							.addComponent(lblAData)
							.addComponent(date_end, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
						.addComponent(rad_sel_date, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDaData, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(31, Short.MAX_VALUE))
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addGap(11)
					.addComponent(rad_tutti_date, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(rad_sel_date, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(lblDaData)
					.addGap(3)
					.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(lblAData)
					.addGap(1)
					.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addGap(14))
		);
		cybPanel.setLayout(gl_cybPanel);
		
		cybPanel_2 = new cybPanel();
		cybPanel_2.setBorder(Main.cybTitledBorder("Tipologia"));
		
		// Type radios share buttonGroup_1 with "Tutte" preselected; the launch maps them to the
		// codes T, C and E.
		rad_tutte = new cybRadioButton();
		buttonGroup_1.add(rad_tutte);
		rad_tutte.setSelected(true);
		rad_tutte.setText("Tutte");
		
		rad_cee = new cybRadioButton();
		buttonGroup_1.add(rad_cee);
		rad_cee.setText("CEE");
		
		rad_extracee = new cybRadioButton();
		buttonGroup_1.add(rad_extracee);
		rad_extracee.setText("EXTRA-CEE");
		
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(rad_tutte, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addComponent(rad_cee, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
						.addComponent(rad_extracee, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(54, Short.MAX_VALUE))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGap(11)
					.addComponent(rad_tutte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(rad_cee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(rad_extracee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(75, Short.MAX_VALUE))
		);
		cybPanel_2.setLayout(gl_cybPanel_2);
		
		jPanel1 = new JPanel();
		
		lblRagioneSociale = new JLabel();
		text_cliente = new cybTextField();
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();
		
		// The customer box uses a plain titled border with a light grey title, unlike the
		// Main.cybTitledBorder used by the other boxes.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Ricerca", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(204, 204, 204)));
				
		lblRagioneSociale.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblRagioneSociale.setText(" Ragione Sociale");
		lblRagioneSociale.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		text_cliente.setBorder(Main.greybord);
		// Every keystroke in the name calls text_clienteKeyTyped, which clears the hidden code, so
		// a typed name is searched without a stale code.
		text_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_clienteKeyTyped(evt);
			}
		});
		
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		
		but_searchcli.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new java.awt.Dimension(22, 20));
		but_searchcli.setMinimumSize(new java.awt.Dimension(22, 20));
		but_searchcli.setPreferredSize(new java.awt.Dimension(22, 20));
		// The magnifier button and the toolbar Search event both end in
		// but_searchcliActionPerformed.
		but_searchcli.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_searchcliActionPerformed();
			}
		});
		
		// The code field is kept invisible; it is filled by Get or by the constructor for "cli"
		// companies, and a key typed into it clears the name.
		text_codice = new cybTextField();
		text_codice.setVisible(false);
		text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		text_codice.setBorder(Main.greybord);
		text_codice.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_codiceKeyTyped(evt);
			}
		});
		
		toolbar_cliente.add(but_searchcli);
		
		GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
		gl_jPanel1.setHorizontalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanel1.createSequentialGroup()
									.addGap(330)
									.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
								.addGroup(gl_jPanel1.createSequentialGroup()
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
						.addComponent(lblRagioneSociale, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_jPanel1.setVerticalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addComponent(lblRagioneSociale)
					.addGap(1)
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
							.addGap(13)
							.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		jPanel1.setLayout(gl_jPanel1);
		
		cybPanel_1 = new cybPanel();
		cybPanel_1.setBorder(Main.cybTitledBorder("Nazione"));
		
		combo_nazione = new cybComboBox();
		// When the editor text is empty and the typed key is not Delete, the selection is cleared,
		// so an emptied box does not keep the previous country id.
		combo_nazione.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				if (combo_nazione.getText().equals("") && evt.getKeyChar() != KeyEvent.VK_DELETE) {
					combo_nazione.clearSelection();
				}
			}
		});
		combo_nazione.setEnabled(true);
		combo_nazione.setBorder(Main.greybord);
		combo_nazione.setSelectID(true);
		combo_nazione.setViewID(true);
		
		lblNazione = new JLabel();
		lblNazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		lblNazione.setText(" Nazione");
		lblNazione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(lblNazione)
						.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(105, Short.MAX_VALUE))
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addComponent(lblNazione, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		cybPanel_1.setLayout(gl_cybPanel_1);
		
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(Main.cybTitledBorder("Valore doganale"));
		
		lblNewLabel = new JLabel("Valore doganale > ");
		lblNewLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		
		// Fixed, non-editable amount shown next to the "Valore doganale > " label and the euro
		// sign.
		cybTextField = new cybTextField();
		cybTextField.setEditable(false);
		cybTextField.setEnabledInEditing(false);
		cybTextField.setText("20,00");
		
		lblNewLabel_1 = new JLabel("\u20AC");
		lblNewLabel_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addGap(8)
					.addComponent(lblNewLabel)
					.addGap(4)
					.addComponent(cybTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblNewLabel_1)
					.addGap(203))
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addGap(11)
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.BASELINE)
							.addComponent(cybTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblNewLabel_1))
						.addComponent(lblNewLabel))
					.addContainerGap(8, Short.MAX_VALUE))
		);
		cybPanel_3.setLayout(gl_cybPanel_3);

		PanelContainer.setLayout(PanelContainerLayout);

		GroupLayout layout = new GroupLayout(getContentPane());
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 423, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE)
		);
		getContentPane().setLayout(layout);

		// The container takes the frame name "sped_vistate" before ToolBar is registered with the
		// frame; pack then sizes the window from the preferred sizes above.
		PanelContainer.setName(getName());
		SetToolbar(ToolBar);

		pack();
	}

	/**
	 * Sends the current code and name, both URL-encoded, with RPC_azione=riempi; the reply is kept
	 * in searchcli and passed together with this frame to Main.ApriFaseRicerca.
	 */
	private void but_searchcliActionPerformed() {
		Main.Cursor(true);

		// filtro sulla ricerca
		searchcli = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi&codcliente=".concat(cybStr.urlEncode(text_codice.getText())).concat("&ragsoc=").concat(cybStr.urlEncode(text_cliente.getText())));

		Main.ApriFaseRicerca("search_form", searchcli, this, "", "");
	}

	/**
	 * Copies column 0 of the chosen row into the code and column 1 into the name; an index outside
	 * 0 to rowCount-1, e.g. -1, leaves both fields as they were.
	 */
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
			this.text_codice.setText(modelSearch.getValueAt(rowselect, 0).toString());
			this.text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
		}
	}

	/**
	 * Removes this frame from Main.lstWindows and makes the menu frame enabled, focusable and
	 * resizable again before disposing this frame.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		Main.lstWindows.removeElement(this);

		Main.frmMenu.setEnabled(true);
		Main.frmMenu.setFocusable(true);
		Main.frmMenu.setResizable(true);

		this.dispose();
	}

	/**
	 * Builds the list request: checks the dates, maps the type radio to a code, calls the server,
	 * then downloads the per-user PDF into temp and opens it.
	 */
	private void but_launchActionPerformed() {

		// The busy cursor is restored both on the validation failure return and after the PDF is
		// opened.
		Main.Cursor(true);

		// Clears the red border and background left by an earlier failed attempt before checking
		// again.
		date_start.setBorder(Main.greybord);
		date_start.setBackground(Color.WHITE);
		date_end.setBorder(Main.greybord);
		date_end.setBackground(Color.WHITE);

		boolean check = true;
		String msg = "E' necessario inserire: \n";

		if (check) {
			// The dates are compared only when both are filled; start must be strictly earlier
			// than end, so compareTo >= 0 also rejects equal dates, e.g. start the 5th and end the
			// 5th marks both pickers red.
			if (!date_start.getDateAsString().equals("") && !date_end.getDateAsString().equals("")) {
				if (date_start.getDateAsCal().compareTo(date_end.getDateAsCal()) >= 0) {
					check = false;
					msg += "- Una data inizio precedente alla data fine \n";
					date_start.setBorder(Main.redbord);
					date_start.setBackground(Main.errorBg);
					date_end.setBorder(Main.redbord);
					date_end.setBackground(Main.errorBg);
				}
			}
		}

		// On a failed check the message lists what is missing, the cursor is reset and no request
		// is sent.
		if (!check) {
			cybMessage.MSGBASE(this, msg);
			Main.Cursor(false);
			return;
		}
		
		// An empty code would be sent only if no type radio were selected, but buttonGroup_1
		// starts with "Tutte" selected.
		String tipologia="";
		if (rad_tutte.isSelected()){
			tipologia="T";
		} else if (rad_cee.isSelected()){
			tipologia="C";
		} else if (rad_extracee.isSelected()){
			tipologia="E";
		}

		// The parameters carry the hidden code (empty if no customer was chosen), the start and
		// end as date strings (empty under "Tutti"), the type code and the country id and
		// description.
		String param = "RPC_azione=listaVist&codcliente=".concat(text_codice.getText());
		param = param.concat("&inizio=").concat(date_start.getDateAsString()).concat("&fine=").concat(date_end.getDateAsString());
		param = param.concat("&tipo=").concat(tipologia);
		param = param.concat("&nazione=").concat(combo_nazione.getSelectedItemID()).concat("&nazioneDesc=").concat(combo_nazione.getSelectedItemDescr());
		
		search = Main.ServerCall("spedizioni/spedizioni", param);
		getsearch = true;

		// The local temp directory is emptied before the new PDF is fetched into it.
		cybFile.cleanDirectory(new File("temp"), false);

		// The file name carries the user id, e.g. id 7 gives spedizioni_vistate_7.pdf, and the
		// same temp/ path is used as source and destination of the download.
		String nomeext = "spedizioni_vistate_" + Main.sysUtente.getIdUtente() + ".pdf";

		Main.ServerFile("temp/".concat(nomeext), "temp/".concat(nomeext));

		File pdf = new File("temp/".concat(nomeext));

		// A failure to resolve or open the file is reported to the user. The cursor is still reset below.
		try {
			cybFile.execFile(pdf.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
			cybMessage.MSGBASE(this, "Impossibile aprire il file: " + nomeext);
		}

		Main.Cursor(false);

	}

	/**
	 * Sends a WINDOW_CLOSING event through processWindowEvent, so the listener registered in
	 * initComponents runs formWindowClosing exactly as for the title-bar close.
	 */
	private void but_exitActionPerformed() {
		this.processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Typing a code clears the name, so a code and a name from different customers are never kept
	 * together.
	 */
	private void text_codiceKeyTyped(java.awt.event.KeyEvent evt) {
		this.text_cliente.setText(null);
	}

	/**
	 * Typing a name clears the code; the name alone is then what the customer search receives.
	 */
	private void text_clienteKeyTyped(java.awt.event.KeyEvent evt) {
		this.text_codice.setText(null);
	}

	/**
	 * Both button groups are initialized at declaration, so they exist before the constructor body
	 * calls initComponents, which adds the radios to them.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	public cybRadioButton rad_tutte;
	public cybRadioButton rad_cee;
	public cybRadioButton rad_extracee;
	private final ButtonGroup buttonGroup_1 = new ButtonGroup();
	public cybPanel cybPanel_3;
	public cybPanel cybPanel_4;
	public JTabbedPane tabbedPane;
	private JTabbedPane tabbedPane_1;
	public cybPanel cybPanel_5;
	/**
	 * Created in initComponents and registered through SetToolbar; the constructor then configures
	 * its launch and begin buttons by name.
	 */
	public cybToolBar ToolBar;
}
