/*
 * Stands in for the PHP/MySQL server: module anagrafiche/sedi (protocol.md §4.4, param azione) — the branch offices
 * of a client (AnagClienti "Sedi Secondarie"), kept in the order of the screen's rows (posizione). A row deleted on
 * screen is only marked (delete) until the save commits it (deleteDef) or Annulla brings it back (annulla, which
 * also releases the client's edit lock).
 */
package server.anagrafiche;

import java.util.LinkedHashMap;
import java.util.Map;
import server.Blocchi;
import server.Db;
import server.Modulo;
import server.Tabella;
import server.Val;

public class Sedi extends Modulo {

    public Sedi() {
        azione("load", (r, out) -> {
            Tabella.lista(out, "sedi", "SELECT id, codicesede, nome, indirizzo, nazione, regione, prov, citta, cap, tel, fax, "
                    + "posizione FROM sedi WHERE idcli = ? AND cancellata = 0 ORDER BY posizione, id",
                    Clienti.proprioOZero(r, r.get("idcliente")));
        });
        azione("save", (r, out) -> {
            String idcli = Clienti.proprio(r, r.get("idcli"));
            if (idcli == null) {
                out.el("stato", "");
                return;
            }
            String id = r.get("idsede").trim();
            if (!id.isEmpty() && !Db.esiste("SELECT 1 FROM sedi WHERE id = ? AND idcli = ?", id, idcli)) {
                id = "";
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("idcli", idcli);
            v.put("codicesede", r.get("codicesede").trim());
            v.put("nome", r.get("ragsoc"));
            v.put("indirizzo", r.get("indirizzo"));
            v.put("nazione", r.get("nazione"));
            v.put("regione", r.get("regione"));
            v.put("prov", r.get("prov"));
            v.put("citta", r.get("citta"));
            v.put("cap", r.get("cap"));
            v.put("tel", r.get("tel"));
            v.put("fax", r.get("fax"));
            v.put("posizione", Val.intero(r.get("posizione")));
            v.put("cancellata", 0);
            Tabella.rigaId(out, "sedi", Tabella.salvaRiga("sedi", "id", id, v));
        });
        azione("delete", (r, out) -> {
            Db.esegui("UPDATE sedi SET cancellata = 1 WHERE id = ? AND idcli = ?", r.get("idsede").trim(),
                    Clienti.proprioOZero(r, r.get("idcliente")));
            out.el("stato", "OK");
        });
        azione("deleteDef", (r, out) -> {
            Db.esegui("DELETE FROM sedi WHERE idcli = ? AND cancellata = 1", Clienti.proprioOZero(r, r.get("idcli")));
            out.el("stato", "OK");
        });
        azione("annulla", (r, out) -> {
            String idcli = r.get("idcli").trim();
            Db.esegui("UPDATE sedi SET cancellata = 0 WHERE idcli = ?", Clienti.proprioOZero(r, idcli));
            Blocchi.rilascia(r, Clienti.MODULO, idcli);
            out.el("stato", "OK");
        });
    }

}
