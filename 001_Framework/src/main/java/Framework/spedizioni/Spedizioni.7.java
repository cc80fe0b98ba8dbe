package Framework.spedizioni;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shipment form whose combo boxes cascade from country to region, province and city. Choosing a
 * carrier reloads the contract, service, packaging and collection-type lists. Each handler
 * refetches its list from the server and clears or locks the fields that depend on it.
 */
public class Spedizioni extends cybFrame implements cybServerEventListener {

    /**
     * Starts at "0", so collection stays off until a country's reply sets "1".
     */
    private String cassegno = "0";
    /**
     * Only values 0 and 1 are tested. They decide whether the product combo and the contract
     * number field may be enabled.
     */
    private int statusInfo = 0;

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
    private javax.swing.JLabel lblNumeroContratto;
    private cybTextField text_aspettocolli;
    private cybTextField text_codcli;
    private cybTextField text_coddest;
    private cybTextField text_contenuto;
    private cybTextField text_contrattodestinatario;
    private cybTextField text_dp;
    private cybTextField text_h;
    private cybTextField text_imballaggio;
    private cybTextField text_incasso;
    private cybTextField text_l;
    private cybTextField text_oneri;
    private cybTextField text_prodotto;
    private cybTextField text_servizio;
    private cybTextField text_valuta;
    private cybTextField text_w;


    /**
     * These hold the last handled carrier and content type. The handlers ignore the event's state
     * change, so they may run more than once for one selection, and these values let repeated runs
     * skip the reload.
     */
    public String IdSpedizioniereVecchio = "";
    public String TipoContenutoVecchio = "";


