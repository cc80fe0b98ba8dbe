/*
 * Loads a stored shipment into the Spedizioni screen and presses each print button. It checks the
 * PDFs handed to the opener and the label files written under temp/. The first test adds a second
 * parcel so the labels count two parcels.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P2: from Spedizioni, the shipment note and the proforma PDFs (opened) and the labels: one PDF per parcel for contract TEST, one ZPL file otherwise. */
public class P2_StampeSpedizioneTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void notaProformaEtichette() throws Exception {
        String cod = Sped.spedizione("C", "TEST", "IT", "2025-06-10");
        App.esegui("INSERT INTO pacchi (codsped, num, peso) VALUES (?, '02', 4)", cod);
        // The parcel count is raised to match the added parcel, which gives "di 2" on each label.
        App.esegui("UPDATE spedizioni SET pacchi = 2 WHERE codice = ?", cod);
        Spedizioni f = Sped.apri("sped_spedizioni", Spedizioni.class, cod);
        App.clic(f.ToolBar.getButton("but_print"));
        assertTrue(App.aperto().endsWith("temp/sped_" + cod + ".pdf"));
        assertTrue(Sped.testo(App.aperto()).contains("Dest " + cod));
        App.clic(f.ToolBar.getButton("but_printFatt"));
        assertTrue(App.aperto().endsWith("temp/prof_" + cod + ".pdf"));
        App.clic(f.ToolBar.getButton("but_printEti"));
        // Contract TEST writes one PDF per parcel, named by the shipment code followed by the
        // parcel number.
        for (String n : new String[] {"01", "02"}) {
            assertTrue(Sped.testo("temp/label_" + cod + n + ".pdf").contains("Collo: " + n + " di 2"));
        }
    }

    @Test
    void etichettaZpl() throws Exception {
        String cod = Sped.spedizione("C", "UPS1", "IT", "2025-06-11");
        Spedizioni f = Sped.apri("sped_spedizioni", Spedizioni.class, cod);
        App.clic(f.ToolBar.getButton("but_printEti"));
        // Any other contract writes a single .zpl file, which is read back as text.
        String zpl = Files.readString(new File("temp/label_" + cod + ".zpl").toPath());
        assertTrue(zpl.startsWith("^XA") && zpl.contains("Spedizione: " + cod), zpl);
    }
}
