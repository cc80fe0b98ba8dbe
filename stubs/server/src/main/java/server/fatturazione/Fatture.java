/*
 * Stands in for the PHP/MySQL server: module fatturazione/fatture (param azione; protocol.md §4.5) — the invoices of
 * AnagFatture, AnagRigaFattura and AnagImport: load with navigation, newid/newIva, lock/islock/annulla, controlli /
 * controllo / save (FIRST-ID), saveRiga (P-ROWID), deleteRiga / deleteDef, delete, stampa (PDF), search,
 * searchClienti, searchArticoli(Riga), condizioniPag, newriga (tariff of a shipment), searchSped (shipments not yet
 * invoiced), and the lists tipoRiga, lingue, tipoPag.
 */
package server.fatturazione;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Blocchi;
import server.Db;
import server.Richiesta;
import server.Ricerca;
import server.Tabella;
import server.Val;
import server.Xml;

public class Fatture extends Tabella {

    static final String MODULO = "fatturazione/fatture";

    private static final String TESTATA = "f.id, f.numero, f.stato, " + Val.dataSql("f.data") + " AS data, "
            + Val.dataSql("f.datarata") + " AS dataRata, " + Val.dataSql("f.datareg") + " AS dataReg, "
            + "c.idcliente, CONCAT(c.nome, '\\n', c.indirizzo) AS ragsoc, f.imponibile, f.imposta, f.totmerce AS totMerce, "
            + "f.totsconti AS totSconti, f.totale, f.speseincasso AS speseIncasso, f.totcarburante AS totCarburante, "
            + "f.totassicurazione AS totAssicurazione, f.totrestdoc AS totRestDoc, f.totincasso AS totIncasso, "
            + "f.ivaspese AS ivaSpese, f.divisa, f.pagamento, f.tipofat AS tipoFat";

    public Fatture() {
        super("fatture", "id");
        param("idfattura");
        elemento("fattura");
        da("fatture f JOIN clienti c ON c.id = f.idcli", "f.id");
        colonne(TESTATA);
        navigazione("prevcli", "nextcli");
        vuoto("x");
        lockNelRecord("lock", "L", null);
        azione("tipoRiga", (r, out) -> lista(out, "tipoRiga",
                "SELECT id, descrizione FROM fatture_tipiriga ORDER BY id"));
        azione("lingue", (r, out) -> lista(out, "lingua", "SELECT codice AS id, nome AS descrizione FROM lingue "
                + "ORDER BY nome"));
        azione("tipoPag", (r, out) -> lista(out, "tipo", "SELECT codice, descrizione FROM condpag ORDER BY codice"));
        azione("newid", (r, out) -> out.el("nuovoID", Comune.prossimoNumero()));
        azione("newIva", (r, out) -> out.el("iva", Comune.ivaPredefinita(r)));
        azione("lock", (r, out) -> out.el("fail", Blocchi.prendi(r, MODULO, r.get("id").trim()) ? "" : "1"));
        azione("islock", (r, out) -> out.el("fail", Blocchi.chi(r, MODULO, r.get("id").trim()) == null ? "" : "1"));
        azione("annulla", this::annulla);
        azione("search", this::search);
        azione("controlli", this::controlli);
        azione("controllo", this::controllo);
        azione("saveRiga", this::saveRiga);
        azione("deleteRiga", this::deleteRiga);
        azione("deleteDef", (r, out) -> Db.esegui("DELETE FROM fatture_righe WHERE idfattura = ? AND cancellata = 1",
                r.get("id").trim()));
        azione("stampa", (r, out) -> {
            Map<String, String> f = fattura(r, r.get("idfatt").trim());
            if (f != null) {
                Comune.pdf(f.get("id"), "stampafattura_" + r.idUtente() + ".pdf");
            }
        });
        azione("searchClienti", Fatture::searchClienti);
        azione("condizioniPag", this::condizioniPag);
        azione("searchArticoli", this::articoli);
        azione("searchArticoliRiga", this::articoli);
        azione("newriga", this::newriga);
        azione("searchSped", this::searchSped);
    }

    // ---- scope ---------------------------------------------------------------------------------------------------------

