/*
 * Extracts every entry of a zip archive into a destination folder on its own thread, then deletes
 * the archive. Progress is a percentage spread evenly over the entries and, within a file, over
 * its bytes, and is read by a polling caller. Any IOException, including one for an entry that
 * resolves outside the destination, stops extraction, is logged, and leaves the archive in place.
 */
package downloader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class cybThreadedUnzipFile extends Thread {
    private String path = "";
    private String filein = "";
    private int progress = 0;

    private final static int BUFFER = 2048;
    public cybThreadedUnzipFile(String filetounzip,String pathwheretounzip)
    {
        filein = filetounzip;
        path = pathwheretounzip;
    }
    public int getProgress()
    {
        return progress;
    }
    private File entryFile(String name) throws IOException
    {
        // The destination is used as a prefix, and base is the folder containing path+"_":
        // "C:/app/" gives C:/app, and "" gives the current directory. Path.startsWith compares
        // whole name elements, so C:/app2/x is rejected for base C:/app, as is any "../" entry
        // that canonicalises above it.
        File base = new File(path.concat("_")).getAbsoluteFile().getParentFile().getCanonicalFile();
        File target = new File(path.concat(name)).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath()))
        {
            throw new IOException("Zip entry outside of destination folder: " + name);
        }
        return target;
    }
    public void run()
    {
        try
        {
            BufferedOutputStream dest = null;
            BufferedInputStream is = null;
            ZipFile zipfile = new ZipFile(filein);
            try
            {
                long totale = zipfile.size();
                long loop = 0;
                for (Enumeration e = zipfile.entries(); e.hasMoreElements();)
                {
                    loop += 1;
                    progress = (int)Math.floor((loop - 1) * 100/totale);
                    ZipEntry entry = (ZipEntry) e.nextElement();

                    if (entry.isDirectory())
                    {
                        File entryDir = entryFile(entry.getName());
                        if (!entryDir.exists())
                        {
                            entryDir.mkdirs();
                        }
                    }
                    else
                    {
                        is = new BufferedInputStream(zipfile.getInputStream(entry));
                        int count;
                        byte data[] = new byte[BUFFER];
                        File outFile = entryFile(entry.getName());
                        // Parent folders are created here because a file entry can come before its
                        // directory entry or have none at all.
                        outFile.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(outFile);
                        dest = new BufferedOutputStream(fos, BUFFER);
                        long totfile = entry.getSize();
                        long step = 0;
                        while ((count = is.read(data, 0, BUFFER)) != -1)
                        {
                            step += count;
                            // Progress is the share of finished entries plus the byte share of the
                            // current one. With 4 entries, halfway through a 1000-byte third entry
                            // this is 50 + 500*100/4/1000 = 62.5, floored to 62.
                            progress = (int)Math.floor((loop - 1) * 100.0 / totale + step * 100.0 / totale / totfile);
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                        is.close();
                    }
                }
                zipfile.close();

                File f = new File(filein);
                f.delete();
            }
            finally
            {
                if (dest != null) dest.close();
                if (is != null) is.close();
                zipfile.close();
            }
        }
        catch (IOException ex)
        {
            Logger.getLogger(cybThreadedUnzipFile.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
