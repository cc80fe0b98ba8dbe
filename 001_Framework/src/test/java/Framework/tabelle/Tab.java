package Framework.tabelle;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import Framework.Ricerca;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybToolBar;

/** The steps the table-screen tests share: fields and buttons of a table screen by their field names, search picks. */
final class Tab {

    private Tab() {
    }

    /** Opens the screen from the menu action (Main.ApriTab) alone, with the recorded messages cleared. */
    static <T> T apri(String azione, Class<T> tipo) {
        App.avvia();
        App.chiudiTutto();
        Dialoghi.pulisci();
        return App.apriTab(azione, tipo);
    }

    /** Presses a button (e.g. but_save) on the screen's visible toolbar, else the screen's own button. */
    static void premi(Object f, String bottone) {
        AbstractButton b = App.edt(() -> {
            cybToolBar t = App.campo(f, "ToolBar");
            return t == null ? null : t.getButton(bottone);
        });
        App.clic(b != null ? b : App.<AbstractButton>campo(f, bottone));
    }

    static void scrivi(Object f, String campo, String testo) {
        App.edt(() -> App.<JTextComponent>campo(f, campo).setText(testo));
    }

    static String testo(Object f, String campo) {
        return App.edt(() -> App.<JTextComponent>campo(f, campo).getText());
    }

    static void scegli(Object f, String combo, String id) {
        App.edt(() -> App.<cybComboBox>campo(f, combo).setSelectedItemID(id));
    }

    static String scelto(Object f, String combo) {
        return App.edt(() -> App.<cybComboBox>campo(f, combo).getSelectedItemID());
    }

    static void data(Object f, String campo, String ggmmaaaa) {
        App.edt(() -> App.<cybDatePicker>campo(f, campo).setDateFromString(ggmmaaaa));
    }

    /** Enabled state of a navigation button as the user sees it: on the screen's visible toolbar. */
    static boolean attivo(Object f, String bottone) {
        return App.edt(() -> App.<cybToolBar>campo(f, "ToolBar").getButton(bottone).isEnabled());
    }

    /**
     * Opens the screen while its table holds no row, so its load fails, and tells whether Edit and Delete are off and
     * New is on, on the visible toolbar. The rows are put back after.
     */
    static boolean soloNuovoSenzaRighe(String tabella, String azione, Class<?> tipo) throws Exception {
        App.esegui("CREATE TABLE " + tabella + "_copia AS SELECT * FROM " + tabella);
        try {
            App.esegui("DELETE FROM " + tabella);
            Object f = apri(azione, tipo);
            return !attivo(f, "but_edit") && !attivo(f, "but_delete") && attivo(f, "but_new");
        } finally {
            App.chiudiTutto();
            App.esegui("INSERT INTO " + tabella + " SELECT * FROM " + tabella + "_copia");
            App.esegui("DROP TABLE " + tabella + "_copia");
        }
    }

    /** Double click on the row whose column 0 is chiave, in the shared search window. */
    static void scegliRiga(String chiave) {
        doppioClic(((Ricerca) App.fase("search_form")).lst_result, 0, chiave);
    }

    /** Double click on the row whose column col is valore (fails when there is none). */
    static void doppioClic(JTable t, int col, String valore) {
        App.doppioClic(t, App.edt(() -> {
            for (int i = 0; i < t.getRowCount(); i++) {
                if (valore.equals(String.valueOf(t.getValueAt(i, col)))) {
                    return i;
                }
            }
            throw new AssertionError(valore + " not in the results");
        }));
    }

    /** The first table inside c (a screen's own result tab). */
    static JTable tabella(Container c) {
        return App.edt(() -> App.trova(c, JTable.class, null));
    }
}
