/*
 * Exercises the contract screen anag_contratti. It opens on the company's last code, begin moves
 * to the first, and a search by number 123456789 is picked from the result table by double-click.
 * The test relies on an existing contract FDX1 with that number.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** T18 anag_contratti: the company's carrier contracts through TabContratti (browse, search in its own tab, pick). */
public class T18_TabContrattiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    @Test
    void T18_contratti() throws Exception {
        TabContratti f = apri("anag_contratti", TabContratti.class);
        assertEquals(App.valore("SELECT codice FROM contratti WHERE idazienda = 1 ORDER BY codice DESC LIMIT 1"),
                testo(f, "text_codice"));
        premi(f, "but_begin");
        assertEquals(App.valore("SELECT codice FROM contratti WHERE idazienda = 1 ORDER BY codice LIMIT 1"),
                testo(f, "text_codice"));
        premi(f, "but_search");
        scrivi(f, "text_numero", "123456789");
        premi(f, "but_launch");
        // Column 0 of the main panel's table holds the code. Double-clicking the FDX1 row loads
        // it, which fills the number and carrier fields.
        doppioClic(tabella(App.campo(f, "panel_main")), 0, "FDX1");
        assertEquals("123456789", testo(f, "text_numero"));
        assertEquals("FEDEX", testo(f, "text_spedizioniere"));
    }
}
