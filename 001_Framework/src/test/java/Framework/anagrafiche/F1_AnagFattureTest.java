/*
 * Works the invoice form directly in three tests: a full invoice is saved and printed, due dates
 * are recalculated for two payment conditions, and an empty invoice is refused. riga adds a row
 * through NuovaRiga and fills model columns 0 to 10 plus the article in column 19. Saved data is
 * checked in fatture, fatture_righe, fatture_totali and fatture_scadenze, keyed by the id found
 * from number and client.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybTextField;

/**
 * F1: a new invoice (number from numerator F) with a 22% and a non-taxable row is saved through AnagFatture: header,
 * rows, VAT totals and the due date of its payment condition reach the stand-in; print hands its PDF to the opener.
 */
public class F1_AnagFattureTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.cliente("F1C", "F1 Clienti Srl", "BB30", "");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** Adds a goods row as the row editor fills it. */
    static void riga(AnagFatture f, String iva, String tipoSped, String prezzo) {
        f.NuovaRiga(iva);
        // The values go into the selected row, so this relies on NuovaRiga selecting the row it
        // added.
        int r = f.fatture_table.getSelectedRow();
        // The price is the last value, column 10, and is written with a decimal comma as the form
        // shows it.
        Object[] v = {"Merce", "AWB-F1", "Italia", "Prodotto", tipoSped, "2,00", "10/12/2026", "Rif. F1", "N.ro", "1", prezzo};
        for (int c = 0; c < v.length; c++) {
            f.model.setValueAt(v[c], r, c);
        }
        f.model.setValueAt("PAC5", r, 19);
    }

    @Test
    void nuovaSalvaStampa() throws Exception {
        AnagFatture f = App.apriTab("anag_fatture", AnagFatture.class);
        // The form proposes the stored F number plus one on but_new, and saving writes that number
        // back.
        int numero = Integer.parseInt(App.valore("SELECT numero FROM documenti WHERE id = 'F'")) + 1;
        App.clic(f.ToolBar.getButton("but_new"));
        assertEquals(String.valueOf(numero), App.edt(() -> App.<cybTextField>campo(f, "numero_text").getText()));
        // Both rows are added inside one EDT call, so the total is read only after both are in.
        App.edt(() -> {
            f.cliente_text.setText("F1C");
            App.<cybTextPane>campo(f, "ragsoc_area").setText("F1 Clienti Srl");
            App.<torrelor.swing.cybComboBox>campo(f, "pagamento_combo").setSelectedItemID("BB30");
            riga(f, "22", "Nazionale", "100,00");
            riga(f, "NI", "Export", "50,00");
        });
        // 100,00 plus 22% VAT plus 50,00 non-taxable gives 172,00.
        assertEquals("172,00", App.edt(() -> App.<cybTextField>campo(f, "totale_text").getText()));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        String id = App.valore("SELECT id FROM fatture WHERE numero = ? AND idcli = (SELECT id FROM clienti WHERE idcliente = 'F1C')",
                numero);
        assertEquals(String.valueOf(numero), App.valore("SELECT numero FROM documenti WHERE id = 'F'"));
        // The database stores a dot and two decimals: 150.00 taxable, 22.00 VAT.
        assertEquals("150.00|22.00|172.00|BB30|Export", App.valore("SELECT CONCAT_WS('|', imponibile, imposta, totale, pagamento, "
                + "tipofat) FROM fatture WHERE id = ?", id));
        assertEquals("22 100.00 22.00,NI 50.00 0.00", App.valore("SELECT GROUP_CONCAT(CONCAT_WS(' ', codiva, imponibile, imposta) "
                + "ORDER BY codiva) FROM fatture_totali WHERE idfattura = ?", id));
        assertEquals("2", App.valore("SELECT COUNT(*) FROM fatture_righe WHERE idfattura = ?", id));
        // BB30 yields one instalment of type BB for the whole 172.00.
        assertEquals("1 BB 172.00", App.valore("SELECT CONCAT_WS(' ', numrata, tipopag, importo) FROM fatture_scadenze "
                + "WHERE idfattura = ?", id));

        App.clic(f.ToolBar.getButton("but_print"));
        // Print hands the opener a PDF named stampafattura_1 in temp.
        assertTrue(App.aperto().endsWith("temp/stampafattura_1.pdf"));
    }

    /**
     * Due dates of the payment condition (Ricalcola): 20 days end of month from 10/03 end on 31/03; a fixed payment day
     * moves only the payment date, so the second instalment counts from the first one's due date.
     */
    @Test
    void scadenze() throws Exception {
        // REPLACE lets reruns overwrite. F1FM has one BB instalment, FM, 20 days. F1DF has two RB
        // instalments, DF, 30 days then 30 more, paid on day 20.
        App.esegui("REPLACE INTO condpag (codice, descrizione, tipoPag, nrate, tiposcad, primarata, giornirate, fisso) VALUES "
                + "(?, ?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?, ?)", "F1FM", "Bonifico 20 gg f.m.", "BB", 1, "FM", 20, 0, 0,
                "F1DF", "Ri.Ba. 30/60 gg al 20", "RB", 2, "DF", 30, 30, 20);
        AnagFatture f = App.apriTab("anag_fatture", AnagFatture.class);
        App.clic(f.ToolBar.getButton("but_new"));
        javax.swing.JTable t = App.campo(f, "scadenze_table");
        String[] scad = new String[2];
        // Each case pairs a condition with the date the instalments count from.
        String[][] casi = {{"F1FM", "10/03/2026"}, {"F1DF", "15/03/2026"}};
        for (int c = 0; c < casi.length; c++) {
            String[] caso = casi[c];
            App.edt(() -> {
                App.<torrelor.swing.cybDatePicker>campo(f, "DataRate_text").setDateFromString(caso[1]);
                App.<torrelor.swing.cybComboBox>campo(f, "pagamento_combo").setSelectedItemID(caso[0]);
            });
            App.clic(App.<javax.swing.JButton>campo(f, "RICALCOLA"));
            scad[c] = App.edt(() -> {
                StringBuilder b = new StringBuilder();
                for (int r = 0; r < t.getModel().getRowCount(); r++) {
                    // Columns 2 and 3 of a row are joined by a space, and rows are joined by
                    // commas.
                    b.append(r == 0 ? "" : ",").append(t.getModel().getValueAt(r, 2)).append(' ').append(t.getModel().getValueAt(r, 3));
                }
                return b.toString();
            });
        }
        // 10/03 plus 20 days is 30/03, moved to month end 31/03; with no fixed day, both dates are
        // 31/03.
        assertEquals("31/03/2026 31/03/2026", scad[0]);
        // 15/03 plus 30 days is 14/04, paid on the 20th; the second counts from 14/04, giving
        // 14/05, paid on 20/05.
        assertEquals("14/04/2026 20/04/2026,14/05/2026 20/05/2026", scad[1]);
    }

    /** The stand-in refuses an invoice without client and rows: the screen lists what is missing, nothing is stored. */
    @Test
    void senzaClienteNeRighe() throws Exception {
        AnagFatture f = App.apriTab("anag_fatture", AnagFatture.class);
        // The invoice count before the attempt must still hold after it.
        String prima = App.valore("SELECT COUNT(*) FROM fatture");
        App.clic(f.ToolBar.getButton("but_new"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        String m = Dialoghi.ultimo();
        // The message names both the missing client and the missing complete goods row.
        assertTrue(m.contains("Cliente") && m.contains("Almeno una riga di merce completa"), m);
        assertEquals(prima, App.valore("SELECT COUNT(*) FROM fatture"));
    }
}
