/*
 * Runs a two-step pickup workflow in a fixed-size frame, talking to the "spedizioni/ritiri" server
 * endpoint. In the filter step the user enters a from/to date range. Next runs a search and fills
 * an eight-column table, always padded to at least 16 rows. It then switches to the action step,
 * where only the shuttle column can be edited and a shuttle date defaults to today. Elabora sends
 * every row as "spedizione[code]=shuttle", first as a check and then, unless the check answers NO,
 * as the execution. statusInfo, the single visible tab and the enabled toolbar buttons always
 * change together through ButtonFiltro, ButtonAzione and ButtonEsecuzione, and initComponents must
 * run before any of them because it creates the widgets they touch.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Also listens for server call events, and resets the screen when the call queue ends.
 */
public class Ritiri extends cybFrame implements cybServerEventListener {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Template row of NroColonne empty strings, used both for the initial table data and for every
	 * row appended by AddRiga.
	 */
	private Object[] rigaBase;
	private DefaultTableModel model_spedizioni;
	/**
	 * Must equal the number of pos_ constants below. Each pos_ value from 0 to 7 is used at once
	 * as a table column index and as a child-node index in the server's search reply.
	 */
	private int 	NroColonne 		= 8;
	/**
	 * Minimum number of rows the table shows. Results are padded up to it, and the table height is
	 * fixed at 16 px per row, 16 * 16 = 256 px.
	 */
	private int 	NroRighe 		= 16;
	private int 	pos_codsped 	= 4;
	private int 	pos_cliente 	= 2;
	private int 	pos_nazione 	= 3;
	private int 	pos_data 		= 0;
	private int 	pos_ora	 		= 1;
	private int 	pos_imballo 	= 6;
	private int 	pos_colli 		= 5;
	private int 	pos_navetta 	= 7;
	
	/**
	 * Read only by cybServerEventQueueEnded, where a value below 1 triggers a full reset; nothing
	 * in this class changes it from 0.
	 */
	private int 	callcount		= 0;
	
	
	/**
	 * 0 while the filter step is shown (set by ButtonFiltro) and 1 while the action step is shown
	 * (set by ButtonAzione); Annulla chooses its action from this value.
	 */
	private int 	statusInfo = 0;
	private JButton but_undo;
	private JLabel label_wait;
	private JToolBar main_ToolBar;
	private cybPanel panel_filtro;
	private JTabbedPane panel_main;
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	private cybTextField text_base;
	public cybPanel PanelContainer;
	public JPanel panel_azione;
	public JPanel panel_2;
	public cybDatePicker data_da;
	public JLabel lblNewLabel;
	public JPanel panel;
	public JScrollPane scrollPane;
	public cybTable table_spedizioni;
	public JButton but_prev;
	public JButton but_next;
	public JButton but_end;
	public cybDatePicker data_a;
	public JLabel lblAData;
	public JPanel panel_4;
	public JLabel lblGiornoRitiro;
	public cybDatePicker data_navetta;
	public cybPanel PanelMain;
	public cybToolBar ToolBar;

