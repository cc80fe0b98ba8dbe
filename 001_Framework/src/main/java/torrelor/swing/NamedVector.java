/*
 * A Vector of child elements with a display name, menu id and permission state string, used as a
 * non-leaf user object in the permission tree.
 */
package torrelor.swing;

import java.util.Vector;

public class NamedVector extends Vector {
	String name;
	String idmenu;
	/**
	 * Defaults to "false" when a constructor takes no state.
	 */
	String selected="false";

	public NamedVector(String name,String idmenu) {
		this.name = name;
		this.idmenu=idmenu;
	}

	public NamedVector(String name,String idmenu,String selec) {
		this.name = name;
		this.selected=selec;
		this.idmenu=idmenu;
	}

	/**
	 * This and the next constructor leave idmenu null, so toString prints "null" as the id.
	 */
	public NamedVector(String name, Object elements[]) {
		this.name = name;
		for (int i = 0, n = elements.length; i < n; i++) {
			add(elements[i]);
		}
	}

	public NamedVector(String name, Object elements[],String selec) {
		this.name = name;
		this.selected=selec;
		for (int i = 0, n = elements.length; i < n; i++) {
			add(elements[i]);
		}
	}

	@Override
	public String toString() {
          // CheckBoxNode's class name is used so this node's toString matches the "[text -
          // id/state]" form that CheckBoxNodeEditor parses.
          CheckBoxNode prova= new CheckBoxNode("prova",idmenu,selected);
		return prova.getClass().getName() + "[" + name + " - " + idmenu + "/" + selected + "]";
	}
		public String isSelected() {
			return selected;
	}

	public void setSelected(String newValue) {
			selected = newValue;
	}


	public String getText() {
		return name;
	}
	public String getidMenu() {
		return idmenu;
	}

}
