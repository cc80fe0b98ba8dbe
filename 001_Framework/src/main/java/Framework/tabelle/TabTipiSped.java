/*
 * Shows one shipment-type record at a time from the server service "tabelle/tiposped", and lets
 * the user browse, create, edit, search and delete these records. The constructor fills the IVA,
 * contract and carrier combos from server XML, then loads the last record through getTipoSped,
 * which is also the single loader behind navigation, save, undo, delete and search selection. The
 * mode is kept in statusInfo (0 viewing, 1 editing, 2 searching); ButtonStateVis and
 * ButtonStateEdit set it, and the search button sets it directly. Button states are kept twice: on
 * the hidden JToolBar buttons and on the visible cybToolBar through buttonManager. Both toolbars
 * route their events to the same handlers. The current record code travels in idstart, and the
 * fedex code travels in fedex, from load to save.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.string.cybMultiString;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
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
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Frame for the shipment-type table; it overrides Get to receive a row picked in the search form
 * and Annulla to undo according to the current mode.
 */
public class TabTipiSped extends cybFrame {

    /**
     * Default serial version
     */
    private static final long serialVersionUID = 1L;
    /**
     * Corner radius for every RoundedBorder built here, in both the normal and the error-coloured
     * borders.
     */
    private final int RADIUS = 6;
    /**
     * Code of the record on screen and the anchor that getTipoSped navigates from; "0" is only the
     * starting value, replaced by the code the server returns on the first successful load.
     */
    private String idstart = "0";
    /**
     * Form mode: 0 viewing, 1 editing (new or edit), 2 searching; Annulla and formWindowClosing
     * branch on it.
     */
    private int statusInfo = 0;
    /**
     * Sent to the save call as fromnew: 1 after the new button, 0 after the edit button, so the
     * server can tell an insert from an update of the same code.
     */
    private int fromnew = 0;
    /**
     * Server reply for the IVA list, kept after the constructor has turned it into combo items.
     */
    private Document XMLIva;
    /**
     * The iva elements of XMLIva, read once in the constructor to fill combo_iva.
     */
    private NodeList ListIva;
    /**
     * Server reply for the contract list, used only while filling combo_contratto.
     */
    private Document XMLContratti;
    /**
     * Server reply for the carrier list, used only while filling tempSPED.
     */
    private Document XMLSped;
    /**
     * The contratto elements of XMLContratti; each one becomes one combo_contratto item.
     */
    private NodeList ListContratti;
    /**
     * Carrier list (id, name pairs) handed as a whole to combo_spedizioniere; it starts with
     * capacity 1 and grows by 1 per added carrier.
     */
    private Vector<cybMultiString> tempSPED = new Vector<cybMultiString>(1, 1);
    /**
     * codfedex of the last loaded record, sent back as is on save because no field edits it;
     * pulisciCampi does not reset it, so a save after new sends the value of the record shown
     * before.
     */
    private String fedex = "";

