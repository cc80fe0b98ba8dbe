package torrelor.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Editor di cella di cybTable costruito dal componente da usare:
 * JCheckBox (valore "true"/"false", un click lo cambia e chiude la modifica),
 * JButton (il valore resta quello della cella, il click chiude la modifica),
 * JPanel (il valore e' il testo del suo primo campo di testo),
 * campo di testo o combo (il testo o la voce scelta); qualunque altro oggetto diventa un campo di
 * testo. clickCountToStart e' il numero di click che avvia la modifica: cybTable lo cambia per
 * ogni cella.
 */
public class cybCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

	private static final long serialVersionUID = 1L;
	/** Click necessari per iniziare la modifica **/
	public int clickCountToStart = 2;
	private Component editorComponent;
	private Object valore;

	public cybCellEditor(Object componente) {
		if (componente instanceof Component) {
			editorComponent = (Component) componente;
		} else {
			editorComponent = new JTextField();
		}
		if (editorComponent instanceof JCheckBox || editorComponent instanceof JButton) {
			clickCountToStart = 1;
			((javax.swing.AbstractButton) editorComponent).addActionListener(this);
		} else if (editorComponent instanceof JTextField) {
			((JTextField) editorComponent).addActionListener(this);
		} else if (editorComponent instanceof JComboBox) {
			((JComboBox<?>) editorComponent).addActionListener(this);
		}
	}

	public Component getComponent() {
		return editorComponent;
	}

	/** Primo campo di testo del pannello, o null **/
	private JTextField campo() {
		if (editorComponent instanceof JTextField) {
			return (JTextField) editorComponent;
		}
		if (editorComponent instanceof JPanel) {
			for (Component c : ((JPanel) editorComponent).getComponents()) {
				if (c instanceof JTextField) {
					return (JTextField) c;
				}
			}
		}
		return null;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		valore = value;
		if (editorComponent instanceof JCheckBox) {
			((JCheckBox) editorComponent).setSelected(value != null && value.toString().equals("true"));
		} else if (editorComponent instanceof JComboBox) {
			((JComboBox<?>) editorComponent).setSelectedItem(value);
		} else if (campo() != null) {
			campo().setText(value == null ? "" : value.toString());
		}
		return editorComponent;
	}

	@Override
	public Object getCellEditorValue() {
		if (editorComponent instanceof JCheckBox) {
			return String.valueOf(((JCheckBox) editorComponent).isSelected());
		}
		if (editorComponent instanceof JButton) {
			return valore;
		}
		if (editorComponent instanceof JComboBox) {
			return ((JComboBox<?>) editorComponent).getSelectedItem();
		}
		if (campo() != null) {
			return campo().getText();
		}
		return valore;
	}

	@Override
	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent) {
			return ((MouseEvent) e).getClickCount() >= clickCountToStart;
		}
		return true;
	}

	/**
	 * A click on the checkbox or button, Enter in the text field or a choice in the combo ends
	 * the edit.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		stopCellEditing();
	}
}
