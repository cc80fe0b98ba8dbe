/*
 * Stands in for the PHP/MySQL server: module spedizioni/spedizioni (protocol.md §4.7) — shipments (Spedizioni,
 * Etichette): load / loadunconfirmed with navigation, preferiti (the client's carrier profile), loadPrezzo (price from
 * the client's price list), lock, save (parcels, consignee), confirm, delete, search, track (tracking records),
 * print_sped / print_profo / print_eti (PDF and ZPL under temp/), fillSpese, fillTrack, lista /
 * listaVist (PDF lists).
 */
package server.spedizioni;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Blocchi;
import server.Db;
import server.Pdf;
import server.Richiesta;
import server.Ricerca;
import server.Tabella;
import server.Val;
import server.Xml;

public class Spedizioni extends Tabella {

    static final String MODULO = "spedizioni/spedizioni";

    /** Select list of load: the children of <spedizione> in the names the client reads. */
    private static final String COLONNE = "s.codice, s.awb AS AWB, IFNULL(c.idcliente, '') AS idcliente, "
            + "IFNULL(c.nome, '') AS ragsoccli, s.ritirocli, s.flagritiro, " + Val.dataSql("s.dataritiro")
            + " AS dataritiro, IF(s.oraritiro LIKE '%:%', s.oraritiro, '00:00') AS oraritiro, s.testolibero, s.visprez AS visPrez, s.imponibile AS visPrez_imponibile, "
            + "s.idsped AS idSped, s.contratto, s.destragsoc, s.destindirizzo, s.destnazione, "
            + "IFNULL(n.cassegno, 0) AS cassegno, s.destregione, s.destprovincia, s.destcitta, s.destcap, s.destpiva, "
            + "s.desttel, s.destfax, s.destreferente, s.destmail, s.iddestinatario, " + Val.dataSql("s.datasped")
            + " AS datasped, s.servizio, s.imballaggio, s.valuta, s.dichiarato, s.doganale, s.riferimenti, s.note, "
            + "s.pacchi, s.pesotot, s.fattdogana, s.contenuto, s.prodotto, s.aspetto, s.tipoincasso AS tipoIncasso, "
            + "s.destcontratto, s.incasso, s.restdoc AS restDoc, s.track, s.stato, s.fattura";

    public static final String DA = "spedizioni s LEFT JOIN clienti c ON c.id = s.idcli "
            + "LEFT JOIN nazioni n ON n.id = s.destnazione";

    /** load / loadunconfirmed (state I only): P-LOAD with the lock flag, then the parcels and the price rows. */
    public Spedizioni() {
        super("spedizioni", "codice");
        param("codsped");
        elemento("spedizione");
        da(DA, "s.codice");
        colonne(COLONNE);
        errore();
        erroreTesto = "Nessuna spedizione trovata";
        lockNelRecord("locked", "L", null);
        azione("loadunconfirmed", this::load);
        azione("preferiti", this::preferiti);
        azione("loadPrezzo", this::loadPrezzo);
        azione("lock", (r, out) -> out.el("lock",
                Blocchi.prendi(r, MODULO, r.get("codsped").trim()) ? "" : "INUSE"));
        azione("confirm", this::confirm);
        azione("deletespecial", this::delete);
        azione("search", this::search);
        azione("track", this::track);
        // print_sped: temp/sped_<cod>.pdf with the parcels; print_profo: temp/prof_<cod>.pdf with the price rows
        azione("print_sped", (r, out) -> documento(r.get("cod").trim(), "sped_", "Spedizione ", "SELECT num AS Collo, "
                + "peso AS Peso, l AS L, w AS W, h AS H, dp AS `Peso volumetrico` FROM pacchi WHERE codsped = ? ORDER BY num"));
        azione("print_profo", (r, out) -> documento(r.get("cod").trim(), "prof_", "Proforma spedizione ",
                "SELECT descrizione AS Descrizione, importo AS Importo FROM prezzi_spedizioni WHERE codsped = ? "
                + "ORDER BY posizione"));
        azione("print_eti", (r, out) -> stampaEtichette(r.get("cod").trim()));
        azione("fillSpese", (r, out) -> out.el("spesa", speseRestituzione()));
        azione("fillTrack", (r, out) -> lista(out, "track",
                "SELECT stato, descrizione FROM stati_track ORDER BY ordine, stato"));
        azione("lista", this::lista);
        azione("listaVist", Liste::listaVist);
    }

