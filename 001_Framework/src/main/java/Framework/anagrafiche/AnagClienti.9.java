package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import torrelor.check.cybMessage;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import torrelor.swing.progress;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * This file is one section of the AnagClienti class. It covers the selection
 * handlers for the client tables, the combo boxes filled from server replies,
 * the toolbar and navigation button states, and the default field styling.
 * The members below are declared in other sections of the class:
 *
 *   private void RichiamaCliente(int delta)
 *   private void AnagraficaDisabilitato()
 *   private void VenditaDisabilitato()
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {
    //<editor-fold defaultstate="collapsed" desc="Variabili Globali">

    private boolean importcli = false;
    /**
     * Static, so every AnagClienti instance shares the same queue for the follow-up saves queued
     * after a new client id is returned.
     */
    public static FrameServer srv;
    //</editor-fold>

    ///<#region Eventi Grid>
    private void restDoc_checkActionPerformed(ActionEvent evt) {
    }

    /**
     * Fills the client's bank id and name from columns 0 and 1 of the clicked row, rebuilds the
     * tab set and resets ricerca to 0.
     */
    private void list_resultbancheMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        Main.Cursor(true);
        if (lst_result.getSelectedRow() >= 0) {
            if (lst_result.getSelectedRow() < lst_result.getRowCount()) {
                bancaCl_id.setText(lst_result.getValueAt(lst_result.getSelectedRow(), 0).toString());
                bancaCL_text.setText(lst_result.getValueAt(lst_result.getSelectedRow(), 1).toString());
                tab_main.removeAll();
                ricerca = 0;
                SALVA.setEnabled(true);
                IMPORTA.setEnabled(true);
                tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
                tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
                tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
                tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
                tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
                tab_main.addTab("Spedizioni", null, tab_profilo, "Profilo Spedizione");
                AziendaLabel.setText("");
            }
        }
        // Runs even when no row is selected, so it needs at least three tabs in tab_main; after a
        // rebuild, index 2 is "Vendita".
        tab_main.setSelectedIndex(2);
        Main.Cursor(false);
    }

    /**
     * First step of the nazione, regione, provincia, citta cascade; each handler empties the next
     * combo before deciding whether to refill it.
     */
    private void tabcombo_nazioneItemStateChanged(ItemEvent evt) {
        tabcombo_regione.removeAllItems();
        // Only "IT" loads regions; any other country leaves the region list empty because it was
        // cleared above.
        if (!tabcombo_nazione.getSelectedItemID().equals("IT")) {
            return;
        }
        // The reply is used directly, so the region list is filled inside this handler before it
        // returns.
        Document regioni = Main.ServerCall("tabelle/regioni", "RPC_azione=fill");
        NodeList NLregioni = regioni.getElementsByTagName("regione");
        for (int i = 0; i < NLregioni.getLength(); i++) {
            cybMultiString tmpregioni = new cybMultiString();
            // Scans the direct children of each entry; a missing "id" or "nome" leaves that field
            // at its cybMultiString default, and a repeated tag keeps the last value.
            for (int j = 0; j < NLregioni.item(i).getChildNodes().getLength(); j++) {

                if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                    tmpregioni.ID = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLregioni.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
                    tmpregioni.Descr = NLregioni.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            tabcombo_regione.addItem(tmpregioni);
        }

        tabcombo_regione.revalidate();
        tabcombo_regione.repaint();
    }

    private void tabcombo_regioneItemStateChanged(ItemEvent evt) {
        tabcombo_provincia.removeAllItems();
        // An empty region id means nothing is selected, so the province list stays empty.
        if (tabcombo_regione.getSelectedItemID().equals("")) {
            return;
        }
        // The selected id is appended to the query string as it is, with no encoding.
        Document province = Main.ServerCall("tabelle/province", "RPC_azione=fill&idregione=".concat(tabcombo_regione.getSelectedItemID()));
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
            tabcombo_provincia.addItem(prov);
        }
        tabcombo_provincia.repaint();
        tabcombo_provincia.revalidate();
    }

    /**
     * Same pattern one level down: provinces drive the city list, and an empty province id leaves
     * it empty.
     */
    private void tabcombo_provinciaItemStateChanged(ItemEvent evt) {
        tabcombo_citta.removeAllItems();
        if (tabcombo_provincia.getSelectedItemID().equals("")) {
            return;
        }
        Document comuni = Main.ServerCall("tabelle/comuni", "RPC_azione=fill&idprovincia=".concat(tabcombo_provincia.getSelectedItemID()));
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
            tabcombo_citta.addItem(city);
        }
        tabcombo_citta.revalidate();
        tabcombo_citta.repaint();
    }

    private void tabcombo_cittaItemStateChanged(ItemEvent evt) {
    }

    /**
     * Opens the clicked client: rebuilds the tabs, sets the buttons for viewing and loads the
     * record through RichiamaCliente(0).
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        // Shows the selected row index, which is -1 when no row is selected.
        status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
        if (lst_result.getSelectedRow() >= 0) {
            if (lst_result.getSelectedRow() < lst_result.getRowCount()) {
                // The client id is read from column 3 of the table model, not from the visible
                // columns.
                String IdAz = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 3).toString();
                tab_main.removeAll();
                tab_main.addTab("Anagrafica", null, Anagrafica, "Dati anagrafici");
                tab_main.addTab("Sedi Secondarie", null, Sedi, "Intestazioni Azienda");
                tab_main.addTab("Vendita", null, Vendita, "Intestazioni Azienda");
                tab_main.addTab("Intestazioni", null, Intestazioni, "Dati anagrafici");
                tab_main.addTab("Altri Dati", null, Dati, "Intestazioni Azienda");
                tab_main.addTab("Profilo", null, tab_profilo, "Profilo Spedizione");

                NEW.setEnabled(true);
                IMPORTA.setEnabled(true);
                SALVA.setEnabled(false);
                NEXT.setEnabled(true);
                PRIMO.setEnabled(true);
                ULTIMO.setEnabled(true);
                BACK.setEnabled(true);
                // Stato "L" never gets modify or delete here.
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                    ELIMINA.setEnabled(true);
                }
                AnagraficaDisabilitato();
                VenditaDisabilitato();

                // Integer.valueOf throws NumberFormatException if column 3 does not hold a whole
                // number.
                IdC = Integer.valueOf(IdAz);

                tab_main.revalidate();
                tab_main.repaint();
                // Called last, after IdC is set and the fields are disabled, so it loads the newly
                // selected client.
                RichiamaCliente(0);
            }
        }
    }
    ///<#endregion>

    //<editor-fold defaultstate="collapsed" desc="Abilita Disabilita GUI">
    private void ButtonNoClienti() {
        // Button state when there are no clients: only new, import and exit stay enabled.
        NEW.setEnabled(true);
        IMPORTA.setEnabled(true);
        MODIFICA.setEnabled(false);
        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(false);
        FILTRO.setEnabled(false);
        ELIMINA.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
        ToolBar.buttonManager(0);
    }

    /**
     * Button state when clients exist; stato "L" keeps modify and delete off.
     */
    private void ButtonSiClienti() {
        NEW.setEnabled(true);
        IMPORTA.setEnabled(true);

        if (!stato.equals("L")) {
            MODIFICA.setEnabled(true);
            ELIMINA.setEnabled(true);
        }

        SALVA.setEnabled(false);
        STAMPA.setEnabled(false);
        CERCA.setEnabled(true);
        FILTRO.setEnabled(false);
        RITORNA.setEnabled(false);
        ESCI.setEnabled(true);
        ToolBar.buttonManager(0);
        // Runs after buttonManager(0), so for stato "L" the toolbar edit and delete buttons end up
        // disabled whatever that call set.
        if (stato.equals("L")) {
            ToolBar.getButton("but_edit").setEnabled(false);
            ToolBar.getButton("but_delete").setEnabled(false);
        }

    }

    /**
     * At the first record, back and first are disabled, here and on the toolbar.
     */
    private void NavButtonFirst() {
        BACK.setEnabled(false);
        PRIMO.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    private void NavButtonON() {
        PRIMO.setEnabled(true);
        BACK.setEnabled(true);
        NEXT.setEnabled(true);
        ULTIMO.setEnabled(true);
    }

    /**
     * At the last record, next and last are disabled, here and on the toolbar.
     */
    private void NavButtonLast() {
        NEXT.setEnabled(false);
        ULTIMO.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    //<editor-fold defaultstate="collapsed" desc="Interfacce Server">
    @Override
    public void cybServerEventCallStarted(cybServerEvent evt) {
    }

    /**
     * Dispatches each finished server call by its name, filling the matching combo and setting the
     * flag that cybServerEventQueueEnded checks.
     */
    @Override
    public void cybServerEventCallFinished(cybServerEvent evt) {
        if (evt.getSource() instanceof cybServerItem) {
            cybServerItem tmp = (cybServerItem) evt.getSource();
            if (tmp.getName().equals("condpag_c")) {
                cp = tmp.Result;
                NodeList NLcp = cp.getElementsByTagName("condizione");
                for (int i = 0; i < NLcp.getLength(); i++) {
                    Element elcp = (Element) NLcp.item(i);
                    // Every "condizione" needs "codice" and "descrizione" children, or item(0) is
                    // null and the call throws. Items are appended without clearing, so a second
                    // reply adds to the existing list.
                    pagamento_combo.addItem(elcp.getElementsByTagName("codice").item(0).getTextContent(), elcp.getElementsByTagName("descrizione").item(0).getTextContent());
                }

                pagamento_combo.clearSelection();
                pagamento_combo.revalidate();
                pagamento_combo.repaint();
                variabile1 = 1;
            }
            if (tmp.getName().equals("iva_c")) {
                XMLIva = tmp.Result;
                NodeList XMLList = XMLIva.getElementsByTagName("iva");
                // Unlike payment terms, the VAT combo is emptied first, so a repeated reply
                // replaces the list.
                codIVA_combo.removeAllItems();
                for (int i = 0; i < XMLList.getLength(); i++) {
                    Element ELiva = (Element) XMLList.item(i);
                    codIVA_combo.addItem(ELiva.getElementsByTagName("codice").item(0).getTextContent(), ELiva.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                codIVA_combo.clearSelection();
                codIVA_combo.revalidate();
                codIVA_combo.repaint();
                variabile2 = 1;
            }
            if (tmp.getName().equals("supcar_c")) {
                XMLSupplemento = tmp.Result;
                NodeList NLsupplemento = XMLSupplemento.getElementsByTagName("supplementi");
                for (int i = 0; i < NLsupplemento.getLength(); i++) {
                    Element ELSupplemento = (Element) NLsupplemento.item(i);
                    // The display text is the supplement value passed through cybStr.formatNum,
                    // keyed by its code.
                    supplemento_combo.addItem(ELSupplemento.getElementsByTagName("codice").item(0).getTextContent(), cybStr.formatNum(ELSupplemento.getElementsByTagName("supplemento").item(0).getTextContent()));
                }
                supplemento_combo.clearSelection();
                supplemento_combo.revalidate();
                supplemento_combo.repaint();
                variabile3 = 1;
            }
            // The "clienti_c" reply carries the bank list for bancaAz_combo, keyed by bank id.
            if (tmp.getName().equals("clienti_c")) {
                bancaAz_combo.removeAllItems();
                XMLBanca = tmp.Result;
                NodeList XMLList3 = XMLBanca.getElementsByTagName("banca");
                for (int i = 0; i < XMLList3.getLength(); i++) {
                    Element ELbanche = (Element) XMLList3.item(i);
                    bancaAz_combo.addItem(ELbanche.getElementsByTagName("id").item(0).getTextContent(), ELbanche.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                bancaAz_combo.revalidate();
                bancaAz_combo.repaint();
                bancaAz_combo.clearSelection();
                variabile4 = 1;
            }
            if (tmp.getName().equals("nazioni_c")) {
                nazioni = tmp.Result;
                NodeList NLnazioni = nazioni.getElementsByTagName("nazione");
                for (int i = 0; i < NLnazioni.getLength(); i++) {
                    Element elnazioni = (Element) NLnazioni.item(i);
                    combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
                    // Both country combos get the same entries from one reply.
                    tabcombo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(), elnazioni.getElementsByTagName("nome").item(0).getTextContent());
                }
                combo_nazione.revalidate();
                combo_nazione.repaint();
                combo_nazione.clearSelection();

                tabcombo_nazione.revalidate();
                tabcombo_nazione.repaint();
                tabcombo_nazione.clearSelection();
                variabile8 = 1;
            }
            if (tmp.getName().equals("listino_c")) {
                XMLListino = tmp.Result;
                import_combo.removeAllItems();
                export_combo.removeAllItems();
                NodeList NLListino = XMLListino.getElementsByTagName("listino");
                for (int i = 0; i < NLListino.getLength(); i++) {
                    Element ELListino = (Element) NLListino.item(i);
                    // Only the exact text "Import" goes to the import list; any other "tipo" goes
                    // to export.
                    if (ELListino.getElementsByTagName("tipo")
                            .item(0).getTextContent().equals("Import")) {
                        import_combo.addItem(ELListino.getElementsByTagName("id").item(0).getTextContent(), ELListino.getElementsByTagName("descrizione").item(0).getTextContent());
                    } else {
                        export_combo.addItem(ELListino.getElementsByTagName("id").item(0).getTextContent(), ELListino.getElementsByTagName("descrizione").item(0).getTextContent());
                    }
                }
                import_combo.clearSelection();
                export_combo.clearSelection();
                variabile9 = 1;
            }
            // Stored only; no combo is filled and no flag is set, so the queue-end check does not
            // wait for this reply.
            if (tmp.getName().equals("zoneaziende_c")) {
                zoneAziende = tmp.Result;
            }
            // Sets no flag, so the queue-end check does not wait for the shuttle list either.
            if (tmp.getName().equals("navette_c")) {
                Document navette = tmp.Result;
                NodeList NLnavette = navette.getElementsByTagName("navetta");
                for (int i = 0; i < NLnavette.getLength(); i++) {
                    Element elnavetta = (Element) NLnavette.item(i);
                    combo_navetta.addItem(elnavetta.getElementsByTagName("codice").item(0).getTextContent(), elnavetta.getElementsByTagName("descrizione").item(0).getTextContent());
                }
                combo_navetta.revalidate();
                combo_navetta.repaint();
                combo_navetta.clearSelection();
            }
            // A name starting with "ID:" is a save that returned a new client id; two follow-up
            // saves are queued for that id.
            if (tmp.getName().startsWith("ID:")) {
                // Takes the first "id" element of the reply; without one the call throws.
                String tmpid = tmp.Result.getElementsByTagName("id").item(0).getTextContent();
                // Creates the sales record with every field empty except the two bank ids, sent as
                // "0". Its name starts with "V:", so its reply matches no branch above.
                srv.addToQueue("V:" + tmpid, "anagrafiche/vendita_clienti",
                        "idcli=".concat(tmpid)
                                .concat("&azione=save")
                                .concat("&divisa=")
                                .concat("&cond=")
                                .concat("&supp=")
                                .concat("&rid=")
                                .concat("&bancaz=")
                                .concat("0")
                                .concat("&contoaz=")
                                .concat("&fatSped=")
                                .concat("&addSpese=")
                                .concat("&bancacli=")
                                .concat("0")
                                .concat("&contocli=")
                                .concat("&iban=")
                                .concat("&listinoImp=")
                                .concat("&listinoExp=")
                                .concat("&varSpese="));

                // Creates the extra-data record with all fields empty, named "D:" plus the id.
                srv.addToQueue("D:" + tmpid,
                        "anagrafiche/clienti",
                        "idcli=".concat(tmpid)
                                .concat("&RPC_azione=saveDati")
                                .concat("&numero=")
                                .concat("&numReg=")
                                .concat("&dataEmissione=")
                                .concat("&dataReg=")
                                .concat("&dataScad=")
                                .concat("&codIva="));

            }

        }
    }

    /**
     * Called when the server queue empties; it either finishes an import or, once all combos are
     * loaded, shows a client.
     */
    @Override
    public void cybServerEventQueueEnded(cybServerEvent evt) {
        // The import flag wins over the load check and is cleared before use, so one queue end
        // handles one import.
        if (importcli) {
            importcli = false;
            pbar.finish = 1;
            Main.Cursor(false);
            RichiamaCliente(999);
            cybMessage.MSGBASE(this, "Importazione completata");
            return;
        }
        // Each flag is set to 1 by its callback and is never reset in this section, so once all
        // six are set, every later queue end reruns this block.
        if (variabile1 == 1 && variabile2 == 1 && variabile3 == 1
                && variabile4 == 1 && variabile8 == 1 && variabile9 == 1) {
            // For tipoaz "cli" the form shows only the user's own company, from Main.sysUtente.
            // New, import, navigation, search and delete stay off, and modify is on only when
            // stato is not "L".
            if (tipoaz.equals("cli")) {
                IdC = Main.sysUtente.getIdAzienda();
                RichiamaCliente(0);
                NEW.setEnabled(false);
                IMPORTA.setEnabled(false);
                if (!stato.equals("L")) {
                    MODIFICA.setEnabled(true);
                }
                SALVA.setEnabled(false);
                STAMPA.setEnabled(false);
                CERCA.setEnabled(false);
                FILTRO.setEnabled(false);
                PRIMO.setEnabled(false);
                BACK.setEnabled(false);
                NEXT.setEnabled(false);
                ULTIMO.setEnabled(false);
                ELIMINA.setEnabled(false);
                RITORNA.setEnabled(false);
                ESCI.setEnabled(true);
            } else {
                // Any other tipoaz loads with RichiamaCliente(999), the same value used after an
                // import.
                RichiamaCliente(999);
            }
        }
    }

    @Override
    public void cybServerEventQueueElementAdded(cybServerEvent evt) {
    }

    @Override
    public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
    }

    //</editor-fold>
    private void defaultColor() {

        // Restores the default rounded border and background. For the text panes, the border goes
        // on the scroll pane and the background on the inner area.
        cliente_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ragsoc_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
        iva_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        fiscale_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        indirizzo_pane.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ccContr_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        ccContr_text.setBackground(Main.defaultBg);

        cliente_text.setBackground(Main.defaultBg);
        ragsoc_area.setBackground(Main.defaultBg);
        iva_text.setBackground(Main.defaultBg);
        fiscale_text.setBackground(Main.defaultBg);
        indirizzo_area.setBackground(Main.defaultBg);

        date_emissione.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_emissione.setBackground(Main.defaultBg);

        NumRegistrazione_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        NumRegistrazione_text.setBackground(Main.defaultBg);

        Numero_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
        Numero_text.setBackground(Main.defaultBg);

        date_registrazione.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_registrazione.setBackground(Main.defaultBg);

        date_scadenza.setBorder(new RoundedBorder(6, Main.defaultBorder));
        date_scadenza.setBackground(Main.defaultBg);

        export_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
        export_combo.setBackground(Main.defaultBg);

        // This combo gets Main.greybord instead of a rounded border.
        supplemento_combo.setBorder(Main.greybord);
        supplemento_combo.setBackground(Main.defaultBg);

    }

    /**
     * The three toolbar states are buttonManager 2 for search, 1 for edit and 0 for viewing.
     */
    private void ButtonStateSearch() {
        ToolBar.buttonManager(2);
    }

    private void ButtonStateEdit() {
        ToolBar.buttonManager(1);
    }

    private void ButtonStateVis() {
        ToolBar.buttonManager(0);
    }

    private void disattivaCampi() {
        cliente_text.setEditable(false);
        ragsoc_area.setEditable(false);
        iva_text.setEditable(false);
    }

    //</editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Variabili">
    public int variabile1 = 0;
    public int variabile2 = 0;
    public int variabile3 = 0;
    public int variabile4 = 0;
    public int variabile8 = 0;
    public int variabile9 = 0;
    public int ricerca = 0;
    private int IdC = 0;
    private String tipoaz;
    public Document XMLIva;
    public Document XMLBanca;
    public Document XMLSupplemento;
    public Document XMLListino;
    public Document cp;
    public Document nazioni;
    public Document zoneAziende;
    public cybComboBox tabcombo_nazione = new cybComboBox();
    public cybComboBox tabcombo_regione = new cybComboBox();
    public cybComboBox tabcombo_provincia = new cybComboBox();
    public cybComboBox tabcombo_citta = new cybComboBox();
    public String stato = "";

    /**
     * Progress dialog for imports, range 0 to 100 in steps of 1; cybServerEventQueueEnded sets
     * finish to 1 when the import queue empties.
     */
    private progress pbar = new progress(this, "Importazione in corso", 0, 100, 1);

    // </editor-fold>
    private cybPanel Anagrafica;
    private JLabel AziendaLabel;
    private JButton BACK;
    private JButton CERCA;
    private cybPanel Dati;
    private JButton ELIMINA;
    private JButton ESCI;
    private JButton FILTRO;
    private JButton IMPORTA;
    private JPanel Intestazioni;
    private JButton MODIFICA;
    private JButton NEW;
    private JButton NEXT;
    private cybTextField NumRegistrazione_text;
    private cybTextField Numero_text;
    private JButton PRIMO;
    private JButton RITORNA;
    private JButton SALVA;
    private JButton STAMPA;
    private JPanel Sedi;
    private JButton ULTIMO;
    private cybPanel Vendita;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaCL_text;
    private cybTextField bancaCl_id;
    private cybTextField ccContr_text;
    private cybTextField cliente_text;
    private cybComboBox codIVA_combo;
    private cybComboBox combo_nazione;
    private cybDatePicker date_emissione;
    private cybDatePicker date_registrazione;
    private cybDatePicker date_scadenza;
    private cybComboBox export_combo;
    private cybTextField fiscale_text;
    private cybComboBox import_combo;
    private cybTextPane indirizzo_area;
    private JScrollPane indirizzo_pane;
    private cybTextField iva_text;
    private cybComboBox pagamento_combo;
    private cybTextPane ragsoc_area;
    private JScrollPane ragsoc_pane;
    private JLabel status_MessageLabel;
    private cybComboBox supplemento_combo;
    private JTabbedPane tab_main;
    private JPanel tab_profilo;
    public cybComboBox combo_navetta;
    public cybToolBar ToolBar;
}
