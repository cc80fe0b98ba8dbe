/*
 * Stands in for the PHP/MySQL server: modules magazzino/listino (AnagListino, sales price lists) and
 * magazzino/listinoFed (AnagListinoFed, carrier cost lists), protocol.md §4.6, param `azione`.
 *
 * TABLES (schema.sql, section [magazzino]) — other modules may read them:
 *   listini            id, idazienda, codice (unique per company), descrizione, data, datafine, divisa (valute.id),
 *                      tipo ('Import' | 'Export')
 *   listini_righe      id, idlistino (listini.id), spedizione (tiposped.codice), zonaaz (zone.id of tipo 'aziende'),
 *                      posizione, stato
 *   listini_articoli   id, idriga (listini_righe.id), articolo (articoli.codice), peso (weight step, kg),
 *                      prezzo, posizione, stato
 *   listinifed, listinifed_righe, listinifed_articoli: the same for the carrier lists; listinifed has idsped
 *                      (spedizionieri.id), listinifed_righe.zonaaz is a zone of the carrier (fedex, ups or aziende
 *                      zones for the others), listinifed_articoli has costo instead of peso/prezzo.
 * A client's lists (vendita_clienti.listinoimp / listinoexp) hold the list CODE (fillCli answers <id>codice</id>).
 * Only rows and articles with stato '' are committed; a price looks up those alone, e.g.
 *   listini l JOIN listini_righe r ON r.idlistino = l.id AND r.stato = '' JOIN listini_articoli a ON a.idriga = r.id
 *   AND a.stato = ''.
 *
 * Rows (P-ROWID): saveRiga/saveRigaProv and saveRigaArt/saveRigaArtProv insert a new row as provisional (stato N) or
 * update the row of the id sent; a new list's rows go under the provisional list id "9" + the 6-digit user id.
 * deleteProv/deleteArtProv mark a row for deletion (stato D). deleteDef (after the list save) commits: the provisional
 * list's rows move to the saved list, marked rows go, new rows become committed. annulla drops the new rows, unmarks
 * the marked ones and releases the lock.
 */
package server.magazzino;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Blocchi;
import server.Db;
import server.Richiesta;
import server.Ricerca;
import server.Tabella;
import server.Val;
import server.Xml;
import server.tabelle.Zone;

public class Listini extends Tabella {

    private final boolean fed;
    private final String righe;
    private final String articoli;

