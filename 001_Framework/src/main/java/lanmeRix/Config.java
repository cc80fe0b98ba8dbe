/*
 * Holds server, database and printer settings as a serializable bean. The constructor fills
 * defaults, each setter replaces one field without checks, and getServer_BaseUrl combines host,
 * port and directory into one string.
 */
package lanmeRix;

import torrelor.string.cybStr;

import java.io.Serializable;

public class Config implements Serializable {
	private static final long	serialVersionUID	= 1L;	

	private String 				Server_Host;
	private Integer				Server_Port;
	private String				Server_Dir;
	/**
	 * Twenty slots, of which the constructor fills only index 0; setDatabases swaps in a whole
	 * array, whose length can differ.
	 */
	private String[]			Databases			= new String[20];
	private String				Printer;

		public Config()
		{			
			//Inizializzazione Variabili
			Databases[0]	= "spedizioni";
			Server_Dir 		= "";
			Server_Host		= "server.example";
			Server_Port		= 80;
			Printer 		= "";
		}


		/**
		 * Joins scheme, host, colon, port, slash and directory, then passes the result with "/" to
		 * cybStr.endAssert. With the defaults the directory is empty, so the joined text ends in
		 * the slash after port 80.
		 */
		public String getServer_BaseUrl() {
			return cybStr.endAssert("http://".concat(Server_Host).concat(":").concat(Server_Port.toString()).concat("/").concat(Server_Dir), "/");
		}

		public void setServer_Host(String value) {
			Server_Host = value;
		}

		public String getServer_Host() {
			return Server_Host;
		}

		public void setServer_Port(int value) {
			Server_Port = value;
		}

		public int getServer_Port() {
			return Server_Port;
		}

		public void setServer_Dir(String value) {
			Server_Dir = value;
		}

		public String getServer_Dir() {
			return Server_Dir;
		}

		public void setDatabases(String[] value) {
			Databases = value;
		}

		public String[] getDatabases() {
			return Databases;
		}

		public void setPrinter(String printerName) {
			Printer = printerName;			
		}

		public String getPrinter() {
			return Printer;
		}

}
