/*
 * Stands in for the PHP/MySQL server: module tabelle/supcarfed (protocol.md §4.2) — fuel surcharges per carrier
 * (TabSupCarFed), kept as tabelle/supcar (row id under the name codice on load and delete).
 */
package server.tabelle;

import server.Richiesta;
import server.Val;

public class SupCarFed extends SupCar {

    public SupCarFed() {
        super("supcarfed", "codice, " + Val.dataSql("datai") + " AS dataI, " + Val.dataSql("dataf") + " AS dataF, "
                + "idsped AS idSped, id, supplemento");
        salva("codice", "supplemento:N", "datai=dataI:D", "dataf=dataF:D", "idsped=idSped");
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        valida(r, e, "5");
        e.richiesto(r, "idSped", "2", "Spedizioniere");
    }
}
