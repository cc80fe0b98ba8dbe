package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Frame for entering and browsing shipments. statusInfo selects what undo and close do, and search
 * records which lookup is waiting for a row to come back through Get.
 */
public class Etichette extends cybFrame implements cybServerEventListener {

    private String idstart = "0";
    public String cassegno = "0";
    private int statusInfo = 0;
    public FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
    /**
     * 1 means a shipment search, 2 a client search and 3 a recipient search. Get resets it to 0
     * after taking a row, so a later call with nothing pending fills nothing.
     */
    int search;

    private cybComboBox combo_aspettocolli;
    private cybComboBox combo_citta;
    private cybComboBox combo_contenuto;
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
    JLabel label_wait;
    private cybTable list_pacchi;
    private JTabbedPane panel_main;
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
    private cybTextField text_dp;
    private cybTextField text_fax;
    private cybTextField text_h;
    private cybTextField text_imballaggio;
    private cybTextField text_incasso;
    private cybTextPane text_indirizzo;
    private cybTextField text_l;
    private cybTextField text_mail;
    private cybTextField text_oneri;
    private cybTextField text_pacchi;
    private cybTextField text_peso;
    private cybTextField text_pi;
    private cybTextField text_prodotto;
    private cybTextField text_referente;
    private cybTextField text_servizio;
    private cybTextField text_tel;
    private cybTextField text_valuta;
    private cybTextField text_w;
    public cybToolBar ToolBar;

    /**
     * Callback from the search form. A row outside the model's range is ignored and leaves search
     * unchanged. The column indexes below are fixed by the result layout of each lookup.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {

        if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
            if (search == 1) {

                // Column 0 of the shipment search holds the id kept in idstart. The delete
                // confirmation and the delete request both use this value.
                idstart = modelSearch.getValueAt(rowselect, 0).toString();

                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                ToolBar.buttonManager(0);
                GetSpedizione(0);

            }
            if (search == 2) {
                text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
                text_codcli.setText(modelSearch.getValueAt(rowselect, 0).toString());
            }

            if (search == 3) {
                text_destinatario.setText(modelSearch.getValueAt(rowselect, 1).toString());
                combo_nazione.setText(modelSearch.getValueAt(rowselect, 2).toString());
                combo_citta.setText(modelSearch.getValueAt(rowselect, 3).toString());
                text_indirizzo.setText(modelSearch.getValueAt(rowselect, 4).toString());
                text_cap.setText(modelSearch.getValueAt(rowselect, 5).toString());
                text_tel.setText(modelSearch.getValueAt(rowselect, 6).toString());
                // The recipient result is not in field order. Columns 9 to 12 fill fax, pi,
                // referente and mail, and columns 7 and 8 fill region and province further down.
                text_fax.setText(modelSearch.getValueAt(rowselect, 9).toString());
                text_pi.setText(modelSearch.getValueAt(rowselect, 10).toString());
                text_mail.setText(modelSearch.getValueAt(rowselect, 12).toString());
                text_referente.setText(modelSearch.getValueAt(rowselect, 11).toString());
                combo_regione.setText(modelSearch.getValueAt(rowselect, 7).toString());
                combo_provincia.setText(modelSearch.getValueAt(rowselect, 8).toString());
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
        // Set before the search form opens, because Get branches on this value when a row is
        // chosen.
        search = 1;

        XMLSearch = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=search&"
                + "spedizione=".concat(text_codsped.getText())
                + "&cliente=".concat(text_cliente.getText())
                + "&data=".concat(date_spedizione.getDateAsString())
                + "&stato=I");

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchcliActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        Document XMLSearch;
        search = 2;

        XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi"
                + "&idcliente=".concat("")
                + "&ragsoc=".concat(text_cliente.getText()));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    private void but_searchdestActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        defaultColor();
        // A recipient search is filtered by client code, so it needs a chosen client first.
        // Without one it marks the client field, then restores the wait label and cursor before
        // returning.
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

        XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
                + "&iddest=".concat(text_coddest.getText())
                + "&ragsoc=".concat(text_destinatario.getText())
                + "&codcliente=".concat(text_codcli.getText()));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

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
        int res = cybMessage.CFRDELETE(Etichette.this, "la spedizione ".concat(idstart).concat("?"));
        // Only an answer of 0 sends the delete.
        if (res == 0) {
            delete = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=delete&codsped="
                    + idstart);

            // The response must contain a stato element. Any text other than OK is shown to the
            // user, and the frame stays on the current record.
            if (!delete.getElementsByTagName("stato").item(0).getTextContent().equals("OK")) {
                cybMessage.MSGBASE(Etichette.this, "Eliminazione non riuscita.\nErrore: "
                        + delete.getElementsByTagName("stato").item(0).getTextContent());
                label_wait.setVisible(false);
                Main.Cursor(false);
                return;
            }
            // When the server reports an empty prev, the frame reloads with -999 as the begin
            // button does. Otherwise it steps with -1 as the prev button does.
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

    /**
     * Undo by state. 1 reverts the fields and reloads the record. 2 rebuilds the tabs and reloads.
     * 3 rebuilds the tabs and returns to edit mode. 0 and any other value only show a message. The
     * return value is always 0.
     */
    @Override
    public int Annulla() {
        Main.Cursor(true);
        int res = 0;
        tab_destinatario.requestFocusInWindow();
        // Stopping the cell editor commits a value still being typed in the parcel table before
        // the fields are cleared or reloaded.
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
                // Tabs are removed and re-added in a fixed order, Destinatario then Spedizione.
                // revalidate and repaint are needed after this structural change.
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
        // The exit button goes through the same window-closing path as closing the window itself.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void formWindowClosing(WindowEvent evt) {
        tab_destinatario.requestFocusInWindow();
        if (list_pacchi.isEditing()) {
            list_pacchi.getCellEditor().stopCellEditing();
        }
        if (statusInfo == 3) {
            GetSpedizione(0);
            srv.removeServerEventListener(this);
            dispose();
        }
        if (statusInfo == 1) {
            // In state 1 only an answer of 0 discards the edits and closes. Any other answer keeps
            // the frame open.
            int res = cybMessage.CFRUNDO(Etichette.this);
            if (res == 0) {
                disattivaCampi();
                GetSpedizione(0);
                srv.removeServerEventListener(this);
                dispose();
            }
        } else {
            srv.removeServerEventListener(this);
            dispose();
        }
    }

