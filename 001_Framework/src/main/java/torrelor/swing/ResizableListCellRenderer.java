package torrelor.swing;

import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;

/**
 * Renderer delle liste con righe alte 16 pixel e larghezza fissa; con larghezza -1 (o comunque
 * non positiva) la riga e' larga quanto il suo testo e la lista la adatta.
 */
public class ResizableListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	private int width;

	public ResizableListCellRenderer(int width) {
		this.width = width;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension(width > 0 ? width : d.width, 16);
	}
}
