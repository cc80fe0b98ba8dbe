/*
 * Collects filters for a server-side print job (client code, optional date range, contract and
 * tracking status), asks the server at print/print_tracking to start it, and polls its progress
 * until a PDF can be fetched and opened. The constructor fills the contract and status combos from
 * two server calls. The toolbar's Print button then runs ToolBarCybToolBarEventLaunch, and its
 * Search button, shown as Stop, runs ToolBarCybToolBarEventStop. After a successful start, each
 * check_sessione reply to cybServerEventCallFinished updates the status bar and, while play is
 * true, queues the next poll. A reply with progress 100 and an empty message sets finito, and
 * cybServerEventQueueEnded then downloads the file named in the start reply held in XMLPrint. The
 * server listener is removed on Stop, on PreClose and on completion, and each launch re-adds it.
 */
package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFormLabel;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybRadioButton;
import torrelor.swing.cybStatusBar;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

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
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Acts both as the filter window and as the listener of its own FrameServer, so server callbacks
 * arrive in the methods at the end of the class and work on the same fields that the toolbar
 * handlers set.
 */
public class StampaTracking extends cybFrame implements cybServerEventListener {

	private static final long serialVersionUID = 1L;
	   public int search=0;
    	/**
    	 * Created in the constructor against the configured base URL; it carries the
    	 * check_sessione polling queue and is the only source of the server events handled below.
    	 */
    	public FrameServer srv;			//Ogni copia ha il proprio
    	/**
    	 * Holds the latest check_sessione reply, from which phase, progress and message are read.
    	 */
    	public Document XmlCombo;
    	/**
    	 * Holds the reply of the last play or stop call; cybServerEventQueueEnded reads its nome
    	 * element, so it must still be the play reply when a finished job is downloaded.
    	 */
    	public Document XMLPrint;
    	/**
    	 * Set only when a poll reports progress of 100 with an empty message; it gates the
    	 * download in cybServerEventQueueEnded and is cleared on launch, on every poll reply and
    	 * after the download.
    	 */
    	public boolean finito=false;
    	/**
    	 * Server path used for both the play and the stop actions.
    	 */
    	public String  percorso="print/print_tracking";
    	/**
    	 * Query string of the last launch, rebuilt on each launch.
    	 */
    	public String  param="";
    	public String  idAzienda="";
    	public String  idAziendaDB="";
    	public String  idAziendaParent="";
    	public String  idAziendaCons="";
    	public String  idAziendaConsDB="";
    	/**
    	 * True from a successful launch (Disabilita) until Abilita or Stop; while it is false,
    	 * poll replies no longer queue further polls.
    	 */
    	public boolean play=false;
    	/**
    	 * Reply of the client lookup, handed to the search form.
    	 */
    	public Document searchcli;
    	
    	/**
    	 * Assigned only here; when true, the constructor shows and fills the contract and status
    	 * combos.
    	 */
    	private boolean tracking=true;

	/**
	 * La pagina che si vede a schermo
	 */
	public cybPanel PanelMain;
	private cybStatusBar StatusBar;
	private cybToolBar ToolBar2;
	
	private JTabbedPane tab_main;

	private cybPanel tab_filtri;
	public cybPanel PanelContainer;
	private cybFormLabel cybFormLabel;

