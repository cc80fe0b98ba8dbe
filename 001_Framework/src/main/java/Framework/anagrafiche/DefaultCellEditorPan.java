package Framework.anagrafiche;

import torrelor.string.cybMultiString;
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
 * - a cybComboBox: the cell keeps the form it has, the item's id (AnagClienti's branch rows) or
 *   its description (invoice and price-list rows); an empty cell takes what the combo shows when
 *   it selects (its id for combos set to select by id, like the VAT codes), else the description
 *   when descr is true and the id when it is false;
 * - a panel holding a text field (given, or the panel's first one): the cell holds its text; the
 *   boolean of the panel form is true when two clicks start the edit, false for one (icon panels);
 * - a text field, or a check box ("true"/"false"), as in cybCellEditor.
 */
public class DefaultCellEditorPan extends cybCellEditor {

	private static final long serialVersionUID = 1L;
	private cybComboBox combo;
	private boolean descr;
	/** True while the edited cell holds the item's id rather than its description. */
	private boolean formaId;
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
			// One selection only, so the combo's item listeners run once per edit.
			boolean perId = combo.getSelectID() && !combo.getSelectDescr();
			formaId = perId || !descr;
			cybMultiString trovato = null;
			for (int giro = 0; giro < 2 && trovato == null; giro++) {
				boolean confrontaId = (giro == 0) == perId;
				for (cybMultiString voce : combo.getObjList()) {
					if (!testo.isEmpty() && testo.equals(confrontaId ? voce.ID : voce.Descr)) {
						trovato = voce;
						formaId = confrontaId;
						break;
					}
				}
			}
			if (trovato != null) {
				combo.setSelectedIndex(combo.getObjList().indexOf(trovato));
			} else {
				combo.clearSelection();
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
			return formaId ? combo.getSelectedItemID() : combo.getSelectedItemDescr();
		}
		if (campo != null) {
			return campo.getText();
		}
		return super.getCellEditorValue();
	}
}
