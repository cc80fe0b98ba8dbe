/*
 * Listens to a parcel table model and keeps its derived numbers current: numeric cells are
 * reformatted, the volumetric weight in column 5 of the selected row is computed from the
 * dimensions in columns 2–4, and the total field is rewritten. The total adds up, for each row,
 * the larger of the actual weight in column 1 and the volumetric weight. Calls to setValueAt
 * inside the listener fire new model events that come back into tableChanged, so the column checks
 * are what stop this from looping.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.cybTextField;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class TableModelListenerPacchi implements TableModelListener {

    private DefaultTableModel model;
    private JTable table;
    private JTextField totale;

    @Override
    public void tableChanged(TableModelEvent event) {
        float tot = (float) 0.0;
        // A row removed from an enabled table changes the total.
        if (event.getType() == TableModelEvent.DELETE && table.isEnabled()) {
            calcolapesotot();
            return;
        }
        // Events carrying column -1 (inserts and whole-row updates), a disabled table, no selected
        // row or a null cell are all ignored.
        if (table.getSelectedRow() > -1 && table.isEnabled() && event.getColumn() > -1 && table.getValueAt(table.getSelectedRow(), event.getColumn()) != null) {
            try {
                // Column 0 is never reformatted.
                if (table.getSelectedRow() > -1 && event.getColumn() > 0) {
                    String tmp = cybStr.evalNum(table.getValueAt(table.getSelectedRow(), event.getColumn()).toString());
                    // "12" has no point and "3.5" has one decimal, so both are rewritten by
                    // formatNum; "3.50" is left alone, which lets the nested event caused by
                    // setValueAt stop rewriting.
                    if (!tmp.contains(".")) {
                        table.setValueAt(cybStr.formatNum(tmp), table.getSelectedRow(), event.getColumn());
                    } else if (tmp.substring(tmp.indexOf(".") + 1).length() != 2) {
                        table.setValueAt(cybStr.formatNum(tmp), table.getSelectedRow(), event.getColumn());
                    }
                }
                // Writing column 5 below fires an event for column 5, which this check skips, so
                // the volumetric value never triggers its own recalculation.
                if (event.getColumn() != (5) && table.getSelectedRow() >= 0) {
                    // calcolo dp (peso volumetrico)
                    float p = Float.parseFloat("0");
                    float l = Float.parseFloat("0");
                    float w = Float.parseFloat("0");
                    float h = Float.parseFloat("0");

                    // Empty, null or unparsable cells count as 0, because every exception here is
                    // caught, including the NullPointerException from toString on null.
                    try {
                        p = Float.parseFloat(cybStr.evalNum(table.getValueAt(table.getSelectedRow(), 1).toString()));
                    } catch (Exception e) {
                    }
                    try {
                        l = Float.parseFloat(cybStr.evalNum(table.getValueAt(table.getSelectedRow(), 2).toString()));
                    } catch (Exception e) {
                    }
                    try {
                        w = Float.parseFloat(cybStr.evalNum(table.getValueAt(table.getSelectedRow(), 3).toString()));
                    } catch (Exception e) {
                    }
                    try {
                        h = Float.parseFloat(cybStr.evalNum(table.getValueAt(table.getSelectedRow(), 4).toString()));
                    } catch (Exception e) {
                    }

                    // For 40×30×20 the product 24000 is divided by Main.pesoVolume; a zero divisor
                    // gives Infinity or NaN under float division instead of an exception.
                    float dp = l * w * h / Main.pesoVolume;

                    table.setValueAt(cybStr.formatNum(String.valueOf(dp)), table.getSelectedRow(), 5);


                }

                //if column is peso, lunghezza, larghezza, altezza ricalcolare peso totale




                if (event.getColumn() == (1) || event.getColumn() == (2) || event.getColumn() == (3) || event.getColumn() == (4)) {

                    calcolapesotot();

                }

            } catch (NumberFormatException exc) {
                // Only a NumberFormatException thrown outside the inner parse blocks, for example
                // from evalNum, reaches this message.
                cybMessage.MSGNOTVALID(null, "Valore");
            }
        }
    }

    public TableModelListenerPacchi(DefaultTableModel jmodel, JTable jtable, cybTextField totale) {
        this.model = jmodel;
        this.table = jtable;
        this.totale = totale;
    }

    /**
     * Works over every row, not just the selected one. The four values are reset at the start of
     * each row so a bad cell counts as 0 rather than reusing the previous row's value. With p=3
     * and dp=4.8 a row adds 4.8; an empty table gives a total of 0.
     */
    private void calcolapesotot() {

        float p = (float) 0.0;
        float l = (float) 0.0;
        float w = (float) 0.0;
        float h = (float) 0.0;
        float dp = (float) 0.0;
        float dptot = (float) 0.0;
        float ptot = (float) 0.0;

        for (int i = 0; i < table.getRowCount(); i++) {

            try {
                p = 0;
                l = 0;
                w = 0;
                h = 0;
                try {
                    p = Float.parseFloat(cybStr.evalNum(table.getValueAt(i, 1).toString()));
                } catch (Exception e) {
                }
                try {
                    l = Float.parseFloat(cybStr.evalNum(table.getValueAt(i, 2).toString()));
                } catch (Exception e) {
                }
                try {
                    w = Float.parseFloat(cybStr.evalNum(table.getValueAt(i, 3).toString()));
                } catch (Exception e) {
                }
                try {
                    h = Float.parseFloat(cybStr.evalNum(table.getValueAt(i, 4).toString()));
                } catch (Exception e) {
                }

                dp = l * w * h / Main.pesoVolume;
                ptot += p > dp ? p : dp;

            } catch (java.lang.NumberFormatException nfe) {
                ptot += 0;
            }
        }

        // The field is overwritten each time rather than adjusted, so the total always reflects
        // the table as it is now.
        totale.setText(cybStr.formatNum(String.valueOf(ptot)));

    }
}
