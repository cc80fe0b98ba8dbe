/*
 * Stands in for the PHP/MySQL server: P-LOCK, pessimistic record locks held per session (table `blocchi`, key
 * modulo + record). Released by `annulla`, by a save of the record, and when the session ends (disconnect, kick).
 */
package server;

import java.sql.SQLException;
import java.util.Map;

public final class Blocchi {

    private Blocchi() {
    }

    /** Takes the lock for the caller's session; false when another session holds it. */
    public static boolean prendi(Richiesta r, String modulo, String record) throws SQLException {
        Map<String, String> b = Db.riga("SELECT sessione FROM blocchi WHERE modulo = ? AND record = ?", modulo, record);
        if (b != null && !b.get("sessione").equals(r.sessione.id)) {
            if (Db.esiste("SELECT 1 FROM sessioni WHERE id = ?", b.get("sessione"))) {
                return false;
            }
            Db.esegui("DELETE FROM blocchi WHERE modulo = ? AND record = ?", modulo, record);
            b = null;
        }
        if (b == null) {
            Db.esegui("INSERT INTO blocchi (modulo, record, sessione, idutente, quando) VALUES (?, ?, ?, ?, NOW())",
                    modulo, record, r.sessione.id, r.sessione.idutente);
        }
        return true;
    }

    /** Releases the caller's lock on the record (no-op if not held by this session). */
    public static void rilascia(Richiesta r, String modulo, String record) throws SQLException {
        Db.esegui("DELETE FROM blocchi WHERE modulo = ? AND record = ? AND sessione = ?", modulo, record, r.sessione.id);
    }

    /** Releases every lock of the caller's session on one module. */
    public static void rilasciaModulo(Richiesta r, String modulo) throws SQLException {
        Db.esegui("DELETE FROM blocchi WHERE modulo = ? AND sessione = ?", modulo, r.sessione.id);
    }

    /** Releases every lock of a session. */
    public static void rilasciaSessione(String sessione) throws SQLException {
        Db.esegui("DELETE FROM blocchi WHERE sessione = ?", sessione);
    }

    /** Name of the user whose other (live) session holds the record, or null when free or held by the caller. */
    public static String chi(Richiesta r, String modulo, String record) throws SQLException {
        Map<String, String> b = Db.riga("SELECT u.login, u.descrizione FROM blocchi b JOIN sessioni s ON s.id = b.sessione "
                + "JOIN utenti u ON u.id = b.idutente WHERE b.modulo = ? AND b.record = ? AND b.sessione <> ?",
                modulo, record, r.sessione.id);
        if (b == null) {
            return null;
        }
        return b.get("descrizione").isEmpty() ? b.get("login") : b.get("descrizione");
    }
}
