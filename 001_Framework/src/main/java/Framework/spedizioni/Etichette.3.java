package Framework.spedizioni;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybConstants;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * Etichette is a fixed-size cybFrame. It has a header row (shipment code, client, carrier,
 * contract and three status boxes) and four tabs: Destinatario, Spedizione, Pacchi and Ritiro.
 * Every component is created and laid out in initComponents.
 */
public class Etichette extends cybFrame implements cybServerEventListener {
	private JToolBar toolbar_cliente;
	private JToolBar toolbar_destinatario;
	private cybComboBox combo_valuta;
	private cybTextField text_valuta;
	private cybTextField text_aspettocolli;
	private cybComboBox combo_aspettocolli;
	private cybPanel frame_details1;
	private cybTextField text_pi;
	private JLabel lab_pi1;
	private cybPanel frame_ind;
	private JLabel lab_reg;
	private JLabel lab_city;
	private JLabel lab_prov;
	private JLabel lab_cap;
	private JLabel lab_indirizzo;
	private cybTextField text_cap;
	private JLabel Nazione;
	private cybTextField text_coddest;
	private cybTextField text_destinatario;
	private JLabel lab_destinatario;
	private JLabel cont_indirizzo;
	private cybTextPane text_indirizzo;
	private cybComboBox combo_nazione;
	private cybComboBox combo_provincia;
	private cybComboBox combo_regione;
	private cybComboBox combo_citta;
	private cybTextField text_dp;
	private JLabel label_20;
	private cybTextField text_h;
	private cybTextField text_w;
	private JLabel label_19;
	private JLabel label_18;
	private cybTextField text_l;
	private cybTextField text_peso;
	private JLabel label_17;
	private cybDatePicker date_spedizione; 
	private JLabel label_15;
	private cybTextField text_pesotot;
	private JLabel label_16;
	private cybTextField text_contrattodestinatario;
	private cybTextField text_oneri;
	private cybComboBox combo_oneri;
	private JLabel label_9;
	private JLabel label_14;
	private cybTextField text_pacchi;
	private cybTextField text_prodotto;
	private cybComboBox combo_prodotto;
	private JLabel label_12;
	private cybTextField text_contenuto;
	private cybComboBox combo_contenuto;
	private JLabel label_13;
	private JLabel label_11;
	private cybPanel jPanel4;
	private cybPanel jPanel1;
	private JLabel label_8;
	private JLabel label_7;
	private JLabel label_6;
	private JLabel label_5;
	private JLabel label_4;
	private JLabel label_3;
	private JLabel label_2;
	private cybComboBox combo_servizio;
	private cybComboBox combo_imballaggio;
	private JLabel label_1;
	private cybPanel frame_details;
	private cybTextField text_imballaggio;
	private cybTextField text_servizio;
	private cybTextField text_notereparto;
	private cybTextField text_riferimento;
	private cybTextField text_doganale;
	private cybTextField text_dichiarato;
	private JButton but_search;
	private JButton but_searchcli;
	private JButton but_searchdest;
	private cybPanel frame_cont;
	private cybTextField text_tel;
	private JLabel Fax;
	private cybTextField text_fax;
	private JLabel lab_mail;
	private cybTextField text_mail;
	private JLabel lab_cf1;
	private cybTextField text_referente;
	private JLabel lab_tel;
	private JCheckBox check_confermata;
	private cybTextField text_codcli;
	private cybTextField text_cliente;
	private JLabel label_cliente;
	private JLabel label_cliente1;
	private cybComboBox combo_contratto;
	private JLabel label_10;
	private cybComboBox combo_spedizioniere;
	private JLabel jLabel1;
	private cybTextField text_codsped;
	private JButton but_undo;
	private JButton but_delete;
	private JButton but_end;
	private JButton but_next;
	private JButton but_prev;
	private JButton but_begin;
	private JButton but_launch;
	private JButton but_print;
	private JButton but_save;
	private JButton but_edit;
	private JButton but_new;
	private JButton but_send;
	private JToolBar main_ToolBar;
	private JLabel label_coddest;
	private JLabel label_codicesped;
	private JLabel label_24;
	private cybComboBox combo_tipoIncasso;
	private cybTextField text_incasso;
	private JButton but_exit;
	private JCheckBox check_fatturata;
	private JCheckBox check_spedita;
	private JLabel AziendaLabel;
	private JLabel label_21;
	private JScrollPane panel_indirizzo;
	private cybTable list_pacchi;
	private cybPanel panel_pacchi;
	private JScrollPane pane_pacchi;
	private JPanel panel_listpacchi;
	private cybPanel tab_dettagli;
	private cybPanel tab_destinatario;
	private JTabbedPane panel_main;
	private JPanel statusPanel;	
	JLabel label_wait;
	/**
	 * statusInfo starts at 0. In this file it is read only by the check_ritiro listener, where 1
	 * is the only value that unlocks the pickup fields.
	 */
	private int statusInfo=0;


