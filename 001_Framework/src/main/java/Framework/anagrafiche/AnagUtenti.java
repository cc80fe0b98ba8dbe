/*
 * Swing form for browsing and maintaining user records on a server, reached through
 * Main.ServerCall with URL-encoded query strings and answered with XML documents that are read tag
 * by tag into the form's fields. The id of the shown record is kept in idstart. Navigation, undo,
 * save and delete pass it to GetUtente together with a delta, so the server can answer with a
 * record relative to it. Three mode fields steer the flow: search says what a returned result row
 * stands for, statusInfo tells Annulla how to back out, and fromnew tells the save request whether
 * it is a new record or an edit. Button enablement follows view, edit and search states, and after
 * every load the navigation buttons are narrowed from the reply's next and prev tags.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
 * Frame whose commands arrive from two places: the visible cybToolBar and a hidden JToolBar of
 * plain JButtons. Both are wired to the same but_*ActionPerformed handlers, so a change to a
 * handler affects both sources. Get and Annulla override inherited hooks, and the frame passes
 * itself to Main.ApriFaseRicerca so a search form can report its selection back through Get.
 */
public class AnagUtenti extends cybFrame {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set to true in the constructor when the logged-in user's company type is the string cli.
	 */
	private boolean				iscli = false;
	/**
	 * Id of the record last loaded or picked from a search; starts empty. It is the anchor
	 * GetUtente receives from navigation, undo, save and delete, so it must be kept in step with
	 * what the form shows.
	 */
	private String 				idstart = "";
	public int 					toolBarMode = 0;
	/**
	 * Corner radius for the RoundedBorder put on the text fields and the combo, and for the error
	 * border set when a save reports USED.
	 */
	private final int 			RADIUS = 6;
	/**
	 * Set to 1 by but_newActionPerformed and to 0 by but_editActionPerformed, then sent unchanged
	 * as the fromnew parameter of the save request. A save after new therefore carries 1 together
	 * with a blank idutente.
	 */
	private int 				fromnew = 0;
	/**
	 * Tells Annulla how to undo. Value 0 does nothing, 1 (new or edit, and the starting value)
	 * asks for confirmation, and 2 (search mode) rebuilds the tab pane first. Any other value
	 * takes the default branch, which reloads without asking.
	 */
	private int					statusInfo = 1;
	/**
	 * Meaning of the next row passed to Get. The value 1 comes from the user search and 2 from the
	 * company lookup button. Get resets it to 0 after handling the row, so a stray later call does
	 * nothing.
	 */
	public int					search = 0;
	private JLabel 				AziendaLabel;
	private JButton 			but_searchcli;
	private JCheckBox 			check_limite;
	private cybComboBox 		combo_tipoutente;
	private cybDatePicker 		date_scadenza;
	private JLabel 				label_1;
	private JLabel 				label_10;
	private JLabel 				label_11;
	private JLabel 				label_12;
	private JLabel 				label_13;
	private JLabel 				label_2;
	private JLabel 				label_3;
	private JLabel 				label_4;
	private JLabel 				lblEmail;
	private JLabel 				label_6;
	private JLabel 				label_7;
	private JLabel 				label_8;
	private JLabel 				label_9;
	/**
	 * Wait icon in the status bar. It is hidden at start, shown while a save request runs, and
	 * hidden again on every save outcome and on a failed load.
	 */
	JLabel 						label_wait;
	private cybPanel 			panel_accessi;
	private cybPanel 			panel_azienda;
	private JTabbedPane 		panel;
	private cybPanel 			panel_profilo;
	private cybPanel 			panel_utenti;
	private JPanel 				statusPanel;
	private cybTextField 		text_account;
	/**
	 * Hidden holder for the company code of the shown user. It is filled from the idazienda tag or
	 * from column 4 of a company search row, and it is sent as idazienda on save and as idcliente
	 * on delete and password reset.
	 */
	private cybTextField 		text_codazienda;
	private cybTextField 		text_descrizione;
	private cybTextField 		text_fax;
	/**
	 * Hidden holder for the user's key. GetUtente copies it into idstart, and the save, delete and
	 * password-reset requests send it as idutente; PulisciCampi blanks it, so a save after new
	 * sends an empty id.
	 */
	private cybTextField 		text_idutente;
	private cybTextField 		text_mail;
	private cybTextField 		text_penultimologin;
	private cybTextField 		text_ragsoc;
	private cybTextField 		text_referente;
	private cybTextField 		text_telefono;
	private cybTextField 		text_tipo;
	private cybTextField 		text_ultimaazione;
	private cybTextField 		text_ultimologin;
	private cybTextField 		text_ultimologout;
	private JToolBar 			toolbar_cliente;
	/**
	 * Alternate toolbar that is created disabled and invisible. Its buttons still call the same
	 * handlers, and their enabled states are kept by ButtonManager, NavButtonFirst, NavButtonLast,
	 * NavButtonON and ButtonNoItems.
	 */
	public JToolBar 			main_toolBar;
	public JButton 				but_new;
	public JButton 				but_edit;
	public JButton 				but_save;
	public JButton 				but_print;
	public JButton 				but_search; 
	public JButton 				but_launch;
	public JButton 				but_key;
	public JButton	 			but_begin;
	public JButton 				but_prev;
	public JButton 				but_next;
	public JButton 				but_end;
	public JButton 				but_delete;
	public JButton 				but_undo;
	public JButton 				but_exit;
	public cybPanel 			PanelContainer;
	public cybToolBar 			ToolBar;
	public cybPanel 			PanelMain;
	/**
	 * Extra password-reset button inserted into the visible cybToolBar, mirroring but_key on the
	 * hidden toolbar.
	 */
	public cybToolBarButton 	but_keynew;
	
	/**
	 * Creates new form AnagUtenti
	 */
    public AnagUtenti() {
		// Has to run first: every component field is null until initComponents creates it, and the
		// lines below dereference combo_tipoutente and ToolBar.
		initComponents();
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		
		// Compares the session user's company type with the literal cli.
		if (Main.sysUtente.getTipoAzienda().equals("cli"))
			iscli = true;
		
		// Items are added as id and description pairs. GetUtente later selects by id from the
		// reply's tipoutente tag, so the server values are looked up against amm and op.
		combo_tipoutente.addItem("amm", "Amministratore");
		combo_tipoutente.addItem("op", "Operatore");
		// Keeps the toolbar's print button disabled and inactive while records are being browsed.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		
		// Puts the toolbar in view mode and loads a first record with id 0 and delta 999, the same
		// delta the end button uses. A successful load never changes editability, so
		// DisattivaCampi afterwards leaves the fields read-only and the two key fields hidden.
		ButtonStateVis();
		GetUtente("0", 999);
		DisattivaCampi();
	}

