/*
 * Stands in for the PHP/MySQL server: the fatturazione/* modules (invoicing, protocol.md §4.5).
 */
package server.fatturazione;

import server.Registro;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("fatturazione/fatture", new Fatture());
        reg.add("fatturazione/dati_fatture", RigheFattura.dati());
        reg.add("fatturazione/scadenze_fatture", RigheFattura.scadenze());
        reg.add("fatturazione/riferimenti_fatture", RigheFattura.riferimenti());
        reg.add("fatturazione/totali_fatture", RigheFattura.totali());
        reg.add("fatturazione/procedure", Procedure.procedure());
        reg.add("fatturazione/stampefatture", Procedure.stampe());
        reg.add("fatturazione/export", Invio.export());
        reg.add("fatturazione/invio", Invio.invio());
        reg.add("fatturazione/lista", Liste.lista());
        reg.add("fatturazione/listaCosti", Liste.listaCosti());
        reg.add("fatturazione/listaSpedCosti", Liste.listaSpedCosti());
    }
}
