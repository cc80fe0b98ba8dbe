/*
 * A search window that turns a date range, a customer and a with- or without-costs choice into a
 * PDF list of invoiced shipments, fetched from the server and opened on the desktop. The toolbar
 * launch button runs but_launchActionPerformed, which checks that some criterion is filled,
 * settles the customer code, posts the search, downloads the PDF into temp and opens it. A
 * customer can be picked through a server-backed search form whose choice comes back through Get,
 * which sets the shared codcliente field; typing in the field clears that code again. A separate
 * timer path (start, Update, ELABORA) posts the same search without the cost flag and fills
 * lst_result from the XML reply, coordinating with the progress object p through exec, p.status
 * and p.finish. Closing by the window button or the toolbar exit goes through formWindowClosing,
 * which unregisters the window and re-enables the main menu.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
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
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Acts as an ActionListener so it can be timer1's listener, and overrides Get so a search form can
 * hand back the chosen customer row.
 */
public class AnagListaSpedizioniCosti extends cybFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Reply of the customer search, handed unchanged to the search form opened in
	 * Search_ClientiActionPerformed.
	 */
	public Document searchcli;
	/**
	 * Reply of the timer-path search; while non-null each Update tick sets p.finish, and ELABORA
	 * reads it and then sets it back to null.
	 */
	public Document XMLSearch;

	/**
	 * Customer code sent as dacliente; Get fills it from a picked row, a keystroke in the field
	 * empties it, and but_launchActionPerformed falls back to the typed text when it is empty.
	 */
	public String codcliente="";
	
	/**
	 * Timer-path state: 0 means the search has not been posted in this run, 1 means it has, so
	 * later ticks do not post it again; reset to 0 on error, when the progress timer stops and at
	 * the end of ELABORA.
	 */
	public int exec=0;
	/**
	 * Fires every 500 ms once start() is called, each tick queueing one Update.
	 */
	public Timer timer1 = new Timer(500,this);

	/**
	 * Progress object shared with Update, which reads p.timer and p.status and writes p.finish and
	 * p.testo.
	 */
	public progress p = new progress(this,"",0,100,20);	


	/**
	 * Result table of the timer path, filled by cybXML.riempi in ELABORA.
	 */
	private JTable lst_result = new JTable();
	/**
	 * Only touched in lst_resultMouseClickedCliente, which empties it before copying a value.
	 */
	private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
	/**
	 * Eight read-only columns; ELABORA removes all its rows before each fill.
	 */
	private DefaultTableModel lst_resultModel = new DefaultTableModel(
			new Object [][] {},
			new String [] {
					"ID", "Codice Spedizione", "Cliente", "RagSoc", "Del", "Peso", "Importo", "Totale" 
			}
			) {

		private static final long serialVersionUID = 1L;
		
		@SuppressWarnings("rawtypes")
		Class[] types = new Class [] { 
				java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, 
				java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class 
		};

		// One flag per column, all false, so nothing in this model is editable.
		boolean[] canEdit = new boolean [] {
				false,false,false,false,
				false,false,false,false
		};

		// Indexes canEdit by column, so it only supports column indexes 0 to 7; index 8 or higher
		// throws ArrayIndexOutOfBoundsException.
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return canEdit [columnIndex];
		}   
	};

	/**
	 * Corner radius passed to every RoundedBorder of the input fields.
	 */
	int RADIUS = 6;

	public Document XMLDivisa;

	private Calendar cal = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Computed once at construction as day/month/four-digit year, so it is not refreshed while the
	 * window stays open.
	 */
	public String oggi= String.valueOf(sdf.format(cal.getTime()));

	private javax.swing.JPanel tab_search;
	private javax.swing.JPanel frame_result;
	
	private javax.swing.JButton ESCI;
	private javax.swing.JLabel Numero_label;
	private javax.swing.JLabel Numero_label1;
	private javax.swing.JLabel Numero_label2;
	private javax.swing.JButton Search_Clienti;
	/**
	 * An empty getDateAsString from either picker counts as an unset bound in the launch check.
	 */
	private cybDatePicker adata_text;
	/**
	 * Hidden by the constructor, so its text is normally empty, yet it is still sent in every
	 * search query.
	 */
	private cybTextField anumero_text;
	private javax.swing.JButton but_launch;
	private javax.swing.ButtonGroup buttonGroup1;
	/**
	 * Shows the picked customer's name, or holds typed text that is sent as the code when nothing
	 * was picked.
	 */
	public cybTextField dacliente_text;
	private cybDatePicker dadata_text;
	private cybTextField danumero_text;
	private javax.swing.JLabel dataDel_label;
	private javax.swing.JLabel dataDel_label1;
	private javax.swing.JPanel generale_pan;
	public cybPanel PanelContainer;
	private javax.swing.JToolBar jtoolbar;
	/**
	 * Both radio buttons share buttonGroup1, so exactly one is selected; radio_costi starts
	 * selected, giving costi "s".
	 */
	private javax.swing.JRadioButton radio_costi;
	private javax.swing.JRadioButton radio_noCosti;
	
	private javax.swing.JLabel status_MessageLabel;
	public javax.swing.JTabbedPane tabbedPane;

	
	public cybPanel cybPanel;
	public cybPanel cybPanel_1;
	public cybPanel cybPanel_2;
	public cybPanel cybPanel_3;

	public cybToolBar ToolBar;


	public AnagListaSpedizioniCosti() {

		// Must run first: it creates ToolBar and all the fields the following lines use, which
		// would otherwise be null.
		initComponents();
		ToolBar.buttonManager(5);

		ToolBar.getButton("but_launch").setVisible(true);
		ToolBar.getButton("but_launch").setEnabled(true);
		ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24"));
		ToolBar.getButton("but_launch").setToolTipText("Genera Lista");

		// The begin button is set up as a Stop button and then disabled; its toolbar handler is
		// empty.
		ToolBar.getButton("but_begin").setVisible(true);
		ToolBar.getButton("but_begin").setEnabled(true);
		ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24"));
		ToolBar.getButton("but_begin").setToolTipText("Stop");

		ToolBar.getButton("but_begin").setEnabled(false);
		// Only the date and customer criteria stay visible; the number fields and their labels are
		// hidden but keep taking part in queries.
		danumero_text.setVisible(false);
		anumero_text.setVisible(false);
		Numero_label.setVisible(false);
		Numero_label1.setVisible(false);
	}

	@SuppressWarnings("unchecked")
	private void initComponents(){
		
		buttonGroup1 = new javax.swing.ButtonGroup();
		PanelContainer=new cybPanel();
		generale_pan = new javax.swing.JPanel();
		
		jtoolbar = new javax.swing.JToolBar();
		// The plain JToolBar is kept hidden and disabled; the working buttons live on the
		// cybToolBar created below.
		jtoolbar.setEnabled(false);
		jtoolbar.setVisible(false);
		but_launch = new javax.swing.JButton();
		ESCI = new javax.swing.JButton();

		// With DO_NOTHING_ON_CLOSE the frame never closes by itself; the window listener below
		// routes closing to formWindowClosing, which disposes it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		setTitle("Lista Spedizioni Fatturate Dettagli");

	
		this.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());

		// This name is copied onto PanelContainer at the end of the method.
		this.setName("fatt_spedCosti");
		this.setResizable(false);
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer.setPreferredSize(new java.awt.Dimension(887, 678));


		generale_pan.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		generale_pan.setPreferredSize(new java.awt.Dimension(1296, 641));

		status_MessageLabel = new JLabel();
	
		jtoolbar.setFloatable(false);
		jtoolbar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jtoolbar.setDoubleBuffered(true);
	
			
		// PanelContainer fills the whole content pane in both directions.
		GroupLayout groupLayout = new GroupLayout(this.getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 394, Short.MAX_VALUE)
				);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
			);
	
		ToolBar = new cybToolBar();
	
		// Of all the toolbar events only Launch and Exit do anything; every other handler is
		// empty.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

			public void cybToolBarEventNew(cybToolBarEvent evt) {}

			public void cybToolBarEventEdit(cybToolBarEvent evt) {}

			public void cybToolBarEventSave(cybToolBarEvent evt) {}
			@Override
			public void cybToolBarEventPrint(cybToolBarEvent evt) {}

			@Override
			public void cybToolBarEventSearch(cybToolBarEvent evt) {}

			// ESEGUI
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
								
			  but_launchActionPerformed();
			}

			// START

			public void cybToolBarEventBegin(cybToolBarEvent evt) {}

			public void cybToolBarEventPrev(cybToolBarEvent evt) {}

			public void cybToolBarEventNext(cybToolBarEvent evt) {}

			public void cybToolBarEventEnd(cybToolBarEvent evt) {}

			public void cybToolBarEventUndo(cybToolBarEvent evt) {}
		

			public void cybToolBarEventDelete(cybToolBarEvent evt) {}
		
			public void cybToolBarEventExit(cybToolBarEvent evt) {
			
			  but_exitActionPerformed();
			}
		
            
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}

		 
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			
			}

	
			public void cybToolBarEventButtonRemoved(
					cybToolBarEvent evt) {
			
			}

		});
	


		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE))
		);
		
		// A single "Ricerca" tab holds the three criteria panels built below.
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);

		GroupLayout gl_generale_pan = new GroupLayout(generale_pan);
		gl_generale_pan.setHorizontalGroup(
			gl_generale_pan.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_generale_pan.createSequentialGroup()
					.addGroup(gl_generale_pan.createParallelGroup(Alignment.LEADING)
						.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 390, GroupLayout.PREFERRED_SIZE)
						.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_generale_pan.setVerticalGroup(
			gl_generale_pan.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_generale_pan.createSequentialGroup()
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
		);
									
		
		cybPanel = new cybPanel();
		
		tabbedPane.addTab("Ricerca", null, cybPanel, null);
		
		cybPanel.setBorder(Main.cybTitledBorder("Spedizioni"));
		
		cybPanel_1 = new cybPanel();
		cybPanel_1.setBorder(Main.cybTitledBorder("Data"));
		
		dataDel_label = new javax.swing.JLabel();
		dataDel_label.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		dataDel_label.setText("Da Data");
		dataDel_label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		dataDel_label1 = new javax.swing.JLabel();
		dataDel_label1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		dataDel_label1.setText("A Data");
		dataDel_label1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

		dadata_text = new cybDatePicker();
		dadata_text.setEnabled(true);
		dadata_text.setBorder(new RoundedBorder(RADIUS));

		dadata_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		dadata_text.setPreferredSize(new java.awt.Dimension(82, 20));
		
		adata_text = new cybDatePicker();
		adata_text.setEnabled(true);
		adata_text.setBorder(new RoundedBorder(RADIUS));
		adata_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		adata_text.setPreferredSize(new java.awt.Dimension(82, 20));
	
		
		cybPanel_2 = new cybPanel();
		cybPanel_2.setBorder(Main.cybTitledBorder("Ragione Sociale"));
		
		Numero_label2 = new javax.swing.JLabel();
		Numero_label2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Numero_label2.setText("Cliente");
		Numero_label2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		dacliente_text = new cybTextField();
		dacliente_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		dacliente_text.setHorizontalAlignment(javax.swing.JTextField.LEFT);
		dacliente_text.setBorder(new RoundedBorder(RADIUS));

		dacliente_text.setDragEnabled(true);
		// Forwards caret moves to dacliente_textCaretUpdate, whose body is empty.
		dacliente_text.addCaretListener(new javax.swing.event.CaretListener() {
			public void caretUpdate(javax.swing.event.CaretEvent evt) {
				dacliente_textCaretUpdate(evt);
			}
		});
		// Typing in the field drops the code of an earlier pick, so a changed name does not
		// filter by the stale code.
		dacliente_text.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyTyped(java.awt.event.KeyEvent evt) {
				codcliente = "";
			}
		});
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(Main.cybTitledBorder("Dati"));
		
		radio_costi = new javax.swing.JRadioButton();
		// Adding both radios to buttonGroup1 makes selecting one deselect the other.
		buttonGroup1.add(radio_costi);
		radio_costi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		radio_costi.setSelected(true);
		radio_costi.setText("Con Costi");

		radio_noCosti = new javax.swing.JRadioButton();
		buttonGroup1.add(radio_noCosti);
		radio_noCosti.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		radio_noCosti.setText("Senza Costi");
		
		Numero_label = new javax.swing.JLabel();
		Numero_label.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Numero_label.setText("Da Numero");
		Numero_label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		danumero_text = new cybTextField();
		danumero_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		danumero_text.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		danumero_text.setBorder(new RoundedBorder(RADIUS));
		danumero_text.setDragEnabled(true);

		Numero_label1 = new javax.swing.JLabel();
		Numero_label1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Numero_label1.setText("A Numero");
		Numero_label1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		

		anumero_text = new cybTextField();
		anumero_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		anumero_text.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		anumero_text.setBorder(new RoundedBorder(RADIUS));
		anumero_text.setDragEnabled(true);
		
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(radio_costi)
						.addComponent(radio_noCosti))
					.addGap(32)
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_cybPanel_3.createSequentialGroup()
							.addComponent(Numero_label)
							.addGap(54)
							.addComponent(Numero_label1)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addGap(5)
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.BASELINE)
						.addComponent(radio_costi)
						.addComponent(Numero_label)
						.addComponent(Numero_label1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
						.addComponent(radio_noCosti)
						.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.BASELINE)
							.addComponent(danumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(anumero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(36, Short.MAX_VALUE))
		);
		// Each sub-panel gets its layout only after all of its groups are defined.
		cybPanel_3.setLayout(gl_cybPanel_3);
		
		Search_Clienti = new javax.swing.JButton();
		Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
		Search_Clienti.setBorder(null);
		Search_Clienti.setBorderPainted(false);
		Search_Clienti.setContentAreaFilled(false);
		Search_Clienti.setFocusable(false);
		Search_Clienti.setHorizontalTextPosition(SwingConstants.CENTER);
		Search_Clienti.setMargin(new Insets(2, 5, 2, 5));
		Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
		Search_Clienti.setVerticalTextPosition(SwingConstants.BOTTOM);
		Search_Clienti
				.addActionListener(new java.awt.event.ActionListener() {
					@Override
					public void actionPerformed(
							java.awt.event.ActionEvent evt) {
						Search_ClientiActionPerformed(evt);
					}
				});
		
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(Numero_label2)
						.addGroup(gl_cybPanel_2.createSequentialGroup()
							.addComponent(dacliente_text, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.UNRELATED)
							.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(19, Short.MAX_VALUE))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGap(6)
					.addComponent(Numero_label2)
					.addGap(1)
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
						.addComponent(dacliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(22))
		);
		cybPanel_2.setLayout(gl_cybPanel_2);
		
		GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_cybPanel_1.createSequentialGroup()
							.addComponent(dataDel_label)
							.addGap(128)
							.addComponent(dataDel_label1))
						.addGroup(gl_cybPanel_1.createSequentialGroup()
							.addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(adata_text, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))))
		);
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(6)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(dataDel_label)
						.addComponent(dataDel_label1))
					.addGap(1)
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
						.addComponent(dadata_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(adata_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);
		cybPanel_1.setLayout(gl_cybPanel_1);
		
		
		// Stacks the date, customer and data panels vertically at a fixed width of 360 with gaps
		// of 11.
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_cybPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
						.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)))
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addGap(11)
					.addComponent(cybPanel_1, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
		);
		cybPanel.setLayout(gl_cybPanel);
		
		
		// Installs the outer layouts last, after the inner panels are complete.
		generale_pan.setLayout(gl_generale_pan);
		PanelContainer.setLayout(gl_PanelContainer);
		getContentPane().setLayout(groupLayout);
		
		this.getAccessibleContext().setAccessibleDescription("");
		// PanelContainer takes the frame's name, "fatt_spedCosti".
		PanelContainer.setName(this.getName());
		SetToolbar(ToolBar);


		// Sizes the window from the preferred sizes; setResizable(false) earlier keeps that size.
		pack();
	
	}

	/**
	 * Dispatching WINDOW_CLOSING makes the exit button run the same window listener, and so the
	 * same cleanup in formWindowClosing, as the window's close button.
	 */
	private void but_exitActionPerformed() {

		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

	}

	/**
	 * The timer path does nothing until this is called.
	 */
	public void start() {
		timer1.start();
	}

	/**
	 * Swing Timer events already arrive on the event dispatch thread; invokeLater runs Update
	 * after the events already queued.
	 */
	public void actionPerformed(ActionEvent e) {

		SwingUtilities.invokeLater(new Update());

	}

	// Run on every timer1 tick: loads the list once, then fills the table when the progress ends
	class Update implements Runnable {
		public void run() {

			// On the first tick of a run the search is posted and exec becomes 1, so the following
			// ticks skip this block.
			if (exec == 0) {
				try {
					XMLSearch = Main.ServerCall("fatturazione/listaSpedCosti",
							"RPC_azione=search&danumero="+danumero_text.getText()+
							"&anumero="+anumero_text.getText()+
							"&dacliente="+codcliente+
							"&dadata="+dadata_text.getDateAsString()+
							"&adata="+adata_text.getDateAsString());
					exec = 1;

				} catch (Error spe) {
					timer1.stop();
					exec = 0;
					p.testo = "Errore nella generazione della lista";
					cybMessage.MSGBASE(null, "Errore nella generazione della lista"
							+ "\n" + spe.getMessage() + "\n");
				}
			}

			// When the progress object's own timer has stopped, timer1 is stopped as well and the
			// run is reset.
			if (p.timer.isRunning() == false) {
				timer1.stop();
				exec = 0;
			}

			// The table is filled only on a tick where timer1 is no longer running and p.status is
			// 0; for example, the progress timer ends, the check above stops timer1, and the same
			// tick then calls ELABORA.
			if ((timer1.isRunning() == false) && (p.status == 0)) {

				ELABORA();
				exec = 0;
			}

			// A non-null reply signals the progress object; after ELABORA sets XMLSearch to null,
			// later ticks leave p.finish alone.
			if (XMLSearch != null) {
				p.finish = 1;

			}

		}

	}

	/**
	 * Rebuilds the result view from XMLSearch: empties the model, fills lst_result, sets its
	 * renderers and listener, and wraps it in new scroll and panel containers.
	 */
	public void ELABORA() {

		tab_search= new javax.swing.JPanel();
		frame_result= new javax.swing.JPanel();
		
		// Removes rows from last to first so each index is still valid when it is removed; an
		// empty model skips the loop.
		if (lst_resultModel.getRowCount() != 0) {
			for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--)
				lst_resultModel.removeRow(i);

		}

		cybXML.riempi(XMLSearch, lst_result);
		lst_result.setFont(new java.awt.Font("Tahoma", 0, 11));
		
		// Renderers are set for columns 2 to 9, so the table filled by riempi must have at least
		// ten columns or getColumn throws ArrayIndexOutOfBoundsException.
		lst_result.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("C"));
		lst_result.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("L"));
		lst_result.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(7).setCellRenderer(new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(8).setCellRenderer(new DafaultTableCellRendererPan("R"));
		lst_result.getColumnModel().getColumn(9).setCellRenderer(new DafaultTableCellRendererPan("R"));

		lst_result.revalidate();
		lst_result.repaint();

		// Each ELABORA call adds another listener to the same lst_result; the click handler only
		// reads the click count.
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
		lst_result.setGridColor(new Color(204, 204, 204));
		// Both scroll bars are always shown, whatever the table size.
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
								.addComponent(jScroll, GroupLayout.PREFERRED_SIZE,
										0,
										Short.MAX_VALUE).addContainerGap()));
		frame_resultLayout.setVerticalGroup(
				frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(frame_resultLayout.createSequentialGroup()
								.addComponent(jScroll, GroupLayout.PREFERRED_SIZE,
										0,
										Short.MAX_VALUE).addContainerGap()));
		
		// tab_search and frame_result are fresh panels on each call, holding the scroll pane with
		// the results.
		GroupLayout tab_searchLayout = new GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout
				.setHorizontalGroup(tab_searchLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								tab_searchLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(frame_result,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addContainerGap()));
		tab_searchLayout
				.setVerticalGroup(tab_searchLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								tab_searchLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(frame_result,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addContainerGap()));

		
		// Clears the busy cursor and resets exec, and drops XMLSearch so the next Update tick does
		// not set p.finish from a stale reply.
		Main.Cursor(false);
		exec = 0;
		XMLSearch = null;

	}

	/**
	 * Takes the table from the event source and shows its selected row index in the status label,
	 * for example -1 when nothing is selected; only an index inside the table's row count empties
	 * lst_resultModel3 and copies that row's column 1 into the given field.
	 */
	private void lst_resultMouseClickedCliente(MouseEvent evt,
			cybTextField cliente) {
		
		JTable lst_result = (JTable) evt.getSource();

		status_MessageLabel.setText(Integer.toString(lst_result
				.getSelectedRow()));
		if ((lst_result.getSelectedRow() >= 0) && (lst_result.getSelectedRow() < lst_result
				.getRowCount())) {
			if (lst_resultModel3.getRowCount() != 0) {
				for (int i = lst_resultModel3.getRowCount() - 1; i >= 0; i--)
					lst_resultModel3.removeRow(i);

			}
			
			cliente.setText(lst_result.getModel()
					.getValueAt(lst_result.getSelectedRow(), 1).toString());
						
		}
	
	}

	/**
	 * Sends the field text, URL-encoded, as both codcliente and ragsoc, then opens the search form
	 * with this frame as owner; the chosen row comes back through Get. The busy cursor set here is
	 * not reset in this method.
	 */
	private void Search_ClientiActionPerformed(ActionEvent evt) {
		
		Main.Cursor(true);
				searchcli = Main
						.ServerCall("anagrafiche/clienti",
								"RPC_azione=riempi&codcliente="+cybStr.urlEncode(dacliente_text.getText())+
								"&ragsoc="+cybStr.urlEncode(dacliente_text.getText()));
				Main.ApriFaseRicerca("search_form", searchcli, this, "", "");
	}

	/**
	 * Column 0 gives the code and column 1 the name; rowselect is checked against the row count,
	 * so -1 or a stale index changes nothing. Setting the text does not fire keyTyped, so the code
	 * just stored survives.
	 */
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		
		if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			codcliente = modelSearch.getValueAt(rowselect, 0).toString();
			dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
		}
		
	}

	/**
	 * Unregisters this window, re-enables the main menu frame and disposes the window.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {

		Main.lstWindows.removeElement(this);

		Main.frmMenu.setEnabled(true);
		Main.frmMenu.setFocusable(true);
		Main.frmMenu.setResizable(true);

		this.dispose();
	}

	/**
	 * Rejects the search only when all five criteria are empty; a single filled date, for example,
	 * is enough to go on.
	 */
	private void but_launchActionPerformed() {
		
		if (this.danumero_text.getText().isEmpty() && this.anumero_text.getText().isEmpty() &&
				this.dacliente_text.getText().isEmpty() && this.dadata_text.getDateAsString().isEmpty()
				 && this.adata_text.getDateAsString().isEmpty()) {
			cybMessage.MSGBASE(this,"Affinare i criteri della ricerca");
			return;
		}
		
		Main.Cursor(true);
		
		// codcliente is only set by Get, so an empty customer field must drop the stored code or
		// an earlier pick would still filter the list; without a pick the typed text is the code.
		if(this.codcliente.isEmpty() || this.dacliente_text.getText().equals("")){
			this.codcliente=this.dacliente_text.getText();
		}
		
		// Flag sent as costi: "s" with Con Costi selected, an empty string with Senza Costi.
		String costi="s";
		
		if (this.radio_costi.isSelected()) {
			costi="s";
		}else {
			costi="";
		}
		
		// Only codcliente is URL-encoded here; the numbers and dates go in as typed. The reply is
		// not kept, and what follows uses only the PDF fetched by ServerFile.
		Main.ServerCall("fatturazione/listaSpedCosti","RPC_azione=search&danumero="+danumero_text.getText()+
				"&anumero="+anumero_text.getText()+
				"&dacliente="+cybStr.urlEncode(codcliente)+
				"&dadata="+dadata_text.getDateAsString()+
				"&adata="+adata_text.getDateAsString()+
				"&costi="+costi);
		
		// Runs before the download, so the temp directory is cleaned before the new PDF arrives.
		cybFile.cleanDirectory(new File("temp"), false);
		
		String nomeext = "lista_spedfatt_costi.pdf";

		// The same relative path, temp/lista_spedfatt_costi.pdf, is passed as both arguments.
		Main.ServerFile(("temp/" + nomeext), ("temp/" + nomeext));
		
		File pdf = new File("temp/" + nomeext);
		// An IOException is printed and shown to the user; the busy cursor is still cleared below.
		try {
			// getCanonicalPath can itself throw IOException, which the catch below handles like a
			// failure to open the file.
			cybFile.execFile(pdf.getCanonicalPath());
		} catch (IOException e) {
			
			e.printStackTrace();
			cybMessage.MSGBASE(this, "Errore nell'apertura della lista" + "\n" + e.getMessage());
		}
			
		Main.Cursor(false);
		
	}
	
	/**
	 * Called on every caret move in dacliente_text but has no body.
	 */
	private void dacliente_textCaretUpdate(javax.swing.event.CaretEvent evt) {
	}
}
