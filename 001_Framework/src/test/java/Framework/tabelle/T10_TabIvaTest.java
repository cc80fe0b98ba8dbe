/*
 * Drives the VAT-code screen anag_iva through its toolbar buttons and checks each outcome against
 * both the iva table and the form fields. All three tests share one application, started in su and
 * closed in giu. T10_aliquote runs new, save, search, edit and delete in order, and each step
 * works on the record the step before it left loaded. navigazione checks which arrows are enabled
 * at each end of the list. usato shows that a code referenced by tiposped can be neither saved
 * again as new nor deleted.
 */
package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** T10 anag_iva: VAT codes through TabIva; navigation at the ends; USED on save and delete. */
public class T10_TabIvaTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // The tiposped row is removed before the VAT rows, so no leftover shipment type still
        // points at T10U when that code is deleted.
        App.esegui("DELETE FROM tiposped WHERE codice = 'T10'");
        App.esegui("DELETE FROM iva WHERE codice IN ('T10', 'T10U')");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM tiposped WHERE codice = 'T10'");
        // Only T10U needs removing here, because T10_aliquote deletes its own T10 row, and su
        // clears T10 on the next run if that test stopped early.
        App.esegui("DELETE FROM iva WHERE codice = 'T10U'");
    }

    @Test
    void T10_aliquote() throws Exception {
        TabIva f = apri("anag_iva", TabIva.class);
        // The form opens on the highest code, so the expected value is the first row of a
        // descending sort.
        assertEquals(App.valore("SELECT codice FROM iva ORDER BY codice DESC LIMIT 1"), testo(f, "text_codice"));

        premi(f, "but_new");
        scrivi(f, "text_codice", "T10");
        scrivi(f, "text_descrizione", "Prova T10");
        // The value is typed with a decimal comma; the database keeps 7.50 with a point and two
        // decimals, while the field shows 7,50 again after save.
        scrivi(f, "text_percentuale", "7,5");
        premi(f, "but_save");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("7.50", App.valore("SELECT percentuale FROM iva WHERE codice = 'T10'"));
        assertEquals("7,50", testo(f, "text_percentuale"));

        // In search mode the description becomes the filter, launch runs it, and scegliRiga picks
        // the result row keyed T10, which reloads it into the form.
        premi(f, "but_search");
        scrivi(f, "text_descrizione", "Prova T10");
        premi(f, "but_launch");
        scegliRiga("T10");
        assertEquals("Prova T10", testo(f, "text_descrizione"));

        premi(f, "but_edit");
        scrivi(f, "text_descrizione", "Prova T10 bis");
        premi(f, "but_save");
        assertEquals("Prova T10 bis", App.valore("SELECT descrizione FROM iva WHERE codice = 'T10'"));

        // After delete the row is gone and the form no longer shows T10, so it has moved to
        // another record.
        premi(f, "but_delete");
        assertNull(App.valore("SELECT codice FROM iva WHERE codice = 'T10'"));
        assertFalse(testo(f, "text_codice").equals("T10"));

        // A new record with no code must be refused with the required-field message. With no code
        // to look up, the check that nothing was inserted goes by description.
        premi(f, "but_new");
        scrivi(f, "text_descrizione", "senza codice");
        scrivi(f, "text_percentuale", "0");
        premi(f, "but_save");
        assertEquals("E' necessario inserire: \nCodice", Dialoghi.ultimo());
        assertNull(App.valore("SELECT codice FROM iva WHERE descrizione = 'senza codice'"));
    }

    @Test
    void navigazione() throws Exception {
        TabIva f = apri("anag_iva", TabIva.class);
        // On opening, the form sits on the last record, so both next and end start disabled.
        assertFalse(attivo(f, "but_next") || attivo(f, "but_end"));
        premi(f, "but_begin");
        assertEquals(App.valore("SELECT codice FROM iva ORDER BY codice LIMIT 1"), testo(f, "text_codice"));
        assertFalse(attivo(f, "but_begin") || attivo(f, "but_prev"));
        premi(f, "but_next");
        // LIMIT 1, 1 skips one row to give the second code. All of begin, prev and next being
        // enabled there needs at least three codes in the table.
        assertEquals(App.valore("SELECT codice FROM iva ORDER BY codice LIMIT 1, 1"), testo(f, "text_codice"));
        assertTrue(attivo(f, "but_begin") && attivo(f, "but_prev") && attivo(f, "but_next"));
        premi(f, "but_end");
        assertEquals(App.valore("SELECT codice FROM iva ORDER BY codice DESC LIMIT 1"), testo(f, "text_codice"));
        assertFalse(attivo(f, "but_next") || attivo(f, "but_end"));
        assertTrue(attivo(f, "but_prev"));
    }

    @Test
    void usato() throws Exception {
        // T10U is inserted together with a tiposped row whose codiva points at it, which puts the
        // code in use.
        App.esegui("INSERT INTO iva (codice, descrizione, percentuale, imponibile) VALUES ('T10U', 'In uso T10', 1, 0)");
        App.esegui("INSERT INTO tiposped (idazienda, codice, descrizione, codiva) VALUES (1, 'T10', 'usa T10U', 'T10U')");
        TabIva f = apri("anag_iva", TabIva.class);
        premi(f, "but_new");
        scrivi(f, "text_codice", "T10U");
        scrivi(f, "text_descrizione", "doppione");
        // Saving a new record under the existing code T10U fails with the duplicate message, and
        // the stored description stays as inserted.
        premi(f, "but_save");
        assertEquals("Codice gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
        assertEquals("In uso T10", App.valore("SELECT descrizione FROM iva WHERE codice = 'T10U'"));
        // Undo leaves new-record mode so that search can start.
        premi(f, "but_undo");

        premi(f, "but_search");
        scrivi(f, "text_codice", "T10U");
        premi(f, "but_launch");
        scegliRiga("T10U");
        // Delete is refused while tiposped still references T10U, and the row remains; giu removes
        // it afterwards.
        premi(f, "but_delete");
        assertEquals("Aliquota in uso. Impossibile eliminare", Dialoghi.ultimo());
        assertEquals("T10U", App.valore("SELECT codice FROM iva WHERE codice = 'T10U'"));
    }
}
