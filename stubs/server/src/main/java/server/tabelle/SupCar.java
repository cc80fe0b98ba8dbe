/*
 * Stands in for the PHP/MySQL server: module tabelle/supcar (protocol.md §4.2) — fuel surcharges (TabSupCar: numeric
 * row id, which load and delete receive under the name codice; business code codice) and their fill.
 */
package server.tabelle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import server.Ricerca;
import server.Richiesta;
import server.Val;
import server.Xml;

public class SupCar extends TabellaValidata {

    public SupCar() {
        this("supcar", "codice, " + Val.dataSql("datai") + " AS dataI, " + Val.dataSql("dataf") + " AS dataF, perce, "
                + "supplemento, id");
        salva("codice", "supplemento:N", "perce:F", "datai=dataI:D", "dataf=dataF:D", "var1:N");
        usatoDa("vendita_clienti.supplemento");
        riempi("supplementi", "SELECT codice, supplemento FROM supcar ORDER BY codice");
    }

    protected SupCar(String tabella, String colonne) {
        super(tabella, "id");
        elemento("supplementi");
        codiceUnico = "codice";
        colonne(colonne);
        errore();
        autoincremento();
        rispondiId("id");
        azione("search", this::cerca);
    }

    @Override
    public void esegui(Richiesta r, Xml out) throws Exception {
        if (r.azione.equals("load") || r.azione.equals("delete")) {
            r.par.put("id", r.get("codice"));
        } else if (r.azione.equals("save") && r.get("fromnew").trim().equals("1")) {
            r.par.put("id", "");
        }
        super.esegui(r, out);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        valida(r, e, r.get("perce").equals("1") ? "5" : "2");
    }

    /** Code, amount (field id campoSupplemento), dates. */
    protected void valida(Richiesta r, Errori e, String campoSupplemento) {
        e.richiesto(r, "codice", "1", "Codice");
        BigDecimal s = Val.num(r.get("supplemento"));
        if (s == null || s.signum() <= 0) {
            e.add(campoSupplemento, "Supplemento");
        }
        String i = Val.data(r.get("dataI"));
        String f = Val.data(r.get("dataF"));
        if (i == null) {
            e.add("3", "Data inizio");
        }
        if (f == null || (i != null && f.compareTo(i) < 0)) {
            e.add("4", "Data fine (non prima dell'inizio)");
        }
    }

    /** search: code (LIKE) and amount (numero, as typed). Columns: 0 code, 1 amount, 2 row id. */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        Ricerca.filtro(where, par, "codice LIKE ?", Ricerca.simile(r.get("codice")));
        BigDecimal n = Val.num(r.get("numero"));
        Ricerca.filtro(where, par, "supplemento = ?", n == null || n.signum() == 0 ? null : n);
        Ricerca.scrivi(out, "SELECT codice AS Codice, supplemento AS Supplemento, id AS Id, " + Val.dataSql("datai")
                + " AS `Dal`, " + Val.dataSql("dataf") + " AS `Al` FROM " + tabella + " WHERE 1=1" + where
                + " ORDER BY codice", par);
    }
}
