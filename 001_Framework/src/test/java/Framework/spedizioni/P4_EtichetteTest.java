/*
 * Exercises the Etichette screen on shipments that Sped.spedizione writes straight into the table;
 * each is loaded through the screen's search. The tests cover confirming, picking a stored
 * consignee, saving text with special characters, the pickup tab shown on a carrier change, and
 * deletion. Each test creates its own shipment, so none depends on another's state, and all
 * windows are closed after each test.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Ricerca;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** P4: Etichette: an unconfirmed shipment edited and confirmed ("Conferma Spedizione") leaves the unconfirmed list; another is deleted. (New is off while browsing, as the constructor sets it.) */
public class P4_EtichetteTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // This makes sure P001 and its profile exist before any shipment is written for it.
        Sped.cliente();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /**
     * The helper reads, on the event thread, the shipment code the form currently shows.
     */
    static String codice(Etichette f) {
        return App.edt(() -> App.<cybTextField>campo(f, "text_codsped").getText());
    }

    @Test
    void modificaConferma() throws Exception {
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-02");
        Etichette f = Sped.apri("sped_etichette", Etichette.class, cod);
        assertEquals(cod, codice(f));
        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> App.<cybTextField>campo(f, "text_riferimento").setText("RIF-P4"));
        Dialoghi.pulisci();
        // Send confirms the shipment: its state becomes C and track is set to CONF.
        App.clic(f.ToolBar.getButton("but_send"));
        assertEquals("Conferma spedizione eseguita", Dialoghi.ultimo());
        assertEquals("C|CONF|RIF-P4", App.valore("SELECT CONCAT_WS('|', stato, track, riferimenti) FROM spedizioni "
                + "WHERE codice = ?", cod));
        // After confirmation the form moves away from the shipment, so its code is no longer
        // shown.
        assertNotEquals(cod, codice(f));
        App.chiudiTutto();

        Sped.apri("sped_etichette", Etichette.class, cod);
        // Searching the same code again finds no rows, because confirmed shipments leave the list.
        // Sped.apri returns without a double click when the result is empty.
        assertEquals(0, (int) App.edt(((Ricerca) App.fase("search_form")).lst_result::getRowCount));
    }

    /** A stored consignee picked from the search keeps its city (set after the province) and its code in the saved shipment. */
    @Test
    void destinatarioDallaRicerca() throws Exception {
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-02");
        // The next id is computed by hand as MAX plus one, and IFNULL gives 1 on an empty table.
        String id = App.valore("SELECT IFNULL(MAX(id), 0) + 1 FROM destinatari");
        // The province differs from the city, so the saved city shows that it survives being set
        // after the province.
        App.esegui("INSERT INTO destinatari (id, idazienda, idcli, ragsoc, indirizzo, cap, nazione, regione, prov, citta) "
                + "VALUES (?, 1, ?, 'Bianchi P4', 'Via Dante 3', '20099', 'IT', 'Lombardia', 'Milano', 'Sesto San Giovanni')",
                id, Sped.cliente());
        Etichette f = Sped.apri("sped_etichette", Etichette.class, cod);
        App.clic(f.ToolBar.getButton("but_edit"));
        // Typing the name narrows the search to this consignee, and row 0 is then taken as that
        // consignee.
        App.edt(() -> App.<cybTextField>campo(f, "text_destinatario").setText("Bianchi P4"));
        App.clic(App.campo(f, "but_searchdest"));
        App.doppioClic(((Ricerca) App.fase("search_form")).lst_result, 0);
        App.attendi();
        assertEquals("Sesto San Giovanni", App.edt(() -> App.<cybComboBox>campo(f, "combo_citta").getText()));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        // Both the city and the chosen consignee's id must reach the saved row.
        assertEquals("Sesto San Giovanni|" + id, App.valore("SELECT CONCAT_WS('|', destcitta, iddestinatario) "
                + "FROM spedizioni WHERE codice = ?", cod), Dialoghi.messaggi().toString());
    }

    /** Typed text with '&' and '+' (reference, phone) is saved as typed. */
    @Test
    void testoConSimboli() throws Exception {
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-02");
        Etichette f = Sped.apri("sped_etichette", Etichette.class, cod);
        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_riferimento").setText("Rossi & Figli");
            App.<cybTextField>campo(f, "text_tel").setText("+39 02 1234567");
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Rossi & Figli|+39 02 1234567", App.valore("SELECT CONCAT_WS('|', riferimenti, desttel) "
                + "FROM spedizioni WHERE codice = ?", cod), Dialoghi.messaggi().toString());
    }

    /** P001 has pickups: choosing a carrier in edit shows the pickup panel from the client's profile (preferiti). */
    @Test
    void ritiroDalProfilo() throws Exception {
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-02");
        Etichette f = Sped.apri("sped_etichette", Etichette.class, cod);
        App.clic(f.ToolBar.getButton("but_edit"));
        // Changing the carrier during an edit rebuilds the tabs; indexOfComponent returns -1 when
        // the pickup panel is absent.
        App.edt(() -> App.<cybComboBox>campo(f, "combo_spedizioniere").setSelectedItemID("DHL"));
        assertTrue(App.edt(() -> App.<javax.swing.JTabbedPane>campo(f, "panel_main").indexOfComponent(f.panel_ritiro) >= 0));
    }

    @Test
    void elimina() throws Exception {
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-02");
        Etichette f = Sped.apri("sped_etichette", Etichette.class, cod);
        assertEquals(cod, codice(f));
        // Delete works straight from browse mode, without pressing Edit first.
        App.clic(f.ToolBar.getButton("but_delete"));
        assertNull(App.valore("SELECT codice FROM spedizioni WHERE codice = ?", cod));
    }
}
