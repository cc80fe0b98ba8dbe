package Framework.anagrafiche;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import testbase.App;

/** Rows the invoicing tests (F1..F13) start from: a client with its payment condition, confirmed shipments. */
final class DatiFatture {

    private DatiFatture() {
    }

    /** A client of the master company (code, name, e-mail) paying with the condition; returns clienti.id. */
    static String cliente(String codice, String nome, String condizione, String email) throws Exception {
        App.esegui("DELETE f FROM fatture f JOIN clienti c ON c.id = f.idcli WHERE c.idcliente = ?", codice);
        App.esegui("DELETE FROM clienti WHERE idcliente = ?", codice);
        App.esegui("INSERT INTO clienti (idazienda, idcliente, nome, indirizzo, citta, email) VALUES (1, ?, ?, 'Via Roma 9', "
                + "'Milano', ?)", codice, nome, email);
        String id = App.valore("SELECT id FROM clienti WHERE idcliente = ?", codice);
        App.esegui("REPLACE INTO vendita_clienti (idcli, divisa, condizioni) VALUES (?, 'EUR', ?)", id, condizione);
        return id;
    }

    /** A confirmed shipment of the client (contract UPS1 = type NAZ, VAT 22; FDX1 = EXP, VAT NI) priced at prezzo. */
    static void spedizione(String codice, String idcli, String contratto, String peso, String prezzo) throws Exception {
        App.esegui("DELETE FROM spedizioni WHERE codice = ?", codice);
        App.esegui("DELETE FROM prezzi_spedizioni WHERE codsped = ?", codice);
        App.esegui("DELETE FROM fatture_riferimenti WHERE numero = ?", codice);
        App.esegui("INSERT INTO spedizioni (codice, idazienda, idcli, awb, contratto, destragsoc, destnazione, datasped, pacchi, "
                + "pesotot, contenuto, stato, imponibile) VALUES (?, 1, ?, ?, ?, 'Dest', 'IT', '2026-12-10', 1, ?, 'P', 'C', ?)",
                codice, idcli, "AWB" + codice, contratto, peso, prezzo);
        App.esegui("INSERT INTO prezzi_spedizioni (codsped, posizione, descrizione, importo) VALUES (?, 0, 'Tariffa', ?)",
                codice, prezzo);
    }

    /** An invoice of the client dated today (number numero) with one 22% row for the shipment; returns fatture.id. */
    static String fattura(String idcli, int numero, String codsped) throws Exception {
        App.esegui("INSERT INTO fatture (idazienda, numero, data, datareg, idcli, divisa, pagamento, tipofat, imponibile, imposta, "
                + "totale) VALUES (1, ?, CURDATE(), CURDATE(), ?, 'EUR', 'RD', 'Export', 100, 22, 122)", numero, idcli);
        String id = App.valore("SELECT MAX(id) FROM fatture WHERE idcli = ?", idcli);
        App.esegui("INSERT INTO fatture_righe (idfattura, tipo, awb, descrizione, qta, unitario, prezzo, iva, imponibile, costo) "
                + "VALUES (?, '1', ?, 'Spedizione', 1, 100, 100, '22', 100, 60)", id, "AWB" + codsped);
        App.esegui("INSERT INTO fatture_totali (idfattura, codiva, imponibile, imposta, totale) VALUES (?, '22', 100, 22, 122)", id);
        App.esegui("INSERT INTO fatture_riferimenti (idfattura, tipodoc, numero) VALUES (?, 'Spedizione', ?)", id, codsped);
        App.esegui("UPDATE spedizioni SET fattura = ? WHERE codice = ?", String.valueOf(numero), codsped);
        return id;
    }

    /** The first table inside the window. */
    static JTable tabella(Container c) {
        for (Component x : c.getComponents()) {
            JTable t = x instanceof JTable ? (JTable) x : x instanceof Container ? tabella((Container) x) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Double-clicks the first row of the table. */
    static void doppioClic(JTable t) {
        App.lancia(() -> {
            t.setRowSelectionInterval(0, 0);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
    }

    /** The text of the PDF's first page. */
    static String testoPdf(String file) throws Exception {
        return new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(file)).getTextFromPage(1);
    }
}
