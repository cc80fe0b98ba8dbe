package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import Framework.tabelle.TabBanche;
import torrelor.check.cybIban;
import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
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
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.swing.progress;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * Client master data form: the search result and branch tables, the location
 * combo boxes, the server request queue and the access rights for a client
 * or an administrator user.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

    private static final long serialVersionUID = 1L;

	private String idstart;	
    /**
     * Company type of the logged-in user, read once in the constructor. The value "cli" pins the
     * form to the user's own company record (IdC from getIdAzienda). After loads, undo, refused
     * locks and refused deletes it turns off new, import, save, search, delete and all navigation
     * buttons, and leaves edit on unless the record is locked.
     */
    private String tipoaz;

    /**
     * Loaded flags for the lookup tables. cybServerEventCallFinished sets caricatoCondPag,
     * caricatoIva, caricatoSupplementi, caricatoBanche, caricatoNazioni and caricatoListini to 1
     * after filling their combos, and cybServerEventQueueEnded loads a client only when all six
     * are 1. A lookup reply that never arrives therefore leaves the form without a client. None of
     * them is set back to 0 in this class.
     */
    public int caricatoCondPag = 0;
    public int caricatoIva = 0;
    public int caricatoSupplementi = 0;
    public int caricatoBanche = 0;
    public int variabile5 = 0;
    public int variabile6 = 0;
    public int variabile7 = 0;
    public int caricatoNazioni = 0;
    public int caricatoListini = 0;
    public int variabile10 = 0;
    public int variabile11 = 0;
    /**
     * Second copy of the loaded client's id. RichiamaCliente sets it from the same "id" element as
     * IdC, using the same rule (an empty element gives 0), but it starts at 1 instead of 0.
     */
    private int IdCliente = 1;
	/**
	 * Marks a bank search in progress. ricerca_bancaCliActionPerformed sets it to 1;
	 * list_resultbancheMouseClicked and the search branch of Annulla set it back to 0. Annulla
	 * uses it to choose between a full undo with reload (0) and only restoring the tabs and
	 * returning to the Vendita tab (any other value).
	 */
	public int ricerca = 0;
	/**
	 * Id of the displayed client. It is sent with every load and dati request and replaced from
	 * the response's "id" element, or set to 0 when that element is empty.
	 *
	 * Sent as idcli and idcliente in the load requests below; stays 0 until a client is set.
	 */
	private int IdC = 0; // identificativo cliente
	/**
	 * Click tracking for sedi_tabella: click is 1 after a single press that highlighted row number
	 * row. A later press on that same row resets the highlight to white and both values to 0, so a
	 * second click on the same row makes it look unselected.
	 */
	private int click = 0;
    private int row = 0;
    /**
     * Same press tracking as click and row, for profilo_table; profilo_tableMousePressed reads and
     * updates them.
     */
    private int click2 = 0;
    private int row2 = 0;
    /**
     * Lock state of the loaded client: "L" when the server's lock element was "L", empty
     * otherwise. While it is "L", ButtonSiClienti and the other button setters leave MODIFICA and
     * ELIMINA off and keep the toolbar edit and delete buttons disabled, so a record held by
     * another user cannot be opened for editing here.
     */
    public String stato = "";
    /**
     * Edit flag: 1 after but_editActionPerformed, back to 0 after a save, an undo or a reload
     * after a refused lock or delete. It is sent as modifica on the controlli and save calls. Undo
     * and the refused-lock path use it to reload the current client (delta 0) rather than jump to
     * the last one (delta 999).
     */
    private int Modifica = 0;
    /**
     * 1 when the entry was started with NEW and 0 when it was started with edit. Only the
     * controlli call sends it, as fromnew; the other save stages do not include it.
     */
    private int fromnew = 0;
    /**
     * Mode for the profile editor phase. It is set to 1 before anag_profiloClienti is opened for a
     * new profile, and to 2 before it is opened to edit the row stored in rigaSelezionata.
     */
    public int statoProfilo=0;
    public JTable list_banche = new JTable();
    /**
     * Index of the profile row chosen for editing, copied from profilo_table when the edit button
     * is pressed; -1 until a row has been chosen that way.
     */
    public int rigaSelezionata=-1;
    /**
     * Tells Get what a row picked in the search form means. 1, set by the client search, loads the
     * client whose id is in column 0. 2, set by the bank search, copies bank code and name from
     * columns 0 and 1. Nothing resets it after use, so the last search started decides.
     */
    public int search=0;
    /**
     * Model for the secondary branches table, with twelve columns. Index 10 holds the server's
     * idsede and index 11 the position, both shown with width 0. The save loop, the move buttons
     * and the delete button read columns by these fixed indices, so the column order in the
     * constructor must not change.
     */
    private DefaultTableModel model = new DefaultTableModel();
    /**
     * Four HTML-headed columns: code, company name, VAT number and client id.
     * lst_resultMouseClicked reads the client id from index 3 of the clicked table's model, so the
     * id column must stay fourth.
     */
    private DefaultTableModel lst_resultModel = new DefaultTableModel();
    private DefaultTableModel lst_zoneModel = new DefaultTableModel();
    /**
     * Replaced in the constructor by profilo_table's own model, so rows added or removed through
     * this field appear in the table, and the save loop reads the same rows the user sees.
     */
    public DefaultTableModel profilo_tableModel = new DefaultTableModel();
    /**
     * Corner radius for every RoundedBorder built with RADIUS in initComponents; defaultColor and
     * the error markers in the save code pass the literal 6 instead.
     */
    public final int RADIUS=6;
    /**
     * Lookup replies kept from the start-up queue. zoneAziende is the one read again later:
     * CaricaVendita and AnagraficaAbilitato(1) take the six company zone names from it. It stays
     * null until the zoneaziende_c reply arrives, and it must hold at least six zona elements
     * before a client is loaded or a new entry is started.
     */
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
    /**
     * tabcombo_nazione to tabcombo_citta are the cell editors for the nation, region, province and
     * city columns of sedi_tabella. One instance of each serves every row. Their item listeners
     * chain the lookups: a nation fills regions, a region fills provinces and a province fills
     * towns.
     */
    public cybComboBox tabcombo_regione=new cybComboBox();
    public cybComboBox tabcombo_provincia=new cybComboBox();
    public cybComboBox tabcombo_citta=new cybComboBox();

    /**
     * True from the start of a CSV import until cybServerEventQueueEnded sees the queue finish.
     * That handler then ends the progress bar, reloads and reports the import instead of running
     * the start-up load.
     */
    private boolean importcli=false;
    /**
     * Progress bar started by the CSV import; cybServerEventQueueEnded ends it by setting its
     * finish field to 1.
     */
    private progress pbar = new progress(this, "Importazione in corso",0,100, 1);
    /**
     * Static, so every new form overwrites it. The constructor assigns a new server here and
     * copies it to ownSrv, and closing removes the listener through ownSrv, so this form detaches
     * from the server it registered on. The CSV import and the ID: follow-up saves use srv.
     */
    public static FrameServer srv;
    /**
     * The server this form registered its listener on.
     */
    private FrameServer ownSrv;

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
    /**
     * Holder panel for the hidden zone id fields id1_text to id6_text. It takes space in the
     * header layout but shows nothing.
     */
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
    /**
     * Zona1_text to Zona6_text show the zone names, which CaricaVendita always takes from the
     * company zones. suppl1_text to suppl6_text beside them hold each zone's increase in percent.
     */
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
    /**
     * id1_text to id6_text are never shown. They carry the ids of the client's own six zone rows
     * from the sales load, are blank when the client has no zones of its own, and are sent as
     * zona[0..5][id] by both the controlli call and SalvaVendita.
     */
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
        // initComponents creates every widget, including the ToolBar that ButtonNoClienti uses
        // below, so it must run before any other statement in the constructor.
        initComponents();
          
        // A new server object for this form, built on the configured base URL, replaces the static
        // srv. The listener is added before StartQueue further down, so every lookup reply reaches
        // cybServerEventCallFinished.
        srv=new FrameServer(Main.sysconf.getServer_BaseUrl());
        ownSrv=srv;
        // The lock icon stays hidden until a loaded record reports lock "L".
        this.lock_lbl.setVisible(false);      
        srv.addServerEventListener(this);
        // The zone id fields carry data only; they are never shown on screen.
        this.id1_text.setVisible(false);
		this.id2_text.setVisible(false);
		this.id3_text.setVisible(false);
		this.id4_text.setVisible(false);
		this.id5_text.setVisible(false);
        id6_text.setVisible(false);
        // Start-up button state with no client loaded: new and import on; edit, save, search and
        // delete off.
        ButtonNoClienti();
        
        // The header texts are HTML so that the header uses the same serif font as the rest of the
        // form.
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
        // Replaces the ten-column model built in initComponents with the twelve-column model
        // above. From here on sedi_tabella and model share rows, which CaricaSedi, the move
        // buttons and the save loop all rely on.
        this.sedi_tabella.setModel(model);
        // Each call sets preferred, minimum and maximum width to one value, so these columns
        // cannot be resized. Columns 10 and 11 get 0 and stay invisible while still holding idsede
        // and position.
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
        DimensioneColonne(10,0);
        DimensioneColonne(11,0);


        // All four cell-editor combos share one 90x18 size so they fit inside a table row.
        Dimension combo_dimension= new Dimension(90,18);

        this.tabcombo_nazione.setPreferredSize(combo_dimension);
        this.tabcombo_nazione.setMaximumSize(combo_dimension);
        this.tabcombo_nazione.setMinimumSize(combo_dimension);
        // Search as you type, selection by description, and both id and description in the list;
        // the same four settings follow for region, province and city.
        this.tabcombo_nazione.setSearchAsYouType(true);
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
        // false: a new row's cell takes the item's id, the form the load writes and the save sends.
        this.sedi_tabella.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(tabcombo_nazione, false));
        this.sedi_tabella.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(tabcombo_regione, false));
        this.sedi_tabella.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditorPan(tabcombo_provincia, false));
        this.sedi_tabella.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditorPan(tabcombo_citta, false));

        // Listeners for the cell-editor combos. Each change clears the level below and, when the
        // selection can be used, fetches the list for that level from the server.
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

        // Read once here; the client-user branches below and in the undo, lock and delete handlers
        // compare it with "cli".
        tipoaz=Main.sysUtente.getTipoAzienda();

        // SetTableProfilo runs first; then profilo_tableModel is taken from the table itself, so
        // both refer to the same rows.
        SetTableProfilo();
        profilo_tableModel=(DefaultTableModel)profilo_table.getModel();

        // Lookup requests, each under a name that cybServerEventCallFinished matches to fill the
        // right combo. Nine are queued before StartQueue runs them, and the start-up client load
        // waits for cybServerEventQueueEnded.
        srv.addToQueue("condpag_c", "tabelle/condpag", "RPC_azione=fill");
        srv.addToQueue("iva_c", "tabelle/iva", "RPC_azione=fill");
        srv.addToQueue("divisa_c", "tabelle/valuta", "RPC_azione=fill");
        srv.addToQueue("supcar_c", "tabelle/supcar", "RPC_azione=fill");
                srv.addToQueue("clienti_c", "anagrafiche/clienti", "RPC_azione=bancaAzienda");
                srv.addToQueue("nazioni_c", "tabelle/nazioni", "RPC_azione=fill");
                // The price-list request uses azione instead of RPC_azione and sends the user's
                // company id as idazienda.
                srv.addToQueue("listino_c", "magazzino/listino","azione=fillCli&idazienda="+String.valueOf(Main.sysUtente.getIdAzienda()));
                srv.addToQueue("zoneaziende_c", "tabelle/zoneaziende", "RPC_azione=fill");
                srv.addToQueue("navette_c", "tabelle/navette", "RPC_azione=fill");                
        // Starts the queued lookups; their replies arrive through the listener added above.
        srv.StartQueue();

        // Printing stays off while browsing records.
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
              
        
		if (tipoaz.equals("cli"))
        {
			// A client user sees only the own company record; IdC is set now so that the queue-end
			// load asks for that id.
			IdC=Main.sysUtente.getIdAzienda();
			// The load needs the company zones; until they arrive it is left to the queue end.
			if (zoneAziende != null) RichiamaCliente(0);
			// Client users cannot create, import, save, search, navigate, undo or delete here;
			// only edit (when unlocked) and exit stay available.
			NEW.setEnabled(false);
                        IMPORTA.setEnabled(false);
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
			ESCI.setEnabled(true);
		}
		// Other users get the last client when the queue ends (cybServerEventQueueEnded): a load
		// here would run before the company zones it reads have arrived, and alongside that one.
                
		this.AnagraficaDisabilitato();
		// Every panel starts read-only; edit and new are the only ways to open them.
		this.VenditaDisabilitato();
		this.IntestazioniDisabilitato();
		this.ProfiloDisabilitato();
                
    }
       
    private cybPanel PanelMain;
    public cybPanel PanelContainer;
    /**
     * Ticking it enables the shuttle combo and the delivery time. Its listener in initComponents
     * acts only while the checkbox itself is enabled.
     */
    public JCheckBox check_ritiro;
    public JLabel lblNavetta;
    public cybComboBox combo_navetta;
    public JLabel lblNavetta_1;
    public cybTimeField time_ritiro;
    public JCheckBox visPrezz_check;
    
    /**
     * Visible toolbar. Its events call the same handlers as the hidden jToolBar2 buttons.
     * buttonManager switches its state with 0 after loads, 1 on edit and new, and 2 on search.
     */
    public cybToolBar ToolBar;
    public cybToolBarButton but_importa;
    public cybTextField Zona6_text;
    public cybTextField suppl6_text;
    public cybTextField id6_text;

  /**
   * Builds every widget, the six tab panels and their GroupLayouts, the hidden jToolBar2 and the
   * visible ToolBar. It then hands PanelMain and ToolBar to the frame and packs it. Components are
   * created before the layouts that place them, so widgets created late (Zona6_text, suppl6_text,
   * id6_text, visPrezz_check and the pickup controls) must still exist before the layout of their
   * panel is built.
   */
  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    status_MessageLabel = new javax.swing.JLabel();
    // The window never closes on its own. Closing goes through formWindowClosing, which asks
    // before discarding an open entry.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Clienti");
    setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
    setName("anag_clienti");
    setResizable(false);
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        formWindowClosing(evt);
      }
    });

    jPanel1.setPreferredSize(new java.awt.Dimension(887, 678));

    PanelContainer = new cybPanel();
    ESCI = new javax.swing.JButton();
    ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
    ESCI.setToolTipText("Esci");
    ESCI.setBorderPainted(false);
    ESCI.setFocusable(false);
    ESCI.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ESCI.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ESCI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_exitActionPerformed();
      }
    });

    PanelMain = new cybPanel();
    tab_main = new javax.swing.JTabbedPane();
    Anagrafica = new cybPanel();
    Indirizzo = new cybPanel();
    CAP = new javax.swing.JLabel();
    Cap_Text = new cybTextField();
    provincia = new javax.swing.JLabel();
    regione = new javax.swing.JLabel();
    Nazione = new javax.swing.JLabel();
    Citta = new javax.swing.JLabel();
    indirizzo_pane = new javax.swing.JScrollPane();
    indirizzo_area = new cybTextPane();
    // setID tags this and several other fields with a number. The save stages pass the server's
    // comma-separated errori list to PanelMain.setErrors.
    indirizzo_area.setID("3");
    regione1 = new javax.swing.JLabel();
    combo_nazione = new cybComboBox();
    combo_citta = new cybComboBox();
    combo_provincia = new cybComboBox();
    combo_regione = new cybComboBox();
    pnl_contatti = new javax.swing.JPanel();
    internet_area = new cybTextField();
    tel1 = new cybTextField();
    fax = new javax.swing.JLabel();
    fax2 = new cybTextField();
    Invio = new javax.swing.JCheckBox();
    jLabel4 = new javax.swing.JLabel();
    telefoni = new javax.swing.JLabel();
    tel2 = new cybTextField();
    fax1 = new cybTextField();
    jScrollPane3 = new javax.swing.JScrollPane();
    mail = new cybTextPane();
    Internet = new javax.swing.JLabel();
    jPanel2 = new cybPanel();
    fiscale_text = new cybTextField();
    fiscale_text.setID("4");
    iva_text = new cybTextField();
    iva_text.setID("5");
    jLabel2 = new javax.swing.JLabel();
    jLabel1 = new javax.swing.JLabel();
    Sedi = new javax.swing.JPanel();
    jScrollPane8 = new javax.swing.JScrollPane();
    sedi_tabella = new cybTable();
    toolbar_sedi = new javax.swing.JToolBar();
    NUOVA_RIGA = new javax.swing.JButton();
    SU = new javax.swing.JButton();
    GIU = new javax.swing.JButton();
    DELETE = new javax.swing.JButton();
    Vendita = new cybPanel();
    pagamento_panel = new javax.swing.JPanel();
    divisa_Text = new cybTextField();
    Divisa = new javax.swing.JLabel();
    pagamento = new javax.swing.JLabel();
    pagamento_text = new cybTextField();
    RID_text = new cybTextField();
    Rid = new javax.swing.JLabel();
    Divisa_combo = new cybComboBox();
    pagamento_combo = new cybComboBox();
    banche_panel = new cybPanel();
    bancaAz = new javax.swing.JLabel();
    bancaCl = new javax.swing.JLabel();
    IBAN = new javax.swing.JLabel();
    ccContr_text = new cybTextField();
    ccContr_text.setID("6");
    jScrollPane5 = new javax.swing.JScrollPane();
    bancaAz_text = new cybTextPane();
    cc = new javax.swing.JLabel();
    cc_text = new cybTextField();
    bancaCl_id = new cybTextField();
    jLabel5 = new javax.swing.JLabel();
    CinContr_text = new cybTextField();
    jLabel10 = new javax.swing.JLabel();
    cin = new javax.swing.JLabel();
    cin_text = new cybTextField();
    jScrollPane6 = new javax.swing.JScrollPane();
    bancaCL_text = new cybTextPane();
    bancaAz_combo = new cybComboBox();
    ccAz_combo = new cybComboBox();
    iban_radio = new javax.swing.JRadioButton();
    abi_radio = new javax.swing.JRadioButton();
    jToolBar1 = new javax.swing.JToolBar();
    ricerca_bancaCli = new javax.swing.JButton();
    jPanel8 = new cybPanel();
    supplemento = new javax.swing.JLabel();
    jLabel9 = new javax.swing.JLabel();
    text_incasso = new cybTextField();
    supplemento_combo = new cybComboBox();
    supplemento_combo.setID("13");
    supplemento_text = new cybTextField();
    supplemento_text.setID("14");
    spedizione_check = new javax.swing.JCheckBox();
    carburante_check = new javax.swing.JCheckBox();
    incasso_check = new javax.swing.JCheckBox();
    jPanel10 = new cybPanel();
    export_combo = new cybComboBox();
    export_combo.setID("7");
    listino_imp = new javax.swing.JLabel();
    import_text = new cybTextField();
    import_combo = new cybComboBox();
    export_text = new cybTextField();
    listino_exp = new javax.swing.JLabel();
    Zona1_text = new cybTextField();
    Zona2_text = new cybTextField();
    Zona4_text = new cybTextField();
    Zona3_text = new cybTextField();
    listino_exp1 = new javax.swing.JLabel();
    Zona5_text = new cybTextField();
    listino_exp2 = new javax.swing.JLabel();
    suppl1_text = new cybTextField();
    // The zone increase fields use the numeric handler. Their values are shown through
    // cybStr.formatNum and sent back through cybStr.evalNum.
    suppl1_text.setNumericHandler(true);
    suppl3_text = new cybTextField();
    suppl3_text.setNumericHandler(true);
    suppl2_text = new cybTextField();
    suppl2_text.setNumericHandler(true);
    suppl4_text = new cybTextField();
    suppl4_text.setNumericHandler(true);
    suppl5_text = new cybTextField();
    suppl5_text.setNumericHandler(true);
    restDoc_check = new javax.swing.JCheckBox();
    Intestazioni = new javax.swing.JPanel();
    jPanel4 = new javax.swing.JPanel();
    jScrollPane7 = new javax.swing.JScrollPane();
    intestazione_area = new cybTextPane();
    jPanel5 = new javax.swing.JPanel();
    jScrollPane4 = new javax.swing.JScrollPane();
    piede_area = new cybTextPane();
    panel_logo = new javax.swing.JPanel();
    but_sfoglia = new javax.swing.JButton();
    txt_pathLogo = new cybTextField();
    panel_anteprima = new javax.swing.JPanel();
    label_logo = new javax.swing.JLabel();
    jLabel7 = new javax.swing.JLabel();
    jPanel7 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    note_text = new cybTextPane();
    intSped_check = new javax.swing.JCheckBox();
    intProforma_check = new javax.swing.JCheckBox();
    intVendita_check = new javax.swing.JCheckBox();
    jLabel6 = new javax.swing.JLabel();
    jLabel8 = new javax.swing.JLabel();
    Dati = new cybPanel();
    DichiarazioneIntento_panel = new cybPanel();
    Numero = new javax.swing.JLabel();
    Numero_text = new cybTextField();
    Numero_text.setID("8");
    NumeroRegistrazione = new javax.swing.JLabel();
    NumRegistrazione_text = new cybTextField();
    NumRegistrazione_text.setID("9");
    DataEmissione = new javax.swing.JLabel();
    DataRegistrazione = new javax.swing.JLabel();
    DataScadenza = new javax.swing.JLabel();
    date_emissione = new cybDatePicker();
    date_emissione.setID("11");
    date_registrazione = new cybDatePicker();
    date_registrazione.setID("10");
    date_scadenza = new cybDatePicker();
    date_scadenza.setID("12");
    jPanel6 = new javax.swing.JPanel();
    CodiceIva = new javax.swing.JLabel();
    codIVA_desc = new cybTextField();
    codIVA_combo = new cybComboBox();
    tab_profilo = new javax.swing.JPanel();
    scroll_profilo = new javax.swing.JScrollPane();
    profilo_table = new cybTable();
    banche_toolbarProfilo = new javax.swing.JToolBar();
    but_Pnewline = new javax.swing.JButton();
    but_Peditline = new javax.swing.JButton();
    but_Pmoveup = new javax.swing.JButton();
    but_Pmovedown = new javax.swing.JButton();
    but_Pdeleteline = new javax.swing.JButton();
    cliente = new javax.swing.JLabel();
    cliente_text = new cybTextField();
    cliente_text.setID("1");
    ragsoc = new javax.swing.JLabel();
    disattivato = new javax.swing.JCheckBox();
    jLabel3 = new javax.swing.JLabel();
    ragsoc_pane = new javax.swing.JScrollPane();
    ragsoc_area = new cybTextPane();
    ragsoc_area.setID("2");
    Date = new cybDatePicker();
    IDZONE_NON_VISIBILE = new javax.swing.JPanel();
    id1_text = new cybTextField();
    id2_text = new cybTextField();
    id3_text = new cybTextField();
    id4_text = new cybTextField();
    id5_text = new cybTextField();
    lock_check = new javax.swing.JCheckBox();

    PanelMain.setBorder(javax.swing.BorderFactory.createEtchedBorder());

    tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    Anagrafica.setBorder(javax.swing.BorderFactory.createCompoundBorder());
    Anagrafica.setAutoscrolls(true);
    Anagrafica.setPreferredSize(new java.awt.Dimension(875, 339));

    Indirizzo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Indirizzo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    Indirizzo.setAutoscrolls(true);

    CAP.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CAP.setText("CAP/ZIP Code");
    CAP.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    // Text fields start read-only; AnagraficaAbilitato and VenditaAbilitato make them editable
    // when an entry is opened.
    Cap_Text.setEditable(false);
    Cap_Text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Cap_Text.setBorder(new RoundedBorder(RADIUS));
    Cap_Text.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(java.awt.event.FocusEvent evt) {
        Cap_TextFocusLost(evt);
      }
    });

    provincia.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    provincia.setText("Provincia");
    provincia.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    regione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    regione.setText("Regione");
    regione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Nazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Nazione.setText("Nazione");
    Nazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Citta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Citta.setText("Città");
    Citta.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    indirizzo_pane.setBorder(new RoundedBorder(RADIUS));

    indirizzo_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    indirizzo_area.setOpaque(false);
    // keyTyped caps the address length, and keyPressed moves focus on Tab instead of inserting a
    // tab.
    indirizzo_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        indirizzo_areaKeyPressed(evt);
      }
      public void keyTyped(java.awt.event.KeyEvent evt) {
        indirizzo_areaKeyTyped(evt);
      }
    });
    indirizzo_pane.setViewportView(indirizzo_area);

    regione1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    regione1.setText("Indirizzo");
    regione1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    combo_nazione.setBorder(new RoundedBorder(RADIUS));
    combo_nazione.setEnabled(false);
    combo_nazione.setSearchAsYouType(true);
    // Only nation, region and province get listeners in the main address block; choosing a town
    // triggers no lookup.
    combo_nazione.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_nazioneItemStateChanged(evt);
      }
    });

    combo_citta.setBorder(new RoundedBorder(RADIUS));
    combo_citta.setEnabled(false);
    combo_citta.setSearchAsYouType(true);

    combo_provincia.setBorder(new RoundedBorder(RADIUS));
    combo_provincia.setEnabled(false);
    combo_provincia.setSearchAsYouType(true);
    combo_provincia.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_provinciaItemStateChanged(evt);
      }
    });

    combo_regione.setBorder(new RoundedBorder(RADIUS));
    combo_regione.setEnabled(false);
    combo_regione.setSearchAsYouType(true);
    combo_regione.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        combo_regioneItemStateChanged(evt);
      }
    });

    GroupLayout IndirizzoLayout = new GroupLayout(Indirizzo);
    IndirizzoLayout.setHorizontalGroup(
      IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IndirizzoLayout.createSequentialGroup()
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(indirizzo_pane, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
              .addGroup(IndirizzoLayout.createSequentialGroup()
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(provincia)
                  .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                .addGap(25)
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(IndirizzoLayout.createSequentialGroup()
                    .addComponent(Citta)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 193, Short.MAX_VALUE))
                  .addComponent(combo_citta, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)))
              .addGroup(IndirizzoLayout.createSequentialGroup()
                .addGap(1)
                .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(combo_regione, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                  .addComponent(regione))))
            .addGap(25)
            .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(CAP)
              .addComponent(Cap_Text, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
              .addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
              .addComponent(combo_nazione, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)))
          .addComponent(regione1))
        .addContainerGap())
    );
    IndirizzoLayout.setVerticalGroup(
      IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IndirizzoLayout.createSequentialGroup()
        .addGap(5)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addComponent(regione1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addGap(1)
            .addComponent(indirizzo_pane, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
          .addGroup(IndirizzoLayout.createSequentialGroup()
            .addComponent(Nazione)
            .addGap(1)
            .addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
        .addComponent(regione, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(11)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(Citta, GroupLayout.PREFERRED_SIZE, 10, Short.MAX_VALUE)
            .addComponent(CAP, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
          .addComponent(provincia, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(IndirizzoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(Cap_Text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    Indirizzo.setLayout(IndirizzoLayout);

    pnl_contatti.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contatti", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    internet_area.setEditable(false);
    internet_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    internet_area.setBorder(new RoundedBorder(RADIUS));

    tel1.setEditable(false);
    tel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    tel1.setBorder(new RoundedBorder(RADIUS));
    tel1.setDragEnabled(true);

    fax.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax.setText("Fax");
    fax.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    fax2.setEditable(false);
    fax2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax2.setBorder(new RoundedBorder(RADIUS));

    Invio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Invio.setText("Invio");
    Invio.setBorder(new RoundedBorder(RADIUS));
    Invio.setEnabled(false);

    jLabel4.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel4.setText("e-Mail");
    jLabel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    telefoni.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    telefoni.setText("Telefoni");
    telefoni.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    tel2.setEditable(false);
    tel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    tel2.setBorder(new RoundedBorder(RADIUS));

    fax1.setEditable(false);
    fax1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fax1.setBorder(new RoundedBorder(RADIUS));

    jScrollPane3.setBorder(new RoundedBorder(RADIUS));

    mail.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    mail.setOpaque(false);
    mail.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        mailKeyPressed(evt);
      }
    });
    jScrollPane3.setViewportView(mail);

    Internet.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Internet.setText("Internet");
    Internet.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    GroupLayout pnl_contattiLayout = new GroupLayout(pnl_contatti);
    pnl_contattiLayout.setHorizontalGroup(
      pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnl_contattiLayout.createSequentialGroup()
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(pnl_contattiLayout.createSequentialGroup()
              .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tel1, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addComponent(fax1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
              .addGap(25)
              .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(tel2)
                .addComponent(fax2, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)))
            .addGroup(pnl_contattiLayout.createSequentialGroup()
              .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
              .addGap(18)
              .addComponent(Invio))
            .addComponent(internet_area, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE))
          .addComponent(fax)
          .addComponent(telefoni, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
          .addComponent(Internet)
          .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    pnl_contattiLayout.setVerticalGroup(
      pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pnl_contattiLayout.createSequentialGroup()
        .addComponent(telefoni, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(tel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(tel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(11)
        .addComponent(fax)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(fax2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(fax1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(Internet, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addComponent(internet_area, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(11)
        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
        .addGap(1)
        .addGroup(pnl_contattiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
          .addComponent(Invio))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    pnl_contatti.setLayout(pnl_contattiLayout);

    jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    fiscale_text.setEditable(false);
    fiscale_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    fiscale_text.setBorder(new RoundedBorder(RADIUS));
    fiscale_text.setNextFocusableComponent(tel1);

    iva_text.setEditable(false);
    iva_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    iva_text.setBorder(new RoundedBorder(RADIUS));
    iva_text.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    iva_text.setVerifyInputWhenFocusTarget(false);

    jLabel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel2.setText("Codice Fiscale");
    jLabel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    jLabel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel1.setText("Partita IVA");
    jLabel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2Layout.setHorizontalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(iva_text, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel1))
        .addGap(25)
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jLabel2)
          .addComponent(fiscale_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(28, Short.MAX_VALUE))
    );
    jPanel2Layout.setVerticalGroup(
      jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(jPanel2Layout.createSequentialGroup()
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
          .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(iva_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(fiscale_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addGap(62))
    );
    jPanel2.setLayout(jPanel2Layout);

    // jToolBar2 and its buttons are never shown, but their enabled state is still set throughout
    // the class. Annulla reads SALVA.isEnabled to decide whether to ask before undoing.
    jToolBar2 = new javax.swing.JToolBar();
    jToolBar2.setVisible(false);
    NEW = new javax.swing.JButton();
    MODIFICA = new javax.swing.JButton();
    SALVA = new javax.swing.JButton();
    STAMPA = new javax.swing.JButton();
    CERCA = new javax.swing.JButton();
    FILTRO = new javax.swing.JButton();
    PRIMO = new javax.swing.JButton();
    BACK = new javax.swing.JButton();
    NEXT = new javax.swing.JButton();
    ULTIMO = new javax.swing.JButton();
    IMPORTA = new javax.swing.JButton();
    ELIMINA = new javax.swing.JButton();
    RITORNA = new javax.swing.JButton();
    jToolBar2.setFloatable(false);
    jToolBar2.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    jToolBar2.setDoubleBuffered(true);
    jToolBar2.setEnabled(false);

    NEW.setIcon(Main.RetrieveIcon("new_24"));
    NEW.setToolTipText("Nuovo");
    NEW.setBorderPainted(false);
    NEW.setFocusable(false);
    NEW.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NEW.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NEW.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_newActionPerformed();
      }
    });

    jToolBar2.add(NEW);

    MODIFICA.setIcon(Main.RetrieveIcon("mod_24"));
    MODIFICA.setToolTipText("Modifica");
    MODIFICA.setBorderPainted(false);
    MODIFICA.setFocusable(false);
    MODIFICA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    MODIFICA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    MODIFICA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_editActionPerformed();
      }
    });

    jToolBar2.add(MODIFICA);

    SALVA.setIcon(Main.RetrieveIcon("save_24"));
    SALVA.setToolTipText("Salva");
    SALVA.setBorderPainted(false);
    SALVA.setEnabled(false);
    SALVA.setFocusable(false);
    SALVA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    SALVA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    SALVA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_saveActionPerformed();
      }
    });

    jToolBar2.add(SALVA);

    STAMPA.setIcon(Main.RetrieveIcon("print_24"));
    STAMPA.setToolTipText("Stampa");
    STAMPA.setBorderPainted(false);
    STAMPA.setFocusable(false);
    STAMPA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    STAMPA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    STAMPA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_printActionPerformed();
      }
    });

    jToolBar2.add(STAMPA);

    CERCA.setIcon(Main.RetrieveIcon("search_24"));
    CERCA.setToolTipText("Inizializza Ricerca");
    CERCA.setBorderPainted(false);
    CERCA.setFocusable(false);
    CERCA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    CERCA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    CERCA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_searchActionPerformed();
      }
    });

    jToolBar2.add(CERCA);

    FILTRO.setIcon(Main.RetrieveIcon("filtro_24"));
    FILTRO.setToolTipText("Esegui Ricerca");
    FILTRO.setBorderPainted(false);
    FILTRO.setEnabled(false);
    FILTRO.setFocusable(false);
    FILTRO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    FILTRO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    FILTRO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_launchActionPerformed();
      }
    });

    jToolBar2.add(FILTRO);

    PRIMO.setIcon(Main.RetrieveIcon("first_24"));
    PRIMO.setToolTipText("Inizio");
    PRIMO.setBorderPainted(false);
    PRIMO.setFocusable(false);
    PRIMO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    PRIMO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    PRIMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_beginActionPerformed();
      }
    });

    jToolBar2.add(PRIMO);

    BACK.setIcon(Main.RetrieveIcon("back_24"));
    BACK.setToolTipText("Precedente");
    BACK.setBorderPainted(false);
    BACK.setFocusable(false);
    BACK.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    BACK.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    BACK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_prevActionPerformed();
      }
    });

    jToolBar2.add(BACK);

    NEXT.setIcon(Main.RetrieveIcon("next_24"));
    NEXT.setToolTipText("Successivo");
    NEXT.setBorderPainted(false);
    NEXT.setFocusable(false);
    NEXT.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NEXT.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NEXT.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_nextActionPerformed();
      }
    });

    jToolBar2.add(NEXT);

    ULTIMO.setIcon(Main.RetrieveIcon("last_24"));
    ULTIMO.setToolTipText("Fine");
    ULTIMO.setBorderPainted(false);
    ULTIMO.setFocusable(false);
    ULTIMO.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ULTIMO.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ULTIMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_endActionPerformed();
      }
    });

    jToolBar2.add(ULTIMO);

    IMPORTA.setIcon(Main.RetrieveIcon("import_24"));
    IMPORTA.setToolTipText("Importa");
    IMPORTA.setBorderPainted(false);
    IMPORTA.setFocusable(false);
    IMPORTA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    IMPORTA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    IMPORTA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_importaActionPerformed();
      }
    });

    jToolBar2.add(IMPORTA);

    ELIMINA.setIcon(Main.RetrieveIcon("trash_24"));
    ELIMINA.setToolTipText("Elimina Scheda");
    ELIMINA.setBorderPainted(false);
    ELIMINA.setFocusable(false);
    ELIMINA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ELIMINA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ELIMINA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_deleteActionPerformed();
      }
    });

    jToolBar2.add(ELIMINA);

    RITORNA.setIcon(Main.RetrieveIcon("esci_24"));
    RITORNA.setToolTipText("Annulla");
    RITORNA.setBorderPainted(false);
    RITORNA.setFocusable(false);
    RITORNA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    RITORNA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    RITORNA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_undoActionPerformed();
      }
    });

    jToolBar2.add(RITORNA);

    GroupLayout AnagraficaLayout = new GroupLayout(Anagrafica);
    AnagraficaLayout.setHorizontalGroup(
      AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(AnagraficaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 526, GroupLayout.PREFERRED_SIZE)
          .addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, 526, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
          .addComponent(pnl_contatti, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE))
        .addGap(22))
    );
    AnagraficaLayout.setVerticalGroup(
      AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(AnagraficaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(AnagraficaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(pnl_contatti, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(AnagraficaLayout.createSequentialGroup()
            .addComponent(Indirizzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jToolBar2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(143, Short.MAX_VALUE))
    );
    Anagrafica.setLayout(AnagraficaLayout);

    tab_main.addTab("Anagrafica\n", Anagrafica);

    jScrollPane8.setBorder(new RoundedBorder(RADIUS));
    jScrollPane8.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    jScrollPane8.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    sedi_tabella.setBackground(new java.awt.Color(240, 240, 240));
    sedi_tabella.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    // Temporary ten-column model. The constructor replaces it with the twelve-column model, so its
    // column classes and edit flags no longer apply after construction.
    sedi_tabella.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "Ragione Sociale", "Indirizzo", "Nazione", "Regione", "Provincia", "Città", "Cap", "Telefono", "Fax", "idsede"
      }
    ) {
      private static final long serialVersionUID = 1L;
      Class[] types = new Class [] {
        java.lang.String.class, java.lang.String.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.Object.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
      };
      // the last column (idsede) is not editable
      boolean[] canEdit = new boolean [] {
        true, true, true, true, true, true, true, true, true, false
      };

      public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
      }

      public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit [columnIndex];
      }
    });
    sedi_tabella.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    // The branch table is disabled and grey until AnagraficaAbilitato enables it.
    sedi_tabella.setEnabled(false);
    // Fixed preferred size. Adding and deleting branches grow or shrink it by 16 once there are 23
    // or more rows, so the scroll pane can reach every row.
    sedi_tabella.setPreferredSize(new java.awt.Dimension(1200, 287));
    sedi_tabella.setRequestFocusEnabled(false);
    sedi_tabella.setSelectionBackground(new java.awt.Color(255, 255, 255));
    sedi_tabella.setSelectionForeground(new java.awt.Color(0, 0, 0));
    // The mouse and key listeners only change the selection colour; they do not change the
    // selected row.
    sedi_tabella.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        sedi_tabellaMousePressed(evt);
      }
    });
    sedi_tabella.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        sedi_tabellaKeyPressed(evt);
      }
    });

    jScrollPane8.setViewportView(sedi_tabella);

    toolbar_sedi.setFloatable(false);
    toolbar_sedi.setRollover(true);

    NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16"));
    NUOVA_RIGA.setToolTipText("Nuova Sede");
    NUOVA_RIGA.setBorder(null);
    NUOVA_RIGA.setBorderPainted(false);
    // Branch buttons start disabled. AnagraficaAbilitato and the row add and delete handlers
    // switch them on by row count.
    NUOVA_RIGA.setEnabled(false);
    NUOVA_RIGA.setFocusable(false);
    NUOVA_RIGA.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    NUOVA_RIGA.setMargin(new java.awt.Insets(2, 5, 2, 5));
    NUOVA_RIGA.setMaximumSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setMinimumSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setPreferredSize(new java.awt.Dimension(22, 20));
    NUOVA_RIGA.setPressedIcon(Main.RetrieveIcon("new_16"));
    NUOVA_RIGA.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    NUOVA_RIGA.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        NUOVA_RIGAActionPerformed(evt);
      }
    });

    toolbar_sedi.add(NUOVA_RIGA);

    SU.setIcon(Main.RetrieveIcon("su_16"));
    SU.setToolTipText("Sposta su");
    SU.setBorder(null);
    SU.setBorderPainted(false);
    SU.setEnabled(false);
    SU.setFocusable(false);
    SU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    SU.setMargin(new java.awt.Insets(2, 5, 2, 5));
    SU.setMaximumSize(new java.awt.Dimension(22, 20));
    SU.setMinimumSize(new java.awt.Dimension(22, 20));
    SU.setPreferredSize(new java.awt.Dimension(22, 20));
    SU.setPressedIcon(Main.RetrieveIcon("su_16"));
    SU.setRequestFocusEnabled(false);
    SU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    SU.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        SUActionPerformed(evt);
      }
    });

    toolbar_sedi.add(SU);

    GIU.setIcon(Main.RetrieveIcon("giu_16"));
    GIU.setToolTipText("Sposta giu");
    GIU.setBorder(null);
    GIU.setBorderPainted(false);
    GIU.setEnabled(false);
    GIU.setFocusable(false);
    GIU.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    GIU.setMargin(new java.awt.Insets(2, 5, 2, 5));
    GIU.setMaximumSize(new java.awt.Dimension(22, 20));
    GIU.setMinimumSize(new java.awt.Dimension(22, 20));
    GIU.setPreferredSize(new java.awt.Dimension(22, 20));
    GIU.setPressedIcon(Main.RetrieveIcon("giu_16"));
    GIU.setRequestFocusEnabled(false);
    GIU.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    GIU.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        GIUActionPerformed(evt);
      }
    });

    toolbar_sedi.add(GIU);

    DELETE.setIcon(Main.RetrieveIcon("trash_16"));
    DELETE.setToolTipText("Elimina Sede");
    DELETE.setBorder(null);
    DELETE.setBorderPainted(false);
    DELETE.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    DELETE.setEnabled(false);
    DELETE.setFocusable(false);
    DELETE.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    DELETE.setMargin(new java.awt.Insets(2, 5, 2, 5));
    DELETE.setMaximumSize(new java.awt.Dimension(22, 20));
    DELETE.setMinimumSize(new java.awt.Dimension(22, 20));
    DELETE.setPreferredSize(new java.awt.Dimension(22, 20));
    DELETE.setPressedIcon(Main.RetrieveIcon("trash_16"));
    DELETE.setRequestFocusEnabled(false);
    DELETE.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    DELETE.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        DELETEActionPerformed(evt);
      }
    });

    toolbar_sedi.add(DELETE);

    GroupLayout SediLayout = new GroupLayout(Sedi);
    Sedi.setLayout(SediLayout);
    SediLayout.setHorizontalGroup(
      SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(SediLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 877, GroupLayout.PREFERRED_SIZE)
          .addComponent(toolbar_sedi, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(43, Short.MAX_VALUE))
    );
    SediLayout.setVerticalGroup(
      SediLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(SediLayout.createSequentialGroup()
        .addGap(6, 6, 6)
        .addComponent(toolbar_sedi, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
        .addGap(95, 95, 95))
    );

    tab_main.addTab("Sedi Secondarie", Sedi);

    pagamento_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli pagamento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    pagamento_panel.setPreferredSize(new java.awt.Dimension(450, 312));

    divisa_Text.setEditable(false);
    divisa_Text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    divisa_Text.setBorder(new RoundedBorder(RADIUS));

    Divisa.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Divisa.setText("Divisa");
    Divisa.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    pagamento.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    pagamento.setText("Condizioni pagamento");
    pagamento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    pagamento_text.setEditable(false);
    pagamento_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    pagamento_text.setBorder(new RoundedBorder(RADIUS));

    RID_text.setEditable(false);
    RID_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    RID_text.setBorder(new RoundedBorder(RADIUS));

    Rid.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Rid.setText("Codice Cliente RID");
    Rid.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Divisa_combo.setBorder(new RoundedBorder(RADIUS));
    Divisa_combo.setEnabled(false);
    Divisa_combo.setSearchAsYouType(true);
    Divisa_combo.setSelectDescr(false);
    Divisa_combo.setSelectID(true);
    Divisa_combo.setViewID(true);
    Divisa_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        Divisa_comboItemStateChanged(evt);
      }
    });

    pagamento_combo.setBorder(new RoundedBorder(RADIUS));
    pagamento_combo.setEnabled(false);
    pagamento_combo.setSearchAsYouType(true);
    pagamento_combo.setSelectDescr(false);
    pagamento_combo.setSelectID(true);
    pagamento_combo.setViewID(true);
    pagamento_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        pagamento_comboItemStateChanged(evt);
      }
    });

    GroupLayout pagamento_panelLayout = new GroupLayout(pagamento_panel);
    pagamento_panelLayout.setHorizontalGroup(
      pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pagamento_panelLayout.createSequentialGroup()
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Divisa)
          .addGroup(pagamento_panelLayout.createSequentialGroup()
            .addGap(1)
            .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(Divisa_combo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(pagamento, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
              .addGroup(pagamento_panelLayout.createSequentialGroup()
                .addComponent(Rid)
                .addGap(2))
              .addGroup(pagamento_panelLayout.createSequentialGroup()
                .addGap(2)
                .addComponent(RID_text, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
              .addComponent(pagamento_combo, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
            .addGap(25)
            .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(divisa_Text, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
              .addComponent(pagamento_text, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE))))
        .addContainerGap())
    );
    pagamento_panelLayout.setVerticalGroup(
      pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(pagamento_panelLayout.createSequentialGroup()
        .addComponent(Divisa)
        .addGap(1)
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(pagamento_panelLayout.createSequentialGroup()
            .addComponent(Divisa_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(11)
            .addComponent(pagamento))
          .addComponent(divisa_Text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(pagamento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(pagamento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(pagamento_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(Rid)
        .addGap(1)
        .addComponent(RID_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(13))
    );
    pagamento_panel.setLayout(pagamento_panelLayout);

    banche_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dettagli banche", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    bancaAz.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaAz.setText("Banca  rapporto (azienda)");
    bancaAz.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    bancaCl.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaCl.setText("Banca appoggio (cliente)");
    bancaCl.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    IBAN.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    IBAN.setText("IBAN");
    IBAN.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    ccContr_text.setEditable(false);
    ccContr_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    ccContr_text.setBorder(new RoundedBorder(RADIUS));
    // Runs the IBAN split and check in ccContr_textCaretUpdate on every caret change, including
    // changes caused by setText in code, such as during a load.
    ccContr_text.addCaretListener(new javax.swing.event.CaretListener() {
      public void caretUpdate(javax.swing.event.CaretEvent evt) {
        ccContr_textCaretUpdate(evt);
      }
    });

    jScrollPane5.setBorder(new RoundedBorder(RADIUS));
    jScrollPane5.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane5.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

    bancaAz_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    bancaAz_text.setOpaque(false);
    jScrollPane5.setViewportView(bancaAz_text);

    cc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cc.setText("C/C");
    cc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cc_text.setEditable(false);
    cc_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cc_text.setBorder(new RoundedBorder(RADIUS));

    bancaCl_id.setEditable(false);
    bancaCl_id.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    bancaCl_id.setToolTipText("ABI-CAB");
    bancaCl_id.setBorder(new RoundedBorder(RADIUS));
    // Every caret change asks the server for the bank name. In ABI-CAB mode it also clears the
    // IBAN and its parts.
    bancaCl_id.addCaretListener(new javax.swing.event.CaretListener() {
      public void caretUpdate(javax.swing.event.CaretEvent evt) {
        bancaCl_idCaretUpdate(evt);
      }
    });

    jLabel5.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel5.setText("C/C");
    jLabel5.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    CinContr_text.setEditable(false);
    CinContr_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CinContr_text.setBorder(new RoundedBorder(RADIUS));

    jLabel10.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel10.setText("Controllo");
    jLabel10.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cin.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cin.setText("CIN");
    cin.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cin_text.setEditable(false);
    cin_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cin_text.setBorder(new RoundedBorder(RADIUS));

    jScrollPane6.setBorder(new RoundedBorder(RADIUS));
    jScrollPane6.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane6.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

    bancaCL_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    bancaCL_text.setOpaque(false);
    // A click looks up the client bank name again for the code in bancaCl_id.
    bancaCL_text.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        bancaCL_textMouseClicked(evt);
      }
    });
    jScrollPane6.setViewportView(bancaCL_text);

    bancaAz_combo.setBorder(new RoundedBorder(RADIUS));
    bancaAz_combo.setEnabled(false);
    bancaAz_combo.setSearchAsYouType(true);
    bancaAz_combo.setSelectDescr(false);
    bancaAz_combo.setSelectID(true);
    bancaAz_combo.setViewID(true);
    bancaAz_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        bancaAz_comboItemStateChanged(evt);
      }
    });

    ccAz_combo.setBorder(new RoundedBorder(RADIUS));
    ccAz_combo.setEnabled(false);
    ccAz_combo.setSearchAsYouType(true);
    // An action on the account combo while no company bank is chosen empties the combo and asks
    // for a bank first.
    ccAz_combo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ccAz_comboActionPerformed(evt);
      }
    });

    iban_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    iban_radio.setText("IBAN");
    iban_radio.setEnabled(false);
    iban_radio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        iban_radioActionPerformed(evt);
      }
    });

    abi_radio.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    abi_radio.setText("ABI-CAB");
    abi_radio.setEnabled(false);
    abi_radio.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        abi_radioActionPerformed(evt);
      }
    });

    jToolBar1.setFloatable(false);
    jToolBar1.setRollover(true);
    jToolBar1.setMaximumSize(new java.awt.Dimension(20, 20));
    jToolBar1.setMinimumSize(new java.awt.Dimension(20, 20));
    jToolBar1.setPreferredSize(new java.awt.Dimension(20, 20));

    ricerca_bancaCli.setIcon(Main.RetrieveIcon("search_16"));
    ricerca_bancaCli.setFocusable(false);
    ricerca_bancaCli.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    ricerca_bancaCli.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    ricerca_bancaCli.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        ricerca_bancaCliActionPerformed(evt);
      }
    });

    jToolBar1.add(ricerca_bancaCli);

    jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Altre spese", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    supplemento.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    supplemento.setText("Supplemento Carburante");
    supplemento.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    jLabel9.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel9.setText("Spese Incasso");
    jLabel9.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 1));

    text_incasso.setBorder(new RoundedBorder(RADIUS));
    text_incasso.setEditable(false);
    // Unlike supplemento_text, the collection-fee field has the numeric handler off. Its value is
    // still formatted on load and passed through cybStr.evalNum on save.
    text_incasso.setNumericHandler(false);
    text_incasso.setHorizontalAlignment(cybTextField.RIGHT);
    text_incasso.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    supplemento_combo.setBorder(new RoundedBorder(RADIUS));
    supplemento_combo.setEnabled(false);
    supplemento_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    supplemento_combo.setSelectDescr(false);
    supplemento_combo.setSelectID(true);
    supplemento_combo.setViewID(true);
    supplemento_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        supplemento_comboItemStateChanged(evt);
      }
    });

    supplemento_text.setBorder(new RoundedBorder(RADIUS));
    supplemento_text.setEditable(false);
    supplemento_text.setNumericHandler(true);
    supplemento_text.setHorizontalAlignment(cybTextField.RIGHT);
    supplemento_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
    jPanel8Layout.setHorizontalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGap(11)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(supplemento)
          .addGroup(jPanel8Layout.createSequentialGroup()
            .addComponent(supplemento_combo, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(supplemento_text, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)))
        .addGap(25)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(text_incasso)
          .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(143))
    );
    jPanel8Layout.setVerticalGroup(
      jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel8Layout.createSequentialGroup()
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(supplemento)
          .addComponent(jLabel9))
        .addGap(4)
        .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(supplemento_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel8Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(supplemento_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    jPanel8.setLayout(jPanel8Layout);

    spedizione_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    spedizione_check.setText("Una fattura per spedizione");
    spedizione_check.setEnabled(false);

    carburante_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    carburante_check.setText("Supplemento carburante");
    carburante_check.setEnabled(false);
    carburante_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        carburante_checkActionPerformed(evt);
      }
    });

    incasso_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    incasso_check.setText("Spese Incasso");
    incasso_check.setEnabled(false);
    incasso_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        incasso_checkActionPerformed(evt);
      }
    });

    jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listini", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));
    jPanel10.setMaximumSize(new java.awt.Dimension(450, 160));
    jPanel10.setMinimumSize(new java.awt.Dimension(450, 160));
    jPanel10.setPreferredSize(new java.awt.Dimension(450, 160));

    export_combo.setBorder(new RoundedBorder(RADIUS));
    export_combo.setEnabled(false);
    export_combo.setSearchAsYouType(true);
    export_combo.setSelectDescr(false);
    export_combo.setSelectID(true);
    export_combo.setViewID(true);
    export_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        export_comboItemStateChanged(evt);
      }
    });

    listino_imp.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_imp.setText("Listino import");
    listino_imp.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    import_text.setEditable(false);
    import_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    import_text.setBorder(new RoundedBorder(RADIUS));

    import_combo.setBorder(new RoundedBorder(RADIUS));
    import_combo.setEnabled(false);
    import_combo.setSearchAsYouType(true);
    import_combo.setSelectDescr(false);
    import_combo.setSelectID(true);
    import_combo.setViewID(true);
    import_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        import_comboItemStateChanged(evt);
      }
    });

    export_text.setEditable(false);
    export_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    export_text.setBorder(new RoundedBorder(RADIUS));

    listino_exp.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp.setText("Listino export");
    listino_exp.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Zona1_text.setEditable(false);
    Zona1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona1_text.setBorder(new RoundedBorder(RADIUS));

    Zona2_text.setEditable(false);
    Zona2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona2_text.setBorder(new RoundedBorder(RADIUS));

    Zona4_text.setEditable(false);
    Zona4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona4_text.setBorder(new RoundedBorder(RADIUS));

    Zona3_text.setEditable(false);
    Zona3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona3_text.setBorder(new RoundedBorder(RADIUS));

    listino_exp1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp1.setText("Zona");
    listino_exp1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Zona5_text.setEditable(false);
    Zona5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona5_text.setBorder(new RoundedBorder(RADIUS));

    listino_exp2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    listino_exp2.setText("Aumento (%)");
    listino_exp2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    suppl1_text.setBorder(new RoundedBorder(RADIUS));
    suppl1_text.setEditable(false);
    suppl1_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl3_text.setBorder(new RoundedBorder(RADIUS));
    suppl3_text.setEditable(false);
    suppl3_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl2_text.setBorder(new RoundedBorder(RADIUS));
    suppl2_text.setEditable(false);
    suppl2_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl4_text.setBorder(new RoundedBorder(RADIUS));
    suppl4_text.setEditable(false);
    suppl4_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    suppl5_text.setBorder(new RoundedBorder(RADIUS));
    suppl5_text.setEditable(false);
    suppl5_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    restDoc_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    restDoc_check.setText("Restituzione Documenti Doganali");
    restDoc_check.setEnabled(false);
    restDoc_check.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        restDoc_checkActionPerformed(evt);
      }
    });

    // Created here rather than with the other widgets, and still before VenditaLayout places it.
    visPrezz_check = new javax.swing.JCheckBox();
    visPrezz_check.setText("Visualizzazione prezzi spedizioni");
    visPrezz_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    visPrezz_check.setEnabled(false);

    GroupLayout VenditaLayout = new GroupLayout(Vendita);
    VenditaLayout.setHorizontalGroup(
      VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(VenditaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(pagamento_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(VenditaLayout.createSequentialGroup()
            .addGap(6)
            .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(visPrezz_check, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
              .addComponent(restDoc_check)))
          .addGroup(VenditaLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(banche_panel, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
              .addComponent(spedizione_check)
              .addComponent(carburante_check)
              .addComponent(incasso_check)
              .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        .addContainerGap())
    );
    VenditaLayout.setVerticalGroup(
      VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(VenditaLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(banche_panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(pagamento_panel, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(VenditaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(VenditaLayout.createSequentialGroup()
            .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(spedizione_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(carburante_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(incasso_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(5)
            .addComponent(restDoc_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addGap(7)
            .addComponent(visPrezz_check, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
          .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(26, Short.MAX_VALUE))
    );

    // Zona6_text and suppl6_text are created here because jPanel10Layout, built further down,
    // places them; they must exist before that layout is made.
    Zona6_text = new cybTextField();
    Zona6_text.setEditable(false);
    Zona6_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Zona6_text.setBorder(new RoundedBorder(RADIUS));

    suppl6_text = new cybTextField();
    suppl6_text.setNumericHandler(true);
    suppl6_text.setBorder(new RoundedBorder(RADIUS));
    suppl6_text.setEditable(false);
    suppl6_text.setHorizontalAlignment(cybTextField.RIGHT);
    suppl6_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    Vendita.setLayout(VenditaLayout);

    tab_main.addTab("Vendita", Vendita);

    jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Intestazione", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane7.setBorder(new RoundedBorder(RADIUS));

    intestazione_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intestazione_area.setOpaque(false);
    intestazione_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        intestazione_areaKeyPressed(evt);
      }
    });
    jScrollPane7.setViewportView(intestazione_area);

    GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
    jPanel4.setLayout(jPanel4Layout);
    jPanel4Layout.setHorizontalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel4Layout.setVerticalGroup(
      jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel4Layout.createSequentialGroup()
        .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
        .addContainerGap())
    );

    jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Piede", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane4.setBorder(new RoundedBorder(RADIUS));

    piede_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    piede_area.setOpaque(false);
    piede_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        piede_areaKeyPressed(evt);
      }
    });
    jScrollPane4.setViewportView(piede_area);

    GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
    jPanel5.setLayout(jPanel5Layout);
    jPanel5Layout.setHorizontalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 309, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel5Layout.setVerticalGroup(
      jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel5Layout.createSequentialGroup()
        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(22, Short.MAX_VALUE))
    );

    panel_logo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    but_sfoglia.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    but_sfoglia.setText("Sfoglia...");
    but_sfoglia.setEnabled(false);
    but_sfoglia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_sfogliaActionPerformed(evt);
      }
    });

    txt_pathLogo.setEditable(false);
    txt_pathLogo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    txt_pathLogo.setBorder(new RoundedBorder(RADIUS));

    panel_anteprima.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Logo Attuale", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    label_logo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    label_logo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

    jLabel7.setFont(new java.awt.Font("DejaVu Serif", 0, 10));
    jLabel7.setForeground(new java.awt.Color(156, 155, 155));
    jLabel7.setText("Immagine 435x145");

    GroupLayout panel_anteprimaLayout = new GroupLayout(panel_anteprima);
    panel_anteprima.setLayout(panel_anteprimaLayout);
    panel_anteprimaLayout.setHorizontalGroup(
      panel_anteprimaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(label_logo, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 435, GroupLayout.PREFERRED_SIZE)
      .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
    );
    panel_anteprimaLayout.setVerticalGroup(
      panel_anteprimaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_anteprimaLayout.createSequentialGroup()
        .addComponent(label_logo, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(jLabel7))
    );

    GroupLayout panel_logoLayout = new GroupLayout(panel_logo);
    panel_logoLayout.setHorizontalGroup(
      panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_logoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(panel_logoLayout.createSequentialGroup()
            .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(but_sfoglia))
          .addComponent(panel_anteprima, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );
    panel_logoLayout.setVerticalGroup(
      panel_logoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(panel_logoLayout.createSequentialGroup()
        .addGroup(panel_logoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(txt_pathLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(but_sfoglia))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panel_anteprima, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(24, Short.MAX_VALUE))
    );
    panel_logo.setLayout(panel_logoLayout);

    jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Note", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    jScrollPane1.setBorder(new RoundedBorder(RADIUS));

    note_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    note_text.setOpaque(false);
    note_text.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        note_textKeyPressed(evt);
      }
    });
    jScrollPane1.setViewportView(note_text);

    intSped_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intSped_check.setText("Spedizione");
    intSped_check.setEnabled(false);

    intProforma_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intProforma_check.setText("Fattura Proforma");
    intProforma_check.setEnabled(false);

    intVendita_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    intVendita_check.setText("Fattura Vendita");
    intVendita_check.setEnabled(false);

    jLabel6.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel6.setText("Stampare su:");

    GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
    jPanel7.setLayout(jPanel7Layout);
    jPanel7Layout.setHorizontalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            .addComponent(intProforma_check, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addComponent(intSped_check)
          .addComponent(intVendita_check))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    jPanel7Layout.setVerticalGroup(
      jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel7Layout.createSequentialGroup()
        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.LEADING, jPanel7Layout.createSequentialGroup()
            .addComponent(jLabel6)
            .addGap(8, 8, 8)
            .addComponent(intSped_check)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(intProforma_check)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(intVendita_check)))
        .addContainerGap())
    );

    jLabel8.setFont(new java.awt.Font("DejaVu Serif", 0, 10));
    jLabel8.setForeground(new java.awt.Color(156, 155, 155));
    jLabel8.setText("Immagine 435x145");

    GroupLayout IntestazioniLayout = new GroupLayout(Intestazioni);
    IntestazioniLayout.setHorizontalGroup(
      IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(IntestazioniLayout.createSequentialGroup()
                .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addGap(400)
            .addComponent(jLabel8)))
        .addContainerGap(95, Short.MAX_VALUE))
    );
    IntestazioniLayout.setVerticalGroup(
      IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(IntestazioniLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addGroup(IntestazioniLayout.createSequentialGroup()
            .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addComponent(panel_logo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(64, Short.MAX_VALUE))
      .addGroup(IntestazioniLayout.createSequentialGroup()
        .addGap(225)
        .addComponent(jLabel8)
        .addContainerGap(243, Short.MAX_VALUE))
    );
    Intestazioni.setLayout(IntestazioniLayout);

    tab_main.addTab("Intestazioni", Intestazioni);

    DichiarazioneIntento_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Dichiarazione di intento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    Numero.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Numero.setText("Numero");
    Numero.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    Numero_text.setEditable(false);
    Numero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    Numero_text.setHorizontalAlignment(cybTextField.RIGHT);
    Numero_text.setBorder(new RoundedBorder(RADIUS));

    NumeroRegistrazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    NumeroRegistrazione.setText("Nr. registrazione");
    NumeroRegistrazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    NumRegistrazione_text.setEditable(false);
    NumRegistrazione_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    NumRegistrazione_text.setHorizontalAlignment(cybTextField.RIGHT);
    NumRegistrazione_text.setBorder(new RoundedBorder(RADIUS));

    DataEmissione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataEmissione.setText("Data emissione");
    DataEmissione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    DataRegistrazione.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataRegistrazione.setText("Registrazione");
    DataRegistrazione.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    DataScadenza.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    DataScadenza.setText("Scadenza");
    DataScadenza.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    date_emissione.setBorder(new RoundedBorder(RADIUS));
    date_emissione.setEditable(false);

    date_registrazione.setBorder(new RoundedBorder(RADIUS));
    date_registrazione.setEditable(false);

    date_scadenza.setBorder(new RoundedBorder(RADIUS));
    date_scadenza.setEditable(false);

    jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Iva", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204)));

    CodiceIva.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    CodiceIva.setText("Codice IVA");
    CodiceIva.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    codIVA_desc.setEditable(false);
    codIVA_desc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    codIVA_desc.setBorder(new RoundedBorder(RADIUS));

    codIVA_combo.setBorder(new RoundedBorder(RADIUS));
    codIVA_combo.setEnabled(false);
    codIVA_combo.setSearchAsYouType(true);
    codIVA_combo.setSelectDescr(false);
    codIVA_combo.setSelectID(true);
    codIVA_combo.setViewID(true);
    codIVA_combo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        codIVA_comboItemStateChanged(evt);
      }
    });

    GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
    jPanel6.setLayout(jPanel6Layout);
    jPanel6Layout.setHorizontalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addGroup(jPanel6Layout.createSequentialGroup()
            .addComponent(CodiceIva)
            .addGap(81, 81, 81))
          .addGroup(jPanel6Layout.createSequentialGroup()
            .addComponent(codIVA_combo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)))
        .addComponent(codIVA_desc, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    jPanel6Layout.setVerticalGroup(
      jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel6Layout.createSequentialGroup()
        .addComponent(CodiceIva)
        .addGap(2, 2, 2)
        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(codIVA_desc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(codIVA_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(96, Short.MAX_VALUE))
    );

    GroupLayout DatiLayout = new GroupLayout(Dati);
    DatiLayout.setHorizontalGroup(
      DatiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DatiLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(DichiarazioneIntento_panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 484, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    DatiLayout.setVerticalGroup(
      DatiLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DatiLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(DatiLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
          .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(DichiarazioneIntento_panel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap(314, Short.MAX_VALUE))
    );

    GroupLayout DichiarazioneIntento_panelLayout = new GroupLayout(DichiarazioneIntento_panel);
    DichiarazioneIntento_panelLayout.setHorizontalGroup(
      DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGap(10)
            .addComponent(NumeroRegistrazione)
            .addGap(76)
            .addComponent(DataRegistrazione)
            .addGap(54))
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addGap(10)
                .addComponent(Numero_text, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Numero))
              .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
                .addGap(11)
                .addComponent(NumRegistrazione_text, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)))
            .addGap(25)
            .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(DataEmissione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
              .addComponent(date_emissione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
              .addComponent(date_registrazione, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
            .addGap(25)))
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(date_scadenza, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
          .addComponent(DataScadenza)))
    );
    DichiarazioneIntento_panelLayout.setVerticalGroup(
      DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(Numero)
          .addComponent(DataEmissione))
        .addGap(1)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Numero_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(DichiarazioneIntento_panelLayout.createSequentialGroup()
            .addGap(1)
            .addComponent(date_emissione, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
        .addGap(11)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(NumeroRegistrazione)
          .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(DataRegistrazione)
            .addComponent(DataScadenza)))
        .addGap(1)
        .addGroup(DichiarazioneIntento_panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(date_registrazione, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(date_scadenza, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(NumRegistrazione_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
    );
    DichiarazioneIntento_panel.setLayout(DichiarazioneIntento_panelLayout);
    Dati.setLayout(DatiLayout);

    tab_main.addTab("Altri Dati", Dati);

    scroll_profilo.setBorder(new RoundedBorder(RADIUS));
    scroll_profilo.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    profilo_table.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
    // Six profile columns in the order carrier id, contract, service, packaging, aspect, currency.
    // RichiamaCliente fills them in this order, and the save reads packaging from index 3 and
    // aspect from index 4.
    profilo_table.setModel(new javax.swing.table.DefaultTableModel(
      new Object [][] {

      },
      new String [] {
        "<html><font face=\"Dejavu Serif\" size=\"3\">Spedizioniere</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Contratto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Servizio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Imballaggio</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Aspetto</font></html>", "<html><font face=\"Dejavu Serif\" size=\"3\">Valuta</font></html>"
      }
    ));
    // Widths are pinned like in the branch table: 135 for the first column and 155 for the other
    // five.
    profilo_table.getColumnModel().getColumn(0).setPreferredWidth(135);
    profilo_table.getColumnModel().getColumn(0).setMinWidth(135);
    profilo_table.getColumnModel().getColumn(0).setMaxWidth(135);
    profilo_table.getColumnModel().getColumn(1).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(1).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(1).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(2).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(2).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(2).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(3).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(3).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(3).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(4).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(4).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(4).setMaxWidth(155);
    profilo_table.getColumnModel().getColumn(5).setPreferredWidth(155);
    profilo_table.getColumnModel().getColumn(5).setMinWidth(155);
    profilo_table.getColumnModel().getColumn(5).setMaxWidth(155);
    profilo_table.setSelectionBackground(new java.awt.Color(255, 255, 255));
    profilo_table.setSelectionForeground(new java.awt.Color(0, 0, 0));
    profilo_table.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(java.awt.event.MouseEvent evt) {
        profilo_tableMousePressed(evt);
      }
    });
    profilo_table.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        profilo_tableKeyPressed(evt);
      }
    });
    scroll_profilo.setViewportView(profilo_table);

    banche_toolbarProfilo.setFloatable(false);
    banche_toolbarProfilo.setRollover(true);

    but_Pnewline.setIcon(Main.RetrieveIcon("new_16"));
    but_Pnewline.setToolTipText("Nuova Profilo");
    but_Pnewline.setBorderPainted(false);
    but_Pnewline.setEnabled(false);
    but_Pnewline.setFocusable(false);
    but_Pnewline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_Pnewline.setIconTextGap(0);
    but_Pnewline.setMargin(new java.awt.Insets(2, 5, 2, 5));
    but_Pnewline.setMaximumSize(new java.awt.Dimension(22, 20));
    but_Pnewline.setMinimumSize(new java.awt.Dimension(22, 20));
    but_Pnewline.setPreferredSize(new java.awt.Dimension(22, 20));
    but_Pnewline.setPressedIcon(Main.RetrieveIcon("new_16"));
    but_Pnewline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_Pnewline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PnewlineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pnewline);

    but_Peditline.setIcon(Main.RetrieveIcon("mod_16"));
    but_Peditline.setToolTipText("Modifica Profilo");
    but_Peditline.setBorderPainted(false);
    but_Peditline.setEnabled(false);
    but_Peditline.setFocusable(false);
    but_Peditline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_Peditline.setIconTextGap(0);
    but_Peditline.setMargin(new java.awt.Insets(2, 5, 2, 5));
    but_Peditline.setMaximumSize(new java.awt.Dimension(22, 20));
    but_Peditline.setMinimumSize(new java.awt.Dimension(22, 20));
    but_Peditline.setPreferredSize(new java.awt.Dimension(22, 20));
    but_Peditline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_Peditline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PeditlineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Peditline);

    but_Pmoveup.setIcon(Main.RetrieveIcon("su_16"));
    but_Pmoveup.setToolTipText("Sposta su");
    but_Pmoveup.setBorderPainted(false);
    but_Pmoveup.setEnabled(false);
    but_Pmoveup.setFocusable(false);
    but_Pmoveup.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_Pmoveup.setIconTextGap(0);
    but_Pmoveup.setMargin(new java.awt.Insets(2, 5, 2, 5));
    but_Pmoveup.setMaximumSize(new java.awt.Dimension(22, 20));
    but_Pmoveup.setMinimumSize(new java.awt.Dimension(22, 20));
    but_Pmoveup.setPreferredSize(new java.awt.Dimension(22, 20));
    but_Pmoveup.setPressedIcon(Main.RetrieveIcon("su_16"));
    but_Pmoveup.setRequestFocusEnabled(false);
    but_Pmoveup.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_Pmoveup.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PmoveupActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pmoveup);

    but_Pmovedown.setIcon(Main.RetrieveIcon("giu_16"));
    but_Pmovedown.setToolTipText("Sposta Giu");
    but_Pmovedown.setBorderPainted(false);
    but_Pmovedown.setEnabled(false);
    but_Pmovedown.setFocusable(false);
    but_Pmovedown.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_Pmovedown.setIconTextGap(0);
    but_Pmovedown.setMargin(new java.awt.Insets(2, 5, 2, 5));
    but_Pmovedown.setMaximumSize(new java.awt.Dimension(22, 20));
    but_Pmovedown.setMinimumSize(new java.awt.Dimension(22, 20));
    but_Pmovedown.setPreferredSize(new java.awt.Dimension(22, 20));
    but_Pmovedown.setPressedIcon(Main.RetrieveIcon("giu_16"));
    but_Pmovedown.setRequestFocusEnabled(false);
    but_Pmovedown.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_Pmovedown.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PmovedownActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pmovedown);

    but_Pdeleteline.setIcon(Main.RetrieveIcon("trash_16"));
    but_Pdeleteline.setToolTipText("Elimina Profilo");
    but_Pdeleteline.setBorderPainted(false);
    but_Pdeleteline.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    but_Pdeleteline.setEnabled(false);
    but_Pdeleteline.setFocusable(false);
    but_Pdeleteline.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_Pdeleteline.setIconTextGap(0);
    but_Pdeleteline.setMargin(new java.awt.Insets(2, 5, 2, 5));
    but_Pdeleteline.setMaximumSize(new java.awt.Dimension(22, 20));
    but_Pdeleteline.setMinimumSize(new java.awt.Dimension(22, 20));
    but_Pdeleteline.setPreferredSize(new java.awt.Dimension(22, 20));
    but_Pdeleteline.setPressedIcon(Main.RetrieveIcon("trash_16"));
    but_Pdeleteline.setRequestFocusEnabled(false);
    but_Pdeleteline.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_Pdeleteline.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_PdeletelineActionPerformed(evt);
      }
    });

    banche_toolbarProfilo.add(but_Pdeleteline);

    // Created here so the profile layout below can place it.
    check_ritiro = new javax.swing.JCheckBox("Ritiro");
    check_ritiro.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    check_ritiro.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        // The isEnabled guard protects loaded data. RichiamaCliente ticks or unticks this box
        // while the profile panel is disabled, so only a user change in edit mode enables and
        // clears the shuttle and the delivery time.
        if(check_ritiro.isEnabled()) {
          combo_navetta.setEnabled(check_ritiro.isSelected());
          combo_navetta.clearSelection();
          time_ritiro.setEditable(check_ritiro.isSelected());
          time_ritiro.clearTime();
        }
      }
    });

    lblNavetta = new javax.swing.JLabel(" Ora Consegna");
    lblNavetta.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    combo_navetta = new cybComboBox();
    combo_navetta.setSearchAsYouType(true);

    lblNavetta_1 = new javax.swing.JLabel(" Navetta");
    lblNavetta_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    // Time field for the pickup, editable only while check_ritiro is ticked in edit mode.
    time_ritiro = new cybTimeField(new Dimension(100, 19));

    GroupLayout tab_profiloLayout = new GroupLayout(tab_profilo);
    tab_profiloLayout.setHorizontalGroup(
      tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(tab_profiloLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 913, GroupLayout.PREFERRED_SIZE)
          .addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
          .addGroup(tab_profiloLayout.createSequentialGroup()
            .addComponent(check_ritiro)
            .addGap(25)
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
              .addComponent(time_ritiro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(lblNavetta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGap(25)
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(combo_navetta, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
              .addComponent(lblNavetta_1))))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    tab_profiloLayout.setVerticalGroup(
      tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(tab_profiloLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(lblNavetta)
          .addComponent(lblNavetta_1))
        .addGap(1)
        .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(tab_profiloLayout.createSequentialGroup()
            .addGroup(tab_profiloLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
              .addComponent(time_ritiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(check_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
            .addGap(29)
            .addComponent(banche_toolbarProfilo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
          .addComponent(combo_navetta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(scroll_profilo, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(159, Short.MAX_VALUE))
    );
    tab_profilo.setLayout(tab_profiloLayout);

    tab_main.addTab("Profilo", tab_profilo);

    cliente.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cliente.setText("Cliente");
    cliente.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    cliente_text.setEditable(false);
    cliente_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    cliente_text.setHorizontalAlignment(cybTextField.RIGHT);

    GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
    jPanel10Layout.setHorizontalGroup(
      jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel10Layout.createSequentialGroup()
        .addGap(12)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(listino_imp)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(import_combo, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(import_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
          .addComponent(listino_exp, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(export_combo, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(export_text, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(listino_exp1, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
            .addGap(226)
            .addComponent(listino_exp2, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona1_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl1_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona2_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl2_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona3_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl3_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona4_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl4_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona5_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl5_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addComponent(Zona6_text, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
            .addGap(25)
            .addComponent(suppl6_text, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
    );
    jPanel10Layout.setVerticalGroup(
      jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel10Layout.createSequentialGroup()
        .addComponent(listino_imp)
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(import_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(import_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(11)
        .addComponent(listino_exp)
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(export_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(export_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(12)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(listino_exp1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
          .addComponent(listino_exp2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        .addGap(1)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(6)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(5)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(suppl5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(5)
        .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(Zona6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(jPanel10Layout.createSequentialGroup()
            .addGap(1)
            .addComponent(suppl6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
    );
    jPanel10.setLayout(jPanel10Layout);

    cliente_text.setBorder(new RoundedBorder(RADIUS));
    cliente_text.setDragEnabled(true);

    ragsoc.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    ragsoc.setText("Ragione sociale");
    ragsoc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    disattivato.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    disattivato.setText("Disattivato");
    disattivato.setEnabled(false);
    disattivato.setNextFocusableComponent(indirizzo_area);

    jLabel3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    jLabel3.setText("Acquisito il");
    jLabel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

    ragsoc_pane.setBorder(new RoundedBorder(RADIUS));

    ragsoc_area.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    ragsoc_area.setNextFocusableComponent(Date);
    ragsoc_area.setOpaque(false);
    ragsoc_area.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(java.awt.event.KeyEvent evt) {
        ragsoc_areaKeyPressed(evt);
      }
    });
    ragsoc_pane.setViewportView(ragsoc_area);

    Date.setBorder(new RoundedBorder(RADIUS));
    Date.setEnabled(false);
    Date.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

    id1_text.setEditable(false);
    id1_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id1_text.setBorder(new RoundedBorder(RADIUS));

    id2_text.setEditable(false);
    id2_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id2_text.setBorder(new RoundedBorder(RADIUS));

    id3_text.setEditable(false);
    id3_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id3_text.setBorder(new RoundedBorder(RADIUS));

    id4_text.setEditable(false);
    id4_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id4_text.setBorder(new RoundedBorder(RADIUS));

    id5_text.setEditable(false);
    id5_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    id5_text.setBorder(new RoundedBorder(RADIUS));

    lock_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
    lock_check.setText("In lavorazione");
    lock_check.setEnabled(false);
    lock_check.setNextFocusableComponent(indirizzo_area);

    GroupLayout PanelMainLayout = new GroupLayout(PanelMain);
    PanelMainLayout.setHorizontalGroup(
      PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelMainLayout.createSequentialGroup()
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(cliente))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGap(11)
            .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
        .addGap(25)
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE)
          .addComponent(ragsoc))
        .addGap(25)
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jLabel3)
              .addComponent(Date, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
            .addGap(177)
            .addComponent(IDZONE_NON_VISIBILE, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addComponent(disattivato)
            .addGap(25)
            .addComponent(lock_check))))
      .addComponent(tab_main)
    );
    PanelMainLayout.setVerticalGroup(
      PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelMainLayout.createSequentialGroup()
        .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(cliente)
              .addComponent(jLabel3)
              .addComponent(ragsoc))
            .addGap(1)
            .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(cliente_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGroup(PanelMainLayout.createSequentialGroup()
                .addComponent(Date, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(disattivato)
                  .addComponent(lock_check)))
              .addComponent(ragsoc_pane, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)))
          .addGroup(PanelMainLayout.createSequentialGroup()
            .addGap(11)
            .addComponent(IDZONE_NON_VISIBILE, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
        .addGap(16)
        .addComponent(tab_main))
    );

    // Created here, before IDZONE_NON_VISIBILELayout places it; the constructor hides it again
    // after initComponents returns.
    id6_text = new cybTextField();
    id6_text.setVisible(false);
    GroupLayout IDZONE_NON_VISIBILELayout = new GroupLayout(IDZONE_NON_VISIBILE);
    IDZONE_NON_VISIBILELayout.setHorizontalGroup(
      IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addGap(26)
        .addGroup(IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
            .addComponent(id1_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
            .addComponent(id6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(79))
          .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
            .addGroup(IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(id2_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id3_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id4_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
              .addComponent(id5_text, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(0, Short.MAX_VALUE))))
    );
    IDZONE_NON_VISIBILELayout.setVerticalGroup(
      IDZONE_NON_VISIBILELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addGap(17)
        .addComponent(id1_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id2_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id3_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id4_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(id5_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      .addGroup(IDZONE_NON_VISIBILELayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(id6_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );
    IDZONE_NON_VISIBILE.setLayout(IDZONE_NON_VISIBILELayout);
    PanelMain.setLayout(PanelMainLayout);
    tab_main.getAccessibleContext().setAccessibleName("");

    statusPanel = new javax.swing.JPanel();
    lock_lbl = new javax.swing.JLabel();
    lbl_wait = new javax.swing.JLabel();
    AziendaLabel = new javax.swing.JLabel();

    statusPanel.setMaximumSize(new java.awt.Dimension(939, 38));
    statusPanel.setMinimumSize(new java.awt.Dimension(939, 38));

    lock_lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    lock_lbl.setIcon(Main.RetrieveIcon("lock"));
    lock_lbl.setMaximumSize(new java.awt.Dimension(16, 16));
    lock_lbl.setMinimumSize(new java.awt.Dimension(16, 16));
    lock_lbl.setPreferredSize(new java.awt.Dimension(16, 16));

    // lbl_wait is the busy icon the save shows at its start and each finishing stage hides.
    lbl_wait.setVisible(false);
    lbl_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
    lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
    lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
    lbl_wait.setVisible(false);

    AziendaLabel.setFont(new java.awt.Font("DejaVu Serif", 0, 11));
    AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
    AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
    AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

    GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
    statusPanel.setLayout(statusPanelLayout);
    statusPanelLayout.setHorizontalGroup(
      statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
        .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 371, Short.MAX_VALUE)
        .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(lock_lbl, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    statusPanelLayout.setVerticalGroup(
      statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(statusPanelLayout.createSequentialGroup()
        .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
          .addComponent(lock_lbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addGroup(GroupLayout.Alignment.LEADING, statusPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
            .addComponent(lbl_wait, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(AziendaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        .addContainerGap())
    );

    // Toolbar events map one to one onto the button handlers; the three generic button events do
    // nothing.
    ToolBar = new cybToolBar();
    ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
      public void cybToolBarEventNew(cybToolBarEvent evt) {
        but_newActionPerformed();
      }
      public void cybToolBarEventEdit(cybToolBarEvent evt) {
        but_editActionPerformed();
      }
      public void cybToolBarEventSave(cybToolBarEvent evt) {
        but_saveActionPerformed();
      }
      public void cybToolBarEventPrint(cybToolBarEvent evt) {
        but_printActionPerformed();
      }
      public void cybToolBarEventSearch(cybToolBarEvent evt) {
        but_searchActionPerformed();
      }
      public void cybToolBarEventLaunch(cybToolBarEvent evt) {
        but_launchActionPerformed();
      }
      public void cybToolBarEventBegin(cybToolBarEvent evt) {
        but_beginActionPerformed();
      }
      public void cybToolBarEventPrev(cybToolBarEvent evt) {
        but_prevActionPerformed();
      }
      public void cybToolBarEventNext(cybToolBarEvent evt) {
        but_nextActionPerformed();
      }
      public void cybToolBarEventEnd(cybToolBarEvent evt) {
        but_endActionPerformed();
      }
      public void cybToolBarEventUndo(cybToolBarEvent evt) {
        but_undoActionPerformed();
      }
      public void cybToolBarEventDelete(cybToolBarEvent evt) {
        but_deleteActionPerformed();
      }
      public void cybToolBarEventExit(cybToolBarEvent evt) {
        but_exitActionPerformed();
      }
      public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
      }
      public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
      }
      public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
      }
    });

    // The import button is added to ToolBar at position 10 and stays active while browsing.
    but_importa = new cybToolBarButton();
    but_importa.setIcon(Main.RetrieveIcon("import_24"));
    but_importa.setToolTipText("Importa");
    but_importa.setActiveInNavigating(true);
    but_importa.setFocusable(false);
    but_importa.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    but_importa.setName("but_importa"); // NOI18N
    but_importa.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    but_importa.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        but_importaActionPerformed();
      }
    });
    ToolBar.addButton(but_importa, 10);

    GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
    PanelContainerLayout.setHorizontalGroup(
      PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 954, Short.MAX_VALUE)
        .addGap(1))
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 954, Short.MAX_VALUE)
        .addGap(1))
      .addComponent(ToolBar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 955, Short.MAX_VALUE)
    );
    PanelContainerLayout.setVerticalGroup(
      PanelContainerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(PanelContainerLayout.createSequentialGroup()
        .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(5)
        .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGap(5)
        .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
    );
    PanelContainer.setLayout(PanelContainerLayout);

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
        .addGap(12))
    );
    jPanel1.setLayout(jPanel1Layout);

    GroupLayout layout = new GroupLayout(getContentPane());
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 1010, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addGap(442)
        .addComponent(status_MessageLabel))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 700, Short.MAX_VALUE)
      .addGroup(layout.createSequentialGroup()
        .addGap(332)
        .addComponent(status_MessageLabel))
    );
    getContentPane().setLayout(layout);

    PanelContainer.setName(getName()); // NOI18N

    // Borders are applied to the text panes, and the following lines make them read-only; the
    // enable methods later turn editing back on.
    ragsoc_area.SetBorder();
    note_text.SetBorder();
    indirizzo_area.SetBorder();
    bancaAz_text.SetBorder();
    bancaCL_text.SetBorder();
    intestazione_area.SetBorder();
    piede_area.SetBorder();
    mail.SetBorder();
    
    ragsoc_area.setEditable(false);
    note_text.setEditable(false);
    indirizzo_area.setEditable(false);
    bancaAz_text.setEditable(false);
    bancaCL_text.setEditable(false);

    // The bank panel layout is built last, after all its widgets exist.
    GroupLayout banchePanellLayout2 = new GroupLayout(banche_panel);
    banchePanellLayout2.setHorizontalGroup(
      banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(bancaAz, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
        .addGap(32)
        .addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
      .addComponent(bancaCl)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(cc)
        .addGap(94)
        .addComponent(cin)
        .addGap(18)
        .addComponent(jLabel10)
        .addGap(18)
        .addComponent(IBAN))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGap(1)
        .addComponent(cc_text, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
        .addGap(6)
        .addComponent(cin_text, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        .addGap(10)
        .addComponent(CinContr_text, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
        .addGap(16)
        .addComponent(ccContr_text, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE))
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addComponent(iban_radio)
        .addGap(2)
        .addComponent(abi_radio))
    );
    banchePanellLayout2.setVerticalGroup(
      banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(banchePanellLayout2.createSequentialGroup()
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(bancaAz)
          .addComponent(jLabel5))
        .addGap(6)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(bancaAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .addComponent(ccAz_combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(11)
            .addComponent(bancaCl)
            .addGap(6)
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(bancaCl_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(33)
            .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGap(1)
            .addComponent(cc, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
          .addComponent(cin)
          .addComponent(jLabel10)
          .addComponent(IBAN))
        .addGap(1)
        .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(banchePanellLayout2.createSequentialGroup()
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(cc_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(cin_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(CinContr_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(2)
            .addGroup(banchePanellLayout2.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(iban_radio, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
              .addGroup(banchePanellLayout2.createSequentialGroup()
                .addGap(1)
                .addComponent(abi_radio, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))))
          .addComponent(ccContr_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
    );
    banche_panel.setLayout(banchePanellLayout2);
    
    intestazione_area.setEditable(false);
    piede_area.setEditable(false);
    mail.setEditable(false);
    
    // Registers the main panel and toolbar with the cybFrame base class before the frame is
    // packed.
    SetPanelMain(PanelMain);
    SetToolbar(ToolBar);
    
    pack();
  }//GEN-END:initComponents

	/**
	 * Called once by the constructor, before profilo_tableModel is read from the table; its body
	 * is empty.
	 */
	public void SetTableProfilo(){
	}

		/**
		 * Sets preferred, minimum and maximum width of one sedi_tabella column to the same value,
		 * for example 100 for most columns and 200 for name and address. A width of 0 hides the
		 * column while its values stay in the model.
		 */
		private void DimensioneColonne(int colonna,int Grandezza){
			sedi_tabella.getColumnModel().getColumn(colonna).setPreferredWidth(Grandezza);
			sedi_tabella.getColumnModel().getColumn(colonna).setMinWidth(Grandezza);
			sedi_tabella.getColumnModel().getColumn(colonna).setMaxWidth(Grandezza);
	        
		}

	    // Loads the client at the given offset from the current one and fills the form with its data
	    private void RichiamaCliente(int Delta) {
	    	  
	    	// Callers pass 0 to reload the current client, +1 and -1 for next and previous, and
	    	// -999 and 999 for first and last. The reply decides which client comes back. Its "id"
	    	// element replaces IdC in the loop below, before CaricaSedi, CaricaDati and
	    	// CaricaVendita send IdC, so all four reads describe the same client.
	    	Document XMLCliente=Main.ServerCall("anagrafiche/clienti", "idcli=".concat(String.valueOf(IdC)).concat("&delta=").concat(String.valueOf(Delta)).concat("&RPC_azione=load").concat("&idazienda="));
	    	NodeList XMLListaz = XMLCliente.getElementsByTagName("clienti");
		    int j = 0;
		    // Walks the children of the first clienti element and routes each one by node name;
		    // unknown names and whitespace text nodes match no branch. j is declared outside the
		    // loop so the check after it can tell a reply without children from a loaded one.
		    for (j = 0; j<XMLListaz.item(0).getChildNodes().getLength(); j++) {    
		    	// Both branches disable the toolbar edit and delete buttons. Only "L" sets stato,
		    	// ticks lock_check and shows the lock icon; ButtonSiClienti later sets the final
		    	// toolbar state from stato.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock")){
		    		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("L")){
		    			this.stato="L";
		    			ToolBar.getButton("but_edit").setEnabled(false);
	        			ToolBar.getButton("but_delete").setEnabled(false);
		    			lock_check.setSelected(true);
		    			lock_lbl.setVisible(true);
		    			lock_lbl.setToolTipText("In lavorazione da un'altro utente");	    			
		    		}
		    		else{
		    			this.stato="";
		    			ToolBar.getButton("but_edit").setEnabled(false);
	        			ToolBar.getButton("but_delete").setEnabled(false);
		    			lock_check.setSelected(false);
		    			lock_lbl.setVisible(false);
		    			lock_lbl.setToolTipText(null);	 
		    		}
		    	}
		    	// The user name replaces the tooltip set by the lock branch whenever this element
		    	// comes after the lock element.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("utente")){
		    			lock_lbl.setToolTipText("In lavorazione dall'utente ".concat(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
		    	}	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("nome")){
		    		ragsoc_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("indirizzo")){
		    			indirizzo_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("cap")){
		    			Cap_Text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tel1")){
		    			tel1.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	} 
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tel2")){
		    			tel2.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("fax1")){
		    			fax1.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("fax2")){
		    			fax2.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	} 
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("internet")){
		    			internet_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("email")){
		    			mail.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("iva")){
		    			iva_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("fiscale")){
		    			fiscale_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("idcliente")){
		    			cliente_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	// An empty id gives 0. Any other text goes through Integer.parseInt, so a
		    	// non-numeric id throws NumberFormatException and the rest of the reply is not
		    	// read.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id")){
		    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
		    				IdC=0;
		    			}else{
		    				IdC=Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    			};	    			
		    	}
		    	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("data")){
		    			Date.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("nazione")){
		    			// Nation and province are picked by id, while region and town are put in
		    			// as plain text.
		    			combo_nazione.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("regione")){
		    			combo_regione.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("prov")){
	    			combo_provincia.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("citta")){
		    			combo_citta.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}		    	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("disattivato")){
		    			// Only the exact text "D" ticks disattivato; the save sends "D" or "A"
		    			// back as attivo.
		    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("D")){
		    				disattivato.setSelected(true);
		    			}
		    			else{
		    				disattivato.setSelected(false);
		    			}
		    	} 
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("invio")){
		    			// Any text other than "0", including an empty one, ticks Invio. CaricaDati
		    			// runs later and sets the same checkbox from its esenzione element, so
		    			// that value wins when it is present.
		    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
		    				Invio.setSelected(false);
		    			}
		    			else{
		    				Invio.setSelected(true);
		    			}
		    	} 		    	
		    	// IdCliente takes the same id as IdC, with the same empty and parse rules.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id")){
	    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
	    				IdCliente=0;
	    			}else{
	    			IdCliente=Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
	    			};	    			
		    	}		
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("piede")){
	    			piede_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("intestazione")){
	    			intestazione_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("note")){
	    			note_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());	    			
		    	}
		    	// The three print-on flags follow one rule: "0" unticks, anything else ticks.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("spedizione")){
	    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
	    				intSped_check.setSelected(false);
	    			}
	    			else{
	    				intSped_check.setSelected(true);
	    			}
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("proforma")){
	    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
	    				intProforma_check.setSelected(false);
	    			}
	    			else{
	    				intProforma_check.setSelected(true);
	    			}
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("vendita")){
	    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
	    				intVendita_check.setSelected(false);
	    			}
	    			else{
	    				intVendita_check.setSelected(true);
	    			}
		    	}

		    	// The pickup flag uses the same "0" rule, and the save sends "1" or an empty
		    	// string for it. Changing it here does not clear shuttle or time, because the
		    	// profile panel is disabled during loads.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("flagritiro")){
	    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
	    				check_ritiro.setSelected(false);
	    			}
	    			else{
	    				check_ritiro.setSelected(true);
	    			}
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("oraritiro")){
		    		time_ritiro.setTime(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
		    	
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("codnavetta")){
		    		combo_navetta.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	

		    }
				
		    // j is 0 only when the clienti element had no children. In that case nothing else is
		    // refreshed, and the form keeps the previous client's branches, sales data and
		    // buttons.
		    if (j==0){
		    }
		    else{
		    	// Removes rows from the top until none are left, so the profile list never mixes
		    	// rows from two clients.
		    	while(profilo_table.getRowCount()>0){
		    		profilo_tableModel.removeRow(0);
		    	}
		    	profilo_table.setModel(profilo_tableModel);
		    	profilo_table.revalidate();
		    	profilo_table.repaint();
		    	
		    	// An empty profili text means the client has no shipping profiles, and the table
		    	// stays empty.
		    	if(!XMLCliente.getElementsByTagName("profili").item(0).getTextContent().isEmpty()){
	    		
		    		Element XmlBanche = (Element)XMLCliente.getElementsByTagName("profili").item(0);
		    		// Nine slots, but only the first six are filled. DefaultTableModel copies the
		    		// array into a new row sized to the six columns, so reusing Dati for the next
		    		// profile does not change rows already added.
		    		String[] Dati=new String[9];
		    		for(int k=0;k<XmlBanche.getChildNodes().getLength();k++){
		    			Element XmlBanca = (Element)XmlBanche.getChildNodes().item(k);
		    			// Every profile child must contain all six tags; they fill columns 0 to 5
		    			// in table order.
		    			Dati[0]=XmlBanca.getElementsByTagName("idSped").item(0).getTextContent();
		    			Dati[1]=XmlBanca.getElementsByTagName("contrattofedex").item(0).getTextContent();
		    			Dati[2]=XmlBanca.getElementsByTagName("servizio").item(0).getTextContent();
		    			Dati[3]=XmlBanca.getElementsByTagName("imballaggio").item(0).getTextContent();
		    			Dati[4]=XmlBanca.getElementsByTagName("aspetto").item(0).getTextContent();
		    			Dati[5]=XmlBanca.getElementsByTagName("valuta").item(0).getTextContent();
		    			
		    			profilo_tableModel.addRow(Dati);
		    		}
		    		
		    		profilo_table.setModel(profilo_tableModel);
			    	
		    		profilo_table.revalidate();
			    	profilo_table.repaint();
		    	}
		    	// Follow-up loads in order: branches, declaration data (which can reset Invio),
		    	// the loaded-client button set, sales data, then code, name and VAT fields locked
		    	// again. All use IdC as set above; CaricaVendita also needs zoneAziende.
		    	CaricaSedi();
		    	CaricaDati();
		    	ButtonSiClienti();
		    	CaricaVendita();
		    	disattivaCampi();
		    	// ABI-CAB mode is chosen only when the IBAN is empty and a bank code exists. For
		    	// example, an empty IBAN with bank 12345-67890 selects ABI-CAB; any non-empty IBAN
		    	// selects IBAN mode.
		    	if(this.ccContr_text.getText().equals("")&&!this.bancaCl_id.getText().equals("")){
			    	this.iban_radio.setSelected(false);
			    	this.abi_radio.setSelected(true);
	
		    	}else{
			    	this.iban_radio.setSelected(true);
			    	this.abi_radio.setSelected(false);

		    	}
		    	
		    	
		    	// All four navigation buttons go on first. An empty prevcli turns first and back
		    	// off, and an empty nextcli turns next and last off. When both are "x", edit,
		    	// print, search and delete go off too, along with both ends.
		    	NavButtonON();
  	
		    	if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")){  	
    			
	    			NavButtonFirst();
	    		}
	    		
	    		if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")){  	
	    			NavButtonLast();
	    		}
	    		
	    		if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x") && XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")){  	
	    			
	    			MODIFICA.setEnabled(false);
	    			STAMPA.setEnabled(false);
	    			CERCA.setEnabled(false);
	    			ELIMINA.setEnabled(false);
	    		
	    			NavButtonLast();
	    			
	    			NavButtonFirst();
	    			
	    		}
		    }
	    }

	    // Loads the registration and VAT data of the current client
	    private void CaricaDati(){
	    	// Sends IdC with RPC_azione=dati and walks the children of the first dati element. An
	    	// iva of "0" leaves codIVA_combo without a selection, and any other value selects that
	    	// id. esenzione "true" ticks Invio and any other value unticks it, overriding what
	    	// RichiamaCliente set from invio. The three dates go through setDateFromString.
	    	Document XMLDati=Main.ServerCall("anagrafiche/clienti", "idcli=".concat(String.valueOf(IdC)).concat("&RPC_azione=dati"));
	    	NodeList XMLListaz = XMLDati.getElementsByTagName("dati");
		    for (int j = 0; j<XMLListaz.item(0).getChildNodes().getLength(); j++) {
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("numero")){
		    		Numero_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("numReg")){
		    		NumRegistrazione_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataEmissione")){
		    		date_emissione.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataReg")){
		    		date_registrazione.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataScadenza")){
		    		date_scadenza.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("iva")){
		    		codIVA_combo.clearSelection();
		    		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
		    			codIVA_combo.clearSelection();
		    		}else{
		    			codIVA_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    		}
		    	}
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("esenzione")){
		    		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("true")){
		    			Invio.setSelected(true);
		    		}else{
		    			Invio.setSelected(false);
		    		}
		    	}
		    	
		    }
	    }

     /**
      * Reads the sales data of client IdC from anagrafiche/vendita_clienti and fills the Vendita
      * tab. The flags follow two rules: fattura ticks only on "1", while varspese, restDoc and
      * visPrez untick on "0" or empty and tick on anything else. Money values go through
      * cybStr.formatNum. The zone block needs zoneAziende, because zone names always come from the
      * company zones.
      */
     private void CaricaVendita()
     {
          // The request sends IdC, already replaced by RichiamaCliente, so the sales data belong
          // to the client just shown.
          Document XMLVendita=Main.ServerCall("anagrafiche/vendita_clienti", "idcli="+IdC+"&azione=load");
           NodeList XMLListVen=XMLVendita.getElementsByTagName("vendita");
         for(int j=0;j<XMLListVen.item(0).getChildNodes().getLength();j++)
           {
               if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("rid"))
                        {
                          RID_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        } 
               // A client bank of "0" means none and shows as an empty code; the save turns an
               // empty code back into "0".
               if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancacli"))
                        {
                        if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0"))
                          bancaCl_id.setText("");
                        else
                            bancaCl_id.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contocli"))
                        {
                          cc_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("iban"))
                        {
                          // Setting the IBAN text runs ccContr_textCaretUpdate. For a 27-character
                          // value it rebuilds the check digits, CIN, ABI-CAB and account and can
                          // show a message; for other lengths it clears those parts.
                          ccContr_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("fattura"))
                        {
                          if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("1"))
                            spedizione_check.setSelected(true);
                          else
                            spedizione_check.setSelected(false);
                        }
             if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("spese"))
                        {

                     text_incasso.setText(cybStr.formatNum ( XMLListVen.item(0).getChildNodes().item(j).getTextContent()));
                        } 
             if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("varspese"))
                        {
                         if ((  XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) || ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty()))
                                incasso_check.setSelected(false);
                          else
                            incasso_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("restDoc"))
                        {
                         if ( (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) || ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty()))
                                restDoc_check.setSelected(false);
                          else
                            restDoc_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("visPrez"))
                        {
                         if ( (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) ||  ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty() ))
                                visPrezz_check.setSelected(false);
                          else
                            visPrezz_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("condizioni"))
                        {
                          pagamento_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("divisa"))
                        {
                          Divisa_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              // A supplement of "0" means none: the selection is cleared and carburante is
              // unticked. Otherwise carburante is ticked and the code is selected. The combo's
              // description is the formatted surcharge, which supplemento_text shows when the item
              // changes.
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("supplemento"))
                        {
                          supplemento_combo.clearSelection();
                           if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0"))
                           {
                             supplemento_combo.clearSelection();
                             carburante_check.setSelected(false);
                           }
                           else
                           {
                             carburante_check.setSelected(true);
                               supplemento_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                           }
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaz"))
                        {
                          bancaAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              // The company account is matched by its description, the account number, in
              // ccAz_combo, so it can only select an account already listed there for the chosen
              // company bank.
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contoaz"))
                        {
                          ccAz_combo.setSelectedItemDescr( XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("listinoImp"))
                        {
                          import_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("listinoExp"))
                        {
                          export_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }


           }
          // When the client has zones of its own, exactly six zona elements are read by index 0 to
          // 5 for name, increase and id. Otherwise the block below gives blank increases and ids.
          NodeList nlzone=XMLVendita.getElementsByTagName("zona");
          if ( nlzone.getLength()>0) {

                        Element zona=(Element)nlzone.item(0);
                         Zona1_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl1_text.setText(cybStr.formatNum( zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id1_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                         zona=(Element)nlzone.item(1);
                         Zona2_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl2_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id2_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(2);
                         Zona3_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl3_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id3_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(3);
                         Zona4_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl4_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                         id4_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(4);
                         Zona5_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl5_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id5_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(5);
                         Zona6_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl6_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id6_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

               }
          else {
                 //metto quelle dell'azienda
                 NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
                 // Without client zones the names come from the first six company zones, and the
                 // increases and ids are blanked; a blank id is then sent with the next save.
                 Element elnazioni=(Element)NLnazioni.item(0);
                 Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl1_text.setText("");
                 id1_text.setText("");
                 elnazioni=(Element)NLnazioni.item(1);
                 Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                suppl2_text.setText("");
                 id2_text.setText("");
                 elnazioni=(Element)NLnazioni.item(2);
                 Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl3_text.setText("");
                 id3_text.setText("");
                 elnazioni=(Element)NLnazioni.item(3);
                 Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl4_text.setText("");
                 id4_text.setText("");
                 elnazioni=(Element)NLnazioni.item(4);
                 Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl5_text.setText("");
                 id5_text.setText("");
                  elnazioni=(Element)NLnazioni.item(5);
                 Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl6_text.setText("");
                  id6_text.setText("");
              }

          //i nomi delle zone mostrati sono sempre quelli dell'azienda
          NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
          // The names are overwritten here in both cases, so a client zone's own nome element
          // never reaches the screen, and the save sends these company names back as
          // zona[n][nome].
          Element elnazioni=(Element)NLnazioni.item(0);
          Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(1);
          Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(2);
          Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(3);
          Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(4);
          Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
           elnazioni=(Element)NLnazioni.item(5);
          Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
     }

     /**
      * Rebuilds the branch table for client IdC from anagrafiche/sedi. Each sedi element i fills
      * row i, and that row is appended only when its id child is reached.
      */
     private void CaricaSedi()
     {
           // Removes rows from the bottom up, so the remaining indices stay valid while removing.
           if(model.getRowCount() != 0){

            for(int i= model.getRowCount() - 1; i>=0; i--){
             model.removeRow(i);
          }
         }
         // The branch list is requested with the IdC that RichiamaCliente has just set.
         Document XMLCliente=Main.ServerCall("anagrafiche/sedi", "idcliente="+IdC+"&azione=load");
         NodeList XMLList=XMLCliente.getElementsByTagName("sedi");
        

                 // Row i is appended at the id child, so the server has to list id before the
                 // other fields of each branch; a field met earlier would address a row that does
                 // not exist yet. sedi_tabella.setValueAt uses view column indices, which equal
                 // the model's as long as no column has been dragged.
                 for(int i=0;i<XMLList.getLength();i++)
                 {
                      for(int j=0;j<XMLList.item(i).getChildNodes().getLength();j++)
                           {
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("codicesede"))
                        {
                          sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nome"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("indirizzo"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nazione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
                            // The shared cell-editor combos are also moved to each row's value, so
                            // after the loop they hold the last branch's nation, region, province
                            // and town.
                            tabcombo_nazione.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("regione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
                            tabcombo_regione.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prov"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
                            tabcombo_provincia.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("citta"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 6);
                            tabcombo_citta.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("cap"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
                            
                        }
                           if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tel"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 8);
                            
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("fax"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 9);
                            
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id"))
                        {
                          //ho caricato una riga e do uno spazio per la cella id
                             model.addRow(new Object[]{"", "" , "" , "" , "" , "", "", "","","","","",});
                             // The same model is set again, keeping sedi_tabella bound to it. The
                             // empty row gives the id and the later cells of this branch a place
                             // to land.
                             sedi_tabella.setModel(model);
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 10);
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 11);
                        }

                           }
                 }
           
           
     }

     /**
      * Opens the Anagrafica, Sedi and Altri Dati fields and the profile table for input. With
      * modifica 1 (new entry) it first empties branches and fields, sets all six zone increases to
      * "0" and copies the company zone names, which requires zoneAziende. With 0 (edit) the loaded
      * values stay.
      */
     private void AnagraficaAbilitato(int modifica)
    {
          combo_regione.setEnabled(true);
          combo_nazione.setEnabled(true);
          combo_provincia.setEnabled(true);
          combo_citta.setEnabled(true);
           sedi_tabella.setEnabled(true);
           sedi_tabella.setBackground(Color.WHITE);
           if (modifica==1 )
           {
               if(model.getRowCount() != 0){

            for(int i= model.getRowCount() - 1; i>=0; i--){
            model.removeRow(i);
                }
        }
              combo_nazione.clearSelection();
              combo_regione.clearSelection();
              combo_provincia.clearSelection();
             combo_citta.clearSelection();
              indirizzo_area.setText("");
              cliente_text.setText("");
              Cap_Text.setText("");
              lock_check.setSelected(false);
               lock_lbl.setVisible(false);
              tel1.setText("");
              tel2.setText("");
              fax1.setText("");
              fax2.setText("");
              internet_area.setText("");
              mail.setText("");
              Date.clearDate();
              ragsoc_area.setText("");
              fiscale_text.setText("");
              iva_text.setText("");
              ragsoc_area.setText("");
              Invio.setSelected(false);
              codIVA_combo.clearSelection();
               // A new entry starts with increase "0" in every zone, shown as typed rather than
               // through formatNum.
               suppl1_text.setText("0");
               suppl2_text.setText("0");
               suppl3_text.setText("0");
               suppl4_text.setText("0");
               suppl5_text.setText("0");
               suppl6_text.setText("0");

               // Only the names are copied from the company zones here; the hidden zone ids keep
               // whatever text they held before.
               NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
               Element elnazioni=(Element)NLnazioni.item(0);
               Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(1);
               Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(2);
               Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(3);
               Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(4);
               Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                elnazioni=(Element)NLnazioni.item(5);
               Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
           }
           codIVA_combo.setEnabled(true);
           Numero_text.setEditable(true);
          // The declaration numbers start at "0" and the three dates empty for a new entry.
          if (modifica==1)
           {
            Numero_text.setText("0");
            NumRegistrazione_text.setText("0");
            date_emissione.clearDate();
            date_registrazione.clearDate();
            date_scadenza.clearDate();
           }
           NumRegistrazione_text.setEditable(true);
           NumRegistrazione_text.setOpaque(true);
           Numero_text.setOpaque(true);
           date_emissione.setOpaque(true);
           date_emissione.setEnabled(true);
           date_emissione.setEditable(true);
           date_registrazione.setOpaque(true);
           date_registrazione.setEnabled(true);
           date_registrazione.setEditable(true);
           date_scadenza.setOpaque(true);
           date_scadenza.setEnabled(true);
           date_scadenza.setEditable(true);
           cliente_text.setEditable(true);
           cliente_text.setOpaque(true);
           indirizzo_area.setEditable(true);
          Cap_Text.setEditable(true);
          tel1.setEditable(true);
          tel2.setEditable(true);
          fax1.setEditable(true);
          fax2.setEditable(true);
          indirizzo_area.setOpaque(true);
          ragsoc_area.setOpaque(true);
          mail.setOpaque(true);
          internet_area.setEditable(true);
          mail.setEditable(true);
          Date.setEnabled(true);
          ragsoc_area.setEditable(true);
          fiscale_text.setEditable(true);
          fiscale_text.setOpaque(true);
          iva_text.setEditable(true);
          iva_text.setOpaque(true);
          ragsoc_area.setEditable(true);
          disattivato.setEnabled(true);
          // Unticked only for a new entry; an edit keeps the loaded value.
          if (modifica==1) disattivato.setSelected(false);
          Invio.setEnabled(true);
          NUOVA_RIGA.setEnabled(true);
          but_Peditline.setEnabled(true);
          but_Pnewline.setEnabled(true);
          // Branch buttons by row count: nothing with 0 rows, delete only with 1, delete and both
          // move buttons with 2 or more, since moving needs a neighbour.
          switch(sedi_tabella.getRowCount())
          {
            case 0: break;
            case 1: DELETE.setEnabled(true);break;
            default:SU.setEnabled(true);GIU.setEnabled(true);DELETE.setEnabled(true); break;
          }
          // Profile delete is on whenever at least one profile row exists; both non-zero cases do
          // the same.
          switch(profilo_table.getRowCount())
          {
            case 0: break;
            case 1: but_Pdeleteline.setEnabled(true);break;
            default: but_Pdeleteline.setEnabled(true);break;
          }
          suppl1_text.setEditable(true);
          suppl2_text.setEditable(true);
          suppl3_text.setEditable(true);
          suppl4_text.setEditable(true);
          suppl5_text.setEditable(true);
          suppl6_text.setEditable(true);
          // The enabled profile table takes the text-field background, so it looks editable like
          // the fields around it.
          profilo_table.setEnabled(true);
          profilo_table.setBackground(Cap_Text.getBackground());

    }

    /**
     * Reverse of AnagraficaAbilitato, without touching any value: every branch and profile button
     * goes off, fields become read-only and transparent, and the branch table turns grey. Because
     * it clears nothing, it is used both after loads and to lock the form before a search.
     */
    private void AnagraficaDisabilitato() {
       /* Codice+riga*/
        DELETE.setEnabled(false);
      /*Sedi*/
        NUOVA_RIGA.setEnabled(false);
        sedi_tabella.setEnabled(false);
        SU.setEnabled(false);
        GIU.setEnabled(false);
      /*profilo*/
        but_Pnewline.setEnabled(false);
        but_Pdeleteline.setEnabled(false);
        but_Peditline.setEnabled(false);
        but_Pmovedown.setEnabled(false);
        but_Pmoveup.setEnabled(false);
        sedi_tabella.setBackground(new Color(240, 240, 240));

       /*Anagrafica*/
        codIVA_combo.setEnabled(false);
        Numero_text.setEditable(false);
        NumRegistrazione_text.setEditable(false);
        NumRegistrazione_text.setOpaque(false);
        Numero_text.setOpaque(false);
        date_emissione.setOpaque(false);
        date_emissione.setEnabled(false);
        date_emissione.setEditable(false);
        date_registrazione.setOpaque(false);
        date_registrazione.setEnabled(false);
        date_registrazione.setEditable(false);
        date_scadenza.setOpaque(false);
        date_scadenza.setEnabled(false);
        date_scadenza.setEditable(false);
        indirizzo_area.setEditable(false);
        Cap_Text.setEditable(false);
        combo_regione.setEnabled(false);
        combo_provincia.setEnabled(false);
        combo_citta.setEnabled(false);
        combo_nazione.setEnabled(false);
        tel1.setEditable(false);
        tel2.setEditable(false);
        fax1.setEditable(false);
        fax2.setEditable(false);
        cliente_text.setEditable(false);
        cliente_text.setOpaque(false);
        internet_area.setEditable(false);
        mail.setEditable(false);
        Date.setEnabled(false);

      /*altri dati*/
        ragsoc_area.setEditable(false);
        fiscale_text.setEditable(false);
        fiscale_text.setOpaque(false);
        iva_text.setEditable(false);
        iva_text.setOpaque(false);
        ragsoc_area.setEditable(false);
        disattivato.setEnabled(false);
        Invio.setEnabled(false);

      //Annullo il background dei componenti
        indirizzo_area.setOpaque(false);
        ragsoc_area.setOpaque(false);
        mail.setOpaque(false);

        suppl1_text.setEditable(false);
        suppl2_text.setEditable(false);
        suppl3_text.setEditable(false);
        suppl4_text.setEditable(false);
        suppl5_text.setEditable(false);
        suppl6_text.setEditable(false);

        DELETE.setEnabled(false);
        // The disabled profile table takes the background of the disabled nation combo.
        profilo_table.setEnabled(false);
        profilo_table.setBackground(combo_nazione.getBackground());
    }

    /**
     * Opens the Vendita tab. With modifica 1 it clears all sales fields and selections,
     * ragsoc_area too, and puts the bank mode on IBAN. With 0 it keeps the loaded data and picks
     * the mode from it. Both paths blank import_text and export_text, which refill only when the
     * list combos fire an item change.
     */
    private void VenditaAbilitato(int modifica) {
        if (modifica == 1) {
            text_incasso.setText("");
            divisa_Text.setText("");
            import_text.setText("");
            export_text.setText("");
            supplemento_text.setText("0");
            export_combo.clearSelection();
            pagamento_text.setText("");
            bancaAz_text.setText("");
            bancaCl_id.setText("");
            bancaCL_text.setText("");
            cc_text.setText("");
            cin_text.setText("");
            ccContr_text.setText("");
            CinContr_text.setText("");
            RID_text.setText("");
            ragsoc_area.setText("");
            incasso_check.setSelected(false);
            restDoc_check.setSelected(false);
            visPrezz_check.setSelected(false);
            spedizione_check.setSelected(false);
            Divisa_combo.clearSelection();
            pagamento_combo.clearSelection();
            carburante_check.setSelected(false);
            supplemento_combo.clearSelection();
            // The company account list is emptied only when a company bank was selected.
            if (bancaAz_combo.getSelectedIndex() != -1) {
                ccAz_combo.removeAllItems();
            }
            bancaAz_combo.clearSelection();
            iban_radio.setSelected(true);
            supplemento_text.setText("0");
        }

        Divisa_combo.setEnabled(true);

        import_combo.setEnabled(true);
        export_combo.setEnabled(true);

        pagamento_combo.setEnabled(true);
        bancaAz_combo.setEnabled(true);
        ccAz_combo.setEnabled(true);
        if (!bancaAz_text.getText().equals("")) {
            ccAz_combo.setEnabled(true);
        }

        divisa_Text.setEditable(false);

        import_text.setEditable(false);
        export_text.setEditable(false);
        import_text.setText("");
        export_text.setText("");

        supplemento_text.setEditable(false);
        pagamento_text.setEditable(false);
        bancaAz_text.setOpaque(false);
        bancaCL_text.setOpaque(false);
        bancaAz_text.setEditable(false);
        bancaCL_text.setEditable(false);

        abi_radio.setEnabled(true);
        iban_radio.setEnabled(true);

        // A new entry starts in IBAN mode with the IBAN field editable. An edit uses ABI-CAB mode
        // only when the IBAN is empty and a bank code exists, and opens only the field that
        // belongs to the chosen mode.
        if (modifica == 1) {
            ccContr_text.setEditable(true);
        } else {
            if (ccContr_text.getText().equals("") && !bancaCl_id.getText().equals("")) {
                iban_radio.setSelected(false);
                abi_radio.setSelected(true);
                bancaCl_id.setEditable(true);
                ricerca_bancaCli.setEnabled(true);
                ccContr_text.setEditable(false);
            } else {
                iban_radio.setSelected(true);
                abi_radio.setSelected(false);
                bancaCl_id.setEditable(false);
                ricerca_bancaCli.setEnabled(false);
                ccContr_text.setEditable(true);
            }
        }

        RID_text.setEditable(true);
        text_incasso.setEditable(true);

        incasso_check.setEnabled(true);
        restDoc_check.setEnabled(true);
        visPrezz_check.setEnabled(true);
        spedizione_check.setEnabled(true);
        carburante_check.setEnabled(true);
        // The supplement combo opens only while carburante is ticked;
        // carburante_checkActionPerformed handles later changes.
        if (carburante_check.isSelected()) {
            supplemento_combo.setEnabled(true);
        }
    }

    /**
     * Locks the Vendita tab and resets supplemento_text to "0". The radio buttons are still set to
     * match the data, so the mode stays visible while locked.
     */
    private void VenditaDisabilitato() {
        Divisa_combo.setEnabled(false);
        import_combo.setEnabled(false);
        export_combo.setEnabled(false);
        supplemento_combo.setEnabled(false);
        pagamento_combo.setEnabled(false);
        bancaAz_combo.setEnabled(false);
        ccAz_combo.setEnabled(false);
        supplemento_combo.setEnabled(false);

        divisa_Text.setEditable(false);
        import_text.setEditable(false);
        export_text.setEditable(false);
        pagamento_text.setEditable(false);
        supplemento_text.setEditable(false);
        supplemento_text.setText("0");
        bancaAz_text.setOpaque(false);
        bancaCL_text.setOpaque(false);
        bancaAz_text.setEditable(false);
        bancaCL_text.setEditable(false);

        if (ccContr_text.getText().equals("") && !bancaCl_id.getText().equals("")) {
            iban_radio.setSelected(false);
            abi_radio.setSelected(true);
        } else {
            iban_radio.setSelected(true);
            abi_radio.setSelected(false);
        }
        abi_radio.setEnabled(false);
        iban_radio.setEnabled(false);
        bancaCl_id.setEditable(false);
        ricerca_bancaCli.setEnabled(false);
        ccContr_text.setEditable(false);
        ccContr_text.setEditable(false);
        // The read-only IBAN field takes the background of divisa_Text.
        ccContr_text.setBackground(divisa_Text.getBackground());
        RID_text.setEditable(false);
        text_incasso.setEditable(false);

        incasso_check.setEnabled(false);
        restDoc_check.setEnabled(false);
        visPrezz_check.setEnabled(false);
        spedizione_check.setEnabled(false);
        carburante_check.setEnabled(false);
    }

    /**
     * Opens header, footer, notes, logo path and the print-on flags; modifica 1 also clears the
     * three texts and unticks the flags. The logo path and its preview are not cleared.
     */
    private void IntestazioniAbilitato(int modifica) {
        if (modifica == 1) {
            intestazione_area.setText("");
            piede_area.setText("");
            note_text.setText("");
            intSped_check.setSelected(false);
            intProforma_check.setSelected(false);
            intVendita_check.setSelected(false);
        }
        intestazione_area.setEditable(true);
        piede_area.setEditable(true);
        intestazione_area.setOpaque(true);
        piede_area.setOpaque(true);

        note_text.setEditable(true);
        note_text.setOpaque(true);
        txt_pathLogo.setEnabled(true);
        but_sfoglia.setEnabled(true);
        intSped_check.setEnabled(true);
        intProforma_check.setEnabled(true);
        intVendita_check.setEnabled(true);
        txt_pathLogo.setEditable(true);
    }

    /**
     * Locks the same fields as IntestazioniAbilitato and keeps their values.
     */
    private void IntestazioniDisabilitato() {
        intestazione_area.setEditable(false);
        piede_area.setEditable(false);
        intestazione_area.setOpaque(false);
        piede_area.setOpaque(false);

        note_text.setEditable(false);
        note_text.setOpaque(false);
        txt_pathLogo.setEnabled(false);
        but_sfoglia.setEnabled(false);
        intSped_check.setEnabled(false);
        intProforma_check.setEnabled(false);
        intVendita_check.setEnabled(false);
        txt_pathLogo.setEditable(false);
    }

    /**
     * The pickup checkbox opens, while shuttle and time follow its current tick.
     */
    private void ProfiloAbilitato() {
        check_ritiro.setEnabled(true);
        combo_navetta.setEnabled(check_ritiro.isSelected());
        time_ritiro.setEditable(check_ritiro.isSelected());
    }

    private void ProfiloDisabilitato() {
        check_ritiro.setEnabled(false);
        combo_navetta.setEnabled(false);
        time_ritiro.setEditable(false);
    }

    /**
     * Starts a new client: first tab, edit toolbar, IdC 0 so the stages send id=0, all panels
     * opened with clearing, borders reset, no VAT code, today's date, and focus on the code field.
     * Modifica is left as it was; the controlli call also sends fromnew=1.
     */
    private void but_newActionPerformed() {
        fromnew = 1;
        tab_main.setSelectedIndex(0);
        ButtonStateEdit();
        IdC = 0;
        AnagraficaAbilitato(1);
        VenditaAbilitato(1);
        IntestazioniAbilitato(1);
        ProfiloAbilitato();
        defaultColor();
        codIVA_combo.clearSelection();

        Calendar cal = Calendar.getInstance();
        Date.setDateFromCal(cal);
        Main.RequestFocus(cliente_text);
    }

    /**
     * Opens the loaded client for editing, then asks the server to lock it. A non-empty fail
     * element means the lock was refused: everything is locked again, the client is reloaded and a
     * lock message is shown. Otherwise lock_check and the lock icon show that the lock is held.
     */
    private void but_editActionPerformed() {
        Modifica = 1;
        fromnew = 0;
        // The panels open before the lock reply arrives; a refusal closes them again below.
        AnagraficaAbilitato(0);
        VenditaAbilitato(0);
        IntestazioniAbilitato(0);
        ProfiloAbilitato();
        ButtonStateEdit();

        // The lock request sends IdC as id; a non-empty fail in the reply means the lock was
        // refused.
        Document XMLGet = Main.ServerCall("anagrafiche/clienti", "RPC_azione=lock".concat("&id=").concat(String.valueOf(IdC)));
        if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {
            ToolBar.getButton("but_undo").setEnabled(false);
            lbl_wait.setVisible(false);
            defaultColor();
            // An IdC of 0 is raised to 1 before any reload request is built from it.
            if (IdC == 0) {
                IdC = 1;
            }
            // ricostruisce le schede mantenendo quella selezionata
            int index = tab_main.getSelectedIndex();
            // The tabs are removed and added again in fixed order with tooltips, then the earlier
            // index is selected again, so the user stays on the same tab.
            tab_main.removeAll();
            tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
            tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
            tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
            tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
            tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
            tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");
            tab_main.setSelectedIndex(index);

            ButtonStateVis();
            AnagraficaDisabilitato();
            VenditaDisabilitato();
            IntestazioniDisabilitato();
            ProfiloDisabilitato();

            // Modifica was set to 1 at the start, so this path reloads the same client. A first
            // load call only sets navigation from prevcli and nextcli, then RichiamaCliente(0)
            // refills the form and sets navigation again.
            if (Modifica != 0) {
                int delta = 0;
                Document XMLCliente = Main.ServerCall("anagrafiche/clienti", "idcli=".concat(String.valueOf(IdC)).concat("&delta=").concat(String.valueOf(delta)).concat("&RPC_azione=load"));

                NavButtonON();
                if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
                    NavButtonFirst();
                }
                if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
                    NavButtonLast();
                }
                if (!(XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) && !(XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))) {
                    NavButtonON();
                }
                // Reset before reloading, so a later save or undo sees no edit in progress.
                Modifica = 0;
                RichiamaCliente(0);

            } else {
                NavButtonON();
                NavButtonLast();
                RichiamaCliente(999);
            }
            // Client users get the restricted button set again after the reload.
            if (tipoaz.equals("cli")) {
                NEW.setEnabled(false);
                IMPORTA.setEnabled(false);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                }
                ToolBar.getButton("but_new").getEnabledInNavigating();
                ToolBar.getButton("but_edit").getEnabledInNavigating();
                ToolBar.buttonManager(0);
            }
            cybMessage.LOCK(this, "Cliente");
        } else {
            // The lock was granted: lock_check is ticked and the icon shown without a tooltip.
            lock_check.setSelected(true);
            lock_lbl.setVisible(true);
            lock_lbl.setToolTipText(null);
        }

        Main.RequestFocus(cliente_text);
    }

	// Sends the customer data to the server in stages (checks, save, extra data, sites)
	// and shows the server's error texts when a stage fails.
	private void but_saveActionPerformed() {
        // Commits a branch cell that is still being edited, so its value is in model before the
        // rows are read.
        if(sedi_tabella.isEditing())sedi_tabella.getCellEditor().stopCellEditing();
        // Busy icon; every stage that ends, with success or error, hides it again.
        lbl_wait.setVisible(true);
		Boolean ok = true;
		// Clears the error borders left by an earlier failed save before the server marks new
		// ones.
		this.defaultColor();
		// Start of the missing-data message; the server's testo entries are appended one per line.
		String msg = "E' necessario inserire: \n";
		String strProfili = "";
        int j = 0;
		// Profile rows with an empty first column are skipped, and j counts only the rows actually
		// sent, starting at 1, so indices stay consecutive: rows A, empty, B become profilo[1] and
		// profilo[2].
		for(int i = 0; i < profilo_tableModel.getRowCount(); i++){
			if(!profilo_table.getValueAt(i, 0).toString().isEmpty()){
                j++;
                strProfili += "&profilo[".concat(String.valueOf(j)).concat("][idSped]=" + profilo_table.getValueAt(i, 0))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][contrattofedex]=" + profilo_table.getValueAt(i, 1))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][servizio]=" + profilo_table.getValueAt(i, 2))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][aspetto]=" + profilo_table.getValueAt(i, 4))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][imballaggio]=" + profilo_table.getValueAt(i, 3))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][valuta]=" + profilo_table.getValueAt(i, 5));
            }
        }
        // Six zone triples indexed 0 to 5, from the hidden ids, the shown names and the increases;
        // evalNum turns each displayed increase back into a number.
        String strzone = "";
        strzone += "&zona[".concat("0").concat("][id]=" + id1_text.getText()).concat("&zona[").concat("0").concat("][nome]=" + Zona1_text.getText())
                .concat("&zona[").concat("0").concat("][supplemento]=" + cybStr.evalNum(suppl1_text.getText()));
        strzone += "&zona[".concat("1").concat("][id]=" + id2_text.getText()).concat("&zona[").concat("1").concat("][nome]=" + Zona2_text.getText())
                .concat("&zona[").concat("1").concat("][supplemento]=" + cybStr.evalNum(suppl2_text.getText()));
        strzone += "&zona[".concat("2").concat("][id]=" + id3_text.getText()).concat("&zona[").concat("2").concat("][nome]=" + Zona3_text.getText())
                .concat("&zona[").concat("2").concat("][supplemento]=" + cybStr.evalNum(suppl3_text.getText()));
        strzone += "&zona[".concat("3").concat("][id]=" + id4_text.getText()).concat("&zona[").concat("3").concat("][nome]=" + Zona4_text.getText())
                .concat("&zona[").concat("3").concat("][supplemento]=" + cybStr.evalNum(suppl4_text.getText()));
        strzone += "&zona[".concat("4").concat("][id]=" + id5_text.getText()).concat("&zona[").concat("4").concat("][nome]=" + Zona5_text.getText())
                .concat("&zona[").concat("4").concat("][supplemento]=" + cybStr.evalNum(suppl5_text.getText()));
        strzone += "&zona[".concat("5").concat("][id]=" + id6_text.getText()).concat("&zona[").concat("5").concat("][nome]=" + Zona6_text.getText())
                .concat("&zona[").concat("5").concat("][supplemento]=" + cybStr.evalNum(suppl6_text.getText()));

		// Stage one, controlli: sends the whole form for validation, with IdC as id and the typed
		// code as idcli. Address, header, footer and notes go through cybStr.urlEncode. The
		// company name only has & replaced by %26, so "A&B" goes out as "A%26B". The other fields
		// are sent as typed.
		Document XMLSave1 = Main.ServerCall("anagrafiche/clienti",
                "idcli=" + cliente_text.getText() +
                "&RPC_azione=controlli" +
                "&modifica=" + Modifica +
                "&indirizzo=" + cybStr.urlEncode(indirizzo_area.getText()) +
                "&id=" + this.IdC +
                "&ragsoc=" + ragsoc_area.getText().replace("&", "%26") +
                "&cap=" + Cap_Text.getText() +
                "&tel1=" + tel1.getText() +
                "&tel2=" + tel2.getText() +
                "&fax1=" + fax1.getText() +
                "&fax2=" + fax2.getText() +
                "&piva=" + iva_text.getText() +
                "&fiscale=" + fiscale_text.getText() +
                "&internet=" + internet_area.getText() +
                "&mail=" + mail.getText() +
                "&invio=" + (Invio.isSelected()?"1":"0") +
                "&attivo=" + (disattivato.isSelected()?"D":"A") +
                "&data=" + Date.getDateAsString() +
                "&intestazione=" + cybStr.urlEncode(intestazione_area.getText()) +
                "&piede=" + cybStr.urlEncode(piede_area.getText()) +
                "&regione=" + combo_regione.getText() +
                "&prov=" + combo_provincia.getSelectedItemID() +
                "&citta=" + combo_citta.getText() +
                "&spedizione=" + (intSped_check.isSelected()?"1":"0") +
                "&proforma=" + (intProforma_check.isSelected()?"1":"0") +
                "&vendita=" + (intVendita_check.isSelected()?"1":"0") +
                "&note=" + cybStr.urlEncode(note_text.getText()) +
                "&nazione=" +combo_nazione.getSelectedItemID() +
                strProfili +
                "&flagritiro=" + (check_ritiro.isSelected()?"1":"") +
                "&oraritiro=" + time_ritiro.getTime() +
                "&codnavetta=" + combo_navetta.getSelectedItemID() +
                "&divisa=" + Divisa_combo.getSelectedItemID() +
                "&cond=" + pagamento_combo.getSelectedItemID() +
                "&supp=" + supplemento_combo.getSelectedItemID() +
                "&rid=" + RID_text.getText() +
                "&bancaz=" + (bancaAz_combo.getSelectedItemID().isEmpty()?"0":bancaAz_combo.getSelectedItemID()) +
                "&contoaz=" + ccAz_combo.getSelectedItemDescr() +
                "&fatSped=" + (spedizione_check.isSelected()?"1":"0") +
                "&addSpese=" + cybStr.evalNum(text_incasso.getText()) +
                "&bancacli=" + (bancaCl_id.getText().isEmpty()?"0":bancaCl_id.getText()) +
                "&contocli=" + cc_text.getText() +
                "&iban=" + ccContr_text.getText() +
                "&listinoImp=" + String.valueOf(import_combo.getSelectedItemID()) +
                "&listinoExp=" + String.valueOf(export_combo.getSelectedItemID()) +
                "&varSpese=" + (incasso_check.isSelected()?"1":"0") +
                "&restDoc=" + (restDoc_check.isSelected()?"1":"0") +
                "&visPrez=" + (visPrezz_check.isSelected()?"1":"0") +
                strzone +
                "&checkcarbu=" + (carburante_check.isSelected()?"1":"0") +
                "&numero=" + Numero_text.getText() +
                "&numReg=" + NumRegistrazione_text.getText() +
                "&dataEmissione=" + date_emissione.getDateAsString() +
                "&dataReg=" + date_registrazione.getDateAsString() +
                "&dataScad=" + date_scadenza.getDateAsString() +
                "&fromnew=" + fromnew
		                                       );
		
		// An empty errori list lets the save go on. A USED state only marks the code field and
		// shows a message; the save call below runs anyway.
		if(XMLSave1.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){	
			if(!XMLSave1.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
				if(XMLSave1.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
				{
					cybMessage.MSGSAVEUSED(this, "Codice");
					cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
					cliente_text.setBackground(Main.errorBg);
				}				
			}
			// Stage two, save: the Anagrafica, header, note, profile and pickup fields. Sales,
			// zones and declaration data are left to their own stages.
			Document XMLSave = Main.ServerCall("anagrafiche/clienti",
                    "idcli=" + cliente_text.getText() +
                    "&RPC_azione=save" +
                    "&modifica=" + Modifica +
                    "&indirizzo=" + cybStr.urlEncode(indirizzo_area.getText()) +
                    "&id=" + this.IdC +
                    "&ragsoc=" + ragsoc_area.getText().replace("&", "%26") +
                    "&cap=" + Cap_Text.getText() +
                    "&tel1=" + tel1.getText() +
                    "&tel2=" + tel2.getText() +
                    "&fax1=" + fax1.getText() +
                    "&fax2=" + fax2.getText() +
                    "&piva=" + iva_text.getText() +
                    "&fiscale=" + fiscale_text.getText() +
                    "&internet=" + internet_area.getText() +
                    "&mail=" + mail.getText() +
                    "&invio=" + (Invio.isSelected()?"1":"0") +
                    "&attivo=" + (disattivato.isSelected()?"D":"A") +
                    "&data=" + Date.getDateAsString() +
                    "&intestazione=" + cybStr.urlEncode(intestazione_area.getText()) +
                    "&piede=" + cybStr.urlEncode(piede_area.getText()) +
                    "&regione=" + combo_regione.getText() +
                    "&prov=" + combo_provincia.getSelectedItemID() +
                    "&citta=" + combo_citta.getText() +
                    "&spedizione=" + (intSped_check.isSelected()?"1":"0") +
                    "&proforma=" + (intProforma_check.isSelected()?"1":"0") +
                    "&vendita=" + (intVendita_check.isSelected()?"1":"0") +
                    "&note=" + cybStr.urlEncode(note_text.getText()) +
                    "&nazione=" +combo_nazione.getSelectedItemID() +
                    strProfili +
                    "&flagritiro=" + (check_ritiro.isSelected()?"1":"") +
                    "&oraritiro=" + time_ritiro.getTime() +
                    "&codnavetta=" + combo_navetta.getSelectedItemID()
			                                         );
	

			// Same handling as after controlli: an empty errori list proceeds, and USED only marks
			// the code field.
			if(XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){	
				if(!XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
					if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
					{
						cybMessage.MSGSAVEUSED(this, "Codice");
						cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
						cliente_text.setBackground(Main.errorBg);
					}				
				}			
				// Empty when no VAT code is selected, so codIva is sent blank.
				String esenzioneIVA = "";
				if(codIVA_combo.getSelectedItem() != null) esenzioneIVA = String.valueOf(codIVA_combo.getSelectedItemID());
				// Stage three, saveDati, sends IdC, which for a new client is still 0 at this
				// point; the real id is fetched right after.
				Document saveDati = Main.ServerCall("anagrafiche/clienti",
                        "idcli=" + this.IdC +
                        "&RPC_azione=saveDati" +
                        "&numero=" + Numero_text.getText() +
                        "&numReg=" + NumRegistrazione_text.getText() +
                        "&dataEmissione=" + date_emissione.getDateAsString() +
                        "&dataReg=" + date_registrazione.getDateAsString() +
                        "&dataScad=" + date_scadenza.getDateAsString() +
                        "&codIva=" + esenzioneIVA
                                                );
				
				// Any state other than OK stops the save here, before branches and sales data are
				// written.
				if(!saveDati.getElementsByTagName("stato").item(0).getTextContent().equals("OK"))
				{
					lbl_wait.setVisible(false);
					cybMessage.MSGSAVEFAIL(this, "dati");
					return;
				}
				
				// Looks the client up by the entered code. When the first child of clienti is
				// named id, its value goes into IdC, so a new client gets its real id before
				// branches and sales data use it.
				Document XMLMax = Main.ServerCall("anagrafiche/clienti", "RPC_azione=get".concat("&idcliente="+cliente_text.getText()));
				NodeList XMLListamax = XMLMax.getElementsByTagName("clienti");
				String id = "";
				if(XMLListamax.item(0).getChildNodes().item(0).getNodeName().equals("id")){
					id = XMLListamax.item(0).getChildNodes().item(0).getTextContent();
					IdC = Integer.valueOf(id);
				}
				// Every branch row with a non-empty code is saved, with its row index as posizione
				// and column 10 as idsede, which is empty for rows added in this session. The
				// replies are not read.
				if(model.getRowCount() != 0){				
					for(int i = 0; i <= model.getRowCount()-1; i++){
						if(!model.getValueAt(i, 0).equals("")){
							Document XMLGet = Main.ServerCall("anagrafiche/sedi",
									"idsede=" + model.getValueAt(i, 10)  +
									"&azione=save" +
									"&indirizzo=" + cybStr.urlEncode(model.getValueAt(i, 2)) +
									"&idcli=" + IdC +
									"&ragsoc=" + model.getValueAt(i, 1) +
									"&cap=" + model.getValueAt(i, 7) +
									"&tel=" + model.getValueAt(i, 8) +
									"&fax=" + model.getValueAt(i, 9)+
									"&regione=" + model.getValueAt(i, 4) +
									"&prov=" + model.getValueAt(i, 5) + 
									"&citta=" + model.getValueAt(i, 6) +
									"&nazione=" + model.getValueAt(i, 3) + 
									"&posizione=" + i+
									"&codicesede=" + model.getValueAt(i, 0)
			                                              );
							XMLGet.getElementsByTagName("sedi");
						}
					}				
				}
				// After the rows are saved, deleteDef is sent for the client; its reply is not
				// read.
				Document XMLGet = Main.ServerCall("anagrafiche/sedi",
						"idsede=" + "&azione=deleteDef" +
						"&idcli=" + IdC
						);
				XMLGet.getElementsByTagName("sedi");
				
				// SalvaVendita sends the sales stage and, on OK, shows the success message, locks
				// the form and reloads the client.
				SalvaVendita();
				lbl_wait.setVisible(false);
				// Modifica is cleared whatever SalvaVendita reported.
				Modifica = 0;
			}
			else{
				lbl_wait.setVisible(false);
				// Stage-two errors: errori goes to setErrors, and each comma-separated testo entry
				// becomes one line of the message.
				PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
				String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
				for(String testo : testi)msg += (testo + "\n");	
				cybMessage.MSGBASE(this, msg);
			}
		}
		else{
			// Stage-one errors, handled the same way from the controlli reply.
			lbl_wait.setVisible(false);
			PanelMain.setErrors(XMLSave1.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
			String testi[] = XMLSave1.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
			for(String testo : testi)msg += (testo + "\n");	
			cybMessage.MSGBASE(this, msg);
		}
	}

    /**
     * Sends the Vendita tab and the zones for client IdC to anagrafiche/vendita_clienti. On OK it
     * shows the success message, returns every panel to view mode and reloads with delta 0. USED
     * marks the code field, and a non-empty errori list is shown the same way as in the other
     * stages.
     */
    private void SalvaVendita() {
        String msg = "E' necessario inserire: \n";

// The same six zone triples as in but_saveActionPerformed, built one field at a time.
String strzone = "";
strzone += "&zona[".concat("0").concat("][id]=").concat(id1_text.getText());
strzone += "&zona[".concat("0").concat("][nome]=").concat(Zona1_text.getText());
strzone += "&zona[".concat("0").concat("][supplemento]=").concat(cybStr.evalNum(suppl1_text.getText()));
strzone += "&zona[".concat("1").concat("][id]=").concat(id2_text.getText());
strzone += "&zona[".concat("1").concat("][nome]=").concat(Zona2_text.getText());
strzone += "&zona[".concat("1").concat("][supplemento]=").concat(cybStr.evalNum(suppl2_text.getText()));
strzone += "&zona[".concat("2").concat("][id]=").concat(id3_text.getText());
strzone += "&zona[".concat("2").concat("][nome]=").concat(Zona3_text.getText());
strzone += "&zona[".concat("2").concat("][supplemento]=").concat(cybStr.evalNum(suppl3_text.getText()));
strzone += "&zona[".concat("3").concat("][id]=").concat(id4_text.getText());
strzone += "&zona[".concat("3").concat("][nome]=").concat(Zona4_text.getText());
strzone += "&zona[".concat("3").concat("][supplemento]=").concat(cybStr.evalNum(suppl4_text.getText()));
strzone += "&zona[".concat("4").concat("][id]=").concat(id5_text.getText());
strzone += "&zona[".concat("4").concat("][nome]=").concat(Zona5_text.getText());
strzone += "&zona[".concat("4").concat("][supplemento]=").concat(cybStr.evalNum(suppl5_text.getText()));
strzone += "&zona[".concat("5").concat("][id]=").concat(id6_text.getText());
strzone += "&zona[".concat("5").concat("][nome]=").concat(Zona6_text.getText());
strzone += "&zona[".concat("5").concat("][supplemento]=").concat(cybStr.evalNum(suppl6_text.getText()));

// An empty company bank or client bank code is sent as "0". The company account goes by its
// description, the account number, which CaricaVendita matches by description on the next load.
Document XMLSave = Main.ServerCall("anagrafiche/vendita_clienti",
        "idcli=".concat(String.valueOf(IdC)).
        concat("&azione=save").
        concat("&divisa=").concat(Divisa_combo.getSelectedItemID()).
        concat("&cond=").concat(pagamento_combo.getSelectedItemID()).
        concat("&supp=").concat(supplemento_combo.getSelectedItemID()).
        concat("&rid=").concat(RID_text.getText()).
        concat("&bancaz=").concat(bancaAz_combo.getSelectedItemID().isEmpty() ? "0" : bancaAz_combo.getSelectedItemID()).
        concat("&contoaz=").concat(ccAz_combo.getSelectedItemDescr()).
        concat("&fatSped=").concat(spedizione_check.isSelected() ? "1" : "0").
        concat("&addSpese=").concat(cybStr.evalNum(text_incasso.getText())).
        concat("&bancacli=").concat(bancaCl_id.getText().isEmpty() ? "0" : bancaCl_id.getText()).
        concat("&contocli=").concat(cc_text.getText()).
        concat("&iban=").concat(ccContr_text.getText()).
        concat("&listinoImp=").concat(String.valueOf(import_combo.getSelectedItemID())).
        concat("&listinoExp=").concat(String.valueOf(export_combo.getSelectedItemID())).
        concat("&varSpese=").concat(incasso_check.isSelected() ? "1" : "0").
        concat("&restDoc=").concat(restDoc_check.isSelected() ? "1" : "0").
        concat("&visPrez=").concat(visPrezz_check.isSelected() ? "1" : "0").
        concat(strzone));

if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
    if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {

        cybMessage.MSGSAVEOK(this);
        
        // Back to view mode on every panel before reloading, so the reload is shown read-only.
        ButtonStateVis();
        AnagraficaDisabilitato();
        VenditaDisabilitato();
        IntestazioniDisabilitato();
        ProfiloDisabilitato();

       // The reload refreshes form and navigation from the server's stored copy.
       RichiamaCliente(0);    
       
        
    } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {

        cybMessage.MSGSAVEUSED(this, "Codice");

        cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
        cliente_text.setBackground(Main.errorBg);

    }
} else {

    PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);

    String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
    for (String testo : testi) {
        msg += testo + "\n";
    }
    cybMessage.MSGBASE(this, msg);
}
    }

