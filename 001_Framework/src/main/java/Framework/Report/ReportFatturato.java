/*
 * Builds a two-page window that collects filters for a report, sends them to the server to be
 * checked and turned into report queries, then fills a JasperReports template into a PDF and opens
 * it. The constructor calls initComponents to build the widgets and then sets the starting state.
 * Toolbar events move between the filter page (ButtonFiltri) and the chart page (ButtonGrafico),
 * and printing runs from the chart page. Client and nation codes are resolved either through a
 * search form, whose chosen row comes back through Get as selected by the shared search field, or
 * by a direct server call. Closing, whether by the window or the toolbar, goes through
 * formWindowClosing, which hands control back to Main.frmMenu.
 */
package Framework.Report;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.swing.cybCheckBox;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFormLabel;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybRadioButton;
import torrelor.swing.cybSearchField;
import torrelor.swing.cybSearchFieldEvent;
import torrelor.swing.cybSearchFieldEventListener;
import torrelor.swing.cybStatusBar;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.w3c.dom.Document;

/**
 * Subclass of cybFrame that overrides Get. Because of that override, CercaCliente and CercaNazione
 * can pass this window to Main.ApriFaseRicerca as the target for the row the user picks in the
 * search form.
 */
public class ReportFatturato extends cybFrame {
    private static final long serialVersionUID = 1L;
//  VARIABILI DI APPOGGIO ///////////////////////////////////////////////////////
    public int		search		= 0;
    /**
     * Toolbar whose events are wired in initComponents: Next checks the year and shows the chart
     * page, Prev goes back to the filters, End prints and Exit closes. Its prev, next and end
     * buttons are the window's only navigation state, and ButtonFiltri, ButtonGrafico and
     * ButtonEsecuzione set them.
     */
    private cybToolBar ToolBar;
    /**
     * Bordered panel that holds tab_main. When the server rejects a request, the print handler
     * passes it the error list so that the named fields can be marked.
     */
    private cybPanel PanelMain;
    /**
     * Created in initComponents. The constructor hides its progress bar, and nothing else in this
     * class writes to it.
     */
    private cybStatusBar StatusBar;
    /**
     * After construction this holds one page at a time. ButtonFiltri and ButtonGrafico remove
     * every tab and add back only the page they show, so the user cannot jump between pages by
     * clicking a tab header.
     */
    private JTabbedPane tab_main;
    /**
     * Filter page. It is kept in a field so that ButtonFiltri can add it back to tab_main after
     * all tabs have been removed.
     */
    private cybPanel tab_report;
//  CONTRUTTORE REPORTFATTURATO /////////////////////////////////////////////////
    public ReportFatturato() {
        // initComponents must run first because every later line uses fields it creates and relies
        // on the pack() call at its end. Everything after it only sets the state the user sees
        // when the window opens.
        setResizable(false);
        initComponents();
        ToolBar.buttonManager(2);
        StatusBar.progress_bar.setVisible(false);
        PanelMain.componentsManager(2);
        // Of the toolbar buttons at indices 0 to 11, only 7, 8 and 9 stay visible and enabled.
        // They receive the icons named indietro_24, avanti_24 and go_24.
        ToolBar.getButton(0).setVisible(false);
        ToolBar.getButton(1).setVisible(false);
        ToolBar.getButton(2).setVisible(false);
        ToolBar.getButton(3).setVisible(false);
        ToolBar.getButton(4).setVisible(false);
        ToolBar.getButton(5).setVisible(false);
        ToolBar.getButton(6).setVisible(false);
        ToolBar.getButton(7).setVisible(true);
        ToolBar.getButton(8).setVisible(true);
        ToolBar.getButton(9).setVisible(true);
        ToolBar.getButton(10).setVisible(false);
        ToolBar.getButton(11).setVisible(false);
        ToolBar.getButton(7).setEnabled(true);
        ToolBar.getButton(8).setEnabled(true);
        ToolBar.getButton(9).setEnabled(true);
        ToolBar.getButton(7).setIcon(Main.RetrieveIcon("indietro_24"));
        ToolBar.getButton(8).setIcon(Main.RetrieveIcon("avanti_24"));
        ToolBar.getButton(9).setIcon(Main.RetrieveIcon("go_24"));
        // ButtonEsecuzione first turns off prev, next and end. ButtonFiltri at the end of the
        // constructor turns next back on, so the window opens on the filter page with only next
        // active.
        ButtonEsecuzione();
        // Centers the frame on the screen, using the size that pack() fixed at the end of
        // initComponents. For an 800 by 480 frame on a 1920 by 1080 screen, x = (1920 - 800) / 2 =
        // 560 and y = (1080 - 480) / 2 = 300.
        final java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().
                                          getScreenSize();
        final int w  = getSize().width;
        final int h  = getSize().height;
        final int x = (dim.width - w) / 2;
        final int y = (dim.height - h) / 2;
        setLocation(x, y);
        // The date pickers start disabled to match Tutte, which is selected next. setSelected does
        // not fire the Tutte action listener that would clear and disable them, so that state is
        // set by hand here.
        date_adata.setEnabled(false);
        date_dadata.setEnabled(false);
        rad_data_tutti.setSelected(true);
        // Refills the year list from 2011 up to and including the current year, so it holds the
        // current year minus 2010 entries. Each entry has the year text as its ID and an empty
        // description. The combo shows and returns IDs only, and the print handler parses the ID
        // into Anno.
        cmb_anno.clearSelection();
        cmb_anno.removeAllItems();
        for (int anno = 2011; anno <= Calendar.getInstance().get(Calendar.YEAR); anno++)
            cmb_anno.addItem(String.valueOf(anno),"");
        // Repeats by hand what the rad_cliente action listener does, because setSelected does not
        // fire it. The nation code and name are emptied and the nation search is disabled with no
        // error mark, and the client search is enabled and reset with setWhite.
        rad_cliente.setSelected(true);
        text_nazione.setText("");
        text_nazione_name.setText("");
        text_nazione.setEnabled(false);
        text_nazione.setErrors(false);
        txt_cliente.setEnabled(true);
        txt_cliente.setWhite();
        // Selecting 3D fires the rad_ddd item listener, which loads the 3D preview images into
        // label_torta and label_barre before the user first opens the chart page.
        rad_ddd.setSelected(true);
        rad_barre.setSelected(true);
        // When the checked state changes, the check box's item listener enables the four
        // chart-option radios, so the chart page opens with its options usable.
        check_grafico.setSelected(true);
        // Ends construction on the filter page, with next as the only enabled navigation button.
        ButtonFiltri();
        requestFocus();
    }
//  METODI COMPONENTI ///////////////////////////////////////////////////////////
    private void initComponents() {
        // DO_NOTHING_ON_CLOSE leaves closing entirely to the window listener below. That way
        // formWindowClosing always runs before dispose() and can restore Main.frmMenu, which a
        // default close action would skip.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Report Fatturato");
        setIconImages(Main.imageList);
        setName("report_fatturato");
        // Only windowClosing does any work. windowOpened is overridden with an empty body.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(final java.awt.event.WindowEvent evt) {
            }

