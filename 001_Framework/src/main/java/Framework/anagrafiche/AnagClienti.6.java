package Framework.anagrafiche;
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
import torrelor.swing.cybTimeField;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AnagClienti extends cybFrame implements cybServerEventListener {

	private int IdC = 0;
	private int Modifica = 0;
	private int fromnew = 0;
	private DefaultTableModel model = new DefaultTableModel();
	public DefaultTableModel profilo_tableModel = new DefaultTableModel();
	private cybTextField Cap_Text;
	private cybDatePicker Date;
	private cybComboBox Divisa_combo;
	private JCheckBox Invio;
	private cybTextField NumRegistrazione_text;
	private cybTextField Numero_text;
	private cybTextField RID_text;
	private cybTextField Zona1_text;
	private cybTextField Zona2_text;
	private cybTextField Zona3_text;
	private cybTextField Zona4_text;
	private cybTextField Zona5_text;
	private cybComboBox bancaAz_combo;
	private cybTextField bancaCl_id;
	private JCheckBox carburante_check;
	private cybComboBox ccAz_combo;
	private cybTextField ccContr_text;
	private cybTextField cc_text;
	private cybTextField cliente_text;
	private cybComboBox codIVA_combo;
	private cybComboBox combo_citta;
	private cybComboBox combo_nazione;
	private cybComboBox combo_provincia;
	private cybComboBox combo_regione;
	private cybDatePicker date_emissione;
	private cybDatePicker date_registrazione;
	private cybDatePicker date_scadenza;
	private JCheckBox disattivato;
	private cybComboBox export_combo;
	private cybTextField fax1;
	private cybTextField fax2;
	private cybTextField fiscale_text;
	private cybTextField id1_text;
	private cybTextField id2_text;
	private cybTextField id3_text;
	private cybTextField id4_text;
	private cybTextField id5_text;
	private cybComboBox import_combo;
	private JCheckBox incasso_check;
	private cybTextPane indirizzo_area;
	private JCheckBox intProforma_check;
	private JCheckBox intSped_check;
	private JCheckBox intVendita_check;
	private cybTextField internet_area;
	private cybTextPane intestazione_area;
	private cybTextField iva_text;
	private cybPanel PanelMain;
	JLabel lbl_wait;
	private cybTextPane mail;
	private cybTextPane note_text;
	private cybComboBox pagamento_combo;
	private cybTextPane piede_area;
	public cybTable profilo_table;
	private cybTextPane ragsoc_area;
	private JCheckBox restDoc_check;
	private cybTable sedi_tabella;
	private JCheckBox spedizione_check;
	private cybTextField suppl1_text;
	private cybTextField suppl2_text;
	private cybTextField suppl3_text;
	private cybTextField suppl4_text;
	private cybTextField suppl5_text;
	private cybComboBox supplemento_combo;
	private cybTextField tel1;
	private cybTextField tel2;
	private cybTextField text_incasso;
	public JCheckBox check_ritiro;
	public cybComboBox combo_navetta;
	public cybTimeField time_ritiro;
	public JCheckBox visPrezz_check;
	public cybTextField Zona6_text;
	public cybTextField suppl6_text;
	public cybTextField id6_text;

	// Sends the customer data to the server in stages (checks, save, extra data, sites)
	// and shows the server's error texts when a stage fails.
	private void but_saveActionPerformed() {
        // Commits any cell still being edited in the sites table, so the typed value is in the
        // table before the site rows are read further down.
        if(sedi_tabella.isEditing())sedi_tabella.getCellEditor().stopCellEditing();
        lbl_wait.setVisible(true);
		Boolean ok = true;
		this.defaultColor();
		String msg = "E' necessario inserire: \n";
		String strProfili = "";
        // j counts only filled profile rows, so the profilo[] indices start at 1 and have no gaps.
        // For example, if rows 0 and 2 are filled, they are sent as profilo[1] and profilo[2].
        int j = 0;
		for(int i = 0; i < profilo_tableModel.getRowCount(); i++){
			// A profile row with an empty first column (idSped) is left out.
			if(!profilo_table.getValueAt(i, 0).toString().isEmpty()){
                j++;
                // Columns do not follow key order: imballaggio comes from column 3 and aspetto
                // from column 4.
                strProfili += "&profilo[".concat(String.valueOf(j)).concat("][idSped]=" + profilo_table.getValueAt(i, 0))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][contrattofedex]=" + profilo_table.getValueAt(i, 1))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][servizio]=" + profilo_table.getValueAt(i, 2))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][aspetto]=" + profilo_table.getValueAt(i, 4))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][imballaggio]=" + profilo_table.getValueAt(i, 3))
                        .concat("&profilo[").concat(String.valueOf(j)).concat("][valuta]=" + profilo_table.getValueAt(i, 5));
            }
        }
        // There are always six zones, indices 0 to 5, each sent even when empty. Supplements go
        // through cybStr.evalNum, while id and name are sent as typed.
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

		// The "controlli" stage sends every field, including zones, the extra data and fromnew.
		// The later "save" stage sends only the fields up to codnavetta.
		Document XMLSave1 = Main.ServerCall("anagrafiche/clienti",
                "idcli=" + cliente_text.getText() +
                "&RPC_azione=controlli" +
                "&modifica=" + Modifica +
                "&indirizzo=" + indirizzo_area.getText() +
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
                "&intestazione=" + intestazione_area.getText() +
                "&piede=" + piede_area.getText() +
                "&regione=" + combo_regione.getText() +
                "&prov=" + combo_provincia.getSelectedItemID() +
                "&citta=" + combo_citta.getText() +
                "&spedizione=" + (intSped_check.isSelected()?"1":"0") +
                "&proforma=" + (intProforma_check.isSelected()?"1":"0") +
                "&vendita=" + (intVendita_check.isSelected()?"1":"0") +
                "&note=" + note_text.getText() +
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
		
		// An empty "errori" element means the checks passed. A "USED" stato only marks the code
		// field and shows a message. Saving still goes on.
		if(XMLSave1.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){	
			if(!XMLSave1.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
				if(XMLSave1.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
				{
					cybMessage.MSGSAVEUSED(this, "Codice");
					cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
					cliente_text.setBackground(Main.errorBg);
				}				
			}
			Document XMLSave = Main.ServerCall("anagrafiche/clienti",
                    "idcli=" + cliente_text.getText() +
                    "&RPC_azione=save" +
                    "&modifica=" + Modifica +
                    "&indirizzo=" + indirizzo_area.getText() +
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
                    "&intestazione=" + intestazione_area.getText() +
                    "&piede=" + piede_area.getText() +
                    "&regione=" + combo_regione.getText() +
                    "&prov=" + combo_provincia.getSelectedItemID() +
                    "&citta=" + combo_citta.getText() +
                    "&spedizione=" + (intSped_check.isSelected()?"1":"0") +
                    "&proforma=" + (intProforma_check.isSelected()?"1":"0") +
                    "&vendita=" + (intVendita_check.isSelected()?"1":"0") +
                    "&note=" + note_text.getText() +
                    "&nazione=" +combo_nazione.getSelectedItemID() +
                    strProfili +
                    "&flagritiro=" + (check_ritiro.isSelected()?"1":"") +
                    "&oraritiro=" + time_ritiro.getTime() +
                    "&codnavetta=" + combo_navetta.getSelectedItemID()
			                                         );
	

			// Same rule as for the checks: empty "errori" means success, and "USED" only
			// highlights the code field.
			if(XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){	
				if(!XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
					if(XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
					{
						cybMessage.MSGSAVEUSED(this, "Codice");
						cliente_text.setBorder(new RoundedBorder(6, Main.errorBorder));
						cliente_text.setBackground(Main.errorBg);
					}				
				}			
				String esenzioneIVA = "";
				// With no VAT code selected, codIva is sent empty.
				if(codIVA_combo.getSelectedItem() != null) esenzioneIVA = String.valueOf(codIVA_combo.getSelectedItemID());
				// This stage is keyed by the numeric IdC, not by the code typed in cliente_text.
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
				
				// Only "stato" is checked here, without trimming. Anything other than exactly "OK"
				// stops the save before the sites and SalvaVendita.
				if(!saveDati.getElementsByTagName("stato").item(0).getTextContent().equals("OK"))
				{
					cybMessage.MSGSAVEFAIL(this, "dati");
					return;
				}
				
				// Reads the customer back by its code to get the numeric id that the site rows are
				// saved under.
				Document XMLMax = Main.ServerCall("anagrafiche/clienti", "RPC_azione=get".concat("&idcliente="+cliente_text.getText()));
				NodeList XMLListamax = XMLMax.getElementsByTagName("clienti");
				String id = "";
				// IdC is updated only when the first child of the first "clienti" element is named
				// "id". Otherwise it keeps its previous value. A non-numeric id makes
				// Integer.valueOf throw.
				if(XMLListamax.item(0).getChildNodes().item(0).getNodeName().equals("id")){
					id = XMLListamax.item(0).getChildNodes().item(0).getTextContent();
					IdC = Integer.valueOf(id);
				}
				// Rows with an empty site code in column 0 are skipped. Column map: 0 code, 1
				// name, 2 address, 3 nation, 4 region, 5 province, 6 city, 7 cap, 8 tel, 9 fax, 10
				// site id.
				if(model.getRowCount() != 0){				
					for(int i = 0; i <= model.getRowCount()-1; i++){
						if(!model.getValueAt(i, 0).equals("")){
							Document XMLGet = Main.ServerCall("anagrafiche/sedi",
									"idsede=" + model.getValueAt(i, 10)  +
									"&azione=save" +
									"&indirizzo=" + model.getValueAt(i, 2) +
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
				// Runs once after all site rows have been sent, with an empty idsede and only the
				// customer id.
				Document XMLGet = Main.ServerCall("anagrafiche/sedi",
						"idsede=" + "&azione=deleteDef" +
						"&idcli=" + IdC
						);
				XMLGet.getElementsByTagName("sedi");
				
				// Reached only when the checks, save and saveDati stages all succeeded.
				SalvaVendita();
				lbl_wait.setVisible(false);
				// Modifica is reset only on this success path. The error branches leave it
				// unchanged.
				Modifica = 0;
			}
			else{
				// "errori" holds comma-separated field keys for highlighting. "testo" holds
				// comma-separated messages, each added as a line under the "E' necessario
				// inserire" header. A message that itself contains a comma is split across two
				// lines.
				PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
				String testi[] = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
				for(String testo : testi)msg += (testo + "\n");	
				cybMessage.MSGBASE(this, msg);
			}
		}
		else{
			// Failure of the first stage: the same error display as above, read from the checks
			// response.
			PanelMain.setErrors(XMLSave1.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
			String testi[] = XMLSave1.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
			for(String testo : testi)msg += (testo + "\n");	
			cybMessage.MSGBASE(this, msg);
		}
	}
}
