/*
 * Stands in for the PHP/MySQL server: the parametri/* modules (settings screens, protocol.md §4.3).
 */
package server.parametri;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("parametri/parametri", new Parametri());
        reg.add("parametri/datasistema", new DataSistema());
        reg.add("parametri/documenti", new Documenti());
        reg.add("parametri/numeratori", new Numeratori());
        reg.add("parametri/percorsi", new Percorsi());
        reg.add("parametri/invio", new Invio());
        reg.add("parametri/spese", new Spese());
    }
}