    private void combo_nazioneItemStateChanged(java.awt.event.ItemEvent evt) {
        // Every exit path must call Main.Cursor(false), including the early return below, or the
        // busy cursor stays on.
        Main.Cursor(true);
        text_coddest.setText(null);
        combo_regione.removeAllItems();
        if (combo_nazione.isEnabled()) {
            if (combo_nazione.getSelectedItem() != null) {
                Document casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
                // The reply must contain "cassegno" and "idSped" elements. A missing one makes
                // item(0) null and throws. Setting the carrier here may refill its dependent
                // lists.
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
                combo_spedizioniere.setSelectedItemID(casse.getElementsByTagName("idSped").item(0).getTextContent());
            } else {
                cassegno = "0";
            }

            if (combo_nazione.getSelectedItem() != null) {
                // Collection type and amount are usable only for cassegno "1" with carrier "UPS".
                // Otherwise both are cleared so no amount is kept for a country or carrier that
                // does not allow it.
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
        // A non-IT country adds the single "EE" province and returns early. It never loads regions
        // and skips loadPrezzo. If the combo is disabled and the country is not IT, neither branch
        // runs.
        if (!combo_nazione.getSelectedItemID().equals("IT") && combo_nazione.isEnabled()) {
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
            Main.Cursor(false);
            return; //termino perché per le estere non devo caricare le regioni
        } else if (combo_nazione.getSelectedItemID().equals("IT")) {
            //solo nel caso di Italia devo caricare le regioni perché per le Estere non servono
            Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
            NodeList NLregioni = regioni.getElementsByTagName("regione");

            for (int i = 0; i < NLregioni.getLength(); i++) {
                cybMultiString tmpregioni = new cybMultiString();
                // Child nodes are matched by name. A missing "id" or "nome" leaves that field at
                // its default, and a repeated one keeps the last value.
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
        // The price is recomputed only while the combo is enabled. Changes made while it is
        // disabled update the lists without repricing.
        if (combo_nazione.isEnabled()) {
            loadPrezzo(false);
        }
        Main.Cursor(false);
    }

    private void combo_regioneItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        text_coddest.setText(null);

        combo_provincia.removeAllItems();

        // The province list has already been emptied, so an empty region leaves it empty.
        if (combo_regione.getSelectedItemID().equals("")) {
            Main.Cursor(false);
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
        Main.Cursor(false);
    }

    private void combo_provinciaItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        // An empty province returns before clearing the city list and destination code, so both
        // keep their previous contents.
        if (combo_provincia.getSelectedItemID().equals("")) {
            Main.Cursor(false);
            return;
        }
        text_coddest.setText(null);
        combo_citta.removeAllItems();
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
        Main.Cursor(false);
    }

    private void combo_cittaItemStateChanged(java.awt.event.ItemEvent evt) {
        text_coddest.setText(null);
    }

    private void combo_contenutoItemStateChanged(java.awt.event.ItemEvent evt) {
        Main.Cursor(true);
        text_contenuto.setText(combo_contenuto.getSelectedItemDescr());

 
        combo_prodotto.clearSelection();

        // The product list is emptied only when the content type changes, and only then are "P"
        // products refetched. Re-firing for the same type keeps the loaded list.
        if (!TipoContenutoVecchio.equals(combo_contenuto.getSelectedItemID())) {
            combo_prodotto.removeAllItems();
        }
        if (combo_contenuto.getSelectedItemID().equals("P")) {
            if (!TipoContenutoVecchio.equals(combo_contenuto.getSelectedItemID())) {
                Document prodotti = Main.ServerCall("spedizioni/prodotti", "RPC_azione=fill");
                NodeList nlprodotti = prodotti.getElementsByTagName("prodotto");
                for (int i = 0; i < nlprodotti.getLength(); i++) {
                    Element prodotto = (Element) nlprodotti.item(i);
                    combo_prodotto.addItem(prodotto.getElementsByTagName("id").item(0).getTextContent(), 
                                           prodotto.getElementsByTagName("descrizione").item(0).getTextContent());
                }
            }
            combo_prodotto.clearSelection();

            // statusInfo 1 enables and 0 disables. Any other value leaves the product combo's
            // enabled state as it was.
            if (statusInfo == 1) {
                combo_prodotto.setEnabled(true);
            } else if (statusInfo == 0) {
                combo_prodotto.setEnabled(false);
            }

        }
        // For "D" the product is fixed to the single "BSD" entry, preselected and locked.
        if (combo_contenuto.getSelectedItemID().equals("D")) {
            combo_prodotto.addItem("BSD", "Business Document");
            combo_prodotto.setSelectedIndex(0);
            combo_prodotto.setEnabled(false);    


        }
        if (combo_contenuto.getSelectedItemID().isEmpty()) {
            combo_prodotto.clearSelection();
            combo_prodotto.setEnabled(false);
        }

        // This must run after both checks above, because they compare the previous type with the
        // new selection.
        TipoContenutoVecchio = combo_contenuto.getSelectedItemID();

        if (combo_contenuto.isEnabled()) {
            loadPrezzo(false);
        }
        Main.Cursor(false);
    }

    private void combo_prodottoItemStateChanged(java.awt.event.ItemEvent evt) {
        text_prodotto.setText(combo_prodotto.getSelectedItemDescr());
    }

    private void combo_aspettocolliItemStateChanged(java.awt.event.ItemEvent evt) {
        text_aspettocolli.setText(combo_aspettocolli.getSelectedItemDescr());
    }

    private void combo_valutaItemStateChanged(java.awt.event.ItemEvent evt) {
        text_valuta.setText(combo_valuta.getSelectedItemDescr());
    }

    private void combo_servizioItemStateChanged(java.awt.event.ItemEvent evt) {
        text_servizio.setText(combo_servizio.getSelectedItemDescr());
        if (combo_servizio.isEnabled()) {
            loadPrezzo(false);
        }
    }

    private void combo_imballaggioItemStateChanged(java.awt.event.ItemEvent evt) {
        text_imballaggio.setText(combo_imballaggio.getSelectedItemDescr());
        // Dimensions are reset to zero unless the carrier is "DHL" or the packaging is "CPK" or
        // "UPK". The reset uses the comma decimal format of the text fields. attivaDimensioni then
        // decides their editability.
        if (!combo_spedizioniere.getSelectedItemID().equals("DHL") && !combo_imballaggio.getSelectedItemID().equals("CPK") && !combo_imballaggio.getSelectedItemID().equals("UPK")) {
            text_l.setText("0,00");
            text_w.setText("0,00");
            text_h.setText("0,00");
            text_dp.setText("0,00");
        }
        attivaDimensioni();
    }

   
    private void combo_oneriItemStateChanged(java.awt.event.ItemEvent evt) {
        text_oneri.setText(combo_oneri.getSelectedItemDescr());


        // The contract number field is editable only for "D" or "T" and only when statusInfo is 1.
        // In every other case it is cleared, so no stale number survives.
        if ((combo_oneri.getSelectedItemID().equals("D") || combo_oneri.getSelectedItemID().equals("T")) && statusInfo == 1) {
            text_contrattodestinatario.setEditable(true);
            text_contrattodestinatario.setOpaque(true);

            if (combo_oneri.getSelectedItemID().equals("D")) {
                lblNumeroContratto.setText("Numero Contratto Destinatario");
            } else {
                lblNumeroContratto.setText("Numero Contratto Terzi");
            }
        } else {
            lblNumeroContratto.setText("Numero Contratto");
            text_contrattodestinatario.setEditable(false);
            text_contrattodestinatario.setOpaque(false);
            text_contrattodestinatario.setText(null);
        }
    }
    
    /**
     * Any key pressed in the charges combo clears the charges text and the contract number, and it
     * restores the generic label.
     */
    private void combo_oneriKeyPressed(java.awt.event.KeyEvent evt) {
        text_oneri.setText(null);
        text_contrattodestinatario.setText(null);
        lblNumeroContratto.setText("Numero Contratto");
    }

    private void combo_spedizioniereItemStateChanged(java.awt.event.ItemEvent evt) {

  
        // The four carrier lists are rebuilt only when the carrier id differs from the last one
        // handled. Repeated events for the same selection therefore cost no server calls.
        if (!IdSpedizioniereVecchio.equals(combo_spedizioniere.getSelectedItemID())) {
            combo_contratto.removeAllItems();
            combo_servizio.removeAllItems();
            combo_imballaggio.removeAllItems();//management package list
            combo_tipoIncasso.removeAllItems();

            // The old id is recorded before returning, so reselecting the empty carrier does not
            // rebuild. Profile defaults and the cassegno check are skipped too.
            if (combo_spedizioniere.getSelectedItemID().equals("")) //nessuno spedizioniere: le liste restano vuote
            {
                IdSpedizioniereVecchio = combo_spedizioniere.getSelectedItemID();
                return;
            }

            Document Contratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLContratti = Contratti.getElementsByTagName("contratto");

            for (int i = 0; i < NLContratti.getLength(); i++) {
                cybMultiString city = new cybMultiString();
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

            //Services
            Document Servizi = Main.ServerCall("spedizioni/servizi", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLServizi = Servizi.getElementsByTagName("servizio");

            for (int i = 0; i < NLServizi.getLength(); i++) {
                cybMultiString city = new cybMultiString();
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
            // /Services

            //package list
            Document Imballaggi = Main.ServerCall("spedizioni/imballaggi", "RPC_azione=fillSped&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLImballaggi = Imballaggi.getElementsByTagName("imballaggio");

            for (int i = 0; i < NLImballaggi.getLength(); i++) {
                cybMultiString city = new cybMultiString();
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
            //package List

            Document tipoincasso = Main.ServerCall("tabelle/tipoincasso", "RPC_azione=fill&spedizioniere=".concat(combo_spedizioniere.getSelectedItemID()));
            NodeList NLtipoincasso = tipoincasso.getElementsByTagName("tipo");

            for (int i = 0; i < NLtipoincasso.getLength(); i++) {
                cybMultiString city = new cybMultiString();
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
        }

        // Profile defaults are applied on every event, even when the lists were not rebuilt. The
        // reply must contain a "profilo" element with all five children, or item(0) yields null
        // and the call throws.
        Document predefiniti = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=preferiti&codcliente=".concat(text_codcli.getText().trim()).concat("&idSped=").concat(combo_spedizioniere.getSelectedItemID()));
        Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);
        combo_contratto.setSelectedItemID(profilo.getElementsByTagName("contratto").item(0).getTextContent());
        combo_servizio.setSelectedItemID(profilo.getElementsByTagName("servizio").item(0).getTextContent());
        combo_aspettocolli.setSelectedItemID(profilo.getElementsByTagName("aspetto").item(0).getTextContent());
        combo_imballaggio.setSelectedItemID(profilo.getElementsByTagName("imballaggio").item(0).getTextContent());
        combo_valuta.setSelectedItemID(profilo.getElementsByTagName("valuta").item(0).getTextContent());



        // This repeats the country check because collection is enabled only when cassegno is "1"
        // and the carrier is "UPS". It runs after the collection-type list has been refilled.
        if (combo_nazione.isEnabled()) {
            if (combo_nazione.getSelectedItem() != null) {
                Document casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno".concat("&nazione=").concat(combo_nazione.getSelectedItemID()));
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
            } else {
                cassegno = "0";
            }

            if (combo_nazione.getSelectedItem() != null) {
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
        // This is updated last, so the next event for the same carrier skips the rebuild at the
        // top.
        IdSpedizioniereVecchio = combo_spedizioniere.getSelectedItemID();
    }


    private void combo_tipoIncassoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * IdSpedizioniereVecchio is not reset here. The lists are refilled only when a carrier id
     * different from the last handled one is selected.
     */
    private void combo_spedizioniereKeyTyped(java.awt.event.KeyEvent evt) {
        combo_contratto.removeAllItems();
        combo_servizio.removeAllItems();
        combo_imballaggio.removeAllItems();
        combo_tipoIncasso.removeAllItems();

        combo_contratto.clearSelection();
        combo_servizio.clearSelection();
        combo_imballaggio.clearSelection();
        combo_tipoIncasso.clearSelection();
    }


}
