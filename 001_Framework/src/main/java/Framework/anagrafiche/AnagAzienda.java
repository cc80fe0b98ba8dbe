/*
 * Runs a Swing window for one company record: it loads, browses, searches, creates, edits, saves
 * and deletes the company together with its bank, contract and profile rows. It sends query
 * strings to the server through Main.ServerCall and reads the XML documents that come back. The
 * constructor builds the form and queues a region list on the FrameServer srv; when that queue
 * ends, cybServerEventQueueEnded calls GetAnAzienda, which fills every field and table and sets
 * the navigation buttons. The field statusInfo records the mode (0 viewing, 1 editing, 2 company
 * search, 3 bank search), and Annulla and formWindowClosing branch on it. During a search the five
 * data tabs of tab_main are replaced by one "Ricerca" tab, and the handlers that leave a search
 * add the five tabs back in the same order.
 */
package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybCheck;
import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Receives the queue events of srv through cybServerEventListener. The only queued call is the
 * region list, and its completion starts the first GetAnAzienda. Every other server exchange goes
 * through Main.ServerCall, whose returned Document each handler reads at once.
 */
public class AnagAzienda extends cybFrame implements cybServerEventListener{

//Azienda Instance
        private static final long serialVersionUID = 1L;
        /**
         * Id of the company to show or reload. It starts as "0" for mas users and as the user's
         * own company id otherwise. GetAnAzienda overwrites it with each loaded id, a double click
         * on a search result sets it, and delete sets it to the deleted code so the next load can
         * step back from there. Annulla and formWindowClosing reload this id with delta 0.
         */
        private String idstart;
        /**
         * Corner radius passed to every RoundedBorder: both the normal borders and the error
         * borders that but_saveActionPerformed and defaultColor swap in.
         */
        private final int RADIUS = 6;
        //Listener and Grid Statement
        private int numrow = -1;
        /**
         * Highlight toggle for the bank and contract tables. click is 1 while the last pressed
         * row, kept in row, is shown highlighted. Both tables share these two fields, so a press
         * in one table can reset the toggle of the other.
         */
        private int click = 0;
        private int row = 0;
        /**
         * Same toggle as click and row, kept apart for profilo_table so its highlight does not
         * depend on the bank and contract tables.
         */
        private int click2 = 0;
        private int row2 = 0;
        /**
         * Number of queued srv calls not yet finished. The constructor sets it to 1 for the region
         * call. cybServerEventCallFinished decrements it for every finished item, and
         * cybServerEventQueueEnded loads the company only once it has dropped below 1.
         */
        private int callcount = 0;
        /**
         * Delta for the first load only. The constructor sets 999 for mas users and 0 for the
         * others, and cybServerEventQueueEnded passes it together with idstart. The navigation
         * buttons pass their own delta and do not read this field.
         */
        private int delta = 999;
        //List and Tables declaration
        private boolean ismas = false;
        /**
         * The constructor replaces profilo_tableModel, lst_bancheModel and lst_contrattiModel with
         * the models the three tables actually use. Every later addRow, removeRow and setValueAt
         * on these fields therefore changes the visible tables.
         */
        public DefaultTableModel profilo_tableModel = new DefaultTableModel();
        private DefaultTableModel lst_resultBancheModel = new DefaultTableModel();
        private DefaultTableModel lst_bancheModel=new DefaultTableModel();
        private DefaultTableModel lst_contrattiModel = new DefaultTableModel();
        // Utilities and Model
        public cybTextField text_nomebanca = new cybTextField();
        public cybTextField text_abicab = new cybTextField();
        public JButton icona_ricercabanca = new JButton();
        public JButton icona_ricercaabicab = new JButton();
        public JPanel panel_nomebanca = new JPanel();
        public JPanel panel_abicab = new JPanel();
        /**
         * Editor for column 2 of list_banche: the account that but_saveActionPerformed requires
         * for every row that has both a code and a name.
         */
        public cybTextField contoCorrente = new cybTextField();
        /**
         * Queue client built on the configured base URL. It is used only for the region list
         * queued in the constructor, and this window detaches its listener from it when it is
         * disposed.
         */
        public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
        /**
         * Set to 1 by the new-profile button and to 2 by the edit-profile button, each time after
         * closing and before opening the "anag_profilo" phase. rigaSelezionata is assigned only by
         * the edit button, so after a new-profile press it keeps its last value, initially -1.
         */
        public int statoProfilo = 0;
        public int rigaSelezionata = -1;
        /**
         * Current mode: 0 viewing, 1 editing, 2 company search or its results, 3 bank search
         * opened from the bank table. ButtonStateVis sets 0 and ButtonStateEdit sets 1, and the
         * search handlers assign 2 or 3 directly. Annulla and formWindowClosing choose their
         * behaviour from this value.
         */
        private int statusInfo = 0;


    /** Creates the company registry window */
    public AnagAzienda() {
        // Navigation starts off; the visible toolbar offers new, search, delete and navigation
        // to mas users only.
        initComponents();
        NavButtonOFF();
        // The company type is read only here, so ismas keeps the same value for the whole life of
        // the window.
        if(Main.sysUtente.getTipoAzienda().equals("mas"))
            ismas = true;
        // Chooses the first record. mas users send id "0" with delta 999. Other users send their
        // own company id with delta 0, which is the same id-plus-zero request used to reload a
        // record after a save.
        if (ismas){
            idstart = "0";
            delta=999;
        }
        else{
            idstart = String.valueOf(Main.sysUtente.getIdAzienda());
            delta = 0;
        }
        this.setResizable(false);
        // The cybToolBar keeps its own enabled and active flags for the navigating state, separate
        // from the setEnabled calls on the hidden buttons. Print is off for every user, and new,
        // search, delete and the four navigation buttons follow ismas.
        this.ToolBar.getButton("but_new").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_new").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_print").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_print").setActiveInNavigating(false);
        this.ToolBar.getButton("but_search").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_search").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_begin").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_begin").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_prev").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_prev").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_next").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_next").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_end").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_end").setActiveInNavigating(ismas);
        this.ToolBar.getButton("but_delete").setEnabledInNavigating(ismas);
        this.ToolBar.getButton("but_delete").setActiveInNavigating(ismas);
        // ButtonStateVis sets statusInfo to 0 and calls ToolBar.buttonManager, so it must run
        // after initComponents has created ToolBar. disattivaCampi then locks all fields until
        // edit or new unlocks them.
        ButtonStateVis();
        disattivaCampi();
        {
            // The bank cell editors use the form's font, so the text being edited matches the
            // rendered table.
            text_nomebanca.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            contoCorrente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            icona_ricercabanca.setIcon(Main.RetrieveIcon("search_small"));
            icona_ricercabanca.setBorder(null);
            icona_ricercabanca.setContentAreaFilled(false);
            icona_ricercabanca.setEnabled(true);
            // The search icon inside the bank-name editor opens a bank search by name for the row
            // being edited.
            icona_ricercabanca.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    icona_ricercabancaActionPerformed(evt);
                }
            });
            // initComponents installed fresh models with setModel, so the model fields are taken
            // from the tables here. Until this point the fields still pointed to unattached
            // models, and row changes made through them would not show.
            lst_bancheModel = (DefaultTableModel)list_banche.getModel();
            profilo_tableModel = (DefaultTableModel)profilo_table.getModel();
            lst_contrattiModel = (DefaultTableModel)list_contratti.getModel();
            // Lays out the name editor as a 480-pixel field followed by the 13-pixel search icon,
            // so the icon stays inside the cell while the name is edited.
            GroupLayout gl_panel_nomebanca = new GroupLayout(panel_nomebanca);
                panel_nomebanca.setLayout(gl_panel_nomebanca);
            gl_panel_nomebanca.setHorizontalGroup(gl_panel_nomebanca.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_nomebanca.createSequentialGroup()
					.addComponent(text_nomebanca, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(icona_ricercabanca, GroupLayout.DEFAULT_SIZE, 13, Short.MAX_VALUE)
					.addContainerGap())
			);
            gl_panel_nomebanca.setVerticalGroup(gl_panel_nomebanca.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_nomebanca.createSequentialGroup()
					.addGroup(gl_panel_nomebanca.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(text_nomebanca, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(icona_ricercabanca, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
			);
            
            // Column 1 gets the name panel with its search icon and column 2 gets the plain
            // account field. Column 3, the hidden ID, is read-only in the model and gets no
            // editor.
            list_banche.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditorPan(panel_nomebanca,false));
            list_banche.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(contoCorrente));
            
            // The column 0 code editor is built the same way: a 120-pixel field and its own search
            // icon, which searches by code instead of by name.
            text_abicab.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            icona_ricercaabicab.setIcon(Main.RetrieveIcon("search_small"));
            icona_ricercaabicab.setBorder(null);
            icona_ricercaabicab.setContentAreaFilled(false);
            icona_ricercaabicab.setEnabled(true);
            icona_ricercaabicab.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    icona_ricercaabicabActionPerformed(evt);
                }
            });
            lst_bancheModel = (DefaultTableModel)list_banche.getModel();
            lst_contrattiModel = (DefaultTableModel)list_contratti.getModel();
            
            
            GroupLayout gl_panel_abicab = new GroupLayout(panel_abicab);
            panel_abicab.setLayout(gl_panel_abicab);
				gl_panel_abicab.setHorizontalGroup(gl_panel_abicab.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_panel_abicab.createSequentialGroup()
						.addComponent(text_abicab, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(icona_ricercaabicab, GroupLayout.DEFAULT_SIZE, 13, Short.MAX_VALUE)
						.addContainerGap())
				);
				gl_panel_abicab.setVerticalGroup(gl_panel_abicab.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(gl_panel_abicab.createSequentialGroup()
						.addGroup(gl_panel_abicab.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(text_abicab, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addComponent(icona_ricercaabicab, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
						 .addContainerGap())
				);
            
            
            list_banche.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditorPan(panel_abicab,false));
        }
        // Fixes the profile column widths once the table exists. Column 1 has no fixed width and
        // takes the space that is left.
        SetTableProfilo();
        // The listener must be registered before StartQueue so that the region call's end and the
        // queue end are delivered here. callcount counts this single item, and the queue end then
        // triggers the first GetAnAzienda with idstart and delta.
        srv.addServerEventListener(this);
        String fill = "RPC_azione=fill";
        // cybServerEventCallFinished matches the item name "regioni" to decide that this result
        // fills combo_regione.
        srv.addToQueue("regioni", "tabelle/regioni", fill);
        callcount = 1;
        srv.StartQueue();
        
    }

