package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        String oggi = LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_numeratore").setText("120");
            App.<cybDatePicker>campo(f, "date_ultimo").setDateFromString(oggi);
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("120", App.valore("SELECT numero FROM documenti WHERE id = 'F'"));
        assertNull(App.valore("SELECT record FROM blocchi WHERE modulo = 'parametri/numeratori'"));
        assertEquals("121", Main.ServerCall("fatturazione/fatture", "azione=newid")
                .getElementsByTagName("nuovoID").item(0).getTextContent());
    }

    /** The lock of the invoice numerators, held by another user's session, and the screen's own lock seen by it. */
    @Test
    void bloccoSecondaSessione() throws Exception {
        App.esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione) VALUES ('r4', MD5('r4'), 'op', 1, "
                + "'Utente R4') ON DUPLICATE KEY UPDATE descrizione = 'Utente R4'");
        String sid = el(rpc("", "checklogin", "user=r4&pass=" + App.valore("SELECT MD5('r4')")), "sessione");
        try {
            assertEquals("", el(rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
            ParamNumeratori f = apriF();
            assertEquals("L", f.stato);
            App.clic(f.ToolBar.getButton("but_edit"));
            assertEquals("Numeratori in lavorazione da un'altro utente", Dialoghi.ultimo());
            assertFalse(App.edt(() -> App.<cybTextField>campo(f, "text_numeratore").isEditable()));

            rpc(sid, "parametri/numeratori", "RPC_azione=annulla&id=F");
            App.clic(f.ToolBar.getButton("but_edit"));
            assertEquals("1", el(rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
            assertEquals("L", el(rpc(sid, "parametri/numeratori", "RPC_azione=load&tipo=NC&delta=0"), "lock"));
            App.clic(f.ToolBar.getButton("but_undo"));
            assertEquals("", el(rpc(sid, "parametri/numeratori", "RPC_azione=lock&id=F"), "fail"));
        } finally {
            rpc(sid, "disconnect", "");
        }
    }

    /** POSTs one RPC to the stand-in as another client would. */
    static String rpc(String sid, String modulo, String param) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + App.porta() + "/lib/RPC_inizio.php")
                .openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("RPC_sid=" + sid + "&RPC_modulo=" + modulo + "&" + param).getBytes(StandardCharsets.ISO_8859_1));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    static String el(String xml, String nome) {
        Matcher m = Pattern.compile("<" + nome + ">([^<]*)</" + nome + ">").matcher(xml);
        assertTrue(m.find(), xml);
        return m.group(1);
    }
}
