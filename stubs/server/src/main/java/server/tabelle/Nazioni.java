/*
 * Stands in for the PHP/MySQL server: module tabelle/nazioni (protocol.md §4.2) — nations (TabNazioni: company zone
 * and VAT class editable), their fill, the look-up of the reports and the cash-on-delivery check of the shipments.
 */
package server.tabelle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Ricerca;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class Nazioni extends Tabella {

    public Nazioni() {
        super("nazioni", "id");
        elemento("nazione");
        colonne("id, nome AS descrizione, zonafedex, zonaups, zonaaz, codiva");
        errore();
        salva("zonaaz:I", "codiva");
        riempi("nazione", "SELECT id, nome FROM nazioni ORDER BY nome");
        azione("search", this::cerca);
        azione("cassegno", this::cassegno);
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        if (!Db.esiste("SELECT 1 FROM nazioni WHERE id = ?", r.get("id").trim())) {
            e.add("1", "Nazione");
        }
        if (!r.get("codiva").equals("CEE") && !r.get("codiva").equals("EXCEE")) {
            e.add("3", "Codice IVA");
        }
    }

    /** search: TabNazioni (id, descr, zonafedex, zonaups); the reports send id and descr with the same text. */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder where = new StringBuilder(Ricerca.dueCampi("n.id", r.get("id"), "n.nome", r.get("descr"), par));
        for (String z : new String[] {"zonafedex", "zonaups"}) {
            Ricerca.filtro(where, par, "n." + z + " = ?", r.get(z));
        }
        Ricerca.scrivi(out, "SELECT n.id AS Codice, n.nome AS Nazione, IFNULL(f.nome, '') AS `Zona FedEx`, "
                + "IFNULL(u.nome, '') AS `Zona UPS`, IFNULL(a.nome, '') AS `Zona Azienda`, n.codiva AS `Cod. IVA` "
                + "FROM nazioni n LEFT JOIN zone f ON f.id = n.zonafedex LEFT JOIN zone u ON u.id = n.zonaups "
                + "LEFT JOIN zone a ON a.id = n.zonaaz WHERE 1=1" + where + " ORDER BY n.nome", par);
    }

    /** cassegno: 1 when cash on delivery is allowed to the nation, and its default carrier. */
    private void cassegno(Richiesta r, Xml out) throws Exception {
        Map<String, String> n = Db.riga("SELECT cassegno, idsped FROM nazioni WHERE id = ?", r.get("nazione").trim());
        out.el("cassegno", n == null ? "0" : n.get("cassegno")).el("idSped", n == null ? "" : n.get("idsped"));
    }
}
