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
        reg.add("anagrafiche/aziende", new Aziende());
        reg.add("anagrafiche/clienti", new Clienti());
        reg.add("anagrafiche/sedi", new Sedi());
        reg.add("anagrafiche/vendita_clienti", new VenditaClienti());
        reg.add("anagrafiche/destinatari", new Destinatari());
    }
}
