/*
 * Checks that the confirmed-shipments tab, filtered by one contract, lists only that contract's
 * confirmed shipments in August. One confirmed shipment under another contract and one inserted
 * shipment are written as the negatives.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybComboBox;

/** P7: sped_confermate (FiltroConfermate): the PDF of P001's confirmed shipments of contract UPS1 in the dates. */
public class P7_FiltroConfermateTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void listaConfermate() throws Exception {
        String ups = Sped.spedizione("C", "UPS1", "IT", "2025-08-10");
        String test = Sped.spedizione("C", "TEST", "IT", "2025-08-11");
        String ins = Sped.spedizione("I", "UPS1", "IT", "2025-08-12");
        FiltroConfermate f = App.apriTab("sped_confermate", FiltroConfermate.class);
        // The contract is chosen before Sped.lista fills in the client and the dates and presses
        // launch.
        App.edt(() -> App.<cybComboBox>campo(f, "combo_contratto").setSelectedItemID("UPS1"));
        String pdf = Sped.lista(f, "01/08/2025", "31/08/2025");
        assertTrue(pdf.startsWith("spedizioni_confermate_1.pdf") && pdf.contains(ups), pdf);
        assertFalse(pdf.contains(test) || pdf.contains(ins), pdf);
    }
}
