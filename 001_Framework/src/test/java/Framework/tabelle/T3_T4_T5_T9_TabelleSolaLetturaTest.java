package Framework.tabelle;

import static Framework.tabelle.Tab.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;

/**
 * The read-only screens: T3 anag_comuni, T4 anag_province, T5 anag_regioni, T9 anag_valuta. Each opens on the last
 * record, goes to the first, and finds a seed row by name in the search window.
 */
public class T3_T4_T5_T9_TabelleSolaLetturaTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    /** Last and first record by key, then a search on the name field picks the row with that key. */
    private static void sfoglia(Object f, String tabella, String chiave, String campoChiave, String campoNome,
            String nome) throws Exception {
        assertEquals(App.valore("SELECT " + chiave + " FROM " + tabella + " ORDER BY " + chiave + " DESC LIMIT 1"),
                testo(f, campoChiave));
        assertFalse(attivo(f, "but_next"));
        premi(f, "but_begin");
        assertEquals(App.valore("SELECT " + chiave + " FROM " + tabella + " ORDER BY " + chiave + " LIMIT 1"),
                testo(f, campoChiave));
        assertFalse(attivo(f, "but_prev"));
        premi(f, "but_search");
        scrivi(f, campoNome, nome);
        premi(f, "but_launch");
        String k = App.valore("SELECT " + chiave + " FROM " + tabella + " WHERE " + (tabella.equals("valute")
                ? "descrizione" : "nome") + " = ?", nome);
        scegliRiga(k);
        assertEquals(k, testo(f, campoChiave));
        assertEquals(nome, testo(f, campoNome));
    }

    @Test
    void T3_comuni() throws Exception {
        sfoglia(apri("anag_comuni", TabComuni.class), "comuni", "id", "text_id", "text_comune", "Bergamo");
    }

    @Test
    void T4_province() throws Exception {
        sfoglia(apri("anag_province", TabProvince.class), "province", "id", "text_id", "text_provincia", "Roma");
    }

    @Test
    void T5_regioni() throws Exception {
        sfoglia(apri("anag_regioni", TabRegioni.class), "regioni", "id", "text_id", "text_regione", "Lazio");
    }

    @Test
    void T9_valute() throws Exception {
        sfoglia(apri("anag_valuta", TabValuta.class), "valute", "id", "text_codice", "text_descrizione", "Euro");
    }
}
