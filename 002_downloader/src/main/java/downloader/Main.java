/*
 * Prepares and runs an update before the application starts: it sets up file logging, loads the
 * server settings from the XML config, and picks the partial or full update archive by checking
 * the jar paths listed in MANIFEST.MF. A cybUpdater window then downloads that archive from the
 * server's updates folder and unzips it into the application directory. When the window reports
 * the end of the update, a timer starts the application jar in a new JVM and exits this one.
 */
package downloader;

import lanmeRix.Config;
import torrelor.xml.cybXMLSerializer;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ImageIcon;
import javax.swing.Timer;
import javax.swing.UIManager;

public class Main {
    private static String configfile = "resources/config.xml";
    private static Config sysconf;
    private static cybUpdater frmMain;
    private static Logger upLog;
    public static String nomejar = "Framework";
    public static String userdir = "";
    public static boolean isMac = false;

    public static void main(String[] args)
    {
        String nomeSistemaOperativo = System.getProperty("os.name");
        // On macOS args[0] becomes user.dir and is kept in userdir for the relaunch. With no
        // argument, the empty catch leaves both unchanged.
        if (nomeSistemaOperativo.substring(0, 3).equals("Mac"))
        {
            isMac = true;
            try { System.setProperty("user.dir", args[0]); userdir = args[0].toString(); } catch (Exception e) {  }
        }
        else
        {
            isMac = false;
        }

        configfile = AppPath() + configfile;
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // This is the root logger, so the file handler also receives what other classes log
            // under their own names. Append mode keeps the lines from earlier runs.
            upLog = Logger.getLogger("");
            FileHandler fh = new FileHandler(AppPath() + "resources/MyUpdater.log", true);
            upLog.addHandler(fh);
            upLog.setLevel(Level.INFO);
            SimpleFormatter formatter = new SimpleFormatter();
            fh.setFormatter(formatter);
            sysconf = new Config();
            sysconf = (Config) cybXMLSerializer.read(configfile);
            upLog.info("config read...");
            upLog.info("Config:".concat(sysconf.getServer_BaseUrl()));
        }
        catch (Exception ex)
        {
            // As a fallback, the same file is read again, its fields are copied into a fresh
            // default Config, and that Config is written back. If this fails too, sysconf keeps
            // the constructor defaults.
            sysconf = new Config();
            upLog.info("Configurazione invalida, provo a caricare quella vecchia");
            try
            {
                Config frmConfig = new Config();
                frmConfig = (Config) cybXMLSerializer.read(configfile);
                upLog.info("Vecchia configurazione caricata");
                sysconf.LoadFromOld(frmConfig);
                cybXMLSerializer.write(sysconf, configfile);
            }
            catch (Exception ex1)
            {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
            }
        }
        String update = "update.zip";

        File manifest = new File(AppPath() + "MANIFEST.MF");
        if (manifest.exists())
        {
            upLog.info("MANIFEST.MF Found.");
            try
            {
                BufferedReader reader = new BufferedReader(new FileReader(AppPath() + "MANIFEST.MF"));
                upLog.info("MANIFEST.MF BufferedReader OK.");
                String line;
                File jar = null;
                // The first listed path that does not exist selects the full archive and ends the
                // scan. For example, a present a.jar followed by a missing b.jar gives
                // update_all.zip. An empty line also counts as missing.
                while((line = reader.readLine()) != null)
                {
                    jar = new File(line);
                    if (!jar.exists())
                    {
                        upLog.info("MANIFEST.MF JAR not found ".concat(line.replace("\n", "")));
                        update = "update_all.zip";
                        break;
                    }
                    upLog.info("MANIFEST.MF JAR found ".concat(line.replace("\n", "")));
                    jar = null;
                }
                reader.close();
            }
            catch (IOException e)
            {
                    e.printStackTrace();
            }
        }
        else
        {
            upLog.info("MANIFEST.MF not Found.");
        }
    	upLog.info("MANIFEST.MF file to download ".concat(update));

        // The String third argument turns unzipping on. The archive is downloaded to
        // AppPath()+update and extracted into AppPath() itself.
        frmMain = new cybUpdater(sysconf.getServer_BaseUrl() + "/updates/".concat(update), AppPath() + update, AppPath());
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // The frame is 500x150, so on a 1920x1080 screen this places it centred at (710, 465).
        frmMain.setLocation((dim.width - frmMain.getSize().width) / 2, (dim.height - frmMain.getSize().height) / 2);
        frmMain.setIconImage(new ImageIcon(AppPath() + "logo.gif").getImage());
        try
        {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        File l = new File(AppPath() + nomejar + ".jar");
        // The current jar is removed before the download starts, so the jar launched afterwards
        // can only be one that the extraction wrote.
        if (l.exists()) { l.delete(); }
        frmMain.addUpdaterEventListener(new cybUpdaterEventListener() {

            public void cybUpdaterEventPhaseUpdated(cybUpdaterEvent evt) {
                Logger.getLogger(Main.class.getName()).log(Level.INFO, "UpdatePhase", evt.toString());
            }

            public void cybUpdaterEventUpdateFinished(cybUpdaterEvent evt) {
                Logger.getLogger(Main.class.getName()).log(Level.INFO, "UpdateFinished", evt.toString());
                // This timer fires on the Swing event thread 500 ms after the finish event. The
                // finally block exits the JVM on the first tick, even if starting java from the
                // PATH failed.
                Timer ti = new Timer(500, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        try {
                            if (isMac) {
                                Runtime.getRuntime().exec(new String[]{"java", "-jar", AppPath() + nomejar + ".jar", userdir});
                            } else {
                                Runtime.getRuntime().exec(new String[]{"java", "-jar", AppPath() + nomejar + ".jar"});
                            }
                        } catch (IOException ex) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                        } finally {
                            System.exit(0);
                        }
                    }
                });
                ti.start();
            }
        });
        frmMain.start();
        frmMain.setVisible(true);
    }

    /**
     * @return the AppPath
     */
    public static String AppPath() {
        // The absolute form of the empty path is the current directory. For example, C:\app
        // becomes "C:/app/", ready for relative names to be appended.
        File conf = new File("");
        String fullpath = conf.getAbsolutePath();
        String path = fullpath;
        path = path.replace("\\", "/");
        return path += "/";
    }
}
