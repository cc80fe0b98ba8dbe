/*
 * Stands in for the PHP/MySQL server: a table module whose save checks a code of its own (USED) once the fields
 * are valid, so that validation errors are answered first.
 */
package server.tabelle;

import server.Richiesta;
import server.Tabella;

abstract class TabellaValidata extends Tabella {

    TabellaValidata(String tabella, String chiave) {
        super(tabella, chiave);
    }

    /** True when the save request passes valida. */
    protected boolean valido(Richiesta r) throws Exception {
        Errori e = new Errori();
        valida(r, e);
        return e.vuoto();
    }
}
