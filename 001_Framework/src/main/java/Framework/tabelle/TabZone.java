/*
 * Shows and edits one zone record at a time, made of a code and a name, against the server path
 * "tabelle/zoneaziende". Every read and write is a Main.ServerCall whose XML Document reply is
 * read by tag name. Records are loaded only through getZona, which the constructor, navigation,
 * save, undo, search selection and delete all end by calling with idstart and a delta. getZona
 * also refreshes idstart and the navigation buttons from the reply. The field statusInfo (0
 * viewing, 1 editing, 2 searching) decides what Annulla and window closing do, and fromnew tells
 * save and defaultColor whether the code was typed in new. Each action sets enabled states on the
 * JButtons of the hidden main_ToolBar and passes a matching mode to the visible cybToolBar, whose
 * events reach the same handlers.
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

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Form for the company zones of "tabelle/zoneaziende" (the "Zona Azienda" that clients, nations
 * and price lists pick from). It shows one zone at a time (id and name) and turns browse, new,
 * edit, save, search and delete into server calls, as TabLingue does for languages.
 */
public class TabZone extends cybFrame {

    private static final long serialVersionUID = 1L;

    //variabile x la definizione stile arrotondato
    private final int RADIUS = 6;
    //idstart x chiave base
    private String idstart = "0";
    //int x gestione degli stati del programma
    private int statusInfo = 0;
    //var int per sapere se provengo dal new o dall'edit
    private int fromnew = 0;
    // Variables declaration - do not modify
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
    private JLabel label_1;
    private JLabel label_2;
    /**
     * Wait icon in the status strip, shown only while a save is running and hidden again on every
     * save outcome.
     */
    JLabel label_wait;
    /**
     * Holds the JButtons; it is never made visible, so the buttons only carry enabled states that
     * the ButtonState and NavButton methods keep in step with ToolBar.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_zone;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    private cybTextField text_default;
    private cybTextField text_nome;
    public cybPanel PanelContainer;
    /**
     * The toolbar the user sees; its listener forwards each event to the handler with the matching
     * name.
     */
    public cybToolBar ToolBar;
    // End of variables declaration

    public TabZone() {
        initComponents();
        this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        // Fields start read-only and empty, and text_default is hidden here, before the first
        // record is loaded.
        disattivaCampi();
        pulisciCampi();
        // Print stays off while browsing on the visible toolbar; its handler only shows a
        // not-implemented message.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ButtonStateVis();
        // Opens on the record reached with delta 999, the same call the Fine button makes.
        // ButtonStateVis runs first because it leaves the navigation buttons alone, and getZona
        // sets them afterwards.
        getZona(idstart, 999);
    }