// MAIN INITCOMPONENTS METHOD
    private void initComponents() {
        jTextField1 = new cybTextField();
        jTextField1.setText("jTextField1");
        // Closing never disposes directly. The window listener below routes it to
        // formWindowClosing, which may ask whether to discard edits and decides whether to
        // dispose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            this.setTitle("Azienda");
            this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("anag_azienda"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        PanelContainer = new cybPanel();
        PanelMain = new JPanel();
        txt_cod = new cybTextField();
        txt_ragsoc = new cybTextField();
        tab_main = new javax.swing.JTabbedPane();
        tab_anag = new javax.swing.JPanel();
        frame_details = new javax.swing.JPanel();
        txt_cf = new cybTextField();
        txt_pi = new cybTextField();
        lab_pi = new javax.swing.JLabel();
        lab_cf = new javax.swing.JLabel();
        frame_cont = new javax.swing.JPanel();
        lab_tel = new javax.swing.JLabel();
        txt_tel1 = new cybTextField();
        Fax = new javax.swing.JLabel();
        txt_fax1 = new cybTextField();
        txt_tel2 = new cybTextField();
        txt_fax2 = new cybTextField();
        txt_web = new cybTextField();
        lab_mail = new javax.swing.JLabel();
        lab_web = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        txt_mail = new cybTextPane();
        frame_ind = new javax.swing.JPanel();
        lab_reg = new javax.swing.JLabel();
        lab_city = new javax.swing.JLabel();
        lab_prov = new javax.swing.JLabel();
        lab_cap = new javax.swing.JLabel();
        lab_indirizzo = new javax.swing.JLabel();
        txt_cap = new cybTextField();
        panel_ind = new javax.swing.JScrollPane();
        txt_ind = new cybTextPane();
        combo_regione = new cybComboBox();
        combo_citta = new cybComboBox();
        combo_provincia = new cybComboBox();
        tab_inte = new javax.swing.JPanel();
        frame_int = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        txt_int = new cybTextPane();
        frame_piede = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        txt_piede = new cybTextPane();
        panel_logo = new javax.swing.JPanel();
        but_sfoglia = new javax.swing.JButton();
        txt_pathLogo = new cybTextField();
        panel_anteprima = new javax.swing.JPanel();
        label_logo = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        tab_banche = new javax.swing.JPanel();
        panel_list = new javax.swing.JScrollPane();
        list_banche = new cybTable();
        banche_toolbar = new javax.swing.JToolBar();
        but_Bnewline = new javax.swing.JButton();
        but_Bmoveup = new javax.swing.JButton();
        but_Bmovedown = new javax.swing.JButton();
        but_Bdeleteline = new javax.swing.JButton();
        panel_contratti = new javax.swing.JPanel();
        panel_list1 = new javax.swing.JScrollPane();
        list_contratti = new cybTable();
        panel_profilo = new javax.swing.JPanel();
        scroll_profilo = new javax.swing.JScrollPane();
        profilo_table = new cybTable();
        banche_toolbarProfilo = new javax.swing.JToolBar();
        but_Pnewline = new javax.swing.JButton();
        but_Peditline = new javax.swing.JButton();
        but_Pmoveup = new javax.swing.JButton();
        but_Pmovedown = new javax.swing.JButton();
        but_Pdeleteline = new javax.swing.JButton();
        lab_azienda = new javax.swing.JLabel();
        lab_ragSoc = new javax.swing.JLabel();
        PanelMain.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Header fields start read-only. attivaCampi and the search handler make them editable.
        // txt_cod becomes editable only for searching, because its value otherwise comes from the
        // server.
        txt_cod.setEditable(false);
            txt_cod.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_cod.setToolTipText("Codice Cliente autogenerato");
            txt_cod.setBorder(new RoundedBorder(RADIUS));
        txt_ragsoc.setEditable(false);
            txt_ragsoc.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_ragsoc.setToolTipText("Inserisci la Ragione Sociale");
            txt_ragsoc.setBorder(new RoundedBorder(RADIUS));
        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        tab_anag.setName("anagrafica");
        tab_anag.setPreferredSize(new java.awt.Dimension(885, 683));
        tab_anag.setRequestFocusEnabled(false);
        frame_details.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        txt_cf.setEditable(false);
            txt_cf.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_cf.setToolTipText("Codice Fiscale");
            txt_cf.setBorder(new RoundedBorder(RADIUS));
        txt_pi.setEditable(false);
            txt_pi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_pi.setToolTipText("Partita Iva");
            txt_pi.setBorder(new RoundedBorder(RADIUS));
        lab_pi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_pi.setText("Partita IVA");
        lab_pi.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_cf.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cf.setText("Codice Fiscale");
        lab_cf.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        GroupLayout gl_frame_details = new GroupLayout(frame_details);
        gl_frame_details.setHorizontalGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(txt_pi, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
						.addComponent(lab_pi, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
					.addGap(25)
					.addGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(txt_cf, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
						.addComponent(lab_cf))
					.addContainerGap())
			);
			gl_frame_details.setVerticalGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lab_cf)
						.addComponent(lab_pi))
					.addGap(1)
					.addGroup(gl_frame_details.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(txt_cf, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(txt_pi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
			
            frame_details.setLayout(gl_frame_details);
        frame_cont.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contatti", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        lab_tel.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_tel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_tel.setText("Telefoni");
        lab_tel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        txt_tel1.setEditable(false);
            txt_tel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_tel1.setToolTipText("Recapito telefonico (Obbligatorio)");
            txt_tel1.setBorder(new RoundedBorder(RADIUS));
        Fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        Fax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        Fax.setText("Fax");
        Fax.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        txt_fax1.setEditable(false);
            txt_fax1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_fax1.setToolTipText("FAX");
            txt_fax1.setBorder(new RoundedBorder(RADIUS));
        txt_tel2.setEditable(false);
            txt_tel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_tel2.setToolTipText("Recapito Telefonico");
            txt_tel2.setBorder(new RoundedBorder(RADIUS));
        txt_fax2.setEditable(false);
            txt_fax2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_fax2.setToolTipText("FAX");
            txt_fax2.setBorder(new RoundedBorder(RADIUS));
        txt_web.setEditable(false);
            txt_web.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_web.setToolTipText("www.example.net");
            txt_web.setBorder(new RoundedBorder(RADIUS));
            txt_web.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        lab_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_mail.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_mail.setText("e-Mail");
        lab_mail.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_web.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_web.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_web.setText("Internet");
        lab_web.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        
        jScrollPane3.setBorder(new RoundedBorder(RADIUS));
        txt_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        txt_mail.setOpaque(false);
        // Tab inside the mail text pane would insert a tab character. The handler moves focus to
        // the address pane instead and consumes the key.
        txt_mail.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_mailKeyPressed(evt);
            }
        });
        jScrollPane3.setViewportView(txt_mail);
        frame_ind.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Indirizzo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        lab_reg.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_reg.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_reg.setText("Regione");
        lab_reg.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_city.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_city.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_city.setText("Citt\u00e0");
        lab_city.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_prov.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_prov.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_prov.setText("Provincia");
        lab_prov.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_cap.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cap.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lab_cap.setText("CAP");
        lab_cap.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_indirizzo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_indirizzo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_indirizzo.setText("Indrizzo");
        lab_indirizzo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        txt_cap.setEditable(false);
            txt_cap.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            txt_cap.setToolTipText("Inserire il CAP");
            txt_cap.setBorder(new RoundedBorder(RADIUS));
            txt_cap.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txt_capFocusLost(evt);
            }
        });
        panel_ind.setBorder(new RoundedBorder(RADIUS));
        txt_ind.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        txt_ind.setMaximumSize(new java.awt.Dimension(500, 500));
        txt_ind.setOpaque(false);
        // keyPressed moves focus from the address to the region combo on Tab. keyTyped drops
        // characters once the address is longer than 71 characters.
        txt_ind.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_indKeyPressed(evt);  
            }
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txt_indKeyTyped(evt);
            }
        });
        panel_ind.setViewportView(txt_ind);
        combo_regione.setBorder(new RoundedBorder(RADIUS));
        combo_regione.setSearchAsYouType(true);
        // Changing the region reloads the province list, and changing the province reloads the
        // city list. The city combo has no listener of its own.
        combo_regione.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_regioneItemStateChanged(evt);
            }
        });
            combo_citta.setBorder(new RoundedBorder(RADIUS));
            combo_citta.setSearchAsYouType(true);
            combo_provincia.setBorder(new RoundedBorder(RADIUS));
            combo_provincia.setSearchAsYouType(true);
        combo_provincia.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_provinciaItemStateChanged(evt);
            }
        });

        GroupLayout gl_frame_ind = new GroupLayout(frame_ind);
        gl_frame_ind.setHorizontalGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_frame_ind.createSequentialGroup()
					.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(lab_reg)
								.addComponent(panel_ind, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE)
								.addComponent(combo_regione, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(lab_indirizzo))
							.addGap(25)
							.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(txt_cap, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
								.addComponent(lab_cap)))
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lab_prov)
								.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
							.addGap(25)
							.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(lab_city)
								.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE))))
					.addContainerGap())
			);
			gl_frame_ind.setVerticalGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_frame_ind.createSequentialGroup()
					.addComponent(lab_indirizzo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(panel_ind, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(lab_reg)
						.addComponent(lab_cap))
					.addGap(1)
					.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(lab_prov, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
								.addComponent(lab_city, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)))
						.addComponent(txt_cap, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_frame_ind.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(1)
							.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(1)
							.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
					.addGap(29))
			);
            frame_ind.setLayout(gl_frame_ind);
        // This toolbar is kept hidden and disabled. Its buttons still hold the enabled flags that
        // ButtonStateEdit, ButtonStateVis, ButtonStateSearch and the navigation methods set. The
        // visible cybToolBar built later calls the same handler methods.
        main_ToolBar = new javax.swing.JToolBar();
            main_ToolBar.setVisible(false);
            main_ToolBar.setEnabled(false);
            but_new = new javax.swing.JButton();
            but_edit = new javax.swing.JButton();
            but_save = new javax.swing.JButton();
            but_print = new javax.swing.JButton();
            but_search = new javax.swing.JButton();
            but_launch = new javax.swing.JButton();
            but_begin = new javax.swing.JButton();
            but_prev = new javax.swing.JButton();
            but_next = new javax.swing.JButton();
            but_end = new javax.swing.JButton();
            but_delete = new javax.swing.JButton();
            but_undo = new javax.swing.JButton();
        main_ToolBar.setBorder(null);
            main_ToolBar.setFloatable(false);
            main_ToolBar.setRollover(true);
        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_new.setIcon(Main.RetrieveIcon("new_24"));
            but_new.setToolTipText("Nuovo");
            but_new.setBorderPainted(false);
            but_new.setFocusable(false);
            but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_new.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed();
            }
        });
            main_ToolBar.add(but_new);
        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_edit.setIcon(Main.RetrieveIcon("mod_24"));
            but_edit.setToolTipText("Modifica");
            but_edit.setBorderPainted(false);
            but_edit.setFocusable(false);
            but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_edit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed();
            }
        });
            main_ToolBar.add(but_edit);
        but_save.setIcon(Main.RetrieveIcon("save_24"));
            but_save.setToolTipText("Salva");
            but_save.setBorderPainted(false);
            // Save starts disabled. ButtonStateEdit enables it once a record is being edited or
            // created, and ButtonStateVis and ButtonStateSearch turn it off again.
            but_save.setEnabled(false);
            but_save.setFocusable(false);
            but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_save.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_saveActionPerformed();
            }
        });
            main_ToolBar.add(but_save);
        but_print.setIcon(Main.RetrieveIcon("print_24"));
            but_print.setToolTipText("Stampa");
            but_print.setBorderPainted(false);
            but_print.setFocusable(false);
            but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_print.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed();
            }
        });
            main_ToolBar.add(but_print);
        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_search.setIcon(Main.RetrieveIcon("search_24"));
            but_search.setToolTipText("Inizializza Ricerca");
            but_search.setBorderPainted(false);
            but_search.setFocusable(false);
            but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_search.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
            main_ToolBar.add(but_search);
        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
            but_launch.setToolTipText("Esegui Ricerca");
            but_launch.setBorderPainted(false);
            // Launch stays disabled until ButtonStateSearch enables it for a company search.
            but_launch.setEnabled(false);
            but_launch.setFocusable(false);
            but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_launch.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed();
            }
        });
            main_ToolBar.add(but_launch);
        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_begin.setIcon(Main.RetrieveIcon("first_24"));
            but_begin.setToolTipText("Inizio");
            but_begin.setBorderPainted(false);
            but_begin.setFocusable(false);
            but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_begin.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
            main_ToolBar.add(but_begin);
        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_prev.setIcon(Main.RetrieveIcon("back_24"));
            but_prev.setToolTipText("Precedente");
            but_prev.setBorderPainted(false);
            but_prev.setFocusable(false);
            but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_prev.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
            main_ToolBar.add(but_prev);
        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_next.setIcon(Main.RetrieveIcon("next_24"));
            but_next.setToolTipText("Successivo");
            but_next.setBorderPainted(false);
            but_next.setFocusable(false);
            but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_next.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed();   
            }
        });
            main_ToolBar.add(but_next);
        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_end.setIcon(Main.RetrieveIcon("last_24"));
            but_end.setToolTipText("Fine");
            but_end.setBorderPainted(false);
            but_end.setFocusable(false);
            but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_end.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_endActionPerformed();
            }
        });
            main_ToolBar.add(but_end);
        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
            but_delete.setToolTipText("Elimina Scheda");
            but_delete.setFocusable(false);
            but_delete.setBorderPainted(false);
            but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_delete.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
            main_ToolBar.add(but_delete);
        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
            but_undo.setIcon(Main.RetrieveIcon("esci_24"));
            but_undo.setToolTipText("Annulla Modifiche");
            but_undo.setBorderPainted(false);
            // Undo starts disabled. The edit and search states enable it so Annulla can leave
            // them.
            but_undo.setEnabled(false);
            but_undo.setFocusable(false);
            but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_undo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
            main_ToolBar.add(but_undo);
        GroupLayout gl_tab_anag = new GroupLayout(tab_anag);
            tab_anag.setLayout(gl_tab_anag);
		    gl_tab_anag.setHorizontalGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(gl_tab_anag.createSequentialGroup()
		        .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(gl_tab_anag.createSequentialGroup()
		                .addContainerGap()
		                    .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                        .addComponent(frame_details, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE)
		                        .addComponent(frame_ind, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE))
		                .addPreferredGap(ComponentPlacement.RELATED)
		                .addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		            .addGroup(gl_tab_anag.createSequentialGroup()
		                .addGap(88)
		                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)))
		        .addContainerGap(13, Short.MAX_VALUE))
			);
		    gl_tab_anag.setVerticalGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(gl_tab_anag.createSequentialGroup()
		            .addContainerGap()
		            .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                .addComponent(frame_cont, 0, 0, Short.MAX_VALUE)
		                .addGroup(gl_tab_anag.createSequentialGroup()
		                    .addComponent(frame_ind, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(ComponentPlacement.RELATED)
		                    .addComponent(frame_details, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		            .addGap(65)
		            .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
		            .addContainerGap(112, Short.MAX_VALUE))
			 );
        // Tab order matters. Annulla selects index 2 to return to Banche, and
        // but_searchActionPerformed selects index 0. Every handler that rebuilds the tabs adds
        // them back in this same order.
        tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");
        frame_int.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Intestazione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        jScrollPane7.setBorder(new RoundedBorder(RADIUS));
        txt_int.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        txt_int.setOpaque(false);
        txt_int.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_intKeyPressed(evt);
            }
        });
        jScrollPane7.setViewportView(txt_int);
        GroupLayout gl_frame_int = new GroupLayout(frame_int);
        frame_int.setLayout(gl_frame_int);
            gl_frame_int.setHorizontalGroup(gl_frame_int.createParallelGroup(GroupLayout.Alignment.LEADING)
        	    .addGroup(gl_frame_int.createSequentialGroup()
        	        .addContainerGap()
        	        .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
        	        .addContainerGap())
        	);
        	gl_frame_int.setVerticalGroup(gl_frame_int.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(gl_frame_int.createSequentialGroup()
    				.addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                    .addContainerGap())
			);
        frame_piede.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Piede", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        jScrollPane4.setBorder(new RoundedBorder(RADIUS));
        txt_piede.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        txt_piede.setOpaque(false);
        txt_piede.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_piedeKeyPressed(evt);
            }
        });
        jScrollPane4.setViewportView(txt_piede);
        GroupLayout gl_frame_piede = new GroupLayout(frame_piede);
            frame_piede.setLayout(gl_frame_piede);
            gl_frame_piede.setHorizontalGroup(gl_frame_piede.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_piede.createSequentialGroup()
        	        .addContainerGap()
        	        .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
        	        .addContainerGap()));
        	gl_frame_piede.setVerticalGroup(gl_frame_piede.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(gl_frame_piede.createSequentialGroup()
    				.addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(21, Short.MAX_VALUE)));
        panel_logo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        but_sfoglia.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        but_sfoglia.setText("Sfoglia...");
        // Browsing is enabled only by attivaCampi, and its handler checks isEnabled again before
        // opening the file chooser.
        but_sfoglia.setEnabled(false);
        but_sfoglia.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_sfogliaActionPerformed(evt);
            }
        });
        txt_pathLogo.setEditable(false);
        txt_pathLogo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        txt_pathLogo.setBorder(new RoundedBorder(RADIUS));
        panel_anteprima.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo Attuale", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        label_logo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setFont(new java.awt.Font("DejaVu Serif", 0, 10)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(156, 155, 155));
        // The preview label below is sized 435 by 145 to match this hint. The chosen image is
        // shown at its own size; it is not scaled to fit.
        jLabel7.setText("Immagine 435x145");
        GroupLayout gl_panel_anteprima = new GroupLayout(panel_anteprima);
            panel_anteprima.setLayout(gl_panel_anteprima);
                gl_panel_anteprima.setHorizontalGroup(gl_panel_anteprima.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(label_logo, GroupLayout.PREFERRED_SIZE, 435, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, gl_panel_anteprima.createSequentialGroup()
        		        .addContainerGap()
        		        .addComponent(jLabel7))                
        			);
        		gl_panel_anteprima.setVerticalGroup(gl_panel_anteprima.createParallelGroup(GroupLayout.Alignment.LEADING)
        			.addGroup(gl_panel_anteprima.createSequentialGroup()
        				.addComponent(label_logo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)                    
        				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel7))
			);
        GroupLayout gl_panel_logo = new GroupLayout(panel_logo);
            panel_logo.setLayout(gl_panel_logo);
                gl_panel_logo.setHorizontalGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(gl_panel_logo.createSequentialGroup()
                        .addGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(gl_panel_logo.createSequentialGroup()
                                .addGap(49, 49, 49)
                                .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(but_sfoglia))
                            .addGroup(gl_panel_logo.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap()));
        		gl_panel_logo.setVerticalGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
        			.addGroup(gl_panel_logo.createSequentialGroup()
        				.addGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.BASELINE)
        				    .addComponent(but_sfoglia)
        				    .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				    .addPreferredGap(ComponentPlacement.RELATED)
        				    .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
        				    .addContainerGap())
			    );
        GroupLayout gl_tab_inte = new GroupLayout(tab_inte);
        gl_tab_inte.setHorizontalGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_tab_inte.createSequentialGroup()
					.addGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(frame_piede, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(frame_int, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(45))
			);
        gl_tab_inte.setVerticalGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_tab_inte.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_tab_inte.createSequentialGroup()
							.addComponent(frame_int, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(frame_piede, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addContainerGap(265, Short.MAX_VALUE))
			);
        tab_inte.setLayout(gl_tab_inte);
        tab_main.addTab("Intestazione", tab_inte);
        panel_list.setBorder(new RoundedBorder(RADIUS));
        list_banche.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        // Bank rows hold code, name, account and a hidden ID. Only the ID column is read-only. It
        // holds the server's row id, which but_saveActionPerformed sends back; rows added locally
        // have null there, and save sends 0 for them.
        list_banche.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "<html><font face=\"Dejavu Serif\" size=\"3\">Codice Banca</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Nome Banca</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Conto Corrente</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">ID</font></html>"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
            };
            boolean[] canEdit = new boolean [] {
                true, true, true, false
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        list_banche.setSelectionBackground(new java.awt.Color(255, 255, 255));
        list_banche.setSelectionForeground(new java.awt.Color(0, 0, 0));
        list_banche.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                list_bancheMousePressed(evt);
            }
        });
        list_banche.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                list_bancheKeyPressed(evt);
            }
        });
        panel_list.setViewportView(list_banche);
        list_banche.getColumnModel().getColumn(0).setPreferredWidth(150);
        list_banche.getColumnModel().getColumn(0).setMinWidth(150);
        list_banche.getColumnModel().getColumn(0).setMaxWidth(150);
        list_banche.getColumnModel().getColumn(2).setPreferredWidth(200);
        list_banche.getColumnModel().getColumn(2).setMinWidth(200);
        list_banche.getColumnModel().getColumn(2).setMaxWidth(200);
        // Equal preferred, minimum and maximum widths of 0 hide the ID column while its values
        // stay in the model.
        list_banche.getColumnModel().getColumn(3).setPreferredWidth(0);
        list_banche.getColumnModel().getColumn(3).setMinWidth(0);
        list_banche.getColumnModel().getColumn(3).setMaxWidth(0);
        list_banche.setRowHeight(20);
        banche_toolbar.setFloatable(false);
            banche_toolbar.setRollover(true);
        but_Bnewline.setIcon(Main.RetrieveIcon("new_16"));
            but_Bnewline.setToolTipText("Nuova Banca");
            but_Bnewline.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
            but_Bnewline.setBorderPainted(false);
            but_Bnewline.setEnabled(false);
            but_Bnewline.setFocusable(false);
            but_Bnewline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Bnewline.setIconTextGap(0);
            but_Bnewline.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Bnewline.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Bnewline.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Bnewline.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Bnewline.setPressedIcon(Main.RetrieveIcon("new_16"));
            but_Bnewline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Bnewline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_BnewlineActionPerformed(evt);
            }
        });
            banche_toolbar.add(but_Bnewline);
        but_Bmoveup.setIcon(Main.RetrieveIcon("su_16"));
            but_Bmoveup.setToolTipText("Sposta su");
            but_Bmoveup.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
            but_Bmoveup.setBorderPainted(false);
            but_Bmoveup.setEnabled(false);
            but_Bmoveup.setFocusable(false);
            but_Bmoveup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Bmoveup.setIconTextGap(0);
            but_Bmoveup.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Bmoveup.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Bmoveup.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Bmoveup.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Bmoveup.setPressedIcon(Main.RetrieveIcon("su_16"));
            but_Bmoveup.setRequestFocusEnabled(false);
            but_Bmoveup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Bmoveup.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_BmoveupActionPerformed(evt);
            }
        });
            banche_toolbar.add(but_Bmoveup);
        but_Bmovedown.setIcon(Main.RetrieveIcon("giu_16"));
            but_Bmovedown.setToolTipText("Sposta Giu");
            but_Bmovedown.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
            but_Bmovedown.setBorderPainted(false);
            but_Bmovedown.setEnabled(false);
            but_Bmovedown.setFocusable(false);
            but_Bmovedown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Bmovedown.setIconTextGap(0);
            but_Bmovedown.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Bmovedown.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Bmovedown.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Bmovedown.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Bmovedown.setPressedIcon(Main.RetrieveIcon("giu_16"));
            but_Bmovedown.setRequestFocusEnabled(false);
            but_Bmovedown.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Bmovedown.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_BmovedownActionPerformed(evt);
            }
        });
            banche_toolbar.add(but_Bmovedown);
        but_Bdeleteline.setIcon(Main.RetrieveIcon("trash_16"));
            but_Bdeleteline.setToolTipText("Elimina Banca");
            but_Bdeleteline.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
            but_Bdeleteline.setBorderPainted(false);
            but_Bdeleteline.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            but_Bdeleteline.setEnabled(false);
            but_Bdeleteline.setFocusable(false);
            but_Bdeleteline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Bdeleteline.setIconTextGap(0);
            but_Bdeleteline.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Bdeleteline.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Bdeleteline.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Bdeleteline.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Bdeleteline.setPressedIcon(Main.RetrieveIcon("trash_16"));
            but_Bdeleteline.setRequestFocusEnabled(false);
            but_Bdeleteline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Bdeleteline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_BdeletelineActionPerformed(evt);
            }
        });
            banche_toolbar.add(but_Bdeleteline);
        GroupLayout gl_tab_banche = new GroupLayout(tab_banche);
        gl_tab_banche.setHorizontalGroup(gl_tab_banche.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_tab_banche.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_tab_banche.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(banche_toolbar, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
						.addComponent(panel_list, GroupLayout.PREFERRED_SIZE, 870, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
			);
			gl_tab_banche.setVerticalGroup(gl_tab_banche.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_tab_banche.createSequentialGroup()
					.addGap(5)
					.addComponent(banche_toolbar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_list, GroupLayout.PREFERRED_SIZE, 402, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(89, Short.MAX_VALUE))
			);
            tab_banche.setLayout(gl_tab_banche);
        tab_main.addTab("Banche", tab_banche);
        panel_list1.setBorder(new RoundedBorder(RADIUS));
        list_contratti.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        // Contract rows carry a hidden, read-only ID in column 0, followed by code, description
        // and number. GetAnAzienda fills them from the server, and but_saveActionPerformed sends
        // none of them back.
        list_contratti.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "<html><font face=\"Dejavu Serif\" size=\"3\">ID</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Codice Contratto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Descrizione</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Numero Contratto</font></html>"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class
            };
            boolean[] canEdit = new boolean [] {
                false, true, true, true
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        list_contratti.setSelectionBackground(new java.awt.Color(255, 255, 255));
        list_contratti.setSelectionForeground(new java.awt.Color(0, 0, 0));
        list_contratti.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                list_contrattiMousePressed(evt);
            }
        });
        list_contratti.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                list_contrattiKeyPressed(evt);
            }
        });
        panel_list1.setViewportView(list_contratti);
        list_contratti.getColumnModel().getColumn(0).setPreferredWidth(0);
        list_contratti.getColumnModel().getColumn(0).setMinWidth(0);
        list_contratti.getColumnModel().getColumn(0).setMaxWidth(0);
        list_contratti.getColumnModel().getColumn(1).setPreferredWidth(150);
        list_contratti.getColumnModel().getColumn(1).setMinWidth(150);
        list_contratti.getColumnModel().getColumn(1).setMaxWidth(150);
        list_contratti.getColumnModel().getColumn(3).setPreferredWidth(150);
        list_contratti.getColumnModel().getColumn(3).setMinWidth(150);
        list_contratti.getColumnModel().getColumn(3).setMaxWidth(150);
        GroupLayout gl_panel_contratti = new GroupLayout(panel_contratti);
        gl_panel_contratti.setHorizontalGroup(gl_panel_contratti.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_contratti.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_list1, GroupLayout.PREFERRED_SIZE, 870, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
			gl_panel_contratti.setVerticalGroup(gl_panel_contratti.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_contratti.createSequentialGroup()
					.addGap(24)
					.addComponent(panel_list1, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(88, Short.MAX_VALUE))
			);
            panel_contratti.setLayout(gl_panel_contratti);
        tab_main.addTab("Contratti", panel_contratti);
        scroll_profilo.setBorder(new RoundedBorder(RADIUS));
            scroll_profilo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        profilo_table.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        // None of the six profile columns can be edited in place. The new and edit buttons open
        // the "anag_profilo" phase instead, and the delete button removes rows locally.
        profilo_table.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "<html><font face=\"Dejavu Serif\" size=\"3\">Spedizioniere</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Contratto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Servizio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Imballaggio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Aspetto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Valuta</font></html>"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        profilo_table.setSelectionBackground(new java.awt.Color(255, 255, 255));
        profilo_table.setSelectionForeground(new java.awt.Color(0, 0, 0));
        profilo_table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                profilo_tableMousePressed(evt);
            }
        });
        profilo_table.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                profilo_tableKeyPressed(evt);
            }
        });
        scroll_profilo.setViewportView(profilo_table);
        list_banche.getColumnModel().getColumn(0).setPreferredWidth(150);
            list_banche.getColumnModel().getColumn(0).setMinWidth(150);
            list_banche.getColumnModel().getColumn(0).setMaxWidth(150);
            list_banche.getColumnModel().getColumn(2).setPreferredWidth(200);
            list_banche.getColumnModel().getColumn(2).setMinWidth(200);
            list_banche.getColumnModel().getColumn(2).setMaxWidth(200);
            list_banche.getColumnModel().getColumn(3).setPreferredWidth(0);
            list_banche.getColumnModel().getColumn(3).setMinWidth(0);
            list_banche.getColumnModel().getColumn(3).setMaxWidth(0);
        list_banche.setRowHeight(20);
        banche_toolbarProfilo.setFloatable(false);
            banche_toolbarProfilo.setRollover(true);
        but_Pnewline.setIcon(Main.RetrieveIcon("new_16"));
            but_Pnewline.setToolTipText("Nuova Profilo");
            but_Pnewline.setBorderPainted(false);
            but_Pnewline.setEnabled(false);
            but_Pnewline.setFocusable(false);
            but_Pnewline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Pnewline.setIconTextGap(0);
            but_Pnewline.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Pnewline.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Pnewline.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Pnewline.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Pnewline.setPressedIcon(Main.RetrieveIcon("new_16"));
            but_Pnewline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Pnewline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_PnewlineActionPerformed(evt);
            }
        });
            banche_toolbarProfilo.add(but_Pnewline);
            but_Pnewline.getAccessibleContext().setAccessibleDescription("Nuova Profilo");
        but_Peditline.setIcon(Main.RetrieveIcon("mod_16"));
            but_Peditline.setToolTipText("Modifica Profilo");
            but_Peditline.setBorderPainted(false);
            but_Peditline.setEnabled(false);
            but_Peditline.setFocusable(false);
            but_Peditline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Peditline.setIconTextGap(0);
            but_Peditline.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Peditline.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Peditline.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Peditline.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Peditline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Peditline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_PeditlineActionPerformed(evt);
            }
        });
            banche_toolbarProfilo.add(but_Peditline);
            but_Peditline.getAccessibleContext().setAccessibleDescription("Modifica Profilo");
        but_Pmoveup.setIcon(Main.RetrieveIcon("su_16"));
            but_Pmoveup.setToolTipText("Sposta su");
            but_Pmoveup.setBorderPainted(false);
            but_Pmoveup.setEnabled(false);
            but_Pmoveup.setFocusable(false);
            but_Pmoveup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Pmoveup.setIconTextGap(0);
            but_Pmoveup.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Pmoveup.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Pmoveup.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Pmoveup.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Pmoveup.setPressedIcon(Main.RetrieveIcon("su_16"));
            but_Pmoveup.setRequestFocusEnabled(false);
            but_Pmoveup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Pmoveup.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_PmoveupActionPerformed(evt);
            }
        });
            banche_toolbarProfilo.add(but_Pmoveup);
        but_Pmovedown.setIcon(Main.RetrieveIcon("giu_16"));
            but_Pmovedown.setToolTipText("Sposta Giu");
            but_Pmovedown.setBorderPainted(false);
            but_Pmovedown.setEnabled(false);
            but_Pmovedown.setFocusable(false);
            but_Pmovedown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Pmovedown.setIconTextGap(0);
            but_Pmovedown.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Pmovedown.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Pmovedown.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Pmovedown.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Pmovedown.setPressedIcon(Main.RetrieveIcon("giu_16"));
            but_Pmovedown.setRequestFocusEnabled(false);
            but_Pmovedown.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Pmovedown.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_PmovedownActionPerformed(evt);
            }
        });
            banche_toolbarProfilo.add(but_Pmovedown);
        but_Pdeleteline.setIcon(Main.RetrieveIcon("trash_16"));
            but_Pdeleteline.setToolTipText("Elimina Profilo");
            but_Pdeleteline.setBorderPainted(false);
            but_Pdeleteline.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            but_Pdeleteline.setEnabled(false);
            but_Pdeleteline.setFocusable(false);
            but_Pdeleteline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_Pdeleteline.setIconTextGap(0);
            but_Pdeleteline.setMargin(new java.awt.Insets(2, 5, 2, 5));
            but_Pdeleteline.setMaximumSize(new java.awt.Dimension(22, 20));
            but_Pdeleteline.setMinimumSize(new java.awt.Dimension(22, 20));
            but_Pdeleteline.setPreferredSize(new java.awt.Dimension(22, 20));
            but_Pdeleteline.setPressedIcon(Main.RetrieveIcon("trash_16"));
            but_Pdeleteline.setRequestFocusEnabled(false);
            but_Pdeleteline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_Pdeleteline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_PdeletelineActionPerformed(evt);
            }
        });
            banche_toolbarProfilo.add(but_Pdeleteline);
        but_Pdeleteline.getAccessibleContext().setAccessibleDescription("Elimina Profilo");
        GroupLayout gl_panel_profilo = new GroupLayout(panel_profilo);
        gl_panel_profilo.setHorizontalGroup(gl_panel_profilo.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_profilo.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_panel_profilo.createParallelGroup(GroupLayout.Alignment.LEADING, false)
						.addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 870, GroupLayout.PREFERRED_SIZE)
						.addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
			);
			gl_panel_profilo.setVerticalGroup(gl_panel_profilo.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_panel_profilo.createSequentialGroup()
					.addContainerGap()
					.addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(261, Short.MAX_VALUE))
			);
            panel_profilo.setLayout(gl_panel_profilo);
        tab_main.addTab("Profilo", panel_profilo);
        lab_azienda.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_azienda.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_azienda.setText("Azienda:");
        lab_azienda.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        lab_ragSoc.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_ragSoc.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_ragSoc.setText("Ragione Sociale:");
        lab_ragSoc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(gl_PanelMain.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_cod, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lab_azienda))
                .addGap(25)
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_ragsoc, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lab_ragSoc)))
            .addComponent(tab_main)
			);
        gl_PanelMain.setVerticalGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(gl_PanelMain.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lab_ragSoc)
                    .addComponent(lab_azienda))
                .addGap(1)
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_cod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txt_ragsoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE))
			);
            PanelMain.setLayout(gl_PanelMain);
        tab_main.getAccessibleContext().setAccessibleName("Anagrafica");
        // The exit button gets only an icon, a tooltip and a handler here. The state methods
        // switch its tooltip between "Esci" and "Annulla ed Esci".
        but_exit = new javax.swing.JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
            but_exit.setToolTipText("Esci");
            but_exit.setBorderPainted(false);
            but_exit.setFocusable(false);
            but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
            but_exit.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });
            statusPanel = new javax.swing.JPanel();
        // lbl_wait shows an animated icon and is made visible around server calls. AziendaLabel
        // carries status text, such as the 500-result notice from the bank searches.
        lbl_wait = new javax.swing.JLabel();
        AziendaLabel = new javax.swing.JLabel();
        lbl_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        lbl_wait.setVisible(false);
            AziendaLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 11)); // NOI18N
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 361, Short.MAX_VALUE)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        		gl_statusPanel.setVerticalGroup(gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
        			.addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			);
            // The visible toolbar: each event calls the same handler as the hidden button of that
            // name, and the three button-list events are ignored. Its enabled state follows the
            // buttonManager calls in the state methods.
            ToolBar = new cybToolBar();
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
                    /* do nothing */
                }
            @Override
            public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
                    /* do nothing */
                }
            @Override
            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
                    /* do nothing */
                }
        });
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup( gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE)
				.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE)
			);
			gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(6)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			);
            PanelContainer.setLayout(gl_PanelContainer);
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			);
			groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			);
            getContentPane().setLayout(groupLayout);
        getAccessibleContext().setAccessibleParent(this);
        PanelContainer.setName(getName());
        // The four text panes get their border from cybTextPane and start read-only like the text
        // fields. txt_piede is locked further down, after its layout.
        txt_ind.SetBorder();
            txt_int.SetBorder();
            txt_mail.SetBorder();
            txt_piede.SetBorder();
            txt_ind.setEditable(false);
            txt_int.setEditable(false);
            txt_mail.setEditable(false);
        GroupLayout gl_frame_cont = new GroupLayout(frame_cont);
            gl_frame_cont.setHorizontalGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lab_tel)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addComponent(txt_tel1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(txt_tel2, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addGap(1)
					.addComponent(Fax))
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addGap(1)
					.addComponent(txt_fax1, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(txt_fax2, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
				.addComponent(txt_web, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE)
				.addComponent(lab_mail)
				.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
				.addComponent(lab_web)
			);
            gl_frame_cont.setVerticalGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addComponent(lab_tel)
					.addGap(1)
					.addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(txt_tel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(txt_tel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(11)
					.addComponent(Fax)
					.addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(txt_fax1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(txt_fax2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(lab_web, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(txt_web, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(lab_mail, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
			);
            frame_cont.setLayout(gl_frame_cont);
            txt_piede.setEditable(false);
            // Registers ToolBar with the cybFrame base class before pack sizes the window around
            // all panels.
            this.SetToolbar(ToolBar);
        pack();
    }
    
    /**
     * Fixes columns 0, 2, 3, 4 and 5 by giving each the same preferred, minimum and maximum width.
     * Column 1 stays flexible. The constructor calls this once the table exists.
     */
    public void SetTableProfilo() {
        profilo_table.getColumnModel().getColumn(0).setPreferredWidth(100);
        profilo_table.getColumnModel().getColumn(0).setMinWidth(100);
        profilo_table.getColumnModel().getColumn(0).setMaxWidth(100);
        profilo_table.getColumnModel().getColumn(2).setPreferredWidth(150);
        profilo_table.getColumnModel().getColumn(2).setMinWidth(150);
        profilo_table.getColumnModel().getColumn(2).setMaxWidth(150);
        profilo_table.getColumnModel().getColumn(3).setPreferredWidth(150);
        profilo_table.getColumnModel().getColumn(3).setMinWidth(150);
        profilo_table.getColumnModel().getColumn(3).setMaxWidth(150);
        profilo_table.getColumnModel().getColumn(4).setPreferredWidth(150);
        profilo_table.getColumnModel().getColumn(4).setMinWidth(150);
        profilo_table.getColumnModel().getColumn(4).setMaxWidth(150);
        profilo_table.getColumnModel().getColumn(5).setPreferredWidth(150);
        profilo_table.getColumnModel().getColumn(5).setMinWidth(150);
        profilo_table.getColumnModel().getColumn(5).setMaxWidth(150);        
    }
// BUTTONS ACTIONS METHODS

    private void but_newActionPerformed(){
        // Starts a new record. Fields are unlocked and cleared, and edit mode is set so that undo
        // and close ask before discarding. The server's "newid" reply then fills the code field,
        // and save later sends that code as idazienda. The reply must contain a nuovoID element,
        // because item(0) is read directly.
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        Document XMLNew = Main.ServerCall("anagrafiche/aziende", "RPC_azione=newid");
        txt_cod.setText(XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent());
        
       // The three models are emptied again after the server call, so the new record starts with
       // no bank, contract or profile rows.
       while(lst_bancheModel.getRowCount() > 0)
            lst_bancheModel.removeRow(0);
        while(lst_contrattiModel.getRowCount() > 0)
            lst_contrattiModel.removeRow(0);
        while(profilo_tableModel.getRowCount() > 0)
            profilo_tableModel.removeRow(0);
        
        
    };
    /**
     * Toolbar undo and the framework's own call to Annulla go through the same method, so both get
     * the same mode-dependent behaviour.
     */
    private void but_undoActionPerformed(){

        this.Annulla();
    };
    
    /**
     * Undo, chosen by statusInfo. Open cell editors are stopped first, so their values are
     * committed to the models before fields are cleared or tabs swapped. Mode 1 asks and, on YES,
     * discards the edits by reloading idstart. Mode 2 restores the data tabs and reloads idstart
     * without asking. Modes above 2 restore the tabs and return to editing on Banche. Mode 0 does
     * nothing. The result is the dialog answer or 0, which equals JOptionPane.YES_OPTION.
     */
    @Override
    public int Annulla(){
        if (list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        if(list_contratti.isEditing())
            list_contratti.getCellEditor().stopCellEditing();
        if(profilo_table.isEditing())
            profilo_table.getCellEditor().stopCellEditing();
        int res = 0;
        if(statusInfo == 1) {
            res = cybMessage.CFRUNDO(this);       
            // Answering NO leaves every field, table and button as it was, still in edit mode.
            if (res == JOptionPane.YES_OPTION  ) {
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                this.GetAnAzienda(idstart,0);
                ButtonStateVis();
            }
        }
        // After a company search nothing was being edited, so the tabs are simply rebuilt and the
        // company in idstart is shown again in view mode.
        if(statusInfo == 2) {
            this.tab_main.removeAll();
            this.tab_main.addTab("Anagrafica", this.tab_anag);
            this.tab_main.addTab("Intestazione", this.tab_inte);
            this.tab_main.addTab("Banche", this.tab_banche);
            this.tab_main.addTab("Contratti", this.panel_contratti);
            this.tab_main.addTab("Profilo", this.panel_profilo);
            this.tab_main.revalidate();
            this.tab_main.repaint();
            this.GetAnAzienda(idstart, 0);
            this.ButtonStateVis();
            this.disattivaCampi();
        }
        // A bank search was started from edit mode, so the edits in the other tabs are kept. The
        // tabs come back, Banche is selected, the edit state returns and the 500-result notice is
        // cleared. ButtonStateEdit has already set statusInfo to 1, and the last assignment keeps
        // that value.
        if(statusInfo > 2){
            this.tab_main.removeAll();
            this.tab_main.addTab("Anagrafica", this.tab_anag);
            this.tab_main.addTab("Intestazione", this.tab_inte);
            this.tab_main.addTab("Banche", this.tab_banche);
            this.tab_main.addTab("Contratti", this.panel_contratti);
            this.tab_main.addTab("Profilo", this.panel_profilo);
            this.tab_main.revalidate();
            this.tab_main.repaint();
            this.tab_main.setSelectedIndex(2);
            ButtonStateEdit();
            this.AziendaLabel.setText("");
            statusInfo=1;
        }
        return(res);
    }

// SEARCH BUTTONS METHOD
    private void but_searchActionPerformed(){
        // Prepares a query form. Fields are cleared, and the ones the launch query reads are made
        // editable. tel2, the faxes, mail, web, header and footer are locked because the query
        // does not send them. Mode 2 lets undo bring back the record in idstart.
        pulisciCampi();
        this.ButtonStateSearch();
        txt_cod.setEditable(true);
        txt_ragsoc.setEditable(true);
        txt_ind.setEditable(true);
        combo_regione.setEnabled(true);
        combo_provincia.setEnabled(true);
        combo_citta.setEnabled(true);
        txt_cf.setEditable(true);
        txt_pi.setEditable(true);
        txt_tel1.setEditable(true);
        txt_tel2.setEditable(false);
        txt_fax1.setEditable(false);
        txt_fax2.setEditable(false);
        txt_mail.setEditable(false);
        txt_web.setEditable(false);
        txt_int.setEditable(false);
        txt_piede.setEditable(false);
        this.tab_main.setSelectedIndex(0);
        statusInfo = 2;
    };
    /**
     * Validates the form, builds one save request from all fields and the bank and profile rows,
     * then reloads the saved record. Errors are collected in msg, and each failing field gets an
     * error border and background. Nothing is sent unless every check passes. The cursor and
     * lbl_wait are reset on both paths.
     */
    private void but_saveActionPerformed(){
        Main.Cursor(true);
        // Stopping open editors first commits any half-typed cell value, so the checks and the
        // request both see it.
        if(list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        if(list_contratti.isEditing())
            list_contratti.getCellEditor().stopCellEditing();
        if(profilo_table.isEditing())
            profilo_table.getCellEditor().stopCellEditing();
        this.lbl_wait.setVisible(true);
        // Error marks from a previous attempt are cleared before checking again, so only fields
        // that still fail stay marked.
        defaultColor();
        boolean check = true;
        String msg = "E' necessario inserire: \n";
        if (txt_ragsoc.getText().equals("")){
            check = false;
            msg = msg + "- la Ragione Sociale \n";
            txt_ragsoc.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
            txt_ragsoc.setBackground(Main.errorBg);
        }
        // The address is required. Addresses of 72 characters or more are rejected, which is the
        // same bound the keyTyped handler uses.
        if (txt_ind.getText().isEmpty()){
            msg = msg + "- l'indirizzo \n";
            check = false;
            panel_ind.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
		    txt_ind.setBackground(Main.errorBg);
        }else if(txt_ind.getText().length() > 71){
            msg = msg + "- al massimo 70 caratteri nell'indirizzo \n";
            check = false;
            panel_ind.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
		    txt_ind.setBackground(Main.errorBg);
        }
        // A selected index below 0 means no entry is chosen in the combo.
        if(combo_regione.getSelectedIndex()<0){
            msg = msg + "- la regione \n";
            check = false;
            combo_regione.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
		    combo_regione.setBackground(Main.errorBg);
        }
        if(combo_provincia.getSelectedIndex()<0){
            msg = msg + "- la provincia \n";
            check = false;
            combo_provincia.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
		    combo_provincia.setBackground(Main.errorBg);
        }
        if(combo_citta.getSelectedIndex()<0){
            msg = msg + "- la citta \n";
            check = false;
            combo_citta.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
		    combo_citta.setBackground(Main.errorBg);
        }
        if (txt_cap.getText().isEmpty()){
            msg = msg + "- il CAP \n";
            check = false;
            txt_cap.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
		    txt_cap.setBackground(Main.errorBg);
        }
        // The VAT number is optional. It is checked only when filled in, and a non-empty result
        // from cybCheck.ControllaPIVA counts as invalid.
        if( !txt_pi.getText().equals("")){
            if (!cybCheck.ControllaPIVA(txt_pi.getText()).equals("")){
                msg = msg + "- una Partita Iva corretta \n";
                check = false;
                txt_pi.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
		        txt_pi.setBackground(Main.errorBg);
            }
        }
        // Codes of 16+ characters are checked as a tax code, anything else as a VAT number
        if (!txt_cf.getText().equals("") && txt_cf.getText().length() >= 16 ){
            if(!cybCheck.ControllaCF(txt_cf.getText()).equals("")){
                txt_cf.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
                txt_cf.setBackground(Main.errorBg);
                msg = msg + "- un Codice Fiscale corretto \n";
                check = false;
            }
        }
        else{
            if( !cybCheck.ControllaPIVA(txt_cf.getText()).equals("")){
                txt_cf.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
	            txt_cf.setBackground(Main.errorBg);
                msg = msg + "- una Partita Iva corretta \n";
                check = false;
            }
        }
        
        // A bank row fails only when it has a code and a name but no account. A row missing its
        // code or name is not flagged here, and the save loop below skips rows whose code is
        // empty.
        boolean banchecheck = true;
        for (int i = 0; i < list_banche.getRowCount(); i++) {
            if (!lst_bancheModel.getValueAt(i, 0).toString().isEmpty() && !lst_bancheModel.getValueAt(i, 1).toString().isEmpty() && lst_bancheModel.getValueAt(i, 2).toString().isEmpty()) {
                banchecheck = false;
            }
        }
        if(banchecheck == false) {
            msg = msg + "- Inserire un conto corrente valido per tutte le banche aggiunte alla tabella \n";
            check = false;
        }
        if (check) {
            // Bank parameters are numbered from 1 over the rows actually sent, and that number is
            // also the position, so the table order is saved. Example: rows 0 and 2 have codes and
            // row 1 has none, so banca[1] comes from row 0 and banca[2] from row 2, with positions
            // 1 and 2. A null hidden ID is sent as 0.
            String strbanche = "";
            int j = 0;
            for(int i = 0; i < lst_bancheModel.getRowCount(); i++)
            {
                if(!(list_banche.getValueAt(i, 0).toString()).isEmpty() && !(list_banche.getValueAt(i, 0).toString()).isEmpty() ) {
                    j++;
                    strbanche += "&banca[".concat(String.valueOf(j)).concat("][cod]=").concat(String.valueOf(list_banche.getValueAt(i, 0))).concat("&banca[").concat(String.valueOf(j)).concat("][conto]=").concat(String.valueOf(list_banche.getValueAt(i, 2))).concat("&banca[").concat(String.valueOf(j)).concat("][id]=").concat(String.valueOf(list_banche.getValueAt(i, 3) != null ? list_banche.getValueAt(i, 3) : "0")).concat("&banca[").concat(String.valueOf(j)).concat("][posizione]=").concat(String.valueOf(j));
                }
            }
            // Profile rows are numbered the same way and skipped when column 0 is empty. Column 3
            // is sent as imballaggio and column 4 as aspetto, the same mapping GetAnAzienda uses
            // when it fills the table.
            String strProfili = "";
            j = 0;
            for(int i = 0; i < profilo_tableModel.getRowCount(); i++)
            {
                if(!(profilo_table.getValueAt(i, 0).toString()).isEmpty() ) {
                    j++;
                    strProfili += "&profilo[".concat(String.valueOf(j)).concat("][idSped]=").concat(String.valueOf(profilo_table.getValueAt(i, 0))).concat("&profilo[").concat(String.valueOf(j)).concat("][contrattofedex]=").concat(String.valueOf(profilo_table.getValueAt(i, 1))).concat("&profilo[").concat(String.valueOf(j)).concat("][servizio]=").concat(String.valueOf(profilo_table.getValueAt(i, 2))).concat("&profilo[").concat(String.valueOf(j)).concat("][aspetto]=").concat(String.valueOf(profilo_table.getValueAt(i, 4))).concat("&profilo[").concat(String.valueOf(j)).concat("][imballaggio]=").concat(String.valueOf(profilo_table.getValueAt(i, 3))).concat("&profilo[").concat(String.valueOf(j)).concat("][valuta]=").concat(String.valueOf(profilo_table.getValueAt(i, 5)));
                }
            }
            
            // The request carries every field, the selected ids of the three combos, then the bank
            // and profile parameters and the logo path. In the company name each & is replaced by
            // %26 before it is appended.
            Document XMLSave = Main.ServerCall("anagrafiche/aziende", "RPC_azione=save&idazienda=".concat(txt_cod.getText())
                    .concat("&ragsoc=").concat(txt_ragsoc.getText().replace("&", "%26"))
                    .concat("&indirizzo=").concat(txt_ind.getText())
                    .concat("&cap=").concat(txt_cap.getText())
                    .concat("&regione=").concat(combo_regione.getSelectedItemID())
                    .concat("&prov=").concat(combo_provincia.getSelectedItemID())
                    .concat("&citta=").concat(combo_citta.getSelectedItemID())
                    .concat("&tel1=").concat(txt_tel1.getText())
                    .concat("&tel2=").concat(txt_tel2.getText())
                    .concat("&fax1=").concat(txt_fax1.getText())
                    .concat("&fax2=").concat(txt_fax2.getText())
                    .concat("&piva=").concat(txt_pi.getText())
                    .concat("&cfis=").concat(txt_cf.getText())
                    .concat("&email=").concat(txt_mail.getText())
                    .concat("&web=").concat(txt_web.getText())
                    .concat("&intestazione=").concat(txt_int.getText())
                    .concat("&piede=").concat(txt_piede.getText())
                    + strbanche + strProfili
                    + "&logo=".concat(txt_pathLogo.getText()));
            // Reads the children of the first result element in one pass. stato decides between
            // the success and failure message. idazienda reloads that company with delta 0, which
            // refreshes idstart, the tables and navigation. The reply must contain a result
            // element, because item(0) is used directly.
            NodeList XMLList;
            XMLList = XMLSave.getElementsByTagName("result");
            for (int i = 0; i < XMLList.item(0).getChildNodes().getLength(); i++) {
                if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("stato")){
                    if  (XMLList.item(0).getChildNodes().item(i).getTextContent().equals("OK")){
                        cybMessage.MSGSAVEOK(this);
                    }
                    else{
                        cybMessage.MSGSAVEFAIL(this, "azienda");                        
                    }
                }
                if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("idazienda"))
                        this.GetAnAzienda(XMLList.item(0).getChildNodes().item(i).getTextContent(),0);

            }
            // View mode and locked fields follow the reply whatever its stato was.
            ButtonStateVis();
            disattivaCampi();
            this.lbl_wait.setVisible(false);
            Main.Cursor(false);
        }
        else{
            // On failed checks nothing is sent. The message lists every missing item, and the form
            // stays in edit mode for correction.
            cybMessage.MSGBASE(this,  msg);
            this.lbl_wait.setVisible(false);
            Main.Cursor(false);
        }
    };
    /**
     * Unlocks the current record for editing. attivaCampi does not enable list_contratti, so
     * contracts stay read-only while editing.
     */
    private void but_editActionPerformed(){
        attivaCampi();
        ButtonStateEdit();
    };
    /**
     * Sends the search criteria, shows the reply in a new read-only table and swaps the five data
     * tabs for one "Ricerca" tab. A double click on a result loads it through
     * lst_resultMouseClicked. Mode 2 is set so that undo can also bring the data tabs back.
     */
    private void but_launchActionPerformed(){
        Main.Cursor(true);
        statusInfo = 2;
        this.lbl_wait.setVisible(true);
        // Launch is disabled during the request. ButtonStateSearch at the end enables it again, so
        // another search can be launched.
        but_launch.setEnabled(false);
        // Criteria are appended as typed, together with the selected ids of the three combos.
        // Empty fields are sent as empty values.
        Document XMLSearch = Main.ServerCall("anagrafiche/aziende", "RPC_azione=search&idazienda=".concat(txt_cod.getText()).concat("&ragsoc=".concat(txt_ragsoc.getText()).concat("&indirizzo=").concat(txt_ind.getText().concat("&regione=").concat(combo_regione.getSelectedItemID()).concat("&prov=").concat(combo_provincia.getSelectedItemID()).concat("&citta=").concat(combo_citta.getSelectedItemID()).concat("&cap=").concat(txt_cap.getText()).concat("&piva=").concat(txt_pi.getText()).concat("&cfisc=").concat(txt_cf.getText()).concat("&tel1=").concat(txt_tel1.getText()))));
        JPanel tab_search = new JPanel();
        JPanel frame_result = new JPanel();
        // Results can be selected but never edited. lst_resultMouseClicked reads column 0 of the
        // selected row as the company id, so the first column of the reply must hold that id.
        JTable lst_result = new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };
        // Only double clicks act; a single click just selects the row.
        lst_result.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e){
                if (e.getClickCount() == 2) {
                    lst_resultMouseClicked(e);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) {
                
            }

            @Override
            public void mouseReleased(MouseEvent e){
                
            }

            @Override
            public void mouseEntered(MouseEvent e){
                
            }

            @Override
            public void mouseExited(MouseEvent e) {
                
            }
        });
        lst_result.setBackground(Color.white);
        lst_result.setGridColor(new java.awt.Color(204, 204, 204));
        JScrollPane jScrollPane9 = new JScrollPane();
            jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setBorder(new RoundedBorder(RADIUS));
        jScrollPane9.setViewportView(lst_result);
        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
                );
        frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
                );
        GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
        	    .addContainerGap()
        	    .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        	    .addContainerGap())
            );
        tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );
        // cybXML.riempi receives the reply and the result table before the table is shown in its
        // new tab.
        cybXML.riempi(XMLSearch, lst_result);
        // All five data tabs are removed. Their panels stay in their fields, so the restore code
        // can add the same panels back with their contents intact.
        this.tab_main.removeAll();
        this.tab_main.addTab("Ricerca", tab_search);
        this.tab_main.revalidate();
        this.tab_main.repaint();
        jScrollPane9.setViewportView(lst_result);
        jScrollPane9.revalidate();
        jScrollPane9.repaint();
        ButtonStateSearch();
        this.lbl_wait.setVisible(false);
        Main.Cursor(false);
    };
    /**
     * Loads the double-clicked company. Its id from column 0 becomes idstart, the data tabs
     * return, the fields are cleared and locked, view mode is set and GetAnAzienda loads that id
     * with delta 0. A click with no selected row does nothing.
     */
    private void  lst_resultMouseClicked(MouseEvent e) {
        JTable lst_result = (JTable)e.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            this.idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            this.tab_main.removeAll();
            // Re-adds the Anagrafica, Intestazione, Banche, Contratti and Profilo tabs in place of Ricerca.
            this.tab_main.addTab("Anagrafica",  null, tab_anag, "Dati anagrafici");
            this.tab_main.addTab("Intestazione",  null, tab_inte,  "Intestazioni Azienda");
            this.tab_main.addTab("Banche", null,tab_banche,  "Banche Azienda");
            this.tab_main.addTab("Contratti", null, panel_contratti,  "Contratti Azienda");
            this.tab_main.addTab("Profilo", null, panel_profilo, "Profilo Azienda");
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            GetAnAzienda(idstart,0);
            this.tab_main.revalidate();
            this.tab_main.repaint();
        }
        
    };
