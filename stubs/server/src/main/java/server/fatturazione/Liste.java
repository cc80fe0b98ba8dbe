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

    /**
     * search writes temp/<nome>, titled titolo (+ " con costi" when costi = s and the list has cost columns), the rows
     * of colonne [+ costi] FROM da with the filters of Comune.filtri, in ordine.
     */
    private static Modulo lista(String nome, String titolo, String colonne, String costi, String da, String ordine) {
        return new Modulo().azione("search", (r, out) -> {
            List<Object> par = new ArrayList<>();
            String w = Comune.filtri(r, par);
            boolean c = costi != null && r.get("costi").trim().equals("s");
            Pdf.tabella(nome, titolo + (c ? " con costi" : ""), Db.righe("SELECT " + colonne + (c ? costi : "") + " FROM "
                    + da + " WHERE 1=1" + w + " ORDER BY " + ordine, par.toArray()));
        });
    }

    /** fatturazione/lista: temp/lista_fatture.pdf. */
    static Modulo lista() {
        return lista("lista_fatture.pdf", "Lista fatture", "f.numero AS Numero, " + Val.dataSql("f.data") + " AS Data, "
                + "c.idcliente AS Cliente, c.nome AS `Ragione sociale`, f.pagamento AS Pagamento, f.imponibile AS Imponibile, "
                + "f.imposta AS Imposta, f.totale AS Totale", null, "fatture f JOIN clienti c ON c.id = f.idcli",
                "f.data, f.numero");
    }

    /** fatturazione/listaCosti: temp/lista_fatture_costi.pdf, one line per goods row of the invoices. */
    static Modulo listaCosti() {
        return lista("lista_fatture_costi.pdf", "Lista spedizioni fatturate", "f.numero AS Fattura, " + Val.dataSql("f.data")
                + " AS Data, c.idcliente AS Cliente, x.awb AS AWB, x.descrizione AS Descrizione, x.imponibile AS Imponibile",
                ", x.costo AS Costo, x.imponibile - x.costo AS Margine", "fatture f JOIN clienti c ON c.id = f.idcli "
                + "JOIN fatture_righe x ON x.idfattura = f.id AND x.cancellata = 0 AND x.tipo = '1'",
                "f.data, f.numero, x.posizione");
    }

    /** fatturazione/listaSpedCosti: temp/lista_spedfatt_costi.pdf, one line per invoiced shipment. */
    static Modulo listaSpedCosti() {
        return lista("lista_spedfatt_costi.pdf", "Spedizioni fatturate", "s.codice AS Spedizione, " + Val.dataSql("s.datasped")
                + " AS Data, c.idcliente AS Cliente, s.awb AS AWB, s.destnazione AS Nazione, s.pesotot AS Peso, "
                + "f.numero AS Fattura, s.imponibile AS Prezzo", ", IFNULL((SELECT SUM(x.costo) FROM fatture_righe x WHERE "
                + "x.idfattura = f.id AND x.awb = s.awb AND s.awb <> '' AND x.cancellata = 0), 0) AS Costo",
                "fatture f JOIN clienti c ON c.id = f.idcli JOIN fatture_riferimenti y ON y.idfattura = f.id "
                + "AND y.tipodoc = 'Spedizione' JOIN spedizioni s ON s.codice = y.numero", "s.datasped, s.codice");
    }
}
