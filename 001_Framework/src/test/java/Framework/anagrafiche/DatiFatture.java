package Framework.anagrafiche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

import testbase.App;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;

/** What the invoicing tests (F1..F13) share: a client with its payment condition, confirmed shipments, invoices; list, picker and search steps. */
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

    /** Clients pC and pD ("pC Srl", "pD Srl"), each with its shipment pCS / pDS and invoice number 900 for it. */
    static void dueClienti(String p) throws Exception {
        for (String c : new String[] {p + "C", p + "D"}) {
            String id = cliente(c, c + " Srl", "RD", "");
            spedizione(c + "S", id, "UPS1", "2.00", "100.00");
            fattura(id, 900, c + "S");
        }
    }

    /** On a list screen: the filter set (on the EDT), Launch; the text of the PDF handed to the opener, temp/pdf. */
    static String lista(Object f, Runnable filtro, String pdf) throws Exception {
        App.edt(filtro);
        App.clic(App.<cybToolBar>campo(f, "ToolBar").getButton("but_launch"));
        String aperto = App.aperto();
        assertTrue(aperto != null && aperto.endsWith("temp/" + pdf), aperto);
        return App.pdf(aperto);
    }

    /** On a list screen: the client search for cod, then the client picker (ApriFase) and a double click on its first row. */
    static void scegli(Object f, String cod, String fase, Class<? extends JFrame> tipo) {
        App.edt(() -> App.<cybTextField>campo(f, "dacliente_text").setText(cod));
        App.clic(App.<JButton>campo(f, "Search_Clienti"));
        JFrame p = App.apriFase(fase, tipo);
        App.doppioClic(App.edt(() -> App.trova(p.getContentPane(), JTable.class, null)), 0);
    }

    /** On a procedure screen (fatt_genera, fatt_export, fatt_invio): clients da..a searched; the results table. */
    static JTable cerca(Object f, String da, String a) {
        App.edt(() -> {
            App.<cybTextField>campo(f, "dacliente_text").setText(da);
            App.<cybTextField>campo(f, "acliente_text").setText(a);
        });
        JButton elabora = App.campo(f, "elabora");
        App.clic(elabora);
        App.aspetta(() -> elabora.getText().equals("Elabora"), "search");
        return App.campo(f, "lst_result");
    }
}
