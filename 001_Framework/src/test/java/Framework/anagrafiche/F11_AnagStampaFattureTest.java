/*
 * Prints the invoices of one client. Setup seeds F11C with one shipment and invoice 911. The test
 * limits the client range to F11C, clears the messages and starts elabora. It waits for the
 * printing message, then checks that no printer error was shown and that the PDF left in temp
 * names the client.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybTextField;

/** F11: the invoices of the chosen client are written one PDF each by the stand-in, fetched and sent to the printer. */
public class F11_AnagStampaFattureTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        String id = DatiFatture.cliente("F11C", "F11 Stampe Srl", "RD", "");
        DatiFatture.spedizione("F11S", id, "UPS1", "2.00", "100.00");
        DatiFatture.fattura(id, 911, "F11S");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void stampa() throws Exception {
        AnagStampaFatture f = App.apriTab("fatt_stampe", AnagStampaFatture.class);
        App.edt(() -> {
            App.<cybTextField>campo(f, "dacliente_text").setText("F11C");
            App.<cybTextField>campo(f, "acliente_text").setText("F11C");
        });
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(f, "elabora"));
        // Waits until the printing message is among those recorded; print run labels a timeout.
        App.aspetta(() -> Dialoghi.messaggi().contains("Fatture in fase di stampa"), "print run");
        assertFalse(Dialoghi.messaggi().contains("Impossibile connettersi alla stampante"), "no printer took the job");
        File pdf = new File(App.cartella(), "temp/stampafattura_1_1.pdf");
        assertTrue(App.pdf(pdf.getPath()).contains("F11 Stampe Srl"));
        // DatiFatture.cliente removes the client's older invoices, so with only invoice 911 there
        // is no second file.
        assertEquals(false, new File(App.cartella(), "temp/stampafattura_1_2.pdf").exists());
    }
}
