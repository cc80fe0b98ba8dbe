/*
 * Runs invoice generation over seeded data. Client F10A (condition BB30) gets two shipments and
 * client F10B (RD) gets one, all through DatiFatture. The test searches the range, ticks every row
 * and processes. Checks cover the F numerator before and after, the VAT totals and due date of
 * F10A, the total of F10B, and the shipments' invoice marks. A second search must then offer
 * nothing. DatiFatture.cerca waits until the button reads Elabora again, so each search has
 * finished before the table is read.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/**
 * F10: the uninvoiced shipments of two clients become one invoice per client (numerator F advances by one per
 * invoice), priced as the shipments, with VAT totals per rate and due dates from the client's payment condition; the
 * shipments are not offered again.
 */
public class F10_AnagGeneraFattureTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        String a = DatiFatture.cliente("F10A", "F10 Alfa Srl", "BB30", "");
        String b = DatiFatture.cliente("F10B", "F10 Beta Srl", "RD", "");
        DatiFatture.spedizione("F10S1", a, "UPS1", "3.00", "100.00");
        DatiFatture.spedizione("F10S2", a, "FDX1", "0.40", "50.00");
        DatiFatture.spedizione("F10S3", b, "UPS1", "4.00", "20.00");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void genera() throws Exception {
        AnagGeneraFatture g = App.apriTab("fatt_genera", AnagGeneraFatture.class);
        // A range matching no client leaves an empty table.
        DatiFatture.cerca(g, "F10X", "F10X");
        App.clic(App.<JButton>campo(g, "elabora")); // a run on no rows resets the filters: the weights read 0,00
        JTable t = DatiFatture.cerca(g, "F10A", "F10B");
        // The range F10A..F10B lists exactly the three seeded shipments.
        assertEquals(3, (int) App.edt(t::getRowCount));
        App.edt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                // Writing the string true into model column 6 ticks a row, and every row is
                // ticked.
                t.getModel().setValueAt("true", i, 6);
            }
        });
        // n is the last F number used before the run.
        int n = Integer.parseInt(App.valore("SELECT numero FROM documenti WHERE id = 'F'"));
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(g, "elabora"));
        assertEquals("Fatture Generate", Dialoghi.ultimo());
        // Two invoices advance the numerator by two: with n at 40 it becomes 42, and the invoices
        // are numbered 41 and 42.
        assertEquals(String.valueOf(n + 2), App.valore("SELECT numero FROM documenti WHERE id = 'F'"));
        String fa = "SELECT f.id FROM fatture f JOIN clienti c ON c.id = f.idcli WHERE c.idcliente = ?";
        assertEquals((n + 1) + "," + (n + 2), App.valore("SELECT GROUP_CONCAT(f.numero ORDER BY f.numero) FROM fatture f "
                + "JOIN clienti c ON c.id = f.idcli WHERE c.idcliente IN ('F10A', 'F10B')"));
        // F10A's shipments give a 22 line of 100.00 with 22.00 VAT and an NI line of 50.00 with no
        // VAT.
        assertEquals("22 100.00 22.00,NI 50.00 0.00", App.valore("SELECT GROUP_CONCAT(CONCAT_WS(' ', codiva, imponibile, "
                + "imposta) ORDER BY codiva) FROM fatture_totali WHERE idfattura = (" + fa + ")", "F10A"));
        String sis = App.valore("SELECT valore FROM impostazioni WHERE chiave = 'datasistema'");
        // The expected date starts from the datasistema setting when present, otherwise from
        // today.
        LocalDate oggi = sis == null || sis.isEmpty() ? LocalDate.now() : LocalDate.parse(sis);
        // Then it moves to the last day of the next month, so 2026-03-10 gives 2026-04-30.
        String scad = oggi.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth()).format(DateTimeFormatter.ISO_LOCAL_DATE);
        // A single instalment carries the whole total: 100 + 50 + 22 = 172.00.
        assertEquals("1 " + scad + " 172.00", App.valore("SELECT CONCAT_WS(' ', numrata, datascad, importo) FROM fatture_scadenze "
                + "WHERE idfattura = (" + fa + ")", "F10A"));
        // F10B: 20.00 plus 22% VAT is 24.40.
        assertEquals("24.40", App.valore("SELECT totale FROM fatture WHERE id = (" + fa + ")", "F10B"));
        assertEquals("3", App.valore("SELECT COUNT(*) FROM spedizioni WHERE codice LIKE 'F10S%' AND fattura <> ''"));

        g = App.apriTab("fatt_genera", AnagGeneraFatture.class);
        JTable t2 = DatiFatture.cerca(g, "F10A", "F10B");
        // A fresh tab over the same range finds no uninvoiced shipment left.
        assertEquals(0, (int) App.edt(t2::getRowCount));
    }
}
