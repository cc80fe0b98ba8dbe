/*
 * Stands in for the PHP/MySQL server's web root: plain GETs of files under www.dir (protocol.md §5) with a correct
 * Content-Length. Missing art and static documents are made by the stand-in itself: every img/icons/<name>.png (or
 * .gif) is a placeholder icon showing the first letters of its name, logos/*.jpg a blank picture, spedizioni/condizioni.zip holds a plain
 * condizioni.html at its root, spedizioni/terms_carriage_it.pdf is a plain PDF. updates/*.zip come from the build,
 * temp/* from the modules (P-PDF), jrxml/* from the report templates in www/jrxml.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class Web implements HttpHandler {

    private static final String CONDIZIONI = "<html><head><title>Condizioni di trasporto</title></head><body>"
            + "<h1>Condizioni generali di trasporto</h1><p>Documento del server sostitutivo (stand-in).</p></body></html>";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // "<base>/updates/x.zip" arrives as "//updates/x.zip", which URI reads as authority "updates" + path "/x.zip"
        java.net.URI u = ex.getRequestURI();
        String path = ((u.getAuthority() != null ? "/" + u.getAuthority() : "") + u.getPath()).replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        byte[] b = null;
        try {
            b = contenuto(path);
        } catch (Exception e) {
            b = null;
        }
        if (b == null) {
            byte[] m = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, m.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(m);
            }
            return;
        }
        ex.getResponseHeaders().set("Content-Type", tipo(path));
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** The bytes answered for a web-root path, or null (404). */
    public static byte[] contenuto(String path) throws Exception {
        // normalized, not canonical: the tests' web root links to stubs/server/www's folders
        File root = Main.wwwDir.getAbsoluteFile();
        File f = new File(root, path);
        if (!f.toPath().normalize().startsWith(root.toPath().normalize())) {
            return null;
        }
        if (f.isFile()) {
            return Files.readAllBytes(f.toPath());
        }
        String low = path.toLowerCase();
        if (low.startsWith("img/icons/") && (low.endsWith(".png") || low.endsWith(".gif"))) {
            String nome = path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
            int lato = nome.endsWith("_32") ? 32 : nome.endsWith("_24") ? 24 : 16;
            return icona(low.endsWith(".png") ? "png" : "gif", lato, nome);
        }
        if (low.startsWith("logos/") && (low.endsWith(".jpg") || low.endsWith(".jpeg"))) {
            return logo();
        }
        if (path.equals("spedizioni/condizioni.zip")) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("condizioni.html"));
                z.write(CONDIZIONI.getBytes(StandardCharsets.ISO_8859_1));
                z.closeEntry();
            }
            return bo.toByteArray();
        }
        if (path.equals("spedizioni/terms_carriage_it.pdf")) {
            return Pdf.crea("Condizioni di trasporto", List.of("Documento del server sostitutivo (stand-in)."), null);
        }
        return null;
    }

    /**
     * A placeholder icon: a light square with a border and the first letters of its name, so that icon-only widgets
     * (the menu's toolbar labels, the screens' buttons) can be seen and told apart.
     */
    private static byte[] icona(String formato, int lato, String nome) throws IOException {
        BufferedImage img = new BufferedImage(lato, lato, BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0xDD, 0xE6, 0xF0));
        g.fillRect(0, 0, lato - 1, lato - 1);
        g.setColor(java.awt.Color.GRAY);
        g.drawRect(0, 0, lato - 1, lato - 1);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, Math.max(7, lato * 2 / 5)));
        String t = nome.replaceAll("[^A-Za-z]", "");
        t = t.substring(0, Math.min(lato >= 24 ? 3 : 2, t.length()));
        g.drawString(t, 2, lato * 2 / 3);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, formato, bo);
        return bo.toByteArray();
    }

    /** A blank white 200x60 JPEG. */
    private static byte[] logo() throws IOException {
        BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 200, 60);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", bo);
        return bo.toByteArray();
    }

    private static String tipo(String p) {
        String l = p.toLowerCase();
        if (l.endsWith(".png")) return "image/png";
        if (l.endsWith(".gif")) return "image/gif";
        if (l.endsWith(".jpg") || l.endsWith(".jpeg")) return "image/jpeg";
        if (l.endsWith(".pdf")) return "application/pdf";
        if (l.endsWith(".zip")) return "application/zip";
        if (l.endsWith(".html")) return "text/html";
        if (l.endsWith(".jrxml") || l.endsWith(".xml")) return "text/xml";
        return "application/octet-stream";
    }
}
