/*
 * Shows the general transit conditions. The constructor builds a Swing frame whose text pane
 * accepts HTML, fetches condizioni.html into the temp folder through Main.ServerFile, and opens
 * that local file with cybFile.execFile. Closing the frame only disposes it, because the default
 * close action is disabled and a window listener handles closing instead.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.disk.cybFile;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Condizioni extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Creates new form Condizioni
     */
    public Condizioni() {
        try {
            initComponents();
            // The local copy at temp/condizioni.html must exist before the next two lines resolve
            // and open it, so this fetch comes first.
            Main.ServerFile("temp/condizioni.html", "spedizioni/condizioni.html");
            File cdt = new File("temp/condizioni.html");
            // getCanonicalPath hands execFile an absolute path, so opening does not depend on the
            // working directory; its IOException falls to the catch below.
            cybFile.execFile(cdt.getCanonicalPath());
        } catch (Exception ex) {
            // Any failure, including one in initComponents, is logged and reported to the user, and
            // the window object is still created.
            Logger.getLogger(Condizioni.class.getName()).log(Level.SEVERE, null, ex);
            javax.swing.JOptionPane.showMessageDialog(null,
                    "Impossibile aprire le condizioni generali di transito.",
                    "Condizioni generali di transito", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pane = new javax.swing.JScrollPane();
        text_panel = new javax.swing.JTextPane();

        // With the default action disabled, closing happens only through the windowClosing
        // listener registered below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Condizioni generali di transito");
        setName("sped_condizioni"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The text pane is set up to render HTML, matching the format of the conditions file.
        text_panel.setContentType("text/html"); // NOI18N
        pane.setViewportView(text_panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the width, starting at 400 pixels and growing without limit.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(pane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        // Vertically there is a container gap above the pane, which starts at 289 pixels and can
        // stretch.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(pane, javax.swing.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Disposing releases the frame's window resources without stopping the JVM.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        /*
         * Create and display the form
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Running this builds the frame on the event dispatch thread; the constructor also
                // opens the conditions file, before the frame is shown.
                new Condizioni().setVisible(true);
            }
        });
    }

    private javax.swing.JScrollPane pane;
    private javax.swing.JTextPane text_panel;
}
