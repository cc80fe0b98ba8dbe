/*
 * Checks the system-date screen against the session and the impostazioni table. The test compares
 * the picker with the session date. It then saves a new date and checks both the stored yyyy-MM-dd
 * form and the session's dd/MM/yyyy form. An empty date must be refused and leave the row
 * unchanged. Finally the test logs out and in again to see the saved date taken at login. The
 * class teardown empties the setting and logs in again so that later classes see today's date.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybDatePicker;

/** R1: the system date is shown, saved (the session and the next login take it) and refused when empty. */
public class R1_ParamDataSistemaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    /** The seed's empty system date again, and a new login so the session takes today's date again. */
    @AfterAll
    static void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("UPDATE impostazioni SET valore = '' WHERE chiave = 'datasistema'");
        // Logout is sent only while a session is open, so the teardown does not depend on how the
        // test ended.
        if (!Main.IdSessione.isEmpty()) {
            App.menu("user_logout");
        }
        App.avvia();
    }

    @Test
    void dataSistema() throws Exception {
        String oggi = Main.sysUtente.getDataSessione();
        ParamDataSistema f = App.apriTab("param_datasis", ParamDataSistema.class);
        cybDatePicker d = App.campo(f, "date_system");
        assertEquals(oggi, App.edt(d::getDateAsString));

        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> d.setDateFromString("20/04/2027"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("2027-04-20", App.valore("SELECT valore FROM impostazioni WHERE chiave = 'datasistema'"));
        assertEquals("20/04/2027", Main.sysUtente.getDataSessione());

        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(d::clearDate);
        App.clic(f.ToolBar.getButton("but_save"));
        assertTrue(Dialoghi.ultimo().endsWith("Data di sistema"), Dialoghi.ultimo());
        assertTrue(App.edt(d::IsInError));
        assertEquals("2027-04-20", App.valore("SELECT valore FROM impostazioni WHERE chiave = 'datasistema'"));

        App.menu("user_logout");
        App.avvia();
        assertEquals("20/04/2027", Main.sysUtente.getDataSessione());
    }
}
