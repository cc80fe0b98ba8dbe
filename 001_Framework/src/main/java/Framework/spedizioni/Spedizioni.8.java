package Framework.spedizioni;
import Framework.Main;
import torrelor.date.cybCal;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTimeField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;

import java.awt.Color;
import java.awt.Dimension;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.w3c.dom.Document;

public class Spedizioni extends cybFrame implements cybServerEventListener{
	//variabile per controllare stato finestra
	private int statusInfo=0;
	/**
	 * Holds "1" when the selected nation allows cash on delivery and "0" otherwise. It is
	 * refreshed on every attivaCampi call.
	 */
	private String cassegno="0";
	private String fromnew="0";
	
	//parametri
	private boolean iscli=false;
	private boolean isamm=true;
	
	private cybCal oggi=new cybCal();
	//righe iniziali in tabella
	public int NroRighe=13;
	
	private JCheckBox RestDoc_check;
	private cybTextField RestDoc_text;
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
	private JButton but_printEti;
	private JButton but_printFatt;
	private JButton but_save;
	private JButton but_search;
	private JButton but_searchcli;
	private JButton but_searchdest;
	private JButton but_tracking;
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
	private cybDatePicker date_spedizione;
	private JLabel label_cliente;
	private JLabel label_coddest;
	JLabel label_lock;
	private cybTable list_pacchi;
	private JScrollPane panel_indirizzo;
	private cybTextField text_AWB;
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
	private cybTextField track_text;
	public JCheckBox check_ritiro;
	public cybDatePicker data_ritiro;
	public cybTextPane text_libero;
	public cybTimeField time_ritiro;
	public cybTextField text_imponibile;
	public cybToolBarButton ricalcola_but;
	public cybTable prezzi_table;
	public cybToolBar ToolBar;
	
