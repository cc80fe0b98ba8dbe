package torrelor.swing;

import javax.swing.table.TableModel;

public class cybTableRowSorter extends javax.swing.table.TableRowSorter<TableModel>
{
    public cybTable Tabella;
    public cybTableRowSorter()
    {
        this(null);
    }

    public cybTableRowSorter(cybTable table)
    {
        super(table == null ? null : table.getModel());
        Tabella=table;
    }

    @Override
    public void sort()
    {
        if (getModel()==null) return;

        if (getModel().getColumnCount()<1) return;

        // Comparators are installed again on every sort, one per model column; the model may come
        // from Tabella or from setModel.
        for (int c=0;c<getModel().getColumnCount();c++)
        {
                setComparator(c, new cybComparator(c,this));
        }

        super.sort();
    }
}
