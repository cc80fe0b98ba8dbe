/*
 * JPopupMenu subclass that adds only a serial version id.
 */
package torrelor.swing;

import javax.swing.JPopupMenu;

public class cybPopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = 1L;
}
