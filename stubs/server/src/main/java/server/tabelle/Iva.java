/*
 * Stands in for the PHP/MySQL server: module tabelle/iva (protocol.md §4.2) — VAT codes (TabIva) and their fills.
 */
package server.tabelle;

import server.Richiesta;
import server.Tabella;
import server.Val;

public class Iva extends Tabella {

    public Iva() {
        super("iva", "codice");
        colonne("codice, descrizione, percentuale, imponibile");
        vuoto("x");
        salva("descrizione", "percentuale:N", "imponibile:F");
        cerca("SELECT codice AS Codice, descrizione AS Descrizione, percentuale AS Percentuale FROM iva", "codice",
                "codice", "descrizione", "=percentuale");
        riempi("iva", "SELECT codice, descrizione FROM iva ORDER BY codice");
        usatoDa("tiposped.codiva");
        azione("fill2", (r, out) -> lista(out, "iva", "SELECT codice, percentuale AS descrizione FROM iva ORDER BY codice"));
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        if (r.get("codice").trim().isEmpty()) {
            e.add("1", "Codice");
        }
        if (r.get("descrizione").trim().isEmpty()) {
            e.add("2", "Descrizione");
        }
        if (Val.num(r.get("percentuale")) == null) {
            e.add("3", "Percentuale");
        }
    }
}
