/*
 * Stands in for the PHP/MySQL server: modules report/spedizioni (ReportSpedizioni) and report/fatturato
 * (ReportFatturato), protocol.md §4.9 and §6. filtri checks the filters (errori/testo) and answers the title, the date
 * and the two SQL texts that the client's JasperReports template (www/jrxml/mensile_sped_barre.jrxml) runs over its
 * own connection to this database: query = one row per client or nation (codice, descrizione, the months m01..m12 and
 * totale of the year), queryBarre = the total of each month (mese, totale) for the bar chart. The client runs these
 * texts as they are, so the filter values go into them only once checked here: numbers, ISO dates and a nation code
 * found in nazioni. Measures: weight or number of shipments (spedizioni.datasped); turnover = invoice taxable amount,
 * margin = goods rows' taxable amount minus cost (fatture.data). cliente and nazione look a typed code up.
 */
package server.report;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Modulo;
import server.Richiesta;
import server.Val;
import server.Xml;

public class Statistiche extends Modulo {

    private final boolean spedizioni;

    public Statistiche(boolean spedizioni) {
        this.spedizioni = spedizioni;
        azione("filtri", this::filtri);
        azione("cliente", (r, out) -> {
            Map<String, String> c = cliente(r, r.get("codice"));
            out.el("codice", c == null ? "" : c.get("idcliente")).el("ragsoc", c == null ? "" : c.get("nome"));
        });
        azione("nazione", (r, out) -> {
            Map<String, String> n = Db.riga("SELECT id, nome FROM nazioni WHERE id = ?", r.get("codice").trim());
            out.el("codice", n == null ? "" : n.get("id")).el("ragsoc", n == null ? "" : n.get("nome"));
        });
    }

    /** The client with this code in the caller's company (a client's user sees only its own client), or null. */
    private static Map<String, String> cliente(Richiesta r, String codice) throws Exception {
        return codice.trim().isEmpty() ? null : Db.riga("SELECT id, idcliente, nome FROM clienti WHERE idazienda = ? "
                + "AND idcliente = ? AND (? = 0 OR id = ?)", r.sessione.idazienda, codice.trim(), r.sessione.idcliente,
                r.sessione.idcliente);
    }

    /** A date sent as dd/MM/yyyy: null when empty, the LocalDate, or an exception when it is not a date. */
    private static LocalDate data(String s) {
        if (s.trim().isEmpty()) {
            return null;
        }
        return LocalDate.parse(Val.data(s));
    }

