/*
 * Stands in for the PHP/MySQL server: what the fatturazione/* modules share — client look-up by code, the next
 * invoice number (numerator F of parametri/numeratori), a shipment's tariff (article, price, VAT), the invoice filters
 * of the batch screens, the VAT totals and due dates of an invoice, the invoices generated from shipments, and the
 * invoice PDF (P-PDF).
 */
package server.fatturazione;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Pdf;
import server.Ricerca;
import server.Richiesta;
import server.Val;
import server.parametri.Numeratori;
import server.parametri.Spese;

final class Comune {

    /** Description of the price row that charges the return of customs documents (a row of its own on invoices). */
    static final String RESTITUZIONE = "Restituzione documenti doganali";

    private Comune() {
    }

    static BigDecimal due(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP);
    }

    /** Italian display form 1.234,56 (the form the client compares with "0,00"). */
    static String it(BigDecimal b) {
        java.text.DecimalFormat df = new java.text.DecimalFormat("#,##0.00",
                java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ITALY));
        return df.format(due(b));
    }

    /** The client with this code in the caller's company (and the caller's own client for client users), or null. */
    static Map<String, String> cliente(Richiesta r, String codice) throws Exception {
        if (r.sessione.idcliente > 0) {
            return Db.riga("SELECT * FROM clienti WHERE id = ?", r.sessione.idcliente);
        }
        if (codice == null || codice.trim().isEmpty()) {
            return null;
        }
        return Db.riga("SELECT * FROM clienti WHERE idcliente = ? AND idazienda = ?", codice.trim(), r.sessione.idazienda);
    }

    /** Number the next invoice will get (last number of numerator F + 1, or 1 in a new year), without taking it. */
    static int prossimoNumero() throws Exception {
        return Numeratori.prossimo("F", false);
    }

    /** Takes the next invoice number from numerator F. */
    static int prendiNumero() throws Exception {
        return Numeratori.prossimo("F", true);
    }

    /** The default VAT code of the company (parametri/parametri tipo IVA), "" when none. */
    static String ivaPredefinita(Richiesta r) throws Exception {
        String v = Db.valore("SELECT codice FROM parametri WHERE idazienda = ? AND tipo = 'IVA' ORDER BY id LIMIT 1",
                r.sessione.idazienda);
        return v == null ? "" : v;
    }

    /** The VAT code of a shipment type of the company, "" when none. */
    static String ivaTipo(Richiesta r, String tiposped) throws Exception {
        String v = Db.valore("SELECT codiva FROM tiposped WHERE idazienda = ? AND codice = ?", r.sessione.idazienda,
                tiposped == null ? "" : tiposped.trim());
        return v == null ? "" : v;
    }

    /** The shipment type of a contract in the company ("" when none). */
    static String tipoContratto(Richiesta r, String contratto) throws Exception {
        String v = Db.valore("SELECT codice FROM tiposped WHERE idazienda = ? AND codcontratto = ? ORDER BY codice LIMIT 1",
                r.sessione.idazienda, contratto);
        return v == null ? "" : v;
    }

    /** The article of a type (P/D, "" = any) for a weight: the smallest weight step not below it, else the largest. */
    static Map<String, String> articolo(String tipo, BigDecimal peso) throws Exception {
        String t = tipo == null ? "" : tipo.trim();
        Map<String, String> a = Db.riga("SELECT codice, descrizione, prezzo, costo FROM articoli WHERE (? = '' OR tipo = ?) "
                + "AND peso >= ? ORDER BY peso, codice LIMIT 1", t, t, peso);
        if (a == null) {
            a = Db.riga("SELECT codice, descrizione, prezzo, costo FROM articoli WHERE (? = '' OR tipo = ?) "
                    + "ORDER BY peso DESC, codice LIMIT 1", t, t);
        }
        return a;
    }

    /** The price of a shipment as stored with it: its price rows except the customs-documents return. */
    static BigDecimal prezzoSpedizione(String codsped) throws Exception {
        String v = Db.valore("SELECT IFNULL(SUM(importo), 0) FROM prezzi_spedizioni WHERE codsped = ? AND descrizione <> ?",
                codsped, RESTITUZIONE);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** The insurance premium of a declared value: fee type 3 (Assicurazione, parametri/spese) read as a percentage. */
    static BigDecimal assicurazione(BigDecimal dichiarato) throws Exception {
        if (dichiarato == null || dichiarato.signum() <= 0) {
            return BigDecimal.ZERO;
        }
        return due(dichiarato.multiply(new BigDecimal(Spese.prezzo(3))).divide(new BigDecimal(100)));
    }

    // ---- filters of the batch screens ------------------------------------------------------------------------------

    /**
     * " AND ..." over invoices f joined with clients c: company, numbers danumero..anumero, client codes
     * dacliente..acliente (or the single dacliente when acliente is absent), dates dadata..adata.
     */
    static String filtri(Richiesta r, List<Object> par) {
        StringBuilder w = new StringBuilder(" AND f.idazienda = ?");
        par.add(r.sessione.idazienda);
        if (r.sessione.idcliente > 0) {
            w.append(" AND f.idcli = ?");
            par.add(r.sessione.idcliente);
        }
        Ricerca.filtro(w, par, "f.numero >= ?", r.get("danumero").trim().isEmpty() ? null : Val.intero(r.get("danumero")));
        Ricerca.filtro(w, par, "f.numero <= ?", r.get("anumero").trim().isEmpty() ? null : Val.intero(r.get("anumero")));
        Ricerca.filtro(w, par, "c.idcliente " + (r.ha("acliente") ? ">=" : "=") + " ?", r.get("dacliente"));
        Ricerca.filtro(w, par, "c.idcliente <= ?", r.get("acliente"));
        Ricerca.filtro(w, par, "f.data >= ?", Val.data(r.get("dadata")));
        Ricerca.filtro(w, par, "f.data <= ?", Val.data(r.get("adata")));
        return w.toString();
    }

    /**
     * " AND ..." over shipments s not yet invoiced nor referenced by an invoice, confirmed, in the ranges danumero..anumero,
     * dapeso..apeso (apeso 0, the empty field's 0,00: no upper bound), dadata..adata.
     */
    static String daFatturare(Richiesta r, List<Object> par) {
        StringBuilder w = new StringBuilder(" AND s.fattura = '' AND s.stato <> 'I'");
        Ricerca.filtro(w, par, "s.codice >= ?", r.get("danumero"));
        Ricerca.filtro(w, par, "s.codice <= ?", r.get("anumero"));
        Ricerca.filtro(w, par, "s.pesotot >= ?", Val.num(r.get("dapeso")));
        BigDecimal apeso = Val.num(r.get("apeso"));
        Ricerca.filtro(w, par, "s.pesotot <= ?", apeso == null || apeso.signum() == 0 ? null : apeso);
        Ricerca.filtro(w, par, "s.datasped >= ?", Val.data(r.get("dadata")));
        Ricerca.filtro(w, par, "s.datasped <= ?", Val.data(r.get("adata")));
        return w + " AND NOT EXISTS (SELECT 1 FROM fatture_riferimenti x WHERE x.numero = s.codice AND x.tipodoc = "
                + "'Spedizione')";
    }

    /** The ids of the invoices ticked in the batch screens (fat[j][id]), in the order sent. */
    static List<String> scelte(Richiesta r, String arr, String campo) {
        List<String> l = new ArrayList<>();
        for (Object o : r.arr(arr).values()) {
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                String v = Richiesta.get((Map<String, Object>) o, campo).trim();
                if (!v.isEmpty()) {
                    l.add(v);
                }
            }
        }
        return l;
    }

    // ---- shipments invoiced -----------------------------------------------------------------------------------------

    /** Marks the shipments referenced by the invoice with its number, and frees the ones no longer referenced. */
    static void segnaSpedizioni(String idfattura) throws Exception {
        String numero = Db.valore("SELECT numero FROM fatture WHERE id = ?", idfattura);
        Db.esegui("UPDATE spedizioni s JOIN fatture_riferimenti r ON r.numero = s.codice AND r.tipodoc = 'Spedizione' "
                + "SET s.fattura = ? WHERE r.idfattura = ?", numero == null ? "" : numero, idfattura);
    }

    /** Frees the shipments referenced by the invoice (before its references are rewritten or deleted). */
    static void liberaSpedizioni(String idfattura) throws Exception {
        Db.esegui("UPDATE spedizioni s JOIN fatture_riferimenti r ON r.numero = s.codice AND r.tipodoc = 'Spedizione' "
                + "SET s.fattura = '' WHERE r.idfattura = ?", idfattura);
    }

    /** Deletes an invoice with its rows, totals, due dates and references, freeing its shipments. */
    static void elimina(String id) throws Exception {
        liberaSpedizioni(id);
        for (String t : new String[] {"fatture_righe", "fatture_totali", "fatture_scadenze", "fatture_riferimenti"}) {
            Db.esegui("DELETE FROM " + t + " WHERE idfattura = ?", id);
        }
        Db.esegui("DELETE FROM fatture WHERE id = ?", id);
    }

    // ---- totals and due dates -----------------------------------------------------------------------------------------

    /** Rewrites the VAT totals of an invoice from its goods rows; sets imponibile, imposta, totale. */
    static void ricalcolaTotali(String id) throws Exception {
        Db.esegui("DELETE FROM fatture_totali WHERE idfattura = ?", id);
        BigDecimal imp = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        for (Map<String, String> t : Db.righe("SELECT r.iva, SUM(r.imponibile) AS imponibile, IFNULL(MAX(i.percentuale), 0) "
                + "AS perc FROM fatture_righe r LEFT JOIN iva i ON i.codice = r.iva WHERE r.idfattura = ? AND r.tipo = '1' "
                + "AND r.cancellata = 0 GROUP BY r.iva ORDER BY r.iva", id)) {
            BigDecimal b = due(new BigDecimal(t.get("imponibile")));
            BigDecimal i = due(b.multiply(new BigDecimal(t.get("perc"))).divide(new BigDecimal(100)));
            Db.esegui("INSERT INTO fatture_totali (idfattura, codiva, imponibile, imposta, totale) VALUES (?, ?, ?, ?, ?)",
                    id, t.get("iva"), b, i, b.add(i));
            imp = imp.add(b);
            tax = tax.add(i);
        }
        Db.esegui("UPDATE fatture SET imponibile = ?, imposta = ?, totale = ?, totmerce = ? WHERE id = ?", imp, tax,
                imp.add(tax), imp, id);
    }

    /**
     * Rewrites the due dates of an invoice from its payment condition (tabelle/condpag), the way the invoice screen
     * computes them: nrate instalments (0 = one at the instalment date), the first primarata days after the instalment
     * date, the next giornirate days apart; FM = end of month on 30-day commercial months, DF = calendar days; a fixed
     * payment day, and excluded months moved to the given day of the next month; VAT spread (TRA), on the first (PRI),
     * on the last (ULT) or alone (SOL).
     */
    static void ricalcolaScadenze(String id) throws Exception {
        Db.esegui("DELETE FROM fatture_scadenze WHERE idfattura = ?", id);
        Map<String, String> f = Db.riga("SELECT f.totale, f.imposta, IFNULL(f.datarata, f.data) AS datarata, c.* "
                + "FROM fatture f JOIN condpag c ON c.codice = f.pagamento WHERE f.id = ?", id);
        if (f == null || f.get("datarata").isEmpty()) {
            return;
        }
        String[] d = f.get("datarata").split("-");
        Calendar inizio = new GregorianCalendar(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        int nrate = Integer.parseInt(f.get("nrate"));
        BigDecimal totale = new BigDecimal(f.get("totale"));
        if (nrate == 0) {
            Db.esegui("INSERT INTO fatture_scadenze (idfattura, numrata, tipopag, datascad, importo) VALUES (?, 0, ?, ?, ?)",
                    id, f.get("tipoPag"), iso(inizio), due(totale));
            return;
        }
        BigDecimal[] rate = importiRate(totale, new BigDecimal(f.get("imposta")), nrate, f.get("rataiva"));
        BigDecimal somma = BigDecimal.ZERO;
        for (BigDecimal b : rate) {
            somma = somma.add(b);
        }
        rate[0] = rate[0].add(totale.subtract(somma));
        Calendar base = inizio;
        for (int i = 0; i < nrate; i++) {
            Calendar[] sp = scadenza(base, i == 0 ? Integer.parseInt(f.get("primarata")) : Integer.parseInt(f.get("giornirate")),
                    Integer.parseInt(f.get("fisso")), Integer.parseInt(f.get("escluso1")), Integer.parseInt(f.get("escluso2")),
                    Integer.parseInt(f.get("spostata1")), Integer.parseInt(f.get("spostata2")), !"DF".equals(f.get("tiposcad")));
            Db.esegui("INSERT INTO fatture_scadenze (idfattura, numrata, tipopag, datascad, importo) VALUES (?, ?, ?, ?, ?)",
                    id, i + 1, f.get("tipoPag"), iso(sp[1]), rate[i]);
            base = sp[0];
        }
    }

    private static String iso(Calendar c) {
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static BigDecimal[] importiRate(BigDecimal importo, BigDecimal imposta, int n, String rataiva) {
        BigDecimal[] r = new BigDecimal[n];
        BigDecimal nn = new BigDecimal(n);
        BigDecimal netto = importo.subtract(imposta);
        for (int i = 0; i < n; i++) {
            switch (rataiva) {
                case "PRI":
                case "ULT":
                    r[i] = netto.divide(nn, 2, RoundingMode.HALF_UP);
                    break;
                case "SOL":
                    r[i] = n == 1 ? importo : netto.divide(new BigDecimal(n - 1), 2, RoundingMode.HALF_UP);
                    break;
                default:
                    r[i] = importo.divide(nn, 2, RoundingMode.HALF_UP);
            }
        }
        if (rataiva.equals("PRI")) {
            r[0] = r[0].add(imposta);
        } else if (rataiva.equals("ULT")) {
            r[n - 1] = r[n - 1].add(imposta);
        } else if (rataiva.equals("SOL") && n > 1) {
            r[n - 1] = imposta;
        }
        return r;
    }

    /** {due date, payment date} of one instalment counted from {@code da}. */
    private static Calendar[] scadenza(Calendar da, int giorni, int fisso, int escl1, int escl2, int sp1, int sp2,
            boolean fineMese) {
        Calendar scad = (Calendar) da.clone();
        Calendar pag;
        if (fineMese) {
            int giorno = Math.min(da.get(Calendar.DAY_OF_MONTH), 29);
            int anno = da.get(Calendar.YEAR);
            int mese = da.get(Calendar.MONTH) * 30;
            int tot = mese + giorni + giorno;
            while (tot > 360) {
                tot -= 360;
                anno++;
            }
            int mesescad = tot / 30;
            // The day is the offset inside the 30-day block; a count that ends a block falls on
            // the last day of that block's month, as the client computes it (AnagFatture).
            int g = tot % 30;
            scad = new GregorianCalendar(anno, Math.min(g == 0 ? mesescad - 1 : mesescad, 11), 1);
            scad.set(Calendar.DAY_OF_MONTH, g == 0 ? scad.getActualMaximum(Calendar.DAY_OF_MONTH)
                    : Math.min(g, scad.getActualMaximum(Calendar.DAY_OF_MONTH)));
            pag = (Calendar) scad.clone();
            pag.set(Calendar.DAY_OF_MONTH, pag.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (fisso != 0 && fisso < pag.get(Calendar.DAY_OF_MONTH)) {
                pag.add(Calendar.MONTH, 1);
                pag.set(Calendar.DAY_OF_MONTH, fisso);
            }
        } else {
            scad.add(Calendar.DAY_OF_MONTH, giorni);
            pag = (Calendar) scad.clone();
            if (fisso != 0) {
                if (scad.get(Calendar.DAY_OF_MONTH) >= fisso) {
                    pag.add(Calendar.MONTH, 1);
                }
                pag.set(Calendar.DAY_OF_MONTH, fisso);
            }
        }
        if (escl1 == pag.get(Calendar.MONTH) + 1) {
            pag.add(Calendar.MONTH, 1);
            pag.set(Calendar.DAY_OF_MONTH, sp1);
        }
        if (escl2 == pag.get(Calendar.MONTH) + 1) {
            pag.add(Calendar.MONTH, 1);
            pag.set(Calendar.DAY_OF_MONTH, sp2);
        }
        return new Calendar[] {scad, pag};
    }

    // ---- invoices from shipments ---------------------------------------------------------------------------------

    /**
     * One invoice per client for the shipments (not yet invoiced, of the caller's company), in the order of the first
     * shipment of each client: a goods row per shipment priced as the shipment (its price rows), a row for the return
     * of the customs documents when the shipment carries it, a reference per shipment, numbered by numerator F, VAT
     * totals and due dates from the client's payment condition. Returns the ids of the invoices made.
     */
    static List<String> generaDaSpedizioni(Richiesta r, List<String> codici) throws Exception {
        Map<String, List<Map<String, String>>> perCliente = new LinkedHashMap<>();
        for (String cod : codici) {
            Map<String, String> s = Db.riga("SELECT s.*, " + Val.dataSql("s.datasped") + " AS datatxt FROM spedizioni s "
                    + "WHERE s.codice = ? AND s.idazienda = ? AND s.fattura = '' AND s.idcli > 0", cod, r.sessione.idazienda);
            if (s != null) {
                perCliente.computeIfAbsent(s.get("idcli"), k -> new ArrayList<>()).add(s);
            }
        }
        List<String> fatte = new ArrayList<>();
        String ivaDef = ivaPredefinita(r);
        for (Map.Entry<String, List<Map<String, String>>> e : perCliente.entrySet()) {
            Map<String, String> v = Db.riga("SELECT divisa, condizioni, spese, bancaz, contoaz, bancacli "
                    + "FROM vendita_clienti WHERE idcli = ?", e.getKey());
            String oggi = Val.oggi().toString();
            int numero = prendiNumero();
            String id = Db.inserisci("INSERT INTO fatture (idazienda, numero, data, datareg, datarata, idcli, divisa, pagamento, "
                    + "tipofat, ivaspese, bancacli, bancaaz, contoaz) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 'Export', ?, ?, ?, ?)",
                    r.sessione.idazienda, numero, oggi, oggi, oggi, e.getKey(),
                    v == null || v.get("divisa").isEmpty() ? "EUR" : v.get("divisa"), v == null ? "" : v.get("condizioni"),
                    ivaDef, v == null || v.get("bancacli").equals("0") ? "" : v.get("bancacli"),
                    v == null || v.get("bancaz").equals("0") ? "" : v.get("bancaz"), v == null ? "" : v.get("contoaz"));
            int pos = 0;
            for (Map<String, String> s : e.getValue()) {
                String tipoArt = s.get("contenuto").equals("D") ? "D" : "P";
                String tipoSped = tipoContratto(r, s.get("contratto"));
                String iva = ivaTipo(r, tipoSped);
                iva = iva.isEmpty() ? ivaDef : iva;
                BigDecimal peso = new BigDecimal(s.get("pesotot"));
                Map<String, String> art = articolo(tipoArt, peso);
                BigDecimal prezzo = prezzoSpedizione(s.get("codice"));
                if (prezzo.signum() == 0 && art != null) {
                    prezzo = new BigDecimal(art.get("prezzo"));
                }
                String nome = Db.valore("SELECT nome FROM nazioni WHERE id = ?", s.get("destnazione"));
                String descr = "Rif. sped. del " + s.get("datatxt") + " - AWB:" + s.get("awb") + " - Dest: "
                        + s.get("destragsoc") + " - Nazione: " + (nome == null ? s.get("destnazione") : nome) + " - Peso: "
                        + it(peso);
                riga(id, pos++, s.get("awb"), s.get("destnazione"), tipoArt, tipoSped, peso, s.get("datasped"),
                        art == null ? "" : art.get("codice"), descr, prezzo, iva, art == null ? "0" : art.get("costo"));
                if (s.get("restdoc").equals("1")) {
                    String fee = Db.valore("SELECT importo FROM prezzi_spedizioni WHERE codsped = ? AND descrizione = ?",
                            s.get("codice"), RESTITUZIONE);
                    riga(id, pos++, "", s.get("destnazione"), tipoArt, "", BigDecimal.ZERO, s.get("datasped"),
                            art == null ? "" : art.get("codice"), "Restituzione Documenti Doganali",
                            new BigDecimal(fee == null ? Spese.prezzo(1) : fee), iva, "0");
                }
                Db.esegui("INSERT INTO fatture_riferimenti (idfattura, tipodoc, datadoc, numero) VALUES (?, 'Spedizione', ?, ?)",
                        id, s.get("datasped").isEmpty() ? null : s.get("datasped"), s.get("codice"));
            }
            ricalcolaTotali(id);
            ricalcolaScadenze(id);
            segnaSpedizioni(id);
            fatte.add(id);
        }
        return fatte;
    }

    private static void riga(String id, int pos, String awb, String naz, String tipoArt, String tipoSped, BigDecimal peso,
            String data, String articolo, String descr, BigDecimal prezzo, String iva, String costo) throws Exception {
        Db.esegui("INSERT INTO fatture_righe (idfattura, posizione, tipo, awb, nazione, tipoart, tiposped, peso, data, articolo, "
                + "descrizione, misura, qta, unitario, sconto, prezzo, iva, imponibile, costo) "
                + "VALUES (?, ?, '1', ?, ?, ?, ?, ?, ?, ?, ?, 'N.ro', 1, ?, 0, ?, ?, ?, ?)", id, pos, awb, naz, tipoArt,
                tipoSped, peso, data == null || data.isEmpty() ? null : data, articolo, descr, due(prezzo), due(prezzo), iva,
                due(prezzo), new BigDecimal(costo));
    }

    // ---- the invoice document -----------------------------------------------------------------------------------------

    /** temp/<nome>: the PDF of an invoice (header, client, rows, VAT totals, due dates); null when there is none. */
    static java.io.File pdf(String id, String nome) throws Exception {
        Map<String, String> f = Db.riga("SELECT f.*, " + Val.dataSql("f.data") + " AS datatxt, c.idcliente AS codcli, "
                + "c.nome, c.indirizzo, c.cap, c.citta, c.piva, IFNULL(a.nome, '') AS azienda, IFNULL(p.descrizione, '') "
                + "AS condizione FROM fatture f JOIN clienti c ON c.id = f.idcli LEFT JOIN aziende a ON a.id = f.idazienda "
                + "LEFT JOIN condpag p ON p.codice = f.pagamento WHERE f.id = ?", id);
        if (f == null) {
            return null;
        }
        List<String> t = new ArrayList<>();
        t.add(f.get("azienda"));
        t.add("Fattura n. " + f.get("numero") + " del " + f.get("datatxt") + " (" + f.get("tipofat") + ")");
        t.add("Cliente: " + f.get("codcli") + " - " + f.get("nome"));
        t.add(f.get("indirizzo") + " " + f.get("cap") + " " + f.get("citta") + "  P.IVA " + f.get("piva"));
        t.add("Pagamento: " + f.get("condizione") + "   Divisa: " + f.get("divisa"));
        for (Map<String, String> x : Db.righe("SELECT codiva, imponibile, imposta, totale FROM fatture_totali "
                + "WHERE idfattura = ? ORDER BY codiva", id)) {
            t.add("IVA " + x.get("codiva") + ": imponibile " + x.get("imponibile") + ", imposta " + x.get("imposta")
                    + ", totale " + x.get("totale"));
        }
        t.add("Imponibile " + f.get("imponibile") + "   Imposta " + f.get("imposta") + "   Totale documento " + f.get("totale"));
        for (Map<String, String> x : Db.righe("SELECT numrata, tipopag, " + Val.dataSql("datascad") + " AS datascad, importo "
                + "FROM fatture_scadenze WHERE idfattura = ? ORDER BY numrata, id", id)) {
            t.add("Rata " + x.get("numrata") + " (" + x.get("tipopag") + ") scadenza " + x.get("datascad") + ": "
                    + x.get("importo"));
        }
        t.add(" ");
        List<Map<String, String>> righe = Db.righe("SELECT descrizione AS Descrizione, articolo AS Articolo, qta AS `Q.ta`, "
                + "unitario AS Prezzo, sconto AS Sconto, iva AS IVA, imponibile AS Imponibile FROM fatture_righe "
                + "WHERE idfattura = ? AND cancellata = 0 ORDER BY posizione, id", id);
        return Pdf.scrivi(nome, "Fattura " + f.get("numero"), t, righe);
    }
}
