/*
 * Stands in for the PHP/MySQL server: module anagrafiche/vendita_clienti (protocol.md §4.4, param azione) — the
 * sales data of a client (AnagClienti "Vendita"): price lists, payment condition, fuel surcharge, banks and IBAN,
 * and the client's surcharge on each of the six company zones. Its save is the last step of the client save and
 * releases the client's edit lock.
 */
package server.anagrafiche;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Blocchi;
import server.Db;
import server.Modulo;
import server.Richiesta;
import server.Tabella;
import server.Val;
import server.Xml;

public class VenditaClienti extends Modulo {

    public VenditaClienti() {
        azione("load", this::load);
        azione("save", this::save);
    }

    private void load(Richiesta r, Xml out) throws Exception {
        String idcli = Clienti.proprioOZero(r, r.get("idcli"));
        Map<String, String> v = Db.riga("SELECT rid, bancacli, contocli, iban, fattura, spese, varspese, restdoc AS restDoc, "
                + "visprez AS visPrez, condizioni, divisa, supplemento, bancaz, contoaz, listinoimp AS listinoImp, "
                + "listinoexp AS listinoExp FROM vendita_clienti WHERE idcli = ?", idcli);
        if (v == null) {
            v = new LinkedHashMap<>();
            v.put("bancacli", "0");
            v.put("supplemento", "0");
        }
        out.record("vendita", v);
        List<Map<String, String>> zone = Db.righe("SELECT z.nome, IFNULL(c.supplemento, 0) AS supplemento, "
                + "IFNULL(c.id, '') AS id FROM zone z LEFT JOIN clienti_zone c ON c.idzona = z.id AND c.idcli = ? "
                + "WHERE z.tipo = 'aziende' ORDER BY z.id LIMIT 6", idcli);
        boolean proprie = false;
        for (Map<String, String> z : zone) {
            proprie |= !z.get("id").isEmpty();
        }
        if (proprie && zone.size() == 6) {
            out.records("zona", zone);
        }
    }

    /** P-SAVE of the sales data (the queued variant of the CSV import sends only empty values). */
    private void save(Richiesta r, Xml out) throws Exception {
        String idcli = Clienti.proprio(r, r.get("idcli"));
        String iban = r.get("iban").trim();
        Tabella.Errori e = new Tabella.Errori();
        if (idcli == null) {
            e.add("1", "Cliente");
        }
        if (!iban.isEmpty() && iban.length() != 27) {
            e.add("6", "IBAN (27 caratteri)");
        }
        if (!e.vuoto()) {
            e.scrivi(out, "");
            return;
        }
        String supp = r.get("supp").trim();
        Db.esegui("REPLACE INTO vendita_clienti (idcli, divisa, condizioni, supplemento, rid, bancaz, contoaz, fattura, spese, "
                + "bancacli, contocli, iban, listinoimp, listinoexp, varspese, restdoc, visprez) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", idcli, r.get("divisa").trim(),
                r.get("cond").trim(), supp.isEmpty() ? "0" : supp, r.get("rid").trim(), vuotoZero(r.get("bancaz")),
                r.get("contoaz").trim(), Val.flag(r.get("fatSped")), Val.num0(r.get("addSpese")),
                vuotoZero(r.get("bancacli")), r.get("contocli").trim(), iban, r.get("listinoImp").trim(),
                r.get("listinoExp").trim(), Val.flag(r.get("varSpese")), Val.flag(r.get("restDoc")),
                Val.flag(r.get("visPrez")));
        zone(r, idcli);
        Blocchi.rilascia(r, Clienti.MODULO, idcli);
        Tabella.stato(out, "OK");
    }

    private static String vuotoZero(String s) {
        return s.trim().isEmpty() ? "0" : s.trim();
    }

    /** zona[0..5][id|nome|supplemento]: the client's surcharge per company zone, by position; none while all empty. */
    private static void zone(Richiesta r, String idcli) throws Exception {
        Map<String, Object> inviate = r.arr("zona");
        boolean qualcuna = Db.esiste("SELECT 1 FROM clienti_zone WHERE idcli = ?", idcli);
        for (Object o : inviate.values()) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> z = (Map<String, Object>) o;
                qualcuna |= Val.num0(Richiesta.get(z, "supplemento")).signum() != 0;
            }
        }
        if (!qualcuna) {
            return;
        }
        List<Map<String, String>> aziendali = Db.righe("SELECT id FROM zone WHERE tipo = 'aziende' ORDER BY id LIMIT 6");
        Db.esegui("DELETE FROM clienti_zone WHERE idcli = ?", idcli);
        for (int i = 0; i < aziendali.size(); i++) {
            Map<String, Object> z = Richiesta.arr(inviate, String.valueOf(i));
            Db.esegui("INSERT INTO clienti_zone (idcli, posizione, idzona, supplemento) VALUES (?, ?, ?, ?)", idcli, i,
                    aziendali.get(i).get("id"), Val.num0(Richiesta.get(z, "supplemento")));
        }
    }
}
