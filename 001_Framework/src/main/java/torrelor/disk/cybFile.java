package torrelor.disk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.filechooser.FileFilter;

/**
 * Local files: opening a file or address with the desktop's default application, emptying a
 * folder, copying a file.
 */
public class cybFile {

    /** Directories and image files, for choosing a logo. */
    public static FileFilter ImageFilter = new FileFilter() {
        @Override
        public boolean accept(File f) {
            if (f.isDirectory()) return true;
            String n = f.getName().toLowerCase();
            return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif") || n.endsWith(".png");
        }
        @Override
        public String getDescription() {
            return "Immagini (*.jpg, *.jpeg, *.gif, *.png)";
        }
    };

    /** Directories and .csv files, for choosing a file to import. */
    public static FileFilter csvFilter = new FileFilter() {
        @Override
        public boolean accept(File f) {
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
        }
        @Override
        public String getDescription() {
            return "CSV (*.csv)";
        }
    };

    /**
     * Opens a local path or an http(s) address with the system's default application. The opener
     * is the system property cybFile.opener when set, otherwise the platform's one (xdg-open on
     * Linux). Failures are logged, never thrown.
     */
    public static void execFile(String path)
    {
        String os = System.getProperty("os.name").toLowerCase();
        String[] cmd;
        String opener = System.getProperty("cybFile.opener");
        if (opener != null && !opener.isEmpty()) cmd = new String[] {opener, path};
        else if (os.indexOf("win") >= 0) cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", path};
        else if (os.indexOf("mac") >= 0) cmd = new String[] {"open", path};
        else cmd = new String[] {"xdg-open", path};
        try
        {
            Runtime.getRuntime().exec(cmd);
        }
        catch (Exception e)
        {
            Logger.getLogger(cybFile.class.getName()).log(Level.SEVERE, "execFile " + path, e);
        }
    }

    /** Deletes the files in the folder; sub-folders stay. */
    public static void cleanDirectory(File dir)
    {
        cleanDirectory(dir, false);
    }

    /** Deletes the files in the folder; with subDirs also the sub-folders and what they hold. */
    public static void cleanDirectory(File dir, boolean subDirs)
    {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files)
        {
            if (f.isDirectory())
            {
                if (subDirs)
                {
                    cleanDirectory(f, true);
                    f.delete();
                }
            }
            else f.delete();
        }
    }

    /** Copies src over dst; failures are logged. */
    public static void Copy(String src, String dst)
    {
        try
        {
            Files.copy(Paths.get(src), Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            Logger.getLogger(cybFile.class.getName()).log(Level.SEVERE, "Copy " + src + " " + dst, e);
        }
    }
}
