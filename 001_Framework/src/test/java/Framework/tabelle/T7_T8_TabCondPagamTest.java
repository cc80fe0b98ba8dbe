/*
 * Tests payment conditions through two screens. On the registry, a condition with code T7 is
 * created, read back, rejected with a non-integer first-instalment delay, corrected and deleted.
 * The test screen computes the instalments of the open condition for an invoice date. Each test
 * starts from a new T7 made through the registry, and the row is removed before and after the
 * class, so a failed run leaves nothing behind.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T7 anag_condpagam: payment conditions through TabCondPagam; T8 anag_condpagam_test: instalments of the open one. */
public class T7_T8_TabCondPagamTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM condpag WHERE codice = 'T7'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM condpag WHERE codice = 'T7'");
    }

    /** A new condition T7: 2 instalments at 60 and 90 days end of month, VAT on the first. */
    private static TabCondPagam nuova() throws Exception {
        // The T8 tests leave their T7 in place, so it is removed first and every test starts from
        // one freshly created condition.
        App.esegui("DELETE FROM condpag WHERE codice = 'T7'");
        TabCondPagam f = apri("anag_condpagam", TabCondPagam.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", "T7");
        scrivi(f, "text_descrizione", "Bonifico T7");
        scrivi(f, "text_tipopag", "BB");
        scrivi(f, "text_numrate", "2");
        scegli(f, "combo_scadpag", "FM");
        scrivi(f, "text_primarata", "60");
        scrivi(f, "text_distanzarate", "30");
        scegli(f, "combo_rataiva", "PRI");
        premi(f, "but_save");
        return f;
    }

    @Test
    void T7_condizioni() throws Exception {
        TabCondPagam f = nuova();
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The fixed-day field is never filled in, so the row stores 0 in fisso and the screen
        // shows the same 0.
        assertEquals("2 FM 60 30 0 PRI", App.valore("SELECT CONCAT_WS(' ', nrate, tiposcad, primarata, giornirate, fisso, "
                + "rataiva) FROM condpag WHERE codice = 'T7'"));
        assertEquals("0", testo(f, "text_giornofisso"));

        premi(f, "but_search");
        scrivi(f, "text_descrizione", "Bonifico T7");
        premi(f, "but_launch");
        scegliRiga("T7");
        premi(f, "but_edit");
        scrivi(f, "text_primarata", "x");
        premi(f, "but_save");
        assertEquals("E' necessario inserire: \nprimarata (numero intero)", Dialoghi.ultimo());
        scrivi(f, "text_primarata", "30");
        premi(f, "but_save");
        assertEquals("30", App.valore("SELECT primarata FROM condpag WHERE codice = 'T7'"));

        // The dialog answerer presses the first option of any confirmation box, so the delete goes
        // through; valore returns null once the row is gone.
        premi(f, "but_delete");
        assertNull(App.valore("SELECT codice FROM condpag WHERE codice = 'T7'"));
    }

    @Test
    void T8_prova() throws Exception {
        nuova();
        TabCondPagamTest t = App.apriTab("anag_condpagam_test", TabCondPagamTest.class);
        data(t, "text_data", "17/12/2026");
        scrivi(t, "text_importo", "120,00");
        scrivi(t, "text_imposta", "20,00");
        premi(t, "but_esegui");
        JTable rate = App.campo(t, "list_result");
        assertEquals(2, (int) App.edt(rate::getRowCount));
        // Worked example: 17/12/2026 plus 60 days is 15/02/2027, moved to month end 28/02/2027;
        // plus 90 days is 17/03/2027, moved to 31/03/2027. The taxable 100 is split 50 and 50, and
        // PRI puts all 20 of VAT on the first instalment, giving 70 and 50.
        assertEquals("1 BB 28/02/2027 70,00", App.edt(() -> rate.getValueAt(0, 0) + " " + rate.getValueAt(0, 1) + " "
                + rate.getValueAt(0, 3) + " " + rate.getValueAt(0, 4)));
        assertEquals("2 BB 31/03/2027 50,00", App.edt(() -> rate.getValueAt(1, 0) + " " + rate.getValueAt(1, 1) + " "
                + rate.getValueAt(1, 3) + " " + rate.getValueAt(1, 4)));
    }

    /** Invoice-date days with a fixed payment day: only the payment moves to the 10th, the due dates do not. */
    @Test
    void T8_giornoFisso() throws Exception {
        TabCondPagam f = nuova();
        premi(f, "but_edit");
        scegli(f, "combo_scadpag", "DF");
        scrivi(f, "text_giornofisso", "10");
        premi(f, "but_save");
        TabCondPagamTest t = App.apriTab("anag_condpagam_test", TabCondPagamTest.class);
        data(t, "text_data", "17/12/2026");
        premi(t, "but_esegui");
        JTable rate = App.campo(t, "list_result");
        // With DF the due dates in column 2 stay at 60 and 90 days (15/02 and 17/03), while column
        // 3 moves each payment to the next 10th.
        assertEquals("15/02/2027 10/03/2027 17/03/2027 10/04/2027", App.edt(() -> rate.getValueAt(0, 2) + " "
                + rate.getValueAt(0, 3) + " " + rate.getValueAt(1, 2) + " " + rate.getValueAt(1, 3)));
    }
}
