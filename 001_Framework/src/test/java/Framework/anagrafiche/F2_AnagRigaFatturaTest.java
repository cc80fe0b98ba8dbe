/*
 * Adds an invoice row through the row editor. After a new invoice gets client F2C, the editor
 * opened by NUOVA_RIGA is given article type, shipment type, nation and weight, and it proposes an
 * article and unit price. Confirming puts the row into the invoice model, whose total then
 * includes VAT.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

/** F2: the row editor of a new invoice finds the article and price of a shipment (newriga) and adds the row to F1. */
public class F2_AnagRigaFatturaTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        DatiFatture.cliente("F2C", "F2 Clienti Srl", "RD", "");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void nuovaRiga() {
        AnagFatture f = App.apriTab("anag_fatture", AnagFatture.class);
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            f.cliente_text.setText("F2C");
            App.<cybTextPane>campo(f, "ragsoc_area").setText("F2 Clienti Srl");
        });
        App.clic(App.<JButton>campo(f, "NUOVA_RIGA"));
        // The editor opens as the fatt_riga step and is driven through its named fields.
        AnagRigaFattura r = (AnagRigaFattura) App.fase("fatt_riga");
        App.edt(() -> {
            App.<cybComboBox>campo(r, "tipoArt_combo").setSelectedItemID("P");
            App.<cybComboBox>campo(r, "tipoSped_combo").setSelectedItemID("NAZ");
            App.<cybComboBox>campo(r, "nazione_combo").setSelectedItemID("IT");
            App.<cybTextField>campo(r, "peso_text").setText("3,00");
        });
        // For P, NAZ, IT and 3,00 kg, the editor proposes article PAC5 at 25,00.
        assertEquals("PAC5 25,00", App.edt(() -> App.<cybTextField>campo(r, "Articolo_text").getText() + " "
                + App.<cybTextField>campo(r, "ValUni_text").getText()));
        App.clic(App.<JButton>campo(r, "elabora"));
        // One row appears with type Merce in column 0, the article in column 19 and VAT 22 in
        // column 13.
        assertEquals("1 Merce PAC5 22", App.edt(() -> f.model.getRowCount() + " " + f.model.getValueAt(0, 0) + " "
                + f.model.getValueAt(0, 19) + " " + f.model.getValueAt(0, 13)));
        // 25,00 plus 22% VAT is 30,50.
        assertEquals("30,50", App.edt(() -> App.<cybTextField>campo(f, "totale_text").getText()));
    }
}
