/*
 * Shows a Swing window for browsing, searching, creating, editing and deleting recipient records,
 * each with a company name, an address, contacts and header/footer text, and tied to a customer.
 * Reads and writes go to the server through Main.ServerCall, and the XML replies are read with the
 * DOM API. getDestinatario is the hub: the constructor, the navigation buttons, save, undo, delete
 * and window closing all call it with the current id in idstart and a delta. It fills the fields,
 * moves idstart to the returned record, and sets the navigation and lock state. A hidden inner
 * JToolBar and the visible cybToolBar both lead to the same private handlers. statusInfo (1 for
 * new/edit, 2 for search) and search (which search form is open) are shared state read by Annulla,
 * formWindowClosing and Get, while the country, region, province and city combos cascade, each
 * change clearing and refilling the next list from the server.
 */
package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.check.cybNum;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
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
import torrelor.swing.progress;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Frame that also listens to the static FrameServer srv. The constructor adds the listener, and
 * formWindowClosing removes it right after dispose, so the import-completion handler at the end of
 * the class is wired only for the lifetime of the window.
 */
public class AnagDestinatari extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius passed to every RoundedBorder in this window. That covers both the plain
     * borders set in initComponents and the default and error borders set by defaultColor and the
     * save handler.
     */
    private final int RADIUS = 6;
    /**
     * Id of the record on screen, sent as iddest by the load, lock and navigation requests. It
     * starts at "0" and is replaced by the iddest returned from each successful load. It is also
     * set from text_cod after a successful save, or from column 0 of a chosen recipient search
     * row.
     */
    private String idstart = "0";
    /**
     * True when the logged-in user's company type is exactly "cli". The constructor then puts that
     * user's company id into text_idcliente and hides the customer panel. pulisciCampi and
     * attivaCampi leave the customer fields alone for such users.
     */
    private boolean iscli = false;
    /**
     * Mode read by Annulla and formWindowClosing: New and Edit set 1, Search sets 2. Annulla also
     * has branches for 0, for 3 (rebuild the tabs and return to 2) and for any other value. It
     * starts at 1.
     */
    private int statusInfo = 1;
    /**
     * Set by getDestinatario from the record's lock tag; Edit refuses to start while it is true.
     */
    private boolean isLocked = false;
    /**
     * 1 after New and 0 after Edit; the value is sent unchanged as the fromnew parameter of the
     * save request.
     */
    private int fromnew = 0; //flag modalita nuovo
    /**
     * Set by the two search starters, and reset to 0 by Get after a valid row is picked, so that
     * Get can tell which kind of row it received.
     */
    private int search = 0; //0 nessuna, 1 destinatario, 2 cliente
    /**
     * Checked and cleared in cybServerEventQueueEnded; while it is false, that handler does
     * nothing.
     */
    private boolean importdest = false;
    /**
     * Static, so one FrameServer built from the configured base URL is shared by every
     * AnagDestinatari instance; each window registers itself on it and unregisters when it closes.
     */
    public static FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
    /**
     * Progress bar owned by this frame (range 0 to 100, step 1); cybServerEventQueueEnded marks it
     * finished by setting its finish field to 1.
     */
    private progress pbar = new progress(this, "Importazione in corso", 0, 100, 1);
    private JPanel tab_search;
    private JPanel frame_result;
    private JLabel AziendaLabel;
    private JLabel Fax;
    private JLabel Nazione;
    private JButton Search_Clienti;
    private JButton but_begin;
    private JButton but_delete;
    private JButton but_edit;
    private JButton but_end;
    private JButton but_exit;
    private JButton but_import;
    private JButton but_launch;
    private JButton but_new;
    private JButton but_next;
    private JButton but_prev;
    private JButton but_print;
    private JButton but_save;
    private JButton but_search;
    private JButton but_sfoglia;
    private JButton but_undo;
    /**
     * Customer code field, public unlike most others. It is filled from a load's idcliente tag or
     * from column 0 of a customer search row. It is sent URL-encoded as codcliente in save, in
     * non-customer searches and in the customer search.
     */
    public cybTextField cliente_text;
    /**
     * The address combos hold id/description pairs. Save sends the country by its selected id but
     * city, province and region by their shown text, and search sends city and country by selected
     * id.
     */
    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybPanel frame_cont;
    private cybPanel frame_details1;
    private cybPanel frame_ind;
    private cybPanel frame_int;
    private cybPanel frame_piede;
    private JLabel jLabel7;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane7;
    private JLabel lab_cap;
    private JLabel lab_cf1;
    private JLabel lab_city;
    private JLabel lab_cliente;
    private JLabel lab_codice;
    private JLabel lab_indirizzo;
    private JLabel lab_mail;
    private JLabel lab_pi1;
    private JLabel lab_prov;
    private JLabel lab_ragSoc;
    private JLabel lab_reg;
    private JLabel lab_tel;
    /**
     * Status-bar lock indicator, package-visible; it is shown by ButtonDestLocked and hidden by
     * getDestinatario when the loaded record has no lock.
     */
    JLabel label_lock;
    private JLabel label_logo;
    /**
     * Status-bar wait indicator, shown at the start of save and hidden again on each reply branch.
     */
    JLabel label_wait;
    /**
     * Inner toolbar kept hidden; its buttons still call the handlers and are switched by
     * ButtonNoDest, ButtonNoCli, the NavButton methods and ButtonDestLocked.
     */
    private JToolBar main_ToolBar;
    private cybPanel PanelMain;
    private JPanel panel_anteprima;
    private cybPanel panel_cliente;
    private JScrollPane panel_indirizzo;
    private cybPanel panel_logo;
    private JPanel statusPanel;
    private cybPanel tab_anag;
    private JPanel tab_inte;
    private JTabbedPane tab_main;
    private cybTextField text_cap;
    /**
     * Read-only customer description, filled from idclientedesc on load or from column 2 of a
     * customer search row.
     */
    private cybTextField text_cliente;
    private cybTextField text_cod;
    private cybTextField text_fax1;
    /**
     * Hidden customer id. Its text scopes the load and delete requests and customer-user searches,
     * and it is sent as idcli when saving.
     */
    private cybTextField text_idcliente;
    private cybTextPane text_indirizzo;
    /**
     * Header and footer panes of the second tab, saved as intestazione and piede and reloaded from
     * the tags of the same names.
     */
    private cybTextPane text_intestazione;
    private cybTextField text_mail;
    /**
     * Logo path chosen with the Sfoglia button; it drives the local preview only and is not among
     * the save request's parameters.
     */
    private cybTextField text_pathLogo;
    private cybTextField text_pi;
    private cybTextPane text_piede;
    private cybTextField text_ragsoc;
    private cybTextField text_referente;
    private cybTextField text_tel1;
    public cybPanel PanelContainer;
    /**
     * Visible toolbar; each of its events runs the same private handler as the matching hidden
     * button, and buttonManager sets its button states by mode.
     */
    public cybToolBar ToolBar;

    /**
     * Builds the UI, subscribes to the shared server, adapts the form to the user type, fills the
     * country list and loads an initial record. The steps run in this order because later ones
     * read components that initComponents creates, and iscli must be known before the customer
     * panel is shown or hidden.
     */
    public AnagDestinatari() {
        initComponents();
        but_import.setVisible(false);
        // The registration on the static srv is undone in formWindowClosing, after dispose.
        srv.addServerEventListener(this);
        label_lock.getText();
        // The customer id and code fields stay hidden, but their text is still read by the load,
        // search, delete and save requests.
        text_idcliente.setVisible(false);
        text_cod.setVisible(false);
        lab_codice.setVisible(false);
        // Only the exact string "cli" marks a customer user; any other type, including a different
        // letter case, leaves iscli false.
        if (Main.sysUtente.getTipoAzienda().equals("cli")) {
            iscli = true;
        }
        //FillData
        Document nazioni = Main.ServerCall("tabelle/nazioni", "RPC_azione=fill");
        // The nations reply lists nazione elements, each with an id child and a nome child. Each
        // entry is added with its id as key and its name as text. Later code works with countries
        // by id, as in the "IT" check on country change and the nazione parameter on save.
        NodeList NLnazioni = nazioni.getElementsByTagName("nazione");
        for (int i = 0; i < NLnazioni.getLength(); i++) {
            Element nazione = (Element) NLnazioni.item(i);
            combo_nazione.addItem(nazione.getElementsByTagName("id").item(0).getTextContent(), nazione.getElementsByTagName("nome").item(0).getTextContent());
        }
        // Non-customer users see the customer picker. Customer users get their own company id in
        // text_idcliente instead; pulisciCampi leaves that value untouched for them, so their
        // loads, searches and deletes carry it.
        if (!iscli) {
            panel_cliente.setVisible(true);
        } else {
            text_idcliente.setText(String.valueOf(Main.sysUtente.getIdAzienda()));
            cliente_text.setText("");
            text_cliente.setText("");
            panel_cliente.setVisible(false);

        }
        // Start from an empty, read-only form before the first load.
        pulisciCampi();
        disattivaCampi();
        ToolBar.getButton("but_print").setEnabledInNavigating(false); //in quanto non ancora implementato
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        // View-mode toolbar state goes first, then the first load, which adjusts navigation and
        // edit/delete from the reply.
        ButtonStateVis();
        // idstart is still "0" here, and 999 is the same delta the last-record button sends, so
        // the window opens on whatever record the server returns for that request.
        getDestinatario(idstart, 999);
        
    }

    /**
     * Creates and lays out the components with GroupLayout and wires the listeners to the private
     * handlers. Components are constructed before any layout group references them. frame_ind gets
     * its layout near the end, after the container layouts. SetToolbar is called twice, first with
     * the hidden bar and last with the visible ToolBar.
     */
    private void initComponents() {
        // Closing the window does nothing by itself; the listener below sends the close to
        // formWindowClosing, which stays open when the user declines to discard edits.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Destinatari");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("anag_destinatari");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        PanelMain = new cybPanel();
        text_cod = new cybTextField();
        text_ragsoc = new cybTextField();
        // Numeric ids given through setID in this window: company name 1, customer code 2, address
        // 3, country 4, phone 5, region 6, province 7, city 8, VAT 10.
        text_ragsoc.setID("1");
        tab_main = new JTabbedPane();
        tab_anag = new cybPanel();
        frame_details1 = new cybPanel();
        text_pi = new cybTextField();
        text_pi.setID("10");
        lab_pi1 = new JLabel();
        frame_cont = new cybPanel();
        lab_tel = new JLabel();
        text_tel1 = new cybTextField();
        text_tel1.setID("5");
        Fax = new JLabel();
        text_fax1 = new cybTextField();
        lab_mail = new JLabel();
        text_mail = new cybTextField();
        text_mail.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cf1 = new JLabel();
        text_referente = new cybTextField();
        frame_ind = new cybPanel();
        lab_reg = new JLabel();
        lab_city = new JLabel();
        lab_prov = new JLabel();
        lab_cap = new JLabel();
        lab_indirizzo = new JLabel();
        text_cap = new cybTextField();
        panel_indirizzo = new JScrollPane();
        text_indirizzo = new cybTextPane();
        text_indirizzo.setID("3");
        Nazione = new JLabel();
        combo_nazione = new cybComboBox();
        combo_nazione.setID("4");
        combo_citta = new cybComboBox();
        combo_citta.setID("8");
        combo_regione = new cybComboBox();
        combo_regione.setID("6");
        combo_provincia = new cybComboBox();
        combo_provincia.setID("7");
        tab_inte = new JPanel();
        frame_int = new cybPanel();
        jScrollPane7 = new JScrollPane();
        text_intestazione = new cybTextPane();
        frame_piede = new cybPanel();
        jScrollPane4 = new JScrollPane();
        text_piede = new cybTextPane();
        panel_logo = new cybPanel();
        but_sfoglia = new JButton();
        text_pathLogo = new cybTextField();
        panel_anteprima = new JPanel();
        label_logo = new JLabel();
        jLabel7 = new JLabel();
        lab_codice = new JLabel();
        lab_ragSoc = new JLabel();
        panel_cliente = new cybPanel();
        lab_cliente = new JLabel();
        text_cliente = new cybTextField();
        cliente_text = new cybTextField();
        cliente_text.setID("2");
        Search_Clienti = new JButton();
        text_idcliente = new cybTextField();

        PanelMain.setBorder(BorderFactory.createEtchedBorder());

        // The code is never typed by hand: New fills it from the server, and attivaCampi keeps it
        // read-only in every mode.
        text_cod.setEditable(false);
        text_cod.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_cod.setToolTipText("Codice Cliente autogenerato");
        text_cod.setBorder(new RoundedBorder(RADIUS));

        text_ragsoc.setEditable(false);
        text_ragsoc.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_ragsoc.setToolTipText("Inserisci la Ragione Sociale");
        text_ragsoc.setBorder(new RoundedBorder(RADIUS));

        tab_main.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N

        tab_anag.setName("anagrafica"); // NOI18N
        tab_anag.setPreferredSize(new Dimension(885, 683));
        tab_anag.setRequestFocusEnabled(false);

        frame_details1.setBorder(BorderFactory.createTitledBorder(null, "Dettagli", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        text_pi.setEditable(false);
        text_pi.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_pi.setToolTipText("Partita Iva");
        text_pi.setBorder(new RoundedBorder(RADIUS));

        lab_pi1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_pi1.setText("Partita IVA");
        lab_pi1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // Details box: the VAT label sits above its field, the field grows from 200 pixels, and a
        // fixed 313-pixel gap sits to its right.
        GroupLayout gl_frame_details1 = new GroupLayout(frame_details1);
        gl_frame_details1.setHorizontalGroup(
                gl_frame_details1.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(gl_frame_details1.createSequentialGroup()
                .addGroup(gl_frame_details1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(text_pi, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addComponent(lab_pi1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(313, 313, 313))
        );
        gl_frame_details1.setVerticalGroup(
                gl_frame_details1.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_details1.createSequentialGroup()
                .addComponent(lab_pi1)
                .addGap(1, 1, 1)
                .addComponent(text_pi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        frame_details1.setLayout(gl_frame_details1);

        frame_cont.setBorder(BorderFactory.createTitledBorder(null, "Contatti", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        lab_tel.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_tel.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_tel.setText("Telefono");
        lab_tel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_tel1.setEditable(false);
        text_tel1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_tel1.setToolTipText("Recapito telefonico (Obbligatorio)");
        text_tel1.setBorder(new RoundedBorder(RADIUS));

        Fax.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Fax.setHorizontalAlignment(SwingConstants.RIGHT);
        Fax.setText("Fax");
        Fax.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_fax1.setEditable(false);
        text_fax1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_fax1.setToolTipText("FAX");
        text_fax1.setBorder(new RoundedBorder(RADIUS));

        lab_mail.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_mail.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_mail.setText("e-Mail");
        lab_mail.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_mail.setBorder(new RoundedBorder(RADIUS));

        lab_cf1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cf1.setText("Nome Referente");
        lab_cf1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_referente.setEditable(false);
        text_referente.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_referente.setToolTipText("Codice Fiscale");
        text_referente.setBorder(new RoundedBorder(RADIUS));

        // Tab from the referent field goes straight to the phone field.
        text_referente.setNextFocusableComponent(text_tel1);
        // Contacts box: referent, phone and fax are stacked on the left with e-mail across the
        // bottom. The fax field starts 14 pixels below the top of its label row, so it sits under
        // the Fax label.
        GroupLayout gl_frame_cont = new GroupLayout(frame_cont);
        gl_frame_cont.setHorizontalGroup(
                gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lab_cf1)
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addGap(1, 1, 1)
                .addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lab_tel)
                .addComponent(Fax)
                .addComponent(text_fax1, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
                .addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(text_tel1, GroupLayout.Alignment.LEADING)
                .addComponent(text_referente, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(lab_mail))
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(text_mail, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE)))
                .addContainerGap())
        );
        gl_frame_cont.setVerticalGroup(
                gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addComponent(lab_cf1)
                .addGap(1, 1, 1)
                .addComponent(text_referente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(lab_tel)
                .addGap(1, 1, 1)
                .addComponent(text_tel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(gl_frame_cont.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_cont.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(text_fax1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(Fax))
                .addPreferredGap(ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addComponent(lab_mail, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(text_mail, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        frame_cont.setLayout(gl_frame_cont);

        frame_ind.setBorder(BorderFactory.createTitledBorder(null, "Indirizzo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        lab_reg.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_reg.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_reg.setText("Regione");
        lab_reg.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_city.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_city.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_city.setText("Città");
        lab_city.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_prov.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_prov.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_prov.setText("Provincia");
        lab_prov.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_cap.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cap.setHorizontalAlignment(SwingConstants.LEFT);
        lab_cap.setText("CAP/ZIP Code");
        lab_cap.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_indirizzo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_indirizzo.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_indirizzo.setText("Indrizzo");
        lab_indirizzo.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_cap.setEditable(false);
        text_cap.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_cap.setToolTipText("Inserire il CAP");
        text_cap.setBorder(new RoundedBorder(RADIUS));
        // When the postal code loses focus, text_capFocusLost checks it and empties it if it is
        // not an integer.
        text_cap.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                text_capFocusLost(evt);
            }
        });

        panel_indirizzo.setBorder(new RoundedBorder(RADIUS));

        text_indirizzo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_indirizzo.setOpaque(false);
        // Key handling on the address pane: Tab moves focus on instead of inserting a tab, and
        // text_indirizzoKeyTyped caps the typed length.
        text_indirizzo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                text_indirizzoKeyPressed(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {
                text_indirizzoKeyTyped(evt);
            }
        });
        panel_indirizzo.setViewportView(text_indirizzo);

        Nazione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Nazione.setText("Nazione");
        Nazione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_nazione.setBorder(new RoundedBorder(RADIUS));
        combo_nazione.setSearchAsYouType(true);
        // Country, region and province each refill the next combo on change, giving the chain
        // country, region, province, city; the city combo has no listener and ends the chain.
        combo_nazione.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                combo_nazioneItemStateChanged(evt);
            }
        });

        combo_citta.setBorder(new RoundedBorder(RADIUS));
        combo_citta.setSearchAsYouType(true);
        combo_regione.setBorder(new RoundedBorder(RADIUS));
        combo_regione.setSearchAsYouType(true);
        combo_regione.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                combo_regioneItemStateChanged(evt);
            }
        });

        combo_provincia.setBorder(new RoundedBorder(RADIUS));
        combo_provincia.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                combo_provinciaItemStateChanged(evt);
            }
        });

        // barra interna nascosta: i comandi passano dalla ToolBar principale
        main_ToolBar = new JToolBar();
        // Its buttons are still built and wired below, and several methods switch them on and off
        // alongside the visible ToolBar.
        main_ToolBar.setVisible(false);
        main_ToolBar.setEnabled(false);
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
        but_import = new JButton();
        but_delete = new JButton();
        but_undo = new JButton();

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_new.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed();
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save starts disabled and is turned on through the edit mode of the toolbars.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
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
        but_print.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed();
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24"));
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
                but_launchActionPerformed();
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_begin.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_prev.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_endActionPerformed();
            }
        });
        main_ToolBar.add(but_end);

        but_import.setIcon(Main.RetrieveIcon("import_24"));
        but_import.setToolTipText("Importa");
        but_import.setBorderPainted(false);
        but_import.setFocusable(false);
        but_import.setHorizontalTextPosition(SwingConstants.CENTER);
        but_import.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_import.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_importActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_import);

        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);
        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_delete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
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
                but_undoActionPerformed();
            }
        });
        main_ToolBar.add(but_undo);

        // Registers the hidden bar with the frame; SetToolbar is called again with the visible
        // ToolBar at the end of initComponents.
        this.SetToolbar(main_ToolBar);
        
        // Anagrafica tab: address and details on the left, contacts on the right at a fixed 377
        // pixels, and the hidden bar below at a fixed 999-pixel width and 38-pixel height.
        GroupLayout gl_tab_anag = new GroupLayout(tab_anag);
        gl_tab_anag.setHorizontalGroup(
                gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_tab_anag.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 999, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_tab_anag.createSequentialGroup()
                .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(frame_details1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(frame_ind, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, 377, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        gl_tab_anag.setVerticalGroup(
                gl_tab_anag.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_tab_anag.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_tab_anag.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(frame_ind, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(frame_details1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28))
        );
        tab_anag.setLayout(gl_tab_anag);

        tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");

        frame_int.setBorder(BorderFactory.createTitledBorder(null, "Intestazione", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        jScrollPane7.setBorder(new RoundedBorder(RADIUS));

        text_intestazione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_intestazione.setOpaque(false);
        text_intestazione.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                text_intestazioneKeyPressed(evt);
            }
        });
        jScrollPane7.setViewportView(text_intestazione);

        GroupLayout gl_frame_int = new GroupLayout(frame_int);
        frame_int.setLayout(gl_frame_int);
        gl_frame_int.setHorizontalGroup(
                gl_frame_int.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_int.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                .addContainerGap())
        );
        gl_frame_int.setVerticalGroup(
                gl_frame_int.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_int.createSequentialGroup()
                .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                .addContainerGap())
        );

        frame_piede.setBorder(BorderFactory.createTitledBorder(null, "Piede", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        jScrollPane4.setBorder(new RoundedBorder(RADIUS));

        text_piede.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_piede.setOpaque(false);
        text_piede.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                text_piedeKeyPressed(evt);
            }
        });
        jScrollPane4.setViewportView(text_piede);

        GroupLayout gl_frame_piede = new GroupLayout(frame_piede);
        frame_piede.setLayout(gl_frame_piede);
        gl_frame_piede.setHorizontalGroup(
                gl_frame_piede.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_piede.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 328, Short.MAX_VALUE)
                .addContainerGap())
        );
        gl_frame_piede.setVerticalGroup(
                gl_frame_piede.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_piede.createSequentialGroup()
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        panel_logo.setBorder(BorderFactory.createTitledBorder(null, "Logo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

        but_sfoglia.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        but_sfoglia.setText("Sfoglia...");
        but_sfoglia.setEnabled(false);
        but_sfoglia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_sfogliaActionPerformed(evt);
            }
        });

        text_pathLogo.setEditable(false);
        text_pathLogo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_pathLogo.setBorder(new RoundedBorder(RADIUS));

        panel_anteprima.setBorder(BorderFactory.createTitledBorder(null, "Logo Attuale", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11),new Color(204, 204, 204))); // NOI18N

        label_logo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_logo.setHorizontalAlignment(SwingConstants.CENTER);

        // The hint text matches the preview layout below, where label_logo has a preferred width
        // of 435 and a fixed height of 145.
        jLabel7.setFont(new Font("DejaVu Serif", 0, 10)); // NOI18N
        jLabel7.setForeground(new Color(156, 155, 155));
        jLabel7.setText("Immagine 435x145");

        GroupLayout gl_panel_anteprima = new GroupLayout(panel_anteprima);
        panel_anteprima.setLayout(gl_panel_anteprima);
        gl_panel_anteprima.setHorizontalGroup(
                gl_panel_anteprima.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label_logo, GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, gl_panel_anteprima.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel7))
        );
        gl_panel_anteprima.setVerticalGroup(
                gl_panel_anteprima.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_anteprima.createSequentialGroup()
                .addComponent(label_logo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel7))
        );

        // Logo box: the path field (231 wide) and the browse button on one row, with the preview
        // filling the space below.
        GroupLayout gl_panel_logo = new GroupLayout(panel_logo);
        gl_panel_logo.setHorizontalGroup(
                gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_logo.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_logo.createSequentialGroup()
                .addComponent(text_pathLogo, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(but_sfoglia))
                .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        gl_panel_logo.setVerticalGroup(
                gl_panel_logo.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_logo.createSequentialGroup()
                .addGroup(gl_panel_logo.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(but_sfoglia)
                .addComponent(text_pathLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panel_logo.setLayout(gl_panel_logo);

        // Intestazione tab: header above footer on the left and the logo box on the right,
        // followed by a fixed 77-pixel gap.
        GroupLayout gl_tab_inte = new GroupLayout(tab_inte);
        gl_tab_inte.setHorizontalGroup(
                gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_tab_inte.createSequentialGroup()
                .addGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(frame_piede, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(frame_int, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(77, 77, 77))
        );
        gl_tab_inte.setVerticalGroup(
                gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_tab_inte.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_tab_inte.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_tab_inte.createSequentialGroup()
                .addComponent(frame_int, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(frame_piede, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(120, Short.MAX_VALUE))
        );
        tab_inte.setLayout(gl_tab_inte);

        tab_main.addTab("Intestazione", tab_inte);

        lab_codice.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_codice.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_codice.setText("Codice:");
        lab_codice.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        lab_ragSoc.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_ragSoc.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_ragSoc.setText("Ragione Sociale:");
        lab_ragSoc.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        panel_cliente.setName("Destinatari");

        lab_cliente.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        lab_cliente.setHorizontalAlignment(SwingConstants.RIGHT);
        lab_cliente.setText("Cliente:");
        lab_cliente.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_cliente.setEditable(false);
        text_cliente.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_cliente.setBorder(new RoundedBorder(RADIUS));

        cliente_text.setEditable(false);
        cliente_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        cliente_text.setHorizontalAlignment(SwingConstants.RIGHT);
        cliente_text.setBorder(new RoundedBorder(RADIUS));
        cliente_text.setDragEnabled(true);

        // The customer search icon starts disabled; attivaCampi enables it only for non-customer
        // users, and disattivaCampi disables it again.
        Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setBorder(null);
        Search_Clienti.setBorderPainted(false);
        Search_Clienti.setContentAreaFilled(false);
        Search_Clienti.setEnabled(false);
        Search_Clienti.setFocusable(false);
        Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
        Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
        Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
        Search_Clienti.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Search_ClientiActionPerformed(evt);
            }
        });

        text_idcliente.setEditable(false);
        text_idcliente.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_idcliente.setToolTipText("Codice Cliente autogenerato");
        text_idcliente.setBorder(new RoundedBorder(RADIUS));

        // Header row: company name, the customer panel (513 wide) and the hidden id/code pair,
        // with the tab pane filling the rest below.
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(text_ragsoc, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addComponent(lab_ragSoc))
                .addGap(25, 25, 25)
                .addComponent(panel_cliente, GroupLayout.PREFERRED_SIZE, 513, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 163, Short.MAX_VALUE)
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addComponent(text_idcliente, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(text_cod, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                .addComponent(lab_codice)))
                .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 1308, Short.MAX_VALUE))
                .addContainerGap())
        );
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addContainerGap()
                .addComponent(lab_ragSoc)
                .addGap(1, 1, 1)
                .addComponent(text_ragsoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addContainerGap()
                .addComponent(lab_codice)
                .addGap(2, 2, 2)
                .addGroup(gl_PanelMain.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(text_cod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_idcliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addComponent(panel_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tab_main, GroupLayout.PREFERRED_SIZE, 418, Short.MAX_VALUE))
        );
        // Customer panel: the label on top, then the 99-pixel code field with the search icon
        // placed 115 pixels from the left edge, then the description field growing from 319
        // pixels.
        GroupLayout gl_panel_cliente = new GroupLayout(panel_cliente);
        gl_panel_cliente.setHorizontalGroup(
                gl_panel_cliente.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_cliente.createSequentialGroup()
                .addGroup(gl_panel_cliente.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_cliente.createSequentialGroup()
                .addGap(115, 115, 115)
                .addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(text_cliente, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE))
                .addComponent(lab_cliente)
        );
        gl_panel_cliente.setVerticalGroup(
                gl_panel_cliente.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_panel_cliente.createSequentialGroup()
                .addComponent(lab_cliente)
                .addGap(1, 1, 1)
                .addGroup(gl_panel_cliente.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_panel_cliente.createSequentialGroup()
                .addGap(1, 1, 1)
                .addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panel_cliente.setLayout(gl_panel_cliente);

        PanelMain.setLayout(gl_PanelMain);

        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        label_lock = new JLabel();

        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        label_wait.setVisible(false);

        // label_lock starts hidden with the waiting animation as its icon; ButtonDestLocked swaps
        // in the lock icon and shows it.
        label_lock.setHorizontalAlignment(SwingConstants.LEFT);
        label_lock.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_lock.setMaximumSize(new Dimension(16, 16));
        label_lock.setMinimumSize(new Dimension(16, 16));
        label_lock.setPreferredSize(new Dimension(16, 16));
        label_lock.setVisible(false);
        // Status bar: AziendaLabel on the left at 199 pixels, then the wait and lock icons pushed
        // to the right edge by a stretchable gap.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 663, Short.MAX_VALUE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(label_lock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                .addGroup(gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_lock, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); //NOI18N
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Exit goes through the same WINDOW_CLOSING path as the title-bar close, so the same
        // checks apply.
        but_exit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed();
            }
        });
        
        this.ToolBar = new cybToolBar();
        // Each toolbar event calls the same private handler as the matching hidden button, so both
        // entry points behave alike.
        this.ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            public void cybToolBarEventNew(cybToolBarEvent event) {
                but_newActionPerformed();
            }

            public void cybToolBarEventEdit(cybToolBarEvent event) {
                but_editActionPerformed();
            }

            public void cybToolBarEventSave(cybToolBarEvent event) {
                but_saveActionPerformed();
            }

            public void cybToolBarEventPrint(cybToolBarEvent event) {
                but_printActionPerformed();
            }

            public void cybToolBarEventSearch(cybToolBarEvent event) {
                but_searchActionPerformed();
            }

            public void cybToolBarEventLaunch(cybToolBarEvent event) {
                but_launchActionPerformed();
            }

            public void cybToolBarEventBegin(cybToolBarEvent event) {
                but_beginActionPerformed();
            }

            public void cybToolBarEventPrev(cybToolBarEvent event) {
                but_prevActionPerformed();
            }

            public void cybToolBarEventNext(cybToolBarEvent event) {
                but_nextActionPerformed();
            }

            public void cybToolBarEventEnd(cybToolBarEvent event) {
                but_endActionPerformed();
            }

            public void cybToolBarEventUndo(cybToolBarEvent event) {
                but_undoActionPerformed();
            }

            public void cybToolBarEventDelete(cybToolBarEvent event) {
                but_deleteActionPerformed();
            }

            public void cybToolBarEventExit(cybToolBarEvent event) {
                but_exitActionPerformed();
            }
            
            // Press, add and remove notifications need no handling in this window.
            public void cybToolBarEventButtonPressed(cybToolBarEvent event) {
                
            }
            
            public void cybToolBarEventButtonAdded(cybToolBarEvent event) {
                
            }
            
            public void cybToolBarEventButtonRemoved(cybToolBarEvent event) {
                
            }
            
        });
        // The container stacks ToolBar, PanelMain and the 18-pixel-high status panel from top to
        // bottom, with a fixed 20-pixel gap below.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 999, Short.MAX_VALUE)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 1028, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );

        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 557, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        // PanelContainer takes the frame's name, set to anag_destinatari at the top of this
        // method.
        PanelContainer.setName(getName()); // NOI18N

        this.text_intestazione.SetBorder();
        this.text_piede.SetBorder();
        this.text_indirizzo.SetBorder();
        
        this.text_indirizzo.setEditable(false);
        // Address box: the address pane, then region, then province and city side by side on the
        // left, with a right column for country and postal code. The country label starts 35
        // pixels down, beside the 66-pixel-high address pane.
        GroupLayout gl_frame_address = new GroupLayout(frame_ind);
        gl_frame_address.setHorizontalGroup(
                gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_address.createSequentialGroup()
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lab_indirizzo)
                .addComponent(lab_reg)
                .addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, 307, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_frame_address.createSequentialGroup()
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panel_indirizzo, GroupLayout.PREFERRED_SIZE, 307, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_frame_address.createSequentialGroup()
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                .addComponent(lab_prov))
                .addGap(25, 25, 25)
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lab_city)
                .addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE))))
                .addGap(25, 25, 25)
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(lab_cap)
                .addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addComponent(combo_nazione, GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                .addComponent(text_cap, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGap(62, 62, 62))
        );
        gl_frame_address.setVerticalGroup(
                gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_frame_address.createSequentialGroup()
                .addComponent(lab_indirizzo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panel_indirizzo, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_frame_address.createSequentialGroup()
                .addGap(35, 35, 35)
                .addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(11, 11, 11)
                .addComponent(lab_reg)
                .addGap(1, 1, 1)
                .addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lab_prov, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addComponent(lab_city, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addComponent(lab_cap))
                .addGap(1, 1, 1)
                .addGroup(gl_frame_address.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_cap, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2))
        );
        frame_ind.setLayout(gl_frame_address);

        text_intestazione.setEditable(false);

        text_piede.setEditable(false);
        
        // PanelMain is handed to the frame, and the save handler later calls setErrors on it; the
        // visible ToolBar is set last, after the hidden bar.
        this.SetPanelMain(this.PanelMain);
        this.SetToolbar(this.ToolBar);


        pack();
    }

    /**
     * Enters insert mode. Fields are cleared after being enabled and before the new id arrives,
     * because pulisciCampi empties text_cod. The server's nuovoID is then written into text_cod
     * and later sent as iddest on save, together with fromnew 1.
     */
    private void but_newActionPerformed() {
        fromnew = 1;//nuovo destinatario
        statusInfo = 1;
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        Document XMLNew = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=newid");
        text_cod.setText(XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent());
        Main.RequestFocus(text_ragsoc);
    }

    /**
     * Starts editing the current record. It first reloads the record with delta 0, so isLocked
     * reflects the lock tag the server returns now. It then asks the server for a lock. Editing
     * begins only if the record was not locked and the lock reply is not INUSE.
     */
    private void but_editActionPerformed() {
        fromnew = 0;
        Main.Cursor(true);
        this.getDestinatario(this.idstart, 0);
        if (isLocked) {
            cybMessage.LOCK(this, "Destinatario");

        } else {
            // The lock request carries only iddest, and the reply's first lock element is compared
            // exactly, without trimming.
            Document lock = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=lock&iddest=".concat(idstart));
            if (lock.getElementsByTagName("lock").item(0).getTextContent().equals("INUSE")) {
                cybMessage.LOCK(this, "Destinatario");
            } else {
                tab_anag.requestFocusInWindow();
                ButtonStateEdit();
                attivaCampi();
                statusInfo = 1;
            }
        }
        // The cursor and focus are restored in every branch, including when the record turns out
        // to be locked.
        Main.Cursor(false);
        Main.RequestFocus(text_ragsoc);
    }

    /**
     * Sends every field to the server and handles three reply shapes: an empty errori text with
     * stato OK, an empty errori text with stato USED, or a non-empty errori list.
     */
    private void but_saveActionPerformed() {
        label_wait.setVisible(true);
        // Earlier error highlights are removed before the request, so only the errors in this
        // reply end up marked.
        defaultColor();//resetto i colori
        String msg = "E' necessario inserire: \n";
            // Text values are URL-encoded (the fields' %26 for & is turned back first). That keeps a
            // name like "A & B" inside the ragsoc parameter instead of splitting it into a new
            // parameter.
            Document XMLSave = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=save"
                    .concat("&iddest=").concat(this.text_cod.getText())
                    .concat("&idcli=").concat(text_idcliente.getText())
                    .concat("&codcliente=").concat(cybStr.urlEncode(cliente_text.getText()))
                    .concat("&ragsoc=").concat(cybStr.urlEncode(text_ragsoc.getText()))
                    .concat("&indirizzo=").concat(cybStr.urlEncode(text_indirizzo.getText()))
                    .concat("&cap=").concat(cybStr.urlEncode(text_cap.getText()))
                    .concat("&citta=").concat(cybStr.urlEncode(combo_citta.getText()))
                    .concat("&prov=").concat(cybStr.urlEncode(combo_provincia.getText()))
                    .concat("&regione=").concat(cybStr.urlEncode(combo_regione.getText()))
                    .concat("&nazione=").concat(combo_nazione.getSelectedItemID())
                    .concat("&tel1=").concat(cybStr.urlEncode(text_tel1.getText()))
                    .concat("&fax=").concat(cybStr.urlEncode(text_fax1.getText()))
                    .concat("&piva=").concat(cybStr.urlEncode(text_pi.getText()))
                    .concat("&email=").concat(cybStr.urlEncode(text_mail.getText()))
                    .concat("&refnome=").concat(cybStr.urlEncode(text_referente.getText()))
                    .concat("&intestazione=").concat(cybStr.urlEncode(text_intestazione.getText()))
                    .concat("&piede=").concat(cybStr.urlEncode(text_piede.getText()))
                    .concat("&fromnew=").concat(String.valueOf(fromnew))
            );
            // errori is trimmed, so whitespace alone counts as no errors. On OK, the saved code
            // becomes idstart, the form returns to read-only view, and that record is reloaded
            // with delta 0, so the screen shows what the server returned.
            if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {//non ho errori
                if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                    cybMessage.MSGSAVEOK(this);
                    idstart = text_cod.getText();
                    ButtonStateVis();
                    disattivaCampi();
                    pulisciCampi();
                    getDestinatario(idstart, 0);

                } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                    // USED means the code is taken: the code field gets the error border and
                    // background, and the form stays in edit mode.
                    cybMessage.MSGSAVEUSED(this, "Codice");
                    text_cod.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                    text_cod.setBackground(Main.errorBg);
                }
                // A stato other than OK or USED only hides the wait icon.
                label_wait.setVisible(false);
            } else {
                // The errori text is split on commas and handed to PanelMain.setErrors, and the
                // testo list builds the message. For example, testo "Ragione Sociale,Telefono"
                // gives the heading line followed by Ragione Sociale and Telefono on their own
                // lines.
                this.PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
                String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
                for (String testo : testi) {
                    msg = msg + testo + "\n";
                }
                label_wait.setVisible(false);
                cybMessage.MSGBASE(this, msg);
            }
    }

    /**
     * Print only shows the not-implemented message; the constructor also keeps its toolbar button
     * off while navigating.
     */
    private void but_printActionPerformed() {
        cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * Switches to search mode. The fields are cleared and enabled so they act as filters for the
     * launch handler. search becomes 1, so Get treats a picked row as a recipient, and statusInfo
     * becomes 2 for undo and closing.
     */
    private void but_searchActionPerformed() {
        search = 1;
        pulisciCampi();
        attivaCampi();
        ButtonStateSearch();
        statusInfo = 2;
        Main.RequestFocus(text_ragsoc);
    }

    /**
     * Applies a row picked from a search table. A row index outside the table is ignored and
     * leaves search unchanged. Otherwise search, set by whichever starter opened the search form,
     * decides what the row means. For 1, column 0 is a recipient id that becomes idstart and is
     * loaded read-only. For 2, column 0 is a customer code copied into cliente_text, with column 2
     * as its description. search then returns to 0.
     */
    public void Get(cybTable modelSearch, int rowselect) {

        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            if (search == 1) {
                idstart = modelSearch.getValueAt(rowselect, 0).toString();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                this.ToolBar.buttonManager(0);
                getDestinatario(idstart, 0);
            } 
            if (search == 2) {
                cliente_text.setText(modelSearch.getValueAt(rowselect, 0).toString());
                text_cliente.setText(modelSearch.getValueAt(rowselect, 2).toString());
            }
            search = 0;
        }
    }

    /**
     * Runs the search with the current filter fields. Both variants send the code, the URL-encoded
     * company name, and the selected city and country ids. Customer users add their own id as
     * idcliente, others send the typed customer code as codcliente. The reply opens in the search
     * form, and Get's search==1 branch applies the picked row.
     */
    private void but_launchActionPerformed() {
        Document XMLSearch;
        //controllo se cliente
        if (iscli) {
            XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
                    .concat("&iddest=").concat(text_cod.getText())
                    .concat("&ragsoc=").concat(cybStr.urlEncode(text_ragsoc.getText()))
                    .concat("&citta=").concat(combo_citta.getSelectedItemID())
                    .concat("&nazione=").concat(combo_nazione.getSelectedItemID())
                    .concat("&idcliente=").concat(text_idcliente.getText())
            );
        } else {
            XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
                    .concat("&iddest=").concat(text_cod.getText())
                    .concat("&ragsoc=").concat(cybStr.urlEncode(text_ragsoc.getText()))
                    .concat("&citta=").concat(combo_citta.getSelectedItemID())
                    .concat("&nazione=").concat(combo_nazione.getSelectedItemID())
                    .concat("&codcliente=").concat(cybStr.urlEncode(cliente_text.getText()))
            );
        }
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * For a valid selected row, takes the recipient id from column 0 of the table model, restores
     * the two tabs and loads that record read-only with delta 0.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            tab_main.removeAll();
            tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");
            tab_main.addTab("Intestazione", null, tab_inte, "Intestazioni Azienda");
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getDestinatario(idstart, 0);
            tab_main.revalidate();
            tab_main.repaint();
        }
    }

    /**
     * The navigation handlers send idstart with a fixed delta: -999 for first, -1 for previous, 1
     * for next and 999 for last. getDestinatario then moves idstart to the returned record, so
     * repeated clicks step on from there.
     */
    private void but_beginActionPerformed() {
        getDestinatario(idstart, -999);
    }

    private void but_prevActionPerformed() {
        getDestinatario(idstart, -1);
    }

    private void but_nextActionPerformed() {
        getDestinatario(idstart, 1);
    }

    private void but_endActionPerformed() {
        getDestinatario(idstart, 999);
    }

    /**
     * Asks for confirmation showing the company name, then deletes by code and customer id. USED
     * means the record can't be deleted. OK moves to another record: an empty prev in the reply
     * jumps with -999, otherwise the view steps -1 from idstart, which still holds the deleted id.
     * A declined dialog or any other reply leaves the screen as it is.
     */
    private void but_deleteActionPerformed() {
        int res = cybMessage.CFRDELETE(this, "il destinatario".concat(text_ragsoc.getText()));
        if (res == JOptionPane.OK_OPTION) {
            Document del = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=delete&iddest=".concat(text_cod.getText()).concat("&idcliente=").concat(text_idcliente.getText()));
            if (del.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
                cybMessage.MSGNODELETE(this, "destinatario");
            } else if (del.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
                if (del.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                    getDestinatario(idstart, -999);
                } else {
                    getDestinatario(idstart, -1);
                }
            }
        }
    }

    private void but_undoActionPerformed() {
        this.Annulla();
    }

    /**
     * Undo entry, also reachable from both toolbars. It returns 0 in every mode except edit, where
     * it returns the confirmation dialog's answer.
     */
    public int Annulla() {
        int res = 0;
        switch (statusInfo) {
            case 0:
                break;
            // Edit or new: only once the user confirms are the highlights cleared and the stored
            // record reloaded; declining keeps the edits on screen.
            case 1:
                res = cybMessage.CFRUNDO(this);

                if (res == JOptionPane.OK_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    getDestinatario(idstart, 0);
                    tab_anag.requestFocusInWindow();
                }
                break;
            // Search: rebuilds the two tabs, drops the filter values and reloads the record at
            // idstart without asking.
            case 2:
                tab_main.removeAll();
                tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");
                tab_main.addTab("Intestazione", null, tab_inte, "Intestazioni Azienda");
                tab_main.revalidate();
                tab_main.repaint();
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getDestinatario(idstart, 0);
                break;
            // Rebuilds the tabs but stays in search, setting statusInfo to 2 so a second undo
            // leaves search.
            case 3:
                tab_main.removeAll();
                tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");
                tab_main.addTab("Intestazione", null, tab_inte, "Intestazioni Azienda");
                tab_main.revalidate();
                tab_main.repaint();
                ButtonStateSearch();
                statusInfo = 2;
                break;
            // Any value other than 0 to 3 reloads the current record without asking.
            default:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getDestinatario(idstart, 0);
                tab_anag.requestFocusInWindow();
        }
        return res;
    }

    /**
     * Sends a WINDOW_CLOSING event through the frame's own dispatch, so exiting takes the same
     * path as the title-bar close.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Closes the window according to statusInfo. In mode 2 and in any mode other than 1, it
     * reloads the current record and closes. In mode 1, it closes only after the user confirms
     * discarding the changes. Each close disposes the frame first and then unregisters it from the
     * shared server.
     */
    private void formWindowClosing(WindowEvent evt) {
        if (statusInfo == 2) {
            //scegli ID in ricerca e rinfresca valori
            this.getDestinatario(idstart, 0);
            dispose();
            srv.removeServerEventListener(this);
        } else if (statusInfo == 1) {
            //se sono in modifica dati o inserimento
            int res = cybMessage.CFRUNDO(this);//chiedo annullamento modifiche
            if (res == JOptionPane.OK_OPTION) {
                getDestinatario(idstart, 0);
                dispose();
                srv.removeServerEventListener(this);
            }
        } else {//posso uscire con il bottone
            getDestinatario(idstart, 0);
            dispose();
            srv.removeServerEventListener(this);
        }


    }

    /**
     * Tab leaves the address pane for the region combo; consuming the event keeps the pane from
     * inserting a tab character.
     */
    private void text_indirizzoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            combo_regione.requestFocusInWindow();
            evt.consume();
        }
    }

    /**
     * Tab order on the second tab runs header, then footer, then logo path; consuming the key
     * stops the pane from inserting a tab.
     */
    private void text_intestazioneKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            text_piede.requestFocus();
            evt.consume();
        }
    }

    private void text_piedeKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            text_pathLogo.requestFocus();
            evt.consume();
        }
    }

    /**
     * The enabled check mirrors the state set by attivaCampi and disattivaCampi. The chooser
     * offers files through cybFile.ImageFilter, and cancelling leaves the path and the preview
     * unchanged.
     */
    private void but_sfogliaActionPerformed(ActionEvent evt) {
        if (but_sfoglia.isEnabled()) {
            JFileChooser FC = new JFileChooser();
            FC.setFileFilter(cybFile.ImageFilter);
            int res = FC.showOpenDialog(this);
            if (res == JFileChooser.APPROVE_OPTION) {
                // The path is rebuilt from the chooser's directory and the file name, joined with
                // the platform's separator. The result is shown in text_pathLogo and used right away to preview
                // the image.
                String pathlogo = String.valueOf(FC.getCurrentDirectory()).concat(java.io.File.separator).concat(FC.getSelectedFile().getName());
                text_pathLogo.setText(pathlogo);
                label_logo.setIcon(new ImageIcon(pathlogo));
                panel_anteprima.revalidate();
                panel_anteprima.repaint();
            }
        }
    }

    private void text_indirizzoKeyTyped(KeyEvent evt) {
        //limita la lunghezza dell'indirizzo
        if (text_indirizzo.getText().length() > 71) {
            // Once the text is longer than 71 characters, each typed key is consumed: with 71
            // characters one more key is still accepted, so typing stops at 72. Text put in by
            // setText, such as a loaded record, is not limited here.
            evt.consume();
        }
    }

    /**
     * Any text that cybNum.checkINT rejects is replaced with null, leaving the postal code field
     * empty.
     */
    private void text_capFocusLost(FocusEvent evt) {
        if (!cybNum.checkINT(text_cap.getText())) {
            text_cap.setText(null);
        }
    }

    /**
     * Refills the region list when the country changes; the region list is emptied first in both
     * branches. For a country whose id is not "IT", regions stay empty and the province list is
     * reduced to one fixed entry with id EE, selected at once. For "IT", the regions are fetched
     * from the server.
     */
    private void combo_nazioneItemStateChanged(ItemEvent evt) {
        combo_regione.removeAllItems();
        if (!combo_nazione.getSelectedItemID().equals("IT")) {
            combo_provincia.removeAllItems();
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
        } else {
            Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
            NodeList NLregioni = regioni.getElementsByTagName("regione");
            for (int i = 0; i < NLregioni.getLength(); i++) {
                // The children of each regione element are matched by node name, so the order of
                // id and nome in the reply doesn't matter, and any other child, including
                // whitespace text nodes, is skipped.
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
    }

    /**
     * The province list follows the selected region. It is emptied first, and if the selection has
     * an empty id the method stops with no provinces. Otherwise that region's provinces are
     * fetched by idregione and read the same way as the regions.
     */
    private void combo_regioneItemStateChanged(ItemEvent evt) {
        combo_provincia.removeAllItems();
        if (combo_regione.getSelectedItemID().equals("")) {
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
    }

    /**
     * The city list follows the selected province in the same way: it is emptied, stops on an
     * empty id, and otherwise is fetched by idprovincia. The EE entry set for other countries is
     * sent like any other id.
     */
    private void combo_provinciaItemStateChanged(ItemEvent evt) {
        combo_citta.removeAllItems();
        if (combo_provincia.getSelectedItemID().equals("")) {
            return;
        }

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
    }

    /**
     * Customer picker: sets search to 2, so Get copies the picked row into the customer fields,
     * and filters customers by the typed code, URL-encoded.
     */
    private void Search_ClientiActionPerformed(ActionEvent evt) {
        search = 2;
        Document XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=searchClienti&cliente=".concat(cybStr.urlEncode(cliente_text.getText())));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Sends the import request and ignores its reply; the import button is hidden by the
     * constructor.
     */
    private void but_importActionPerformed(ActionEvent evt) {
        Main.ServerCall("anagrafiche/destinatari", "RPC_azione=importa");
    }

    /**
     * For a valid selection, restores the two tabs and copies column 0 (customer id), column 1
     * (code) and column 2 (name) into the hidden id, code and description fields, then enables the
     * hidden bar's search-launch button.
     */
    private void lst_resultMouseClickedClienti(MouseEvent evt) {

        JTable lst_result3 = (JTable) evt.getSource();
        if (lst_result3.getSelectedRow() >= 0 && lst_result3.getSelectedRow() < lst_result3.getRowCount()) {
            tab_main.removeAll();

            tab_main.addTab("Anagrafica", null, tab_anag, "Dati anagrafici");
            tab_main.addTab("Intestazione", null, tab_inte, "Intestazioni Azienda");
            tab_main.revalidate();
            tab_main.repaint();

            tab_main.revalidate();
            tab_main.repaint();
            text_idcliente.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(), 0).toString());//idcliente
            cliente_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(), 1).toString());//codcliente
            text_cliente.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(), 2).toString());//ragsoc

            but_launch.setEnabled(true);//abilito il tasto di ricerca
        }
    }

    /**
     * Makes the form editable for new, edit and search. The customer code and picker open only for
     * non-customer users, and the code field stays read-only. Text panes become opaque so that
     * their background is painted while editable.
     */
    private void attivaCampi() {
        if (!iscli) {
            cliente_text.setEditable(true);
            Search_Clienti.setEnabled(true);
        }
        text_cod.setEditable(false);
        text_ragsoc.setEditable(true);
        text_indirizzo.setEditable(true);
        text_indirizzo.setOpaque(true);
        text_indirizzo.revalidate();
        text_indirizzo.repaint();
        combo_regione.setEnabled(true);
        text_cap.setEditable(true);
        combo_provincia.setEnabled(true);
        combo_citta.setEnabled(true);
        combo_nazione.setEnabled(true);
        text_pi.setEditable(true);
        text_referente.setEditable(true);
        text_tel1.setEditable(true);
        text_fax1.setEditable(true);
        text_mail.setEditable(true);
        text_intestazione.setEditable(true);
        text_intestazione.setOpaque(true);
        text_piede.setEditable(true);
        text_piede.setOpaque(true);
        text_pathLogo.setEditable(true);
        but_sfoglia.setEnabled(true);
    }

    /**
     * Empties the fields. The customer code, description and id are cleared only for non-customer
     * users, which keeps a customer user's own id in text_idcliente for the next request.
     */
    private void pulisciCampi() {
        if (!iscli) {
            cliente_text.setText("");
            text_idcliente.setText("");
            text_cliente.setText("");
        }
        text_cod.setText(null);
        text_ragsoc.setText(null);
        text_indirizzo.setText(null);
        combo_regione.clearSelection();
        text_cap.setText(null);
        combo_provincia.clearSelection();
        combo_citta.clearSelection();
        combo_nazione.clearSelection();
        text_pi.setText(null);
        text_referente.setText(null);
        text_tel1.setText(null);
        text_fax1.setText(null);
        text_mail.setText(null);
        text_intestazione.setText(null);
        text_piede.setText(null);
        text_pathLogo.setText(null);
    }

    /**
     * Read-only counterpart of attivaCampi. Unlike it, the customer code and picker are locked for
     * every user, and the text panes turn non-opaque again.
     */
    private void disattivaCampi() {
        cliente_text.setEditable(false);
        Search_Clienti.setEnabled(false);
        text_cliente.setEditable(false);
        text_cod.setEditable(false);
        text_ragsoc.setEditable(false);

        text_indirizzo.setEditable(false);
        text_indirizzo.setOpaque(false);

        combo_regione.setEnabled(false);
        text_cap.setEditable(false);
        combo_provincia.setEnabled(false);
        combo_citta.setEnabled(false);
        combo_nazione.setEnabled(false);
        text_pi.setEditable(false);
        text_referente.setEditable(false);
        text_tel1.setEditable(false);
        text_fax1.setEditable(false);
        text_mail.setEditable(false);
        text_intestazione.setEditable(false);
        text_intestazione.setOpaque(false);
        text_piede.setEditable(false);
        text_piede.setOpaque(false);
        text_pathLogo.setEditable(false);
        but_sfoglia.setEnabled(false);
    }

    /**
     * The three toolbar modes passed to buttonManager are 0 for view, 1 for edit and 2 for search.
     */
    private void ButtonStateVis() { // bottoni per visualizzazione
        this.ToolBar.buttonManager(0);
    }

    private void ButtonStateSearch() { // bottoni per la ricerca
        this.ToolBar.buttonManager(2);
    }

    private void ButtonStateEdit() { //attivo edit e save
        this.ToolBar.buttonManager(1);
    }

    /**
     * Resets borders and backgrounds after error highlighting. text_mail's current background
     * serves as the normal input colour, and text_cliente takes the customer panel's background.
     */
    private void defaultColor() {
        cliente_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        cliente_text.setBackground(text_mail.getBackground());
        text_cliente.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_cliente.setBackground(panel_cliente.getBackground());
        text_ragsoc.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_ragsoc.setBackground(text_mail.getBackground());

        panel_indirizzo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_indirizzo.setBackground(text_mail.getBackground());

        text_cap.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_cap.setBackground(text_mail.getBackground());
        combo_provincia.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_provincia.setBackground(text_mail.getBackground());
        combo_regione.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_regione.setBackground(text_mail.getBackground());
        combo_citta.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_citta.setBackground(text_mail.getBackground());
        combo_nazione.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_nazione.setBackground(text_mail.getBackground());


        text_tel1.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_tel1.setBackground(text_mail.getBackground());

        text_pi.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_pi.setBackground(text_mail.getBackground());

    }

    /**
     * Acts on the hidden bar's buttons and the exit button; getDestinatario also disables edit and
     * delete on ToolBar in the same no-record case.
     */
    public void ButtonNoDest() { //chiamato se nessun destinatario trovato
        this.but_new.setEnabled(true);
        this.but_edit.setEnabled(false);
        this.but_save.setEnabled(false);
        this.but_print.setEnabled(false);
        this.but_search.setEnabled(false);
        this.but_launch.setEnabled(false);
        this.but_begin.setEnabled(false);
        this.but_prev.setEnabled(false);
        this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        this.but_delete.setEnabled(false);
        this.but_undo.setEnabled(false);
        this.but_exit.setEnabled(true);
    }


     /**
      * Same as ButtonNoDest, except that New is disabled too, leaving only exit enabled.
      */
     public void ButtonNoCli() {
        this.but_new.setEnabled(false);
        this.but_edit.setEnabled(false);
        this.but_save.setEnabled(false);
        this.but_print.setEnabled(false);
        this.but_search.setEnabled(false);
        this.but_launch.setEnabled(false);
        this.but_begin.setEnabled(false);
        this.but_prev.setEnabled(false);
        this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        this.but_delete.setEnabled(false);
        this.but_undo.setEnabled(false);
        this.but_exit.setEnabled(true);
    }  

    private void NavButtonFirst() { //disattivo prev e first
        this.but_prev.setEnabled(false);
        this.but_begin.setEnabled(false);
        // The same sides are switched off on the visible ToolBar as on the hidden bar.
        this.ToolBar.NavButtonFirst();

    }

    /**
     * Enables all four navigation buttons of the hidden bar. getDestinatario calls it first, and
     * NavButtonFirst or NavButtonLast then turn off any end with no neighbour.
     */
    private void NavButtonON() {
        this.but_begin.setEnabled(true);
        this.but_prev.setEnabled(true);
        this.but_next.setEnabled(true);
        this.but_end.setEnabled(true);
    }

    private void NavButtonLast() { //disattivo next e last
        this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        this.ToolBar.NavButtonLast();
    }

    /**
     * Marks the record as locked: edit and delete go off on the hidden bar, and the status bar
     * shows the lock icon.
     */
    private void ButtonDestLocked() {
        this.but_edit.setEnabled(false);
        this.but_delete.setEnabled(false);
        this.label_lock.setIcon(Main.RetrieveIcon("lock"));
        this.label_lock.setVisible(true);
    }

    /**
     * Loads one record and sets the whole screen from the reply. The request sends the customer
     * id, the reference id and delta (0 reloads, ±1 steps, ±999 goes to an end). The reply carries
     * an errore text, a destinatario element and prev/next texts. On success the fields are filled
     * and idstart moves to the returned iddest; on error the form is emptied. In both cases
     * navigation is then set from prev and next.
     */
    private void getDestinatario(String id, int delta) {
        Document Destinatari = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=load&idcliente="
                .concat(text_idcliente.getText())
                .concat("&iddest=")
                .concat(id).concat("&delta=").concat(String.valueOf(delta)));

        // An empty trimmed errore means a record came back; each field below reads the first
        // element with its tag inside destinatario.
        if (Destinatari.getElementsByTagName("errore").item(0).getTextContent().trim().isEmpty()) {
            Element ElemDest = (Element) Destinatari.getElementsByTagName("destinatario").item(0);
            text_cod.setText(ElemDest.getElementsByTagName("iddest").item(0).getTextContent());
            idstart = ElemDest.getElementsByTagName("iddest").item(0).getTextContent();
            // Tag and field names differ: idcliente fills the customer code field, idclientedesc
            // its description, and idcli the hidden customer id.
            cliente_text.setText(ElemDest.getElementsByTagName("idcliente").item(0).getTextContent().trim());
            text_cliente.setText(ElemDest.getElementsByTagName("idclientedesc").item(0).getTextContent().trim());
            text_idcliente.setText(ElemDest.getElementsByTagName("idcli").item(0).getTextContent().trim());
            text_ragsoc.setText(ElemDest.getElementsByTagName("ragsoc").item(0).getTextContent());
            
            text_indirizzo.setText(ElemDest.getElementsByTagName("indirizzo").item(0).getTextContent());
            text_cap.setText(ElemDest.getElementsByTagName("cap").item(0).getTextContent());
            // The country is matched by id, while region, province and city are set by their text.
            combo_nazione.setSelectedItemID(ElemDest.getElementsByTagName("nazione").item(0).getTextContent());
            combo_regione.setText(ElemDest.getElementsByTagName("regione").item(0).getTextContent());
            combo_provincia.setText(ElemDest.getElementsByTagName("prov").item(0).getTextContent());
            combo_citta.setText(ElemDest.getElementsByTagName("citta").item(0).getTextContent());

            text_tel1.setText(ElemDest.getElementsByTagName("tel1").item(0).getTextContent());
            text_fax1.setText(ElemDest.getElementsByTagName("fax").item(0).getTextContent());

            text_pi.setText(ElemDest.getElementsByTagName("piva").item(0).getTextContent());
            text_mail.setText(ElemDest.getElementsByTagName("email").item(0).getTextContent());
            text_referente.setText(ElemDest.getElementsByTagName("refnome").item(0).getTextContent());
            
            text_intestazione.setText(ElemDest.getElementsByTagName("intestazione").item(0).getTextContent());
            
            text_piede.setText(ElemDest.getElementsByTagName("piede").item(0).getTextContent());

            // Any non-empty lock text counts as locked.
            this.isLocked = !ElemDest.getElementsByTagName("lock").item(0).getTextContent().isEmpty();
            // Fields go read-only after each successful load, whatever mode was active before.
            disattivaCampi();
            if (this.isLocked) {
                ButtonDestLocked();
            } else {
                this.label_lock.setVisible(false);
            }
        } else { //errore nessun destinatario nel db
            // No record: the hidden bar allows only New and exit, the form is emptied and
            // read-only, and edit and delete go off on ToolBar as well.
            ButtonNoDest();
            pulisciCampi();
            disattivaCampi();
            if (!iscli) {
                cliente_text.setText("");
                text_cliente.setText("");
                text_idcliente.setText("");
            }
            this.ToolBar.getButton("but_edit").setEnabled(false);
            this.ToolBar.getButton("but_delete").setEnabled(false);
        }
        // Navigation is rebuilt after either branch: all buttons on, view mode on ToolBar, then an
        // empty prev turns off first and previous, and an empty next turns off next and last. When
        // both are empty, all four end up off.
        NavButtonON();
        this.ToolBar.buttonManager(0);
        if (Destinatari.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
            NavButtonFirst();
        }
        if (Destinatari.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) {
            NavButtonLast();
        }
        // buttonManager(0) ran after the no-record branch, so edit and delete are turned off on
        // ToolBar once more here, leaving them off whenever errore is not empty.
        if(!Destinatari.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){
            this.ToolBar.getButton("but_edit").setEnabled(false);
            this.ToolBar.getButton("but_delete").setEnabled(false);
            
        }
    }

    /**
     * Standalone launcher that builds and shows the frame on the event dispatch thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AnagDestinatari().setVisible(true);
            }
        });
    }

    public void cybServerEventCallStarted(cybServerEvent evt) {
    }

    public void cybServerEventCallFinished(cybServerEvent evt) {
        if (evt.getSource() instanceof cybServerItem) {
            cybServerItem tmp = ((cybServerItem) evt.getSource());
            tmp.getName().startsWith("ID:");

        }
    }

    /**
     * Runs when the shared server's queue has emptied and reacts only while importdest is set. It
     * clears the flag first, so a later queue end doesn't repeat this. It then finishes the
     * progress bar, restores the cursor, loads with id "0" and delta 999 as the constructor does,
     * and reports completion.
     */
    public void cybServerEventQueueEnded(cybServerEvent evt) {
        if (importdest) {
            importdest = false;
            pbar.finish = 1;
            Main.Cursor(false);
            getDestinatario("0", 999);
            cybMessage.MSGBASE(this, "Importazione completata");
        }
    }

    public void cybServerEventQueueElementAdded(cybServerEvent evt) {
    }

    public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
    }
    

}
