package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import Framework.spedizioni.Spedizioni;
import Framework.tabelle.TabCondPagam;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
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
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.GregorianCalendar;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerItem;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.xml.cybXML;

/**
 * Frame for the "Fatture" form. It has tabs for rows, totals, due dates, other data and
 * references, two toolbars bound to the same handlers, and a status bar. It also receives server
 * events through cybServerEventListener.
 *
 * Invoice form. It receives the replies to the requests it queues on the shared server.
 *
 * Invoice frame. It loads the rows, VAT totals, installments and references of an XML Document
 * into four tables. model feeds fatture_table, model2 feeds totali_table, model3 feeds
 * scadenze_table and modelRif feeds riferimenti_table.
 *
 * Invoice form frame. It reacts to server events and switches between view mode and edit mode.
 *
 * Invoice management window.
 *
 * Invoice form. Get receives the row picked in the search window, and the search field decides how
 * that row is used.
 *
 * Invoice entry frame. It listens for server events through srv and must unregister from srv
 * whenever it closes, as formWindowClosing does on both paths.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AnagFatture extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1l;

    // Each caricato flag goes from 0 to 1 when cybServerEventCallFinished has rebuilt the matching
    // lookup list from its reply. cybServerEventQueueEnded reloads the invoice only when all eight
    // flags are 1, so combo selections by id can find their items. No code resets a flag to 0.
    public int caricatoIva = 0;
    public int caricatoDivise = 0;
    public int caricatoLingue = 0;
    public int caricatoTipiSped = 0;
    public int caricatoNazioni = 0;
    public int caricatoTipiPag = 0;
    public int caricatoBanche = 0;
    public int caricatoTipiRiga = 0;

    private Document XMLDoc;

    // Set to 1 by icona2ActionPerformed while the article search tab replaces the five normal tabs
    // and SALVA is turned off. Annulla and the result handlers read it to decide whether to
    // restore the tabs and turn SALVA back on, then set it back to 0. The save also clears it.
    public int ricerca = 0;

    /**
     * Server id of the current invoice. It is 0 until a save returns one, and it is sent as id in
     * every call here.
     */
    // ID Contratto per Dettagli [Modalità Edit]
    private int IdC = 0;

    // click and row remember the row chosen by the previous single press on fatture_table.
    // fatture_tableMousePressed uses them to spot a second press on the same row, which removes
    // the highlight again.
    private int click = 0;
    private int row = 0;
    // Toggle for Modifica_Codice. 0 means numero_text is read-only and 1 means the user has
    // unlocked the number for typing; each press flips it.
    private int click2 = 0;

    // 0 while a new invoice is being created and 1 while an existing one is edited. The controlli
    // call receives it as modifica. The save checks for later invoices only when it is 0, and undo
    // and the lock paths use it to choose between reloading numero_vecchio and jumping to the last
    // invoice.
    private int Modifica = 0;

    private String idstart;
    // Number shown when editing began. Undo and the lock paths reload this invoice with delta 0
    // after edit mode ends.
    private String numero_vecchio;
    // VAT code of the goods row being grouped while the VAT totals are rebuilt in CaricaRighe and
    // DELETEActionPerformed. It is set back to an empty string after each group.
    private String iva;
    private String ivaTemp;
    // VAT code that new rows start with in NUOVA_RIGAActionPerformed. It is filled from ivaSpese
    // of a loaded invoice, from the newIva reply when a new invoice starts, or from column 11 of a
    // picked customer.
    public String CodIva;

    // Invoice number that RichiamaFattura sends as idfatt. Every navigation handler copies
    // numero_text into it first, because delta moves relative to this number.
    public String  numero;
    // Working accumulators for the VAT grouping and the goods and discount totals. The loops set
    // them back to 0 after each group or pass, so they carry nothing from one call to the next.
    private float tot = 0;
    private float sconto;
    private float totS;
    private float perc;
    private float valore;
    private float calc;
    private float imposta;
    private float totale;
    private float perce;
    private float imp = 0;
    private float impos = 0;
    private float totM;
    // Set to 1 in CaricaRighe when the VAT code of the current goods row already has a row in
    // model2; the sum is computed only while it is 0.
    private int a = 0;

    // Request queue created in threadedBuildForm. Because the field is static it refers to the
    // queue of the window built most recently, and formWindowClosing removes this window from it
    // before disposing.
    public static FrameServer srv;

    // Taken from totali_table in threadedBuildForm rather than created new. It holds one row per
    // VAT code with code, taxable amount, tax, total and the server id in column 4.
    private javax.swing.table.DefaultTableModel model2;
    
   
    
    // Invoice rows, twenty columns. Columns 16 to 19 (idriga, posizione, costo, Articolo) carry
    // server ids and article data and get zero width. Every handler in this class addresses rows
    // by these column positions, so the order must stay as written.
    public javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo riga", "AWB", "Nazione", "Tipo Articolo", "Tipo Spedizione", "Peso", "Data Spedizione", "Descrizione", "Unit\u00e0\u00a0Misura", "Quantit\u00e0\u00a0", "Valore Unitario", "Sconto", "Prezzo Netto", "Codice Iva", "Imponibile", "Note", "idriga", "posizione", "costo", "Articolo"  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N
            }
    ){
        
        private static final long serialVersionUID = 1l;
        // Column classes for the JTable renderers and editors: Quantità and the two id columns are
        // Integer, Descrizione, Unità Misura and Note are String, and the rest are Object so
        // formatted strings such as 1.234,50 can be stored.
        Class[] types = new Class [] {
            java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.Integer.class , java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Object.class, java.lang.Object.class

        };
        // Peso (5) and Imponibile (14) cannot be typed into, and neither can the four trailing
        // columns. Their values come from the server, from the article search or from code.
        boolean[] canEdit = new boolean [] {
            true,true,true,true,true,false,true,true,true,true,true,true,true,true,false,true,false,false,false,false
        };

        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
        
    };
    
    // Reference rows: document type, date, number, and the server id in column 3. No cell can be
    // edited. CaricaRiferimenti fills it, and the save deletes the stored references and sends
    // every non-blank row again.
    public javax.swing.table.DefaultTableModel modelRif = new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo Documento", "Data Documento", "Numero", "idriga"
            }
    ){
        
        private static final long serialVersionUID = 1l;
        Class[] types = new Class [] {
            java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class

        };
        boolean[] canEdit = new boolean [] {
            false,false,false,false,false
        };

        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
    };

    // Emptied by the search-result handlers each time a row is picked.
    private DefaultTableModel  lst_resultModel = new DefaultTableModel();
    private DefaultTableModel  lst_resultModel2 = new DefaultTableModel();
    private DefaultTableModel  lst_resultModel3 = new DefaultTableModel();
    // Installments: number, payment type, computed due date (hidden column 2), payment date,
    // amount, and the server id in hidden column 5. CaricaScadenze fills it from the stored
    // invoice and GeneraScadenze rebuilds it from the payment terms.
    private DefaultTableModel model3 = new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "N.ro rata", "Tipo Pagamento", "Scadenza Rata", "Data Scadenza", "Importo rata", "idriga"
            }
    ) {
        
        private static final long serialVersionUID = 1l;
        boolean[] canEdit = new boolean [] {
            false, false, false, false, false, false
        };
        
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
    };

    /**
     * Radius of every RoundedBorder in this form; changing it changes all of them at once.
     *
     * Radius of the error border. The reset at the top of the save uses the literal 6, so keep the
     * two equal.
     */
    int RADIUS = 6;

    // Replies to the lookup requests, kept after the lists are built. XMLCC is fetched again each
    // time the company bank changes, XMLSede holds the source of the current branch lists, and
    // XMLtipo is replaced by the article search.
    public Document XMLDivisa;
    public Document XMLPag;
    public Document XMLtipo;
    public Document XMLBanca;
    public Document XMLCC;
    public Document XMLLingua;
    public Document XMLSede;
    public Document XMLIva;
    public Document XMLNazioni;
    public Document XMLSped;

    // field2 and icona2 make up pan, the editor of the hidden Articolo column; pressing icona2
    // runs the article search for the selected row.
    public cybTextField field2 = new cybTextField();
    public JButton icona2 = new JButton();
    // Editor of the Tipo riga column. Its items are an empty entry followed by the descriptions
    // from the tipoRiga reply, so table cells hold texts such as Merce.
    public JComboBox tipo = new JComboBox();
    // Lookup combos used as editors for the nation, article type and shipment type columns. During
    // the save they also turn the descriptions shown in the table back into ids through
    // setSelectedItemDescr.
    private cybComboBox nazioni_combo = new cybComboBox();
    private cybComboBox TipoSped_combo = new cybComboBox();
    private cybComboBox TipoArt_combo = new cybComboBox();
    public JComboBox tipoArt = new JComboBox();

    public JPanel pan = new JPanel();

    // Backing lists for the cybComboBox instances. Each is emptied and refilled when its reply
    // arrives, then passed to setObjList again.
    private Vector<cybMultiString> tempNazioni = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipoArt = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipoSped = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempDivise = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempLingue = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempbancaAz = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipoFattura = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempPagamenti = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempcontoAz =new Vector<cybMultiString>(1,1);
    // Branches of the current customer, shared by Destinatari_combo and intestatari_combo. It is
    // rebuilt on every load and every customer pick.
    private Vector<cybMultiString> tempsede= new Vector<cybMultiString>(1,2);

    // Both combos receive the VAT list. combo_iva is the editor of column 13. combo_ivaTot is used
    // only as a lookup: choosing a code by id and reading its description gives the rate used in
    // the tax arithmetic.
    private cybComboBox combo_iva = new cybComboBox();
    private cybComboBox combo_ivaTot = new cybComboBox();

    // Editor for the numeric columns: a panel holding the right-aligned numeric formatted_field.
    // One instance is shared by several columns of three tables.
    public JPanel pannelloform = new JPanel();

    public cybTextField formatted_field = new cybTextField();


    public static int numeroRata;
    private Calendar cal = Calendar.getInstance();
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    public String stato = "";
    // Today's date as dd/MM/yyyy, computed once when the window is built. sdf also formats the
    // dates that getRate writes into installment rows.
    public String oggi = String.valueOf(sdf.format(cal.getTime()));
    
    private javax.swing.JFrame jiframe6;
    // Which search opened the shared search window: 1 for invoices, 2 for customers, 3 for banks.
    // Get reads it to decide what the picked row fills.
    int search;  
    private javax.swing.JPanel tab_search;
    private javax.swing.JPanel frame_result;
    private javax.swing.JButton BACK;
    private javax.swing.JButton CERCA;
    private javax.swing.JButton DELETE;
    private javax.swing.JLabel DataRate_label;
    private cybDatePicker DataRate_text;
    private cybPanel Dati;
    private cybComboBox Destinatari_combo;
    private cybTextPane Destinatari_text;
    private javax.swing.JLabel Divisa1;
    private javax.swing.JLabel Divisa2;
    private cybComboBox Divisa_combo;
    private javax.swing.JButton ELIMINA;
    private javax.swing.JButton ESCI;
    private javax.swing.JCheckBox Esportata_check;
    private javax.swing.JButton FILTRO;
    private javax.swing.JButton GIU;
    private javax.swing.JButton IMPORTA;
    // Hidden field holding 1 or 0, taken from column 12 of a picked customer or from isperc of a
    // loaded invoice. It is passed to MyTableModelListener.
    public cybTextField ISPERCENTUALE;
    private cybPanel Indirizzo;
    private cybTextPane Intestatari_text;
    private javax.swing.JButton MODIFICA;
    private javax.swing.JButton Modifica_Codice;
    private javax.swing.JButton NEW;
    private javax.swing.JButton NEXT;
    private javax.swing.JButton NUOVA_RIGA;
    private javax.swing.JLabel Numero_label;
    private javax.swing.JButton PRIMO;
    private javax.swing.JLabel Pagamento;
    private javax.swing.JButton RICALCOLA;
    private javax.swing.JButton RITORNA;
    private javax.swing.JLabel Registra;
    private cybPanel Riferimenti;
    private cybPanel Righe;
    private javax.swing.JButton SALVA;
    private javax.swing.JButton STAMPA;
    private javax.swing.JButton SU;
    private cybPanel Scadenze;
    private cybTextField Scostamento_text;
    private javax.swing.JButton Search_Banche;
    private javax.swing.JButton Search_Clienti;
    private javax.swing.JLabel SpeseCarburante_label;
    private javax.swing.JLabel SpeseCarburante_label1;
    private javax.swing.JLabel SpeseCarburante_label2;
    private cybTextField TotDoc_text;
    private cybTextField TotRate_text;
    private cybPanel Totali;
    private javax.swing.JButton ULTIMO;
    private javax.swing.JLabel bancaAz;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private javax.swing.JLabel bancaCl;
    private cybTextField bancaCl_id;
    private cybComboBox ccAz_combo;
    private javax.swing.JLabel cliente1;
    public cybTextField cliente_text;
    private javax.swing.JLabel codIvaCar_label;
    private cybTextField codIvaCar_text;
    private javax.swing.JLabel codIvaIn_label;
    private cybTextField codIvaIn_text;
    private javax.swing.JLabel dataDel_label;
    private cybDatePicker dataReg_text;
    private cybDatePicker data_text;
    private javax.swing.JLabel destinatari_label;
    private cybTextField divisa_text;
    public cybTable fatture_table;
    private javax.swing.JLabel imponibile_label;
    private cybTextField imponibile_text;
    private javax.swing.JLabel imposta_label;
    private cybTextField imposta_text;
    private cybComboBox intestatari_combo;
    private javax.swing.JLabel intestatari_label;
    private javax.swing.JLabel jLabel5;
    public cybPanel PanelContainer;
    private cybPanel jPanel2;
    private cybPanel PanelMain;
    private cybPanel jPanel4;
    private cybPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    public javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    // Busy icon in the status bar, shown during save, print and article search.
    javax.swing.JLabel lbl_wait;
    private cybComboBox lingua_combo;
    private javax.swing.JLabel lingua_label;
    private cybTextPane lingua_text;
    private javax.swing.JCheckBox lock_check;
    // Padlock in the status bar, shown while the loaded invoice is locked or held for editing.
    javax.swing.JLabel lock_lbl;
    private cybTextField numero_text;
    private cybComboBox pagamento_combo;
    private cybTextField pagamento_text;
    private javax.swing.JScrollPane panel_list;
    private javax.swing.JScrollPane panel_list1;
    private cybTextPane ragsoc_area;
    private javax.swing.JScrollPane ragsoc_pane;
    public cybTable riferimenti_table;
    private cybTable scadenze_table;
    private javax.swing.JLabel scost_label;
    // Hidden copy of the customer's fuel charge, taken from speseCarb of a loaded invoice or
    // column 7 of a picked customer and passed to MyTableModelListener.
    public cybTextField speseCarbHidden_text;
    private cybTextField speseCarb_text;
    private cybTextField speseInc_text;
    private javax.swing.JLabel speseIncasso_label;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JLabel status_MessageLabel;
    private javax.swing.JTabbedPane tab_main;
    private cybComboBox tipoFattura_combo;
    private cybTextField totAssicurazione_text;
    private javax.swing.JLabel totCarburante_label;
    private cybTextField totCarburante_text;
    private javax.swing.JLabel totDoc_label;
    private javax.swing.JLabel totIncasso_label;
    private cybTextField totIncasso_text;
    private javax.swing.JLabel totMerce_label;
    private cybTextField totMerce_text;
    private javax.swing.JLabel totRate_label;
    private cybTextField totRestDoc_text;
    private javax.swing.JLabel totSconti_label;
    private cybTextField totSconti_text;
    private javax.swing.JLabel totalePagare_label;
    private cybTextField totalePagare_text;
    private javax.swing.JLabel totale_label;
    private cybTextField totale_text;
    private cybTable totali_table;
    // Main toolbar. Its events go to the same but_* handlers as the buttons of jToolBar2, and
    // buttonManager switches its buttons between view, edit and search states.
    public  cybToolBar ToolBar;
    public cybToolBarButton but_importa;

    // Builds the components, starts the lookup queue, loads the last invoice and leaves the form
    // in view mode. RichiamaFattura(999) runs here after threadedBuildForm has already called it,
    // and each call fetches the invoice from the server again.
    public AnagFatture() {
        initComponents();

        // The fuel charge and its label stay visible, while the VAT code and total of both charges
        // are hidden.
        speseCarb_text.setVisible(true);
        SpeseCarburante_label.setVisible(true);
        codIvaCar_text.setVisible(false);
        codIvaCar_label.setVisible(false);
        totCarburante_label.setVisible(false);
        totCarburante_text.setVisible(false);
        codIvaIn_text.setVisible(false);
        codIvaIn_label.setVisible(false);
        totIncasso_label.setVisible(false);
        totIncasso_text.setVisible(false);
        
        threadedBuildForm();
        // Companies of type cli may only view invoices, so NEW is switched off for them.
        if (Main.sysUtente.getTipoAzienda().equals("cli"))
            NEW.setEnabled(false);
        RichiamaFattura(999);
        FattureDisabilitato();
    }

	// Creates and lays out every component and connects the listeners, which only forward to the
	// handler methods below. It must run before threadedBuildForm, which installs the field
	// models, editors and renderers on these tables.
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
		// numero_text, cliente_text, Divisa_combo, tipoFattura_combo, pagamento_combo and
		// bancaCl_id get IDs 1 to 6, the only IDs set in this form. PanelMain.setErrors later
		// receives the error list from the controlli reply.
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

		// The default close action is turned off, so the close box goes through formWindowClosing,
		// which can ask for confirmation and send annulla.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// set the frame title and icon
		setTitle("Fatture");
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		setName("anag_fatture");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		PanelContainer.setPreferredSize(new Dimension(887, 678));

		PanelMain.setBorder(BorderFactory.createEtchedBorder());
		PanelMain.setPreferredSize(new Dimension(1296, 641));

		tab_main.setFont(new Font("DejaVu Serif", 0, 12));
		tab_main.setPreferredSize(new Dimension(1082, 500));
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
		// This 18-column model is replaced in threadedBuildForm by the field model, which has 20
		// columns. Column numbers used elsewhere in the class refer to the field model.
		fatture_table.setModel(new DefaultTableModel(new Object[][] {
			},
			new String[] {
					"Tipo riga", "Awb", "Nazione", "Tipo Articolo", "Tipo Spedizione", "Peso", "Articolo", "Descrizione", "UnitàMisura", "Quantità", "Valore Unitario", "Sconto", "Prezzo Netto", "Codice Iva", "Imponibile", "Note", "idriga", "posizione"
			}
			) {
				private static final long serialVersionUID = 1L;
				Class[] types = new Class[] {
						Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, String.class, String.class, Integer.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, Integer.class, Integer.class
				};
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
		// Auto-resize is off so that the fixed widths set by DimensioneColonne hold and the
		// horizontal scrollbar appears instead.
		fatture_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		fatture_table.setAutoscrolls(false);
		// The table starts disabled; FattureAbilitato enables it for new and edit mode and
		// FattureDisabilitato disables it again.
		fatture_table.setEnabled(false);
		// The preferred height starts at 380. The loaders and the row handlers grow it by 16 per
		// row past a threshold, so the scroll pane can reach every row.
		fatture_table.setPreferredSize(new Dimension(1740, 380));
		fatture_table.setRequestFocusEnabled(false);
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

		// Row toolbar with new row, move up, move down and delete. All four start disabled and are
		// enabled by FattureAbilitato according to the row count.
		jToolBar1.setFloatable(false);
		jToolBar1.setAlignmentY(0.42857143F);
		jToolBar1.setMaximumSize(new Dimension(90, 22));
		jToolBar1.setMinimumSize(new Dimension(90, 22));
		jToolBar1.setPreferredSize(new Dimension(90, 22));
		NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16"));
		NUOVA_RIGA.setBorderPainted(false);
		NUOVA_RIGA.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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
		SU.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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
		GIU.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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
		DELETE.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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

		// The total fields are read-only and numeric. They start at 0,00, the comma-decimal form
		// that the code reads back through cybStr.evalNum.
		imponibile_text.setBorder(new RoundedBorder(RADIUS));
		imponibile_text.setEditable(false);
		imponibile_text.setNumericHandler(true);
		imponibile_text.setHorizontalAlignment(SwingConstants.RIGHT);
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

		// Five-column model (code, taxable, tax, total, idtotale). threadedBuildForm keeps this
		// instance as model2.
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

		// Charges panel: collection and fuel charges, their VAT codes and totals with VAT, insured
		// value and customs-document refunds.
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
		// Each caret move on the collection charge recomputes its total with VAT. The handler does
		// nothing while the field is read-only.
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
		// The same recomputation for the fuel charge, guarded by the field being editable.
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
		totCarburante_text.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				totCarburante_textPropertyChange(evt);
			}
		});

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

		speseCarbHidden_text.setBorder(new RoundedBorder(RADIUS));
		speseCarbHidden_text.setEditable(false);
		speseCarbHidden_text.setNumericHandler(true);
		speseCarbHidden_text.setHorizontalAlignment(SwingConstants.RIGHT);
		speseCarbHidden_text.setText("0,00");
		speseCarbHidden_text.setToolTipText("");
		speseCarbHidden_text.setEnabled(false);
		speseCarbHidden_text.setFocusable(false);
		speseCarbHidden_text.setFont(new Font("DejaVu Serif", 0, 12));

		ISPERCENTUALE.setEditable(false);
		ISPERCENTUALE.setFont(new Font("DejaVu Serif", 0, 12));
		ISPERCENTUALE.setHorizontalAlignment(SwingConstants.RIGHT);
		ISPERCENTUALE.setText("0");
		ISPERCENTUALE.setBorder(new RoundedBorder(RADIUS));
		ISPERCENTUALE.setEnabled(false);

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
		// Five-column installment model. The width settings below apply to it, and model3 later
		// replaces it and gets widths of its own.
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

				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return this.canEdit[columnIndex];
				}
			});
		scadenze_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		scadenze_table.setPreferredSize(new Dimension(576, 151));
		scadenze_table.setRowSelectionAllowed(false);
		scadenze_table.setSelectionForeground(new Color(0, 0, 0));
		scadenze_table.getColumnModel().getColumn(0).setPreferredWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMinWidth(50);
		scadenze_table.getColumnModel().getColumn(0).setMaxWidth(50);
		scadenze_table.getColumnModel().getColumn(1).setPreferredWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMinWidth(150);
		scadenze_table.getColumnModel().getColumn(1).setMaxWidth(150);
		// A width of 0 for minimum, preferred and maximum hides column 2.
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

		// Start date for the installments. GeneraScadenze copies the registration date into it
		// when it is empty.
		DataRate_text.setBorder(new RoundedBorder(RADIUS));
		DataRate_text.setEnabled(false);
		DataRate_text.setFont(new Font("DejaVu Serif", 0, 12));

		DataRate_label.setText("Calcola rate a partire da");

		jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Totali", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(204, 204, 204)));

		// Document total minus the sum of the installments, computed by CalcolaScostamento and
		// shown read-only.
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

		// Rebuilds the installments from the current totals and payment terms; enabled only in new
		// and edit mode.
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

		// Customer bank code. In edit mode its caret listener looks up the description once
		// exactly 11 characters are present.
		bancaCl_id.setEditable(false);
		bancaCl_id.setFont(new Font("DejaVu Serif", 0, 12));
		bancaCl_id.setToolTipText("ABI-CAB");
		bancaCl_id.setBorder(new RoundedBorder(RADIUS));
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
		// A click on the bank description looks up the current code again and rewrites the
		// description.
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

		// Company account combo. It is enabled only in edit mode after a company bank is selected,
		// which also loads that bank's accounts.
		ccAz_combo.setBorder(new RoundedBorder(RADIUS));
		ccAz_combo.setEnabled(false);
		ccAz_combo.setSelectDescr(false);
		ccAz_combo.setSelectID(true);
		ccAz_combo.setViewDescr(false);
		ccAz_combo.setViewID(true);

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

		// Invoice number. It is read-only except in search mode or after Modifica_Codice unlocks
		// it.
		numero_text.setEditable(false);
		numero_text.setFont(new Font("DejaVu Serif", 0, 12));
		numero_text.setHorizontalAlignment(SwingConstants.RIGHT);
		numero_text.setBorder(new RoundedBorder(RADIUS));
		numero_text.setDragEnabled(true);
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

		// Holds 1 Import and 2 Export, set in threadedBuildForm. The save sends the description of
		// the chosen item as tipoFat, and the loader selects by that description.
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

		// Display-only flags: Esportata follows stato E in the loaded invoice and In lavorazione
		// follows the lock.
		Esportata_check.setFont(new Font("DejaVu Serif", 0, 12));
		Esportata_check.setText("Esportata");
		Esportata_check.setEnabled(false);

		lock_check.setFont(new Font("DejaVu Serif", 0, 12));
		lock_check.setText("In lavorazione");
		lock_check.setEnabled(false);

		GroupLayout gl_jPanel6 = new GroupLayout(jPanel6);
		jPanel6.setLayout(gl_jPanel6);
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
		lbl_wait.setVisible(false);

		lock_lbl = new JLabel();
		lock_lbl.setHorizontalAlignment(SwingConstants.LEFT);
		lock_lbl.setIcon(Main.RetrieveIcon("lock"));
		lock_lbl.setMaximumSize(new Dimension(16, 16));
		lock_lbl.setMinimumSize(new Dimension(16, 16));
		lock_lbl.setPreferredSize(new Dimension(16, 16));

		status_MessageLabel = new JLabel();

		lbl_wait.setVisible(false); 

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				);
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 741, Short.MAX_VALUE)
				);

		// Every toolbar event is forwarded to the same private handler that the matching jToolBar2
		// button uses, so both toolbars behave the same.
		ToolBar = new cybToolBar();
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

		// Extra import button added to the main toolbar at position 10 and marked active in
		// editing; RichiamaFattura turns it off for cli companies.
		but_importa = new cybToolBarButton();
		but_importa.setIcon(Main.RetrieveIcon("import_24"));
		but_importa.setToolTipText("Importa"); //$NON-NLS-1$
		but_importa.setActiveInEditing(true);
		but_importa.setFocusable(false);
		// The same placement as the other toolbar buttons.
		but_importa.setHorizontalTextPosition(SwingConstants.CENTER);
		but_importa.setName("but_importa");
		but_importa.setVerticalTextPosition(SwingConstants.BOTTOM);  
		but_importa.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				but_importaActionPerformed(); 
			}
		});
		ToolBar.addButton(but_importa, 10);

		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
				gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE)
				);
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
		PanelContainer.setName(getName());
		Destinatari_text.SetBorder();
		Intestatari_text.SetBorder();
		bancaAz_text.SetBorder();
		bancaCL_text.SetBorder();
		lingua_text.SetBorder();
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

		// Second toolbar, built invisible. The code still keeps its buttons' enabled states, and
		// several checks read SALVA.isEnabled() to tell whether the form is in edit mode.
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
		jToolBar2.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		jToolBar2.setDoubleBuffered(true);
		jToolBar2.setEnabled(false);

		NEW.setIcon(Main.RetrieveIcon("new_24"));
		NEW.setToolTipText("Nuovo");
		NEW.setBorderPainted(false);
		NEW.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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

		// SetToolbar is called here with jToolBar2 and again with ToolBar at the end of the
		// method, which is the last call.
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

		// Registers PanelMain with the frame; the save later marks its fields through
		// PanelMain.setErrors.
		SetPanelMain(PanelMain);
		SetToolbar(ToolBar);
		pack();
	}

	// Creates the request queue, queues eight lookup requests and starts it. Their replies arrive
	// later through cybServerEventCallFinished. The rest installs the field models, editors,
	// renderers and fixed column widths on the tables, so it must follow initComponents.
	private void threadedBuildForm() {

		// istanza del server
		srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
		// aggiunto il listener
		srv.addServerEventListener(this);

		// Aggiunge servizi in coda
		// "tipoRiga_f" identifica la risposta
		// "fatturazione/fatture" e' il servizio richiesto
		// "azione=tipoRiga" e' l'azione richiesta al servizio
		srv.addToQueue("tipoRiga_f", "fatturazione/fatture", "azione=tipoRiga");
		srv.addToQueue("iva_f", "tabelle/iva", "RPC_azione=fill2");
		srv.addToQueue("divisa_f", "anagrafiche/clienti", "RPC_azione=divisa");
		srv.addToQueue("lingue_f", "fatturazione/fatture", "azione=lingue");
		srv.addToQueue("tiposped_f", "tabelle/tiposped", "RPC_azione=fill");
		srv.addToQueue("nazioni_f", "tabelle/nazioni", "RPC_azione=fill");
		srv.addToQueue("tipoPag_f", "fatturazione/fatture", "azione=tipoPag");
		// The reply named clienti_f is matched in cybServerEventCallFinished to the company bank
		// list, not to customers.
		srv.addToQueue("clienti_f", "anagrafiche/clienti", "RPC_azione=bancaAzienda");

		// avvia l'elaborazione della coda
		srv.StartQueue();
		
		// rende invisibile la label
		lock_lbl.setVisible(false);

		// Nascondo la quantità spese carburante
		speseCarbHidden_text.setVisible(false);

		// Nascondo il campo che mi indica se l'iva dei totali documento è in %
		ISPERCENTUALE.setVisible(false);
		
		
		// Costruisce il pannello di cb personalizzato
		formatted_field.setNumericHandler(true);
		formatted_field.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

		javax.swing.GroupLayout pannelloformLayout = new javax.swing.GroupLayout(
				pannelloform);
		pannelloform.setLayout(pannelloformLayout);
		pannelloformLayout
				.setHorizontalGroup(pannelloformLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(formatted_field,
								javax.swing.GroupLayout.DEFAULT_SIZE, 64,
								Short.MAX_VALUE));
		pannelloformLayout
				.setVerticalGroup(pannelloformLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(
								formatted_field,
								javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE));

		// ICONA_RICERCA
		icona2.setIcon(Main.RetrieveIcon("search_small"));
		icona2.setBorder(null);
		icona2.setContentAreaFilled(false);
		icona2.setEnabled(true);
		icona2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				icona2ActionPerformed(evt);
			}
		});

		// PANNELLO DI RICERCA
		javax.swing.GroupLayout panLayout = new javax.swing.GroupLayout(pan);
		pan.setLayout(panLayout);
		panLayout
				.setHorizontalGroup(panLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panLayout
										.createSequentialGroup()
										.addComponent(
												field2,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												112,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(icona2,
												javax.swing.GroupLayout.DEFAULT_SIZE, 3,
												Short.MAX_VALUE).addContainerGap()));
		panLayout
				.setVerticalGroup(panLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panLayout
										.createSequentialGroup()
										.addGroup(
												panLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																field2,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																icona2,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																13,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));

		// numero_text starts at 0 so that the first load asks the server for the last invoice
		// relative to number 0.
		numero_text.setText("0");
		ButtonNo();

		tempTipoFattura.add(new cybMultiString("1", "Import"));
		tempTipoFattura.add(new cybMultiString("2", "Export"));
		tipoFattura_combo.setObjList(tempTipoFattura);
		tipoFattura_combo.setSearchAsYouType(false);

		// model2 is the model already on totali_table, so rows added to it appear in the table
		// without a model swap.
		model2 = (DefaultTableModel) totali_table.getModel();

		numero = numero_text.getText(); // prendo il numero della fattura

		// Loads the last invoice straight away, possibly before the lookup lists have arrived.
		// cybServerEventQueueEnded loads it again once all eight lists are in, so selections by id
		// can resolve.
		RichiamaFattura(999);

		// riassegno il model alla fatture_table
		fatture_table.setModel(model);
		// The field models replace the models created in initComponents. MyTableModelListener,
		// attached next to model, receives every change to model together with the totals table,
		// the total and charge fields and both VAT combos.
		riferimenti_table.setModel(modelRif);
		// Listener delle modifiche alle righe della fattura
		fatture_table
				.getModel()
				.addTableModelListener(
						new MyTableModelListener(model, fatture_table, model2,
								totali_table, imponibile_text, imposta_text,
								totale_text, totMerce_text, totSconti_text,
								totalePagare_text, TotDoc_text,
								totIncasso_text, totCarburante_text,
								speseCarb_text, speseCarbHidden_text,
								codIvaCar_text, combo_iva, ISPERCENTUALE, combo_ivaTot,
								speseInc_text, totAssicurazione_text,
								totRestDoc_text));

		tipoArt.removeAllItems();
		tipoArt.addItem(cybStr.ToObj(""));
		tipoArt.addItem("Prodotto");
		tipoArt.addItem("Documento");

		// TipoArt_combo maps the descriptions Prodotto and Documento to the codes P and D. It
		// selects and shows by description, so cells hold the words and the save reads back the
		// code.
		cybMultiString temp2 = new cybMultiString("P", "Prodotto");
		tempTipoArt.add(temp2);
		temp2 = new cybMultiString("D", "Documento");
		tempTipoArt.add(temp2);

		TipoArt_combo.setObjList(tempTipoArt);
		TipoArt_combo.setSearchAsYouType(true);
		TipoArt_combo.setSelectID(false);
		TipoArt_combo.setSelectDescr(true);
		TipoArt_combo.setViewID(false);
		TipoArt_combo.setViewDescr(true);

		// AGGIUNGE LE CELLEDITOR AL MODEL DELLA TABELLA FATTURA_T
		fatture_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(tipo));
		// COLONNA nazione CELLEDITOR
		fatture_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(nazioni_combo, true));
		// COLONNA tipo articolo CELLEDITOR
		fatture_table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(TipoArt_combo, true));
		// COLONNA tipo sped CELLEDITOR
		fatture_table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(TipoSped_combo, true));

		// pannello di ricerca
		fatture_table.getColumnModel().getColumn(19).setCellEditor(new DefaultCellEditorPan(pan));

		// colonne numeriche
		fatture_table.getColumnModel().getColumn(10).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		fatture_table.getColumnModel().getColumn(11).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		fatture_table.getColumnModel().getColumn(12).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		// COLONNA IVA CELLEDITOR
		fatture_table.getColumnModel().getColumn(13).setCellEditor(new DefaultCellEditorPan(combo_iva, true));
		fatture_table.getColumnModel().getColumn(14).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		fatture_table.getColumnModel().getColumn(18).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));

		// allineamento delle colonne
		fatture_table.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(10).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(11).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(12).setCellRenderer(new DafaultTableCellRendererPan("R"));
		// iva
		fatture_table.getColumnModel().getColumn(13).setCellRenderer(new DafaultTableCellRendererPan("L"));
		fatture_table.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("C"));
		fatture_table.getColumnModel().getColumn(14).setCellRenderer(new DafaultTableCellRendererPan("R"));

		// AGGIUNGI IL MODEL ALLA TABELLA FATTURA_T
		fatture_table.setModel(model);

		// AGGIUNGI LE CELLEDITOR AL MODEL DELLA TABELLA TOTALI_T
		totali_table.getColumnModel().getColumn(1).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));
		totali_table.getColumnModel().getColumn(2).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));
		totali_table.getColumnModel().getColumn(3).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));

		// Totali allineati a destra
		totali_table.getColumnModel().getColumn(1).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		totali_table.getColumnModel().getColumn(2).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		totali_table.getColumnModel().getColumn(3).setCellRenderer(
				new DafaultTableCellRendererPan("R"));

		// AGGIUNGI IL MODEL ALLA TABELLA TOTALI_T
		totali_table.setModel(model2);

		// SCADENZE_T

		scadenze_table.getColumnModel().getColumn(0).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		scadenze_table.getColumnModel().getColumn(4).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		scadenze_table.getColumnModel().getColumn(3).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		tipo.addItemListener(new java.awt.event.ItemListener() {

			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				tipoItemStateChanged(evt);
			}
		});
		// TABELLA RIFERIMENTI_T
		riferimenti_table.getColumnModel().getColumn(1).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		riferimenti_table.setModel(modelRif);

		// AGGIUNGE LE CELLEDITOR AL MODEL DELLA TABELLA SCADENZE_T
		scadenze_table.getColumnModel().getColumn(4).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));

		// Fixed widths; a width of 0 hides a column. Quantity, unit value, discount (9 to 11) and
		// columns 16 to 19 are hidden here, and NuovaRiga and NUOVA_RIGAActionPerformed set the
		// same widths again.
		DimensioneColonne(0, 100, fatture_table);
		DimensioneColonne(1, 150, fatture_table);
		DimensioneColonne(2, 130, fatture_table);
		DimensioneColonne(3, 100, fatture_table);
		DimensioneColonne(4, 130, fatture_table);
		DimensioneColonne(5, 100, fatture_table);
		DimensioneColonne(6, 150, fatture_table);
		DimensioneColonne(7, 250, fatture_table);
		DimensioneColonne(8, 70, fatture_table);
		DimensioneColonne(9, 0, fatture_table);
		DimensioneColonne(10, 0, fatture_table);
		DimensioneColonne(11, 0, fatture_table);
		DimensioneColonne(12, 130, fatture_table);
		DimensioneColonne(13, 100, fatture_table);
		DimensioneColonne(14, 130, fatture_table);
		DimensioneColonne(15, 200, fatture_table);
		DimensioneColonne(16, 0, fatture_table);
		DimensioneColonne(17, 0, fatture_table);
		DimensioneColonne(18, 0, fatture_table);
		DimensioneColonne(19, 0, fatture_table);

		// SCADENZE TABEL
		scadenze_table.setModel(model3);
		// model3 has just replaced the installment model. Its six columns get fixed widths, and 2
		// (computed due date) and 5 (idscadenza) are hidden.
		DimensioneColonne(0, 55, scadenze_table);
		DimensioneColonne(1, 280, scadenze_table);
		DimensioneColonne(2, 0, scadenze_table);
		DimensioneColonne(3, 110, scadenze_table);
		DimensioneColonne(4, 130, scadenze_table);
		DimensioneColonne(5, 0, scadenze_table);

		// RIFERIMENTI
		DimensioneColonne(0, 450, riferimenti_table);
		DimensioneColonne(1, 325, riferimenti_table);
		DimensioneColonne(2, 240, riferimenti_table);
		DimensioneColonne(3, 0, riferimenti_table);

		// TOTALI
		DimensioneColonne(0, 137, totali_table);
		DimensioneColonne(1, 137, totali_table);
		DimensioneColonne(2, 137, totali_table);
		DimensioneColonne(3, 143, totali_table);
		DimensioneColonne(4, 0, totali_table);

		// doppio click sulla tabella riferimenti
		riferimenti_table.addMouseListener(new MouseListener() {

			Spedizioni sped;

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					SALVA.isEnabled();
				}
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
		});

	}

	// imposta larghezza preferita, minima e massima della colonna
	private void DimensioneColonne(int i, int j, JTable nome) {
		// Equal minimum, preferred and maximum widths fix the column so users cannot drag it; 0
		// hides it while the value stays in the model.
		nome.getColumnModel().getColumn(i).setPreferredWidth(j);
		nome.getColumnModel().getColumn(i).setMinWidth(j);
		nome.getColumnModel().getColumn(i).setMaxWidth(j);
	}

    // Loads one invoice and fills the whole form. delta picks the invoice relative to numero and
    // IdC: callers use 0 for the same one, +1 and -1 for next and previous, +999 and -999 for last
    // and first. The header comes from the children of the first fattura element. If that element
    // has children, rows, other data, installments and references follow. The navigation buttons
    // are then set from the prevcli and nextcli markers.
    private void RichiamaFattura(int delta)
    {        
     // numero, IdC and delta travel together; the server picks the invoice and returns it with its
     // rows, totals, installments, references, branches and neighbour markers.
     Document XMLCliente = Main.ServerCall("fatturazione/fatture","idfatt="+numero+"&idfattura="+IdC+"&delta="+delta+"&azione=load");

     // The reply must contain a fattura element, because item(0) of an empty list is null.
     NodeList XMLListaz = XMLCliente.getElementsByTagName("fattura"); 
     // j is declared outside the loop so that it ends equal to the number of children; j!=0 below
     // means the fattura element had content.
     int j=0;
     for (j=0; j<XMLListaz.item(0).getChildNodes().getLength(); j++)
     {
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("numero"))
      {
       numero_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
      }      
      // stato E marks an exported invoice: edit and delete are turned off and Esportata is ticked.
      // Any other value clears stato and, for companies that are not cli, enables edit and delete
      // again.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("stato"))
      {
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("E"))
       {
         stato= XMLListaz.item(0).getChildNodes().item(j).getTextContent();
         MODIFICA.setEnabled(false);
         ELIMINA.setEnabled(false);     
         Esportata_check.setSelected(true);  
       }
       else
       {
         stato= "";
         if (!Main.sysUtente.getTipoAzienda().equals("cli"))
         {
           MODIFICA.setEnabled(true);
           ELIMINA.setEnabled(true);     
         }
         Esportata_check.setSelected(false);
       }
      }     
      // A lock value of L also sets stato to E, so every later check treats a locked invoice like
      // an exported one and keeps edit and delete off.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock"))
      {
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("L"))
       {
         stato= "E";
         MODIFICA.setEnabled(false);
         ELIMINA.setEnabled(false);     
         lock_check.setSelected(true);  
         lock_lbl.setVisible(true);
       } 
       else
       {
         lock_check.setSelected(false);
         lock_lbl.setVisible(false);
       }
      }
      // An empty id gives IdC 0; otherwise the text must be a whole number for Integer.parseInt.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id"))
      {
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { IdC=0; }
       else
       { IdC=Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }       
      // An empty data or dataReg leaves the previous date in its picker, while an empty dataRata
      // clears its picker.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("data"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { data_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}      
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataRata"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { DataRate_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
       else
       { DataRate_text.clearDate(); }
      }    
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataReg"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { dataReg_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
      }      
      // The customer's branches come in the same reply under sedi elements. They are rebuilt into
      // tempsede and given to both the recipient and payer combos before CaricaDati selects from
      // them.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("idcliente"))
      {       
       cliente_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       tempsede.removeAllElements();
       XMLSede = XMLCliente;           
       NodeList XMLListsed = XMLSede.getElementsByTagName("sedi");       
       for (int i=0; i<XMLListsed.getLength(); i++)
       {
        String tmpcod=null;
	String tmpdescr=null;
        String tmpdesr2=null;	
        for (int k=0; k<XMLListsed.item(i).getChildNodes().getLength(); k++)
        {
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("id"))
         {
          tmpcod = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("descrizione"))
         {
          tmpdescr = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("indirizzo"))
         {
          tmpdesr2 = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
        }        
        // Each branch keeps id, description and address; a child missing from the reply leaves its
        // part null.
        tempsede.add(new cybMultiString(tmpcod,tmpdescr,tmpdesr2));
       }
       Destinatari_combo.setObjList(tempsede);       
       Destinatari_combo.setSearchAsYouType(true);
       intestatari_combo.setObjList(tempsede);       
       intestatari_combo.setSearchAsYouType(true);       
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("ragsoc"))
      {   
       ragsoc_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());       
       ragsoc_area.setCaretPosition(0); 
      }        
      // Amounts pass through cybStr.formatNum before display, giving the comma-decimal text that
      // the totals code later parses with evalNum.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("imponibile"))
      {
       imponibile_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
      }    
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("imposta"))
      {   
       imposta_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      } 
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totMerce"))
      {   
       totMerce_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totSconti"))
      {   
       totSconti_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }            
      // The stored total fills the total, the amount to pay and the installments tab's document
      // total, which CaricaScadenze then compares with the sum of the installments.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totale"))
      {   
       totale_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
       totalePagare_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
       TotDoc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
      } 
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("speseIncasso"))
      {   
       speseInc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      // totCarburante is matched twice in this loop: here it fills speseCarb_text, and further
      // down it fills totCarburante_text.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totCarburante"))
      {   
       speseCarb_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }         
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totAssicurazione"))
      {   
       totAssicurazione_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }         
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totRestDoc"))
      {   
       totRestDoc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }            
      // speseCarb goes to the hidden copy that MyTableModelListener receives.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("speseCarb"))
      {   
       speseCarbHidden_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("isperc"))
      {         
       ISPERCENTUALE.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totIncasso"))
      {   
       totIncasso_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totCarburante"))
      {   
       totCarburante_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      // The charges' VAT code fills both hidden code fields and becomes CodIva, the default code
      // for rows added afterwards.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("ivaSpese"))
      {   
       codIvaIn_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       codIvaCar_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       CodIva=XMLListaz.item(0).getChildNodes().item(j).getTextContent();        
      }
      // The currency is selected by id; an empty value clears the selection, which makes
      // Divisa_comboItemStateChanged empty divisa_text.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("divisa"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { Divisa_combo.clearSelection(); }
       else
       { Divisa_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("pagamento"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { pagamento_combo.clearSelection(); }
       else
       { pagamento_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }  
      // The invoice type is matched by description (Import or Export), the same text the save
      // sends as tipoFat.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tipoFat"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { tipoFattura_combo.clearSelection(); }
       else
       { tipoFattura_combo.setSelectedItemDescr(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
      }
     }

     if (j!=0)
     {
      // CaricaRighe runs first because it clears model3 and loads the VAT totals. CaricaScadenze
      // then refills model3 and compares it with TotDoc_text, which the header loop has already
      // set.
      CaricaRighe(XMLCliente);
      CaricaDati(XMLCliente);
      CaricaScadenze(XMLCliente);  
      CaricaRiferimenti(XMLCliente);
      ButtonSi();   

      // When both markers are x, edit, print, search and delete are turned off and both ends of
      // the navigation are disabled.
      if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x"))
      { 
        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x"))
        {
          MODIFICA.setEnabled(false);
          STAMPA.setEnabled(false);
          CERCA.setEnabled(false);
          ELIMINA.setEnabled(false);
          NavButtonLast();
          NavButtonFirst();
        }
      }        
     }
     // The toolbar goes to view state and navigation to all on. The first or last pair is then
     // disabled when prevcli or nextcli is empty, so these markers must be present even in a reply
     // with no invoice.
     ButtonStateVis();
     NavButtonON();
     if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
     { NavButtonFirst(); }
     if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
     { NavButtonLast(); }
     // cli companies get edit, delete, new and import disabled on the main toolbar, both now and
     // while navigating.
     if (Main.sysUtente.getTipoAzienda().equals("cli")) 
     {      
      ToolBar.getButton("but_edit").setEnabled(false);
      ToolBar.getButton("but_delete").setEnabled(false);
      ToolBar.getButton("but_new").setEnabled(false);
      ToolBar.getButton("but_importa").setEnabled(false);
      ToolBar.getButton("but_edit").setActiveInNavigating(false);
      ToolBar.getButton("but_delete").setActiveInNavigating(false);
      ToolBar.getButton("but_new").setActiveInNavigating(false);
      ToolBar.getButton("but_importa").setActiveInNavigating(false);   
     }    
    }
    
    
    // Fills the Altri Dati tab from the first dati element: customer bank, language, company bank
    // and account, recipient and payer. It must run after the header loop, because the recipient
    // and payer fall back to ragsoc_area and select from the branch lists built there.
    private void CaricaDati(Document XMLVendita)
    {
     NodeList XMLListVen = XMLVendita.getElementsByTagName("dati");

     for (int j=0; j<XMLListVen.item(0).getChildNodes().getLength(); j++)
     {
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancacli"))
      {
       // An empty customer bank also clears its description; a non-empty one keeps whatever
       // bancaclidesc brings.
       bancaCl_id.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
       if (bancaCl_id.getText().equals(""))
       {  bancaCL_text.setText(""); }
      } 
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaclidesc"))
      {
       bancaCL_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
      }  
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("codlingua"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { lingua_combo.clearSelection(); }
       else
       { lingua_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }           
      // Selecting the company bank fires bancaAz_comboItemStateChanged, which reloads the account
      // list. contoaz is then selected from that list, provided bancaaz comes before it in the
      // reply.
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaaz"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { bancaAz_combo.clearSelection(); }
       else
       { bancaAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }      
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contoaz"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { ccAz_combo.clearSelection(); }
       else
       { ccAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }
      // With no recipient the text shows the business name; otherwise the branch is selected by id
      // and its Descrizione part is shown.
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("iddest"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { Destinatari_combo.clearSelection();
         Destinatari_text.setText(ragsoc_area.getText());
       }
       else
       {
         Destinatari_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
         cybMultiString tmp = Destinatari_combo.getSelectedItem();
         Destinatari_text.setText(String.valueOf(tmp.Descrizione));
       }
      }    
      // The payer follows the same rule as the recipient: business name when empty, otherwise the
      // selected branch's Descrizione.
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("idintest"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { intestatari_combo.clearSelection();
         Intestatari_text.setText(ragsoc_area.getText());
       }
       else
       { 
         intestatari_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
         cybMultiString tmp = intestatari_combo.getSelectedItem();
         Intestatari_text.setText(String.valueOf(tmp.Descrizione));
       }
      }      
     }

    }

	    // ==============================
	    // Inserisco i riferimenti nella tabella 'Riferimenti'
	    // ==============================
	    private void CaricaRiferimenti(Document XMLCliente) {
	        // Rows are removed from the last one back, so the indexes still to remove stay valid
	        // while the model shrinks.
	        if (modelRif.getRowCount() != 0) {
	            for (int f = modelRif.getRowCount() - 1; f >= 0; f--) {
	                modelRif.removeRow(f);
	            }
	        }
	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("riferimenti");
	        // Each riferimenti element becomes row i. The row is created when the idriga child is
	        // met, so idriga must come before tipoDoc, dataDoc and numero in each element; a value
	        // met earlier would address a row that does not exist yet.
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoDoc")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("dataDoc")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
	                    riferimenti_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
	                }

	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idriga")) {
	                    modelRif.addRow(new Object[]{"", "", "", "" });
	                    riferimenti_table.setModel(modelRif);
	                    riferimenti_table.setValueAt(XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 3);
	                }
	            }
	        }
	        // From 22 rows the preferred height grows 16 per row beyond 21, so all rows stay
	        // reachable: 30 rows give 335 + 9 × 16 = 479.
	        if (riferimenti_table.getModel().getRowCount() >= 22) {
	            Dimension dimensione = riferimenti_table.getSize();
	            int g = modelRif.getRowCount() - 21;
	            dimensione.setSize(1015, 335 + g * 16);
	            riferimenti_table.setPreferredSize(dimensione);
	            riferimenti_table.repaint();
	        } else {
	            Dimension dimensione = riferimenti_table.getSize();
	            dimensione.setSize(1015, 335);
	            riferimenti_table.setPreferredSize(dimensione);
	            riferimenti_table.repaint();
	        }
	    }

	    // ==============================
	    // Inserisco le scadenze nella tabella 'Scadenze'
	    // ==============================
	    private void CaricaScadenze(Document XMLCliente) {
	        if (model3.getRowCount() != 0) {
	            for (int f = model3.getRowCount() - 1; f >= 0; f--) {
	                model3.removeRow(f);
	            }
	        }
	        // The installment total is reset before loading; CalcolaScostamento fills it only when
	        // rows exist.
	        TotRate_text.setText("0,00");
	        // Comma decimals and dot grouping, so 1234.5 becomes 1.234,50, the same form the
	        // totals fields use.
	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);

	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("scadenze");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                // As with references, idscadenza must come before the other children of each
	                // scadenze element, because it is what creates row i. Column 2, the computed
	                // due date, is not in the reply and stays empty.
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("numRata")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoPag")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("dataScad")) {
	                    scadenze_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("importo")) {
	                    // importo must be a plain number with a dot decimal, because
	                    // Double.valueOf rejects anything else.
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    scadenze_table.setValueAt(converted, i, 4);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idscadenza")) {
	                    model3.addRow(new Object[]{"", "", "", "", "" });
	                    scadenze_table.setModel(model3);
	                    scadenze_table.setValueAt(XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 5);
	                }
	            }
	        }
	        // A non-zero difference between the document total and the sum of installments is
	        // added to the first installment and the difference computed again. Example: a total
	        // of 100,00 and three installments of 33,33 leave 0,01, so the first becomes 33,34 and
	        // the difference 0,00.
	        CalcolaScostamento(model3);
	        if ((model3.getRowCount() != 0) && (!Scostamento_text.getText().equals("0,00"))) {
	            model3.setValueAt(cybStr.formatNum(String.valueOf((float) Float.valueOf(cybStr.evalNum(model3.getValueAt(0, 4).toString())) + (float) Float.valueOf(cybStr.evalNum(Scostamento_text.getText())))), 0, 4);
	        }
	        CalcolaScostamento(model3);
	    }

	    // ==============================
	    // Inserisco i totali nella tabella 'Totali IVA'
	    // ==============================
	    private void CaricaTotali(Document XMLCliente) {
	        // Rebuilds model2 from the totali elements of the reply, with the same rule that
	        // idtotale must come before the other children of each element.
	        if (model2.getRowCount() != 0) {
	            for (int f = model2.getRowCount() - 1; f >= 0; f--) {
	                model2.removeRow(f);
	            }
	        }
	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);

	        // Taxable amount, tax and total are formatted with myFormat; the code is stored as it
	        // arrives.
	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("totali");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("codIva")) {
	                    totali_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imponibile")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imposta")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 2);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("totale")) {
	                    String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                    totali_table.setValueAt(converted, i, 3);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("idtotale")) {
	                    model2.addRow(new Object[]{"", "", "", "", "" });
	                    totali_table.setModel(model2);
	                    totali_table.setValueAt(XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 4);
	                }
	            }
	        }
	    }

	    // ==============================
	    // Inserisco le righe della Fattura nella tabella
	    // ==============================
	    private void CaricaRighe(Document XMLCliente) {
	        // Clears the row, totals and installment models, loads each righe element into one
	        // row, sizes the table, loads the stored VAT totals, then goes through the goods rows
	        // grouped by VAT code.
	        if (model.getRowCount() != 0) {
	            for (int i = model.getRowCount() - 1; i >= 0; i--) {
	                model.removeRow(i);
	            }
	        }
	        if (model2.getRowCount() != 0) {
	            for (int f = model2.getRowCount() - 1; f >= 0; f--) {
	                model2.removeRow(f);
	            }
	        }
	        if (model3.getRowCount() != 0) {
	            for (int f = model3.getRowCount() - 1; f >= 0; f--) {
	                model3.removeRow(f);
	            }
	        }

	        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
	        unusualSymbols.setDecimalSeparator(',');
	        unusualSymbols.setGroupingSeparator('.');
	        DecimalFormat myFormat = new DecimalFormat("#,##0.00", unusualSymbols);
	        // One righe element per invoice row; the element index i is also the table row index.
	        NodeList XMLList = (NodeList) XMLCliente.getElementsByTagName("righe");
	        for (int i = 0; i < XMLList.getLength(); i++) {
	            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
	                // Row type 1 is shown as Merce and any other value as Descrittiva. The save
	                // maps Merce back to 1 and every other text to 2.
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipo")) {
	                    String tipoRiga = XMLList.item(i).getChildNodes().item(j).getTextContent();
	                        if (tipoRiga.equals("1")) {
	                            fatture_table.setValueAt(cybStr.ToObj("Merce"), i, 0);
	                        } else {
	                            fatture_table.setValueAt(cybStr.ToObj("Descrittiva"), i, 0);
	                        }
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("awb")) {
	                    fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
	                }
	                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nazione")) {
	                    fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
	                }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoArt")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tipoSped")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("peso")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("data")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 6);
	                    }
	                    // The article code goes to hidden column 19, where the article search
	                    // editor works.
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("articolo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 19);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("misura")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 8);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("qta")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 9);
	                    }
	                    // Only the unit value is reformatted here; the other amounts are stored as
	                    // the server sends them.
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("unitario")) {
	                        String converted = myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
	                        fatture_table.setValueAt(converted, i, 10);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("sconto")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 11);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prezzo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 12);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("iva")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 13);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("note")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 15);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("imponibile")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 14);
	                    }
	                    // A blank row is added when the id child is met, so id must come before
	                    // the other children of each righe element. The defaults put 0,00 in Peso
	                    // and 0 in the numeric columns, and the id goes into column 16.
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
	                        model.addRow(new Object[]{"", "", "", "", "", "0,00", "", "   ", "", 0, 0, 0, 0, 0, 0, "", "", "", 0, "" });
	                        fatture_table.setModel(model);
	                        fatture_table.setValueAt(XMLList.item(i).getChildNodes().item(j).getTextContent(), i, 16);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 17);
	                    }
	                    if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("costo")) {
	                        fatture_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 18);
	                    }
	                }
	            }
	            // From 25 rows the preferred height grows 16 per row beyond 24: 30 rows give 380 +
	            // 6 × 16 = 476.
	            if (model.getRowCount() >= 25) {
	                Dimension dimensione = fatture_table.getSize();
	                int g = model.getRowCount() - 24;
	                dimensione.setSize(1740, 380 + g * 16);
                    fatture_table.setPreferredSize(dimensione);
	                fatture_table.repaint();
	            } else {
	                Dimension dimensione = fatture_table.getSize();
	                dimensione.setSize(1740, 380);
	                fatture_table.setPreferredSize(dimensione);
	                fatture_table.repaint();
	            }
	            // Inserisco i totali IVA nell'apposita tabella
	            CaricaTotali(XMLCliente);
	            // For each goods row it checks whether its VAT code already has a row in model2.
	            // When none does, it adds up column 14 of every goods row with that code and takes
	            // tax as sum × rate / 100 and total as tax + sum. The rate is the description of
	            // that code in combo_ivaTot. Example: 200,00 at a rate of 22 gives 44,00 and
	            // 244,00.
	            for (int h = model.getRowCount() - 1; h >= 0; h--) {
	                if (model.getValueAt(h, 0).toString().equals("Merce")) {
	                    tot = 0;
	                    iva = model.getValueAt(h, 13).toString();
	                    if (model2.getRowCount() != 0) {
	                        for (int l = model2.getRowCount() - 1; l >= 0; l--) {
	                            if (model2.getValueAt(l, 0).toString().equals(iva) && model.getValueAt(h, 0).toString().equals("Merce")) {
	                                a = 1;
	                            }
	                        }
	                    }
	                    if (a == 0) {
	                        /*NOTA BENE : LA VERIFICA E' FATTA SOLO SULLE RIGHE DI MERCE INSERITE*/
	                        for (int o = model.getRowCount() - 1; o >= 0; o--) {
	                            if (model.getValueAt(o, 13).toString().equals(iva) && model.getValueAt(o, 0).toString().equals("Merce")) {
	                                tot = tot + Float.parseFloat(cybStr.evalNum(model.getValueAt(o, 14).toString()));
	                            }
	                        }
	                        combo_ivaTot.setSelectedItemID(iva);
	                        perce = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
	                        imposta = tot * perce / 100;
	                        totale = imposta + tot;
	                        totali_table.revalidate();
	                        totali_table.repaint();
	                        // The working values are set back to zero so the next code starts from
	                        // nothing.
	                        totale = 0;
	                        tot = 0;
	                        imposta = 0;
	                        iva = "";
	                        a = 0;
	                    }
	                    totali_table.setModel(model2);
	                    totali_table.revalidate();
	                    totali_table.repaint();
	                }
	            }
	            // Accumulators used by the delete-row totals are set back to zero.
	            imp = 0;
	            impos = 0;
	            totM = 0;
	            totS = 0;
	    }

	    // ==============================
	    // Abilito bottoni e textfields per le modifiche delle FATTURE
	    // ==============================
	    private void FattureAbilitato(int modifica) {
	        // Turns on the row tools and the editable fields for new and edit mode. With modifica
	        // 1 every table and field is cleared first, with EUR as currency and id 2 as invoice
	        // type; with 0 the loaded values stay.
	        fatture_table.setRowSelectionAllowed(true);
	        DELETE.setEnabled(true);
	        fatture_table.setEnabled(true);
	        NUOVA_RIGA.setEnabled(true);
	        SU.setEnabled(true);
	        GIU.setEnabled(true);
	        IMPORTA.setEnabled(true);
	        fatture_table.setBackground(Color.WHITE);
	        scadenze_table.setBackground(Color.WHITE);
	        riferimenti_table.setEnabled(false);
	        Search_Clienti.setEnabled(true);
	        // Only a new invoice or a search clears the form; editing keeps the loaded rows,
	        // totals, installments and references.
	        if (modifica == 1) {
	            if (model.getRowCount() != 0) {
	                for (int i = model.getRowCount() - 1; i >= 0; i--) {
	                    model.removeRow(i);
	                }
	            }
	            if (model2.getRowCount() != 0) {
	                for (int i = model2.getRowCount() - 1; i >= 0; i--) {
	                    model2.removeRow(i);
	                }
	            }
	            if (model3.getRowCount() != 0) {
	                for (int i = model3.getRowCount() - 1; i >= 0; i--) {
	                    model3.removeRow(i);
	                }
	            }
	            if (modelRif.getRowCount() != 0) {
	                for (int i = modelRif.getRowCount() - 1; i >= 0; i--) {
	                    modelRif.removeRow(i);
	                }
	            }
	            cliente_text.setText("");
	            numero_text.setText("");
	            dataReg_text.clearDate();
	            data_text.clearDate();
	            ragsoc_area.setText("");
	            ragsoc_area.setText("");
	            // ==============================
	            // Azzero totali
	            // ==============================
	            speseInc_text.setText("0,00");
	            speseCarb_text.setText("0,00");
	            totAssicurazione_text.setText("0,00");
	            totRestDoc_text.setText("0,00");
	            speseCarbHidden_text.setText("0,00");
	            codIvaIn_text.setText("0");
	            codIvaCar_text.setText("0");
	            totIncasso_text.setText("0,00");
	            totCarburante_text.setText("0,00");
	            imponibile_text.setText("0,00");
	            imposta_text.setText("0,00");
	            totale_text.setText("0,00");
	            totalePagare_text.setText("0,00");
	            TotDoc_text.setText("0,00");
	            TotRate_text.setText("0,00");
	            Scostamento_text.setText("0,00");
	            totMerce_text.setText("0,00");
	            totSconti_text.setText("0,00");
	            speseInc_text.setText("0,00");
	            speseCarb_text.setText("0,00");
	            // ==============================
	            // Azzero altri campi
	            // ==============================
	            bancaCl_id.setText("");
	            bancaCL_text.setText("");
	            pagamento_combo.clearSelection();
	            Divisa_combo.clearSelection();
	            // The currency is cleared and then set to EUR as the default for a new invoice.
	            Divisa_combo.setSelectedItemID("EUR"); //default = EUR
	            tipoFattura_combo.clearSelection();
	            bancaAz_combo.clearSelection();
	            lingua_combo.clearSelection();
	            Destinatari_combo.clearSelection();
	            intestatari_combo.clearSelection();

	            // Id 2 is the Export entry added in threadedBuildForm.
	            tipoFattura_combo.setSelectedItemID("2");
	            Esportata_check.setSelected(false);
	            lock_check.setSelected(false);
	            lock_lbl.setVisible(false);
	        }
	        DataRate_text.setEnabled(true);
	        Destinatari_combo.setEnabled(true);
	        intestatari_combo.setEnabled(true);
	        bancaCl_id.setEditable(true);
	        bancaCl_id.setOpaque(true);
	        lingua_combo.setEnabled(true);
	        Divisa_combo.setEnabled(true);
            bancaAz_combo.setEnabled(true);
	        pagamento_combo.setEnabled(true);
	        tipoFattura_combo.setEnabled(true);
	        Modifica_Codice.setEnabled(true);
	        Search_Banche.setEnabled(true);
	        ragsoc_area.setOpaque(false);
	        data_text.setEnabled(true);
	        speseInc_text.setEditable(true);
	        // The fuel charge stays read-only even here; its value is derived from the rows.
	        speseCarb_text.setEditable(false);
	        cliente_text.setEditable(true);
	        cliente_text.setOpaque(true);
	        ragsoc_area.setEditable(false);
	        RICALCOLA.setEnabled(true);
	        NUOVA_RIGA.setEnabled(true);
	        // Delete needs at least one row and move up or down needs two, so the buttons follow
	        // the row count after clearing or loading.
	        if (fatture_table.getRowCount() >= 1) {
	            DELETE.setEnabled(true);
	        } else {
	            DELETE.setEnabled(false);
	        }
	        if (fatture_table.getRowCount() >= 2) {
	            SU.setEnabled(true);
	            GIU.setEnabled(true);
	        } else {
	            SU.setEnabled(false);
	            GIU.setEnabled(false);
	        }
	    }

  // Returns the form to view mode: row tools, combos, pickers and text fields are disabled and the
  // tables greyed. It does not touch the toolbars, so callers pair it with ButtonStateVis.
  private void FattureDisabilitato ()
  {
       DELETE.setEnabled(false);           // Tutti i Button devono essere Disabilitati
       NUOVA_RIGA.setEnabled(false);
       fatture_table.setEnabled(false);
       SU.setEnabled(false);
       GIU.setEnabled(false);
       IMPORTA.setEnabled(false);
       pagamento_combo.setEnabled(false);
       
       // The grey background marks read-only tables; FattureAbilitato sets the rows and
       // installments tables back to white.
       fatture_table.setBackground(new java.awt.Color(240,240,240));
       scadenze_table.setBackground(new java.awt.Color(240,240,240));
       riferimenti_table.setBackground(new java.awt.Color(240,240,240));
       riferimenti_table.setEnabled(false);
       Search_Clienti.setEnabled(false);
       
       speseInc_text.setEditable(false);
       speseCarb_text.setEditable(false);
       
       Destinatari_combo.setEnabled(false);
       intestatari_combo.setEnabled(false);
       
       bancaCl_id.setEditable(false);
       bancaCl_id.setOpaque(false);
       
       lingua_combo.setEnabled(false);
       Divisa_combo.setEnabled(false);
       pagamento_combo.setEnabled(false);
       tipoFattura_combo.setEnabled(false);
       
       Modifica_Codice.setEnabled(false);
       
       numero_text.setEditable(false);
       numero_text.setOpaque(false);
       
       dataReg_text.setEnabled(false);
       DataRate_text.setEnabled(false);
       data_text.setEnabled(false);
       
       ragsoc_area.setEditable(false);
       ragsoc_area.setEditable(false);
       
       ragsoc_area.setOpaque(false);
       cliente_text.setEditable(false);
       cliente_text.setOpaque(false);
       
       bancaAz_combo.setEnabled(false);
       ccAz_combo.setEnabled(false);
       

       
       RICALCOLA.setEnabled(false);
       Search_Banche.setEnabled(false);


  } // fine <FattureDisabilitato> [AnagFatture]




  // Starts a new invoice: Modifica and IdC go to 0, the toolbar to edit state, and every field is
  // cleared. Today's date goes into the three pickers, and the server supplies a new number and
  // the default VAT code.
  private void but_newActionPerformed ()
  {
      // Modifica 0 makes the save check for later invoices and makes undo jump to the last invoice
      // instead of reloading numero_vecchio.
      Modifica=0;
      tab_main.setSelectedIndex(0);
      IdC = 0;

      
      
        ButtonStateEdit();



        FattureAbilitato(1);

       

       // Imposta Colori per Comboboxes
       
       numero_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       // Borders and backgrounds go back to their defaults, removing any error marking left by a
       // failed save.
       ragsoc_pane.setBorder(new RoundedBorder(6,Main.defaultBorder));
       numero_text.setBackground(Main.defaultBg);
       ragsoc_area.setBackground(Main.defaultBg);
       
       Divisa_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       Divisa_combo.setBackground(Main.defaultBg);
       
       tipoFattura_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       tipoFattura_combo.setBackground(Main.defaultBg);
       
       cliente_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       cliente_text.setBackground(Main.defaultBg);
       
       pagamento_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       pagamento_combo.setBackground(Main.defaultBg);
       

      
      
     
        // The invoice date, registration date and installment start all default to today as
        // dd/MM/yyyy.
        Calendar calendario = Calendar.getInstance();
        java.text.SimpleDateFormat dateformat = new java.text.SimpleDateFormat("dd/MM/yyyy");
        String dataoggi = String.valueOf(dateformat.format(calendario.getTime()));



        // Setta a Default la Data Odierna di Registrazione
        dataReg_text.setDateFromString(dataoggi);
        data_text.setDateFromString(dataoggi);
        DataRate_text.setDateFromString(dataoggi);
      

      
        // The reply's nuovoID becomes the displayed number; the number field stays read-only
        // unless Modifica_Codice unlocks it.
        Document XMLNew=Main.ServerCall("fatturazione/fatture","azione=newid");  
        numero_text.setText(XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent());
        
        // The default VAT code fills both charge code fields and CodIva, so new rows and charges
        // start with it.
        Document XMLNewIva=Main.ServerCall("fatturazione/fatture","azione=newIva");
        CodIva             = XMLNewIva.getElementsByTagName("iva").item(0).getTextContent();
      
        codIvaIn_text.setText(XMLNewIva.getElementsByTagName("iva").item(0).getTextContent());
        codIvaCar_text.setText(XMLNewIva.getElementsByTagName("iva").item(0).getTextContent());
        bancaCL_text.setText("");
        

 
      
        numero_text.setEditable(false);  // Impossibile modificare Numerazione Vendite!
        numero_text.setOpaque(false);
        // The table height goes back to 380 and the references height to 335 because the tables
        // have just been emptied.
        Dimension dimensione = fatture_table.getSize();
        dimensione.setSize(1740,380);
       
        
        fatture_table.setPreferredSize(dimensione);
        fatture_table.repaint();
        
        dimensione = null;
        
        
        
        
        dimensione = riferimenti_table.getSize();
        dimensione.setSize(1015,335);
        riferimenti_table.setPreferredSize(dimensione);
        riferimenti_table.repaint();
        
        
        
        Main.RequestFocus(data_text);
    
    } // fine <but_newActionPerformed>


    

    // Switches to edit mode after asking the server to lock the invoice by IdC. A non-empty fail
    // means the lock was refused: the form goes back to view mode, reloads numero_vecchio and
    // shows a lock message. Otherwise the lock box and padlock are shown and editing goes on.
    private void but_editActionPerformed ()
    {
        Modifica=1;
        
        ButtonStateEdit();
        FattureAbilitato(0);
        // Kept so undo and the refused-lock path can reload the same invoice with delta 0.
        numero_vecchio=numero_text.getText();

       
        // The lock request is sent after the form has already entered edit mode, so the refused
        // branch below has to undo that switch.
        Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga="+"&azione=lock"+"&id="+IdC);
        String lock = XMLGet.getElementsByTagName("fail").item(0).getTextContent();

       // ATTIVA CONTROLLO RECORD INUTILIZZATO (LOCK) //
       
        if (!lock.equals("")) // Record Occupato: si torna in visualizzazione
        {
            // Refused lock: any open cell edit is stopped, the number and error marks are reset,
            // and the tabs and toolbar return to view mode.
            lbl_wait.setVisible(false);

        if(fatture_table.isEditing())
            fatture_table.getCellEditor().stopCellEditing();
        
        
       numero_text.setEditable(false);
       numero_text.setOpaque(false);
       Modifica_Codice.setEnabled(false);
       
       numero_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       numero_text.setBackground(Main.defaultBg);

       bancaCl_id.setBorder(new RoundedBorder(6,Main.defaultBorder));
       bancaCl_id.setBackground(Main.defaultBg);

       cliente_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       cliente_text.setBackground(Main.defaultBg);

       Divisa_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       Divisa_combo.setBackground(Main.defaultBg);

       pagamento_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       pagamento_combo.setBackground(Main.defaultBg);

       tipoFattura_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       tipoFattura_combo.setBackground(Main.defaultBg);
               
       
       if(IdC==0)
        IdC = 1;
       
       
       
      // The five tabs are rebuilt in their usual order, which also removes a search tab if one was
      // showing, and the tab selected before is restored.
      int index= tab_main.getSelectedIndex();
      
      tab_main.removeAll();
      tab_main.addTab("Righe"    ,  null, Righe, "Righe");
      tab_main.addTab("Totali", null, Totali, "Totali");
      tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
      tab_main.addTab("Altri Dati",  null, Dati, "Altri Dati");
      tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
      
      
       tab_main.setSelectedIndex(index);
      
      


        ButtonStateVis();
        FattureDisabilitato();



       
        // Reloads numero_vecchio with delta 0 to read the neighbour markers, sets navigation from
        // them, then sets Modifica back to 0 and refills the form through RichiamaFattura.
        if (Modifica != 0)
        {
        int delta =0;
        Document XMLCliente = Main.ServerCall("fatturazione/fatture","idfatt="+numero_vecchio+"&delta="+delta+"&azione=load");
       

        NavButtonON();
        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
        NavButtonFirst();
        if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
        NavButtonLast();

        if ((!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))&&(!XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")))
        NavButtonON();
        Modifica=0;
        numero = numero_vecchio;
        RichiamaFattura(0);
        }

        else
        {
        // else <BUT_EDIT>


        NavButtonON();
        NavButtonLast();
        numero = numero_text.getText();

        RichiamaFattura(999);
        } // fine else <BUT_EDIT>
        
        
        // Companies whose type is not "cli" cannot create or import invoices. MODIFICA is enabled
        // only when stato is not "E".
        if (!Main.sysUtente.getTipoAzienda().equals("cli")) // Se l'azienda non è di tipo cliente
        {
            NEW.setEnabled(false);
            IMPORTA.setEnabled(false);
            
            if(!stato.equals("E"))
                  MODIFICA.setEnabled(true);
            
                   
                    ToolBar.getButton("but_new").getEnabledInNavigating();
                    ToolBar.getButton("but_edit").getEnabledInNavigating();
            

                    // The main toolbar goes back to view state after the refused lock.
                    ToolBar.buttonManager(0);

            
        }

      

        
        // Tells the user that the invoice is held elsewhere.
        cybMessage.LOCK(this,"Fattura");
        }
        else // Record Libero
        {
                    // Lock granted: the lock box and padlock show that this window now holds the
                    // invoice.
                    lock_check.setSelected(true);
                    lock_lbl.setVisible(true);
                    lock_lbl.setToolTipText(null);
        }
        
        
        Main.RequestFocus(data_text);

    } // fine <but_editActionPerformed>

   // Saves in stages. The controlli call validates the header: on errors the named fields are
   // marked and the messages listed. On OK the installments are rebuilt, the user confirms if
   // later invoices exist, and the header is saved and returns the id. The other data and each row
   // follow, then installments, references and totals are deleted and sent again. Finally the
   // invoice is reloaded in view mode.
   private void but_saveActionPerformed() {                                              
     Main.Cursor(true);
     lbl_wait.setVisible(true);
     
     // gg becomes true only when the controlli reply says OK; the later steps run only then.
     boolean gg = true;
     int valorizzazione;
     
     String msg = "E\' necessario inserire: \n";
     
     valorizzazione = 0;
    
     //ripristino bordi e sfondi
     cliente_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
     cliente_text.setBackground(Main.defaultBg);  
     numero_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
     numero_text.setBackground(Main.defaultBg);
     numero_text.setOpaque(false);
     numero_text.setEditable(false);  
     bancaCl_id.setBorder(new RoundedBorder(6, Main.defaultBorder));
     bancaCl_id.setBackground(Main.defaultBg);
     Divisa_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     Divisa_combo.setBackground(Main.defaultBg);
     pagamento_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     pagamento_combo.setBackground(Main.defaultBg);
     tipoFattura_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     tipoFattura_combo.setBackground(Main.defaultBg);

             
     // Row selection is turned off during the save; FattureAbilitato turns it back on.
     fatture_table.setRowSelectionAllowed(false);
     
     // An open cell editor is stopped so that its value reaches model before the rows are checked
     // and sent.
     if (fatture_table.isEditing()) 
        {   fatture_table.getCellEditor().stopCellEditing();	    	 
        }
     
     // v is false when the table has no rows. valorizzazione becomes 1 when at least one goods row
     // has nation, article type, shipment type, weight and article all filled. The server receives
     // them as v (si or empty) and val.
     boolean v = true;
   
     if (fatture_table.getRowCount() == 0)
        {v = false;}
     else if (model.getRowCount() != 0)
            {
         for (int i = model.getRowCount() - 1; i >= 0; i--)
             {//controllo valorizzazione campi in tabella
              if (model.getValueAt(i, 0).toString().equals("Merce"))
                 {if ((!model.getValueAt(i, 2).toString().equals("")) && 
                     (!model.getValueAt(i, 3).toString().equals("")) &&
                     (!model.getValueAt(i, 4).toString().equals("")) &&
                     (!model.getValueAt(i, 5).toString().equals("")) &&
                     (!model.getValueAt(i, 19).toString().equals("")))
                     {valorizzazione = 1; }
                 }
              }
            }
     
     String varDiv;
     String varPag;
     String varTip;
     
     // The currency and the payment are sent by id and the invoice type by description; an empty
     // combo sends an empty string.
     cybMultiString tmp = Divisa_combo.getSelectedItem();
        
     if (Divisa_combo.getSelectedItem() != null)
         {
            tmp = Divisa_combo.getSelectedItem();
            varDiv = tmp.ID;         
         }
            else
              {varDiv = "";}  
     
     cybMultiString tmp2 = pagamento_combo.getSelectedItem();
        
     if (pagamento_combo.getSelectedItem() != null)
         {
            tmp2 = pagamento_combo.getSelectedItem();
            varPag = tmp2.ID;         
         }
            else
              {varPag = "";}   
     
     cybMultiString tmp3 = tipoFattura_combo.getSelectedItem();
        
     if (tipoFattura_combo.getSelectedItem() != null)
         {
            tmp3 = tipoFattura_combo.getSelectedItem();
            varTip = tmp3.Descr;         
         }
            else
              {varTip = "";}
     
     System.out.println(tipoFattura_combo.getSelectedItem());
          
    //controllo generale
    
    String v1 = "";
    if (v == true) {v1 = "si";} 
    gg = false; 
    String val1 = String.valueOf(valorizzazione);
    
    // The controlli request carries the header values that the save will send, plus the row checks
    // and the text of the currency, payment and bank description fields.
    Document XMLC = Main.ServerCall("fatturazione/fatture","idfatt="+ numero_text.getText()+"&id="
                   + String.valueOf(IdC) + "&azione=controlli"
                   + "&dataDel=" + data_text.getDateAsString()                    
                   + "&dataReg=" + dataReg_text.getDateAsString() 
                   + "&dataRata=" + DataRate_text.getDateAsString()
                   + "&id=" + String.valueOf(IdC) 
                   + "&datReg=" + dataReg_text.getDateAsString()                                      
                   + "&idcliente=" + cliente_text.getText() 
                   + "&divisa="+String.valueOf(varDiv)
                   + "&tipoPag="+ String.valueOf(varPag)
                   + "&tipoFat="+ String.valueOf(varTip)
                   + "&imponibile="+ cybStr.evalNum(imponibile_text.getText())
                   + "&imposta="+ cybStr.evalNum(imposta_text.getText())
                   + "&totMerce="+ cybStr.evalNum(totMerce_text.getText())
                   + "&totSconti="+ cybStr.evalNum(totSconti_text.getText())
                   + "&totale="+ cybStr.evalNum(totale_text.getText())
                   + "&speseCarburante="+ cybStr.evalNum(speseCarb_text.getText())
                   + "&totAssicurazione="+ cybStr.evalNum(totAssicurazione_text.getText())
                   + "&totRestDoc="+ cybStr.evalNum(totRestDoc_text.getText())
                   + "&speseIncasso="+ cybStr.evalNum(speseInc_text.getText())
                   + "&ivaSpese="+ codIvaIn_text.getText()
                   + "&totIncasso="+ cybStr.evalNum(totIncasso_text.getText())
                   + "&totCarburante="+ cybStr.evalNum(totCarburante_text.getText())
                   + "&v="+ v1 + "&val=" + val1
                   + "&banca=" + bancaCl_id.getText()                                      
                   + "&banca1=" + bancaCL_text.getText()
                   + "&divisa1=" + divisa_text.getText()
                   + "&pagamento=" + pagamento_text.getText()
                   + "&modifica="+  String.valueOf(Modifica)                                                   
         );   
    
    // An empty errori means the checks passed. stato OK allows the save; USED means the number is
    // taken, so the number field is marked, the cursor restored and the method returns.
    if (XMLC.getElementsByTagName("errori").item(0).getTextContent().trim().equals(""))
            {if (XMLC.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK"))
                {gg = true;}
                    else
                      {if (XMLC.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
                          {cybMessage.MSGSAVEUSED(this,"Codice"); numero_text.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));numero_text.setBackground(Main.errorBg);
                           Main.Cursor(false);lbl_wait.setVisible(false);
                           return;
                           }
                      }
                if (gg == true) 
                   {   
                       Main.Cursor(true);
  
                       // The installments are rebuilt from the current total and payment terms
                       // before anything is written, so the stored installments match the stored
                       // total.
                       GeneraScadenze();
                    
                       // res stays 0 unless the later-invoice question below is answered with
                       // something other than yes; JOptionPane's YES_OPTION is 0.
                       int res = 0;
         
                       numero_text.setEditable(false);
                       numero_text.setOpaque(false);    
                       
                       Modifica_Codice.setEnabled(false);  
                       riferimenti_table.setEnabled(false);
                    
                      
                    //controllo fatture successive 
        
                    if (Modifica == 0)
                     { Document XMLMax = Main.ServerCall("fatturazione/fatture","azione=controllo"
                             + "&idfatt=" + numero_text.getText());
                    
                    NodeList XMLListam = XMLMax.getElementsByTagName("fatture"); 
                                        
                    String presente = ""; String successive = "";
                    
                    // The reply's children are read by position: child 0 must be presente and
                    // child 1 next, with next 1 meaning later invoices exist.
                    if (XMLListam.item(0).getChildNodes().item(0).getNodeName().equals("presente"))
                         {presente = XMLListam.item(0).getChildNodes().item(0).getTextContent();                   
                         }
                    
                    if (XMLListam.item(0).getChildNodes().item(1).getNodeName().equals("next"))
                         {successive = XMLListam.item(0).getChildNodes().item(1).getTextContent();                   
                         }
                                
                     if (successive.equals("1"))
                        { res =  cybMessage.CFRBASE(this,"Attenzione ci sono fatture successive registrate! Vuoi continuare ugualmente?");                   
                        }
                     else
                        {res = 0; }
                     }
                    
                    // Continues only on 0. The combo values are read again because the user may
                    // have answered a dialog in between.
                    if (res == 0) 
                        {      tmp = Divisa_combo.getSelectedItem();
        
                            if (Divisa_combo.getSelectedItem() != null){
                                tmp = Divisa_combo.getSelectedItem();
                                varDiv = tmp.ID;         
                            }else{varDiv = "";}
        
                            tmp2 = pagamento_combo.getSelectedItem();
        
                            if (pagamento_combo.getSelectedItem() != null){
                                tmp2 = pagamento_combo.getSelectedItem();
                                varPag = tmp2.ID;         
                            }else{varPag = "";}
     
                            tmp3 = tipoFattura_combo.getSelectedItem();
        
                            if (tipoFattura_combo.getSelectedItem() != null){
                                tmp3 = tipoFattura_combo.getSelectedItem();
                                varTip = tmp3.Descr;         
                            }else{varTip = "";}         

                            // Saves the header. The reply's fattura element must have id as its
                            // first child.
                            Document XMLri = Main.ServerCall("fatturazione/fatture","idfatt="+ numero_text.getText()+"&id="
                                           + String.valueOf(IdC) + "&azione=save"
                                           + "&dataDel=" + data_text.getDateAsString()                    
                                           + "&dataReg=" + dataReg_text.getDateAsString() 
                                           + "&dataRata=" + DataRate_text.getDateAsString()
                                           + "&id=" + String.valueOf(IdC) 
                                           + "&datReg=" + dataReg_text.getDateAsString()                
                                           + "&idcliente=" + cliente_text.getText() 
                                           + "&divisa="+String.valueOf(varDiv)
                                           + "&tipoPag="+ String.valueOf(varPag)
                                           + "&tipoFat="+ String.valueOf(varTip)
                                           + "&imponibile="+ cybStr.evalNum(imponibile_text.getText())
                                           + "&imposta="+ cybStr.evalNum(imposta_text.getText())
                                           + "&totMerce="+ cybStr.evalNum(totMerce_text.getText())
                                           + "&totSconti="+ cybStr.evalNum(totSconti_text.getText())
                                           + "&totale="+ cybStr.evalNum(totale_text.getText())
                                           + "&speseCarburante="+ cybStr.evalNum(speseCarb_text.getText())
                                           + "&totAssicurazione="+ cybStr.evalNum(totAssicurazione_text.getText())
                                           + "&totRestDoc="+ cybStr.evalNum(totRestDoc_text.getText())
                                           + "&speseIncasso="+ cybStr.evalNum(speseInc_text.getText())
                                           + "&ivaSpese="+ codIvaIn_text.getText()
                                           + "&totIncasso="+ cybStr.evalNum(totIncasso_text.getText())
                                           + "&totCarburante="+ cybStr.evalNum(totCarburante_text.getText())
               
                                        );
                            // The stored header's id becomes IdC, so every later call in this save
                            // refers to that invoice.
                            NodeList XMLListamax = XMLri.getElementsByTagName("fattura"); 
                    
                            String id = "";
                            if (XMLListamax.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                {
                                 id = XMLListamax.item(0).getChildNodes().item(0).getTextContent();    
                                 IdC = Integer.valueOf(id);
                                }

                          // The form goes back to view mode as soon as the header is stored; the
                          // remaining steps only read the models and write ids back.
                          FattureDisabilitato(); 
                          
                            // The company bank, account, language, recipient and payer are sent by
                            // id to dati_fatture, with empty strings for empty combos.
                            cybMultiString	 tmpBanca = bancaAz_combo.getSelectedItem();
	        
                            String bancaz;
                            if (bancaAz_combo.getSelectedItem() != null)
                                {	        		        	
                                   tmpBanca = bancaAz_combo.getSelectedItem();
                                   bancaz = tmpBanca.ID;	                    
                                }else{bancaz = "";}
	        
	    			String contoaz;
	    			cybMultiString	 tmpContoAz = ccAz_combo.getSelectedItem();
	        
	        		if (ccAz_combo.getSelectedItem() != null)
	        			{   tmpContoAz = ccAz_combo.getSelectedItem();
                                            contoaz = tmpContoAz.ID;	                    
	                        }else{contoaz = "";}
	    			
	    			String lingua;
	    			cybMultiString	 tmpLingue = lingua_combo.getSelectedItem();
	        
	        		if (lingua_combo.getSelectedItem() != null)
	        			{        		        	
	        		    tmpLingue = lingua_combo.getSelectedItem();
                            lingua = tmpLingue.ID;	                    
                        }else{lingua = "";}
                        
                        String dest;
	    			cybMultiString	 tmpdest = Destinatari_combo.getSelectedItem();
	        
	        		if (Destinatari_combo.getSelectedItem() != null)
	        			{        		        	
                                    tmpdest = Destinatari_combo.getSelectedItem();
                                    dest = tmpdest.ID;	                    
                                }else{dest = "";}
                                
                                String intest;
	    			cybMultiString	 tmpintest = intestatari_combo.getSelectedItem();
	        
	        		if (intestatari_combo.getSelectedItem() != null)
	        			{        		        	
                                    tmpintest = intestatari_combo.getSelectedItem();
                                    intest = tmpintest.ID;	                    
	                        }else{intest = "";}
                        
                        Document XMLdati = Main.ServerCall("fatturazione/dati_fatture","idfatt="+ numero_text.getText()+"&id="
                                   + String.valueOf(IdC) + "&azione=save"                    
                                   + "&bancacli=" + bancaCl_id.getText() 
                                   + "&bancaaz=" + String.valueOf(bancaz) 
                                   + "&contoaz=" + String.valueOf(contoaz)
                                   + "&codlingua=" + String.valueOf(lingua)
                                   + "&dest=" + String.valueOf(dest)
                                   + "&intest=" + String.valueOf(intest)                
                                  );
                            
                            XMLdati.getElementsByTagName("dati");     
                    
                            // Every row whose type cell is not empty is saved in table order, and
                            // its index is sent as posizione, so the order on screen becomes the
                            // stored order. Rows with an empty type are skipped.
                            if (model.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model.getValueAt(i, 0).equals("") == false) {
                                    		  String idR = "";
                                    		  String desc = "";
                                    		  String risultato = "";
                                    		  
                                    		  String tipoR = String.valueOf(model.getValueAt(i, 0));
                                    		  
                                    		  if (tipoR.equals("Merce")) {risultato = "1";} else {risultato = "2";}
                                    		  
                                    		  // The descriptions in columns 2 to 4 are selected in
                                    		  // the lookup combos to recover their ids; an unknown
                                    		  // description leaves the combo empty and sends an
                                    		  // empty id.
                                    		  nazioni_combo.setSelectedItemDescr(model.getValueAt(i, 2).toString());
                                    		  TipoArt_combo.setSelectedItemDescr(model.getValueAt(i, 3).toString());
                                    		  TipoSped_combo.setSelectedItemDescr(model.getValueAt(i, 4).toString());
                                    		  
                                    		  String naz;                                	      
                                    	      if (nazioni_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString	 tmpnaz = nazioni_combo.getSelectedItem();
                                    	    	        
                                    	    	     naz = tmpnaz.ID;         
                                    		     } else {naz = "";}
                                    	      
                                    	      String art;                                	      
                                    	      if (TipoArt_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString tmpart = TipoArt_combo.getSelectedItem();
                                    	    	        
                                    	    	     art = tmpart.ID;         
                                    		     } else {art = "";}
                                    	      
                                    	     String sped;                                	      
                                    	     if (TipoSped_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString tmpsped = TipoSped_combo.getSelectedItem();
                                    	    	        
                                    	    	     sped = tmpsped.ID;         
                                    		     } else {sped = "";}
                                	         
                                	         // Awb, the article code, descrizione and note are
                                	         // percent-encoded. Amounts pass through cybStr.evalNum,
                                	         // while iva, qta and data are sent unconverted.
                                	         Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga=" + String.valueOf(model.getValueAt(i, 16))
                                                 + "&id=" + String.valueOf(IdC) 
                                                 + "&azione=saveRiga"
                                                 + "&awb=" + cybStr.urlEncode(model.getValueAt(i, 1))
                                                 + "&nazione=" + String.valueOf(naz)
                                                 + "&tipoArt=" + String.valueOf(art)
                                                 + "&tipoSped=" + String.valueOf(sped)
                                                 + "&peso=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 5)))
                                                 + "&data=" + String.valueOf(model.getValueAt(i, 6))
                                                 + "&articolo=" + cybStr.urlEncode(model.getValueAt(i, 19))
                                                 + "&idfatt=" + String.valueOf(numero_text.getText())
                                                 + "&tipo=" + String.valueOf(risultato)
                                                 + "&sconto=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 11)))
                                                 + "&prezzo="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 12)))
                                                 + "&iva="+ String.valueOf(model.getValueAt(i, 13))
                                                 + "&unmis=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 8)))
                                                 + "&qta="+ String.valueOf(model.getValueAt(i, 9))
                                                 + "&unitario="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 10)))
                                                 + "&descrizione="+ cybStr.urlEncode(model.getValueAt(i, 7))
                                                 + "&imponibile="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 14)))
                                                 + "&note="+ cybStr.urlEncode(model.getValueAt(i, 15))
                                                 + "&costo="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 18)))
                                                 + "&posizione=" + String.valueOf(i)                                       
                                	         );  
      
                                	    // The reply's fatture element must have id as its first
                                	    // child.
                                	    NodeList XMLListaGet = XMLGet.getElementsByTagName("fatture");
                                	    String idfatt = "";
 
                                if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id"))         				
                                     { 
                                       idfatt = XMLListaGet.item(0).getChildNodes().item(0).getTextContent(); 
                          
     
                                       // The returned row id goes into hidden column 16, so the
                                       // next save sends it as idriga.
                                       model.setValueAt(cybStr.ToObj(idfatt),i, 16);
                                       fatture_table.setModel(model); 
                                     }                                	    
                               }
                              }
                             }
                            
                            // deleteDef is sent for the invoice after all rows are saved.
                            Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga=" 
                                                 + "&azione=deleteDef"
                                                 + "&idfatt=" + String.valueOf(numero_text.getText()
                                                 + "&id=" + String.valueOf(IdC) 
                                                 ));                              
      
                            XMLGet.getElementsByTagName("fatture");
                            
                             //salvo scadenze
                             Main.ServerCall("fatturazione/scadenze_fatture","idfattura=" + String.valueOf(IdC) + "&azione=delete");                                      	         	         

                            // Installments are replaced: the stored ones are deleted and each
                            // non-blank row of model3 is sent again with its number, payment date
                            // and amount.
                            if (model3.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model3.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model3.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         // Only the text before the first hyphen of the
                                	         // payment column is sent as tipoPag, so that column
                                	         // must contain a hyphen; without one, indexOf returns
                                	         // -1 and substring throws.
                                	         Document XMLScad = Main.ServerCall("fatturazione/scadenze_fatture","idscadenza=" + String.valueOf(model3.getValueAt(i, 5))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&idcliente=" + String.valueOf(cliente_text.getText())
                                                 + "&azione=save"
                                                 + "&tipoPag=" + String.valueOf(model3.getValueAt(i, 1)).substring(0,String.valueOf(model3.getValueAt(i, 1)).indexOf("-"))                                                 
                                                 + "&numRata=" + String.valueOf(model3.getValueAt(i, 0)) 
                                                 + "&scadenza=" + String.valueOf(model3.getValueAt(i, 3))
                                                 + "&importo=" + cybStr.evalNum(String.valueOf(model3.getValueAt(i, 4)))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("scadenze");
                                	    String idscad = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idscad = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      model3.setValueAt(cybStr.ToObj(idscad),i, 5);
                                      scadenze_table.setModel(model3);
                                    } 
                                	    
                               }
                              }
                             }
                            
                             //salvo riferimenti
                             Main.ServerCall("fatturazione/riferimenti_fatture","idfattura=" + String.valueOf(IdC) + "&azione=delete");                                      	         	         

                            // References are replaced the same way: delete everything for IdC,
                            // then send each non-blank row, writing the returned id into column 3.
                            if (modelRif.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= modelRif.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (modelRif.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         Document XMLScad = Main.ServerCall("fatturazione/riferimenti_fatture","idriga=" + String.valueOf(modelRif.getValueAt(i, 3))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&tipoDoc=" + String.valueOf(modelRif.getValueAt(i, 0))
                                                 + "&azione=save"
                                                 + "&data=" + String.valueOf(modelRif.getValueAt(i, 1))                                                 
                                                 + "&numero=" + String.valueOf(modelRif.getValueAt(i, 2))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("riferimenti");
                                	    String idrif = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idrif = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      modelRif.setValueAt(cybStr.ToObj(idrif),i, 3);
                                      riferimenti_table.setModel(modelRif);
                                    } 
                                	    
                               }
                              }
                             }

                             
                             //salvo totali
                             Main.ServerCall("fatturazione/totali_fatture","idfattura=" + String.valueOf(IdC)  + "&azione=delete");                                      	         	         

                            // VAT totals are replaced the same way, with the returned id written
                            // into column 4.
                            if (model2.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model2.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model2.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         Document XMLScad = Main.ServerCall("fatturazione/totali_fatture","idtotale=" + String.valueOf(model2.getValueAt(i, 4))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&idcliente=" + String.valueOf(cliente_text.getText())
                                                 + "&azione=save"
                                                 + "&codIva=" + String.valueOf(model2.getValueAt(i, 0))                                                 
                                                 + "&importo=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 1)))
                                                 + "&imposta=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 2)))
                                                 + "&totale=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 3)))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("totali");
                                	    String idscad = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idscad = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      model2.setValueAt(cybStr.ToObj(idscad),i, 4);
                                      totali_table.setModel(model2);
                                    } 
                                	    
                               }
                              }
                             }
                
                       // Clears the article-search flag, the lock box and the padlock, and greys
                       // the tables now that nothing is held.
                       ricerca = 0;
                       lock_check.setSelected(false);
                       lock_lbl.setVisible(false);
                       fatture_table.setBackground(new Color(240, 240, 240));
                       scadenze_table.setBackground(new Color(240, 240, 240));
                       riferimenti_table.setBackground(new Color(240, 240, 240));
                       }
                }
                
                // These steps run whenever errori was empty and stato was not USED, even when stato
                // was not OK and nothing was saved. numero must hold the current number before RichiamaFattura(0)
                // reloads the window.
                ButtonStateVis();
                FattureDisabilitato();
                numero = numero_text.getText();
                RichiamaFattura(0);
                
                Main.Cursor(false);lbl_wait.setVisible(false);
                return;
            }

    // errori is a comma list given to PanelMain.setErrors to mark fields, and testo a comma list
    // of messages, each added on its own line under the heading in msg.
    PanelMain.setErrors(XMLC.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
    String[] testi = XMLC.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");  

    for (String testo : testi) 
        {msg = msg + testo + "\n";}

    Main.Cursor(false);lbl_wait.setVisible(false);   
    cybMessage.MSGBASE(this, msg);
         	      
    }

	// Moves one invoice forward from the number shown; RichiamaFattura updates the navigation
	// buttons from the reply.
	private void but_nextActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(+1);
		Main.Cursor(false);
	}
	
	// Moves one invoice back from the number shown.
	private void but_prevActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(-1);
		Main.Cursor(false);
	}
	
	// Toolbar undo goes through Annulla, which the frame can also call directly.
	private void but_undoActionPerformed() {
		Annulla();
	}
	
	// Undo. While SALVA is enabled the user must confirm first; res returns the answer, or 0 when
	// no question was asked. With ricerca 0 it sends annulla, resets error marks, rebuilds the
	// tabs and buttons, and reloads numero_vecchio when editing or the last invoice when creating.
	// With ricerca 1 it only closes the article search tab and turns saving back on.
	@Override
	public int Annulla() {
		int ok = 1;
		int res = 0;
		// SALVA enabled means new or edit mode, where leaving could lose changes.
		if(SALVA.isEnabled()) {
			ok = 0;
			res = cybMessage.CFRUNDO(this);
			if (res == JOptionPane.YES_OPTION)
				ok = 1;
		}
		if (ok == 1) {
			lbl_wait.setVisible(false);
			if (fatture_table.isEditing())
				fatture_table.getCellEditor().stopCellEditing();
			// ricerca 0 means the user is leaving edit or new mode, not the article search.
			if (ricerca == 0) {
				this.numero_text.setEditable(false);
				this.numero_text.setOpaque(false);
				Modifica_Codice.setEnabled(false);
				// annulla is sent for IdC so the server can release what but_editActionPerformed
				// asked for.
				Main.ServerCall("fatturazione/fatture", "idriga=" + ("&azione=annulla") + ("&id=") + String.valueOf(IdC));
				this.numero_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.numero_text.setBackground(Main.defaultBg);
				this.bancaCl_id.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.bancaCl_id.setBackground(Main.defaultBg);
				this.cliente_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.cliente_text.setBackground(Main.defaultBg);
				this.Divisa_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.Divisa_combo.setBackground(Main.defaultBg);
				this.pagamento_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.pagamento_combo.setBackground(Main.defaultBg);
				this.tipoFattura_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.tipoFattura_combo.setBackground(Main.defaultBg);
				if (IdC == 0)
					IdC = 1;
				int index = tab_main.getSelectedIndex();
				tab_main.removeAll();
				tab_main.addTab("Righe", null, Righe, "Righe");
				tab_main.addTab("Totali", null, Totali, "Totali");
				tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
				tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
				tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
				tab_main.setSelectedIndex(index);
				if (!Main.sysUtente.getTipoAzienda().equals("cli"))
					NEW.setEnabled(true);
				CERCA.setEnabled(true);
				SALVA.setEnabled(false);
				NEXT.setEnabled(true);
				PRIMO.setEnabled(true);
				ULTIMO.setEnabled(true);
				BACK.setEnabled(true);
				if (!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")) {
					MODIFICA.setEnabled(true);
					ELIMINA.setEnabled(true);
				}
				FILTRO.setEnabled(false);
				FattureDisabilitato();
				// Editing returns to the invoice it started from; a new invoice that was never
				// saved returns to the last one.
				if (Modifica != 0) {
					int delta = 0;
					Document XMLCliente = Main.ServerCall("fatturazione/fatture",
							"idfatt="+(numero_vecchio)+("&delta=")+(String.valueOf(delta))+("&azione=load"));
					NavButtonON();
					if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
						NavButtonFirst();
					if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
						NavButtonLast();
					if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
							&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
						NavButtonON();
					Modifica = 0;
					numero = numero_vecchio;
					RichiamaFattura(0);
				} else {
					// A new invoice has no earlier number to go back to, so the form shows the
					// last invoice with next and last disabled.
					NavButtonON();
					NavButtonLast();
					numero = numero_text.getText();
					RichiamaFattura(+999);
				}
			} else {
				// Ends only the article search: saving and import come back and the normal tabs
				// return, starting at Righe.
				ricerca = 0;
				SALVA.setEnabled(true);
				IMPORTA.setEnabled(true);
				tab_main.removeAll();
				tab_main.addTab("Righe", null, Righe, "Righe");
				tab_main.addTab("Totali", null, Totali, "Totali");
				tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
				tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
				tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
				tab_main.setSelectedIndex(0);
			}
		}
		return res;
	}
	

	// Jumps to the first invoice; -999 is the delta that moves to that end.
	private void but_beginActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(-999);
		Main.Cursor(false);
	}
	
	// Jumps to the last invoice with delta +999.
	private void but_endActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(+999);
		Main.Cursor(false);
	}
	

	// Deletes the current invoice. islock asks whether someone else holds it; if so the form
	// returns to view mode, reloads and shows a lock message. Otherwise, after confirmation, it
	// first moves to a neighbour, then deletes the remembered id and reloads.
	private void but_deleteActionPerformed() {
		Document XMLGet = Main.ServerCall("fatturazione/fatture",
				"idriga="+("&azione=islock")+("&id=")+String.valueOf(IdC));
		// A non-empty fail means the invoice is locked elsewhere.
		if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {
			lbl_wait.setVisible(false);
			if (this.fatture_table.isEditing())
				this.fatture_table.getCellEditor().stopCellEditing();
			this.numero_text.setEditable(false);
			this.numero_text.setOpaque(false);
			Modifica_Codice.setEnabled(false);
			this.numero_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.numero_text.setBackground(Main.defaultBg);
			this.bancaCl_id.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.bancaCl_id.setBackground(Main.defaultBg);
			this.cliente_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.cliente_text.setBackground(Main.defaultBg);
			this.Divisa_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.Divisa_combo.setBackground(Main.defaultBg);
			this.pagamento_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.pagamento_combo.setBackground(Main.defaultBg);
			this.tipoFattura_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.tipoFattura_combo.setBackground(Main.defaultBg);
			if (IdC == 0)
				IdC = 1;
			int index = this.tab_main.getSelectedIndex();
			this.tab_main.removeAll();
			this.tab_main.addTab("Righe", null, Righe, "Righe");
			this.tab_main.addTab("Totali", null, Totali, "Totali");
			this.tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			this.tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			this.tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			this.tab_main.setSelectedIndex(index);
			if(!Main.sysUtente.getTipoAzienda().equals("cli"))
				this.NEW.setEnabled(true);
			this.CERCA.setEnabled(true);
			this.SALVA.setEnabled(false);
			this.NEXT.setEnabled(true);
			this.PRIMO.setEnabled(true);
			this.ULTIMO.setEnabled(true);
			this.BACK.setEnabled(true);
			if (!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")) {
			this.MODIFICA.setEnabled(true);
			this.ELIMINA.setEnabled(true);
			}
			this.FILTRO.setEnabled(false);
			FattureDisabilitato();
			// Reloads the invoice the form was on when the lock was found, or the last one.
			if (Modifica != 0) {
				int delta = 0;
				Document XMLCliente = Main.ServerCall("fatturazione/fatture",
						"idfatt="+(numero_vecchio)+("&delta=")+(String.valueOf(delta))+("&azione=load"));
				if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""));
				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""));
				if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
						&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""));
				Modifica = 0;
				numero = numero_vecchio;
				RichiamaFattura(0);
			} else {
				numero = this.numero_text.getText();
				RichiamaFattura(+999);
			}
			cybMessage.LOCK(this, "Fattura");
		} else {
			// The delete runs only after the user answers yes.
			int res = cybMessage.CFRBASE(this, "Eliminare la fatturazione " + this.numero_text.getText() + "?");
			if (res == JOptionPane.YES_OPTION) {
				int delta = 0;
				int check = 0;
				Document XMLCliente = Main.ServerCall("fatturazione/fatture",
					"idfatt="+(this.numero_text.getText())+("&delta=")+(String.valueOf(delta))+("&azione=load"));
				// The three tests run in order and the last match wins. Both neighbours present
				// gives 3, no next gives 2 (even with no previous), and only no previous gives 1.
				// The form then moves forward for 1 and 3 and back for 2.
				if(XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
					check = 1;
				if(XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
					check = 2;
				if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
						&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
					check = 3;
				// IdC is kept before moving, because RichiamaFattura replaces it with the
				// neighbour's id.
				int idDaCancellare = IdC;
				if (check == 1) {
					numero = this.numero_text.getText();
					RichiamaFattura(+1);
					NavButtonON();
					NavButtonFirst();
				} else if (check == 2) {
					numero = this.numero_text.getText();
					RichiamaFattura(-1);
					NavButtonON();
					NavButtonLast();
				} else if (check == 3) {
					numero = this.numero_text.getText();
					RichiamaFattura(+1);
				} else {
					numero = this.numero_text.getText();
					RichiamaFattura(-1);
					NavButtonON();
					NavButtonLast();
				}
				// Deletes by the remembered id, then reloads the neighbour that is now shown with
				// delta 0.
				Main.ServerCall("fatturazione/fatture",
					"azione=delete"+("&idfatt=")+(String.valueOf(idDaCancellare)));
				this.numero = this.numero_text.getText();
				RichiamaFattura(0);
			}
		}
	}

	// Asks the server to build a PDF of the invoice, downloads it into temp under a name
	// containing the user id, and opens it with the system viewer. An IOException shows a message
	// instead.
	private void but_printActionPerformed() {
		Main.Cursor(true);
		File fi = new File("resources/confing.xml");
		String pa = fi.getAbsolutePath();
		// strip the trailing "resources/confing.xml" (21 chars) to get the base directory
		String strin = pa.substring(0, pa.length()-21);
		// Backslashes become slashes so the base path sent to the server uses one separator.
		String stringa = strin.replace("\\", "/");

		// The server receives the invoice id and the client's base directory.
		Main.ServerCall("fatturazione/fatture",
				"azione=stampa&idfatt="+(String.valueOf(IdC)+("&basepath=")+(stringa)));
		// The file is copied to the same relative path on the client, which the next line resolves
		// against the base directory.
		Main.ServerFile("temp/stampafattura_"+(Main.sysUtente.getIdUtente())+".pdf",
				"temp/stampafattura_"+(Main.sysUtente.getIdUtente())+".pdf");
		File file = new File(stringa+"temp/stampafattura_"+Main.sysUtente.getIdUtente()+".pdf");			
		try {
			// execFile hands the file to the desktop; a failure to resolve the path is reported to
			// the user.
			cybFile.execFile(file.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
			cybMessage.MSGBASE(this, "Impossibile aprire la stampa");
		}
		Main.Cursor(false);
	}

	// Runs the invoice search with the values typed in search mode and opens the shared search
	// window; the picked row returns through Get with search set to 1.
	private void but_launchActionPerformed() {
		search = 1;
		// The customer and number are URL-encoded; the dates are sent as the pickers return them.
		Document XMLSearch = Main.ServerCall("fatturazione/fatture",
				"azione=search"+("&idcliente=") + cybStr.urlEncode(cliente_text.getText()) + ("&numero=") + cybStr.urlEncode(numero_text.getText())
						+ ("&data=") + data_text.getDateAsString()+("&dataReg=") + dataReg_text.getText());
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	}

	// Called by the search window with the chosen row; rows outside the table are ignored, and
	// search says which search produced the row.
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
			if (search == 1) {
				// Invoice search: column 0 is the invoice id. The form returns to view mode and
				// loads that invoice with delta 0.
				String IdCa = modelSearch.getValueAt(rowselect, 0).toString();
				this.IdC = Integer.parseInt(IdCa);
				FattureDisabilitato();
				ButtonStateVis();
				numero = cliente_text.getText();
				RichiamaFattura(0);
			}
			// Customer search: column 1 is the customer code, and columns 2 and 3 form the two
			// lines of the name.
			if (search == 2) {
				cliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
				ragsoc_area.setText(modelSearch.getValueAt(rowselect, 2).toString() + "\n" + modelSearch.getValueAt(rowselect, 3).toString());
			}
			// Bank search: column 0 is the bank code and column 1 its description.
			if (search == 3) {
				this.bancaCl_id.setText(modelSearch.getValueAt(rowselect, 0).toString());
				this.bancaCL_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
			}
		}
	}

	// Enters search mode: clears the form with FattureAbilitato(1), disables it again, then opens
	// only the fields used as filters (number, dates and, for non-cli companies, the customer).
	private void but_searchActionPerformed() {
		ButtonStateSearch();
		this.IdC = 0;
		FattureAbilitato(1);
		FattureDisabilitato();
		// cli companies may only search their own invoices, so their customer is loaded from the
		// server, filled in and locked.
		if(!Main.sysUtente.getTipoAzienda().equals("cli")) {
			cliente_text.setEditable(true);
			cliente_text.setOpaque(true);
		} else {
			cliente_text.setEditable(false);
			cliente_text.setErrors(false);
			// Loads the company's own customer record with delta 0; the first clienti element must
			// hold idcliente and nome.
			Document clienti = Main.ServerCall("anagrafiche/clienti",
					"RPC_azione=load" + ("&delta=")+("0")+("&idcli=")+(String.valueOf(Main.sysUtente.getIdAzienda())));
			Element cliente = (Element) clienti.getElementsByTagName("clienti").item(0);
			cliente_text.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
			ragsoc_area.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());
		}
		// The number field becomes editable so it can act as a filter.
		numero_text.setEditable(true);				
		numero_text.setOpaque(true);
		data_text.setEnabled(true);
		dataReg_text.setEnabled(true);
		Divisa_combo.clearSelection();
		tipoFattura_combo.clearSelection();
		Main.RequestFocus(this.numero_text);
	}

	// Import needs a customer first; with one it opens the fatt_import phase, otherwise it shows a
	// message.
	private void but_importaActionPerformed() {
		if(!ragsoc_area.getText().equals(""))
			Main.ApriFase("fatt_import");
		else
			cybMessage.MSGBASE(this, "Inserire prima il cliente");
	}

	// Sends a WINDOW_CLOSING event so that exit goes through formWindowClosing and its
	// confirmation.
	private void but_exitActionPerformed() {
		WindowEvent windowClosing = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
		processWindowEvent(windowClosing);
	}

    // Deletes the selected row on the server at once, then removes it from model and drops
    // references whose number equals the shipment code in the reply. It then recomputes the fuel
    // charge, the VAT totals and the goods and discount totals from the remaining rows.
    private void DELETEActionPerformed() {
        int b = 0;
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
 // With rows but no selection it asks for one and stops.
 if(model.getRowCount()>0 && fatture_table.getSelectedRow()<0){cybMessage.MSGBASE(this, "Selezionare una riga");return;}
 if(model.getRowCount()>0)
{ //CANCELLO RIGA dalla tabella
        Dimension dimensione = fatture_table.getSize();
        // From 23 rows the preferred height shrinks by 16 for the removed row.
        if(model.getRowCount()>=23){
            //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
            dimensione.setSize(1740, (int) fatture_table.getSize().getHeight()-16);
            fatture_table.setPreferredSize(dimensione);
            fatture_table.repaint();}
        
        String awb=model.getValueAt(fatture_table.getSelectedRow(), 1).toString();       
        // The row is deleted by its idriga with the invoice id and AWB; the reply's codsped names
        // the shipment it belonged to.
        Document Sped=Main.ServerCall("fatturazione/fatture","azione=deleteRiga"+"&idriga="+model.getValueAt(fatture_table.getSelectedRow(), 16).toString()+"&idfatt="+String.valueOf(IdC)+"&awb="+awb);
        String sped=Sped.getElementsByTagName("codsped").item(0).getTextContent();
        model.removeRow(fatture_table.getSelectedRow());
            //CANCELLA RIGA RIFERIMENTI
            if (modelRif.getRowCount() != 0) {
                // A reference whose number (column 2) equals codsped is removed along with the
                // row.
                for (int k = modelRif.getRowCount() - 1; k >= 0; k--) {
                    if (modelRif.getValueAt(k, 2).toString().equals(sped)) {
                        modelRif.removeRow(k);
                    }
                }
            }
            //RICALCOLO SPESE DI TRASPORTO
            float totCarb = 0;
            // Fuel charge = sum of column 14 over goods rows with no AWB and no shipment type.
            if (model.getRowCount() != 0) {
                for (int k = model.getRowCount() - 1; k >= 0; k--) {
                    if (model.getValueAt(k, 0).toString().equals("Merce")
                            && model.getValueAt(k, 1).toString().equals("")
                            && model.getValueAt(k, 4).toString().equals("")) {
                        float a = Float.valueOf(cybStr.evalNum(model.getValueAt(k, 14).toString())).floatValue();
                        totCarb += a;
                    }
                }
            }
            speseCarb_text.setText(cybStr.formatNum(String.valueOf(totCarb)));

            //SVUOTA MODELLO TABELLA TOTALI
        if(model2.getRowCount()!=0){
        for(int f=model2.getRowCount()-1;f>=0;f--){
        model2.removeRow(f);}}
        // model2 is rebuilt from scratch so that codes no longer present in any row disappear.
        if (model.getRowCount() != 0) {
           if(model2.getRowCount()!=0){
                for(int f=model2.getRowCount()-1;f>=0;f--){
                model2.removeRow(f);}
            }
            //GESTIONE TABELLA TOTALI IVA
            for (int j = model.getRowCount() - 1; j >= 0; j--) {
                // The first goods row met for a code not yet in model2 adds up column 14 of every
                // goods row with that code and adds one model2 row. Example: 100,00 and 50,00 at a
                // code whose rate is 22 give 150,00, 33,00 and 183,00.
                if (model.getValueAt(j, 0).toString().equals("Merce")) {
                    iva = model.getValueAt(j, 13).toString();
                    b = 0;
                    if (model2.getRowCount() != 0) {
                        for (int k = model2.getRowCount() - 1; k >= 0; k--) {
                            if (model2.getValueAt(k, 0).toString().equals(iva) && model.getValueAt(j, 0).toString().equals("Merce")) {

                                b = 1;
                            }
                        }
                    }
                    if (b == 0) {
                        for (int i = model.getRowCount() - 1; i >= 0; i--) {
                            if (model.getValueAt(i, 13).toString().equals(iva) && model.getValueAt(i, 0).toString().equals("Merce")) {
                                float a = Float.parseFloat(cybStr.evalNum(model.getValueAt(i, 14).toString()));
                                tot += a;


                            }
                        }
                        combo_ivaTot.setSelectedItemID(iva);
                        perce = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr())).floatValue();
                        imposta = (tot * perce) / 100;
                        totale = imposta + tot;
                        model2.addRow(new Object[]{iva, cybStr.formatNum(String.valueOf(tot)), cybStr.formatNum(String.valueOf(imposta)), cybStr.formatNum(String.valueOf(totale))});
                        totali_table.revalidate();
                        totali_table.repaint();
                        totale = 0;
                        tot = 0;
                        perce = 0;
                        imposta = 0;
                        iva = "";
                        b = 0;
                    }
                }
            }
            //SOMMA TOTALI IVA TABELLA
            imp=0;impos=0;totM=0;totS=0;
            // Taxable amount and tax are added up over model2; total, amount to pay and document
            // total all get taxable + tax.
            if(model2.getRowCount()!=0){
            for (int p = model2.getRowCount() - 1; p >= 0; p--) {
                imp += Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 1).toString()));
               
                        impos += Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 2).toString()));
                
            }
            imponibile_text.setText(cybStr.formatNum(String.valueOf(imp)));
            imposta_text.setText(cybStr.formatNum(String.valueOf(impos)));
            totale_text.setText(cybStr.formatNum(String.valueOf(imp + impos)));
            totalePagare_text.setText(cybStr.formatNum(String.valueOf(imp + impos)));
            TotDoc_text.setText(totalePagare_text.getText());}
            //TOTALI MERCE E SCONTI
            if (model.getRowCount() != 0) {
                // Goods total = unit value × quantity, and discounts = discount % × unit value ×
                // quantity / 100, over goods rows. Example: 10,00 × 3 with 10 gives 30,00 and
                // 3,00.
                for (int w = model.getRowCount() - 1; w >= 0; w--) {
                    if (model.getValueAt(w, 0).toString().equals("Merce")) {

                        totM += Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 10).toString())) * Float.parseFloat(model.getValueAt(w, 9).toString());

                        totS += (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 11).toString())) * (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 10).toString())) * Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 9).toString()))) / 100);
                    }
                }
                totMerce_text.setText(cybStr.formatNum(String.valueOf(totM)));
                totSconti_text.setText(cybStr.formatNum(String.valueOf(totS)));
            }
           
            
        }}
