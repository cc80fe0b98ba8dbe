/*
 * Stands in for the PHP/MySQL server: module tabelle/contratti (protocol.md §4.2) — carrier contracts of the company
 * (TabContratti), the contract fills (all, or of one carrier) and the carrier fill.
 */
package server.tabelle;

import server.Tabella;

public class Contratti extends Tabella {

    public Contratti() {
        super("contratti", "codice");
        elemento("contratto");
        colonne("codice, numero, spedizioniere");
        filtro("idazienda", "idazienda");
        salva("numero");
        cerca("SELECT codice AS Codice, numero AS Numero, spedizioniere AS Spedizioniere FROM contratti", "codice",
                "codice", "numero");
        usatoDa("tiposped.codcontratto", "spedizioni.contratto");
        riempi("contratto", "SELECT codice, numero FROM contratti ORDER BY codice");
        azione("fillSped", (r, out) -> lista(out, "contratto", "SELECT codice, numero FROM contratti "
                + "WHERE spedizioniere = ? ORDER BY codice", r.get("spedizioniere")));
        azione("fillSpedizioniere", (r, out) -> lista(out, "spedizioniere", "SELECT id, nome FROM spedizionieri ORDER BY nome"));
    }
}
