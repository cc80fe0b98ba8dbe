package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F8: the list of the chosen client's stored invoices is written by the stand-in as lista_spedfatt_costi.pdf and opened. */
public class F8_AnagListaSpedizioniCostiTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.dueClienti("F8");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void lista() throws Exception {
        AnagListaSpedizioniCosti f = App.apriTab("fatt_spedCosti", AnagListaSpedizioniCosti.class);
        String testo = DatiFatture.lista(f, () -> {
            f.codcliente = "F8C";
            f.dacliente_text.setText("F8C Srl");
            App.<javax.swing.JRadioButton>campo(f, "radio_costi").setSelected(true);
        }, "lista_spedfatt_costi.pdf");
        assertTrue(testo.contains("F8CS") && !testo.contains("F8D"), testo);
    }

    /** A client code typed without a pick from the search filters the list by that code. */
    @Test
    void codiceScrittoSenzaScelta() throws Exception {
        AnagListaSpedizioniCosti f = App.apriTab("fatt_spedCosti", AnagListaSpedizioniCosti.class);
        String testo = DatiFatture.lista(f, () -> f.dacliente_text.setText("F8C"), "lista_spedfatt_costi.pdf");
        assertTrue(testo.contains("F8CS") && !testo.contains("F8D"), testo);
    }
}
