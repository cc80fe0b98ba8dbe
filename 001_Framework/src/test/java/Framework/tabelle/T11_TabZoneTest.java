/*
 * Exercises the zone screen tab_zone against the zone table, where each row carries a tipo and a
 * zone saved from this screen gets tipo aziende. The single test creates a zone under the next
 * free id and shows that an id held by a zone of another tipo still counts as taken. It then shows
 * that a zone referenced by nazioni.zonaaz cannot be deleted, and finally deletes its own zone.
 * Cleanup in su and giu matches the 'Zona T11' name prefix, which covers both names used here.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T11 tab_zone: company zones through TabZone; a zone id taken by any kind is USED, a zone a nation uses stays. */
public class T11_TabZoneTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM zone WHERE nome LIKE 'Zona T11%'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM zone WHERE nome LIKE 'Zona T11%'");
    }

    @Test
    void T11_zone() throws Exception {
        // MAX(id) + 1 gives an id that no zone of any tipo holds; with ids up to 40 it yields 41.
        String id = App.valore("SELECT MAX(id) + 1 FROM zone");
        TabZone f = apri("tab_zone", TabZone.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", id);
        scrivi(f, "text_nome", "Zona T11");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("aziende", App.valore("SELECT tipo FROM zone WHERE id = ? AND nome = 'Zona T11'", id));

        premi(f, "but_new");
        // This is the smallest id of tipo ups. Saving it under a new aziende zone is still refused
        // as a used code.
        scrivi(f, "text_codice", App.valore("SELECT MIN(id) FROM zone WHERE tipo = 'ups'"));
        scrivi(f, "text_nome", "Zona T11 doppia");
        premi(f, "but_save");
        assertEquals("Codice gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
        premi(f, "but_undo");

        String usata = App.valore("SELECT zonaaz FROM nazioni ORDER BY zonaaz LIMIT 1");
        // Begin lands on the smallest aziende id, which shows the form browses only zones of that
        // tipo.
        premi(f, "but_begin");
        assertEquals(App.valore("SELECT MIN(id) FROM zone WHERE tipo = 'aziende'"), testo(f, "text_codice"));
        premi(f, "but_search");
        scrivi(f, "text_codice", usata);
        premi(f, "but_launch");
        scegliRiga(usata);
        premi(f, "but_delete");
        assertEquals("Zona in uso. Impossibile eliminare", Dialoghi.ultimo());
        assertEquals(usata, App.valore("SELECT id FROM zone WHERE id = ?", usata));

        // The new zone has the highest aziende id, so end lands on it, and deleting it leaves no
        // row under that id.
        premi(f, "but_end");
        assertEquals(id, testo(f, "text_codice"));
        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM zone WHERE id = ?", id));
    }
}
