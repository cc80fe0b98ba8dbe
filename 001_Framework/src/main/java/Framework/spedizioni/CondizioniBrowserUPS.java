/*
 * Fetches the carriage-terms PDF into the temp folder and opens it with cybFile.execFile, showing
 * an error dialog if the path cannot be resolved.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.disk.cybFile;

import javax.swing.JOptionPane;

import java.io.File;
import java.io.IOException;

public class CondizioniBrowserUPS {

    public CondizioniBrowserUPS() {
        String nomeext = "terms_carriage_it.pdf";
        // This fetch sits outside the try, so only the IOException from path resolution or opening
        // is handled here.
        Main.ServerFile("temp/" + nomeext, "spedizioni/" + nomeext);
        File pdf = new File("temp/" + nomeext);
        try {
            cybFile.execFile(pdf.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Impossibile aprire " + nomeext + ": " + e.getMessage(),
                    nomeext, JOptionPane.ERROR_MESSAGE);
        }
    }
}
