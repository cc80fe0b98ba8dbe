package Framework.anagrafiche;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

/**
 * Frame for the "Fatture" form. It has tabs for rows, totals, due dates, other data and
 * references, two toolbars bound to the same handlers, and a status bar. It also receives server
 * events through cybServerEventListener.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener
{
	/**
	 * Radius of every RoundedBorder in this form; changing it changes all of them at once.
	 */
	int RADIUS = 6;
	/**
	 * Created at field initialisation, before initComponents, which starts by switching its
	 * numeric handler on. It is public so other classes can use it.
	 */
	public cybTextField         formatted_field = new cybTextField();

	private JButton                BACK;
	private JButton                CERCA;
	private JButton                DELETE;
	private JLabel                 DataRate_label;
	private cybDatePicker          DataRate_text;
	private cybPanel               Dati;
	private cybComboBox            Destinatari_combo;
	private cybTextPane            Destinatari_text;
	private JLabel                 Divisa1;
	private JLabel                 Divisa2;
	private cybComboBox            Divisa_combo;
	private JButton                ELIMINA;
	private JButton                ESCI;
	private JCheckBox              Esportata_check;

	private JButton                FILTRO;
	private JButton                GIU;
	private JButton                IMPORTA;
	public cybTextField            ISPERCENTUALE;
	private cybPanel               Indirizzo;
	private cybTextPane            Intestatari_text;
	private JButton                MODIFICA;

	private JButton                Modifica_Codice;
	private JButton                NEW;
	private JButton                NEXT;
	private JButton                NUOVA_RIGA;
	private JLabel                 Numero_label;
	private JButton                PRIMO;
	private JLabel Pagamento;

	private JButton RICALCOLA;
	private JButton RITORNA;
	private JLabel Registra;
	private cybPanel Riferimenti;
	private cybPanel Righe;
	private JButton SALVA;
	private JButton STAMPA;
	private JButton SU;
	private cybPanel Scadenze;
	private cybTextField Scostamento_text;
	private JButton Search_Banche;
	private JButton Search_Clienti;
	private JLabel SpeseCarburante_label;
	private JLabel SpeseCarburante_label1;
	private JLabel SpeseCarburante_label2;
	private cybTextField TotDoc_text;
	private cybTextField TotRate_text;
	private cybPanel Totali;
	private JButton ULTIMO;
	private JLabel bancaAz;
	private cybComboBox bancaAz_combo;
	private cybTextPane bancaAz_text;
	private cybTextPane bancaCL_text;
	private JLabel bancaCl;
	private cybTextField bancaCl_id;
	private cybComboBox ccAz_combo;
	private JLabel cliente1;

	public cybTextField          cliente_text;
	private JLabel               codIvaCar_label;
	private cybTextField         codIvaCar_text;
	private JLabel               codIvaIn_label;
	private cybTextField         codIvaIn_text;
	private JLabel               dataDel_label;
	private cybDatePicker        dataReg_text;
	private cybDatePicker        data_text;
	private JLabel               destinatari_label;
	private cybTextField         divisa_text;
	public cybTable             fatture_table;
	private JLabel               imponibile_label;
	private cybTextField         imponibile_text;
	private JLabel               imposta_label;
	private cybTextField         imposta_text;
	private cybComboBox          intestatari_combo;
	private JLabel               intestatari_label;
	private JLabel jLabel5;
	public cybPanel PanelContainer;
	private cybPanel             jPanel2;
	private cybPanel             PanelMain;
	private cybPanel             jPanel4;
	private cybPanel             jPanel5;
	private JPanel               jPanel6;
	public JScrollPane           jScrollPane1;
	private JScrollPane          jScrollPane2;
	private JScrollPane          jScrollPane5;
	private JScrollPane          jScrollPane6;
	private JScrollPane          jScrollPane7;
	private JScrollPane          jScrollPane8;
	private JScrollPane          jScrollPane9;
	private JToolBar             jToolBar1;
	private JToolBar             jToolBar2;
	JLabel                       lbl_wait;
	private cybComboBox          lingua_combo;
	private JLabel               lingua_label;
	private cybTextPane          lingua_text;
	private JCheckBox            lock_check;
	JLabel                       lock_lbl;
	private cybTextField         numero_text;
	private cybComboBox          pagamento_combo;
	private cybTextField         pagamento_text;
	private JScrollPane          panel_list;
	private JScrollPane          panel_list1;
	private cybTextPane          ragsoc_area;
	private JScrollPane          ragsoc_pane;

	public cybTable              riferimenti_table;
	private cybTable             scadenze_table;
	private JLabel               scost_label;
	public cybTextField          speseCarbHidden_text;
	private cybTextField         speseCarb_text;
	private cybTextField         speseInc_text;
	private JLabel               speseIncasso_label;
	private JPanel               statusPanel;
	private JLabel               status_MessageLabel;
	private JTabbedPane          tab_main;
	private cybComboBox          tipoFattura_combo;
	private cybTextField         totAssicurazione_text;
	private JLabel               totCarburante_label;
	private cybTextField         totCarburante_text;
	private JLabel               totDoc_label;
	private JLabel               totIncasso_label;
	private cybTextField         totIncasso_text;
	private JLabel               totMerce_label;
	private cybTextField         totMerce_text;
	private JLabel               totRate_label;
	private cybTextField         totRestDoc_text;
	private JLabel               totSconti_label;
	private cybTextField         totSconti_text;
	private JLabel               totalePagare_label;
	private cybTextField         totalePagare_text;
	private JLabel               totale_label;
	private cybTextField         totale_text;
	private cybTable             totali_table;
	public cybToolBar            ToolBar;
	public cybToolBarButton                     but_importa;

	/**
	 * Builds every component, configures it, then lays it out with GroupLayout. Order matters:
	 * each component must be constructed before any group that names it, because GroupLayout
	 * rejects a null component with IllegalArgumentException. That is why lock_lbl,
	 * status_MessageLabel, ToolBar and jToolBar2 are created later in the method, but still before
	 * the layouts that use them. GroupLayout adds grouped components to their host itself, so no
	 * add() calls appear. Every component placed in one axis must also be placed in the other, or
	 * layout fails with IllegalStateException.
	 */
	private void initComponents() 
	{
		formatted_field.setNumericHandler(true);
		
		PanelContainer = new cybPanel();
		PanelMain = new cybPanel();
		tab_main = new JTabbedPane();
		Righe = new cybPanel();
		jScrollPane1 = new JScrollPane();
		fatture_table = new cybTable();
		fatture_table.setGridColor(new Color(204, 204, 204));
		jToolBar1 = new JToolBar();
		NUOVA_RIGA = new JButton();
		SU = new JButton();
		GIU = new JButton();
		DELETE = new JButton();
		Totali = new cybPanel();
		Indirizzo = new cybPanel();
		totale_label = new JLabel();
		imponibile_label = new JLabel();
		totMerce_label = new JLabel();
		totSconti_label = new JLabel();
		totalePagare_label = new JLabel();
		imponibile_text = new cybTextField();
		totMerce_text = new cybTextField();
		totSconti_text = new cybTextField();
		totale_text = new cybTextField();
		totalePagare_text = new cybTextField();
		imposta_text = new cybTextField();
		imposta_label = new JLabel();
		jScrollPane2 = new JScrollPane();
		totali_table = new cybTable();
		totali_table.setGridColor(new Color(204, 204, 204));
		jPanel2 = new cybPanel();
		speseIncasso_label = new JLabel();
		speseInc_text = new cybTextField();
		speseCarb_text = new cybTextField();
		SpeseCarburante_label = new JLabel();
		codIvaIn_label = new JLabel();
		codIvaCar_label = new JLabel();
		totIncasso_label = new JLabel();
		totIncasso_text = new cybTextField();
		totCarburante_label = new JLabel();
		totCarburante_text = new cybTextField();
		codIvaCar_text = new cybTextField();
		codIvaIn_text = new cybTextField();
		totAssicurazione_text = new cybTextField();
		SpeseCarburante_label1 = new JLabel();
		totRestDoc_text = new cybTextField();
		SpeseCarburante_label2 = new JLabel();
		speseCarbHidden_text = new cybTextField();
		ISPERCENTUALE = new cybTextField();
		Scadenze = new cybPanel();
		panel_list = new JScrollPane();
		scadenze_table = new cybTable();
		scadenze_table.setGridColor(new Color(204, 204, 204));
		DataRate_text = new cybDatePicker();
		DataRate_label = new JLabel();
		jPanel5 = new cybPanel();
		Scostamento_text = new cybTextField();
		scost_label = new JLabel();
		TotRate_text = new cybTextField();
		totRate_label = new JLabel();
		TotDoc_text = new cybTextField();
		totDoc_label = new JLabel();
		RICALCOLA = new JButton();
		Dati = new cybPanel();
		jPanel4 = new cybPanel();
		jScrollPane5 = new JScrollPane();
		bancaAz_text = new cybTextPane();
		bancaAz = new JLabel();
		jLabel5 = new JLabel();
		bancaCl_id = new cybTextField();
		bancaCl_id.setID("6");
		bancaCl = new JLabel();
		jScrollPane6 = new JScrollPane();
		bancaCL_text = new cybTextPane();
		jScrollPane7 = new JScrollPane();
		lingua_text = new cybTextPane();
		lingua_label = new JLabel();
		jScrollPane8 = new JScrollPane();
		Destinatari_text = new cybTextPane();
		jScrollPane9 = new JScrollPane();
		Intestatari_text = new cybTextPane();
		destinatari_label = new JLabel();
		intestatari_label = new JLabel();
		lingua_combo = new cybComboBox();
		Destinatari_combo = new cybComboBox();
		intestatari_combo = new cybComboBox();
		bancaAz_combo = new cybComboBox();
		ccAz_combo = new cybComboBox();
		Search_Banche = new JButton();
		Riferimenti = new cybPanel();
		panel_list1 = new JScrollPane();
		riferimenti_table = new cybTable();
		riferimenti_table.setGridColor(new Color(204, 204, 204));
		Numero_label = new JLabel();
		numero_text = new cybTextField();
		numero_text.setID("1");
		dataDel_label = new JLabel();
		ragsoc_pane = new JScrollPane();
		ragsoc_area = new cybTextPane();
		Registra = new JLabel();
		Pagamento = new JLabel();
		pagamento_text = new cybTextField();
		cliente_text = new cybTextField();
		cliente_text.setID("2");
		cliente1 = new JLabel();
		Divisa1 = new JLabel();
		divisa_text = new cybTextField();
		Divisa2 = new JLabel();
		data_text = new cybDatePicker();
		dataReg_text = new cybDatePicker();
		Divisa_combo = new cybComboBox();
		Divisa_combo.setID("3");
		tipoFattura_combo = new cybComboBox();
		tipoFattura_combo.setID("4");
		pagamento_combo = new cybComboBox();
		pagamento_combo.setID("5");
		Search_Clienti = new JButton();
		Modifica_Codice = new JButton();
		jPanel6 = new JPanel();
		Esportata_check = new JCheckBox();
		lock_check = new JCheckBox();
		ESCI = new JButton();
		statusPanel = new JPanel();
		lbl_wait = new JLabel();

		// With DO_NOTHING_ON_CLOSE the window system never hides or disposes the frame on its own.
		// Closing goes only through formWindowClosing from the listener below, which decides
		// whether and how the frame goes away.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// set the frame title and icon
		setTitle("Fatture");
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		setName("anag_fatture");
		// Not resizable, so the fixed pixel sizes in the layouts below give the final geometry.
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		PanelContainer.setPreferredSize(new Dimension(887, 678));

		PanelMain.setBorder(BorderFactory.createEtchedBorder());
		// The PanelContainer layout gives PanelMain a preferred width of 1107 and a height of 679,
		// which take precedence over this 1296 x 641.
		PanelMain.setPreferredSize(new Dimension(1296, 641));

		tab_main.setFont(new Font("DejaVu Serif", 0, 12));
		// The PanelMain layout asks 1103 x 549 for the tab pane and lets it grow, so these 1082 x
		// 500 do not decide its size.
		tab_main.setPreferredSize(new Dimension(1082, 500));
		// With this false, the focus owner's InputVerifier is not consulted when the tab pane is
		// about to take focus. Switching tabs therefore does not get blocked by a field that fails
		// verification.
		tab_main.setVerifyInputWhenFocusTarget(false);
		Righe.setBorder(BorderFactory.createCompoundBorder());
		Righe.setAutoscrolls(true);
		Righe.setFont(new Font("DejaVu Serif", 0, 12));
		Righe.setPreferredSize(new Dimension(875, 339));

		jScrollPane1.setBorder(new RoundedBorder(RADIUS));
		jScrollPane1.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		fatture_table.setBackground(new Color(240, 240, 240));
		fatture_table.setFont(new Font("DejaVu Serif", 0, 12));
		fatture_table.setModel(new DefaultTableModel(new Object[][] {
			},
			new String[] {
					"Tipo riga", "Awb", "Nazione", "Tipo Articolo", "Tipo Spedizione", "Peso", "Articolo", "Descrizione", "UnitàMisura", "Quantità", "Valore Unitario", "Sconto", "Prezzo Netto", "Codice Iva", "Imponibile", "Note", "idriga", "posizione"
			}
			) {
				private static final long serialVersionUID = 1L;
				// getColumnClass and isCellEditable index these two arrays directly by column.
				// Each must keep exactly 18 entries, one per header name; a column added to the
				// header alone throws ArrayIndexOutOfBoundsException the first time JTable asks
				// about it. JTable chooses the default renderer and editor from these classes, so
				// "Quantità", "idriga" and "posizione" are treated as Integer and the rest as
				// String or Object.
				Class[] types = new Class[] {
						Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, String.class, String.class, Integer.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, Integer.class, Integer.class
				};
				// Only the last two columns, "idriga" and "posizione", are locked. They hold row
				// identity and order and are not meant to be typed over, while the 16 data columns
				// stay editable whenever the table is enabled.
				boolean[] canEdit = new boolean[] {
						true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false, false
				};

				public Class getColumnClass(int columnIndex) {
					return this.types[columnIndex];
				}

				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return this.canEdit[columnIndex];
				}
			});
		// With AUTO_RESIZE_OFF the columns keep their own widths, and the table overflows sideways
		// instead of squeezing them. The fixed preferred size of 1740 x 380 sets the scrollable
		// area regardless of the row count. Against the 1064-wide scroll pane, that gives more
		// than 676 px of horizontal scroll.
		fatture_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fatture_table.setAutoscrolls(false);
		// The row table starts disabled and stays so until code elsewhere enables it, together
		// with the row toolbar buttons.
		fatture_table.setEnabled(false);
		fatture_table.setPreferredSize(new Dimension(1740, 380));
		fatture_table.setRequestFocusEnabled(false);
		// Selected rows show white with black text against the 240-grey table background, instead
		// of the look-and-feel highlight colours.
		fatture_table.setSelectionBackground(new Color(255, 255, 255));
		fatture_table.setSelectionForeground(new Color(0, 0, 0));
		fatture_table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent evt) {
				fatture_tableMousePressed(evt);
			}
		});
		fatture_table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				fatture_tableKeyPressed(evt);
			}
		});
		jScrollPane1.setViewportView(fatture_table);

		// The 90 x 22 sizes below do not decide this toolbar's bounds. The Righe layout passes
		// PREFERRED_SIZE, 245, PREFERRED_SIZE horizontally and 25 vertically, which pins it at 245
		// x 25. The four 22-wide row buttons take 88 of those pixels.
		jToolBar1.setFloatable(false);
		jToolBar1.setAlignmentY(0.42857143F);
		jToolBar1.setMaximumSize(new Dimension(90, 22));
		jToolBar1.setMinimumSize(new Dimension(90, 22));
		jToolBar1.setPreferredSize(new Dimension(90, 22));
		NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16"));
		NUOVA_RIGA.setBorderPainted(false);
		// Cursor 0 is Cursor.DEFAULT_CURSOR.
		NUOVA_RIGA.setCursor(new Cursor(0));
		// The row buttons start disabled and are enabled elsewhere. They are not focusable, so
		// clicking one leaves keyboard focus where it was instead of moving it to the button.
		NUOVA_RIGA.setEnabled(false);
		NUOVA_RIGA.setFocusable(false);
		NUOVA_RIGA.setHorizontalTextPosition(SwingConstants.CENTER);
		NUOVA_RIGA.setMargin(new Insets(2, 5, 2, 5));
		NUOVA_RIGA.setMaximumSize(new Dimension(22, 20));
		NUOVA_RIGA.setMinimumSize(new Dimension(22, 20));
		NUOVA_RIGA.setPreferredSize(new Dimension(22, 20));
		NUOVA_RIGA.setPressedIcon(Main.RetrieveIcon("new_16"));
		NUOVA_RIGA.setVerticalTextPosition(SwingConstants.BOTTOM);
		NUOVA_RIGA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				NUOVA_RIGAActionPerformed(evt);
			}
		});
		jToolBar1.add(NUOVA_RIGA);

		SU.setIcon(Main.RetrieveIcon("su_16"));
		SU.setBorderPainted(false);
		SU.setCursor(new Cursor(0));
		SU.setEnabled(false);
		SU.setFocusable(false);
		SU.setHorizontalTextPosition(SwingConstants.CENTER);
		SU.setMargin(new Insets(2, 5, 2, 5));
		SU.setMaximumSize(new Dimension(22, 20));
		SU.setMinimumSize(new Dimension(22, 20));
		SU.setPreferredSize(new Dimension(22, 20));
		SU.setPressedIcon(Main.RetrieveIcon("su_16"));
		SU.setRequestFocusEnabled(false);
		SU.setVerticalTextPosition(SwingConstants.BOTTOM);
		SU.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SUActionPerformed(evt);
			}
		});
		jToolBar1.add(SU);

		GIU.setIcon(Main.RetrieveIcon("giu_16"));
		GIU.setBorderPainted(false);
		GIU.setCursor(new Cursor(0));
		GIU.setEnabled(false);
		GIU.setFocusable(false);
		GIU.setHorizontalTextPosition(SwingConstants.CENTER);
		GIU.setMargin(new Insets(2, 5, 2, 5));
		GIU.setMaximumSize(new Dimension(22, 20));
		GIU.setMinimumSize(new Dimension(22, 20));
		GIU.setPreferredSize(new Dimension(22, 20));
		GIU.setPressedIcon(Main.RetrieveIcon("giu_16"));
		GIU.setRequestFocusEnabled(false);
		GIU.setVerticalTextPosition(SwingConstants.BOTTOM);
		GIU.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				GIUActionPerformed(evt);
			}
		});
		jToolBar1.add(GIU);

		DELETE.setIcon(Main.RetrieveIcon("trash_16"));
		DELETE.setBorderPainted(false);
		DELETE.setCursor(new Cursor(0));
		DELETE.setEnabled(false);
		DELETE.setFocusable(false);
		DELETE.setHorizontalTextPosition(SwingConstants.CENTER);
		DELETE.setMargin(new Insets(2, 5, 2, 5));
		DELETE.setMaximumSize(new Dimension(22, 20));
		DELETE.setMinimumSize(new Dimension(22, 20));
		DELETE.setPreferredSize(new Dimension(22, 20));
		DELETE.setPressedIcon(Main.RetrieveIcon("trash_16"));
		DELETE.setRequestFocusEnabled(false);
		DELETE.setVerticalTextPosition(SwingConstants.BOTTOM);
		DELETE.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				DELETEActionPerformed();
			}
		});
		jToolBar1.add(DELETE);

		GroupLayout gl_Righe = new GroupLayout(Righe);
		// The row toolbar sits 8 px from the left edge and the grid below it gets a fixed width of
		// 1064. The trailing gap of at least 116 absorbs any extra width.
		gl_Righe.setHorizontalGroup(
				gl_Righe.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Righe.createSequentialGroup()
						.addGroup(gl_Righe.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_Righe.createSequentialGroup()
										.addGap(8)
										.addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
										.addGroup(gl_Righe.createSequentialGroup()
												.addContainerGap()
												.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 1064, GroupLayout.PREFERRED_SIZE)))
												.addContainerGap(116, Short.MAX_VALUE))
				);
		// Vertically 11 + 25 + a related gap + 427 + at least 31; only the last gap may grow.
		gl_Righe.setVerticalGroup(
				gl_Righe.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Righe.createSequentialGroup()
						.addGap(11)
						.addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 427, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(31, Short.MAX_VALUE))
				);
		Righe.setLayout(gl_Righe);

		tab_main.addTab("Righe", Righe);

		Totali.setFont(new Font("DejaVu Serif", 0, 12));

		Indirizzo.setBorder(BorderFactory.createTitledBorder(null, "Totali", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204)));
		Indirizzo.setAutoscrolls(true);

		totale_label.setFont(new Font("DejaVu Serif", 0, 12));
		totale_label.setText("Totale");
		totale_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		imponibile_label.setFont(new Font("DejaVu Serif", 0, 12));
		imponibile_label.setText("Imponibile");
		imponibile_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totMerce_label.setFont(new Font("DejaVu Serif", 0, 12));
		totMerce_label.setText("Totale merce");
		totMerce_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totSconti_label.setFont(new Font("DejaVu Serif", 0, 12));
		totSconti_label.setText("Totale sconti");
		totSconti_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totalePagare_label.setFont(new Font("DejaVu Serif", 0, 12));
		totalePagare_label.setText("Totale da pagare");
		totalePagare_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		imponibile_text.setBorder(new RoundedBorder(RADIUS));
		imponibile_text.setEditable(false);
		imponibile_text.setNumericHandler(true);
		imponibile_text.setHorizontalAlignment(SwingConstants.RIGHT);
		// Amount fields start as preformatted text with a comma decimal separator. Any code that
		// reads them back as numbers has to accept "0,00" in that form.
		imponibile_text.setText("0,00");
		imponibile_text.setToolTipText("");
		imponibile_text.setFont(new Font("DejaVu Serif", 0, 12));

		totMerce_text.setBorder(new RoundedBorder(RADIUS));
		totMerce_text.setEditable(false);
		totMerce_text.setNumericHandler(true);
		totMerce_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totMerce_text.setText("0,00");
		totMerce_text.setToolTipText("");
		totMerce_text.setFont(new Font("DejaVu Serif", 0, 12));

		totSconti_text.setBorder(new RoundedBorder(RADIUS));
		totSconti_text.setEditable(false);
		totSconti_text.setNumericHandler(true);
		totSconti_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totSconti_text.setText("0,00");
		totSconti_text.setToolTipText("");
		totSconti_text.setFont(new Font("DejaVu Serif", 0, 12));

		totale_text.setBorder(new RoundedBorder(RADIUS));
		totale_text.setEditable(false);
		totale_text.setNumericHandler(true);
		totale_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totale_text.setText("0,00");
		totale_text.setToolTipText("");
		totale_text.setFont(new Font("DejaVu Serif", 0, 12));

		totalePagare_text.setBorder(new RoundedBorder(RADIUS));
		totalePagare_text.setEditable(false);
		totalePagare_text.setNumericHandler(true);
		totalePagare_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totalePagare_text.setText("0,00");
		totalePagare_text.setToolTipText("");
		totalePagare_text.setFont(new Font("DejaVu Serif", 0, 12));

		imposta_text.setBorder(new RoundedBorder(RADIUS));
		imposta_text.setEditable(false);
		imposta_text.setNumericHandler(true);
		imposta_text.setHorizontalAlignment(SwingConstants.RIGHT);
		imposta_text.setText("0,00");
		imposta_text.setToolTipText("");
		imposta_text.setFont(new Font("DejaVu Serif", 0, 12));

		imposta_label.setFont(new Font("DejaVu Serif", 0, 12));
		imposta_label.setText("Imposta");
		imposta_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		jScrollPane2.setBorder(new RoundedBorder(RADIUS));
		jScrollPane2.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane2.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		totali_table.setBackground(new Color(240, 240, 240));
		totali_table.setFont(new Font("DejaVu Serif", 0, 12));
		totali_table.setModel(new DefaultTableModel(new Object[][] {
			},
			new String[] {
					"Codice IVA", "Imponibile", "Imposta", "Totale", "idtotale"
			}
			) {
				private static final long serialVersionUID = 1L;
				Class[] types = new Class[] {
						String.class, Object.class, Object.class, Object.class, Object.class
				};
				// The totals table is read-only: all five columns are locked, and both arrays must
				// keep one entry per header name, five in all.
				boolean[] canEdit = new boolean[] {
						false, false, false, false, false
				};

				public Class getColumnClass(int columnIndex) {
					return this.types[columnIndex];
				}

				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return this.canEdit[columnIndex];
				}
			});
		totali_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		totali_table.setEnabled(false);
		totali_table.setPreferredSize(new Dimension(553, 150));
		totali_table.setRequestFocusEnabled(false);
		totali_table.setSelectionBackground(new Color(255, 255, 255));
		totali_table.setSelectionForeground(new Color(0, 0, 0));
		jScrollPane2.setViewportView(totali_table);

		jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Spese", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204)));

		speseIncasso_label.setFont(new Font("DejaVu Serif", 0, 12));
		speseIncasso_label.setText("Spese Incasso");
		speseIncasso_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		speseInc_text.setBorder(new RoundedBorder(RADIUS));
		speseInc_text.setEditable(false);
		speseInc_text.setNumericHandler(true);
		speseInc_text.setHorizontalAlignment(SwingConstants.RIGHT);
		speseInc_text.setText("0,00");
		speseInc_text.setToolTipText("");
		speseInc_text.setFont(new Font("DejaVu Serif", 0, 12));
		// The field is not editable, so this listener does not fire from typing. It fires when
		// code replaces the text and the caret moves as a result. A text change that leaves the
		// caret in place does not notify it.
		speseInc_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				speseInc_textCaretUpdate(evt);
			}
		});

		speseCarb_text.setBorder(new RoundedBorder(RADIUS));
		speseCarb_text.setEditable(false);
		speseCarb_text.setNumericHandler(true);
		speseCarb_text.setHorizontalAlignment(SwingConstants.RIGHT);
		speseCarb_text.setText("0,00");
		speseCarb_text.setToolTipText("");
		speseCarb_text.setFont(new Font("DejaVu Serif", 0, 12));
		speseCarb_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				speseCarb_textCaretUpdate(evt);
			}
		});

		SpeseCarburante_label.setFont(new Font("DejaVu Serif", 0, 12));
		SpeseCarburante_label.setText("Spese Carburante");
		SpeseCarburante_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		codIvaIn_label.setFont(new Font("DejaVu Serif", 0, 12));
		codIvaIn_label.setText("Codice Iva");
		codIvaIn_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		codIvaCar_label.setFont(new Font("DejaVu Serif", 0, 12));
		codIvaCar_label.setText("Codice Iva");
		codIvaCar_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totIncasso_label.setFont(new Font("DejaVu Serif", 0, 12));
		totIncasso_label.setText("Totale Incasso");
		totIncasso_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totIncasso_text.setBorder(new RoundedBorder(RADIUS));
		totIncasso_text.setEditable(false);
		totIncasso_text.setNumericHandler(true);
		totIncasso_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totIncasso_text.setText("0,00");
		totIncasso_text.setToolTipText("");
		totIncasso_text.setFont(new Font("DejaVu Serif", 0, 12));

		totCarburante_label.setFont(new Font("DejaVu Serif", 0, 12));
		totCarburante_label.setText("Totale Carburante");
		totCarburante_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totCarburante_text.setBorder(new RoundedBorder(RADIUS));
		totCarburante_text.setEditable(false);
		totCarburante_text.setNumericHandler(true);
		totCarburante_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totCarburante_text.setText("0,00");
		totCarburante_text.setToolTipText("");
		totCarburante_text.setFont(new Font("DejaVu Serif", 0, 12));
		// A listener registered without a property name hears every bound property of the field:
		// font, border, enabled state and the rest. In a plain JTextComponent, text changes go
		// through the Document and raise no property change, so the handler sees component
		// properties, not edits. Filter on evt.getPropertyName() when only one property matters.
		// The listener is added after the setters above, so those initial values do not reach it.
		totCarburante_text.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				totCarburante_textPropertyChange(evt);
			}
		});

		// Holds a VAT code, not an amount, so it starts at "0" with no numeric handler and left
		// alignment, unlike the amount fields around it.
		codIvaCar_text.setEditable(false);
		codIvaCar_text.setFont(new Font("DejaVu Serif", 0, 12));
		codIvaCar_text.setText("0");
		codIvaCar_text.setBorder(new RoundedBorder(RADIUS));

		codIvaIn_text.setEditable(false);
		codIvaIn_text.setFont(new Font("DejaVu Serif", 0, 12));
		codIvaIn_text.setText("0");
		codIvaIn_text.setBorder(new RoundedBorder(RADIUS));

		totAssicurazione_text.setBorder(new RoundedBorder(RADIUS));
		totAssicurazione_text.setEditable(false);
		totAssicurazione_text.setNumericHandler(true);
		totAssicurazione_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totAssicurazione_text.setText("0,00");
		totAssicurazione_text.setToolTipText("");
		totAssicurazione_text.setFont(new Font("DejaVu Serif", 0, 12));
		totAssicurazione_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				totAssicurazione_textCaretUpdate(evt);
			}
		});

		SpeseCarburante_label1.setFont(new Font("DejaVu Serif", 0, 12));
		SpeseCarburante_label1.setText("Tot. Valore Assicurato");
		SpeseCarburante_label1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		totRestDoc_text.setBorder(new RoundedBorder(RADIUS));
		totRestDoc_text.setEditable(false);
		totRestDoc_text.setNumericHandler(true);
		totRestDoc_text.setHorizontalAlignment(SwingConstants.RIGHT);
		totRestDoc_text.setText("0,00");
		totRestDoc_text.setToolTipText("");
		totRestDoc_text.setFont(new Font("DejaVu Serif", 0, 12));
		totRestDoc_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				totRestDoc_textCaretUpdate(evt);
			}
		});

		SpeseCarburante_label2.setFont(new Font("DejaVu Serif", 0, 12));
		SpeseCarburante_label2.setText("Tot. Restituzione Documenti Doganali");
		SpeseCarburante_label2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		GroupLayout gl_jPanel2 = new GroupLayout(jPanel2);
		gl_jPanel2.setHorizontalGroup(
				gl_jPanel2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel2.createSequentialGroup()
						.addGroup(gl_jPanel2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanel2.createParallelGroup(Alignment.TRAILING)
										.addGroup(gl_jPanel2.createSequentialGroup()
												.addGroup(gl_jPanel2.createParallelGroup(Alignment.LEADING)
														.addGroup(gl_jPanel2.createSequentialGroup()
																.addGap(21)
																.addGroup(gl_jPanel2.createParallelGroup(Alignment.TRAILING, false)
																		.addComponent(codIvaCar_text, Alignment.LEADING)
																		.addComponent(codIvaCar_label, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
																		.addComponent(SpeseCarburante_label)
																		.addComponent(codIvaIn_label, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
																		.addComponent(speseInc_text, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE))
																		.addPreferredGap(ComponentPlacement.RELATED, 25, GroupLayout.PREFERRED_SIZE))
																		.addGroup(gl_jPanel2.createSequentialGroup()
																				.addGroup(gl_jPanel2.createParallelGroup(Alignment.TRAILING)
																						.addComponent(speseCarb_text, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE)
																						.addComponent(codIvaIn_text, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
																						.addGap(25)))
																						.addGroup(gl_jPanel2.createSequentialGroup()
																								.addComponent(speseIncasso_label)
																								.addPreferredGap(ComponentPlacement.RELATED)))
																								.addGroup(gl_jPanel2.createParallelGroup(Alignment.LEADING)
																										.addComponent(totCarburante_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
																										.addComponent(SpeseCarburante_label1)
																										.addComponent(SpeseCarburante_label2, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
																										.addComponent(totCarburante_label)
																										.addComponent(totIncasso_label)
																										.addComponent(totIncasso_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
																										.addComponent(totRestDoc_text, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
																										.addComponent(totAssicurazione_text, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE))
																										.addContainerGap())
				);
		// The fixed gap of 106 in the second branch places codIvaIn_label by hand so it lines up
		// with totIncasso_label at the end of the first branch. The taller of the two branches
		// decides where the codIvaIn_text row starts. Changing row heights in either branch means
		// re-tuning this gap.
		gl_jPanel2.setVerticalGroup(
				gl_jPanel2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel2.createSequentialGroup()
						.addGroup(gl_jPanel2.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanel2.createSequentialGroup()
										.addContainerGap()
										.addGroup(gl_jPanel2.createParallelGroup(Alignment.TRAILING)
												.addComponent(speseInc_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addGroup(gl_jPanel2.createSequentialGroup()
														.addGroup(gl_jPanel2.createParallelGroup(Alignment.BASELINE)
																.addComponent(SpeseCarburante_label1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
																.addComponent(speseIncasso_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
																.addGap(1)
																.addComponent(totAssicurazione_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																.addGap(11)
																.addGroup(gl_jPanel2.createParallelGroup(Alignment.BASELINE)
																		.addComponent(SpeseCarburante_label2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
																		.addComponent(SpeseCarburante_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
																		.addGap(1)
																		.addGroup(gl_jPanel2.createParallelGroup(Alignment.BASELINE)
																				.addComponent(totRestDoc_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addComponent(speseCarb_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																				.addPreferredGap(ComponentPlacement.UNRELATED)
																				.addComponent(totIncasso_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
																				.addGroup(gl_jPanel2.createSequentialGroup()
																						.addGap(106)
																						.addComponent(codIvaIn_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)))
																						.addGap(0)
																						.addGroup(gl_jPanel2.createParallelGroup(Alignment.BASELINE)
																								.addComponent(codIvaIn_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																								.addComponent(totIncasso_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																								.addGap(20)
																								.addGroup(gl_jPanel2.createParallelGroup(Alignment.LEADING)
																										.addGroup(gl_jPanel2.createSequentialGroup()
																												.addComponent(totCarburante_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
																												.addPreferredGap(ComponentPlacement.RELATED)
																												.addComponent(totCarburante_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																												.addGroup(gl_jPanel2.createSequentialGroup()
																														.addComponent(codIvaCar_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
																														.addPreferredGap(ComponentPlacement.RELATED)
																														.addComponent(codIvaCar_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				);
		jPanel2.setLayout(gl_jPanel2);

		// Public so other classes can read or set it. It is disabled and not focusable, so the
		// user can neither type in it nor reach it with Tab, yet it is still placed in the Totali
		// layout next to the totals table.
		speseCarbHidden_text.setBorder(new RoundedBorder(RADIUS));
		speseCarbHidden_text.setEditable(false);
		speseCarbHidden_text.setNumericHandler(true);
		speseCarbHidden_text.setHorizontalAlignment(SwingConstants.RIGHT);
		speseCarbHidden_text.setText("0,00");
		speseCarbHidden_text.setToolTipText("");
		speseCarbHidden_text.setEnabled(false);
		speseCarbHidden_text.setFocusable(false);
		speseCarbHidden_text.setFont(new Font("DejaVu Serif", 0, 12));

		// Like speseCarbHidden_text, public, read-only and disabled; it starts at "0" with no
		// numeric handler.
		ISPERCENTUALE.setEditable(false);
		ISPERCENTUALE.setFont(new Font("DejaVu Serif", 0, 12));
		ISPERCENTUALE.setHorizontalAlignment(SwingConstants.RIGHT);
		ISPERCENTUALE.setText("0");
		ISPERCENTUALE.setBorder(new RoundedBorder(RADIUS));
		ISPERCENTUALE.setEnabled(false);

		// The tab only needs the panel object; Totali's layout is installed further down. Sizes
		// are worked out only when pack() runs at the end, so the tab order can be read here in
		// isolation: Righe, Totali, Scadenze, Altri Dati, Riferimenti.
		tab_main.addTab("Totali", Totali);

		GroupLayout gl_Totali = new GroupLayout(Totali);
		gl_Totali.setHorizontalGroup(
				gl_Totali.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Totali.createSequentialGroup()
						.addGap(8)
						.addGroup(gl_Totali.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_Totali.createSequentialGroup()
										.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
										.addGap(113)
										.addGroup(gl_Totali.createParallelGroup(Alignment.LEADING)
												.addComponent(speseCarbHidden_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
												.addComponent(ISPERCENTUALE, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)))
												.addGroup(gl_Totali.createSequentialGroup()
														.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 582, GroupLayout.PREFERRED_SIZE)
														.addGap(11)
														.addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, 369, GroupLayout.PREFERRED_SIZE)))
														.addGap(121))
				);
		gl_Totali.setVerticalGroup(
				gl_Totali.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Totali.createSequentialGroup()
						.addGap(30)
						.addGroup(gl_Totali.createParallelGroup(Alignment.LEADING)
								.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_Totali.createSequentialGroup()
										.addGap(21)
										.addComponent(speseCarbHidden_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addComponent(ISPERCENTUALE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addGap(18)
										.addGroup(gl_Totali.createParallelGroup(Alignment.BASELINE, false)
												.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
												.addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
												.addGap(4))
				);

		GroupLayout gl_Indirizzo = new GroupLayout(Indirizzo);
		gl_Indirizzo.setHorizontalGroup(
				gl_Indirizzo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Indirizzo.createSequentialGroup()
						.addGroup(gl_Indirizzo.createParallelGroup(Alignment.LEADING)
								.addComponent(imponibile_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
								.addComponent(imponibile_label)
								.addComponent(totMerce_label)
								.addComponent(totMerce_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
								.addComponent(totale_label)
								.addComponent(totale_text, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE))
								.addGap(25)
								.addGroup(gl_Indirizzo.createParallelGroup(Alignment.LEADING)
										.addComponent(totalePagare_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
										.addComponent(totalePagare_label)
										.addComponent(totSconti_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
										.addComponent(totSconti_label)
										.addComponent(imposta_label)
										.addComponent(imposta_text, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
										.addGap(54))
				);
		gl_Indirizzo.setVerticalGroup(
				gl_Indirizzo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Indirizzo.createSequentialGroup()
						.addGap(12)
						.addGroup(gl_Indirizzo.createParallelGroup(Alignment.BASELINE)
								.addComponent(imponibile_label, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
								.addComponent(imposta_label))
								.addGap(1)
								.addGroup(gl_Indirizzo.createParallelGroup(Alignment.LEADING)
										.addComponent(imponibile_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(imposta_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addGap(11)
										.addGroup(gl_Indirizzo.createParallelGroup(Alignment.TRAILING)
												.addGroup(gl_Indirizzo.createSequentialGroup()
														.addComponent(totMerce_label)
														.addGap(1))
														.addGroup(gl_Indirizzo.createSequentialGroup()
																.addComponent(totSconti_label, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
																.addGap(1)))
																.addGroup(gl_Indirizzo.createParallelGroup(Alignment.BASELINE)
																		.addComponent(totMerce_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																		.addComponent(totSconti_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																		.addGap(11)
																		.addGroup(gl_Indirizzo.createParallelGroup(Alignment.BASELINE)
																				.addComponent(totale_label, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
																				.addComponent(totalePagare_label))
																				.addGroup(gl_Indirizzo.createParallelGroup(Alignment.LEADING)
																						.addGroup(gl_Indirizzo.createSequentialGroup()
																								.addGap(1)
																								.addComponent(totale_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																								.addGroup(gl_Indirizzo.createSequentialGroup()
																										.addGap(1)
																										.addComponent(totalePagare_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				);
		Indirizzo.setLayout(gl_Indirizzo);

		Totali.setLayout(gl_Totali);

		Scadenze.setFont(new Font("DejaVu Serif", 0, 12));
		Scadenze.setVerifyInputWhenFocusTarget(false);

		panel_list.setBorder(new RoundedBorder(RADIUS));
		panel_list.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		panel_list.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		scadenze_table.setBackground(new Color(240, 240, 240));
		scadenze_table.setFont(new Font("DejaVu Serif", 0, 12));
		scadenze_table.setModel(new DefaultTableModel(new Object[][] {
			},
			new String[] {
					"Nr. rata", "Tipo Pagamento", "Scadenza Rata", "Scadenza", "Importo totale rata"
			}
			) {
				private static final long serialVersionUID = 1L;
				boolean[] canEdit = new boolean[] {
						false, false, false, false, false
				};

				// No types array here, so DefaultTableModel reports Object for every column. All
				// five columns are locked against editing, and the table is filled only by code.
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return this.canEdit[columnIndex];
				}
			});
		scadenze_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		scadenze_table.setPreferredSize(new Dimension(576, 151));
		// Rows cannot be selected, so clicks on the due-date table pick nothing. The table works
		// as a read-only view of the instalments.
		scadenze_table.setRowSelectionAllowed(false);
		scadenze_table.setSelectionForeground(new Color(0, 0, 0));
		// The fixed widths add up to 50 + 150 + 0 + 100 + 150 = 450. With AUTO_RESIZE_OFF, the
		// remaining 126 px of the 576-wide table stay blank instead of being spread over the
		// columns. Min, preferred and max are set equal so the user cannot drag a column wider.
		scadenze_table.getColumnModel().getColumn(0).setPreferredWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMinWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMaxWidth(50);
		scadenze_table.getColumnModel().getColumn(1).setPreferredWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMinWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMaxWidth(150);
		// TableColumn clamps the preferred width between the current minimum and maximum, so
		// setPreferredWidth(0) alone leaves this column at the default minimum of 15. The
		// setMaxWidth(0) two lines down is what brings it to 0. Keep all three calls if the column
		// must stay collapsed. The "Scadenza Rata" values stay in the model and can still be read
		// by model index.
		scadenze_table.getColumnModel().getColumn(2).setPreferredWidth(0);
		scadenze_table.getColumnModel().getColumn(2).setMinWidth(0);
		scadenze_table.getColumnModel().getColumn(2).setMaxWidth(0);
		scadenze_table.getColumnModel().getColumn(3).setPreferredWidth(100);
		scadenze_table.getColumnModel().getColumn(3).setMinWidth(100);
		scadenze_table.getColumnModel().getColumn(3).setMaxWidth(100);
		scadenze_table.getColumnModel().getColumn(4).setPreferredWidth(150);
		scadenze_table.getColumnModel().getColumn(4).setMinWidth(150);
		scadenze_table.getColumnModel().getColumn(4).setMaxWidth(150);
		panel_list.setViewportView(scadenze_table);

		DataRate_text.setBorder(new RoundedBorder(RADIUS));
		DataRate_text.setEnabled(false);
		DataRate_text.setFont(new Font("DejaVu Serif", 0, 12));

		DataRate_label.setText("Calcola rate a partire da");

		jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Totali", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));

		Scostamento_text.setEditable(false);
		Scostamento_text.setFont(new Font("DejaVu Serif", 0, 12));
		Scostamento_text.setHorizontalAlignment(SwingConstants.RIGHT);
		Scostamento_text.setText("0,00");
		Scostamento_text.setBorder(new RoundedBorder(RADIUS));

		scost_label.setFont(new Font("DejaVu Serif", 0, 12));
		scost_label.setText("Scostamento");

		TotRate_text.setEditable(false);
		TotRate_text.setFont(new Font("DejaVu Serif", 0, 12));
		TotRate_text.setHorizontalAlignment(SwingConstants.RIGHT);
		TotRate_text.setText("0,00");
		TotRate_text.setBorder(new RoundedBorder(RADIUS));

		totRate_label.setFont(new Font("DejaVu Serif", 0, 12));
		totRate_label.setText("Totale rate");

		TotDoc_text.setEditable(false);
		TotDoc_text.setFont(new Font("DejaVu Serif", 0, 12));
		TotDoc_text.setHorizontalAlignment(SwingConstants.RIGHT);
		TotDoc_text.setText("0,00");
		TotDoc_text.setBorder(new RoundedBorder(RADIUS));

		totDoc_label.setFont(new Font("DejaVu Serif", 0, 12));
		totDoc_label.setText("Totale documento");

		RICALCOLA.setText("Ricalcola");
		RICALCOLA.setEnabled(false);
		RICALCOLA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				RICALCOLAActionPerformed(evt);
			}
		});

		GroupLayout gl_jPanel5 = new GroupLayout(jPanel5);
		gl_jPanel5.setHorizontalGroup(
				gl_jPanel5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel5.createSequentialGroup()
						.addGroup(gl_jPanel5.createParallelGroup(Alignment.LEADING)
								.addComponent(totDoc_label)
								.addComponent(TotDoc_text, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
								.addComponent(TotRate_text, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
								.addComponent(totRate_label)
								.addComponent(scost_label)
								.addComponent(RICALCOLA)
								.addComponent(Scostamento_text, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE))
								.addContainerGap())
				);
		gl_jPanel5.setVerticalGroup(
				gl_jPanel5.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel5.createSequentialGroup()
						.addComponent(totDoc_label)
						.addGap(1)
						.addComponent(TotDoc_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(totRate_label)
						.addGap(1)
						.addComponent(TotRate_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(scost_label)
						.addGap(1)
						.addComponent(Scostamento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
						.addComponent(RICALCOLA))
				);
		jPanel5.setLayout(gl_jPanel5);

		tab_main.addTab("Scadenze", Scadenze);

		GroupLayout gl_Scadenze = new GroupLayout(Scadenze);
		gl_Scadenze.setHorizontalGroup(
				gl_Scadenze.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Scadenze.createSequentialGroup()
						.addGap(8)
						.addGroup(gl_Scadenze.createParallelGroup(Alignment.LEADING)
								.addComponent(DataRate_label, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)
								.addComponent(DataRate_text, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_Scadenze.createSequentialGroup()
										.addComponent(panel_list, GroupLayout.PREFERRED_SIZE, 598, GroupLayout.PREFERRED_SIZE)
										.addGap(60)
										.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(268, Short.MAX_VALUE))
				);
		// The Scadenze layout pins the date-picker to 19 px high and the instalment list to 197;
		// the bottom gap is fixed at 240.
		gl_Scadenze.setVerticalGroup(
				gl_Scadenze.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Scadenze.createSequentialGroup()
						.addGap(11)
						.addComponent(DataRate_label)
						.addGap(1)
						.addComponent(DataRate_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(gl_Scadenze.createParallelGroup(Alignment.LEADING)
								.addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(panel_list, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE))
								.addGap(240))
				);
		Scadenze.setLayout(gl_Scadenze);

		Dati.setFont(new Font("DejaVu Serif", 0, 12));

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Dati", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204)));

		jScrollPane5.setBorder(new RoundedBorder(RADIUS));
		// Both scrollbars are off, so a bank description longer than this pane is clipped rather
		// than scrollable. The layout gives it 144 x 20.
		jScrollPane5.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane5.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		bancaAz_text.setFont(new Font("DejaVu Serif", 0, 12));
		bancaAz_text.setOpaque(false);
		jScrollPane5.setViewportView(bancaAz_text);

		bancaAz.setFont(new Font("DejaVu Serif", 0, 12));
		bancaAz.setText("Banca azienda");
		bancaAz.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		jLabel5.setFont(new Font("DejaVu Serif", 0, 12));
		jLabel5.setText("C/C");
		jLabel5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		bancaCl_id.setEditable(false);
		bancaCl_id.setFont(new Font("DejaVu Serif", 0, 12));
		bancaCl_id.setToolTipText("ABI-CAB");
		bancaCl_id.setBorder(new RoundedBorder(RADIUS));
		// Read-only like speseInc_text, so caret updates here come from code setting the bank
		// identifier, not from the user. The tooltip names the ABI-CAB form the value is shown in.
		bancaCl_id.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				bancaCl_idCaretUpdate(evt);
			}
		});

		bancaCl.setFont(new Font("DejaVu Serif", 0, 12));
		bancaCl.setText("Banca cliente (ABI-CAB)");
		bancaCl.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		jScrollPane6.setBorder(new RoundedBorder(RADIUS));
		jScrollPane6.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane6.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		bancaCL_text.setFont(new Font("DejaVu Serif", 0, 12));
		bancaCL_text.setOpaque(false);
		// The pane is made read-only near the end of initComponents, so a mouse click is the only
		// user input it handles.
		bancaCL_text.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				bancaCL_textMouseClicked(evt);
			}
		});
		jScrollPane6.setViewportView(bancaCL_text);

		jScrollPane7.setBorder(new RoundedBorder(RADIUS));
		jScrollPane7.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane7.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		lingua_text.setFont(new Font("DejaVu Serif", 0, 12));
		lingua_text.setOpaque(false);
		jScrollPane7.setViewportView(lingua_text);

		lingua_label.setFont(new Font("DejaVu Serif", 0, 12));
		lingua_label.setText("Lingua");
		lingua_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		jScrollPane8.setBorder(new RoundedBorder(RADIUS));
		jScrollPane8.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane8.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		Destinatari_text.setFont(new Font("DejaVu Serif", 0, 12));
		Destinatari_text.setOpaque(false);
		jScrollPane8.setViewportView(Destinatari_text);

		jScrollPane9.setBorder(new RoundedBorder(RADIUS));
		jScrollPane9.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane9.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

		Intestatari_text.setFont(new Font("DejaVu Serif", 0, 12));
		Intestatari_text.setOpaque(false);
		jScrollPane9.setViewportView(Intestatari_text);

		destinatari_label.setFont(new Font("DejaVu Serif", 0, 12));
		destinatari_label.setText("Destinatari");
		destinatari_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		intestatari_label.setFont(new Font("DejaVu Serif", 0, 12));
		intestatari_label.setText("Intestatari pagamenti");
		intestatari_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		lingua_combo.setBorder(new RoundedBorder(RADIUS));
		lingua_combo.setEnabled(false);
		lingua_combo.setSelectDescr(false);
		lingua_combo.setSelectID(true);
		lingua_combo.setViewID(true);
		lingua_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				lingua_comboItemStateChanged(evt);
			}
		});
		lingua_combo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				lingua_comboKeyTyped(evt);
			}
		});

		Destinatari_combo.setBorder(new RoundedBorder(RADIUS));
		Destinatari_combo.setEnabled(false);
		// 2147483647 is Integer.MAX_VALUE, so only the height is capped at 20. The Dati layout
		// pins the width to 145 and the height to the preferred 20, so the 80 and 18 widths here
		// do not take effect in this form.
		Destinatari_combo.setMaximumSize(new Dimension(2147483647, 20));
		Destinatari_combo.setMinimumSize(new Dimension(80, 20));
		Destinatari_combo.setPreferredSize(new Dimension(18, 20));
		Destinatari_combo.setSelectDescr(false);
		Destinatari_combo.setSelectID(true);
		Destinatari_combo.setViewID(true);
		Destinatari_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				Destinatari_comboItemStateChanged(evt);
			}
		});
		Destinatari_combo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				Destinatari_comboKeyTyped(evt);
			}
		});

		intestatari_combo.setBorder(new RoundedBorder(RADIUS));
		intestatari_combo.setEnabled(false);
		intestatari_combo.setSelectDescr(false);
		intestatari_combo.setSelectID(true);
		intestatari_combo.setViewID(true);
		intestatari_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				intestatari_comboItemStateChanged(evt);
			}
		});

		bancaAz_combo.setBorder(new RoundedBorder(RADIUS));
		bancaAz_combo.setEnabled(false);
		bancaAz_combo.setSelectDescr(false);
		bancaAz_combo.setSelectID(true);
		bancaAz_combo.setViewID(true);
		bancaAz_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				bancaAz_comboItemStateChanged(evt);
			}
		});
		bancaAz_combo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				bancaAz_comboKeyTyped(evt);
			}
		});

		ccAz_combo.setBorder(new RoundedBorder(RADIUS));
		ccAz_combo.setEnabled(false);
		ccAz_combo.setSelectDescr(false);
		ccAz_combo.setSelectID(true);
		ccAz_combo.setViewDescr(false);
		ccAz_combo.setViewID(true);

		// With no border, no painted border and no content fill, only the search icon shows. The
		// button starts disabled like the other edit controls.
		Search_Banche.setIcon(Main.RetrieveIcon("search_16"));
		Search_Banche.setBorder(null);
		Search_Banche.setBorderPainted(false);
		Search_Banche.setContentAreaFilled(false);
		Search_Banche.setEnabled(false);
		Search_Banche.setFocusable(false);
		Search_Banche.setHorizontalTextPosition(SwingConstants.CENTER);
		Search_Banche.setMargin(new Insets(2, 5, 2, 5));
		Search_Banche.setPressedIcon(Main.RetrieveIcon("search_16"));
		Search_Banche.setVerticalTextPosition(SwingConstants.BOTTOM);
		Search_Banche.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Search_BancheActionPerformed(evt);
			}
		});

		// The Dati panel holds the 1044 x 332 data box; the inner layout of jPanel4 is installed
		// later, before pack().
		GroupLayout gl_Dati = new GroupLayout(Dati);
		gl_Dati.setHorizontalGroup(
				gl_Dati.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Dati.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 1044, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		gl_Dati.setVerticalGroup(
				gl_Dati.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Dati.createSequentialGroup()
						.addContainerGap()
						.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(144, Short.MAX_VALUE))
				);

		Dati.setLayout(gl_Dati);

		tab_main.addTab("Altri Dati", Dati);

		Riferimenti.setFont(new Font("DejaVu Serif", 0, 12));

		panel_list1.setBorder(new RoundedBorder(RADIUS));
		panel_list1.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		panel_list1.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		riferimenti_table.setBackground(new Color(240, 240, 240));
		riferimenti_table.setFont(new Font("DejaVu Serif", 0, 12));
		riferimenti_table.setModel(new DefaultTableModel(new Object[][] {
			},
			new String[] {
					"Tipo Documento", "Note", "Data Documento", "Numero Documento", "idriga"
			}
			) {
				private static final long serialVersionUID = 1L;
				// Five locked columns; "idriga" is the last one and must keep its index if columns
				// are reordered, since the array is indexed by position.
				boolean[] canEdit = new boolean[] {
						false, false, false, false, false
				};

				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return this.canEdit[columnIndex];
				}
			});
		riferimenti_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		riferimenti_table.setEnabled(false);
		riferimenti_table.setPreferredSize(new Dimension(1015, 335));
		riferimenti_table.setSelectionBackground(new Color(255, 255, 255));
		riferimenti_table.setSelectionForeground(new Color(0, 0, 0));
		scadenze_table.getColumnModel().getColumn(0).setPreferredWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMinWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMaxWidth(50);
		scadenze_table.getColumnModel().getColumn(1).setPreferredWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMinWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMaxWidth(150);
		scadenze_table.getColumnModel().getColumn(2).setPreferredWidth(0);
		scadenze_table.getColumnModel().getColumn(2).setMinWidth(0);
		scadenze_table.getColumnModel().getColumn(2).setMaxWidth(0);
		scadenze_table.getColumnModel().getColumn(3).setPreferredWidth(100);
		scadenze_table.getColumnModel().getColumn(3).setMinWidth(100);
		scadenze_table.getColumnModel().getColumn(3).setMaxWidth(100);
		scadenze_table.getColumnModel().getColumn(4).setPreferredWidth(150);
		scadenze_table.getColumnModel().getColumn(4).setMinWidth(150);
		scadenze_table.getColumnModel().getColumn(4).setMaxWidth(150);
		panel_list1.setViewportView(riferimenti_table);

		GroupLayout gl_Riferimenti = new GroupLayout(Riferimenti);
		gl_Riferimenti.setHorizontalGroup(
				gl_Riferimenti.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Riferimenti.createSequentialGroup()
						.addGap(8)
						.addComponent(panel_list1, GroupLayout.PREFERRED_SIZE, 1044, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(14, Short.MAX_VALUE))
				);
		// The references grid is pinned at 1044 x 384, 8 px from the left and 42 px from the top;
		// the right and bottom gaps can grow.
		gl_Riferimenti.setVerticalGroup(
				gl_Riferimenti.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_Riferimenti.createSequentialGroup()
						.addGap(42)
						.addComponent(panel_list1, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(37, Short.MAX_VALUE))
				);

		Riferimenti.setLayout(gl_Riferimenti);

		tab_main.addTab("Riferimenti", Riferimenti);

		Numero_label.setFont(new Font("DejaVu Serif", 0, 12));
		Numero_label.setText("Numero");
		Numero_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		numero_text.setEditable(false);
		numero_text.setFont(new Font("DejaVu Serif", 0, 12));
		numero_text.setHorizontalAlignment(SwingConstants.RIGHT);
		numero_text.setBorder(new RoundedBorder(RADIUS));
		// Dragging works on a read-only field: the text can be dragged out to copy it. Standard
		// Swing text transfer refuses drops into a field that is not editable, so nothing can be
		// dropped in.
		numero_text.setDragEnabled(true);
		// The PanelMain layout pins this field at 100 x 19, so the 50 x 21 sizes set here are not
		// the ones used on screen.
		numero_text.setMaximumSize(new Dimension(50, 21));
		numero_text.setMinimumSize(new Dimension(50, 21));
		numero_text.setPreferredSize(new Dimension(50, 21));

		dataDel_label.setFont(new Font("DejaVu Serif", 0, 12));
		dataDel_label.setText("Del");
		dataDel_label.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		ragsoc_pane.setBorder(new RoundedBorder(RADIUS));

		ragsoc_area.setFont(new Font("DejaVu Serif", 0, 12));
		ragsoc_area.setMaximumSize(new Dimension(6, 21));
		ragsoc_area.setOpaque(false);
		ragsoc_pane.setViewportView(ragsoc_area);

		Registra.setFont(new Font("DejaVu Serif", 0, 12));
		Registra.setText("Registrata il");
		Registra.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		Pagamento.setFont(new Font("DejaVu Serif", 0, 12));
		Pagamento.setText("Pagamento");
		Pagamento.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		pagamento_text.setEditable(false);
		pagamento_text.setFont(new Font("DejaVu Serif", 0, 12));
		pagamento_text.setBorder(new RoundedBorder(RADIUS));

		cliente_text.setEditable(false);
		cliente_text.setFont(new Font("DejaVu Serif", 0, 12));
		cliente_text.setHorizontalAlignment(SwingConstants.RIGHT);
		cliente_text.setBorder(new RoundedBorder(RADIUS));
		cliente_text.setDragEnabled(true);
		cliente_text.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent evt) {
				cliente_textCaretUpdate(evt);
			}
		});
		// focusLost also fires on temporary focus loss, for instance when another window is
		// activated. evt.isTemporary() tells the two cases apart if the handler should react only
		// when the user really leaves the field.
		cliente_text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				cliente_textFocusLost(evt);
			}
		});

		cliente1.setFont(new Font("DejaVu Serif", 0, 12));
		cliente1.setText("Cliente");
		cliente1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		Divisa1.setFont(new Font("DejaVu Serif", 0, 12));
		Divisa1.setText("Divisa");
		Divisa1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		divisa_text.setEditable(false);
		divisa_text.setFont(new Font("DejaVu Serif", 0, 12));
		divisa_text.setBorder(new RoundedBorder(RADIUS));

		Divisa2.setFont(new Font("DejaVu Serif", 0, 12));
		Divisa2.setText("Tipo Fattura");
		Divisa2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		data_text.setBorder(new RoundedBorder(RADIUS));
		data_text.setEnabled(false);
		data_text.setFont(new Font("DejaVu Serif", 0, 12));

		dataReg_text.setBorder(new RoundedBorder(RADIUS));
		dataReg_text.setEnabled(false);
		dataReg_text.setFont(new Font("DejaVu Serif", 0, 12));

		Divisa_combo.setBorder(new RoundedBorder(RADIUS));
		Divisa_combo.setEnabled(false);
		Divisa_combo.setFont(new Font("DejaVu Serif", 0, 12));
		Divisa_combo.setSelectDescr(false);
		Divisa_combo.setSelectID(true);
		Divisa_combo.setViewID(true);
		Divisa_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				Divisa_comboItemStateChanged(evt);
			}
		});
		Divisa_combo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				Divisa_comboKeyTyped(evt);
			}
		});

		tipoFattura_combo.setBorder(new RoundedBorder(RADIUS));
		tipoFattura_combo.setEnabled(false);
		tipoFattura_combo.setFont(new Font("DejaVu Serif", 0, 12));

		pagamento_combo.setBorder(new RoundedBorder(RADIUS));
		pagamento_combo.setEnabled(false);
		pagamento_combo.setFont(new Font("DejaVu Serif", 0, 12));
		pagamento_combo.setSelectDescr(false);
		pagamento_combo.setSelectID(true);
		pagamento_combo.setViewID(true);
		pagamento_combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				pagamento_comboItemStateChanged(evt);
			}
		});
		pagamento_combo.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				pagamento_comboKeyTyped(evt);
			}
		});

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
		Search_Clienti.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Search_ClientiActionPerformed(evt);
			}
		});

		Modifica_Codice.setIcon(Main.RetrieveIcon("gear_16"));
		Modifica_Codice.setBorder(null);
		Modifica_Codice.setBorderPainted(false);
		Modifica_Codice.setContentAreaFilled(false);
		Modifica_Codice.setEnabled(false);
		Modifica_Codice.setFocusable(false);
		Modifica_Codice.setHorizontalTextPosition(SwingConstants.CENTER);
		Modifica_Codice.setMargin(new Insets(2, 5, 2, 5));
		Modifica_Codice.setPressedIcon(Main.RetrieveIcon("gear_16"));
		Modifica_Codice.setVerticalTextPosition(SwingConstants.BOTTOM);
		Modifica_Codice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Modifica_CodiceActionPerformed(evt);
			}
		});

		Esportata_check.setFont(new Font("DejaVu Serif", 0, 12));
		Esportata_check.setText("Esportata");
		Esportata_check.setEnabled(false);

		lock_check.setFont(new Font("DejaVu Serif", 0, 12));
		lock_check.setText("In lavorazione");
		lock_check.setEnabled(false);

		GroupLayout gl_jPanel6 = new GroupLayout(jPanel6);
		jPanel6.setLayout(gl_jPanel6);
		// Two checkboxes 45 px apart with at least 97 px after them. The panel gets 341 px in
		// PanelMain, and the trailing gap takes up what the checkboxes leave.
		gl_jPanel6.setHorizontalGroup(
				gl_jPanel6.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel6.createSequentialGroup()
						.addComponent(Esportata_check)
						.addGap(45, 45, 45)
						.addComponent(lock_check)
						.addContainerGap(97, Short.MAX_VALUE))
				);
		gl_jPanel6.setVerticalGroup(
				gl_jPanel6.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_jPanel6.createSequentialGroup()
						.addContainerGap(8, Short.MAX_VALUE)
						.addGroup(gl_jPanel6.createParallelGroup(Alignment.BASELINE)
								.addComponent(Esportata_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
								.addComponent(lock_check, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
				);
		tab_main.getAccessibleContext().setAccessibleName("");

		ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		ESCI.setToolTipText("Esci");
		ESCI.setBorderPainted(false);
		ESCI.setFocusable(false);
		ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
		ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
		ESCI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed();
			}
		});

		lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
		lbl_wait.setMaximumSize(new Dimension(16, 16));
		lbl_wait.setMinimumSize(new Dimension(16, 16));
		lbl_wait.setPreferredSize(new Dimension(16, 16));
		// The wait icon starts hidden and sits in the status bar just left of lock_lbl.
		lbl_wait.setVisible(false);

		// Unlike lbl_wait, the lock icon is not hidden at start. Both are package-visible and 16 x
		// 16, fixed by min, preferred and max alike.
		lock_lbl = new JLabel();
		lock_lbl.setHorizontalAlignment(SwingConstants.LEFT);
		lock_lbl.setIcon(Main.RetrieveIcon("lock"));
		lock_lbl.setMaximumSize(new Dimension(16, 16));
		lock_lbl.setMinimumSize(new Dimension(16, 16));
		lock_lbl.setPreferredSize(new Dimension(16, 16));

		status_MessageLabel = new JLabel();

		lbl_wait.setVisible(false); 

		// Here PanelContainer gets a preferred size of 1107 x 741, which takes precedence over the
		// 887 x 678 set on it earlier. That is the size pack() uses for the content pane. Since
		// the frame is not resizable, change these two numbers, not the setPreferredSize call, to
		// change the window size.
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)
				);

		ToolBar = new cybToolBar();
		// Every navigation and edit event of the main toolbar is routed to the same but_* handlers
		// that the hidden jToolBar2 buttons call. A new action has to be wired in both places to
		// behave the same from either. Button added, removed and pressed events are ignored on
		// purpose by the empty bodies.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

			public void cybToolBarEventExit(cybToolBarEvent evt) {
				but_exitActionPerformed();
			}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				but_beginActionPerformed();
			}

			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				but_deleteActionPerformed();
			}

			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}

			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				but_endActionPerformed();
			}

			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				but_launchActionPerformed();
			}

			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}

			public void cybToolBarEventNext(cybToolBarEvent evt) {
				but_nextActionPerformed();
			}

			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				but_prevActionPerformed();
			}

			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				but_printActionPerformed();
			}

			public void cybToolBarEventSave(cybToolBarEvent evt) {
				but_saveActionPerformed();
			}

			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				but_searchActionPerformed();
			}

			@Override
			public void cybToolBarEventUndo(cybToolBarEvent evt) { 
				but_undoActionPerformed();
			}
		});

		but_importa = new cybToolBarButton();
		but_importa.setIcon(Main.RetrieveIcon("import_24"));
		but_importa.setToolTipText("Importa"); //$NON-NLS-1$
		but_importa.setActiveInNavigating(true);
		but_importa.setFocusable(false);
		// 0 and 3 are SwingConstants.CENTER and SwingConstants.BOTTOM, the same placement the
		// other toolbar buttons set by name.
		but_importa.setHorizontalTextPosition(0);
		but_importa.setName("but_importa");
		but_importa.setVerticalTextPosition(3);  
		but_importa.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				but_importaActionPerformed(); 
			}
		});
		// Adds the import button at position 10 in ToolBar; its click calls the same handler as
		// the IMPORTA button on the hidden toolbar.
		ToolBar.addButton(but_importa, 10);

		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
				gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				);
		// PanelMain gets PREFERRED_SIZE as its minimum, so it never drops below 679. The fixed
		// heights add up to 5 + 679 + 5 + 20 + 3 = 712 plus ToolBar's preferred height. With the
		// outer layout asking 741 for PanelContainer, ToolBar has 29 px before the status row
		// falls outside the window.
		gl_PanelContainer.setVerticalGroup(
				gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(5)
						.addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 679, Short.MAX_VALUE)
						.addGap(5)
						.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addGap(3))
				);

		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		// At the preferred 478 gap the row is 547 + 478 + 16 + 6 + 16 + 10 = 1073 px. The gap may
		// grow, so it takes the remaining 34 px of the 1107 width. This keeps the wait and lock
		// icons flush right.
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 547, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 478, Short.MAX_VALUE)
					.addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(lock_lbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(10))
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(status_MessageLabel, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
				.addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(lock_lbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		statusPanel.setLayout(gl_statusPanel);

		PanelContainer.setLayout(gl_PanelContainer);
		getContentPane().setLayout(groupLayout);
		// Copies the frame's name, set earlier to "anag_fatture", onto the container. It has to
		// come after setName for the copy to carry that value.
		PanelContainer.setName(getName());
		Destinatari_text.SetBorder();
		Intestatari_text.SetBorder();
		bancaAz_text.SetBorder();
		bancaCL_text.SetBorder();
		lingua_text.SetBorder();
		// The lookup panes display data chosen through the combos and search buttons. Making them
		// read-only leaves those controls as the only way to change them.
		Destinatari_text.setEditable(false);
		Intestatari_text.setEditable(false);
		bancaAz_text.setEditable(false);
		bancaCL_text.setEditable(false);
		lingua_text.setEditable(false);

		GroupLayout gl_jPanel4 = new GroupLayout(jPanel4);
		gl_jPanel4.setHorizontalGroup(
				gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
						.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_jPanel4.createSequentialGroup()
										.addComponent(bancaCl)
										.addGap(371)
										.addComponent(destinatari_label))
										.addGroup(gl_jPanel4.createSequentialGroup()
												.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
														.addGroup(gl_jPanel4.createSequentialGroup()
																.addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
																.addGap(6)
																.addComponent(Search_Banche, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
																.addComponent(bancaAz, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
																.addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
																.addGap(25)
																.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
																		.addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
																		.addGroup(gl_jPanel4.createSequentialGroup()
																				.addGap(169)
																				.addComponent(jLabel5))
																				.addGroup(gl_jPanel4.createSequentialGroup()
																						.addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
																						.addGap(25)
																						.addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)))
																						.addGap(25)
																						.addComponent(Destinatari_combo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
																						.addGap(25)
																						.addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 269, GroupLayout.PREFERRED_SIZE))
																						.addGroup(gl_jPanel4.createSequentialGroup()
																								.addComponent(lingua_label, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
																								.addGap(445)
																								.addComponent(intestatari_label))
																								.addGroup(gl_jPanel4.createSequentialGroup()
																										.addComponent(lingua_combo, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
																										.addGap(25)
																										.addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
																										.addGap(25)
																										.addComponent(intestatari_combo, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
																										.addGap(25)
																										.addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 268, GroupLayout.PREFERRED_SIZE)))
																										.addGap(89))
				);
		gl_jPanel4.setVerticalGroup(
				gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
						.addGap(11)
						.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
								.addComponent(bancaCl)
								.addComponent(destinatari_label))
								.addGap(1)
								.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING, false)
										.addGroup(gl_jPanel4.createSequentialGroup()
												.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
														.addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addGroup(gl_jPanel4.createSequentialGroup()
																.addGap(1)
																.addComponent(Search_Banche, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
																.addGap(11)
																.addComponent(bancaAz)
																.addGap(1)
																.addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.addGroup(gl_jPanel4.createSequentialGroup()
																		.addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
																		.addGap(11)
																		.addComponent(jLabel5)
																		.addGap(1)
																		.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
																				.addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
																				.addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
																				.addComponent(Destinatari_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
																				.addGap(11)
																				.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
																						.addComponent(lingua_label)
																						.addComponent(intestatari_label))
																						.addGap(1)
																						.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
																								.addComponent(lingua_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																								.addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
																								.addComponent(intestatari_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																								.addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
				);
		jPanel4.setLayout(gl_jPanel4);

		ragsoc_area.SetBorder();
		ragsoc_area.setEditable(false);

		// jToolBar2 is invisible but still placed in the PanelMain layout at 131 x 33, so it keeps
		// its slot next to jPanel6. Its buttons remain wired to the same handlers as ToolBar.
		jToolBar2 = new JToolBar();
		jToolBar2.setVisible(false);

		NEW = new JButton();
		MODIFICA = new JButton();
		SALVA = new JButton();
		STAMPA = new JButton();
		CERCA = new JButton();
		FILTRO = new JButton();
		PRIMO = new JButton();
		BACK = new JButton();
		NEXT = new JButton();
		ULTIMO = new JButton();
		IMPORTA = new JButton();
		ELIMINA = new JButton();
		RITORNA = new JButton();

		jToolBar2.setFloatable(false);
		jToolBar2.setCursor(new Cursor(0));
		jToolBar2.setDoubleBuffered(true);
		// JComponent.setEnabled does not reach the children, so the buttons added below keep their
		// own enabled flags. SALVA, FILTRO and IMPORTA start disabled individually; the others
		// start enabled even though this toolbar is disabled.
		jToolBar2.setEnabled(false);

		NEW.setIcon(Main.RetrieveIcon("new_24"));
		NEW.setToolTipText("Nuovo");
		NEW.setBorderPainted(false);
		NEW.setCursor(new Cursor(0));
		NEW.setFocusable(false);
		NEW.setHorizontalTextPosition(SwingConstants.CENTER);
		NEW.setVerticalTextPosition(SwingConstants.BOTTOM);
		NEW.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_newActionPerformed();
			}
		});
		jToolBar2.add(NEW);

		MODIFICA.setIcon(Main.RetrieveIcon("mod_24"));
		MODIFICA.setToolTipText("Modifica");
		MODIFICA.setBorderPainted(false);
		MODIFICA.setFocusable(false);
		MODIFICA.setHorizontalTextPosition(SwingConstants.CENTER);
		MODIFICA.setVerticalTextPosition(SwingConstants.BOTTOM);
		MODIFICA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_editActionPerformed();
			}
		});
		jToolBar2.add(MODIFICA);

		SALVA.setIcon(Main.RetrieveIcon("save_24"));
		SALVA.setToolTipText("Salva");
		SALVA.setBorderPainted(false);
		// Save starts disabled, as do Filtro and Importa further down; the remaining buttons of
		// this toolbar start enabled.
		SALVA.setEnabled(false);
		SALVA.setFocusable(false);
		SALVA.setHorizontalTextPosition(SwingConstants.CENTER);
		SALVA.setVerticalTextPosition(SwingConstants.BOTTOM);
		SALVA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed();
			}
		});
		jToolBar2.add(SALVA);

		STAMPA.setIcon(Main.RetrieveIcon("print_24"));
		STAMPA.setToolTipText("Stampa");
		STAMPA.setBorderPainted(false);
		STAMPA.setFocusable(false);
		STAMPA.setHorizontalTextPosition(SwingConstants.CENTER);
		STAMPA.setVerticalTextPosition(SwingConstants.BOTTOM);
		STAMPA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_printActionPerformed();
			}
		});
		jToolBar2.add(STAMPA);

		CERCA.setIcon(Main.RetrieveIcon("search_24"));
		CERCA.setToolTipText("Cerca");
		CERCA.setBorderPainted(false);
		CERCA.setFocusable(false);
		CERCA.setHorizontalTextPosition(SwingConstants.CENTER);
		CERCA.setVerticalTextPosition(SwingConstants.BOTTOM);
		CERCA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_searchActionPerformed();
			}
		});
		jToolBar2.add(CERCA);

		FILTRO.setIcon(Main.RetrieveIcon("filtro_24"));
		FILTRO.setToolTipText("Filtro");
		FILTRO.setBorderPainted(false);
		FILTRO.setEnabled(false);
		FILTRO.setFocusable(false);
		FILTRO.setHorizontalTextPosition(SwingConstants.CENTER);
		FILTRO.setVerticalTextPosition(SwingConstants.BOTTOM);
		FILTRO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
			}
		});
		jToolBar2.add(FILTRO);

		PRIMO.setIcon(Main.RetrieveIcon("first_24"));
		PRIMO.setToolTipText("Primo");
		PRIMO.setBorderPainted(false);
		PRIMO.setFocusable(false);
		PRIMO.setHorizontalTextPosition(SwingConstants.CENTER);
		PRIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
		PRIMO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_beginActionPerformed();
			}
		});
		jToolBar2.add(PRIMO);

		BACK.setIcon(Main.RetrieveIcon("back_24"));
		BACK.setToolTipText("Precedente");
		BACK.setBorderPainted(false);
		BACK.setFocusable(false);
		BACK.setHorizontalTextPosition(SwingConstants.CENTER);
		BACK.setVerticalTextPosition(SwingConstants.BOTTOM);
		BACK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_prevActionPerformed();
			}
		});
		jToolBar2.add(BACK);

		NEXT.setIcon(Main.RetrieveIcon("next_24"));
		NEXT.setToolTipText("Successivo");
		NEXT.setBorderPainted(false);
		NEXT.setFocusable(false);
		NEXT.setHorizontalTextPosition(SwingConstants.CENTER);
		NEXT.setVerticalTextPosition(SwingConstants.BOTTOM);
		NEXT.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_nextActionPerformed();
			}
		});
		jToolBar2.add(NEXT);

		ULTIMO.setIcon(Main.RetrieveIcon("last_24"));
		ULTIMO.setToolTipText("Ultimo");
		ULTIMO.setBorderPainted(false);
		ULTIMO.setFocusable(false);
		ULTIMO.setHorizontalTextPosition(SwingConstants.CENTER);
		ULTIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
		ULTIMO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_endActionPerformed();
			}
		});
		jToolBar2.add(ULTIMO);

		IMPORTA.setIcon(Main.RetrieveIcon("import_24"));
		IMPORTA.setToolTipText("Importa");
		IMPORTA.setBorderPainted(false);
		IMPORTA.setEnabled(false);
		IMPORTA.setFocusable(false);
		IMPORTA.setHorizontalTextPosition(SwingConstants.CENTER);
		IMPORTA.setVerticalTextPosition(SwingConstants.BOTTOM);
		IMPORTA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_importaActionPerformed();
			}
		});
		jToolBar2.add(IMPORTA);

		ELIMINA.setIcon(Main.RetrieveIcon("trash_24"));
		ELIMINA.setToolTipText("Cancella");
		ELIMINA.setBorderPainted(false);
		ELIMINA.setFocusable(false);
		ELIMINA.setHorizontalTextPosition(SwingConstants.CENTER);
		ELIMINA.setVerticalTextPosition(SwingConstants.BOTTOM);
		ELIMINA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
			}
		});
		jToolBar2.add(ELIMINA);

		RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
		RITORNA.setToolTipText("Annulla");
		RITORNA.setBorderPainted(false);
		RITORNA.setFocusable(false);
		RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
		RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
		RITORNA.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed();
			}
		});
		jToolBar2.add(RITORNA);

		SetToolbar(jToolBar2);

		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
				gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
						.addGap(10)
						.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_PanelMain.createSequentialGroup()
										.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
												.addGroup(gl_PanelMain.createSequentialGroup()
														.addComponent(numero_text, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
														.addGap(1)
														.addComponent(Modifica_Codice, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
														.addComponent(Numero_label))
														.addGap(25)
														.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																.addGroup(gl_PanelMain.createSequentialGroup()
																		.addComponent(data_text, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
																		.addGap(25)
																		.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																				.addGroup(gl_PanelMain.createSequentialGroup()
																						.addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
																						.addGap(6)
																						.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
																						.addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)))
																						.addGroup(gl_PanelMain.createSequentialGroup()
																								.addComponent(dataDel_label)
																								.addGap(105)
																								.addComponent(cliente1))))
																								.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING, false)
																										.addGroup(gl_PanelMain.createSequentialGroup()
																												.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																														.addGroup(gl_PanelMain.createSequentialGroup()
																																.addGap(1)
																																.addComponent(pagamento_combo, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE))
																																.addComponent(Pagamento))
																																.addGap(25)
																																.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																																		.addComponent(Registra)
																																		.addComponent(dataReg_text, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)))
																																		.addComponent(pagamento_text, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
																																		.addGap(25)
																																		.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																																				.addGroup(gl_PanelMain.createSequentialGroup()
																																						.addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 341, GroupLayout.PREFERRED_SIZE)
																																						.addGap(18)
																																						.addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
																																						.addComponent(Divisa1)
																																						.addComponent(tipoFattura_combo, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
																																						.addComponent(Divisa2)
																																						.addGroup(gl_PanelMain.createSequentialGroup()
																																								.addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
																																								.addGap(25)
																																								.addComponent(divisa_text, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE))))
																																								.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 1103, Short.MAX_VALUE)
				);
		gl_PanelMain.setVerticalGroup(
				gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
						.addGap(11)
						.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_PanelMain.createParallelGroup(Alignment.BASELINE)
										.addComponent(Numero_label)
										.addComponent(dataDel_label))
										.addGroup(gl_PanelMain.createParallelGroup(Alignment.BASELINE)
												.addComponent(cliente1)
												.addComponent(Divisa1)))
												.addGap(1)
												.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
														.addComponent(numero_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
														.addGroup(gl_PanelMain.createSequentialGroup()
																.addGap(1)
																.addComponent(Modifica_Codice, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
																.addComponent(data_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
																.addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addComponent(Search_Clienti, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
																.addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
																.addComponent(divisa_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
																.addGroup(gl_PanelMain.createParallelGroup(Alignment.TRAILING, false)
																		.addGroup(gl_PanelMain.createSequentialGroup()
																				.addGap(11)
																				.addGroup(gl_PanelMain.createParallelGroup(Alignment.TRAILING)
																						.addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
																						.addGroup(gl_PanelMain.createSequentialGroup()
																								.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																										.addComponent(Pagamento)
																										.addComponent(Registra))
																										.addGap(1)
																										.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																												.addComponent(pagamento_combo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
																												.addComponent(dataReg_text, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
																												.addGap(11)
																												.addComponent(pagamento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
																												.addGroup(gl_PanelMain.createSequentialGroup()
																														.addPreferredGap(ComponentPlacement.UNRELATED)
																														.addComponent(Divisa2)
																														.addGap(1)
																														.addComponent(tipoFattura_combo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
																														.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																														.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
																																.addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
																																.addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
																																.addGap(11)
																																.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
																																.addGap(0))
				);
		PanelMain.setLayout(gl_PanelMain);

		SetPanelMain(PanelMain);
		// ToolBar is passed to SetToolbar after jToolBar2 was passed earlier in this method; this
		// is the later of the two calls.
		SetToolbar(ToolBar);
		// pack() must stay last. It sizes the frame from the preferred sizes of the layouts
		// installed above, and a layout installed after it would not count. Because the frame is
		// not resizable, this packed size is the one the user gets.
		pack();
	}

}
