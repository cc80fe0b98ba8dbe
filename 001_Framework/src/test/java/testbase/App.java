package testbase;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import Framework.Main;
import lanmeRix.Config;
import torrelor.swing.cybMenuLabel;
import torrelor.threads.cybThreadedServerCall;
import torrelor.xml.cybXMLSerializer;

/**
 * The shared base of the job tests: the program as it runs, against the stand-in server.
 *
 * {@link #avvia()} (call it in {@code @BeforeAll}; it does the work once per JVM, later only logs admin in again if a
 * test logged out) starts the stand-in in-process on a free port (server.Main.avvia(0), MariaDB from
 * stubs/server/db.sh), writes resources/config.xml (cybXMLSerializer of a lanmeRix.Config: 127.0.0.1:port) into the
 * working folder (surefire's workingDirectory, target/testapp), points the client's other hosts at this machine
 * (report.db.url = the stand-in's MariaDB; cybFile.opener = a script that records what the client opens, see
 * {@link #aperti()}), starts the dialog answerer ({@link Dialoghi}), runs Framework.Main.main and logs in as admin/admin
 * through the Menu's login fields.
 *
 * <pre>
 *   &#64;BeforeAll static void su() { App.avvia(); }
 *
 *   &#64;Test void salva() throws Exception {
 *       TabIva f = App.apriTab("anag_iva", TabIva.class);          // Main.ApriTab(action, "") as the menu does
 *       App.edt(() -> App.<JTextField>campo(f, "text_codice").setText("99"));  // Swing on the EDT; campo = private field
 *       App.clic(f.ToolBar.getButton("but_save"));                  // doClick on the EDT, then wait (attendi)
 *       assertEquals("Salvataggio eseguito", Dialoghi.ultimo());
 *       assertEquals("99", App.valore("SELECT codice FROM iva WHERE codice = ?", "99"));
 *       App.chiudiTutto();
 *   }
 * </pre>
 * Other helpers: {@link #apriFase} (ApriFase windows), {@link #fase} (Main.RecuperaFase), {@link #edt(Callable)} (read
 * on the EDT), {@link #lancia} (start something that opens a modal dialog without waiting for it), {@link #attendi}
 * (EDT idle, queued server calls finished, message boxes answered), {@link #aspetta} (poll a condition),
 * {@link #trova} (a component by type and name), {@link #finestra} (a showing window by type), {@link #doppioClic} (a
 * table row), {@link #campo} (a private widget), {@link #mouse} (a mouse event, e.g. a label or tree click),
 * {@link #login}, {@link #menu} (a toolbar label), {@link #chiudiTutto} (close every screen; call it after your tests),
 * {@link #valore}/{@link #esegui} (JDBC, values as '?'), {@link #sessione}/{@link #rpc}/{@link #el} (another session),
 * {@link #aperti}/{@link #aperto}, {@link #pdf}, {@link #config}, {@link #porta} and {@link #cartella}. Tests that log
 * in as someone else log out ({@code App.menu("user_logout")}) and call {@link #avvia()} again at the end (it logs admin
 * back in). The stand-in's web root is target/testwww: links to stubs/server/www's folders, plus its own updates/ and
 * temp/ (server.Main.wwwDir). {@link #figlio} runs the client in a JVM of its own.
 */
public final class App {

    private static int porta;
    private static boolean avviata;

    private App() {
    }

