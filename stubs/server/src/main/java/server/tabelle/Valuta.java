/*
 * Stands in for the PHP/MySQL server: module tabelle/valuta (protocol.md §4.2) — currencies (TabValuta, read only)
 * and their fill.
 */
package server.tabelle;

import server.Tabella;

public class Valuta extends Tabella {

    public Valuta() {
        super("valute", "id");
        elemento("valuta");
        colonne("id, descrizione");
        cerca("SELECT id AS Codice, descrizione AS Descrizione FROM valute", "id", "id=codice", "descrizione");
        riempi("valuta", "SELECT id, descrizione AS nome FROM valute ORDER BY id");
    }
}
