/*
 * Edits a table of rate records, each with a code, a description, a percentage and a "Non
 * Imponibile" flag, stored on the server behind the "tabelle/iva" endpoint of Main.ServerCall.
 * Each action sends an RPC_azione of load, save, search or delete and reads the XML Document that
 * comes back. GetIva fills the fields and sets the navigation buttons from the "prev" and "next"
 * elements, save reads "errori", "stato" and "testo", and delete reads "stato" and "prev". The
 * window moves between three modes kept in statusInfo (0 viewing, 1 editing, 2 searching), and the
 * ButtonState methods switch the buttons to match. The code of the record on screen is kept in
 * idstart; each load and navigation request sends it, and a load that returns a codice overwrites
 * it.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A cybFrame whose Get and Annulla overrides show a chosen row and undo the current mode; all
 * other behaviour sits in private handlers reached from both the cybToolBar listener and the
 * hidden JButtons.
 */
public class TabIva extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius for every RoundedBorder put on the text fields, both here in initComponents
     * and when defaultColor or a failed save redraws them.
     */
    private final int RADIUS = 6;
    /**
     * Code of the record on screen and the anchor for every load. It starts at "0", which the
     * constructor sends with delta 999, and is later set from a load's codice element, from the
     * code just saved, or from column 0 of a chosen row.
     */
    private String idstart = "0";
    /**
     * Mode flag read by Annulla and formWindowClosing: 0 viewing (set by ButtonStateVis), 1
     * editing (set by ButtonStateEdit), 2 searching (set by but_searchActionPerformed, since
     * ButtonStateSearch does not set it).
     */
    private int statusInfo = 0;
    /**
     * 1 after Nuovo and 0 after Modifica. It is sent as the fromnew parameter with each save, and
     * defaultColor only resets the code and description backgrounds when it is 1.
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
    private JCheckBox check_imponibile;
    private JLabel label_codice;
    private JLabel label_descrizione;
    private JLabel label_percentuale;
    /**
     * Package-visible spinner in the status bar; initComponents hides it, and only save shows it,
     * until the server reply has been handled.
     */
    JLabel label_wait;
    /**
     * Holds the but_* JButtons but is made invisible in initComponents. The ButtonState and
     * ButtonNav methods still keep its buttons' enabled flags in step with the cybToolBar, whose
     * events call the same handlers.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    private cybTextField text_default;
    private cybTextField text_descrizione;
    private cybTextField text_percentuale;
    public cybPanel PanelContainer;
    /**
     * The visible toolbar. Its listener forwards each named event to the matching
     * but_*ActionPerformed handler, and buttonManager receives the mode number 0, 1 or 2 from the
     * ButtonState methods and from Get.
     */
    public cybToolBar ToolBar;
	
    /**
     * Order matters here. initComponents must create the fields first, and ButtonStateVis must run
     * before GetIva: GetIva may turn but_edit, but_search and but_delete off for the loaded
     * record, and a later ButtonStateVis would turn edit and search back on. Code "0" with delta
     * 999 is the same request the Fine button sends from any record.
     */
    public TabIva() {
        initComponents();
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        pulisciCampi();
        disattivaCampi();
        // These two calls pass false for the print button's navigating flags on the cybToolBar;
        // but_printActionPerformed itself only shows a not-implemented message.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ButtonStateVis();
        GetIva(idstart, 999);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // DO_NOTHING_ON_CLOSE leaves closing to formWindowClosing. The window therefore only
        // disposes through its checks, including when Esci raises a WINDOW_CLOSING event.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Iva");
        setName("anag_iva");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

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

        // Status bar along the bottom: AziendaLabel on the left and the label_wait spinner on the
        // right, each sized 16 px square. PanelContainer's vertical layout fixes the bar at 20 px.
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

        // The ButtonState methods switch this button's tooltip between "Esci" while viewing and
        // "Annulla ed Esci" while editing or searching.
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

        cybPanel PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder());

        ToolBar = new cybToolBar();
        // The button added, removed and pressed events are ignored. Every other event maps one to
        // one onto a handler, and Exit goes through the same closing path as the Esci JButton.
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
        
        // Stacks the cybToolBar, PanelMain and the status bar from top to bottom with 5 px gaps;
        // only PanelMain grows vertically.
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

        panel_main = new JTabbedPane();
        panel_main.setFocusable(false);

        panel_generale = new cybPanel();

        // A 1x1 field that never shows data. defaultColor copies its background to restore the
        // other fields after an error highlight, and disattivaCampi hides it.
        text_default = new cybTextField();

        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

        text_default.setPreferredSize(new java.awt.Dimension(1, 1));
        text_default.setRequestFocusEnabled(false);

        // Bordered panel titled "Iva" that holds the labels, the inputs and the hidden
        // main_ToolBar; it fills the "Aliquote" tab.
        cybPanel Pa = new cybPanel();
        // The single "Aliquote" tab; Annulla re-adds this same tab when it leaves search mode.
        panel_main.addTab("Aliquote", panel_generale);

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

        Pa.setBorder(Main.cybTitledBorder("Iva"));

        label_codice = new JLabel();
        label_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_codice.setText("Codice");
        label_codice.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice = new cybTextField();
        text_codice.setID("1");
        text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_codice.setBorder(new RoundedBorder(RADIUS));

        label_descrizione = new JLabel();
        label_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_descrizione.setText("Descrizione");
        label_descrizione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_descrizione = new cybTextField();
        text_descrizione.setID("2");
        text_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_descrizione.setBorder(new RoundedBorder(RADIUS));

        label_percentuale = new JLabel();
        label_percentuale.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_percentuale.setText("Percentuale");
        label_percentuale.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_percentuale = new cybTextField();
        text_percentuale.setID("3");
        text_percentuale.setBorder(new RoundedBorder(RADIUS));
        // Numeric handling is on and the text is right-aligned. Save and search still pass the
        // text through cybStr.evalNum before sending it.
        text_percentuale.setNumericHandler(true);
        text_percentuale.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        text_percentuale.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

        // A ticked box is saved as imponibile=1 and an unticked box as an empty value. Only
        // attivaCampi enables it, so in search mode it stays read-only and the search request
        // leaves it out.
        check_imponibile = new JCheckBox();
        check_imponibile.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        check_imponibile.setText("Non Imponibile");

        main_ToolBar = new JToolBar();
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

        // One row of label-over-field columns (code, description 186 px wide, percentage 92 px
        // wide), then the checkbox, with the hidden main_ToolBar anchored at the bottom right.
        GroupLayout gl_Pa = new GroupLayout(Pa);
        gl_Pa.setHorizontalGroup(
            gl_Pa.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(gl_Pa.createSequentialGroup()
                .addContainerGap()
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(text_codice, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(label_codice, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(25)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_descrizione))
                .addGap(25)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(label_percentuale)
                    .addComponent(text_percentuale, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(check_imponibile)
                .addContainerGap(160, Short.MAX_VALUE))
            .addGroup(gl_Pa.createSequentialGroup()
                .addContainerGap(612, Short.MAX_VALUE)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        gl_Pa.setVerticalGroup(
            gl_Pa.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_Pa.createSequentialGroup()
                .addGap(5)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_codice)
                    .addComponent(label_descrizione, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_percentuale))
                .addGap(1)
                .addGroup(gl_Pa.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(text_percentuale, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(check_imponibile))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 250, Short.MAX_VALUE)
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
        
        PanelContainer.setName(this.getName());
        SetToolbar(ToolBar);
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens an empty, editable form for a new record. fromnew=1 goes out with the next save and
     * makes defaultColor reset the code and description backgrounds. ButtonStateEdit sets
     * statusInfo to 1, so undo and close both ask for confirmation.
     */
    private void but_newActionPerformed() {
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        fromnew = 1;
        Main.RequestFocus(text_codice);
    }

    /**
     * Edits the record on screen in place. The fields keep their loaded values, and the code is
     * locked again after attivaCampi unlocked it, so it stays the loaded code. Focus goes to the
     * description.
     */
    private void but_editActionPerformed() {
        ButtonStateEdit();
        attivaCampi();
        text_codice.setEditable(false);
        fromnew = 0;
        Main.RequestFocus(text_descrizione);
    }

    /**
     * Sends the field values plus fromnew as a save request. An empty "errori" element means the
     * input was accepted, and "stato" then decides the outcome. Otherwise the comma-separated
     * errori are marked on the panel and each comma-separated "testo" entry is listed under the
     * header. For example, testo "Codice,Descrizione" gives "E' necessario inserire:" followed by
     * one line for Codice and one for Descrizione.
     */
    private void but_saveActionPerformed() {
        label_wait.setVisible(true); 
        defaultColor();
        String msg = "E' necessario inserire: \n";
        // Code and description are URL-encoded, the percentage goes through cybStr.evalNum, and
        // imponibile is "1" when ticked or empty otherwise.
        Document XMLSave = Main.ServerCall("tabelle/iva", "RPC_azione=save"
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText()))
                .concat("&percentuale=").concat(cybStr.evalNum(text_percentuale.getText()))
                .concat("&imponibile=").concat(check_imponibile.isSelected() ? "1" : "")
                .concat("&fromnew=").concat(String.valueOf(fromnew)));
        // The reply must contain errori, stato and testo elements, because item(0) is dereferenced
        // without a check.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // idstart has to be read from the field before pulisciCampi clears it. The reload
                // with delta 0 then shows the saved record as the server returns it.
                idstart = text_codice.getText();
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                GetIva(idstart, 0);
            }else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");
                text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder)); 
                text_codice.setBackground(Main.errorBg);
            }
            // A stato other than OK or USED also ends here, with the spinner hidden and nothing
            // else changed.
            label_wait.setVisible(false); 
            return;
        }

        // setErrors receives the errori text split on commas; for example, "a,b" becomes two
        // entries.
        PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
        String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
        for (String testo : testi) {
            msg += testo + "\n";
        }
        label_wait.setVisible(false);
        cybMessage.MSGBASE(this, msg);
    }

    private void but_printActionPerformed() {
        cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * Turns the form into a query. The fields are cleared, the three text fields become editable,
     * and only Esegui Ricerca and undo stay on. statusInfo is set to 2 here because
     * ButtonStateSearch leaves it alone.
     */
    private void but_searchActionPerformed() {
        pulisciCampi();
        ButtonStateSearch();
        statusInfo = 2;
        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        text_percentuale.setEditable(true);
        Main.RequestFocus(text_codice);
    }
    
    /**
     * Shows the record whose code is in column 0 of row rowselect. Rows outside
     * 0..getRowCount()-1, including -1, are ignored. The mode returns to viewing before the load,
     * so the button choices GetIva makes for that record are the ones that remain.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            ToolBar.buttonManager(0);
            GetIva(idstart, 0);
        }
    }

    /**
     * Sends the current field texts as a search request, encoded as in save; empty fields send
     * empty parameters. The reply Document is handed to Main.ApriFaseRicerca together with this
     * frame.
     */
    private void but_launchActionPerformed() {
        Document XMLSearch = Main.ServerCall("tabelle/iva", "RPC_azione=search"
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText()))
                .concat("&percentuale=").concat(cybStr.evalNum(text_percentuale.getText())));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Loads the record whose code is in column 0 of the clicked table's selected row. Before the
     * load it rebuilds panel_main with one "Generale" tab around panel_generale, and revalidate
     * and repaint make Swing lay out the changed tab pane. The row test rejects -1 when nothing is
     * selected.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            panel_main.removeAll();
            panel_main.addTab("Generale",null,panel_generale,null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            GetIva(idstart, 0);
            panel_main.revalidate();
            panel_main.repaint();
        }
    }

    /**
     * The four navigation handlers differ only in delta: -999 for first, -1 for previous, 1 for
     * next and 999 for last, each relative to idstart. The server decides which record each delta
     * returns.
     */
    private void but_beginActionPerformed() {
        GetIva(idstart, -999);
    }

    private void but_prevActionPerformed() {
        GetIva(idstart, -1);
    }

    private void but_nextActionPerformed() {
        GetIva(idstart, 1);
    }

    private void but_endActionPerformed() {
        GetIva(idstart, 999);
    }

    /**
     * Asks for confirmation naming the description, then deletes by code. After an OK reply,
     * idstart still holds the deleted code: if the reply's prev is empty the first record is
     * loaded, otherwise the one before it. A USED stato shows a cannot-delete message and leaves
     * the record in place, and any other stato does nothing.
     */
    private void but_deleteActionPerformed() {
        int res = cybMessage.CFRDELETE(this, "l'aliquota ".concat(text_descrizione.getText()));
        if (res == javax.swing.JOptionPane.YES_OPTION) {
            Document Delete = Main.ServerCall("tabelle/iva", "RPC_azione=delete&codice=".concat(text_codice.getText()));
            NodeList XMLDel = Delete.getElementsByTagName("stato");
            if (XMLDel.item(0).getTextContent().equals("OK")) {
                if (Delete.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                    GetIva(idstart, -999);
                } else {
                    GetIva(idstart, -1);
                }
            } else if (XMLDel.item(0).getTextContent().equals("USED")) {
                cybMessage.MSGNODELETE(this, "Aliquota");
            }
        }
    }

    private void but_undoActionPerformed() {
        Annulla();
    }

    /**
     * Undoes the current mode and returns the confirmation answer, or 0 when no dialog was shown.
     * Viewing does nothing. Editing asks first and, on YES, reloads idstart with delta 0.
     * Searching restores the "Aliquote" tab and reloads without asking. Any other statusInfo value
     * reloads like a confirmed edit undo.
     */
    @Override
    public int Annulla() {
        int res = 0;
        switch (statusInfo) {
            // 0=vis 1=edit 2=search
            case 0:
                break;
            case 1:
                res = cybMessage.CFRUNDO(this);
                if (res == javax.swing.JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    GetIva(idstart, 0);
                    panel_generale.requestFocusInWindow();
                    statusInfo = 0;
                }
                break;
            // statusInfo goes back to 0 through ButtonStateVis in this branch.
            case 2:
                panel_main.removeAll();
                panel_main.addTab("Aliquote", panel_generale);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetIva(idstart, 0);
                break;
            default:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetIva(idstart, 0);
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
                break;
        }

        return res;
    }        

    /**
     * Raises WINDOW_CLOSING on this frame, so the Esci button and the window's close box share
     * formWindowClosing's checks.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Closes the window unless the user is editing and declines the undo prompt. In edit mode (1)
     * the fields are cleared and the frame is disposed only on YES. In viewing mode the else
     * branch disposes it. With statusInfo 2 the first block disposes, and because 2 is not 1 the
     * else branch then runs as well.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (statusInfo == 2) {
            this.pulisciCampi();
            this.dispose();
        }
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
     * Unlocks the three text fields, the checkbox and text_default. Callers that need the code
     * locked, such as Modifica, lock it again afterwards.
     */
    private void attivaCampi() {
        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        text_percentuale.setEditable(true);
        check_imponibile.setEnabled(true);
        text_default.setEditable(true);
    }

    /**
     * Locks every input and hides text_default; this is the read-only state used while viewing.
     */
    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_descrizione.setEditable(false);
        text_percentuale.setEditable(false);
        check_imponibile.setEnabled(false);
        text_default.setEditable(false);
        text_default.setVisible(false);
    }

    /**
     * Empties the three text fields and unticks the checkbox. Colours, borders and idstart are
     * left untouched, so a load that follows still knows which record to fetch.
     */
    private void pulisciCampi() {
        text_codice.setText(null);
        text_descrizione.setText(null);
        text_percentuale.setText(null);
        check_imponibile.setSelected(false);
    }

    /**
     * Edit mode: among the JButtons only save and undo stay on, statusInfo becomes 1, Esci's
     * tooltip warns that leaving cancels, and the cybToolBar gets mode 1.
     */
    private void ButtonStateEdit() {
        statusInfo = 1;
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
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(1);
    }

    /**
     * Viewing mode: save, print, launch and undo off; new, edit and search on; statusInfo 0 and
     * cybToolBar mode 0. Delete and the navigation buttons are left alone, which is why callers
     * follow this with GetIva, which sets them for the loaded record.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_save.setEnabled(false);
        but_new.setEnabled(true);
        but_edit.setEnabled(true);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setToolTipText("Esci");
        ToolBar.buttonManager(0);
    }

    /**
     * Search mode: only launch and undo stay on, Esci's tooltip warns it cancels, and the
     * cybToolBar gets mode 2. Setting statusInfo is left to the caller.
     */
    private void ButtonStateSearch() {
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
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(2);
    }

    /**
     * Clears error highlighting before a save or an undo of an unknown mode. The percentage
     * background and all three borders are always reset; the code and description backgrounds only
     * when fromnew is 1.
     */
    private void defaultColor() {
        if (fromnew==1){
            text_codice.setBackground(text_default.getBackground());
            text_descrizione.setBackground(text_default.getBackground());
        }
        text_percentuale.setBackground(text_default.getBackground());

        text_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder)); 
        text_descrizione.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder)); 
        text_percentuale.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder)); 
    }

    /**
     * At the first record: begin and prev are turned off here and on the cybToolBar.
     */
    private void ButtonNavFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * At the last record: next and end are turned off here and on the cybToolBar.
     */
    private void ButtonNavLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Turns all four navigation buttons on. GetIva calls this first, then switches off the ends
     * that do not apply.
     */
    private void ButtonNavON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
        ToolBar.NavButtonEnabled();
    }

    /**
     * Sends a load request for code id with the given delta and copies the children of the first
     * "iva" element into the fields by node name. Elements with other names are skipped, and a
     * missing element leaves its field as it was. Navigation is then set from the reply: an empty
     * prev disables begin and prev, an empty next disables next and end, and both equal to "x"
     * disables all four plus edit, search and delete.
     */
    private void GetIva(String id, int delta) {
        Document Iva = Main.ServerCall("tabelle/iva", "RPC_azione=load&codice="
                .concat(id).concat("&delta=").concat(String.valueOf(delta)));
        NodeList XMLIva = Iva.getElementsByTagName("iva");

        // The reply must contain an "iva" element, and also prev and next elements below, because
        // item(0) is used without a check.
        for (int i = 0; i < XMLIva.item(0).getChildNodes().getLength(); i++) {
            if (XMLIva.item(0).getChildNodes().item(i).getNodeName().equals("codice")) {
                // idstart follows the record actually returned, so the next delta is applied from
                // it and not from the code that was requested.
                idstart = XMLIva.item(0).getChildNodes().item(i).getTextContent();
                text_codice.setText(XMLIva.item(0).getChildNodes().item(i).getTextContent());
            }
            if (XMLIva.item(0).getChildNodes().item(i).getNodeName().equals("descrizione")) {
                text_descrizione.setText(XMLIva.item(0).getChildNodes().item(i).getTextContent());
                text_descrizione.setCaretPosition(0);
            }
            if (XMLIva.item(0).getChildNodes().item(i).getNodeName().equals("percentuale")) {
                // The server's percentage text is shown through cybStr.formatNum; save sends the
                // field back through cybStr.evalNum.
                text_percentuale.setText(cybStr.formatNum(XMLIva.item(0).getChildNodes().item(i).getTextContent()));
            }
            if (XMLIva.item(0).getChildNodes().item(i).getNodeName().equals("imponibile")) {
                // The value must be an integer: 0 unticks the box and any other value ticks it.
                // Empty or non-numeric text makes Integer.valueOf throw NumberFormatException.
                int imponibile = Integer.valueOf(XMLIva.item(0).getChildNodes().item(i).getTextContent());
                if (imponibile == 0) {
                    check_imponibile.setSelected(false);
                } else {
                    check_imponibile.setSelected(true);
                }
            }
        }
        // Each load starts with all four navigation buttons on; otherwise a button switched off at
        // an earlier end would stay off after moving away from it.
        ButtonNavON();
        if (Iva.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
            ButtonNavFirst();
        }
        if (Iva.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) {
            ButtonNavLast();
        }
        // When prev and next are both "x", the record is locked: all navigation, edit, search and
        // delete are off.
        if (Iva.getElementsByTagName("prev").item(0).getTextContent().trim().equals("x") && Iva.getElementsByTagName("next").item(0).getTextContent().trim().equals("x")) {
            ButtonNavLast();
            ButtonNavFirst();
            but_edit.setEnabled(false);
            but_search.setEnabled(false);
            but_delete.setEnabled(false);
        } else {
            but_edit.setEnabled(true);
            but_search.setEnabled(true);
            but_delete.setEnabled(true);
            if (text_codice.getText().equals("NI")) {
                but_delete.setEnabled(false);
            } else {
                but_delete.setEnabled(true);
            }
            if (text_codice.getText().equals("ES")) {
                but_edit.setEnabled(false);
                but_delete.setEnabled(false);
            } else {
                but_edit.setEnabled(true);
                but_delete.setEnabled(true);
                if (text_codice.getText().equals("NI")) {
                    but_delete.setEnabled(false);
                } else {
                    but_delete.setEnabled(true);
                }
            }
        }
    }

    /**
     * Stand-alone launch that builds and shows the frame on the Swing event thread, where Swing
     * expects its components to be created.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new TabIva().setVisible(true);
            }
        });
    }

}
