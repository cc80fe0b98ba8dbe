package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/** F6: the list of the chosen client's stored invoices is written by the stand-in as lista_fatture_costi.pdf and opened. */
public class F6_AnagListaFattureCostiTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        for (String c : new String[] {"F6C", "F6D"}) {
            String id = DatiFatture.cliente(c, c + " Srl", "RD", "");
            DatiFatture.spedizione(c + "S", id, "UPS1", "2.00", "100.00");
            DatiFatture.fattura(id, 900, c + "S");
        }
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void lista() throws Exception {
        AnagListaFattureCosti f = App.apriTab("fatt_listaCosti", AnagListaFattureCosti.class);
        App.edt(() -> {
            f.codcliente = "F6C";
            f.dacliente_text.setText("F6C Srl");
            App.<javax.swing.JRadioButton>campo(f, "radio_costi").setSelected(true);
        });
        App.clic(f.ToolBar.getButton("but_launch"));
        List<String> aperti = App.aperti();
        assertTrue(aperti.get(aperti.size() - 1).endsWith("temp/lista_fatture_costi.pdf"));
        String testo = DatiFatture.testoPdf(aperti.get(aperti.size() - 1));
        assertTrue(testo.contains("Margine") && !testo.contains("F6D"), testo);
    }
}
