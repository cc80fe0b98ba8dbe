/*
 * Collects filters for a shipment statistics report, has the server validate them and return the
 * report queries, then fills a JasperReports template and opens the resulting PDF. The work is
 * split over two tabs: ButtonFiltri shows "Filtri" and enables Next, Next checks the year and
 * calls ButtonGrafico to show "Grafico", and the toolbar's End event runs the print.
 * ButtonEsecuzione disables the three navigation buttons while a print runs, and each outcome of
 * the print re-enables them through one of the other two methods. Customer and country lookups
 * share the public `search` field with Get: a Cerca method sets it before opening a search form,
 * and Get reads it to pick which pair of fields to fill. The Tipo and Date radio buttons decide
 * which inputs are enabled and clear the inputs they turn off.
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

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.w3c.dom.Document;

/**
 * A cybFrame that overrides Get to receive the row chosen in a search form opened by
 * ApriFaseRicerca. It also uses the inherited SetToolbar and the standard Window
 * processWindowEvent.
 */
public class ReportSpedizioni extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Only buttons 7, 8 and 9 of this toolbar stay visible. The constructor gives them back,
     * forward and go icons for the two-step flow.
     */
    private cybToolBar ToolBar;
    private cybPanel PanelMain;
    /**
     * The constructor hides its progress bar, and nothing in this class shows it again.
     */
    private cybStatusBar StatusBar;
    /**
     * After construction this pane holds one tab at a time. ButtonFiltri and ButtonGrafico remove
     * every tab and add back just one of the two panels.
     */
    private JTabbedPane tab_main;
    /**
     * This same panel instance is re-added on every return to "Filtri", so the filter values
     * survive switching tabs.
     */
    private cybPanel tab_report;

    /** Creates new form ReportSpedizioni */
    public ReportSpedizioni() {
        setResizable(false);

        // Must run before anything below. It creates ToolBar, StatusBar, PanelMain and every input
        // the constructor touches, and any earlier access would hit a null field.
        initComponents();

        // Runs before the explicit visibility and enabled settings that follow, so those settings
        // are the ones left in force.
        ToolBar.buttonManager(2);

        StatusBar.progress_bar.setVisible(false);

        // Uses the same mode number passed to ToolBar.buttonManager just above.
        PanelMain.componentsManager(2);

        // Buttons 0 to 6 and 10 to 11 are hidden, which leaves only 7, 8 and 9 visible.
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

        // bottoni speciali
        ToolBar.getButton(7).setEnabled(true);
        // These enables are short-lived. ButtonEsecuzione on the next lines disables but_prev,
        // but_next and but_end, and ButtonFiltri at the end of the constructor re-enables only
        // but_next.
        ToolBar.getButton(8).setEnabled(true);
        ToolBar.getButton(9).setEnabled(true);
        ToolBar.getButton(7).setIcon(Main.RetrieveIcon("indietro_24"));
        ToolBar.getButton(8).setIcon(Main.RetrieveIcon("avanti_24"));
        ToolBar.getButton(9).setIcon(Main.RetrieveIcon("go_24"));

        // Starts with every navigation button disabled until ButtonFiltri sets the first step's
        // state.
        ButtonEsecuzione();

        // Centra la finestra rispetto allo schermo
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // The size comes from the pack() at the end of initComponents. Example: a 1920x1080 screen
        // and an 800x500 window give x = (1920-800)/2 = 560 and y = (1080-500)/2 = 290.
        int w = this.getSize().width;
        int h = this.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);

        // Popolamento campi
        date_adata.setEnabled(false);
        date_dadata.setEnabled(false);
        rad_data_tutti.setSelected(true);
        // The combo is emptied before it is filled, so it holds exactly one entry per year from
        // 2011 to the current year inclusive. That is the current year minus 2010 entries.
        cmb_anno.clearSelection();
        cmb_anno.removeAllItems();
        for (int anno = 2011; anno <= Calendar.getInstance().get(Calendar.YEAR); anno++)
        {
            // The year string is the item ID and the description is empty. cmb_anno is set to show
            // and select by ID, so the year is what the user sees and what getSelectedItemID
            // returns.
            cmb_anno.addItem(String.valueOf(anno), "");
        }
        // "Cliente" is the default type. The lines after it repeat rad_cliente's action listener,
        // because setSelected does not fire that listener.
        rad_cliente.setSelected(true);
        text_nazione.setText("");
        text_nazione_name.setText("");
        text_nazione.setEnabled(false);
        text_nazione.setErrors(false);
        txt_cliente.setEnabled(true);
        
        // GRUPPO FILTRI
        cybPanel_9 = new cybPanel();
        cybPanel_9.setBorder(Main.cybTitledBorder("Filtro"));
            // Weight ("P") is the default filter. The print sends "P" or "N" and passes the label
            // "Peso" or "N.ro Spedizioni" to the report as Tipo.
            rad_filtro_peso = new cybRadioButton();
            groupFiltro.add(rad_filtro_peso);
            rad_filtro_peso.setText("Peso");
            rad_filtro_peso.setSelected(true);
            rad_filtro_peso.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_filtro_peso.setFocusable(false);
            rad_filtro_peso.setEnabledInSearching(true);
            rad_filtro_peso.setEnabledInEditing(false);
            rad_filtro_peso.setID("11");
            rad_filtro_nro = new cybRadioButton();
            groupFiltro.add(rad_filtro_nro);
            rad_filtro_nro.setText("N.ro spedizioni");
            rad_filtro_nro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_filtro_nro.setFocusable(false);
            rad_filtro_nro.setEnabledInSearching(true);
            rad_filtro_nro.setEnabledInEditing(false);
            rad_filtro_nro.setID("12");
        // Stacks the two filter radios in one column, weight above count.
        GroupLayout gl_panelFiltro = new GroupLayout(cybPanel_9);
        gl_panelFiltro.setHorizontalGroup(
            gl_panelFiltro.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelFiltro.createSequentialGroup()
                            .addGap(6)
                            .addGroup(gl_panelFiltro.createParallelGroup(Alignment.LEADING)
                                    .addComponent(rad_filtro_nro, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_filtro_peso, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                            .addGap(38))
        );
        gl_panelFiltro.setVerticalGroup(
            gl_panelFiltro.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelFiltro.createSequentialGroup()
                            .addGap(7)
                            .addComponent(rad_filtro_peso, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(14)
                            .addComponent(rad_filtro_nro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(105))
        );
        cybPanel_9.setLayout(gl_panelFiltro);
        
        // GRUPPO REPORT
        GroupLayout gl_tab_report = new GroupLayout(tab_report);
        gl_tab_report.setHorizontalGroup(
            gl_tab_report.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_tab_report.createSequentialGroup()
                            .addGap(12)
                            .addGroup(gl_tab_report.createParallelGroup(Alignment.LEADING)
                                    .addGroup(gl_tab_report.createSequentialGroup()
                                            .addComponent(cybPanel, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                                            .addGap(10)
                                            .addComponent(cybPanel_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addGap(10)
                                            .addComponent(panelDate, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)
                                            .addGap(6)
                                            .addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(gl_tab_report.createSequentialGroup()
                                            .addGroup(gl_tab_report.createParallelGroup(Alignment.TRAILING)
                                                    .addComponent(panelNazioni, GroupLayout.PREFERRED_SIZE, 575, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 576, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(panelTipo, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())
        );
        // The top row's parallel group is created non-resizable and its panels allow
        // Short.MAX_VALUE height. This stretches all four panels to the row's height, for example
        // to panelDate's preferred 187 if that is the tallest.
        gl_tab_report.setVerticalGroup(
            gl_tab_report.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_tab_report.createSequentialGroup()
                            .addGap(13)
                            .addGroup(gl_tab_report.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(cybPanel_9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(panelDate, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                                    .addComponent(cybPanel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(18)
                            .addGroup(gl_tab_report.createParallelGroup(Alignment.TRAILING)
                                    .addComponent(panelNazioni, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(gl_tab_report.createParallelGroup(Alignment.BASELINE)
                                            .addComponent(panelTipo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))
                            .addGap(11))
        );
        // The year panel holds the "Anno" label, the year combo and the periodicity panel
        // cybPanel_3. That panel is laid out here but stays hidden.
        GroupLayout gl_panelAnno = new GroupLayout(cybPanel);
        gl_panelAnno.setHorizontalGroup(
            gl_panelAnno.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelAnno.createSequentialGroup()
                            .addGroup(gl_panelAnno.createParallelGroup(Alignment.LEADING)
                                    .addGroup(gl_panelAnno.createSequentialGroup()
                                            .addGap(10)
                                            .addComponent(cybFormLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(gl_panelAnno.createSequentialGroup()
                                            .addGap(10)
                                            .addComponent(cmb_anno, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(gl_panelAnno.createSequentialGroup()
                                            .addContainerGap()
                                            .addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(25, Short.MAX_VALUE))
        );
        gl_panelAnno.setVerticalGroup(
            gl_panelAnno.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelAnno.createSequentialGroup()
                            .addGap(7)
                            .addComponent(cybFormLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(1)
                            .addComponent(cmb_anno, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(55, Short.MAX_VALUE))
        );
        cybPanel.setLayout(gl_panelAnno);
        tab_report.setLayout(gl_tab_report);

        // Completes the "Cliente" default by applying the same setWhite call that rad_cliente's
        // listener makes.
        txt_cliente.setWhite();
        
        // rad_ddd starts unselected, so this change fires its ItemListener, which loads the 3D
        // preview icons into label_torta and label_barre.
        rad_ddd.setSelected(true);
        // rad_barre belongs to no ButtonGroup, so selecting it affects no other radio.
        rad_barre.setSelected(true);

        // check_grafico starts unchecked, so this fires its ItemListener, which enables all four
        // chart radios.
        check_grafico.setSelected(true);
        
        // Removes both tabs that initComponents added and puts back only "Filtri", with just Next
        // enabled.
        ButtonFiltri();

        requestFocus();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Finalizza inizializzazione del Form
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Builds every component except cybPanel_9, wires the listeners, lays out each panel and
        // ends with pack(). The constructor relies on the packed size to centre the window.
        setTitle("Report Spedizioni");
        setIconImages(Main.imageList);
        // The same name is copied to PanelContainer further down.
        setName("report_spedizioni");
        // The default close operation is DO_NOTHING_ON_CLOSE. This listener is therefore the only
        // thing that disposes the window, through formWindowClosing, whether the close comes from
        // the title bar or the Exit button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            @Override
            public void windowOpened(java.awt.event.WindowEvent arg0) {
            }

        });

        // Container
        PanelContainer = new cybPanel();
        PanelContainer.setName(getName());

        // ToolBar
        ToolBar = new cybToolBar();
        ToolBar.but_print.setEnabledInNavigating(true);
        // Only Exit, Prev, Next and End do anything. Every other toolbar event is handled with an
        // empty body.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            @Override
            public void cybToolBarEventExit(final cybToolBarEvent evt) {
                ToolBarCybToolBarEventExit(evt);
            }
            @Override
            public void cybToolBarEventNew(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventEdit(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventSave(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventPrint(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventSearch(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventLaunch(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventBegin(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventPrev(final cybToolBarEvent evt) {
                ToolBarCybToolBarEventPrev(evt);
            }
            @Override
            public void cybToolBarEventNext(final cybToolBarEvent evt) {
                ToolBarCybToolBarEventNext(evt);
            }
            @Override
            public void cybToolBarEventEnd(final cybToolBarEvent evt) {
                // The End event starts the print, not the Print event.
                ToolBarCybToolBarEventPrint(evt);
            }
            @Override
            public void cybToolBarEventUndo(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventDelete(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventButtonPressed(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventButtonAdded(final cybToolBarEvent evt) {
            }
            @Override
            public void cybToolBarEventButtonRemoved(final cybToolBarEvent evt) {
            }
        });

        // PanelMain
        PanelMain = new cybPanel();
        tab_main = new JTabbedPane();
        PanelMain.setBorder(BorderFactory.createEtchedBorder());
        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            tab_report = new cybPanel();
            // Both tabs are added during construction. ButtonFiltri later reduces the pane to this
            // one.
            tab_main.addTab("Filtri", null, tab_report, null); 
                // The layout of this year panel is built in the constructor, after cybPanel_9
                // exists.
                cybPanel = new cybPanel();
                cybPanel.setBorder(Main.cybTitledBorder("Anno Riferimento"));
                cybPanel_1 = new cybPanel();
                cybPanel_1.setBorder(Main.cybTitledBorder("Clienti"));  
                    txt_cliente_name = new cybTextField();
                    txt_cliente_name.setEditable(false);
                    txt_cliente_name.setEnabledInEditing(false);
                    txt_cliente_name.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                    // Customer code field. The code goes into the "cliente" request parameter, and
                    // the name it resolves to is shown in the read-only txt_cliente_name.
                    txt_cliente = new cybSearchField();
                    txt_cliente.text_ricerca.setID("4");
                    txt_cliente.setEnabledInEditing(false);
                    txt_cliente.setEnabledInSearching(true);
                    txt_cliente.setID("4");
                    txt_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                    txt_cliente.setFocusTraversalKeysEnabled(false);
                    txt_cliente.setComponentDescr(txt_cliente_name);
                    txt_cliente.setFastSearch(true);
                    // The pressBottom flag picks the lookup mode. True opens a search form on the
                    // typed text, and false does a direct lookup of the typed code.
                    txt_cliente.addSearchFieldEventListener(new cybSearchFieldEventListener() {
                        @Override
                        public void cybSearchFieldEventSearch(cybSearchFieldEvent evt, boolean pressBottom) {
                            CercaCliente(pressBottom);
                        }
                        @Override
                        public void cybSearchFieldEventSearch(cybSearchFieldEvent evt) {
                        }
                        @Override
                        public void cybSearchFieldEventMaschera(cybSearchFieldEvent evt) {
                        }
                    });
                    // Looks up the customer on focus loss only when a code is typed and no name is
                    // shown. Example: typing a code and tabbing out with an empty name runs
                    // CercaCliente(false). Once a name is filled, here or through Get, leaving the
                    // field calls nothing.
                    txt_cliente.text_ricerca.addFocusListener(new FocusListener() {
                    
                        @Override
                        public void focusLost(FocusEvent e) {
                            if (!txt_cliente.getText().isEmpty() && txt_cliente_name.getText().isEmpty()) // CHIAMO CERCA CLIENTE
                            {
                                CercaCliente(false);
                            }
                        }
                        @Override
                        public void focusGained(FocusEvent e) {
                        }
                    });
                // Caption label placed above the customer code field.
                rad_mandante = new cybFormLabel();
                rad_mandante.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                rad_mandante.setText("Cliente"); 
                // The year chosen here is required by the Next step and is sent as "anno".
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
                // Hidden periodicity panel. rad_mese is selected inside it, so the user cannot
                // change the monthly choice.
                cybPanel_3 = new cybPanel();
                cybPanel_3.setVisible(false);
                cybPanel_3.setBorder(Main.cybTitledBorder("Periodicità"));
                // This radio decides both periodo=M and the monthly template path in the print.
                // Nothing in this class deselects it.
                rad_mese = new cybRadioButton();
                rad_mese.setID("15");
                rad_mese.setEnabledInSearching(true);
                rad_mese.setEnabledInNavigating(true);
                rad_mese.setSelected(true);
                groupPeriodicita.add(rad_mese);
                rad_mese.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                rad_mese.setText("Mensile");
            GroupLayout gl_panelPeriodicita = new GroupLayout(cybPanel_3);
            gl_panelPeriodicita.setHorizontalGroup(
                gl_panelPeriodicita.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelPeriodicita.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(rad_mese, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(154, Short.MAX_VALUE))
            );
            gl_panelPeriodicita.setVerticalGroup(
                gl_panelPeriodicita.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelPeriodicita.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(rad_mese, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(44, Short.MAX_VALUE))
            );
            cybPanel_3.setLayout(gl_panelPeriodicita);
        // Ordering panel. It holds the sort field radios and the direction radios built further
        // down.
        cybPanel_2 = new cybPanel();
        cybPanel_2.setBorder(Main.cybTitledBorder("Ordinamento"));
        panelTipo = new cybPanel();
        panelTipo.setBorder(Main.cybTitledBorder("Tipo"));
            // Only one of the two code fields is usable at a time. Choosing "Cliente" clears and
            // disables the country code and name, drops its error mark and re-enables the customer
            // field.
            rad_cliente = new cybRadioButton();
            rad_cliente.setSelected(true);
            rad_cliente.setID("25");
            groupTipo.add(rad_cliente);
            rad_cliente.setText("Cliente");
            rad_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_cliente.setEnabledInSearching(true);
            rad_cliente.setEnabledInNavigating(true);
            rad_cliente.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent arg0) {
                    text_nazione.setText("");
                    text_nazione_name.setText("");
                    text_nazione.setEnabled(false);
                    text_nazione.setErrors(false);
                    txt_cliente.setEnabled(true);
                    txt_cliente.setWhite();
                }
            });
            // The mirror of rad_cliente. Choosing "Nazione" clears and disables the customer code
            // and name and re-enables the country field.
            rad_nazione = new cybRadioButton();
            rad_nazione.setID("26");
            groupTipo.add(rad_nazione);
            rad_nazione.setText("Nazione");
            rad_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_nazione.setEnabledInSearching(true);
            rad_nazione.setEnabledInNavigating(true);
            rad_nazione.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent arg0) {
                    txt_cliente.setText("");
                    txt_cliente_name.setText("");
                    txt_cliente.setEnabled(false);   
                    txt_cliente.setErrors(false);
                    text_nazione.setEnabled(true);
                    text_nazione.setWhite();
                }
            });
        GroupLayout gl_panelTipo = new GroupLayout(panelTipo);
        gl_panelTipo.setHorizontalGroup(
            gl_panelTipo.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelTipo.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_panelTipo.createParallelGroup(Alignment.LEADING)
                                    .addComponent(rad_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(152, Short.MAX_VALUE))
        );
        gl_panelTipo.setVerticalGroup(
            gl_panelTipo.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelTipo.createSequentialGroup()
                            .addGap(11)
                            .addComponent(rad_cliente, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(14)
                            .addComponent(rad_nazione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(55, Short.MAX_VALUE))
        );
        panelTipo.setLayout(gl_panelTipo);
        panelDate = new cybPanel();
        panelDate.setBorder(Main.cybTitledBorder("Date"));
            // Start date. It is read only while rad_data_sel is selected.
            date_dadata = new cybDatePicker();
            date_dadata.setID("2");
            date_dadata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_data_tutti = new cybRadioButton();
            groupData.add(rad_data_tutti);
            // "Tutte" empties both pickers, disables them and clears their error marks. The print
            // then sends empty daData and aData.
            rad_data_tutti.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent arg0) {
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
            rad_data_tutti.setFocusable(false);
            rad_data_tutti.setEnabledInSearching(true);
            rad_data_tutti.setEnabledInEditing(false);
            rad_data_tutti.setID("11");
            rad_data_sel = new cybRadioButton();
            groupData.add(rad_data_sel);
            // "Selezione" only enables the pickers and resets their look. It does not fill them,
            // so an untouched picker still sends an empty bound.
            rad_data_sel.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent arg0) {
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
            labelDaData = new cybFormLabel();
            labelDaData.setText("Da Data");
            date_adata = new cybDatePicker();
            date_adata.setID("3");
            date_adata.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            labelADate = new cybFormLabel();
            labelADate.setText("A Data");
            // Sort field radios share groupCampoOrdinamento. "Codice", "Descrizione" and "Totale"
            // become CO, DE and TO in the request.
            rad_codice = new cybRadioButton();
            rad_codice.setID("19");
            rad_codice.setEnabledInSearching(true);
            rad_codice.setEnabledInNavigating(true);
            rad_codice.setSelected(true);
            groupCampoOrdinamento.add(rad_codice);
            rad_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_codice.setText("Codice");
            rad_descrizione = new cybRadioButton();
            rad_descrizione.setID("20");
            rad_descrizione.setEnabledInSearching(true);
            rad_descrizione.setEnabledInNavigating(true);
            groupCampoOrdinamento.add(rad_descrizione);
            rad_descrizione.setText("Descrizione");
            rad_descrizione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            rad_totale = new cybRadioButton();
            rad_totale.setID("21");
            rad_totale.setEnabledInSearching(true);
            rad_totale.setEnabledInNavigating(true);
            groupCampoOrdinamento.add(rad_totale);
            rad_totale.setText("Totale");
            rad_totale.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            // Direction radios. "Crescente" sends ASC, and any other choice sends DESC.
            rad_asc = new cybRadioButton();
            rad_asc.setID("22");
            rad_asc.setSelected(true);
            groupDirezione.add(rad_asc);
            rad_asc.setText("Crescente");
            rad_asc.setFont(new java.awt.Font("DejaVu Serif", 0, 9));
            rad_asc.setEnabledInSearching(true);
            rad_asc.setEnabledInNavigating(true);
            // icone ridotte per i radio della direzione
            ImageIcon radioOn = Main.RetrieveIcon("radio_on_small");
            ImageIcon radioOff = Main.RetrieveIcon("radio_off_small");
            rad_asc.setSelectedIcon(radioOn);
            rad_asc.setIcon(radioOff);
            rad_desc = new cybRadioButton();
            rad_desc.setID("23");
            groupDirezione.add(rad_desc);
            rad_desc.setText("Descrescente");
            rad_desc.setFont(new java.awt.Font("DejaVu Serif", 0, 9));
            rad_desc.setEnabledInSearching(true);
            rad_desc.setEnabledInNavigating(true);
            rad_desc.setSelectedIcon(radioOn);
            rad_desc.setIcon(radioOff);
        // A single column with the two mode radios first, then each date with its label.
        GroupLayout gl_panelDate = new GroupLayout(panelDate);
        gl_panelDate.setHorizontalGroup(
            gl_panelDate.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelDate.createSequentialGroup()
                            .addGap(10)
                            .addGroup(gl_panelDate.createParallelGroup(Alignment.LEADING)
                                    .addComponent(rad_data_tutti, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelDaData, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(date_dadata, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelADate, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(date_adata, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_data_sel, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
        );
        gl_panelDate.setVerticalGroup(
            gl_panelDate.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelDate.createSequentialGroup()
                            .addGap(7)
                            .addComponent(rad_data_tutti, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(11)
                            .addComponent(rad_data_sel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(18)
                            .addComponent(labelDaData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(1)
                            .addComponent(date_dadata, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(11)
                            .addComponent(labelADate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(1)
                            .addComponent(date_adata, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );
        panelDate.setLayout(gl_panelDate);

        GroupLayout gl_panelOrdinamento = new GroupLayout(cybPanel_2);
        gl_panelOrdinamento.setHorizontalGroup(
            gl_panelOrdinamento.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelOrdinamento.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_panelOrdinamento.createParallelGroup(Alignment.LEADING)
                                    .addComponent(rad_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_descrizione, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_totale, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(gl_panelOrdinamento.createSequentialGroup()
                                            .addComponent(rad_asc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(rad_desc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap(155, Short.MAX_VALUE))
        );
        // The RELATED gap with a 59 minimum and unbounded maximum pushes the two direction radios
        // to the bottom of the ordering panel.
        gl_panelOrdinamento.setVerticalGroup(
            gl_panelOrdinamento.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelOrdinamento.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(rad_codice, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(14)
                            .addComponent(rad_descrizione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addGap(14)
                            .addComponent(rad_totale, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                            .addGroup(gl_panelOrdinamento.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(rad_asc, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(rad_desc, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
            )
        );
        cybPanel_2.setLayout(gl_panelOrdinamento);  
            // Country panel. It is laid out like the customer panel: a code field and a read-only
            // name field side by side.
            panelNazioni = new cybPanel();
            panelNazioni.setBorder(Main.cybTitledBorder("Nazioni"));
            labelNazione = new cybFormLabel();
            labelNazione.setText("Nazione");
            labelNazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            text_nazione_name = new cybTextField();
            text_nazione_name.setEditable(false);
            text_nazione_name.setEnabledInEditing(false);
            text_nazione_name.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            // Unlike txt_cliente, no fast search is set on this field. Its code goes into the
            // "nazione" request parameter.
            text_nazione = new cybSearchField();
            text_nazione.text_ricerca.setID("5");
            text_nazione.setEnabledInEditing(false);
            text_nazione.setEnabledInSearching(true);
            text_nazione.setFocusableBackground(true);
            text_nazione.setID("5");
            text_nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
            text_nazione.setFocusTraversalKeysEnabled(false);
            text_nazione.setComponentDescr(text_nazione_name);
            // Passes pressBottom to CercaNazione, where the parameter is called fast. True opens a
            // search form and false does a direct lookup.
            text_nazione.addSearchFieldEventListener(new cybSearchFieldEventListener() {
                @Override
                public void cybSearchFieldEventSearch(cybSearchFieldEvent evt, boolean pressBottom) {
                    CercaNazione(pressBottom);
                }
                @Override
                public void cybSearchFieldEventSearch(cybSearchFieldEvent evt) {
                }
                @Override
                public void cybSearchFieldEventMaschera(cybSearchFieldEvent evt) {
                }
            });
            // Same rule as the customer field: a lookup runs only when a code is present and no
            // name has been resolved.
            text_nazione.text_ricerca.addFocusListener(new FocusListener() {
                @Override
                public void focusLost(FocusEvent e) {
                    if (!text_nazione.getText().isEmpty() && text_nazione_name.getText().isEmpty()) // CHIAMO CERCA NAZIONE
                    {
                        CercaNazione(false);
                    }
                }
                @Override
                public void focusGained(FocusEvent e) {
                }
            });
        GroupLayout gl_panelNazioni = new GroupLayout(panelNazioni);
        gl_panelNazioni.setHorizontalGroup(
            gl_panelNazioni.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelNazioni.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_panelNazioni.createParallelGroup(Alignment.LEADING)
                                    .addComponent(labelNazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(gl_panelNazioni.createSequentialGroup()
                                            .addComponent(text_nazione, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                            .addGap(2)
                                            .addComponent(text_nazione_name, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())
        );
        gl_panelNazioni.setVerticalGroup(
            gl_panelNazioni.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelNazioni.createSequentialGroup()
                            .addGap(5)
                            .addComponent(labelNazione, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                            .addGap(1)
                            .addGroup(gl_panelNazioni.createParallelGroup(Alignment.LEADING)
                                    .addComponent(text_nazione_name, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(text_nazione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelNazioni.setLayout(gl_panelNazioni);
        // Customer panel layout, with a 132-wide code field, a 2 gap and a 375-wide name field.
        GroupLayout gl_panelClienti = new GroupLayout(cybPanel_1);
        gl_panelClienti.setHorizontalGroup(
            gl_panelClienti.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelClienti.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_panelClienti.createParallelGroup(Alignment.LEADING)
                                    .addComponent(rad_mandante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(gl_panelClienti.createSequentialGroup()
                                            .addComponent(txt_cliente, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                            .addGap(2)
                                            .addComponent(txt_cliente_name, GroupLayout.PREFERRED_SIZE, 375, GroupLayout.PREFERRED_SIZE)))
                            .addContainerGap())
        );
        gl_panelClienti.setVerticalGroup(
            gl_panelClienti.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_panelClienti.createSequentialGroup()
                            .addGap(5)
                            .addComponent(rad_mandante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(1)
                            .addGroup(gl_panelClienti.createParallelGroup(Alignment.LEADING)
                                    .addComponent(txt_cliente_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(txt_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap()
            )
        );
        cybPanel_1.setLayout(gl_panelClienti);  

        // StatusBar
        StatusBar = new cybStatusBar();

        // Chart options tab. ButtonFiltri at the end of the constructor removes it, and it returns
        // only after a successful Next.
        tab_grafico = new cybPanel();
        tab_main.addTab("Grafico", null, tab_grafico, null);  
        
            cybPanel_6 = new cybPanel();
            cybPanel_6.setBorder(Main.cybTitledBorder("Tipologia"));
            
                // Checking or unchecking the box enables or disables all four chart radios
                // together. When it is unchecked the print sends an empty StampaGrafico.
                check_grafico = new cybCheckBox();
                check_grafico.setEnabledInSearching(true);
                check_grafico.setEnabledInNavigating(true);
                check_grafico.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                check_grafico.setText("Inserisci Grafico");
                check_grafico.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged (ItemEvent e)
                    {
                        boolean selected = check_grafico.isSelected();
                        rad_barre.setEnabled(selected);
                        rad_torta.setEnabled(selected);
                        rad_dd.setEnabled(selected);
                        rad_ddd.setEnabled(selected);
                    }
                });

                cybPanel_7 = new cybPanel();
                cybPanel_7.setBorder(Main.cybTitledBorder("Tipologia"));
                    // rad_ddd and rad_dd share groupGrafico. Selecting rad_dd deselects rad_ddd
                    // and fires this listener, which then loads the 2D preview icons. Only this
                    // radio carries a listener.
                    rad_ddd = new cybRadioButton();
                    rad_ddd.setEnabledInSearching(true);
                    rad_ddd.setEnabledInNavigating(true);
                    rad_ddd.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged (ItemEvent e) 
                        {
                            if (rad_ddd.isSelected()) {
                                label_torta.setIcon(Main.RetrieveIcon("torta3d"));
                                label_barre.setIcon(Main.RetrieveIcon("barre3d"));
                            }
                            else
                            {
                                label_torta.setIcon(Main.RetrieveIcon("torta2d"));
                                label_barre.setIcon(Main.RetrieveIcon("barre2d"));
                            }
                        }
                    });
                    groupGrafico.add(rad_ddd);
                    rad_ddd.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                    rad_ddd.setText("3D");
                    // Has no listener of its own and relies on rad_ddd's deselect event to switch
                    // the preview to 2D.
                    rad_dd = new cybRadioButton();
                    rad_dd.setEnabledInSearching(true);
                    rad_dd.setEnabledInNavigating(true);
                    groupGrafico.add(rad_dd);
                    rad_dd.setText("2D");
                    rad_dd.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                GroupLayout gl_panelDimensioni = new GroupLayout(cybPanel_7);
                gl_panelDimensioni.setHorizontalGroup(
                    gl_panelDimensioni.createParallelGroup(Alignment.LEADING)
                            .addGroup(gl_panelDimensioni.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(gl_panelDimensioni.createParallelGroup(Alignment.TRAILING, false)
                                            .addComponent(rad_ddd, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(rad_dd, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE))
                                    .addContainerGap(309, Short.MAX_VALUE))
                );
                gl_panelDimensioni.setVerticalGroup(
                    gl_panelDimensioni.createParallelGroup(Alignment.LEADING)
                            .addGroup(gl_panelDimensioni.createSequentialGroup()
                                    .addGap(11)
                                    .addComponent(rad_ddd, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18)
                                    .addComponent(rad_dd, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap(77, Short.MAX_VALUE))
                );
                cybPanel_7.setLayout(gl_panelDimensioni);
                // The pie radio and its preview label are hidden. rad_torta is still enabled and
                // disabled by check_grafico.
                rad_torta = new cybRadioButton();
                rad_torta.setVisible(false);
                rad_torta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                rad_torta.setText("Torta");
                label_torta = new JLabel("");
                label_torta.setVisible(false);
                rad_barre = new cybRadioButton();
                rad_barre.setEnabledInSearching(true);
                rad_barre.setEnabledInNavigating(true);
                rad_barre.setText("Barre");
                rad_barre.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                // Bar chart preview image. rad_ddd's listener sets its 2D or 3D icon.
                label_barre = new JLabel("");
            GroupLayout gl_panelTipologia = new GroupLayout(cybPanel_6);
            gl_panelTipologia.setHorizontalGroup(
                gl_panelTipologia.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelTipologia.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(gl_panelTipologia.createParallelGroup(Alignment.LEADING)
                                        .addComponent(rad_torta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_torta, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(label_barre, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(rad_barre, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(38, Short.MAX_VALUE))
            );
            gl_panelTipologia.setVerticalGroup(
                gl_panelTipologia.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_panelTipologia.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(rad_torta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(label_torta, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(rad_barre, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(label_barre, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
            );
            cybPanel_6.setLayout(gl_panelTipologia);
        // A row with the Tipologia panel (350 wide) and the dimension panel (410 wide), with the
        // "Inserisci Grafico" checkbox above them.
        GroupLayout gl_tab_grafico = new GroupLayout(tab_grafico);
        gl_tab_grafico.setHorizontalGroup(
            gl_tab_grafico.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_tab_grafico.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(gl_tab_grafico.createParallelGroup(Alignment.LEADING, false) 
                                    .addGroup(gl_tab_grafico.createSequentialGroup()
                                            .addComponent(cybPanel_6, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(cybPanel_7, GroupLayout.PREFERRED_SIZE, 410, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(check_grafico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap())
        );
        gl_tab_grafico.setVerticalGroup(
            gl_tab_grafico.createParallelGroup(Alignment.LEADING)
                    .addGroup(gl_tab_grafico.createSequentialGroup()
                            .addGap(11)
                            .addComponent(check_grafico, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(gl_tab_grafico.createParallelGroup(Alignment.LEADING)
                                    .addComponent(cybPanel_7, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cybPanel_6, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        tab_grafico.setLayout(gl_tab_grafico);

        // The tab pane fills PanelMain, with a preferred size of 801 by 427.
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                        .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 801, Short.MAX_VALUE)
                        .addGap(0)
        ));
        gl_PanelMain.setVerticalGroup(
        		gl_PanelMain.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelMain.createSequentialGroup()
                        .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
                        .addGap(0)
        ));

        PanelMain.setLayout(gl_PanelMain);


        // The content pane holds only PanelContainer, which stacks the toolbar, PanelMain and the
        // status bar with 5-pixel gaps.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                    .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 795, Short.MAX_VALUE)
                    .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 795, Short.MAX_VALUE)
                    .addGroup(gl_PanelContainer.createSequentialGroup()
                            .addComponent(StatusBar, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE)
                            .addGap(1))
        );
        gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                        .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(5)
                        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                        .addGap(5)
                        .addComponent(StatusBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        PanelContainer.setLayout(gl_PanelContainer);

        getContentPane().setLayout(groupLayout);

        // Registers both the toolbar and its inner main_ToolBar with the frame through the
        // inherited SetToolbar.
        SetToolbar(ToolBar);
        SetToolbar(ToolBar.main_ToolBar);

        // Fixes the window size from the preferred sizes above, and the constructor then centres
        // the window using that size.
        pack();
    }

    /**
     * Called only from the window listener. Disposing here is what actually closes the window.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        dispose();
    }

    /**
     * Posts a WINDOW_CLOSING event through processWindowEvent. The Exit button therefore takes the
     * same path as the title-bar close, ending in formWindowClosing.
     */
    private void ToolBarCybToolBarEventExit(final cybToolBarEvent evt) {
        processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Goes back to the filters with no checks, and the chart choices are kept.
     */
    private void ToolBarCybToolBarEventPrev(final cybToolBarEvent evt) {
        System.out.println("prev");
        ButtonFiltri();
    }
    /**
     * Moves from the filters to the chart tab once a year is selected. The busy cursor is set and
     * cleared on both branches.
     */
    private void ToolBarCybToolBarEventNext(final cybToolBarEvent evt) {
        System.out.println("next");
        Main.Cursor(true);
        /* controlli */
        cmb_anno.setWhite();
        if (cmb_anno.getSelectedItemID() == "") 
        {
            // Marks the combo, shows the message and leaves the user on "Filtri", because
            // ButtonGrafico is not called.
            cmb_anno.setErrors(true);
            cybMessage.MSGBASE(this,"E' necessario inserire:\n - L'anno di riferimento");
        }
        else
        {
            ButtonGrafico();
        }
        Main.Cursor(false);
    }
    
    /**
     * Turns the radio choices into short codes and sends them to the server. If the server rejects
     * them, it flags the fields and returns to the chart tab. Otherwise it builds Jasper
     * parameters from the reply, fills the template over a database connection, writes and opens
     * the PDF, and goes back to the filters.
     */
    private void ToolBarCybToolBarEventPrint(final cybToolBarEvent evt) {
    	System.out.println("print");
        // All navigation buttons are disabled while the report runs. They are enabled again by
        // ButtonGrafico on a server or report error or by ButtonFiltri after the PDF opens.
        ButtonEsecuzione();
        // Clears earlier error marks before the server check, which may set new ones through
        // PanelMain.setErrors.
        cmb_anno.setWhite();
        if (rad_data_sel.isSelected()) {
            date_adata.setWhite();
            date_dadata.setWhite();
        }
        // The busy cursor is put back to the default at the end of the method.
        PanelContainer.setCursor(Main.waitCursor);
        String Query = "";
        String QueryBarre = "";
        String Titolo = "STAMPA STATISTICHE";
        String Data = "";
        // This default is replaced by the parsed year once the server accepts the request.
        int Anno = Calendar.getInstance().get(Calendar.YEAR);
        String Ordinamento = "";
        String AscDesc = "";
        String tipo = "";
        String ord = "";

        // The code goes to the server and the label goes to the report. Example: "Descrizione"
        // with "Descrescente" sends ordinamento=DE and orientamento=DESC and passes Ordinamento
        // "Descrizione".
        if (rad_codice.isSelected()) {
            ord = "CO";
            Ordinamento = "Codice";
        } 
        else if (rad_descrizione.isSelected()) {
            ord = "DE";
            Ordinamento = "Descrizione";
        } 
        else if (rad_totale.isSelected()) {
            ord = "TO";
            Ordinamento = "Totale";
        }

        if (rad_asc.isSelected()) {
            AscDesc = "ASC";
        } 
        else {
            AscDesc = "DESC";
        }

        // periodo is "M" while rad_mese is selected and empty otherwise.
        if (rad_mese.isSelected()) {
            tipo = "M";
        } 
        
        String stati = "";

        // Tells the server which of the two code fields applies: "cliente" or "nazione".
        if (rad_cliente.isSelected()) {
            stati = "cliente";
        }   
        else if (rad_nazione.isSelected())
        {
            stati = "nazione";
        }
        
        String daData = "";
        String aData = "";

        // Dates are sent only in "Selezione" mode, and each empty picker is skipped on its own. A
        // range set only at the start sends daData filled and aData empty.
        if (rad_data_sel.isSelected()) {
            if (!date_dadata.getDateAsString().equals("")) {
                daData = date_dadata.getDateAsString();
            }
            if (!date_adata.getDateAsString().equals("")) {
                aData = date_adata.getDateAsString();
            }
        } 
        
        String StampaGrafico = "";

        // Empty when the chart box is unchecked, otherwise "2d" or "3d" by dimension. Example:
        // checked with 3D selected gives "3d".
        if (check_grafico.isSelected()) {
            if (rad_dd.isSelected()) {
                StampaGrafico = "2d";
            }
            else
            {
                if (rad_ddd.isSelected()) 
                {
                    StampaGrafico = "3d";
                }
            }
        }

        String filtro = "";
        String Tipo = "";
        // "P" with the label "Peso", or "N" with "N.ro Spedizioni". The label goes to the report
        // as Tipo.
        if (rad_filtro_peso.isSelected()) {
            filtro = "P";
            Tipo = "Peso";
        } 
        else if (rad_filtro_nro.isSelected()) {
            filtro = "N";
            Tipo = "N.ro Spedizioni";
        } 
        
        // RPC_azione=filtri sends every choice as name=value pairs joined with '&', with stampa
        // fixed to SP. The reply is an XML Document read below by tag name.
        Document xml = Main.ServerCall("report/spedizioni", "RPC_azione=filtri"
                                                          + "&anno=".concat(cmb_anno.getSelectedItemID())
                                                          + "&periodo=".concat(tipo)
                                                          + "&daData=".concat(daData)
                                                          + "&aData=".concat(aData)
                                                          + "&cliente=".concat(txt_cliente.getText())
                                                          + "&nazione=".concat(text_nazione.getText())
                                                          + "&stati=".concat(stati)
                                                          + "&stato=".concat(txt_cliente.getText())
                                                          + "&stampa=SP"
                                                          + "&ordinamento=".concat(ord)
                                                          + "&orientamento=".concat(AscDesc)
                                                          + "&filtro=".concat(filtro)                                              
        );

        // A "stato" of "NO" means the server rejected the filters. "errori" is a comma-separated
        // list that PanelMain.setErrors uses to flag fields, and "testo" is shown with a line
        // break before each '-'. Example: "Errori:- Anno- Data" is shown as "Errori:", "- Anno",
        // "- Data".
        if (xml.getElementsByTagName("stato").item(0).getTextContent().equals("NO")) {
            PanelMain.setErrors((xml.getElementsByTagName("errori").item(0).getTextContent()).split(","), true);
            cybMessage.MSGBASE(this,
                xml.getElementsByTagName("testo").item(0).getTextContent().replace("-","\n-")
            );
            // Re-enables Prev and End, which ButtonEsecuzione disabled, so the user can correct
            // the filters or retry.
            ButtonGrafico();
        } else {
            // The server builds the report's main query and bar query and supplies the title and
            // run date. All four go to the template unchanged as parameters.
            Query = xml.getElementsByTagName("query").item(0).getTextContent();
            QueryBarre = xml.getElementsByTagName("queryBarre").item(0).getTextContent();
            Titolo = xml.getElementsByTagName("titolo").item(0).getTextContent();
            Data = xml.getElementsByTagName("dataexec").item(0).getTextContent();
            // The template gets the year as an int. A year ID that is not numeric falls back to
            // the current year.
            try {
                Anno = Integer.parseInt(cmb_anno.getSelectedItemID());
            } catch (NumberFormatException nfe) {
                Anno = Calendar.getInstance().get(Calendar.YEAR);
            }
            
            final String app_path = Main.AppPath();
            String jrxml_full_path = "";
 
            // Monthly bar template under the application path, compiled from source on every
            // print.
            if (rad_mese.isSelected()) { jrxml_full_path = app_path.concat("temp/report/mensile_sped_barre.jrxml"); }

            // Every character outside A-Z, a-z and 0-9 becomes '_' before Main.NomePDF builds the
            // output path. Example: "STAMPA STATISTICHE" becomes "STAMPA_STATISTICHE".
            final String pdf_full_path = Main.NomePDF(Titolo.replaceAll("[^A-Za-z0-9]", "_"));

            // Singolo is "1" when a customer or country code is typed, and "" when both are empty.
            String Singolo = "1";
            
            if (txt_cliente.getText().isEmpty() && text_nazione.getText().isEmpty())
            {
                Singolo = "";
            }
            // Used by fillReport to run the template's queries. The finally block below closes it.
            Connection conn = Main.DBConn();
            try {

                // Each key must match a parameter name declared in the template.
                HashMap jasperParameter = new HashMap();
                jasperParameter.put("Titolo", Titolo);
                jasperParameter.put("Data", Data);
                jasperParameter.put("Anno", Anno);
                jasperParameter.put("Ordinamento", Ordinamento);
                jasperParameter.put("Query", Query);
                jasperParameter.put("QueryBarre", QueryBarre);
                jasperParameter.put("StampaGrafico", StampaGrafico);
                jasperParameter.put("Singolo",Singolo);
                jasperParameter.put("Tipo",Tipo);

                // Compile, fill and export run in that order. A JRException from any of them is
                // caught below, and no PDF is opened.
                JasperReport jasperReport = JasperCompileManager.compileReport(jrxml_full_path);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, jasperParameter, conn);
                JasperExportManager.exportReportToPdfFile(jasperPrint, pdf_full_path);

                // After the PDF opens, ButtonFiltri returns to the filters with Next enabled,
                // ready for another run.
                Main.OpenFile(pdf_full_path);

                ButtonFiltri();
            } catch (JRException jre) {
                // Logs the failure, tells the user and stays on the chart tab with Prev and End
                // enabled again.
                Main.cybLog.log(Level.SEVERE, null, jre);
                cybMessage.MSGBASE(this, "Errore durante la generazione del report");
                ButtonGrafico();
            } finally {
                // The connection is closed when the print ends, whether it succeeded or not. A
                // failure to close is only logged.
                try {
                    conn.close();
                } catch (SQLException sqle) {
                    Main.cybLog.log(Level.SEVERE, null, sqle);
                }
            }
        }
        // Runs after both the rejected branch and the accepted one.
        PanelContainer.setCursor(Main.defCursor);
    }
    
    /**
     * Called when the user picks a row in a search form. `search` selects the target: 1 fills the
     * customer fields, 2 fills the country fields, and column 0 holds the code while column 1
     * holds the name. Any other value fills nothing. `search` is always reset to 0, so a later
     * callback is not routed to an old target.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        switch (search) {
            case 1:
                txt_cliente.setText(modelSearch.getValueAt(rowselect, 0).toString());
                txt_cliente_name.setText(modelSearch.getValueAt(rowselect, 1).toString());
                break;

            case 2:
                text_nazione.setText(modelSearch.getValueAt(rowselect, 0).toString());
                text_nazione_name.setText(modelSearch.getValueAt(rowselect, 1).toString());
                break;

        }
        search = 0;
    }
    /**
     * 0 when no lookup is pending. CercaCliente sets it to 1 and CercaNazione to 2, just before
     * they open the search form.
     */
    public int search = 0;

    /**
     * With pressBottom true it searches "anagrafiche/clienti" by the typed text as ragsoc and
     * opens a search form, whose choice comes back through Get. With false it asks
     * "report/spedizioni" for the typed code directly and writes the returned codice and ragsoc
     * into the two fields.
     */
    public void CercaCliente(boolean pressBottom) {
        ReportSpedizioni.this.setCursor(Main.waitCursor);
        String diretto = "";
        if (pressBottom) {
            // diretto is empty for a browse search and "1" for a direct lookup.
            diretto = "";
            Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi"
                                                                       + "&codcliente=".concat("")
                                                                       + "&ragsoc=".concat(txt_cliente.getText())
                                                                       + "&diretto=".concat(diretto)
            );
            // Set before the form opens so that Get routes the chosen row to the customer fields.
            search = 1;
            Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
        } else {
            diretto = "1";
            Document XMLSearch = Main.ServerCall("report/spedizioni", "RPC_azione=cliente"
                                                                    + "&codice=".concat(txt_cliente.getText())
                                                                    + "&diretto=".concat(diretto)
            );
            // The code the user typed is replaced by the codice the server returns.
            txt_cliente.setText(XMLSearch.getElementsByTagName("codice").item(0).getTextContent());
            txt_cliente_name.setText(XMLSearch.getElementsByTagName("ragsoc").item(0).getTextContent());
        }
        ReportSpedizioni.this.setCursor(Main.defCursor);
    }
    
    /**
     * With fast true it searches "tabelle/nazioni", sending the typed text as both id and descr,
     * and opens a search form answered through Get with search = 2. With false it does a direct
     * lookup on "report/spedizioni" and reads the codice and ragsoc tags into the country fields.
     */
    public void CercaNazione (boolean fast) {
        ReportSpedizioni.this.setCursor(Main.waitCursor);
        String diretto = "";
        if (fast) {
            diretto = "";
            Document XMLSearch = Main.ServerCall("tabelle/nazioni", "RPC_azione=search"
                                                                  + "&id=".concat(text_nazione.getText())
                                                                  + "&descr=".concat(text_nazione.getText())
                                                                  + "&diretto=".concat(diretto)
            );
            search = 2;
            Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
        } else {
            diretto = "1";

            Document XMLSearch = Main.ServerCall("report/spedizioni", "RPC_azione=nazione"
                                                                    + "&codice=".concat(text_nazione.getText())
                                                                    + "&diretto=".concat(diretto)
            );

            text_nazione.setText(XMLSearch.getElementsByTagName("codice").item(0).getTextContent());
            text_nazione_name.setText(XMLSearch.getElementsByTagName("ragsoc").item(0).getTextContent());
        }
        ReportSpedizioni.this.setCursor(Main.defCursor);
    }
    
    /**
     * Shows only the filters tab, enables Next, and disables Prev and End.
     */
    public void ButtonFiltri() {
        tab_main.removeAll();
        tab_main.addTab("Filtri", tab_report);
        ToolBar.but_prev.setEnabled(false);
        ToolBar.but_next.setEnabled(true);
        ToolBar.but_end.setEnabled(false);
    }

    /**
     * Shows only the chart tab, enables Prev and End, and disables Next.
     */
    public void ButtonGrafico() {
        tab_main.removeAll();
        tab_main.addTab("Grafico", tab_grafico);
        ToolBar.but_prev.setEnabled(true);
        ToolBar.but_next.setEnabled(false);
        ToolBar.but_end.setEnabled(true);
    }

    /**
     * Disables Prev, Next and End without touching the tabs, so the user cannot navigate while a
     * print is running.
     */
    public void ButtonEsecuzione() {
        ToolBar.but_prev.setEnabled(false);
        ToolBar.but_next.setEnabled(false);
        ToolBar.but_end.setEnabled(false);
    }

    //INIZIO DICHIARAZIONE OGGETTI
    private final ButtonGroup groupCampoOrdinamento = new javax.swing.ButtonGroup();
    public cybPanel PanelContainer;
    public cybPanel cybPanel;
    /**
     * Holds one entry per year from 2011, with the year string as the ID.
     */
    public cybComboBox cmb_anno;
    public cybPanel cybPanel_1;
    public cybFormLabel rad_mandante;
    /**
     * The customer search field. The rad_cliente and rad_nazione listeners switch it between
     * enabled and cleared-and-disabled.
     */
    public cybSearchField txt_cliente;
    public cybTextField txt_cliente_name;
    public cybFormLabel cybFormLabel;
    public cybPanel cybPanel_3;
    public cybRadioButton rad_mese;
    /**
     * Its only member is rad_mese.
     */
    private final ButtonGroup groupPeriodicita = new javax.swing.ButtonGroup();
    public cybPanel cybPanel_2;
    public cybRadioButton rad_codice;
    public cybRadioButton rad_descrizione;
    private cybPanel panelTipo;
    private cybRadioButton rad_cliente;
    private cybRadioButton rad_nazione;
    /**
     * Makes "Cliente" and "Nazione" exclusive. Their action listeners keep only the matching code
     * field enabled.
     */
    private final ButtonGroup groupTipo = new javax.swing.ButtonGroup();
    private cybPanel panelDate;
    private cybDatePicker date_dadata;
    private cybRadioButton rad_data_tutti;
    private cybRadioButton rad_data_sel;
    private cybFormLabel labelDaData;
    private cybDatePicker date_adata;
    private cybFormLabel labelADate;
    /**
     * Pairs "Tutte" and "Selezione". The date pickers are enabled only under "Selezione".
     */
    private final ButtonGroup groupData = new javax.swing.ButtonGroup();
    private cybPanel panelNazioni;
    private cybFormLabel labelNazione;
    private cybSearchField text_nazione;
    private cybTextField text_nazione_name;
    private cybRadioButton rad_totale;
    private cybRadioButton rad_asc;
    private cybRadioButton rad_desc;
    /**
     * Pairs "Crescente" and "Descrescente", which map to ASC and DESC.
     */
    private final ButtonGroup groupDirezione = new javax.swing.ButtonGroup();
    public cybPanel tab_grafico;
    public cybPanel cybPanel_6;
    public cybCheckBox check_grafico;
    public cybPanel cybPanel_7;
    public cybRadioButton rad_ddd;
    public cybRadioButton rad_dd;
    /**
     * Holds only rad_ddd and rad_dd. rad_torta and rad_barre are in no group.
     */
    private final ButtonGroup groupGrafico = new javax.swing.ButtonGroup();
    public cybRadioButton rad_torta;
    public JLabel label_torta;
    public cybRadioButton rad_barre;
    public JLabel label_barre;
    /**
     * Filter panel. Unlike the other panels it is created in the constructor, so it is null while
     * initComponents runs.
     */
    public cybPanel cybPanel_9;
    public cybRadioButton rad_filtro_peso;
    public cybRadioButton rad_filtro_nro;
    /**
     * Pairs the weight and shipment-count filters, which map to "P" and "N".
     */
    private final ButtonGroup groupFiltro = new javax.swing.ButtonGroup(); 
}