else{cybMessage.MSGBASE(null, "Nessuna Riga inserita");}
// Move and delete buttons follow the remaining row count.
if(fatture_table.getRowCount()>=2){
SU.setEnabled(true);
GIU.setEnabled(true);}
else{
SU.setEnabled(false);
GIU.setEnabled(false);}
if(fatture_table.getRowCount()>=1){
DELETE.setEnabled(true);}
else{
DELETE.setEnabled(false);}

    }

    // Swaps the selected row with the one below, cell by cell across all 20 columns including the
    // hidden ids, then selects the moved row. Nothing happens with no selection or on the last
    // row.
    private void GIUActionPerformed(ActionEvent evt) {
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
        int num = fatture_table.getSelectedRow();
        if (num == -1 || num == fatture_table.getRowCount() - 1) {
        } else {
            // Swapping the values instead of moving rows keeps the model's row objects; the order
            // is stored through posizione on save.
            for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                Object cella = model.getValueAt(num, i);
                Object cellaVicina = model.getValueAt(num + 1, i);
                model.setValueAt(cella, num + 1, i);
                model.setValueAt(cellaVicina, num, i);
                fatture_table.setRowSelectionInterval(num + 1, num + 1);
            }
        }
    }

    // sposta la prima riga della tabella in basso di una posizione
    public void giu(){
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
        // The row moved is always row 0.
        int num = 0;
        if (fatture_table.getRowCount() == 0) {
        } else if (num == -1 || num == fatture_table.getRowCount() - 1) {
        } else {
            for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                Object cella = model.getValueAt(num, i);
                Object cellaVicina = model.getValueAt(num + 1, i);
                model.setValueAt(cella, num + 1, i);
                model.setValueAt(cellaVicina, num, i);
                fatture_table.setRowSelectionInterval(num + 1, num + 1);
            }
        }
    }

            // Swaps the selected row with the one above across all columns and selects it; nothing
            // happens with no selection or on row 0.
            private void SUActionPerformed(ActionEvent evt) {

                if (fatture_table.isEditing()) {
                    fatture_table.getCellEditor().stopCellEditing();
                }
                int num = fatture_table.getSelectedRow();
                if (num == -1 || num == 0) {
                } else {
                    for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                        Object cella = model.getValueAt(num, i);
                        Object cellaVicina = model.getValueAt(num - 1, i);
                        model.setValueAt(cella, num - 1, i);
                        model.setValueAt(cellaVicina, num, i);
                        fatture_table.setRowSelectionInterval(num - 1, num - 1);
                    }

                }
            }

            // Adds a blank row with the given VAT code and selects it, without the customer check
            // or opening fatt_riga. The widths are set first so the new row shows the same visible
            // columns.
            public void NuovaRiga(String CodiceIva) {
                if (fatture_table.isEditing()) {
                    fatture_table.getCellEditor().stopCellEditing();
                }


                //DIMENSIONE COLONNE
                 DimensioneColonne(0, 100, fatture_table);
                 DimensioneColonne(1, 150, fatture_table);
                 DimensioneColonne(2, 130, fatture_table);
                 DimensioneColonne(3, 100, fatture_table);
                 DimensioneColonne(4, 130, fatture_table);
                 DimensioneColonne(5, 100, fatture_table);
                 DimensioneColonne(6, 150, fatture_table);
                 DimensioneColonne(7, 250, fatture_table);
                 DimensioneColonne(8, 70, fatture_table);
                 DimensioneColonne(9, 0, fatture_table);
                 DimensioneColonne(10, 0, fatture_table);
                 DimensioneColonne(11, 0, fatture_table);
                 DimensioneColonne(12, 130, fatture_table);
                 DimensioneColonne(13, 100, fatture_table);
                 DimensioneColonne(14, 130, fatture_table);
                 DimensioneColonne(15, 200, fatture_table);
                 DimensioneColonne(16, 0, fatture_table);
                 DimensioneColonne(17, 0, fatture_table);
                 DimensioneColonne(18, 0, fatture_table);
                 DimensioneColonne(19, 0, fatture_table);
                //NUOVA RIGA
                model.addRow(new Object[]{"", "", "", "", "", "", "", "   ", "N.ro", 0, 0, 0, 0,CodiceIva, 0, "", "", "", 0, ""});
                // The blank row holds N.ro as unit, zeros in the numeric cells and empty ids, so
                // the save treats it as new.
                fatture_table.setModel(model);
                fatture_table.setRowSelectionInterval(fatture_table.getRowCount() - 1, fatture_table.getRowCount() - 1);

                //AGGIORNAMENTO DIMENSIONI TABELLA
                Dimension dimensione = fatture_table.getSize();
                
                // From 25 rows the preferred height grows by 16 for the added row.
                if (model.getRowCount() >= 25) {
                    //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                    dimensione.setSize(1740, (int) fatture_table.getSize().getHeight() + 16);
                    fatture_table.setPreferredSize(dimensione);
                    fatture_table.repaint();
                }
                 
                DELETE.setEnabled(true);
                if(fatture_table.getRowCount()>=2){
                SU.setEnabled(true);
                GIU.setEnabled(true);}
                else{
                SU.setEnabled(false);
                GIU.setEnabled(false);}

            }
            
            // Adds an empty reference row and selects it; from 22 rows the preferred height grows
            // by 16.
            public void NuovaRigaRif(){
                if(riferimenti_table.isEditing()){riferimenti_table.getCellEditor().stopCellEditing();}
                //DIMENSIONE COLONNE
                 DimensioneColonne(0, 450, riferimenti_table);
                 DimensioneColonne(1, 325, riferimenti_table);
                 DimensioneColonne(2, 240, riferimenti_table);
                 DimensioneColonne(3, 0, riferimenti_table);
                  modelRif.addRow(new Object[]{"", "", "", ""});
                  riferimenti_table.setModel(modelRif);
             riferimenti_table.setRowSelectionInterval(riferimenti_table.getRowCount()-1,riferimenti_table.getRowCount()-1);
             Dimension dimensione = riferimenti_table.getSize();
                if(modelRif.getRowCount()>=22){
                    //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                dimensione.setSize(riferimenti_table.getWidth(), (int) riferimenti_table.getSize().getHeight() + 16);
                riferimenti_table.setPreferredSize(dimensione);
                riferimenti_table.repaint();}
                
            }

            // Needs a customer (ragsoc_area not empty). Closes any open fatt_riga phase, adds a
            // blank row with CodIva and selects it, then opens fatt_riga for that row.
            private void NUOVA_RIGAActionPerformed(ActionEvent evt) {
                if (!ragsoc_area.getText().equals("")) {

                    // Closing fatt_riga first means the phase opened below starts fresh for the
                    // new row.
                    Main.ChiudiFase("fatt_riga");

                    if (fatture_table.isEditing()) {
                        fatture_table.getCellEditor().stopCellEditing();
                    }


                    //DIMENSIONE COLONNE
                    DimensioneColonne(0, 100, fatture_table);
                    DimensioneColonne(1, 150, fatture_table);
                    DimensioneColonne(2, 130, fatture_table);
                    DimensioneColonne(3, 100, fatture_table);
                    DimensioneColonne(4, 130, fatture_table);
                    DimensioneColonne(5, 100, fatture_table);
                    DimensioneColonne(6, 150, fatture_table);
                    DimensioneColonne(7, 250, fatture_table);
                    DimensioneColonne(8, 70, fatture_table);
                    DimensioneColonne(9, 0, fatture_table);
                    DimensioneColonne(10, 0, fatture_table);
                    DimensioneColonne(11, 0, fatture_table);
                    DimensioneColonne(12, 130, fatture_table);
                    DimensioneColonne(13, 100, fatture_table);
                    DimensioneColonne(14, 130, fatture_table);
                    DimensioneColonne(15, 200, fatture_table);
                    DimensioneColonne(16, 0, fatture_table);
                    DimensioneColonne(17, 0, fatture_table);
                    DimensioneColonne(18, 0, fatture_table);
                    DimensioneColonne(19, 0, fatture_table);
                    //NUOVA RIGA
                    model.addRow(new Object[]{"", "", "", "", "", "", "", "   ", "N.ro", 0, 0, 0, 0, CodIva, 0, "", "", "", 0, ""});
                    fatture_table.setModel(model);
                    fatture_table.setRowSelectionInterval(fatture_table.getRowCount() - 1, fatture_table.getRowCount() - 1);
                    //AGGIORNAMENTO DIMENSIONI TABELLA
                    Dimension dimensione = fatture_table.getSize();
                    
                    if (model.getRowCount() >= 25) {
                        //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                        dimensione.setSize(1740, (int) fatture_table.getSize().getHeight() + 16);
                        fatture_table.setPreferredSize(dimensione);
                        fatture_table.repaint();
                    }
                    DELETE.setEnabled(true);
                    if (fatture_table.getRowCount() >= 2) {
                        SU.setEnabled(true);
                        GIU.setEnabled(true);
                    } else {
                        SU.setEnabled(false);
                        GIU.setEnabled(false);
                    }
                    // fatt_riga is opened after the row exists and is selected.
                    Main.ApriFase("fatt_riga");

                } else {
                    cybMessage.MSGBASE(this, "Inserire prima il Cliente");
                }
            }

            private void cliente_textFocusLost(FocusEvent evt) {
            }

            // A second single press on the same row removes the highlight, a first press
            // highlights the row in blue, and a press with any other click count removes it.
            private void fatture_tableMousePressed(MouseEvent evt) {
                if (click == 1 && fatture_table.getSelectedRow() == row) {
                    fatture_table.setSelectionBackground(Color.white);
                    click = 0;
                    row = 0;
                } else if (evt.getClickCount() == 1) {
                    click = 1;
                    row = fatture_table.getSelectedRow();
                    fatture_table.setSelectionBackground((new Color(51, 153, 255)));
                } else {

                    fatture_table.setSelectionBackground(Color.white);
                    click = 0;
                    row = 0;
                }
            }

            // Any key press removes the blue highlight left by the mouse.
            private void fatture_tableKeyPressed(KeyEvent evt) {
                fatture_table.setSelectionBackground(Color.white);
            }

            // In edit mode, when the bank code has exactly 11 characters, looks it up and shows
            // child 1 of the banca element whose id matches. An empty code clears the description.
            private void bancaCl_idCaretUpdate(CaretEvent evt) {
                if (SALVA.isEnabled()) {
                    if (!bancaCl_id.getText().equals("") && bancaCl_id.getText().length()==11) {
                        String bancaid = bancaCl_id.getText();
                        Document XMLBanc = Main.ServerCall("anagrafiche/clienti", "" + "RPC_azione=banche" + "&" + "id="+String.valueOf(bancaid));
                        NodeList XMLList = XMLBanc.getElementsByTagName("banca");
                        bancaCL_text.setText("");
                        for (int i = 0; i < XMLList.getLength(); i++) {
                    for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                        // The description is read from child 1 by position.
                        if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && (bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent()))) {
                                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());}
                            }
                        }}
                    if (bancaCl_id.getText().equals("")) {
                        bancaCL_text.setText("");
                    }
                }
            }

            // Looks up the current bank code on every click, even outside edit mode, and shows the
            // matching description.
            private void bancaCL_textMouseClicked(MouseEvent evt) {
                String bancaid = bancaCl_id.getText();

                Document XMLBanc = Main.ServerCall("anagrafiche/clienti", "" + "RPC_azione=banche" + "&" + "id="+String.valueOf(bancaid));
                NodeList XMLList = XMLBanc.getElementsByTagName("banca");
                bancaCL_text.setText("");
                for (int i = 0; i < XMLList.getLength(); i++) {
                    for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                        if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {

                            bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
}}}
}

