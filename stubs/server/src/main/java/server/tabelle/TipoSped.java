/*
 * Stands in for the PHP/MySQL server: module tabelle/tiposped (protocol.md §4.2) — shipment types of the company
 * (TabTipiSped; save/search/fill carry no idazienda: the user's company), the default VAT code of the company
 * (predefinito) and the fill of the invoices.
 */
package server.tabelle;

import server.Db;
import server.Richiesta;
import server.Tabella;
import server.Xml;

public class TipoSped extends Tabella {

    public TipoSped() {
        super("tiposped", "codice");
        colonne("codice, descrizione, codiva, codcontratto, codfedex, idsped AS idSped");
        errore();
        filtro("idazienda", "idazienda");
        salva("descrizione", "codiva", "codcontratto", "codfedex", "idsped=idSped");
        usatoDa("listini_righe.spedizione", "fatture_righe.tiposped");
        cerca("SELECT codice AS Codice, descrizione AS Descrizione, codiva AS IVA, codcontratto AS Contratto, "
                + "idsped AS Spedizioniere FROM tiposped", "codice", "codice", "descrizione");
        azione("fill", (r, out) -> lista(out, "tipo", "SELECT codice, descrizione FROM tiposped WHERE idazienda = ? "
                + "ORDER BY codice", r.get("idazienda")));
        azione("predefinito", this::predefinito);
    }

    @Override
    public void esegui(Richiesta r, Xml out) throws Exception {
        if (r.get("idazienda").trim().isEmpty() && r.sessione != null) {
            r.par.put("idazienda", String.valueOf(r.sessione.idazienda));
        }
        super.esegui(r, out);
    }

    @Override
    protected void valida(Richiesta r, Errori e) {
        e.richiesto(r, "codice", "codice", "Codice");
        e.richiesto(r, "descrizione", "descrizione", "Descrizione");
    }

    /** predefinito: the company's default value of kind tipo (parametri/parametri), absent when none. */
    private void predefinito(Richiesta r, Xml out) throws Exception {
        String v = Db.valore("SELECT codice FROM parametri WHERE idazienda = ? AND tipo = ? ORDER BY id LIMIT 1",
                r.get("idazienda"), r.get("tipo"));
        if (v != null) {
            out.el("predefinito", v);
        }
    }
}
