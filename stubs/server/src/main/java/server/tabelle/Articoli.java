/*
 * Stands in for the PHP/MySQL server: module tabelle/articoli (protocol.md §4.2) — articles (TabArticoli: new id from
 * newid, record lock, code articolo) and their copy (TabArticoliCopia).
 */
package server.tabelle;

import java.util.Map;
import server.Db;
import server.Richiesta;
import server.Val;
import server.Xml;

public class Articoli extends TabellaValidata {

    public Articoli() {
        super("articoli", "id");
        elemento("articolo");
        codiceUnico = "articolo";
        colonne("id, codice, descrizione, prezzo, costo, peso, tipo");
        blocco(Dialetto.INUSE, "id");
        lockNelRecord("lock", "L", null);
        salva("codice=articolo", "descrizione", "prezzo:N", "tipo", "costo:N", "peso:N");
        cerca("SELECT id AS Id, codice AS Codice, descrizione AS Descrizione, prezzo AS Prezzo, tipo AS Tipo FROM articoli",
                "codice", "codice=art", "descrizione");
        usatoDa("listini_articoli.articolo", "listinifed_articoli.articolo", "fatture_righe.articolo");
        newid();
        azione("copy", this::copia);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        if (!r.get("id").trim().matches("\\d{1,9}")) {
            e.add("1", "ID articolo");
        }
        e.richiesto(r, "articolo", "1", "Codice articolo");
        e.richiesto(r, "descrizione", "2", "Descrizione");
        if (Val.num(r.get("prezzo")) == null) {
            e.add("3", "Prezzo");
        }
        if (!r.get("peso").trim().isEmpty() && Val.num(r.get("peso")) == null) {
            e.add("4", "Peso");
        }
        if (!r.get("tipo").matches("P|D")) {
            e.add("5", "Tipo");
        }
    }

    /** No article: the record element is left out (the screen's "no articles" state). */
    @Override
    public void load(Richiesta r, Xml out) throws Exception {
        Xml x = new Xml();
        super.load(r, x);
        out.raw(x.toString().replace("<articolo></articolo>", ""));
    }

    /** copy: the article of code old under the new code; USED when new is taken, NOEXIST when old is unknown. */
    private void copia(Richiesta r, Xml out) throws Exception {
        String nuovo = r.get("new").trim();
        Map<String, String> a = Db.riga("SELECT descrizione, prezzo, costo, peso, tipo FROM articoli WHERE codice = ?",
                r.get("old").trim());
        if (a == null) {
            out.el("stato", "NOEXIST");
        } else if (Db.esiste("SELECT 1 FROM articoli WHERE codice = ?", nuovo)) {
            out.el("stato", "USED");
        } else {
            String id = prossimoId();
            Db.esegui("INSERT INTO articoli (id, codice, descrizione, prezzo, costo, peso, tipo) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    id, nuovo, a.get("descrizione"), a.get("prezzo"), a.get("costo"), a.get("peso"), a.get("tipo"));
            out.el("stato", "OK").el("id", id);
        }
    }
}