            public void windowClosing(final java.awt.event.WindowEvent evt) {
                ReportFatturato.this.formWindowClosing(evt);
            }
        });
        // PanelContainer takes the frame's name and becomes the only child of the content pane. It
        // holds the toolbar, the main panel and the status bar.
        PanelContainer = new cybPanel();
        PanelContainer.setName(getName());
        ToolBar = new cybToolBar();
        // Allows the print button while navigating. The report itself is produced from the End
        // event wired below, not from the Print event.
        ToolBar.but_print.setEnabledInNavigating(true);
        // Only End, Exit, Next and Prev do work in this listener, and each forwards to a handler
        // method of the window. End leads to the print handler. Every other toolbar event has an
        // empty body.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            public void cybToolBarEventUndo(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventSearch(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventPrint(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventDelete(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventNew(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventEnd(final cybToolBarEvent evt) {
                ReportFatturato.this.ToolBarCybToolBarEventPrint(evt);
            }

            public void cybToolBarEventEdit(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventLaunch(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventExit(final cybToolBarEvent evt) {
                ReportFatturato.this.ToolBarCybToolBarEventExit(evt);
            }

            public void cybToolBarEventSave(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventButtonPressed(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventButtonAdded(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventButtonRemoved(final cybToolBarEvent evt) {
            }

            public void cybToolBarEventNext(final cybToolBarEvent evt) {
                ReportFatturato.this.ToolBarCybToolBarEventNext(evt);
            }

            public void cybToolBarEventPrev(final cybToolBarEvent evt) {
                ReportFatturato.this.ToolBarCybToolBarEventPrev(evt);
            }

            public void cybToolBarEventBegin(final cybToolBarEvent evt) {
            }
        });
        PanelMain = new cybPanel();
        // tab_main receives both pages during construction: Filtri here and Grafico further down.
        // The constructor's call to ButtonFiltri then reduces it to the filter page.
        tab_main = new JTabbedPane();
        PanelMain.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        tab_report = new cybPanel();
        tab_main.addTab("Filtri", null, tab_report, null);
        // Year panel. It holds the Anno caption above cmb_anno and, below them, the hidden
        // periodicity panel cybPanel_3.
        cybPanel = new cybPanel();
        cybPanel.setBorder(Main.cybTitledBorder("Anno Riferimento"));
        cybPanel_1 = new cybPanel();
        cybPanel_1.setBorder(Main.cybTitledBorder("Clienti"));
        txt_cliente_name = new cybTextField();
        txt_cliente_name.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Client search field with ID 4. It is off while editing, on while searching, and has fast
        // search turned on. txt_cliente_name is registered as its description component and is the
        // field the focus listener below checks.
        txt_cliente = new cybSearchField();
        txt_cliente.text_ricerca.setID("4");
        txt_cliente.setEnabledInEditing(false);
        txt_cliente.setEnabledInSearching(true);
        txt_cliente.setID("4");
        txt_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // With focus traversal keys off, Tab reaches the field as an ordinary key event instead of
        // moving focus away.
        txt_cliente.setFocusTraversalKeysEnabled(false);
        txt_cliente.setComponentDescr(txt_cliente_name);
        txt_cliente.setFastSearch(true);
        // Only the two-argument search event does anything. Its fast flag goes straight to
        // CercaCliente and selects either the search form or the direct lookup.
        txt_cliente.addSearchFieldEventListener(new cybSearchFieldEventListener() {
            public void cybSearchFieldEventSearch(final cybSearchFieldEvent evt) {
            }

            public void cybSearchFieldEventMaschera(final cybSearchFieldEvent evt) {
            }

            public void cybSearchFieldEventSearch(final cybSearchFieldEvent evt,
                                                  final boolean fast) {
                ReportFatturato.this.CercaCliente(fast);
            }
        });
        // When focus leaves the code box with a code typed but no name shown, the code is resolved
        // directly (fast = false). If a name is already present, for example after a pick from the
        // search form, no server call is made.
        txt_cliente.text_ricerca.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(final java.awt.event.FocusEvent e) {
                if (!txt_cliente.getText().isEmpty() &&
                    txt_cliente_name.getText().isEmpty())
                    CercaCliente(false);
            }

            public void focusGained(final java.awt.event.FocusEvent e) {
            }
        });
        rad_mandante = new cybFormLabel();
        rad_mandante.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_mandante.setText("Cliente");
        // Configured to show and return only item IDs. The constructor stores the year text as
        // each ID, so getSelectedItemID yields that text, or an empty string when nothing is
        // selected. ToolBarCybToolBarEventNext tests for that empty string.
        cmb_anno = new cybComboBox();
        cmb_anno.setEnabled(true);
        cmb_anno.setID("1");
        cmb_anno.setEnabledInNavigating(true);
        cmb_anno.setEnabledInSearching(true);
        cmb_anno.setSelectDescr(false);
        cmb_anno.setSelectID(true);
        cmb_anno.setViewDescr(false);
        cmb_anno.setViewID(true);
        cmb_anno.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        cybFormLabel = new cybFormLabel();
        cybFormLabel.setText("Anno");
        // Hidden periodicity panel. Its only radio, rad_mese, is selected and is the only member
        // of group_mese, and nothing in this class deselects it. As a result the print handler
        // sends periodo=M and chooses the monthly template.
        cybPanel_3 = new cybPanel();
        cybPanel_3.setVisible(false);
        cybPanel_3.setBorder(Main.cybTitledBorder("Tipo periodicità"));
        rad_mese = new cybRadioButton();
        rad_mese.setID("15");
        rad_mese.setEnabledInSearching(true);
        rad_mese.setEnabledInNavigating(true);
        rad_mese.setSelected(true);
        group_mese.add(rad_mese);
        rad_mese.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_mese.setText("Mensile");
        // Gives rad_mese its preferred width with a trailing gap of at least 154, and a height of
        // 19 with at least 44 below it.
        javax.swing.GroupLayout gl_panel_periodicita = new javax.swing.GroupLayout(
            cybPanel_3);
        gl_panel_periodicita.setHorizontalGroup(gl_panel_periodicita.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                                .addGroup(gl_panel_periodicita.
            createSequentialGroup()
            .addContainerGap().addComponent(rad_mese,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE, -1,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE).addContainerGap(154,
                                                                            Short
                .MAX_VALUE)));
        gl_panel_periodicita.setVerticalGroup(gl_panel_periodicita.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                              .addGroup(gl_panel_periodicita.
            createSequentialGroup()
            .addContainerGap().addComponent(rad_mese,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE, 19,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE).addContainerGap(44,
                    Short.MAX_VALUE)));
        cybPanel_3.setLayout(gl_panel_periodicita);
        // Stacks the Anno caption over cmb_anno (136 wide, 19 tall) at the top and pins the 213 by
        // 55 periodicity panel to the bottom. The flexible gap of at least 61 between them absorbs
        // any extra height.
        final javax.swing.GroupLayout gl_panel_anno = new javax.swing.GroupLayout(
            cybPanel);
        gl_panel_anno.setHorizontalGroup(gl_panel_anno.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                         .addGroup(gl_panel_anno.createSequentialGroup().
            addGroup(gl_panel_anno.createParallelGroup(javax.swing.GroupLayout.
            Alignment.LEADING)
                         .addGroup(gl_panel_anno.createSequentialGroup().
            addContainerGap().addGroup(gl_panel_anno.createParallelGroup(javax.
            swing.GroupLayout.Alignment.LEADING)
                                           .addComponent(cmb_anno,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE, 136,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE)
                                           .addComponent(cybFormLabel,
                                                         javax.swing.GroupLayout
                                                         .PREFERRED_SIZE,
                                                         javax.swing.GroupLayout
                                           .DEFAULT_SIZE,
                                                       javax.swing.GroupLayout
                                           .PREFERRED_SIZE)))
                         .addGroup(gl_panel_anno.createSequentialGroup().
                                       addGap(8).addComponent(cybPanel_3,
                                                              javax.swing.GroupLayout.
                                                              PREFERRED_SIZE,
                                                              213,
                                                              javax.swing.
                                                              GroupLayout.
                                                              PREFERRED_SIZE)))
            .addContainerGap(12, Short.MAX_VALUE)));
        gl_panel_anno.setVerticalGroup(gl_panel_anno.createParallelGroup(javax.swing.GroupLayout.Alignment.
            TRAILING)
                                       .addGroup(javax.swing.GroupLayout.
                                                 Alignment.LEADING,
                                                 gl_panel_anno.createSequentialGroup().
            addGap(7).addComponent(cybFormLabel,
                                   javax.swing.GroupLayout.PREFERRED_SIZE,
                                   javax.swing.GroupLayout.DEFAULT_SIZE,
                                   javax.swing.GroupLayout.PREFERRED_SIZE).addGap(
            1).addComponent(cmb_anno, javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                            javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                             61, Short.MAX_VALUE).addComponent(
                                     cybPanel_3,
                                     javax.swing.GroupLayout.PREFERRED_SIZE,
                                     55, javax.swing.GroupLayout.PREFERRED_SIZE).
                                     addGap(6)));
        cybPanel.setLayout(gl_panel_anno);
        cybPanel_2 = new cybPanel();
        cybPanel_2.setBorder(Main.cybTitledBorder("Ordinamento"));
        // Type panel. Cliente, Nazione and Margine Fatturato share group_tipo, so only one is on
        // at a time, and that one decides the stati value sent at print time.
        panel_tipo = new cybPanel();
        panel_tipo.setBorder(Main.cybTitledBorder("Tipo"));
        rad_cliente = new cybRadioButton();
        rad_cliente.setSelected(true);
        rad_cliente.setID("25");
        group_tipo.add(rad_cliente);
        rad_cliente.setText("Cliente");
        rad_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_cliente.setEnabledInSearching(true);
        rad_cliente.setEnabledInNavigating(true);
        // Choosing Cliente empties the nation code and name, disables the nation search and clears
        // its error mark, then enables the client search and resets it with setWhite. Only one
        // code field is ever editable, which ties the Singolo flag at print time to the chosen
        // type.
        rad_cliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                text_nazione.setText("");
                text_nazione_name.setText("");
                text_nazione.setEnabled(false);
                text_nazione.setErrors(false);
                txt_cliente.setEnabled(true);
                txt_cliente.setWhite();
            }
        });
        rad_nazione = new cybRadioButton();
        rad_nazione.setID("26");
        group_tipo.add(rad_nazione);
        rad_nazione.setText("Nazione");
        rad_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_nazione.setEnabledInSearching(true);
        rad_nazione.setEnabledInNavigating(true);
        // Mirror of the Cliente listener. The client code and name are emptied and disabled with
        // no error mark, and the nation search is enabled and reset.
        rad_nazione.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                txt_cliente.setText("");
                txt_cliente_name.setText("");
                txt_cliente.setEnabled(false);
                txt_cliente.setErrors(false);
                text_nazione.setEnabled(true);
                text_nazione.setWhite();
            }
        });
        rad_margine = new cybRadioButton();
        group_tipo.add(rad_margine);
        rad_margine.setText("Margine Fatturato");
        rad_margine.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_margine.setEnabledInSearching(true);
        rad_margine.setEnabledInNavigating(true);
        rad_margine.setID("126");
        // Margine disables both code fields and empties both code/name pairs. The print handler
        // then sends empty cliente, nazione and stato and leaves Singolo empty.
        rad_margine.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent e) {
                txt_cliente.setText("");
                txt_cliente_name.setText("");
                text_nazione.setText("");
                text_nazione_name.setText("");
                txt_cliente.setEnabled(false);
                text_nazione.setEnabled(false);
            }
        });
        // Stacks the three type radios one above another, each 19 tall, 11 pixels from the top
        // with 14-pixel gaps between them.
        final javax.swing.GroupLayout gl_panel_tipo = new javax.swing.GroupLayout(
            panel_tipo);
        gl_panel_tipo.setHorizontalGroup(gl_panel_tipo.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                         .addGroup(gl_panel_tipo.createSequentialGroup().
            addContainerGap().addGroup(gl_panel_tipo.createParallelGroup(javax.
            swing.GroupLayout.Alignment.LEADING)
                                           .addComponent(rad_cliente,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE, -1,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE)
                                           .addComponent(rad_nazione,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE, -1,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE)
                                           .addComponent(rad_margine,
                                                         javax.swing.GroupLayout.
                                                         PREFERRED_SIZE, -1,
                                                       javax.swing.GroupLayout.
                                           PREFERRED_SIZE)).addContainerGap(88,
                                                                            Short
            .MAX_VALUE)));
        gl_panel_tipo.setVerticalGroup(gl_panel_tipo.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                       .addGroup(gl_panel_tipo.createSequentialGroup().
            addGap(11).addComponent(rad_cliente, javax.swing.GroupLayout.
                                    PREFERRED_SIZE, 19,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(14).addComponent(rad_nazione, javax.swing.GroupLayout.
                                     PREFERRED_SIZE, 19,
                                     javax.swing.GroupLayout.PREFERRED_SIZE).addGap(
            14).addComponent(rad_margine, javax.swing.GroupLayout.
                             PREFERRED_SIZE, 19, javax.swing.GroupLayout.
                             PREFERRED_SIZE).addContainerGap(22, Short.MAX_VALUE)));
        panel_tipo.setLayout(gl_panel_tipo);
        panel_date = new cybPanel();
        panel_date.setBorder(Main.cybTitledBorder("Date"));
        // Start-date picker with ID 2. It can be edited only while Selezione is chosen. Its text
        // goes out as daData.
        date_dadata = new cybDatePicker();
        date_dadata.setID("2");
        date_dadata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_data_tutti = new cybRadioButton();
        group_data.add(rad_data_tutti);
        // Choosing Tutte empties both pickers, disables them and clears their error marks. The
        // print handler then sends empty daData and aData.
        rad_data_tutti.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                date_dadata.setDateFromString("");
                date_adata.setDateFromString("");
                date_dadata.setEnabled(false);
                date_adata.setEnabled(false);
                date_dadata.setErrors(false);
                date_adata.setErrors(false);
            }
        });
        rad_data_tutti.setText("Tutte");
        rad_data_tutti.setSelected(true);
        rad_data_tutti.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Neither date-mode radio can take keyboard focus, so focus traversal skips them.
        rad_data_tutti.setFocusable(false);
        rad_data_tutti.setEnabledInSearching(true);
        rad_data_tutti.setEnabledInEditing(false);
        rad_data_tutti.setID("11");
        rad_data_sel = new cybRadioButton();
        group_data.add(rad_data_sel);
        // Choosing Selezione enables both pickers and resets their look with setWhite. Any date
        // already entered is kept.
        rad_data_sel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                date_dadata.setEnabled(true);
                date_adata.setEnabled(true);
                date_dadata.setWhite();
                date_adata.setWhite();
            }
        });
        rad_data_sel.setText("Selezione");
        rad_data_sel.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_data_sel.setFocusable(false);
        rad_data_sel.setEnabledInSearching(true);
        rad_data_sel.setEnabledInEditing(false);
        rad_data_sel.setID("12");
        label_da_data = new cybFormLabel();
        label_da_data.setText("Da Data");
        date_adata = new cybDatePicker();
        date_adata.setID("3");
        date_adata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_a_data = new cybFormLabel();
        label_a_data.setText("A Data");
        // Sort-field radios Codice, Descrizione and Totale share group_codice. At print time they
        // become the code CO, DE or TO sent as ordinamento, and the readable label Ordinamento
        // passed to the report.
        rad_codice = new cybRadioButton();
        rad_codice.setID("19");
        rad_codice.setEnabledInSearching(true);
        rad_codice.setEnabledInNavigating(true);
        rad_codice.setSelected(true);
        group_codice.add(rad_codice);
        rad_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_codice.setText("Codice");
        rad_descrizione = new cybRadioButton();
        rad_descrizione.setID("20");
        rad_descrizione.setEnabledInSearching(true);
        rad_descrizione.setEnabledInNavigating(true);
        group_codice.add(rad_descrizione);
        rad_descrizione.setText("Descrizione");
        rad_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_totale = new cybRadioButton();
        rad_totale.setID("21");
        rad_totale.setEnabledInSearching(true);
        rad_totale.setEnabledInNavigating(true);
        group_codice.add(rad_totale);
        rad_totale.setText("Totale");
        rad_totale.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Sort-direction radios in group_ordinamento, drawn in a 9-point font with the small radio
        // icons. Crescente maps to ASC, and every other state maps to DESC.
        rad_asc = new cybRadioButton();
        rad_asc.setID("22");
        rad_asc.setSelected(true);
        group_ordinamento.add(rad_asc);
        rad_asc.setText("Crescente");
        rad_asc.setFont(new java.awt.Font("DejaVu Serif", 0, 9));
        rad_asc.setEnabledInSearching(true);
        rad_asc.setEnabledInNavigating(true);
        // One pair of icon objects is shared by both direction radios: the on image when a radio
        // is selected, the off image otherwise.
        final javax.swing.ImageIcon icon_on = Main.RetrieveIcon(
            "radio_on_small");
        final javax.swing.ImageIcon icon_off = Main.RetrieveIcon(
            "radio_off_small");
        rad_asc.setSelectedIcon(icon_on);
        rad_asc.setIcon(icon_off);
        rad_desc = new cybRadioButton();
        rad_desc.setID("23");
        group_ordinamento.add(rad_desc);
        rad_desc.setText("Descrescente");
        rad_desc.setFont(new java.awt.Font("DejaVu Serif", 0, 9));
        rad_desc.setEnabledInSearching(true);
        rad_desc.setEnabledInNavigating(true);
        rad_desc.setSelectedIcon(icon_on);
        rad_desc.setIcon(icon_off);
        final javax.swing.GroupLayout gl_panel_date = new javax.swing.GroupLayout(
            panel_date);
        // Lays out one column starting 10 pixels from the left: Tutte, then Selezione, then each
        // caption above its 142-wide picker.
        gl_panel_date.setHorizontalGroup(gl_panel_date.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                         .addGroup(gl_panel_date.createSequentialGroup().
            addGap(10).addGroup(gl_panel_date.createParallelGroup(javax.swing.
            GroupLayout.Alignment.LEADING)
                                    .addComponent(rad_data_tutti,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 87,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE)
                                    .addComponent(label_da_data,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 96,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE)
                                    .addComponent(date_dadata,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 142,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE)
                                    .addComponent(label_a_data,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 96,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE)
                                    .addComponent(date_adata,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 142,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE)
                                    .addComponent(rad_data_sel,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE, 126,
                                                  javax.swing.GroupLayout.
                                                  PREFERRED_SIZE))));
        gl_panel_date.setVerticalGroup(gl_panel_date.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                       .addGroup(gl_panel_date.createSequentialGroup().
            addGap(7).addComponent(rad_data_tutti, javax.swing.GroupLayout.
                                   PREFERRED_SIZE, 19,
                                   javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(11).addComponent(rad_data_sel, javax.swing.GroupLayout.
                                     PREFERRED_SIZE, 19,
                                     javax.swing.GroupLayout.PREFERRED_SIZE).
                                     addGap(18).addComponent(label_da_data,
                                                             javax.swing.GroupLayout.
                                                             PREFERRED_SIZE,
                                                             javax.swing.GroupLayout.
                                                             DEFAULT_SIZE,
                                                             javax.swing.
                                                             GroupLayout.
                                                             PREFERRED_SIZE).
                                                             addGap(1).addComponent(
                                                               date_dadata,
                                                               javax.swing.
                                                               GroupLayout.
                                                               PREFERRED_SIZE,
                                                               19,
                                                               javax.swing.GroupLayout.
                                                               PREFERRED_SIZE).
                                                               addGap(11).
            addComponent(label_a_data, javax.swing.GroupLayout.
                         PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                         javax.swing.GroupLayout.PREFERRED_SIZE).addGap(1)
            .addComponent(date_adata, javax.swing.GroupLayout.
                          PREFERRED_SIZE, 19, javax.swing.GroupLayout.
                          PREFERRED_SIZE)));
        panel_date.setLayout(gl_panel_date);
        // Stacks the sort fields 19 tall with 14-pixel gaps. The two direction radios sit side by
        // side on a shared baseline at the bottom, after a flexible gap of at least 59.
        final javax.swing.GroupLayout gl_panel_ordinamento = new javax.swing.GroupLayout(
            cybPanel_2);
        gl_panel_ordinamento.setHorizontalGroup(gl_panel_ordinamento.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                                .addGroup(gl_panel_ordinamento.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_panel_ordinamento.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(rad_codice,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, -1,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addComponent(rad_descrizione,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, 151,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addComponent(rad_totale,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, 151,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addGroup(gl_panel_ordinamento.
            createSequentialGroup()
            .addComponent(
                    rad_asc, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                    javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(rad_desc, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                          javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(
                                  155, Short.MAX_VALUE)));
        gl_panel_ordinamento.setVerticalGroup(gl_panel_ordinamento.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                              .addGroup(gl_panel_ordinamento.
            createSequentialGroup()
            .addContainerGap().addComponent(rad_codice,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE, 19,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE).addGap(14).
            addComponent(rad_descrizione, javax.swing.GroupLayout.
                         PREFERRED_SIZE, 19, javax.swing.GroupLayout.
                         PREFERRED_SIZE).addGap(14).addComponent(rad_totale,
                                                                 javax.swing.
                                                                 GroupLayout.
                                                                 PREFERRED_SIZE,
                                                                 19,
                                                                 javax.swing.
                                                                 GroupLayout.
                                                                 PREFERRED_SIZE).
                                                                 addPreferredGap(
                                                                   javax.swing.
                                                                   LayoutStyle.
                                                                   ComponentPlacement
                                                               .RELATED, 59,
                                                               Short.
                                                               MAX_VALUE)
            .addGroup(gl_panel_ordinamento.createParallelGroup(
                              javax.swing.GroupLayout.Alignment.BASELINE)
                          .addComponent(rad_asc,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        13, javax.swing.GroupLayout.
                                        PREFERRED_SIZE)
                          .addComponent(rad_desc,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        13, javax.swing.GroupLayout.
                                        PREFERRED_SIZE))));
        cybPanel_2.setLayout(gl_panel_ordinamento);
        // Nation panel, built like the client panel: a 132-wide code search field next to a
        // 322-wide name field, under a caption.
        panel_nazioni = new cybPanel();
        panel_nazioni.setBorder(Main.cybTitledBorder("Nazioni"));
        label_nazione = new cybFormLabel();
        label_nazione.setText("Nazione");
        label_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_nazione_name = new cybTextField();
        text_nazione_name.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        // Nation search field with ID 5. Unlike the client field, fast search is not turned on
        // here. text_nazione_name is its description component.
        text_nazione = new cybSearchField();
        text_nazione.text_ricerca.setID("5");
        text_nazione.setEnabledInEditing(false);
        text_nazione.setEnabledInSearching(true);
        text_nazione.setFocusableBackground(true);
        text_nazione.setID("5");
        text_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_nazione.setFocusTraversalKeysEnabled(false);
        text_nazione.setComponentDescr(text_nazione_name);
        // The fast flag from the search event goes to CercaNazione and selects either the search
        // form or the direct lookup.
        text_nazione.addSearchFieldEventListener(new cybSearchFieldEventListener() {
            public void cybSearchFieldEventSearch(final cybSearchFieldEvent evt) {
            }

            public void cybSearchFieldEventMaschera(final cybSearchFieldEvent evt) {
            }

            public void cybSearchFieldEventSearch(final cybSearchFieldEvent evt,
                                                  final boolean fast) {
                ReportFatturato.this.CercaNazione(fast);
            }
        });
        // Same rule as for clients: a typed code without a shown name is resolved directly when
        // focus leaves the box.
        text_nazione.text_ricerca.addFocusListener(new java.awt.event.FocusListener() {
            public void focusLost(final java.awt.event.FocusEvent e) {
                if (!text_nazione.getText().isEmpty() &&
                    text_nazione_name.getText().isEmpty())
                    CercaNazione(false);
            }

            public void focusGained(final java.awt.event.FocusEvent e) {
            }
        });
        final javax.swing.GroupLayout gl_panel_nazioni = new javax.swing.GroupLayout(
            panel_nazioni);
        gl_panel_nazioni.setHorizontalGroup(gl_panel_nazioni.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                            .addGroup(gl_panel_nazioni.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_panel_nazioni.createParallelGroup(
                                           javax.swing.GroupLayout.Alignment.
                                           LEADING)
                                        .addComponent(label_nazione,
                                                      javax.swing.GroupLayout.
                                                      PREFERRED_SIZE, -1,
                                                      javax.swing.GroupLayout.
                                                      PREFERRED_SIZE).addGroup(
                                                      gl_panel_nazioni.
                                                      createSequentialGroup().
            addComponent(text_nazione, javax.swing.GroupLayout.PREFERRED_SIZE,
                         132, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(2).
            addComponent(text_nazione_name, javax.swing.GroupLayout.
                         PREFERRED_SIZE, 322,
                         javax.swing.GroupLayout.PREFERRED_SIZE))).addGap(22)));
        gl_panel_nazioni.setVerticalGroup(gl_panel_nazioni.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                          .addGroup(gl_panel_nazioni.
            createSequentialGroup()
            .addGap(5).addComponent(label_nazione, javax.swing.GroupLayout.
                                    PREFERRED_SIZE, 15,
                                    javax.swing.GroupLayout.PREFERRED_SIZE).addGap(
            1).addGroup(gl_panel_nazioni.createParallelGroup(javax.swing.
            GroupLayout.Alignment.LEADING)
                            .addComponent(text_nazione_name,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          19, javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addComponent(text_nazione,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          19, javax.swing.GroupLayout.
                                          PREFERRED_SIZE)).addContainerGap(-1,
                                                                           Short.
                                                                           MAX_VALUE)));
        panel_nazioni.setLayout(gl_panel_nazioni);
        // Places the client caption above the 132-wide code field and the 322-wide name field,
        // with a 2-pixel gap between the two fields.
        final javax.swing.GroupLayout gl_panel_clienti = new javax.swing.GroupLayout(
            cybPanel_1);
        gl_panel_clienti.setHorizontalGroup(gl_panel_clienti.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                            .addGroup(gl_panel_clienti.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_panel_clienti.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(rad_mandante,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, -1,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addGroup(gl_panel_clienti.
            createSequentialGroup()
            .addComponent(
                    txt_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, 132,
                    javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(2).addComponent(txt_cliente_name,
                                    javax.swing.GroupLayout.
                                    PREFERRED_SIZE, 322,
                                    javax.swing.GroupLayout.PREFERRED_SIZE)))));
        gl_panel_clienti.setVerticalGroup(gl_panel_clienti.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                          .addGroup(gl_panel_clienti.
            createSequentialGroup()
            .addGap(5).addComponent(rad_mandante,
                                    javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                                    javax.swing.GroupLayout.PREFERRED_SIZE).
                                    addGap(1).addGroup(gl_panel_clienti.
                                                   createParallelGroup(javax.
            swing.GroupLayout.Alignment.LEADING)
                                                               .
                                                                addComponent(
                                                                  txt_cliente,
                                                                  javax.swing.
                                                                  GroupLayout.
                                                                  PREFERRED_SIZE,
                                                                  -1,
                                                                  javax.swing.
                                                                  GroupLayout.
                                                                  PREFERRED_SIZE)
                                                               .addComponent(
                                                                 txt_cliente_name,
                                                                 javax.swing.
                                                                 GroupLayout.
                                                                 PREFERRED_SIZE,
                                                                 -1,
                                                                 javax.swing.
                                                               GroupLayout.
                                                               PREFERRED_SIZE))));
        cybPanel_1.setLayout(gl_panel_clienti);
        StatusBar = new cybStatusBar();
        final javax.swing.GroupLayout gl_tab_report = new javax.swing.GroupLayout(
            tab_report);
        // Two rows starting 12 pixels from the left. The first row holds the year, date and sort
        // panels, each 245 wide with 11-pixel gaps. Below them, the client and nation panels (68
        // tall each, 8 apart) share a width of at least 502, next to the 245-wide, 141-tall type
        // panel.
        gl_tab_report.setHorizontalGroup(gl_tab_report.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                         .addGroup(gl_tab_report.createSequentialGroup().
            addGap(12).addGroup(gl_tab_report.createParallelGroup(javax.swing.
            GroupLayout.Alignment.LEADING, false)
                                    .addGroup(gl_tab_report.createSequentialGroup().
            addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cybPanel,
                          javax.swing.GroupLayout.PREFERRED_SIZE, 245,
                          javax.swing.GroupLayout.PREFERRED_SIZE).addGap(11)
            .addComponent(panel_date, javax.swing.GroupLayout.PREFERRED_SIZE, 245,
                          javax.swing.GroupLayout.PREFERRED_SIZE).addGap(11).
            addComponent(cybPanel_2, javax.swing.GroupLayout.PREFERRED_SIZE,
                         245, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(gl_tab_report.createSequentialGroup().
            addGroup(gl_tab_report.createParallelGroup(javax.swing.GroupLayout.
            Alignment.TRAILING, false)
                         .addComponent(cybPanel_1,
                                       javax.swing.GroupLayout.DEFAULT_SIZE, -1,
                                       Short.MAX_VALUE)
                         .addComponent(panel_nazioni,
                                       javax.swing.GroupLayout.DEFAULT_SIZE, 502,
                                       Short.MAX_VALUE)).addGap(11).addComponent(
                                         panel_tipo,
                                         javax.swing.GroupLayout.
                                         PREFERRED_SIZE, 245,
                                         javax.swing.GroupLayout.
                                         PREFERRED_SIZE))).addGap(16)));
        gl_tab_report.setVerticalGroup(gl_tab_report.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                       .addGroup(gl_tab_report.createSequentialGroup().
            addGap(13).addGroup(gl_tab_report.createParallelGroup(javax.swing.
            GroupLayout.Alignment.LEADING, false)
                                    .addComponent(cybPanel_2,
                                                  javax.swing.GroupLayout.
                                                  DEFAULT_SIZE, -1,
                                                  Short.MAX_VALUE)
                                    .addComponent(cybPanel,
                                                  javax.swing.GroupLayout.
                                                  DEFAULT_SIZE, -1,
                                                  Short.MAX_VALUE)
                                    .addComponent(panel_date,
                                                  javax.swing.GroupLayout.
                                                  DEFAULT_SIZE, -1,
                                                  Short.MAX_VALUE)).addGap(13)
            .addGroup(gl_tab_report.createParallelGroup(javax.swing.GroupLayout.
            Alignment.LEADING)
                          .addGroup(gl_tab_report.createSequentialGroup().
            addComponent(cybPanel_1,
                         javax.swing.GroupLayout.PREFERRED_SIZE, 68,
                         javax.swing.GroupLayout.PREFERRED_SIZE).addGap(8)
            .addComponent(panel_nazioni, javax.swing.GroupLayout.PREFERRED_SIZE,
                          68, javax.swing.GroupLayout.PREFERRED_SIZE))
                          .addComponent(panel_tipo,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        141, javax.swing.GroupLayout.
                                        PREFERRED_SIZE)).addContainerGap()));
        tab_report.setLayout(gl_tab_report);
        // Chart page. Like tab_report, it is kept in a field so that ButtonGrafico can add it back
        // after tab_main is cleared.
        tab_grafico = new cybPanel();
        tab_main.addTab("Grafico", null, tab_grafico, null);
        cybPanel_6 = new cybPanel();
        cybPanel_6.setBorder(Main.cybTitledBorder("Tipologia"));
        // The four chart radios follow this box: enabled when it is checked, disabled when it is
        // not. While it is unchecked, the print handler sends StampaGrafico as an empty string.
        check_grafico = new cybCheckBox();
        check_grafico.setEnabledInSearching(true);
        check_grafico.setEnabledInNavigating(true);
        check_grafico.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        check_grafico.setText("Inserisci Grafico");
        check_grafico.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(final java.awt.event.ItemEvent e) {
                final boolean selected = check_grafico.isSelected();
                rad_barre.setEnabled(selected);
                rad_torta.setEnabled(selected);
                rad_dd.setEnabled(selected);
                rad_ddd.setEnabled(selected);
            }
        });
        // Panel for the 3D and 2D radios, shown beside the chart-type panel.
        cybPanel_7 = new cybPanel();
        cybPanel_7.setBorder(Main.cybTitledBorder("Tipologia"));
        final javax.swing.GroupLayout gl_tab_grafico = new javax.swing.GroupLayout(
            tab_grafico);
        // Places the 350-wide chart-type panel and the 410-wide 3D/2D panel side by side under the
        // check box. The check box lines up with their left edge.
        gl_tab_grafico.setHorizontalGroup(gl_tab_grafico.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                          .addGroup(gl_tab_grafico.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_tab_grafico.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addGroup(gl_tab_grafico.
            createSequentialGroup()
            .addComponent(
                    cybPanel_6, javax.swing.GroupLayout.PREFERRED_SIZE, 350,
                    javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cybPanel_7, javax.swing.GroupLayout.PREFERRED_SIZE, 410,
                          javax.swing.GroupLayout.PREFERRED_SIZE))
                                            .addComponent(check_grafico,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, -1,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)).addContainerGap()));
        gl_tab_grafico.setVerticalGroup(gl_tab_grafico.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                        .addGroup(gl_tab_grafico.
            createSequentialGroup()
            .addGap(11).addComponent(check_grafico,
                                     javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                                     javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(gl_tab_grafico.createParallelGroup(javax.swing.GroupLayout.
            Alignment.LEADING)
                          .addComponent(cybPanel_7,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        170, javax.swing.GroupLayout.
                                        PREFERRED_SIZE)
                          .addComponent(cybPanel_6,
                                        javax.swing.GroupLayout.PREFERRED_SIZE,
                                        339, javax.swing.GroupLayout.
                                        PREFERRED_SIZE)).addContainerGap(-1,
                                                                         Short.
                                                                         MAX_VALUE)));
        rad_ddd = new cybRadioButton();
        rad_ddd.setEnabledInSearching(true);
        rad_ddd.setEnabledInNavigating(true);
        // Keeps the preview images in step with the chosen dimension: the torta3d and barre3d
        // images while 3D is on, the 2D images otherwise. rad_dd shares group_grafico, so choosing
        // 2D deselects 3D and this listener also runs for that change.
        rad_ddd.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(final java.awt.event.ItemEvent e) {
                if (rad_ddd.isSelected()) {
                    label_torta.setIcon(Main.RetrieveIcon("torta3d"));
                    label_barre.setIcon(Main.RetrieveIcon("barre3d"));
                } else {
                    label_torta.setIcon(Main.RetrieveIcon("torta2d"));
                    label_barre.setIcon(Main.RetrieveIcon("barre2d"));
                }
            }
        });
        group_grafico.add(rad_ddd);
        rad_ddd.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_ddd.setText("3D");
        // 2D has no listener of its own. The preview switch when it is chosen comes from the
        // deselect event on rad_ddd.
        rad_dd = new cybRadioButton();
        rad_dd.setEnabledInSearching(true);
        rad_dd.setEnabledInNavigating(true);
        group_grafico.add(rad_dd);
        rad_dd.setText("2D");
        rad_dd.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        final javax.swing.GroupLayout gl_panel_3d_2d = new javax.swing.GroupLayout(
            cybPanel_7);
        gl_panel_3d_2d.setHorizontalGroup(gl_panel_3d_2d.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                          .addGroup(gl_panel_3d_2d.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_panel_3d_2d.createParallelGroup(
            javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(rad_ddd,
                                                          javax.swing.GroupLayout.
                                                          Alignment.LEADING,
                                                          javax.swing.GroupLayout.
                                                          DEFAULT_SIZE, -1,
                                                          Short.MAX_VALUE)
                                            .addComponent(rad_dd,
                                                          javax.swing.GroupLayout.
                                                          Alignment.LEADING,
                                                          javax.swing.GroupLayout.
                                                          DEFAULT_SIZE, 64,
                                                        Short.MAX_VALUE)).addContainerGap(
                                                           328, Short.MAX_VALUE)));
        gl_panel_3d_2d.setVerticalGroup(gl_panel_3d_2d.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                        .addGroup(gl_panel_3d_2d.
            createSequentialGroup()
            .addGap(11).addComponent(rad_ddd,
                                     javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                                     javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18).addComponent(rad_dd, javax.swing.GroupLayout.
                                     PREFERRED_SIZE, 19,
                                     javax.swing.GroupLayout.PREFERRED_SIZE).
                                     addContainerGap(77, Short.MAX_VALUE)));
        cybPanel_7.setLayout(gl_panel_3d_2d);
        // The pie option and its preview label are hidden. check_grafico still enables and
        // disables the radio together with the others.
        rad_torta = new cybRadioButton();
        rad_torta.setVisible(false);
        rad_torta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        rad_torta.setText("Torta");
        label_torta = new JLabel("");
        label_torta.setVisible(false);
        // Bar option, shown above its preview label. The constructor selects it at startup.
        rad_barre = new cybRadioButton();
        rad_barre.setEnabledInSearching(true);
        rad_barre.setEnabledInNavigating(true);
        rad_barre.setText("Barre");
        rad_barre.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_barre = new JLabel("");
        final javax.swing.GroupLayout gl_panel_tipo_grafico = new javax.swing.GroupLayout(
            cybPanel_6);
        // Stacks each chart option above its 290 by 130 preview, pie first and bars second, with
        // unrelated-size gaps between them.
        gl_panel_tipo_grafico.setHorizontalGroup(gl_panel_tipo_grafico.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                                 .addGroup(gl_panel_tipo_grafico.
            createSequentialGroup()
            .addContainerGap().addGroup(gl_panel_tipo_grafico.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(rad_torta,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, -1,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addComponent(label_torta,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, 290,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addComponent(label_barre,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, 290,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE)
                                            .addComponent(rad_barre,
                                                          javax.swing.GroupLayout.
                                                          PREFERRED_SIZE, 80,
                                                        javax.swing.GroupLayout.
                                            PREFERRED_SIZE)).addContainerGap(
                                                       38, Short.MAX_VALUE)));
        gl_panel_tipo_grafico.setVerticalGroup(gl_panel_tipo_grafico.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                               .addGroup(gl_panel_tipo_grafico.
            createSequentialGroup()
            .addContainerGap().addComponent(rad_torta,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE, 19,
                                            javax.swing.GroupLayout.
                                            PREFERRED_SIZE).addPreferredGap(
                                            javax.swing.LayoutStyle.
                                            ComponentPlacement.UNRELATED)
            .addComponent(label_torta, javax.swing.GroupLayout.PREFERRED_SIZE,
                          130, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(
                    rad_barre, javax.swing.GroupLayout.PREFERRED_SIZE, 19,
                    javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(label_barre, javax.swing.GroupLayout.PREFERRED_SIZE,
                          130, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0,
                                                                              0,
                                                                              Short.
                                                                              MAX_VALUE)));
        cybPanel_6.setLayout(gl_panel_tipo_grafico);
        tab_grafico.setLayout(gl_tab_grafico);
        final javax.swing.GroupLayout gl_PanelMain = new javax.swing.GroupLayout(
            PanelMain);
        // tab_main fills the main panel, with a preferred size of 801 by 427.
        gl_PanelMain.setHorizontalGroup(gl_PanelMain.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                        .addGroup(gl_PanelMain.
            createSequentialGroup()
            .addComponent(
                    tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 801,
                    Short.MAX_VALUE).addGap(0)));
        gl_PanelMain.setVerticalGroup(gl_PanelMain.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                      .addGroup(gl_PanelMain.
            createSequentialGroup()
            .addComponent(
                    tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 427,
                    Short.MAX_VALUE).addGap(0)));
        PanelMain.setLayout(gl_PanelMain);
        final javax.swing.GroupLayout groupLayout = new javax.swing.GroupLayout(
            getContentPane());
        // PanelContainer fills the whole content pane in both directions.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                       .addComponent(PanelContainer,
                                                     javax.swing.GroupLayout.
                                                     DEFAULT_SIZE, -1,
                                                     Short.MAX_VALUE));
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                     .addComponent(PanelContainer,
                                                   javax.swing.GroupLayout.
                                                   DEFAULT_SIZE, -1,
                                                   Short.MAX_VALUE));
        final javax.swing.GroupLayout gl_PanelContainer = new javax.swing.GroupLayout(
            PanelContainer);
        gl_PanelContainer.setHorizontalGroup(gl_PanelContainer.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                             .addComponent(ToolBar,
                                                           javax.swing.GroupLayout.
                                                           DEFAULT_SIZE, 795,
                                                           Short.MAX_VALUE)
                                             .addComponent(PanelMain,
                                                           javax.swing.GroupLayout.
                                                           DEFAULT_SIZE, 795,
                                                           Short.MAX_VALUE)
                                             .addGroup(gl_PanelContainer.
            createSequentialGroup()
            .addComponent(
                    StatusBar, javax.swing.GroupLayout.DEFAULT_SIZE, 794,
                    Short.MAX_VALUE).addGap(1)));
        // Places the toolbar at its preferred height at the top, the main panel in the spare
        // height (preferred 420), and the status bar at the bottom, with 5-pixel gaps between
        // them.
        gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(javax.swing.GroupLayout.Alignment.
            LEADING)
                                           .addGroup(gl_PanelContainer.
            createSequentialGroup()
            .addComponent(
                    ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
                    javax.swing.GroupLayout.PREFERRED_SIZE).addGap(5)
            .addComponent(
                    PanelMain, javax.swing.GroupLayout.DEFAULT_SIZE, 420,
                    Short.MAX_VALUE).addGap(5).addComponent(StatusBar,
                                                            javax.swing.GroupLayout.
                                                            PREFERRED_SIZE, -1,
                                                            javax.swing.
                                                            GroupLayout.
                                                            PREFERRED_SIZE)));
        PanelContainer.setLayout(gl_PanelContainer);
        getContentPane().setLayout(groupLayout);
        SetToolbar(ToolBar);
        SetToolbar(ToolBar.main_ToolBar);
        // pack() must come after every layout above, because it fixes the frame size that the
        // constructor then uses to center the window.
        pack();
    }
//  GESTIONE EVENTI COMPONENTI //////////////////////////////////////////////////
    private void formWindowClosing(final java.awt.event.WindowEvent evt) {
        // Runs for both the window's close box and the toolbar Exit. It removes this window from
        // Main.lstWindows and restores Main.frmMenu as enabled, focusable and resizable before
        // releasing the frame's resources.
        Main.lstWindows.removeElement(this);
        Main.frmMenu.setEnabled(true);
        Main.frmMenu.setFocusable(true);
        Main.frmMenu.setResizable(true);
        dispose();
    }

//  GESTIONE TOOLBAR - UPPER MENU' //////////////////////////////////////////////
    private void ToolBarCybToolBarEventExit(final cybToolBarEvent evt) {
        // Posts a WINDOW_CLOSING event through processWindowEvent, so Exit goes through the same
        // window listener and cleanup as the close box.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Goes back from the chart page to the filters. No field is cleared, so every earlier choice
     * is kept.
     */
    private void ToolBarCybToolBarEventPrev(final cybToolBarEvent evt) {
        System.out.println("prev");
        ButtonFiltri();
    }

    /**
     * Checks the one required filter before leaving the filter page. If there is no year ID, the
     * combo is marked in error, a message names the missing year, and the window stays on the
     * filters. Otherwise the chart page is shown. setWhite first clears any mark left by an
     * earlier attempt.
     */
    private void ToolBarCybToolBarEventNext(final cybToolBarEvent evt) {
        System.out.println("next");
        Main.Cursor(true);
        cmb_anno.setWhite();
        if ("".equals(cmb_anno.getSelectedItemID())) {
            cmb_anno.setErrors(true);
            cybMessage.MSGBASE(this,"E' necessario inserire:\n"+
                    " - L'anno di riferimento");
        } else {
            ButtonGrafico();
        }
        Main.Cursor(false);
    }

    /**
     * Collects every filter into one server request, lets the server check them and supply the
     * report queries, then compiles the monthly template, fills it over a new database connection,
     * exports a PDF and opens it. ButtonEsecuzione turns navigation off first. The run ends on the
     * filter page after success, or on the chart page after a rejection or a report error.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void ToolBarCybToolBarEventPrint(final cybToolBarEvent evt) {
        System.out.println("print");
        ButtonEsecuzione();
        // Clears error marks from an earlier run before building the new request. The pickers are
        // cleared only when the date range is in use.
        cmb_anno.setWhite();
        if (rad_data_sel.isSelected()) {
            date_adata.setWhite();
            date_dadata.setWhite();
        }
        // The busy cursor is set on PanelContainer here and reset at the end of the method.
        PanelContainer.setCursor(Main.waitCursor);
        String    Query        = "";
        String    QueryBarre   = "";
        String    Titolo       = "STAMPA STATISTICHE";
        String    Data         = "";
        int       Anno         = Calendar.getInstance().
                                   get(Calendar.YEAR);
        String    Ordinamento  = "";
        String    AscDesc      = "";
        String    tipo         = "";
        String    ord          = "";
        // Maps the chosen sort radio to a two-letter code and a caption, for example Descrizione
        // gives ord DE and Ordinamento "Descrizione". rad_codice starts selected, so one branch
        // applies.
        if (rad_codice.isSelected()) {
            ord         = "CO";
            Ordinamento = "Codice";
        } else if (rad_descrizione.isSelected()) {
            ord         = "DE";
            Ordinamento = "Descrizione";
        } else if (rad_totale.isSelected()) {
            ord         = "TO";
            Ordinamento = "Totale";
        }
        // Only Crescente gives ASC. If neither direction radio were selected, DESC would be sent.
        if (rad_asc.isSelected())
            AscDesc = "ASC";
        else
            AscDesc = "DESC";
        if (rad_mese.isSelected())
            tipo = "M";
        final String stampa   = "FA";
        String stati = "";
        // The type radio becomes stati: cliente, nazione or margine, matching the radio that is
        // on.
        if (rad_cliente.isSelected())
            stati = "cliente";
        else if (rad_nazione.isSelected())
            stati = "nazione";
        else if (rad_margine.isSelected())
            stati = "margine";
        // The range is sent only while Selezione is on, and each end only when its picker holds a
        // date. A range with only a start date therefore arrives with aData empty, and Tutte sends
        // both empty.
        String daData = "";
        String aData = "";
        if (rad_data_sel.isSelected()) {
            if (!date_dadata.getDateAsString().equals(""))
                daData = date_dadata.getDateAsString();
            if (!date_adata.getDateAsString().equals(""))
                aData = date_adata.getDateAsString();
        }
        // StampaGrafico is 2d or 3d only while the chart box is checked. group_grafico keeps at
        // most one of the two radios on, so the order of the two tests does not matter.
        String StampaGrafico = "";
        if (check_grafico.isSelected()) {
            if (rad_dd.isSelected())
                StampaGrafico = "2d";
            if (rad_ddd.isSelected())
                StampaGrafico = "3d";
        }
        // stato carries the client code, so the same text goes out as both cliente and stato.
        String stato = txt_cliente.getText();
        // All filters travel in one parameter string with RPC_azione=filtri. For example, client
        // C1 with type Cliente, no nation, sorted by code ascending, ends with
        // &cliente=C1&nazione=&stati=cliente&stato=C1&stampa=FA&ordinamento=CO&orientamento=ASC.
        final Document xml = Main.ServerCall("report/fatturato",
                                "RPC_azione=filtri"+
                                "&anno="+cmb_anno.getSelectedItemID()+
                                "&periodo="+tipo+
                                "&daData="+daData+
                                "&aData="+aData+
                                "&cliente="+txt_cliente.getText()+
                                "&nazione="+text_nazione.getText()+
                                "&stati="+stati+
                                "&stato="+stato+
                                "&stampa="+stampa+
                                "&ordinamento="+ord+
                                "&orientamento="+AscDesc);
        // A stato of NO means the server rejected the filters. The errori list is split on commas
        // for PanelMain.setErrors, and testo is shown with a line break before each dash, so
        // "Manca: -x -y" appears as one item per line. ButtonGrafico then turns prev and end back
        // on.
        if (xml.getElementsByTagName("stato").item(0).getTextContent().equals("NO")) {
            PanelMain.setErrors(xml.getElementsByTagName("errori").item(0).getTextContent().split(","),true);
            cybMessage.MSGBASE(this, xml.getElementsByTagName("testo").item(0).getTextContent().replace("-","\n-"));
            ButtonGrafico();
        } else {
            // On success the server returns two query strings, the title and the run date, and all
            // four become report parameters.
            Query      = xml.getElementsByTagName("query").item(0).getTextContent();
            QueryBarre = xml.getElementsByTagName("queryBarre").item(0).getTextContent();
            Titolo     = xml.getElementsByTagName("titolo").item(0).getTextContent();
            Data       = xml.getElementsByTagName("dataexec").item(0).getTextContent();
            // If the selected ID is not a number, Anno falls back to the current year.
            try {
                Anno = Integer.parseInt(cmb_anno.getSelectedItemID());
            } catch (final NumberFormatException nfe) {
                Anno = Calendar.getInstance().get(Calendar.YEAR);
            }
            // The template path is built under Main.AppPath(), in temp/report, and is set only
            // while rad_mese is selected.
            final String app_path = Main.AppPath();
            String jrxml_full_path = "";
            if (rad_mese.isSelected()) {
                jrxml_full_path = app_path+"temp/report/mensile_sped_barre.jrxml";
            }
            // Every character outside A-Z, a-z and 0-9 in the title becomes an underscore before
            // Main.NomePDF builds the path. For example, "STAMPA STATISTICHE" becomes
            // "STAMPA_STATISTICHE".
            final String pdf_full_path = Main.NomePDF(Titolo.replaceAll("[^A-Za-z0-9]","_"));
            // Singolo is "1" when either a client or a nation code is filled in, and empty when
            // both are blank, as after choosing Margine.
            String Singolo = "1";
            if (txt_cliente.getText().isEmpty() && text_nazione.getText().isEmpty())
                Singolo = "";
            Connection conn = null;
            try {
                conn = Main.DBConn();
                // Raw map of report parameters. The template receives values only under the
                // parameter names it declares, and Tipo is always sent empty.
                final HashMap jasperParameter = new HashMap();
                jasperParameter.put("Titolo", Titolo);
                jasperParameter.put("Data", Data);
                jasperParameter.put("Anno", Anno);
                jasperParameter.put("Ordinamento", Ordinamento);
                jasperParameter.put("Query", Query);
                jasperParameter.put("QueryBarre", QueryBarre);
                jasperParameter.put("StampaGrafico", StampaGrafico);
                jasperParameter.put("Singolo", Singolo);
                jasperParameter.put("Tipo", "");
                // The jrxml source is compiled on every print. Filling runs over conn, so queries
                // inside the template execute against that connection. The PDF is written, opened,
                // and the window returns to the filter page.
                final JasperReport jasperReport  = JasperCompileManager.compileReport(jrxml_full_path);
                final JasperPrint jasperPrint    = JasperFillManager.fillReport(jasperReport, jasperParameter,conn);
                JasperExportManager.exportReportToPdfFile(jasperPrint,pdf_full_path);
                Main.OpenFile(pdf_full_path);
                ButtonFiltri();
            } catch (final JRException jre) {
                Main.cybLog.log(Level.SEVERE, null, jre);
                cybMessage.MSGBASE(this, "Errore durante la generazione della stampa");
                ButtonGrafico();
            } finally {
                // A failure to close the connection is logged and does not change the outcome of
                // the print.
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (final SQLException sqle) {
                        Main.cybLog.log(Level.SEVERE, null, sqle);
                    }
                }
            }
        }
        // Restores the default cursor after either the rejection branch or the report branch.
        PanelContainer.setCursor(Main.defCursor);
    }

//  GET DAI FASI DI RICERCA /////////////////////////////////////////////////////
    @Override
    public void Get(final cybTable modelSearch, final int rowselect) {
        // Receives the row picked in the search form. search is set just before the form opens, to
        // 1 by CercaCliente or 2 by CercaNazione, and chooses which code/name pair gets column 0
        // and column 1 of that row. Any other value writes nothing. search goes back to 0 so a
        // later callback cannot fill the wrong pair.
        switch (search) {
        case 1:
            txt_cliente.setText(modelSearch.getValueAt(rowselect,0).toString());
            txt_cliente_name.setText(modelSearch.getValueAt(rowselect,1).toString());
            break;
        case 2:
            text_nazione.setText(modelSearch.getValueAt(rowselect,0).toString());
            text_nazione_name.setText(modelSearch.getValueAt(rowselect,1).toString());
            break;
        default:
            break;
        }
        search = 0;
    }
//  RICERCA CLIENTE /////////////////////////////////////////////////////////////
    public void CercaCliente(boolean fast) {
        // Resolves a client in one of two ways. With fast set, the typed text goes out as ragsoc
        // with an empty codcliente and diretto, search becomes 1, and the search form opens with
        // this window as target, so the pick arrives through Get. Without it, the text goes out as
        // codice with diretto=1, and the reply's codice and ragsoc overwrite the code and name
        // fields immediately.
        setCursor(Main.waitCursor);
        Document XMLSearch = null;
        String  diretto    = "";
        if (fast) {
            diretto = "";
            XMLSearch = Main.ServerCall("anagrafiche/clienti",
                            "RPC_azione=riempi&codcliente="+
                            "&ragsoc="+txt_cliente.getText()+
                            "&diretto="+diretto);
            search = 1;
            Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
        } else {
            diretto = "1";
            XMLSearch = Main.ServerCall("report/fatturato",
                "RPC_azione=cliente&codice="+txt_cliente.getText()+"&diretto="+diretto);
            txt_cliente.setText(XMLSearch.getElementsByTagName("codice").item(0).getTextContent());
            txt_cliente_name.setText(XMLSearch.getElementsByTagName("ragsoc").item(0).getTextContent());
        }
        setCursor(Main.defCursor);
    }
//  RICERCA NAZIONE /////////////////////////////////////////////////////////////
    public void CercaNazione(boolean fast) {
        // Same two paths for a nation. The fast path sends the typed text as both id and descr to
        // the nations table search and sets search to 2 for Get. The direct path asks the report
        // endpoint with RPC_azione=nazione and reads the name from the ragsoc tag, as for clients.
        setCursor(Main.waitCursor);
        Document XMLSearch = null;
        String  diretto    = "";
        if (fast) {
            diretto = "";
            XMLSearch = Main.ServerCall("tabelle/nazioni",
                            "RPC_azione=search&id="+text_nazione.getText()+
                            "&descr="+text_nazione.getText()+
                            "&diretto="+diretto);
            search = 2;
            Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
        } else {
            diretto = "1";
            XMLSearch = Main.ServerCall("report/fatturato",
                "RPC_azione=nazione&codice="+text_nazione.getText()+"&diretto="+diretto);
            text_nazione.setText(XMLSearch.getElementsByTagName("codice").item(0).getTextContent());
            text_nazione_name.setText(XMLSearch.getElementsByTagName("ragsoc").item(0).getTextContent());
        }
        setCursor(Main.defCursor);
    }
//  RIEMPI PAGINE TABPANE ///////////////////////////////////////////////////////
    public void ButtonFiltri() {
        // Shows only the filter page. Prev and end are off and next is on, so the only way forward
        // is the year check in ToolBarCybToolBarEventNext.
        tab_main.removeAll();
        tab_main.addTab("Filtri", tab_report);
        ToolBar.but_prev.setEnabled(false);
        ToolBar.but_next.setEnabled(true);
        ToolBar.but_end.setEnabled(false);
    }
    /**
     * Shows only the chart page. Prev and end are on and next is off, so the user can go back or
     * print but not advance further.
     */
    public void ButtonGrafico() {
        tab_main.removeAll();
        tab_main.addTab("Grafico", tab_grafico);
        ToolBar.but_prev.setEnabled(true);
        ToolBar.but_next.setEnabled(false);
        ToolBar.but_end.setEnabled(true);
    }
    /**
     * Turns off all three navigation buttons while the print handler runs. The handler's outcome
     * then turns the right ones back on through ButtonFiltri or ButtonGrafico.
     */
    public void ButtonEsecuzione() {
        ToolBar.but_prev.setEnabled(false);
        ToolBar.but_next.setEnabled(false);
        ToolBar.but_end.setEnabled(false);
    }
//  GESTIONE CLASSI + VARIABILI JFORM ///////////////////////////////////////////
    private final javax.swing.ButtonGroup group_codice = new javax.swing.ButtonGroup();
//  GESTIONE COMPONENTI GUI /////////////////////////////////////////////////////
    public cybPanel PanelContainer;
    /**
     * Year panel holding the Anno caption, cmb_anno and the hidden periodicity panel.
     */
    public cybPanel cybPanel;
    public cybComboBox cmb_anno;
    public cybPanel cybPanel_1;
    /**
     * Caption label reading Cliente above the client code and name fields.
     */
    public cybFormLabel rad_mandante;
    public cybSearchField txt_cliente;
    public cybTextField txt_cliente_name;
    public cybFormLabel cybFormLabel;
    public cybPanel cybPanel_3;
    /**
     * The only periodicity radio. It is hidden and stays selected, and the print handler reads it
     * both for periodo and for choosing the template.
     */
    public cybRadioButton rad_mese;
    /**
     * The ButtonGroup fields are created by field initializers, which Java runs before the
     * constructor body. They therefore already exist when initComponents adds radios to them.
     */
    private final javax.swing.ButtonGroup group_mese = new javax.swing.ButtonGroup();
    public cybPanel cybPanel_2;
    public cybRadioButton rad_codice;
    public cybRadioButton rad_descrizione;
    private cybPanel panel_tipo;
    private cybRadioButton rad_cliente;
    private cybRadioButton rad_nazione;
    /**
     * Holds Cliente, Nazione and Margine, so selecting one type deselects the other two.
     */
    private final javax.swing.ButtonGroup group_tipo = new javax.swing.ButtonGroup();
    private cybPanel panel_date;
    private cybDatePicker date_dadata;
    private cybRadioButton rad_data_tutti;
    private cybRadioButton rad_data_sel;
    private cybFormLabel label_da_data;
    private cybDatePicker date_adata;
    private cybFormLabel label_a_data;
    /**
     * Holds Tutte and Selezione, so the date range is either all dates or a chosen selection,
     * never both.
     */
    private final javax.swing.ButtonGroup group_data = new javax.swing.ButtonGroup();
    private cybPanel panel_nazioni;
    private cybFormLabel label_nazione;
    private cybSearchField text_nazione;
    private cybTextField text_nazione_name;
    private cybRadioButton rad_totale;
    private cybRadioButton rad_asc;
    private cybRadioButton rad_desc;
    /**
     * Holds Crescente and Descrescente. Only Crescente is checked by name at print time.
     */
    private final javax.swing.ButtonGroup group_ordinamento = new javax.swing.ButtonGroup();
    public cybPanel tab_grafico;
    public cybPanel cybPanel_6;
    public cybCheckBox check_grafico;
    public cybPanel cybPanel_7;
    public cybRadioButton rad_ddd;
    public cybRadioButton rad_dd;
    /**
     * Holds 3D and 2D. Their shared group is why deselecting rad_ddd fires its item listener when
     * 2D is chosen.
     */
    private final javax.swing.ButtonGroup group_grafico = new javax.swing.ButtonGroup();
    public cybRadioButton rad_torta;
    public JLabel label_torta;
    public cybRadioButton rad_barre;
    public JLabel label_barre;
    /**
     * Margine Fatturato type radio, ID 126. Choosing it disables and empties both the client and
     * nation searches.
     */
    public cybRadioButton rad_margine;
}
