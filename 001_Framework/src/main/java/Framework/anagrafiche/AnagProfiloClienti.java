package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;

import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Contains the major method for the creation and editing of the client profiles.
 * It inherits from the cybFrame class.
 */
public class AnagProfiloClienti extends cybFrame implements cybServerEventListener {
	private static final long serialVersionUID = 1L;

	private int callcount=0;
	
	public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
	public int statoProfilo = 0;
	public AnagClienti formCP = null;
	public String idmadre = "";

    /**
     * Constructor class: 
     * recalls to the method that initialize the components, starts an instance of the FrameServer class for the download of remote data and waits for the results
     */
    public AnagProfiloClienti(String idmadre) {
    	this.setResizable(false);
        initComponents();
        this.idmadre = idmadre;
        formCP = (AnagClienti)Main.RecuperaFase("anag_clienti",this.idmadre);
        this.setSize(492, 495);
        pulisciCampi();
        attivaCampi();
        srv.addServerEventListener(this);
    	String par = "RPC_azione=fill";
    	srv.addToQueue("spedizioniere", "tabelle/contratti", "RPC_azione=fillSpedizioniere");
        srv.addToQueue("valuta", "tabelle/valuta", par);
        srv.addToQueue("aspbeni", "spedizioni/aspbeni", par);
        callcount=3;
        srv.StartQueue();
    }

