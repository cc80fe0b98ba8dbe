/*
 * Exercises two surcharge screens, each with a validity date range. anag_supcar saves either a
 * fixed supplement or a percentage into the supplemento column, and the perce flag records which
 * one it holds. anag_supcarfed saves a supplement for a carrier chosen from a combo. su and giu
 * clear the codes starting with T15 and T16.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T15 anag_supcar: fuel surcharges (amount or percentage); T16 anag_supcarfed: per-carrier surcharges. */
public class T15_T16_TabSupCarTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("DELETE FROM supcar WHERE codice LIKE 'T15%'");
        App.esegui("DELETE FROM supcarfed WHERE codice LIKE 'T16%'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM supcar WHERE codice LIKE 'T15%'");
        App.esegui("DELETE FROM supcarfed WHERE codice LIKE 'T16%'");
    }

    @Test
    void T15_supplementi() throws Exception {
        TabSupCar f = apri("anag_supcar", TabSupCar.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", "T15");
        // The supplement is zero and the percentage is 4,50, so the save stores perce 1 with 4.50
        // in supplemento.
        scrivi(f, "text_supplemento", "0,00");
        scrivi(f, "text_percentuale", "4,50");
        data(f, "DataInizio_text", "01/01/2027");
        data(f, "DataFine_text", "31/12/2027");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = App.valore("SELECT id FROM supcar WHERE codice = 'T15'");
        // The output 1 4.50 2027-01-01 is the flag, the value, and the start date converted from
        // dd/MM/yyyy input into ISO form.
        assertEquals("1 4.50 2027-01-01", App.valore("SELECT CONCAT_WS(' ', perce, supplemento, datai) FROM supcar WHERE id = ?", id));
        assertEquals("4,50", testo(f, "text_percentuale"));

        premi(f, "but_edit");
        // With a nonzero supplement of 2,00, the later query shows perce 0 and 2.00 saved.
        scrivi(f, "text_supplemento", "2,00");
        // An end date before the 01/01/2027 start is refused with the required-field message. The
        // valid end date 30/06/2027 then saves.
        data(f, "DataFine_text", "31/12/2026");
        premi(f, "but_save");
        assertEquals("E' necessario inserire: \nData fine (non prima dell'inizio)", Dialoghi.ultimo());
        data(f, "DataFine_text", "30/06/2027");
        premi(f, "but_save");
        assertEquals("0 2.00 2027-06-30", App.valore("SELECT CONCAT_WS(' ', perce, supplemento, dataf) FROM supcar WHERE id = ?", id));

        premi(f, "but_search");
        scrivi(f, "text_codice", "T15");
        premi(f, "but_launch");
        scegliRiga("T15");
        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM supcar WHERE id = ?", id));
    }

    @Test
    void T16_spedizionieri() throws Exception {
        TabSupCarFed f = apri("anag_supcarfed", TabSupCarFed.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", "T16");
        scegli(f, "combo_spedizioniere", "UPS");
        scrivi(f, "text_supplemento", "9,75");
        data(f, "DataInizio_text", "01/01/2027");
        data(f, "DataFine_text", "31/12/2027");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // idsped holds the value picked in the carrier combo, next to the supplement stored as
        // 9.75.
        assertEquals("UPS 9.75", App.valore("SELECT CONCAT_WS(' ', idsped, supplemento) FROM supcarfed WHERE codice = 'T16'"));

        premi(f, "but_edit");
        scegli(f, "combo_spedizioniere", "DHL");
        premi(f, "but_save");
        assertEquals("DHL", App.valore("SELECT idsped FROM supcarfed WHERE codice = 'T16'"));
        // The edited record is still loaded, so delete needs no search first.
        premi(f, "but_delete");
        assertNull(App.valore("SELECT id FROM supcarfed WHERE codice = 'T16'"));
    }
}
