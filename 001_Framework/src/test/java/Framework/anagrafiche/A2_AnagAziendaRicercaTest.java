package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybTextField;

/** A2: the bank search (menu leaf anag_azienda_ricerca) writes the picked bank into AnagAzienda's selected bank row. */
public class A2_AnagAziendaRicercaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** A new company with a second bank row "UniCredit" (no code yet), selected. */
    static AnagAzienda conRigaUniCredit() {
        AnagAzienda f = A1_AnagAziendaTest.nuova("A2 Srl", "CC-A2");
        App.edt(() -> {
            DefaultTableModel m = (DefaultTableModel) f.list_banche.getModel();
            m.addRow(new Object[] {"", "UniCredit", "CC-B", null});
            f.list_banche.setRowSelectionInterval(1, 1);
        });
        return f;
    }

    @Test
    void cercaBanca() {
        AnagAzienda f = conRigaUniCredit();
        AnagAziendaRicerca r = App.apriTab("anag_azienda_ricerca", AnagAziendaRicerca.class);
        assertEquals("UniCredit", App.edt(() -> App.<cybTextField>campo(r, "text_nome").getText()));
        App.clic(App.<JButton>campo(r, "but_launch"));
        JTable risultati = App.edt(() -> App.trova(r.getContentPane(), JTable.class, null));
        assertEquals(1, (int) App.edt(risultati::getRowCount));
        App.doppioClic(risultati, 0);
        assertEquals("02008-01600", App.edt(() -> f.list_banche.getValueAt(1, 0)));
        assertEquals("UniCredit - Milano", App.edt(() -> f.list_banche.getValueAt(1, 1)));
    }

    /** The user selects another bank row while the search window is open: the pick still goes to the row it was opened for. */
    @Test
    void cercaBancaAltraRigaSelezionata() {
        AnagAzienda f = conRigaUniCredit();
        AnagAziendaRicerca r = App.apriTab("anag_azienda_ricerca", AnagAziendaRicerca.class);
        App.edt(() -> f.list_banche.setRowSelectionInterval(0, 0));
        App.clic(App.<JButton>campo(r, "but_launch"));
        JTable risultati = App.edt(() -> App.trova(r.getContentPane(), JTable.class, null));
        App.doppioClic(risultati, 0);
        assertEquals("03069-01600", App.edt(() -> f.list_banche.getValueAt(0, 0)));
        assertEquals("02008-01600", App.edt(() -> f.list_banche.getValueAt(1, 0)));
    }
}
