/*
 * Loads, edits and saves payment conditions through the "tabelle/condpag" endpoint of
 * Main.ServerCall, choosing the operation with RPC_azione (load, save, search, delete) and reading
 * each XML reply by tag name. GetCondPag is the one loader: every browse, reload, undo and
 * post-save refresh goes through it with idstart and a delta, it fills the fields from the first
 * condizione element, moves idstart to the code it received and sets the navigation, edit, search
 * and delete buttons from the reply's prev and next tags. ButtonStateVis, ButtonStateEdit and
 * ButtonStateSearch switch both the hidden JButton row and the visible cybToolBar; the first two
 * also set statusInfo, and search sets it in its own handler. Annulla and the window-closing
 * handler branch on statusInfo, and a failed save marks fields through PanelMain.setErrors and
 * lists the server's texts.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Form for the payment conditions of "tabelle/condpag". It shows one condition at a time (code,
 * description, payment type and the instalment rules that AnagFatture and TabCondPagamTest turn
 * into due dates) and turns browse, new, edit, save, search, delete and undo into server calls,
 * as TabIva does. Its state lives in statusInfo, idstart and fromnew. The instalment fields are
 * public because TabCondPagamTest reads them from the open form.
 */
public class TabCondPagam extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius of every RoundedBorder in the form; defaultColor and the USED branch of the
     * save rebuild borders with this same radius, so a field whose marking is reset keeps its
     * shape.
     */
    private final int RADIUS = 6;
    /**
     * Code of the record on screen, sent with every load, reload and delete. It is "0" only for
     * the first load (delta 999); GetCondPag then replaces it with the code in the server's reply,
     * and a successful save sets it to the typed code before reloading.
     */
    private String idstart = "0";
    /**
     * Current mode: 0 view, 1 edit, 2 search. ButtonStateVis sets 0 and ButtonStateEdit sets 1,
     * while 2 is set directly by but_searchActionPerformed; Annulla and formWindowClosing decide
     * what to do from this value.
     */
    private int statusInfo = 0;
    /**
     * 1 after New, 0 after Edit. It is sent as the fromnew parameter of the save and decides in
     * defaultColor whether the code and description backgrounds are reset.
     */
    private int fromnew = 0;
	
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
    private JLabel label_codice;
    private JLabel label_descrizione;
    private JLabel label_tipopag;
    private JLabel label_numrate;
    private JLabel label_scadpag;
    private JLabel label_primarata;
    private JLabel label_distanzarate;
    private JLabel label_giornofisso;
    private JLabel label_escluso;
    private JLabel label_spostato;
    private JLabel label_rataiva;
    /**
     * Wait icon in the status bar; but_saveActionPerformed shows it at the start and hides it
     * again on each of its return paths.
     */
    JLabel label_wait;
    /**
     * Row of plain JButtons, hidden at creation; the state and navigation methods still switch
     * their enabled flags so they stay in step with the visible cybToolBar.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    /**
     * Tabbed pane that normally holds only the "Condizioni" tab; when leaving search mode Annulla
     * empties it and adds panel_generale back.
     */
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    /**
     * Sized 1x1 and hidden by disattivaCampi, so it takes no visible room in the form.
     */
    private cybTextField text_default;
    private cybTextField text_descrizione;
    /** Payment type shown on every instalment row (tipoPag). */
    public cybTextField text_tipopag;
    /** Number of instalments; 0 means a single payment on the date itself. */
    public cybTextField text_numrate;
    /** Index 0 = FM (end of month), 1 = DF (invoice date). */
    public cybComboBox combo_scadpag;
    /** Days from the date to the first instalment. */
    public cybTextField text_primarata;
    /** Days between one instalment and the next. */
    public cybTextField text_distanzarate;
    /** Fixed day of the month for the due dates (0 = none). */
    public cybTextField text_giornofisso;
    /** First and second excluded month (0 = none). */
    public cybTextField text_escluso1;
    public cybTextField text_escluso2;
    /** Day the due date moves to when it falls in the first and second excluded month. */
    public cybTextField text_spostato1;
    public cybTextField text_spostato2;
    /** Index 0 = TRA (VAT spread), 1 = PRI (first), 2 = ULT (last), 3 = SOL (VAT alone last). */
    public cybComboBox combo_rataiva;
    /**
     * Holds the toolbar, PanelMain and the status bar stacked vertically, and takes the frame's
     * name at the end of initComponents.
     */
    public cybPanel PanelContainer;
    /**
     * The visible toolbar; each of its events calls the same handler as the matching hidden
     * button, and buttonManager receives the same mode numbers as statusInfo.
     */
    public cybToolBar ToolBar;
	
    /**
     * Opens in view mode on the last record (delta 999). GetCondPag must run after ButtonStateVis:
     * it switches edit, search and delete per record, and ButtonStateVis would otherwise turn edit
     * back on.
     */
    public TabCondPagam() {
        // Must run first, because every later step uses the fields it creates.
        initComponents();
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        // Fields start empty and read-only, so the first load only fills the values the server
        // sends.
        pulisciCampi();
        disattivaCampi();
        // Print is turned off on the toolbar while browsing; its handler only shows a
        // not-implemented message.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ButtonStateVis();
        GetCondPag(idstart, 999);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Closing does nothing by itself: windowClosing goes to formWindowClosing, which disposes
        // the frame directly or, in edit mode, only after the user confirms.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Condizioni di Pagamento");
        // Window name; initComponents later copies it onto PanelContainer as well.
        setName("anag_condpagam");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The content pane holds only PanelContainer, which starts at 695 by 472 and can stretch
        // in both directions.
        PanelContainer = new cybPanel();

        GroupLayout layout = new GroupLayout(getContentPane());
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
        );

        // Status bar: AziendaLabel on the left and the wait icon pushed to the right by a
        // stretchable gap.
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();

        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa","gif")); // NOI18N
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Stays hidden until a save starts.
        label_wait.setVisible(false);

        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 460, Short.MAX_VALUE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addGroup(gl_statusPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE))
        );

        // Exit handler; the toolbar's exit event reaches the same method, so both paths close
        // through the window-closing logic.
        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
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

        // Bordered panel around the tabbed pane; it is passed to SetPanelMain near the end of
        // initComponents.
        cybPanel PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder());

        ToolBar = new cybToolBar();
        // Each toolbar event calls the handler of the hidden button with the same role, so both
        // paths share one implementation; the added, removed and pressed events are ignored.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            public void cybToolBarEventButtonAdded(cybToolBarEvent evt){};
            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt){};
            public void cybToolBarEventButtonPressed(cybToolBarEvent evt){};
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
            public void cybToolBarEventExit(cybToolBarEvent evt){
                but_exitActionPerformed();
            }
        });
        
        // Vertical stack: toolbar, a 5-pixel gap, PanelMain (which takes the spare height),
        // another 5-pixel gap and a status bar fixed at 20 pixels.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(5)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                )
        );

        // Not focusable, so clicking the tab does not take the focus away from the fields.
        panel_main = new JTabbedPane();
        panel_main.setFocusable(false);

        panel_generale = new cybPanel();

        text_default = new cybTextField();

        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

        // The 1x1 size keeps this reference field almost invisible even before disattivaCampi
        // hides it.
        text_default.setPreferredSize(new java.awt.Dimension(1, 1));
        text_default.setRequestFocusEnabled(false);

        cybPanel Pa = new cybPanel();
        // panel_generale becomes the only tab; Annulla re-adds it in the same way when search mode
        // is left.
        panel_main.addTab("Condizioni", panel_generale);

        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
            gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(43)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(183))
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addContainerGap()
                .addComponent(Pa, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE))
        );
        gl_panel_generale.setVerticalGroup(
            gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, gl_panel_generale.createSequentialGroup()
                .addComponent(Pa, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0))
        );

        // Pa is the titled area that holds all the inputs and, at its bottom right, the hidden
        // button row.
        Pa.setBorder(Main.cybTitledBorder("Condizione di Pagamento"));

        label_codice = new JLabel();
        label_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_codice.setText("Codice");
        label_codice.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice = new cybTextField();
        // The code is the record key: editable after New and in Search, locked during Edit.
        text_codice.setID("1");
        text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_codice.setBorder(new RoundedBorder(RADIUS));

        label_descrizione = new JLabel();
        label_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_descrizione.setText("Descrizione");
        label_descrizione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_descrizione = new cybTextField();
        // The description is also a search criterion and is quoted in the delete confirmation.
        text_descrizione.setID("2");
        text_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_descrizione.setBorder(new RoundedBorder(RADIUS));

        label_tipopag = new JLabel();
        label_tipopag.setText("Tipo Pagamento");
        text_tipopag = new cybTextField();
        // Free text, url-encoded in the save like code and description.
        text_tipopag.setID("3");

        label_numrate = new JLabel();
        label_numrate.setText("Numero Rate");
        text_numrate = new cybTextField();
        // Numeric text; the save puts it into the request as typed, without encoding.
        text_numrate.setID("4");

        label_scadpag = new JLabel();
        label_scadpag.setText("Scadenza");
        combo_scadpag = new cybComboBox();
        combo_scadpag.setID("5");
        // The order matters: TabCondPagamTest and AnagFatture read index 0 as FM and 1 as DF.
        combo_scadpag.addItem("FM", "Fine Mese");
        combo_scadpag.addItem("DF", "Data Fattura");

        label_primarata = new JLabel();
        label_primarata.setText("Giorni Prima Rata");
        text_primarata = new cybTextField();
        text_primarata.setID("6");

        label_distanzarate = new JLabel();
        label_distanzarate.setText("Giorni tra le Rate");
        text_distanzarate = new cybTextField();
        text_distanzarate.setID("7");

        label_giornofisso = new JLabel();
        label_giornofisso.setText("Giorno Fisso");
        text_giornofisso = new cybTextField();
        text_giornofisso.setID("8");

        label_escluso = new JLabel();
        label_escluso.setText("Mesi Esclusi");
        text_escluso1 = new cybTextField();
        text_escluso1.setID("9");
        text_escluso2 = new cybTextField();
        text_escluso2.setID("10");

        label_spostato = new JLabel();
        label_spostato.setText("Giorno Spostamento");
        text_spostato1 = new cybTextField();
        text_spostato1.setID("11");
        text_spostato2 = new cybTextField();
        text_spostato2.setID("12");

        label_rataiva = new JLabel();
        label_rataiva.setText("Rata Iva");
        combo_rataiva = new cybComboBox();
        combo_rataiva.setID("13");
        // Index order TRA, PRI, ULT, SOL is what getImportiRate switches on.
        combo_rataiva.addItem("TRA", "Ripartita");
        combo_rataiva.addItem("PRI", "Prima Rata");
        combo_rataiva.addItem("ULT", "Ultima Rata");
        combo_rataiva.addItem("SOL", "Rata Separata");

        // Gives the labels created above the same font and 2-pixel left padding that label_codice
        // and label_descrizione received individually.
        for (JLabel label : new JLabel[]{label_tipopag, label_numrate, label_scadpag, label_primarata,
                label_distanzarate, label_giornofisso, label_escluso, label_spostato, label_rataiva}) {
            label.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        }
        // Gives the instalment text fields the same font and rounded border as code and
        // description.
        for (cybTextField field : new cybTextField[]{text_tipopag, text_numrate, text_primarata,
                text_distanzarate, text_giornofisso, text_escluso1, text_escluso2, text_spostato1, text_spostato2}) {
            field.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
            field.setBorder(new RoundedBorder(RADIUS));
        }
        // Every numeric field, that is all of these except tipopag, is right-aligned.
        for (cybTextField field : new cybTextField[]{text_numrate, text_primarata, text_distanzarate,
                text_giornofisso, text_escluso1, text_escluso2, text_spostato1, text_spostato2}) {
            field.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        }
        // The combos share the rounded border; defaultColor later rebuilds it with the default
        // border color.
        combo_scadpag.setBorder(new RoundedBorder(RADIUS));
        combo_rataiva.setBorder(new RoundedBorder(RADIUS));

        main_ToolBar = new JToolBar();
        // The row is never shown, yet its buttons are kept enabled or disabled to match the
        // cybToolBar.
        main_ToolBar.setVisible(false);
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

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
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

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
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

        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save starts disabled; only ButtonStateEdit enables it.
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

        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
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

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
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

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        // Launch starts disabled; only ButtonStateSearch enables it.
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

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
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

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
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

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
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

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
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

        but_delete.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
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

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        // Undo starts disabled; ButtonStateEdit and ButtonStateSearch enable it.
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
        
        SetToolbar(main_ToolBar);

        // Three horizontal rows, 25 pixels apart: code, description and payment type; number of
        // instalments, due-date basis, days to the first instalment and days between instalments;
        // fixed day, the two excluded months, the two move days and the VAT instalment. The hidden
        // button row sits on its own line to the right.
        GroupLayout gl_Pa = new GroupLayout(Pa);
        gl_Pa.setHorizontalGroup(
            gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_Pa.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(gl_Pa.createSequentialGroup()
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_codice)
                            .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_descrizione)
                            .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_tipopag)
                            .addComponent(text_tipopag, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(gl_Pa.createSequentialGroup()
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_numrate)
                            .addComponent(text_numrate, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_scadpag)
                            .addComponent(combo_scadpag, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_primarata)
                            .addComponent(text_primarata, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_distanzarate)
                            .addComponent(text_distanzarate, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(gl_Pa.createSequentialGroup()
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_giornofisso)
                            .addComponent(text_giornofisso, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_escluso)
                            .addGroup(gl_Pa.createSequentialGroup()
                                .addComponent(text_escluso1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addGap(10)
                                .addComponent(text_escluso2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_spostato)
                            .addGroup(gl_Pa.createSequentialGroup()
                                .addComponent(text_spostato1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addGap(10)
                                .addComponent(text_spostato2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                        .addGap(25)
                        .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_rataiva)
                            .addComponent(combo_rataiva, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(gl_Pa.createSequentialGroup()
                .addContainerGap(612, Short.MAX_VALUE)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Each row of labels is baseline-aligned above its fields, and a stretchable gap of at
        // least 150 pixels pushes the hidden button row to the bottom.
        gl_Pa.setVerticalGroup(
            gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_Pa.createSequentialGroup()
                .addGap(5)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_codice)
                    .addComponent(label_descrizione)
                    .addComponent(label_tipopag))
                .addGap(1)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_tipopag, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_numrate)
                    .addComponent(label_scadpag)
                    .addComponent(label_primarata)
                    .addComponent(label_distanzarate))
                .addGap(1)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(text_numrate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(combo_scadpag, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_primarata, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_distanzarate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_giornofisso)
                    .addComponent(label_escluso)
                    .addComponent(label_spostato)
                    .addComponent(label_rataiva))
                .addGap(1)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(text_giornofisso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_escluso1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_escluso2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_spostato1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_spostato2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(combo_rataiva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 150, Short.MAX_VALUE)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
        );
        Pa.setLayout(gl_Pa);

        panel_generale.setLayout(gl_panel_generale);

        PanelContainer.setLayout(gl_PanelContainer);
        getContentPane().setLayout(layout);

        SetPanelMain(PanelMain);

        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 681, Short.MAX_VALUE)
                .addGap(10))
        );
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.PREFERRED_SIZE, 400, Short.MAX_VALUE)
        );
        PanelMain.setLayout(gl_PanelMain);
        
        // PanelContainer takes the frame's name "anag_condpagam" set at the top of initComponents.
        PanelContainer.setName(this.getName());
        SetToolbar(ToolBar);
        // Sizes the window to its preferred layout; setResizable(false) above keeps that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * New: fields are unlocked and emptied, edit mode is entered, and fromnew 1 makes the save
     * create a code and lets defaultColor reset code and description backgrounds. Focus is
     * requested after ButtonStateEdit, which moves it to the panel, so it ends on the code field.
     */
    private void but_newActionPerformed() {
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        fromnew = 1;
        Main.RequestFocus(text_codice);
    }

    /**
     * Edit: ButtonStateEdit sets statusInfo to 1 and fromnew 0 makes the save update the existing
     * code.
     */
    private void but_editActionPerformed() {
        ButtonStateEdit();
        attivaCampi();
        // The code is locked after attivaCampi, which unlocks every field including the code; in
        // the reverse order the key sent with the save could be changed.
        text_codice.setEditable(false);
        fromnew = 0;
        Main.RequestFocus(text_descrizione);
    }

    private void but_saveActionPerformed() {
        // The wait icon is shown first, and defaultColor removes the marks of an earlier failed
        // save before the new reply is read.
        label_wait.setVisible(true); 
        defaultColor();
        // Header of the error message; the server's testo entries are appended one per line when
        // the save is refused.
        String msg = "E' necessario inserire: \n";
        // The two combos go out as their codes (FM/DF and TRA/PRI/ULT/SOL), the names the server
        // also uses in the condPag reply read by AnagFatture. fromnew tells the server whether
        // this is a new code (1) or an edit of the existing one (0).
        Document XMLSave = Main.ServerCall("tabelle/condpag", "RPC_azione=save"
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText()))
                .concat("&tipoPag=").concat(cybStr.urlEncode(text_tipopag.getText()))
                .concat("&nrate=").concat(text_numrate.getText())
                .concat("&tiposcad=").concat(combo_scadpag.getSelectedItemID())
                .concat("&primarata=").concat(text_primarata.getText())
                .concat("&giornirate=").concat(text_distanzarate.getText())
                .concat("&fisso=").concat(text_giornofisso.getText())
                .concat("&escluso1=").concat(text_escluso1.getText())
                .concat("&escluso2=").concat(text_escluso2.getText())
                .concat("&spostata1=").concat(text_spostato1.getText())
                .concat("&spostata2=").concat(text_spostato2.getText())
                .concat("&rataiva=").concat(combo_rataiva.getSelectedItemID())
                .concat("&fromnew=").concat(String.valueOf(fromnew)));
        // An empty errori means the server accepted the fields, and stato then decides the
        // outcome. The reply must carry errori, and stato or testo as the case needs; a missing
        // tag makes item(0) null and throws NullPointerException.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            // OK: confirm, return to view mode with locked fields and reload the saved code with
            // delta 0.
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // The typed code is used for the reload so the saved record is the one shown;
                // GetCondPag then sets idstart to the code the server returns.
                idstart = text_codice.getText();
                ButtonStateVis();
                disattivaCampi();
                // The fields are cleared before the reload because GetCondPag only overwrites fields
                // present in the response.
                pulisciCampi();
                GetCondPag(idstart, 0);
            }else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                // USED: the code already exists. The form stays in edit mode with the code field
                // marked, so another code can be tried; any other stato only hides the wait icon,
                // also leaving edit mode on.
                cybMessage.MSGSAVEUSED(this, "Codice");
                text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder)); 
                text_codice.setBackground(Main.errorBg);
            }
            label_wait.setVisible(false); 
            return;
        }

        // errori and testo are comma-separated lists. For example, testo "Codice,Numero Rate"
        // produces the header line followed by "Codice" and "Numero Rate", one per line.
        PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
        String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
        for (String testo : testi) {
            msg += testo + "\n";
        }
        // The wait icon is hidden before the modal message appears.
        label_wait.setVisible(false);
        cybMessage.MSGBASE(this, msg);
    }

    /**
     * Only reports that printing is not implemented; the toolbar keeps print disabled while
     * browsing anyway.
     */
    private void but_printActionPerformed() {
        cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * The search criteria are code and description; the instalment fields stay read-only and are
     * not sent by the search.
     */
    private void but_searchActionPerformed() {
        // Emptied first so the values of the record on screen are not sent as search criteria.
        pulisciCampi();
        ButtonStateSearch();
        // ButtonStateSearch leaves statusInfo alone, so search mode is set here; Annulla and
        // formWindowClosing rely on the value 2.
        statusInfo = 2;
        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        Main.RequestFocus(text_codice);
    }
    
    /**
     * Receives the result table of the search window opened by but_launchActionPerformed; column 0
     * of the chosen row is the code. A row of -1 or past the end is ignored and the form stays in
     * search mode.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            pulisciCampi();
            disattivaCampi();
            // ButtonStateVis sets statusInfo back to 0, leaving search mode before the record is
            // loaded.
            ButtonStateVis();
            ToolBar.buttonManager(0);
            // Delta 0 loads exactly the chosen code, and GetCondPag sets the per-record buttons.
            GetCondPag(idstart, 0);
        }
    }

    private void but_launchActionPerformed() {
        // Code and description are url-encoded; an empty field is sent as an empty value.
        Document XMLSearch = Main.ServerCall("tabelle/condpag", "RPC_azione=search"
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText())));
        // Opens the result window with this form as the target; the chosen row comes back through
        // Get, and until then, or until undo, the form stays in search mode.
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * The deltas are relative to idstart: -999 first, -1 previous, 1 next, 999 last, 0 the same
     * code again.
     */
    private void but_beginActionPerformed() {
        GetCondPag(idstart, -999);
    }

    /**
     * For example, on code "30" delta -1 asks for the record before "30"; GetCondPag then sets
     * idstart to the code it received, so a second press moves one step further.
     */
    private void but_prevActionPerformed() {
        GetCondPag(idstart, -1);
    }

    /**
     * Next record after idstart.
     */
    private void but_nextActionPerformed() {
        GetCondPag(idstart, 1);
    }

    /**
     * Last record, the same request the constructor makes.
     */
    private void but_endActionPerformed() {
        GetCondPag(idstart, 999);
    }

    private void but_deleteActionPerformed() {
        // The confirmation quotes the description on screen.
        int res = cybMessage.CFRDELETE(this, "la condizione di pagamento ".concat(text_descrizione.getText()));
        if (res == javax.swing.JOptionPane.YES_OPTION) {
            // The code is appended as typed, without the url encoding the save uses.
            Document Delete = Main.ServerCall("tabelle/condpag", "RPC_azione=delete&codice=".concat(text_codice.getText()));
            NodeList XMLDel = Delete.getElementsByTagName("stato");
            // After deletion idstart still holds the removed code. An empty prev in the reply
            // means nothing comes before it, so the first record is loaded; otherwise the one
            // before it.
            if (XMLDel.item(0).getTextContent().equals("OK")) {
                if (Delete.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                    GetCondPag(idstart, -999);
                } else {
                    GetCondPag(idstart, -1);
                }
            } else if (XMLDel.item(0).getTextContent().equals("USED")) {
                // USED: the condition is still referenced and stays. Any other stato does nothing
                // and the record remains on screen.
                cybMessage.MSGNODELETE(this, "Condizione di Pagamento");
            }
        }
    }

    private void but_undoActionPerformed() {
        // Same path as the toolbar's undo event.
        Annulla();
    }

    @Override
    public int Annulla() {
        int res = 0;
        switch (statusInfo) {
            // 0=vis 1=edit 2=search
            case 0:
                // View mode has nothing to undo.
                break;
            case 1:
                // On any answer but Yes the form stays in edit mode with the typed values.
                res = cybMessage.CFRUNDO(this);
                if (res == javax.swing.JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    // Reloading idstart discards the typed changes, since the fields are filled
                    // again from the server.
                    GetCondPag(idstart, 0);
                    panel_generale.requestFocusInWindow();
                    statusInfo = 0;
                }
                break;
            case 2:
                // Search mode: the tab pane is rebuilt with its single tab and the current record
                // reloaded without asking; error colors are not reset here.
                panel_main.removeAll();
                panel_main.addTab("Condizioni", panel_generale);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetCondPag(idstart, 0);
                break;
            // Any other value is handled like a confirmed undo of an edit, without asking.
            default:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetCondPag(idstart, 0);
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
                break;
        }

        return res;
    }        

    private void but_exitActionPerformed() {
        // A synthetic WINDOW_CLOSING event runs the listener from initComponents, so Exit and the
        // close box follow the same rules.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Search mode closes without asking.
        if (statusInfo == 2) {
            this.pulisciCampi();
            this.dispose();
        }
        // Edit mode asks first; on any answer but Yes the window stays open in edit mode.
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                this.pulisciCampi();
                this.dispose();
            }
        } else {
            // View mode closes without asking.
            this.pulisciCampi();
            this.dispose();
        }
    }

    private void attivaCampi() {
        // The code is unlocked here for New; but_editActionPerformed locks it again right after.
        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        for (cybTextField field : campiRate()) {
            field.setEditable(true);
        }
        combo_scadpag.setEnabled(true);
        combo_rataiva.setEnabled(true);
        text_default.setEditable(true);
    }

    /**
     * The instalment text fields, in the order of the form.
     */
    private cybTextField[] campiRate() {
        // A new array on each call, shared by attivaCampi, disattivaCampi, pulisciCampi and
        // defaultColor; a new instalment text field must be listed here to be locked, unlocked,
        // cleared and reset by all four. The two combos are handled separately.
        return new cybTextField[]{text_tipopag, text_numrate, text_primarata, text_distanzarate,
                text_giornofisso, text_escluso1, text_escluso2, text_spostato1, text_spostato2};
    }

    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_descrizione.setEditable(false);
        for (cybTextField field : campiRate()) {
            field.setEditable(false);
        }
        combo_scadpag.setEnabled(false);
        combo_rataiva.setEnabled(false);
        text_default.setEditable(false);
        // The reference field is hidden each time the form returns to read-only.
        text_default.setVisible(false);
    }

    private void pulisciCampi() {
        // Setting null empties the fields; the combos lose their selection, so a New starts with
        // no due-date basis and no VAT instalment chosen.
        text_codice.setText(null);
        text_descrizione.setText(null);
        for (cybTextField field : campiRate()) {
            field.setText(null);
        }
        combo_scadpag.clearSelection();
        combo_rataiva.clearSelection();
    }

    private void ButtonStateEdit() {
        // statusInfo is set before the buttons, and buttonManager(1) at the end moves the visible
        // toolbar to the same edit mode.
        statusInfo = 1;
        // Moves focus off the fields; callers that want a specific field request it afterwards.
        panel_generale.requestFocusInWindow();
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
        // The exit tooltip warns that leaving discards the edit.
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(1);
    }

    /**
     * Leaves the navigation and delete buttons alone, because GetCondPag sets those per record.
     */
    private void ButtonStateVis() {
        // View mode; buttonManager(0) at the end mirrors it on the visible toolbar.
        statusInfo = 0;
        but_save.setEnabled(false);
        but_new.setEnabled(true);
        but_edit.setEnabled(true);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        // Launch belongs only to search mode.
        but_launch.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setToolTipText("Esci");
        ToolBar.buttonManager(0);
    }

    private void ButtonStateSearch() {
        // Everything but launch and undo is off; statusInfo is left to the caller and the toolbar
        // goes to mode 2.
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
        but_delete.setEnabled(false);
        but_undo.setEnabled(true);
        // Exit from search also discards the criteria.
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(2);
    }

    /**
     * Removes the error marking left by a failed save. text_default is a hidden field used only as
     * the reference for the normal background. The code and description backgrounds are reset only
     * after New (fromnew 1); the instalment fields are always reset.
     */
    private void defaultColor() {
        if (fromnew==1){
            text_codice.setBackground(text_default.getBackground());
            text_descrizione.setBackground(text_default.getBackground());
        }
        for (cybTextField field : campiRate()) {
            field.setBackground(text_default.getBackground());
            field.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        }
        // Combo borders are reset even when they were not marked.
        combo_scadpag.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_rataiva.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));

        // Code and description borders are always reset, unlike their backgrounds.
        text_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder)); 
        text_descrizione.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder)); 
    }

    /**
     * Called by GetCondPag after ButtonNavON when the reply's prev is empty, so only next and end
     * stay on.
     */
    private void ButtonNavFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * Called when the reply's next is empty, so only begin and prev stay on.
     */
    private void ButtonNavLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * First navigation step of GetCondPag: all four on, then the ends are switched off as the
     * reply requires.
     */
    private void ButtonNavON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
        ToolBar.NavButtonEnabled();
    }

    private void GetCondPag(String id, int delta) {
        // The code is appended as given, and delta picks the record relative to it.
        Document Cond = Main.ServerCall("tabelle/condpag", "RPC_azione=load&codice="
                .concat(id).concat("&delta=").concat(String.valueOf(delta)));
        NodeList XMLCond = Cond.getElementsByTagName("condizione");

        // Expects at least one condizione element, with the children named as in the condPag
        // reply of fatturazione/fatture condizioniPag. If there is none, item(0) is null and this
        // loop throws NullPointerException.
        for (int i = 0; i < XMLCond.item(0).getChildNodes().getLength(); i++) {
            // Each child is checked by name against the tags below; a child that matches none,
            // such as a whitespace text node, is skipped, and a field whose tag is absent keeps
            // its previous value.
            String nome = XMLCond.item(0).getChildNodes().item(i).getNodeName();
            String valore = XMLCond.item(0).getChildNodes().item(i).getTextContent();
            if (nome.equals("codice")) {
                // idstart follows whatever record the server returned, so every later navigation,
                // undo and delete is relative to the record on screen.
                idstart = valore;
                // Shown code and idstart change together.
                text_codice.setText(valore);
            }
            if (nome.equals("descrizione")) {
                text_descrizione.setText(valore);
                // Caret at 0 so a long description shows from its beginning.
                text_descrizione.setCaretPosition(0);
            }
            if (nome.equals("tipoPag")) {
                text_tipopag.setText(valore);
            }
            if (nome.equals("nrate")) {
                text_numrate.setText(valore);
            }
            if (nome.equals("tiposcad")) {
                // The combos are selected by the code in the reply, FM/DF and TRA/PRI/ULT/SOL, not
                // by index.
                combo_scadpag.setSelectedItemID(valore);
            }
            if (nome.equals("primarata")) {
                text_primarata.setText(valore);
            }
            if (nome.equals("giornirate")) {
                text_distanzarate.setText(valore);
            }
            if (nome.equals("fisso")) {
                text_giornofisso.setText(valore);
            }
            if (nome.equals("escluso1")) {
                text_escluso1.setText(valore);
            }
            if (nome.equals("escluso2")) {
                text_escluso2.setText(valore);
            }
            if (nome.equals("spostata1")) {
                text_spostato1.setText(valore);
            }
            if (nome.equals("spostata2")) {
                text_spostato2.setText(valore);
            }
            if (nome.equals("rataiva")) {
                combo_rataiva.setSelectedItemID(valore);
            }
        }
        // All four on first, then the ends are switched off. For example, prev "" and next "12"
        // leave begin and prev off and next and end on.
        ButtonNavON();
        // The reply must also carry prev and next tags; a missing one makes item(0) null and
        // throws NullPointerException.
        if (Cond.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
            ButtonNavFirst();
        }
        if (Cond.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) {
            ButtonNavLast();
        }
        // When both prev and next are "x", every navigation button and edit, search and delete are
        // turned off; any other pair turns those three back on.
        if (Cond.getElementsByTagName("prev").item(0).getTextContent().trim().equals("x") && Cond.getElementsByTagName("next").item(0).getTextContent().trim().equals("x")) {
            ButtonNavLast();
            ButtonNavFirst();
            but_edit.setEnabled(false);
            but_search.setEnabled(false);
            but_delete.setEnabled(false);
        } else {
            but_edit.setEnabled(true);
            but_search.setEnabled(true);
            but_delete.setEnabled(true);
        }
    }

}
