/*
 * Builds a Swing record-card window whose toolbar drives three modes kept in statusInfo: view (0),
 * edit (1) and search (2). Only the three ButtonState methods change the mode, and each one also
 * sets which toolbar buttons are enabled, so a handler moves between modes by calling one of them.
 * Pressing launch while in search mode calls Main.ServerCall, fills a fresh table through
 * cybXML.riempi and, if rows come back, replaces every tab with a "Ricerca" tab. Double-clicking a
 * row takes column 0 as the record id, puts the "Generale" tab back and passes that id to
 * getRecord. Undo and window closing read statusInfo to decide whether to restore the tabs, ask
 * for confirmation or close at once.
 */
package Framework;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

import org.w3c.dom.Document;

/**
 * The frame is built entirely by initComponents in the constructor, and every toolbar button is
 * wired to one private handler in the class.
 */
public class Base extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    
    /**
     * Id of the current record. It starts as "0", is set from column 0 of a double-clicked search
     * row, and is what the navigation buttons pass to getRecord.
     */
    private String idstart = "0";
    /**
     * Current mode: 0 view, 1 edit, 2 search. It starts at 0, matching the initial toolbar where
     * save, launch and undo are disabled. but_undoActionPerformed and formWindowClosing branch on
     * it, so any new mode must be handled there too.
     */
    private int statusInfo = 0;

    /**
     * Constructor
     */
    public Base() {
        // Only builds the components and packs the frame; it is not made visible here, which main
        // does afterwards.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    // <editor-fold defaultstate="collapsed" desc="Creazione...">
    private void initComponents() {

        // All component fields are created before any of them is configured, because the layout
        // groups further down refer to several of them at once.
        main_ToolBar = new javax.swing.JToolBar();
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
        but_exit = new javax.swing.JButton();
        statusPanel = new javax.swing.JPanel();
        AziendaLabel = new javax.swing.JLabel();
        label_wait = new javax.swing.JLabel();
        panel_main = new javax.swing.JTabbedPane();
        panel_generale = new javax.swing.JPanel();
        label_default = new javax.swing.JLabel();
        text_default = new torrelor.swing.cybTextField();

        // With DO_NOTHING_ON_CLOSE the title-bar close button does not hide the frame by itself;
        // the windowClosing listener below forwards to formWindowClosing, which alone decides
        // whether dispose is called, so an unconfirmed close in edit mode leaves the window open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("anag_"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The toolbar cannot be dragged out of the frame, and rollover lets the borderless buttons
        // highlight on hover.
        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Icons are looked up by base name through Main.RetrieveIcon; label_wait below uses the
        // two-argument form that also names the gif extension.
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each toolbar button gets an anonymous ActionListener whose only job is to forward the
        // event to the matching private handler; the same pattern repeats for every button below.
        but_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Save starts disabled and is enabled only by ButtonStateEdit, so it can be pressed only
        // after new or edit.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_saveActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
        but_print.setToolTipText("Stampa");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24"));
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        // Launch starts disabled; ButtonStateSearch enables it, and the launch handler enables it
        // again only when a search returns no rows.
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_endActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_end);

        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        // Undo starts disabled because view mode has nothing to revert; the search and edit states
        // enable it.
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_undo);

        // Exit goes through the same closing path as the title bar, so the edit-mode confirmation
        // also applies here.
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_exit);

        // The horizontal layout group below gives this label PREFERRED_SIZE for its minimum and
        // maximum with a preferred width of 199, which fixes its width at 199 pixels; only the 16
        // pixel height set here takes effect.
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        // Left hidden until a handler shows it; save, launch and delete each set it visible at the
        // start and hide it again before returning, and launch does so on both result branches.
        label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        label_wait.setVisible(false);

        // Company label on the left, wait icon on the right: the related gap of 577 up to
        // Short.MAX_VALUE takes all extra width, which keeps label_wait against the right edge as
        // the frame widens.
        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 199, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 577, Short.MAX_VALUE)
                .addComponent(label_wait, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Both labels share a baseline, and the bottom container gap can grow from 3 pixels, so
        // the status row stays at the top of its 19 pixel slot.
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(AziendaLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_wait, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE))
        );

        // Placeholder label and text field that make up the contents of the Generale tab.
        label_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_default.setText("Default Label");
        label_default.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_default.setText("Default Text");
        // The text field gets a rounded border whose radius is the shared Main.RADIUS value.
        text_default.setBorder(new torrelor.swing.RoundedBorder(Main.RADIUS));

        // The label sits above the text field, which is indented by 1 pixel and fixed at 95 pixels
        // wide; the trailing gaps of 701 and 305 pixels grow to absorb extra space, so the pair
        // stays in the top-left corner.
        javax.swing.GroupLayout panel_generaleLayout = new javax.swing.GroupLayout(panel_generale);
        panel_generale.setLayout(panel_generaleLayout);
        panel_generaleLayout.setHorizontalGroup(
            panel_generaleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel_generaleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_generaleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(label_default)
                    .addGroup(panel_generaleLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(text_default, javax.swing.GroupLayout.PREFERRED_SIZE, 95, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(701, Short.MAX_VALUE))
        );
        panel_generaleLayout.setVerticalGroup(
            panel_generaleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panel_generaleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(label_default, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(text_default, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(305, Short.MAX_VALUE))
        );

        // Generale starts as the only tab; a successful launch removes it, and a double-click on a
        // result or undo in search mode adds it back.
        panel_main.addTab("Generale", panel_generale);

        // Toolbar fixed at 38 pixels on top, tabbed pane taking the remaining height, status panel
        // fixed at 19 pixels at the bottom; all three stretch to the full width, starting from 812
        // pixels.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(main_ToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 812, Short.MAX_VALUE)
            .addComponent(panel_main, javax.swing.GroupLayout.DEFAULT_SIZE, 812, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(main_ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_main, javax.swing.GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame to the preferred sizes given in the layout groups above.
        pack();
    }// </editor-fold>

    /**
     * Fields are enabled and cleared first, then the toolbar switches to edit mode (statusInfo 1),
     * where save, undo and exit are the only enabled buttons.
     */
    private void but_newActionPerformed(java.awt.event.ActionEvent evt) {
        //Pulisco i campi e abilito la modifica.
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
    }

    /**
     * Unlike new, the fields are not cleared, so the record already on screen is what gets edited;
     * the toolbar switches to edit mode before the fields are enabled.
     */
    private void but_editActionPerformed(java.awt.event.ActionEvent evt) {
        //Attivo i campi bloccando la navigazione.
        ButtonStateEdit();
        attivaCampi();
    }

    /**
     * Save returns to view mode (statusInfo 0), which also turns navigation back on, and then
     * disables the fields again.
     */
    private void but_saveActionPerformed(java.awt.event.ActionEvent evt) {
        label_wait.setVisible(true);
        //Dopo aver riabilitato i pulsanti disabilito i campi.
        ButtonStateVis();
        disattivaCampi();
        label_wait.setVisible(false);

    }

    private void but_printActionPerformed(java.awt.event.ActionEvent evt) {
        //Non implementato
        torrelor.check.cybMessage.MSGNOTIMPLEMENTED(this);
    }

    /**
     * Fields are cleared so they can hold search criteria, and the toolbar switches to search mode
     * (statusInfo 2), where launch, undo and exit are the only enabled buttons.
     */
    private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {
        pulisciCampi();
        ButtonStateSearch();
    }

    /**
     * Everything here runs on the event thread: the server call, the table fill and the tab swap
     * all finish before the handler returns.
     */
    private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {
        label_wait.setVisible(true);
        // Disabled so a second click cannot start another search while this one runs. It is
        // enabled again only when no rows come back.
        but_launch.setEnabled(false);

        //Chiamata al server
        Document XMLSearch = Main.ServerCall("", "");

        //Creo la nuova tabpanel
        javax.swing.JPanel tab_search = new javax.swing.JPanel();
        // The result panel and table are built fresh on every launch and are not kept in fields;
        // the double-click handler finds the table through the event source instead.
        javax.swing.JPanel frame_result = new javax.swing.JPanel();
        // With editing refused for every cell, a double-click selects a row instead of opening a
        // cell editor, so it reaches the mouse listener below as a plain selection.
        final javax.swing.JTable lst_result = new javax.swing.JTable() {

            private static final long serialVersionUID = 1L;

            //Disabilito l'edit
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
            }
        };

        // All five MouseListener methods must be implemented; only mouseClicked does anything, and
        // a click count of 2 is required, so a single click only selects a row.
        lst_result.addMouseListener(new java.awt.event.MouseListener() {

            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount() == 2) {
                    lst_resultMouseClicked(e);
                }
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
            }

            public void mouseEntered(java.awt.event.MouseEvent e) {
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
            }
        });
        // White background with a light grey grid for the result rows.
        lst_result.setBackground(new java.awt.Color(255, 255, 255));
        lst_result.setGridColor(new java.awt.Color(204, 204, 204));

        // Both scroll bars are always shown, so the view does not shift when riempi adds enough
        // rows or columns to overflow.
        javax.swing.JScrollPane jScrollPane9 = new javax.swing.JScrollPane();
        jScrollPane9.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setViewportView(lst_result);

        // The scroll pane is given a minimum size of 0 and a maximum of Short.MAX_VALUE in both
        // directions, so it shrinks and grows with the titled frame instead of keeping the table's
        // preferred size.
        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
        javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap()));
        frame_resultLayout.setVerticalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap()));

        // The titled frame fills the search tab, with container gaps on every side.
        javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));
        tab_searchLayout.setVerticalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap()));

        //Riempio la griglia con i dati risultato
        torrelor.xml.cybXML.riempi(XMLSearch, lst_result);
        // An empty result keeps the current tabs and mode (still statusInfo 2) and shows a
        // message.
        if (lst_result.getRowCount() > 0) {

            //Se sono presenti risultati pulisco la tabpanel e disabilito la selezione degli altri tab
            panel_main.removeAll();

            //Aggiungo il nuovo tabpanel
            panel_main.addTab("Ricerca", tab_search);

            //Revalido e ripaint per moduficare l'aspetto dell'applicazione
            panel_main.revalidate();
            // Revalidation is needed because removeAll and addTab changed the set of tabs.
            // panel_generale is only detached, so its fields survive until a double-click or undo
            // re-adds the tab.
            panel_main.repaint();
            lst_result.revalidate();
            lst_result.repaint();
        } else {

            // Giving launch back here lets the user change the criteria and retry without pressing
            // search again. On success it stays disabled, because the Generale tab has been
            // removed.
            but_launch.setEnabled(true);
            javax.swing.JOptionPane.showMessageDialog(this, "Nessun risultato per i criteri forniti", "ATTENZIONE!", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }

        // Reached on both branches, so the wait icon never stays visible after a search.
        label_wait.setVisible(false);
    }

    /**
     * Doppio click sul risultato
     *
     * @param evt
     */
    private void lst_resultMouseClicked(MouseEvent evt) {

        // The cast holds because this handler is reached only from the listener added to the
        // result table in the launch handler.
        final javax.swing.JTable lst_result = (javax.swing.JTable) evt.getSource();

        // getSelectedRow returns -1 when nothing is selected, so this check skips that case as
        // well as any index past the end; with 3 rows, only values 0 to 2 pass.
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) { //Quindi con un risultato
            // The id is the text of column 0 in the selected row, read through the table model.
            final String sel = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            // Stored before getRecord is called, because that call reads the id from its
            // argument.
            idstart = sel;

            //Pulisco la tabpanel
            panel_main.removeAll();

            //Riaggiungo il tab generale
            panel_main.addTab("Generale", null, panel_generale, null);

            //Prepara pulisce e disabilita i campi
            pulisciCampi();
            disattivaCampi();

            //I pulsanti in consultazione
            ButtonStateVis();

            //Carico la scheda selezionata
            getRecord(idstart, 0);

            //Revalido e ripaint per moduficare l'aspetto dell'applicazione
            panel_main.revalidate();
            // Re-layout after the tab swap; from here on the search tab and its table are no
            // longer reachable from the frame.
            panel_main.repaint();

            //Svuoto la tabella dei risultati
            javax.swing.table.DefaultTableModel model = (javax.swing.table.DefaultTableModel) lst_result.getModel();

            //Rimuovo le righe a partire dall'ultima
            for (int i = model.getRowCount() - 1; i >= 0; i--) {
                // Rows are removed from the last index down so the indices still to be removed do
                // not shift: with rows 0, 1, 2, removing index 0 first would move the remaining
                // rows to 0 and 1. The cast above throws ClassCastException unless the table's
                // model is a DefaultTableModel.
                model.removeRow(i);
            }
        }
    }

    private void but_beginActionPerformed(java.awt.event.ActionEvent evt) {
        //-999 indica il primo record
        getRecord(idstart, -999);
    }

    /**
     * Delta -1 and delta 1 step back and forward from idstart, while the undo and double-click
     * paths pass 0 for the current record.
     */
    private void but_prevActionPerformed(java.awt.event.ActionEvent evt) {
        getRecord(idstart, -1);
    }

    private void but_nextActionPerformed(java.awt.event.ActionEvent evt) {
        getRecord(idstart, 1);
    }

    private void but_endActionPerformed(java.awt.event.ActionEvent evt) {
        //999 indica l'ultimo record
        getRecord(idstart, 999);
    }

    private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {
        label_wait.setVisible(true);
        label_wait.setVisible(false);
    }

    /**
     * Undo depends on the mode: in search mode it restores the card without asking, because
     * nothing has been edited; in edit mode it asks first; in view mode nothing happens, and the
     * button is disabled there anyway.
     */
    private void but_undoActionPerformed(java.awt.event.ActionEvent evt) {
        if (statusInfo == 2) {
            //Pulisco la tabpanel

            panel_main.removeAll();

            //Riaggiungo il tab generale
            panel_main.addTab("Generale", null, panel_generale, null);

            //Prepara pulisce e disabilita i campi
            pulisciCampi();
            // These are the same steps as a double-click on a result, except that the record
            // reloaded is the one in idstart and not a newly chosen row.
            disattivaCampi();

            //I pulsanti in consultazione
            ButtonStateVis();

            //Ricarico la scheda corrente
            getRecord(idstart, 0);

            //Revalido e ripaint per moduficare l'aspetto dell'applicazione
            panel_main.revalidate();
            panel_main.repaint();

        } else if (statusInfo == 1) {
            // Only YES continues; NO, or closing the dialog, leaves the edits and edit mode in
            // place.
            int res = javax.swing.JOptionPane.showConfirmDialog(this, "Eventuali modifiche andranno perse. Continuare?", "ATTENZIONE!", javax.swing.JOptionPane.YES_NO_OPTION);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                // Field colours are reset only on this edit-mode path, before the fields are
                // cleared and the record is reloaded.
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                getRecord(idstart, 0);
                ButtonStateVis();
            }
        }
    }

    private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
        // processWindowEvent is called directly, so formWindowClosing runs synchronously through
        // the registered listener, just as it does for the title-bar close.
        this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Only edit mode asks for confirmation; view and search mode clear the fields and dispose at
     * once.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        //Solo in caso di modifica richiedo conferma di uscita
        if (statusInfo == 1) {
            // Answering NO, or closing the dialog, leaves the frame open and still in edit mode.
            int res = javax.swing.JOptionPane.showConfirmDialog(this, "Eventuali modifiche andranno perse. Continuare?", "ATTENZIONE!", javax.swing.JOptionPane.YES_NO_OPTION);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                pulisciCampi();
                dispose();
            }
        } else {

            pulisciCampi();
            dispose();

        }
    }


    private void attivaCampi() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void pulisciCampi() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //Disabilita i campi
    private void disattivaCampi() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //Status per la situazione di visualizzazione, tutto pulito e pronto per nuovo o modifica
    private void ButtonStateVis() {
        // The begin, prev, next and end buttons are enabled again here through NavButtonON.
        statusInfo = 0;
        NavButtonON();

        // Launch and undo are off because there is no search to run and nothing to revert; print
        // is also off in this state.
        but_new.setEnabled(true);
        but_edit.setEnabled(true);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_delete.setEnabled(true);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
    }

    //Status per la situazione di ricerca, ricerca avviabile
    private void ButtonStateSearch() {
        // Everything except launch, undo and exit is disabled, so search mode ends only through a
        // successful launch followed by a double-click, or through undo.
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

    //Status per la situazione di edit, possibile il salvataggio
    private void ButtonStateEdit() {
        // Exit stays enabled in edit mode, but because statusInfo is now 1, closing asks for
        // confirmation before any edits are lost.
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
    }

    //Abilita la navigazione
    private void NavButtonON() {
        // Called only from ButtonStateVis; the edit and search states disable the same four
        // buttons one by one.
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    //Disabilita la navigazione verso l'inizio e il precedente
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
    }

    //Disabilita la navigazione verso il successivo e la fine
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
    }

    private void defaultColor() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void getRecord(String id, int delta) {
        //Per ora azzera soltanto l'id corrente
        idstart = "0";
    }

    private javax.swing.JLabel AziendaLabel;
    private javax.swing.JButton but_begin;
    private javax.swing.JButton but_delete;
    private javax.swing.JButton but_edit;
    private javax.swing.JButton but_end;
    private javax.swing.JButton but_exit;
    private javax.swing.JButton but_launch;
    private javax.swing.JButton but_new;
    private javax.swing.JButton but_next;
    private javax.swing.JButton but_prev;
    private javax.swing.JButton but_print;
    private javax.swing.JButton but_save;
    private javax.swing.JButton but_search;
    private javax.swing.JButton but_undo;
    private javax.swing.JLabel label_default;
    /**
     * Unlike the other components this field has no private modifier, so other classes in the
     * Framework package can show or hide the wait icon.
     */
    JLabel label_wait;
    private javax.swing.JToolBar main_ToolBar;
    private javax.swing.JPanel panel_generale;
    private javax.swing.JTabbedPane panel_main;
    private javax.swing.JPanel statusPanel;
    private torrelor.swing.cybTextField text_default;

    /**
     * The frame is created and shown on the event dispatch thread through invokeLater, as Swing
     * requires; every handler in this class then runs on that same thread.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Base().setVisible(true);
            }
        });
    }
}
