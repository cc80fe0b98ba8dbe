/*
 * Checks the client's start-up. All three tests share one client started before them.
 * stessaVersione looks at the window of the client running in this process and at the files it
 * wrote at start-up. The two update tests each launch a separate client process in its own folder
 * and wait for that process to exit. They then wait until segnale.txt in that folder is non-empty,
 * which happens only after Downloader.jar has run. The stored version is put back in a finally
 * block so that later tests meet the same version.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
 * S3 (and S4's update case): start-up. Same version: folders made, log started, report files fetched, main window shown. Another version
 * offered by checkversion.php: the user accepts, updates/downloader.zip is fetched and unzipped, Downloader.jar
 * (here a jar that leaves segnale.txt behind) is started with the app folder, and the client exits. Another version
 * in the login reply: the session is ended (disconnect) and Downloader.jar is started.
 */
public class S3_AvvioTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @Test
    void stessaVersione() throws Exception {
        assertTrue(App.edt(Main.frmMenu::isShowing));
        assertTrue(new File("temp/icons/bug_16.png").exists());
        assertTrue(new File("temp/report/img/testata.jpg").exists());
        // The whole log is read into memory, so the marker may come from this start-up or from any
        // earlier one in the same file.
        assertTrue(Files.readString(new File("resources/MyFramework.log").toPath()).contains("--- START ---"));
    }

    @Test
    void altraVersione() throws Exception {
        // The signal jar is written beside the app folder, not inside it. It is then zipped under
        // the entry name Downloader.jar, so the jar the client unzips carries that name.
        File jar = new File(App.cartella().getParentFile(), "segnale.jar");
        Segnale.jar(jar);
        try (ZipOutputStream o = new ZipOutputStream(new FileOutputStream(new File(server.Main.wwwDir, "updates/downloader.zip")))) {
            o.putNextEntry(new ZipEntry("Downloader.jar"));
            o.write(Files.readAllBytes(jar.toPath()));
            o.closeEntry();
        }
        File dir = new File(App.cartella().getParentFile(), "s3app");
        // Removes the file left by an earlier run so the wait below can only be satisfied by this
        // run. delete simply returns false when there is nothing to remove.
        new File(dir, "segnale.txt").delete();
        // The current value is read first so the finally block can restore it. '9.9.9' only needs
        // to differ from the client's own version.
        String versione = App.valore("SELECT valore FROM impostazioni WHERE chiave = 'versione'");
        App.esegui("UPDATE impostazioni SET valore = '9.9.9' WHERE chiave = 'versione'");
        try {
            Process p = App.figlio(dir);
            // waitFor returns false on timeout, and the assertion then fails with the message. The
            // client has to quit by itself after starting the downloader.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the client did not exit");
        } finally {
            App.esegui("UPDATE impostazioni SET valore = ? WHERE chiave = 'versione'", versione);
        }
        App.aspetta(() -> new File(dir, "segnale.txt").length() > 0, "Downloader.jar started");
        // The downloader received the app folder with a trailing slash. For example, a folder
        // /x/s3app is expected as "/x/s3app/".
        assertEquals(dir.getAbsolutePath() + "/", Files.readString(new File(dir, "segnale.txt").toPath()).trim());
    }

    @Test
    void altraVersioneAlLogin() throws Exception {
        // ON DUPLICATE KEY UPDATE lets the insert be repeated: on a rerun it only resets the
        // password.
        App.esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione) "
                + "SELECT ?, MD5('prova'), 'op', idazienda, 'Prova S3' FROM utenti WHERE login = 'admin' "
                + "ON DUPLICATE KEY UPDATE password = MD5('prova')", "s3_prova");
        File dir = new File(App.cartella().getParentFile(), "s3login");
        dir.mkdirs();
        // The jar goes straight into the folder as Downloader.jar, and no update zip is prepared
        // on the server for this path.
        Segnale.jar(new File(dir, "Downloader.jar"));
        new File(dir, "segnale.txt").delete();
        String versione = App.valore("SELECT valore FROM impostazioni WHERE chiave = 'versione'");
        try {
            Process p = App.figlio(dir, "s3_prova", "prova", "nuovaversione");
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the client did not exit");
        } finally {
            App.esegui("UPDATE impostazioni SET valore = ? WHERE chiave = 'versione'", versione);
        }
        App.aspetta(() -> new File(dir, "segnale.txt").length() > 0, "Downloader.jar started");
        // The file is non-empty yet trims to "", so the downloader was started here with no folder
        // argument, unlike in altraVersione.
        assertEquals("", Files.readString(new File(dir, "segnale.txt").toPath()).trim());
        // The session the client opened at login no longer exists when it exits.
        assertEquals("0", App.valore("SELECT COUNT(*) FROM sessioni s JOIN utenti u ON u.id = s.idutente WHERE u.login = 's3_prova'"));
    }
}
