package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** S11: the Informazioni button opens the info window with the version. */
public class S11_InfoTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    @Test
    void info() {
        App.menu("app_info");
        Info f = (Info) App.fase("app_info");
        assertTrue(App.edt(f::isShowing));
        assertEquals("Versione " + Main.appVersion, App.edt(() -> App.<JLabel>campo(f, "versione").getText()));
    }
}