    // ---- scope and navigation ------------------------------------------------------------------------------------

    /** " AND ..." limiting shipments to the caller's company (and to the caller's client for client users). */
    public static String scope(Richiesta r, List<Object> par) {
        par.add(r.sessione.idazienda);
        if (r.sessione.idcliente > 0) {
            par.add(r.sessione.idcliente);
            return " AND s.idazienda = ? AND s.idcli = ?";
        }
        return " AND s.idazienda = ?";
    }

    /** The caller's scope; loadunconfirmed: unconfirmed shipments (state I) only. */
    @Override
    protected String scope(Richiesta r, List<Object> par, boolean qualificato) {
        return (r.azione.equals("loadunconfirmed") ? " AND s.stato = 'I'" : "") + scope(r, par);
    }

    @Override
    protected void dopoRecord(Richiesta r, Map<String, String> s, Xml out) throws Exception {
        String cod = s.get("codice");
        out.records("pacco", Db.righe("SELECT num, peso, l AS L, w AS W, h AS H, dp AS DP FROM pacchi "
                + "WHERE codsped = ? ORDER BY num", cod));
        righePrezzo(out, Db.righe("SELECT id AS idRigaPrez, posizione AS posizioneDoc, descrizione AS descPrez, "
                + "importo AS impPrez FROM prezzi_spedizioni WHERE codsped = ? ORDER BY posizione", cod));
    }

    /** <righe> with one child id<n> per price row (posizioneDoc, descPrez, impPrez, idRigaPrez). */
    private static void righePrezzo(Xml out, List<Map<String, String>> righe) {
        out.apri("righe");
        int n = 0;
        for (Map<String, String> p : righe) {
            out.apri("id" + (++n)).el("posizioneDoc", p.get("posizioneDoc")).el("descPrez", p.get("descPrez"))
                    .el("impPrez", p.get("impPrez")).el("idRigaPrez", p.get("idRigaPrez")).chiudi();
        }
        out.chiudi();
    }

    // ---- client, profile, price ----------------------------------------------------------------------------------

    /** The client (id, idcliente, nome, flagritiro, oraritiro) with this code in the caller's company, or null. */
    static Map<String, String> cliente(Richiesta r, String codice) throws Exception {
        if (codice.trim().isEmpty()) {
            return r.sessione.idcliente > 0
                    ? Db.riga("SELECT id, idcliente, nome, flagritiro, oraritiro FROM clienti WHERE id = ?",
                            r.sessione.idcliente)
                    : null;
        }
        return Db.riga("SELECT id, idcliente, nome, flagritiro, oraritiro FROM clienti WHERE idcliente = ? "
                + "ORDER BY idazienda = ? DESC LIMIT 1", codice.trim(), r.sessione.idazienda);
    }

    /** The client's visPrez flag of its sales data ("0" without client or sales data). */
    private static String visPrez(Map<String, String> c) throws Exception {
        String v = c == null ? null : Db.valore("SELECT visprez FROM vendita_clienti WHERE idcli = ?", c.get("id"));
        return v == null ? "0" : v;
    }

