package torrelor.swing;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Nodo del menu ad albero: oltre al testo tiene l'ID della voce, l'azione da aprire e l'icona.
 * L'azione non e' mai null: una voce senza azione ha la stringa vuota.
 */
public class cybTreeNode extends DefaultMutableTreeNode {

	private static final long serialVersionUID = 1L;
	private String nodeID = "";
	private String action = "";
	private ImageIcon icon;

	public cybTreeNode() {
		super();
	}

	public cybTreeNode(String testo) {
		super(testo);
	}

	public String getNodeID() {
		return nodeID;
	}

	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = (action == null) ? "" : action;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}
}
