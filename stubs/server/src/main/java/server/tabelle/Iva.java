/*
 * Stands in for the PHP/MySQL server: module tabelle/iva (protocol.md §4.2) — VAT codes (TabIva) and their fills.
 */
package server.tabelle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import server.Ricerca;
import server.Richiesta;
import server.Tabella;
import server.Val;
import server.Xml;

public class Iva extends Tabella {

    public Iva() {
        super("iva", "codice");
        colonne("codice, descrizione, percentuale, imponibile");
        vuoto("x");
        salva("descrizione", "percentuale:N", "imponibile:F");
        riempi("iva", "SELECT codice, descrizione FROM iva ORDER BY codice");
        usatoDa("tiposped.codiva", "fatture_righe.iva", "fatture_totali.codiva");
        azione("search", this::cerca);
        azione("fill2", (r, out) -> lista(out, "iva", "SELECT codice, percentuale AS descrizione FROM iva ORDER BY codice"));
    }

    /** search: code and description (LIKE), percentage (the field shows 0,00 when left empty: 0 = any). */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder where = new StringBuilder(Ricerca.dueCampi("codice", r.get("codice"), "descrizione",
                r.get("descrizione"), par));
        BigDecimal p = Val.num(r.get("percentuale"));
        Ricerca.filtro(where, par, "percentuale = ?", p == null || p.signum() == 0 ? null : p);
        Ricerca.scrivi(out, "SELECT codice AS Codice, descrizione AS Descrizione, percentuale AS Percentuale FROM iva "
                + "WHERE 1=1" + where + " ORDER BY codice", par);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "codice", "1", "Codice");
        e.richiesto(r, "descrizione", "2", "Descrizione");
        if (Val.num(r.get("percentuale")) == null) {
            e.add("3", "Percentuale");
        }
    }
}
