/*
 * Swing form for creating, editing, browsing, searching, saving, confirming and deleting shipment
 * records held on a server. Every request is a form-encoded string sent through Main.ServerCall or
 * the srv queue, and every reply is an XML Document read by element name. The constructor builds
 * the widgets and queues four lookup fills on srv; once cybServerEventQueueEnded has counted their
 * replies, it loads the last record with GetSpedizione(999), the only method that fills the form
 * from a loadunconfirmed reply and moves idstart to the loaded code. statusInfo, written by the
 * Button* methods, decides which fields unlock and what undo and close do, while search tells Get
 * which lookup a chosen row belongs to. The package count decides whether weight and sizes are
 * typed in the single fields or in the Pacchi table, and document listeners copy the single fields
 * into row 0 of that table.
 */
package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;
import Framework.anagrafiche.DefaultCellEditorPan;
import torrelor.check.cybMessage;
import torrelor.date.cybCal;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybConstants;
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
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shipment form. It implements cybServerEventListener to receive the replies of the loads queued
 * on srv.
 *
 * Etichette is a fixed-size cybFrame. It has a header row (shipment code, client, carrier,
 * contract and three status boxes) and four tabs: Destinatario, Spedizione, Pacchi and Ritiro.
 * Every component is created and laid out in initComponents.
 *
 * Shipment editing frame. New, edit, save, send, print and search buttons drive calls to
 * spedizioni/spedizioni with RPC_azione lock, save or confirm.
 *
 * Frame for entering and browsing shipments. statusInfo selects what undo and close do, and search
 * records which lookup is waiting for a row to come back through Get.
 *
 * Form for one shipment record, driven by server calls that return XML documents. statusInfo
 * selects the mode: 0 view, 1 edit of the current record, 2 search. The Button* methods set the
 * buttons and toolbar to match each mode.
 */
