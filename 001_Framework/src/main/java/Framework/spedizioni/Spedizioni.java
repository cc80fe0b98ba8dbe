/*
 * Runs a Swing window for entering, browsing, searching, editing, printing, deleting and tracking
 * shipment records held on a server. At start-up five lookup lists arrive through the srv queue;
 * once callcount drops below 1 the queue-ended event calls GetSpedizione, which fills every field,
 * the parcel table and the buttons from one reply. Most other requests go through the blocking
 * Main.ServerCall. statusInfo holds the mode set by the ButtonState methods and steers undo,
 * closing and several listeners, while attivaCampi and disattivaCampi open or lock the fields.
 * Parcel weights and dimensions flow between the single-parcel fields and list_pacchi, recomputing
 * total weight on each change.
 */
package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;
import Framework.anagrafiche.DefaultCellEditorPan;
import torrelor.check.cybMessage;
import torrelor.date.cybCal;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.pdf.cybPDFPrint;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shipment form. It loads supporting tables through srv's request queue and receives the replies
 * as a cybServerEventListener.
 *
 * Finestra di gestione delle spedizioni.
 *
 * Shipment form. It registers as a listener on srv, and every close path removes it before
 * dispose.
 *
 * Shipment form whose combo boxes cascade from country to region, province and city. Choosing a
 * carrier reloads the contract, service, packaging and collection-type lists. Each handler
 * refetches its list from the server and clears or locks the fields that depend on it.
 */
