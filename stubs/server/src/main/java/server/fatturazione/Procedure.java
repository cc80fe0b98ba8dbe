/*
 * Stands in for the PHP/MySQL server: modules fatturazione/procedure (AnagGeneraFatture: invoices from the shipments
 * not yet invoiced) and fatturazione/stampefatture (AnagStampaFatture: one PDF per invoice for the printer),
 * protocol.md §4.5.
 */
package server.fatturazione;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Modulo;
import server.Richiesta;
import server.Ricerca;
import server.Val;
import server.Xml;

public final class Procedure {

    private Procedure() {
    }

    /** fatturazione/procedure: search, controllo, elabora. */
    static Modulo procedure() {
        return new Modulo()
                .azione("search", Procedure::cercaSpedizioni)
                .azione("controllo", (r, out) -> {
                    int n = Comune.prossimoNumero();
                    boolean presente = Db.esiste("SELECT 1 FROM fatture WHERE idazienda = ? AND numero = ? AND YEAR(data) = ?",
                            r.sessione.idazienda, n, Val.oggi().getYear());
                    out.apri("fatture").el("presente", presente ? "1" : "0").chiudi();
                })
                .azione("elabora", (r, out) -> {
                    List<String> ids = Comune.generaDaSpedizioni(r, Comune.scelte(r, "sped", "cod"));
                    stampa(r, ids);
                    out.el("j", ids.size());
                });
    }

    /** fatturazione/stampefatture: search = one PDF per invoice of the filters -> <num>. */
    static Modulo stampe() {
        return new Modulo().azione("search", (r, out) -> {
            List<Object> par = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Map<String, String> f : Db.righe("SELECT f.id FROM fatture f JOIN clienti c ON c.id = f.idcli WHERE 1=1"
                    + Comune.filtri(r, par) + " ORDER BY f.numero, f.id", par.toArray())) {
                ids.add(f.get("id"));
            }
            stampa(r, ids);
            out.el("num", ids.size());
        });
    }

    /** temp/stampafattura_<user>_<b>.pdf for b = 1..n, one per invoice. */
    static void stampa(Richiesta r, List<String> ids) throws Exception {
        int b = 0;
        for (String id : ids) {
            Comune.pdf(id, "stampafattura_" + r.idUtente() + "_" + (++b) + ".pdf");
        }
    }

    /**
     * search: the company's confirmed shipments not yet invoiced, by shipment number, client code, weight and date
     * ranges -> ID, Codice Spedizione, Cliente, RagSoc, Del, Peso, check box (false).
     */
    private static void cercaSpedizioni(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(r.sessione.idazienda);
        StringBuilder w = new StringBuilder();
        String[][] f = {{"danumero", "s.codice >= ?", "T"}, {"anumero", "s.codice <= ?", "T"},
            {"dacliente", "c.idcliente >= ?", "T"}, {"acliente", "c.idcliente <= ?", "T"},
            {"dapeso", "s.pesotot >= ?", "N"}, {"apeso", "s.pesotot <= ?", "N"}, {"dadata", "s.datasped >= ?", "D"},
            {"adata", "s.datasped <= ?", "D"}};
        for (String[] x : f) {
            String v = r.get(x[0]).trim();
            Object o = x[2].equals("N") ? Val.num(v) : x[2].equals("D") ? Val.data(v) : (v.isEmpty() ? null : v);
            if (o != null) {
                w.append(" AND ").append(x[1]);
                par.add(o);
            }
        }
        Ricerca.scrivi(out, "SELECT s.codice AS ID, s.codice AS `Codice Spedizione`, c.idcliente AS Cliente, c.nome AS RagSoc, "
                + Val.dataSql("s.datasped") + " AS Del, s.pesotot AS Peso, 'false' AS Scegli FROM spedizioni s "
                + "JOIN clienti c ON c.id = s.idcli WHERE s.idazienda = ? AND s.fattura = '' AND s.stato <> 'I'" + w
                + " AND NOT EXISTS (SELECT 1 FROM fatture_riferimenti x WHERE x.numero = s.codice AND x.tipodoc = 'Spedizione')"
                + " ORDER BY c.idcliente, s.codice", par);
    }
}
