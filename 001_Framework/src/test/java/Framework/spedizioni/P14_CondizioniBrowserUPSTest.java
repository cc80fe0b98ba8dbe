/*
 * Checks that the menu action for the second set of carrier terms downloads a PDF into temp/ and
 * hands its canonical path to the desktop opener, using P13's aperto helper to run the action and
 * wait.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** P14: sped_condizioniUPS (CondizioniBrowserUPS): spedizioni/terms_carriage_it.pdf downloaded into temp/ and opened. */
public class P14_CondizioniBrowserUPSTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @Test
    void apre() throws Exception {
        File pdf = new File("temp/terms_carriage_it.pdf");
        // The old copy is deleted first, so the content check below proves a fresh download and
        // not a file left from an earlier run.
        Files.deleteIfExists(pdf.toPath());
        assertEquals(pdf.getCanonicalPath(), P13_CondizioniBrowserTest.aperto("sped_condizioniUPS"));
        // ISO-8859-1 maps every byte to a char, so reading binary PDF data cannot fail on
        // malformed input as UTF-8 decoding can.
        assertTrue(Files.readString(pdf.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
