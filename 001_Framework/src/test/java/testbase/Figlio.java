package testbase;

import java.awt.event.WindowEvent;

import Framework.Main;

/**
 * The client in a JVM of its own, for jobs that end the program (quit, update): started by {@link App#figlio} in a
 * folder of its own, against the parent's stand-in. Args: port [user password [chiudi|nuovaversione]] — logs in,
 * then "chiudi" closes the main window (the program exits); "nuovaversione" makes the server offer version 9.9.9 just
 * before the login (the caller restores impostazioni.versione).
 */
public final class Figlio {

    private Figlio() {
    }

    public static void main(String[] a) throws Exception {
        App.avviaClient(Integer.parseInt(a[0]));
        if (a.length > 3 && a[3].equals("nuovaversione")) {
            App.esegui("UPDATE impostazioni SET valore = '9.9.9' WHERE chiave = 'versione'");
        }
        if (a.length > 2) {
            App.login(a[1], a[2]);
        }
        if (a.length > 3 && a[3].equals("chiudi")) {
            App.lancia(() -> Main.frmMenu.dispatchEvent(new WindowEvent(Main.frmMenu, WindowEvent.WINDOW_CLOSING)));
        }
    }
}
