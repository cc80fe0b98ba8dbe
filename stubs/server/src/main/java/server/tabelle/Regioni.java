/*
 * Stands in for the PHP/MySQL server: module tabelle/regioni (protocol.md §4.2) — regions (TabRegioni, read only)
 * and their fill.
 */
package server.tabelle;

import server.Tabella;

public class Regioni extends Tabella {

    public Regioni() {
        super("regioni", "id");
        elemento("regione");
        colonne("id, nome, posizione");
        errore();
        cerca("SELECT id AS Id, nome AS Regione, posizione AS Posizione FROM regioni", "id", "=id", "nome", "=posizione");
        riempi("regione", "SELECT id, nome FROM regioni ORDER BY nome");
    }
}
