/*
 * Stands in for the PHP/MySQL server: the carrier-profile rows (table profili) of a company (AnagAzienda) or of a
 * client (AnagClienti), sent as profilo[j][idSped|contrattofedex|servizio|aspetto|imballaggio|valuta].
 */
package server.anagrafiche;

import java.util.List;
import java.util.Map;
import server.Db;
import server.Richiesta;

final class Profili {

    private Profili() {
    }

    /** The rows of the owner (colonna idazienda or idcli) in their order, children named as the client reads them. */
    static List<Map<String, String>> righe(String colonna, String id) throws Exception {
        return Db.righe("SELECT idsped AS idSped, contrattofedex, servizio, imballaggio, aspetto, valuta FROM profili "
                + "WHERE " + colonna + " = ?" + (colonna.equals("idazienda") ? " AND idcli = 0" : "")
                + " ORDER BY posizione, id", id);
    }

    /** Replaces the owner's rows with the profilo[] rows of the request, in the order sent. */
    static void salva(Richiesta r, String colonna, String id) throws Exception {
        Db.esegui("DELETE FROM profili WHERE " + colonna + " = ?" + (colonna.equals("idazienda") ? " AND idcli = 0" : ""),
                id);
        int pos = 0;
        for (Object o : r.arr("profilo").values()) {
            if (!(o instanceof Map)) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) o;
            if (Richiesta.get(p, "idSped").trim().isEmpty()) {
                continue;
            }
            pos++;
            Db.esegui("INSERT INTO profili (" + colonna + ", posizione, idsped, contrattofedex, servizio, imballaggio, "
                    + "aspetto, valuta) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", id, pos, Richiesta.get(p, "idSped"),
                    Richiesta.get(p, "contrattofedex"), Richiesta.get(p, "servizio"), Richiesta.get(p, "imballaggio"),
                    Richiesta.get(p, "aspetto"), Richiesta.get(p, "valuta"));
        }
    }
}
