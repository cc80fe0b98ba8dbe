package Framework.spedizioni;

import java.io.File;

import javax.swing.JButton;

import Framework.Ricerca;
import testbase.App;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;

/** What the shipment tests share: their client (with a UPS profile), shipments written straight into the table, a new shipment filled in, a shipment opened through the screen's search. */
final class Sped {

    static final String CLI = "P001";
    private static int n;

    private Sped() {
    }

    /** The test client P001 (pickup at 09:30, UPS profile UPS1/STD/OWN/CAR/EUR); its clienti.id. */
    static String cliente() throws Exception {
        if (App.valore("SELECT id FROM clienti WHERE idcliente = ?", CLI) == null) {
            App.esegui("INSERT INTO clienti (idazienda, idcliente, nome, indirizzo, flagritiro, oraritiro) "
                    + "VALUES (1, ?, 'Pacchi Test Srl', 'Via Test 1', 1, '09:30')", CLI);
            String id = App.valore("SELECT id FROM clienti WHERE idcliente = ?", CLI);
            App.esegui("INSERT INTO profili (idcli, idsped, contrattofedex, servizio, imballaggio, aspetto, valuta) "
                    + "VALUES (?, 'UPS', 'UPS1', 'STD', 'OWN', 'CAR', 'EUR')", id);
        }
        return App.valore("SELECT id FROM clienti WHERE idcliente = ?", CLI);
    }

    /** A shipment of P001 in state stato (I, C) by the contract's carrier, dated data (yyyy-MM-dd), to nazione, one 2 kg parcel; its code. */
    static String spedizione(String stato, String contratto, String nazione, String data) throws Exception {
        String cod = String.format("PT%04d%06d", (System.currentTimeMillis() / 1000) % 10000, ++n);
        App.esegui("INSERT INTO spedizioni (codice, idazienda, idcli, idsped, contratto, destragsoc, destindirizzo, "
                + "destnazione, destcitta, destcap, datasped, servizio, imballaggio, valuta, pacchi, pesotot, stato, track, "
                + "flagritiro, ritirocli, dataritiro, oraritiro) SELECT ?, 1, ?, spedizioniere, codice, ?, 'Via Po 1', ?, 'Milano', "
                + "'20100', ?, 'STD', 'OWN', 'EUR', 1, 2, ?, 'CONF', 1, 1, ?, '10:00' FROM contratti WHERE codice = ?",
                cod, cliente(), "Dest " + cod,
                nazione, data, stato, data, contratto);
        App.esegui("INSERT INTO pacchi (codsped, num, peso) VALUES (?, '01', 2)", cod);
        App.esegui("INSERT INTO tracking (codsped, dataora, stato, luogo) VALUES (?, NOW(), 'CONF', 'Milano')", cod);
        return cod;
    }

    /** Sets client P001 and the dates (dd/MM/yyyy) on a list filter (Filtro*, FiltroSpedVistate), presses launch; the text of the PDF handed to the opener. */
    static String lista(Object f, String inizio, String fine) throws Exception {
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_codice").setText(CLI);
            App.<cybDatePicker>campo(f, "date_start").setDateFromString(inizio);
            App.<cybDatePicker>campo(f, "date_end").setDateFromString(fine);
        });
        int prima = App.aperti().size();
        App.clic(App.<cybToolBar>campo(f, "ToolBar").getButton("but_launch"));
        return App.aperti().size() > prima ? testo(App.aperto()) : "";
    }

    /** The file name and text of a PDF: "name\ntext of every page". */
    static String testo(String pdf) throws Exception {
        return new File(pdf).getName() + "\n" + App.pdf(pdf);
    }

    /** Fills a new shipment (Spedizioni or Etichette) of P001 by carrier to dest in Milano, one parcel typed in the parcel fields (weight, L, W, H). */
    static void compila(Object f, String carrier, String dest, String... pacco) {
        App.edt(() -> {
            App.<cybTextField>campo(f, "text_codcli").setText(CLI);
            App.<cybTextField>campo(f, "text_cliente").setText("Pacchi Test Srl");
            App.<cybTextField>campo(f, "text_destinatario").setText(dest);
            App.<cybTextPane>campo(f, "text_indirizzo").setText("Via Roma 2");
            App.<cybComboBox>campo(f, "combo_nazione").setSelectedItemID("IT");
            App.<cybComboBox>campo(f, "combo_spedizioniere").setSelectedItemID(carrier);
            App.<cybComboBox>campo(f, "combo_citta").setText("Milano");
            App.<cybTextField>campo(f, "text_cap").setText("20100");
            App.<cybTextField>campo(f, "text_pacchi").setText("1");
            String[] campi = {"text_peso", "text_l", "text_w", "text_h"};
            for (int i = 0; i < campi.length; i++) {
                App.<cybTextField>campo(f, campi[i]).setText(pacco[i]);
            }
        });
    }

    /** Opens the screen (sped_spedizioni, sped_etichette) and loads the shipment through its search (search window, double click). */
    static <T> T apri(String fase, Class<T> tipo, String cod) {
        T f = App.apriTab(fase, tipo);
        cybToolBar tb = App.campo(f, "ToolBar");
        App.clic(tb.getButton("but_search"));
        App.edt(() -> App.<cybTextField>campo(f, "text_codsped").setText(cod));
        App.clic(App.<JButton>campo(f, "but_launch"));
        Ricerca r = (Ricerca) App.fase("search_form");
        if (App.edt(r.lst_result::getRowCount) == 0) {
            return f;
        }
        App.doppioClic(r.lst_result, 0);
        return f;
    }
}
