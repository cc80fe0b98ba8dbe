/*
 * Stands in for the PHP/MySQL server: conversions between the client's text forms (protocol.md §1.2, §1.7) and SQL.
 */
package server;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class Val {

    public static final DateTimeFormatter IT = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private Val() {
    }

    /** dd/MM/yyyy (or dd/MM/yy, yyyy-MM-dd) -> yyyy-MM-dd for SQL; null when empty or not a date. */
    public static String data(String s) {
        s = s == null ? "" : s.trim();
        if (s.isEmpty()) {
            return null;
        }
        try {
            if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                return s.substring(0, 10);
            }
            String[] p = s.split("[/ ]");
            int y = Integer.parseInt(p[2]);
            if (y < 100) {
                y += 2000;
            }
            return LocalDate.of(y, Integer.parseInt(p[1]), Integer.parseInt(p[0])).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Number sent by the client (dot decimal from evalNum, or the Italian display form 1.234,56); null when empty. */
    public static BigDecimal num(String s) {
        s = s == null ? "" : s.trim().replace("€", "").replace(" ", "");
        if (s.isEmpty()) {
            return null;
        }
        if (s.contains(",")) {
            s = s.replace(".", "").replace(',', '.');
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Number, 0 when empty. */
    public static BigDecimal num0(String s) {
        BigDecimal b = num(s);
        return b == null ? BigDecimal.ZERO : b;
    }

    /** Integer, 0 when empty or not a number. */
    public static int intero(String s) {
        BigDecimal b = num(s);
        return b == null ? 0 : b.intValue();
    }

    /** Check box value (1, true, si, on, S) -> 1, anything else -> 0. */
    public static int flag(String s) {
        s = s == null ? "" : s.trim().toLowerCase();
        return s.equals("1") || s.equals("true") || s.equals("si") || s.equals("on") || s.equals("s") ? 1 : 0;
    }

    /** SQL expression giving a DATE/DATETIME column as dd/MM/yyyy ("" for NULL). */
    public static String dataSql(String col) {
        return "IFNULL(DATE_FORMAT(" + col + ", '%d/%m/%Y'), '')";
    }

    /** SQL expression giving a DATETIME column as dd/MM/yyyy HH:mm:ss ("" for NULL). */
    public static String dataOraSql(String col) {
        return "IFNULL(DATE_FORMAT(" + col + ", '%d/%m/%Y %H:%i:%s'), '')";
    }

    /** Setting value from `impostazioni` ("" when missing). */
    public static String impostazione(String chiave) throws SQLException {
        String v = Db.valore("SELECT valore FROM impostazioni WHERE chiave = ?", chiave);
        return v == null ? "" : v;
    }

    /** The system date (setting `datasistema`, yyyy-MM-dd; empty = today). */
    public static LocalDate oggi() throws SQLException {
        String d = impostazione("datasistema");
        return d.isEmpty() ? LocalDate.now() : LocalDate.parse(d);
    }
}
