/*
 * Stands in for the PHP/MySQL server: the shipment lists of spedizioni/spedizioni (lista, listaVist;
 * protocol.md §4.7), written as PDF under temp/ (P-PDF), and the rows they share with print/print_tracking.
 */
package server.spedizioni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Pdf;
import server.Ricerca;
import server.Richiesta;
import server.Val;
import server.Xml;

public final class Liste {

    private Liste() {
    }

    /** Columns of the lists. */
    static final String COLONNE = "s.codice AS Spedizione, " + Val.dataSql("s.datasped") + " AS Data, "
            + "IFNULL(c.idcliente, '') AS Codice, IFNULL(c.nome, '') AS Cliente, s.destragsoc AS Destinatario, "
            + "s.destnazione AS Nazione, s.pacchi AS Colli, s.pesotot AS Peso, s.contratto AS Contratto, s.awb AS AWB, "
            + "IFNULL(st.descrizione, s.track) AS Tracking";

    public static final String DA = Spedizioni.DA + " LEFT JOIN stati_track st ON st.stato = s.track";

    /** Filters common to the lists: client code, shipment dates (empty = open), in the caller's scope. */
    public static String filtri(Richiesta r, List<Object> par) {
        StringBuilder w = new StringBuilder(" WHERE 1=1");
        Ricerca.filtro(w, par, "c.idcliente = ?", r.get("codcliente"));
        Ricerca.filtro(w, par, "s.datasped >= ?", Val.data(r.get("inizio")));
        Ricerca.filtro(w, par, "s.datasped <= ?", Val.data(r.get("fine")));
        Ricerca.filtro(w, par, "s.track = ?", r.get("track"));
        Ricerca.filtro(w, par, "s.contratto = ?", r.get("contratto"));
        return w + Spedizioni.scope(r, par);
    }

    /** Subtitle line naming the filters sent. */
    public static String descrizione(Richiesta r) {
        StringBuilder sb = new StringBuilder();
        for (String p : new String[] {"codcliente", "inizio", "fine", "track", "contratto", "tipo", "nazioneDesc"}) {
            if (!r.get(p).trim().isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "  ").append(p).append(": ").append(r.get(p).trim());
            }
        }
        return sb.length() == 0 ? "Tutte le spedizioni" : sb.toString();
    }

    /** lista: inserted (I) or confirmed (C, S) shipments matching the filters, as temp/<nome>. */
    static void lista(Richiesta r, String nome, boolean confermate) throws Exception {
        List<Object> par = new ArrayList<>();
        String w = filtri(r, par) + (confermate ? " AND s.stato IN ('C', 'S')" : " AND s.stato = 'I'");
        List<Map<String, String>> righe = Db.righe("SELECT " + COLONNE + " FROM " + DA + w + " ORDER BY s.datasped, s.codice",
                par.toArray());
        Pdf.tabella(nome, (confermate ? "Spedizioni confermate - " : "Spedizioni inserite - ") + descrizione(r), righe);
    }

    /** listaVist: confirmed shipments by client, dates, EU (C) / extra-EU (E) / all (T) and nation. */
    static void listaVist(Richiesta r, Xml out) throws Exception {
        List<Object> par = new ArrayList<>();
        StringBuilder w = new StringBuilder(filtri(r, par)).append(" AND s.stato IN ('C', 'S')");
        String tipo = r.get("tipo").trim();
        Ricerca.filtro(w, par, "n.codiva = ?", tipo.equals("C") ? "CEE" : tipo.equals("E") ? "EXCEE" : null);
        Ricerca.filtro(w, par, "s.destnazione = ?", r.get("nazione"));
        List<Map<String, String>> righe = Db.righe("SELECT " + COLONNE + " FROM " + DA + w
                + " ORDER BY s.destnazione, s.datasped, s.codice", par.toArray());
        Pdf.tabella("spedizioni_vistate_" + r.sessione.idutente + ".pdf", "Spedizioni vistate - " + descrizione(r), righe);
    }
}
