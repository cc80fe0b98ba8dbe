/*
 * Stands in for the PHP/MySQL server: module anagrafiche/clienti (protocol.md §4.4) — the clients of the caller's
 * company (AnagClienti) and the client look-ups of the other screens. IdC = clienti.id, the client code is
 * clienti.idcliente. A user of a client (utenti.idcliente) sees only that client. Save runs in steps
 * (controlli, save, saveDati, get, then anagrafiche/sedi and anagrafiche/vendita_clienti); the lock taken by edit is
 * released by the last step (vendita_clienti save) or by anagrafiche/sedi annulla.
 */
package server.anagrafiche;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import server.Blocchi;
import server.Db;
import server.Ricerca;
import server.Richiesta;
import server.Tabella;
import server.Val;
import server.Xml;

public class Clienti extends Tabella {

    static final String MODULO = "anagrafiche/clienti";

    /** Per session: IdC of the last client stored by save, "" when that save was refused. */
    private static final Map<String, String> ULTIMO = new ConcurrentHashMap<>();

    public Clienti() {
        super("clienti", "id");
        param("idcli");
        elemento("clienti");
        colonne("nome, indirizzo, cap, tel1, tel2, fax1, fax2, internet, email, piva AS iva, fiscale, idcliente, id, "
                + Val.dataSql("data") + " AS data, nazione, regione, prov, citta, "
                + "IF(attivo = 'D', 'D', '') AS disattivato, invio, spedizione, proforma, vendita, flagritiro, piede, "
                + "intestazione, note, IF(oraritiro REGEXP '^[0-9]{1,2}:[0-9]{1,2}$', oraritiro, '00:00') AS oraritiro, codnavetta");
        navigazione("prevcli", "nextcli");
        vuoto("x");
        filtro("idazienda", "sc_azienda");
        blocco(Dialetto.FAIL, "id");
        lockNelRecord("lock", "L", "utente");
        usatoDa("spedizioni.idcli", "destinatari.idcli", "utenti.idcliente");
        azione("islock", (r, out) -> out.el("fail", Blocchi.chi(r, MODULO, r.get("id").trim()) == null ? "" : "1"));
        azione("dati", this::dati);
        azione("controlli", this::controlli);
        azione("saveDati", this::saveDati);
        azione("get", this::get);
        azione("search", this::cerca);
        azione("riempi", this::riempiClienti);
        azione("bancaAzienda", (r, out) -> lista(out, "banca", "SELECT b.idbanca AS id, "
                + "IFNULL(MAX(d.nome), b.idbanca) AS descrizione FROM aziende_banche b LEFT JOIN banche d ON d.id = b.idbanca "
                + "WHERE b.idazienda = ? GROUP BY b.idbanca ORDER BY MIN(b.posizione)", r.sessione.idazienda));
        azione("bancaAziendaConto", (r, out) -> lista(out, "conto", "SELECT id, conto AS cc FROM aziende_banche "
                + "WHERE idazienda = ? AND idbanca = ? ORDER BY posizione, id", r.sessione.idazienda, r.get("idbanca").trim()));
        azione("banche", (r, out) -> lista(out, "banca", "SELECT id, nome AS descrizione FROM banche WHERE id = ?",
                r.get("id").trim()));
        azione("divisa", (r, out) -> lista(out, "divisa", "SELECT id, descrizione FROM valute ORDER BY id"));
    }

    @Override
    public void esegui(Richiesta r, Xml out) throws Exception {
        r.par.put("sc_azienda", String.valueOf(r.sessione.idazienda));
        super.esegui(r, out);
    }

    /** P-LOAD; a user of a client always gets that client. */
    @Override
    public void load(Richiesta r, Xml out) throws Exception {
        if (r.sessione.idcliente > 0) {
            r.par.put("idcli", String.valueOf(r.sessione.idcliente));
            r.par.put("delta", "0");
        }
        super.load(r, out);
    }