    /** fed = false: magazzino/listino (table listini); true: magazzino/listinoFed (table listinifed). */
    public Listini(boolean fed) {
        super(fed ? "listinifed" : "listini", "id");
        this.fed = fed;
        this.righe = tabella + "_righe";
        this.articoli = tabella + "_articoli";
        param("idlistino");
        elemento("listino");
        da(tabella + " l LEFT JOIN valute v ON v.id = l.divisa", "l.id");
        colonne("l.codice, l.descrizione, " + Val.dataSql("l.data") + " AS data, " + Val.dataSql("l.datafine")
                + " AS dataFine, l.id, l.divisa, IFNULL(v.descrizione, '') AS descdivisa, l.tipo AS tipoListino"
                + (fed ? ", l.idsped AS idSped" : ""));
        filtro("idazienda", "idazienda");
        navigazione("prevcli", "nextcli");
        vuoto("x");
        lockNelRecord("lock", "L", "utente");
        blocco(Dialetto.FAIL, "id");
        cerca("SELECT id AS Id, codice AS Codice, descrizione AS Descrizione, tipo AS Tipo FROM " + tabella, "codice",
                "codice", "descrizione");

        azione("tipoSpedizione", (r, out) -> lista(out, "spedizione",
                "SELECT codice AS id, descrizione AS numero FROM tiposped WHERE idazienda = ? ORDER BY descrizione",
                r.sessione.idazienda));
        azione("tipoSpedizioneSped", (r, out) -> lista(out, "spedizione", "SELECT codice AS id, descrizione AS numero "
                + "FROM tiposped WHERE idazienda = ? AND idsped = ? ORDER BY descrizione", r.sessione.idazienda,
                r.get("idSped").trim()));
        azione("contratti", (r, out) -> lista(out, "contratti",
                "SELECT codice AS id, numero FROM contratti WHERE idazienda = ? ORDER BY codice", r.sessione.idazienda));
        azione("ZonaAz", (r, out) -> Zone.zone(out, "aziende"));
        azione("ZonaFed", (r, out) -> Zone.zone(out, "fedex"));
        azione("ZonaUPS", (r, out) -> Zone.zone(out, "ups"));
        azione("ZonaGen", (r, out) -> Zone.zone(out, "aziende"));
        azione("fillCli", (r, out) -> lista(out, "listino", "SELECT codice AS id, descrizione, tipo FROM " + tabella
                + " WHERE idazienda = ? ORDER BY codice", r.get("idazienda").trim()));
        azione("searchArticoli", (r, out) -> Ricerca.scrivi(out, "SELECT id AS Id, codice AS Codice, descrizione AS "
                + "Descrizione, FORMAT(peso, 2, 'de_DE') AS Peso, FORMAT(prezzo, 2, 'de_DE') AS Prezzo, "
                + "FORMAT(costo, 2, 'de_DE') AS Costo FROM articoli WHERE codice LIKE ? OR descrizione LIKE ? ORDER BY codice",
                "%" + r.get("articolo").trim() + "%", "%" + r.get("articolo").trim() + "%"));
        azione("righe", (r, out) -> out.records("righe", Db.righe("SELECT r.id, IFNULL(t.descrizione, r.spedizione) AS "
                + "spedizione, IFNULL(z.nome, '') AS zonaAz, r.posizione, r.spedizione AS sped, r.zonaaz AS zona FROM "
                + righe + " r JOIN " + tabella + " l ON l.id = r.idlistino LEFT JOIN tiposped t ON t.idazienda = "
                + "l.idazienda AND t.codice = r.spedizione LEFT JOIN zone z ON z.id = r.zonaaz WHERE r.idlistino = ? "
                + "AND r.stato <> 'D' ORDER BY r.posizione, r.id", r.get("idlistino").trim())));
        // AnagListinoFed shows <peso> in its column "Costo" and <prezzo> in "Peso" (the article's weight).
        azione("righeArt", (r, out) -> out.records("righe", Db.righe(fed
                ? "SELECT a.id, a.articolo, a.costo AS peso, IFNULL(x.peso, 0) AS prezzo, a.posizione FROM " + articoli
                        + " a LEFT JOIN articoli x ON x.codice = a.articolo WHERE a.idriga = ? AND a.stato <> 'D' "
                        + "ORDER BY a.posizione, a.id"
                : "SELECT id, articolo, peso, prezzo, posizione FROM " + articoli + " WHERE idriga = ? AND stato <> 'D' "
                        + "ORDER BY posizione, id", r.get("idriga").trim())));
        azione("saveRiga", this::salvaRiga);
        azione("saveRigaProv", this::salvaRiga);
        azione("saveRigaArt", this::salvaArticolo);
        azione("saveRigaArtProv", this::salvaArticolo);
        azione("deleteProv", (r, out) -> {
            Db.esegui("UPDATE " + righe + " SET stato = 'D' WHERE id = ?", r.get("idriga").trim());
            out.el("stato", "OK");
        });
        azione("deleteArtProv", (r, out) -> {
            Db.esegui("UPDATE " + articoli + " SET stato = 'D' WHERE id = ?", r.get("id").trim());
            out.el("stato", "OK");
        });
        azione("deleteDef", this::conferma);
        azione("annulla", this::annullaRighe);
        azione("save", this::salvaListino);
        azione("delete", this::elimina);
        azione("copy", this::copia);
    }

    /** The provisional list id of the caller's new list: "9" + the 6-digit user id. */
    private static String provvisorio(Richiesta r) {
        return "9" + String.format("%06d", r.idUtente());
    }

