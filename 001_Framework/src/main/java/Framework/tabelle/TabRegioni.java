/*
 * Shows regions one record at a time in a Swing frame, loading each record from the server route
 * tabelle/regioni and filling the ID, Regione and Zona fields. The navigation handlers ask the
 * server for a record relative to idstart, the id of the record last loaded. getRegione then
 * updates the fields and idstart from the XML reply and turns navigation buttons on or off from
 * the reply's prev and next elements. statusInfo holds the mode (0 viewing, 1 editing, 2
 * searching), and Annulla and the exit handler read it to decide whether to ask before dropping
 * work. Each action can arrive from the visible cybToolBar or from a hidden JToolBar whose buttons
 * call the same handlers, and the ButtonState methods keep both sets of buttons in step.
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

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Extends cybFrame and overrides its Get and Annulla hooks, so code holding a cybFrame can push a
 * selected table row into this form or trigger an undo.
 */
public class TabRegioni extends cybFrame
{
    private static final long serialVersionUID = 1L;

    // Variabili di controllo
    private int statusInfo = 0;
    /**
     * idstart is the anchor for every relative load and is rewritten by getRegione each time a
     * regione element carries an id; it starts as "0", so the constructor's first load is relative
     * to "0". statusInfo, declared just above, is 0 while viewing, 1 after ButtonStateEdit and 2
     * after the search handler, and it decides the branch taken by Annulla and by the exit
     * handler.
     */
    private String idstart = "0";
    /**
     * Corner radius passed to the RoundedBorder of each of the three data fields.
     */
    private final int RADIUS = 6;

    // Model
    private DefaultTableModel lst_model = new DefaultTableModel();

    // Componenti
    private JPanel panel_result;
    /**
     * These JButtons live in main_ToolBar, which is hidden, yet the ButtonState and NavButton
     * methods still enable and disable them alongside the visible ToolBar.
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
    private JButton but_save;
    private JButton but_search;
    private JButton but_undo;
    private JLabel label_comune;
    private JLabel label_id;
    private JLabel label_idProv;
    /**
     * Package-private, unlike its neighbours; getRegione shows it while a server call is running
     * and hides it again at the end.
     */
    JLabel label_wait;
    private JToolBar main_ToolBar;
    private JPanel panel_generale;
    private JTabbedPane panel_main;
    private JLabel statusMessageLabel;
    private JPanel statusPanel;
    private cybTextField text_base;
    private cybTextField text_id;
    private cybTextField text_regione;
    private cybTextField text_zona;

    // Variabili di disegno
    public cybPanel PanelContainer;
    /**
     * The visible toolbar; its listener sends each event to the same handler that the matching
     * hidden JButton calls, so both paths behave the same.
     */
    public cybToolBar ToolBar;

    //--------------------------------------------------------------------------
    // Costruttori e Inizializzazione
    //--------------------------------------------------------------------------
    public TabRegioni()
    {
        // The cybFrame constructor runs before any component exists.
        super();
        // Must come first, because every component field used below is null until initComponents
        // creates it.
        initComponents();

        // Visualizzazione
        this.setIconImage(Main.RetrieveIcon("logo5","gif").getImage());

        // Inizializzo
        lst_model.addColumn(cybStr.ToObj("ID"));
        lst_model.addColumn(cybStr.ToObj("nome"));
        lst_model.addColumn(cybStr.ToObj("nazione"));

        // Fields start read-only and empty; the first getRegione call fills them.
        this.disattivaCampi();
        this.pulisciCampi();
        // Print, new and edit are kept off in the visible toolbar's navigating state, which
        // matches ButtonStateVis switching off the hidden copies of the same three buttons; these
        // flags are set before ButtonStateVis calls ToolBar.buttonManager(0).
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ToolBar.getButton("but_new").setEnabledInNavigating(false);
        ToolBar.getButton("but_new").setActiveInNavigating(false);
        ToolBar.getButton("but_edit").setEnabledInNavigating(false);
        ToolBar.getButton("but_edit").setActiveInNavigating(false);
        // Puts the form in viewing mode: statusInfo becomes 0 and the toolbar is switched to state
        // 0.
        ButtonStateVis();

        // First load uses delta 999 relative to id "0", the same delta the end button sends, so
        // the form opens on whatever record the server returns for that request.
        this.getRegione("0",999);

    }

