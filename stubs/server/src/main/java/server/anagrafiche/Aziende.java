/*
 * Stands in for the PHP/MySQL server: module anagrafiche/aziende (protocol.md §4.4) — companies (AnagAzienda) with
 * their bank rows, contracts and carrier profiles. Users of a master company (tipo mas) browse every company, the
 * others only their own.
 */
package server.anagrafiche;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class Aziende extends Tabella {

    public Aziende() {
        super("aziende", "id");
        param("idazienda");
        elemento("azienda");
        colonne("id, nome, indirizzo, cap, regione, prov, citta, tel1, tel2, fax1, fax2, web, email, piva, cfis, "
                + "intestazione, piede");
        navigazione("prevcli", "nextcli");
        salva("nome=ragsoc", "indirizzo", "cap", "regione:I", "prov:I", "citta:I", "tel1", "tel2", "fax1", "fax2",
                "piva", "cfis", "email", "web", "intestazione", "piede");
        rispondiId("idazienda");
        usatoDa("utenti.idazienda", "clienti.idazienda", "contratti.idazienda");
        cerca("SELECT id AS Codice, nome AS 'Ragione sociale', indirizzo AS Indirizzo, cap AS CAP, piva AS 'Partita IVA', "
                + "tel1 AS Telefono FROM aziende", "id", "=id=idazienda", "nome=ragsoc", "indirizzo", "=regione", "=prov",
                "=citta", "cap", "piva", "cfis=cfisc", "tel1");
        newid();
        azione("banche", this::banche);
    }

    private static boolean mas(Richiesta r) {
        return "mas".equals(r.sessione.tipoazienda);
    }

    /** P-LOAD; users of other companies only see their own one. Contracts, banks and profiles always answered. */
    @Override
    public void load(Richiesta r, Xml out) throws Exception {
        if (!mas(r)) {
            r.par.put("idazienda", String.valueOf(r.sessione.idazienda));
            r.par.put("delta", "0");
        }
        super.load(r, out);
        if (!out.toString().contains("<banche>")) {
            out.el("contratti", "").el("banche", "").el("profili", "");
        }
    }

    @Override
    protected void dopoRecord(Richiesta r, Map<String, String> riga, Xml out) throws Exception {
        String id = riga.get("id");
        out.apri("contratti");
        out.records("contratto", Db.righe("SELECT id AS idcontratto, codice, descrizione, numero FROM contratti "
                + "WHERE idazienda = ? ORDER BY codice", id));
        out.chiudi();
        out.apri("banche");
        out.records("banca", Db.righe("SELECT b.idbanca, IFNULL(d.nome, '') AS nomebanca, b.conto, b.id "
                + "FROM aziende_banche b LEFT JOIN banche d ON d.id = b.idbanca WHERE b.idazienda = ? "
                + "ORDER BY b.posizione, b.id", id));
        out.chiudi();
        out.apri("profili");
        out.records("profilo", Profili.righe("idazienda", id));
        out.chiudi();
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "ragsoc", "ragsoc", "Ragione sociale");
    }

    /** Other companies are made or changed only by master-company users. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (!mas(r) && !r.get("idazienda").trim().equals(String.valueOf(r.sessione.idazienda))) {
            out.el("stato", "").el("idazienda", r.sessione.idazienda);
            return;
        }
        super.save(r, out);
    }

    /** Bank rows: sent rows kept in their order (id 0 = new), rows no longer sent removed; profiles replaced. */
    @Override
    protected void dopoSalva(Richiesta r, String k, boolean nuovo) throws Exception {
        List<String> tenute = new ArrayList<>();
        for (Object o : r.arr("banca").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> b = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("idazienda", k);
            v.put("idbanca", Richiesta.get(b, "cod").trim());
            v.put("conto", Richiesta.get(b, "conto").trim());
            v.put("posizione", server.Val.intero(Richiesta.get(b, "posizione")));
            String id = Richiesta.get(b, "id").trim();
            if (!id.isEmpty() && !Db.esiste("SELECT 1 FROM aziende_banche WHERE id = ? AND idazienda = ?", id, k)) {
                id = "";
            }
            tenute.add(salvaRiga("aziende_banche", "id", id, v));
        }
        List<Object> par = new ArrayList<>();
        par.add(k);
        StringBuilder sql = new StringBuilder("DELETE FROM aziende_banche WHERE idazienda = ?");
        for (String t : tenute) {
            sql.append(" AND id <> ?");
            par.add(t);
        }
        Db.esegui(sql.toString(), par.toArray());
        Profili.salva(r, "idazienda", k);
    }

    /** delete: USED while users, clients or contracts refer to the company; prev = the company before it. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        String k = r.get("idazienda").trim();
        if (!mas(r) || usato(k)) {
            out.el("stato", "USED").el("prev", "");
            return;
        }
        String prev = Db.valore("SELECT id FROM aziende WHERE id < ? ORDER BY id DESC LIMIT 1", k);
        Db.esegui("DELETE FROM aziende_banche WHERE idazienda = ?", k);
        Db.esegui("DELETE FROM profili WHERE idazienda = ? AND idcli = 0", k);
        Db.esegui("DELETE FROM aziende WHERE id = ?", k);
        out.el("stato", "OK").el("prev", prev == null ? "" : prev);
    }

    /**
     * banche (bank-row delete button): the bank code of the row; USED while a client of the caller's company has
     * it as the company bank of its sales data, else OK (the row leaves the company at the next save).
     */
    private void banche(Richiesta r, Xml out) throws Exception {
        String cod = r.get("id").trim();
        boolean usata = Db.esiste("SELECT 1 FROM vendita_clienti v JOIN clienti c ON c.id = v.idcli "
                + "WHERE v.bancaz = ? AND c.idazienda = ? LIMIT 1", cod, r.sessione.idazienda);
        out.el("stato", usata ? "USED" : "OK");
    }
}
