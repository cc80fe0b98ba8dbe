/*
 * Shows a search window for shipment lists, turns the chosen filters into a server request, then
 * fetches the resulting PDF report and opens it locally. The boolean given to the constructor
 * picks one of two modes: when true, the contract and status pickers are shown and filled from the
 * server, the contract code is added to the request and the report file is named for confirmed
 * shipments; when false, those pickers stay hidden and no contract is sent. The client can be
 * chosen through a server-backed search form, which calls back into Get to fill the hidden code
 * field and the visible name field. Launching checks the date range first. Closing from the
 * toolbar or from the window button goes through one handler that frees the main menu.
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
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FiltroConfermate extends cybFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * searchcli keeps the last client search response passed to the search form. search keeps the
	 * last shipment list response. getsearch becomes true once a list request has been sent,
	 * whatever the server answered.
	 */
	public Document 						searchcli, search;
	public boolean							getsearch 		= false;
	
	/**
	 * Mode flag, set once in the constructor. It decides which pickers are shown, whether the
	 * contract is sent, and which PDF name is fetched.
	 */
	private boolean							confermate;
	private JButton 						but_exit;
	private JButton 						but_launch;
	private JButton 						but_searchcli;
	private cybComboBox						combo_contratto;
	private cybComboBox						combo_track;
	private cybDatePicker 					date_end;
	private cybDatePicker 					date_start;
	private cybPanel 						jPanel1;
	private JLabel 							label_2;
	private JLabel 							label_3;
	private JLabel 							label_4;
	private JLabel 							label_contratto;
	private JLabel 							label_track;
	private JToolBar 						main_ToolBar;
	/**
	 * text_cliente shows the client name. text_codice holds the client code and is made invisible
	 * in initComponents. Both are filled by Get, or from the logged-in company for users of
	 * company type cli.
	 */
	public cybTextField 					text_cliente;
	public cybTextField 					text_codice;
	private JToolBar 						toolbar_cliente;
	public cybPanel PanelContainer;
	public javax.swing.JTabbedPane tabbedPane;
	public cybPanel cybPanel;
    public cybPanel cybPanel_1;
    public cybPanel cybPanel_2;
    public cybPanel cybPanel_3;
    public cybToolBar ToolBar;
	
	/**
	 * initComponents must run first, because it creates every widget that the rest of the
	 * constructor configures, fills or lays out.
	 */
	public FiltroConfermate(boolean confermate){
		this.confermate = confermate;
		initComponents();
		// Sets up the shared toolbar, then makes the launch button the report trigger with a print
		// icon. The begin button is shown with a stop icon but ends disabled, and its toolbar
		// handler is empty.
		ToolBar.buttonManager(5);
		ToolBar.getButton("but_launch").setVisible(true); ToolBar.getButton("but_launch").setEnabled(true); 
		ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24")); ToolBar.getButton("but_launch").setToolTipText("Genera Lista");
		ToolBar.getButton("but_begin").setVisible(true); ToolBar.getButton("but_begin").setEnabled(true); 
		ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24")); ToolBar.getButton("but_begin").setToolTipText("Stop");ToolBar.getButton("but_begin").setEnabled(false);
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		combo_contratto.setVisible(this.confermate);
		label_contratto.setVisible(this.confermate);
		if(this.confermate){
			// Fills the contract picker from the server. Each contratto element supplies its
			// codice and numero child texts as one picker entry. The call is made only in
			// confirmed mode, so the other mode makes no request here.
			Document contratti = Main.ServerCall("tabelle/contratti","RPC_azione=fill");
			NodeList nlcontratti = contratti.getElementsByTagName("contratto");
			for (int i=0; i< nlcontratti.getLength();i++) {
				Element elcontratti = (Element) nlcontratti.item(i);
				combo_contratto.addItem(elcontratti.getElementsByTagName("codice").item(0).getTextContent(), elcontratti.getElementsByTagName("numero").item(0).getTextContent());
			}
		}
		combo_track.setVisible(this.confermate);
		combo_track.setVisible(this.confermate);
		label_track.setVisible(this.confermate);
		if(this.confermate){
			// Fills the status picker the same way, pairing the stato and descrizione texts of
			// each track element.
			Document track = Main.ServerCall("spedizioni/spedizioni","RPC_azione=fillTrack");
			NodeList nltrack = track.getElementsByTagName("track");
			for (int i=0; i< nltrack.getLength();i++) {
				Element eltrack = (Element) nltrack.item(i);
				combo_track.addItem(eltrack.getElementsByTagName("stato").item(0).getTextContent(), eltrack.getElementsByTagName("descrizione").item(0).getTextContent());
			}
		}
		combo_track.setSearchAsYouType(true);
		
		// The Dati panel is laid out here instead of in initComponents. The contract and status
		// widgets it places were created there, so they exist by this point and already hold their
		// entries.
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(label_contratto)
						.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
					.addGap(93))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGap(6)
					.addComponent(label_contratto)
					.addGap(1)
					.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		cybPanel_2.setLayout(gl_cybPanel_2);
		// The default range ends today and starts four days earlier. For example, if today is the
		// 10th, the start is the 6th. date_end is set before the calendar is moved back.
		Calendar oggi = Calendar.getInstance();
		date_end.setDateFromCal(oggi);
		oggi.add(Calendar.DAY_OF_MONTH, -4);
		date_start.setDateFromCal(oggi);	
		// For a user whose company type is cli, the client is fixed to the logged-in company. Code
		// and name come from Main, the name field and the client search button are disabled, and
		// the contract picker is hidden even in confirmed mode.
		if(Main.sysUtente.getTipoAzienda().equals("cli")){
			combo_contratto.setVisible(false);
			label_contratto.setVisible(false);
			text_codice.setText(Main.codAzienda);
			text_cliente.setText(Main.descAzienda);
			text_cliente.setEnabled(false);
			but_searchcli.setEnabled(false);
		}
	}

	private void initComponents() {
		// Closing is not automatic. The window listener below sends the close to
		// formWindowClosing, which frees the menu and disposes the frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Lista Confermate");
		setName("sped_confermate"); // NOI18N
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer = new cybPanel();
		// main_ToolBar is disabled and hidden, though it still gets a fixed slot in the container
		// layout. The working toolbar is ToolBar.
		main_ToolBar = new JToolBar();
		main_ToolBar.setEnabled(false);
		main_ToolBar.setVisible(false);
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(new javax.swing.border.EtchedBorder());
		
		ToolBar = new cybToolBar();
		// Only three toolbar events do anything. Search opens the client search, Launch builds the
		// report, and Exit closes the window the same way the window button does. All other events
		// are ignored.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) {}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {}
			public void cybToolBarEventSave(cybToolBarEvent evt) {}
			public void cybToolBarEventPrint(cybToolBarEvent evt) {}
			public void cybToolBarEventSearch(cybToolBarEvent evt) {but_searchcliActionPerformed();}
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {but_launchActionPerformed();}
			public void cybToolBarEventBegin(cybToolBarEvent evt) {}
			public void cybToolBarEventPrev(cybToolBarEvent evt) {}
			public void cybToolBarEventNext(cybToolBarEvent evt) {}
			public void cybToolBarEventEnd(cybToolBarEvent evt) {}
			public void cybToolBarEventUndo(cybToolBarEvent evt) {}
			public void cybToolBarEventDelete(cybToolBarEvent evt) {}
			public void cybToolBarEventExit(cybToolBarEvent evt) {but_exitActionPerformed();}
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
		});
		
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
				.addComponent(cybPanel_3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(Alignment.LEADING, gl_PanelContainer.createSequentialGroup()
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cybPanel_3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		
		// A single tab named Confermate holds the whole search panel.
		tabbedPane = new javax.swing.JTabbedPane(javax.swing.JTabbedPane.TOP);
		
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 502, Short.MAX_VALUE)
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
		);
		cybPanel_3.setLayout(gl_cybPanel_3);
		
		jPanel1 = new cybPanel();
		tabbedPane.addTab("Confermate", null, jPanel1, null);
		jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ricerca", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, new java.awt.Color(204, 204, 204)));
		
		cybPanel = new cybPanel();
		cybPanel.setBorder(Main.cybTitledBorder("Data"));
		
		cybPanel_1 = new cybPanel();
		cybPanel_1.setBorder(Main.cybTitledBorder("Ragione Sociale"));
		
		cybPanel_2 = new cybPanel();
		cybPanel_2.setBorder(Main.cybTitledBorder("Dati"));
		
		// Stacks the Data, Ragione Sociale and Dati panels vertically, each 411 wide. This layout
		// is attached to jPanel1 only near the end of the method, after the child panels get their
		// own layouts.
		GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
		gl_jPanel1.setHorizontalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
						.addGroup(Alignment.TRAILING, gl_jPanel1.createSequentialGroup()
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(cybPanel_1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
								.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE))
							.addGap(64))))
		);
		gl_jPanel1.setVerticalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE))
		);
		
		label_contratto = new JLabel();
		label_contratto.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_contratto.setText("Contratto");
		label_contratto.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		combo_contratto = new cybComboBox();
		combo_contratto.setEnabled(true);
		combo_contratto.setBorder(Main.greybord);
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);
		label_track = new JLabel();
		label_track.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_track.setText("Stato");
		label_track.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		combo_track = new cybComboBox();
		combo_track.setEnabled(true);
		combo_track.setBorder(Main.greybord);
		// Status picker listeners: a selection change moves the name field caret, and key typing
		// is routed to an empty handler.
		combo_track.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_trackItemStateChanged(evt);
			}
		});
		combo_track.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				combo_trackKeyTyped(evt);
			}
		});

		label_4 = new JLabel();
		label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_4.setText("Ragione Sociale");
		label_4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_cliente = new cybTextField();
		text_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_cliente.setBorder(Main.greybord);
		// Typing in the name clears the hidden code, so an edited name is never sent together with
		// the code of an earlier client.
		text_cliente.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_clienteKeyTyped(evt);
			}
		});
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		but_searchcli.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new java.awt.Dimension(22, 20));
		but_searchcli.setMinimumSize(new java.awt.Dimension(22, 20));
		but_searchcli.setPreferredSize(new java.awt.Dimension(22, 20));
		but_searchcli.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchcliActionPerformed();
			}
		});
		toolbar_cliente.add(but_searchcli);
		text_codice = new cybTextField();
		text_codice.setVisible(false);
		text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_codice.setBorder(Main.greybord);
		// The reverse rule: typing in the code clears the name, so the two fields always describe
		// the same client or are partly empty.
		text_codice.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_codiceKeyTyped(evt);
			}
		});
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addComponent(label_4)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addGap(32)
					.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(6)
					.addComponent(label_4)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel_1.createSequentialGroup()
							.addGap(1)
							.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
		);
		cybPanel_1.setLayout(gl_cybPanel_1);
		label_2 = new JLabel();
		label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_2.setText("Da Data");
		label_2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		label_3 = new JLabel();
		label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_3.setText("A Data");
		label_3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// Start and end pickers both start empty here. The constructor gives them their default
		// range after initComponents returns.
		date_end = new cybDatePicker();
		date_end.setBorder(Main.greybord);
		date_end.setEnabled(true);
		date_start = new cybDatePicker();
		date_start.setBorder(Main.greybord);
		date_start.setEnabled(true);
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_cybPanel.createSequentialGroup()
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2))
					.addGap(25)
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(label_3)
						.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(82, Short.MAX_VALUE))
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addGap(6)
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_2)
						.addComponent(label_3))
					.addGap(1)
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.TRAILING)
						.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
					.addGap(15))
		);
		cybPanel.setLayout(gl_cybPanel);
		
		
		jPanel1.setLayout(gl_jPanel1);	
		
		PanelContainer.setLayout(gl_PanelContainer);
		
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		getContentPane().setLayout(groupLayout);

		PanelContainer.setName(getName()); // NOI18N
		// Hands the toolbar to the cybFrame base. pack then sizes the frame, which is not
		// resizable, to the preferred sizes of the nested GroupLayouts.
		SetToolbar(ToolBar);
		pack();
	}

	/*******************************************************************************
	 * Apre la ricerca clienti filtrata per codice e ragione sociale
	 ******************************************************************************/
	private void but_searchcliActionPerformed() {
		// Sets the busy cursor, then queries the client registry filtered by the current code and
		// name. Both values go through cybStr.urlEncode before being joined into the query. The
		// response goes to the search form with this frame as the target, whose Get receives the
		// chosen row.
		Main.Cursor(true);
		searchcli = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi&codcliente=".concat(cybStr.urlEncode(text_codice.getText())).concat("&ragsoc=").concat(cybStr.urlEncode(text_cliente.getText())));
		Main.ApriFaseRicerca("search_form",searchcli,this,"","");
	}

	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		// Callback from the search form. An out-of-range row, such as -1 for no selection, is
		// ignored and leaves both fields unchanged. Otherwise column 0 supplies the code and
		// column 1 supplies the name.
		if(rowselect < 0 || rowselect >= modelSearch.getRowCount()) return;
		text_codice.setText(modelSearch.getValueAt(rowselect, 0).toString());
		text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
	}

	private void but_launchActionPerformed() {
		// Clears any error marks left on the date pickers by a previous failed launch before
		// checking again.
		Main.Cursor(true);
		date_start.setBorder(Main.greybord); date_start.setBackground(Color.WHITE);
		date_end.setBorder(Main.greybord); date_end.setBackground(Color.WHITE);		
		boolean check = true;
		// Each failed rule adds its own line to this message, so the user sees every missing item
		// at once.
		String msg = "E' necessario inserire: \n";
		if(date_start.getDateAsCal()==null){
			check = false;
			msg += "- La data inizio \n";
			date_start.setBorder(Main.redbord); date_start.setBackground(Main.errorBg);
		}
		if(date_end.getDateAsCal()==null){
			check = false;
			msg += "- La data fine \n";
			date_end.setBorder(Main.redbord); date_end.setBackground(Main.errorBg);
		}
		// This check runs only when both dates are present, so compareTo never gets a null. The
		// start must be strictly earlier than the end: two equal days give compareTo 0 and are
		// rejected, and both pickers are then marked.
		if(check && date_start.getDateAsCal().compareTo(date_end.getDateAsCal())>=0){
			check = false;
			msg += "- Una data inizio precedente alla data fine \n"; 
			date_start.setBorder(Main.redbord); date_start.setBackground(Main.errorBg);
			date_end.setBorder(Main.redbord); date_end.setBackground(Main.errorBg);
		}
		// On any failure, the collected reasons are shown, the cursor is restored and no request
		// is sent.
		if(!check){
			cybMessage.MSGBASE(this,msg);
			Main.Cursor(false);
			return;
		}
		// The request always includes the client code, both dates and the selected status ID, even
		// when the status picker is hidden. The contract is added only in confirmed mode. The mode
		// itself is sent last as true or false.
		String param = "RPC_azione=lista&codcliente=".concat(text_codice.getText()).concat("&inizio=")
				.concat(date_start.getDateAsString()).concat("&fine=").concat(date_end.getDateAsString())
				.concat("&track=").concat(combo_track.getSelectedItemID());
		if(confermate) param = param.concat("&contratto=").concat(combo_contratto.getSelectedItemID());
		search = Main.ServerCall("spedizioni/spedizioni", param.concat("&confermate=").concat(String.valueOf(confermate).toLowerCase()));
		getsearch = true;
		// The local temp directory is emptied before the report is downloaded. The file name
		// contains the user ID. For example, user 42 in confirmed mode gets
		// temp/spedizioni_confermate_42.pdf, and the same relative path is used on the server and
		// on disk.
		cybFile.cleanDirectory(new File("temp"), false);
		File pdf;
		if(confermate){
			String nomeext = "spedizioni_confermate_" + Main.sysUtente.getIdUtente() + ".pdf";
			Main.ServerFile("temp/".concat(nomeext),"temp/".concat(nomeext));
			pdf = new File("temp/".concat(nomeext));
		} else {
			String nomeext = "spedizioni_inserite_" + Main.sysUtente.getIdUtente() + ".pdf";
			Main.ServerFile("temp/".concat(nomeext),"temp/".concat(nomeext));
			pdf = new File("temp/".concat(nomeext));
		}
		// A failure resolving or opening the file is printed and reported to the user. The
		// cursor is still reset below.
		try {
			cybFile.execFile(pdf.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
			cybMessage.MSGBASE(this, "Impossibile aprire il report.");
		}
		Main.Cursor(false);
	}

	private void but_exitActionPerformed() {
		// Sends a synthetic closing event through the normal event path, so toolbar exit and the
		// window close button share formWindowClosing.
		processWindowEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
	}

	private void formWindowClosing(java.awt.event.WindowEvent evt) {
	    // Removes this frame from the open-window list and gives the main menu back focus,
	    // resizing and input before disposing. Skipping this handler would leave the menu
	    // disabled.
	    Main.lstWindows.removeElement(this);
	    Main.frmMenu.setEnabled(true);
	    Main.frmMenu.setFocusable(true);
	    Main.frmMenu.setResizable(true);	          
	    this.dispose();		
		}

	/**
	 * Any key typed in the code field empties the name field. See the note on the listener for
	 * why.
	 */
	private void text_codiceKeyTyped(KeyEvent evt) {
		text_cliente.setText(null);
	}
	
	/**
	 * Any key typed in the name field empties the hidden code, so the next search or launch does
	 * not use an old code.
	 */
	private void text_clienteKeyTyped(KeyEvent evt) {
		text_codice.setText(null);
	}

	/**
	 * Whenever the status picker has a selection, the caret of the client name field is moved to
	 * its first character.
	 */
	private void combo_trackItemStateChanged(ItemEvent evt) {
		if(combo_track.getSelectedItem()!=null) text_cliente.setCaretPosition(0);
	}

	/**
	 * Registered on the status picker for key typing, but does nothing.
	 */
	private void combo_trackKeyTyped(KeyEvent evt) {}
}
