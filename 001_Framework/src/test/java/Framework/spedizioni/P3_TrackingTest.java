package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.date.cybCal;
import torrelor.swing.cybDatePicker;

/** P3: the Tracking window from Spedizioni shows the shipment's current state and history from its tracking records; print opens track_<code>.pdf. */
public class P3_TrackingTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void tracking() throws Exception {
        String cod = Sped.spedizione("C", "UPS1", "IT", "2025-05-10");
        App.esegui("INSERT INTO tracking (codsped, dataora, stato, luogo) VALUES (?, NOW() + INTERVAL 1 HOUR, 'TRA', 'Bologna')", cod);
        App.apriTab("sped_tracking", StampaTracking.class); // a tab of the same name must not stand in for the window
        Spedizioni f = Sped.apri("sped_spedizioni", Spedizioni.class, cod);
        App.clic(f.ToolBar.getButton("but_tracking"));
        Tracking t = (Tracking) App.fase("sped_tracking");
        assertEquals(cod, App.edt(() -> t.text_codsped.getText()));
        String attuale = App.edt(() -> t.text_attuale.getText());
        assertTrue(attuale.contains("In transito") && attuale.contains("Bologna"), attuale);
        assertEquals(2, (int) App.edt(() -> t.list_movimenti.getRowCount()));
        App.lancia(t::ApriPdf);
        assertTrue(App.aperto().endsWith("temp/track_" + cod + ".pdf"));
        assertTrue(App.pdf(App.aperto()).contains("Bologna"));
    }

    /** The sample tracking of a TEST shipment leaves the default date of the next new shipment at today. */
    @Test
    void trackingTestLasciaLaData() throws Exception {
        String cod = Sped.spedizione("C", "TEST", "IT", "2025-05-10");
        Spedizioni f = Sped.apri("sped_spedizioni", Spedizioni.class, cod);
        App.clic(f.ToolBar.getButton("but_tracking"));
        App.clic(f.ToolBar.getButton("but_new"));
        assertEquals(new cybCal().getDate(),
                App.edt(() -> App.<cybDatePicker>campo(f, "date_spedizione").getDateAsString()));
    }
}
