/*
 * Stands in for the PHP/MySQL server: modules fatturazione/export (AnagExportFatture: the chosen invoices to a text
 * file for the accounting, saved by the client in the export folder of parametri/percorsi; exported invoices get
 * stato E) and fatturazione/invio (AnagInvioFatture: the chosen invoices by e-mail with the subject and text of
 * parametri/invio; no SMTP here: each message, with the invoice PDF attached, is written as an .eml file in the mail
 * folder, setting mail.dir, default stubs/server/mail; sent invoices get inviata 1), protocol.md §4.5.
 */
package server.fatturazione;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import server.Db;
import server.Modulo;
import server.Pdf;
import server.Richiesta;
import server.Ricerca;
import server.Val;
import server.Xml;

public final class Invio {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private Invio() {
    }

    /** search of export/invio: the invoices of the filters not yet exported / sent -> ID, Numero, Cliente, RagSoc, Del, Totale, check. */
    private static void cerca(Richiesta r, Xml out, String condizione) throws Exception {
        List<Object> par = new ArrayList<>();
        String w = Comune.filtri(r, par);
        Ricerca.scrivi(out, "SELECT f.id AS ID, f.numero AS Numero, c.idcliente AS Cliente, c.nome AS RagSoc, "
                + Val.dataSql("f.data") + " AS Del, f.totale AS Totale, 'false' AS Scegli FROM fatture f "
                + "JOIN clienti c ON c.id = f.idcli WHERE " + condizione + w + " ORDER BY f.numero, f.id", par);
    }

    /** The chosen invoices of the caller's company (fat[j][id]) with their client. */
    private static List<Map<String, String>> scelte(Richiesta r) throws Exception {
        List<Map<String, String>> l = new ArrayList<>();
        for (String id : Comune.scelte(r, "fat", "id")) {
            Map<String, String> f = Db.riga("SELECT f.*, " + Val.dataSql("f.data") + " AS datatxt, c.idcliente AS codcli, "
                    + "c.nome, c.piva, c.fiscale, c.email FROM fatture f JOIN clienti c ON c.id = f.idcli "
                    + "WHERE f.id = ? AND f.idazienda = ?", id, r.sessione.idazienda);
            if (f != null) {
                l.add(f);
            }
        }
        return l;
    }

    private static String percorso() throws Exception {
        String p = Db.valore("SELECT percorso FROM documenti WHERE id = 'F'");
        return p == null ? "" : p;
    }

    /** fatturazione/export: perc, search, elabora. */
    static Modulo export() {
        return new Modulo()
                .azione("perc", (r, out) -> out.el("percorso", percorso()))
                .azione("search", (r, out) -> cerca(r, out, "f.stato <> 'E'"))
                .azione("elabora", (r, out) -> {
                    StringBuilder sb = new StringBuilder();
                    for (Map<String, String> f : scelte(r)) {
                        sb.append(String.join(";", f.get("numero"), f.get("datatxt"), f.get("codcli"), f.get("nome"),
                                f.get("piva"), f.get("fiscale"), f.get("divisa"), f.get("pagamento"), f.get("imponibile"),
                                f.get("imposta"), f.get("totale"))).append("\r\n");
                        Db.esegui("UPDATE fatture SET stato = 'E' WHERE id = ?", f.get("id"));
                    }
                    String nome = "fatture_" + LocalDateTime.now().format(STAMP) + ".txt";
                    Files.write(Pdf.temp(r.sessione.idazienda + "/" + nome).toPath(),
                            sb.toString().getBytes(java.nio.charset.Charset.forName("ISO-8859-15")));
                    out.el("file", nome).el("percorso", percorso());
                });
    }

    /** fatturazione/invio: search, elabora. */
    static Modulo invio() {
        return new Modulo()
                .azione("search", (r, out) -> cerca(r, out, "f.inviata = 0"))
                .azione("elabora", (r, out) -> {
                    Map<String, String> d = Db.riga("SELECT IFNULL(email, '') AS email, IFNULL(oggetto, '') AS oggetto, "
                            + "IFNULL(testo, '') AS testo FROM documenti WHERE id = 'F'");
                    File dir = new File(System.getProperty("mail.dir", "stubs/server/mail"));
                    dir.mkdirs();
                    List<String> errori = new ArrayList<>();
                    for (Map<String, String> f : scelte(r)) {
                        if (f.get("email").trim().isEmpty()) {
                            errori.add("Fattura " + f.get("numero") + ": il cliente " + f.get("codcli")
                                    + " non ha un indirizzo e-mail");
                            continue;
                        }
                        String nomePdf = "fattura_" + f.get("numero") + ".pdf";
                        File pdf = Comune.pdf(f.get("id"), "invio_" + r.idUtente() + "_" + f.get("id") + ".pdf");
                        String eml = messaggio(d == null ? "" : d.get("email"), f.get("email").trim(),
                                (d == null ? "" : d.get("oggetto")) + " n. " + f.get("numero") + " del " + f.get("datatxt"),
                                d == null ? "" : d.get("testo"), nomePdf, Files.readAllBytes(pdf.toPath()));
                        Files.write(new File(dir, "fattura_" + f.get("id") + "_" + LocalDateTime.now().format(STAMP) + ".eml")
                                .toPath(), eml.getBytes(StandardCharsets.UTF_8));
                        Db.esegui("UPDATE fatture SET inviata = 1 WHERE id = ?", f.get("id"));
                    }
                    out.el("testo", String.join("\n", errori));
                });
    }

    /** A plain MIME message: text part and the PDF as a base64 attachment. */
    static String messaggio(String da, String a, String oggetto, String testo, String nomeFile, byte[] allegato) {
        String b = "=_fattura_" + Long.toHexString(System.nanoTime());
        String enc = Base64.getMimeEncoder(76, "\r\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(allegato);
        return "From: " + da + "\r\nTo: " + a + "\r\nSubject: =?UTF-8?B?"
                + Base64.getEncoder().encodeToString(oggetto.getBytes(StandardCharsets.UTF_8)) + "?=\r\nDate: "
                + java.time.ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME) + "\r\nMIME-Version: 1.0\r\n"
                + "Content-Type: multipart/mixed; boundary=\"" + b + "\"\r\n\r\n--" + b + "\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: 8bit\r\n\r\n" + testo + "\r\n\r\n--"
                + b + "\r\nContent-Type: application/pdf; name=\"" + nomeFile + "\"\r\nContent-Transfer-Encoding: base64\r\n"
                + "Content-Disposition: attachment; filename=\"" + nomeFile + "\"\r\n\r\n" + enc + "\r\n--" + b + "--\r\n";
    }
}
