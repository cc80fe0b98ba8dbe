/*
 * Checks the export folder setting of document type F. The stored path is saved in setup and
 * written back after all tests. The test goes to the first type and expects F's stored path. An
 * empty path must be refused, with the field marked in error. A backslash path is then saved and
 * expected, with forward slashes, both in the table and from the export module's perc call.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybTextField;

/** R5: the export folder of a document type: refused when empty, saved ('\' sent as '/'), used by the invoice export. */
public class R5_ParamPercorsiTest {

    private static String percorsoF;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        percorsoF = App.valore("SELECT percorso FROM documenti WHERE id = 'F'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("UPDATE documenti SET percorso = ? WHERE id = 'F'", percorsoF);
    }

    @Test
    void percorsi() throws Exception {
        ParamPercorsi f = App.apriTab("param_percorsi", ParamPercorsi.class);
        cybTextField p = App.campo(f, "text_oggetto");
        App.clic(f.ToolBar.getButton("but_begin"));
        assertEquals(percorsoF, App.edt(() -> p.getText()));

        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> p.setText(""));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertTrue(Dialoghi.ultimo().endsWith("Percorso"), Dialoghi.ultimo());
        assertEquals(1, (int) App.edt(() -> App.<Integer>campo(p, "errore")));

        // In Java source each double backslash is one backslash, so the text typed is \tmp\export
        // and the value expected afterwards is /tmp/export.
        App.edt(() -> p.setText("\\tmp\\export"));
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("/tmp/export", App.valore("SELECT percorso FROM documenti WHERE id = 'F'"));
        assertEquals("/tmp/export", Main.ServerCall("fatturazione/export", "RPC_azione=perc")
                .getElementsByTagName("percorso").item(0).getTextContent());
    }
}