	/**
	 * Builds the UI, then enables Print and turns the Search button into a Stop button with a stop
	 * icon. Stop stays disabled until a job runs. Selecting Tutti and disabling the date pickers
	 * gives the same state that cybRadioButtonActionPerformed sets, but the dates are not cleared
	 * here.
	 */
	public StampaTracking() {
		setResizable(false);
		setVisible(false);

		initComponents();		//Inizializza tutti i componenti

		PanelMain.componentsManager(2);
		ToolBar2.buttonManager(5);
        ToolBar2.getButton("but_print").setVisible(true);
		ToolBar2.getButton("but_print").setEnabled(true);
		ToolBar2.getButton("but_search").setVisible(true);
		ToolBar2.getButton("but_search").setEnabled(false);
		ToolBar2.getButton("but_search").setIcon(Main.RetrieveIcon("stop_24"));
		ToolBar2.getButton("but_search").setToolTipText("Stop");

		// The radio buttons are kept exclusive by their own handlers, so both states are set
		// explicitly here.
		this.cybRadioButton.setSelected(true);
		this.cybRadioButton_1.setSelected(false);
		date_end.setEnabled(false);
		date_start.setEnabled(false);

		StatusBar.Nascondi();

		//Gestisco gli eventi lanciati lato server
		srv=new FrameServer(Main.sysconf.getServer_BaseUrl());
		srv.addServerEventListener(this);
		StatusBar.label_message.setText("");
		// Adds a progress bar with 100 as its argument, the same threshold
		// cybServerEventCallFinished uses for completion, and hides it until StatusBar.Mostra runs
		// on a successful launch.
		StatusBar.addProgress(100);
		StatusBar.label_message.setText("");
		StatusBar.progress_bar.setVisible(false);

		combo_contratto.setVisible(tracking);
		label_contratto.setVisible(tracking);
		if (tracking){
			// Each contratto element is expected to carry codice and numero children, read with
			// item(0) and passed in that order to addItem; on launch the combo's selected item ID
			// is sent as contratto.
			Document contratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fill");
			NodeList nlcontratti = contratti.getElementsByTagName("contratto");
			for (int i=0; i < nlcontratti.getLength(); i++){
				Element elcontratti=(Element)nlcontratti.item(i);
				this.combo_contratto.addItem(
					elcontratti.getElementsByTagName("codice").item(0).getTextContent(),
					elcontratti.getElementsByTagName("numero").item(0).getTextContent());
			}
		}

		combo_track.setVisible(tracking);
		combo_track.setVisible(tracking);
		label_track.setVisible(tracking);
		if (tracking){
			// Same pattern for tracking states: each track element supplies stato and descrizione,
			// and on launch the selected item ID is sent as track.
			Document track = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=fillTrack");
			NodeList nltrack = track.getElementsByTagName("track");
			for (int i=0; i < nltrack.getLength(); i++){
				Element eltrack=(Element)nltrack.item(i);
				this.combo_track.addItem(
					eltrack.getElementsByTagName("stato").item(0).getTextContent(),
					eltrack.getElementsByTagName("descrizione").item(0).getTextContent());
			}
		}

    	}

