/*
 * Stands in for the PHP/MySQL server: spedizioni/ritiri (protocol.md §4.7) — the shipments to pick up between two
 * dates, the check of the shuttle numbers typed per row and their assignment; and spedizioni/ritiristampa print,
 * the pickup list of a shuttle as temp/ritiri_<session>_<user>.pdf.
 */
package server.spedizioni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Modulo;
import server.Pdf;
import server.Ricerca;
import server.Richiesta;
import server.Val;
import server.Xml;

public class Ritiri extends Modulo {

    public Ritiri() {
        azione("search", this::search);
        azione("check_righe", (r, out) -> {
            List<String> errate = errate(r);
            out.el("stato", errate.isEmpty() ? "OK" : "NO");
            for (String e : errate) {
                out.el("spedizione", e);
            }
        });
        azione("esegui", this::assegna);
    }

    /** Shipments with a pickup requested (flagritiro) between data_da and data_a; children by position. */
    private void search(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder w = new StringBuilder(" WHERE s.flagritiro = 1");
        Ricerca.filtro(w, par, "s.dataritiro >= ?", Val.data(r.get("data_da")));
        Ricerca.filtro(w, par, "s.dataritiro <= ?", Val.data(r.get("data_a")));
        Ricerca.filtro(w, par, "c.idcliente = ?", r.get("cliente"));
        w.append(Spedizioni.scope(r, par));
        out.el("stato", "OK");
        for (Map<String, String> s : Db.righe("SELECT " + Val.dataSql("s.dataritiro") + " AS data, s.oraritiro AS ora, "
                + "IFNULL(c.nome, '') AS cliente, s.destnazione AS nazione, s.codice, s.pacchi, s.imballaggio, "
                + "IFNULL(nv.numero, '') AS navetta FROM " + Spedizioni.DA + " LEFT JOIN navette nv ON nv.codice = s.navetta"
                + w + " ORDER BY s.dataritiro, s.oraritiro, s.codice", par.toArray())) {
            out.record("spedizione", s);
        }
    }

    /** The spedizione[<codsped>]=<shuttle number> pairs with a shuttle number, as {codsped, number}. */
    private static List<String[]> righe(Richiesta r) {
        List<String[]> l = new ArrayList<>();
        for (Map.Entry<String, Object> e : r.arr("spedizione").entrySet()) {
            String navetta = e.getValue() instanceof String ? ((String) e.getValue()).trim() : "";
            if (!navetta.isEmpty()) {
                l.add(new String[] {e.getKey().trim(), navetta});
            }
        }
        return l;
    }

    /** "<codsped>::<number>" for every row whose shuttle number is no shuttle's, or whose shipment is unknown. */
    private static List<String> errate(Richiesta r) throws Exception {
        List<String> l = new ArrayList<>();
        for (String[] x : righe(r)) {
            if (!Db.esiste("SELECT 1 FROM navette WHERE numero = ?", x[1])
                    || Spedizioni.spedizione(r, x[0]) == null) {
                l.add(x[0] + "::" + x[1]);
            }
        }
        return l;
    }

    /** esegui: each shipment gets its shuttle and the shuttle date, and a tracking record. */
    private void assegna(Richiesta r, Xml out) throws Exception {
        String data = Val.data(r.get("data_navetta"));
        if (data == null) {
            out.el("stato", "Inserire la data della navetta");
            return;
        }
        if (!errate(r).isEmpty()) {
            out.el("stato", "Numero identificativo navetta non valido");
            return;
        }
        for (String[] x : righe(r)) {
            String navetta = Db.valore("SELECT codice FROM navette WHERE numero = ? ORDER BY codice LIMIT 1", x[1]);
            Db.esegui("UPDATE spedizioni SET navetta = ?, datanavetta = ?, track = 'RIT' WHERE codice = ?", navetta, data,
                    x[0]);
            Db.esegui("INSERT INTO tracking (codsped, dataora, stato, luogo, incarico, messaggio) VALUES (?, NOW(), 'RIT', "
                    + "'', ?, 'Ritiro affidato alla navetta')", x[0], navetta);
        }
        out.el("stato", "OK");
    }

    /** spedizioni/ritiristampa print: the shipments of the shuttle whose shuttle date is between the dates. */
    static void stampa(Richiesta r, Xml out) throws Exception {
        String navetta = r.get("navetta").trim();
        if (navetta.isEmpty()) {
            out.el("stato", "Selezionare una navetta");
            return;
        }
        List<Object> par = new ArrayList<>();
        par.add(navetta);
        StringBuilder w = new StringBuilder(" WHERE s.navetta = ?");
        Ricerca.filtro(w, par, "s.datanavetta >= ?", Val.data(r.get("data_da")));
        Ricerca.filtro(w, par, "s.datanavetta <= ?", Val.data(r.get("data_a")));
        w.append(Spedizioni.scope(r, par));
        List<Map<String, String>> righe = Db.righe("SELECT " + Val.dataSql("s.datanavetta") + " AS `Data navetta`, "
                + Val.dataSql("s.dataritiro") + " AS `Data ritiro`, s.oraritiro AS Ora, s.codice AS Spedizione, "
                + "IFNULL(c.nome, '') AS Cliente, IFNULL(c.indirizzo, '') AS Indirizzo, s.destnazione AS Nazione, "
                + "s.pacchi AS Colli, s.pesotot AS Peso, s.testolibero AS Note FROM " + Spedizioni.DA + w
                + " ORDER BY s.datanavetta, s.oraritiro, s.codice", par.toArray());
        String desc = Db.valore("SELECT descrizione FROM navette WHERE codice = ?", navetta);
        Pdf.tabella("ritiri_" + r.sessione.id + "_" + r.sessione.idutente + ".pdf", "Ritiri navetta " + navetta
                + (desc == null ? "" : " " + desc) + " dal " + r.get("data_da") + " al " + r.get("data_a"), righe);
        out.el("stato", "OK");
    }
}