	/**
	 * Builds the whole window: status bar, cybToolBar with its listener, the extra key button, the
	 * tabbed pane holding the profile, company and access panels, the hidden JToolBar and the
	 * GroupLayouts that place them. It ends with pack, so the preferred sizes given in the layouts
	 * set the first window size.
	 */
	private void initComponents() {

		setTitle("Gestione Utenti");
		setName("anag_utenti");
		// Routes the close box through formWindowClosing, so closing while a save is pending asks
		// for confirmation before the frame is disposed.
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		PanelContainer = new cybPanel();
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();
        
        // Status label sized 16 by 16 through its min, max and preferred sizes. The status bar
        // layout then gives it 850 pixels wide and 20 high.
        AziendaLabel.setFont(new Font("DejaVu Serif", 0, 11)); // NOI18N
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));
        
        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        label_wait.setVisible(false);
        
        // Status bar row: the company label on the left, a flexible gap, then the wait icon at its
        // preferred size on the right. The trailing container gap keeps the icon off the edge.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        gl_statusPanel.setHorizontalGroup(gl_statusPanel.createParallelGroup(Alignment.TRAILING)
        		.addGroup(gl_statusPanel.createSequentialGroup()
        				.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 850, GroupLayout.PREFERRED_SIZE)
        				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        				.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addContainerGap())
        		);
        gl_statusPanel.setVerticalGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_statusPanel.createSequentialGroup()
        				.addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
        						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        						.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        		);
        statusPanel.setLayout(gl_statusPanel);
        
        ToolBar = new cybToolBar();
        // Maps each named toolbar event to the handler the hidden JButtons also call, so both
        // toolbars run identical code. The three bookkeeping events (button pressed, added,
        // removed) do nothing in this listener.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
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
        
        // Password-reset button built for the cybToolBar. It gets the name but_key, matching the
        // naming used by ToolBar.getButton lookups such as but_print, and it stays active while
        // navigating.
        but_keynew = new cybToolBarButton();
        but_keynew.setIcon(Main.RetrieveIcon("key_24"));
        but_keynew.setToolTipText("Reimposta Password");
        but_keynew.setActiveInNavigating(true);
        but_keynew.setFocusable(false);
        but_keynew.setHorizontalTextPosition(SwingConstants.CENTER);
        but_keynew.setName("but_key");
        but_keynew.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Inside this anonymous ActionListener the call resolves to the frame's own
        // cybToolBarEventButtonPressed, because ActionListener declares no such method. That
        // method runs the password-reset dialog and never reads the null event.
        but_keynew.addActionListener(new ActionListener(){
        	public void actionPerformed(ActionEvent arg0) {
        		cybToolBarEventButtonPressed(null);
        	}
        });
        
        // Inserts the button at position 6 of the cybToolBar rather than appending it at the end.
        ToolBar.addButton(but_keynew, 6);
        
        
        // Main area with a lowered etched border. It hosts the tabbed pane and is later handed to
        // SetPanelMain; the save error list is sent to it through setErrors.
        PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        
		// Container layout, top to bottom: the toolbar at preferred height, PanelMain stretching
		// from a preferred 605, and the 19-pixel status bar. In the horizontal direction the
		// toolbar spans the full width, while the other two keep a trailing container gap.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
				gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_PanelContainer.createSequentialGroup()
								.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 847, Short.MAX_VALUE).addContainerGap())
								.addComponent(ToolBar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 857, Short.MAX_VALUE)
								.addGroup(gl_PanelContainer.createSequentialGroup()
										.addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 847, Short.MAX_VALUE).addContainerGap()));
		gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_PanelContainer.createSequentialGroup()
				.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 605, Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19,
												GroupLayout.PREFERRED_SIZE)
												.addGap(0)));

		
		// Tabbed pane with a single Utenti tab. Annulla in statusInfo 2 clears it and adds that
		// tab again.
		panel = new JTabbedPane();
		panel.setFocusable(false);
		panel.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		panel_utenti = new cybPanel();
		panel_profilo = new cybPanel();
		text_fax = new cybTextField();
		label_4 = new JLabel();
		label_3 = new JLabel();
		combo_tipoutente = new cybComboBox();
		// IDs 1 to 4 are given to text_account, combo_tipoutente, date_scadenza and text_ragsoc.
		// These are the same four components that DefaultColor resets to the grey border and
		// normal background.
		combo_tipoutente.setID("2");
		label_10 = new JLabel();
		text_descrizione = new cybTextField();
		label_2 = new JLabel();
		text_account = new cybTextField();
		text_account.setID("1");
		label_1 = new JLabel();
		lblEmail = new JLabel();
		text_mail = new cybTextField();
		text_tipo = new cybTextField();
		text_telefono = new cybTextField();
		label_6 = new JLabel();
		text_referente = new cybTextField();
		panel_azienda = new cybPanel();
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();
		text_ragsoc = new cybTextField();
		text_ragsoc.setID("4");
		label_11 = new JLabel();
		text_codazienda = new cybTextField();
		text_idutente = new cybTextField();
		panel_accessi = new cybPanel();
		check_limite = new JCheckBox();
		date_scadenza = new cybDatePicker();
		date_scadenza.setID("3");
		label_7 = new JLabel();
		label_8 = new JLabel();
		text_ultimologin = new cybTextField();
		text_ultimaazione = new cybTextField();
		label_9 = new JLabel();
		label_12 = new JLabel();
		text_penultimologin = new cybTextField();
		label_13 = new JLabel();
		text_ultimologout = new cybTextField();
		// Profile group with a titled border drawn in light grey 11-point text. The company and
		// access groups below use the same style.
		panel_profilo.setBorder(BorderFactory.createTitledBorder(null, "Profilo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N
		text_fax.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_fax.setHorizontalAlignment(SwingConstants.LEFT);
		text_fax.setBorder(new RoundedBorder(RADIUS));
				
		label_4.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_4.setText("Fax");
		label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_3.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_3.setText("Telefono");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// The combo matches as the user types, selects and shows by item id rather than
		// description, and takes the rounded border. The description is mirrored separately into
		// text_tipo.
		combo_tipoutente.setBorder(new RoundedBorder(RADIUS));
		combo_tipoutente.setSearchAsYouType(true);
		combo_tipoutente.setSelectDescr(false);
		combo_tipoutente.setSelectID(true);
		combo_tipoutente.setViewID(true);
		// Every item event updates text_tipo. That includes the deselection event JComboBox fires
		// before the selection, and the last event to arrive is the one whose description stays.
		combo_tipoutente.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_tipoutenteItemStateChanged(evt);
			}
		});
		
		label_10.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_10.setText("Tipo Utente");
		label_10.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_descrizione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_descrizione.setHorizontalAlignment(SwingConstants.LEFT);
		text_descrizione.setBorder(new RoundedBorder(RADIUS));
		
		label_2.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_2.setText("Nome Completo");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_account.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_account.setHorizontalAlignment(SwingConstants.LEFT);
		text_account.setBorder(new RoundedBorder(RADIUS));
		
		label_1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_1.setText("Account");
		label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lblEmail.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblEmail.setText("E-Mail");
		lblEmail.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_mail.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_mail.setHorizontalAlignment(SwingConstants.LEFT);
		text_mail.setBorder(new RoundedBorder(RADIUS));
		
		text_tipo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_tipo.setHorizontalAlignment(SwingConstants.LEFT);
		text_tipo.setBorder(new RoundedBorder(RADIUS));
		
		
		text_telefono.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		// The tooltip calls the phone number required, but no check here enforces it. Any
		// rejection would come back in the save reply's errori and testo tags.
		text_telefono.setToolTipText("Recapito telefonico (Obbligatorio)");
		text_telefono.setBorder(new RoundedBorder(RADIUS));
		
		label_6.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_6.setText("Referente");
		label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_referente.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_referente.setHorizontalAlignment(SwingConstants.LEFT);
		text_referente.setBorder(new RoundedBorder(RADIUS));
		
		
		// Company group holding the company name, the lookup toolbar and the two hidden key
		// fields.
		panel_azienda.setBorder(BorderFactory.createTitledBorder(null, "Azienda", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		
		// Small 22 by 20 lookup button in a non-floating toolbar beside the company name. It is
		// enabled only while AttivaCampi has the fields unlocked.
		but_searchcli.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new Dimension(22, 20));
		but_searchcli.setMinimumSize(new Dimension(22, 20));
		but_searchcli.setPreferredSize(new Dimension(22, 20));
		but_searchcli.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchcliActionPerformed(evt);
			}
		});
		toolbar_cliente.add(but_searchcli);
		
		text_ragsoc.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_ragsoc.setHorizontalAlignment(SwingConstants.LEFT);
		text_ragsoc.setBorder(new RoundedBorder(RADIUS));
		// Any keystroke in the company name clears the hidden company code. A hand-typed name is
		// then saved without the code of an earlier lookup, and a new lookup fills the code back
		// in through Get.
		text_ragsoc.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_ragsocKeyTyped(evt);
			}
		});
		
		label_11.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_11.setText("Ragione Sociale");
		label_11.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
        // Company row: name field 437 pixels wide, lookup toolbar 30 wide, then the two key fields
        // at 1 pixel each behind a flexible gap. The label sits above the row; vertically the two
        // key fields share a baseline.
        GroupLayout gl_panel_azienda = new GroupLayout(panel_azienda);
        gl_panel_azienda
                .setHorizontalGroup(gl_panel_azienda
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_azienda
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                gl_panel_azienda
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_azienda
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                text_ragsoc,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                437,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                toolbar_cliente,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                30,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED,
                                                                                25,
                                                                                Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                text_idutente,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                1,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(25)
                                                                        .addComponent(
                                                                                text_codazienda,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                1,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(
                                                                label_11))
                                        .addContainerGap()));
        gl_panel_azienda
                .setVerticalGroup(gl_panel_azienda
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_azienda
                                        .createSequentialGroup()
                                        .addComponent(
                                                label_11,
                                                GroupLayout.PREFERRED_SIZE,
                                                14,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(4)
                                        .addGroup(
                                                gl_panel_azienda
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                toolbar_cliente,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                20,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(
                                                                gl_panel_azienda
                                                                        .createParallelGroup(
                                                                                Alignment.BASELINE)
                                                                        .addComponent(
                                                                                text_codazienda,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(
                                                                                text_idutente,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(
                                                                text_ragsoc,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap(
                                                15,
                                                Short.MAX_VALUE)));
        panel_azienda.setLayout(gl_panel_azienda);
		
		// Access group holding the expiry checkbox and date and four read-only login timestamps.
		// The hidden JToolBar is also placed here.
		panel_accessi.setBorder(BorderFactory.createTitledBorder(null, "Accessi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N
		
		check_limite.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		check_limite.setText("Limite accesi");
		// Ticking or unticking the checkbox switches the expiry date picker between usable and
		// locked.
		check_limite.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				check_limiteActionPerformed(evt);
			}
		});
		
		// Uses the same grey border that DefaultColor restores, so the picker looks unchanged
		// after an error highlight is cleared.
		date_scadenza.setBorder(Main.greybord);
		
		label_7.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_7.setText("Attivo fino al");
		label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_8.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_8.setText("Ultimo login");
		label_8.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// Timestamp fields, centred and made read-only by DisattivaCampi. AttivaCampi does not
		// unlock them, so they are only ever filled from a load reply.
		text_ultimologin.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_ultimologin.setHorizontalAlignment(SwingConstants.CENTER);
		text_ultimologin.setBorder(new RoundedBorder(RADIUS));
		
		text_ultimaazione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_ultimaazione.setHorizontalAlignment(SwingConstants.CENTER);
		text_ultimaazione.setBorder(new RoundedBorder(RADIUS));
		
		label_9.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_9.setText("Ultima azione");
		label_9.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_12.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_12.setText("Penultimo login");
		label_12.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_penultimologin.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_penultimologin.setHorizontalAlignment(SwingConstants.CENTER);
		text_penultimologin.setBorder(new RoundedBorder(RADIUS));
		
		label_13.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		label_13.setText("Ultimo logut");
		label_13.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_ultimologout.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_ultimologout.setHorizontalAlignment(SwingConstants.CENTER);
		text_ultimologout.setBorder(new RoundedBorder(RADIUS));
		
		
		// Hidden toolbar, configured before its buttons are added. setBorder is called on it
		// below, and floatable and rollover are set a second time there.
		main_toolBar = new JToolBar();
		main_toolBar.setEnabled(false);
		main_toolBar.setVisible(false);
		main_toolBar.setRollover(true);
		main_toolBar.setFloatable(false);
		
		// Buttons of the hidden toolbar. Their creation order is the order they are added below,
		// and that order sets their left-to-right position.
		but_new = new JButton();
		but_edit = new JButton();
		but_save = new JButton();
		but_print = new JButton();
		but_search = new JButton();
		but_launch = new JButton();
		but_key = new JButton();
		but_begin = new JButton();
		but_prev = new JButton();
		but_next = new JButton();
		but_end = new JButton();
		but_delete = new JButton();
		but_undo = new JButton();
		
		main_toolBar.setBorder(null);
		main_toolBar.setFloatable(false);
		main_toolBar.setRollover(true);
		
		but_new.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_new);
		
		but_edit.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_edit);
		
		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		// Save starts disabled. formWindowClosing treats its enabled state as the sign of unsaved
		// edits.
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed();
			}
		});
		main_toolBar.add(but_save);
		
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
		main_toolBar.add(but_print);
		
		but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_search);
		
		but_launch.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		// Launch starts disabled; ButtonManager state 2 enables it once search criteria can be
		// entered.
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
			}
		});
		main_toolBar.add(but_launch);
		
		but_key.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		but_key.setIcon(Main.RetrieveIcon("key_24"));
		but_key.setToolTipText("Reimposta Password");
		but_key.setBorderPainted(false);
		but_key.setEnabled(false);
		but_key.setFocusable(false);
		but_key.setHorizontalTextPosition(SwingConstants.CENTER);
		but_key.setVerticalTextPosition(SwingConstants.BOTTOM);
		// Same action as but_keynew, running the frame's password-reset method with a null event.
		but_key.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cybToolBarEventButtonPressed(null);
			}
		});
		main_toolBar.add(but_key);
		
		but_begin.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_begin);
		
		but_prev.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_prev);
		
		but_next.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_next);
		
		but_end.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_end);
		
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
		main_toolBar.add(but_delete);
		
		but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
		main_toolBar.add(but_undo);
		
		// Registers the hidden toolbar with the base frame. The end of this method calls
		// SetToolbar again with ToolBar, so the visible toolbar is the last one passed.
		SetToolbar(main_toolBar);
		panel.addTab("Utenti", panel_utenti);
	        
		// Access layout: the expiry checkbox over the two login fields on the left, then the
		// expiry date, last action and logout on the right. Last of all comes the hidden toolbar
		// after a 435-pixel gap. Rows are 14-pixel labels over fields, separated by 11-pixel gaps.
		GroupLayout gl_panel_accessi = new GroupLayout(panel_accessi);
        gl_panel_accessi
                .setHorizontalGroup(gl_panel_accessi
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_accessi
                                        .createSequentialGroup()
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createParallelGroup(
                                                                                Alignment.LEADING,
                                                                                false)
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createSequentialGroup()
                                                                                        .addContainerGap()
                                                                                        .addComponent(
                                                                                                text_penultimologin,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                156,
                                                                                                Short.MAX_VALUE))
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createSequentialGroup()
                                                                                        .addGap(11)
                                                                                        .addComponent(
                                                                                                label_12))
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createSequentialGroup()
                                                                                        .addGap(12)
                                                                                        .addComponent(
                                                                                                label_8))
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createSequentialGroup()
                                                                                        .addContainerGap()
                                                                                        .addComponent(
                                                                                                text_ultimologin,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)))
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createSequentialGroup()
                                                                        .addGap(10)
                                                                        .addComponent(
                                                                                check_limite)))
                                        .addGap(25)
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                text_ultimologout,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                136,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                label_13,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                101,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                label_7,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                131,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createParallelGroup(
                                                                                                Alignment.TRAILING,
                                                                                                false)
                                                                                        .addComponent(
                                                                                                date_scadenza,
                                                                                                Alignment.LEADING,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                text_ultimaazione,
                                                                                                Alignment.LEADING,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                136,
                                                                                                Short.MAX_VALUE)
                                                                                        .addComponent(
                                                                                                label_9,
                                                                                                Alignment.LEADING))
                                                                        .addGap(435)
                                                                        .addComponent(
                                                                                main_toolBar,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                35,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addGap(55)));
        gl_panel_accessi
                .setVerticalGroup(gl_panel_accessi
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_accessi
                                        .createSequentialGroup()
                                        .addComponent(
                                                label_7,
                                                GroupLayout.PREFERRED_SIZE,
                                                14,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createSequentialGroup()
                                                                        .addGap(2)
                                                                        .addComponent(
                                                                                check_limite,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                14,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createSequentialGroup()
                                                                        .addGap(1)
                                                                        .addComponent(
                                                                                date_scadenza,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                18,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addGap(11)
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_accessi
                                                                        .createSequentialGroup()
                                                                        .addGap(3)
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                label_8,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                14,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                label_9,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                14,
                                                                                                GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(1)
                                                                        .addGroup(
                                                                                gl_panel_accessi
                                                                                        .createParallelGroup(
                                                                                                Alignment.BASELINE)
                                                                                        .addComponent(
                                                                                                text_ultimologin,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                text_ultimaazione,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(
                                                                main_toolBar,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                38,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(11)
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                label_12)
                                                        .addComponent(
                                                                label_13,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                14,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(1)
                                        .addGroup(
                                                gl_panel_accessi
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                text_penultimologin,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                text_ultimologout,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap()));
        panel_accessi.setLayout(gl_panel_accessi);

        // Profile layout in two columns. On the left sit account (147 wide) with the full name
        // (265), user type combo with its description mirror, e-mail and contact person. On the
        // right, 25 pixels away, sit phone and fax at up to 245 wide.
        GroupLayout gl_panel_profilo = new GroupLayout(panel_profilo);
        gl_panel_profilo
                .setHorizontalGroup(gl_panel_profilo
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_profilo
                                        .createSequentialGroup()
                                        .addGap(10)
                                        .addComponent(
                                                label_1)
                                        .addGap(127)
                                        .addComponent(
                                                label_2))
                        .addGroup(
                                gl_panel_profilo
                                        .createSequentialGroup()
                                        .addGap(10)
                                        .addComponent(
                                                label_6))
                        .addGroup(
                                gl_panel_profilo
                                        .createSequentialGroup()
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_profilo
                                                                        .createParallelGroup(
                                                                                Alignment.LEADING,
                                                                                false)
                                                                        .addGroup(
                                                                                gl_panel_profilo
                                                                                        .createSequentialGroup()
                                                                                        .addContainerGap()
                                                                                        .addComponent(
                                                                                                text_referente,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                Short.MAX_VALUE))
                                                                        .addGroup(
                                                                                gl_panel_profilo
                                                                                        .createSequentialGroup()
                                                                                        .addGap(10)
                                                                                        .addGroup(
                                                                                                gl_panel_profilo
                                                                                                        .createParallelGroup(
                                                                                                                Alignment.LEADING,
                                                                                                                false)
                                                                                                        .addGroup(
                                                                                                                gl_panel_profilo
                                                                                                                        .createSequentialGroup()
                                                                                                                        .addComponent(
                                                                                                                                combo_tipoutente,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                147,
                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                        .addGap(25)
                                                                                                                        .addComponent(
                                                                                                                                text_tipo,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                                Short.MAX_VALUE))
                                                                                                        .addGroup(
                                                                                                                gl_panel_profilo
                                                                                                                        .createSequentialGroup()
                                                                                                                        .addComponent(
                                                                                                                                text_account,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                147,
                                                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                                                        .addGap(25)
                                                                                                                        .addComponent(
                                                                                                                                text_descrizione,
                                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                                265,
                                                                                                                                GroupLayout.PREFERRED_SIZE))))
                                                        .addGroup(
                                                                gl_panel_profilo
                                                                        .createSequentialGroup()
                                                                        .addContainerGap()
                                                                        .addComponent(
                                                                                text_mail,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)))
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createSequentialGroup()
                                                        .addGap(10)
                                                        .addComponent(
                                                                lblEmail))
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createSequentialGroup()
                                                        .addGap(10)
                                                        .addComponent(
                                                                label_10)))
                        .addGap(25)
                        .addGroup(
                                gl_panel_profilo
                                        .createParallelGroup(
                                                Alignment.LEADING)
                                        .addComponent(
                                                label_3,
                                                GroupLayout.PREFERRED_SIZE,
                                                100,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(
                                                label_4,
                                                GroupLayout.PREFERRED_SIZE,
                                                36,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGroup(
                                                Alignment.TRAILING,
                                                gl_panel_profilo
                                                        .createSequentialGroup()
                                                        .addGroup(
                                                                gl_panel_profilo
                                                                        .createParallelGroup(
                                                                                Alignment.TRAILING,
                                                                                false)
                                                                        .addComponent(
                                                                                text_fax,
                                                                                Alignment.LEADING,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)
                                                                        .addComponent(
                                                                                text_telefono,
                                                                                Alignment.LEADING,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                245,
                                                                                Short.MAX_VALUE))
                                                        .addGap(39)))
                        .addGap(60)));
        gl_panel_profilo
                .setVerticalGroup(gl_panel_profilo
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_profilo
                                        .createSequentialGroup()
                                        .addGap(11)
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                label_1,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                14,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                label_2,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                14,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(1)
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                text_account,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                text_descrizione,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(11)
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addComponent(
                                                                label_10,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                14,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(
                                                                label_3,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                14,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(1)
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_profilo
                                                                        .createSequentialGroup()
                                                                        .addGroup(
                                                                                gl_panel_profilo
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                combo_tipoutente,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addGroup(
                                                                                                gl_panel_profilo
                                                                                                        .createSequentialGroup()
                                                                                                        .addGap(1)
                                                                                                        .addComponent(
                                                                                                                text_telefono,
                                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                                        .addGap(11)
                                                                        .addGroup(
                                                                                gl_panel_profilo
                                                                                        .createParallelGroup(
                                                                                                Alignment.LEADING)
                                                                                        .addComponent(
                                                                                                label_4,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                14,
                                                                                                GroupLayout.PREFERRED_SIZE)
                                                                                        .addComponent(
                                                                                                lblEmail,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                14,
                                                                                                GroupLayout.PREFERRED_SIZE)))
                                                        .addComponent(
                                                                text_tipo,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addGap(1)
                                        .addGroup(
                                                gl_panel_profilo
                                                        .createParallelGroup(
                                                                Alignment.LEADING)
                                                        .addGroup(
                                                                gl_panel_profilo
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                text_mail,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                label_6,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                14,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addGap(1)
                                                                        .addComponent(
                                                                                text_referente,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(
                                                                text_fax,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                        .addContainerGap()));
        panel_profilo.setLayout(gl_panel_profilo);
        // Stacks profile, company and access groups top to bottom with 11-pixel gaps and preferred
        // heights 221, 81 and 171. The company group is fixed at 828 pixels wide and the access
        // group stretches to match.
        GroupLayout gl_panel_utenti = new GroupLayout(panel_utenti);
        gl_panel_utenti
                .setHorizontalGroup(gl_panel_utenti
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_utenti
                                        .createSequentialGroup()
                                        .addGap(10)
                                        .addComponent(
                                                panel_profilo,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                        .addGroup(
                                gl_panel_utenti
                                        .createSequentialGroup()
                                        .addGroup(
                                                gl_panel_utenti
                                                        .createParallelGroup(
                                                                Alignment.TRAILING,
                                                                false)
                                                        .addGroup(
                                                                Alignment.LEADING,
                                                                gl_panel_utenti
                                                                        .createSequentialGroup()
                                                                        .addGap(9)
                                                                        .addComponent(
                                                                                panel_accessi,
                                                                                0,
                                                                                0,
                                                                                Short.MAX_VALUE))
                                                        .addGroup(
                                                                Alignment.LEADING,
                                                                gl_panel_utenti
                                                                        .createSequentialGroup()
                                                                        .addGap(10)
                                                                        .addComponent(
                                                                                panel_azienda,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                828,
                                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addGap(0, 0, Short.MAX_VALUE)));
        gl_panel_utenti
                .setVerticalGroup(gl_panel_utenti
                        .createParallelGroup(
                                Alignment.LEADING)
                        .addGroup(
                                gl_panel_utenti
                                        .createSequentialGroup()
                                        .addGap(11)
                                        .addComponent(
                                                panel_profilo,
                                                GroupLayout.DEFAULT_SIZE,
                                                221,
                                                Short.MAX_VALUE)
                                        .addGap(11)
                                        .addComponent(
                                                panel_azienda,
                                                GroupLayout.DEFAULT_SIZE,
                                                81,
                                                Short.MAX_VALUE)
                                        .addGap(11)
                                        .addComponent(
                                                panel_accessi,
                                                GroupLayout.PREFERRED_SIZE,
                                                171,
                                                Short.MAX_VALUE)));
        panel_utenti.setLayout(gl_panel_utenti);
        
		// Hands PanelMain to the base frame before its own layout is assigned below.
		SetPanelMain(PanelMain);
		
		// The tabbed pane fills PanelMain's width, with 5 pixels above it and 15 below.
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
				gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(panel)
		);
		gl_PanelMain.setVerticalGroup(
				gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelMain.createSequentialGroup()
								.addGap(5)
								.addComponent(panel)
								.addGap(15))
		);
		PanelMain.setLayout(gl_PanelMain);
		
		PanelContainer.setLayout(gl_PanelContainer);
		
		// Exit button whose action goes through the same unsaved-edits check as the close box.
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
		
		
		// Gives the container the frame's name, anag_utenti, set at the top of this method.
		PanelContainer.setName(getName());
        // The content pane holds only PanelContainer, preferred 847 by 629 and growing with the
        // window.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 847, Short.MAX_VALUE)
                    .addContainerGap())
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 629, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);
        SetToolbar(ToolBar);
        // Sizes the window from the preferred sizes above; it must come after every layout is set.
        pack();
	}

	/**
	 * Company lookup. Setting search to 2 makes Get treat the chosen row as a company. The current
	 * company name text is sent both as codcliente and as ragsoc to the clients service, and the
	 * search form opened with the reply receives this frame.
	 */
	private void but_searchcliActionPerformed(ActionEvent evt) {                                              
    	search = 2;
    	Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi&codcliente="+enc(text_ragsoc.getText())+"&ragsoc="+enc(text_ragsoc.getText()));
    	Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }                                             

    /**
     * URL-encodes any value's string form as UTF-8 for the query strings. String.valueOf turns
     * null into the text null, which is then sent literally. Example: Rossi & C becomes
     * Rossi+%26+C, so the ampersand cannot split the query.
     */
    private static String enc(Object value) {
    	try {
    		return URLEncoder.encode(String.valueOf(value), "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		// Java requires every runtime to support UTF-8, so this exception is not expected. It
    		// is rethrown unchecked so callers need no try block.
    		throw new IllegalStateException(e);
    	}
    }

    /**
     * Close check: while save is enabled it asks CFRUNDO, and a NO answer leaves the frame open.
     * Any other answer, or no pending save, disposes it. The event argument is not read.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if(but_save.isEnabled()) {
        	int res = cybMessage.CFRUNDO(this);
        	if (res == JOptionPane.NO_OPTION)
        		return;
        }
        
        dispose();
    }

    /**
     * Mirrors the selected type's description into the read-only text_tipo next to the combo.
     */
    private void combo_tipoutenteItemStateChanged(ItemEvent evt) {
    	text_tipo.setText(combo_tipoutente.getSelectedItemDescr());
    }

    /**
     * The picker's editable, enabled and opaque flags follow the checkbox together. Unticking does
     * not clear the date, but the save request sends an empty datalimite whenever the box is
     * clear.
     */
    private void check_limiteActionPerformed(ActionEvent evt) {
		if (check_limite.isSelected()) {
			date_scadenza.setEditable(true);
			date_scadenza.setEnabled(true);
			date_scadenza.setOpaque(true);
		} else {
			date_scadenza.setEditable(false);
			date_scadenza.setEnabled(false);
			date_scadenza.setOpaque(false);
		}
	}

    private void text_ragsocKeyTyped(KeyEvent evt) {
    	text_codazienda.setText(null);
    }

    
	/**
	 * Asks the users service for a record relative to id: callers pass 0 to reload id itself, -1
	 * and 1 for neighbours and -999 and 999 for the ends. The reply is read into the fields and
	 * then used to set the navigation buttons. The call runs synchronously on the caller's thread.
	 */
	public void GetUtente(final String id, final int delta) {
		Document load;
		load = Main.ServerCall("anagrafiche/utenti", "RPC_azione=load&idutente="+enc(id)+"&delta="+String.valueOf(delta));

		// A blank errore tag means success. The reply must contain errore, next and prev, because
		// item(0) returns null for a missing tag and getTextContent would then throw a
		// NullPointerException.
		if (load.getElementsByTagName("errore").item(0).getTextContent().isEmpty()) {
			// Each utente element overwrites the same fields, so with several elements the last
			// one is what stays shown. The loop variable survives the loop as the count of records
			// read.
			NodeList nlload = load.getElementsByTagName("utente");
			int i;
			for (i = 0; i < nlload.getLength(); i++) {
				Element utente = (Element) nlload.item(i);
				text_idutente.setText(utente.getElementsByTagName("idutente").item(0).getTextContent());
				// Moves the anchor to the loaded record, so the next prev or next request starts
				// from what is on screen.
				idstart = text_idutente.getText();
				text_account.setText(utente
						.getElementsByTagName("account").item(0)
						.getTextContent());
				text_descrizione.setText(utente
						.getElementsByTagName("descr").item(0)
						.getTextContent());
				// Selects the combo entry whose id equals the tipoutente text, for example amm.
				// This fires the item listener, which refreshes text_tipo.
				combo_tipoutente.setSelectedItemID(utente
						.getElementsByTagName("tipoutente").item(0)
						.getTextContent());
				text_telefono.setText(utente.getElementsByTagName("tel")
						.item(0)
						.getTextContent());
				text_fax.setText(utente.getElementsByTagName("fax")
						.item(0).getTextContent());
				text_mail.setText(utente
						.getElementsByTagName("email").item(0)
						.getTextContent());
				text_referente.setText(utente.getElementsByTagName(
						"referente").item(0).getTextContent());
				text_codazienda.setText(utente.getElementsByTagName(
						"idazienda").item(0).getTextContent());
				text_ragsoc.setText(utente.getElementsByTagName("ragsoc")
						.item(0).getTextContent());
				// A limitato value of 0 means no expiry and clears the date; any other value ticks
				// the box and parses datalimite with the picker's own string format. Only the
				// checkbox state is set, and the picker stays locked until
				// check_limiteActionPerformed runs.
				if (utente.getElementsByTagName("limitato").item(0)
						.getTextContent().equals("0")) {
					check_limite.setSelected(false);
					date_scadenza.clearDate();
				} else {
					check_limite.setSelected(true);
					date_scadenza.setDateFromString(utente
							.getElementsByTagName("datalimite").item(0)
							.getTextContent());
				}
				text_ultimaazione.setText(utente.getElementsByTagName(
						"ultimaazione").item(0).getTextContent());
				text_ultimologin.setText(utente.getElementsByTagName(
						"ultimologin").item(0).getTextContent());
				text_penultimologin.setText(utente
						.getElementsByTagName("penultimologin").item(0)
						.getTextContent());
				text_ultimologout.setText(utente
						.getElementsByTagName("ultimologout").item(0)
						.getTextContent());
			}
			// View mode is restored only when at least one utente element was read. A successful
			// reply with no records leaves the buttons as they were.
			if (i != 0)
				ButtonStateVis();
		} else {
			// Failed load: the hidden buttons drop to the no-items set, the fields are emptied and
			// locked, and the wait icon is hidden. idstart keeps its previous value.
			ButtonNoItems();
			PulisciCampi();
			DisattivaCampi();
			label_wait.setVisible(false);
		}

		// Runs on both branches. It enables the four navigation buttons, then the checks below
		// disable the first pair when prev is blank and the last pair when next is blank. Example:
		// with a single record both tags are blank and all four end up disabled.
		NavButtonON();
		if (load.getElementsByTagName("next").item(0).getTextContent().trim().isEmpty())
			NavButtonLast();
		if (load.getElementsByTagName("prev").item(0).getTextContent().trim().isEmpty())
			NavButtonFirst();
	}


	/**
	 * Unlocks the editable profile and company fields, the lookup button and the expiry checkbox.
	 * The date picker is left to check_limiteActionPerformed, and text_tipo, the hidden keys and
	 * the timestamps stay locked.
	 */
	public void AttivaCampi() {
		text_account.setEditable(true);
		text_descrizione.setEditable(true);
		combo_tipoutente.setEnabled(true);
		text_telefono.setEditable(true);
		text_fax.setEditable(true);
		text_mail.setEditable(true);
		text_referente.setEditable(true);
		text_ragsoc.setEditable(true);
		but_searchcli.setEnabled(true);
		check_limite.setEnabled(true);
	}

	/**
	 * Locks every input and hides the two key fields. This is the read-only view state used after
	 * loads, searches and undo. The date picker is also made non-opaque, as when the checkbox is
	 * cleared.
	 */
	public void DisattivaCampi() {
		text_idutente.setEditable(false);
		text_idutente.setVisible(false);
		text_codazienda.setEditable(false);
		text_codazienda.setVisible(false);
		text_account.setEditable(false);
		text_descrizione.setEditable(false);
		combo_tipoutente.setEnabled(false);
		text_tipo.setEditable(false);
		text_telefono.setEditable(false);
		text_fax.setEditable(false);
		text_mail.setEditable(false);
		text_referente.setEditable(false);
		text_ragsoc.setEditable(false);
		but_searchcli.setEnabled(false);
		check_limite.setEnabled(false);
		date_scadenza.setEditable(false);
		date_scadenza.setEnabled(false);
		date_scadenza.setOpaque(false);
		text_ultimologin.setEditable(false);
		text_penultimologin.setEditable(false);
		text_ultimaazione.setEditable(false);
		text_ultimologout.setEditable(false);
	}

	/**
	 * Empties the fields, the combo selection, the checkbox and the date. The hidden id and
	 * company code are blanked too, so any save that follows sends them empty unless a load or
	 * lookup refills them.
	 */
	public void PulisciCampi() {
		text_idutente.setText(null);
		text_account.setText(null);
		text_descrizione.setText(null);
		combo_tipoutente.clearSelection();
		text_telefono.setText(null);
		text_fax.setText(null);
		text_mail.setText(null);
		text_referente.setText(null);
		text_codazienda.setText(null);
		text_ragsoc.setText(null);
		check_limite.setSelected(false);
		date_scadenza.clearDate();
		text_ultimologin.setText(null);
		text_penultimologin.setText(null);
		text_ultimaazione.setText(null);
		text_ultimologout.setText(null);
	}

	/**
	 * Clears error highlights on the four ID-tagged components, restoring the grey border and
	 * using text_descrizione's background as the normal colour. It runs before each save so marks
	 * from an earlier attempt do not linger.
	 */
	public void DefaultColor() {
		text_account.setBorder(Main.greybord);
		text_account.setBackground(text_descrizione.getBackground());
		text_ragsoc.setBorder(Main.greybord);
		text_ragsoc.setBackground(text_descrizione.getBackground());
		combo_tipoutente.setBorder(Main.greybord);
		combo_tipoutente.setBackground(text_descrizione.getBackground());
		date_scadenza.setBorder(Main.greybord);
		date_scadenza.setBackground(text_descrizione.getBackground());
	}
	
    /**
     * Standalone launcher: builds and shows the frame on the Swing event thread. The constructor
     * already calls Main for icons, the session user and a server load.
     */
    public static void main(String args[]) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new AnagUtenti().setVisible(true);
			}
		});
	}

	/**
	 * Handles a row chosen in a search form. With search 1, column 0 of the row is a user id that
	 * is loaded with delta 0. With search 2, columns 4 and 1 fill the company code and name. The
	 * row index is range-checked only in the user case.
	 */
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if (rowselect >= 0 && rowselect < modelSearch.getRowCount() && search == 1){
			idstart = modelSearch.getValueAt(rowselect, 0).toString();
			PulisciCampi();
			DisattivaCampi();
			ButtonStateVis();
			// Moves the toolbar back to view mode before the reload, leaving search mode opened by
			// but_searchActionPerformed.
			ToolBar.buttonManager(0);
			GetUtente(idstart, 0);
		}
		if (search == 2) {
			text_codazienda.setText(modelSearch.getValueAt(rowselect, 4).toString());
			text_ragsoc.setText(modelSearch.getValueAt(rowselect, 1).toString());
		}
		// Reset so a later call to Get without a new search does nothing.
		search = 0;
	}

	/**
	 * New record. fromnew becomes 1 and undo will ask for confirmation. Old error marks are
	 * cleared, the fields unlocked and then emptied (including the hidden id), and focus goes to
	 * the account field.
	 */
	public void but_newActionPerformed() {
		fromnew = 1;
		statusInfo = 1;
		ButtonStateEdit();
		DefaultColor();
		AttivaCampi();
		PulisciCampi();
		Main.RequestFocus(text_account);
	}

	/**
	 * Edit keeps the loaded values and the hidden id, so the save that follows sends that id with
	 * fromnew 0.
	 */
	public void but_editActionPerformed() {
		fromnew = 0;
		statusInfo = 1;
		Main.RequestFocus(text_account);
		ButtonStateEdit();
		AttivaCampi();
	}

	/**
	 * Sends the form to the users service and handles three outcomes: blank errori with stato OK
	 * reloads the saved record, blank errori with stato USED marks the id field, and non-blank
	 * errori highlights fields and lists messages. The fields stay editable in the last two cases.
	 */
	public void but_saveActionPerformed() {
		label_wait.setVisible(true);
    	DefaultColor();
    	String msg = "E' necessario inserire: \n";
		// The expiry date is sent only when the box is ticked, otherwise datalimite is empty.
		// tosend carries the MD5 of a fixed string, the company name goes as azienda and its
		// hidden code as idazienda.
		Document XMLSave = Main.ServerCall("anagrafiche/utenti", "RPC_azione=save&idutente="+enc(text_idutente.getText())+
    			"&idazienda="+enc(text_codazienda.getText())+"&tipoutente="+enc(combo_tipoutente.getSelectedItemID())+"&account="+
    			enc(text_account.getText())+"&email="+enc(text_mail.getText())+"&telefono="+enc(text_telefono.getText())+
    			"&fax="+enc(text_fax.getText())+"&referente="+enc(text_referente.getText())+
    			"&limite="+(check_limite.isSelected()?"1":"0")+"&datalimite="+(check_limite.isSelected()?enc(date_scadenza.getDateAsString()):"")+ 
    			"&descrizione="+enc(text_descrizione.getText())+"&tosend="+enc(cybStr.MD5("passwd1"))+
    			"&fromnew="+fromnew+"&azienda="+enc(text_ragsoc.getText())); 
    	// The error tag here is errori, not errore as in the load reply. Both errori and stato
    	// must be present in the reply.
    	if(XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals(""))
    	{
    		if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK"))
    		{
    			cybMessage.MSGSAVEOK(this);
    			// The server's id becomes the anchor. Clearing and locking the fields before the
    			// delta-0 reload leaves a read-only view of the stored record.
    			idstart=XMLSave.getElementsByTagName("id").item(0).getTextContent();
    			ButtonStateVis();
    			DisattivaCampi();
    			PulisciCampi();
    			GetUtente(idstart, 0);
    		}
    		else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
    		{
    			cybMessage.MSGSAVEUSED(this, "Codice");
    			// Marks the id field with the error border and background from Main.
    			text_idutente.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
    			text_idutente.setBackground(Main.errorBg);
    		}
    		// Any stato other than OK leaves the form in edit mode with the wait icon hidden, so
    		// the user can correct and save again.
    		label_wait.setVisible(false);
    		return;
    	}
    	label_wait.setVisible(false);
    	// errori is a comma-separated list handed to PanelMain.setErrors, and DefaultColor resets
    	// the four tagged components at the start of the next save.
    	PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
    	// Each comma-separated testo entry becomes one line under the heading. Example: testo
    	// Account,Telefono gives the heading followed by Account and Telefono on separate lines.
    	String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
    	for (String testo : testi) {
			msg += testo+"\n";
		}
    	cybMessage.MSGBASE(this, msg);
    }

	public void but_printActionPerformed() {
		
	}
	
	/**
	 * Search mode. The fields are cleared and locked, and then only the account and type are
	 * reopened as criteria. statusInfo 2 makes undo rebuild the tab and reload idstart, and search
	 * 1 makes Get load the chosen user.
	 */
	public void but_searchActionPerformed() {
		search = 1;
		ButtonStateSearch();
		PulisciCampi();
		DisattivaCampi();
		statusInfo = 2;
		text_account.setEditable(true);
		combo_tipoutente.setEnabled(true);
		Main.RequestFocus(text_account);
	}
	
	/**
	 * Runs the search with the account text and the selected type id. The result goes to a search
	 * form that reports back through Get.
	 */
	public void but_launchActionPerformed() {
		Document XMLSearch = Main.ServerCall("anagrafiche/utenti", "RPC_azione=search&account="+enc(text_account.getText())+"&tipoutente="+enc(combo_tipoutente.getSelectedItemID()));
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
		
	}
	
	/**
	 * Jumps to the first record by asking relative to idstart with delta -999.
	 */
	public void but_beginActionPerformed() {
		GetUtente(idstart, -999);
	}
	
	/**
	 * Steps back by one from idstart.
	 */
	public void but_prevActionPerformed() {
		GetUtente(idstart, -1);
	}
	
	/**
	 * Steps forward by one from idstart.
	 */
	public void but_nextActionPerformed() {
		GetUtente(idstart, 1);
	}
	
	/**
	 * Jumps to the last record with delta 999, as the constructor does.
	 */
	public void but_endActionPerformed() {
		GetUtente(idstart, 999);
	}
	
	public void but_undoActionPerformed() {
		Annulla();
	}
	
	/**
	 * Backs out of the current mode according to statusInfo and returns the dialog answer. It
	 * returns 0 when no dialog was shown, so a caller cannot tell that from a declined prompt only
	 * by the value.
	 */
	@Override
	public int Annulla() {
		int res = 0;
		switch (statusInfo) {
			case 0:
				break;
			// New or edit: changes are discarded only when the user confirms. The stored record is
			// then reloaded by idstart with delta 0 and focus moves to the tab pane.
			case 1:
				res = cybMessage.CFRUNDO(this);
				if (res == JOptionPane.YES_OPTION) {
					DefaultColor();
					PulisciCampi();
					DisattivaCampi();
					ButtonStateVis();
					GetUtente(idstart, 0);
					panel.requestFocusInWindow();
				}
				break;
			// Search: the tab pane is emptied and the Utenti tab added again, then the form
			// returns to view mode and reloads idstart without asking.
			case 2:
				panel.removeAll();
				panel.addTab("Utenti",panel_utenti);
				panel.revalidate();
				panel.repaint();
				DefaultColor();
				PulisciCampi();
				DisattivaCampi();
				ButtonStateVis();
				GetUtente(idstart, 0);
				break;
			// Unexpected statusInfo: it resets and reloads like case 1, but without asking.
			default:
				DefaultColor();
				PulisciCampi();
				DisattivaCampi();
				ButtonStateVis();
				GetUtente(idstart, 0);
				panel.requestFocusInWindow();
				break;
		}
		return res;
	}
	
	/**
	 * Deletes the shown user after confirmation, sending the hidden id and company code. USED
	 * means the user cannot be removed. OK moves to the record named in prev, or to the first
	 * record when prev is blank; any other stato leaves the form as it is.
	 */
	public void but_deleteActionPerformed() {
		if(cybMessage.CFRDELETE(this, "l'utente")==JOptionPane.YES_OPTION)
		{
			Document del = Main.ServerCall("anagrafiche/utenti", "RPC_azione=delete&idutente="+enc(text_idutente.getText())+"&idcliente="+enc(text_codazienda.getText()));
			if(del.getElementsByTagName("stato").item(0).getTextContent().equals("USED"))
				cybMessage.MSGNODELETE(this, "Utente");
			else
			if(del.getElementsByTagName("stato").item(0).getTextContent().equals("OK"))
			{
				// After a successful delete idstart still holds the removed id. The branch
				// therefore asks for -999 relative to it, or loads the prev id directly with delta
				// 0.
				if (del.getElementsByTagName("prev").item(0).getTextContent().isEmpty())
					GetUtente(idstart, -999);
				else
					GetUtente(del.getElementsByTagName("prev").item(0).getTextContent(), 0);
			}
		}
	}
	
	/**
	 * Builds a WindowEvent with id 1 only to satisfy formWindowClosing's signature, which does not
	 * read it.
	 */
	public void but_exitActionPerformed() {
		formWindowClosing(new WindowEvent(this, 1));
	}

	/**
	 * Password reset for the shown user after confirmation, sent with the hidden id and company
	 * code. A stato other than OK is reported as the user being connected, whatever the server's
	 * actual reason.
	 */
	public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
		if (cybMessage.CFRBASE(this, "Reimpostare la password?") == JOptionPane.YES_OPTION)
		{
			Document re = Main.ServerCall("anagrafiche/utenti", "RPC_azione=reimposta&idutente="+enc(text_idutente.getText())+"&idcliente="+enc(text_codazienda.getText()));
			if(re.getElementsByTagName("stato").item(0).getTextContent().equals("OK"))
				cybMessage.MSGBASE(this, "Password reimpostata a 'passwd1'");
			else
				cybMessage.MSGBASE(this, "Impossibile reimpostare la password ad un utente connesso");
		}
	}
	
	/**
	 * Search state on the visible toolbar; 2 matches case 2 of ButtonManager for the hidden
	 * buttons.
	 */
	private void ButtonStateSearch() {
		ToolBar.buttonManager(2);
	}
	
	/**
	 * Edit state on the visible toolbar; code 1.
	 */
	private void ButtonStateEdit() {
		ToolBar.buttonManager(1);
	}
	
	/**
	 * View state on the visible toolbar; code 0.
	 */
	private void ButtonStateVis() {
		ToolBar.buttonManager(0);
	}
	
	/**
	 * Enablement of the hidden toolbar's buttons. 0 is view (everything but save, print, launch
	 * and undo), 1 is edit (save, undo and exit), 2 is search (launch, undo and exit). Any other
	 * value changes nothing.
	 */
	public void ButtonManager(int stato) {
		switch (stato) {
		case 0:
            but_new.setEnabled(true);
            but_edit.setEnabled(true);
            but_save.setEnabled(false);
            but_print.setEnabled(false);
            but_search.setEnabled(true);
            but_launch.setEnabled(false);
            but_key.setEnabled(true);
            but_begin.setEnabled(true);
            but_prev.setEnabled(true);
            but_next.setEnabled(true);
            but_end.setEnabled(true);
            but_delete.setEnabled(true);
            but_undo.setEnabled(false);
            but_exit.setEnabled(true);
			break;
		case 1:
            but_new.setEnabled(false);
            but_edit.setEnabled(false);
            but_save.setEnabled(true);
            but_print.setEnabled(false);
            but_search.setEnabled(false);
            but_launch.setEnabled(false);
            but_key.setEnabled(false);
            but_begin.setEnabled(false);
            but_prev.setEnabled(false);
            but_next.setEnabled(false);
            but_end.setEnabled(false);
            but_delete.setEnabled(false);
            but_undo.setEnabled(true);
            but_exit.setEnabled(true);
			break;
		case 2:
            but_new.setEnabled(false);
            but_edit.setEnabled(false);
            but_save.setEnabled(false);
            but_print.setEnabled(false);
            but_search.setEnabled(false);
            but_launch.setEnabled(true);
            but_key.setEnabled(false);
            but_begin.setEnabled(false);
            but_prev.setEnabled(false);
            but_next.setEnabled(false);
            but_end.setEnabled(false);
            but_delete.setEnabled(false);
            but_undo.setEnabled(true);
            but_exit.setEnabled(true);
			break;
		}
	}

	/**
	 * Enables the four navigation buttons of the hidden toolbar before GetUtente narrows them.
	 */
	private void NavButtonON() {
		but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
	}
	
	/**
	 * At the first record: disables begin and prev on both toolbars.
	 */
	public void NavButtonFirst() {
		but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
	}

	/**
	 * At the last record: disables next and end on both toolbars.
	 */
	public void NavButtonLast() {
		but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
	}
	/**
	 * State after a failed load: on the hidden toolbar only new and exit are enabled. but_key is
	 * not touched, so it keeps its previous state.
	 */
	public void ButtonNoItems() {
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
     }

	/**
	 * Empty frame-level handlers. The toolbar's events reach the anonymous listener in
	 * initComponents, whose own versions of these are empty too.
	 */
	public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
		
	}

	public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
		
	}
}
