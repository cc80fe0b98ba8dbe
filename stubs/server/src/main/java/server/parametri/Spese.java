/*
 * Stands in for the PHP/MySQL server: module parametri/spese (ParamSpese) — the price of each fee type
 * (tipispese.prezzo). The shipments' fees (spedizioni/spedizioni fillSpese) read it with prezzo(tipo).
 */
package server.parametri;

import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Val;

public class Spese extends Tabella {

    public Spese() {
        super("tipispese", "id");
        param("tipo");
        elemento("spesa");
        colonne("id AS tipo, prezzo");
        salva("prezzo:N");
        azione("fillTipoSpese", (r, out) -> lista(out, "tipo",
                "SELECT id, descrizione AS `desc` FROM tipispese ORDER BY id"));
    }

    /** The price of the fee type as dot-decimal text ("0.00" when the type is unknown). */
    public static String prezzo(int tipo) throws Exception {
        String p = Db.valore("SELECT prezzo FROM tipispese WHERE id = ?", tipo);
        return p == null ? "0.00" : p;
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        if (!Db.esiste("SELECT 1 FROM tipispese WHERE id = ?", r.get("tipo").trim())) {
            e.add("tipo", "Tipo spesa");
        }
        if (Val.num(r.get("prezzo")) == null || Val.num(r.get("prezzo")).signum() < 0) {
            e.add("1", "Prezzo");
        }
    }
}
