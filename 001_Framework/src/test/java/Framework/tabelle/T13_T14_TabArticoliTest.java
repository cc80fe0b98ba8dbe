/*
 * Exercises the article screen anag_articoli and the copy screen tab_articoli_copia that it opens.
 * Each test starts from nuovo, which deletes every T13 article and saves a fresh one, so the tests
 * do not depend on their order. The article id comes from the database and is shown in text_ID.
 * Editing takes a row in blocchi under module tabelle/articoli, and a row there held by another
 * session blocks deletion. The copy test checks that a copy saved in the child screen becomes the
 * record the parent shows.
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

/** T13 anag_articoli: articles through TabArticoli (newid, lock); T14 tab_articoli_copia: the copy the parent shows. */
public class T13_T14_TabArticoliTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM articoli WHERE codice LIKE 'T13%'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM articoli WHERE codice LIKE 'T13%'");
    }

    /**
     * Clears the T13 articles first so the code is free, then saves one with price 12,50, tipo D
     * and weight 0,5; the caller checks the outcome.
     */
    private static TabArticoli nuovo() throws Exception {
        App.esegui("DELETE FROM articoli WHERE codice LIKE 'T13%'");
        TabArticoli f = apri("anag_articoli", TabArticoli.class);
        premi(f, "but_new");
        scrivi(f, "text_articolo", "T13");
        scrivi(f, "text_descrizione", "Articolo T13");
        scrivi(f, "text_prezzo", "12,50");
        scegli(f, "combo_tipo", "D");
        scrivi(f, "text_peso", "0,5");
        premi(f, "but_save");
        return f;
    }

    @Test
    void T13_articoli() throws Exception {
        TabArticoli f = nuovo();
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = App.valore("SELECT id FROM articoli WHERE codice = 'T13'");
        assertEquals(id, testo(f, "text_ID"));
        // CONCAT_WS joins the columns with spaces; price is stored with two decimals and weight
        // with three, which gives 12.50 D 0.500.
        assertEquals("12.50 D 0.500", App.valore("SELECT CONCAT_WS(' ', prezzo, tipo, peso) FROM articoli WHERE id = ?", id));

        premi(f, "but_edit");
        // Entering edit takes exactly one lock row for this article.
        assertEquals("1", App.valore("SELECT COUNT(*) FROM blocchi WHERE modulo = 'tabelle/articoli' AND record = ?", id));
        scrivi(f, "text_prezzo", "13,00");
        premi(f, "but_save");
        assertEquals("13.00", App.valore("SELECT prezzo FROM articoli WHERE id = ?", id));

        premi(f, "but_new");
        scrivi(f, "text_articolo", "T13");
        scrivi(f, "text_descrizione", "doppione");
        scrivi(f, "text_prezzo", "1");
        // Description, price and tipo are filled in, so the refusal can only come from the
        // repeated code.
        scegli(f, "combo_tipo", "P");
        premi(f, "but_save");
        assertEquals("Codice gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
        premi(f, "but_undo");

        premi(f, "but_search");
        scrivi(f, "text_articolo", "T13");
        premi(f, "but_launch");
        scegliRiga(id);
        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM articoli WHERE id = ?", id));
    }

    /** An article another session holds loads as locked: delete is refused and the article stays. */
    @Test
    void bloccatoDaAltraSessione() throws Exception {
        TabArticoli f = nuovo();
        String id = App.valore("SELECT id FROM articoli WHERE codice = 'T13'");
        // A session t13altra is inserted, and a lock on the article in that session's name makes
        // the article held by another session.
        App.esegui("INSERT INTO sessioni (id, idutente, inizio, ultimaattivita) VALUES ('t13altra', 1, NOW(), NOW())");
        App.esegui("INSERT INTO blocchi (modulo, record, sessione, idutente, quando) "
                + "VALUES ('tabelle/articoli', ?, 't13altra', 1, NOW())", id);
        try {
            premi(f, "but_search");
            scrivi(f, "text_articolo", "T13");
            premi(f, "but_launch");
            scegliRiga(id);
            premi(f, "but_delete");
            assertEquals("Articolo in lavorazione da un'altro utente", Dialoghi.ultimo());
            assertEquals(id, App.valore("SELECT id FROM articoli WHERE id = ?", id));
        } finally {
            App.esegui("DELETE FROM sessioni WHERE id = 't13altra'");
            App.esegui("DELETE FROM blocchi WHERE sessione = 't13altra'");
        }
    }

    @Test
    void T14_copia() throws Exception {
        TabArticoli f = nuovo();
        // The copy button opens tab_articoli_copia, which is then fetched from App by its name.
        premi(f, "but_copia");
        TabArticoliCopia c = (TabArticoliCopia) App.fase("tab_articoli_copia");
        scrivi(c, "text_codice", "T13");
        premi(c, "but_search");
        // In the copy screen's result table, the row whose column 1 reads T13 is double-clicked,
        // which loads that article as the source.
        doppioClic(tabella(App.campo(c, "panel_main")), 1, "T13");
        assertEquals("Articolo T13", testo(c, "text_articolo"));
        scrivi(c, "text_nuovo", "T13C");
        premi(c, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The copy keeps the source description under the new code T13C, and the parent form moves
        // onto it.
        String id = App.valore("SELECT id FROM articoli WHERE codice = 'T13C' AND descrizione = 'Articolo T13'");
        assertEquals(id, testo(f, "text_ID"));
        assertEquals("T13C", testo(f, "text_articolo"));

        // The same source and target are entered again; T13C now exists, so save is refused with
        // the article-code message. giu removes T13C through the T13% pattern.
        scrivi(c, "text_codice", "T13");
        scrivi(c, "text_articolo", "Articolo T13");
        scrivi(c, "text_nuovo", "T13C");
        premi(c, "but_save");
        assertEquals("Codice articolo gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
    }
}