        /**
         * Switches the form into editing. Most fields become editable, but some depend on the
         * iscli and isamm flags and on the current nation, contenuto and spedizioniere selections.
         * This means those selections must be in place before the method is called.
         */
        private void attivaCampi(){
		//attiva ricalcola button
		ricalcola_but.setEnabled(true);

		//campi cliente
		text_codcli.setEditable(true);
               
		//se ditta normale no modifica nome
		if(!iscli)
			text_cliente.setEditable(true);
		else text_cliente.setEditable(false);
		// When isamm is false, only the spedizioniere combo is disabled. combo_contratto keeps
		// whatever enabled state it already had.
		if (isamm) {
			//SPEDIZIONERE - CONTRATTO
			combo_spedizioniere.setEnabled(true);
			combo_contratto.setEnabled(true);
		} else {
			combo_spedizioniere.setEnabled(false);
		}

		//campi destinatario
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

		// Campi spedizione
		date_spedizione.setEnabled(true);
		date_spedizione.setEditable(true);
		combo_valuta.setEnabled(true);
		combo_imballaggio.setEnabled(true);
		combo_servizio.setEnabled(true);
		text_dichiarato.setEditable(true);
		text_dichiarato.setFocusable(true);
		text_doganale.setEditable(true);
		text_doganale.setFocusable(true);

		text_riferimento.setEditable(true);
		text_notereparto.setEditable(true);
		text_pacchi.setEditable(true);
		// This sets the field to its own current text, so the value itself does not change.
		text_pacchi.setText(text_pacchi.getText());
		// Total weight stays read-only even while editing.
		text_pesotot.setEditable(false);
		combo_oneri.setEnabled(true);
	

		// Serve per VISIBILITA'
		combo_contenuto.setEnabled(true);

		// Serve per EDITABILITA
		if (combo_contenuto.getSelectedItemID().equals("P")){
			// The product combo is only ever enabled here, when contenuto is "P". For any other
			// contenuto it keeps its previous state and is not disabled.
			combo_prodotto.setEnabled(true);
		}

		combo_aspettocolli.setEnabled(true);

		attivaDimensioni();

			//contrassegno ammesso per la nazione selezionata
			if(combo_nazione.getSelectedItem()!=null){
				// The response must hold at least one cassegno element. Only the first one is
				// read, and its text is kept as the string flag that the checks below compare with
				// "1".
				Document casse = Main.ServerCall("tabelle/nazioni", 
						"RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
				// If the server call fails or there is no cassegno element, item(0) returns null
				// and this line throws, so nothing after it runs. The incasso and ritiro fields
				// then keep their previous state.
				cassegno=casse.getElementsByTagName("cassegno").item(0).getTextContent();
			}
			else 
				cassegno="0";

			//incasso attivo solo con contrassegno ammesso e spedizioniere UPS
			if(combo_nazione.getSelectedItem()!=null){
				// Incasso can be edited only when all three hold: a nation is selected, cassegno
				// is "1", and the spedizioniere ID is "UPS". Every other case disables both the
				// type combo and the amount field.
				if (cassegno.equals("1")) {
					if(combo_spedizioniere.getSelectedItemID().equals("UPS")){
						combo_tipoIncasso.setEnabled(true);
						text_incasso.setEditable(true);
					}
					else{
						combo_tipoIncasso.setEnabled(false);
						text_incasso.setEditable(false);
					}
				} else {
					combo_tipoIncasso.setEnabled(false);
					text_incasso.setEditable(false);
				}
			}
			else{
				combo_tipoIncasso.setEnabled(false);
				text_incasso.setEditable(false);
			}

			check_ritiro.setEnabled(true);
			data_ritiro.setEnabled(true);
			time_ritiro.setEditable(true);
			text_libero.setEnabled(true);
			text_libero.setEditable(true);
	
	}
	
	/**
	 * Resets the form to the values of a new, empty shipment. Amounts use a comma as the decimal
	 * separator, for example "0,00". Packages default to 1, and every weight and dimension
	 * defaults to "1,00".
	 */
	private void pulisciCampi() {
		text_codsped.setText(null);
		text_AWB.setText(null);
		
		check_confermata.setSelected(false);
		check_spedita.setSelected(false);
		check_fatturata.setSelected(false);

		// When iscli is set, the client code and name are kept across resets.
		if(!iscli){
		text_codcli.setText(null);
		text_cliente.setText(null);
		}
		if (isamm) {
			combo_contratto.clearSelection();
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

		// Always uses the same cybCal instance that was created with the frame.
		date_spedizione.setDateFromCal(oggi);
		combo_valuta.clearSelection();
		track_text.setText(null);
		combo_imballaggio.clearSelection();
		combo_servizio.clearSelection();

		text_dichiarato.setText("0,00");
		text_doganale.setText("0,00");

		text_riferimento.setText(null);
		text_notereparto.setText(null);
		text_pacchi.setText("1");
	  	text_pesotot.setText("1,00");
		
		text_peso.setText("1,00");
		text_l.setText("1,00");
		text_w.setText("1,00");
		text_h.setText("1,00");
		text_dp.setText("1,00");

		RestDoc_check.setSelected(false);
	 	RestDoc_text.setText("");

		// Only row 0, column 5 of the package table is reset. Other rows and cells keep their
		// values.
		list_pacchi.setValueAt("0,00", 0, 5);
		
		// Oneri is the one combo reset to a value ("D") instead of being cleared.
		combo_oneri.setSelectedItemID("D");
		
		combo_contenuto.clearSelection();
		combo_prodotto.clearSelection();
		combo_aspettocolli.clearSelection();
		combo_spedizioniere.clearSelection();
		combo_tipoIncasso.clearSelection();
		
		text_incasso.setText("");

		check_ritiro.setEnabled(false);
		data_ritiro.clearDate();
		time_ritiro.clearTime();
		text_libero.setText("");

		// After the rows are removed, the table keeps a fixed height of 16 pixels per row for
		// NroRighe rows: 16 * 13 = 208 with the default. Both the preferred and the actual size
		// are set, so the layout and the current size agree.
		prezzi_table.removeRows();
		Dimension a=prezzi_table.getPreferredSize();
		a.setSize((int)prezzi_table.getPreferredSize().getWidth(),16*NroRighe);
		prezzi_table.setPreferredSize(a);
		prezzi_table.setSize(a);
	
		text_imponibile.setText("");
	}

	/**
	 * Puts every field into read-only view mode. The client code, the destination code and their
	 * labels are also hidden. attivaCampi makes these editable again but never sets them visible.
	 */
	private void disattivaCampi(){

		//disattiva ricalcola button
		ricalcola_but.setEnabled(false);
		//dati spedizione
		text_codsped.setEditable(false);
		text_AWB.setEditable(false);

		// The shipment code and AWB stay focusable while read-only, so they can still be selected.
		// This is unlike the amount fields, which lose focus.
		text_codsped.setFocusable(true);
		text_AWB.setFocusable(true);		
		
		//dati cliente
		text_codcli.setEditable(false);
		text_codcli.setVisible(false);
		
		label_cliente.setVisible(false);
		text_cliente.setEditable(false);
		
		//SPEDIZIONERE - CONTRATTO
		combo_contratto.setEnabled(false);

		check_confermata.setEnabled(false);
		check_spedita.setEnabled(false);
		check_fatturata.setEnabled(false);
		
		//dati destinatario
		text_coddest.setVisible(false);
		label_coddest.setVisible(false);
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

		// Campi spedizione
		date_spedizione.setEnabled(false);
		date_spedizione.setEditable(false);
		combo_valuta.setEnabled(false);
		text_valuta.setEditable(false);
		combo_imballaggio.setEnabled(false);
		text_imballaggio.setEditable(false);
		combo_servizio.setEnabled(false);
		text_servizio.setEditable(false);
		text_dichiarato.setEditable(false);
		text_dichiarato.setFocusable(false);
		text_doganale.setEditable(false);
		text_doganale.setFocusable(false);
		text_riferimento.setEditable(false);
		text_notereparto.setEditable(false);
		combo_oneri.setEnabled(false);
		
		text_pacchi.setEditable(false);
		text_peso.setEditable(false);

		text_l.setEditable(false);
		text_w.setEditable(false);
		text_h.setEditable(false);
		text_dp.setEditable(false);

		RestDoc_check.setEnabled(false);
		
		
		text_pesotot.setEditable(false);
		text_pesotot.setOpaque(false);

		text_oneri.setEditable(false);
		text_contrattodestinatario.setEditable(false);
		text_contrattodestinatario.setOpaque(false);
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
		time_ritiro.setEditable(false);
		text_libero.setEnabled(false);
		text_libero.setEditable(false);
	}

	/**
	 * Stati iniziali dei bottoni
	 */
	private void ButtonStateVis(){
		// View mode also clears fromnew and removes the lock icon that ButtonSpedLocked sets.
		statusInfo=0;
		fromnew="0";
		//controlla lo stato dei bottoni nella finestra

		// Button New
		but_new.setEnabled(true);
		// Button Edit
		but_edit.setEnabled(true);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(true);
		// Button Print Label
		but_printEti.setEnabled(false);
		// Button Print Invoice
		but_printFatt.setEnabled(false);
		// Button Search
		but_search.setEnabled(true);
		// Button Launch Search
		but_launch.setEnabled(false);
		//button tracking
		but_tracking.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(true);
		// Button Undo
		but_undo.setEnabled(false);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(false);
		// Button Search Destination
		but_searchdest.setEnabled(false);
		
		//toglie lucchetto
		label_lock.setIcon(null);
		
		//bottoni toolbar
		ToolBar.buttonManager(0);
	}
	/**
	 * Stati bottoni per la ricerca
	 */
	private void ButtonStateSearch(){ 
		statusInfo=2;

		// Button New
		but_new.setEnabled(false);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(true);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(true);
		// Button Exit
		but_exit.setEnabled(true);
		
		//toolbar
		ToolBar.buttonManager(2);
	}
	/**
	 * PRECONDITION: Spedizione in stato di edita
	 * POSTCONDITION: Funzione che abilita o disabilita i bottoni in editing
	 */
	private void ButtonStateEdit(){
		statusInfo=1;

		// Button New
		but_new.setEnabled(false);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(true);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(false);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(true);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(true);
		// Button Search Destination
		but_searchdest.setEnabled(true);
		
		//toolbar
		ToolBar.buttonManager(1);
	}
	/**
	 * Stati bottoni in caso di non corrispondenza nella navigazione
	 */
	private void ButtonNoSped(){
		// Unlike the other state methods, this one does not call ToolBar.buttonManager, so the
		// toolbar buttons keep their earlier state.
		statusInfo=0;

		// Button New
		but_new.setEnabled(true);
		// Button Edit
		but_edit.setEnabled(false);
		// Button Save
		but_save.setEnabled(false);
		// Button Print
		but_print.setEnabled(false);
		// Button Search
		but_search.setEnabled(false);
		// Button Launch Search
		but_launch.setEnabled(false);
		// Button First
		but_begin.setEnabled(false);
		// Button Prev
		but_prev.setEnabled(false);
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);
		// Button Delete
		but_delete.setEnabled(false);
		// Button Undo
		but_undo.setEnabled(false);
		// Button Exit
		but_exit.setEnabled(true);
		// Button Search Client
		but_searchcli.setEnabled(false);
		// Button Search Destination
		but_searchdest.setEnabled(false);
	}
	/**
	 * Precondition : Spedizione in stato confermata
	 * Postcondition: Cambiare stato e disabilitare i bottoni
	 */
	private void ButtonSpedConfirmed(){
		// The edit button is disabled in three places: on the frame, on the toolbar, and in the
		// toolbar's navigating flags. This keeps it off while moving between records. The
		// checkboxes are then set to match the confirmed status.
		but_edit.setEnabled(false);
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		check_confermata.setSelected(true);
		check_spedita.setSelected(false);
		check_fatturata.setSelected(false);
	}
	/**
	 * Precondition : Spedizione in stato spedita
	 * Postcondition: Cambiare stato e disabilitare i bottoni
	 */
	private void ButtonSpedSent(){
		// A sent shipment blocks both edit and delete. Its checkboxes show it as confirmed and
		// sent, but not invoiced.
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_delete").setEnabled(false);
		ToolBar.getButton("but_delete").setActiveInNavigating(false);
		ToolBar.getButton("but_delete").setEnabledInNavigating(false);
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		check_confermata.setSelected(true);
		check_spedita.setSelected(true);
		check_fatturata.setSelected(false);
	}
	/**
	 * Precondizione: Spedizione lockata
	 * ButtonSpedLocked
	 * - Disabilita button modifica e cancellazione
	 */
	private void ButtonSpedLocked(){
		// Blocks edit and delete the same way as for a sent shipment, but leaves the status
		// checkboxes unchanged and shows the lock icon.
		ToolBar.getButton("but_edit").setEnabled(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_delete").setEnabled(false);
		ToolBar.getButton("but_delete").setActiveInNavigating(false);
		ToolBar.getButton("but_delete").setEnabledInNavigating(false);
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		label_lock.setIcon(Main.RetrieveIcon("lock"));
	}
	/** 
	 * NavButtonON: 
	 * - Abilitare i pulsanti di navigazione 
	 */
	private void NavButtonON() {
		// Button First
		but_begin.setEnabled(true);	
		// Button Prev
		but_prev.setEnabled(true);
		// Button Next
		but_next.setEnabled(true);
		// Button Last
		but_end.setEnabled(true);
	}
	/**
	 * NavButtonFirst
	 * -Disattiva i pulsanti per la navigazione first e previous 
	 */
	private void NavButtonFirst(){
		// Button First
		but_begin.setEnabled(false);	
		// Button Prev
		but_prev.setEnabled(false);
		// The toolbar gets the same navigation limit as the frame buttons.
		ToolBar.NavButtonFirst();
	}
	/**
	 * NavButtonLast
	 * -Disattiva i pulsanti per la navigazione next e last 
	 */
	private void NavButtonLast(){
		// Button Next
		but_next.setEnabled(false);
		// Button Last
		but_end.setEnabled(false);	
		ToolBar.NavButtonLast();
	}
	/**
	 * Stato iniziale dei color
	 */
	private void defaultColor(){
		//nome cliente
		if(!iscli){
			text_cliente.setBorder(Main.greybord);
			text_cliente.setBackground(text_codcli.getBackground());
		}

		//contratto spedizioniere
		combo_contratto.setBorder(Main.greybord);
		combo_contratto.setBackground(text_codcli.getBackground());
		
		//nome destinatario
		text_destinatario.setBorder(Main.greybord);
		text_destinatario.setBackground(text_codcli.getBackground());
		
		//indirizzo destinatario
		panel_indirizzo.setBorder(Main.greybord);
		text_indirizzo.setBackground(text_codcli.getBackground());

		//nazione
		combo_nazione.setBorder(Main.greybord);
		combo_nazione.setBackground(text_codcli.getBackground());
		
		// Se sono White mantengo il bianco
		if(text_cliente.getBackground().equals(Color.white)){
			combo_nazione.setWhite();
			combo_contratto.setWhite();
			combo_citta.setWhite();
			combo_contenuto.setWhite();
			combo_prodotto.setWhite();
			combo_servizio.setWhite();
			combo_valuta.setWhite();
			combo_imballaggio.setWhite();
			combo_oneri.setWhite();
			combo_spedizioniere.setWhite();
			combo_tipoIncasso.setWhite();
		}
		
		//città
		combo_citta.setBorder(Main.greybord);
		combo_citta.setBackground(text_codcli.getBackground());
		text_cap.setBorder(Main.greybord);
		text_cap.setBackground(text_codcli.getBackground());
		text_pi.setBorder(Main.greybord);
		text_pi.setBackground(text_codcli.getBackground());
		text_tel.setBorder(Main.greybord);
		text_tel.setBackground(text_codcli.getBackground());

		// CAMPI SPEDIZIONE
		date_spedizione.setBorder(Main.greybord);
		date_spedizione.setBackground(text_codcli.getBackground());
		text_doganale.setBorder(Main.greybord);
		text_doganale.setBackground(text_codcli.getBackground());
		text_dichiarato.setBorder(Main.greybord);
		text_dichiarato.setBackground(text_codcli.getBackground());
		text_pacchi.setBorder(Main.greybord);
		text_pacchi.setBackground(text_codcli.getBackground());
		text_pesotot.setBorder(Main.greybord);
		text_pesotot.setBackground(text_codcli.getBackground());
		text_contrattodestinatario.setBorder(Main.greybord);
		text_contrattodestinatario.setBackground(text_codcli.getBackground());
		combo_contenuto.setBorder(Main.greybord);
		combo_contenuto.setBackground(text_codcli.getBackground());
		combo_prodotto.setBorder(Main.greybord);
		combo_prodotto.setBackground(text_codcli.getBackground());
		combo_servizio.setBorder(Main.greybord);
		combo_servizio.setBackground(text_codcli.getBackground());
		combo_valuta.setBorder(Main.greybord);
		combo_valuta.setBackground(text_codcli.getBackground());
		combo_imballaggio.setBorder(Main.greybord);
		combo_imballaggio.setBackground(text_codcli.getBackground());
		combo_oneri.setBorder(Main.greybord);
		combo_oneri.setBackground(text_codcli.getBackground());
		
		//spedizioniere
		combo_spedizioniere.setBorder(Main.greybord);
		combo_spedizioniere.setBackground(text_codcli.getBackground());

		//importo incasso
		combo_tipoIncasso.setBorder(Main.greybord);
		combo_tipoIncasso.setBackground(text_codcli.getBackground());
		text_incasso.setBorder(Main.greybord);
		text_incasso.setBackground(text_codcli.getBackground());		
		
	}
}
