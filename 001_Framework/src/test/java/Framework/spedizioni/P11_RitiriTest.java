/*
 * Checks the pickups screen: listing by date range, refusing a shuttle number that is not valid,
 * then assigning shuttles. assegnaNavette seeds two shipments inside 14 to 17 January 2025 and one
 * outside that range, then lists them. Shuttle 9 must be refused and leave the shipment without a
 * shuttle, and numbers 1 and 2 are then stored as N1 and N2. piuDiSediciRitiri seeds 17 pickups in
 * March 2023 and checks that the table is tall enough for its last row.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** P11: sped_ritiri: pickups between two dates; a wrong shuttle number is listed back; then the shuttles are assigned. */
public class P11_RitiriTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void assegnaNavette() throws Exception {
        String x = Sped.spedizione("C", "UPS1", "IT", "2025-01-15");
        String y = Sped.spedizione("C", "UPS1", "IT", "2025-01-16");
        String fuori = Sped.spedizione("C", "UPS1", "IT", "2024-12-01");
        Ritiri f = App.apriTab("sped_ritiri", Ritiri.class);
        App.edt(() -> {
            f.data_da.setDateFromString("14/01/2025");
            f.data_a.setDateFromString("17/01/2025");
        });
        App.clic(f.but_next);
        List<String> codici = App.edt(() -> {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < f.table_spedizioni.getRowCount(); i++) {
                // Column 4 holds the shipment code.
                l.add(String.valueOf(f.table_spedizioni.getValueAt(i, 4)));
            }
            return l;
        });
        assertTrue(codici.contains(x) && codici.contains(y), codici.toString());
        assertFalse(codici.contains(fuori));
        // Column 7 is the shuttle number, and row positions are found by code rather than by
        // assuming the table's order.
        App.edt(() -> f.table_spedizioni.setValueAt("9", codici.indexOf(x), 7));
        Dialoghi.pulisci();
        App.clic(f.but_end);
        // The refused shipment is named together with the number that was given.
        assertEquals("Numero Identificativo Navetta non valido:\n - Spedizione " + x + ", Numero Navetta 9", Dialoghi.ultimo());
        // Nothing is stored for a refused number.
        assertEquals("", App.valore("SELECT navetta FROM spedizioni WHERE codice = ?", x));

        App.edt(() -> {
            f.table_spedizioni.setValueAt("1", codici.indexOf(x), 7);
            f.table_spedizioni.setValueAt("2", codici.indexOf(y), 7);
        });
        App.clic(f.but_end);
        assertEquals("Procedura eseguita correttamente", Dialoghi.ultimo());
        // Shuttle 1 is stored as N1, and x's track becomes RIT.
        assertEquals("N1|RIT", App.valore("SELECT CONCAT_WS('|', navetta, track) FROM spedizioni WHERE codice = ?", x));
        // For y, only the shuttle and whether datanavetta is today are checked; the comparison
        // yields 1 when it is true.
        assertEquals("N2|1", App.valore("SELECT CONCAT_WS('|', navetta, datanavetta = CURDATE()) FROM spedizioni "
                + "WHERE codice = ?", y));
    }

    /** More than 16 pickups: the grid grows 16 px for every row, so the last one is still shown. */
    @Test
    void piuDiSediciRitiri() throws Exception {
        for (int i = 1; i <= 17; i++) {
            Sped.spedizione("C", "UPS1", "IT", String.format("2023-03-%02d", i));
        }
        Ritiri f = App.apriTab("sped_ritiri", Ritiri.class);
        App.edt(() -> {
            f.data_da.setDateFromString("01/03/2023");
            f.data_a.setDateFromString("17/03/2023");
        });
        App.clic(f.but_next);
        int righe = App.edt(() -> f.table_spedizioni.getRowCount());
        // The count is at least 17, since the range may also list shipments seeded elsewhere.
        assertTrue(righe >= 17, String.valueOf(righe));
        double fine = App.edt(() -> f.table_spedizioni.getCellRect(righe - 1, 0, true).getMaxY());
        // The bottom edge of the last row must lie within the table's preferred height.
        assertTrue(fine <= App.edt(() -> f.table_spedizioni.getPreferredSize().getHeight()), String.valueOf(fine));
    }
}
