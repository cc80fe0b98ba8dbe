/*
 * Exercises the language screen anag_lingue through one create, search, edit and delete cycle on
 * code T2. The opening check expects the name of the highest code. su clears T2 first, and giu
 * only closes the application because the test deletes its own row.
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

/** T2 anag_lingue: languages through TabLingue. */
public class T2_TabLingueTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM lingue WHERE codice = 'T2'");
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    @Test
    void T2_lingue() throws Exception {
        TabLingue f = apri("anag_lingue", TabLingue.class);
        assertEquals(App.valore("SELECT nome FROM lingue ORDER BY codice DESC LIMIT 1"), testo(f, "text_nome"));
        premi(f, "but_new");
        scrivi(f, "text_codice", "T2");
        scrivi(f, "text_nome", "Lingua T2");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("Lingua T2", App.valore("SELECT nome FROM lingue WHERE codice = 'T2'"));

        premi(f, "but_search");
        scrivi(f, "text_nome", "Lingua T2");
        premi(f, "but_launch");
        // The name search returns T2's row, and picking it loads the record that edit then
        // changes.
        scegliRiga("T2");
        premi(f, "but_edit");
        scrivi(f, "text_nome", "Lingua T2 bis");
        premi(f, "but_save");
        assertEquals("Lingua T2 bis", App.valore("SELECT nome FROM lingue WHERE codice = 'T2'"));

        // Delete acts on the T2 record still loaded after the edit.
        premi(f, "but_delete");
        assertNull(App.valore("SELECT codice FROM lingue WHERE codice = 'T2'"));
    }
}