    /**
     * Builds every component, wires listeners and lays out the frame; it ends with pack(), so
     * sizes come from the GroupLayout preferred sizes set here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Regioni");
        // This name is copied onto PanelContainer at the end of initComponents through getName().
        setName("anag_regioni"); // NOI18N
        setResizable(false);

        PanelContainer = new cybPanel();
        but_exit = new JButton();
        // but_exit gets its own listener but is not added to main_ToolBar; the toolbar's exit
        // event reaches the same handler.
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed();
            }
        });
        statusPanel = new JPanel();
        statusMessageLabel = new JLabel();
        label_wait = new JLabel();
        // Minimum, maximum and preferred are all 16x16, so the label keeps that size whatever the
        // layout offers.
        statusMessageLabel.setMaximumSize(new Dimension(16, 16));
        statusMessageLabel.setMinimumSize(new Dimension(16, 16));
        statusMessageLabel.setPreferredSize(new Dimension(16, 16));
        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until getRegione shows it for the length of a server call.
        label_wait.setVisible(false);
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        // The flexible gap of at least 276 between the two labels pushes label_wait to the right
        // edge of the status bar.
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                    .addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 276, Short.MAX_VALUE)
                    .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                    .addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                        .addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(43, Short.MAX_VALUE))
        );
        statusPanel.setLayout(gl_statusPanel);

        panel_result = new JPanel();
        // Created hidden; nothing in initComponents adds it to a layout.
        panel_result.setVisible(false);
        cybPanel PanelMain = new cybPanel();

        ToolBar = new cybToolBar();
        // Routes each toolbar event to the matching private handler; exit goes through
        // but_exitActionPerformed, so it keeps the statusInfo check.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener(){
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
            // Added, pressed and removed events need no action in this form.
            public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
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
            public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
        });

        // Toolbar, main panel and status bar share the container width, with the status bar
        // shorter by the container gap on its right.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 703, Short.MAX_VALUE)
                    .addContainerGap())
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
        );
        // Stacked top to bottom: ToolBar fixed at 43 pixels high, PanelMain growing from 358, and
        // statusPanel fixed at 18.
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 358, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
        );

        panel_main = new JTabbedPane();
        // Tab headers never take keyboard focus, so focus stays with the fields and panels.
        panel_main.setFocusable(false);

        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        panel_main.setFont(new Font("DejaVu Serif", 0, 12));

        panel_generale = new JPanel();
        text_base = new cybTextField();

        label_id = new JLabel();
        label_comune = new JLabel();
        label_idProv = new JLabel();
        text_id = new cybTextField();
        text_regione = new cybTextField();
        text_zona = new cybTextField();

        // Minimum 703x346, matching the horizontal extent laid out in gl_panel_generale.
        panel_generale.setMinimumSize(new Dimension(703, 346));

        // Fixed at 1x1 pixel, so this field takes no visible room in the layout.
        text_base.setMaximumSize(new Dimension(1, 1));
        text_base.setMinimumSize(new Dimension(1, 1));
        text_base.setPreferredSize(new Dimension(1, 1));

        label_id.setFont(new Font("DejaVu Serif", 0, 12));
        label_id.setText("ID");
        label_id.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_comune.setFont(new Font("DejaVu Serif", 0, 12));
        label_comune.setText("Regione");
        label_comune.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_idProv.setFont(new Font("DejaVu Serif", 0, 12));
        label_idProv.setText("Zona");
        label_idProv.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_id.setFont(new Font("DejaVu Serif", 0, 12));
        // Each of the three data fields gets its own RoundedBorder built from RADIUS.
        text_id.setBorder(new RoundedBorder(RADIUS));

        text_regione.setFont(new Font("DejaVu Serif", 0, 12));
        text_regione.setBorder(new RoundedBorder(RADIUS));

        text_zona.setFont(new Font("DejaVu Serif", 0, 12));
        text_zona.setBorder(new RoundedBorder(RADIUS));

        // The only tab; Annulla in search mode and the result-click handler rebuild the tab list
        // by removing all and adding panel_generale back.
        panel_main.addTab("Regioni", panel_generale);

        main_ToolBar = new JToolBar();
        // Hidden, yet its buttons stay wired and their enabled state is still managed by the
        // ButtonState methods.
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

        but_new.setFont(new Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed();
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new Font("Tahoma", 0, 12));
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
        // Save starts disabled, and no ButtonState method in this class enables it.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new ActionListener() {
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
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed();
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new Font("Tahoma", 0, 12));
        but_search.setIcon(Main.RetrieveIcon("search_24"));
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        // Launch starts disabled; only ButtonStateSearch enables it, so a search has to be opened
        // before it can run.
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

        but_begin.setFont(new Font("Tahoma", 0, 12));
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

        but_prev.setFont(new Font("Tahoma", 0, 12));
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

        but_next.setFont(new Font("Tahoma", 0, 12));
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new Font("Tahoma", 0, 12));
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        but_undo.setFont(new Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        // Undo starts disabled and is enabled only by ButtonStateSearch.
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        main_ToolBar.add(but_undo);

        // Called after all twelve buttons have been added to main_ToolBar.
        SetToolbar(main_ToolBar);

        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        // Labels sit on one row and fields on the next, both starting at x=10; text_id spans 10 to
        // 79, text_regione starts at 79+25=104 and spans 280 to 384, and text_zona starts at
        // 384+25=409 with width 141.
        gl_panel_generale.setHorizontalGroup(
            gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                    .addGap(10)
                    .addComponent(label_id)
                    .addGap(80)
                    .addComponent(label_comune, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                    .addGap(228)
                    .addComponent(label_idProv))
                .addGroup(gl_panel_generale.createSequentialGroup()
                    .addGap(10)
                    .addComponent(text_id, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                    .addGap(25)
                    .addComponent(text_regione, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
                    .addGap(25)
                    .addComponent(text_zona, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_panel_generale.createSequentialGroup()
                    .addGap(549)
                    .addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(Alignment.TRAILING, gl_panel_generale.createSequentialGroup()
                    .addContainerGap(670, Short.MAX_VALUE)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
        );
        // Labels at y=11, fields one pixel under them, then a 109 gap to the 1x1 text_base and a
        // stretchable gap of at least 144 before the hidden toolbar at the bottom.
        gl_panel_generale.setVerticalGroup(
            gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                    .addGap(11)
                    .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                        .addComponent(label_id)
                        .addComponent(label_comune)
                        .addComponent(label_idProv))
                    .addGap(1)
                    .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                        .addComponent(text_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_regione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_zona, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(109)
                    .addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 144, Short.MAX_VALUE)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
        );
        panel_generale.setLayout(gl_panel_generale);

        // The tab pane fills PanelMain horizontally from a width of 718.
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
            gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 718, Short.MAX_VALUE)
        );
        // The tab pane is trailing-aligned with a container gap beneath it, growing from 349.
        gl_PanelMain.setVerticalGroup(
            gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_PanelMain.createSequentialGroup()
                    .addComponent(panel_main, GroupLayout.PREFERRED_SIZE, 349, Short.MAX_VALUE)
                    .addContainerGap())
        );
        PanelMain.setLayout(gl_PanelMain);

        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 713, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);
        // The visible ToolBar is passed to SetToolbar after the content pane layout is in place,
        // following the earlier call with main_ToolBar.
        SetToolbar(ToolBar);
        // Gives the container the frame's name, anag_regioni, as set at the start of
        // initComponents.
        PanelContainer.setName(this.getName());
        // Sizes the frame to the preferred sizes of the layouts; setResizable(false) then keeps
        // that size.
        pack();
    }//GEN-END:initComponents

    private void but_newActionPerformed() {//GEN-FIRST:event_but_newActionPerformed
    }//GEN-LAST:event_but_newActionPerformed

    private void but_editActionPerformed() {//GEN-FIRST:event_but_editActionPerformed
    }//GEN-LAST:event_but_editActionPerformed

    private void but_saveActionPerformed() {//GEN-FIRST:event_but_saveActionPerformed
    }//GEN-LAST:event_but_saveActionPerformed

    private void but_printActionPerformed() {//GEN-FIRST:event_but_printActionPerformed
    }//GEN-LAST:event_but_printActionPerformed

    /**
     * Switches the form into search mode: the fields become editable input for filters rather than
     * a display of the current record.
     */
    private void but_searchActionPerformed() {//GEN-FIRST:event_but_searchActionPerformed

        // Fields are made editable and then emptied, so the user types criteria into blank fields.
        this.attivaCampi();
        this.pulisciCampi();
        this.ButtonStateSearch();
        // Set here because ButtonStateSearch, unlike ButtonStateVis and ButtonStateEdit, does not
        // touch statusInfo; with 2 stored, Annulla restores the record view and exit closes
        // without asking.
        this.statusInfo = 2;
        // The cursor starts in the ID field, the first search criterion.
        Main.RequestFocus(text_id);

    }//GEN-LAST:event_but_searchActionPerformed

    
    /**
     * Recupera un record attraverso la sua posizione all'interno del buffer
     * @param modelSearch è la table da cui recuperarlo
     * @param rowselect dove recuperarlo
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect)
    {
        // Rows outside 0..getRowCount()-1 are ignored, so a negative index such as -1 changes
        // nothing.
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount())
        {
            // The first column of the selected row is taken as the region id and becomes the
            // anchor for later navigation.
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            this.pulisciCampi();
            this.disattivaCampi();
            this.ButtonStateVis();
            // Repeats the toolbar switch to state 0 that ButtonStateVis has just made.
            ToolBar.buttonManager(0);
            // Delta 0 asks the server for the chosen id itself rather than a neighbour.
            this.getRegione(idstart, 0);
        }
    }

    /**
     * Sends the three field texts as search filters, each URL-encoded: id "", Regione "Lazio" and
     * Zona "" give RPC_azione=search&id=&nome=Lazio&posizione=. The text_zona value travels as
     * posizione, the same element name getRegione reads into that field.
     */
    private void but_launchActionPerformed() {//GEN-FIRST:event_but_launchActionPerformed
        // Carico solo il modulo delle regioni
        Document XMLSearch = Main.ServerCall("tabelle/regioni","RPC_azione=search&id=".concat(cybStr.urlEncode(this.text_id.getText())).concat("&nome=").concat(cybStr.urlEncode(this.text_regione.getText())).concat("&posizione=").concat(cybStr.urlEncode(this.text_zona.getText())));
        // Hands the reply and this frame to Main.ApriFaseRicerca with the form name search_form.
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }//GEN-LAST:event_but_launchActionPerformed

