/*
 * Exercises the shipment-type screen anag_tipisped for company 1. su inserts type T17 with VAT 22,
 * a contract and a carrier. T17_tipi finds that type, checks that the three combos load its
 * values, and saves new choices. T17_nuovoConPredefinito moves every company-1 type to company 99
 * so the company has none. It then checks that New is enabled, that VAT defaults to 22, and that
 * code and description are editable. Its finally block deletes what it created for company 1 and
 * moves the rows back.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T17 anag_tipisped: shipment types of the company through TabTipiSped (browse, search, edit; new, with the company's default VAT code, only while the company has no type). */
public class T17_TabTipiSpedTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM tiposped WHERE codice = 'T17'");
        App.esegui("INSERT INTO tiposped (idazienda, codice, descrizione, codiva, codcontratto, idsped) "
                + "VALUES (1, 'T17', 'Tipo T17', '22', 'UPS1', 'UPS')");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM tiposped WHERE codice = 'T17'");
    }

    @Test
    void T17_tipi() throws Exception {
        TabTipiSped f = apri("anag_tipisped", TabTipiSped.class);
        // The form opens on the company's highest code.
        assertEquals(App.valore("SELECT codice FROM tiposped WHERE idazienda = 1 ORDER BY codice DESC LIMIT 1"),
                testo(f, "text_codice"));
        premi(f, "but_search");
        scrivi(f, "text_descrizione", "Tipo T17");
        premi(f, "but_launch");
        scegliRiga("T17");
        assertEquals("22", scelto(f, "combo_iva"));
        assertEquals("UPS1", scelto(f, "combo_contratto"));
        assertEquals("UPS", scelto(f, "combo_spedizioniere"));

        premi(f, "but_edit");
        scegli(f, "combo_iva", "10");
        scegli(f, "combo_contratto", "FDX1");
        scegli(f, "combo_spedizioniere", "FEDEX");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // CONCAT_WS reads the three saved columns in one query.
        assertEquals("10 FDX1 FEDEX", App.valore("SELECT CONCAT_WS(' ', codiva, codcontratto, idsped) FROM tiposped "
                + "WHERE idazienda = 1 AND codice = 'T17'"));
    }

    @Test
    void T17_nuovoConPredefinito() throws Exception {
        // Moving company 1's rows to 99 empties the company without losing them, and the finally
        // block undoes the move.
        App.esegui("UPDATE tiposped SET idazienda = 99 WHERE idazienda = 1");
        try {
            TabTipiSped f = apri("anag_tipisped", TabTipiSped.class);
            assertTrue(attivo(f, "but_new"));
            premi(f, "but_new");
            assertEquals("22", scelto(f, "combo_iva")); // "predefinito": the IVA default of parametri
            // App.edt runs the check on the Swing event thread, where component state is read.
            assertTrue(App.edt(() -> App.<JTextComponent>campo(f, "text_codice").isEditable()
                    && App.<JTextComponent>campo(f, "text_descrizione").isEditable()));
            scrivi(f, "text_codice", "T17N");
            scrivi(f, "text_descrizione", "Tipo nuovo");
            scegli(f, "combo_contratto", "UPS1");
            scegli(f, "combo_spedizioniere", "UPS");
            premi(f, "but_save");
            assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
            // The stored codiva is 22 even though the VAT combo was never changed by hand.
            assertEquals("22", App.valore("SELECT codiva FROM tiposped WHERE idazienda = 1 AND codice = 'T17N'"));
        } finally {
            // At this point company 1 holds only T17N, created here, so deleting by company
            // removes just that row before the others return.
            App.esegui("DELETE FROM tiposped WHERE idazienda = 1");
            App.esegui("UPDATE tiposped SET idazienda = 1 WHERE idazienda = 99");
        }
    }
}
