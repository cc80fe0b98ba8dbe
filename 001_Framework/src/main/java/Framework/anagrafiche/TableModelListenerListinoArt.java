package Framework.anagrafiche;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybTable;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Keeps the numeric columns of the article rows of a price list (AnagListino: 2 Peso, 3 Prezzo;
 * AnagListinoFed: 2 Costo, 3 Peso) in the display form with two decimals ("1.234,50"), the form
 * the article save turns back into a dot decimal, as TableModelListenerPacchi does for parcels.
 */
public class TableModelListenerListinoArt implements TableModelListener {

    public DefaultTableModel model2;

    public TableModelListenerListinoArt(DefaultTableModel model2, cybTable articolo_table, cybComboBox combo_zonafed) {
        this.model2 = model2;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        int colonna = e.getColumn();
        int riga = e.getFirstRow();
        if (e.getType() != TableModelEvent.UPDATE || (colonna != 2 && colonna != 3) || riga != e.getLastRow()
                || riga < 0 || riga >= model2.getRowCount() || model2.getValueAt(riga, colonna) == null) {
            return;
        }
        String valore = model2.getValueAt(riga, colonna).toString();
        // Empty cells stay empty: the save picks the provisional action when the price is empty.
        if (valore.trim().isEmpty()) {
            return;
        }
        try {
            String formattato = cybStr.formatNum(cybStr.evalNum(valore));
            // setValueAt fires this listener again; the re-entry stops because the value is then
            // already in display form.
            if (!formattato.equals(valore)) {
                model2.setValueAt(formattato, riga, colonna);
            }
        } catch (NumberFormatException exc) {
            cybMessage.MSGNOTVALID(null, "Valore");
        }
    }
}
