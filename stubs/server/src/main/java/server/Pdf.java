/*
 * Stands in for the PHP/MySQL server: P-PDF, the documents the server generates. A plain PDF of the record's data
 * written with OpenPDF under <www>/temp/ (the client then GETs temp/<name>), or a plain ZPL label of the same data.
 *
 *   Pdf.documento("sped_" + codsped + ".pdf", "Spedizione " + codsped, Db.riga("SELECT ... WHERE codsped = ?", c));
 *   Pdf.tabella("lista_fatture.pdf", "Lista fatture", Db.righe("SELECT ..."));
 *   Pdf.zpl("label_" + codsped + ".zpl", campi);
 */
package server;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public final class Pdf {

    private Pdf() {
    }

    /** The file {@code temp/<nome>} of the web root (folders made). */
    public static File temp(String nome) {
        File f = new File(new File(Main.wwwDir, "temp"), nome);
        f.getParentFile().mkdirs();
        return f;
    }

    /** PDF bytes: title, text lines, then one table (columns = keys of the first row) when rows are given. */
    public static byte[] crea(String titolo, List<String> righeTesto, List<Map<String, String>> tabella) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        Document d = new Document(tabella != null && !tabella.isEmpty() && tabella.get(0).size() > 6
                ? PageSize.A4.rotate() : PageSize.A4);
        PdfWriter.getInstance(d, bo);
        d.open();
        d.addTitle(titolo);
        d.add(new Paragraph(titolo, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
        d.add(new Paragraph(" "));
        Font f = FontFactory.getFont(FontFactory.HELVETICA, 9);
        if (righeTesto != null) {
            for (String s : righeTesto) {
                d.add(new Paragraph(s, f));
            }
        }
        if (tabella != null && !tabella.isEmpty()) {
            PdfPTable t = new PdfPTable(tabella.get(0).size());
            t.setWidthPercentage(100);
            Font fb = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 8);
            for (String h : tabella.get(0).keySet()) {
                t.addCell(new Paragraph(h, fb));
            }
            Font fc = FontFactory.getFont(FontFactory.HELVETICA, 8);
            for (Map<String, String> r : tabella) {
                for (String v : r.values()) {
                    t.addCell(new Paragraph(v == null ? "" : v, fc));
                }
            }
            d.add(t);
        }
        d.close();
        return bo.toByteArray();
    }

    /** temp/<nome>: the PDF of crea(titolo, righeTesto, tabella). */
    public static File scrivi(String nome, String titolo, List<String> righeTesto, List<Map<String, String>> tabella)
            throws Exception {
        File f = temp(nome);
        Files.write(f.toPath(), crea(titolo, righeTesto, tabella));
        return f;
    }

    /** One "field: value" line per entry. */
    public static List<String> righe(Map<String, String> campi) {
        List<String> l = new java.util.ArrayList<>();
        for (Map.Entry<String, String> e : campi.entrySet()) {
            l.add(e.getKey() + ": " + (e.getValue() == null ? "" : e.getValue()));
        }
        return l;
    }

    /** temp/<nome>: a PDF of one record, one "field: value" line per entry. */
    public static File documento(String nome, String titolo, Map<String, String> campi) throws Exception {
        return scrivi(nome, titolo, righe(campi), null);
    }

    /** temp/<nome>: a PDF listing rows as a table. */
    public static File tabella(String nome, String titolo, List<Map<String, String>> righe) throws Exception {
        return scrivi(nome, titolo, righe.isEmpty() ? List.of("Nessun dato") : null, righe);
    }

    /** temp/<nome>: a plain ZPL label, one text field per entry. */
    public static File zpl(String nome, Map<String, String> campi) throws Exception {
        StringBuilder sb = new StringBuilder("^XA\n");
        int y = 30;
        for (Map.Entry<String, String> e : campi.entrySet()) {
            sb.append("^FO30,").append(y).append("^A0N,28,28^FD").append(e.getKey()).append(": ")
                    .append(e.getValue() == null ? "" : e.getValue().replace('^', ' ').replace('~', ' ')).append("^FS\n");
            y += 36;
        }
        sb.append("^XZ\n");
        File f = temp(nome);
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        return f;
    }
}
