/*
 * Parses small XML strings shaped like server replies into DOM documents. It checks that
 * cybXML.riempi and riempiModel take the column names from the head's c elements and the cells
 * from each row's labels. A NORESULT head is expected to empty the table.
 */
package torrelor.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** Search results as the server sends them, into the tables of the screens. */
public class CybXMLTest {

    static Document doc(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /**
     * Two rows of two labels each, under the names Codice and Descrizione; the expected cells
     * below come from here, e.g. row 1, column 1 is IVA 10%.
     */
    static final String RESULT = "<result><head><c id=\"0\">Codice</c><c id=\"1\">Descrizione</c></head>"
            + "<row><label>22</label><label>IVA 22%</label></row><row><label>10</label><label>IVA 10%</label></row><more></more></result>";
    static final String NORESULT = "<result><head>NORESULT</head><more></more></result>";

    @Test
    void riempiFillsTheTable() throws Exception {
        JTable t = new JTable();
        cybXML.riempi(doc(RESULT), t);
        DefaultTableModel m = (DefaultTableModel) t.getModel();
        assertEquals(2, m.getRowCount());
        assertEquals("Descrizione", m.getColumnName(1));
        assertEquals("22", m.getValueAt(0, 0));
        assertEquals("IVA 10%", m.getValueAt(1, 1));

        // A NORESULT reply after a filled one must leave zero rows, so the rows from the previous
        // call are cleared rather than kept.
        cybXML.riempi(doc(NORESULT), t);
        assertEquals(0, t.getRowCount());
    }

    @Test
    void riempiModelCalledTwiceKeepsOneCopyOfTheRows() throws Exception {
        // The model starts with three columns and no rows, one column more than the XML head
        // declares.
        DefaultTableModel m = new DefaultTableModel(new Object[][] {}, new String[] {"ID", "Nome", ""});
        Document d = doc(RESULT);
        cybXML.riempiModel(d, m);
        // A second call on the same model is expected to return that model, and the count staying
        // at 2 shows the rows are replaced, not appended.
        assertEquals(m, cybXML.riempiModel(d, m));
        assertEquals(2, m.getRowCount());
        // On a NORESULT document, riempiModel is expected to return null instead of the model.
        assertNull(cybXML.riempiModel(doc(NORESULT), m));
    }
}
