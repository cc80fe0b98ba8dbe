/*
 * Stands in for the PHP/MySQL server: module tabelle/province (protocol.md §4.2) — provinces (TabProvince, read
 * only) and the cascade fill by region.
 */
package server.tabelle;

import server.Tabella;

public class Province extends Tabella {

    public Province() {
        super("province", "id");
        elemento("provincia");
        colonne("id, nome, idregione AS regione");
        errore();
        cerca("SELECT id AS Id, nome AS Provincia, sigla AS Sigla, idregione AS Regione FROM province", "id",
                "=id=Id", "nome", "=idregione=regione");
        azione("fill", (r, out) -> lista(out, "provincia", "SELECT id, nome FROM province WHERE idregione = ? ORDER BY nome",
                r.get("idregione")));
    }
}
