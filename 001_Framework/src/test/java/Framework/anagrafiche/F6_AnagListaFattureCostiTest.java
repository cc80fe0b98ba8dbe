/*
 * Checks that the costs list of invoices, with radio_costi chosen, covers only the chosen client.
 * Setup seeds clients through DatiFatture.dueClienti with prefix F6. The test sets the client by
 * code and name, then expects the text to contain Margine and nothing of F6D.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F6: the list of the chosen client's stored invoices is written by the stand-in as lista_fatture_costi.pdf and opened. */
public class F6_AnagListaFattureCostiTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.dueClienti("F6");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void lista() throws Exception {
        AnagListaFattureCosti f = App.apriTab("fatt_listaCosti", AnagListaFattureCosti.class);
        String testo = DatiFatture.lista(f, () -> {
            f.codcliente = "F6C";
            f.dacliente_text.setText("F6C Srl");
            App.<javax.swing.JRadioButton>campo(f, "radio_costi").setSelected(true);
        }, "lista_fatture_costi.pdf");
        assertTrue(testo.contains("Margine") && !testo.contains("F6D"), testo);
    }
}
