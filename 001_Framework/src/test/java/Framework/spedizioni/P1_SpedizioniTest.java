/*
 * Drives the Spedizioni screen end to end against the database. Each test opens the tab, fills in
 * or loads a shipment through the shared Sped helpers, and presses toolbar buttons. It then checks
 * the stored rows with SQL through App.valore. The client id is set up once before all tests, and
 * every window is closed after each test so no test sees another's forms. Dialoghi is cleared
 * before a save so that ultimo and messaggi report only that save. The last test runs the
 * FrameServer request queue directly, with no screen.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.FrameServer;
import Framework.Main;
import Framework.Ricerca;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** P1: Spedizioni: new shipment pre-filled by the client's profile, saved with its parcel and consignee, edited under a lock, deleted; plus its rules. */
public class P1_SpedizioniTest {

    /**
     * The clienti.id of P001 is set once in su and used to limit queries to this client's rows.
     */
    static String idcli;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // Sped.cliente inserts the client and its profile only when they are missing, so a rerun
        // against the same database reuses them.
        idcli = Sped.cliente();
    }

    @AfterEach
    void giu() {
        // Every open form is closed so the next test starts from a newly opened tab.
        App.chiudiTutto();
    }

    /**
     * The helper opens the tab, presses New and fills in client, consignee and one parcel. pacco
     * must hold four typed values with comma decimals: weight, length, width and height, in the
     * order Sped.compila reads them.
     */
    static Spedizioni nuova(String carrier, String dest, String... pacco) {
        Spedizioni f = App.apriTab("sped_spedizioni", Spedizioni.class);
        App.clic(f.ToolBar.getButton("but_new"));
        Sped.compila(f, carrier, dest, pacco);
        return f;
    }

    @Test
    void nuovaModificaElimina() throws Exception {
        Spedizioni f = nuova("UPS", "Verdi Spa P1", "3,00", "0,00", "0,00", "0,00");
        // The contract combo already shows the profile's contract after the carrier is chosen,
        // before anything is saved.
        assertEquals("UPS1", App.edt(() -> App.<cybComboBox>campo(f, "combo_contratto").getSelectedItemID()));
        // Clearing Dialoghi here makes ultimo return the save's own message and not one left over
        // from an earlier step.
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // MAX restricted to this consignee and client picks the newest code when earlier runs left
        // rows with the same name.
        String cod = App.valore("SELECT MAX(codice) FROM spedizioni WHERE destragsoc = 'Verdi Spa P1' AND idcli = ?", idcli);
        // A code saved from the form is SP plus ten digits, unlike the PT codes that
        // Sped.spedizione writes directly.
        assertTrue(cod.matches("SP\\d{10}"), cod);
        assertEquals("UPS|UPS1|STD|I|3.00", App.valore("SELECT CONCAT_WS('|', idsped, contratto, servizio, stato, pesotot) "
                + "FROM spedizioni WHERE codice = ?", cod));
        assertEquals("3.00", App.valore("SELECT peso FROM pacchi WHERE codsped = ? AND num = '01'", cod));
        assertEquals("Verdi Spa P1", App.valore("SELECT d.ragsoc FROM destinatari d JOIN spedizioni s "
                + "ON s.iddestinatario = d.id WHERE s.codice = ?", cod));
        // The form shows the code it has just saved, so the edit below works on the same record.
        assertEquals(cod, App.edt(() -> App.<cybTextField>campo(f, "text_codsped").getText()));

        App.clic(f.ToolBar.getButton("but_edit"));
        // Entering edit writes exactly one lock row for the record.
        assertEquals("1", App.valore("SELECT COUNT(*) FROM blocchi WHERE record = ?", cod));
        App.clic(App.campo(f, "but_searchdest"));
        Ricerca r = (Ricerca) App.fase("search_form");
        // Exactly one match is expected for this consignee name.
        assertEquals(1, App.edt(r.lst_result::getRowCount));
        App.doppioClic(r.lst_result, 0); // the picked consignee's nation is selected in the combo
        App.attendi();
        assertEquals("IT", App.edt(() -> App.<cybComboBox>campo(f, "combo_nazione").getSelectedItemID()));
        App.edt(() -> App.<cybTextField>campo(f, "text_riferimento").setText("RIF-P1"));
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("RIF-P1|IT", App.valore("SELECT CONCAT_WS('|', riferimenti, destnazione) FROM spedizioni WHERE codice = ?",
                cod));
        // Saving after the edit releases the lock taken when Edit was pressed.
        assertEquals("0", App.valore("SELECT COUNT(*) FROM blocchi WHERE record = ?", cod));

        // Delete must remove both the shipment and its parcel rows; the two null checks cover each
        // table.
        App.clic(f.ToolBar.getButton("but_delete"));
        assertNull(App.valore("SELECT codice FROM spedizioni WHERE codice = ?", cod));
        assertNull(App.valore("SELECT codsped FROM pacchi WHERE codsped = ?", cod));
    }

    /** Typed text with '&' and '+' (consignee, phone) is saved as typed. */
    @Test
    void testoConSimboli() throws Exception {
        Spedizioni f = nuova("UPS", "Rossi & Figli P1", "3,00", "0,00", "0,00", "0,00");
        // The phone is set after compila, because compila does not fill it.
        App.edt(() -> App.<cybTextField>campo(f, "text_tel").setText("+39 02 1234567"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        // The dialog messages are the failure text, so a refused save shows its reason.
        assertEquals("+39 02 1234567", App.valore("SELECT desttel FROM spedizioni WHERE codice = (SELECT MAX(codice) "
                + "FROM spedizioni WHERE destragsoc = 'Rossi & Figli P1')"), Dialoghi.messaggi().toString());
    }

    @Test
    void senzaDestinatarioNonSalva() throws Exception {
        // The consignee name is left empty, so the save must be refused with a validation message
        // naming the consignee.
        Spedizioni f = nuova("UPS", "", "3,00", "0,00", "0,00", "0,00");
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertTrue(Dialoghi.ultimo().contains("inserire: \nIl destinatario"), Dialoghi.ultimo());
        // No row with an empty consignee name exists for the client, so nothing was written.
        assertNull(App.valore("SELECT codice FROM spedizioni WHERE idcli = ? AND destragsoc = ''", idcli));
    }

    /** "Ricalcola" prices the shipment from P001's import price list (BASE: 22,00 up to 5 kg); save stores the price. */
    @Test
    void prezzoDaListino() throws Exception {
        // This is an upsert, so the client ends with import price list BASE and prices visible
        // even when a row is left from an earlier run.
        App.esegui("INSERT INTO vendita_clienti (idcli, listinoimp, visprez) VALUES (?, 'BASE', 1) "
                + "ON DUPLICATE KEY UPDATE listinoimp = 'BASE', visprez = 1", idcli);
        Spedizioni f = nuova("UPS", "Prezzo P1", "3,00", "0,00", "0,00", "0,00");
        // The recalculation is triggered by a raw mouse-press event on the control, not by a
        // button click.
        App.mouse(App.campo(f, "ricalcola_but"), java.awt.event.MouseEvent.MOUSE_PRESSED);
        // Worked case: 3 kg falls in BASE's band up to 5 kg, which gives 22,00 on screen with a
        // comma decimal.
        assertEquals("22,00", App.edt(() -> f.text_imponibile.getText()));
        App.clic(f.ToolBar.getButton("but_save"));
        // The price is stored in two places: as the shipment's taxable amount, and as a
        // prezzi_spedizioni row joined on the shipment code.
        assertEquals("22.00|22.00", App.valore("SELECT CONCAT_WS('|', s.imponibile, p.importo) FROM spedizioni s "
                + "JOIN prezzi_spedizioni p ON p.codsped = s.codice WHERE s.codice = (SELECT MAX(codice) FROM spedizioni "
                + "WHERE destragsoc = 'Prezzo P1')"));
    }

    /** DHL keeps the dimensions: 40 x 30 x 20 cm = 4,8 kg volumetric, above the 2 kg weight, is the taxable weight. */
    @Test
    void pesoVolumetrico() throws Exception {
        // Worked case: 40 x 30 x 20 = 24000 cm³, and the stored 4,80 kg is 24000 / 5000. That is
        // larger than the 2,00 kg weight, so it becomes the total weight.
        Spedizioni f = nuova("DHL", "Volume P1", "2,00", "40,00", "30,00", "20,00");
        App.edt(() -> {
            App.<cybComboBox>campo(f, "combo_contratto").setSelectedItemID("DHL1");
            App.<cybComboBox>campo(f, "combo_servizio").setSelectedItemID("EXP");
            App.<cybComboBox>campo(f, "combo_imballaggio").setSelectedItemID("BOX");
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        String cod = App.valore("SELECT MAX(codice) FROM spedizioni WHERE destragsoc = 'Volume P1'");
        // A null code means the save was refused, and the dialog messages explain why.
        assertTrue(cod != null, Dialoghi.messaggi().toString());
        // dp holds the parcel's volumetric weight and l its length; pesotot takes the larger
        // value, 4.80.
        assertEquals("4.80|40.00|4.80", App.valore("SELECT CONCAT_WS('|', p.dp, p.l, s.pesotot) FROM pacchi p "
                + "JOIN spedizioni s ON s.codice = p.codsped WHERE p.codsped = ?", cod));
    }

    /** A shipment another session holds loads as locked: edit stays off. */
    @Test
    void bloccataDaAltraSessione() throws Exception {
        // The shipment is written straight into the table in state I, so no form holds it yet.
        String cod = Sped.spedizione("I", "UPS1", "IT", "2026-12-01");
        // A second session row makes the lock below belong to a session other than the running
        // client's.
        App.esegui("INSERT INTO sessioni (id, idutente, inizio, ultimaattivita) VALUES ('p1altra', 1, NOW(), NOW())");
        App.esegui("INSERT INTO blocchi (modulo, record, sessione, idutente, quando) "
                + "VALUES ('spedizioni/spedizioni', ?, 'p1altra', 1, NOW())", cod);
        // finally removes the extra session and lock rows even when an assertion fails.
        try {
            Spedizioni f = Sped.apri("sped_spedizioni", Spedizioni.class, cod);
            assertEquals(cod, App.edt(() -> App.<cybTextField>campo(f, "text_codsped").getText()));
            // Edit is disabled because another session holds the lock.
            assertTrue(!App.edt(() -> f.ToolBar.getButton("but_edit").isEnabled()));
            // Clicking the disabled button anyway shows that it cannot switch the form into edit
            // mode, since save stays off.
            App.clic(f.ToolBar.getButton("but_edit"));
            assertTrue(!App.edt(() -> f.ToolBar.getButton("but_save").isEnabled()));
        } finally {
            App.esegui("DELETE FROM sessioni WHERE id = 'p1altra'");
            App.esegui("DELETE FROM blocchi WHERE sessione = 'p1altra'");
        }
    }

    /** The form's request queue run one call at a time still runs every call: a finished call frees its slot. */
    @Test
    void codaUnaChiamataAllaVolta() {
        // The server object is built directly from the configured base URL, outside any form.
        FrameServer srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
        // With a single slot, the second call can start only after the first finishes and frees
        // the slot. If a finished call kept its slot, the queue would stall and aspetta would time
        // out.
        srv.ConcurrentCalls = 1;
        srv.addToQueue("nazioni", "tabelle/nazioni", "RPC_azione=fill");
        srv.addToQueue("valuta", "tabelle/valuta", "RPC_azione=fill");
        srv.StartQueue();
        App.aspetta(srv::isQueueCompleted, "every queued call run");
    }
}