	/**
	 * Order matters: widgets must exist before the step and table methods touch them.
	 * ButtonEsecuzione first disables all buttons, the table model is built, and then ButtonFiltro
	 * leaves only Next enabled on the Filtro tab with empty dates.
	 */
	public Ritiri() {
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		initComponents();
		
		ToolBar.buttonManager(5);
		text_base.setVisible(false);
		
		ButtonEsecuzione();
		SetTableSpedizioni();
		ButtonFiltro();
		pulisciCampi();
		
		but_undo.setIcon(Main.RetrieveIcon("undo_24"));
	}
	
	
	/**
	 * Builds the table model: 16 empty rows, headers placed by the pos_ constants, and only the
	 * shuttle column editable. It also sets alignments, a text-field editor for the shuttle column
	 * and a fixed height, and stores the model in model_spedizioni.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void SetTableSpedizioni() {
		
		rigaBase = new Object[NroColonne];
		Arrays.fill(rigaBase, "");
		
		Object[][] obj = new Object[NroRighe][NroColonne];
		for(int i = 0; i < NroRighe; i++){
			// Every initial row points to the same rigaBase array, so all of them start as eight
			// empty strings.
			obj[i] = rigaBase;
		}
		 
		String[] colonne = new String[NroColonne];
		
		colonne[pos_data] 		= Main.cybTableHeader("Data ritiro");
		colonne[pos_ora] 		= Main.cybTableHeader("Ora");
		colonne[pos_cliente] 	= Main.cybTableHeader("Cliente");
		colonne[pos_nazione] 	= Main.cybTableHeader("Naz.");
		colonne[pos_codsped] 	= Main.cybTableHeader("Spedizione");
		colonne[pos_colli] 		= Main.cybTableHeader("Colli");
		colonne[pos_imballo] 	= Main.cybTableHeader("Imballaggio");
		colonne[pos_navetta] 	= Main.cybTableHeader("Navetta");
		
		// All columns are typed as Object, so values from the server are kept as plain text.
		Class[] types = new Class[NroColonne];
		Arrays.fill(types, Object.class);
		
		boolean[] canEdits = new boolean[NroColonne];
			Arrays.fill(canEdits, false);
			// The shuttle number is the only value the user types into the table; every other
			// column comes from the search reply.
			canEdits[pos_navetta] = true;

		// Widths follow column index, not the pos_ names: 0 date 80, 1 time 50, 2 customer 260, 3
		// country 50, 4 shipment 120, 5 packages 50, 6 packaging 150, 7 shuttle 54.
		int[] dimensioni = { 80, 50, 260, 50, 120, 50, 150, 54};

		table_spedizioni.ImpostaModel(obj, colonne, types, canEdits, dimensioni);
		
		// nrcol and align pair by position, for example pos_codsped (column 4) goes right-aligned
		// and pos_data (column 0) goes centred; both arrays must keep the same length and order.
		int[] nrcol		= {pos_codsped, pos_cliente, pos_nazione, pos_data, pos_ora, pos_imballo, pos_colli, pos_navetta};
		String[] align 	= {"R", 		"L", 		"L", 		   "C",	   	   "C",  	    "L",		   "R",  	  "R"};
		
		table_spedizioni.ImpostaAlign(nrcol, align);
		
		
		// Editor component for the shuttle column. It copies the table font so that edited text
		// matches the rendered cells.
		cybTextField navetta = new cybTextField();
		navetta.setFont(table_spedizioni.getFont());
		
		int[] col 			= {pos_navetta};
		Component[] text 	= {navetta};
		
		table_spedizioni.ImpostaComponenti(text, col);
		
		table_spedizioni.AlternateColor = false;
		// With alternating colours turned off, the renderer component of each cell is painted:
		// columns 0 to 6 (before pos_navetta) light grey and column 7 white, to set the editable
		// column apart.
		for(int r = 0; r < table_spedizioni.getRowCount(); r++){
			
			for(int c = 0; c < table_spedizioni.getColumnCount(); c++){
				
				Component cell = table_spedizioni.
						getCellRenderer(r, c).
						getTableCellRendererComponent(table_spedizioni, "", false, false, r, c);
				
				if(c < pos_navetta){
					cell.setBackground(Color.decode("#f4f4f4"));
				}
				else{
					cell.setBackground(Color.decode("#FFFFFF"));
				}
				
			}
		}
		
		// The model is read back here because ImpostaModel installs a new one; AddRiga and the row
		// loops rely on this reference.
		model_spedizioni = (DefaultTableModel) table_spedizioni.getModel();
		
		table_spedizioni.SetBorder();
		table_spedizioni.repaint();
		
		/* Reimpostiamo le righe vuote della tabella */
		table_spedizioni.removeRows();
		table_spedizioni.ImpostaNrRighe(NroRighe, rigaBase);
		