/**
* BOTTONI
* 
*/


    private void but_nextActionPerformed() {

// Busy cursor around the load; a delta of +1 asks for the client after IdC.
Main.Cursor(true);
RichiamaCliente(+1);
Main.Cursor(false);

    }

    /**
     * Same as next, with a delta of -1.
     */
    private void but_prevActionPerformed() {

Main.Cursor(true);
RichiamaCliente(-1);
Main.Cursor(false);


    }

private void but_undoActionPerformed() {
        Annulla();
    }

    @Override
    public int Annulla() {
        // ok becomes 0 only when an entry is open and the user does not confirm; res is the dialog
        // answer, or 0 when no question was asked.
        int ok = 1;
        int res = 0;

        // SALVA on the hidden toolbar stands for an entry in progress; only then is confirmation
        // asked.
        if (SALVA.isEnabled()) {
            ok = 0;
            res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION) {
                ok = 1;
            }
        }

        if (ok == 1) {

            Main.Cursor(true);

      // ricerca 0 is a normal undo. Any other value means a bank search was open: the tabs are
      // rebuilt with the last one titled Spedizioni, save and import are re-enabled and the
      // Vendita tab is selected, with no reload.
      if (ricerca == 0) {
     AziendaLabel.setText("");
     RITORNA.setEnabled(false);
     lbl_wait.setVisible(false);
     // Tells the server to drop pending branch changes for IdC; the reply is ignored.
     Main.ServerCall("anagrafiche/sedi",
     "idsede=".concat("&azione=annulla").
     concat("&idcli=").concat(String.valueOf(IdC)));

    defaultColor();

    // A new entry leaves IdC at 0; it becomes 1 before the reload below uses it.
    if (IdC == 0) {
        IdC = 1;
    }

    int index = tab_main.getSelectedIndex();
    tab_main.removeAll();
    tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
    tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
    tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
    tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
    tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
    tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");
    tab_main.setSelectedIndex(index);

    ButtonStateVis();
    AnagraficaDisabilitato();
    VenditaDisabilitato();
    IntestazioniDisabilitato();
    ProfiloDisabilitato();

    // After an edit the same client is reloaded; after a new entry, or with no edit, the form
    // jumps to the last client with 999.
    if (Modifica != 0) {
        int delta = 0;
        Modifica = 0;
        RichiamaCliente(0);
    } else {
        NavButtonON();
        NavButtonLast();
        RichiamaCliente(999);
    }

    if (tipoaz.equals("cli")) {
        NEW.setEnabled(false);
        IMPORTA.setEnabled(false);
        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
        }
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
        ESCI.setEnabled(true);
    }

} else {
    tab_main.removeAll();
    ricerca = 0;
    SALVA.setEnabled(true);
    IMPORTA.setEnabled(true);
    tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
    tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
    tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
    tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
    tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
    tab_main.addTab("Spedizioni", null, tab_profilo, "Profilo Spedizione");
    AziendaLabel.setText("");
    tab_main.setSelectedIndex(2);
}
            Main.Cursor(false);
        }
        // YES_OPTION is 0, so 0 comes back both when no question was asked and when the user
        // confirmed.
        return res;
    }

    /**
     * -999 asks for the first client.
     */
    private void but_beginActionPerformed() {
        Main.Cursor(true);
        RichiamaCliente(-999);
        Main.Cursor(false);

    }

    /**
     * 999 asks for the last client.
     */
    private void but_endActionPerformed() {
        Main.Cursor(true);
        RichiamaCliente(+999);
        Main.Cursor(false);

    }

        /**
         * Deletes the loaded client after checking its lock on the server. A non-empty fail means
         * it is locked: the form returns to view mode, reloads and shows a lock message. Otherwise
         * the user confirms, the server deletes, and the form moves to the client named in prev,
         * or to the first one when prev is empty.
         */
        private void but_deleteActionPerformed() {
        //Controllo se la fattura è in uso
        Document XMLGet = Main.ServerCall("anagrafiche/clienti",
        "idriga=".concat("&RPC_azione=islock").
        concat("&id=").concat(String.valueOf(IdC)));

// A non-empty fail means another user holds the lock, so nothing is deleted.
if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {

    RITORNA.setEnabled(false);
    lbl_wait.setVisible(false);
    defaultColor();

    if (IdC == 0) {
        IdC = 1;
    }

    int index = tab_main.getSelectedIndex();
    tab_main.removeAll();
    tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
    tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
    tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
    tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
    tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
    tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");
    tab_main.setSelectedIndex(index);
    NEW.setEnabled(true);
    IMPORTA.setEnabled(true);
    CERCA.setEnabled(true);
    SALVA.setEnabled(false);
    NEXT.setEnabled(true);
    PRIMO.setEnabled(true);
    ULTIMO.setEnabled(true);
    BACK.setEnabled(true);

    // Edit and delete reopen only when the loaded client is not locked.
    if (!stato.equals("L")) {
        MODIFICA.setEnabled(true);
        ELIMINA.setEnabled(true);
    }
    FILTRO.setEnabled(false);

    AnagraficaDisabilitato();
    VenditaDisabilitato();
    IntestazioniDisabilitato();
    ProfiloDisabilitato();

    // Modifica chooses between reloading the same client and jumping to the last one, as in
    // Annulla.
    if (Modifica != 0) {
        int delta = 0;
        Document XMLCliente = Main.ServerCall("anagrafiche/clienti",
                "idcli=".concat(String.valueOf(IdC)).
                concat("&delta=").concat(String.valueOf(delta)).
                concat("&RPC_azione=load"));

        NavButtonON();

        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
            NavButtonFirst();
        }
        if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")) {
            NavButtonLast();
        }
        if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
                && !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")) {
            NavButtonON();
        }

        Modifica = 0;
        RichiamaCliente(0);
    } else {
        NavButtonON();
        NavButtonLast();
        RichiamaCliente(999);
    }

    if (tipoaz.equals("cli")) {
        NEW.setEnabled(false);
        IMPORTA.setEnabled(false);

        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
        }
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
        ESCI.setEnabled(true);
    }
 cybMessage.LOCK(this, "Fattura"); 
           
} else {
    // The confirmation names the client by the company name shown in the form.
    int res = cybMessage.CFRDELETE(this, new StringBuilder("il cliente ").append(ragsoc_area.getText()).toString());
    if (res == JOptionPane.YES_OPTION) {
        Document del = Main.ServerCall("anagrafiche/clienti",
        "RPC_azione=delete".
        concat("&idcliente=").concat(String.valueOf(IdC)));
        // USED means the server kept the client and refused the delete.
        if (del.getElementsByTagName("stato").item(0).getTextContent().equals("USED")) {
            cybMessage.MSGNODELETE(this, "Cliente");
        } else if (del.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
            // An empty prev loads the first client (-999); otherwise IdC takes prev and that
            // client is loaded.
            if (del.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                RichiamaCliente(-999);
            } else {
                IdC = Integer.valueOf(del.getElementsByTagName("prev").item(0).getTextContent());
                RichiamaCliente(0);
            }
        }
    }

        }
    }

    private void but_printActionPerformed() {
    }

     @Override