    /** preferiti: the client's (else the company's) carrier profile for the carrier, and its pickup defaults. */
    private void preferiti(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = cliente(r, r.get("codcliente"));
        String idSped = r.get("idSped").trim();
        Map<String, String> p = null;
        if (c != null) {
            p = Db.riga("SELECT contrattofedex, servizio, aspetto, imballaggio, valuta FROM profili WHERE idcli = ? "
                    + "AND idsped = ? ORDER BY posizione LIMIT 1", c.get("id"), idSped);
        }
        if (p == null) {
            p = Db.riga("SELECT contrattofedex, servizio, aspetto, imballaggio, valuta FROM profili WHERE idazienda = ? "
                    + "AND idcli = 0 AND idsped = ? ORDER BY posizione LIMIT 1", r.sessione.idazienda, idSped);
        }
        String ora = c == null ? "" : c.get("oraritiro");
        out.apri("profilo")
                .el("contratto", p == null ? "" : p.get("contrattofedex"))
                .el("servizio", p == null ? "" : p.get("servizio"))
                .el("aspetto", p == null ? "" : p.get("aspetto"))
                .el("imballaggio", p == null ? "" : p.get("imballaggio"))
                .el("valuta", p == null ? "" : p.get("valuta"))
                .el("ritiromerce", c == null ? "0" : c.get("flagritiro"))
                .el("visPrez", visPrez(c))
                .el("flagritiro", c == null ? "0" : c.get("flagritiro"))
                .el("dataritiro", Val.oggi().format(Val.IT))
                .el("oraritiro", ora.contains(":") ? ora : "00:00")
                .el("testolibero", "")
                .chiudi();
    }

    /**
     * The price of a shipment from its client's price list (magazzino listino: import list when the consignee is in
     * Italy, else export): the list row of the shipment type of the contract and of the consignee nation's company
     * zone, its article of the smallest weight step not below the taxable weight. Null when no price applies.
     */
    static Map<String, String> prezzo(Map<String, String> c, String contratto, String nazione, BigDecimal peso)
            throws Exception {
        if (c == null) {
            return null;
        }
        return Db.riga("SELECT a.prezzo, CONCAT(t.descrizione, ' - ', z.nome, ' fino a ', a.peso, ' kg') AS descrizione "
                + "FROM vendita_clienti v JOIN clienti cl ON cl.id = v.idcli "
                + "JOIN listini l ON l.idazienda = cl.idazienda AND l.codice = IF(? = 'IT', v.listinoimp, v.listinoexp) "
                + "JOIN tiposped t ON t.codcontratto = ? AND t.idazienda = l.idazienda "
                + "JOIN nazioni n ON n.id = ? JOIN zone z ON z.id = n.zonaaz "
                + "JOIN listini_righe lr ON lr.idlistino = l.id AND lr.stato = '' AND lr.spedizione = t.codice "
                + "AND lr.zonaaz = n.zonaaz JOIN listini_articoli a ON a.idriga = lr.id AND a.stato = '' AND a.peso >= ? "
                + "WHERE v.idcli = ? ORDER BY a.peso LIMIT 1", nazione, contratto, nazione, peso, c.get("id"));
    }

    /** Price rows of a shipment: the list price, then the fees the shipment carries. */
    private static List<String[]> righePrezzo(Map<String, String> c, Richiesta r, String contratto) throws Exception {
        List<String[]> l = new ArrayList<>();
        Map<String, String> p = prezzo(c, contratto, r.get("destnazione").trim(), Val.num0(r.get("pesototale")));
        if (p != null) {
            l.add(new String[] {p.get("descrizione"), p.get("prezzo")});
        }
        if (r.get("restDoc").trim().equals("1")) {
            l.add(new String[] {"Restituzione documenti doganali", speseRestituzione()});
        }
        return l;
    }

    private static String somma(List<String[]> righe) {
        BigDecimal t = BigDecimal.ZERO;
        for (String[] x : righe) {
            t = t.add(Val.num0(x[1]));
        }
        return t.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** loadPrezzo: the live quote of the shipment on screen. */
    private void loadPrezzo(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = cliente(r, r.get("idcliente"));
        List<String[]> righe = righePrezzo(c, r, r.get("contratto").trim());
        out.el("errore", "");
        out.apri("spedizione").el("visPrez", visPrez(c)).el("visPrez_imponibile", somma(righe)).chiudi();
        List<Map<String, String>> l = new ArrayList<>();
        for (int i = 0; i < righe.size(); i++) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("posizioneDoc", String.valueOf(i));
            m.put("descPrez", righe.get(i)[0]);
            m.put("impPrez", righe.get(i)[1]);
            m.put("idRigaPrez", "");
            l.add(m);
        }
        righePrezzo(out, l);
    }

