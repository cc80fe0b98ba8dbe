/*
 * Checks the pickup printout filtered by shuttle and dates. Two shipments of 10 November 2024 are
 * given shuttles N2 and N1 directly in the database. With N2 chosen and the range 10 to 12
 * November, the new button must open a further window. Its text must start with Ritiri, name the
 * N2 shipment and leave out the N1 one.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P12: print_ritiri (RitiriStampa): the pickup list of shuttle N2 between two dates, as PDF. */
public class P12_RitiriStampaTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void stampa() throws Exception {
        String n2 = Sped.spedizione("C", "UPS1", "IT", "2024-11-10");
        String n1 = Sped.spedizione("C", "UPS1", "IT", "2024-11-10");
        App.esegui("UPDATE spedizioni SET navetta = 'N2', datanavetta = '2024-11-11' WHERE codice = ?", n2);
        App.esegui("UPDATE spedizioni SET navetta = 'N1', datanavetta = '2024-11-11' WHERE codice = ?", n1);
        RitiriStampa f = App.apriTab("print_ritiri", RitiriStampa.class);
        App.edt(() -> {
            f.combo_navetta.setSelectedItemID("N2");
            f.data_da.setDateFromString("10/11/2024");
            f.data_a.setDateFromString("12/11/2024");
        });
        // Counting the open windows before and after the click shows that printing opened one
        // more.
        int prima = App.aperti().size();
        App.clic(f.ToolBar.getButton("but_new"));
        assertTrue(App.aperti().size() > prima);
        String pdf = Sped.testo(App.aperto());
        assertTrue(pdf.startsWith("Ritiri") && pdf.contains(n2), pdf);
        assertFalse(pdf.contains(n1), pdf);
    }
}
