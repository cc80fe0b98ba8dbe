/*
 * Swing window that collects invoice print filters (invoice date range, invoice number range,
 * client code range), asks the server for the matching invoices and sends the returned PDF files
 * to the printer. Each filter panel pairs a "Tutti" and a "Selezione" radio button whose handlers
 * unlock or clear that panel's range fields, and the client fields can also be filled from a
 * search form through Get. Clicking Elabora starts the progress object p and timer1. Each timer
 * tick runs Update, which sends the search request once, guarded by exec, and once the timers have
 * stopped calls ELABORA to download and print the numbered PDFs and close the window. RITORNA and
 * AnnullaOperazione put every filter back to its "Tutti" state.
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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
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
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * The frame registers itself as the listener of timer1, so actionPerformed below handles timer
 * ticks; every button in the form uses its own anonymous listener instead.
 */
public class AnagStampaFatture extends cybFrame implements ActionListener{

    private static final long        serialVersionUID = 1L;
    
	/**
	 * Response of the invoice search sent by Update; ELABORA reads its first num element as the
	 * count of PDF files to print. The client lookups in cercacliente and the Search_Clienti
	 * handlers use local variables of the same name, so they never overwrite this field.
	 */
	public Document                  XMLSearch;
	/**
	 * Guard for Update: 0 means the search request is still to be sent on the next tick, 1 means
	 * it was sent. It returns to 0 when the timers stop or the call fails, so a later Elabora
	 * click sends a fresh request.
	 */
	public int                       exec             = 0; 
	/**
	 * Ticks every 500 ms with this frame as listener; it only runs between start() and the point
	 * where Update stops it.
	 */
	public Timer                     timer1           = new Timer(500, this);
    /**
     * Progress object started by elaboraActionPerformed together with timer1; Update reads its
     * timer and status fields, writes its finish field and, on failure, its testo field.
     */
    public progress                  p                = new progress(this, "", 0, 100, 20);
    private JCheckBox                check            = new JCheckBox();
    private JTable                   lst_result       = new JTable();
    private DefaultTableModel        lst_resultModel3 = new DefaultTableModel();
    /**
     * Seven-column model whose anonymous subclass answers isCellEditable from canEdit by column
     * index, so only the last, unnamed column can be edited. RITORNAActionPerformed empties its
     * rows.
     */
    private DefaultTableModel        lst_resultModel  = new DefaultTableModel(new Object[][]   {}, new String[] { "ID", "Codice Spedizione", "Cliente", "RagSoc", "Del", "Peso", "" }) { 
                                                                                                                                                                                            private static final long serialVersionUID = 1L;
                                                                                                                                                                                            Class[] types      = new Class[] { Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, };
                                                                                                                                                                                            boolean[] canEdit  = new boolean[] { false, false, false, false, false, false, true };
                                                                                                                                                                                            public boolean isCellEditable(int rowIndex, int columnIndex) {  return canEdit [columnIndex];  }
                                                                                                                                                                                       };

    /**
     * Corner radius given to RoundedBorder on every date picker and text field of the filter
     * panels.
     */
    int                              RADIUS           = 6;
    public Document                  XMLDivisa;
    private Vector<cybMultiString>   temp1            = new Vector<cybMultiString>(1, 1);
    private Vector<cybMultiString>   temp2            = new Vector<cybMultiString>(1, 1);
    private Vector<cybMultiString>   temp3            = new Vector<cybMultiString>(1, 1);
    private Calendar                 cal              = Calendar.getInstance();
    private SimpleDateFormat         sdf              = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Today's date as dd/MM/yyyy, fixed once when the frame is built, from the cal and sdf fields
     * just above.
     */
    public String                    oggi             = String.valueOf(sdf.format(cal.getTime()));

    /** CREAZIONE DELLA FORM  **********************************************************************************************************************************************************************************************************************************************/
    public AnagStampaFatture() {
        // Must come first: initComponents creates ToolBar and RITORNA, which the following lines
        // configure.
        initComponents();

        // but_new is turned into a Stop button: shown, given the stop icon and tooltip, and
        // finally disabled, so the setEnabled(true) two lines below is undone by the later
        // setEnabled(false).
        ToolBar.buttonManager(5);
        ToolBar.getButton("but_new").setVisible(true);
        ToolBar.getButton("but_new").setEnabled(true);
        ToolBar.getButton("but_new").setIcon(Main.RetrieveIcon("stop_24"));
        ToolBar.getButton("but_new").setToolTipText("Stop");
        ToolBar.getButton("but_new").setEnabled(false);
        // There is nothing to cancel until a search tab is opened; cercacliente enables it and
        // RITORNAActionPerformed disables it again.
        RITORNA.setEnabled(false); 

    }

