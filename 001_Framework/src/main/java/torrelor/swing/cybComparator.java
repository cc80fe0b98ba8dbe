/*
 * Compares table cell strings in four stages. Empty cells go first, then numbers, then dates
 * parsed by cybCal, and finally plain string order. When given a cybTableRowSorter and a column,
 * it looks up that column's current sort order to set the sign for empty cells.
 */
package torrelor.swing;

import torrelor.date.cybCal;
import torrelor.string.cybStr;

import java.util.Comparator;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

public class cybComparator implements Comparator <String>
{

    private cybTableRowSorter Sorter;
    private int Colonna = -1;

    public cybComparator()
    {
        this (-1);
    }

    public cybComparator (int colonna)
    {
        this (colonna, null);
    }

    public cybComparator (int colonna, cybTableRowSorter sorter)
    {
        Colonna = colonna;
        Sorter = sorter;
    }

    @Override
    public int compare(String o1, String o2)
    {
        SortOrder order = SortOrder.ASCENDING;
        if (Sorter != null)
        {
            for (RowSorter.SortKey sortKey : Sorter.getSortKeys())
            {
                if (sortKey.getColumn() == Colonna)
                {
                    order = sortKey.getSortOrder();
                    break;
                }
            }
        }

        // The sign follows the column's sort order. Example: with o1 empty and o2 "5", ascending
        // gives 1 and descending gives -1.
        if (o1.isEmpty() && o2.isEmpty())
            return 0;
        else if (o1.isEmpty())
            return 1 * (order == SortOrder.ASCENDING ? 1 : -1);
        else if (o2.isEmpty())
            return -1 * (order == SortOrder.ASCENDING ? 1 : -1);
        
        // Float.MIN_VALUE marks a side whose text did not parse. If either side parsed, the
        // numeric result is returned, and unparsed text compares as the smallest positive float.
        Float uno=Float.MIN_VALUE, due=Float.MIN_VALUE;

        try
        {
            uno = Float.parseFloat(cybStr.evalNum(o1));
        }
        catch(NumberFormatException e){}

        try
        {
            due  = Float.parseFloat(cybStr.evalNum(o2));
        }
        catch(NumberFormatException e){}

        int ret;

        if(uno < due)
            ret = -1;
        else if(uno > due)
            ret = 1;
        else
            ret = 0;
        
        if (uno != Float.MIN_VALUE || due != Float.MIN_VALUE)
            return ret;
        
        // Reached only when neither side parsed as a number. If either string is not a date, the
        // exception falls through to String.compareTo.
        try
        {
            cybCal cal1 = new cybCal (o1);
            cybCal cal2 = new cybCal (o2);
            return cal1.compareTo (cal2);
        } catch (Exception ex) {} //è una stringa
        
        return (o1.compareTo(o2));
    }
}