    /** Creates new form TabTipiSped
     */
    public TabTipiSped() {
        // init iniziale
        initComponents();
        // Every component used from here on is created by initComponents, so that call has to come
        // before any access to fields, combos or buttons.
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        // Sets statusInfo to 0 and the viewing button state before any data arrives.
        ButtonStateVis();
        text_codice.requestFocusInWindow();
        // Iniziamo a recuperare e riempire la tabella iva
        XMLIva = Main.ServerCall("tabelle/iva", "RPC_azione=fill");
        ListIva = XMLIva.getElementsByTagName("iva");
        // pulizia ed introduzione nei combobox dell'iva
        combo_iva.removeAllItems();
        // For each iva element the children are scanned by name: codice gives the item ID and
        // descrizione gives its text; a missing child leaves that field as cybMultiString sets it,
        // and a repeated child keeps the last value.
        for (int i = 0; i < ListIva.getLength(); i++) {
            cybMultiString tmp = new cybMultiString();
            for (int j = 0; j < ListIva.item(i).getChildNodes().getLength(); j++) {
                if (ListIva.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
                    tmp.ID = ListIva.item(i).getChildNodes().item(j).getTextContent();
                }
                if (ListIva.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                    tmp.Descr = ListIva.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            // combo_iva selects by ID, which is how getTipoSped and the new button pick an entry
            // from a server code.
            combo_iva.addItem(tmp);
        }
        // Revalidate and repaint make the combo show its new contents at once.
        combo_iva.revalidate();
        combo_iva.repaint();
        // Iniziamo a recuperare e riempire la tabella dei contratti
        XMLContratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fill");
        // Contracts use codice as the ID and numero (the contract number) as the text;
        // combo_contratto displays the ID, and text_contratto shows the number.
        ListContratti = XMLContratti.getElementsByTagName("contratto");
        // pulizia ed introduzione nei combobox dei contratti
        combo_contratto.removeAllItems();
        // Same child-by-name scan as for IVA, one combo item per contratto element.
        for (int i = 0; i < ListContratti.getLength(); i++) {
            cybMultiString tmp = new cybMultiString();
            for (int j = 0; j < ListContratti.item(i).getChildNodes().getLength(); j++) {
                if (ListContratti.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
                    tmp.ID = ListContratti.item(i).getChildNodes().item(j).getTextContent();
                }
                if (ListContratti.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
                    tmp.Descr = ListContratti.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_contratto.addItem(tmp);
        }
        // Revalidate and repaint after the contract items are added.
        combo_contratto.revalidate();
        combo_contratto.repaint();
        
        // Iniziamo a recuperare e riempire la tabella degli spedizionieri
        tempSPED.removeAllElements();
        // The carrier list comes from the contracts service with action fillSpedizioniere; each
        // spedizioniere element gives id and nome, and a missing child is stored as null in the
        // pair.
        XMLSped = Main.ServerCall("tabelle/contratti", "RPC_azione=fillSpedizioniere");
        NodeList NSped = XMLSped.getElementsByTagName("spedizioniere");
        // Unlike the two lists above, carriers are collected into tempSPED first and then handed
        // over in one step.
        for (int i = 0; i < NSped.getLength(); i++) {
            String tmpcod = null;
            String tmpdescr = null;
            for (int j = 0; j < NSped.item(i).getChildNodes().getLength(); j++) {
                if (NSped.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpcod = NSped.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NSped.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    tmpdescr = NSped.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tempSPED.add(new cybMultiString(tmpcod, tmpdescr));
        }
        // The carrier combo takes the whole list at once and filters it as the user types.
        combo_spedizioniere.setObjList(tempSPED);
        combo_spedizioniere.setSearchAsYouType(true);
        // renderizza
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addComponent(panel_main));
        gl_PanelMain.setVerticalGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                .addGap(5)
                .addComponent(panel_main)));
        PanelMain.setLayout(gl_PanelMain);
        // ristrutturazione dei campi
        pulisciCampi();
        disattivaCampi();
        // In navigating mode the visible toolbar neither offers nor enables print, new and delete;
        // getTipoSped still forces the new button from the state of the hidden but_new.
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_new").setActiveInNavigating(false);
        ToolBar.getButton("but_new").setEnabledInNavigating(false);
        ToolBar.getButton("but_delete").setActiveInNavigating(false);
        ToolBar.getButton("but_delete").setEnabledInNavigating(false);

        // Applies the viewing state again, so buttonManager(0) runs after the toolbar buttons
        // above were reconfigured.
        ButtonStateVis();
        // With idstart "0" and delta 999 (the same delta as the end button) the form opens on the
        // last record; if the server answers with an error the form stays locked with only new and
        // exit enabled.
        getTipoSped(idstart, 999);
    }

    /**
     * Builds every component and layout of the frame: status bar, exit button, visible toolbar
     * with its listener, main panel, tabbed pane with the detail panel, hidden JToolBar with its
     * buttons, then the nested GroupLayouts and the final pack.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        // Closing does nothing by itself; the window listener sends it to formWindowClosing, which
        // can ask for confirmation while editing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Tipi Spedizioni");
        setName("anag_tipisped"); // NOI18N
        setResizable(false);
        // Both the title-bar close and the exit button reach formWindowClosing through this
        // listener.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // creazione del container e riempimento con il topPane , il clientPane e lo statuspane
        PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        // AziendaLabel is fixed at 16 by 16 here, but the status-bar layout below gives it a width
        // of 199.
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));


        // label_wait shows the wait icon and is hidden until a save starts.
        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        label_wait.setVisible(false);

        // In these layouts -2 is GroupLayout.PREFERRED_SIZE and -1 is DEFAULT_SIZE, so (-2, 199,
        // -2) pins a width of 199 and (-2, -1, -2) fixes a component at its preferred size.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        // AziendaLabel sits on the left, label_wait on the right, and a stretchable gap of at
        // least 421 pixels separates them.
        gl_statusPanel.setHorizontalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup().addContainerGap().addComponent(AziendaLabel, -2, 199, -2).addPreferredGap(ComponentPlacement.RELATED, 421, Short.MAX_VALUE).addComponent(label_wait, -2, -1, -2).addContainerGap()));
        // Both status labels share one baseline row, with a gap below that can grow.
        gl_statusPanel.setVerticalGroup(
                gl_statusPanel.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup().addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE).addComponent(AziendaLabel, -2, -1, -2).addComponent(label_wait, -2, -1, -2)).addContainerGap(3, Short.MAX_VALUE)));


        // The exit button is not added to main_ToolBar; the visible toolbar's exit event and this
        // button both lead to but_exitActionPerformed.
        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Exit goes through the window-closing path, not straight to dispose, so the
        // unsaved-changes check still applies.
        but_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

        // The visible toolbar reports its buttons as events; each event below calls the same
        // handler as the matching hidden JButton.
        ToolBar = new cybToolBar();
        // The three button-bookkeeping events at the end do nothing; the other events each map to
        // one handler.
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

            // Plain button presses need no work beyond the specific events above.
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


        // PanelMain receives the tabbed pane in the constructor and is later passed to
        // SetPanelMain.
        PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));


        // Container layout: toolbar on top, PanelMain filling the middle, status panel at the
        // bottom fixed at 19 pixels high, all 667 pixels wide by default.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.TRAILING).addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE).addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 667, Short.MAX_VALUE).addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 667, Short.MAX_VALUE));
        gl_PanelContainer.setVerticalGroup(
                gl_PanelContainer.createParallelGroup(Alignment.LEADING).addGroup(gl_PanelContainer.createSequentialGroup().addComponent(ToolBar, -2, -1, -2).addPreferredGap(ComponentPlacement.RELATED).addComponent(PanelMain, -1, -1, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(statusPanel, -2, 19, -2)));


        // tablist
        panel_main = new JTabbedPane();
        // The tab font matches the DejaVu Serif 12 used by the labels and fields.
        panel_main.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        // pannello dettaglio
        panel_tipi = new cybPanel();
        // panel_tipi is the only tab and holds all the detail fields.
        panel_tipi.setBorder(Main.cybTitledBorder("Tipi di spedizioni"));
        label_1 = new JLabel();
        text_codice = new cybTextField();
        label_2 = new JLabel();
        text_descrizione = new cybTextField();
        label_3 = new JLabel();
        label_4 = new JLabel();
        text_iva = new cybTextField();
        // combo_iva and combo_contratto are paired with read-only text fields that show the
        // selected item's text.
        combo_iva = new cybComboBox();
        combo_contratto = new cybComboBox();
        label_5 = new JLabel();
        label_6 = new JLabel();
        text_contratto = new cybTextField();
        text_default = new cybTextField();
        combo_spedizioniere = new cybComboBox();
        label_7 = new JLabel();
        label_1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_1.setText("Codice");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_codice.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_codice.setBorder(new RoundedBorder(RADIUS));
        label_2.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_2.setText("Descrizione");
        label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_descrizione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_descrizione.setBorder(new RoundedBorder(RADIUS));
        label_3.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_3.setText("IVA");
        label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        label_4.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_4.setText("Descrizione IVA");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_iva.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_iva.setBorder(new RoundedBorder(RADIUS));
        combo_iva.setBorder(new RoundedBorder(RADIUS));
        // Each IVA selection change copies the selected item's text into text_iva.
        combo_iva.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_ivaItemStateChanged(evt);
            }
        });
        combo_contratto.setBorder(new RoundedBorder(RADIUS));
        // The contract combo selects and displays by ID, so the user sees contract codes while
        // text_contratto shows the contract number.
        combo_contratto.setSelectDescr(false);
        combo_contratto.setSelectID(true);
        combo_contratto.setViewID(true);
        // Each contract selection change copies the contract number into text_contratto.
        combo_contratto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_contrattoItemStateChanged(evt);
            }
        });
        label_5.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_5.setText("Contratto");
        label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        label_6.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_6.setText("Numero Contratto");
        label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_contratto.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        text_contratto.setBorder(new RoundedBorder(RADIUS));

        // text_default keeps its placeholder text; disattivaCampi hides it, and defaultColor uses
        // its background for the combos.
        text_default.setText("jTextField1");
        combo_spedizioniere.setBorder(new RoundedBorder(RADIUS));
        // The carrier combo is disabled here and also in editing, and neither attivaCampi nor
        // disattivaCampi touches it, so the user cannot change it.
        combo_spedizioniere.setEnabled(false);
        combo_spedizioniere.setEnabledInEditing(false);
        
        // Carrier selection changes reach a handler with an empty body; the chosen ID is read only
        // when saving.
        combo_spedizioniere.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_spedizioniereItemStateChanged(evt);
                
            }
        });

        // Label for the carrier combo, placed in the right-hand column of the first row.
        label_7.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        label_7.setText("Spedizioniere");
        label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // aggiunta del panel_tipi
        panel_main.addTab("Tipi Spedizione", panel_tipi);

        // aggiunta dalla toolbar alla jToolbar
        main_ToolBar = new JToolBar();
        // main_ToolBar is hidden and disabled, yet its buttons still hold state: the state methods
        // set them, and getTipoSped copies but_new's state to the visible toolbar.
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
        // No border and rollover on, matching the look of the visible toolbar.
        main_ToolBar.setBorder(null);
        main_ToolBar.setRollover(true);
        but_new.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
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
        but_edit.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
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
        // but_save, but_launch and but_undo start disabled; ButtonStateEdit and ButtonStateSearch
        // turn them on.
        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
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
        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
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
        but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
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
        but_launch.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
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
        but_begin.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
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
        but_prev.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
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
        but_next.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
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
        but_end.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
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
        // but_delete has no font call, unlike most of its siblings; its state is set by the state
        // methods like the others.
        but_delete.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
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
        but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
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

        // setta la tolbar
        SetToolbar(main_ToolBar);

        // renderizza panel_tipi
        GroupLayout gl_panel_tipi = new GroupLayout(panel_tipi);
        // Horizontal rows: code, description and carrier; IVA labels; IVA combo and text; contract
        // label; text_default indented 48 pixels; then the code/description labels and the
        // contract row, with main_ToolBar (140 wide) and label_7 in a right-hand column.
        gl_panel_tipi.setHorizontalGroup(
                gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addGap(11).addComponent(text_codice, -2, 95, -2).addGap(25).addComponent(text_descrizione, -2, 294, -2).addGap(25).addComponent(combo_spedizioniere, -2, 126, -2)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(10).addComponent(label_3).addGap(100).addComponent(label_4)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(10).addComponent(combo_iva, -2, 96, -2).addGap(25).addComponent(text_iva, -2, 294, -2)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(10).addComponent(label_5).addGap(163)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(48).addComponent(text_default, -2, -1, -2)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(10).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addComponent(label_1).addGap(80).addComponent(label_2)).addGroup(gl_panel_tipi.createSequentialGroup().addComponent(combo_contratto, -2, 97, -2).addGap(25).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(label_6).addComponent(text_contratto, -2, 294, -2)))).addGap(28).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(main_ToolBar, -2, 140, -2).addComponent(label_7)).addGap(54)));
        // Vertical order: label row, field row, IVA labels and fields, contract labels and fields;
        // text_default sits 173 pixels below the contract row, and main_ToolBar is 38 pixels high
        // next to it.
        gl_panel_tipi.setVerticalGroup(
                gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addGap(11).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addGap(1).addComponent(label_1, -2, 10, -2)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(1).addComponent(label_2, -2, 10, -2)).addComponent(label_7, -2, 10, -2)).addGap(1).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addGap(1).addComponent(text_codice, -2, -1, -2)).addGroup(gl_panel_tipi.createSequentialGroup().addGap(1).addComponent(text_descrizione, -2, -1, -2)).addComponent(combo_spedizioniere, -2, -1, -2)).addGap(11).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(label_3, -2, 10, -2).addComponent(label_4, -2, 10, -2)).addGap(1).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(combo_iva, -2, -1, -2).addComponent(text_iva, -2, -1, -2)).addGap(11).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(label_5, -2, 10, -2).addComponent(label_6, -2, 10, -2)).addGap(1).addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addGroup(gl_panel_tipi.createSequentialGroup().addGroup(gl_panel_tipi.createParallelGroup(Alignment.LEADING).addComponent(combo_contratto, -2, -1, -2).addComponent(text_contratto, -2, -1, -2)).addGap(173).addComponent(text_default, -2, -1, -2)).addComponent(main_ToolBar, -2, 38, -2))));

        panel_tipi.setLayout(gl_panel_tipi);

        // The container layout is attached only now, after every component it names has been
        // created.
        PanelContainer.setLayout(gl_PanelContainer);

        // The content pane holds just PanelContainer, stretched to fill it.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(Alignment.LEADING).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        // PanelContainer takes the frame name set above ("anag_tipisped").
        PanelContainer.setName(getName());
        SetPanelMain(PanelMain);
        SetToolbar(ToolBar);
        // pack sizes the frame to the preferred layout sizes; setResizable(false) keeps that size.
        pack();
    }

    /** Questo metodo viene chiamato quando viene cliccato il bottone nuovo
    Esso darà la possibilita di inserire un nuovo record con tutti i dati
     */
    private void but_newActionPerformed() {
        // Fields are unlocked and the combos cleared; text_codice and text_descrizione keep
        // whatever the previous record showed, because pulisciCampi does not empty them.
        attivaCampi();
        pulisciCampi();
        // Switches to editing: statusInfo becomes 1, save and undo are enabled.
        ButtonStateEdit();
        // recuperiamo la coppia IVA/valore predefinito dal server
        Document New = Main.ServerCall("tabelle/tiposped", "RPC_azione=predefinito" + ("&idazienda=" + Main.sysUtente.getIdAzienda()).concat("&tipo=IVA"));
        // When the server returns a predefinito element, its text is the IVA code to preselect;
        // without one the user is told and the first IVA item is selected.
        if (New.getElementsByTagName("predefinito").getLength() > 0) {
            combo_iva.setSelectedItemID(New.getElementsByTagName("predefinito").item(0).getTextContent());
        } else {
            // Ooops non ci sono valori predefiniti
            JOptionPane.showMessageDialog(this, "Nessun Parametro predefinito trovato");
            combo_iva.setSelectedIndex(0);
        }
        // Marks the next save as an insert; but_editActionPerformed resets it to 0.
        fromnew = 1;
    }

    /** Questo metodo viene invocato quando viene cliccato il bottone modifica
    e abilita i campi alla modifica, tranne il codice.
     */
    private void but_editActionPerformed() {
        // Editing keeps the code locked so the update targets the record that was loaded.
        ButtonStateEdit();
        attivaCampi();
        // The code is the record key and is also sent as codice on save, so it must stay as loaded
        // during an edit.
        text_codice.setEditable(false);
        fromnew = 0;
    }

    /** Questo metodo viene invocato quando viene cliccato sul bottone salva
    effettua tutti i controlli prima di invocare il metodo del server per salvare
    il record passandogli tutti i campi,solo dopo il server ritorna OK o USED in
    base alla correttezza dei campi.
     */
    private void but_saveActionPerformed() {
        // The wait icon is shown at the start and hidden again on both exits below: after failed
        // validation and after the server reply.
        label_wait.setVisible(true);
        boolean check = true;
        String msg = "E' necessario inserire: \n";
        // Both required fields are checked before the message is shown, so it lists every missing
        // item; with both empty it reads "E' necessario inserire:" followed by "- Il codice" and
        // "- La descrizione" on separate lines, and both fields turn to the error colours.
        if (text_codice.getText().isEmpty()) {
            check = false;
            msg = msg + "- Il codice \n";
            text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
            text_codice.setBackground(Main.errorBg);
        }
        if (text_descrizione.getText().isEmpty()) {
            check = false;
            msg = msg + "- La descrizione \n";
            text_descrizione.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
            text_descrizione.setBackground(Main.errorBg);
        }
        // Nothing is sent to the server while a required field is empty.
        if (!check) {
            JOptionPane.showMessageDialog(this, msg, "ATTENZIONE!", JOptionPane.WARNING_MESSAGE);
            label_wait.setVisible(false);
            return;
        }
        // Parameters are joined as text, with code and description URL-encoded. For example,
        // code A1, description Posta, codiva 22, contract 5 and carrier 3 after new give
        // RPC_azione=save&codice=A1&descrizione=Posta&codiva=22&codcontratto=5&idSped=3&fromnew=1&codfedex=
        // followed by the fedex value.
        Document XMLSave = Main.ServerCall("tabelle/tiposped", "RPC_azione=save"
                + "&codice=".concat(cybStr.urlEncode(text_codice.getText()))
                + "&descrizione=".concat(cybStr.urlEncode(text_descrizione.getText()))
                + "&codiva=".concat(String.valueOf(combo_iva.getSelectedItemID()))
                + "&codcontratto=".concat(String.valueOf(combo_contratto.getSelectedItemID()))
                + "&idSped=".concat(String.valueOf(combo_spedizioniere.getSelectedItemID()))
                + "&fromnew=".concat(String.valueOf(fromnew))
                + "&codfedex=" + fedex);
        // Only the first stato element is read: OK saves and returns to viewing, USED means the
        // code already exists; any other value leaves the form in editing with no message.
        if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
            cybMessage.MSGSAVEOK(this);
            // The saved code becomes the anchor, and the delta 0 load shows the record as the
            // server now stores it.
            idstart = text_codice.getText();
            ButtonStateVis();
            disattivaCampi();
            getTipoSped(idstart, 0);
        } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
            cybMessage.MSGSAVEUSED(this, "Codice");
            text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
            text_codice.setBackground(Main.errorBg);
        }
        label_wait.setVisible(false);
    }

    /** Questo metodo viene invocato quando viene cliccato il bottone di stampa;
    la stampa non è ancora implementata.
     */
    private void but_printActionPerformed() {
        // Printing only shows a message; the navigating state also keeps the print button
        // disabled.
        JOptionPane.showMessageDialog(this, "Non Ancora Implementato!");
    }

    /** Questo metodo viene invocato quando viene cliccato il bottone ricerca
    esso mostrerà a video i componenti per effettuare una ricerca sul database
     */
    private void but_searchActionPerformed() {
        // Search clears the combos and empties both text fields; only the description is made
        // editable, because but_launchActionPerformed sends only the description as a criterion.
        pulisciCampi();
        text_codice.setText(null);
        text_descrizione.setText(null);
        combo_iva.clearSelection();
        combo_contratto.clearSelection();
        text_descrizione.setEditable(true);
        // ButtonStateSearch does not set statusInfo, so the following line sets it to 2 itself.
        ButtonStateSearch();
        statusInfo = 2;
    }

    /**
     * Receives the row the user chose in the search form opened by but_launchActionPerformed;
     * column 0 holds the record code.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        // A row index outside the table is ignored and the form keeps its current state.
        if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            // ToolBar.buttonManager(0) runs here, in ButtonStateVis and again in getTipoSped, so
            // the visible toolbar ends in viewing mode.
            ToolBar.buttonManager(0);
            getTipoSped(idstart, 0);
        }
    }

    /** Questo metodo viene invocato quando viene cliccato il bottone lancia
    suo compito sarà quello di recuperare i campi di ricerca preimpostando il
    server,il quale ci ritorna una tabella con i dati concordati alla soddisfazione
    della ricerca.
     */
    private void but_launchActionPerformed() {
        // Search sends only the description, URL-encoded; the server reply goes to the generic
        // search form with this frame as the target, and the chosen row comes back through Get.
        Document XMLSearch = Main.ServerCall("tabelle/tiposped", "RPC_azione=search"
                + "&descrizione=".concat(cybStr.urlEncode(text_descrizione.getText())));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /** Questo metodo viene invocato quando viene fatto click del mouse sui
    risultati della ricerca.Esso si occuperà di nascondere il risultato della
    ricerca e di far apparire il panel_tipi con il record visualizzato.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        // The click source must be a JTable whose model is a DefaultTableModel, since both casts
        // below depend on it; column 0 holds the code.
        JTable lst_result = (JTable) evt.getSource();
        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            // The tab list is rebuilt with panel_tipi alone before the chosen record is loaded.
            panel_main.removeAll();
            panel_main.addTab("Tipi Spedizione",
                    null, panel_tipi, null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getTipoSped(idstart, 0);
            panel_main.revalidate();
            panel_main.repaint();
            DefaultTableModel model = (DefaultTableModel) lst_result.getModel();
            // Rows are removed from the last to the first, so each index still points at a row
            // while earlier ones are removed.
            for (int i = model.getRowCount() - 1; i >= 0; i--) {
                model.removeRow(i);
            }
        }
    }

    /** Questo metodo viene invocato quando viene cliccato sul bottone inizio
    e d&agrave; modo di far apparire il primo record della tabella.
     */
    private void but_beginActionPerformed() {
        // Delta -999 asks the server for the first record, relative to the code shown.
        getTipoSped(idstart, -999);
    }

    /** Questo metodo viene invocato quando clicchiamo sul bottone precedente
    e visualizzerà il record che lo precede nella tabella.
     */
    private void but_prevActionPerformed() {
        // Delta -1 asks for the record before the one shown.
        getTipoSped(idstart, -1);
    }

    /** Questo metodo viene invocato quando clicchiamo sul bottone successivo
    e visualizzerà il record che lo segue nella tabella.
     */
    private void but_nextActionPerformed() {
        // Delta 1 asks for the record after the one shown.
        getTipoSped(idstart, 1);
    }

    /** Questo metodo viene invocato quando clicchiamo sul bottone fine e ci
    visualizza l'ultimo record dei dati della tabella.
     */
    private void but_endActionPerformed() {
        // Delta 999 asks for the last record, the same request the constructor makes.
        getTipoSped(idstart, 999);
    }

    /** questo metodo viene invocato per cancellare il record corrente dal database
    preventivamente avviserà attraverso un messaggio di conferma.
     */
    private void but_deleteActionPerformed() {
        // The confirmation names the record by its description; only a YES answer sends the
        // delete.
        int res = cybMessage.CFRDELETE(this, "il tipo spedizione ".concat(text_descrizione.getText()));
        if (res == JOptionPane.YES_OPTION) {
            // Delete sends the code in idstart as is, without URL encoding, together with the
            // company id.
            Document XMLDel = Main.ServerCall("tabelle/tiposped", "RPC_azione=delete"
                    + "&codice=".concat(idstart)
                    + "&idazienda=".concat(String.valueOf(Main.sysUtente.getIdAzienda())));
            // After a delete the server reports whether the deleted record had a predecessor: with
            // an empty prev the form moves to the first record, otherwise to the previous one, in
            // both cases relative to the deleted code.
            if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
                if (XMLDel.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                    getTipoSped(idstart, -999);
                } else {
                    getTipoSped(idstart, -1);
                }
            } else if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
                cybMessage.MSGNODELETE(this, "Spedizione");
            }
        }
    }

