/*
 * Tests the user screen through a full login cycle. A user of type op bound to a seeded client is
 * saved with the MD5 of passwd1 and state CHANGE, which is why logging in with passwd1 opens
 * change_pwd. After the new password is set, the app is started again and the user's record is
 * used for a password reset. An RPC session logged in as that user makes the reset fail; once it
 * disconnects the reset succeeds, and the user is deleted.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.ChangePWD;
import Framework.Main;
import Framework.Ricerca;
import testbase.App;
import testbase.Dialoghi;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/**
 * A9: a new user bound to a client gets the initial password passwd1 and logs in with it (then has to change it);
 * resetting the password is refused while the user is connected and done once he is not; the user is deleted.
 */
public class A9_AnagUtentiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
        // This class logs out and in, so after closing everything the app is started again for
        // whatever runs next.
        App.avvia();
    }

    @Test
    void nuovoUtente() throws Exception {
        App.esegui("DELETE FROM utenti WHERE login = 'a9_nuovo'");
        // Cleaning up the user and the client first lets a rerun start from one fresh A9-CLI row
        // and no a9_nuovo user.
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A9-CLI'");
        App.esegui("INSERT INTO clienti (idazienda, idcliente, nome) SELECT idazienda, 'A9-CLI', 'A9 Cliente Srl' "
                + "FROM utenti WHERE login = 'admin'");
        String cli = A4_AnagClientiTest.id("A9-CLI");
        AnagUtenti f = App.apriTab("anag_utenti", AnagUtenti.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_account").setText("a9_nuovo");
            App.<cybTextField>campo(f, "text_descrizione").setText("Utente A9");
            App.<cybComboBox>campo(f, "combo_tipoutente").setSelectedItemID("op");
            // The client field gets the code; the search then replaces it with the client's name,
            // as checked after saving.
            App.<cybTextField>campo(f, "text_ragsoc").setText("A9-CLI");
        });
        App.clic(App.<JButton>campo(f, "but_searchcli"));
        App.doppioClic(((Ricerca) App.fase("search_form")).lst_result, 0);
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The stored password is the MD5 hash of passwd1, the state is CHANGE, the type is op, and
        // idcliente holds the numeric clienti.id.
        assertEquals(cybStr.MD5("passwd1") + "|CHANGE|op|" + cli, App.valore("SELECT CONCAT_WS('|', password, stato, tipo, "
                + "idcliente) FROM utenti WHERE login = 'a9_nuovo'"));
        assertEquals("A9 Cliente Srl", App.edt(() -> App.<cybTextField>campo(f, "text_ragsoc").getText()));

        App.chiudiTutto();
        App.menu("user_logout");
        // Tabs are closed before the logout, and logging in with the initial password leads to the
        // change_pwd step.
        App.login("a9_nuovo", "passwd1");
        ChangePWD c = (ChangePWD) App.fase("change_pwd");
        App.edt(() -> {
            App.<JPasswordField>campo(c, "pwd_old").setText("passwd1");
            App.<JPasswordField>campo(c, "pwd_new").setText("nuova9");
            App.<JPasswordField>campo(c, "pwd_repeat").setText("nuova9");
        });
        App.clic(App.<JButton>campo(c, "but_save"));
        // After the change, the session's company is the client itself: type cli and id equal to
        // clienti.id.
        assertEquals("cli " + cli, App.edt(() -> Main.sysUtente.getTipoAzienda() + " " + Main.sysUtente.getIdAzienda()));
        App.menu("user_logout");
        App.avvia();

        AnagUtenti g = App.apriTab("anag_utenti", AnagUtenti.class);
        // The user tab opens on a9_nuovo, the record that the reset and delete act on.
        assertEquals("a9_nuovo", App.edt(() -> App.<cybTextField>campo(g, "text_account").getText()));
        // checklogin succeeds only if nuova9 was stored; its sessione element is kept so the
        // session can be disconnected later.
        String sid = App.el(App.rpc("", "checklogin", "user=a9_nuovo&pass=" + cybStr.MD5("nuova9")), "sessione");
        Dialoghi.pulisci();
        App.clic(g.ToolBar.getButton("but_key"));
        // While that session is open, the reset is refused and nothing changes.
        assertEquals("Impossibile reimpostare la password ad un utente connesso", Dialoghi.ultimo());
        App.rpc(sid, "disconnect", "");
        App.clic(g.ToolBar.getButton("but_key"));
        assertEquals("Password reimpostata a 'passwd1'", Dialoghi.ultimo());
        // Once the session is disconnected, the reset writes the MD5 of passwd1 and state CHANGE
        // again, so the next login forces another change.
        assertEquals(cybStr.MD5("passwd1") + "|CHANGE", App.valore("SELECT CONCAT_WS('|', password, stato) FROM utenti "
                + "WHERE login = 'a9_nuovo'"));

        App.clic(g.ToolBar.getButton("but_delete"));
        assertNull(App.valore("SELECT id FROM utenti WHERE login = 'a9_nuovo'"));
        // After delete, the row is gone and the form no longer shows that account.
        assertTrue(App.edt(() -> !App.<cybTextField>campo(g, "text_account").getText().equals("a9_nuovo")));
    }
}