    /**
     * This method is automatically called during the call of the constructor.
     */
    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Profilo Cliente");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("anag_profiloClienti"); // NOI18N
        addWindowListener(new WindowAdapter() {
        	@Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        cybPanel = new cybPanel();
        statusPanel = new JPanel();
        lbl_wait = new JLabel();
        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        lbl_wait.setVisible(false);
        AziendaLabel = new JLabel();
        AziendaLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));
        main_ToolBar = new JToolBar();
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
        but_exit = new JButton();
        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);
        but_new.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_editActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_edit);
        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_saveActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_launchActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_beginActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_prevActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed(evt);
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
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_endActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_end);
        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);
        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_delete.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);
        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_undoActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_undo);
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new ActionListener() {
        	@Override
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_exit);
        SetToolbar(main_ToolBar);
        tab_main = new JTabbedPane();
        panel_profilo = new JPanel();
        panel_predefiniti = new JPanel();
        combo_contratto = new cybComboBox();
        label_1 = new JLabel();
        combo_servizio = new cybComboBox();
        label_2 = new JLabel();
        combo_aspettocolli = new cybComboBox();
        label_3 = new JLabel();
        combo_imballaggio = new cybComboBox();
        label_4 = new JLabel();
        combo_valuta = new cybComboBox();
        label_5 = new JLabel();
        text_contratto = new cybTextField();
        text_servizio = new cybTextField();
        text_aspettocolli = new cybTextField();
        text_imballaggio = new cybTextField();
        text_valuta = new cybTextField();
        combo_spedizioniere = new cybComboBox();
        label_6 = new JLabel();
        text_spedizioniere = new cybTextField();
        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        panel_predefiniti.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Spedizione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N
        combo_contratto.setSearchAsYouType(true);
        combo_contratto.setSelectDescr(false);
        combo_contratto.setSelectID(true);
        combo_contratto.setViewID(true);
        combo_contratto.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_contrattoItemStateChanged(evt);
            }
        });
        label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_1.setText("Contratto");
        label_1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        combo_servizio.setSearchAsYouType(true);
        combo_servizio.setSelectDescr(false);
        combo_servizio.setSelectID(true);
        combo_servizio.setViewID(true);
        combo_servizio.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_servizioItemStateChanged(evt);
            }
        });
        label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_2.setText("Servizio");
        label_2.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        combo_aspettocolli.setSearchAsYouType(true);
        combo_aspettocolli.setSelectDescr(false);
        combo_aspettocolli.setSelectID(true);
        combo_aspettocolli.setViewID(true);
        combo_aspettocolli.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_aspettocolliItemStateChanged(evt);
            }
        });
        label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_3.setText("Aspetto colli");
        label_3.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        combo_imballaggio.setSearchAsYouType(true);
        combo_imballaggio.setSelectDescr(false);
        combo_imballaggio.setSelectID(true);
        combo_imballaggio.setViewID(true);
        combo_imballaggio.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_imballaggioItemStateChanged(evt);
            }
        });
        label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_4.setText("Imballaggio");
        label_4.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        combo_valuta.setSearchAsYouType(true);
        combo_valuta.setSelectDescr(false);
        combo_valuta.setSelectID(true);
        combo_valuta.setViewID(true);
        combo_valuta.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_valutaItemStateChanged(evt);
            }
        });
        label_5.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_5.setText("Valuta");
        label_5.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        text_contratto.setEditable(false);
        text_contratto.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_servizio.setEditable(false);
        text_servizio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_aspettocolli.setEditable(false);
        text_aspettocolli.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_imballaggio.setEditable(false);
        text_imballaggio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_valuta.setEditable(false);
        text_valuta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        combo_spedizioniere.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        combo_spedizioniere.setSearchAsYouType(true);
        combo_spedizioniere.setSelectDescr(false);
        combo_spedizioniere.setSelectID(true);
        combo_spedizioniere.setViewID(true);
        combo_spedizioniere.addItemListener(new ItemListener() {
        	@Override
            public void itemStateChanged(ItemEvent evt) {
                combo_spedizioniereItemStateChanged(evt);
            }
        });
        combo_spedizioniere.addKeyListener(new KeyAdapter() {
        	@Override
            public void keyTyped(KeyEvent evt) {
                combo_spedizioniereKeyTyped(evt);
            }
        });
        label_6.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_6.setText("Spedizioniere");
        label_6.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));
        text_spedizioniere.setEditable(false);
        text_spedizioniere.setEnabledInEditing(false);
        text_spedizioniere.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        GroupLayout gl_panel_predefiniti = new GroupLayout(panel_predefiniti);
        gl_panel_predefiniti.setHorizontalGroup(
        	gl_panel_predefiniti.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_predefiniti.createSequentialGroup()
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING, false)
        				.addGroup(gl_panel_predefiniti.createSequentialGroup()
        					.addContainerGap()
        					.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING)
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)
        							.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addGap(5)
        							.addComponent(label_3))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)
        							.addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addGap(6)
        							.addComponent(label_2))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)
        							.addComponent(text_spedizioniere, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addGap(4)
        							.addComponent(label_6))
        						.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.TRAILING)
        							.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING)
        								.addGroup(gl_panel_predefiniti.createSequentialGroup()
        									.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        									.addPreferredGap(ComponentPlacement.RELATED)
        									.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
        								.addGroup(gl_panel_predefiniti.createSequentialGroup()
        									.addGap(3)
        									.addComponent(label_4)))
        							.addGroup(gl_panel_predefiniti.createSequentialGroup()
        								.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(ComponentPlacement.RELATED)
        								.addComponent(text_contratto, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addGap(5)
        							.addComponent(label_5))
        						.addGroup(gl_panel_predefiniti.createSequentialGroup()
        							.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
        							.addPreferredGap(ComponentPlacement.RELATED)
        							.addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))))
        				.addGroup(gl_panel_predefiniti.createSequentialGroup()
        					.addGap(14)
        					.addComponent(label_1)))
        			.addGap(37))
        );
        gl_panel_predefiniti.setVerticalGroup(
        	gl_panel_predefiniti.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_predefiniti.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(label_6, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
        			.addGap(3)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.TRAILING)
        				.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
        				.addComponent(text_spedizioniere, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addGap(18)
        			.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        			.addGap(4)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING, false)
        				.addComponent(text_servizio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        				.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        			.addGap(18)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.TRAILING)
        				.addGroup(gl_panel_predefiniti.createSequentialGroup()
        					.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
        					.addGap(2)
        					.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        				.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addGap(18)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.TRAILING)
        				.addGroup(gl_panel_predefiniti.createSequentialGroup()
        					.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
        					.addGap(4)
        					.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        				.addComponent(text_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addGap(18)
        			.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
        			.addGap(2)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING)
        				.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        			.addGap(18)
        			.addComponent(label_5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        			.addGap(3)
        			.addGroup(gl_panel_predefiniti.createParallelGroup(Alignment.LEADING, false)
        				.addComponent(text_valuta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        				.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        			.addContainerGap(153, Short.MAX_VALUE))
        );
        panel_predefiniti.setLayout(gl_panel_predefiniti);
        GroupLayout gl_panel_profilo = new GroupLayout(panel_profilo);
        gl_panel_profilo.setHorizontalGroup(
        	gl_panel_profilo.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_profilo.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(panel_predefiniti, GroupLayout.PREFERRED_SIZE, 441, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        gl_panel_profilo.setVerticalGroup(
        	gl_panel_profilo.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_profilo.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(panel_predefiniti, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel_profilo.setLayout(gl_panel_profilo);
        tab_main.addTab("Profilo", panel_profilo);
        tab_main.getAccessibleContext().setAccessibleName("Anagrafica");
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        gl_statusPanel.setHorizontalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_statusPanel.createSequentialGroup()
        			.addComponent(AziendaLabel, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
        			.addGap(276)
        			.addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(2))
        );
        gl_statusPanel.setVerticalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_statusPanel.createSequentialGroup()
        			.addGap(0, 0, Short.MAX_VALUE)
        			.addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
        				.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addContainerGap())
        );
        statusPanel.setLayout(gl_statusPanel);
        GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
        gl_cybPanel.setHorizontalGroup(
        	gl_cybPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_cybPanel.createSequentialGroup()
        			.addGroup(gl_cybPanel.createParallelGroup(Alignment.TRAILING)
        				.addGroup(gl_cybPanel.createSequentialGroup()
        					.addGap(1)
        					.addGroup(gl_cybPanel.createParallelGroup(Alignment.TRAILING)
        						.addComponent(tab_main, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 474, Short.MAX_VALUE)
        						.addComponent(statusPanel, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 474, Short.MAX_VALUE)))
        				.addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE))
        			.addContainerGap())
        );
        gl_cybPanel.setVerticalGroup(
        	gl_cybPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_cybPanel.createSequentialGroup()
        			.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
        			.addGap(5)
        			.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
        			.addGap(1))
        );
        cybPanel.setLayout(gl_cybPanel);
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 476, GroupLayout.PREFERRED_SIZE)
        );
        groupLayout.setVerticalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 465, GroupLayout.PREFERRED_SIZE)
        );
        getContentPane().setLayout(groupLayout);
        getAccessibleContext().setAccessibleParent(this);
        pack();
    }

    /**
     * see the function name
     */
    private void but_newActionPerformed(ActionEvent evt) {
    }

    /**
     * see the function name
     */
    private void but_undoActionPerformed(ActionEvent evt) {

    }

    /**
     * see the function name
     */
    private void but_searchActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * see the function name:
     * updates the profile table of the client form, then it closes this form
     */
    private void but_saveActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        combo_spedizioniere.setBorder(new RoundedBorder(6,Main.defaultBorder));
		combo_spedizioniere.setBackground(Color.white);
    	if((combo_spedizioniere.getSelectedItemID()==null) || (combo_spedizioniere.getText().equals(""))){
    		combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
   			combo_spedizioniere.setBackground(Main.errorBg);
    		JOptionPane.showMessageDialog(this, "Inserire lo spedizioniere");
    		Main.Cursor(false);
    		return;
    	}
    	if(formCP.statoProfilo!=2){
			// ora scorro la tabella per vedere se è presente un profilo col medesimo spedizioniere
			// se sì non si inserisce!
			boolean presente = false;
			String [] rows = new String[9];
			rows[0] = combo_spedizioniere.getSelectedItemID();
			// contratto
			if((combo_contratto.getSelectedItemID()==null) || (combo_contratto.getText().equals(""))){
				rows[1] = "";
			}else{
				rows[1] = combo_contratto.getSelectedItemID()+" / "+combo_contratto.getSelectedItemDescr();
			}
			// servizio
			if((combo_servizio.getSelectedItemID()==null) || (combo_servizio.getText().equals(""))){
				rows[2] = "";
			}else{
				rows[2] = combo_servizio.getSelectedItemID()+" - "+combo_servizio.getSelectedItemDescr();
			}
			// imballaggio
			if((combo_imballaggio.getSelectedItemID()==null) || (combo_imballaggio.getText().equals(""))){
				rows[3] = "";
			}else{
				rows[3] = combo_imballaggio.getSelectedItemID()+" - "+combo_imballaggio.getSelectedItemDescr();
			}
			if((combo_aspettocolli.getSelectedItemID()==null) || (combo_aspettocolli.getText().equals(""))){
				rows[4] = "";
			}else{
				rows[4] = combo_aspettocolli.getSelectedItemID()+" - "+combo_aspettocolli.getSelectedItemDescr();
			}
			if((combo_valuta.getSelectedItemID()==null) || (combo_valuta.getText().equals(""))){
				rows[5] = "";
			}else{
				rows[5] = combo_valuta.getSelectedItemID()+" - "+combo_valuta.getSelectedItemDescr();
			}
			for(int i=0;i<formCP.profilo_table.getRowCount();i++){
				if(formCP.profilo_table.getValueAt(i, 0).equals(combo_spedizioniere.getSelectedItemID()))
					presente = true;
			}
			if(!presente){
				// non è presente una riga con quello spedizioniere
				formCP.profilo_tableModel.addRow(rows);
				formCP.profilo_table.setModel(formCP.profilo_tableModel);
				combo_spedizioniere.clearSelection();
		        combo_contratto.clearSelection();
		        combo_servizio.clearSelection();
		        combo_imballaggio.clearSelection();
		        combo_aspettocolli.clearSelection();
		        combo_valuta.clearSelection();
		        combo_contratto.removeAllItems();
		        formWindowClosing(null);
			}else{
				combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
	   			combo_spedizioniere.setBackground(Main.errorBg);
	    		JOptionPane.showMessageDialog(this, "Profilo per lo spedizioniere "+combo_spedizioniere.getSelectedItemID()+" già presente.");
			}
			Main.Cursor(false);
			return;
    	}else{
			// ho il numero della riga
			int riga = formCP.rigaSelezionata;
			if(riga!=-1){
				// riga valida
				// non si salva se un'altra riga ha già il medesimo spedizioniere
				for(int i=0;i<formCP.profilo_table.getRowCount();i++){
					if(i!=riga && formCP.profilo_table.getValueAt(i, 0).equals(combo_spedizioniere.getSelectedItemID())){
						combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
						combo_spedizioniere.setBackground(Main.errorBg);
						JOptionPane.showMessageDialog(this, "Profilo per lo spedizioniere "+combo_spedizioniere.getSelectedItemID()+" già presente.");
						Main.Cursor(false);
						return;
					}
				}
				formCP.profilo_table.setValueAt(combo_spedizioniere.getSelectedItemID(), riga, 0);				
				// contratto
				if((combo_contratto.getSelectedItemID()==null) || (combo_contratto.getText().equals(""))){
					formCP.profilo_table.setValueAt("", riga, 1);
				}else{
					formCP.profilo_table.setValueAt(combo_contratto.getSelectedItemID()+" / "+combo_contratto.getSelectedItemDescr(), riga, 1);
				}
				// servizio
				if((combo_servizio.getSelectedItemID()==null) || (combo_servizio.getText().equals(""))){
					formCP.profilo_table.setValueAt("", riga, 2);
				}else{
					formCP.profilo_table.setValueAt(combo_servizio.getSelectedItemID()+" - "+combo_servizio.getSelectedItemDescr(), riga, 2);
				}
				// imballaggio
				if((combo_imballaggio.getSelectedItemID()==null) || (combo_imballaggio.getText().equals(""))){
					formCP.profilo_table.setValueAt("", riga, 3);
				}else{
					formCP.profilo_table.setValueAt(combo_imballaggio.getSelectedItemID()+" - "+combo_imballaggio.getSelectedItemDescr(), riga, 3);
				}
				if((combo_aspettocolli.getSelectedItemID()==null) || (combo_aspettocolli.getText().equals(""))){
					formCP.profilo_table.setValueAt("", riga, 4);
				}else{
					formCP.profilo_table.setValueAt(combo_aspettocolli.getSelectedItemID()+" - "+combo_aspettocolli.getSelectedItemDescr(), riga, 4);
				}
				if((combo_valuta.getSelectedItemID()==null) || (combo_valuta.getText().equals(""))){
					formCP.profilo_table.setValueAt("", riga, 5);
				}else{
					formCP.profilo_table.setValueAt(combo_valuta.getSelectedItemID()+" - "+combo_valuta.getSelectedItemDescr(), riga, 5);
				}
			}
	        formCP.profilo_table.setModel(formCP.profilo_tableModel);
	        combo_spedizioniere.clearSelection();
	        combo_contratto.clearSelection();
	        combo_servizio.clearSelection();
	        combo_imballaggio.clearSelection();
	        combo_aspettocolli.clearSelection();
	        combo_valuta.clearSelection();
	        combo_contratto.removeAllItems();
	        formWindowClosing(null);
    	}
		Main.Cursor(false);
    }

    /**
     * see the function name
     */
    private void but_editActionPerformed(ActionEvent evt) {
    }

    /**
     * see the function name
     */
    private void but_launchActionPerformed(ActionEvent evt) {
    }

    /**
     * see the function name
     */
    private void but_beginActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * see the function name
     */
    private void but_prevActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * see the function name
     */
    private void but_nextActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * see the function name
     */
    private void but_endActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * see the function name
     */
    private void but_printActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * exits this form
     */
    private void but_exitActionPerformed(ActionEvent evt) {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * see the function name
     */
    private void but_deleteActionPerformed(ActionEvent evt) {
    	
    }

    /**
     * closes this form
     */
    private void formWindowClosing(WindowEvent evt) {
    	srv.removeServerEventListener(this);
		Main.lstWindows.remove(this);
		this.dispose();
    }
    
    /**
     * see the function name
     */
    private void combo_contrattoItemStateChanged(ItemEvent evt) {
    	text_contratto.setText(combo_contratto.getSelectedItemDescr());
    }

    /**
     * see the function name
     */
	private void combo_servizioItemStateChanged(ItemEvent evt) {
		text_servizio.setText(combo_servizio.getSelectedItemDescr());
	}
    
    /**
     * see the function name
     */
    private void combo_aspettocolliItemStateChanged(ItemEvent evt) {
    	text_aspettocolli.setText(combo_aspettocolli.getSelectedItemDescr());				
    }

    /**
     * see the function name
     */
    private void combo_imballaggioItemStateChanged(ItemEvent evt) {
    	text_imballaggio.setText(combo_imballaggio.getSelectedItemDescr());
    }

    /**
     * see the function name
     */
	private void combo_valutaItemStateChanged(ItemEvent evt) {
		text_valuta.setText(combo_valuta.getSelectedItemDescr());
	}
	
    private void combo_spedizioniereItemStateChanged(ItemEvent evt) {                                                                  
        text_spedizioniere.setText(combo_spedizioniere.getSelectedItemDescr());
        combo_contratto.removeAllItems();
        combo_servizio.removeAllItems();
        combo_imballaggio.removeAllItems();
    	if(combo_spedizioniere.getSelectedItemID()==null || combo_spedizioniere.getSelectedItemID().equals(""))
    		return;
    	// ora vado a pescare i contratti per lo spedizioniere
    	Document Contratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
		NodeList NLContratti = Contratti.getElementsByTagName("contratto");
	    for(int i=0;i<NLContratti.getLength();i++){
	        cybMultiString city = new cybMultiString();
	        for(int j=0;j<NLContratti.item(i).getChildNodes().getLength();j++){	        	
	        	if(NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("codice"))
	        		city.ID = NLContratti.item(i).getChildNodes().item(j).getTextContent();
	        	if(NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("numero"))
	        		city.Descr = NLContratti.item(i).getChildNodes().item(j).getTextContent();
	        }
	        combo_contratto.addItem(city);
	    }
	    combo_contratto.revalidate();
	    combo_contratto.repaint();    

	    // ed ora vado a pescare i servizi per lo spedizioniere
    	Document Servizi = Main.ServerCall("spedizioni/servizi", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
		NodeList NLServizi = Servizi.getElementsByTagName("servizio");
	    for(int i=0;i<NLServizi.getLength();i++){
	        cybMultiString city = new cybMultiString();
	        for(int j=0;j<NLServizi.item(i).getChildNodes().getLength();j++){	        	
	        	if(NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("id"))
	        		city.ID = NLServizi.item(i).getChildNodes().item(j).getTextContent();
	        	if(NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione"))
	        		city.Descr = NLServizi.item(i).getChildNodes().item(j).getTextContent();
	        }
	        combo_servizio.addItem(city);
	    }
	    combo_servizio.revalidate();
	    combo_servizio.repaint();    

	    // ed ora vado a pescare gli imballaggi per lo spedizioniere
    	Document Imballaggi = Main.ServerCall("spedizioni/imballaggi", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
		NodeList NLImballaggi = Imballaggi.getElementsByTagName("imballaggio");
	    for(int i=0;i<NLImballaggi.getLength();i++){
	        cybMultiString city = new cybMultiString();
	        for(int j=0;j<NLImballaggi.item(i).getChildNodes().getLength();j++){	        	
	        	if(NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("id"))
	        		city.ID = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
	        	if(NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione"))
	        		city.Descr = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
	        }
	        combo_imballaggio.addItem(city);
	    }
	    combo_imballaggio.revalidate();
	    combo_imballaggio.repaint();    
    }

    private void combo_spedizioniereKeyTyped(KeyEvent evt) {
    	if(evt.getKeyChar()!=KeyEvent.VK_TAB){
	        text_spedizioniere.setText("");
	        combo_contratto.clearSelection();
	        combo_contratto.removeAllItems();
	        combo_servizio.clearSelection();
	        combo_servizio.removeAllItems();
	        combo_imballaggio.clearSelection();
	        combo_imballaggio.removeAllItems();
    	}
    }
    
    /**
     * Attiva i controlli per la modifica dei dati
     */

	private void attivaCampi() {
		//BLOCCA INTERFACCIA
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(true);
		but_print.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_delete.setEnabled(false);
		but_search.setEnabled(false);
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
		but_launch.setEnabled(false);
		but_end.setEnabled(false);
		but_begin.setEnabled(false);
		
		//ATTIVA CONTROLLI
    	combo_spedizioniere.setEnabled(true);
		combo_contratto.setEnabled(true);
		combo_servizio.setEnabled(true);
		combo_aspettocolli.setEnabled(true);
		combo_imballaggio.setEnabled(true);
		combo_valuta.setEnabled(true);
		
	}
	
	/**
	 * puliscico tutti i campi
	 */

	private void pulisciCampi() {
        combo_spedizioniere.clearSelection();
        combo_contratto.clearSelection();
        combo_servizio.clearSelection();
        combo_aspettocolli.clearSelection();
        combo_imballaggio.clearSelection();
        combo_valuta.clearSelection();
	}

    /**
     * @see cybServerEvent
     */
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {
	}

	/**
	 * @see cybServerItem
     * @see cybServerEvent
     */
	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {
		if(evt.getSource() instanceof cybServerItem){
			cybServerItem tmp = (cybServerItem)evt.getSource();
			if(tmp.getName().equals("spedizioniere")){
				Document temp = tmp.Result;
				NodeList nlvalute = temp.getElementsByTagName("spedizioniere");
				for(int i=0;i<nlvalute.getLength();i++){
					Element valuta = (Element)nlvalute.item(i);
					combo_spedizioniere.addItem(
							valuta.getElementsByTagName("id").item(0).getTextContent(),
							valuta.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if(tmp.getName().equals("valuta")){
				Document temp = tmp.Result;
				NodeList nlvalute = temp.getElementsByTagName("valuta");
				for(int i=0;i<nlvalute.getLength();i++){
					Element valuta = (Element)nlvalute.item(i);
					combo_valuta.addItem(
							valuta.getElementsByTagName("id").item(0).getTextContent(),
							valuta.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if(tmp.getName().equals("aspbeni")){
				Document temp = tmp.Result;
				NodeList nlcolli = temp.getElementsByTagName("aspetto");
				for(int i=0;i<nlcolli.getLength();i++){
					Element collo = (Element)nlcolli.item(i);
					combo_aspettocolli.addItem(
							collo.getElementsByTagName("id").item(0).getTextContent(),
							collo.getElementsByTagName("descrizione").item(0).getTextContent());
				}
			}
			
			callcount--;
		}
	}

	/**
     * @see cybServerEvent
     */
	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		if(callcount<1){
			setEnabled(true);
			if(formCP.statoProfilo==2){
				// ho il numero della riga
				int riga = formCP.rigaSelezionata;
				
				if(riga!=-1){
					// riga valida
					if(!formCP.profilo_table.getValueAt(riga, 0).toString().equals("")){
						combo_spedizioniere.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 0).toString());
						if(formCP.profilo_table.getValueAt(riga, 1).toString().indexOf("/")!=-1)
							combo_contratto.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 1).toString().substring(0,formCP.profilo_table.getValueAt(riga, 1).toString().indexOf("/")-1));
						else combo_contratto.setSelectedItemID("");
						if(formCP.profilo_table.getValueAt(riga, 2).toString().indexOf("-")!=-1)
							combo_servizio.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 2).toString().substring(0,formCP.profilo_table.getValueAt(riga, 2).toString().indexOf("-")-1));
						else combo_servizio.setSelectedItemID("");
						if(formCP.profilo_table.getValueAt(riga, 3).toString().indexOf("-")!=-1)
							combo_imballaggio.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 3).toString().substring(0,formCP.profilo_table.getValueAt(riga, 3).toString().indexOf("-")-1));
						else combo_imballaggio.setSelectedItemID("");
						if(formCP.profilo_table.getValueAt(riga, 4).toString().indexOf("-")!=-1)
							combo_aspettocolli.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 4).toString().substring(0,formCP.profilo_table.getValueAt(riga, 4).toString().indexOf("-")-1));
						else combo_aspettocolli.setSelectedItemID("");
						if(formCP.profilo_table.getValueAt(riga, 5).toString().indexOf("-")!=-1)
							combo_valuta.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 5).toString().substring(0,formCP.profilo_table.getValueAt(riga, 5).toString().indexOf("-")-1));
						else combo_valuta.setSelectedItemID("");						
					}
				}			
			}
		}
	}

	/**
     * @see cybServerEvent
     */
	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {
	}

	/**
     * @see cybServerEvent
     */
	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
	}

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
	private JLabel AziendaLabel;
    private cybComboBox combo_aspettocolli;
    private cybComboBox combo_contratto;
    private cybComboBox combo_imballaggio;
    private cybComboBox combo_servizio;
    private cybComboBox combo_spedizioniere;
    private cybComboBox combo_valuta;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    private JLabel label_6;
    JLabel lbl_wait;
    private JToolBar main_ToolBar;
    private JPanel panel_predefiniti;
    private JPanel panel_profilo;
    private JPanel statusPanel;
    private JTabbedPane tab_main;
    private cybTextField text_aspettocolli;
    private cybTextField text_contratto;
    private cybTextField text_imballaggio;
    private cybTextField text_servizio;
    private cybTextField text_spedizioniere;
    private cybTextField text_valuta;
    public cybPanel cybPanel;
}
