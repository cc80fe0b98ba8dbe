/*
 * Drives the AnagClienti client form through the App and Dialoghi helpers and checks the clienti,
 * sedi, vendita_clienti and banche tables with App.valore, as well as what the form shows. nuovo
 * builds and saves a client with two branch rows and is reused by most tests here and by A5; id
 * and sedi turn a client code into its row id and its branch codes in position order. Each test
 * that saves a client first deletes rows with its fixed code, so a rerun starts from the same
 * data. logo is shared with A1, and nuovoSulProfilo prepares the two focus tests on the profile
 * table.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.tabelle.TabBanche;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/**
 * A4: a new client with two branch offices and sales data is saved through AnagClienti's steps; then the rules: a
 * deactivated client stays so when edited and saved, the
 * branch rows keep the screen's order when moved and saved, a client edited in another session shows locked and
 * can't be edited, the IBAN's CIN check (A7: the unknown bank is registered in the form it offers), a client with
 * shipments can't be deleted, the server's required fields; search; the logo preview.
 */
public class A4_AnagClientiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /**
     * Clicks a form button found by its field name; used for the branch buttons NUOVA_RIGA and SU.
     */
    static void bottone(AnagClienti f, String nome) {
        App.clic(App.<JButton>campo(f, nome));
    }

    /** Opens AnagClienti and saves a new client with code cod and branch offices S1, S2 (in this order). */
    static AnagClienti nuovo(String cod) {
        AnagClienti f = App.apriTab("anag_clienti", AnagClienti.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "cliente_text").setText(cod);
            App.<cybTextPane>campo(f, "ragsoc_area").setText(cod + " Clienti Srl");
            App.<cybTextPane>campo(f, "indirizzo_area").setText("Via Dante 1");
            App.<cybTextField>campo(f, "iva_text").setText("IT01234567890");
            App.<cybComboBox>campo(f, "combo_nazione").setSelectedItemID("IT");
            App.<cybComboBox>campo(f, "pagamento_combo").setSelectedItemID("BB30");
            // Payment BB30 and currency CHF are sales data: nuovoCliente finds them in
            // vendita_clienti, not in clienti.
            App.<cybComboBox>campo(f, "Divisa_combo").setSelectedItemID("CHF");
        });
        for (String s : new String[] {"S1", "S2"}) {
            bottone(f, "NUOVA_RIGA");
            App.edt(() -> {
                DefaultTableModel m = App.campo(f, "model");
                // The new row is taken as the last one: index 0 for S1, 1 for S2, and these
                // positions give the S1,S2 that sedi reads back.
                int r = m.getRowCount() - 1;
                m.setValueAt(s, r, 0);
                m.setValueAt("Sede " + s, r, 1);
                m.setValueAt("Via " + s, r, 2);
                // The nation through the cell's combo editor, as a user picks it
                JTable t = App.campo(f, "sedi_tabella");
                t.editCellAt(r, 3);
                f.tabcombo_nazione.setSelectedItemID("IT");
                // stopCellEditing commits the editor's value into the cell; without it the cell
                // would stay in edit and the nation would not reach the model.
                t.getCellEditor().stopCellEditing();
            });
        }
        // Dialoghi is cleared just before the save and nuovo asserts nothing, so each caller
        // checks the save message itself.
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        return f;
    }

    static String id(String cod) throws Exception {
        // Returns null when no client has the code, which clienteConSpedizioniNonSiElimina uses to
        // check a delete.
        return App.valore("SELECT id FROM clienti WHERE idcliente = ?", cod);
    }

    static String sedi(String id) throws Exception {
        // Branch codes joined by commas in posizione order, e.g. S1,S2 after nuovo and S2,S1 after
        // a move up; MySQL gives NULL when the client has no branches.
        return App.valore("SELECT GROUP_CONCAT(codicesede ORDER BY posizione SEPARATOR ',') FROM sedi WHERE idcli = ?", id);
    }

    @Test
    void nuovoCliente() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-001'");
        AnagClienti f = nuovo("A4-001");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = id("A4-001");
        assertEquals("A4-001 Clienti Srl|Via Dante 1|IT", App.valore("SELECT CONCAT_WS('|', nome, indirizzo, nazione) FROM clienti WHERE id = ?", id));
        assertEquals("S1,S2", sedi(id));
        // GROUP_CONCAT's default separator is a comma; IT,IT shows both nations set through the
        // cell editor were saved.
        assertEquals("IT,IT", App.valore("SELECT GROUP_CONCAT(nazione ORDER BY posizione) FROM sedi WHERE idcli = ?", id));
        assertEquals("BB30|CHF", App.valore("SELECT CONCAT_WS('|', condizioni, divisa) FROM vendita_clienti WHERE idcli = ?", id));
        assertEquals(2, (int) App.edt(() -> App.<JTable>campo(f, "sedi_tabella").getRowCount()));
        assertEquals("A4-001", App.edt(() -> App.<cybTextField>campo(f, "cliente_text").getText()));
    }

    @Test
    void disattivatoRestaDopoModifica() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-DIS'");
        AnagClienti f = nuovo("A4-DIS");
        App.clic(f.ToolBar.getButton("but_edit"));
        App.edt(() -> App.<JCheckBox>campo(f, "disattivato").setSelected(true));
        App.clic(f.ToolBar.getButton("but_save"));
        // The tick stores attivo D; the second edit and save below change nothing and must keep
        // it.
        assertEquals("D", App.valore("SELECT attivo FROM clienti WHERE idcliente = 'A4-DIS'"));
        App.clic(f.ToolBar.getButton("but_edit"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("D", App.valore("SELECT attivo FROM clienti WHERE idcliente = 'A4-DIS'"));
    }

    /** Picks an 8x8 PNG with the screen's "Sfoglia" (file chooser); true when the preview shows it. */
    static boolean logo(Object f) throws Exception {
        // An 8x8 image, so a preview icon 8 pixels wide at the end shows this file was loaded.
        File png = new File(App.cartella(), "logo.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The click that opens the chooser goes through App.lancia, and scegli from A6 then finds
        // and approves the open dialog.
        App.lancia(() -> App.<JButton>campo(f, "but_sfoglia").doClick());
        A6_ImportaClientiTest.scegli(png);
        return App.edt(() -> App.<JLabel>campo(f, "label_logo").getIcon().getIconWidth() == 8);
    }

    @Test
    void anteprimaLogo() throws Exception {
        AnagClienti f = App.apriTab("anag_clienti", AnagClienti.class);
        App.clic(f.ToolBar.getButton("but_new"));
        assertTrue(logo(f));
    }

    /** A new client, on the tab that holds pick-up, shuttle and the profile table. */
    private static AnagClienti nuovoSulProfilo() throws Exception {
        AnagClienti f = App.apriTab("anag_clienti", AnagClienti.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            JTabbedPane t = App.campo(f, "tab_main");
            for (int i = 0; i < t.getTabCount(); i++) {
                // isDescendingFrom is also true when the table is the tab's component itself; a
                // tab without the table leaves the selection as it is.
                if (SwingUtilities.isDescendingFrom(f.profilo_table, t.getComponentAt(i))) {
                    t.setSelectedIndex(i);
                }
            }
        });
        return f;
    }

    /** A new client with pick-up: TAB in the shuttle combo goes on to the profile table, which has no rows yet. */
    @Test
    void tabVersoTabellaVuota() throws Exception {
        AnagClienti f = nuovoSulProfilo();
        App.clic(f.check_ritiro);
        // The combo's inner text field, found by the name txtEditor, receives the key.
        JTextField editor = App.campo(f.combo_navetta, "txtEditor");
        assertEquals(0, (int) App.edt(() -> f.profilo_table.getRowCount()));
        // A hand-built TAB press with no modifiers, dispatched straight to the editor so the focus
        // handling runs while the profile table has zero rows.
        KeyEvent tab = new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_TAB, '\t');
        assertDoesNotThrow(() -> App.edt(() -> editor.dispatchEvent(tab)));
        // isConsumed being true shows a listener handled the key.
        assertTrue(tab.isConsumed());
    }

    /** A new client, on the profile table's tab: shift TAB in the client code goes back to that table, which has no rows yet. */
    @Test
    void shiftTabVersoTabellaVuota() throws Exception {
        AnagClienti f = nuovoSulProfilo();
        cybTextField codice = App.campo(f, "cliente_text");
        // prePreviousFocusHelper names profilo_table as the target of shift TAB from the client
        // code; this is checked before the key is sent.
        assertEquals(f.profilo_table, App.edt(() -> codice.prePreviousFocusHelper()));
        assertEquals(0, (int) App.edt(() -> f.profilo_table.getRowCount()));
        KeyEvent tab = new KeyEvent(codice, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_TAB, '\t');
        assertDoesNotThrow(() -> App.edt(() -> codice.dispatchEvent(tab)));
        assertTrue(tab.isConsumed());
    }

    @Test
    void sediInOrdine() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-ORD'");
        AnagClienti f = nuovo("A4-ORD");
        App.clic(f.ToolBar.getButton("but_edit"));
        // Row 1 is S2; SU moves it above S1, so the saved order becomes S2,S1 and the table starts
        // with S2.
        App.edt(() -> App.<JTable>campo(f, "sedi_tabella").setRowSelectionInterval(1, 1));
        bottone(f, "SU");
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("S2,S1", sedi(id("A4-ORD")));
        assertEquals("S2", App.edt(() -> App.<JTable>campo(f, "sedi_tabella").getValueAt(0, 0)));
    }

    @Test
    void bloccatoDaAltraSessione() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-LCK'");
        nuovo("A4-LCK");
        // A second session, a4_altro, locks the client through the clienti RPC while this one has
        // only saved it.
        String sid = App.sessione("a4_altro");
        assertTrue(App.rpc(sid, "anagrafiche/clienti", "RPC_azione=lock&id=" + id("A4-LCK")).contains("<fail></fail>"));
        // Closing everything and reopening the form makes it load the client while the other
        // session already holds the lock.
        App.chiudiTutto();
        AnagClienti g = App.apriTab("anag_clienti", AnagClienti.class);
        assertEquals("A4-LCK", App.edt(() -> App.<cybTextField>campo(g, "cliente_text").getText()));
        JLabel lucchetto = App.campo(g, "lock_lbl");
        assertTrue(App.edt(() -> lucchetto.isVisible()));
        // The tooltip names the other session's user, and edit and delete stay disabled while the
        // lock holds.
        assertEquals("In lavorazione dall'utente Utente a4_altro", App.edt(() -> lucchetto.getToolTipText()));
        assertFalse(App.edt(() -> g.ToolBar.getButton("but_edit").isEnabled()));
        assertFalse(App.edt(() -> g.ToolBar.getButton("but_delete").isEnabled()));
        App.rpc(sid, "disconnect", "");
    }

    @Test
    void A7_controlloIban() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-IBN'");
        // The bank is removed first so the valid IBAN below reaches the case of an unregistered
        // bank.
        App.esegui("DELETE FROM banche WHERE id = '05428-11101'");
        AnagClienti f = nuovo("A4-IBN");
        App.clic(f.ToolBar.getButton("but_edit"));
        cybTextField iban = App.campo(f, "ccContr_text");
        Dialoghi.pulisci();
        // setText goes through App.lancia because it shows a message; with check letter Y the IBAN
        // is refused and bancaCl_id stays empty.
        App.lancia(() -> iban.setText("IT60Y0542811101000000123456"));
        assertEquals("IBAN non corretto", Dialoghi.ultimo());
        assertEquals("", App.edt(() -> App.<cybTextField>campo(f, "bancaCl_id").getText()));
        // The same IBAN with X passes: ABI 05428 and CAB 11101, the five digits after the letter
        // and the five after those, form the bank id 05428-11101.
        App.lancia(() -> iban.setText("IT60X0542811101000000123456"));
        assertEquals("IBAN corretto ma la Banca inserita non e' registrata. Vuoi registrarla?", Dialoghi.ultimo());
        assertEquals("05428-11101", App.edt(() -> App.<cybTextField>campo(f, "bancaCl_id").getText()));
        TabBanche b = App.finestra(TabBanche.class);
        // The bank form opened from the question already holds ABI 05428; naming it and saving
        // writes the banche row.
        assertEquals("05428", App.edt(() -> App.<cybTextField>campo(b, "text_abi").getText()));
        App.edt(() -> App.<cybTextField>campo(b, "text_nome").setText("Banca A7"));
        App.clic(b.ToolBar.getButton("but_save"));
        assertEquals("Banca A7", App.valore("SELECT nome FROM banche WHERE id = '05428-11101'"));
        App.edt(() -> b.dispose());
        // but_undo ends the client edit without saving it.
        App.clic(f.ToolBar.getButton("but_undo"));
    }

    @Test
    void campiObbligatoriERicerca() throws Exception {
        AnagClienti f = App.apriTab("anag_clienti", AnagClienti.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> App.<cybTextPane>campo(f, "ragsoc_area").setText("Senza codice"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        // With only the name filled in, the message lists the three missing fields in this order,
        // and no client row is written.
        assertEquals("E' necessario inserire: \nCodice cliente\nIndirizzo\nPartita IVA o codice fiscale", Dialoghi.ultimo());
        assertEquals("0", App.valore("SELECT COUNT(*) FROM clienti WHERE nome = 'Senza codice'"));
        App.clic(f.ToolBar.getButton("but_undo"));

        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-CRC'");
        AnagClienti g = nuovo("A4-CRC");
        App.clic(g.ToolBar.getButton("but_search"));
        // In search mode the name area takes the search text, here the start of A4-CRC's name.
        App.edt(() -> App.<cybTextPane>campo(g, "ragsoc_area").setText("A4-CRC Clienti"));
        App.clic(g.ToolBar.getButton("but_launch"));
        // The results sit in the search_form step; a double click on row 0 loads A4-CRC back into
        // the form.
        App.doppioClic(((Framework.Ricerca) App.fase("search_form")).lst_result, 0);
        assertEquals("A4-CRC", App.edt(() -> App.<cybTextField>campo(g, "cliente_text").getText()));
    }

    @Test
    void clienteConSpedizioniNonSiElimina() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A4-DEL'");
        AnagClienti f = nuovo("A4-DEL");
        String id = id("A4-DEL");
        // A shipment left by an earlier run is removed first, then one is inserted for this client
        // so the delete must be refused.
        App.esegui("DELETE FROM spedizioni WHERE codice = 'A4DEL0000001'");
        App.esegui("INSERT INTO spedizioni (codice, idcli) VALUES ('A4DEL0000001', ?)", id);
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_delete"));
        assertEquals("Cliente in uso. Impossibile eliminare", Dialoghi.ultimo());
        assertEquals(id, id("A4-DEL"));
        // With the shipment gone the delete goes through, and the client's branch rows in sedi go
        // with it.
        App.esegui("DELETE FROM spedizioni WHERE codice = 'A4DEL0000001'");
        App.clic(f.ToolBar.getButton("but_delete"));
        assertEquals(null, id("A4-DEL"));
        assertEquals(null, App.valore("SELECT id FROM sedi WHERE idcli = ?", id));
    }
}
