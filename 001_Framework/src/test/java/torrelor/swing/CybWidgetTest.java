package torrelor.swing;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

import testbase.App;

/** The widget rules the screens' fields and tables rest on: change flags, error marks, table editors and keys. */
public class CybWidgetTest {

    static final String[] COLONNE = {"A", "B"};
    static final Class<?>[] TIPI = {String.class, String.class};
    static final boolean[] MODIFICABILI = {true, true};
    static final int[] LARGHEZZE = {120, 120};

    /** A table of two editable text columns and one row, in its scroll pane as on the screens. */
    static cybTable tabella() {
        cybTable t = new cybTable();
        new JScrollPane(t);
        t.ImpostaModel(1, COLONNE, TIPI, MODIFICABILI, LARGHEZZE);
        return t;
    }

    /** A key event handed to the component's key listeners, as the focus owner gets it. */
    static void tasto(Component c, int id, int codice) {
        KeyEvent e = new KeyEvent(c, id, System.currentTimeMillis(), 0, codice,
                id == KeyEvent.KEY_TYPED ? 'x' : KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            if (id == KeyEvent.KEY_PRESSED) {
                l.keyPressed(e);
            } else if (id == KeyEvent.KEY_TYPED) {
                l.keyTyped(e);
            } else {
                l.keyReleased(e);
            }
        }
    }

    /** Text set with an '&', then a key that changes nothing: the field and the pane report no change. */
    @Test
    void testoConEcommercialeNonRisultaCambiato() {
        App.edt(() -> {
            cybTextField campo = new cybTextField();
            campo.setText("Rossi & Figli");
            tasto(campo, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT);
            assertFalse(campo.isTextChanged());
            cybTextPane testo = new cybTextPane();
            testo.setText("Rossi & Figli");
            tasto(testo, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT);
            assertFalse(testo.isTextChanged());
        });
    }

    /** A spinner's value set as text, then a key typed that changes nothing: no change is reported. */
    @Test
    void spinnerNonRisultaCambiato() {
        App.edt(() -> {
            cybSpinner s = new cybSpinner();
            s.setText("5");
            tasto(s, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED);
            assertFalse(s.isTextChanged());
        });
    }

    /** An error set and cleared on enabled, editable widgets leaves them focusable, so the user can go back in. */
    @Test
    void erroreTolto() {
        App.edt(() -> {
            cybTextPane testo = new cybTextPane();
            new JScrollPane(testo);
            testo.setErrors(true);
            testo.setErrors(false);
            assertTrue(testo.isFocusable());
            cybComboBox combo = new cybComboBox();
            combo.setEnabled(true);
            combo.setErrors(true);
            combo.setErrors(false);
            assertTrue(App.<Component>campo(combo, "txtEditor").isFocusable());
        });
    }

    /** Each search column gets its own field next to its icon. */
    @Test
    void campoDiRicercaPerOgniColonna() {
        App.edt(() -> {
            cybTable t = tabella();
            t.ImpostaPanel(new int[] {0, 1}, new JButton[] {new JButton(), new JButton()});
            for (int c = 0; c < 2; c++) {
                Container p = (Container) t.getColumnModel().getColumn(c).getCellEditor()
                        .getTableCellEditorComponent(t, null, false, 0, c);
                assertTrue(Arrays.stream(p.getComponents()).anyMatch(x -> x instanceof cybTextField), "column " + c);
            }
        });
    }

    /** A table whose model is set again keeps one cell-moving key listener. */
    @Test
    void modelloImpostatoDueVolte() {
        App.edt(() -> {
            cybTable t = tabella();
            int ascoltatori = t.getKeyListeners().length;
            t.ImpostaModel(1, COLONNE, TIPI, MODIFICABILI, LARGHEZZE);
            assertEquals(ascoltatori, t.getKeyListeners().length);
        });
    }

    /** Tab on an empty numeric cell of a row-count model: nothing to format, no exception. */
    @Test
    void tabSuCellaNumericaVuota() {
        App.edt(() -> {
            cybTable t = tabella();
            t.ImpostaNumer(new int[] {1}, new int[] {2});
            t.changeSelection(0, 1, false, false);
            assertDoesNotThrow(() -> tasto(t, KeyEvent.KEY_PRESSED, KeyEvent.VK_TAB));
        });
    }
}
