/*
 * Stands in for the PHP/MySQL server: module parametri/parametri (Parametri, menu param_iva) — the default values of
 * a company: tipo (e.g. IVA) -> codice (a VAT code of tabelle/iva); one row per company and tipo. tabelle/tiposped
 * predefinito reads them.
 */
package server.parametri;

import java.util.ArrayList;
import java.util.List;

import server.Db;
import server.Richiesta;
import server.Ricerca;
import server.Tabella;
import server.Xml;

public class Parametri extends Tabella {

    public Parametri() {
        super("parametri", "id");
        elemento("parametro");
        colonne("id, tipo, codice");
        errore();
        erroreTesto = "Nessun valore predefinito";
        filtro("idazienda", "idazienda");
        salva("tipo", "codice");
        newid();
        azione("search", this::cerca);
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        e.richiesto(r, "tipo", "1", "Tipo");
        if (!Db.esiste("SELECT 1 FROM iva WHERE codice = ?", r.get("codice").trim())) {
            e.add("codice", "Codice IVA");
        }
    }

    /** A tipo the company already has under another id answers USED. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (!r.get("tipo").trim().isEmpty() && Db.esiste("SELECT 1 FROM parametri WHERE idazienda = ? AND tipo = ? "
                + "AND id <> ?", r.get("idazienda"), r.get("tipo").trim(), r.get("id").trim())) {
            stato(out, "USED");
            return;
        }
        super.save(r, out);
    }

    /** search: the company's rows by tipo and codice; no match = a result with no text at all. */
    private void cerca(Richiesta r, Xml out) throws Exception {
        String sql = "SELECT p.id AS Id, p.tipo AS Tipo, p.codice AS Codice, IFNULL(i.descrizione, '') AS Descrizione "
                + "FROM parametri p LEFT JOIN iva i ON i.codice = p.codice WHERE p.idazienda = ?";
        List<Object> par = new ArrayList<>();
        par.add(r.get("idazienda"));
        if (!r.get("tipo").trim().isEmpty()) {
            sql += " AND p.tipo LIKE ?";
            par.add("%" + r.get("tipo").trim() + "%");
        }
        if (!r.get("codice").trim().isEmpty()) {
            sql += " AND p.codice = ?";
            par.add(r.get("codice").trim());
        }
        sql += " ORDER BY p.id";
        if (!Db.righe(sql, par.toArray()).isEmpty()) {
            Ricerca.scrivi(out, sql, par);
        }
    }
}
