/*
 * Stands in for the PHP/MySQL server: registry of the anagrafiche/* modules (see server.Registro).
 */
package server.anagrafiche;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("anagrafiche/utenti", new Utenti());
    }
}
