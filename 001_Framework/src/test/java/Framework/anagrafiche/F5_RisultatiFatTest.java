package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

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
        App.edt(() -> f.dacliente_text.setText("F5C"));
        App.clic(App.<JButton>campo(f, "Search_Clienti"));
        RisultatiFat p = App.apriFase("fat_risultati", RisultatiFat.class);
        DatiFatture.doppioClic(DatiFatture.tabella(p.getContentPane()));
        assertEquals("F5C F5C Picker Srl", App.edt(() -> f.codcliente + " " + f.dacliente_text.getText()));
    }
}
