package Framework.anagrafiche;

import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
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

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

/**
 * Anagrafica Clienti 
 */

public class AnagClienti extends cybFrame implements cybServerEventListener {

  /**
   * Builds the whole customer form: six tabs inside PanelMain, the cybToolBar above them and a
   * status strip below, then sizes the frame with pack(). Apart from check_ritiro, its listener
   * and combo_navetta, the inputs leave here non-editable or disabled, so the form opens for
   * viewing and nothing in this method switches editing on. Each component must be created before
   * the GroupLayout that names it, and every layout must be installed before pack() at the end,
   * because pack() takes the frame size from those layouts. As with any Swing construction, call
   * this on the event dispatch thread.
   */
  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    status_MessageLabel = new javax.swing.JLabel();
    // With DO_NOTHING_ON_CLOSE, the window's close button only raises windowClosing, which is
    // routed to formWindowClosing. The frame stays open unless that handler disposes of it or
    // hides it.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Clienti");
    setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
    // PanelContainer copies this name at the end of the method, so this call must stay ahead of
    // that copy.
    setName("anag_clienti");
    // The frame cannot be resized, so its size is what pack() derives from the layouts. The
    // content pane asks for 1010 by 700 for jPanel1, plus the window decorations.
    setResizable(false);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    // The frame does not use this preferred size. The content-pane layout gives jPanel1 1010 by
    // 700 explicitly, and GroupLayout uses sizes passed to addComponent in place of a component's
    // own preferred size.
    jPanel1.setPreferredSize(new java.awt.Dimension(887, 678));

