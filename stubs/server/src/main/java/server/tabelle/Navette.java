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
        if (r.get("codice").trim().isEmpty()) {
            e.add("1", "Codice");
        }
        if (r.get("descrizione").trim().isEmpty()) {
            e.add("2", "Descrizione");
        }
    }

    /** A new shuttle takes a new id; a code held by another shuttle is USED. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (r.get("fromnew").trim().equals("1")) {
            r.par.put("id", "");
        }
        if (valido(r) && Db.esiste("SELECT 1 FROM navette WHERE codice = ? AND id <> ?", r.get("codice").trim(),
                r.get("id").trim().isEmpty() ? "0" : r.get("id").trim())) {
            out.el("errori", "").el("testo", "").el("stato", "USED");
            return;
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

    /** References hold the code, requests the row id. */
    @Override
    public boolean usato(String id) throws Exception {
        String c = Db.valore("SELECT codice FROM navette WHERE id = ?", id);
        return c != null && super.usato(c);
    }
}