public class Spedizioni extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1L;
    /**
     * Code of the shipment on screen. GetSpedizione sends it with an offset, then replaces it with
     * the codice of the reply, or with "0" when the reply carries an error. The print, label,
     * invoice, lock and delete requests all send it as the record key, and Get overwrites it with
     * column 0 of a chosen shipment search row.
     */
    private String idstart = "0"; //id utilizzato dalle freccette
    /**
     * Only "1" together with the UPS courier lets edit mode unlock the collection type and amount
     * fields.
     *
     * Starts at "0", so collection stays off until a country's reply sets "1".
     *
     * Holds "1" when the selected nation allows cash on delivery and "0" otherwise. It is
     * refreshed on every attivaCampi call.
     */
    private String cassegno = "0"; //stringa di controllo nel caso ho assegno o contre rimbolso
    /**
     * Corner radius for the RoundedBorder instances built in initComponents; the error border the
     * save handlers put on text_codcli passes the literal 6 instead of this constant.
     */
    private final int RADIUS = 6;
    /**
     * Record state string. GetSpedizione copies it from the stato element of each loaded record,
     * the new-record handler empties it, and both save requests and the price request send it as
     * stato. The delete handler reads it again from the loaded reply and, for the value "I",
     * chooses the first or previous record to show afterwards.
     */
    private String stato = ""; //stringa stato azione (Save, Edit, New)
    /**
     * Filled in threadedBuildForm only for a user whose company type is "cli", from the company ID
     * in Main.sysUtente, and then sent as idcli in the blocking clienti load request.
     */
    private String idcliente = "";
    /**
     * Sent as fromnew with every save request. The new-record handler sets "1", while the edit
     * handler and ButtonStateVis set "0", so a save after editing an existing record sends "0".
     */
    private String fromnew = "0";
    /**
     * Weight, L, W, H and dimensional weight captured by piu_pacchi from the single-parcel fields
     * before it resets them, so they can be written into row 0 of list_pacchi. A field showing
     * "0,00" does not overwrite the saved value, and nothing sets these back to null, so a value
     * saved once can reappear in row 0 on a later switch to several parcels.
     */
    private String tmppeso = null;
    private String tmpl = null;
    private String tmpw = null;
    private String tmph = null;
    private String tmpdp = null;
    //variabile per controllare stato finestra
    /**
     * Read only by the Ritiro check box listener, which unlocks the pickup date, time and
     * description when this equals 1. The starting value 0 keeps them locked.
     *
     * The mode read by Annulla and formWindowClosing. Only 1, 2 and 3 are handled; any other value
     * shows a message in Annulla.
     *
     * Only values 0 and 1 are tested. They decide whether the product combo and the contract
     * number field may be enabled.
     */
    private int statusInfo = 0; //1 = modifica o inserimento in corso
    /**
     * Offset given to GetSpedizione by cybServerEventQueueEnded once the start-up lists have all
     * arrived. The no-argument constructor leaves 999, the offset the last-record button also
     * uses; the constructor that takes a shipment code sets 0.
     */
    private int delta = 999;
    /**
     * Outstanding start-up replies. threadedBuildForm sets 5, one for each addToQueue call, and
     * cybServerEventCallFinished subtracts one for every finished queued item whatever its name.
     * cybServerEventQueueEnded loads a record only when the count is below 1, so a queued request
     * added or removed in threadedBuildForm must be matched by changing that 5.
     */
    private int callcount = 0;
    /**
     * Row index recorded by list_pacchiMousePressed when the selected row changes; -1 means no
     * press has been recorded yet.
     */
    private int oldrow = -1;
    /**
     * True for a user whose company type is "cli". Such a user gets the client code and name
     * loaded once in threadedBuildForm; afterwards pulisciCampi does not clear them, attivaCampi
     * keeps the name read-only and defaultColor skips its border, so the client stays the same
     * across records.
     */
    private boolean iscli = false;
    /**
     * Starts true and becomes false only for a "cli" company user whose user type is not "amm".
     * When false, attivaCampi keeps the carrier combo disabled and does not enable the contract
     * combo, so such users cannot change either during entry.
     */
    private boolean isamm = true;
    /**
     * Set false at the start of each save and true only when the recipient code is empty and the
     * user confirms storing the recipient; the value goes out as savedest in the save request.
     */
    private boolean dest_save = false;
    /**
     * Set by each successful GetSpedizione from whether the locked element has text. When true the
     * edit handler shows the lock message instead of entering edit mode, and ButtonSpedLocked
     * blocks edit and delete and shows the lock icon.
     */
    private boolean isLocked = false;
    /**
     * Most recent reply of GetSpedizione, kept so the delete handler can read the record state
     * from its spedizione element without another request; delete therefore depends on a record
     * having been loaded successfully.
     */
    private org.w3c.dom.Document load;
    /**
     * Working reference to the parcel table's model. initComponents installs a different model on
     * list_pacchi, so threadedBuildForm and most parcel methods reassign this field from
     * list_pacchi.getModel() before using it.
     */
    private javax.swing.table.DefaultTableModel list_pacchiModel = new javax.swing.table.DefaultTableModel();
    /**
     * One text field shared as the cell editor of every list_pacchi column. Its focus listener
     * selects the whole text on entry, so typing replaces the value, and writes "0,00" back when
     * the editor is left empty.
     */
    private final cybTextField editor_field = new cybTextField("", "", true, false, false);
    /**
     * Calendar taken when the form is created. pulisciCampi sets it as the default shipment date,
     * and the TEST tracking path moves it back three days and forward again while building sample
     * rows.
     */
    private cybCal oggi = new cybCal();
    /**
     * Queue client built from the base URL in Main.sysconf. Only the five start-up lookup lists go
     * through it; the other requests in this class use the blocking Main.ServerCall.
     */
    public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
    /**
     * Text of the spesa element of the queued restDoc reply. GetSpedizione shows it in
     * RestDoc_text when the loaded record has restDoc "1" and empties that field otherwise.
     */
    public String RestDoc = "";
    /**
     * True while the Ritiro tab has been added by si_ritiro; no_ritiro sets it false again.
     */
    public boolean ritiro_attivo = false;
    /**
     * True while the Prezzo tab has been added by si_prezzo; no_prezzo sets it false again.
     */
    public boolean prezzo_attivo = false;
    /**
     * Model of prezzi_table captured at the end of SetTable; NewActionPerformed appends blank rows
     * to it and reinstalls it on the table.
     */
    public javax.swing.table.DefaultTableModel modelDesc;
    /**
     * Blank row of three empty strings used for every empty line of prezzi_table, by SetTable and
     * by the row-adding calls in CaricaRighe and NewActionPerformed.
     */
    public Object[] arraycolonne = {"", "", ""};
    /**
     * Column indexes in prezzi_table written by CaricaRighe: 0 takes descPrez, 1 takes impPrez and
     * 2 takes idRigaPrez. They must agree with the three columns SetTable creates.
     */
    public int PosDescr_prezzi = 0;
    public int PosImp_prezzi = 1;
    public int PosIdRiga_prezzi = 2;
    //righe iniziali in tabella
    public int NroRighe = 13;
    /**
     * Carrier ID whose contract, service, packaging and collection-type lists are currently
     * loaded. combo_spedizioniereItemStateChanged refetches the four lists only when the selected
     * carrier differs from it, and records the new ID at the end.
     */
    public String IdSpedizioniereVecchio = "";
    /**
     * Content type for which combo_prodotto was last filled. combo_contenutoItemStateChanged
     * empties and refetches the product list only when the selection differs from it, so
     * reselecting the same type keeps the list.
     */
    public String TipoContenutoVecchio = "";
    /**
     * Tells Get how to read the row chosen in the search form: 1 after the shipment search, 2
     * after the client search, 3 after the recipient search. Each search handler sets it before
     * opening the form.
     */
    int search;
    private JLabel AziendaLabel;
    private JLabel Fax;
    private JLabel Nazione;
    private JCheckBox RestDoc_check;
    private cybTextField RestDoc_text;
    /**
     * Buttons of the hidden main_ToolBar. They are still enabled and disabled by every
     * button-state method, and each calls the same handler as the matching event of the visible
     * cybToolBar.
     */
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
    /**
     * Status bar icon: initComponents gives it the waiting image, ButtonStateVis removes the icon
     * and ButtonSpedLocked puts the lock image on it.
     */
    JLabel label_lock;
    /**
     * Busy icon in the status bar, shown by the save, recipient search and delete handlers while
     * their requests run.
     */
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
    /**
     * Recalculate button; its mouse handler is the only caller that passes true to loadPrezzo, so
     * it is the one control that can send a price request. attivaCampi enables it and
     * disattivaCampi disables it.
     */
    public cybToolBarButton ricalcola_but;
    public JScrollPane scrollPane_1;
    /**
     * Read-only price table. SetTable gives it a description, amount and row-ID column,
     * CaricaRighe fills it from the server, and pulisciCampi empties it.
     */
    public cybTable prezzi_table;
    public cybPanel PanelMain;
    public cybToolBar ToolBar;
    /**
     * Extra buttons placed on the visible cybToolBar. Their setName values are the keys
     * check_confermataItemStateChanged passes to ToolBar.getButton, so renaming one breaks that
     * lookup.
     */
    public cybToolBarButton but_printEtiNew;
    public cybToolBarButton but_printFattNew;
    public cybToolBarButton but_trackingNew;

    /**
     * Creates new form Spedizioni
     */
    public Spedizioni() {
        // Builds every component; all later calls in both constructors use fields created there.
        initComponents();

        // sblocco le ToolBar
        this.ToolBar.getButton("but_print").setEnabledInNavigating(true);
        this.ToolBar.getButton("but_print").setActiveInNavigating(true);


        // initComponents adds Ritiro and Prezzo as tabs, but a fresh form starts without them;
        // si_ritiro and si_prezzo add them back when a profile or record asks for them.
        this.panel_main.remove(panel_ritiro);
        this.panel_main.remove(panel_prezzo);
        // Clears and locks the fields and sets browse mode before anything is loaded.
        // GetSpedizione(999) then reads a record while idstart is still "0", before the lookup
        // lists exist, and cybServerEventQueueEnded reads again with the same delta once they
        // arrive; ButtonNoSped in between leaves only new and exit enabled among the hidden
        // buttons.
        this.pulisciCampi();
        this.disattivaCampi();
        this.ButtonStateVis();
        this.SetTable();
        this.GetSpedizione(999);
        this.ButtonNoSped();
        this.threadedBuildForm();
    }

    /**
     * Opens the form on one shipment code for viewing. idstart takes the code and delta becomes 0,
     * the offset cybServerEventQueueEnded passes to GetSpedizione. It does not call GetSpedizione
     * or ButtonStateVis itself; the hidden new, edit, search, delete, save, launch, navigation and
     * undo buttons are disabled, leaving exit enabled.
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
        // The visible toolbar hides its standard buttons too, so the load cannot enable them.
        ToolBar.buttonManager(4);
    }

    /**
     * Completes set-up after initComponents: it disables the visible toolbar, wires the amount
     * fields and the shared parcel editor, registers the parcel model listener and this form as
     * srv listener, queues the five lookup requests, adds the fixed combo entries and, for client
     * users, loads and locks the client fields. It starts no thread itself; the queued replies
     * come back through the listener methods near the end of the class.
     */
    private void threadedBuildForm() {

        // disabilito i bottoni della ToolBar
        for (Component c : ToolBar.getComponents()) {
            c.setEnabled(false);
        }

        // Selecting all the text on focus lets the first typed digit replace the previous value.
        // When the editor loses focus with no text, it is given "0,00", so it does not keep an
        // empty string for the cell.
        this.editor_field.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                editor_field.setSelectionStart(0);
                editor_field.setSelectionEnd(editor_field.getText().length());
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (editor_field.getText().equals("") || editor_field.getText() == null) {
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
        // Declared value gets the same select-all on focus and "0,00" when left empty, so the save
        // request always has a value to pass through evalNum.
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

        // Customs value gets the same select-all and "0,00" fallback as the declared value.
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

        // Installs the shared editor on all six columns; whether a cell can actually be edited
        // still comes from the model's canEdit array, so columns 0 and 5 never open it.
        for (int i = 0; i < list_pacchi.getColumnCount(); i++) {
            list_pacchi.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditorPan(editor_field));
        }
        // Takes the model initComponents installed. The listener receives the model, the table and
        // text_pesotot, so edits in the parcel table reach it with the total-weight field at hand.
        list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
        list_pacchiModel.addTableModelListener(new TableModelListenerPacchi(list_pacchiModel, list_pacchi, text_pesotot));
        // Registration comes before StartQueue so the finished-call and queue-ended events of the
        // five lookups reach this form.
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
        // Must equal the number of addToQueue calls just above; cybServerEventQueueEnded waits for
        // it to fall below 1 before loading a record.
        this.callcount = 5;
        srv.StartQueue();
        // Fixed choices kept locally instead of fetched. pulisciCampi selects "D" in combo_oneri
        // for each blank form, and combo_contenutoItemStateChanged branches on "P" and "D".
        combo_oneri.addItem("D", "Destinatario");
        combo_oneri.addItem("M", "Mittente");
        combo_oneri.addItem("T", "Terzi");
        combo_contenuto.addItem("P", "Prodotto");
        combo_contenuto.addItem("D", "Documento");
        // controllo se si tratta di un utente cliente
        if (Main.sysUtente.getTipoAzienda().equals("cli")) {
            // A client user is tied to one client. Its code and name are read once with a blocking
            // call, the name is locked and the client search hidden, so every record entered by
            // this user carries that client.
            this.iscli = true;
            this.idcliente = String.valueOf(Main.sysUtente.getIdAzienda());
            // The reply must contain a clienti element with idcliente and nome children; the
            // item(0) lookups below assume each exists.
            org.w3c.dom.Document clienti = Main.ServerCall("anagrafiche/clienti", "RPC_azione=load&delta=0&idcli=".concat(this.idcliente));
            org.w3c.dom.Element cliente = (org.w3c.dom.Element) clienti.getElementsByTagName("clienti").item(0);
            this.text_codcli.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
            this.text_cliente.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());
            this.text_cliente.setEditable(false);
            this.but_searchcli.setVisible(false);
            this.but_searchcli.setEnabled(false);
            // Only client users whose user type is not "amm" lose carrier and contract editing
            // through isamm; every client user loses sight of those two combos below.
            if (!Main.sysUtente.getTipoUtente().equals("amm")) {
                this.isamm = false;
            }
            this.label_23.setVisible(false);
            this.label_10.setVisible(false);
            this.combo_spedizioniere.setVisible(false);
            this.combo_contratto.setVisible(false);
        }
    }

    /**
     * Lays out prezzi_table with 13 blank rows and three columns: description 750 pixels wide,
     * amount 80 pixels and right-aligned, and the row ID with width 0. The model it produces is
     * kept in modelDesc for NewActionPerformed. It needs initComponents to have created
     * prezzi_table.
     */
    public void SetTable() {

        // Thirteen references to the same blank row, which is the default of NroRighe; changing
        // NroRighe does not change this count.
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
        // The third width keeps its default 0, leaving only the description and amount with set
        // widths.
        widths[0] = 750;
        widths[1] = 80;

        int[] dimensioni = widths;

        prezzi_table.ImpostaModel(obj, colonne, types, canEdits, dimensioni, true);

        // Imposto l' allineamento dei dati contenuti nelle colonne
        int[] nrcol = new int[3];

        // nrcol goes from {0, 0, 0} to {0, 1, 2}, pairing each column with the align entry at the
        // same position: L, R, L.
        nrcol[1] = 1;
        nrcol[2] = 2;

        String[] align = {"L", "R", "L"};
        prezzi_table.ImpostaAlign(nrcol, align);
        this.modelDesc = (DefaultTableModel) prezzi_table.getModel();
        // ridisegno la tabella
        prezzi_table.repaint();
    }

    /**
     * Shrinks the parcel table to its first row and locks it with the panel's background. Index 1
     * is removed repeatedly, each removal moving the next row into that index; with 4 rows the
     * loop runs 3 times and leaves only row 0. An empty table is left empty.
     */
    private void clean_pacchi() {
        this.list_pacchi.setEnabled(false);
        this.list_pacchi.setBackground(panel_pacchi.getBackground());
        this.list_pacchiModel = (javax.swing.table.DefaultTableModel) this.list_pacchi.getModel();
        int tmprow = this.list_pacchiModel.getRowCount();
        for (int i = 1; i < tmprow; i++) {
            this.list_pacchiModel.removeRow(1);
        }
        this.list_pacchi.setModel(this.list_pacchiModel);
    }

    /**
     * Guarantees that row 0 exists before the single-parcel fields write into it; an empty model
     * becomes one row of nulls, and a model with rows is left as it is.
     */
    private void checkNumRows() {
        this.list_pacchiModel = (javax.swing.table.DefaultTableModel) this.list_pacchi.getModel();
        if (this.list_pacchiModel.getRowCount() < 1) {
            this.list_pacchiModel.setRowCount(1);
        }
        this.list_pacchi.setModel(this.list_pacchiModel);
    }

    /**
     * Decides which weight and dimension inputs accept typing, using combo_imballaggio.isEnabled()
     * as the edit-mode test. With CPK or UPK packaging, or the one carrier ID tested here, one
     * parcel opens the weight, L, W and H fields and locks the table, while several parcels lock
     * the fields and open the table. Any other packaging opens only the weight field, and only for
     * exactly one parcel; dimensions stay locked and the table follows edit mode. Example: edit
     * mode, other packaging, 3 parcels gives locked fields and an editable table.
     */
    private void attivaDimensioni() {

        // abilita/disabilita i campi dimensioni in base al tipo di imballo
        if (combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") || combo_spedizioniere.getSelectedItemID().equals("DHL")) {
            // A non-numeric parcel count is handled in this branch as more than one parcel.
            if (unSoloPacco()) { // un pacco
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
            // Outside those cases a count of exactly 1 opens the weight field in edit mode; any
            // other count, including text that does not parse, locks it.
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
     * True only when text_pacchi parses to exactly 1; empty or non-numeric text counts as not one,
     * so it falls into the several-parcels branch of attivaDimensioni.
     */
    private boolean unSoloPacco() {
        try {
            return Integer.parseInt(text_pacchi.getText()) == 1;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Switches to the single-parcel view: copies row 0's non-null weight, L, W and H into the text
     * fields, removes the Pacchi tab and re-runs attivaDimensioni. Each setText also fires the
     * field's document listener, which writes the same value back into row 0 and recomputes
     * dimensional and total weight. It returns at once when the table has exactly one row and is
     * enabled.
     */
    private void un_pacco() {
        if (this.list_pacchi.getRowCount() == 1 && this.list_pacchi.isEnabled()) { // un pacco
            return;
        }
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
        this.attivaDimensioni();
    }

	// **********************************
	// * F U N Z I O N I    S P E C I A L

	private void piu_pacchi()
	{
		// controllo se sono già state inserite le tabs e la table
		if (list_pacchi.getRowCount() == Integer.parseInt(text_pacchi.getText().trim()) && list_pacchi.isEnabled())
			return;

		// Called with a count above 1, and skipped by the check above when the table already has
		// that many rows and is enabled. Rows are added or removed at the end until the table
		// matches the count: new rows are numbered after the current row count and start at weight
		// "1,00" and dimensions "0,00". Example: 2 rows and a count of 4 add rows "3" and "4"; a
		// count of 2 with 4 rows drops the last two.
		list_pacchiModel = (DefaultTableModel)list_pacchi.getModel();

		// aggiungo o rimuovo righe
		if (Integer.parseInt(text_pacchi.getText().trim()) > list_pacchiModel.getRowCount())
		{
			int numrow = (Integer.parseInt(text_pacchi.getText().trim())-list_pacchiModel.getRowCount());
			for (int i = 0; i < numrow; ++i)
				list_pacchiModel.addRow(new Object[] {String.valueOf(list_pacchiModel.getRowCount()+1),"1,00","0,00","0,00","0,00",""});
		}
		else if (Integer.parseInt(text_pacchi.getText().trim()) < list_pacchiModel.getRowCount())
		{
			int numrow = (list_pacchiModel.getRowCount()-Integer.parseInt(text_pacchi.getText().trim()));
			for (int i = 0; i < numrow; ++i)
				list_pacchiModel.removeRow(list_pacchiModel.getRowCount()-1);
		}

		// Saves each single-parcel value that is not "0,00" before the fields are reset below, so
		// it can be copied into row 0; a "0,00" field leaves the value saved by an earlier call in
		// place.
		if (!text_peso.getText().equals("0,00"))
			tmppeso = text_peso.getText();
		if (!text_l.getText().equals("0,00"))
			tmpl = text_l.getText();
		if (!text_w.getText().equals("0,00"))
			tmpw = text_w.getText();
		if (!text_h.getText().equals("0,00"))
			tmph = text_h.getText();
		if (!text_dp.getText().equals("0,00"))
			tmpdp = text_dp.getText();

		list_pacchi.setModel(list_pacchiModel);
		text_peso.setEditable(false);
		// Setting the weight, L, W and H texts fires their document listeners, which write these
		// placeholder values into row 0 and recompute; the saved values written just after
		// overwrite them in the table.
		text_peso.setText(null);
		attivaDimensioni();

		// The Pacchi tab is added on every call that gets past the early return; JTabbedPane
		// removes a component already present before inserting it, so the tab moves to the end
		// instead of appearing twice.
		panel_main.addTab("Pacchi",panel_pacchi);
		text_peso.setText("0");
		text_l.setText("0");
		text_w.setText("0");
		text_h.setText("0");
		text_dp.setText("0");

		// Row 0 gets back the values saved from the single-parcel fields; column 5 falls back to
		// "0,00" when no dimensional weight was ever saved.
		if (tmppeso != null)
			list_pacchi.setValueAt(tmppeso,0,1);
		if (tmpl != null)
			list_pacchi.setValueAt(tmpl,0,2);
		if (tmpw != null)
			list_pacchi.setValueAt(tmpw,0,3);
		if (tmph != null)
			list_pacchi.setValueAt(tmph,0,4);
		if (tmpdp != null)
			list_pacchi.setValueAt(tmpdp,0,5);
		else
			list_pacchi.setValueAt("0,00",0,5);

		// Editability of text_pacchi serves as the edit-mode test: while editing, the table is
		// opened and painted white; while browsing, it keeps the state attivaDimensioni gave it.
		if (text_pacchi.isEditable())
		{
			list_pacchi.setEnabled(true);
			list_pacchi.setBackground(Color.WHITE);
		}
	}

	/**
	 * Used for a count of zero, a negative number or text that does not parse: the table shrinks
	 * to one locked row through clean_pacchi and no tab is added or removed.
	 */
	private void no_pacchi()
	{
		clean_pacchi();
	}

	/**
	 * Routes a parcel count: exactly 1 goes to un_pacco, above 1 to piu_pacchi, anything else,
	 * including non-numeric text, to no_pacchi. It runs when text_pacchi loses focus or gets
	 * Enter, and from the field's document listener whenever the field is read-only, which covers
	 * counts set by GetSpedizione and pulisciCampi while browsing.
	 */
	private void check_pacchi()
	{
		try
		{
			if (Integer.parseInt(text_pacchi.getText().trim()) == 1)
			{
				un_pacco();
			}
			else if (Integer.parseInt(text_pacchi.getText().trim()) > 1)
			{
				piu_pacchi();
			}
			else
				no_pacchi();
		}
		catch (NumberFormatException nfe)
		{
			no_pacchi();
		}
	}

	/**
	 * Recomputes the single parcel's dimensional weight as L * W * H / Main.pesoVolume, shows it
	 * formatted in text_dp and puts the unformatted float text in row 0, column 5. The finally
	 * block then writes the larger of weight and dimensional weight to text_pesotot, even after a
	 * parse failure, using whatever was parsed before it, or 0. Example: weight 5 with L, W and H
	 * of 40, 30 and 20 gives dp = 24000 / Main.pesoVolume, and the total is the larger of 5 and
	 * that.
	 */
	private void calcoladimpeso()
	{
		float p,l,w,h,dp;
		p=l=w=h=dp=0;

		try
		{
			p = Float.parseFloat(cybStr.evalNum(text_peso.getText()));
			l = Float.parseFloat(cybStr.evalNum(text_l.getText()));
			w = Float.parseFloat(cybStr.evalNum(text_w.getText()));
			h = Float.parseFloat(cybStr.evalNum(text_h.getText()));

			dp = (l*w*h)/Main.pesoVolume;

			text_dp.setText(cybStr.formatNum(String.valueOf(dp)));
			list_pacchi.setValueAt(String.valueOf(dp),0,5);
		}
		catch (NumberFormatException nfe)
		{
			// A field that does not parse resets the shown dimensional weight to "0,00"; row 0,
			// column 5 keeps its last value.
			text_dp.setText("0,00");
		}
		finally
		{
			// Chargeable weight for one parcel is the larger of the two: p = 5 with dp = 4.8 gives
			// 5, p = 2 with dp = 4.8 gives 4.8. The loadPrezzo(false) call after it sends no
			// request.
			if (p > dp)
				text_pesotot.setText(cybStr.formatNum(String.valueOf(p)));
			else
				text_pesotot.setText(cybStr.formatNum(String.valueOf(dp)));
			loadPrezzo(false);
		}
	}

	/**
	 * Hides pickup: unticks the box, clears date, time and free text and removes the Ritiro tab. A
	 * later save then sends ritirocliente "0", because the save decides that value by looking for
	 * the tab among panel_main's children.
	 */
	private void no_ritiro()
	{
		ritiro_attivo = false;

		check_ritiro.setSelected(false);
		data_ritiro.clearDate();
		time_ritiro.clearTime();
		text_libero.setText("");

		panel_main.remove(panel_ritiro);
	}

	/**
	 * Shows the Ritiro tab and fills it from an element that can be a profile reply or a loaded
	 * shipment; flagritiro, dataritiro and oraritiro must be present, while a missing testolibero
	 * is caught and leaves the text empty. The box is set before date and time, because its item
	 * listener clears them outside edit mode and they are written only after it has run.
	 */
	private void si_ritiro(Element profilo)
	{
		ritiro_attivo = true;

		// JTabbedPane.add with a title adds the panel as a tab named Ritiro; a repeated call moves
		// the existing tab instead of duplicating it.
		panel_main.add("Ritiro",panel_ritiro);

		if (profilo.getElementsByTagName("flagritiro").item(0).getTextContent().equals("1"))
			check_ritiro.setSelected(true);
		else
			check_ritiro.setSelected(false);
		data_ritiro.setDateFromString(profilo.getElementsByTagName("dataritiro").item(0).getTextContent());
		time_ritiro.setTime(profilo.getElementsByTagName("oraritiro").item(0).getTextContent());
		String libero = "";
		try
		{
			libero = profilo.getElementsByTagName("testolibero").item(0).getTextContent();
		}
		catch (NullPointerException npe)
		{
			System.out.println("npe!!!");
		}
		text_libero.setText(libero);
	}
	/**
	 * Removes the Prezzo tab; prezzo_attivo follows it.
	 */
	private void no_prezzo()
	{
		prezzo_attivo = false;
		panel_main.remove(panel_prezzo);
	}

	/**
	 * Adds the Prezzo tab for profiles or records whose visPrez is "1"; the tab then shows
	 * whatever CaricaRighe last wrote.
	 */
	private void si_prezzo()
	{
		prezzo_attivo = true;
		panel_main.add("Prezzo",panel_prezzo);
	}
	
	/**
	 * Builds the whole window: close handling, the status bar, the visible cybToolBar with three
	 * extra buttons, the five-tab pane, the header fields and the hidden JToolBar whose buttons
	 * call the same handlers. Listeners are attached here, so later setText or setSelected calls
	 * on these components can trigger the handlers further down. It ends by handing the panels to
	 * cybFrame with SetPanelMain and SetToolbar and packing the window.
	 */
	private void initComponents() {

        // The window never closes on its own; every close request goes through formWindowClosing,
        // which may ask for confirmation while a record is being edited.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Spedizioni");
        setName("sped_spedizioni"); // NOI18N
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


		// Column indexes and alignments for list_pacchi, applied once its model is in place
		// further down; all six columns are right-aligned.
		int[] col = {0,1,2,3,4,5};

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

        // Status bar: the company label on the left, a stretchable gap, then the wait and lock
        // icons, each sized 16 by 16.
        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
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
        PanelContainer.setName(getName()); // NOI18N

        PanelMain = new cybPanel();
        PanelMain.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.LOWERED, null, null));		
		this.ToolBar = new cybToolBar();
		// Each event of the visible toolbar calls the same handler as the matching hidden button,
		// so both button sets share one code path; the pressed, added and removed events are
		// ignored.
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
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}
		});
		

        // Named buttons can be found again through ToolBar.getButton, as
        // check_confermataItemStateChanged does with but_printEti, but_printFatt and but_tracking.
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

		javax.swing.GroupLayout PanelContainerlayout = new javax.swing.GroupLayout(PanelContainer);

		// Stacks the visible toolbar, the main panel and a 19-pixel status bar vertically, all
		// stretching to the window width.
		PanelContainerlayout.setHorizontalGroup(
			PanelContainerlayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    	.addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE)
		    	.addComponent(ToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE)
		    	.addComponent(PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, 1031, Short.MAX_VALUE));
			
			PanelContainerlayout.setVerticalGroup(PanelContainerlayout
			    	.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    	.addGroup(PanelContainerlayout.createSequentialGroup()
			    		.addComponent(ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			    		.addGap(5)
			    		.addComponent(PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    		.addGap(5)
			    		.addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)));

        // Tabbed pane holding Destinatario, Spedizione, Pacchi, Ritiro and Prezzo in that order at
        // creation; other methods add and remove the last three, so tab indexes shift.
        panel_main = new javax.swing.JTabbedPane();
        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        
        tab_destinatario = new cybPanel();
        frame_details1 = new cybPanel();
        text_pi = new cybTextField();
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
        text_pi.setEditable(false);
        text_pi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_pi.setToolTipText("Partita Iva"); 
        text_pi.setBorder(new RoundedBorder(RADIUS));
        // Typing in the VAT field clears text_coddest, as typing in the recipient name and the
        // address combos does. An empty recipient code makes the save handler ask whether the
        // recipient should be stored.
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

        text_tel.setEditable(false);
        text_tel.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_tel.setToolTipText("Recapito telefonico (Obbligatorio)"); 
        text_tel.setBorder(new RoundedBorder(RADIUS));

        Fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        Fax.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        Fax.setText("Fax"); // NOI18N
        Fax.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_fax.setEditable(false);
        text_fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_fax.setToolTipText("FAX"); 
        text_fax.setBorder(new RoundedBorder(RADIUS));
        text_fax.setMaximumSize(new java.awt.Dimension(344, 20));
        text_fax.setMinimumSize(new java.awt.Dimension(344, 20));
        text_fax.setPreferredSize(new java.awt.Dimension(344, 20));

        lab_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_mail.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lab_mail.setText("e-Mail"); 
        lab_mail.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_mail.setBorder(new RoundedBorder(RADIUS));

        lab_cf1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cf1.setText("Nome Referente"); // NOI18N
        lab_cf1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_referente.setEditable(false);
        text_referente.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_referente.setToolTipText("Codice Fiscale"); 
        text_referente.setBorder(new RoundedBorder(RADIUS));

        // Contacts panel stacks contact name, phone, fax and e-mail, each label above its field.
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
        text_cap.setBorder(new RoundedBorder(RADIUS));
        text_cap.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                text_capFocusLost(evt);
            }
        });

        panel_indirizzo.setBorder(new RoundedBorder(RADIUS));

        text_indirizzo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_indirizzo.setOpaque(false);
        // Tab in the address pane moves focus to the region combo instead of inserting a tab, and
        // text_indirizzoKeyTyped stops typing at 71 characters.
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

        combo_nazione.setBorder(new RoundedBorder(RADIUS));
        combo_nazione.setSearchAsYouType(true);
        combo_nazione.setViewID(true);
        combo_nazione.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_nazioneKeyTyped(evt);
            }
        });
        // A country change starts the address cascade: regions are reloaded, and in edit mode the
        // collection settings and suggested carrier are fetched for the new country.
        combo_nazione.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_nazioneItemStateChanged(evt);
            }
        });

        combo_citta.setBorder(new RoundedBorder(RADIUS));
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

        combo_regione.setBorder(new RoundedBorder(RADIUS));
        combo_regione.setSearchAsYouType(true);
        combo_regione.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                combo_regioneKeyTyped(evt);
            }
        });
        // Region and province selections continue the chain, each one refetching the list of the
        // next combo down.
        combo_regione.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                combo_regioneItemStateChanged(evt);
            }
        });

        combo_provincia.setBorder(new RoundedBorder(RADIUS));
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

        // Address panel: the address pane beside country, then region, then province, city and
        // postcode on one row.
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
        text_coddest.setBorder(new RoundedBorder(RADIUS));

        text_destinatario.setEditable(false);
        text_destinatario.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_destinatario.setToolTipText(""); 
        text_destinatario.setBorder(new RoundedBorder(RADIUS));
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
        // Service changes copy the description beside the combo and call loadPrezzo(false) while
        // the combo is enabled.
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
        // Packaging changes decide whether dimensions are kept and which inputs open, through
        // combo_imballaggioItemStateChanged.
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

        // Declared and customs values start unfocusable; attivaCampi and disattivaCampi switch
        // focusability together with editability, so Tab skips them while browsing.
        text_doganale.setFocusable(false);
        text_doganale.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_doganale.setNumericHandler(true);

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

        // Total weight is output only: attivaCampi and disattivaCampi both keep it read-only, and
        // calcoladimpeso, calcolapesotot, GetSpedizione and pulisciCampi write it.
        text_pesotot.setBorder(Main.greybord);
        text_pesotot.setNumericHandler(true);
        text_pesotot.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_pesotot.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N


        label_15.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_15.setText("Peso totale"); 
        label_15.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_tipoIncasso.setBorder(new RoundedBorder(RADIUS));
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

        combo_contenuto.setBorder(new RoundedBorder(RADIUS));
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

        combo_aspettocolli.setBorder(new RoundedBorder(RADIUS));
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

        combo_prodotto.setBorder(new RoundedBorder(RADIUS));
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
        // Reacts only while the field is read-only, when GetSpedizione or pulisciCampi set the
        // count while browsing. In edit mode the count is applied on focus loss or Enter instead,
        // so an intermediate value such as the 1 of a typed 12 does not reshape the table.
        text_pacchi.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				if (!text_pacchi.isEditable()) check_pacchi();
			}

			public void removeUpdate(DocumentEvent e) {
				if (!text_pacchi.isEditable()) check_pacchi();
			}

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
        // Every insertion in the weight field copies the whole text into row 0, column 1 and
        // recomputes dimensional and total weight; removals only recompute. checkNumRows first
        // makes sure row 0 exists. A setText with text runs both, since replacing text removes and
        // then inserts.
        text_peso.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				checkNumRows();

				list_pacchi.setValueAt(text_peso.getText(), 0, 1);
				
				calcoladimpeso();
			}

			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        text_l.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_l.setNumericHandler(true);
        // L follows the same pattern, writing into row 0, column 2.
        text_l.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				checkNumRows();

				list_pacchi.setValueAt(text_l.getText(), 0, 2);

				calcoladimpeso();
			}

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
        // W writes into row 0, column 3 the same way.
        text_w.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				checkNumRows();

				list_pacchi.setValueAt(text_w.getText(), 0, 3);

				calcoladimpeso();
			}

			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        text_h.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_h.setNumericHandler(true);
        // H writes into row 0, column 4 the same way.
        text_h.getDocument().addDocumentListener(new DocumentListener() {

			public void insertUpdate(DocumentEvent e) {
				checkNumRows();

				list_pacchi.setValueAt(text_h.getText(), 0, 4);

				calcoladimpeso();
			}

			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});

        label_20.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_20.setText("H"); 
        label_20.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // Dimensional weight is computed, not typed: unfocusable, and with no listener writing it
        // back into the table.
        text_dp.setFocusable(false);
        text_dp.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_dp.setNumericHandler(true);

        label_21.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_21.setText("Dim/Peso");
        label_21.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        RestDoc_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        RestDoc_check.setText("Restituzione Documenti Doganali"); 

        // Shows the RestDoc amount only for a loaded record with restDoc "1"; it is never
        // editable.
        RestDoc_text.setEditable(false);
        RestDoc_text.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        RestDoc_text.setEnabledInEditing(false);
        RestDoc_text.setFocusable(false);
        RestDoc_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N


        // Spedizione tab holds three stacked panels: details on top, parcels in the middle and
        // payment at the bottom.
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
        
        // Parcel panel from top to bottom: content and product, goods aspect and parcel count,
        // then weight, L, W, H, dimensional weight and the document-return box with its amount.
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

        // Details panel rows: shipment date, currency and declared value; service, packaging and
        // customs value; reference and department notes.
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
        

        // Payment panel: charges payer with its description, contract number and total weight on
        // top, then collection type and amount below.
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

        tab_dettagli.setLayout(tab_dettagliLayout);

        panel_listpacchi.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pacchi", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        pane_pacchi.setBorder(Main.greybord);

        list_pacchi.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        // One starting row numbered "1" with empty cells. Columns are number, weight, L, W, H and
        // dimensional weight; canEdit allows typing only in weight and the three dimensions, so
        // the number and column 5 come from code.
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
				boolean[] canEdit = new boolean [] {
		                false, true, true, true, true, false
		            };

		            public boolean isCellEditable(int rowIndex, int columnIndex) {
		                return canEdit [columnIndex];
		            }
		        });

        list_pacchi.setRequestFocusEnabled(false);
        list_pacchi.setSelectionForeground(new java.awt.Color(0, 0, 0));
        // A key on a selected cell clears it first, so typing replaces the value; mouse presses
        // record the selected row.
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

        // Number column fixed at 50 pixels.
        list_pacchi.getColumnModel().getColumn(0).setPreferredWidth(50);
        list_pacchi.getColumnModel().getColumn(0).setMaxWidth(50);
        list_pacchi.getColumnModel().getColumn(0).setMinWidth(50);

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

        // Pacchi tab exists at first; un_pacco removes it and piu_pacchi adds it again.
        panel_main.addTab("Pacchi", panel_pacchi);
        
        panel_ritiro = new cybPanel();
        // Ritiro tab is added here so its panel is laid out inside the pane; the no-argument
        // constructor removes it straight after initComponents.
        panel_main.addTab("Ritiro", null, panel_ritiro, null);
        
        panel_1 = new JPanel();
        panel_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        panel_1.setBorder(BorderFactory.createTitledBorder(null, "Ritiro", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

        // Pickup tab holds one 425 by 236 panel with the box, date, time and description.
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
        // Starts ticked; no_ritiro, GetSpedizione and the queue-ended handler untick it, and
        // si_ritiro ticks it for flagritiro "1".
        check_ritiro.setSelected(true);
        // Pickup inputs open only when the box is ticked in edit mode, statusInfo 1. Unticking, or
        // any change outside edit mode, locks them and clears date, time and text, which is why
        // si_ritiro sets the box before writing date and time.
        check_ritiro.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		if (check_ritiro.isSelected() && statusInfo == 1) {
        			data_ritiro.setEnabled(true);
        			time_ritiro.setEditable(true);
                    text_libero.setEditable(true);
        			text_libero.setEnabled(true);
        		} else {
        			data_ritiro.setEnabled(false);
        			data_ritiro.clearDate();
        			time_ritiro.setEditable(false);
        			time_ritiro.clearTime();
        			text_libero.setEditable(false);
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
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        text_libero = new cybTextPane();
        text_libero.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        scrollPane.setViewportView(text_libero);
        
        time_ritiro = new cybTimeField();
                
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
        
        panel_1.setLayout(price_ritiro);
        panel_ritiro.setLayout(gl_panel_ritiro);
        
        panel_prezzo = new cybPanel();
        panel_main.addTab("Prezzo", null, panel_prezzo, null);
        
        cybPanel_1 = new cybPanel();
        cybPanel_1.setBorder(Main.cybTitledBorder("Prezzo Spedizione"));
        
        // Price tab: the Ricalcola button above the price table, with the taxable total label and
        // field below.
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
        
        text_imponibile = new cybTextField();
        text_imponibile.setEditable(false);
        text_imponibile.setEnabledInEditing(false);
        text_imponibile.setNumericHandler(true);
        cybFormLabel = new cybFormLabel();
        cybFormLabel.setText("Totale Imponibile");
        
        ricalcola_but = new cybToolBarButton();
        ricalcola_but.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Pressing Ricalcola calls loadPrezzo(true), the only call that can send a price request;
        // it still sends nothing unless the save button is enabled.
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
              
        // Price table is kept disabled in every mode, so its rows are display-only.
        prezzi_table = new cybTable();
        prezzi_table.enabledInEditing = false;
        prezzi_table.setEnabledInEditing(false);
        prezzi_table.setEnabled(false);
         
        scrollPane_1.setViewportView(prezzi_table);
        cybPanel_1.setLayout(gl_cybPanel_1);
        panel_prezzo.setLayout(gl_panel_prezzo);

        text_libero.SetBorder();
        text_indirizzo.SetBorder();
        text_indirizzo.setEditable(false);
        text_libero.setEditable(false);
        
		GroupLayout PanelMainlayout = new GroupLayout(PanelMain);

        label_codicesped = new javax.swing.JLabel();
        label_codicesped.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_codicesped.setText("Codice Spedizione");
        label_codicesped.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codsped = new cybTextField();
        text_codsped.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codsped.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_codsped.setBorder(new RoundedBorder(RADIUS));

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
        text_AWB.setBorder(new RoundedBorder(RADIUS));
         
        label_23 = new JLabel();
        label_23.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_23.setText("Spedizioniere");
        label_23.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_spedizioniere = new cybComboBox();
        combo_spedizioniere.setID("2");
        combo_spedizioniere.setBorder(new RoundedBorder(RADIUS));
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
        // Contract changes call loadPrezzo(false) only while the combo is enabled, so selections
        // made by GetSpedizione while browsing skip it.
        combo_contratto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
            	if (combo_contratto.isEnabled()) loadPrezzo(false);
            }
        });
        combo_contratto.setBorder(new RoundedBorder(RADIUS));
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
        track_text.setBorder(new RoundedBorder(RADIUS));
           
        text_codcli = new cybTextField();
        text_codcli.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codcli.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        text_codcli.setBorder(new RoundedBorder(RADIUS));
        text_codcli.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                text_codcliKeyTyped(evt);
            }
        });
            
        label_cliente = new JLabel();
        label_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_cliente.setText("Cliente");
        label_cliente.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
           
        // Confirmed-box changes enable or disable label printing, pro-forma printing and tracking
        // on both button sets; GetSpedizione calls the same handler directly to match the loaded
        // record.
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
        // Sent box stays hidden; ButtonSpedSent still ticks it and the tracking sample reads it.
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
        
        // Classic button bar kept invisible and disabled, yet every button-state method still
        // switches its buttons; it is passed to SetToolbar here and then replaced by the visible
        // cybToolBar at the end of initComponents.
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
                
		SetToolbar(main_ToolBar);
		
		// Header above the tabs: code and client name, AWB, carrier, contract and tracking, client
		// code and status boxes; the hidden main_ToolBar still reserves a 95 by 38 slot.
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

			PanelMain.setLayout(PanelMainlayout);

			PanelContainer.setLayout(PanelContainerlayout);

			
			// Hands the assembled panel and the visible toolbar to cybFrame; this SetToolbar call
			// comes after the one made with main_ToolBar.
			SetPanelMain(PanelMain);
			SetToolbar(ToolBar);

        pack();
    }

    /**
     * Starts a new record: clears the form, enters edit state, then asks the server for the
     * client's default profile for the selected carrier and applies its contract, service, goods
     * aspect, packaging and currency, plus pickup and price visibility. The profile must contain
     * each tag read below. attivaCampi runs after the defaults are applied, so it decides product,
     * dimension and collection fields from them.
     */
    private void but_newActionPerformed() {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        fromnew = "1";
        stato = "";
        // Setting statusInfo to 1 before the profile is applied lets listeners that test it, such
        // as the pickup box and the content combo, treat the following changes as edits.
        statusInfo = 1;

        pulisciCampi();
        ButtonStateEdit();
        Document predefiniti = Main.ServerCall("spedizioni/spedizioni","RPC_azione=preferiti&codcliente=" + text_codcli.getText().trim() + "&idSped=" + combo_spedizioniere.getSelectedItemID());
        Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);
        combo_contratto.setSelectedItemID(profilo.getElementsByTagName("contratto").item(0).getTextContent());
        combo_servizio.setSelectedItemID(profilo.getElementsByTagName("servizio").item(0).getTextContent());
        combo_aspettocolli.setSelectedItemID(profilo.getElementsByTagName("aspetto").item(0).getTextContent());
        combo_imballaggio.setSelectedItemID(profilo.getElementsByTagName("imballaggio").item(0).getTextContent());
        combo_valuta.setSelectedItemID(profilo.getElementsByTagName("valuta").item(0).getTextContent());

        if (profilo.getElementsByTagName("ritiromerce").item(0).getTextContent().equals("1")) {
            si_ritiro(profilo);
        } else {
            no_ritiro();
        }
        if (profilo.getElementsByTagName("visPrez").item(0).getTextContent().equals("1")) {
            si_prezzo();
        } else {
            no_prezzo();
        }
        loadPrezzo(false);

        // Contract-number label follows the charges payer: "D" and "T" get their own labels,
        // anything else the plain one, the same rule GetSpedizione applies.
        if (combo_oneri.getSelectedItemID().equals("D")) {
            lblNumeroContratto.setText("Numero Contratto Destinatario");
        } else if (combo_oneri.getSelectedItemID().equals("T")) {
            lblNumeroContratto.setText("Numero Contratto Terzi");
        } else {
            lblNumeroContratto.setText("Numero Contratto");
        }

        attivaCampi();
        // Code and AWB are taken out of focus traversal during entry; disattivaCampi makes them
        // focusable again.
        text_codsped.setFocusable(false);
        text_AWB.setFocusable(false);
        // Index 0 is the Destinatario tab, which panel_main always holds first.
        panel_main.setSelectedIndex(0);
        Main.Cursor(false);
        Main.RequestFocus(text_cliente);
    }

    /**
     * Opens the current record for editing. It reloads the record, refuses with the lock message
     * when the reply marks it locked, then asks the server to lock it and refuses again on INUSE.
     * Otherwise it enters edit state, opens the fields and decides the collection type and amount
     * from cassegno and the carrier, the rule attivaCampi also applies.
     */
    private void but_editActionPerformed() {
        Main.Cursor(true);
        // 000 is the int literal zero, so the record in idstart is reloaded to pick up its current
        // lock and state.
        GetSpedizione(000);
        if (isLocked) {
            cybMessage.LOCK(this,"Spedizione");
            
        } else {

            // Blocking lock request; the reply must contain a lock element, and only its text
            // INUSE refuses.
            Document lock = Main.ServerCall("spedizioni/spedizioni","RPC_azione=lock&codsped=" + idstart);
            if (lock.getElementsByTagName("lock").item(0).getTextContent().equals("INUSE")){
                cybMessage.LOCK(this,"Spedizione");
            
            } else {
                fromnew = "0";
                statusInfo = 1;
                ButtonStateEdit();
                attivaCampi();
                text_codsped.setFocusable(false);
                text_AWB.setFocusable(false);
                if (combo_nazione.isEnabled()) {
                    if (combo_nazione.getSelectedItem() != null) {
                        if (cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
                            combo_tipoIncasso.setEnabled(true);
                            text_incasso.setEditable(true);
                        } else {
                            combo_tipoIncasso.setEnabled(false);
                            text_incasso.setEditable(false);
                        }
                    } else {
                        combo_tipoIncasso.setEnabled(false);
                        text_incasso.setEditable(false);
                    }
                }
            }
        }
        Main.RequestFocus(text_cliente);
        Main.Cursor(false);
    }

    /**
     * Validates the parcel rows, normalises their numbers, builds the parcel query and sends the
     * whole record as one save request. An empty recipient code triggers a question whose answer
     * only sets dest_save; the two requests are otherwise the same. Errors in the reply are marked
     * through PanelMain.setErrors and listed in one message; OK returns to browse mode, USED marks
     * the client code field.
     */
    private void but_saveActionPerformed() {
        label_wait.setVisible(true);
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        // Commits an open cell edit so the typed value is in the model before it is read.
        if (list_pacchi.isEditing()) {
            list_pacchi.getCellEditor().stopCellEditing();
        }
        // Reformats the table numbers and recomputes dimensional and total weight from the table
        // before anything is checked or sent.
        cancoloDimPesoTable();
        dest_save = false;
        defaultColor();
        String msg = "E' necessario inserire: \n";
        boolean check = true;
        list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
        // v stays true unless, for CPK or UPK packaging, some row's weight is exactly "0,00"; h
        // stays true unless, for other packaging, some cell in columns 0 to 4 is "0,00". They are
        // sent as h and v, "si" for true and empty for false. Example: other packaging with a row
        // whose L is "0,00" sends h with no value. Each loop stops at the first match.
        boolean v = true;
        boolean h = true;
        if (combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK")) {
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                if (list_pacchiModel.getValueAt(i,1).toString().equals("0,00")) {
                    check = false;
                    v = false;
                    break;
                }
                if (!check) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                for (int j = 0; j < list_pacchiModel.getColumnCount() - 1; j++) {
                    if (list_pacchiModel.getValueAt(i, j).toString().equals("0,00")) {
                        check = false;
                        h = false;
                        break;
                    }
                }
                if (!check) {
                    break;
                }
            }
        }
        // fuori da DHL e dagli imballaggi CPK/UPK le dimensioni dei colli vengono azzerate
        if (combo_spedizioniere.getSelectedItemID().equals("DHL")
                || combo_imballaggio.getSelectedItemID().equals("CPK")
                || combo_imballaggio.getSelectedItemID().equals("UPK")) {
        } else {
            // Runs for carriers and packaging other than the IDs tested in the condition above,
            // after validation: L, W and H become "0,00" in every row, while column 5 keeps the
            // value cancoloDimPesoTable computed.
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                list_pacchi.setValueAt("0,00", i, 2);
                list_pacchi.setValueAt("0,00", i, 3);
                list_pacchi.setValueAt("0,00", i, 4);
            }
        }
        // One group per row, indexed from 1 with the number zero-padded to two digits: row 0
        // becomes pacchi[1][num]=01 followed by pacchi[1][peso], [L], [W], [H] and [DP], each
        // passed through cybStr.evalNum. Row 9 gives pacchi[10][num]=10.
        String strpacchi = "";
        for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
            strpacchi += "&pacchi[" + String.valueOf((i + 1)) + "][num]=" + String.format("%02d", (i + 1)) + "&pacchi[" + String.valueOf((i + 1)) + "][peso]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 1))) + "&pacchi[" + String.valueOf((i + 1)) + "][L]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 2))) + "&pacchi[" + String.valueOf((i + 1)) + "][W]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 3))) + "&pacchi[" + String.valueOf((i + 1)) + "][H]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 4))) + "&pacchi[" + String.valueOf((i + 1)) + "][DP]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 5)));
        }
        // ritirocliente is "1" exactly when the Ritiro tab is currently among panel_main's
        // children, which si_ritiro and no_ritiro control.
        String ritirocliente = "0";
        for (Component c : panel_main.getComponents()) {
            if (c.equals(panel_ritiro)) {
                ritirocliente = "1";
                break;
            }
        }
        String h1 = "";
        String v1 = "";
        if (h) {
            h1 = "si";
        }
        if (v) {
            v1 = "si";
        }
        Boolean salvaDestinatario =true;
        
        // An empty recipient code means the recipient was typed rather than picked or loaded; only
        // a YES to CFRADD leads to savedest=true. A recipient with a code is never offered for
        // storing.
        if (text_coddest.getText().equals("")) {
            salvaDestinatario = cybMessage.CFRADD(this, "Destinatario")==JOptionPane.YES_OPTION;    
        } else {
            salvaDestinatario = false;
        }
        
        
        if (salvaDestinatario){
            dest_save = true;
            // Typed text goes through cybStr.urlEncode, so an &, + or % stays inside its value.
            Document XMLSave = Main.ServerCall("spedizioni/spedizioni",
                "RPC_azione=save&idcliente=" + text_codcli.getText()
                + "&codsped=" + text_codsped.getText()
                + "&contratto=" + combo_contratto.getSelectedItemID()
                + "&idSped=" + combo_spedizioniere.getSelectedItemID()
                + "&iddestinatario=" + text_coddest.getText()
                + "&destragsoc=" + cybStr.urlEncode(text_destinatario.getText())
                + "&destindirizzo=" + cybStr.urlEncode(text_indirizzo.getText())
                + "&destnazione=" + combo_nazione.getSelectedItemID()
                + "&destregione=" + cybStr.urlEncode(combo_regione.getText())
                + "&destprov=" + cybStr.urlEncode(combo_provincia.getText())
                + "&destcitta=" + cybStr.urlEncode(combo_citta.getText())
                + "&destpiva=" + cybStr.urlEncode(text_pi.getText())
                + "&destcap=" + cybStr.urlEncode(text_cap.getText())
                + "&desttel=" + cybStr.urlEncode(text_tel.getText())
                + "&destfax=" + cybStr.urlEncode(text_fax.getText())
                + "&destrefnome=" + cybStr.urlEncode(text_referente.getText())
                + "&destemail=" + cybStr.urlEncode(text_mail.getText())
                + "&destcontratto=" + cybStr.urlEncode(text_contrattodestinatario.getText())
                + "&dataspedizione=" + date_spedizione.getDateAsString()
                + "&servizio=" + combo_servizio.getSelectedItemID()
                + "&imballaggio=" + combo_imballaggio.getSelectedItemID()
                + "&valuta=" + combo_valuta.getSelectedItemID()
                + "&valoredichiarato=" + cybStr.evalNum(text_dichiarato.getText())
                + "&valoredoganale=" + cybStr.evalNum(text_doganale.getText())
                + "&rifspedizione=" + cybStr.urlEncode(text_riferimento.getText())
                + "&notereparto=" + cybStr.urlEncode(text_notereparto.getText())
                + "&fattdogana=" + combo_oneri.getSelectedItemID()
                + "&tipocontenuto=" + combo_contenuto.getSelectedItemID()
                + "&prodotto=" + combo_prodotto.getSelectedItemID()
                + "&aspbeni=" + combo_aspettocolli.getSelectedItemID()
                + "&numpacchi=" + text_pacchi.getText()
                + "&pesototale=" + cybStr.evalNum(text_pesotot.getText())
                + "&restDoc=" + (RestDoc_check.isSelected()?"1":"")
                + "&tipoIncasso=" + combo_tipoIncasso.getSelectedItemID()
                + "&incasso=" + cybStr.evalNum(text_incasso.getText())
                + "&stato=" + stato
                + "&savedest=" + String.valueOf(dest_save)
                + "&ritirocliente=" + ritirocliente
                + "&flagritiro=" + (check_ritiro.isSelected() ? "1" : "0")
                + "&dataritiro=" + data_ritiro.getDateAsString()
                + "&oraritiro=" + time_ritiro.getTime()
                + "&testolibero=" + cybStr.urlEncode(text_libero.getText())
                + "&fromnew=" + fromnew
                + strpacchi
                + "&co=" + cybStr.urlEncode(text_cliente.getText())
                + "&h=" + h1
                + "&v=" + v1);

            // Any non-empty errori text is an error list: split on commas for setErrors, while the
            // testo text is split the same way into one message line per item under the heading in
            // msg. Example: testo "a,b" shows the heading, then a and b on separate lines. The
            // method returns here with the form still in edit mode.
            if (!XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
                //controllo e cambio il colore dei campi con errori mancanti
                PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);

                String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
                for (String testo : testi) {
                    msg += testo + "\n";
                }//mostro il messaggio di errore
                cybMessage.MSGBASE(this, msg);
                label_wait.setVisible(false);
                Main.Cursor(false);
                return;
            }
            // OK leaves edit mode and loads the record at offset 999, the same offset the
            // last-record button uses. USED keeps edit mode and marks the client code field with
            // the error border and background.
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {// controllo se salvataggio ok
                cybMessage.MSGSAVEOK(this);
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                this.GetSpedizione(999);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");

                text_codcli.setBorder(new RoundedBorder(6, Main.errorBorder));
                text_codcli.setBackground(Main.errorBg);
            }
        }else{
            // Same request with savedest=false, for a recipient that already has a code or a NO
            // answer.
            Document XMLSave = Main.ServerCall("spedizioni/spedizioni",
                "RPC_azione=save&idcliente=" + text_codcli.getText()
                + "&codsped=" + text_codsped.getText()
                + "&contratto=" + combo_contratto.getSelectedItemID()
                + "&idSped=" + combo_spedizioniere.getSelectedItemID()
                + "&iddestinatario=" + text_coddest.getText()
                + "&destragsoc=" + cybStr.urlEncode(text_destinatario.getText())
                + "&destindirizzo=" + cybStr.urlEncode(text_indirizzo.getText())
                + "&destnazione=" + combo_nazione.getSelectedItemID()
                + "&destregione=" + cybStr.urlEncode(combo_regione.getText())
                + "&destprov=" + cybStr.urlEncode(combo_provincia.getText())
                + "&destcitta=" + cybStr.urlEncode(combo_citta.getText())
                + "&destpiva=" + cybStr.urlEncode(text_pi.getText())
                + "&destcap=" + cybStr.urlEncode(text_cap.getText())
                + "&desttel=" + cybStr.urlEncode(text_tel.getText())
                + "&destfax=" + cybStr.urlEncode(text_fax.getText())
                + "&destrefnome=" + cybStr.urlEncode(text_referente.getText())
                + "&destemail=" + cybStr.urlEncode(text_mail.getText())
                + "&destcontratto=" + cybStr.urlEncode(text_contrattodestinatario.getText())
                + "&dataspedizione=" + date_spedizione.getDateAsString()
                + "&servizio=" + combo_servizio.getSelectedItemID()
                + "&imballaggio=" + combo_imballaggio.getSelectedItemID()
                + "&valuta=" + combo_valuta.getSelectedItemID()
                + "&valoredichiarato=" + cybStr.evalNum(text_dichiarato.getText())
                + "&valoredoganale=" + cybStr.evalNum(text_doganale.getText())
                + "&rifspedizione=" + cybStr.urlEncode(text_riferimento.getText())
                + "&notereparto=" + cybStr.urlEncode(text_notereparto.getText())
                + "&fattdogana=" + combo_oneri.getSelectedItemID()
                + "&tipocontenuto=" + combo_contenuto.getSelectedItemID()
                + "&prodotto=" + combo_prodotto.getSelectedItemID()
                + "&aspbeni=" + combo_aspettocolli.getSelectedItemID()
                + "&numpacchi=" + text_pacchi.getText()
                + "&pesototale=" + cybStr.evalNum(text_pesotot.getText())
                + "&restDoc=" + (RestDoc_check.isSelected()?"1":"")
                + "&tipoIncasso=" + combo_tipoIncasso.getSelectedItemID()
                + "&incasso=" + cybStr.evalNum(text_incasso.getText())
                + "&stato=" + stato
                + "&savedest=" + String.valueOf(dest_save)
                + "&ritirocliente=" + ritirocliente
                + "&flagritiro=" + (check_ritiro.isSelected() ? "1" : "0")
                + "&dataritiro=" + data_ritiro.getDateAsString()
                + "&oraritiro=" + time_ritiro.getTime()
                + "&testolibero=" + cybStr.urlEncode(text_libero.getText())
                + "&fromnew=" + fromnew
                + strpacchi
                + "&co=" + cybStr.urlEncode(text_cliente.getText())
                + "&h=" + h1
                + "&v=" + v1);

            if (!XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
                //controllo e cambio il colore dei campi con errori mancanti
                PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);

                String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
                for (String testo : testi) {
                    msg += testo + "\n";
                }//mostro il messaggio di errore
                cybMessage.MSGBASE(this, msg);
                label_wait.setVisible(false);
                Main.Cursor(false);
                return;
            }
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {// controllo se salvataggio ok
                cybMessage.MSGSAVEOK(this);
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                this.GetSpedizione(999);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");

                text_codcli.setBorder(new RoundedBorder(6, Main.errorBorder));
                text_codcli.setBackground(Main.errorBg);
            }
        }
        // Reached after OK, USED or any other stato; the error path above did its own cleanup
        // before returning.
        label_wait.setVisible(false);
        Main.Cursor(false);
    }
		
        /**
         * Asks the server to price the current form and fills the Prezzo tab, but only when esegui
         * is true and the save button is enabled. Every caller except the Ricalcola button passes
         * false, so those calls return at once. A reply with empty errore updates the taxable
         * total when visPrez is "1" and always reloads the price rows through CaricaRighe.
         */
        private void loadPrezzo(boolean esegui)
        { 
          if(esegui){ 
            String chiamata = ""; 
            chiamata=chiamata.concat("&idcliente=").concat(text_codcli.getText())
            .concat("&contratto=").concat(combo_contratto.getSelectedItemID());
            chiamata=chiamata.concat("&idSped=").concat(combo_spedizioniere.getSelectedItemID())
            .concat("&iddestinatario=").concat(text_coddest.getText());
	    chiamata=chiamata.concat("&destragsoc=").concat(text_destinatario.getText().replace("&", "%26")).concat("&destindirizzo=").concat(text_indirizzo.getText());
	    chiamata=chiamata.concat("&destnazione=").concat(combo_nazione.getSelectedItemID()).concat("&destregione=").concat(combo_regione.getText());
	    chiamata=chiamata.concat("&destprov=").concat(combo_provincia.getText()).concat("&destcitta=").concat(combo_citta.getText());
	    chiamata=chiamata.concat("&destpiva=").concat(text_pi.getText()).concat("&destcap=").concat(text_cap.getText()).concat("&desttel=").concat(text_tel.getText());
	    chiamata=chiamata.concat("&destfax=").concat(text_fax.getText()).concat("&destrefnome=").concat(text_referente.getText());
	    chiamata=chiamata.concat("&destemail=").concat(text_mail.getText()).concat("&destcontratto=").concat(text_contrattodestinatario.getText());
            chiamata=chiamata.concat("&dataspedizione=").concat(date_spedizione.getDateAsString()).concat("&servizio=").concat(combo_servizio.getSelectedItemID());
            chiamata=chiamata.concat("&imballaggio=").concat(combo_imballaggio.getSelectedItemID()).concat("&valuta=").concat(combo_valuta.getSelectedItemID());
            chiamata=chiamata.concat("&valoredichiarato=").concat(cybStr.evalNum(text_dichiarato.getText()));
            chiamata=chiamata.concat("&valoredoganale=").concat(cybStr.evalNum(text_doganale.getText())).concat("&rifspedizione=").concat(text_riferimento.getText());
            chiamata=chiamata.concat("&notereparto=").concat(text_notereparto.getText()).concat("&fattdogana=").concat(combo_oneri.getSelectedItemID());
            chiamata=chiamata.concat("&tipocontenuto=").concat(combo_contenuto.getSelectedItemID()).concat("&prodotto=").concat(combo_prodotto.getSelectedItemID());
            chiamata=chiamata.concat("&aspbeni=").concat(combo_aspettocolli.getSelectedItemID()).concat("&numpacchi=").concat(text_pacchi.getText());
            chiamata=chiamata.concat("&pesototale=").concat(cybStr.evalNum(text_pesotot.getText())).concat("&tipoIncasso=").concat(combo_tipoIncasso.getSelectedItemID());
            chiamata=chiamata.concat("&incasso=").concat(cybStr.evalNum(text_incasso.getText())).concat("&stato=").concat(stato);
            chiamata=chiamata.concat("&awb=").concat(text_AWB.getText());

            // but_save is enabled only between ButtonStateEdit and the next browse or search
            // state, so pricing runs only while a record is being entered or edited.
            if(but_save.isEnabled()){
              Document loadPrezzo = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=loadPrezzo".concat(chiamata));
              //controllo errori
              if(loadPrezzo.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){
                  Element dati = (Element) loadPrezzo.getElementsByTagName("spedizione").item(0);
                  if(dati.getElementsByTagName("visPrez").item(0).getTextContent().equals("1")){
                      text_imponibile.setText(dati.getElementsByTagName("visPrez_imponibile").item(0).getTextContent());
                  }
                  //prezzi
                  CaricaRighe(loadPrezzo);
              }
            }
          }     
        }
        
        /**
         * Resets prezzi_table to NroRighe blank rows 16 pixels high, then writes each child of the
         * first righe element whose name starts with "id" into the row given by its posizioneDoc.
         * A position at or beyond the row count adds one row through NewActionPerformed first.
         * Example: 13 rows and posizioneDoc 13 add a 14th row and fill it. The reply must contain
         * at least one righe element.
         */
        private void CaricaRighe(Document XMLts){
            prezzi_table.removeRows();
            prezzi_table.ImpostaNrRighe(NroRighe,arraycolonne);
            Dimension a = prezzi_table.getPreferredSize();
            a.setSize((int)prezzi_table.getPreferredSize().getWidth(),(16*NroRighe));
            prezzi_table.setPreferredSize(a);
            prezzi_table.setSize(a);
            int posRiga =0;
            NodeList XMLList3 = XMLts.getElementsByTagName("righe");
            for (int i=0;i<XMLList3.item(0).getChildNodes().getLength();i++){
                // substring(0, 2) needs names of at least two characters; whitespace text nodes
                // are named "#text" and are skipped because "#t" does not match.
                if(XMLList3.item(0).getChildNodes().item(i).getNodeName().substring(0,2).equals("id")){
                  Element XMLNode = (Element) XMLList3.item(0).getChildNodes().item(i);
                  posRiga = Integer.parseInt(XMLNode.getElementsByTagName("posizioneDoc").item(0).getTextContent());
                  if((posRiga+1)>prezzi_table.getRowCount()){ NewActionPerformed(); }

                  //descrizione
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("descPrez").item(0).getTextContent(), posRiga, PosDescr_prezzi);
                  //imp
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("impPrez").item(0).getTextContent(), posRiga, PosImp_prezzi);
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("idRigaPrez").item(0).getTextContent(), posRiga, PosIdRiga_prezzi);
                }
            }
        }           
        
	/**
	 * Appends one blank row to prezzi_table, committing any open edit first, and once the model
	 * holds more than NroRighe rows grows the table height by 16 pixels so the new row gets room
	 * in the scroll pane. Example: with NroRighe 13, the 14th row adds 16 pixels.
	 */
	public void NewActionPerformed()  {
		if(prezzi_table.isEditing()) prezzi_table.getCellEditor().stopCellEditing();
		modelDesc.addRow(arraycolonne);
		prezzi_table.setModel(modelDesc);
		prezzi_table.revalidate();
		prezzi_table.repaint();
		Dimension a = prezzi_table.getSize();
		if(modelDesc.getRowCount()>NroRighe){
			a.setSize(prezzi_table.getPreferredSize().getWidth(),(int)prezzi_table.getSize().getHeight()+16);
			prezzi_table.setPreferredSize(a);
			prezzi_table.setSize(a);
			prezzi_table.repaint();
		}
	}    

        /**
         * Asks the server to produce the shipment PDF, downloads temp/sped_ plus idstart plus .pdf
         * to the same relative path and opens it with cybFile.execFile. The path is relative to
         * the working directory; an IOException from getCanonicalPath or execFile is only printed.
         */
        private void but_printActionPerformed() { 
        Main.Cursor(true);
        String nomeext = "sped_"+idstart+".pdf";
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_sped&cod="+idstart);
        Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
        File pdf = new File("temp/"+nomeext);            
        try {cybFile.execFile(pdf.getCanonicalPath());} catch (IOException e) {e.printStackTrace();}
        Main.Cursor(false);
    }          
        
        /**
         * Asks the server to produce labels, then prints them one of two ways. For contract TEST
         * it downloads and prints one PDF per parcel; otherwise it downloads one .zpl file and
         * sends its bytes straight to the configured label printer, or shows a message when
         * Main.checkPrinters is false.
         */
        private void but_printEtiActionPerformed() { 
        Main.Cursor(true);
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_eti&cod="+idstart);
        if(combo_contratto.getSelectedItemID().equals("TEST"))
        {
            int numpacchi = 0;
            try { numpacchi = Integer.parseInt(text_pacchi.getText()); } 
            catch (NumberFormatException nfe) {
                Main.cybLog.severe(nfe.toString());
                numpacchi = 0;
            }                         
            // Parcel file names join the first 12 characters of idstart with a two-digit number,
            // so parcels 1 and 2 end in 01 and 02; idstart must have at least 12 characters. A
            // count that does not parse is logged and treated as 0, so nothing is printed.
            for(int i=1;i<=numpacchi;i++) {
                String nomepacco = idstart.substring(0, 12).concat(String.format("%02d",i));
                String nomeext = "label_"+nomepacco+".pdf";
                Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
                File pdf = new File("temp/"+nomeext); 
                cybPDFPrint.printPDF(pdf);
            }
        } else {
            String nomeext = "label_"+idstart+".zpl";
            Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
            File zpl = new File("temp/"+nomeext);
            
            // If no print service has exactly the configured printer name, nothing is printed and
            // no message is shown.
            if(Main.checkPrinters()) {
                PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
                PrintService myPrinter = null;       
                for(PrintService printer : printers) {
                    if(printer.getName().equals(Main.sysconf.getPrinter())) { myPrinter = printer; }                        
                }
                if(myPrinter != null) {

                    String txtzpl = "";

                    // The file is read one character at a time through FileReader's default
                    // charset and turned back into bytes with getBytes, also in the default
                    // charset, before being sent with the AUTOSENSE flavor.
                    FileReader r = null;
                    try{
                        r = new FileReader(zpl);
                        int tmp = -1;
                        do{
                            tmp = r.read();
                            if( tmp != -1 ){txtzpl = txtzpl + (char)tmp;}
                        }while(tmp != -1);

                        byte[] b = txtzpl.getBytes();
                        DocPrintJob dpj = myPrinter.createPrintJob();
                        DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                        Doc doc = new SimpleDoc(b,flavor,null);

                        try{
                            dpj.print(doc,null);
                        }catch(PrintException pe){
                            cybMessage.MSGBASE(this,pe.getMessage());
                        }
                    }catch(FileNotFoundException fnfe){
                        cybMessage.MSGBASE(this,"File non trovato.");
                    }catch(IOException ioe){
                        cybMessage.MSGBASE(this,"Errore nella lettura del file.");
                    }finally{
                        // The reader is closed in finally whether reading or printing failed; a
                        // failure to close is ignored.
                        if (r != null) {
                            try { r.close(); } catch (IOException ce) { }
                        }
                    }
                }
            } else { cybMessage.MSGBASE(this,"Stampante etichette non configurata");}
        }                       
        Main.Cursor(false);
    }

        /**
         * Same request, download and open steps as the shipment print, for temp/prof_ plus idstart
         * plus .pdf.
         */
        private void but_printFattActionPerformed() {   
        Main.Cursor(true);
        String nomeext = "prof_"+idstart+".pdf";
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_profo&cod="+idstart);        
        Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
        File pdf = new File("temp/"+nomeext);            
        try {cybFile.execFile(pdf.getCanonicalPath());} catch (IOException e) {e.printStackTrace();}
        Main.Cursor(false);
    }
        
         /**
          * Enters search mode: clears and locks everything, then opens only the criteria the
          * launch request sends, namely code, AWB, client name, date and recipient name. The date
          * is cleared before criteria are entered. search = 1 makes Get load the chosen result;
          * client users keep the client name locked.
          */
         private void but_searchActionPerformed() {        
            search=1;
            Main.Cursor(true);
            tab_destinatario.requestFocusInWindow();
            pulisciCampi();
            disattivaCampi();
            ButtonStateSearch();
            text_codsped.setEditable(true);
            text_AWB.setEditable(true);
            text_codsped.setFocusable(true);
            text_AWB.setFocusable(true);
            text_cliente.setEditable(true);
            date_spedizione.setEnabled(true);
            date_spedizione.setEditable(true);
            date_spedizione.clearDate();
            text_destinatario.setEditable(true);
            if(Main.sysUtente.getTipoAzienda().equals("cli")){text_cliente.setEditable(false); }
            Main.RequestFocus(text_codsped);
            Main.Cursor(false);
          }  
         
         /**
          * Callback from the search form with the chosen row. search decides the reading: 1 loads
          * the shipment whose code is in column 0 and returns to browse mode, 2 copies client code
          * and name from columns 0 and 1, 3 copies the recipient's columns into the recipient
          * fields. A row index outside the result is ignored.
          */
         @Override
         public void Get(cybTable modelSearch, int rowselect){
             if(rowselect>=0 && rowselect<modelSearch.getRowCount()) 
             {
             if(search==1){
                    idstart = modelSearch.getValueAt(rowselect, 0).toString();
		    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();     
                    ToolBar.buttonManager(0);
		    // Offset 0 reads the record whose code was just put in idstart.
		    GetSpedizione(0);
                  }  
              if(search==2){
                    text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
                    text_codcli.setText(modelSearch.getValueAt(rowselect, 0).toString());
                  }    
              if(search==3) {
                    // Recipient result columns as mapped here: 0 code, 1 name, 2 country, 3 city,
                    // 4 address, 5 postcode, 6 phone, 7 region, 8 province, 9 fax, 10 VAT number,
                    // 11 contact, 12 e-mail.
                    text_destinatario.setText(modelSearch.getValueAt(rowselect, 1).toString());
                    combo_nazione.setText(modelSearch.getValueAt(rowselect, 2).toString());
                    text_indirizzo.setText(modelSearch.getValueAt(rowselect, 4).toString());
                    text_cap.setText(modelSearch.getValueAt(rowselect, 5).toString());
                    text_tel.setText(modelSearch.getValueAt(rowselect, 6).toString());
                    text_fax.setText(modelSearch.getValueAt(rowselect, 9).toString());
                    text_pi.setText(modelSearch.getValueAt(rowselect, 10).toString());
                    text_mail.setText(modelSearch.getValueAt(rowselect, 12).toString());
                    text_referente.setText(modelSearch.getValueAt(rowselect, 11).toString());
                    combo_regione.setText(modelSearch.getValueAt(rowselect, 7).toString());
                    combo_provincia.setText(modelSearch.getValueAt(rowselect, 8).toString());
                    combo_citta.setText(modelSearch.getValueAt(rowselect, 3).toString());
                    text_coddest.setText(modelSearch.getValueAt(rowselect, 0).toString());
                  }
                }          
         }

    /**
     * Sends the criteria as typed; only the client and recipient names are URL-encoded. The reply
     * goes to the search form, which calls Get with search still at 1.
     */
    private void but_launchActionPerformed() {       
        Document XMLSearch = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=search"
             .concat("&spedizione=").concat(text_codsped.getText())
             .concat("&cliente=").concat(cybStr.urlEncode(text_cliente.getText()))
             .concat("&data=").concat(date_spedizione.getDateAsString())
             .concat("&track=").concat(text_AWB.getText())
             .concat("&dest=").concat(cybStr.urlEncode(text_destinatario.getText())));          
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

      /**
       * Client lookup by name with an empty codcliente; search = 2 sends the chosen row to the
       * client code and name fields.
       */
      private void but_searchcliActionPerformed(java.awt.event.ActionEvent evt) {               
        Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi"
             + "&codcliente="+"&ragsoc=".concat(cybStr.urlEncode(text_cliente.getText())));
        search=2;
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }
          
      /**
       * Recipient lookup needs a client: with an empty client name the field gets Main.redbord and
       * the error background and the search is refused. Otherwise search = 3 and the lookup is
       * filtered by the current recipient code, recipient name and client code.
       */
      private void but_searchdestActionPerformed(java.awt.event.ActionEvent evt) {    
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        defaultColor();        
        if(text_cliente.getText().isEmpty()){
                text_cliente.setBorder(Main.redbord);
                text_cliente.setBackground(Main.errorBg);		
                cybMessage.MSGBASE(this,"Scegliere un cliente");
                label_wait.setVisible(false);
                Main.Cursor(false);
                return; 
        }
        search=3;
        Document XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
             + "&iddest=".concat(text_coddest.getText())
             + "&ragsoc=".concat(cybStr.urlEncode(text_destinatario.getText()))
             + "&codcliente=".concat(text_codcli.getText()));   
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

    /**
     * Navigation buttons pass fixed offsets to GetSpedizione: -999 first, -1 previous, 1 next and
     * 999 last. The server picks the record relative to idstart.
     */
    private void but_beginActionPerformed() {        
                Main.Cursor(true);
                GetSpedizione(-999);
                Main.Cursor(false);
        }

        private void but_prevActionPerformed() {
                Main.Cursor(true);                
                GetSpedizione(-1);
                Main.Cursor(false);
        }

        private void but_nextActionPerformed() {
                Main.Cursor(true);
                GetSpedizione(1);
                Main.Cursor(false);
        }

        private void but_endActionPerformed() {

                Main.Cursor(true);
                GetSpedizione(999);
                Main.Cursor(false);
        }

	/**
	 * Opens the tracking window. With contract TEST it builds a sample view from the form's own
	 * fields and the date in oggi; otherwise it asks the server for tracking of this code and
	 * carrier and fills the window from the reply, or shows the error. The window is closed and
	 * reopened through Main each time before its fields are set.
	 */
	private void but_trackingActionPerformed() {
		Main.startWaitCursor();
		if (this.combo_contratto.getSelectedItemID().equals("TEST")) {
			cybMessage.MSGBASE(this,
					"Impossibile effetturare il Tracking sul server TEST. \nVerra' visualizzata una form di esempio.");
			Main.ChiudiFase("sped_tracking");
			Main.ApriFase("sped_tracking");
			Tracking frmTracking = (Tracking) Main.RecuperaFase("sped_tracking");
			frmTracking.setTitle(
					frmTracking.getTitle().concat(" N.ro ").concat(this.text_codsped.getText()));
			frmTracking.idstart = this.idstart;
			frmTracking.text_codsped.setText(this.text_codsped.getText());
			frmTracking.text_data
					.setText(this.date_spedizione.getDateAsString());
			// Sample AWB is the MD5 of the shipment code, so the same code always shows the same
			// sample value.
			frmTracking.text_AWB.setText(cybStr.MD5(this.text_codsped.getText()));
			frmTracking.text_destinatario
					.setText(this.text_destinatario.getText());
			frmTracking.text_indirizzo.setText(this.text_indirizzo.getText());
			String stato_attuale = this.check_spedita.isSelected()
					? "Consegnato/a"
					: "In transito";
			String data = this.oggi.getDate().toString();
			String luogo = this.combo_citta.getText()
					.concat(" (")
					.concat(this.combo_nazione.getSelectedItemID())
					.concat(")");
			frmTracking.text_attuale.setText("<html>Stato attuale: <b>"
					.concat(stato_attuale).concat("</b><br/>Data e ora: <b>")
					.concat(data).concat("</b><br/>Luogo: <b>").concat(luogo)
					.concat("</b></html>"));
			// oggi is a field; it is moved back three steps for the sample rows and restored after
			// move3 is built. move1 is built after one step back and move3 after three, so rows run
			// newest to oldest.
			this.oggi.add(Calendar.DATE, -1);
			String move1 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: ").concat(stato_attuale)
					.concat(" <br/>Luogo: ").concat(luogo).concat("</html>");
			this.oggi.add(Calendar.DATE, -1);
			String move2 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: Spedizione presso la filiale ")
					.concat(this.combo_spedizioniere.getSelectedItemDescr())
					.concat(" di destinazione")
					.concat(" <br/>Luogo: ").concat(luogo).concat("</html>");
			this.oggi.add(Calendar.DATE, -1);
			String move3 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: Dati su spedizione inviati a ")
					.concat(this.combo_spedizioniere.getSelectedItemDescr())
					.concat(" <br/>Luogo: ").concat("</html>");
			// Adds back the three days removed above, so pulisciCampi keeps using the original
			// date.
			this.oggi.add(Calendar.DATE, 3);
			DefaultTableModel mdl = (DefaultTableModel) frmTracking.list_movimenti
					.getModel();
			mdl.addRow(new Object[] {
					move1
			});
			mdl.addRow(new Object[] {
					move2
			});
			mdl.addRow(new Object[] {
					move3
			});
			frmTracking.list_movimenti.setModel(mdl);
			frmTracking.list_movimenti.setRowHeight(70);
			Main.stopWaitCursor();
		} else {
			// Reply rules: an empty exception_error means success; an exception_error with
			// children carries code and message; plain text in it is shown as is.
			Document track = Main.ServerCall("spedizioni/spedizioni",
					"RPC_azione=track&codspedizione="
							.concat(this.text_codsped.getText().trim())
							.concat("&idSped=").concat(this.combo_spedizioniere
									.getSelectedItemID()));
			if (track.getElementsByTagName("exception_error").item(0)
					.getTextContent().isEmpty()) {
				Main.ChiudiFase("sped_tracking");
				Main.ApriFase("sped_tracking");
				Tracking frmTracking = (Tracking) Main
						.RecuperaFase("sped_tracking");
				frmTracking.setTitle(frmTracking.getTitle()
						.concat(" N.ro ")
						.concat(this.text_codsped.getText()));
				Element sped = (Element) track
						.getElementsByTagName("spedizione").item(0);
				frmTracking.idstart = this.idstart;
				frmTracking.text_codsped
						.setText(sped.getElementsByTagName("numero").item(0)
								.getTextContent());
				frmTracking.text_data
						.setText(sped.getElementsByTagName("data").item(0)
								.getTextContent());
				frmTracking.text_AWB
						.setText(sped.getElementsByTagName("AWB").item(0)
								.getTextContent());
				frmTracking.text_destinatario
						.setText(sped.getElementsByTagName("destinatario")
								.item(0).getTextContent());
				frmTracking.text_indirizzo
						.setText(sped.getElementsByTagName("indirizzo").item(0)
								.getTextContent());
				String loc = "";
				String testoAttuale = "";
				Element ultimo = (Element) track
						.getElementsByTagName("ultimo").item(0);
				// The current-status text is built piece by piece: each non-empty element of
				// ultimo adds its labelled part, so missing values leave out whole lines rather
				// than showing empty labels.
				if (!ultimo.getElementsByTagName("stato_attuale").item(0)
						.getTextContent().isEmpty()) {
					testoAttuale = testoAttuale.concat("<html>Stato attuale: <b>")
							.concat(ultimo.getElementsByTagName("stato_attuale")
									.item(0)
									.getTextContent());
				}
				if (!ultimo.getElementsByTagName("incaricoLoc").item(0)
						.getTextContent().isEmpty()) {
					loc = loc.concat(ultimo.getElementsByTagName("incaricoLoc")
							.item(0)
							.getTextContent());
				}
				if (!ultimo.getElementsByTagName("incaricoName").item(0)
						.getTextContent().isEmpty()) {
					loc = loc.concat(" - ")
							.concat(ultimo.getElementsByTagName("incaricoName")
									.item(0)
									.getTextContent());
				}
				// Location and name are joined with " - " and get the in-charge label only when at
				// least one has text.
				if (!loc.equals("")) {
					loc = "</b><br/>In carico a: <b>".concat(loc);
				}
				testoAttuale = testoAttuale.concat(loc);
				frmTracking.text_attuale.setText(testoAttuale);
				if (!ultimo.getElementsByTagName("data_ora").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale.setText(frmTracking.text_attuale
							.getText()
							.concat("</b><br/>Data e ora: <b>")
							.concat(ultimo.getElementsByTagName("data_ora")
									.item(0)
									.getTextContent()));
				}
				if (!ultimo.getElementsByTagName("luogo").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale.setText(frmTracking.text_attuale
							.getText()
							.concat("</b><br/>Luogo: <b>")
							.concat(ultimo.getElementsByTagName("luogo")
									.item(0)
									.getTextContent()));
				}
				if (!ultimo.getElementsByTagName("messaggio_servizio").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale
							.setText(frmTracking.text_attuale.getText()
									.concat("</b><br/>Messaggio del Servizio: <b>")
									.concat(ultimo
											.getElementsByTagName(
													"messaggio_servizio")
											.item(0)
											.getTextContent())
									.concat("</b></html>"));
				}
				DefaultTableModel mdl = (DefaultTableModel) frmTracking.list_movimenti
						.getModel();
				// Each evento becomes one row built from whichever of data, stato and luogo have
				// text; with an empty storico a single placeholder row is added. Rows are 70
				// pixels high for the multi-line HTML.
				if (track.getElementsByTagName("storico").item(0)
						.hasChildNodes()) {
					NodeList storico = track.getElementsByTagName("evento");
					for (int i = 0; i < storico.getLength(); ++i) {
						Element evento = (Element) storico.item(i);
						String move = "<html>";
						if (!evento.getElementsByTagName("data").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Data: ")
									.concat(evento.getElementsByTagName("data")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						if (!evento.getElementsByTagName("stato").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Stato: ")
									.concat(evento
											.getElementsByTagName("stato")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						if (!evento.getElementsByTagName("luogo").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Luogo: ")
									.concat(evento
											.getElementsByTagName("luogo")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						mdl.addRow(new Object[] {
							move
						});
					}
				} else {
					mdl.addRow(new Object[] {
						"Storico non disponibile"
					});
				}
				frmTracking.list_movimenti.setModel(mdl);
				frmTracking.list_movimenti.setRowHeight(70);
			} else if (track.getElementsByTagName("exception_error").item(0)
					.hasChildNodes()) {
				// An error with children shows its code, a colon and its message.
				Element error = (Element) track.getElementsByTagName("exception_error").item(0);
				cybMessage.MSGBASE(this, error.getElementsByTagName("code").item(0).getTextContent().concat(" : ") + error.getElementsByTagName("message").item(0).getTextContent());
			} else {
				cybMessage.MSGBASE(this, track
						.getElementsByTagName("exception_error").item(0)
						.getTextContent());
			}
			Main.stopWaitCursor();
		}
	}

	private void but_deleteActionPerformed() {
		Main.Cursor(true);
		this.label_wait.setVisible(true);
		int res = cybMessage
				.CFRDELETE(this,
						"la spedizione ".concat(this.idstart).concat("?"));
		// Reads the record state from the last GetSpedizione reply before the answer is checked,
		// so stato is refreshed even when the user answers No.
		Element dati = (Element) this.load.getElementsByTagName("spedizione")
				.item(0);
		this.stato = dati.getElementsByTagName("stato").item(0).getTextContent();
		if (res == JOptionPane.YES_OPTION) {
			Document delete = Main.ServerCall("spedizioni/spedizioni",
					"RPC_azione=delete&codsped=".concat(this.idstart));
			if (delete.getElementsByTagName("stato").item(0).getTextContent()
					.equals("OK")) {
				if (this.stato.equals("I")) {
					if (delete.getElementsByTagName("prev").item(0)
							.getTextContent().isEmpty()) {
						this.GetSpedizione(-999);
					} else {
						this.GetSpedizione(-1);
					}
				} else {
					this.GetSpedizione(0);
				}
			} else if (!delete.getElementsByTagName("stato").item(0)
					.getTextContent().toLowerCase()
					.contains("unable to retrieve record from database")) {
				cybMessage.MSGBASE(this,
						"Eliminazione non riuscita.\nErrore: "
								.concat(delete.getElementsByTagName("stato")
										.item(0)
										.getTextContent()));
				this.label_wait.setVisible(false);
				Main.Cursor(false);
				return;
			} else {
				delete = Main.ServerCall("spedizioni/spedizioni",
						"RPC_azione=deletespecial&codsped="
								.concat(this.idstart));
				if (delete.getElementsByTagName("stato").item(0)
						.getTextContent().equals("OK")) {
					this.GetSpedizione(0);
				}
			}
		}
		this.label_wait.setVisible(false);
		Main.Cursor(false);
	}

	private void but_undoActionPerformed() {
		Annulla();
	}

	/**
	 * Undo for the current mode. Edit mode 1 restores colours, clears and locks fields and reloads
	 * the record; search mode 2 rebuilds panel_main with only the Destinatario and Spedizione
	 * tabs, then reloads; mode 3 keeps those two tabs but returns to edit state with fields open.
	 * Always returns 0.
	 */
	@Override
	public int Annulla() {
		int res = 0;
		this.tab_destinatario.requestFocusInWindow();
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
		Main.Cursor(true);
		this.tab_destinatario.requestFocusInWindow();
		switch (this.statusInfo) {
			case 1 :
				this.defaultColor();
				this.pulisciCampi();
				this.disattivaCampi();
				this.ButtonStateVis();
				this.GetSpedizione(0);
				break;
			case 2 :
				// After this rebuild GetSpedizione can bring back Ritiro and Prezzo through
				// si_ritiro and si_prezzo, and the parcel count can bring back Pacchi through
				// piu_pacchi.
				this.panel_main.removeAll();
				this.panel_main.addTab("Destinatario", null,
						this.tab_destinatario, null);
				this.panel_main.addTab("Spedizione", null, this.tab_dettagli,
						null);
				this.disattivaCampi();
				this.pulisciCampi();
				this.ButtonStateVis();
				this.GetSpedizione(0);
				this.panel_main.revalidate();
				this.panel_main.repaint();
				break;
			case 3 :
				this.panel_main.removeAll();
				this.panel_main.addTab("Destinatario", null,
						this.tab_destinatario, null);
				this.panel_main.addTab("Spedizione", null, this.tab_dettagli,
						null);
				this.ButtonStateEdit();
				this.attivaCampi();
				this.panel_main.revalidate();
				this.panel_main.repaint();
				break;
			default :
				cybMessage.MSGBASE(this, "abc");
		}
		Main.Cursor(false);
		return res;
	}

	/**
	 * Dispatches a WINDOW_CLOSING event through processWindowEvent, so the window listener runs
	 * formWindowClosing just as for the title-bar close.
	 */
	private void but_exitActionPerformed() {
		this.tab_destinatario.requestFocusInWindow();
		this.processWindowEvent(new WindowEvent(this,
				WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Runs the closing logic directly with a plain WindowEvent of ID 1, without dispatching it
	 * through the window listeners.
	 */
	public void close() {
		this.formWindowClosing(
				new WindowEvent(this, 1));
	}

	/**
	 * Decides whether the window may close. In edit mode it asks CFRUNDO and closes only on YES,
	 * after locking fields and reloading the current record; in any mode other than 1 it closes at
	 * once. Each closing path also closes the tracking window.
	 */
	private void formWindowClosing(WindowEvent evt) {
		this.tab_destinatario.requestFocusInWindow();
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
		if (this.statusInfo == 3) {
			this.GetSpedizione(0);
			Main.ChiudiFase("sped_tracking");
			srv.removeServerEventListener(this);
			dispose();
		}
		if (this.statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			if (res == JOptionPane.YES_OPTION) {
				this.disattivaCampi();
				this.GetSpedizione(0);
				Main.ChiudiFase("sped_tracking");
				srv.removeServerEventListener(this);
				dispose();
			}
		} else {
			srv.removeServerEventListener(this);
			Main.ChiudiFase("sped_tracking");
			dispose();
		}
	}

	/**
	 * Only a confirmed shipment can print labels, print the pro-forma or be tracked; the state
	 * goes to both the hidden buttons and the visible buttons found by name. evt is not read,
	 * which lets GetSpedizione call it with null.
	 */
	private void check_confermataItemStateChanged(ItemEvent evt) {
		this.but_printEti.setEnabled(this.check_confermata.isSelected());
		this.but_printFatt.setEnabled(this.check_confermata.isSelected());
		this.but_tracking.setEnabled(this.check_confermata.isSelected());
		this.ToolBar.getButton("but_printEti").setEnabled(
				this.check_confermata.isSelected());
		this.ToolBar.getButton("but_printFatt").setEnabled(
				this.check_confermata.isSelected());
		this.ToolBar.getButton("but_tracking").setEnabled(
				this.check_confermata.isSelected());
	}

	private void check_speditaItemStateChanged(ItemEvent evt) {
	}

	private void check_fatturataItemStateChanged(ItemEvent evt) {
	}

	private void list_pacchiFocusLost(FocusEvent evt) {
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
	}

	private void list_pacchiMousePressed(MouseEvent evt) {
		if (this.oldrow != this.list_pacchi.getSelectedRow()) {
			this.oldrow = this.list_pacchi.getSelectedRow();
		}
	}

	private void text_capFocusLost(FocusEvent evt) {
	}

	/**
	 * Applies the typed parcel count when the field is left, then sends Tab to the weight field
	 * when it is enabled, otherwise to the charges combo.
	 */
	private void text_pacchiFocusLost(FocusEvent evt) {
		this.check_pacchi();
		if (this.text_peso.isEnabled()) {
			this.text_pacchi.setNextFocusableComponent(this.text_peso);
		} else {
			this.text_pacchi.setNextFocusableComponent(this.combo_oneri);
		}
	}

	/**
	 * Enter applies the count without leaving the field.
	 */
	private void text_pacchiKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			this.check_pacchi();
		}
	}

	/**
	 * A key on a selected weight or dimension cell that is not being edited clears it first, so
	 * the typed value replaces the old one. Tab, the arrow keys and columns 0 and 5 are excluded.
	 */
	private void list_pacchiKeyPressed(KeyEvent evt) {
		if (this.list_pacchi.getSelectedColumn() > -1
				&& this.list_pacchi.getSelectedRow() > -1
				&& !this.list_pacchi.isEditing()
				&& evt.getKeyCode() != KeyEvent.VK_TAB
				&& evt.getKeyCode() != KeyEvent.VK_UP
				&& evt.getKeyCode() != KeyEvent.VK_DOWN
				&& evt.getKeyCode() != KeyEvent.VK_LEFT
				&& evt.getKeyCode() != KeyEvent.VK_RIGHT
				&& this.list_pacchi.getSelectedColumn() != 0
				&& this.list_pacchi.getSelectedColumn() != 5) {
			this.list_pacchi.setValueAt(null, this.list_pacchi.getSelectedRow(),
					this.list_pacchi.getSelectedColumn());
		}
	}

	private void text_indirizzoKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_TAB) {
			this.combo_regione.requestFocusInWindow();
			evt.consume();
		}
	}

	/**
	 * Typing in the client code clears the client name, so a name left over from another client is
	 * not sent with the new code.
	 */
	private void text_codcliKeyTyped(KeyEvent evt) {
		this.text_cliente.setText(null);
		this.loadPrezzo(false);
	}

	/**
	 * Editing the recipient name detaches the form from the stored recipient by clearing its code.
	 */
	private void text_destinatarioKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	/**
	 * Typing stops once the address holds exactly 71 characters: the key event is consumed, so no
	 * character is inserted.
	 */
	private void text_indirizzoKeyTyped(KeyEvent evt) {
		switch (this.text_indirizzo.getText().length()) {
			case 71 :
				evt.consume();
				break;
			default :
		}
	}

	private void text_piKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	/**
	 * Country, region, province and city follow the same rule: any typed key clears the recipient
	 * code.
	 */
	private void combo_nazioneKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_regioneKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_provinciaKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_cittaKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}


    /**
     * Runs on each item event of the country combo, including selections made by code. It clears
     * the recipient code and regions; in edit mode it asks whether collection is allowed for the
     * country and which carrier to suggest, then opens or clears the collection fields. In edit
     * mode a country other than IT gets the single EE province and returns; IT loads the region
     * list.
     */
    private void combo_nazioneItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        text_coddest.setText(null);
        combo_regione.removeAllItems();
        if (combo_nazione.isEnabled()) {
            if (combo_nazione.getSelectedItem() != null) {
                Document casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
                combo_spedizioniere.setSelectedItemID(casse.getElementsByTagName("idSped").item(0).getTextContent());
            } else {
                cassegno = "0";
            }

            if (combo_nazione.getSelectedItem() != null) {
                // Collection type and amount open only when cassegno is "1" and the selected
                // carrier is the one ID tested here; every other case locks them and clears their
                // values.
                if (cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
                    combo_tipoIncasso.setEnabled(true);
                    text_incasso.setEditable(true);
                } else {
                    combo_tipoIncasso.setEnabled(false);
                    text_incasso.setEditable(false);
                    combo_tipoIncasso.clearSelection();
                    text_incasso.setText("");
                }
            } else {
                combo_tipoIncasso.setEnabled(false);
                text_incasso.setEditable(false);
                combo_tipoIncasso.clearSelection();
                text_incasso.setText("");
            }
        }
        // In edit mode a country other than IT ends here with EE as the only added province, so no
        // region is loaded and no pricing call follows. When browsing, a foreign country falls
        // through and does nothing more.
        if (!combo_nazione.getSelectedItemID().equals("IT") && combo_nazione.isEnabled()) {
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
            Main.Cursor(false);
            return; //termino perché per le estere non devo caricare le regioni
        } else if (combo_nazione.getSelectedItemID().equals("IT")) {
            //solo nel caso di Italia devo caricare le regioni perché per le Estere non servono
            Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
            NodeList NLregioni = regioni.getElementsByTagName("regione");

            for (int i = 0; i < NLregioni.getLength(); i++) {
                cybMultiString tmpregioni = new cybMultiString();
                for (int j = 0; j < NLregioni.item(i).getChildNodes().getLength(); j++) {
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                        tmpregioni.ID = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                        tmpregioni.Descr = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                }

                combo_regione.addItem(tmpregioni);
            }
            combo_regione.revalidate();
            combo_regione.repaint();
        }
        if (combo_nazione.isEnabled()) {
            loadPrezzo(false);
        }
        Main.Cursor(false);
    }

    /**
     * Clears the recipient code and the province list, then loads the provinces of the selected
     * region. An empty region ID, as after clearSelection or removeAllItems, returns with the
     * province list left empty.
     */
    private void combo_regioneItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        text_coddest.setText(null);

        combo_provincia.removeAllItems();

        if (combo_regione.getSelectedItemID().equals("")) {
            Main.Cursor(false);
            return;
        }

        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill&idregione=".concat(combo_regione.getSelectedItemID()));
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
        Main.Cursor(false);
    }

    /**
     * Loads the cities of the selected province. An empty province ID returns before the recipient
     * code or the city list are touched, so the previous cities stay.
     */
    private void combo_provinciaItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        if (combo_provincia.getSelectedItemID().equals("")) {
            Main.Cursor(false);
            return;
        }
        text_coddest.setText(null);
        combo_citta.removeAllItems();
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill&idprovincia=".concat(combo_provincia.getSelectedItemID()));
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
        Main.Cursor(false);
    }

    /**
     * Picking a city counts as editing the recipient and clears its code.
     */
    private void combo_cittaItemStateChanged(java.awt.event.ItemEvent evt) {
        text_coddest.setText(null);
    }

    /**
     * Keeps the product combo in line with the content type. For P the product list is fetched
     * only when the type changed since the last call, and the combo opens in edit mode and closes
     * when browsing; for D a single BSD entry is added, selected and locked; an empty type clears
     * and locks it. TipoContenutoVecchio is updated last so the next call can tell whether the
     * type changed.
     */
    private void combo_contenutoItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        text_contenuto.setText(combo_contenuto.getSelectedItemDescr());

 
        combo_prodotto.clearSelection();

        if (!TipoContenutoVecchio.equals(combo_contenuto.getSelectedItemID())) {
            combo_prodotto.removeAllItems();
        }
        if (combo_contenuto.getSelectedItemID().equals("P")) {
            if (!TipoContenutoVecchio.equals(combo_contenuto.getSelectedItemID())) {
                Document prodotti = Main.ServerCall("spedizioni/prodotti", "RPC_azione=fill");
                NodeList nlprodotti = prodotti.getElementsByTagName("prodotto");
                for (int i = 0; i < nlprodotti.getLength(); i++) {
                    Element prodotto = (Element) nlprodotti.item(i);
                    combo_prodotto.addItem(prodotto.getElementsByTagName("id").item(0).getTextContent(), 
                                           prodotto.getElementsByTagName("descrizione").item(0).getTextContent());
                }
            }
            combo_prodotto.clearSelection();

            // Search mode, statusInfo 2, leaves the product combo's enabled state as it was.
            if (statusInfo == 1) {
                combo_prodotto.setEnabled(true);
            } else if (statusInfo == 0) {
                combo_prodotto.setEnabled(false);
            }

        }
        if (combo_contenuto.getSelectedItemID().equals("D")) {
            combo_prodotto.addItem("BSD", "Business Document");
            combo_prodotto.setSelectedIndex(0);
            combo_prodotto.setEnabled(false);    


        }
        if (combo_contenuto.getSelectedItemID().isEmpty()) {
            combo_prodotto.clearSelection();
            combo_prodotto.setEnabled(false);
        }

        TipoContenutoVecchio = combo_contenuto.getSelectedItemID();

        if (combo_contenuto.isEnabled()) {
            loadPrezzo(false);
        }
        Main.Cursor(false);
    }

    /**
     * Product, goods aspect and currency changes only copy the chosen description into the
     * read-only field beside the combo.
     */
    private void combo_prodottoItemStateChanged(java.awt.event.ItemEvent evt) {
        text_prodotto.setText(combo_prodotto.getSelectedItemDescr());
    }

    private void combo_aspettocolliItemStateChanged(java.awt.event.ItemEvent evt) {
        text_aspettocolli.setText(combo_aspettocolli.getSelectedItemDescr());
    }

    private void combo_valutaItemStateChanged(java.awt.event.ItemEvent evt) {
        text_valuta.setText(combo_valuta.getSelectedItemDescr());
    }

    /**
     * Service changes also call loadPrezzo(false) while the combo is enabled, which sends no
     * request.
     */
    private void combo_servizioItemStateChanged(java.awt.event.ItemEvent evt) {
        text_servizio.setText(combo_servizio.getSelectedItemDescr());
        if (combo_servizio.isEnabled()) {
            loadPrezzo(false);
        }
    }

    /**
     * Outside CPK and UPK packaging and the one carrier ID tested here, L, W, H and dimensional
     * weight are reset to "0,00". The L, W and H resets fire their document listeners, which write
     * the zeros into row 0 and recompute the totals. attivaDimensioni then decides which inputs
     * open.
     */
    private void combo_imballaggioItemStateChanged(java.awt.event.ItemEvent evt) {
        text_imballaggio.setText(combo_imballaggio.getSelectedItemDescr());
        if (!combo_spedizioniere.getSelectedItemID().equals("DHL") && !combo_imballaggio.getSelectedItemID().equals("CPK") && !combo_imballaggio.getSelectedItemID().equals("UPK")) {
            text_l.setText("0,00");
            text_w.setText("0,00");
            text_h.setText("0,00");
            text_dp.setText("0,00");
        }
        attivaDimensioni();
    }

   
    /**
     * The contract number opens only in edit mode with D or T selected, and its label names which
     * contract it is; any other choice, or the same choice outside edit mode, clears and locks it.
     */
    private void combo_oneriItemStateChanged(java.awt.event.ItemEvent evt) {
        text_oneri.setText(combo_oneri.getSelectedItemDescr());


        if ((combo_oneri.getSelectedItemID().equals("D") || combo_oneri.getSelectedItemID().equals("T")) && statusInfo == 1) {
            text_contrattodestinatario.setEditable(true);
            text_contrattodestinatario.setOpaque(true);

            if (combo_oneri.getSelectedItemID().equals("D")) {
                lblNumeroContratto.setText("Numero Contratto Destinatario");
            } else {
                lblNumeroContratto.setText("Numero Contratto Terzi");
            }
        } else {
            lblNumeroContratto.setText("Numero Contratto");
            text_contrattodestinatario.setEditable(false);
            text_contrattodestinatario.setOpaque(false);
            text_contrattodestinatario.setText(null);
        }
    }
    
    /**
     * A key in the charges combo clears its description, the contract number and the label before
     * the next selection event sets them again.
     */
    private void combo_oneriKeyPressed(java.awt.event.KeyEvent evt) {
        text_oneri.setText(null);
        text_contrattodestinatario.setText(null);
        lblNumeroContratto.setText("Numero Contratto");
    }

    /**
     * On a real change of carrier it empties the contract, service, packaging and collection-type
     * combos and refills each with a blocking request for that carrier; an empty carrier leaves
     * them empty and returns. It then always asks for the client's default profile for the carrier
     * and applies its contract, service, goods aspect, packaging and currency, and in edit mode
     * decides the collection fields again from the country.
     */
    private void combo_spedizioniereItemStateChanged(java.awt.event.ItemEvent evt) {

  
        if (!IdSpedizioniereVecchio.equals(combo_spedizioniere.getSelectedItemID())) {
            combo_contratto.removeAllItems();
            combo_servizio.removeAllItems();
            combo_imballaggio.removeAllItems();//management package list
            combo_tipoIncasso.removeAllItems();

            if (combo_spedizioniere.getSelectedItemID().equals("")) //nessuno spedizioniere: le liste restano vuote
            {
                // Recorded before returning so the next event compares against the empty carrier.
                IdSpedizioniereVecchio = combo_spedizioniere.getSelectedItemID();
                return;
            }

            Document Contratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLContratti = Contratti.getElementsByTagName("contratto");

            for (int i = 0; i < NLContratti.getLength(); i++) {
                // Children are matched by name: contracts take ID from codice and description from
                // numero, services and packaging from id and descrizione, collection types from
                // codice and descrizione.
                cybMultiString city = new cybMultiString();
                for (int j = 0; j < NLContratti.item(i).getChildNodes().getLength(); j++) {
                    if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
                        city.ID = NLContratti.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {

                        city.Descr = NLContratti.item(i).getChildNodes().item(j).getTextContent();
                    }
                }

                combo_contratto.addItem(city);
            

            }

            combo_contratto.revalidate();
            combo_contratto.repaint();

            //Services
            Document Servizi = Main.ServerCall("spedizioni/servizi", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLServizi = Servizi.getElementsByTagName("servizio");

            for (int i = 0; i < NLServizi.getLength(); i++) {
                cybMultiString city = new cybMultiString();
                for (int j = 0; j < NLServizi.item(i).getChildNodes().getLength(); j++) {
                    if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                        city.ID = NLServizi.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                        city.Descr = NLServizi.item(i).getChildNodes().item(j).getTextContent();
                    }
                }

                combo_servizio.addItem(city);
            }

            combo_servizio.revalidate();
            combo_servizio.repaint();
            // /Services

            //package list
            Document Imballaggi = Main.ServerCall("spedizioni/imballaggi", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLImballaggi = Imballaggi.getElementsByTagName("imballaggio");

            for (int i = 0; i < NLImballaggi.getLength(); i++) {
                cybMultiString city = new cybMultiString();
                for (int j = 0; j < NLImballaggi.item(i).getChildNodes().getLength(); j++) {
                    if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                        city.ID = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                        city.Descr = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
                    }
                }

                combo_imballaggio.addItem(city);
            }
            combo_imballaggio.revalidate();
            combo_imballaggio.repaint();
            //package List

            Document tipoincasso = Main.ServerCall("tabelle/tipoincasso", "RPC_azione=fill&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLtipoincasso = tipoincasso.getElementsByTagName("tipo");

            for (int i = 0; i < NLtipoincasso.getLength(); i++) {
                cybMultiString city = new cybMultiString();
                for (int j = 0; j < NLtipoincasso.item(i).getChildNodes().getLength(); j++) {
                    if (NLtipoincasso.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
                        city.ID = NLtipoincasso.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLtipoincasso.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                        city.Descr = NLtipoincasso.item(i).getChildNodes().item(j).getTextContent();
                    }
                }

                combo_tipoIncasso.addItem(city);
            }
            combo_tipoIncasso.revalidate();
            combo_tipoIncasso.repaint();
        }

        // Runs even when the carrier did not change; the reply must contain profilo with all five
        // tags read below.
        Document predefiniti = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=preferiti&codcliente=".concat(text_codcli.getText().trim()).concat("&idSped=").concat(combo_spedizioniere.getSelectedItemID()));
        Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);
        combo_contratto.setSelectedItemID(profilo.getElementsByTagName("contratto").item(0).getTextContent());
        combo_servizio.setSelectedItemID(profilo.getElementsByTagName("servizio").item(0).getTextContent());
        combo_aspettocolli.setSelectedItemID(profilo.getElementsByTagName("aspetto").item(0).getTextContent());
        combo_imballaggio.setSelectedItemID(profilo.getElementsByTagName("imballaggio").item(0).getTextContent());
        combo_valuta.setSelectedItemID(profilo.getElementsByTagName("valuta").item(0).getTextContent());



        if (combo_nazione.isEnabled()) {
            if (combo_nazione.getSelectedItem() != null) {
                Document casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
            } else {
                cassegno = "0";
            }

            if (combo_nazione.getSelectedItem() != null) {
                if (cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
                    combo_tipoIncasso.setEnabled(true);
                    text_incasso.setEditable(true);
                } else {
                    combo_tipoIncasso.setEnabled(false);
                    text_incasso.setEditable(false);
                    combo_tipoIncasso.clearSelection();
                    text_incasso.setText("");
                }
            } else {
                combo_tipoIncasso.setEnabled(false);
                text_incasso.setEditable(false);
                combo_tipoIncasso.clearSelection();
                text_incasso.setText("");
            }
        }
        IdSpedizioniereVecchio = combo_spedizioniere.getSelectedItemID();
    }


    private void combo_tipoIncassoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Typing in the carrier combo empties and deselects the four carrier-dependent combos at once,
     * before any selection event reloads them.
     */
    private void combo_spedizioniereKeyTyped(java.awt.event.KeyEvent evt) {
        combo_contratto.removeAllItems();
        combo_servizio.removeAllItems();
        combo_imballaggio.removeAllItems();
        combo_tipoIncasso.removeAllItems();

        combo_contratto.clearSelection();
        combo_servizio.clearSelection();
        combo_imballaggio.clearSelection();
        combo_tipoIncasso.clearSelection();
    }
	
        /**
         * Opens the form for entry: client, recipient, shipment, content, pickup and Ricalcola
         * become usable, except the client name for client users and the carrier and contract when
         * isamm is false. The product combo opens only for content P. attivaDimensioni then
         * settles the weight and dimension inputs, and a blocking cassegno request for the chosen
         * country decides the collection fields. Pickup inputs are enabled whether or not the box
         * is ticked.
         */
        private void attivaCampi(){
		//attiva ricalcola button
		ricalcola_but.setEnabled(true);

		//campi cliente
		text_codcli.setEditable(true);
               
		//se ditta normale no modifica nome
		if(!iscli)
			text_cliente.setEditable(true);
		else text_cliente.setEditable(false);
		if (isamm) {
			//SPEDIZIONERE - CONTRATTO
			combo_spedizioniere.setEnabled(true);
			combo_contratto.setEnabled(true);
		} else {
			combo_spedizioniere.setEnabled(false);
		}

		//campi destinatario
		text_coddest.setEditable(true);
		text_destinatario.setEditable(true);
		text_indirizzo.setEditable(true);
		text_indirizzo.setEnabled(true);

		text_indirizzo.setOpaque(true);
		combo_nazione.setEnabled(true);
		combo_regione.setEnabled(true);
		combo_provincia.setEnabled(true);
		combo_citta.setEnabled(true);
		text_cap.setEditable(true);
		text_referente.setEditable(true);
		text_tel.setEditable(true);
		text_fax.setEditable(true);
		text_mail.setEditable(true);
		text_pi.setEditable(true);

		// Campi spedizione
		date_spedizione.setEnabled(true);
		date_spedizione.setEditable(true);
		combo_valuta.setEnabled(true);
		combo_imballaggio.setEnabled(true);
		combo_servizio.setEnabled(true);
		text_dichiarato.setEditable(true);
		text_dichiarato.setFocusable(true);
		text_doganale.setEditable(true);
		text_doganale.setFocusable(true);

		text_riferimento.setEditable(true);
		text_notereparto.setEditable(true);
		text_pacchi.setEditable(true);
		text_pacchi.setText(text_pacchi.getText());
		text_pesotot.setEditable(false);
		combo_oneri.setEnabled(true);
	

		// Serve per VISIBILITA'
		combo_contenuto.setEnabled(true);

		// Serve per EDITABILITA
		if (combo_contenuto.getSelectedItemID().equals("P")){
			combo_prodotto.setEnabled(true);
		}

		combo_aspettocolli.setEnabled(true);

		// attivaDimensioni reads combo_imballaggio.isEnabled() as the edit flag, so it must follow
		// the setEnabled(true) above.
		attivaDimensioni();

			//contrassegno ammesso per la nazione selezionata
			if(combo_nazione.getSelectedItem()!=null){
				// cassegno is asked again for the current country, replacing the value
				// GetSpedizione took from the record.
				Document casse = Main.ServerCall("tabelle/nazioni", 
						"RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
				cassegno=casse.getElementsByTagName("cassegno").item(0).getTextContent();
			}
			else 
				cassegno="0";

			//incasso attivo solo con contrassegno ammesso e spedizioniere UPS
			if(combo_nazione.getSelectedItem()!=null){
				if (cassegno.equals("1")) {
					if(combo_spedizioniere.getSelectedItemID().equals("UPS")){
						combo_tipoIncasso.setEnabled(true);
						text_incasso.setEditable(true);
					}
					else{
						combo_tipoIncasso.setEnabled(false);
						text_incasso.setEditable(false);
					}
				} else {
					combo_tipoIncasso.setEnabled(false);
					text_incasso.setEditable(false);
				}
			}
			else{
				combo_tipoIncasso.setEnabled(false);
				text_incasso.setEditable(false);
			}

			check_ritiro.setEnabled(true);
			data_ritiro.setEnabled(true);
			time_ritiro.setEditable(true);
			text_libero.setEnabled(true);
			text_libero.setEditable(true);
	
	}
	
	/**
	 * Resets every input to a blank record: texts cleared, combos deselected, the date set to
	 * oggi, amounts "0,00", one parcel with weight and dimensions "1,00", charges "D", pickup
	 * cleared and the price table emptied. Client users keep their client code and name.
	 */
	private void pulisciCampi() {
		text_codsped.setText(null);
		text_AWB.setText(null);
		
		check_confermata.setSelected(false);
		check_spedita.setSelected(false);
		check_fatturata.setSelected(false);

		if(!iscli){
		text_codcli.setText(null);
		text_cliente.setText(null);
		}
		if (isamm) {
			combo_contratto.clearSelection();
		}

		combo_contratto.clearSelection();

		text_coddest.setText(null);
		text_destinatario.setText(null);
		text_indirizzo.setText(null);
		combo_nazione.clearSelection();
		combo_regione.clearSelection();
		combo_provincia.clearSelection();
		combo_citta.clearSelection();
		text_cap.setText(null);
		text_referente.setText(null);
		text_tel.setText(null);
		text_fax.setText(null);
		text_mail.setText(null);
		text_pi.setText(null);

		date_spedizione.setDateFromCal(oggi);
		combo_valuta.clearSelection();
		track_text.setText(null);
		combo_imballaggio.clearSelection();
		combo_servizio.clearSelection();

		text_dichiarato.setText("0,00");
		text_doganale.setText("0,00");

		text_riferimento.setText(null);
		text_notereparto.setText(null);
		// A count of 1 reaches check_pacchi through the document listener when the field is
		// read-only, which selects the single-parcel view.
		text_pacchi.setText("1");
	  	text_pesotot.setText("1,00");
		
		// Each of these setText calls fires the field's document listener, which writes the value
		// into row 0 and recomputes dimensional and total weight.
		text_peso.setText("1,00");
		text_l.setText("1,00");
		text_w.setText("1,00");
		text_h.setText("1,00");
		text_dp.setText("1,00");

		RestDoc_check.setSelected(false);
	 	RestDoc_text.setText("");

		// Written after the weight fields, whose listeners have just put a computed dimensional
		// weight into this cell.
		list_pacchi.setValueAt("0,00", 0, 5);
		
		combo_oneri.setSelectedItemID("D");
		
		combo_contenuto.clearSelection();
		combo_prodotto.clearSelection();
		combo_aspettocolli.clearSelection();
		combo_spedizioniere.clearSelection();
		combo_tipoIncasso.clearSelection();
		
		text_incasso.setText("");

		check_ritiro.setEnabled(false);
		data_ritiro.clearDate();
		time_ritiro.clearTime();
		text_libero.setText("");

		// Empties the price rows and resets the preferred height to NroRighe rows of 16 pixels,
		// 208 for 13 rows.
		prezzi_table.removeRows();
		Dimension a=prezzi_table.getPreferredSize();
		a.setSize((int)prezzi_table.getPreferredSize().getWidth(),16*NroRighe);
		prezzi_table.setPreferredSize(a);
		prezzi_table.setSize(a);
	
		text_imponibile.setText("");
	}

	/**
	 * Puts every input into read-only state, hides the client code and recipient code fields with
	 * their labels, and locks the parcel table, combos, status boxes, pickup inputs and Ricalcola.
	 * Code and AWB become focusable again after the new-record and edit handlers took them out of
	 * traversal.
	 */
	private void disattivaCampi(){

		//disattiva ricalcola button
		ricalcola_but.setEnabled(false);
		//dati spedizione
		text_codsped.setEditable(false);
		text_AWB.setEditable(false);

		text_codsped.setFocusable(true);
		text_AWB.setFocusable(true);		
		
		//dati cliente
		text_codcli.setEditable(false);
		text_codcli.setVisible(false);
		
		label_cliente.setVisible(false);
		text_cliente.setEditable(false);
		
		//SPEDIZIONERE - CONTRATTO
		combo_contratto.setEnabled(false);

		check_confermata.setEnabled(false);
		check_spedita.setEnabled(false);
		check_fatturata.setEnabled(false);
		
		//dati destinatario
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
		text_coddest.setEditable(false);
		text_destinatario.setEditable(false);
		text_indirizzo.setEditable(false);
		text_indirizzo.setEnabled(false);
		text_indirizzo.setOpaque(false);
		combo_nazione.setEnabled(false);
		combo_regione.setEnabled(false);
		combo_provincia.setEnabled(false);
		combo_citta.setEnabled(false);
		text_cap.setEditable(false);
		text_referente.setEditable(false);
		text_tel.setEditable(false);
		text_fax.setEditable(false);
		text_mail.setEditable(false);
		text_pi.setEditable(false);

		// Campi spedizione
		date_spedizione.setEnabled(false);
		date_spedizione.setEditable(false);
		combo_valuta.setEnabled(false);
		text_valuta.setEditable(false);
		combo_imballaggio.setEnabled(false);
		text_imballaggio.setEditable(false);
		combo_servizio.setEnabled(false);
		text_servizio.setEditable(false);
		text_dichiarato.setEditable(false);
		text_dichiarato.setFocusable(false);
		text_doganale.setEditable(false);
		text_doganale.setFocusable(false);
		text_riferimento.setEditable(false);
		text_notereparto.setEditable(false);
		combo_oneri.setEnabled(false);
		
		text_pacchi.setEditable(false);
		text_peso.setEditable(false);

		text_l.setEditable(false);
		text_w.setEditable(false);
		text_h.setEditable(false);
		text_dp.setEditable(false);

		RestDoc_check.setEnabled(false);
		
		
		text_pesotot.setEditable(false);
		text_pesotot.setOpaque(false);

		text_oneri.setEditable(false);
		text_contrattodestinatario.setEditable(false);
		text_contrattodestinatario.setOpaque(false);
		combo_contenuto.setEnabled(false);
		text_contenuto.setEditable(false);
		combo_prodotto.setEnabled(false);
		text_prodotto.setEditable(false);
		combo_aspettocolli.setEnabled(false);
		text_aspettocolli.setEditable(false);
		list_pacchi.setEnabled(false);		
		 
		combo_spedizioniere.setEnabled(false);

		combo_tipoIncasso.setEnabled(false);
		text_incasso.setEditable(false);

		check_ritiro.setEnabled(false);
		data_ritiro.setEnabled(false);
		time_ritiro.setEditable(false);
		text_libero.setEnabled(false);
		text_libero.setEditable(false);
	}

	/**
	 * Stati iniziali dei bottoni
	 */
	private void ButtonStateVis(){
		// Browse mode: statusInfo 0 and fromnew "0"; new, edit, print, search and delete are
		// enabled, while save, undo, launch and the client and recipient searches are not.
		// buttonManager(0) passes the same mode to the visible toolbar.
		statusInfo=0;
		fromnew="0";
		//controlla lo stato dei bottoni nella finestra

		// Button New
		but_new.setEnabled(true);
		// Button Edit
		but_edit.setEnabled(true);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(true);
		// Button Print Label
		but_printEti.setEnabled(false);
		// Button Print Invoice
		but_printFatt.setEnabled(false);
		// Button Search
		but_search.setEnabled(true);
		// Button Launch Search
		but_launch.setEnabled(false);
		//button tracking
		but_tracking.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(true);
		// Button Undo
		but_undo.setEnabled(false);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(false);
		// Button Search Destination
		but_searchdest.setEnabled(false);
		
		//toglie lucchetto
		label_lock.setIcon(null);
		
		//bottoni toolbar
		ToolBar.buttonManager(0);
	}
	/**
	 * Stati bottoni per la ricerca
	 */
	private void ButtonStateSearch(){ 
		// statusInfo 2 is the search mode Annulla and the content combo test for; of the buttons
		// set here, only launch, undo and exit are enabled.
		statusInfo=2;

		// Button New
		but_new.setEnabled(false);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(true);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(true);
		// Button Exit
		but_exit.setEnabled(true);
		
		//toolbar
		ToolBar.buttonManager(2);
	}
	/**
	 * PRECONDITION: Spedizione in stato di edita
	 * POSTCONDITION: Funzione che abilita o disabilita i bottoni in editing
	 */
	private void ButtonStateEdit(){
		// statusInfo 1 is the edit mode that Annulla, formWindowClosing and several listeners
		// test; save becomes enabled, which loadPrezzo requires before pricing.
		statusInfo=1;

		// Button New
		but_new.setEnabled(false);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(true);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(false);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(true);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(true);
		// Button Search Destination
		but_searchdest.setEnabled(true);
		
		//toolbar
		ToolBar.buttonManager(1);
	}
	/**
	 * Stati bottoni in caso di non corrispondenza nella navigazione
	 */
	private void ButtonNoSped(){
		// Used when no record is shown. Unlike the other state methods it does not call
		// buttonManager, so the visible toolbar keeps its state except where the caller disables
		// buttons.
		statusInfo=0;

		// Button New
		but_new.setEnabled(true);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(false);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(false);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(false);
		// Button Search Destination
		but_searchdest.setEnabled(false);
	}
	/**
	 * Precondition : Spedizione in stato confermata
	 * Postcondition: Cambiare stato e disabilitare i bottoni
	 */
	private void ButtonSpedConfirmed(){
		// Edit is blocked on both button sets and kept off while navigating, and the status boxes
		// show confirmed only.
		but_edit.setEnabled(false);
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		check_confermata.setSelected(true);
		check_spedita.setSelected(false);
		check_fatturata.setSelected(false);
	}
	/**
	 * Precondition : Spedizione in stato spedita
	 * Postcondition: Cambiare stato e disabilitare i bottoni
	 */
	private void ButtonSpedSent(){
		// Also blocks delete and ticks confirmed and sent. GetSpedizione uses it for state S, for
		// client users on state C and for any invoiced record.
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_delete").setEnabled(false);
		ToolBar.getButton("but_delete").setActiveInNavigating(false);
		ToolBar.getButton("but_delete").setEnabledInNavigating(false);
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		check_confermata.setSelected(true);
		check_spedita.setSelected(true);
		check_fatturata.setSelected(false);
	}
	/**
	 * Precondizione: Spedizione lockata
	 * ButtonSpedLocked
	 * - Disabilita button modifica e cancellazione
	 */
	private void ButtonSpedLocked(){
		// Same blocking as ButtonSpedSent without touching the status boxes, plus the lock image
		// in the status bar.
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_delete").setEnabled(false);
		ToolBar.getButton("but_delete").setActiveInNavigating(false);
		ToolBar.getButton("but_delete").setEnabledInNavigating(false);
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		label_lock.setIcon(Main.RetrieveIcon("lock"));
	}
	/** 
	 * NavButtonON: 
	 * - Abilitare i pulsanti di navigazione 
	 */
	private void NavButtonON() {
		// Button First
		but_begin.setEnabled(true);	
		// Button Prev
		but_prev.setEnabled(true);
		// Button Next
		but_next.setEnabled(true);
		// Button Last
		but_end.setEnabled(true);
	}
	/**
	 * NavButtonFirst
	 * -Disattiva i pulsanti per la navigazione first e previous 
	 */
	private void NavButtonFirst(){
		// Button First
		but_begin.setEnabled(false);	
		// Button Prev
		but_prev.setEnabled(false);
		// GetSpedizione calls it when the reply's prev is empty, so the first record cannot go
		// further back.
		ToolBar.NavButtonFirst();
	}
	/**
	 * NavButtonLast
	 * -Disattiva i pulsanti per la navigazione next e last 
	 */
	private void NavButtonLast(){
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);	
		// GetSpedizione calls it when the reply's next is empty, so the last record cannot go
		// further forward.
		ToolBar.NavButtonLast();
	}
	/**
	 * Stato iniziale dei color
	 */
	private void defaultColor(){
		//nome cliente
		if(!iscli){
			// Clears error marks before a new check: each field a failed save can mark gets the
			// grey border and the background of text_codcli, used as the reference colour.
			text_cliente.setBorder(Main.greybord);
			text_cliente.setBackground(text_codcli.getBackground());
		}

		//contratto spedizioniere
		combo_contratto.setBorder(Main.greybord);
		combo_contratto.setBackground(text_codcli.getBackground());
		
		//nome destinatario
		text_destinatario.setBorder(Main.greybord);
		text_destinatario.setBackground(text_codcli.getBackground());
		
		//indirizzo destinatario
		panel_indirizzo.setBorder(Main.greybord);
		text_indirizzo.setBackground(text_codcli.getBackground());

		//nazione
		combo_nazione.setBorder(Main.greybord);
		combo_nazione.setBackground(text_codcli.getBackground());
		
		// Se sono White mantengo il bianco
		if(text_cliente.getBackground().equals(Color.white)){
			// text_cliente was just given the reference background; when that is white the combos
			// are set white too.
			combo_nazione.setWhite();
			combo_contratto.setWhite();
			combo_citta.setWhite();
			combo_contenuto.setWhite();
			combo_prodotto.setWhite();
			combo_servizio.setWhite();
			combo_valuta.setWhite();
			combo_imballaggio.setWhite();
			combo_oneri.setWhite();
			combo_spedizioniere.setWhite();
			combo_tipoIncasso.setWhite();
		}
		
		//città
		combo_citta.setBorder(Main.greybord);
		combo_citta.setBackground(text_codcli.getBackground());
		text_cap.setBorder(Main.greybord);
		text_cap.setBackground(text_codcli.getBackground());
		text_pi.setBorder(Main.greybord);
		text_pi.setBackground(text_codcli.getBackground());
		text_tel.setBorder(Main.greybord);
		text_tel.setBackground(text_codcli.getBackground());

		// CAMPI SPEDIZIONE
		date_spedizione.setBorder(Main.greybord);
		date_spedizione.setBackground(text_codcli.getBackground());
		text_doganale.setBorder(Main.greybord);
		text_doganale.setBackground(text_codcli.getBackground());
		text_dichiarato.setBorder(Main.greybord);
		text_dichiarato.setBackground(text_codcli.getBackground());
		text_pacchi.setBorder(Main.greybord);
		text_pacchi.setBackground(text_codcli.getBackground());
		text_pesotot.setBorder(Main.greybord);
		text_pesotot.setBackground(text_codcli.getBackground());
		text_contrattodestinatario.setBorder(Main.greybord);
		text_contrattodestinatario.setBackground(text_codcli.getBackground());
		combo_contenuto.setBorder(Main.greybord);
		combo_contenuto.setBackground(text_codcli.getBackground());
		combo_prodotto.setBorder(Main.greybord);
		combo_prodotto.setBackground(text_codcli.getBackground());
		combo_servizio.setBorder(Main.greybord);
		combo_servizio.setBackground(text_codcli.getBackground());
		combo_valuta.setBorder(Main.greybord);
		combo_valuta.setBackground(text_codcli.getBackground());
		combo_imballaggio.setBorder(Main.greybord);
		combo_imballaggio.setBackground(text_codcli.getBackground());
		combo_oneri.setBorder(Main.greybord);
		combo_oneri.setBackground(text_codcli.getBackground());
		
		//spedizioniere
		combo_spedizioniere.setBorder(Main.greybord);
		combo_spedizioniere.setBackground(text_codcli.getBackground());

		//importo incasso
		combo_tipoIncasso.setBorder(Main.greybord);
		combo_tipoIncasso.setBackground(text_codcli.getBackground());
		text_incasso.setBorder(Main.greybord);
		text_incasso.setBackground(text_codcli.getBackground());		
		
	}
	
	
	/**
	 * Loads one shipment by sending idstart and an offset; the server picks the record, and the
	 * reply's codice becomes the new idstart. An error reply clears and locks the form and resets
	 * idstart to "0". Otherwise every field, the pickup and price tabs, the parcel table and the
	 * state buttons are filled from the reply. Both paths end in browse mode with navigation set
	 * from prev and next.
	 */
	private void GetSpedizione(int delta)
	{
		Main.Cursor(true);
		load = Main.ServerCall("spedizioni/spedizioni",
				"RPC_azione=load&codsped=".concat(this.idstart).concat("&delta=").concat(String.valueOf(delta)));
		// The reply must always carry errore, prev and next, which are read in both branches; any
		// non-empty errore counts as failure.
		if (!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty())
		{
			ButtonNoSped();
			pulisciCampi();
			disattivaCampi();
			statusInfo = 0;
			this.idstart = "0";
			ToolBar.getButton("but_edit").setEnabled(false);
			ToolBar.getButton("but_delete").setEnabled(false);
		}
		else
		{
			Element dati = (Element) load.getElementsByTagName("spedizione").item(0);
			text_codsped.setText(dati.getElementsByTagName("codice").item(0).getTextContent());
			text_AWB.setText(dati.getElementsByTagName("AWB").item(0).getTextContent());
			this.idstart = dati.getElementsByTagName("codice").item(0).getTextContent();
			text_codcli.setText(dati.getElementsByTagName("idcliente").item(0).getTextContent());
			text_cliente.setText(dati.getElementsByTagName("ragsoccli").item(0).getTextContent());
			// RITIRO
			check_ritiro.setSelected(false);
			no_ritiro();
			no_prezzo();
			if (dati.getElementsByTagName("ritirocli").item(0).getTextContent().equals("1"))
			{
				si_ritiro(dati);
			}
			if (dati.getElementsByTagName("visPrez").item(0).getTextContent().equals("1"))
			{
				si_prezzo();
				text_imponibile.setText(dati.getElementsByTagName("visPrez_imponibile").item(0).getTextContent());
				CaricaRighe(load);
			}
			// The carrier is selected before the contract, service and packaging, whose IDs are
			// looked up in carrier-dependent lists.
			combo_spedizioniere.setSelectedItemID(dati.getElementsByTagName("idSped").item(0).getTextContent());
			combo_contratto.setSelectedItemID(dati.getElementsByTagName("contratto").item(0).getTextContent());
			text_destinatario.setText(dati.getElementsByTagName("destragsoc").item(0).getTextContent());
			text_indirizzo.setText(dati.getElementsByTagName("destindirizzo").item(0).getTextContent());
			combo_nazione.setSelectedItemID(dati.getElementsByTagName("destnazione").item(0).getTextContent());
			// cassegno is taken from the record here; attivaCampi asks the server again when
			// editing starts.
			this.cassegno = dati.getElementsByTagName("cassegno").item(0).getTextContent();
			// Region, province and city are set as text rather than by ID, matching the text the
			// save request sends for them.
			combo_regione.setText(dati.getElementsByTagName("destregione").item(0).getTextContent());
			combo_provincia.setText(dati.getElementsByTagName("destprovincia").item(0).getTextContent());
			combo_citta.setText(dati.getElementsByTagName("destcitta").item(0).getTextContent());
			text_cap.setText(dati.getElementsByTagName("destcap").item(0).getTextContent());
			text_pi.setText(dati.getElementsByTagName("destpiva").item(0).getTextContent());
			text_tel.setText(dati.getElementsByTagName("desttel").item(0).getTextContent());
			text_fax.setText(dati.getElementsByTagName("destfax").item(0).getTextContent());
			text_referente.setText(dati.getElementsByTagName("destreferente").item(0).getTextContent());
			text_mail.setText(dati.getElementsByTagName("destmail").item(0).getTextContent());
			text_coddest.setText(dati.getElementsByTagName("iddestinatario").item(0).getTextContent());
			date_spedizione.setDateFromString(dati.getElementsByTagName("datasped").item(0).getTextContent());
			combo_servizio.setSelectedItemID(dati.getElementsByTagName("servizio").item(0).getTextContent());
			combo_imballaggio.setSelectedItemID(dati.getElementsByTagName("imballaggio").item(0).getTextContent());
			combo_valuta.setSelectedItemID(dati.getElementsByTagName("valuta").item(0).getTextContent());
			text_dichiarato.setText(cybStr.formatNum(dati.getElementsByTagName("dichiarato").item(0).getTextContent()));
			text_doganale.setText(cybStr.formatNum(dati.getElementsByTagName("doganale").item(0).getTextContent()));
			text_riferimento.setText(dati.getElementsByTagName("riferimenti").item(0).getTextContent());
			text_notereparto.setText(dati.getElementsByTagName("note").item(0).getTextContent());
			// While the field is read-only this fires its document listener and check_pacchi,
			// which picks the single or multi-parcel view; the rows themselves are rebuilt from
			// the reply below.
			text_pacchi.setText(dati.getElementsByTagName("pacchi").item(0).getTextContent());
			text_pesotot.setText(cybStr.formatNum(dati.getElementsByTagName("pesotot").item(0).getTextContent()));
			combo_oneri.setSelectedItemID(dati.getElementsByTagName("fattdogana").item(0).getTextContent());
			combo_contenuto.setSelectedItemID(dati.getElementsByTagName("contenuto").item(0).getTextContent());
			combo_prodotto.setSelectedItemID(dati.getElementsByTagName("prodotto").item(0).getTextContent());
			combo_aspettocolli.setSelectedItemID(dati.getElementsByTagName("aspetto").item(0).getTextContent());
			combo_tipoIncasso.setSelectedItemID(dati.getElementsByTagName("tipoIncasso").item(0).getTextContent());
			combo_tipoIncasso.setCaretPosition(0);
			text_contrattodestinatario.setText(dati.getElementsByTagName("destcontratto").item(0).getTextContent());
			text_incasso.setText(cybStr.formatNum(dati.getElementsByTagName("incasso").item(0).getTextContent()));
			if (dati.getElementsByTagName("restDoc").item(0).getTextContent().equals("1"))
			{
				RestDoc_check.setSelected(true);
				RestDoc_text.setText(RestDoc);
			}
			else
			{
				RestDoc_check.setSelected(false);
				RestDoc_text.setText("");
			}
			track_text.setText(dati.getElementsByTagName("track").item(0).getTextContent());
			stato = dati.getElementsByTagName("stato").item(0).getTextContent();
			
			if (combo_oneri.getSelectedItemID().equals("D"))
				lblNumeroContratto.setText("Numero Contratto Destinatario");
			else if(combo_oneri.getSelectedItemID().equals("T"))
				lblNumeroContratto.setText("Numero Contratto Terzi");
			else
				lblNumeroContratto.setText("Numero Contratto");
			
			// Any non-empty locked text marks the record as locked.
			isLocked = !dati.getElementsByTagName("locked").item(0).getTextContent().isEmpty();
			
			//Carica colli
			while (list_pacchiModel.getRowCount() > 0)
				list_pacchiModel.removeRow(list_pacchi.getRowCount() - 1);
			// Rows are rebuilt from the reply's pacco elements, each number formatted with
			// cybStr.formatNum. For a one-parcel record, the first parcel's raw values also go
			// into the single-parcel fields and calcoladimpeso recomputes the totals; a
			// non-numeric count shows a message and skips that copy.
			boolean writepack = false;
			try
			{
				if (Integer.parseInt(dati.getElementsByTagName("pacchi").item(0).getTextContent()) == 1)
				{
					writepack = true;
				}
			}
			catch (NumberFormatException nfe)
			{
				cybMessage.MSGBASE(this, "Numero Pacchi non valido");
			}
			NodeList pacchi = load.getElementsByTagName("pacco");
			for (int i = 0; i < pacchi.getLength(); i++)
			{
				Element pacco = (Element) pacchi.item(i);
				list_pacchiModel.addRow(new Object[]
				{
					pacco.getElementsByTagName("num").item(0).getTextContent(),
					cybStr.formatNum(pacco.getElementsByTagName("peso").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("L").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("W").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("H").item(0).getTextContent()), 
					cybStr.formatNum(pacco.getElementsByTagName("DP").item(0).getTextContent())

				});
				// writepack is cleared after the first parcel, so only one parcel is copied even
				// if the reply has more.
				if (writepack)
				{
					text_peso.setText(pacco.getElementsByTagName("peso").item(0).getTextContent());
					text_l.setText(pacco.getElementsByTagName("L").item(0).getTextContent());
					text_w.setText(pacco.getElementsByTagName("W").item(0).getTextContent());
					text_h.setText(pacco.getElementsByTagName("H").item(0).getTextContent());
					text_dp.setText(pacco.getElementsByTagName("DP").item(0).getTextContent());
					calcoladimpeso();
					writepack = false;
				}
			}
			list_pacchi.setModel(list_pacchiModel);

			// Edit and delete are allowed during navigation first; the state checks below take
			// them away again for confirmed, sent, invoiced or locked records.
			ToolBar.getButton("but_edit").setEnabledInNavigating(true);
			ToolBar.getButton("but_edit").setActiveInNavigating(true);
			ToolBar.getButton("but_delete").setEnabledInNavigating(true);
			ToolBar.getButton("but_delete").setActiveInNavigating(true);
			check_confermata.setSelected(false);
			check_spedita.setSelected(false);
			check_fatturata.setSelected(false);
			// State C calls ButtonSpedConfirmed, plus ButtonSpedSent for client users; state S
			// calls ButtonSpedSent; a non-blank fattura also calls ButtonSpedSent and ticks the
			// invoiced box.
			if (dati.getElementsByTagName("stato").item(0).getTextContent().equals("C"))
			{
				ButtonSpedConfirmed();
				if (Main.sysUtente.getTipoAzienda().equals("cli"))
				{
					ButtonSpedSent();
				}
			}
			else if(dati.getElementsByTagName("stato").item(0).getTextContent().equals("S"))
			{
				ButtonSpedSent();
			}
			if (!dati.getElementsByTagName("fattura").item(0).getTextContent().trim().isEmpty())
			{
				ButtonSpedSent();
				this.check_fatturata.setSelected(true);
			}
			
			if(isLocked)
				ButtonSpedLocked();
		}
		// Returns to browse mode after either branch; check_confermataItemStateChanged then aligns
		// the print and tracking buttons with the confirmed box.
		ButtonStateVis();
		NavButtonON();
		check_confermataItemStateChanged(null);
		if (load.getElementsByTagName("prev").item(0).getTextContent().isEmpty())
			NavButtonFirst();
		if (load.getElementsByTagName("next").item(0).getTextContent().isEmpty())
			NavButtonLast();
		// Repeated here because ButtonStateVis and the navigation calls above have run since the
		// error branch.
		if (!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty())
		{
			//Disabilita modifica e cancellazione in caso di errore
			ToolBar.getButton("but_edit").setEnabled(false);
			ToolBar.getButton("but_delete").setEnabled(false);
		}
		Main.Cursor(false);
	}
	
	//EVENTI SERVER CHIAMATE DALLE CALL
	
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt)
	{
		// Busy cursor for each queued call; GetSpedizione clears it when the queue ends with every
		// reply counted.
		Main.Cursor(true);
	}
	
	@Override
	public void cybServerEventCallFinished(cybServerEvent evt)
	{
		// Each finished queued item is matched by the name given in addToQueue and its Result
		// parsed into the matching combo, while restDoc only stores the spesa text. callcount
		// drops by one for each cybServerItem, whatever its name.
		if (evt.getSource() instanceof cybServerItem)
		{
			cybServerItem tmp = (cybServerItem) evt.getSource();
			if (tmp.getName().equals("nazioni"))
			{
				Document temp = tmp.Result;
				NodeList NLnazioni = temp.getElementsByTagName("nazione");
				for (int i = 0; i < NLnazioni.getLength(); i++)
				{
					Element elnazioni = (Element) NLnazioni.item(i);
					combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(),
							elnazioni.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("valuta"))
			{
				Document temp = tmp.Result;
				NodeList nlvalute = temp.getElementsByTagName("valuta");
				for (int i = 0; i < nlvalute.getLength(); i++)
				{
					Element valuta = (Element) nlvalute.item(i);
					combo_valuta.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(),
							valuta.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("aspbeni"))
			{
				Document temp = tmp.Result;
				NodeList nlcolli = temp.getElementsByTagName("aspetto");
				for (int i = 0; i < nlcolli.getLength(); i++)
				{
					Element collo = (Element) nlcolli.item(i);
					combo_aspettocolli.addItem(collo.getElementsByTagName("id").item(0).getTextContent(),
							collo.getElementsByTagName("descrizione").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("restDoc"))
			{
				Document temp = tmp.Result;
				RestDoc = temp.getElementsByTagName("spesa").item(0).getTextContent();
			}
			if (tmp.getName().equals("spedizioniere"))
			{
				Document temp = tmp.Result;
				NodeList nlspedizionieri = temp.getElementsByTagName("spedizioniere");
				for (int i = 0; i < nlspedizionieri.getLength(); i++)
				{
					Element spedizioniere = (Element) nlspedizionieri.item(i);
					combo_spedizioniere.addItem(spedizioniere.getElementsByTagName("id").item(0).getTextContent(),
							spedizioniere.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			callcount--;
		}
	}
	
	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt)
	{
		// The record loads only after all five replies are counted, using the constructor's delta.
		// The pickup box is unticked first, so if it was ticked its listener locks and clears the
		// pickup inputs.
		if (callcount < 1)
		{
			check_ritiro.setSelected(false);
			GetSpedizione(delta);
		}
	}
	
	//NON USATI
	
	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt)
	{
	}
	
	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt)
	{
	}
	
	//MAIN
	
	public static void main(String args[])
	{
		// Stand-alone start that builds and shows the form on the event dispatch thread; the
		// constructor reads Main.sysconf and Main.sysUtente, so they must be set.
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				new Spedizioni().setVisible(true);
			}
		});
	}
	
	//Funzioni
	
	public void cancoloDimPesoTable()
	{
		// Normalises the weight and dimension cells of the enabled parcel table and recomputes
		// dimensional and total weight. For columns 1 to 4 of every row with a value, it reformats
		// through cybStr.formatNum, sets column 5 to L * W * H / Main.pesoVolume and calls
		// calcolapesotot, so 3 fully filled rows lead to 12 total recomputations. A value that
		// fails to parse shows MSGNOTVALID and the loop moves to the next cell. A disabled table
		// is left untouched.
		for (int i = 1; i <= 4; i++)
		{
			for (int j = 0; j < list_pacchi.getRowCount(); j++)
			{
				if (list_pacchi.isEnabled() && list_pacchi.getValueAt(j, i) != null)
				{
					try
					{
						if (j > -1 && i > 0)
						{
							String tmp = cybStr.evalNum(list_pacchi.getValueAt(j, i).toString());
							// Example: evalNum text "12" or "12.5" is reformatted, while "12.50",
							// with exactly two decimals, is left as it was.
							if (!tmp.contains("."))
								list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
							else
							{
								if (tmp.substring(tmp.indexOf(".") + 1).length() != 2)
									list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
							}
						}
						if (i != 5 && j >= 0)
						{
							float l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 2).toString()));
							float w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 3).toString()));
							float h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 4).toString()));
							float dp = (l * w * h) / Main.pesoVolume;
							list_pacchi.setValueAt(cybStr.formatNum(String.valueOf(dp)), j, 5);
						}
						if (i == 1 || i == 2 || i == 3 || i == 4)
						{
							calcolapesotot();
						}
					}
					catch (NumberFormatException exc)
					{
						cybMessage.MSGNOTVALID(null, "Valore");
					}
				}
			}
		}
	}
	
	/**
	 * Sums each row's chargeable weight, the larger of its weight and L * W * H / Main.pesoVolume,
	 * and writes the formatted total to text_pesotot. A row that fails to parse adds nothing.
	 * Example: weights 5 and 2 with dimensional weights 4.8 and 3 give 5 + 3 = 8.
	 */
	private void calcolapesotot()
	{
		// Calcolo il peso totale
		float p = 0;
		float l = 0;
		float w = 0;
		float h = 0;
		float dp = 0;
		float ptot = 0;
		for (int i = 0; i < list_pacchi.getRowCount(); i++)
		{
			try
			{
				p = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 1).toString()));
				l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 2).toString()));
				w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 3).toString()));
				h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 4).toString()));
				dp = (l * w * h) / Main.pesoVolume;
				ptot = ptot + ((p > dp) ? p : dp);
			}
			catch (NumberFormatException nfe)
			{
				ptot += 0;
			}
		}
		text_pesotot.setText(cybStr.formatNum(String.valueOf(ptot)));
		
		// Calcolo il prezzo
		loadPrezzo(false);
	}
}
