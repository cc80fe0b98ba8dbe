/*
 * Checks that the label printer chosen on the screen is set in Main.sysconf and written to
 * resources/config.xml. The printer set before the test is saved, and after all tests it is set
 * and saved back. The test picks the print service described as Etichette, so that queue must
 * exist on the machine running it.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import lanmeRix.Config;
import testbase.App;
import torrelor.swing.cybComboBox;
import torrelor.xml.cybXMLSerializer;

/** R7: the label printer is chosen among the local print services (CUPS queue "Etichette") and kept in config.xml. */
public class R7_ParamStampanteTest {

    private static String prima;

    @BeforeAll
    static void su() {
        App.avvia();
        prima = Main.sysconf.getPrinter();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
        Main.sysconf.setPrinter(prima);
        Main.saveConfig();
    }

    @Test
    void stampante() throws Exception {
        ParamStampante f = App.apriTab("param_stampante", ParamStampante.class);
        cybComboBox c = App.campo(f, "combo_stampanti");
        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> c.setSelectedItemDescr("Etichette"));
        assertEquals("Etichette", App.edt(c::getSelectedItemDescr));
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Etichette", Main.sysconf.getPrinter());
        // Reading the file back shows that the save wrote the choice to disk, not only to the
        // in-memory setting.
        assertEquals("Etichette", ((Config) cybXMLSerializer.read("resources/config.xml")).getPrinter());
    }
}
