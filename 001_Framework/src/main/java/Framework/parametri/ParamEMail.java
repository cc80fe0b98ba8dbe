/*
 * Edits the e-mail text (subject, body and address) stored on the server for each document type,
 * one record at a time. The constructor fills the document combo from a fillEmail call and then
 * loads a record through GetMail. GetMail sends the current type id and a delta to
 * parametri/invio, then writes the reply into the fields and the button states. Edit unlocks the
 * fields; Save posts them back and reloads the same record with delta 0. Undo and window closing
 * ask for confirmation while statusInfo marks edit mode. The visible cybToolBar forwards its
 * events to the same handlers as the hidden JToolBar, whose buttons' enabled flags are read back
 * as state.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Window for one e-mail template per document type; it holds no record list locally, so every move
 * or reload is a fresh server call keyed by idstart.
 */
public class ParamEMail extends cybFrame {
    private static final long serialVersionUID = 1L;
    /**
     * Corner radius passed to every RoundedBorder built here, both the default borders in
     * defaultColor and the error border set on a USED save reply.
     */
    private final int RADIUS = 6;
    /**
     * Document type id of the record on screen, sent as the reference point of each GetMail call;
     * "0" is only the start value before the first load, after which GetMail overwrites it with
     * the loaded tipo.
     */
    private String idstart = "0";
    /**
     * Mode flag: 0 after ButtonStateVis, 1 after ButtonStateEdit, 2 after ButtonStateSearch;
     * formWindowClosing asks for confirmation only when it is 1.
     */
    private int statusInfo = 0;
    /**
     * 1 after New and 0 after Edit; it is sent as the fromnew parameter on save and makes Annulla
     * reload with delta 999 instead of 0.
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
    private cybComboBox combo_tipo;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    /**
     * Package-visible wait icon, hidden at start and shown only while the save request runs.
     */
    JLabel label_wait;
    private JToolBar main_ToolBar;
    private JScrollPane pane_testo;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    /**
     * One-pixel field, hidden by disattivaCampi, used only as the source of the default background
     * colour that defaultColor copies onto the real fields.
     */
    private cybTextField text_default;
    private cybTextField text_mail;
    private cybTextField text_oggetto;
    private cybTextPane text_testo;
    public cybPanel PanelContainer;
    public cybPanel PanelMain;
    public cybToolBar ToolBar;

    /**
     * Builds the window, puts it in read-only view, fills the document combo and loads the first
     * record; the order matters because GetMail selects a combo item by id, so the combo must
     * already hold the items.
     */
    public ParamEMail() {
        initComponents();
        this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        // The New, Print, Search and Delete events have empty handlers in the toolbar listener, so
        // these four buttons are switched off for navigation on the visible toolbar.
        this.ToolBar.getButton("but_new").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_new").setActiveInNavigating(false);
        this.ToolBar.getButton("but_print").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_print").setActiveInNavigating(false);
        this.ToolBar.getButton("but_search").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_search").setActiveInNavigating(false);
        this.ToolBar.getButton("but_delete").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_delete").setActiveInNavigating(false);
        // Start read-only with empty fields and default colours, so nothing is editable until a
        // record is loaded and Edit is pressed.
        this.disattivaCampi();
        this.pulisciCampi();
        this.defaultColor();
        // The reply is expected to hold one documento element per document type, each with an id
        // and a nome child.
        Document documenti = Main.ServerCall("parametri/documenti", "RPC_azione=fillEmail");
        NodeList nldoc = documenti.getElementsByTagName("documento");
        for (int i = 0; i < nldoc.getLength(); i++) {
            Element documento = (Element) nldoc.item(i);
            // Each documento adds one combo entry keyed by its id and labelled with its nome, so
            // getSelectedItemID later returns the server id of the chosen type.
            this.combo_tipo.addItem(documento.getElementsByTagName("id").item(0).getTextContent(), documento.getElementsByTagName("nome").item(0).getTextContent());
        }
        // Leaves no type selected; GetMail selects the type of the record it loads, or
        // pulisciCampi clears it again when nothing comes back.
        this.combo_tipo.clearSelection();
        // First load from id "0" with delta 999, the same delta the End button sends.
        GetMail(idstart, 999);
    }