    /** " AND ..." limiting invoices f to the caller's company (and client, for client users). */
    static String scope(Richiesta r, List<Object> par) {
        par.add(r.sessione.idazienda);
        if (r.sessione.idcliente > 0) {
            par.add(r.sessione.idcliente);
            return " AND f.idazienda = ? AND f.idcli = ?";
        }
        return " AND f.idazienda = ?";
    }

    /** The invoice with this id in the caller's scope (id, numero, stato), or null. */
    static Map<String, String> fattura(Richiesta r, String id) throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(id);
        return Db.riga("SELECT f.id, f.numero, f.stato FROM fatture f WHERE f.id = ?" + scope(r, par), par.toArray());
    }

    // ---- P-LOAD ---------------------------------------------------------------------------------------------------------

    /** Scope: the caller's company (and client, for client users). */
    @Override
    protected String scope(Richiesta r, List<Object> par, boolean qualificato) {
        return scope(r, par);
    }

    /** load: the key is idfattura (IdC) when it is not 0, else the number idfatt (the latest invoice with that number). */
    @Override
    public void load(Richiesta r, Xml out) throws Exception {
        String k = r.get("idfattura").trim();
        if (k.isEmpty() || k.equals("0")) {
            List<Object> par = new ArrayList<>();
            par.add(Val.intero(r.get("idfatt")));
            k = Db.valore("SELECT f.id FROM fatture f WHERE f.numero = ?" + scope(r, par) + " ORDER BY f.id DESC LIMIT 1",
                    par.toArray());
            r.par.put("idfattura", k == null ? "0" : k);
        }
        super.load(r, out);
    }

    /** The client's fuel surcharge inside the record. */
    @Override
    protected void dentroRecord(Richiesta r, Map<String, String> f, Xml out) throws Exception {
        Map<String, String> sc = Db.riga("SELECT IFNULL(s.supplemento, 0) AS supplemento, IFNULL(s.perce, 0) AS perce "
                + "FROM fatture f JOIN vendita_clienti v ON v.idcli = f.idcli LEFT JOIN supcar s ON s.codice = v.supplemento "
                + "WHERE f.id = ?", f.get("id"));
        out.el("speseCarb", sc == null ? "0" : sc.get("supplemento")).el("isperc", sc == null ? "0" : sc.get("perce"));
    }

    /** The client's branches, the "Altri dati" tab, rows, VAT totals, due dates and references. */
    @Override
    protected void dopoRecord(Richiesta r, Map<String, String> f, Xml out) throws Exception {
        String id = f.get("id");
        out.records("sedi", Db.righe("SELECT s.id, s.nome AS descrizione, s.indirizzo FROM sedi s JOIN fatture f "
                + "ON f.idcli = s.idcli WHERE f.id = ? AND s.cancellata = 0 ORDER BY s.posizione, s.id", id));
        out.records("dati", Db.righe("SELECT f.bancacli, IFNULL(b.nome, '') AS bancaclidesc, f.codlingua, f.bancaaz, "
                + "f.contoaz, f.iddest, f.idintest FROM fatture f LEFT JOIN banche b ON b.id = f.bancacli WHERE f.id = ?", id));
        for (Map<String, String> x : Db.righe("SELECT r.id, r.tipo, r.awb, IFNULL(n.nome, r.nazione) AS nazione, "
                + "CASE r.tipoart WHEN 'P' THEN 'Prodotto' WHEN 'D' THEN 'Documento' ELSE '' END AS tipoArt, "
                + "IFNULL(t.descrizione, r.tiposped) AS tipoSped, r.peso, " + Val.dataSql("r.data") + " AS data, r.articolo, "
                + "r.descrizione, r.misura, r.qta, r.unitario, r.sconto, r.prezzo, r.iva, r.note, r.imponibile, r.posizione, "
                + "r.costo FROM fatture_righe r LEFT JOIN nazioni n ON n.id = r.nazione LEFT JOIN tiposped t "
                + "ON t.codice = r.tiposped AND t.idazienda = ? WHERE r.idfattura = ? AND r.cancellata = 0 "
                + "ORDER BY r.posizione, r.id", r.sessione.idazienda, id)) {
            for (String c : new String[] {"peso", "sconto", "prezzo", "imponibile", "costo"}) {
                x.put(c, Comune.it(new BigDecimal(x.get(c))));
            }
            if (x.get("tipo").equals("1") && x.get("peso").equals("0,00") && x.get("tipoSped").isEmpty()) {
                x.put("peso", "");
            }
            out.record("righe", x);
        }
        out.records("totali", Db.righe("SELECT id AS idtotale, codiva AS codIva, imponibile, imposta, totale "
                + "FROM fatture_totali WHERE idfattura = ? ORDER BY id", id));
        out.records("scadenze", Db.righe("SELECT s.id AS idscadenza, s.numrata AS numRata, "
                + "CONCAT(s.tipopag, ' - ', IFNULL(p.descrizione, '')) AS tipoPag, " + Val.dataSql("s.datascad")
                + " AS dataScad, s.importo FROM fatture_scadenze s JOIN fatture f ON f.id = s.idfattura "
                + "LEFT JOIN condpag p ON p.codice = f.pagamento WHERE s.idfattura = ? ORDER BY s.numrata, s.id", id));
        out.records("riferimenti", Db.righe("SELECT id AS idriga, tipodoc AS tipoDoc, " + Val.dataSql("datadoc")
                + " AS dataDoc, numero FROM fatture_riferimenti WHERE idfattura = ? ORDER BY id", id));
    }

    // ---- lock release ----------------------------------------------------------------------------------------------------

    /** annulla: releases the caller's lock and brings back the rows deleted on screen. */
    @Override
    public void annulla(Richiesta r, Xml out) throws Exception {
        String id = r.get("id").trim();
        Blocchi.rilascia(r, MODULO, id);
        Db.esegui("UPDATE fatture_righe SET cancellata = 0 WHERE idfattura = ?", id);
        out.el("stato", "OK");
    }

    // ---- checks and save ---------------------------------------------------------------------------------------------

    /** The id of another invoice of the caller's company with this number in the year of the date, or null. */
    static String stessoNumero(Richiesta r, int numero, String dataSql, String id) throws Exception {
        int anno = dataSql == null ? Val.oggi().getYear() : Integer.parseInt(dataSql.substring(0, 4));
        return Db.valore("SELECT id FROM fatture WHERE idazienda = ? AND numero = ? AND YEAR(data) = ? AND id <> ? LIMIT 1",
                r.sessione.idazienda, numero, anno, Val.intero(id));
    }

    /** controlli: the header checks of a save (errori/testo), then stato OK or USED (number taken in the year). */
    private void controlli(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        if (!r.get("idfatt").trim().matches("\\d{1,9}")) {
            e.add("1", "Numero");
        }
        if (Comune.cliente(r, r.get("idcliente")) == null) {
            e.add("2", "Cliente");
        }
        e.richiesto(r, "divisa", "3", "Divisa");
        e.richiesto(r, "tipoFat", "4", "Tipo fattura");
        if (!Db.esiste("SELECT 1 FROM condpag WHERE codice = ?", r.get("tipoPag").trim())) {
            e.add("5", "Condizione di pagamento");
        }
        if (!r.get("banca").trim().isEmpty() && !Db.esiste("SELECT 1 FROM banche WHERE id = ?", r.get("banca").trim())) {
            e.add("6", "Banca cliente");
        }
        if (!r.get("v").equals("si") || !r.get("val").equals("1")) {
            e.add("righe", "Almeno una riga di merce completa");
        }
        if (Val.data(r.get("dataDel")) == null) {
            e.add("data", "Data");
        }
        if (!e.vuoto()) {
            e.scrivi(out, "");
            return;
        }
        boolean usato = stessoNumero(r, Val.intero(r.get("idfatt")), Val.data(r.get("dataDel")), r.get("id")) != null;
        stato(out, usato ? "USED" : "OK");
    }

    /** controllo (new invoices): <fatture><presente/><next/></fatture> — number taken, later numbers registered. */
    private void controllo(Richiesta r, Xml out) throws Exception {
        int n = Val.intero(r.get("idfatt"));
        int anno = Val.oggi().getYear();
        boolean presente = stessoNumero(r, n, null, "0") != null;
        boolean next = Db.esiste("SELECT 1 FROM fatture WHERE idazienda = ? AND numero > ? AND YEAR(data) = ?",
                r.sessione.idazienda, n, anno);
        out.apri("fatture").el("presente", presente ? "1" : "0").el("next", next ? "1" : "0").chiudi();
    }

    /** save: header insert (id 0; numerator F advances when the number is the one it gave) or update -> FIRST-ID. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = Comune.cliente(r, r.get("idcliente"));
        String id = r.get("id").trim();
        Map<String, String> vecchia = id.isEmpty() || id.equals("0") ? null : fattura(r, id);
        Map<String, Object> v = new LinkedHashMap<>();
        int numero = Val.intero(r.get("idfatt"));
        v.put("numero", numero);
        v.put("data", Val.data(r.get("dataDel")));
        v.put("datareg", Val.data(r.get("dataReg")));
        v.put("datarata", Val.data(r.get("dataRata")));
        v.put("idcli", c == null ? 0 : Integer.parseInt(c.get("id")));
        v.put("divisa", r.get("divisa").trim());
        v.put("pagamento", r.get("tipoPag").trim());
        v.put("tipofat", r.get("tipoFat").trim());
        String[][] importi = {{"imponibile", "imponibile"}, {"imposta", "imposta"}, {"totmerce", "totMerce"},
            {"totsconti", "totSconti"}, {"totale", "totale"},
            {"totassicurazione", "totAssicurazione"}, {"totrestdoc", "totRestDoc"}, {"speseincasso", "speseIncasso"},
            {"totincasso", "totIncasso"}, {"totcarburante", "totCarburante"}};
        for (String[] i : importi) {
            v.put(i[0], Val.num0(r.get(i[1])));
        }
        v.put("ivaspese", r.get("ivaSpese").trim());
        if (vecchia == null) {
            if (numero == Comune.prossimoNumero()) {
                Comune.prendiNumero();
            }
            v.put("idazienda", r.sessione.idazienda);
            id = salvaRiga("fatture", "id", "", v);
        } else {
            if (vecchia.get("stato").equals("E")) {
                rigaId(out, "fattura", id);
                return;
            }
            salvaRiga("fatture", "id", id, v);
            Db.esegui("UPDATE spedizioni s JOIN fatture_riferimenti x ON x.numero = s.codice AND x.tipodoc = 'Spedizione' "
                    + "SET s.fattura = ? WHERE x.idfattura = ?", String.valueOf(numero), id);
        }
        Blocchi.rilascia(r, MODULO, id);
        rigaId(out, "fattura", id);
    }

    /** saveRiga: one invoice row (P-ROWID) -> FIRST-ID <fatture><id>. */
    private void saveRiga(Richiesta r, Xml out) throws Exception {
        Map<String, Object> v = new LinkedHashMap<>();
        String idf = r.get("id").trim();
        v.put("idfattura", Val.intero(idf));
        v.put("posizione", Val.intero(r.get("posizione")));
        v.put("tipo", r.get("tipo").trim().equals("1") ? "1" : "2");
        v.put("awb", r.get("awb").trim());
        v.put("nazione", r.get("nazione").trim());
        v.put("tipoart", r.get("tipoArt").trim());
        v.put("tiposped", r.get("tipoSped").trim());
        v.put("peso", Val.num0(r.get("peso")));
        v.put("data", Val.data(r.get("data")));
        v.put("articolo", r.get("articolo").trim());
        v.put("descrizione", r.get("descrizione").trim());
        v.put("misura", r.get("unmis").trim());
        v.put("qta", Val.intero(r.get("qta")));
        v.put("unitario", Val.num0(r.get("unitario")));
        v.put("sconto", Val.num0(r.get("sconto")));
        v.put("prezzo", Val.num0(r.get("prezzo")));
        v.put("iva", r.get("iva").trim());
        v.put("note", r.get("note").trim());
        v.put("imponibile", Val.num0(r.get("imponibile")));
        v.put("costo", Val.num0(r.get("costo")));
        String idriga = r.get("idriga").trim();
        if (!idriga.isEmpty() && !Db.esiste("SELECT 1 FROM fatture_righe WHERE id = ? AND idfattura = ?", idriga, idf)) {
            idriga = "";
        }
        rigaId(out, "fatture", salvaRiga("fatture_righe", "id", idriga, v));
    }

    /** deleteRiga: marks the row deleted (purged by deleteDef) -> <codsped> of the referenced shipment with that AWB. */
    private void deleteRiga(Richiesta r, Xml out) throws Exception {
        String idf = r.get("idfatt").trim();
        Db.esegui("UPDATE fatture_righe SET cancellata = 1 WHERE id = ? AND idfattura = ?", r.get("idriga").trim(), idf);
        String awb = r.get("awb").trim();
        String cod = awb.isEmpty() ? null : Db.valore("SELECT s.codice FROM spedizioni s JOIN fatture_riferimenti x "
                + "ON x.numero = s.codice WHERE x.idfattura = ? AND s.awb = ? LIMIT 1", idf, awb);
        if (cod == null && !awb.isEmpty()) {
            cod = Db.valore("SELECT codice FROM spedizioni WHERE awb = ? AND idazienda = ? ORDER BY codice DESC LIMIT 1", awb,
                    r.sessione.idazienda);
        }
        out.el("codsped", cod == null ? "" : cod);
    }

    /** delete: the invoice idfatt (= IdC) with its rows, unless exported or locked by another session. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        Map<String, String> f = fattura(r, r.get("idfatt").trim());
        if (f == null || f.get("stato").equals("E") || Blocchi.chi(r, MODULO, f.get("id")) != null) {
            out.el("stato", f == null ? "" : "USED");
            return;
        }
        Comune.elimina(f.get("id"));
        Blocchi.rilascia(r, MODULO, f.get("id"));
        out.el("stato", "OK");
    }

    // ---- searches --------------------------------------------------------------------------------------------------

    /** search: idcliente (code), numero, data, dataReg; col 0 = id. */
    @Override
    public void search(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder w = new StringBuilder(scope(r, par));
        String n = r.get("numero").trim();
        Ricerca.filtro(w, par, "c.idcliente LIKE ?", Ricerca.simile(r.get("idcliente")));
        Ricerca.filtro(w, par, "f.numero = ?", n.isEmpty() || n.equals("0") ? null : Val.intero(n));
        Ricerca.filtro(w, par, "f.data = ?", Val.data(r.get("data")));
        Ricerca.filtro(w, par, "f.datareg = ?", Val.data(r.get("dataReg")));
        Ricerca.scrivi(out, "SELECT f.id AS Id, f.numero AS Numero, " + Val.dataSql("f.data") + " AS Data, c.idcliente AS "
                + "Cliente, c.nome AS `Ragione sociale`, f.totale AS Totale FROM fatture f JOIN clienti c ON c.id = f.idcli "
                + "WHERE 1=1" + w + " ORDER BY f.id DESC", par);
    }

    /** searchClienti: cliente (code or name) -> cols 0 id, 1 code, 2 name, 3 address, 4 town. */
    private static void searchClienti(Richiesta r, Xml out) throws Exception {
        server.anagrafiche.Clienti.cercaClienti(r, out, "id AS Id, idcliente AS Codice, nome AS `Ragione sociale`, "
                + "indirizzo AS Indirizzo, citta AS `Città`", r.get("cliente"), r.get("cliente"), "idcliente");
    }

    /** searchArticoli / searchArticoliRiga: articolo (code or description) -> 0 id, 1 code, 2 descr, 3 weight, 4 price, 5 cost. */
    private void articoli(Richiesta r, Xml out) throws Exception {
        String q = r.get("articolo").trim();
        Ricerca.scrivi(out, "SELECT a.id AS Id, a.codice AS Articolo, a.descrizione AS Descrizione, a.peso AS Peso, "
                + "a.prezzo AS Prezzo, a.costo AS Costo FROM articoli a WHERE (? = '' OR a.codice LIKE ? OR a.descrizione LIKE ?) "
                + "ORDER BY a.codice", q, "%" + q + "%", "%" + q + "%");
    }

    /** condizioniPag: idpag -> <condPag> (tipoPag as "type - description", the text the due-date rows carry). */
    private void condizioniPag(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = Db.riga("SELECT nrate, tiposcad, primarata, giornirate, fisso, escluso1, escluso2, spostata1, "
                + "spostata2, CONCAT(tipoPag, ' - ', descrizione) AS tipoPag, rataiva FROM condpag WHERE codice = ?",
                r.get("idpag").trim());
        if (c == null) {
            out.apri("condPag").el("nrate", "0").el("tipoPag", " - ").chiudi();
        } else {
            out.record("condPag", c);
        }
    }

    /**
     * newriga: the tariff of a shipment — the article of its type (P/D) and weight, priced as the shipment when it is
     * known (codsped, or the client's shipment with that AWB) else at the article's price; VAT of the shipment type;
     * consignee; insurance premium of the declared value.
     */
    private void newriga(Richiesta r, Xml out) throws Exception {
        BigDecimal peso = Val.num0(r.get("peso"));
        Map<String, String> art = Comune.articolo(r.get("tipo"), peso);
        Map<String, String> c = Comune.cliente(r, r.get("idcliente"));
        Map<String, String> s = null;
        if (!r.get("codsped").trim().isEmpty()) {
            s = Db.riga("SELECT codice, destragsoc, dichiarato FROM spedizioni WHERE codice = ? AND idazienda = ?",
                    r.get("codsped").trim(), r.sessione.idazienda);
        } else if (!r.get("awb").trim().isEmpty() && c != null) {
            s = Db.riga("SELECT codice, destragsoc, dichiarato FROM spedizioni WHERE awb = ? AND idcli = ? "
                    + "ORDER BY codice DESC LIMIT 1", r.get("awb").trim(), c.get("id"));
        }
        if (art == null) {
            out.el("art", "").el("costo", "").el("val", "0,00").el("codiva", "").el("dest", "").el("assicurato", "0,00")
                    .el("valoredichiarato", "0,00");
            return;
        }
        BigDecimal prezzo = s == null ? BigDecimal.ZERO : Comune.prezzoSpedizione(s.get("codice"));
        if (prezzo.signum() == 0) {
            prezzo = new BigDecimal(art.get("prezzo"));
        }
        BigDecimal dichiarato = s != null ? new BigDecimal(s.get("dichiarato")) : Val.num0(r.get("vdichiarato"));
        out.el("art", art.get("codice")).el("costo", Comune.it(new BigDecimal(art.get("costo"))))
                .el("val", Comune.it(prezzo)).el("codiva", Comune.ivaTipo(r, r.get("tipoSped")))
                .el("dest", s == null ? "" : s.get("destragsoc")).el("assicurato", Comune.it(Comune.assicurazione(dichiarato)))
                .el("valoredichiarato", Comune.it(dichiarato));
    }

    /**
     * searchSped: the client's confirmed shipments not yet invoiced nor already referenced on screen (sped =
     * 'cod1','cod2',), by number, weight and date ranges; 17 columns (8 = import check box).
     */
    private void searchSped(Richiesta r, Xml out) throws Exception {
        Map<String, String> c = Comune.cliente(r, r.get("idcliente"));
        List<Object> par = new ArrayList<>();
        par.add(r.sessione.idazienda);
        par.add(r.sessione.idazienda);
        par.add(c == null ? 0 : c.get("id"));
        StringBuilder w = new StringBuilder(Comune.daFatturare(r, par));
        for (String cod : r.get("sped").split(",")) {
            Ricerca.filtro(w, par, "s.codice <> ?", cod.replace("'", ""));
        }
        Ricerca.scrivi(out, "SELECT s.codice AS Spedizione, " + Val.dataSql("s.datasped") + " AS Data, s.awb AS AWB, "
                + "s.destragsoc AS Destinatario, s.destcitta AS `Città`, s.pacchi AS Colli, s.pesotot AS Peso, "
                + "IFNULL(n.nome, s.destnazione) AS Nazione, 'false' AS Importa, s.destnazione AS idnazione, "
                + "IFNULL(t.codice, '') AS idtipo, IFNULL(t.descrizione, '') AS Tipo, IF(s.contenuto = 'D', 'D', 'P') AS Art, "
                + "s.awb AS awb2, " + Val.dataSql("s.datasped") + " AS data2, IFNULL(n.nome, s.destnazione) AS nazione2, "
                + "s.restdoc AS restdoc FROM spedizioni s LEFT JOIN nazioni n ON n.id = s.destnazione "
                + "LEFT JOIN tiposped t ON t.codcontratto = s.contratto AND t.idazienda = ? "
                + "WHERE s.idazienda = ? AND s.idcli = ?" + w + " ORDER BY s.codice", par);
    }
}
