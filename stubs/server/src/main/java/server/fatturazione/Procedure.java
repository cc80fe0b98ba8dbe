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
                    boolean presente = Fatture.stessoNumero(r, Comune.prossimoNumero(), null, "0") != null;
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
        StringBuilder w = new StringBuilder(Comune.daFatturare(r, par));
        Ricerca.filtro(w, par, "c.idcliente >= ?", r.get("dacliente"));
        Ricerca.filtro(w, par, "c.idcliente <= ?", r.get("acliente"));
        Ricerca.scrivi(out, "SELECT s.codice AS ID, s.codice AS `Codice Spedizione`, c.idcliente AS Cliente, c.nome AS RagSoc, "
                + Val.dataSql("s.datasped") + " AS Del, s.pesotot AS Peso, 'false' AS Scegli FROM spedizioni s "
                + "JOIN clienti c ON c.id = s.idcli WHERE s.idazienda = ?" + w + " ORDER BY c.idcliente, s.codice", par);
    }
}
