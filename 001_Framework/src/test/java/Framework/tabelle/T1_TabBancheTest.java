/*
 * Exercises the bank screen anag_banca, where the key is built from ABI and CAB: ABI 99991 with
 * CAB 00001 gives id 99991-00001. One test runs new, search, edit and delete on that bank. The
 * other hands the empty-table case to soloNuovoSenzaRighe. su and giu drop ABI 99991.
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

/** T1 anag_banca: banks through TabBanche (edit under the record lock). Its stand-alone form (A7) is opened by A4's IBAN check. */
public class T1_TabBancheTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM banche WHERE abi = '99991'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM banche WHERE abi = '99991'");
    }

    @Test
    void T1_banche() throws Exception {
        TabBanche f = apri("anag_banca", TabBanche.class);
        assertEquals(App.valore("SELECT id FROM banche ORDER BY id DESC LIMIT 1"), testo(f, "text_id"));

        premi(f, "but_new");
        // The ampersand in the name checks that it is stored and read back unchanged.
        scrivi(f, "text_nome", "Banca T1 & Soci");
        scrivi(f, "text_abi", "99991");
        scrivi(f, "text_cab", "00001");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("Banca T1 & Soci", App.valore("SELECT nome FROM banche WHERE id = '99991-00001'"));

        premi(f, "but_search");
        scrivi(f, "text_nome", "Banca T1");
        premi(f, "but_launch");
        scegliRiga("99991-00001");
        assertEquals("00001", testo(f, "text_cab"));

        premi(f, "but_edit");
        // Edit holds one lock row in blocchi for this bank; after the save the next check finds
        // none for the record, so saving releases it.
        assertEquals("1", App.valore("SELECT COUNT(*) FROM blocchi WHERE modulo = 'tabelle/banche' AND record = '99991-00001'"));
        scrivi(f, "text_nome", "Banca T1 Milano");
        premi(f, "but_save");
        assertEquals("Banca T1 Milano", App.valore("SELECT nome FROM banche WHERE id = '99991-00001'"));
        assertEquals("0", App.valore("SELECT COUNT(*) FROM blocchi WHERE record = '99991-00001'"));

        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM banche WHERE id = '99991-00001'"));
    }

    /** No bank stored: the failed load leaves only New usable on the visible toolbar. */
    @Test
    void senzaBanche() throws Exception {
        assertTrue(soloNuovoSenzaRighe("banche", "anag_banca", TabBanche.class));
    }
}
