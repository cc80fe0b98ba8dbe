/*
 * Stands in for the PHP/MySQL server: module anagrafiche/destinatari (protocol.md §4.4) — the consignees of the
 * clients of the caller's company (AnagDestinatari), and the consignee look-ups of Spedizioni/Etichette. A user of a
 * client sees only that client's consignees. importa takes into the address book the consignees of the client's
 * shipments that are not in it yet.
 */
package server.anagrafiche;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Ricerca;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class Destinatari extends Tabella {

    public Destinatari() {
        super("destinatari", "id");
        param("iddest");
        elemento("destinatario");
        da("destinatari d LEFT JOIN clienti c ON c.id = d.idcli", "d.id");
        colonne("d.id AS iddest, IFNULL(c.idcliente, '') AS idcliente, IFNULL(c.nome, '') AS idclientedesc, d.idcli, "
                + "d.ragsoc, d.indirizzo, d.cap, d.nazione, d.regione, d.prov, d.citta, d.tel1, d.fax, d.piva, d.email, "
                + "d.refnome, d.intestazione, d.piede");
        errore();
        blocco(Dialetto.INUSE, "iddest");
        lockNelRecord("lock", "L", null);
        salva("ragsoc", "indirizzo", "cap", "citta", "prov", "regione", "nazione", "tel1", "fax", "piva", "email",
                "refnome", "intestazione", "piede");
        newid();
        azione("search", this::cerca);
        azione("searchClienti", this::searchClienti);
        azione("importa", this::importa);
    }

    /** Scope: the caller's company, and for a user of a client that client. */
    @Override
    protected String scope(Richiesta r, List<Object> par, boolean qualificato) {
        String p = qualificato ? "d." : "";
        par.add(r.sessione.idazienda);
        String s = " AND " + p + "idazienda = ?";
        if (r.sessione.idcliente > 0) {
            par.add(r.sessione.idcliente);
            s += " AND " + p + "idcli = ?";
        }
        return s;
    }

    /** The client of the save: by its code (codcliente), else idcli; a user of a client always has its own. */
    private static String cliente(Richiesta r) throws Exception {
        if (r.sessione.idcliente > 0) {
            return String.valueOf(r.sessione.idcliente);
        }
        String cod = r.get("codcliente").trim();
        if (!cod.isEmpty()) {
            return Db.valore("SELECT id FROM clienti WHERE idazienda = ? AND idcliente = ?", r.sessione.idazienda, cod);
        }
        return Clienti.proprio(r, r.get("idcli"));
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        e.richiesto(r, "ragsoc", "1", "Ragione sociale");
        if (cliente(r) == null) {
            e.add("2", "Cliente");
        }
        e.richiesto(r, "indirizzo", "3", "Indirizzo");
        e.richiesto(r, "nazione", "4", "Nazione");
        e.richiesto(r, "citta", "8", "Citta'");
    }

    @Override
    protected void valoriExtra(Richiesta r, Map<String, Object> valori) throws Exception {
        valori.put("idcli", cliente(r));
        valori.put("idazienda", r.sessione.idazienda);
    }

    /**
     * search (13 columns): iddest, ragsoc, citta (a municipality id from the combo, or a name), nazione (a code; the
     * column gives the nation's name, which the pickers select in their nation combo), and the client by code
     * (codcliente) or id (idcliente).
     */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder w = new StringBuilder(scope(r, par, true));
        String citta = r.get("citta").trim();
        if (citta.matches("\\d+")) {
            String nome = Db.valore("SELECT nome FROM comuni WHERE id = ?", citta);
            citta = nome == null ? citta : nome;
        }
        String[][] f = {{"d.id", r.get("iddest").trim(), "="}, {"d.ragsoc", r.get("ragsoc").trim(), "L"},
            {"d.citta", citta, "L"}, {"d.nazione", r.get("nazione").trim(), "="},
            {"c.idcliente", r.get("codcliente").trim(), "="}, {"d.idcli", r.get("idcliente").trim(), "="}};
        for (String[] x : f) {
            if (!x[1].isEmpty()) {
                w.append(" AND ").append(x[0]).append(x[2].equals("=") ? " = ?" : " LIKE ?");
                par.add(x[2].equals("=") ? x[1] : "%" + x[1] + "%");
            }
        }
        Ricerca.scrivi(out, "SELECT d.id AS Codice, d.ragsoc AS 'Ragione sociale', n.nome AS Nazione, d.citta AS Citta, "
                + "d.indirizzo AS Indirizzo, d.cap AS CAP, d.tel1 AS Telefono, d.regione AS Regione, d.prov AS Provincia, "
                + "d.fax AS Fax, d.piva AS 'Partita IVA', d.refnome AS Referente, d.email AS Email "
                + "FROM destinatari d LEFT JOIN clienti c ON c.id = d.idcli LEFT JOIN nazioni n ON n.id = d.nazione "
                + "WHERE 1=1" + w + " ORDER BY d.ragsoc, d.id", par);
    }

    /** searchClienti: the clients of the company by code or name; columns 0 = code, 2 = name. */
    private void searchClienti(Richiesta r, Xml out) throws Exception {
        Clienti.cercaClienti(r, out, "idcliente AS Codice, id AS ID, nome AS 'Ragione sociale', citta AS Citta",
                r.get("cliente"), r.get("cliente"), "nome, id");
    }

    /**
     * importa: the consignees of the shipments of the caller's clients that are not in the address book (same
     * client, name and address) become new consignees; stato OK and how many were added.
     */
    private void importa(Richiesta r, Xml out) throws Exception {
        int n = 0;
        List<Object> par = new ArrayList<>();
        par.add(r.sessione.idazienda);
        String w = "";
        if (r.sessione.idcliente > 0) {
            w = " AND s.idcli = ?";
            par.add(r.sessione.idcliente);
        }
        for (Map<String, String> s : Db.righe("SELECT DISTINCT s.idcli, s.destragsoc, s.destindirizzo, s.destcap, "
                + "s.destnazione, s.destregione, s.destprovincia, s.destcitta, s.desttel, s.destfax, s.destpiva, s.destmail, "
                + "s.destreferente FROM spedizioni s JOIN clienti c ON c.id = s.idcli WHERE c.idazienda = ?" + w
                + " AND s.destragsoc <> '' AND NOT EXISTS (SELECT 1 FROM destinatari d WHERE d.idcli = s.idcli "
                + "AND d.ragsoc = s.destragsoc AND d.indirizzo = s.destindirizzo)", par.toArray())) {
            if (Db.esiste("SELECT 1 FROM destinatari WHERE idcli = ? AND ragsoc = ? AND indirizzo = ?", s.get("idcli"),
                    s.get("destragsoc"), s.get("destindirizzo"))) {
                continue;
            }
            Db.esegui("INSERT INTO destinatari (id, idazienda, idcli, ragsoc, indirizzo, cap, nazione, regione, prov, "
                    + "citta, tel1, fax, piva, email, refnome) SELECT IFNULL(MAX(id), 0) + 1, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                    + "?, ?, ?, ?, ? FROM destinatari", r.sessione.idazienda, s.get("idcli"), s.get("destragsoc"),
                    s.get("destindirizzo"), s.get("destcap"), s.get("destnazione"), s.get("destregione"),
                    s.get("destprovincia"), s.get("destcitta"), s.get("desttel"), s.get("destfax"), s.get("destpiva"),
                    s.get("destmail"), s.get("destreferente"));
            n++;
        }
        out.el("stato", "OK").el("importati", n);
    }
}