    /**
     * Creates every component, wires each handler, and builds the nested GroupLayouts from the
     * innermost filter panels outwards to the content pane before packing. A component has to be
     * created before any layout group adds it, which is why all the constructors run at the top.
     */
    private void initComponents() {

        PanelContainer   = new cybPanel();
        generale_pan     = new JPanel();
        bottoni          = new JPanel();
        elabora          = new JButton();
        tab_main         = new JTabbedPane();
        Righe            = new JPanel();
        pan_data         = new JPanel();
        adata_text       = new cybDatePicker();
        dataDel_label1   = new JLabel();
        dadata_text      = new cybDatePicker();
        dataDel_label    = new JLabel();
        tuttiData_radio  = new JRadioButton();
        selData_radio    = new JRadioButton();
        pan_cliente      = new JPanel();
        dacliente_text   = new cybTextField();
        Numero_label2    = new JLabel();
        acliente_text    = new cybTextField();
        Numero_label3    = new JLabel();
        Search_Clienti   = new JButton();
        Search_Clienti1  = new JButton();
        TuttiCli_radio   = new JRadioButton();
        selCli_radio     = new JRadioButton();
        pan_numero       = new JPanel();
        danumero_text    = new cybTextField();
        Numero_label     = new JLabel();
        Numero_label1    = new JLabel();
        anumero_text     = new cybTextField();
        tuttiNum_radio   = new JRadioButton();
        selNum_radio     = new JRadioButton();
        stampa_check     = new JCheckBox();
        jtoolbar         = new JToolBar();
        RITORNA          = new JButton();
        ESCI             = new JButton();
        statusPanel      = new JPanel();
        lbl_wait         = new JLabel();
        status_MessageLabel = new JLabel();

        /* Intestazione Finestra */
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Stampa Fatture");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("fatt_stampe");
        setResizable(false);
        // With the default close operation set to DO_NOTHING, the window only closes through this
        // listener, which disposes it; ESCI reaches the same listener by posting a WINDOW_CLOSING
        // event.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt)     { formWindowClosing(evt); }
        });

        /** Generale pan **/
        PanelContainer.setPreferredSize(new Dimension(887, 678));
        generale_pan.setBorder(BorderFactory.createEtchedBorder());
        generale_pan.setPreferredSize(new Dimension(1296, 641));

        /** Bottoni **/
        elabora.setFont(new Font("DejaVu Serif", 0, 12));
        elabora.setText("Elabora");
        elabora.setPreferredSize(new Dimension(72, 23));
        // Elabora is the only entry to the search-and-print run; see elaboraActionPerformed.
        elabora.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt)   {  elaboraActionPerformed(evt); }
        });

        /** Bottoni Layout **/
        GroupLayout gl_bottoni = new GroupLayout(bottoni);
        bottoni.setLayout(gl_bottoni);
        gl_bottoni.setHorizontalGroup(gl_bottoni.createParallelGroup(Alignment.LEADING).addGroup(gl_bottoni.createSequentialGroup().addGap(117, 117, 117)
                                                   .addComponent(elabora, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addContainerGap(97, Short.MAX_VALUE)));
        gl_bottoni.setVerticalGroup(gl_bottoni.createParallelGroup(Alignment.LEADING).addGroup(gl_bottoni.createSequentialGroup().addGap(6, 6, 6)
        			                               .addComponent(elabora, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE ).addContainerGap(-1, Short.MAX_VALUE)));

        tab_main.setFont(new Font("DejaVu Serif", 0, 12));
        tab_main.setPreferredSize(new Dimension(1082, 500));

        Righe.setBorder(BorderFactory.createCompoundBorder());
        Righe.setAutoscrolls(true);
        Righe.setFont(new Font("DejaVu Serif", 0, 12));
        Righe.setPreferredSize(new Dimension(875, 339));

        pan_data.setBorder(BorderFactory.createTitledBorder(null, "Data Fattura", 0, 0, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
        pan_data.setFont(new Font("DejaVu Serif", 0, 11));
        pan_data.setPreferredSize(new Dimension(219, 225));

        // Both date pickers start disabled because "Tutti" is preselected;
        // selData_radioActionPerformed enables and fills them.
        adata_text.setBorder(new RoundedBorder(RADIUS));
        adata_text.setEnabled(false);
        adata_text.setFont(new Font("DejaVu Serif", 0, 12));

        dataDel_label1.setFont(new Font("DejaVu Serif", 0, 12));
        dataDel_label1.setText("A Data");
        dataDel_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        dadata_text.setBorder(new RoundedBorder(RADIUS));
        dadata_text.setEnabled(false);
        dadata_text.setFont(new Font("DejaVu Serif", 0, 12));

        dataDel_label.setFont(new Font("DejaVu Serif", 0, 12));
        dataDel_label.setText("Da Data");
        dataDel_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The Tutti/Selezione pairs are not placed in a ButtonGroup, so each handler selects its
        // own button and deselects its partner by hand; a new pair needs the same treatment to
        // stay exclusive.
        tuttiData_radio.setFont(new Font("DejaVu Serif", 0, 12));
        tuttiData_radio.setSelected(true);
        tuttiData_radio.setText("Tutti");
        tuttiData_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { tuttiData_radioActionPerformed(evt); }
        });

        selData_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selData_radio.setText("Selezione");
        selData_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { selData_radioActionPerformed(evt); }
        });

        GroupLayout gl_pan_data = new GroupLayout(pan_data);
        gl_pan_data.setHorizontalGroup(gl_pan_data.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_data.createSequentialGroup().addContainerGap()
                         .addGroup(gl_pan_data.createParallelGroup(Alignment.LEADING, false).addGroup(gl_pan_data.createSequentialGroup().addGap(2)
                         .addComponent(dataDel_label1)).addComponent(dadata_text, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                         .addComponent(adata_text, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addGroup(gl_pan_data.createSequentialGroup().addGap(3).addGroup(gl_pan_data.createParallelGroup(Alignment.LEADING)
                         .addComponent(selData_radio).addComponent(dataDel_label).addComponent(tuttiData_radio)))).addContainerGap(83, Short.MAX_VALUE)));
        gl_pan_data.setVerticalGroup(gl_pan_data.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_data.createSequentialGroup()
           .addContainerGap().addComponent(tuttiData_radio).addGap(11).addComponent(selData_radio).addGap(11).addComponent(dataDel_label,
           GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE).addGap(1).addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, 19, 
           GroupLayout.PREFERRED_SIZE).addGap(11).addComponent(dataDel_label1).addGap(1).addComponent(adata_text, GroupLayout.PREFERRED_SIZE, 
           GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        pan_data.setLayout(gl_pan_data);

        pan_cliente.setBorder(BorderFactory.createTitledBorder(null, "Codice Cliente", 0, 0, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
        pan_cliente.setFont(new Font("DejaVu Serif", 0, 11));
        pan_cliente.setPreferredSize(new Dimension(219, 225));

        // Client and number fields start read-only for the same reason as the date pickers; the
        // matching Selezione handler makes them editable.
        dacliente_text.setEditable(false);
        dacliente_text.setFont(new Font("DejaVu Serif", 0, 12));
        dacliente_text.setHorizontalAlignment(SwingConstants.RIGHT);
        dacliente_text.setBorder(new RoundedBorder(RADIUS));
        dacliente_text.setDragEnabled(true);

        Numero_label2.setFont(new Font("DejaVu Serif", 0, 12));
        Numero_label2.setText("Da Cliente");
        Numero_label2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        acliente_text.setEditable(false);
        acliente_text.setFont(new Font("DejaVu Serif", 0, 12));
        acliente_text.setHorizontalAlignment(SwingConstants.RIGHT);
        acliente_text.setBorder(new RoundedBorder(RADIUS));
        acliente_text.setDragEnabled(true);

        Numero_label3.setFont(new Font("DejaVu Serif", 0, 12));
        Numero_label3.setText("A Cliente");
        Numero_label3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setBorder(null);
        Search_Clienti.setBorderPainted(false);
        Search_Clienti.setContentAreaFilled(false);
        // Both client search buttons stay disabled until selCli_radioActionPerformed enables them,
        // so a lookup can only start while a client selection is active.
        Search_Clienti.setEnabled(false);
        Search_Clienti.setFocusable(false);
        Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
        Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
        Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This button looks up the from-client field; Search_Clienti1 below does the same for the
        // to-client field.
        Search_Clienti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) { Search_ClientiActionPerformed(evt); }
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
        Search_Clienti1.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent evt) { Search_Clienti1ActionPerformed(evt); }
        });

        TuttiCli_radio.setFont(new Font("DejaVu Serif", 0, 12));
        TuttiCli_radio.setSelected(true);
        TuttiCli_radio.setText("Tutti");
        TuttiCli_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {  TuttiCli_radioActionPerformed(evt);  }
        });

        selCli_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selCli_radio.setText("Selezione");
        selCli_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {  selCli_radioActionPerformed(evt); }
        });

        GroupLayout gl_pan_cliente = new GroupLayout(pan_cliente);
        pan_cliente.setLayout(gl_pan_cliente);
        gl_pan_cliente.setHorizontalGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_cliente.createSequentialGroup()
             .addContainerGap().addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_cliente.createSequentialGroup()
             .addComponent(acliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED)
             .addComponent(Search_Clienti1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGroup(gl_pan_cliente.createSequentialGroup()
             .addGap(1, 1, 1).addComponent(Numero_label3).addPreferredGap(ComponentPlacement.RELATED, 121, GroupLayout.PREFERRED_SIZE))
             .addGroup(gl_pan_cliente.createSequentialGroup().addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
             .addComponent(dacliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE).addGroup(gl_pan_cliente.createSequentialGroup()
             .addGap(2, 2, 2).addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING).addComponent(selCli_radio)
             .addComponent(TuttiCli_radio).addComponent(Numero_label2)))).addPreferredGap(ComponentPlacement.RELATED)
             .addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))).addGap(60, 60, 60)));
        gl_pan_cliente.setVerticalGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_pan_cliente.createSequentialGroup()
             .addGap(8, 8, 8).addComponent(TuttiCli_radio).addGap(11, 11, 11).addComponent(selCli_radio).addGap(18, 18, 18).addComponent(Numero_label2)
             .addGap(4, 4, 4).addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING, false).addGroup(gl_pan_cliente.createSequentialGroup()
             .addGap(2, 2, 2).addComponent(Search_Clienti, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
             .addComponent(dacliente_text, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
             .addPreferredGap(ComponentPlacement.RELATED).addComponent(Numero_label3).addGap(2, 2, 2).addGroup(gl_pan_cliente.createParallelGroup(Alignment.LEADING)
             .addComponent(Search_Clienti1, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE).addComponent(acliente_text))));

        pan_numero.setBorder(BorderFactory.createTitledBorder(null, "Numero Fattura", 0, 0, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
        pan_numero.setFont(new Font("DejaVu Serif", 0, 11));
        pan_numero.setPreferredSize(new Dimension(219, 225));

        danumero_text.setEditable(false);
        danumero_text.setFont(new Font("DejaVu Serif", 0, 12));
        danumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
        danumero_text.setBorder(new RoundedBorder(RADIUS));
        danumero_text.setDragEnabled(true);

        Numero_label.setFont(new Font("DejaVu Serif", 0, 12));
        Numero_label.setText("Da Numero");
        Numero_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        Numero_label1.setFont(new Font("DejaVu Serif", 0, 12));
        Numero_label1.setText("A Numero");
        Numero_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        anumero_text.setEditable(false);
        anumero_text.setFont(new Font("DejaVu Serif", 0, 12));
        anumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
        anumero_text.setBorder(new RoundedBorder(RADIUS));
        anumero_text.setDragEnabled(true);

        tuttiNum_radio.setFont(new Font("DejaVu Serif", 0, 12));
        tuttiNum_radio.setSelected(true);
        tuttiNum_radio.setText("Tutti");
        tuttiNum_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {  tuttiNum_radioActionPerformed(evt);  }
        });

        selNum_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selNum_radio.setText("Selezione");
        selNum_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {  selNum_radioActionPerformed(evt);   }
        });

        GroupLayout gl_pan_numero = new GroupLayout(pan_numero);
        pan_numero.setLayout(gl_pan_numero);
        gl_pan_numero.setHorizontalGroup(gl_pan_numero.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_numero.createSequentialGroup()
             .addGroup(gl_pan_numero.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_numero.createSequentialGroup().addGap(9, 9, 9)
             .addGroup(gl_pan_numero.createParallelGroup(Alignment.LEADING).addGroup(gl_pan_numero.createSequentialGroup()
             .addGap(1, 1, 1).addComponent(Numero_label1)).addComponent(danumero_text, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
             .addComponent(Numero_label).addComponent(anumero_text, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))).addGroup(gl_pan_numero
             .createSequentialGroup().addContainerGap().addGroup(gl_pan_numero.createParallelGroup(Alignment.LEADING).addComponent(selNum_radio)
             .addComponent(tuttiNum_radio)))).addGap(87, 87, 87)));
        gl_pan_numero.setVerticalGroup(gl_pan_numero.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_pan_numero.createSequentialGroup()
             .addContainerGap().addComponent(tuttiNum_radio).addGap(11, 11, 11).addComponent(selNum_radio).addPreferredGap(ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
             .addComponent(Numero_label).addGap(3, 3, 3).addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
             .addPreferredGap(ComponentPlacement.RELATED).addComponent(Numero_label1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2)
             .addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3)));

        stampa_check.setFont(new Font("DejaVu Serif", 0, 12));
        // The checkbox starts checked but disabled, so the user cannot change it here;
        // AnnullaOperazione unchecks it on a reset.
        stampa_check.setSelected(true);
        stampa_check.setText("Stampa la fattura");
        stampa_check.setEnabled(false);

        // The Filtri tab holds the Righe panel; cercacliente swaps it for a Ricerca tab, and
        // RITORNA or a double-click on a result puts Filtri back.
        tab_main.addTab("Filtri", Righe);

        GroupLayout gl_Righe = new GroupLayout(Righe);
        gl_Righe.setHorizontalGroup(gl_Righe.createParallelGroup(Alignment.LEADING).addGroup(gl_Righe.createSequentialGroup().addGap(61)
             .addGroup(gl_Righe.createParallelGroup(Alignment.LEADING).addGroup(gl_Righe.createSequentialGroup().addComponent(pan_data, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
             .addGap(11).addComponent(pan_numero, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)).addGroup(gl_Righe.createSequentialGroup()
             .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE).addGap(148).addComponent(stampa_check))).addGap(67)));
        gl_Righe.setVerticalGroup(gl_Righe.createParallelGroup(Alignment.LEADING).addGroup(gl_Righe.createSequentialGroup().addContainerGap()
             .addGroup(gl_Righe.createParallelGroup(Alignment.TRAILING, false).addComponent(pan_numero, 0, 0, Short.MAX_VALUE)
             .addComponent(pan_data, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)).addGroup(gl_Righe.createParallelGroup(Alignment.LEADING)
             .addGroup(gl_Righe.createSequentialGroup().addGap(207).addComponent(stampa_check)).addGroup(gl_Righe.createSequentialGroup().addGap(11)
             .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)))));
        Righe.setLayout(gl_Righe);

        /** Genelare Layout  **/
        GroupLayout gl_generale_pan = new GroupLayout(generale_pan);
        gl_generale_pan.setHorizontalGroup(gl_generale_pan.createParallelGroup(Alignment.LEADING).addGroup(gl_generale_pan.createSequentialGroup()
             .addGroup(gl_generale_pan.createParallelGroup(Alignment.LEADING).addGroup(gl_generale_pan.createSequentialGroup()
             .addGap(169).addComponent(bottoni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
             .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 687, Short.MAX_VALUE)).addContainerGap()));
        gl_generale_pan.setVerticalGroup(gl_generale_pan.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING,
           gl_generale_pan.createSequentialGroup().addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
           .addPreferredGap(ComponentPlacement.RELATED).addComponent(bottoni, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)));
        generale_pan.setLayout(gl_generale_pan);

        jtoolbar.setFloatable(false);
        jtoolbar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtoolbar.setDoubleBuffered(true);
        jtoolbar.setEnabled(false);

        /** Selezioni toolbar principale */
        RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
        RITORNA.setToolTipText("Annulla");
        RITORNA.setBorderPainted(false);
        RITORNA.setFocusable(false);
        RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
        RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
        RITORNA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {  RITORNAActionPerformed(evt);  }
        });
        // RITORNA is placed on jtoolbar, which sits left of ToolBar in the container layout.
        jtoolbar.add(RITORNA);

        /** ESCI **/
        ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        ESCI.setToolTipText("Esci");
        ESCI.setBorderPainted(false);
        ESCI.setFocusable(false);
        ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
        ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
        ESCI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {   ESCIActionPerformed(evt);  }
        });

        /* Indicatore di attesa */
        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        // The animated wait icon is shown only while cercacliente is loading client results.
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        lbl_wait.setVisible(false);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        // status_MessageLabel sits in a parallel group with PanelContainer, pushed 442 px right
        // and 332 px down, so it overlaps the same area; lst_resultMouseClickedCliente writes the
        // selected row index into it.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
                                       .addGap(442).addComponent(status_MessageLabel)).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE));
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(groupLayout.createSequentialGroup()
                                   .addGap(332).addComponent(status_MessageLabel)).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE));

        /** Selezioni toolbar principale */
        ToolBar = new cybToolBar();

        // ToolBar is created just before this layout because the groups below add it as a
        // component, and it has to exist when addComponent is called.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                         .addComponent(generale_pan, GroupLayout.PREFERRED_SIZE, 691, Short.MAX_VALUE)
                         .addGroup(gl_PanelContainer.createSequentialGroup().addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                         .addGap(10))
                         .addGroup(gl_PanelContainer.createSequentialGroup().addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                         .addPreferredGap(ComponentPlacement.RELATED).addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, 516, GroupLayout.PREFERRED_SIZE) 
                         .addContainerGap(142, Short.MAX_VALUE)));
        gl_PanelContainer.setVerticalGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING).addGroup(gl_PanelContainer.createSequentialGroup()
                         .addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING).addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                         .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                         .addPreferredGap(ComponentPlacement.RELATED).addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 513, Short.MAX_VALUE)
                         .addGap(6).addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        /* Barra di stato */
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        gl_statusPanel.setHorizontalGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                                 .addGroup(gl_statusPanel.createSequentialGroup().addGap(665).addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        gl_statusPanel.setVerticalGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
                               .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        statusPanel.setLayout(gl_statusPanel);
        PanelContainer.setLayout(gl_PanelContainer);
        getContentPane().setLayout(groupLayout);
        // Gives the panel the same name set on the frame earlier ("fatt_stampe").
        PanelContainer.setName(this.getName());
        SetToolbar(ToolBar);
        // pack sizes the window from the preferred sizes above; since resizing is turned off, that
        // size is the one the user keeps.
        pack();
    }

