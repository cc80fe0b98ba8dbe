/*
 * Static helpers: one centres a frame on the screen, the others pick out this framework's
 * component types from a Swing container tree.
 */
package torrelor.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JFrame;

public class cybForms {
		
	/**
	 * Uses the frame's current size, so call it after pack or setSize; on a 1920 x 1080 screen a
	 * 512 x 384 frame gets x = 704 and y = 348 by integer division.
	 */
	public static void CenterWindow(JFrame frmMaschera) {

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		final int w = frmMaschera.getSize().width;
		final int h = frmMaschera.getSize().height;
		final int x = (dim.width - w) / 2;
		final int y = (dim.height - h) / 2;

		frmMaschera.setLocation(x, y);
	}

	/**
	 * True only for the sixteen listed types, including their subclasses, since instanceof also
	 * matches subclasses.
	 */
	public static boolean isCybComponent(Component c) {
		if (c instanceof cybTextField) {
			return true;
		} else if (c instanceof cybPasswordField) {
			return true;
		} else if (c instanceof cybTextPane) {
			return true;
		} else if (c instanceof cybTable) {
			return true;
		} else if (c instanceof cybDatePicker) {
			return true;
		} else if (c instanceof cybComboBox) {
			return true;
		} else if (c instanceof cybMenuLabel) {
			return true;
		} else if (c instanceof cybPanel) {
			return true;
		} else if (c instanceof cybPanelBanca) {
			return true;
		} else if (c instanceof cybStatusBar) {
			return true;
		} else if (c instanceof cybToolBar) {
			return true;
		} else if (c instanceof cybToolBarButton) {
			return true;
		} else if (c instanceof cybCheckBox) {
			return true;
		} else if (c instanceof cybRadioButton) {
			return true;
		} else if (c instanceof cybSearchField) {
			return true;
		} else if (c instanceof cybTextFieldTreDec) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Depth-first: each match comes before its descendants, and matched containers are still
	 * searched, so a cybTextField inside a cybPanel yields both.
	 */
	public static ArrayList<Component> getCybComponentsRecursive(Container p) {
		ArrayList<Component> res = new ArrayList<Component>();
		for (Component c : p.getComponents()) {
			if (isCybComponent(c)) {
				res.add(c);
			}
			if (c instanceof Container) {
				res.addAll(getCybComponentsRecursive((Container)c));
			}
		}
		return res;
	}

}
