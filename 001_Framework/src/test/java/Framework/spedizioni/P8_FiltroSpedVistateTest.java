/*
 * Checks the filter for confirmed shipments outside the EU. A July shipment to US must appear, and
 * one to IT must not.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P8: sped_vistate (FiltroSpedVistate): P001's confirmed shipments outside the EU in the dates, as PDF. */
public class P8_FiltroSpedVistateTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void listaExtraCee() throws Exception {
        String us = Sped.spedizione("C", "UPS1", "US", "2025-07-10");
        String it = Sped.spedizione("C", "UPS1", "IT", "2025-07-11");
        FiltroSpedVistate f = App.apriTab("sped_vistate", FiltroSpedVistate.class);
        App.edt(() -> {
            // Both the date selection and the extra-EU choice are set through their radio buttons
            // before Sped.lista fills in client and dates.
            f.rad_sel_date.doClick();
            f.rad_extracee.doClick();
        });
        String pdf = Sped.lista(f, "01/07/2025", "31/07/2025");
        assertTrue(pdf.startsWith("spedizioni_vistate_1.pdf") && pdf.contains(us), pdf);
        assertFalse(pdf.contains(it), pdf);
    }
}
