/*
 * Writes a three-row CSV, runs AnagClienti's Importa with it and checks the clients written to the
 * database. scegli answers the file chooser opened by a click started through App.lancia; A4 uses
 * it for the logo too.
 */
package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import testbase.Dialoghi;

/** A6: AnagClienti "Importa" reads a ';' CSV with a header row and saves each row as a client (with its sales data). */
public class A6_ImportaClientiTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** Picks the file in the open file chooser dialog. */
    static void scegli(File file) {
        App.aspetta(() -> {
            for (Window w : Window.getWindows()) {
                // Window.getWindows also lists windows that are no longer shown, so only showing
                // dialogs are searched, which keeps an earlier chooser from being picked.
                JFileChooser c = w instanceof JDialog && w.isShowing() ? App.trova((JDialog) w, JFileChooser.class, null) : null;
                if (c != null) {
                    c.setSelectedFile(file);
                    // approveSelection acts as the chooser's approve button and closes the dialog
                    // with the file set.
                    c.approveSelection();
                    return true;
                }
            }
            // Returning false means no open chooser was found yet; App.aspetta gets this condition
            // with the label file chooser.
            return false;
        }, "file chooser");
        App.attendi();
    }

    @Test
    void importaCsv() throws Exception {
        App.esegui("DELETE FROM clienti WHERE idcliente IN ('IMP01', 'IMP02')");
        File csv = new File(App.cartella(), "clienti_a6.csv");
        // Each data row has the header's eleven fields; IMP03 has no name, P.IVA or C.F., and the
        // test expects no client for it.
        Files.writeString(csv.toPath(), "Codice;Tipo;Ragione sociale;Indirizzo;CAP;Citta;Prov;P.IVA;C.F.;Tel1;Tel2\n"
                + "IMP01;;Import Uno Srl;Via Uno 1;20100;Milano;MI;IT11111111111;;02 111;\n"
                + "IMP02;;Import Due Srl;Via Due 2;24100;Bergamo;BG;IT22222222222;;035 222;035 223\n"
                + "IMP03;;;Via Vuota;;;;;;;\n");
        AnagClienti f = App.apriTab("anag_clienti", AnagClienti.class);
        Dialoghi.pulisci();
        App.lancia(() -> App.<JButton>campo(f, "IMPORTA").doClick());
        scegli(csv);
        App.aspetta(() -> Dialoghi.messaggi().contains("Importazione completata"), "import finished");
        // the sales data are saved from the reply of each client save, and may land after the message
        String vendite = "SELECT COUNT(*) FROM vendita_clienti v JOIN clienti c ON c.id = v.idcli "
                + "WHERE c.idcliente IN ('IMP01', 'IMP02')";
        // A failing query counts as not yet, so the wait goes on until both clients have their
        // sales row.
        App.aspetta(() -> { try { return "2".equals(App.valore(vendite)); } catch (Exception e) { return false; } },
                "sales data of IMP01 and IMP02");
        // The file gives only city Milano and Prov MI; the saved row holds prov 1, regione
        // Lombardia and nazione IT.
        assertEquals("Import Uno Srl|Via Uno 1|Milano|1|Lombardia|IT", App.valore("SELECT CONCAT_WS('|', nome, indirizzo, "
                + "citta, prov, regione, nazione) FROM clienti WHERE idcliente = 'IMP01'"));
        assertEquals("Import Due Srl|035 223|A", App.valore("SELECT CONCAT_WS('|', nome, tel2, attivo) FROM clienti "
                + "WHERE idcliente = 'IMP02'"));
        assertEquals("0", App.valore("SELECT COUNT(*) FROM clienti WHERE idcliente = 'IMP03'"));
    }
}
