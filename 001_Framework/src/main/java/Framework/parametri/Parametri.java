/*
 * Shows and edits one stored parameter record for the current user's company: a "tipo" text and an
 * IVA "codice" picked from a combo, with the code's description shown beside it. Every read and
 * write is a Main.ServerCall whose XML reply is read by element name. The constructor fills the
 * combo from the "tabelle/iva" list and then loads a record through GetParametro. statusInfo holds
 * the mode (0 view, 1 edit, 2 search), which the ButtonState methods set and which Annulla and
 * formWindowClosing read. idstart is the id of the record on screen and anchors navigation and
 * reloads, while id is the one sent on save. Two button sets are kept in step: the hidden
 * main_ToolBar JButtons and the cybToolBar ToolBar, whose events call the same handlers.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A cybFrame subclass that overrides Annulla, so undo follows the mode rules below; the window is
 * built once in the constructor and torn down only by dispose in formWindowClosing.
 */
public class Parametri extends cybFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Corner radius given to every RoundedBorder here: the fields, the combo and the search result
     * scroll pane.
     */
    private final int RADIUS = 6;
    /**
     * Id of the record on screen. It starts at "0" and is overwritten by each successful
     * GetParametro reply, so navigation, undo and reload always start from the last record the
     * server returned.
     */
    private String idstart = "0";
    /**
     * Id sent by save: a fresh server id after but_new, or a copy of idstart after edit, so save
     * either creates or overwrites.
     */
    private String id = "0";

    /**
     * Current mode: 0 is set by ButtonStateVis, 1 by ButtonStateEdit and 2 by ButtonStateSearch.
     * Annulla and formWindowClosing branch on it.
     */
    private int statusInfo = 0;
    /**
     * Reply of the IVA list call, read once in the constructor to build temp.
     */
    private Document XMLIVA;
    /**
     * Each entry pairs one IVA codice with its descrizione, in the order of the reply's iva
     * elements.
     */
    private Vector<cybMultiString> temp = new Vector<cybMultiString>(1, 1);// vettore per riempire il combo degli iva
    /**
     * Search result panels; both are replaced with new instances in the constructor after
     * initComponents, and each search gives them a new layout.
     */
    private JPanel tab_search;
    private JPanel frame_result;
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
    private cybComboBox combo_codice;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    /**
     * Wait icon, hidden by default and shown only for the length of a save or search call.
     */
    JLabel lbl_wait;
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    /**
     * Hidden one-pixel field; its background is the neutral colour that defaultColor restores on
     * tipo and codice.
     */
    private cybTextField text_default;
    private cybTextField text_descrizione;
    private cybTextField text_tipo;
    public cybPanel PanelContainer; // Variabile necessaria per finestra figlia,
    public cybPanel PanelMain; // Variabile necessaria per finestra figlia
    public cybToolBar ToolBar; // Variabile necessaria per finestra figlia

    /** Creates new form param_iva */
    public Parametri() {
        // Builds every component first, because the calls below reach ToolBar buttons by name and
        // need ToolBar to exist.
        initComponents();
        // New, Print, Search and Delete are marked neither enabled nor active for the cybToolBar's
        // navigating state, so that state offers only edit, navigation and exit actions.
        this.ToolBar.getButton("but_new").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_new").setActiveInNavigating(false);
        this.ToolBar.getButton("but_print").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_print").setActiveInNavigating(false);
        this.ToolBar.getButton("but_search").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_search").setActiveInNavigating(false);
        this.ToolBar.getButton("but_delete").setEnabledInNavigating(false);
        this.ToolBar.getButton("but_delete").setActiveInNavigating(false);
        // Fresh search panels, set up later by but_launchActionPerformed on each search.
        frame_result = new JPanel();
        tab_search = new JPanel();

        // Empties the list before refilling it, so the combo gets only the entries of this reply.
        temp.removeAllElements();
        // Asks the server for the IVA table; the reply's iva elements become the combo entries.
        XMLIVA = Main.ServerCall("tabelle/iva", "RPC_azione=fill");
        NodeList NLIVA = XMLIVA.getElementsByTagName("iva");
        // For each iva element, scans its direct children for codice and descrizione. A missing
        // child leaves its value null, and a repeated one keeps the last text. For example, an iva
        // with codice "22" and descrizione "Ordinaria" adds the pair ("22", "Ordinaria").
        for (int ii = 0; ii < NLIVA.getLength(); ii++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int nn = 0; nn < NLIVA.item(ii).getChildNodes().getLength(); nn++) {
                if (NLIVA.item(ii).getChildNodes().item(nn).getNodeName().equals("codice")) {
                    tmpcod = NLIVA.item(ii).getChildNodes().item(nn).getTextContent();
                }
                if (NLIVA.item(ii).getChildNodes().item(nn).getNodeName().equals("descrizione")) {
                    tmpdescr = NLIVA.item(ii).getChildNodes().item(nn).getTextContent();
                }
            }
            temp.add(new cybMultiString(tmpcod, tmpdescr));
        }
        // The combo is set to select and show by ID, so the saved codice is the first value of
        // each pair.
        combo_codice.setObjList(temp);

        // Starts locked, empty and in view mode before the first load fills the fields.
        disattivaCampi();
        pulisciCampi();
        this.ButtonStateVis();

        // Delta 999 is the same value the end button sends, so the window opens on the record that
        // end would reach from id "0".
        this.GetParametro(idstart, 999);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Closing is left to formWindowClosing, which can ask for confirmation while a record is
        // being edited.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Parametri Iva");
        this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("param_iva");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Outer panel that stacks the toolbar, the main panel and the status bar. It is also
        // handed to the cybFrame by name.
        PanelContainer = new cybPanel();

        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        lbl_wait = new JLabel();

        // Fixed 16-pixel size hints, but the status layout below gives the label a width of 199.
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Hidden until save or search shows it, and hidden again when that call returns.
        lbl_wait.setVisible(false);

        // Status bar: AziendaLabel on the left, lbl_wait on the right, with a stretchable gap
        // between them.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 577, Short.MAX_VALUE)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE)));

        // Exit JButton; it goes through but_exitActionPerformed, the same path as the cybToolBar
        // exit event.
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

        PanelMain = new cybPanel();
        PanelMain.setBorder(new javax.swing.border.EtchedBorder(EtchedBorder.LOWERED, null, null));

        // Toolbar events go to the same handlers as the JButtons. New, Print, Search, Launch and
        // Delete events are left empty here, matching the buttons switched off for navigation in
        // the constructor.
        ToolBar = new cybToolBar();
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            public void cybToolBarEventNew(cybToolBarEvent evt) {
            }

            public void cybToolBarEventEdit(cybToolBarEvent evt) {
                but_editActionPerformed();
            }

            public void cybToolBarEventSave(cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            public void cybToolBarEventPrint(cybToolBarEvent evt) {
            }

            public void cybToolBarEventSearch(cybToolBarEvent evt) {
            }

            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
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

        // The three parts share the full width; vertically the toolbar keeps its preferred height,
        // the main panel stretches, and the status bar keeps 20 pixels, with 5-pixel gaps between
        // them.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE));
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(5)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
                .addGap(5)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)));

        // Tab pane that normally holds only "Generale"; a search with results swaps it for
        // "Ricerca", and undo or a result pick swaps it back.
        panel_main = new JTabbedPane();
        panel_main.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N

        panel_generale = new cybPanel();
        panel_generale.setBorder(Main.cybTitledBorder("Iva"));

        label_1 = new javax.swing.JLabel();
        text_tipo = new cybTextField();
        text_tipo.setID("1");
        label_2 = new javax.swing.JLabel();
        combo_codice = new cybComboBox();
        text_default = new cybTextField();
        text_descrizione = new cybTextField();
        label_3 = new javax.swing.JLabel();

        label_1.setFont(new Font("DejaVu Serif", 0, 12));
        label_1.setText("Tipo");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_tipo.setFont(new Font("DejaVu Serif", 0, 12));
        text_tipo.setBorder(new RoundedBorder(RADIUS));

        label_2.setFont(new Font("DejaVu Serif", 0, 12));
        label_2.setText("Codice");
        label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The combo filters as the user types and selects by the IVA code (ID), not by the
        // description. Save and search read the selected ID.
        combo_codice.setBorder(new RoundedBorder(RADIUS));
        combo_codice.setSearchAsYouType(true);
        combo_codice.setSelectDescr(false);
        combo_codice.setSelectID(true);
        combo_codice.setViewID(true);
        // Keeps text_descrizione in step with the combo on every item change.
        combo_codice.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                combo_codiceItemStateChanged(evt);
            }
        });

        text_default.setText("jTextField1");

        text_descrizione.setFont(new Font("DejaVu Serif", 0, 12));
        text_descrizione.setBorder(new RoundedBorder(RADIUS));

        label_3.setFont(new Font("DejaVu Serif", 0, 12));
        label_3.setText("Descrizione");
        label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        panel_main.addTab("Generale", panel_generale);

        // This toolbar is disabled and never shown, yet the ButtonState and NavButton methods
        // still switch its buttons on and off.
        main_ToolBar = new JToolBar();
        main_ToolBar.setEnabled(false);
        main_ToolBar.setVisible(false);

        but_new = new javax.swing.JButton();
        but_edit = new javax.swing.JButton();
        but_save = new javax.swing.JButton();
        but_print = new javax.swing.JButton();
        but_search = new javax.swing.JButton();
        but_launch = new javax.swing.JButton();
        but_begin = new javax.swing.JButton();
        but_prev = new javax.swing.JButton();
        but_next = new javax.swing.JButton();
        but_end = new javax.swing.JButton();
        but_delete = new javax.swing.JButton();
        but_undo = new javax.swing.JButton();

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_new.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24"));// NOI18N
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));// NOI18N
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

        but_save.setIcon(Main.RetrieveIcon("save_24"));// NOI18N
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

        but_print.setIcon(Main.RetrieveIcon("print_24"));// NOI18N
        but_print.setToolTipText("Stampa");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24"));// NOI18N
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));// NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24"));// NOI18N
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

        but_prev.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24"));// NOI18N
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

        but_next.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24"));// NOI18N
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

        but_end.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24"));// NOI18N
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

        but_delete.setIcon(Main.RetrieveIcon("trash_24"));// NOI18N
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);
        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_delete.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));// NOI18N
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

        // Form layout: three label-over-field columns (Tipo 70 wide, Codice 67, Descrizione 242),
        // with the one-pixel text_default and the hidden toolbar below.
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(10)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                .addGroup(gl_panel_generale.createSequentialGroup()
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(text_tipo, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_1))
                .addGap(25)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(combo_codice, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addComponent(label_2)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addGap(25)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, 242, GroupLayout.PREFERRED_SIZE)))))
        );
        gl_panel_generale.setVerticalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(11)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(label_1)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.BASELINE)
                .addComponent(label_2)
                .addComponent(label_3)))
                .addGap(1)
                .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addComponent(text_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(combo_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(17)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 133, Short.MAX_VALUE)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addGap(117))
        );
        panel_generale.setLayout(gl_panel_generale);

        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
        );
        PanelMain.setLayout(gl_PanelMain);

        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Gives the container the frame name set above, "param_iva".
        PanelContainer.setName(getName());
        // Registers PanelMain with the cybFrame; its setErrors is later used by save to mark
        // rejected fields.
        SetPanelMain(PanelMain);
        SetToolbar(ToolBar);

        // Sizes the fixed-size window to the preferred sizes from the layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts a new record: unlocks and empties the fields, enters edit mode, then asks the server
     * for a new id. The reply must hold a nuovoID element, whose text becomes id, so the next save
     * creates that record.
     */
    private void but_newActionPerformed(ActionEvent evt) {// GEN-FIRST:event_but_newActionPerformed
        Main.Cursor(true);
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        Document newid = Main.ServerCall("parametri/parametri", "RPC_azione=newid");
        id = newid.getElementsByTagName("nuovoID").item(0).getTextContent();
        Main.Cursor(false);
    }//GEN-LAST:event_but_newActionPerformed

    /**
     * Edits the record on screen: edit mode, fields unlocked, and id copied from idstart so save
     * overwrites that record, not the id from an earlier new.
     */
    private void but_editActionPerformed() {// GEN-FIRST:event_but_editActionPerformed
        Main.Cursor(true);
        ButtonStateEdit();
        attivaCampi();
        id = idstart;
        Main.Cursor(false);
    }//GEN-LAST:event_but_editActionPerformed

    /**
     * Sends tipo and selected codice for id. An empty "errori" element means the request was
     * accepted, and then "stato" decides: "OK" returns to view mode and reloads the record; "USED"
     * marks tipo as a duplicate and stays in edit mode. A non-empty "errori" leaves the form in
     * edit mode.
     */
    private void but_saveActionPerformed() {// GEN-FIRST:event_but_saveActionPerformed
        Main.Cursor(true);
        lbl_wait.setVisible(true);
        // Clears any red marking left by an earlier save attempt before the new result is shown.
        defaultColor();

        boolean check = true;

        // Heading of the message listing what the server reports as missing; one line per "testo"
        // entry is appended below it.
        String msg = "E' necessario inserire: \n";
        // Sends id, company id, the tipo text and the combo's selected ID as query parameters,
        // inserted exactly as typed.
        Document XMLSave = Main.ServerCall("parametri/parametri",
                "RPC_azione=save&id=".concat(id)
                .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda()))
                .concat("&tipo=").concat(text_tipo.getText())
                .concat("&codice=").concat(combo_codice.getSelectedItemID()));

        // Surrounding whitespace is trimmed, so an "errori" element with only blanks or newlines
        // still counts as no errors.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // Points idstart at the saved record so the reload below with delta 0 shows what
                // was just written.
                idstart = id;
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                GetParametro(idstart, 0);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                // A "USED" tipo stays in edit mode and is marked with the error border and
                // background; defaultColor removes them on the next save or a confirmed undo.
                cybMessage.MSGSAVEUSED(this, "Codice");
                text_tipo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                text_tipo.setBackground(Main.errorBg);
            }
        } else {
            // "errori" is a comma-separated list passed to PanelMain to mark fields, and "testo"
            // is a parallel list for the message. For example, testo "Tipo,Codice" gives "E'
            // necessario inserire: \nTipo\nCodice\n".
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
            String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
            for (String testo : testi) {
                msg += testo + "\n";
            }
            cybMessage.MSGBASE(this, msg);
        }// fine else
        // Both reply branches end here, so the wait icon and busy cursor are always reset unless a
        // call above throws.
        lbl_wait.setVisible(false);
        Main.Cursor(false);
    }//GEN-LAST:event_but_saveActionPerformed

    /**
     * Shows the not-implemented message and nothing else.
     */
    private void but_printActionPerformed(ActionEvent evt) {// GEN-FIRST:event_but_printActionPerformed
        cybMessage.MSGNOTIMPLEMENTED(this);
    }//GEN-LAST:event_but_printActionPerformed

    /**
     * Search mode: empties and unlocks the fields so tipo and codice can be typed in as filters,
     * then only launch and undo are enabled.
     */
    private void but_searchActionPerformed(ActionEvent evt) {// GEN-FIRST:event_but_searchActionPerformed
        Main.Cursor(true);
        pulisciCampi();
        ButtonStateSearch();
        attivaCampi();
        Main.Cursor(false);
    }//GEN-LAST:event_but_searchActionPerformed

    /**
     * Runs the search with the typed tipo and selected codice for the user's company. A non-empty
     * "result" opens a read-only table on a "Ricerca" tab. An empty result returns to view mode on
     * idstart and shows the no-result message.
     */
    private void but_launchActionPerformed(ActionEvent evt) {// GEN-FIRST:event_but_launchActionPerformed
        Main.Cursor(true);
        lbl_wait.setVisible(true);
        JTable lst_result = null;
        Document XMLSearch = Main.ServerCall("parametri/parametri",
                "RPC_azione=search&idazienda=".concat(String.valueOf(Main.sysUtente.getIdAzienda()))
                .concat("&tipo=").concat(text_tipo.getText())
                .concat("&codice=").concat(combo_codice.getSelectedItemID()));
        if (!XMLSearch.getElementsByTagName("result").item(0).getTextContent().equals("")) {
            // Cells refuse editing, so a double click reaches the selection handler instead of
            // opening an editor.
            lst_result = new JTable() {

                private static final long serialVersionUID = 1L;

                @Override
                public boolean isCellEditable(int rowIndex, int colIndex) {
                    return false;
                }
            };
            // cybXML fills the table from the reply; list_resultMouseClicked later reads column 0
            // of the chosen row as the record id.
            cybXML.riempi(XMLSearch, lst_result);
            lst_result.addMouseListener(new MouseListener() {

                // Only a double click (click count 2) opens a row; single clicks just select it.
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        list_resultMouseClicked(e);
                    }
                }

                public void mousePressed(MouseEvent e) {
                }

                public void mouseReleased(MouseEvent e) {
                }

                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }
            });
            lst_result.setBackground(Color.white);
            lst_result.setGridColor(new Color(204, 204, 204));
            JScrollPane jScrollPane9 = new JScrollPane();
            // Both scroll bars are always shown, whatever the number of rows and columns.
            jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            jScrollPane9.setBorder(new RoundedBorder(RADIUS));//rendo bordo arrotondato
            jScrollPane9.setViewportView(lst_result);// aggiungo la tabella al JScrollPane per renderlo scrollabile

            // Preparo la pagina dei risultati
            // setto il rendere del panel e del pane

            frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));

            // The same frame_result and tab_search panels are reused on every search; each run
            // sets a new layout that holds only the new scroll pane.
            GroupLayout frame_resultLayout = new GroupLayout(frame_result);
            frame_result.setLayout(frame_resultLayout);
            frame_resultLayout.setHorizontalGroup(
                    frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addContainerGap()));
            frame_resultLayout.setVerticalGroup(
                    frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup()
                            .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addContainerGap()));

            // Creo la tabella con tutto dentro
            GroupLayout tab_searchLayout = new GroupLayout(tab_search);
            tab_search.setLayout(tab_searchLayout);
            tab_searchLayout.setHorizontalGroup(
                    tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addContainerGap()));
            tab_searchLayout.setVerticalGroup(
                    tab_searchLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(tab_searchLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addContainerGap()
                    ));

            // Removing all tabs drops "Generale" as well; Annulla and list_resultMouseClicked add
            // it back.
            panel_main.removeAll();
            panel_main.addTab("Ricerca", tab_search);
            panel_main.revalidate();
            panel_main.repaint();
            lst_result.revalidate();
            lst_result.repaint();
        } else {
            // No match: the fields are cleared and locked and the previous record is reloaded
            // before the message, so the form is never left empty in search mode.
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            GetParametro(idstart, 0);
            cybMessage.MSGNORESULT(this);
        }
        lbl_wait.setVisible(false);
        Main.Cursor(false);
    }//GEN-LAST:event_but_launchActionPerformed

    /**
     * Opens the double-clicked result: takes column 0 of the selected row as idstart, restores the
     * "Generale" tab, reloads that record in view mode and then empties the result table. The
     * selected-row check skips clicks that left no row selected (-1).
     */
    private void list_resultMouseClicked(MouseEvent evt) {
        final JTable lst_result = (JTable) evt.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            panel_main.removeAll();
            panel_main.addTab("Generale", null, panel_generale, null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            GetParametro(idstart, 0);
            panel_main.revalidate();
            panel_main.repaint();
            // The model is expected to be a DefaultTableModel, since removeRow is only there.
            DefaultTableModel model = (DefaultTableModel) lst_result.getModel();
            // Rows are removed from last to first so each index stays valid; with 3 rows it
            // removes 2, then 1, then 0.
            for (int i = model.getRowCount() - 1; i >= 0; i--) {
                model.removeRow(i);
            }
        }
    }

    /**
     * Navigation passes idstart and a delta to GetParametro: -999 for the first record, -1
     * previous, 1 next and 999 last. The server picks the record, and the reply's id becomes the
     * new idstart.
     */
    private void but_beginActionPerformed() {
        this.GetParametro(idstart, -999);
    }

    private void but_prevActionPerformed() {
        this.GetParametro(idstart, -1);
    }

    private void but_nextActionPerformed() {
        this.GetParametro(idstart, 1);
    }

    private void but_endActionPerformed() {
        this.GetParametro(idstart, 999);
    }

    private void but_deleteActionPerformed(ActionEvent evt) {// GEN-FIRST:event_but_deleteActionPerformed
        lbl_wait.setVisible(true);

        lbl_wait.setVisible(false);
    }//GEN-LAST:event_but_deleteActionPerformed

    /**
     * Shared by the JButton and the cybToolBar undo event; the busy cursor wraps Annulla, which
     * may reload from the server.
     */
    private void but_undoActionPerformed() {
        Main.Cursor(true);
        this.Annulla();
        Main.Cursor(false);
    }

    /**
     * In search mode, restores the "Generale" tab and reloads idstart without asking. In edit
     * mode, asks first and on YES clears error colours and reloads. In view mode, it does nothing.
     * The return value is the dialog answer, or 0 when no dialog was shown; JOptionPane.YES_OPTION
     * is also 0.
     */
    @Override
    public int Annulla() {
        int res = 0;
        if (statusInfo == 2) {
            panel_main.removeAll();
            panel_main.addTab("Generale", null, panel_generale, null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            GetParametro(idstart, 0);
            panel_main.revalidate();
            panel_main.repaint();
        } else if (statusInfo == 1) {
            res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetParametro(idstart, 0);
            }
        }
        return res;
    }

    /**
     * Sends a WINDOW_CLOSING event through the frame's own processWindowEvent, so the exit button
     * gets the same edit-mode confirmation as the title bar close button.
     */
    private void but_exitActionPerformed() {// GEN-FIRST:event_but_exitActionPerformed
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_but_exitActionPerformed

    /**
     * In edit mode, the window closes only on a YES to the undo question, so unsaved changes are
     * not dropped silently. In any other mode it clears the fields and disposes at once.
     */
    private void formWindowClosing(WindowEvent evt) {// GEN-FIRST:event_formWindowClosing
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                pulisciCampi();
                dispose();
            }
        } else {
            pulisciCampi();
            dispose();
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * Copies the selected item's description into the read-only field; text_descrizione is written
     * only here and by pulisciCampi.
     */
    private void combo_codiceItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_combo_codiceItemStateChanged
        text_descrizione.setText(combo_codice.getSelectedItemDescr());
    }//GEN-LAST:event_combo_codiceItemStateChanged

    /**
     * Unlocks tipo, codice and the hidden text_default; text_descrizione stays read-only because
     * it only mirrors the combo.
     */
    private void attivaCampi() {
        text_default.setEditable(true);
        text_tipo.setEditable(true);
        combo_codice.setEnabled(true);
    }

    /**
     * Empties tipo, the combo selection and the description; it does not touch editability or
     * button state.
     */
    private void pulisciCampi() {
        text_tipo.setText(null);
        combo_codice.clearSelection();
        text_descrizione.setText(null);
    }

    /**
     * Locks the fields and hides text_default again; the combo is disabled rather than made
     * read-only.
     */
    private void disattivaCampi() {
        text_default.setVisible(false);
        text_default.setEditable(false);
        text_tipo.setEditable(false);
        combo_codice.setEnabled(false);
        text_descrizione.setEditable(false);
    }

    /**
     * View mode: only edit and exit stay on among these JButtons, and ToolBar gets state 0.
     * Navigation buttons are left as they are, because GetParametro sets them from each reply.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_new.setEnabled(false);
        but_edit.setEnabled(true);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(false);
        but_launch.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
        ToolBar.buttonManager(0);
    }

    /**
     * Search mode changes only the JButtons: everything but launch, undo and exit goes off,
     * including navigation.
     */
    private void ButtonStateSearch() {
        statusInfo = 2;
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(false);
        but_launch.setEnabled(true);
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(true);
        but_exit.setEnabled(true);
    }

    /**
     * Edit mode: navigation, new, search and delete go off; save and undo come on, and ToolBar
     * gets state 1.
     */
    private void ButtonStateEdit() {
        statusInfo = 1;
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
        but_exit.setEnabled(true);
        ToolBar.buttonManager(1);
    }

    /**
     * Turns on all four navigation buttons; GetParametro then turns off the ends that the reply
     * marks as missing.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * No previous record: begin and prev go off on both toolbars.
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * No next record: next and end go off on both toolbars.
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        this.ToolBar.NavButtonLast();
    }

    /**
     * Restores the default border on tipo and codice and takes the neutral background from the
     * hidden text_default, undoing the USED marking.
     */
    private void defaultColor() {
        combo_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_tipo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_codice.setBackground(text_default.getBackground());
        text_tipo.setBackground(text_default.getBackground());
    }

    /**
     * Loads one record: the server gets the id, a delta and the company id and returns it under
     * "parametro". The id parameter hides the id field, so the field sent on save is not changed
     * here.
     */
    private void GetParametro(String id, int delta) {
        Document XMLParametro =
                Main.ServerCall("parametri/parametri",
                "RPC_azione=load&id=".concat(id)
                .concat("&delta=").concat(String.valueOf(delta))
                .concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));
        // An empty "errore" means a record came back; any text in it means no record, and the user
        // is offered to create one.
        if (XMLParametro.getElementsByTagName("errore").item(0).getTextContent().isEmpty()) {
            Element ELParametro = (Element) XMLParametro.getElementsByTagName("parametro").item(0);
            // idstart takes the id from the reply, not the requested one, so relative moves
            // continue from where the server went. For example, id "0" with delta 999 sets idstart
            // to the last record's id.
            idstart = ELParametro.getElementsByTagName("id").item(0).getTextContent();
            text_tipo.setText(ELParametro.getElementsByTagName("tipo").item(0).getTextContent());
            // Selecting the codice by ID fills the combo; the description field follows through
            // the combo's item listener.
            combo_codice.setSelectedItemID(ELParametro.getElementsByTagName("codice").item(0).getTextContent());
        } else {
            int res = cybMessage.CFRINSERT(this, "valore predefinito");
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                // Accepting goes straight into a new record in edit mode. The return skips the
                // view-mode and navigation setup below, which would otherwise undo the edit state.
                but_newActionPerformed(null);
                return;
            } else {
                // Declining leaves the form empty and locked with new and exit enabled; the code
                // below then sets view mode and navigation from this same reply.
                pulisciCampi();
                disattivaCampi();
                but_new.setEnabled(true);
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
        }
        // Runs after a load and after a refused insert (an accepted one stays in edit mode), so
        // view mode and the navigation buttons are set from this response.
        ButtonStateVis();
        // All four navigation buttons start on, then an empty "prev" or "next" in the reply turns
        // off that side. For example, an empty prev with a non-empty next leaves only next and end
        // enabled.
        NavButtonON();
        if (XMLParametro.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
            NavButtonFirst();
        }
        if (XMLParametro.getElementsByTagName("next").item(0).getTextContent().isEmpty()) {
            NavButtonLast();
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the window on the Swing event thread, where Swing components are meant
        // to be created; the constructor's server calls run there as well.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Parametri().setVisible(true);
            }
        });
    }
}