    /**
     * Creates all components and lays them out in three nested GroupLayouts: content pane,
     * PanelContainer (toolbar, main panel, status bar) and the Generale tab. Ends with pack, so
     * the window takes its size from the preferred sizes set here.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Closing the window does nothing by itself; only formWindowClosing disposes, so an
        // unsaved edit can first ask for confirmation.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Testo invio e-mail");
        this.setName("param_invio"); // NOI18N
        this.setResizable(false);
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        this.PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        this.AziendaLabel = new JLabel();
        this.label_wait = new JLabel();
        this.but_exit = new JButton();
        this.PanelMain = new cybPanel();
        this.PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        this.ToolBar = new cybToolBar();
        // Routes the visible toolbar's events to the same private handlers the hidden buttons use;
        // New, Print, Search, Launch, Delete and the button-list events are left empty.
        this.ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            @Override
            public void cybToolBarEventNew(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventEdit(cybToolBarEvent evt) {
                // but_editActionPerformed checks the hidden but_edit's enabled flag, so this event
                // only takes effect while that flag is on.
                but_editActionPerformed();
            }

            @Override
            public void cybToolBarEventSave(cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            @Override
            public void cybToolBarEventPrint(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventSearch(cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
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

        // Toolbar on top, main panel stretching in the middle with 5-pixel gaps, and a 20-pixel
        // status bar at the bottom; all three share the full width.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                .addComponent(PanelMain, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                        .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5)
                        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(5)
                        .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        panel_main = new JTabbedPane();
        panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        panel_generale = new cybPanel();
        panel_generale.setBorder(Main.cybTitledBorder("Email"));
        label_1 = new JLabel();
        text_oggetto = new cybTextField();
        // IDs 1 to 4 tag the subject, document combo, body and address fields.
        text_oggetto.setID("1");
        pane_testo = new JScrollPane();
        text_testo = new cybTextPane();
        text_testo.setID("3");
        label_2 = new JLabel();
        text_default = new cybTextField();
        text_mail = new cybTextField();
        text_mail.setID("4");
        label_3 = new JLabel();
        label_4 = new JLabel();
        combo_tipo = new cybComboBox();
        combo_tipo.setID("2");
        label_1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_1.setText("Oggetto");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_oggetto.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_oggetto.setBorder(new RoundedBorder(RADIUS));
        text_testo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        pane_testo.setViewportView(text_testo);
        label_2.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_2.setText("Testo");
        label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_mail.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_mail.setBorder(new RoundedBorder(RADIUS));
        label_3.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_3.setText("e-mail");
        label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        label_4.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_4.setText("Documento");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        combo_tipo.setBorder(Main.greybord);
        combo_tipo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        combo_tipo.setSearchAsYouType(true);
        panel_main.addTab("Generale", panel_generale);
        // The JToolBar and its buttons are never shown or enabled as a bar; the buttons' enabled
        // flags are still set by the ButtonState methods and read back, for example in
        // but_editActionPerformed.
        main_ToolBar = new JToolBar();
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
        but_delete = new JButton();
        but_undo = new JButton();
        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);
        but_new.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);
        but_edit.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_edit.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        main_ToolBar.add(but_edit);
        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save and Launch start disabled, as does Undo below, until a mode method turns them on.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {

            @Override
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

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);
        but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_search);
        but_launch.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);
        but_begin.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        main_ToolBar.add(but_begin);
        but_prev.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        main_ToolBar.add(but_prev);
        but_next.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);
        but_end.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {

            @Override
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

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);
        but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        main_ToolBar.add(but_undo);
        // Both the hidden JToolBar here and the visible cybToolBar at the end of initComponents
        // are passed to SetToolbar.
        SetToolbar(main_ToolBar);
        // Stacks the document combo and e-mail field side by side, then subject, body label, a
        // 235-pixel body pane and the one-pixel text_default, all starting 10 pixels from the
        // left.
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(10)
                        .addComponent(label_1))
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(10)
                        .addComponent(text_oggetto, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(label_2)
                        .addPreferredGap(ComponentPlacement.RELATED, 313, Short.MAX_VALUE)
                        .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                        .addGap(169))
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(10)
                        .addComponent(pane_testo, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(10)
                        .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(10)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label_4))
                        .addGap(25)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(label_3)
                                .addComponent(text_mail, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE))
                        .addGap(14))
        );
        gl_panel_generale.setVerticalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(11)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.BASELINE)
                                .addComponent(label_4)
                                .addComponent(label_3))
                        .addGap(1)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(text_mail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(11)
                        .addComponent(label_1)
                        .addGap(1)
                        .addComponent(text_oggetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(11)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(label_2)
                                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(1)
                        .addComponent(pane_testo, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                        .addGap(18)
                        .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );
        panel_generale.setLayout(gl_panel_generale);
        // Called only after the panel layout is set, while the body pane is already attached to
        // its scroll pane.
        text_testo.SetBorder();
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 681, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
        );
        PanelMain.setLayout(gl_PanelMain);
        this.AziendaLabel.setMaximumSize(new Dimension(16, 16));
        this.AziendaLabel.setMinimumSize(new Dimension(16, 16));
        this.AziendaLabel.setPreferredSize(new Dimension(16, 16));
        this.label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        this.label_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
        this.label_wait.setMaximumSize(new Dimension(16, 16));
        this.label_wait.setMinimumSize(new Dimension(16, 16));
        this.label_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until but_saveActionPerformed shows it for the duration of the server call.
        this.label_wait.setVisible(false);
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 420, Short.MAX_VALUE)
                        .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                        .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
                                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(10, Short.MAX_VALUE))
        );
        this.but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        this.but_exit.setToolTipText("Esci");
        this.but_exit.setBorderPainted(false);
        this.but_exit.setFocusable(false);
        this.but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The exit button only sends a closing event, so it shares the confirmation logic of the
        // window's close box.
        this.but_exit.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

        this.PanelContainer.setLayout(gl_PanelContainer);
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
        this.PanelContainer.setName(getName());
        // The toolbar registers after the layout exists; pack then sizes the frame from the
        // preferred sizes given above.
        SetToolbar(this.ToolBar);
        this.pack();
    }

    /**
     * Opens a blank record for entry: fields unlocked and cleared, the combo left enabled so a
     * type can be chosen, and fromnew set so the server and Annulla treat it as a new record.
     */
    private void but_newActionPerformed(java.awt.event.ActionEvent evt) {
        Main.Cursor(true);
        // Carico cursore d'attesa
        this.attivaCampi();
        this.pulisciCampi();
        this.ButtonStateEdit();
        fromnew = 1;
        Main.Cursor(false);
        // Ripristino cursore predefinito
    }

