package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** S7: a notice of the server shows in the status bar (with its long text); a removed session sends back to login. */
public class S7_AvvisiSessioneTest {

    /** Each test needs admin logged in: sessioneRimossa ends the session, whichever order JUnit picks. */
    @BeforeEach
    void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() throws Exception {
        App.esegui("DELETE FROM avvisi WHERE breve = 'Avviso S7'");
        App.avvia();
    }

    @Test
    void avviso() throws Exception {
        App.esegui("INSERT INTO avvisi (breve, blocco, lungo, attivo) VALUES ('Avviso S7', '', 'Manutenzione alle 20', 1)");
        Dialoghi.pulisci();
        App.menu("app_home");
        assertEquals("Avviso S7", App.edt(() -> Main.frmMenu.lblStatus.getText()));
        assertEquals("Manutenzione alle 20", Dialoghi.ultimo());
        App.esegui("DELETE FROM avvisi WHERE breve = 'Avviso S7'");
        App.menu("app_home");
        assertEquals("Pronto", App.edt(() -> Main.frmMenu.lblStatus.getText()));
    }

    @Test
    void sessioneRimossa() throws Exception {
        App.esegui("DELETE FROM sessioni WHERE id = ?", Main.IdSessione);
        Dialoghi.pulisci();
        App.menu("app_home");
        assertEquals("Errore 1002 : Sessione inesistente", Dialoghi.messaggi().get(0));
        assertTrue(Main.IdSessione.isEmpty());
        assertTrue(App.edt(() -> Main.frmMenu.frmLogin.isVisible()));
    }
}
