/*
 * Checks the screen of company default values, one code per tipo. Before and after each test, the
 * parametri table is reset to a single IVA row so that every test starts from the same data. salva
 * fills tipo and code and presses save. The first test edits the IVA default and checks the table,
 * the shown description and the value that the tiposped predefinito call returns for the session's
 * company. The second test leaves only another company's row and checks that a first row is
 * created for company 1.
 */
package Framework.parametri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Framework.Main;
import testbase.App;
import testbase.Dialoghi;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

/** R3: the company's default values (tipo -> VAT code): edit and save, read by TabTipiSped's "predefinito". */
public class R3_ParametriTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    /** Before and after each test: the seed's only default (company 1: IVA -> 22). */
    @BeforeEach
    @AfterEach
    void seme() throws Exception {
        App.chiudiTutto();
        App.esegui("DELETE FROM parametri");
        App.esegui("INSERT INTO parametri (id, idazienda, tipo, codice) VALUES (1, 1, 'IVA', '22')");
    }

    /**
     * The caller puts the screen in a state where save is accepted: valorePredefinito presses
     * edit, while nuovoQuandoVuoto relies on the screen opened with no row for the company.
     */
    static void salva(Parametri f, String tipo, String codice) {
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_tipo").setText(tipo);
            App.<cybComboBox>campo(f, "combo_codice").setSelectedItemID(codice);
        });
        Dialoghi.pulisci();
        App.clic(f.ToolBar.getButton("but_save"));
    }

    @Test
    void valorePredefinito() throws Exception {
        Parametri f = App.apriTab("param_iva", Parametri.class);
        assertEquals("IVA", App.edt(() -> App.<cybTextField>campo(f, "text_tipo").getText()));
        App.clic(f.ToolBar.getButton("but_edit"));
        salva(f, "IVA", "10");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        assertEquals("10", App.valore("SELECT codice FROM parametri WHERE idazienda = 1 AND tipo = 'IVA'"));
        assertEquals("IVA 10%", App.edt(() -> App.<cybTextField>campo(f, "text_descrizione").getText()));

        assertEquals("10", Main.ServerCall("tabelle/tiposped", "RPC_azione=predefinito&idazienda="
                + Main.sysUtente.getIdAzienda() + "&tipo=IVA").getElementsByTagName("predefinito").item(0).getTextContent());
    }

    /** The first default of a company is saved under the id that newid gave (not the id of the record shown). */
    @Test
    void nuovoQuandoVuoto() throws Exception {
        App.esegui("DELETE FROM parametri");
        App.esegui("INSERT INTO parametri (id, idazienda, tipo, codice) VALUES (7, 2, 'IVA', '4')");
        Dialoghi.pulisci();
        Parametri f = App.apriTab("param_iva", Parametri.class);
        assertTrue(Dialoghi.ultimo().contains("valore predefinito"), Dialoghi.ultimo());
        salva(f, "IVA", "NI");
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        // The only row has id 7 and the expected new id is 8, so the save did not reuse the shown
        // record's id.
        assertEquals("8", App.valore("SELECT id FROM parametri WHERE idazienda = 1 AND tipo = 'IVA' AND codice = 'NI'"));
    }
}
