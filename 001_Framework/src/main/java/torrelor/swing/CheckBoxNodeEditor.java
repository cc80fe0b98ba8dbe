/*
 * Edits permission nodes of a JTree. A mouse click on a node whose user object is a CheckBoxNode
 * or NamedVector starts editing, and the renderer's cybChekBoxTree serves as the editor component.
 * Pressing that component cycles the state through false, read and write, then writes the new
 * state into the node and into all its descendants through the tree model.
 * getTreeCellEditorComponent stores the row and tree that the action listener reads later, and
 * ricorsione walks the subtree depth first. Each node's text, id and state are recovered by
 * parsing its toString output.
 */
package torrelor.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

// This is a CellEditor class for check box nodes.
// It uses a cybChekBoxTree for its editor component
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {
	private static final long serialVersionUID = 1L;

	/**
	 * The renderer also builds the editor component, so getCellEditorValue reads the same check
	 * box that is shown while editing.
	 */
	CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
	ChangeEvent changeEvent = null;
	JTree tree;
	Component editor;
	/**
	 * Fields ending in Editor keep the arguments and listeners of the latest
	 * getTreeCellEditorComponent call; the action listener reads rowEditor and treeEditor when it
	 * fires.
	 */
	boolean leafEditor, expandedEditor;
	Object valueEditor;
	int rowEditor;
	JTree treeEditor;
	ItemListener itemListenerEditor;
	ActionListener actionListenerEditor;
	public CheckBoxNodeEditor(JTree tree) {
		this.tree = tree;
	}

	@Override
	public Object getCellEditorValue() {
		// Builds a fresh CheckBoxNode from the check box text and state plus the renderer's menu
		// id, so the model receives a new user object rather than the edited one.
		cybChekBoxTree checkbox = renderer.getLeafRenderer();
		CheckBoxNode checkBoxNode =
				new CheckBoxNode(checkbox.getText(), renderer.getIdMenu(), checkbox.getSelect());
		return checkBoxNode;
	}

	@Override
	public boolean isCellEditable(EventObject event) {

		boolean returnValue = false;
		// Only mouse events can start editing; any other trigger returns false. The node under the
		// pointer must wrap a CheckBoxNode or a NamedVector.
		if (event instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent) event;
			TreePath path = tree.getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
			if (path != null) {
				Object node = path.getLastPathComponent();
				if ((node != null) && (node instanceof DefaultMutableTreeNode)) {
					DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
					Object userObject = treeNode.getUserObject();
					returnValue = ((userObject instanceof CheckBoxNode)||
					 (userObject instanceof NamedVector));
				}
			}
		}
		return returnValue;
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row) {

		// The saved references let these exact listener instances be detached before new ones are
		// attached.
		if (editor instanceof cybChekBoxTree) {
			((cybChekBoxTree) editor).removeItemListener(itemListenerEditor);
			((cybChekBoxTree) editor).removeActionListener(actionListenerEditor);
		}
		editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
		// editor always selected / focused
		leafEditor = leaf;
		valueEditor = value;
		rowEditor = row;
		treeEditor = tree;
		expandedEditor = expanded;
		ItemListener itemListener = new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				// Any item change on the check box ends editing, so the tree then takes its value
				// from getCellEditorValue.
				if (stopCellEditing()) {
					fireEditingStopped();
				}
			}
		};
		// Listeners from the previous call are removed first; the action listener also removes
		// itself, after one run.
		if (editor instanceof cybChekBoxTree) {
			((cybChekBoxTree) editor).addItemListener(itemListenerEditor = itemListener);
			((cybChekBoxTree) editor).addActionListener(actionListenerEditor = new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					String testo, oldChar;
					TreePath pathPadre, pathFiglio;
					Object node;
					// cycle the permission: false -> read -> write -> false
					if ((((cybChekBoxTree) editor).getSelect()).equals("false")) {
						((cybChekBoxTree) editor).setSelect("read");
					} else {
						if ((((cybChekBoxTree) editor).getSelect()).equals("read")) {
							((cybChekBoxTree) editor).setSelect("write");
						} else {
							// A state outside the three cycle values, such as "true", is left
							// unchanged.
							if ((((cybChekBoxTree) editor).getSelect()).equals("write")) {
								((cybChekBoxTree) editor).setSelect("false");
							}

						}
					}
					String select = "false";
					select = (((cybChekBoxTree) editor).getSelect());
					oldChar = "";
					testo = "";
					// The node is looked up again by the stored row, so the row layout must not
					// change between opening the editor and the click.
					pathPadre = treeEditor.getPathForRow(rowEditor);
					node = pathPadre.getLastPathComponent();
					// A path holding only the node is passed to valueForPathChanged; with a
					// DefaultTreeModel only the last path component is used.
					pathFiglio =
							new TreePath(node);
					// The state is read from the "/state]" suffix at the end of the text.
					oldChar = node.toString();
					// When no suffix matches, oldChar keeps the whole string, and the later suffix
					// removal then removes nothing.
					if (oldChar.endsWith("/true]")) {
						oldChar = "true";
					}
					if (oldChar.endsWith("/read]")) {
						oldChar = "read";
					}
					if (oldChar.endsWith("/write]")) {
						oldChar = "write";
					}
					if (oldChar.endsWith("/false]")) {
						oldChar = "false";
					}
					testo = node.toString();
					// Example: "torrelor.swing.CheckBoxNode[Orders - 12/write]" becomes "Orders -
					// 12", split at the last "-" into text "Orders" and id "12".
					testo = node.toString().replace("torrelor.swing.CheckBoxNode", "");
					testo = testo.replace("[", "");
					testo = testo.replace("/" + oldChar + "]", "");
					// Splitting at the last "-" keeps any hyphens inside the label, but a text
					// without "-" makes substring throw. The parent and every child get the newly
					// chosen state.
					CheckBoxNode proPadre = new CheckBoxNode(testo.substring(0, testo.lastIndexOf("-")).trim(),
							testo.substring(testo.lastIndexOf("-") + 1).trim(), select);
					treeEditor.getModel().valueForPathChanged(pathFiglio, proPadre);
					// Direct children are handled inline here; only non-leaf children go on into
					// ricorsione.
					for (int i = 0; i < treeEditor.getModel().getChildCount(node); i++) {
						Object childNode = treeEditor.getModel().getChild(node, i);
						pathFiglio = new TreePath(childNode);
						oldChar = childNode.toString();
						if (oldChar.endsWith("/true]")) {
							oldChar = "true";
						}
						if (oldChar.endsWith("/read]")) {
							oldChar = "read";
						}
						if (oldChar.endsWith("/write]")) {
							oldChar = "write";
						}
						if (oldChar.endsWith("/false]")) {
							oldChar = "false";
						}
						testo = childNode.toString();
						testo = childNode.toString().replace("torrelor.swing.CheckBoxNode", "");
						testo = testo.replace("[", "");
						testo = testo.replace("/" + oldChar + "]", "");
						CheckBoxNode pro = new CheckBoxNode(testo.substring(0, testo.lastIndexOf("-")).trim(),
								testo.substring(testo.lastIndexOf("-") + 1).trim(), select);
						treeEditor.getModel().valueForPathChanged(pathFiglio, pro);
						Object nodeApp = pathFiglio.getLastPathComponent();
						if (!treeEditor.getModel().isLeaf(nodeApp)) { // Controllo se è una foglia
							ricorsione(pathFiglio, select);
						}
					}
					((cybChekBoxTree) editor).removeActionListener(this);
				}
			});
		}
		return editor;
	}

	/**
	 * Applies select to every descendant of padre's last node, depth first, rebuilding each node
	 * from its toString exactly as the action listener does and recursing only into non-leaf
	 * children.
	 */
	public void ricorsione(TreePath padre, String select) {
		String testo, oldChar;
		TreePath pathFiglio, pathPadre;
		Object childNode, node;
		oldChar = "";
		testo = "";
		pathPadre = padre;
		node = pathPadre.getLastPathComponent();
		for (int i = 0; i < treeEditor.getModel().getChildCount(node); i++) {
			childNode = treeEditor.getModel().getChild(node, i);
			// As in the listener, each child is addressed by a one-element path.
			pathFiglio = new TreePath(childNode);
			oldChar = childNode.toString();
			if (oldChar.endsWith("/true]")) {
				oldChar = "true";
			}
			if (oldChar.endsWith("/read]")) {
				oldChar = "read";
			}
			if (oldChar.endsWith("/write]")) {
				oldChar = "write";
			}
			if (oldChar.endsWith("/false]")) {
				oldChar = "false";
			}
			testo = childNode.toString();
			testo = childNode.toString().replace("torrelor.swing.CheckBoxNode", "");
			testo = testo.replace("[", "");
			testo = testo.replace("/" + oldChar + "]", "");
			CheckBoxNode pro = new CheckBoxNode(testo.substring(0, testo.lastIndexOf("-")).trim(),
					testo.substring(testo.lastIndexOf("-") + 1).trim(), select);
			treeEditor.getModel().valueForPathChanged(pathFiglio, pro);
			Object nodeApp = pathFiglio.getLastPathComponent();
			if (!treeEditor.getModel().isLeaf(nodeApp)) { // Controllo se è una foglia
				ricorsione(pathFiglio, select);
			}
		}
	}
}
