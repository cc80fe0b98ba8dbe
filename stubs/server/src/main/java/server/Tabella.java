/*
 * Stands in for the PHP/MySQL server: the shared patterns of protocol.md §2 for one table screen, so that a module
 * declares only its table, key, element names, validation and special actions.
 *
 * Standard actions (run when the module has not declared an action of the same name with azione(...)):
 *   load    P-LOAD   key param + delta (-999 first, -1 prev, 0 this, 1 next, 999 last; order = key) ->
 *                    [<errore/>] <elemento>columns...</elemento> <prev/> <next/>
 *   save    P-SAVE   fromnew 1 = insert (key taken -> USED), 0 = update, absent = insert-or-update ->
 *                    <errori/><testo/><stato>OK|USED</stato> [<id>key</id>]; releases the caller's lock
 *   delete  P-DEL    -> <stato>OK|USED</stato><prev>key before</prev> (USED when a usatoDa table refers to it)
 *   search  P-SEARCH (when cerca(...) is declared) -> Ricerca format, filters LIKE %value% (or = for "=col")
 *   fill    P-FILL   (when riempi(...) is declared) -> <elem><id/><descr/></elem>*
 *   lock    P-LOCK   (when blocco(...) is declared) -> <lock>INUSE</lock> or <fail>1</fail> when refused
 *   annulla P-LOCK   release of the caller's lock
 * Helpers for special actions: lista(...) (P-FILL), Ricerca.scrivi(...) (P-SEARCH), rigaId/salvaRiga (P-ROWID),
 * Pdf.documento(...) (P-PDF), Blocchi.* (P-LOCK), Val.* (conversions), Db.* (SQL with ? parameters).
 *
 * Example (a whole module):
 *
 *   public class TabIva extends Tabella {
 *       public TabIva() {
 *           super("iva", "codice");                      // SQL table, key column (= request param by default)
 *           colonne("codice, descrizione, percentuale, imponibile");   // load: children of <iva>
 *           vuoto("x");                                  // prev/next both "x" when the table is empty
 *           salva("codice", "descrizione", "percentuale:N", "imponibile:I");   // save: column[=param][:type]
 *           cerca("SELECT codice AS Codice, descrizione AS Descrizione, percentuale AS Percentuale FROM iva",
 *                 "codice", "codice", "descrizione", "percentuale");          // search: select, order, filters
 *           riempi("iva", "SELECT codice, descrizione FROM iva ORDER BY codice");  // fill
 *           usatoDa("clienti.iva", "tiposped.codiva");   // delete answers USED while referenced
 *           azione("fill2", (r, out) -> lista(out, "iva", "SELECT codice, percentuale AS descrizione FROM iva"));
 *       }
 *       @Override protected void valida(Richiesta r, Errori e) {
 *           if (r.get("descrizione").isBlank()) e.add("text_descrizione", "Descrizione");
 *       }
 *   }
 *
 * Save column spec "col[=param][:type]": type T text (default), N number (evalNum or 1.234,56; empty = 0),
 * I integer (empty = 0), D date dd/MM/yyyy (empty = NULL), F check box (1/true/si -> 1, else 0).
 * utf8(): the client URL-encodes every value as UTF-8 (AnagUtenti): text values are decoded so. Read columns giving dates as text: Val.dataSql("col") + " AS col".
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tabella extends Modulo {

    /** Lock reply dialects (protocol.md P-LOCK). */
    public enum Dialetto {
        /** {@code <lock>INUSE</lock>} when refused. */
        INUSE,
        /** {@code <fail>...</fail>} non-empty when refused. */
        FAIL
    }

    /** Validation errors of a save: component ids and messages. */
    public static class Errori {
        final List<String> campi = new ArrayList<>();
        final List<String> testi = new ArrayList<>();

        /** Marks a client component id red and adds a message line. */
        public void add(String campo, String testo) {
            campi.add(campo);
            testi.add(testo);
        }

        public boolean vuoto() {
            return campi.isEmpty();
        }

        /** add(campo, testo) when the request parameter is blank. */
        public void richiesto(Richiesta r, String param, String campo, String testo) {
            if (r.get(param).trim().isEmpty()) {
                add(campo, testo);
            }
        }

        /** Writes the save reply {@code <errori/><testo/><stato/>}. */
        public Xml scrivi(Xml out, String stato) {
            return out.el("errori", String.join(",", campi)).el("testo", String.join(",", testi)).el("stato", stato);
        }
    }

    /** Save reply without errors: {@code <errori/><testo/><stato>stato</stato>}. */
    public static Xml stato(Xml out, String stato) {
        return new Errori().scrivi(out, stato);
    }

    protected final String tabella;
    protected final String chiave;
    protected String param;
    protected String elemento;
    protected String colonne = "*";
    protected String da;
    protected String chiaveDa;
    protected String prevNome = "prev";
    protected String nextNome = "next";
    protected String vuoto = "";
    protected boolean errore;
    protected String erroreTesto = "Nessun record trovato";
    protected final List<String[]> filtri = new ArrayList<>();
    protected final List<String[]> salva = new ArrayList<>();
    protected boolean autoincremento;
    protected String rispondiId;
    protected final List<String> usatoDa = new ArrayList<>();
    protected String cercaSql;
    protected String cercaOrdine;
    protected String[] cercaFiltri = {};
    protected String riempiElemento;
    protected String riempiSql;
    protected Dialetto dialetto;
    protected String lockParam;
    protected String lockNelRecord;
    protected String lockUtente;
    protected boolean utf8;

    /** A module on SQL table {@code tabella} whose key column is {@code chiave}. */
    public Tabella(String tabella, String chiave) {
        this.tabella = tabella;
        this.chiave = chiave;
        this.param = chiave;
        this.elemento = tabella;
    }

    // ---- declarations -------------------------------------------------------------------------------------

    /** The client URL-encodes every value of this module as UTF-8 (AnagUtenti). */
    public Tabella utf8() {
        this.utf8 = true;
        return this;
    }

    /** Text value of a request parameter (UTF-8 decoded when utf8() is declared). */
    public String testo(Richiesta r, String p) {
        return utf8 ? r.getUtf8(p) : r.get(p);
    }

    /** Request parameter carrying the key (default: the key column name). */
    public Tabella param(String p) {
        this.param = p;
        return this;
    }

    /** Element of the loaded record (default: the table name). */
    public Tabella elemento(String e) {
        this.elemento = e;
        return this;
    }

    /** Select list of load; the labels are the children of the record element (default *). */
    public Tabella colonne(String c) {
        this.colonne = c;
        return this;
    }

    /** FROM clause of load/search when it joins other tables, and the qualified key column in it. */
    public Tabella da(String from, String chiaveQualificata) {
        this.da = from;
        this.chiaveDa = chiaveQualificata;
        return this;
    }

    /** Names of the navigation elements (default prev/next; e.g. prevcli/nextcli). */
    public Tabella navigazione(String prev, String next) {
        this.prevNome = prev;
        this.nextNome = next;
        return this;
    }

    /** Value of both navigation elements when the table (scope) is empty, e.g. "x". */
    public Tabella vuoto(String v) {
        this.vuoto = v;
        return this;
    }

    /** Load answers {@code <errore>} (empty = found, else the text) and leaves the record out when none. */
    public Tabella errore() {
        this.errore = true;
        return this;
    }

    /** Scope: every read/write only sees rows whose column equals the request parameter (e.g. idazienda). */
    public Tabella filtro(String colonna, String parametro) {
        filtri.add(new String[] {colonna, parametro});
        return this;
    }

    /** Save columns: "col[=param][:type]" (see class comment). The key is saved too when listed. */
    public Tabella salva(String... spec) {
        for (String s : spec) {
            String tipo = "T";
            int c = s.lastIndexOf(':');
            if (c > 0) {
                tipo = s.substring(c + 1);
                s = s.substring(0, c);
            }
            int e = s.indexOf('=');
            String col = e > 0 ? s.substring(0, e) : s;
            String par = e > 0 ? s.substring(e + 1) : s;
            salva.add(new String[] {col, par, tipo});
        }
        return this;
    }

    /** The key is an AUTO_INCREMENT column: an insert with an empty key (or "0") takes a new one. */
    public Tabella autoincremento() {
        this.autoincremento = true;
        return this;
    }

    /** Save reply also carries the key under this element (e.g. "id"). */
    public Tabella rispondiId(String elementoId) {
        this.rispondiId = elementoId;
        return this;
    }

    /** "table.column" references that make delete answer USED. */
    public Tabella usatoDa(String... rif) {
        usatoDa.addAll(List.of(rif));
        return this;
    }

    /**
     * Search: select (column labels = titles; column 0 normally the key), ORDER BY expression, and filters
     * "col" (LIKE %param col%), "col=param" (LIKE %param%), "=col" / "=col=param" (equality); empty values skip.
     */
    public Tabella cerca(String select, String ordine, String... filtriCerca) {
        this.cercaSql = select;
        this.cercaOrdine = ordine;
        this.cercaFiltri = filtriCerca;
        return this;
    }

    /** Fill: each row of the select becomes {@code <elemento>} with one child per column label. */
    public Tabella riempi(String elementoLista, String select) {
        this.riempiElemento = elementoLista;
        this.riempiSql = select;
        return this;
    }

    /** newid: {@code <nuovoID>} = the largest key + 1. */
    public Tabella newid() {
        azione("newid", (r, out) -> out.el("nuovoID", prossimoId()));
        return this;
    }

    /** The largest key + 1 (numeric keys). */
    protected String prossimoId() throws Exception {
        return Db.valore("SELECT IFNULL(MAX(" + chiave + "), 0) + 1 FROM " + tabella);
    }

    /** Lock/annulla actions in this dialect; the record key comes from request parameter {@code parametro}. */
    public Tabella blocco(Dialetto d, String parametro) {
        this.dialetto = d;
        this.lockParam = parametro;
        return this;
    }

    /**
     * Load adds {@code <lockEl>valore</lockEl>} (and {@code <utenteEl>name</utenteEl>} when not null) inside the
     * record when another session holds its lock; empty elements otherwise.
     */
    public Tabella lockNelRecord(String lockEl, String valore, String utenteEl) {
        this.lockNelRecord = lockEl + "=" + valore;
        this.lockUtente = utenteEl;
        return this;
    }

    // ---- hooks ------------------------------------------------------------------------------------------------

    /** Save validation: add the component ids and messages of the wrong fields. */
    protected void valida(Richiesta r, Errori e) throws Exception {
    }

    /** Extra values for the save (column -> value), e.g. values taken from the session. */
    protected void valoriExtra(Richiesta r, Map<String, Object> valori) throws Exception {
    }

    /** Called after a successful save with the record key (child rows, ...). */
    protected void dopoSalva(Richiesta r, String chiaveSalvata, boolean nuovo) throws Exception {
    }

    /** Extra children inside the loaded record element. */
    protected void dentroRecord(Richiesta r, Map<String, String> riga, Xml out) throws Exception {
    }

    /** Extra elements after the loaded record (siblings, e.g. child lists). */
    protected void dopoRecord(Richiesta r, Map<String, String> riga, Xml out) throws Exception {
    }

    // ---- dispatch -----------------------------------------------------------------------------------------------

    @Override
    public void esegui(Richiesta r, Xml out) throws Exception {
        Azione a = trova(r.azione);
        if (a != null) {
            a.esegui(r, out);
            return;
        }
        switch (r.azione) {
            case "load": load(r, out); return;
            case "save": save(r, out); return;
            case "delete": delete(r, out); return;
            case "search":
                if (cercaSql != null) {
                    search(r, out);
                    return;
                }
                break;
            case "fill":
                if (riempiSql != null) {
                    lista(out, riempiElemento, riempiSql);
                    return;
                }
                break;
            case "lock":
                if (dialetto != null) {
                    lock(r, out);
                    return;
                }
                break;
            case "annulla":
                if (dialetto != null) {
                    annulla(r, out);
                    return;
                }
                break;
            default:
        }
        super.esegui(r, out);
    }

    // ---- SQL pieces -------------------------------------------------------------------------------------------------

    protected String from() {
        return da != null ? da : tabella;
    }

    protected String chiaveLettura() {
        return da != null ? chiaveDa : chiave;
    }

    /** " AND col = ?" for every scope filter, parameters appended to par (reads). */
    protected String scope(Richiesta r, List<Object> par, boolean qualificato) {
        StringBuilder sb = new StringBuilder();
        for (String[] f : filtri) {
            String col = f[0];
            if (qualificato && da != null && !col.contains(".") && chiaveDa.contains(".")) {
                col = chiaveDa.substring(0, chiaveDa.indexOf('.') + 1) + col;
            }
            sb.append(" AND ").append(col).append(" = ?");
            par.add(r.get(f[1]));
        }
        return sb.toString();
    }

    /** Key of the first record before (prima=true) or after k in the scope, or null. */
    protected String vicino(Richiesta r, String k, boolean prima) throws Exception {
        List<Object> par = new ArrayList<>();
        par.add(k);
        String sc = scope(r, par, true);
        String ck = chiaveLettura();
        return Db.valore("SELECT " + ck + " FROM " + from() + " WHERE " + ck + (prima ? " < ?" : " > ?") + sc
                + " ORDER BY " + ck + (prima ? " DESC" : " ASC") + " LIMIT 1", par.toArray());
    }

    /** The record with key k (exact), or with the first/last key when k is null and primo is true/false. */
    protected Map<String, String> leggi(Richiesta r, String k, String confronto, boolean asc) throws Exception {
        List<Object> par = new ArrayList<>();
        String ck = chiaveLettura();
        String where = " WHERE 1=1";
        if (k != null) {
            where += " AND " + ck + " " + confronto + " ?";
            par.add(k);
        }
        where += scope(r, par, true);
        return Db.riga("SELECT " + ck + " AS k__, " + colonne + " FROM " + from() + where + " ORDER BY " + ck
                + (asc ? " ASC" : " DESC") + " LIMIT 1", par.toArray());
    }

    // ---- P-LOAD --------------------------------------------------------------------------------------------------------

    /** P-LOAD. */
    public void load(Richiesta r, Xml out) throws Exception {
        String k = r.get(param);
        Map<String, String> riga;
        switch (r.intero("delta", 0)) {
            case -999: riga = leggi(r, null, null, true); break;
            case 999: riga = leggi(r, null, null, false); break;
            case -1:
                riga = leggi(r, k, "<", false);
                if (riga == null) {
                    riga = leggi(r, k, "=", true);
                }
                if (riga == null) {
                    riga = leggi(r, null, null, true);
                }
                break;
            case 1:
                riga = leggi(r, k, ">", true);
                if (riga == null) {
                    riga = leggi(r, k, "=", true);
                }
                if (riga == null) {
                    riga = leggi(r, null, null, false);
                }
                break;
            default:
                riga = leggi(r, k, "=", true);
                if (riga == null) {
                    riga = leggi(r, k, ">", true);
                }
                if (riga == null) {
                    riga = leggi(r, null, null, false);
                }
        }
        if (errore) {
            out.el("errore", riga == null ? erroreTesto : "");
        }
        if (riga == null) {
            if (!errore) {
                out.apri(elemento).chiudi();
            }
            out.el(prevNome, vuoto).el(nextNome, vuoto);
            return;
        }
        String kk = riga.remove("k__");
        out.apri(elemento);
        for (Map.Entry<String, String> e : riga.entrySet()) {
            out.el(e.getKey(), e.getValue());
        }
        if (lockNelRecord != null) {
            String chi = Blocchi.chi(r, r.modulo, kk);
            String[] lv = lockNelRecord.split("=", 2);
            out.el(lv[0], chi == null ? "" : lv[1]);
            if (lockUtente != null) {
                out.el(lockUtente, chi == null ? "" : chi);
            }
        }
        dentroRecord(r, riga, out);
        out.chiudi();
        dopoRecord(r, riga, out);
        String p = vicino(r, kk, true);
        String n = vicino(r, kk, false);
        out.el(prevNome, p == null ? "" : p).el(nextNome, n == null ? "" : n);
    }

    // ---- P-SAVE ---------------------------------------------------------------------------------------------------------

    /** Value of a save column from the request, converted by type. */
    public Object valore(Richiesta r, String par, String tipo) {
        String v = testo(r, par);
        switch (tipo) {
            case "N": return Val.num0(v);
            case "I": return Val.intero(v);
            case "D": return Val.data(v);
            case "F": return Val.flag(v);
            default: return v;
        }
    }

    /** P-SAVE. */
    public void save(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        valida(r, e);
        if (!e.vuoto()) {
            e.scrivi(out, "");
            return;
        }
        String k = testo(r, param).trim();
        String fromnew = r.get("fromnew").trim();
        Map<String, Object> valori = new LinkedHashMap<>();
        for (String[] s : salva) {
            valori.put(s[0], valore(r, s[1], s[2]));
        }
        for (String[] f : filtri) {
            valori.putIfAbsent(f[0], r.get(f[1]));
        }
        valoriExtra(r, valori);
        boolean nuovaChiave = autoincremento && (k.isEmpty() || k.equals("0"));
        List<Object> par = new ArrayList<>();
        par.add(k);
        boolean esiste = !nuovaChiave
                && Db.esiste("SELECT 1 FROM " + tabella + " WHERE " + chiave + " = ?" + scope(r, par, false), par.toArray());
        boolean nuovo = fromnew.equals("1") || (!fromnew.equals("0") && !esiste);
        if (nuovo && esiste) {
            stato(out, "USED");
            return;
        }
        if (nuovo) {
            if (nuovaChiave) {
                valori.remove(chiave);
            } else {
                valori.put(chiave, k);
            }
            String id = Db.inserisciRiga(tabella, valori);
            if (nuovaChiave) {
                k = id;
            }
        } else {
            valori.remove(chiave);
            par.clear();
            par.add(k);
            Db.aggiorna(tabella, valori, chiave + " = ?" + scope(r, par, false), par.toArray());
        }
        dopoSalva(r, k, nuovo);
        Blocchi.rilascia(r, r.modulo, k);
        stato(out, "OK");
        if (rispondiId != null) {
            out.el(rispondiId, k);
        }
    }

    // ---- P-DEL -----------------------------------------------------------------------------------------------------------

    /** True when a usatoDa reference points at the key. */
    public boolean usato(String k) throws Exception {
        for (String rif : usatoDa) {
            String[] tc = rif.split("\\.", 2);
            if (Db.esiste("SELECT 1 FROM " + tc[0] + " WHERE " + tc[1] + " = ? LIMIT 1", k)) {
                return true;
            }
        }
        return false;
    }

    /** P-DEL. */
    public void delete(Richiesta r, Xml out) throws Exception {
        String k = r.get(param).trim();
        if (usato(k)) {
            out.el("stato", "USED").el(prevNome, "");
            return;
        }
        String prev = vicino(r, k, true);
        List<Object> par = new ArrayList<>();
        par.add(k);
        Db.esegui("DELETE FROM " + tabella + " WHERE " + chiave + " = ?" + scope(r, par, false), par.toArray());
        Blocchi.rilascia(r, r.modulo, k);
        out.el("stato", "OK").el(prevNome, prev == null ? "" : prev);
    }

    // ---- P-SEARCH ---------------------------------------------------------------------------------------------------------

    /** P-SEARCH with the declared select and filters. */
    public void search(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        for (String f : cercaFiltri) {
            boolean uguale = f.startsWith("=");
            if (uguale) {
                f = f.substring(1);
            }
            int e = f.indexOf('=');
            String col = e > 0 ? f.substring(0, e) : f;
            String p = e > 0 ? f.substring(e + 1) : (col.contains(".") ? col.substring(col.indexOf('.') + 1) : col);
            String v = testo(r, p);
            if (v.trim().isEmpty()) {
                continue;
            }
            where.append(" AND ").append(col).append(uguale ? " = ?" : " LIKE ?");
            par.add(uguale ? v.trim() : "%" + v.trim() + "%");
        }
        for (String[] f : filtri) {
            where.append(" AND ").append(f[0]).append(" = ?");
            par.add(r.get(f[1]));
        }
        String sql = cercaSql;
        if (where.length() > 0) {
            sql += (sql.toUpperCase().contains(" WHERE ") ? " " : " WHERE 1=1") + where;
        }
        Ricerca.scrivi(out, sql + " ORDER BY " + cercaOrdine, par);
    }

    // ---- P-FILL ------------------------------------------------------------------------------------------------------------

    /** P-FILL: one {@code <elemento>} per row, children = column labels. */
    public static void lista(Xml out, String elementoLista, String sql, Object... par) throws Exception {
        out.records(elementoLista, Db.righe(sql, par));
    }

    // ---- P-LOCK -------------------------------------------------------------------------------------------------------------

    /** P-LOCK: takes the lock of the record named by the lock parameter. */
    public void lock(Richiesta r, Xml out) throws Exception {
        boolean ok = Blocchi.prendi(r, r.modulo, r.get(lockParam).trim());
        if (dialetto == Dialetto.INUSE) {
            out.el("lock", ok ? "" : "INUSE");
        } else {
            out.el("fail", ok ? "" : "1");
        }
    }

    /** Release of the caller's lock (annulla). */
    public void annulla(Richiesta r, Xml out) throws Exception {
        String k = r.get(lockParam).trim();
        if (k.isEmpty()) {
            Blocchi.rilasciaModulo(r, r.modulo);
        } else {
            Blocchi.rilascia(r, r.modulo, k);
        }
        out.el("stato", "OK");
    }

    // ---- P-ROWID ------------------------------------------------------------------------------------------------------------

    /**
     * P-ROWID: inserts (id empty or "0") or updates one child row of {@code tab} keyed by the AUTO_INCREMENT column
     * {@code colId}; returns the row id.
     */
    public static String salvaRiga(String tab, String colId, String id, Map<String, Object> valori) throws Exception {
        if (id == null || id.trim().isEmpty() || id.trim().equals("0")) {
            return Db.inserisciRiga(tab, valori);
        }
        Db.aggiorna(tab, valori, colId + " = ?", id.trim());
        return id.trim();
    }

    /** P-ROWID reply: {@code <elemento><id>id</id>...extra</elemento>} with {@code <id>} as first child (FIRST-ID). */
    public static void rigaId(Xml out, String elementoRiga, String id) {
        out.apri(elementoRiga).el("id", id).chiudi();
    }
}
