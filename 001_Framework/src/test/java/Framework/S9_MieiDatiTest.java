/*
 * Pressing the user label opens the miei_dati screen. Each of its text fields, read through testo,
 * is compared with the matching column of admin's row in utenti and the name of admin's company in
 * aziende.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** S9: the user label opens "my data" with the stored user. */
public class S9_MieiDatiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    static String testo(Object f, String campo) {
        return App.edt(() -> App.<JTextField>campo(f, campo).getText());
    }

    @Test
    void mieiDati() throws Exception {
        App.mouse(Main.frmMenu.lblUtente, MouseEvent.MOUSE_PRESSED);
        MieiDati f = (MieiDati) App.fase("miei_dati");
        assertEquals("admin", testo(f, "text_account"));
        // Expected values come from the database, not literals, so the test follows whatever
        // admin's row holds.
        assertEquals(App.valore("SELECT descrizione FROM utenti WHERE login = 'admin'"), testo(f, "text_descrizione"));
        assertEquals(App.valore("SELECT email FROM utenti WHERE login = 'admin'"), testo(f, "text_mail"));
        assertEquals(App.valore("SELECT a.nome FROM aziende a JOIN utenti u ON u.idazienda = a.id WHERE u.login = 'admin'"),
                testo(f, "text_ragsoc"));
    }
}
