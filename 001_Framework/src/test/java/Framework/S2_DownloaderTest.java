/*
 * Runs the external updater as a separate JVM in a prepared app folder, against the test server.
 * The server's updates folder gets two archives, and each file entry in them holds a signal jar.
 * Each run is checked by comparing the folder's Framework.jar with that jar and by waiting for
 * segnale.txt, which shows the jar was restarted. One test drives the choice between the two
 * archives through MANIFEST.MF, one uses an archive without folder entries, and one points at a
 * closed port.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Segnale;

/**
 * S2: Downloader (downloader.Main, run from an app folder) fetches updates/update.zip, or update_all.zip when a jar
 * listed in MANIFEST.MF is missing, unzips it over the folder and restarts Framework.jar (here a jar that leaves
 * segnale.txt behind).
 */
public class S2_DownloaderTest {

    static File jar;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        jar = new File(App.cartella().getParentFile(), "segnale.jar");
        // Writes the jar whose bytes every file entry of the archives carries.
        Segnale.jar(jar);
        File up = new File(server.Main.wwwDir, "updates");
        zip(new File(up, "update.zip"), "Framework.jar");
        zip(new File(up, "update_all.zip"), "Framework.jar", "lib/", "lib/nuova.jar");
    }

    static void zip(File z, String... voci) throws Exception {
        try (ZipOutputStream o = new ZipOutputStream(new FileOutputStream(z))) {
            for (String v : voci) {
                o.putNextEntry(new ZipEntry(v));
                // Folder entries such as lib/ carry no data; each file entry gets the signal jar's
                // full bytes.
                if (!v.endsWith("/")) {
                    o.write(Files.readAllBytes(jar.toPath()));
                }
                o.closeEntry();
            }
        }
    }

    /** Starts downloader.Main in dir, its output in downloader.log. */
    static Process downloader(File dir) throws Exception {
        // Deleting the marker first means its later appearance can only come from this run.
        new File(dir, "segnale.txt").delete();
        // The classpath is the location downloader.Main was loaded from, a folder or a jar.
        String cp = new File(downloader.Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp, "downloader.Main")
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "downloader.log")).start();
    }

    static void aggiorna(File dir) throws Exception {
        Process p = downloader(dir);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the downloader did not exit");
        // Polls until the marker is non-empty, rather than checking once after the updater exits.
        App.aspetta(() -> new File(dir, "segnale.txt").length() > 0, "Framework.jar restarted");
        // The replaced Framework.jar must match the signal jar byte for byte.
        assertArrayEquals(Files.readAllBytes(jar.toPath()), Files.readAllBytes(new File(dir, "Framework.jar").toPath()));
    }

    @Test
    void aggiornamento() throws Exception {
        File dir = new File(App.cartella().getParentFile(), "s2app");
        App.config(dir, App.porta());
        new File(dir, "lib/nuova.jar").delete();
        // An old Framework.jar and a manifest listing only it: nothing is missing, so update.zip
        // is used and lib/nuova.jar must not appear.
        Files.writeString(new File(dir, "Framework.jar").toPath(), "vecchio");
        Files.writeString(new File(dir, "MANIFEST.MF").toPath(), "Framework.jar\n");
        aggiorna(dir);
        assertFalse(new File(dir, "lib/nuova.jar").exists());

        // Now the manifest lists lib/nuova.jar, which is missing, so update_all.zip must be
        // fetched and unpacked.
        Files.writeString(new File(dir, "MANIFEST.MF").toPath(), "Framework.jar\nlib/nuova.jar\n");
        aggiorna(dir);
        assertTrue(new File(dir, "lib/nuova.jar").exists());
        assertEquals("", Files.readString(new File(dir, "segnale.txt").toPath()).trim());
    }

    /** update_all.zip with no entries for its folders, unzipped into a folder that has no lib/ yet. */
    @Test
    void zipSenzaVociDiCartella() throws Exception {
        File dir = new File(App.cartella().getParentFile(), "s2cartelle");
        App.config(dir, App.porta());
        new File(dir, "lib/nuova.jar").delete();
        // Removes lib itself, so unpacking must create that folder for lib/nuova.jar.
        new File(dir, "lib").delete();
        Files.writeString(new File(dir, "MANIFEST.MF").toPath(), "Framework.jar\nlib/nuova.jar\n");
        File all = new File(new File(server.Main.wwwDir, "updates"), "update_all.zip");
        zip(all, "Framework.jar", "lib/nuova.jar");
        try {
            aggiorna(dir);
        } finally {
            // Restores the archive with its folder entry even when the update fails, since
            // aggiornamento expects that layout.
            zip(all, "Framework.jar", "lib/", "lib/nuova.jar");
        }
        assertTrue(new File(dir, "lib/nuova.jar").exists());
    }

    /** No server answers: nothing is unzipped and no client is restarted; the updater stays open. */
    @Test
    void serverIrraggiungibile() throws Exception {
        File dir = new File(App.cartella().getParentFile(), "s2off");
        int porta;
        // Binds a free port and closes it at once, so nothing listens there.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        App.config(dir, porta);
        Process p = downloader(dir);
        try {
            // Still running after 10 seconds is the expected outcome; destroy then ends the
            // process.
            assertFalse(p.waitFor(10, TimeUnit.SECONDS), "the updater went on as if the update were done");
            assertFalse(new File(dir, "segnale.txt").exists());
        } finally {
            p.destroy();
        }
    }
}
