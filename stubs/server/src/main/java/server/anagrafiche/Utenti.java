/*
 * Stands in for the PHP/MySQL server: module anagrafiche/utenti (protocol.md §4.4) — users.
 * AnagUtenti URL-encodes every value as UTF-8 (utf8()). A user bound to a client (utenti.idcliente) is shown with the
 * client's id and name (idazienda, ragsoc); a new user gets the initial password sent by the screen (tosend, the MD5
 * of passwd1) and must change it at the first login (stato CHANGE), as after reimposta.
 */
package server.anagrafiche;

import java.util.Map;
import server.Db;
import server.RpcErrore;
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
        da("utenti u LEFT JOIN aziende a ON a.id = u.idazienda LEFT JOIN clienti c ON c.id = u.idcliente", "u.id");
        colonne("u.id AS idutente, u.login AS account, u.descrizione AS descr, u.tipo AS tipoutente, u.telefono AS tel, "
                + "u.fax, u.email, u.referente, IFNULL(u.idcliente, '') AS idazienda, IFNULL(c.nome, IFNULL(a.nome, '')) AS ragsoc, "
                + "u.limite AS limitato, "
                + Val.dataSql("u.datalimite") + " AS datalimite, " + Val.dataOraSql("u.ultimaazione") + " AS ultimaazione, "
                + Val.dataOraSql("u.ultimologin") + " AS ultimologin, " + Val.dataOraSql("u.penultimologin")
                + " AS penultimologin, " + Val.dataOraSql("u.ultimologout") + " AS ultimologout");
        errore();
        cerca("SELECT u.id AS ID, u.login AS Account, u.descrizione AS Descrizione, u.tipo AS Tipo, "
                + "IFNULL(a.nome, '') AS Azienda FROM utenti u LEFT JOIN aziende a ON a.id = u.idazienda",
                "u.id", "u.login=account", "=u.tipo=tipoutente");
        autoincremento();
        rispondiId("id");
        salva("login=account", "descrizione", "tipo=tipoutente", "email", "telefono", "fax", "referente", "limite:F",
                "datalimite:D");
        azione("reimposta", this::reimposta);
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

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        if (testo(r, "account").trim().isEmpty()) {
            e.add("1", "Account");
        }
        if (!testo(r, "tipoutente").matches("amm|op")) {
            e.add("2", "Tipo utente");
        }
        if (testo(r, "limite").equals("1") && Val.data(testo(r, "datalimite")) == null) {
            e.add("3", "Data limite");
        }
        String cli = testo(r, "idazienda").trim();
        if (!cli.isEmpty() && !Db.esiste("SELECT 1 FROM clienti WHERE id = ? AND idazienda = ?", cli, r.sessione.idazienda)) {
            e.add("4", "Cliente");
        }
    }

    /** An account taken by another user answers USED. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        valida(r, e);
        String id = testo(r, "idutente").trim();
        if (e.vuoto() && Db.esiste("SELECT 1 FROM utenti WHERE login = ? AND id <> ?", testo(r, "account").trim(),
                id.isEmpty() ? "0" : id)) {
            out.el("errori", "").el("testo", "").el("stato", "USED").el("id", id);
            return;
        }
        super.save(r, out);
    }

    /** The client the user is bound to (idazienda = a client id; empty = none) and, for a new user, the password. */
    @Override
    protected void valoriExtra(Richiesta r, Map<String, Object> valori) throws Exception {
        String cli = testo(r, "idazienda").trim();
        valori.put("idcliente", cli.isEmpty() ? null : Integer.valueOf(cli));
        String id = testo(r, "idutente").trim();
        if (id.isEmpty() || id.equals("0")) {
            valori.put("idazienda", r.sessione.idazienda);
            valori.put("password", testo(r, "tosend").trim().toLowerCase());
            valori.put("stato", "CHANGE");
        }
    }

    /** delete: USED for the caller's own account or a connected user; prev = the user before it. */
    @Override
    public void delete(Richiesta r, Xml out) throws Exception {
        String k = testo(r, "idutente").trim();
        if (k.equals(String.valueOf(r.idUtente())) || Db.esiste("SELECT 1 FROM sessioni WHERE idutente = ?", k)) {
            out.el("stato", "USED").el("prev", "");
            return;
        }
        String prev = Db.valore("SELECT id FROM utenti WHERE id < ? ORDER BY id DESC LIMIT 1", k);
        Db.esegui("DELETE FROM utenti WHERE id = ?", k);
        out.el("stato", "OK").el("prev", prev == null ? "" : prev);
    }

    /** reimposta: password back to passwd1 (to be changed at the next login); refused while the user is connected. */
    private void reimposta(Richiesta r, Xml out) throws Exception {
        String k = testo(r, "idutente").trim();
        if (Db.esiste("SELECT 1 FROM sessioni WHERE idutente = ?", k)) {
            out.el("stato", "CONNESSO");
            return;
        }
        int n = Db.esegui("UPDATE utenti SET password = MD5('passwd1'), stato = 'CHANGE' WHERE id = ?", k);
        if (n != 1) {
            throw new RpcErrore(1010, "Utente inesistente");
        }
        out.el("stato", "OK");
    }
}
