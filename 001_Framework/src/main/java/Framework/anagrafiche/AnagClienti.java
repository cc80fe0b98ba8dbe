package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTimeField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.progress;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/*
 * Client master data form: the search result and branch tables, the location
 * combo boxes, the server request queue and the access rights for a client
 * or an administrator user.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1L;

	private String idstart;	
    private String tipoaz;

    public int variabile1 = 0;
    public int variabile2 = 0;
    public int variabile3 = 0;
    public int variabile4 = 0;
    public int variabile5 = 0;
    public int variabile6 = 0;
    public int variabile7 = 0;
    public int variabile8 = 0;
    public int variabile9 = 0;
    public int variabile10 = 0;
    public int variabile11 = 0;
    private int IdCliente = 1;
	public int ricerca = 0;
	private int IdC = 0;
	private int click = 0;
    private int row = 0;
    private int click2 = 0;
    private int row2 = 0;
    public String stato = "";
    private int Modifica = 0;
    private int fromnew = 0;
    public int statoProfilo=0;
    public JTable list_banche = new JTable();
    /**
     * Starts at -1, before any row is stored here.
     */
    public int rigaSelezionata=-1;
    public int search=0;
    private DefaultTableModel model = new DefaultTableModel();
    private DefaultTableModel lst_resultModel = new DefaultTableModel();
    private DefaultTableModel lst_zoneModel = new DefaultTableModel();
    public DefaultTableModel profilo_tableModel = new DefaultTableModel();
    public final int RADIUS=6;
    public Document XMLIva;
    public Document XMLDivisa;
    public Document XMLBanca;
    public Document XMLCC;
    public Document XMLSupplemento;
	public Document XMLPagam;
    public Document XMLListino;
    public Document cp;
    public Document aspetti;
    public Document imballi;
    public Document prodotti;
    public Document nazioni;
    public Document zoneAziende;

    // combo boxes
    public cybComboBox tabcombo_nazione=new cybComboBox();
    public cybComboBox tabcombo_regione=new cybComboBox();
    public cybComboBox tabcombo_provincia=new cybComboBox();
    public cybComboBox tabcombo_citta=new cybComboBox();

    /**
     * Starts false.
     */
    private boolean importcli=false;
    /**
     * Progress bar for import, range 0 to 100 with step 1.
     */
    private progress pbar = new progress(this, "Importazione in corso",0,100, 1);
    /**
     * Shared by all instances of the form.
     */
    public static FrameServer srv;

    private JPanel tab_search;
    private JPanel frame_result;
    private cybPanel Anagrafica;
    private JLabel AziendaLabel;
    private JButton BACK;
    private JLabel CAP;
    private JButton CERCA;
    private cybTextField Cap_Text;
    private cybTextField CinContr_text;
    private JLabel Citta;
    private JLabel CodiceIva;
    private JButton DELETE;
    private JLabel DataEmissione;
    private JLabel DataRegistrazione;
    private JLabel DataScadenza;
    private cybDatePicker Date;
    private cybPanel Dati;
    private cybPanel DichiarazioneIntento_panel;
    private JLabel Divisa;
    private cybComboBox Divisa_combo;
    private JButton ELIMINA;
    private JButton ESCI;
    private JButton FILTRO;
    private JButton GIU;
    private JLabel IBAN;
    private JPanel IDZONE_NON_VISIBILE;
    private JButton IMPORTA;
    private cybPanel Indirizzo;
    private JLabel Internet;
    private JPanel Intestazioni;
    private JCheckBox Invio;
    private JButton MODIFICA;
    private JButton NEW;
    private JButton NEXT;
    private JButton NUOVA_RIGA;
    private JLabel Nazione;
    private cybTextField NumRegistrazione_text;
    private JLabel Numero;
    private JLabel NumeroRegistrazione;
    private cybTextField Numero_text;
    private JButton PRIMO;
    private cybTextField RID_text;
    private JButton RITORNA;
    private JLabel Rid;
    private JButton SALVA;
    private JButton STAMPA;
    private JButton SU;
    private JPanel Sedi;
    private JButton ULTIMO;
    private cybPanel Vendita;
    private cybTextField Zona1_text;
    private cybTextField Zona2_text;
    private cybTextField Zona3_text;
    private cybTextField Zona4_text;
    private cybTextField Zona5_text;
    private JRadioButton abi_radio;
    private JLabel bancaAz;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private JLabel bancaCl;
    private cybTextField bancaCl_id;
    private cybPanel banche_panel;
    private JToolBar banche_toolbarProfilo;
    private JButton but_Pdeleteline;
    private JButton but_Peditline;
    private JButton but_Pmovedown;
    private JButton but_Pmoveup;
    private JButton but_Pnewline;
    private JButton but_sfoglia;
    private JCheckBox carburante_check;
    private JLabel cc;
    private cybComboBox ccAz_combo;
    private cybTextField ccContr_text;
    private cybTextField cc_text;
    private JLabel cin;
    private cybTextField cin_text;
    private JLabel cliente;
    private cybTextField cliente_text;
    private cybComboBox codIVA_combo;
    private cybTextField codIVA_desc;
    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
    private cybComboBox combo_provincia;
    private cybComboBox combo_regione;
    private cybDatePicker date_emissione;
    private cybDatePicker date_registrazione;
    private cybDatePicker date_scadenza;
    private JCheckBox disattivato;
    private cybTextField divisa_Text;
    private cybComboBox export_combo;
    private cybTextField export_text;
    private JLabel fax;
    private cybTextField fax1;
    private cybTextField fax2;
    private cybTextField fiscale_text;
    private JRadioButton iban_radio;
    private cybTextField id1_text;
    private cybTextField id2_text;
    private cybTextField id3_text;
    private cybTextField id4_text;
    private cybTextField id5_text;
    private cybComboBox import_combo;
    private cybTextField import_text;
    private JCheckBox incasso_check;
    private cybTextPane indirizzo_area;
    private JScrollPane indirizzo_pane;
    private JCheckBox intProforma_check;
    private JCheckBox intSped_check;
    private JCheckBox intVendita_check;
    private cybTextField internet_area;
    private cybTextPane intestazione_area;
    private cybTextField iva_text;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private cybPanel jPanel10;
    private cybPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private cybPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel label_logo;
    JLabel lbl_wait;
    private JLabel listino_exp;
    private JLabel listino_exp1;
    private JLabel listino_exp2;
    private JLabel listino_imp;
    private JCheckBox lock_check;
    JLabel lock_lbl;
    private cybTextPane mail;
    private cybTextPane note_text;
    private JLabel pagamento;
    private cybComboBox pagamento_combo;
    private JPanel pagamento_panel;
    private cybTextField pagamento_text;
    private JPanel panel_anteprima;
    private JPanel panel_logo;
    private cybTextPane piede_area;
    private JPanel pnl_contatti;
    public cybTable profilo_table;
    private JLabel provincia;
    private JLabel ragsoc;
    private cybTextPane ragsoc_area;
    private JScrollPane ragsoc_pane;
    private JLabel regione;
    private JLabel regione1;
    private JCheckBox restDoc_check;
    private JButton ricerca_bancaCli;
    public JScrollPane scroll_profilo;
    private cybTable sedi_tabella;
    private JCheckBox spedizione_check;
    private JPanel statusPanel;
    private JLabel status_MessageLabel;
    private cybTextField suppl1_text;
    private cybTextField suppl2_text;
    private cybTextField suppl3_text;
    private cybTextField suppl4_text;
    private cybTextField suppl5_text;
    private JLabel supplemento;
    private cybComboBox supplemento_combo;
    private cybTextField supplemento_text;
    private JTabbedPane tab_main;
    private JPanel tab_profilo;
    private cybTextField tel1;
    private cybTextField tel2;
    private JLabel telefoni;
    private cybTextField text_incasso;
    private JToolBar toolbar_sedi;
    private cybTextField txt_pathLogo;

    /**
     * Creates the client master data form.
     */
    public AnagClienti() {
        initComponents();
          
        // srv is static, so creating another form replaces the server that every open instance
        // points to.
        srv=new FrameServer(Main.sysconf.getServer_BaseUrl());
        this.lock_lbl.setVisible(false);      
        // The listener is registered before StartQueue below, so no reply to the queued requests
        // is sent before this frame listens.
        srv.addServerEventListener(this);
        this.id1_text.setVisible(false);
		this.id2_text.setVisible(false);
		this.id3_text.setVisible(false);
		this.id4_text.setVisible(false);
		this.id5_text.setVisible(false);
        // id6_text is declared after the constructor but has no initializer, so the component set
        // by initComponents stays in place.
        id6_text.setVisible(false);
        ButtonNoClienti();
        
        // Column 3, ID Cliente, comes after the three shown fields; code reading rows by index
        // depends on this order.
        lst_resultModel.addColumn(cybStr.ToObj("<html><font face=\"Dejavu Serif\" size=\"3\">Codice Cliente</font></html>"));
        lst_resultModel.addColumn(cybStr.ToObj("<html><font face=\"Dejavu Serif\" size=\"3\">Ragsoc</font></html>"));
        lst_resultModel.addColumn(cybStr.ToObj("<html><font face=\"Dejavu Serif\" size=\"3\">piva</font></html>"));    
        lst_resultModel.addColumn(cybStr.ToObj("<html><font face=\"Dejavu Serif\" size=\"3\">ID Cliente</font></html>"));
        
        tab_search = new JPanel();
        frame_result = new JPanel();

        // make table for sedi
        model.addColumn("Cod. Sede");
        model.addColumn("Ragione Sociale");
        model.addColumn("Indirizzo");
        model.addColumn("Nazione");
        model.addColumn("Regione");
        model.addColumn("Provincia");
        model.addColumn("Città");
        model.addColumn("Cap");
        model.addColumn("Telefono");
        model.addColumn("Fax");
        model.addColumn("idsede");
        model.addColumn("posizione");
        this.sedi_tabella.setModel(model);
        // Widths apply to the column model built from model, so these calls must follow setModel;
        // indexes 0 to 11 match the twelve columns added above.
        DimensioneColonne(0,100);
        DimensioneColonne(1,200);
        DimensioneColonne(2,200);
        DimensioneColonne(3,100);
        DimensioneColonne(4,100);
        DimensioneColonne(5,100);
        DimensioneColonne(6,100);
        DimensioneColonne(7,100);
        DimensioneColonne(8,100);
        DimensioneColonne(9,100);
        // The idsede and posizione columns (indexes 10 and 11) are hidden by zero width but stay
        // in the model, so their values can still be read by index.
        DimensioneColonne(10,0);
        DimensioneColonne(11,0);


        // Preferred, minimum and maximum share one size, so each combo keeps 90x18 inside a table
        // cell.
        Dimension combo_dimension= new Dimension(90,18);

        this.tabcombo_nazione.setPreferredSize(combo_dimension);
        this.tabcombo_nazione.setMaximumSize(combo_dimension);
        this.tabcombo_nazione.setMinimumSize(combo_dimension);
        this.tabcombo_nazione.setSearchAsYouType(true);
        // All four combos share these settings: search as you type, selection by description, and
        // both id and description shown.
        this.tabcombo_nazione.setSelectID(false);
        this.tabcombo_nazione.setSelectDescr(true);
        this.tabcombo_nazione.setViewID(true);
        this.tabcombo_nazione.setViewDescr(true);

        this.tabcombo_regione.setPreferredSize(combo_dimension);
        this.tabcombo_regione.setMaximumSize(combo_dimension);
        this.tabcombo_regione.setMinimumSize(combo_dimension);
        this.tabcombo_regione.setSearchAsYouType(true);
        this.tabcombo_regione.setSelectID(false);
        this.tabcombo_regione.setSelectDescr(true);
        this.tabcombo_regione.setViewID(true);
        this.tabcombo_regione.setViewDescr(true);

        this.tabcombo_provincia.setPreferredSize(combo_dimension);
        this.tabcombo_provincia.setMaximumSize(combo_dimension);
        this.tabcombo_provincia.setMinimumSize(combo_dimension);
        this.tabcombo_provincia.setSearchAsYouType(true);
        this.tabcombo_provincia.setSelectID(false);
        this.tabcombo_provincia.setSelectDescr(true);
        this.tabcombo_provincia.setViewID(true);
        this.tabcombo_provincia.setViewDescr(true);

        this.tabcombo_citta.setPreferredSize(combo_dimension);
        this.tabcombo_citta.setMaximumSize(combo_dimension);
        this.tabcombo_citta.setMinimumSize(combo_dimension);
        this.tabcombo_citta.setSearchAsYouType(true);
        this.tabcombo_citta.setSelectID(false);
        this.tabcombo_citta.setSelectDescr(true);
        this.tabcombo_citta.setViewID(true);
        this.tabcombo_citta.setViewDescr(true);

        new GroupLayout(tabcombo_nazione);

        // Editors are bound by column index: 3 to 6 must stay Nazione, Regione, Provincia and
        // Città in the order added to model above, or the wrong combo edits the wrong column.
        this.sedi_tabella.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(tabcombo_nazione, true));
        this.sedi_tabella.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(tabcombo_regione, true));
        this.sedi_tabella.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditorPan(tabcombo_provincia, true));
        this.sedi_tabella.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditorPan(tabcombo_citta, true));

        // Each combo forwards its item events to its own handler; the four are wired the same way.
        tabcombo_nazione.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent evt){
                tabcombo_nazioneItemStateChanged(evt);
            }
        });

        tabcombo_regione.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent evt){
                tabcombo_regioneItemStateChanged(evt);
            }
        });

        tabcombo_provincia.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent evt){
                tabcombo_provinciaItemStateChanged(evt);
            }
        });

        tabcombo_citta.addItemListener(new ItemListener(){
            @Override
            public void itemStateChanged(ItemEvent evt){
                tabcombo_cittaItemStateChanged(evt);
            }
        });

        // tipoaz must be set here, before the branch below reads it.
        tipoaz=Main.sysUtente.getTipoAzienda();

        SetTableProfilo();
        // The table's own model replaces the empty one this field was created with; it must run
        // after SetTableProfilo.
        profilo_tableModel=(DefaultTableModel)profilo_table.getModel();

        // The first argument of each request is its queue key; all requests are queued before
        // StartQueue sends them.
        srv.addToQueue("condpag_c", "tabelle/condpag", "RPC_azione=fill");
        srv.addToQueue("iva_c", "tabelle/iva", "RPC_azione=fill");
        srv.addToQueue("supcar_c", "tabelle/supcar", "RPC_azione=fill");
                srv.addToQueue("clienti_c", "anagrafiche/clienti", "RPC_azione=bancaAzienda");
                srv.addToQueue("nazioni_c", "tabelle/nazioni", "RPC_azione=fill");
                // Only this request carries the user's company id and uses the azione parameter
                // instead of RPC_azione.
                srv.addToQueue("listino_c", "magazzino/listino","azione=fillCli&idazienda="+String.valueOf(Main.sysUtente.getIdAzienda()));
                srv.addToQueue("zoneaziende_c", "tabelle/zoneaziende", "RPC_azione=fill");
                srv.addToQueue("navette_c", "tabelle/navette", "RPC_azione=fill");                
        srv.StartQueue();

        // The print button is disabled and inactive while navigating records.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
              
        
		// A "cli" user works only on the record of their own company: IdC is set to the user's
		// company id before RichiamaCliente(0), and new, import, search, navigation, delete and
		// print stay disabled.
		if (tipoaz.equals("cli"))
        {
			IdC=Main.sysUtente.getIdAzienda();
			RichiamaCliente(0);
			NEW.setEnabled(false);
                        IMPORTA.setEnabled(false);
                        // stato is tested right after RichiamaCliente; edit is allowed for any
                        // value other than "L".
                        if (!stato.equals("L")) MODIFICA.setEnabled(true);
			SALVA.setEnabled(false);
            STAMPA.setEnabled(false);
			CERCA.setEnabled(false);
			FILTRO.setEnabled(false);         
			PRIMO.setEnabled(false);
			BACK.setEnabled(false);
			NEXT.setEnabled(false);
			ULTIMO.setEnabled(false);
			ELIMINA.setEnabled(false);
			RITORNA.setEnabled(false);
			// Exit is the one button always enabled for this user type.
			ESCI.setEnabled(true);
		} else RichiamaCliente(999);
                
		// Every section is disabled on both paths, so the form always opens read-only.
		this.AnagraficaDisabilitato();
		this.VenditaDisabilitato();
		this.IntestazioniDisabilitato();
		this.ProfiloDisabilitato();
                
    }
       
    private cybPanel PanelMain;
    public cybPanel PanelContainer;
    public JCheckBox check_ritiro;
    public JLabel lblNavetta;
    public cybComboBox combo_navetta;
    public JLabel lblNavetta_1;
    public cybTimeField time_ritiro;
    public JCheckBox visPrezz_check;
    
    public cybToolBar ToolBar;
    public cybToolBarButton but_importa;
    public cybTextField Zona6_text;
    public cybTextField suppl6_text;
    public cybTextField id6_text;
}
