package Framework.anagrafiche;

import torrelor.swing.cybCellEditor;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTextField;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * Cell editor of the invoice, price-list and list screens, built like torrelor's cybCellEditor
 * (which it extends) from the component that edits the cell:
 * - a cybComboBox: with descr true the cell holds the item's description, otherwise its id;
 * - a panel holding a text field (given, or the panel's first one): the cell holds its text; the
 *   boolean of the panel form is true when two clicks start the edit, false for one (icon panels);
 * - a text field, or a check box ("true"/"false"), as in cybCellEditor.
 */
public class DefaultCellEditorPan extends cybCellEditor {

	private static final long serialVersionUID = 1L;
	private cybComboBox combo;
	private boolean descr;
	private cybTextField campo;

	public DefaultCellEditorPan(cybComboBox combo, boolean descr) {
		super(combo);
		this.combo = combo;
		this.descr = descr;
	}

	public DefaultCellEditorPan(JPanel pannello, cybTextField campo) {
		super(pannello);
		this.campo = campo;
	}

	public DefaultCellEditorPan(JPanel pannello, boolean doppioClick) {
		super(pannello);
		clickCountToStart = doppioClick ? 2 : 1;
	}

	public DefaultCellEditorPan(JPanel pannello) {
		super(pannello);
	}

	public DefaultCellEditorPan(cybTextField campo) {
		super(campo);
	}

	public DefaultCellEditorPan(JCheckBox check) {
		super(check);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		String testo = value == null ? "" : value.toString();
		if (combo != null) {
			if (descr) {
				combo.setSelectedItemDescr(testo);
			} else {
				combo.setSelectedItemID(testo);
			}
			return combo;
		}
		if (campo != null) {
			campo.setText(testo);
			return getComponent();
		}
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public Object getCellEditorValue() {
		if (combo != null) {
			return descr ? combo.getSelectedItemDescr() : combo.getSelectedItemID();
		}
		if (campo != null) {
			return campo.getText();
		}
		return super.getCellEditorValue();
	}
}
