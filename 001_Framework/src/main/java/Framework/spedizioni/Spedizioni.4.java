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
import torrelor.swing.cybTimeField;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Finestra di gestione delle spedizioni.
 */
public class Spedizioni extends cybFrame implements cybServerEventListener {

    /**
     * Shipment id used by the arrow buttons. Edit sends it as codsped in the lock request.
     */
    private String idstart = "0"; //id utilizzato dalle freccette
    /**
     * Only "1" together with the UPS courier lets edit mode unlock the collection type and amount
     * fields.
     */
    private String cassegno = "0"; //stringa di controllo nel caso ho assegno o contre rimbolso
    /**
     * Sent unchanged as the stato parameter of every save; new resets it to empty.
     */
    private String stato = ""; //stringa stato azione (Save, Edit, New)
    /**
     * "1" after new and "0" after a granted edit. Save passes it to the server as fromnew.
     */
    private String fromnew = "0";
    private int statusInfo = 0; //1 = modifica o inserimento in corso
    /**
     * Reset to false at the start of each save. It becomes true only when the user agrees to store
     * the recipient, and is sent as savedest.
     */
    private boolean dest_save = false;
    private boolean isLocked = false;
    private DefaultTableModel list_pacchiModel = new DefaultTableModel();

    /**
     * Starts a blank shipment and loads the client's default profile for the selected courier. The
     * reply must contain a profilo element with every child read here, or item(0) yields null and
     * the call fails.
     */
    private void but_newActionPerformed() {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        fromnew = "1";
        stato = "";
        statusInfo = 1;

        pulisciCampi();
        ButtonStateEdit();
        Document predefiniti = Main.ServerCall("spedizioni/spedizioni","RPC_azione=preferiti&codcliente=" + text_codcli.getText().trim() + "&idSped=" + combo_spedizioniere.getSelectedItemID());
        Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);
        combo_contratto.setSelectedItemID(profilo.getElementsByTagName("contratto").item(0).getTextContent());
        combo_servizio.setSelectedItemID(profilo.getElementsByTagName("servizio").item(0).getTextContent());
        combo_aspettocolli.setSelectedItemID(profilo.getElementsByTagName("aspetto").item(0).getTextContent());
        combo_imballaggio.setSelectedItemID(profilo.getElementsByTagName("imballaggio").item(0).getTextContent());
        combo_valuta.setSelectedItemID(profilo.getElementsByTagName("valuta").item(0).getTextContent());

        if (profilo.getElementsByTagName("ritiromerce").item(0).getTextContent().equals("1")) {
            si_ritiro(profilo);
        } else {
            no_ritiro();
        }
        if (profilo.getElementsByTagName("visPrez").item(0).getTextContent().equals("1")) {
            si_prezzo();
        } else {
            no_prezzo();
        }
        // Runs after the pickup and price panels have been switched by the profile flags.
        loadPrezzo(false);

        // The label follows the charges setting: D is recipient, T is third party, anything else
        // is the plain label.
        if (combo_oneri.getSelectedItemID().equals("D")) {
            lblNumeroContratto.setText("Numero Contratto Destinatario");
        } else if (combo_oneri.getSelectedItemID().equals("T")) {
            lblNumeroContratto.setText("Numero Contratto Terzi");
        } else {
            lblNumeroContratto.setText("Numero Contratto");
        }

