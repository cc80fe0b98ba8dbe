/*
 * Exercises the shuttle screen anag_navette, where the code is typed in and the numeric id comes
 * from the database on save. T12_navette runs create, edit, a duplicate-code check, search and
 * delete on one row, and each step relies on the state the previous one left. senzaNavette hands
 * the empty-table case to the shared soloNuovoSenzaRighe check. su and giu clear every code
 * starting with T12.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T12 anag_navette: shuttles through TabNavette (numeric id, code USED once taken). */
public class T12_TabNavetteTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM navette WHERE codice LIKE 'T12%'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM navette WHERE codice LIKE 'T12%'");
    }

    @Test
    void T12_navette() throws Exception {
        TabNavette f = apri("anag_navette", TabNavette.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", "T12");
        scrivi(f, "text_descrizione", "Navetta T12");
        scrivi(f, "text_numero", "12");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The id is read back from the database and must equal idstart on the form, which ties the
        // loaded record to the generated id.
        String id = App.valore("SELECT id FROM navette WHERE codice = 'T12'");
        assertEquals(id, App.campo(f, "idstart"));

        premi(f, "but_edit");
        scrivi(f, "text_descrizione", "Navetta T12 bis");
        premi(f, "but_save");
        // CONCAT joins description and number, so one query checks the edited description and that
        // the number 12 was kept.
        assertEquals("Navetta T12 bis 12", App.valore("SELECT CONCAT(descrizione, ' ', numero) FROM navette WHERE id = ?", id));

        premi(f, "but_new");
        scrivi(f, "text_codice", "T12");
        scrivi(f, "text_descrizione", "doppione");
        premi(f, "but_save");
        assertEquals("Codice gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
        premi(f, "but_undo");

        premi(f, "but_search");
        scrivi(f, "text_descrizione", "Navetta T12");
        premi(f, "but_launch");
        // The result row is picked by the generated id rather than by code.
        scegliRiga(id);
        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM navette WHERE id = ?", id));
        // After delete, the form shows the record with the next lower id, found here as the
        // highest id below the deleted one.
        assertEquals(App.valore("SELECT codice FROM navette WHERE id < ? ORDER BY id DESC LIMIT 1", id),
                testo(f, "text_codice"));
    }

    /** No shuttle stored: the failed load leaves only New usable on the visible toolbar. */
    @Test
    void senzaNavette() throws Exception {
        assertTrue(soloNuovoSenzaRighe("navette", "anag_navette", TabNavette.class));
    }
}
