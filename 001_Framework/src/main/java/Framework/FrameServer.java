package Framework;

import torrelor.http.cybServer;

/**
 * Estensione di torrelor.http.cybServer
 * @see torrelor.http.cybServer
 */
public class FrameServer extends cybServer {

    /**
     * presetta l'url del server
     * @param baseurl   url del server
     */
	public FrameServer(String baseurl) {
		super(baseurl);
	}

    /**
     * imposta automaticamente l'url script, appendendo la sessione
     * corrente, e l'ID del modulo
     * @param name   nome della richiesta
     * @param call   modulo da eseguire
     * @param params   parametri
     * @return l'id della transazione
     */
	@Override
	public int addToQueue(String name, String call, String params) {
		String strUrl = "lib/RPC_inizio.php";
		String strParams = new StringBuilder("RPC_sid=").append(Main.IdSessione)
				.append("&RPC_modulo=").append(call).append("&").append(params)
				.toString();
		return super.addToQueue(name, strUrl, strParams);
	}

}