		/* Fissiamo l'altezza della tabella in base al numero di righe */
		Dimension a = table_spedizioni.getPreferredSize();
		// Keeps the current preferred width but forces the height to 16 px per row, giving 256 px
		// for 16 rows, so the viewport shows the empty grid even with no results.
		a.setSize((int) table_spedizioni.getPreferredSize().getWidth(), 16*NroRighe);
		table_spedizioni.setPreferredSize(a);
		table_spedizioni.setSize(a);
	}

	/**
	 * Creates and lays out every widget. It must finish before any other method runs, because they
	 * all dereference the fields it assigns.
	 */
	private void initComponents() {

		// Closing is routed through the window listener below, which calls formWindowClosing and
		// disposes the frame.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Giro Ritiri");
		setName("sped_ritiri");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer = new cybPanel();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		label_wait = new JLabel();
		statusMessageLabel.setMaximumSize(new Dimension(16, 16));
		statusMessageLabel.setMinimumSize(new Dimension(16, 16));
		statusMessageLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		label_wait.setVisible(false);

		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 281, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(43, Short.MAX_VALUE))
		);
		statusPanel.setLayout(gl_statusPanel);

		main_ToolBar = new JToolBar();
		main_ToolBar.setBorder(null);
		main_ToolBar.setRollover(true);

		// The navigation buttons start disabled; the step methods enable the ones that fit the
		// current step.
		but_prev = new JButton("");
		but_prev.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_prev.setIcon(Main.RetrieveIcon("indietro_24"));
		but_prev.setToolTipText("Indietro");
		but_prev.setBorderPainted(false);
		but_prev.setEnabled(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_prev.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_prevActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_prev);

		but_next = new JButton("");
		but_next.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_next.setIcon(Main.RetrieveIcon("avanti_24"));
		but_next.setToolTipText("Avanti");
		but_next.setBorderPainted(false);
		but_next.setEnabled(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(SwingConstants.CENTER);
		but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_nextActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_next);

		but_end = new JButton("");
		but_end.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_end.setIcon(Main.RetrieveIcon("go_24"));
		but_end.setToolTipText("Elabora");
		but_end.setBorderPainted(false);
		but_end.setEnabled(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(SwingConstants.CENTER);
		but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_end.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_endActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_end);

		PanelContainer.setName(getName());
		SetToolbar(main_ToolBar);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 892, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		but_undo = new JButton(); 
		but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
		but_undo.setIcon(Main.RetrieveIcon("undo_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_undo);

		PanelMain = new cybPanel();
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		ToolBar = new cybToolBar();

		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(293, Short.MAX_VALUE))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
		);

		// The tabbed pane never switches between tabs. The step methods remove every tab and add
		// just the one for the current step.
		panel_main = new javax.swing.JTabbedPane();
		panel_filtro = new cybPanel();
		text_base = new cybTextField();

		panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		panel_filtro.setMaximumSize(new java.awt.Dimension(500, 342));
		panel_filtro.setMinimumSize(new java.awt.Dimension(500, 342));
		panel_filtro.setPreferredSize(new java.awt.Dimension(500, 342));

		text_base.setMaximumSize(new java.awt.Dimension(1, 1));
		text_base.setMinimumSize(new java.awt.Dimension(1, 1));
		text_base.setPreferredSize(new java.awt.Dimension(1, 1));

		// The Azione tab is added here as well, but the constructor's ButtonFiltro call removes
		// both tabs and leaves only Filtro.
		panel_main.addTab("Filtro", panel_filtro);

		panel_2 = new javax.swing.JPanel();
		panel_2.setBorder(Main.cybTitledBorder("Ritiro"));

		data_da = new cybDatePicker();
		data_da.setEnabled(true);

		lblNewLabel = new javax.swing.JLabel(" Da Data");
		lblNewLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		GroupLayout gl_panel_filtro = new GroupLayout(panel_filtro);
		gl_panel_filtro.setHorizontalGroup(
			gl_panel_filtro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_filtro.createSequentialGroup()
					.addGap(10)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(801, Short.MAX_VALUE))
				.addGroup(gl_panel_filtro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(381, Short.MAX_VALUE))
		);
		gl_panel_filtro.setVerticalGroup(
			gl_panel_filtro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_filtro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_2, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
					.addGap(227)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
		);

		data_a = new cybDatePicker();
		data_a.setEnabled(true);

		lblAData = new javax.swing.JLabel(" A Data");
		lblAData.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(data_da, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblNewLabel))
					.addGap(25)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(data_a, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAData, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(327, Short.MAX_VALUE))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblNewLabel)
						.addComponent(lblAData, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(data_a, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(data_da, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
					.addGap(23))
		);
		panel_2.setLayout(gl_panel_2);

		panel_filtro.setLayout(gl_panel_filtro);

		panel_azione = new javax.swing.JPanel();
		panel_main.addTab("Azione", null, panel_azione, null);

		panel = new javax.swing.JPanel();
		panel.setBorder(Main.cybTitledBorder("Spedizioni"));

		scrollPane = new javax.swing.JScrollPane();
		scrollPane.setBackground(Color.WHITE);
		scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(Main.greybord);

		table_spedizioni = new cybTable();
		table_spedizioni.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		scrollPane.setViewportView(table_spedizioni);

		panel_4 = new javax.swing.JPanel();
		panel_4.setBorder(Main.cybTitledBorder("Ritiro"));

		lblGiornoRitiro = new javax.swing.JLabel(" Giorno Ritiro");
		lblGiornoRitiro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		// Date sent as data_navetta with both the check and the execute calls; the Next handler
		// resets it to today.
		data_navetta = new cybDatePicker();
		data_navetta.setEnabled(true);

		GroupLayout gl_panel_azione = new GroupLayout(panel_azione);
		gl_panel_azione.setHorizontalGroup(
			gl_panel_azione.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_azione.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_panel_azione.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(panel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(panel_4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 867, Short.MAX_VALUE))
					.addContainerGap(10, Short.MAX_VALUE))
		);
		gl_panel_azione.setVerticalGroup(
			gl_panel_azione.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_azione.createSequentialGroup()
					.addGap(11)
					.addComponent(panel_4, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE)
					.addGap(21))
		);

		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 835, GroupLayout.PREFERRED_SIZE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(11)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE))
		);
		panel.setLayout(gl_panel);

		GroupLayout gl_panel_4 = new GroupLayout(panel_4);
		gl_panel_4.setHorizontalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addGroup(gl_panel_4.createParallelGroup(Alignment.LEADING)
						.addComponent(lblGiornoRitiro)
						.addComponent(data_navetta, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
					.addGap(735))
		);
		gl_panel_4.setVerticalGroup(
			gl_panel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_4.createSequentialGroup()
					.addComponent(lblGiornoRitiro)
					.addGap(1)
					.addComponent(data_navetta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		panel_4.setLayout(gl_panel_4);

		panel_azione.setLayout(gl_panel_azione);

		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 924, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
		);
		PanelMain.setLayout(gl_PanelMain);

		PanelContainer.setLayout(gl_PanelContainer);

		getContentPane().setLayout(layout);
		SetToolbar(ToolBar);
		pack();

	}

	/**
	 * Finds the component that should get focus after this frame. It climbs focus-cycle roots
	 * until it reaches one that is showing, focusable and enabled, then asks that container's
	 * traversal policy for the component after the one it climbed from. If that answer is null it
	 * uses the policy's default, and it returns null when no suitable container exists.
	 */
	public Component preNextFocusHelper() {

		// Start from this frame's focus cycle root.
		Container container = getFocusCycleRootAncestor();
		Component component = this;

		while (container != null) {
			if (container.isShowing() && container.isFocusable() && container.isEnabled()) {
				// The container is good. Step out.
				break;
			}

			// Try the next container up the tree,
			component = container;
			// The container just rejected becomes the reference component, so getComponentAfter is
			// measured from it in the next ancestor's cycle.
			container = component.getFocusCycleRootAncestor();
		}

		Component retVal = null;
		if (container != null) {
			FocusTraversalPolicy policy = container.getFocusTraversalPolicy();
			retVal = policy.getComponentAfter(container, component);
			if (retVal == null) {
				retVal = policy.getDefaultComponent(container);
			}
		}
		return retVal;
	}
	

	/**
	 * On a click on a valid table row, rebuilds the pane with only the Filtro tab and returns to
	 * the filter button state.
	 */
	private void lst_resultcliMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
			panel_main.removeAll();
			panel_main.addTab("Filtro", null, panel_filtro, null);
			panel_main.revalidate();
			panel_main.repaint();
			ButtonFiltro();
		}
	}

	/**
	 * Returns to the filter step. The date range and the table contents are kept, so Next can be
	 * pressed again at once.
	 */
	private void but_prevActionPerformed(ActionEvent evt) {
		Main.Cursor(true);

		ButtonFiltro();

		Main.Cursor(false);
	}

	/**
	 * Searches for pickups in the date range and moves to the action step. The customer parameter
	 * is always sent empty. The table is emptied, filled from the reply, padded to 16 rows, and
	 * the shuttle date is set to today.
	 */
	private void but_nextActionPerformed(ActionEvent evt) {
		Main.Cursor(true);
		
		DefaultColor();
		
		String cliente = "";
		
		Document cerca = Main.ServerCall("spedizioni/ritiri", "RPC_azione=search"
			+ "&cliente=" + cliente
			+ "&data_da=" + data_da.getDateAsString()
			+ "&data_a=" + data_a.getDateAsString());
		
		table_spedizioni.removeRows();
		table_spedizioni.setSize(new Dimension(table_spedizioni.getSize().width, 0));
		// Expects the reply to contain a stato element. Any value other than OK leaves the table
		// empty, and the padding loop below then fills it with 16 blank rows.
		if (cerca.getElementsByTagName("stato").item(0).getTextContent().equals("OK")){
			
			NodeList spedizioni = cerca.getElementsByTagName("spedizione");
			
			for (int e = 0; e < spedizioni.getLength(); e++) {
				// The rows were all removed above, so each result needs a fresh row before
				// setValueAt can write to index e.
				AddRiga(e);
				// Child nodes are read by column index: child 0 becomes the pickup date, child 4
				// the shipment code and so on. The reply's child elements must therefore come in
				// exactly column order, with no text nodes between them.
				NodeList spedizione = spedizioni.item(e).getChildNodes();
				table_spedizioni.setValueAt(spedizione.item(pos_codsped).getTextContent(), e, pos_codsped);
				table_spedizioni.setValueAt(spedizione.item(pos_cliente).getTextContent(), e, pos_cliente);
				table_spedizioni.setValueAt(spedizione.item(pos_nazione).getTextContent(), e, pos_nazione);
				table_spedizioni.setValueAt(spedizione.item(pos_data).getTextContent(), e, pos_data);
				table_spedizioni.setValueAt(spedizione.item(pos_ora).getTextContent(), e, pos_ora);
				table_spedizioni.setValueAt(spedizione.item(pos_imballo).getTextContent(), e, pos_imballo);
				table_spedizioni.setValueAt(spedizione.item(pos_colli).getTextContent(), e, pos_colli);
				table_spedizioni.setValueAt(spedizione.item(pos_navetta).getTextContent(), e, pos_navetta);
			}
			
		}

		// Pads short results: for example, 5 shipments get 11 blank rows appended, giving 16.
		while (table_spedizioni.getRowCount() < NroRighe) {
			AddRiga(table_spedizioni.getRowCount());
		}
		
		data_navetta.setDateFromCal(Calendar.getInstance());

		ButtonAzione();
		Main.Cursor(false);

	}

	/**
	 * Validates and executes the shuttle assignment. ButtonEsecuzione disables every button while
	 * the server calls run. Each path through the method then re-enables the right set:
	 * ButtonAzione on a validation error or failure, and ButtonFiltro on success.
	 */
	private void but_endActionPerformed(ActionEvent evt) {
		Main.Cursor(true);
		ButtonEsecuzione();
		
		/* Controlliamo che la table non abbia celle in edit */
		if(table_spedizioni.isEditing()){
			table_spedizioni.getCellEditor().stopCellEditing();
		}
		
		
		String spedizioni = "";
		// Clears any error styling left on the shuttle date by an earlier attempt before it is
		// validated again.
		setWhite(data_navetta);
		// Every row is sent, padding included. A row with code 123 and shuttle 7 adds
		// "&spedizione[123]=7", and a blank row adds "&spedizione[]=".
		for (int i = 0; i < table_spedizioni.getRowCount(); i++) {
			spedizioni += "&spedizione[".
				concat(table_spedizioni.getValueAt(i, pos_codsped).toString()).
				concat("]=").
				concat(table_spedizioni.getValueAt(i, pos_navetta).toString());
		}
		
		// The constant-first equals is false for null, so the null test after it still runs;
		// either an empty or a null date stops the process here.
		if ("".equals(data_navetta.getDateAsString()) || data_navetta.getDateAsString() == null) {
			setError(data_navetta);
			cybMessage.MSGBASE(this, "E' necessario inserire:\n"
					+ " - La data Navetta");
			ButtonAzione();
			Main.Cursor(false);
			return;
		}
		
		
		// The check call runs first. Only a stato of exactly NO blocks execution; any other value
		// goes on to the execute call.
		Document controlla = Main.ServerCall("spedizioni/ritiri", "RPC_azione=check_righe"
			+ "&data_navetta=" + data_navetta.getDateAsString()
			+ spedizioni);
		
		if (controlla.getElementsByTagName("stato").item(0).getTextContent().equals("NO")){
			
			NodeList sped = controlla.getElementsByTagName("spedizione");
			
			String msg = "Numero Identificativo Navetta non valido:\n";
			
			for (int i = 0; i < sped.getLength(); i++) {
				String errore = sped.item(i).getTextContent();
				// Each rejected entry is expected as "code::shuttle" with at least one "::"
				// separator. For example "123::99" becomes " - Spedizione 123, Numero Navetta 99".
				String[] arrore = errore.split("::");
				msg += " - Spedizione ".concat(arrore[0]).concat(", Numero Navetta ").concat(arrore[1].concat("\n"));
			}
			
			cybMessage.MSGBASE(this, msg);
			ButtonAzione();
		} else{
			// Sends the same date and row parameters again, this time with the execute action.
			Document esegui = Main.ServerCall("spedizioni/ritiri", "RPC_azione=esegui"
					+ "&data_navetta=" + data_navetta.getDateAsString()
					+ spedizioni);
			
			// On OK the screen returns to the filter step. Any other stato text is shown to the
			// user as the error message, and the action step stays open for corrections.
			if (esegui.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
				cybMessage.MSGBASE(this, "Procedura eseguita correttamente");
				ButtonFiltro();
			}
			else{
				cybMessage.MSGBASE(this, esegui.getElementsByTagName("stato").item(0).getTextContent());
				ButtonAzione();
			}
		} 
		
		Main.Cursor(false);
		
	}

	private void but_undoActionPerformed(ActionEvent evt) {
		Annulla();
	}

	/**
	 * Undo depends on the current step. From the action step (statusInfo 1) it goes back to the
	 * filter step and clears the date range; in the filter step (0) it does nothing. It returns 0
	 * in every case.
	 */
	@Override
	public int Annulla() {
		
		switch (statusInfo) {
		case 1:
			ButtonFiltro();
			pulisciCampi();
			break;
		case 2:
			panel_main.removeAll();
			panel_main.addTab("Filtro", panel_filtro);
			ButtonFiltro();
			break;
		}
		
		return 0;
		
	}

	/**
	 * Reached only through the window listener, because the default close operation is
	 * DO_NOTHING_ON_CLOSE.
	 */
	private void formWindowClosing(WindowEvent evt) {
		dispose();
	}

	
	/**
	 * Appends one blank row from rigaBase. Any open cell edit is stopped first so that it is
	 * committed rather than left against a shifting row set. posizione is the index of the new row
	 * and only decides whether the height grows.
	 */
	private void AddRiga(int posizione) {
		
		/* Controlliamo che la table non abbia celle in edit */
		if(table_spedizioni.isEditing()){
			table_spedizioni.getCellEditor().stopCellEditing();
		}
		
		// Re-read each time so rows are added to the model the table currently holds.
		model_spedizioni = (DefaultTableModel) table_spedizioni.getModel();

		model_spedizioni.addRow(rigaBase);
		
		table_spedizioni.setModel(model_spedizioni);
		table_spedizioni.revalidate();
		table_spedizioni.repaint();
		
		// Height grows only for rows past the fixed NroRighe. For example, the 17th result
		// (posizione 16) sets the height to 16 px per row. Rows within the first 16 leave the size
		// unchanged.
		if (posizione >= NroRighe) {
			Dimension a = table_spedizioni.getSize();
			if (model_spedizioni.getRowCount() > NroRighe) {
				a.setSize(table_spedizioni.getSize().getWidth(), 16 * model_spedizioni.getRowCount());
				table_spedizioni.setPreferredSize(a);
				table_spedizioni.setSize(a);
				table_spedizioni.repaint();
			}
		}
	}
	
	/**
	 * Marks a date field as invalid with the red border and the error background from Main.
	 */
	private void setError(cybDatePicker t) {
		t.setBorder(Main.redbord);
		t.setBackground(Main.errorBg);
	}

	/**
	 * Restores the grey border and the default background, undoing setError.
	 */
	private void setWhite(cybDatePicker t) {
		t.setBorder(Main.greybord);
		t.setBackground(Main.defaultBg);
	}
	
	/**
	 * Clears only the from/to range; the shuttle date and the table are left as they are.
	 */
	private void pulisciCampi() {
		data_da.clearDate();
		data_a.clearDate();
	}
	
	
	/**
	 * Filter step: statusInfo 0, only the Filtro tab is shown, and only Next is enabled.
	 */
	private void ButtonFiltro() {
		statusInfo = 0;

		panel_main.removeAll();
		panel_main.add("Filtro", panel_filtro);
		panel_main.revalidate();
		panel_main.repaint();

		but_prev.setEnabled(false);
		but_next.setEnabled(true);
		but_end.setEnabled(false);
		but_undo.setEnabled(false);
	}

	/**
	 * Action step: statusInfo 1, only the Azione tab is shown, and Back, Elabora and Undo are
	 * enabled while Next is disabled.
	 */
	private void ButtonAzione() {
		statusInfo = 1;

		panel_main.removeAll();
		panel_main.add("Azione", panel_azione);
		panel_main.revalidate();
		panel_main.repaint();

		but_prev.setEnabled(true);
		but_next.setEnabled(false);
		but_end.setEnabled(true);
		but_undo.setEnabled(true);
	}

	/**
	 * Disables all four buttons without changing statusInfo or the visible tab. The caller must
	 * restore a step with ButtonFiltro or ButtonAzione afterwards.
	 */
	private void ButtonEsecuzione() {
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_undo.setEnabled(false);
	}
	
	private void DefaultColor(){
		
	}

	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {}

	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {}

	/**
	 * When the server call queue empties and callcount is below 1, the table is rebuilt empty, the
	 * filter step is shown and the date range is cleared.
	 */
	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		if(callcount < 1){
			SetTableSpedizioni();
			ButtonFiltro();
			pulisciCampi();
		}
	}

	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {}

	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {}
}