// NAVIGATION BUTTONS METHOD
    private void but_beginActionPerformed(){
        // Navigation sends the code currently shown with a fixed delta: begin -999, previous -1,
        // next 1, end 999. GetAnAzienda then shows whichever record comes back and enables or
        // disables the buttons from its prevcli and nextcli.
        String id = txt_cod.getText();
        this.GetAnAzienda(id,-999);
    };
    private void but_prevActionPerformed(){
        String id = txt_cod.getText();
        this.GetAnAzienda(id,-1);
    };
    private void but_nextActionPerformed(){
        String id = txt_cod.getText();
        this.GetAnAzienda(id,1);
    };
    private void but_endActionPerformed(){
        String id = txt_cod.getText();
        this.GetAnAzienda(id,999);
    };


    /**
     * Printing only reports that it is not available. The print buttons are disabled in every
     * state set in this class.
     */
    private void but_printActionPerformed(){
        cybMessage.MSGNOTIMPLEMENTED(this);
    };

// EXIT AND DELETE BUTTONS METHOD
    private void but_exitActionPerformed(){
        // Raising WINDOW_CLOSING sends the exit button through formWindowClosing, so it behaves
        // like the title-bar close, including the question in edit mode.
        this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));  
    };
    /**
     * Asks for confirmation naming the company, then sends delete for the code shown. A USED stato
     * means the server refused, and only a message is shown. Otherwise, an empty prev in the reply
     * loads from id "0" with delta -999, and a non-empty one steps back from the deleted code with
     * delta -1. Answering NO sends nothing.
     */
    private void but_deleteActionPerformed(){
        Main.Cursor(true);
        int result = cybMessage.CFRDELETE(this, "l'Azienda ".concat(txt_ragsoc.getText()));        
        if(result == JOptionPane.YES_OPTION ) {
            this.idstart = txt_cod.getText();
            Document del = Main.ServerCall("anagrafiche/aziende", "RPC_azione=delete"
                    .concat("&idazienda=").concat(txt_cod.getText()));
            if  (del.getElementsByTagName("stato").item(0).getTextContent().equals("USED")){
                cybMessage.MSGNODELETE(this, "Azienda");
            }
            else{
                if (del.getElementsByTagName("prev").item(0).getTextContent().isEmpty()){
                    this.GetAnAzienda("0", -999);
                }
                else{
                    this.GetAnAzienda(idstart, -1);
                }
            }
        }
        Main.Cursor(false);
    };

    /**
     * Works only while editing, when attivaCampi has enabled the browse button. The preview shows
     * the file loaded into an ImageIcon, and the path itself is what save sends as the logo.
     */
    private void but_sfogliaActionPerformed(java.awt.event.ActionEvent evt) {
        if (but_sfoglia.isEnabled()) {
            JFileChooser FC = new JFileChooser();
            FC.setFileFilter(cybFile.ImageFilter);
            int res = FC.showOpenDialog(this);
            // The path joins the chooser's current directory and the file name with the platform's
            // separator. It is shown as the preview and sent as the logo parameter on save.
            if (res == JFileChooser.APPROVE_OPTION) {
                String pathlogo = FC.getCurrentDirectory().toString().concat(java.io.File.separator).concat(FC.getSelectedFile().getName());
                txt_pathLogo.setText(pathlogo);
                label_logo.setIcon(new javax.swing.ImageIcon(pathlogo));
                panel_anteprima.revalidate();
                panel_anteprima.repaint();
            }
        }
    }

    /**
     * Tab in the address pane moves focus to the region combo.
     */
    private void txt_indKeyPressed(KeyEvent evt) {
               if(evt.getKeyCode()==KeyEvent.VK_TAB){
                   System.out.println("pewpew");
                   combo_regione.requestFocusInWindow();
               }
    }

    private void txt_mailKeyPressed(KeyEvent evt) {
            if(evt.getKeyCode()==KeyEvent.VK_TAB){
                   txt_ind.requestFocus();
                   evt.consume();
            }
    }

    /**
     * Tab moves from the header pane to the footer pane and is consumed, so no tab character
     * enters the text.
     */
    private void txt_intKeyPressed(KeyEvent evt) {
           if(evt.getKeyCode()==KeyEvent.VK_TAB){
                   txt_piede.requestFocus();
                   evt.consume();
            }
    }

    /**
     * Tab in the footer pane moves focus to the logo path field and is consumed.
     */
    private void txt_piedeKeyPressed(KeyEvent evt) {
            if(evt.getKeyCode()==KeyEvent.VK_TAB){
                   txt_pathLogo.requestFocus();
                   evt.consume();
            }
    }
                                
    /**
     * In edit mode closing asks first. YES reloads idstart, detaches the listener from srv and
     * disposes; NO keeps the window open with its edits. In every other mode, including both
     * searches, the listener is detached and the window closes at once.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if(statusInfo == 1){
            int res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION){
                GetAnAzienda(this.idstart, 0);
                srv.removeServerEventListener(this);
                this.dispose();
            }
        }
        else {
            srv.removeServerEventListener(this);
            this.dispose();
        }
    }

    /**
     * Adds an empty bank row with three values, so its hidden ID is null and save sends 0 for it.
     * The first row enables the delete button, and a second or later row enables the move buttons.
     * From the 23rd row on, each new row sets the preferred width to 1200 and grows the height by
     * 16 pixels, so the scroll pane can show the extra rows.
     */
    private void but_BnewlineActionPerformed(ActionEvent evt) {
        if(list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        lst_bancheModel.addRow(new Object[]{"", "" , ""});
        list_banche.setModel(lst_bancheModel);
        switch(lst_bancheModel.getRowCount()) {
            case 1:
                but_Bdeleteline.setEnabled(true);
                break;
            default:
                but_Bmoveup.setEnabled(true);
                but_Bmovedown.setEnabled(true);
                break;
        }
        Dimension a = list_banche.getSize();
        if (lst_bancheModel.getRowCount()>=23){            
            a.setSize(1200,(int)list_banche.getSize().getHeight()+16);
            list_banche.setPreferredSize(a);
            list_banche.repaint();
        }
    }                                         

    /**
     * Moves the selected bank row up by swapping every column, hidden ID included, with the row
     * above, and the selection follows. Nothing happens with no selection or on the top row.
     * Example: selected row 2 swaps with row 1, row 1 becomes selected, and save records the new
     * order through the position numbers.
     */
    private void but_BmoveupActionPerformed(ActionEvent evt) {
        if (list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        int num = list_banche.getSelectedRow();
        if (num < 1)
            return;
        for (int i = 0; i <= lst_bancheModel.getColumnCount() - 1; i++)
        {
            Object cella = lst_bancheModel.getValueAt(num, i);
            Object cellaVicina = lst_bancheModel.getValueAt(num - 1, i);
            lst_bancheModel.setValueAt(cella, num - 1, i);
            lst_bancheModel.setValueAt(cellaVicina, num, i);
            list_banche.setRowSelectionInterval(num-1,num-1);
        }
    }                                          

    /**
     * Mirror of the move up. It returns with no selection or on the last row (for example row 2 of
     * 3 rows); otherwise it swaps with the row below and selects that row.
     */
    private void but_BmovedownActionPerformed(ActionEvent evt) {
       if (list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();                              
        int num = list_banche.getSelectedRow();
        if (num < 0 || num >= lst_bancheModel.getRowCount() - 1)
            return;
        for (int i = 0; i <= lst_bancheModel.getColumnCount() - 1; i++)
        {
           Object cella = lst_bancheModel.getValueAt(num, i);
           Object cellaVicina = lst_bancheModel.getValueAt(num + 1, i);
           lst_bancheModel.setValueAt(cella, num + 1, i);
           lst_bancheModel.setValueAt(cellaVicina, num, i);
           list_banche.setRowSelectionInterval(num+1, num+1);
        }
    }                                            

    /**
     * Removes the selected bank through the server at once, not at save time; the request sends
     * column 0 of the selected row as id. On OK the row is removed and the buttons are updated: no
     * rows left disables delete, and one row left disables moving. USED shows a refusal and keeps
     * the row.
     */
    private void but_BdeletelineActionPerformed(ActionEvent evt) {
        if(list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        Main.Cursor(true);
        if (list_banche.getSelectedRow()>-1){
            if (lst_bancheModel.getRowCount() > 0) {
                Dimension a = list_banche.getSize();
                // Mirrors the growth in the add handler: with 23 or more rows the preferred height
                // shrinks by 16 pixels.
                if (lst_bancheModel.getRowCount()>=23){
                    a.setSize(1200,(int)list_banche.getSize().getHeight()-16);
                    list_banche.setPreferredSize(a);
                    list_banche.repaint();
                }
                Document BDel = Main.ServerCall("anagrafiche/aziende", "RPC_azione=banche".concat("&id=").concat(lst_bancheModel.getValueAt(list_banche.getSelectedRow(), 0).toString()));
                if (BDel.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
                    lst_bancheModel.removeRow(list_banche.getSelectedRow());
                    list_banche.setModel(lst_bancheModel);
                    switch (lst_bancheModel.getRowCount()) 
                    {
                        case 0:
                            but_Bdeleteline.setEnabled(false);
                            break;
                        case 1:
                            but_Bmoveup.setEnabled(false);
                            but_Bmovedown.setEnabled(false);
                            break;
                    }
                } else if (BDel.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
                    cybMessage.MSGNODELETE(this, "Banca");
                }
            } else {
                cybMessage.MSGNOINSERT(this);
            }
        }
        Main.Cursor(false);
    }                                            

    /**
     * Drops each typed character while the address is longer than 71 characters. Save checks the
     * length again.
     */
    private void txt_indKeyTyped(KeyEvent evt) {
        if (txt_ind.getText().length() > 71) {
            evt.consume();
        }
    }                                    

    private void txt_capFocusLost(FocusEvent evt) {
    }                                  

    /**
     * Rebuilds the province list for the chosen region. The list is emptied first, and it stays
     * empty when no region id is selected. Each provincia element becomes one entry, with ID from
     * its id child and Descr from its nome child. The handler does not look at evt, so every item
     * event on the region combo runs it.
     */
    private void combo_regioneItemStateChanged(ItemEvent evt) {
        combo_provincia.removeAllItems();
        if (combo_regione.getSelectedItemID().equals("")) {
            return;
        }
        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill".concat("&idregione=").concat(combo_regione.getSelectedItemID()));
        NodeList NLprovince = province.getElementsByTagName("provincia");
        for (int i = 0; i < NLprovince.getLength(); i++) {
            cybMultiString prov = new cybMultiString();
            for (int j = 0; j < NLprovince.item(i).getChildNodes().getLength(); j++) {
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    prov.ID = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    prov.Descr = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_provincia.addItem(prov);
        }
        combo_provincia.repaint();
        combo_provincia.revalidate();
    }                                       

    /**
     * Same steps for cities: the list is emptied first, left empty without a province id, and
     * otherwise filled from the comune elements returned for that province.
     */
    private void combo_provinciaItemStateChanged(ItemEvent evt) {
        combo_citta.removeAllItems();
        if (combo_provincia.getSelectedItemID().equals("")) {
            return;
        }
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill".concat("&idprovincia=").concat(combo_provincia.getSelectedItemID()));
        NodeList NLcomuni = comuni.getElementsByTagName("comune");
        for (int i = 0; i < NLcomuni.getLength(); i++) {
            cybMultiString city = new cybMultiString();
            for (int j = 0; j < NLcomuni.item(i).getChildNodes().getLength(); j++) {
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    city.ID = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    city.Descr = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_citta.addItem(city);
        }
        combo_citta.revalidate();
        combo_citta.repaint();
    }                                      

    /**
     * Any key in the bank table turns the selection colour white, which hides the highlight set by
     * a mouse press.
     */
    private void list_bancheKeyPressed(KeyEvent evt) {
        list_banche.setSelectionBackground(Color.white);
    }                                     

    /**
     * Toggles the highlight. A single press highlights the row and records it. Pressing the same
     * row again, or any other multi-click press, turns the highlight off and resets the toggle.
     * Example: press row 3 and it is highlighted; press row 3 again and it is not; press row 5
     * after the first press and row 5 becomes the highlighted one.
     */
    private void list_bancheMousePressed(MouseEvent evt) {
        if (click == 1 && list_banche.getSelectedRow() == row) {
            list_banche.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        } else if (evt.getClickCount() == 1) {
            click = 1;
            row = list_banche.getSelectedRow();
            list_banche.setSelectionBackground(new Color(51, 153, 255));
        } else {
            list_banche.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        }
    }

    private void list_contrattiKeyPressed(KeyEvent evt) {
        list_contratti.setSelectionBackground(Color.white);
    }                                     

    /**
     * Same toggle for the contract table, using the click and row fields it shares with the bank
     * table.
     */
    private void list_contrattiMousePressed(MouseEvent evt) {
        if (click == 1 && list_contratti.getSelectedRow() == row) {
            list_contratti.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        } else if (evt.getClickCount() == 1) {
            click = 1;
            row = list_contratti.getSelectedRow();
            list_contratti.setSelectionBackground(new Color(51, 153, 255));
        } else {
            list_contratti.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        }
    }   

    /**
     * Same toggle for the profile table, with its own click2 and row2.
     */
    private void profilo_tableMousePressed(MouseEvent evt) {
        if (click2 == 1 && profilo_table.getSelectedRow() == row2) {
            profilo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        } else if (evt.getClickCount() == 1) {
            click2 = 1;
            row2 = profilo_table.getSelectedRow();
            profilo_table.setSelectionBackground(new Color(51, 153, 255));
        } else {
            profilo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        }
    } 

    /**
     * As in the bank table, a key press hides the highlight.
     */
    private void profilo_tableKeyPressed(KeyEvent evt) {
        profilo_table.setSelectionBackground(Color.white);
    }

    /**
     * Closes any open profile phase, then sets statoProfilo to 1 and reopens it, so the value is
     * already in place when ApriFase runs.
     */
    private void but_PnewlineActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("anag_profilo");
        statoProfilo = 1;
        Main.ApriFase("anag_profilo");
    }                                    

    /**
     * Swaps the selected profile row with the one above across all six columns and moves the
     * selection up. For example, row 2 swaps with row 1. Save sends profiles in table order.
     */
    private void but_PmoveupActionPerformed(ActionEvent evt) {
        int num = profilo_table.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++)
        {
            Object cella = profilo_tableModel.getValueAt(num, i);
            Object cellaVicina = profilo_tableModel.getValueAt(num - 1, i);
            profilo_tableModel.setValueAt(cella, num - 1, i);
            profilo_tableModel.setValueAt(cellaVicina, num, i);
            profilo_table.setRowSelectionInterval(num-1,num-1);
        }
    }                                    

    private void but_PmovedownActionPerformed(ActionEvent evt) {
       if (profilo_table.isEditing())
            profilo_table.getCellEditor().stopCellEditing();                              
        int num = list_banche.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++)
        {
           Object cella = profilo_tableModel.getValueAt(num, i);
           Object cellaVicina = profilo_tableModel.getValueAt(num + 1, i);
           profilo_tableModel.setValueAt(cella, num + 1, i);
           profilo_tableModel.setValueAt(cellaVicina, num, i);
           profilo_table.setRowSelectionInterval(num+1, num+1);
        }
    }                                      

    /**
     * Unlike a bank row, a profile row is removed only from the table. The next save sends the
     * remaining rows. From 23 rows on, the preferred height shrinks by 16 pixels, as in the bank
     * table.
     */
    private void but_PdeletelineActionPerformed(ActionEvent evt) {
        if(profilo_table.isEditing())
            profilo_table.getCellEditor().stopCellEditing();
        Main.Cursor(true);
        if (profilo_table.getSelectedRow()>-1){
            if (profilo_tableModel.getRowCount() > 0) {
                Dimension a = profilo_table.getSize();
                if (profilo_tableModel.getRowCount()>=23){
                    a.setSize(1200,(int)profilo_table.getSize().getHeight()-16);
                    profilo_table.setPreferredSize(a);
                    profilo_table.repaint();
                }
                profilo_tableModel.removeRow(profilo_table.getSelectedRow());
                profilo_table.setModel(profilo_tableModel);
            } else {
                cybMessage.MSGNOINSERT(this);
            }
        }
        Main.Cursor(false);
    } 
    
    /**
     * The phase is closed in every case, but it is reopened only when a row is selected, after
     * statoProfilo is set to 2 and rigaSelezionata to that row.
     */
    private void but_PeditlineActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("anag_profilo");
        if (profilo_table.getSelectedRow() != -1 ) {
            statoProfilo = 2;
            rigaSelezionata = profilo_table.getSelectedRow();
            Main.ApriFase("anag_profilo");
        }                
    }                                    

    /**
     * Bank search by name, started from the icon in the column 1 editor. The icon lives inside
     * that editor, so the table is editing when it is clicked, and stopping the edit commits the
     * typed name before it is read. numrow keeps the edited row so list_resultbancheMouseClicked
     * can write the chosen bank back into it. Mode 3 makes undo restore the tabs and return to
     * editing on Banche.
     */
    private void icona_ricercabancaActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        statusInfo = 3;
        list_banche.getCellEditor().stopCellEditing();
        ButtonStateSearch();
        // ButtonStateSearch enables launch, but launch runs a company search, so it is switched
        // off again here.
        but_launch.setEnabled(false);
        if (list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        JPanel tab_search = new JPanel();
        JPanel frame_result = new JPanel();
        numrow = list_banche.getSelectedRow();
        Document XMLSearch = Main.ServerCall("tabelle/banche", "RPC_azione=searchAzienda&nome=".concat(list_banche.getValueAt(this.numrow,1).toString()));
        JTable lst_resultbanche = new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };
        lst_resultbanche.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e){
                if (e.getClickCount() == 2) {
                    list_resultbancheMouseClicked(e);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) {
                
            }

            @Override
            public void mouseReleased(MouseEvent e){
                
            }

            @Override
            public void mouseEntered(MouseEvent e){
                
            }

            @Override
            public void mouseExited(MouseEvent e) {
                
            }
        });
        lst_resultbanche.setBackground(Color.white);
        lst_resultbanche.setGridColor(new java.awt.Color(204, 204, 204));
        JScrollPane jScrollPane9 = new JScrollPane();
            jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setBorder(new RoundedBorder(RADIUS));
        jScrollPane9.setViewportView(lst_resultbanche);
        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addContainerGap())
            );

        frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(frame_resultLayout.createSequentialGroup()
            .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addContainerGap())
            );

        GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
        	    .addContainerGap()
        	    .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        	    .addContainerGap())
            );
        tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );        
        cybXML.riempi(XMLSearch, lst_resultbanche);
        // A result count of 500 or more is reported in the status line as limited to the first
        // 500. list_resultbancheMouseClicked and Annulla clear that text.
        if(lst_resultbanche.getRowCount()>=500)
            this.AziendaLabel.setText("Troppi risultati trovati: Sono visualizzati solo i primi 500.");
        this.tab_main.removeAll();
        this.tab_main.addTab("Ricerca", tab_search);
        this.tab_main.revalidate();
        this.tab_main.repaint();
        lst_resultbanche.revalidate();
        lst_resultbanche.repaint();
        Main.Cursor(false);
    }                                    

    /**
     * Same search, using the code in column 0 of the edited row, started from the icon in the
     * column 0 editor. Results, double click and undo work exactly as in the name search.
     */
    private void icona_ricercaabicabActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        statusInfo = 3;
        list_banche.getCellEditor().stopCellEditing();
        ButtonStateSearch();
        but_launch.setEnabled(false);
        if (list_banche.isEditing())
            list_banche.getCellEditor().stopCellEditing();
        JPanel tab_search = new JPanel();
        JPanel frame_result = new JPanel();
        numrow = list_banche.getSelectedRow();
        Document XMLSearch = Main.ServerCall("tabelle/banche", "RPC_azione=searchAzienda&codice=".concat(list_banche.getValueAt(this.numrow,0).toString()));
        JTable lst_resultbanche = new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };
        lst_resultbanche.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e){
                if (e.getClickCount() == 2) {
                    list_resultbancheMouseClicked(e);
                }
            }
            @Override
            public void mousePressed(MouseEvent e) {
                
            }

            @Override
            public void mouseReleased(MouseEvent e){
                
            }

            @Override
            public void mouseEntered(MouseEvent e){
                
            }

            @Override
            public void mouseExited(MouseEvent e) {
                
            }
        });
        lst_resultbanche.setBackground(Color.white);
        lst_resultbanche.setGridColor(new java.awt.Color(204, 204, 204));
        JScrollPane jScrollPane9 = new JScrollPane();
        jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setBorder(new RoundedBorder(RADIUS));
        jScrollPane9.setViewportView(lst_resultbanche);
        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                 .addContainerGap()
                 .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                 .addContainerGap())
                 );
        frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
                );
        GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
        	    .addContainerGap()
        	    .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        	    .addContainerGap())
       );
       tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
       );
       cybXML.riempi(XMLSearch, lst_resultbanche);
       if(lst_resultbanche.getRowCount()>=500)
            this.AziendaLabel.setText("Troppi risultati trovati: Sono visualizzati solo i primi 500.");
       this.tab_main.removeAll();
       this.tab_main.addTab("Ricerca", tab_search);
       this.tab_main.revalidate();
       this.tab_main.repaint();
       lst_resultbanche.revalidate();
       lst_resultbanche.repaint();
       Main.Cursor(false);
    }
    
    /**
     * Copies code and name of the double-clicked bank into row numrow of list_banche; the account
     * and hidden ID of that row keep their values. The data tabs come back with Banche selected,
     * the status text is cleared and edit mode resumes, so the copied values go out with the next
     * save.
     */
    private void list_resultbancheMouseClicked(MouseEvent e) {
        JTable lst_result = (JTable)e.getSource();
         Main.Cursor(true);
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
                list_banche.setValueAt(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString(),numrow,0);
                list_banche.setValueAt(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString(),numrow,1);
                this.tab_main.removeAll();
                this.tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici" );
                this.tab_main.addTab("Intestazione", null, tab_inte, "Intestazioni Azienda");
                this.tab_main.addTab("Banche", null, tab_banche, "Banche Azienda");
                this.tab_main.addTab("Contratti", null, panel_contratti, "Contratti Azienda");
                this.tab_main.addTab("Profilo", null, panel_profilo, "Profilo Azienda");
                this.tab_main.revalidate();
                this.tab_main.repaint();
                this.tab_main.setSelectedComponent(tab_banche);
                 while(lst_resultBancheModel.getRowCount() > 0){
                    lst_resultBancheModel.removeRow(0);
                }
                this.AziendaLabel.setText("");
            }
        ButtonStateEdit();
        Main.Cursor(false);
    }
    
    
