/*
 * Fetches condizioni.zip into the temp folder and extracts it there on a separate unzip thread. It
 * waits for that thread to finish, then opens the extracted condizioni.html with cybFile.execFile.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import downloader.cybThreadedUnzipFile;

import java.io.File;

public class CondizioniBrowser {

    public CondizioniBrowser() {
        try {
            Main.ServerFile("temp/condizioni.zip", "spedizioni/condizioni.zip");
            cybThreadedUnzipFile zip = new cybThreadedUnzipFile("temp/condizioni.zip", "temp/");
            zip.start();
            // wait until the archive has been extracted
            while (zip.isAlive());
            File cdt = new File("temp/condizioni.html");
            cybFile.execFile(cdt.getCanonicalPath());
        } catch (Exception ex) {
            // A failure at any step logs only the exception message and shows the no-connection
            // notice.
            Main.cybLog.severe(ex.getMessage());
            cybMessage.MSGNOCONNECT();
        }
    }
}
