/*
 * Stands in for the PHP/MySQL server: module parametri/datasistema (ParamDataSistema) — the system date, kept in
 * impostazioni.datasistema (yyyy-MM-dd; empty = today). checklogin's <data> and the stand-in's "today" (Val.oggi) use it.
 */
package server.parametri;

import server.Db;
import server.Modulo;
import server.Val;

public class DataSistema extends Modulo {

    public DataSistema() {
        azione("load", (r, out) -> out.el("data", Val.oggi().format(Val.IT)));
        azione("save", (r, out) -> {
            String d = r.get("data").trim();
            String sql = d.matches("\\d{1,2}/\\d{1,2}/\\d{4}") ? Val.data(d) : null;
            if (sql == null) {
                out.el("errori", "1").el("testo", d.isEmpty() ? "Data di sistema" : "Data di sistema valida")
                        .el("stato", "");
                return;
            }
            Db.esegui("INSERT INTO impostazioni (chiave, valore) VALUES ('datasistema', ?) "
                    + "ON DUPLICATE KEY UPDATE valore = VALUES(valore)", sql);
            out.el("errori", "").el("testo", "").el("stato", "OK");
        });
    }
}
