/*
 * Checks the e-mail settings screen for document type NC. Setup saves the stored address and
 * subject, and the teardown writes them back, since the test changes both. The test expects NC to
 * be shown first. A malformed address must be refused, with the address field's errore set to 1. A
 * valid address is then saved, and both values are checked in one CONCAT query.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** R2: the e-mail address, subject and text of a document type are shown and saved; a wrong address is refused. */
public class R2_ParamEMailTest {

    /**
     * The values of NC before the test, written back after all tests.
     */
    private static String emailNC;
    private static String oggettoNC;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        emailNC = App.valore("SELECT email FROM documenti WHERE id = 'NC'");
        oggettoNC = App.valore("SELECT oggetto FROM documenti WHERE id = 'NC'");
    }

    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("UPDATE documenti SET email = ?, oggetto = ? WHERE id = 'NC'", emailNC, oggettoNC);
    }

    @Test
    void testiEMail() throws Exception {
        ParamEMail f = App.apriTab("param_invio", ParamEMail.class);
        cybTextField mail = App.campo(f, "text_mail");
        cybTextField oggetto = App.campo(f, "text_oggetto");
        assertEquals("NC", App.edt(() -> App.<cybComboBox>campo(f, "combo_tipo").getSelectedItemID()));
        assertEquals(oggettoNC, App.edt(() -> oggetto.getText()));

        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> {
            mail.setText("indirizzo-errato");
            oggetto.setText("Nota di credito R2");
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertTrue(Dialoghi.ultimo().endsWith("Indirizzo e-mail valido"), Dialoghi.ultimo());
        assertEquals(1, (int) App.edt(() -> App.<Integer>campo(mail, "errore")));

        // The subject typed before the refused save is still in the field, so this second save
        // stores both values.
        App.edt(() -> mail.setText("nc@agenzia.example"));
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("nc@agenzia.example Nota di credito R2",
                App.valore("SELECT CONCAT(email, ' ', oggetto) FROM documenti WHERE id = 'NC'"));
    }
}
