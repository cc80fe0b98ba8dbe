/*
 * Lets the user set a date range, a client and a with/without-costs choice, then has the server
 * build a costs list, downloads it as a PDF into the local temp directory and opens it with an
 * external program. The toolbar's launch event runs but_launchActionPerformed, and its exit event
 * raises a window-closing event that formWindowClosing handles by unregistering the frame from
 * Main and re-enabling the main menu. The client lookup button queries the client service and
 * opens a search form with this frame as its target; Get takes a table row and stores its code in
 * codcliente, which is the value sent as the dacliente filter. A second path, started by start(),
 * polls with timer1 and the progress object to run the same search and show the XML result in a
 * "Risultati" tab through Update and ELABORA.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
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
import javax.swing.WindowConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Implements ActionListener so that timer1, built with this frame as its listener, calls
 * actionPerformed on every tick.
 */
public class AnagListaFattureCosti extends cybFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
    /**
     * Reply of the last client lookup; it is handed to Main.ApriFaseRicerca together with this
     * frame.
     */
    public Document searchcli;
	/**
	 * Result of the timer-driven search. Once it is non-null, Update sets p.finish to 1, and
	 * ELABORA sets it back to null after building the table.
	 */
	public Document XMLSearch;
	/**
	 * Client code sent as the dacliente parameter. Get sets it, and it is cleared when a key is
	 * typed in the client field or when that field is empty at launch. An empty string is sent
	 * when no client was chosen.
	 */
	public String codcliente = "";
	/**
	 * Kept in a field so ELABORA can tell whether it has already attached its listener.
	 */
	private MouseListener lst_resultMouse;
	
	/**
	 * Step flag for Update. 0 means the server call for the current run has not been made, and 1
	 * means it has. It is reset to 0 on an error, when polling stops and after ELABORA.
	 */
	public int exec=0;
	/**
	 * Fires every 500 ms once start() is called. Each tick queues one Update run.
	 */
	public Timer timer1 = new Timer(500, this);
	/**
	 * Progress object owned by this frame. Update reads p.timer and p.status and writes p.finish
	 * and p.testo.
	 */
	public progress p = new progress(this, "", 0, 100, 20);
	
	private JCheckBox check = new JCheckBox();
	private JTable lst_result = new JTable();
	
	/**
	 * Only emptied, row by row, in lst_resultMouseClickedCliente.
	 */
	private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
	/**
	 * Eight Object-typed columns, one per header, with editing turned off for all of them.
	 */
	@SuppressWarnings("serial")
	private DefaultTableModel lst_resultModel = new DefaultTableModel(
			new Object[][] {},
			new String[] { "ID", "Codice Spedizione", "Cliente", "RagSoc", "Del", "Peso", "Importo", "Totale" } ) {
		Class[] types = new Class[] {
				Object.class, Object.class, Object.class, Object.class, Object.class,
				Object.class, Object.class, Object.class };
		boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false };
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
		    // Looks up the flag by column index, so the index must fall within the eight entries
		    // of canEdit.
		    return canEdit[columnIndex];
		}
	};
	/**
	 * Corner radius used for every RoundedBorder on the text fields and date pickers.
	 */
	int RADIUS = 6;
	public Document XMLDivisa;
	
	
	private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1, 1);

	private Calendar cal = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Formatted once, when the frame is built, as two-digit day, two-digit month and four-digit
	 * year. It does not change if the frame stays open past midnight.
	 */
	public String oggi = String.valueOf(sdf.format(cal.getTime()));
	
	private JPanel tab_search;
	private JPanel frame_result;
	private JButton ESCI;
	private JLabel Numero_label;
	private JLabel Numero_label1;
	private JLabel Numero_label2;
	private JButton Search_Clienti;
	private cybDatePicker adata_text;
	private cybTextField anumero_text;
	private JButton but_launch;
	private ButtonGroup buttonGroup1;
	public cybTextField dacliente_text;
	private cybDatePicker dadata_text;
	private cybTextField danumero_text;
	private JLabel dataDel_label;
	private JLabel dataDel_label1;
	private JPanel generale_pan;
	public cybPanel PanelContainer;
	private JToolBar jtoolbar;
	private JRadioButton radio_costi;
	private JRadioButton radio_noCosti;
	private JLabel status_MessageLabel;
	public JTabbedPane tabbedPane;
	public cybPanel cybPanel;
	public cybPanel cybPanel_1;
	public cybPanel cybPanel_2;
	public cybPanel cybPanel_3;
	public cybToolBar ToolBar;

	/**
	 * Builds the components first, because every ToolBar and field call below needs the objects
	 * that initComponents creates.
	 */
	public AnagListaFattureCosti() {
		initComponents();
		
		// Sets up the toolbar's buttons through cybToolBar before the launch and begin buttons are
		// looked up by name.
		ToolBar.buttonManager(5);
		
		ToolBar.getButton("but_launch").setVisible(true);
		ToolBar.getButton("but_launch").setEnabled(true);
		ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24"));
		ToolBar.getButton("but_launch").setToolTipText("Genera Lista");
		
		// The begin button is shown with a stop icon, and the last call leaves it disabled.
		ToolBar.getButton("but_begin").setVisible(true);
		ToolBar.getButton("but_begin").setEnabled(true);
		ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24"));
		ToolBar.getButton("but_begin").setToolTipText("Stop");
		ToolBar.getButton("but_begin").setEnabled(false);
		
		// The number range fields and their labels are hidden, so the user cannot type in them.
		// Their text is still read by the launch check and the request strings.
		danumero_text.setVisible(false);
		anumero_text.setVisible(false);
		Numero_label.setVisible(false);
		Numero_label1.setVisible(false);
}
	
	/**
	 * Builds the criteria tab inside tabbedPane, the status label, and the two toolbars inside
	 * PanelContainer. ToolBar is created before gl_PanelContainer refers to it, because
	 * GroupLayout needs a non-null component when it is added.
	 */
	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		PanelContainer = new cybPanel();
		generale_pan = new JPanel();
		jtoolbar = new JToolBar();
		but_launch = new JButton();
		ESCI = new JButton();
		
		// Closing by the window button does nothing by itself. formWindowClosing, hooked in just
		// below, does the cleanup and calls dispose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Lista Spedizioni Fatturate");
		setFont(new Font("DejaVu Serif", 0, 12));
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		setName("fatt_listaCosti");
		// Not resizable, so the size chosen by pack() at the end stays fixed.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		PanelContainer.setPreferredSize(new Dimension(887, 678));
	
		generale_pan.setBorder(BorderFactory.createEtchedBorder());
		generale_pan.setPreferredSize(new Dimension(1296, 641));
		
		status_MessageLabel = new JLabel();
	
		jtoolbar.setFloatable(false);
		jtoolbar.setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jtoolbar.setDoubleBuffered(true);
		// The plain Swing toolbar is hidden and disabled. The visible buttons come from the
		// cybToolBar added later.
		jtoolbar.setEnabled(false);
		jtoolbar.setVisible(false);
	
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
		);
	
		// The first tab, "Ricerca", holds the criteria. ELABORA adds a "Risultati" tab after it
		// and replaces that tab on each run.
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		cybPanel = new cybPanel();
		cybPanel.setBorder(Main.cybTitledBorder("Spedizione"));
		tabbedPane.addTab("Ricerca", null, cybPanel, null);
	
		cybPanel_1 = new cybPanel();
		cybPanel_1.setBorder(Main.cybTitledBorder("Data"));
	
		dataDel_label = new JLabel();
		dataDel_label.setFont(new Font("DejaVu Serif", 0, 12));
		dataDel_label.setText("Da Data");
		dataDel_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
		dadata_text = new cybDatePicker();
		dadata_text.setEnabled(true);
		dadata_text.setBorder(new RoundedBorder(RADIUS));
		dadata_text.setFont(new Font("DejaVu Serif", 0, 12));
		dadata_text.setPreferredSize(new Dimension(82, 20));
	
		dataDel_label1 = new JLabel();
		dataDel_label1.setFont(new Font("DejaVu Serif", 0, 12));
		dataDel_label1.setText("A Data");
		dataDel_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
		adata_text = new cybDatePicker();
		adata_text.setEnabled(true);
		adata_text.setBorder(new RoundedBorder(RADIUS));
		adata_text.setFont(new Font("DejaVu Serif", 0, 12));
		adata_text.setPreferredSize(new Dimension(82, 20));
	
		cybPanel_2 = new cybPanel();
	
		dacliente_text = new cybTextField();
		dacliente_text.setFont(new Font("DejaVu Serif", 0, 12));
		dacliente_text.setHorizontalAlignment(SwingConstants.LEFT);
		dacliente_text.setBorder(new RoundedBorder(RADIUS));
		dacliente_text.setDragEnabled(true);
		// Forwards caret moves to dacliente_textCaretUpdate, whose body is empty.
		dacliente_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				dacliente_textCaretUpdate(evt);
			}
		});
		// Typing in the field drops the code of an earlier selection, so a changed name does not
		// filter by the stale code.
		dacliente_text.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				codcliente = "";
			}
		});
	
		Numero_label2 = new JLabel();
		Numero_label2.setFont(new Font("DejaVu Serif", 0, 12));
		Numero_label2.setText("Cliente");
		Numero_label2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
		Search_Clienti = new JButton();
		Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
		Search_Clienti.setBorder(null);
		Search_Clienti.setBorderPainted(false);
		Search_Clienti.setContentAreaFilled(false);
		Search_Clienti.setFocusable(false);
		Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
		Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
		Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
		Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
		// Starts the client lookup, which reads whatever text is currently in dacliente_text.
		Search_Clienti.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Search_ClientiActionPerformed(evt);
			}
		});
	
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel_2.createSequentialGroup()
							.addComponent(dacliente_text, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
						.addComponent(Numero_label2))
					.addContainerGap(22, Short.MAX_VALUE))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addContainerGap(6, Short.MAX_VALUE)
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.TRAILING)
						.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_cybPanel_2.createSequentialGroup()
							.addComponent(Numero_label2)
							.addGap(1)
							.addComponent(dacliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		cybPanel_2.setLayout(gl_cybPanel_2);
		cybPanel_2.setBorder(Main.cybTitledBorder("Ragione sociale"));
	
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(Main.cybTitledBorder("Dati"));
	
		// Both radio buttons share buttonGroup1, so exactly one stays selected, "Con Costi" by
		// default. At launch this choice becomes the costi parameter.
		radio_costi = new JRadioButton();
		buttonGroup1.add(radio_costi);
		radio_costi.setFont(new Font("DejaVu Serif", 0, 12));
		radio_costi.setSelected(true);
		radio_costi.setText("Con Costi");
	
		radio_noCosti = new JRadioButton();
		buttonGroup1.add(radio_noCosti);
		radio_noCosti.setFont(new Font("DejaVu Serif", 0, 12));
		radio_noCosti.setText("Senza Costi");
	
		Numero_label = new JLabel();
		Numero_label.setFont(new Font("DejaVu Serif", 0, 12));
		Numero_label.setText("Da Numero");
		Numero_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
		danumero_text = new cybTextField();
		danumero_text.setFont(new Font("DejaVu Serif", 0, 12));
		danumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
		danumero_text.setBorder(new RoundedBorder(RADIUS));
		danumero_text.setDragEnabled(true);
	
		Numero_label1 = new JLabel();
		Numero_label1.setFont(new Font("DejaVu Serif", 0, 12));
		Numero_label1.setText("A Numero");
		Numero_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
	
		anumero_text = new cybTextField();
		anumero_text.setFont(new Font("DejaVu Serif", 0, 12));
		anumero_text.setHorizontalAlignment(SwingConstants.RIGHT);
		anumero_text.setBorder(new RoundedBorder(RADIUS));
		anumero_text.setDragEnabled(true);
	
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING, false)
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addComponent(radio_costi)
							.addGap(32)
							.addComponent(Numero_label))
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addComponent(radio_noCosti)
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(Numero_label1)))
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(61, Short.MAX_VALUE))
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))))
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(radio_costi)
						.addComponent(Numero_label)
						.addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(radio_noCosti)
						.addComponent(Numero_label1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(18, Short.MAX_VALUE))
		);
		cybPanel_3.setLayout(gl_cybPanel_3);
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
						.addComponent(dataDel_label))
					.addGap(18)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(dataDel_label1)
						.addComponent(adata_text, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
					.addGap(37))
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(6)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(dataDel_label)
						.addComponent(dataDel_label1))
					.addGap(1)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.TRAILING)
						.addComponent(adata_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);
		cybPanel_1.setLayout(gl_cybPanel_1);
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE)
						.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE)
						.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE)))
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(2)
					.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
		);
		cybPanel.setLayout(gl_cybPanel);
		getContentPane().setLayout(groupLayout);
	
		getAccessibleContext().setAccessibleDescription("");
		// The container carries the frame name set above.
		PanelContainer.setName(getName());
	
		// Both toolbars are passed to SetToolbar, first the hidden Swing one and then, after it is
		// built, ToolBar.
		SetToolbar(jtoolbar);
		
		ToolBar = new cybToolBar();
		// Only the launch and exit events have behaviour. Every other toolbar event is an empty
		// handler.
		ToolBar.addToolBarEventListener (new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent cybToolBarEvent) {
			}
			   
			public void cybToolBarEventEdit(cybToolBarEvent cybToolBarEvent) {
			}
			   
		    public void cybToolBarEventSave(cybToolBarEvent cybToolBarEvent) {
		    }
	
		    public void cybToolBarEventPrint(cybToolBarEvent cybToolBarEvent) {
		    }
		       
		    public void cybToolBarEventSearch(cybToolBarEvent cybToolBarEvent) { 
		    }
	
		    public void cybToolBarEventLaunch(cybToolBarEvent cybToolBarEvent) { 
		    	but_launchActionPerformed();
		    }
	
		    public void cybToolBarEventBegin(cybToolBarEvent cybToolBarEvent) {                
		    }
	
		    public void cybToolBarEventPrev(cybToolBarEvent cybToolBarEvent) {                
		    }
	
		    public void cybToolBarEventNext(cybToolBarEvent cybToolBarEvent) {                
		    }
		    
		    public void cybToolBarEventEnd(cybToolBarEvent cybToolBarEvent) {                
		    }
	
		    public void cybToolBarEventUndo(cybToolBarEvent cybToolBarEvent) {                
		    }
	
		    public void cybToolBarEventDelete(cybToolBarEvent cybToolBarEvent) {                
		    }
	
		    public void cybToolBarEventExit(cybToolBarEvent cybToolBarEvent) {                
		    	but_exitActionPerformed();    
		    }
	
		    public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {                
		    }
	
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			
			}
		
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			
			}
		});
		
		
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addComponent(generale_pan, GroupLayout.PREFERRED_SIZE, 592, Short.MAX_VALUE)
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(generale_pan, GroupLayout.PREFERRED_SIZE, 346, Short.MAX_VALUE))
		);
		
		GroupLayout gl_generale_pan = new GroupLayout(generale_pan);
		gl_generale_pan.setHorizontalGroup(
			gl_generale_pan.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE)
				.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE)
		);
		gl_generale_pan.setVerticalGroup(
			gl_generale_pan.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_generale_pan.createSequentialGroup()
					.addComponent(tabbedPane)
					.addGap(6)
					.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
		);
		generale_pan.setLayout(gl_generale_pan);
		PanelContainer.setLayout(gl_PanelContainer);
		SetToolbar(ToolBar);
		// Sizes the frame from the preferred sizes of the layouts built above.
		pack();
	}
	
	/**
	 * Setting preferred, minimum and maximum width to the same value pins the column. For example,
	 * with a width of 80, the user cannot drag column i narrower or wider than 80 pixels.
	 */
	private void DimensioneColonne(int i, int width, JTable nome) {
		nome.getColumnModel().getColumn(i).setPreferredWidth(width);
		nome.getColumnModel().getColumn(i).setMinWidth(width);
		nome.getColumnModel().getColumn(i).setMaxWidth(width);
	}

    /**
     * Sends a WINDOW_CLOSING event through the frame's own event processing, so the toolbar exit
     * takes the same path as the window's close button, ending in formWindowClosing.
     */
    private void but_exitActionPerformed() {
    	processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    	
    }


	/**
	 * Starts the polling cycle. Nothing else in this frame calls it, so it has to be invoked from
	 * outside.
	 */
	public void start() {
		timer1.start();
	}
	
	/**
	 * Each timer tick queues a new Update on the event dispatch thread, behind any events already
	 * pending. Several ticks can therefore queue several runs.
	 */
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new Update());
	}
	
	// Driven by timer1: runs the search once, then builds the result list when the progress bar stops
	class Update implements Runnable  {
		/**
		 * Trace of a run. On the first tick exec is 0, so the search call is made and exec becomes
		 * 1. Later ticks skip the call. When p.timer stops, timer1 is stopped; in that same run,
		 * if p.status is 0, ELABORA builds the table. While XMLSearch is set, p.finish is kept at
		 * 1.
		 */
		public void run() {
			if (exec==0) {
				try {
					
					// Sends the hidden number fields, the stored client code (not the typed text)
					// and both dates. Unlike the launch request, this one has no costi parameter.
					XMLSearch = Main.ServerCall("fatturazione/listaCosti", "RPC_azione=search&danumero=".concat(danumero_text.getText().concat("&anumero=").concat(anumero_text.getText()).concat("&dacliente=").concat(codcliente).concat("&dadata=").concat(dadata_text.getDateAsString()).concat("&adata=").concat(adata_text.getDateAsString())));
					
				    
				  exec=1;
				} catch (Error spe) {
				  timer1.stop();
				  exec=0;
				  p.testo = "Errore nella generazione della lista";
				  cybMessage.MSGBASE(null, new StringBuilder("Errore nella generazione della lista\n").append(spe.getMessage()).append("\n").toString());
				  return;
				}
			}
			// A stopped progress timer ends the polling. exec is reset so the next start() repeats
			// the server call.
			if (!p.timer.isRunning()) {
				timer1.stop();
				exec=0;
			}
			// Placed after the stop above, so a run that has just stopped timer1 also builds the
			// table, provided p.status is 0.
			if (!timer1.isRunning() && p.status==0) {
				ELABORA();
				exec=0;
			}
			if (XMLSearch != null) {
				p.finish=1;
			}
		}
	}
	
	/**
	 * Rebuilds the results view from XMLSearch. It removes the previous results tab, empties the
	 * model, fills lst_result from the XML, sets column renderers, wraps the table in a scroll
	 * pane inside a titled panel and adds that panel as a new tab. It finishes by resetting the
	 * cursor, exec and XMLSearch.
	 */
	public void ELABORA() {
		// tab_search is null only before the first call. Later calls drop the old tab so results
		// never appear twice.
		if (tab_search != null) {tabbedPane.remove(tab_search);}
		tab_search = new JPanel();
		frame_result = new JPanel();
		
		// Rows are removed from the last one down so the indices still to be removed do not shift.
		// With 3 rows, it removes index 2, then 1, then 0.
		if (lst_resultModel.getRowCount()!=0) {
			for (int i=lst_resultModel.getRowCount() -1;i>=0; i--){
				 lst_resultModel.removeRow(i);
			}
		}
		
		// The renderer lines below address columns 2 through 9 by index, so the table filled here
		// must have at least ten columns.
		cybXML.riempi(XMLSearch,lst_result);
		
		lst_result.setFont(new java.awt.Font("Tahoma", 0, 11));
		// Each column from 2 to 9 gets its own renderer instance, built with a one-letter code.
		lst_result.getColumnModel().getColumn(2).setCellRenderer (new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(3).setCellRenderer (new DafaultTableCellRendererPan("C"));
		lst_result.getColumnModel().getColumn(4).setCellRenderer (new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(5).setCellRenderer (new DafaultTableCellRendererPan("L"));
		lst_result.getColumnModel().getColumn(6).setCellRenderer (new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(7).setCellRenderer (new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(8).setCellRenderer (new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(9).setCellRenderer (new DafaultTableCellRendererPan("R"));
		
		lst_result.revalidate();
		lst_result.repaint();
		// The listener is added only on the first call, so repeated searches do not stack
		// listeners on the same table.
		if (lst_resultMouse == null) lst_result.addMouseListener(lst_resultMouse = new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				e.getClickCount();
			}
		    public void mousePressed(MouseEvent e) { }
		    public void mouseReleased(MouseEvent e) {}
		    public void mouseEntered(MouseEvent e) {}
		    public void mouseExited(MouseEvent e) {}
		});
		
		lst_result.setBackground(Color.white);
		lst_result.setGridColor(new Color(204, 204, 204));
		
		// A new scroll pane is created on every call, with the vertical scrollbar always shown.
		// lst_result itself is reused across runs.
		JScrollPane jScroll = new JScrollPane();
		jScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScroll.setViewportView(lst_result);
		
		frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
		
		GroupLayout frame_resultLayout = new GroupLayout(frame_result);
		frame_result.setLayout(frame_resultLayout);
		frame_resultLayout.setHorizontalGroup(
			frame_resultLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addContainerGap())
		);
		frame_resultLayout.setVerticalGroup(
			frame_resultLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
					.addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		GroupLayout tab_searchLayout = new GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout.setHorizontalGroup(
			tab_searchLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		tab_searchLayout.setVerticalGroup(
			tab_searchLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// The results tab is added at the end of the tabs, after "Ricerca".
		tabbedPane.addTab("Risultati", null, tab_search, null);
		
		// Resets the busy cursor and clears the run state, so a later tick or start() sees no
		// pending result.
		Main.Cursor(false);
		exec=0;
		XMLSearch=null;
	}

	/**
	 * Uses the table that fired the event, not the field of the same name. It shows the selected
	 * row index in the status label, which is -1 when nothing is selected. It then empties
	 * lst_resultModel3 and copies column 1 of the selected row into the given field.
	 */
	private void lst_resultMouseClickedCliente(MouseEvent evt, cybTextField cliente) {
	    JTable lst_result = (JTable)evt.getSource();
	    status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
        // The range check skips a selection of -1 and any index beyond the current row count.
        if (lst_result.getSelectedRow()>=0 && lst_result.getSelectedRow()<lst_result.getRowCount()) {
                	
	        if (lst_resultModel3.getRowCount()!=0) {
				for (int i=lst_resultModel3.getRowCount() -1;i>=0; i--){
					 lst_resultModel3.removeRow(i);
				}
			}
        	
	        cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(),1).toString());
                    
        }    
    }
	
	/**
	 * Sends the same typed text, URL-encoded, under both codcliente and ragsoc. The busy cursor is
	 * turned on here and is not reset in this method.
	 */
	private void Search_ClientiActionPerformed(ActionEvent evt) {
		Main.Cursor(true);
 		searchcli = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi&codcliente=".concat(cybStr.urlEncode(dacliente_text.getText())).concat("&ragsoc=").concat(cybStr.urlEncode(dacliente_text.getText())));
 		
        // Hands the reply and this frame to Main.ApriFaseRicerca, which opens the search form.
        Main.ApriFaseRicerca("search_form", searchcli, this, "", "");
	}
	
	/**
	 * Reads column 0 as the client code and column 1 as the name shown in the field. setText
	 * raises no key events, so the keyTyped listener does not clear the code just stored. A row
	 * index outside 0 to rowcount-1 leaves both unchanged; for example, row 3 of a two-row table
	 * is ignored.
	 */
	public void Get(cybTable modelSearch, int rowselect) {
        if (rowselect>=0 && rowselect<modelSearch.getRowCount()) {          	
       
	        codcliente = modelSearch.getValueAt(rowselect, 0).toString();
       		dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
        }
	}
	
	/**
	 * Removes the frame from Main.lstWindows and makes the main menu enabled, focusable and
	 * resizable again before disposing. This is the only place the frame is disposed.
	 */
	private void formWindowClosing(WindowEvent evt) {
        Main.lstWindows.removeElement(this);
		Main.frmMenu.setEnabled(true);
		Main.frmMenu.setFocusable(true);
		Main.frmMenu.setResizable(true);
		this.dispose();
    }
	
	/**
	 * Builds the list for the current criteria, downloads the PDF and opens it. It stops early
	 * with a message when all five criteria are empty. Because the number fields are hidden, in
	 * practice a client name or a date has to be set.
	 */
	private void but_launchActionPerformed() {
		
		if ((danumero_text.getText().isEmpty()) && (anumero_text.getText().isEmpty()) && (dacliente_text.getText().isEmpty()) && (dadata_text.getDateAsString().isEmpty()) && (adata_text.getDateAsString().isEmpty()) ) { cybMessage.MSGBASE(this, "Affinare i criteri della ricerca"); return;}	
		
		Main.Cursor(true);
		// Typed text never fills codcliente; it only keeps a code chosen through Get. An empty
		// field clears that code, so an earlier choice is not sent after the name is erased.
		if (dacliente_text.getText().equals("")) {this.codcliente="";}
		// costi becomes "s" with "Con Costi" and an empty string with "Senza Costi". For example,
		// choosing "Senza Costi" ends the request with "&costi=".
		String costi="s";
		if (radio_costi.isSelected()) {
			costi = "s";
		}
		else {costi = "";}
		// Field values are concatenated as they are, without URL encoding. The reply is not kept;
		// the PDF is fetched in a separate step below.
		Main.ServerCall("fatturazione/listaCosti", "RPC_azione=search&danumero=".concat(danumero_text.getText().concat("&anumero=").concat(anumero_text.getText()).concat("&dacliente=").concat(codcliente).concat("&dadata=").concat(dadata_text.getDateAsString()).concat("&adata=").concat(adata_text.getDateAsString())).concat("&costi=".concat(costi)));
		// cybFile.cleanDirectory is run on the local temp directory before the download.
		cybFile.cleanDirectory(new File("temp"), false)	;
		String nomeext = "lista_fatture_costi.pdf";
		// The same relative path, temp/lista_fatture_costi.pdf, is used as the server path and as
		// the local destination.
		Main.ServerFile("temp/".concat(nomeext), "temp/".concat(nomeext));
		File pdf = new File("temp/".concat(nomeext));
		// The canonical path gives the external opener an absolute file name. A failure here is
		// reported to the user, and the cursor is still reset below.
		try {
			cybFile.execFile(pdf.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
			cybMessage.MSGBASE(this, "Errore nell'apertura della lista");
		}
		Main.Cursor(false);
	}
	
	/**
	 * Called on every caret move in the client field and currently does nothing.
	 */
	private void dacliente_textCaretUpdate(CaretEvent evt) {
        
    }

	/**
	 * Starts the frame on its own on the event dispatch thread. The constructor still loads icons
	 * through Main, so Main has to be usable.
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
	        public void run() {
	            new AnagListaFattureCosti().setVisible(true);
	        }
	    });
	}
}
