package torrelor.pdf;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Stampa le pagine di un PDFFile, ciascuna adattata all'area stampabile mantenendo le
 * proporzioni. Con Orizzontale la pagina (in orizzontale) e' ruotata di 90 gradi per riempire il
 * foglio verticale.
 * The drawing is pdf-renderer's PDFRenderer, as in com.sun.pdfview.PDFPrintPage; that class is not
 * used directly because on a portrait page format it flips the format to landscape and prints
 * portrait pages at about half size.
 */
public class cybPDFPrintPage implements Printable {

	private PDFFile file;
	/** Pagine orizzontali, ruotate sul foglio **/
	public boolean Orizzontale = false;

	public cybPDFPrintPage(PDFFile file) {
		this.file = file;
	}

	@Override
	public int print(Graphics g, PageFormat format, int index) throws PrinterException {
		int pagenum = index + 1;
		if (pagenum < 1 || pagenum > file.getNumPages()) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		PDFPage page = file.getPage(pagenum);

		double x = format.getImageableX();
		double y = format.getImageableY();
		double w = format.getImageableWidth();
		double h = format.getImageableHeight();
		if (Orizzontale) {
			// Turn the sheet: the bottom-left corner of the area becomes the origin and the area
			// is h wide and w high.
			g2.translate(x, y + h);
			g2.rotate(-Math.PI / 2);
			x = 0;
			y = 0;
			double t = w;
			w = h;
			h = t;
		}

		double aspect = page.getAspectRatio();
		int width, height;
		if (aspect > w / h) {
			width = (int) w;
			height = (int) (w / aspect);
		} else {
			width = (int) (h * aspect);
			height = (int) h;
		}
		Rectangle area = new Rectangle((int) x, (int) y, width, height);

		PDFRenderer renderer = new PDFRenderer(page, g2, area, null, null);
		try {
			page.waitForFinish();
			renderer.run();
		} catch (InterruptedException ie) {
		}
		return PAGE_EXISTS;
	}
}
