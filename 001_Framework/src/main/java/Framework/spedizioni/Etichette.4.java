package Framework.spedizioni;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import java.awt.Component;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Shipment editing frame. New, edit, save, send, print and search buttons drive calls to
 * spedizioni/spedizioni with RPC_azione lock, save or confirm.
 */
public class Etichette extends cybFrame implements cybServerEventListener
{

	/**
	 * Sent as codsped in the lock request.
	 */
	private String idstart = "0";
	/**
	 * "1" together with UPS as courier enables the collection fields in edit mode.
	 */
	public  String cassegno = "0";

	private String stato = "";
	
	/**
	 * Sent as fromnew on save: "1" after New, "0" after Edit.
	 */
	private String fromnew = "0";
	
	private int statusInfo = 0;
	
	/**
	 * Sent twice as savedest. It is true only when the user confirmed adding a new recipient.
	 */
	private boolean dest_save = false;
	
	private boolean isLocked = false;
	
	/**
	 * Set to true by a successful save and set to false by send before saving.
	 */
	private boolean showmsg = true;

	private Document load;

	private DefaultTableModel list_pacchiModel  = new DefaultTableModel();

	private JButton        but_save;
    private cybComboBox    combo_aspettocolli;
    private cybComboBox    combo_citta;
    private cybComboBox    combo_contenuto;
    private cybComboBox    combo_contratto;
    private cybComboBox    combo_imballaggio;
    private cybComboBox    combo_nazione;
    private cybComboBox    combo_oneri;
    private cybComboBox    combo_prodotto;
    private cybComboBox    combo_provincia;
    private cybComboBox    combo_regione;
    private cybComboBox    combo_servizio;
    private cybComboBox    combo_spedizioniere;
    private cybComboBox    combo_tipoIncasso;
    private cybComboBox    combo_valuta;
    private cybDatePicker  date_spedizione;
    JLabel label_wait;

    private cybTable      list_pacchi;
    private JTabbedPane    panel_main;
    private cybPanel tab_destinatario;
    private cybTextField   text_cap;
    private cybTextField   text_cliente;
    private cybTextField   text_codcli;
    private cybTextField   text_coddest;
    private cybTextField   text_codsped;
    private cybTextField   text_contrattodestinatario;
    private cybTextField   text_destinatario;
    private cybTextField   text_dichiarato;
    private cybTextField   text_doganale;
    private cybTextField   text_fax;
    private cybTextField   text_incasso;
    private cybTextPane    text_indirizzo;
    private cybTextField   text_mail;
    private cybTextField   text_notereparto;
    private cybTextField   text_pacchi;
    private cybTextField   text_pesotot;
    private cybTextField   text_pi;
    private cybTextField   text_referente;
    private cybTextField   text_riferimento;
    private cybTextField   text_tel;
    
    public cybPanel panel_ritiro;
    public JCheckBox       check_ritiro;
    public cybDatePicker data_ritiro;
    public cybTextField   ora_ritiro;
    public cybTextPane    text_libero;
    public cybPanel PanelMain;

