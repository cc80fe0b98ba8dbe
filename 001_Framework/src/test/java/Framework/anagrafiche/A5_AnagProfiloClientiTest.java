/*
 * Adds carrier profiles to clients made by A4's nuovo, through the AnagProfiloClienti step opened
 * by but_Pnewline or but_Peditline, and checks the profili rows and profilo_table. The client form
 * is put in edit mode first; the step's but_save puts the line in the table, and the client's save
 * writes it.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;

/** A5: a carrier profile added to a client with AnagProfiloClienti is saved with the client and shown again. */
public class A5_AnagProfiloClientiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void profiloCliente() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A5-001'");
        AnagClienti f = A4_AnagClientiTest.nuovo("A5-001");
        App.clic(f.ToolBar.getButton("but_edit"));
        App.clic(App.<JButton>campo(f, "but_Pnewline"));
        AnagProfiloClienti p = (AnagProfiloClienti) App.fase("anag_profiloClienti");
        // The carrier is chosen in its own App.edt call before the contract and currency, as in
        // A3.
        App.edt(() -> App.<cybComboBox>campo(p, "combo_spedizioniere").setSelectedItemID("FEDEX"));
        App.edt(() -> {
            App.<cybComboBox>campo(p, "combo_contratto").setSelectedItemID("FDX1");
            App.<cybComboBox>campo(p, "combo_valuta").setSelectedItemID("USD");
        });
        App.clic(App.<JButton>campo(p, "but_save"));
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The contract column holds FDX1 and a second value joined by ' / ', and the currency is
        // saved with its name, USD - Dollaro USA.
        assertEquals("FEDEX|FDX1 / 123456789|USD - Dollaro USA", App.valore("SELECT CONCAT_WS('|', idsped, "
                + "contrattofedex, valuta) FROM profili WHERE idcli = ?", A4_AnagClientiTest.id("A5-001")));
        assertEquals("FDX1 / 123456789", App.edt(() -> App.<JTable>campo(f, "profilo_table").getValueAt(0, 1)));
    }

    /** A profile line edited to the carrier of another line is refused; the line keeps its carrier. */
    @Test
    void modificaConSpedizioniereGiaPresente() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente = 'A5-002'");
        AnagClienti f = A4_AnagClientiTest.nuovo("A5-002");
        App.clic(f.ToolBar.getButton("but_edit"));
        // Two lines, FEDEX in row 0 and UPS in row 1; each pass opens the step again and saves
        // only the carrier.
        for (String sped : new String[] {"FEDEX", "UPS"}) {
            App.clic(App.<JButton>campo(f, "but_Pnewline"));
            AnagProfiloClienti p = (AnagProfiloClienti) App.fase("anag_profiloClienti");
            App.edt(() -> App.<cybComboBox>campo(p, "combo_spedizioniere").setSelectedItemID(sped));
            App.clic(App.<JButton>campo(p, "but_save"));
        }
        JTable t = App.campo(f, "profilo_table");
        // Row 1, UPS, is edited to FEDEX, the carrier of row 0.
        App.edt(() -> t.setRowSelectionInterval(1, 1));
        App.clic(App.<JButton>campo(f, "but_Peditline"));
        AnagProfiloClienti p = (AnagProfiloClienti) App.fase("anag_profiloClienti");
        App.edt(() -> App.<cybComboBox>campo(p, "combo_spedizioniere").setSelectedItemID("FEDEX"));
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(p, "but_save"));
        assertEquals("Profilo per lo spedizioniere FEDEX già presente.", Dialoghi.ultimo());
        // Both carriers in the first column show the refused edit left the table unchanged.
        assertEquals("FEDEX,UPS", App.edt(() -> t.getValueAt(0, 0) + "," + t.getValueAt(1, 0)));
    }
}
