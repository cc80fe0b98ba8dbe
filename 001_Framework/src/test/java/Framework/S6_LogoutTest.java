/*
 * Covers Home and leaving the client. homeELogout opens one extra tab, checks that Home brings the
 * count back to one, then logs out. It checks the cleared session id, the login form, the emptied
 * toolbar and the deleted session row, and ends by restarting with App.avvia. chiusura runs a
 * separate client process for s6_prova with the "chiudi" argument. It expects exit code 0, no
 * session row left and ultimologout set.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** S6: Home closes the tabs and rebuilds the menu; Logout and quitting end the session on the server (disconnect). */
public class S6_LogoutTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        App.esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione) "
                + "SELECT ?, MD5('prova'), 'op', idazienda, 'Prova S6' FROM utenti WHERE login = 'admin' "
                + "ON DUPLICATE KEY UPDATE password = MD5('prova')", "s6_prova");
    }

    @Test
    void homeELogout() throws Exception {
        App.apriTab("param_stampante", Object.class);
        // Two tabs means the starting tab plus param_stampante.
        assertEquals(2, App.edt(() -> Main.frmMenu.tab_main.getTabCount()));
        App.menu("app_home");
        assertEquals(1, App.edt(() -> Main.frmMenu.tab_main.getTabCount()));
        assertFalse(Main.IdSessione.isEmpty());
        App.menu("ANAG");

        // The id is kept because logout empties Main.IdSessione and the row still has to be
        // checked.
        String sid = Main.IdSessione;
        App.menu("user_logout");
        assertTrue(Main.IdSessione.isEmpty());
        assertTrue(App.edt(() -> Main.frmMenu.frmLogin.isVisible()));
        assertEquals(0, App.edt(() -> Main.frmMenu.toolbarMenu.getComponentCount()));
        assertNull(App.valore("SELECT id FROM sessioni WHERE id = ?", sid));
        // Restores the logged-in start state, since JUnit does not fix the order of the two tests.
        App.avvia();
    }

    @Test
    void chiusura() throws Exception {
        // Clearing ultimologout first means the final non-null check can only pass if this run set
        // it.
        App.esegui("UPDATE utenti SET ultimologout = NULL WHERE login = 's6_prova'");
        File dir = new File(App.cartella().getParentFile(), "s6app");
        Process p = App.figlio(dir, "s6_prova", "prova", "chiudi");
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the client did not exit");
        assertEquals(0, p.exitValue());
        assertNull(App.valore("SELECT s.id FROM sessioni s JOIN utenti u ON u.id = s.idutente WHERE u.login = 's6_prova'"));
        assertTrue(App.valore("SELECT ultimologout FROM utenti WHERE login = 's6_prova'") != null);
    }
}