    private void filtri(Richiesta r, Xml out) throws Exception {
        List<String> campi = new ArrayList<>();
        List<String> testi = new ArrayList<>();
        int anno = r.get("anno").trim().matches("\\d{4}") ? Integer.parseInt(r.get("anno").trim()) : 0;
        if (anno == 0) {
            campi.add("1");
            testi.add("L'anno di riferimento");
        }
        LocalDate da = null;
        LocalDate a = null;
        try {
            da = data(r.get("daData"));
        } catch (RuntimeException e) {
            campi.add("2");
            testi.add("Una data iniziale valida");
        }
        try {
            a = data(r.get("aData"));
        } catch (RuntimeException e) {
            campi.add("3");
            testi.add("Una data finale valida");
        }
        if (da != null && a != null && a.isBefore(da)) {
            campi.add("3");
            testi.add("Una data finale non precedente alla data iniziale");
        } else if (anno > 0 && (da != null && da.getYear() != anno || a != null && a.getYear() != anno)) {
            campi.add(da != null && da.getYear() != anno ? "2" : "3");
            testi.add("Date dell'anno di riferimento");
        }
        String stati = r.get("stati").trim();
        boolean nazione = stati.equals("nazione");
        boolean margine = !spedizioni && stati.equals("margine");
        Map<String, String> cli = null;
        Map<String, String> naz = null;
        if (!nazione && !margine && !r.get("cliente").trim().isEmpty()) {
            cli = cliente(r, r.get("cliente"));
            if (cli == null) {
                campi.add("4");
                testi.add("Un cliente esistente");
            }
        }
        if (nazione && !r.get("nazione").trim().isEmpty()) {
            naz = Db.riga("SELECT id, nome FROM nazioni WHERE id = ?", r.get("nazione").trim());
            if (naz == null) {
                campi.add("5");
                testi.add("Una nazione esistente");
            }
        }
        if (!campi.isEmpty()) {
            StringBuilder t = new StringBuilder("E' necessario inserire:");
            for (String s : testi) {
                t.append("- ").append(s);
            }
            out.el("errori", String.join(",", campi)).el("testo", t).el("stato", "NO");
            return;
        }

        boolean numero = spedizioni && r.get("filtro").trim().equals("N");
        String d = spedizioni ? "s.datasped" : "f.data";
        String val = spedizioni ? (numero ? "1" : "s.pesotot") : margine ? "x.imponibile - x.costo" : "f.imponibile";
        String codice = nazione ? (spedizioni ? "s.destnazione" : "c.nazione") : "IFNULL(c.idcliente, '')";
        String descr = nazione ? "IFNULL(n.nome, '')" : "IFNULL(c.nome, '')";
        StringBuilder from = new StringBuilder(spedizioni ? " FROM spedizioni s LEFT JOIN clienti c ON c.id = s.idcli"
                : " FROM fatture f" + (margine ? " JOIN fatture_righe x ON x.idfattura = f.id AND x.cancellata = 0 "
                + "AND x.tipo = '1'" : "") + " LEFT JOIN clienti c ON c.id = f.idcli");
        if (nazione) {
            from.append(" LEFT JOIN nazioni n ON n.id = ").append(codice);
        }
        String t = spedizioni ? "s" : "f";
        from.append(" WHERE ").append(t).append(".idazienda = ").append(r.sessione.idazienda)
                .append(" AND YEAR(").append(d).append(") = ").append(anno);
        if (da != null) {
            from.append(" AND ").append(d).append(" >= '").append(da).append("'");
        }
        if (a != null) {
            from.append(" AND ").append(d).append(" <= '").append(a).append("'");
        }
        if (r.sessione.idcliente > 0) {
            from.append(" AND ").append(t).append(".idcli = ").append(r.sessione.idcliente);
        }
        if (cli != null) {
            from.append(" AND ").append(t).append(".idcli = ").append(Integer.parseInt(cli.get("id")));
        }
        if (naz != null) {
            from.append(" AND ").append(codice).append(" = '").append(naz.get("id").replace("'", "''")).append("'");
        }

        StringBuilder q = new StringBuilder("SELECT ").append(codice).append(" AS codice, ").append(descr)
                .append(" AS descrizione");
        for (int m = 1; m <= 12; m++) {
            q.append(", SUM(IF(MONTH(").append(d).append(") = ").append(m).append(", ").append(val).append(", 0)) AS m")
                    .append(m < 10 ? "0" : "").append(m);
        }
        // by position: the shipments' own column codice must not stand for the alias
        String ord = switch (r.get("ordinamento").trim()) {
            case "DE" -> "2";
            case "TO" -> "15";
            default -> "1";
        };
        String dir = r.get("orientamento").trim().equals("DESC") ? " DESC" : "";
        q.append(", SUM(").append(val).append(") AS totale").append(from).append(" GROUP BY 1, 2 ORDER BY ").append(ord).append(dir)
                .append(", 1");
        String barre = "SELECT ELT(MONTH(" + d + "), 'Gen', 'Feb', 'Mar', 'Apr', 'Mag', 'Giu', 'Lug', 'Ago', 'Set', "
                + "'Ott', 'Nov', 'Dic') AS mese, SUM(" + val + ") AS totale" + from + " GROUP BY MONTH(" + d
                + ") ORDER BY MONTH(" + d + ")";

        String titolo = (spedizioni ? "Statistiche spedizioni " : margine ? "Margine fatturato " : "Fatturato ") + anno
                + (spedizioni ? (numero ? " - numero spedizioni" : " - peso") : "") + (nazione ? " per nazione"
                : " per cliente") + (da != null ? " dal " + da.format(Val.IT) : "") + (a != null ? " al "
                + a.format(Val.IT) : "");
        out.el("errori", "").el("testo", "").el("stato", "OK").el("query", q).el("queryBarre", barre)
                .el("titolo", titolo.toUpperCase()).el("dataexec", Val.oggi().format(Val.IT));
    }
}