    /** Questo metodo viene invocato quando effettuiamo l'operazione di annulla
    ci chiederà se si desidera annullare tutte le modifiche effettuate finora
    e se la risposta è affermativa allora annullerà tutto.
     */
    private void but_undoActionPerformed() {
        // The undo button uses the same mode-dependent logic that the frame exposes as Annulla.
        Annulla();
    }

    @Override
    public int Annulla() {
        // Returns the confirmation answer in editing mode and 0 in every other mode; in viewing
        // mode nothing happens.
        int res = 0;
        switch (statusInfo) {
            case 0: // idle
                break;
            case 1: // editing
                // In editing, nothing is discarded unless the user confirms; on YES the error
                // colours are reset and the record at idstart is reloaded, which after new is the
                // record shown before new.
                res = cybMessage.CFRUNDO(this);
                if (res == JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    getTipoSped(idstart, 0);
                    panel_tipi.requestFocusInWindow();
                    statusInfo = 0;
                }
                break;
            // Leaving search rebuilds the tab list with panel_tipi and reloads the record at
            // idstart; ButtonStateVis resets statusInfo to 0.
            case 2: // searching
                panel_main.removeAll();
                panel_main.addTab("Tipi Spedizione", panel_tipi);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getTipoSped(idstart, 0);
                break;
            // Any other statusInfo value is reset to viewing without asking.
            default:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getTipoSped(idstart, 0);
                panel_tipi.requestFocusInWindow();
                statusInfo = 0;
                break;
        }
        return res;
    }

