/*
 * Stands in for the PHP/MySQL server: a table module whose save checks a code of its own (USED) once the fields
 * are valid, so that validation errors are answered first. With codiceUnico the rows (key: row id) carry a business
 * code, column codice, held by one row only; the usatoDa references hold that code.
 */
package server.tabelle;

import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Xml;

abstract class TabellaValidata extends Tabella {

    /** Request parameter of the business code (column codice), or null. */
    protected String codiceUnico;

    TabellaValidata(String tabella, String chiave) {
        super(tabella, chiave);
    }

    /** True when the save request passes valida. */
    protected boolean valido(Richiesta r) throws Exception {
        Errori e = new Errori();
        valida(r, e);
        return e.vuoto();
    }

    /** A code held by another row is USED. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        String id = r.get("id").trim();
        if (codiceUnico != null && valido(r) && Db.esiste("SELECT 1 FROM " + tabella + " WHERE codice = ? AND id <> ?",
                r.get(codiceUnico).trim(), id.isEmpty() ? "0" : id)) {
            stato(out, "USED");
            return;
        }
        super.save(r, out);
    }

    /** References hold the code, requests the row id. */
    @Override
    public boolean usato(String id) throws Exception {
        if (codiceUnico == null) {
            return super.usato(id);
        }
        String c = Db.valore("SELECT codice FROM " + tabella + " WHERE id = ?", id);
        return c != null && super.usato(c);
    }
}
