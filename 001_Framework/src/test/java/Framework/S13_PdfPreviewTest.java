/*
 * Downloads a PDF from the server into the app's temp folder and opens the PDF preview screen. It
 * loads the file, then checks that the viewer is showing and reports page 1 of 1.
 */
package Framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testbase.App;
import torrelor.pdf.cybPDFPreview;

/** S13: pdf_preview opens a viewer window showing a PDF fetched from the server. */
public class S13_PdfPreviewTest {

    @BeforeAll
    static void su() {
        App.avvia();
    }

    @AfterAll
    static void giu() {
        App.chiudiTutto();
    }

    @Test
    void anteprima() throws Exception {
        File pdf = new File(Main.AppPath() + "temp/condizioni.pdf");
        // ServerFile returns whether the download succeeded; the test stops here when it did not.
        assertTrue(Main.ServerFile(pdf.getPath(), "spedizioni/terms_carriage_it.pdf"));
        cybPDFPreview f = App.apriFase("pdf_preview", cybPDFPreview.class);
        App.edt(() -> {
            f.setPDF(pdf);
            return null;
        });
        assertTrue(App.edt(f::isShowing));
        // The page label holds spaces around 1 / 1.
        assertEquals(" 1 / 1 ", App.edt(() -> App.<JLabel>campo(App.campo(f, "viewer"), "lblPagina").getText()));
    }
}
