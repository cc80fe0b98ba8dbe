/*
 * Stands in for the PHP/MySQL server: scripts/sessione (protocol.md §4.1) — progress of the current session's long
 * job (columns fase/progresso/messaggio of `sessioni`, written by the module running the job).
 */
package server.scripts;

import java.util.Map;
import server.Db;
import server.Modulo;
import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        Modulo sessione = new Modulo() {
            @Override
            public void esegui(server.Richiesta r, server.Xml out) throws Exception {
                Map<String, String> s = Db.riga("SELECT fase, progresso, messaggio FROM sessioni WHERE id = ?",
                        r.sessione.id);
                out.el("phase", s.get("fase")).el("progress", s.get("progresso")).el("message", s.get("messaggio"));
            }
        };
        reg.add("scripts/sessione", sessione);
    }
}