    @Override
    protected void dopoRecord(Richiesta r, Map<String, String> riga, Xml out) throws Exception {
        out.apri("profili");
        out.records("profilo", Profili.righe("idcli", riga.get("id")));
        out.chiudi();
    }

    /** proprio, or "0" (no client) when the id is not the caller's. */
    static String proprioOZero(Richiesta r, String id) throws Exception {
        String p = proprio(r, id);
        return p == null ? "0" : p;
    }

    /** The id of a client of the caller's company, or null. */
    static String proprio(Richiesta r, String id) throws Exception {
        if (r.sessione.idcliente > 0 && !String.valueOf(r.sessione.idcliente).equals(id.trim())) {
            return null;
        }
        return Db.valore("SELECT id FROM clienti WHERE id = ? AND idazienda = ?", id.trim(), r.sessione.idazienda);
    }

    // ---- save steps ---------------------------------------------------------------------------------------------

    private void errori(Richiesta r, Errori e, boolean vendita) {
        e.richiesto(r, "idcli", "1", "Codice cliente");
        e.richiesto(r, "ragsoc", "2", "Ragione sociale");
        e.richiesto(r, "indirizzo", "3", "Indirizzo");
        if (r.get("piva").trim().isEmpty() && r.get("fiscale").trim().isEmpty()) {
            e.add("5", "Partita IVA o codice fiscale");
        }
        if (vendita && r.get("checkcarbu").equals("1") && r.get("supp").trim().isEmpty()) {
            e.add("13", "Supplemento carburante");
        }
    }

    /** True when another client of the company has the code. */
    private static boolean codiceUsato(Richiesta r, String codice, String id) throws Exception {
        return Db.esiste("SELECT 1 FROM clienti WHERE idazienda = ? AND idcliente = ? AND id <> ?", r.sessione.idazienda,
                codice, id.isEmpty() ? "0" : id);
    }

    /** controlli: validation of every field of the screen; USED when the code belongs to another client. */
    private void controlli(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        errori(r, e, true);
        if (!e.vuoto()) {
            e.scrivi(out, "");
            return;
        }
        String id = r.get("fromnew").trim().equals("1") ? "0" : r.get("id").trim();
        e.scrivi(out, codiceUsato(r, r.get("idcli").trim(), id) ? "USED" : "OK");
    }

    /** Column = request parameter (type) pairs of the client record, stored when sent. */
    private static final String[][] CAMPI = {
        {"nome", "ragsoc", "T"}, {"indirizzo", "indirizzo", "T"}, {"cap", "cap", "T"}, {"tel1", "tel1", "T"},
        {"tel2", "tel2", "T"}, {"fax1", "fax1", "T"}, {"fax2", "fax2", "T"}, {"piva", "piva", "T"},
        {"fiscale", "fiscale", "T"}, {"internet", "internet", "T"}, {"email", "mail", "T"}, {"invio", "invio", "F"},
        {"attivo", "attivo", "A"}, {"data", "data", "D"}, {"intestazione", "intestazione", "T"},
        {"piede", "piede", "T"}, {"regione", "regione", "T"}, {"prov", "prov", "T"}, {"citta", "citta", "T"},
        {"spedizione", "spedizione", "F"}, {"proforma", "proforma", "F"}, {"vendita", "vendita", "F"},
        {"note", "note", "T"}, {"nazione", "nazione", "T"}, {"flagritiro", "flagritiro", "F"},
        {"oraritiro", "oraritiro", "T"}, {"codnavetta", "codnavetta", "T"}};

