/*
 * Shows text in a read-only, non-focusable field with an etched border and white background. Its
 * getters from the interface give fixed answers, false or 0, and its interface setters do nothing.
 * It holds three link strings and a cybFrame, reached through plain accessors; isLink is a public
 * field with no accessor.
 */
package torrelor.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class cybTextFieldPrint extends JTextField implements cybComponentsFunctions {
	private static final long serialVersionUID = 1L;

	private String ID;
	/**
	 * Empty strings until set through the accessors below.
	 */
	public String idMascheraLink ="";
	public String nomeMascheraLink ="";
	public String permessiMascheraLink ="";
	public boolean isLink = false;
	/**
	 * Null until setMascheraStampa stores a frame.
	 */
	public cybFrame c = null;
	
	public cybTextFieldPrint() {
		this("","");
	}
	
	public cybTextFieldPrint(String id) {
		this("", id);
	}
	
	public cybTextFieldPrint(String text,String id) {
		this(text, id, true, false, true);
	}
	
	public cybTextFieldPrint(String text,String id, boolean focus) {
		this(text, id, true, false, focus);
	}

	/**
	 * Only the text and id arguments are applied here.
	 */
	public cybTextFieldPrint(String text, String id, boolean fbg, boolean ffg, boolean focus) {
		this.ID = id;
		this.setText(text);
		this.setSize(150,21);
		this.setFocusTraversalKeysEnabled(false);
		this.setFont(new Font("DejaVu Serif",0,12));
		// Neither editable nor focusable, so the user can only read the text; TAB keys are off as
		// well.
		this.setEditable(false);
		this.setBorder(new EtchedBorder());
		this.setBackground(Color.WHITE);
		this.setFocusable(false);
	}
	
	public String getID(){
		return ID;
	}	
	
	/**
	 * Fixed members: setters ignore their argument and getters always return 0 or false.
	 */
	public void setRadius(int r){}
	
	public int getRadius(){
		return 0;
	}
	
	public void setEnabledInNavigating(boolean b){}
	public boolean getEnabledInNavigating(){
		return false;
	}
	
	public void setEnabledInEditing(boolean b){}
	public boolean getEnabledInEditing(){
		return false;
	}
	
	public void setEnabledInSearching(boolean b){}
	public boolean getEnabledInSearching(){
		return false;
	}

	public void setErrors(boolean b){}

	public void setWhite() {}

	public void setIdMascheraLink(String idMaschera){
		idMascheraLink= idMaschera;
	}

	public String getIdMascheraLink(){
		return idMascheraLink;
	}

	public void setNomeMascheraLink(String nameMaschera){
		nomeMascheraLink= nameMaschera;
	}

	public String getNomeMascheraLink(){
		return nomeMascheraLink;
	}

	public void setPermessiMascheraLink(String permessiMaschera){
		permessiMascheraLink= permessiMaschera;
	}

	public String getPermessiMascheraLink(){
		return permessiMascheraLink;
	}
	
	public void setMascheraStampa(cybFrame cyb) {
		c=cyb;
	}
	
	public cybFrame getMascheraStampa(){
		return c;
	}
}
