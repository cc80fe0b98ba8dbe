/*
 * Checks the three client result windows of the shipment lists. For each pair of list tab and
 * result window, the test runs a client search on the list, closes the search form, empties the
 * client field and opens the result window. It then expects Sped.CLI in the first row, and a
 * double click must fill the list's code and client fields. All windows are closed after each
 * pair, so the next pair starts fresh.
 */
package Framework.spedizioni;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import torrelor.swing.cybTextField;

/** P10: sped_risultati / _conf / _vist list the parent list filter's last client search; a double click writes the client back. */
public class P10_RisultatiTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        Sped.cliente();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void scelta() throws Exception {
        String[][] casi = {{"sped_inserite", "sped_risultati"}, {"sped_confermate", "sped_risultati_conf"},
            {"sped_vistate", "sped_risultati_vist"}};
        for (String[] c : casi) {
            JFrame f = App.apriTab(c[0], JFrame.class);
            App.edt(() -> App.<cybTextField>campo(f, "text_cliente").setText("Pacchi Test"));
            App.clic(App.<JButton>campo(f, "but_searchcli"));
            App.lancia(() -> Main.ChiudiFase("search_form"));
            // The field is cleared so that the client name seen afterwards can only come from the
            // double click.
            App.edt(() -> App.<cybTextField>campo(f, "text_cliente").setText(""));
            App.lancia(() -> Main.ApriFase(c[1]));
            JTable t = App.edt(() -> App.trova(((JFrame) Main.RecuperaFase(c[1])).getContentPane(), JTable.class, null));
            assertEquals(Sped.CLI, App.edt(() -> t.getValueAt(0, 0)));
            App.doppioClic(t, 0);
            assertEquals(Sped.CLI + "|Pacchi Test Srl", App.edt(() -> App.<cybTextField>campo(f, "text_codice").getText() + "|"
                    + App.<cybTextField>campo(f, "text_cliente").getText()), c[1]);
            App.chiudiTutto();
        }
    }
}
