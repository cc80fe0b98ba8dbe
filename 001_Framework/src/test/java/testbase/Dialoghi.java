package testbase;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the client's modal message boxes (JOptionPane) and records their text, so tests can assert on messages.
 *
 * A daemon thread (started by {@link App#avvia()}) looks every 100 ms for a showing JDialog holding a JOptionPane,
 * records its message (HTML tags removed, e.g. "Inserire un nome utente") and presses an option: the next one queued
 * with {@link #rispondi(int)}, otherwise option 0 (OK / Yes). Options count from 0 as JOptionPane's: YES_OPTION=0,
 * NO_OPTION=1. Other dialogs (ConfigDialog, ...) are left to the test.
 *
 * <pre>
 *   Dialoghi.pulisci();
 *   Dialoghi.rispondi(JOptionPane.NO_OPTION);   // the next box gets "No"
 *   App.clic(screen.ToolBar.getButton("but_delete"));
 *   assertEquals("Eliminare ...?", Dialoghi.ultimo());
 * </pre>
 */
public final class Dialoghi {

    private static final List<String> MESSAGGI = Collections.synchronizedList(new ArrayList<>());
    private static final ConcurrentLinkedQueue<Integer> RISPOSTE = new ConcurrentLinkedQueue<>();
    private static final Map<JOptionPane, Boolean> VISTI = Collections.synchronizedMap(new WeakHashMap<>());
    private static Thread daemon;

    private Dialoghi() {
    }

    static synchronized void avvia() {
        if (daemon != null) {
            return;
        }
        daemon = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane p = pane((JDialog) w);
                        if (p != null && VISTI.put(p, true) == null) {
                            rispondi(p);
                        }
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "testbase-dialoghi");
        daemon.setDaemon(true);
        daemon.start();
    }

    private static JOptionPane pane(JDialog d) {
        for (java.awt.Component c : d.getContentPane().getComponents()) {
            if (c instanceof JOptionPane) {
                return (JOptionPane) c;
            }
        }
        return null;
    }

    private static void rispondi(JOptionPane p) {
        Object m = p.getMessage();
        String testo = (m instanceof Object[] ? String.join("\n", toStrings((Object[]) m)) : String.valueOf(m))
                .replaceAll("<br ?/?>", "\n").replaceAll("<[^>]*>", "").trim();
        Integer r = RISPOSTE.poll();
        int scelta = r == null ? 0 : r;
        MESSAGGI.add(testo);
        Object[] opzioni = p.getOptions();
        SwingUtilities.invokeLater(() -> p.setValue(opzioni != null && scelta < opzioni.length ? opzioni[scelta] : scelta));
    }

    private static String[] toStrings(Object[] a) {
        String[] s = new String[a.length];
        for (int i = 0; i < a.length; i++) {
            s[i] = String.valueOf(a[i]);
        }
        return s;
    }

    /** True while a message box is showing (the daemon answers it within 100 ms). */
    static boolean aperto() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && pane((JDialog) w) != null) {
                return true;
            }
        }
        return false;
    }

    /** Queues the option pressed on the next message box (0 = OK/Yes, 1 = No). */
    public static void rispondi(int opzione) {
        RISPOSTE.add(opzione);
    }

    /** Forgets the recorded messages and the queued answers. */
    public static void pulisci() {
        MESSAGGI.clear();
        RISPOSTE.clear();
    }

    /** The messages recorded since {@link #pulisci()}, oldest first. */
    public static List<String> messaggi() {
        synchronized (MESSAGGI) {
            return new ArrayList<>(MESSAGGI);
        }
    }

    /** The last message recorded after waiting for the EDT ({@link App#attendi()}); null when none. */
    public static String ultimo() {
        App.attendi();
        List<String> m = messaggi();
        return m.isEmpty() ? null : m.get(m.size() - 1);
    }
}
