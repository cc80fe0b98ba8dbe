/*
 * Writes four shipments with different states and dates. The inserted-shipments PDF for November
 * must list only the two inserted shipments whose dates fall inside the range.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P5: sped_inserite (Filtro(false)): the PDF list of P001's inserted shipments between two dates holds those and no other. */
public class P5_FiltroInseriteTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void listaInserite() throws Exception {
        String a = Sped.spedizione("I", "UPS1", "IT", "2025-11-10");
        String b = Sped.spedizione("I", "UPS1", "DE", "2025-11-20");
        String conf = Sped.spedizione("C", "UPS1", "IT", "2025-11-15");
        // conf is excluded by its state and fuori by its date, so each checks one side of the
        // filter.
        String fuori = Sped.spedizione("I", "UPS1", "IT", "2025-10-01");
        String pdf = Sped.lista(App.apriTab("sped_inserite", Filtro.class), "01/11/2025", "30/11/2025");
        // Sped.lista returns an empty string when no PDF was opened, which fails this check.
        assertTrue(pdf.startsWith("spedizioni_inserite_1.pdf"), pdf);
        assertTrue(pdf.contains(a) && pdf.contains(b), pdf);
        assertFalse(pdf.contains(conf) || pdf.contains(fuori), pdf);
    }
}