// INIT METODI DEGLI STATI

    private void disattivaCampi() {
        // Locks everything for viewing. The three tables are disabled and painted with the
        // read-only background of txt_cod, so they look like the locked fields.
        txt_cod.setEditable(false);
        txt_ragsoc.setEditable(false);
        txt_ind.setEditable(false);
        txt_ind.setOpaque(false);
        txt_int.setOpaque(false);
        txt_piede.setOpaque(false);
        combo_regione.setEnabled(false);
        combo_provincia.setEnabled(false);
        combo_citta.setEnabled(false);
        txt_cap.setEditable(false);
        txt_cf.setEditable(false);
        txt_pi.setEditable(false);
        txt_tel1.setEditable(false);
        txt_tel2.setEditable(false);
        txt_fax1.setEditable(false);
        txt_fax2.setEditable(false);
        txt_mail.setEditable(false);
        txt_mail.setOpaque(false);
        txt_web.setEditable(false);
        txt_int.setEditable(false);
        txt_piede.setEditable(false);

        txt_pathLogo.setEditable(false);
        but_sfoglia.setEnabled(false);

        list_banche.setEnabled(false);
        list_banche.setBackground(txt_cod.getBackground());
        list_contratti.setEnabled(false);
        list_contratti.setBackground(txt_cod.getBackground());
        profilo_table.setEnabled(false);
        profilo_table.setBackground(txt_cod.getBackground());
    }
    /**
     * Unlocks the record for editing. txt_cod stays read-only because the code comes from the
     * server, and list_contratti stays disabled, so only bank and profile rows can change. Save is
     * enabled and edit disabled here as well as in ButtonStateEdit.
     */
    private void attivaCampi(){
        txt_ragsoc.setEditable(true);
        txt_ind.setEditable(true);
        txt_ind.setOpaque(true);
        txt_int.setOpaque(true);
        txt_piede.setOpaque(true);
        combo_regione.setEnabled(true);
        combo_provincia.setEnabled(true);
        combo_citta.setEnabled(true);
        txt_cap.setEditable(true);
        txt_cf.setEditable(true);
        txt_pi.setEditable(true);
        txt_tel1.setEditable(true);
        txt_tel2.setEditable(true);
        txt_fax1.setEditable(true);
        txt_fax2.setEditable(true);
        txt_mail.setEditable(true);
        txt_mail.setOpaque(true);
        txt_web.setEditable(true);
        but_save.setEnabled(true);
        but_edit.setEnabled(false);
        txt_int.setEditable(true);
        txt_piede.setEditable(true);

        txt_pathLogo.setEditable(true);
        but_sfoglia.setEnabled(true);

        list_banche.setEnabled(true);
        list_banche.setBackground(txt_cap.getBackground());
        profilo_table.setEnabled(true);
        profilo_table.setBackground(txt_cap.getBackground());
    }
    /**
     * Empties the fields, the combo selections and the three table models. setModel receives the
     * same model objects, so the tables keep using the models held in the fields.
     */
    private void pulisciCampi(){
        txt_cod.setText(null);
        txt_ragsoc.setText(null);
        txt_ind.setText(null);
        combo_regione.clearSelection();
        combo_provincia.clearSelection();
        combo_citta.clearSelection();
        txt_cap.setText(null);
        txt_cf.setText(null);
        txt_pi.setText(null);
        txt_tel1.setText(null);
        txt_tel2.setText(null);
        txt_fax1.setText(null);
        txt_fax2.setText(null);
        txt_mail.setText(null);
        txt_web.setText(null);
        txt_int.setText(null);
        txt_piede.setText(null);
        if(lst_bancheModel.getRowCount() > 0){
            while(lst_bancheModel.getRowCount() > 0){
                lst_bancheModel.removeRow(0);
            }
        }
        if(lst_contrattiModel.getRowCount() > 0){
            while(lst_contrattiModel.getRowCount() > 0){
                lst_contrattiModel.removeRow(0);
            }
        }
        if(profilo_tableModel.getRowCount() > 0){
            while(profilo_tableModel.getRowCount() > 0){
                profilo_tableModel.removeRow(0);
            }
        }
        list_banche.setModel(lst_bancheModel);
        list_contratti.setModel(lst_contrattiModel);
        profilo_table.setModel(profilo_tableModel);
    }

    /**
     * Edit state. Setting statusInfo to 1 makes undo and window closing ask before discarding.
     * Save and undo are enabled, while new, search, delete and navigation are disabled. Row
     * buttons depend on content: bank move and delete, and profile edit and delete, are enabled
     * only when their table has rows. The profile move buttons are not enabled here.
     * buttonManager(1) puts the visible toolbar in the same state.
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
        but_Bnewline.setEnabled(true);
        but_Pnewline.setEnabled(true);

        if (list_banche.getModel().getRowCount() > 0) {
            but_Bmoveup.setEnabled(true);
            but_Bmovedown.setEnabled(true);
            but_Bdeleteline.setEnabled(true);
        }
        if (profilo_table.getModel().getRowCount() > 0) {
            but_Peditline.setEnabled(true);
            but_Pdeleteline.setEnabled(true);
        }
        ToolBar.buttonManager(1);
    }

    /**
     * View state: statusInfo 0, save and undo off, edit on, and new, search and delete on only for
     * mas users. All row buttons are off. The navigation buttons are left to GetAnAzienda, which
     * sets them from each loaded record.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_save.setEnabled(false);
        but_new.setEnabled(ismas);
        but_edit.setEnabled(true);
        but_print.setEnabled(false);
        but_search.setEnabled(ismas);
        but_launch.setEnabled(false);
        but_undo.setEnabled(false);
        but_delete.setEnabled(ismas);
        but_exit.setToolTipText("Esci");
        but_Bnewline.setEnabled(false);
        but_Bmoveup.setEnabled(false);
        but_Bmovedown.setEnabled(false);
        but_Bdeleteline.setEnabled(false);
        but_Pnewline.setEnabled(false);
        but_Peditline.setEnabled(false);
        but_Pmoveup.setEnabled(false);
        but_Pmovedown.setEnabled(false);
        but_Pdeleteline.setEnabled(false);

        ToolBar.buttonManager(0);
    }

    /**
     * Does not set statusInfo; callers set statusInfo to 2 or 3 themselves.
     */
    private void ButtonStateSearch() {
        // Undo stays enabled so Annulla can leave the search; the mode value set by the caller
        // tells it how.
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
        but_delete.setEnabled(false);
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(2);
    }
    /**
     * Clears the error marks that but_saveActionPerformed may set. Text fields get the default
     * border and the background of txt_tel2, a field save never marks, and the combos get
     * setErrors(false).
     */
    private void defaultColor() {
        txt_ragsoc.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_ragsoc.setBackground(txt_tel2.getBackground());
        panel_ind.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_ind.setBackground(txt_tel2.getBackground());
        txt_pi.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_pi.setBackground(txt_tel2.getBackground());
        txt_tel1.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_tel1.setBackground(txt_tel2.getBackground());
        txt_cf.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_cf.setBackground(txt_tel2.getBackground());
        txt_cap.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        txt_cap.setBackground(txt_tel2.getBackground());
        combo_regione.setErrors(false);
        combo_provincia.setErrors(false);
        combo_citta.setErrors(false);
        
    }

    /**
     * Loads one company with the "load" action and the given id and delta. It then fills
     * contracts, header fields, banks, profiles and the navigation buttons, in that order. delta 0
     * reloads that id, and navigation sends plus or minus 1 and 999. The reply must contain
     * contratti, azienda, banche and profili elements, and prevcli and nextcli for mas users,
     * because each is read with item(0).
     */
    private void GetAnAzienda(String id, int delta) {
        Main.Cursor(true);
        this.lbl_wait.setVisible(true);
        Document XMLNav = Main.ServerCall("anagrafiche/aziende", "RPC_azione=load"
                .concat("&idazienda=").concat(id)
                .concat("&delta=").concat(String.valueOf(delta)));
        // Contracts are emptied before the reply is checked, so a company without contracts shows
        // an empty table.
        while(lst_contrattiModel.getRowCount() > 0){
                lst_contrattiModel.removeRow(0);
            }
        list_contratti.setModel(lst_contrattiModel);
        list_contratti.revalidate();
        list_contratti.repaint();
        // An empty text content of contratti means there are no contracts. Each contratto adds a
        // blank row, which is then filled cell by cell at index k.
        if (!XMLNav.getElementsByTagName("contratti").item(0).getTextContent().isEmpty()) {
            NodeList contratti = XMLNav.getElementsByTagName("contratto");
            for (int k = 0; k < contratti.getLength(); k++) {
                Element contratto = (Element) contratti.item(k);
                lst_contrattiModel.addRow(new Object[]{"", "", "", ""});
                list_contratti.setValueAt(contratto.getElementsByTagName("idcontratto").item(0).getTextContent(),k,0);
                list_contratti.setValueAt(contratto.getElementsByTagName("codice").item(0).getTextContent(),k,1);
                list_contratti.setValueAt(contratto.getElementsByTagName("descrizione").item(0).getTextContent(),k,2);
                list_contratti.setValueAt(contratto.getElementsByTagName("numero").item(0).getTextContent(),k,3);
            } 
            list_contratti.setModel(lst_contrattiModel);        
            list_contratti.revalidate();
            list_contratti.repaint();
         }
        // Copies each known child of the first azienda element into its field and ignores unknown
        // children. Fields are not cleared first, so a child missing from the reply leaves the
        // previous record's value in place. The id child also becomes idstart, which undo, closing
        // and delete use afterwards.
        NodeList XMLList = XMLNav.getElementsByTagName("azienda");
        for (int i = 0; i < XMLList.item(0).getChildNodes().getLength(); i++) {
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("id")) {
                this.idstart = XMLList.item(0).getChildNodes().item(i).getTextContent();
                this.txt_cod.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("nome")) {
                this.txt_ragsoc.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("indirizzo")) {
                this.txt_ind.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("cap")) {
                this.txt_cap.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("regione")) {
                this.combo_regione.setSelectedItemID(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("prov")) {
                this.combo_provincia.setSelectedItemID(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("citta")) {
                this.combo_citta.setSelectedItemID(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("tel1")) {
                this.txt_tel1.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("tel2")) {
                this.txt_tel2.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("fax1")) {
                this.txt_fax1.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("fax2")) {
                this.txt_fax2.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("web")) {
                this.txt_web.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("email")) {
                this.txt_mail.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("piva")) {
                this.txt_pi.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("cfis")) {
                this.txt_cf.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("intestazione")) {
                this.txt_int.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLList.item(0).getChildNodes().item(i).getNodeName().equals("piede")) {
                this.txt_piede.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
            }
        }
         // Banks are rebuilt from scratch. Every child of banche is cast to Element, so the reply
         // must hold no text nodes between bank elements. One array is reused for all rows, which
         // works because addRow copies it into a new row vector. idbanca goes to column 0 and the
         // server id to hidden column 3.
         while (lst_bancheModel.getRowCount() > 0)
            lst_bancheModel.removeRow(0);
            list_banche.setModel(lst_bancheModel);
            list_banche.revalidate();
            list_banche.repaint();
        if (!XMLNav.getElementsByTagName("banche").item(0).getTextContent().isEmpty()) {
            Element banche = (Element) XMLNav.getElementsByTagName("banche").item(0);
            String[] row = new String[4];
            for (int k = 0; k < banche.getChildNodes().getLength(); k++) {
                Element banca = (Element) banche.getChildNodes().item(k);
                row[0] = banca.getElementsByTagName("idbanca").item(0).getTextContent();
                row[1] = banca.getElementsByTagName("nomebanca").item(0).getTextContent();
                row[2] = banca.getElementsByTagName("conto").item(0).getTextContent();
                row[3] = banca.getElementsByTagName("id").item(0).getTextContent();
                lst_bancheModel.addRow(row);
            }
            list_banche.setModel(lst_bancheModel);
            list_banche.revalidate();
            list_banche.repaint();
        }
        // Profiles follow the same pattern with six columns. imballaggio fills column 3 and
        // aspetto column 4, matching the parameters that save sends.
        while (profilo_table.getRowCount() > 0)
            profilo_tableModel.removeRow(0);
            profilo_table.setModel(profilo_tableModel);
            profilo_table.revalidate();
            profilo_table.repaint();
        if (!XMLNav.getElementsByTagName("profili").item(0).getTextContent().isEmpty()) {
            Element banche = (Element) XMLNav.getElementsByTagName("profili").item(0);
            String[] rows = new String[6];
            for (int k = 0; k < banche.getChildNodes().getLength(); k++) {
                Element banca = (Element) banche.getChildNodes().item(k);
                rows[0] = banca.getElementsByTagName("idSped").item(0).getTextContent();
                rows[1] = banca.getElementsByTagName("contrattofedex").item(0).getTextContent();
                rows[2] = banca.getElementsByTagName("servizio").item(0).getTextContent();
                rows[3] = banca.getElementsByTagName("imballaggio").item(0).getTextContent();
                rows[4] = banca.getElementsByTagName("aspetto").item(0).getTextContent();
                rows[5] = banca.getElementsByTagName("valuta").item(0).getTextContent();
                profilo_tableModel.addRow(rows);
            }
            profilo_table.setModel(profilo_tableModel);
            profilo_table.revalidate();
            profilo_table.repaint();
        } 
        // mas users get all four navigation buttons. Begin and previous then go off when prevcli
        // is blank, and next and end go off when nextcli is blank; with a single company both are
        // blank and all four end up off. Other users never navigate.
        if(ismas){
            NavButtonON();
            if(XMLNav.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                NavButtonFirst();
            }
            if(XMLNav.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                this.NavButtonLast();
            }
        }
        else
            NavButtonOFF();
        this.lbl_wait.setVisible(false);
        Main.Cursor(false);
    }

    /**
     * Used after NavButtonON when the loaded record has no previous one.
     */
    private void NavButtonFirst() {
        but_prev.setEnabled(false);
        but_begin.setEnabled(false);
    }

    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }
    private void NavButtonOFF() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        but_next.setEnabled(false);
        but_end.setEnabled(false);
    }
    /**
     * Used after NavButtonON when the loaded record has no next one.
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
    }

// LISTENERS 
    @Override
    public void cybServerEventCallStarted(cybServerEvent evt) {}

    /**
     * Handles the end of each queued call. The result of the "regioni" item fills combo_regione
     * with the id and name of each regione element. Every finished item lowers callcount, and
     * sources that are not cybServerItem are ignored.
     */
    @Override
    public void cybServerEventCallFinished(cybServerEvent evt) {
        if (evt.getSource() instanceof cybServerItem){
            cybServerItem tmp = (cybServerItem)evt.getSource();
            if (tmp.getName().equals("regioni")){
                Document temp = tmp.Result;
                NodeList NLnazioni = temp.getElementsByTagName("regione");
                for (int i = 0; i < NLnazioni.getLength(); i++){
                    Element elnazioni = (Element)NLnazioni.item(i);
                    this.combo_regione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(),elnazioni.getElementsByTagName("nome").item(0).getTextContent());
                }
            }
            callcount--;
        }
    }

    /**
     * The first load waits for the queue to end with no call outstanding, so combo_regione already
     * holds the regions when GetAnAzienda selects the stored one.
     */
    @Override
    public void cybServerEventQueueEnded(cybServerEvent evt) {
        if (callcount < 1){
            GetAnAzienda(this.idstart, this.delta);
        }
    }

    @Override
    public void cybServerEventQueueElementAdded(cybServerEvent evt) {}
    @Override
    public void cybServerEventQueueElementRemoved(cybServerEvent evt) {}

