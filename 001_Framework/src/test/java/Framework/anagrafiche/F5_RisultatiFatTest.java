package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F5: the client picker of fatt_lista lists the clients its search found; a double click writes the client back. */
public class F5_RisultatiFatTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.cliente("F5C", "F5C Picker Srl", "RD", "");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void scegli() {
        AnagListaFatture f = App.apriTab("fatt_lista", AnagListaFatture.class);
        DatiFatture.scegli(f, "F5C", "fat_risultati", RisultatiFat.class);
        assertEquals("F5C F5C Picker Srl", App.edt(() -> f.codcliente + " " + f.dacliente_text.getText()));
    }
}
