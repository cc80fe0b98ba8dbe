/*
 * Shows one fuel-surcharge record at a time for a shipper and lets the user browse, create, edit,
 * search for and delete these records. Every read and write goes through Main.ServerCall, which
 * returns an XML Document whose child elements the handlers read by tag name. The constructor
 * builds the form, fills the shipper combo from the "tabelle/contratti" endpoint, then loads a
 * record through getSupplementi. Navigation, save, delete and undo all reload the form through
 * getSupplementi, starting from the shared record id in ids. statusInfo records the current mode
 * (0 viewing, 1 editing, 2 searching), and Annulla and formWindowClosing both branch on it. The
 * hidden main_ToolBar buttons and the visible cybToolBar both dispatch to the same handler
 * methods.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabSupCarFed extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius for every RoundedBorder on the form, including the error and default borders
     * set during save and undo.
     */
    final private int RADIUS = 6; // Bordi arrotondati
    /**
     * Code of the record last loaded or saved; it is updated by save, Get, the result-list click
     * and getSupplementi.
     */
    private String idstart = "0";
    /**
     * Form mode: 0 is viewing (set by ButtonStateVis), 1 is editing (set by ButtonStateEdit) and 2
     * is searching (set by but_searchActionPerformed); Annulla and formWindowClosing choose their
     * path from it.
     */
    private int statusInfo = 0;
    /**
     * 1 after New and 0 after Edit; it is sent as "fromnew" on save, and defaultColor resets the
     * code field's colors only when it is 1.
     */
    private int fromnew = 0;
    /**
     * Server id of the record on screen; it is the starting point for every navigation delta and
     * the id sent on save and delete. It starts at "0" before the first load.
     */
    private String ids = "0";
    /**
     * Raw response from the shipper-list call, kept after the constructor has parsed it into
     * tempSPED.
     */
    private Document XMLSped;
    /**
     * Id/name pairs extracted from XMLSped that become the combo's item list; the initial capacity
     * and increment are both 1.
     */
    private Vector <cybMultiString> tempSPED = new Vector<cybMultiString> (1, 1);
    private JLabel AziendaLabel;
    private cybDatePicker DataFine_text;
    private cybDatePicker DataInizio_text;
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
    private cybComboBox combo_spedizioniere;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_7;
    /**
     * Busy indicator in the status bar; it is shown at the start of save and hidden again on every
     * branch that save reaches.
     */
    JLabel label_wait;
    /**
     * Built with its own buttons but left hidden and disabled; the state methods still enable and
     * disable those buttons alongside the shared ToolBar.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    private cybTextField text_default;
    private cybTextField text_supplemento;
    /**
     * Outer panel that stacks ToolBar, PanelMain and the status bar.
     */
    public cybPanel PanelContainer;
    public cybPanel PanelMain;
    /**
     * Toolbar whose events are forwarded to the same handlers as main_ToolBar's buttons.
     */
    public cybToolBar ToolBar;

    public TabSupCarFed() {

        // Must come first, because every component used below is created there.
        initComponents();
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());

        // The form starts read-only and empty until getSupplementi fills it at the end of the
        // constructor.
        disattivaCampi();
        pulisciCampi();

        // Print stays off while navigating because but_printActionPerformed has no body.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);

        // Puts the form in viewing mode, which also sets statusInfo to 0.
        ButtonStateVis();

        // SPEDIZIONIERI
        tempSPED.removeAllElements();
        // Each "spedizioniere" element in the response is expected to carry "id" and "nome"
        // children.
        XMLSped = Main.ServerCall("tabelle/contratti","RPC_azione=fillSpedizioniere");

        NodeList NSped=XMLSped.getElementsByTagName("spedizioniere");

        // For each shipper element, the inner loop scans its children by name. If a child is
        // missing, its value stays null and the pair is still added. If a name repeats, the last
        // occurrence wins.
        for(int i = 0; i < NSped.getLength(); i++ ){
            String tmpcod = null;
            String tmpdescr=null;

            for(int j = 0; j < NSped.item(i).getChildNodes().getLength(); j++ ){
                if (NSped.item(i).getChildNodes().item(j).getNodeName().equals("id")){
                    tmpcod = NSped.item(i).getChildNodes().item(j).getTextContent();
                }

                if (NSped.item(i).getChildNodes().item(j).getNodeName().equals("nome")){
                    tmpdescr = NSped.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            // For example, an element with id "7" and nome "Rossi" becomes the pair ("7",
            // "Rossi"), where the id is the key that setSelectedItemID later matches.
            tempSPED.add(new cybMultiString(tmpcod, tmpdescr));
        }
        
        // The combo must hold the shipper list before getSupplementi runs, because loading selects
        // the shipper by id.
        combo_spedizioniere.setObjList(tempSPED);
        combo_spedizioniere.setSearchAsYouType(true);
        
        // The tab pane fills PanelMain, with a 5-pixel gap above and a 9-pixel gap below, and a
        // preferred size of 660 by 360.
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
            gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
            gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_PanelMain.createSequentialGroup()
                .addGap(5)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                .addGap(9))
        );
        PanelMain.setLayout(gl_PanelMain);

        // Delta 999 is the value the End button uses, so the form opens on the record the server
        // puts at the end of its order; with ids still "0", the server decides from that delta
        // alone.
        getSupplementi(ids, 999);
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Closing is routed through formWindowClosing, which can ask before unsaved edits are
        // discarded instead of letting the frame close at once.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Supplementi Carburante Spedizionieri");
        // The name is copied onto PanelContainer near the end of this method.
        setName("anag_supcarfed"); // NOI18N
        setResizable(false);

        // Both the window's close box and but_exit end up in formWindowClosing.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        // The status labels are fixed at 16x16, though the horizontal layout then widens
        // AziendaLabel to 199.
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));
        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until a save starts.
        label_wait.setVisible(false);

        // AziendaLabel sits on the left and label_wait on the right, separated by a gap that
        // stretches.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 425, Short.MAX_VALUE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addGroup(gl_statusPanel.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE))
        );

        // but_exit is never added to main_ToolBar; each of the three state methods, and the
        // load-error branch of getSupplementi, leaves it enabled.
        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        but_exit.setToolTipText("Esci"); // NOI18N
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Goes through the same closing path as the window's close box.
                but_exitActionPerformed();
            }
        });

        // The content pane holds only PanelContainer, which is at least 432 pixels tall.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 432, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        PanelMain = new cybPanel();
        // PanelMain is laid out in the constructor, after panel_main has been created here.
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        ToolBar = new cybToolBar();
        // Each action event maps one-to-one onto the handler that the matching main_ToolBar button
        // calls. The three notification callbacks at the end have empty bodies.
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

        // Stacks ToolBar at its preferred height, then PanelMain, then a 19-pixel status bar, all
        // sharing a 660-pixel preferred width.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
            .addComponent(PanelMain, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
            .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_PanelContainer.createSequentialGroup()
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 364, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addGap(0))
        );

        panel_main = new JTabbedPane();
        panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));

        panel_generale = new cybPanel();
        // Titled border around the single record panel.
        panel_generale.setBorder(Main.cybTitledBorder("Supplemento"));

        label_1 = new JLabel();
        text_codice = new cybTextField();
        // These IDs are set on the data fields only; text_default gets none.
        text_codice.setID("1");
        label_2 = new JLabel();
        text_supplemento = new cybTextField();
        text_supplemento.setID("5");
        // Never holds data. disattivaCampi hides it, and defaultColor copies its background as the
        // normal field color.
        text_default = new cybTextField();
        DataInizio_text = new cybDatePicker();
        DataInizio_text.setID("3");
        DataFine_text = new cybDatePicker();
        DataFine_text.setID("4");
        label_3 = new JLabel();
        label_4 = new JLabel();
        combo_spedizioniere = new cybComboBox();
        combo_spedizioniere.setID("2");

        label_7 = new JLabel();

        label_1.setFont(new Font("DejaVu Serif", 0, 12));
        label_1.setText("Codice");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice.setFont(new Font("DejaVu Serif", 0, 12));
        // Every field uses the same rounded border, which save and undo later swap for bordered
        // error or default variants.
        text_codice.setBorder(new RoundedBorder(RADIUS));

        label_2.setFont(new Font("DejaVu Serif", 0, 12));
        label_2.setText("Supplemento (%)");
        label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_supplemento.setBorder(new RoundedBorder(RADIUS));
        // The surcharge is entered as a number: save sends it through cybStr.evalNum and load
        // shows it through cybStr.formatNum.
        text_supplemento.setNumericHandler(true);
        text_supplemento.setHorizontalAlignment(SwingConstants.RIGHT);
        text_supplemento.setFont(new Font("DejaVu Serif", 0, 12));

        text_default.setFont(new Font("DejaVu Serif", 0, 12));
        // This placeholder is cleared by pulisciCampi in the constructor, so it is never seen.
        text_default.setText("Default Text");
        text_default.setBorder(new RoundedBorder(RADIUS));

        DataInizio_text.setBorder(new RoundedBorder(RADIUS));
        DataInizio_text.setFont(new Font("DejaVu Serif", 0, 12));
        // The pickers are fixed at 20 pixels high but may grow in width.
        DataInizio_text.setMaximumSize(new Dimension(32767, 20));
        DataInizio_text.setMinimumSize(new Dimension(82, 20));
        DataInizio_text.setPreferredSize(new Dimension(82, 20));
        DataFine_text.setBorder(new RoundedBorder(RADIUS));
        DataFine_text.setFont(new Font("DejaVu Serif", 0, 12));
        DataFine_text.setMaximumSize(new Dimension(32767, 20));
        DataFine_text.setMinimumSize(new Dimension(82, 20));
        DataFine_text.setPreferredSize(new Dimension(82, 20));

        label_3.setFont(new Font("DejaVu Serif", 0, 12));
        label_3.setText("Data Inizio Validit\u00e0");
        label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_4.setFont(new Font("DejaVu Serif", 0, 12));
        label_4.setText("Data Fine Validit\u00e0");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_spedizioniere.setBorder(new RoundedBorder(RADIUS));
        // Only the combo is configured with setEnabledInEditing(false); the other fields get no
        // such call.
        combo_spedizioniere.setEnabledInEditing(false);
        // The listener forwards to combo_spedizioniereItemStateChanged, which has an empty body.
        combo_spedizioniere.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                combo_spedizioniereItemStateChanged(evt);
            }
        });

        label_7.setFont(new Font("DejaVu Serif", 0, 12));
        label_7.setText("Spedizioniere");
        label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The tab pane holds just this one tab; undo and the result-list click rebuild it from
        // scratch.
        panel_main.addTab("Supplementi", panel_generale);

        main_ToolBar = new JToolBar();
        // This toolbar stays hidden and disabled; it exists so that the state methods can toggle
        // its buttons.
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
        // Save starts disabled and is enabled only by ButtonStateEdit.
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
        // Launch starts disabled and is enabled only by ButtonStateSearch.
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
        // Undo starts disabled; the edit and search states enable it.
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

        // SetToolbar is called with ToolBar again at the end of this method, after this call with
        // main_ToolBar.
        SetToolbar(main_ToolBar);

        // The first row holds code, shipper and surcharge, the second row holds the two validity
        // dates, and the hidden toolbar and text_default sit below them.
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
            gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(10)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(12)
                        .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                    .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(13)
                        .addComponent(label_1)))
                .addGap(25)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(label_7)
                    .addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                .addGap(25)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(label_2)
                    .addComponent(text_supplemento, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)))
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(98)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(DataInizio_text, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(label_3, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                        .addGap(25)
                        .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                            .addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))))
                .addGap(268))
        );
        // Labels align on baseline above their fields; the 100- and 65-pixel gaps place the hidden
        // items well below the date row.
        gl_panel_generale.setVerticalGroup(
            gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(gl_panel_generale.createSequentialGroup()
                .addGap(11)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_1)
                    .addComponent(label_7, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_2, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                .addGap(1)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(text_supplemento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(1)
                        .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                .addGap(11)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label_3)
                    .addComponent(label_4))
                .addGap(1)
                .addGroup(gl_panel_generale.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(DataInizio_text, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(100)
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addGap(65)
                .addComponent(text_default, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );

        panel_generale.setLayout(gl_panel_generale);

        PanelContainer.setLayout(gl_PanelContainer);
        // Gives the container the name set earlier on the frame, "anag_supcarfed".
        PanelContainer.setName(getName());
        SetToolbar(ToolBar);
        SetPanelMain(PanelMain);
        // Sizes the non-resizable frame from the GroupLayout preferred sizes.
        pack();
    }

    private void but_newActionPerformed() {
        // Marks the next save as an insert. ids still holds the record that was on screen, and it
        // is sent along as "id".
        fromnew = 1;
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        // ButtonStateEdit has already set statusInfo to 1, so undo and close will ask before
        // discarding.
        Main.RequestFocus(text_codice);
    }

    private void but_editActionPerformed() {
        fromnew = 0;
        // fromnew is 0, so the save updates the record whose id is in ids.
        ButtonStateEdit();
        attivaCampi();
        // Must follow attivaCampi, which makes the code editable. The code stays locked while
        // editing an existing record.
        text_codice.setEditable(false);
        Main.RequestFocus(combo_spedizioniere);
    }

    private void but_saveActionPerformed() {
        // The indicator is hidden again on every branch below.
        label_wait.setVisible(true);
        // Clears earlier error colors first, so only problems from this response stay marked.
        defaultColor();
        String msg = "E' necessario inserire: \n";
        // The code is URL-encoded and the surcharge is normalised by evalNum. The dates, shipper
        // id, record id and fromnew flag are appended as they are.
        Document XMLSave = Main.ServerCall("tabelle/supcarfed","RPC_azione=save" +
                "&codice=".concat(cybStr.urlEncode(text_codice.getText())) +
                "&supplemento=".concat(cybStr.evalNum(text_supplemento.getText())) +
                "&dataI=".concat(DataInizio_text.getDateAsString()) +
                "&dataF=".concat(DataFine_text.getDateAsString()) +
                "&idSped=".concat(combo_spedizioniere.getSelectedItemID()) +
                "&id=".concat(String.valueOf(ids)) +
                "&fromnew=".concat(String.valueOf(fromnew)));

        // An empty "errori" element means the request passed validation, and "stato" then says
        // whether it was stored.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){
            if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
                cybMessage.MSGSAVEOK(this);
                // The server returns the id of the stored record, so a newly inserted record
                // becomes the current one before the reload.
                ids = XMLSave.getElementsByTagName("id").item(0).getTextContent();
                idstart = text_codice.getText();
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                // Delta 0 reloads exactly the saved record, so the form shows the values as the
                // server stored them.
                getSupplementi(ids, 0);
            }
            else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")){
                cybMessage.MSGSAVEUSED(this, "Codice");
                text_codice.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));
                text_codice.setBackground(Main.errorBg);
            }
            // If stato is neither OK nor USED, the form stays in edit mode with no message.
            label_wait.setVisible(false);
        } else {
            // "errori" is a comma-separated list passed to PanelMain.setErrors to mark the fields.
            // "testo" is a parallel comma-separated list of labels for the dialog.
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);

            // For example, testo "Codice,Data Inizio" builds the message "E' necessario inserire:
            // \nCodice\nData Inizio\n".
            String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
            for (String testo: testi){
                msg = msg + testo + "\n";
            }
            label_wait.setVisible(false);
            cybMessage.MSGBASE(this, msg);
        }
    }

    /**
     * Has no body; print is also kept off while navigating.
     */
    private void but_printActionPerformed() {}

    private void but_searchActionPerformed() {
        // Clears the form and unlocks the code so it can serve as a search criterion, alongside
        // the surcharge field.
        pulisciCampi();
        text_codice.setEditable(true);
        ButtonStateSearch();
        // Set after ButtonStateSearch, because that method, unlike the other two state methods,
        // does not set statusInfo.
        statusInfo = 2;
        Main.RequestFocus(text_codice);
    }

    /** Metodo sovrascritto */
    @Override
    public void Get(cybTable modelSearch, int rowselect){
        // Loads the row picked in a result table, where column 0 holds the code and column 2 holds
        // the id. A row index outside the table does nothing.
        if(rowselect >= 0 && rowselect < modelSearch.getRowCount()){
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            ids = modelSearch.getValueAt(rowselect, 2).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            // ButtonStateVis already calls buttonManager(0); the same call is repeated here.
            ToolBar.buttonManager(0);
            getSupplementi(ids, 0);
        }
    }
    
    private void but_launchActionPerformed() {
        // Sends the code and the surcharge text, the latter under the name "numero", and hands the
        // result Document to Main.ApriFaseRicerca along with this frame.
        Document XMLSearch = Main.ServerCall("tabelle/supcarfed","RPC_azione=search" +
            "&codice=".concat(cybStr.urlEncode(text_codice.getText())) +
            "&numero=".concat(cybStr.urlEncode(text_supplemento.getText())));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Reads the chosen row's code from column 0 and its id from column 2, rebuilds the single tab
     * and loads the record. It then empties the result table.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        if(lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount() ){
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            ids = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 2).toString();
            panel_main.removeAll();
            panel_main.addTab("Supplementi", null, panel_generale, null);
            pulisciCampi();
            disattivaCampi();

            ButtonStateVis();

            getSupplementi(ids, 0);
            panel_main.revalidate();
            panel_main.repaint();

            DefaultTableModel model = (DefaultTableModel)lst_result.getModel();
            // Rows are removed from last to first so the remaining indices stay valid while
            // deleting.
            for (int i=model.getRowCount()-1; i>=0; i--){
                model.removeRow(i);
            }
        }
    }

    private void but_beginActionPerformed() {
        // The four navigation deltas are -999 for first, -1 for previous, 1 for next and 999 for
        // last, each relative to the record in ids.
        getSupplementi(ids, -999);
    }

    private void but_prevActionPerformed() {
        getSupplementi(ids, -1);
    }

    private void but_nextActionPerformed() {
        getSupplementi(ids, 1);
    }

    private void but_endActionPerformed() {
        getSupplementi(ids, 999);
    }

    private void but_deleteActionPerformed() {
        // The confirmation names the record by its surcharge value, not its code.
        int res = cybMessage.CFRDELETE(this, "il supplemento ".concat(text_supplemento.getText()));
        if (res == javax.swing.JOptionPane.YES_OPTION){
            // The record id is sent under the parameter name "codice", the same name
            // getSupplementi uses for it.
            Document XMLDel = Main.ServerCall("tabelle/supcarfed", "RPC_azione=delete&codice=".concat(ids));
            if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
                // An empty "prev" means nothing precedes the deleted record, so the form jumps to
                // the first record. Otherwise it steps back one from the deleted id.
                if(XMLDel.getElementsByTagName("prev").item(0).getTextContent().isEmpty()){
                    getSupplementi(ids, -999);
                }
                else{
                    getSupplementi(ids, -1);
                }
            } else if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                // "USED" means the record is referenced elsewhere and was not deleted; the form
                // keeps showing it.
                cybMessage.MSGNODELETE(this,"Supplemento");
            }
        }
    }
    
    private void but_undoActionPerformed() {
        Annulla();
    }

    /** Metodo sovrascritto */
    @Override
    public int Annulla(){
        // Stays 0 unless the edit-mode confirmation runs. Because YES_OPTION is also 0, a return
        // of 0 means either "no dialog shown" or "confirmed".
        int res = 0;
        // Setto a default il colore dei campi con errore
        DataInizio_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        DataInizio_text.setBackground(Main.defaultBg);
        DataFine_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        DataFine_text.setBackground(Main.defaultBg);
        combo_spedizioniere.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_spedizioniere.setBackground(Main.defaultBg);

        switch(statusInfo) {
            case 0 : {
                break;
            }

            // Editing: discards changes only after confirmation, then reloads the current record
            // with delta 0. Declining leaves the form in edit mode.
            case 1 : {
                res = cybMessage.CFRUNDO(this);
                if (res == javax.swing.JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    getSupplementi(ids, 0);
                    panel_generale.requestFocusInWindow();
                    // ButtonStateVis has already set the mode to 0; this assignment repeats it.
                    statusInfo = 0;
                }
                break;
            }
            // Searching: leaves search mode without asking, rebuilds the tab and reloads the
            // record in ids. ButtonStateVis resets statusInfo to 0.
            case 2 : {
                panel_main.removeAll();
                panel_main.addTab("Supplementi", panel_generale);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getSupplementi(ids, 0);
                break;
            }
            // Any other mode value resets the form the same way as a confirmed edit undo, without
            // asking.
            default : {
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getSupplementi(ids, 0);
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
                break;
            }
        }
        return res;
    }

    private void but_exitActionPerformed() {
        // Dispatches a synthetic WINDOW_CLOSING event, so the exit button follows the same
        // confirmation path as the window's close box.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void formWindowClosing(WindowEvent evt) {
        // Only edit mode asks for confirmation; declining keeps the window open and the edits
        // intact. Viewing and search modes close at once.
        if(statusInfo == 1){
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION){
                pulisciCampi();
                dispose();
            }
        }
        else {
            pulisciCampi();
            dispose();
        }
    }

    /**
     * Has no body; shipper changes have no side effects until save reads the selected id.
     */
    private void combo_spedizioniereItemStateChanged(ItemEvent evt) {}

    /**
     * Unlocks every input, including text_default, but does not make text_default visible again
     * after disattivaCampi hid it.
     */
    private void attivaCampi() {
        text_codice.setEditable(true);
        text_supplemento.setEditable(true);
        text_default.setEditable(true);
        DataFine_text.setEnabled(true);
        DataInizio_text.setEnabled(true);
        combo_spedizioniere.setEnabled(true);
    }

    /**
     * Empty strings clear the date pickers and clearSelection clears the shipper, so a new record
     * starts blank.
     */
    private void pulisciCampi() {
        text_codice.setText(null);
        text_supplemento.setText(null);
        text_default.setText(null);
        DataFine_text.setDateFromString("");
        DataInizio_text.setDateFromString("");
        combo_spedizioniere.clearSelection();
    }

    /**
     * Besides locking the inputs, this hides text_default.
     */
    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_supplemento.setEditable(false);
        text_default.setVisible(false);
        text_default.setEditable(false);
        DataFine_text.setEnabled(false);
        DataInizio_text.setEnabled(false);
        combo_spedizioniere.setEnabled(false);
    }

    /**
     * Viewing mode. The four navigation buttons are left alone here, because getSupplementi sets
     * them from the response's prev and next flags.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_new.setEnabled(true);
        but_edit.setEnabled(true);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_delete.setEnabled(true);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
        ToolBar.buttonManager(0);
    }

    /**
     * Search mode. Only launch, undo and exit remain usable, and navigation is switched off.
     */
    private void ButtonStateSearch() {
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
        ToolBar.buttonManager(2);
    }

    /**
     * Edit mode sets statusInfo to 1 and leaves only save, undo and exit enabled, so navigation
     * cannot abandon unsaved changes.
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

    private void defaultColor() {
        // The code field is reset only for a new record, since an edited record keeps its code
        // read-only and the save response marks errors on it only through the USED branch.
        if (fromnew == 1){
            text_codice.setBorder(new RoundedBorder(RADIUS,Main.defaultBorder));
            // Uses text_default's background as the reference normal color.
            text_codice.setBackground(text_default.getBackground());
        }
        text_supplemento.setBorder(new RoundedBorder(RADIUS,Main.defaultBorder));
        text_supplemento.setBackground(text_default.getBackground());
    }

    /**
     * Turns all four navigation buttons on; NavButtonFirst and NavButtonLast then switch off the
     * ones that do not apply.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * On the first record, "begin" and "prev" are switched off both here and on the shared
     * ToolBar.
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * On the last record, "next" and "end" are switched off both here and on the shared ToolBar.
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Asks the server for the record reached by moving delta steps from id; 0 reloads the same
     * record. Both the id and the delta are sent without encoding.
     */
    private void getSupplementi(String id, int delta){
        /* Carica la scheda del supplemento indicato, spostandosi di delta record */
        Document XMLts = Main.ServerCall("tabelle/supcarfed", "RPC_azione=load&codice=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
        // An empty "errore" element means the response carries a "supplementi" record.
        if(XMLts.getElementsByTagName("errore").item(0).getTextContent().isEmpty()) {
            Element XMLBase = (Element) XMLts.getElementsByTagName("supplementi").item(0);
            text_codice.setText(XMLBase.getElementsByTagName("codice").item(0).getTextContent());
            DataInizio_text.setDateFromString(XMLBase.getElementsByTagName("dataI").item(0).getTextContent());
            DataFine_text.setDateFromString(XMLBase.getElementsByTagName("dataF").item(0).getTextContent());
            combo_spedizioniere.setSelectedItemID(XMLBase.getElementsByTagName("idSped").item(0).getTextContent());
            // ids is replaced by the id the server actually returned, so the next delta counts
            // from the record now shown.
            ids = XMLBase.getElementsByTagName("id").item(0).getTextContent();
            idstart = XMLBase.getElementsByTagName("codice").item(0).getTextContent();
            text_supplemento.setText(cybStr.formatNum (XMLBase.getElementsByTagName("supplemento").item(0).getTextContent()));
                  }
        else{
            // When no record comes back, the fields are locked and only New and Exit stay usable
            // among these buttons; the navigation buttons are re-enabled just below.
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
        // Runs on both branches, before the prev/next checks switch off the navigation buttons
        // that do not apply.
        NavButtonON();
        ToolBar.buttonManager(0);
        // For example, a table holding a single record returns empty prev and next, so all four
        // navigation buttons end up off.
        if(XMLts.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
            NavButtonFirst();
        }
        if(XMLts.getElementsByTagName("next").item(0).getTextContent().trim().equals("")){
            NavButtonLast();
        }

    }
    
    public static void main(String args[]) {
        // The frame is built and shown on the Swing event thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TabSupCarFed().setVisible(true);
            }
        });
    }
}
