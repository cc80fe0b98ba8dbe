package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F9: the client picker of fatt_spedCosti lists the clients its search found; a double click writes the client back. */
public class F9_AnagListaSpedCostiRicercaTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.cliente("F9C", "F9C Picker Srl", "RD", "");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void scegli() {
        AnagListaSpedizioniCosti f = App.apriTab("fatt_spedCosti", AnagListaSpedizioniCosti.class);
        DatiFatture.scegli(f, "F9C", "fat_spedcosti_ricerca", AnagListaSpedCosti_Ricerca.class);
        assertEquals("F9C F9C Picker Srl", App.edt(() -> f.codcliente + " " + f.dacliente_text.getText()));
    }
}
