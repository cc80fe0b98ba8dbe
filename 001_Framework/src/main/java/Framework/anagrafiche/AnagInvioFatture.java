/*
 * Runs a two-phase Swing window for sending invoices. A Filtri tab collects optional ranges for
 * invoice date, invoice number and client code, and the elabora button moves the window from a
 * search phase to a send phase. While the button reads Avanti, pressing it starts timer1; its
 * ticks run Update on the event thread, which calls the fatturazione/invio search once, keeps the
 * reply in XMLSearch, and, once timer1 has stopped and p.status reads 0, calls ELABORA to build a
 * results tab with a tick column. While the button reads Elabora, pressing it makes ELABORA post
 * the ticked invoice IDs to the server and return to the filters. The button label is the shared
 * phase flag: RITORNA, Annulla and window closing ask for confirmation only when it reads Elabora.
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
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Frame for the invoice-sending screen; implementing ActionListener lets the frame itself receive
 * the ticks of timer1, while every button gets its own anonymous listener inside initComponents.
 */
public class AnagInvioFatture extends cybFrame implements ActionListener{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Builds and lays out every control first, because the later calls use the fields that
	 * initComponents assigns; RITORNA starts disabled since no results tab exists until the first
	 * search has been shown.
	 */
	public AnagInvioFatture() {
		initComponents();
		ToolBar.buttonManager(5);
		
		RITORNA.setEnabled(false);
	
	}

	/**
	 * Guard for the server search inside Update: 0 means the search for this cycle has not been
	 * sent yet, 1 means it has, so later timer ticks do not repeat the call; ELABORA and the error
	 * path reset it to 0.
	 */
	public int exec = 0;
	/**
	 * Fires every 500 ms with this frame as listener, so each tick reaches actionPerformed, which
	 * queues a new Update; it runs from start() until Update stops it.
	 */
	public Timer timer1 = new Timer(500,this);
	public progress p = new progress(this,"",0,100,20);
	
	/**
	 * Single check box shared as the editor component of the tick column, column 6, of the results
	 * table each time the results tab is rebuilt.
	 */
	private JCheckBox check = new JCheckBox();
	
	// Variabili per elenco fatture
	private JTable lst_result = new JTable();
	/**
	 * Kept so that ELABORA adds its mouse listener to lst_result only on the first results
	 * display; without the null check, every new search would stack one more listener on the same
	 * table.
	 */
	private MouseListener lst_resultMouse;

	/**
	 * Model touched only by the client lookup code, which empties it before each lookup and again
	 * when a client is picked.
	 */
	private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
	/**
	 * Model behind the invoice results table, with seven columns in this order: ID, Numero,
	 * Cliente, RagSoc, Del, Totale and an unnamed tick column; ELABORA fills it from XMLSearch and
	 * reads column 0 (ID) and column 6 (tick) when sending.
	 */
	private DefaultTableModel lst_resultModel = new DefaultTableModel(new Object [][]{
			
		}, new String [] {
			"ID", "Numero", "Cliente", "RagSoc", "Del", "Totale",""
		}){
			private static final long serialVersionUID = 1L;
	        Class[] types = new Class [] {
	            java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class
	        };
	        boolean[] canEdit = new boolean [] {
	            false,false,false,false,false,false,true
	        };

	        // Only column 6 returns true, so the user can change the tick box and nothing else;
	        // the canEdit array has exactly seven entries, matching the seven columns declared
	        // above.
	        public boolean isCellEditable(int rowIndex, int columnIndex) {
	            return canEdit [columnIndex];
	        }
		};	    
	    
	
	// Variabili
	int RADIUS = 6;

