package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F7: the client picker of fatt_spedCosti lists the clients its search found; a double click writes the client back. */
public class F7_RisultatiFatSpedTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.cliente("F7C", "F7C Picker Srl", "RD", "");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void scegli() {
        AnagListaSpedizioniCosti f = App.apriTab("fatt_spedCosti", AnagListaSpedizioniCosti.class);
        DatiFatture.scegli(f, "F7C", "fat_risultati_sped", RisultatiFatSped.class);
        assertEquals("F7C F7C Picker Srl", App.edt(() -> f.codcliente + " " + f.dacliente_text.getText()));
    }
}
