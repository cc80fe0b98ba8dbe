/*
 * Exercises the consignee screen end to end against the database. A client row is seeded and
 * picked through the client search, and a consignee is saved for it. The consignee is then edited
 * while a second RPC session probes its lock, a consignee is imported from a seeded shipment, and
 * the record is deleted. Every later step reuses the id read from text_cod before the first save,
 * so the blocks must run in this order.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Ricerca;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/**
 * A8: a consignee is made for a client picked with the client search, edited under a lock (another session is
 * refused it), the consignees of the client's shipments are imported, and the consignee is deleted.
 */
public class A8_AnagDestinatariTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        // Closing every window after each test makes the next test open its screen from scratch.
        App.chiudiTutto();
    }

    @Test
    void destinatario() throws Exception {
        // Deleting first means a rerun still ends with a single A8-CLI row instead of adding
        // another.
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A8-CLI'");
        // The client copies idazienda from the admin user row, so it belongs to that user's
        // company.
        App.esegui("INSERT INTO clienti (idazienda, idcliente, nome) SELECT idazienda, 'A8-CLI', 'A8 Cliente Spa' "
                + "FROM utenti WHERE login = 'admin'");
        // The numeric clienti.id is what destinatari.idcli stores, and it is compared after
        // saving.
        String cli = A4_AnagClientiTest.id("A8-CLI");
        AnagDestinatari f = App.apriTab("anag_destinatari", AnagDestinatari.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> App.<cybTextField>campo(f, "cliente_text").setText("A8-C"));
        App.clic(App.<JButton>campo(f, "Search_Clienti"));
        Ricerca r = (Ricerca) App.fase("search_form");
        // The partial text A8-C goes into the search and the first result row is taken, so A8-CLI
        // has to be listed first.
        App.doppioClic(r.lst_result, 0);
        assertEquals("A8 Cliente Spa", App.edt(() -> App.<cybTextField>campo(f, "text_cliente").getText()));
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_ragsoc").setText("Dest A8");
            App.<cybTextPane>campo(f, "text_indirizzo").setText("Via Otto 8");
            App.<cybComboBox>campo(f, "combo_nazione").setSelectedItemID("IT");
            App.<cybComboBox>campo(f, "combo_citta").setText("Roma");
        });
        // The code field already holds the new record's id before saving, and it keys every later
        // query.
        String id = App.edt(() -> App.<cybTextField>campo(f, "text_cod").getText());
        // Clearing the recorded messages lets Dialoghi.ultimo report only what this save showed.
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // CONCAT_WS joins the stored columns with a pipe, for example the client id, then Dest A8,
        // Via Otto 8 and Roma; the nation is not compared here.
        assertEquals(cli + "|Dest A8|Via Otto 8|Roma", App.valore("SELECT CONCAT_WS('|', idcli, ragsoc, indirizzo, citta) "
                + "FROM destinatari WHERE id = ?", id));

        App.clic(f.ToolBar.getButton("but_edit"));
        String sid = App.sessione("a8_altro");
        // While this screen is in edit mode, a second session asking for the same id is answered
        // INUSE.
        assertTrue(App.rpc(sid, "anagrafiche/destinatari", "RPC_azione=lock&iddest=" + id).contains("<lock>INUSE</lock>"));
        App.edt(() -> App.<cybTextField>campo(f, "text_ragsoc").setText("Dest A8 bis"));
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Dest A8 bis", App.valore("SELECT ragsoc FROM destinatari WHERE id = ?", id));
        // After saving, the same request returns an empty lock element, so saving released the
        // lock.
        assertTrue(App.rpc(sid, "anagrafiche/destinatari", "RPC_azione=lock&iddest=" + id).contains("<lock></lock>"));
        App.rpc(sid, "disconnect", "");

        // The shipment is cleared before and after the import so that only this one shipment feeds
        // it, and reruns find none left over.
        App.esegui("DELETE FROM spedizioni WHERE codice = 'A8IMP0000001'");
        App.esegui("INSERT INTO spedizioni (codice, idcli, destragsoc, destindirizzo, destnazione, destcitta) "
                + "VALUES ('A8IMP0000001', ?, 'Dest Spedita A8', 'Via Nove 9', 'DE', 'Berlino')", cli);
        App.clic(App.<JButton>campo(f, "but_import"));
        // The imported consignee is found by client and name, with address, nation and city copied
        // from the shipment.
        assertEquals("Via Nove 9|DE|Berlino", App.valore("SELECT CONCAT_WS('|', indirizzo, nazione, citta) FROM destinatari "
                + "WHERE idcli = ? AND ragsoc = 'Dest Spedita A8'", cli));
        App.esegui("DELETE FROM spedizioni WHERE codice = 'A8IMP0000001'");

        App.clic(f.ToolBar.getButton("but_delete"));
        // After delete, no row with the saved id remains.
        assertNull(App.valore("SELECT id FROM destinatari WHERE id = ?", id));
    }
}