    /**
     * Loads the record picked in a result table and brings back the single data tab, titled
     * Generale here.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lst_resultMouseClicked
        // Seleziono solo una riga
        JTable lst_result = (JTable)evt.getSource();
        // getSelectedRow returns -1 when nothing is selected, so the range check skips the load in
        // that case.
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount())
        {
            // Column 0 of the table model holds the id that becomes the new anchor.
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            // All tabs are dropped and panel_generale added back alone, then revalidate and
            // repaint refresh the tab pane.
            panel_main.removeAll();
            panel_main.addTab("Generale", null, panel_generale, null);
            this.pulisciCampi();
            this.disattivaCampi();
            this.ButtonStateVis();
            this.getRegione(idstart, 0);
            panel_main.revalidate();
            panel_main.repaint();
        }
    }//GEN-LAST:event_lst_resultMouseClicked

    /**
     * The four navigation handlers differ only in delta: -999 for the first record, -1 previous, 1
     * next and 999 last, each relative to idstart. Since getRegione rewrites idstart from the
     * loaded record, pressing next twice from id 5 sends id=5&delta=1 and then the id of whatever
     * record came back, with delta=1 again.
     */
    private void but_beginActionPerformed() {//GEN-FIRST:event_but_beginActionPerformed
        this.getRegione(idstart, -999);
    }//GEN-LAST:event_but_beginActionPerformed

