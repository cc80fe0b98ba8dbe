package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F4: the list of the chosen client's stored invoices is written by the stand-in as lista_fatture.pdf and opened. */
public class F4_AnagListaFattureTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.dueClienti("F4");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void lista() throws Exception {
        AnagListaFatture f = App.apriTab("fatt_lista", AnagListaFatture.class);
        String testo = DatiFatture.lista(f, () -> {
            f.codcliente = "F4C";
            f.dacliente_text.setText("F4C Srl");
        }, "lista_fatture.pdf");
        assertTrue(testo.contains("F4C Srl") && !testo.contains("F4D"), testo);
    }
}
