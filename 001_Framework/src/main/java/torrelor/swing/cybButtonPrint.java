/*
 * Button carrying the settings of a print action as public fields with matching accessors: target
 * file, connection id, mode, document id, table name, a linked cybFrame and link data. The
 * cybComponentsFunctions methods are no-ops or return fixed values (0 or false), so the button
 * takes no part in radius, navigation, editing, searching or error state handling. Every
 * constructor funnels into the five-argument one.
 */
package torrelor.swing;

import java.awt.Font;

import javax.swing.JButton;

public class cybButtonPrint extends JButton
  implements cybComponentsFunctions {

	private static final long serialVersionUID = 1L;
	private String ID;                 // identifier
	public String idMascheraLink = "";
	public String nomeMascheraLink = "";
	public String permessiMascheraLink = "";
    public boolean isLink = false;
    /**
     * The cybFrame stored by setMascheraStampa and returned by getMascheraStampa; null until set.
     */
    public cybFrame c=null;
    public String nomeFile = "";
    public String idConn="";
    public String mode="";
    public String IDDoc="";
    public String nameTable="";

	public cybButtonPrint() {
		this("", "");
	}

	public cybButtonPrint(String id) {
		this("", id);
	}

	public cybButtonPrint(String text, String id) {
		this(text, id, true, false, true);
	}

	public cybButtonPrint(String text, String id, boolean focus) {
		this(text, id, true, false, focus);
	}

	public cybButtonPrint(String text, String id, boolean fbg, boolean ffg,
			boolean focus) {
		super();
		setText(text);
		// Every instance gets a fixed 150x21 size and a 12-point plain font.
		setSize(150, 21);
            setFont(new Font("DejaVu Serif", 0, 12));
		setEnabled(true);
		setFocusable(true);
	}

	@Override
	public String getID() {
		return ID;
	}

	@Override
	public void setRadius(int r) {
	}

	@Override
	public int getRadius() {
		return 0;
	}
	
	@Override
	public void setEnabledInNavigating(boolean b) {
	}

	@Override
	public boolean getEnabledInNavigating() {
		// Always false whatever setEnabledInNavigating received, since that setter stores nothing.
		return false;
	}

	@Override
	public void setEnabledInEditing(boolean b) {
	}

	@Override
	public boolean getEnabledInEditing() {
		return false;
	}

	@Override
	public void setEnabledInSearching(boolean b) {
	}

	@Override
	public boolean getEnabledInSearching() {
		return false;
	}



	@Override
	public void setErrors(boolean b) {
	}

	@Override
	public void setWhite() {
	}
        
        public void setNomeFile(String nomeFile){
            this.nomeFile=nomeFile;
        }
        
        public String getNomeFile(){
            return nomeFile;
        }
        
        /**
         * Stores the connection id in idConn, which getConnessione reads back.
         */
        public void setConnessione(String conn){
            idConn=conn;
        }
        
        public String getConnessione(){
            return idConn;
        }
        
		public void setMascheraStampa(cybFrame cyb) {
			c =cyb;
		}
		
		public cybFrame getMascheraStampa() {
			return c;
		}
		
		public String getMode() {
			return mode;
		}
		
		public void setMode(String tipologia) {
			mode=tipologia;
		}

	  public void setIDDoc(String idDoc){
	    IDDoc=idDoc;
	  }

	  public String getIDDoc(){
	    return IDDoc;
	  }
	  public void setNameTable(String nameTable){
		  this.nameTable=nameTable;
	  }
	  
	  public String getNameTable(){
		return nameTable;  
	  }  
}
