/*
 * Swing window that filters invoices by number range, client range and date range, lists the
 * matches with a tick column, and sends the IDs of the ticked rows to the fatturazione/export
 * service, which answers with a folder and a file name that are then copied back. The text of the
 * elabora button works as the state flag. As "Avanti" it checks the export folder, starts the
 * progress bar and a 500 ms polling timer, and the timer's Update task runs the search and then
 * calls ELABORA to build the "Ricerca" tab. As "Elabora" it sends the ticked IDs. The exec flag
 * and the XMLSearch document are shared between timer ticks and ELABORA, which clears both when it
 * finishes. RITORNA, Annulla, Indietro and window closing all go back to the "Filtri" tab, and
 * they ask for confirmation while the result list is showing. Client codes can also be picked
 * through a search form, whose choice comes back through Get and is routed by the search field.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Implements ActionListener only for the polling timer timer1. Its actionPerformed turns each tick
 * into an Update task; the buttons and radios use their own anonymous listeners, which forward to
 * the private handler methods below.
 */
public class AnagExportFatture extends cybFrame implements ActionListener{
    private static final long serialVersionUID = 1L;
    /**
     * Search result stored by the first Update tick of a cycle and loaded into the result table by
     * ELABORA. ELABORA sets it back to null, and while it is non-null Update keeps setting
     * p.finish.
     */
    public Document XMLSearch;
    /**
     * Set to 0 when the next timer tick must run the search, and to 1 once it has run in the
     * current cycle. Update's error path, the stop of the progress timer and the end of ELABORA
     * all put it back to 0.
     */
    public int exec = 0;
    /**
     * Fires every 500 ms with this frame as its listener. It is started by start() only after
     * elaboraActionPerformed has found the export folder, and it is stopped from Update.
     */
    public Timer timer1 = new Timer(500,this);
    /**
     * Progress object shared with Update. Update reads its timer and status fields and writes its
     * finish and testo fields; elaboraActionPerformed starts it just before timer1.
     */
    public progress p = new progress(this, "", 0, 100, 20);
    /**
     * Checkbox passed to the cell editor of column 6 in the result table, which is the column
     * whose values ELABORA reads as ticks.
     */
    private JCheckBox check = new JCheckBox();
    private JTable lst_result = new JTable();
    /**
     * Model for the client lookup tab. cercacliente and lst_resultMouseClickedCliente empty it by
     * removing rows from the last one down.
     */
    private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
    /**
     * Seven-column model for the invoice list. ELABORA fills it from XMLSearch through
     * cybXML.riempiModel. Column 0 holds the invoice ID that is sent back for ticked rows, and
     * column 6 holds the tick.
     */
    private DefaultTableModel lst_resultModel = new DefaultTableModel(
            new Object [][] { },
            new String [] {"ID", "Numero", "Cliente", "RagSoc", "Del", "Totale", ""}                            
    ){
            private static final long serialVersionUID = 1L;
            Class[] types = new Class [] {Object.class, Object.class, Object.class,Object.class,Object.class,Object.class,Object.class};
            // Only column 6, the tick column, accepts edits, so the user can select rows but
            // cannot change the invoice data shown.
            boolean[] canEdit = new boolean [] {false, false, false, false, false, false, true};
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {return canEdit[columnIndex];}
        };
    
