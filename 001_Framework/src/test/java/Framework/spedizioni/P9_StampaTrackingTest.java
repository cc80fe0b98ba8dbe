/*
 * Tests the tracking report tab, which builds its PDF in the background. After print, the test
 * polls until a new file reaches the opener. Stop is checked through the progress and message the
 * job writes to the session row. The apri helper fills in the client code and switches to a date
 * range only when a start date is given.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybToolBar;

/** P9: sped_tracking (StampaTracking): the report (client, dates, contract) built in the background, polled through scripts/sessione, then opened; Stop ends the job without a PDF. */
public class P9_StampaTrackingTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /**
     * With an empty inizio, the date radio and the date pickers are left as they are.
     */
    static StampaTracking apri(String inizio, String fine) {
        StampaTracking f = App.apriTab("sped_tracking", StampaTracking.class);
        App.edt(() -> {
            f.text_codice.setText(Sped.CLI);
            if (!inizio.isEmpty()) {
                f.cybRadioButton_1.doClick();
                App.<cybDatePicker>campo(f, "date_start").setDateFromString(inizio);
                App.<cybDatePicker>campo(f, "date_end").setDateFromString(fine);
            }
        });
        return f;
    }

    @Test
    void stampa() throws Exception {
        String a = Sped.spedizione("C", "UPS1", "IT", "2025-04-10");
        String b = Sped.spedizione("C", "UPS1", "FR", "2025-04-11");
        String fuori = Sped.spedizione("C", "UPS1", "IT", "2025-03-11");
        // fuori falls outside April and the last shipment uses another contract, so both must be
        // absent from the report.
        String dhl = Sped.spedizione("C", "DHL1", "IT", "2025-04-12");
        StampaTracking f = apri("01/04/2025", "30/04/2025");
        App.edt(() -> App.<cybComboBox>campo(f, "combo_contratto").setSelectedItemID("UPS1"));
        int prima = App.aperti().size();
        App.edt(() -> App.<cybToolBar>campo(f, "ToolBar").getButton("but_print").doClick());
        // The PDF arrives later, so the test waits until the list of opened files grows past its
        // earlier size.
        App.aspetta(() -> { try { return App.aperti().size() > prima; } catch (Exception e) { return false; } }, "PDF");
        String pdf = Sped.testo(App.aperto());
        assertTrue(pdf.startsWith("Stampa_Tracking") && pdf.contains(a) && pdf.contains(b) && !pdf.contains(fuori) && !pdf.contains(dhl), pdf);
        // The report shows the state text for shipments in state C.
        assertTrue(pdf.contains("Confermata"), pdf);
    }

    @Test
    void stop() throws Exception {
        // Appending i to the date prefix gives six consecutive days, with last digits 0 to 5.
        for (int i = 0; i < 6; i++) {
            Sped.spedizione("C", "UPS1", "IT", "2025-02-1" + i);
        }
        StampaTracking f = apri("", "");
        cybToolBar tb = App.campo(f, "ToolBar");
        int prima = App.aperti().size();
        App.edt(() -> tb.getButton("but_print").doClick());
        // The search button acts as Stop while a print is running.
        App.edt(() -> tb.getButton("but_search").doClick());
        // Progress 100 in the session row marks the job as over, whether it finished or was
        // stopped.
        App.aspetta(() -> { try { return "100".equals(App.valore("SELECT progresso FROM sessioni WHERE id = ?", Main.IdSessione)); }
                catch (Exception e) { return false; } }, "job ended");
        // attendi lets pending UI work settle before the message and the buttons are read.
        App.attendi();
        assertEquals("Stampa interrotta dall'utente", App.valore("SELECT messaggio FROM sessioni WHERE id = ?", Main.IdSessione));
        // No new file reached the opener, and print is enabled again for another run.
        assertEquals(prima, App.aperti().size());
        assertTrue(App.edt(() -> tb.getButton("but_print").isEnabled()));
    }
}
