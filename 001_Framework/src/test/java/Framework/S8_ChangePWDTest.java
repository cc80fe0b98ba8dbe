/*
 * Tests the forced password change. Setup gives s8_prova the password 'vecchia' and stato CHANGE,
 * then logs out. Logging in opens the change_pwd window. cambia fills the old, new and repeat
 * fields, using the same new value twice, then clicks save. A wrong old password is refused, and
 * the right one closes the window and enables the menu again. Logging in with the new password
 * then opens no change window.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** S8 (and S4's CHANGE case): a user marked CHANGE gets the change window at login; wrong old password refused. */
public class S8_ChangePWDTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // A rerun finds the password already changed to 'nuova1'. The duplicate branch resets both
        // the password and CHANGE.
        App.esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione, stato) "
                + "SELECT ?, MD5('vecchia'), 'op', idazienda, 'Prova S8', 'CHANGE' FROM utenti WHERE login = 'admin' "
                + "ON DUPLICATE KEY UPDATE password = MD5('vecchia'), stato = 'CHANGE'", "s8_prova");
        App.menu("user_logout");
    }

    @AfterAll
    static void giu() {
        // Open screens are closed before logging out and restarting.
        App.chiudiTutto();
        App.menu("user_logout");
        App.avvia();
    }

    static void cambia(ChangePWD f, String vecchia, String nuova) {
        App.edt(() -> {
            App.<JPasswordField>campo(f, "pwd_old").setText(vecchia);
            App.<JPasswordField>campo(f, "pwd_new").setText(nuova);
            App.<JPasswordField>campo(f, "pwd_repeat").setText(nuova);
        });
        App.clic(App.<JButton>campo(f, "but_save"));
    }

    @Test
    void cambioPassword() throws Exception {
        App.login("s8_prova", "vecchia");
        ChangePWD f = (ChangePWD) App.fase("change_pwd");
        assertTrue(App.edt(f::isShowing));

        Dialoghi.pulisci();
        cambia(f, "sbagliata", "nuova1");
        assertEquals("Password errata. Cambio password non riuscito", Dialoghi.ultimo());
        cambia(f, "vecchia", "nuova1");
        assertEquals("Cambio password eseguito", Dialoghi.ultimo());
        // isDisplayable false shows the change window was disposed, not just hidden.
        assertFalse(App.edt(f::isDisplayable));
        assertTrue(App.edt(() -> Main.frmMenu.isDisplayable() && Main.frmMenu.isEnabled()));

        App.menu("user_logout");
        App.login("s8_prova", "nuova1");
        assertFalse(Main.IdSessione.isEmpty());
        // RecuperaFaseEsistente returning null shows that this login opened no change window.
        assertNull(App.edt(() -> Main.RecuperaFaseEsistente("change_pwd")));
    }
}
