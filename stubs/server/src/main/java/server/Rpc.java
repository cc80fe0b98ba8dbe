/*
 * Stands in for the PHP/MySQL server: POST lib/RPC_inizio.php, the envelope of protocol.md §1.
 * Parses the ISO-8859-15 body like parse_str, checks the session (unknown -> 1002 "Sessione inesistente"), runs
 * checklogin / mainmenu / disconnect or the registered module, and answers
 *   <rpc><result>payload</result><short/><block/><long/></rpc>   (notice from the `avvisi` table)
 * or, for an error, exactly the <system_messages> layout of §1.4.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Rpc implements HttpHandler {

    private static final Logger LOG = Logger.getLogger(Rpc.class.getName());

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] corpo = ex.getRequestBody().readAllBytes();
        String risposta;
        try {
            risposta = rispondi(corpo);
        } finally {
            Db.chiudi();
        }
        invia(ex, risposta);
    }

    /** The whole reply text for one request body. */
    public static String rispondi(byte[] corpo) {
        Richiesta r = new Richiesta(corpo);
        try {
            Xml out = new Xml();
            if (r.modulo.equals("checklogin")) {
                Sessioni.checklogin(r, out);
            } else {
                r.sessione = Sessioni.trova(r.get("RPC_sid"), !r.get("RPC_NoSesUpdate").equals("1"));
                if (r.sessione == null) {
                    throw new RpcErrore(1002, "Sessione inesistente");
                }
                switch (r.modulo) {
                    case "mainmenu": Sessioni.mainmenu(r, out); break;
                    case "disconnect": Sessioni.disconnect(r, out); break;
                    default:
                        Modulo m = Registro.modulo(r.modulo);
                        if (m == null) {
                            throw new RpcErrore(1003, "Modulo inesistente: " + r.modulo);
                        }
                        m.esegui(r, out);
                }
            }
            return successo(out.toString());
        } catch (RpcErrore e) {
            return errore(e.codice, e.getMessage());
        } catch (Exception e) {
            LOG.log(Level.SEVERE, r.modulo + " " + r.azione, e);
            return errore(1000, "Errore del server: " + e.getMessage());
        }
    }

    /** Success envelope: payload in <result>, notice elements as its siblings. */
    public static String successo(String payload) throws Exception {
        Map<String, String> a = Db.riga("SELECT breve, blocco, lungo FROM avvisi WHERE attivo = 1 ORDER BY id LIMIT 1");
        String s = a == null ? "" : a.get("breve");
        String b = a == null ? "" : a.get("blocco");
        String l = a == null ? "" : a.get("lungo");
        return "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<rpc><result>" + payload + "</result><short>"
                + Xml.esc(s) + "</short><block>" + Xml.esc(b) + "</block><long>" + Xml.esc(l) + "</long></rpc>\n";
    }

    /** Error envelope, laid out exactly as protocol.md §1.4 requires. */
    public static String errore(int codice, String messaggio) {
        return "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<rpc><system_messages>\n<error><code>" + codice
                + "</code><message>" + Xml.esc(messaggio) + "</message></error>\n</system_messages></rpc>\n";
    }

    /** Sends an XML text in ISO-8859-15 with its Content-Length. */
    public static void invia(HttpExchange ex, String testo) throws IOException {
        byte[] b = testo.getBytes(Richiesta.LATIN9);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-15");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
