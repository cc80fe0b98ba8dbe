/*
 * Opens the confirmed-shipments filter as a separate window through Main.ApriFase, not as a tab.
 * Its PDF for September must list the confirmed shipment and not the inserted one.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;

/** P6: filtro_confermate opens a Filtro(true) window (sped_filtro) that lists the confirmed shipments. */
public class P6_FiltroConfermateTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void finestraFiltro() throws Exception {
        String conf = Sped.spedizione("C", "UPS1", "IT", "2025-09-15");
        String ins = Sped.spedizione("I", "UPS1", "IT", "2025-09-16");
        // ApriFase runs through App.lancia, and the window is then looked up by its own phase
        // name, sped_filtro, not by the menu action's name.
        App.lancia(() -> Main.ApriFase("filtro_confermate"));
        Filtro f = (Filtro) App.fase("sped_filtro");
        assertTrue(App.edt(f::isShowing));
        String pdf = Sped.lista(f, "01/09/2025", "30/09/2025");
        assertTrue(pdf.startsWith("spedizioni_confermate_1.pdf") && pdf.contains(conf), pdf);
        assertFalse(pdf.contains(ins), pdf);
    }
}