    private void but_prevActionPerformed() {//GEN-FIRST:event_but_prevActionPerformed
        this.getRegione(idstart, -1);
    }//GEN-LAST:event_but_prevActionPerformed

    private void but_nextActionPerformed() {//GEN-FIRST:event_but_nextActionPerformed
        this.getRegione(idstart, 1);
    }//GEN-LAST:event_but_nextActionPerformed

    private void but_endActionPerformed() {//GEN-FIRST:event_but_endActionPerformed
        this.getRegione(idstart, 999);
    }//GEN-LAST:event_but_endActionPerformed

    private void but_deleteActionPerformed() {

    }

    /**
     * Undo goes through Annulla, so the toolbar and the hidden button share the same
     * mode-dependent logic.
     */
    private void but_undoActionPerformed() {//GEN-FIRST:event_but_undoActionPerformed

        Annulla();

    }//GEN-LAST:event_but_undoActionPerformed

    /**
     * Metodo ridefinito per permettere l'annullamento di una frase Annulla (ESCAPE)
     * @return 0 se va tutto bene
     */
    @Override
    public int Annulla()
    {
        // Stays 0 unless the user is asked in editing mode, in which case it carries the dialog's
        // answer.
        int res = 0;
        switch (statusInfo)
        {
            // Viewing mode: nothing to undo, and 0 is returned.
            case 0:
                // Non faccio nulla perchè non sto scrivendo nulla
                break;
            case 1:
                // C'è una modifica alla scheda attuale
                // Devo recuperare i dati originari per evitare che a chiusura annullata mi salvi le modifiche
                res = cybMessage.CFRUNDO(this);
                if (res == JOptionPane.YES_OPTION)
                {
                    this.defaultColor();
                    this.pulisciCampi();
                    this.disattivaCampi();
                    this.ButtonStateVis();
                    this.getRegione(idstart,0);
                    panel_generale.requestFocusInWindow();
                    statusInfo = 0;
                }
                break;
            // Search mode: the tab list is rebuilt with panel_generale and the record at idstart
            // is reloaded with delta 0; ButtonStateVis resets statusInfo to 0, so no direct
            // assignment is needed here, and 0 is returned.
            case 2:
                panel_main.removeAll();
                panel_main.addTab("Regioni", panel_generale);
                panel_main.revalidate();
                panel_main.repaint();
                this.pulisciCampi();
                this.disattivaCampi();
                this.ButtonStateVis();
                this.getRegione(idstart,0);
                break;
            // Any other statusInfo value restores the record exactly as a confirmed undo would,
            // but without asking.
            default:
                this.defaultColor();
                this.pulisciCampi();
                this.disattivaCampi();
                this.ButtonStateVis();
                this.getRegione(idstart,0);
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
                break;
        }
        // For an edit-mode undo the caller can compare this to JOptionPane.YES_OPTION to see
        // whether the edits were dropped.
        return res;
    }

