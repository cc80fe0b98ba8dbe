/*
 * Stands in for the PHP/MySQL server that the client (Framework) talks to and that we do not have.
 * JDK HttpServer + JDBC to MariaDB. Endpoints: POST checkversion.php, POST lib/RPC_inizio.php, GET files of www.dir.
 *
 * Settings (system properties, or --name=value arguments), defaults:
 *   server.port=8080  db.url=jdbc:mariadb://localhost:3306/spedizioni  db.user=DB_USER  db.password=DB_PASSWORD
 *   www.dir=stubs/server/www  db.reset=false (true: drop every table, then schema + seed again)
 * Start the database first: bash stubs/server/db.sh
 */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class Main {

    private static final Logger LOG = Logger.getLogger(Main.class.getName());

    public static volatile String dbUrl = "jdbc:mariadb://localhost:3306/spedizioni";
    public static volatile String dbUser = "DB_USER";
    public static volatile String dbPassword = "DB_PASSWORD";
    public static volatile File wwwDir = new File("stubs/server/www");

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            if (a.startsWith("--") && a.contains("=")) {
                System.setProperty(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            }
        }
        int port = avvia(Integer.parseInt(System.getProperty("server.port", "8080")));
        System.out.println("Stand-in server on port " + port + ", web root " + wwwDir.getAbsolutePath() + ", " + dbUrl);
    }

    /**
     * Reads the settings, prepares the database and starts listening (port 0 = a free port). Returns the port.
     * Used by main and by the client's tests (in-process).
     */
    public static synchronized int avvia(int port) throws Exception {
        dbUrl = System.getProperty("db.url", dbUrl);
        dbUser = System.getProperty("db.user", dbUser);
        dbPassword = System.getProperty("db.password", dbPassword);
        wwwDir = new File(System.getProperty("www.dir", wwwDir.getPath()));
        try {
            preparaDb(Boolean.parseBoolean(System.getProperty("db.reset", "false")));
        } finally {
            Db.chiudi();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 50);
        server.createContext("/lib/RPC_inizio.php", new Rpc());
        server.createContext("/checkversion.php", ex -> {
            String r;
            try {
                r = "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<rpc><result><version>"
                        + Xml.esc(Val.impostazione("versione")) + "</version></result></rpc>\n";
            } catch (Exception e) {
                r = Rpc.errore(1000, "Errore del server: " + e.getMessage());
            } finally {
                Db.chiudi();
            }
            Rpc.invia(ex, r);
        });
        server.createContext("/", new Web());
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Creates the tables of schema.sql (CREATE TABLE IF NOT EXISTS, every start) and loads each section of seed.sql
     * not loaded before (recorded in `seed_sezioni`); reset = drop every table first.
     */
    public static synchronized void preparaDb(boolean reset) throws Exception {
        if (reset) {
            Db.esegui("SET FOREIGN_KEY_CHECKS = 0");
            for (Map<String, String> t : Db.righe("SELECT table_name AS t FROM information_schema.tables "
                    + "WHERE table_schema = DATABASE()")) {
                Db.esegui("DROP TABLE IF EXISTS `" + t.get("t").replace("`", "") + "`");
            }
            Db.esegui("SET FOREIGN_KEY_CHECKS = 1");
        }
        Db.script("/sql/schema.sql", null);
        Db.esegui("CREATE TABLE IF NOT EXISTS seed_sezioni (sezione VARCHAR(60) PRIMARY KEY)");
        Set<String> fatte = new HashSet<>();
        for (Map<String, String> s : Db.righe("SELECT sezione FROM seed_sezioni")) {
            fatte.add(s.get("sezione"));
        }
        List<String[]> sezioni = Db.sezioni("/sql/seed.sql");
        for (String[] s : sezioni) {
            if (s[1].trim().isEmpty() || fatte.contains(s[0])) {
                continue;
            }
            LOG.info("seed: loading section [" + s[0] + "]");
            Db.eseguiTesto(s[1]);
            Db.esegui("INSERT INTO seed_sezioni (sezione) VALUES (?)", s[0]);
        }
    }
}