    private void text_capFocusLost(FocusEvent evt) {
    }

    private void text_pacchiFocusLost(FocusEvent evt) {
        check_pacchi();
        // Tab order after the parcel count depends on whether the weight field is enabled.
        if (text_peso.isEnabled()) {
            text_pacchi.setNextFocusableComponent(text_peso);
        } else {
            text_pacchi.setNextFocusableComponent(combo_oneri);
        }
    }

    private void text_pacchiKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            check_pacchi();
        }
    }

    private void text_indirizzoKeyPressed(KeyEvent evt) {
        // TAB in a text pane would insert a tab character. It is consumed here and focus moves to
        // the region combo instead.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            combo_regione.requestFocusInWindow();
            evt.consume();
        }
    }

    private void text_codcliKeyTyped(KeyEvent evt) {
        // Typing a client code clears the client name, so a code and a name from different clients
        // never stay paired.
        text_cliente.setText(null);
    }

    private void text_destinatarioKeyTyped(KeyEvent evt) {
        // Editing any recipient field clears the recipient code, because the data no longer
        // matches the stored recipient. The nazione, regione, provincia, citta and pi handlers
        // below do the same.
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

    private void combo_nazioneItemStateChanged(ItemEvent evt) {
        Document regioni;
        NodeList NLregioni;

        Main.Cursor(true);
        text_coddest.setText(null);

        // Regions are cleared on every change. They are reloaded only for IT, or when the country
        // combo is disabled.
        combo_regione.removeAllItems();

        if (combo_nazione.isEnabled()) {
            Document casse;

            if (combo_nazione.getSelectedItem() != null) {
                // The response must contain cassegno and idSped elements. It also sets the carrier
                // to match the country.
                casse = Main.ServerCall("tabelle/nazioni", "RPC_azione=cassegno"
                        + "&nazione=".concat(combo_nazione.getSelectedItemID()));
                cassegno = casse.getElementsByTagName("cassegno").item(0).getTextContent();
                combo_spedizioniere.setSelectedItemID(casse.getElementsByTagName("idSped").item(0).getTextContent());
            } else {
                cassegno = "0";
            }
            if (combo_nazione.getSelectedItem() != null) {
                // Incasso fields become editable only when cassegno is "1" and the carrier is UPS.
                // In every other case they are disabled and emptied.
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
            combo_provincia.addItem("EE", "Provincia Estera");
            combo_provincia.setSelectedIndex(0);
            return;
        }

        // Each regione element maps its id and nome children to ID and Descr. A missing child
        // leaves that field at its default.
        regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
        NLregioni = regioni.getElementsByTagName("regione");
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
        // An empty region id, as seen right after the list is cleared, returns before any server
        // call.
        if (combo_regione.getSelectedItemID().equals("")) {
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

        // Unlike the region handler, the recipient code is cleared only after the empty-id check
        // passes.
        if (combo_provincia.getSelectedItemID().equals("")) {
            return;
        }

        text_coddest.setText(null);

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

        // Dimensions are reset to "0,00", written with a decimal comma, unless the carrier is DHL
        // or the packaging is CPK or UPK.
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
        // The recipient contract is editable only for oneri "D" while statusInfo is 1. In every
        // other case it is locked and cleared.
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
        // Any key in the oneri combo clears both the description and the contract.
        text_oneri.setText(null);
        text_contrattodestinatario.setText(null);
    }

    private void combo_contenutoItemStateChanged(ItemEvent evt) {
        Main.Cursor(true);
        text_contenuto.setText(combo_contenuto.getSelectedItemDescr());

        // The product list is rebuilt for each content type. "P" loads the list from the server.
        // "D" gets one fixed locked entry. An empty id leaves the list empty and disabled.
        combo_prodotto.clearSelection();
        combo_prodotto.removeAllItems();

        if (combo_contenuto.getSelectedItemID().equals("P")) {
            Document prodotti = Main.ServerCall("spedizioni/prodotti", "RPC_azione=fill");
            NodeList nlprodotti = prodotti.getElementsByTagName("prodotto");

            for (int i = 0; i < nlprodotti.getLength(); i++) {
                // Each prodotto element needs id and descrizione children, because item(0) is read
                // without a check.
                Element prodotto = (Element) nlprodotti.item(i);
                combo_prodotto.addItem(prodotto.getElementsByTagName("id").item(0).getTextContent(),
                        prodotto.getElementsByTagName("descrizione").item(0).getTextContent());
            }
            combo_prodotto.clearSelection();
            // In states 2 and 3 the product combo keeps whatever enabled state it already had.
            if (statusInfo == 1) {
                combo_prodotto.setEnabled(true);
            } else if (statusInfo == 0) {
                combo_prodotto.setEnabled(false);
            }
        }

        if (combo_contenuto.getSelectedItemID().equals("D")) {
            combo_prodotto.addItem("BSD", "Business Document");
            combo_prodotto.setSelectedIndex(0);
            combo_prodotto.setEnabled(false);
        }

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

}
