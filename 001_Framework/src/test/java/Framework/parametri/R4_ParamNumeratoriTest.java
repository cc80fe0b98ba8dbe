/*
 * Checks the document numbering screen and its edit lock, which is kept in the blocchi table and
 * seen by other sessions. Setup saves type F's number and date. After each test they are written
 * back and any numerator lock is deleted. apriF opens the screen and goes to type F.
 * bloccoSecondaSessione opens a second session with App.sessione and drives the same module by RPC
 * while the screen is open.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybTextField;

/** R4: document numbering: browse, edit under a lock another session sees, save (new invoices count on), undo. */
public class R4_ParamNumeratoriTest {

    private static String numeroF;
    private static String dataF;

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        numeroF = App.valore("SELECT numero FROM documenti WHERE id = 'F'");
        dataF = App.valore("SELECT data FROM documenti WHERE id = 'F'");
    }

    @AfterEach
    void giu() throws Exception {
        App.chiudiTutto();
        App.esegui("UPDATE documenti SET numero = ?, data = ? WHERE id = 'F'", numeroF, dataF);
        // A lock left behind by a failed test would make the next edit of F fail.
        App.esegui("DELETE FROM blocchi WHERE modulo = 'parametri/numeratori'");
    }

    /** Opens the screen (last type) and goes to the first type, F. */
    static ParamNumeratori apriF() {
        ParamNumeratori f = App.apriTab("param_fatture", ParamNumeratori.class);
        App.clic(f.ToolBar.getButton("but_begin"));
        assertEquals("F", App.edt(() -> App.<cybComboBox>campo(f, "combo_tipo").getSelectedItemID()));
        return f;
    }

    @Test
    void numeratori() throws Exception {
        ParamNumeratori f = apriF();
        App.clic(f.ToolBar.getButton("but_edit"));
        assertEquals("F", App.valore("SELECT record FROM blocchi WHERE modulo = 'parametri/numeratori'"));
        // Today's date in the dd/MM/yyyy form that setDateFromString takes.
        String oggi = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_numeratore").setText("120");
            App.<cybDatePicker>campo(f, "date_ultimo").setDateFromString(oggi);
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("120", App.valore("SELECT numero FROM documenti WHERE id = 'F'"));
        // Saving releases the lock, so no blocchi row remains for the module.
        assertNull(App.valore("SELECT record FROM blocchi WHERE modulo = 'parametri/numeratori'"));
        // With the counter at 120, the next invoice id is 121.
        assertEquals("121", Main.ServerCall("fatturazione/fatture", "azione=newid")
                .getElementsByTagName("nuovoID").item(0).getTextContent());
    }

    /** The lock of the invoice numerators, held by another user's session, and the screen's own lock seen by it. */
    @Test
    void bloccoSecondaSessione() throws Exception {
        String sid = App.sessione("r4");
        try {
            // The other session takes the lock on F. An empty fail element means the lock was
            // granted, while 1, seen further down, means it was refused.
            assertEquals("", App.el(App.rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
            ParamNumeratori f = apriF();
            // Opened while the other session holds F, the screen's stato is L.
            assertEquals("L", f.stato);
            App.clic(f.ToolBar.getButton("but_edit"));
            assertEquals("Numeratori in lavorazione da un'altro utente", Dialoghi.ultimo());
            assertFalse(App.edt(() -> App.<cybTextField>campo(f, "text_numeratore").isEditable()));

            // Once the other session releases F with annulla, edit succeeds and the screen takes
            // the lock itself.
            App.rpc(sid, "parametri/numeratori", "RPC_azione=annulla&id=F");
            App.clic(f.ToolBar.getButton("but_edit"));
            assertEquals("1", App.el(App.rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
            // While the screen holds F, the other session's load of type NC still reports lock L.
            assertEquals("L", App.el(App.rpc(sid, "parametri/numeratori", "RPC_azione=load&tipo=NC&delta=0"), "lock"));
            App.clic(f.ToolBar.getButton("but_undo"));
            // Undo on the screen frees F, so the other session's lock succeeds again.
            assertEquals("", App.el(App.rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
        } finally {
            App.rpc(sid, "disconnect", "");
        }
    }
}
