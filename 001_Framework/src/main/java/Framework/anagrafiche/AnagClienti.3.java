package Framework.anagrafiche;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTimeField;
import torrelor.swing.cybToolBar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client registry form. It fills its fields from server XML responses and navigates between
 * clients relative to the current id.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

	private int IdCliente = 1;
	/**
	 * Id of the displayed client. It is sent with every load and dati request and replaced from
	 * the response's "id" element, or set to 0 when that element is empty.
	 */
	private int IdC = 0;	
	public DefaultTableModel profilo_tableModel= new DefaultTableModel();
	public String stato = "";
	private cybDatePicker Date;
	public cybComboBox combo_navetta;
	public JCheckBox check_ritiro;
	public cybTimeField time_ritiro;
	
    JLabel lock_lbl;
	private cybTextField Cap_Text;
	private cybTextField Numero_text;
	private cybComboBox combo_nazione;
	private cybComboBox combo_regione;
	private cybComboBox combo_provincia;
	private cybComboBox combo_citta;
	private cybTextField tel1;
	private cybTextField tel2;
	private cybTextField fax1;
	private cybTextField fax2;
	private cybTextField internet_area;
	private cybTextPane mail;
	private cybTextField iva_text;
	private cybTextField fiscale_text;
	private cybTextField cliente_text;
	private cybTextPane ragsoc_area;
	private cybTextPane indirizzo_area;
	private JCheckBox Invio;
	private JCheckBox lock_check;
	private JCheckBox disattivato;
	private cybComboBox codIVA_combo;
	private cybTextPane piede_area;
	private cybTextPane intestazione_area;
	private cybTextPane note_text;
	private JButton ELIMINA;
	private JButton MODIFICA;
	private JButton CERCA;
	private JButton STAMPA;
	private JCheckBox intSped_check;
	private JCheckBox intProforma_check;
	private cybTextField NumRegistrazione_text;
	private cybDatePicker date_registrazione;
	private cybDatePicker date_emissione;
	private cybDatePicker date_scadenza;
	private JCheckBox intVendita_check; 
	public cybToolBar ToolBar;
    private JRadioButton iban_radio;
    private JRadioButton abi_radio;
    private cybTextField ccContr_text;
    private cybTextField bancaCl_id;
    public cybTable profilo_table;
    private cybTable sedi_tabella;
    
	public void SetTableProfilo(){
	}
		
		/**
		 * Setting preferred, minimum and maximum width to the same value fixes the column at that
		 * width, so the user cannot resize it.
		 */
		private void DimensioneColonne(int colonna,int Grandezza){
			sedi_tabella.getColumnModel().getColumn(colonna).setPreferredWidth(Grandezza);
			sedi_tabella.getColumnModel().getColumn(colonna).setMinWidth(Grandezza);
			sedi_tabella.getColumnModel().getColumn(colonna).setMaxWidth(Grandezza);
	        
		}
	    
	    // Loads the client at the given offset from the current one and fills the form with its data
	    private void RichiamaCliente(int Delta) {
	    	  
	    	Document XMLCliente=Main.ServerCall("anagrafiche/clienti", "idcli=".concat(String.valueOf(IdC)).concat("&delta=").concat(String.valueOf(Delta)).concat("&RPC_azione=load").concat("&idazienda="));
	    	NodeList XMLListaz = XMLCliente.getElementsByTagName("clienti");
		    int j = 0;
		    // Requires the response to contain at least one "clienti" element. Only the first is
		    // read. Children are matched by name, so their order only matters where two branches
		    // write the same field.
		    for (j = 0; j<XMLListaz.item(0).getChildNodes().getLength(); j++) {    
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock")){
		    		// Both branches disable edit and delete. Only stato, the checkbox and the lock
		    		// label differ between a locked ("L") and an unlocked client.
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
		    	// The tooltip set here lasts only if "utente" comes after "lock" among the
		    	// children. A later "lock" element overwrites it with the generic text, or clears
		    	// it when the value is not "L".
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
		    	// IdC must be updated before CaricaDati runs below, because that request and the
		    	// next delta navigation both send IdC as the current client.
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
		    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("D")){
		    				disattivato.setSelected(true);
		    			}
		    			else{
		    				disattivato.setSelected(false);
		    			}
		    	} 
		    	// Any value other than "0", including an empty one, selects the checkbox. The same
		    	// rule applies to spedizione, proforma, vendita and flagritiro. Only "D" selects
		    	// disattivato.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("invio")){
		    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
		    				Invio.setSelected(false);
		    			}
		    			else{
		    				Invio.setSelected(true);
		    			}
		    	} 		    	
		    	// This is the same "id" element handled above, so IdC and IdCliente always end up
		    	// equal after a load. An empty value gives 0, and a non-numeric one throws
		    	// NumberFormatException.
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
				
		    // j equals the child count here. With an empty "clienti" element, nothing below runs:
		    // the profile table, navigation buttons and dependent sections keep the previous
		    // client's state.
		    if (j==0){
		    }
		    else{
		    	// Rows are removed from profilo_tableModel while the count is read from
		    	// profilo_table. This relies on the table already showing that model.
		    	while(profilo_table.getRowCount()>0){
		    		profilo_tableModel.removeRow(0);
		    	}
		    	profilo_table.setModel(profilo_tableModel);
		    	profilo_table.revalidate();
		    	profilo_table.repaint();
		    	
		    	// Requires a "profili" element. If its text is empty, the table stays cleared.
		    	if(!XMLCliente.getElementsByTagName("profili").item(0).getTextContent().isEmpty()){
	    		
		    		Element XmlBanche = (Element)XMLCliente.getElementsByTagName("profili").item(0);
		    		// One array is reused for all rows. addRow copies it into a new row vector, so
		    		// later iterations do not change earlier rows. Slots 6 to 8 stay null.
		    		String[] Dati=new String[9];
		    		// Every child of "profili" is cast to Element, so the response must not put
		    		// whitespace text nodes between the profiles. Each profile needs all six tags
		    		// read below.
		    		for(int k=0;k<XmlBanche.getChildNodes().getLength();k++){
		    			Element XmlBanca = (Element)XmlBanche.getChildNodes().item(k);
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
		    	CaricaSedi();
		    	CaricaDati();
		    	ButtonSiClienti();
		    	CaricaVendita();
		    	disattivaCampi();
		    	// Selects ABI only when the contract account is empty and a bank id is present.
		    	// Every other combination, including both empty, selects IBAN. This is evaluated
		    	// after the loading calls above.
		    	if(this.ccContr_text.getText().equals("")&&!this.bancaCl_id.getText().equals("")){
			    	this.iban_radio.setSelected(false);
			    	this.abi_radio.setSelected(true);
	
		    	}else{
			    	this.iban_radio.setSelected(true);
			    	this.abi_radio.setSelected(false);

		    	}
		    	
		    	
		    	// Enables all navigation first, so the checks below can only turn buttons off.
		    	NavButtonON();
  	
		    	// Requires "prevcli" and "nextcli" elements in the response. Their text is trimmed
		    	// before comparing.
		    	if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")){  	
    			
	    			NavButtonFirst();
	    		}
	    		
	    		if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")){  	
	    			NavButtonLast();
	    		}
	    		
	    		// When both neighbours are "x", edit, print, search and delete are disabled, and
	    		// both navigation restrictions are applied together.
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
	    	// Sends no delta, so it always reads the data of the client currently held in IdC.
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
		    		// Cleared first so the previous client's code does not remain. A value of "0"
		    		// leaves no VAT code selected.
		    		codIVA_combo.clearSelection();
		    		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("0")){
		    			codIVA_combo.clearSelection();
		    		}else{
		    			codIVA_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
		    		}
		    	}
		    	// Runs after the load loop has already set Invio from "invio", so for a client
		    	// that has both elements, "esenzione" ("true" or not) decides the final checkbox
		    	// state.
		    	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("esenzione")){
		    		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("true")){
		    			Invio.setSelected(true);
		    		}else{
		    			Invio.setSelected(false);
		    		}
		    	}
		    	
		    }
	    }
	
}