    	/**
    	 * Creates every component, so it must run before the constructor touches any of them. The
    	 * nesting is PanelContainer (toolbar, PanelMain, status bar); PanelMain holds tab_main,
    	 * whose Filtri tab holds cybPanel; cybPanel holds PanelNuovo, with the Data, Ragione
    	 * Sociale and Dati panels stacked in that order.
    	 */
    	private void initComponents() 
    	{
		ToolBar2 = new cybToolBar();

		ToolBar2.but_print.setEnabledInNavigating(true);
		
		PanelMain = new cybPanel();
		tab_main = new JTabbedPane();
		StatusBar = new cybStatusBar();

		// With DO_NOTHING_ON_CLOSE the window closes only through formWindowClosing, which
		// disposes it; the Exit button reaches the same path by posting a WINDOW_CLOSING event.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Stampa Tracking");		//Il titolo della finestra
		setIconImages(Main.imageList);
		setName("sped_tracking");

		addWindowListener(new java.awt.event.WindowAdapter() {

	    	public void windowOpened(WindowEvent arg0) 
	    	{

	    	}

	    	public void windowClosing(WindowEvent evt) 
	    	{
	    		   formWindowClosing(evt);
	    	}

	    	});

		PanelContainer = new cybPanel();
		PanelContainer.setName(getName());

		// Only Print, Search and Exit do work: Print starts a job, Search (shown as Stop) cancels
		// it, and Exit closes the window; the other callbacks are empty.
		ToolBar2.addToolBarEventListener(new cybToolBarEventListener() 
		{
	    	public void cybToolBarEventNew(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventEdit(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventSave(cybToolBarEvent evt) 
	    	{

	    	}

	public void cybToolBarEventPrint(cybToolBarEvent evt) {
		ToolBarCybToolBarEventLaunch(evt);
	}

	public void cybToolBarEventSearch(cybToolBarEvent evt) {
		ToolBarCybToolBarEventStop(evt);
	}

	    	public void cybToolBarEventLaunch(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventBegin(cybToolBarEvent evt)
	    	{

	    	}

	    	public void cybToolBarEventPrev(cybToolBarEvent evt)
	    	{

	    	}

	    	public void cybToolBarEventNext(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventEnd(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventUndo(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventDelete(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventExit(cybToolBarEvent evt) 
	    	{
	    		ToolBarCybToolBarEventExit(evt);
	    	}

	    	public void cybToolBarEventButtonPressed(cybToolBarEvent evt)
	    	{

	    	}

	    	public void cybToolBarEventButtonAdded(cybToolBarEvent evt) 
	    	{

	    	}

	    	public void cybToolBarEventButtonRemoved(cybToolBarEvent evt)
	    	{

	    	}

		});

		PanelMain.setBorder(BorderFactory.createEtchedBorder());

		//Istanziazione tabbedpanel
		
		tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		tab_filtri = new cybPanel();
		// tab_main has a single tab, Filtri, holding all the filter panels.
		tab_main.addTab("Filtri", null, tab_filtri, null);

		getContentPane().add(PanelContainer);

		// Toolbar on top, PanelMain in the middle and StatusBar at the bottom; vertically only
		// PanelMain can grow, while the toolbar and status bar keep their preferred heights.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(ToolBar2, GroupLayout.PREFERRED_SIZE, 479, Short.MAX_VALUE)
				.addComponent(StatusBar, GroupLayout.PREFERRED_SIZE, 479, Short.MAX_VALUE)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGap(1)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(StatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		PanelContainer.setLayout(gl_PanelContainer);

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
					.addGap(50))
		);
		getContentPane().setLayout(groupLayout);
		
		cybFormLabel = new cybFormLabel();
		cybFormLabel.setText("Azienda");
		
		SetPanelMain(PanelMain);
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
		);
		PanelMain.setLayout(gl_PanelMain);
		
		PanelNuovo = new JPanel();
		PanelNuovo.setBorder(BorderFactory.createTitledBorder(null, "Ricerca", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(204, 204, 204)));
		
		cybPanel_1 = new cybPanel();
		cybPanel_1.setBorder(Main.cybTitledBorder("Ragione Sociale"));
		
		cybPanel_2 = new cybPanel();
		cybPanel_2.setBorder(Main.cybTitledBorder("Data"));
		
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(Main.cybTitledBorder("Dati"));
		
		GroupLayout gl_PanelNuovo = new GroupLayout(PanelNuovo);
		gl_PanelNuovo.setHorizontalGroup(
			gl_PanelNuovo.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_PanelNuovo.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelNuovo.createSequentialGroup()
							.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(107, Short.MAX_VALUE))
						.addGroup(gl_PanelNuovo.createSequentialGroup()
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
								.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE))
							.addGap(107))))
		);
		gl_PanelNuovo.setVerticalGroup(
			gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelNuovo.createSequentialGroup()
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, Short.MAX_VALUE))
		);
		
		label_contratto = new JLabel();
		label_contratto.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_contratto.setText("Contratto");	
		label_contratto.setBorder(BorderFactory.createEmptyBorder(0, 2, 00, 0));
		
		combo_contratto = new cybComboBox();
		combo_contratto.setEnabled(true);
		combo_contratto.setBorder(Main.greybord);
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);
		
		label_track = new JLabel();
		label_track.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_track.setText("Stato");	
		label_track.setBorder(BorderFactory.createEmptyBorder(0, 2, 00, 0));
		
		combo_track = new cybComboBox();
		combo_track.setEnabled(true);
		combo_track.setBorder(Main.greybord);
		// Selection changes are handled by combo_trackItemStateChanged, and key presses go to an
		// empty handler.
		combo_track.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				combo_trackItemStateChanged(evt);
			}
		});
		combo_track.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				combo_trackKeyTyped(evt);
			}
		});
		
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(label_contratto)
						.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_contratto, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		cybPanel_3.setLayout(gl_cybPanel_3);
		
		cybRadioButton = new cybRadioButton();
		cybRadioButton.setText("Tutti");
		cybRadioButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cybRadioButtonActionPerformed(evt);
			}
		});
		
		cybRadioButton_1 = new cybRadioButton();
		cybRadioButton_1.setText("Selezione");
		cybRadioButton_1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cybRadioButton_1ActionPerformed(evt);
			}
		});
		
		label_2 = new JLabel();
		label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_2.setText("Da Data");	
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 00, 0));
		
		date_start = new cybDatePicker();
		date_start.setBorder(Main.greybord);
		date_start.setEnabled(true);
		
		label_3 = new JLabel();
		label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_3.setText("A Data");	
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 00, 0));
		
		date_end = new cybDatePicker();
		date_end.setBorder(Main.greybord);
		date_end.setEnabled(true);
		
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
						.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_cybPanel_2.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
								.addComponent(cybRadioButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(cybRadioButton_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addComponent(label_3)
						.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(203, Short.MAX_VALUE))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addContainerGap()
					.addComponent(cybRadioButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybRadioButton_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(label_3)
					.addGap(1)
					.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(30, Short.MAX_VALUE))
		);
		cybPanel_2.setLayout(gl_cybPanel_2);
		
		
		label_4 = new JLabel();
		label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		label_4.setText("Ragione Sociale");	
		label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 00, 0));
		
		text_cliente = new cybTextField();
		text_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_cliente.setBorder(Main.greybord);
		// Typing a name clears the hidden code, so a code from an earlier search never stays
		// paired with a name edited by hand; only the code is sent on launch.
		text_cliente.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_clienteKeyTyped(evt);
			}
		});
		
		// Hidden, and filled by Get from the search result; its key listener clears the name on a
		// typed key, mirroring the name field.
		text_codice = new cybTextField();
		text_codice.setVisible(false);
		text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_codice.setBorder(Main.greybord);
		text_codice.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				text_codiceKeyTyped(evt);
			}
		});
		
		toolbar_cliente = new JToolBar();
		
		
		// Opens the client search with the current code and name as the query.
		but_searchcli = new JButton();
		
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		
			but_searchcli.setFont(new java.awt.Font("Tahoma", 0, 12));
			but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
			but_searchcli.setToolTipText("Cerca cliente");
			but_searchcli.setBorderPainted(false);
			but_searchcli.setDefaultCapable(false);
			but_searchcli.setFocusable(false);
			but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
			but_searchcli.setMaximumSize(new Dimension(22, 20));
			but_searchcli.setMinimumSize(new Dimension(22, 20));
			but_searchcli.setPreferredSize(new Dimension(22, 20));
			but_searchcli.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					but_searchcliActionPerformed(evt);
				}
			});
			toolbar_cliente.add(but_searchcli);
		
		
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_4)
						.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.TRAILING)
						.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		cybPanel_1.setLayout(gl_cybPanel_1);
		PanelNuovo.setLayout(gl_PanelNuovo);
		
		cybPanel = new cybPanel();
		GroupLayout gl_tab_filtri = new GroupLayout(tab_filtri);
		gl_tab_filtri.setHorizontalGroup(
			gl_tab_filtri.createParallelGroup(Alignment.LEADING)
				.addComponent(cybPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
		);
		gl_tab_filtri.setVerticalGroup(
			gl_tab_filtri.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_filtri.createSequentialGroup()
					.addContainerGap()
					.addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelNuovo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelNuovo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE)
		);
		cybPanel.setLayout(gl_cybPanel);
		tab_filtri.setLayout(gl_tab_filtri);


		
		SetToolbar(ToolBar2);
		// Sizes the window from the preferred sizes given in the layouts above.
		pack();

    	}
    	
    	/**
    	 * Removes the window from Main's list, gives focus and resizing back to the main menu,
    	 * then disposes it; unlike PreClose it sends nothing to the server and leaves the server
    	 * listener registered.
    	 */
    	private void formWindowClosing(WindowEvent evt) 
    	{    		
    		Main.lstWindows.removeElement(this);
    		Main.frmMenu.setEnabled(true);
    		Main.frmMenu.setFocusable(true);
    		Main.frmMenu.setResizable(true);
    		this.dispose();
    	}
    	 /**
    	  * Sends stop to the print path, clears play and detaches from server events, so any poll
    	  * reply still in flight is not handled; it also releases the wait cursor and the menu tab
    	  * but leaves the toolbar buttons as they are.
    	  */
    	 public void PreClose()
    	    {
    		 	XMLPrint=Main.ServerCall(percorso, "RPC_azione=stop");
	      		play=false;
	      		srv.removeServerEventListener(this);
	    		Main.stopWaitCursor();
	    		Main.frmMenu.tab_main.setEnabled(true);
    	    }

    	/**
    	 * Posting WINDOW_CLOSING through processWindowEvent makes Exit follow the same path as the
    	 * window's close box.
    	 */
    	private void ToolBarCybToolBarEventExit(cybToolBarEvent evt) 
    	{
    		this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    	}
    	/**
    	 * Back to idle: Print enabled, Stop disabled, play false and status bar hidden; called
    	 * after a refused launch, on Stop and whenever polling reaches 100.
    	 */
    	public void Abilita( )
    	{
  	      ToolBar2.getButton("but_print").setEnabled(true);
  	      ToolBar2.getButton("but_search").setEnabled(false);
  	      play=false;     	      
  	      StatusBar.Nascondi();
    	}
    	/**
    	 * Running state: Print disabled so the toolbar cannot start a second job, Stop enabled,
    	 * and play set so that poll replies keep queuing polls.
    	 */
    	public void Disabilita( )
    	{
  	      ToolBar2.getButton("but_print").setEnabled(false);
  	      ToolBar2.getButton("but_search").setEnabled(true);
  	      play=true;     	      
    	}
    	/**
    	 * Same steps as PreClose, followed by Abilita. Because the listener is removed,
    	 * cybServerEventQueueEnded cannot run afterwards and read XMLPrint, which now holds the
    	 * stop reply instead of the play reply.
    	 */
    	private void ToolBarCybToolBarEventStop(cybToolBarEvent evt) 
    	{
    		XMLPrint=Main.ServerCall(percorso, "RPC_azione=stop");
  	      play=false;
  	      srv.removeServerEventListener(this);
    		Main.stopWaitCursor();
    		Main.frmMenu.tab_main.setEnabled(true);
    		Abilita();
    	}
    	  /**
    	   * Registers for server events again, because Stop and a finished job both remove the
    	   * listener; once only (the constructor and a failed job leave it registered, and each
    	   * extra registration would queue one more poll per reply). It then asks the server to
    	   * start the print.
    	   */
    	  private void ToolBarCybToolBarEventLaunch(cybToolBarEvent evt) 
    	    {
    	    	/* Avvia il Server */
    	    	srv.removeServerEventListener(this);
    	    	srv.addServerEventListener(this);
    	    	Main.startWaitCursor();
    	    	// Heading for the list of missing fields shown if the server refuses the start.
    	    	String  msg="E' necessario inserire: \n"; 
    	    	// Cleared before the new job starts, so only this job's replies can set it.
    	    	finito=false;
	      		// Empty dates mean no date filter, and an empty codcliente or contratto means no
	      		// client or contract filter.
	      		// The values are concatenated as they are, without URL encoding.
	      		param="RPC_azione=play&codcliente="+text_codice.getText()+
	      				"&inizio="+date_start.getDateAsString()+
	      				"&fine="+date_end.getDateAsString()+
	      				"&contratto="+combo_contratto.getSelectedItemID()+
	      				"&track="+combo_track.getSelectedItemID();
	      		// The reply must contain a stato element; any value other than OK after trimming
	      		// is treated as a refusal.
	      		XMLPrint=Main.ServerCall( percorso,""+param);
	      		
		    	if (!XMLPrint.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK"))
		    	{
		    		Main.stopWaitCursor();
		    		Main.frmMenu.tab_main.setEnabled(true);
		    		Abilita();
		    		// errori is a comma-separated list passed to PanelMain.setErrors, and each
		    		// comma-separated entry of testo is put on its own line under the heading; for
		    		// example testo "A,B" gives the heading followed by line A and line B.
		    		PanelMain.setErrors(XMLPrint.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
		    	    String[] testi=XMLPrint.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
		      	    for (String testo:testi)
		      	    	msg+=testo+"\n";
		      	    cybMessage.MSGBASE(this,msg);
		    	   	return;
		    	}
		    	else 
		    		
		    	{
		    		// Start accepted: lock the buttons and the menu tab, show the status bar and
		    		// queue the first check_sessione poll; later polls are queued from
		    		// cybServerEventCallFinished.
		    		Disabilita();
		    		Main.startWaitCursor();
		    		StatusBar.Mostra();
		  	      	Main.frmMenu.tab_main.setEnabled(false);
		  	      	srv.addToQueue("check_sessione", "scripts/sessione", "RPC_NoSesUpdate=1");
					srv.StartQueue();
		    	}
	    }
    	  
    	  /**
    	   * setText(null) empties the name; setText fires no key events, so this does not cascade
    	   * into text_clienteKeyTyped.
    	   */
    	  private void text_codiceKeyTyped(KeyEvent evt) {
    		  
    		  text_cliente.setText(null);    		  
    	  }

    	  private void text_clienteKeyTyped(KeyEvent evt) {
    		  
    		  text_codice.setText(null);    		  
    	  }
    	  
    	 
		/**
		 * Moves the caret of the client name field to the start whenever a status is selected, and
		 * does nothing when the selection is null.
		 */
		private void combo_trackItemStateChanged(ItemEvent evt) {
			if (combo_track.getSelectedItem()!=null)
				text_cliente.setCaretPosition(0);    		  
		 }
    	 
		private void combo_trackKeyTyped(KeyEvent evt) {
		}
    	 
    	 /**
    	  * Code and name are URL-encoded for this lookup; the reply is passed to
    	  * Main.ApriFaseRicerca together with this window, and Main.Cursor is set before the calls
    	  * and reset after them.
    	  */
    	 private void but_searchcliActionPerformed(ActionEvent evt) 
    	 { 		
    			 Main.Cursor(true);
    			 searchcli=Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi&codcliente="+cybStr.urlEncode(text_codice.getText())+"&ragsoc="+cybStr.urlEncode(text_cliente.getText()));    			 
    			 Main.ApriFaseRicerca("search_form",searchcli,this, "", "");   
    			 Main.Cursor(false);
    			 

    	 }
    	    
    	    /**
    	     * Copies column 0 of the chosen row into the hidden code and column 1 into the name. A
    	     * row index outside 0 to rowCount-1, such as -1, leaves both fields unchanged. Because
    	     * setText fires no key events, neither field is cleared by the other's listener.
    	     */
    	    public void Get(  cybTable modelSearch,int rowselect)
    		 {  
    		 if (rowselect>=0&&rowselect<modelSearch.getRowCount())
    		 {
    	     System.out.println("Ciaooo");
    		 text_codice.setText(modelSearch.getValueAt(rowselect, 0).toString());
    		 text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
    		 }    		
    		 
    		 }


		/**
		 * Tutti: the radio buttons are not in any ButtonGroup, so exclusivity is set by hand; both
		 * pickers are disabled, emptied, and have their error marks cleared.
		 */
		private void cybRadioButtonActionPerformed(ActionEvent evt) {
			cybRadioButton.setSelected(true);
			cybRadioButton_1.setSelected(false);
			this.date_end.setEnabled(false);
			this.date_start.setEnabled(false);
			this.date_end.setDateFromString("");
			this.date_start.setDateFromString("");
			this.date_end.setErrors(false);
			this.date_start.setErrors(false);		
    	    
    	 }

		/**
		 * Selezione: sets exclusivity by hand, enables both pickers and calls setWhite on each,
		 * without touching their current dates.
		 */
		private void cybRadioButton_1ActionPerformed(ActionEvent evt) {
			cybRadioButton.setSelected(false);
			cybRadioButton_1.setSelected(true);
			this.date_end.setEnabled(true);
			this.date_start.setEnabled(true);
			this.date_start.setWhite();
			this.date_end.setWhite();
	
    	    
   	    		  
		}
		
		private final ButtonGroup buttonGroup_2 = new ButtonGroup();
		private final ButtonGroup buttonGroup = new ButtonGroup();
		private final ButtonGroup buttonGroup_1 = new ButtonGroup();
		public cybPanel cybPanel;
		private JButton but_searchcli;
		private cybComboBox combo_contratto;
		private cybComboBox combo_track;
		private cybDatePicker date_end;
		private cybDatePicker date_start;
		private JPanel PanelNuovo;
		private JLabel label_2;
		private JLabel label_3;
		private JLabel label_4;
		private JLabel label_contratto;
		private JLabel label_track;
		private JToolBar main_ToolBar;
		public cybTextField text_cliente;
		public cybTextField text_codice;
		private JToolBar toolbar_cliente;
		public cybPanel cybPanel_1;
		public cybRadioButton cybRadioButton;
		public cybRadioButton cybRadioButton_1;
		public cybPanel cybPanel_2;
		public cybPanel cybPanel_3;


		public void cybServerEventCallStarted(cybServerEvent arg0) {

		}

		/**
		 * Handles only replies of items named check_sessione. Phase and progress go to the status
		 * bar, and a non-numeric progress counts as 0. For example, progress "40" shows 40 and,
		 * while play is true, queues exactly one new poll. At 100 or more, an empty message marks
		 * the job finished for cybServerEventQueueEnded; a non-empty message is shown to the user,
		 * finito stays false and no file is fetched. In both cases Abilita returns the window to
		 * idle.
		 */
		public void cybServerEventCallFinished(cybServerEvent evt) {
			if (evt.getSource() instanceof cybServerItem) 
			{
			cybServerItem tmp = (cybServerItem) evt.getSource();
			if (tmp.getName().equals("check_sessione")) 
			{
				XmlCombo=tmp.Result;			
				// phase, progress and message are each read with item(0), so the reply is expected
				// to carry all three elements.
				String phase = XmlCombo.getElementsByTagName("phase").item(0).getTextContent().trim();
				String progress = XmlCombo.getElementsByTagName("progress").item(0).getTextContent().trim();				
				finito=false;
				int prog=0;
				try {
    				prog = Integer.parseInt(progress);
				} 
				catch (Exception e) 
				{
    				prog = 0;
				}
				StatusBar.setText(phase, prog);   		
				if (prog >= 100) 
				{
					String ritorno="";
						if (((ritorno=XmlCombo.getElementsByTagName("message").item(0).getTextContent().trim()).equals("")))
							finito=true;
						else
						{
							ritorno=XmlCombo.getElementsByTagName("message").item(0).getTextContent().trim();
							Main.stopWaitCursor();
							Main.frmMenu.tab_main.setEnabled(true);
							cybMessage.MSGBASE(this,ritorno);
						}
					Abilita();	
				} 
				else 
				{
					// Any exception thrown while re-queuing is caught and ignored.
					try 
					{
						if (play)
						{ 
							// Flushing before adding keeps a single pending poll, so each reply
							// triggers at most one more request; a reply that arrives after play
							// was cleared only hides the status bar and ends the chain.
							srv.flushQueue();
							srv.addToQueue("check_sessione", "scripts/sessione", "RPC_NoSesUpdate=1");
							srv.StartQueue();
						}
						else
							StatusBar.Nascondi();
			    	} 
					catch (Exception e) {
				}
			}
		}
		}
	}	
		/**
		 * Acts only after a finished job. It detaches the listener (the next launch re-adds it)
		 * and clears finito so the download runs once. It then passes a local path from
		 * Main.NomePDF and the server path to Main.ServerFile and opens the local file.
		 */
		public void cybServerEventQueueEnded(cybServerEvent evt) {
			if (finito)
			{
		    srv.removeServerEventListener(this);
	    	finito=false;
	    	StatusBar.Nascondi();
	    	String full_local_path = Main.NomePDF("Stampa_Tracking");
			// The server path is temp/ followed by the trimmed nome element of the play reply; for
			// example nome "report.pdf" gives temp/report.pdf.
			String full_server_path ="temp/"+XMLPrint.getElementsByTagName("nome").item(0).getTextContent().trim();
			Main.ServerFile(full_local_path ,full_server_path);
			Main.OpenFile(full_local_path);
		    /* Stoppo il cursore */
			Main.stopWaitCursor();
			Main.frmMenu.tab_main.setEnabled(true);
			}
		}

		public void cybServerEventQueueElementAdded(cybServerEvent arg0) {

		}

		public void cybServerEventQueueElementRemoved(cybServerEvent arg0) {

		}
	}
