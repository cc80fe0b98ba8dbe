/*
 * Stands in for the PHP/MySQL server: modules tabelle/zonefedex, tabelle/zoneups, tabelle/zoneaziende (protocol.md
 * §4.2) — the zones of one kind (table zone, column tipo): their fill, and the company zones screen (TabZone).
 */
package server.tabelle;

import server.Db;
import server.Richiesta;
import server.Xml;

public class Zone extends TabellaValidata {

    private final String tipo;

    /** Zones of kind {@code tipo}; {@code rif} = the columns that refer to them (delete answers USED). */
    public Zone(String tipo, String... rif) {
        super("zone", "id");
        this.tipo = tipo;
        elemento("zona");
        colonne("id, nome");
        filtro("tipo", "tipo__");
        salva("nome");
        cerca("SELECT id AS Codice, nome AS Nome FROM zone", "id", "=id", "nome");
        usatoDa(rif);
    }

    @Override
    public void esegui(Richiesta r, Xml out) throws Exception {
        r.par.put("tipo__", tipo);
        if (r.azione.equals("fill")) {
            zone(out, tipo);
            return;
        }
        super.esegui(r, out);
    }

    /** The fill of the zones of kind tipo (also magazzino/listino ZonaAz, ZonaFed, ...). */
    public static void zone(Xml out, String tipo) throws Exception {
        lista(out, "zona", "SELECT id, nome FROM zone WHERE tipo = ? ORDER BY id", tipo);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        if (!r.get("id").trim().matches("\\d{1,9}")) {
            e.add("1", "Codice (numero)");
        }
        e.richiesto(r, "nome", "2", "Nome");
    }

    /** The zone id is one number over every kind: a new zone on an id taken by any zone is USED. */
    @Override
    public void save(Richiesta r, Xml out) throws Exception {
        if (valido(r) && r.get("fromnew").trim().equals("1") && Db.esiste("SELECT 1 FROM zone WHERE id = ?", r.get("id").trim())) {
            stato(out, "USED");
            return;
        }
        super.save(r, out);
    }
}