    /**
     * Builds the window from top to bottom: the cybToolBar, a bordered PanelMain holding a one-tab
     * JTabbedPane with the zone fields, and a status strip with the wait icon. The JButtons are
     * created and wired to the same handlers as the toolbar events, and then placed on the hidden
     * main_ToolBar. SetToolbar is called for both toolbars and SetPanelMain for PanelMain, and
     * pack runs last so that the fixed-size frame takes its preferred size.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The frame does not close itself, so both the title-bar close and Esci go through
        // formWindowClosing, which may ask for confirmation and calls dispose only when closing
        // goes ahead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Zone");
        // This name is copied onto PanelContainer at the end of initComponents.
        setName("tab_zone"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        statusPanel = new javax.swing.JPanel();
        label_wait = new javax.swing.JLabel();
        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        label_wait.setVisible(false);
        AziendaLabel = new javax.swing.JLabel();
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        // A stretching leading gap pushes AziendaLabel and the wait icon to the right edge of the
        // status strip.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                    .addContainerGap(554, Short.MAX_VALUE)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                    .addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                        .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        statusPanel.setLayout(gl_statusPanel);
        // but_exit is only switched on and off by the ButtonState methods; the visible exit path
        // is the toolbar's Exit event, which calls the same handler.
        but_exit = new javax.swing.JButton();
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
        cybPanel PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        ToolBar = new cybToolBar();
        // Only the action events are forwarded; button pressed, added and removed events are
        // ignored.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            public void cybToolBarEventButtonPressed(
                    cybToolBarEvent evt) {
            }

            public void cybToolBarEventNew(
                    cybToolBarEvent evt) {
                but_newActionPerformed();
            }

            public void cybToolBarEventEdit(
                    cybToolBarEvent evt) {
                but_editActionPerformed();
            }

            public void cybToolBarEventSave(
                    cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            public void cybToolBarEventPrint(
                    cybToolBarEvent evt) {
                but_printActionPerformed();
            }

            public void cybToolBarEventSearch(
                    cybToolBarEvent evt) {
                but_searchActionPerformed();
            }

            public void cybToolBarEventLaunch(
                    cybToolBarEvent evt) {
                but_launchActionPerformed();
            }

            public void cybToolBarEventBegin(
                    cybToolBarEvent evt) {
                but_beginActionPerformed();
            }

            public void cybToolBarEventPrev(
                    cybToolBarEvent evt) {
                but_prevActionPerformed();
            }

            public void cybToolBarEventNext(
                    cybToolBarEvent evt) {
                but_nextActionPerformed();
            }

            public void cybToolBarEventEnd(
                    cybToolBarEvent evt) {
                but_endActionPerformed();
            }

            public void cybToolBarEventUndo(
                    cybToolBarEvent evt) {
                but_undoActionPerformed();
            }

            public void cybToolBarEventDelete(
                    cybToolBarEvent evt) {
                but_deleteActionPerformed();
            }

            public void cybToolBarEventExit(
                    cybToolBarEvent evt) {
                // Exit runs the same closing logic as the window's close box, so unsaved edits are
                // confirmed either way.
                but_exitActionPerformed();	                }

            @Override
            public void cybToolBarEventButtonAdded(
                    cybToolBarEvent evt) {
            }

            @Override
            public void cybToolBarEventButtonRemoved(
                    cybToolBarEvent evt) {
            }
        });

        // The toolbar, PanelMain and a 20-pixel status strip are stacked with 5-pixel gaps, and
        // all three stretch to the full width.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
                .addComponent(statusPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
                .addComponent(PanelMain, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
                .addComponent(ToolBar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(5)
                    .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                    .addGap(5)
                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        panel_main = new javax.swing.JTabbedPane();
        panel_main.setFocusable(false);
        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

        panel_zone = new cybPanel();
        panel_zone.setBorder(Main.cybTitledBorder("Zona"));
        label_1 = new javax.swing.JLabel();
        text_codice = new cybTextField();
        text_codice.setID("1");
        label_2 = new javax.swing.JLabel();
        text_nome = new cybTextField();
        text_nome.setID("2");
        // text_default is never shown and is laid out at zero size; defaultColor copies its
        // background as the normal field colour when it clears error marks.
        text_default = new cybTextField();

        label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_1.setText("Codice");
        label_1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codice.setBorder(new RoundedBorder(RADIUS));

        label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_2.setText("Nome");
        label_2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_nome.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_nome.setBorder(new RoundedBorder(RADIUS));

        text_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_default.setText("Default Text");
        text_default.setBorder(new RoundedBorder(RADIUS));

        main_ToolBar = new javax.swing.JToolBar();
        // Kept hidden: the visible controls come from ToolBar, and these buttons stay only to hold
        // the enabled states that the ButtonState and NavButton methods set.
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
        main_ToolBar.setRollover(true);

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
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

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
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

        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save, launch and undo start disabled, because the form opens in viewing state;
        // ButtonStateEdit and ButtonStateSearch turn them on.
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

        but_print.setIcon(Main.RetrieveIcon("print_24"));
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

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_search.setIcon(Main.RetrieveIcon("search_24"));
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

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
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

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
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

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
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

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_next.setIcon(Main.RetrieveIcon("next_24"));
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

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_end.setIcon(Main.RetrieveIcon("last_24"));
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

        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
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

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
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

        // SetToolbar receives the hidden main_ToolBar here and ToolBar later, after the layouts
        // are built.
        SetToolbar(main_ToolBar);

        // Code and name sit side by side at 62 and 212 pixels wide, text_default sits at offset
        // 296 with zero width, and main_ToolBar is 9 pixels wide in the bottom-right corner.
        GroupLayout gl_panel_zone = new GroupLayout(panel_zone);
        gl_panel_zone.setHorizontalGroup(
            gl_panel_zone.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_zone.createSequentialGroup()
                    .addGroup(gl_panel_zone.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_zone.createSequentialGroup()
                            .addGroup(gl_panel_zone.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_panel_zone.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(label_1))
                                .addGroup(gl_panel_zone.createSequentialGroup()
                                    .addGap(11)
                                    .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)))
                            .addGap(26)
                            .addGroup(gl_panel_zone.createParallelGroup(Alignment.LEADING)
                                .addComponent(label_2)
                                .addComponent(text_nome, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(gl_panel_zone.createSequentialGroup()
                            .addGap(296)
                            .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(275, Short.MAX_VALUE))
                .addGroup(gl_panel_zone.createSequentialGroup()
                    .addContainerGap(577, Short.MAX_VALUE)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE))
        );
        gl_panel_zone.setVerticalGroup(
            gl_panel_zone.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_zone.createSequentialGroup()
                    .addGroup(gl_panel_zone.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panel_zone.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_panel_zone.createParallelGroup(Alignment.BASELINE)
                                .addComponent(label_1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label_2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                            .addGap(2)
                            .addGroup(gl_panel_zone.createParallelGroup(Alignment.BASELINE)
                                .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(text_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(gl_panel_zone.createSequentialGroup()
                            .addGap(148)
                            .addComponent(text_default, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED, 95, Short.MAX_VALUE)
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        panel_zone.setLayout(gl_panel_zone);


        // The single tab; Annulla rebuilds exactly this tab when it leaves search mode.
        panel_main.addTab("Zone", panel_zone);

        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
            gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 607, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
            gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                    .addGap(5)
                    .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE))
        );
        PanelMain.setLayout(gl_PanelMain);

        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);


        SetPanelMain(PanelMain);
        // The container takes the frame name "tab_zone" set at the top of initComponents.
        PanelContainer.setName(getName());

        SetToolbar(ToolBar);

        // The frame is not resizable, so this pack fixes its size to the preferred sizes of the
        // layouts above.
        pack();
    }// </editor-fold>

    /**
     * Starts a new record: both fields are unlocked and cleared. fromnew = 1 is sent with the
     * save, and it also makes defaultColor reset the code field's error marks.
     */
    private void but_newActionPerformed() {
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        fromnew = 1;
        //ci mettiamo il focus
        Main.RequestFocus(text_codice);
    }