    /** Fee for returning the customs documents (parametri/spese, fee type 1). */
    static String speseRestituzione() throws Exception {
        return server.parametri.Spese.prezzo(1);
    }

    // ---- save -------------------------------------------------------------------------------------------------------

    /** The parcels of the request, in order: {num, peso, L, W, H, DP}. */
    private static List<String[]> pacchi(Richiesta r) {
        List<String[]> l = new ArrayList<>();
        for (Object o : r.arr("pacchi").values()) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> p = (Map<String, Object>) o;
                l.add(new String[] {Richiesta.get(p, "num"), Richiesta.get(p, "peso"), Richiesta.get(p, "L"),
                    Richiesta.get(p, "W"), Richiesta.get(p, "H"), Richiesta.get(p, "DP")});
            }
        }
        return l;
    }

    /** A new shipment number: SP, the year and the next number of the numerator S (parametri/numeratori). */
    static String nuovoCodice() throws Exception {
        String cod;
        do {
            cod = String.format("SP%d%06d", Val.oggi().getYear(), server.parametri.Numeratori.prossimo("S", true));
        } while (Db.esiste("SELECT 1 FROM spedizioni WHERE codice = ?", cod));
        return cod;
    }

    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        Map<String, String> c = cliente(r, r.get("idcliente"));
        List<String[]> pacchi = pacchi(r);
        String idSped = r.get("idSped").trim();
        String nazione = r.get("destnazione").trim();
        if (c == null) {
            e.add("1", "Il cliente");
        }
        if (idSped.isEmpty()) {
            e.add("2", "Lo spedizioniere");
        }
        e.richiesto(r, "contratto", "3", "Il contratto");
        e.richiesto(r, "destragsoc", "4", "Il destinatario");
        e.richiesto(r, "destindirizzo", "5", "L'indirizzo");
        if (nazione.isEmpty()) {
            e.add("6", "La nazione");
        }
        e.richiesto(r, "destcitta", "9", "La citta'");
        e.richiesto(r, "destcap", "10", "Il CAP");
        if (Val.data(r.get("dataspedizione")) == null) {
            e.add("13", "La data di spedizione");
        }
        e.richiesto(r, "servizio", "14", "Il servizio");
        e.richiesto(r, "imballaggio", "16", "L'imballaggio");
        if (pacchi.isEmpty() || Val.intero(r.get("numpacchi")) < 1) {
            e.add("19", "I colli");
        } else if (!r.get("v").trim().equals("si")) {
            e.add("23", "Il peso di ogni collo");
        } else if (idSped.equals("DHL") && !r.get("h").trim().equals("si")) {
            e.add("19", "Le dimensioni di ogni collo");
        }
        if (Val.num0(r.get("incasso")).signum() > 0 && !(idSped.equals("UPS")
                && Db.esiste("SELECT 1 FROM nazioni WHERE id = ? AND cassegno = 1", nazione))) {
            e.add("21", "Un contrassegno ammesso per nazione e spedizioniere");
        }
        if (!e.vuoto()) {
            e.scrivi(out, "");
            return;
        }
        boolean nuovo = r.get("fromnew").trim().equals("1");
        String cod = r.get("codsped").trim();
        if (!nuovo) {
            if (!Db.esiste("SELECT 1 FROM spedizioni WHERE codice = ?", cod)) {
                stato(out, "Spedizione inesistente");
                return;
            }
            if (Blocchi.chi(r, MODULO, cod) != null) {
                stato(out, "Spedizione bloccata da un altro utente");
                return;
            }
        }
        String iddest = r.get("iddestinatario").trim();
        if (r.get("savedest").trim().equals("true") && iddest.isEmpty()) {
            iddest = String.valueOf(Integer.parseInt(Db.valore("SELECT IFNULL(MAX(id), 0) FROM destinatari")) + 1);
            Db.esegui("INSERT INTO destinatari (id, idazienda, idcli, ragsoc, indirizzo, cap, nazione, regione, prov, "
                    + "citta, tel1, fax, piva, email, refnome) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    Integer.parseInt(iddest), r.sessione.idazienda, c.get("id"), r.get("destragsoc").trim(),
                    r.get("destindirizzo").trim(), r.get("destcap").trim(), nazione,
                    r.get("destregione").trim(), r.get("destprov").trim(), r.get("destcitta").trim(),
                    r.get("desttel").trim(), r.get("destfax").trim(), r.get("destpiva").trim(), r.get("destemail").trim(),
                    r.get("destrefnome").trim());
        }
        List<String[]> prezzi = righePrezzo(c, r, r.get("contratto").trim());
        boolean ritiro = r.get("ritirocliente").trim().equals("1");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("idcli", c.get("id"));
        v.put("idsped", idSped);
        v.put("contratto", r.get("contratto").trim());
        v.put("iddestinatario", iddest);
        v.put("destragsoc", r.get("destragsoc").trim());
        v.put("destindirizzo", r.get("destindirizzo").trim());
        v.put("destnazione", nazione);
        v.put("destregione", r.get("destregione").trim());
        v.put("destprovincia", r.get("destprov").trim());
        v.put("destcitta", r.get("destcitta").trim());
        v.put("destcap", r.get("destcap").trim());
        v.put("destpiva", r.get("destpiva").trim());
        v.put("desttel", r.get("desttel").trim());
        v.put("destfax", r.get("destfax").trim());
        v.put("destreferente", r.get("destrefnome").trim());
        v.put("destmail", r.get("destemail").trim());
        v.put("destcontratto", r.get("destcontratto").trim());
        v.put("datasped", Val.data(r.get("dataspedizione")));
        v.put("servizio", r.get("servizio").trim());
        v.put("imballaggio", r.get("imballaggio").trim());
        v.put("valuta", r.get("valuta").trim());
        v.put("dichiarato", Val.num0(r.get("valoredichiarato")));
        v.put("doganale", Val.num0(r.get("valoredoganale")));
        v.put("riferimenti", r.get("rifspedizione").trim());
        v.put("note", r.get("notereparto").trim());
        v.put("pacchi", pacchi.size());
        v.put("pesotot", Val.num0(r.get("pesototale")));
        v.put("fattdogana", r.get("fattdogana").trim());
        v.put("contenuto", r.get("tipocontenuto").trim());
        v.put("prodotto", r.get("prodotto").trim());
        v.put("aspetto", r.get("aspbeni").trim());
        v.put("tipoincasso", r.get("tipoIncasso").trim());
        v.put("incasso", Val.num0(r.get("incasso")));
        v.put("restdoc", Val.flag(r.get("restDoc")));
        v.put("visprez", Val.intero(visPrez(c)));
        v.put("imponibile", new BigDecimal(somma(prezzi)));
        v.put("ritirocli", ritiro ? 1 : 0);
        v.put("flagritiro", ritiro ? Val.flag(r.get("flagritiro")) : 0);
        v.put("dataritiro", ritiro ? Val.data(r.get("dataritiro")) : null);
        v.put("oraritiro", ritiro ? r.get("oraritiro").trim() : "");
        v.put("testolibero", ritiro ? r.get("testolibero").trim() : "");
        if (nuovo) {
            cod = nuovoCodice();
            v.put("codice", cod);
            v.put("idazienda", r.sessione.idazienda);
            v.put("stato", "I");
            v.put("track", "INS");
            Db.inserisciRiga("spedizioni", v);
            Db.esegui("INSERT INTO tracking (codsped, dataora, stato, luogo, incarico, messaggio) "
                    + "VALUES (?, NOW(), 'INS', '', '', 'Spedizione inserita')", cod);
        } else {
            Db.aggiorna("spedizioni", v, "codice = ?", cod);
        }
        Db.esegui("DELETE FROM pacchi WHERE codsped = ?", cod);
        int n = 0;
        for (String[] p : pacchi) {
            Db.esegui("INSERT INTO pacchi (codsped, num, peso, l, w, h, dp) VALUES (?, ?, ?, ?, ?, ?, ?)", cod,
                    String.format("%02d", ++n), Val.num0(p[1]), Val.num0(p[2]), Val.num0(p[3]), Val.num0(p[4]),
                    Val.num0(p[5]));
        }
        Db.esegui("DELETE FROM prezzi_spedizioni WHERE codsped = ?", cod);
        for (int i = 0; i < prezzi.size(); i++) {
            Db.esegui("INSERT INTO prezzi_spedizioni (codsped, posizione, descrizione, importo) VALUES (?, ?, ?, ?)",
                    cod, i, prezzi.get(i)[0], Val.num0(prezzi.get(i)[1]));
        }
        Blocchi.rilascia(r, MODULO, cod);
        stato(out, "OK");
    }

    // ---- confirm, delete, search -----------------------------------------------------------------------------------

    /** The shipment (codice, stato, fattura) in the caller's scope, or null. */
    static Map<String, String> spedizione(Richiesta r, String cod) throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(cod);
        String sc = scope(r, par);
        return Db.riga("SELECT s.codice, s.stato, s.fattura, s.contratto FROM spedizioni s WHERE s.codice = ?" + sc,
                par.toArray());
    }

    /** confirm: an inserted shipment becomes confirmed (stato C) and gets its AWB and a tracking record. */
    private void confirm(Richiesta r, Xml out) throws Exception {
        String cod = r.get("codspedizione").trim();
        Map<String, String> s = spedizione(r, cod);
        if (s == null) {
            out.el("stato", "KO").el("message", "Spedizione inesistente");
        } else if (!s.get("stato").equals("I")) {
            out.el("stato", "KO").el("message", "Spedizione gia' confermata");
        } else if (Blocchi.chi(r, MODULO, cod) != null) {
            out.el("stato", "KO").el("message", "Spedizione bloccata da un altro utente");
        } else {
            String awb = s.get("contratto").equals("TEST") ? "TEST" + cod.substring(2) : cod.substring(2) + "IT";
            Db.esegui("UPDATE spedizioni SET stato = 'C', track = 'CONF', awb = ? WHERE codice = ?",
                    awb, cod);
            Db.esegui("INSERT INTO tracking (codsped, dataora, stato, luogo, incarico, messaggio) VALUES (?, NOW(), "
                    + "'CONF', '', ?, 'Dati spedizione inviati allo spedizioniere')", cod, r.get("idSped").trim());
            out.el("stato", "OK");
        }
    }

    /** delete / deletespecial: an uninvoiced shipment not locked by someone else, with its parcels and records. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        String cod = r.get("codsped").trim();
        Map<String, String> s = spedizione(r, cod);
        if (s == null) {
            out.el("stato", "Spedizione inesistente").el("prev", "");
            return;
        }
        if (!s.get("fattura").isEmpty()) {
            out.el("stato", "Spedizione fatturata").el("prev", "");
            return;
        }
        if (Blocchi.chi(r, MODULO, cod) != null) {
            out.el("stato", "Spedizione bloccata da un altro utente").el("prev", "");
            return;
        }
        List<Object> par = new ArrayList<>();
        par.add(cod);
        String extra = s.get("stato").equals("I") ? " AND s.stato = 'I'" : "";
        String prev = Db.valore("SELECT s.codice FROM spedizioni s WHERE s.codice < ?" + extra + scope(r, par)
                + " ORDER BY s.codice DESC LIMIT 1", par.toArray());
        for (String t : new String[] {"pacchi", "prezzi_spedizioni", "tracking"}) {
            Db.esegui("DELETE FROM " + t + " WHERE codsped = ?", cod);
        }
        Db.esegui("DELETE FROM spedizioni WHERE codice = ?", cod);
        Blocchi.rilascia(r, MODULO, cod);
        out.el("stato", "OK").el("prev", prev == null ? "" : prev);
    }

    /** search: code, client name, date, AWB (track), consignee, state; column 0 = shipment code. */
    @Override
    public void search(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder w = new StringBuilder(" WHERE 1=1");
        String[][] f = {{"spedizione", "s.codice"}, {"cliente", "c.nome"}, {"track", "s.awb"}, {"dest", "s.destragsoc"}};
        for (String[] x : f) {
            Ricerca.filtro(w, par, x[1] + " LIKE ?", Ricerca.simile(r.get(x[0])));
        }
        Ricerca.filtro(w, par, "s.datasped = ?", Val.data(r.get("data")));
        Ricerca.filtro(w, par, "s.stato = ?", r.get("stato"));
        w.append(scope(r, par));
        Ricerca.scrivi(out, "SELECT s.codice AS Spedizione, IFNULL(c.nome, '') AS Cliente, " + Val.dataSql("s.datasped")
                + " AS Data, s.destragsoc AS Destinatario, s.destnazione AS Nazione, s.awb AS AWB, s.stato AS Stato FROM "
                + DA + w + " ORDER BY s.codice DESC", par);
    }

    // ---- tracking --------------------------------------------------------------------------------------------------

    /** track: the shipment, its latest tracking record and the history; also writes temp/track_<cod>.pdf. */
    private void track(Richiesta r, Xml out) throws Exception {
        String cod = r.get("codspedizione").trim();
        List<Object> par = new ArrayList<>();
        par.add(cod);
        Map<String, String> s = Db.riga("SELECT s.codice, " + Val.dataSql("s.datasped") + " AS data, s.awb, "
                + "s.destragsoc, CONCAT(s.destindirizzo, ' ', s.destcap, ' ', s.destcitta, ' (', s.destnazione, ')') AS ind "
                + "FROM spedizioni s WHERE s.codice = ?" + scope(r, par), par.toArray());
        if (s == null) {
            out.el("exception_error", "Spedizione inesistente: " + cod);
            return;
        }
        List<Map<String, String>> storico = storico(cod);
        out.el("exception_error", "");
        out.apri("spedizione").el("numero", s.get("codice")).el("data", s.get("data")).el("AWB", s.get("awb"))
                .el("destinatario", s.get("destragsoc")).el("indirizzo", s.get("ind")).chiudi();
        Map<String, String> u = storico.isEmpty() ? null : storico.get(0);
        out.apri("ultimo").el("stato_attuale", u == null ? "" : u.get("Stato"))
                .el("incaricoLoc", u == null ? "" : u.get("Luogo"))
                .el("incaricoName", u == null ? "" : u.get("Incaricato"))
                .el("data_ora", u == null ? "" : u.get("Data"))
                .el("luogo", u == null ? "" : u.get("Luogo"))
                .el("messaggio_servizio", u == null ? "" : u.get("Messaggio")).chiudi();
        out.apri("storico");
        for (Map<String, String> e : storico) {
            out.apri("evento").el("data", e.get("Data")).el("stato", e.get("Stato")).el("luogo", e.get("Luogo")).chiudi();
        }
        out.chiudi();
        List<String> righe = List.of("Spedizione: " + s.get("codice"), "Data: " + s.get("data"), "AWB: " + s.get("awb"),
                "Destinatario: " + s.get("destragsoc"), "Indirizzo: " + s.get("ind"));
        Pdf.scrivi("track_" + cod + ".pdf", "Tracking spedizione " + cod, righe, storico);
    }

    /** Tracking records of a shipment, latest first. */
    public static List<Map<String, String>> storico(String cod) throws Exception {
        return Db.righe("SELECT " + Val.dataOraSql("t.dataora") + " AS Data, IFNULL(st.descrizione, t.stato) AS Stato, "
                + "t.luogo AS Luogo, t.incarico AS Incaricato, t.messaggio AS Messaggio FROM tracking t "
                + "LEFT JOIN stati_track st ON st.stato = t.stato WHERE t.codsped = ? ORDER BY t.dataora DESC, t.id DESC",
                cod);
    }

    // ---- documents -------------------------------------------------------------------------------------------------

    /** temp/<prefisso><cod>.pdf: the shipment's data, then the rows of select (its ? = cod); nothing when unknown. */
    private static void documento(String cod, String prefisso, String titolo, String select) throws Exception {
        Map<String, String> d = Db.riga("SELECT s.codice AS Spedizione, s.awb AS AWB, " + Val.dataSql("s.datasped") + " AS Data, "
                + "IFNULL(c.idcliente, '') AS `Codice cliente`, IFNULL(c.nome, '') AS Cliente, s.idsped AS Spedizioniere, "
                + "s.contratto AS Contratto, s.destragsoc AS Destinatario, s.destindirizzo AS Indirizzo, "
                + "s.destcap AS CAP, s.destcitta AS Citta, s.destprovincia AS Provincia, IFNULL(n.nome, s.destnazione) "
                + "AS Nazione, s.destreferente AS Referente, s.desttel AS Telefono, s.servizio AS Servizio, "
                + "s.imballaggio AS Imballaggio, s.pacchi AS Colli, s.pesotot AS `Peso tassabile`, s.valuta AS Valuta, "
                + "s.dichiarato AS `Valore dichiarato`, s.doganale AS `Valore doganale`, s.contenuto AS Contenuto, "
                + "s.prodotto AS Prodotto, s.riferimenti AS Riferimenti, s.note AS Note, s.imponibile AS Imponibile "
                + "FROM " + DA + " WHERE s.codice = ?", cod);
        if (d != null) {
            Pdf.scrivi(prefisso + cod + ".pdf", titolo + cod, Pdf.righe(d), Db.righe(select, cod));
        }
    }

    /** print_eti: contract TEST one PDF label per parcel (label_<cod[0..12]><NN>.pdf), else label_<cod>.zpl. */
    static void stampaEtichette(String cod) throws Exception {
        Map<String, String> s = Db.riga("SELECT s.codice, s.awb, s.contratto, s.idsped, s.destragsoc, s.destindirizzo, "
                + "s.destcap, s.destcitta, s.destnazione, s.pacchi FROM spedizioni s WHERE s.codice = ?", cod);
        if (s == null) {
            return;
        }
        List<Map<String, String>> pacchi = Db.righe("SELECT num, peso FROM pacchi WHERE codsped = ? ORDER BY num", cod);
        if (s.get("contratto").equals("TEST")) {
            for (Map<String, String> p : pacchi) {
                Map<String, String> et = campiEtichetta(s);
                et.put("Collo", p.get("num") + " di " + pacchi.size());
                et.put("Peso", p.get("peso") + " kg");
                Pdf.documento("label_" + cod.substring(0, Math.min(12, cod.length())) + p.get("num") + ".pdf",
                        "Etichetta " + cod + " collo " + p.get("num"), et);
            }
        } else {
            Map<String, String> et = campiEtichetta(s);
            et.put("Colli", String.valueOf(pacchi.size()));
            Pdf.zpl("label_" + cod + ".zpl", et);
        }
    }

    private static Map<String, String> campiEtichetta(Map<String, String> s) {
        Map<String, String> et = new LinkedHashMap<>();
        et.put("Spedizione", s.get("codice"));
        et.put("AWB", s.get("awb"));
        et.put("Spedizioniere", s.get("idsped"));
        et.put("Destinatario", s.get("destragsoc"));
        et.put("Indirizzo", s.get("destindirizzo"));
        et.put("Citta", s.get("destcap") + " " + s.get("destcitta") + " " + s.get("destnazione"));
        return et;
    }

    /** lista: confermate=true -> temp/spedizioni_confermate_<user>.pdf, else temp/spedizioni_inserite_<user>.pdf. */
    private void lista(Richiesta r, Xml out) throws Exception {
        boolean conf = r.get("confermate").trim().equals("true");
        Liste.lista(r, (conf ? "spedizioni_confermate_" : "spedizioni_inserite_") + r.sessione.idutente + ".pdf", conf);
    }
}
