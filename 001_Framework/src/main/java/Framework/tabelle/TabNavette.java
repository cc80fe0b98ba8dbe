/*
 * Implements a Swing form for viewing, creating, editing, searching and deleting navetta records
 * that have three fields: codice, descrizione and numero. All data comes from the server endpoint
 * "tabelle/navette" through Main.ServerCall, with an RPC_azione of load, save, search or delete,
 * and replies are read as XML Documents. Toolbar events go to private handlers. These switch the
 * form among viewing (statusInfo 0), editing or creating (1) and searching (2) by toggling field
 * editability and button sets, and they mirror each state on the visible cybToolBar. getNavetta is
 * the central loader: it sends the id held in idstart with a navigation delta, fills the fields
 * from the reply and tunes the navigation buttons. idstart is the shared cursor that loads, saves,
 * deletes and search picks all update, and most actions end by reloading through getNavetta.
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
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Extends cybFrame and overrides its Get and Annulla hooks. The field panel sits inside a one-tab
 * pane, which sits in PanelMain between the toolbar and a small status strip.
 */
public class TabNavette extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Form mode: 0 viewing, 1 editing a new or existing record, 2 typing search filters. Annulla
     * and formWindowClosing branch on it, and ButtonStateVis and ButtonStateEdit write it as a
     * side effect.
     */
    private int statusInfo = 0;
    /**
     * Id of the current record as sent to the server. It starts at "0", is set to empty by New so
     * that save sends an empty id, and is overwritten from the id element of load, save and delete
     * replies and from search picks.
     */
    private String idstart = "0";
    /**
     * 1 while the edit began with New, 0 when it began with Edit; it is sent with every save
     * request and read by defaultColor.
     */
    private int fromnew = 0;
    /**
     * Corner radius passed to every RoundedBorder around the three text fields.
     */
    private final int RADIUS = 6;
    public Document XMLIva;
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
    private JLabel lblCodice;
    /**
     * The visible toolbar; each button-state method mirrors its choice here through buttonManager,
     * NavButtonFirst, NavButtonLast or ButtonNoItems.
     */
    public cybToolBar ToolBar;
    private JLabel lblDescrizione;
    /**
     * Wait icon shown for the length of each request made by save and getNavetta.
     */
    JLabel label_wait;
    /**
     * Hidden JToolBar holding the plain JButtons; their enabled states are still kept in step with
     * ToolBar by the state methods.
     */
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;  
    private JTabbedPane panel_main;
    private JLabel statusMessageLabel;
    private JPanel statusPanel;
    private cybTextField text_base;
    private cybTextField text_codice;
    private cybTextField text_descrizione;
    public cybPanel PanelContainer;
    public cybTextField text_numero;
    public JLabel lblNumero;

    /**
     * Creates new form base
     */
    public TabNavette() {

        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        // initComponents must run first, since every later call uses the components it creates;
        // disattivaCampi then reads each field's parent background, which exists only once the
        // layout has been built.
        initComponents();
        disattivaCampi();
        pulisciCampi();
        // Print stays off on the toolbar while navigating, matching but_print, which
        // ButtonStateVis also disables.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        // Puts the form in viewing mode, statusInfo 0, before the first request.
        ButtonStateVis();
        // With idstart still "0", the first load sends delta 999, the same request the End button
        // sends; if the reply carries an error text the form drops to ButtonNoNavette.
        getNavetta(999);
    }

    /**
     * Builds the form components
     */
    private void initComponents() {

                
        // Closing is left entirely to formWindowClosing, which can keep the window open when
        // unsaved edits are not abandoned.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Navette");
        setName("anag_navette");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // The close box ends up here, just like the exit button, which raises the same
                // WINDOW_CLOSING event.
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        statusMessageLabel = new JLabel();
        label_wait = new JLabel();
        
        // The status label is pinned at 16x16 by equal minimum, maximum and preferred sizes.
        statusMessageLabel.setMaximumSize(new Dimension(16, 16));
        statusMessageLabel.setMinimumSize(new Dimension(16, 16));
        statusMessageLabel.setPreferredSize(new Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until a server request starts; save and getNavetta turn it on and off.
        label_wait.setVisible(false);

        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                        .addComponent(statusMessageLabel,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 281, Short.MAX_VALUE)
                        .addComponent(label_wait,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                        .addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                                .addComponent(statusMessageLabel,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label_wait,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(43, Short.MAX_VALUE)));
        statusPanel.setLayout(gl_statusPanel);

        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Same handler as the toolbar's exit event, so both paths reach formWindowClosing.
                but_exitActionPerformed();
            }
        });
        
        cybPanel PanelMain = new cybPanel();
        ToolBar = new cybToolBar();
        // Each cybToolBar event forwards to the same private handler as the matching hidden
        // JButton, so both toolbars share one code path; the pressed, added and removed events are
        // ignored.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            @Override
            public void cybToolBarEventNew(cybToolBarEvent evt) {
                but_newActionPerformed();
            }

            @Override
            public void cybToolBarEventEdit(cybToolBarEvent evt) {
                but_editActionPerformed();
            }

            @Override
            public void cybToolBarEventSave(cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            @Override
            public void cybToolBarEventPrint(cybToolBarEvent evt) {
                but_printActionPerformed();
            }

            @Override
            public void cybToolBarEventSearch(cybToolBarEvent evt) {
                but_searchActionPerformed();
            }

            @Override
            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
                but_launchActionPerformed();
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
                but_deleteActionPerformed();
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
        

        panel_main = new JTabbedPane();
        panel_main.setFocusable(false);
        


        //*** Panel Generale
        panel_generale = new cybPanel();
        text_base = new cybTextField();

        panel_main.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        // The tab content is fixed at 500x342 by equal minimum, maximum and preferred sizes.
        panel_generale.setMaximumSize(new Dimension(500, 342));
        panel_generale.setMinimumSize(new Dimension(500, 342));
        panel_generale.setPreferredSize(new Dimension(500, 342));

        // A 1x1 field placed beside the bordered panel; no method reads or writes its text.
        text_base.setMaximumSize(new Dimension(1, 1));
        text_base.setMinimumSize(new Dimension(1, 1));
        text_base.setPreferredSize(new Dimension(1, 1));

        // The single tab is titled "Navetta"; lst_resultMouseClicked and Annulla rebuild the pane
        // with the same title.
        panel_main.addTab("Navetta", panel_generale);       


        // Inner panel with a titled border; it holds the labels, fields and the hidden toolbar.
        cybPanel Pa = new cybPanel();
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
                gl_panel_generale.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addComponent(Pa,
                                GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(text_base,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0)));
        gl_panel_generale.setVerticalGroup(
                gl_panel_generale.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_panel_generale.createSequentialGroup()
                        .addGap(171)
			    .addComponent(text_base,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
                .addComponent(Pa,
                        Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        Pa.setBorder(Main.cybTitledBorder("Navette"));

        lblCodice = new JLabel();
        lblCodice.setFont(new Font("DejaVu Serif", 0, 12));
        lblCodice.setText("Codice");
        lblCodice.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice = new cybTextField();
        text_codice.setID("1");
        text_codice.setFont(new Font("DejaVu Serif", 0, 12));
        text_codice.setBorder(new RoundedBorder(RADIUS));

        lblDescrizione = new JLabel();
        lblDescrizione.setFont(new Font("DejaVu Serif", 0, 12));
        lblDescrizione.setText("Descrizione");
        lblDescrizione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_descrizione = new cybTextField();
        text_descrizione.setID("2");
        text_descrizione.setFont(new Font("DejaVu Serif", 0, 12));
        text_descrizione.setBorder(new RoundedBorder(RADIUS));
        
        text_numero = new cybTextField();
        text_numero.setID("3");
        // Read-only at creation, but attivaCampi makes it editable together with the other two
        // fields.
        text_numero.setEditable(false);
        text_numero.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_numero.setHorizontalAlignment(SwingConstants.RIGHT);
        text_numero.setBorder(new RoundedBorder(RADIUS));

        lblNumero = new JLabel();
        lblNumero.setText("Numero");
        lblNumero.setFont(new Font("DejaVu Serif", 0, 12));

        main_ToolBar = new JToolBar();
        // Kept hidden; the user works through ToolBar, while these buttons only track state.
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
        but_new.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_edit.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_save.addActionListener(new java.awt.event.ActionListener() {

            @Override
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

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_search.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_launch.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_begin.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_prev.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_next.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        but_end.addActionListener(new java.awt.event.ActionListener() {

            @Override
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

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed();
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        // Undo starts disabled and is enabled by ButtonStateEdit and ButtonStateSearch.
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

        // Registers the hidden toolbar with the cybFrame; ToolBar is registered the same way after
        // the container layout is set.
        SetToolbar(main_ToolBar);
        GroupLayout gl_Pa = new GroupLayout(Pa);
        // Three label-over-field columns (codice 69 wide, descrizione 221, numero 69) separated by
        // 25-pixel gaps, with the hidden toolbar under the first column.
        gl_Pa.setHorizontalGroup(
                gl_Pa.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_Pa.createSequentialGroup()
                        .addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
                                .addGroup(gl_Pa.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
                                                .addComponent(lblCodice)
                                                .addComponent(text_codice,
                                                        GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                                        .addGap(25)
                                        .addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
                                                .addComponent(text_descrizione, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(lblDescrizione, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                                        .addGap(25)
                                        .addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
                                                .addComponent(lblNumero)
                                                .addComponent(text_numero, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(main_ToolBar,
                                        GroupLayout.PREFERRED_SIZE, 8, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(410, Short.MAX_VALUE)));
        // Labels share one baseline row and fields the next; a stretchable gap of at least 229
        // pushes the hidden toolbar to the bottom.
        gl_Pa.setVerticalGroup(
                gl_Pa.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_Pa.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(gl_Pa.createParallelGroup(Alignment.BASELINE)
                                .addComponent(lblCodice)
                                .addComponent(lblDescrizione)
                                .addComponent(lblNumero, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
                        .addGap(1)
                        .addGroup(gl_Pa.createParallelGroup(Alignment.BASELINE)
                                .addComponent(text_codice,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(text_descrizione,
                                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(text_numero,
                                        GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, 229, Short.MAX_VALUE)
                        .addComponent(main_ToolBar,
                                GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));
        Pa.setLayout(gl_Pa);
        panel_generale.setLayout(gl_panel_generale);

        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main,
                        GroupLayout.DEFAULT_SIZE, 865, Short.MAX_VALUE));
        // The tab pane starts 5 pixels below the top, with a preferred height of 362 that may
        // grow.
        gl_PanelMain.setVerticalGroup(
                gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                        .addGap(5)
                        .addComponent(panel_main,
                                GroupLayout.PREFERRED_SIZE, 362, Short.MAX_VALUE)
                        .addContainerGap()));
        PanelMain.setLayout(gl_PanelMain);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer,
                        GroupLayout.DEFAULT_SIZE, 414, Short.MAX_VALUE));
        getContentPane().setLayout(groupLayout);
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        // Hands the bordered main panel to the cybFrame; the save error path later calls setErrors
        // on PanelMain.
        SetPanelMain(PanelMain);
        PanelContainer.setName(getName());
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelMain,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(statusPanel,
                        GroupLayout.PREFERRED_SIZE, 869, GroupLayout.PREFERRED_SIZE)
                .addComponent(ToolBar,
                        GroupLayout.DEFAULT_SIZE, 869, Short.MAX_VALUE));
        // Vertically: toolbar at its preferred height, then the main panel (preferred 354,
        // growable), then the 20-pixel status strip, with 5-pixel gaps between them.
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                        .addComponent(ToolBar,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5)
                        .addComponent(PanelMain,
                                GroupLayout.PREFERRED_SIZE, 354, Short.MAX_VALUE)
                        .addGap(5)
                        .addComponent(statusPanel,
                                GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)));
        PanelContainer.setLayout(gl_PanelContainer);
        SetToolbar(ToolBar);

        // Sizes the non-resizable frame from the preferred sizes set above.
        pack();
    }

    /**
     * New button action performed
     */
    private void but_newActionPerformed() {

        // ButtonStateEdit already sets statusInfo to 1 and switches the toolbar to edit mode
        // before the fields are opened and cleared.
        ButtonStateEdit();
        attivaCampi();
        pulisciCampi();
        // An empty idstart marks an unsaved new record: save sends an empty id, and Annulla then
        // reloads with delta 999 because there is no record to return to.
        idstart = "";
        statusInfo = 1;
        // Tells the server, through the fromnew parameter of save, that this is an insert.
        fromnew = 1;
        Main.RequestFocus(text_codice);
    }

    /**
     * Edit button action performed
     */
    private void but_editActionPerformed() {

        // Unlike New, the loaded values and idstart stay, so a later save sends this record's id
        // with fromnew 0.
        ButtonStateEdit();
        attivaCampi();
        statusInfo = 1;
        fromnew = 0;
        Main.RequestFocus(text_codice);
    }

    private void setError(cybTextField t) {
        // Marks a field with the shared red border and error background; defaultColor and
        // attivaCampi put the normal look back.
        t.setBorder(Main.redbord);
        t.setBackground(Main.errorBg);
    }

    /**
     * Save button action performed
     */
    private void but_saveActionPerformed() {

        // The wait icon is hidden again on both outcome branches below before any message is shown
        // or the method ends.
        label_wait.setVisible(true);
        // Clears highlighting left by an earlier failed save before the new reply is checked.
        defaultColor();
        Document XMLSave;
        String msg = "E' necessario inserire: \n";
        // Field values are sent URL-encoded, and idstart is empty for a record started with New.
        XMLSave = Main.ServerCall("tabelle/navette", "RPC_azione=save"
                .concat("&id=").concat(idstart)
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText()))
                .concat("&numero=").concat(cybStr.urlEncode(text_numero.getText()))
                .concat("&fromnew=").concat(String.valueOf(fromnew)));

   
        // An empty errori element means the server accepted the fields. If the reply lacks errori,
        // stato, id or testo where they are read, item(0) is null and getTextContent throws.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {

                // Confirms the save to the user before the form switches back to viewing.
                cybMessage.MSGSAVEOK(this);

                // The server's id replaces idstart, so a new record gets its real id before the
                // reload.
                idstart = XMLSave.getElementsByTagName("id").item(0).getTextContent();
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                // Reloads with delta 0 so the form shows the record as the server stored it.
                getNavetta(0);

            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
		// A USED status keeps the form in edit mode and marks codice with the error border and
		// background so the user can change it.
		cybMessage.MSGSAVEUSED(this, "Codice");
                text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                text_codice.setBackground(Main.errorBg);
            }

            // Any stato other than OK or USED only hides the wait icon, and the form stays in edit
            // mode.
            label_wait.setVisible(false);
        }

        else {
            // errori and testo are both comma-separated lists: errori goes to PanelMain.setErrors,
            // while testo builds the message text.
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
            
            String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
            // Each testo item goes on its own line: with testo "Codice,Descrizione" the message
            // becomes "E' necessario inserire: \nCodice\nDescrizione\n".
            for (String testo : testi) {
                msg = new StringBuilder(msg).append(testo).append("\n").toString();
            }
            label_wait.setVisible(false);
            cybMessage.MSGBASE(this, msg);

        }

    }

    /**
     * Print button action performed
     */
    private void but_printActionPerformed() {

        // Printing only shows a not-implemented notice; the button stays disabled in every state
        // set here.
        cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * Search button action performed
     */
    private void but_searchActionPerformed() {

        // Opens and clears the fields so the user can type filters into them.
        attivaCampi();
        pulisciCampi();
        ButtonStateSearch();
        // Set after ButtonStateSearch, which does not write statusInfo itself.
        statusInfo = 2;
        Main.RequestFocus(text_codice);
    }
    
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        // Receives a table and a selected row and uses column 0 of that row as the record id; an
        // out-of-range row, such as -1 when nothing is selected, leaves the form unchanged.
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            // Reloads the picked record after leaving search mode, so statusInfo is 0 again.
            ToolBar.buttonManager(0);
            getNavetta(0);
        }
    }

    /**
     * Search confirm button action performed
     */
    private void but_launchActionPerformed() {

        // Sends the current field contents, URL-encoded, as search filters; empty fields go out as
        // empty values.
        Document XMLSearch = Main.ServerCall("tabelle/navette", "RPC_azione=search"
                .concat("&codice=").concat(cybStr.urlEncode(text_codice.getText()))
                .concat("&descrizione=").concat(cybStr.urlEncode(text_descrizione.getText()))                
                .concat("&numero=").concat(cybStr.urlEncode(text_numero.getText())));

        // Hands the reply to Main.ApriFaseRicerca with this frame and the name "search_form".
        Main.ApriFaseRicerca("search_form",
                XMLSearch, this, "", "");
    }

    /**
     * Results list mouse clicked
     *
     * @param evt
     */
    private void lst_resultMouseClicked(MouseEvent evt) {

        // The event source must be a JTable; the selected view row indexes its model, and column 0
        // supplies the id.
        JTable lst_result = (JTable) evt.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            // Rebuilds the tab pane with only the Navetta tab before loading the chosen record;
            // revalidate and repaint make the change show.
            panel_main.removeAll();
            panel_main.addTab("Navetta", null, panel_generale, null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getNavetta(0);
            panel_main.revalidate();
            panel_main.repaint();
        }
    }

    /**
     * Go begin button action performed
     */
    private void but_beginActionPerformed() {

        // The begin, prev, next and end handlers differ only in the delta sent to getNavetta:
        // -999, -1, +1 and 999, each taken with the current idstart.
        getNavetta(-999);
    }

    /**
     * Go prev button action performed
     */
    private void but_prevActionPerformed() {

        // Steps back one record from idstart.
        getNavetta(-1);
    }

    /**
     * Go next button action performed
     */
    private void but_nextActionPerformed() {

        // Steps forward one record from idstart.
        getNavetta(+1);
    }

    /**
     * Go end button action performed
     */
    private void but_endActionPerformed() {

        // Same delta the constructor uses for the first load.
        getNavetta(999);
    }

    /**
     * Delete button action performed
     */
    private void but_deleteActionPerformed() {


        // Asks for confirmation with a prompt naming the current codice; the request then sends
        // idstart as the id.
        if (cybMessage.CFRDELETE(this, "la navetta ".concat(text_codice.getText())) == JOptionPane.YES_OPTION) {
            Document delete = Main.ServerCall("tabelle/navette", "RPC_azione=delete".concat("&id=").concat(idstart));
            // Any stato other than exactly "OK" is shown to the user as the message text, and the
            // fields and idstart are left unchanged.
            if (!delete.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
		cybMessage.MSGBASE(this, delete.getElementsByTagName("stato").item(0).getTextContent());
            } else {               
                // On success, the navigate element supplies the id of the record to show next.
                idstart = delete.getElementsByTagName("navigate").item(0).getTextContent(); 
                pulisciCampi();
                // An empty navigate id triggers a delta -999 load from an empty idstart; when that
                // returns a record it sets idstart, and the delta 0 call that follows reloads the
                // same record.
                if(idstart.isEmpty()) getNavetta(-999);
                getNavetta(0); 
            }           
        }
    }

    /**
     * Undo button action performed
     */
    private void but_undoActionPerformed() {
        Annulla();
    }

    @Override
    public int Annulla() {
        // Returns the CFRUNDO answer in mode 1, or 0 when nothing was asked.
        int res = 0;
        switch (statusInfo) {
		case 0:
            break;
		case 1:
            // Declining leaves the fields, buttons and statusInfo in edit mode.
            res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION) {
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();

                // idstart is empty only after New, so there is no record to go back to and the
                // delta 999 load is used instead.
                if(idstart.isEmpty()) getNavetta(999); 
                else getNavetta(0); 
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
            }
            break;
		case 2:
            // Search mode drops the filters without asking and reloads the record shown before the
            // search, since typing filters never changed idstart.
            panel_main.removeAll();
            panel_main.addTab("Navetta", panel_generale);
            panel_main.revalidate();
            panel_main.repaint();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getNavetta(0);
            break;
        default: {
            // Any other statusInfo value resets the form to viewing without asking.
            defaultColor();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getNavetta(0);
            panel_generale.requestFocusInWindow();
            statusInfo = 0;
        }
        break;
        }
        return res;
    }

    /**
     * Exit button action performed
     */
    private void but_exitActionPerformed() {
        // Routes through processWindowEvent so that the exit button and the window's close box
        // both reach formWindowClosing.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * On Close
     *
     * @param evt
     */
    private void formWindowClosing(WindowEvent evt) {

        // Only mode 1 asks for confirmation; answering no keeps the window open, because the frame
        // does nothing on close by itself.
        if (statusInfo == 2) {

            dispose();

        } else if (statusInfo == 1) {

            int res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION) {
                dispose();
            }

        } else {
            dispose();
        }
    }

    /**
     * Disable text fields
     */
    private void disattivaCampi() {

        // The closing defaultColor call also restores grey borders and parent-coloured
        // backgrounds, undoing attivaCampi and any error marks.
        text_codice.setEditable(false);
        text_descrizione.setEditable(false);
        text_numero.setEditable(false);
        defaultColor();
    }

    /**
     * Enable text fields
     */
    private void attivaCampi() {

        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        text_numero.setEditable(true);
        // Editable fields get the default background so they stand out from the read-only look set
        // by defaultColor.
        text_codice.setBackground(Main.defaultBg);
        text_descrizione.setBackground(Main.defaultBg);
        text_numero.setBackground(Main.defaultBg);        
    }

    /**
     * Clean text fields
     */
    private void pulisciCampi() {

        // Clears only the text; idstart, fromnew and statusInfo are untouched, so callers reset
        // those themselves.
        text_codice.setText("");
        text_descrizione.setText("");
        text_numero.setText("");
    }

    /**
     * Edit button state
     */
    private void ButtonStateEdit() {

        // Sets statusInfo to 1 as a side effect; only save, undo and exit stay usable, and
        // buttonManager(1) mirrors this on the visible toolbar.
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
        // The exit tooltip warns that leaving now discards edits, which formWindowClosing
        // confirms.
        but_exit.setToolTipText("Annulla ed Esci");
        ToolBar.buttonManager(1);
    }

    /**
     * View button state
     */
    private void ButtonStateVis() {
        // Resets statusInfo to 0, so getNavetta, which calls this whenever a record arrives, also
        // ends any edit or search mode.
        statusInfo = 0;
        but_new.setEnabled(true);
        but_edit.setEnabled(true);
        but_save.setEnabled(false);
        // Print stays off in viewing mode too, matching the toolbar setting in the constructor.
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);        
        but_undo.setEnabled(false);
        but_delete.setEnabled(true);
        but_exit.setToolTipText("Esci");
        ToolBar.buttonManager(0);
    }

    /**
     * Search button state
     */
    private void ButtonStateSearch() {
        // Unlike the other two state methods, this leaves statusInfo and but_delete as they were;
        // but_searchActionPerformed sets statusInfo to 2 right after.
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
        but_undo.setEnabled(true);
        but_exit.setToolTipText("Annulla ed Esci");
        // buttonManager(2) switches the visible toolbar to its search layout, with launch and undo
        // usable.
        ToolBar.buttonManager(2);
    }

    /**
     * Turn on nav buttons
     */
    private void NavButtonON() {
        // Re-enables all four navigation buttons before getNavetta turns off the ends that the
        // reply marks as missing.
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * Turn off begin/prev nav buttons on the first record
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
	// Mirrors the first-record state on the visible toolbar.
	ToolBar.NavButtonFirst();
    }

    /**
     * Turn off next/end nav buttons on the last record
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
	// Mirrors the last-record state on the visible toolbar.
	ToolBar.NavButtonLast();
    }

    /**
     * This is the state when no record could be loaded: New and Exit are enabled and everything
     * else is off, on the ToolBar too. statusInfo is not touched.
     */
    private void ButtonNoNavette() {

        // Reached from getNavetta when the load reply carries a non-empty errore.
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
        // ButtonNoItems mirrors this reduced state on the visible toolbar.
        ToolBar.ButtonNoItems();

    }

    /**
     * Default Color
     */
    private void defaultColor() {
        if (fromnew == 1) {
            text_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        }
        // Each field gets the grey border and its parent's background, so read-only fields blend
        // into the panel; getParent must not be null, which holds once initComponents has laid the
        // fields out.
        text_codice.setBorder(Main.greybord);
        text_codice.setBackground(text_codice.getParent().getBackground());
        text_descrizione.setBorder(Main.greybord);
        text_descrizione.setBackground(text_descrizione.getParent().getBackground());
        text_numero.setBorder(Main.greybord);
        text_numero.setBackground(text_numero.getParent().getBackground());
    }

    private void setWhite() {
        // Gives all three fields the default editing background without changing their editability
        // or borders.
        text_codice.setBackground(Main.defaultBg);
        text_descrizione.setBackground(Main.defaultBg);
        text_numero.setBackground(Main.defaultBg);
    }

    /**
     * Loads the shuttle record relative to the current one
     *
     * @param delta navigation offset
     */
    public void getNavetta(int delta) {

        // The busy cursor and the wait icon cover the whole request and are both cleared at the
        // end.
        Main.Cursor(true);

        label_wait.setVisible(true);
        // Sends idstart and delta unencoded; the reply's navetta, errore, prev and next elements
        // drive everything below.
        Document XMLNav = Main.ServerCall("tabelle/navette", "RPC_azione=load"
                .concat("&id=").concat(idstart)
                .concat("&delta=").concat(String.valueOf(delta)));

        // An empty errore element means record data follows; any text there sends the form to
        // ButtonNoNavette instead.
        if (XMLNav.getElementsByTagName("errore").item(0).getTextContent().equals("")) {

            NodeList XMLList = XMLNav.getElementsByTagName("navetta");
            int i = 0;
            int j = 0;

            // Children are matched by name among each navetta element's child nodes, so their
            // order does not matter and unknown nodes are skipped; if several navetta elements
            // arrive, later values overwrite earlier ones.
            for (j = 0; j < XMLList.getLength(); j++) {               

                for (i = 0; i < XMLList.item(j).getChildNodes().getLength(); i++) {

                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("id")) {
                        // The loaded id becomes the new idstart, so the next delta is taken from
                        // the record on screen.
                        idstart = XMLList.item(j).getChildNodes().item(i).getTextContent();
                    }
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("codice")) {
                        text_codice.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                    }
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("descrizione")) {
                        text_descrizione.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                    }
                    if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("numero")) {
                        text_numero.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
                    }
                }
            }

            // After the loop, j equals the number of navetta elements, so viewing mode is set only
            // when at least one arrived; with none, the fields keep whatever they held.
            if (j != 0) {
                ButtonStateVis();
            }

            NavButtonON();

            // An empty prev means there is no earlier record, so begin and prev turn off; an empty
            // next likewise turns off next and end, and a lone record loses all four.
            if (XMLNav.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
                NavButtonFirst();
            }

            if (XMLNav.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) {
                NavButtonLast();
            }

        } else {
            ButtonNoNavette();
        }
        label_wait.setVisible(false);

        Main.Cursor(false);
    }

}
