/*
 * Starts the desktop client and keeps the static state and helpers that all its screens share.
 * main sets the look and feel, the directories under AppPath(), the log files, the root logger and
 * the XML config, then compares the program version with the server's. A mismatch hands over to an
 * external downloader and exits; a match shows the Menu window. Screens open through ApriFase as
 * windows, through ApriTab as tabs of frmMenu.tab_main, or through ApriFaseRicerca. Registered
 * ones live in lstWindows and are found and closed by name and, for tabs, by an ID taken from
 * IDCount. ServerCall carries every RPC and shows server notices and expired sessions in the menu.
 */
package Framework;

import Framework.Report.ReportFatturato;
import Framework.Report.ReportSpedizioni;
import Framework.anagrafiche.AnagAzienda;
import Framework.anagrafiche.AnagAziendaRicerca;
import Framework.anagrafiche.AnagClienti;
import Framework.anagrafiche.AnagDestinatari;
import Framework.anagrafiche.AnagExportFatture;
import Framework.anagrafiche.AnagFatture;
import Framework.anagrafiche.AnagGeneraFatture;
import Framework.anagrafiche.AnagImport;
import Framework.anagrafiche.AnagInvioFatture;
import Framework.anagrafiche.AnagListaFatture;
import Framework.anagrafiche.AnagListaFattureCosti;
import Framework.anagrafiche.AnagListaSpedCosti_Ricerca;
import Framework.anagrafiche.AnagListaSpedizioniCosti;
import Framework.anagrafiche.AnagListino;
import Framework.anagrafiche.AnagListinoCopia;
import Framework.anagrafiche.AnagListinoCopiaFed;
import Framework.anagrafiche.AnagListinoFed;
import Framework.anagrafiche.AnagProfilo;
import Framework.anagrafiche.AnagProfiloClienti;
import Framework.anagrafiche.AnagRigaFattura;
import Framework.anagrafiche.AnagStampaFatture;
import Framework.anagrafiche.AnagUtenti;
import Framework.anagrafiche.RisultatiFat;
import Framework.anagrafiche.RisultatiFatSped;
import Framework.parametri.ParamDataSistema;
import Framework.parametri.ParamEMail;
import Framework.parametri.ParamNumeratori;
import Framework.parametri.ParamPercorsi;
import Framework.parametri.ParamSpese;
import Framework.parametri.ParamStampante;
import Framework.parametri.Parametri;
import Framework.spedizioni.CalcoloTempiBrowser;
import Framework.spedizioni.CalcoloTempiBrowserUPS;
import Framework.spedizioni.CondizioniBrowser;
import Framework.spedizioni.CondizioniBrowserUPS;
import Framework.spedizioni.Etichette;
import Framework.spedizioni.Filtro;
import Framework.spedizioni.FiltroConfermate;
import Framework.spedizioni.FiltroSpedVistate;
import Framework.spedizioni.Risultati;
import Framework.spedizioni.RisultatiConfermate;
import Framework.spedizioni.RisultatiVistate;
import Framework.spedizioni.Ritiri;
import Framework.spedizioni.RitiriStampa;
import Framework.spedizioni.Spedizioni;
import Framework.spedizioni.StampaTracking;
import Framework.spedizioni.Tracking;
import Framework.tabelle.TabArticoli;
import Framework.tabelle.TabArticoliCopia;
import Framework.tabelle.TabBanche;
import Framework.tabelle.TabComuni;
import Framework.tabelle.TabCondPagam;
import Framework.tabelle.TabCondPagamTest;
import Framework.tabelle.TabContratti;
import Framework.tabelle.TabIva;
import Framework.tabelle.TabLingue;
import Framework.tabelle.TabNavette;
import Framework.tabelle.TabNazioni;
import Framework.tabelle.TabProvince;
import Framework.tabelle.TabRegioni;
import Framework.tabelle.TabSupCar;
import Framework.tabelle.TabSupCarFed;
import Framework.tabelle.TabTipiSped;
import Framework.tabelle.TabValuta;
import Framework.tabelle.TabZone;

import lanmeRix.Config;

import torrelor.check.cybMessage;
import torrelor.date.cybCal;
import torrelor.date.cybDate;
import torrelor.disk.cybFile;
import torrelor.http.cybHTTP;
import torrelor.pdf.cybPDFPreview;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybForms;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybSearchField;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import downloader.cybUpdater;
import downloader.cybUpdaterEvent;
import downloader.cybUpdaterEventListener;
import torrelor.xml.cybXMLSerializer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * Holds only static members, so the whole application shares one copy of the configuration,
 * session id, window registry and UI constants; nothing here is kept per instance.
 */
public class Main {
    
    /**
     * Default application font; main sets the tooltip and titled-border fonts, and cybTitledBorder
     * builds its borders, in the same family.
     */
    static public Font AppDefaultFont          = new Font("DejaVu Serif", Font.PLAIN, 12); 
    
    /**
     * Relative path, read by cybXMLSerializer in main and in ApriFase("sys_config") and written
     * back by saveConfig, so all three use the same file.
     */
    static public String configFile            = "resources/config.xml";                                                                                     
    /**
     * Compared as an exact string with the <version> text returned by checkversion.php at startup;
     * any difference, e.g. "3.1.5" against "3.1.6", leads to the update prompt instead of the
     * menu.
     */
    static public String appVersion            = "3.1.5";
    static public int pesoVolume               = 5000;
    static public Menu frmMenu;
    /**
     * Sent as RPC_sid on every ServerCall and replaced by *** in the request log; it stays empty
     * until code outside this file assigns it.
     */
    static public String IdSessione            = "";
    /**
     * Replaced in main by the deserialized XML file, or by a default Config when reading fails.
     * Server URLs, the printer name and the database host all come from it, so it must be set
     * before ServerCall, ServerFile, checkPrinters or the connection helpers run.
     */
    static public Config sysconf;
    static public Document RPC_Document;
    /**
     * The logger with the empty name is the root logger, so the FileHandler added in main also
     * receives records from every named logger in the process.
     */
    static public Logger cybLog                = Logger.getLogger("");
    /**
     * Registry of the windows opened through ApriFase, ApriTab and ApriFaseRicerca; lookups match
     * the component name and, for tab frames, the ID. Disposed windows can stay here until
     * ApriFase or ApriFaseRicerca meets them and removes them.
     */
    static public Vector<JFrame> lstWindows    = new Vector(1,1);
    static public Utente sysUtente;
    
    /**
     * Corner radius shared by the rounded borders below and by the tooltip border built in main.
     */
    public final static int RADIUS             = 6;
    /**
     * Normal and error colours and borders for marking input fields; errorBg is a light red parsed
     * from hex, and redbord draws the rounded outline in errorBorder red.
     */
    static public Color defaultBorder          = Color.LIGHT_GRAY;
    static public Color defaultBg              = Color.WHITE;
    static public Color errorBorder            = Color.RED;
    static public Color errorBg                = Color.decode("#FFCCCC");
    static public Border greybord              = new RoundedBorder(RADIUS);
    static public Border redbord               = new RoundedBorder(RADIUS, errorBorder);
    /**
     * Shared cursor instances used by Cursor, startWaitCursor, stopWaitCursor and ApriTab.
     */
    static public Cursor defCursor             = new Cursor(Cursor.DEFAULT_CURSOR);
    static public Cursor waitCursor            = new Cursor(Cursor.WAIT_CURSOR);

    static public String descAzienda           = "";
    static public String codAzienda            = "";
    
    /**
     * Set in main only when the main log was over its size limit and was deleted, so that a
     * cleaning marker line is written before the start marker.
     */
    static public boolean cleaning             = false;
    
    static public ArrayList<Image> imageList   = new ArrayList();
    /**
     * Set in main from the first three letters of os.name; it changes the user.dir handling at
     * startup, the tab title padding in ApriTab and the naming strategy in NomePDF.
     */
    static public boolean isMac                = false;
    
    /**
     * Next ID given to a tab frame and its panel by ApriTab; it starts at 100 and grows by one per
     * opened tab, so the first tab gets "100", the next "101", and a closed tab's ID is not handed
     * out again.
     */
    static public int IDCount                  = 100;
        
