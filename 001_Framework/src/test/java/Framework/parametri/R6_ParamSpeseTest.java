/*
 * Checks that the price of fee type 1 is saved from the screen and returned by the shipments
 * module's fillSpese call. The stored price is saved in setup and written back after all tests.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** R6: the price of a fee type is saved and used by the shipments' fees (fillSpese). */
public class R6_ParamSpeseTest {

    private static String prezzo1;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        prezzo1 = App.valore("SELECT prezzo FROM tipispese WHERE id = 1");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("UPDATE tipispese SET prezzo = ? WHERE id = 1", prezzo1);
    }

    @Test
    void spese() throws Exception {
        ParamSpese f = App.apriTab("param_spese", ParamSpese.class);
        App.clic(f.ToolBar.getButton("but_begin"));
        // The first type reached with but_begin is id 1, the row whose price the setup saved.
        assertEquals("1", App.edt(() -> App.<cybComboBox>campo(f, "combo_tipo").getSelectedItemID()));
        App.clic(f.ToolBar.getButton("but_edit"));
        // The price is typed in Italian form, with a dot for thousands and a comma for decimals,
        // so 1.234,50 is stored as 1234.50.
        App.edt(() -> App.<cybTextField>campo(f, "text_prezzo").setText("1.234,50"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("1234.50", App.valore("SELECT prezzo FROM tipispese WHERE id = 1"));
        // The first spesa element of the answer is expected to hold fee type 1's price.
        assertEquals("1234.50", Main.ServerCall("spedizioni/spedizioni", "RPC_azione=fillSpese")
                .getElementsByTagName("spesa").item(0).getTextContent());
    }
}
