/*
 * Stands in for the PHP/MySQL server: modules fatturazione/lista, listaCosti and listaSpedCosti (AnagListaFatture,
 * AnagListaFattureCosti, AnagListaSpedizioniCosti; protocol.md §4.5): search writes the list of the stored invoices
 * (or of their invoiced shipments) of the filters as a PDF under temp/ (P-PDF); costi = s adds costs and margins.
 */
package server.fatturazione;

import java.util.ArrayList;
import java.util.List;
import server.Db;
import server.Modulo;
import server.Pdf;
import server.Val;

public final class Liste {

    private Liste() {
    }

    /** fatturazione/lista: temp/lista_fatture.pdf. */
    static Modulo lista() {
        return new Modulo().azione("search", (r, out) -> {
            List<Object> par = new ArrayList<>();
            String w = Comune.filtri(r, par);
            Pdf.tabella("lista_fatture.pdf", "Lista fatture", Db.righe("SELECT f.numero AS Numero, " + Val.dataSql("f.data")
                    + " AS Data, c.idcliente AS Cliente, c.nome AS `Ragione sociale`, f.pagamento AS Pagamento, "
                    + "f.imponibile AS Imponibile, f.imposta AS Imposta, f.totale AS Totale FROM fatture f "
                    + "JOIN clienti c ON c.id = f.idcli WHERE 1=1" + w + " ORDER BY f.data, f.numero", par.toArray()));
        });
    }

    /** fatturazione/listaCosti: temp/lista_fatture_costi.pdf, one line per goods row of the invoices. */
    static Modulo listaCosti() {
        return new Modulo().azione("search", (r, out) -> {
            List<Object> par = new ArrayList<>();
            String w = Comune.filtri(r, par);
            boolean costi = r.get("costi").trim().equals("s");
            Pdf.tabella("lista_fatture_costi.pdf", "Lista spedizioni fatturate" + (costi ? " con costi" : ""),
                    Db.righe("SELECT f.numero AS Fattura, " + Val.dataSql("f.data") + " AS Data, c.idcliente AS Cliente, "
                    + "x.awb AS AWB, x.descrizione AS Descrizione, x.imponibile AS Imponibile"
                    + (costi ? ", x.costo AS Costo, x.imponibile - x.costo AS Margine" : "") + " FROM fatture f "
                    + "JOIN clienti c ON c.id = f.idcli JOIN fatture_righe x ON x.idfattura = f.id AND x.cancellata = 0 "
                    + "AND x.tipo = '1' WHERE 1=1" + w + " ORDER BY f.data, f.numero, x.posizione", par.toArray()));
        });
    }

    /** fatturazione/listaSpedCosti: temp/lista_spedfatt_costi.pdf, one line per invoiced shipment. */
    static Modulo listaSpedCosti() {
        return new Modulo().azione("search", (r, out) -> {
            List<Object> par = new ArrayList<>();
            String w = Comune.filtri(r, par);
            boolean costi = r.get("costi").trim().equals("s");
            Pdf.tabella("lista_spedfatt_costi.pdf", "Spedizioni fatturate" + (costi ? " con costi" : ""),
                    Db.righe("SELECT s.codice AS Spedizione, " + Val.dataSql("s.datasped") + " AS Data, c.idcliente AS "
                    + "Cliente, s.awb AS AWB, s.destnazione AS Nazione, s.pesotot AS Peso, f.numero AS Fattura, "
                    + "s.imponibile AS Prezzo" + (costi ? ", IFNULL((SELECT SUM(x.costo) FROM fatture_righe x WHERE "
                    + "x.idfattura = f.id AND x.awb = s.awb AND s.awb <> '' AND x.cancellata = 0), 0) AS Costo" : "")
                    + " FROM fatture f JOIN clienti c ON c.id = f.idcli JOIN fatture_riferimenti y ON y.idfattura = f.id "
                    + "AND y.tipodoc = 'Spedizione' JOIN spedizioni s ON s.codice = y.numero WHERE 1=1" + w
                    + " ORDER BY s.datasped, s.codice", par.toArray()));
        });
    }
}
