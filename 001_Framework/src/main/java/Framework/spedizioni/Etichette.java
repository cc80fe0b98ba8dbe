package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;
import Framework.anagrafiche.DefaultCellEditorPan;
import torrelor.date.cybCal;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shipment form. It implements cybServerEventListener to receive the replies of the loads queued
 * on srv.
 */
public class Etichette extends cybFrame implements cybServerEventListener
{
	private static final long serialVersionUID = 1L;
	private final int RADIUS = 6;
	// valori private - uso interno dati
	private String idstart = "0";
	public String cassegno = "0";
	private String stato = "";
	private String idcliente = "";
	private String fromnew = "0";
	private String tmppeso = null;
	private String tmpl = null;
	private String tmpw = null;
	private String tmph = null;
	private String tmpdp = null;
	private int statusInfo = 0;
	private int callcount = 0;
	// valori boolean - flag
	private boolean iscli = false;
	private boolean dest_save = false;
	private boolean isLocked = false;
	private boolean showmsg = true;
	// valori private - oggetti
	private Document load;
	/**Modello di dati per la lista dei pacchi*/
	private DefaultTableModel list_pacchiModel = new DefaultTableModel();
	/**Campo utilizzato per l'editing dei pacchi della spedizione*/
	private final cybTextField editor_field = new cybTextField();
	/**
	 * Holds the current date when the frame is created.
	 */
	private cybCal oggi = new cybCal();
	// values public - oggetti
	public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
	int search;
	private JLabel AziendaLabel;
	private JLabel Fax;
	private JLabel Nazione;
	private JButton but_begin;
	private JButton but_delete;
	private JButton but_edit;
	private JButton but_end;
	private JButton but_exit;
	private JButton but_launch;
	private JButton but_new;
	private JButton but_next;
	private JButton but_prev;
	private JButton but_print;
	private JButton but_save;
	private JButton but_search;
	private JButton but_searchcli;
	private JButton but_searchdest;
	private JButton but_send;
	private JButton but_undo;
	private JCheckBox check_confermata;
	private JCheckBox check_fatturata;
	private JCheckBox check_spedita;
	private cybComboBox combo_aspettocolli;
	private cybComboBox combo_citta;
	private cybComboBox combo_contenuto;
	private cybComboBox combo_contratto;
	private cybComboBox combo_imballaggio;
	private cybComboBox combo_nazione;
	private cybComboBox combo_oneri;
	private cybComboBox combo_prodotto;
	private cybComboBox combo_provincia;
	private cybComboBox combo_regione;
	private cybComboBox combo_servizio;
	private cybComboBox combo_spedizioniere;
	private cybComboBox combo_tipoIncasso;
	private cybComboBox combo_valuta;
	private JLabel cont_indirizzo;
	private cybDatePicker date_spedizione;
	private cybPanel frame_cont;
	private cybPanel frame_details;
	private cybPanel frame_details1;
	private cybPanel frame_ind;
	private JLabel jLabel1;
	private cybPanel jPanel1;
	private cybPanel jPanel4;
	private JLabel lab_cap;
	private JLabel lab_cf1;
	private JLabel lab_city;
	private JLabel lab_destinatario;
	private JLabel lab_indirizzo;
	private JLabel lab_mail;
	private JLabel lab_pi1;
	private JLabel lab_prov;
	private JLabel lab_reg;
	private JLabel lab_tel;
	private JLabel label_1;
	private JLabel label_10;
	private JLabel label_11;
	private JLabel label_12;
	private JLabel label_13;
	private JLabel label_14;
	private JLabel label_15;
	private JLabel label_16;
	private JLabel label_17;
	private JLabel label_18;
	private JLabel label_19;
	private JLabel label_2;
	private JLabel label_20;
	private JLabel label_21;
	private JLabel label_24;
	private JLabel label_3;
	private JLabel label_4;
	private JLabel label_5;
	private JLabel label_6;
	private JLabel label_7;
	private JLabel label_8;
	private JLabel label_9;
	private JLabel label_cliente;
	private JLabel label_cliente1;
	private JLabel label_coddest;
	private JLabel label_codicesped;
	JLabel label_wait;
	private cybTable list_pacchi;
	private JToolBar main_ToolBar;
	private JScrollPane pane_pacchi;
	private JScrollPane panel_indirizzo;
	private JPanel panel_listpacchi;
	private JTabbedPane panel_main;
	private cybPanel panel_pacchi;
	private JPanel statusPanel;
	private cybPanel tab_destinatario;
	private cybPanel tab_dettagli;
	private cybTextField text_aspettocolli;
	private cybTextField text_cap;
	private cybTextField text_cliente;
	private cybTextField text_codcli;
	private cybTextField text_coddest;
	private cybTextField text_codsped;
	private cybTextField text_contenuto;
	private cybTextField text_contrattodestinatario;
	private cybTextField text_destinatario;
	private cybTextField text_dichiarato;
	private cybTextField text_doganale;
	private cybTextField text_dp;
	private cybTextField text_fax;
	private cybTextField text_h;
	private cybTextField text_imballaggio;
	private cybTextField text_incasso;
	private cybTextPane text_indirizzo;
	private cybTextField text_l;
	private cybTextField text_mail;
	private cybTextField text_notereparto;
	private cybTextField text_oneri;
	private cybTextField text_pacchi;
	private cybTextField text_peso;
	private cybTextField text_pesotot;
	private cybTextField text_pi;
	private cybTextField text_prodotto;
	private cybTextField text_referente;
	private cybTextField text_riferimento;
	private cybTextField text_servizio;
	private cybTextField text_tel;
	private cybTextField text_valuta;
	private cybTextField text_w;
	private JToolBar toolbar_cliente;
	private JToolBar toolbar_destinatario;
	public cybPanel PanelContainer;
	public cybPanel panel_ritiro;
	public JPanel panel;
	public JCheckBox check_ritiro;
	public cybDatePicker data_ritiro;
	public JLabel label;
	public JLabel label_22;
	public cybTextField ora_ritiro;
	public JLabel label_23;
	public JScrollPane scrollPane;
	public cybTextPane text_libero;
	public cybPanel PanelMain;
	public cybToolBar ToolBar;
	public cybToolBarButton but_sendNew;

