/*
 * Drives the AnagAzienda company form with toolbar clicks and field writes, then checks both the
 * aziende tables through App.valore and what the form shows afterwards. nuova fills a new company
 * and one bank row without saving, so each caller decides when to save; A2 and A3 build on it. The
 * search test reads the results from the first tab of tab_main, and the seed test relies on
 * company 1 being the first record.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/** A1: a new company with a bank row is saved through AnagAzienda (region → province → city cascade), then deleted. */
public class A1_AnagAziendaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** "Inizializza Ricerca", a code, "Esegui Ricerca": the results replace the tabs; a double click loads the company. */
    @Test
    void ricerca() throws Exception {
        AnagAzienda f = App.apriTab("anag_azienda", AnagAzienda.class);
        App.clic(f.ToolBar.getButton("but_search"));
        App.edt(() -> App.<cybTextField>campo(f, "txt_cod").setText("1"));
        App.clic(f.ToolBar.getButton("but_launch"));
        javax.swing.JTabbedPane t = App.campo(f, "tab_main");
        assertEquals("Ricerca", App.edt(() -> t.getTitleAt(0)));
        App.doppioClic(App.edt(() -> App.trova((javax.swing.JPanel) t.getComponentAt(0), javax.swing.JTable.class, null)), 0);
        assertEquals("1", App.edt(() -> App.<cybTextField>campo(f, "txt_cod").getText()));
    }

    @Test
    void anteprimaLogo() throws Exception {
        AnagAzienda f = App.apriTab("anag_azienda", AnagAzienda.class);
        // The logo check runs after but_edit, with the form in edit mode; the same helper from A4
        // also serves the client form.
        App.clic(f.ToolBar.getButton("but_edit"));
        assertEquals(true, A4_AnagClientiTest.logo(f));
    }

    /** The seed company (the first) saves as it is: its partita IVA and codice fiscale pass the client's check. */
    @Test
    void aziendaSeedSalva() throws Exception {
        AnagAzienda f = App.apriTab("anag_azienda", AnagAzienda.class);
        // but_begin moves to the first record, which the next line requires to be company 1.
        App.clic(f.ToolBar.getButton("but_begin"));
        assertEquals("1", App.edt(() -> App.<cybTextField>campo(f, "txt_cod").getText()));
        App.clic(f.ToolBar.getButton("but_edit"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // Both columns hold the same eleven digits, and the unchanged save must keep them as they
        // are.
        assertEquals("01234567897|01234567897", App.valore("SELECT CONCAT_WS('|', piva, cfis) FROM aziende WHERE id = 1"));
    }

    /** Opens AnagAzienda and starts a new company with name, address, place and one bank row (ABI-CAB, account). */
    static AnagAzienda nuova(String nome, String conto) {
        AnagAzienda f = App.apriTab("anag_azienda", AnagAzienda.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            App.<cybTextField>campo(f, "txt_ragsoc").setText(nome);
            App.<cybTextPane>campo(f, "txt_ind").setText("Via Po 3");
            // Region, province and city are set in the cascade's order, so each ID is chosen after
            // its parent.
            App.<cybComboBox>campo(f, "combo_regione").setSelectedItemID("1");
            App.<cybComboBox>campo(f, "combo_provincia").setSelectedItemID("1");
            App.<cybComboBox>campo(f, "combo_citta").setSelectedItemID("2");
            App.<cybTextField>campo(f, "txt_cap").setText("20099");
            ((DefaultTableModel) f.list_banche.getModel()).addRow(new Object[] {"03069-01600", "Intesa", conto, null});
        });
        return f;
    }

    @Test
    void nuovaSalvaElimina() throws Exception {
        AnagAzienda f = nuova("A1 Trasporti Srl", "CC-A1");
        // The code field is read before the save: the new company already has its id here, and the
        // queries and the delete below use it.
        String id = App.edt(() -> App.<cybTextField>campo(f, "txt_cod").getText());
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("A1 Trasporti Srl|1|1|2", App.valore("SELECT CONCAT_WS('|', nome, regione, prov, citta) FROM aziende WHERE id = ?", id));
        assertEquals("03069-01600 CC-A1", App.valore("SELECT CONCAT(idbanca, ' ', conto) FROM aziende_banche WHERE idazienda = ?", id));
        // City ID 2 set in nuova is shown by name, Sesto San Giovanni.
        assertEquals("Sesto San Giovanni", App.edt(() -> App.<cybComboBox>campo(f, "combo_citta").getText()));
        // After the save the name column reads Intesa Sanpaolo - Milano, not the typed Intesa, so
        // the shown name follows the code 03069-01600 rather than what was typed.
        assertEquals("Intesa Sanpaolo - Milano", App.edt(() -> f.list_banche.getValueAt(0, 1)));

        App.clic(f.ToolBar.getButton("but_delete"));
        // App.valore returns null when the query finds no row, so both deletes are checked with
        // assertNull.
        assertNull(App.valore("SELECT id FROM aziende WHERE id = ?", id));
        assertNull(App.valore("SELECT id FROM aziende_banche WHERE idazienda = ?", id));
    }
}
