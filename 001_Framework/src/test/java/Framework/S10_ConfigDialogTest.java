/*
 * Tests the configuration dialog reached through the built-in administration login. After a logout
 * it enters host, port and an empty directory, then saves. It checks the confirmation and the
 * written config.xml. It then logs in as a normal user and checks the session and the base URL
 * built from the new values.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import lanmeRix.Config;
import testbase.App;
import testbase.Dialoghi;
import torrelor.xml.cybXMLSerializer;

/** S10: the built-in "administration" login opens the config dialog; it saves host/port/dir and the client uses them. */
public class S10_ConfigDialogTest {

    @BeforeAll
    static void su() {
        App.avvia();
        App.menu("user_logout");
    }

    @AfterAll
    static void giu() {
        // Puts the host back to the loopback address, saves, and restarts the app so later test
        // classes start from that configuration.
        Main.sysconf.setServer_Host("127.0.0.1");
        Main.saveConfig();
        App.avvia();
    }

    @Test
    void config() throws Exception {
        App.login("administration", "<ADMIN_PASSWORD>");
        ConfigDialog d = App.finestra(ConfigDialog.class);
        App.edt(() -> {
            App.<JTextField>campo(d, "config_txtHost").setText("localhost");
            App.<JSpinner>campo(d, "config_spnPort").setValue(App.porta());
            App.<JTextField>campo(d, "config_txtDirectory").setText("");
        });
        Dialoghi.pulisci();
        // Saving is triggered by a mouse click on the label jLabel5.
        App.mouse(App.<JLabel>campo(d, "jLabel5"), MouseEvent.MOUSE_CLICKED);
        assertEquals("Impostazioni salvate", Dialoghi.ultimo());
        Config c = (Config) cybXMLSerializer.read("resources/config.xml");
        assertEquals("localhost", c.getServer_Host());
        assertEquals(App.porta(), c.getServer_Port());
        assertEquals("", c.getServer_Dir());

        // Closes the dialog and waits for pending work before logging in with the new settings.
        App.edt(d::dispose);
        App.attendi();
        App.login("admin", "admin");
        assertFalse(Main.IdSessione.isEmpty());
        // The base URL joins the http scheme, the saved host, a colon, the port and a trailing
        // slash.
        assertEquals("http://localhost:" + App.porta() + "/", Main.sysconf.getServer_BaseUrl());
    }
}
