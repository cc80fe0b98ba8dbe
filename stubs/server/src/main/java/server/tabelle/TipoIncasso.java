/*
 * Stands in for the PHP/MySQL server: module tabelle/tipoincasso (protocol.md §4.2) — the cash-on-delivery
 * collection types of a carrier (fill of Spedizioni and Etichette).
 */
package server.tabelle;

import server.Modulo;
import server.Tabella;

public class TipoIncasso extends Modulo {

    public TipoIncasso() {
        azione("fill", (r, out) -> Tabella.lista(out, "tipo", "SELECT codice, descrizione FROM tipoincasso "
                + "WHERE spedizioniere = ? ORDER BY codice", r.get("spedizioniere")));
    }
}
