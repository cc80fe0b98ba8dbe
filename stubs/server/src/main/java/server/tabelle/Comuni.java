/*
 * Stands in for the PHP/MySQL server: module tabelle/comuni (protocol.md §4.2) — municipalities (TabComuni, read
 * only) and the cascade fill by province.
 */
package server.tabelle;

import server.Tabella;

public class Comuni extends Tabella {

    public Comuni() {
        super("comuni", "id");
        elemento("comune");
        colonne("id, nome, idprovincia AS prov");
        errore();
        cerca("SELECT id AS Id, nome AS Comune, idprovincia AS Provincia, cap AS CAP FROM comuni", "id",
                "=id", "nome", "=idprovincia=prov");
        azione("fill", (r, out) -> lista(out, "comune", "SELECT id, nome FROM comuni WHERE idprovincia = ? ORDER BY nome",
                r.get("idprovincia")));
    }
}
