package torrelor.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Renderer dei nodi con permesso: un nodo il cui oggetto e' un CheckBoxNode o un NamedVector si
 * mostra come cybChekBoxTree con il suo stato ("false", "read", "write"); gli altri nodi come un
 * normale nodo d'albero. L'ID di menu dell'ultimo nodo mostrato resta in getIdMenu, da dove lo
 * legge CheckBoxNodeEditor.
 */
public class CheckBoxNodeRenderer implements TreeCellRenderer {

	private cybChekBoxTree leafRenderer = new cybChekBoxTree();
	private DefaultTreeCellRenderer nonLeafRenderer = new DefaultTreeCellRenderer();
	private String idMenu = "";
	private Color selectionForeground, selectionBackground, textForeground, textBackground;

	public CheckBoxNodeRenderer() {
		leafRenderer.setFocusPainted(false);
		leafRenderer.setFont(UIManager.getFont("Tree.font"));
		selectionForeground = UIManager.getColor("Tree.selectionForeground");
		selectionBackground = UIManager.getColor("Tree.selectionBackground");
		textForeground = UIManager.getColor("Tree.textForeground");
		textBackground = UIManager.getColor("Tree.textBackground");
	}

	public cybChekBoxTree getLeafRenderer() {
		return leafRenderer;
	}

	public String getIdMenu() {
		return idMenu;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Object userObject = null;
		if (value instanceof DefaultMutableTreeNode) {
			userObject = ((DefaultMutableTreeNode) value).getUserObject();
		}
		String testo;
		String stato;
		if (userObject instanceof CheckBoxNode) {
			CheckBoxNode node = (CheckBoxNode) userObject;
			testo = node.getText();
			idMenu = node.getidMenu();
			stato = node.isSelected();
		} else if (userObject instanceof NamedVector) {
			NamedVector node = (NamedVector) userObject;
			testo = node.getText();
			idMenu = node.getidMenu();
			stato = node.isSelected();
		} else {
			return nonLeafRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		}
		leafRenderer.setText(testo);
		leafRenderer.setSelect(stato == null ? "false" : stato);
		leafRenderer.setEnabled(tree.isEnabled());
		if (selected) {
			leafRenderer.setForeground(selectionForeground);
			leafRenderer.setBackground(selectionBackground);
		} else {
			leafRenderer.setForeground(textForeground);
			leafRenderer.setBackground(textBackground);
		}
		return leafRenderer;
	}
}
