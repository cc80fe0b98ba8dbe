/*
 * Seeds a FedEx list with one row, copies it to a new code through the copy window opened from
 * AnagListinoFed, and checks the copy both in listinifed and on the form.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybTextField;

/** A13: AnagListinoFed's "Copia" window copies a carrier list with its carrier and rows; the screen shows the copy. */
public class A13_AnagListinoCopiaFedTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void copiaListinoSpedizioniere() throws Exception {
        String da = A10_AnagListinoTest.codice("G");
        String nuovo = A10_AnagListinoTest.codice("H");
        // The source list is written straight into listinifed with one row, in the same code:zone
        // form that righe reads back at the end.
        A10_AnagListinoTest.listino("listinifed", da, "EXP:2");
        AnagListinoFed f = App.apriTab("anag_listinoFed", AnagListinoFed.class);
        AnagListinoCopia c = A11_AnagListinoCopiaTest.copia(f, "anag_listino_copia_fed", AnagListinoCopiaFed.class);
        A11_AnagListinoCopiaTest.scrivi(c, "text_codice", da);
        A11_AnagListinoCopiaTest.scrivi(c, "text_nuovo", nuovo);
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(c, "but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The query also requires idsped FEDEX, so it finds the copy only if the carrier came
        // across with it.
        String id = App.valore("SELECT id FROM listinifed WHERE idazienda = 1 AND codice = ? AND idsped = 'FEDEX'", nuovo);
        assertEquals("EXP:2", A10_AnagListinoTest.righe("listinifed", id));
        assertEquals(nuovo, App.edt(() -> App.<cybTextField>campo(f, "codice_listino").getText()));
    }
}
