/*
 * End-to-end test of the turnover report. It seeds three invoices for one client, picks year 2024
 * and the client on the report screen, and moves to the next step. It then chooses the rad_dd
 * option and prints. Finally it checks that exactly one new file was opened under the expected
 * name, and that its text holds the client and the expected amounts.
 */
package Framework.Report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybRadioButton;
import torrelor.swing.cybToolBar;

/** Q1: ReportFatturato: a client's turnover per month, printed with the 2D chart. */
public class Q1_ReportFatturatoTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // Reuses the client helper from the shipments test; deleting the client's invoices first
        // keeps reruns from adding to the totals.
        String idcli = Q2_ReportSpedizioniTest.cliente("Q1CLI", "Q1 Logistica Srl");
        App.esegui("DELETE FROM fatture WHERE idcli = ?", idcli);
        // Taxable amounts: February 150.00, April 80.00 + 20.50 = 100.50, year 250.50. The checks
        // below look for these three, formatted by num.
        App.esegui("INSERT INTO fatture (idazienda, data, idcli, imponibile, imposta, totale) VALUES "
                + "(1, '2024-02-28', ?, 150.00, 33.00, 183.00), (1, '2024-04-30', ?, 80.00, 17.60, 97.60), "
                + "(1, '2024-04-15', ?, 20.50, 4.51, 25.01)", idcli, idcli, idcli);
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void stampa() throws Exception {
        ReportFatturato f = App.apriTab("report_fatturato", ReportFatturato.class);
        App.edt(() -> {
            f.cmb_anno.setSelectedItemID("2024");
            f.txt_cliente.setText("Q1CLI");
            f.CercaCliente(false);
        });
        assertEquals("Q1 Logistica Srl", App.edt(() -> f.txt_cliente_name.getText()));
        // Counts what was opened so far, so pdfAperto can require exactly one new item.
        int prima = App.aperti().size();
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_next);
        App.edt(() -> App.<cybRadioButton>campo(f, "rad_dd").setSelected(true));
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_end);
        String testo = Q2_ReportSpedizioniTest.pdfAperto(prima);
        assertTrue(App.aperti().get(prima).contains("temp/FATTURATO_2024_PER_CLIENTE"));
        for (String s : new String[] {"Q1CLI", "Q1 Logistica Srl", Q2_ReportSpedizioniTest.num("150"),
            Q2_ReportSpedizioniTest.num("100.50"), Q2_ReportSpedizioniTest.num("250.50")}) {
            assertTrue(testo.contains(s), s + " in " + testo);
        }
    }
}
