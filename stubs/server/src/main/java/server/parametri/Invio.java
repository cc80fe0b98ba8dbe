/*
 * Stands in for the PHP/MySQL server: module parametri/invio (ParamEMail) — e-mail address, subject and text per
 * document type (documenti.email/oggetto/testo; fatturazione/invio uses them). The request's testo is the mail text,
 * the reply's testo the error list.
 */
package server.parametri;

import server.Richiesta;

public class Invio extends DatiDocumento {

    public Invio() {
        super("mail", "email", "d.email, d.oggetto, IFNULL(d.testo, '') AS testo");
        salva("email", "oggetto", "testo");
        campoTipo = "2";
    }

    @Override
    protected void valida(Richiesta r, Errori e) throws Exception {
        super.valida(r, e);
        e.richiesto(r, "oggetto", "1", "Oggetto");
        e.richiesto(r, "testo", "3", "Testo");
        if (!r.get("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            e.add("4", "Indirizzo e-mail valido");
        }
    }
}
