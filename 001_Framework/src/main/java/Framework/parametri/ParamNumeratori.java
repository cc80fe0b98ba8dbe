/*
 * Lets the user view and edit document numbering counters: for each document type, the last number
 * issued and its date, stored on a server and reached through Main.ServerCall with an RPC_azione
 * parameter. The constructor fills the type combo from the document list and shows a record. After
 * that, every load, save, search, lock and release goes through the server, which answers with XML
 * that the handlers read by tag name. Three state methods set statusInfo (0 view, 1 edit or new, 2
 * search), and Annulla and window closing read it to decide whether to confirm and release a
 * server lock. The shared fields idstart, fromnew and stato carry the current record, the new/edit
 * mode and the lock flag between handlers.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.check.cybNum;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Calendar;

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
 * One window per counter editor: the fields are enabled or disabled by attivaCampi and
 * disattivaCampi, cleared by pulisciCampi and filled only by getNumeratore.
 */
public class ParamNumeratori extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius handed to every RoundedBorder built here, including the error and default
     * borders set on save.
     */
    private final int RADIUS = 6;
    /**
     * Type id of the record on screen, sent as the tipo of every load; getNumeratore overwrites it
     * with the tipo the server returned, and a successful save or a search pick sets it too.
     */
    private String idstart = "0";
    /**
     * 0 while viewing, 1 while editing or creating, 2 while searching; Annulla and
     * formWindowClosing branch on it, so each ButtonState method must run whenever the mode
     * changes.
     */
    private int statusInfo = 0;
    /**
     * 1 only after but_newActionPerformed, 0 after an edit starts; it is sent with the save, and
     * it decides whether attivaCampi unlocks the type combo and whether defaultColor resets its
     * colours.
     */
    private int fromnew = 0;
    /**
     * Taken once when the window is built, so a new record gets the date the window opened, not
     * the date of the click.
     */
    private Calendar oggi = Calendar.getInstance();
    /**
     * Either "L" (locked by someone else) or empty; getNumeratore sets it and ButtonStateVis reads
     * it.
     */
    public String stato = "";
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
    /**
     * Holds document type ids with display names; its selected id is the tipo sent on save and
     * search, and its text picks the lock key.
     */
    private cybComboBox combo_tipo;
    private cybDatePicker date_ultimo;
    private JLabel label_default;
    private JLabel label_default1;
    private JLabel label_default2;
    /**
     * Spinner shown while a save or search call runs; the handlers hide it again when they finish.
     */
    JLabel lbl_wait;
    /**
     * Shown while this user holds the edit lock, or when the server reports the record locked; the
     * tooltip names the other user when the server sends one.
     */
    JLabel lock_lbl;
    /**
     * Hidden and disabled JToolBar; the ButtonState and NavButton methods keep its buttons in step
     * with the visible cybToolBar.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    /**
     * Never shown: disattivaCampi hides it, and defaultColor uses its background as the normal
     * field colour.
     */
    private cybTextField text_default;
    private cybTextField text_numeratore;
    /**
     * Root panel of the content pane, holding the toolbar, the tabbed main panel and the status
     * bar.
     */
    public cybPanel PanelContainer;
    /**
     * Registered with SetPanelMain; but_saveActionPerformed passes the server's error list to its
     * setErrors.
     */
    public cybPanel PanelMain;
    /**
     * The visible toolbar whose listener calls the same handlers as the hidden buttons.
     */
    public cybToolBar ToolBar;

    /**
     * Builds the UI, puts it into view mode with empty fields, fills the type combo, then loads a
     * record. The combo must be filled before getNumeratore, because that call selects the loaded
     * tipo by id in the combo.
     */
    public ParamNumeratori() {
        initComponents();
        // New, print and search stay disabled and inactive on the visible toolbar while the user
        // is browsing records.
        ToolBar.getButton("but_new").setEnabledInNavigating(false);
        ToolBar.getButton("but_new").setActiveInNavigating(false);
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ToolBar.getButton("but_search").setEnabledInNavigating(false);
        ToolBar.getButton("but_search").setActiveInNavigating(false);
        // The lock icon stays hidden until a load reports a lock or an edit lock is taken.
        lock_lbl.setVisible(false);
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        
        // Fields start read-only and empty; getNumeratore fills them later without enabling them.
        disattivaCampi();
        pulisciCampi();
        
        /**
         * Inizio Compilazione ComboBox Tipo Documento
         * 
         */
        ButtonStateVis();
        // Each documento element in the reply must have id and nome children, or the item(0)
        // lookups below fail.
        Document documenti = Main.ServerCall("parametri/documenti", "RPC_azione=fill");
        NodeList nldoc = documenti.getElementsByTagName("documento");
        for (int i = 0; i < nldoc.getLength(); i++) {
            Element documento = (Element) nldoc.item(i);
            // Adds the id with its display name, so later code can select by id and read back
            // either the id or the text.
            combo_tipo.addItem(documento.getElementsByTagName("id").item(0).getTextContent(), documento.getElementsByTagName("nome").item(0).getTextContent());
        }
        
        // Clears whatever addItem may have selected, so the combo shows nothing until a record is
        // loaded.
        combo_tipo.clearSelection();
        // Asks for a record relative to idstart "0" with delta 999, the same delta the end button
        // sends.
        getNumeratore(this.idstart, 999);
        /**
         * Fine Compilazione ComboBox
         * 
         */
    }

    /**
     * Builds the component tree with GroupLayout. Both toolbars are created and handed to
     * SetToolbar, the visible one last, and PanelMain is registered with SetPanelMain before pack
     * sizes the window.
     */
    private void initComponents() {
        // The window does not close by itself; formWindowClosing decides whether to release the
        // lock and dispose.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Numeratori");
        // The name is copied to PanelContainer below, after the container has been built.
        setName("param_fatture");
        setResizable(false);
        // Routes the close button through formWindowClosing so an edit in progress is confirmed
        // first.
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Status bar: a 199-pixel company label on the left, then the wait spinner and the lock
        // icon pushed to the right by large flexible gaps.
        this.PanelContainer = new cybPanel();
        this.statusPanel = new JPanel();
        this.AziendaLabel = new JLabel();
        this.lbl_wait = new JLabel();
        this.lock_lbl = new JLabel();
        this.AziendaLabel.setMaximumSize(new Dimension(16, 16));
        this.AziendaLabel.setMinimumSize(new Dimension(16, 16));
        this.AziendaLabel.setPreferredSize(new Dimension(16, 16));
        this.lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        this.lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        this.lbl_wait.setMaximumSize(new Dimension(16, 16));
        this.lbl_wait.setMinimumSize(new Dimension(16, 16));
        this.lbl_wait.setPreferredSize(new Dimension(16, 16));
        this.lbl_wait.setVisible(false);
        this.lock_lbl.setHorizontalAlignment(SwingConstants.LEFT);
        this.lock_lbl.setIcon(Main.RetrieveIcon("lock"));
        this.lock_lbl.setMaximumSize(new Dimension(16, 16));
        this.lock_lbl.setMinimumSize(new Dimension(16, 16));
        this.lock_lbl.setPreferredSize(new Dimension(16, 16));
        this.lbl_wait.setVisible(false);
        // Lock icon and spinner sit in two parallel groups, so they can overlap at the right edge
        // instead of pushing each other.
        GroupLayout gl_statusPanel = new GroupLayout(this.statusPanel);
        this.statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 556, 32767)
                        .addComponent(this.lbl_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(31))
                        .addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                                        .addContainerGap(786, 32767)
                                        .addComponent(this.lock_lbl, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())));
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                        .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
                                .addComponent(this.AziendaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.lbl_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(-1, 32767))
                                .addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                                        .addGroup(gl_statusPanel.createSequentialGroup()
                                                .addGap(1, 1, 1)
                                                .addComponent(this.lock_lbl, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap(-1, 32767))));
        // The exit button is not added to any toolbar here, but the state methods still enable it.
        this.but_exit = new JButton();
        this.but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        this.but_exit.setToolTipText("Esci");
        this.but_exit.setBorderPainted(false);
        this.but_exit.setFocusable(false);
        this.but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Both the exit button and the toolbar's exit event go through but_exitActionPerformed,
        // which sends a window-closing event.
        this.but_exit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed();
            }
        });
        // The container fills the whole content pane in both directions (32767 is the largest
        // GroupLayout size).
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.PanelContainer, -1, -1, 32767));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(this.PanelContainer, -1, -1, 32767));
        // Lowered etched border around the tabbed area.
        this.PanelMain = new cybPanel();
        this.PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        // Listener maps each toolbar event to the handler of the matching hidden button; events
        // with an empty body do nothing in this window.
        this.ToolBar = new cybToolBar();
        this.ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            // New is ignored here; the constructor also disables it on the toolbar while browsing.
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
        // Toolbar, main panel and status bar all stretch to the same width, 834 preferred.
        GroupLayout gl_PanelContainer = new GroupLayout(this.PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addComponent(this.statusPanel, -1, 834, 32767)
                .addComponent(this.PanelMain, -1, 834, 32767)
                .addComponent(this.ToolBar, -1, 834, 32767));
        // Stacked top to bottom: toolbar at its preferred height, main panel taking the spare
        // height, a 5-pixel gap, then a 20-pixel status bar.
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                        .addComponent(this.ToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(this.PanelMain, -1, 377, 32767)
                        .addGap(5)
                        .addComponent(this.statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)));
        // Tabbed pane whose single tab is swapped between "Generale" and "Ricerca" by the search
        // and cancel code.
        this.panel_main = new JTabbedPane();
        this.panel_main.setFont(new Font("DejaVu Serif", 0, 12));
        this.panel_generale = new cybPanel();
        this.panel_generale.setBorder(Main.cybTitledBorder("Numeratori"));
        this.text_default = new cybTextField();
        this.text_numeratore = new cybTextField();
        // Field ids 1 and 2 are set on the number and date controls; no other control here gets an
        // id.
        this.text_numeratore.setID("1");
        this.label_default = new JLabel();
        this.label_default1 = new JLabel();
        this.date_ultimo = new cybDatePicker();
        // Date of the last number issued; it is sent as "data" on save and as "anno" on search.
        this.date_ultimo.setID("2");
        this.label_default2 = new JLabel();
        this.combo_tipo = new cybComboBox();
        this.text_numeratore.setFont(new Font("DejaVu Serif", 0, 12));
        this.text_numeratore.setHorizontalAlignment(SwingConstants.RIGHT);
        this.text_numeratore.setBorder(new RoundedBorder(RADIUS));
        // On losing focus the number field is checked and cleared if it is not an integer.
        this.text_numeratore.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                text_numeratoreFocusLost(evt);
            }
        });
        this.label_default.setFont(new Font("DejaVu Serif", 0, 12));
        this.label_default.setText("Data");
        this.label_default.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        this.label_default1.setFont(new Font("DejaVu Serif", 0, 12));
        this.label_default1.setText("Ultimo Numero");
        this.label_default1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        this.date_ultimo.setBorder(new RoundedBorder(RADIUS));
        this.label_default2.setFont(new Font("DejaVu Serif", 0, 12));
        this.label_default2.setText("Tipo");
        this.label_default2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        // The combo starts with the grey border from Main; defaultColor and the USED branch of
        // save replace it with rounded borders.
        this.combo_tipo.setBorder(Main.greybord);
        // Typing in the combo searches its items as the user types.
        this.combo_tipo.setSearchAsYouType(true);
        this.panel_main.addTab("Generale", this.panel_generale);
        // Legacy button bar: disabled and hidden, yet laid out inside panel_generale and updated
        // by every state method.
        this.main_ToolBar = new JToolBar();
        this.main_ToolBar.setEnabled(false);
        this.main_ToolBar.setVisible(false);
        this.but_new = new JButton();
        this.but_edit = new JButton();
        this.but_save = new JButton();
        this.but_print = new JButton();
        this.but_search = new JButton();
        this.but_launch = new JButton();
        this.but_begin = new JButton();
        this.but_prev = new JButton();
        this.but_next = new JButton();
        this.but_end = new JButton();
        this.but_delete = new JButton();
        this.but_undo = new JButton();
        this.main_ToolBar.setBorder(null);
        this.main_ToolBar.setFloatable(false);
        this.main_ToolBar.setRollover(true);
        this.but_new.setFont(new Font("Tahoma", 0, 12));
        this.but_new.setIcon(Main.RetrieveIcon("new_24"));
        this.but_new.setToolTipText("Nuovo");
        this.but_new.setBorderPainted(false);
        this.but_new.setFocusable(false);
        this.but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_new.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_new);
        this.but_edit.setFont(new Font("Tahoma", 0, 12));
        this.but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        this.but_edit.setToolTipText("Modifica");
        this.but_edit.setBorderPainted(false);
        this.but_edit.setFocusable(false);
        this.but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_edit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_edit);
        this.but_save.setIcon(Main.RetrieveIcon("save_24"));
        this.but_save.setToolTipText("Salva");
        this.but_save.setBorderPainted(false);
        // Save, launch, delete and undo start disabled; the state methods turn them on when the
        // mode needs them.
        this.but_save.setEnabled(false);
        this.but_save.setFocusable(false);
        this.but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_save.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_saveActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_save);
        this.but_print.setIcon(Main.RetrieveIcon("print_24"));
        this.but_print.setToolTipText("Stampa");
        this.but_print.setBorderPainted(false);
        this.but_print.setFocusable(false);
        this.but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_print.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_print);
        this.but_search.setFont(new Font("Tahoma", 0, 12));
        this.but_search.setIcon(Main.RetrieveIcon("search_24"));
        this.but_search.setToolTipText("Inizializza Ricerca");
        this.but_search.setBorderPainted(false);
        this.but_search.setFocusable(false);
        this.but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_search.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_search);
        this.but_launch.setFont(new Font("Tahoma", 0, 12));
        this.but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        this.but_launch.setToolTipText("Esegui Ricerca");
        this.but_launch.setBorderPainted(false);
        this.but_launch.setEnabled(false);
        this.but_launch.setFocusable(false);
        this.but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_launch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_launch);
        this.but_begin.setFont(new Font("Tahoma", 0, 12));
        this.but_begin.setIcon(Main.RetrieveIcon("first_24"));
        this.but_begin.setToolTipText("Inizio");
        this.but_begin.setBorderPainted(false);
        this.but_begin.setFocusable(false);
        this.but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_begin.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_begin);
        this.but_prev.setFont(new Font("Tahoma", 0, 12));
        this.but_prev.setIcon(Main.RetrieveIcon("back_24"));
        this.but_prev.setToolTipText("Precedente");
        this.but_prev.setBorderPainted(false);
        this.but_prev.setFocusable(false);
        this.but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_prev.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_prev);
        this.but_next.setFont(new Font("Tahoma", 0, 12));
        this.but_next.setIcon(Main.RetrieveIcon("next_24"));
        this.but_next.setToolTipText("Successivo");
        this.but_next.setBorderPainted(false);
        this.but_next.setFocusable(false);
        this.but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_next.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_next);
        this.but_end.setFont(new Font("Tahoma", 0, 12));
        this.but_end.setIcon(Main.RetrieveIcon("last_24"));
        this.but_end.setToolTipText("Fine");
        this.but_end.setBorderPainted(false);
        this.but_end.setFocusable(false);
        this.but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_end.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_endActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_end);
        this.but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        this.but_delete.setToolTipText("Elimina Scheda");
        this.but_delete.setEnabled(false);
        this.but_delete.setFocusable(false);
        this.but_delete.setBorderPainted(false);
        this.but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_delete.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_delete);
        this.but_undo.setFont(new Font("Tahoma", 0, 12));
        this.but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        this.but_undo.setToolTipText("Annulla Modifiche");
        this.but_undo.setBorderPainted(false);
        this.but_undo.setEnabled(false);
        this.but_undo.setFocusable(false);
        this.but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_undo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_undo);
        // Registers the hidden bar first; the later SetToolbar(ToolBar) call in this method passes
        // the visible bar.
        SetToolbar(this.main_ToolBar);
        // Row of type, last number and date, each with its label above and 25-pixel gaps between
        // them; the hidden text field and hidden bar sit in the same column.
        GroupLayout gl_panel_generale = new GroupLayout(this.panel_generale);
        gl_panel_generale.setHorizontalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_panel_generale.createSequentialGroup()
                                        .addGap(10)
                                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                                .addComponent(this.text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(gl_panel_generale.createSequentialGroup()
                                                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                                                .addComponent(this.combo_tipo, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(this.label_default2))
                                                        .addGap(25)
                                                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                                                .addComponent(this.label_default1)
                                                                .addComponent(this.text_numeratore, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(25)
                                                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                                                .addComponent(this.label_default)
                                                                .addComponent(this.date_ultimo, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)))))
                        .addGroup(gl_panel_generale.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.main_ToolBar, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(403, 32767)));
        // Labels line up on baseline over their fields, followed by the hidden text field and the
        // hidden bar lower down.
        gl_panel_generale.setVerticalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(11)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.label_default2)
                                .addGroup(gl_panel_generale.createSequentialGroup()
                                        .addGap(2)
                                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(this.label_default)
                                                .addComponent(this.label_default1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))))
                        .addGap(1)
                        .addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
                                .addComponent(this.combo_tipo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.text_numeratore, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.date_ultimo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                                .addGap(39)
                                .addComponent(this.text_default, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addGap(77)
                                .addComponent(this.main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(114, 32767)));
        this.panel_generale.setLayout(gl_panel_generale);
        GroupLayout gl_PanelMain = new GroupLayout(this.PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(Alignment.TRAILING)
                .addComponent(this.panel_main, GroupLayout.Alignment.LEADING, -1, 834, 32767));
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                        .addComponent(this.panel_main, -1, 372, 32767)
                        .addGap(5)));
        this.PanelMain.setLayout(gl_PanelMain);
        this.PanelContainer.setLayout(gl_PanelContainer);
        getContentPane().setLayout(groupLayout);
        // The container takes the frame's name, "param_fatture".
        this.PanelContainer.setName(getName());
        // PanelMain and ToolBar are registered only after all layouts are set.
        SetPanelMain(this.PanelMain);
        SetToolbar(this.ToolBar);
        pack();
    }

    /**
     * Starts a new record: fromnew must be set before attivaCampi, so the type combo becomes
     * editable, and the date defaults to the calendar captured at construction.
     */
    private void but_newActionPerformed(ActionEvent evt) {
        this.fromnew = 1;
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        // Set after pulisciCampi, which would otherwise clear it.
        this.date_ultimo.setDateFromCal(oggi);
    }

    /**
     * Enters edit mode and then asks the server for a lock on the counter. If the lock fails, it
     * goes back to view mode, reloads the current record and shows the lock message. Otherwise it
     * shows the lock icon with no tooltip, to mark the lock as held by this user.
     */
    private void but_editActionPerformed() {
        this.fromnew = 0;
        ButtonStateEdit();
        attivaCampi();
        // The lock key comes from the combo's display text: "Spedizione" gives "S", and any other
        // text, empty included, gives "F".
        String tip = "";
        if (String.valueOf(this.combo_tipo.getText()).equals("Spedizione")) {
            tip = "S";
        } else {
            tip = "F";
        }
        // The reply must contain a fail element; any non-empty text in it means the lock was
        // refused.
        Document XMLGet2 = Main.ServerCall("parametri/numeratori", "RPC_azione=lock" + "&id=" + tip);
        // The fields were already made editable above, so this branch resets colours, clears and
        // disables them before reloading with delta 0.
        if (!((Element) XMLGet2.getElementsByTagName("fail").item(0)).getTextContent().equals("")) {
            defaultColor();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getNumeratore(this.idstart, 0);
            cybMessage.LOCK(this, "Numeratori");
        }else {
                // An empty tooltip tells this user's own lock apart from one reported by
                // getNumeratore, which carries a message.
                this.lock_lbl.setVisible(true);
                this.lock_lbl.setToolTipText(null);
            }
        
    }

    /**
     * Sends type id, date string, number and fromnew to the server, then acts on the reply. A
     * non-empty errori marks the fields and lists the messages; stato OK reloads the saved type in
     * view mode; stato USED flags the type combo. The spinner is shown during the call and hidden
     * at the end in every branch.
     */
    private void but_saveActionPerformed() {
        // Colours are reset before the call, so errors from an earlier save do not stay marked.
        this.lbl_wait.setVisible(true);
        defaultColor();
        // The message starts with this header and gains one line per text the server returns.
        boolean check = true;String msg = "E' necessario inserire: \n";
        
        /**
         * SAVE :
         * Chiamata al server per salvare il numeratore
         */
        Document XMLSave = Main.ServerCall("parametri/numeratori", "RPC_azione=save&tipo=".concat(this.combo_tipo.getSelectedItemID())
                .concat("&data=").concat(this.date_ultimo.getDateAsString())
                .concat("&numero=").concat(this.text_numeratore.getText())
                .concat("&fromnew=").concat(String.valueOf(this.fromnew)));
        // Checked first, so a reply with errors is treated as a failure even if it also carries a
        // stato.
        if (!((Element) XMLSave.getElementsByTagName("errori").item(0)).getTextContent().trim().equals("")) {
            // Both errori and testo are comma-separated lists; errori goes to PanelMain.setErrors
            // with true.
            this.PanelMain.setErrors(((Element) XMLSave.getElementsByTagName("errori").item(0)).getTextContent().toString().split(","), true);
            // For example, testo "Numero,Data" builds "E' necessario inserire: \nNumero\nData\n".
            String[] testi = ((Element) XMLSave.getElementsByTagName("testo").item(0)).getTextContent().toString().split(",");
            for (String testo : testi) {
                msg = msg + testo + "\n";
            }
            // Shown once with every missing item; the window stays in edit mode so the user can
            // correct them.
            cybMessage.MSGBASE(this, msg);
        } else if (((Element) XMLSave.getElementsByTagName("stato").item(0)).getTextContent().trim().equals("OK")) {
            cybMessage.MSGSAVEOK(this);
            // Read before pulisciCampi below clears the combo selection.
            this.idstart = this.combo_tipo.getSelectedItemID();
            ButtonStateVis();
            disattivaCampi();
            pulisciCampi();
            getNumeratore(this.idstart, 0);
        } else if (((Element) XMLSave.getElementsByTagName("stato").item(0)).getTextContent().trim().equals("USED")) {
            cybMessage.MSGSAVEUSED(this, "Codice");
            // Error border and background come from Main; defaultColor resets them on the next
            // save only when fromnew is 1.
            this.combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
            this.combo_tipo.setBackground(Main.errorBg);
        }
        // Reached after every branch, including a stato that is neither OK nor USED, which changes
        // nothing else.
        this.lbl_wait.setVisible(false);
    }

    /**
     * Print only shows the not-implemented message.
     */
    private void but_printActionPerformed(ActionEvent evt) {
        cybMessage.MSGNOTIMPLEMENTED(this);

    }

    /**
     * Clears the fields, enters search mode (statusInfo 2) and makes them editable so they can be
     * filled in as search criteria.
     */
    private void but_searchActionPerformed(ActionEvent evt) {
        pulisciCampi();
        ButtonStateSearch();
        attivaCampi();
        

    }

    /**
     * Sends the field values as search filters and shows the results in a new "Ricerca" tab that
     * replaces the "Generale" tab. The result table and its panels are rebuilt on every call. A
     * double-click on a row hands control to lst_resultMouseClicked.
     */
    private void but_launchActionPerformed(ActionEvent evt) {
       this.lbl_wait.setVisible(true);
       this.but_launch.setEnabled(false);
    // The full date string is sent as "anno"; the combo id and number text are sent as they are,
    // even when empty.
    Document XMLSearch = Main.ServerCall("parametri/numeratori", "RPC_azione=search&tipo=".concat(this.combo_tipo.getSelectedItemID())
        .concat("&anno=").concat(this.date_ultimo.getDateAsString())
        .concat("&numero=").concat(this.text_numeratore.getText()));
    
    JPanel tab_search = new JPanel();
    JPanel frame_result = new JPanel();
    // Cells are read-only, so a double-click selects a row instead of starting a cell edit.
    JTable lst_result = new JTable() {

        private static final long serialVersionUID = 1L;

        @Override
        public boolean isCellEditable(int rowIndex, int colIndex) { // non rende le cell editabili
            return false;
        }
    };
    // Only mouseClicked does anything; the other four methods are required by the interface.
    lst_result.addMouseListener(new MouseListener() {

        public void mouseClicked(MouseEvent e) {
            // A single click only selects a row; two clicks open it.
            if (e.getClickCount() == 2) {
                lst_resultMouseClicked(e);
            }
        }

        public void mousePressed(MouseEvent e) {}

        public void mouseReleased(MouseEvent e) {}

        public void mouseEntered(MouseEvent e) {}

        public void mouseExited(MouseEvent e) {}
    });
    lst_result.setBackground(Color.white);
    lst_result.setGridColor(new Color(204, 204, 204));

    JScrollPane jScrollPane9 = new JScrollPane();
    // Both scroll bars always show, so the table width does not change as rows are added.
    jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane9.setBorder(new RoundedBorder(RADIUS));
    jScrollPane9.setViewportView(lst_result);

    frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
    GroupLayout frame_resultLayout = new GroupLayout(frame_result);
    frame_result.setLayout(frame_resultLayout);
    frame_resultLayout.setHorizontalGroup(
        frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
    );
    frame_resultLayout.setVerticalGroup(
        frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
    );

    GroupLayout tab_searchLayout = new GroupLayout(tab_search);
    tab_search.setLayout(tab_searchLayout);
    tab_searchLayout.setHorizontalGroup(
        tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
    );
    tab_searchLayout.setVerticalGroup(
        tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
    );
    // Fills the table from the search reply; the row count that follows decides whether any result
    // was found.
    cybXML.riempi(XMLSearch, lst_result);

    // The tabbed pane is cleared before the "Ricerca" tab is added, so "Generale" disappears until
    // a row is picked or the search is cancelled.
    if (lst_result.getRowCount() > 0){
        panel_main.removeAll();
        panel_main.addTab("Ricerca",tab_search);
        panel_main.revalidate();
        panel_main.repaint();

        lst_result.revalidate();
        lst_result.repaint();
        lbl_wait.setVisible(false);
    }else{
        // With no rows, the "Generale" tab stays and search mode is set again, which leaves launch
        // disabled.
        cybMessage.MSGNORESULT(this);
        ButtonStateSearch();
        
    }
    // Hides the spinner in both branches.
    lbl_wait.setVisible(false);
    }

    /**
     * Opens the row that was double-clicked: column 0 of the model gives the type id, the
     * "Generale" tab is restored, and the record is loaded in view mode with delta 0. The table is
     * emptied afterwards.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {

        JTable lst_result = (JTable) evt.getSource(); // se c'è un'altra lista devo avere anche il nome della lista
        // Guards against a double-click that leaves no row selected, when getSelectedRow returns
        // -1.
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
               this.idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString(); // setto il valore dell'id con il valore dell'id della lista       
               // Restores the single "Generale" tab before loading, so the loaded values show on
               // the visible panel.
               panel_main.removeAll();
               panel_main.addTab("Generale",null,panel_generale,null);
               pulisciCampi();
               disattivaCampi();
               ButtonStateVis();
               // Delta 0 loads the picked record itself, not a neighbour.
               getNumeratore(this.idstart, 0);        
               panel_main.revalidate();
               panel_main.repaint();
               // The model is cast to DefaultTableModel to remove its rows.
               DefaultTableModel model = (DefaultTableModel) lst_result.getModel();
               // Rows are removed from last to first, so each index still points to an existing
               // row; with 3 rows it removes 2, 1, 0.
               for(int i= model.getRowCount() - 1; i >= 0; i--)
                   {
                   model.removeRow(i);
                   }
        }
        }
    /**
     * The four navigation handlers send a delta relative to idstart: -999 for the begin button, -1
     * for previous, 1 for next and 999 for end; the server picks the record.
     */
    private void but_beginActionPerformed() {getNumeratore(this.idstart,-999);}

    private void but_prevActionPerformed() {getNumeratore(this.idstart,-1);}

    private void but_nextActionPerformed() {getNumeratore(this.idstart,1);}

    private void but_endActionPerformed() {getNumeratore(this.idstart,999);}

    private void but_deleteActionPerformed() {
    }

    /**
     * Undo delegates to Annulla; its return value is ignored here.
     */
    private void but_undoActionPerformed() {
        Annulla();
    }

    /**
     * Cancels the current mode. From search mode it restores the "Generale" tab and reloads the
     * current record without asking. From edit mode it asks for confirmation and, on yes, releases
     * the server lock and reloads. In view mode it does nothing. The result is the dialog answer,
     * or 0 if no dialog was shown; since JOptionPane.YES_OPTION is also 0, a caller cannot tell
     * those two cases apart.
     */
    public int Annulla() {
        int res = 0;
       // Search mode holds no lock, so no server call and no confirmation are needed.
       if (this.statusInfo == 2){
            panel_main.removeAll();
            panel_main.addTab("Generale",null,panel_generale,null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getNumeratore(this.idstart, 0);        
            panel_main.revalidate();
            panel_main.repaint();
        }else if (statusInfo == 1){
            // Asked only in edit mode, where unsaved changes and a held lock exist.
            res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                // Same key as the lock request in but_editActionPerformed, so the release matches
                // the lock taken.
                String tip = "";
        if (String.valueOf(this.combo_tipo.getText()).equals("Spedizione")) {
            tip = "S";
        } else {
            tip = "F";
        }
                // The reply to the release is not read.
                Main.ServerCall("parametri/numeratori", "RPC_azione=annulla"+ "&id=" + tip);
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getNumeratore(this.idstart, 0);
            }
        }
        return res;
    }

    /**
     * Sends a window-closing event (201 is WindowEvent.WINDOW_CLOSING) through the frame's own
     * processing, so the exit button follows the same path as the close box.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new WindowEvent(this, 201));
    }

    /**
     * Decides whether the window closes. In edit mode it closes only if the user confirms, after
     * releasing the lock. In any other mode it sends the same release and closes without asking.
     * Declining leaves the window open, which depends on DO_NOTHING_ON_CLOSE.
     */
    private void formWindowClosing(WindowEvent evt) {

        // Only edit mode asks; view and search modes fall through to the unconditional release
        // below.
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                String tip = "";
        if (String.valueOf(this.combo_tipo.getText()).equals("Spedizione")) {
            tip = "S";
        } else {
            tip = "F";
        }
                // The lock is released before the fields are cleared, because the key is taken
                // from the combo's current text.
                Main.ServerCall("parametri/numeratori", "RPC_azione=annulla"+ "&id=" + tip);
               
                pulisciCampi();
                dispose();
            }
        } else {
            // Key derived the same way as in edit mode; with an empty combo the text is not
            // "Spedizione", so "F" is sent.
            String tip = "";
        if (String.valueOf(this.combo_tipo.getText()).equals("Spedizione")) {
            tip = "S";
        } else {
            tip = "F";
        }
                Main.ServerCall("parametri/numeratori", "RPC_azione=annulla"+ "&id=" + tip);
            pulisciCampi();
            dispose();
        }
    }

    /**
     * Leaving the number field with anything cybNum.checkINT rejects clears it, so only an integer
     * or nothing reaches the save.
     */
    private void text_numeratoreFocusLost(FocusEvent evt) {
        if(!cybNum.checkINT(this.text_numeratore.getText())){
            this.text_numeratore.setText(null);
        }
    }

    /**
     * Makes the fields editable; the type combo is enabled only for a new record, so editing
     * cannot change the key of an existing counter.
     */
    private void attivaCampi() {
        this.text_default.setEditable(true);
        if (this.fromnew == 1){this.combo_tipo.setEnabled(true);}
        this.date_ultimo.setEnabled(true);
        this.date_ultimo.setEditable(true);
        this.date_ultimo.setOpaque(true);
        this.text_numeratore.setEditable(true);
    }

    /**
     * Clears date, number and combo selection; it does not touch enabled state or colours.
     */
    private void pulisciCampi() {
        this.date_ultimo.clearDate();
        this.text_numeratore.setText(null);
        this.combo_tipo.clearSelection();
    }

    /**
     * Makes all fields read-only, including the type combo whatever fromnew is.
     */
    private void disattivaCampi() {
        // Keeps the colour reference field hidden; attivaCampi never makes it visible again.
        this.text_default.setVisible(false);
        this.text_default.setEditable(false);
        this.date_ultimo.setEnabled(false);
        this.date_ultimo.setEditable(false);
        this.date_ultimo.setOpaque(false);
        this.text_numeratore.setEditable(false);
        this.combo_tipo.setEnabled(false);
    }

    /**
     * View mode: statusInfo 0, only edit and exit stay available among the hidden buttons, and the
     * visible toolbar gets mode 0.
     */
    private void ButtonStateVis() {
        this.statusInfo = 0; // visualizza
        this.but_new.setEnabled(false);
        // Reads stato as left by the previous load; getNumeratore sets but_edit again after it
        // reads the new lock flag.
        if(!this.stato.equals("L")){this.but_edit.setEnabled(true);}
        
        this.but_save.setEnabled(false);
        this.but_print.setEnabled(false);
        this.but_search.setEnabled(false);
        this.but_launch.setEnabled(false);
        this.but_delete.setEnabled(false);
        this.but_undo.setEnabled(false);
        this.but_exit.setEnabled(true);
        // The visible toolbar follows its own rules for mode 0; the navigation buttons of the
        // hidden bar are not changed here.
        ToolBar.buttonManager(0);
    }

    /**
     * Search mode: statusInfo 2, everything disabled except undo and exit; the visible toolbar is
     * not told about this mode.
     */
    private void ButtonStateSearch() {
        this.statusInfo = 2; // ricerca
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
        this.but_undo.setEnabled(true);
        this.but_exit.setEnabled(true);
    }

    /**
     * Edit or new mode: statusInfo 1, only save, undo and exit enabled, and the visible toolbar
     * gets mode 1.
     */
    private void ButtonStateEdit() {
        this.statusInfo = 1; // modifica o nuovo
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
        ToolBar.buttonManager(1);
    }

    /**
     * Enables all four navigation buttons; getNumeratore then disables them at either end.
     */
    private void NavButtonON() {
        this.but_begin.setEnabled(true); // tasto inizio
        this.but_prev.setEnabled(true); // tasto indietro 
        this.but_next.setEnabled(true); // tasto avanti
        this.but_end.setEnabled(true); // tasto fine   
    }

    /**
     * At the first record, begin and previous are disabled on both bars.
     */
    private void NavButtonFirst() {
        this.but_begin.setEnabled(false); // tasto inizio
        this.but_prev.setEnabled(false); // tasto indietro 
        // Keeps the visible toolbar in step with the hidden buttons just disabled.
        ToolBar.NavButtonFirst();
    }

    /**
     * At the last record, next and end are disabled on both bars.
     */
    private void NavButtonLast() {
         this.but_next.setEnabled(false);
        this.but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Puts the rounded default border and the normal background back on the fields, taking the
     * background from the hidden text field.
     */
    private void defaultColor() { // setto il bordo del textfield a normale
        // The combo is reset only for a new record, where it is editable; in edit mode it keeps
        // whatever it had.
        if(this.fromnew == 1){
            this.combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            this.combo_tipo.setBackground(this.text_default.getBackground());
        }
         // Number and date are reset in every mode, clearing any error mark from a previous save.
         this.text_numeratore.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        this.text_numeratore.setBackground(this.text_default.getBackground());
        this.date_ultimo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        this.date_ultimo.setBackground(this.text_default.getBackground());
    }
        
    /**
     * Loads one counter from the server, relative to id by delta, and shows it in view mode. An
     * errore in the reply disables everything except new and exit. Otherwise the lock flag, lock
     * owner, date, type and number are read from the numeratore element. Finally the prev and next
     * elements decide which navigation buttons stay on. The reply must always carry errore, prev
     * and next elements.
     */
    private void getNumeratore(String id, int delta) {
        
        // Resets to view mode first, so every caller gets statusInfo 0 whatever mode it came from.
        ButtonStateVis();
        // Delta is sent as decimal text, for example tipo=0&delta=999 from the constructor.
        Document XMLNum = Main.ServerCall("parametri/numeratori", "RPC_azione=load&tipo=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
        // Any non-empty errore text means there is no record to show.
        if (!((Element) XMLNum.getElementsByTagName("errore").item(0)).getTextContent().isEmpty()) {
            disattivaCampi();
            // Only new and exit remain usable; edit is also disabled on the visible toolbar.
            this.but_new.setEnabled(true);
            this.but_edit.setEnabled(false);
            ToolBar.getButton("but_edit").setEnabled(false);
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
        } else {
            // The record's children are lock, utente, data, tipo and numero; each is read with
            // item(0) and must be present.
            Element ELNum = (Element) XMLNum.getElementsByTagName("numeratore").item(0);
            

            //GESTIONE DEL LOCK

            if (((Element) ELNum.getElementsByTagName("lock").item(0)).getTextContent().equals("L")) {
                // stato is read by ButtonStateVis, which enables edit only while stato is not "L".
                // The next ButtonStateVis call reads it.
                stato = "L";
                // A record locked by another user cannot be edited or deleted, and the lock icon
                // says so.
                this.but_edit.setEnabled(false);
                this.but_delete.setEnabled(false);
                this.lock_lbl.setVisible(true);
                this.lock_lbl.setToolTipText("In lavorazione da un'altro utente");
            } else {
                // Unlocked: edit and delete are enabled and the lock icon is hidden.
                stato = "";
                this.but_edit.setEnabled(true);
                this.but_delete.setEnabled(true);
                this.lock_lbl.setVisible(false);
                this.lock_lbl.setToolTipText(null);
            }
            // A non-empty utente replaces the lock tooltip with the name of the user holding it.
            if (!((Element) ELNum.getElementsByTagName("utente").item(0)).getTextContent().equals("")) {
                this.lock_lbl.setToolTipText("In lavorazione dall'utente " + ((Element) ELNum.getElementsByTagName("utente").item(0)).getTextContent());
            }

            // Fields are filled after the combo was filled by the constructor, so selecting by id
            // finds the item.
            this.date_ultimo.setDateFromString(((Element) ELNum.getElementsByTagName("data").item(0)).getTextContent());
            this.combo_tipo.setSelectedItemID(((Element) ELNum.getElementsByTagName("tipo").item(0)).getTextContent());
            // Keeps the id actually loaded, so the next navigation is relative to it; for example,
            // after delta 999 it holds the id the server returned, not "0".
            this.idstart = ((Element) ELNum.getElementsByTagName("tipo").item(0)).getTextContent();
            this.text_numeratore.setText(((Element) ELNum.getElementsByTagName("numero").item(0)).getTextContent());
            // Type "EF" can never be edited from this window, whatever its lock state.
            if(((Element) ELNum.getElementsByTagName("tipo").item(0)).getTextContent().equals("EF")){
                this.but_edit.setEnabled(false);
                ToolBar.getButton("but_edit").setEnabled(false);
            }else if (!((Element) ELNum.getElementsByTagName("lock").item(0)).getTextContent().equals("L")) {
                this.but_edit.setEnabled(true);
            }
        }
            // Runs after both branches, so navigation is turned back on even after an errore; the
            // prev and next checks then decide the final state.
            NavButtonON();
        // An empty prev means there is nothing before this record, so begin and previous are
        // disabled.
        if (((Element) XMLNum.getElementsByTagName("prev").item(0)).getTextContent().isEmpty()) {
            NavButtonFirst();
        }
        // An empty next means there is nothing after this record, so next and end are disabled.
        if (((Element) XMLNum.getElementsByTagName("next").item(0)).getTextContent().isEmpty()) {
            NavButtonLast();
        }
    }
    
    /**
     * Opens the window on its own for running it outside the main application.
     */
    public static void main(String args[]) {
        // The frame is built and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ParamNumeratori().setVisible(true);
            }
        });
    }
}