    /**
     * Corner radius given to every RoundedBorder on the filter fields and date pickers.
     */
    int RADIUS = 6;
    public Document XMLDivisa;
    private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1, 1);
    private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1, 1);    
    private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1, 1);
    
    private Calendar cal = Calendar.getInstance();    
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Today's date in dd/MM/yyyy, computed once when the frame is built, so it keeps that value
     * for as long as this frame exists.
     */
    public String oggi = (String.valueOf(sdf.format(cal.getTime())));

                
    /**
     * Creates new form AnagExportFatture
     */
    public AnagExportFatture() {
        // initComponents is the method that creates ToolBar, so buttonManager can only run after
        // it; called any earlier, it would be invoked on a null field.
        initComponents();
        ToolBar.buttonManager(5);
        // RITORNA starts disabled. ELABORA and cercacliente enable it when a result tab replaces
        // the filters, and every path back to the filters disables it again.
        RITORNA.setEnabled(false);
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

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
        pan_numero = new JPanel();
        danumero_text = new cybTextField();
        Numero_label = new JLabel();
        Numero_label1 = new JLabel();
        anumero_text = new cybTextField();
        tuttiNum_radio = new JRadioButton();
        selNum_radio = new JRadioButton();
        jtoolbar = new JToolBar();
        RITORNA = new JButton();
        ESCI = new JButton();
        statusPanel = new JPanel();        
        lbl_wait = new JLabel();
        status_MessageLabel = new JLabel();        

        // Closing the window does nothing by itself. The listener added below sends the event to
        // formWindowClosing, which is the only place that decides whether to dispose the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Export Fatture");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        // The same name is copied to PanelContainer near the end of this method.
        setName("fatt_export"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer.setPreferredSize(new Dimension(887, 678));

        generale_pan.setBorder(BorderFactory.createEtchedBorder());
        generale_pan.setPreferredSize(new Dimension(1296, 641));

        Indietro.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Indietro.setText("Indietro");
        // Indietro and Annulla start disabled because the filters are showing. The else branch of
        // ELABORA and cercacliente enable them; the paths back to the filters disable them again.
        Indietro.setEnabled(false);
        Indietro.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                IndietroActionPerformed(evt);
            }
        });

        elabora.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        // The text set here is checked by elaboraActionPerformed, ELABORA, RITORNA, Annulla and
        // formWindowClosing. "Avanti" means the filters are showing, and "Elabora" means the
        // invoice result list is showing with ticks that have not been sent yet.
        elabora.setText("Avanti");
        elabora.setPreferredSize(new Dimension(72, 23));
        elabora.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                elaboraActionPerformed(evt);
            }
        });

        Annulla.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Annulla.setText("Annulla");
        Annulla.setEnabled(false);
        Annulla.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AnnullaActionPerformed(evt);
            }
        });

        GroupLayout gl_bottoni = new GroupLayout(bottoni);
        bottoni.setLayout(gl_bottoni);
        // The three navigation buttons sit in one row 30 px from the left, and elabora is held at
        // 101 px wide whichever of its two texts it shows.
        gl_bottoni.setHorizontalGroup(
            gl_bottoni.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_bottoni.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(Indietro)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(elabora, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(Annulla)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        gl_bottoni.setVerticalGroup(
            gl_bottoni.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_bottoni.createSequentialGroup()
                    .addGap(6, 6, 6)
                    .addGroup(gl_bottoni.createParallelGroup(Alignment.BASELINE)
                        .addComponent(Indietro)
                        .addComponent(elabora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(Annulla))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The tab pane holds a single tab at a time. The code swaps "Filtri" and "Ricerca" by
        // calling removeAll and then adding one tab.
        tab_main.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        tab_main.setPreferredSize(new Dimension(1082, 500));

        Righe.setBorder(BorderFactory.createCompoundBorder());
        Righe.setAutoscrolls(true);
        Righe.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Righe.setPreferredSize(new Dimension(875, 339));

        // Each filter group is a titled panel with a Tutti/Selezione radio pair above a from/to
        // pair of inputs. The same pattern is repeated for client and number below.
        pan_data.setBorder(BorderFactory.createTitledBorder(null, "Data Fattura", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204))); // NOI18N
        pan_data.setFont(new Font("DejaVu Serif", 0, 11)); // NOI18N
        pan_data.setPreferredSize(new Dimension(219, 225));

        adata_text.setBorder(new RoundedBorder(RADIUS));
        // The pickers start disabled to match the preselected Tutti radio;
        // selData_radioActionPerformed enables them and tuttiData_radioActionPerformed disables
        // them again.
        adata_text.setEnabled(false);
        adata_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N

        dataDel_label1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        dataDel_label1.setText("A Data");
        dataDel_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        dadata_text.setBorder(new RoundedBorder(RADIUS));
        dadata_text.setEnabled(false);
        dadata_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N

        dataDel_label.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        dataDel_label.setText("Da Data");
        dataDel_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        tuttiData_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        // Tutti is preselected in each group, matching the locked inputs. AnnullaOperazione brings
        // back exactly this state.
        tuttiData_radio.setSelected(true);
        tuttiData_radio.setText("Tutti");
        tuttiData_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tuttiData_radioActionPerformed(evt);
            }
        });

        selData_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        selData_radio.setText("Selezione");
        selData_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selData_radioActionPerformed(evt);
            }
        });

        GroupLayout gl_pan_data = new GroupLayout(pan_data);
        gl_pan_data.setHorizontalGroup(
            gl_pan_data.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_pan_data.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_pan_data.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_pan_data.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(gl_pan_data.createSequentialGroup()
                                .addGap(2)
                                .addComponent(dataDel_label1))
                            .addComponent(dadata_text, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                            .addComponent(adata_text, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(gl_pan_data.createSequentialGroup()
                                .addGap(3)
                                .addGroup(gl_pan_data.createParallelGroup(Alignment.LEADING)
                                    .addComponent(selData_radio)
                                    .addComponent(tuttiData_radio))))
                        .addComponent(dataDel_label))
                    .addContainerGap(83, Short.MAX_VALUE))
        );
        // The two pickers are fixed at 19 px high and stacked under their labels, with 11 px gaps
        // between the rows of the group.
        gl_pan_data.setVerticalGroup(
            gl_pan_data.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_pan_data.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(tuttiData_radio)
                    .addGap(11)
                    .addComponent(selData_radio)
                    .addGap(11)
                    .addComponent(dataDel_label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(1)
                    .addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addGap(11)
                    .addComponent(dataDel_label1)
                    .addGap(1)
                    .addComponent(adata_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );
        pan_data.setLayout(gl_pan_data);

        pan_cliente.setBorder(BorderFactory.createTitledBorder(null, "Codice Cliente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204))); // NOI18N
        pan_cliente.setFont(new Font("DejaVu Serif", 0, 11)); // NOI18N
        pan_cliente.setPreferredSize(new Dimension(219, 225));

        // Client fields are read-only until selCli_radio is chosen. Their text goes into the
        // search request as typed, or as written by Get or by the lookup double click.
        dacliente_text.setEditable(false);
        dacliente_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        dacliente_text.setHorizontalAlignment(SwingConstants.RIGHT);        
        dacliente_text.setBorder(new RoundedBorder(RADIUS));        
        dacliente_text.setDragEnabled(true);

        Numero_label2.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Numero_label2.setText("Da Cliente");
        Numero_label2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        acliente_text.setEditable(false);
        acliente_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        acliente_text.setHorizontalAlignment(SwingConstants.RIGHT);
        acliente_text.setBorder(new RoundedBorder(RADIUS));
        acliente_text.setDragEnabled(true);

        Numero_label3.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Numero_label3.setText("A Cliente");
        Numero_label3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setBorder(null);
        Search_Clienti.setBorderPainted(false);
        Search_Clienti.setContentAreaFilled(false);
        // Both lookup buttons start disabled and are only enabled together with the client fields,
        // in selCli_radioActionPerformed.
        Search_Clienti.setEnabled(false);
        Search_Clienti.setFocusable(false);
        Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
        Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
        Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
        Search_Clienti.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Search_ClientiActionPerformed(evt);
            }
        });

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
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Search_Clienti1ActionPerformed(evt);
            }
        });

        TuttiCli_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        TuttiCli_radio.setSelected(true);
        TuttiCli_radio.setText("Tutti");
        TuttiCli_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TuttiCli_radioActionPerformed(evt);
            }
        });

        selCli_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        selCli_radio.setText("Selezione");
        selCli_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selCli_radioActionPerformed(evt);
            }
        });

        GroupLayout gl_pan_cliente = new GroupLayout(pan_cliente);
        gl_pan_cliente.setHorizontalGroup(
            gl_pan_cliente.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_pan_cliente.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_pan_cliente.createSequentialGroup()
                            .addComponent(acliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(Search_Clienti1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_pan_cliente.createSequentialGroup()
                            .addGap(1)
                            .addComponent(Numero_label3)
                            .addPreferredGap(ComponentPlacement.RELATED, 129, GroupLayout.PREFERRED_SIZE))
                        .addGroup(gl_pan_cliente.createSequentialGroup()
                            .addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
                                .addComponent(dacliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                                .addGroup(gl_pan_cliente.createSequentialGroup()
                                    .addGap(2)
                                    .addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
                                        .addComponent(selCli_radio)
                                        .addComponent(TuttiCli_radio)
                                        .addComponent(Numero_label2))))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGap(60))
        );
        // Each lookup button is aligned in its own row next to the client field it fills:
        // Search_Clienti with dacliente_text, and Search_Clienti1 with acliente_text.
        gl_pan_cliente.setVerticalGroup(
            gl_pan_cliente.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_pan_cliente.createSequentialGroup()
                    .addGap(8)
                    .addComponent(TuttiCli_radio)
                    .addGap(11)
                    .addComponent(selCli_radio)
                    .addGap(11)
                    .addComponent(Numero_label2)
                    .addGap(1)
                    .addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(gl_pan_cliente.createSequentialGroup()
                            .addGap(2)
                            .addComponent(Search_Clienti, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(dacliente_text, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(11)
                    .addComponent(Numero_label3)
                    .addGap(1)
                    .addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
                        .addComponent(Search_Clienti1, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                        .addComponent(acliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );
        pan_cliente.setLayout(gl_pan_cliente);

        pan_numero.setBorder(BorderFactory.createTitledBorder(null, "Numero Fattura", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204))); // NOI18N
        pan_numero.setFont(new Font("DejaVu Serif", 0, 11)); // NOI18N
        pan_numero.setPreferredSize(new Dimension(219, 225));

        // Number fields are read-only until selNum_radio is chosen, and
        // tuttiNum_radioActionPerformed empties them.
        danumero_text.setEditable(false);
        danumero_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        danumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
        danumero_text.setBorder(new RoundedBorder(RADIUS));
        danumero_text.setDragEnabled(true);

        Numero_label.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Numero_label.setText("Da Numero");
        Numero_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        Numero_label1.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        Numero_label1.setText("A Numero");
        Numero_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        anumero_text.setEditable(false);
        anumero_text.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        anumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
        anumero_text.setBorder(new RoundedBorder(RADIUS));
        anumero_text.setDragEnabled(true);

        tuttiNum_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        tuttiNum_radio.setSelected(true);
        tuttiNum_radio.setText("Tutti");
        tuttiNum_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tuttiNum_radioActionPerformed(evt);
            }
        });

        selNum_radio.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
        selNum_radio.setText("Selezione");
        selNum_radio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selNum_radioActionPerformed(evt);
            }
        });

        // Righe becomes the first content of tab_main. Every later return to the filters adds the
        // same Righe panel again, so the values the user entered stay on it unless
        // AnnullaOperazione clears them.
        tab_main.addTab("Filtri", Righe);

        
        
        
        GroupLayout gl_Righe = new GroupLayout(Righe);
        // The date and number panels sit side by side, each 263 px wide with an 18 px gap between
        // them, and the client panel sits under them at the same width.
        gl_Righe.setHorizontalGroup(
            gl_Righe.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_Righe.createSequentialGroup()
                    .addGap(61)
                    .addGroup(gl_Righe.createParallelGroup(Alignment.LEADING)
                        .addGroup(gl_Righe.createSequentialGroup()
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(pan_data, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                            .addGap(18)
                            .addComponent(pan_numero, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                        .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                    .addGap(87))
        );
        gl_Righe.setVerticalGroup(
            gl_Righe.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_Righe.createSequentialGroup()
                    .addGap(21)
                    .addGroup(gl_Righe.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pan_numero, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pan_data, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE))
                    .addGap(6)
                    .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
        );
        
        
        
        
        GroupLayout gl_pan_numero = new GroupLayout(pan_numero);
        gl_pan_numero.setHorizontalGroup(
            gl_pan_numero.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(6)
                    .addComponent(tuttiNum_radio))
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(6)
                    .addComponent(selNum_radio))
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(9)
                    .addComponent(Numero_label))
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(9)
                    .addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(10)
                    .addComponent(Numero_label1))
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(9)
                    .addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, 155, GroupLayout.PREFERRED_SIZE))
        );
        // The number group follows the same vertical rhythm as the date group: radios, then label
        // and field pairs separated by 11 px gaps.
        gl_pan_numero.setVerticalGroup(
            gl_pan_numero.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_pan_numero.createSequentialGroup()
                    .addGap(7)
                    .addComponent(tuttiNum_radio)
                    .addGap(11)
                    .addComponent(selNum_radio)
                    .addGap(11)
                    .addComponent(Numero_label)
                    .addGap(1)
                    .addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(11)
                    .addComponent(Numero_label1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addGap(1)
                    .addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        pan_numero.setLayout(gl_pan_numero);
        
        
        
        
        Righe.setLayout(gl_Righe);

        jtoolbar.setFloatable(false);
        jtoolbar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtoolbar.setDoubleBuffered(true);
        // Disabling a JToolBar does not disable the buttons added to it, so RITORNA and ESCI stay
        // clickable and RITORNA's state is set on the button itself.
        jtoolbar.setEnabled(false);

        RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
        RITORNA.setToolTipText("Annulla");
        RITORNA.setBorderPainted(false);
        RITORNA.setFocusable(false);
        RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
        RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
        RITORNA.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RITORNAActionPerformed(evt);
            }
        });
        jtoolbar.add(RITORNA);

        // ESCI has no enabled state of its own to manage; its handler goes through the same close
        // logic as the window's close box.
        ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        ESCI.setToolTipText("Esci");
        ESCI.setBorderPainted(false);
        ESCI.setFocusable(false);
        ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
        ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
        ESCI.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ESCIActionPerformed(evt);
            }
        });
        jtoolbar.add(ESCI);

        // Wait icon kept at 16 by 16 and hidden by default. ELABORA and cercacliente show it while
        // they build a result tab and hide it at the end.
        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        lbl_wait.setVisible(false);


        // ToolBar is created here, before the container layout below places it and before
        // SetToolbar and the constructor's buttonManager call use it.
        ToolBar = new cybToolBar();

        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        // jtoolbar and ToolBar share the top row, generale_pan fills the middle and stretches, and
        // statusPanel sits at the bottom.
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                        .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE)
                        .addComponent(generale_pan, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 701, Short.MAX_VALUE)
                        .addGroup(gl_PanelContainer.createSequentialGroup()
                            .addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGap(1))
        );
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                        .addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                    .addGap(6)
                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(3))
        );
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        // The wait icon is placed 675 px from the left edge of the status bar.
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_statusPanel.createSequentialGroup()
                    .addGap(675)
                    .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        statusPanel.setLayout(gl_statusPanel);
        GroupLayout gl_generale_pan = new GroupLayout(generale_pan);
        gl_generale_pan.setHorizontalGroup(
            gl_generale_pan.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_generale_pan.createSequentialGroup()
                    .addGap(166)
                    .addComponent(bottoni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
        );
        gl_generale_pan.setVerticalGroup(
            gl_generale_pan.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_generale_pan.createSequentialGroup()
                    .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(bottoni, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
        );
        generale_pan.setLayout(gl_generale_pan);

        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        // status_MessageLabel and PanelContainer are in one parallel group, so the label is drawn
        // over the container at a fixed offset of 442 by 332 px. lst_resultMouseClickedCliente
        // writes the selected row index into it.
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addGap(442)
                    .addComponent(status_MessageLabel))
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 702, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(groupLayout.createSequentialGroup()
                    .addGap(332)
                    .addComponent(status_MessageLabel))
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        PanelContainer.setName(getName()); // NOI18N

        SetToolbar(ToolBar);


        // pack sizes the frame from the preferred sizes set above, and setResizable(false) keeps
        // that size.
        pack();
    }

    /**
     * Pins column i of the given table to exactly width pixels by setting preferred, minimum and
     * maximum to the same value, so the user cannot drag it wider or narrower. A width of 0 hides
     * the column on screen while its data stays in the model. getColumn throws if i is past the
     * last column, so it must only be called on a table whose columns already exist.
     */
    private void DimensioneColonne(int i,int width, JTable nome) {
        nome.getColumnModel().getColumn(i).setPreferredWidth(width);
        nome.getColumnModel().getColumn(i).setMinWidth(width);
        nome.getColumnModel().getColumn(i).setMaxWidth(width);
    }
    
    /**
     * Returns every filter group to its starting Tutti state: inputs locked and emptied, error
     * marks cleared and lookup buttons disabled. It does not touch the navigation buttons, the
     * tabs or the result model, so each caller resets those before calling it.
     */
    private void AnnullaOperazione(){
        danumero_text.setEditable(false);
        anumero_text.setEditable(false);
        acliente_text.setEditable(false);
        dacliente_text.setEditable(false);
        dadata_text.setEnabled(false);
        adata_text.setEnabled(false);
        Search_Clienti.setEnabled(false);
        Search_Clienti1.setEnabled(false);
        danumero_text.setText("");
        anumero_text.setText("");
        dacliente_text.setText("");
        acliente_text.setText("");
        
        dadata_text.setDateFromString("");
        adata_text.setDateFromString("");
        
        TuttiCli_radio.setSelected(true);       
        tuttiData_radio.setSelected(true);
        tuttiNum_radio.setSelected(true);
        
        // Both radios of each pair are set explicitly, matching the way every radio handler below
        // sets its own radio and switches the other one off.
        selCli_radio.setSelected(false);
        selData_radio.setSelected(false);
        selNum_radio.setSelected(false);

        danumero_text.setErrors(false);
        anumero_text.setErrors(false);        
        acliente_text.setErrors(false);
        dacliente_text.setErrors(false);
    }
    
    /**
     * Discards the current step and goes back to an empty filter tab. Confirmation is asked only
     * in the "Elabora" state, where ticks that have not been sent would be lost; in the "Avanti"
     * state, including the client lookup tab, it resets straight away.
     */
    private void RITORNAActionPerformed(ActionEvent evt) {//GEN-FIRST:event_RITORNAActionPerformed
        int ok=1;
        if(elabora.getText().equals("Elabora")){
            ok=0;
            int res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi annullare ugualmente?");                
            if(res==JOptionPane.YES_OPTION){
                ok=1;
            }
        }
        if(ok==1){
            if(lst_resultModel.getRowCount()!=0){
                // Rows are removed from the last index down, so each removal leaves the indexes
                // still to visit in place.
                for(int i = lst_resultModel.getRowCount()-1; i >= 0; i--){
                    lst_resultModel.removeRow(i);
                }
            }
            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");
            Indietro.setEnabled(false);
            // elabora is enabled again here because cercacliente disables it while the client
            // lookup tab is showing.
            elabora.setEnabled(true);
            elabora.setText("Avanti");
            Annulla.setEnabled(false);
            RITORNA.setEnabled(false);

            // The filters are cleared as well, unlike IndietroActionPerformed, which keeps them
            // for another search.
            AnnullaOperazione();
        }
    }//GEN-LAST:event_RITORNAActionPerformed

    private void ESCIActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ESCIActionPerformed
        // processWindowEvent delivers the WINDOW_CLOSING event at once to the frame's window
        // listeners, so the exit button gets the same confirmation as the close box.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_ESCIActionPerformed

    /**
     * Disposes the frame at once unless the result list is showing; in that state it asks first,
     * and any answer other than yes leaves the window open.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        if(elabora.getText().equals("Elabora")){
            int res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi uscire ugualmente?");
            if(res==JOptionPane.YES_OPTION){
                dispose();
            }
        }else{
            dispose();
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * PROGRESS
     */
    
    public void start() {
        // Starts only the polling timer. elaboraActionPerformed calls p.start() just before this,
        // and Update later relies on p's timer and status.
        timer1.start();
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new Update());
    }

    /**
     * One polling step. A step with exec at 0 runs the search and sets exec to 1; later steps wait
     * for the progress object's timer to stop, then stop timer1 and, if p.status is 0, call
     * ELABORA to show the results.
     */
    class Update implements Runnable {
        @Override
        public void run(){
            if(exec == 0){
                // The search request runs inside this task on the event dispatch thread, so the
                // window does not repaint until ServerCall returns.
                try{
                    // The filter fields go in encoded. With "Tutti" selected they were cleared,
                    // so empty values are sent for that range.
                    XMLSearch = Main.ServerCall("fatturazione/export", "RPC_azione=search&danumero=".concat(cybStr.urlEncode(danumero_text.getText()).concat("&anumero=")
                            .concat(cybStr.urlEncode(anumero_text.getText())).concat("&dacliente=")
                            .concat(cybStr.urlEncode(dacliente_text.getText())).concat("&acliente=")
                            .concat(cybStr.urlEncode(acliente_text.getText())).concat("&dadata=")
                            .concat(dadata_text.getDateAsString()).concat("&adata=")
                            .concat(adata_text.getDateAsString())));
                    exec = 1;
                }catch(Error spe){
                    timer1.stop();
                    exec = 0;
                    p.testo = "Errore nella generazione della lista";    
                    cybMessage.MSGBASE(null,"Errore nella generazione della lista\n" + spe.getMessage() + "\n");
                }
            }
            // Once the progress object's own timer has stopped, polling stops and exec is reset,
            // whether or not a result has arrived.
            if(p.timer.isRunning()==false){
                timer1.stop();
                exec = 0;
            }
            // On the tick where the check above stops timer1, this condition is already true, so
            // ELABORA runs in that same step. With any other p.status, ELABORA is not called and
            // XMLSearch keeps the result.
            if(timer1.isRunning()==false && p.status == 0){
                ELABORA();
                exec = 0;
            }
            // A non-null result is reported to the progress object through its finish field. Once
            // ELABORA has run, XMLSearch is null, so this step no longer sets it.
            if(XMLSearch != null){
                p.finish = 1;
            }
        }
    }

    /**
     * Carries out the step named by elabora's text. In the "Elabora" state it sends the ticked
     * invoice IDs, copies back the file the server produced, and returns to reset filters.
     * Otherwise it loads XMLSearch into the result table, shows it on a new Ricerca tab, and
     * switches the text to "Elabora". Both paths end by clearing exec and XMLSearch.
     */
    public void ELABORA(){
        if(elabora.getText().equals("Elabora")){
            // Nothing is sent when the list is empty, but the button, filter and tab reset below
            // still runs.
            if(lst_result.getModel().getRowCount()>0){
                if(lst_result.getModel().getRowCount() != 0){
                    Boolean validate = true;
                    if(validate){
                        Main.Cursor(true);
                        String strSpediz="";
                        int j=0;
                        // Rows are read from the last one to the first, so the numbering in the
                        // request follows that reverse order. For example, with five rows where
                        // rows 1 and 3 are ticked, row 3 becomes fat[1][id] and row 1 becomes
                        // fat[2][id].
                        for(int i = lst_result.getModel().getRowCount()-1; i >= 0; i--)                                       
                        {                            
                            // A row counts as ticked when its column 6 value prints as "true",
                            // which holds for a Boolean true or for the string "true". toString is
                            // called on the value, so every row needs a non-null value in that
                            // column.
                            if(lst_result.getModel().getValueAt(i, 6).toString().equals("true"))
                            {       
                                j++;
                                // The ID comes from column 0, which is hidden at width 0 but still
                                // held in the model. If no row is ticked, strSpediz stays empty
                                // and the request carries only the action.
                                strSpediz += "&fat[".concat(String.valueOf(j)).concat("][id]=").concat(String.valueOf(lst_result.getModel().getValueAt(i, 0)));                                
                            }
                        }
                        Document XMLSAve = Main.ServerCall("fatturazione/export", "RPC_azione=elabora".concat(strSpediz));
                        // The reply must contain a file element and a percorso element; item(0)
                        // returns null for a missing tag, and getTextContent would then throw
                        // before the cursor is reset.
                        String file = XMLSAve.getElementsByTagName("file").item(0).getTextContent();
                        String percorso = XMLSAve.getElementsByTagName("percorso").item(0).getTextContent();                                  
                        Main.Cursor(false);
                        File fat = new File(percorso);
                        // percorso is checked on this machine's file system, so the copy is only
                        // attempted when the folder named by the server also exists locally;
                        // otherwise only a message is shown.
                        if(fat.exists()){
                            // The server path and the file name are joined with the platform's
                            // separator. The copy comes from temp/, in a folder named after the
                            // current user's company id.
                            Main.ServerFile(percorso + File.separator + file, "temp/" + Main.sysUtente.getIdAzienda() + "/" + file);
                            cybMessage.MSGBASE(this, "Fatture Esportate");
                        }else{
                            cybMessage.MSGBASE(this, "Percorso non valido.");  
                        }
                    }
                }
            }
            // This reset runs whether or not the export succeeded, so after Elabora the window
            // goes back to empty filters on the Filtri tab.
            RITORNA.setEnabled(false);
            Indietro.setEnabled(false);
            Annulla.setEnabled(false);
            elabora.setText("Avanti");

            AnnullaOperazione();

            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");
        }else{
            // Entering the result step: the navigation buttons are enabled and the text changes to
            // "Elabora", so the next elabora click and every cancel path see the results state.
            RITORNA.setEnabled(true);
            Indietro.setEnabled(true);
            elabora.setText("Elabora");
            Annulla.setEnabled(true);
            // New panels are built on each search, so the components of a previous Ricerca tab are
            // not reused.
            tab_search = new JPanel();
            frame_result = new JPanel();

            lbl_wait.setVisible(true);
            // Old rows are removed before the fill, so a repeated search replaces the previous
            // list instead of adding to it.
            if (lst_resultModel.getRowCount() != 0) {
                for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
                    lst_resultModel.removeRow(i);
                }
            }
            // riempiModel is called twice, once to test for null and once to install the model.
            // The column 6 checkbox editor, the cell renderers and the fixed widths are only set
            // up when it returns a model.
            if(cybXML.riempiModel(XMLSearch, lst_resultModel)!=null){
                lst_result.setModel(cybXML.riempiModel(XMLSearch, lst_resultModel));
                lst_result.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditorPan(check));
                lst_result.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("L",true));
                lst_result.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));                                        
                lst_result.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("C"));
                lst_result.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
                lst_result.revalidate();
                lst_result.repaint();                
                
                // 0 - id 0
                // 1 - Numero 105
                // 2 - Cliente 100
                // 3 - RagSoc 215
                // 4 - Del 80
                // 5 - Totale 90
                // 6 - *   20
                
                DimensioneColonne(0, 0, lst_result);
                DimensioneColonne(1, 105, lst_result);
                DimensioneColonne(2, 100, lst_result);
                DimensioneColonne(3, 215, lst_result);
                DimensioneColonne(4, 80, lst_result);
                DimensioneColonne(5, 90, lst_result);
                DimensioneColonne(6, 20, lst_result);
            }
            lst_result.addMouseListener(new MouseListener() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    e.getClickCount();
                }

                @Override
                public void mousePressed(MouseEvent e) {
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }
            });
            lst_result.setBackground(Color.white);
            lst_result.setGridColor(new java.awt.Color(204, 204, 204));
            JScrollPane jScroll = new JScrollPane();
            // Both scroll bars are always shown. The pane is fixed at 630 by 400 px inside the
            // "Risultati" frame, which is itself fixed at 660 by 430 px in the tab.
            jScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            jScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    
            jScroll.setViewportView(lst_result);
    
            frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
    
            GroupLayout frame_resultLayout = new GroupLayout(frame_result);
            frame_result.setLayout(frame_resultLayout);
            frame_resultLayout.setHorizontalGroup(
                    frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(frame_resultLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 630, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
            );
            frame_resultLayout.setVerticalGroup(
                    frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(frame_resultLayout.createSequentialGroup()
                        .addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
            );
            GroupLayout tab_searchLayout = new GroupLayout(tab_search);
            tab_search.setLayout(tab_searchLayout);
            tab_searchLayout.setHorizontalGroup(
                    tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(tab_searchLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(frame_result, GroupLayout.PREFERRED_SIZE, 660, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
            );
            tab_searchLayout.setVerticalGroup(
                    tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(tab_searchLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(frame_result, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
            );
    
            
            // The filter tab is removed and only Ricerca is shown. Indietro, Annulla and RITORNA
            // put Righe back the same way.
            tab_main.removeAll();
            tab_main.addTab("Ricerca", tab_search);
            tab_main.revalidate();
            tab_main.repaint();
            
            lbl_wait.setVisible(false);
            Main.Cursor(false);
        }        
        // Clearing exec and XMLSearch prepares the next Avanti click for a fresh search, and it
        // stops Update from setting p.finish again.
        exec = 0;
        XMLSearch = null;        
    }
    
    /**
     * In the "Elabora" state it exports straight away. In the "Avanti" state it first asks the
     * server for the export folder with RPC_azione=perc, and it starts the progress bar and the
     * polling timer only when that folder exists locally; the search itself is left to Update.
     */
    private void elaboraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_elaboraActionPerformed
        if(elabora.getText().equals("Elabora")){
            ELABORA();
        }else{
            Document XMLSAve = Main.ServerCall("fatturazione/export", "RPC_azione=perc");
            // As in ELABORA, the reply must contain a percorso element, or getTextContent is
            // called on null.
            String percorso = XMLSAve.getElementsByTagName("percorso").item(0).getTextContent();
            File fat = new File(percorso);
            if(fat.exists()){
                p.start();
                start();
            }else{
                cybMessage.MSGBASE(this, "Percorso non valido. Controllare i parametri.");  
            }
        }
    }//GEN-LAST:event_elaboraActionPerformed
        
    /**
     * Handles a double click in the client lookup table. It writes the selected row index into
     * status_MessageLabel, returns to the Filtri tab, and copies column 1 of the selected row into
     * the client field the lookup was opened for. The local lst_result is the clicked table taken
     * from the event, not the invoice table field with the same name.
     */
    private void lst_resultMouseClickedCliente(java.awt.event.MouseEvent evt,cybTextField cliente) {
        JTable lst_result = (JTable)evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));

        // elabora is enabled again because cercacliente disabled it. Indietro and Annulla are
        // switched off because no result list is showing any more.
        elabora.setEnabled(true);
        Indietro.setEnabled(false);
        Annulla.setEnabled(false);

        // With no selection, getSelectedRow returns -1, so the tab stays and no field changes,
        // although the buttons above have already been reset.
        if (lst_result.getSelectedRow() >=0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");
            tab_main.revalidate();
            tab_main.repaint();
            if (lst_resultModel3.getRowCount() != 0) {
                for (int i = lst_resultModel3.getRowCount()-1; i >= 0; i--) {
                    lst_resultModel3.removeRow(i);
                }
            }
            cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());
        }

    }
    
    /**
     * Goes back from a result tab to the filters without confirmation and without
     * AnnullaOperazione, so the filter values entered are kept for another search.
     */
    private void IndietroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_IndietroActionPerformed
        if (lst_resultModel.getRowCount() != 0) {
            for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
                lst_resultModel.removeRow(i);
            }
        }
        tab_main.removeAll();
        tab_main.addTab("Filtri", null, Righe, "Righe");
        Indietro.setEnabled(false);
        elabora.setEnabled(true);
        elabora.setText("Avanti");
        Annulla.setEnabled(false);
        RITORNA.setEnabled(false);
    }//GEN-LAST:event_IndietroActionPerformed

    /**
     * Behaves like RITORNAActionPerformed, including the confirmation in the "Elabora" state,
     * except that it leaves elabora's enabled state as it is.
     */
    private void AnnullaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AnnullaActionPerformed
        int ok=1;
        if(elabora.getText().equals("Elabora")){
            ok=0;
            int res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi annullare ugualmente?");                
            if(res==JOptionPane.YES_OPTION){
                ok=1;
            }
        }
        if(ok==1){
            if(lst_resultModel.getRowCount()!=0){
                for(int i = lst_resultModel.getRowCount()-1; i >= 0; i--){
                    lst_resultModel.removeRow(i);
                }
            }
            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");            
            Indietro.setEnabled(false);
            elabora.setText("Avanti");
            Annulla.setEnabled(false);
            RITORNA.setEnabled(false);
            
            AnnullaOperazione();
        }
    }//GEN-LAST:event_AnnullaActionPerformed
    
    /**
     * Builds a Ricerca tab listing the clients that match the given field's text, and waits for a
     * double click to copy one of them back into that field. elabora stays disabled while this tab
     * is showing, until the double-click handler, Indietro or RITORNA enables it again.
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
        JTable lst_result3 = null;
            if (lst_resultModel3.getRowCount() != 0) {
                for (int i = lst_resultModel3.getRowCount()-1; i >= 0; i--) {
                    lst_resultModel3.removeRow(i);
                }
            }
            
            // This request goes to fatturazione/fatture with an azione parameter, the same call
            // the lookup buttons use, and the field text is encoded.
            Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti&cliente=".concat(cybStr.urlEncode(cliente.getText())));
            lst_result3 = new JTable() {
                private static final long serialVersionUID = 1L;
    
                @Override
                public boolean isCellEditable(int rowIndex, int colIndex) {
                    return false;   //Disallow the editing of any cell
                }
            };
            cybXML.riempi(XMLSearch, lst_result3);
            // Widths are only set when rows came back, so getColumn is not asked for indexes 0 to
            // 4 on an empty result.
            if (lst_result3.getModel().getRowCount() != 0) {
                DimensioneColonne(0, 0, lst_result3);
                DimensioneColonne(1, 50, lst_result3);
                DimensioneColonne(2, 230, lst_result3);
                DimensioneColonne(3, 230, lst_result3);
                DimensioneColonne(4, 100, lst_result3);
            }
        lst_result3.revalidate();
        lst_result3.repaint();

        // The listener captures cliente, so a double click always writes to the field this lookup
        // was opened for. A single click does nothing.
        lst_result3.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int mouseClickCount = e.getClickCount();
                if (mouseClickCount == 2) {
                        lst_resultMouseClickedCliente(e, cliente);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });
        /*
         TABBED PANEL - Ricerca
         */
        lst_result3.setBackground(Color.white);
        lst_result3.setGridColor(new java.awt.Color(204, 204, 204));
        JScrollPane jScrol = new JScrollPane();
        jScrol.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrol.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jScrol.setViewportView(lst_result3);

        frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(
                frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addContainerGap())
        );
        frame_resultLayout.setVerticalGroup(
                frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(frame_resultLayout.createSequentialGroup()
                    .addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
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
        tab_main.removeAll();
        tab_main.addTab("Ricerca", tab_search);
        tab_main.revalidate();
        tab_main.repaint();
        
        Main.Cursor(false);
        lbl_wait.setVisible(false);
    }
    /**
     * Which client field the search form's choice goes to: 1 for dacliente_text and 2 for
     * acliente_text. It stays 0 until a lookup button is first pressed, and while it is 0 Get
     * writes nothing.
     */
    int search=0;
    private JPanel tab_search;
    private JPanel frame_result;
    private JButton Annulla;
    private JButton ESCI;
    private JButton Indietro;
    private JLabel Numero_label;
    private JLabel Numero_label1;
    private JLabel Numero_label2;
    private JLabel Numero_label3;
    private JButton RITORNA;
    private JPanel Righe;
    private JButton Search_Clienti;
    private JButton Search_Clienti1;
    private JRadioButton TuttiCli_radio;
    private cybTextField acliente_text;
    private cybDatePicker adata_text;
    private cybTextField anumero_text;
    private JPanel bottoni;
    private cybTextField dacliente_text;
    private cybDatePicker dadata_text;
    private cybTextField danumero_text;
    private JLabel dataDel_label;
    private JLabel dataDel_label1;
    private JButton elabora;
    private JPanel generale_pan;
    public cybPanel PanelContainer;
    private JToolBar jtoolbar;    
    JLabel lbl_wait;
    private JPanel pan_cliente;
    private JPanel pan_data;
    private JPanel pan_numero;
    private JRadioButton selCli_radio;
    private JRadioButton selData_radio;
    private JRadioButton selNum_radio;
    private JPanel statusPanel;    
    private JLabel status_MessageLabel;    
    private JTabbedPane tab_main;
    private JRadioButton tuttiData_radio;
    private JRadioButton tuttiNum_radio;
    public cybToolBar ToolBar;

    /**
     * Sends the current dacliente text as the client filter and opens the shared search form with
     * this frame as its target. search is set first so that Get knows which field to fill.
     */
    private void Search_ClientiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Search_ClientiActionPerformed
        search=1;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti&cliente=".concat(cybStr.urlEncode(dacliente_text.getText())));
        Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
        
    }//GEN-LAST:event_Search_ClientiActionPerformed

    /**
     * Same as Search_ClientiActionPerformed, but for the upper bound: it filters on acliente_text
     * and sets search to 2.
     */
    private void Search_Clienti1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Search_Clienti1ActionPerformed
        search=2;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti&cliente=".concat(cybStr.urlEncode(acliente_text.getText())));
        Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
    }//GEN-LAST:event_Search_Clienti1ActionPerformed

    @Override
    public void Get(cybTable modelSearch, int rowselect){
        if (rowselect>=0 && rowselect < modelSearch.getRowCount()){
            if(search==1){
                dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
            }
            if(search==2){
                acliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
            }
        }
    }
    
    /**
     * Locks both date pickers and clears them, undoing the five-day window that
     * selData_radioActionPerformed fills in.
     */
    private void tuttiData_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tuttiData_radioActionPerformed
        
        tuttiData_radio.setSelected(true);
        selData_radio.setSelected(false);
        dadata_text.setEnabled(false);
        adata_text.setEnabled(false);
        dadata_text.setDateFromString("");
        adata_text.setDateFromString("");
        
    }//GEN-LAST:event_tuttiData_radioActionPerformed

    /**
     * Unlocks both pickers and prefills a window: adata_text gets today and dadata_text gets today
     * minus five calendar days. Calendar.add moves back across month and year ends, so the result
     * is always a valid date.
     */
    private void selData_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selData_radioActionPerformed
        
        tuttiData_radio.setSelected(false);
        selData_radio.setSelected(true);
        dadata_text.setEnabled(true);
        adata_text.setEnabled(true);
        
        Calendar calendario = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        String dataoggi = (String.valueOf(dateformat.format(calendario.getTime())));
        adata_text.setDateFromString(dataoggi);
        
        Date eventDate = new Date();    
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(eventDate);                        
        // Subtracting 5 from DATE covers the selected day plus the five days before it, for
        // example six days in all once the end day is counted.
        calendar.add(Calendar.DATE, -5);
        String dataieri = String.valueOf(dateformat.format(calendar.getTime()));
        dadata_text.setDateFromString(dataieri);
        
    }//GEN-LAST:event_selData_radioActionPerformed

    /**
     * Unlocks both number fields and calls setWhite on them; any text they already had is kept.
     */
    private void selNum_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selNum_radioActionPerformed
        
        tuttiNum_radio.setSelected(false);
        selNum_radio.setSelected(true);
        danumero_text.setEditable(true);
        anumero_text.setEditable(true);
        danumero_text.setWhite();
        anumero_text.setWhite();
        
    }//GEN-LAST:event_selNum_radioActionPerformed

    /**
     * Locks and empties the number fields and clears their error marks, so the search sends empty
     * number bounds.
     */
    private void tuttiNum_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tuttiNum_radioActionPerformed

        tuttiNum_radio.setSelected(true);
        selNum_radio.setSelected(false);
        danumero_text.setEditable(false);
        anumero_text.setEditable(false);
        danumero_text.setText("");
        anumero_text.setText("");
        danumero_text.setErrors(false);
        anumero_text.setErrors(false);        
        
    }//GEN-LAST:event_tuttiNum_radioActionPerformed

    /**
     * Unlocks both client fields and enables their lookup buttons, which together let the user
     * type a code or pick one through the search form.
     */
    private void selCli_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selCli_radioActionPerformed
        
        TuttiCli_radio.setSelected(false);
        selCli_radio.setSelected(true);
        dacliente_text.setEditable(true);
        acliente_text.setEditable(true);
        Search_Clienti.setEnabled(true);
        Search_Clienti1.setEnabled(true);
        dacliente_text.setWhite();
        acliente_text.setWhite();
        
    }//GEN-LAST:event_selCli_radioActionPerformed

    /**
     * Locks and empties the client fields, disables both lookup buttons and clears the error
     * marks. The value of search is left as it is, but Get only writes to the fields, which are
     * emptied here.
     */
    private void TuttiCli_radioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_TuttiCli_radioActionPerformed
        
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
        
    }//GEN-LAST:event_TuttiCli_radioActionPerformed

    /**
     * Entry point that builds the frame on the event dispatch thread and shows it with the filters
     * in their initial Tutti state.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new AnagExportFatture().setVisible(true);
            }
        });
    }
}
