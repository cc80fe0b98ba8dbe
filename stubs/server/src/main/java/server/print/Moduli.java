/*
 * Stands in for the PHP/MySQL server: registers the print/* modules (protocol.md §4.8).
 */
package server.print;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("print/print_tracking", new StampaTracking());
    }
}
