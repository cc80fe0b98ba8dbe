package testbase;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the client's modal message boxes (JOptionPane) and records their text, so tests can assert on messages.
 *
 * A daemon thread (started by {@link App#avvia()}) looks every 100 ms for a showing JDialog holding a JOptionPane,
 * records its message (HTML tags removed, e.g. "Inserire un nome utente") and presses its first option (OK / Yes).
 * Other dialogs (ConfigDialog, ...) are left to the test.
 *
 * <pre>
 *   Dialoghi.pulisci();
 *   App.clic(screen.ToolBar.getButton("but_delete"));
 *   assertEquals("Eliminare ...?", Dialoghi.ultimo());
 * </pre>
 */
public final class Dialoghi {

    private static final List<String> MESSAGGI = Collections.synchronizedList(new ArrayList<>());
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
        // A dialog that is still being built or torn down can be showing without a root pane.
        javax.swing.JRootPane r = d.getRootPane();
        if (r == null) {
            return null;
        }
        for (java.awt.Component c : r.getContentPane().getComponents()) {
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
        MESSAGGI.add(testo);
        Object[] opzioni = p.getOptions();
        SwingUtilities.invokeLater(() -> p.setValue(opzioni != null && opzioni.length > 0 ? opzioni[0] : 0));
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

    /** Forgets the recorded messages. */
    public static void pulisci() {
        MESSAGGI.clear();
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
