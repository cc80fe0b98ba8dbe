/*
 * Builds and drives a Swing window that turns shipments into invoices in two steps, filter then
 * confirm. On the Filtri tab the user narrows shipments by date, shipment number, customer and
 * total weight. Pressing Avanti starts a progress display and a 500 ms Swing timer; its ticks run
 * Update, which sends one server search and then hands the XML result to ELABORA. ELABORA replaces
 * the tab with a Ricerca table that has a check box on each row. Pressing the same button, now
 * labelled Elabora, sends the ticked shipment codes for invoicing and can download and print the
 * PDFs. The button label, the exec flag and the XMLSearch document are the shared state that tells
 * each handler which step is active; Indietro, Annulla and RITORNA go back to the filter step.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.pdf.cybPDFPrint;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.progress;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The frame is its own timer listener: timer1 is built with this, so its ticks arrive at
 * actionPerformed below. The class must stay an ActionListener for the polling search to run.
 */
public class AnagGeneraFatture  extends cybFrame implements ActionListener{
    private static final long serialVersionUID = 1L;
    /**
     * Result document of the search call. The first Update tick sets it, ELABORA reads it to fill
     * the result table, and ELABORA sets it back to null at the end. Update raises p.finish only
     * while it is non-null.
     */
    public Document XMLSearch;
    /**
     * Polling flag: 0 means the search has not been sent for the current run. Update sends the
     * search once and sets it to 1. It returns to 0 on an Error, when the progress timer stops,
     * and after ELABORA, so the next Avanti starts clean.
     */
    public int exec = 0;
    /**
     * Fires every 500 ms into actionPerformed. start() starts it and Update stops it, either on
     * failure or once the progress display's timer is no longer running.
     */
    public Timer timer1  = new Timer(500, this);
    /**
     * Progress display shared with Update: the code reads its timer and status fields and writes
     * finish and testo, and those fields decide when polling ends and whether ELABORA runs.
     */
    public progress p = new progress(this,"",0,100,20);
    /**
     * One check box is passed to the editor of column 6 of the result table, so every row is
     * edited through this single component.
     */
    private JCheckBox check = new JCheckBox();
    /**
     * Result table that is reused across searches; each Avanti gives it a model, renderers and
     * column widths again, and builds a new scroll pane around it.
     */
    private JTable lst_result = new JTable();
    /**
     * Holds the listener added to lst_result, so ELABORA adds it only once even though ELABORA
     * runs on every search.
     */
    private MouseListener lst_resultMouse;
    /**
     * Model that is emptied whenever a customer lookup starts in cercacliente and whenever a
     * customer row is picked in lst_resultMouseClickedCliente.
     */
    private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
    /**
     * Seven columns, named as the headers give them, with an unnamed last column for the tick. The
     * Elabora step reads column 0 as the code to invoice and column 6 as the tick. isCellEditable
     * looks up canEdit by column index, so any column added to the header also needs an entry in
     * canEdit or the lookup goes out of bounds.
     */
    @SuppressWarnings("serial")
	private DefaultTableModel lst_resultModel = new DefaultTableModel(new Object[][] {},
            new String[] { "ID","Codice Spedizione","Cliente", "RagSoc", "Del","Peso",""}) {
        @SuppressWarnings("rawtypes")
		public Class types[] = new Class[] {
                Object.class, Object.class,Object.class, Object.class, Object.class,Object.class,Object.class
        };
        // Only the last column is editable, so users can tick rows but cannot change the shipment
        // data shown beside them.
        public boolean canEdit[] = new boolean[] {
                false, false,false, false, false,false,true
        };

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit[columnIndex];
        }
    };

    /**
     * Corner radius used by every RoundedBorder on the filter fields.
     */
    int RADIUS = 6;

    public Document XMLDivisa;

    private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1,1);

    /**
     * The date pieces here are computed once, when the frame is built. oggi holds the build-time
     * date as dd/MM/yyyy, while selData_radioActionPerformed reads the current date again on each
     * press.
     */
    private Calendar cal = Calendar.getInstance();
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    public String oggi = String.valueOf(sdf.format(cal.getTime()));

    /**
     * ToolBar is created inside initComponents, so buttonManager can be called only after it
     * returns. RITORNA starts disabled because the window opens on the filter step, where there is
     * nothing to go back from.
     */
    public AnagGeneraFatture() {
        initComponents();
        ToolBar.buttonManager(5);
        RITORNA.setEnabled(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("deprecation")
	private void initComponents() {

        // All components are created before any layout is defined, so the GroupLayouts below can
        // refer to any of them whatever order they are written in.
        PanelContainer = new cybPanel();
        generale_pan = new JPanel();
        bottoni = new JPanel();
        Indietro = new JButton();
        elabora = new JButton();
        Annulla = new JButton();
        tab_main = new JTabbedPane();
        Righe = new JPanel();
        pan_data = new JPanel();
        adata_text = new cybDatePicker();
        dataDel_label1 = new JLabel();
        dadata_text = new cybDatePicker();
        dataDel_label = new JLabel();
        tuttiData_radio = new JRadioButton();
        selData_radio = new JRadioButton();
        pan_cliente = new JPanel();
        dacliente_text = new cybTextField();
        Numero_label2 = new JLabel();
        acliente_text = new cybTextField();
        Numero_label3 = new JLabel();
        Search_Clienti = new JButton();
        Search_Clienti1 = new JButton();
        TuttiCli_radio = new JRadioButton();
        selCli_radio = new JRadioButton();
        pan_peso = new JPanel();
        Numero_label5 = new JLabel();
        Numero_label4 = new JLabel();
        tuttiPeso_radio = new JRadioButton();
        selPeso_radio = new JRadioButton();
        dapeso_text = new cybTextField();
        apeso_text = new cybTextField();
        pan_numero = new JPanel();
        danumero_text = new cybTextField();
        Numero_label = new JLabel();
        Numero_label1 = new JLabel();
        anumero_text = new cybTextField();
        tuttiNum_radio = new JRadioButton();
        selNum_radio = new JRadioButton();
        stampa_check = new JCheckBox();
        jtoolbar = new JToolBar();
        RITORNA = new JButton();
        ESCI = new JButton();
        statusPanel = new JPanel();
        lbl_wait = new JLabel();
        status_MessageLabel = new JLabel();

        // With DO_NOTHING_ON_CLOSE the close box only calls formWindowClosing, which decides
        // whether to dispose. If the user declines the confirmation, the window simply stays open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Genera Fatture");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("fatt_genera");
    setResizable(false);
    // The frame stays hidden after construction; the caller has to show it.
    setVisible(false);
    addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent evt) {
            formWindowClosing(evt);
        }
    });

    PanelContainer.setPreferredSize(new java.awt.Dimension(887, 678));

    generale_pan.setBorder(BorderFactory.createEtchedBorder());
    generale_pan.setPreferredSize(new java.awt.Dimension(1296, 641));

    // Indietro starts disabled. ELABORA and cercacliente enable it once a Ricerca tab is shown.
    Indietro.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Indietro.setText("Indietro");
    Indietro.setEnabled(false);
    Indietro.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            IndietroActionPerformed(evt);
        }
    });

    // The text of this button marks the step. Avanti means the filter tab is showing; Elabora
    // means search results are showing. Several handlers compare against these exact strings, so
    // relabelling the button changes their behaviour.
    elabora.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    elabora.setText("Avanti");
    elabora.setPreferredSize(new java.awt.Dimension(72, 23));
    elabora.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            elaboraActionPerformed(evt);
        }
    });

    // Annulla is enabled only while a Ricerca tab is shown, the same as Indietro.
    Annulla.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Annulla.setText("Annulla");
    Annulla.setEnabled(false);
    Annulla.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            AnnullaActionPerformed(evt);
        }
    });

    // Indietro, elabora and Annulla sit in one row after a 30 px inset, with elabora held at 100
    // px wide.
    javax.swing.GroupLayout bottoniLayout = new javax.swing.GroupLayout(bottoni);
    bottoni.setLayout(bottoniLayout);
    bottoniLayout.setHorizontalGroup(
        bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(bottoniLayout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addComponent(Indietro)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(elabora, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(Annulla)
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    bottoniLayout.setVerticalGroup(
        bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(bottoniLayout.createSequentialGroup()
            .addGap(6, 6, 6)
            .addGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(Indietro)
                .addComponent(elabora, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(Annulla))
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    tab_main.setPreferredSize(new java.awt.Dimension(1082, 500));

    Righe.setBorder(BorderFactory.createCompoundBorder());
    Righe.setAutoscrolls(true);
    Righe.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Righe.setPreferredSize(new java.awt.Dimension(875, 339));

    // Date-range panel. With Tutti both pickers are empty and disabled; with Selezione they are
    // enabled and get a default five-day range.
    pan_data.setBorder(BorderFactory.createTitledBorder(null, "Data Spedizione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
    pan_data.setFont(new java.awt.Font("DejaVu Serif", 0, 11)); // NOI18N
    pan_data.setPreferredSize(new java.awt.Dimension(219, 225));

    // The pickers start disabled to match the preselected Tutti radio. AnnullaOperazione and the
    // Tutti handler put them back to this state.
    adata_text.setBorder(new RoundedBorder(RADIUS));
    adata_text.setEnabled(false);
    adata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

    dataDel_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    dataDel_label1.setText("A Data");
    dataDel_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    dadata_text.setBorder(new RoundedBorder(RADIUS));
    dadata_text.setEnabled(false);
    dadata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

    dataDel_label.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    dataDel_label.setText("Da Data");
    dataDel_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    // The radio pairs are not in a ButtonGroup. Each handler deselects its partner by hand, so
    // both handlers of a pair must be kept in step.
    tuttiData_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    tuttiData_radio.setSelected(true);
    tuttiData_radio.setText("Tutti");
    tuttiData_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            tuttiData_radioActionPerformed(evt);
        }
    });

    selData_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    selData_radio.setText("Selezione");
    selData_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            selData_radioActionPerformed(evt);
        }
    });

    // From top to bottom: the two radios, then the Da Data label and picker, then the A Data label
    // and picker, all sharing one left edge.
    javax.swing.GroupLayout pan_dataLayout = new javax.swing.GroupLayout(pan_data);
    pan_data.setLayout(pan_dataLayout);
    pan_dataLayout.setHorizontalGroup(
        pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_dataLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addGroup(pan_dataLayout.createSequentialGroup()
                    .addGap(2)
                    .addComponent(dataDel_label1))
                .addComponent(dadata_text, javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                .addComponent(adata_text, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pan_dataLayout.createSequentialGroup()
                    .addGap(3)
                    .addGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(selData_radio)
                        .addComponent(dataDel_label)
                        .addComponent(tuttiData_radio))))
            .addContainerGap(83, Short.MAX_VALUE))
    );
    pan_dataLayout.setVerticalGroup(
        pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_dataLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(tuttiData_radio)
            .addGap(11)
            .addComponent(selData_radio)
            .addGap(11)
            .addComponent(dataDel_label, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
            .addGap(1)
            .addComponent(dadata_text, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(11)
            .addComponent(dataDel_label1)
            .addGap(1)
            .addComponent(adata_text, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
    );

    // Customer-range panel. Each bound has a text field with a lookup button beside it, and both
    // are usable only after Selezione.
    pan_cliente.setBorder(BorderFactory.createTitledBorder(null, "Codice Cliente", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
    pan_cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 11)); // NOI18N
    pan_cliente.setPreferredSize(new java.awt.Dimension(219, 225));

    // Read-only until Selezione. It can be filled by typing, or by a lookup that Get writes back
    // into it while search is 1.
    dacliente_text.setEditable(false);
    dacliente_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    dacliente_text.setHorizontalAlignment(JTextField.RIGHT);
    dacliente_text.setBorder(new RoundedBorder(RADIUS));
    dacliente_text.setDragEnabled(true);

    Numero_label2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label2.setText("Da Cliente");
    Numero_label2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    acliente_text.setEditable(false);
    acliente_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    acliente_text.setHorizontalAlignment(JTextField.RIGHT);
    acliente_text.setBorder(new RoundedBorder(RADIUS));
    acliente_text.setDragEnabled(true);

    Numero_label3.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label3.setText("A Cliente");
    Numero_label3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    // Lookup button for the lower customer bound. It starts disabled and is enabled only by
    // selCli_radioActionPerformed.
    Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
    Search_Clienti.setBorder(null);
    Search_Clienti.setBorderPainted(false);
    Search_Clienti.setContentAreaFilled(false);
    Search_Clienti.setEnabled(false);
    Search_Clienti.setFocusable(false);
    Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
    Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
    Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
    Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
    Search_Clienti.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            Search_ClientiActionPerformed(evt);
        }
    });

    // Lookup button for the upper customer bound. Its handler sets search to 2, so Get writes into
    // acliente_text.
    Search_Clienti1.setIcon(Main.RetrieveIcon("search_16"));
    Search_Clienti1.setBorder(null);
    Search_Clienti1.setBorderPainted(false);
    Search_Clienti1.setContentAreaFilled(false);
    Search_Clienti1.setEnabled(false);
    Search_Clienti1.setFocusable(false);
    Search_Clienti1.setHorizontalTextPosition(SwingConstants.CENTER);
    Search_Clienti1.setMargin(new Insets(2, 5, 2, 5));
    Search_Clienti1.setPressedIcon(Main.RetrieveIcon("search_16"));
    Search_Clienti1.setVerticalTextPosition(SwingConstants.BOTTOM);
    Search_Clienti1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            Search_Clienti1ActionPerformed(evt);
        }
    });

    TuttiCli_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    TuttiCli_radio.setSelected(true);
    TuttiCli_radio.setText("Tutti");
    TuttiCli_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            TuttiCli_radioActionPerformed(evt);
        }
    });

    selCli_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    selCli_radio.setText("Selezione");
    selCli_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            selCli_radioActionPerformed(evt);
        }
    });

    // Each customer field gets a 152 px default width with its 23 px lookup button to the right.
    // The A Cliente label sits on its own row.
    javax.swing.GroupLayout pan_clienteLayout = new javax.swing.GroupLayout(pan_cliente);
    pan_cliente.setLayout(pan_clienteLayout);
    pan_clienteLayout.setHorizontalGroup(
        pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_clienteLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pan_clienteLayout.createSequentialGroup()
                    .addComponent(acliente_text, javax.swing.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(Search_Clienti1, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(pan_clienteLayout.createSequentialGroup()
                    .addGap(1)
                    .addComponent(Numero_label3)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 129, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(pan_clienteLayout.createSequentialGroup()
                    .addGroup(pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(dacliente_text, javax.swing.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                        .addGroup(pan_clienteLayout.createSequentialGroup()
                            .addGap(2)
                            .addGroup(pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(selCli_radio)
                                .addComponent(TuttiCli_radio)
                                .addComponent(Numero_label2))))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(Search_Clienti, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGap(60))
    );
    pan_clienteLayout.setVerticalGroup(
        pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
        .addGroup(pan_clienteLayout.createSequentialGroup()
            .addGap(8)
            .addComponent(TuttiCli_radio)
            .addGap(11)
            .addComponent(selCli_radio)
            .addGap(11)
            .addComponent(Numero_label2)
            .addGap(1)
            .addGroup(pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addGroup(pan_clienteLayout.createSequentialGroup()
                    .addGap(2)
                    .addComponent(Search_Clienti, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(dacliente_text, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(11)
            .addComponent(Numero_label3)
            .addGap(1)
            .addGroup(pan_clienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(Search_Clienti1, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                .addComponent(acliente_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
    );

    // Total-weight panel. Its values are sent through cybStr.evalNum rather than URL-encoded like
    // the text bounds.
    pan_peso.setBorder(BorderFactory.createTitledBorder(null, "Peso Totale", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
    pan_peso.setFont(new java.awt.Font("DejaVu Serif", 0, 11)); // NOI18N
    pan_peso.setPreferredSize(new java.awt.Dimension(219, 225));

    Numero_label5.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label5.setText("Da Peso");
    Numero_label5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Numero_label4.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label4.setText("A Peso");
    Numero_label4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    tuttiPeso_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    tuttiPeso_radio.setSelected(true);
    tuttiPeso_radio.setText("Tutti");
    tuttiPeso_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            tuttiPeso_radioActionPerformed(evt);
        }
    });

    selPeso_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    selPeso_radio.setText("Selezione");
    selPeso_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            selPeso_radioActionPerformed(evt);
        }
    });

    // Numeric handler on, right-aligned, and read-only until Selezione Peso makes it editable.
    dapeso_text.setBorder(new RoundedBorder(RADIUS));
    dapeso_text.setEditable(false);
    dapeso_text.setNumericHandler(true);
    dapeso_text.setHorizontalAlignment(JTextField.RIGHT);
    dapeso_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

    apeso_text.setBorder(new RoundedBorder(RADIUS));
    apeso_text.setEditable(false);
    apeso_text.setNumericHandler(true);
    apeso_text.setHorizontalAlignment(JTextField.RIGHT);
    apeso_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

    // Every component is on its own row, 158 px wide where it is a field, with a 10 px left inset
    // (12 px for the A Peso label).
    javax.swing.GroupLayout pan_pesoLayout = new javax.swing.GroupLayout(pan_peso);
    pan_peso.setLayout(pan_pesoLayout);
    pan_pesoLayout.setHorizontalGroup(
        pan_pesoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(tuttiPeso_radio))
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(selPeso_radio))
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(Numero_label5))
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(dapeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(12)
            .addComponent(Numero_label4))
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(apeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
    pan_pesoLayout.setVerticalGroup(
        pan_pesoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_pesoLayout.createSequentialGroup()
            .addGap(8)
            .addComponent(tuttiPeso_radio)
            .addGap(11)
            .addComponent(selPeso_radio)
            .addGap(11)
            .addComponent(Numero_label5)
            .addGap(1)
            .addComponent(dapeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(11)
            .addComponent(Numero_label4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(apeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );

    // Shipment-number panel. Its two fields are sent URL-encoded as danumero and anumero.
    pan_numero.setBorder(BorderFactory.createTitledBorder(null, "Numero Spedizione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
    pan_numero.setFont(new java.awt.Font("DejaVu Serif", 0, 11)); // NOI18N
    pan_numero.setPreferredSize(new java.awt.Dimension(219, 225));

    // Read-only until selNum_radioActionPerformed makes it editable. Tutti clears it, so an empty
    // lower bound is sent.
    danumero_text.setEditable(false);
    danumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    danumero_text.setHorizontalAlignment(JTextField.RIGHT);
    danumero_text.setBorder(new RoundedBorder(RADIUS));
    danumero_text.setDragEnabled(true);

    Numero_label.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label.setText("Da Numero");
    Numero_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Numero_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    Numero_label1.setText("A Numero");
    Numero_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

    anumero_text.setEditable(false);
    anumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    anumero_text.setHorizontalAlignment(JTextField.RIGHT);
    anumero_text.setBorder(new RoundedBorder(RADIUS));
    anumero_text.setDragEnabled(true);

    tuttiNum_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    tuttiNum_radio.setSelected(true);
    tuttiNum_radio.setText("Tutti");
    tuttiNum_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            tuttiNum_radioActionPerformed(evt);
        }
    });

    selNum_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    selNum_radio.setText("Selezione");
    selNum_radio.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            selNum_radioActionPerformed(evt);
        }
    });

    // Radios on top, then the Da Numero and A Numero labels and fields. A flexible gap under the
    // radios absorbs any extra height.
    javax.swing.GroupLayout pan_numeroLayout = new javax.swing.GroupLayout(pan_numero);
    pan_numero.setLayout(pan_numeroLayout);
    pan_numeroLayout.setHorizontalGroup(
        pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(pan_numeroLayout.createSequentialGroup()
            .addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(pan_numeroLayout.createSequentialGroup()
                    .addGap(9, 9, 9)
                    .addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(pan_numeroLayout.createSequentialGroup()
                            .addGap(1, 1, 1)
                            .addComponent(Numero_label1))
                        .addComponent(danumero_text, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                        .addComponent(Numero_label)
                        .addComponent(anumero_text, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)))
                .addGroup(pan_numeroLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(selNum_radio)
                        .addComponent(tuttiNum_radio))))
            .addGap(87, 87, 87))
    );
    pan_numeroLayout.setVerticalGroup(
        pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pan_numeroLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(tuttiNum_radio)
            .addGap(11, 11, 11)
            .addComponent(selNum_radio)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
            .addComponent(Numero_label)
            .addGap(3, 3, 3)
            .addComponent(danumero_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(Numero_label1, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(2, 2, 2)
            .addComponent(anumero_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(3, 3, 3))
    );

    // Read when the Elabora step runs. If ticked, each generated PDF is fetched and printed, one
    // at a time and in order.
    stampa_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    stampa_check.setText("Stampa la fattura");

    // Righe becomes the Filtri tab. Several handlers re-add this same panel object, so typed
    // filter values survive tab swaps unless AnnullaOperazione clears them.
    tab_main.addTab("Filtri", Righe);

    // Lays the four filter panels out as two rows of two, 263 px each: date and number on the
    // first row, customer and weight on the second. The print box sits below them.
    javax.swing.GroupLayout RigheLayout = new javax.swing.GroupLayout(Righe);
    RigheLayout.setHorizontalGroup(
        RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(RigheLayout.createSequentialGroup()
            .addGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(RigheLayout.createSequentialGroup()
                    .addGap(61)
                    .addComponent(pan_data, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(18)
                    .addComponent(pan_numero, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(RigheLayout.createSequentialGroup()
                    .addGap(61)
                    .addComponent(pan_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(18)
                    .addComponent(pan_peso, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(RigheLayout.createSequentialGroup()
                    .addGap(472)
                    .addComponent(stampa_check)))
            .addGap(77))
    );
    RigheLayout.setVerticalGroup(
        RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(RigheLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addComponent(pan_numero, 0, 0, Short.MAX_VALUE)
                .addComponent(pan_data, javax.swing.GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE))
            .addGap(6)
            .addGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(pan_cliente, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(pan_peso, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(2)
            .addComponent(stampa_check))
    );
    Righe.setLayout(RigheLayout);

    // The tab pane fills the top of the general panel and the button row sits under it, indented
    // 169 px.
    javax.swing.GroupLayout generale_panLayout = new javax.swing.GroupLayout(generale_pan);
    generale_pan.setLayout(generale_panLayout);
    generale_panLayout.setHorizontalGroup(
        generale_panLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(generale_panLayout.createSequentialGroup()
            .addGroup(generale_panLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 687, Short.MAX_VALUE)
                .addGroup(generale_panLayout.createSequentialGroup()
                    .addGap(169)
                    .addComponent(bottoni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGap(0))
    );
    generale_panLayout.setVerticalGroup(
        generale_panLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(generale_panLayout.createSequentialGroup()
            .addComponent(tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(bottoni, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
    );

    // Fixed toolbar that holds RITORNA and ESCI. It is separate from the cybToolBar placed beside
    // it.
    jtoolbar.setFloatable(false);
    jtoolbar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    jtoolbar.setDoubleBuffered(true);
    jtoolbar.setEnabled(false);

    // Goes back to the filter step. It asks for confirmation first when results are showing.
    RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
    RITORNA.setToolTipText("Annulla");
    RITORNA.setBorderPainted(false);
    RITORNA.setFocusable(false);
    RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
    RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
    RITORNA.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            RITORNAActionPerformed(evt);
        }
    });
    jtoolbar.add(RITORNA);

    // Exit button. Its handler goes through the same close logic as the window's close box.
    ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
    ESCI.setToolTipText("Esci");
    ESCI.setBorderPainted(false);
    ESCI.setFocusable(false);
    ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
    ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
    ESCI.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            ESCIActionPerformed(evt);
        }
    });

    // Wait icon kept at 16 px. It is shown while ELABORA or cercacliente builds a Ricerca tab and
    // hidden again when they finish.
    lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
    lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
    lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
    lbl_wait.setVisible(false);

    javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
    statusPanel.setLayout(statusPanelLayout);
    statusPanelLayout.setHorizontalGroup(
        statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
            .addContainerGap(665, Short.MAX_VALUE)
            .addComponent(lbl_wait, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
    );
    statusPanelLayout.setVerticalGroup(
        statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(statusPanelLayout.createSequentialGroup()
            .addComponent(lbl_wait, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(14, Short.MAX_VALUE))
    );

    // status_MessageLabel is placed by fixed gaps inside the content pane. The only thing that
    // writes it is lst_resultMouseClickedCliente, which puts the picked row index there.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(442)
            .addComponent(status_MessageLabel))
        .addComponent(PanelContainer, javax.swing.GroupLayout.PREFERRED_SIZE, 691, Short.MAX_VALUE)
    );
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addGap(332)
            .addComponent(status_MessageLabel))
        .addComponent(PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE)
    );

    // ToolBar is created here because PanelContainerLayout below places it next to jtoolbar. The
    // constructor uses it only after initComponents returns.
    ToolBar = new cybToolBar();

    javax.swing.GroupLayout PanelContainerLayout = new javax.swing.GroupLayout(PanelContainer);
    PanelContainer.setLayout(PanelContainerLayout);
    PanelContainerLayout.setHorizontalGroup(
        PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addComponent(generale_pan, javax.swing.GroupLayout.PREFERRED_SIZE, 691, Short.MAX_VALUE)
        .addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(PanelContainerLayout.createSequentialGroup()
            .addComponent(jtoolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(147, Short.MAX_VALUE))
    );
    PanelContainerLayout.setVerticalGroup(
        PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(PanelContainerLayout.createSequentialGroup()
            .addGroup(PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jtoolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(generale_pan, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
            .addGap(6)
            .addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );

        getContentPane().setLayout(layout);

        // The panel takes the frame's name, set earlier to fatt_genera. ELABORA later passes that
        // name to Main.ChiudiTab.
        PanelContainer.setName(getName());

        SetToolbar(ToolBar);

    // Sizes the frame to the preferred sizes given above. It is not resizable, so these sizes are
    // final.
    pack();
    }

    /**
     * Pins column i to exactly width pixels by setting the preferred, minimum and maximum widths
     * to the same value, so users cannot resize it. A width of 0 hides a column while its values
     * stay readable from the model; this is done for the ID columns.
     */
    private void DimensioneColonne(int i, int width,JTable nome)
    {
        nome.getColumnModel().getColumn(i).setPreferredWidth(width);
        nome.getColumnModel().getColumn(i).setMinWidth(width);
        nome.getColumnModel().getColumn(i).setMaxWidth(width);
    }

    /**
     * Resets the filter tab to its starting state. Every bound field becomes read-only or
     * disabled, is emptied and has its error marking cleared; the lookup buttons are disabled, the
     * print box is unticked and every pair goes back to Tutti. It touches only the filter widgets,
     * so callers restore the tabs and buttons themselves.
     */
    private void AnnullaOperazione()
    {
        danumero_text.setEditable(false);
        anumero_text.setEditable(false);
        dapeso_text.setEditable(false);
        apeso_text.setEditable(false);
        acliente_text.setEditable(false);
        dacliente_text.setEditable(false);
        dadata_text.setEnabled(false);
        adata_text.setEnabled(false);
        Search_Clienti.setEnabled(false);
        Search_Clienti1.setEnabled(false);
        dadata_text.setErrors(false);
        adata_text.setErrors(false);
        acliente_text.setErrors(false);
        dacliente_text.setErrors(false);
        danumero_text.setErrors(false);
        anumero_text.setErrors(false);
        dapeso_text.setErrors(false);
        apeso_text.setErrors(false);
        danumero_text.setText("");
        anumero_text.setText("");
        dapeso_text.setText("");
        apeso_text.setText("");
        dacliente_text.setText("");
        acliente_text.setText("");
        // Passing an empty string to the date pickers is how this code clears a date.
        dadata_text.setDateFromString("");
        adata_text.setDateFromString("");
        stampa_check.setSelected(false);
        TuttiCli_radio.setSelected(true);
        tuttiData_radio.setSelected(true);
        tuttiNum_radio.setSelected(true);
        tuttiPeso_radio.setSelected(true);
        selCli_radio.setSelected(false);
        selData_radio.setSelected(false);
        selNum_radio.setSelected(false);
        selPeso_radio.setSelected(false);
    }

    /**
     * Asks for confirmation only on the Elabora step, where a result list would be lost. On the
     * filter step ok stays 1 and the reset runs without asking.
     */
    private void RITORNAActionPerformed(java.awt.event.ActionEvent evt) {

        int ok = 1;
        if (elabora.getText().equals("Elabora")) {
        ok = 0;

        int res = cybMessage.CFRBASE(this,"I dati inseriti andranno persi. "
                                    +"Vuoi annullare ugualmente?");
        if (res == JOptionPane.YES_OPTION) {
            ok = 1;
        }
        }

        if (ok == 1) {
            // Rows are removed from the last index down, so the indices still to visit stay valid
            // after each removal.
            if (lst_resultModel.getRowCount() != 0) {
                for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i --) {
                    lst_resultModel.removeRow(i);
                }
             }
            // Removing every tab and re-adding Righe drops the Ricerca tab built by ELABORA or
            // cercacliente.
            tab_main.removeAll();
            tab_main.addTab("Filtri",null,Righe,"Righe");
            Indietro.setEnabled(false);
            // Unlike Annulla, this also re-enables elabora, which cercacliente disables while its
            // lookup tab is shown.
            elabora.setEnabled(true);
            elabora.setText("Avanti");
            Annulla.setEnabled(false);
            RITORNA.setEnabled(false);
            AnnullaOperazione();
        }
    }

    /**
     * Sends a WINDOW_CLOSING event through processWindowEvent, so the exit button runs
     * formWindowClosing and asks the same question as the close box.
     */
    private void ESCIActionPerformed(java.awt.event.ActionEvent evt) {
        this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

/**
 * On the filter step the frame is disposed at once. On the Elabora step it is disposed only after
 * the user confirms; otherwise it stays open, since the default close operation does nothing.
 */
private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (elabora.getText().equals("Elabora")) {
     int res = cybMessage.CFRBASE(this,"I dati inseriti andranno persi. "
                                        +"Vuoi uscire ugualmente?");
        if (res == JOptionPane.YES_OPTION) {
            this.dispose();
        }
        } else {
        this.dispose();
        }
    }

    /**
     * Update stops timer1 as soon as p.timer is not running, so p.start() must be called before
     * this, as elaboraActionPerformed does.
     */
    public void start()
    {
        timer1.start();
    }

    /**
     * Every timer1 tick arrives here. The work is posted with invokeLater and runs as an Update on
     * the event dispatch thread.
     */
    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(new Update());
    }
    /**
     * One tick of the search step. The first tick with exec 0 sends the search and sets exec to 1,
     * so later ticks do not repeat it. Once p's timer has stopped, timer1 is stopped too, and if
     * p.status is 0 ELABORA builds the result tab. ELABORA then clears XMLSearch and exec for the
     * next run.
     */
    class Update implements Runnable
    {
        public void run()
        {
            if (exec == 0) {
                try {
                    // The query carries every filter bound as a separate parameter. With a "Tutti"
                    // radio selected the matching fields were cleared, so empty bounds are sent.
                    // The texts are encoded, the weights pass through cybStr.evalNum, and the
                    // dates come from the pickers' string form.
                    XMLSearch = Main.ServerCall("fatturazione/procedure","RPC_azione=search&danumero=".concat(cybStr.urlEncode(danumero_text.getText()).concat("&anumero=").concat(cybStr.urlEncode(anumero_text.getText())).concat("&dacliente=").concat(cybStr.urlEncode(dacliente_text.getText())).concat("&acliente=").concat(cybStr.urlEncode(acliente_text.getText())).concat("&dapeso=").concat(cybStr.evalNum(dapeso_text.getText())).concat("&apeso=").concat(cybStr.evalNum(apeso_text.getText())).concat("&dadata=").concat(dadata_text.getDateAsString()).concat("&adata=").concat(adata_text.getDateAsString())));
                    // Set only after ServerCall returns, so every later tick skips the call until
                    // exec is cleared again.
                    exec = 1;
            } catch (Error spe) {
            // Only Error and its subclasses are caught here, and any other exception leaves run.
            // On an Error, polling stops, the progress text shows the failure and a dialog repeats
            // it with the error message.
            timer1.stop();
            exec = 0;
            p.testo = "Errore nella generazione della lista";
            cybMessage.MSGBASE(null, "Errore nella generazione della lista\n" + spe.getMessage() + "\n");
        }
        }
        // When the progress display's timer has stopped, polling ends and exec is cleared for the
        // next Avanti.
        if (!p.timer.isRunning()) {
                timer1.stop();
                exec = 0;
                }
        // ELABORA runs once polling is stopped and p.status is 0. The button still reads Avanti at
        // that point, so ELABORA takes its result-table branch.
        if (!timer1.isRunning() && p.status == 0)
                {
            ELABORA();
            exec = 0;
                }
        // Checked after ELABORA on the same tick. Because ELABORA clears XMLSearch, finish is
        // raised only on ticks where a result is still waiting to be shown.
        if (XMLSearch != null) {
            p.finish = 1;
        }
        }
    }

    /**
     * Performs the step the button names. With Elabora showing, it invoices the ticked rows and
     * returns to a cleared filter tab. With Avanti showing, it turns XMLSearch into the result
     * table on a new Ricerca tab and relabels the button Elabora. Both paths end by clearing exec
     * and XMLSearch.
     */
    public void ELABORA()
    {
        if (elabora.getText().equals("Elabora")) {

            // The check and the invoicing run only when the result table has rows. With none, the
            // method goes straight to the reset below.
            if (lst_result.getModel().getRowCount() > 0 && lst_result.getModel().getRowCount() != 0) {
            Boolean validate = true;
            // Before invoicing, asks the server for a controllo document. If the first child of
            // its first fatture element is named presente and holds 1, the run is blocked with a
            // warning. With any other name or text, validate stays true.
            Document XMLMax = Main.ServerCall("fatturazione/procedure","RPC_azione=controllo");
            NodeList XMLListamax = XMLMax.getElementsByTagName("fatture");
            String valorePresente = "";
            String valoreAltro = "";
            if (XMLListamax.item(0).getChildNodes().item(0).getNodeName().equals("presente")) {
                valorePresente = XMLListamax.item(0).getChildNodes().item(0).getTextContent();
                if (valorePresente.equals("1")) {
                validate = false;
                cybMessage.MSGBASE(this, "Incrementare il numeratore per le fatture");
                }
            }
            // When the run is blocked nothing is sent, but the reset after this block still
            // returns the window to a cleared filter tab.
            if (validate) {
            Main.Cursor(true);

                // Walks the rows from the bottom up and numbers the ticked ones from 1, appending
                // &sped[j][cod]= and the column 0 value. For example, with rows 0 and 2 ticked
                // holding IDs 10 and 30, the string becomes &sped[1][cod]=30&sped[2][cod]=10. With
                // no row ticked it stays empty, and the elabora call carries no codes.
                String strSpediz = "";
                int j = 0;

                for (int i = lst_result.getModel().getRowCount() - 1; i >= 0; i --) {
                // Column 6 must hold a non-null value on every row, since toString is called on
                // it. A row counts as ticked only when that value prints exactly as true.
                if (lst_result.getModel().getValueAt(i, 6).toString().equals("true")) {
                    j ++;
                    strSpediz = strSpediz.concat("&sped[".concat(String.valueOf(j)).concat("][cod]=").concat(String.valueOf(lst_result.getModel().getValueAt(i, 0))));
                }
                }

            // DocToSave
            Document XMLSAve = Main.ServerCall("fatturazione/procedure","RPC_azione=elabora".concat(strSpediz));

            // The j element of the reply gives the number of PDFs to fetch for printing. It must
            // hold an integer, because parseInt throws otherwise.
            int i = Integer.parseInt(XMLSAve.getElementsByTagName("j").item(0).getTextContent());

            if (stampa_check.isSelected())
                    {
                     // Works out the working directory. The absolute path of
                     // resources/confing.xml, minus its last 21 characters (the length of that
                     // relative name), leaves the directory with its trailing separator. For
                     // example, /home/app/resources/confing.xml becomes /home/app/. Backslashes
                     // are then turned into forward slashes.
                     File fi = new File("resources/confing.xml");
                     String pa = fi.getAbsolutePath();
                     String strin = pa.substring( 0,pa.length()-21 );
                     String stringa = strin.replace("\\","/");
                     // Files are numbered from 1 to i and named with the current user's ID, as
                     // temp/stampafattura_ then the ID, an underscore, b and .pdf. Each name is
                     // passed twice to Main.ServerFile, then opened under the working directory
                     // and printed in order. When i is 0, nothing is printed.
                     for (int b = 1; b <= i; b++) {
                        Main.ServerFile("temp/stampafattura_".concat(String.valueOf(Main.sysUtente.getIdUtente())).concat("_").concat(String.valueOf(b)).concat(".pdf"),"temp/stampafattura_".concat(String.valueOf(Main.sysUtente.getIdUtente())).concat("_").concat(String.valueOf(b).concat(".pdf")));
                        File file = new File(stringa.concat("temp/stampafattura_").concat(String.valueOf(Main.sysUtente.getIdUtente())).concat("_").concat(String.valueOf(b)).concat(".pdf"));
                        cybPDFPrint.printPDF(file);
                    }
                    }

            Main.Cursor(false);
            cybMessage.MSGBASE(this, "Fatture Generate");
                // Uses the panel name copied from the frame in initComponents.
                Main.ChiudiTab(PanelContainer.getName());
            }
            }

        // Runs whether or not any invoices were made: the buttons return to the filter step, the
        // filters are cleared, and Righe becomes the only tab.
        RITORNA.setEnabled(false);
        Indietro.setEnabled(false);
        Annulla.setEnabled(false);
        elabora.setText("Avanti");

        AnnullaOperazione();
        tab_main.removeAll();
        tab_main.addTab("Filtri",null,Righe,"Righe");

        } else {

        // Avanti step. It enables the ways back and relabels the button, so the next press
        // invoices instead of searching.
        RITORNA.setEnabled(true);
        Indietro.setEnabled(true);
        elabora.setText("Elabora");
        Annulla.setEnabled(true);

        // New panels are built for each search. The previous Ricerca tab's components are dropped
        // when tab_main.removeAll runs below.
        tab_search = new JPanel();
        frame_result = new JPanel();

        lbl_wait.setVisible(true);

        // The shared model is emptied from the last row down before refilling, so results from an
        // earlier search do not stay in the table.
        if (lst_resultModel.getRowCount() != 0) {
                for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i --) {
                lst_resultModel.removeRow(i);
        }
        }

        // riempiModel is called once to test for null and again to get the model to install. When
        // it returns null, the table keeps its previous model and settings, but the Ricerca tab is
        // still built.
        if (cybXML.riempiModel(XMLSearch, lst_resultModel) != null) {

                lst_result.setModel(cybXML.riempiModel(XMLSearch, lst_resultModel));

                // Column 6 gets an editor built on the shared check box and its own renderer.
                // Columns 2 and 5 get renderers created with R, and column 4 one created with C.
                lst_result.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditorPan(check));
                lst_result.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("L",true));
                lst_result.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
                lst_result.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("C"));
                lst_result.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));

                lst_result.revalidate();
                lst_result.repaint();

                // Column 0 is pinned at width 0, hiding the ID that the Elabora step sends. The
                // other six are fixed at 100, 105, 215, 80, 90 and 20 px, 610 px in all, inside a
                // 630 px scroll pane.
                DimensioneColonne(0,0,lst_result);
                DimensioneColonne(1,100,lst_result);
                DimensioneColonne(2,105,lst_result);
                DimensioneColonne(3,215,lst_result);
                DimensioneColonne(4,80,lst_result);
                DimensioneColonne(5,90,lst_result);
                DimensioneColonne(6,20,lst_result);

        }

        // The lst_resultMouse guard stops repeated searches from stacking listeners on the reused
        // table. This listener only reads the click count.
        if (lst_resultMouse == null) lst_result.addMouseListener(lst_resultMouse = new MouseListener() {

                public void mouseClicked(MouseEvent e) {
                e.getClickCount();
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

        // A new scroll pane is made on each search, with both scroll bars always shown. It is held
        // at 630 by 400 px inside a result frame of 660 by 430 px.
        JScrollPane jScroll = new JScrollPane();
        jScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScroll.setViewportView(lst_result);

        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

        javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 630, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        frame_resultLayout.setVerticalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result,  javax.swing.GroupLayout.PREFERRED_SIZE, 660, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        tab_searchLayout.setVerticalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result,  javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Replaces the Filtri tab with Ricerca. Righe itself is kept, so going back re-adds it
        // with the filters as they were entered.
        tab_main.removeAll();
        tab_main.addTab("Ricerca",tab_search);
        tab_main.revalidate();
        tab_main.repaint();

        lbl_wait.setVisible(false);

        Main.Cursor(false);

    }
     // Reached on both paths. With XMLSearch cleared, the Update that called ELABORA does not
     // raise p.finish on that tick, and the next Avanti polls from scratch.
     exec = 0;
     XMLSearch = null;
    }

    /**
     * On the filter step the search runs through the progress display and the polling timer, and
     * the first Update tick sends it. On the Elabora step ELABORA runs directly to invoice the
     * ticked rows.
     */
    private void elaboraActionPerformed(java.awt.event.ActionEvent evt) {
    if (!elabora.getText().equals("Elabora")) {
            p.start();
            start();
        } else {
            ELABORA();
        }
    }

    /**
     * Handles a double-click on the customer table that cercacliente builds. The row index goes to
     * status_MessageLabel even when it is -1. Only for a row in range does it restore the Filtri
     * tab and copy column 1 into the customer field passed in. The local lst_result is the clicked
     * table and hides the field of the same name.
     */
    private void lst_resultMouseClickedCliente(MouseEvent evt,cybTextField cliente) {
        final JTable lst_result =
            (JTable) evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));

    elabora.setEnabled(true);
        Indietro.setEnabled(false);
    Annulla.setEnabled(false);

        if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            tab_main.removeAll();
            tab_main.addTab("Filtri", null,Righe,"Righe");
            tab_main.revalidate();
            tab_main.repaint();

            if (lst_resultModel3.getRowCount() != 0) {
            for (int i = lst_resultModel3.getRowCount() - 1; i >= 0; i --) {
            lst_resultModel3.removeRow(i);
        }
        }
            cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());
        }
    }

    /**
     * Goes back to the filter step without asking and without clearing the filters, unlike Annulla
     * and RITORNA. Only the result rows and the Ricerca tab are dropped.
     */
    private void IndietroActionPerformed(java.awt.event.ActionEvent evt) {
        if (lst_resultModel.getRowCount() != 0) {
            for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i --) {
                lst_resultModel.removeRow(i);
        }
        }
        tab_main.removeAll();
        tab_main.addTab("Filtri",null,Righe,"Righe");
        Indietro.setEnabled(false);
    elabora.setEnabled(true);
    elabora.setText("Avanti");
        Annulla.setEnabled(false);
    RITORNA.setEnabled(false);
    }

    /**
     * Same as RITORNA except that it leaves elabora's enabled state unchanged. After cercacliente
     * has disabled it, elabora stays disabled until RITORNA, Indietro or a customer pick enables
     * it again.
     */
    private void AnnullaActionPerformed(java.awt.event.ActionEvent evt) {
        int ok = 1;
        if (elabora.getText().equals("Elabora")) {
        ok = 0;

        int res = cybMessage.CFRBASE(this,"I dati inseriti andranno persi. "
                                    +"Vuoi annullare ugualmente?");
        if (res == JOptionPane.YES_OPTION) {
            ok = 1;
        }
        }

        if (ok == 1) {
            if (lst_resultModel.getRowCount() != 0) {
                for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i --) {
                    lst_resultModel.removeRow(i);
                }
             }
            tab_main.removeAll();
            tab_main.addTab("Filtri",null,Righe,"Righe");
            Indietro.setEnabled(false);
            elabora.setText("Avanti");
            Annulla.setEnabled(false);
            RITORNA.setEnabled(false);
            AnnullaOperazione();
        }
    }

    /**
     * Runs a customer lookup inside this frame. It searches by the text of the given field, shows
     * the hits in a read-only table on a Ricerca tab, and on a double-click writes the chosen row
     * back into that same field through lst_resultMouseClickedCliente. elabora is disabled while
     * the lookup tab is showing.
     */
    private void cercacliente(cybTextField cliente) {

        RITORNA.setEnabled(true);
        elabora.setEnabled(false);
        Indietro.setEnabled(true);
        Annulla.setEnabled(true);
        Main.Cursor(true);

        tab_search = new JPanel();
        frame_result = new JPanel();

        lbl_wait.setVisible(true);

        final JTable lst_result3;
        if (lst_resultModel3.getRowCount() != 0) {
        for (int i = lst_resultModel3.getRowCount() - 1; i >= 0; i --) {
            lst_resultModel3.removeRow(i);
        }
        }

        // This local document hides the field of the same name, so the lookup leaves the search
        // state used by Update and ELABORA untouched.
        Document XMLSearch =
        Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode(cliente.getText())));

        // Anonymous JTable with no editable cells, so a double-click selects a row instead of
        // starting an edit.
        lst_result3 = new JTable() {

        private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int rowIndex, int colIndex)
                {

                        return false;   //Disallow the editing of any cell

                }

        };
        cybXML.riempi(XMLSearch, lst_result3);

        // Widths are set only when rows came back. Column 0 is hidden at width 0, and column 1,
        // the value copied into the field on a pick, is 50 px wide.
        if (lst_result3.getModel().getRowCount() != 0) {
        DimensioneColonne(0,0,lst_result3);
        DimensioneColonne(1,50,lst_result3);
        DimensioneColonne(2,230,lst_result3);
        DimensioneColonne(3,230,lst_result3);
        DimensioneColonne(4,100,lst_result3);
        }

        lst_result3.revalidate();
        lst_result3.repaint();

        // Each lookup builds a new table with a new listener. Only double-clicks act, and they
        // pass along the target field captured from this call.
        lst_result3.addMouseListener(new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                int click = e.getClickCount();
                if (click == 2) {
                lst_resultMouseClickedCliente(e,cliente);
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

        lst_result3.setBackground(Color.white);
        lst_result3.setGridColor(new Color(204, 204, 204));

        JScrollPane jScrol = new JScrollPane();
        jScrol.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrol.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrol.setViewportView(lst_result3);

        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

        javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        frame_resultLayout.setVerticalGroup(
                frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result,  javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        tab_searchLayout.setVerticalGroup(
                tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(frame_result,  javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        tab_main.removeAll();
        tab_main.addTab("Ricerca", tab_search);
        tab_main.revalidate();
        tab_main.repaint();

        Main.Cursor(false);
        lbl_wait.setVisible(false);

    }

    /**
     * Tells Get which bound field a lookup result belongs to: 1 for Da Cliente, 2 for A Cliente,
     * and 0 before any lookup, in which case Get writes nothing.
     */
    int search = 0;
    /**
     * Rebuilt by ELABORA and cercacliente each time they create a Ricerca tab.
     */
    private JPanel tab_search;
    private JPanel frame_result;
    private JButton Annulla;
    private JButton ESCI;
    private JButton Indietro;
    private JLabel Numero_label;
    private JLabel Numero_label1;
    private JLabel Numero_label2;
    private JLabel Numero_label3;
    private JLabel Numero_label4;
    private JLabel Numero_label5;
    private JButton RITORNA;
    private JPanel Righe;
    private JButton Search_Clienti;
    private JButton Search_Clienti1;
    private JRadioButton TuttiCli_radio;
    private cybTextField acliente_text;
    private cybDatePicker adata_text;
    private cybTextField anumero_text;
    private cybTextField apeso_text;
    private JPanel bottoni;
    private cybTextField dacliente_text;
    private cybDatePicker dadata_text;
    private cybTextField danumero_text;
    private cybTextField dapeso_text;
    private JLabel dataDel_label;
    private JLabel dataDel_label1;
    private JButton elabora;
    private JPanel generale_pan;
    /**
     * Root panel. Its name copies the frame's name and is the value passed to Main.ChiudiTab.
     */
    public cybPanel PanelContainer;
    private JToolBar jtoolbar;
    JLabel lbl_wait;
    private JPanel pan_cliente;
    private JPanel pan_data;
    private JPanel pan_numero;
    private JPanel pan_peso;
    private JRadioButton selCli_radio;
    private JRadioButton selData_radio;
    private JRadioButton selNum_radio;
    private JRadioButton selPeso_radio;
    private JCheckBox stampa_check;
    private JPanel statusPanel;
    private JLabel status_MessageLabel;
    private JTabbedPane tab_main;
    private JRadioButton tuttiData_radio;
    private JRadioButton tuttiNum_radio;
    private JRadioButton tuttiPeso_radio;
    public cybToolBar ToolBar;

    /**
     * Lookup for the lower customer bound. It sets search to 1, queries customers that match the
     * current text, and opens the shared search form with this frame as target. Get then writes a
     * picked row into dacliente_text because search is 1.
     */
    private void Search_ClientiActionPerformed(java.awt.event.ActionEvent evt) {
    search = 1;
    Document XMLSearch =
            Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode(dacliente_text.getText())));
    Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

    /**
     * Lookup for the upper customer bound. It is the same as the lower one, but sets search to 2,
     * so Get fills acliente_text.
     */
    private void Search_Clienti1ActionPerformed(java.awt.event.ActionEvent evt) {
    search = 2;
    Document XMLSearch =
            Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode(acliente_text.getText())));
    Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

    /**
     * Copies column 1 of the chosen row into the field that search selects. An out-of-range row,
     * or search 0, changes nothing.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
    if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            if (search == 1) {
            dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
        }
            if (search == 2) {
            acliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
        }
        }
    }

    /**
     * Back to all dates. The pickers are disabled, emptied and cleared of errors, so the search
     * sends empty date bounds.
     */
    private void tuttiData_radioActionPerformed(java.awt.event.ActionEvent evt) {
        tuttiData_radio.setSelected(true);
        selData_radio.setSelected(false);
        dadata_text.setEnabled(false);
        adata_text.setEnabled(false);
        dadata_text.setDateFromString("");
        adata_text.setDateFromString("");
        adata_text.setErrors(false);
        dadata_text.setErrors(false);
    }

    /**
     * Enables the pickers and fills a default range that ends today and starts five days earlier.
     * For example, a press on the 20th of a month gives the 15th to the 20th.
     */
    private void selData_radioActionPerformed(java.awt.event.ActionEvent evt) {

        tuttiData_radio.setSelected(false);
        selData_radio.setSelected(true);
        dadata_text.setEnabled(true);
        adata_text.setEnabled(true);
        adata_text.setWhite();
        dadata_text.setWhite();
        Calendar calendario = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        String dataoggi = String.valueOf(dateformat.format(calendario.getTime()));
        adata_text.setDateFromString(dataoggi);
        Date eventDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(eventDate);
        // Calendar.add with minus five days carries across month and year boundaries, so a press
        // early in a month starts the range in the previous month.
        calendar.add(Calendar.DATE, -5);
        String dataieri = String.valueOf(dateformat.format(calendar.getTime()));
        dadata_text.setDateFromString(dataieri);

    }

    /**
     * Makes both number fields editable and resets their appearance with setWhite. Whatever they
     * hold is sent URL-encoded as danumero and anumero.
     */
    private void selNum_radioActionPerformed(java.awt.event.ActionEvent evt) {
        tuttiNum_radio.setSelected(false);
        selNum_radio.setSelected(true);
        danumero_text.setEditable(true);
        anumero_text.setEditable(true);
        anumero_text.setWhite();
        danumero_text.setWhite();
    }

    /**
     * Back to all numbers. The fields are made read-only, emptied and cleared of errors, so empty
     * bounds are sent.
     */
    private void tuttiNum_radioActionPerformed(java.awt.event.ActionEvent evt) {
        tuttiNum_radio.setSelected(true);
        selNum_radio.setSelected(false);
        danumero_text.setEditable(false);
        anumero_text.setEditable(false);
        danumero_text.setText("");
        anumero_text.setText("");
        danumero_text.setErrors(false);
        anumero_text.setErrors(false);
    }

    /**
     * Besides making both customer fields editable, this enables the two lookup buttons, which
     * stay disabled under Tutti.
     */
    private void selCli_radioActionPerformed(java.awt.event.ActionEvent evt) {
        TuttiCli_radio.setSelected(false);
        selCli_radio.setSelected(true);
        dacliente_text.setEditable(true);
        acliente_text.setEditable(true);
        Search_Clienti.setEnabled(true);
        Search_Clienti1.setEnabled(true);
        dacliente_text.setWhite();
        acliente_text.setWhite();
    }

    /**
     * Back to all customers. The fields are emptied and made read-only, the lookup buttons are
     * disabled and error marks are removed.
     */
    private void TuttiCli_radioActionPerformed(java.awt.event.ActionEvent evt) {
        TuttiCli_radio.setSelected(true);
        selCli_radio.setSelected(false);
        dacliente_text.setEditable(false);
        acliente_text.setEditable(false);
        dacliente_text.setText("");
        acliente_text.setText("");
        Search_Clienti.setEnabled(false);
        Search_Clienti1.setEnabled(false);
        dacliente_text.setErrors(false);
        acliente_text.setErrors(false);
    }

    /**
     * Makes both weight fields editable. Unlike the other Selezione handlers, it does not call
     * setWhite on its fields.
     */
    private void selPeso_radioActionPerformed(java.awt.event.ActionEvent evt) {
        tuttiPeso_radio.setSelected(false);
        selPeso_radio.setSelected(true);
        dapeso_text.setEditable(true);
        apeso_text.setEditable(true);
    }

    /**
     * Back to all weights. Both fields are made read-only and emptied.
     */
    private void tuttiPeso_radioActionPerformed(java.awt.event.ActionEvent evt) {
        tuttiPeso_radio.setSelected(true);
        selPeso_radio.setSelected(false);
        dapeso_text.setEditable(false);
        apeso_text.setEditable(false);
        dapeso_text.setText("");
        apeso_text.setText("");
    }

    /**
     * Queues an empty Runnable on the event dispatch thread and creates no frame.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }

    }
