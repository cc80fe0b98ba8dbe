/*
 * Tests the copy window of the price-list screen. Lists are created with A10_AnagListinoTest's
 * helpers, each under a fresh code. The copy test gives the source list two rows with one article
 * each. It searches the source code, double-clicks result row 0, enters the new code and saves. It
 * then checks the copy's rows and articles, and that the price-list screen now shows the copy. The
 * refusal test targets a code already taken and checks that no row was copied under it.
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
import torrelor.swing.cybTextField;

/**
 * A11: AnagListino's "Copia" window copies a list, picked in its search, with its rows and articles to a new code;
 * the price-list screen then shows the copy. A code already taken is refused.
 */
public class A11_AnagListinoCopiaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterEach
    void giu() {
        App.chiudiTutto();
    }

    /** Opens AnagListino and its copy window (the Copia button). */
    static AnagListinoCopia copia(Object listino, String fase, Class<? extends AnagListinoCopia> tipo) {
        App.clic(App.<JButton>campo(listino, "but_copia"));
        // tipo.cast throws ClassCastException if the screen found under that name is of another
        // type.
        return tipo.cast(App.fase(fase));
    }

    static void scrivi(AnagListinoCopia c, String campo, String testo) {
        App.edt(() -> App.<cybTextField>campo(c, campo).setText(testo));
    }

    @Test
    void copiaConRigheEArticoli() throws Exception {
        String da = A10_AnagListinoTest.codice("C");
        String nuovo = A10_AnagListinoTest.codice("N");
        String id = A10_AnagListinoTest.listino("listini", da, "NAZ:7", "EXP:9");
        // INSERT ... SELECT adds one article to each row of the list: two rows give two articles,
        // the count checked at the end.
        App.esegui("INSERT INTO listini_articoli (idriga, articolo, peso, prezzo) SELECT id, 'DOC', 0.5, 12.40 FROM listini_righe WHERE idlistino = ?", id);
        AnagListino f = App.apriTab("anag_listino", AnagListino.class);
        AnagListinoCopia c = copia(f, "anag_listino_copia", AnagListinoCopia.class);
        scrivi(c, "text_codice", da);
        App.clic(App.<JButton>campo(c, "but_search"));
        // Double-clicks row 0 of a JTable that App.trova finds in the window's content pane with
        // no name given.
        App.doppioClic(App.edt(() -> App.trova(c.getContentPane(), JTable.class, null)), 0);
        assertEquals("Listino " + da, App.edt(() -> App.<cybTextField>campo(c, "text_listino").getText()));
        scrivi(c, "text_nuovo", nuovo);
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(c, "but_save"));
        assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
        String idn = App.valore("SELECT id FROM listini WHERE idazienda = 1 AND codice = ?", nuovo);
        // After the save the price-list screen's IdC holds the copy's id.
        assertEquals(idn, String.valueOf(f.IdC));
        assertEquals(nuovo, App.edt(() -> App.<cybTextField>campo(f, "codice_listino").getText()));
        assertEquals("NAZ:7,EXP:9", A10_AnagListinoTest.righe("listini", idn));
        // Both articles came across with their price of 12.40.
        assertEquals("2", App.valore("SELECT COUNT(*) FROM listini_articoli a JOIN listini_righe r ON r.id = a.idriga "
                + "WHERE r.idlistino = ? AND a.prezzo = 12.40", idn));
    }

    @Test
    void copiaSuCodiceGiaUsatoRifiutata() throws Exception {
        String da = A10_AnagListinoTest.codice("C");
        String preso = A10_AnagListinoTest.codice("P");
        A10_AnagListinoTest.listino("listini", da, "NAZ:7");
        // A list with no rows, created only to hold the taken code.
        A10_AnagListinoTest.listino("listini", preso);
        AnagListino f = App.apriTab("anag_listino", AnagListino.class);
        AnagListinoCopia c = copia(f, "anag_listino_copia", AnagListinoCopia.class);
        scrivi(c, "text_codice", da);
        scrivi(c, "text_nuovo", preso);
        Dialoghi.pulisci();
        App.clic(App.<JButton>campo(c, "but_save"));
        assertEquals("Codice listino gia' utilizzato. Salvataggio non riuscito", Dialoghi.ultimo());
        // The taken code's list still has no rows, so the refused save copied nothing into it.
        assertEquals("0", App.valore("SELECT COUNT(*) FROM listini_righe r JOIN listini l ON l.id = r.idlistino WHERE l.codice = ?", preso));
    }
}
