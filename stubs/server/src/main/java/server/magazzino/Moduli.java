/*
 * Stands in for the PHP/MySQL server: registry of the magazzino/* modules (price lists, protocol.md §4.6; see
 * server.Registro).
 */
package server.magazzino;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("magazzino/listino", new Listini(false));
        reg.add("magazzino/listinoFed", new Listini(true));
    }
}
