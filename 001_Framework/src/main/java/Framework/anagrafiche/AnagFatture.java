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

public class AnagFatture extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1l;

    public int variabile1 = 0;
    public int variabile2 = 0;
    public int variabile3 = 0;
    public int variabile4 = 0;
    public int variabile5 = 0;
    public int variabile6 = 0;
    public int variabile7 = 0;
    public int variabile8 = 0;

    private Document XMLDoc;

    public int ricerca = 0;

    private int IdC = 0;

    private int click = 0;
    private int row = 0;
    private int click2 = 0;

    private int Modifica = 0;

    private String idstart;
    private String numero_vecchio;
    private String iva;
    private String ivaTemp;
    public String CodIva;

    public String  numero;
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
    private int a = 0;

    /**
     * Static, so every AnagFatture instance shares the same server reference.
     */
    public static FrameServer srv;

    private javax.swing.table.DefaultTableModel model2;
    
   
    
    /**
     * Column order defines the indexes used by types and canEdit below. The 20 headers, 20 classes
     * and 20 flags must stay aligned, so inserting or moving a column means editing all three
     * arrays at the same position.
     */
    public javax.swing.table.DefaultTableModel model = new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Tipo riga", "AWB", "Nazione", "Tipo Articolo", "Tipo Spedizione", "Peso", "Data Spedizione", "Descrizione", "Unit\u00e0\u00a0Misura", "Quantit\u00e0\u00a0", "Valore Unitario", "Sconto", "Prezzo Netto", "Codice Iva", "Imponibile", "Note", "idriga", "posizione", "costo", "Articolo"  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N  // NOI18N
            }
    ){
        
        private static final long serialVersionUID = 1l;
        // JTable picks its renderer and editor from these classes. Quantità (9), idriga (16) and
        // posizione (17) are Integer, so they render as numbers and the default editor only
        // accepts integer input. Descrizione, Unità Misura and Note are String; everything else is
        // left as Object.
        Class[] types = new Class [] {
            java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.Integer.class , java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Object.class, java.lang.Object.class

        };
        // Read-only columns are Peso (5), Imponibile (14) and the trailing idriga, posizione,
        // costo and Articolo (16-19). Every other column can be typed into by the user.
        boolean[] canEdit = new boolean [] {
            true,true,true,true,true,false,true,true,true,true,true,true,true,true,false,true,false,false,false,false
        };

        // Indexes straight into types with no bounds check, so a column index beyond the array
        // throws ArrayIndexOutOfBoundsException.
        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }

        // Editability depends only on the column; the row index is ignored, so every row of a
        // column behaves the same.
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
        
    };
    
    /**
     * Reference documents table: type, date, number and row id.
     */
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
        // Every cell is read-only, so this table can only be filled from code.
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

    private DefaultTableModel  lst_resultModel = new DefaultTableModel();
    private DefaultTableModel  lst_resultModel2 = new DefaultTableModel();
    private DefaultTableModel  lst_resultModel3 = new DefaultTableModel();
    /**
     * Instalment table. It has no getColumnClass override, so every column is treated as Object
     * and shown through its toString().
     */
    private DefaultTableModel model3 = new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "N.ro rata", "Tipo Pagamento", "Scadenza Rata", "Data Scadenza", "Importo rata", "idriga"
            }
    ) {
        
        private static final long serialVersionUID = 1l;
        // All six columns are read-only; instalments are only written from code.
        boolean[] canEdit = new boolean [] {
            false, false, false, false, false, false
        };
        
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
    };

    int RADIUS = 6;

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

    public cybTextField field2 = new cybTextField();
    public JButton icona2 = new JButton();
    public JComboBox tipo = new JComboBox();
    private cybComboBox nazioni_combo = new cybComboBox();
    private cybComboBox TipoSped_combo = new cybComboBox();
    private cybComboBox TipoArt_combo = new cybComboBox();
    public JComboBox tipoArt = new JComboBox();

    public JPanel pan = new JPanel();

    /**
     * Capacity 1 with an increment of 1 means the backing array is reallocated on every add past
     * the first.
     */
    private Vector<cybMultiString> tempNazioni = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipoArt = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempTipoSped = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp4 = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempLingue = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempbancaAz = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp5 = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> temp = new Vector<cybMultiString>(1,1);
    private Vector<cybMultiString> tempcontoAz =new Vector<cybMultiString>(1,1);
    /**
     * Same as the vectors above, except this one grows by 2 per reallocation.
     */
    private Vector<cybMultiString> tempsede= new Vector<cybMultiString>(1,2);

    private cybComboBox combo_iva = new cybComboBox();
    private cybComboBox combo_ivaTot = new cybComboBox();

    public JPanel pannelloform = new JPanel();

    public cybTextField formatted_field = new cybTextField();


    public static int exetest;
    private Calendar cal = Calendar.getInstance();
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year, separated by slashes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    public String stato = "";
    /**
     * Evaluated once when the frame is built, from the field initialisers above. It keeps that
     * day's date even if the frame stays open past midnight.
     */
    public String oggi = String.valueOf(sdf.format(cal.getTime()));
    
    private javax.swing.JFrame jiframe6;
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
    javax.swing.JLabel lbl_wait;
    private cybComboBox lingua_combo;
    private javax.swing.JLabel lingua_label;
    private cybTextPane lingua_text;
    private javax.swing.JCheckBox lock_check;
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
    public  cybToolBar ToolBar;
    public cybToolBarButton but_importa;

    public AnagFatture() {
        // The Swing fields declared above have no initialiser, so this must run before any of them
        // is touched. Otherwise the setVisible calls below would throw NullPointerException.
        initComponents();

        // Only the fuel surcharge amount and its label stay visible. The fuel VAT code and fuel
        // total are hidden, and so are the collection-fee VAT code and total.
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
        
        // Runs after the visibility settings and before the invoice is loaded and the form is
        // disabled.
        threadedBuildForm();
        // Users whose company type is "cli" cannot start a new invoice. Any other value leaves NEW
        // as initComponents configured it.
        if (Main.sysUtente.getTipoAzienda().equals("cli"))
            NEW.setEnabled(false);
        RichiamaFattura(999);
        FattureDisabilitato();
    }

}
