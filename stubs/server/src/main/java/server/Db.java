/*
 * Stands in for the PHP/MySQL server: JDBC access to the MariaDB database `spedizioni`.
 * One connection per request thread (opened on first use, closed by the RPC handler at the end of the request).
 * All SQL takes its values as parameters (PreparedStatement `?`).
 */
package server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Db {

    private static final ThreadLocal<Connection> CONN = new ThreadLocal<>();

    private Db() {
    }

    /** The connection of the current thread (opened on first use). */
    public static Connection conn() throws SQLException {
        Connection c = CONN.get();
        if (c == null || c.isClosed()) {
            c = DriverManager.getConnection(Main.dbUrl, Main.dbUser, Main.dbPassword);
            CONN.set(c);
        }
        return c;
    }

    /** Closes the connection of the current thread, if any. */
    public static void chiudi() {
        Connection c = CONN.get();
        CONN.remove();
        if (c != null) {
            try {
                c.close();
            } catch (SQLException e) {
                // already gone
            }
        }
    }

    private static PreparedStatement prepara(String sql, Object[] par, boolean chiavi) throws SQLException {
        PreparedStatement ps = chiavi ? conn().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                : conn().prepareStatement(sql);
        for (int i = 0; i < par.length; i++) {
            ps.setObject(i + 1, par[i]);
        }
        return ps;
    }

    /** All rows; column labels as keys, every value as text ("" for NULL). */
    public static List<Map<String, String>> righe(String sql, Object... par) throws SQLException {
        List<Map<String, String>> out = new ArrayList<>();
        try (PreparedStatement ps = prepara(sql, par, false); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, String> r = new LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String v = rs.getString(i);
                    r.put(md.getColumnLabel(i), v == null ? "" : v);
                }
                out.add(r);
            }
        }
        return out;
    }

    /** First row or null. */
    public static Map<String, String> riga(String sql, Object... par) throws SQLException {
        List<Map<String, String>> l = righe(sql, par);
        return l.isEmpty() ? null : l.get(0);
    }

    /** First column of the first row, or null when there is no row. */
    public static String valore(String sql, Object... par) throws SQLException {
        try (PreparedStatement ps = prepara(sql, par, false); ResultSet rs = ps.executeQuery()) {
            if (rs.next()) {
                String v = rs.getString(1);
                return v == null ? "" : v;
            }
        }
        return null;
    }

    /** True when the query returns at least one row. */
    public static boolean esiste(String sql, Object... par) throws SQLException {
        return valore(sql, par) != null;
    }

    /** INSERT/UPDATE/DELETE; returns the number of rows touched. */
    public static int esegui(String sql, Object... par) throws SQLException {
        try (PreparedStatement ps = prepara(sql, par, false)) {
            return ps.executeUpdate();
        }
    }

    /** INSERT returning the generated key (auto increment) as text, or "" when none. */
    public static String inserisci(String sql, Object... par) throws SQLException {
        try (PreparedStatement ps = prepara(sql, par, true)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                return rs.next() ? rs.getString(1) : "";
            }
        }
    }

    /** INSERT of the column -> value pairs into the table; returns the generated key ("" when none). */
    public static String inserisciRiga(String tabella, Map<String, Object> valori) throws SQLException {
        return inserisci("INSERT INTO " + tabella + " (" + String.join(", ", valori.keySet()) + ") VALUES ("
                + String.join(", ", Collections.nCopies(valori.size(), "?")) + ")", valori.values().toArray());
    }

    /** UPDATE of the column -> value pairs on the rows matching {@code dove} (its ? taken from par); none: no-op. */
    public static int aggiorna(String tabella, Map<String, Object> valori, String dove, Object... par) throws SQLException {
        if (valori.isEmpty()) {
            return 0;
        }
        List<Object> v = new ArrayList<>(valori.values());
        v.addAll(Arrays.asList(par));
        return esegui("UPDATE " + tabella + " SET " + String.join(" = ?, ", valori.keySet()) + " = ? WHERE " + dove,
                v.toArray());
    }

    /** Runs a script from the classpath: statements end with ';' at the end of a line, '--' lines are comments. */
    public static void script(String risorsa, String sezioneVoluta) throws Exception {
        for (String[] sez : sezioni(risorsa)) {
            if (sezioneVoluta == null || sezioneVoluta.equals(sez[0])) {
                eseguiTesto(sez[1]);
            }
        }
    }

    /** Splits a script into its sections `-- [name]` (text before the first marker: section ""). */
    public static List<String[]> sezioni(String risorsa) throws Exception {
        List<String[]> out = new ArrayList<>();
        try (InputStream in = Db.class.getResourceAsStream(risorsa)) {
            if (in == null) {
                return out;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String nome = "";
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                String t = line.trim();
                if (t.startsWith("-- [") && t.indexOf(']') > 4) {
                    out.add(new String[] {nome, sb.toString()});
                    nome = t.substring(4, t.indexOf(']'));
                    sb.setLength(0);
                } else {
                    sb.append(line).append('\n');
                }
            }
            out.add(new String[] {nome, sb.toString()});
        }
        return out;
    }

    /** Executes the statements of a script text. */
    public static void eseguiTesto(String testo) throws SQLException {
        StringBuilder st = new StringBuilder();
        for (String line : testo.split("\n")) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("--")) {
                continue;
            }
            st.append(line).append('\n');
            if (t.endsWith(";")) {
                String sql = st.toString().trim();
                sql = sql.substring(0, sql.length() - 1);
                try (Statement s = conn().createStatement()) {
                    s.execute(sql);
                } catch (SQLException e) {
                    throw new SQLException(e.getMessage() + " in: " + sql, e);
                }
                st.setLength(0);
            }
        }
    }
}
