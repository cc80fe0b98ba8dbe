/*
 * Checks the information screen opened from the menu. It must be showing, with the application
 * version in its label. Clicking its vendor logo and then the menu's logo must open two web pages,
 * in that order.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** S11: the Informazioni button opens the info window with the version; the vendor logos there and in the Menu open the vendor's web page. */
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

    @Test
    void sitoFornitore() throws Exception {
        App.menu("app_info");
        int prima = App.aperti().size();
        // Each click must record one opened address, so the slice after prima holds exactly two
        // entries, the info window's first.
        App.mouse(App.campo(App.fase("app_info"), "logo_cyber"), MouseEvent.MOUSE_CLICKED);
        App.mouse(Main.frmMenu.lblCyber, MouseEvent.MOUSE_CLICKED);
        assertEquals(List.of("http://www.esempio-software.example", "http://www.vendor.example"),
                App.aperti().subList(prima, App.aperti().size()));
    }
}