    /**
     * save: stores the client (new when id is empty or 0, else the client IdC). The CSV import (param import) sends
     * the code and the address only: an existing code is updated, a province given by its sigla is taken with its
     * region. Reply errori/testo/stato and the client's id.
     */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        boolean importa = r.ha("import");
        String codice = r.get("idcli").trim();
        String id = importa ? "" : r.get("id").trim();
        if (id.equals("0")) {
            id = "";
        }
        Errori e = new Errori();
        if (importa) {
            e.richiesto(r, "ragsoc", "2", "Ragione sociale");
            if (!codice.isEmpty()) {
                String c = Db.valore("SELECT id FROM clienti WHERE idazienda = ? AND idcliente = ?", r.sessione.idazienda,
                        codice);
                id = c == null ? "" : c;
            }
        } else {
            errori(r, e, false);
        }
        if (!id.isEmpty() && proprio(r, id) == null) {
            e.add("1", "Cliente inesistente");
        }
        if (!e.vuoto()) {
            ULTIMO.put(r.sessione.id, "");
            e.scrivi(out, "");
            out.el("id", "");
            return;
        }
        if (!importa && codiceUsato(r, codice, id)) {
            ULTIMO.put(r.sessione.id, "");
            e.scrivi(out, "USED");
            out.el("id", id);
            return;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        for (String[] c : CAMPI) {
            if (!r.ha(c[1])) {
                continue;
            }
            String s = r.get(c[1]);
            switch (c[2]) {
                case "F": v.put(c[0], Val.flag(s)); break;
                case "D": v.put(c[0], Val.data(s)); break;
                case "A": v.put(c[0], s.trim().equals("D") ? "D" : "A"); break;
                default: v.put(c[0], s);
            }
        }
        if (importa) {
            Map<String, String> p = Db.riga("SELECT p.id, IFNULL(g.nome, '') AS regione FROM province p "
                    + "LEFT JOIN regioni g ON g.id = p.idregione WHERE p.sigla = ? OR p.id = ?", r.get("prov").trim(),
                    r.get("prov").trim());
            if (p != null) {
                v.put("prov", p.get("id"));
                v.put("regione", p.get("regione"));
            }
        }
        if (id.isEmpty()) {
            v.put("idazienda", r.sessione.idazienda);
            v.put("idcliente", codice);
            id = Db.inserisciRiga("clienti", v);
            if (codice.isEmpty()) {
                Db.esegui("UPDATE clienti SET idcliente = ? WHERE id = ?", id, id);
            }
            Db.esegui("DELETE FROM blocchi WHERE modulo = ? AND record = ?", MODULO, id);
        } else {
            if (!importa) {
                v.put("idcliente", codice);
            }
            Db.aggiorna("clienti", v, "id = ?", id);
        }
        if (!importa || r.arr("profilo").size() > 0) {
            Profili.salva(r, "idcli", id);
        }
        ULTIMO.put(r.sessione.id, id);
        e.scrivi(out, "OK");
        out.el("id", id);
    }

    /**
     * saveDati: exemption-letter data of client idcli (0 = the client just stored by this session's save); refused
     * when this session's last save was refused.
     */
    private void saveDati(Richiesta r, Xml out) throws Exception {
        String ultimo = ULTIMO.get(r.sessione.id);
        String id = r.get("idcli").trim();
        if (id.isEmpty() || id.equals("0")) {
            id = ultimo == null ? "" : ultimo;
        }
        if (id.isEmpty() || "".equals(ultimo) || proprio(r, id) == null) {
            out.el("stato", "");
            return;
        }
        Db.esegui("UPDATE clienti SET numero = ?, numreg = ?, dataemissione = ?, datareg = ?, datascadenza = ?, codiva = ? "
                + "WHERE id = ?", r.get("numero").trim(), r.get("numReg").trim(), Val.data(r.get("dataEmissione")),
                Val.data(r.get("dataReg")), Val.data(r.get("dataScad")), r.get("codIva").trim(), id);
        out.el("stato", "OK");
    }