// With SALVA enabled the user must confirm, and yes sends annulla. The window is removed from srv
// and disposed only on yes or when nothing is being edited; on no it stays open.
private void formWindowClosing(WindowEvent evt) {
    if (SALVA.isEnabled()) {
        int res = cybMessage.CFRUNDO(this);
        if (res == JOptionPane.YES_OPTION) {
            Main.ServerCall("fatturazione/fatture", "idriga=".concat("" + "&azione=annulla") + "&id=" + String.valueOf(IdC));

            // The listener must be removed before dispose, otherwise srv would keep calling a
            // closed window.
            srv.removeServerEventListener(this);
            dispose();
        }
    } else {
        srv.removeServerEventListener(this);
        dispose();
    }
}

    private void cliente_textCaretUpdate(CaretEvent evt) {
    }

    // Shows the selected currency's Descr, or empties the text when nothing is selected.
    private void Divisa_comboItemStateChanged(ItemEvent evt) {
        if (Divisa_combo.getSelectedItem() != null) {
            cybMultiString tmp = Divisa_combo.getSelectedItem();
            divisa_text.setText(String.valueOf(tmp.Descr));
        } else {
            divisa_text.setText(String.valueOf(""));
        }

    }

    // Typing in the currency combo empties the text until an item is selected again.
    private void Divisa_comboKeyTyped(KeyEvent evt) {
        divisa_text.setText(String.valueOf(""));
    }

    // Shows the selected payment's Descr; GeneraScadenze needs this text to be non-empty.
    private void pagamento_comboItemStateChanged(ItemEvent evt) {
        if (pagamento_combo.getSelectedItem() != null) {
            cybMultiString tmp = pagamento_combo.getSelectedItem();
            pagamento_text.setText(String.valueOf(tmp.Descr));
        } else {
            pagamento_text.setText(String.valueOf(""));
        }

    }

    private void pagamento_comboKeyTyped(KeyEvent evt) {
        pagamento_text.setText(String.valueOf(""));
    }

    // Opens a customer search with search 2; the pick fills the code and name through Get.
    private void Search_ClientiActionPerformed(java.awt.event.ActionEvent evt) {
        search = 2;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti".concat("&cliente="+cybStr.urlEncode(cliente_text.getText())));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "","");
    }


    // Shows the selected language's Descr, or empties it when nothing is selected.
    private void lingua_comboItemStateChanged(java.awt.event.ItemEvent evt) {
        if (lingua_combo.getSelectedItem() != null) {
            cybMultiString tmp = lingua_combo.getSelectedItem();
            lingua_text.setText(String.valueOf(tmp.Descr));
        } else {
            lingua_text.setText(String.valueOf(""));
        }
    }

    // Typing empties the text only while the combo is enabled.
    private void lingua_comboKeyTyped(java.awt.event.KeyEvent evt) {
        if(lingua_combo.isEnabled() == true){
                    lingua_text.setText(String.valueOf(""));
                }
    }

    // Shows the bank's description and reloads its account list. ccAz_combo is enabled only when
    // SALVA is enabled, but the list is refreshed in either case, because only the enabling line
    // is under that if.
    private void bancaAz_comboItemStateChanged(java.awt.event.ItemEvent evt) {
        if(bancaAz_combo.getSelectedItem() != null){
            cybMultiString tmp=bancaAz_combo.getSelectedItem();
            bancaAz_text.setText(String.valueOf(tmp.Descr));
             bancaAz_text.setCaretPosition(0);
            if(SALVA.isEnabled())
                ccAz_combo.setEnabled(true);
                cybMultiString tmpBanca=bancaAz_combo.getSelectedItem();
                String bancaz="";
                if(bancaAz_combo.getSelectedItem()!=null){
                    tmpBanca=bancaAz_combo.getSelectedItem();
                    bancaz=tmpBanca.ID;
                }

                tempcontoAz.removeAllElements();
                //XML C/C AZIENDA
                XMLCC=Main.ServerCall("anagrafiche/clienti", "RPC_azione=bancaAziendaConto"+ "&" + "idbanca=" + bancaz);
                NodeList XMLListaz = XMLCC.getElementsByTagName("conto");
                for(int i=0; i<XMLListaz.getLength();i++){
                    String tmpcod=null;
                    for(int j=0; j<XMLListaz.item(i).getChildNodes().getLength();j++){
                        if(XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("cc")){
                            tmpcod=XMLListaz.item(i).getChildNodes().item(j).getTextContent();}
                    }
                        // Accounts carry only the cc number, with an empty description.
                        tempcontoAz.add(new cybMultiString(tmpcod,""));
                }ccAz_combo.setObjList(tempcontoAz);
        ccAz_combo.setSearchAsYouType(true);
            
            
        }else{
            bancaAz_text.setText(String.valueOf(""));
            ccAz_combo.clearSelection();
            ccAz_combo.setEnabled(false);
        }
    

            
    }

	// Typing a bank clears the description and the account and disables the account combo until a
	// bank is selected.
	private void bancaAz_comboKeyTyped(KeyEvent evt) {                                       
		if(bancaAz_combo.isEnabled()){
		bancaAz_text.setText("");
		// Disabilitazione Conto corrente istituto
		ccAz_combo.clearSelection();
		ccAz_combo.setEnabled(false);}
	}
	// Shows the selected branch's Descrizione, or clears it.
	private void Destinatari_comboItemStateChanged(ItemEvent evt) {                                                 
		// Azzeramento textDestinatati e select
		if(Destinatari_combo.getSelectedItem()!=null){
		cybMultiString tmp=Destinatari_combo.getSelectedItem();
		Destinatari_text.setText(String.valueOf(tmp.Descrizione));}
		else{Destinatari_text.setText("");}
	}                                                

	// Clears the text while typing; an empty combo falls back to the business name.
	private void Destinatari_comboKeyTyped(KeyEvent evt) {                                           
		// Azzeramento textDestinatati
		Destinatari_text.setText("");
		// Se la combo è vuota riporto la ragione sociale
		if(Destinatari_combo.getText().equals("")){Destinatari_text.setText(ragsoc_area.getText());}
	}                                          

	// Shows the selected payer branch's Descrizione, or clears it.
	private void intestatari_comboItemStateChanged(ItemEvent evt) {                                                   
		// Azzeramento textIntestatari e select
		if(intestatari_combo.getSelectedItem()!=null){
		cybMultiString tmp=intestatari_combo.getSelectedItem();
		Intestatari_text.setText(String.valueOf(tmp.Descrizione));}
		else{Intestatari_text.setText("");}
	}                                                  

	// Builds the installments from the chosen payment terms. It needs a payment description;
	// without one it only shows a message. The total and tax are parsed from the Italian-format
	// fields, the terms come from condizioniPag, getImportiRate splits the amount and getRate
	// dates each installment from the previous one.
	private void GeneraScadenze()
	{
		
			if(!pagamento_text.getText().equals("")){
			// With no start date the registration date is used.
			if(DataRate_text.getDateAsString().equals("")){
				DataRate_text.setDateFromString(dataReg_text.getDateAsString());}
				DefaultTableModel lstModel = (DefaultTableModel)scadenze_table.getModel();
				
				// numeroRata must be 0 before the first getRate call, since getRate numbers and
				// indexes the installments with it.
				numeroRata=0;
				TabCondPagam formCP = ((TabCondPagam)Main.RecuperaFase("anag_condpagam"));
				// Svuotamento tabella scadenze
				while (lstModel.getRowCount() > 0){lstModel.removeRow(0);}
				scadenze_table.setModel(lstModel);
				scadenze_table.revalidate();
				scadenze_table.repaint();
				
			
				// Dots are removed and the comma becomes a dot, so 1.234,56 parses as 1234.56.
				float importo=Float.valueOf(totalePagare_text.getText().replace(".","").replace(",","."));
				float iva= Float.valueOf(imposta_text.getText().replace(".","").replace(",","."));
				// Recupero condizioni di pagamento dal server
				cybMultiString tmp2=pagamento_combo.getSelectedItem();
				String varPag;
                if (pagamento_combo.getSelectedItem() != null) {
				tmp2=pagamento_combo.getSelectedItem();
				varPag = tmp2.ID;
                }else{
                varPag = "";
                }
				// The terms for the selected payment id; the first condPag element must exist.
				Document XMLPagamento = Main.ServerCall("fatturazione/fatture","azione=condizioniPag"
						   .concat("&idpag=").concat(varPag));
					NodeList XMLListPag=null;
					XMLListPag = XMLPagamento.getElementsByTagName("condPag");
					// Creazione vettore contenente tutti gli importi per ciascuna scadenza
					float rate[]; 
					String out[];
					int j=0;
					int nrate=0;
					int tiposcad=0;
					int primarata=0;
					int giornirate=0;
					int fisso=0;
					int escluso1=0;
					int escluso2=0;
					int spostata1=0;
					int spostata2=0;
					int rataiva=0;
					String tipoPag="";
					// tiposcad FM gives 0 and DF gives 1 for getRate; rataiva TRA, PRI, ULT and
					// SOL give 0 to 3 for getImportiRate. Unknown codes keep the defaults of 0.
					for (j=0;j<XMLListPag.item(0).getChildNodes().getLength();j++){
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("nrate")){
						nrate=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("tiposcad")){
							if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("FM")){
								tiposcad=0;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("DF")){
								tiposcad=1;}}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("primarata")){
							primarata=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("giornirate")){
							giornirate=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("fisso")){
							fisso=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("escluso1")){
							escluso1=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("escluso2")){
							escluso2=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("spostata1")){
							spostata1=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("spostata2")){
							spostata2=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("tipoPag")){
							tipoPag=XMLListPag.item(0).getChildNodes().item(j).getTextContent();}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("rataiva")){
							if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("TRA")){
							rataiva=0;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("PRI")){
							rataiva=1;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("ULT")){
							rataiva=2;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("SOL")){
							rataiva=3;}}
							}
					
					// With zero installments a single row numbered 0 holds the whole amount on the
					// start date.
					if(Integer.valueOf(nrate) != 0){
					rate=new float[nrate];
					// Calcolo importi
					rate=getImportiRate(importo,iva,nrate,rataiva);
					// creo prima rata
					out=getRate(rate,tipoPag,DataRate_text.getDateAsString(),primarata,fisso,escluso1,escluso2,spostata1,spostata2,tiposcad);
					
					// The first installment is dated from the start date plus primarata days; each
					// later one from the previous row's computed due date (out[2]) plus
					// giornirate.
					lstModel.addRow(out);
					// Ciclo di scorrimento per riempire scadenze
					for(int i=1;i<nrate;i++)
					{
						out=getRate(rate,tipoPag,String.valueOf(out[2]),giornirate,fisso,escluso1,
								escluso2,spostata1,spostata2,tiposcad);
						
					
					
						lstModel.addRow(out);
						}
					// Widths are set again after the rows are added, hiding columns 2 and 5.
					DimensioneColonne(0,55,scadenze_table);
					DimensioneColonne(1,280,scadenze_table);
					DimensioneColonne(2,0,scadenze_table);
					DimensioneColonne(3,110,scadenze_table);
					DimensioneColonne(4,130,scadenze_table);
					DimensioneColonne(5,0,scadenze_table);
					scadenze_table.setModel(lstModel);
					scadenze_table.revalidate();
					scadenze_table.repaint();
					// Ricalcolo scostamento
					CalcolaScostamento(lstModel);
					// Se scostamento non è zero allora aggiungo importo scostamento prima rata
					if(lstModel.getRowCount() !=0 && !Scostamento_text.getText().equals("0,00")){
					lstModel.setValueAt(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(lstModel.getValueAt(0, 4).toString()))
					+Float.valueOf(cybStr.evalNum(Scostamento_text.getText())))),0,4);}
					// Ricalcolo scostamento
					CalcolaScostamento(lstModel);
					}else{
					// Single-row case: number 0, the payment type, the start date as both dates,
					// and the whole amount.
					String[] outt = new String[5];
					outt[0]="0";
					outt[1]=tipoPag;
					outt[2]=DataRate_text.getDateAsString();
					outt[3]=DataRate_text.getDateAsString();
					outt[4]=cybStr.formatNum(String.valueOf(importo));
					lstModel.addRow(outt);}}
					else{
					cybMessage.MSGBASE(this, "Selezionare Condizione Pagamento");}
			
		}
	
	 // Adds up column 4 into TotRate_text and writes TotDoc_text minus that sum into
	 // Scostamento_text; an empty model leaves both fields as they are.
	 private void CalcolaScostamento(DefaultTableModel lstModel){
		 	// Ricalcolo totale scadenze e scostamento
			if(lstModel.getRowCount() != 0){
			float somma = 0;
			for(int i=lstModel.getRowCount()-1;i>=0;i--){
			somma = somma+ Float.valueOf(cybStr.evalNum(lstModel.getValueAt(i, 4).toString()));}
			// Pulisco campo totale rate
			if(somma==0){TotRate_text.setText("0,00");}
			else{TotRate_text.setText(cybStr.formatNum(String.valueOf(somma)));}
			// Calcolo scostamento da totale documento
			String importo=TotDoc_text.getText();
			// The sum is formatted and parsed back before the subtraction, so the difference is
			// taken against the displayed two-decimal sum.
			Scostamento_text.setText(cybStr.formatNum(String.valueOf(
	    			 (Float.valueOf(cybStr.evalNum(importo))-Float.valueOf(cybStr.evalNum(cybStr.formatNum(String.valueOf(somma)))))
	    			 ))); 	}
	    		
		}
	// Rebuilds the installments on request, with the same rules as during save.
	private void RICALCOLAActionPerformed(ActionEvent evt) {       
			// Genero scadenze
			GeneraScadenze();    
	}       
	// Each press flips numero_text between editable and read-only.
	private void Modifica_CodiceActionPerformed(ActionEvent evt) {  
	      if(click2==0){
	      numero_text.setEditable(true);
	      numero_text.setOpaque(true);
	      click2=1;} else{
	      numero_text.setEditable(false);
	      numero_text.setOpaque(false);
	      click2=0;} 
	}                                                 

    private void totCarburante_textPropertyChange(PropertyChangeEvent evt) {                                                  
    }                                                 

	// While the field is editable and not empty: tax = charge × rate / 100, with the rate from the
	// description of codIvaIn_text's code, and total = charge + tax. Example: 10,00 at 22 gives
	// 12,20.
	private void speseInc_textCaretUpdate(CaretEvent evt) {                                          

		if(speseInc_text.isEditable()){
		if(!speseInc_text.getText().equals("")){
		Float percen=null;
        combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
        percen = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
		float impostaSpese=((Float.valueOf(cybStr.evalNum(speseInc_text.getText()))*percen)/100);
		totIncasso_text.setText(cybStr.formatNum(String.valueOf(
			      ((Float.parseFloat(((cybStr.evalNum(
			      speseInc_text.getText())))))) + impostaSpese)));
	  // Writing cell (0,0) back with its own value fires a model change, so MyTableModelListener
	  // runs again and sees the new charge.
	  if(model.getRowCount()!=0){
		String Appoggio= model.getValueAt(0, 0).toString();
		fatture_table.setRowSelectionInterval(0,0);
		model.setValueAt(cybStr.ToObj(Appoggio),0,0);
		}
		
		}
    }}                                        

	
	// The same computation for the fuel charge with codIvaCar_text, then total, amount to pay and
	// document total are set back to taxable + tax.
	private void speseCarb_textCaretUpdate(CaretEvent evt) {                                           
		if(speseCarb_text.isEditable()){
		if(!speseCarb_text.getText().equals("")){
        Float percen=null;
        combo_ivaTot.setSelectedItemID(codIvaCar_text.getText());
        percen =Float.valueOf(cybStr.evalNum( combo_ivaTot.getSelectedItemDescr()));
        float impostaSpese = ((Float.parseFloat(cybStr.evalNum(speseCarb_text.getText())) * Float.parseFloat(String.valueOf(percen))/100));
		totCarburante_text.setText(cybStr.formatNum(String.valueOf(
			      ((Float.parseFloat(((cybStr.evalNum(
			      speseCarb_text.getText())))))) + impostaSpese)));
		totale_text.setText(cybStr.formatNum(String.valueOf(
            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		totalePagare_text.setText(cybStr.formatNum(String.valueOf(
	            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
	            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		TotDoc_text.setText(cybStr.formatNum(String.valueOf(
	            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
	            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		}
		
		}

			
	}                                          

	// Opens a bank search with search 3, sending the typed code as both name and code.
	private void Search_BancheActionPerformed(ActionEvent evt) {                                          
    	search=3;
		Document XMLSearch = Main.ServerCall("tabelle/banche",
		           "RPC_azione=search&nome=".concat(bancaCl_id.getText())
		           .concat("&codice=").concat(bancaCl_id.getText()));
		Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");	
	}

	
	private void totAssicurazione_textCaretUpdate(CaretEvent evt) {                                                  
		}                                                 


	
	private void totRestDoc_textCaretUpdate(CaretEvent evt) {                                            
	}                                           

	
	// Restores the normal tabs and puts column 0 of the picked row into the bank code; saving
	// comes back only if the article search had turned it off.
	private void lst_resultMouseClickedBanche(MouseEvent evt) {                                              
		JTable lst_result2 = (JTable)evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
        
        
        if(lst_result2.getSelectedRow() >= 0 && lst_result2.getSelectedRow() < lst_result2.getRowCount())
        {
          String Id=lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 0).toString();
          // Ripristino delle schede della maschera
          tab_main.removeAll();
          tab_main.addTab("Righe", null, Righe, "Righe fatture");
		  tab_main.addTab("Totali", null, Totali, "Totali");
		  tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
		  tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
		  tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
		  tab_main.revalidate();
		  tab_main.repaint();
        if(ricerca==1){	
        	SALVA.setEnabled(true);}
          ricerca=0;
          
          bancaCl_id.setText(Id);
          
          if(bancaCl_id.getText().equals("")){bancaCL_text.setText("");}
          
          
    	}}   
	
	  // tiporate: 0 IVA ripartita, 1 IVA sulla prima rata, 2 IVA sull'ultima rata, 3 IVA in rata separata
	  public float[] getImportiRate(float importo,float imposta,int nrate,int tiporate)
	     {
	    	// Example with importo 122, imposta 22 and 2 installments: type 0 gives 61 and 61,
	    	// type 1 gives 72 and 50, type 2 gives 50 and 72, type 3 gives 100 and 22. Any other
	    	// type leaves every slot 0.
	    	float[] rate = new float[nrate];
	    	switch(tiporate)
	    	{
	    	case 0:
	    		for(int i=0;i<nrate;i++)
	    		{
	    			rate[i]=importo/nrate;			
	    		}
	    		break;
	    	case 1:
	    		importo=(importo-imposta)/nrate;
	    		rate[0]=importo+imposta;
	    		for(int i=1;i<nrate;i++)
	    		{
	    			rate[i]=importo;			
	    		}	    		
	    		break;
	    	case 2:
	    		importo=(importo-imposta)/nrate;
	    		for(int i=0;i<nrate-1;i++)
	    		{
	    			rate[i]=importo;			
	    		}
	    		rate[nrate-1]=importo+imposta;
	    		break;
	    	// Type 3 puts all the tax in the last slot and splits the rest over the others; with
	    	// one installment that slot holds only the tax.
	    	case 3:
	    		importo=importo-imposta;
	    		for(int i=0;i<nrate-1;i++)
	    		{
	    			rate[i]=importo/(nrate-1);			
	    		}	
	    		rate[nrate-1]=imposta;
	    		break;
	    	}    	
	    	return rate;
	    }

	    // scadpag 0: scadenza fine mese su mesi commerciali di 30 giorni, altrimenti data fattura più giorni
	    private String[] getRate(float[] rate,String tipopagam,String data,int giorni,int fisso,int escluso1,int escluso2,int spostato1,int spostato2,int scadpag)
	    {
	    		    	
	    // numeroRata is a static counter that GeneraScadenze resets to 0. Each call here adds one and
	    // uses it both as the row number and as the index into rate[], so getRate must be called
	    // exactly once per installment, in order, after the reset.
	    numeroRata++;	    	
	    // Each calendar starts at the current moment; only the fields set below change.
	    Calendar datafatt=new GregorianCalendar();
	    Calendar datascad=new GregorianCalendar();
	    Calendar datapagam=new GregorianCalendar();
	    String[] row = new String[5];
	      
	    // data must be dd/MM/yyyy, because day, month and year are cut out by position.
	    int giorno=Integer.valueOf(data.substring(0,2));
	    int mese=Integer.valueOf(data.substring(3,5)); 
	 	int anno=Integer.valueOf(data.substring(6,10));        
	    // Commercial calendar: month m becomes (m-1) × 30 days, days above 29 become 29, and tot =
	    // month days + giorni + day. Example: 15/12 plus 30 gives 330 + 30 + 15 = 375, which is
	    // over 360, so 15 in January of the next year.
	    if (scadpag==0)
	    {
	      mese=(mese-1)*30;
	      if(giorno>29)
	      {
	         giorno=29;
	      }
	      int tot=mese+giorni+giorno;
	      int mesescad=0;
	      int giornoscad=0;
	      datascad.set(Calendar.YEAR,anno);
	      // Each pass takes off 360 days and sets the year to anno+1.
	      while(tot>360)
	      {	 
	        tot=tot-360;
	        datascad.set(Calendar.YEAR,anno+1);
	      }	
	      mesescad=tot/30;	
	      datascad.set(Calendar.MONTH,mesescad);  
	   	  mese=mese/30;   	  
	   	  // Same month as the start: the day is tot minus the whole months. Example: 10/03 plus 10
	   	  // gives 80 - 60 = 20, so 20/03.
	   	  if (mesescad==mese)
	   	  { 
	   	    giornoscad=tot-mesescad*30;
	   	    datascad.set(Calendar.DAY_OF_MONTH,giornoscad);	    	    
	   	  }else
	   	  {
	   	    giornoscad=tot%30;	   	    
	   	    // A remainder of 0 means the last day of the previous month. Example: 01/01 plus 59
	   	    // gives tot 60, so the end of February. Day 1 is set before the month so moving to a
	   	    // shorter month cannot roll over.
	   	    if (giornoscad==0){
	   	    datascad.set(Calendar.DAY_OF_MONTH,1);
	   	    datascad.set(Calendar.MONTH,mesescad-1);
	   	    datascad.set(Calendar.DAY_OF_MONTH,datascad.getActualMaximum(Calendar.DAY_OF_MONTH));
	   	    }else
	   	    {
	   	    datascad.set(Calendar.DAY_OF_MONTH,giornoscad);  
	   	    }
	   	  }    
	   	  // Payment starts at the end of the due date's month.
	   	  datapagam.setTime(datascad.getTime());
	      datapagam.set(Calendar.DAY_OF_MONTH,datapagam.getActualMaximum(Calendar.DAY_OF_MONTH));
	      // A fixed day below that month end moves payment to that day of the next month, or of
	      // January in the next year after December. A fixed day above it is set in the same
	      // month.
	      if((fisso!=0)&(fisso<datapagam.get(Calendar.DAY_OF_MONTH)))
	      {
	        if (datapagam.get(Calendar.MONTH)==11)
	        {
	          datapagam.set(Calendar.YEAR,anno+1);
	          datapagam.set(Calendar.MONTH,0);
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);	            
	          }else{
	          datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	        }	
	      }
	      else if((fisso!=0)&(fisso>datapagam.get(Calendar.DAY_OF_MONTH)))
	      {
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);    	    
	      }     	  
	      // An excluded month (1 to 12) pushes payment to day spostato of the following month,
	      // with December going to January of anno+1.
	      if (escluso1==(datapagam.get(Calendar.MONTH)+1))
	       {
	         if (escluso1==12)
	         {
	           datapagam.set(Calendar.YEAR,anno+1);
	           datapagam.set(Calendar.MONTH,0);
	           datapagam.set(Calendar.DAY_OF_MONTH,spostato1);	            
	          }else{
	            datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	            datapagam.set(Calendar.DAY_OF_MONTH,spostato1);
	         }	
	       }   
	      if (escluso2==(datapagam.get(Calendar.MONTH)+1))
	      {
	        if (escluso2==12)
	        {
	          datapagam.set(Calendar.YEAR,anno+1);
	          datapagam.set(Calendar.MONTH,0);
	          datapagam.set(Calendar.DAY_OF_MONTH,spostato2);	            
	         }else{
	           datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	           datapagam.set(Calendar.DAY_OF_MONTH,spostato2);
	        }	
	      }
		// rate[numeroRata-1] picks this installment's amount; column 2 is the due date and column
		// 3 the payment date.
		row[0]=String.valueOf(numeroRata);
		row[1]=tipopagam;
		row[2]=String.valueOf(sdf.format(datascad.getTime()));
		row[3]=String.valueOf(sdf.format(datapagam.getTime()));
	    row[4]=cybStr.formatNum(String.valueOf(rate[numeroRata-1]));
	  
	    }else
	    {
		// Date mode: the invoice date plus giorni calendar days.
		datafatt.set(Calendar.YEAR,anno);
	    datafatt.set(Calendar.MONTH,mese-1);
	    datafatt.set(Calendar.DAY_OF_MONTH,giorno);
	    datafatt.add(Calendar.DAY_OF_MONTH, giorni);
	    // datascad becomes the same object as datafatt, and datapagam gets a copy of its time, so
	    // later changes to datapagam leave the due date alone.
	    datascad=datafatt;  
	    datapagam.setTime(datafatt.getTime());
	    // A fixed day after the due day moves payment to that day of the same month; otherwise to
	    // that day of the next month.
	    if(fisso!=0)
	    {
	      if(datascad.get(Calendar.DAY_OF_MONTH)<fisso)
	      {
	        datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	      }else
	      {
	        datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	        datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	      }	
	    }	
	    // Here an excluded month moves payment to month index escluso, which is the next month, on
	    // day spostato; the lenient Calendar turns index 12 into January of the next year.
	    if (escluso1==(datapagam.get(Calendar.MONTH)+1))
	    {
	      datapagam.set(Calendar.MONTH,escluso1);
	      datapagam.set(Calendar.DAY_OF_MONTH,spostato1);	            
	      }
	    if (escluso2==(datapagam.get(Calendar.MONTH)+1))
	      {
	        datapagam.set(Calendar.MONTH,escluso2);
	        datapagam.set(Calendar.DAY_OF_MONTH,spostato2);	            
	        }	    	
	        
	    row[0]=String.valueOf(numeroRata);
	    row[1]=tipopagam;
	    row[2]=String.valueOf(sdf.format(datascad.getTime()));
	    row[3]=String.valueOf(sdf.format(datapagam.getTime()));
	    row[4]=cybStr.formatNum(String.valueOf(rate[numeroRata-1]));
	      } 
	    	return (row);
	    
	    }
	
	private void tipoItemStateChanged(ItemEvent evt) {                                      
		
		
	}

	// Article search for the selected row. It needs a row type, finds that type's id, the row's
	// nation id and the customer, queries searchArticoli and shows the results in a Ricerca tab
	// that replaces the normal ones. SALVA stays off and ricerca stays 1 until a result is picked
	// or the search is undone.
	@SuppressWarnings("serial")
	private void icona2ActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Without a row type only a message is shown.
		if(!fatture_table.getValueAt(fatture_table.getSelectedRow(), 0).equals("")){
			Main.Cursor(true);
			ricerca=1;
			SALVA.setEnabled(false);
			tab_search= new javax.swing.JPanel();
			frame_result= new javax.swing.JPanel();
			lbl_wait.setVisible(true);
			JTable lst_result2 = null;
			Document XMLSearch=null;
			cybMultiString tmpnaz;

			// Results of a previous search are cleared.
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(fatture_table.isEditing()){
				(fatture_table.getCellEditor()).stopCellEditing();
			}
			// The row type text is matched against the descriptions of a fresh tipoRiga reply to
			// get its id.
			String tipoRiga=String.valueOf(model.getValueAt(fatture_table.getSelectedRow(), 0));
			XMLtipo = Main.ServerCall("fatturazione/fatture", "azione=tipoRiga");
			NodeList XMLList4 = XMLtipo.getElementsByTagName("tipoRiga");
			String idR="",desc="",risultat="",naz="";

			// the first child of each node is the id, the second its description
			for(int g=0; g < XMLList4.getLength();g++){
				// Every tipoRiga element is read by position, child 0 as id and child 1 as
				// description.
				for(int k=0;k <= XMLList4.item(g).getChildNodes().getLength();k++){
					idR=XMLList4.item(g).getChildNodes().item(0).getTextContent();
					desc=XMLList4.item(g).getChildNodes().item(1).getTextContent();
					if (desc.equals(tipoRiga)){
						risultat=idR;
						}
					}
				}
			// The nation description in column 2 is turned back into its id through nazioni_combo.
			nazioni_combo.setSelectedItemDescr(model.getValueAt(fatture_table.getSelectedRow(), 2).toString());
			if(nazioni_combo.getSelectedItem()!=null){
				tmpnaz=nazioni_combo.getSelectedItem();
				naz=tmpnaz.ID;
			}else{
				naz="";			
			}
			// The search sends the URL-encoded article text, the type id, the nation id and the
			// customer code.
			XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchArticoli&articolo="
					+ cybStr.urlEncode(fatture_table.getModel().getValueAt(fatture_table.getSelectedRow(), 19))
					+"&tipo="+risultat+"&nazione="+naz+"&idcliente="+cliente_text.getText());

			// Results are read-only; a double click picks a row.
			lst_result2 = new JTable()
			{
				public boolean isCellEditable(int rowIndex, int colIndex)
				{
					return false;
				}
			};
			// cybXML.riempi builds the result table's rows and columns from the reply.
			cybXML.riempi(XMLSearch, lst_result2);

			lst_result2.revalidate();
			lst_result2.repaint();
			lst_result2.setGridColor(new Color(204,204,204));
			lst_result2.addMouseListener(new java.awt.event.MouseListener()
			{
				public void mouseClicked(java.awt.event.MouseEvent e)
				{
					if (e.getClickCount()==2)
					{
						lst_resultMouseClicked2(e);
					}
				}

				public void mousePressed(java.awt.event.MouseEvent e){}
				public void mouseReleased(java.awt.event.MouseEvent e){}
				public void mouseEntered(java.awt.event.MouseEvent e){}
				public void mouseExited(java.awt.event.MouseEvent e){}
			});
			lst_result2.setBackground(Color.white);
			javax.swing.JScrollPane jScroll= new javax.swing.JScrollPane();
			jScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScroll.setViewportView(lst_result2);
			frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

			javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
			frame_result.setLayout(frame_resultLayout);
			frame_resultLayout.setHorizontalGroup(
					frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(frame_resultLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 990, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			frame_resultLayout.setVerticalGroup(
					frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(frame_resultLayout.createSequentialGroup()
							.addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);

			javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
			tab_search.setLayout(tab_searchLayout);
			tab_searchLayout.setHorizontalGroup(
					tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(tab_searchLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, 1020, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			tab_searchLayout.setVerticalGroup(
					tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(tab_searchLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, 630, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			// Amount columns 3 to 5 are right-aligned, and only when there are results, because
			// empty results may have no columns.
			if(lst_result2.getRowCount()>0){
				lst_result2.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
			}
			// The Ricerca tab replaces all five tabs until a pick or undo rebuilds them.
			tab_main.removeAll();
			tab_main.addTab("Ricerca", tab_search);
			tab_main.revalidate();
			tab_main.repaint();
			Main.Cursor(false);
			lbl_wait.setVisible(false);
			FILTRO.setEnabled(false);
		}else{
			cybMessage.MSGBASE(this,"Selezionare il Tipo Riga");
		}
	}
	// Invoice pick: column 0 is the id and column 1 the number. The normal tabs and view-mode
	// buttons come back and the invoice is loaded with delta 0.
	private void lst_resultMouseClicked(java.awt.event.MouseEvent evt) 
	{ 
		JTable  lst_result=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
		if(lst_result.getSelectedRow()>=0 && lst_result.getSelectedRow()<lst_result.getRowCount()){
			String IdAz = lst_result.getModel().getValueAt(lst_result.getSelectedRow(),0).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");

			if(!Main.sysUtente.getTipoAzienda().equals("cli")){
				NEW.setEnabled(true);
			}
			 SALVA.setEnabled(false);
			 NEXT.setEnabled(true);
			 PRIMO.setEnabled(true);
			 ULTIMO.setEnabled(true);
			 BACK.setEnabled(true);
			 
			if(!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")){
				MODIFICA.setEnabled(true);
				ELIMINA.setEnabled(true);
			}
			 
			 
			 this.FattureDisabilitato();
			IdC=Integer.valueOf(IdAz);
			numero_text.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(),1).toString());
			numero=numero_text.getText();
			this.RichiamaFattura(0);
			tab_main.revalidate();
			tab_main.repaint();
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}
	// Copies the picked article into the selected invoice row: column 1 to Articolo (19), 2 to
	// Descrizione (7), 4 to Valore Unitario (10) and 5 to costo (18). The tabs return and saving
	// is turned back on.
	private void lst_resultMouseClicked2(java.awt.event.MouseEvent evt)
	{
		JTable  lst_result2=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
		if(lst_result2.getSelectedRow()>=0 && lst_result2.getSelectedRow()<lst_result2.getRowCount()){
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),0).toString();
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),1).toString();
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),2).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			tab_main.revalidate();
			tab_main.repaint();
			if(ricerca==1){
				SALVA.setEnabled(true);
			}
			ricerca=0;
			if(fatture_table.isEditing()){
				(fatture_table.getCellEditor()).stopCellEditing();
			}
			// Each setValueAt fires a model change, so MyTableModelListener sees every copied
			// value.
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),1).toString(), fatture_table.getSelectedRow(), 19);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),2).toString(), fatture_table.getSelectedRow(), 7);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),4).toString(), fatture_table.getSelectedRow(), 10);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),5).toString(), fatture_table.getSelectedRow(), 18);
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}
	
	// Customer pick in edit mode: fills code and name, reloads the branch lists, copies the
	// customer's charges, VAT code, percentage flag and banks, and recomputes the charge totals.
	// It then restores the tabs with saving and import on.
	private void lst_resultMouseClickedClienti(java.awt.event.MouseEvent evt) 
	{ 
		JTable  lst_result3=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result3.getSelectedRow()));
		if(lst_result3.getSelectedRow()>=0 && lst_result3.getSelectedRow()<lst_result3.getRowCount()){
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),0).toString();
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString();
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			tab_main.revalidate();
			tab_main.repaint();
			ricerca=0;
			SALVA.setEnabled(true);
			IMPORTA.setEnabled(true);
			cliente_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString());
			ragsoc_area.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			Destinatari_combo.clearSelection();
			intestatari_combo.clearSelection();
			String tmpcod=null,tmpdescr=null,tmpdesr2=null;
			// Branches come from dati_fatture for the picked customer and replace tempsede for
			// both combos.
			tempsede.removeAllElements();
			XMLSede = Main.ServerCall("fatturazione/dati_fatture", "azione=sedi"
					+ "&idcliente="+lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString());
			NodeList XMLListsed = XMLSede.getElementsByTagName("sedi");
			for(int i=0; i < XMLListsed.getLength();i++){
				tmpcod=null;tmpdescr=null;tmpdesr2=null;
				for(int k=0;k < XMLListsed.item(i).getChildNodes().getLength();k++){
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("id")){
						tmpcod=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("descrizione")){
						tmpdescr=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("indirizzo")){
						tmpdesr2=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
				}
				tempsede.add(new cybMultiString(tmpcod, tmpdescr,tmpdesr2));
			}
			Destinatari_combo.setObjList(tempsede);
			Destinatari_combo.setSearchAsYouType(true);
			intestatari_combo.setObjList(tempsede);
			intestatari_combo.setSearchAsYouType(true);
			Destinatari_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			Intestatari_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			// Result columns: 6 collection charge, 7 fuel charge, 8 company bank, 9 account, 10
			// customer bank, 11 VAT code, 12 percentage flag.
			speseInc_text.setText(cybStr.formatNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),6).toString()));
			speseCarbHidden_text.setText(cybStr.formatNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),7).toString()));
			float Percentuale=0;
			// The flag 1 sets ISPERCENTUALE to 1; any other value sets 0.
			if(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),12).toString().equals("1")){
				Percentuale=Float.valueOf(cybStr.evalNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),7).toString())) *
					 (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + Float.valueOf(cybStr.evalNum(imposta_text.getText())))/100;
				ISPERCENTUALE.setText("1");
			}else if(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),12).toString().equals("0")){
				ISPERCENTUALE.setText("0");
			}else{
				ISPERCENTUALE.setText("0");
			}
			float totCarb=0;

			// sum column 14 of the goods rows that have no value in columns 1 and 4
			if (model.getRowCount()!=0){
            	for(int k=model.getRowCount()-1; k >= 0; k--){
            		if (model.getValueAt(k, 0).toString().equals("Merce") && model.getValueAt(k, 4).toString().equals("") && model.getValueAt(k, 1).toString().equals("")){
            			totCarb+=Float.valueOf(cybStr.evalNum(model.getValueAt(k, 14).toString()));
            		}
            	}
            }
			
			// The fuel charge is recomputed from the rows with the same rule as in
			// DELETEActionPerformed.
			speseCarb_text.setText(cybStr.formatNum(String.valueOf(totCarb)));
			codIvaCar_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString());
			codIvaIn_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString());
			CodIva=lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString();
			// Each charge total = charge + charge × rate / 100, or 0,00 when the charge is zero.
			if(!speseInc_text.getText().equals("0,00")){
				combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
				perce=Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
				float impostaSpese =(Float.parseFloat(cybStr.evalNum(speseInc_text.getText()))*Float.parseFloat(String.valueOf(perce))/100);
				totIncasso_text.setText(cybStr.formatNum(String.valueOf(Float.parseFloat(cybStr.evalNum(speseInc_text.getText()))+impostaSpese)));
			}else{
				totIncasso_text.setText("0,00");
			}
			if(!speseCarb_text.getText().equals("0,00")){
				combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
				perce=Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
				float impostaSpese =(Float.parseFloat(cybStr.evalNum(speseCarb_text.getText()))*Float.parseFloat(String.valueOf(perce))/100);
				totCarburante_text.setText(cybStr.formatNum(String.valueOf(Float.parseFloat(cybStr.evalNum(speseCarb_text.getText()))+impostaSpese)));
			}else{
				totCarburante_text.setText("0,00");
			}

			// Total and amount to pay are set back to taxable + tax.
			totale_text.setText(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(imponibile_text.getText()))+Float.valueOf(cybStr.evalNum(imposta_text.getText())))));
			totalePagare_text.setText(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(imponibile_text.getText()))+Float.valueOf(cybStr.evalNum(imposta_text.getText())))));
			bancaCl_id.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),10).toString());
			if(bancaCl_id.getText().equals("")){
				bancaCL_text.setText("");		
			}
			// Selecting the company bank loads its accounts before the account id is selected.
			bancaAz_combo.setSelectedItemID(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),8).toString());
			ccAz_combo.setSelectedItemID(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),9).toString());
			
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}

	// Toolbar state with no invoice: only new (for non-cli companies) and exit stay on.
	private void ButtonNo() {
		if(!Main.sysUtente.getTipoAzienda().equals("cli")){
			NEW.setEnabled(true);
		}
		MODIFICA.setEnabled(false);
		SALVA.setEnabled(false);
		STAMPA.setEnabled(false);
		CERCA.setEnabled(false);
		FILTRO.setEnabled(false);
		IMPORTA.setEnabled(false);
		ELIMINA.setEnabled(false);
		RITORNA.setEnabled(false);
		ESCI.setEnabled(true);
	}

	// Toolbar state with a loaded invoice: print and search on, edit and delete only for non-cli
	// companies when stato is not E, and save, filter, import and undo off.
	private void ButtonSi(){
    	if(!Main.sysUtente.getTipoAzienda().equals("cli"))NEW.setEnabled(true);
    	
    	if (!stato.equals("E")) 
    		if(!Main.sysUtente.getTipoAzienda().equals("cli")){
    			MODIFICA.setEnabled(true);
    			ELIMINA.setEnabled(true);
    		}
    	SALVA.setEnabled(false);
    	STAMPA.setEnabled(true);
    	CERCA.setEnabled(true);
    	FILTRO.setEnabled(false);
    	IMPORTA.setEnabled(false);
    	RITORNA.setEnabled(false);
    	ESCI.setEnabled(true);
    }
	// Disables first and previous on both toolbars.
	private void NavButtonFirst()
	{
		BACK.setEnabled(false);
		PRIMO.setEnabled(false);
		ToolBar.NavButtonFirst();
	}
	// Enables all four navigation buttons of jToolBar2.
	private void NavButtonON()
	{
		PRIMO.setEnabled(true);
		BACK.setEnabled(true);
		NEXT.setEnabled(true);
		ULTIMO.setEnabled(true);
	}
	// Disables next and last on both toolbars.
	private void NavButtonLast()
	{
		NEXT.setEnabled(false);
		ULTIMO.setEnabled(false);
		ToolBar.NavButtonLast();
	}
	// buttonManager 0 is the view state, 1 edit and 2 search.
	private void ButtonStateVis(){
		ToolBar.buttonManager(0);
	}
	private void ButtonStateSearch(){
		ToolBar.buttonManager(2);
	}
	private void ButtonStateEdit(){
		ToolBar.buttonManager(1);
	}
	// Opens the window on the event dispatch thread.
	public static void main(final String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {new AnagFatture().setVisible(true);}});
	}
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {
		
	}

	// Matches each reply by the name it was queued under and rebuilds the matching list: VAT,
	// currencies, languages, shipment types, nations, payment types, company banks and row types.
	// Each branch sets its caricato flag.
	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {
		if (evt.getSource() instanceof cybServerItem) {
			cybServerItem tmp=(cybServerItem)evt.getSource();
			// VAT codes fill both the column editor and the rate lookup combo.
			if (tmp.getName().equals("iva_f")) {
				XMLIva=tmp.Result;
				temp.removeAllElements();

				NodeList NLIVA=XMLIva.getElementsByTagName("iva");
				for (int i=0; i<NLIVA.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0; j<NLIVA.item(i).getChildNodes().getLength(); j++) {
						if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=NLIVA.item(i).getChildNodes().item(j).getTextContent();
						}
						if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=NLIVA.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					temp.add(new cybMultiString(tmpcod,tmpdescr));
				}

				combo_iva.setObjList(temp);
				combo_ivaTot.setObjList(temp);
				combo_iva.setSearchAsYouType(true);
				combo_iva.setSelectID(true);
				combo_iva.setSelectDescr(false);
				combo_iva.setViewID(true);
				combo_iva.setViewDescr(true);
				combo_ivaTot.setSearchAsYouType(true);
				combo_ivaTot.setSelectID(true);
				combo_ivaTot.setSelectDescr(false);
				combo_ivaTot.setViewID(true);
				combo_ivaTot.setViewDescr(true);
				caricatoIva=1;
			}
			// Currencies are matched by id when an invoice is loaded.
			if(tmp.getName().equals("divisa_f")) {
				XMLDivisa=tmp.Result;
				tempDivise.removeAllElements();
				NodeList NDIV=XMLDivisa.getElementsByTagName("divisa");
				for (int i=0;i<NDIV.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<NDIV.item(i).getChildNodes().getLength();j++) {

						if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("id")){
							tmpcod=NDIV.item(i).getChildNodes().item(j).getTextContent();
						}
						if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=NDIV.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempDivise.add(new cybMultiString(tmpcod,tmpdescr));
				}
				Divisa_combo.setObjList(tempDivise);
				Divisa_combo.setSearchAsYouType(true);
				caricatoDivise=1;
			}
			// Languages are matched by id.
			if (tmp.getName().equals("lingue_f")) {
				XMLLingua=tmp.Result;
				tempLingue.removeAllElements();
				NodeList XMLList5=XMLLingua.getElementsByTagName("lingua");
				for (int i=0;i<XMLList5.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLList5.item(i).getChildNodes().getLength();j++) {
						if (XMLList5.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLList5.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLList5.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr = XMLList5.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempLingue.add(new cybMultiString(tmpcod,tmpdescr));
				}
				lingua_combo.setObjList(tempLingue);
				lingua_combo.setSearchAsYouType(true);
				caricatoLingue=1;
			}
			
			if(tmp.getName().equals("tiposped_f")) {
				XMLSped=tmp.Result;
				tempTipoSped.removeAllElements();
				NodeList XMLListSped=XMLSped.getElementsByTagName("tipo");
				for (int i=0; i<XMLListSped.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLListSped.item(i).getChildNodes().getLength(); j++) {

						if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=XMLListSped.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLListSped.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempTipoSped.add(new cybMultiString(tmpcod,tmpdescr));
				}
				TipoSped_combo.setObjList(tempTipoSped);
				TipoSped_combo.setSearchAsYouType(true);
				// Shipment types select and show by description, so cells hold descriptions that
				// the save turns back into codes.
				TipoSped_combo.setSelectID(false);
				TipoSped_combo.setSelectDescr(true);
				TipoSped_combo.setViewID(false);
				TipoSped_combo.setViewDescr(true);
				caricatoTipiSped=1;
			}
			
			// Nations use id and nome.
			if (tmp.getName().equals("nazioni_f")) {
				XMLNazioni=tmp.Result;
				tempNazioni.removeAllElements();
				NodeList XMLListNaz=XMLNazioni.getElementsByTagName("nazione");
				for (int i=0; i<XMLListNaz.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0; j<XMLListNaz.item(i).getChildNodes().getLength(); j++) {
						if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
							tmpdescr=XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempNazioni.add(new cybMultiString(tmpcod,tmpdescr));
				}
				nazioni_combo.setObjList(tempNazioni);
				nazioni_combo.setSearchAsYouType(true);
				// Nations select by description but show both id and description.
				nazioni_combo.setSelectID(false);
				nazioni_combo.setSelectDescr(true);
				nazioni_combo.setViewID(true);
				nazioni_combo.setViewDescr(true);
				caricatoNazioni=1;
			}
			// Payment types are selected by id when an invoice is loaded.
			if (tmp.getName().equals("tipoPag_f")) {
				XMLPag=tmp.Result; 
				tempPagamenti.removeAllElements();
				NodeList XMLList3 = XMLPag.getElementsByTagName("tipo");
				for (int i=0;i<XMLList3.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLList3.item(i).getChildNodes().getLength();j++) {
						if (XMLList3.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=XMLList3.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLList3.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLList3.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempPagamenti.add(new cybMultiString(tmpcod,tmpdescr));
				}
				pagamento_combo.setObjList(tempPagamenti);
				pagamento_combo.setSearchAsYouType(true);
				caricatoTipiPag=1;
			}
			// The clienti_f reply carries the company banks.
			if (tmp.getName().equals("clienti_f")) {
				XMLBanca=tmp.Result;
				tempbancaAz.removeAllElements();
				NodeList XMLListaz=XMLBanca.getElementsByTagName("banca");
				for (int i=0; i<XMLListaz.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0; j<XMLListaz.item(i).getChildNodes().getLength(); j++) {
						if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLListaz.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLListaz.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempbancaAz.add(new cybMultiString(tmpcod,tmpdescr));
				}
				bancaAz_combo.setObjList(tempbancaAz);
				bancaAz_combo.setSearchAsYouType(true);
				caricatoBanche=1;
			}
			// Row types fill the tipo editor with an empty entry followed by each description.
			if (tmp.getName().equals("tipoRiga_f")){
				XMLtipo=tmp.Result;
				NodeList XMLList4=XMLtipo.getElementsByTagName("tipoRiga");
				tipo.removeAllItems();
				tipo.addItem(cybStr.ToObj(""));
				for (int i=0;i<XMLList4.getLength();i++){

					for (int j=0;j<XMLList4.item(i).getChildNodes().getLength();j++) {

						if (XMLList4.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tipo.addItem(XMLList4.item(i).getChildNodes().item(j).getTextContent());
						}
					}
				}
				tipo.revalidate();
				tipo.repaint();
				caricatoTipiRiga=1;		
			}
		}
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		// Loads the invoice only once every lookup list has been received
		if ((caricatoIva==1)&(caricatoDivise==1)&(caricatoLingue==1)&(caricatoTipiSped==1)&(caricatoNazioni==1)&(caricatoTipiPag==1)&(caricatoBanche==1)&(caricatoTipiRiga==1)){
			// The invoice is reloaded by its current number with delta 999.
			numero=numero_text.getText();
			RichiamaFattura(999);
		}
	}

	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {
		
	}

	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
		
	}

}