	/**
	 * Costruttore
	 */
	public Etichette()
	{
	        initComponents();
		// panel_ritiro is built by initComponents but taken out of the tabs at startup.
		panel_main.remove(panel_ritiro);
		// Print, new and send are disabled and inactive while navigating between records.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_send").setEnabledInNavigating(false);
		ToolBar.getButton("but_send").setActiveInNavigating(false);
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		this.GetSpedizione(999);
		this.ButtonNoSped();
		threadedBuildForm();
	}
	
	/**
	 * Costruisce le combo del pannello Dettagli.
	 */
	private void threadedBuildForm()
	{
		// The toolbar is disabled before the background loads are queued.
		for(Component c : ToolBar.getComponents())
		{
		    c.setEnabled(false);
		}
		// seleziona tutto il testo quando il campo riceve il focus
		editor_field.addFocusListener(new FocusListener()
		{
			public void focusGained(FocusEvent e)
			{
				editor_field.setSelectionStart(0);
				editor_field.setSelectionEnd(editor_field.getText().length());
			}
			public void focusLost(FocusEvent e)
			{
				// An emptied cell falls back to "0,00", written with a comma decimal separator.
				if(editor_field.getText().equals("") || editor_field.getText() == null)
				{
					editor_field.setText("0,00");
				}
			}
		});
		// con TAB imposta lo sfondo della selezione a bianco
		editor_field.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{
			}
			
			public void keyPressed(KeyEvent e)
			{
		            // TAB changes the table's selection background to white.
		            if(e.getKeyCode() == KeyEvent.VK_TAB)
	            	    list_pacchi.setSelectionBackground(Color.WHITE);
			}
			
			public void keyReleased(KeyEvent e)
			{
			}
		});
		// The editor shows values right-aligned.
		editor_field.setHorizontalAlignment(JTextField.RIGHT);
		editor_field.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		// set cell editors
		for(int i = 0; i < list_pacchi.getColumnCount(); i++)
			list_pacchi.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditorPan(editor_field));
		// listener elenco pacchi
		list_pacchiModel.addTableModelListener(new TableModelListenerPacchi(list_pacchiModel, list_pacchi, text_pesotot));
		// Registered before StartQueue, so the replies to the queued loads below reach this frame.
		srv.addServerEventListener(this);
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
		// lock panel
		disattivaCampi();
		pulisciCampi();
		// The first argument names each reply. Each call takes a table path and an RPC_azione
		// parameter.
		srv.addToQueue("nazioni", "tabelle/nazioni", "RPC_azione=fill");
		srv.addToQueue("valuta", "tabelle/valuta", "RPC_azione=fill");
		srv.addToQueue("aspbeni", "spedizioni/aspbeni", "RPC_azione=fill");
		srv.addToQueue("spedizioniere", "tabelle/contratti", "RPC_azione=fillSpedizioniere");
		// 4 = numero di chiamate messe in coda
		callcount = 4;
		srv.StartQueue();
		// Oneri and contenuto have fixed codes and are not loaded from the server.
		combo_oneri.addItem("D", "Destinatario");
		combo_oneri.addItem("M", "Mittente");
		combo_oneri.addItem("T", "Terzi");
		combo_contenuto.addItem("P", "Prodotto");
		combo_contenuto.addItem("D", "Documento");
		// Client users are bound to their own company: code and name are filled from the server,
		// the code is locked and client search is hidden.
		if(Main.sysUtente.getTipoAzienda().equals("cli"))
		{
			iscli = true;
			idcliente = String.valueOf(Main.sysUtente.getIdAzienda());
                        // This load is synchronous, unlike the queued ones above. It runs only for
                        // users whose company type is "cli".
                        Document clienti = Main.ServerCall("anagrafiche/clienti","RPC_azione=load&delta=0&idcli="+idcliente);
                        Element cliente = ((Element)clienti.getElementsByTagName("clienti").item(0));
                        text_codcli.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
                        text_cliente.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());
                        text_codcli.setEnabled(false);
			but_searchcli.setVisible(false);
			but_searchcli.setEnabled(false);
		}
	}
	
	/**
	 * Costruisce le combo del pannello Dettagli.
	 */
	private void buildForm()
	{
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
		// lock panel
		disattivaCampi();
		pulisciCampi();
		// Each list is read by tag name, and every entry must have the id or code child and the
		// label child read below.
		Document nazioni = Main.ServerCall("tabelle/nazioni","RPC_azione=fill");
		NodeList NLnazioni = nazioni.getElementsByTagName("nazione");
		for(int i = 0; i < NLnazioni.getLength(); i++)
		{
			Element elnazioni = ((Element)NLnazioni.item(i));
			combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
		}

		Document contratti = Main.ServerCall("tabelle/contratti","RPC_azione=fill");
		NodeList nlcontratti = contratti.getElementsByTagName("contratto");
		for(int i = 0; i < nlcontratti.getLength(); i++)
		{
			Element elcontratti = ((Element)nlcontratti.item(i));
			// For contracts the key is "codice" and the text shown is "numero".
			combo_contratto.addItem(elcontratti.getElementsByTagName("codice").item(0).getTextContent(), elcontratti.getElementsByTagName("numero").item(0).getTextContent());
		}
		Document valute = Main.ServerCall("tabelle/valuta", "RPC_azione=fill");
		NodeList nlvalute = valute.getElementsByTagName("valuta");
		for(int i = 0; i < nlvalute.getLength(); i++)
		{
			Element valuta = ((Element)nlvalute.item(i));
			combo_valuta.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(), valuta.getElementsByTagName("nome").item(0).getTextContent());
		}
		Document servizi = Main.ServerCall("spedizioni/servizi", "RPC_azione=fill");
		NodeList nlservizi = servizi.getElementsByTagName("servizio");
		for(int i = 0; i < nlservizi.getLength(); i++)
		{
			Element servizio = ((Element)nlservizi.item(i));
			combo_servizio.addItem(servizio.getElementsByTagName("id").item(0).getTextContent(), servizio.getElementsByTagName("descrizione").item(0).getTextContent());
		}
		Document imballi = Main.ServerCall("spedizioni/imballaggi", "RPC_azione=fill");
		NodeList nlimballi = imballi.getElementsByTagName("imballaggio");
		for(int i = 0; i < nlimballi.getLength(); i++)
		{
                        Element imballo = ((Element)nlimballi.item(i));
                        combo_imballaggio.addItem(imballo.getElementsByTagName("id").item(0).getTextContent(), imballo.getElementsByTagName("descrizione").item(0).getTextContent());
		}
		combo_oneri.addItem("D", "Destinatario");
		combo_oneri.addItem("M", "Mittente");
		combo_oneri.addItem("T", "Terzi");
		combo_contenuto.addItem("P", "Prodotto");
		combo_contenuto.addItem("D", "Documento");
		Document colli = Main.ServerCall("spedizioni/aspbeni", "RPC_azione=fill");
		NodeList nlcolli = colli.getElementsByTagName("aspetto");
		for(int i = 0; i < nlcolli.getLength(); i++)
		{
			Element collo = ((Element)nlcolli.item(i));
			combo_aspettocolli.addItem(collo.getElementsByTagName("id").item(0).getTextContent(), collo.getElementsByTagName("descrizione").item(0).getTextContent());
		}
		// Same client binding as in threadedBuildForm.
		if(Main.sysUtente.getTipoAzienda().equals("cli"))
		{
			iscli = true;
			idcliente = String.valueOf(Main.sysUtente.getIdAzienda());
                        Document clienti = Main.ServerCall("anagrafiche/clienti","RPC_azione=load&delta=0&idcli="+idcliente);
                        Element cliente = ((Element)clienti.getElementsByTagName("clienti").item(0));
                        text_codcli.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
                        text_cliente.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());

                        text_codcli.setEnabled(false);
			but_searchcli.setVisible(false);
			but_searchcli.setEnabled(false);
		}
		GetSpedizione(999);
	}
	/**
	 * Pulisce l'elenco dei pacchi della spedizione
	 */
	private void clean_pacchi()
	{
		list_pacchi.setEnabled(false);
		list_pacchi.setBackground(panel_pacchi.getBackground());
		// Reads the model back from the table, so the field refers to whatever model the table
		// holds now.
		list_pacchiModel = (DefaultTableModel)list_pacchi.getModel();
		int tmprow = list_pacchiModel.getRowCount();
		// Always removes index 1, so the first row stays. Example: 4 rows means three removals of
		// row 1, leaving row 0 only. An empty or one-row list is left as it is.
		for(int i = 1 ; i <tmprow; i++)
		{
			list_pacchiModel.removeRow(1);
		}
		list_pacchi.setModel(list_pacchiModel);
    }
	/**
	 * Garantisce che l'elenco dei pacchi abbia almeno una riga.
	 */
    private void checkNumRows()
    {
    	list_pacchiModel = (DefaultTableModel)list_pacchi.getModel();
		// An empty list gets one row of null cells, so row 0 can always be read.
		if(list_pacchiModel.getRowCount() < 1)
			list_pacchiModel.setRowCount(1);
		list_pacchi.setModel(list_pacchiModel);
    }
    /**
     * Attiva i campi di inserimento dimensioni e peso
     */
    private void attivaDimensioni()
    {
       // CPK or UPK packaging, or the DHL courier, needs dimensions as well as weight. Other cases
       // only ask for weight.
       if(combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") || combo_spedizioniere.getSelectedItemID().equals("DHL"))
	{
		
		// One parcel: weight and dimensions are typed in the fields and the list is disabled. More
		// than one: they go in the list.
		if (Integer.parseInt(text_pacchi.getText()) == 1)
		{
			// Editability follows combo_imballaggio being enabled, so the fields only open while
			// the form itself is editable.
			text_peso.setEditable(combo_imballaggio.isEnabled());
			text_peso.setFocusable(combo_imballaggio.isEnabled());
			text_l.setEditable(combo_imballaggio.isEnabled());
			text_l.setFocusable(combo_imballaggio.isEnabled());
			text_w.setEditable(combo_imballaggio.isEnabled());
			text_w.setFocusable(combo_imballaggio.isEnabled());
			text_h.setEditable(combo_imballaggio.isEnabled());
			text_h.setFocusable(combo_imballaggio.isEnabled());
			list_pacchi.setEnabled(false);
			if(combo_imballaggio.isEnabled())
		    		this.list_pacchi.setBackground(Color.WHITE);
			else
		    		this.list_pacchi.setBackground(panel_listpacchi.getBackground());
				
		}
		else
		{
			// piu' colli: peso e dimensioni si inseriscono nell'elenco pacchi
			text_peso.setEditable(false);
			text_peso.setFocusable(false);
			text_l.setEditable(false);
			text_l.setFocusable(false);
			text_w.setEditable(false);
			text_w.setFocusable(false);
			text_h.setEditable(false);
			text_h.setFocusable(false);
			list_pacchi.setEnabled(combo_imballaggio.isEnabled());
			if(combo_imballaggio.isEnabled())
		    		this.list_pacchi.setBackground(Color.WHITE);
			else
		    		this.list_pacchi.setBackground(panel_listpacchi.getBackground());
		}
	}
	else
	{
		// A pacchi count that is not a number is handled like several parcels, so weight stays
		// read-only.
		try
		{
			if (Integer.parseInt(text_pacchi.getText()) == 1)
			{
				text_peso.setEditable(combo_imballaggio.isEnabled());
				text_peso.setFocusable(combo_imballaggio.isEnabled());
			}
			else
			{
				text_peso.setEditable(false);
				text_peso.setFocusable(false);
			}
		}
		catch (NumberFormatException nfe)
		{
			text_peso.setEditable(false);
			text_peso.setFocusable(false);
		}
		text_l.setEditable(false);
		text_l.setFocusable(false);
		text_w.setEditable(false);
		text_w.setFocusable(false);
		text_h.setEditable(false);
		text_h.setFocusable(false);
		// In this branch the list follows edit mode whatever the parcel count is.
		list_pacchi.setEnabled(combo_imballaggio.isEnabled());
		if(combo_imballaggio.isEnabled())
	    		this.list_pacchi.setBackground(Color.WHITE);
		else
	    		this.list_pacchi.setBackground(panel_listpacchi.getBackground());
	}
    }
    /**
     * Trasferisce i dati dal primo pacco nei campi peso e dimensioni e cancella l'elenco, nasconde anche la lista pacchi.
     * Se la lista ha una sola riga ed e' abilitata, non fa niente.
     */
    private void un_pacco()
    {
    	int pp = 0;
    	// A single enabled row is kept as it is, and the fields are not overwritten.
    	if(list_pacchi.getRowCount() == 1 && list_pacchi.isEnabled() == true)
    		return;
    	// Columns 1 to 4 of the first row map to weight, length, width and height. Column 0 is not
    	// copied, and null cells leave the field unchanged.
    	if(list_pacchi.getValueAt(pp, 1) != null)
    		text_peso.setText(list_pacchi.getValueAt(pp, 1).toString());
    	if(list_pacchi.getValueAt(pp, 2) != null)
    		text_l.setText(list_pacchi.getValueAt(pp, 2).toString());
    	if(list_pacchi.getValueAt(pp, 3) != null)
    		text_w.setText(list_pacchi.getValueAt(pp, 3).toString());
    	if(list_pacchi.getValueAt(pp, 4) != null)
    		text_h.setText(list_pacchi.getValueAt(pp, 4).toString());
    	// Clearing keeps row 0. Removing the tab and calling attivaDimensioni then reapply field
    	// editability for a single parcel.
    	clean_pacchi();
	panel_main.remove(panel_pacchi);
	attivaDimensioni();
    	
    }
    
}