	/**
	 * Clears and enables the form for a new shipment on the first tab, without any server call.
	 */
	private void but_newActionPerformed()
	{
		Main.Cursor(true);
		showmsg=true;
		tab_destinatario.requestFocusInWindow();
		// "1" marks a new record for the server, and edit resets it to "0".
		fromnew = "1"; // mi serve per un controllo sul database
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
		// isLocked is read right after GetSpedizione(0), so the check uses whatever that call
		// leaves in it.
		GetSpedizione(0);
		if( isLocked ) {
			// errore di spedizione already locked
			cybMessage.LOCK(this, "Spedizione");
		} else {
			// A server-side lock is requested on idstart. An INUSE answer keeps the form
			// read-only.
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
				// The collection fields are touched only when the country combo is enabled. They
				// become editable only for a cash-on-delivery shipment (cassegno "1") with UPS and
				// a selected country.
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
	
	/**
	 * Validates parcels, builds the save request and reports the outcome. controllo true keeps the
	 * form as it is after an OK save.
	 */
	private void but_saveActionPerformed(boolean controllo)
	{
		label_wait.setVisible(true);
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		but_save.requestFocus();
		// A cell still being edited is not yet in the table model, so editing is stopped before
		// the rows are read and sent.
		if( list_pacchi.isEditing() ) {
			list_pacchi.getCellEditor().stopCellEditing();
		}
		cancoloDimPesoTable();
		// Reset on every save, so a previous confirmation never carries over.
		dest_save = false;
		defaultColor();

		// Header for the error dialog. Server texts are appended below it.
		String msg = "E' necessario inserire: \n";
		boolean check = true;
		boolean v = true;
		boolean h = true;
		list_pacchiModel  = (DefaultTableModel) list_pacchi.getModel();

		// For packaging other than CPK/UPK, every column but the last must differ from the text
		// "0,00". The first zero found clears h and stops both loops.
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
			// For CPK/UPK only the weight column is checked, and a zero there clears v.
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
		// Dimensions are zeroed only after validation, so h and v reflect what was typed. They are
		// kept only for DHL or for CPK/UPK packaging.
		if( ! ( combo_spedizioniere.getSelectedItemID().equals("DHL") || combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK") ) ) {
			for(int i=0;i<list_pacchiModel.getRowCount();i++){
				list_pacchi.setValueAt("0,00", i, 2);
				list_pacchi.setValueAt("0,00", i, 3);
				list_pacchi.setValueAt("0,00", i, 4);
			}
		}
		String strpacchi="";
		// Rows are sent 1-based with a two-digit num, so row 0 goes out as pacchi[1][num]=01 and
		// row 9 as pacchi[10][num]=10. Column 1 is weight, columns 2-4 are L/W/H and column 5 is
		// DP. Column 0 is not sent.
		for(int i=0;i<list_pacchiModel.getRowCount();i++){
			strpacchi = strpacchi + "&pacchi["+ (i+1) + "][num]=" + String.format("%02d", (i+1)) +
									"&pacchi["+ (i+1) + "][peso]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 1))) +
									"&pacchi["+ (i+1) + "][L]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 2))) +
									"&pacchi["+ (i+1) + "][W]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 3))) +
									"&pacchi["+ (i+1) + "][H]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 4))) +
									"&pacchi["+ (i+1) + "][DP]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 5)));
		}
				
		// "1" only while panel_ritiro is currently a child of panel_main.
		String ritirocliente = "0";
		for (Component c : panel_main.getComponents()) {
			if (c.equals(panel_ritiro))
			{
				ritirocliente = "1";
				break;
			}
		}
		
        // Each flag is sent as "si" when its check passed and as an empty string otherwise. The
        // flag for the branch that did not run always stays "si".
        String h1 = "";
        String v1 = "";
        
        if( h ) {
        	h1 = "si";
        }
        
        if( v ) {
        	v1 = "si";
        }
        
        // A recipient is saved only when no recipient code is set and the user confirms adding one
        // (CFRADD returns 0). An existing code always takes the else branch, where dest_save stays
        // false.
        Boolean f = true;
        if( text_coddest.getText().equals("") ){
        	f = (cybMessage.CFRADD(this, "Destinatario")==0);
        } else {
        	f = false;
        }
        
        if(f){
			
			// dest_save is set before the call so the savedest parameters carry true.
			dest_save = true;
			
			Document XMLSave = Main.ServerCall(
					"spedizioni/spedizioni",
					    "RPC_azione=save" +
					    "&idcliente="            + text_codcli.getText()                                  + 
					    "&codsped="              + text_codsped.getText()                                 +
					    "&contratto="            + combo_contratto.getSelectedItemID()                    +
					    "&idSped="               + combo_spedizioniere.getSelectedItemID()                +
					    "&iddestinatario="       + text_coddest.getText()                                 +
					    "&destragsoc="           + text_destinatario.getText().replace("&", "%26")        +
					    "&destindirizzo="        + text_indirizzo.getText()                               +
					    "&destnazione="          + combo_nazione.getSelectedItemID()                      +
					    "&destregione="          + combo_regione.getText()                                +
					    "&destprov="             + combo_provincia.getText()                              +
					    "&destcitta="            + combo_citta.getText()                                  +
					    "&destpiva="             + text_pi.getText()                                      +
					    "&destcap="              + text_cap.getText()                                     +
					    "&desttel="              + text_tel.getText()                                     +
					    "&destfax="              + text_fax.getText()                                     +
					    "&destrefnome="          + text_referente.getText()                               +
					    "&destemail="            + text_mail.getText()                                    +
					    "&dataspedizione="       + date_spedizione.getDateAsString()                      +
					    "&servizio="             + combo_servizio.getSelectedItemID()                     +	
					    "&imballaggio="          + combo_imballaggio.getSelectedItemID()                  +
					    "&valuta="               + combo_valuta.getSelectedItemID()                       +
					    "&valoredichiarato="     + cybStr.evalNum(text_dichiarato.getText())              +
					    "&valoredoganale="       + cybStr.evalNum(text_doganale.getText())                +
						"&rifspedizione="        + text_riferimento.getText()                             +
						"&notereparto="          + text_notereparto.getText()                             +
						"&fattdogana="           + combo_oneri.getSelectedItemID()                        +	
						"&tipocontenuto="        + combo_contenuto.getSelectedItemID()                    +
						"&prodotto="             + combo_prodotto.getSelectedItemID()                     +
						"&aspbeni="              + combo_aspettocolli.getSelectedItemID()                 +
						"&numpacchi="            + text_pacchi.getText()                                  +
						"&pesototale="           + cybStr.evalNum(text_pesotot.getText())                 +
						"&stato="                + stato	                                             +
						"&savedest="             + dest_save	                                         +
						"&fromnew="              + fromnew	                                         +
						"&destcontratto="        + text_contrattodestinatario.getText()                   +
						"&ritirocliente="        + ritirocliente                                          +
						"&flagritiro="           + (check_ritiro.isSelected() ? "1" : "0")                    +
						"&dataritiro="           + data_ritiro.getDateAsString()                          +
						"&oraritiro="            + ora_ritiro.getText()                                   +
						"&testolibero="          + text_libero.getText().replace("&", "%26")              + 
						strpacchi                                                                         +
						strpacchi                                                                         +
						"&co="                   + text_cliente.getText()                                 +
						"&h="                    + h1                                                     +
						"&v="                    + v1                                                     +
						"&tipoIncasso="          + combo_tipoIncasso.getSelectedItemID()                  +
						"&incasso="              + cybStr.evalNum(text_incasso.getText())                 +
						"&savedest="             + String.valueOf(dest_save) );

		// The response must contain errori, testo and stato elements. An empty errori means the
		// save passed validation.
		if( ! XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("") ){
			// errori and testo are comma-separated lists. The ids mark fields and each text
			// becomes one line under the header started in msg.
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
				// that follows still reads the same codsped and contract.
				if( ! controllo ) {
					ButtonStateVis();
					disattivaCampi();
					pulisciCampi();
					GetSpedizione(999);
				}
				// showmsg is set to true only on an OK save. but_sendActionPerformed relies on
				// this to decide whether to go on to confirm.
				showmsg = true;
			} else {
				// USED marks the client code field as in error. The form stays in edit mode.
				if( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED") ){
					cybMessage.MSGSAVEUSED(this,"Codice");
					text_codcli.setBorder(new RoundedBorder(6,Main.errorBorder));
	  				text_codcli.setBackground(Main.errorBg);
				}
			}
		}
		
        } else {
        	
        	// Same request as above, with dest_save left false.
        	Document XMLSave = Main.ServerCall(
    				"spedizioni/spedizioni",
    				    "RPC_azione=save" +
    				    "&idcliente="            + text_codcli.getText()                                  + 
    				    "&codsped="              + text_codsped.getText()                                 +
    				    "&contratto="            + combo_contratto.getSelectedItemID()                    +
    				    "&idSped="               + combo_spedizioniere.getSelectedItemID()                +
    				    "&iddestinatario="       + text_coddest.getText()                                 +
    				    "&destragsoc="           + text_destinatario.getText().replace("&", "%26")        +
    				    "&destindirizzo="        + text_indirizzo.getText()                               +
    				    "&destnazione="          + combo_nazione.getSelectedItemID()                      +
    				    "&destregione="          + combo_regione.getText()                                +
    				    "&destprov="             + combo_provincia.getText()                              +
    				    "&destcitta="            + combo_citta.getText()                                  +
    				    "&destpiva="             + text_pi.getText()                                      +
    				    "&destcap="              + text_cap.getText()                                     +
    				    "&desttel="              + text_tel.getText()                                     +
    				    "&destfax="              + text_fax.getText()                                     +
    				    "&destrefnome="          + text_referente.getText()                               +
    				    "&destemail="            + text_mail.getText()                                    +
    				    "&dataspedizione="       + date_spedizione.getDateAsString()                      +
    				    "&servizio="             + combo_servizio.getSelectedItemID()                     +	
    				    "&imballaggio="          + combo_imballaggio.getSelectedItemID()                  +
    				    "&valuta="               + combo_valuta.getSelectedItemID()                       +
    				    "&valoredichiarato="     + cybStr.evalNum(text_dichiarato.getText())              +
    				    "&valoredoganale="       + cybStr.evalNum(text_doganale.getText())                +
    					"&rifspedizione="        + text_riferimento.getText()                             +
    					"&notereparto="          + text_notereparto.getText()                             +
    					"&fattdogana="           + combo_oneri.getSelectedItemID()                        +	
    					"&tipocontenuto="        + combo_contenuto.getSelectedItemID()                    +
    					"&prodotto="             + combo_prodotto.getSelectedItemID()                     +
    					"&aspbeni="              + combo_aspettocolli.getSelectedItemID()                 +
    					"&numpacchi="            + text_pacchi.getText()                                  +
    					"&pesototale="           + cybStr.evalNum(text_pesotot.getText())                 +
    					"&stato="                + stato                                                  +
    					"&savedest="             + dest_save                                              +
    					"&fromnew="              + fromnew                                                +
    					"&destcontratto="        + text_contrattodestinatario.getText()                   +
    					"&ritirocliente="        + ritirocliente                                          +
    					"&flagritiro="           + (check_ritiro.isSelected() ? "1" : "0")                    +
    					"&dataritiro="           + data_ritiro.getDateAsString()                          +
    					"&oraritiro="            + ora_ritiro.getText()                                   +
    					"&testolibero="          + text_libero.getText().replace("&", "%26")              + 
    					strpacchi                                                                         +
    					strpacchi                                                                         +
    					"&co="                   + text_cliente.getText()                                 +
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
	/**
	 * Saves first and confirms only if that save returned OK.
	 */
	private void but_sendActionPerformed()
	{

		Main.Cursor(true);
		// Cleared here so that only a successful save turns it back to true.
		showmsg=false;
		but_saveActionPerformed(true);

		if( ! showmsg ) {
			return;
		}

		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		
		// A negative index means no contract is selected, and confirm is not sent.
		if(combo_contratto.getSelectedIndex()<0){
			cybMessage.MSGCONFIRMFAIL(this,"Spedizione","Selezionare un Contratto");
			Main.Cursor(false);
		} else {
		
		Document confirm = Main.ServerCall(
							"spedizioni/spedizioni",
							   "RPC_azione=confirm" +
							   "&codspedizione=" + text_codsped.getText()    +
							   "&idSped="        + combo_spedizioniere.getSelectedItemID() );
		try {
			if( confirm.getElementsByTagName("stato").item(0).getTextContent().equals("OK") ){
				cybMessage.MSGCONFIRMOK(this,"spedizione");
				// load must already hold a response with a prev element, whose emptiness picks the
				// argument for GetSpedizione.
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
				// The failure text comes from the message element when present, otherwise from the
				// stato value itself.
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
		
		panel_main.setSelectedIndex(0);
		disattivaCampi();
		Main.Cursor(false);
		}	
	}
	private void but_printActionPerformed()
	{
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		// Only shows the not-implemented message.
		cybMessage.MSGNOTIMPLEMENTED(this);
		Main.Cursor(false);
	}
	private void but_searchActionPerformed()
	{
		Main.Cursor(true);
		tab_destinatario.requestFocusInWindow();
		pulisciCampi();
		disattivaCampi();
		ButtonStateSearch();
		
		// Search mode leaves only the shipment code, client and date editable. The date is cleared
		// so no value from a previous record remains.
		text_codsped.setEditable(true);
		text_cliente.setEditable(true);
		
		date_spedizione.setEnabled(true);
		date_spedizione.setEditable(true);
		date_spedizione.clearDate();
		Main.Cursor(false);
		
	}
}
