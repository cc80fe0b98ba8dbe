/*
 * Stands in for the PHP/MySQL server: magazzino/listino fillCli (protocol.md §4.6) — the price lists of a company
 * offered in AnagClienti's sales data. Registered only while the magazzino area (which owns magazzino/listino and
 * the price-list table) is not in the build; answers an empty list until table `listini` exists.
 */
package server.anagrafiche;

import server.Db;
import server.Modulo;
import server.Tabella;

class ListiniCliente extends Modulo {

    ListiniCliente() {
        azione("fillCli", (r, out) -> {
            if (Db.tabellaEsiste("listini")) {
                Tabella.lista(out, "listino",
                        "SELECT codice AS id, descrizione, tipo FROM listini WHERE idazienda = ? ORDER BY codice",
                        r.get("idazienda").trim());
            }
        });
    }
}