    /** dati: the exemption-letter data; iva 0 = none; esenzione follows the client's invio flag. */
    private void dati(Richiesta r, Xml out) throws Exception {
        Map<String, String> d = Db.riga("SELECT numero, numreg AS numReg, " + Val.dataSql("dataemissione")
                + " AS dataEmissione, " + Val.dataSql("datareg") + " AS dataReg, " + Val.dataSql("datascadenza")
                + " AS dataScadenza, IF(codiva = '', '0', codiva) AS iva, IF(invio = 1, 'true', 'false') AS esenzione "
                + "FROM clienti WHERE id = ? AND idazienda = ?", r.get("idcli").trim(), r.sessione.idazienda);
        out.record("dati", d == null ? new LinkedHashMap<>() : d);
    }

    /** get: the client with that code, {@code <id>} first (FIRST-ID). */
    private void get(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = Db.riga("SELECT id, idcliente, nome FROM clienti WHERE idazienda = ? AND idcliente = ?",
                r.sessione.idazienda, r.get("idcliente").trim());
        if (c == null) {
            out.apri("clienti").el("nome", "").chiudi();
        } else {
            out.record("clienti", c);
        }
    }

    /** delete: USED while shipments, recipients or users refer to the client; prev = the client before it. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        String k = r.get("idcliente").trim();
        if (proprio(r, k) == null || r.sessione.idcliente > 0 || usato(k) || Blocchi.chi(r, MODULO, k) != null) {
            out.el("stato", "USED").el("prev", "");
            return;
        }
        String prev = vicino(r, k, true);
        for (String t : new String[] {"sedi", "vendita_clienti", "clienti_zone", "profili"}) {
            Db.esegui("DELETE FROM " + t + " WHERE idcli = ?", k);
        }
        Db.esegui("DELETE FROM clienti WHERE id = ?", k);
        Db.esegui("DELETE FROM blocchi WHERE modulo = ? AND record = ?", MODULO, k);
        out.el("stato", "OK").el("prev", prev == null ? "" : prev);
    }

    /** search (AnagClienti): code, name, VAT number; column 0 = IdC. */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(r.sessione.idazienda);
        StringBuilder w = new StringBuilder();
        Ricerca.filtro(w, par, "idcliente LIKE ?", Ricerca.simile(r.get("idcliente")));
        Ricerca.filtro(w, par, "nome LIKE ?", Ricerca.simile(r.get("ragsoc")));
        Ricerca.filtro(w, par, "piva LIKE ?", Ricerca.simile(r.get("piva")));
        Ricerca.filtro(w, par, "id = ?", r.sessione.idcliente > 0 ? r.sessione.idcliente : null);
        Ricerca.scrivi(out, "SELECT id AS ID, idcliente AS Codice, nome AS 'Ragione sociale', piva AS 'Partita IVA', "
                + "citta AS Citta FROM clienti WHERE idazienda = ?" + w + " ORDER BY nome, id", par);
    }

    /**
     * A client look-up over the clients of the caller's company (a client's user: its own client): cod and nome
     * filter idcliente and nome as Ricerca.dueCampi (one text sent under both names matches either).
     */
    public static void cercaClienti(Richiesta r, Xml out, String colonne, String cod, String nome, String ordine)
            throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(r.sessione.idazienda);
        StringBuilder w = new StringBuilder(Ricerca.dueCampi("idcliente", cod, "nome", nome, par));
        Ricerca.filtro(w, par, "id = ?", r.sessione.idcliente > 0 ? r.sessione.idcliente : null);
        Ricerca.scrivi(out, "SELECT " + colonne + " FROM clienti WHERE idazienda = ?" + w + " ORDER BY " + ordine, par);
    }

    /** riempi (client look-up of many screens): codcliente (or idcliente) and ragsoc; columns 0 = code, 1 = name, 4 = IdC. */
    private void riempiClienti(Richiesta r, Xml out) throws Exception {
        cercaClienti(r, out, "idcliente AS Codice, nome AS 'Ragione sociale', citta AS Citta, piva AS 'Partita IVA', id AS ID",
                r.ha("codcliente") ? r.get("codcliente") : r.get("idcliente"), r.get("ragsoc"), "nome, id");
    }
}
