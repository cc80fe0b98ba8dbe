/*
 * Holds the update server location and a few settings, with defaults from the constructor, and
 * Main reads and writes it as the XML config. getServer_BaseUrl joins host, port and directory
 * into the URL that Main appends the updates path to.
 */
package lanmeRix;

import java.io.Serializable;

public class Config implements Serializable {
    private static final long serialVersionUID = 1L;

    public Config()
    {
        // Databases already holds a 20-slot array from its field initializer, so slot 0 can be
        // filled here.
        Databases[0] = "spedizioni";
        Server_Dir = "";
        Server_Host = "updates.example";
        Server_Port = 80;
        Printer = "";
    }
    public void LoadFromOld(Config frmConfig)
    {
        // The Databases array is assigned, not copied, so both objects share it afterwards.
        setDatabases(frmConfig.getDatabases());
        setServer_Dir(frmConfig.getServer_Dir());
        setServer_Host(frmConfig.getServer_Host());
        setServer_Port(frmConfig.getServer_Port());
        setPrinter(frmConfig.getPrinter());
    }
    public String getServer_BaseUrl()
    {
        String tmp = "http://".concat(Server_Host).concat(":").concat(Server_Port.toString()).concat("/").concat(Server_Dir);
        if (tmp.endsWith("/"))
            return tmp;
        return tmp.concat("/");
    }
    public void setServer_Host(String value) {
        Server_Host = value;
    }
    public String getServer_Host() {
        return Server_Host;
    }
    public void setServer_Port(int value) {
        Server_Port = value;
    }
    public int getServer_Port() {
        return Server_Port;
    }
    public void setServer_Dir(String value) {
        Server_Dir = value;
    }
    public String getServer_Dir() {
        return Server_Dir;
    }
    public void setDatabases(String[] value) {
        Databases = value;
    }
    public String[] getDatabases() {
        return Databases;
    }
    public void setPrinter(String printerName) {
        Printer = printerName;
    }
    public String getPrinter() {
        return Printer;
    }
    private String Server_Host;
    private Integer Server_Port;
    private String Server_Dir;
    private String[] Databases = new String[20];
    private String Printer;
}
