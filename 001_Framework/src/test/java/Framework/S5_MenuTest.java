/*
 * Checks the menu. The toolbar labels come from the components of toolbarMenu. Choosing ANAG fills
 * the second tree, pressing one of its leaves fills the third, and pressing a leaf there opens its
 * screen. figli reads the labels of a tree's top-level nodes. premi selects the node with a given
 * label and then sends a mouse press to the tree, as a user's click would.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybMenuLabel;

/** S5: the toolbar groups, the second and third trees from mainmenu; a leaf opens its screen. */
public class S5_MenuTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    /**
     * Only the root's direct children are read. A node with a null user object is listed as "null"
     * through String.valueOf.
     */
    static List<String> figli(JTree t) {
        return App.edt(() -> {
            List<String> l = new ArrayList<>();
            DefaultMutableTreeNode r = (DefaultMutableTreeNode) t.getModel().getRoot();
            for (int i = 0; i < r.getChildCount(); i++) {
                l.add(String.valueOf(((DefaultMutableTreeNode) r.getChildAt(i)).getUserObject()));
            }
            return l;
        });
    }

    /**
     * When no label matches, the selection stays as it was and the press acts on it. When labels
     * repeat, the last match is the one selected.
     */
    static void premi(JTree t, String voce) {
        App.edt(() -> {
            DefaultMutableTreeNode r = (DefaultMutableTreeNode) t.getModel().getRoot();
            for (int i = 0; i < r.getChildCount(); i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) r.getChildAt(i);
                if (voce.equals(String.valueOf(n.getUserObject()))) {
                    t.setSelectionPath(new TreePath(n.getPath()));
                }
            }
        });
        App.mouse(t, MouseEvent.MOUSE_PRESSED);
    }

    @Test
    void menu() throws Exception {
        List<String> barra = App.edt(() -> {
            List<String> l = new ArrayList<>();
            // Only cybMenuLabel components count, so any other component in the toolbar is
            // skipped.
            for (Component c : Main.frmMenu.toolbarMenu.getComponents()) {
                if (c instanceof cybMenuLabel) {
                    l.add(((cybMenuLabel) c).getLabelID());
                }
            }
            return l;
        });
        // List equality also checks the order of the labels.
        assertEquals(List.of("ANAG", "TAB", "SPED", "FATT", "PARAM", "REP", "app_home", "app_info", "user_logout"), barra);

        App.menu("ANAG");
        assertEquals(List.of("Anagrafiche", "Utente"), figli(Main.frmMenu.treeSecondMenu));
        premi(Main.frmMenu.treeSecondMenu, "Utente");
        assertEquals(List.of("I miei dati", "Cambio password"), figli(Main.frmMenu.treeThirdMenu));
        premi(Main.frmMenu.treeThirdMenu, "I miei dati");
        // The screen is fetched by its name and cast to MieiDati before isShowing is read.
        assertTrue(App.edt(() -> ((MieiDati) Main.RecuperaFase("miei_dati")).isShowing()));
    }
}
