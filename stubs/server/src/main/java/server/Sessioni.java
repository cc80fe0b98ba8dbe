/*
 * Stands in for the PHP/MySQL server: sessions (protocol.md §1.3, §4.1, §5.3) — checklogin, the session look-up of
 * every call, mainmenu (from the `menu` table) and disconnect.
 */
package server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

public final class Sessioni {

    private static final SecureRandom RND = new SecureRandom();

    private Sessioni() {
    }

    /**
     * checklogin: user + MD5 password; 1001 wrong credentials, 1005 expired user, 1006 already logged in. Under an active
     * notice whose block is 1 or L the client refuses to enter: no session is opened (nor kicked).
     */
    public static void checklogin(Richiesta r, Xml out) throws Exception {
        Map<String, String> u = Db.riga("SELECT id, password, stato, limite, datalimite FROM utenti WHERE login = ?",
                r.get("user").trim());
        if (u == null || !u.get("password").equalsIgnoreCase(r.get("pass").trim())) {
            throw new RpcErrore(1001, "Utente o password errati");
        }
        if (u.get("limite").equals("1") && !u.get("datalimite").isEmpty()
                && LocalDate.parse(u.get("datalimite")).isBefore(Val.oggi())) {
            throw new RpcErrore(1005, "Utente scaduto");
        }
        if (String.valueOf(Db.valore("SELECT blocco FROM avvisi WHERE attivo = 1 ORDER BY id LIMIT 1")).matches("[1L]")) {
            return;
        }
        int id = Integer.parseInt(u.get("id"));
        List<Map<String, String>> aperte = Db.righe("SELECT id FROM sessioni WHERE idutente = ?", id);
        if (!aperte.isEmpty()) {
            if (!r.get("kick").equals("1")) {
                throw new RpcErrore(1006, "Utente gia' connesso");
            }
            for (Map<String, String> s : aperte) {
                chiudi(s.get("id"));
            }
        }
        String sid = HexFormat.of().formatHex(bytes());
        Db.esegui("INSERT INTO sessioni (id, idutente, inizio, ultimaattivita) VALUES (?, ?, NOW(), NOW())", sid, id);
        Db.esegui("UPDATE utenti SET penultimologin = ultimologin, ultimologin = NOW(), ultimaazione = NOW() WHERE id = ?",
                id);
        Sessione s = trova(sid, false);
        out.el("stato", u.get("stato").equals("CHANGE") ? "CHANGE" : "OK")
                .el("versione", Val.impostazione("versione"))
                .el("idutente", s.idutente)
                .el("idazienda", s.idcliente > 0 ? s.idcliente : s.idazienda)
                .el("tipoutente", s.tipoutente)
                .el("tipoazienda", s.tipoazienda)
                .el("sessione", sid)
                .el("data", Val.oggi().format(Val.IT));
    }

    private static byte[] bytes() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        return b;
    }

    /** The session with this id (null when unknown); aggiorna = refresh its last-activity time. */
    public static Sessione trova(String sid, boolean aggiorna) throws Exception {
        if (sid == null || sid.isEmpty()) {
            return null;
        }
        Map<String, String> m = Db.riga("SELECT s.id, u.id AS idutente, u.login, u.descrizione, u.tipo, u.idazienda, "
                + "IFNULL(u.idcliente, 0) AS idcliente, IFNULL(a.tipo, '') AS tipoazienda FROM sessioni s "
                + "JOIN utenti u ON u.id = s.idutente LEFT JOIN aziende a ON a.id = u.idazienda WHERE s.id = ?", sid);
        if (m == null) {
            return null;
        }
        Sessione s = new Sessione();
        s.id = m.get("id");
        s.idutente = Integer.parseInt(m.get("idutente"));
        s.nome = m.get("descrizione").isEmpty() ? m.get("login") : m.get("descrizione");
        s.tipoutente = m.get("tipo");
        s.idazienda = Val.intero(m.get("idazienda"));
        s.idcliente = Val.intero(m.get("idcliente"));
        s.tipoazienda = s.idcliente > 0 ? "cli" : m.get("tipoazienda");
        if (aggiorna) {
            Db.esegui("UPDATE sessioni SET ultimaattivita = NOW() WHERE id = ?", sid);
            Db.esegui("UPDATE utenti SET ultimaazione = NOW() WHERE id = ?", s.idutente);
        }
        return s;
    }

    /** Ends a session: its locks are released and the user's logout time is stored. */
    public static void chiudi(String sid) throws Exception {
        Blocchi.rilasciaSessione(sid);
        Db.esegui("UPDATE utenti SET ultimologout = NOW() WHERE id = (SELECT idutente FROM sessioni WHERE id = ?)", sid);
        Db.esegui("DELETE FROM sessioni WHERE id = ?", sid);
    }

    /** disconnect. */
    public static void disconnect(Richiesta r, Xml out) throws Exception {
        chiudi(r.sessione.id);
    }

    /** mainmenu: the menu items (element name = item id, no whitespace) and the user/company labels. */
    public static void mainmenu(Richiesta r, Xml out) throws Exception {
        out.apri("menu");
        for (Map<String, String> m : Db.righe("SELECT id, gruppo, parent, label, icon, action FROM menu ORDER BY ordine, id")) {
            out.apri(m.get("id")).el("group", m.get("gruppo")).el("parent", m.get("parent")).el("label", m.get("label"))
                    .el("icon", m.get("icon")).el("action", m.get("action")).chiudi();
        }
        out.chiudi();
        String azienda = "";
        String cod = "";
        Map<String, String> a = Db.riga("SELECT nome, codice FROM aziende WHERE id = ?", r.sessione.idazienda);
        if (a != null) {
            azienda = a.get("nome");
            cod = a.get("codice");
        }
        if (r.sessione.idcliente > 0) {
            Map<String, String> c = Db.riga("SELECT idcliente, nome FROM clienti WHERE id = ?", r.sessione.idcliente);
            if (c != null) {
                azienda = c.get("nome");
                cod = c.get("idcliente");
            }
        }
        out.apri("dati").el("utente", r.sessione.nome).el("azienda", azienda).el("codazienda", cod).chiudi();
    }
}