// HOMEMADE COMPONENTS AND DECLARATIONS
    private javax.swing.JToolBar main_ToolBar;
    private javax.swing.JLabel AziendaLabel;
    private javax.swing.JLabel Fax;
    private javax.swing.JToolBar banche_toolbar;
    private javax.swing.JToolBar banche_toolbarProfilo;
    private javax.swing.JButton but_Bdeleteline;
    private javax.swing.JButton but_Bmovedown;
    private javax.swing.JButton but_Bmoveup;
    private javax.swing.JButton but_Bnewline;
    private javax.swing.JButton but_Pdeleteline;
    private javax.swing.JButton but_Peditline;
    private javax.swing.JButton but_Pmovedown;
    private javax.swing.JButton but_Pmoveup;
    private javax.swing.JButton but_Pnewline;
    private javax.swing.JButton but_begin;
    private javax.swing.JButton but_delete;
    private javax.swing.JButton but_edit;
    private javax.swing.JButton but_end;
    private javax.swing.JButton but_exit;
    private javax.swing.JButton but_launch;
    private javax.swing.JButton but_new;
    private javax.swing.JButton but_next;
    private javax.swing.JButton but_prev;
    private javax.swing.JButton but_print;
    private javax.swing.JButton but_save;
    private javax.swing.JButton but_search;
    private javax.swing.JButton but_sfoglia;
    private javax.swing.JButton but_undo;
    private cybComboBox combo_citta;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private javax.swing.JPanel frame_cont;
    private javax.swing.JPanel frame_details;
    private javax.swing.JPanel frame_ind;
    private javax.swing.JPanel frame_int;
    private javax.swing.JPanel frame_piede;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane7;
    private cybTextField jTextField1;
    private javax.swing.JLabel lab_azienda;
    private javax.swing.JLabel lab_cap;
    private javax.swing.JLabel lab_cf;
    private javax.swing.JLabel lab_city;
    private javax.swing.JLabel lab_indirizzo;
    private javax.swing.JLabel lab_mail;
    private javax.swing.JLabel lab_pi;
    private javax.swing.JLabel lab_prov;
    private javax.swing.JLabel lab_ragSoc;
    private javax.swing.JLabel lab_reg;
    private javax.swing.JLabel lab_tel;
    private javax.swing.JLabel lab_web;
    private javax.swing.JLabel label_logo;
    /**
     * Package-visible wait indicator, shown around server calls by save, the searches and
     * GetAnAzienda.
     */
    JLabel lbl_wait;
    public cybTable list_banche;
    private cybTable list_contratti;
    private javax.swing.JPanel PanelMain;
    private javax.swing.JPanel panel_anteprima;
    private javax.swing.JPanel panel_contratti;
    private javax.swing.JScrollPane panel_ind;
    public javax.swing.JScrollPane panel_list;
    private javax.swing.JScrollPane panel_list1;
    private javax.swing.JPanel panel_logo;
    private javax.swing.JPanel panel_profilo;
    public cybTable profilo_table;
    private javax.swing.JScrollPane scroll_profilo;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JPanel tab_anag;
    private javax.swing.JPanel tab_banche;
    private javax.swing.JPanel tab_inte;
    /**
     * Holds the five data tabs, or a single Ricerca tab while a search is shown.
     */
    private javax.swing.JTabbedPane tab_main;
    private cybTextField txt_cap;
    private cybTextField txt_cf;
    private cybTextField txt_cod;
    private cybTextField txt_fax1;
    private cybTextField txt_fax2;
    /**
     * Address, header, mail and footer are text panes, so their Tab key is handled by the key
     * listeners registered in initComponents.
     */
    private cybTextPane txt_ind;
    private cybTextPane txt_int;
    private cybTextPane txt_mail;
    private cybTextField txt_pathLogo;
    private cybTextField txt_pi;
    private cybTextPane txt_piede;
    private cybTextField txt_ragsoc;
    private cybTextField txt_tel1;
    private cybTextField txt_tel2;
    private cybTextField txt_web;
    public cybPanel PanelContainer;
    public cybToolBar ToolBar;
}
