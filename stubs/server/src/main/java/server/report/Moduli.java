/*
 * Stands in for the PHP/MySQL server: the report/* modules (protocol.md §4.9).
 */
package server.report;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("report/spedizioni", new Statistiche(true));
        reg.add("report/fatturato", new Statistiche(false));
    }
}
