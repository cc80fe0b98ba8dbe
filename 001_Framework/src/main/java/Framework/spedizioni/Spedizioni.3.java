package Framework.spedizioni;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybConstants;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFormLabel;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTimeField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class Spedizioni extends cybFrame implements cybServerEventListener {
	
	/**
	 * Read only by the Ritiro check box listener, which unlocks the pickup date, time and
	 * description when this equals 1. The starting value 0 keeps them locked.
	 */
	private int statusInfo = 0;
    private JLabel AziendaLabel;
    private JLabel Fax;
    private JLabel Nazione;
    private JCheckBox RestDoc_check;
    private cybTextField RestDoc_text;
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
    private JButton but_printEti;
    private JButton but_printFatt;
    private JButton but_save;
    private JButton but_search;
    private JButton but_searchcli;
    private JButton but_searchdest;
    private JButton but_tracking;
    private JButton but_undo;
    private JCheckBox check_confermata;
    private JCheckBox check_fatturata;
    private JCheckBox check_spedita;
    private cybComboBox combo_aspettocolli;
    private cybComboBox combo_citta;
    private cybComboBox combo_contenuto;
    private cybComboBox combo_contratto;
    private cybComboBox combo_imballaggio;
    private cybComboBox combo_nazione;
    private cybComboBox combo_oneri;
    private cybComboBox combo_prodotto;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybComboBox combo_servizio;
    private cybComboBox combo_spedizioniere;
    private cybComboBox combo_tipoIncasso;
    private cybComboBox combo_valuta;
    private JLabel cont_indirizzo;
    private cybDatePicker date_spedizione;
    private cybPanel frame_cont;
    private cybPanel frame_details;
    private cybPanel frame_details1;
    private cybPanel frame_ind;
    private cybPanel jPanel1;
    private cybPanel jPanel4;
    private JLabel lab_cap;
    private JLabel lab_cf1;
    private JLabel lab_city;
    private JLabel lab_destinatario;
    private JLabel lab_indirizzo;
    private JLabel lab_mail;
    private JLabel lab_pi1;
    private JLabel lab_prov;
    private JLabel lab_reg;
    private JLabel lab_tel;
    private JLabel label_1;
    private JLabel label_10;
    private JLabel label_11;
    private JLabel label_12;
    private JLabel label_13;
    private JLabel label_14;
    private JLabel label_15;
    private JLabel lblNumeroContratto;
    private JLabel label_17;
    private JLabel label_18;
    private JLabel label_19;
    private JLabel label_2;
    private JLabel label_20;
    private JLabel label_21;
    private JLabel label_22;
    private JLabel label_23;
    private JLabel label_24;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    private JLabel label_6;
    private JLabel label_7;
    private JLabel label_8;
    private JLabel label_9;
    private JLabel label_cliente;
    private JLabel label_cliente1;
    private JLabel label_coddest;
    private JLabel label_codicesped;
    private JLabel label_codicesped1;
    JLabel label_lock;
    JLabel label_wait;
    private cybTable list_pacchi;
    private JToolBar main_ToolBar;
    private JScrollPane pane_pacchi;
    private JScrollPane panel_indirizzo;
    private cybPanel panel_listpacchi;
    private JTabbedPane panel_main;
    private cybPanel panel_pacchi;
    private JPanel statusPanel;
    private cybPanel tab_destinatario;
    private cybPanel tab_dettagli;
    private cybTextField text_AWB;
    private cybTextField text_aspettocolli;
    private cybTextField text_cap;
    private cybTextField text_cliente;
    private cybTextField text_codcli;
    private cybTextField text_coddest;
    private cybTextField text_codsped;
    private cybTextField text_contenuto;
    private cybTextField text_contrattodestinatario;
    private cybTextField text_destinatario;
    private cybTextField text_dichiarato;
    private cybTextField text_doganale;
    private cybTextField text_dp;
    private cybTextField text_fax;
    private cybTextField text_h;
    private cybTextField text_imballaggio;
    private cybTextField text_incasso;
    private cybTextPane text_indirizzo;
    private cybTextField text_l;
    private cybTextField text_mail;
    private cybTextField text_notereparto;
    private cybTextField text_oneri;
    private cybTextField text_pacchi;
    private cybTextField text_peso;
    private cybTextField text_pesotot;
    private cybTextField text_pi;
    private cybTextField text_prodotto;
    private cybTextField text_referente;
    private cybTextField text_riferimento;
    private cybTextField text_servizio;
    private cybTextField text_tel;
    private cybTextField text_valuta;
    private cybTextField text_w;
    private JToolBar toolbar_cliente;
    private JToolBar toolbar_destinatario;
    private cybTextField track_text;
    public cybPanel PanelContainer;
    public cybPanel panel_ritiro;
    public JPanel panel_1;
    public JCheckBox check_ritiro;
    public JLabel lblDataRitiro;
    public cybDatePicker data_ritiro;
    public JLabel lblNewLabel;
    public JLabel lblDescrizione;
    public JScrollPane scrollPane;
	
	private void initComponents() {

        // Closing the window does nothing by itself. The window listener below passes the close
        // request to formWindowClosing, which decides whether the frame goes away.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Spedizioni");
        setName("sped_spedizioni"); // NOI18N
        // Not resizable, so the size computed by pack() at the end of this method stays fixed.
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        but_exit = new javax.swing.JButton();

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        but_exit.setToolTipText("Esci"); 
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });


		// Column indexes 0 to 5 of list_pacchi, passed to ImpostaAlign together with ali. There is
		// one entry per table column.
		int[] col = {0,1,2,3,4,5};

		// One alignment code per entry of col, in the same order; all six columns use "R". The two
		// arrays must keep the same length.
		String[] ali = {"R","R","R","R","R","R"};

        statusPanel = new javax.swing.JPanel();
        label_lock = new javax.swing.JLabel();
        AziendaLabel = new javax.swing.JLabel();
        label_wait = new javax.swing.JLabel();

        label_lock.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_lock.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
        label_lock.setMaximumSize(new java.awt.Dimension(16, 16));
        label_lock.setMinimumSize(new java.awt.Dimension(16, 16));
        label_lock.setPreferredSize(new java.awt.Dimension(16, 16));
        label_wait.setVisible(false);
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        label_wait.setVisible(false);

        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // AziendaLabel sits on the left and is widened to 199 pixels despite its 16-pixel size
        // hints. The stretching gap pushes the wait and lock icons to the right edge, 18 pixels
        // apart.
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 199, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 673, Short.MAX_VALUE)
                .addComponent(label_wait, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(label_lock, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(AziendaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_lock, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_wait, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only PanelContainer, stretched in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        layout.setHorizontalGroup(
        	layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        		.addComponent(PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	    );
        layout.setVerticalGroup(
        	layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        		.addComponent(PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        getContentPane().setLayout(layout);
        // Copies the frame name "sped_spedizioni" set above, so this line has to stay after
        // setName.
        PanelContainer.setName(getName()); // NOI18N

        PanelMain = new cybPanel();
        PanelMain.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, null, null));		
		this.ToolBar = new cybToolBar();
		// Each standard toolbar event goes to the same but_*ActionPerformed handler that the
		// hidden main_ToolBar buttons use. Behaviour is therefore identical whichever toolbar
		// raises the action.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				but_saveActionPerformed();
			}
			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				but_printActionPerformed();
			}
			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				but_searchActionPerformed();
			}
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				but_launchActionPerformed();
			}
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				but_beginActionPerformed();
			}
			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				but_prevActionPerformed();
			}
			public void cybToolBarEventNext(cybToolBarEvent evt) {
				but_nextActionPerformed();
			}
			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				but_endActionPerformed();
			}
			public void cybToolBarEventUndo(cybToolBarEvent evt) {
				but_undoActionPerformed();
			}
			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				but_deleteActionPerformed();
			}
			public void cybToolBarEventExit(cybToolBarEvent evt) {
				but_exitActionPerformed();
			}
			// Pressed, added and removed events need no handling here; the empty bodies only
			// satisfy the listener interface.
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}
		});
		

        // These three buttons cover actions the standard events lack: label printing, pro-forma
        // printing and tracking. Each takes the name of its main_ToolBar counterpart through
        // setName and calls the same handler.
        but_printEtiNew = new cybToolBarButton();
		this.but_printEtiNew.setIcon(Main.RetrieveIcon("printR_24")); // NOI18N
		this.but_printEtiNew.setToolTipText("Stampa Etichetta"); 
        this.but_printEtiNew.setActiveInNavigating(true);
		this.but_printEtiNew.setFocusable(false);
		this.but_printEtiNew.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.but_printEtiNew.setName("but_printEti");
		this.but_printEtiNew.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.but_printEtiNew.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        but_printEtiActionPerformed();
		    }
		});
		ToolBar.addButton(but_printEtiNew, 4);
		
		
		but_printFattNew = new cybToolBarButton();
		this.but_printFattNew.setIcon(Main.RetrieveIcon("printG_24")); // NOI18N
		this.but_printFattNew.setToolTipText("Stampa Fattura Pro-forma"); 
        this.but_printFattNew.setActiveInNavigating(true);
		this.but_printFattNew.setFocusable(false);
		this.but_printFattNew.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.but_printFattNew.setName("but_printFatt");
		this.but_printFattNew.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.but_printFattNew.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        but_printFattActionPerformed();
		    }
		});
		ToolBar.addButton(but_printFattNew, 5);

		but_trackingNew = new cybToolBarButton();
		this.but_trackingNew.setIcon(Main.RetrieveIcon("tracking_24")); // NOI18N
		this.but_trackingNew.setToolTipText("Tracking Pacco"); 
        this.but_trackingNew.setActiveInNavigating(true);
		this.but_trackingNew.setFocusable(false);
		this.but_trackingNew.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.but_trackingNew.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.but_trackingNew.setName("but_tracking");
		this.but_trackingNew.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent evt) {
		        but_trackingActionPerformed();
		    }
		});
		ToolBar.addButton(but_trackingNew, 12);

		// The layout is built here but installed on PanelContainer only near the end of the
		// method, once PanelMain is complete.
		javax.swing.GroupLayout PanelContainerlayout = new javax.swing.GroupLayout(PanelContainer);

		PanelContainerlayout.setHorizontalGroup(
			PanelContainerlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    	.addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE)
		    	.addComponent(ToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE)
		    	.addComponent(PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE));
			
			// From top to bottom: the toolbar at its preferred height, 5 pixels, PanelMain taking
			// all spare height, 5 pixels, then the status bar fixed at 19 pixels.
			PanelContainerlayout.setVerticalGroup(PanelContainerlayout
			    	.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    	.addGroup(PanelContainerlayout.createSequentialGroup()
			    		.addComponent(ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			    		.addGap(5)
			    		.addComponent(PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    		.addGap(5)
			    		.addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)));

        // Tab indexes follow the order of the addTab calls below: Destinatario 0, Spedizione 1,
        // Pacchi 2, Ritiro 3, Prezzo 4. Any selection of a tab by index depends on that order.
        panel_main = new javax.swing.JTabbedPane();
        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        
        tab_destinatario = new cybPanel();
        frame_details1 = new cybPanel();
        text_pi = new cybTextField();
        // Fields tied to record data get a string ID through setID. Across this form the IDs run
        // from "1" to "25" with each used once, so a new field needs an unused value.
        text_pi.setID("11");
        lab_pi1 = new javax.swing.JLabel();
        frame_cont = new cybPanel();
        lab_tel = new javax.swing.JLabel();
        text_tel = new cybTextField();
        text_tel.setID("12");
        Fax = new javax.swing.JLabel();
        text_fax = new cybTextField();
        lab_mail = new javax.swing.JLabel();
        text_mail = new cybTextField();
        lab_cf1 = new javax.swing.JLabel();
        text_referente = new cybTextField();
        frame_ind = new cybPanel();
        lab_reg = new javax.swing.JLabel();
        lab_city = new javax.swing.JLabel();
        lab_prov = new javax.swing.JLabel();
        lab_cap = new javax.swing.JLabel();
        lab_indirizzo = new javax.swing.JLabel();
        text_cap = new cybTextField();
        text_cap.setID("10");
        panel_indirizzo = new javax.swing.JScrollPane();
        text_indirizzo = new cybTextPane();
        text_indirizzo.setID("5");
        Nazione = new javax.swing.JLabel();
        combo_nazione = new cybComboBox();
        combo_nazione.setID("6");
        combo_citta = new cybComboBox();
        combo_citta.setID("9");
        combo_regione = new cybComboBox();
        combo_regione.setID("7");
        combo_provincia = new cybComboBox();
        combo_provincia.setID("8");
        cont_indirizzo = new javax.swing.JLabel();
        label_coddest = new javax.swing.JLabel();
        text_coddest = new cybTextField();
        text_destinatario = new cybTextField();
        text_destinatario.setID("4");
        lab_destinatario = new javax.swing.JLabel();
        toolbar_destinatario = new javax.swing.JToolBar();
        but_searchdest = new javax.swing.JButton();
        
        tab_dettagli = new cybPanel();
        frame_details = new cybPanel();
        label_1 = new javax.swing.JLabel();
		date_spedizione = new cybDatePicker();
		date_spedizione.setID("13");
        combo_servizio = new cybComboBox();
        combo_servizio.setID("14");
        label_2 = new javax.swing.JLabel();
        combo_imballaggio = new cybComboBox();
        combo_imballaggio.setID("16");
        label_3 = new javax.swing.JLabel();
        label_4 = new javax.swing.JLabel();
        combo_valuta = new cybComboBox();
        combo_valuta.setID("15");
        label_5 = new javax.swing.JLabel();
        label_6 = new javax.swing.JLabel();
        label_7 = new javax.swing.JLabel();
        label_8 = new javax.swing.JLabel();
        text_riferimento = new cybTextField();
        text_notereparto = new cybTextField();
        text_servizio = new cybTextField();
        text_imballaggio = new cybTextField();
        text_valuta = new cybTextField();
        text_doganale = new cybTextField();
        text_doganale.setID("22");
        text_dichiarato = new cybTextField();
        text_dichiarato.setID("24");
        jPanel1 = new cybPanel();
        label_9 = new javax.swing.JLabel();
        combo_oneri = new cybComboBox();
        combo_oneri.setID("18");
        text_oneri = new cybTextField();
        text_contrattodestinatario = new cybTextField();
        lblNumeroContratto = new JLabel();
        lblNumeroContratto.setHorizontalTextPosition(SwingConstants.LEFT);
        lblNumeroContratto.setHorizontalAlignment(SwingConstants.LEFT);
        text_pesotot = new cybTextField();
        text_pesotot.setID("23");
        label_15 = new javax.swing.JLabel();
        combo_tipoIncasso = new cybComboBox();
        combo_tipoIncasso.setID("20");
        label_24 = new javax.swing.JLabel();
        text_incasso = new cybTextField();
        text_incasso.setID("21");
        jPanel4 = new cybPanel();
        label_11 = new javax.swing.JLabel();
        combo_contenuto = new cybComboBox();
        combo_contenuto.setID("17");
        text_contenuto = new cybTextField();
        label_13 = new javax.swing.JLabel();
        combo_aspettocolli = new cybComboBox();
        text_aspettocolli = new cybTextField();
        label_12 = new javax.swing.JLabel();
        combo_prodotto = new cybComboBox();
        combo_prodotto.setID("25");
        text_prodotto = new cybTextField();
        text_pacchi = new cybTextField();
        text_pacchi.setID("19");
        label_14 = new javax.swing.JLabel();
        label_17 = new javax.swing.JLabel();
        text_peso = new cybTextField();
        text_l = new cybTextField();
        label_18 = new javax.swing.JLabel();
        label_19 = new javax.swing.JLabel();
        text_w = new cybTextField();
        text_h = new cybTextField();
        label_20 = new javax.swing.JLabel();
        text_dp = new cybTextField();
        label_21 = new javax.swing.JLabel();
		RestDoc_check = new javax.swing.JCheckBox();
        RestDoc_text = new cybTextField();
        
        panel_pacchi = new cybPanel();
        panel_listpacchi = new cybPanel();
        pane_pacchi = new javax.swing.JScrollPane();
        list_pacchi =  new cybTable();

        tab_destinatario.setName("anagrafica"); 
        tab_destinatario.setPreferredSize(new java.awt.Dimension(885, 683));
        tab_destinatario.setRequestFocusEnabled(false);
        
        frame_details1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        // The VAT number starts read-only, like most recipient fields; its key handler only
        // matters once the field is made editable.
        text_pi.setEditable(false);
        text_pi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_pi.setToolTipText("Partita Iva"); 
        text_pi.setBorder(new RoundedBorder(6));
        text_pi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                text_piKeyTyped(evt);
            }
        });

        lab_pi1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_pi1.setText("Partita IVA"); // NOI18N
        lab_pi1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        javax.swing.GroupLayout frame_details1Layout = new javax.swing.GroupLayout(frame_details1);
        frame_details1.setLayout(frame_details1Layout);
        frame_details1Layout.setHorizontalGroup(
            frame_details1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_details1Layout.createSequentialGroup()
                .addGroup(frame_details1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, frame_details1Layout.createSequentialGroup()
                        .addComponent(lab_pi1, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(386, 386, 386))
                    .addComponent(text_pi, javax.swing.GroupLayout.PREFERRED_SIZE, 256, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        frame_details1Layout.setVerticalGroup(
            frame_details1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_details1Layout.createSequentialGroup()
                .addComponent(lab_pi1)
                .addGap(2, 2, 2)
                .addComponent(text_pi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        frame_cont.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contatti", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        lab_tel.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_tel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_tel.setText("Telefono"); 
        lab_tel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The telephone, fax, contact name and postcode fields also start read-only; the e-mail
        // field does not.
        text_tel.setEditable(false);
        text_tel.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_tel.setToolTipText("Recapito telefonico (Obbligatorio)"); 
        text_tel.setBorder(new RoundedBorder(6));

        Fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        Fax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        Fax.setText("Fax"); // NOI18N
        Fax.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_fax.setEditable(false);
        text_fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_fax.setToolTipText("FAX"); 
        text_fax.setBorder(new RoundedBorder(6));
        text_fax.setMaximumSize(new java.awt.Dimension(344, 20));
        text_fax.setMinimumSize(new java.awt.Dimension(344, 20));
        text_fax.setPreferredSize(new java.awt.Dimension(344, 20));

        lab_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_mail.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_mail.setText("e-Mail"); 
        lab_mail.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_mail.setBorder(new RoundedBorder(6));

        lab_cf1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cf1.setText("Nome Referente"); // NOI18N
        lab_cf1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_referente.setEditable(false);
        text_referente.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_referente.setToolTipText("Codice Fiscale"); 
        text_referente.setBorder(new RoundedBorder(6));

        javax.swing.GroupLayout frame_contLayout = new javax.swing.GroupLayout(frame_cont);
        frame_cont.setLayout(frame_contLayout);
        frame_contLayout.setHorizontalGroup(
            frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_contLayout.createSequentialGroup()
                .addGroup(frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lab_cf1)
                    .addGroup(frame_contLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(lab_tel)
                            .addComponent(Fax)
                            .addComponent(text_fax, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(text_tel, javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(text_referente, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
                    .addGroup(frame_contLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(frame_contLayout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addComponent(lab_mail))
                            .addComponent(text_mail, javax.swing.GroupLayout.PREFERRED_SIZE, 344, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(10, 10, 10))
        );
        frame_contLayout.setVerticalGroup(
            frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_contLayout.createSequentialGroup()
                .addComponent(lab_cf1)
                .addGap(1, 1, 1)
                .addComponent(text_referente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(lab_tel)
                .addGap(1, 1, 1)
                .addComponent(text_tel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addGroup(frame_contLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(frame_contLayout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addComponent(text_fax, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(Fax))
                .addGap(11, 11, 11)
                .addComponent(lab_mail, javax.swing.GroupLayout.PREFERRED_SIZE, 9, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(text_mail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        frame_ind.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Indirizzo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        lab_reg.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_reg.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_reg.setText("Regione"); // NOI18N
        lab_reg.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_city.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_city.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_city.setText("Città"); // NOI18N
        lab_city.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_prov.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_prov.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_prov.setText("Provincia / Stato"); // NOI18N
        lab_prov.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_cap.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cap.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lab_cap.setText("CAP/ZIP Code"); // NOI18N
        lab_cap.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_indirizzo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_indirizzo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_indirizzo.setText("Indrizzo"); // NOI18N
        lab_indirizzo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_cap.setEditable(false);
        text_cap.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_cap.setToolTipText("Inserire il CAP"); 
        text_cap.setBorder(new RoundedBorder(6));
        text_cap.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                text_capFocusLost(evt);
            }
        });

        panel_indirizzo.setBorder(new RoundedBorder(6));

        text_indirizzo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_indirizzo.setOpaque(false);
        text_indirizzo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                text_indirizzoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                text_indirizzoKeyTyped(evt);
            }
        });
        panel_indirizzo.setViewportView(text_indirizzo);

        Nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        Nazione.setText("Nazione"); // NOI18N
        Nazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_nazione.setBorder(new RoundedBorder(6));
        combo_nazione.setSearchAsYouType(true);
        combo_nazione.setViewID(true);
        combo_nazione.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_nazioneKeyTyped(evt);
            }
        });
        combo_nazione.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_nazioneItemStateChanged(evt);
            }
        });

        combo_citta.setBorder(new RoundedBorder(6));
        combo_citta.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        combo_citta.setSearchAsYouType(true);
        combo_citta.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_cittaItemStateChanged(evt);
            }
        });
        combo_citta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_cittaKeyTyped(evt);
            }
        });

        combo_regione.setBorder(new RoundedBorder(6));
        combo_regione.setSearchAsYouType(true);
        combo_regione.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_regioneKeyTyped(evt);
            }
        });
        combo_regione.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_regioneItemStateChanged(evt);
            }
        });

        combo_provincia.setBorder(new RoundedBorder(6));
        combo_provincia.setSearchAsYouType(true);
        combo_provincia.setViewID(true);
        combo_provincia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_provinciaKeyTyped(evt);
            }
        });
        combo_provincia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_provinciaItemStateChanged(evt);
            }
        });

        javax.swing.GroupLayout frame_indLayout = new javax.swing.GroupLayout(frame_ind);
        frame_ind.setLayout(frame_indLayout);
        frame_indLayout.setHorizontalGroup(
            frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_indLayout.createSequentialGroup()
                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(frame_indLayout.createSequentialGroup()
                        .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(frame_indLayout.createSequentialGroup()
                                .addComponent(lab_reg)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 242, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(frame_indLayout.createSequentialGroup()
                                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(combo_provincia, javax.swing.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                                    .addComponent(lab_prov))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lab_city)
                                    .addComponent(combo_citta, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(combo_regione, javax.swing.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                            .addComponent(panel_indirizzo, javax.swing.GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE))
                        .addGap(25, 25, 25)
                        .addComponent(cont_indirizzo, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(text_cap, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                            .addComponent(lab_cap, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(Nazione, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(combo_nazione, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)))
                    .addComponent(lab_indirizzo))
                .addContainerGap())
        );
        frame_indLayout.setVerticalGroup(
            frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(frame_indLayout.createSequentialGroup()
                .addComponent(lab_indirizzo, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                	.addGroup(frame_indLayout.createSequentialGroup()
                        .addComponent(Nazione, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addComponent(combo_nazione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(cont_indirizzo, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panel_indirizzo, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(lab_reg)
                .addGap(1, 1, 1)
                .addComponent(combo_regione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lab_city, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lab_cap)
                    .addComponent(lab_prov, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(frame_indLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(combo_citta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(combo_provincia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_cap, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        label_coddest.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_coddest.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        label_coddest.setText("Codice:"); // NOI18N
        label_coddest.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_coddest.setEditable(false);
        text_coddest.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_coddest.setToolTipText(""); 
        text_coddest.setBorder(new RoundedBorder(6));

        text_destinatario.setEditable(false);
        text_destinatario.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_destinatario.setToolTipText(""); 
        text_destinatario.setBorder(new RoundedBorder(6));
        text_destinatario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                text_destinatarioKeyTyped(evt);
            }
        });

        lab_destinatario.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_destinatario.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_destinatario.setText("Ragione Sociale:"); // NOI18N
        lab_destinatario.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        toolbar_destinatario.setFloatable(false);
        toolbar_destinatario.setRollover(true);

        but_searchdest.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_searchdest.setIcon(Main.RetrieveIcon("search_16")); // NOI18N
        but_searchdest.setToolTipText("Cerca destinatario"); 
        but_searchdest.setBorderPainted(false);
        but_searchdest.setDefaultCapable(false);
        but_searchdest.setFocusable(false);
        but_searchdest.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_searchdest.setMaximumSize(new java.awt.Dimension(22, 20));
        but_searchdest.setMinimumSize(new java.awt.Dimension(22, 20));
        but_searchdest.setPreferredSize(new java.awt.Dimension(22, 20));
        but_searchdest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchdestActionPerformed(evt);
            }
        });
        toolbar_destinatario.add(but_searchdest);

        panel_main.addTab("Destinatario", null, tab_destinatario, "Dati anagrafici"); // NOI18N
        javax.swing.GroupLayout tab_destinatarioLayout = new javax.swing.GroupLayout(tab_destinatario);
        tab_destinatario.setLayout(tab_destinatarioLayout);
        tab_destinatarioLayout.setHorizontalGroup(
            tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tab_destinatarioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lab_destinatario)
                    .addComponent(text_destinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 207, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addComponent(toolbar_destinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(135, 135, 135)
                .addGroup(tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_coddest)
                    .addComponent(text_coddest, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
                 )
            .addGroup(tab_destinatarioLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(frame_details1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(frame_ind, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(10, 10, 10)
                .addComponent(frame_cont, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        tab_destinatarioLayout.setVerticalGroup(
            tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tab_destinatarioLayout.createSequentialGroup()
                .addGap(11)
                .addGroup(tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(tab_destinatarioLayout.createSequentialGroup()
                        .addGap(4)
                        .addComponent(lab_destinatario)
                        .addGap(1)
                        .addComponent(text_destinatario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(tab_destinatarioLayout.createSequentialGroup()
                        .addGap(16)
                        .addComponent(toolbar_destinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(tab_destinatarioLayout.createSequentialGroup()
                        .addComponent(label_coddest)
                        .addGap(6)
                        .addComponent(text_coddest, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(6, 6, 6)
                .addGroup(tab_destinatarioLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(frame_ind, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(frame_cont, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(frame_details1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(133))
        );

        frame_details.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_1.setText("Data Spedizione"); // NOI18N
        label_1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        date_spedizione.setBorder(Main.greybord);

        combo_servizio.setBorder(Main.greybord);
        combo_servizio.setHorizontalAlignment(cybConstants.alignmentValues.RIGHT);
        combo_servizio.setSearchAsYouType(true);
        combo_servizio.setSelectDescr(false);
        combo_servizio.setSelectID(true);
        combo_servizio.setViewID(true);
        combo_servizio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_servizioItemStateChanged(evt);
            }
        });

        label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_2.setText("Servizio"); 
        label_2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_imballaggio.setBorder(Main.greybord);
        combo_imballaggio.setSearchAsYouType(true);
        combo_imballaggio.setSelectDescr(false);
        combo_imballaggio.setSelectID(true);
        combo_imballaggio.setViewID(true);
        combo_imballaggio.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_imballaggioItemStateChanged(evt);
            }
        });

        label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_3.setText("Imballaggio"); 
        label_3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_4.setText("Valuta");
        label_4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_valuta.setBorder(Main.greybord);
        combo_valuta.setSearchAsYouType(true);
        combo_valuta.setSelectDescr(false);
        combo_valuta.setSelectID(true);
        combo_valuta.setViewID(true);
        combo_valuta.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_valutaItemStateChanged(evt);
            }
        });

        label_5.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_5.setText("Valore Dichiarato"); 
        label_5.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_6.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_6.setText("Valore Doganale"); 
        label_6.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_7.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_7.setText("Riferimento Spedizione"); // NOI18N
        label_7.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_8.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_8.setText("Note Reparto"); // NOI18N
        label_8.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_riferimento.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_riferimento.setBorder(Main.greybord);

        text_notereparto.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_notereparto.setBorder(Main.greybord);

        text_servizio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_servizio.setBorder(Main.greybord);

        text_imballaggio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_imballaggio.setBorder(Main.greybord);

        text_valuta.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_valuta.setBorder(Main.greybord);

        // Valore Doganale cannot take keyboard or mouse focus, so users cannot type into it even
        // while the neighbouring fields are open for input.
        text_doganale.setFocusable(false);
        text_doganale.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_doganale.setNumericHandler(true);

        // Valore Dichiarato cannot take focus either; its content can only be set by code.
        text_dichiarato.setFocusable(false);
        text_dichiarato.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_dichiarato.setNumericHandler(true);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pagamento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N


        label_9.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_9.setText(" Fatturazione oneri doganali"); // NOI18N
        label_9.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_oneri.setBorder(Main.greybord);
        combo_oneri.setSearchAsYouType(true);
        combo_oneri.setSelectDescr(false);
        combo_oneri.setSelectID(true);
        combo_oneri.setViewID(true);
        combo_oneri.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_oneriItemStateChanged(evt);
            }
        });
        combo_oneri.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                combo_oneriKeyPressed(evt);
            }
        });

        text_oneri.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_oneri.setBorder(Main.greybord);

        text_contrattodestinatario.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_contrattodestinatario.setBorder(Main.greybord);

        lblNumeroContratto.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lblNumeroContratto.setText("Numero Contratto"); 
        lblNumeroContratto.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_pesotot.setBorder(Main.greybord);
        text_pesotot.setNumericHandler(true);
        text_pesotot.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_pesotot.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N


        label_15.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_15.setText("Peso totale"); 
        label_15.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The collection type and the fields below it use rounded borders, while most detail
        // fields use Main.greybord.
        combo_tipoIncasso.setBorder(new RoundedBorder(6));
        combo_tipoIncasso.setSearchAsYouType(true);
        combo_tipoIncasso.setSelectID(true);
        combo_tipoIncasso.setViewID(true);
        combo_tipoIncasso.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_tipoIncassoItemStateChanged(evt);
            }
        });

        label_24.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_24.setText("Tipo Incasso"); 
        label_24.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_incasso.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_incasso.setNumericHandler(true);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pacchi", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        label_11.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_11.setText("Contenuto Spedizione"); // NOI18N
        label_11.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_contenuto.setBorder(new RoundedBorder(6));
        combo_contenuto.setSearchAsYouType(true);
        combo_contenuto.setSelectDescr(false);
        combo_contenuto.setSelectID(true);
        combo_contenuto.setViewID(true);
        combo_contenuto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_contenutoItemStateChanged(evt);
            }
        });

        text_contenuto.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_contenuto.setBorder(Main.greybord);

        label_13.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_13.setText("Aspetto Colli"); // NOI18N
        label_13.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_aspettocolli.setBorder(new RoundedBorder(6));
        combo_aspettocolli.setSearchAsYouType(true);
        combo_aspettocolli.setSelectDescr(false);
        combo_aspettocolli.setSelectID(true);
        combo_aspettocolli.setViewID(true);
        combo_aspettocolli.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_aspettocolliItemStateChanged(evt);
            }
        });

        text_aspettocolli.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_aspettocolli.setBorder(Main.greybord);

        label_12.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_12.setText("Prodotto");
        label_12.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_prodotto.setBorder(new RoundedBorder(6));
        combo_prodotto.setSearchAsYouType(true);
        combo_prodotto.setSelectDescr(false);
        combo_prodotto.setSelectID(true);
        combo_prodotto.setViewID(true);
        combo_prodotto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_prodottoItemStateChanged(evt);
            }
        });

        text_prodotto.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_prodotto.setBorder(Main.greybord);

        text_pacchi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_pacchi.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_pacchi.setBorder(Main.greybord);
        // Listens to the document rather than to actions, so text set by code is caught as well as
        // typed text.
        text_pacchi.getDocument().addDocumentListener(new DocumentListener() {
			// Fires when text is inserted, whether by code or by typing; the editable check below
			// decides whether check_pacchi runs.
			public void insertUpdate(DocumentEvent e) {
				// check_pacchi runs only while the field is read-only, which means the text was
				// changed by code. Typed input is left to the focus-lost and key-pressed handlers
				// attached below.
				if (!text_pacchi.isEditable()) check_pacchi();
			}

			public void removeUpdate(DocumentEvent e) {
				// Same rule for deletions: check_pacchi runs only when the read-only field is
				// cleared or shortened by code.
				if (!text_pacchi.isEditable()) check_pacchi();
			}

			// Attribute changes do not alter the package count, so nothing is done.
			public void changedUpdate(DocumentEvent e) {
			}	
        });
        text_pacchi.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                text_pacchiFocusLost(evt);
            }
        });
        text_pacchi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                text_pacchiKeyPressed(evt);
            }
        });

        label_14.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_14.setText("Numero Pacchi"); 
        label_14.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_17.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_17.setText("Peso"); 
        label_17.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_peso.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_peso.setNumericHandler(true);
        // Every change to the weight triggers calcoladimpeso, including intermediate values while
        // the user is still typing.
        text_peso.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				// checkNumRows runs before the write to row 0 and calcoladimpeso runs after it, so
				// the recompute happens once the table already holds the new text. The weight goes
				// to column 1, under the "Peso (Kg)" header.
				checkNumRows();

				// Writes to row 0 only; other rows of the table are not touched by this listener.
				list_pacchi.setValueAt(text_peso.getText(), 0, 1);
				
				calcoladimpeso();
			}

			// A removal only recomputes and does not copy the text into the table. The table cell
			// keeps its previous text until the next insertion copies the field again.
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			// Attribute changes carry no text change in a plain document, so nothing is done here.
			public void changedUpdate(DocumentEvent e) {
			}
		});

        text_l.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_l.setNumericHandler(true);
        text_l.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				// Length goes to column 2 ("L"), in the same sequence as the weight listener: rows
				// checked, cell written, then recomputed.
				checkNumRows();

				// Row 0 only; the first package carries what is typed in the L field.
				list_pacchi.setValueAt(text_l.getText(), 0, 2);

				calcoladimpeso();
			}

			// As with the weight, a deletion leaves column 2 of row 0 unchanged and only
			// recomputes.
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        label_18.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_18.setText("L"); 
        label_18.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_19.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_19.setText("W"); 
        label_19.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_w.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_w.setNumericHandler(true);
        text_w.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				// Width goes to column 3 ("W"). Rows are checked first and the recompute comes
				// last.
				checkNumRows();

				// Row 0 only; the first package carries what is typed in the W field.
				list_pacchi.setValueAt(text_w.getText(), 0, 3);

				calcoladimpeso();
			}

			// A deletion recomputes without touching column 3 of the table.
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        text_h.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_h.setNumericHandler(true);
        text_h.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				// Height goes to column 4 ("H"). Rows are checked first and the recompute comes
				// last.
				checkNumRows();

				// Row 0 only; the first package carries what is typed in the H field.
				list_pacchi.setValueAt(text_h.getText(), 0, 4);

				calcoladimpeso();
			}

			// A deletion recomputes without touching column 4 of the table.
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        label_20.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_20.setText("H"); 
        label_20.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // Dim/Peso cannot take focus. It sits next to the weight and size fields whose listeners
        // call calcoladimpeso.
        text_dp.setFocusable(false);
        text_dp.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_dp.setNumericHandler(true);

        label_21.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_21.setText("Dim/Peso");
        label_21.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        RestDoc_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        RestDoc_check.setText("Restituzione Documenti Doganali"); 

        // Not editable, not focusable and set off for editing mode from the start, so only code
        // can fill this field.
        RestDoc_text.setEditable(false);
        RestDoc_text.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        RestDoc_text.setEnabledInEditing(false);
        RestDoc_text.setFocusable(false);
        RestDoc_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N


        // The tab is added before its layout is installed; the layout is set further down, once
        // the inner panels are laid out.
        panel_main.addTab("Spedizione", null, tab_dettagli, "Dati spedizione"); // NOI18N
        javax.swing.GroupLayout tab_dettagliLayout = new javax.swing.GroupLayout(tab_dettagli);
        tab_dettagliLayout.setHorizontalGroup(
            tab_dettagliLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tab_dettagliLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(tab_dettagliLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
                    .addComponent(frame_details, javax.swing.GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE))
                .addContainerGap()
            )
        );
        tab_dettagliLayout.setVerticalGroup(
            tab_dettagliLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tab_dettagliLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(frame_details, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23)
                )
        );
        
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_17)
                    .addComponent(text_peso, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_18)
                    .addComponent(text_l, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_19)
                    .addComponent(text_w, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                     .addComponent(label_20)
                    .addComponent(text_h, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_21)
                    .addComponent(text_dp, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
				.addComponent(RestDoc_check)
                .addGap(6, 6, 6)
				.addComponent(RestDoc_text, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                    	.addComponent(combo_contenuto, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                    	.addGap(25, 25, 25)
                        .addComponent(text_contenuto, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(label_11))
                .addGap(25, 25, 25)
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_12)
            		.addGroup(jPanel4Layout.createSequentialGroup()
                    	.addComponent(combo_prodotto, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
                    	.addGap(25, 25, 25)
                    	.addComponent(text_prodotto, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE))
				)
            	.addGap(208, 208, 208))
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(combo_aspettocolli, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(25, 25, 25)
                        .addComponent(text_aspettocolli, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(label_13)))
                .addGap(25, 25, 25)
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_14)
            		.addComponent(text_pacchi, javax.swing.GroupLayout.PREFERRED_SIZE, 99, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
				.addGap(496, 496, 496))
        );
        jPanel4Layout.setVerticalGroup(
        		jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		            .addGroup(jPanel4Layout.createSequentialGroup()
		            	.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		            		.addComponent(label_11)
		            		.addComponent(label_12)
		            	)
		            	.addGap(1, 1, 1)
		            	.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		            		.addComponent(combo_contenuto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		            		.addComponent(text_contenuto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		            		.addComponent(combo_prodotto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		            		.addComponent(text_prodotto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		            	)
		            .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(jPanel4Layout.createSequentialGroup()
		                    .addGap(11, 11, 11)
		                    .addComponent(label_13)
		                    )
	                    .addGroup(jPanel4Layout.createSequentialGroup()
	                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
	                    .addComponent(label_14))
					)
						.addGap(1,1,1)
					.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(combo_aspettocolli, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(text_aspettocolli, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(text_pacchi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					)
						.addGap(11,11,11)
					.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addComponent(label_17)
							.addGap(1, 1, 1)
							.addComponent(text_peso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addComponent(label_18)
							.addGap(1, 1, 1)
							.addComponent(text_l, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addComponent(label_19)
							.addGap(1, 1, 1)
							.addComponent(text_w, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addComponent(label_20)
							.addGap(1, 1, 1)
							.addComponent(text_h, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addGap(2, 2, 2)
							.addComponent(label_21, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
							.addGap(14, 14, 14)
							.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(RestDoc_check)
								.addComponent(text_dp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							)
						)
						.addGroup(jPanel4Layout.createSequentialGroup()
								.addGap(16, 16, 16)
								.addComponent(RestDoc_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						)
					)
                )
            );

        javax.swing.GroupLayout frame_detailsLayout = new javax.swing.GroupLayout(frame_details);
        frame_details.setLayout(frame_detailsLayout);
        frame_detailsLayout.setHorizontalGroup(
            frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_detailsLayout.createSequentialGroup()
                .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                .addGroup(frame_detailsLayout.createSequentialGroup()
	                    .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
	                        .addComponent(label_7)
	                        .addComponent(text_riferimento, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                        .addGroup(frame_detailsLayout.createSequentialGroup()
	                            .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                                .addGroup(frame_detailsLayout.createSequentialGroup()
	                                    .addComponent(combo_servizio, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
	                                    .addGap(25, 25, 25)
	                                    .addComponent(text_servizio, javax.swing.GroupLayout.PREFERRED_SIZE, 201, javax.swing.GroupLayout.PREFERRED_SIZE))
	                                .addComponent(label_2))
	                            .addGap(25, 25, 25)
	                            .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                                .addComponent(label_3)
	                                .addComponent(combo_imballaggio, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE))))
	                    .addGap(25, 25, 25)
	                    .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                        .addComponent(text_notereparto, javax.swing.GroupLayout.PREFERRED_SIZE, 434, javax.swing.GroupLayout.PREFERRED_SIZE)
	                        .addComponent(label_8)
	                        .addGroup(frame_detailsLayout.createSequentialGroup()
		                        .addComponent(text_imballaggio, javax.swing.GroupLayout.PREFERRED_SIZE, 267, javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addGap(25, 25, 25)                    
		                        .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		                            .addComponent(label_6)
		                            .addComponent(text_doganale, javax.swing.GroupLayout.PREFERRED_SIZE, 143, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                .addGroup(frame_detailsLayout.createSequentialGroup()
	                .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                    .addGroup(frame_detailsLayout.createSequentialGroup()
	                        .addComponent(date_spedizione, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
	                        .addGap(251, 251, 251)
	                        .addComponent(combo_valuta, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
		                    .addGap(25, 25, 25)
		                    .addComponent(text_valuta, javax.swing.GroupLayout.PREFERRED_SIZE, 267, javax.swing.GroupLayout.PREFERRED_SIZE))
	                    .addGroup(frame_detailsLayout.createSequentialGroup()
	                        .addComponent(label_1, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
	                        .addGap(237, 237, 237)
                        	.addComponent(label_4)))
                 	.addGap(25, 25, 25)                    
                    .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		                .addComponent(label_5)
		                .addComponent(text_dichiarato, javax.swing.GroupLayout.PREFERRED_SIZE, 143, javax.swing.GroupLayout.PREFERRED_SIZE))))
            .addContainerGap()
        ));
        
        frame_detailsLayout.setVerticalGroup(
            frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(frame_detailsLayout.createSequentialGroup()
	            .addGroup(
	                frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
	                .addComponent(label_1, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(label_4, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(label_5, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
                .addGap(1, 1, 1)
                .addGroup(
                    frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
                    .addComponent(date_spedizione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(combo_valuta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_valuta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(text_dichiarato, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
				.addGap(18, 18, 18)
				.addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
					.addComponent(label_3, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(label_6, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(label_2, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
				.addGap(1, 1, 1)
				.addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
					.addComponent(combo_servizio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(text_servizio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(combo_imballaggio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(text_imballaggio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(text_doganale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
				.addGap(11, 11, 11)
                .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)                    
                    .addComponent(label_7, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_8, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                	)
                .addGap(1, 1, 1)
                .addGroup(frame_detailsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(text_riferimento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_notereparto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                	)
                .addContainerGap())
        );
        

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(label_24)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(combo_oneri, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(25, 25, 25)
                            .addComponent(text_oneri, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(combo_tipoIncasso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(label_9))
                .addGap(25, 25, 25)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(text_incasso, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
	                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                        .addComponent(text_contrattodestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, 195, javax.swing.GroupLayout.PREFERRED_SIZE)
	                        .addComponent(lblNumeroContratto, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE))
                    	.addGap(25, 25, 25)
	                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                        .addComponent(label_15)
	                        .addComponent(text_pesotot, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
	                        ))))
        );
        
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(label_9, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(lblNumeroContratto, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(label_15)))
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(combo_oneri, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_oneri, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_contrattodestinatario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_pesotot, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(label_24)
                .addGap(1, 1, 1)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(text_incasso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(combo_tipoIncasso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Installed here, after jPanel4, frame_details and jPanel1 have received their own
        // layouts.
        tab_dettagli.setLayout(tab_dettagliLayout);

        panel_listpacchi.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pacchi", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        pane_pacchi.setBorder(Main.greybord);

        list_pacchi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        // The model starts with one row, numbered "1", with empty values. The weight and size
        // listeners above write straight into row 0, so that row has to exist before any of them
        // fires.
        list_pacchi.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
		            			{"1", null, null, null, null, null}
		        },
		        new String [] {
	 	            "<html><font face=\"Dejavu Serif\" size=\"3\">N.ro</font></html>",
             		"<html><font face=\"Dejavu Serif\" size=\"3\">Peso (Kg)</font></html>", 
	            	"<html><font face=\"Dejavu Serif\" size=\"3\">L</font></html>",
	            	"<html><font face=\"Dejavu Serif\" size=\"3\">W</font></html>",
	            	"<html><font face=\"Dejavu Serif\" size=\"3\">H</font></html>",
            		"<html><font face=\"Dejavu Serif\" size=\"3\">Dimensione/Peso</font></html>"
		        }
		    ) {
				private static final long serialVersionUID = 1L;
				// One flag per column, in header order. N.ro and Dimensione/Peso are read-only;
				// Peso, L, W and H can be edited. The array length must match the column count, or
				// isCellEditable throws ArrayIndexOutOfBoundsException for a column beyond it.
				boolean[] canEdit = new boolean [] {
		                false, true, true, true, true, false
		            };

		            // Editability depends on the column alone, so every row, including rows added
		            // later, follows the same flags.
		            public boolean isCellEditable(int rowIndex, int columnIndex) {
		                return canEdit [columnIndex];
		            }
		        });

        // A mouse click does not move focus to the table. The key listener above fires only once
        // the table has focus some other way.
        list_pacchi.setRequestFocusEnabled(false);
        list_pacchi.setSelectionForeground(new java.awt.Color(0, 0, 0));
        list_pacchi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                list_pacchiKeyPressed(evt);
            }
        });
        list_pacchi.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                list_pacchiMousePressed(evt);
            }
        });

        // Minimum, maximum and preferred width are all 50, so the N.ro column stays 50 pixels wide
        // whatever space the other columns get.
        list_pacchi.getColumnModel().getColumn(0).setPreferredWidth(50);
        list_pacchi.getColumnModel().getColumn(0).setMaxWidth(50);
        list_pacchi.getColumnModel().getColumn(0).setMinWidth(50);

        // col and ali come from the top of this method and describe all six columns of the model
        // set above.
        list_pacchi.ImpostaAlign(col, ali);
        pane_pacchi.setViewportView(list_pacchi);

        javax.swing.GroupLayout panel_listpacchiLayout = new javax.swing.GroupLayout(panel_listpacchi);
        panel_listpacchi.setLayout(panel_listpacchiLayout);
        panel_listpacchiLayout.setHorizontalGroup(
            panel_listpacchiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(panel_listpacchiLayout.createSequentialGroup()
                .addComponent(pane_pacchi, javax.swing.GroupLayout.PREFERRED_SIZE, 688, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel_listpacchiLayout.setVerticalGroup(
            panel_listpacchiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel_listpacchiLayout.createSequentialGroup()
                .addComponent(pane_pacchi, javax.swing.GroupLayout.PREFERRED_SIZE, 149, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(46, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panel_pacchiLayout = new javax.swing.GroupLayout(panel_pacchi);
        panel_pacchi.setLayout(panel_pacchiLayout);
        panel_pacchiLayout.setHorizontalGroup(
            panel_pacchiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel_pacchiLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panel_listpacchi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel_pacchiLayout.setVerticalGroup(
            panel_pacchiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel_pacchiLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panel_listpacchi, javax.swing.GroupLayout.PREFERRED_SIZE, 229, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(233, Short.MAX_VALUE))
        );

        panel_main.addTab("Pacchi", panel_pacchi);
        
        panel_ritiro = new cybPanel();
        panel_main.addTab("Ritiro", null, panel_ritiro, null);
        
        panel_1 = new JPanel();
        panel_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        panel_1.setBorder(BorderFactory.createTitledBorder(null, "Ritiro", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        javax.swing.GroupLayout gl_panel_ritiro = new javax.swing.GroupLayout(panel_ritiro);
        gl_panel_ritiro.setHorizontalGroup(
        	gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_ritiro.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 425, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(575, Short.MAX_VALUE))
        );
        gl_panel_ritiro.setVerticalGroup(
        	gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_ritiro.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(panel_1, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(238, Short.MAX_VALUE))
        );
        
        check_ritiro = new JCheckBox("Ritiro Merce");
        // Ticked from the start. No item listener is attached yet, so this initial state triggers
        // neither the unlock nor the clearing branch.
        check_ritiro.setSelected(true);
        // The listener is added only after setSelected(true), so that initial selection fires no
        // event. This matters because the handler uses data_ritiro, time_ritiro and text_libero,
        // which are created further down; if it ran here it would throw a NullPointerException.
        check_ritiro.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		// The pickup fields unlock only when the box is ticked and statusInfo is 1. In
        		// every other case they are locked and cleared, so unticking the box discards any
        		// date, time and description already entered.
        		if (check_ritiro.isSelected() && statusInfo == 1) {
        			data_ritiro.setEnabled(true);
        			time_ritiro.setEditable(true);
                    text_libero.setEditable(true);
        			text_libero.setEnabled(true);
        		} else {
        			// clearDate and clearTime run together with the lock, so a locked pickup never
        			// carries a stale date or time.
        			data_ritiro.setEnabled(false);
        			data_ritiro.clearDate();
        			time_ritiro.setEditable(false);
        			time_ritiro.clearTime();
        			text_libero.setEditable(false);
        			// The description is emptied as well as locked, keeping it in step with the
        			// date and time.
        			text_libero.setText("");
        			text_libero.setEnabled(false);
        		}
        	}
        });
        check_ritiro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        lblDataRitiro = new JLabel(" Data Ritiro");
        lblDataRitiro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        data_ritiro = new cybDatePicker();
        
        lblNewLabel = new JLabel(" Ora Ritiro");
        lblNewLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        lblDescrizione = new JLabel("Descrizione");
        lblDescrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        scrollPane = new JScrollPane();
        scrollPane.setBorder(Main.greybord);
        // The description area never shows a horizontal scroll bar; only vertical scrolling is
        // available.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        text_libero = new cybTextPane();
        text_libero.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        scrollPane.setViewportView(text_libero);
        
        time_ritiro = new cybTimeField();
                
        // This layout belongs to panel_1, the titled Ritiro box. It is installed together with
        // panel_ritiro's layout at the end of this block.
        javax.swing.GroupLayout price_ritiro = new javax.swing.GroupLayout(panel_1);
        price_ritiro.setHorizontalGroup(
        	price_ritiro.createParallelGroup(Alignment.LEADING)
        		.addGroup(price_ritiro.createSequentialGroup()
        			.addGap(10)
        			.addGroup(price_ritiro.createParallelGroup(Alignment.LEADING)
        				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE)
        				.addComponent(lblDescrizione)
        				.addGroup(price_ritiro.createSequentialGroup()
        					.addComponent(check_ritiro)
        					.addGap(43)
	        				.addGroup(price_ritiro.createParallelGroup(Alignment.LEADING)
	        					.addComponent(data_ritiro, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
	        					.addComponent(lblDataRitiro, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
        					.addGap(25)
        					.addGroup(price_ritiro.createParallelGroup(Alignment.LEADING)
	        					.addComponent(lblNewLabel)
	        					.addComponent(time_ritiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
	        		)
        			.addGap(30)
        		)
        );
        price_ritiro.setVerticalGroup(
            price_ritiro.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(price_ritiro.createSequentialGroup()
    			.addGap(9)
                .addGroup(price_ritiro.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lblNewLabel)
					.addComponent(lblDataRitiro))
				.addGap(1,1,1)
				.addGroup(price_ritiro.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addGroup(price_ritiro.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(check_ritiro, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(data_ritiro, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
					)
					.addComponent(time_ritiro, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
				.addGap(18)
                .addComponent(lblDescrizione)				
				.addGap(1,1,1)
				.addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // Installed only now, after check_ritiro, data_ritiro, time_ritiro and the description
        // pane all exist.
        panel_1.setLayout(price_ritiro);
        panel_ritiro.setLayout(gl_panel_ritiro);
        
        panel_prezzo = new cybPanel();
        panel_main.addTab("Prezzo", null, panel_prezzo, null);
        
        cybPanel_1 = new cybPanel();
        cybPanel_1.setBorder(Main.cybTitledBorder("Prezzo Spedizione"));
        
        GroupLayout gl_panel_prezzo = new GroupLayout(panel_prezzo);
        gl_panel_prezzo.setHorizontalGroup(
        	gl_panel_prezzo.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_prezzo.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(cybPanel_1, GroupLayout.DEFAULT_SIZE, 935, Short.MAX_VALUE)
        			.addContainerGap()
        ));
        
        gl_panel_prezzo.setVerticalGroup(
        	gl_panel_prezzo.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_prezzo.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(cybPanel_1, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
        			.addContainerGap()     
        ));
        
        // The taxable total cannot be edited by the user and stays off in editing mode.
        text_imponibile = new cybTextField();
        text_imponibile.setEditable(false);
        text_imponibile.setEnabledInEditing(false);
        text_imponibile.setNumericHandler(true);
        cybFormLabel = new cybFormLabel();
        cybFormLabel.setText("Totale Imponibile");
        
        ricalcola_but = new cybToolBarButton();
        ricalcola_but.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Bound to mousePressed rather than to an action listener. It fires on the press of any
        // mouse button, before release, and not on keyboard activation. loadPrezzo receives true
        // here and false from the contract combo.
        ricalcola_but.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                loadPrezzo(true);
            }
        });
        ricalcola_but.setText("Ricalcola");
        ricalcola_but.setBorderPainted(true);
        
        scrollPane_1 = new JScrollPane();
        
        GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
        gl_cybPanel_1.setHorizontalGroup(
        	gl_cybPanel_1.createParallelGroup(Alignment.TRAILING)
        		.addGroup(gl_cybPanel_1.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.TRAILING)
        				.addComponent(scrollPane_1, GroupLayout.DEFAULT_SIZE, 911, Short.MAX_VALUE)
        				.addComponent(ricalcola_but, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
        				.addComponent(text_imponibile, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
        				.addGroup(gl_cybPanel_1.createSequentialGroup()
        					.addComponent(cybFormLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        					.addGap(14)))
        			.addContainerGap())
        );
        gl_cybPanel_1.setVerticalGroup(
        	gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_cybPanel_1.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(ricalcola_but, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addComponent(scrollPane_1, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
        			.addPreferredGap(ComponentPlacement.UNRELATED)
        			.addComponent(cybFormLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(1)
        			.addComponent(text_imponibile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(127, Short.MAX_VALUE))
        );
              
        // The price table is disabled and off in editing mode, so users can neither select nor
        // edit its rows.
        prezzi_table = new cybTable();
        prezzi_table.enabledInEditing = false;
        prezzi_table.setEnabledInEditing(false);
        prezzi_table.setEnabled(false);
         
        scrollPane_1.setViewportView(prezzi_table);
        cybPanel_1.setLayout(gl_cybPanel_1);
        panel_prezzo.setLayout(gl_panel_prezzo);

        // SetBorder runs once both panes exist. The address and pickup description panes then
        // start read-only.
        text_libero.SetBorder();
        // The address pane starts read-only like the other recipient fields.
        text_indirizzo.SetBorder();
        text_indirizzo.setEditable(false);
        // The pickup description starts read-only; the Ritiro check box listener is what opens it,
        // and only when statusInfo is 1.
        text_libero.setEditable(false);
        
		// The layout is created here but filled and installed only after the header fields and the
		// hidden toolbar exist.
		GroupLayout PanelMainlayout = new GroupLayout(PanelMain);

        label_codicesped = new javax.swing.JLabel();
        label_codicesped.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_codicesped.setText("Codice Spedizione");
        label_codicesped.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codsped = new cybTextField();
        text_codsped.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codsped.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_codsped.setBorder(new RoundedBorder(6));

        label_cliente1 = new JLabel();
        label_cliente1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_cliente1.setText("Ragione Sociale");
        label_cliente1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_cliente = new cybTextField();
        text_cliente.setID("1");
        text_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_cliente.setBorder(Main.greybord);
        
        label_codicesped1 = new javax.swing.JLabel();
        label_codicesped1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_codicesped1.setText("AWB");
        label_codicesped1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0)); // NOI18N

        text_AWB = new cybTextField();
        text_AWB.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_AWB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        text_AWB.setBorder(new RoundedBorder(6));
         
        label_23 = new JLabel();
        label_23.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_23.setText("Spedizioniere");
        label_23.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_spedizioniere = new cybComboBox();
        combo_spedizioniere.setID("2");
        combo_spedizioniere.setBorder(new RoundedBorder(6));
        combo_spedizioniere.setSearchAsYouType(true);
        combo_spedizioniere.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_spedizioniereItemStateChanged(evt);
            }
        });
        combo_spedizioniere.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_spedizioniereKeyTyped(evt);
            }
        });
        
        
//          ****************************
//          ***** Modulo di ricerca ****
//          ****************************

        toolbar_cliente = new javax.swing.JToolBar();
        but_searchcli = new javax.swing.JButton();
        
        toolbar_cliente.setFloatable(false);
        toolbar_cliente.setRollover(true);
        but_searchcli.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_searchcli.setIcon(Main.RetrieveIcon("search_16")); // NOI18N
        but_searchcli.setToolTipText("Cerca cliente");
        but_searchcli.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 3, 3, 3));
        but_searchcli.setBorderPainted(false);
        but_searchcli.setDefaultCapable(false);
        but_searchcli.setFocusable(false);
        but_searchcli.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_searchcli.setMaximumSize(new java.awt.Dimension(22, 20));
        but_searchcli.setMinimumSize(new java.awt.Dimension(22, 20));
        but_searchcli.setPreferredSize(new java.awt.Dimension(22, 20));
        but_searchcli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchcliActionPerformed(evt);
            }
        });
        toolbar_cliente.add(but_searchcli);
        but_searchcli.getAccessibleContext().setAccessibleDescription("");
        
        label_10 = new JLabel();
        label_10.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_10.setText("Contratto");
        label_10.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_contratto = new cybComboBox();
        combo_contratto.setID("3");
        // Unlike the other combos, this one has its listener written inline, because it only needs
        // the enabled check around loadPrezzo.
        combo_contratto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
            	// The price is reloaded only while the combo is enabled, so a selection set by
            	// code while it is disabled causes no reload. The event's state change is not
            	// checked, so both the deselection and the selection events of one change reach
            	// loadPrezzo.
            	if (combo_contratto.isEnabled()) loadPrezzo(false);
            }
        });
        combo_contratto.setBorder(new RoundedBorder(6));
        combo_contratto.setSearchAsYouType(true);
        combo_contratto.setSelectID(true);
        combo_contratto.setViewID(true);
        
        label_22 = new JLabel();
        label_22.setVerticalTextPosition(SwingConstants.BOTTOM);
        label_22.setVerticalAlignment(SwingConstants.BOTTOM);
        label_22.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_22.setText("Tracking");
        label_22.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        track_text = new cybTextField();
        track_text.setEditable(false);
        track_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        track_text.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        track_text.setBorder(new RoundedBorder(6));
           
        text_codcli = new cybTextField();
        text_codcli.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codcli.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_codcli.setBorder(new RoundedBorder(6));
        text_codcli.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                text_codcliKeyTyped(evt);
            }
        });
            
        label_cliente = new JLabel();
        label_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_cliente.setText("Cliente");
        label_cliente.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
           
        check_confermata = new JCheckBox();
        check_confermata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        check_confermata.setText("Confermata");
        check_confermata.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                check_confermataItemStateChanged(evt);
            }
        });
        
        check_fatturata = new JCheckBox();
        check_fatturata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        check_fatturata.setText("Fatturata");
        check_fatturata.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                check_fatturataItemStateChanged(evt);
            }
        });
        
        check_spedita = new JCheckBox();
        // Created with its listener but hidden, so the user never sees it; its state can still be
        // changed by code.
        check_spedita.setVisible(false);
        check_spedita.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        check_spedita.setText("Spedita");
        check_spedita.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                check_speditaItemStateChanged(evt);
            }
        });
        
        // **********************
        // ****  BARRA TASTI ****
        // **********************

        main_ToolBar = new javax.swing.JToolBar();
        
        // The plain toolbar is kept disabled and hidden. GroupLayout skips invisible components by
        // default, so it takes no room in PanelMain even though the layout gives it 95 by 38
        // pixels. Its buttons call the same handlers as the cybToolBar events.
        main_ToolBar.setEnabled(false);
        main_ToolBar.setVisible(false);

        but_new = new javax.swing.JButton();
        but_edit = new javax.swing.JButton();
        but_save = new javax.swing.JButton();
        but_print = new javax.swing.JButton();
        but_printEti = new javax.swing.JButton();
        but_printFatt = new javax.swing.JButton();
        but_search = new javax.swing.JButton();
        but_launch = new javax.swing.JButton();
        but_begin = new javax.swing.JButton();
        but_prev = new javax.swing.JButton();
        but_next = new javax.swing.JButton();
        but_end = new javax.swing.JButton();
        but_tracking = new javax.swing.JButton();
        but_delete = new javax.swing.JButton();
        but_undo = new javax.swing.JButton();
        
        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed();
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save starts disabled, as do Esegui Ricerca and Annulla Modifiche; every other button
        // starts enabled.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_saveActionPerformed();
            }
        });
        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
        but_print.setToolTipText("Stampa Spedizione");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed();
            }
        });
        main_ToolBar.add(but_print);
        
        but_printEti.setIcon(Main.RetrieveIcon("printR_24")); // NOI18N
        but_printEti.setToolTipText("Stampa Etichetta");
        but_printEti.setBorderPainted(false);
        but_printEti.setFocusable(false);
        but_printEti.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_printEti.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_printEti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printEtiActionPerformed();
            }
        });
        main_ToolBar.add(but_printEti);
        
        but_printFatt.setIcon(Main.RetrieveIcon("printG_24")); // NOI18N
        but_printFatt.setToolTipText("Stampa Fattura Pro-forma");
        but_printFatt.setBorderPainted(false);
        but_printFatt.setFocusable(false);
        but_printFatt.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_printFatt.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_printFatt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printFattActionPerformed();
            }
        });
        main_ToolBar.add(but_printFatt);
        

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed();
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt ) {
                but_beginActionPerformed();
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt ) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt ) {
                but_endActionPerformed();
            }
        });
        main_ToolBar.add(but_end);
        
        
        but_tracking.setIcon(Main.RetrieveIcon("tracking_24")); // NOI18N
        but_tracking.setToolTipText("Tracking Pacco"); 
        but_tracking.setBorderPainted(false);
        but_tracking.setFocusable(false);
        but_tracking.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_tracking.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_tracking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_trackingActionPerformed();
            }
        });
        main_ToolBar.add(but_tracking);
        
        
        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);
        but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        main_ToolBar.add(but_undo);       
                
		// SetToolbar is called here with the hidden toolbar and again with ToolBar near the end of
		// the method. ToolBar is the argument of the last call.
		SetToolbar(main_ToolBar);
		
		// The header row holds codes, customer, carrier, contract, tracking and the status boxes,
		// with 25-pixel gaps between columns. panel_main spans the full width below it.
		PanelMainlayout.setHorizontalGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addGroup(PanelMainlayout.createSequentialGroup()
			        .addContainerGap()
			        .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			            .addComponent(text_codsped, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
			            .addComponent(label_codicesped))
			        .addGap(25, 25, 25)
			        .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			        	.addComponent(label_cliente1)
			        	.addComponent(text_AWB, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE)
			        	.addComponent(label_codicesped1)
			            .addComponent(text_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE)
	            	).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			        .addComponent(toolbar_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			        .addGap(25, 25, 25)
				    .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					    .addComponent(label_22)
					    .addGroup(PanelMainlayout.createSequentialGroup()
					    	.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					    		.addComponent(combo_spedizioniere, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)
					        	.addComponent(label_23)
					        )
					        .addGap(25, 25, 25)
					        .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					        	.addComponent(label_10)
					        	.addComponent(combo_contratto, javax.swing.GroupLayout.PREFERRED_SIZE, 133, javax.swing.GroupLayout.PREFERRED_SIZE)
					        )
				        )
						.addComponent(track_text, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)						   
	            	)
		        .addGap(25, 25, 25)
				.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					    .addComponent(label_cliente)
					    .addGroup(PanelMainlayout.createSequentialGroup()
					    	.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						    	.addComponent(check_confermata)
						    	.addComponent(text_codcli, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
						    )
						    .addGap(25, 25, 25)
						    .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						    	.addComponent(main_ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)
							    .addGroup(PanelMainlayout.createSequentialGroup()
						    		.addComponent(check_fatturata)
						    		.addGap(25, 25, 25)
						    		.addComponent(check_spedita, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
						    )
						    	)
					    )
				)
			        .addContainerGap(45, Short.MAX_VALUE))
			        .addComponent(panel_main, javax.swing.GroupLayout.DEFAULT_SIZE, 1027, Short.MAX_VALUE));
	
				// Labels sit one pixel above their fields. The tab area below the header gets at
				// least 523 pixels of height and takes any extra space.
				PanelMainlayout.setVerticalGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addGroup(PanelMainlayout.createSequentialGroup()
			        .addContainerGap()
			        .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			            .addComponent(label_codicesped)
	          			.addComponent(label_23)
	          			.addComponent(label_10, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
			            .addComponent(label_cliente1))
			        .addGap(1, 1, 1)
			        .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
			            .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			                .addComponent(text_codsped, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			                .addComponent(text_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		            	.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		            		.addComponent(toolbar_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
		            		.addComponent(combo_spedizioniere, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
		            		.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				            	.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				            		.addComponent(check_confermata, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
				            		.addComponent(check_fatturata, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
				            		.addComponent(check_spedita, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
			            )
		            	.addComponent(combo_contratto, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
		                )
		            ).addGap(11, 11, 11)
		            .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		                    .addComponent(label_22) 
		                    .addComponent(label_cliente))
		                .addGroup(PanelMainlayout.createSequentialGroup()
		                    .addComponent(label_codicesped1)
				            .addGap(1, 1, 1)
		                    .addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	                    		.addComponent(main_ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
	                   			.addGroup(PanelMainlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		                    		.addComponent(text_AWB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		                    		.addComponent(track_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
	                    			.addComponent(text_codcli, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			            )
		                    )
		                )
					).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(panel_main, javax.swing.GroupLayout.PREFERRED_SIZE, 523, Short.MAX_VALUE)));

			// PanelMain receives its layout only after every component it places has been created.
			PanelMain.setLayout(PanelMainlayout);

			// PanelContainer's layout, built earlier, is installed only now that PanelMain is
			// complete.
			PanelContainer.setLayout(PanelContainerlayout);

			
			SetPanelMain(PanelMain);
			// This runs after SetPanelMain and after the earlier SetToolbar(main_ToolBar) call, so
			// ToolBar is the last toolbar handed over before pack().
			SetToolbar(ToolBar);

        // pack() runs after every layout is installed and both panels are handed over, so the
        // computed size covers the final content. The frame is not resizable, so this size is the
        // one the user gets.
        pack();
    }

}
