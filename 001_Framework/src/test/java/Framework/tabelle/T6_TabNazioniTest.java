/*
 * Checks the nations screen on the German row. After the search it shows the stored FedEx and UPS
 * zones, and an edit of the company zone and VAT code is saved to the table and shown again. The
 * original company zone and VAT code are read before the test and written back after it, so the
 * database is left as found.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T6 anag_nazioni: nations through TabNazioni; the company zone and VAT class are edited, the carriers' zones shown. */
public class T6_TabNazioniTest {

    private static String zonaaz;
    private static String codiva;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        zonaaz = App.valore("SELECT zonaaz FROM nazioni WHERE id = 'DE'");
        codiva = App.valore("SELECT codiva FROM nazioni WHERE id = 'DE'");
    }

    @AfterAll
    static void giu() throws Exception {
        // Screens are closed first, which releases their locks, and only then is the row written
        // back.
        App.chiudiTutto();
        App.esegui("UPDATE nazioni SET zonaaz = ?, codiva = ? WHERE id = 'DE'", zonaaz, codiva);
    }

    @Test
    void T6_nazioni() throws Exception {
        TabNazioni f = apri("anag_nazioni", TabNazioni.class);
        premi(f, "but_search");
        scrivi(f, "text_nazione", "Germania");
        premi(f, "but_launch");
        scegliRiga("DE");
        assertEquals(App.valore("SELECT zonafedex FROM nazioni WHERE id = 'DE'"), scelto(f, "combo_fedex"));
        assertEquals(App.valore("SELECT zonaups FROM nazioni WHERE id = 'DE'"), scelto(f, "combo_zonaUps"));

        // Takes the lowest company-zone id other than the current one, so saving it must change
        // the stored value.
        String altra = App.valore("SELECT id FROM zone WHERE tipo = 'aziende' AND id <> ? ORDER BY id LIMIT 1", zonaaz);
        premi(f, "but_edit");
        scegli(f, "combo_azienda", altra);
        scegli(f, "CodIva_combo", "EXCEE");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals(altra, App.valore("SELECT zonaaz FROM nazioni WHERE id = 'DE'"));
        assertEquals("EXCEE", App.valore("SELECT codiva FROM nazioni WHERE id = 'DE'"));
        assertEquals(altra, scelto(f, "combo_azienda"));
    }
}
