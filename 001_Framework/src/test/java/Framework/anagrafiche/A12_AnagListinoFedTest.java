/*
 * Creates a FedEx cost list through the AnagListinoFed form, adds one shipping row with an article
 * cost, saves, and then checks the header, the row and the article in the listinifed tables. The
 * row is closed with SALVA_RIGHE before the list's own save, and every assertion reads the
 * database by the code made at the start.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/**
 * A12: carrier cost lists (AnagListinoFed). A new FedEx list: the carrier brings its zones, a shipping row and its
 * article cost saved before the list are committed with it.
 */
public class A12_AnagListinoFedTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void nuovoListinoFedEx() throws Exception {
        // The code comes from A10's helper and is the key the queries below use to find the saved
        // list.
        String cod = A10_AnagListinoTest.codice("F");
        AnagListinoFed f = App.apriTab("anag_listinoFed", AnagListinoFed.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "codice_listino").setText(cod);
            App.<cybTextPane>campo(f, "descrizione_text").setText("Costi FedEx A12 1+1");
            App.<cybComboBox>campo(f, "combo_spedizioniere").setSelectedItemID("FEDEX");
        });
        App.clic(App.<JButton>campo(f, "NUOVA_RIGA"));
        A10_AnagListinoTest.scegli(f, 0, 0, "combo_codice", "EXP");
        A10_AnagListinoTest.scegli(f, 0, 2, "combo_zonaaz", "3");
        // The cost is typed with a decimal comma, "14,50"; the last assertion expects it stored as
        // 14.50.
        A10_AnagListinoTest.nuovoArticolo(f, "PAC5", null, "14,50", "5,00");
        App.clic(App.<JButton>campo(f, "SALVA_RIGHE"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = App.valore("SELECT id FROM listinifed WHERE idazienda = 1 AND codice = ?", cod);
        // CONCAT_WS skips NULL values, so a missing column would drop its slot and change the
        // expected string rather than leave an empty field between the bars.
        assertEquals("FEDEX|Export|Costi FedEx A12 1+1", App.valore("SELECT CONCAT_WS('|', idsped, tipo, descrizione) FROM listinifed WHERE id = ?", id));
        assertEquals("EXP:3", A10_AnagListinoTest.righe("listinifed", id));
        assertEquals("PAC5 14.50", App.valore("SELECT CONCAT(a.articolo, ' ', a.costo) FROM listinifed_articoli a "
                + "JOIN listinifed_righe r ON r.id = a.idriga WHERE r.idlistino = ? AND a.stato = ''", id));
    }
}