    /** Starts everything once per JVM; afterwards logs admin in again when no session is open. */
    public static synchronized void avvia() {
        try {
            if (!avviata) {
                File radice = cartella();
                while (!new File(radice, "stubs/server/pom.xml").exists()) {
                    radice = radice.getParentFile();
                }
                File www = new File(cartella().getParentFile(), "testwww");
                new File(www, "updates").mkdirs();
                File[] voci = new File(radice, "stubs/server/www").listFiles();
                for (File f : voci == null ? new File[0] : voci) {
                    File l = new File(www, f.getName());
                    if (!f.getName().equals("updates") && !f.getName().equals("temp") && !Files.exists(l.toPath(),
                            java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
                        Files.createSymbolicLink(l.toPath(), f.getAbsoluteFile().toPath());
                    }
                }
                System.setProperty("www.dir", www.getPath());
                porta = server.Main.avvia(0);
                avviaClient(porta);
                avviata = true;
            }
            if (Main.IdSessione.isEmpty()) {
                chiudiTutto();
                login("admin", "admin");
                if (Main.IdSessione.isEmpty()) {
                    throw new IllegalStateException("login admin/admin failed: " + Dialoghi.messaggi());
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The client alone, in the current folder, against the stand-in on that port (also used by {@link Figlio}). */
    static void avviaClient(int porta) throws Exception {
        config(cartella(), porta);
        System.setProperty("report.db.url", System.getProperty("db.url", server.Main.dbUrl).replace("jdbc:mariadb:", "jdbc:mysql:"));
        File apri = new File(cartella(), "apri.sh");
        Files.writeString(apri.toPath(), "#!/bin/sh\necho \"$1\" >> '" + new File(cartella(), "aperti.txt") + "'\n");
        apri.setExecutable(true);
        System.setProperty("cybFile.opener", apri.getAbsolutePath());
        Dialoghi.avvia();
        Main.main(new String[] {cartella().getAbsolutePath()});
        attendi();
    }

    /** Writes dir/resources/config.xml (cybXMLSerializer of a lanmeRix.Config) pointing at 127.0.0.1:porta. */
    public static void config(File dir, int porta) throws Exception {
        File res = new File(dir, "resources");
        res.mkdirs();
        Config c = new Config();
        c.setServer_Host("127.0.0.1");
        c.setServer_Port(porta);
        c.setServer_Dir("");
        cybXMLSerializer.write(c, new File(res, "config.xml").getPath());
    }

    /**
     * Runs {@link Figlio} (the client in a JVM of its own, args: see there) in folder dir; its
     * output goes to dir/figlio.log.
     */
    public static Process figlio(File dir, String... args) throws Exception {
        dir.mkdirs();
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Ddb.url=" + server.Main.dbUrl, "-Ddb.user=" + server.Main.dbUser,
                "-Ddb.password=" + server.Main.dbPassword, Figlio.class.getName(), String.valueOf(porta)));
        cmd.addAll(List.of(args));
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "figlio.log")).start();
    }

    /** The working folder of the client (the JVM's current folder). */
    public static File cartella() {
        return new File("").getAbsoluteFile();
    }

    /** The stand-in's port. */
    public static int porta() {
        return porta;
    }

    /** Types user and password into the Menu's login fields and presses "Accedi". */
    public static void login(String utente, String password) {
        edt(() -> {
            Main.frmMenu.txtLoginUsername.setText(utente);
            Main.frmMenu.pwdLoginPassword.setText(password);
        });
        clic(Main.frmMenu.btnLoginAccedi);
    }

    /** Clicks the Menu's toolbar label with that id (a server group, or app_home, app_info, user_logout). */
    public static void menu(String id) {
        Component l = edt(() -> {
            for (Component c : Main.frmMenu.toolbarMenu.getComponents()) {
                if (c instanceof cybMenuLabel && id.equals(((cybMenuLabel) c).getLabelID())) {
                    return c;
                }
            }
            throw new AssertionError("no menu label " + id);
        });
        mouse(l, MouseEvent.MOUSE_CLICKED);
    }

    /** Sends a mouse event (MouseEvent.MOUSE_CLICKED, MOUSE_PRESSED) to c on the EDT, then {@link #attendi()}. */
    public static void mouse(Component c, int tipo) {
        lancia(() -> c.dispatchEvent(new MouseEvent(c, tipo, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    }

    /** The value of a field of o, private ones too (screens keep most of their widgets private). */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object o, String nome) {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try {
                java.lang.reflect.Field f = k.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + nome + " in " + o.getClass());
    }

    /**
     * Between tests: Main.CloseAllWindows (as Home does; it releases the screens' locks), then every window and tab
     * still open is disposed and the main window enabled again.
     */
    public static void chiudiTutto() {
        edt(() -> {
            Main.CloseAllWindows();
            for (JFrame f : new ArrayList<>(Main.lstWindows)) {
                f.dispose();
            }
            Main.lstWindows.clear();
            while (Main.frmMenu.tab_main.getTabCount() > 1) {
                Main.frmMenu.tab_main.removeTabAt(Main.frmMenu.tab_main.getTabCount() - 1);
            }
            Main.frmMenu.setEnabled(true);
        });
        attendi();
    }

    /** Opens a screen as the menu does (Main.ApriTab(action, "")) and returns it (the newest window of that name). */
    public static <T> T apriTab(String azione, Class<T> tipo) {
        lancia(() -> Main.ApriTab(azione, ""));
        JFrame f = ultima(azione);
        if (f == null) {
            throw new AssertionError("Main.ApriTab(\"" + azione + "\") opened no screen (see the EDT's stack trace); messages: "
                    + Dialoghi.messaggi());
        }
        return tipo.cast(f);
    }

    /** Opens a window with Main.ApriFase(action) and returns it. */
    public static <T> T apriFase(String azione, Class<T> tipo) {
        lancia(() -> Main.ApriFase(azione));
        return tipo.cast(ultima(azione));
    }

    private static JFrame ultima(String nome) {
        return edt(() -> {
            for (int i = Main.lstWindows.size() - 1; i >= 0; i--) {
                if (nome.equals(Main.lstWindows.get(i).getName())) {
                    return Main.lstWindows.get(i);
                }
            }
            return null;
        });
    }

    /** Main.RecuperaFase(name), on the EDT. */
    public static Object fase(String nome) {
        return edt(() -> Main.RecuperaFase(nome));
    }

    /** Presses a button (doClick on the EDT), then waits ({@link #attendi()}). */
    public static void clic(AbstractButton b) {
        lancia(b::doClick);
    }

    /** Runs r on the EDT without waiting for it (for code that opens a modal dialog), then {@link #attendi()}. */
    public static void lancia(Runnable r) {
        SwingUtilities.invokeLater(r);
        attendi();
    }

    /** Runs r on the EDT and waits for it. */
    public static void edt(Runnable r) {
        edt(() -> {
            r.run();
            return null;
        });
    }

    /** Computes a value on the EDT. */
    public static <T> T edt(Callable<T> c) {
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        List<T> r = new ArrayList<>();
        List<Exception> ex = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r.add(c.call());
                } catch (Exception e) {
                    ex.add(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!ex.isEmpty()) {
            throw new IllegalStateException(ex.get(0));
        }
        return r.get(0);
    }

    /**
     * Waits until the EDT has nothing queued, no queued server call (cybThreadedServerCall) runs, no message box is
     * open and the desktop opener started by the client (apri.sh, run without waiting) has written its line (up to
     * 30 s).
     */
    public static void attendi() {
        EventQueue q = Toolkit.getDefaultToolkit().getSystemEventQueue();
        int calmi = 0;
        for (long fine = System.currentTimeMillis() + 30000; calmi < 3 && System.currentTimeMillis() < fine; ) {
            if (!SwingUtilities.isEventDispatchThread()) {
                edt(() -> { });
            }
            boolean occupato = q.peekEvent() != null || Dialoghi.aperto();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                occupato |= t instanceof cybThreadedServerCall && t.isAlive();
            }
            occupato |= ProcessHandle.current().children().anyMatch(p -> p.info().commandLine().orElse("").contains("apri.sh"));
            calmi = occupato ? 0 : calmi + 1;
            pausa(100);
        }
    }

    /** Polls the condition (on the EDT) until it holds; fails after 20 s. */
    public static void aspetta(BooleanSupplier cond, String cosa) {
        for (long fine = System.currentTimeMillis() + 20000; System.currentTimeMillis() < fine; pausa(100)) {
            if (edt(cond::getAsBoolean)) {
                return;
            }
        }
        throw new AssertionError("timeout: " + cosa + "; messages: " + Dialoghi.messaggi());
    }

    /** The first component of that type named name (Component.getName; any name when null) inside c, or null. */
    public static <T extends Component> T trova(Container c, Class<T> tipo, String nome) {
        for (Component x : c.getComponents()) {
            if (tipo.isInstance(x) && (nome == null || nome.equals(x.getName()))) {
                return tipo.cast(x);
            }
            if (x instanceof Container) {
                T t = trova((Container) x, tipo, nome);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The showing window of that type (a dialog or stand-alone form the client opened), or null. */
    public static <T extends Window> T finestra(Class<T> tipo) {
        return edt(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return tipo.cast(w);
                }
            }
            return null;
        });
    }

    /** Selects row riga of the table and double-clicks it (as a user picks a search result), then {@link #attendi()}. */
    public static void doppioClic(JTable t, int riga) {
        lancia(() -> {
            t.setRowSelectionInterval(riga, riga);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
    }

    /** One RPC of another session (sid; "" before login), POSTed to the stand-in as the client sends it; the reply. */
    public static String rpc(String sid, String modulo, String param) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + porta + "/lib/RPC_inizio.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("RPC_sid=" + sid + "&RPC_modulo=" + modulo + "&" + param).getBytes(StandardCharsets.ISO_8859_1));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Logs login in (made when missing: admin's company, password "altro"), kicking an older session; its session id. */
    public static String sessione(String login) throws Exception {
        esegui("INSERT INTO utenti (login, password, tipo, idazienda, descrizione) SELECT ?, MD5('altro'), 'amm', idazienda, ? "
                + "FROM utenti WHERE login = 'admin' ON DUPLICATE KEY UPDATE password = MD5('altro')", login, "Utente " + login);
        return el(rpc("", "checklogin", "user=" + login + "&pass=" + valore("SELECT MD5('altro')") + "&kick=1"), "sessione");
    }

    /** The text of the first element nome in a reply (fails when there is none). */
    public static String el(String xml, String nome) {
        Matcher m = Pattern.compile("<" + nome + ">([^<]*)</" + nome + ">").matcher(xml);
        if (!m.find()) {
            throw new AssertionError("no <" + nome + "> in " + xml);
        }
        return m.group(1);
    }

    /** The text of every page of a PDF. */
    public static String pdf(String file) throws Exception {
        PdfReader r = new PdfReader(file);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= r.getNumberOfPages(); i++) {
            sb.append(i == 1 ? "" : "\n").append(new PdfTextExtractor(r).getTextFromPage(i));
        }
        r.close();
        return sb.toString();
    }

    /** The last path or address handed to the desktop opener, or null. */
    public static String aperto() throws Exception {
        List<String> a = aperti();
        return a.isEmpty() ? null : a.get(a.size() - 1);
    }

    /** The paths and addresses the client handed to the desktop opener (cybFile.execFile), oldest first. */
    public static List<String> aperti() throws Exception {
        File f = new File(cartella(), "aperti.txt");
        return f.exists() ? Files.readAllLines(f.toPath()) : new ArrayList<>();
    }

    /** A connection to the stand-in's MariaDB (close it). */
    public static Connection db() throws Exception {
        return DriverManager.getConnection(System.getProperty("db.url", server.Main.dbUrl),
                System.getProperty("db.user", server.Main.dbUser), System.getProperty("db.password", server.Main.dbPassword));
    }

    /** First column of the first row (null when no row); values bound as '?'. */
    public static String valore(String sql, Object... valori) throws Exception {
        try (Connection c = db(); PreparedStatement p = c.prepareStatement(sql)) {
            for (int i = 0; i < valori.length; i++) {
                p.setObject(i + 1, valori[i]);
            }
            try (ResultSet r = p.executeQuery()) {
                return r.next() ? r.getString(1) : null;
            }
        }
    }

    /** Runs an INSERT/UPDATE/DELETE; values bound as '?'. Returns the rows changed. */
    public static int esegui(String sql, Object... valori) throws Exception {
        try (Connection c = db(); PreparedStatement p = c.prepareStatement(sql)) {
            for (int i = 0; i < valori.length; i++) {
                p.setObject(i + 1, valori[i]);
            }
            return p.executeUpdate();
        }
    }

    static void pausa(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