	/**
	 * Builds the whole form. Several orderings matter: setName comes before PanelContainer copies
	 * the name, check_ritiro is selected before its listener is attached, and the layouts are
	 * installed before pack().
	 */
	private void initComponents() {
		// With DO_NOTHING_ON_CLOSE the title-bar close button neither hides nor disposes the
		// frame. formWindowClosing, registered just below, is the only thing that reacts. Without
		// that listener the window could not be closed from its title bar.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Etichette");
		setName("sped_etichette");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		// PanelContainer stacks ToolBar at the top, PanelMain in the middle and statusPanel at the
		// bottom, with statusPanel fixed at 20 pixels high.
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
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();
		AziendaLabel.setMaximumSize(new Dimension(16, 16));
		AziendaLabel.setMinimumSize(new Dimension(16, 16));
		AziendaLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));		
		// label_wait starts hidden at a fixed 16 by 16 pixels and uses an animated gif icon.
		label_wait.setVisible(false);
		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		statusPanel.setLayout(gl_statusPanel);
		// In GroupLayout, -1 equals GroupLayout.DEFAULT_SIZE, so (PREFERRED_SIZE, -1,
		// PREFERRED_SIZE) pins a component at its own preferred size. The gap of 772 can stretch
		// up to Short.MAX_VALUE, which keeps label_wait against the right edge.
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 772, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(3, Short.MAX_VALUE))
		);
		
		PanelMain = new cybPanel();
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		ToolBar = new cybToolBar();
		// Each cybToolBar event calls the same handler as the matching button on the hidden
		// main_ToolBar. A handler change therefore affects both entry points.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				// Save from this toolbar and from the hidden but_save both pass false to
				// but_saveActionPerformed.
				but_saveActionPerformed(false);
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
			// These three toolbar events are received and intentionally not acted on.
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
		});
		// but_sendNew is the send command on the visible toolbar. It is inserted at index 3 and
		// carries the component name "but_send". Like but_send on the hidden toolbar, it calls
		// but_sendActionPerformed.
		but_sendNew = new cybToolBarButton();
		but_sendNew.setIcon(Main.RetrieveIcon("francobollo_24"));
		but_sendNew.setToolTipText("Spedisci Etichetta");
		but_sendNew.setActiveInNavigating(true);
		but_sendNew.setFocusable(false);
		but_sendNew.setHorizontalTextPosition(SwingConstants.CENTER);
		but_sendNew.setName("but_send");
		but_sendNew.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_sendNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				but_sendActionPerformed();
			}
		});
		// Index 3 sets where the send button sits among the ToolBar's buttons. Changing it moves
		// the button without affecting what it does.
		ToolBar.addButton(but_sendNew,3);
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
				.addComponent(ToolBar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1033, Short.MAX_VALUE)
				.addComponent(statusPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1033, Short.MAX_VALUE)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
					.addGap(5)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
		);
		
		label_codicesped = new JLabel();
		label_codicesped.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_codicesped.setText("Codice Spedizione");
		label_codicesped.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_codsped = new cybTextField();
		text_codsped.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_codsped.setHorizontalAlignment(SwingConstants.RIGHT);
		text_codsped.setBorder(new RoundedBorder(6));
		
		label_cliente = new JLabel();
		label_cliente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_cliente.setText("Cliente");
		label_cliente.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_codcli = new cybTextField();
		text_codcli.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_codcli.setHorizontalAlignment(SwingConstants.RIGHT);
		text_codcli.setBorder(new RoundedBorder(6));
		text_codcli.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_codcliKeyTyped(evt);
			}
		});
		
		label_cliente1 = new JLabel();
		label_cliente1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_cliente1.setText("Ragione Sociale");
		label_cliente1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_cliente = new cybTextField();
		// The setID values "1" to "25" are each assigned exactly once across the fields of this
		// form. Fields without setID receive no ID here.
		text_cliente.setID("1");
		text_cliente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_cliente.setBorder(Main.greybord);
		
		combo_spedizioniere = new cybComboBox();
		combo_spedizioniere.setID("2");
		combo_spedizioniere.setBorder(new RoundedBorder(6));
		combo_spedizioniere.setSearchAsYouType(true);
		combo_spedizioniere.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_spedizioniereItemStateChanged(evt);
			}
		});
		
		jLabel1 = new JLabel();
		jLabel1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		jLabel1.setText("Spedizioniere");
		
		label_10 = new JLabel();
		label_10.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_10.setText("Contratto");
		label_10.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_contratto = new cybComboBox();
		combo_contratto.setID("3");
		combo_contratto.setBorder(new RoundedBorder(6));
		combo_contratto.setSearchAsYouType(true);
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);
		
		check_confermata = new JCheckBox();
		check_confermata.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_confermata.setText("Confermata");
		
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		
		but_searchcli.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new Dimension(22, 20));
		but_searchcli.setMinimumSize(new Dimension(22, 20));
		but_searchcli.setPreferredSize(new Dimension(22, 20));
		but_searchcli.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchcliActionPerformed(evt);
			}
		});
		toolbar_cliente.add(but_searchcli);
		but_searchcli.getAccessibleContext().setAccessibleDescription("");
		
		check_fatturata = new JCheckBox();
		check_fatturata.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_fatturata.setText("Fatturata");
		
		check_spedita = new JCheckBox();
		check_spedita.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_spedita.setText("Spedita");
		
		// Tabs are added in the order Destinatario, Spedizione, Pacchi and Ritiro, which makes
		// them indexes 0 to 3. Code that selects a tab by index depends on this order.
		panel_main = new JTabbedPane();
		panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		tab_destinatario = new cybPanel();
		frame_details1 = new cybPanel();
		text_pi = new cybTextField();
		text_pi.setID("11");
		lab_pi1 = new JLabel();
		frame_cont = new cybPanel();
		lab_tel = new JLabel();
		text_tel = new cybTextField();
		text_tel.setID("12");
		Fax = new JLabel();
		text_fax = new cybTextField();
		lab_mail = new JLabel();
		text_mail = new cybTextField();
		lab_cf1 = new JLabel();
		text_referente = new cybTextField();
		frame_ind = new cybPanel();
		lab_reg = new JLabel();
		lab_city = new JLabel();
		lab_prov = new JLabel();
		lab_cap = new JLabel();
		lab_indirizzo = new JLabel();
		text_cap = new cybTextField();
		text_cap.setID("10");
		panel_indirizzo= new JScrollPane();
		text_indirizzo = new cybTextPane();
		text_indirizzo.setID("5");
		Nazione = new JLabel();
		combo_nazione = new cybComboBox();
		combo_nazione.setID("6");
		combo_citta = new cybComboBox();
		combo_citta.setID("9");
		combo_regione = new cybComboBox();
		combo_regione.setID("7");
		combo_provincia = new cybComboBox();
		combo_provincia.setID("8");
		cont_indirizzo = new JLabel();
		label_coddest = new JLabel();
		text_coddest = new cybTextField();
		text_destinatario = new cybTextField();
		text_destinatario.setID("4");
		lab_destinatario = new JLabel();
		toolbar_destinatario = new JToolBar();
		but_searchdest = new JButton();
		tab_dettagli = new cybPanel();
		frame_details = new cybPanel();
		label_1 = new JLabel();
		date_spedizione = new cybDatePicker();
		date_spedizione.setID("13");
		combo_servizio = new cybComboBox();
		combo_servizio.setID("14");
		label_2 = new JLabel();
		combo_imballaggio = new cybComboBox();
		combo_imballaggio.setID("16");
		label_3 = new JLabel();
		label_4 = new JLabel();
		combo_valuta = new cybComboBox();
		combo_valuta.setID("15");
		label_5 = new JLabel();
		label_6 = new JLabel();
		text_dichiarato = new cybTextField();
		text_dichiarato.setID("24");
		text_doganale = new cybTextField();
		text_doganale.setID("22");		
		label_7 = new JLabel();
		label_8 = new JLabel();
		text_riferimento = new cybTextField();
		text_notereparto = new cybTextField();
		text_servizio = new cybTextField();
		text_imballaggio = new cybTextField();
		text_valuta = new cybTextField();
		jPanel1 = new cybPanel();
		label_9 = new JLabel();
		combo_oneri = new cybComboBox();
		combo_oneri.setID("18");
		text_oneri = new cybTextField();
		text_contrattodestinatario = new cybTextField();
		label_16 = new JLabel();
		text_pesotot = new cybTextField();
		text_pesotot.setID("23");
		text_pesotot.setNumericHandler(true);
		label_15 = new JLabel();
		combo_tipoIncasso =new cybComboBox();
		combo_tipoIncasso.setID("20");
		label_24 = new JLabel();
		text_incasso =new cybTextField();
		text_incasso.setID("21");
		jPanel4 = new cybPanel();
		label_11 = new JLabel();
		combo_contenuto = new cybComboBox();
		combo_contenuto.setID("17");
		text_contenuto = new cybTextField();
		label_13 = new JLabel();
		combo_aspettocolli =new cybComboBox();
		text_aspettocolli = new cybTextField();
		label_12 = new JLabel();
		combo_prodotto = new cybComboBox();
		combo_prodotto.setID("25");
		text_prodotto = new cybTextField();
		text_pacchi = new cybTextField();
		text_pacchi.setID("19");
		label_14 = new JLabel();
		label_17 = new JLabel();
		text_peso = new cybTextField();
		text_l = new cybTextField();
		label_18 = new JLabel();
		label_19 = new JLabel();
		text_w = new cybTextField();
		text_h = new cybTextField();
		label_20 = new JLabel();
		text_dp = new cybTextField();
		label_21 = new JLabel();
		panel_pacchi = new cybPanel();
		panel_listpacchi = new JPanel();
		pane_pacchi =  new JScrollPane();
		list_pacchi =  new cybTable();

		tab_destinatario.setName("anagrafica");
		tab_destinatario.setPreferredSize(new Dimension(885, 683));
		tab_destinatario.setRequestFocusEnabled(false);
		
		frame_details1.setBorder(BorderFactory.createTitledBorder(null, "Dettagli", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 

		// The Destinatario fields (text_pi, text_tel, text_fax, text_referente, text_cap,
		// text_coddest, text_destinatario and text_indirizzo) start read-only. text_mail is the
		// exception and starts editable.
		text_pi.setEditable(false);
		text_pi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_pi.setToolTipText("Partita Iva");
		text_pi.setBorder(new RoundedBorder(6));
		text_pi.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				text_piKeyTyped(evt);
			}
		});
		
		lab_pi1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_pi1.setText("Partita IVA");
		lab_pi1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		GroupLayout gl_frame_details1 = new GroupLayout(frame_details1);
		frame_details1.setLayout(gl_frame_details1);
		// lab_pi1 is fixed at 80 pixels and followed by a fixed gap of 386, which sets the minimum
		// width of the Dettagli box independently of text_pi's 256.
		gl_frame_details1.setHorizontalGroup(
			gl_frame_details1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details1.createSequentialGroup()
					.addGroup(gl_frame_details1.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_frame_details1.createSequentialGroup()
							.addComponent(lab_pi1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
							.addGap(386, 386, 386)).addComponent(text_pi, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(127, Short.MAX_VALUE))
		);
		gl_frame_details1.setVerticalGroup(
			gl_frame_details1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details1.createSequentialGroup()
					.addComponent(lab_pi1)
					.addGap(2, 2, 2)
					.addComponent(text_pi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(-1, Short.MAX_VALUE))
		);
		
		frame_cont.setBorder(BorderFactory.createTitledBorder(null, "Contatti", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 
		
		lab_tel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_tel.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_tel.setText("Telefono");
		lab_tel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_tel.setEditable(false);
		text_tel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_tel.setToolTipText("Recapito telefonico (Obbligatorio)");
		text_tel.setBorder(new RoundedBorder(6));
		
		Fax.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Fax.setHorizontalAlignment(SwingConstants.RIGHT); 
		Fax.setText("Fax");
		Fax.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_fax.setEditable(false);
		text_fax.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_fax.setToolTipText("FAX");
		text_fax.setBorder(new RoundedBorder(6));
		text_fax.setMaximumSize(new Dimension(344, 20));
		text_fax.setMinimumSize(new Dimension(344, 20));
		text_fax.setPreferredSize(new Dimension(344, 20));
	    
		lab_mail.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_mail.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_mail.setText("e-Mail");
		lab_mail.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_mail.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_mail.setBorder(new RoundedBorder(6));
		
		lab_cf1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_cf1.setText("Nome Referente");
		lab_cf1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
       
	    text_referente.setEditable(false);
	    text_referente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    text_referente.setToolTipText("Codice Fiscale");
	    text_referente.setBorder(new RoundedBorder(6));
		
		GroupLayout gl_frame_cont = new GroupLayout(frame_cont);
		// text_fax is given a size of 344 pixels, but the layout here fixes its width at 166 and
		// text_mail at 344.
		gl_frame_cont.setHorizontalGroup(
			gl_frame_cont.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING)
						.addComponent(lab_cf1)
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(1)
							.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING, false).addComponent(lab_tel).addComponent(Fax).addComponent(text_fax, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_frame_cont.createParallelGroup(Alignment.TRAILING, false).addComponent(text_tel, Alignment.LEADING).addComponent(text_referente, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(1)
							.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_frame_cont.createSequentialGroup().addGap(1).addComponent(lab_mail))
								.addComponent(text_mail, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE))))
					.addGap(10))
		);
		gl_frame_cont.setVerticalGroup(
			gl_frame_cont.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addComponent(lab_cf1)
					.addGap(1)
					.addComponent(text_referente, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(lab_tel)
					.addGap(1)
					.addComponent(text_tel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(14)
							.addComponent(text_fax, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
						.addComponent(Fax))
					.addGap(11)
					.addComponent(lab_mail, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(text_mail, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(39, Short.MAX_VALUE))
		);
		frame_cont.setLayout(gl_frame_cont);
		
		frame_ind.setBorder(BorderFactory.createTitledBorder(null, "Indirizzo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 
		
		lab_reg.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_reg.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_reg.setText("Regione");
		lab_reg.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_city.setFont(new Font("DejaVu Serif", Font.PLAIN,12)); 
		lab_city.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_city.setText("Citt\u00e0");
		lab_city.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_prov.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		lab_prov.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_prov.setText("Provincia / Stato");
		lab_prov.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_cap.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_cap.setHorizontalAlignment(SwingConstants.LEFT);
		lab_cap.setText("CAP/ZIP Code");
		lab_cap.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_indirizzo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_indirizzo.setHorizontalAlignment(SwingConstants.RIGHT); 
		lab_indirizzo.setText("Indrizzo");
		lab_indirizzo.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_cap.setEditable(false);
		text_cap.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_cap.setToolTipText("Inserire il CAP");
		text_cap.setBorder(new RoundedBorder(6));
		text_cap.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				text_capFocusLost(evt);
			}
		});
		
		panel_indirizzo.setBorder(new RoundedBorder(6));
		text_indirizzo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_indirizzo.setOpaque(false);
		text_indirizzo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				text_indirizzoKeyPressed(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_indirizzoKeyTyped(evt);
			}
		});
		// text_indirizzo scrolls inside panel_indirizzo, which has a fixed height of 62 in the
		// address layout.
		panel_indirizzo.setViewportView(text_indirizzo);
		
		Nazione.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Nazione.setText("Nazione");
		Nazione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
	    combo_nazione.setBorder(new RoundedBorder(6));
	    combo_nazione.setSearchAsYouType(true);
	    combo_nazione.setViewID(true);
	    combo_nazione.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_nazioneKeyTyped(evt);
			}
		});
	    combo_nazione.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_nazioneItemStateChanged(evt);
			}
		});
	    
	    combo_citta.setBorder(new RoundedBorder(6));
	    combo_citta.setSearchAsYouType(true);
	    combo_citta.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_cittaItemStateChanged(evt);
			}
		});
	    combo_citta.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_cittaKeyTyped(evt);
			}
		});
	    
	    combo_regione.setBorder(new RoundedBorder(6));
	    combo_regione.setSearchAsYouType(true);
	    combo_regione.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_regioneKeyTyped(evt);
			}
		});
	    combo_regione.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_regioneItemStateChanged(evt);
			}
		});
	    
	    combo_provincia.setBorder(new RoundedBorder(6));
	    combo_provincia.setSearchAsYouType(true);
	    combo_provincia.setViewID(true);
	    combo_provincia.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_provinciaKeyTyped(evt);
			}
		});
	    combo_provincia.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_provinciaItemStateChanged(evt);
			}
		});
		
		label_coddest.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_coddest.setHorizontalAlignment(SwingConstants.RIGHT); 
		label_coddest.setText("Codice:");
		label_coddest.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_coddest.setEditable(false);
		text_coddest.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_coddest.setToolTipText("");
		text_coddest.setBorder(new RoundedBorder(6));
		
		text_destinatario.setEditable(false);
		text_destinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_destinatario.setToolTipText("");
		text_destinatario.setBorder(new RoundedBorder(6));
		text_destinatario.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				text_destinatarioKeyTyped(evt);
			}
		});
		
		lab_destinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		lab_destinatario.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_destinatario.setText("Ragione Sociale:");
		lab_destinatario.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		toolbar_destinatario.setFloatable(false);
		toolbar_destinatario.setRollover(true);
		
		but_searchdest.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_searchdest.setIcon(Main.RetrieveIcon("search_16"));
		but_searchdest.setToolTipText("Cerca destinatario");
		but_searchdest.setBorderPainted(false);
		but_searchdest.setDefaultCapable(false);
		but_searchdest.setFocusable(false);
		but_searchdest.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchdest.setMaximumSize(new Dimension(22, 20));
		but_searchdest.setMinimumSize(new Dimension(22, 20));
		but_searchdest.setPreferredSize(new Dimension(22, 20));
		but_searchdest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchdestActionPerformed(evt);
			}
		});
		toolbar_destinatario.add(but_searchdest);
		
		panel_main.addTab("Destinatario", null, tab_destinatario, "Dati anagrafici");
		
		// main_ToolBar is built disabled and invisible. GroupLayout skips invisible components by
		// default, so its slot in tab_destinatario takes no space while it stays hidden. The
		// visible commands come from ToolBar.
		main_ToolBar = new JToolBar();
		main_ToolBar.setEnabled(false);
		main_ToolBar.setVisible(false);
		
		but_new = new JButton();
		but_edit = new JButton();
		but_save = new JButton();
		but_send = new JButton();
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
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);
		
		but_new.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_edit.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed(false);
			}
		});
		main_ToolBar.add(but_save);
		
		but_send.setIcon(Main.RetrieveIcon("francobollo_24"));
		but_send.setToolTipText("Conferma Spedizione");
		but_send.setBorderPainted(false);
		but_send.setFocusable(false);
		but_send.setHorizontalTextPosition(SwingConstants.CENTER);
		but_send.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_send.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_sendActionPerformed();
			}
		});
		main_ToolBar.add(but_send);
		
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
		
		but_search.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_launch.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_begin.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_prev.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_next.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		
		but_end.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		but_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
			}
		});
		main_ToolBar.add(but_delete);
		
		but_undo.setFont(new Font("Tahoma", Font.PLAIN, 12));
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
		// This first SetToolbar call receives main_ToolBar. SetToolbar is called again at the end
		// of initComponents with ToolBar.
		SetToolbar(main_ToolBar);
		
		GroupLayout gl_tab_destinatario = new GroupLayout(tab_destinatario);
		// The left column is a non-resizable parallel group (false), so it is as wide as its
		// widest member. That is either the destinatario row (207 + 10 + 71 + gap + 91) or
		// frame_ind. frame_details1 is stretched to match that width.
		gl_tab_destinatario.setHorizontalGroup(
			gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_destinatario.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addComponent(lab_destinatario)
							.addGap(411)
							.addComponent(label_coddest))
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.TRAILING, false)
								.addGroup(gl_tab_destinatario.createSequentialGroup()
									.addComponent(text_destinatario, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE)
									.addGap(10)
									.addComponent(toolbar_destinatario, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(text_coddest, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
								.addComponent(frame_details1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(frame_ind, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addGap(10)
							.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
		);
		// frame_ind and frame_cont both have a fixed height of 239, so the address box and the
		// contacts box end on the same line.
		gl_tab_destinatario.setVerticalGroup(
			gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_destinatario.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(lab_destinatario)
						.addComponent(label_coddest))
					.addGap(2)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(text_destinatario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(toolbar_destinatario, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_coddest, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(frame_ind, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
						.addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGap(11)
							.addComponent(frame_details1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGap(18)
							.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)))
					.addGap(62))
		);
		tab_destinatario.setLayout(gl_tab_destinatario);
		
		frame_details.setBorder(BorderFactory.createTitledBorder(null, "Dettagli", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		label_1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_1.setText("Data Spedizione");
		label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		date_spedizione.setBorder(Main.greybord);
		
		combo_servizio.setBorder(Main.greybord);
		combo_servizio.setHorizontalAlignment(cybConstants.alignmentValues.RIGHT);
		combo_servizio.setSearchAsYouType(true);
		combo_servizio.setSelectDescr(false);
		combo_servizio.setSelectID(true);
		combo_servizio.setViewID(true);
		combo_servizio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_servizioItemStateChanged(evt);
			}
		});
		
		label_2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_2.setText("Servizio");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_imballaggio.setBorder(Main.greybord);
		combo_imballaggio.setSearchAsYouType(true);
		combo_imballaggio.setSelectDescr(false);
		combo_imballaggio.setSelectID(true);
		combo_imballaggio.setViewID(true);
		combo_imballaggio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_imballaggioItemStateChanged(evt);
			}
		});
		
		label_3.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_3.setText("Imballaggio");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_4.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_4.setText("Valuta");
		label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_valuta.setBorder(Main.greybord);
		combo_valuta.setSearchAsYouType(true);
		combo_valuta.setSelectDescr(false);
		combo_valuta.setSelectID(true);
		combo_valuta.setViewID(true);
		combo_valuta.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_valutaItemStateChanged(evt);
			}
		}); 
		
		label_5.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_5.setText("Valore Dichiarato");
		label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_6.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_6.setText("Valore Doganale");
		label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_dichiarato.setBorder(Main.greybord);
		text_dichiarato.setHorizontalAlignment(SwingConstants.RIGHT);
		text_dichiarato.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_doganale.setBorder(Main.greybord);
		text_doganale.setHorizontalAlignment(SwingConstants.RIGHT);
		text_doganale.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		label_7.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_7.setText("Riferimento Spedizione");
		label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_8.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_8.setText("Note Reparto");
		label_8.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_riferimento.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_riferimento.setBorder(Main.greybord);
		text_notereparto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_notereparto.setBorder(Main.greybord);
		text_servizio.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_servizio.setBorder(Main.greybord);
		text_imballaggio.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_imballaggio.setBorder(Main.greybord);
		text_valuta.setFont(new Font("DejaVu Serif", Font.PLAIN,12));
		text_valuta.setBorder(Main.greybord);
		
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Pagamento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));
		
		label_9.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_9.setText(" Fatturazione oneri doganali");
		label_9.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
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
			public void keyPressed(KeyEvent evt) {
				combo_oneriKeyPressed(evt);
			}
		});
		
		text_oneri.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_oneri.setBorder(Main.greybord);
		text_contrattodestinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_contrattodestinatario.setBorder(Main.greybord);
		label_16.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_16.setText("Numero Contratto Destinatario");
		label_16.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_pesotot.setBorder(Main.greybord); 
		text_pesotot.setHorizontalAlignment(SwingConstants.RIGHT);
		text_pesotot.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_15.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_15.setText("Peso totale");
		label_15.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_tipoIncasso.setBorder(new RoundedBorder(6));
		combo_tipoIncasso.setSearchAsYouType(true);
		combo_tipoIncasso.setSelectID(true);
		combo_tipoIncasso.setViewID(true);
		combo_tipoIncasso.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_tipoIncassoItemStateChanged(evt);
			}
		});
		
		label_24.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_24.setText("Tipo Incasso");
		label_24.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_incasso.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_incasso.setNumericHandler(true);
		GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
		// combo_oneri (108), the gap of 20 and text_oneri (195) add up to 323, the fixed width of
		// combo_tipoIncasso. After the gap of 29 that follows on both rows,
		// text_contrattodestinatario and text_incasso both start at x = 352, as long as label_9
		// stays narrower than 323.
		gl_jPanel1.setHorizontalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_jPanel1.createSequentialGroup()
									.addComponent(combo_oneri, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
									.addGap(20)
									.addComponent(text_oneri, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
								.addComponent(label_9))
							.addGap(29)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
								.addComponent(text_contrattodestinatario, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_16))
							.addGap(30)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
								.addComponent(text_pesotot, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_15)))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addComponent(combo_tipoIncasso, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
							.addGap(29)
							.addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(3)
							.addComponent(label_24)))
					.addContainerGap(288, Short.MAX_VALUE))
		);
		gl_jPanel1.setVerticalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_9, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_15)
						.addComponent(label_16, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(3)
							.addComponent(combo_oneri, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(2)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.BASELINE)
								.addComponent(text_oneri, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_contrattodestinatario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_pesotot, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
					.addGap(23)
					.addComponent(label_24)
					.addGap(2)
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_tipoIncasso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(-1, Short.MAX_VALUE))
		);
		jPanel1.setLayout(gl_jPanel1);
		
		jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Pacchi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		label_11.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_11.setText("Contenuto Spedizione");
		label_11.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_contenuto.setBorder(new RoundedBorder(6));
		combo_contenuto.setSearchAsYouType(true);
		combo_contenuto.setSelectDescr(false);
		combo_contenuto.setSelectID(true);
		combo_contenuto.setViewID(true);
		combo_contenuto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_contenutoItemStateChanged(evt);
			}
		});
		
		text_contenuto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_contenuto.setBorder(Main.greybord);
		label_13.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_13.setText("Aspetto Colli");
		label_13.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_aspettocolli.setBorder(new RoundedBorder(6));
		combo_aspettocolli.setSearchAsYouType(true);
		combo_aspettocolli.setSelectDescr(false);
		combo_aspettocolli.setSelectID(true);
		combo_aspettocolli.setViewID(true);
		combo_aspettocolli.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_aspettocolliItemStateChanged(evt);
			}
		});
		
		text_aspettocolli.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_aspettocolli.setBorder(Main.greybord);
		label_12.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_12.setText("Prodotto");
		label_12.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_prodotto.setBorder(new RoundedBorder(6));
		combo_prodotto.setSearchAsYouType(true);
		combo_prodotto.setSelectDescr(false);
		combo_prodotto.setSelectID(true);
		combo_prodotto.setViewID(true);
		combo_prodotto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_prodottoItemStateChanged(evt);
			}
		});
		
		text_prodotto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_prodotto.setBorder(Main.greybord);
		text_pacchi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_pacchi.setHorizontalAlignment(SwingConstants.RIGHT);
		text_pacchi.setBorder(Main.greybord);
		// check_pacchi runs only while text_pacchi is not editable. The user cannot type into a
		// read-only field, so this path reacts only to text written by code. While the field is
		// editable, typed input goes to the focus-lost and key-pressed listeners below. A setText
		// on a non-empty field fires removeUpdate and then insertUpdate, so check_pacchi can run
		// twice for one assignment, the first time with the field empty.
		text_pacchi.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				if (text_pacchi.isEditable()==false) {
					check_pacchi();
				}
			}
			public void removeUpdate(DocumentEvent e) {
				if (text_pacchi.isEditable()==false) {
					check_pacchi();
				}
			}
			// changedUpdate is left empty because plain-text documents report content edits only
			// through insertUpdate and removeUpdate; changedUpdate signals attribute changes. The
			// same holds for the measurement-field listeners below.
			public void changedUpdate(DocumentEvent e) {}
		});  
		// The key-pressed and focus-lost handlers are the entry points for typed changes to
		// text_pacchi. The document listener above ignores the field while it is editable.
		text_pacchi.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				text_pacchiFocusLost(evt);
			}
		});
		text_pacchi.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				text_pacchiKeyPressed(evt);
			}
		});
		
		label_14.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_14.setText("Numero Pacchi");
		label_14.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_17.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_17.setText("Peso");
		label_17.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_peso.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_peso.setNumericHandler(true);
		// Each of the four measurement fields copies its text into row 0 of list_pacchi: peso into
		// column 1, L into 2, W into 3 and H into 4, matching the table headers. The copy happens
		// only on insertion. A removal, including setText("") on a filled field, only reruns
		// calcoladimpeso, so row 0 keeps its previous text until the next insertion. Typing "12"
		// fires two insertions and writes "1" and then "12".
		text_peso.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// checkNumRows is called before the write to row 0. DefaultTableModel.setValueAt
				// on a row that does not exist throws ArrayIndexOutOfBoundsException, so row 0
				// must be present whenever one of these fields receives text.
				checkNumRows();
				// The cell receives the raw String from getText, not a parsed number, so code
				// reading the model must parse it itself.
				list_pacchi.setValueAt(text_peso.getText(), 0, 1);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		text_l.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_l.setNumericHandler(true);
		text_l.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_l.getText(), 0, 2);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		}); 
		label_18.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_18.setText("L");
		label_18.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_19.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_19.setText("W");
		label_19.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_w.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_w.setNumericHandler(true);
		text_w.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_w.getText(), 0, 3);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		text_h.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_h.setNumericHandler(true);
		text_h.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_h.getText(), 0, 4);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		label_20.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_20.setText("H");
		label_20.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// text_dp cannot receive focus, so the user cannot reach it with Tab or a click. Its table
		// counterpart, column 5 headed Dimensione/Peso, is read-only too.
		text_dp.setFocusable(false);
		text_dp.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_dp.setNumericHandler(true);
		label_21.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_21.setText("Dim/Peso");
		label_21.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		GroupLayout gl_tab_dettagli = new GroupLayout(tab_dettagli);
		// All three panels share one column with a default width of 990 that can stretch to the
		// width of the tab.
		gl_tab_dettagli.setHorizontalGroup(
			gl_tab_dettagli.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_tab_dettagli.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_tab_dettagli.createParallelGroup(Alignment.TRAILING)
						.addComponent(jPanel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
						.addComponent(frame_details, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
						.addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE))
					.addContainerGap())
		);
		// frame_details has a fixed height of 174 and jPanel4 a fixed height of 160; only jPanel1
		// takes its own preferred height.
		gl_tab_dettagli.setVerticalGroup(
			gl_tab_dettagli.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_dettagli.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_details, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(12, Short.MAX_VALUE))
		);
		
		GroupLayout gl_jPanel4 = new GroupLayout(jPanel4);
		// The field rows line up by fixed gaps. text_h, combo_prodotto and text_pacchi all start
		// at x = 352: for example 2 + 118 + 18 + 188 + 26 for combo_prodotto, and 2 + 118 + 18 +
		// 85 + 18 + 85 + 26 for text_h. text_l starts at 138, text_w at 241 and text_dp at 476.
		// Changing one width shifts everything after it on that row.
		gl_jPanel4.setHorizontalGroup(
			gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addComponent(label_11)
					.addGap(216)
					.addComponent(label_12))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(combo_contenuto, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_contenuto, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(combo_prodotto, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(text_prodotto, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(label_13)
					.addGap(269)
					.addComponent(label_14))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(text_pacchi, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(label_17)
					.addGap(106)
					.addComponent(label_18)
					.addGap(93)
					.addComponent(label_19)
					.addGap(97)
					.addComponent(label_20)
					.addGap(112)
					.addComponent(label_21))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_l, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_w, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(text_h, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(text_dp, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
		);
		gl_jPanel4.setVerticalGroup(
			gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_11)
						.addComponent(label_12))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_contenuto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_contenuto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_prodotto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_prodotto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(6)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_13)
						.addComponent(label_14))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_pacchi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(6)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_17)
						.addComponent(label_18)
						.addComponent(label_19)
						.addComponent(label_20)
						.addComponent(label_21))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_l, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_w, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_h, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_dp, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
		);
		jPanel4.setLayout(gl_jPanel4);
		
		GroupLayout gl_frame_details = new GroupLayout(frame_details);
		// The labels sit over their fields only through matching fixed gaps. label_1 (133) plus
		// the gap of 242 puts label_4 at x = 375, and date_spedizione (110) plus the gap of 265
		// puts combo_valuta at the same x = 375.
		gl_frame_details.setHorizontalGroup(
			gl_frame_details.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
						.addGap(242)
						.addComponent(label_4)
						.addGap(365)
						.addComponent(label_5))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(date_spedizione, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addGap(265)
						.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addGap(26)
						.addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addComponent(text_dichiarato, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(label_7)
						.addGap(328)
						.addComponent(label_8))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(text_riferimento, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE)
						.addGap(26)
						.addComponent(text_notereparto, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_details.createSequentialGroup()
							.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.addGap(45)
							.addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_2))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_details.createSequentialGroup()
							.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
							.addGap(26)
							.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_3))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_6)
						.addComponent(text_doganale, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
					.addGap(24))
		);
		gl_frame_details.setVerticalGroup(
			gl_frame_details.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_5, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(date_spedizione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_dichiarato, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_6, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_doganale, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(9)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_8, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(4)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(text_riferimento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_notereparto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
		);
		frame_details.setLayout(gl_frame_details);
		
		tab_dettagli.setLayout(gl_tab_dettagli);
		
		panel_main.addTab("Spedizione", null, tab_dettagli, "Dati spedizione");
				
		panel_listpacchi.setBorder(BorderFactory.createTitledBorder(null, "Pacchi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		pane_pacchi.setBorder(Main.greybord);
		list_pacchi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		// The model starts with a single row numbered "1" and five empty cells. That row is index
		// 0, the one the peso, L, W and H listeners write into. The column names are HTML strings,
		// so a lookup by plain text such as findColumn("Peso (Kg)") returns -1; it must use the
		// full HTML string.
		list_pacchi.setModel(new DefaultTableModel(
			new Object[][] {{"1",  null,  null,  null,  null, null}},
			
			new String [] { 
				"<html><font face=\"Dejavu Serif\" size=\"3\">N.ro</font></html>",
				"<html><font face=\"Dejavu Serif\" size=\"3\">Peso (Kg)</font></html>",
				"<html><font face=\"Dejavu Serif\" size=\"3\">L</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">W</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">H</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">Dimensione/Peso</font></html>",
			}
		) {
			private static final long serialVersionUID = 1L;
			// canEdit is indexed directly by columnIndex, so it needs exactly one entry per
			// column, six now. Adding a column without extending the array makes isCellEditable
			// throw ArrayIndexOutOfBoundsException. Column 0 (N.ro) and column 5 (Dimensione/Peso)
			// are read-only; columns 1 to 4 can be edited in the table as well as through the
			// fields above.
			boolean[] canEdit = new boolean [] {
				false, true, true, true, true, false
			};
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		}
		);
		// Clicking the table does not request focus for it.
		list_pacchi.setRequestFocusEnabled(false);
		// The selection colours equal an unselected row's, black text on white, so a selected row
		// shows no highlight.
		list_pacchi.setSelectionBackground(new Color(255, 255, 255));
		list_pacchi.setSelectionForeground(new Color(0, 0, 0));
		// The table's column header appears because the table is the viewport view of a
		// JScrollPane.
		pane_pacchi.setViewportView(list_pacchi);
		
		GroupLayout gl_panel_listpacchi = new GroupLayout(panel_listpacchi);
		gl_panel_listpacchi.setHorizontalGroup(
			gl_panel_listpacchi.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_listpacchi.createSequentialGroup()
					.addComponent(pane_pacchi, GroupLayout.PREFERRED_SIZE, 688, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel_listpacchi.setVerticalGroup(
			gl_panel_listpacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_listpacchi.createSequentialGroup()
					.addComponent(pane_pacchi, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(39, Short.MAX_VALUE))
		);
		panel_listpacchi.setLayout(gl_panel_listpacchi);
		
		GroupLayout gl_panel_pacchi = new GroupLayout(panel_pacchi);
		gl_panel_pacchi.setHorizontalGroup(
			gl_panel_pacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_pacchi.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_listpacchi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(273, Short.MAX_VALUE))
		);
		gl_panel_pacchi.setVerticalGroup(
			gl_panel_pacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_pacchi.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_listpacchi, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(229, Short.MAX_VALUE))
		);
		panel_pacchi.setLayout(gl_panel_pacchi);
		
		panel_main.addTab("Pacchi", panel_pacchi);
		
		panel_ritiro=new cybPanel();
		panel_main.addTab("Ritiro", null, panel_ritiro, null);
		
		panel = new JPanel();
		panel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		panel.setBorder(BorderFactory.createTitledBorder(null, "Ritiro", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));
		check_ritiro = new JCheckBox("Ritiro Merce");
		// setSelected(true) runs before the ItemListener is attached, so no event fires here. If
		// the listener were registered first, this call would fire it while data_ritiro,
		// ora_ritiro and text_libero are still null, and the listener would throw
		// NullPointerException.
		check_ritiro.setSelected(true);
		check_ritiro.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		// The pickup section opens locked. check_ritiro is disabled, data_ritiro is disabled, and
		// ora_ritiro and text_libero are not editable.
		check_ritiro.setEnabled(false);
		check_ritiro.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent evt) {	
				// The pickup fields are unlocked only when the box is ticked and statusInfo is 1.
				// ItemListener fires on both select and deselect, and every other case takes the
				// else branch. That branch clears the date, the time and the description, so
				// unticking the box discards what was entered. Ticking it while statusInfo is not
				// 1 also clears them.
				if (check_ritiro.isSelected() && statusInfo==1) {
					data_ritiro.setEnabled(true);
					ora_ritiro.setEditable(true);
					text_libero.setEditable(true);
				} else {
					data_ritiro.setEnabled(false);
					data_ritiro.clearDate();
					ora_ritiro.setEditable(false);
					ora_ritiro.setText("");
					text_libero.setEditable(false);
					text_libero.setText("");
				}
			}
		});
		data_ritiro = new cybDatePicker();
		data_ritiro.setEnabled(false);
		label = new JLabel(" Data Ritiro");
		label.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_22 = new JLabel(" Ora Ritiro");
		label_22.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		ora_ritiro = new cybTextField();
		ora_ritiro.setHorizontalAlignment(SwingConstants.CENTER);

		ora_ritiro.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		ora_ritiro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// formatTime runs only while ora_ritiro is editable, so moving focus out of the
				// locked field never reformats text that code has put there.
				if (ora_ritiro.isEditable()) {
					formatTime(ora_ritiro.getText());
				}
			}
		});
		ora_ritiro.setBorder(Main.greybord);
		ora_ritiro.setText("");
		ora_ritiro.setEditable(false);
		ora_ritiro.setColumns(10);
		
		label_23 = new JLabel("Descrizione");
		label_23.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		scrollPane = new JScrollPane();
		scrollPane.setBorder(Main.greybord);
		// Horizontal scrolling is disabled; JTextPane wraps its lines to the viewport width
		// instead.
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		text_libero = new cybTextPane();
		text_libero.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		scrollPane.setViewportView(text_libero);
		
		GroupLayout gl_panel_ritiro = new GroupLayout(panel_ritiro);
		gl_panel_ritiro.setHorizontalGroup(
			gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_ritiro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(579, Short.MAX_VALUE))
		);
		gl_panel_ritiro.setVerticalGroup(
			gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_ritiro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(240, Short.MAX_VALUE))
		);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(156)
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.addGap(49)
					.addComponent(label_22))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(check_ritiro)
					.addGap(43)
					.addComponent(data_ritiro, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(ora_ritiro, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(label_23))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addComponent(label_22))
					.addGap(1)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(check_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(data_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(ora_ritiro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(label_23)
					.addGap(1)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
		);
		panel.setLayout(gl_panel);
		
		panel_ritiro.setLayout(gl_panel_ritiro);
		
		// SetBorder is called on both text panes after their scroll panes are set up.
		text_libero.SetBorder();		
		
		text_indirizzo.SetBorder();
		// text_indirizzo starts read-only like the other Destinatario fields.
		text_indirizzo.setEditable(false);
		
		GroupLayout gl_frame_ind = new GroupLayout(frame_ind);
		// combo_nazione starts at 346 + 4 + 15 + 10 = 375. text_cap starts at 219 + 25 + 105 + 25
		// = 374, so the two right-hand columns of the address box differ by one pixel.
		gl_frame_ind.setHorizontalGroup(
			gl_frame_ind.createParallelGroup(Alignment.LEADING)
					.addComponent(lab_indirizzo)
					.addGroup(gl_frame_ind.createSequentialGroup()
						.addComponent(panel_indirizzo,GroupLayout.PREFERRED_SIZE,346,GroupLayout.PREFERRED_SIZE)
						.addGap(4)
						.addComponent(cont_indirizzo, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addGap(10)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)))
					.addComponent(lab_reg)
					.addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, 349, GroupLayout.PREFERRED_SIZE)
					.addGroup(gl_frame_ind.createSequentialGroup()
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
							.addComponent(lab_prov))
						.addGap(25)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
							.addComponent(lab_city))
						.addGap(25)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(lab_cap)
							.addComponent(text_cap, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)))
		);
		gl_frame_ind.setVerticalGroup(
			gl_frame_ind.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_ind.createSequentialGroup()
					.addComponent(lab_indirizzo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_indirizzo,GroupLayout.PREFERRED_SIZE, 62,	GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(51)
							.addComponent(cont_indirizzo, GroupLayout.PREFERRED_SIZE, 15,GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(30)
							.addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
							.addGap(1)
							.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
					.addGap(11)
					.addComponent(lab_reg)
					.addGap(1)
					.addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.BASELINE)
						.addComponent(lab_city, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(lab_prov, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(lab_cap))
					.addGap(1)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(1)
							.addComponent(text_cap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
		);
		frame_ind.setLayout(gl_frame_ind);		
		
		// text_libero starts read-only and is unlocked only by the check_ritiro listener.
		text_libero.setEditable(false);
		
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(label_codicesped)
							.addGap(42)
							.addComponent(label_cliente1)))
					.addGap(25)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel1))
					.addGap(25)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(label_10)
							.addGap(356)
							.addComponent(label_cliente))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(check_confermata)
							.addGap(25)
							.addComponent(check_fatturata)
							.addGap(6)
							.addComponent(check_spedita, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addGap(7)
							.addComponent(text_codcli, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(8, Short.MAX_VALUE))
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 1029, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addGap(11)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(label_codicesped, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_cliente1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelMain.createParallelGroup(Alignment.BASELINE)
							.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
							.addComponent(label_10, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_cliente, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(1)
							.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_confermata, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_fatturata, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_spedita, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addComponent(text_codcli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addComponent(panel_main, GroupLayout.PREFERRED_SIZE, 528, Short.MAX_VALUE)
					.addContainerGap())
		);
		PanelMain.setLayout(gl_PanelMain);
		
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		getContentPane().setLayout(groupLayout);
		
		// gl_PanelContainer was built near the top of initComponents but is installed only here,
		// after ToolBar, PanelMain and statusPanel have been fully set up.
		PanelContainer.setLayout(gl_PanelContainer);
		// This copies the frame name "sped_etichette" onto PanelContainer. The setName call at the
		// top of initComponents must therefore stay ahead of this line, or the panel gets whatever
		// name the frame had at that moment.
		PanelContainer.setName(this.getName());
		// SetPanelMain and the second SetToolbar call hand over the finished PanelMain and the
		// cybToolBar. They run after every layout is installed.
		SetPanelMain(PanelMain);
		SetToolbar(ToolBar);
		// The frame is not resizable, so pack() fixes its size once from the preferred sizes of
		// the layouts. These include the default width of 1033 for ToolBar and statusPanel, the
		// default height of 618 for PanelMain and the fixed height of 20 for statusPanel.
		pack();
	}

	public JLabel label_22;
	public JScrollPane scrollPane;
	public cybPanel PanelMain;
	public JPanel panel;
	public JLabel label;
	public cybToolBar ToolBar;
	public cybPanel PanelContainer;
	public cybToolBarButton but_sendNew;
	public cybTextField ora_ritiro;
	public cybDatePicker data_ritiro;
	public JCheckBox check_ritiro;
	public JLabel label_23;
	public cybTextPane text_libero;
	public cybPanel panel_ritiro;

}
