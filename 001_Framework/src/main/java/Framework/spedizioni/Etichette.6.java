package Framework.spedizioni;
import Framework.Main;
import torrelor.date.cybCal;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.event.ItemEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Form for one shipment record, driven by server calls that return XML documents. statusInfo
 * selects the mode: 0 view, 1 edit of the current record, 2 search. The Button* methods set the
 * buttons and toolbar to match each mode.
 */
public class Etichette extends cybFrame
        implements cybServerEventListener {

  /**
   * String flag, "1" when the selected nation admits contrassegno, else "0". The carrier handler
   * reads it from the server and the incasso rule depends on it.
   */
  public String cassegno = "0";
  private String fromnew = "0";
  private int statusInfo = 0;             // 0=visualizza,1=edit record corrente,2=search
  private boolean iscli = false;
  private cybCal oggi = new cybCal();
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
  private cybDatePicker date_spedizione;
  private JLabel label_cliente;
  private cybTable list_pacchi;
  private cybTextField text_aspettocolli;
  private cybTextField text_cap;
  private cybTextField text_cliente;
  private cybTextField text_codcli;
  private cybTextField text_coddest;
  private cybTextField text_codsped;
  private cybTextField text_contenuto;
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
  public JCheckBox check_ritiro;
  public cybDatePicker data_ritiro;
  public cybTextField ora_ritiro;
  public cybTextPane text_libero;
  public cybToolBar ToolBar;

  /**
   * On a carrier change, reloads contracts, services, packaging and incasso types from the server.
   * It then applies the preset profile for the client in text_codcli and this carrier, and decides
   * whether incasso may be used.
   */
  private void combo_spedizioniereItemStateChanged(ItemEvent evt) {
    Document Contratti, Servizi, Imballaggi, predefiniti, casse, tipoincasso;
    NodeList NLContratti, NLServizi,
            NLImballaggi, NLtipoincasso;
    cybMultiString city;

    // The lists are emptied before the empty-ID check, so clearing the carrier leaves all four
    // lists empty and makes no server calls.
    combo_contratto.removeAllItems();
    combo_servizio.removeAllItems();
    combo_imballaggio.removeAllItems();
    combo_tipoIncasso.removeAllItems();

    if (combo_spedizioniere.getSelectedItemID().equals("")) {
      return;
    }

    Contratti = Main.ServerCall("tabelle/contratti",
            "RPC_azione=fillSped"
            + "&spedizioniere=" + combo_spedizioniere.getSelectedItemID());
    NLContratti = Contratti.getElementsByTagName("contratto");

    for (int i = 0; i < NLContratti.getLength(); i++) {

      // A new city for each node means nothing carries over from the previous node. A node that
      // lacks a codice or numero child adds an item with that field unset by this loop.
      city = new cybMultiString();

      // Only direct children are scanned. If a tag name repeats, the last one wins.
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

    // This table is asked with RPC_azione=fill, not fillSped. Its elements are "tipo" with a
    // "codice" child, while services and packaging use "id".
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

    // This assumes the reply holds at least one profilo element, and that it has contratto,
    // servizio, aspetto, imballaggio, valuta and ritiromerce children. For an absent tag, item(0)
    // returns null and getTextContent throws a NullPointerException.
    Element profilo = (Element) predefiniti.getElementsByTagName("profilo").item(0);

    // The preset selections run only after the four lists are refilled, because they pick among
    // the items just loaded.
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

    System.out.println(this.statusInfo);

    // Pickup fields follow the profile only in edit or search mode. In view mode (0) the pickup
    // data already shown is left untouched.
    if (this.statusInfo > 0) {

    // The match on "SI" is exact and case-sensitive. Any other text, including an empty one, goes
    // to no_ritiro.
    if (profilo.getElementsByTagName("ritiromerce").item(0).getTextContent().equals("SI")) {
      si_ritiro(
              profilo);
    } else {
      no_ritiro();
    }

  }
    // The incasso block runs only while combo_nazione is enabled, as after attivaCampi. After
    // disattivaCampi it is skipped, so the incasso widgets keep their current state.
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
        // Incasso opens only when the nation's flag is exactly "1" and the carrier ID is exactly
        // "UPS". For example, flag "1" with any other carrier keeps it closed.
        if (cassegno.equals("1")
                && combo_spedizioniere.getSelectedItemID().equals("UPS")) {
          combo_tipoIncasso.setEnabled(true);
          text_incasso.setEditable(true);
        } else {
          combo_tipoIncasso.setEnabled(false);
          text_incasso.setEditable(false);
          // The selection and amount are cleared together, so a closed incasso never keeps a value
          // from an earlier carrier or nation.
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
    // A new city makes the destination code stale, so it is cleared.
    text_coddest.setText(null);
  }

  /**
   * Opens the form for editing. The client name opens only when iscli is false. combo_prodotto
   * opens only when the content ID is "P". text_pesotot stays read-only. Incasso widgets are not
   * touched here; the carrier handler controls them.
   */
  private void attivaCampi() {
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
    if (combo_contenuto.getSelectedItemID().equals("P")) {
      combo_prodotto.setEnabled(true);
    }
    combo_aspettocolli.setEnabled(true);

    attivaDimensioni();

    combo_spedizioniere.setEnabled(true);

    check_ritiro.setEnabled(true);
    data_ritiro.setEnabled(true);
    ora_ritiro.setEditable(true);

    text_libero.setEnabled(true);
  }

  /**
   * Resets the form for a new record. Client code and name are kept when iscli is true. Amounts
   * use a comma decimal separator: declared values 0,00, one parcel, weight and sizes 1,00. The
   * shipment date comes from oggi, which is created once with the frame.
   */
  private void pulisciCampi() {
    text_codsped.setText(null);
    check_confermata.setSelected(false);
    check_spedita.setSelected(false);
    check_fatturata.setSelected(false);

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
    check_ritiro.setEnabled(false);
    data_ritiro.clearDate();
    ora_ritiro.setText("");
    text_libero.setText("");
  }

  /**
   * Makes every field read-only. It also hides text_codcli, label_cliente and check_spedita, which
   * attivaCampi never shows again.
   */
  private void disattivaCampi() {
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

  /**
   * View mode also resets fromnew to "0". The toolbar mode passed (0) matches statusInfo.
   */
  private void ButtonStateVis() {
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

  /**
   * Search mode. Only launch, undo and exit stay enabled, and toolbar mode 2 matches statusInfo.
   */
  private void ButtonStateSearch() {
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

  /**
   * Edit mode. Save and send are enabled, and the toolbar send button is enabled and active while
   * editing. Toolbar mode 1 matches statusInfo.
   */
  private void ButtonStateEdit() {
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

  /**
   * Every button except exit is disabled. statusInfo goes to 0, but fromnew, but_send and the
   * toolbar are left as they were.
   */
  private void ButtonNoSped() {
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

  /**
   * A confirmed shipment can no longer be edited or deleted from the toolbar while navigating.
   * Here the local but_delete is left unchanged. The check boxes show the state: confirmed only.
   */
  private void ButtonSpedConfirmed() {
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

  /**
   * A sent shipment shows both confirmed and sent. Edit, send and delete are closed both locally
   * and on the toolbar.
   */
  private void ButtonSpedSent() {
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

  /**
   * Locks edit and delete only. The check boxes and but_send are left unchanged.
   */
  private void ButtonSpedLocked() {
    ToolBar.getButton("but_edit").setEnabled(false);
    ToolBar.getButton("but_edit").setActiveInNavigating(false);
    ToolBar.getButton("but_edit").setEnabledInNavigating(false);
    ToolBar.getButton("but_delete").setEnabled(false);
    ToolBar.getButton("but_delete").setActiveInNavigating(false);
    ToolBar.getButton("but_delete").setEnabledInNavigating(false);
    but_edit.setEnabled(false);           // Pulsante "Modifica" Disattivato
    but_delete.setEnabled(false);         // Pulsante "Elimina" Disattivato
  }


}
