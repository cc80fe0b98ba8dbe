/*
 * Stands in for the PHP/MySQL server: P-SEARCH, the search-result list read by the client's cybXML.riempi
 * (design.md): <head><c id="0">Title</c>...</head><row><label>cell</label>...</row>*<more></more>;
 * no hit: <head>NORESULT</head><more></more>; more than 500 hits: the first 500 rows and <more>1</more>.
 * Column titles are the SQL column labels, in select order.
 */
package server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

public final class Ricerca {

    public static final int MAX = 500;

    private Ricerca() {
    }

    /** Runs the query (without LIMIT) and writes head, rows and more. */
    public static void scrivi(Xml out, String sql, Object... par) throws SQLException {
        try (PreparedStatement ps = Db.conn().prepareStatement(sql + " LIMIT " + (MAX + 1))) {
            for (int i = 0; i < par.length; i++) {
                ps.setObject(i + 1, par[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                int n = 0;
                Xml righe = new Xml();
                boolean more = false;
                while (rs.next()) {
                    if (n == MAX) {
                        more = true;
                        break;
                    }
                    righe.apri("row");
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        righe.el("label", rs.getString(i));
                    }
                    righe.chiudi();
                    n++;
                }
                if (n == 0) {
                    out.el("head", "NORESULT");
                } else {
                    out.apri("head");
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        out.raw("<c id=\"" + (i - 1) + "\">" + Xml.esc(md.getColumnLabel(i)) + "</c>");
                    }
                    out.chiudi();
                    out.raw(righe.toString());
                }
                out.el("more", more ? "1" : "");
            }
        }
    }

    /** Appends " AND condizione" (one ?) and its value, unless the value is null or blank text (trimmed). */
    public static void filtro(StringBuilder w, List<Object> par, String condizione, Object valore) {
        if (valore instanceof String) {
            valore = ((String) valore).trim();
        }
        if (valore != null && !valore.equals("")) {
            w.append(" AND ").append(condizione);
            par.add(valore);
        }
    }

    /** "%text%" for a LIKE filter; null when blank. */
    public static String simile(String s) {
        return s.trim().isEmpty() ? null : "%" + s.trim() + "%";
    }

    /**
     * Filters on two columns: one text typed once and sent under both names matches either column; otherwise each
     * non-empty value filters its own column (LIKE %value%).
     */
    public static String dueCampi(String colA, String a, String colB, String b, List<Object> par) {
        a = a.trim();
        b = b.trim();
        if (!a.isEmpty() && a.equals(b)) {
            par.add("%" + a + "%");
            par.add("%" + b + "%");
            return " AND (" + colA + " LIKE ? OR " + colB + " LIKE ?)";
        }
        StringBuilder w = new StringBuilder();
        filtro(w, par, colA + " LIKE ?", simile(a));
        filtro(w, par, colB + " LIKE ?", simile(b));
        return w.toString();
    }

    /** As scrivi, with the parameters in a list. */
    public static void scrivi(Xml out, String sql, List<Object> par) throws SQLException {
        scrivi(out, sql, par.toArray());
    }
}
