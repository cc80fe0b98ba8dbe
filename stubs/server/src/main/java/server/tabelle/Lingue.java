/*
 * Stands in for the PHP/MySQL server: module tabelle/lingue (protocol.md §4.2) — languages (TabLingue).
 */
package server.tabelle;

import server.Richiesta;
import server.Tabella;

public class Lingue extends Tabella {

    public Lingue() {
        super("lingue", "codice");
        elemento("lingua");
        colonne("codice, nome");
        salva("nome");
        usatoDa("fatture.codlingua");
        cerca("SELECT codice AS Codice, nome AS Nome FROM lingue", "codice", "codice", "nome");
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "codice", "1", "Codice");
        e.richiesto(r, "nome", "2", "Nome");
    }
}