        attivaCampi();
        // Shipment code and AWB stay out of the focus cycle while the other fields are open for
        // input.
        text_codsped.setFocusable(false);
        text_AWB.setFocusable(false);
        panel_main.setSelectedIndex(0);
        Main.Cursor(false);
        Main.RequestFocus(text_cliente);
    }

    /**
     * 000 is an octal literal equal to 0. The shipment is reloaded before isLocked is read, so the
     * lock flag is current.
     */
    private void but_editActionPerformed() {
        Main.Cursor(true);
        GetSpedizione(000);
        if (isLocked) {
            cybMessage.LOCK(this,"Spedizione");
            
        } else {

            // Besides the local flag, a server lock is requested. An INUSE answer refuses the edit
            // with the same message, and the fields stay closed.
            Document lock = Main.ServerCall("spedizioni/spedizioni","RPC_azione=lock&codsped=" + idstart);
            if (lock.getElementsByTagName("lock").item(0).getTextContent().equals("INUSE")){
                cybMessage.LOCK(this,"Spedizione");
            
            } else {
                fromnew = "0";
                statusInfo = 1;
                ButtonStateEdit();
                attivaCampi();
                text_codsped.setFocusable(false);
                text_AWB.setFocusable(false);
                // When the nation combo is disabled, the collection fields keep their state.
                // Otherwise they open only with a selected nation, cassegno "1" and UPS.
                if (combo_nazione.isEnabled()) {
                    if (combo_nazione.getSelectedItem() != null) {
                        if (cassegno.equals("1") && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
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
        Main.RequestFocus(text_cliente);
        Main.Cursor(false);
    }

    private void but_saveActionPerformed() {
        label_wait.setVisible(true);
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        // Commits a cell still being edited, so the row loops below read the typed value and not
        // the old one.
        if (list_pacchi.isEditing()) {
            list_pacchi.getCellEditor().stopCellEditing();
        }
        // Runs before any validation so the weight and dimension columns are up to date when
        // checked.
        cancoloDimPesoTable();
        dest_save = false;
        defaultColor();
        String msg = "E' necessario inserire: \n";
        boolean check = true;
        list_pacchiModel = (DefaultTableModel) list_pacchi.getModel();
        boolean v = true;
        boolean h = true;
        // For CPK/UPK only the weight column (1) must be non-zero, and a zero clears v. For other
        // packaging every column except the last is checked, and a zero clears h. The match is on
        // the exact text "0,00", so "0" or an empty cell does not count as zero.
        if (combo_imballaggio.getSelectedItemID().equals("CPK") || combo_imballaggio.getSelectedItemID().equals("UPK")) {
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                if (list_pacchiModel.getValueAt(i,1).toString().equals("0,00")) {
                    check = false;
                    v = false;
                    break;
                }
                if (!check) {
                    break;
                }
            }
        } else {
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                for (int j = 0; j < list_pacchiModel.getColumnCount() - 1; j++) {
                    if (list_pacchiModel.getValueAt(i, j).toString().equals("0,00")) {
                        check = false;
                        h = false;
                        break;
                    }
                }
                if (!check) {
                    break;
                }
            }
        }
        // fuori da DHL e dagli imballaggi CPK/UPK le dimensioni dei colli vengono azzerate
        if (combo_spedizioniere.getSelectedItemID().equals("DHL")
                || combo_imballaggio.getSelectedItemID().equals("CPK")
                || combo_imballaggio.getSelectedItemID().equals("UPK")) {
        } else {
            // Runs after the h check, so h reflects the dimensions as entered. The zeros written
            // here are what gets sent.
            for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
                list_pacchi.setValueAt("0,00", i, 2);
                list_pacchi.setValueAt("0,00", i, 3);
                list_pacchi.setValueAt("0,00", i, 4);
            }
        }
        String strpacchi = "";
        // Rows are numbered from 1, and num is zero-padded to two digits. Example: the first row
        // gives &pacchi[1][num]=01&pacchi[1][peso]=..., and the twelfth row gives num=12.
        for (int i = 0; i < list_pacchiModel.getRowCount(); i++) {
            strpacchi += "&pacchi[" + String.valueOf((i + 1)) + "][num]=" + String.format("%02d", (i + 1)) + "&pacchi[" + String.valueOf((i + 1)) + "][peso]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 1))) + "&pacchi[" + String.valueOf((i + 1)) + "][L]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 2))) + "&pacchi[" + String.valueOf((i + 1)) + "][W]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 3))) + "&pacchi[" + String.valueOf((i + 1)) + "][H]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 4))) + "&pacchi[" + String.valueOf((i + 1)) + "][DP]=" + cybStr.evalNum(String.valueOf(list_pacchiModel.getValueAt(i, 5)));
        }
        String ritirocliente = "0";
        // Pickup by the customer is "1" only while panel_ritiro is currently a direct child of the
        // tabbed pane.
        for (Component c : panel_main.getComponents()) {
            if (c.equals(panel_ritiro)) {
                ritirocliente = "1";
                break;
            }
        }
        String h1 = "";
        String v1 = "";
        // h and v travel as "si" or an empty string, never "no".
        if (h) {
            h1 = "si";
        }
        if (v) {
            v1 = "si";
        }
        Boolean f =true;
        
        // With no recipient code, the user is asked whether to add the recipient, and answer 0
        // means yes. With a code already set, nothing is asked and the recipient is not saved
        // again. Both branches send the same request and differ only in savedest.
        if (text_coddest.getText().equals("")) {
            f = cybMessage.CFRADD(this, "Destinatario")==0;    
        } else {
            f = false;
        }
        
        
        if (f){
            dest_save = true;
            // An & in the company name becomes %26, so the name stays a single parameter value.
            Document XMLSave = Main.ServerCall("spedizioni/spedizioni",
                "RPC_azione=save&idcliente=" + text_codcli.getText()
                + "&codsped=" + text_codsped.getText()
                + "&contratto=" + combo_contratto.getSelectedItemID()
                + "&idSped=" + combo_spedizioniere.getSelectedItemID()
                + "&iddestinatario=" + text_coddest.getText()
                + "&destragsoc=" + text_destinatario.getText().replace("&","%26")
                + "&destindirizzo=" + text_indirizzo.getText()
                + "&destnazione=" + combo_nazione.getSelectedItemID()
                + "&destregione=" + combo_regione.getText()
                + "&destprov=" + combo_provincia.getText()
                + "&destcitta=" + combo_citta.getText()
                + "&destpiva=" + text_pi.getText()
                + "&destcap=" + text_cap.getText()
                + "&desttel=" + text_tel.getText()
                + "&destfax=" + text_fax.getText()
                + "&destrefnome=" + text_referente.getText()
                + "&destemail=" + text_mail.getText()
                + "&destcontratto=" + text_contrattodestinatario.getText()
                + "&dataspedizione=" + date_spedizione.getDateAsString()
                + "&servizio=" + combo_servizio.getSelectedItemID()
                + "&imballaggio=" + combo_imballaggio.getSelectedItemID()
                + "&valuta=" + combo_valuta.getSelectedItemID()
                + "&valoredichiarato=" + cybStr.evalNum(text_dichiarato.getText())
                + "&valoredoganale=" + cybStr.evalNum(text_doganale.getText())
                + "&rifspedizione=" + text_riferimento.getText()
                + "&notereparto=" + text_notereparto.getText()
                + "&fattdogana=" + combo_oneri.getSelectedItemID()
                + "&tipocontenuto=" + combo_contenuto.getSelectedItemID()
                + "&prodotto=" + combo_prodotto.getSelectedItemID()
                + "&aspbeni=" + combo_aspettocolli.getSelectedItemID()
                + "&numpacchi=" + text_pacchi.getText()
                + "&pesototale=" + cybStr.evalNum(text_pesotot.getText())
                + "&restDoc=" + (RestDoc_check.isSelected()?"1":"")
                + "&tipoIncasso=" + combo_tipoIncasso.getSelectedItemID()
                + "&incasso=" + cybStr.evalNum(text_incasso.getText())
                + "&stato=" + stato
                + "&savedest=" + String.valueOf(dest_save)
                + "&ritirocliente=" + ritirocliente
                + "&flagritiro=" + (check_ritiro.isSelected() ? "1" : "0")
                + "&dataritiro=" + data_ritiro.getDateAsString()
                + "&oraritiro=" + time_ritiro.getTime()
                + "&testolibero=" + text_libero.getText().replace("&","%38")
                + "&fromnew=" + fromnew
                + strpacchi
                + "&co=" + text_cliente.getText()
                + "&h=" + h1
                + "&v=" + v1);

            // A non-empty errori element holds comma-separated field keys to highlight. The
            // matching testo element holds comma-separated messages, shown one per line after the
            // fixed heading. This return skips the final hide, so the wait label is hidden here.
            if (!XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
                //controllo e cambio il colore dei campi con errori mancanti
                PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);

                String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
                for (String testo : testi) {
                    msg += testo + "\n";
                }//mostro il messaggio di errore
                cybMessage.MSGBASE(this, msg);
                label_wait.setVisible(false);
                return;
            }
            // On OK the form goes back to view mode, is cleared and reloads with
            // GetSpedizione(999).
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {// controllo se salvataggio ok
                cybMessage.MSGSAVEOK(this);
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                this.GetSpedizione(999);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");

                text_codcli.setBorder(new RoundedBorder(6, Main.errorBorder));
                text_codcli.setBackground(Main.errorBg);
            }
        }else{
            // Same request as above except savedest, which is false on this path.
            Document XMLSave = Main.ServerCall("spedizioni/spedizioni",
                "RPC_azione=save&idcliente=" + text_codcli.getText()
                + "&codsped=" + text_codsped.getText()
                + "&contratto=" + combo_contratto.getSelectedItemID()
                + "&idSped=" + combo_spedizioniere.getSelectedItemID()
                + "&iddestinatario=" + text_coddest.getText()
                + "&destragsoc=" + text_destinatario.getText().replace("&","%26")
                + "&destindirizzo=" + text_indirizzo.getText()
                + "&destnazione=" + combo_nazione.getSelectedItemID()
                + "&destregione=" + combo_regione.getText()
                + "&destprov=" + combo_provincia.getText()
                + "&destcitta=" + combo_citta.getText()
                + "&destpiva=" + text_pi.getText()
                + "&destcap=" + text_cap.getText()
                + "&desttel=" + text_tel.getText()
                + "&destfax=" + text_fax.getText()
                + "&destrefnome=" + text_referente.getText()
                + "&destemail=" + text_mail.getText()
                + "&destcontratto=" + text_contrattodestinatario.getText()
                + "&dataspedizione=" + date_spedizione.getDateAsString()
                + "&servizio=" + combo_servizio.getSelectedItemID()
                + "&imballaggio=" + combo_imballaggio.getSelectedItemID()
                + "&valuta=" + combo_valuta.getSelectedItemID()
                + "&valoredichiarato=" + cybStr.evalNum(text_dichiarato.getText())
                + "&valoredoganale=" + cybStr.evalNum(text_doganale.getText())
                + "&rifspedizione=" + text_riferimento.getText()
                + "&notereparto=" + text_notereparto.getText()
                + "&fattdogana=" + combo_oneri.getSelectedItemID()
                + "&tipocontenuto=" + combo_contenuto.getSelectedItemID()
                + "&prodotto=" + combo_prodotto.getSelectedItemID()
                + "&aspbeni=" + combo_aspettocolli.getSelectedItemID()
                + "&numpacchi=" + text_pacchi.getText()
                + "&pesototale=" + cybStr.evalNum(text_pesotot.getText())
                + "&restDoc=" + (RestDoc_check.isSelected()?"1":"")
                + "&tipoIncasso=" + combo_tipoIncasso.getSelectedItemID()
                + "&incasso=" + cybStr.evalNum(text_incasso.getText())
                + "&stato=" + stato
                + "&savedest=" + String.valueOf(dest_save)
                + "&ritirocliente=" + ritirocliente
                + "&flagritiro=" + (check_ritiro.isSelected() ? "1" : "0")
                + "&dataritiro=" + data_ritiro.getDateAsString()
                + "&oraritiro=" + time_ritiro.getTime()
                + "&testolibero=" + text_libero.getText().replace("&","%38")
                + "&fromnew=" + fromnew
                + strpacchi
                + "&co=" + text_cliente.getText()
                + "&h=" + h1
                + "&v=" + v1);

            // Same error handling as the other branch: highlight the fields, list the messages,
            // hide the wait label and stop.
            if (!XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
                //controllo e cambio il colore dei campi con errori mancanti
                PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);

                String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
                for (String testo : testi) {
                    msg += testo + "\n";
                }//mostro il messaggio di errore
                cybMessage.MSGBASE(this, msg);
                label_wait.setVisible(false);
                return;
            }
            // On OK the form goes back to view mode, is cleared and reloads with
            // GetSpedizione(999).
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {// controllo se salvataggio ok
                cybMessage.MSGSAVEOK(this);
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                this.GetSpedizione(999);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");

                text_codcli.setBorder(new RoundedBorder(6, Main.errorBorder));
                text_codcli.setBackground(Main.errorBg);
            }
        }
        label_wait.setVisible(false);
    }

   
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
    private JLabel lblNumeroContratto;
    JLabel label_wait;
    private cybTable list_pacchi;
    private JTabbedPane panel_main;
    private cybPanel tab_destinatario;
    private cybTextField text_AWB;
    private cybTextField text_cap;
    private cybTextField text_cliente;
    private cybTextField text_codcli;
    private cybTextField text_coddest;
    private cybTextField text_codsped;
    private cybTextField text_contrattodestinatario;
    private cybTextField text_destinatario;
    private cybTextField text_dichiarato;
    private cybTextField text_doganale;
    private cybTextField text_fax;
    private cybTextField text_incasso;
    private cybTextPane text_indirizzo;
    private cybTextField text_mail;
    private cybTextField text_notereparto;
    private cybTextField text_pacchi;
    private cybTextField text_pesotot;
    private cybTextField text_pi;
    private cybTextField text_referente;
    private cybTextField text_riferimento;
    private cybTextField text_tel;
    private JCheckBox RestDoc_check;
    public cybPanel panel_ritiro;
    public JCheckBox check_ritiro;
    public cybDatePicker data_ritiro;
    public cybTextPane text_libero;
    public cybTimeField time_ritiro;

    public cybPanel PanelMain;

    
}