	// XML di ricerca
	public Document XMLSearch;
	public Document XMLDivisa ;
	private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1,1);
	
	
	// Variabili Calendario
	private Calendar cal=Calendar.getInstance();
	/**
	 * Fixed day/month/four-digit-year pattern, the same one selData_radioActionPerformed uses to
	 * fill the date pickers.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Formatted once when the frame is created, so it keeps the day the window was opened even if
	 * the window stays open past midnight.
	 */
	public String oggi = String.valueOf(sdf.format(cal.getTime()));
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {
        
        // Every component is created before any is configured, because the GroupLayout groups
        // built further down refer to several of them at once.
        PanelContainer = new cybPanel();
		generale_pan = new JPanel();
        bottoni = new JPanel();
        elabora = new JButton();
        Annulla = new JButton();
        Indietro = new JButton();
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
        
        ToolBar = new cybToolBar();
        
        // Closing is left to formWindowClosing, which may ask for confirmation first; with any
        // other default the window could close before the user answers.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Invio Fatture");
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        // The frame name set here is copied onto PanelContainer near the end of initComponents, so
        // both carry the same name.
        setName("fatt_invio");
		setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer.setPreferredSize(new Dimension(887, 678));

        generale_pan.setBorder(BorderFactory.createEtchedBorder());
        generale_pan.setPreferredSize(new Dimension(1296, 641));

        elabora.setFont(new Font("DejaVu Serif", 0, 12));
        elabora.setText("Avanti");
        elabora.setPreferredSize(new Dimension(72, 23));
        // Both phases go through elaboraActionPerformed, which chooses between starting the search
        // and sending by reading this button's current text.
        elabora.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent evt) {
                elaboraActionPerformed(evt);
            }
        });
        
        Annulla.setFont(new Font("DejaVu Serif", 0, 12));
        Annulla.setText("Annulla");
        // Annulla and Indietro stay disabled until a results tab is shown, since in the filter
        // phase there is nothing to cancel or go back from.
        Annulla.setEnabled(false);
        Annulla.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AnnullaActionPerformed(evt);
            }
        });


        Indietro.setFont(new Font("DejaVu Serif", 0, 12));
        Indietro.setText("Indietro");
        Indietro.setEnabled(false);
        Indietro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                IndietroActionPerformed(evt);
            }
        });
        
        GroupLayout bottoniLayout = new GroupLayout(bottoni);
        bottoni.setLayout(bottoniLayout);
        bottoniLayout.setHorizontalGroup(
            bottoniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bottoniLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Indietro)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(elabora, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Annulla)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        bottoniLayout.setVerticalGroup(
            bottoniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bottoniLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(bottoniLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(elabora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Indietro)
                    .addComponent(Annulla))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tab_main.setFont(new Font("DejaVu Serif", 0, 12));
        tab_main.setPreferredSize(new Dimension(1082, 500));

        Righe.setBorder(BorderFactory.createCompoundBorder());
        Righe.setAutoscrolls(true);
        Righe.setFont(new Font("DejaVu Serif", 0, 12));
        Righe.setPreferredSize(new Dimension(875, 339));

        pan_data.setBorder(BorderFactory.createTitledBorder(null, "Data Fattura", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
        pan_data.setFont(new Font("DejaVu Serif", 0, 11));
        pan_data.setPreferredSize(new Dimension(219, 225));

        // Date pickers stay disabled while the date filter is on Tutti;
        // selData_radioActionPerformed enables them and fills in a default range.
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

        tuttiData_radio.setFont(new Font("DejaVu Serif", 0, 12));
        // Each filter panel starts on Tutti, so a first search with no changes sends empty range
        // values for all three filters.
        tuttiData_radio.setSelected(true);
        tuttiData_radio.setText("Tutti");
        tuttiData_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tuttiData_radioActionPerformed(evt);
            }
        });

        selData_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selData_radio.setText("Selezione");
        selData_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selData_radioActionPerformed(evt);
            }
        });

        GroupLayout pan_dataLayout = new GroupLayout(pan_data);
        pan_data.setLayout(pan_dataLayout);
        pan_dataLayout.setHorizontalGroup(
            pan_dataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pan_dataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pan_dataLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(pan_dataLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(dataDel_label1))
                    .addComponent(dadata_text, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE)
                    .addComponent(adata_text, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(pan_dataLayout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addGroup(pan_dataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selData_radio)
                            .addComponent(dataDel_label)
                            .addComponent(tuttiData_radio)))
                )
                .addContainerGap(83, Short.MAX_VALUE))
        );
        pan_dataLayout.setVerticalGroup(
            pan_dataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pan_dataLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tuttiData_radio)
                .addGap(11, 11, 11)
                .addComponent(selData_radio)
                .addGap(11, 11, 11)
                .addComponent(dataDel_label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(1, 1, 1)
                .addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(dataDel_label1)
                .addGap(1, 1, 1)
                .addComponent(adata_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        pan_cliente.setBorder(BorderFactory.createTitledBorder(null, "Codice Cliente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
        pan_cliente.setFont(new Font("DejaVu Serif", 0, 11));
        pan_cliente.setPreferredSize(new Dimension(219, 225));

        // Client code fields are read-only until selCli_radio is chosen; the number fields further
        // down follow the same rule with selNum_radio.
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
        // The two lookup buttons, one for each end of the client range, are enabled only while the
        // client filter is on Selezione.
        Search_Clienti.setEnabled(false);
        Search_Clienti.setFocusable(false);
        Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
        Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
        Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
        Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
        Search_Clienti.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        Search_Clienti1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Search_Clienti1ActionPerformed(evt);
            }
        });

        TuttiCli_radio.setFont(new Font("DejaVu Serif", 0, 12));
        TuttiCli_radio.setSelected(true);
        TuttiCli_radio.setText("Tutti");
        TuttiCli_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                TuttiCli_radioActionPerformed(evt);
            }
        });

        selCli_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selCli_radio.setText("Selezione");
        selCli_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selCli_radioActionPerformed(evt);
            }
        });

        GroupLayout pan_clienteLayout = new GroupLayout(pan_cliente);
        pan_cliente.setLayout(pan_clienteLayout);
        pan_clienteLayout.setHorizontalGroup(
            pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pan_clienteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pan_clienteLayout.createSequentialGroup()
                        .addComponent(acliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Search_Clienti1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(pan_clienteLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(Numero_label3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 129, GroupLayout.PREFERRED_SIZE))
                    .addGroup(pan_clienteLayout.createSequentialGroup()
                        .addGroup(pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(dacliente_text, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                            .addGroup(pan_clienteLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addGroup(pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(selCli_radio)
                                    .addComponent(TuttiCli_radio)
                                    .addComponent(Numero_label2))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addGap(60, 60, 60))
        );
        pan_clienteLayout.setVerticalGroup(
            pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(pan_clienteLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(TuttiCli_radio)
                .addGap(11, 11, 11)
                .addComponent(selCli_radio)
                .addGap(11, 11, 11)
                .addComponent(Numero_label2)
                .addGap(1, 1, 1)
                .addGroup(pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(pan_clienteLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(Search_Clienti, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(dacliente_text, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(Numero_label3)
                .addGap(1, 1, 1)
                .addGroup(pan_clienteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(Search_Clienti1, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addComponent(acliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        pan_numero.setBorder(BorderFactory.createTitledBorder(null, "Numero Fattura", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));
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
            public void actionPerformed(ActionEvent evt) {
                tuttiNum_radioActionPerformed(evt);
            }
        });

        selNum_radio.setFont(new Font("DejaVu Serif", 0, 12));
        selNum_radio.setText("Selezione");
        selNum_radio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selNum_radioActionPerformed(evt);
            }
        });

        GroupLayout pan_numeroLayout = new GroupLayout(pan_numero);
        pan_numero.setLayout(pan_numeroLayout);
        pan_numeroLayout.setHorizontalGroup(
            pan_numeroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pan_numeroLayout.createSequentialGroup()
                .addGroup(pan_numeroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pan_numeroLayout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addGroup(pan_numeroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(pan_numeroLayout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addComponent(Numero_label1))
                            .addComponent(danumero_text, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                            .addComponent(Numero_label)
                            .addComponent(anumero_text, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)))
                    .addGroup(pan_numeroLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(pan_numeroLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selNum_radio)
                            .addComponent(tuttiNum_radio))))
                .addGap(87, 87, 87))
        );
        pan_numeroLayout.setVerticalGroup(
            pan_numeroLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(pan_numeroLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tuttiNum_radio)
                .addGap(11, 11, 11)
                .addComponent(selNum_radio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addComponent(Numero_label)
                .addGap(1, 1, 1)
                .addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(Numero_label1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );

        // The filter panel Righe is the first and only tab at start-up; the results and lookup
        // code later remove all tabs and put either a results tab or Righe back.
        tab_main.addTab("Filtri", Righe);

        GroupLayout RigheLayout = new GroupLayout(Righe);
        Righe.setLayout(RigheLayout);
        RigheLayout.setHorizontalGroup(
            RigheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(RigheLayout.createSequentialGroup()
                .addGap(61, 61, 61)
                .addGroup(RigheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(RigheLayout.createSequentialGroup()
                        .addComponent(pan_data, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(pan_numero, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                .addGap(77, 77, 77))
        );
        RigheLayout.setVerticalGroup(
            RigheLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(RigheLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(RigheLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(pan_numero, GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
                    .addComponent(pan_data, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addComponent(pan_cliente, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
        );

        jtoolbar.setFloatable(false);
        jtoolbar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jtoolbar.setDoubleBuffered(true);
        // This fixed toolbar holds RITORNA and ESCI; it is separate from the ToolBar component
        // placed beside it in PanelContainer.
        jtoolbar.setEnabled(false);

        RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
        RITORNA.setToolTipText("Annulla");
        RITORNA.setBorderPainted(false);
        RITORNA.setFocusable(false);
        RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
        RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
        RITORNA.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                RITORNAActionPerformed(evt);
            }
        });
        jtoolbar.add(RITORNA);

        ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        ESCI.setToolTipText("Esci");
        ESCI.setBorderPainted(false);
        ESCI.setFocusable(false);
        ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
        ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
        ESCI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ESCIActionPerformed(evt);
            }
        });

        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until a results or lookup tab is being built; ELABORA and cercacliente show it at
        // the start and hide it again once the new tab is in place.
        lbl_wait.setVisible(false);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGap(675, 675, 675)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );


        GroupLayout generale_panLayout = new GroupLayout(generale_pan);
        generale_pan.setLayout(generale_panLayout);
        generale_panLayout.setHorizontalGroup(
            generale_panLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 687, Short.MAX_VALUE)
            .addGroup(generale_panLayout.createSequentialGroup()
                .addGap(188, 188, 188)
                .addComponent(bottoni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        generale_panLayout.setVerticalGroup(
            generale_panLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generale_panLayout.createSequentialGroup()
                .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(bottoni, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
        );


        GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
        PanelContainerLayout.setHorizontalGroup(
            PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 701, GroupLayout.PREFERRED_SIZE)
            .addGroup(PanelContainerLayout.createSequentialGroup()
                .addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(PanelContainerLayout.createSequentialGroup()
                .addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(159, Short.MAX_VALUE))
        );
        PanelContainerLayout.setVerticalGroup(
            PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelContainerLayout.createSequentialGroup()
                .addGroup(PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3))
        );
        PanelContainer.setLayout(PanelContainerLayout);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // status_MessageLabel sits at a fixed offset in the content pane next to PanelContainer;
        // lst_resultMouseClickedCliente writes the picked row index into it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(442, 442, 442)
                .addComponent(status_MessageLabel))
            .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 691, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(332, 332, 332)
                .addComponent(status_MessageLabel))
            .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 579, Short.MAX_VALUE)
        );


        PanelContainer.setName(this.getName());

        SetToolbar(ToolBar);
 
        // Sizes the frame from the preferred sizes set above; the frame is also made
        // non-resizable, so this size is kept.
        pack();
    }
    
    /**
     * Gives column i one fixed width by setting its preferred, minimum and maximum to the same
     * value; with width 0, as used for the ID columns, the column stays in the model but takes no
     * space on screen.
     */
    private void DimensioneColonne(int i, int width, JTable nome){
    	nome.getColumnModel().getColumn(i).setPreferredWidth(width);
    	nome.getColumnModel().getColumn(i).setMinWidth(width);
    	nome.getColumnModel().getColumn(i).setMaxWidth(width);
    }

    /**
     * Returns all three filters to the Tutti state: fields locked and emptied, date pickers
     * cleared and disabled, lookup buttons off and error marks removed. Called after a cancel, a
     * return or a completed send, so the next search starts from empty filters.
     */
    private void AnnullaOperazione () {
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
		selCli_radio.setSelected(false);
		selData_radio.setSelected(false);
		selNum_radio.setSelected(false);
		dacliente_text.setErrors(false);
		acliente_text.setErrors(false);
        dadata_text.setErrors(false);
        adata_text.setErrors(false);
        danumero_text.setErrors(false);
		anumero_text.setErrors(false);
	}
    
   	/**
   	 * Leaves the results phase. When the button reads Elabora, the user is first asked through
   	 * cybMessage.CFRUNDO, and only a YES_OPTION answer lets the reset go ahead; in the Avanti
   	 * phase the reset runs without asking.
   	 */
   	private void RITORNAActionPerformed(ActionEvent evt) {
   		int ok=1;
    	if (elabora.getText().equals("Elabora")) {
    		ok=0;
    		int res=cybMessage.CFRUNDO(this);
    		if (res==JOptionPane.YES_OPTION) {
    			ok=1;
    		}
    	}
    	
    	if (ok==1){
	    	if (lst_resultModel.getRowCount() != 0) {
				// Rows are removed from the last index down to 0, so each removal leaves the
				// indices still to be removed unchanged; with three rows the order is 2, 1, 0.
				for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
					lst_resultModel.removeRow(i);
				}
			}
	    	// Dropping every tab discards the results panel; Righe is then added back as the only
	    	// tab, with a tooltip this time.
	    	tab_main.removeAll();
	    	tab_main.addTab("Filtri",null,Righe,"Righe");
			Indietro.setEnabled(false);
			elabora.setEnabled(true);
			elabora.setText("Avanti");
			Annulla.setEnabled(false);
			RITORNA.setEnabled(false);
			AnnullaOperazione ();
    	}
	}	
   
   	/**
   	 * Sends a WINDOW_CLOSING event through processWindowEvent, so the exit button goes through the
   	 * registered window listener and gets the same confirmation as the title-bar close.
   	 */
   	private void ESCIActionPerformed(ActionEvent evt) {
   		processWindowEvent(new WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
   	}
   	
   	/**
   	 * With the default close operation disabled, this is where the window actually closes:
   	 * straight away in the filter phase, and only after a YES_OPTION from cybMessage.CFRUNDO when
   	 * the button reads Elabora.
   	 */
   	private void formWindowClosing(WindowEvent evt) {
		if (elabora.getText().equals("Elabora")) {
			int res=cybMessage.CFRUNDO(this);
		    if (res==JOptionPane.YES_OPTION) {
		    	dispose();
		    }
		} else {
			dispose();
		}
    }
    
   	/**
   	 * Does one of two jobs, chosen by the elabora label. Reading Elabora, it sends the ticked
   	 * invoices and returns to the filters. Otherwise it switches to the Elabora phase and turns
   	 * the XMLSearch reply into the results tab. Both paths end by clearing exec and XMLSearch, so
   	 * the next Avanti cycle in Update runs a new search.
   	 */
   	public void ELABORA() {
    	if (elabora.getText().equals("Elabora")){
    		if (lst_result.getModel().getRowCount() > 0){
    			if (lst_result.getModel().getRowCount() != 0) {
					Boolean validate = true;
					if (validate) {
						Main.Cursor(true);
						String strSpediz = "";
						int j=0;
						// Builds one parameter pair per ticked row, numbered from 1 while going
						// from the last row up. Example: rows 0, 1 and 2 with IDs 10, 11 and 12,
						// with rows 0 and 2 ticked, give "&fat[1][id]=12&fat[2][id]=10". A cell
						// counts as ticked only when its string form is exactly true.
						for(int i = lst_result.getModel().getRowCount()-1;i>=0;i--) {
							if(lst_result.getModel().getValueAt(i,6).toString().equals("true")){
								j=j+1;
								strSpediz = strSpediz + "&fat[" + String.valueOf(j) + "][id]=" + String.valueOf(lst_result.getModel().getValueAt(i,0));
							}
						}
						// The send request goes to the same fatturazione/invio endpoint as the
						// search but with RPC_azione=elabora; if rows exist but none is ticked,
						// the request is still sent with no fat parameters.
						Document XMLSAve = Main.ServerCall("fatturazione/invio","RPC_azione=elabora" + strSpediz);
					
						// Reads the text of the first testo element in the reply; an empty text is
						// taken as success and shown as a fixed confirmation, any other text is
						// shown to the user as it is.
						String testo=XMLSAve.getElementsByTagName("testo").item(0).getTextContent();
						Main.Cursor(false);
						if (!testo.equals("")) {
							cybMessage.MSGBASE(this,testo);
						} else {
							cybMessage.MSGBASE(this,"Fatture Inviate Correttamente");
						}					
					}
    			}
    		}
    		// Runs after a send and also when the results table is empty: buttons go back to the
    		// filter-phase state, the filters are cleared and Righe becomes the only tab again.
    		RITORNA.setEnabled(false);
			Indietro.setEnabled(false);
			Annulla.setEnabled(false);
			elabora.setText("Avanti");
			AnnullaOperazione();
			tab_main.removeAll();
	    	tab_main.addTab("Filtri",null,Righe,"Righe");
    	} else {
        	// Entering the results phase: the label becomes Elabora, which turns on the
        	// confirmation prompts elsewhere, and RITORNA, Indietro and Annulla become usable.
        	RITORNA.setEnabled(true);
			Indietro.setEnabled(true);
			elabora.setText("Elabora");
			Annulla.setEnabled(true);
			// New container panels are made on every results display, so no layout or child from
			// the previous search is carried over.
			tab_search  = new JPanel();
	        frame_result = new JPanel();
			
			lbl_wait.setVisible(true);
			if (lst_resultModel.getRowCount() != 0) {
				for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
					lst_resultModel.removeRow(i);
				}
			}
		
			// Fills the shared results model from the search reply; renderers, the tick editor and
			// column widths are set only when that call returns a model, and otherwise the table
			// keeps its current model.
			if (cybXML.riempiModel(XMLSearch,lst_resultModel) != null) {
				lst_result.setModel(cybXML.riempiModel(XMLSearch,lst_resultModel));
				// The tick column is edited through the shared check box, and its renderer is
				// built with a true flag, while columns 2, 4 and 5 get renderers with R, C and R
				// arguments.
				lst_result.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditorPan(check));
				lst_result.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("L", true));
				lst_result.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("C"));
				lst_result.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result.revalidate();
				lst_result.repaint();
				
				// Fixed widths that add up to 610 pixels, inside the 630-pixel scroll pane below;
				// ID gets width 0, so it is kept for sending but not shown.
				DimensioneColonne(0,0,lst_result); //ID
				DimensioneColonne(1,105,lst_result); //Numero
				DimensioneColonne(2,100,lst_result); //Cliente
				DimensioneColonne(3,215,lst_result); //RagSoc
				DimensioneColonne(4,80,lst_result); //Del
				DimensioneColonne(5,90,lst_result); //Totale
				DimensioneColonne(6,20,lst_result); //Spedisci
			}
			// The assignment inside the condition stores the listener, so from the second search
			// on lst_resultMouse is not null and no further listener is added.
			if (lst_resultMouse == null) lst_result.addMouseListener(lst_resultMouse = new MouseListener() {
				public void mouseReleased(MouseEvent e) {
				}
				public void mousePressed(MouseEvent e) {
				}
				public void mouseExited(MouseEvent e) {
				}
				public void mouseEntered(MouseEvent e) {
				}
				public void mouseClicked(MouseEvent e) {
					e.getClickCount();
				}
			});
			lst_result.setBackground(Color.white);
			lst_result.setGridColor(new Color(204, 204, 204));
			// Both scroll bars are always shown, and the pane gets a fixed 630 by 400 size in
			// frame_result, which in turn gets 660 by 430 inside tab_search.
			JScrollPane jScroll = new JScrollPane();
			jScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScroll.setViewportView(lst_result);
			frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
	        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
	        frame_result.setLayout(frame_resultLayout);
	        frame_resultLayout.setHorizontalGroup(
	                frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                .addGroup(frame_resultLayout.createSequentialGroup()
	                    .addContainerGap()
	                    .addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 630, GroupLayout.PREFERRED_SIZE)
	                    .addContainerGap())
	            );
	            frame_resultLayout.setVerticalGroup(
	                frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                .addGroup(frame_resultLayout.createSequentialGroup()
	                    .addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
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
         
	        
			// Replaces the filter tab with the new Ricerca tab; revalidate and repaint are needed
			// because the tab set changes after the frame is already on screen.
			tab_main.removeAll();
	    	tab_main.addTab("Ricerca",tab_search);
	        tab_main.revalidate();
	    	tab_main.repaint();
			lbl_wait.setVisible(false);
			Main.Cursor(false);
    	}
    	// Clearing XMLSearch also stops the last check in Update from setting p.finish on the tick
    	// that called ELABORA, since that check runs after this method returns.
    	exec = 0;
		XMLSearch = null;
    }
    
    /**
     * In the Avanti phase it calls p.start() and then start(), which sets off the timer-driven
     * search; in the Elabora phase it calls ELABORA directly to send the ticked invoices.
     */
    private void elaboraActionPerformed(ActionEvent evt) {
       	if (!elabora.getText().equals("Elabora")){
       		p.start();
			start();
		} else {
			ELABORA ();
		}
    }

    /**
     * Starts timer1; the search itself happens on later ticks, inside Update.
     */
    public void start() {
        timer1.start();
   	}
    
    /**
     * Each timer1 tick queues a fresh Update with SwingUtilities.invokeLater, so the server call
     * and all component changes in Update run on the event dispatch thread.
     */
    @Override
    public void actionPerformed(ActionEvent e) {  	
        SwingUtilities.invokeLater(new Update());
    }
    
    /**
     * One tick of the search cycle. The checks run in a fixed order within a single tick: send the
     * search if exec is 0, stop timer1 once p.timer is no longer running, call ELABORA once timer1
     * is stopped and p.status reads 0, and set p.finish once a reply is held in XMLSearch.
     */
    class Update implements Runnable {
        public void run() {
            // Example cycle: on the first tick exec is 0, so the search is sent, exec becomes 1
            // and, with a reply stored, p.finish becomes 1; on a later tick p.timer has stopped,
            // so timer1 stops, and if p.status is 0 ELABORA builds the results in that same tick.
            if (exec==0) {
				try {// Esegue la ricerca sul server.
					// Filter texts are encoded and appended, so a "Tutti" choice sends empty
					// values such as "&danumero=&anumero=".
					XMLSearch=Main.ServerCall("fatturazione/invio","RPC_azione=search&danumero="+cybStr.urlEncode(danumero_text.getText())+"&anumero="+cybStr.urlEncode(anumero_text.getText())+"&dacliente="+cybStr.urlEncode(dacliente_text.getText())+"&acliente="+cybStr.urlEncode(acliente_text.getText())+"&dadata="+dadata_text.getDateAsString()+"&adata="+adata_text.getDateAsString());
					// Set only after ServerCall returns, so if the call throws, exec stays 0 and
					// the catch branch below handles the failure.
					exec=1;
				
	            }  catch (Error spe) {
	            	// On failure, timer1 stops and exec returns to 0, so no further ticks retry
	            	// the search; the message is put into p.testo and also shown in a message box
	            	// built from the error text.
	            	timer1.stop();
					exec=0;
	            	p.testo="Errore nella generazione della lista";
	            	cybMessage.MSGBASE(null, "Errore nella generazione della lista\n"+spe.getMessage()+"\n");
	            }
	        }
            // Ties timer1 to p.timer: as soon as that timer is not running, timer1 stops as well,
            // which is what lets the next check reach ELABORA.
            if (!p.timer.isRunning()) {
				timer1.stop();
				exec=0;			
			}        
            // exec is reset here as well as inside ELABORA, so a later Avanti press always begins
            // with a new search.
            if (!timer1.isRunning()&&p.status==0) {
				ELABORA () ;
				exec=0;
			}
            if (XMLSearch!=null) { p.finish=1; }
        }
    }

    /**
     * Double-click handler for the client lookup table. It writes the selected row index into the
     * status label, returns to the filter tab and copies column 1 of that row into the given
     * client field; elabora is enabled again and Indietro and Annulla are disabled.
     */
    private void lst_resultMouseClickedCliente(MouseEvent evt,cybTextField cliente) {
    	
		JTable lst_resultCli = (JTable)evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_resultCli.getSelectedRow()));
		elabora.setEnabled(true);
		Indietro.setEnabled(false);
		Annulla.setEnabled(false);
		// getSelectedRow returns -1 when nothing is selected, so the range check keeps the tab
		// switch and the copy from running without a valid row.
		if ((lst_resultCli.getSelectedRow()) >= 0 && (lst_resultCli.getSelectedRow()) < lst_resultCli.getRowCount()) {
			tab_main.removeAll();
			tab_main.addTab("Filtri",null,Righe,"Righe");
	        tab_main.revalidate();
	    	tab_main.repaint();
	    	
	    	if (lst_resultModel3.getRowCount() != 0) {
				for (int i = lst_resultModel3.getRowCount()-1; i >= 0; i--) {
					lst_resultModel3.removeRow(i);
				}
			}
			// Column 1 is read from the table model, so the value copied into the field does not
			// depend on the column order shown on screen.
			cliente.setText(lst_resultCli.getModel().getValueAt(lst_resultCli.getSelectedRow(), 1).toString());
		}
    }
    
    /**
     * Returns to the filter tab and empties the results model but leaves the filter values in
     * place, unlike Annulla and RITORNA, which also call AnnullaOperazione; no confirmation is
     * asked.
     */
    private void IndietroActionPerformed(ActionEvent evt) {
    	if (lst_resultModel.getRowCount() != 0) {
			for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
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
     * Same reset as RITORNA, except that the confirmation is a plain JOptionPane yes/no dialog,
     * and this path does not set elabora's enabled state.
     */
    private void AnnullaActionPerformed(ActionEvent evt) {
		int ok=1;
    	if (elabora.getText().equals("Elabora")) {
    		ok=0;
    		int res = JOptionPane.showConfirmDialog(this, "I dati inseriti andranno persi. Vuoi annullare ugualmente?","ATTENZIONE!",JOptionPane.YES_NO_OPTION);
    		if (res==JOptionPane.YES_OPTION) {
    			ok=1;
    		}
    	}
    	
    	if (ok==1){
	    	if (lst_resultModel.getRowCount() != 0) {
				for (int i = lst_resultModel.getRowCount()-1; i >= 0; i--) {
					lst_resultModel.removeRow(i);
				}
			}
	    	tab_main.removeAll();
	    	tab_main.addTab("Filtri",null,Righe,"Righe");
			Indietro.setEnabled(false);
			elabora.setText("Avanti");
			Annulla.setEnabled(false);
			RITORNA.setEnabled(false);
			AnnullaOperazione ();
    	}
	}
    
    /**
     * Shows a client lookup tab for the given field. It queries fatturazione/fatture with the
     * field's current text, builds a new read-only table from the reply and shows it in place of
     * the filters. A double-click on a row sends the chosen code back through
     * lst_resultMouseClickedCliente. elabora stays disabled until a row is picked.
     */
    private void cercacliente(cybTextField cliente) {	
    	
    	
    	RITORNA.setEnabled(true);
		elabora.setEnabled(false);
		Indietro.setEnabled(true);
		Annulla.setEnabled(true);
    	Main.Cursor(true);
    	
    	tab_search  = new JPanel();
        frame_result = new JPanel();
		
		lbl_wait.setVisible(true);
		if (lst_resultModel3.getRowCount() != 0) {
			for (int i = lst_resultModel3.getRowCount()-1; i >= 0; i--) {
				lst_resultModel3.removeRow(i);
			}
		}
		// The reply replaces the shared XMLSearch field, the same one the invoice search uses; the
		// lookup text is URL-encoded, so spaces and ampersands in it do not break the parameter
		// string.
		XMLSearch=Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente="+cybStr.urlEncode(cliente.getText()));
		// Anonymous JTable subclass whose isCellEditable always returns false, so a double-click
		// on a cell cannot start editing and reaches the mouse listener as a row pick.
		JTable lst_result3 = new JTable () {	
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable (int rowIndex, int colIndex) {
	    		return false;
	    	}
	    	};
		cybXML.riempi(XMLSearch,lst_result3);
	    // Column widths are set only when rows came back, since getColumn on a table with fewer
	    // columns than the index would throw; column 0 is hidden with width 0.
	    if (lst_result3.getModel().getRowCount()!= 0) {
	    	DimensioneColonne(0,0,lst_result3);
	    	DimensioneColonne(1,50,lst_result3);
	    	DimensioneColonne(2,230,lst_result3);
	    	DimensioneColonne(3,230,lst_result3);
	    	DimensioneColonne(4,100,lst_result3);
	    }
	    lst_result3.revalidate();
	    lst_result3.repaint();
	    
	    // A new listener is added to each new lookup table, and the cliente parameter it captures
	    // decides which field gets the picked code.
	    lst_result3.addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {
			}
			public void mousePressed(MouseEvent e) {
			}
			public void mouseExited(MouseEvent e) {
			}
			public void mouseEntered(MouseEvent e) {
			}
			public void mouseClicked(MouseEvent e) {
				// Doppio click: seleziona il cliente
				if (e.getClickCount() == 2) {
					lst_resultMouseClickedCliente(e, cliente);
				}
			}
		});
	    lst_result3.setBackground(Color.white);
	    lst_result3.setGridColor(new Color(204, 204, 204));
		JScrollPane jScrol = new JScrollPane();
		jScrol.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrol.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrol.setViewportView(lst_result3);
        frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
        
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(
            frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrol, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );
        frame_resultLayout.setVerticalGroup(
            frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(frame_resultLayout.createSequentialGroup()
                .addComponent(jScrol, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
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
    	tab_main.addTab("Ricerca",tab_search);
        tab_main.revalidate();
    	tab_main.repaint();
    	Main.Cursor(false);
		lbl_wait.setVisible(false);
	}
    
    /**
     * Remembers which lookup button was pressed last, 1 for the from-client field and 2 for the
     * to-client field, so Get knows which field to fill.
     */
    int search = 0;
    private JPanel tab_search;
	private JPanel frame_result;
    
    // Variables declaration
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
    // End of variables declaration
    
    private void Search_ClientiActionPerformed(ActionEvent evt) {
    	// The search mark is set before the lookup opens, so a row chosen through Get goes into
    	// dacliente_text.
    	search=1;
    	Document XMLSearch=Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente="+cybStr.urlEncode(dacliente_text.getText()));
		// The server reply is passed with this frame to Main.ApriFaseRicerca with the form name
		// search_form; this local XMLSearch hides the field of the same name, so the invoice
		// search reply is left alone.
		Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
	}

   	private void Search_Clienti1ActionPerformed(ActionEvent evt) {
		// Same as the from-client lookup, but the mark 2 sends a chosen row into acliente_text and
		// the search uses the to-client text.
		search=2;
		Document XMLSearch=Main.ServerCall("fatturazione/fatture","azione=searchClienti&cliente="+cybStr.urlEncode(acliente_text.getText()));
		Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
   	}
   	
   	/**
   	 * Receives a table and a row index and copies column 1 of that row into the client field
   	 * picked by search. A row index outside 0 to row count minus 1, such as -1, changes nothing,
   	 * and a search value other than 1 or 2 leaves both fields untouched.
   	 */
   	@Override
   	public void Get(cybTable modelSearch, int rowselect) {
		if ((rowselect) >= 0 && (rowselect) < modelSearch.getRowCount()) {
			if (search==1) {
				dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
			}
			if (search==2) {
				acliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
			}
		}
	}
   	
   	/**
   	 * Each radio handler sets both buttons of its pair itself, keeping Tutti and Selezione
   	 * mutually exclusive; choosing Tutti here also clears both dates, so the search sends empty
   	 * date values.
   	 */
   	private void tuttiData_radioActionPerformed(ActionEvent evt) {
   		tuttiData_radio.setSelected(true);
   		selData_radio.setSelected(false);
		dadata_text.setEnabled(false);
		adata_text.setEnabled(false);
		dadata_text.setDateFromString("");
		adata_text.setDateFromString("");   		
		dadata_text.setErrors(false);
        adata_text.setErrors(false);
	}

	/**
	 * Enables both pickers and sets a default range from five days ago to today, both in
	 * day/month/year form, and marks the pickers with setWhite.
	 */
	private void selData_radioActionPerformed(ActionEvent evt) {
		tuttiData_radio.setSelected(false);
   		selData_radio.setSelected(true);
		dadata_text.setEnabled(true);
		adata_text.setEnabled(true); 		
		Calendar calendario = Calendar.getInstance();
		SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy"); 
		String dataoggi = String.valueOf(dateformat.format(calendario.getTime()));
		adata_text.setDateFromString(dataoggi);
		Date eventDate = new Date(); 
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(eventDate);
		// Calendar.add moves back across month and year ends, so day 3 of a month that follows a
		// 30-day month becomes day 28 of that earlier month, and the from-date is always exactly
		// five days before the to-date.
		calendar.add(Calendar.DAY_OF_MONTH, -5);
		String dataieri = String.valueOf(dateformat.format(calendar.getTime()));
		dadata_text.setDateFromString(dataieri);
		dadata_text.setWhite();
        adata_text.setWhite();
	}
	
	/**
	 * Unlocks both number fields for typing but keeps whatever text they hold; only the Tutti
	 * handler and AnnullaOperazione empty them.
	 */
	private void selNum_radioActionPerformed(ActionEvent evt) {
		tuttiNum_radio.setSelected(false);
   		selNum_radio.setSelected(true);
		danumero_text.setEditable(true);
    	anumero_text.setEditable(true);
    	danumero_text.setWhite();
		anumero_text.setWhite();
	}

	/**
	 * Locks and empties both number fields, so the next search sends empty danumero and anumero
	 * values, and clears any error mark left on them.
	 */
	private void tuttiNum_radioActionPerformed(ActionEvent evt) {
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
	 * Opens the client range for input: both fields become editable, both lookup buttons are
	 * enabled and both fields are marked with setWhite.
	 */
	private void selCli_radioActionPerformed(ActionEvent evt) {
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
	 * Locks and empties both client fields, disables both lookup buttons and clears error marks,
	 * so a later search sends empty client values.
	 */
	private void TuttiCli_radioActionPerformed(ActionEvent evt) {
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
	 * Opens the window on its own: the frame is created and shown inside EventQueue.invokeLater,
	 * so all Swing construction happens on the event dispatch thread.
	 */
	public static void main(String args[]) {
       
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AnagInvioFatture ().setVisible(true);
            }
        });
    }
}
