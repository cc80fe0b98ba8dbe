package torrelor.pdf;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Visualizzatore PDF da inserire in una finestra: una pagina alla volta, con i bottoni per
 * scorrere le pagine. Legge e disegna le pagine con pdf-renderer (PDFFile, PagePanel).
 */
public class cybPDFViewer extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * PagePanel whose zoom flag can be read from this package (PagePanel keeps its own flag
	 * package-private).
	 */
	public static class Pagina extends PagePanel {
		private static final long serialVersionUID = 1L;
		/** Zoom con il mouse attivo **/
		public boolean useZoom = false;

		@Override
		public void useZoomTool(boolean use) {
			useZoom = use;
			super.useZoomTool(use);
		}
	}

	/** Pannello della pagina mostrata **/
	public Pagina page;
	private PDFFile curFile;
	/** Pagina mostrata, da 1; 0 senza documento **/
	private int curpage = 0;
	private JButton but_first, but_prev, but_next, but_last;
	private JLabel lblPagina;

	public cybPDFViewer() {
		initComponents();
	}

	private void initComponents() {
		page = new Pagina();
		JToolBar bar = new JToolBar();
		bar.setFloatable(false);
		but_first = bottone("|<", "Prima pagina");
		but_prev = bottone("<", "Pagina precedente");
		but_next = bottone(">", "Pagina successiva");
		but_last = bottone(">|", "Ultima pagina");
		lblPagina = new JLabel();
		bar.add(but_first);
		bar.add(but_prev);
		bar.add(lblPagina);
		bar.add(but_next);
		bar.add(but_last);
		setLayout(new BorderLayout());
		add(bar, BorderLayout.NORTH);
		add(page, BorderLayout.CENTER);
		setPreferredSize(new Dimension(800, 600));
		aggiorna();
	}

	private JButton bottone(String testo, String tip) {
		JButton b = new JButton(testo);
		b.setToolTipText(tip);
		b.setFocusable(false);
		b.addActionListener(this);
		return b;
	}

	/**
	 * Reads the whole file into memory, so the caller may delete it once this returns, and shows
	 * the first page.
	 */
	public void openFile(File file) throws IOException {
		ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
		PDFFile nuovo = new PDFFile(buf);
		doClose();
		curFile = nuovo;
		gotoPage(1);
	}

	/** Chiude il documento mostrato **/
	public void doClose() {
		page.showPage(null);
		curFile = null;
		curpage = 0;
		aggiorna();
	}

	private int getNumPages() {
		return curFile == null ? 0 : curFile.getNumPages();
	}

	/** Mostra la pagina n (da 1); fuori dai limiti non fa nulla **/
	private void gotoPage(int n) {
		if (curFile == null || n < 1 || n > curFile.getNumPages()) {
			return;
		}
		PDFPage pg = curFile.getPage(n);
		curpage = n;
		page.showPage(pg);
		aggiorna();
	}

	private void aggiorna() {
		int tot = getNumPages();
		lblPagina.setText(tot == 0 ? "" : " " + curpage + " / " + tot + " ");
		but_first.setEnabled(curpage > 1);
		but_prev.setEnabled(curpage > 1);
		but_next.setEnabled(curpage < tot);
		but_last.setEnabled(curpage < tot);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == but_first) {
			gotoPage(1);
		} else if (e.getSource() == but_prev) {
			gotoPage(curpage - 1);
		} else if (e.getSource() == but_next) {
			gotoPage(curpage + 1);
		} else if (e.getSource() == but_last) {
			gotoPage(getNumPages());
		}
	}
}