    private void salvaRiga(Richiesta r, Xml out) throws Exception {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("spedizione", r.get("spedizione").trim());
        v.put("zonaaz", Val.intero(r.get("zonaAz")));
        salvaProvvisoria(r, out, righe, r.get("idriga"), v, "idlistino", r.get("id"));
    }

    /** P-ROWID of a row or article: a new one (id empty or 0) goes under its parent (colPadre) as provisional (N). */
    private static void salvaProvvisoria(Richiesta r, Xml out, String tab, String id, Map<String, Object> v,
            String colPadre, String padre) throws Exception {
        v.put("posizione", Val.intero(r.get("posizione")));
        if (id.trim().isEmpty() || id.trim().equals("0")) {
            v.put(colPadre, Val.intero(padre));
            v.put("stato", "N");
        }
        rigaId(out, "righe", salvaRiga(tab, "id", id, v));
    }

    private void salvaArticolo(Richiesta r, Xml out) throws Exception {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("articolo", r.get("articolo").trim());
        if (fed) {
            v.put("costo", Val.num0(r.get("costo")));
        } else {
            v.put("peso", Val.num0(r.get("peso")));
            v.put("prezzo", Val.num0(r.get("prezzo")));
        }
        salvaProvvisoria(r, out, articoli, r.get("id"), v, "idriga", r.get("idrigalistino"));
    }

    /** deleteDef: commits the row changes of the list (and of the caller's provisional list) after its save. */
    private void conferma(Richiesta r, Xml out) throws Exception {
        String id = r.get("idlistino").trim();
        if (Val.intero(id) > 0) {
            Db.esegui("UPDATE " + righe + " SET idlistino = ? WHERE idlistino = ?", id, provvisorio(r));
        }
        chiudiRighe(id, "D");
        Blocchi.rilascia(r, r.modulo, id);
        out.el("stato", "OK");
    }

    /**
     * annulla: drops the uncommitted rows of the list (unless another session is editing it) and of the caller's
     * provisional list, releases the lock.
     */
    private void annullaRighe(Richiesta r, Xml out) throws Exception {
        String id = r.get("idlistino").trim();
        boolean altri = Blocchi.chi(r, r.modulo, id) != null;
        for (String l : altri ? new String[] {provvisorio(r)} : new String[] {id, provvisorio(r)}) {
            chiudiRighe(l, "N");
        }
        Blocchi.rilascia(r, r.modulo, id);
        out.el("stato", "OK");
    }

    /**
     * Drops the rows and articles of list l in state via (with the articles of the dropped rows); the list's other
     * rows and articles become committed (stato '').
     */
    private void chiudiRighe(String l, String via) throws Exception {
        String delle = " IN (SELECT id FROM " + righe + " WHERE idlistino = ?)";
        Db.esegui("DELETE FROM " + articoli + " WHERE idriga IN (SELECT id FROM " + righe
                + " WHERE idlistino = ? AND stato = ?) OR (idriga" + delle + " AND stato = ?)", l, via, l, via);
        Db.esegui("DELETE FROM " + righe + " WHERE idlistino = ? AND stato = ?", l, via);
        Db.esegui("UPDATE " + articoli + " SET stato = '' WHERE idriga" + delle, l);
        Db.esegui("UPDATE " + righe + " SET stato = '' WHERE idlistino = ?", l);
    }

