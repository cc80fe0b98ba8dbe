/*
 * Stands in for the PHP/MySQL server: module parametri/documenti — the document-type combos of ParamNumeratori (fill),
 * ParamPercorsi (fillPerc: types with an export folder) and ParamEMail (fillEmail: types with an e-mail text).
 */
package server.parametri;

import server.Modulo;
import server.Tabella;

public class Documenti extends Modulo {

    public Documenti() {
        azione("fill", (r, out) -> Tabella.lista(out, "documento", "SELECT id, nome FROM documenti ORDER BY id"));
        azione("fillPerc", (r, out) -> Tabella.lista(out, "documento",
                "SELECT id, nome FROM documenti WHERE percorso IS NOT NULL ORDER BY id"));
        azione("fillEmail", (r, out) -> Tabella.lista(out, "documento",
                "SELECT id, nome FROM documenti WHERE email IS NOT NULL ORDER BY id"));
    }
}
