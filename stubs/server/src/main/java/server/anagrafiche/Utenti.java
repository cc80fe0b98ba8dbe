/*
 * Stands in for the PHP/MySQL server: module anagrafiche/utenti (protocol.md §4.4) — users.
 * AnagUtenti URL-encodes every value as UTF-8 (utf8()).
 */
package server.anagrafiche;

import java.util.Map;
import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Val;
import server.Xml;

public class Utenti extends Tabella {

    public Utenti() {
        super("utenti", "id");
        utf8();
        param("idutente");
        elemento("utente");
        da("utenti u LEFT JOIN aziende a ON a.id = u.idazienda", "u.id");
        colonne("u.id AS idutente, u.login AS account, u.descrizione AS descr, u.tipo AS tipoutente, u.telefono AS tel, "
                + "u.fax, u.email, u.referente, u.idazienda, IFNULL(a.nome, '') AS ragsoc, u.limite AS limitato, "
                + Val.dataSql("u.datalimite") + " AS datalimite, " + Val.dataOraSql("u.ultimaazione") + " AS ultimaazione, "
                + Val.dataOraSql("u.ultimologin") + " AS ultimologin, " + Val.dataOraSql("u.penultimologin")
                + " AS penultimologin, " + Val.dataOraSql("u.ultimologout") + " AS ultimologout");
        errore();
        cerca("SELECT u.id AS ID, u.login AS Account, u.descrizione AS Descrizione, u.tipo AS Tipo, "
                + "IFNULL(a.nome, '') AS Azienda FROM utenti u LEFT JOIN aziende a ON a.id = u.idazienda",
                "u.id", "u.login=account", "=u.tipo=tipoutente");
        azione("dati", this::dati);
        azione("change", this::change);
        azione("checkchange", this::checkchange);
    }

    /** dati: the logged-in user (MieiDati). */
    private void dati(Richiesta r, Xml out) throws Exception {
        Map<String, String> u = Db.riga("SELECT u.login AS account, u.descrizione, u.tipo, u.email, u.telefono, u.fax, "
                + "u.referente, IFNULL(a.nome, '') AS azienda, u.limite, " + Val.dataSql("u.datalimite") + " AS datalimite, "
                + Val.dataOraSql("u.ultimologin") + " AS ultimoaccesso, " + Val.dataOraSql("u.penultimologin")
                + " AS penultimoaccesso, " + Val.dataOraSql("u.ultimologout") + " AS logout, "
                + Val.dataOraSql("u.ultimaazione") + " AS ultimaazione "
                + "FROM utenti u LEFT JOIN aziende a ON a.id = u.idazienda WHERE u.id = ?", r.idUtente());
        out.record("utente", u);
    }

    /** change: old and new MD5 password of the logged-in user; NOOLD when the old one is wrong. */
    private void change(Richiesta r, Xml out) throws Exception {
        int n = Db.esegui("UPDATE utenti SET password = ?, stato = 'OK' WHERE id = ? AND password = ?",
                r.get("pnew").trim().toLowerCase(), r.idUtente(), r.get("pold").trim().toLowerCase());
        out.el("stato", n == 1 ? "OK" : "NOOLD");
    }

    /** checkchange: OK unless the user still has to change the password (stato CHANGE). */
    private void checkchange(Richiesta r, Xml out) throws Exception {
        String s = Db.valore("SELECT stato FROM utenti WHERE id = ?", r.idUtente());
        out.el("changed", "CHANGE".equals(s) ? "" : "OK");
    }
}
