/*
 * Tests login through the menu's fields: empty fields, a wrong password, maintenance notices, and
 * taking over another live session, in that order inside one test. Each step reads the last dialog
 * text and then checks Main.IdSessione or the sessioni table. Setup creates s4_prova with stato OK
 * and logs out, so the test starts at the login form. Teardown logs out and calls App.avvia again,
 * returning the client to its usual start state.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** S4: login through the Menu's fields against the stand-in. */
public class S4_LoginTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // Resetting stato to 'OK' on a duplicate keeps a rerun from inheriting another state.
        App.esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione, stato) "
                + "SELECT ?, MD5('prova'), 'op', idazienda, 'Prova S4', 'OK' FROM utenti WHERE login = 'admin' "
                + "ON DUPLICATE KEY UPDATE password = MD5('prova'), stato = 'OK'", "s4_prova");
        App.menu("user_logout");
    }

    @AfterAll
    static void giu() {
        App.menu("user_logout");
        App.avvia();
    }

    @Test
    void login() throws Exception {
        // Clears the recorded dialogs so that ultimo returns a message from this test.
        Dialoghi.pulisci();
        App.login("", "x");
        assertEquals("Inserire un nome utente", Dialoghi.ultimo());
        App.login("admin", "");
        assertEquals("Inserire una password", Dialoghi.ultimo());
        App.login("admin", "sbagliata");
        assertEquals("Errore 1001 : Utente o password errati", Dialoghi.ultimo());
        assertTrue(Main.IdSessione.isEmpty());

        // a maintenance notice (block 1, or L with its long text) refuses the login and leaves no session behind
        String sessioni = "SELECT s.id FROM sessioni s JOIN utenti u ON u.id = s.idutente WHERE u.login = 's4_prova'";
        // MySQL refuses a DELETE whose subquery reads the same table directly. Wrapping it in the
        // derived table x gets round that.
        App.esegui("DELETE FROM sessioni WHERE id IN (SELECT id FROM (" + sessioni + ") x)");
        // Each row holds the block value, the long text and the expected dialog. Block '1' with an
        // empty long text expects a fixed message, while 'L' expects its own long text.
        for (String[] avviso : new String[][] {{"1", "", "Aggiornamento in corso. Chiudere il programma e riprovare tra "
                + "qualche minuto."}, {"L", "Fermo per manutenzione fino alle 14", "Fermo per manutenzione fino alle 14"}}) {
            App.esegui("INSERT INTO avvisi (breve, blocco, lungo) VALUES ('Manutenzione S4', ?, ?)", avviso[0], avviso[1]);
            App.login("s4_prova", "prova");
            // The notice is deleted before the assertions so a failure cannot leave it in place to
            // block later logins.
            App.esegui("DELETE FROM avvisi WHERE breve = 'Manutenzione S4'");
            assertEquals(avviso[2], Dialoghi.ultimo());
            // App.valore returns null when the query finds no row, so no session was created.
            assertNull(App.valore(sessioni));
        }

        // someone else holds a session of s4_prova: the client offers the kick (Yes) and takes over
        App.esegui("DELETE FROM sessioni WHERE id = 's4altra'");
        // A second session for the same user is forged with the current time as its start and last
        // activity.
        App.esegui("INSERT INTO sessioni (id, idutente, inizio, ultimaattivita) "
                + "SELECT 's4altra', id, NOW(), NOW() FROM utenti WHERE login = 's4_prova'");
        Dialoghi.pulisci();
        App.login("s4_prova", "prova");
        assertEquals("Utente gia connesso, interrompere la sessione e iniziarne una nuova?", Dialoghi.ultimo());
        assertFalse(Main.IdSessione.isEmpty());
        // The forged session is gone, and the only session row of s4_prova is the one the client
        // now holds.
        assertNull(App.valore("SELECT id FROM sessioni WHERE id = 's4altra'"));
        assertEquals(Main.IdSessione, App.valore("SELECT s.id FROM sessioni s JOIN utenti u ON u.id = s.idutente "
                + "WHERE u.login = 's4_prova'"));
        // The user label shows the descrizione stored for the user.
        assertEquals("Utente: Prova S4", App.edt(() -> Main.frmMenu.lblUtente.getText()));
    }
}
