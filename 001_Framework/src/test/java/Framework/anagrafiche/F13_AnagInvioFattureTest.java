/*
 * Sends one chosen invoice by e-mail. Setup seeds client F13C with an e-mail address and invoice
 * 913. The test ticks the single search row, processes, checks that the inviata flag is 1, and
 * reads the .eml written for that invoice.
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

/** F13: the chosen invoice is e-mailed (an .eml with the text of parametri/invio and its PDF) and marked sent. */
public class F13_AnagInvioFattureTest {

    static String id;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        String c = DatiFatture.cliente("F13C", "F13 Invio Srl", "RD", "f13@example.com");
        DatiFatture.spedizione("F13S", c, "UPS1", "2.00", "100.00");
        id = DatiFatture.fattura(c, 913, "F13S");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void invia() throws Exception {
        AnagInvioFatture f = App.apriTab("fatt_invio", AnagInvioFatture.class);
        JTable t = DatiFatture.cerca(f, "F13C", "F13C");
        App.edt(() -> t.getModel().setValueAt("true", 0, 6));
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(f, "elabora"));
        assertEquals("Fatture Inviate Correttamente", Dialoghi.ultimo());
        assertEquals("1", App.valore("SELECT inviata FROM fatture WHERE id = ?", id));
        // The mail folder comes from the mail.dir system property, or stubs/server/mail when
        // unset; file names start with fattura_ and the invoice id.
        File[] eml = new File(System.getProperty("mail.dir", "stubs/server/mail"))
                .listFiles((d, n) -> n.startsWith("fattura_" + id + "_") && n.endsWith(".eml"));
        // The first matching file is read.
        String m = Files.readString(eml[0].toPath());
        // The message must name the client's address as recipient, hold a PDF part and contain the
        // text of numerator F.
        assertTrue(m.contains("To: f13@example.com") && m.contains("application/pdf")
                && m.contains(App.valore("SELECT testo FROM documenti WHERE id = 'F'")), m);
    }
}
