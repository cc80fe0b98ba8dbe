/*
 * Holds a tree node's label, menu id and permission state, all as strings; toString emits
 * "class[text - idmenu/selected]", the form that CheckBoxNodeEditor parses back into text, id and
 * state.
 */
package torrelor.swing;

public class CheckBoxNode {

	String text;
	String idmenu;
	String selected;
	public static String charSep1 = "/";
	public static String charSep2 = " - ";

	public CheckBoxNode(String text, String idmenu, String selected) {
		this.text = text;
		this.selected = selected;
		this.idmenu = idmenu;
	}

	/**
	 * Returns the state string, which the editor cycles through "false", "read" and "write", not a
	 * boolean.
	 */
	public String isSelected() {
		return selected;
	}

	public void setSelected(String newValue) {
		selected = newValue;
	}

	public String getText() {
		return text;
	}

	public String getidMenu() {
		return idmenu;
	}

	public void setText(String newValue) {
		text = newValue;
	}

	public void setidMenu(String newValue) {
		idmenu = newValue;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[" + text + " - " + idmenu + "/" + selected + "]";
	}
}