public class Etichette extends cybFrame implements cybServerEventListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Corner radius given to the RoundedBorder of the rounded input fields. The error borders set
	 * after a USED save reply pass 6 directly instead of this constant, so changing it does not
	 * change them.
	 */
	private final int RADIUS = 6;
	// valori private - uso interno dati
	/**
	 * Sent as codsped in the lock request.
	 * Shipment code sent as codsped on the next load. It starts at "0" and is replaced by each
	 * loaded code.
	 */
	private String idstart = "0";
	/**
	 * "1" together with UPS as courier enables the collection fields in edit mode.
	 * String flag, "1" when the selected nation admits contrassegno, else "0". The carrier handler
	 * reads it from the server and the incasso rule depends on it.
	 */
	public String cassegno = "0";
	/**
	 * Status code copied from the stato element of the last loaded record and sent back as stato
	 * on every save. New resets it to empty so a new record does not inherit the status of the
	 * record shown before it. GetSpedizione compares the same element with C and S to choose the
	 * confirmed or sent button state.
	 */
	private String stato = "";
	/**
	 * Filled only for users whose company type is cli, from their company id, and sent as idcli
	 * when loading that client's code and name into the header fields.
	 */
	private String idcliente = "";
	/**
	 * String flag sent as fromnew on save. New sets "1", while the edit path and ButtonStateVis
	 * set "0". After a save started by send, "1" makes the first save branch reload the last
	 * record, so the confirm that follows reads the code the server assigned.
	 */
	private String fromnew = "0";
	/**
	 * Single-package values that piu_pacchi carries into row 0 of the table when the count grows
	 * above one. Each is overwritten only when its field does not read "0,00", so a value
	 * remembered from an earlier switch survives a later switch in which that field was zero.
	 */
	private String tmppeso = null;
	private String tmpl = null;
	private String tmpw = null;
	private String tmph = null;
	private String tmpdp = null;
	/**
	 * statusInfo starts at 0. In initComponents it is read only by the check_ritiro listener, where 1
	 * is the only value that unlocks the pickup fields.
	 */
	private int statusInfo = 0; // 0=visualizza,1=edit record corrente,2=search
	/**
	 * Number of queued lookup replies still outstanding. It is set to 4 before StartQueue, lowered
	 * by one for every finished cybServerItem whatever its name, and cybServerEventQueueEnded
	 * reloads the last record only once it has dropped below 1.
	 */
	private int callcount = 0;
	// valori boolean - flag
	private boolean iscli = false;
	/**
	 * Reset to false at the start of each save and set true only when the user agreed to store a
	 * new recipient; its value is sent as savedest.
	 */
	private boolean dest_save = false;
	/**
	 * Set by GetSpedizione whenever the record's locked element is not empty. While true,
	 * ButtonSpedLocked turns off edit and delete, and the edit handler shows the lock message
	 * instead of asking the server for a lock.
	 */
	private boolean isLocked = false;
	/**
	 * Handshake between send and save. Send clears it before calling the save handler, which sets
	 * it back to true only when the reply's stato is OK, so send stops before confirming whenever
	 * the save failed, reported errors or answered USED.
	 */
	private boolean showmsg = true;
	// valori private - oggetti
	private Document load;
	/**Modello di dati per la lista dei pacchi*/
	private DefaultTableModel list_pacchiModel = new DefaultTableModel();
	/**Campo utilizzato per l'editing dei pacchi della spedizione*/
	private final cybTextField editor_field = new cybTextField();
	/**
	 * Created once with the frame; pulisciCampi copies this same instance into date_spedizione
	 * each time the form is cleared.
	 */
	private cybCal oggi = new cybCal();
	// values public - oggetti
	public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
	/**
	 * Tells Get which lookup the chosen row belongs to: 1 shipment search, 2 client search, 3
	 * recipient search. Each search handler sets it before opening the search form, and Get resets
	 * it to 0 after serving a row inside the result range.
	 */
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
	/**
	 * Busy icon in the status panel, hidden at start; save, the three searches and delete show it
	 * while their server call runs.
	 */
	JLabel label_wait;
	private cybTable list_pacchi;
	/**
	 * A row of JButtons built in initComponents but disabled and hidden; the Button* methods still
	 * set their enabled flags alongside the visible ToolBar.
	 */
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
	/**
	 * Visible toolbar; its events call the same action methods as the hidden JButtons, and each
	 * Button* method passes buttonManager the mode number that matches statusInfo.
	 */
	public cybToolBar ToolBar;
	/**
	 * Named but_send so that ToolBar.getButton("but_send") in the constructor and in
	 * ButtonStateEdit finds this button.
	 */
	public cybToolBarButton but_sendNew;

	/**
	 * Costruttore
	 */
	public Etichette()
	{
	        // Every later step touches components, so initComponents has to run first.
	        initComponents();
		// The Ritiro tab starts hidden; si_ritiro adds it back when a loaded record or a carrier
		// profile asks for pickup.
		panel_main.remove(panel_ritiro);
		// Print, new and send stay off while browsing records; ButtonStateEdit allows send again
		// for editing.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_send").setEnabledInNavigating(false);
		ToolBar.getButton("but_send").setActiveInNavigating(false);
		// Start from a cleared, locked form before any record is loaded.
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		// This first load runs before any lookup list is filled, and ButtonNoSped and
		// threadedBuildForm then turn the buttons off. The queue end handler repeats
		// GetSpedizione(999) once the counted replies have arrived, filling the combos with the
		// record's selections.
		this.GetSpedizione(999);
		this.ButtonNoSped();
		threadedBuildForm();
	}
	
	/**
	 * Costruisce le combo del pannello Dettagli.
	 */
	private void threadedBuildForm()
	{
		// Toolbar components stay disabled while the lookup fills are pending, until the queue end
		// handler reloads the record and ButtonStateVis sets the toolbar mode again.
		for(Component c : ToolBar.getComponents())
		{
		    c.setEnabled(false);
		}
		// seleziona tutto il testo quando il campo riceve il focus
		editor_field.addFocusListener(new FocusListener()
		{
			// Selecting the whole value on focus lets a typed number replace the old one instead
			// of being appended to it.
			public void focusGained(FocusEvent e)
			{
				editor_field.setSelectionStart(0);
				editor_field.setSelectionEnd(editor_field.getText().length());
			}
			public void focusLost(FocusEvent e)
			{
				// A cell edited down to nothing is refilled with 0,00, the same text the save
				// validation looks for.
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
		            if(e.getKeyCode() == KeyEvent.VK_TAB)
	            	    list_pacchi.setSelectionBackground(Color.WHITE);
			}
			
			public void keyReleased(KeyEvent e)
			{
			}
		});
		editor_field.setHorizontalAlignment(JTextField.RIGHT);
		editor_field.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		// set cell editors
		for(int i = 0; i < list_pacchi.getColumnCount(); i++)
			list_pacchi.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditorPan(editor_field));
		// listener elenco pacchi
		list_pacchiModel.addTableModelListener(new TableModelListenerPacchi(list_pacchiModel, list_pacchi, text_pesotot));
		// Registration comes before StartQueue so no finished call is delivered before the frame
		// listens.
		srv.addServerEventListener(this);
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
		// lock panel
		disattivaCampi();
		pulisciCampi();
		// The item names given here are the names cybServerEventCallFinished compares to choose
		// which combo a reply fills.
		srv.addToQueue("nazioni", "tabelle/nazioni", "RPC_azione=fill");
		srv.addToQueue("valuta", "tabelle/valuta", "RPC_azione=fill");
		srv.addToQueue("aspbeni", "spedizioni/aspbeni", "RPC_azione=fill");
		srv.addToQueue("spedizioniere", "tabelle/contratti", "RPC_azione=fillSpedizioniere");
		// 4 = numero di chiamate messe in coda
		callcount = 4;
		// callcount already holds 4 when the queue starts, so an early reply is counted against
		// the full number.
		srv.StartQueue();
		// The duties and content lists are fixed and built locally instead of being fetched.
		combo_oneri.addItem("D", "Destinatario");
		combo_oneri.addItem("M", "Mittente");
		combo_oneri.addItem("T", "Terzi");
		combo_contenuto.addItem("P", "Prodotto");
		combo_contenuto.addItem("D", "Documento");
		// Client users are bound to their own company: code and name come from a synchronous load,
		// the code field is locked and the client search button is hidden. The load expects a
		// clienti element with idcliente and nome children; if one is missing, item(0) returns
		// null and the call throws.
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
	}
	
	/**
	 * Costruisce le combo del pannello Dettagli.
	 */
	private void buildForm()
	{
		// Fills the same lookup lists synchronously, one Main.ServerCall after another, using the
		// plain fill action for contracts, services and packaging instead of the per-carrier
		// fillSped, then loads the last record. Unlike threadedBuildForm it neither fills the
		// carrier list nor registers with srv.
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
		// lock panel
		disattivaCampi();
		pulisciCampi();
		Document nazioni = Main.ServerCall("tabelle/nazioni","RPC_azione=fill");
		NodeList NLnazioni = nazioni.getElementsByTagName("nazione");
		for(int i = 0; i < NLnazioni.getLength(); i++)
		{
			Element elnazioni = ((Element)NLnazioni.item(i));
			// Each nation becomes one entry with id as key and nome as text; the other lists below
			// follow the same pattern with their own element names.
			combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
		}

		Document contratti = Main.ServerCall("tabelle/contratti","RPC_azione=fill");
		NodeList nlcontratti = contratti.getElementsByTagName("contratto");
		for(int i = 0; i < nlcontratti.getLength(); i++)
		{
			Element elcontratti = ((Element)nlcontratti.item(i));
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
		// The table is disabled and painted with the panel background so it reads as inactive.
		list_pacchi.setEnabled(false);
		list_pacchi.setBackground(panel_pacchi.getBackground());
		// The model is read back from the table, so the rows removed are the ones on screen.
		list_pacchiModel = (DefaultTableModel)list_pacchi.getModel();
		int tmprow = list_pacchiModel.getRowCount();
		// Removing index 1 repeatedly keeps only row 0: with 4 rows the loop runs 3 times and row
		// 0 keeps its values. With 0 or 1 rows nothing is removed.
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
		// The single-field listeners write into row 0, so the table must have at least one row;
		// setRowCount(1) on an empty model adds a row whose cells are all null.
		if(list_pacchiModel.getRowCount() < 1)
			list_pacchiModel.setRowCount(1);
		list_pacchi.setModel(list_pacchiModel);
    }
    /**
     * Attiva i campi di inserimento dimensioni e peso
     */
    private void attivaDimensioni()
    {
       // Sizes are entered only for CPK or UPK packaging or the DHL carrier. Example: DHL with
       // count 1 in edit mode makes weight, L, W and H editable in the single fields; the same
       // with count 3 locks those fields and enables the table instead.
       if(combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") || combo_spedizioniere.getSelectedItemID().equals("DHL"))
	{
		
		if (unSoloPacco())
		{
			// combo_imballaggio.isEnabled() serves as the edit-mode flag here: attivaCampi enables
			// that combo before calling this method and disattivaCampi disables it.
			text_peso.setEditable(combo_imballaggio.isEnabled());
			text_peso.setFocusable(combo_imballaggio.isEnabled());
			text_l.setEditable(combo_imballaggio.isEnabled());
			text_l.setFocusable(combo_imballaggio.isEnabled());
			text_w.setEditable(combo_imballaggio.isEnabled());
			text_w.setFocusable(combo_imballaggio.isEnabled());
			text_h.setEditable(combo_imballaggio.isEnabled());
			text_h.setFocusable(combo_imballaggio.isEnabled());
			// With one package the values live in the single fields, so the table stays disabled
			// and only its colour follows edit mode.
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
		// Without size entry only the weight can be typed, and only when the count is exactly 1; a
		// count that is not a whole number locks it too. The table still follows edit mode so
		// per-package weights can be typed there.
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
    	// An enabled table with exactly one row is already in single-package state, so there is
    	// nothing to move.
    	if(list_pacchi.getRowCount() == 1 && list_pacchi.isEnabled() == true)
    		return;
    	// Only non-null cells of row 0 are copied. Each setText fires that field's document
    	// listener, which writes the text back into row 0 and recomputes the volumetric value and
    	// total.
    	if(list_pacchi.getValueAt(pp, 1) != null)
    		text_peso.setText(list_pacchi.getValueAt(pp, 1).toString());
    	if(list_pacchi.getValueAt(pp, 2) != null)
    		text_l.setText(list_pacchi.getValueAt(pp, 2).toString());
    	if(list_pacchi.getValueAt(pp, 3) != null)
    		text_w.setText(list_pacchi.getValueAt(pp, 3).toString());
    	if(list_pacchi.getValueAt(pp, 4) != null)
    		text_h.setText(list_pacchi.getValueAt(pp, 4).toString());
    	// After copying, the table shrinks to row 0 and the Pacchi tab is removed;
    	// attivaDimensioni then unlocks whichever single fields apply.
    	clean_pacchi();
	panel_main.remove(panel_pacchi);
	attivaDimensioni();
    	
    }
    
	/**
	 * True only for a count that parses to exactly 1; blank, space-padded or non-numeric text
	 * gives false.
	 */
	private boolean unSoloPacco() {
		try {
			return Integer.parseInt(text_pacchi.getText()) == 1;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	private void piu_pacchi() {
		// Nothing is done when the table is enabled and already holds one row per package.
		if (list_pacchi.getRowCount() == Integer.parseInt(text_pacchi.getText().trim()) && list_pacchi.isEnabled()) {
			return;
		}
		list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
		// Rows are added or removed at the end until the count matches. Example: 2 rows and count
		// 5 add rows numbered 3, 4 and 5 with weight 1,00, zero L, W and H and an empty last cell;
		// 5 rows and count 2 remove rows 5, 4 and 3.
		if (Integer.parseInt(text_pacchi.getText()) > list_pacchiModel.getRowCount()) {
			int numrow = Integer.parseInt(text_pacchi.getText()) - list_pacchiModel.getRowCount();
			for (int i = 0; i < numrow; i++) {
				list_pacchiModel.addRow(new Object[] { String.valueOf(list_pacchiModel.getRowCount() + 1), "1,00",
						"0,00", "0,00", "0,00", "" });
			}
		} else if (Integer.parseInt(text_pacchi.getText()) < list_pacchiModel.getRowCount()) {
			int numrow = list_pacchiModel.getRowCount() - Integer.parseInt(text_pacchi.getText());
			for (int i = 0; i < numrow; i++) {
				list_pacchiModel.removeRow((list_pacchiModel.getRowCount()) - 1);
			}
		}
		// Non-zero single values are remembered before the fields are reset below.
		if (!text_peso.getText().equals("0,00")) {
			tmppeso = text_peso.getText();
		}
		if (!text_l.getText().equals("0,00")) {
			tmpl = text_l.getText();
		}
		if (!text_w.getText().equals("0,00")) {
			tmpw = text_w.getText();
		}
		if (!text_h.getText().equals("0,00")) {
			tmph = text_h.getText();
		}
		if (!text_dp.getText().equals("0,00")) {
			tmpdp = text_dp.getText();
		}
		list_pacchi.setModel(list_pacchiModel);
		text_peso.setEditable(false);
		// Clearing the weight and then running attivaDimensioni locks the single fields, because
		// the count is now above one.
		text_peso.setText(null);
		attivaDimensioni();
		// The Pacchi tab holds the table used for more than one package.
		panel_main.addTab("Pacchi", panel_pacchi);
		// Setting the fields to 0 fires the weight and size listeners, which write 0 into row 0;
		// the remembered values are written into row 0 afterwards so they replace those zeros.
		text_peso.setText("0");
		text_l.setText("0");
		text_w.setText("0");
		text_h.setText("0");
		text_dp.setText("0");
		if (tmppeso != null) {
			list_pacchi.setValueAt(tmppeso, 0, 1);
		}
		if (tmpl != null) {
			list_pacchi.setValueAt(tmpl, 0, 2);
		}
		if (tmpw != null) {
			list_pacchi.setValueAt(tmpw, 0, 3);
		}
		if (tmph != null) {
			list_pacchi.setValueAt(tmph, 0, 4);
		}
		if (tmpdp != null) {
			list_pacchi.setValueAt(tmpdp, 0, 5);
		} else {
			list_pacchi.setValueAt("0,00", 0, 5);
		}
		// The table becomes editable only when the count field is, which is the case in edit mode.
		if (text_pacchi.isEditable()) {
			list_pacchi.setEnabled(true);
			list_pacchi.setBackground(Color.WHITE);
		}
	}
	
	private void no_pacchi() {
		clean_pacchi();
	}
	
	/**
	 * Dispatches on the trimmed count: "1" folds back to the single fields, "3" grows the table to
	 * three rows, while "0", a negative count, blank or non-numeric text reduce the table to its
	 * first row.
	 */
	private void check_pacchi() {
		try {
			if (Integer.parseInt(text_pacchi.getText().trim()) == 1) {
				un_pacco();
			} else if (Integer.parseInt(text_pacchi.getText().trim()) > 1) {
				piu_pacchi();
			} else {
				no_pacchi();
			}
		} catch (NumberFormatException nfe) {
			no_pacchi();
		}
	}
	
	/**
	 * The volumetric value is L times W times H divided by Main.pesoVolume, and the total shows
	 * the larger of it and the typed weight. Example: weight 5 with L 40, W 30 and H 20 gives a
	 * product of 24000, and the total is 5 or 24000 divided by Main.pesoVolume, whichever is
	 * larger.
	 */
	private void calcoladimpeso() {
		float p = 0, l = 0, w = 0, h = 0, dp = 0;
		try {
			p = Float.parseFloat(cybStr.evalNum(text_peso.getText()));
			l = Float.parseFloat(cybStr.evalNum(text_l.getText()));
			w = Float.parseFloat(cybStr.evalNum(text_w.getText()));
			h = Float.parseFloat(cybStr.evalNum(text_h.getText()));
			dp = (l * w * h) / Main.pesoVolume;
			text_dp.setText(cybStr.formatNum(String.valueOf(dp)));
		} catch (NumberFormatException nfe) {
			text_dp.setText("0,00");
		} finally {
			if (p > dp) {
				text_pesotot.setText(cybStr.formatNum(String.valueOf(p)));
			} else {
				text_pesotot.setText(cybStr.formatNum(String.valueOf(dp)));
			}
		}
	}
	
	/**
	 * Normalises the pickup time typed in ora_ritiro to HH:MM. A colon or dot separates hours and
	 * minutes, a bare number is taken as the hour, and a part that does not parse or is out of
	 * range becomes 00. Examples: "9" gives 09:00, "9.5" gives 09:05, "25:70" gives 00:00 and
	 * "ab:15" gives 00:15.
	 */
	public void formatTime(String time) {
		// Empty text is left as it is, so a pickup time can stay blank.
		if (time.isEmpty()) {
			return;
		}
		int hh, mm;
		String[] hhmm = new String[2];
		if (time.indexOf(":") >= 0) {
			// The -1 limit keeps a trailing empty part, so "12:" gives an empty minute that fails
			// to parse and becomes 00; any third part, such as seconds, is ignored.
			hhmm = time.split(":", -1);
		} else if (time.indexOf(".") >= 0) {
			hhmm = time.split("\\.", -1);
		} else {
			hhmm[0] = time;
			hhmm[1] = "00";
		}
		try {
			hh = Integer.parseInt(hhmm[0]);
		} catch (NumberFormatException nfe) {
			hhmm[0] = "00";
			// MIN_VALUE makes the range check below treat an unparsable part as out of range.
			hh = Integer.MIN_VALUE;
		} try {
			mm = Integer.parseInt(hhmm[1]);
		} catch (NumberFormatException nfe) {
			hhmm[1] = "00";
			mm = Integer.MIN_VALUE;
		}
		if (hh < 0 || hh > 23) {
			hhmm[0] = "00";
		}
		if (mm < 0 || mm > 59) {
			hhmm[1] = "00";
		}
		ora_ritiro.setText(String.format("%02d", Integer.parseInt(hhmm[0])).concat(":")
				.concat(String.format("%02d", Integer.parseInt(hhmm[1]))));
	}
	
	/**
	 * Clears the pickup flag, date, time and text and hides the Ritiro tab.
	 */
	private void no_ritiro() {
		check_ritiro.setSelected(false);
		data_ritiro.clearDate();
		ora_ritiro.setText("");
		text_libero.setText("");
		panel_main.remove(panel_ritiro);
	}
	
	/**
	 * Shows the Ritiro tab and fills it from the given element, which is either a loaded
	 * spedizione or a carrier profilo. flagritiro, dataritiro and oraritiro must be present; a
	 * missing testolibero is caught and leaves the description empty.
	 */
	private void si_ritiro(Element profilo) {
		panel_main.add("Ritiro", panel_ritiro);
		// The check box is set before date, time and text are written: its listener clears those
		// fields whenever the box changes outside edit mode, so the values written afterwards
		// survive.
		if (profilo.getElementsByTagName("flagritiro").item(0).getTextContent().equals("1")) {
			check_ritiro.setSelected(true);
		} else
			check_ritiro.setSelected(false);
		data_ritiro.setDateFromString(profilo.getElementsByTagName("dataritiro").item(0).getTextContent());
		ora_ritiro.setText(profilo.getElementsByTagName("oraritiro").item(0).getTextContent());
		String libero = "";
		try {
			libero = profilo.getElementsByTagName("testolibero").item(0).getTextContent();
		} catch (NullPointerException npe) {
			System.out.println("" + "npe!!!");
		}
		text_libero.setText(libero);
	}

	private void initComponents() {
		// Closing is routed through the window listener to formWindowClosing, which may ask before
		// discarding edits.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Etichette");
		setName("sped_etichette");
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		PanelContainer = new cybPanel();		
		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_exit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_exitActionPerformed();
			}
		});		
		// Status strip under the main panel: company label on the left and the wait icon on the
		// right, with a stretchable gap between them.
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();
		AziendaLabel.setMaximumSize(new Dimension(16, 16));
		AziendaLabel.setMinimumSize(new Dimension(16, 16));
		AziendaLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));		
		label_wait.setVisible(false);
		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		statusPanel.setLayout(gl_statusPanel);
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 772, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
						.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(3, Short.MAX_VALUE))
		);
		
		PanelMain = new cybPanel();
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		ToolBar = new cybToolBar();
		// Toolbar events go to the same action methods as the hidden JButtons; save from here
		// always runs with controllo false.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				but_saveActionPerformed(false);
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
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
		});
		// Send button added to the cybToolBar; it runs the save-then-confirm sequence of
		// but_sendActionPerformed.
		but_sendNew = new cybToolBarButton();
		but_sendNew.setIcon(Main.RetrieveIcon("francobollo_24"));
		but_sendNew.setToolTipText("Spedisci Etichetta");
		but_sendNew.setActiveInNavigating(true);
		but_sendNew.setFocusable(false);
		but_sendNew.setHorizontalTextPosition(SwingConstants.CENTER);
		but_sendNew.setName("but_send");
		but_sendNew.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_sendNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				but_sendActionPerformed();
			}
		});
		ToolBar.addButton(but_sendNew,3);
		// The container stacks toolbar, main panel and status strip from top to bottom.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
				.addComponent(ToolBar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1033, Short.MAX_VALUE)
				.addComponent(statusPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1033, Short.MAX_VALUE)
				.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
					.addGap(5)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
		);
		
		// Header row: shipment code, client name with its search button, carrier, contract and the
		// Confermata, Fatturata and Spedita boxes.
		label_codicesped = new JLabel();
		label_codicesped.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_codicesped.setText("Codice Spedizione");
		label_codicesped.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_codsped = new cybTextField();
		text_codsped.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_codsped.setHorizontalAlignment(SwingConstants.RIGHT);
		text_codsped.setBorder(new RoundedBorder(RADIUS));
		
		label_cliente = new JLabel();
		label_cliente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_cliente.setText("Cliente");
		label_cliente.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_codcli = new cybTextField();
		text_codcli.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_codcli.setHorizontalAlignment(SwingConstants.RIGHT);
		text_codcli.setBorder(new RoundedBorder(RADIUS));
		text_codcli.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_codcliKeyTyped(evt);
			}
		});
		
		label_cliente1 = new JLabel();
		label_cliente1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_cliente1.setText("Ragione Sociale");
		label_cliente1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_cliente = new cybTextField();
		// The IDs given with setID across the form are the distinct strings 1 to 25, one per field
		// that receives one.
		text_cliente.setID("1");
		text_cliente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_cliente.setBorder(Main.greybord);
		
		combo_spedizioniere = new cybComboBox();
		combo_spedizioniere.setID("2");
		combo_spedizioniere.setBorder(new RoundedBorder(RADIUS));
		combo_spedizioniere.setSearchAsYouType(true);
		combo_spedizioniere.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_spedizioniereItemStateChanged(evt);
			}
		});
		
		jLabel1 = new JLabel();
		jLabel1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		jLabel1.setText("Spedizioniere");
		
		label_10 = new JLabel();
		label_10.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_10.setText("Contratto");
		label_10.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_contratto = new cybComboBox();
		combo_contratto.setID("3");
		combo_contratto.setBorder(new RoundedBorder(RADIUS));
		combo_contratto.setSearchAsYouType(true);
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);
		
		check_confermata = new JCheckBox();
		check_confermata.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_confermata.setText("Confermata");
		
		// Toolbar holding only the client search button; client users have this button hidden by
		// threadedBuildForm.
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();
		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);
		
		but_searchcli.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new Dimension(22, 20));
		but_searchcli.setMinimumSize(new Dimension(22, 20));
		but_searchcli.setPreferredSize(new Dimension(22, 20));
		but_searchcli.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchcliActionPerformed(evt);
			}
		});
		toolbar_cliente.add(but_searchcli);
		but_searchcli.getAccessibleContext().setAccessibleDescription("");
		
		check_fatturata = new JCheckBox();
		check_fatturata.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_fatturata.setText("Fatturata");
		
		check_spedita = new JCheckBox();
		check_spedita.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_spedita.setText("Spedita");
		
		// Tabs are added in the order Destinatario, Spedizione, Pacchi, Ritiro; index 0, selected
		// by New and send, is Destinatario.
		panel_main = new JTabbedPane();
		panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		tab_destinatario = new cybPanel();
		frame_details1 = new cybPanel();
		text_pi = new cybTextField();
		text_pi.setID("11");
		lab_pi1 = new JLabel();
		frame_cont = new cybPanel();
		lab_tel = new JLabel();
		text_tel = new cybTextField();
		text_tel.setID("12");
		Fax = new JLabel();
		text_fax = new cybTextField();
		lab_mail = new JLabel();
		text_mail = new cybTextField();
		lab_cf1 = new JLabel();
		text_referente = new cybTextField();
		frame_ind = new cybPanel();
		lab_reg = new JLabel();
		lab_city = new JLabel();
		lab_prov = new JLabel();
		lab_cap = new JLabel();
		lab_indirizzo = new JLabel();
		text_cap = new cybTextField();
		text_cap.setID("10");
		panel_indirizzo= new JScrollPane();
		text_indirizzo = new cybTextPane();
		text_indirizzo.setID("5");
		Nazione = new JLabel();
		combo_nazione = new cybComboBox();
		combo_nazione.setID("6");
		combo_citta = new cybComboBox();
		combo_citta.setID("9");
		combo_regione = new cybComboBox();
		combo_regione.setID("7");
		combo_provincia = new cybComboBox();
		combo_provincia.setID("8");
		cont_indirizzo = new JLabel();
		label_coddest = new JLabel();
		text_coddest = new cybTextField();
		text_destinatario = new cybTextField();
		text_destinatario.setID("4");
		lab_destinatario = new JLabel();
		toolbar_destinatario = new JToolBar();
		but_searchdest = new JButton();
		tab_dettagli = new cybPanel();
		frame_details = new cybPanel();
		label_1 = new JLabel();
		date_spedizione = new cybDatePicker();
		date_spedizione.setID("13");
		combo_servizio = new cybComboBox();
		combo_servizio.setID("14");
		label_2 = new JLabel();
		combo_imballaggio = new cybComboBox();
		combo_imballaggio.setID("16");
		label_3 = new JLabel();
		label_4 = new JLabel();
		combo_valuta = new cybComboBox();
		combo_valuta.setID("15");
		label_5 = new JLabel();
		label_6 = new JLabel();
		text_dichiarato = new cybTextField();
		text_dichiarato.setID("24");
		text_doganale = new cybTextField();
		text_doganale.setID("22");		
		label_7 = new JLabel();
		label_8 = new JLabel();
		text_riferimento = new cybTextField();
		text_notereparto = new cybTextField();
		text_servizio = new cybTextField();
		text_imballaggio = new cybTextField();
		text_valuta = new cybTextField();
		jPanel1 = new cybPanel();
		label_9 = new JLabel();
		combo_oneri = new cybComboBox();
		combo_oneri.setID("18");
		text_oneri = new cybTextField();
		text_contrattodestinatario = new cybTextField();
		label_16 = new JLabel();
		text_pesotot = new cybTextField();
		text_pesotot.setID("23");
		// The total weight field uses the cybTextField numeric handler, like weight, L, W, H, the
		// volumetric field and incasso below.
		text_pesotot.setNumericHandler(true);
		label_15 = new JLabel();
		combo_tipoIncasso =new cybComboBox();
		combo_tipoIncasso.setID("20");
		label_24 = new JLabel();
		text_incasso =new cybTextField();
		text_incasso.setID("21");
		jPanel4 = new cybPanel();
		label_11 = new JLabel();
		combo_contenuto = new cybComboBox();
		combo_contenuto.setID("17");
		text_contenuto = new cybTextField();
		label_13 = new JLabel();
		combo_aspettocolli =new cybComboBox();
		text_aspettocolli = new cybTextField();
		label_12 = new JLabel();
		combo_prodotto = new cybComboBox();
		combo_prodotto.setID("25");
		text_prodotto = new cybTextField();
		text_pacchi = new cybTextField();
		text_pacchi.setID("19");
		label_14 = new JLabel();
		label_17 = new JLabel();
		text_peso = new cybTextField();
		text_l = new cybTextField();
		label_18 = new JLabel();
		label_19 = new JLabel();
		text_w = new cybTextField();
		text_h = new cybTextField();
		label_20 = new JLabel();
		text_dp = new cybTextField();
		label_21 = new JLabel();
		panel_pacchi = new cybPanel();
		panel_listpacchi = new JPanel();
		pane_pacchi =  new JScrollPane();
		list_pacchi =  new cybTable();

		tab_destinatario.setName("anagrafica");
		tab_destinatario.setPreferredSize(new Dimension(885, 683));
		tab_destinatario.setRequestFocusEnabled(false);
		
		frame_details1.setBorder(BorderFactory.createTitledBorder(null, "Dettagli", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 

		text_pi.setEditable(false);
		text_pi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_pi.setToolTipText("Partita Iva");
		text_pi.setBorder(new RoundedBorder(RADIUS));
		text_pi.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				text_piKeyTyped(evt);
			}
		});
		
		lab_pi1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_pi1.setText("Partita IVA");
		lab_pi1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		GroupLayout gl_frame_details1 = new GroupLayout(frame_details1);
		frame_details1.setLayout(gl_frame_details1);
		gl_frame_details1.setHorizontalGroup(
			gl_frame_details1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details1.createSequentialGroup()
					.addGroup(gl_frame_details1.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, gl_frame_details1.createSequentialGroup()
							.addComponent(lab_pi1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
							.addGap(386, 386, 386)).addComponent(text_pi, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(127, Short.MAX_VALUE))
		);
		gl_frame_details1.setVerticalGroup(
			gl_frame_details1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details1.createSequentialGroup()
					.addComponent(lab_pi1)
					.addGap(2, 2, 2)
					.addComponent(text_pi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(-1, Short.MAX_VALUE))
		);
		
		frame_cont.setBorder(BorderFactory.createTitledBorder(null, "Contatti", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 
		
		lab_tel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_tel.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_tel.setText("Telefono");
		lab_tel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_tel.setEditable(false);
		text_tel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_tel.setToolTipText("Recapito telefonico (Obbligatorio)");
		text_tel.setBorder(new RoundedBorder(RADIUS));
		
		Fax.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Fax.setHorizontalAlignment(SwingConstants.RIGHT); 
		Fax.setText("Fax");
		Fax.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_fax.setEditable(false);
		text_fax.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_fax.setToolTipText("FAX");
		text_fax.setBorder(new RoundedBorder(RADIUS));
		text_fax.setMaximumSize(new Dimension(344, 20));
		text_fax.setMinimumSize(new Dimension(344, 20));
		text_fax.setPreferredSize(new Dimension(344, 20));
	    
		lab_mail.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_mail.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_mail.setText("e-Mail");
		lab_mail.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_mail.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_mail.setBorder(new RoundedBorder(RADIUS));
		
		lab_cf1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_cf1.setText("Nome Referente");
		lab_cf1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
       
	    text_referente.setEditable(false);
	    text_referente.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
	    text_referente.setToolTipText("Codice Fiscale");
	    text_referente.setBorder(new RoundedBorder(RADIUS));
		
		GroupLayout gl_frame_cont = new GroupLayout(frame_cont);
		gl_frame_cont.setHorizontalGroup(
			gl_frame_cont.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING)
						.addComponent(lab_cf1)
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(1)
							.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING, false).addComponent(lab_tel).addComponent(Fax).addComponent(text_fax, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_frame_cont.createParallelGroup(Alignment.TRAILING, false).addComponent(text_tel, Alignment.LEADING).addComponent(text_referente, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(1)
							.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_frame_cont.createSequentialGroup().addGap(1).addComponent(lab_mail))
								.addComponent(text_mail, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE))))
					.addGap(10))
		);
		gl_frame_cont.setVerticalGroup(
			gl_frame_cont.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_cont.createSequentialGroup()
					.addComponent(lab_cf1)
					.addGap(1)
					.addComponent(text_referente, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(lab_tel)
					.addGap(1)
					.addComponent(text_tel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(gl_frame_cont.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_cont.createSequentialGroup()
							.addGap(14)
							.addComponent(text_fax, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
						.addComponent(Fax))
					.addGap(11)
					.addComponent(lab_mail, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(text_mail, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(39, Short.MAX_VALUE))
		);
		frame_cont.setLayout(gl_frame_cont);
		
		frame_ind.setBorder(BorderFactory.createTitledBorder(null, "Indirizzo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204))); 
		
		lab_reg.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_reg.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_reg.setText("Regione");
		lab_reg.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_city.setFont(new Font("DejaVu Serif", Font.PLAIN,12)); 
		lab_city.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_city.setText("Citt\u00e0");
		lab_city.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_prov.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		lab_prov.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_prov.setText("Provincia / Stato");
		lab_prov.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_cap.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_cap.setHorizontalAlignment(SwingConstants.LEFT);
		lab_cap.setText("CAP/ZIP Code");
		lab_cap.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		lab_indirizzo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		lab_indirizzo.setHorizontalAlignment(SwingConstants.RIGHT); 
		lab_indirizzo.setText("Indrizzo");
		lab_indirizzo.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_cap.setEditable(false);
		text_cap.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_cap.setToolTipText("Inserire il CAP");
		text_cap.setBorder(new RoundedBorder(RADIUS));
		text_cap.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				text_capFocusLost(evt);
			}
		});
		
		panel_indirizzo.setBorder(new RoundedBorder(RADIUS));
		text_indirizzo.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_indirizzo.setOpaque(false);
		text_indirizzo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				text_indirizzoKeyPressed(evt);
			}
			public void keyTyped(KeyEvent evt) {
				text_indirizzoKeyTyped(evt);
			}
		});
		panel_indirizzo.setViewportView(text_indirizzo);
		
		Nazione.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		Nazione.setText("Nazione");
		Nazione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
	    combo_nazione.setBorder(new RoundedBorder(RADIUS));
	    combo_nazione.setSearchAsYouType(true);
	    combo_nazione.setViewID(true);
	    combo_nazione.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_nazioneKeyTyped(evt);
			}
		});
	    combo_nazione.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_nazioneItemStateChanged(evt);
			}
		});
	    
	    combo_citta.setBorder(new RoundedBorder(RADIUS));
	    combo_citta.setSearchAsYouType(true);
	    combo_citta.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_cittaItemStateChanged(evt);
			}
		});
	    combo_citta.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_cittaKeyTyped(evt);
			}
		});
	    
	    combo_regione.setBorder(new RoundedBorder(RADIUS));
	    combo_regione.setSearchAsYouType(true);
	    combo_regione.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_regioneKeyTyped(evt);
			}
		});
	    combo_regione.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_regioneItemStateChanged(evt);
			}
		});
	    
	    combo_provincia.setBorder(new RoundedBorder(RADIUS));
	    combo_provincia.setSearchAsYouType(true);
	    combo_provincia.setViewID(true);
	    combo_provincia.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				combo_provinciaKeyTyped(evt);
			}
		});
	    combo_provincia.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				combo_provinciaItemStateChanged(evt);
			}
		});
		
		label_coddest.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_coddest.setHorizontalAlignment(SwingConstants.RIGHT); 
		label_coddest.setText("Codice:");
		label_coddest.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_coddest.setEditable(false);
		text_coddest.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_coddest.setToolTipText("");
		text_coddest.setBorder(new RoundedBorder(RADIUS));
		
		text_destinatario.setEditable(false);
		text_destinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_destinatario.setToolTipText("");
		text_destinatario.setBorder(new RoundedBorder(RADIUS));
		text_destinatario.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				text_destinatarioKeyTyped(evt);
			}
		});
		
		lab_destinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		lab_destinatario.setHorizontalAlignment(SwingConstants.RIGHT);
		lab_destinatario.setText("Ragione Sociale:");
		lab_destinatario.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		toolbar_destinatario.setFloatable(false);
		toolbar_destinatario.setRollover(true);
		
		but_searchdest.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_searchdest.setIcon(Main.RetrieveIcon("search_16"));
		but_searchdest.setToolTipText("Cerca destinatario");
		but_searchdest.setBorderPainted(false);
		but_searchdest.setDefaultCapable(false);
		but_searchdest.setFocusable(false);
		but_searchdest.setHorizontalTextPosition(SwingConstants.CENTER);
		but_searchdest.setMaximumSize(new Dimension(22, 20));
		but_searchdest.setMinimumSize(new Dimension(22, 20));
		but_searchdest.setPreferredSize(new Dimension(22, 20));
		but_searchdest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchdestActionPerformed(evt);
			}
		});
		toolbar_destinatario.add(but_searchdest);
		
		// Recipient data sits in the first tab: name, address block, contacts and the Partita IVA
		// field.
		panel_main.addTab("Destinatario", null, tab_destinatario, "Dati anagrafici");
		
		// The hidden JButton toolbar is placed in the Destinatario tab layout but stays invisible.
		main_ToolBar = new JToolBar();
		main_ToolBar.setEnabled(false);
		main_ToolBar.setVisible(false);
		
		but_new = new JButton();
		but_edit = new JButton();
		but_save = new JButton();
		but_send = new JButton();
		but_print = new JButton();
		but_search = new JButton();
		but_launch = new JButton();
		but_begin = new JButton();
		but_prev = new JButton();
		but_next = new JButton();
		but_end = new JButton();
		but_delete = new JButton();
		but_undo = new JButton();
		
		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);
		
		but_new.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_new.setIcon(Main.RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(SwingConstants.CENTER);
		but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_new.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_newActionPerformed();
			}
		});
		main_ToolBar.add(but_new);
		
		but_edit.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_edit.setIcon(Main.RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_editActionPerformed();
			}
		});
		main_ToolBar.add(but_edit);
		
		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed(false);
			}
		});
		main_ToolBar.add(but_save);
		
		but_send.setIcon(Main.RetrieveIcon("francobollo_24"));
		but_send.setToolTipText("Conferma Spedizione");
		but_send.setBorderPainted(false);
		but_send.setFocusable(false);
		but_send.setHorizontalTextPosition(SwingConstants.CENTER);
		but_send.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_send.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_sendActionPerformed();
			}
		});
		main_ToolBar.add(but_send);
		
		but_print.setIcon(Main.RetrieveIcon("print_24"));
		but_print.setToolTipText("Stampa");
		but_print.setBorderPainted(false);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(SwingConstants.CENTER);
		but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_printActionPerformed();
			}
		});
		main_ToolBar.add(but_print);
		
		but_search.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_search.setIcon(Main.RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_search.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_searchActionPerformed();
			}
		});
		main_ToolBar.add(but_search);
		
		but_launch.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
			}
		});
		main_ToolBar.add(but_launch);
		
		but_begin.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_begin.setIcon(Main.RetrieveIcon("first_24"));
		but_begin.setToolTipText("Inizio");
		but_begin.setBorderPainted(false);
		but_begin.setFocusable(false);
		but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
		but_begin.setVerticalTextPosition(SwingConstants.BOTTOM); 
		but_begin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_beginActionPerformed();
			}
		});
		main_ToolBar.add(but_begin);
		
		but_prev.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_prev.setIcon(Main.RetrieveIcon("back_24"));	
		but_prev.setToolTipText("Precedente");
		but_prev.setBorderPainted(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_prevActionPerformed();
			}
		});
		main_ToolBar.add(but_prev);
		
		but_next.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_next.setIcon(Main.RetrieveIcon("next_24"));
		but_next.setToolTipText("Successivo");
		but_next.setBorderPainted(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(SwingConstants.CENTER);
		but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_nextActionPerformed();
			}
		});
		main_ToolBar.add(but_next);
		
		but_end.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_end.setIcon(Main.RetrieveIcon("last_24"));
		but_end.setToolTipText("Fine");
		but_end.setBorderPainted(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(SwingConstants.CENTER);
		but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_end.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_endActionPerformed();
			}
		});
		main_ToolBar.add(but_end);
		
		but_delete.setIcon(Main.RetrieveIcon("trash_24"));
		but_delete.setToolTipText("Elimina Scheda");
		but_delete.setFocusable(false);
		but_delete.setBorderPainted(false);
		but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
		but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
			}
		});
		main_ToolBar.add(but_delete);
		
		but_undo.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_undo.setIcon(Main.RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_undo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_undoActionPerformed();
			}
		});
		main_ToolBar.add(but_undo);	
		SetToolbar(main_ToolBar);
		
		// Left column holds the recipient name row, address frame and details frame; right column
		// holds the hidden toolbar and the contacts frame.
		GroupLayout gl_tab_destinatario = new GroupLayout(tab_destinatario);
		gl_tab_destinatario.setHorizontalGroup(
			gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_destinatario.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addComponent(lab_destinatario)
							.addGap(411)
							.addComponent(label_coddest))
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.TRAILING, false)
								.addGroup(gl_tab_destinatario.createSequentialGroup()
									.addComponent(text_destinatario, GroupLayout.PREFERRED_SIZE, 207, GroupLayout.PREFERRED_SIZE)
									.addGap(10)
									.addComponent(toolbar_destinatario, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(text_coddest, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
								.addComponent(frame_details1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(frame_ind, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addGap(10)
							.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
								.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
								.addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
		);
		gl_tab_destinatario.setVerticalGroup(
			gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_destinatario.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(lab_destinatario)
						.addComponent(label_coddest))
					.addGap(2)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(text_destinatario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(toolbar_destinatario, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_coddest, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addComponent(frame_ind, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
						.addComponent(frame_cont, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_tab_destinatario.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGap(11)
							.addComponent(frame_details1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_tab_destinatario.createSequentialGroup()
							.addGap(18)
							.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)))
					.addGap(62))
		);
		tab_destinatario.setLayout(gl_tab_destinatario);
		
		// The Spedizione tab stacks three frames: shipment details, packages and payment.
		frame_details.setBorder(BorderFactory.createTitledBorder(null, "Dettagli", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		label_1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_1.setText("Data Spedizione");
		label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		date_spedizione.setBorder(Main.greybord);
		
		combo_servizio.setBorder(Main.greybord);
		combo_servizio.setHorizontalAlignment(cybConstants.alignmentValues.RIGHT);
		combo_servizio.setSearchAsYouType(true);
		combo_servizio.setSelectDescr(false);
		combo_servizio.setSelectID(true);
		combo_servizio.setViewID(true);
		combo_servizio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_servizioItemStateChanged(evt);
			}
		});
		
		label_2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_2.setText("Servizio");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_imballaggio.setBorder(Main.greybord);
		combo_imballaggio.setSearchAsYouType(true);
		combo_imballaggio.setSelectDescr(false);
		combo_imballaggio.setSelectID(true);
		combo_imballaggio.setViewID(true);
		combo_imballaggio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_imballaggioItemStateChanged(evt);
			}
		});
		
		label_3.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_3.setText("Imballaggio");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_4.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_4.setText("Valuta");
		label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_valuta.setBorder(Main.greybord);
		combo_valuta.setSearchAsYouType(true);
		combo_valuta.setSelectDescr(false);
		combo_valuta.setSelectID(true);
		combo_valuta.setViewID(true);
		combo_valuta.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_valutaItemStateChanged(evt);
			}
		}); 
		
		label_5.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_5.setText("Valore Dichiarato");
		label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_6.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_6.setText("Valore Doganale");
		label_6.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_dichiarato.setBorder(Main.greybord);
		text_dichiarato.setHorizontalAlignment(SwingConstants.RIGHT);
		text_dichiarato.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_doganale.setBorder(Main.greybord);
		text_doganale.setHorizontalAlignment(SwingConstants.RIGHT);
		text_doganale.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		
		label_7.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_7.setText("Riferimento Spedizione");
		label_7.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_8.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_8.setText("Note Reparto");
		label_8.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_riferimento.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_riferimento.setBorder(Main.greybord);
		text_notereparto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_notereparto.setBorder(Main.greybord);
		text_servizio.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_servizio.setBorder(Main.greybord);
		text_imballaggio.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_imballaggio.setBorder(Main.greybord);
		text_valuta.setFont(new Font("DejaVu Serif", Font.PLAIN,12));
		text_valuta.setBorder(Main.greybord);
		
		// Payment frame: duties billing with its description, recipient contract, total weight,
		// and the collection type and amount.
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Pagamento", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));
		
		label_9.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_9.setText(" Fatturazione oneri doganali");
		label_9.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_oneri.setBorder(Main.greybord);
		combo_oneri.setSearchAsYouType(true);
		combo_oneri.setSelectDescr(false);
		combo_oneri.setSelectID(true);
		combo_oneri.setViewID(true);
		combo_oneri.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				combo_oneriItemStateChanged(evt);
			}
		});
		combo_oneri.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				combo_oneriKeyPressed(evt);
			}
		});
		
		text_oneri.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_oneri.setBorder(Main.greybord);
		text_contrattodestinatario.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_contrattodestinatario.setBorder(Main.greybord);
		label_16.setFont(new Font("DejaVu Serif", Font.PLAIN, 12)); 
		label_16.setText("Numero Contratto Destinatario");
		label_16.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_pesotot.setBorder(Main.greybord); 
		text_pesotot.setHorizontalAlignment(SwingConstants.RIGHT);
		text_pesotot.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_15.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_15.setText("Peso totale");
		label_15.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_tipoIncasso.setBorder(new RoundedBorder(RADIUS));
		combo_tipoIncasso.setSearchAsYouType(true);
		combo_tipoIncasso.setSelectID(true);
		combo_tipoIncasso.setViewID(true);
		combo_tipoIncasso.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_tipoIncassoItemStateChanged(evt);
			}
		});
		
		label_24.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_24.setText("Tipo Incasso");
		label_24.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_incasso.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_incasso.setNumericHandler(true);
		GroupLayout gl_jPanel1 = new GroupLayout(jPanel1);
		gl_jPanel1.setHorizontalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING, false)
								.addGroup(gl_jPanel1.createSequentialGroup()
									.addComponent(combo_oneri, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
									.addGap(20)
									.addComponent(text_oneri, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
								.addComponent(label_9))
							.addGap(29)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
								.addComponent(text_contrattodestinatario, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_16))
							.addGap(30)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
								.addComponent(text_pesotot, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_15)))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addComponent(combo_tipoIncasso, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)
							.addGap(29)
							.addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(3)
							.addComponent(label_24)))
					.addContainerGap(288, Short.MAX_VALUE))
		);
		gl_jPanel1.setVerticalGroup(
			gl_jPanel1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel1.createSequentialGroup()
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_9, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_15)
						.addComponent(label_16, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(3)
							.addComponent(combo_oneri, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_jPanel1.createSequentialGroup()
							.addGap(2)
							.addGroup(gl_jPanel1.createParallelGroup(Alignment.BASELINE)
								.addComponent(text_oneri, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_contrattodestinatario, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_pesotot, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
					.addGap(23)
					.addComponent(label_24)
					.addGap(2)
					.addGroup(gl_jPanel1.createParallelGroup(Alignment.LEADING)
						.addComponent(text_incasso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_tipoIncasso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(-1, Short.MAX_VALUE))
		);
		jPanel1.setLayout(gl_jPanel1);
		
		// Packages frame: content and product, goods appearance and package count, then weight, L,
		// W, H and the volumetric value.
		jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Pacchi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		label_11.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_11.setText("Contenuto Spedizione");
		label_11.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_contenuto.setBorder(new RoundedBorder(RADIUS));
		combo_contenuto.setSearchAsYouType(true);
		combo_contenuto.setSelectDescr(false);
		combo_contenuto.setSelectID(true);
		combo_contenuto.setViewID(true);
		combo_contenuto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_contenutoItemStateChanged(evt);
			}
		});
		
		text_contenuto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_contenuto.setBorder(Main.greybord);
		label_13.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_13.setText("Aspetto Colli");
		label_13.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_aspettocolli.setBorder(new RoundedBorder(RADIUS));
		combo_aspettocolli.setSearchAsYouType(true);
		combo_aspettocolli.setSelectDescr(false);
		combo_aspettocolli.setSelectID(true);
		combo_aspettocolli.setViewID(true);
		combo_aspettocolli.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_aspettocolliItemStateChanged(evt);
			}
		});
		
		text_aspettocolli.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_aspettocolli.setBorder(Main.greybord);
		label_12.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_12.setText("Prodotto");
		label_12.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		combo_prodotto.setBorder(new RoundedBorder(RADIUS));
		combo_prodotto.setSearchAsYouType(true);
		combo_prodotto.setSelectDescr(false);
		combo_prodotto.setSelectID(true);
		combo_prodotto.setViewID(true);
		combo_prodotto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_prodottoItemStateChanged(evt);
			}
		});
		
		text_prodotto.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_prodotto.setBorder(Main.greybord);
		text_pacchi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_pacchi.setHorizontalAlignment(SwingConstants.RIGHT);
		text_pacchi.setBorder(Main.greybord);
		// A count change is applied at once only while the field is read-only, as when
		// GetSpedizione or pulisciCampi sets it; while the user edits it, the change is applied on
		// focus loss or Enter.
		text_pacchi.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				if (text_pacchi.isEditable()==false) {
					check_pacchi();
				}
			}
			public void removeUpdate(DocumentEvent e) {
				if (text_pacchi.isEditable()==false) {
					check_pacchi();
				}
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		text_pacchi.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				text_pacchiFocusLost(evt);
			}
		});
		text_pacchi.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				text_pacchiKeyPressed(evt);
			}
		});
		
		label_14.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_14.setText("Numero Pacchi");
		label_14.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_17.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_17.setText("Peso");
		label_17.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_peso.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_peso.setNumericHandler(true);
		// Typing or setText in the weight field copies the text into row 0, column 1 and
		// recomputes the total. setText is a removal followed by an insertion, so row 0 ends with
		// the new text, while clearing the field only recomputes.
		text_peso.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_peso.getText(), 0, 1);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		text_l.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_l.setNumericHandler(true);
		// L, W and H follow the weight pattern, writing columns 2, 3 and 4 of row 0.
		text_l.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_l.getText(), 0, 2);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		}); 
		label_18.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_18.setText("L");
		label_18.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_19.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_19.setText("W");
		label_19.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		text_w.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_w.setNumericHandler(true);
		text_w.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_w.getText(), 0, 3);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		text_h.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_h.setNumericHandler(true);
		text_h.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkNumRows();
				list_pacchi.setValueAt(text_h.getText(), 0, 4);
				calcoladimpeso();
			}
			public void removeUpdate(DocumentEvent e) {
				calcoladimpeso();
			}
			public void changedUpdate(DocumentEvent e) {}
		});  
		label_20.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_20.setText("H");
		label_20.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// The volumetric field is never focusable; only calcoladimpeso, GetSpedizione and the
		// package handlers write it.
		text_dp.setFocusable(false);
		text_dp.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_dp.setNumericHandler(true);
		label_21.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_21.setText("Dim/Peso");
		label_21.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		GroupLayout gl_tab_dettagli = new GroupLayout(tab_dettagli);
		gl_tab_dettagli.setHorizontalGroup(
			gl_tab_dettagli.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_tab_dettagli.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_tab_dettagli.createParallelGroup(Alignment.TRAILING)
						.addComponent(jPanel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
						.addComponent(frame_details, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE)
						.addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 990, Short.MAX_VALUE))
					.addContainerGap())
		);
		gl_tab_dettagli.setVerticalGroup(
			gl_tab_dettagli.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_dettagli.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_details, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(12, Short.MAX_VALUE))
		);
		
		GroupLayout gl_jPanel4 = new GroupLayout(jPanel4);
		gl_jPanel4.setHorizontalGroup(
			gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addComponent(label_11)
					.addGap(216)
					.addComponent(label_12))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(combo_contenuto, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_contenuto, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(combo_prodotto, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(text_prodotto, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(label_13)
					.addGap(269)
					.addComponent(label_14))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(text_pacchi, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(label_17)
					.addGap(106)
					.addComponent(label_18)
					.addGap(93)
					.addComponent(label_19)
					.addGap(97)
					.addComponent(label_20)
					.addGap(112)
					.addComponent(label_21))
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGap(2)
					.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_l, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(text_w, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
					.addGap(26)
					.addComponent(text_h, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(text_dp, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE))
		);
		gl_jPanel4.setVerticalGroup(
			gl_jPanel4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_jPanel4.createSequentialGroup()
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_11)
						.addComponent(label_12))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_contenuto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_contenuto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_prodotto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_prodotto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(6)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_13)
						.addComponent(label_14))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_pacchi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(6)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(label_17)
						.addComponent(label_18)
						.addComponent(label_19)
						.addComponent(label_20)
						.addComponent(label_21))
					.addGap(3)
					.addGroup(gl_jPanel4.createParallelGroup(Alignment.LEADING)
						.addComponent(text_peso, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_l, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_w, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_h, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_dp, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
		);
		jPanel4.setLayout(gl_jPanel4);
		
		GroupLayout gl_frame_details = new GroupLayout(frame_details);
		gl_frame_details.setHorizontalGroup(
			gl_frame_details.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
						.addGap(242)
						.addComponent(label_4)
						.addGap(365)
						.addComponent(label_5))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(date_spedizione, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
						.addGap(265)
						.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
						.addGap(26)
						.addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addComponent(text_dichiarato, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(label_7)
						.addGap(328)
						.addComponent(label_8))
				.addGroup(gl_frame_details.createSequentialGroup()
						.addComponent(text_riferimento, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE)
						.addGap(26)
						.addComponent(text_notereparto, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_details.createSequentialGroup()
							.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
							.addGap(45)
							.addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_2))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_frame_details.createSequentialGroup()
							.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
							.addGap(26)
							.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_3))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_6)
						.addComponent(text_doganale, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE))
					.addGap(24))
		);
		gl_frame_details.setVerticalGroup(
			gl_frame_details.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_details.createSequentialGroup()
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_5, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(date_spedizione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_dichiarato, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_6, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_doganale, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(9)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(label_7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_8, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
					.addGap(4)
					.addGroup(gl_frame_details.createParallelGroup(Alignment.LEADING)
						.addComponent(text_riferimento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_notereparto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
		);
		frame_details.setLayout(gl_frame_details);
		
		tab_dettagli.setLayout(gl_tab_dettagli);
		
		panel_main.addTab("Spedizione", null, tab_dettagli, "Dati spedizione");
				
		panel_listpacchi.setBorder(BorderFactory.createTitledBorder(null, "Pacchi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));

		pane_pacchi.setBorder(Main.greybord);
		list_pacchi.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		// The model starts with one row numbered 1 and null cells; columns are package number,
		// weight, L, W, H and the volumetric value, and canEdit keeps the number and volumetric
		// columns read-only.
		list_pacchi.setModel(new DefaultTableModel(
			new Object[][] {{"1",  null,  null,  null,  null, null}},
			
			new String [] { 
				"<html><font face=\"Dejavu Serif\" size=\"3\">N.ro</font></html>",
				"<html><font face=\"Dejavu Serif\" size=\"3\">Peso (Kg)</font></html>",
				"<html><font face=\"Dejavu Serif\" size=\"3\">L</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">W</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">H</font></html>", 
				"<html><font face=\"Dejavu Serif\" size=\"3\">Dimensione/Peso</font></html>",
			}
		) {
			private static final long serialVersionUID = 1L;
			boolean[] canEdit = new boolean [] {
				false, true, true, true, true, false
			};
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		}
		);
		list_pacchi.setRequestFocusEnabled(false);
		list_pacchi.setSelectionBackground(new Color(255, 255, 255));
		list_pacchi.setSelectionForeground(new Color(0, 0, 0));
		pane_pacchi.setViewportView(list_pacchi);
		
		GroupLayout gl_panel_listpacchi = new GroupLayout(panel_listpacchi);
		gl_panel_listpacchi.setHorizontalGroup(
			gl_panel_listpacchi.createParallelGroup(Alignment.TRAILING)
				.addGroup(gl_panel_listpacchi.createSequentialGroup()
					.addComponent(pane_pacchi, GroupLayout.PREFERRED_SIZE, 688, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_panel_listpacchi.setVerticalGroup(
			gl_panel_listpacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_listpacchi.createSequentialGroup()
					.addComponent(pane_pacchi, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(39, Short.MAX_VALUE))
		);
		panel_listpacchi.setLayout(gl_panel_listpacchi);
		
		GroupLayout gl_panel_pacchi = new GroupLayout(panel_pacchi);
		gl_panel_pacchi.setHorizontalGroup(
			gl_panel_pacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_pacchi.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_listpacchi, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(273, Short.MAX_VALUE))
		);
		gl_panel_pacchi.setVerticalGroup(
			gl_panel_pacchi.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_pacchi.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_listpacchi, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(229, Short.MAX_VALUE))
		);
		panel_pacchi.setLayout(gl_panel_pacchi);
		
		panel_main.addTab("Pacchi", panel_pacchi);
		
		// The Ritiro tab is built and added here, and the constructor removes it again right after
		// initComponents.
		panel_ritiro=new cybPanel();
		panel_main.addTab("Ritiro", null, panel_ritiro, null);
		
		panel = new JPanel();
		panel.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		panel.setBorder(BorderFactory.createTitledBorder(null, "Ritiro", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", Font.PLAIN, 11), new Color(204, 204, 204)));
		check_ritiro = new JCheckBox("Ritiro Merce");
		// Starts checked and disabled; GetSpedizione, si_ritiro and no_ritiro set its real state.
		check_ritiro.setSelected(true);
		check_ritiro.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		check_ritiro.setEnabled(false);
		check_ritiro.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent evt) {	
				// Pickup fields unlock only when the box is checked in edit mode; any other
				// change, including one made while loading a record, locks and empties them.
				if (check_ritiro.isSelected() && statusInfo==1) {
					data_ritiro.setEnabled(true);
					ora_ritiro.setEditable(true);
					text_libero.setEditable(true);
				} else {
					data_ritiro.setEnabled(false);
					data_ritiro.clearDate();
					ora_ritiro.setEditable(false);
					ora_ritiro.setText("");
					text_libero.setEditable(false);
					text_libero.setText("");
				}
			}
		});
		data_ritiro = new cybDatePicker();
		data_ritiro.setEnabled(false);
		label = new JLabel(" Data Ritiro");
		label.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_22 = new JLabel(" Ora Ritiro");
		label_22.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		ora_ritiro = new cybTextField();
		ora_ritiro.setHorizontalAlignment(SwingConstants.CENTER);

		ora_ritiro.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		ora_ritiro.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Only a time the user could edit is normalised, so loaded values are shown as
				// sent by the server.
				if (ora_ritiro.isEditable()) {
					formatTime(ora_ritiro.getText());
				}
			}
		});
		ora_ritiro.setBorder(Main.greybord);
		ora_ritiro.setText("");
		ora_ritiro.setEditable(false);
		ora_ritiro.setColumns(10);
		
		label_23 = new JLabel("Descrizione");
		label_23.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		scrollPane = new JScrollPane();
		scrollPane.setBorder(Main.greybord);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		text_libero = new cybTextPane();
		text_libero.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		scrollPane.setViewportView(text_libero);
		
		GroupLayout gl_panel_ritiro = new GroupLayout(panel_ritiro);
		gl_panel_ritiro.setHorizontalGroup(
			gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_ritiro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(579, Short.MAX_VALUE))
		);
		gl_panel_ritiro.setVerticalGroup(
			gl_panel_ritiro.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_ritiro.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(240, Short.MAX_VALUE))
		);
		GroupLayout gl_panel = new GroupLayout(panel);
		gl_panel.setHorizontalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(156)
					.addComponent(label, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
					.addGap(49)
					.addComponent(label_22))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(check_ritiro)
					.addGap(43)
					.addComponent(data_ritiro, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
					.addGap(18)
					.addComponent(ora_ritiro, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(label_23))
				.addGroup(gl_panel.createSequentialGroup()
					.addGap(10)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 373, GroupLayout.PREFERRED_SIZE))
		);
		gl_panel.setVerticalGroup(
			gl_panel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel.createSequentialGroup()
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(label)
						.addComponent(label_22))
					.addGap(1)
					.addGroup(gl_panel.createParallelGroup(Alignment.LEADING)
						.addComponent(check_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(data_ritiro, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(ora_ritiro, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(18)
					.addComponent(label_23)
					.addGap(1)
					.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
		);
		panel.setLayout(gl_panel);
		
		panel_ritiro.setLayout(gl_panel_ritiro);
		
		text_libero.SetBorder();		
		
		text_indirizzo.SetBorder();
		text_indirizzo.setEditable(false);
		
		// Address frame: address pane with nation beside it, region below, then province, city and
		// postcode on one row.
		GroupLayout gl_frame_ind = new GroupLayout(frame_ind);
		gl_frame_ind.setHorizontalGroup(
			gl_frame_ind.createParallelGroup(Alignment.LEADING)
					.addComponent(lab_indirizzo)
					.addGroup(gl_frame_ind.createSequentialGroup()
						.addComponent(panel_indirizzo,GroupLayout.PREFERRED_SIZE,346,GroupLayout.PREFERRED_SIZE)
						.addGap(4)
						.addComponent(cont_indirizzo, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addGap(10)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
							.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)))
					.addComponent(lab_reg)
					.addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, 349, GroupLayout.PREFERRED_SIZE)
					.addGroup(gl_frame_ind.createSequentialGroup()
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
							.addComponent(lab_prov))
						.addGap(25)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
							.addComponent(lab_city))
						.addGap(25)
						.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
							.addComponent(lab_cap)
							.addComponent(text_cap, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)))
		);
		gl_frame_ind.setVerticalGroup(
			gl_frame_ind.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_ind.createSequentialGroup()
					.addComponent(lab_indirizzo, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_indirizzo,GroupLayout.PREFERRED_SIZE, 62,	GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(51)
							.addComponent(cont_indirizzo, GroupLayout.PREFERRED_SIZE, 15,GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(30)
							.addComponent(Nazione, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
							.addGap(1)
							.addComponent(combo_nazione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
					.addGap(11)
					.addComponent(lab_reg)
					.addGap(1)
					.addComponent(combo_regione, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.BASELINE)
						.addComponent(lab_city, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(lab_prov, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addComponent(lab_cap))
					.addGap(1)
					.addGroup(gl_frame_ind.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_citta, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_provincia, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_frame_ind.createSequentialGroup()
							.addGap(1)
							.addComponent(text_cap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
		);
		frame_ind.setLayout(gl_frame_ind);		
		
		text_libero.setEditable(false);
		
		// Main panel: header row of shipment code, client, carrier, contract and status boxes,
		// with the tabbed pane filling the rest.
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addGap(10)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
							.addGap(6)
							.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(label_codicesped)
							.addGap(42)
							.addComponent(label_cliente1)))
					.addGap(25)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel1))
					.addGap(25)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(label_10)
							.addGap(356)
							.addComponent(label_cliente))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
							.addGap(25)
							.addComponent(check_confermata)
							.addGap(25)
							.addComponent(check_fatturata)
							.addGap(6)
							.addComponent(check_spedita, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
							.addGap(7)
							.addComponent(text_codcli, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(8, Short.MAX_VALUE))
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 1029, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addGap(11)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(label_codicesped, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addComponent(label_cliente1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelMain.createParallelGroup(Alignment.BASELINE)
							.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
							.addComponent(label_10, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_cliente, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
					.addGap(1)
					.addGroup(gl_PanelMain.createParallelGroup(Alignment.LEADING)
						.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(1)
							.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_confermata, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_fatturata, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addGroup(gl_PanelMain.createSequentialGroup()
							.addGap(2)
							.addComponent(check_spedita, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
						.addComponent(text_codcli, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.addGap(30)
					.addComponent(panel_main, GroupLayout.PREFERRED_SIZE, 528, Short.MAX_VALUE)
					.addContainerGap())
		);
		PanelMain.setLayout(gl_PanelMain);
		
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		getContentPane().setLayout(groupLayout);
		
		PanelContainer.setLayout(gl_PanelContainer);
		PanelContainer.setName(this.getName());
		// Both toolbars are passed to SetToolbar, the hidden one earlier and the visible
		// cybToolBar last.
		SetPanelMain(PanelMain);
		SetToolbar(ToolBar);
		pack();
	}

	private void but_newActionPerformed()
	{
		// New starts edit mode on a cleared form: pulisciCampi resets the count to 1 and the
		// weights to 1,00, and the Destinatario tab is shown.
		Main.Cursor(true);
		showmsg=true;
		tab_destinatario.requestFocusInWindow();
		fromnew = "1"; // mi serve per un controllo sul database
		// stato is sent back on save, so it is reset to keep a new record from inheriting the
		// status of the one shown before.
		stato = "";
		statusInfo = 1;
		pulisciCampi();
		attivaCampi();
		defaultColor();
		ButtonStateEdit();
		panel_main.setSelectedIndex(0);
		
		Main.Cursor(false);
		
	}
	private void but_editActionPerformed()
	{
		Main.Cursor(true);
		showmsg=true;
		// The record is reloaded first so isLocked reflects the server's current locked flag
		// instead of the one seen while browsing.
		GetSpedizione(0);
		if( isLocked ) {
			// errore di spedizione already locked
			cybMessage.LOCK(this, "Spedizione");
		} else {
			// The lock request uses idstart, which the reload has just set to the code on screen;
			// an INUSE reply leaves the form in view mode.
			Document lock = Main.ServerCall(
					"spedizioni/spedizioni",
					  "RPC_azione=lock&codsped=" + idstart);
			if(lock.getElementsByTagName("lock").item(0).getTextContent().equals("INUSE")){
				cybMessage.LOCK(this, "Spedizione");
			} else {
				fromnew = "0"; // mi serve per un controllo sul database
				statusInfo = 1;
				ButtonStateEdit();
				attivaCampi();
				// Collection entry is unlocked only when a nation is selected, cassegno is "1" and
				// the carrier is UPS; this reuses cassegno as the nation or carrier handler last
				// stored it.
				if( combo_nazione.isEnabled() ) {
					if( combo_nazione.getSelectedItem() != null ) {
						if( cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS") ) {
							combo_tipoIncasso.setEnabled(true);
							text_incasso.setEditable(true);
						} else {
							combo_tipoIncasso.setEnabled(false);
							text_incasso.setEditable(false);
						}
					} else {
						combo_tipoIncasso.setEnabled(false);
						text_incasso.setEditable(false);
					}
				}
			}
		}
		Main.Cursor(false);
	}
	
	private void but_saveActionPerformed(boolean controllo)
	{
		// The wait icon and busy cursor stay on for the whole save and are cleared at its end.
		label_wait.setVisible(true);
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		but_save.requestFocus();
		// A cell still being edited is committed so its typed value is part of the request.
		if( list_pacchi.isEditing() ) {
			list_pacchi.getCellEditor().stopCellEditing();
		}
		// Normalises the table numbers and recomputes the volumetric column and total weight
		// before validation reads them; that method acts only while the table is enabled.
		cancoloDimPesoTable();
		dest_save = false;
		defaultColor();

		// The server's error texts are appended to this heading, one per line.
		String msg = "E' necessario inserire: \n";
		boolean check = true;
		boolean v = true;
		boolean h = true;
		list_pacchiModel  = (DefaultTableModel) list_pacchi.getModel();

		// Without CPK or UPK packaging, any "0,00" in columns 0 to 4 of any row clears h; with CPK
		// or UPK only the weight column is checked and a zero clears v. Both results are sent to
		// the server as the h and v parameters.
		if( ! combo_imballaggio.getSelectedItemID().equals("CPK") && ! combo_imballaggio.getSelectedItemID().equals("UPK") ) {
			for(int i=0;i<list_pacchiModel.getRowCount();i++){
				for(int j=0;j<list_pacchiModel.getColumnCount()-1;j++){
					if(list_pacchiModel.getValueAt(i, j).toString().equals("0,00")){
						check = false;
						h = false;
						break;
					}
				}
				if(!check){
					break;
				}
			}
		} else {
			for(int i=0;i<list_pacchiModel.getRowCount();i++){
				if(list_pacchiModel.getValueAt(i, 1).toString().equals("0,00")){
					check = false;
					v = false;
					break;
				}
				if(!check){
					break;
				}
			}
		}
		// Sizes only matter for DHL or CPK and UPK packaging, so otherwise L, W and H of every row
		// are zeroed before serialising.
		if( ! ( combo_spedizioniere.getSelectedItemID().equals("DHL") || combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") ) ) {
			for(int i=0;i<list_pacchiModel.getRowCount();i++){
				list_pacchi.setValueAt("0,00", i, 2);
				list_pacchi.setValueAt("0,00", i, 3);
				list_pacchi.setValueAt("0,00", i, 4);
			}
		}
		// Each row becomes six parameters with a 1-based index; the first row's start with
		// &pacchi[1][num]=01&pacchi[1][peso]=, and every number passes through cybStr.evalNum
		// before being appended.
		String strpacchi="";
		for(int i=0;i<list_pacchiModel.getRowCount();i++){
			strpacchi = strpacchi + "&pacchi["+ (i+1) + "][num]=" + String.format("%02d", (i+1)) +
									"&pacchi["+ (i+1) + "][peso]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 1))) +
									"&pacchi["+ (i+1) + "][L]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 2))) +
									"&pacchi["+ (i+1) + "][W]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 3))) +
									"&pacchi["+ (i+1) + "][H]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 4))) +
									"&pacchi["+ (i+1) + "][DP]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 5)));
		}
				
		// ritirocliente is 1 exactly when the Ritiro tab is currently among the tabbed pane's
		// components.
		String ritirocliente = "0";
		for (Component c : panel_main.getComponents()) {
			if (c.equals(panel_ritiro))
			{
				ritirocliente = "1";
				break;
			}
		}
		
        // h1 and v1 become si when the matching check above passed and stay empty otherwise.
        String h1 = "";
        String v1 = "";
        
        if( h ) {
        	h1 = "si";
        }
        
        if( v ) {
        	v1 = "si";
        }
        
        // The user is asked to store a new recipient only when no recipient code is present. A
        // recipient chosen from search fills text_coddest, and typing in any recipient or address
        // field empties it, so edited recipient data is offered for saving.
        Boolean salvaDestinatario = true;
        if( text_coddest.getText().equals("") ){
        	salvaDestinatario = (cybMessage.CFRADD(this, "Destinatario")==JOptionPane.YES_OPTION);
        } else {
        	salvaDestinatario = false;
        }
        
        if(salvaDestinatario){
			
			dest_save = true;
			
			// Both branches send the same save request and differ only in the savedest value and
			// in when the form reloads afterwards.
			Document XMLSave = Main.ServerCall(
					"spedizioni/spedizioni",
					    "RPC_azione=save" +
					    "&idcliente="            + text_codcli.getText()                                  + 
					    "&codsped="              + text_codsped.getText()                                 +
					    "&contratto="            + combo_contratto.getSelectedItemID()                    +
					    "&idSped="               + combo_spedizioniere.getSelectedItemID()                +
					    "&iddestinatario="       + text_coddest.getText()                                 +
					    "&destragsoc="           + cybStr.urlEncode(text_destinatario.getText())          +
					    "&destindirizzo="        + cybStr.urlEncode(text_indirizzo.getText())             +
					    "&destnazione="          + combo_nazione.getSelectedItemID()                      +
					    "&destregione="          + cybStr.urlEncode(combo_regione.getText())              +
					    "&destprov="             + cybStr.urlEncode(combo_provincia.getText())            +
					    "&destcitta="            + cybStr.urlEncode(combo_citta.getText())                +
					    "&destpiva="             + cybStr.urlEncode(text_pi.getText())                    +
					    "&destcap="              + cybStr.urlEncode(text_cap.getText())                   +
					    "&desttel="              + cybStr.urlEncode(text_tel.getText())                   +
					    "&destfax="              + cybStr.urlEncode(text_fax.getText())                   +
					    "&destrefnome="          + cybStr.urlEncode(text_referente.getText())             +
					    "&destemail="            + cybStr.urlEncode(text_mail.getText())                  +
					    "&dataspedizione="       + date_spedizione.getDateAsString()                      +
					    "&servizio="             + combo_servizio.getSelectedItemID()                     +	
					    "&imballaggio="          + combo_imballaggio.getSelectedItemID()                  +
					    "&valuta="               + combo_valuta.getSelectedItemID()                       +
					    "&valoredichiarato="     + cybStr.evalNum(text_dichiarato.getText())              +
					    "&valoredoganale="       + cybStr.evalNum(text_doganale.getText())                +
						"&rifspedizione="        + cybStr.urlEncode(text_riferimento.getText())           +
						"&notereparto="          + cybStr.urlEncode(text_notereparto.getText())           +
						"&fattdogana="           + combo_oneri.getSelectedItemID()                        +	
						"&tipocontenuto="        + combo_contenuto.getSelectedItemID()                    +
						"&prodotto="             + combo_prodotto.getSelectedItemID()                     +
						"&aspbeni="              + combo_aspettocolli.getSelectedItemID()                 +
						"&numpacchi="            + text_pacchi.getText()                                  +
						"&pesototale="           + cybStr.evalNum(text_pesotot.getText())                 +
						"&stato="                + stato	                                             +
						"&savedest="             + dest_save	                                         +
						"&fromnew="              + fromnew	                                         +
						"&destcontratto="        + cybStr.urlEncode(text_contrattodestinatario.getText()) +
						"&ritirocliente="        + ritirocliente                                          +
						"&flagritiro="           + (check_ritiro.isSelected() ? "1" : "0")                    +
						"&dataritiro="           + data_ritiro.getDateAsString()                          +
						"&oraritiro="            + ora_ritiro.getText()                                   +
						"&testolibero="          + cybStr.urlEncode(text_libero.getText())                + 
						strpacchi                                                                         +
						strpacchi                                                                         +
						"&co="                   + cybStr.urlEncode(text_cliente.getText())               +
						"&h="                    + h1                                                     +
						"&v="                    + v1                                                     +
						"&tipoIncasso="          + combo_tipoIncasso.getSelectedItemID()                  +
						"&incasso="              + cybStr.evalNum(text_incasso.getText())                 +
						"&savedest="             + String.valueOf(dest_save) );

		// A non-empty errori element is split on commas and passed to PanelMain.setErrors, and the
		// comma-separated testo element supplies the lines of the message shown.
		if( ! XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("") ){
			PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
			String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
			for(String testo : testi){
			msg += testo + "\n";
			}
			cybMessage.MSGBASE(this,msg);
		} else {
			if( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK") ){
				cybMessage.MSGSAVEOK(this);
				// When called from send (controllo true) the form is left as it is, so the confirm
				// that follows still reads the same codsped and contract. A new shipment gets its
				// code from the server, so it is loaded (the last one) before the confirm.
				if( ! controllo || fromnew.equals("1") ) {
					ButtonStateVis();
					disattivaCampi();
					pulisciCampi();
					GetSpedizione(999);
				}
				showmsg = true;
			} else {
				// USED marks the client code field with the error border and background.
				if( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED") ){
					cybMessage.MSGSAVEUSED(this,"Codice");
					text_codcli.setBorder(new RoundedBorder(6,Main.errorBorder));
	  				text_codcli.setBackground(Main.errorBg);
				}
			}
		}
		
        } else {
        	
        	Document XMLSave = Main.ServerCall(
    				"spedizioni/spedizioni",
    				    "RPC_azione=save" +
    				    "&idcliente="            + text_codcli.getText()                                  + 
    				    "&codsped="              + text_codsped.getText()                                 +
    				    "&contratto="            + combo_contratto.getSelectedItemID()                    +
    				    "&idSped="               + combo_spedizioniere.getSelectedItemID()                +
    				    "&iddestinatario="       + text_coddest.getText()                                 +
    				    "&destragsoc="           + cybStr.urlEncode(text_destinatario.getText())          +
    				    "&destindirizzo="        + cybStr.urlEncode(text_indirizzo.getText())             +
    				    "&destnazione="          + combo_nazione.getSelectedItemID()                      +
    				    "&destregione="          + cybStr.urlEncode(combo_regione.getText())              +
    				    "&destprov="             + cybStr.urlEncode(combo_provincia.getText())            +
    				    "&destcitta="            + cybStr.urlEncode(combo_citta.getText())                +
    				    "&destpiva="             + cybStr.urlEncode(text_pi.getText())                    +
    				    "&destcap="              + cybStr.urlEncode(text_cap.getText())                   +
    				    "&desttel="              + cybStr.urlEncode(text_tel.getText())                   +
    				    "&destfax="              + cybStr.urlEncode(text_fax.getText())                   +
    				    "&destrefnome="          + cybStr.urlEncode(text_referente.getText())             +
    				    "&destemail="            + cybStr.urlEncode(text_mail.getText())                  +
    				    "&dataspedizione="       + date_spedizione.getDateAsString()                      +
    				    "&servizio="             + combo_servizio.getSelectedItemID()                     +	
    				    "&imballaggio="          + combo_imballaggio.getSelectedItemID()                  +
    				    "&valuta="               + combo_valuta.getSelectedItemID()                       +
    				    "&valoredichiarato="     + cybStr.evalNum(text_dichiarato.getText())              +
    				    "&valoredoganale="       + cybStr.evalNum(text_doganale.getText())                +
    					"&rifspedizione="        + cybStr.urlEncode(text_riferimento.getText())           +
    					"&notereparto="          + cybStr.urlEncode(text_notereparto.getText())           +
    					"&fattdogana="           + combo_oneri.getSelectedItemID()                        +	
    					"&tipocontenuto="        + combo_contenuto.getSelectedItemID()                    +
    					"&prodotto="             + combo_prodotto.getSelectedItemID()                     +
    					"&aspbeni="              + combo_aspettocolli.getSelectedItemID()                 +
    					"&numpacchi="            + text_pacchi.getText()                                  +
    					"&pesototale="           + cybStr.evalNum(text_pesotot.getText())                 +
    					"&stato="                + stato                                                  +
    					"&savedest="             + dest_save                                              +
    					"&fromnew="              + fromnew                                                +
    					"&destcontratto="        + cybStr.urlEncode(text_contrattodestinatario.getText()) +
    					"&ritirocliente="        + ritirocliente                                          +
    					"&flagritiro="           + (check_ritiro.isSelected() ? "1" : "0")                    +
    					"&dataritiro="           + data_ritiro.getDateAsString()                          +
    					"&oraritiro="            + ora_ritiro.getText()                                   +
    					"&testolibero="          + cybStr.urlEncode(text_libero.getText())                + 
    					strpacchi                                                                         +
    					strpacchi                                                                         +
    					"&co="                   + cybStr.urlEncode(text_cliente.getText())               +
    					"&h="                    + h1                                                     +
    					"&v="                    + v1                                                     +
    					"&tipoIncasso="          + combo_tipoIncasso.getSelectedItemID()                  +
    					"&incasso="              + cybStr.evalNum(text_incasso.getText())                 +
    					"&savedest="             + String.valueOf(dest_save) );

			if( ! XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("") ){
				PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
				String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
				for(String testo : testi){
				msg += testo + "\n";
				}
				cybMessage.MSGBASE(this,msg);
			} else {
				if( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK") ){
					cybMessage.MSGSAVEOK(this);
					// In this branch a save started by send never reloads, whatever fromnew holds,
					// so the confirm uses the code still on screen.
					if( ! controllo ) {
						ButtonStateVis();
						disattivaCampi();
						pulisciCampi();
						GetSpedizione(999);
					}
					showmsg = true;
				} else {
					if( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED") ){
						cybMessage.MSGSAVEUSED(this,"Codice");
						text_codcli.setBorder(new RoundedBorder(6,Main.errorBorder));
		  				text_codcli.setBackground(Main.errorBg);
					}
				}
			}
        }
        
		label_wait.setVisible(false);
		Main.Cursor(false);
	}
	private void but_sendActionPerformed()
	{

		Main.Cursor(true);
		// Cleared here so that only an OK save reply, which sets it back, lets the confirm go
		// ahead.
		showmsg=false;
		// controllo true keeps the form contents for the confirm below, unless a new record made
		// the save reload the last record.
		but_saveActionPerformed(true);

		if( ! showmsg ) {
			return;
		}

		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		
		// A contract must be selected; a negative index means none is.
		if(combo_contratto.getSelectedIndex()<0){
			cybMessage.MSGCONFIRMFAIL(this,"Spedizione","Selezionare un Contratto");
			Main.Cursor(false);
		} else {
		
		// The confirm request names the shipment by the code field, not by idstart, and passes the
		// selected carrier.
		Document confirm = Main.ServerCall(
							"spedizioni/spedizioni",
							   "RPC_azione=confirm" +
							   "&codspedizione=" + text_codsped.getText()    +
							   "&idSped="        + combo_spedizioniere.getSelectedItemID() );
		// A NullPointerException from a missing element is caught below without a message, and the
		// tab and field reset still follow.
		try {
			if( confirm.getElementsByTagName("stato").item(0).getTextContent().equals("OK") ){
				cybMessage.MSGCONFIRMOK(this,"spedizione");
				// On success the form moves to the previous record, or to the first with -999 when
				// the last load reported no previous one.
				if( load.getElementsByTagName("prev").item(0).getTextContent().isEmpty() )
				{
					GetSpedizione(-999);
				}
				else
				{
					GetSpedizione(-1);
				}
				
				
			} else {
				String messaggio = "";
				// A message element, when present, explains the failure; otherwise the stato text
				// is shown. The record is then reloaded in place.
				if( confirm.getElementsByTagName("message").getLength() > 0 ) {
					messaggio = confirm.getElementsByTagName("message").item(0).getTextContent();
				} else {
					messaggio = confirm.getElementsByTagName("stato").item(0).getTextContent();
				}
				cybMessage.MSGCONFIRMFAIL(this,"spedizione n. " + text_codsped.getText(),messaggio);
				GetSpedizione(0);
			}
		} catch (NullPointerException e) {
		}
		
		// Whatever the result, the first tab is shown and the fields are locked.
		panel_main.setSelectedIndex(0);
		disattivaCampi();
		Main.Cursor(false);
		}	
	}
	private void but_printActionPerformed()
	{
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		cybMessage.MSGNOTIMPLEMENTED(this);
		Main.Cursor(false);
	}
	private void but_searchActionPerformed()
	{
		// Search mode: the form is cleared and locked, then only the code, the client name and the
		// date are unlocked as criteria; the date, which pulisciCampi set from oggi, is emptied.
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		pulisciCampi();
		disattivaCampi();
		ButtonStateSearch();
		
		text_codsped.setEditable(true);
		text_cliente.setEditable(true);
		
		date_spedizione.setEnabled(true);
		date_spedizione.setEditable(true);
		date_spedizione.clearDate();
		Main.Cursor(false);
		
	}

    @Override
    public void Get(cybTable modelSearch, int rowselect) {

        // Rows outside the result range are ignored and leave search unchanged.
        if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
            if (search == 1) {

                // Shipment search: column 0 is the code, loaded at delta 0 after the form returns
                // to view mode.
                idstart = modelSearch.getValueAt(rowselect, 0).toString();

                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                ToolBar.buttonManager(0);
                GetSpedizione(0);

            }
            // Client search: columns 0 and 1 are the client code and name.
            if (search == 2) {
                text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
                text_codcli.setText(modelSearch.getValueAt(rowselect, 0).toString());
            }

            // Recipient search fills the Destinatario tab and the recipient code, so the next save
            // does not offer to store the recipient again.
            if (search == 3) {
                text_destinatario.setText(modelSearch.getValueAt(rowselect, 1).toString());
                combo_nazione.setText(modelSearch.getValueAt(rowselect, 2).toString());
                text_indirizzo.setText(modelSearch.getValueAt(rowselect, 4).toString());
                text_cap.setText(modelSearch.getValueAt(rowselect, 5).toString());
                text_tel.setText(modelSearch.getValueAt(rowselect, 6).toString());
                // The recipient result is not in field order. Columns 9 to 12 fill fax, pi,
                // referente and mail, and columns 7, 8 and 3 fill region, province and city further
                // down: the city after the province, whose change empties the city list.
                text_fax.setText(modelSearch.getValueAt(rowselect, 9).toString());
                text_pi.setText(modelSearch.getValueAt(rowselect, 10).toString());
                text_mail.setText(modelSearch.getValueAt(rowselect, 12).toString());
                text_referente.setText(modelSearch.getValueAt(rowselect, 11).toString());
                combo_regione.setText(modelSearch.getValueAt(rowselect, 7).toString());
                combo_provincia.setText(modelSearch.getValueAt(rowselect, 8).toString());
                combo_citta.setText(modelSearch.getValueAt(rowselect, 3).toString());
                text_coddest.setText(modelSearch.getValueAt(rowselect, 0).toString());
            }

            search = 0;

        }
    }

    private void but_launchActionPerformed() {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        Document XMLSearch;
        // search is set before the form opens so Get treats the chosen row as a shipment.
        search = 1;

        // Criteria are the code, the url-encoded client name and the date, with stato fixed to I.
        XMLSearch = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=search&"
                + "spedizione=".concat(text_codsped.getText())
                + "&cliente=".concat(cybStr.urlEncode(text_cliente.getText()))
                + "&data=".concat(date_spedizione.getDateAsString())
                + "&stato=I");

        // The search form is given this frame, so the chosen row comes back through Get.
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchcliActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        Document XMLSearch;
        search = 2;

        // Clients are searched by name only; the id criterion is always sent empty.
        XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi"
                + "&idcliente=".concat("")
                + "&ragsoc=".concat(cybStr.urlEncode(text_cliente.getText())));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchdestActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        defaultColor();
        // A recipient search needs a client code, which is sent as a criterion; without one the
        // client name is marked and nothing is sent.
        if (text_codcli.getText().isEmpty()) {
            text_cliente.setBorder(Main.redbord);
            text_cliente.setBackground(Main.errorBg);
            cybMessage.MSGBASE(Etichette.this, "Scegliere un cliente");
            label_wait.setVisible(false);
            Main.Cursor(false);
            return;
        }

        Document XMLSearch;
        search = 3;

        // Criteria are the current recipient code, the url-encoded recipient name and the client
        // code.
        XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
                + "&iddest=".concat(text_coddest.getText())
                + "&ragsoc=".concat(cybStr.urlEncode(text_destinatario.getText()))
                + "&codcliente=".concat(text_codcli.getText()));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Navigation deltas are relative to idstart: -999 first, -1 previous, 1 next, 999 last, while
     * 0 reloads the same record.
     */
    private void but_beginActionPerformed() {
        Main.Cursor(true);
        GetSpedizione(-999);
        Main.Cursor(false);
    }

    private void but_prevActionPerformed() {
        Main.Cursor(true);
        GetSpedizione(-1);
        Main.Cursor(false);
    }

    private void but_nextActionPerformed() {
        Main.Cursor(true);
        GetSpedizione(1);
        Main.Cursor(false);
    }

    private void but_endActionPerformed() {
        Main.Cursor(true);
        GetSpedizione(999);
        Main.Cursor(false);
    }

    private void but_deleteActionPerformed() {
        Main.Cursor(true);
        Document delete;
        label_wait.setVisible(true);
        // Both the prompt and the request use idstart, the code of the record last loaded.
        int res = cybMessage.CFRDELETE(Etichette.this, "la spedizione ".concat(idstart).concat("?"));
        if (res == JOptionPane.YES_OPTION) {
            delete = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=delete&codsped="
                    + idstart);

            // A reply whose stato is not OK shows the stato text and leaves the record on screen.
            if (!delete.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
                cybMessage.MSGBASE(Etichette.this, "Eliminazione non riuscita.\nErrore: "
                        + delete.getElementsByTagName("stato").item(0).getTextContent());
                label_wait.setVisible(false);
                Main.Cursor(false);
                return;
            }
            // The prev element of the delete reply decides where to go: the first record when it
            // is empty, otherwise the previous one.
            if (delete.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
                GetSpedizione(-999);
            } else {
                GetSpedizione(-1);
            }
        }
        label_wait.setVisible(false);
        Main.Cursor(false);
    }

    private void but_undoActionPerformed() {
        Annulla();
    }

    @Override
    public int Annulla() {
        Main.Cursor(true);
        int res = 0;
        tab_destinatario.requestFocusInWindow();
        if (list_pacchi.isEditing()) {
            list_pacchi.getCellEditor().stopCellEditing();
        }
        switch (statusInfo) {
            case 0:
                cybMessage.MSGBASE(Etichette.this, "Se sei riuscito a premere questo bottone mentre non era permesso, COMPLIMENTI!");
                break;
            case 1:
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                GetSpedizione(0);
                break;
            case 2:
                // removeAll drops the Pacchi and Ritiro tabs too; they come back only through
                // piu_pacchi or si_ritiro.
                panel_main.removeAll();
                panel_main.addTab("Destinatario", null, tab_destinatario, null);
                panel_main.addTab("Spedizione", null, tab_dettagli, null);
                disattivaCampi();
                pulisciCampi();
                ButtonStateVis();
                GetSpedizione(0);
                panel_main.revalidate();
                panel_main.repaint();
                break;
            case 3:
                panel_main.removeAll();
                panel_main.addTab("Destinatario", null, tab_destinatario, null);
                panel_main.addTab("Spedizione", null, tab_dettagli, null);
                ButtonStateEdit();
                attivaCampi();
                panel_main.revalidate();
                panel_main.repaint();
                break;
            default:
                cybMessage.MSGBASE(Etichette.this, "Se sei riuscito a premere questo bottone mentre non era permesso, COMPLIMENTI!");
                break;
        }
        Main.Cursor(false);
        return res;
    }

    private void but_exitActionPerformed() {
        tab_destinatario.requestFocusInWindow();
        // The exit button sends a closing event so it passes through the same checks as the
        // window's close control.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void formWindowClosing(WindowEvent evt) {
        tab_destinatario.requestFocusInWindow();
        if (list_pacchi.isEditing()) {
            list_pacchi.getCellEditor().stopCellEditing();
        }
        // In mode 3 the record is reloaded and the frame closes without asking.
        if (statusInfo == 3) {
            GetSpedizione(0);
            srv.removeServerEventListener(this);
            dispose();
        }
        // In edit mode the user must confirm discarding changes; any other answer keeps the frame
        // open in edit mode. Closing reloads the record at delta 0 and unregisters from srv before
        // dispose.
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(Etichette.this);
            if (res == JOptionPane.YES_OPTION) {
                disattivaCampi();
                GetSpedizione(0);
                srv.removeServerEventListener(this);
                dispose();
            }
        } else {
            // Every mode other than edit closes at once.
            srv.removeServerEventListener(this);
            dispose();
        }
    }

    private void text_capFocusLost(FocusEvent evt) {
    }

    /**
     * Leaving the count field applies it, then focus order goes to the weight field when it is
     * enabled, otherwise to the duties combo.
     */
    private void text_pacchiFocusLost(FocusEvent evt) {
        check_pacchi();
        if (text_peso.isEnabled()) {
            text_pacchi.setNextFocusableComponent(text_peso);
        } else {
            text_pacchi.setNextFocusableComponent(combo_oneri);
        }
    }

    private void text_pacchiKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter applies the count without leaving the field.
            check_pacchi();
        }
    }

    /**
     * Tab moves focus to the region combo and is consumed, so the address text is left unchanged.
     */
    private void text_indirizzoKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            combo_regione.requestFocusInWindow();
            evt.consume();
        }
    }

    private void text_codcliKeyTyped(KeyEvent evt) {
        // Typing a client code empties the client name, so code and name are not left mismatched.
        text_cliente.setText(null);
    }

    private void text_destinatarioKeyTyped(KeyEvent evt) {
        // Typing a recipient name empties the recipient code, so the next save offers to store the
        // recipient as new; nation, region, province, city and Partita IVA keys do the same.
        text_coddest.setText(null);
    }

    private void text_indirizzoKeyTyped(KeyEvent evt) {
        // blocks typing once the address reaches 71 characters
        switch (text_indirizzo.getText().length()) {
            case 71:
                evt.consume();
                break;
        }
    }

    private void combo_nazioneKeyTyped(KeyEvent evt) {
        text_coddest.setText(null);
    }

    private void combo_regioneKeyTyped(KeyEvent evt) {
        text_coddest.setText(null);
    }

    private void combo_provinciaKeyTyped(KeyEvent evt) {
        text_coddest.setText(null);
    }

    private void combo_cittaKeyTyped(KeyEvent evt) {
        text_coddest.setText(null);
    }

    private void text_piKeyTyped(KeyEvent evt) {
        text_coddest.setText(null);
    }

    /**
     * Nation change: clears the recipient code and region list. In edit mode it also reads the
     * nation's cassegno flag and carrier from the server and reapplies the collection rule.
     * Foreign nations get a single EE province; Italy, or any nation while the combo is disabled,
     * gets the full region list.
     */
    private void combo_nazioneItemStateChanged(ItemEvent evt) {
        Document regioni;
        NodeList NLregioni;

        Main.Cursor(true);
        text_coddest.setText(null);

        combo_regione.removeAllItems();

        if (combo_nazione.isEnabled()) {
            Document casse;

            if (combo_nazione.getSelectedItem() != null) {
                casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno"
                        + "&nazione=".concat(combo_nazione.getSelectedItemID()));
                // The nation reply also names a carrier, which becomes the selected carrier.
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
                combo_spedizioniere.setSelectedItemID(casse.getElementsByTagName("idSped").item(0).getTextContent());
            } else {
                cassegno = "0";
            }
            if (combo_nazione.getSelectedItem() != null) {
                // Collection fields are enabled only for a nation with cassegno "1" and UPS
                // selected; otherwise they are locked and emptied.
                if (cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
                    combo_tipoIncasso.setEnabled(true);
                    text_incasso.setEditable(true);
                } else {
                    combo_tipoIncasso.setEnabled(false);
                    text_incasso.setEditable(false);
                    combo_tipoIncasso.clearSelection();
                    text_incasso.setText("");
                }
            } else {
                combo_tipoIncasso.setEnabled(false);
                text_incasso.setEditable(false);
                combo_tipoIncasso.clearSelection();
                text_incasso.setText("");
            }
        }

        // foreign countries get a single placeholder province instead of Italian regions
        if (!combo_nazione.getSelectedItemID().equals("IT") && combo_nazione.isEnabled()) {
            // The region combo is left empty for foreign nations.
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
            Main.Cursor(false);
            return;
        }

        regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
        NLregioni = regioni.getElementsByTagName("regione");
        // Each regione element's id and nome children become the ID and Descr of one entry, and
        // children with other names are skipped; provinces, cities and the carrier lists are
        // parsed the same way.
        for (int i = 0; i < (NLregioni.getLength()); i++) {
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

        Main.Cursor(false);
    }

    private void combo_regioneItemStateChanged(ItemEvent evt) {
        Document province;
        NodeList NLprovince;

        Main.Cursor(true);
        text_coddest.setText(null);

        combo_provincia.removeAllItems();
        // With no region selected the province list stays empty and no request is sent.
        if (combo_regione.getSelectedItemID().equals("")) {
            Main.Cursor(false);
            return;
        }
        province = Main.ServerCall("tabelle/province", "RPC_azione=fill"
                + "&idregione=".concat(combo_regione.getSelectedItemID()));
        NLprovince = province.getElementsByTagName("provincia");
        for (int i = 0; i < NLprovince.getLength(); i++) {
            cybMultiString prov = new cybMultiString();
            for (int j = 0; j < NLprovince.item(i).getChildNodes().getLength(); j++) {
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    prov.ID = (NLprovince.item(i).getChildNodes().item(j).getTextContent());
                }
                if (NLprovince.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    prov.Descr = (NLprovince.item(i).getChildNodes().item(j).getTextContent());
                }
            }
            combo_provincia.addItem(prov);
        }
        combo_provincia.repaint();
        combo_provincia.revalidate();

        Main.Cursor(false);

    }

    private void combo_provinciaItemStateChanged(ItemEvent evt) {
        Document comuni;
        NodeList NLcomuni;

        Main.Cursor(true);

        // With no province the method returns before touching the recipient code or the city list,
        // so the cities of the previous province remain.
        if (combo_provincia.getSelectedItemID().equals("")) {
            Main.Cursor(false);
            return;
        }

        text_coddest.setText(null);

        // Cities are replaced with those of the selected province.
        combo_citta.removeAllItems();
        comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill"
                + "&idprovincia=".concat(combo_provincia.getSelectedItemID()));
        NLcomuni = comuni.getElementsByTagName("comune");

        for (int i = 0; i < NLcomuni.getLength(); i++) {
            cybMultiString city = new cybMultiString();
            for (int j = 0; j < NLcomuni.item(i).getChildNodes().getLength(); j++) {
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    city.ID = (NLcomuni.item(i).getChildNodes().item(j).getTextContent());
                }
                if (NLcomuni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    city.Descr = (NLcomuni.item(i).getChildNodes().item(j).getTextContent());
                }
            }
            combo_citta.addItem(city);
        }
        combo_citta.revalidate();
        combo_citta.repaint();

        Main.Cursor(false);
    }

    private void combo_servizioItemStateChanged(ItemEvent evt) {

        text_servizio.setText(combo_servizio.getSelectedItemDescr());

    }

    private void combo_imballaggioItemStateChanged(ItemEvent evt) {

        text_imballaggio.setText(combo_imballaggio.getSelectedItemDescr());

        // When neither DHL nor CPK or UPK applies, the sizes are reset to 0,00, and the field
        // listeners copy those zeros into row 0.
        if (!combo_spedizioniere.getSelectedItemID().equals("DHL")
                && !combo_imballaggio.getSelectedItemID().equals("CPK")
                && !combo_imballaggio.getSelectedItemID().equals("UPK")) {
            text_l.setText("0,00");
            text_w.setText("0,00");
            text_h.setText("0,00");
            text_dp.setText("0,00");
        }
        attivaDimensioni();
    }

    private void combo_valutaItemStateChanged(ItemEvent evt) {

        text_valuta.setText(combo_valuta.getSelectedItemDescr());

    }

    private void combo_oneriItemStateChanged(ItemEvent evt) {

        text_oneri.setText(combo_oneri.getSelectedItemDescr());
        // The recipient contract field is used only for duties billed to D in edit mode; any other
        // choice locks and empties it.
        if (combo_oneri.getSelectedItemID().equals("D") && statusInfo == 1) {
            text_contrattodestinatario.setEditable(true);
            text_contrattodestinatario.setOpaque(true);
        } else {
            text_contrattodestinatario.setEditable(false);
            text_contrattodestinatario.setOpaque(false);
            text_contrattodestinatario.setText(null);
        }
    }

    private void combo_oneriKeyPressed(KeyEvent evt) {
        // Any key in the duties combo empties its description and the recipient contract until a
        // selection event refills the description.
        text_oneri.setText(null);
        text_contrattodestinatario.setText(null);
    }

    private void combo_contenutoItemStateChanged(ItemEvent evt) {
        Main.Cursor(true);
        text_contenuto.setText(combo_contenuto.getSelectedItemDescr());

        combo_prodotto.clearSelection();
        combo_prodotto.removeAllItems();

        // P loads the product list; the combo is enabled in edit mode, disabled in view mode and
        // left as it is in search mode.
        if (combo_contenuto.getSelectedItemID().equals("P")) {
            Document prodotti = Main.ServerCall("spedizioni/prodotti", "RPC_azione=fill");
            NodeList nlprodotti = prodotti.getElementsByTagName("prodotto");

            for (int i = 0; i < nlprodotti.getLength(); i++) {
                Element prodotto = (Element) nlprodotti.item(i);
                combo_prodotto.addItem(prodotto.getElementsByTagName("id").item(0).getTextContent(),
                        prodotto.getElementsByTagName("descrizione").item(0).getTextContent());
            }
            combo_prodotto.clearSelection();
            if (statusInfo == 1) {
                combo_prodotto.setEnabled(true);
            } else if (statusInfo == 0) {
                combo_prodotto.setEnabled(false);
            }
        }

        // D allows a single fixed product, selected and locked.
        if (combo_contenuto.getSelectedItemID().equals("D")) {
            combo_prodotto.addItem("BSD", "Business Document");
            combo_prodotto.setSelectedIndex(0);
            combo_prodotto.setEnabled(false);
        }

        // An empty selection leaves the product combo cleared and disabled.
        if (combo_contenuto.getSelectedItemID().isEmpty()) {
            combo_prodotto.clearSelection();
            combo_prodotto.setEnabled(false);

        }
        Main.Cursor(false);
    }

    private void combo_aspettocolliItemStateChanged(ItemEvent evt) {

        text_aspettocolli.setText(combo_aspettocolli.getSelectedItemDescr());

    }

    private void combo_prodottoItemStateChanged(ItemEvent evt) {

        text_prodotto.setText(combo_prodotto.getSelectedItemDescr());

    }

  private void combo_spedizioniereItemStateChanged(ItemEvent evt) {
    Document Contratti, Servizi, Imballaggi, predefiniti, casse, tipoincasso;
    NodeList NLContratti, NLServizi,
            NLImballaggi, NLtipoincasso;
    cybMultiString city;

    // A carrier change rebuilds the four carrier-dependent lists; with no carrier they stay empty
    // and nothing else happens.
    combo_contratto.removeAllItems();
    combo_servizio.removeAllItems();
    combo_imballaggio.removeAllItems();
    combo_tipoIncasso.removeAllItems();

    if (combo_spedizioniere.getSelectedItemID().equals("")) {
      return;
    }

    // Contracts, services, packaging and collection types are each fetched for the selected
    // carrier.
    Contratti = Main.ServerCall("tabelle/contratti",
            "RPC_azione=fillSped"
            + "&spedizioniere=" + combo_spedizioniere.getSelectedItemID());
    NLContratti = Contratti.getElementsByTagName("contratto");

    for (int i = 0; i < NLContratti.getLength(); i++) {

      city = new cybMultiString();

      for (int j = 0; j < NLContratti.item(i).getChildNodes().getLength(); j++) {

        if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
          city.ID = NLContratti.item(i).getChildNodes().item(j).getTextContent();
        }

        if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
          city.Descr = NLContratti.item(i).getChildNodes().item(j).getTextContent();
        }
      }

      combo_contratto.addItem(city);
    }

    combo_contratto.revalidate();
    combo_contratto.repaint();

    Servizi = Main.ServerCall("spedizioni/servizi",
            "RPC_azione=fillSped"
            + "&spedizioniere=" + combo_spedizioniere.getSelectedItemID());
    NLServizi = Servizi.getElementsByTagName("servizio");

    for (int i = 0; i < NLServizi.getLength(); i++) {

      city = new cybMultiString();

      for (int j = 0; j < NLServizi.item(i).getChildNodes().getLength(); j++) {

        if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
          city.ID = NLServizi.item(i).getChildNodes().item(j).getTextContent();
        }

        if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
          city.Descr = NLServizi.item(i).getChildNodes().item(j).getTextContent();
        }
      }

      combo_servizio.addItem(city);
    }

    combo_servizio.revalidate();
    combo_servizio.repaint();

    Imballaggi = Main.ServerCall("spedizioni/imballaggi",
            "RPC_azione=fillSped"
            + "&spedizioniere=" + combo_spedizioniere.getSelectedItemID());
    NLImballaggi = Imballaggi.getElementsByTagName("imballaggio");

    for (int i = 0; i < NLImballaggi.getLength(); i++) {

      city = new cybMultiString();

      for (int j = 0; j < NLImballaggi.item(i).getChildNodes().getLength(); j++) {

        if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
          city.ID = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
        }

        if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
          city.Descr = NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
        }
      }

      combo_imballaggio.addItem(city);
    }

    combo_imballaggio.revalidate();
    combo_imballaggio.repaint();

    tipoincasso = Main.ServerCall("tabelle/tipoincasso",
            "RPC_azione=fill"
            + "&spedizioniere=" + combo_spedizioniere.getSelectedItemID());
    NLtipoincasso = tipoincasso.getElementsByTagName("tipo");

    for (int i = 0; i < NLtipoincasso.getLength(); i++) {

      city = new cybMultiString();

      for (int j = 0; j < NLtipoincasso.item(i).getChildNodes().getLength(); j++) {

        if (NLtipoincasso.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
          city.ID = NLtipoincasso.item(i).getChildNodes().item(j).getTextContent();
        }

        if (NLtipoincasso.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
          city.Descr = NLtipoincasso.item(i).getChildNodes().item(j).getTextContent();
        }
      }

      combo_tipoIncasso.addItem(city);
    }

    combo_tipoIncasso.revalidate();
    combo_tipoIncasso.repaint();

    /* Impostazioni predefinite  */
    predefiniti = Main.ServerCall("spedizioni/spedizioni",
            "RPC_azione=preferiti"
            + "&codcliente=" + text_codcli.getText().trim()
            + "&idSped=" + combo_spedizioniere.getSelectedItemID());

    // The preferences reply for this client code and carrier must contain a profilo element; its
    // contratto, servizio, aspetto, imballaggio and valuta become the selections.
    Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);

    combo_contratto.setSelectedItemID(
            profilo.getElementsByTagName("contratto").item(0).getTextContent());

    combo_servizio.setSelectedItemID(
            profilo.getElementsByTagName("servizio").item(0).getTextContent());

    combo_aspettocolli.setSelectedItemID(
            profilo.getElementsByTagName("aspetto").item(0).getTextContent());

    combo_imballaggio.setSelectedItemID(
            profilo.getElementsByTagName("imballaggio").item(0).getTextContent());

    combo_valuta.setSelectedItemID(
            profilo.getElementsByTagName("valuta").item(0).getTextContent());

    // Prints the current mode to standard output.
    System.out.println(this.statusInfo);

    // Pickup preferences apply only in edit or search mode; in view mode the loaded record decides
    // the Ritiro tab.
    if (this.statusInfo > 0) {

    // The match on "1" is exact. Any other text, including an empty one, goes to no_ritiro.
    if (profilo.getElementsByTagName("ritiromerce").item(0).getTextContent().equals("1")) {
      si_ritiro(
              profilo);
    } else {
      no_ritiro();
    }

  }
    // The collection rule is applied again because the carrier just changed; it runs only while
    // the nation combo is enabled.
    if (combo_nazione.isEnabled()) {
      if (combo_nazione.getSelectedItem() != null) {
        casse = Main.ServerCall("tabelle/nazioni",
                "RPC_azione=cassegno"
                + "&nazione=" + combo_nazione.getSelectedItemID());
        cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
      } else {
        cassegno = "0";
      }

      // Incasso abilitato solo per UPS e nazioni che ammettono il contrassegno
      if (combo_nazione.getSelectedItem() != null) {
        if (cassegno.equals("1")
                && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
          combo_tipoIncasso.setEnabled(true);
          text_incasso.setEditable(true);
        } else {
          combo_tipoIncasso.setEnabled(false);
          text_incasso.setEditable(false);
          combo_tipoIncasso.clearSelection();
          text_incasso.setText("");
        }
      } else {
        combo_tipoIncasso.setEnabled(false);
        text_incasso.setEditable(false);
        combo_tipoIncasso.clearSelection();
        text_incasso.setText("");
      }
    }

  }

  private void combo_tipoIncassoItemStateChanged(ItemEvent evt) {
  }

  private void combo_cittaItemStateChanged(ItemEvent evt) {
    text_coddest.setText(null);
  }

  private void attivaCampi() {
    // Client users keep a read-only client name.
    if (!iscli) {
      text_cliente.setEditable(true);
    }
    combo_contratto.setEnabled(true);
    text_coddest.setEditable(true);
    text_destinatario.setEditable(true);
    text_indirizzo.setEditable(true);
    text_indirizzo.setEnabled(true);
    text_indirizzo.setOpaque(true);
    combo_nazione.setEnabled(true);
    combo_regione.setEnabled(true);
    combo_provincia.setEnabled(true);
    combo_citta.setEnabled(true);
    text_cap.setEditable(true);
    text_referente.setEditable(true);
    text_tel.setEditable(true);
    text_fax.setEditable(true);
    text_mail.setEditable(true);
    text_pi.setEditable(true);
    date_spedizione.setEnabled(true);
    date_spedizione.setEditable(true);
    combo_valuta.setEnabled(true);
    combo_imballaggio.setEnabled(true);
    combo_servizio.setEnabled(true);
    text_dichiarato.setEditable(true);
    text_doganale.setEditable(true);
    text_riferimento.setEditable(true);
    text_notereparto.setEditable(true);
    text_pacchi.setEditable(true);
    text_pacchi.setText(text_pacchi.getText());
    text_pesotot.setEditable(false);
    combo_oneri.setEnabled(true);
    combo_contenuto.setEnabled(true);
    // Products are selectable only for content P; D keeps its single fixed entry locked.
    if (combo_contenuto.getSelectedItemID().equals("P")) {
      combo_prodotto.setEnabled(true);
    }
    combo_aspettocolli.setEnabled(true);

    // Runs after combo_imballaggio has been enabled, because attivaDimensioni takes edit mode from
    // that combo.
    attivaDimensioni();

    combo_spedizioniere.setEnabled(true);

    // Pickup date and time are unlocked here even when the pickup box is unchecked.
    check_ritiro.setEnabled(true);
    data_ritiro.setEnabled(true);
    ora_ritiro.setEditable(true);

    text_libero.setEnabled(true);
  }

  private void pulisciCampi() {
    text_codsped.setText(null);
    check_confermata.setSelected(false);
    check_spedita.setSelected(false);
    check_fatturata.setSelected(false);

    // For client users the client code and name survive clearing.
    if (!iscli) {
      text_codcli.setText(null);
      text_cliente.setText(null);
    }
    combo_contratto.clearSelection();
    text_coddest.setText(null);
    text_destinatario.setText(null);
    text_indirizzo.setText(null);
    combo_nazione.clearSelection();
    combo_regione.clearSelection();
    combo_provincia.clearSelection();
    combo_citta.clearSelection();
    text_cap.setText(null);
    text_referente.setText(null);
    text_tel.setText(null);
    text_fax.setText(null);
    text_mail.setText(null);
    text_pi.setText(null);
    date_spedizione.setDateFromCal(oggi);
    combo_valuta.clearSelection();
    combo_imballaggio.clearSelection();
    combo_servizio.clearSelection();
    text_dichiarato.setText("0,00");
    text_doganale.setText("0,00");
    text_riferimento.setText(null);
    text_notereparto.setText(null);
    // Blank-form defaults: one package weighing 1,00 with sides of 1,00; the field listeners copy
    // these into row 0.
    text_pacchi.setText("1");
    text_pesotot.setText("1,00");
    text_peso.setText("1,00");
    text_l.setText("1,00");
    text_w.setText("1,00");
    text_h.setText("1,00");

    combo_oneri.clearSelection();
    combo_contenuto.clearSelection();
    combo_prodotto.clearSelection();
    combo_aspettocolli.clearSelection();
    combo_spedizioniere.clearSelection();
    // The pickup box is disabled but keeps its checked state.
    check_ritiro.setEnabled(false);
    data_ritiro.clearDate();
    ora_ritiro.setText("");
    text_libero.setText("");
  }

  private void disattivaCampi() {
    // Locks every input; the client code, its label and the Spedita box are also hidden.
    text_codsped.setEditable(false);
    text_codcli.setEditable(false);
    text_codcli.setVisible(false);
    label_cliente.setVisible(false);
    text_cliente.setEditable(false);
    combo_contratto.setEnabled(false);
    check_confermata.setEnabled(false);
    check_spedita.setEnabled(false);
    check_spedita.setVisible(false);
    check_fatturata.setEnabled(false);
    text_coddest.setEditable(false);
    text_destinatario.setEditable(false);
    text_indirizzo.setEditable(false);
    text_indirizzo.setEnabled(false);
    text_indirizzo.setOpaque(false);
    combo_nazione.setEnabled(false);
    combo_regione.setEnabled(false);
    combo_provincia.setEnabled(false);
    combo_citta.setEnabled(false);
    text_cap.setEditable(false);
    text_referente.setEditable(false);
    text_tel.setEditable(false);
    text_fax.setEditable(false);
    text_mail.setEditable(false);
    text_pi.setEditable(false);
    date_spedizione.setEnabled(false);
    date_spedizione.setEditable(false);
    combo_valuta.setEnabled(false);
    text_valuta.setEditable(false);
    combo_imballaggio.setEnabled(false);
    text_imballaggio.setEditable(false);
    combo_servizio.setEnabled(false);
    text_servizio.setEditable(false);
    text_dichiarato.setEditable(false);
    text_doganale.setEditable(false);
    text_riferimento.setEditable(false);
    text_notereparto.setEditable(false);
    combo_oneri.setEnabled(false);
    text_pacchi.setEditable(false);
    text_peso.setEditable(false);
    text_l.setEditable(false);
    text_w.setEditable(false);
    text_h.setEditable(false);
    text_dp.setEditable(false);
    text_pesotot.setEditable(false);
    text_pesotot.setOpaque(false);
    text_oneri.setEditable(false);
    combo_contenuto.setEnabled(false);
    text_contenuto.setEditable(false);
    combo_prodotto.setEnabled(false);
    text_prodotto.setEditable(false);
    combo_aspettocolli.setEnabled(false);
    text_aspettocolli.setEditable(false);
    list_pacchi.setEnabled(false);
    combo_spedizioniere.setEnabled(false);
    combo_tipoIncasso.setEnabled(false);
    text_incasso.setEditable(false);

    check_ritiro.setEnabled(false);
    data_ritiro.setEnabled(false);
    ora_ritiro.setEditable(false);

    text_libero.setEnabled(false);
  }

  private void ButtonStateVis() {
    // View mode; it also ends a pending new record by resetting fromnew, and ToolBar mode 0
    // matches statusInfo 0.
    statusInfo = 0;
    fromnew = "0";
    but_new.setEnabled(false);
    but_edit.setEnabled(true);
    but_save.setEnabled(false);
    but_send.setEnabled(false);
    but_print.setEnabled(false);
    but_search.setEnabled(true);
    but_launch.setEnabled(false);
    but_delete.setEnabled(false);
    but_undo.setEnabled(false);
    but_exit.setEnabled(true);
    but_searchcli.setEnabled(false);
    but_searchdest.setEnabled(false);
    ToolBar.buttonManager(0);
  }

  private void ButtonStateSearch() {
    // Search mode: only launch, undo and exit stay on, and the ToolBar gets mode 2.
    statusInfo = 2;
    but_new.setEnabled(false);
    but_edit.setEnabled(false);
    but_save.setEnabled(false);
    but_send.setEnabled(false);
    but_print.setEnabled(false);
    but_search.setEnabled(false);
    but_launch.setEnabled(true);
    but_begin.setEnabled(false);
    but_prev.setEnabled(false);
    but_next.setEnabled(false);
    but_end.setEnabled(false);
    but_delete.setEnabled(false);
    but_undo.setEnabled(true);
    but_exit.setEnabled(true);
    ToolBar.buttonManager(2);
  }

  private void ButtonStateEdit() {
    // Edit mode: save, send, undo, exit and both lookup buttons on; the ToolBar send button is
    // allowed while editing and buttonManager gets mode 1.
    statusInfo = 1;
    but_new.setEnabled(false);
    but_edit.setEnabled(false);
    but_save.setEnabled(true);
    but_send.setEnabled(true);
    but_print.setEnabled(false);
    but_search.setEnabled(false);
    but_launch.setEnabled(false);
    but_begin.setEnabled(false);
    but_prev.setEnabled(false);
    but_next.setEnabled(false);
    but_end.setEnabled(false);
    but_delete.setEnabled(false);
    but_undo.setEnabled(true);
    but_exit.setEnabled(true);
    but_searchcli.setEnabled(true);
    but_searchdest.setEnabled(true);
    ToolBar.getButton("but_send").setEnabledInEditing(true);
    ToolBar.getButton("but_send").setActiveInEditing(true);
    ToolBar.buttonManager(1);

  }

  private void ButtonNoSped() {
    // No record on screen: every hidden button except exit and send is turned off, and statusInfo
    // is set to view.
    statusInfo = 0;
    but_new.setEnabled(false);
    but_edit.setEnabled(false);
    but_save.setEnabled(false);
    but_print.setEnabled(false);
    but_search.setEnabled(false);
    but_launch.setEnabled(false);
    but_begin.setEnabled(false);
    but_prev.setEnabled(false);
    but_next.setEnabled(false);
    but_end.setEnabled(false);
    but_delete.setEnabled(false);
    but_undo.setEnabled(false);
    but_exit.setEnabled(true);
    but_searchcli.setEnabled(false);
    but_searchdest.setEnabled(false);
  }

  private void ButtonSpedConfirmed() {
    // Confirmed record: edit and send are off, delete is off in the ToolBar, and only Confermata
    // is ticked.
    but_edit.setEnabled(false);           // Pulsante "Modifica" Disattivato
    but_send.setEnabled(false);           // Pulsante "Invia" Disattivato
    ToolBar.getButton("but_edit").setEnabled(false);
    ToolBar.getButton("but_edit").setActiveInNavigating(false);
    ToolBar.getButton("but_edit").setEnabledInNavigating(false);
    ToolBar.getButton("but_delete").setEnabled(false);
    ToolBar.getButton("but_delete").setActiveInNavigating(false);
    ToolBar.getButton("but_delete").setEnabledInNavigating(false);
    check_confermata.setSelected(true);   // Casella "Confermata" Attivata
    check_spedita.setSelected(false);     // Casella "Spedita" Disattivata
    check_fatturata.setSelected(false);   // Casella "Fatturata" Disattivata
  }

  private void ButtonSpedSent() {
    // Sent record: as confirmed, plus the hidden delete button off and Spedita ticked.
    but_edit.setEnabled(false);           // Pulsante "Modifica" Disattivato
    but_send.setEnabled(false);           // Pulsante "Invia" Disattivato
    but_delete.setEnabled(false);         // Pulsante "Elimina" Disattivato
    ToolBar.getButton("but_edit").setEnabled(false);
    ToolBar.getButton("but_edit").setActiveInNavigating(false);
    ToolBar.getButton("but_edit").setEnabledInNavigating(false);
    ToolBar.getButton("but_delete").setEnabled(false);
    ToolBar.getButton("but_delete").setActiveInNavigating(false);
    ToolBar.getButton("but_delete").setEnabledInNavigating(false);
    check_confermata.setSelected(true);   // Casella "Confermata" Attivata
    check_spedita.setSelected(true);      // Casella "Spedita" Attivata
    check_fatturata.setSelected(false);   // Casella "Fatturata" Disattivata
    
  }

  private void ButtonSpedLocked() {
    // Locked record: only edit and delete are turned off; the status boxes are untouched.
    ToolBar.getButton("but_edit").setEnabled(false);
    ToolBar.getButton("but_edit").setActiveInNavigating(false);
    ToolBar.getButton("but_edit").setEnabledInNavigating(false);
    ToolBar.getButton("but_delete").setEnabled(false);
    ToolBar.getButton("but_delete").setActiveInNavigating(false);
    ToolBar.getButton("but_delete").setEnabledInNavigating(false);
    but_edit.setEnabled(false);           // Pulsante "Modifica" Disattivato
    but_delete.setEnabled(false);         // Pulsante "Elimina" Disattivato
  }

    private void NavButtonON(){
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }
    private void NavButtonFirst(){
        // At the first record the back buttons are off in both toolbars.
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        
        ToolBar.NavButtonFirst();
    }
    private void NavButtonLast(){
        // At the last record the forward buttons are off in both toolbars.
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        
        ToolBar.NavButtonLast();
    }

    private void defaultColor(){
        // Resets borders to Main.greybord and backgrounds to the fax field's background, clearing
        // error marks left by a previous save or lookup on these fields.
        text_cliente.setBorder(Main.greybord);
        text_cliente.setBackground(text_fax.getBackground());
        combo_contratto.setBorder(Main.greybord);
        combo_contratto.setBackground(text_fax.getBackground());
        text_destinatario.setBorder(Main.greybord);
        text_destinatario.setBackground(text_fax.getBackground());
        panel_indirizzo.setBorder(Main.greybord);
        text_indirizzo.setBackground(text_fax.getBackground());
        combo_nazione.setBorder(Main.greybord);
        combo_nazione.setBackground(text_fax.getBackground());
        combo_citta.setBorder(Main.greybord);
        combo_citta.setBackground(text_fax.getBackground());
        text_cap.setBorder(Main.greybord);
        text_cap.setBackground(text_fax.getBackground());
        text_pi.setBorder(Main.greybord);
        text_pi.setBackground(text_fax.getBackground());
        text_tel.setBorder(Main.greybord);
        text_tel.setBackground(text_fax.getBackground());
        date_spedizione.setBorder(Main.greybord);
        date_spedizione.setBackground(text_fax.getBackground());
        text_doganale.setBorder(Main.greybord);
        text_doganale.setBackground(text_fax.getBackground());
        text_dichiarato.setBorder(Main.greybord);
        text_dichiarato.setBackground(text_fax.getBackground());
        text_pacchi.setBorder(Main.greybord);
        text_pacchi.setBackground(text_fax.getBackground());
        text_pesotot.setBorder(Main.greybord);
        text_pesotot.setBackground(text_fax.getBackground());
        combo_contenuto.setBorder(Main.greybord);
        combo_contenuto.setBackground(text_fax.getBackground());
        combo_prodotto.setBorder(Main.greybord);
        combo_prodotto.setBackground(text_fax.getBackground());
        combo_servizio.setBorder(Main.greybord);
        combo_servizio.setBackground(text_fax.getBackground());
        combo_valuta.setBorder(Main.greybord);
        combo_valuta.setBackground(text_fax.getBackground());
        combo_imballaggio.setBorder(Main.greybord);
        combo_imballaggio.setBackground(text_fax.getBackground());
        combo_oneri.setBorder(Main.greybord);
        combo_oneri.setBackground(text_fax.getBackground());
        combo_spedizioniere.setBorder(Main.greybord);
        combo_spedizioniere.setBackground(text_fax.getBackground());
    }

    private void GetSpedizione(int delta){

        // Loads one unconfirmed record relative to idstart and fills the whole form from it: delta
        // 0 reloads, -1 and 1 step, -999 and 999 jump to the first and last. Whichever branch
        // runs, the form ends in view mode with the navigation buttons set from the reply's prev
        // and next elements.
        Main.Cursor(true);

        // The reply carries errore, a spedizione element with the record fields, pacco rows, prev
        // and next.
        load = Main.ServerCall("spedizioni/spedizioni","RPC_azione=loadunconfirmed&codsped=".concat(idstart).concat("&delta=").concat(String.valueOf(delta)));

        // An empty errore means a record came back.
        if(load.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){

            Element dati = (Element) load.getElementsByTagName("spedizione").item(0);

            text_codsped.setText(dati.getElementsByTagName("codice").item(0).getTextContent());
            // idstart moves to the loaded code, so the next relative move starts from here.
            idstart = dati.getElementsByTagName("codice").item(0).getTextContent();
            text_codcli.setText(dati.getElementsByTagName("idcliente").item(0).getTextContent());
            text_cliente.setText(dati.getElementsByTagName("ragsoccli").item(0).getTextContent());
            // Each load starts without pickup data so nothing carries over from the previous
            // record; si_ritiro restores it when ritirocli is 1.
            check_ritiro.setSelected(false);
            no_ritiro();
            if(dati.getElementsByTagName("ritirocli").item(0).getTextContent().equals("1")){
                si_ritiro(dati);
            }
            // The carrier is set before contract, service, packaging and the rest: when its
            // selection change reaches combo_spedizioniereItemStateChanged, those lists are
            // refilled and preferences preselected, and the record values written afterwards
            // replace them.
            combo_spedizioniere.setSelectedItemID(dati.getElementsByTagName("idSped").item(0).getTextContent());
            combo_contratto.setSelectedItemID(dati.getElementsByTagName("contratto").item(0).getTextContent());
            text_destinatario.setText(dati.getElementsByTagName("destragsoc").item(0).getTextContent());
            text_indirizzo.setText(dati.getElementsByTagName("destindirizzo").item(0).getTextContent());
            // The nation is selected by ID, while region, province and city are written as text.
            combo_nazione.setSelectedItemID(dati.getElementsByTagName("destnazione").item(0).getTextContent());
            combo_regione.setText(dati.getElementsByTagName("destregione").item(0).getTextContent());
            combo_provincia.setText(dati.getElementsByTagName("destprovincia").item(0).getTextContent());
            combo_citta.setText(dati.getElementsByTagName("destcitta").item(0).getTextContent());
            text_cap.setText(dati.getElementsByTagName("destcap").item(0).getTextContent());
            text_pi.setText(dati.getElementsByTagName("destpiva").item(0).getTextContent());
            text_tel.setText(dati.getElementsByTagName("desttel").item(0).getTextContent());
            text_fax.setText(dati.getElementsByTagName("destfax").item(0).getTextContent());
            text_referente.setText(dati.getElementsByTagName("destreferente").item(0).getTextContent());
            text_mail.setText(dati.getElementsByTagName("destmail").item(0).getTextContent());
            text_coddest.setText(dati.getElementsByTagName("iddestinatario").item(0).getTextContent());
            date_spedizione.setDateFromString(dati.getElementsByTagName("datasped").item(0).getTextContent());
            combo_servizio.setSelectedItemID(dati.getElementsByTagName("servizio").item(0).getTextContent());
            // When the count field is read-only, as in view mode, setting it runs check_pacchi
            // through its document listener, which adds or folds the Pacchi table for this record.
            text_pacchi.setText(dati.getElementsByTagName("pacchi").item(0).getTextContent());
            combo_imballaggio.setSelectedItemID(dati.getElementsByTagName("imballaggio").item(0).getTextContent());
            combo_valuta.setSelectedItemID(dati.getElementsByTagName("valuta").item(0).getTextContent());
            text_dichiarato.setText(cybStr.formatNum(dati.getElementsByTagName("dichiarato").item(0).getTextContent()));
            text_doganale.setText(cybStr.formatNum(dati.getElementsByTagName("doganale").item(0).getTextContent()));
            text_riferimento.setText(dati.getElementsByTagName("riferimenti").item(0).getTextContent());
            text_notereparto.setText(dati.getElementsByTagName("note").item(0).getTextContent());
            text_pesotot.setText(cybStr.formatNum(dati.getElementsByTagName("pesotot").item(0).getTextContent()));
            combo_oneri.setSelectedItemID(dati.getElementsByTagName("fattdogana").item(0).getTextContent());
            combo_contenuto.setSelectedItemID(dati.getElementsByTagName("contenuto").item(0).getTextContent());
            combo_prodotto.setSelectedItemID(dati.getElementsByTagName("prodotto").item(0).getTextContent());
            combo_aspettocolli.setSelectedItemID(dati.getElementsByTagName("aspetto").item(0).getTextContent());
            text_contrattodestinatario.setText(dati.getElementsByTagName("destcontratto").item(0).getTextContent());

            stato = dati.getElementsByTagName("stato").item(0).getTextContent();

            
            // Any non-empty locked text counts as locked.
            isLocked = !(dati.getElementsByTagName("locked").item(0).getTextContent().isEmpty());
            
            // All rows are removed, then rebuilt from the reply's pacco elements.
            while(list_pacchiModel.getRowCount() > 0){
                list_pacchiModel.removeRow((list_pacchi.getRowCount() - 1));
            }

            boolean writepack = false;

            // With exactly one package the first pacco row is also copied into the single fields;
            // a count that is not a number shows a message and the rows are still loaded.
            try{
                if(Integer.parseInt(dati.getElementsByTagName("pacchi").item(0).getTextContent()) == 1){
                    writepack = true;
                }
            }catch(NumberFormatException nfe){
                cybMessage.MSGBASE(this, "Numero Pacchi non valido");
            }

            NodeList pacchi = load.getElementsByTagName("pacco");
            for(int i=0;i < pacchi.getLength();i++){
                Element pacco = (Element) pacchi.item(i);
                // Numbers go through cybStr.formatNum for display; num is shown as sent.
                list_pacchiModel.addRow(new Object[]{pacco.getElementsByTagName("num").item(0).getTextContent(),cybStr.formatNum(pacco.getElementsByTagName("peso").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("L").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("W").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("H").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("DP").item(0).getTextContent())});

                if(writepack){
                    text_peso.setText(pacco.getElementsByTagName("peso").item(0).getTextContent());
                    text_l.setText(pacco.getElementsByTagName("L").item(0).getTextContent());
                    text_w.setText(pacco.getElementsByTagName("W").item(0).getTextContent());
                    text_h.setText(pacco.getElementsByTagName("H").item(0).getTextContent());
                    text_dp.setText(pacco.getElementsByTagName("DP").item(0).getTextContent());
                    calcoladimpeso();
                    writepack = false;
                }
            }

            list_pacchi.setModel(list_pacchiModel);

            // Edit and delete are allowed again for browsing before the status checks below decide
            // whether to turn them off.
            ToolBar.getButton("but_edit").setEnabledInNavigating(true);
            ToolBar.getButton("but_edit").setActiveInNavigating(true);
            ToolBar.getButton("but_delete").setEnabledInNavigating(true);
            ToolBar.getButton("but_delete").setActiveInNavigating(true);

            check_confermata.setSelected(false);
            check_spedita.setSelected(false);
            check_fatturata.setSelected(false);
            // C marks a confirmed record, which client users see in the sent state; S marks a sent
            // record.
            if(dati.getElementsByTagName("stato").item(0).getTextContent().equals("C")){
                ButtonSpedConfirmed();
                if(Main.sysUtente.getTipoAzienda().equals("cli")){
                    ButtonSpedSent();
                }
            }else if (dati.getElementsByTagName("stato").item(0).getTextContent().equals("S")){
                ButtonSpedSent();
            }
            // A non-empty fattura element ticks Fatturata and applies the sent state.
            if(!dati.getElementsByTagName("fattura").item(0).getTextContent().trim().isEmpty()){
                ButtonSpedSent();
                check_fatturata.setSelected(true);
            }

            if(isLocked){
                ButtonSpedLocked();
            }

        }else{

            // With no record the form is cleared, locked and set to view, and edit and delete are
            // turned off.
            ButtonNoSped();

            pulisciCampi();
            disattivaCampi();

            statusInfo = 0;

            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);

        }
            
        // Every load ends in view mode, whichever branch ran.
        ButtonStateVis();
                
        // All four navigation buttons are enabled, then an empty prev turns off first and
        // previous, and an empty next turns off next and last.
        NavButtonON();
            
        if(load.getElementsByTagName("prev").item(0).getTextContent().isEmpty()){
            NavButtonFirst();
        }

        if(load.getElementsByTagName("next").item(0).getTextContent().isEmpty()){
            NavButtonLast();
        }

        // Run after ButtonStateVis so edit and delete stay off when no record was found.
        if(!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){
            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);
        }
        
        Main.Cursor(false);
	}

	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {}

	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {

		// Only cybServerItem sources are handled. Each item's name picks the combo its Result
		// fills, entries are appended to what the combo already holds, and every such item lowers
		// callcount by one whatever its name.
		if(evt.getSource() instanceof cybServerItem){

			cybServerItem tmp = (cybServerItem) evt.getSource();

			if(tmp.getName().equals("nazioni")){

				Document temp = tmp.Result;

				NodeList NLnazioni = temp.getElementsByTagName("nazione");

				for(int i=0; i < NLnazioni.getLength(); i++ ){

					Element elnazioni = (Element) NLnazioni.item(i);

					combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());

				}
			}

			// contratti, servizi and imballaggi follow the same pattern for their own combos and
			// element names.
			if(tmp.getName().equals("contratti")){

				Document temp = tmp.Result;

				NodeList nlcontratti = temp.getElementsByTagName("contratto");

				for(int i=0; i< nlcontratti.getLength();i++){

					Element elcontratti = (Element) nlcontratti.item(i);

					combo_contratto.addItem(elcontratti.getElementsByTagName("codice").item(0).getTextContent(), elcontratti.getElementsByTagName("numero").item(0).getTextContent());

				}
			}

			if(tmp.getName().equals("valuta")){

				Document temp = tmp.Result;

				NodeList nlvalute = temp.getElementsByTagName("valuta");

				for(int i=0;i<nlvalute.getLength();i++){

					Element valuta = (Element) nlvalute.item(i);

					combo_valuta.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(),valuta.getElementsByTagName("nome").item(0).getTextContent());

				}
			}

			if(tmp.getName().equals("servizi")){

				Document temp = tmp.Result;

				NodeList nlservizi = temp.getElementsByTagName("servizio");

				for(int i=0;i<nlservizi.getLength();i++){

					Element servizio = (Element) nlservizi.item(i);

					combo_servizio.addItem(servizio.getElementsByTagName("id").item(0).getTextContent(),servizio.getElementsByTagName("descrizione").item(0).getTextContent());

				}

			}

			if(tmp.getName().equals("imballaggi")){

				Document temp = tmp.Result;

				NodeList nlimballi = temp.getElementsByTagName("imballaggio");

				for(int i=0;i<nlimballi.getLength();i++){

					Element imballo = (Element) nlimballi.item(i);

					combo_imballaggio.addItem(imballo.getElementsByTagName("id").item(0).getTextContent(),imballo.getElementsByTagName("descrizione").item(0).getTextContent());

				}
			}

			if(tmp.getName().equals("aspbeni")){

				Document temp = tmp.Result;

				NodeList nlcolli = temp.getElementsByTagName("aspetto");

				for(int i=0;i<nlcolli.getLength();i++){

					Element collo = (Element) nlcolli.item(i);

					combo_aspettocolli.addItem(collo.getElementsByTagName("id").item(0).getTextContent(),collo.getElementsByTagName("descrizione").item(0).getTextContent());


				}

			}


			if(tmp.getName().equals("spedizioniere")){

				Document temp = tmp.Result;

				NodeList nlspedizionieri = temp.getElementsByTagName("spedizioniere");

				for(int i=0;i<nlspedizionieri.getLength();i++){

					Element spedizioniere = (Element) nlspedizionieri.item(i);

					combo_spedizioniere.addItem(spedizioniere.getElementsByTagName("id").item(0).getTextContent(),spedizioniere.getElementsByTagName("nome").item(0).getTextContent());

				}

			}
                    callcount--;
		}
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		// The last record is loaded only once all counted replies have arrived; a queue end with
		// replies still uncounted does nothing.
		if(callcount < 1){
			GetSpedizione(999);
		}
	}

	@Override
        public void cybServerEventQueueElementAdded(cybServerEvent evt) {
        }
            
	@Override
        public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
        }

        /**
         * Normalises weight and size cells and recomputes each row's volumetric value and the
         * total weight. Nothing happens while the table is disabled, so in single-package mode the
         * table keeps what the field listeners wrote.
         */
        public void cancoloDimPesoTable(){
            for(int i=1;i<=4;i++){
                for(int j=0;j<list_pacchi.getRowCount();j++){
                    if(list_pacchi.isEnabled() && list_pacchi.getValueAt(j, i) != null){
                        try{
                            if(j > -1 && i > 0){
                                // A cell is rewritten through cybStr.formatNum when its evalNum
                                // text has no dot, or not exactly two characters after the dot:
                                // evalNum output such as 2 or 2.5 leads to a rewrite, 2.50 does
                                // not.
                                String tmp = cybStr.evalNum(list_pacchi.getValueAt(j, i).toString());
                                if(!tmp.contains(".")){
                                    list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
                                }else if(tmp.substring(tmp.indexOf(".") + 1).length() != 2){
                                    list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
                                }
                            }
                            if(i != 5 && j >= 0){
                                // Column 5 gets L times W times H divided by Main.pesoVolume, the
                                // same rule calcoladimpeso applies to the single fields.
                                float l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 2).toString()));
                                float w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 3).toString()));
                                float h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 4).toString()));
                                // peso volumetrico del pacco
                                float dp = l * w * h / Main.pesoVolume;
                                list_pacchi.setValueAt(cybStr.formatNum(String.valueOf(dp)), j, 5);
                            }
                            if(i == 1 || i == 2 || i == 3 || i == 4){
                                // The total is recomputed after each cell pass, so it covers all
                                // rows once the loops end.
                                calcolapesotot();
                            }
                        }catch(NumberFormatException exc){
                            // A cell that does not parse shows a not-valid message and the loops
                            // carry on with the next cell.
                            cybMessage.MSGNOTVALID(null, "Valore");
                        }
                    }
                }
            }
        }

        // somma per ogni pacco il maggiore tra peso reale e peso volumetrico
        private void calcolapesotot(){
            // Example: rows with weight 5 and volumetric 4.8, and with weight 2 and volumetric 6,
            // give 5 plus 6, so 11. A row with an unparsable cell adds nothing, even when its
            // weight parsed.
            float p = 0.0F;
            float l = 0.0F;
            float w = 0.0F;
            float h = 0.0F;
            float dp = 0.0F;
            float ptot = 0.0F;
            for(int i=0;i<list_pacchi.getRowCount();i++){
                try{
                    p = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 1).toString()));
                    l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 2).toString()));
                    w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 3).toString()));
                    h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 4).toString()));
                    dp = l * w * h / Main.pesoVolume;
                    ptot += p > dp ? p : dp;
                }catch(NumberFormatException nfe){
                    ptot += 0.0F;
                }
            }
            // The sum replaces the total field through cybStr.formatNum.
            text_pesotot.setText(cybStr.formatNum(String.valueOf(ptot)));
        }
}
