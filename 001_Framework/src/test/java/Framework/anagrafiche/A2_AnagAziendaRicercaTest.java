package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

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

    /** The first JTable inside c, or null. */
    static JTable tabella(Container c) {
        for (Component x : c.getComponents()) {
            if (x instanceof JTable) {
                return (JTable) x;
            }
            if (x instanceof Container) {
                JTable t = tabella((Container) x);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Double-clicks row r of the table (selects it first). */
    static void doppioClic(JTable t, int r) {
        App.edt(() -> t.setRowSelectionInterval(r, r));
        App.lancia(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false)));
    }

    @Test
    void cercaBanca() {
        AnagAzienda f = A1_AnagAziendaTest.nuova("A2 Srl", "CC-A2");
        App.edt(() -> {
            DefaultTableModel m = (DefaultTableModel) f.list_banche.getModel();
            m.addRow(new Object[] {"", "UniCredit", "CC-B", null});
            f.list_banche.setRowSelectionInterval(1, 1);
        });
        AnagAziendaRicerca r = App.apriTab("anag_azienda_ricerca", AnagAziendaRicerca.class);
        assertEquals("UniCredit", App.edt(() -> App.<cybTextField>campo(r, "text_nome").getText()));
        App.clic(App.<JButton>campo(r, "but_launch"));
        JTable risultati = App.edt(() -> tabella(r.getContentPane()));
        assertEquals(1, (int) App.edt(risultati::getRowCount));
        doppioClic(risultati, 0);
        assertEquals("02008-01600", App.edt(() -> f.list_banche.getValueAt(1, 0)));
        assertEquals("UniCredit - Milano", App.edt(() -> f.list_banche.getValueAt(1, 1)));
    }
}