public void Get(cybTable modelSearch, int rowselect) {

// Receives the row picked in the search form. Rows outside the table are ignored, and search
// decides what the row is used for.
if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {

    if (search == 1) {
// Column 0 of the result holds the client id; Integer.parseInt throws on non-numeric text.
String IdCa = modelSearch.getValueAt(rowselect, 0).toString();
IdC = Integer.parseInt(IdCa);
// The view toolbar is set before the load.
ToolBar.buttonManager(0);
RichiamaCliente(0); 
    }
    if (search==2) {
// Bank search: column 0 is the code and column 1 the name. Setting bancaCl_id also runs its caret
// listener, which looks the name up, but the name from column 1 is set after that and is the one
// shown.
bancaCl_id.setText(modelSearch.getValueAt(rowselect, 0).toString());
bancaCL_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
    }


}
    }

    private void but_launchActionPerformed() {

// Runs the client search with the typed code, company name and VAT number, and opens the result
// form with this form as owner.
Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=search&idcliente=".concat(cliente_text.getText()).concat("&ragsoc=").concat(ragsoc_area.getText()).concat("&piva=").concat(iva_text.getText()));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchActionPerformed() {

// search 1 makes Get load the picked client.
search = 1;
tab_main.setSelectedIndex(0);
ButtonStateSearch();
IdC = 0;
// The enable calls are used for their clearing side: with modifica 1 they empty every field, and
// AnagraficaAbilitato(1) needs zoneAziende for that. The disable calls below then lock everything,
// and only code, name and VAT number are reopened as search fields.
AnagraficaAbilitato(1);
VenditaAbilitato(1);
IntestazioniAbilitato(1);

AnagraficaDisabilitato();
VenditaDisabilitato();
IntestazioniDisabilitato();
ProfiloDisabilitato();

ragsoc_area.setEditable(true);
ragsoc_area.setOpaque(true);
cliente_text.setEditable(true);
cliente_text.setOpaque(true);
iva_text.setEditable(true);
iva_text.setOpaque(true);
Main.RequestFocus(cliente_text);

    }

    private void but_exitActionPerformed() {

        // 201 is WindowEvent.WINDOW_CLOSING, so exit takes the same path as closing the window,
        // through formWindowClosing.
        this.processWindowEvent(new WindowEvent(this, 201));

    }

    /**
     * Tab in the name field moves focus to the acquisition date instead of inserting a tab
     * character.
     */
    private void ragsoc_areaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            Date.requestFocus();
            evt.consume();
        }
    }

    /**
     * An editable code field means an entry is open, and the user must confirm. After a yes,
     * pending branch changes are cancelled on the server, the listener is removed from ownSrv and
     * the window is disposed; a no keeps the window open. With no open entry the window closes at
     * once.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if (cliente_text.isEditable()) {
            int res = cybMessage.CFRUNDO(this);
            if (res == JOptionPane.YES_OPTION) {
                Main.ServerCall("anagrafiche/sedi", "idsede=".concat("&azione=annulla").concat("&idcli=").concat(String.valueOf(IdC)));
                ownSrv.removeServerEventListener(this);
                this.dispose();
            }
        } else {

            ownSrv.removeServerEventListener(this);
            this.dispose();
        }


    }

    /**
     * Shows the description of the selected VAT code.
     */
    private void codIVA_comboItemStateChanged(java.awt.event.ItemEvent evt) {

codIVA_desc.setText(codIVA_combo.getSelectedItemDescr());

    }

    /**
     * Tab in the notes moves focus to the first print-on checkbox.
     */
    private void note_textKeyPressed(java.awt.event.KeyEvent evt) {
       
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            intSped_check.requestFocus();
            evt.consume();
        }
    }

    private void but_sfogliaActionPerformed(java.awt.event.ActionEvent evt) {
        // The check also covers calls that arrive while the button is disabled.
        if (but_sfoglia.isEnabled()) {
JFileChooser FC = new JFileChooser();
FC.setFileFilter(cybFile.ImageFilter);
int res = FC.showOpenDialog(this);

if (res == JFileChooser.APPROVE_OPTION) {
    FC.getSelectedFile();
    // The path is built from the chosen directory and file name with the platform's separator.
    String pathlogo = String.valueOf(FC.getCurrentDirectory()).concat(File.separator).concat(FC.getSelectedFile().getName());
    txt_pathLogo.setText(pathlogo);
    // The chosen image is previewed at once by loading it from the path into label_logo.
    label_logo.setIcon(new ImageIcon(pathlogo));
    panel_anteprima.revalidate();
    panel_anteprima.repaint();

}
        }
    }

    /**
     * Tab in the footer moves focus to the notes.
     */
    private void piede_areaKeyPressed(java.awt.event.KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            note_text.requestFocus();
            evt.consume();
        }

    }

    /**
     * Tab in the header moves focus to the footer.
     */
    private void intestazione_areaKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            piede_area.requestFocus();
            evt.consume();
        }
    }

    /**
     * Shows the description of the selected import list.
     */
    private void import_comboItemStateChanged(java.awt.event.ItemEvent evt) {

import_text.setText(import_combo.getSelectedItemDescr());
    }

    /**
     * Shows the description of the selected export list.
     */
    private void export_comboItemStateChanged(java.awt.event.ItemEvent evt) {


export_text.setText(export_combo.getSelectedItemDescr());
    }

    private void incasso_checkActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Ticking opens the supplement combo. Unticking closes it, empties the shown value and clears
     * the selection.
     */
    private void carburante_checkActionPerformed(java.awt.event.ActionEvent evt) {
        if (carburante_check.isSelected()) {
supplemento_combo.setEnabled(true);
        } else {
            supplemento_combo.setEnabled(false);
            supplemento_text.setText(null);
            supplemento_combo.clearSelection();
        }
    }

    /**
     * The combo description is the surcharge formatted by cybStr.formatNum when the list was
     * loaded.
     */
    private void supplemento_comboItemStateChanged(java.awt.event.ItemEvent evt) {


supplemento_text.setText(supplemento_combo.getSelectedItemDescr());
    }

    /**
     * With the company bank combo enabled and no bank chosen (index below 0), the account list is
     * emptied and the user is told to choose a bank.
     */
    private void ccAz_comboActionPerformed(java.awt.event.ActionEvent evt) {
        if (bancaAz_combo.isEnabled() && bancaAz_combo.getSelectedIndex() < 0) {
            ccAz_combo.removeAllItems();
            cybMessage.MSGBASE(this, "Scegliere prima una Banca");
        }
    }

    /**
     * A change of company bank shows its description, empties the account list and fetches that
     * bank's accounts. Each conto is added with its id and with its account number as description.
     */
    private void bancaAz_comboItemStateChanged(ItemEvent evt) {
        bancaAz_text.setText(bancaAz_combo.getSelectedItemDescr());
        ccAz_combo.removeAllItems(true);

        Document XMLConti = Main.ServerCall("anagrafiche/clienti", "RPC_azione=bancaAziendaConto&idbanca=".concat(bancaAz_combo.getSelectedItemID()));
        NodeList NLConti = XMLConti.getElementsByTagName("conto");
        for (int i = 0; i < NLConti.getLength(); i++) {
            Element ELConti = (Element) NLConti.item(i);
            ccAz_combo.addItem(ELConti.getElementsByTagName("id").item(0).getTextContent(), ELConti.getElementsByTagName("cc").item(0).getTextContent());
        }
    }

    /**
     * Looks up the bank named by bancaCl_id and shows its name. The name is taken from the second
     * child node of the matching banca by position, not by tag; with no match the name stays
     * empty.
     */
    private void bancaCL_textMouseClicked(MouseEvent evt) {
        String bancaid = bancaCl_id.getText();

        Document _XMLBanca = Main.ServerCall("anagrafiche/clienti", "RPC_azione=banche".concat("&id=").concat(String.valueOf(bancaid)));
        NodeList XMLList = _XMLBanca.getElementsByTagName("banca");
        bancaCL_text.setText("");
        for (int i = 0; i < XMLList.getLength(); i++) {
            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {
                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
                }
            }
        }
    }

    /**
     * Same lookup as a click on the name field, run on every caret change of the code.
     */
    private void bancaCl_idCaretUpdate(CaretEvent evt) {
        String bancaid = bancaCl_id.getText();

        Document _XMLBanca = Main.ServerCall("anagrafiche/clienti", "RPC_azione=banche".concat("&id=").concat(String.valueOf(bancaid)));
        NodeList XMLList = _XMLBanca.getElementsByTagName("banca");
        bancaCL_text.setText("");
        for (int i = 0; i < XMLList.getLength(); i++) {
            for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {
                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
                }
            }
        }
        // When the bank code is editable (ABI-CAB mode), the IBAN and its parts are cleared.
        // Clearing ccContr_text runs its caret listener too, whose short-text branch leaves
        // bancaCl_id alone because the IBAN field is read-only in this mode.
        if (bancaCl_id.isEditable()) {
            ccContr_text.setText("");
            cin_text.setText("");
            CinContr_text.setText("");
            cc_text.setText("");
        }
    }

    /**
     * Splits and checks the IBAN once it has 27 characters. For example, in
     * IT00A1234567890000000012345 the characters at 2-3 (00) go to the check field, 4 (A) to CIN,
     * 5-9 and 10-14 give ABI-CAB 12345-67890, and 15-26 give the account 000000012345. Any other
     * length clears the parts.
     */
    private void ccContr_textCaretUpdate(CaretEvent evt) {
        if (ccContr_text.getText().length() == 27) {
            // IBAN italiano: check digit, CIN, ABI-CAB, numero di conto
            CinContr_text.setText(ccContr_text.getText().substring(2, 4));
            cin_text.setText(ccContr_text.getText().substring(4, 5));
            // Setting bancaCl_id runs its caret listener, which fetches the bank name into
            // bancaCL_text; the empty-name check further down reads that result. In IBAN mode the
            // code field is read-only, so that listener does not clear the IBAN.
            bancaCl_id.setText(ccContr_text.getText().substring(5, 10).concat("-").concat(ccContr_text.getText().substring(10, 15)));
            cc_text.setText(ccContr_text.getText().substring(15, 27));

            // The text passes only if parsing and re-padding gives back the same characters, so
            // ABI-CAB and the last two account characters must be plain digits. For example,
            // "0300203280" parses to 300203280 and pads back to "0300203280". Non-digit text fails
            // the parse and is reported as invalid.
            String bban;
            String bban3;
            try {
                bban = String.format("%010d", Long.parseLong(ccContr_text.getText().substring(5, 15)));
                bban3 = String.format("%02d", Integer.parseInt(ccContr_text.getText().substring(25, 27)));
            } catch (NumberFormatException nfe) {
                // A parse failure leaves both strings empty, and they can never equal the ten- and
                // two-character parts, so the text is reported as invalid.
                bban = "";
                bban3 = "";
            }
            String bban2 = ccContr_text.getText().substring(15, 25);
            if (!bban.equals(ccContr_text.getText().substring(5, 15)) || !bban2.equals(ccContr_text.getText().substring(15, 25)) || !bban3.equals(ccContr_text.getText().substring(25, 27))) {
                // On an invalid IBAN the derived parts and the bank name are cleared, while the
                // IBAN text itself stays.
                cybMessage.MSGBASE(this, "IBAN non valido");
                CinContr_text.setText("");
                cin_text.setText("");
                bancaCl_id.setText("");
                bancaCL_text.setText("");
                cc_text.setText("");
            } else {
                int i = 0;
                String conto = null;
                while (cc_text.getText().substring(i, i + 1).equals("0")) {
                    i++;
                    conto = cc_text.getText().substring(i);
                }
                // Recomputes the CIN from ABI and CAB as numbers and the account as text, for
                // example 12345, 67890 and 000000012345, and compares it with the CIN character
                // taken from the IBAN.
                String _cin = cybIban.ControllaCin(Integer.valueOf(bancaCl_id.getText().substring(0, 5)), Integer.valueOf(bancaCl_id.getText().substring(6, 11)), cc_text.getText());
                if (!_cin.equals(cin_text.getText())) {
                    cybMessage.MSGBASE(this, "IBAN non corretto");
                    CinContr_text.setText("");
                    cin_text.setText("");
                    bancaCl_id.setText("");
                    bancaCL_text.setText("");
                    cc_text.setText("");
                } else {
                    if (!bancaCl_id.getText().equals("")) {
                        if (bancaCL_text.getText().equals("")) {
                            // The IBAN is correct but its bank is not registered. A yes opens the
                            // bank table form prefilled with ABI and CAB; a no clears the parts.
                            int res = cybMessage.CFRBASE(this, "IBAN corretto ma la Banca inserita non e' registrata. Vuoi registrarla?");
                            if (res == JOptionPane.YES_OPTION) {
                                new TabBanche(bancaCl_id.getText().substring(0, 5), bancaCl_id.getText().substring(6, 11)).setVisible(true);
                            } else {
                                CinContr_text.setText("");
                                cin_text.setText("");
                                bancaCl_id.setText("");
                                bancaCL_text.setText("");
                                cc_text.setText("");
                            }
                        }
                    }
                }
            }
        } else {
            // For text that is not 27 characters long the parts are cleared. Bank code and name
            // are cleared only while the IBAN field is editable, so a code typed in ABI-CAB mode
            // is kept.
            CinContr_text.setText("");
            cin_text.setText("");
            if (ccContr_text.isEditable()) {
                bancaCl_id.setText("");
                bancaCL_text.setText("");
            }
            cc_text.setText("");
        }
    }

    /**
     * Shows the description of the chosen payment condition.
     */
    private void pagamento_comboItemStateChanged(ItemEvent evt) {
        pagamento_text.setText(pagamento_combo.getSelectedItemDescr());
    }

    /**
     * Shows the name of the chosen currency.
     */
    private void Divisa_comboItemStateChanged(ItemEvent evt) {
        divisa_Text.setText(Divisa_combo.getSelectedItemDescr());
    }

    /**
     * Removes the selected branch. The server delete is sent at once, with the row's idsede
     * (column 10) and IdC, and then the row leaves the model. With no rows at all, a no-insert
     * message is shown.
     */
    private void DELETEActionPerformed(ActionEvent evt) {
        if (model.getRowCount() > 0) {

            // Without a selected row nothing happens.
            if (sedi_tabella.getSelectedRow() < 0) {
                return;
            }
            Dimension a = sedi_tabella.getSize();
            // With 23 or more rows the table's preferred height shrinks by 16, undoing the growth
            // NUOVA_RIGA adds past that count.
            if (model.getRowCount() >= 23) {
                a.setSize(1200, (int) sedi_tabella.getSize().getHeight() - 16);
                sedi_tabella.setPreferredSize(a);
                sedi_tabella.repaint();
            }
            Main.ServerCall("anagrafiche/sedi", "azione=delete".concat("&idsede=").concat(model.getValueAt(sedi_tabella.getSelectedRow(), 10).toString()).concat("&idcliente=").concat(String.valueOf(IdC)));
            model.removeRow(sedi_tabella.getSelectedRow());
            // With 0 rows left delete goes off; with 1 row left moving goes off.
            switch (sedi_tabella.getRowCount()) {
                case 0:
                    DELETE.setEnabled(false);
                    break;
                case 1:
                    SU.setEnabled(false);
                    GIU.setEnabled(false);
                    break;
            }
        } else {
            cybMessage.MSGNOINSERT(this);
        }
        sedi_tabella.getRowCount();
    }

    private void GIUActionPerformed(ActionEvent evt) {
        // Moves the selected branch down by swapping every column, hidden idsede and position
        // included, with the next row. The last row or no selection returns at once. The save
        // sends the row index as posizione, so the new order is what gets stored.
        int num = sedi_tabella.getSelectedRow();
        if (num < 0 || num >= model.getRowCount() - 1) {
            return;
        }
        for (int i = 0; i <= model.getColumnCount() - 1; i++) {
            Object cella = model.getValueAt(num, i);
            Object cellaVicina = model.getValueAt(num + 1, i);
            model.setValueAt(cella, num + 1, i);
            model.setValueAt(cellaVicina, num, i);
            sedi_tabella.setRowSelectionInterval(num + 1, num + 1);
        }
    }

    /**
     * Mirror of GIUActionPerformed: swaps with the row above, and returns at once for the first
     * row or no selection.
     */
    private void SUActionPerformed(ActionEvent evt) {
        int num = sedi_tabella.getSelectedRow();
        if (num <= 0 || num >= model.getRowCount()) {
            return;
        }
        for (int i = 0; i <= model.getColumnCount() - 1; i++) {
            Object cella = model.getValueAt(num, i);
            Object cellaVicina = model.getValueAt(num - 1, i);
            model.setValueAt(cella, num - 1, i);
            model.setValueAt(cellaVicina, num, i);
            sedi_tabella.setRowSelectionInterval(num - 1, num - 1);
        }
    }

    /**
     * Adds an empty branch row in edit mode, after applying the column widths again.
     */
    private void NUOVA_RIGAActionPerformed(ActionEvent evt) {

        DimensioneColonne(0, 100);
        DimensioneColonne(1, 200);
        DimensioneColonne(2, 200);
        DimensioneColonne(3, 100);
        DimensioneColonne(4, 100);
        DimensioneColonne(5, 100);
        DimensioneColonne(6, 100);
        DimensioneColonne(7, 100);
        DimensioneColonne(8, 100);
        DimensioneColonne(9, 100);
        DimensioneColonne(10, 0);
        DimensioneColonne(11, 0);

        // Eleven values for twelve columns: DefaultTableModel pads column 11 with null. Column 10,
        // the idsede, is empty, so the save sends an empty idsede for this row.
        model.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
        sedi_tabella.setModel(model);

        Dimension a = sedi_tabella.getSize();
        // From 23 rows on, the preferred height grows by 16 for each row added, so the scroll pane
        // can reach the new row.
        if (model.getRowCount() >= 23) {
            a.setSize(1200, (int) sedi_tabella.getSize().getHeight() + 16);
            sedi_tabella.setPreferredSize(a);
            sedi_tabella.repaint();
        }

        // With 1 row delete goes on; with 2 or more both move buttons go on.
        switch (sedi_tabella.getRowCount()) {
            case 1:
                DELETE.setEnabled(true);
                break;
            default:
                SU.setEnabled(true);
                GIU.setEnabled(true);
        }
    }

    /**
     * Any key resets the selection colour to white.
     */
    private void sedi_tabellaKeyPressed(KeyEvent evt) {
        sedi_tabella.setSelectionBackground(Color.white);
    }

    /**
     * A first single press on a row highlights it in blue and remembers it. Pressing the same row
     * again, or double-clicking, turns the highlight white and forgets the row.
     */
    private void sedi_tabellaMousePressed(MouseEvent evt) {
        if (click == 1 && sedi_tabella.getSelectedRow() == row) {
            sedi_tabella.setSelectionBackground(Color.white);
            click = 0;
            row = 0;
        } else {
            if (evt.getClickCount() == 1) {
                click = 1;
                row = sedi_tabella.getSelectedRow();
                sedi_tabella.setSelectionBackground(new Color(51, 153, 255));
            } else {
                sedi_tabella.setSelectionBackground(Color.white);
                click = 0;
                row = 0;
            }
        }
    }

    private void mailKeyPressed(KeyEvent evt) {
        // Consuming the Tab key stops the default handling and sends focus to the Invio
        // checkbox.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            Invio.requestFocus();
            evt.consume();
        }
    }

    /**
     * Changing the main nation clears the regions. Any nation other than IT, an empty selection
     * included, gets a single province EE, Provincia Estera, selected at once. IT fetches all
     * regions from tabelle/regioni as id and name pairs.
     */
    private void combo_nazioneItemStateChanged(ItemEvent evt) {
        combo_regione.removeAllItems();
        if (!combo_nazione.getSelectedItemID().equals("IT")) {
            combo_provincia.removeAllItems();
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
        } else {
            Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
            NodeList NLregioni = regioni.getElementsByTagName("regione");
            for (int i = 0; i < NLregioni.getLength(); i++) {
                // A new cybMultiString is made for each region, so every combo item is its own
                // object.
                cybMultiString tmpregioni = new cybMultiString();
                for (int j = 0; j < NLregioni.item(i).getChildNodes().getLength(); j++) {
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                        tmpregioni.ID = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                    if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                        tmpregioni.Descr = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                    }
                }
                combo_regione.addItem(tmpregioni);
            }
            combo_regione.revalidate();
            combo_regione.repaint();
        }
    }

    /**
     * Changing region empties the provinces and, for a non-empty region id, fetches that region's
     * provinces.
     */
    private void combo_regioneItemStateChanged(ItemEvent evt) {
        combo_provincia.removeAllItems();

        if (combo_regione.getSelectedItemID().equals("")) {
            return;
        }
        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill&idregione=".concat(combo_regione.getSelectedItemID()));
        NodeList NLprovince = province.getElementsByTagName("provincia");
        for (int i = 0; i < NLprovince.getLength(); i++) {
            cybMultiString prov = new cybMultiString();
            for (int j = 0; j < NLprovince.item(i).getChildNodes().getLength(); j++) {
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    prov.ID = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    prov.Descr = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_provincia.addItem(prov);
        }
        combo_provincia.repaint();
        combo_provincia.revalidate();
    }

    /**
     * Changing province empties the towns and, for a non-empty province id, fetches that
     * province's towns.
     */
    private void combo_provinciaItemStateChanged(ItemEvent evt) {
        combo_citta.removeAllItems();
        if (combo_provincia.getSelectedItemID().equals("")) {
            return;
        }
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill&idprovincia=".concat(combo_provincia.getSelectedItemID()));
        NodeList NLcomuni = comuni.getElementsByTagName("comune");
        for (int i = 0; i < NLcomuni.getLength(); i++) {
            cybMultiString city = new cybMultiString();
            for (int j = 0; j < NLcomuni.item(i).getChildNodes().getLength(); j++) {
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    city.ID = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    city.Descr = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            combo_citta.addItem(city);
        }
        combo_citta.revalidate();
        combo_citta.repaint();
    }

    /**
     * Typed characters are dropped once the text is longer than 71. At 71 characters one more is
     * still accepted, making 72, and the next one is consumed.
     */
    private void indirizzo_areaKeyTyped(KeyEvent evt) {
        if (indirizzo_area.getText().length() > 71) {
            evt.consume();
        }
    }

    /**
     * Tab in the address moves focus to the region combo.
     */
    private void indirizzo_areaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            combo_regione.requestFocusInWindow();
            evt.consume();
        }
    }

    private void Cap_TextFocusLost(FocusEvent evt) {

    }

    /**
     * Imports clients from a semicolon-separated file. The first line is a header, and every other
     * line with a non-empty company name is queued as a save named ID:<code>.
     * cybServerEventCallFinished then queues sales and declaration saves for each returned id, and
     * cybServerEventQueueEnded reloads the last client and reports the end.
     */
    private void but_importaActionPerformed() {
        JFileChooser jfc = new JFileChooser();
        jfc.setFileFilter(cybFile.csvFilter);
        int res = jfc.showOpenDialog(this);
        if (res == JFileChooser.APPROVE_OPTION) {
            Main.Cursor(true);
            File svc = jfc.getSelectedFile();
            String msg = "";
            FileInputStream fstream = null;
            try {
                fstream = new FileInputStream(svc);
                DataInputStream dis = new DataInputStream(fstream);
                BufferedReader br = new BufferedReader(new InputStreamReader(dis));
                //riga d'intestazione
                String riga = br.readLine();

                String s = ";";
                // Pending queue items are flushed before the import fills the queue.
                srv.flushQueue();
                // Marks the queue as an import, so the queue-end handler takes the import path
                // instead of the start-up load.
                importcli = true;
                pbar.start();
                // The loop ends when readLine returns null.
                while (br != null) {

                    if ((riga = br.readLine()) == null) {
                        break;
                    }

                    // String.split drops trailing empty fields, and the END sentinel keeps them.
                    // For example, "7;;Rossi;;" alone splits into 3 fields; with ";END;" appended
                    // it gives 6, the last being END.
                    riga = riga.concat(";END;");
                    // Columns read: 0 code, 2 company name, 3 address, 4 postcode, 5 town, 6
                    // province, 7 VAT number, 8 tax code, 9 and 10 phones; column 1 is not read. A
                    // line with fewer than 11 fields throws ArrayIndexOutOfBoundsException,
                    // reported as a corrupt file, after the earlier lines were already queued.
                    String[] cells = riga.split(s);
                    // Lines without a company name are skipped.
                    if (cells[2].trim().isEmpty()) {
                        continue;
                    }

                    // The code is sent both as idcli and as import; nation is fixed to IT and the
                    // client set to active. Only the address goes through cybStr.urlEncode.
                    srv.addToQueue("ID:".concat(cells[0]), "anagrafiche/clienti", "&RPC_azione=save"
                            .concat("&idcli=").concat(cells[0])
                            .concat("&import=").concat(cells[0]).concat("&ragsoc=")
                            .concat(cells[2])
                            .concat("&indirizzo=").concat(cybStr.urlEncode(cells[3]))
                            .concat("&nazione=").concat("IT")
                            .concat("&cap=").concat(cells[4])
                            .concat("&citta=").concat(cells[5])
                            .concat("&prov=").concat(cells[6])
                            .concat("&piva=").concat(cells[7])
                            .concat("&fiscale=").concat(cells[8])
                            .concat("&tel1=").concat(cells[9])
                            .concat("&tel2=").concat(cells[10])
                            .concat("&attivo=").concat("A"));
                    // StartQueue is called again after each added line.
                    srv.StartQueue();
                }
                dis.close();
            } catch (FileNotFoundException fnfe) {
                Main.cybLog.severe(fnfe.getMessage());
                Main.Cursor(false);
                cybMessage.MSGBASE(this, "File non trovato. Importazione non eseguita.");
            } catch (IOException ioe) {
                Main.cybLog.severe(ioe.getMessage());
                Main.Cursor(false);
                cybMessage.MSGBASE(this, "File corrotto. Importazione non eseguita.");
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                Main.cybLog.severe(aioobe.getMessage());
                Main.Cursor(false);
                cybMessage.MSGBASE(this, "File corrotto. Importazione non eseguita.");
            } finally {
                if (fstream != null) {
                    try {
                        fstream.close();
                    } catch (IOException ce) {
                        Main.cybLog.severe(ce.getMessage());
                    }
                }
            }
        }
    }

    /**
     * IBAN mode: the IBAN field opens, while the bank code field and the bank search close.
     */
    private void iban_radioActionPerformed(ActionEvent evt) {
        ccContr_text.setEditable(true);
        iban_radio.setSelected(true);
        bancaCl_id.setEditable(false);
        ricerca_bancaCli.setEnabled(false);
        abi_radio.setSelected(false);
    }

    /**
     * ABI-CAB mode: the bank code field and the bank search open, while the IBAN field closes.
     */
    private void abi_radioActionPerformed(ActionEvent evt) {
        bancaCl_id.setEditable(true);
        ricerca_bancaCli.setEnabled(true);
        abi_radio.setSelected(true);
        ccContr_text.setEditable(false);
        iban_radio.setSelected(false);
    }

    /**
     * Opens the bank search for the typed code. search 2 makes Get fill the client bank, and
     * ricerca 1 makes Annulla only restore the tabs.
     */
    private void ricerca_bancaCliActionPerformed(ActionEvent evt) {
        this.search = 2;
        this.ricerca = 1;
        Document XMLSearch = Main.ServerCall("tabelle/banche", "RPC_azione=searchAzienda&codice=".concat(bancaCl_id.getText()));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Same press tracking as sedi_tabellaMousePressed, using click2 and row2.
     */
    private void profilo_tableMousePressed(MouseEvent evt) {
        if (click2 == 1 && profilo_table.getSelectedRow() == row2) {
            profilo_table.setSelectionBackground(Color.white);
            click2 = 0;
            row2 = 0;
        } else {
            if (evt.getClickCount() == 1) {
                click2 = 1;
                row2 = profilo_table.getSelectedRow();
                profilo_table.setSelectionBackground(new Color(51, 153, 255));
            } else {
                profilo_table.setSelectionBackground(Color.white);
                click2 = 0;
                row2 = 0;
            }
        }
    }

    private void profilo_tableKeyPressed(KeyEvent evt) {
        profilo_table.setSelectionBackground(Color.white);
    }

    /**
     * Closes any open profile phase first, then opens it in new mode with this form's id.
     */
    private void but_PnewlineActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("anag_profiloClienti");
        this.statoProfilo = 1;
        Main.ApriFase("anag_profiloClienti", "", GetID());
    }

    private void but_PeditlineActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("anag_profiloClienti");
        // Editing needs a selected row; its index is kept in rigaSelezionata for the profile
        // phase.
        if (profilo_table.getSelectedRow() != -1) {
            this.statoProfilo = 2;
            this.rigaSelezionata = profilo_table.getSelectedRow();
            Main.ApriFase("anag_profiloClienti", "", GetID());
        }
    }

    /**
     * Swaps the selected profile row with the one above, column by column, and moves the selection
     * with it.
     */
    private void but_PmoveupActionPerformed(ActionEvent evt) {
        int num = profilo_table.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++) {
            Object cella = profilo_tableModel.getValueAt(num, i);
            Object cellaVicina = profilo_tableModel.getValueAt(num - 1, i);
            profilo_tableModel.setValueAt(cella, num - 1, i);
            profilo_tableModel.setValueAt(cellaVicina, num, i);
            profilo_table.setRowSelectionInterval(num - 1, num - 1);
        }
    }

    /**
     * Commits any open cell edit, then swaps the selected profile row with the one below.
     */
    private void but_PmovedownActionPerformed(ActionEvent evt) {
        if (profilo_table.isEditing()) {
            profilo_table.getCellEditor().stopCellEditing();
        }
        int num = profilo_table.getSelectedRow();
        for (int i = 0; i <= profilo_tableModel.getColumnCount() - 1; i++) {
            Object cella = profilo_tableModel.getValueAt(num, i);
            Object cellaVicina = profilo_tableModel.getValueAt(num + 1, i);
            profilo_tableModel.setValueAt(cella, num + 1, i);
            profilo_tableModel.setValueAt(cellaVicina, num, i);
            profilo_table.setRowSelectionInterval(num + 1, num + 1);
        }
    }

    /**
     * Removes the selected profile row from the model only; the server gets the shorter list with
     * the next save. With 23 or more rows the preferred height shrinks by 16.
     */
    private void but_PdeletelineActionPerformed(ActionEvent evt) {
        if (profilo_table.isEditing()) {
            profilo_table.getCellEditor().stopCellEditing();
        }
        Main.Cursor(true);
        if (profilo_table.getSelectedRow() > -1) {
            if (profilo_tableModel.getRowCount() > 0) {
                Dimension a = profilo_table.getSize();
                if (profilo_tableModel.getRowCount() >= 23) {
                    a.setSize(1200, (int) profilo_table.getSize().getHeight() - 16);
                    profilo_table.setPreferredSize(a);
                    profilo_table.repaint();
                }
                profilo_tableModel.removeRow(profilo_table.getSelectedRow());
                profilo_table.setModel(profilo_tableModel);
            } else {
                cybMessage.MSGNOINSERT(this);
            }
        }
        Main.Cursor(false);
    }

    ///<#region Eventi Grid>
    private void restDoc_checkActionPerformed(ActionEvent evt) {
    }

    /**
     * Takes bank code and name from the clicked result row, restores the tabs with the last one
     * titled Spedizioni, ends the bank search (ricerca 0) and selects the Vendita tab. The tab is
     * selected even when no valid row was clicked.
     */
    private void list_resultbancheMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        Main.Cursor(true);
        if (lst_result.getSelectedRow() >= 0) {
            if (lst_result.getSelectedRow() < lst_result.getRowCount()) {
                bancaCl_id.setText(lst_result.getValueAt(lst_result.getSelectedRow(), 0).toString());
                bancaCL_text.setText(lst_result.getValueAt(lst_result.getSelectedRow(), 1).toString());
                tab_main.removeAll();
                ricerca = 0;
                SALVA.setEnabled(true);
                IMPORTA.setEnabled(true);
                tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
                tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
                tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
                tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
                tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
                tab_main.addTab("Spedizioni", null, tab_profilo, "Profilo Spedizione");
                AziendaLabel.setText("");
            }
        }
        tab_main.setSelectedIndex(2);
        Main.Cursor(false);
    }

    /**
     * Cell-editor version of combo_nazioneItemStateChanged. Regions are cleared and fetched only
     * for IT; other nations leave the region list empty instead of adding a foreign province.
     */
    private void tabcombo_nazioneItemStateChanged(ItemEvent evt) {
        tabcombo_regione.removeAllItems();
        if (!tabcombo_nazione.getSelectedItemID().equals("IT")) {
            return;
        }
        Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
        NodeList NLregioni = regioni.getElementsByTagName("regione");
        for (int i = 0; i < NLregioni.getLength(); i++) {
            cybMultiString tmpregioni = new cybMultiString();
            for (int j = 0; j < NLregioni.item(i).getChildNodes().getLength(); j++) {

                if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpregioni.ID = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    tmpregioni.Descr = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tabcombo_regione.addItem(tmpregioni);
        }

        tabcombo_regione.revalidate();
        tabcombo_regione.repaint();
    }

    /**
     * Cell-editor region change: provinces are cleared and fetched again for a non-empty region
     * id.
     */
    private void tabcombo_regioneItemStateChanged(ItemEvent evt) {
        tabcombo_provincia.removeAllItems();
        if (tabcombo_regione.getSelectedItemID().equals("")) {
            return;
        }
        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill&idregione=".concat(tabcombo_regione.getSelectedItemID()));
        NodeList NLprovince = province.getElementsByTagName("provincia");
        for (int i = 0; i < NLprovince.getLength(); i++) {
            cybMultiString prov = new cybMultiString();
            for (int j = 0; j < NLprovince.item(i).getChildNodes().getLength(); j++) {

                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    prov.ID = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    prov.Descr = NLprovince.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tabcombo_provincia.addItem(prov);
        }
        tabcombo_provincia.repaint();
        tabcombo_provincia.revalidate();
    }

    /**
     * Cell-editor province change: towns are cleared and fetched again for a non-empty province
     * id.
     */
    private void tabcombo_provinciaItemStateChanged(ItemEvent evt) {
        tabcombo_citta.removeAllItems();
        if (tabcombo_provincia.getSelectedItemID().equals("")) {
            return;
        }
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill&idprovincia=".concat(tabcombo_provincia.getSelectedItemID()));
        NodeList NLcomuni = comuni.getElementsByTagName("comune");
        for (int i = 0; i < NLcomuni.getLength(); i++) {
            cybMultiString city = new cybMultiString();
            for (int j = 0; j < NLcomuni.item(i).getChildNodes().getLength(); j++) {
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    city.ID = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    city.Descr = NLcomuni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tabcombo_citta.addItem(city);
        }
        tabcombo_citta.revalidate();
        tabcombo_citta.repaint();
    }

    private void tabcombo_cittaItemStateChanged(ItemEvent evt) {
    }

    /**
     * Takes the client id from model column 3 of the clicked result row, restores the tabs and the
     * browse buttons, locks the Anagrafica and Vendita panels and loads that client. The status
     * label shows the clicked row index.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
        if (lst_result.getSelectedRow() >= 0) {
            if (lst_result.getSelectedRow() < lst_result.getRowCount()) {
                String IdAz = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 3).toString();
                tab_main.removeAll();
                tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
                tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
                tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
                tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
                tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
                tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");

                NEW.setEnabled(true);
                IMPORTA.setEnabled(true);
                SALVA.setEnabled(false);
                NEXT.setEnabled(true);
                PRIMO.setEnabled(true);
                ULTIMO.setEnabled(true);
                BACK.setEnabled(true);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                    ELIMINA.setEnabled(true);
                }
                AnagraficaDisabilitato();
                VenditaDisabilitato();

                // Integer.valueOf throws on non-numeric text before any load starts.
                IdC = Integer.valueOf(IdAz);

                tab_main.revalidate();
                tab_main.repaint();
                RichiamaCliente(0);
            }
        }
    }

    ///<#endregion>

    //<editor-fold defaultstate="collapsed" desc="Abilita Disabilita GUI">
    private void ButtonNoClienti() {
        // Button state with no client loaded.
        NEW.setEnabled(true);
        IMPORTA.setEnabled(true);
        MODIFICA.setEnabled(false);
        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(false);
        FILTRO.setEnabled(false);
        ELIMINA.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
        ToolBar.buttonManager(0);
    }

    /**
     * Button state after a load: edit and delete only for an unlocked client. The toolbar is reset
     * to view mode, then its edit and delete are turned off again for a locked one.
     */
    private void ButtonSiClienti() {
        NEW.setEnabled(true);
        IMPORTA.setEnabled(true);

        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
            ELIMINA.setEnabled(true);
        }

        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(true);
        FILTRO.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
        ToolBar.buttonManager(0);
        if (stato.equals("L")) {
            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);
        }

    }

    /**
     * At the first client, back and first go off on both toolbars.
     */
    private void NavButtonFirst() {
        BACK.setEnabled(false);
        PRIMO.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * All four navigation buttons go on; the load then turns the ends off as needed.
     */
    private void NavButtonON() {
        PRIMO.setEnabled(true);
        BACK.setEnabled(true);
        NEXT.setEnabled(true);
        ULTIMO.setEnabled(true);
    }

    /**
     * At the last client, next and last go off on both toolbars.
     */
    private void NavButtonLast() {
        NEXT.setEnabled(false);
        ULTIMO.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    //<editor-fold defaultstate="collapsed" desc="Interfacce Server">
    @Override
    public void cybServerEventCallStarted(cybServerEvent evt) {
    }

    @Override
    public void cybServerEventCallFinished(cybServerEvent evt) {
        // Handles each finished queue item by its name. A lookup fills its combo and clears the
        // selection; six of them set their loaded flag, while divisa_c, zoneaziende_c and
        // navette_c set none. Items whose name starts with ID: come from the CSV import.
        if (evt.getSource() instanceof cybServerItem) {
            cybServerItem tmp = (cybServerItem) evt.getSource();
            if (tmp.getName().equals("condpag_c")) {
                cp = tmp.Result;
                NodeList NLcp = cp.getElementsByTagName("condizione");
                for (int i = 0; i < NLcp.getLength(); i++) {
                    Element elcp = (Element) NLcp.item(i);
                    pagamento_combo.addItem(elcp.getElementsByTagName("codice").item(0).getTextContent(), elcp.getElementsByTagName("descrizione").item(0).getTextContent());
                }

                pagamento_combo.clearSelection();
                pagamento_combo.revalidate();
                pagamento_combo.repaint();
                caricatoCondPag = 1;
            }
            if (tmp.getName().equals("iva_c")) {
                XMLIva = tmp.Result;
                NodeList XMLList = XMLIva.getElementsByTagName("iva");
                // Only the VAT, company bank and price-list replies empty their combos before
                // filling; the other lookups append to what is already there.
                codIVA_combo.removeAllItems();
                for (int i = 0; i < XMLList.getLength(); i++) {
                    Element ELiva = (Element) XMLList.item(i);
                    codIVA_combo.addItem(ELiva.getElementsByTagName("codice").item(0).getTextContent(), ELiva.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                codIVA_combo.clearSelection();
                codIVA_combo.revalidate();
                codIVA_combo.repaint();
                caricatoIva = 1;
            }
            if (tmp.getName().equals("divisa_c")) {
                XMLDivisa = tmp.Result;
                NodeList NLvalute = XMLDivisa.getElementsByTagName("valuta");
                for (int i = 0; i < NLvalute.getLength(); i++) {
                    Element ELvaluta = (Element) NLvalute.item(i);
                    Divisa_combo.addItem(ELvaluta.getElementsByTagName("id").item(0).getTextContent(), ELvaluta.getElementsByTagName("nome").item(0).getTextContent());
                }
                Divisa_combo.clearSelection();
            }
            if (tmp.getName().equals("supcar_c")) {
                XMLSupplemento = tmp.Result;
                NodeList NLsupplemento = XMLSupplemento.getElementsByTagName("supplementi");
                for (int i = 0; i < NLsupplemento.getLength(); i++) {
                    Element ELSupplemento = (Element) NLsupplemento.item(i);
                    // The description is the formatted surcharge, which supplemento_text shows
                    // once an item is selected.
                    supplemento_combo.addItem(ELSupplemento.getElementsByTagName("codice").item(0).getTextContent(), cybStr.formatNum(ELSupplemento.getElementsByTagName("supplemento").item(0).getTextContent()));
                }
                supplemento_combo.clearSelection();
                supplemento_combo.revalidate();
                supplemento_combo.repaint();
                caricatoSupplementi = 1;
            }
            if (tmp.getName().equals("clienti_c")) {
                bancaAz_combo.removeAllItems();
                XMLBanca = tmp.Result;
                NodeList XMLList3 = XMLBanca.getElementsByTagName("banca");
                for (int i = 0; i < XMLList3.getLength(); i++) {
                    Element ELbanche = (Element) XMLList3.item(i);
                    bancaAz_combo.addItem(ELbanche.getElementsByTagName("id").item(0).getTextContent(), ELbanche.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                bancaAz_combo.revalidate();
                bancaAz_combo.repaint();
                bancaAz_combo.clearSelection();
                caricatoBanche = 1;
            }
            if (tmp.getName().equals("nazioni_c")) {
                nazioni = tmp.Result;
                NodeList NLnazioni = nazioni.getElementsByTagName("nazione");
                for (int i = 0; i < NLnazioni.getLength(); i++) {
                    Element elnazioni = (Element) NLnazioni.item(i);
                    combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
                    // Both nation combos get the same list: the main one and the branch cell
                    // editor.
                    tabcombo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
                }
                combo_nazione.revalidate();
                combo_nazione.repaint();
                combo_nazione.clearSelection();

                tabcombo_nazione.revalidate();
                tabcombo_nazione.repaint();
                tabcombo_nazione.clearSelection();
                caricatoNazioni = 1;
            }
            if (tmp.getName().equals("listino_c")) {
                XMLListino = tmp.Result;
                import_combo.removeAllItems();
                export_combo.removeAllItems();
                NodeList NLListino = XMLListino.getElementsByTagName("listino");
                for (int i = 0; i < NLListino.getLength(); i++) {
                    Element ELListino = (Element) NLListino.item(i);
                    // Lists with tipo "Import" go to the import combo, and every other tipo goes
                    // to export.
                    if (ELListino.getElementsByTagName("tipo")
                            .item(0).getTextContent().equals("Import")) {
                        import_combo.addItem(ELListino.getElementsByTagName("id").item(0).getTextContent(), ELListino.getElementsByTagName("descrizione").item(0).getTextContent());
                    } else {
                        export_combo.addItem(ELListino.getElementsByTagName("id").item(0).getTextContent(), ELListino.getElementsByTagName("descrizione").item(0).getTextContent());
                    }
                }
                import_combo.clearSelection();
                export_combo.clearSelection();
                caricatoListini = 1;
            }
            // Only stored here; it is read when a client is loaded or a new entry is started.
            if (tmp.getName().equals("zoneaziende_c")) {
                zoneAziende = tmp.Result;
            }
            if (tmp.getName().equals("navette_c")) {
                Document navette = tmp.Result;
                NodeList NLnavette = navette.getElementsByTagName("navetta");
                for (int i = 0; i < NLnavette.getLength(); i++) {
                    Element elnavetta = (Element) NLnavette.item(i);
                    combo_navetta.addItem(elnavetta.getElementsByTagName("codice").item(0).getTextContent(), elnavetta.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                combo_navetta.revalidate();
                combo_navetta.repaint();
                combo_navetta.clearSelection();
            }
            // An import save finished. The new client's id is read from the reply, and a blank
            // sales record (with banks "0") and blank declaration data are queued for it under the
            // names V: and D:.
            if (tmp.getName().startsWith("ID:")) {
                String tmpid = tmp.Result.getElementsByTagName("id").item(0).getTextContent();
                srv.addToQueue("V:" + tmpid, "anagrafiche/vendita_clienti",
                        "idcli=".concat(tmpid)
                                .concat("&azione=save")
                                .concat("&divisa=")
                                .concat("&cond=")
                                .concat("&supp=")
                                .concat("&rid=")
                                .concat("&bancaz=")
                                .concat("0")
                                .concat("&contoaz=")
                                .concat("&fatSped=")
                                .concat("&addSpese=")
                                .concat("&bancacli=")
                                .concat("0")
                                .concat("&contocli=")
                                .concat("&iban=")
                                .concat("&listinoImp=")
                                .concat("&listinoExp=")
                                .concat("&varSpese="));

                srv.addToQueue("D:" + tmpid,
                        "anagrafiche/clienti",
                        "idcli=".concat(tmpid)
                                .concat("&RPC_azione=saveDati")
                                .concat("&numero=")
                                .concat("&numReg=")
                                .concat("&dataEmissione=")
                                .concat("&dataReg=")
                                .concat("&dataScad=")
                                .concat("&codIva="));

            }

        }
    }

    /**
     * Queue end. After an import, the progress bar is finished, the last client reloaded and the
     * end reported. Otherwise, once all six lookup flags are 1, the first view is loaded: the own
     * company for a client user, the last client for everyone else.
     */
    @Override
    public void cybServerEventQueueEnded(cybServerEvent evt) {
        if (importcli) {
            importcli = false;
            pbar.finish = 1;
            Main.Cursor(false);
            RichiamaCliente(999);
            cybMessage.MSGBASE(this, "Importazione completata");
            return;
        }
        if (caricatoCondPag == 1 && caricatoIva == 1 && caricatoSupplementi == 1
                && caricatoBanche == 1 && caricatoNazioni == 1 && caricatoListini == 1) {
            if (tipoaz.equals("cli")) {
                IdC = Main.sysUtente.getIdAzienda();
                RichiamaCliente(0);
                NEW.setEnabled(false);
                IMPORTA.setEnabled(false);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                }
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
                ESCI.setEnabled(true);
            } else {
                RichiamaCliente(999);
            }
        }
    }

    @Override
    public void cybServerEventQueueElementAdded(cybServerEvent evt) {
    }

    @Override
    public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
    }

    //</editor-fold>
    private void defaultColor() {

        // Resets the borders and backgrounds that error marking changes: identity fields, IBAN,
        // declaration fields, the export list and the supplement combo.
        cliente_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ragsoc_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
        iva_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        fiscale_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        indirizzo_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ccContr_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ccContr_text.setBackground(Main.defaultBg);

        cliente_text.setBackground(Main.defaultBg);
        ragsoc_area.setBackground(Main.defaultBg);
        iva_text.setBackground(Main.defaultBg);
        fiscale_text.setBackground(Main.defaultBg);
        indirizzo_area.setBackground(Main.defaultBg);

        date_emissione.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_emissione.setBackground(Main.defaultBg);

        NumRegistrazione_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        NumRegistrazione_text.setBackground(Main.defaultBg);

        Numero_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        Numero_text.setBackground(Main.defaultBg);

        date_registrazione.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_registrazione.setBackground(Main.defaultBg);

        date_scadenza.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_scadenza.setBackground(Main.defaultBg);

        export_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
        export_combo.setBackground(Main.defaultBg);

        supplemento_combo.setBorder(Main.greybord);
        supplemento_combo.setBackground(Main.defaultBg);

    }

    /**
     * Toolbar mode 2, used when a search starts.
     */
    private void ButtonStateSearch() {
        ToolBar.buttonManager(2);
    }

    /**
     * Toolbar mode 1, used by new and edit.
     */
    private void ButtonStateEdit() {
        ToolBar.buttonManager(1);
    }

    /**
     * Toolbar mode 0, used after loads, saves and undo.
     */
    private void ButtonStateVis() {
        ToolBar.buttonManager(0);
    }

    /**
     * Locks code, name and VAT number again after a load, since a search leaves them open.
     */
    private void disattivaCampi() {
        cliente_text.setEditable(false);
        ragsoc_area.setEditable(false);
        iva_text.setEditable(false);
    }
    //</editor-fold>
}
