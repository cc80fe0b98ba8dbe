/*
 * Stands in for the PHP/MySQL server: module parametri/percorsi (ParamPercorsi) — the export folder per document
 * type (documenti.percorso; fatturazione/export reads it).
 */
package server.parametri;

import server.Richiesta;

public class Percorsi extends DatiDocumento {

    public Percorsi() {
        super("mail", "percorso", "d.percorso");
        salva("percorso");
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        super.valida(r, e);
        e.richiesto(r, "percorso", "1", "Percorso");
    }
}
