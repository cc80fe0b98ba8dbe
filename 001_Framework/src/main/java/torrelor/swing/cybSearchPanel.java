package torrelor.swing;

import javax.swing.JPanel;

/**
 * Pannello di ricerca: sorgente dei cybSearchPanelEvent.
 */
public class cybSearchPanel extends JPanel {

	private static final long serialVersionUID = 1L;
}
