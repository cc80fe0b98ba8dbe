/*
 * Stands in for the PHP/MySQL server: module tabelle/condpag (protocol.md §4.2) — payment conditions (TabCondPagam,
 * whose open record TabCondPagamTest turns into instalments) and their fill for AnagClienti.
 */
package server.tabelle;

import server.Richiesta;
import server.Tabella;

public class CondPag extends Tabella {

    /** Whole-number fields of a condition (empty = 0). */
    private static final String[][] INTERI = {{"nrate", "4"}, {"primarata", "6"}, {"giornirate", "7"}, {"fisso", "8"},
        {"escluso1", "9"}, {"escluso2", "10"}, {"spostata1", "11"}, {"spostata2", "12"}};

    public CondPag() {
        super("condpag", "codice");
        elemento("condizione");
        colonne("codice, descrizione, tipoPag, nrate, tiposcad, primarata, giornirate, fisso, escluso1, escluso2, "
                + "spostata1, spostata2, rataiva");
        vuoto("x");
        salva("descrizione", "tipoPag", "nrate:I", "tiposcad", "primarata:I", "giornirate:I", "fisso:I", "escluso1:I",
                "escluso2:I", "spostata1:I", "spostata2:I", "rataiva");
        cerca("SELECT codice AS Codice, descrizione AS Descrizione, tipoPag AS Tipo, nrate AS Rate FROM condpag", "codice",
                "codice", "descrizione");
        usatoDa("vendita_clienti.condizioni", "fatture.pagamento");
        riempi("condizione", "SELECT codice, descrizione FROM condpag ORDER BY codice");
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "codice", "1", "Codice");
        e.richiesto(r, "descrizione", "2", "Descrizione");
        e.richiesto(r, "tipoPag", "3", "Tipo pagamento");
        for (String[] f : INTERI) {
            if (!r.get(f[0]).trim().matches("\\d{0,4}")) {
                e.add(f[1], f[0] + " (numero intero)");
            }
        }
        if (!r.get("tiposcad").matches("FM|DF")) {
            e.add("5", "Scadenza");
        }
        if (!r.get("rataiva").matches("TRA|PRI|ULT|SOL")) {
            e.add("13", "Rata IVA");
        }
    }
}
