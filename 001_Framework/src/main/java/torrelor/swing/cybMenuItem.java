/*
 * A menu item subclass whose only constructor calls the plain JMenuItem one.
 */
package torrelor.swing;

import javax.swing.JMenuItem;

public class cybMenuItem extends JMenuItem {

    private static final long serialVersionUID = 1L;

    //Costruttore
    public cybMenuItem() {
        super();
    }
}
