/*
 * Shows one currency record at a time, a code and a description, loaded as an XML document from
 * the server endpoint tabelle/valuta, and lets the user step through records or search for one.
 * The constructor builds the window, puts it in viewing state and loads a first record. The
 * navigation buttons, on the hidden private toolbar or on the shared cybToolBar, all end in
 * GetValuta, which sends the current id plus a step value and refills the fields and navigation
 * buttons from the reply. A search sends the two field values to the server and hands the reply to
 * Main.ApriFaseRicerca, and Get takes a chosen result row. The field statusInfo holds the current
 * state (0 viewing, 1 editing, 2 searching) and decides what undo and window closing do.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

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

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TabValuta extends cybFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * State flag read by Annulla and formWindowClosing: it is 0 after ButtonStateVis, 1 after
	 * ButtonStateEdit, and 2 once but_searchActionPerformed starts a search.
	 */
	private int statusInfo = 0;
    private final int RADIUS = 6;  // Raggio di curvatura bordo RoundedBorder
    
    /**
     * Id of the record on screen, sent with every load request. It starts as "0" and is
     * overwritten by the id element of each reply in GetValuta, and by Get and
     * lst_resultMouseClicked, so navigation steps from the last record the server returned.
     */
    private String idstart ="0";
    
    private JLabel AziendaLabel;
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
    
    private JLabel jLabel1;
    private JLabel jLabel2;
    JLabel label_wait;
    private JToolBar main_ToolBar;		
    
    private JPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    private cybTextField text_descrizione;
    
    /**
     * Shared toolbar placed above the main panel; its events go to the same handlers as the
     * private buttons, and its state is driven through buttonManager and the NavButton methods.
     */
    public cybPanel PanelContainer;
    public cybToolBar ToolBar;


	/**
	 * Creates new form TabValuta
	 */
	public TabValuta() {
		// initComponents must run first, because every later call in the constructor uses the
		// fields and the ToolBar it creates.
		initComponents();
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage()); 
		disattivaCampi();
		pulisciCampi();
		// On the shared toolbar, print, new and edit are marked neither enabled nor active in
		// navigation, so browsing records leaves them unavailable there.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ButtonStateVis();
		// idstart is still "0" here; delta 999 is the same step the end button sends, and the
		// reply then sets idstart to the record actually loaded.
		GetValuta(idstart, 999);  // Valuta di default
	}
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// With DO_NOTHING_ON_CLOSE the frame closes only when formWindowClosing, reached through
		// the listener below, calls dispose.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Valute");
		setName("anag_valuta"); // NOI18N
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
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
		but_exit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_exitActionPerformed();
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout
				.createSequentialGroup().addComponent(PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE, 1458,
				Short.MAX_VALUE).addGap(657)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout
			.createSequentialGroup().addComponent(PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE, 694,
			Short.MAX_VALUE).addContainerGap()));
		getContentPane().setLayout(layout);

		// PanelContainer takes the frame name anag_valuta set a few lines above.
		PanelContainer.setName(getName()); // NOI18N

		cybPanel PanelMain = new cybPanel();
		PanelMain.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, null, null));

		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();

		// Dimensioni uniche icone
		int wicone = 16, hicone = 16;
		// The company label and the wait icon share one 16 by 16 size for minimum, preferred and
		// maximum; the status layout below gives the company label a preferred width of 199 pixels
		// instead.
		AziendaLabel.setMaximumSize(new Dimension(wicone, hicone));
		AziendaLabel.setMinimumSize(new Dimension(wicone, hicone));
		AziendaLabel.setPreferredSize(new Dimension(wicone, hicone));
		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(wicone, hicone));
		label_wait.setMinimumSize(new Dimension(wicone, hicone));
		label_wait.setPreferredSize(new Dimension(wicone, hicone));
		label_wait.setVisible(false);

		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		statusPanel.setLayout(gl_statusPanel);
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 385, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_statusPanel.setVerticalGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
			.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
				.addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
					.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(3, Short.MAX_VALUE))
		);

		// Every command event of the shared toolbar is forwarded to the matching private handler,
		// so both toolbars trigger the same code; the button added, pressed and removed events are
		// ignored.
		ToolBar = new cybToolBar();
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

			@Override
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}

			@Override
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}

			@Override
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				but_saveActionPerformed();
			}

			@Override
			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				but_printActionPerformed();
			}

			@Override
			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				but_searchActionPerformed();
			}

			@Override
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				but_launchActionPerformed();
			}

			@Override
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				but_beginActionPerformed();
			}

			@Override
			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				but_prevActionPerformed();
			}

			@Override
			public void cybToolBarEventNext(cybToolBarEvent evt) {
				but_nextActionPerformed();
			}

			@Override
			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				but_endActionPerformed();
			}

			@Override
			public void cybToolBarEventUndo(cybToolBarEvent evt) {
				but_undoActionPerformed();
			}

			@Override
			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				but_deleteActionPerformed();
			}

			@Override
			public void cybToolBarEventExit(cybToolBarEvent evt) {
				but_exitActionPerformed();
			}
		});

		// PanelContainer stacks, top to bottom, the shared toolbar at its preferred height, the
		// main panel that takes the spare height, and a status panel 19 pixels high.
		javax.swing.GroupLayout gl_PanelContainer = new javax.swing.GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(gl_PanelContainer.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(gl_PanelContainer.createSequentialGroup().addComponent(statusPanel,
		javax.swing.GroupLayout.DEFAULT_SIZE, 1448, Short.MAX_VALUE).addContainerGap())
		.addComponent(PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, 1458, Short.MAX_VALUE).addComponent(ToolBar,
		javax.swing.GroupLayout.DEFAULT_SIZE, 1458, Short.MAX_VALUE));
		gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(gl_PanelContainer.createSequentialGroup().addComponent(ToolBar,
		javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
		javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
		javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(PanelMain,
		javax.swing.GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE).addPreferredGap(
		javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(statusPanel,
		javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)));

		// Tabbed pane with a single tab; Annulla in search state and lst_resultMouseClicked remove
		// all tabs and add panel_generale back.
		panel_main = new JTabbedPane();
		panel_main.setFocusable(false);
		panel_main.setFont(new Font("DejaVu Serif", 0, 12));

		panel_generale = new JPanel();
		panel_main.addTab("Valuta", panel_generale);

		cybPanel Pa = new cybPanel();
		Pa.setBorder(Main.cybTitledBorder("Valuta"));

		javax.swing.GroupLayout gl_panel_generale = new javax.swing.GroupLayout(panel_generale);
		gl_panel_generale.setHorizontalGroup(gl_panel_generale.createParallelGroup(
		javax.swing.GroupLayout.Alignment.LEADING).addGroup(gl_panel_generale.createSequentialGroup().addContainerGap()
		.addComponent(Pa, javax.swing.GroupLayout.DEFAULT_SIZE, 1419, Short.MAX_VALUE).addContainerGap()));
		gl_panel_generale.setVerticalGroup(gl_panel_generale.createParallelGroup(
		javax.swing.GroupLayout.Alignment.LEADING).addGroup(gl_panel_generale.createSequentialGroup().addContainerGap()
		.addComponent(Pa, javax.swing.GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE).addContainerGap()));

		jLabel1 = new JLabel();
		jLabel1.setFont(new Font("DejaVu Serif", 0, 12));
		jLabel1.setText("Codice");
		jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_codice = new cybTextField();
		text_codice.setFont(new Font("DejaVu Serif", 0, 12));
		text_codice.setBorder(new RoundedBorder(RADIUS)); // RoundedBorder

		jLabel2 = new JLabel();
		jLabel2.setFont(new Font("DejaVu Serif", 0, 12));
		jLabel2.setText("Descrizione");
		jLabel2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_descrizione = new cybTextField();
		text_descrizione.setFont(new Font("DejaVu Serif", 0, 12));
		text_descrizione.setBorder(new RoundedBorder(RADIUS)); // RoundedBorder

		main_ToolBar = new JToolBar();
		// The private toolbar and its buttons are still built and kept in step by the ButtonState
		// methods, but the toolbar is hidden, so the visible controls are those of ToolBar.
		main_ToolBar.setVisible(false); // Nascondo Toolbar privata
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
		but_undo = new JButton();

		main_ToolBar.setBorder(null);
		main_ToolBar.setRollover(true);

		but_new.setFont(new Font("Tahoma", 0, 12));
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

		but_edit.setFont(new Font("Tahoma", 0, 12));
		but_edit.setIcon(Main.RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_edit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_editActionPerformed();
			}
		});
		main_ToolBar.add(but_edit);

		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		// Save, launch and undo start disabled; only ButtonStateSearch and ButtonStateEdit enable
		// launch or undo again.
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

		but_search.setFont(new Font("Tahoma", 0, 12));
		but_search.setIcon(Main.RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_search.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_searchActionPerformed();
			}
		});
		main_ToolBar.add(but_search);

		but_launch.setFont(new Font("Tahoma", 0, 12));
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

		but_begin.setFont(new Font("Tahoma", 0, 12));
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

		but_prev.setFont(new Font("Tahoma", 0, 12));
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

		but_next.setFont(new Font("Tahoma", 0, 12));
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

		but_end.setFont(new Font("Tahoma", 0, 12));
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

		but_undo.setFont(new Font("Tahoma", 0, 12));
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

		// SetToolbar is called here for the private toolbar and again at the end of initComponents
		// for the shared one, once all layouts are in place.
		SetToolbar(main_ToolBar);

		javax.swing.GroupLayout gl_Pa = new javax.swing.GroupLayout(Pa);
		gl_Pa.setHorizontalGroup(gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
		gl_Pa.createSequentialGroup().addGroup(gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(gl_Pa.createSequentialGroup().addContainerGap().addGroup(
		gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(
		text_codice, javax.swing.GroupLayout.PREFERRED_SIZE, 42,
		javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(25).addGroup(
		gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel2).addComponent(
		text_descrizione, javax.swing.GroupLayout.PREFERRED_SIZE, 273,
		javax.swing.GroupLayout.PREFERRED_SIZE))).addComponent(main_ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE,
		25, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(1057,
		Short.MAX_VALUE)));
		gl_Pa.setVerticalGroup(gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
		gl_Pa.createSequentialGroup().addContainerGap().addGroup(
		gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel1,
		javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel2,
		javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(1).addGroup(
		gl_Pa.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(text_codice,
		javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
		javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(text_descrizione, javax.swing.GroupLayout.PREFERRED_SIZE,
		javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(365).addComponent(
		main_ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addContainerGap(108, Short.MAX_VALUE)));
		Pa.setLayout(gl_Pa);

		panel_generale.setLayout(gl_panel_generale);

		javax.swing.GroupLayout gl_PanelMain = new javax.swing.GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(gl_PanelMain.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(gl_PanelMain.createSequentialGroup().addComponent(panel_main, javax.swing.GroupLayout.DEFAULT_SIZE,
		1448, Short.MAX_VALUE).addContainerGap()));
		gl_PanelMain.setVerticalGroup(gl_PanelMain.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addComponent(panel_main, javax.swing.GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE));
		PanelMain.setLayout(gl_PanelMain);

		PanelContainer.setLayout(gl_PanelContainer);
		
		SetToolbar(ToolBar);
		// Sizes the non-resizable frame from the preferred sizes given in the layouts above.
		pack(); // Dimensiona automaticamente il form rispetto al contenuto
	}

	private void but_newActionPerformed() {                                            
		
	}
	
    private void but_editActionPerformed() {                                             
		
    }                                            

    private void but_saveActionPerformed() {                                           
		
    }                                          

    private void but_printActionPerformed() {                                           
		
    }                                          

    /**
     * Switches to search state: the fields become editable and empty so the user can type
     * criteria, the toolbars show the search buttons, and statusInfo becomes 2 so undo and closing
     * treat the window as searching.
     */
    private void but_searchActionPerformed() {                                             
	//Sistemo le toolbar
	attivaCampi(); // Rendo attivi i campi di ricerca
	pulisciCampi(); // Pulisco i campi di testo
	ButtonStateSearch(); // Inizializzo la toolbar
	// Set after ButtonStateSearch because that method leaves statusInfo unchanged.
	statusInfo = 2; // Ricerca in corso
	// Stabilisco un focus sul primo campo
	Main.RequestFocus(text_codice);
    }                
    
    /**
     * Takes a search result table and the chosen row. Rows outside 0 to rowCount minus one are
     * ignored, so with 3 rows a rowselect of 3 or -1 leaves the window as it is; otherwise column
     * 0 becomes the new id, the window returns to viewing state and that record is loaded.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
    	if ((rowselect>=0) && (rowselect<modelSearch.getRowCount())) {
			idstart = modelSearch.getValueAt(rowselect, 0).toString();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			ToolBar.buttonManager(0);
			// Delta 0 is the value every reload of a known id uses in this class (Get, Annulla,
			// lst_resultMouseClicked), as opposed to the -999, -1, 1 and 999 of the navigation
			// buttons.
			GetValuta(idstart, 0);
		}
    }

    private void but_launchActionPerformed() {                                             
		// Builds the query RPC_azione=search&codice=...&descrizione=..., with each field value
		// passed through cybStr.urlEncode before it is appended.
		Document XMLSearch = Main.ServerCall("tabelle/valuta", "RPC_azione=search&codice=".concat(
											cybStr.urlEncode(text_codice.getText())).concat("&descrizione=").concat(
											cybStr.urlEncode(text_descrizione.getText())));
    	// The reply is not read here: it goes unparsed, together with this frame, to
    	// Main.ApriFaseRicerca under the form name search_form.
    	Main.ApriFaseRicerca("search_form",XMLSearch,this,"", ""); 
    	
    }

    /**
     * Handles a click on a result JTable: the selected row is read through the table model at
     * column 0 as the new id, the tab pane is rebuilt with panel_generale under the title
     * Generale, the window returns to viewing state and the record is loaded with delta 0.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {                                        
		JTable lst_result = (JTable) evt.getSource();
		if( (lst_result.getSelectedRow()>=0) && (lst_result.getSelectedRow()<lst_result.getRowCount())){
			idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
			panel_main.removeAll();
			panel_main.addTab("Generale", null, panel_generale, null);
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			GetValuta(idstart, 0);
			// After removeAll and addTab the tab pane must be laid out and painted again, which
			// revalidate and repaint request.
			panel_main.revalidate();
			panel_main.repaint();
		}
    }
    
    /**
     * Begin, prev, next and end differ only in the delta sent with idstart: -999, -1, 1 and 999.
     * Since GetValuta updates idstart from each reply, repeated next presses walk on from whatever
     * record the last reply held.
     */
    private void but_beginActionPerformed() {                                            
		GetValuta(idstart, -999);
    }                                           

    private void but_prevActionPerformed() {                                           
		GetValuta(idstart, -1); 
    }                                          

    private void but_nextActionPerformed() {                                           
		GetValuta(idstart, 1);  
    }                                          

    private void but_endActionPerformed() {                                          
		GetValuta(idstart, 999);
    }                                         

    private void but_deleteActionPerformed() {                                             
    }                                            

    private void but_undoActionPerformed() {                                           
		Annulla(); // Esegue annulla in base al valore statusInfo
    }                                          

    /**
     * Undo depends on statusInfo: in viewing state nothing happens; in editing state
     * cybMessage.CFRUNDO asks first and only a YES answer restores the view; in search state the
     * tab pane is rebuilt and the record reloaded without asking; any other value restores and
     * reloads without asking. The return value is the dialog answer in editing state and 0
     * otherwise.
     */
    @Override
    public int Annulla() {
		int res = 0;

		switch (statusInfo) {
		case 0:
			break;
		case 1:
			res = cybMessage.CFRUNDO(this); // Domando se annullare
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				// Reloading idstart with delta 0 replaces whatever was typed with the record as
				// the server returns it.
				GetValuta(idstart, 0);
				panel_generale.requestFocusInWindow(); // Focus sempre stabilito
														// su
														// panel_generale
				statusInfo = 0;
			}
			break;
		// Reached when undo is pressed during a search: the typed criteria are cleared and the
		// record shown before the search, still held in idstart because starting a search does not
		// change it, is loaded again.
		case 2:
			panel_main.removeAll();
			panel_main.addTab("Valuta", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();
			pulisciCampi();
			disattivaCampi();
			// ButtonStateVis also sets statusInfo back to 0, so this branch leaves search state
			// without its own assignment.
			ButtonStateVis();
			GetValuta(idstart, 0);
			break;
		default:
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			GetValuta(idstart, 0);
			panel_generale.requestFocusInWindow(); // Focus sempre stabilito su
													// panel_generale
			statusInfo = 0;
		}
		return res;
    }

    /**
     * Sends a WINDOW_CLOSING event through processWindowEvent, so the exit button goes through the
     * same listener and formWindowClosing checks as the title-bar close.
     */
    private void but_exitActionPerformed() {                                            
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }                                           

    /**
     * Decides whether the frame may close: in editing state cybMessage.CFRUNDO asks first and the
     * frame is disposed only on YES, otherwise it stays open; in any other state the fields are
     * cleared and the frame disposed.
     */
    private void formWindowClosing(WindowEvent evt) {                                   
		if (statusInfo == 2) // In fase di ricerca
		{
			dispose();
		}
		if (statusInfo == 1) { // E' in fase di modifiche
			int res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				pulisciCampi();
				dispose();
			}
		} else {
			pulisciCampi();
			dispose();
		}
    }                                  

    /**
     * The editable flag of the two fields is what separates browsing from typing criteria:
     * attivaCampi runs when a search starts and disattivaCampi whenever the view is restored.
     */
    private void attivaCampi() {
		text_codice.setEditable(true);
		text_descrizione.setEditable(true);
    }

    private void disattivaCampi() {
		text_codice.setEditable(false);
		text_descrizione.setEditable(false);
    }

    /**
     * Get, Annulla and lst_resultMouseClicked call this before loading, so a reply missing an id
     * or descrizione element leaves an empty field rather than the previous record's text.
     */
    private void pulisciCampi() {
		text_codice.setText(null);
		text_descrizione.setText(null);
    }

    /**
     * Viewing state: statusInfo becomes 0, search is the only private action button left enabled,
     * and the shared toolbar goes to mode 0. The navigation buttons are not touched here; the
     * GetValuta call that follows sets them from the reply.
     */
    private void ButtonStateVis() {
		statusInfo = 0;
		but_new.setEnabled(false); 
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(false);
		but_exit.setToolTipText("Esci"); // ToolTip bottone esci
		ToolBar.buttonManager(0);
    }

    /**
     * Editing state: statusInfo becomes 1, undo is the only private action button enabled, the
     * exit tooltip becomes Annulla ed Esci, and the shared toolbar goes to mode 1.
     */
    private void ButtonStateEdit() {
		statusInfo = 1;
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setToolTipText("Annulla ed Esci"); // ToolTip bottone esci
		ToolBar.buttonManager(1);
    }

    /**
     * Search state: only launch and undo stay enabled and all four navigation buttons are off, so
     * the user cannot step to another record while typing criteria; the shared toolbar goes to
     * mode 2, and the caller sets statusInfo.
     */
    private void ButtonStateSearch() {
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(true);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_exit.setToolTipText("Esci"); // ToolTip bottone esci
		ToolBar.buttonManager(2);
    }

    /**
     * Turns all four navigation buttons on in both toolbars. GetValuta calls this first and only
     * afterwards NavButtonFirst and NavButtonLast, so the ends that do not apply end up switched
     * off; reversing that order would leave them on.
     */
    private void ButtonNavON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
		ToolBar.NavButtonEnabled();
    }
    
    /**
     * Switches off begin and prev in both toolbars, for a reply whose prev element is empty.
     */
    private void NavButtonFirst() {
    	but_begin.setEnabled(false);
    	but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
    }

    /**
     * Switches off next and end in both toolbars, for a reply whose next element is empty.
     */
    private void NavButtonLast() {
    	but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
    }

    /**
     * Loads one record. For id 5 and delta -1 the query is RPC_azione=load&id=5&delta=-1, with id
     * appended as given. In the first valuta element of the reply, an id child sets both idstart
     * and the code field and a descrizione child sets the description; other children are ignored.
     * The reply must contain a valuta, a prev and a next element, because item(0) of each is used
     * without a check.
     */
    private void GetValuta(String id, int delta) {
		Document XMLVal;
		NodeList XMLList;
		NodeList XMLNav;
    	XMLVal = Main.ServerCall("tabelle/valuta", "RPC_azione=load&id=".concat(id).
    							 concat("&delta=").concat(String.valueOf(delta)));
    	XMLList = XMLVal.getElementsByTagName("valuta");
    	// Alla posizione item(0) ho "valuta"
		for (int i = 0; i < XMLList.item(0).getChildNodes().getLength(); i++) {
			if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("id")) {
				idstart = XMLList.item(0).getChildNodes().item(i).getTextContent();
				text_codice.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
			}
			if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("descrizione")) 
				text_descrizione.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
		}
		/* Implemento la Navbar */
		ButtonNavON();
		// Controllo se il nodo "prev" risulta valorizzato
		XMLNav = XMLVal.getElementsByTagName("prev");
		// Empty text in prev turns off begin and prev; if next is empty too, as with a single
		// record, all four navigation buttons end up off.
		if (XMLNav.item(0).getTextContent().isEmpty()) NavButtonFirst();
		// Controllo se il nodo "next" risulta valorizzato
		XMLNav = XMLVal.getElementsByTagName("next");
		if (XMLNav.item(0).getTextContent().isEmpty()) NavButtonLast();
    }
         
	/**
	 * Standalone entry point that builds and shows the frame on the event dispatch thread through
	 * EventQueue.invokeLater, as Swing requires for creating components.
	 */
	public static void main(String[] args) {
	      /* Create and display the form */
	      java.awt.EventQueue.invokeLater(new Runnable() {
	          public void run() {
	              new TabValuta().setVisible(true);
	          }
	      });
	  }
}
