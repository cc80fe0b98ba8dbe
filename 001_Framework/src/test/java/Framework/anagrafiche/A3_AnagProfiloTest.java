/*
 * Adds a UPS profile to a new, unsaved company through the AnagProfilo step, saves the company,
 * checks the profili row and the table, then deletes the rows it made. The profile reaches the
 * table before the company save and is written to the database only with it.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** A3: a carrier profile added with AnagProfilo goes into the company's profile table and is saved with the company. */
public class A3_AnagProfiloTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    @Test
    void nuovoProfilo() throws Exception {
        AnagAzienda f = A1_AnagAziendaTest.nuova("A3 Srl", "CC-A3");
        App.clic(App.<JButton>campo(f, "but_Pnewline"));
        AnagProfilo p = (AnagProfilo) App.fase("anag_profilo");
        App.edt(() -> {
            App.<cybComboBox>campo(p, "combo_spedizioniere").setSelectedItemID("UPS");
            App.<cybComboBox>campo(p, "combo_valuta").setSelectedItemID("EUR");
        });
        // The contract is chosen in its own App.edt call, after the carrier and currency are set.
        App.edt(() -> App.<cybComboBox>campo(p, "combo_contratto").setSelectedItemID("UPS1"));
        App.clic(App.<JButton>campo(p, "but_save"));
        assertEquals("UPS", App.edt(() -> f.profilo_table.getValueAt(0, 0)));

        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String id = App.edt(() -> App.<cybTextField>campo(f, "txt_cod").getText());
        // Company profiles are the rows with idcli 0; the contract column holds the contract code
        // and a second value joined by ' / ', here for UPS too.
        assertEquals("UPS|UPS1 / A1B2C3|EUR - Euro", App.valore(
                "SELECT CONCAT_WS('|', idsped, contrattofedex, valuta) FROM profili WHERE idazienda = ? AND idcli = 0", id));
        assertEquals("UPS1 / A1B2C3", App.edt(() -> f.profilo_table.getValueAt(0, 1)));
        // Cleanup goes child tables first, profiles and bank rows, then the company row itself.
        for (String t : new String[] {"profili", "aziende_banche"}) {
            App.esegui("DELETE FROM " + t + " WHERE idazienda = ?", id);
        }
        App.esegui("DELETE FROM aziende WHERE id = ?", id);
    }
}
