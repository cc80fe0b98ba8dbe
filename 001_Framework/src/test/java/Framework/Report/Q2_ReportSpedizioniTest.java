/*
 * Shipment-report tests, plus helpers shared with the turnover test. The setup seeds three
 * shipments for one client in 2024. stampa selects year and client, walks the toolbar to printing
 * and reads the opened PDF. filtriErrati sets a reversed date range and an unknown client, then
 * checks the refusal message and that nothing was opened.
 */
package Framework.Report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybRadioButton;
import torrelor.swing.cybToolBar;

/** Q2: ReportSpedizioni: a client's shipment weights per month, printed with the chart; plus the filter check. */
public class Q2_ReportSpedizioniTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        String idcli = cliente("Q2CLI", "Q2 Trasporti Srl");
        App.esegui("DELETE FROM spedizioni WHERE codice LIKE 'Q2SPED%'");
        App.esegui("INSERT INTO spedizioni (codice, idazienda, idcli, destnazione, datasped, pesotot, stato) VALUES "
                + "('Q2SPED01', 1, ?, 'FR', '2024-02-10', 12.50, 'C'), ('Q2SPED02', 1, ?, 'DE', '2024-02-20', 7.25, 'C'), "
                + "('Q2SPED03', 1, ?, 'FR', '2024-05-03', 3.00, 'C')", idcli, idcli, idcli);
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** The client (company 1) with this code, made when missing; its id. */
    static String cliente(String codice, String nome) throws Exception {
        // Inserts the client only when the lookup returns null, so repeated runs and both report
        // tests share one row per code.
        if (App.valore("SELECT id FROM clienti WHERE idazienda = 1 AND idcliente = ?", codice) == null) {
            App.esegui("INSERT INTO clienti (idazienda, idcliente, nome, nazione) VALUES (1, ?, ?, 'IT')", codice, nome);
        }
        return App.valore("SELECT id FROM clienti WHERE idazienda = 1 AND idcliente = ?", codice);
    }

    /** The text of the PDF the client opened last (its first page). */
    static String pdfAperto(int prima) throws Exception {
        // Exactly one new item must have been opened since prima; on failure the message lists the
        // dialogs recorded meanwhile.
        assertEquals(prima + 1, App.aperti().size(), Dialoghi.messaggi().toString());
        // Entry prima of the opened list is the first new one, the PDF just produced.
        return App.pdf(App.aperti().get(prima));
    }

    static String num(String n) {
        // Formats as the report prints amounts, with two decimals and grouping. The separators
        // follow the default locale: 1234.5 gives 1,234.50 in English and 1.234,50 in Italian.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(n));
    }

    @Test
    void stampa() throws Exception {
        ReportSpedizioni f = App.apriTab("report_spedizioni", ReportSpedizioni.class);
        App.edt(() -> {
            f.cmb_anno.setSelectedItemID("2024");
            // The code is typed in lower case; the check below expects CercaCliente to replace it
            // with the stored Q2CLI and to fill in the name.
            f.txt_cliente.setText("q2cli");
            f.CercaCliente(false);
        });
        assertEquals("Q2CLI|Q2 Trasporti Srl", App.edt(() -> f.txt_cliente.getText() + "|" + f.txt_cliente_name.getText()));
        int prima = App.aperti().size();
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_next);
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_end);
        String testo = pdfAperto(prima);
        assertTrue(App.aperti().get(prima).contains("temp/STATISTICHE_SPEDIZIONI_2024___PESO_PER_CLIENTE"));
        // Weights: February 12.50 + 7.25 = 19.75, May 3.00, year 22.75.
        for (String s : new String[] {"Q2CLI", "Q2 Trasporti Srl", num("19.75"), num("3"), num("22.75")}) {
            assertTrue(testo.contains(s), s + " in " + testo);
        }
    }

    /** The stand-in refuses a range that ends before it starts and an unknown client: no report. */
    @Test
    void filtriErrati() throws Exception {
        ReportSpedizioni f = App.apriTab("report_spedizioni", ReportSpedizioni.class);
        App.edt(() -> {
            f.cmb_anno.setSelectedItemID("2024");
            App.<cybRadioButton>campo(f, "rad_data_sel").doClick();
            // The range from 1 March to 1 February ends before it starts, and NOQ2 matches no
            // client, so printing must be refused with both reasons.
            App.<cybDatePicker>campo(f, "date_dadata").setText("01/03/2024");
            App.<cybDatePicker>campo(f, "date_adata").setText("01/02/2024");
            f.txt_cliente.setText("NOQ2");
        });
        int prima = App.aperti().size();
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_next);
        // Clears the recorded dialogs after the next step, so ultimo returns the message raised by
        // printing.
        Dialoghi.pulisci();
        App.clic(App.<cybToolBar>campo(f, "ToolBar").but_end);
        assertTrue(Dialoghi.ultimo().contains("\n- Una data finale non precedente alla data iniziale"), Dialoghi.ultimo());
        assertTrue(Dialoghi.ultimo().contains("\n- Un cliente esistente"), Dialoghi.ultimo());
        // No file was opened: the count is unchanged.
        assertEquals(prima, App.aperti().size());
    }
}