    /** questo metodo viene invocato quando viene cliccato sul bottone esci
    sganciandosi allora dalla window manager chiudendo il frame.
     */
    private void but_exitActionPerformed() {
        // Sends a synthetic WINDOW_CLOSING event, so the exit button follows the same path as the
        // title-bar close.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /** Questo metodo è l'handler dopo processWindowEvent cioè quando l'utente
    chiude utilizzando la X del frame.
     */
    private void formWindowClosing(WindowEvent evt) {
        // Only editing asks for confirmation; viewing and searching close at once, and a NO answer
        // keeps the frame open.
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION) {
                pulisciCampi();
                dispose();
            }
        } else {
            pulisciCampi();
            dispose();
        }
    }

    /** Questo metodo non fa altro che riempire il campo testo con la descrizione
    esatta dell'IVA.
     */
    private void combo_ivaItemStateChanged(ItemEvent evt) {
        // Copies the selected IVA item's text into the read-only IVA text field.
        text_iva.setText(combo_iva.getSelectedItemDescr());
    }

    /** Questo metodo non fa altro che riempire il campo testo con il numero del
    contratto selezionato.
     */
    private void combo_contrattoItemStateChanged(ItemEvent evt) {
        // Copies the selected contract's number (the item's text) into text_contratto.
        text_contratto.setText(combo_contratto.getSelectedItemDescr());
    }

    /**
     * Carrier selection changes need no work here; save reads the selected ID directly.
     */
    private void combo_spedizioniereItemStateChanged(ItemEvent evt) {
    }

    /**
     * Read-only state: text fields locked, IVA and contract combos disabled, text_default hidden.
     */
    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_descrizione.setEditable(false);
        combo_iva.setEnabled(false);
        combo_contratto.setEnabled(false);
        text_iva.setEditable(false);
        text_contratto.setEditable(false);
        text_default.setVisible(false);
        text_default.setEditable(false);
    }

    /**
     * Enables the code, the description and the two combos. The carrier always comes from the
     * loaded record, since combo_spedizioniere stays disabled.
     */
    private void attivaCampi() {
        // text_iva and text_contratto stay read-only even here, since their values come from the
        // combos.
        text_codice.setEditable(true);
        text_descrizione.setEditable(true);
        combo_iva.setEnabled(true);
        combo_contratto.setEnabled(true);
        text_default.setEditable(true);
    }

    /**
     * Only the combo selections are cleared; callers that also need empty text fields clear them
     * separately, as search does.
     */
    private void pulisciCampi() {
        combo_iva.clearSelection();
        combo_contratto.clearSelection();
    }

    /**
     * Viewing state: statusInfo 0, edit and search available; the four navigation buttons are left
     * to getTipoSped, which sets them from prev and next.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_new.setEnabled(false);
        but_edit.setEnabled(true);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_launch.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
        ToolBar.buttonManager(0);
    }

    /**
     * Search state: only launch, undo and exit are enabled, and the visible toolbar gets mode 2.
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
     * Editing state: statusInfo 1, only save, undo and exit are enabled, and the visible toolbar
     * gets mode 1.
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
     * Resets the IVA and contract fields to the default border; the text fields take the panel
     * background as read-only fields do, and the combos take text_default's background.
     */
    private void defaultColor() {
        text_iva.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_iva.setBackground(panel_tipi.getBackground());
        combo_iva.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_iva.setBackground(text_default.getBackground());
        text_contratto.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_contratto.setBackground(panel_tipi.getBackground());
        combo_contratto.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        combo_contratto.setBackground(text_default.getBackground());
    }

    /**
     * Enables all four navigation buttons; getTipoSped then disables the ends that do not apply.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * At the first record, begin and prev are disabled on both the hidden and the visible toolbar.
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * At the last record, next and end are disabled on both toolbars.
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /** Questo metodo recupera dal server i dati di un singolo record
    e rinfresca i buttons per la navigazione classica.
     */
    private void getTipoSped(String id, int delta) {
        // effettuiamo la chiamata al server
        Document XMLts = Main.ServerCall("tabelle/tiposped", "RPC_azione=load"
                + "&codice=" + id + "&delta=" + delta
                + "&idazienda=" + Main.sysUtente.getIdAzienda());
        // se non troviamo errori carichiamo i dati
        if (XMLts.getElementsByTagName("errore").item(0).getTextContent().isEmpty()) {
            // Parsiamo il messaggio
            Element ELTS = (Element) XMLts.getElementsByTagName("tiposped").item(0);
            // The server's code replaces the requested one, so navigation continues from the
            // record really shown: the constructor asks for codice=0&delta=999, gets for example
            // code Z9, and prev then sends codice=Z9&delta=-1. On failure the else branch runs
            // instead, and idstart keeps its old value while the fields keep their previous
            // content.
            idstart = ELTS.getElementsByTagName("codice").item(0).getTextContent();
            // riempiamo i campi
            text_codice.setText(ELTS.getElementsByTagName("codice").item(0).getTextContent());
            text_descrizione.setText(ELTS.getElementsByTagName("descrizione").item(0).getTextContent());
            // IVA and contract are chosen by code among the items loaded in the constructor.
            combo_iva.setSelectedItemID(ELTS.getElementsByTagName("codiva").item(0).getTextContent());
            combo_contratto.setSelectedItemID(ELTS.getElementsByTagName("codcontratto").item(0).getTextContent());
            // codfedex is kept only in memory and sent back unchanged on the next save.
            fedex = ELTS.getElementsByTagName("codfedex").item(0).getTextContent();
            // The carrier is chosen by its id among the entries of tempSPED.
            combo_spedizioniere.setSelectedItemID(ELTS.getElementsByTagName("idSped").item(0).getTextContent());
            
        } else {
            // disattiviamo i campi ed eliminiamo l'edit dei buttons
            disattivaCampi();
            // With a non-empty errore element the form stays locked and only new and exit stay
            // enabled on the hidden buttons.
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
        // settaggio buttons
        ToolBar.buttonManager(0);
        // The ToolBar offers new as the hidden buttons do: only when there is no record to show.
        ToolBar.getButton("but_new").setEnabled(but_new.isEnabled());
        // Navigation is enabled first and then trimmed: an empty prev disables begin and prev, an
        // empty next disables next and end, and a record with neither disables all four. Text that
        // is blank after trimming counts as empty.
        NavButtonON();
        // se non c'e' un precedente vuol dire che e' il primo
        if (XMLts.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) {
            NavButtonFirst();
        }
        // se non c'e' un successivo vuol dire che e' l'ultimo
        if (XMLts.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) {
            NavButtonLast();
        }
    }

    // Variables declaration - do not modify
    public cybPanel PanelContainer;
    /**
     * Visible toolbar; its buttons are switched through buttonManager, getButton, NavButtonFirst
     * and NavButtonLast.
     */
    public cybToolBar ToolBar;
    /**
     * Main area that holds the tabbed pane, laid out in the constructor.
     */
    public cybPanel PanelMain;
    // tablist
    private JTabbedPane panel_main;
    // dettaglio
    private cybPanel panel_tipi;
    private JButton but_begin;
    private JButton but_delete;
    private JButton but_edit;
    private JButton but_end;
    private JButton but_launch;
    private JButton but_new;
    private JButton but_next;
    private JButton but_prev;
    private JButton but_print;
    private JButton but_save;
    private JButton but_search;
    private JButton but_undo;
    private JButton but_exit;
    private cybComboBox combo_contratto;
    private cybComboBox combo_iva;
    private cybComboBox combo_spedizioniere;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    private JLabel label_6;
    private JLabel label_7;
    private JToolBar main_ToolBar;
    private JPanel statusPanel;
    // varie
    private JLabel AziendaLabel;
    /**
     * Package-private, unlike the other components; save shows it while the request runs.
     */
    JLabel label_wait;
    private cybTextField text_codice;
    private cybTextField text_descrizione;
    private cybTextField text_contratto;
    private cybTextField text_iva;
    /**
     * Holds placeholder text and is hidden by disattivaCampi; defaultColor reads its background.
     */
    private cybTextField text_default;

    // End of variables declaration

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is created on the event dispatch thread; its constructor makes the server
        // calls there before the window is shown.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TabTipiSped().setVisible(true);
            }
        });
    }
}
