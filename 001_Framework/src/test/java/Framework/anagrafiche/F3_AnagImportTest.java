/*
 * Checks that a client's uninvoiced shipment can be imported into a new invoice only once. Setup
 * seeds one client and one shipment. importa starts a new invoice for that client, opens its
 * import window and waits for the search, then returns the results table and passes the window out
 * through a one-element array. The test imports the shipment, saves and checks the database, then
 * calls importa again on the same tab and expects no rows.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextPane;

/**
 * F3: a client's uninvoiced shipment is imported into a new invoice at its own price and, once the invoice is saved,
 * marked invoiced — the next import of that client no longer offers it.
 */
public class F3_AnagImportTest {

    @BeforeAll
    static void su() throws Exception {
        App.avvia();
        // The client id returned here links the shipment to this client.
        String id = DatiFatture.cliente("F3C", "F3 Clienti Srl", "RD", "");
        DatiFatture.spedizione("F3S1", id, "UPS1", "3.00", "40.00");
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** A new invoice of F3C, its import window searched; returns the results table. */
    static JTable importa(AnagFatture f, AnagImport[] imp) {
        App.clic(f.ToolBar.getButton("but_new"));
        App.edt(() -> {
            f.cliente_text.setText("F3C");
            App.<cybTextPane>campo(f, "ragsoc_area").setText("F3 Clienti Srl");
            App.<cybComboBox>campo(f, "pagamento_combo").setSelectedItemID("RD");
        });
        App.clic(f.ToolBar.getButton("but_importa"));
        imp[0] = (AnagImport) App.fase("fatt_import");
        JButton elabora = App.campo(imp[0], "elabora");
        App.clic(elabora);
        // Waits until the button reads Elabora again, which this test takes as the end of the
        // search, before the table is read.
        App.aspetta(() -> elabora.getText().equals("Elabora"), "shipment search");
        return App.campo(imp[0], "lst_result");
    }

    @Test
    void importaUnaVolta() throws Exception {
        AnagFatture f = App.apriTab("anag_fatture", AnagFatture.class);
        AnagImport[] imp = new AnagImport[1];
        JTable t = importa(f, imp);
        assertEquals("1 F3S1", App.edt(() -> t.getRowCount() + " " + t.getValueAt(0, 0)));
        // Column 8 is ticked with a string value, and pressing elabora again then imports the
        // ticked row into the invoice.
        App.edt(() -> t.getModel().setValueAt("true", 0, 8));
        App.clic(App.<JButton>campo(imp[0], "elabora"));
        assertEquals("AWBF3S1 40,00 F3S1", App.edt(() -> f.model.getValueAt(0, 1) + " " + f.model.getValueAt(0, 10) + " "
                + f.riferimenti_table.getValueAt(0, 2)));
        App.clic(f.ToolBar.getButton("but_save"));
        String numero = App.valore("SELECT f.numero FROM fatture f JOIN clienti c ON c.id = f.idcli WHERE c.idcliente = 'F3C'");
        // The shipment's fattura column must hold the saved invoice's number, and that mark is
        // what keeps it out of the second import.
        assertEquals(numero, App.valore("SELECT fattura FROM spedizioni WHERE codice = 'F3S1'"));
        assertEquals("40.00", App.valore("SELECT imponibile FROM fatture f JOIN clienti c ON c.id = f.idcli WHERE c.idcliente = 'F3C'"));

        JTable t2 = importa(f, imp);
        assertEquals(0, (int) App.edt(t2::getRowCount));
    }
}
