/*
 * Exports one chosen invoice. Setup seeds client F12C with invoice 912 and keeps its fatture.id in
 * the static id. The test ticks the single search row and processes. It then checks the invoice
 * state E and looks in numerator F's folder for exactly one new fatture_ file starting with the
 * invoice number.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** F12: the chosen invoice is exported to a file the client saves in the folder of parametri/percorsi; it is marked E. */
public class F12_AnagExportFattureTest {

    static String id;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        String c = DatiFatture.cliente("F12C", "F12 Export Srl", "RD", "");
        DatiFatture.spedizione("F12S", c, "UPS1", "2.00", "100.00");
        id = DatiFatture.fattura(c, 912, "F12S");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void esporta() throws Exception {
        AnagExportFatture f = App.apriTab("fatt_export", AnagExportFatture.class);
        JTable t = DatiFatture.cerca(f, "F12C", "F12C");
        App.edt(() -> t.getModel().setValueAt("true", 0, 6));
        // Taken one second before the click; files modified earlier are skipped, so exports from
        // older runs do not count.
        long prima = System.currentTimeMillis() - 1000;
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(f, "elabora"));
        assertEquals("Fatture Esportate", Dialoghi.ultimo());
        assertEquals("E", App.valore("SELECT stato FROM fatture WHERE id = ?", id));
        // The output folder is the percorso of numerator F.
        File dir = new File(App.valore("SELECT percorso FROM documenti WHERE id = 'F'"));
        File[] fatti = dir.listFiles((d, n) -> n.startsWith("fatture_") && new File(d, n).lastModified() >= prima);
        // Exactly one new file must exist, and its first field is 912 followed by a semicolon.
        assertTrue(fatti != null && fatti.length == 1 && Files.readString(fatti[0].toPath()).startsWith("912;"));
    }
}
