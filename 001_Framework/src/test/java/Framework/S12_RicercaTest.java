/*
 * Checks a screen's search. On the VAT table screen it starts a search, launches it, and
 * double-clicks a result row in the search window. That row's code must then land in the screen's
 * code field.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.tabelle.TabIva;
import testbase.App;

/** S12: a screen's search (TabIva) shows its result list in the search window; a double click hands the row back. */
public class S12_RicercaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    @Test
    void ricerca() throws Exception {
        TabIva f = App.apriTab("anag_iva", TabIva.class);
        String prima = App.edt(() -> App.<JTextField>campo(f, "text_codice").getText());
        App.clic(App.<JButton>campo(f, "but_search"));
        App.clic(App.<JButton>campo(f, "but_launch"));
        Ricerca r = (Ricerca) App.fase("search_form");
        // Skips row 0 when it equals the code already on screen, so the double click visibly
        // changes the field.
        int riga = App.edt(() -> r.lst_result.getValueAt(0, 0).toString().equals(prima) ? 1 : 0);
        assertTrue(App.edt(r.lst_result::getRowCount) > riga);
        String codice = App.edt(() -> r.lst_result.getValueAt(riga, 0).toString());
        // The chosen code must exist in the iva table.
        assertEquals(codice, App.valore("SELECT codice FROM iva WHERE codice = ?", codice));
        App.doppioClic(r.lst_result, riga);
        assertEquals(codice, App.edt(() -> App.<JTextField>campo(f, "text_codice").getText()));
    }
}
