/*
 * Stands in for the PHP/MySQL server: module tabelle/navette (protocol.md §4.2) — shuttles (TabNavette, numeric id,
 * business code codice) and their fill.
 */
package server.tabelle;

import server.Db;
import server.Richiesta;
import server.Xml;

public class Navette extends TabellaValidata {

    public Navette() {
        super("navette", "id");
        elemento("navetta");
        codiceUnico = "codice";
        colonne("id, codice, descrizione, numero");
        errore();
        autoincremento();
        rispondiId("id");
        salva("codice", "descrizione", "numero");
        cerca("SELECT id AS Id, codice AS Codice, descrizione AS Descrizione, numero AS Numero FROM navette", "codice",
                "codice", "descrizione", "numero");
        usatoDa("clienti.codnavetta");
        riempi("navetta", "SELECT codice, descrizione FROM navette ORDER BY codice");
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "codice", "1", "Codice");
        e.richiesto(r, "descrizione", "2", "Descrizione");
    }

    /** A new shuttle takes a new id. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (r.get("fromnew").trim().equals("1")) {
            r.par.put("id", "");
        }
        super.save(r, out);
    }

    /** delete: stato (OK, else the message shown) and navigate = the shuttle to show next. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        String k = r.get("id").trim();
        if (usato(k)) {
            out.el("stato", "Impossibile eliminare: navetta in uso").el("navigate", "");
            return;
        }
        String vai = vicino(r, k, true);
        if (vai == null) {
            vai = vicino(r, k, false);
        }
        Db.esegui("DELETE FROM navette WHERE id = ?", k);
        out.el("stato", "OK").el("navigate", vai == null ? "" : vai);
    }
}
