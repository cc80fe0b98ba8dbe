package torrelor.xml;

import torrelor.swing.cybTable;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Tables from the server's search results:
 * &lt;result&gt;&lt;head&gt;&lt;c id="0"&gt;Codice&lt;/c&gt;...&lt;/head&gt;&lt;row&gt;&lt;label&gt;..&lt;/label&gt;...&lt;/row&gt;&lt;more&gt;&lt;/more&gt;&lt;/result&gt;.
 * A head reading NORESULT means no rows.
 */
public class cybXML {

    /**
     * Installs on the table a DefaultTableModel with the head's columns and one line per row.
     * A cybTable also gets its border back, as its other model setters do. Each column is as wide as
     * its widest text.
     */
    public static void riempi(Document doc, JTable table)
    {
        DefaultTableModel model = new DefaultTableModel(colonne(doc), 0);
        for (Vector<Object> riga : righe(doc))
            model.addRow(riga);
        table.setModel(model);
        if (table instanceof cybTable) ((cybTable) table).SetBorder();
        // Each column is as wide as its title or its widest cell: callers such as Ricerca size the
        // table by the sum of the columns' maximum widths.
        java.awt.FontMetrics fm = table.getFontMetrics(table.getFont());
        for (int c = 0; c < model.getColumnCount(); c++)
        {
            int w = fm.stringWidth(model.getColumnName(c));
            for (int r = 0; r < model.getRowCount(); r++)
                w = Math.max(w, fm.stringWidth(String.valueOf(model.getValueAt(r, c))));
            table.getColumnModel().getColumn(c).setPreferredWidth(w + 16);
            table.getColumnModel().getColumn(c).setMaxWidth(w + 16);
        }
    }

    /**
     * Replaces the rows of the given model with the result's rows and returns it, or null when the
     * result has no rows. The model keeps its own columns.
     */
    public static DefaultTableModel riempiModel(Document doc, DefaultTableModel model)
    {
        Vector<Vector<Object>> righe = righe(doc);
        if (righe.isEmpty()) return null;
        model.setRowCount(0);
        for (Vector<Object> riga : righe)
            model.addRow(riga);
        return model;
    }

    /** The attribute's text, "" when the node has no such attribute. */
    public static String ReadAttribute(Node node, String name)
    {
        NamedNodeMap attr = node.getAttributes();
        if (attr == null) return "";
        Node a = attr.getNamedItem(name);
        if (a == null) return "";
        return a.getNodeValue();
    }

    private static Vector<Object> colonne(Document doc)
    {
        Vector<Object> col = new Vector<Object>();
        NodeList head = doc.getElementsByTagName("head");
        if (head.getLength() == 0) return col;
        NodeList c = ((Element) head.item(0)).getElementsByTagName("c");
        for (int i = 0; i < c.getLength(); i++)
            col.add(c.item(i).getTextContent());
        return col;
    }

    private static Vector<Vector<Object>> righe(Document doc)
    {
        Vector<Vector<Object>> out = new Vector<Vector<Object>>();
        NodeList head = doc.getElementsByTagName("head");
        if (head.getLength() > 0 && head.item(0).getTextContent().trim().equals("NORESULT")) return out;
        NodeList rows = doc.getElementsByTagName("row");
        for (int i = 0; i < rows.getLength(); i++)
        {
            Vector<Object> riga = new Vector<Object>();
            NodeList lab = ((Element) rows.item(i)).getElementsByTagName("label");
            for (int j = 0; j < lab.getLength(); j++)
                riga.add(lab.item(j).getTextContent());
            out.add(riga);
        }
        return out;
    }
}
