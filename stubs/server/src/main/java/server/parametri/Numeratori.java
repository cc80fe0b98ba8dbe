/*
 * Stands in for the PHP/MySQL server: module parametri/numeratori (ParamNumeratori) — the numbering per document
 * type (documenti.numero = last number given, documenti.data = its date). The screen locks "S" for the shipments'
 * numerator and "F" for all the others (one lock for the invoice documents); load shows <lock>L</lock> and the user
 * while another session holds it. New shipments and invoices take their numbers with prossimo(tipo, true).
 */
package server.parametri;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Blocchi;
import server.Db;
import server.Richiesta;
import server.Ricerca;
import server.Val;
import server.Xml;

public class Numeratori extends DatiDocumento {

    public Numeratori() {
        super("numeratore", "numero", "d.numero, " + Val.dataSql("d.data") + " AS data");
        errore();
        salva("numero:I", "data:D");
        blocco(Dialetto.FAIL, "id");
        azione("search", this::cerca);
    }

    /** The lock key of a type: S for the shipments, F for every other document. */
    static String chiaveBlocco(String tipo) {
        return tipo.equals("S") ? "S" : "F";
    }

    /**
     * The next number of the document type (S shipments, F invoices, ...): the last one + 1, or 1 when the last was
     * given in an earlier year of the system date; prendi = take it (stored with the system date).
     */
    public static synchronized int prossimo(String tipo, boolean prendi) throws Exception {
        LocalDate oggi = Val.oggi();
        Map<String, String> d = Db.riga("SELECT IFNULL(numero, 0) AS numero, IFNULL(YEAR(data), 0) AS anno "
                + "FROM documenti WHERE id = ?", tipo);
        if (d == null) {
            throw new IllegalArgumentException("Tipo documento sconosciuto: " + tipo);
        }
        int n = Integer.parseInt(d.get("anno")) < oggi.getYear() && !d.get("anno").equals("0") ? 1
                : Integer.parseInt(d.get("numero")) + 1;
        if (prendi) {
            Db.esegui("UPDATE documenti SET numero = ?, data = ? WHERE id = ?", n, oggi.toString(), tipo);
        }
        return n;
    }

    @Override
    protected void dentroRecord(Richiesta r, Map<String, String> riga, Xml out) throws Exception {
        String chi = Blocchi.chi(r, r.modulo, chiaveBlocco(riga.get("tipo")));
        out.el("lock", chi == null ? "" : "L").el("utente", chi == null ? "" : chi);
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        super.valida(r, e);
        if (!r.get("numero").trim().matches("\\d{1,9}")) {
            e.add("1", "Numero");
        }
        if (!r.get("data").trim().matches("\\d{1,2}/\\d{1,2}/\\d{4}") || Val.data(r.get("data")) == null) {
            e.add("2", "Data");
        }
    }

    @Override
    protected void dopoSalva(Richiesta r, String tipo, boolean nuovo) throws Exception {
        Blocchi.rilascia(r, r.modulo, chiaveBlocco(tipo));
    }

    /** search: tipo, anno (a date: its year), numero; cols 0 = tipo. */
    private void cerca(Richiesta r, Xml out) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT d.id AS Tipo, d.nome AS Documento, d.numero AS Numero, "
                + Val.dataSql("d.data") + " AS Data FROM documenti d WHERE d.numero IS NOT NULL");
        List<Object> par = new ArrayList<>();
        if (!r.get("tipo").trim().isEmpty()) {
            sql.append(" AND d.id = ?");
            par.add(r.get("tipo").trim());
        }
        String anno = Val.data(r.get("anno"));
        if (anno != null) {
            sql.append(" AND YEAR(d.data) = ?");
            par.add(Integer.parseInt(anno.substring(0, 4)));
        }
        if (!r.get("numero").trim().isEmpty()) {
            sql.append(" AND d.numero = ?");
            par.add(Val.intero(r.get("numero")));
        }
        Ricerca.scrivi(out, sql + " ORDER BY d.id", par);
    }
}
