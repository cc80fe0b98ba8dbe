/*
 * Stands in for the PHP/MySQL server: one RPC module (RPC_modulo), i.e. one PHP script of the server we do not have.
 *
 * A module maps each action name (RPC_azione, or azione) to a handler that writes the payload of <result>.
 * The envelope (<result>, <short>/<block>/<long>, errors, session check) is done by Rpc; a handler only writes
 * the payload with the Xml builder, or throws RpcErrore for a coded error.
 *
 * For a table screen extend Tabella (the shared patterns P-LOAD, P-SAVE, P-DEL, P-LOCK, P-SEARCH, P-FILL);
 * for anything else extend Modulo and declare the actions in the constructor:
 *
 *   public class Tracking extends Modulo {
 *       public Tracking() {
 *           azione("fill", (r, out) -> Tabella.lista(out, "track", "SELECT stato, descrizione FROM stati_track"));
 *       }
 *   }
 *
 * and register it (see Registro).
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Modulo {

    /** One action: reads the request, writes the payload of <result>. */
    @FunctionalInterface
    public interface Azione {
        void esegui(Richiesta r, Xml out) throws Exception;
    }

    private final Map<String, Azione> azioni = new LinkedHashMap<>();

    /** Declares (or replaces) an action. */
    public Modulo azione(String nome, Azione a) {
        azioni.put(nome, a);
        return this;
    }

    /** The declared action, or null. */
    protected Azione trova(String nome) {
        return azioni.get(nome);
    }

    /** Runs the action named by the request. */
    public void esegui(Richiesta r, Xml out) throws Exception {
        Azione a = trova(r.azione);
        if (a == null) {
            throw new RpcErrore(1004, "Azione non prevista: " + r.modulo + " " + r.azione);
        }
        a.esegui(r, out);
    }
}