    PanelContainer = new cybPanel();
    ESCI = new javax.swing.JButton();
    ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
    ESCI.setToolTipText("Esci");
    ESCI.setBorderPainted(false);
    ESCI.setFocusable(false);
    ESCI.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ESCI.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ESCI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_exitActionPerformed();
      }
    });

    PanelMain = new cybPanel();
    tab_main = new javax.swing.JTabbedPane();
    Anagrafica = new cybPanel();
    Indirizzo = new cybPanel();
    CAP = new javax.swing.JLabel();
    Cap_Text = new cybTextField();
    provincia = new javax.swing.JLabel();
    regione = new javax.swing.JLabel();
    Nazione = new javax.swing.JLabel();
    Citta = new javax.swing.JLabel();
    indirizzo_pane = new javax.swing.JScrollPane();
    indirizzo_area = new cybTextPane();
    // The setID strings run from "1" to "14" across this method, each used once: cliente_text 1,
    // ragsoc_area 2, indirizzo_area 3, fiscale_text 4, iva_text 5, ccContr_text 6, export_combo 7,
    // Numero_text 8, NumRegistrazione_text 9, date_registrazione 10, date_emissione 11,
    // date_scadenza 12, supplemento_combo 13, supplemento_text 14. A newly tagged component should
    // take a string that is not already in this list.
    indirizzo_area.setID("3");
    regione1 = new javax.swing.JLabel();
    combo_nazione = new cybComboBox();
    combo_citta = new cybComboBox();
    combo_provincia = new cybComboBox();
    combo_regione = new cybComboBox();
    pnl_contatti = new javax.swing.JPanel();
    internet_area = new cybTextField();
    tel1 = new cybTextField();
    fax = new javax.swing.JLabel();
    fax2 = new cybTextField();
    Invio = new javax.swing.JCheckBox();
    jLabel4 = new javax.swing.JLabel();
    telefoni = new javax.swing.JLabel();
    tel2 = new cybTextField();
    fax1 = new cybTextField();
    jScrollPane3 = new javax.swing.JScrollPane();
    mail = new cybTextPane();
    Internet = new javax.swing.JLabel();
    jPanel2 = new cybPanel();
    fiscale_text = new cybTextField();
    fiscale_text.setID("4");
    iva_text = new cybTextField();
    iva_text.setID("5");
    jLabel2 = new javax.swing.JLabel();
    jLabel1 = new javax.swing.JLabel();
    Sedi = new javax.swing.JPanel();
    jScrollPane8 = new javax.swing.JScrollPane();
    sedi_tabella = new cybTable();
    toolbar_sedi = new javax.swing.JToolBar();
    NUOVA_RIGA = new javax.swing.JButton();
    SU = new javax.swing.JButton();
    GIU = new javax.swing.JButton();
    DELETE = new javax.swing.JButton();
    Vendita = new cybPanel();
    pagamento_panel = new javax.swing.JPanel();
    divisa_Text = new cybTextField();
    Divisa = new javax.swing.JLabel();
    pagamento = new javax.swing.JLabel();
    pagamento_text = new cybTextField();
    RID_text = new cybTextField();
    Rid = new javax.swing.JLabel();
    Divisa_combo = new cybComboBox();
    pagamento_combo = new cybComboBox();
    banche_panel = new cybPanel();
    bancaAz = new javax.swing.JLabel();
    bancaCl = new javax.swing.JLabel();
    IBAN = new javax.swing.JLabel();
    ccContr_text = new cybTextField();
    ccContr_text.setID("6");
    jScrollPane5 = new javax.swing.JScrollPane();
    bancaAz_text = new cybTextPane();
    cc = new javax.swing.JLabel();
    cc_text = new cybTextField();
    bancaCl_id = new cybTextField();
    jLabel5 = new javax.swing.JLabel();
    CinContr_text = new cybTextField();
    jLabel10 = new javax.swing.JLabel();
    cin = new javax.swing.JLabel();
    cin_text = new cybTextField();
    jScrollPane6 = new javax.swing.JScrollPane();
    bancaCL_text = new cybTextPane();
    bancaAz_combo = new cybComboBox();
    ccAz_combo = new cybComboBox();
    iban_radio = new javax.swing.JRadioButton();
    abi_radio = new javax.swing.JRadioButton();
    jToolBar1 = new javax.swing.JToolBar();
    ricerca_bancaCli = new javax.swing.JButton();
    jPanel8 = new cybPanel();
    supplemento = new javax.swing.JLabel();
    jLabel9 = new javax.swing.JLabel();
    text_incasso = new cybTextField();
    supplemento_combo = new cybComboBox();
    supplemento_combo.setID("13");
    supplemento_text = new cybTextField();
    supplemento_text.setID("14");
    spedizione_check = new javax.swing.JCheckBox();
    carburante_check = new javax.swing.JCheckBox();
    incasso_check = new javax.swing.JCheckBox();
    jPanel10 = new cybPanel();
    export_combo = new cybComboBox();
    export_combo.setID("7");
    listino_imp = new javax.swing.JLabel();
    import_text = new cybTextField();
    import_combo = new cybComboBox();
    export_text = new cybTextField();
    listino_exp = new javax.swing.JLabel();
    Zona1_text = new cybTextField();
    Zona2_text = new cybTextField();
    Zona4_text = new cybTextField();
    Zona3_text = new cybTextField();
    listino_exp1 = new javax.swing.JLabel();
    Zona5_text = new cybTextField();
    listino_exp2 = new javax.swing.JLabel();
    suppl1_text = new cybTextField();
    // suppl1_text to suppl6_text get the numeric handler here at creation, before their border,
    // alignment and font are set further down. supplemento_text has it too, while text_incasso has
    // it switched off.
    suppl1_text.setNumericHandler(true);
    suppl3_text = new cybTextField();
    suppl3_text.setNumericHandler(true);
    suppl2_text = new cybTextField();
    suppl2_text.setNumericHandler(true);
    suppl4_text = new cybTextField();
    suppl4_text.setNumericHandler(true);
    suppl5_text = new cybTextField();
    suppl5_text.setNumericHandler(true);
    restDoc_check = new javax.swing.JCheckBox();
    Intestazioni = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jScrollPane7 = new javax.swing.JScrollPane();
    intestazione_area = new cybTextPane();
    jPanel5 = new javax.swing.JPanel();
    jScrollPane4 = new javax.swing.JScrollPane();
    piede_area = new cybTextPane();
    panel_logo = new javax.swing.JPanel();
    but_sfoglia = new javax.swing.JButton();
    txt_pathLogo = new cybTextField();
    panel_anteprima = new javax.swing.JPanel();
    label_logo = new javax.swing.JLabel();
    jLabel7 = new javax.swing.JLabel();
    jPanel7 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    note_text = new cybTextPane();
    intSped_check = new javax.swing.JCheckBox();
    intProforma_check = new javax.swing.JCheckBox();
    intVendita_check = new javax.swing.JCheckBox();
    jLabel6 = new javax.swing.JLabel();
    jLabel8 = new javax.swing.JLabel();
    Dati = new cybPanel();
    DichiarazioneIntento_panel = new cybPanel();
    Numero = new javax.swing.JLabel();
    Numero_text = new cybTextField();
    Numero_text.setID("8");
    NumeroRegistrazione = new javax.swing.JLabel();
    NumRegistrazione_text = new cybTextField();
    NumRegistrazione_text.setID("9");
    DataEmissione = new javax.swing.JLabel();
    DataRegistrazione = new javax.swing.JLabel();
    DataScadenza = new javax.swing.JLabel();
    date_emissione = new cybDatePicker();
    // date_emissione takes "11" and date_registrazione takes "10", which is the reverse of the
    // order the pickers are created in. The IDs follow this mapping, not the creation order.
    date_emissione.setID("11");
    date_registrazione = new cybDatePicker();
    date_registrazione.setID("10");
    date_scadenza = new cybDatePicker();
    date_scadenza.setID("12");
    jPanel6 = new javax.swing.JPanel();
    CodiceIva = new javax.swing.JLabel();
    codIVA_desc = new cybTextField();
    codIVA_combo = new cybComboBox();
    tab_profilo = new javax.swing.JPanel();
    scroll_profilo = new javax.swing.JScrollPane();
    profilo_table = new cybTable();
    banche_toolbarProfilo = new javax.swing.JToolBar();
    but_Pnewline = new javax.swing.JButton();
    but_Peditline = new javax.swing.JButton();
    but_Pmoveup = new javax.swing.JButton();
    but_Pmovedown = new javax.swing.JButton();
    but_Pdeleteline = new javax.swing.JButton();
    cliente = new javax.swing.JLabel();
    cliente_text = new cybTextField();
    cliente_text.setID("1");
    ragsoc = new javax.swing.JLabel();
    disattivato = new javax.swing.JCheckBox();
    jLabel3 = new javax.swing.JLabel();
    ragsoc_pane = new javax.swing.JScrollPane();
    ragsoc_area = new cybTextPane();
    ragsoc_area.setID("2");
    Date = new cybDatePicker();
    IDZONE_NON_VISIBILE = new javax.swing.JPanel();
    id1_text = new cybTextField();
    id2_text = new cybTextField();
    id3_text = new cybTextField();
    id4_text = new cybTextField();
    id5_text = new cybTextField();
    lock_check = new javax.swing.JCheckBox();

    PanelMain.setBorder(javax.swing.BorderFactory.createEtchedBorder());

    tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    Anagrafica.setBorder(javax.swing.BorderFactory.createCompoundBorder());
    Anagrafica.setAutoscrolls(true);
    Anagrafica.setPreferredSize(new java.awt.Dimension(875, 339));

    Indirizzo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Indirizzo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    Indirizzo.setAutoscrolls(true);

    CAP.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CAP.setText("CAP/ZIP Code");
    CAP.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Cap_Text.setEditable(false);
    Cap_Text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Cap_Text.setBorder(new RoundedBorder(6));
    // Cap_Text starts non-editable but can still take and lose focus, so Cap_TextFocusLost also
    // runs when the value has not changed.
    Cap_Text.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        Cap_TextFocusLost(evt);
      }
    });

    provincia.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    provincia.setText("Provincia");
    provincia.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    regione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    regione.setText("Regione");
    regione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Nazione.setText("Nazione");
    Nazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Citta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Citta.setText("Città");
    Citta.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    indirizzo_pane.setBorder(new RoundedBorder(6));

    indirizzo_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    indirizzo_area.setOpaque(false);
    // Both keyPressed and keyTyped are forwarded for indirizzo_area. For one keystroke keyPressed
    // arrives first, and keyTyped follows only for keys that produce a character.
    indirizzo_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        indirizzo_areaKeyPressed(evt);
      }
      public void keyTyped(java.awt.event.KeyEvent evt) {
        indirizzo_areaKeyTyped(evt);
      }
    });
    indirizzo_pane.setViewportView(indirizzo_area);

    regione1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    regione1.setText("Indirizzo");
    regione1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    combo_nazione.setBorder(new RoundedBorder(6));
    combo_nazione.setEnabled(false);
    combo_nazione.setSearchAsYouType(true);
    // A combo's ItemListener receives two events per change: DESELECTED for the old item and
    // SELECTED for the new one. combo_nazioneItemStateChanged, like every ItemListener handler on
    // a combo in this form, therefore runs twice per selection unless it tests
    // evt.getStateChange().
    combo_nazione.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_nazioneItemStateChanged(evt);
      }
    });

    combo_citta.setBorder(new RoundedBorder(6));
    combo_citta.setEnabled(false);
    // combo_citta is the only address combo with no listener here. Nazione, regione and provincia
    // each route changes to a handler.
    combo_citta.setSearchAsYouType(true);

    combo_provincia.setBorder(new RoundedBorder(6));
    combo_provincia.setEnabled(false);
    combo_provincia.setSearchAsYouType(true);
    combo_provincia.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_provinciaItemStateChanged(evt);
      }
    });

    combo_regione.setBorder(new RoundedBorder(6));
    combo_regione.setEnabled(false);
    combo_regione.setSearchAsYouType(true);
    combo_regione.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_regioneItemStateChanged(evt);
      }
    });

    // GroupLayout requires every component placed in the horizontal group to appear in the
    // vertical group too, and the reverse. A component missing from either group raises
    // IllegalStateException when the panel is laid out, so add and remove components in both
    // groups together. This holds for every layout in this method.
    GroupLayout IndirizzoLayout = new GroupLayout(Indirizzo);
    IndirizzoLayout.setHorizontalGroup(
      IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IndirizzoLayout.createSequentialGroup()
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(indirizzo_pane, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
              .addGroup(IndirizzoLayout.createSequentialGroup()
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(provincia)
                  .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                .addGap(25)
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(IndirizzoLayout.createSequentialGroup()
                    .addComponent(Citta)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 193, Short.MAX_VALUE))
                  .addComponent(combo_citta, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)))
              .addGroup(IndirizzoLayout.createSequentialGroup()
                .addGap(1)
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(combo_regione, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                  .addComponent(regione))))
            .addGap(25)
            .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(CAP)
              .addComponent(Cap_Text, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
              .addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
              .addComponent(combo_nazione, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)))
          .addComponent(regione1))
        .addContainerGap())
    );
    IndirizzoLayout.setVerticalGroup(
      IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IndirizzoLayout.createSequentialGroup()
        .addGap(5)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addComponent(regione1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(indirizzo_pane, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addComponent(Nazione)
            .addGap(1)
            .addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
        .addComponent(regione, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(11)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(Citta, GroupLayout.PREFERRED_SIZE, 10, Short.MAX_VALUE)
            .addComponent(CAP, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
          .addComponent(provincia, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(Cap_Text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    Indirizzo.setLayout(IndirizzoLayout);

    pnl_contatti.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contatti", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    internet_area.setEditable(false);
    internet_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    internet_area.setBorder(new RoundedBorder(6));

    tel1.setEditable(false);
    tel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    tel1.setBorder(new RoundedBorder(6));
    // As with cliente_text, selected text can be dragged out of tel1, while drops are refused
    // while it is non-editable.
    tel1.setDragEnabled(true);

    fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax.setText("Fax");
    fax.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    fax2.setEditable(false);
    fax2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax2.setBorder(new RoundedBorder(6));

    Invio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Invio.setText("Invio");
    Invio.setBorder(new RoundedBorder(6));
    Invio.setEnabled(false);

    jLabel4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel4.setText("e-Mail");
    jLabel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    telefoni.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    telefoni.setText("Telefoni");
    telefoni.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    tel2.setEditable(false);
    tel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    tel2.setBorder(new RoundedBorder(6));

    fax1.setEditable(false);
    fax1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax1.setBorder(new RoundedBorder(6));

    jScrollPane3.setBorder(new RoundedBorder(6));

    mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    mail.setOpaque(false);
    mail.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        mailKeyPressed(evt);
      }
    });
    jScrollPane3.setViewportView(mail);

    Internet.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Internet.setText("Internet");
    Internet.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    GroupLayout pnl_contattiLayout = new GroupLayout(pnl_contatti);
    pnl_contattiLayout.setHorizontalGroup(
      pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnl_contattiLayout.createSequentialGroup()
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(pnl_contattiLayout.createSequentialGroup()
              .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tel1, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addComponent(fax1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
              .addGap(25)
              .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(tel2)
                .addComponent(fax2, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)))
            .addGroup(pnl_contattiLayout.createSequentialGroup()
              .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
              .addGap(18)
              .addComponent(Invio))
            .addComponent(internet_area, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE))
          .addComponent(fax)
          .addComponent(telefoni, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
          .addComponent(Internet)
          .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    pnl_contattiLayout.setVerticalGroup(
      pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnl_contattiLayout.createSequentialGroup()
        .addComponent(telefoni, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(tel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(tel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(11)
        .addComponent(fax)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(fax2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(fax1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(Internet, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addComponent(internet_area, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(11)
        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
          .addComponent(Invio))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    pnl_contatti.setLayout(pnl_contattiLayout);

    jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    fiscale_text.setEditable(false);
    fiscale_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fiscale_text.setBorder(new RoundedBorder(6));
    // This overrides the tab order: focus leaves fiscale_text for tel1 in the Contatti panel
    // instead of following the container order.
    fiscale_text.setNextFocusableComponent(tel1);

    iva_text.setEditable(false);
    iva_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    iva_text.setBorder(new RoundedBorder(6));
    iva_text.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    // With this flag off, moving focus into iva_text does not run the InputVerifier of the
    // component that is losing focus.
    iva_text.setVerifyInputWhenFocusTarget(false);

    jLabel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel2.setText("Codice Fiscale");
    jLabel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    jLabel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel1.setText("Partita IVA");
    jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2Layout.setHorizontalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(iva_text, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addGap(25)
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel2)
          .addComponent(fiscale_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(28, Short.MAX_VALUE))
    );
    jPanel2Layout.setVerticalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(iva_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(fiscale_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addGap(62))
    );
    jPanel2.setLayout(jPanel2Layout);

    // jToolBar2 is hidden and disabled from the start. Its buttons call the same but_* handlers
    // that the cybToolBar built near the end of this method calls, so a change to any of those
    // handlers affects both routes.
    jToolBar2 = new javax.swing.JToolBar();
    jToolBar2.setVisible(false);
    NEW = new javax.swing.JButton();
    MODIFICA = new javax.swing.JButton();
    SALVA = new javax.swing.JButton();
    STAMPA = new javax.swing.JButton();
    CERCA = new javax.swing.JButton();
    FILTRO = new javax.swing.JButton();
    PRIMO = new javax.swing.JButton();
    BACK = new javax.swing.JButton();
    NEXT = new javax.swing.JButton();
    ULTIMO = new javax.swing.JButton();
    IMPORTA = new javax.swing.JButton();
    ELIMINA = new javax.swing.JButton();
    RITORNA = new javax.swing.JButton();
    jToolBar2.setFloatable(false);
    jToolBar2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    jToolBar2.setDoubleBuffered(true);
    jToolBar2.setEnabled(false);

    NEW.setIcon(Main.RetrieveIcon("new_24"));
    NEW.setToolTipText("Nuovo");
    NEW.setBorderPainted(false);
    NEW.setFocusable(false);
    NEW.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NEW.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NEW.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_newActionPerformed();
      }
    });

    jToolBar2.add(NEW);

    MODIFICA.setIcon(Main.RetrieveIcon("mod_24"));
    MODIFICA.setToolTipText("Modifica");
    MODIFICA.setBorderPainted(false);
    MODIFICA.setFocusable(false);
    MODIFICA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    MODIFICA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    MODIFICA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_editActionPerformed();
      }
    });

    jToolBar2.add(MODIFICA);

    SALVA.setIcon(Main.RetrieveIcon("save_24"));
    SALVA.setToolTipText("Salva");
    SALVA.setBorderPainted(false);
    // SALVA and FILTRO start disabled, while the other jToolBar2 buttons start enabled. This
    // method never enables them.
    SALVA.setEnabled(false);
    SALVA.setFocusable(false);
    SALVA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    SALVA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    SALVA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_saveActionPerformed();
      }
    });

    jToolBar2.add(SALVA);

    STAMPA.setIcon(Main.RetrieveIcon("print_24"));
    STAMPA.setToolTipText("Stampa");
    STAMPA.setBorderPainted(false);
    STAMPA.setFocusable(false);
    STAMPA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    STAMPA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    STAMPA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_printActionPerformed();
      }
    });

    jToolBar2.add(STAMPA);

    CERCA.setIcon(Main.RetrieveIcon("search_24"));
    CERCA.setToolTipText("Inizializza Ricerca");
    CERCA.setBorderPainted(false);
    CERCA.setFocusable(false);
    CERCA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    CERCA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    CERCA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_searchActionPerformed();
      }
    });

    jToolBar2.add(CERCA);

    FILTRO.setIcon(Main.RetrieveIcon("filtro_24"));
    FILTRO.setToolTipText("Esegui Ricerca");
    FILTRO.setBorderPainted(false);
    FILTRO.setEnabled(false);
    FILTRO.setFocusable(false);
    FILTRO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    FILTRO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    FILTRO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_launchActionPerformed();
      }
    });

    jToolBar2.add(FILTRO);

    PRIMO.setIcon(Main.RetrieveIcon("first_24"));
    PRIMO.setToolTipText("Inizio");
    PRIMO.setBorderPainted(false);
    PRIMO.setFocusable(false);
    PRIMO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    PRIMO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    PRIMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_beginActionPerformed();
      }
    });

    jToolBar2.add(PRIMO);

    BACK.setIcon(Main.RetrieveIcon("back_24"));
    BACK.setToolTipText("Precedente");
    BACK.setBorderPainted(false);
    BACK.setFocusable(false);
    BACK.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    BACK.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    BACK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_prevActionPerformed();
      }
    });

    jToolBar2.add(BACK);

    NEXT.setIcon(Main.RetrieveIcon("next_24"));
    NEXT.setToolTipText("Successivo");
    NEXT.setBorderPainted(false);
    NEXT.setFocusable(false);
    NEXT.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NEXT.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NEXT.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_nextActionPerformed();
      }
    });

    jToolBar2.add(NEXT);

    ULTIMO.setIcon(Main.RetrieveIcon("last_24"));
    ULTIMO.setToolTipText("Fine");
    ULTIMO.setBorderPainted(false);
    ULTIMO.setFocusable(false);
    ULTIMO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ULTIMO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ULTIMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_endActionPerformed();
      }
    });

    jToolBar2.add(ULTIMO);

    IMPORTA.setIcon(Main.RetrieveIcon("import_24"));
    IMPORTA.setToolTipText("Importa");
    IMPORTA.setBorderPainted(false);
    IMPORTA.setFocusable(false);
    IMPORTA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    IMPORTA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    IMPORTA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_importaActionPerformed();
      }
    });

    jToolBar2.add(IMPORTA);

    ELIMINA.setIcon(Main.RetrieveIcon("trash_24"));
    ELIMINA.setToolTipText("Elimina Scheda");
    ELIMINA.setBorderPainted(false);
    ELIMINA.setFocusable(false);
    ELIMINA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ELIMINA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ELIMINA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_deleteActionPerformed();
      }
    });

    jToolBar2.add(ELIMINA);

    RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
    RITORNA.setToolTipText("Annulla");
    RITORNA.setBorderPainted(false);
    RITORNA.setFocusable(false);
    RITORNA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    RITORNA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    RITORNA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_undoActionPerformed();
      }
    });

    jToolBar2.add(RITORNA);

    GroupLayout AnagraficaLayout = new GroupLayout(Anagrafica);
    // The left column gives Indirizzo and Dettagli 526 pixels and the right column gives Contatti
    // 381. Together with the 22-pixel closing gap that is 929 pixels, plus the container gap and
    // the related gap.
    AnagraficaLayout.setHorizontalGroup(
      AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(AnagraficaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 526, GroupLayout.PREFERRED_SIZE)
          .addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, 526, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
          .addComponent(pnl_contatti, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE))
        .addGap(22))
    );
    AnagraficaLayout.setVerticalGroup(
      AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(AnagraficaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(pnl_contatti, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(AnagraficaLayout.createSequentialGroup()
            .addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(143, Short.MAX_VALUE))
    );
    Anagrafica.setLayout(AnagraficaLayout);

    // This tab title ends with a newline character. indexOfTab compares titles with equals, so a
    // lookup by title must pass "Anagrafica\n" exactly. Tab indexes follow the addTab order: 0
    // Anagrafica, 1 Sedi Secondarie, 2 Vendita, 3 Intestazioni, 4 Altri Dati, 5 Profilo. Any code
    // that selects a tab by index depends on that order.
    tab_main.addTab("Anagrafica\n", Anagrafica);

    jScrollPane8.setBorder(new RoundedBorder(6));
    jScrollPane8.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jScrollPane8.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    sedi_tabella.setBackground(new java.awt.Color(240, 240, 240));
    sedi_tabella.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    // The sedi model has ten columns, indexes 0 to 9. The types and canEdit arrays below are read
    // by column index, so each must keep one entry per header, in the same order. A column added
    // without matching entries makes getColumnClass and isCellEditable throw
    // ArrayIndexOutOfBoundsException.
    sedi_tabella.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "Ragione Sociale", "Indirizzo", "Nazione", "Regione", "Provincia", "Città", "Cap", "Telefono", "Fax", "idsede"
      }
    ) {
      private static final long serialVersionUID = 1L;
      // Nazione, Regione, Provincia and Città (indexes 2 to 5) are typed Object, so JTable gives
      // them its generic Object renderer and editor unless others are installed. The remaining
      // columns are String.
      Class[] types = new Class [] {
        java.lang.String.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
      };
      // the last column (idsede) is not editable
      boolean[] canEdit = new boolean [] {
        true, true, true, true, true, true, true, true, true, false
      };

      public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
      }

      // rowIndex is ignored, so every row, including newly added ones, has the same editable
      // columns.
      public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit [columnIndex];
      }
    });
    // With auto-resize off the table keeps its own width. At 1200 pixels it is 323 wider than the
    // 877 given to jScrollPane8, so the right-hand columns are reached through the horizontal bar,
    // which is always shown.
    sedi_tabella.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    sedi_tabella.setEnabled(false);
    // A fixed preferred size pins the scrollable area at 1200 by 287 pixels whatever the row
    // count. At JTable's default row height of 16, that height holds 17 full rows.
    sedi_tabella.setPreferredSize(new java.awt.Dimension(1200, 287));
    sedi_tabella.setRequestFocusEnabled(false);
    // A white selection background against the table's 240-grey background marks a selected row as
    // plain white with black text, instead of using the look-and-feel highlight.
    sedi_tabella.setSelectionBackground(new java.awt.Color(255, 255, 255));
    sedi_tabella.setSelectionForeground(new java.awt.Color(0, 0, 0));
    sedi_tabella.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        sedi_tabellaMousePressed(evt);
      }
    });
    sedi_tabella.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        sedi_tabellaKeyPressed(evt);
      }
    });

    jScrollPane8.setViewportView(sedi_tabella);

    toolbar_sedi.setFloatable(false);
    toolbar_sedi.setRollover(true);

    NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16"));
    NUOVA_RIGA.setToolTipText("Nuova Sede");
    NUOVA_RIGA.setBorder(null);
    NUOVA_RIGA.setBorderPainted(false);
    NUOVA_RIGA.setEnabled(false);
    NUOVA_RIGA.setFocusable(false);
    NUOVA_RIGA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NUOVA_RIGA.setMargin(new java.awt.Insets(2, 5, 2, 5));
    // Minimum, maximum and preferred are all 22 by 20, so the toolbar cannot stretch this button.
    // The four sedi buttons take 88 of the 100 pixels that toolbar_sedi gets.
    NUOVA_RIGA.setMaximumSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setMinimumSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setPreferredSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setPressedIcon(Main.RetrieveIcon("new_16"));
    NUOVA_RIGA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NUOVA_RIGA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        NUOVA_RIGAActionPerformed(evt);
      }
    });

    toolbar_sedi.add(NUOVA_RIGA);

    SU.setIcon(Main.RetrieveIcon("su_16"));
    SU.setToolTipText("Sposta su");
    SU.setBorder(null);
    SU.setBorderPainted(false);
    SU.setEnabled(false);
    SU.setFocusable(false);
    SU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    SU.setMargin(new java.awt.Insets(2, 5, 2, 5));
    SU.setMaximumSize(new java.awt.Dimension(22, 20));
    SU.setMinimumSize(new java.awt.Dimension(22, 20));
    SU.setPreferredSize(new java.awt.Dimension(22, 20));
    SU.setPressedIcon(Main.RetrieveIcon("su_16"));
    SU.setRequestFocusEnabled(false);
    SU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    SU.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SUActionPerformed(evt);
      }
    });

    toolbar_sedi.add(SU);

    GIU.setIcon(Main.RetrieveIcon("giu_16"));
    GIU.setToolTipText("Sposta giu");
    GIU.setBorder(null);
    GIU.setBorderPainted(false);
    GIU.setEnabled(false);
    GIU.setFocusable(false);
    GIU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    GIU.setMargin(new java.awt.Insets(2, 5, 2, 5));
    GIU.setMaximumSize(new java.awt.Dimension(22, 20));
    GIU.setMinimumSize(new java.awt.Dimension(22, 20));
    GIU.setPreferredSize(new java.awt.Dimension(22, 20));
    GIU.setPressedIcon(Main.RetrieveIcon("giu_16"));
    GIU.setRequestFocusEnabled(false);
    GIU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    GIU.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        GIUActionPerformed(evt);
      }
    });

    toolbar_sedi.add(GIU);

    DELETE.setIcon(Main.RetrieveIcon("trash_16"));
    DELETE.setToolTipText("Elimina Sede");
    DELETE.setBorder(null);
    DELETE.setBorderPainted(false);
    DELETE.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    DELETE.setEnabled(false);
    DELETE.setFocusable(false);
    DELETE.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    DELETE.setMargin(new java.awt.Insets(2, 5, 2, 5));
    DELETE.setMaximumSize(new java.awt.Dimension(22, 20));
    DELETE.setMinimumSize(new java.awt.Dimension(22, 20));
    DELETE.setPreferredSize(new java.awt.Dimension(22, 20));
    DELETE.setPressedIcon(Main.RetrieveIcon("trash_16"));
    DELETE.setRequestFocusEnabled(false);
    DELETE.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    DELETE.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        DELETEActionPerformed(evt);
      }
    });

    toolbar_sedi.add(DELETE);

    GroupLayout SediLayout = new GroupLayout(Sedi);
    Sedi.setLayout(SediLayout);
    SediLayout.setHorizontalGroup(
      SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(SediLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 877, GroupLayout.PREFERRED_SIZE)
          .addComponent(toolbar_sedi, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(43, Short.MAX_VALUE))
    );
    SediLayout.setVerticalGroup(
      SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(SediLayout.createSequentialGroup()
        .addGap(6, 6, 6)
        .addComponent(toolbar_sedi, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
        .addGap(95, 95, 95))
    );

    tab_main.addTab("Sedi Secondarie", Sedi);

    pagamento_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli pagamento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    // VenditaLayout replaces the 312 height here with the 188 it passes for pagamento_panel. The
    // 450 width is used, because the horizontal group takes the default size.
    pagamento_panel.setPreferredSize(new java.awt.Dimension(450, 312));

    divisa_Text.setEditable(false);
    divisa_Text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    divisa_Text.setBorder(new RoundedBorder(6));

    Divisa.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Divisa.setText("Divisa");
    Divisa.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    pagamento.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    pagamento.setText("Condizioni pagamento");
    pagamento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    pagamento_text.setEditable(false);
    pagamento_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    pagamento_text.setBorder(new RoundedBorder(6));

    RID_text.setEditable(false);
    RID_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    RID_text.setBorder(new RoundedBorder(6));

    Rid.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Rid.setText("Codice Cliente RID");
    Rid.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Divisa_combo.setBorder(new RoundedBorder(6));
    Divisa_combo.setEnabled(false);
    Divisa_combo.setSearchAsYouType(true);
    // The Divisa, pagamento, bancaAz, supplemento, export, import and codIVA combos share these
    // three settings. The address combos, ccAz_combo and combo_navetta do not.
    Divisa_combo.setSelectDescr(false);
    Divisa_combo.setSelectID(true);
    Divisa_combo.setViewID(true);
    Divisa_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        Divisa_comboItemStateChanged(evt);
      }
    });

    pagamento_combo.setBorder(new RoundedBorder(6));
    pagamento_combo.setEnabled(false);
    pagamento_combo.setSearchAsYouType(true);
    pagamento_combo.setSelectDescr(false);
    pagamento_combo.setSelectID(true);
    pagamento_combo.setViewID(true);
    pagamento_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        pagamento_comboItemStateChanged(evt);
      }
    });

    GroupLayout pagamento_panelLayout = new GroupLayout(pagamento_panel);
    pagamento_panelLayout.setHorizontalGroup(
      pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pagamento_panelLayout.createSequentialGroup()
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Divisa)
          .addGroup(pagamento_panelLayout.createSequentialGroup()
            .addGap(1)
            .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(Divisa_combo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(pagamento, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
              .addGroup(pagamento_panelLayout.createSequentialGroup()
                .addComponent(Rid)
                .addGap(2))
              .addGroup(pagamento_panelLayout.createSequentialGroup()
                .addGap(2)
                .addComponent(RID_text, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
              .addComponent(pagamento_combo, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
            .addGap(25)
            .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(divisa_Text, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
              .addComponent(pagamento_text, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE))))
        .addContainerGap())
    );
    pagamento_panelLayout.setVerticalGroup(
      pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pagamento_panelLayout.createSequentialGroup()
        .addComponent(Divisa)
        .addGap(1)
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(pagamento_panelLayout.createSequentialGroup()
            .addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(11)
            .addComponent(pagamento))
          .addComponent(divisa_Text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pagamento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(pagamento_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(Rid)
        .addGap(1)
        .addComponent(RID_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(13))
    );
    pagamento_panel.setLayout(pagamento_panelLayout);

    banche_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli banche", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    bancaAz.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaAz.setText("Banca  rapporto (azienda)");
    bancaAz.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    bancaCl.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaCl.setText("Banca appoggio (cliente)");
    bancaCl.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    IBAN.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    IBAN.setText("IBAN");
    IBAN.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    ccContr_text.setEditable(false);
    ccContr_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    ccContr_text.setBorder(new RoundedBorder(6));
    // A CaretListener fires whenever the caret moves. setText from code on the event thread moves
    // it too, so ccContr_textCaretUpdate runs when values are loaded as well as when the user
    // types.
    ccContr_text.addCaretListener(new javax.swing.event.CaretListener() {
      public void caretUpdate(javax.swing.event.CaretEvent evt) {
        ccContr_textCaretUpdate(evt);
      }
    });

    jScrollPane5.setBorder(new RoundedBorder(6));
    // With both scroll bars set to NEVER, bancaAz_text shows only what fits in the 144 by 20 area
    // that banche_panel gives jScrollPane5. Longer text is cut off rather than scrolled.
    jScrollPane5.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane5.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

    bancaAz_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    bancaAz_text.setOpaque(false);
    jScrollPane5.setViewportView(bancaAz_text);

    cc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cc.setText("C/C");
    cc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cc_text.setEditable(false);
    cc_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cc_text.setBorder(new RoundedBorder(6));

    bancaCl_id.setEditable(false);
    bancaCl_id.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaCl_id.setToolTipText("ABI-CAB");
    bancaCl_id.setBorder(new RoundedBorder(6));
    // As with ccContr_text, bancaCl_idCaretUpdate runs on every caret move, including moves caused
    // by text set from code.
    bancaCl_id.addCaretListener(new javax.swing.event.CaretListener() {
      public void caretUpdate(javax.swing.event.CaretEvent evt) {
        bancaCl_idCaretUpdate(evt);
      }
    });

    jLabel5.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel5.setText("C/C");
    jLabel5.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    CinContr_text.setEditable(false);
    CinContr_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CinContr_text.setBorder(new RoundedBorder(6));

    jLabel10.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel10.setText("Controllo");
    jLabel10.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cin.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cin.setText("CIN");
    cin.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cin_text.setEditable(false);
    cin_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cin_text.setBorder(new RoundedBorder(6));

    jScrollPane6.setBorder(new RoundedBorder(6));
    // The same applies to bancaCL_text, in a pane 21 pixels high whose width grows from 318.
    jScrollPane6.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane6.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

    bancaCL_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    bancaCL_text.setOpaque(false);
    // The pane starts non-editable, but mouse clicks still reach bancaCL_textMouseClicked, because
    // editability does not block mouse events.
    bancaCL_text.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        bancaCL_textMouseClicked(evt);
      }
    });
    jScrollPane6.setViewportView(bancaCL_text);

    bancaAz_combo.setBorder(new RoundedBorder(6));
    bancaAz_combo.setEnabled(false);
    bancaAz_combo.setSearchAsYouType(true);
    bancaAz_combo.setSelectDescr(false);
    bancaAz_combo.setSelectID(true);
    bancaAz_combo.setViewID(true);
    bancaAz_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        bancaAz_comboItemStateChanged(evt);
      }
    });

    ccAz_combo.setBorder(new RoundedBorder(6));
    ccAz_combo.setEnabled(false);
    ccAz_combo.setSearchAsYouType(true);
    // ccAz_combo uses an ActionListener, unlike the ItemListener on the other combos. It fires
    // once per selection, with no DESELECTED event, and also fires when the same item is picked
    // again.
    ccAz_combo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ccAz_comboActionPerformed(evt);
      }
    });

    // No ButtonGroup joins iban_radio and abi_radio in this method, so Swing does not make them
    // exclusive. Both can be selected unless their handlers clear one of them.
    iban_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    iban_radio.setText("IBAN");
    iban_radio.setEnabled(false);
    iban_radio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        iban_radioActionPerformed(evt);
      }
    });

    abi_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    abi_radio.setText("ABI-CAB");
    abi_radio.setEnabled(false);
    abi_radio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        abi_radioActionPerformed(evt);
      }
    });

    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    // These 20 by 20 sizes do not set the width. banche_panel's layout gives jToolBar1 31 pixels
    // as its minimum, preferred and maximum width.
    jToolBar1.setMaximumSize(new java.awt.Dimension(20, 20));
    jToolBar1.setMinimumSize(new java.awt.Dimension(20, 20));
    jToolBar1.setPreferredSize(new java.awt.Dimension(20, 20));

    // ricerca_bancaCli is not disabled here, unlike the other editing controls in the banche
    // panel.
    ricerca_bancaCli.setIcon(Main.RetrieveIcon("search_16"));
    ricerca_bancaCli.setFocusable(false);
    ricerca_bancaCli.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ricerca_bancaCli.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ricerca_bancaCli.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ricerca_bancaCliActionPerformed(evt);
      }
    });

    jToolBar1.add(ricerca_bancaCli);

    jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Altre spese", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    supplemento.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    supplemento.setText("Supplemento Carburante");
    supplemento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    jLabel9.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel9.setText("Spese Incasso");
    jLabel9.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));

    // text_incasso is right-aligned and non-editable, like supplemento_text in the same row.
    text_incasso.setBorder(new RoundedBorder(6));
    text_incasso.setEditable(false);
    // Unlike supplemento_text beside it, this field has the numeric handler switched off
    // explicitly.
    text_incasso.setNumericHandler(false);
    text_incasso.setHorizontalAlignment(cybTextField.RIGHT);
    text_incasso.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    supplemento_combo.setBorder(new RoundedBorder(6));
    supplemento_combo.setEnabled(false);
    supplemento_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    supplemento_combo.setSelectDescr(false);
    supplemento_combo.setSelectID(true);
    supplemento_combo.setViewID(true);
    supplemento_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        supplemento_comboItemStateChanged(evt);
      }
    });

    supplemento_text.setBorder(new RoundedBorder(6));
    supplemento_text.setEditable(false);
    supplemento_text.setNumericHandler(true);
    supplemento_text.setHorizontalAlignment(cybTextField.RIGHT);
    supplemento_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8Layout.setHorizontalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGap(11)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(supplemento)
          .addGroup(jPanel8Layout.createSequentialGroup()
            .addComponent(supplemento_combo, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(supplemento_text, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)))
        .addGap(25)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(text_incasso)
          .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(143))
    );
    jPanel8Layout.setVerticalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(supplemento)
          .addComponent(jLabel9))
        .addGap(4)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(supplemento_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(supplemento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    jPanel8.setLayout(jPanel8Layout);

    spedizione_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    spedizione_check.setText("Una fattura per spedizione");
    spedizione_check.setEnabled(false);

    carburante_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    carburante_check.setText("Supplemento carburante");
    carburante_check.setEnabled(false);
    // carburante_check and incasso_check forward clicks to handlers, while spedizione_check has
    // none.
    carburante_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        carburante_checkActionPerformed(evt);
      }
    });

    incasso_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    incasso_check.setText("Spese Incasso");
    incasso_check.setEnabled(false);
    incasso_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        incasso_checkActionPerformed(evt);
      }
    });

    jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listini", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    // This fixed 450 by 160 does not set jPanel10's height. VenditaLayout passes 283 explicitly,
    // room for the two listino rows, the zone header and six zone rows.
    jPanel10.setMaximumSize(new java.awt.Dimension(450, 160));
    jPanel10.setMinimumSize(new java.awt.Dimension(450, 160));
    jPanel10.setPreferredSize(new java.awt.Dimension(450, 160));

    export_combo.setBorder(new RoundedBorder(6));
    export_combo.setEnabled(false);
    export_combo.setSearchAsYouType(true);
    export_combo.setSelectDescr(false);
    export_combo.setSelectID(true);
    export_combo.setViewID(true);
    export_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        export_comboItemStateChanged(evt);
      }
    });

    listino_imp.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_imp.setText("Listino import");
    listino_imp.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    import_text.setEditable(false);
    import_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    import_text.setBorder(new RoundedBorder(6));

    import_combo.setBorder(new RoundedBorder(6));
    import_combo.setEnabled(false);
    import_combo.setSearchAsYouType(true);
    import_combo.setSelectDescr(false);
    import_combo.setSelectID(true);
    import_combo.setViewID(true);
    import_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        import_comboItemStateChanged(evt);
      }
    });

    export_text.setEditable(false);
    export_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    export_text.setBorder(new RoundedBorder(6));

    listino_exp.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp.setText("Listino export");
    listino_exp.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Zona1_text.setEditable(false);
    Zona1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona1_text.setBorder(new RoundedBorder(6));

    Zona2_text.setEditable(false);
    Zona2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona2_text.setBorder(new RoundedBorder(6));

    Zona4_text.setEditable(false);
    Zona4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona4_text.setBorder(new RoundedBorder(6));

    Zona3_text.setEditable(false);
    Zona3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona3_text.setBorder(new RoundedBorder(6));

    listino_exp1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp1.setText("Zona");
    listino_exp1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Zona5_text.setEditable(false);
    Zona5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona5_text.setBorder(new RoundedBorder(6));

    listino_exp2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp2.setText("Aumento (%)");
    listino_exp2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    suppl1_text.setBorder(new RoundedBorder(6));
    suppl1_text.setEditable(false);
    suppl1_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl3_text.setBorder(new RoundedBorder(6));
    suppl3_text.setEditable(false);
    suppl3_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl2_text.setBorder(new RoundedBorder(6));
    suppl2_text.setEditable(false);
    suppl2_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl4_text.setBorder(new RoundedBorder(6));
    suppl4_text.setEditable(false);
    suppl4_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl5_text.setBorder(new RoundedBorder(6));
    suppl5_text.setEditable(false);
    suppl5_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    restDoc_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    restDoc_check.setText("Restituzione Documenti Doganali");
    restDoc_check.setEnabled(false);
    restDoc_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        restDoc_checkActionPerformed(evt);
      }
    });

    // visPrezz_check is created just before VenditaLayout, which places it. It has no listener.
    visPrezz_check = new javax.swing.JCheckBox();
    visPrezz_check.setText("Visualizzazione prezzi spedizioni");
    visPrezz_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    visPrezz_check.setEnabled(false);

    GroupLayout VenditaLayout = new GroupLayout(Vendita);
    VenditaLayout.setHorizontalGroup(
      VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(VenditaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(pagamento_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(VenditaLayout.createSequentialGroup()
            .addGap(6)
            .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(visPrezz_check, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
              .addComponent(restDoc_check)))
          .addGroup(VenditaLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(banche_panel, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
              .addComponent(spedizione_check)
              .addComponent(carburante_check)
              .addComponent(incasso_check)
              .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        .addContainerGap())
    );
    VenditaLayout.setVerticalGroup(
      VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(VenditaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(banche_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pagamento_panel, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(VenditaLayout.createSequentialGroup()
            .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(spedizione_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(carburante_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(incasso_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(5)
            .addComponent(restDoc_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(visPrezz_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
          .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(26, Short.MAX_VALUE))
    );

    // Zona6_text and suppl6_text are created after the Vendita layout. They belong to jPanel10,
    // whose layout further down places them as the sixth zone row, and they must exist before that
    // layout refers to them.
    Zona6_text = new cybTextField();
    Zona6_text.setEditable(false);
    Zona6_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona6_text.setBorder(new RoundedBorder(6));

    suppl6_text = new cybTextField();
    suppl6_text.setNumericHandler(true);
    suppl6_text.setBorder(new RoundedBorder(6));
    suppl6_text.setEditable(false);
    suppl6_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl6_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    Vendita.setLayout(VenditaLayout);

    tab_main.addTab("Vendita", Vendita);

    jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Intestazione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane7.setBorder(new RoundedBorder(6));

    intestazione_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intestazione_area.setOpaque(false);
    intestazione_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        intestazione_areaKeyPressed(evt);
      }
    });
    jScrollPane7.setViewportView(intestazione_area);

    GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
    jPanel4.setLayout(jPanel4Layout);
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
        .addContainerGap())
    );

    jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Piede", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane4.setBorder(new RoundedBorder(6));

    piede_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    piede_area.setOpaque(false);
    piede_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        piede_areaKeyPressed(evt);
      }
    });
    jScrollPane4.setViewportView(piede_area);

    GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(22, Short.MAX_VALUE))
    );

    panel_logo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    but_sfoglia.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    but_sfoglia.setText("Sfoglia...");
    but_sfoglia.setEnabled(false);
    but_sfoglia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_sfogliaActionPerformed(evt);
      }
    });

    txt_pathLogo.setEditable(false);
    txt_pathLogo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    txt_pathLogo.setBorder(new RoundedBorder(6));

    panel_anteprima.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo Attuale", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    label_logo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    label_logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

    jLabel7.setFont(new java.awt.Font("DejaVu Serif", 0, 10));
    jLabel7.setForeground(new java.awt.Color(156, 155, 155));
    // This hint text matches label_logo's fixed 435 by 145 size in panel_anteprima's layout, so
    // change the two together. jLabel8 carries the same text.
    jLabel7.setText("Immagine 435x145");

    GroupLayout panel_anteprimaLayout = new GroupLayout(panel_anteprima);
    panel_anteprima.setLayout(panel_anteprimaLayout);
    panel_anteprimaLayout.setHorizontalGroup(
      panel_anteprimaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(label_logo, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 435, GroupLayout.PREFERRED_SIZE)
      .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
    );
    panel_anteprimaLayout.setVerticalGroup(
      panel_anteprimaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_anteprimaLayout.createSequentialGroup()
        .addComponent(label_logo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jLabel7))
    );

    GroupLayout panel_logoLayout = new GroupLayout(panel_logo);
    panel_logoLayout.setHorizontalGroup(
      panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_logoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel_logoLayout.createSequentialGroup()
            .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(but_sfoglia))
          .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    panel_logoLayout.setVerticalGroup(
      panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_logoLayout.createSequentialGroup()
        .addGroup(panel_logoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(but_sfoglia))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panel_anteprima, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(24, Short.MAX_VALUE))
    );
    panel_logo.setLayout(panel_logoLayout);

    jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Note", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane1.setBorder(new RoundedBorder(6));

    note_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    note_text.setOpaque(false);
    note_text.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        note_textKeyPressed(evt);
      }
    });
    jScrollPane1.setViewportView(note_text);

    intSped_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intSped_check.setText("Spedizione");
    intSped_check.setEnabled(false);

    intProforma_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intProforma_check.setText("Fattura Proforma");
    intProforma_check.setEnabled(false);

    intVendita_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intVendita_check.setText("Fattura Vendita");
    intVendita_check.setEnabled(false);

    jLabel6.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel6.setText("Stampare su:");

    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(intProforma_check, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addComponent(intSped_check)
          .addComponent(intVendita_check))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.LEADING, jPanel7Layout.createSequentialGroup()
            .addComponent(jLabel6)
            .addGap(8, 8, 8)
            .addComponent(intSped_check)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(intProforma_check)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(intVendita_check)))
        .addContainerGap())
    );

    jLabel8.setFont(new java.awt.Font("DejaVu Serif", 0, 10));
    jLabel8.setForeground(new java.awt.Color(156, 155, 155));
    // This is the same hint text as jLabel7, placed directly on the Intestazioni panel at 400
    // across and 225 down.
    jLabel8.setText("Immagine 435x145");

    GroupLayout IntestazioniLayout = new GroupLayout(Intestazioni);
    IntestazioniLayout.setHorizontalGroup(
      IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(IntestazioniLayout.createSequentialGroup()
                .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addGap(400)
            .addComponent(jLabel8)))
        .addContainerGap(95, Short.MAX_VALUE))
    );
    IntestazioniLayout.setVerticalGroup(
      IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(64, Short.MAX_VALUE))
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addGap(225)
        .addComponent(jLabel8)
        .addContainerGap(243, Short.MAX_VALUE))
    );
    Intestazioni.setLayout(IntestazioniLayout);

    tab_main.addTab("Intestazioni", Intestazioni);

    DichiarazioneIntento_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dichiarazione di intento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    Numero.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Numero.setText("Numero");
    Numero.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Numero_text.setEditable(false);
    Numero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Numero_text.setHorizontalAlignment(cybTextField.RIGHT);
    Numero_text.setBorder(new RoundedBorder(6));

    NumeroRegistrazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    NumeroRegistrazione.setText("Nr. registrazione");
    NumeroRegistrazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    NumRegistrazione_text.setEditable(false);
    NumRegistrazione_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    NumRegistrazione_text.setHorizontalAlignment(cybTextField.RIGHT);
    NumRegistrazione_text.setBorder(new RoundedBorder(6));

    DataEmissione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataEmissione.setText("Data emissione");
    DataEmissione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    DataRegistrazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataRegistrazione.setText("Registrazione");
    DataRegistrazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    DataScadenza.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataScadenza.setText("Scadenza");
    DataScadenza.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    date_emissione.setBorder(new RoundedBorder(6));
    // The Altri Dati pickers are made non-editable, while the Date picker on the main panel is
    // disabled instead.
    date_emissione.setEditable(false);

    date_registrazione.setBorder(new RoundedBorder(6));
    date_registrazione.setEditable(false);

    date_scadenza.setBorder(new RoundedBorder(6));
    date_scadenza.setEditable(false);

    jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Iva", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    CodiceIva.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CodiceIva.setText("Codice IVA");
    CodiceIva.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    codIVA_desc.setEditable(false);
    codIVA_desc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    codIVA_desc.setBorder(new RoundedBorder(6));

    codIVA_combo.setBorder(new RoundedBorder(6));
    codIVA_combo.setEnabled(false);
    codIVA_combo.setSearchAsYouType(true);
    codIVA_combo.setSelectDescr(false);
    codIVA_combo.setSelectID(true);
    codIVA_combo.setViewID(true);
    codIVA_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        codIVA_comboItemStateChanged(evt);
      }
    });

    GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
    jPanel6.setLayout(jPanel6Layout);
    jPanel6Layout.setHorizontalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addGroup(jPanel6Layout.createSequentialGroup()
            .addComponent(CodiceIva)
            .addGap(81, 81, 81))
          .addGroup(jPanel6Layout.createSequentialGroup()
            .addComponent(codIVA_combo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)))
        .addComponent(codIVA_desc, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    jPanel6Layout.setVerticalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6Layout.createSequentialGroup()
        .addComponent(CodiceIva)
        .addGap(2, 2, 2)
        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(codIVA_desc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(codIVA_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(96, Short.MAX_VALUE))
    );

    GroupLayout DatiLayout = new GroupLayout(Dati);
    DatiLayout.setHorizontalGroup(
      DatiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DatiLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(DichiarazioneIntento_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 484, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    DatiLayout.setVerticalGroup(
      DatiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DatiLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(DatiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(DichiarazioneIntento_panel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap(314, Short.MAX_VALUE))
    );

    // This layout is built after DatiLayout already refers to DichiarazioneIntento_panel. That is
    // allowed, since only the installation before pack() matters.
    GroupLayout DichiarazioneIntento_panelLayout = new GroupLayout(DichiarazioneIntento_panel);
    DichiarazioneIntento_panelLayout.setHorizontalGroup(
      DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(NumeroRegistrazione)
            .addGap(76)
            .addComponent(DataRegistrazione)
            .addGap(54))
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addGap(10)
                .addComponent(Numero_text, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Numero))
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addGap(11)
                .addComponent(NumRegistrazione_text, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)))
            .addGap(25)
            .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(DataEmissione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
              .addComponent(date_emissione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
              .addComponent(date_registrazione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
            .addGap(25)))
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(date_scadenza, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
          .addComponent(DataScadenza)))
    );
    DichiarazioneIntento_panelLayout.setVerticalGroup(
      DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(Numero)
          .addComponent(DataEmissione))
        .addGap(1)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Numero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGap(1)
            .addComponent(date_emissione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
        .addGap(11)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(NumeroRegistrazione)
          .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(DataRegistrazione)
            .addComponent(DataScadenza)))
        .addGap(1)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(date_registrazione, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(date_scadenza, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(NumRegistrazione_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
    );
    DichiarazioneIntento_panel.setLayout(DichiarazioneIntento_panelLayout);
    Dati.setLayout(DatiLayout);

    tab_main.addTab("Altri Dati", Dati);

    scroll_profilo.setBorder(new RoundedBorder(6));
    scroll_profilo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    profilo_table.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    // A DefaultTableModel with no override makes every cell editable and every column of class
    // Object. The headers are HTML strings, so getColumnName returns the full markup, and
    // findColumn needs that markup rather than the plain word.
    profilo_table.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "<html><font face=\"Dejavu Serif\" size=\"3\">Spedizioniere</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Contratto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Servizio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Imballaggio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Aspetto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Valuta</font></html>"
      }
    ));
    // For each column the minimum, maximum and preferred widths are equal, which stops the user
    // resizing it. The total is 135 + 5 × 155 = 910 pixels, inside the 913 that scroll_profilo
    // gets in the Profilo layout. getColumn(0) to getColumn(5) need all six columns declared in
    // the model above.
    profilo_table.getColumnModel().getColumn(0).setPreferredWidth(135);
    profilo_table.getColumnModel().getColumn(0).setMinWidth(135);
    profilo_table.getColumnModel().getColumn(0).setMaxWidth(135);
    profilo_table.getColumnModel().getColumn(1).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(1).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(1).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(2).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(2).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(2).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(3).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(3).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(3).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(4).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(4).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(4).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(5).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(5).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(5).setMaxWidth(155);
    profilo_table.setSelectionBackground(new java.awt.Color(255, 255, 255));
    profilo_table.setSelectionForeground(new java.awt.Color(0, 0, 0));
    profilo_table.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        profilo_tableMousePressed(evt);
      }
    });
    profilo_table.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        profilo_tableKeyPressed(evt);
      }
    });
    scroll_profilo.setViewportView(profilo_table);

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
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PnewlineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pnewline);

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
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PeditlineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Peditline);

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
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PdeletelineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pdeleteline);

    // Unlike the other check boxes on the form, check_ritiro is not disabled here, so its listener
    // can run as soon as the user clicks it.
    check_ritiro = new javax.swing.JCheckBox("Ritiro");
    check_ritiro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    // This listener reads combo_navetta and time_ritiro, which are only assigned further down in
    // this method. check_ritiro starts enabled, so selecting it from code before those assignments
    // would reach the null fields and throw a NullPointerException. Keep any programmatic
    // selection of check_ritiro after the point where both fields exist.
    check_ritiro.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        // The isEnabled guard means that code can select or clear check_ritiro while the box is
        // disabled without touching combo_navetta or time_ritiro, so values loaded that way are
        // kept. When the user toggles an enabled box, both fields are cleared every time, on
        // checking as well as on unchecking, and their enabled and editable state follows the
        // selection.
        if(check_ritiro.isEnabled()) {
          combo_navetta.setEnabled(check_ritiro.isSelected());
          combo_navetta.clearSelection();
          time_ritiro.setEditable(check_ritiro.isSelected());
          time_ritiro.clearTime();
        }
      }
    });

    // lblNavetta, whose text reads Ora Consegna, heads the time_ritiro column, and lblNavetta_1
    // heads combo_navetta. Both indent with a leading space in the text, where the other labels
    // use a 2-pixel empty left border.
    lblNavetta = new javax.swing.JLabel(" Ora Consegna");
    lblNavetta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    // combo_navetta is left enabled here. In this method only the check_ritiro listener changes
    // that.
    combo_navetta = new cybComboBox();
    combo_navetta.setSearchAsYouType(true);

    lblNavetta_1 = new javax.swing.JLabel(" Navetta");
    lblNavetta_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    // The 19-pixel height matches the 19 given to check_ritiro and combo_navetta in the Profilo
    // layout, so the row stays level.
    time_ritiro = new cybTimeField(new Dimension(100, 19));

    GroupLayout tab_profiloLayout = new GroupLayout(tab_profilo);
    // banche_toolbarProfilo gets 136 pixels for five buttons of 22 pixels each, which is 110 plus
    // the toolbar's insets and spacing.
    tab_profiloLayout.setHorizontalGroup(
      tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(tab_profiloLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 913, GroupLayout.PREFERRED_SIZE)
          .addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
          .addGroup(tab_profiloLayout.createSequentialGroup()
            .addComponent(check_ritiro)
            .addGap(25)
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(time_ritiro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblNavetta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(25)
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(combo_navetta, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
              .addComponent(lblNavetta_1))))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    tab_profiloLayout.setVerticalGroup(
      tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(tab_profiloLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(lblNavetta)
          .addComponent(lblNavetta_1))
        .addGap(1)
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(tab_profiloLayout.createSequentialGroup()
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(time_ritiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(check_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
            .addGap(29)
            .addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
          .addComponent(combo_navetta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(159, Short.MAX_VALUE))
    );
    tab_profilo.setLayout(tab_profiloLayout);

    tab_main.addTab("Profilo", tab_profilo);

    cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cliente.setText("Cliente");
    cliente.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cliente_text.setEditable(false);
    cliente_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    // cliente_text is right-aligned, like Numero_text and NumRegistrazione_text. Its border and
    // drag support are set further down.
    cliente_text.setHorizontalAlignment(cybTextField.RIGHT);

    // jPanel10's layout is built long after VenditaLayout placed jPanel10. That works because
    // GroupLayout reads sizes only when laying out, and both layouts are installed before pack().
    // Each zone row is 247 + 25 + 144 = 416 pixels, after a 12-pixel lead gap, inside the 450-wide
    // panel.
    GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
    jPanel10Layout.setHorizontalGroup(
      jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel10Layout.createSequentialGroup()
        .addGap(12)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(listino_imp)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(import_combo, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(import_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
          .addComponent(listino_exp, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(export_combo, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(export_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(listino_exp1, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
            .addGap(226)
            .addComponent(listino_exp2, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona1_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl1_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona2_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl2_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona3_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl3_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona4_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl4_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona5_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl5_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona6_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl6_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
    );
    jPanel10Layout.setVerticalGroup(
      jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel10Layout.createSequentialGroup()
        .addComponent(listino_imp)
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(import_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(import_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(11)
        .addComponent(listino_exp)
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(export_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(export_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(12)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(listino_exp1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
          .addComponent(listino_exp2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(5)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(5)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addGap(1)
            .addComponent(suppl6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
    );
    jPanel10.setLayout(jPanel10Layout);

    cliente_text.setBorder(new RoundedBorder(6));
    // Drag is enabled, so the user can drag selected text out of cliente_text. Because the field
    // starts non-editable, text dropped onto it is refused.
    cliente_text.setDragEnabled(true);

    ragsoc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    ragsoc.setText("Ragione sociale");
    ragsoc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    disattivato.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    disattivato.setText("Disattivato");
    disattivato.setEnabled(false);
    // Focus leaves disattivato for indirizzo_area, the same target lock_check uses.
    disattivato.setNextFocusableComponent(indirizzo_area);

    jLabel3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel3.setText("Acquisito il");
    jLabel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    ragsoc_pane.setBorder(new RoundedBorder(6));

    ragsoc_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    // Focus leaves ragsoc_area for the Date picker beside it.
    ragsoc_area.setNextFocusableComponent(Date);
    ragsoc_area.setOpaque(false);
    ragsoc_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        ragsoc_areaKeyPressed(evt);
      }
    });
    ragsoc_pane.setViewportView(ragsoc_area);

    Date.setBorder(new RoundedBorder(6));
    // Date is disabled, whereas the three date pickers in Altri Dati are made non-editable
    // instead.
    Date.setEnabled(false);
    Date.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    id1_text.setEditable(false);
    id1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id1_text.setBorder(new RoundedBorder(6));

    id2_text.setEditable(false);
    id2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id2_text.setBorder(new RoundedBorder(6));

    id3_text.setEditable(false);
    id3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id3_text.setBorder(new RoundedBorder(6));

    id4_text.setEditable(false);
    id4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id4_text.setBorder(new RoundedBorder(6));

    id5_text.setEditable(false);
    id5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id5_text.setBorder(new RoundedBorder(6));

    lock_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    lock_check.setText("In lavorazione");
    lock_check.setEnabled(false);
    // Like disattivato, lock_check hands focus on to indirizzo_area.
    lock_check.setNextFocusableComponent(indirizzo_area);

    GroupLayout PanelMainLayout = new GroupLayout(PanelMain);
    PanelMainLayout.setHorizontalGroup(
      PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelMainLayout.createSequentialGroup()
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(cliente))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGap(11)
            .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
        .addGap(25)
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
          .addComponent(ragsoc))
        .addGap(25)
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jLabel3)
              .addComponent(Date, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
            .addGap(177)
            .addComponent(IDZONE_NON_VISIBILE, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addComponent(disattivato)
            .addGap(25)
            .addComponent(lock_check))))
      .addComponent(tab_main)
    );
    PanelMainLayout.setVerticalGroup(
      PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelMainLayout.createSequentialGroup()
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(cliente)
              .addComponent(jLabel3)
              .addComponent(ragsoc))
            .addGap(1)
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGroup(PanelMainLayout.createSequentialGroup()
                .addComponent(Date, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(disattivato)
                  .addComponent(lock_check)))
              .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGap(11)
            .addComponent(IDZONE_NON_VISIBILE, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        .addGap(16)
        .addComponent(tab_main))
    );

    // id6_text is hidden outright, while id1_text to id5_text are left visible inside
    // IDZONE_NON_VISIBILE.
    id6_text = new cybTextField();
    id6_text.setVisible(false);
    GroupLayout IDZONE_NON_VISIBILELayout = new GroupLayout(IDZONE_NON_VISIBILE);
    // PanelMain gives IDZONE_NON_VISIBILE 27 by 20 pixels, but its fields start 26 pixels in and
    // 17 pixels down. Of id1_text, which is 20 wide, at most a 1 by 3 pixel corner lies within the
    // panel, and id2_text to id5_text lie entirely outside it. The fields still belong to the
    // component tree and keep their text.
    IDZONE_NON_VISIBILELayout.setHorizontalGroup(
      IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addGap(26)
        .addGroup(IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
            .addComponent(id1_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
            .addComponent(id6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(79))
          .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
            .addGroup(IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(id2_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id3_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id4_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id5_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(0, Short.MAX_VALUE))))
    );
    IDZONE_NON_VISIBILELayout.setVerticalGroup(
      IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addGap(17)
        .addComponent(id1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(id6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );
    IDZONE_NON_VISIBILE.setLayout(IDZONE_NON_VISIBILELayout);
    PanelMain.setLayout(PanelMainLayout);
    tab_main.getAccessibleContext().setAccessibleName("");

    statusPanel = new javax.swing.JPanel();
    lock_lbl = new javax.swing.JLabel();
    lbl_wait = new javax.swing.JLabel();
    AziendaLabel = new javax.swing.JLabel();

    // These 939 by 38 bounds do not set the height. PanelContainer's layout gives statusPanel
    // exactly 16 pixels of height.
    statusPanel.setMaximumSize(new java.awt.Dimension(939, 38));
    statusPanel.setMinimumSize(new java.awt.Dimension(939, 38));

    lock_lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    lock_lbl.setIcon(Main.RetrieveIcon("lock"));
    lock_lbl.setMaximumSize(new java.awt.Dimension(16, 16));
    lock_lbl.setMinimumSize(new java.awt.Dimension(16, 16));
    lock_lbl.setPreferredSize(new java.awt.Dimension(16, 16));

    lbl_wait.setVisible(false);
    lbl_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
    lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
    lbl_wait.setVisible(false);

    AziendaLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
    // These 16 by 16 sizes do not set the width. statusPanel's layout fixes AziendaLabel at 498
    // pixels.
    AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
    AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
    AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

    GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
    statusPanel.setLayout(statusPanelLayout);
    statusPanelLayout.setHorizontalGroup(
      statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
        .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 371, Short.MAX_VALUE)
        .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(lock_lbl, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    statusPanelLayout.setVerticalGroup(
      statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(statusPanelLayout.createSequentialGroup()
        .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(lock_lbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(GroupLayout.Alignment.LEADING, statusPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addComponent(lbl_wait, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(AziendaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        .addContainerGap())
    );

    // Each toolbar event goes to the same handler as the matching jToolBar2 button: new, edit,
    // save, print, search, launch, begin, prev, next, end, undo, delete and exit. Keep the two
    // mappings in step when a handler is renamed.
    ToolBar = new cybToolBar();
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
      // Notifications for button pressed, added and removed are received and ignored.
      public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
      }
      public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
      }
      public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
      }
    });

    // but_importa is added to ToolBar on its own because the listener above handles no import
    // event. It calls the same but_importaActionPerformed as IMPORTA.
    but_importa = new cybToolBarButton();
    but_importa.setIcon(Main.RetrieveIcon("import_24"));
    but_importa.setToolTipText("Importa");
    but_importa.setActiveInNavigating(true);
    but_importa.setFocusable(false);
    but_importa.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_importa.setName("but_importa"); // NOI18N
    but_importa.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_importa.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_importaActionPerformed();
      }
    });
    ToolBar.addButton(but_importa, 10);

    GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
    PanelContainerLayout.setHorizontalGroup(
      PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 954, Short.MAX_VALUE)
        .addGap(1))
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 954, Short.MAX_VALUE)
        .addGap(1))
      .addComponent(ToolBar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 955, Short.MAX_VALUE)
    );
    PanelContainerLayout.setVerticalGroup(
      PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(5)
        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(5)
        .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
    );
    PanelContainer.setLayout(PanelContainerLayout);

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
        .addGap(12))
    );
    jPanel1.setLayout(jPanel1Layout);

    // status_MessageLabel shares a parallel group with jPanel1, so it occupies the same area as
    // the panel, at 442 across and 332 down, rather than sitting beside it.
    GroupLayout layout = new GroupLayout(getContentPane());
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addGap(442)
        .addComponent(status_MessageLabel))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 700, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addGap(332)
        .addComponent(status_MessageLabel))
    );
    getContentPane().setLayout(layout);

    // This copies "anag_clienti", which the frame received at the top of this method. Before that
    // setName runs, getName returns a generated default, so this line must stay after it.
    PanelContainer.setName(getName()); // NOI18N

    // SetBorder is called on all eight cybTextPane fields of this form. A new cybTextPane belongs
    // in this list and in the setEditable(false) lists.
    ragsoc_area.SetBorder();
    note_text.SetBorder();
    indirizzo_area.SetBorder();
    bancaAz_text.SetBorder();
    bancaCL_text.SetBorder();
    intestazione_area.SetBorder();
    piede_area.SetBorder();
    mail.SetBorder();
    
    // These five panes, together with intestazione_area, piede_area and mail further down, are all
    // eight text panes made read-only, matching the non-editable text fields.
    ragsoc_area.setEditable(false);
    note_text.setEditable(false);
    indirizzo_area.setEditable(false);
    bancaAz_text.setEditable(false);
    bancaCL_text.setEditable(false);

    // banche_panel's layout is the last one installed, well after the Vendita layout that places
    // the panel, and still before pack().
    GroupLayout banchePanellLayout2 = new GroupLayout(banche_panel);
    banchePanellLayout2.setHorizontalGroup(
      banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(bancaAz, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
        .addGap(32)
        .addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
      .addComponent(bancaCl)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(cc)
        .addGap(94)
        .addComponent(cin)
        .addGap(18)
        .addComponent(jLabel10)
        .addGap(18)
        .addComponent(IBAN))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(cc_text, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(cin_text, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        .addGap(10)
        .addComponent(CinContr_text, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
        .addGap(16)
        .addComponent(ccContr_text, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(iban_radio)
        .addGap(2)
        .addComponent(abi_radio))
    );
    banchePanellLayout2.setVerticalGroup(
      banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(bancaAz)
          .addComponent(jLabel5))
        .addGap(6)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(11)
            .addComponent(bancaCl)
            .addGap(6)
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(33)
            .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(1)
            .addComponent(cc, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
          .addComponent(cin)
          .addComponent(jLabel10)
          .addComponent(IBAN))
        .addGap(1)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(cc_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(cin_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(CinContr_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(2)
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(iban_radio, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(abi_radio, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))))
          .addComponent(ccContr_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
    );
    banche_panel.setLayout(banchePanellLayout2);
    
    // These complete the set of eight read-only text panes that was started before the
    // banche_panel layout.
    intestazione_area.setEditable(false);
    piede_area.setEditable(false);
    mail.setEditable(false);
    
    // These calls run after every layout is installed and before pack(), so they receive the
    // finished PanelMain and ToolBar.
    SetPanelMain(PanelMain);
    SetToolbar(ToolBar);
    
    // pack() sizes the frame from the preferred sizes worked out by every GroupLayout above.
    // Because the frame is not resizable, this is its final size.
    pack();
  }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cybPanel Anagrafica;
    private JLabel AziendaLabel;
    private JButton BACK;
    private JLabel CAP;
    private JButton CERCA;
    private cybTextField Cap_Text;
    private cybTextField CinContr_text;
    private JLabel Citta;
    private JLabel CodiceIva;
    private JButton DELETE;
    private JLabel DataEmissione;
    private JLabel DataRegistrazione;
    private JLabel DataScadenza;
    /**
     * A field named Date obscures the simple name of the java.util and java.sql Date classes in
     * expressions within this class. Date.something resolves to this picker, so static members of
     * those classes need their full names here.
     */
    private cybDatePicker Date;
    private cybPanel Dati;
    private cybPanel DichiarazioneIntento_panel;
    private JLabel Divisa;
    private cybComboBox Divisa_combo;
    private JButton ELIMINA;
    private JButton ESCI;
    private JButton FILTRO;
    private JButton GIU;
    private JLabel IBAN;
    private JPanel IDZONE_NON_VISIBILE;
    private JButton IMPORTA;
    private cybPanel Indirizzo;
    private JLabel Internet;
    private JPanel Intestazioni;
    private JCheckBox Invio;
    private JButton MODIFICA;
    private JButton NEW;
    private JButton NEXT;
    private JButton NUOVA_RIGA;
    private JLabel Nazione;
    private cybTextField NumRegistrazione_text;
    private JLabel Numero;
    private JLabel NumeroRegistrazione;
    private cybTextField Numero_text;
    private JButton PRIMO;
    private cybTextField RID_text;
    private JButton RITORNA;
    private JLabel Rid;
    private JButton SALVA;
    private JButton STAMPA;
    private JButton SU;
    private JPanel Sedi;
    private JButton ULTIMO;
    private cybPanel Vendita;
    private cybTextField Zona1_text;
    private cybTextField Zona2_text;
    private cybTextField Zona3_text;
    private cybTextField Zona4_text;
    private cybTextField Zona5_text;
    private JRadioButton abi_radio;
    private JLabel bancaAz;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private JLabel bancaCl;
    private cybTextField bancaCl_id;
    private cybPanel banche_panel;
    private JToolBar banche_toolbarProfilo;
    private JButton but_Pdeleteline;
    private JButton but_Peditline;
    private JButton but_Pmovedown;
    private JButton but_Pmoveup;
    private JButton but_Pnewline;
    private JButton but_sfoglia;
    private JCheckBox carburante_check;
    private JLabel cc;
    private cybComboBox ccAz_combo;
    private cybTextField ccContr_text;
    private cybTextField cc_text;
    private JLabel cin;
    private cybTextField cin_text;
    private JLabel cliente;
    private cybTextField cliente_text;
    private cybComboBox codIVA_combo;
    private cybTextField codIVA_desc;
    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybDatePicker date_emissione;
    private cybDatePicker date_registrazione;
    private cybDatePicker date_scadenza;
    private JCheckBox disattivato;
    private cybTextField divisa_Text;
    private cybComboBox export_combo;
    private cybTextField export_text;
    private JLabel fax;
    private cybTextField fax1;
    private cybTextField fax2;
    private cybTextField fiscale_text;
    private JRadioButton iban_radio;
    private cybTextField id1_text;
    private cybTextField id2_text;
    private cybTextField id3_text;
    private cybTextField id4_text;
    private cybTextField id5_text;
    private cybComboBox import_combo;
    private cybTextField import_text;
    private JCheckBox incasso_check;
    private cybTextPane indirizzo_area;
    private JScrollPane indirizzo_pane;
    private JCheckBox intProforma_check;
    private JCheckBox intSped_check;
    private JCheckBox intVendita_check;
    private cybTextField internet_area;
    private cybTextPane intestazione_area;
    private cybTextField iva_text;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private cybPanel jPanel10;
    private cybPanel jPanel2;
    private cybPanel PanelMain;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private cybPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel label_logo;
    /**
     * Unlike the other fields, lbl_wait has package access, so classes in Framework.anagrafiche
     * can reach it directly.
     */
    JLabel lbl_wait;
    private JLabel listino_exp;
    // End of variables declaration//GEN-END:variables

}