    private void but_exitActionPerformed() {//GEN-FIRST:event_but_exitActionPerformed
        // Se sono in Search Mode annullo ed esco
        // Altrimenti se sono in Scrittura Mode devo verificare che abbia salvato !!!
        if (statusInfo == 2)
        {
            // Sono in Search Mode
            this.dispose();
        }
        else if (statusInfo == 1)
        {
            // Sono in Scrittura Mode, chiedo se annullare
            int res = cybMessage.CFRUNDO(this);
            // Only a YES answer closes the frame; any other answer keeps it open with statusInfo
            // still 1.
            if (res == JOptionPane.YES_OPTION)
                this.dispose();
        }
        else
            // Sono senza operazioni in corso, posso uscire
            this.dispose();
    }//GEN-LAST:event_but_exitActionPerformed



    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable()
        {

            // Builds the frame inside invokeLater, so component creation and the first server load
            // run on the Swing event dispatch thread.
            @Override
            public void run()
            {
                new TabRegioni().setVisible(true);
            }
        });
    }

    /**
     * Le sequenti funzioni permettono di discostare il codice ridondante del campi e dei pulsanti
     */
    private void disattivaCampi()
    {
        // Read-only in viewing mode; attivaCampi below is the reverse and is used for search
        // input.
        this.text_id.setEditable(false);
        this.text_regione.setEditable(false);
        this.text_zona.setEditable(false);
    }

    private void attivaCampi()
    {
        this.text_id.setEditable(true);
        this.text_regione.setEditable(true);
        this.text_zona.setEditable(true);
    }

    private void pulisciCampi()
    {
        // Passing null clears the text of each of the three fields.
        this.text_id.setText(null);
        this.text_regione.setText(null);
        this.text_zona.setText(null);
    }

    /**
     * Enters editing mode: statusInfo 1 and every hidden button off, so Annulla and exit will ask
     * for confirmation; the visible toolbar goes to state 1.
     */
    private void ButtonStateEdit()
    {

        this.statusInfo = 1;
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(false);
        but_launch.setEnabled(false);
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(false);
        // The exit tooltip changes to warn that leaving now discards changes; ButtonStateVis sets
        // it back to Esci.
        but_exit.setToolTipText("Annulla ed Esci");
        
        ToolBar.buttonManager(1);
    }

    /**
     * Viewing mode: statusInfo 0, search and the four navigation buttons on, everything else off,
     * and the visible toolbar in state 0.
     */
    private void ButtonStateVis()
    {

        this.statusInfo = 0;
        but_save.setEnabled(false);
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
        but_undo.setEnabled(false);
        but_delete.setEnabled(false);
        but_exit.setToolTipText("Esci");

        // getRegione calls this after every load that returned at least one regione, so a
        // successful load always ends in viewing mode.
        ToolBar.buttonManager(0);
    }

    /**
     * Search mode: only launch and undo are enabled among the hidden buttons, and but_delete keeps
     * whatever state it had; the visible toolbar goes to state 2.
     */
    private void ButtonStateSearch()
    {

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
        but_undo.setEnabled(true);
        but_exit.setToolTipText("Annulla ed Esci");

        ToolBar.buttonManager(2);
    }

    /**
     * Re-enables only the hidden navigation buttons; the visible toolbar is not told here, only
     * through NavButtonFirst and NavButtonLast.
     */
    private void NavButtonON()
    {

        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * At the first record the begin and prev buttons go off, in both the hidden toolbar and
     * ToolBar.
     */
    private void NavButtonFirst()
    {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);

        ToolBar.NavButtonFirst();
    }

    /**
     * At the last record the next and end buttons go off, in both the hidden toolbar and ToolBar.
     */
    private void NavButtonLast()
    {
        but_next.setEnabled(false);
        but_end.setEnabled(false);

        ToolBar.NavButtonLast();
    }

    /**
     * Turns off every hidden button except exit, leaving closing the form as the only action.
     */
    private void ButtonNoRegioni()
    {
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(false);
        but_launch.setEnabled(false);
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
    }

    private void defaultColor()
    {
        
    }

    // Funzioni di Acquisizione dei dati
    private void getRegione(String id, int delta)
    {
        // The wait icon is shown for the length of the blocking server call.
        label_wait.setVisible(true);
        // Builds the load request by appending id and delta as they are: id "12" with delta -1
        // gives RPC_azione=load&id=12&delta=-1. An empty text in the reply's first errore element
        // means success; otherwise the fields are left untouched.
        Document XMLNav = Main.ServerCall("tabelle/regioni","RPC_azione=load&id=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
        // Se tutto ok procedo a settare i campi
        if (XMLNav.getElementsByTagName("errore").item(0).getTextContent().equals(""))
        {
            // Every regione element is read and each one overwrites the three fields, so with two
            // elements the form and idstart end up holding the second.
            NodeList XMLList = XMLNav.getElementsByTagName("regione");
            int i = 0;
            int j = 0;
            // j is declared outside the loop so that after it ends j equals the number of regione
            // elements read.
            for (j = 0; j < XMLList.getLength(); j++)
            {
                for (i = 0; i < XMLList.item(j).getChildNodes().getLength(); i++)
                {
                    // Children are matched by node name, so their order inside regione does not
                    // matter and unknown children are skipped.
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("id"))
                    {
                        // The loaded id becomes the new anchor, so the next relative move starts
                        // from the record now on screen.
                        idstart = XMLList.item(j).getChildNodes().item(i).getTextContent();
                        this.text_id.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                    }
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("nome"))
                        this.text_regione.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("posizione"))
                        this.text_zona.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                }
            }
            // With zero regione elements nothing was filled and the button state is left as it
            // was; otherwise the form returns to viewing mode.
            if (j != 0)
                ButtonStateVis();
        }
        else
            label_wait.setVisible(false);

        // Poi procedo a settare che comportamento devono avere i pulsanti di navigazione
        NavButtonON();

        // NavButtonON has just switched all four hidden navigation buttons on, and these two
        // checks then switch off one side each. An empty prev marks the first record and an empty
        // next the last; when both are empty, all four navigation buttons end up off.
        if(XMLNav.getElementsByTagName("prev").item(0).getTextContent().trim().equals(""))
            NavButtonFirst();

        if(XMLNav.getElementsByTagName("next").item(0).getTextContent().trim().equals(""))
            NavButtonLast();
            
        // Hidden on every path through the method, whether the load succeeded or the reply carried
        // an error.
        label_wait.setVisible(false);

    }
}
