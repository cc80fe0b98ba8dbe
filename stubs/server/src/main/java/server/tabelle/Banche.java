/*
 * Stands in for the PHP/MySQL server: module tabelle/banche (protocol.md §4.2) — bank directory (TabBanche, key
 * abi-cab, record lock) and the bank look-ups of AnagClienti, AnagAzienda, AnagAziendaRicerca and AnagFatture.
 */
package server.tabelle;

import java.util.ArrayList;
import java.util.List;
import server.Db;
import server.Ricerca;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class Banche extends Tabella {

    public Banche() {
        super("banche", "id");
        elemento("banca");
        colonne("id, nome, abi, cab");
        errore();
        blocco(Dialetto.INUSE, "id");
        lockNelRecord("lock", "L", null);
        salva("nome", "abi", "cab");
        usatoDa("aziende_banche.idbanca", "vendita_clienti.bancaz", "vendita_clienti.bancacli");
        azione("search", this::cerca);
        azione("searchAzienda", this::cerca);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "nome", "1", "Nome");
        if (!r.get("abi").trim().matches("\\d{5}")) {
            e.add("2", "ABI (5 cifre)");
        }
        if (!r.get("cab").trim().matches("\\d{5}")) {
            e.add("3", "CAB (5 cifre)");
        }
    }

    /** The stand-alone form (TabBanche(abi, cab)) saves an unknown bank with fromnew 0: it is inserted. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (r.get("fromnew").trim().equals("0") && !Db.esiste("SELECT 1 FROM banche WHERE id = ?", r.get("id").trim())) {
            r.par.remove("fromnew");
        }
        super.save(r, out);
    }

    /** search / searchAzienda: nome and codice (the same typed text from AnagFatture: either matches). */
    private void cerca(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        String where = Ricerca.dueCampi("nome", r.get("nome"), "id", r.get("codice"), par);
        Ricerca.scrivi(out, "SELECT id AS Codice, nome AS Descrizione, abi AS ABI, cab AS CAB FROM banche WHERE 1=1"
                + where + " ORDER BY nome, id", par);
    }
}
