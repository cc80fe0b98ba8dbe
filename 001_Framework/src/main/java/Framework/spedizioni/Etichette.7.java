package Framework.spedizioni;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Etichette extends cybFrame implements cybServerEventListener{

    private Document load = null;

    /**
     * Shipment code sent as codsped on the next load. It starts at "0" and is replaced by each
     * loaded code.
     */
    private String idstart = "0";
    private int statusInfo = 0;
    /**
     * Decremented once per finished lookup call. The first shipment load waits until it drops
     * below 1.
     */
    private int callcount = 0;
    private boolean isLocked = false;
    private String stato = "";

    private DefaultTableModel list_pacchiModel = new DefaultTableModel();

    private void NavButtonON(){
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }
    /**
     * Disables the backward buttons here and in the toolbar when the server returns no previous
     * shipment.
     */
    private void NavButtonFirst(){
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        
        ToolBar.NavButtonFirst();
    }
    /**
     * Disables the forward buttons here and in the toolbar when the server returns no next
     * shipment.
     */
    private void NavButtonLast(){
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        
        ToolBar.NavButtonLast();
    }

    /**
     * Resets the required-field highlighting. The background of text_fax is the reference colour.
     * The address border is set on its scroll pane, panel_indirizzo, which holds text_indirizzo.
     */
    private void defaultColor(){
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

    /**
     * Loads one unconfirmed shipment relative to idstart, with delta sent to the server as is, and
     * fills the form from the response. The response must contain "errore", "prev" and "next"
     * tags, and a found shipment must contain every tag read below, because item(0) is
     * dereferenced without checks.
     */
    private void GetSpedizione(int delta){

        Main.Cursor(true);

        load = Main.ServerCall("spedizioni/spedizioni","RPC_azione=loadunconfirmed&codsped=".concat(idstart).concat("&delta=").concat(String.valueOf(delta)));

        if(load.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){

            Element dati = (Element) load.getElementsByTagName("spedizione").item(0);

            text_codsped.setText(dati.getElementsByTagName("codice").item(0).getTextContent());
            // The loaded code becomes the anchor for the next call, so navigation always moves
            // relative to the shipment on screen.
            idstart = dati.getElementsByTagName("codice").item(0).getTextContent();
            text_codcli.setText(dati.getElementsByTagName("idcliente").item(0).getTextContent());
            text_cliente.setText(dati.getElementsByTagName("ragsoccli").item(0).getTextContent());
            // The pickup checkbox and fields are reset first, so a previous shipment's pickup data
            // never stays on a record without pickup.
            check_ritiro.setSelected(false);
            no_ritiro();
            if(dati.getElementsByTagName("ritirocli").item(0).getTextContent().equals("1")){
                si_ritiro(dati);
            }
            combo_spedizioniere.setSelectedItemID(dati.getElementsByTagName("idSped").item(0).getTextContent());
            combo_contratto.setSelectedItemID(dati.getElementsByTagName("contratto").item(0).getTextContent());
            text_destinatario.setText(dati.getElementsByTagName("destragsoc").item(0).getTextContent());
            text_indirizzo.setText(dati.getElementsByTagName("destindirizzo").item(0).getTextContent());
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

            
            // Any non-empty "locked" text counts as locked, whatever its content.
            isLocked = !(dati.getElementsByTagName("locked").item(0).getTextContent().isEmpty());
            
            // Empties the parcel model before the new parcels are added, so rows from the previous
            // shipment never remain.
            while(list_pacchiModel.getRowCount() > 0){
                list_pacchiModel.removeRow((list_pacchi.getRowCount() - 1));
            }

            // When the parcel count is exactly 1, that parcel's values are also copied into the
            // single-parcel fields. A non-numeric count shows a message but the load continues,
            // with writepack left false.
            boolean writepack = false;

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
                list_pacchiModel.addRow(new Object[]{pacco.getElementsByTagName("num").item(0).getTextContent(),cybStr.formatNum(pacco.getElementsByTagName("peso").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("L").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("W").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("H").item(0).getTextContent()),cybStr.formatNum(pacco.getElementsByTagName("DP").item(0).getTextContent())});

                // Only the first parcel is copied, because writepack is cleared right after.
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

            ToolBar.getButton("but_edit").setEnabledInNavigating(true);
            ToolBar.getButton("but_edit").setActiveInNavigating(true);
            ToolBar.getButton("but_delete").setEnabledInNavigating(true);
            ToolBar.getButton("but_delete").setActiveInNavigating(true);

            // The state checkboxes are cleared before being set from "stato" and "fattura", so
            // they never carry over from the last record.
            check_confermata.setSelected(false);
            check_spedita.setSelected(false);
            check_fatturata.setSelected(false);
            // "C" marks the shipment confirmed, and also sent for users whose company type is
            // "cli". "S" marks it sent.
            if(dati.getElementsByTagName("stato").item(0).getTextContent().equals("C")){
                ButtonSpedConfirmed();
                if(Main.sysUtente.getTipoAzienda().equals("cli")){
                    ButtonSpedSent();
                }
            }else if (dati.getElementsByTagName("stato").item(0).getTextContent().equals("S")){
                ButtonSpedSent();
            }
            // A non-blank invoice reference marks the shipment both sent and invoiced, whatever
            // "stato" says.
            if(!dati.getElementsByTagName("fattura").item(0).getTextContent().trim().isEmpty()){
                ButtonSpedSent();
                check_fatturata.setSelected(true);
            }

            // Applied last, so the locked state is set after every other state button call.
            if(isLocked){
                ButtonSpedLocked();
            }

        }else{

            ButtonNoSped();

            pulisciCampi();
            disattivaCampi();

            // With no shipment found, statusInfo is reset and edit and delete are disabled.
            statusInfo = 0;

            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);

        }
            
        ButtonStateVis();
                
        // All four buttons are enabled first, then only the ends with no neighbour are disabled.
        // Reversing this order would leave first and last always enabled.
        NavButtonON();
            
        if(load.getElementsByTagName("prev").item(0).getTextContent().isEmpty()){
            NavButtonFirst();
        }

        if(load.getElementsByTagName("next").item(0).getTextContent().isEmpty()){
            NavButtonLast();
        }

        // Checked again after ButtonStateVis and the navigation updates, so edit and delete end up
        // disabled whenever the server reported an error, whatever those calls set.
        if(!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){
            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);
        }
        
        Main.Cursor(false);
	}

	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {}

	/**
	 * Fills the matching combo for each finished lookup call, using "id" (or "codice" for
	 * contracts) as the item ID and the second tag as the label. Items are appended, so a repeated
	 * call adds the same entries again.
	 */
	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {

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

				NodeList nlvalute = temp.getElementsByTagName("spedizioniere");

				for(int i=0;i<nlvalute.getLength();i++){

					Element valuta = (Element) nlvalute.item(i);

					combo_spedizioniere.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(),valuta.getElementsByTagName("nome").item(0).getTextContent());

				}

			}
                    // Counts down for every finished cybServerItem, including names not handled
                    // above.
                    callcount--;
		}
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		// The first shipment is requested only once callcount has dropped below 1, so the lookup
		// combos are filled before setSelectedItemID selects entries by ID.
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
         * Reformats columns 1 to 4 (weight, L, W, H) of each parcel row and rewrites column 5 with
         * the volumetric weight L × W × H / Main.pesoVolume. For example, 40 × 30 × 20 gives 24000
         * before the division. Nothing is changed while the table is disabled.
         */
        public void cancoloDimPesoTable(){
            for(int i=1;i<=4;i++){
                for(int j=0;j<list_pacchi.getRowCount();j++){
                    if(list_pacchi.isEnabled() && list_pacchi.getValueAt(j, i) != null){
                        try{
                            if(j > -1 && i > 0){
                                String tmp = cybStr.evalNum(list_pacchi.getValueAt(j, i).toString());
                                // A value with no decimal point or without exactly two decimals is
                                // reformatted. For example, "3" and "3.5" are rewritten, while
                                // "3.50" is left as is.
                                if(!tmp.contains(".")){
                                    list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
                                }else if(tmp.substring(tmp.indexOf(".") + 1).length() != 2){
                                    list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
                                }
                            }
                            if(i != 5 && j >= 0){
                                // Dimensions are read from columns 2, 3 and 4, matching the order
                                // used in GetSpedizione: number, weight, L, W, H, volumetric
                                // weight.
                                float l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 2).toString()));
                                float w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 3).toString()));
                                float h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 4).toString()));
                                // peso volumetrico del pacco
                                float dp = l * w * h / Main.pesoVolume;
                                list_pacchi.setValueAt(cybStr.formatNum(String.valueOf(dp)), j, 5);
                            }
                            if(i == 1 || i == 2 || i == 3 || i == 4){
                                calcolapesotot();
                            }
                        }catch(NumberFormatException exc){
                            cybMessage.MSGNOTVALID(null, "Valore");
                        }
                    }
                }
            }
        }

        // somma per ogni pacco il maggiore tra peso reale e peso volumetrico
        private void calcolapesotot(){
            float p = 0.0F;
            float l = 0.0F;
            float w = 0.0F;
            float h = 0.0F;
            float dp = 0.0F;
            float ptot = 0.0F;
            // The total follows the table content only, not text_pacchi.
            for(int i=0;i<list_pacchi.getRowCount();i++){
                try{
                    p = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 1).toString()));
                    l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 2).toString()));
                    w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 3).toString()));
                    h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 4).toString()));
                    dp = l * w * h / Main.pesoVolume;
                    // For example, a real weight of 3.0 with a volumetric weight of 4.8 adds 4.8.
                    ptot += p > dp ? p : dp;
                }catch(NumberFormatException nfe){
                    // A row with any unparsable value adds nothing, even if its other values are
                    // valid, and no message is shown.
                    ptot += 0.0F;
                }
            }
            text_pesotot.setText(cybStr.formatNum(String.valueOf(ptot)));
        }

        private JButton but_begin;
        private JButton but_end;
        private  JButton but_prev;
        private JButton but_next;
        private cybTable list_pacchi;
        private cybTextField text_cap;
        private cybComboBox combo_citta;
        private cybTextField text_cliente;
        private cybComboBox combo_contratto;
        private cybTextField text_codcli;
        private cybComboBox combo_contenuto;
        private cybTextField text_contrattodestinatario;
        private JCheckBox check_confermata;
        private JCheckBox check_fatturata;
        private JCheckBox check_spedita;
        private cybDatePicker date_spedizione;
        private cybComboBox combo_servizio;
        private cybComboBox combo_valuta;
        private cybTextField text_dichiarato;
        private cybTextField text_doganale;
        private cybTextField text_pacchi;
        private cybComboBox combo_imballaggio;
        private cybTextField text_fax;
        private cybComboBox combo_nazione;
        private cybTextField text_notereparto;
        private cybTextField text_pi;
        private cybTextField text_referente;
        private cybTextField text_riferimento;
        private cybTextField text_tel;
        private cybComboBox combo_oneri;
        private cybComboBox combo_spedizioniere;
        private cybTextField text_codsped;
        private cybComboBox combo_aspettocolli;
        private cybTextField text_pesotot;
        private cybTextField text_coddest;
        private cybTextField text_destinatario;
        private cybComboBox combo_prodotto;
        private cybTextField text_dp;
        private cybTextField text_h;
        private cybTextField text_l;
        private cybTextField text_mail;
        private cybTextField text_peso;
        private cybComboBox combo_provincia;
        private cybComboBox combo_regione;
        private cybTextField text_w;
        private JScrollPane panel_indirizzo;
	private cybTextPane text_indirizzo;
        
        public JCheckBox check_ritiro;
        public cybToolBar ToolBar;
        
}
