/*
 * Prints PDF files: the file is memory-mapped read-only, parsed into a PDFFile, wrapped in a
 * cybPDFPrintPage and appended, all pages at once, to a Book that shares one PageFormat. Each
 * variant forces the paper to 595 by 842 with the imageable area covering the whole sheet. The
 * variants differ only in where the job goes: the default printer directly, the default printer
 * with an optional dialog and landscape flag, or a printer looked up by name. Read and print
 * failures are caught and shown through cybMessage instead of being thrown to the caller.
 */
package torrelor.pdf;

import com.sun.pdfview.PDFFile;

import torrelor.check.cybMessage;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

public class cybPDFPrint {

	/** The file mapped into memory; its stream is closed once it is mapped. */
	private static ByteBuffer mappa(File f) throws IOException {
		try (FileInputStream fis = new FileInputStream(f)) {
			FileChannel fc = fis.getChannel();
			// A mapped buffer stays valid after its channel is closed, so returning it from inside
			// the try-with-resources is fine.
			return fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
		}
	}

 public static void printPDF(File f)
    {

		try {
			
                ByteBuffer bb = mappa(f);
                PDFFile pdfFile = new PDFFile(bb);
                
                cybPDFPrintPage pages = new cybPDFPrintPage(pdfFile);
                PrinterJob pjob = PrinterJob.getPrinterJob();
                PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
                Paper Carta=new Paper();
                pf.setPaper(Carta);
                // Paper units are 1/72 inch; the imageable area starts at the origin and spans the
                // full size, so no margin is reserved.
                Carta.setSize(595, 842);
                Carta.setImageableArea(0, 0, 595, 842);
                pf.setPaper(Carta);

                pjob.setJobName(f.getName());
                Book book = new Book();
                // The page count comes from the PDF, so Book indices 0 to n-1 are all handed to
                // cybPDFPrintPage with the same format.
                book.append(pages, pf, pdfFile.getNumPages());
                pjob.setPageable(book);
                    
                    pjob.print();
                    
		}
		catch (PrinterException pe) {
                        // Both failure kinds show the same generic message with no parent
                        // component.
                        cybMessage.MSGPRINTFAIL(null);
		}
		catch (IOException ioe) {
                        cybMessage.MSGPRINTFAIL(null);
		}
	}

public static void printPDF(File f, boolean showPrintDialog, final String Orientation)
    {

		try {

                ByteBuffer bb = mappa(f);
                PDFFile pdfFile = new PDFFile(bb);
                
                cybPDFPrintPage pages = new cybPDFPrintPage(pdfFile);

                // Orientation must be non-null; only the exact string "L" sets Orizzontale, and
                // any other value leaves the default.
                if (Orientation.equals("L"))
                    pages.Orizzontale = true;
                
                PrinterJob pjob = PrinterJob.getPrinterJob();
                PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
                Paper Carta=new Paper();
                pf.setPaper(Carta);
                Carta.setSize(595, 842);
                Carta.setImageableArea(0, 0, 595, 842);
                pf.setPaper(Carta);

                pjob.setJobName(f.getName());
                Book book = new Book();
                book.append(pages, pf, pdfFile.getNumPages());
                pjob.setPageable(book);

                // Without the dialog the job prints straight away; with it, printing happens only
                // if the user confirms, since printDialog returns false on cancel.
                boolean printMe = !showPrintDialog;
                if (showPrintDialog) {
                    printMe = pjob.printDialog();
                }
                if (printMe) {
                    pjob.print();
                }
		}
		catch (PrinterException pe) {
                        cybMessage.MSGPRINTFAIL(null);
		}
		catch (IOException ioe) {
                        cybMessage.MSGPRINTFAIL(null);
		}
	}

 public static void printPDF(File f,String stampante)
    {
		try {

                ByteBuffer bb = mappa(f);
                PDFFile pdfFile = new PDFFile(bb);
                cybPDFPrintPage pages = new cybPDFPrintPage(pdfFile);

                //cerco la stampante
                PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
                PrintService myPrinter=null;
                // Names are compared exactly and case-sensitively; if several services match, the
                // last one wins.
                for (PrintService printer:printers)
                {
                    if (printer.getName().equals(stampante))
                        myPrinter=printer;
                }

                if (myPrinter!=null){

                    PrinterJob pjob = PrinterJob.getPrinterJob();

                    // If the service cannot be set, the message is shown and execution continues
                    // to print on the job's current service.
                    try {
                        pjob.setPrintService(myPrinter);
                    } catch (PrinterException pe) {
                        cybMessage.MSGBASE(null,pe.getMessage());
                    }

                    PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
                    Paper Carta=new Paper();
                    pf.setPaper(Carta);
                    Carta.setSize(595, 842);
                    Carta.setImageableArea(0, 0, 595, 842);
                    pf.setPaper(Carta);

                    pjob.setJobName(f.getName());
                    Book book = new Book();
                    book.append(pages, pf, pdfFile.getNumPages());
                    pjob.setPageable(book);
                    pjob.print();

                }
                else
                    cybMessage.MSGBASE(null,"Stampate " + stampante + " non configurata.");

		}
		catch (PrinterException pe) {
                        cybMessage.MSGPRINTFAIL(null);
		}
		catch (IOException ioe) {
                        cybMessage.MSGPRINTFAIL(null);
		}

	}

}