/** --- METODI VARI --- *******************************************************************************************************************************************************************************************************************************************************************/
    private void DimensioneColonne(int i, int width, JTable nome) {
        // Preferred, minimum and maximum width are all set to the same value, which pins the
        // column; a width of 0 hides it, as cercacliente does with column 0.
        nome.getColumnModel().getColumn(i).setPreferredWidth(width);
        nome.getColumnModel().getColumn(i).setMinWidth(width);
        nome.getColumnModel().getColumn(i).setMaxWidth(width);
    }

    /** Annulla Operazione **/
    private void AnnullaOperazione() {
    	// Returns every filter to its default: fields locked and emptied, date pickers disabled
    	// and cleared, search buttons disabled, each Tutti radio selected with its partner
    	// deselected, and error flags cleared. Unlike the initial state, stampa_check ends
    	// unchecked.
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
        stampa_check.setSelected(false);
        TuttiCli_radio.setSelected(true);
        tuttiData_radio.setSelected(true);
        tuttiNum_radio.setSelected(true);
        selCli_radio.setSelected(false);
        selData_radio.setSelected(false);
        selNum_radio.setSelected(false);
        dacliente_text.setErrors(false);
        acliente_text.setErrors(false);
        danumero_text.setErrors(false);
        anumero_text.setErrors(false);
        
    }

    /** BOTTONE RITORNA **/
    private void RITORNAActionPerformed(ActionEvent evt) {
        // ok = 1 means go ahead. While the button reads "Elabora", the user is asked first because
        // filter input will be lost; any answer other than Yes leaves the form untouched.
        int ok = 1;
        if(elabora.getText().equals("Elabora")){
            ok = 0;
            int    res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi annullare ugualmente?");
            if(res == JOptionPane.YES_OPTION) {
                ok = 1;
            } 
        }

        if ( ok == 1 ) {
            if(lst_resultModel.getRowCount() != 0){
                // Rows are removed from the last index down so the indices still to be removed
                // stay valid; going upwards would shift rows and skip every other one.
                for ( int i = lst_resultModel.getRowCount() - 1; i >= 0; i-- ) {  lst_resultModel.removeRow(i);  }
            }
            // Drops the Ricerca tab if one is open and restores Filtri, this time with the tooltip
            // "Righe".
            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");
            elabora.setEnabled(true);
            elabora.setText("Elabora"); 
            RITORNA.setEnabled(false);
            AnnullaOperazione();
        }
    }
    
    private void ESCIActionPerformed(ActionEvent evt) {
    	// Posts WINDOW_CLOSING straight into the frame's own event processing, so closing goes
    	// through formWindowClosing exactly as a title-bar close does.
    	processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


/** --- WINDOWS LISTENER ---  ***********************************************************************************************************************************************************************************************************/
    /** CHIUDE LA FINESTRA **/
    private void formWindowClosing(WindowEvent evt) {       dispose();     }

    /** BARRA DI AVANZAMENTO **/
    public void start()  {   timer1.start();  }
    /**
     * Swing Timer ticks already arrive on the event thread; invokeLater queues one Update per 500
     * ms tick to run after the events already pending.
     */
    public void actionPerformed( ActionEvent e )  {    SwingUtilities.invokeLater(new Update());  }

    /**
     * One polling step of the Elabora run: send the search once, watch p, and print when both
     * timers are done.
     */
    class Update implements Runnable {
        public void run() {
            // Only the first tick after Elabora sends the request; setting exec to 1 afterwards
            // keeps later ticks from repeating it.
            if(exec == 0) {
                try {
                	// Text filters are encoded and concatenated. Fields left on "Tutti" were cleared, so
                	// they go out as empty values such as "&danumero=&anumero=".
                	XMLSearch = Main.ServerCall("fatturazione/stampefatture", "RPC_azione=search&danumero=".concat(cybStr.urlEncode(danumero_text.getText()).concat("&anumero=")
                			.concat(cybStr.urlEncode(anumero_text.getText())).concat("&dacliente=").concat(cybStr.urlEncode(dacliente_text.getText())).concat("&acliente=").concat(cybStr.urlEncode(acliente_text.getText()))
                			.concat("&dadata=").concat(dadata_text.getDateAsString()).concat("&adata=").concat(adata_text.getDateAsString())));
                 	exec = 1;
                } catch (Error spe) {
                    timer1.stop();
                    exec = 0;
                    p.testo = "Errore nella generazione della lista";
                    cybMessage.MSGBASE(null, "Errore nella generazione della lista\n" + spe.getMessage() + "\n");
                }
            }
            // When the progress object's own timer is no longer running, polling stops and exec
            // resets for a later run.
            if(p.timer.isRunning() == false ) {  timer1.stop();  exec = 0;  }
            // Printing starts only when timer1 is stopped and p.status is 0; because the line
            // above can stop timer1 in this same run, stopping and printing can happen on one
            // tick.
            if(timer1.isRunning() == false && p.status == 0 ) { ELABORA(); exec = 0; }
            // A response present sets p.finish to 1; that assignment is repeated on every tick
            // after the response arrives.
            if(XMLSearch   != null)  p.finish = 1; 
        }
    }
    
    /**
     * Prints the files announced by the search: it reads the count, fetches each numbered PDF from
     * the server, hands it to cybPDFPrint, shows a notice and closes the frame. The busy cursor
     * stays on for the whole loop.
     */
    public void ELABORA()  {
        Main.Cursor(true);
        File    fi           = new File("resources/confing.xml");
    	String  pa           = fi.getAbsolutePath();
    	// Cuts the 21 characters of "resources/confing.xml" off the absolute path, leaving the
    	// working directory with its trailing separator; for example
    	// "C:\app\resources\confing.xml" becomes "C:\app\", and the replace below turns it into
    	// "C:/app/".
    	String  strin        = pa .substring(0, pa.length() - 21);
    	String  stringa      = strin.replace("\\", "/");
    	
    	
        // The first num element of the response gives the file count, and b runs from 1 to that
        // count. With 3, files _1, _2 and _3 for the current user id are printed; with 0 nothing
        // prints, but the notice still shows and the window still closes. A missing element or
        // non-numeric text throws before anything prints.
        for(int b=1;b<=Integer.parseInt(XMLSearch.getElementsByTagName("num").item(0).getTextContent());b++){
    	    // Each numbered file uses the same relative path on both sides of the transfer; the
    	    // local copy is then opened under the working-directory prefix built above.
    	    Main.ServerFile("temp/stampafattura_"+ Main.sysUtente.getIdUtente() + "_" +b+".pdf", "temp/stampafattura_"+ Main.sysUtente.getIdUtente() + "_" +b+".pdf");
    	    File file = new File(stringa + "temp/stampafattura_"+ Main.sysUtente.getIdUtente() + "_" +b+".pdf");
            cybPDFPrint.printPDF(file);
        }
        Main.Cursor(false);
    	cybMessage.MSGBASE(this,"Fatture in fase di stampa");
    	// The frame closes once printing has started, so each opened window serves one Elabora
    	// run.
    	this.dispose();
    }

    private void elaboraActionPerformed(ActionEvent evt) {
    	// res stays 0 whenever any filter has a value, and 0 equals JOptionPane.YES_OPTION, so a
    	// filtered run starts without asking. Only a fully empty filter set asks for confirmation,
    	// and No or closing the dialog cancels it.
    	int res = 0; 
    	if(dadata_text.getDateAsString().equals("") && adata_text.getDateAsString().equals("") && dacliente_text.getText().equals("") &&
    			acliente_text.getText().equals("") && danumero_text.getText().equals("") && anumero_text.getText().equals("")){
    		res    = cybMessage.CFRBASE(this, "Verranno stampate tutte le fatture presenti. Confermare?");
    	}
    	if(res == JOptionPane.YES_OPTION){
    		// p is started before timer1, since Update stops timer1 on any tick where p.timer is
    		// not running.
    		p.start();start();
    	}
    }


/** --- RICERCA CODICE *************************************************************************************************************************************************************************************************************************************************************/
    private JPanel         tab_search, frame_result;
    /** RICERCA CLI **/
    private void lst_resultMouseClickedCliente(MouseEvent evt , cybTextField cliente) {
        // This local table shadows the field of the same name; the clicked table is taken from the
        // event source instead.
        JTable lst_result = (JTable) evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
        elabora.setEnabled(true);

        // getSelectedRow returns -1 when nothing is selected; the range check skips that case and
        // any stale index.
        if ( lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount() ) {
            tab_main.removeAll();
            tab_main.addTab("Filtri", null, Righe, "Righe");
            tab_main.revalidate();
            tab_main.repaint();

            if(lst_resultModel3.getRowCount() != 0){
                for ( int i = lst_resultModel3.getRowCount() - 1; i >= 0; i-- ) {   lst_resultModel3.removeRow(i);  }
            }
            // Column 1 of the chosen row holds the client code, copied into whichever field
            // cercacliente was called for.
            cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());
        }
    }

    /**
     * Replaces the Filtri tab with a Ricerca tab listing the clients that match the text of the
     * given field. A double-click on a row calls lst_resultMouseClickedCliente with the same
     * field, which writes the code and restores Filtri. While the tab is open, elabora is disabled
     * and RITORNA enabled, so the search can be abandoned.
     */
    private void cercacliente(cybTextField cliente) {
        RITORNA.setEnabled(true);
        elabora.setEnabled(false);
        Main.Cursor(true);
        tab_search = new JPanel();
        frame_result = new JPanel();
        lbl_wait.setVisible(true);
        JTable  lst_result3 = null;

        if(lst_resultModel3.getRowCount() != 0){
            for ( int i = lst_resultModel3.getRowCount() - 1; i >= 0; i-- ) {  lst_resultModel3.removeRow(i);  }
        }

        // The field's current text is URL-encoded as the cliente filter; an empty field sends an
        // empty value.
        Document XMLSearch = Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode((cliente).getText())));
        // This subclass refuses every cell edit, so a double-click selects a row instead of
        // opening a cell editor, which is what lets the mouse listener below pick a client.
        lst_result3 = new JTable() { 
                                     private static final long serialVersionUID = 1L;
                                     public boolean isCellEditable(int rowIndex, int colIndex) { 
                                          return false;   
                                     }
                                };

        cybXML.riempi(XMLSearch,lst_result3);
        // Widths are applied only when rows came back. Column 0 gets width 0 and is hidden, column
        // 1 with the code gets 50 px, columns 2 and 3 get 230 px each, and column 4 gets 100 px.
        if(lst_result3.getModel().getRowCount() != 0){
            DimensioneColonne(0, 0, lst_result3);
            DimensioneColonne(1, 50, lst_result3);
            DimensioneColonne(2, 230, lst_result3);
            DimensioneColonne(3, 230, lst_result3);
            DimensioneColonne(4, 100, lst_result3);
        }

        lst_result3.revalidate();
        lst_result3.repaint();
        lst_result3.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e)  {
                // Only a double-click picks a client; the target field is captured from
                // cercacliente's parameter.
                if(e.getClickCount() == 2 ){  lst_resultMouseClickedCliente(e, cliente);  }
            }
            public void mousePressed(MouseEvent e)  { }
            public void mouseReleased(MouseEvent e) { }
            public void mouseEntered(MouseEvent e)  { }
            public void mouseExited(MouseEvent e)   { }
        });

        lst_result3.setBackground(Color.WHITE);
        lst_result3.setGridColor(new Color(204, 204, 204));
        JScrollPane jScrol = new JScrollPane();
        jScrol.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrol.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrol.setViewportView(lst_result3);

        frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup()
                                   .addContainerGap().addComponent(jScrol, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
        frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup()
                               .addComponent(jScrol, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));

        GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup()
                               .addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup()
                             .addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        // Filtri is removed while results show, so the filters cannot be edited until a row is
        // picked or RITORNA is pressed.
        tab_main.removeAll();
        tab_main.addTab("Ricerca", tab_search);
        tab_main.revalidate();
        tab_main.repaint();
        Main.Cursor(false);
        lbl_wait.setVisible(false);
    }

    /**
     * Which client field Get fills: 1 for the from-client field, 2 for the to-client field, 0
     * before any search button is pressed.
     */
    int search =  0;

    private void Search_ClientiActionPerformed(ActionEvent evt) {
        // search is set before the search form opens so that a later Get writes into the
        // from-client field; this frame is passed to the form.
        search     = 1;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode((dacliente_text).getText())));  
        Main.ApriFaseRicerca("search_form",XMLSearch, this,"","");
    }

    private void Search_Clienti1ActionPerformed(ActionEvent evt) {
        // Same as the from-client lookup, but with search = 2 so Get fills the to-client field.
        search     = 2;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente=".concat(cybStr.urlEncode((acliente_text).getText())));  
        Main.ApriFaseRicerca("search_form",XMLSearch, this,"","");
      }

    public void Get(cybTable modelSearch, int rowselect) {
        // Writes column 1 of the chosen row into the field picked by search; for example, with
        // search = 2 and rowselect 3 of 5 rows, acliente_text gets row 3's code. An out-of-range
        // row, or any other search value, writes nothing.
        if( rowselect >= 0 &&  rowselect < modelSearch.getRowCount() ) {
        	if(search == 1){
        		dacliente_text.setText(modelSearch.getValueAt(rowselect,1).toString());
        	}
        	if(search == 2){
        		acliente_text.setText(modelSearch.getValueAt(rowselect,1).toString());
        	}
        }
    }
    /** TUTTE LE DATE **/
	private void tuttiData_radioActionPerformed(ActionEvent evt) {
	   tuttiData_radio.setSelected(true);
	   selData_radio.setSelected(false);
	   dadata_text.setEnabled(false);
	   adata_text.setEnabled(false);
	   // Both pickers are cleared as well as disabled; elaboraActionPerformed compares their date
	   // strings with an empty string when deciding whether any filter is set.
	   dadata_text.setDateFromString("");
	   adata_text.setDateFromString("");
	}
	/** SELEZIONE DELLE DATE (default: ultimi 5 giorni) **/
	private void selData_radioActionPerformed(ActionEvent evt) {
		tuttiData_radio.setSelected(false);
		selData_radio.setSelected(true);
		dadata_text.setEnabled(true);
		adata_text.setEnabled(true);
        // A fresh Calendar and formatter are used instead of the oggi field, so the range reflects
        // the moment the radio is clicked rather than when the frame was built.
        Calendar calendario  = Calendar.getInstance();
        SimpleDateFormat   dateformat  = new SimpleDateFormat("dd/MM/yyyy");
        String             dataoggi    = String.valueOf(dateformat.format(calendario.getTime()));
        adata_text.setDateFromString(dataoggi);
        Date eventDate       = new Date();
        Calendar calendar    = Calendar.getInstance();
        calendar.setTime(eventDate);
        // The default range is the last five days ending today; Calendar.add rolls over month and
        // year boundaries, so on the 3rd of a month the start date falls in the previous month.
        calendar.add(Calendar.DATE, -5);
        String             dataieri =String.valueOf(dateformat.format(calendar.getTime()));
        dadata_text.setDateFromString(dataieri);

	}
               
    /** SELEZIONE NUMERO FATTURA **/
    private void selNum_radioActionPerformed(ActionEvent evt) {
		tuttiNum_radio.setSelected(false);
		selNum_radio.setSelected(true);
		// Only unlocks the fields; any text left in them stays until tuttiNum_radioActionPerformed
		// empties them.
		danumero_text.setEditable(true);
		anumero_text.setEditable(true);

		danumero_text.setWhite();
		anumero_text.setWhite();
	}

	/** TUTTI I NUMERI FATTURA **/
	private void tuttiNum_radioActionPerformed(ActionEvent evt) {
		tuttiNum_radio.setSelected(true);
		selNum_radio.setSelected(false);
		danumero_text.setEditable(false);
		anumero_text.setEditable(false);
        // Emptying the fields makes the next search send empty danumero and anumero values, and
        // lets the empty-filter check in elaboraActionPerformed see them as unset.
        danumero_text.setText("");
        anumero_text.setText("");
        
        danumero_text.setErrors(false);
        anumero_text.setErrors(false);

	}

	/** SELEZIONE CLIENTE **/
	private void selCli_radioActionPerformed(ActionEvent evt) {
		TuttiCli_radio.setSelected(false);
		selCli_radio.setSelected(true);
		// Besides unlocking both fields, this enables the two lookup buttons, which stay disabled
		// whenever "Tutti" is selected.
		dacliente_text.setEditable(true);
		acliente_text.setEditable(true);
		Search_Clienti.setEnabled(true);
		Search_Clienti1.setEnabled(true);
		dacliente_text.setWhite();
		acliente_text.setWhite();
	}

	/** TUTTI I CLIENTI **/
	private void TuttiCli_radioActionPerformed(ActionEvent evt) {
		TuttiCli_radio.setSelected(true);
		selCli_radio.setSelected(false);
		dacliente_text.setEditable(false);
		acliente_text.setEditable(false);
        // Clearing the codes means the search request sends empty dacliente and acliente values,
        // and the lookup buttons are disabled again.
        dacliente_text.setText("");
        acliente_text.setText("");
        Search_Clienti.setEnabled(false);
		Search_Clienti1.setEnabled(false);
        dacliente_text.setErrors(false);
        acliente_text.setErrors(false);
	}


    /** --- DICHIARAZIONE COMPONETI *******************************************************************************************************************************************************************************************************************************************************/
    private JButton           ESCI;
    private JLabel            Numero_label;
    private JLabel            Numero_label1;
    private JLabel            Numero_label2;
    private JLabel            Numero_label3;
    private JButton           RITORNA;
    private JPanel            Righe;
    private JButton           Search_Clienti;
    private JButton           Search_Clienti1;
    private JRadioButton      TuttiCli_radio;
    private cybTextField      acliente_text;
    private cybDatePicker     adata_text;
    private cybTextField      anumero_text;
    private JPanel            bottoni;
    private cybTextField      dacliente_text;
    private cybDatePicker     dadata_text;
    private cybTextField      danumero_text;
    private JLabel            dataDel_label;
    private JLabel            dataDel_label1;
    private JButton           elabora;
    private JPanel            generale_pan;
    /**
     * Public so code outside this class can reach the main panel; initComponents gives it the
     * frame's name.
     */
    public  cybPanel          PanelContainer;
    private JToolBar          jtoolbar;
    JLabel                    lbl_wait;
    private JPanel            pan_cliente;
    private JPanel            pan_data;
    private JPanel            pan_numero;
    private JRadioButton      selCli_radio;
    private JRadioButton      selData_radio;
    private JRadioButton      selNum_radio;
    private JCheckBox         stampa_check;
    private JPanel            statusPanel;
    private JLabel            status_MessageLabel;
    private JTabbedPane       tab_main;
    private JRadioButton      tuttiData_radio;
    private JRadioButton      tuttiNum_radio;
    /**
     * Public and assigned in initComponents; the constructor then uses it to turn but_new into a
     * disabled Stop button.
     */
    public  cybToolBar        ToolBar;

    public static void main(String args[]) {
        // Builds and shows the frame on the event thread so it can run on its own.
        EventQueue.invokeLater(new Runnable() {    public void run() {   new AnagStampaFatture().setVisible(true);   }  });
    }
}
