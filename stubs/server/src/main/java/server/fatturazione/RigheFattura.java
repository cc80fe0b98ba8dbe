/*
 * Stands in for the PHP/MySQL server: modules fatturazione/dati_fatture, scadenze_fatture, riferimenti_fatture and
 * totali_fatture (param azione; protocol.md §4.5) — the "Altri dati" tab, due dates, references and VAT totals that
 * AnagFatture saves after the header: delete (all rows of the invoice), then save one row each (P-ROWID, FIRST-ID).
 * A reference of type Spedizione marks that shipment invoiced; deleting the references frees their shipments.
 */
package server.fatturazione;

import java.util.LinkedHashMap;
import java.util.Map;
import server.Db;
import server.Modulo;
import server.Tabella;
import server.Val;

public final class RigheFattura {

    private RigheFattura() {
    }

    /** fatturazione/dati_fatture: save (bank, language, recipient, holder of the invoice). */
    static Modulo dati() {
        return new Modulo()
                .azione("save", (r, out) -> Db.esegui("UPDATE fatture SET bancacli = ?, bancaaz = ?, contoaz = ?, "
                        + "codlingua = ?, iddest = ?, idintest = ? WHERE id = ? AND idazienda = ?", r.get("bancacli").trim(),
                        r.get("bancaaz").trim(), r.get("contoaz").trim(), r.get("codlingua").trim(), r.get("dest").trim(),
                        r.get("intest").trim(), r.get("id").trim(), r.sessione.idazienda));
    }

    /** fatturazione/scadenze_fatture. */
    static Modulo scadenze() {
        return new Modulo()
                .azione("delete", (r, out) -> Db.esegui("DELETE FROM fatture_scadenze WHERE idfattura = ?",
                        r.get("idfattura").trim()))
                .azione("save", (r, out) -> {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("idfattura", Val.intero(r.get("idfattura")));
                    v.put("numrata", Val.intero(r.get("numRata")));
                    v.put("tipopag", r.get("tipoPag").trim());
                    v.put("datascad", Val.data(r.get("scadenza")));
                    v.put("importo", Val.num0(r.get("importo")));
                    Tabella.rigaId(out, "scadenze", Tabella.salvaRiga("fatture_scadenze", "id", "", v));
                });
    }

    /** fatturazione/riferimenti_fatture. */
    static Modulo riferimenti() {
        return new Modulo()
                .azione("delete", (r, out) -> {
                    Comune.liberaSpedizioni(r.get("idfattura").trim());
                    Db.esegui("DELETE FROM fatture_riferimenti WHERE idfattura = ?", r.get("idfattura").trim());
                })
                .azione("save", (r, out) -> {
                    Map<String, Object> v = new LinkedHashMap<>();
                    String idf = r.get("idfattura").trim();
                    v.put("idfattura", Val.intero(idf));
                    v.put("tipodoc", r.get("tipoDoc").trim());
                    v.put("datadoc", Val.data(r.get("data")));
                    v.put("numero", r.get("numero").trim());
                    String id = Tabella.salvaRiga("fatture_riferimenti", "id", "", v);
                    Comune.segnaSpedizioni(idf);
                    Tabella.rigaId(out, "riferimenti", id);
                });
    }

    /** fatturazione/totali_fatture. */
    static Modulo totali() {
        return new Modulo()
                .azione("delete", (r, out) -> Db.esegui("DELETE FROM fatture_totali WHERE idfattura = ?",
                        r.get("idfattura").trim()))
                .azione("save", (r, out) -> {
                    Map<String, Object> v = new LinkedHashMap<>();
                    v.put("idfattura", Val.intero(r.get("idfattura")));
                    v.put("codiva", r.get("codIva").trim());
                    v.put("imponibile", Val.num0(r.get("importo")));
                    v.put("imposta", Val.num0(r.get("imposta")));
                    v.put("totale", Val.num0(r.get("totale")));
                    Tabella.rigaId(out, "totali", Tabella.salvaRiga("fatture_totali", "id", "", v));
                });
    }
}
