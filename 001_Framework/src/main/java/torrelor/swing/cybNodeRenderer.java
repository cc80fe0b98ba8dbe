package torrelor.swing;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer del menu ad albero: un cybTreeNode con la sua icona la mostra, gli altri nodi usano le
 * icone di foglia, cartella chiusa e cartella aperta impostate sul renderer.
 */
public class cybNodeRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	public cybNodeRenderer() {
		super();
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof cybTreeNode && ((cybTreeNode) value).getIcon() != null) {
			setIcon(((cybTreeNode) value).getIcon());
		}
		return this;
	}
}
