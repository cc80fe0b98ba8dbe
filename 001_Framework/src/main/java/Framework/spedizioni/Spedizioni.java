package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;
import Framework.anagrafiche.DefaultCellEditorPan;
import torrelor.date.cybCal;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybComboBox;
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

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Shipment form. It loads supporting tables through srv's request queue and receives the replies
 * as a cybServerEventListener.
 */
public class Spedizioni extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1L;
    private String idstart = "0";
    private String cassegno = "0";
    private final int RADIUS = 6;
    private String stato = "";
    private String idcliente = "";
    private String fromnew = "0";
    private String tmppeso = null;
    private String tmpl = null;
    private String tmpw = null;
    private String tmph = null;
    private String tmpdp = null;
    private int statusInfo = 0;
    private int delta = 999;
    private int callcount = 0;
    private int oldrow = -1;
    private boolean iscli = false;
    private boolean isamm = true;
    private boolean dest_save = false;
    private boolean isLocked = false;
    private org.w3c.dom.Document load;
    private javax.swing.table.DefaultTableModel list_pacchiModel = new javax.swing.table.DefaultTableModel();
    private final cybTextField editor_field = new cybTextField("", "", true, false, false);
    private cybCal oggi = new cybCal();
    public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
    public String RestDoc = "";
    public boolean ritiro_attivo = false;
    public boolean prezzo_attivo = false;
    public javax.swing.table.DefaultTableModel modelDesc;
    public Object[] arraycolonne = {"", "", ""};
    public int PosDescr_prezzi = 0;
    public int PosImp_prezzi = 1;
    public int PosIdRiga_prezzi = 2;
    public int NroRighe = 13;
    public String IdSpedizioniereVecchio = "";
    public String TipoContenutoVecchio = "";
    int search;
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
    public cybTextPane text_libero;
    public cybTimeField time_ritiro;
    public cybPanel panel_prezzo;
    public cybPanel cybPanel_1;
    public cybTextField text_imponibile;
    public cybFormLabel cybFormLabel;
    public cybToolBarButton ricalcola_but;
    public JScrollPane scrollPane_1;
    public cybTable prezzi_table;
    public cybPanel PanelMain;
    public cybToolBar ToolBar;
    public cybToolBarButton but_printEtiNew;
    public cybToolBarButton but_printFattNew;
    public cybToolBarButton but_trackingNew;

    /**
     * Creates new form Spedizioni
     */
    public Spedizioni() {
        initComponents();

        // sblocco le ToolBar
        this.ToolBar.getButton("but_print").setEnabledInNavigating(true);
        this.ToolBar.getButton("but_print").setActiveInNavigating(true);


        // The pickup and price tabs start detached from panel_main in this constructor. The String
        // constructor leaves them attached.
        this.panel_main.remove(panel_ritiro);
        this.panel_main.remove(panel_prezzo);
        this.pulisciCampi();
        this.disattivaCampi();
        this.ButtonStateVis();
        this.SetTable();
        this.GetSpedizione(999);
        this.ButtonNoSped();
        this.threadedBuildForm();
    }

    /**
     * Opens one given shipment for viewing only. Every navigation and edit button is disabled and
     * only exit stays enabled. idstart and delta are assigned after threadedBuildForm has already
     * started the server queue.
     */
    public Spedizioni(String codsped) {
        initComponents();
        this.SetTable();
        this.threadedBuildForm();
        this.idstart = codsped;
        this.delta = 0;
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_search.setEnabled(false);
        but_delete.setEnabled(false);
        but_save.setEnabled(false);
        but_launch.setEnabled(false);
        but_begin.setEnabled(false);
        but_next.setEnabled(false);
        but_prev.setEnabled(false);
        but_end.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
    }

    /**
     * Runs on the calling thread. It locks the ToolBar, wires the amount editors, queues five
     * support-table loads, fills the fixed combos and, for client-type users, pins the customer to
     * their own company.
     */
    private void threadedBuildForm() {

        // disabilito i bottoni della ToolBar
        for (Component c : ToolBar.getComponents()) {
            // Every ToolBar component is disabled here, including the print button unlocked by the
            // no-arg constructor. Nothing in this method enables them again.
            c.setEnabled(false);
        }

        this.editor_field.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                // Selects the whole text on focus so the first keystroke replaces the old amount
                // instead of appending to it.
                editor_field.setSelectionStart(0);
                editor_field.setSelectionEnd(editor_field.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (editor_field.getText().equals("") || editor_field.getText() == null) {
                    // A field left empty falls back to "0,00", with a comma decimal separator, so
                    // the amount is never blank after editing.
                    editor_field.setText("0,00");
                }
            }
        });

        this.editor_field.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                e.getKeyCode();
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        this.editor_field.setHorizontalAlignment(SwingConstants.RIGHT);
        this.editor_field.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        this.text_dichiarato.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                text_dichiarato.setSelectionStart(0);
                text_dichiarato.setSelectionEnd(text_dichiarato.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (text_dichiarato.getText().equals("") || text_dichiarato.getText() == null) {
                    text_dichiarato.setText("0,00");
                }
            }
        });

        this.text_doganale.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                text_doganale.setSelectionStart(0);
                text_doganale.setSelectionEnd(text_doganale.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (text_doganale.getText().equals("") || text_doganale.getText() == null) {
                    text_doganale.setText("0,00");
                }
            }
        });

        for (int i = 0; i < list_pacchi.getColumnCount(); i++) {
            // Every column shares the single editor_field instance. Its select-on-focus and "0,00"
            // fallback therefore apply to every package cell.
            list_pacchi.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditorPan(editor_field));
        }
        // The model is taken back from the table so the listener watches the model actually
        // installed. The listener is also given text_pesotot.
        list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
        list_pacchiModel.addTableModelListener(new TableModelListenerPacchi(list_pacchiModel, list_pacchi, text_pesotot));
        // Registered before StartQueue so no reply from the queued requests can arrive before this
        // form is listening.
        srv.addServerEventListener(this);
        this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        this.disattivaCampi();
        this.pulisciCampi();
        // carico in coda i dati delle tabelle di supporto
        String fill = "RPC_azione=fill";
        srv.addToQueue("nazioni", "tabelle/nazioni", fill);
        srv.addToQueue("valuta", "tabelle/valuta", fill);
        srv.addToQueue("aspbeni", "spedizioni/aspbeni", fill);
        srv.addToQueue("restDoc", "spedizioni/spedizioni", "RPC_azione=fillSpese");
        srv.addToQueue("spedizioniere", "tabelle/contratti", "RPC_azione=fillSpedizioniere");
        // Must equal the number of addToQueue calls just above (five). Change it whenever a queued
        // request is added or removed.
        this.callcount = 5;
        srv.StartQueue();
        // Fixed codes. For charges they are D, M and T (Destinatario, Mittente, Terzi). For
        // content they are P and D (Prodotto, Documento).
        combo_oneri.addItem("D", "Destinatario");
        combo_oneri.addItem("M", "Mittente");
        combo_oneri.addItem("T", "Terzi");
        combo_contenuto.addItem("P", "Prodotto");
        combo_contenuto.addItem("D", "Documento");
        // controllo se si tratta di un utente cliente
        if (Main.sysUtente.getTipoAzienda().equals("cli")) {
            this.iscli = true;
            this.idcliente = String.valueOf(Main.sysUtente.getIdAzienda());
            org.w3c.dom.Document clienti = Main.ServerCall("anagrafiche/clienti", "RPC_azione=load&delta=0&idcli=".concat(this.idcliente));
            // This expects at least one clienti element with idcliente and nome children. If the
            // response has none, item(0) returns null and the following lines throw.
            org.w3c.dom.Element cliente = (org.w3c.dom.Element) clienti.getElementsByTagName("clienti").item(0);
            this.text_codcli.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
            this.text_cliente.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());
            this.text_cliente.setEditable(false);
            this.but_searchcli.setVisible(false);
            this.but_searchcli.setEnabled(false);
            if (!Main.sysUtente.getTipoUtente().equals("amm")) {
                this.isamm = false;
            }
            this.label_23.setVisible(false);
            this.label_10.setVisible(false);
            this.combo_spedizioniere.setVisible(false);
            this.combo_contratto.setVisible(false);
        }
    }

    public void SetTable() {

        // Thirteen rows, matching NroRighe. Every row refers to the same arraycolonne array.
        Object[][] obj = {this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne, this.arraycolonne};
        // Colonne della tabella
        String[] colonne = {
            "<html><font face='Dejavu Serif' size='3'>Descrizione</font></html>",
            "<html><font face='Dejavu Serif' size='3'>Imponibile</font></html>", ""
        };
        // Tipo di variabili contenute nelle colonne
        Class[] types = {
            java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
        };
        // nessuna colonna modificabile

        boolean[] canEdits = new boolean[3];

        // dimesioni espresse in pixel
        int[] widths = new int[3];
        // widths[2] stays 0. Column 2 is the one PosIdRiga_prezzi points at.
        widths[0] = 750;
        widths[1] = 80;

        int[] dimensioni = widths;

        prezzi_table.ImpostaModel(obj, colonne, types, canEdits, dimensioni, true);

        // Imposto l' allineamento dei dati contenuti nelle colonne
        int[] nrcol = new int[3];

        // nrcol[0] keeps its default 0, giving columns {0, 1, 2} aligned L, R, L.
        nrcol[1] = 1;
        nrcol[2] = 2;

        String[] align = {"L", "R", "L"};
        prezzi_table.ImpostaAlign(nrcol, align);
        this.modelDesc = (DefaultTableModel) prezzi_table.getModel();
        // ridisegno la tabella
        prezzi_table.repaint();
    }

    /**
     * Keeps only the first package row and shows the table disabled, with the panel background.
     */
    private void clean_pacchi() {
        this.list_pacchi.setEnabled(false);
        this.list_pacchi.setBackground(panel_pacchi.getBackground());
        this.list_pacchiModel = (javax.swing.table.DefaultTableModel) this.list_pacchi.getModel();
        int tmprow = this.list_pacchiModel.getRowCount();
        // Always removes index 1 because the rows shift up after each removal. With 4 rows, three
        // removals of row 1 leave row 0. An empty model stays empty.
        for (int i = 1; i < tmprow; i++) {
            this.list_pacchiModel.removeRow(1);
        }
        this.list_pacchi.setModel(this.list_pacchiModel);
    }

    /**
     * Guarantees the package table has at least one row, adding an empty one when it has none.
     */
    private void checkNumRows() {
        this.list_pacchiModel = (javax.swing.table.DefaultTableModel) this.list_pacchi.getModel();
        if (this.list_pacchiModel.getRowCount() < 1) {
            this.list_pacchiModel.setRowCount(1);
        }
        this.list_pacchi.setModel(this.list_pacchiModel);
    }

    /**
     * Editability follows combo_imballaggio being enabled. With packaging CPK or UPK, or carrier
     * DHL, a single parcel edits weight and all three dimensions in the fields and the table is
     * disabled. More than one parcel locks the fields and uses the table. For any other packaging
     * only the weight field can be edited, and only for one parcel.
     */
    private void attivaDimensioni() {

        // abilita/disabilita i campi dimensioni in base al tipo di imballo
        if (combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") || combo_spedizioniere.getSelectedItemID().equals("DHL")) {
            // A non-numeric parcel count is not caught in this branch, and parseInt throws
            // NumberFormatException.
            if (Integer.parseInt(text_pacchi.getText()) == 1) { // un pacco
                text_peso.setEditable(combo_imballaggio.isEnabled());
                text_peso.setFocusable(combo_imballaggio.isEnabled());
                text_l.setEditable(combo_imballaggio.isEnabled());
                text_l.setFocusable(combo_imballaggio.isEnabled());
                text_w.setEditable(combo_imballaggio.isEnabled());
                text_w.setFocusable(combo_imballaggio.isEnabled());
                text_h.setEditable(combo_imballaggio.isEnabled());
                text_h.setFocusable(combo_imballaggio.isEnabled());
                list_pacchi.setEnabled(false);
                if (combo_imballaggio.isEnabled()) {
                    // A white background marks the table as editable. Otherwise it takes the panel
                    // colour so it reads as read-only.
                    list_pacchi.setBackground(java.awt.Color.WHITE);
                } else {
                    list_pacchi.setBackground(panel_listpacchi.getBackground());
                }
            } else { // più di un pacco
                text_peso.setEditable(false);
                text_peso.setFocusable(false);
                text_l.setEditable(false);
                text_l.setFocusable(false);
                text_w.setEditable(false);
                text_w.setFocusable(false);
                text_h.setEditable(false);
                text_h.setFocusable(false);
                list_pacchi.setEnabled(combo_imballaggio.isEnabled());
                if (combo_imballaggio.isEnabled()) {
                    list_pacchi.setBackground(java.awt.Color.WHITE);
                } else {
                    list_pacchi.setBackground(panel_listpacchi.getBackground());
                }
            }
        } else {
            try {
                if (Integer.parseInt(text_pacchi.getText()) == 1) { // un pacco
                    text_peso.setEditable(combo_imballaggio.isEnabled());
                    text_peso.setFocusable(combo_imballaggio.isEnabled());
                } else { // più di un pacco
                    text_peso.setEditable(false);
                    text_peso.setFocusable(false);
                }
            } catch (NumberFormatException nfe) {
                text_peso.setEditable(false);
                text_peso.setFocusable(false);

            }
            // Outside the packaging and carrier cases above, length, width and height are never
            // editable in the single-parcel fields.
            text_l.setEditable(false);
            text_l.setFocusable(false);
            text_w.setEditable(false);
            text_w.setFocusable(false);
            text_h.setEditable(false);
            text_h.setFocusable(false);
            list_pacchi.setEnabled(combo_imballaggio.isEnabled());
            if (combo_imballaggio.isEnabled()) {
                list_pacchi.setBackground(java.awt.Color.WHITE);
            } else {
                list_pacchi.setBackground(panel_listpacchi.getBackground());

            }
        }

    }

    /**
     * Returns without changes when the table has exactly one row and is enabled. Otherwise it
     * copies row 0, columns 1 to 4 (weight, length, width, height), into the single-parcel fields.
     * It then detaches the package tab and recomputes which fields can be edited.
     */
    private void un_pacco() {
        if (this.list_pacchi.getRowCount() == 1 && this.list_pacchi.isEnabled()) { // un pacco
            return;
        }
        // Null cells leave the matching field unchanged instead of writing "null".
        if (this.list_pacchi.getValueAt(0, 1) != null) {
            text_peso.setText(this.list_pacchi.getValueAt(0, 1).toString());
        }
        if (this.list_pacchi.getValueAt(0, 2) != null) {
            text_l.setText(this.list_pacchi.getValueAt(0, 2).toString());
        }
        if (this.list_pacchi.getValueAt(0, 3) != null) {
            text_w.setText(this.list_pacchi.getValueAt(0, 3).toString());
        }
        if (this.list_pacchi.getValueAt(0, 4) != null) {
            text_h.setText(this.list_pacchi.getValueAt(0, 4).toString());
        }
        this.panel_main.remove(panel_pacchi);
        // Must run after the package tab is removed so the field states match the layout now
        // shown.
        this.attivaDimensioni();
    }
}