    /**
     * Fixed collection of two-letter codes, built as an anonymous ArrayList subclass whose
     * instance initializer adds the elements when the field is initialized.
     */
    public static Collection<String> un_dollaro_dogana = new ArrayList<String>(){
        // Declared because the anonymous subclass inherits Serializable from ArrayList.
        private static final long serialVersionUID = 1L;
        {
        add("CS");
        add("DZ");
        add("AU");
        add("BY");
        add("CA");
        add("CN");
        add("SV");
        add("GE");
        add("ID");
        add("JP");
        add("KW");
        add("KG");
        add("LY");
        add("MD");
        add("MN");
        add("NP");
        add("NZ");
        add("PG");
        add("RO");
        add("RU");
        add("WS");
        add("SK");
        add("SI");
        add("KR");
        add("TO");
        add("TM");
        add("UZ");
        add("RS");
        add("TW");
    }};
    
    
    /**
     * The order of the steps matters: the log handler needs the resources directory, the server
     * URL needs the loaded config, and the Menu is only created after the version check passes.
     * args[0] is read only on Mac.
     */
    public static void main(String[] args) {
                 
        // Interfaccia grafica di default del SO
        try {
            // Tries the Windows look and feel first, then two Mac class names; each failure falls
            // through to the next, and if all three fail the default Swing look and feel stays and
            // only an info line is logged.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception e) {
            try {
                UIManager.setLookAndFeel("javax.swing.plaf.mac.MacLookAndFeel");
            } catch (Exception ex) {            
                try {
                    UIManager.setLookAndFeel("com.sun.java.swing.plaf.mac.MacLookAndFeel");
                } catch (Exception exe) {            
                    cybLog.info("MacLookAndFeel non supportato");
                }
            }
        }
                
        // Ridefinisco la stampa del tip
        try {
            // Tooltips get a black rounded border and the app font; any failure here is swallowed
            // and startup continues with the standard look.
            RoundedBorder bord = new RoundedBorder(RADIUS);
            bord.borderColor = Color.black;
            
            UIManager.put("ToolTip.font", new Font("DejaVu Serif", Font.PLAIN, 12));  
            UIManager.put("ToolTip.border",bord);
            UIManager.put("TitledBorder.font",  new Font("DejaVu Serif", Font.PLAIN, 11)); 
        } catch(Exception e) { }
                
        String nomeSistemaOperativo = System.getProperty("os.name");
        // substring(0, 3) needs os.name to be at least three characters long; "Mac OS X" matches,
        // while "Windows 10" or "Linux" do not.
        if(nomeSistemaOperativo.substring(0, 3).equals("Mac")){
            isMac = true;                
            try{
                // On Mac the user.dir system property is set from the first program argument; with
                // no argument the ArrayIndexOutOfBoundsException is swallowed and the property
                // stays as it was.
                System.setProperty("user.dir",args[0]);
            } catch(Exception e){ }              
        } else {
            isMac = false;
        }
                                        
        // From here on, an exception during directory or log setup is only logged through the
        // class logger, and main returns without showing any window.
        try {
            sysUtente = new Utente();
                        
            //Controllo dei percorsi            
            File resourcesDir = new File(AppPath()+"resources");
            if(!resourcesDir.exists()){
                resourcesDir.mkdirs();
            }                                   
            // The temp tree (icons, report, report/img) holds downloaded icons and generated
            // files; an existing temp directory is passed to cybFile.cleanDirectory, and the
            // subdirectories are checked after that call so they exist whatever the cleanup
            // leaves.
            File tempDir        = new File(AppPath()+"temp");
            if(!tempDir.exists()){
                tempDir.mkdirs();
            }else{
                cybFile.cleanDirectory(tempDir);
            }            
            File iconsDir    = new File(AppPath()+"temp/icons");
            if(!iconsDir.exists()){
                iconsDir.mkdirs();
            }            
            File reportDir        = new File(AppPath()+"temp/report");
            if(!reportDir.exists()){
                reportDir.mkdirs();
            }            
            File imgDir        = new File(AppPath()+"temp/report/img");
            if(!imgDir.exists()){
                imgDir.mkdirs();
            }
            
            //Controllo delle dimensioni dei file di log     
            File log = new File(AppPath()+"resources/MyFramework.log");            
            // Size caps in bytes: the main log and its .1 to .3 siblings are deleted above
            // 7,000,000, the updater log above 2,000,000. File.length() returns 0 for a missing
            // file, so absent logs are left alone; only deleting the main log sets cleaning.
            if(log.length()>7000000) {
            	log.delete();
            	cleaning = true;
            }
            File log1 = new File(AppPath()+"resources/MyFramework.log.1");            
            if(log1.length()>7000000) {
            	log1.delete();
            }
            File log2 = new File(AppPath()+"resources/MyFramework.log.2");            
            if(log2.length()>7000000) {
            	log2.delete();
            }
            File log3 = new File(AppPath()+"resources/MyFramework.log.3");            
            if(log3.length()>7000000) {
            	log3.delete();
            }
            File logUp = new File(AppPath()+"resources/MyUpdater.log");            
            if(logUp.length()>2000000) {
            	logUp.delete();
            }
            // A plain FileWriter in append mode writes a line like "yyyy-MM-dd HH:mm:ss --- START
            // ---" and closes before the logging handler opens the same file, so each session in
            // the log begins with this marker.
            FileWriter OutLog = new FileWriter(AppPath()+"resources/MyFramework.log", true);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(cleaning) OutLog.write(sdf.format(cal.getTime())+" --- PULITO FILE ---\n\n");
            OutLog.write(sdf.format(cal.getTime())+" --- START ---\n");
            OutLog.close();

            // Imposto il logging:
            //Handler:
            FileHandler fh = new FileHandler(AppPath()+"resources/MyFramework.log",true);
            //Log Base:
            cybLog.addHandler(fh);

            // select one of the supported levels: "severe","warning","info"
            cybLog.setLevel(Level.INFO);

            // Formatter: (invece di XMLFormatter())
            SimpleFormatter formatter = new SimpleFormatter();
            // The FileHandler opened just above appends to the same MyFramework.log;
            // SimpleFormatter replaces the default XML formatter, and the root level INFO passes
            // info, warning and severe records while dropping fine and lower.
            fh.setFormatter(formatter);
            
            // A default Config is assigned first so sysconf is not null even if the read throws; a
            // read failure (missing or malformed file) is logged and the field gets a fresh
            // default again.
            sysconf = new Config(); //skeleton config just to start with some defaults
            try {
                sysconf = (Config) cybXMLSerializer.read(configFile);
            } catch (Exception ex) {
                cybLog.info(ex.toString());
                sysconf = new Config(); //skeleton config just to start with some defaults
            }
            
            try {
                // Calls cybHTTP directly instead of Main.ServerCall because ServerCall uses
                // frmMenu for its cursor and status label, and frmMenu is only created once this
                // check succeeds.
                Document XMLVer = cybHTTP.ServerCall(sysconf.getServer_BaseUrl()+"checkversion.php", "",false);
                // A reply without a <version> element makes item(0) return null, so getTextContent
                // throws and the catch below shows the no-connection message and exits.
                final String newver = XMLVer.getElementsByTagName("version").item(0).getTextContent();
                if (!newver.equals(appVersion)) {
                    // Any answer except closing the dialog starts the update; closing it exits the
                    // program without opening the menu.
                    if (cybMessage.MSGNEWVERSION()!=javax.swing.JOptionPane.CLOSED_OPTION) { 
                        cybLog.info("Updating Downloader.jar...");
                        File downloader = new File(AppPath()+"Downloader.jar");
                        final String nomedownloader = "downloader";
                        cybLog.info("percorso zip: "+AppPath()+nomedownloader+".zip");
                        cybLog.info(sysconf.getServer_BaseUrl().concat("/updates/"+nomedownloader+".zip"));
                        // The updater downloads updates/downloader.zip from the server base URL
                        // into the application directory and extracts it there; its own window is
                        // hidden with setShowMe(false) but still centered and given an icon.
                        final cybUpdater updater = new cybUpdater(sysconf.getServer_BaseUrl().concat("/updates/"+nomedownloader+".zip"),AppPath()+nomedownloader+".zip",AppPath());
                        updater.setShowMe(false);
                        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                        updater.setLocation((dim.width-updater.getSize().width)/2, (dim.height-updater.getSize().height)/2);
                        updater.setIconImage (new ImageIcon("logo5.gif").getImage());
                        try {
                            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                        } catch( Exception e ) {
                            e.printStackTrace();
                        }
                        // The old Downloader.jar is deleted before the update starts, so the jar
                        // launched afterwards is the one extracted from the fresh zip.
                        if (downloader.exists()) {
                            downloader.delete(); 
                        }
                        cybLog.info("Downloader.jar deleted");
                        // Latch with count 1, released by the finished-event callback; the main
                        // thread blocks on it so Downloader.jar is not launched before extraction
                        // ends. await has no timeout, so if the finished event never arrives main
                        // keeps waiting.
                        final CountDownLatch updateDone = new CountDownLatch(1);
                        updater.addUpdaterEventListener( new cybUpdaterEventListener() {
                                public void cybUpdaterEventUpdateFinished( cybUpdaterEvent evt ) {
                                    cybLog.info("Downloader updated...");
                                    updateDone.countDown();
                                }
                                public void cybUpdaterEventPhaseUpdated( cybUpdaterEvent evt ) {
                                    cybLog.info("Unzipping...");
                                }
                            } 
                        );
                        updater.start();
                        cybLog.info("updater started... suspending Main Thread...");
                        updateDone.await();
                        try {
                            // A new JVM runs Downloader.jar with the application directory as its
                            // argument and this process exits at once; if exec throws, the error
                            // is logged and main goes on without exiting and without showing the
                            // menu.
                            Runtime.getRuntime().exec(new String[]{"java", "-jar", AppPath()+"Downloader.jar", AppPath()});
                            cybLog.info("UPDATING...");
                            System.exit(0);
                        } catch (IOException ex) {
                            cybLog.severe(ex.toString());
                        }
                    } else System.exit(0);                     
                } else {
                    // Installed only on the normal path, so once the menu has been shown,
                    // saveConfig runs on a separate thread at every JVM shutdown, including
                    // System.exit calls made elsewhere.
                    Runtime.getRuntime().addShutdownHook(new Thread() {
                        public void run() {
                              cybLog.info("--- PROGRAM CLOSE ---");
                              saveConfig();
                            }
                        }
                    );                
                    // frmMenu gets its value only here in this file; every helper that touches
                    // frmMenu depends on this line having run.
                    frmMenu = new Menu();
                    frmMenu.setVisible(true);             
                    cybForms.CenterWindow(frmMenu);
                }
            } catch (Exception ex) {
                // Any failure in the version check or update path, such as a network error, an
                // unparsable reply, a missing element or an interrupted await, shows the
                // no-connection message and ends the process.
                cybLog.severe(ex.toString());
                cybMessage.MSGNOCONNECT();
                System.exit(0);
            }
        } catch (Exception ex) {
            // Reached only by failures before the version check, such as creating the log file or
            // handler; they are logged under this class's logger name and main returns with no
            // window shown.
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }
    
    /**
     * Writes the current sysconf back to configFile; errors are logged and not rethrown, so
     * callers such as the shutdown hook cannot tell whether the save worked.
     */
    public static void saveConfig() {
        try {            
            cybXMLSerializer.write(sysconf, configFile);            
        } catch (Exception ex) {
            cybLog.severe(ex.toString());
        }
    }    
     
    /**
     * Returns true only when a printer name is configured and exactly equals, case included, the
     * name of an installed print service. Example: config "Office1" with services "Office1" and
     * "PDF" gives true; an empty config gives false whatever the services are.
     */
    public static boolean checkPrinters() {         
        PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
        boolean checkprint = false;
        for (PrintService printer : printers) {                
            if(printer.getName().equals(sysconf.getPrinter())){
                checkprint = true;
            }
        }
        // The null and empty checks can come after the loop because equals(null) on a service name
        // returns false instead of throwing.
        if(sysconf.getPrinter()==null || sysconf.getPrinter().isEmpty() || !checkprint) return false;
        else return true;
    }
    
    /**
     * Shortcut for PNG icons; "versione", for example, resolves to temp/icons/versione.png under
     * AppPath().
     */
    public static ImageIcon RetrieveIcon(String icon){
        return new ImageIcon(RetrieveIconPath(icon,"png"));
    }   
    
    public static ImageIcon RetrieveIcon(String icon, String ext){
        return new ImageIcon(RetrieveIconPath(icon,ext));
    }
    
    /**
     * Returns a local path for an icon, downloading it from the server's img/icons folder only
     * when it is not yet in temp/icons. If the download fails, temp/icons/bug_16.png is copied
     * under the requested name, so later calls find a file and do not ask the server again for
     * that name.
     */
    public static String RetrieveIconPath(String icon, String ext){        
        String filebase = "temp/icons/bug_16.png";
        String filedest = AppPath()+"temp/icons/".concat(icon).concat(".").concat(ext);        
        File f = new File(filedest);
        if (!f.exists()) {
            if (!ServerFile(filedest,"img/icons/".concat(icon).concat(".").concat(ext))) {
                cybFile.Copy(filebase, filedest);
            }
        }
        return filedest;
    }
    
    /**
     * Downloads server base URL plus filename into the local path through cybHTTP and returns its
     * result; a malformed URL or an IOException is logged and gives false.
     */
    public static boolean ServerFile(String path,String filename){
        try {
            String StrUrl = sysconf.getServer_BaseUrl() + filename;
            return cybHTTP.ServerFile(path,StrUrl);
        } catch (MalformedURLException ex) {
            cybLog.severe(ex.toString());
        } catch (IOException ex) {
            cybLog.severe(ex.toString());
        }
        return false;
    }
    
    /**
     * Same as the three-argument form with errorHandled set to false.
     */
    public static Document ServerCall(String call, String param) {
        return ServerCall(call, param, false);
    }
    
    /**
     * Sends one RPC to lib/RPC_inizio.php and returns the parsed XML reply, or null on failure, so
     * callers must check for null. It also updates frmMenu's status label from the reply's
     * <short>, <block> and <long> elements and, on an expired session, closes every registered
     * window and logs out. frmMenu must exist, since the wait cursor and the label belong to it.
     */
    public static Document ServerCall(String call, String param, boolean errorHandled) {
        startWaitCursor();
                
        try {
            // The script name is appended straight to the configured base URL, so that URL is
            // expected to end with a slash.
            String StrUrl = sysconf.getServer_BaseUrl() + "lib/RPC_inizio.php";        
            // param is appended here without any encoding; e.g. call "clienti" and param "id=5"
            // give RPC_sid=<session>&RPC_modulo=clienti&id=5.
            String params = "RPC_sid=" + IdSessione + "&RPC_modulo=" + call + "&" + param;                        
            // il session id non viene scritto nel log
            cybLog.info("REQUEST:".concat(StrUrl.concat("?").concat("RPC_sid=***&RPC_modulo=" + call + "&" + param)));
            try {
                Document Temp = cybHTTP.ServerCall(StrUrl, params, errorHandled);
                // A non-empty <short> text is shown only while the label reads "Pronto", so one
                // notice stays on screen and later replies do not overwrite it. A reply with no
                // <short> element throws here and ends in the catch below, which returns null.
                if (!Temp.getElementsByTagName("short").item(0).getTextContent().trim().equals("")) {
                    if (!Temp.getElementsByTagName("short").item(0).getTextContent().trim().equals("")){
                        if(frmMenu.lblStatus.getText().equals("Pronto")){
                            frmMenu.lblStatus.setText(Temp.getElementsByTagName("short").item(0).getTextContent().trim());
                            Toolkit.getDefaultToolkit().beep();        
                            frmMenu.lblStatus.setIcon(RetrieveIcon("versione"));
                            // The long text opens in a dialog unless <block> is "1" or "L"; in
                            // those cases only the short status text and the beep appear. A
                            // missing <block> element throws and the call returns null.
                            if (!Temp.getElementsByTagName("block").item(0).getTextContent().trim().equals("1") && 
                                    !Temp.getElementsByTagName("block").item(0).getTextContent().trim().equals("L")) {
                                cybMessage.UPDATE(null, Temp.getElementsByTagName("long").item(0).getTextContent().trim());
                            }    
                        }
                    } else {
                        frmMenu.lblStatus.setText("Pronto");
                        frmMenu.lblStatus.setIcon(null);
                    }    
                } else {
                    // An empty <short> clears an earlier notice: the label goes back to "Pronto"
                    // without an icon, which lets the next notice be shown.
                    frmMenu.lblStatus.setText("Pronto");
                    frmMenu.lblStatus.setIcon(null);
                }                          
                stopWaitCursor();                                                        
                return Temp;
            } catch (SAXParseException e) {
                stopWaitCursor();                                           
                cybLog.severe(e.getMessage());
                // An unparsable reply is rethrown as an Error; Error is not an Exception, so it
                // passes the catch below and reaches the caller, after the cursor has been reset.
                throw new Error(e.getMessage());
            }        
        } catch (Exception ex) {                        
            cybLog.severe(ex.toString());
            // Only the server's missing-session reply, error code 1002 with that exact message as
            // recorded by cybHTTP, disposes all registered windows and calls logOut; any other
            // failure is logged and gives null. The disposed windows are not removed from
            // lstWindows here.
            if(cybHTTP.ERROR_CODE == 1002 && cybHTTP.ERROR_MESSAGE.equals("Sessione inesistente")){
                for (int i = 0; i < lstWindows.size(); i++) {            
                    JFrame wnd = lstWindows.get(i);
                    wnd.dispose();
                }
                frmMenu.logOut();
            }                                    
            stopWaitCursor();
            return null;
        }
    }      
    
    /**
     * Closes every tabbed frame and reports whether all could be closed. For each registered
     * window it looks, from tab index 1, for a tab whose panel has the same name and ID; a frame
     * whose save button is enabled stops the process with an exit message and false. Closed frames
     * are collected in f and removed from lstWindows only at the end, so the outer loop over
     * lstWindows does not skip entries while it runs.
     */
    public static boolean CloseAllWindows() {   
        // One slot per tab except tab 0, which none of these loops touch.
        cybFrame [] f = new cybFrame[frmMenu.tab_main.getTabCount() -1];
        int indexframe = 0;
        for (int i = 0; i < lstWindows.size(); i++) {            
            JFrame wnd = lstWindows.get(i);
            String id = "";
            // Windows that are not cybFrame keep id "", so they only pair with a tab whose panel
            // ID is also "".
            if (wnd instanceof cybFrame){
                id = ((cybFrame)wnd).GetID();
            }
            int controllo = 0;
            for (int j = 1; j <= frmMenu.tab_main.getTabCount()-1; j++) {   
                controllo = 0;
                try{
                    String idTab = "";
                    Boolean bool = true;                    
                    // Tab contents come in two shapes: a cybPanel added directly, or the
                    // JScrollPane built by ApriTab with the cybPanel as the viewport's first
                    // child; both branches read name and ID from that cybPanel. A component of any
                    // other type leaves bool true and idTab "".
                    if(frmMenu.tab_main.getComponentAt(j) instanceof cybPanel){
                        idTab = ((cybPanel)frmMenu.tab_main.getComponentAt(j)).getID();
                        boolean controller = ((cybPanel)frmMenu.tab_main.getComponentAt(j)).getName().equals(wnd.getName());
                        if (((cybPanel)frmMenu.tab_main.getComponentAt(j)).getName().equals(wnd.getName())) {
                            bool = true;
                        } else {                        
                            bool = false;
                        }
                    } else if(frmMenu.tab_main.getComponentAt(j) instanceof JScrollPane) {
                        idTab = ((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(j)).getViewport().getComponent(0)).getID();
                        if (((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(j)).getViewport().getComponent(0)).getName().equals(wnd.getName())) {
                            bool = true;
                        } else {                        
                            bool = false;
                        }
                    }
                        // A tab matches only when the panel name equals the window name and both
                        // IDs are equal; controllo records the match so the error message below
                        // can name the window.
                        if (bool && id.equals(idTab)){
                            controllo = 1;
                            // RecuperaFase looks the frame up again by the same name and ID,
                            // normally giving back wnd itself.
                            cybFrame recuperato = (cybFrame)RecuperaFase(wnd.getName(), id);
                            // An enabled but_save button is taken as pending changes: the user
                            // sees cybMessage.EXIT, frames already closed in this call are dropped
                            // from lstWindows, and false is returned with the remaining tabs still
                            // open.
                            if (recuperato.ToolBar.getButton("but_save").isEnabled()){
                                cybMessage.EXIT(frmMenu);
                                for(int k = 0; k < f.length;k++) {
                                    lstWindows.removeElement(f[k]);
                                }
                                return false;
                            }else{
                                // PreClose runs before the tab is removed; the inner loop compares
                                // both name and ID, so only this frame's tab goes even when
                                // several tabs share a name.
                                recuperato.PreClose();
                                for (int iTab = 1; iTab <= frmMenu.tab_main.getTabCount()-1; iTab++) {
                                	try {
                                        if(frmMenu.tab_main.getComponentAt(iTab) instanceof cybPanel){
    	                                    if (((cybPanel)frmMenu.tab_main.getComponentAt(iTab)).getName().equals(recuperato.getName()) &&
    	                                        ((cybPanel)frmMenu.tab_main.getComponentAt(iTab)).getID().equals(recuperato.GetID())) {
    	                                            frmMenu.tab_main.removeTabAt(iTab); 
    	                                            // The closed frame is recorded for the removal pass
    	                                            // at the end instead of being taken out of
    	                                            // lstWindows while it is being iterated.
    	                                            f[indexframe] = recuperato;
    	                                            indexframe++;
    	                                            recuperato.dispose();
    	          		                    	}
    	                                } else if(frmMenu.tab_main.getComponentAt(iTab) instanceof JScrollPane){
    	                                    if (((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(iTab)).getViewport().getComponent(0)).getName().equals(recuperato.getName()) && 
    	                                        ((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(iTab)).getViewport().getComponent(0)).getID().equals(recuperato.GetID())) {
    	                                            frmMenu.tab_main.removeTabAt(iTab);
    	                                            f[indexframe] = recuperato;
    	                                            indexframe++;
    	                                            recuperato.dispose();
    	          		                        }
                                    }
                                   } catch (Exception exe) {
                                	   
                                   }                                    	
                                }
                            }
                        }
                } catch (Exception ex) {                    
                    // controllo tells whether the failure came after a matching tab was found
                    // (code 2001 with the window name) or before (code 2003); either way the
                    // method returns false and the frames closed so far stay in lstWindows.
                    if(controllo == 1){
                        cybMessage.MSGBASE(null,"Errore durante la procedura di chiusura "+wnd.getName()+". Errore 2001");
                    }else{
                        cybMessage.MSGBASE(null,"Errore durante la procedura di chiusura. Errore 2003");
                    }
                    return false;
                }
            }
        }
        // Unused slots of f hold null, and removeElement(null) removes only a null entry, which
        // this file never adds.
        for(int k = 0; k < f.length;k++){
            lstWindows.removeElement(f[k]);
        }
        return true;        
    }  
    
    /**
     * Variant used before an update: it refuses with the EXITUPDATE message and false as soon as
     * any registered window has a tab of the same name, without checking IDs or save state.
     * Windows with no matching tab are disposed as the loop reaches them, so after a false result
     * the windows visited earlier are already disposed; none are removed from lstWindows.
     */
    public static boolean CloseAllWindowsUpdate() {      
        for (int i = 0; i < lstWindows.size(); i++) {            
            JFrame wnd = lstWindows.get(i);             
            for (int j = 1; j <= frmMenu.tab_main.getTabCount()-1; j++) {
                try{
                    if(frmMenu.tab_main.getComponentAt(j) instanceof cybPanel){
                        if (((cybPanel)frmMenu.tab_main.getComponentAt(j)).getName().equals(wnd.getName())) {
                            cybMessage.EXITUPDATE(frmMenu);
                            return false;
                        }
                    } else if(frmMenu.tab_main.getComponentAt(j) instanceof JScrollPane) {
                        if (((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(j)).getViewport().getComponent(0)).getName().equals(wnd.getName())) {
                            cybMessage.EXITUPDATE(frmMenu);
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    // A failure while inspecting a tab shows the 2003 message but, unlike
                    // CloseAllWindows, the loop goes on.
                    cybMessage.MSGBASE(null,"Errore durante la procedura di chiusura. Errore 2003");
                }
            }
            // Reached only when no tab carries this window's name, so only untabbed windows are
            // disposed here.
            wnd.dispose();
        }
        return true;
    }
    
    /**
     * Tries an untabbed match first; if none exists, returns the first still-displayable window of
     * that name whatever its ID, or null.
     */
    public static Object RecuperaFase(String fase) {
        Object trovata = RecuperaFase(fase, "");
        return trovata != null ? trovata : RecuperaFaseEsistente(fase);
    }
    
    /**
     * Returns the first window named fase that is a plain JFrame, a cybFrame with an empty ID, or
     * a cybFrame whose ID equals id; cybFrames with another non-empty ID are skipped. Example:
     * "anag_clienti" frames with IDs "100" and "101": id "101" returns the second, while id ""
     * matches neither and gives null.
     */
    public static Object RecuperaFase(String fase, String id){
        for (int i = 0; i < lstWindows.size(); i++) {            
            if (lstWindows.get(i).getName().equals(fase)) {
                JFrame wnd = lstWindows.get(i);
                boolean ciclaAncora = false;
                if (wnd instanceof cybFrame) {
                    if (!((cybFrame)wnd).GetID().equals("")) {
                        ciclaAncora = true;
                        if (id.equals( ((cybFrame)wnd).GetID())) {
                            return lstWindows.get(i);
                        }
                    } else {
                       ciclaAncora = false;
                    }
                }
                // ciclaAncora stays false for plain JFrames and empty-ID cybFrames, so those are
                // returned whatever id was asked for.
                if (!ciclaAncora) {
                    return lstWindows.get(i);
                }
            }
        }
        return null;
    }
    
    /**
     * Stricter lookup for tab frames: only a cybFrame with a non-empty ID equal to id matches, so
     * plain windows and empty-ID frames give null.
     */
    public static Object RecuperaTab(String fase, String id) {
        for (int i = 0; i < lstWindows.size(); i++) {  
            if (lstWindows.get(i).getName().equals(fase)) {
                JFrame wnd = lstWindows.get(i);
                if (wnd instanceof cybFrame) {
                    if (!((cybFrame)wnd).GetID().equals("")) {
                        if (id.equals( ((cybFrame)wnd).GetID())) {
                        	return lstWindows.get(i);
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Ignores IDs and passes over disposed windows, since isDisplayable is false after dispose;
     * this is how stale entries in lstWindows are skipped.
     */
    public static Object RecuperaFaseEsistente(String fase){
        for (int i = 0; i < lstWindows.size(); i++) {            
            if ((lstWindows.get(i).getName().equals(fase)) && (lstWindows.get(i).isDisplayable())) {
                return lstWindows.get(i);
            }
        }
        return null;
    } 
    
    /**
     * Closes the first untabbed window of this name, removing it from the registry as well as
     * disposing it; tab frames with an ID are not matched.
     */
    public static void ChiudiFase(String fase){
        JFrame recuperata = (JFrame)RecuperaFase(fase, "");
        if (recuperata != null) {
            lstWindows.removeElement(recuperata);
            recuperata.dispose();
        }
    }
    
    /**
     * Closes the first tab, from index 1, whose panel name is fase, together with its frame; it
     * returns after one removal, so other tabs with the same name stay open. Errors are printed
     * and the scan moves on.
     */
    public static void ChiudiTab(String fase) {
        for (int i = 1; i <= frmMenu.tab_main.getTabCount()-1; i++) {
            try{
                if(frmMenu.tab_main.getComponentAt(i) instanceof cybPanel){
                    if(((cybPanel)frmMenu.tab_main.getComponentAt(i)).getName().equals(fase)) {
                        String id = ((cybPanel)frmMenu.tab_main.getComponentAt(i)).getID();
                        // The frame is found by the panel's name and ID, which ApriTab set to the
                        // same IDCount value on both; the tab is removed before the frame is
                        // disposed.
                        cybFrame recuperato = ((cybFrame)RecuperaFase(((cybPanel)frmMenu.tab_main.getComponentAt(i)).getName(), id));
                        frmMenu.tab_main.removeTabAt(i);
                        lstWindows.removeElement(recuperato);
                        recuperato.dispose();
                        return;
                    }
                } else if(frmMenu.tab_main.getComponentAt(i) instanceof JScrollPane) {
                    if(((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getName().equals(fase)) {
                        String id = ((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getID();
                        cybFrame recuperato = ((cybFrame)RecuperaFase(((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getName(), id));
                        frmMenu.tab_main.removeTabAt(i);
                        lstWindows.removeElement(recuperato);
                        recuperato.dispose();
                        return;
                    }
                }                
            } catch(Exception ex){
                ex.printStackTrace();
            }
        }        
    }
    
    /**
     * As ChiudiTab(fase) but both name and ID must match, so only the tab opened for that one
     * frame is closed; exceptions are swallowed.
     */
    public static void ChiudiTab(String fase, String id) {
        for (int i = 1; i <= frmMenu.tab_main.getTabCount()-1; i++) {   
            try{
                if(frmMenu.tab_main.getComponentAt(i) instanceof cybPanel){
                    if(((cybPanel)frmMenu.tab_main.getComponentAt(i)).getName().equals(fase) && ((cybPanel)frmMenu.tab_main.getComponentAt(i)).getID().equals(id)) {
                        cybFrame recuperato = ((cybFrame)RecuperaFase(((cybPanel)frmMenu.tab_main.getComponentAt(i)).getName(), id));
                        frmMenu.tab_main.removeTabAt(i);
                        lstWindows.removeElement(recuperato);
                        recuperato.dispose();
                        return;
                    }
                } else if(frmMenu.tab_main.getComponentAt(i) instanceof JScrollPane) {                
                    if(((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getName().equals(fase) && 
                        ((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getID().equals(id)) {
                        cybFrame recuperato = ((cybFrame)RecuperaFase(((cybPanel)((JScrollPane)frmMenu.tab_main.getComponentAt(i)).getViewport().getComponent(0)).getName(), id));
                        frmMenu.tab_main.removeTabAt(i);
                        lstWindows.removeElement(recuperato);
                        recuperato.dispose();
                        return;
                    }
                }
             } catch(Exception ex){}
        }
    }
    
    /**
     * Only disposes; the entry stays in lstWindows until ApriFase or ApriFaseRicerca finds it
     * non-displayable and removes it.
     */
    public static void ChiudiFaseEsistente(String fase){
        JFrame recuperata = (JFrame)RecuperaFaseEsistente(fase);
        if (recuperata != null) {
            recuperata.dispose();
        }
    }
       
    /**
     * Opens a stand-alone phase with no permission string and no parent id.
     */
    public static void ApriFase(String fase) {        
        ApriFase(fase, "", "");        
    }
        
    /**
     * Shows an existing untabbed window named fase, or builds the one tied to that name, registers
     * it and calls itself again so the first branch centers and shows it. Each class built below
     * must therefore use fase as its component name and, if a cybFrame, keep an empty ID;
     * otherwise the recursive call would not find it and would build another. Unknown names only
     * reset the cursor.
     */
    public static void ApriFase(String fase, String perm, String idMadre){
        frmMenu.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // After setVisible returns, sysconf is reloaded from the file and the menu login is
        // reinitialized. If anything throws, the error is logged and the method goes on into the
        // generic lookup, which has no sys_config entry and ends by resetting the cursor.
        if(fase.equals("sys_config")){            
            try {
                ConfigDialog frmConfig = new ConfigDialog(frmMenu,true);                
                Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                frmConfig.setLocation((dim.width-frmConfig.getSize().width)/2, (dim.height-frmConfig.getSize().height)/2);
                frmConfig.setVisible(true);
                sysconf = (Config) cybXMLSerializer.read(configFile);
                frmMenu.initLogin();
                frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            } catch (Exception ex) {
                cybLog.severe(ex.toString());
            }            
        }
        
        // trimToSize only shrinks the vector's spare capacity; its contents are unchanged.
        lstWindows.trimToSize();
        // Frames with a non-empty ID belong to tabs and are excluded, so a tab of the same name is
        // never brought up as a window here.
        for (int i = 0; i < lstWindows.size(); i++) {
            if((lstWindows.get(i) instanceof JFrame) && (lstWindows.get(i).getName().equals(fase))
                    && !(lstWindows.get(i) instanceof cybFrame && !((cybFrame)lstWindows.get(i)).GetID().equals(""))) {
                // A live window is re-centered on the screen each time, made visible if hidden and
                // given focus.
                if ((lstWindows.get(i).isDisplayable())) {                    
                    JFrame frmMaschera = lstWindows.get(i);                                               
                    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();                    
                    int w = frmMaschera.getSize().width;
                    int h = frmMaschera.getSize().height;
                    int x = (dim.width-w)/2;
                    int y = (dim.height-h)/2;
                    frmMaschera.setLocation(x, y);
                    if (!frmMaschera.isVisible()) {
                        frmMaschera.setVisible(true);
                    }
                    frmMaschera.requestFocus();
                    frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                } else {
                    // A disposed window is dropped and i is decremented, so the element that
                    // shifts into slot i is still checked.
                    lstWindows.remove(i);
                    i--;
                }
            }
        }
        if(fase.equals("miei_dati")) {
            lstWindows.addElement(new MieiDati());
            ApriFase(fase);
            return;
        }
        if(fase.equals("change_pwd")) {
            lstWindows.addElement(new ChangePWD());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_azienda_ricerca")) {
            lstWindows.addElement(new AnagAziendaRicerca());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_condpagam_test")) {
            lstWindows.addElement(new TabCondPagamTest());
            ApriFase(fase);
            return;
        }
        if(fase.equals("tab_articoli_copia")) {
            lstWindows.addElement(new TabArticoliCopia());
            ApriFase(fase);
            return;
        }
        if(fase.equals("sped_tracking")) {
            lstWindows.addElement(new Tracking());
            ApriFase(fase);
            return;
        }
        if(fase.equals("filtro_confermate")) {
            // Built as a Filtro with constructor argument true and renamed "sped_filtro", so the
            // recursive call and later lookups use that name instead of "filtro_confermate".
            Filtro filtro = new Filtro(true);
            filtro.setName("sped_filtro");
            lstWindows.addElement(filtro);
            ApriFase("sped_filtro");
            return;
        }        
        if(fase.equals("sped_risultati")) {
            lstWindows.addElement(new Risultati());
            ApriFase(fase);
            return;
        }
        if(fase.equals("sped_risultati_conf")) {
            lstWindows.addElement(new RisultatiConfermate());
            ApriFase(fase);
            return;
        }
        if(fase.equals("sped_risultati_vist")) {
            lstWindows.addElement(new RisultatiVistate());
            ApriFase(fase);
            return;
        }
        if(fase.equals("sped_condizioni")) {
            // The browser phases are constructed but not added to lstWindows, so they are not
            // looked up, reused or closed through this class, and each request builds a new one.
            new CondizioniBrowser();
            frmMenu.setCursor(defCursor);
            return;
        }
        if(fase.equals("sped_tempi")) {
            new CalcoloTempiBrowser();
            frmMenu.setCursor(defCursor);
            return;
        }        
        if(fase.equals("sped_condizioniUPS")) {
            new CondizioniBrowserUPS();
            frmMenu.setCursor(defCursor);
            return;
        }
        if(fase.equals("sped_tempiUPS")) {
            new CalcoloTempiBrowserUPS();
            frmMenu.setCursor(defCursor);
            return;
        } 
        if(fase.equals("pdf_preview")) {
            lstWindows.addElement(new cybPDFPreview());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_listino_copia")) {
            lstWindows.addElement(new AnagListinoCopia());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_listino_copia_fed")) {
            lstWindows.addElement(new AnagListinoCopiaFed());
            ApriFase(fase);
            return;
        }
        if(fase.equals("fatt_riga")) {
            lstWindows.addElement(new AnagRigaFattura());
            ApriFase(fase);
            return;
        }
        if(fase.equals("app_info")) {
            lstWindows.addElement(new Info());
            ApriFase(fase);
            return;
        }
        if(fase.equals("fatt_import")) {
            lstWindows.addElement(new AnagImport());
            ApriFase(fase);
            return;
        }
        if(fase.equals("fat_risultati")) {
            lstWindows.addElement(new RisultatiFat());
            ApriFase(fase);
            return;
        }
        if(fase.equals("fat_risultati_sped")) {
            lstWindows.addElement(new RisultatiFatSped());
            ApriFase(fase);
            return;
        }
        if(fase.equals("fat_spedcosti_ricerca")) {
            lstWindows.addElement(new AnagListaSpedCosti_Ricerca());
            ApriFase(fase);
            return;
        }        
        if(fase.equals("anag_contratti")) {
            lstWindows.addElement(new TabContratti());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_profilo")) {
            lstWindows.addElement(new AnagProfilo());
            ApriFase(fase);
            return;
        }
        if(fase.equals("anag_profiloClienti")) {
            // Only this phase receives idMadre, passed straight to the constructor.
            lstWindows.addElement(new AnagProfiloClienti(idMadre));
            ApriFase(fase);
            return;
        }
        // Reached when fase matches no branch: the cursor is reset and nothing opens.
        frmMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * For "search_form" any displayable search window is disposed before the lookup, so the search
     * opens afresh with the new xml; other names go straight to the lookup.
     */
    public static void ApriFaseRicerca(String fase,Document xml,final cybFrame frame,String nuovo, String idcomp) {        
        if (fase.equals("search_form")) {
            ChiudiFaseEsistente("search_form");
        }
        ApriFaseRicerca(fase,xml,frame,nuovo,idcomp,true);
    }
    
    /**
     * Shows an existing live window named fase or, for "search_form" only, builds a Ricerca with
     * the given xml, owner frame and values, registers it and recurses to show it. Other names
     * with no live window only toggle the cursor.
     */
    public static void ApriFaseRicerca(String fase,Document xml,final cybFrame frame,String nuovo, String idcomp,boolean repeat) {            
        // This wait cursor is set on the menu's tab pane, not on the glass pane used by
        // ServerCall; each exit path turns it back off.
        Cursor(true);
        lstWindows.trimToSize();
        for (int i = 0; i < lstWindows.size(); i++) {
            //se la finestra esiste e esita devo chiuderla
            if((lstWindows.get(i) instanceof JFrame) && (lstWindows.get(i).getName().equals(fase))) {               
                if ((lstWindows.get(i).isDisplayable())) {                                        
                    // The first displayable search_form is disposed before the found window is
                    // shown; when fase is search_form that can be this very window, and
                    // setVisible(true) makes a disposed window displayable again.
                    ChiudiFaseEsistente("search_form");                    
                    JFrame frmMaschera = lstWindows.get(i);
                    if (!frmMaschera.isVisible()) {
                        frmMaschera.setVisible(true);
                    }
                    frmMaschera.requestFocus();                    
                    // Only a search window is refilled from xml through imposta; other windows are
                    // just shown and focused.
                    if (fase.equals("search_form")) {
                        ((Ricerca)frmMaschera).imposta(xml);
                    }
                    Cursor(false);
                    return;
                } else {
                    //la finestra è stata chiusa, la elimino dal vector
                    lstWindows.remove(i);
                    i--;
                }
            }
        }
        //inizializzo la fase
        if (fase.equals("search_form")) {
            // The recursion finds the new Ricerca only if its component name is "search_form".
            lstWindows.addElement(new Ricerca(xml,frame,nuovo,idcomp,false));
            ApriFaseRicerca(fase,xml,frame,nuovo,idcomp,true);
            return;
        }
        Cursor(false);
    }
    
    /**
     * Opens a new tab for each request without reusing an existing one, so the same phase can be
     * open several times, the frames told apart by ID. Each branch builds the frame, gives it and
     * its PanelContainer the same ID from IDCount, registers it, wraps the panel in a borderless
     * scroll pane and adds it as the last tab, titled with the frame's accessible name. Names with
     * no tab branch are passed to ApriFase(fase).
     */
    public static void ApriTab(String fase, String perm) {
        frmMenu.tab_main.setCursor(waitCursor);
        boolean block = false;
        if (!block) {
            boolean trovato = false;            
            String spazio = "";
            // On Mac each tab title gets three leading spaces.
            if (isMac) spazio = "   ";            
            
            if(fase.equals("anag_azienda")){ 
            	AnagAzienda  frame = new AnagAzienda ();
            	trovato = true;
                // The shared ID on frame and panel is what lets CloseAllWindows, ChiudiTab and
                // RecuperaFase tie a tab back to its frame; with IDCount at 100 both get "100" and
                // the next tab gets "101".
                frame.PanelContainer.setID(String.valueOf(IDCount));
                frame.SetID(String.valueOf(IDCount));
                lstWindows.addElement(frame);  
                // The frame is not made visible here; its PanelContainer goes into the scroll pane
                // shown in the tab, and a Swing component can have only one parent. The frame
                // stays in lstWindows for lookup and disposal, and the close routines read name
                // and ID from the panel in the viewport, not from the scroll pane.
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                // Adding at the end lets the final setSelectedIndex(getTabCount()-1) pick this new
                // tab.
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
            if(fase.equals("anag_clienti")){
            	AnagClienti frame = new AnagClienti();
            	trovato = true;
                frame.PanelContainer.setID(String.valueOf(IDCount));
                frame.SetID(String.valueOf(IDCount));
                lstWindows.addElement(frame);  
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
            if(fase.equals("anag_destinatari")){
            	AnagDestinatari frame = new AnagDestinatari();
            	trovato = true;
                frame.PanelContainer.setID(String.valueOf(IDCount));
                frame.SetID(String.valueOf(IDCount));
                lstWindows.addElement(frame); 
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
            if(fase.equals("anag_utenti")){
            	AnagUtenti frame = new AnagUtenti();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
                lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }           
           if(fase.equals("anag_banca")){
        	   TabBanche frame = new TabBanche();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_lingue")){
        	   TabLingue frame = new TabLingue();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_comuni")){
        	   TabComuni frame = new TabComuni();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_province")){
        	   TabProvince frame = new TabProvince();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_regioni")){
        	   TabRegioni frame = new TabRegioni();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_nazioni")){
        	   TabNazioni frame = new TabNazioni();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_condpagam")){
        	   TabCondPagam frame = new TabCondPagam();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_valuta")){
        	   TabValuta frame = new TabValuta();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_iva")){
        	   TabIva frame = new TabIva();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("tab_zone")){
        	   TabZone frame = new TabZone();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_navette")){
        	   TabNavette frame = new TabNavette();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_listino")){
        	   AnagListino frame = new AnagListino();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_listinoFed")){
        	   AnagListinoFed frame = new AnagListinoFed();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_articoli")){
        	   TabArticoli frame = new TabArticoli();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_supcar")){
        	   TabSupCar frame = new TabSupCar();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_supcarfed")){
        	   TabSupCarFed frame = new TabSupCarFed();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_tipisped")){
        	   TabTipiSped frame = new TabTipiSped();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_spedizioni")){
        	   Spedizioni frame = new Spedizioni();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_etichette")){
        	   Etichette frame = new Etichette();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_inserite")){
        	   // Here the tab uses Filtro with false, while ApriFase's "filtro_confermate" builds
        	   // a Filtro with true as a stand-alone window.
        	   Filtro frame = new Filtro(false);
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_confermate")){
        	   FiltroConfermate frame = new FiltroConfermate(true);
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_vistate")){
        	   FiltroSpedVistate frame = new FiltroSpedVistate();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           // "sped_tracking" opens StampaTracking as a tab here; ApriFase's branch for the same
           // name, a Tracking window, is reached only when ApriFase is called directly.
           if(fase.equals("sped_tracking")){
        	   StampaTracking frame = new StampaTracking();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("anag_fatture")){
        	   AnagFatture frame = new AnagFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_lista")){
        	   AnagListaFatture frame = new AnagListaFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_listaCosti")){
        	   AnagListaFattureCosti frame = new AnagListaFattureCosti();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_spedCosti")){
        	   AnagListaSpedizioniCosti frame = new AnagListaSpedizioniCosti();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_genera")){
        	   AnagGeneraFatture frame = new AnagGeneraFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_stampe")){
        	   AnagStampaFatture frame = new AnagStampaFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_export")){
        	   AnagExportFatture frame = new AnagExportFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("fatt_invio")){
        	   AnagInvioFatture frame = new AnagInvioFatture();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_datasis")){
        	   ParamDataSistema frame = new ParamDataSistema();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_invio")){
        	   ParamEMail frame = new ParamEMail();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_iva")){
        	   Parametri frame = new Parametri();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_fatture")){
        	   ParamNumeratori frame = new ParamNumeratori();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_percorsi")){
        	   ParamPercorsi frame = new ParamPercorsi();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_spese")){
        	   ParamSpese frame = new ParamSpese();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("param_stampante")){
        	   ParamStampante frame = new ParamStampante();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("sped_ritiri")){
        	   Ritiri frame = new Ritiri();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("print_ritiri")){
        	   RitiriStampa frame = new RitiriStampa();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("report_fatturato")){
        	   ReportFatturato frame = new ReportFatturato();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           if(fase.equals("report_spedizioni")){
        	   ReportSpedizioni frame = new ReportSpedizioni();
            	trovato = true;
            	frame.PanelContainer.setID(String.valueOf(IDCount));
            	frame.SetID(String.valueOf(IDCount));
            	lstWindows.addElement(frame);              
                JScrollPane scrollPane = new JScrollPane();
                scrollPane.setName(frame.PanelContainer.getName());
                scrollPane.setViewportView(frame.PanelContainer);                
                scrollPane.setBorder(null);
                scrollPane.setViewportBorder(null);
                IDCount++;
                frmMenu.tab_main.add(spazio+frame.getAccessibleContext().getAccessibleName(), scrollPane);                
            }
           // Selects the newly added tab; when nothing matched, the request goes to ApriFase as a
           // stand-alone window, without perm. The tab pane cursor is reset after either path.
           if(trovato) frmMenu.tab_main.setSelectedIndex(frmMenu.tab_main.getTabCount()-1);
           else ApriFase(fase);                   
        }
        frmMenu.tab_main.setCursor(defCursor);
    }

    /**
     * Titled border in the app font at size 11 with a light grey (204,204,204) title and default
     * justification and position; passing null as the border lets the look and feel supply its
     * default line.
     */
    public static Border cybTitledBorder(String title) {
        return BorderFactory.createTitledBorder(null,title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,new java.awt.Font("DejaVu Serif",Font.PLAIN,11),new java.awt.Color(204, 204, 204));
    }

    /**
     * Returns true only when the directory did not exist and mkdirs created it; an existing
     * directory and a failed creation both give false.
     */
    public static boolean mkdir(File dir) {
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return false;
    }
    
    /**
     * Absolute path of the working directory with backslashes turned into forward slashes and a
     * trailing slash, so C:\app becomes C:/app/; every path built in this class appends to it
     * directly.
     */
    public static String AppPath() {
        File conf = new File("");
        String fullpath = conf.getAbsolutePath();
        String path = fullpath;
        path = path.replace("\\", "/");
        return path + "/";
    }
    
    /**
     * Picks the local path for a temp PDF called nomefile. Outside Mac it deletes
     * temp/nomefile.pdf and, while the file is still there afterwards (for instance when it is
     * open), moves on to nomefile.1, nomefile.2 and so on. On Mac nothing is deleted first:
     * existing names are skipped until a free nomefile.N.pdf turns up, trying N up to 999.
     */
    public static String NomePDF(String nomefile) {
        int i = 0;
        String full_local_path = "";
        if(!isMac){
            String path = AppPath();
            File file;
            do {            
                file = null;
                // With nomefile "fattura": pass 0 tries fattura.pdf, pass 1 appends ".1", pass 2
                // rewrites ".1" as ".2". replace acts on every occurrence, so a base name that
                // already contains ".1" would change as well.
                if (i==1) {
                    nomefile = nomefile.concat(".").concat(String.valueOf(i));
                } else if (i>1) {
                    nomefile = nomefile.replace(".".concat(String.valueOf(i-1)),".".concat(String.valueOf(i)));
                }
                full_local_path = path.concat("/temp/".concat(nomefile).concat(".pdf"));
                file = new File(full_local_path);
                // An existing PDF of the same name is removed so the caller can write a new one
                // there; the loop only advances when that removal fails.
                file.delete();
                i++;
            } while(file.exists());   
        }else{
            // The Mac branch starts at suffix 1 and checks the plain name first, so fattura.pdf is
            // used if free, otherwise fattura.1.pdf, fattura.2.pdf and so on.
            i = 1;
            String path = AppPath();
            full_local_path = path.concat("/temp/".concat(nomefile).concat(".pdf"));
            File file = new File(full_local_path);                    
            while(file.exists() && i<1000){
                full_local_path = path.concat("/temp/".concat(nomefile).concat(".").concat(String.valueOf(i)).concat(".pdf"));                    
                file = new File(full_local_path);                        
                i++;
            }
            // When the search reaches suffix 999, the file at nomefile.999.pdf is deleted and that
            // path is returned, so the name is reused.
            if(i>=1000){
                file.delete();
            }                   
        }
        
        return full_local_path;
    }
    
    /**
     * Hands the path to cybFile.execFile; the file's existence is not checked here.
     */
    public static void OpenFile(String full_local_path) {
        cybFile.execFile(full_local_path); 
    }
    
    /**
     * Switches only the tab pane's cursor; unlike startWaitCursor it does not show the glass pane.
     */
    public static void Cursor(boolean wait) {
        if (wait) {
            frmMenu.tab_main.setCursor(waitCursor);
        } else {
            frmMenu.tab_main.setCursor(defCursor);;
        }
    }
    
    /**
     * Single entry point for database access, delegating to the MySQL helper.
     */
    public static Connection DBConn(){
        return MySQL_Connection();
    }
        
    /**
     * Returns an open MySQL connection with auto-commit off, or null after logging when the driver
     * class is missing or the connection fails; the caller must commit or roll back and close it.
     * The URL can be set through the report.db.url system property.
     */
    public static Connection MySQL_Connection(){
        Connection connection = null;
        try {
            Class.forName("com.mysql.jdbc.Driver");
            String URL = System.getProperty("report.db.url", "jdbc:mysql://report.example/spedizioni");
            String user = "DB_USER";
            String pass = "DB_PASSWORD";
            connection = DriverManager.getConnection(URL, user, pass);
            // With auto-commit disabled, statements run in one transaction that stays open until
            // commit or rollback.
            connection.setAutoCommit(false);
        } catch (ClassNotFoundException ex) {
            cybLog.log(Level.SEVERE, null, ex);
        } catch (SQLException exception) {
            cybLog.log(Level.SEVERE, null, exception);
        }
        return connection;
    }
    
    public static Connection PostgreSQL_Connection(){
        Connection connection = null;
        try {
            Class.forName("org.postgresql.Driver");
            String[] dbs = sysconf.getDatabases();
            String URL = "jdbc:postgresql://".concat(sysconf.getServer_Host().concat("/").concat(dbs[0]));
            String user = "DB_USER";
            String pass = "DB_PASSWORD";
            connection = DriverManager.getConnection(URL, user, pass);
            connection.setAutoCommit(false);
        } catch (ClassNotFoundException ex) {
            cybLog.log(Level.SEVERE, null, ex);
        } catch (SQLException exception) {
            cybLog.log(Level.SEVERE, null, exception);
        }
        return connection;
    }
        
    /**
     * Glass-pane wait cursor over the main menu window, as used by ServerCall.
     */
    public static void startWaitCursor(){
        startWaitCursor(frmMenu);
    }
    
    public static void stopWaitCursor(){
        stopWaitCursor(frmMenu);
    }
    
    /**
     * The root pane's top-level ancestor is the window that owns it, cast to RootPaneContainer to
     * reach its glass pane. The glass pane is made visible so the wait cursor shows over the whole
     * content area; stopWaitCursor must be called on the same frame to hide it again.
     */
    public static void startWaitCursor(JFrame frame) {
        RootPaneContainer root = ((RootPaneContainer)frame.getRootPane().getTopLevelAncestor());
        root.getGlassPane().setCursor(waitCursor);
        root.getGlassPane().setVisible(true);
    }

    public static void stopWaitCursor(JFrame frame) {
        RootPaneContainer root = ((RootPaneContainer)frame.getRootPane().getTopLevelAncestor());
        root.getGlassPane().setCursor(defCursor);
        root.getGlassPane().setVisible(false);
    }        
    
    /**
     * Wraps a header title in HTML so Swing renders it in the app font at HTML size 3; "Cliente"
     * becomes <html><font face='Dejavu Serif' size='3'>Cliente</font></html>, with the title
     * inserted unchanged.
     */
    public static String cybTableHeader(String title){
        return "<html><font face='Dejavu Serif' size='3'>".concat(title).concat("</font></html>");
    }
    
    /**
     * Moves focus to a field and marks it: the selection start is set to 0, focus is requested and
     * the background turns light yellow (#FFFFE0). For combo boxes and date pickers this is done
     * on child 0, which must be a JTextField or the cast throws. A cybSearchField gets focus
     * without the colour change, and other component types are ignored.
     */
    public static void RequestFocus(Component c){
        if(c instanceof cybTextField){
            ((cybTextField) c).setSelectionStart(0);
            ((cybTextField) c).requestFocusInWindow();
            ((cybTextField) c).setBackground(java.awt.Color.decode("#FFFFE0"));
        }
        if(c instanceof cybComboBox){
            ((JTextField)((cybComboBox) c).getComponent(0)).setSelectionStart(0);
            ((JTextField)((cybComboBox) c).getComponent(0)).requestFocusInWindow();
            ((JTextField)((cybComboBox) c).getComponent(0)).setBackground(java.awt.Color.decode("#FFFFE0"));
        }
        if(c instanceof cybDatePicker){
            ((JTextField)((cybDatePicker) c).getComponent(0)).setSelectionStart(0);
            ((JTextField)((cybDatePicker) c).getComponent(0)).requestFocusInWindow();
            ((JTextField)((cybDatePicker) c).getComponent(0)).setBackground(java.awt.Color.decode("#FFFFE0"));
        }
        if(c instanceof cybTextPane){
            ((cybTextPane) c).setSelectionStart(0);
            ((cybTextPane) c).requestFocusInWindow();
            ((cybTextPane) c).setBackground(java.awt.Color.decode("#FFFFE0"));
        }
        if(c instanceof cybSearchField){
            ((cybSearchField) c).setSelectionStart(0);
            ((cybSearchField) c).requestFocusInWindow();
        }
    } 
    
    /**
     * Chooses the menu logo for a date given as dd/MM/yyyy and sets it on frmMenu.jLabel1. The
     * rules are checked in turn and a later match overrides an earlier one; a parsing failure is
     * swallowed and keeps the name chosen so far. If the chosen image is neither cached nor
     * downloadable, the default "cyber" logo is used.
     */
    public static void AggiornaLogo(String dataIta){        
        String nomeLogoDefault = "cyber";
        String nomeLogo = nomeLogoDefault;
        try{
            // The first five characters give day and month, so any 20th of December gives "20/12";
            // substring(6) below is the year.
            String giornoMese = dataIta.substring(0, 5);
            // cyber_natale
            for (int giorno = 16; giorno <= 30; giorno++) {
                // Matches 16/12 through 30/12; these days have two digits, so no zero padding is
                // needed.
                if (giornoMese.equals(String.valueOf(giorno).concat("/12"))) {
                    nomeLogo = "cyber_natale";
                }
            }
            // cyber_ultimo
            if (giornoMese.equals("31/12")) { 
                nomeLogo = "cyber_ultimo";
            }
            // cyber_capodanno
            if (giornoMese.equals("01/01")) { 
                nomeLogo = "cyber_capodanno";
            }
            // cyber_befana
            if (giornoMese.equals("06/01")) { 
                nomeLogo = "cyber_befana";
            }
            // cyber_valentino
            if (giornoMese.equals("13/02") || giornoMese.equals("14/02")) { 
                nomeLogo = "cyber_valentino";
            }
            // cyber_liberazione
            if (giornoMese.equals("25/04")) { 
                nomeLogo = "cyber_liberazione";
            }
            // cyber_repubblica
            if (giornoMese.equals("02/06")) { 
                nomeLogo = "cyber_repubblica";
            }
            // cyber_estate - nove giorni attorno a ferragosto
            cybCal mart_ferragosto = new cybCal(Integer.parseInt(dataIta.substring(6)), 8, 15);            
            // The date built from the year, 8 and 15 is moved back five days, then the loop adds
            // one day and compares nine times, so days 11 through 19 of that month match.
            // giorniPrimaEstate is the same object as mart_ferragosto, not a copy.
            mart_ferragosto.add(Calendar.DATE, -5);
            cybCal giorniPrimaEstate = mart_ferragosto;
            for (int i = 1; i <= 9; i++) {
                giorniPrimaEstate.add(Calendar.DATE, 1);                        
                if (dataIta.equals(cybDate.CALtoITA(giorniPrimaEstate))){
                    nomeLogo = "cyber_estate";
                }
            }
            // cyber_santi
            if (giornoMese.equals("01/11")) { 
                nomeLogo = "cyber_santi";
            }
            // cyber_pasqua
            cybCal data = new cybCal(Integer.parseInt(dataIta.substring(6)), Integer.parseInt(dataIta.substring(3, 5)), Integer.parseInt(dataIta.substring(0, 2)));
            // Only dates whose getMonth() lies strictly between 2 and 5 are compared with Easter;
            // there the Easter logo covers Easter Monday, Easter itself and the four days before.
            if(data.getMonth()>2 && (data.getMonth()<5)){
                cybCal pasqua = data._findEasterDay();
                cybCal pasquetta = data._findEasterDay();
                pasquetta.add(Calendar.DATE, 1);
                if (dataIta.equals(cybDate.CALtoITA(pasqua)) || dataIta.equals(cybDate.CALtoITA(pasquetta))) { 
                    nomeLogo = "cyber_pasqua";                
                } 
                // Starting at Easter plus one and stepping back one day five times compares Easter
                // and then the four days before it.
                cybCal giorniPrima = data._findEasterDay();
                giorniPrima.add(Calendar.DATE, 1);
                for (int i = 1; i <= 5; i++) {
                    giorniPrima.add(Calendar.DATE, -1);                        
                    if (dataIta.equals(cybDate.CALtoITA(giorniPrima))){
                        nomeLogo = "cyber_pasqua";
                    }
                }
            }            
             // cyber_carnevale - martedi grasso e 7 gg prima
            cybCal mart_grasso = data._findEasterDay();
            // Carnival day is 47 days before Easter, and the loop below adds the seven days before
            // it; this runs for dates in any month.
            mart_grasso.add(Calendar.DATE, -47);
            if (dataIta.equals(cybDate.CALtoITA(mart_grasso))) { 
                nomeLogo = "cyber_carnevale";                
            }
            // giorniPrima is the same object as mart_grasso, so stepping it back also moves
            // mart_grasso, which is no longer read.
            cybCal giorniPrima = mart_grasso;
            for (int i = 1; i <= 7; i++) {
                giorniPrima.add(Calendar.DATE, -1);                        
                if (dataIta.equals(cybDate.CALtoITA(giorniPrima))){
                    nomeLogo = "cyber_carnevale";
                }
            }
            
        } catch(Exception e){}
        // Scarico icona da server se esiste
        String filedest = AppPath()+"temp/icons/".concat(nomeLogo).concat(".").concat("png");
        File f = new File(filedest);
        // The logo file is downloaded into temp/icons when it is absent; if it is absent and the
        // download fails, the default name is used instead.
        if (!f.exists() && !ServerFile(filedest,"img/icons/".concat(nomeLogo).concat(".").concat("png"))) {
            nomeLogo = nomeLogoDefault;
        } 
        // Prints the chosen logo name to standard output, not to cybLog.
        System.out.println(nomeLogo);
        // RetrieveIcon finds the file already in temp/icons after the step above, so normally no
        // second download is made; for the default name it fetches or falls back as usual.
        frmMenu.jLabel1.setIcon(Main.RetrieveIcon(nomeLogo));                
    }    

}
