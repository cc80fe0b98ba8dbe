package Framework.anagrafiche;

import torrelor.swing.cybComboBox;
import torrelor.swing.cybTable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Keeps the shipping rows of a price list (AnagListino, AnagListinoFed) in step with their combo
 * editors. Columns 0-2 show the descriptions chosen in combo_codice, combo_contratti and
 * combo_zonaaz; save reads the ids from the hidden columns 5 (tipo), 6 (contr) and 7 (zona). When
 * an edit of column 0, 1 or 2 is committed, the id of the item chosen in that column's combo is
 * written to the matching hidden column. Rows loaded from the server already carry their ids and
 * are left alone.
 */
public class TableModelListenerListino implements TableModelListener {

    public DefaultTableModel model;
    public cybTable spedizione_table;
    public cybComboBox combo_codice;
    public cybComboBox combo_contratti;
    public cybComboBox combo_zonaaz;

    public TableModelListenerListino(DefaultTableModel model, cybTable spedizione_table, cybComboBox combo_codice,
            cybComboBox combo_contratti, cybComboBox combo_zonaaz, DefaultTableModel model2, cybTable articolo_table,
            cybComboBox combo_zonafed) {
        this.model = model;
        this.spedizione_table = spedizione_table;
        this.combo_codice = combo_codice;
        this.combo_contratti = combo_contratti;
        this.combo_zonaaz = combo_zonaaz;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        int colonna = e.getColumn();
        // Only a committed cell edit counts: JTable writes the editor's value while the editor is
        // still installed, so the edited cell is the one the event names. Loads, row moves and the
        // writes to columns 5-7 below are not edits of columns 0-2 and are skipped.
        if (e.getType() != TableModelEvent.UPDATE || colonna < 0 || colonna > 2 || !spedizione_table.isEditing()) {
            return;
        }
        int riga = spedizione_table.convertRowIndexToModel(spedizione_table.getEditingRow());
        if (riga != e.getFirstRow() || spedizione_table.convertColumnIndexToModel(spedizione_table.getEditingColumn()) != colonna) {
            return;
        }
        cybComboBox combo = colonna == 0 ? combo_codice : (colonna == 1 ? combo_contratti : combo_zonaaz);
        model.setValueAt(combo.getSelectedItemID(), riga, colonna + 5);
    }
}
