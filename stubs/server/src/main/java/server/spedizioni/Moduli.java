/*
 * Stands in for the PHP/MySQL server: registers the spedizioni/* modules (protocol.md §4.7) — shipments, the
 * lookup lists of goods appearance, services, packaging and products, pickups and the pickup list.
 */
package server.spedizioni;

import server.Modulo;
import server.Registro;
import server.Tabella;

public final class Moduli {

    private Moduli() {
    }

    public static void registra(Registro reg) {
        reg.add("spedizioni/spedizioni", new Spedizioni());
        reg.add("spedizioni/aspbeni", new Modulo().azione("fill", (r, out) -> Tabella.lista(out, "aspetto",
                "SELECT id, descrizione FROM aspbeni ORDER BY descrizione")));
        reg.add("spedizioni/prodotti", new Modulo().azione("fill", (r, out) -> Tabella.lista(out, "prodotto",
                "SELECT id, descrizione FROM prodotti ORDER BY descrizione")));
        reg.add("spedizioni/servizi", perSpedizioniere("servizi", "servizio"));
        reg.add("spedizioni/imballaggi", perSpedizioniere("imballaggi", "imballaggio"));
        reg.add("spedizioni/ritiri", new Ritiri());
        reg.add("spedizioni/ritiristampa", new Modulo().azione("print", Ritiri::stampa));
    }

    /** fillSped: the rows of the carrier sent, plus those of no carrier. */
    private static Modulo perSpedizioniere(String tabella, String elemento) {
        return new Modulo()
                .azione("fillSped", (r, out) -> Tabella.lista(out, elemento, "SELECT id, descrizione FROM " + tabella
                        + " WHERE spedizioniere IN (?, '') ORDER BY spedizioniere DESC, id", r.get("spedizioniere").trim()));
    }
}
