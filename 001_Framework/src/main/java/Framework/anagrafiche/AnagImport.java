/*
 * Lets the user filter shipments by date, number and weight, then turns the ticked ones into
 * invoice lines and references on the invoice window that Main.RecuperaFase("anag_fatture")
 * returns. The frame works as a two-step wizard, and the text of the elabora button tells which
 * step is active. With "Avanti", the button starts the progress bar p and the 500 ms timer1. Each
 * tick posts an Update onto the event thread, which sends the searchSped query once and then hands
 * the response to ELABORA; ELABORA fills the result table and switches the button to "Elabora".
 * With "Elabora", ELABORA asks the server for pricing for each ticked row, writes one to four
 * invoice rows per shipment and closes the phase "fatt_import". The exec flag and the XMLSearch
 * document are the state that Update and ELABORA share, while RITORNA, Indietro and Annulla bring
 * back the filter tab with the button reset to "Avanti".
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.progress;
import torrelor.xml.cybXML;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Frame based on cybFrame that is also its own ActionListener for timer1, so every timer tick
 * arrives in actionPerformed; the same object therefore serves as both the window and the driver
 * of the asynchronous search cycle.
 */
public class AnagImport extends cybFrame implements ActionListener
{

	private static final long serialVersionUID = 1L;
	/**
	 * Response of the searchSped call. Update sets it and ELABORA reads it to fill lst_result,
	 * then resets it to null once the results are shown. A non-null value is what makes Update set
	 * p.finish on a tick.
	 */
	public Document XMLSearch = null;
	/**
	 * Holds 0 while the search has not yet been sent in the current run and 1 once it has. Update
	 * checks it so that repeated ticks do not repeat the server call; the error path, the stop
	 * check and ELABORA all put it back to 0.
	 */
	public int exec = 0;
	/**
	 * Fires every 500 ms with this frame as its listener. start() starts it; Update stops it when
	 * the progress bar's own timer has stopped or the call fails, and ELABORA stops it again as
	 * its first step.
	 */
	public Timer timer1 = new Timer(500, this);
	/**
	 * Progress indicator started just before timer1. Update reads its timer, status and finish
	 * fields to decide when the search step is over and tells it to finish by setting finish to 1.
	 */
	public progress p = new torrelor.swing.progress(this, "", 0, 100, 20);
	/**
	 * Single check box that serves as the cell editor of result column 8, the column the import
	 * step reads to decide which shipments to bring into the invoice.
	 */
	private JCheckBox check = new JCheckBox();
	/**
	 * Result table of the shipment search, filled by cybXML.riempi from XMLSearch. The import loop
	 * reads its cells by column index, from column 0 up to column 16, so the server response must
	 * supply at least that many columns.
	 */
	private JTable lst_result = new JTable();
	/**
	 * Kept so the listener is attached to lst_result only once, however many times the search step
	 * runs on the same table.
	 */
	private MouseListener lst_resultMouse;
	/**
	 * Model cleared before each client search and again when a client is picked by double click.
	 */
	private DefaultTableModel lst_resultModel3 = new DefaultTableModel();
	/**
	 * Eight named columns; isCellEditable returns the canEdit entry for the column, and every
	 * entry is false, so no cell of this model can be edited.
	 */
	private DefaultTableModel lst_resultModel = new DefaultTableModel(new Object[][] {}, new String[] { "ID", "Codice Spedizione", "Cliente", "RagSoc", "Del", "Peso", "Importo", "Totale" }) {
		private static final long serialVersionUID = 1L;
		Class[] types = new Class[] { java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class };
		boolean[] canEdit = new boolean[] { false, false, false, false, false, false, false, false };

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return canEdit[columnIndex];
		}
	};
	/**
	 * Corner radius passed to every RoundedBorder on the filter inputs.
	 */
	int RADIUS = 6;
	public Document XMLDivisa;
	public Document XMLSpese;
	private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1, 1);
	private Calendar cal = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Today's date as dd/MM/yyyy, computed once from cal and sdf when the frame is built.
	 */
	public String oggi = String.valueOf(sdf.format(cal.getTime()));
	/**
	 * Quoted, comma-separated list of shipment codes already referenced on the invoice. The
	 * constructor builds it and Update sends it as the sped parameter of searchSped.
	 */
	public String StrSped = "";
	/**
	 * Amount written into the "Restituzione Documenti Doganali" invoice row. It holds "0" until
	 * the constructor replaces it with the first spesa value returned by fillSpese.
	 */
	public String RestDoc = "0";
	/**
	 * Looked up during field initialisation, which runs before the constructor body. It must
	 * therefore be non-null by then: the constructor reads its modelRif and Update reads its
	 * cliente_text.
	 */
	public AnagFatture formFatture = (AnagFatture) Main.RecuperaFase("anag_fatture");
	private javax.swing.JPanel tab_search;
	private javax.swing.JPanel frame_result;
	private javax.swing.JButton Annulla;
	private javax.swing.JButton ESCI;
	private javax.swing.JButton Indietro;
	private javax.swing.JLabel Numero_label;
	private javax.swing.JLabel Numero_label1;
	private javax.swing.JLabel Numero_label4;
	private javax.swing.JLabel Numero_label5;
	private javax.swing.JButton RITORNA;
	private javax.swing.JPanel Righe;
	public torrelor.swing.cybStatusBar StatusBar;
	private torrelor.swing.cybDatePicker adata_text;
	private cybTextField anumero_text;
	private cybTextField apeso_text;
	private javax.swing.JPanel bottoni;
	private torrelor.swing.cybDatePicker dadata_text;
	private cybTextField danumero_text;
	private cybTextField dapeso_text;
	private javax.swing.JLabel dataDel_label;
	private javax.swing.JLabel dataDel_label1;
	private javax.swing.JButton elabora;
	private javax.swing.JPanel generale_pan;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JToolBar jtoolbar;
	private javax.swing.JPanel pan_data;
	private javax.swing.JPanel pan_numero;
	private javax.swing.JPanel pan_peso;
	private javax.swing.JRadioButton selData_radio;
	private javax.swing.JRadioButton selNum_radio;
	private javax.swing.JRadioButton selPeso_radio;
	private javax.swing.JLabel status_MessageLabel;
	private javax.swing.JTabbedPane tab_main;
	private javax.swing.JRadioButton tuttiData_radio;
	private javax.swing.JRadioButton tuttiNum_radio;
	private javax.swing.JRadioButton tuttiPeso_radio;

	// Costruttore
	public AnagImport()
	{
		// Components are created first because the lines below use RITORNA and StatusBar, which
		// stay null until initComponents assigns them.
		initComponents();
		// RITORNA is enabled only on the result step, and the frame opens on the filters.
		RITORNA.setEnabled(false);
		// Walks modelRif from the last row to the first and appends column 2, quoted and followed
		// by a comma. With rows "A" then "B" the result is "'B','A',", trailing comma included;
		// with no rows StrSped stays empty.
		if (formFatture.modelRif.getRowCount() != 0)
		{
			for (int h = formFatture.modelRif.getRowCount() - 1; h >= 0; h--)
			{
				StrSped = StrSped + "'" + formFatture.modelRif.getValueAt(h, 2) + "',";
			}
		}
		StatusBar.getComponent(1).setVisible(false);
		// The first spesa element of the fillSpese response becomes RestDoc. If the response has
		// no such element, item(0) is null and getTextContent fails while the frame is being
		// built.
		XMLSpese = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=fillSpese");
		RestDoc = XMLSpese.getElementsByTagName("spesa").item(0).getTextContent();
	}

	// Generazione componenti
	private void initComponents()
	{
		// Every component field is created before any is configured, because the layout groups
		// below refer to all of them.
		jPanel1 = new javax.swing.JPanel();
		generale_pan = new javax.swing.JPanel();
		bottoni = new javax.swing.JPanel();
		Indietro = new javax.swing.JButton();
		elabora = new javax.swing.JButton();
		Annulla = new javax.swing.JButton();
		tab_main = new javax.swing.JTabbedPane();
		Righe = new javax.swing.JPanel();
		pan_data = new javax.swing.JPanel();
		adata_text = new torrelor.swing.cybDatePicker();
		dataDel_label1 = new javax.swing.JLabel();
		dadata_text = new torrelor.swing.cybDatePicker();
		dataDel_label = new javax.swing.JLabel();
		tuttiData_radio = new javax.swing.JRadioButton();
		selData_radio = new javax.swing.JRadioButton();
		pan_peso = new javax.swing.JPanel();
		Numero_label5 = new javax.swing.JLabel();
		Numero_label4 = new javax.swing.JLabel();
		tuttiPeso_radio = new javax.swing.JRadioButton();
		selPeso_radio = new javax.swing.JRadioButton();
		dapeso_text = new torrelor.swing.cybTextField();
		apeso_text = new torrelor.swing.cybTextField();
		pan_numero = new javax.swing.JPanel();
		danumero_text = new cybTextField();
		Numero_label = new javax.swing.JLabel();
		Numero_label1 = new javax.swing.JLabel();
		anumero_text = new cybTextField();
		tuttiNum_radio = new javax.swing.JRadioButton();
		selNum_radio = new javax.swing.JRadioButton();
		jtoolbar = new javax.swing.JToolBar();
		RITORNA = new javax.swing.JButton();
		ESCI = new javax.swing.JButton();
		status_MessageLabel = new javax.swing.JLabel();
		StatusBar = new torrelor.swing.cybStatusBar();
		// Clicking the window's close box does nothing on its own; the listener below routes it to
		// formWindowClosing, which asks for confirmation on the result step.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Import Spedizioni");
		setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		// Same string that ELABORA passes to Main.ChiudiFase once the import is done.
		setName("fatt_import");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});
		jPanel1.setPreferredSize(new java.awt.Dimension(887, 678));
		generale_pan.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		generale_pan.setPreferredSize(new java.awt.Dimension(1296, 641));
		Indietro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Indietro.setText("Indietro");
		// Indietro and Annulla start disabled and elabora reads "Avanti": the frame opens on the
		// filter step, and the handlers use the button text to tell which step is active.
		Indietro.setEnabled(false);
		Indietro.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				IndietroActionPerformed(evt);
			}
		});
		elabora.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		elabora.setText("Avanti");
		elabora.setPreferredSize(new java.awt.Dimension(72, 23));
		// One handler serves both steps; its behaviour depends on the button text at the moment of
		// the click.
		elabora.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				elaboraActionPerformed(evt);
			}
		});
		Annulla.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Annulla.setText("Annulla");
		Annulla.setEnabled(false);
		Annulla.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				AnnullaActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout bottoniLayout = new javax.swing.GroupLayout(bottoni);
		bottoni.setLayout(bottoniLayout);
		bottoniLayout.setHorizontalGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bottoniLayout.createSequentialGroup().addGap(15, 15, 15).addComponent(Indietro).addContainerGap(189, Short.MAX_VALUE)).addGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bottoniLayout.createSequentialGroup().addGap(101, 101, 101).addComponent(elabora, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(Annulla).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		bottoniLayout.setVerticalGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bottoniLayout.createSequentialGroup().addGap(6, 6, 6).addComponent(Indietro).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(bottoniLayout.createSequentialGroup().addGap(6, 6, 6).addGroup(bottoniLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(elabora, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(Annulla)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		tab_main.setPreferredSize(new java.awt.Dimension(1082, 500));
		Righe.setBorder(javax.swing.BorderFactory.createCompoundBorder());
		Righe.setAutoscrolls(true);
		Righe.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Righe.setPreferredSize(new java.awt.Dimension(875, 339));
		pan_data.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Spedizione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
		pan_data.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
		pan_data.setPreferredSize(new java.awt.Dimension(219, 225));
		adata_text.setBorder(new RoundedBorder(RADIUS));
		// The date pickers start disabled, and the number and weight fields start non-editable.
		// Each opens up only when the matching Selezione radio is chosen.
		adata_text.setEnabled(false);
		adata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		dataDel_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		dataDel_label1.setText("A Data");
		dataDel_label1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		dadata_text.setBorder(new RoundedBorder(RADIUS));
		dadata_text.setEnabled(false);
		dadata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		dataDel_label.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		dataDel_label.setText("Da Data");
		dataDel_label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		tuttiData_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		// Each filter panel starts on Tutti. The Tutti/Selezione pairs are not in a ButtonGroup,
		// so each radio handler sets both radios of its pair itself.
		tuttiData_radio.setSelected(true);
		tuttiData_radio.setText("Tutti");
		tuttiData_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				tuttiData_radioActionPerformed(evt);
			}
		});
		selData_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		selData_radio.setText("Selezione");
		selData_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				selData_radioActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout pan_dataLayout = new javax.swing.GroupLayout(pan_data);
		pan_data.setLayout(pan_dataLayout);
		pan_dataLayout.setHorizontalGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_dataLayout.createSequentialGroup().addContainerGap().addGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(pan_dataLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(dataDel_label1)).addComponent(dadata_text, javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE).addComponent(adata_text, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(pan_dataLayout.createSequentialGroup().addGap(3, 3, 3).addGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(selData_radio).addComponent(dataDel_label).addComponent(tuttiData_radio)))).addContainerGap(83, Short.MAX_VALUE)));
		pan_dataLayout.setVerticalGroup(pan_dataLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_dataLayout.createSequentialGroup().addContainerGap().addComponent(tuttiData_radio).addGap(11, 11, 11).addComponent(selData_radio).addGap(13, 13, 13).addComponent(dataDel_label, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(2, 2, 2).addComponent(dadata_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(dataDel_label1).addGap(3, 3, 3).addComponent(adata_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		pan_peso.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Peso Totale", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
		pan_peso.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
		pan_peso.setPreferredSize(new java.awt.Dimension(219, 225));
		Numero_label5.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Numero_label5.setText("Da Peso");
		Numero_label5.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		Numero_label4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Numero_label4.setText("A Peso");
		Numero_label4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		tuttiPeso_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		tuttiPeso_radio.setSelected(true);
		tuttiPeso_radio.setText("Tutti");
		tuttiPeso_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				tuttiPeso_radioActionPerformed(evt);
			}
		});
		selPeso_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		selPeso_radio.setText("Selezione");
		selPeso_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				selPeso_radioActionPerformed(evt);
			}
		});
		dapeso_text.setBorder(new RoundedBorder(RADIUS));
		dapeso_text.setEditable(false);
		// The weight fields use the numeric handler, and Update passes their text through
		// cybStr.evalNum before putting it into the query.
		dapeso_text.setNumericHandler(true);
		dapeso_text.setHorizontalAlignment(cybTextField.RIGHT);
		dapeso_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		apeso_text.setBorder(new RoundedBorder(RADIUS));
		apeso_text.setEditable(false);
		apeso_text.setNumericHandler(true);
		apeso_text.setHorizontalAlignment(cybTextField.RIGHT);
		apeso_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		javax.swing.GroupLayout pan_pesoLayout = new javax.swing.GroupLayout(pan_peso);
		pan_peso.setLayout(pan_pesoLayout);
		pan_pesoLayout.setHorizontalGroup(pan_pesoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_pesoLayout.createSequentialGroup().addContainerGap().addGroup(pan_pesoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(apeso_text, javax.swing.GroupLayout.Alignment.LEADING).addComponent(selPeso_radio, javax.swing.GroupLayout.Alignment.LEADING).addComponent(tuttiPeso_radio, javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.LEADING, pan_pesoLayout.createSequentialGroup().addComponent(Numero_label5).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 108, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(javax.swing.GroupLayout.Alignment.LEADING, pan_pesoLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(Numero_label4)).addComponent(dapeso_text, javax.swing.GroupLayout.Alignment.LEADING)).addContainerGap(83, Short.MAX_VALUE)));
		pan_pesoLayout.setVerticalGroup(pan_pesoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pan_pesoLayout.createSequentialGroup().addContainerGap(8, Short.MAX_VALUE).addComponent(tuttiPeso_radio).addGap(11, 11, 11).addComponent(selPeso_radio).addGap(18, 18, 18).addComponent(Numero_label5).addGap(1, 1, 1).addComponent(dapeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(Numero_label4, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(5, 5, 5).addComponent(apeso_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));
		pan_numero.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Numero Spedizione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(204, 204, 204)));
		pan_numero.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
		pan_numero.setPreferredSize(new java.awt.Dimension(219, 225));
		// The number bounds get no numeric handler; Update sends them through cybStr.urlEncode
		// instead.
		danumero_text.setEditable(false);
		danumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		danumero_text.setHorizontalAlignment(cybTextField.RIGHT);
		danumero_text.setBorder(new RoundedBorder(RADIUS));
		danumero_text.setDragEnabled(true);
		Numero_label.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Numero_label.setText("Da Numero");
		Numero_label.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		Numero_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		Numero_label1.setText("A Numero");
		Numero_label1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
		anumero_text.setEditable(false);
		anumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		anumero_text.setHorizontalAlignment(cybTextField.RIGHT);
		anumero_text.setBorder(new RoundedBorder(RADIUS));
		anumero_text.setDragEnabled(true);
		tuttiNum_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		tuttiNum_radio.setSelected(true);
		tuttiNum_radio.setText("Tutti");
		tuttiNum_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				tuttiNum_radioActionPerformed(evt);
			}
		});
		selNum_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		selNum_radio.setText("Selezione");
		selNum_radio.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				selNum_radioActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout pan_numeroLayout = new javax.swing.GroupLayout(pan_numero);
		pan_numero.setLayout(pan_numeroLayout);
		pan_numeroLayout.setHorizontalGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_numeroLayout.createSequentialGroup().addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_numeroLayout.createSequentialGroup().addGap(9, 9, 9).addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(pan_numeroLayout.createSequentialGroup().addGap(1, 1, 1).addComponent(Numero_label1)).addComponent(danumero_text, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE).addComponent(Numero_label).addComponent(anumero_text, javax.swing.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE))).addGroup(pan_numeroLayout.createSequentialGroup().addContainerGap().addGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(selNum_radio).addComponent(tuttiNum_radio)))).addGap(87, 87, 87)));
		pan_numeroLayout.setVerticalGroup(pan_numeroLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pan_numeroLayout.createSequentialGroup().addContainerGap().addComponent(tuttiNum_radio).addGap(11, 11, 11).addComponent(selNum_radio).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE).addComponent(Numero_label).addGap(3, 3, 3).addComponent(danumero_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(Numero_label1, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(anumero_text, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(3, 3, 3)));
		javax.swing.GroupLayout RigheLayout = new javax.swing.GroupLayout(Righe);
		RigheLayout.setHorizontalGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(RigheLayout.createSequentialGroup().addContainerGap(34, Short.MAX_VALUE).addGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(pan_peso, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(RigheLayout.createSequentialGroup().addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pan_data, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(pan_numero, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE))).addGap(42, 42, 42)));
		RigheLayout.setVerticalGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(RigheLayout.createSequentialGroup().addContainerGap().addGroup(RigheLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(pan_data, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(pan_numero, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(pan_peso, javax.swing.GroupLayout.PREFERRED_SIZE, 194, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(20, 20, 20)));
		Righe.setLayout(RigheLayout);
		// At start the filter panel is the only tab. Later steps replace it with a Ricerca tab and
		// put Filtri back when the user returns.
		tab_main.addTab("Filtri", Righe);
		javax.swing.GroupLayout generale_panLayout = new javax.swing.GroupLayout(generale_pan);
		generale_pan.setLayout(generale_panLayout);
		generale_panLayout.setHorizontalGroup(generale_panLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(generale_panLayout.createSequentialGroup().addGap(167, 167, 167).addComponent(bottoni, javax.swing.GroupLayout.PREFERRED_SIZE, 285, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE));
		generale_panLayout.setVerticalGroup(generale_panLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generale_panLayout.createSequentialGroup().addComponent(tab_main, javax.swing.GroupLayout.PREFERRED_SIZE, 464, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(bottoni, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)));
		// Fixed toolbar holding RITORNA and ESCI, the two actions available outside the wizard
		// buttons.
		jtoolbar.setFloatable(false);
		jtoolbar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		jtoolbar.setDoubleBuffered(true);
		jtoolbar.setEnabled(false);
		RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
		RITORNA.setToolTipText("Annulla");
		RITORNA.setBorderPainted(false);
		RITORNA.setFocusable(false);
		RITORNA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		RITORNA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		RITORNA.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				RITORNAActionPerformed(evt);
			}
		});
		jtoolbar.add(RITORNA);
		ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		ESCI.setToolTipText("Esci");
		ESCI.setBorderPainted(false);
		ESCI.setFocusable(false);
		ESCI.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		ESCI.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		ESCI.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ESCIActionPerformed(evt);
			}
		});
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jtoolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(597, Short.MAX_VALUE)).addComponent(generale_pan, javax.swing.GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jtoolbar, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(generale_pan, javax.swing.GroupLayout.PREFERRED_SIZE, 499, Short.MAX_VALUE).addGap(11, 11, 11)));
		jPanel1.setLayout(jPanel1Layout);
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(StatusBar, javax.swing.GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE).addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(442, 442, 442).addComponent(status_MessageLabel).addContainerGap(187, Short.MAX_VALUE))));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(StatusBar, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(332, 332, 332).addComponent(status_MessageLabel).addContainerGap(248, Short.MAX_VALUE))));
		// SetToolbar comes from the cybFrame hierarchy and receives the toolbar with RITORNA and
		// ESCI. pack then sizes the frame from the preferred sizes set above.
		SetToolbar(jtoolbar);
		pack();
	}

	/**
	 * Ridimensiona colonne
	 */
	private void DimensioneColonne(int i, int width, JTable nome)
	{
		// Giving the column the same preferred, minimum and maximum width fixes it so the user
		// cannot resize it. A width of 0, as cercacliente uses for column 0, hides the column
		// while keeping its data in the model.
		nome.getColumnModel().getColumn(i).setPreferredWidth(width);
		nome.getColumnModel().getColumn(i).setMinWidth(width);
		nome.getColumnModel().getColumn(i).setMaxWidth(width);
	}

	/**
	 * Annulla operazione
	 */
	private void AnnullaOperazione()
	{
		// Puts every filter back to its start state: inputs locked, error marks cleared, texts and
		// dates emptied, and each pair back on Tutti. RITORNA, Annulla and the end of an import
		// call it; Indietro does not, so it keeps the filters.
		danumero_text.setEditable(false);
		anumero_text.setEditable(false);
		dapeso_text.setEditable(false);
		apeso_text.setEditable(false);
		dadata_text.setEnabled(false);
		adata_text.setEnabled(false);
		anumero_text.setErrors(false);
		danumero_text.setErrors(false);
		apeso_text.setErrors(false);
		dapeso_text.setErrors(false);
		danumero_text.setText("");
		anumero_text.setText("");
		dapeso_text.setText("");
		apeso_text.setText("");
		dadata_text.setDateFromString("");
		adata_text.setDateFromString("");
		tuttiData_radio.setSelected(true);
		tuttiNum_radio.setSelected(true);
		tuttiPeso_radio.setSelected(true);
		selData_radio.setSelected(false);
		selNum_radio.setSelected(false);
		selPeso_radio.setSelected(false);
	}

	/**
	 * Annulla
	 */
	private void RITORNAActionPerformed(java.awt.event.ActionEvent evt)
	{
		// ok stays 1 on the filter step. On the result step (button reads "Elabora") the ticked
		// rows would be lost, so the reset goes ahead only if the user answers the prompt with OK.
		int ok = 1;
		if (elabora.getText().equals("Elabora"))
		{
			ok = 0;
			int res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi annullare ugualmente?");
			if (res == JOptionPane.OK_OPTION)
			{
				ok = 1;
			}
		}
		if (ok == 1)
		{
			// Rows are removed from the last one down, so each removal does not shift the indices
			// still to be visited; the same pattern recurs in the other clearing loops.
			if (lst_resultModel.getRowCount() != 0)
			{
				for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--)
				{
					lst_resultModel.removeRow(i);
				}
			}
			// Replaces whatever tab is showing with the filter panel and sets the buttons back to
			// the filter step.
			tab_main.removeAll();
			tab_main.addTab("Filtri", null, Righe, "Righe");			
			Indietro.setEnabled(false);
			elabora.setEnabled(true);
			elabora.setText("Avanti");
			Annulla.setEnabled(false);
			RITORNA.setEnabled(false);
			AnnullaOperazione();
		}
	}

	/**
	 * Esci dall'applicativo conferma se si sta lavorando
	 */
	private void ESCIActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Sends a WINDOW_CLOSING event through processWindowEvent, so the toolbar exit follows the
		// same confirmation path as the window's close box.
		processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * conferma esci con confirm
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt)
	{
		// Only the result step asks for confirmation; on the filter step the frame is disposed at
		// once. Declining the prompt leaves the frame open, because the default close operation
		// does nothing.
		if (elabora.getText().equals("Elabora"))
		{
			int res = cybMessage.CFRBASE(this, "I dati inseriti andranno persi. Vuoi uscire ugualmente?");
			if (res == JOptionPane.OK_OPTION)
			{
				dispose();
			}
		}
		else
		{
			dispose();
		}
	}

	public void start()
	{
		// Starts the ticks that drive Update; elaboraActionPerformed starts p just before calling
		// this.
		timer1.start();
	}

	/**
	 * Metodo actionPerformed
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each timer tick queues an Update on the event dispatch thread, so the server call and
		// every table and tab change run there, one tick at a time.
		SwingUtilities.invokeLater(new Update());
	}

	/**
	 * Runs one step of the search cycle on each timer tick, and the order of its checks matters.
	 * The query is sent at most once per run. When the progress bar's timer stops, the ticking
	 * ends. ELABORA runs once ticking has stopped and p.status is 0. Finally, a non-null XMLSearch
	 * tells p to finish.
	 */
	class Update implements Runnable
	{
		public void run()
		{
			// exec 0 means the query has not been sent yet in this run. It becomes 1 only after
			// ServerCall returns, which keeps later ticks from sending it again.
			if (exec == 0)
			{
				try
				{
					// Number filters are encoded into the query, and weights go
					// through cybStr.evalNum first. The sped parameter is StrSped as built in the
					// constructor, trailing comma included; it is empty when modelRif had no rows.
					XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchSped&danumero=".concat(cybStr.urlEncode(danumero_text.getText()).concat("&anumero=").concat(cybStr.urlEncode(anumero_text.getText())).concat("&dapeso=").concat(cybStr.evalNum(dapeso_text.getText())).concat("&apeso=").concat(cybStr.evalNum(apeso_text.getText())).concat("&dadata=").concat(dadata_text.getDateAsString()).concat("&adata=").concat(adata_text.getDateAsString()).concat("&idcliente=").concat(formFatture.cliente_text.getText()).concat("&sped=").concat(StrSped)));
					exec = 1;
				}
				catch (java.lang.Error spe)
				{
					// Only java.lang.Error is caught here. On one, the ticking stops, exec is
					// cleared and the message goes to both the progress text and a dialog.
					timer1.stop();
					exec = 0;
					p.testo = "Errore nella generazione della lista";
					cybMessage.MSGBASE(null, "Errore nella generazione della lista\n" + spe.getMessage() + "\n");
				}
			}
			// When the progress bar's own timer has stopped, this tick ends the cycle by stopping
			// timer1 and clearing exec.
			if (p.timer.isRunning() == false)
			{
				timer1.stop();
				exec = 0;
			}
			// The result step runs only after timer1 has stopped and p.status is 0. It is followed
			// by clearing exec so a new Avanti starts a fresh query.
			if (timer1.isRunning() == false && p.status == 0)
			{
				ELABORA();
				exec = 0;
			}
			// This check comes last: the filter-step branch of ELABORA sets XMLSearch back to
			// null, so finish is set only on ticks where a response is still waiting to be shown.
			if (XMLSearch != null)
			{
				p.finish = 1;
			}
		}
	}

	public void ELABORA()
	{
		// Stops the timer first, whichever path called this, so no further tick re-enters the
		// search cycle while this step runs.
		timer1.stop();
		// The button text picks the branch: "Elabora" imports the ticked rows into the invoice,
		// and any other text (the "Avanti" step) shows the search results.
		if (elabora.getText().equals("Elabora"))
		{
			if ((lst_result.getModel().getRowCount() > 0) && lst_result.getModel().getRowCount() != 0)
			{
				Boolean validate = true;
				if (validate)
				{
					// Busy cursor for the per-row server calls; it is restored after the loop,
					// before any dialog appears.
					Main.Cursor(true);
					String testo = "";
					int j = 0;
					// Recupero la fase delle fatture
					AnagFatture formFa = (AnagFatture) Main.RecuperaFase("anag_fatture");					
					// Visits rows from last to first, so the invoice rows for ticked shipments are
					// appended in reverse table order.
					for (int i = lst_result.getModel().getRowCount() - 1; i >= 0; i--)
					{
						// Column 8 is the check-box column; a row is imported only when its value
						// prints as "true".
						if (lst_result.getModel().getValueAt(i, 8).toString().equals("true"))
						{
							j++;
							// One newriga request per ticked row. It sends the country from column
							// 9, the weight from column 6 through evalNum, tipoSped from column
							// 10, tipo from column 12, the shipment code from column 0, and the
							// client of the invoice window.
							Document XMLCliente = Main.ServerCall("fatturazione/fatture", 
								"nazione=" + String.valueOf(lst_result.getModel().getValueAt(i, 9)) + 
								"&peso=" + String.valueOf(cybStr.evalNum(String.valueOf(lst_result.getModel().getValueAt(i, 6)))) + 
								"&tipoSped=" + String.valueOf(lst_result.getModel().getValueAt(i, 10)) + 
								"&idcliente=" + String.valueOf(formFa.cliente_text.getText()) + 
								"&tipo=" + String.valueOf(lst_result.getModel().getValueAt(i, 12)) + 
								"&codsped=" + String.valueOf(lst_result.getModel().getValueAt(i, 0)) + 
								"&azione=newriga");
							// An empty art element means no article was found for this shipment:
							// the row is skipped and its code goes into testo. The response must
							// carry art, codiva, val, costo and assicurato elements, because
							// item(0) is null for a missing tag.
							if (!XMLCliente.getElementsByTagName("art").item(0).getTextContent().equals(""))
							{
								// Spesa Spedizione
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										// Tax code for the new row: the server's codiva when it is
										// not empty, otherwise the invoice's default CodIva. The
										// same choice is made again for column 13 and for every
										// extra row below.
										formFa.NuovaRiga(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent());
									}
									else
									{
										formFa.NuovaRiga(formFa.CodIva);
									}
									// setto la RigaSelezionata(lo prende in automatico)
									formFa.fatture_table.setRowSelectionInterval(formFa.fatture_table.getRowCount() - 1, formFa.fatture_table.getRowCount() - 1);
									// Main line of the shipment. Column 1 takes result column 13,
									// column 2 takes column 7, column 4 takes column 11, column 5
									// takes the weight from column 6, and column 6 takes result
									// column 14. From the server come the price val for column 10,
									// costo for column 18 and the article art for column 19.
									formFa.fatture_table.getModel().setValueAt("Merce", formFa.fatture_table.getSelectedRow(), 0);
									// cod art
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 13)), formFa.fatture_table.getSelectedRow(), 1);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 7)), formFa.fatture_table.getSelectedRow(), 2);
									// Tipo "P" labels the line Prodotto; any other value, an empty
									// one included, labels it Documento.
									if (String.valueOf(lst_result.getModel().getValueAt(i, 12)).equals("P"))
									{
										formFa.fatture_table.getModel().setValueAt("Prodotto", formFa.fatture_table.getSelectedRow(), 3);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt("Documento", formFa.fatture_table.getSelectedRow(), 3);
									}
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 11)), formFa.fatture_table.getSelectedRow(), 4);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 6)), formFa.fatture_table.getSelectedRow(), 5);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 14)), formFa.fatture_table.getSelectedRow(), 6);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("art").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 19);
									// Riferimenti
									formFa.fatture_table.getModel().setValueAt("Rif. sped. del " + String.valueOf(lst_result.getModel().getValueAt(i, 14)) + " - AWB:" + String.valueOf(lst_result.getModel().getValueAt(i, 13)) + " - Dest: " + String.valueOf(lst_result.getModel().getValueAt(i, 3)) + " - Nazione: " + String.valueOf(lst_result.getModel().getValueAt(i, 15)) + " - Peso: " + String.valueOf(lst_result.getModel().getValueAt(i, 6)), formFa.fatture_table.getSelectedRow(), 7);
									// Quantity 1 with unit N.ro, and column 11 fixed at 0,00; the
									// extra lines below repeat these values.
									formFa.fatture_table.getModel().setValueAt("N.ro", formFa.fatture_table.getSelectedRow(), 8);
									formFa.fatture_table.getModel().setValueAt("1", formFa.fatture_table.getSelectedRow(), 9);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("val").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 10);
									formFa.fatture_table.getModel().setValueAt("0,00", formFa.fatture_table.getSelectedRow(), 11);
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 13);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt(formFa.CodIva, formFa.fatture_table.getSelectedRow(), 13);
									}
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 15);									
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("costo").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 18);
									// Riferimenti
									formFa.NuovaRigaRif();
									formFa.riferimenti_table.getModel().setValueAt("Spedizione", formFa.riferimenti_table.getSelectedRow(), 0);
									formFa.riferimenti_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 14)), formFa.riferimenti_table.getSelectedRow(), 1);
									formFa.riferimenti_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 0)), formFa.riferimenti_table.getSelectedRow(), 2);																	
							
								// valore assicurato
								if (!XMLCliente.getElementsByTagName("assicurato").item(0).getTextContent().equals("0,00"))
								{
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.NuovaRiga(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent());
									}
									else
									{
										formFa.NuovaRiga(formFa.CodIva);
									}
									// setto la RigaSelezionata(lo prende in automatico)
									formFa.fatture_table.setRowSelectionInterval(formFa.fatture_table.getRowCount() - 1, formFa.fatture_table.getRowCount() - 1);
									formFa.fatture_table.getModel().setValueAt("Merce", formFa.fatture_table.getSelectedRow(), 0);
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 7)), formFa.fatture_table.getSelectedRow(), 2);
									if (String.valueOf(lst_result.getModel().getValueAt(i, 12)).equals("P"))
									{
										formFa.fatture_table.getModel().setValueAt("Prodotto", formFa.fatture_table.getSelectedRow(), 3);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt("Documento", formFa.fatture_table.getSelectedRow(), 3);
									}
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 4);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 5);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 14)), formFa.fatture_table.getSelectedRow(), 6);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("art").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 19);
									formFa.fatture_table.getModel().setValueAt("Valore Assicurato Euro " + XMLCliente.getElementsByTagName("valoredichiarato").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 7);
									formFa.fatture_table.getModel().setValueAt("N.ro", formFa.fatture_table.getSelectedRow(), 8);
									formFa.fatture_table.getModel().setValueAt("1", formFa.fatture_table.getSelectedRow(), 9);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("assicurato").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 10);
									formFa.fatture_table.getModel().setValueAt("0,00", formFa.fatture_table.getSelectedRow(), 11);
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 13);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt(formFa.CodIva, formFa.fatture_table.getSelectedRow(), 13);
									}
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 15);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("costo").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 18);
								}
								
								// Carburante
								if (!formFa.speseCarbHidden_text.getText().equals("0,00"))
								{
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.NuovaRiga(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent());
									}
									else
									{
										formFa.NuovaRiga(formFa.CodIva);
									}
									// setto la RigaSelezionata(lo prende in automatico)
									formFa.fatture_table.setRowSelectionInterval(formFa.fatture_table.getRowCount() - 1, formFa.fatture_table.getRowCount() - 1);									
									formFa.fatture_table.getModel().setValueAt("Merce", formFa.fatture_table.getSelectedRow(), 0);
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 7)), formFa.fatture_table.getSelectedRow(), 2);
									if (String.valueOf(lst_result.getModel().getValueAt(i, 12)).equals("P"))
									{
										formFa.fatture_table.getModel().setValueAt("Prodotto", formFa.fatture_table.getSelectedRow(), 3);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt("Documento", formFa.fatture_table.getSelectedRow(), 3);
									}
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 4);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 5);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 14)), formFa.fatture_table.getSelectedRow(), 6);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("art").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 19);
									formFa.fatture_table.getModel().setValueAt("Supplemento Carburante", formFa.fatture_table.getSelectedRow(), 7);
									formFa.fatture_table.getModel().setValueAt("N.ro", formFa.fatture_table.getSelectedRow(), 8);
									formFa.fatture_table.getModel().setValueAt("1", formFa.fatture_table.getSelectedRow(), 9);
									// With ISPERCENTUALE "1", the fuel amount is a percentage of
									// the shipment price val. If evalNum gives 12 for the fuel
									// field and 80 for val, the cell gets formatNum of 12 × 80 /
									// 100 = 9.6, computed in float. Otherwise the fuel field's
									// value is used as a flat amount.
									if (formFa.ISPERCENTUALE.getText().equals("1"))
									{
										formFa.fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf((Float.valueOf(cybStr.evalNum(formFa.speseCarbHidden_text.getText())).floatValue() * Float.valueOf(cybStr.evalNum(XMLCliente.getElementsByTagName("val").item(0).getTextContent().toString())).floatValue()) / 100)), formFa.fatture_table.getSelectedRow(), 10);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(formFa.speseCarbHidden_text.getText())))), formFa.fatture_table.getSelectedRow(), 10);
									}
									formFa.fatture_table.getModel().setValueAt("0,00", formFa.fatture_table.getSelectedRow(), 11);
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 13);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt(formFa.CodIva, formFa.fatture_table.getSelectedRow(), 13);
									}
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 15);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("costo").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 18);
								}
							
								// Restituzione
								if (String.valueOf(lst_result.getModel().getValueAt(i, 16)).equals("1"))
								{
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.NuovaRiga(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent());
									}
									else
									{
										formFa.NuovaRiga(formFa.CodIva);
									}
									// setto la RigaSelezionata(lo prende in automatico)
									formFa.fatture_table.setRowSelectionInterval(formFa.fatture_table.getRowCount() - 1, formFa.fatture_table.getRowCount() - 1);									
									formFa.fatture_table.getModel().setValueAt("Merce", formFa.fatture_table.getSelectedRow(), 0);
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 7)), formFa.fatture_table.getSelectedRow(), 2);
									if (String.valueOf(lst_result.getModel().getValueAt(i, 12)).equals("P"))
									{
										formFa.fatture_table.getModel().setValueAt("Prodotto", formFa.fatture_table.getSelectedRow(), 3);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt("Documento", formFa.fatture_table.getSelectedRow(), 3);
									}
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 4);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(""), formFa.fatture_table.getSelectedRow(), 5);
									formFa.fatture_table.getModel().setValueAt(String.valueOf(lst_result.getModel().getValueAt(i, 14)), formFa.fatture_table.getSelectedRow(), 6);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("art").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 19);
									formFa.fatture_table.getModel().setValueAt("Restituzione Documenti Doganali", formFa.fatture_table.getSelectedRow(), 7);
									formFa.fatture_table.getModel().setValueAt("N.ro", formFa.fatture_table.getSelectedRow(), 8);
									formFa.fatture_table.getModel().setValueAt("1", formFa.fatture_table.getSelectedRow(), 9);
									formFa.fatture_table.getModel().setValueAt(RestDoc, formFa.fatture_table.getSelectedRow(), 10);
									formFa.fatture_table.getModel().setValueAt("0,00", formFa.fatture_table.getSelectedRow(), 11);
									if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals(""))
									{
										formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("codiva").item(0).getTextContent(), formFa.fatture_table.getSelectedRow(), 13);
									}
									else
									{
										formFa.fatture_table.getModel().setValueAt(formFa.CodIva, formFa.fatture_table.getSelectedRow(), 13);
									}
									formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 15);
									formFa.fatture_table.getModel().setValueAt(XMLCliente.getElementsByTagName("costo").item(0).getTextContent().toString(), formFa.fatture_table.getSelectedRow(), 18);
								}								
							}
							else
							{
								// Shipments with no article are listed as "-code" lines for the
								// message shown after the loop.
								testo = testo + "-" + String.valueOf(lst_result.getModel().getValueAt(i, 0)) + "\n";
							}
						}
					}
					Main.Cursor(false);
					// The phase "fatt_import" is closed in both cases; when some shipments failed,
					// their codes are shown first.
					if (!testo.equals(""))
					{
						cybMessage.MSGBASE(this, "Non è stato possibile inserire le spedizioni (Articolo non trovato):\n" + testo);
						Main.ChiudiFase("fatt_import");
					}
					else
					{
						Main.ChiudiFase("fatt_import");
					}
					// Ridimensiono le righe
					if (formFa.model.getRowCount() >= 25)
					{
						Dimension dimensione = formFa.fatture_table.getSize();
						int g = formFa.model.getRowCount() - 24;
						dimensione.setSize(1740, 380 + (g * 16));
						formFa.fatture_table.setPreferredSize(dimensione);
						formFa.fatture_table.repaint();
					}
					// The reference table follows the same rule with a base of 335 and a width of
					// 1015; 25 rows give g = 1 and a height of 351.
					if (formFa.riferimenti_table.getModel().getRowCount() >= 25)
					{
						Dimension dimensione = formFa.riferimenti_table.getSize();
						int g = formFa.riferimenti_table.getModel().getRowCount() - 24;
						dimensione.setSize(1015, 335 + (g * 16));
						formFa.riferimenti_table.setPreferredSize(dimensione);
						formFa.riferimenti_table.repaint();
					}
				}			
			}		
			// After the import, and even if no row was ticked, the frame returns to the filter
			// step with the filters reset.
			RITORNA.setEnabled(false);
			Indietro.setEnabled(false);
			Annulla.setEnabled(false);
			elabora.setText("Avanti");
			AnnullaOperazione();
			tab_main.removeAll();
			tab_main.addTab("Filtri", null, Righe, "Righe");
		}
		else
		{
			// Filter-step branch: switches to the result step, enabling all four navigation
			// buttons, and shows the search response.
			elabora.setText("Elabora");
			RITORNA.setEnabled(true);
			Indietro.setEnabled(true);
			elabora.setEnabled(true);
			Annulla.setEnabled(true);
			// Fresh panels are built on every pass; removeAll below drops the previous Ricerca tab
			// content.
			tab_search = new javax.swing.JPanel();
			frame_result = new javax.swing.JPanel();
			if (lst_resultModel.getRowCount() != 0)
			{
				for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--)
				{
					lst_resultModel.removeRow(i);
				}
			}
			// Fills lst_result from the searchSped response. The renderers and the check-box
			// editor are set only when this produced at least one row.
			cybXML.riempi(XMLSearch, lst_result);			
			if (lst_result.getModel().getRowCount() != 0)
			{
				lst_result.setFont(new Font("Tahoma", Font.PLAIN, 11));
				lst_result.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("L"));
				lst_result.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("C"));
				lst_result.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("R"));
				// Column 8 gets the shared check box as its editor, so the user can tick the
				// shipments that the import step will read.
				lst_result.getColumnModel().getColumn(8).setCellEditor(new DefaultCellEditorPan(check));
				lst_result.getColumnModel().getColumn(8).setCellRenderer(new DafaultTableCellRendererPan("L", true));
				lst_result.revalidate();
				lst_result.repaint();
			}
			// The listener is created and added only on the first pass; later searches reuse
			// lst_result and would otherwise stack listeners. It reads the click count and does
			// nothing with it.
			if (lst_resultMouse == null) lst_result.addMouseListener(lst_resultMouse = new MouseListener()
			{
				public void mouseClicked(MouseEvent e)
				{
					e.getClickCount();
				}

				public void mousePressed(MouseEvent e)
				{
				}

				public void mouseReleased(MouseEvent e)
				{
				}

				public void mouseEntered(MouseEvent e)
				{
				}

				public void mouseExited(MouseEvent e)
				{
				}
			});
			lst_result.setBackground(java.awt.Color.white);
			lst_result.setGridColor(new java.awt.Color(204, 204, 204));
			// A new scroll pane with both scrollbars always shown hosts lst_result in the Ricerca
			// tab.
			JScrollPane jScroll = new JScrollPane();
			jScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScroll.setViewportView(lst_result);
			frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
			javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
			frame_result.setLayout(frame_resultLayout);
			frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addContainerGap().addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
			frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
			javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
			tab_search.setLayout(tab_searchLayout);
			tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
			tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
			// The filter tab is swapped for Ricerca; Indietro, Annulla and RITORNA bring the
			// filters back.
			tab_main.removeAll();
			tab_main.addTab("Ricerca", tab_search);
			tab_main.revalidate();
			tab_main.repaint();
			Main.Cursor(false);
			// Clears exec and XMLSearch, so the next Avanti sends a new query and Update does not
			// set p.finish from this response again.
			exec = 0;
			XMLSearch = null;
		}
	}

	private void elaboraActionPerformed(java.awt.event.ActionEvent evt)
	{
		// On the filter step the search runs asynchronously through p and timer1; on the result
		// step the import runs at once on the click.
		if (!elabora.getText().equals("Elabora"))
		{
			p.start();
			this.start();
		}
		else
		{
			ELABORA();
		}
	}

	private void lst_resultMouseClickedCliente(java.awt.event.MouseEvent evt, cybTextField cliente)
	{
		// This local lst_result is the clicked client table (the event source) and hides the field
		// of the same name.
		javax.swing.JTable lst_result = (javax.swing.JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
		elabora.setEnabled(true);
		Indietro.setEnabled(false);
		Annulla.setEnabled(false);
		// The selection is checked against the row count; with nothing selected getSelectedRow is
		// -1 and no value is copied.
		if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount())
		{
			tab_main.removeAll();
			tab_main.addTab("Filtri", null, Righe, "Righe");
			tab_main.revalidate();
			tab_main.repaint();
			if (lst_resultModel3.getRowCount() != 0)
			{
				for (int i = lst_resultModel3.getRowCount() - 1; i >= 0; i--)
				{
					lst_resultModel3.removeRow(i);
				}
			}
			// Column 1 of the chosen client row goes into the text field that cercacliente was
			// given.
			cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());
		}
	}

	private void IndietroActionPerformed(java.awt.event.ActionEvent evt)
	{
			// Goes back to the filters without a prompt and without AnnullaOperazione, so the
			// filter values stay as entered for another search.
			if (lst_resultModel.getRowCount() != 0)
			{
				for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--)
				{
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
	}

	private void AnnullaActionPerformed(java.awt.event.ActionEvent evt)
	{
		int ok = 1;
		// Like RITORNA but with no prompt: it clears the results, resets the step to Avanti and
		// resets every filter.
		if (lst_resultModel.getRowCount() != 0)
		{
			for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--)
			{
				lst_resultModel.removeRow(i);
			}
		}
		tab_main.removeAll();
		tab_main.addTab("Filtri", null, Righe, "Righe");
		Indietro.setEnabled(false);
		elabora.setText("Avanti");
		elabora.setEnabled(true);
		Annulla.setEnabled(false);
		RITORNA.setEnabled(false);
		AnnullaOperazione();
	}

	private void cercacliente(cybTextField cliente)
	{
		// Client search. The buttons are set for a result step, and elabora stays disabled until a
		// client is picked by double click.
		RITORNA.setEnabled(true);
		elabora.setEnabled(false);
		Indietro.setEnabled(true);
		Annulla.setEnabled(true);
		Main.Cursor(true);
		tab_search = new javax.swing.JPanel();
		frame_result = new javax.swing.JPanel();
		javax.swing.JTable lst_result3 = null;
		// Clears lst_resultModel3; the results themselves go into a new table built below.
		if (lst_resultModel3.getRowCount() != 0)
		{
			for (int i = lst_resultModel3.getRowCount() - 1; i >= 0; i--)
			{
				lst_resultModel3.removeRow(i);
			}
		}
		// The client text goes into the query encoded.
		Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti"+"&cliente="+cybStr.urlEncode(cliente.getText()));		
		// Tabella in sola lettura: la selezione avviene col doppio click
		lst_result3 = new JTable()
		{
			private static final long serialVersionUID = 1L;
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex)
			{
				return false;
			}
		};
		// The table is filled from the local searchClienti response. That local hides the
		// XMLSearch field, so the shipment search state is left untouched.
		cybXML.riempi(XMLSearch, lst_result3);
		if (lst_result3.getModel().getRowCount() != 0)
		{
			// Column 0 is hidden with width 0 and columns 1 to 4 get fixed widths, only when the
			// response produced rows.
			DimensioneColonne(0, 0, lst_result3);
			DimensioneColonne(1, 50, lst_result3);
			DimensioneColonne(2, 230, lst_result3);
			DimensioneColonne(3, 230, lst_result3);
			DimensioneColonne(4, 100, lst_result3);
		}
		lst_result3.revalidate();
		lst_result3.repaint();
		// A new listener is attached to each new table. Only a double click picks a client, and it
		// passes on the same text field this search started from.
		lst_result3.addMouseListener(new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
				{
					lst_resultMouseClickedCliente(e,cliente);
				}
			}

			public void mousePressed(MouseEvent e)
			{
			}

			public void mouseReleased(MouseEvent e)
			{
			}

			public void mouseEntered(MouseEvent e)
			{
			}

			public void mouseExited(MouseEvent e)
			{
			}
		});
		lst_result3.setBackground(java.awt.Color.white);
		lst_result3.setGridColor(new java.awt.Color(204, 204, 204));
		JScrollPane jScrol = new JScrollPane();
		jScrol.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrol.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrol.setViewportView(lst_result3);
		frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));
		javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
		frame_result.setLayout(frame_resultLayout);
		frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addContainerGap().addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
		frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addComponent(jScrol, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
		javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		// Shows the client results in a Ricerca tab in place of the filters.
		tab_main.removeAll();
		tab_main.addTab("Ricerca", tab_search);
		tab_main.revalidate();
		tab_main.repaint();
		Main.Cursor(false);
	}

	private void tuttiData_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Back to all dates: both pickers are locked and emptied, and Update sends their
		// getDateAsString values as dadata and adata.
		tuttiData_radio.setSelected(true);
		selData_radio.setSelected(false);
		dadata_text.setEnabled(false);
		adata_text.setEnabled(false);
		dadata_text.setDateFromString("");
		adata_text.setDateFromString("");
	}

	private void selData_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Choosing a range prefills it: A Data gets today and Da Data five days earlier, both as
		// dd/MM/yyyy. Calendar.add carries across the month start, so on the 3rd of a month the
		// range begins in the previous month.
		tuttiData_radio.setSelected(false);
		selData_radio.setSelected(true);
		dadata_text.setEnabled(true);
		adata_text.setEnabled(true);
		java.util.Calendar calendario = Calendar.getInstance();
		java.text.SimpleDateFormat dateformat = new java.text.SimpleDateFormat("dd/MM/yyyy");
		String dataoggi = String.valueOf(dateformat.format(calendario.getTime()));
		adata_text.setDateFromString(dataoggi);
		java.util.Date eventDate = new Date();
		java.util.Calendar calendar = Calendar.getInstance();
		calendar.setTime(eventDate);
		calendar.add(Calendar.DAY_OF_MONTH, -5);
		String dataieri = String.valueOf(dateformat.format(calendar.getTime()));
		dadata_text.setDateFromString(dataieri);
	}

	private void selNum_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		tuttiNum_radio.setSelected(false);
		selNum_radio.setSelected(true);
		// Unlocks the number range for input and calls setWhite on both fields once they are
		// editable.
		danumero_text.setEditable(true);
		anumero_text.setEditable(true);
		anumero_text.setWhite();
		danumero_text.setWhite();
	}

	private void tuttiNum_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		tuttiNum_radio.setSelected(true);
		selNum_radio.setSelected(false);
		// Back to all numbers: the fields are locked, emptied and cleared of error marks, so
		// Update sends empty danumero and anumero.
		danumero_text.setEditable(false);
		anumero_text.setEditable(false);
		danumero_text.setText("");
		anumero_text.setText("");
		danumero_text.setErrors(false);
		anumero_text.setErrors(false);
	}

	private void selPeso_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		tuttiPeso_radio.setSelected(false);
		selPeso_radio.setSelected(true);
		// Unlocks the weight range for input and calls setWhite on both fields once they are
		// editable.
		dapeso_text.setEditable(true);
		apeso_text.setEditable(true);
		apeso_text.setWhite();
		dapeso_text.setWhite();
	}

	private void tuttiPeso_radioActionPerformed(java.awt.event.ActionEvent evt)
	{
		tuttiPeso_radio.setSelected(true);
		selPeso_radio.setSelected(false);
		// Back to all weights: the fields are locked, emptied and cleared of error marks, so
		// Update passes empty text through evalNum for dapeso and apeso.
		dapeso_text.setEditable(false);
		apeso_text.setEditable(false);
		dapeso_text.setText("");
		apeso_text.setText("");
		apeso_text.setErrors(false);
		dapeso_text.setErrors(false);
	}

	public static void main(String args[])
	{
		// Standalone start on the event dispatch thread. The constructor still needs Main to
		// return the anag_fatture window and to answer the fillSpese call.
		java.awt.EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				new AnagImport().setVisible(true);
			}
		});
	}
}
