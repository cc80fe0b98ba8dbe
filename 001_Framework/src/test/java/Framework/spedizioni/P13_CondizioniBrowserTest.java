package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;

/** P13: sped_condizioni (CondizioniBrowser): spedizioni/condizioni.zip downloaded, unzipped into temp/, its condizioni.html opened. */
public class P13_CondizioniBrowserTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @Test
    void apre() throws Exception {
        File html = new File("temp/condizioni.html");
        Files.deleteIfExists(html.toPath());
        assertEquals(html.getCanonicalPath(), aperto("sped_condizioni"));
        assertTrue(Files.readString(html.toPath()).startsWith("<html>"));
    }

    /** Opens the menu action (Main.ApriTab falls back to ApriFase) and gives what the client handed to the desktop's opener. */
    static String aperto(String azione) throws Exception {
        int prima = App.aperti().size();
        App.lancia(() -> Main.ApriTab(azione, ""));
        App.aspetta(() -> { try { return App.aperti().size() > prima; } catch (Exception e) { return false; } }, azione);
        return App.aperto();
    }
}
