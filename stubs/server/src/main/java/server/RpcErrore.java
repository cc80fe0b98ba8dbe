/*
 * Stands in for the PHP/MySQL server: a coded error, answered as <system_messages><error><code/><message/></error>
 * (protocol.md §1.4). Code 1002 "Sessione inesistente" sends the client back to the login; 1006 offers the kick.
 */
package server;

public class RpcErrore extends Exception {

    private static final long serialVersionUID = 1L;

    public final int codice;

    public RpcErrore(int codice, String messaggio) {
        super(messaggio);
        this.codice = codice;
    }
}
