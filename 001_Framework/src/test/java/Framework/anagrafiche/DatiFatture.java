package Framework.anagrafiche;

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
}
