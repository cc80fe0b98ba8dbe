/*
 * Stands in for the PHP/MySQL server: the logged-in session of a request (row of `sessioni` joined with `utenti`).
 */
package server;

public class Sessione {
    /** Session id (RPC_sid). */
    public String id;
    public int idutente;
    /** Users' display name (utenti.descrizione). */
    public String nome;
    /** amm | op */
    public String tipoutente;
    /** The user's company (utenti.idazienda). */
    public int idazienda;
    /** The client the user belongs to (utenti.idcliente, 0 = none: not a client user). */
    public int idcliente;
    /** Company type: mas | cli | other. */
    public String tipoazienda;
}
