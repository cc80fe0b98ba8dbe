/*
 * Stands in for the PHP/MySQL server: print/print_tracking (protocol.md §4.8) — the tracking report built in the
 * background for the caller's session. play checks the filters, resets the session's progress (sessioni.fase /
 * progresso / messaggio, read by scripts/sessione) and starts the job; the job reads the tracking records of each
 * matching shipment (one carrier enquiry each, which the pause PASSO stands for), then writes temp/<nome>;
 * progress 100 with an empty message = done, with a message = failed or stopped. stop ends the session's job.
 */
package server.print;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import server.Db;
import server.Modulo;
import server.Pdf;
import server.Richiesta;
import server.Tabella;
import server.Val;
import server.Xml;
import server.spedizioni.Spedizioni;

public class StampaTracking extends Modulo {

    /** Pause per shipment (ms): the carrier enquiry of the real job. */
    static final long PASSO = 200;

    /** Stop flag of the running job of each session. */
    private static final Map<String, AtomicBoolean> JOB = new ConcurrentHashMap<>();

    public StampaTracking() {
        azione("play", this::play);
        azione("stop", (r, out) -> {
            AtomicBoolean s = JOB.get(r.sessione.id);
            if (s != null) {
                s.set(true);
            }
            out.el("stato", "OK");
        });
    }

    private void play(Richiesta r, Xml out) throws Exception {
        String da = Val.data(r.get("inizio"));
        String a = Val.data(r.get("fine"));
        Tabella.Errori e = new Tabella.Errori();
        if (!r.get("inizio").trim().isEmpty() && da == null) {
            e.add("inizio", "Una data inizio valida");
        }
        if (!r.get("fine").trim().isEmpty() && a == null) {
            e.add("fine", "Una data fine valida");
        }
        if (da != null && a != null && da.compareTo(a) > 0) {
            e.add("inizio", "Una data inizio precedente alla data fine");
        }
        if (!e.vuoto()) {
            e.scrivi(out, "KO");
            return;
        }
        String sid = r.sessione.id;
        AtomicBoolean vecchio = JOB.get(sid);
        if (vecchio != null) {
            vecchio.set(true);
        }
        List<Object> par = new ArrayList<>();
        String w = server.spedizioni.Liste.filtri(r, par);
        String sql = "SELECT s.codice AS Spedizione, " + Val.dataSql("s.datasped") + " AS Data, IFNULL(c.nome, '') AS Cliente, "
                + "s.destragsoc AS Destinatario, s.destnazione AS Nazione, s.awb AS AWB FROM " + Spedizioni.DA + w
                + " ORDER BY s.datasped, s.codice";
        String nome = "stampa_tracking_" + r.sessione.idutente + ".pdf";
        String titolo = "Stampa tracking - " + server.spedizioni.Liste.descrizione(r);
        Db.esegui("UPDATE sessioni SET fase = 'Avvio', progresso = 0, messaggio = '' WHERE id = ?", sid);
        AtomicBoolean stop = new AtomicBoolean();
        JOB.put(sid, stop);
        Thread t = new Thread(() -> lavora(sid, stop, sql, par.toArray(), nome, titolo), "print_tracking " + sid);
        t.setDaemon(true);
        t.start();
        out.el("stato", "OK").el("nome", nome);
    }

    private static void stato(String sid, String fase, int progresso, String messaggio) throws Exception {
        Db.esegui("UPDATE sessioni SET fase = ?, progresso = ?, messaggio = ? WHERE id = ?", fase, progresso, messaggio, sid);
    }

    /** The job: one step per shipment, then the PDF. */
    private static void lavora(String sid, AtomicBoolean stop, String sql, Object[] par, String nome, String titolo) {
        try {
            List<Map<String, String>> sped = Db.righe(sql, par);
            List<Map<String, String>> righe = new ArrayList<>();
            for (int i = 0; i < sped.size(); i++) {
                if (stop.get()) {
                    stato(sid, "Interrotta", 100, "Stampa interrotta dall'utente");
                    return;
                }
                stato(sid, "Spedizione " + (i + 1) + " di " + sped.size(), i * 99 / sped.size(), "");
                Map<String, String> s = new LinkedHashMap<>(sped.get(i));
                List<Map<String, String>> st = Spedizioni.storico(s.get("Spedizione"));
                s.put("Stato", st.isEmpty() ? "" : st.get(0).get("Stato"));
                s.put("Data stato", st.isEmpty() ? "" : st.get(0).get("Data"));
                s.put("Luogo", st.isEmpty() ? "" : st.get(0).get("Luogo"));
                righe.add(s);
                Thread.sleep(PASSO);
            }
            if (stop.get()) {
                stato(sid, "Interrotta", 100, "Stampa interrotta dall'utente");
                return;
            }
            Pdf.tabella(nome, titolo, righe);
            stato(sid, "Completata", 100, "");
        } catch (Exception e) {
            try {
                stato(sid, "Errore", 100, "Errore: " + e.getMessage());
            } catch (Exception e2) {
                // the session is gone
            }
        } finally {
            JOB.remove(sid, stop);
            Db.chiudi();
        }
    }
}