    /**
     * Edits the record on show without clearing it; the code is locked because it is the id that
     * save sends, and fromnew = 0 tells the server this is an update.
     */
    private void but_editActionPerformed() {
        ButtonStateEdit();
        attivaCampi();
        text_codice.setEditable(false);
        fromnew = 0;
        Main.RequestFocus(text_nome);
    }

    /**
     * Sends the code, name and fromnew as a save, then reads the reply. An empty errori element
     * means the input passed validation, and stato then tells the result: OK reloads the saved
     * record in viewing state, and USED marks the code field as taken and leaves the form in edit
     * state. Any other stato only hides the wait icon. A non-empty errori is a comma list handed
     * to setErrors, and testo is a comma list of field labels, each added on its own line to the
     * message shown.
     */
    private void but_saveActionPerformed() {
        label_wait.setVisible(true);
        // Error marks from an earlier failed save are cleared first, so only this reply's errors
        // end up marked.
        defaultColor();
        String msg = "E' necessario inserire: \n";

        Document XMLSave = Main.ServerCall("tabelle/zoneaziende",
                "RPC_azione=save"
                + "&id=" + cybStr.urlEncode(text_codice.getText()) + "&"
                + "nome=" + cybStr.urlEncode(text_nome.getText()) +"&"
                + "fromnew=" + fromnew );

        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // The typed code is copied before pulisciCampi empties the field, because getZona
                // must reload the record by that id with delta 0.
                idstart = text_codice.getText();
                ButtonStateVis();

                disattivaCampi();
                pulisciCampi();
                getZona(idstart, 0);

            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");
                // The code is taken by another zone; only this field is marked, and the edit state
                // stays so the user can change it and save again.
                text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                text_codice.setBackground(Main.errorBg);
            }
            label_wait.setVisible(false);
        } else {
            // For example, testo "Codice,Nome" gives the message "E' necessario inserire:"
            // followed by Codice and Nome on separate lines.
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
            String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
            for (String testo : testi) {
                msg += testo + "\n";
            }
            // The wait icon is hidden before the modal message so it does not stay visible while
            // the dialog is open.
            label_wait.setVisible(false);
            cybMessage.MSGBASE(this, msg);
        }
    }

    private void but_printActionPerformed() {
        cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * Fields are emptied and made editable so they can be filled as search criteria. Launch sends
     * id and nome as they stand, empty ones included.
     */
    private void but_searchActionPerformed() {
        // Clearing before unlocking leaves both fields empty as criteria; statusInfo is set here
        // after ButtonStateSearch, because that method does not set it, and Annulla uses the value
        // 2 to leave search mode.
        pulisciCampi();
        attivaCampi();
        ButtonStateSearch();
        statusInfo = 2;
        Main.RequestFocus(text_codice);
    }

    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        // Ignores indexes outside the model's rows, including -1. Column 0 must hold the zone
        // id.
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            // Column 0 of the chosen row becomes the new idstart, and its record is then loaded
            // with delta 0 in viewing state.
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            ToolBar.buttonManager(0);
            getZona(idstart, 0);
        }
    }

    /**
     * Sends the current field texts as criteria, URL-encoded, and hands the reply Document to
     * Main.ApriFaseRicerca with this frame, which shows the results under "search_form".
     */
    private void but_launchActionPerformed() {
        Document XMLSearch = Main.ServerCall("tabelle/zoneaziende",
                "RPC_azione=search"
                + "&id=" + cybStr.urlEncode(text_codice.getText()) + "&"
                + "nome=" + cybStr.urlEncode(text_nome.getText())
        );

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Inizio sends delta -999 from idstart; getZona then sets the navigation buttons from the prev
     * and next in the reply.
     */
    private void but_beginActionPerformed() {
        getZona(idstart, -999);
    }

    /**
     * Steps one record back from idstart, which getZona updates, so repeated clicks keep moving
     * from the record last shown.
     */
    private void but_prevActionPerformed() {
        getZona(idstart, -1);
    }

    /**
     * Steps one record forward from idstart, with the same rule for the button states.
     */
    private void but_nextActionPerformed() {
        getZona(idstart, 1);
    }

    /**
     * Fine sends delta 999, the same request the constructor makes on opening.
     */
    private void but_endActionPerformed() {
        getZona(idstart, 999);
    }

    /**
     * Asks for confirmation using the zone's name, then sends the code on show as the id to
     * delete. On OK the reply's prev element picks the record to show next: if prev is empty the
     * form jumps with -999, otherwise it steps back with -1. Both moves start from idstart, which
     * still holds the deleted id. A USED reply reports that the zone is still referenced and
     * leaves the record on screen.
     */
    private void but_deleteActionPerformed() {
        int res = cybMessage.CFRDELETE(this, "la zona " + text_nome.getText());
        if (res == javax.swing.JOptionPane.YES_OPTION) {
            Document XMLDel = Main.ServerCall("tabelle/zoneaziende",
                    "RPC_azione=delete&id=" + text_codice.getText()
            );
            if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                //gestione di navigazione
                if(XMLDel.getElementsByTagName("prev").item(0).getTextContent().isEmpty()){
                   getZona(idstart, -999);
                }else{
                   getZona(idstart, -1);
                }
            } else if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGNODELETE(this, "Zona");
            }
        }
    }

    /**
     * The value Annulla returns is not used here.
     */
    private void but_undoActionPerformed() {
        Annulla();
    }

    /**
     * Undoes the current mode according to statusInfo and returns the confirmation answer in edit
     * mode, or 0 otherwise. In viewing mode it does nothing. In edit mode, answering no keeps the
     * edits and the state. Undo from search reloads idstart, so the record shown before the search
     * comes back, and ButtonStateVis resets statusInfo to 0.
     */
    @Override
    public int Annulla() {
        int res = 0;
        switch (statusInfo) {
            case 0:
                break;
            case 1:
                res = cybMessage.CFRUNDO(this);
                if (res == javax.swing.JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    getZona(idstart, 0);
                    // Focus moves to the tab pane so that no read-only field keeps the caret.
                    panel_main.requestFocusInWindow();
                    statusInfo = 0;
                }	
                break;
            case 2:
                // The tab pane is emptied and rebuilt with only the zone tab; revalidate and
                // repaint make the rebuilt tab show at once.
                panel_main.removeAll();
                panel_main.addTab("Zone", panel_zone);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getZona(idstart, 0);
                break;
            default:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getZona(idstart, 0);
                panel_main.requestFocusInWindow();
                statusInfo = 0;
                break;
        }
        return res;
    }

    /**
     * A WINDOW_CLOSING event is sent through processWindowEvent, so Esci reaches formWindowClosing
     * just like the title-bar close does.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Only edit mode (statusInfo 1) asks before closing; answering no leaves the window open with
     * its edits. Viewing and search modes close at once.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                // reimposta tutti i campi in default
                pulisciCampi();
                //close the window
                dispose();
            }
        } else {
            // reimposta tutti i campi in default
            pulisciCampi();
            //close the window
            dispose();
        }
    }

    // metodo x attivare i campi dopo la selezione di un bottone
    private void attivaCampi() {
        // Visibility is not touched, so text_default stays hidden even though it becomes editable
        // here.
        text_codice.setEditable(true);
        text_nome.setEditable(true);
        text_default.setEditable(true);
    }

// metodo x pulire i campi dopo la richiesta del salvataggio
    private void pulisciCampi() {
        // Setting null text leaves each field empty.
        text_codice.setText(null);
        text_nome.setText(null);
        text_default.setText(null);
    }


    // metodo x disattivare i campi dopo il salvataggio o l'annullamento
    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_nome.setEditable(false);	
        text_default.setVisible(false);
		text_default.setEditable(false);	
    }

    private void ButtonStateVis() {
        // Back to viewing state. The navigation buttons are left for getZona to set from prev
        // and next.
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
        // The mode passed to buttonManager is 0 here, 1 in ButtonStateEdit and 2 in
        // ButtonStateSearch, the same values statusInfo holds in those states.
        ToolBar.buttonManager(0);
    }

    /**
     * Only launch, undo and exit stay enabled, and all four navigation buttons are switched off
     * here directly. The caller sets statusInfo.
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
     * Setting statusInfo to 1 is what makes undo and window closing ask for confirmation before
     * edits are dropped.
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
     * Resets the fields to the normal border and background. The code field is reset only after
     * new (fromnew 1). The normal background is copied from text_default, which is never
     * recoloured.
     */
    private void defaultColor() {
        if(fromnew == 1) {
            text_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            text_codice.setBackground(text_default.getBackground());
        }
        text_nome.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_nome.setBackground(text_default.getBackground());
    }

    /**
     * getZona first turns all four navigation buttons on, and then NavButtonFirst and
     * NavButtonLast turn off the ends that have no record.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
        ToolBar.NavButtonEnabled();
    }

    /**
     * Called when the reply's prev is empty: the record is the first one, so Inizio and Precedente
     * are disabled.
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

     /**
      * Called when the reply's next is empty: the record is the last one, so Successivo and Fine
      * are disabled.
      */
     private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Loads one record from the server relative to id. Callers pass 0 to reload id itself, -1 and
     * 1 for the previous and next record, and -999 and 999 from the Inizio and Fine buttons. The
     * response must hold a zona element with id and nome, plus top-level prev and next
     * elements. If one is missing, item(0) returns null and the call throws.
     */
    private void getZona(String id, int delta) {
        // The id and delta go to the server as query parameters in a load request.
        Document XMLts = Main.ServerCall("tabelle/zoneaziende",
                "RPC_azione=load&id=" + id + "&delta=" + String.valueOf(delta));

        // Only the first zona element of the reply is read.
        Element XMLBase = (Element) XMLts.getElementsByTagName("zona").item(0);
        text_codice.setText(XMLBase.getElementsByTagName("id").item(0).getTextContent());
        // idstart takes the id the server returned, not the one sent. For example, if "5" is sent
        // with delta 1 and the reply holds "7", the next click steps from "7".
        idstart = XMLBase.getElementsByTagName("id").item(0).getTextContent();
        text_nome.setText(XMLBase.getElementsByTagName("nome").item(0).getTextContent());
        
        // For example, a reply with empty prev and non-empty next leaves only Successivo and Fine
        // enabled, and a reply with both empty disables all four.
        NavButtonON();
        if(XMLts.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")){
            this.NavButtonFirst();
        }
        if(XMLts.getElementsByTagName("next").item(0).getTextContent().trim().equals("")){
            this.NavButtonLast();
        }
    }

}