    /** save: the list header (P-SAVE) + <idlistino>. */
    private void salvaListino(Richiesta r, Xml out) throws Exception {
        Errori e = new Errori();
        String codice = r.get("codice").trim();
        if (codice.isEmpty()) {
            e.add("1", "Codice");
        }
        e.richiesto(r, "descrizione", "2", "Descrizione");
        if (Val.data(r.get("data")) == null) {
            e.add("3", "Data");
        }
        if (!r.get("tipolistino").trim().matches("Import|Export")) {
            e.add("5", "Tipo listino");
        }
        if (fed && r.get("idSped").trim().isEmpty()) {
            e.add("6", "Spedizioniere");
        }
        if (!e.vuoto()) {
            e.scrivi(out, "").el("idlistino", "");
            return;
        }
        String idazienda = r.get("idazienda").trim();
        String id = r.get("idlistino").trim();
        boolean nuovo = Val.intero(id) == 0;
        String altro = Db.valore("SELECT id FROM " + tabella + " WHERE idazienda = ? AND codice = ?", idazienda, codice);
        if (altro != null && (nuovo || !altro.equals(id))) {
            stato(out, "USED").el("idlistino", "");
            return;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("codice", codice);
        v.put("descrizione", r.get("descrizione").trim());
        v.put("data", Val.data(r.get("data")));
        v.put("datafine", Val.data(r.get("dataFine")));
        v.put("divisa", r.get("divisa").trim());
        v.put("tipo", r.get("tipolistino").trim());
        if (fed) {
            v.put("idsped", r.get("idSped").trim());
        }
        if (nuovo) {
            v.put("idazienda", Val.intero(idazienda));
        }
        id = salvaRiga(tabella, "id", nuovo ? "" : id, v);
        Blocchi.rilascia(r, r.modulo, id);
        stato(out, "OK").el("idlistino", id);
    }

    /** delete: the list, its rows and their articles. */
    private void elimina(Richiesta r, Xml out) throws Exception {
        String id = r.get("idlistino").trim();
        String prev = vicino(r, id, true);
        Db.esegui("DELETE FROM " + articoli + " WHERE idriga IN (SELECT id FROM " + righe + " WHERE idlistino = ?)", id);
        Db.esegui("DELETE FROM " + righe + " WHERE idlistino = ?", id);
        Db.esegui("DELETE FROM " + tabella + " WHERE id = ? AND idazienda = ?", id, r.get("idazienda").trim());
        Blocchi.rilascia(r, r.modulo, id);
        out.el("stato", "OK").el("prevcli", prev == null ? "" : prev);
    }

    /** copy: the list of code old (its committed rows and articles) under the code new -> stato USED | NOEXIST | OK + id. */
    private void copia(Richiesta r, Xml out) throws Exception {
        String idazienda = r.get("idazienda").trim();
        String nuovo = r.get("new").trim();
        String da = Db.valore("SELECT id FROM " + tabella + " WHERE idazienda = ? AND codice = ?", idazienda,
                r.get("old").trim());
        if (da == null) {
            out.el("stato", "NOEXIST").el("id", "");
            return;
        }
        if (nuovo.isEmpty() || Db.esiste("SELECT 1 FROM " + tabella + " WHERE idazienda = ? AND codice = ?", idazienda,
                nuovo)) {
            out.el("stato", "USED").el("id", "");
            return;
        }
        String campi = "idazienda, descrizione, data, datafine, divisa, tipo" + (fed ? ", idsped" : "");
        String id = Db.inserisci("INSERT INTO " + tabella + " (codice, " + campi + ") SELECT ?, " + campi + " FROM "
                + tabella + " WHERE id = ?", nuovo, da);
        String campiArt = fed ? "articolo, costo, posizione" : "articolo, peso, prezzo, posizione";
        for (Map<String, String> riga : Db.righe("SELECT id, spedizione, zonaaz, posizione FROM " + righe
                + " WHERE idlistino = ? AND stato = '' ORDER BY posizione, id", da)) {
            String idr = Db.inserisci("INSERT INTO " + righe + " (idlistino, spedizione, zonaaz, posizione) "
                    + "VALUES (?, ?, ?, ?)", id, riga.get("spedizione"), riga.get("zonaaz"), riga.get("posizione"));
            Db.esegui("INSERT INTO " + articoli + " (idriga, " + campiArt + ") SELECT ?, " + campiArt + " FROM "
                    + articoli + " WHERE idriga = ? AND stato = ''", idr, riga.get("id"));
        }
        out.el("stato", "OK").el("id", id);
    }
}
