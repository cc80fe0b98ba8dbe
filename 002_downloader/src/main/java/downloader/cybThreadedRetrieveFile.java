/*
 * Downloads one URL to a local file on its own thread, copying 1 KB at a time and publishing the
 * percentage done for a caller that polls it. An IOException ends the copy and sets the failed
 * flag, which is meaningful once the thread is no longer alive.
 */
package downloader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class cybThreadedRetrieveFile extends Thread {
    private String path = "";
    private String serverUrl = "";
    private int progress = 0;
    private boolean failed = false;

    public cybThreadedRetrieveFile(String serverUrl,String path)
    {
        this.path = path;
        this.serverUrl = serverUrl;
        this.progress = 0;
    }
    public void run()
    {
        InputStream in = null;
        OutputStream fileout = null;
        try
        {
            URL url = new URL(serverUrl);
            URLConnection connection = url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(false);
            in = connection.getInputStream();
            int fileSize = connection.getContentLength();
            int len = 0;
            fileout = new FileOutputStream(path);
            byte[] buf = new byte[1024];
            int prg = 0;
            progress = 0;
            // Long arithmetic keeps prg*100 from overflowing once more than about 21 MB has been
            // read; for example, 512 of 2048 bytes gives 25. With no Content-Length (-1) or an
            // empty body, progress stays 0.
            while ((len = in.read(buf)) > 0) {
                prg += len;
                if (fileSize > 0)
                {
                    progress = (int)((prg * 100L) / fileSize);
                }
                fileout.write(buf, 0, len);
            }
            in.close();
            fileout.close();
        }
        catch (IOException ex)
        {
            failed = true;
            Logger.getLogger(cybThreadedRetrieveFile.class.getName()).log(Level.SEVERE, null, ex);
        }
        finally
        {
            // This closes whichever stream was opened when the copy was cut short. Errors from
            // close are only logged.
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
                Logger.getLogger(cybThreadedRetrieveFile.class.getName()).log(Level.SEVERE, null, ex);
            }
            try
            {
                if (fileout != null)
                {
                    fileout.close();
                }
            }
            catch (IOException ex)
            {
                Logger.getLogger(cybThreadedRetrieveFile.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    public synchronized int getProgress()
    {
        return progress;
    }
    public boolean isFailed()
    {
        return failed;
    }
}