    /**
     * Switches the record on screen to edit mode; the combo is locked afterwards so the edited
     * text stays bound to the loaded type.
     */
    private void but_editActionPerformed() {
        // Guard for calls from the visible toolbar: but_edit is enabled only by ButtonStateVis and
        // is turned off by ButtonNoMail, so with no record loaded, or already editing, nothing
        // happens.
        if (!this.but_edit.isEnabled()) {
            return;
        }
        Main.Cursor(true);
        // Carico cursore d'attesa
        this.ButtonStateEdit();
        this.attivaCampi();
        // attivaCampi has just enabled the combo, so it must be disabled after that call; the
        // opposite order would leave the type editable.
        combo_tipo.setEnabled(false);
        fromnew = 0;
        Main.Cursor(false);
        // Ripristino cursore predefinito
    }

    /**
     * Sends the four fields to the server and reacts to the reply. An empty errori element means
     * the request passed validation and stato decides what follows; otherwise the listed fields
     * are marked and their names shown.
     */
    private void but_saveActionPerformed() {
        Main.Cursor(true);
        this.label_wait.setVisible(true);
        // Clears any error borders from a previous failed save before the new reply can set them
        // again.
        this.defaultColor();
        String msg = "E' necessario inserire: \n";
        boolean check = true;
        // Subject, body and address are URL-encoded, while the type id is sent as returned by the
        // combo; fromnew tells the server whether this is a new record or an update.
        Document XMLSave = Main.ServerCall("parametri/invio", "RPC_azione=save&oggetto=".concat(cybStr.urlEncode(text_oggetto.getText())).concat("&testo=").concat(cybStr.urlEncode(text_testo.getText())).concat("&email=").concat(cybStr.urlEncode(text_mail.getText())).concat("&tipo=").concat(combo_tipo.getSelectedItemID()).concat("&fromnew=").concat(String.valueOf(fromnew)));
        Main.Cursor(false);
        this.label_wait.setVisible(false);
        // Empty errori means no field failed the server check.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            // On OK the type id is saved in idstart before the fields are cleared, because
            // pulisciCampi also clears the combo selection that GetMail needs.
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                idstart = combo_tipo.getSelectedItemID();
                this.ButtonStateVis();
                this.disattivaCampi();
                this.pulisciCampi();
                // Delta 0 reloads the record just saved, so the screen shows what the server now
                // holds.
                GetMail(idstart, 0);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");
                combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                combo_tipo.setBackground(Main.errorBg);
            }
            return;
        } else {
            // errori is a comma-separated list passed to the panel for marking, with true as the
            // second argument.
            this.PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
            // testo is split on commas and each part goes on its own line under the header; for
            // example "Oggetto,Testo" gives "E' necessario inserire: \nOggetto\nTesto\n".
            for (String testo : XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",")) {
                msg = msg.concat(testo).concat("\n");
            }
            cybMessage.MSGBASE(this, msg);
        }
    }

    private void but_printActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The four moves send the current id with a delta: -999 for Inizio, -1 for Precedente, 1 for
     * Successivo and 999 for Fine; the server picks the record and GetMail moves idstart to it.
     */
    private void but_beginActionPerformed() {
        this.GetMail(idstart, -999);
    }

    private void but_prevActionPerformed() {
        this.GetMail(idstart, -1);
    }

    private void but_nextActionPerformed() {
        this.GetMail(idstart, 1);

    }

    private void but_endActionPerformed() {
        this.GetMail(idstart, 999);
    }

    private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Thin wrapper that shows the wait cursor around Annulla; the confirmation and reload happen
     * there.
     */
    private void but_undoActionPerformed() {
        Main.Cursor(true);
        // Carico cursore d'attesa
        Annulla();
        Main.Cursor(false);
        // Ripristino cursore predefinito
    }

    /**
     * Asks the user to confirm dropping the edit; on YES returns to view mode and reloads from the
     * server, otherwise nothing changes. The dialog result is returned so a caller can tell
     * whether the edit was dropped.
     */
    @Override
    public int Annulla() {
        int res = cybMessage.CFRUNDO(this);
        if (res == javax.swing.JOptionPane.YES_OPTION) {
            // Takes the id from the combo because that is what is on screen; after Edit it is the
            // loaded type, since the combo was locked.
            idstart = combo_tipo.getSelectedItemID();
            this.ButtonStateVis();
            this.disattivaCampi();
            // After New the chosen type may have no saved record, so the reload uses delta 999 as
            // at startup; after Edit delta 0 brings back the unedited record.
            if (fromnew == 1) {
                 GetMail(idstart, 999);
            } else {
                GetMail(idstart, 0);
            }
            // Runs after the reload so that error borders left by a failed save are cleared.
            this.defaultColor();
        }
        return res;
    }

    /**
     * Sends a closing event to the frame so exit goes through formWindowClosing, the only place
     * the window is disposed.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new java.awt.event.WindowEvent(this,
                java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Closes the window, asking first only when statusInfo is 1 (edit mode); answering no keeps
     * the window open with the edit intact.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                this.pulisciCampi();
                this.dispose();
            }
        } else {
            this.pulisciCampi();
            this.dispose();
        }
    }

    /**
     * Unlocks every input; the body pane is also enabled and made opaque so it looks editable,
     * matching what disattivaCampi turns off.
     */
    private void attivaCampi() {
        this.combo_tipo.setEnabled(true);
        this.text_mail.setEditable(true);
        this.text_oggetto.setEditable(true);
        this.text_testo.setEditable(true);
        this.text_testo.setEnabled(true);
        this.text_testo.setOpaque(true);
        this.text_default.setEditable(true);
    }

    /**
     * Empties the combo selection and the three text inputs; it changes neither editability nor
     * colours.
     */
    private void pulisciCampi() {
        this.combo_tipo.clearSelection();
        this.text_mail.setText(null);
        this.text_oggetto.setText(null);
        this.text_testo.setText(null);
    }

    /**
     * Locks every input and hides text_default, which remains only as the colour source for
     * defaultColor.
     */
    private void disattivaCampi() {
        this.text_default.setVisible(false);
        this.combo_tipo.setEnabled(false);
        this.text_mail.setEditable(false);
        this.text_oggetto.setEditable(false);
        this.text_testo.setEditable(false);
        this.text_testo.setEnabled(false);
        this.text_testo.setOpaque(false);
        this.text_default.setEditable(false);
    }

    /**
     * View mode: statusInfo 0, only Edit and Exit enabled on the hidden bar, and the visible
     * toolbar set through buttonManager(0). It also disables the four navigation buttons, so any
     * call to it must come before the NavButton methods that set them.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        this.but_new.setEnabled(false);
        this.but_edit.setEnabled(true);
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
        // Mode 0 is passed here and mode 1 in ButtonStateEdit.
        this.ToolBar.buttonManager(0);
    }

    /**
     * Only records search mode in statusInfo; it changes no button.
     */
    private void ButtonStateSearch() {
        statusInfo = 2;
    }

    /**
     * Edit mode: statusInfo 1, so closing will ask for confirmation; only Save, Undo and Exit stay
     * enabled, and the visible toolbar gets buttonManager(1).
     */
    private void ButtonStateEdit() {
        statusInfo = 1;
        this.but_new.setEnabled(false);
        this.but_edit.setEnabled(false);
        this.but_save.setEnabled(true);
        this.but_print.setEnabled(false);
        this.but_search.setEnabled(false);
        this.but_launch.setEnabled(false);
        this.but_begin.setEnabled(false);
        this.but_prev.setEnabled(false);
        this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        this.but_delete.setEnabled(false);
        this.but_undo.setEnabled(true);
        this.but_exit.setEnabled(true);
        this.ToolBar.buttonManager(1);
    }

    /**
     * State for an empty load: everything but Exit disabled on the hidden bar, so Edit is blocked
     * by its guard. statusInfo and the visible toolbar are left to ButtonStateVis and the
     * NavButton calls that GetMail makes around this one.
     */
    private void ButtonNoMail() {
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

    /**
     * Enables all four moves on the hidden bar only; the visible toolbar is changed only through
     * NavButtonFirst and NavButtonLast.
     */
    private void NavButtonON() {
        this.but_begin.setEnabled(true);
        this.but_prev.setEnabled(true);
        this.but_next.setEnabled(true);
        this.but_end.setEnabled(true);
    }

    /**
     * Marks the record as first: begin and prev disabled here and on the visible toolbar.
     */
    private void NavButtonFirst() {
        this.but_begin.setEnabled(false);
        this.but_prev.setEnabled(false);
        this.ToolBar.NavButtonFirst();
    }

    /**
     * Marks the record as last: next and end disabled here and on the visible toolbar.
     */
    private void NavButtonLast() {
        this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        this.ToolBar.NavButtonLast();
    }

    /**
     * Restores the normal border and background on the four inputs, taking the colour from
     * text_default; the body's border sits on its scroll pane, so the pane gets the border and the
     * text pane the background.
     */
    private void defaultColor() {
        combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_tipo.setBackground(text_default.getBackground());
        text_mail.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_mail.setBackground(text_default.getBackground());
        text_oggetto.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_oggetto.setBackground(text_default.getBackground());
        pane_testo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_testo.setBackground(text_default.getBackground());
    }

    /**
     * Loads one record relative to id by delta and sets the screen from the reply. An empty result
     * clears everything and disables all moves. Otherwise the mail element fills the fields and
     * idstart, and empty prev or next elements mark the record as first or last.
     */
    private void GetMail(String id, int delta) {
        Main.Cursor(true);
        // The id is appended without encoding; delta 0 asks for the same record.
        Document get = Main.ServerCall("parametri/invio", "RPC_azione=load&tipo=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
        // View mode is set before the result is checked, so the empty branch also leaves
        // statusInfo at 0 and the visible toolbar in mode 0.
        this.ButtonStateVis();
        // An empty result means no record matched: fields are cleared and both ends are marked, so
        // no move stays enabled on the visible toolbar.
        if (get.getElementsByTagName("result").item(0).getTextContent().isEmpty()) {
            this.ButtonNoMail();
            this.pulisciCampi();
            this.NavButtonFirst();
            this.NavButtonLast();
            Main.Cursor(false);
            return;
        } else {
            // Only the first mail element is read; tipo selects the combo entry and becomes the
            // new idstart, so the next move is relative to this record.
            Element ELmail = (Element) get.getElementsByTagName("mail").item(0);
            combo_tipo.setSelectedItemID(ELmail.getElementsByTagName("tipo").item(0).getTextContent());
            idstart = ELmail.getElementsByTagName("tipo").item(0).getTextContent();
            text_mail.setText(ELmail.getElementsByTagName("email").item(0).getTextContent());
            text_oggetto.setText(ELmail.getElementsByTagName("oggetto").item(0).getTextContent());
            text_testo.setText(ELmail.getElementsByTagName("testo").item(0).getTextContent());
            this.NavButtonON();
        }
        // Called again after loading, it resets the hidden navigation buttons that NavButtonON
        // just enabled; the prev and next checks below then adjust only the visible toolbar and
        // the disabled ends.
        this.ButtonStateVis();
        // Empty prev or next content marks the first or last record; on a middle record neither
        // call runs.
        if (get.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
            this.NavButtonFirst();
        }
        if (get.getElementsByTagName("next").item(0).getTextContent().isEmpty()) {
            this.NavButtonLast();
        }
        Main.Cursor(false);
    }

    /**
     * Standalone start: builds and shows the window on the event dispatch thread, as Swing
     * components must be created there.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                new ParamEMail().setVisible(true);
            }
        });
    }

}
