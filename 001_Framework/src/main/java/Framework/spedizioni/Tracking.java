/*
 * Builds a fixed-size Swing window that shows one shipment's tracking: a top panel of disabled
 * text fields (number, date, AWB, recipient, address) with a print icon, and a details panel with
 * an HTML text pane above a one-column history table. The text fields, text pane and table are
 * public, and nothing here fills them. Clicking the icon calls ApriPdf, which needs idstart
 * already set: it builds temp/track_<idstart>.pdf, passes that path to Main.ServerFile and opens
 * the file with cybFile.execFile. Stampa renders panel_dettagli into trak.png through createImage.
 * Closing the window disposes it through formWindowClosing.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/*
 * Visualizza il tracking delle spedizioni.
 * Questa finestra contiene le seguenti sezioni:
 * 	panel_info che include: 
 * 		codice spedizione;
 * 		data spedizione;
 * 		AWB per il tracking;
 * 		destinatario;
 * 		indirizzo di destinazione;
 * 		pulsante di stampa;
 * 	panel_dettagli che include, a sua volta 
 * 		pane_attuale
 * 		pane_movimenti
 */


public class Tracking extends cybFrame {

	private static final long serialVersionUID = 1L;
	private JLabel lblNroSpedizione;
	private JLabel lblData;
	private JLabel lblAwb;
	private JLabel lblDestinatario;
	private JLabel lblIndirizzo;
	/**
	 * Starts with zero rows and a single "Storico" column; it is disabled, so the user cannot
	 * select or edit it.
	 */
	public JTable list_movimenti;
	public JScrollPane pane_attuale;
	public JScrollPane pane_movimenti;
	private JPanel panel_dettagli;
	private JPanel panel_info;
	/**
	 * The cybTextField fields are created disabled in initComponents and serve only to display
	 * values.
	 */
	public cybTextField text_AWB;
	/**
	 * Set to the text/html content type in initComponents, so HTML markup passed to it is rendered
	 * rather than shown as text.
	 */
	public cybTextPane text_attuale;
	public cybTextField text_codsped;
	public cybTextField text_data;
	public cybTextField text_destinatario;
	public cybTextField text_indirizzo;
	public JLabel lblNewLabel;

	// Variabili per recuperare la spedizione
	public String idstart = ""; // Identificativo usato nel nome del file track_xxx.pdf
	
	/*
	 * Costruttore
	 */
	public Tracking() {
		// Must run first, because it creates every field that the following calls use; called
		// later, they would throw NullPointerException.
		initComponents();

		// Aggiunge l'icona della finestra
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		
		// These fields were disabled in initComponents; this changes only their focusable flag and
		// leaves them disabled.
		text_codsped.setFocusable(true);
		text_AWB.setFocusable(true);
		text_data.setFocusable(true);
		text_destinatario.setFocusable(true);
		text_indirizzo.setFocusable(true);
		text_attuale.setFocusable(true);
	}

	/*
	 * Questa funzione viene eseguita al click del pulsante Stampa.
	 * Recupera il pdf corrispondente alla spedizione e lo apre.
	 */
	public void ApriPdf() {
		// Paired with stopWaitCursor below, which sits after both try blocks, so it is reached
		// after success and after any caught Exception.
		Main.startWaitCursor();
		try {
        	// Worked example: idstart "42" gives "track_42.pdf", and both arguments become
        	// "temp/track_42.pdf", relative to the working directory.
        	String nomeext = "track_" + idstart + ".pdf";
            Main.ServerFile("temp/" + nomeext, "temp/" + nomeext);
            
            // Reuses the same relative path that was just passed to ServerFile, so the file opened
            // is the one named at that call.
            File pdf = new File("temp/" + nomeext);
            // A failure here is printed only and shows no dialog, while any other Exception, such
            // as one from ServerFile, reaches the outer catch and shows the message.
            try {
            	cybFile.execFile(pdf.getCanonicalPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
        } catch (Exception e) {
        	cybMessage.MSGBASE(this, "Si è vericato un errore. Contattare l'assistenza tecnica.");
        }
        
        Main.stopWaitCursor();
	}

	/**
	 * Writes a snapshot of panel_dettagli to trak.png in the working directory; an IOException
	 * while writing is logged and reported to the user in a dialog.
	 */
	public void Stampa() {
		try {
			File immagine = new File("trak.png");
			// Removes a file left by an earlier call; the boolean result is ignored, so a missing
			// file is not an error.
			immagine.delete();
			ImageIO.write(createImage(panel_dettagli), "png", immagine);
		} catch (IOException ex) {
			System.err.println(ex.getLocalizedMessage());
			cybMessage.MSGBASE(this, "Si è vericato un errore. Contattare l'assistenza tecnica.");
		}
	}
		
	/**
	 * The image takes the panel's current on-screen size, so the window must already be laid out:
	 * with a width or height of 0 the BufferedImage constructor throws IllegalArgumentException,
	 * which Stampa does not catch.
	 */
	public BufferedImage createImage(JPanel panel) {

		int w = panel.getWidth();
		int h = panel.getHeight();
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		// Draws the panel, its border and its children into the image at the panel's own origin;
		// TYPE_INT_RGB has no alpha channel.
		panel.paint(g);

		return bi;
	}

	/*
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		panel_info = new JPanel();
		lblNroSpedizione = new JLabel();
		lblData = new JLabel();
		lblAwb = new JLabel();
		lblDestinatario = new JLabel();
		lblIndirizzo = new JLabel();
		text_codsped = new cybTextField();
		text_AWB = new cybTextField();
		text_data = new cybTextField();
		text_destinatario = new cybTextField();
		text_indirizzo = new cybTextField();
		panel_dettagli = new JPanel();
		pane_attuale = new JScrollPane();
		text_attuale = new cybTextPane();
		pane_movimenti = new JScrollPane();
		list_movimenti = new JTable();

		// The window does not close by itself; the listener added below calls formWindowClosing,
		// which disposes it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Tracking Spedizione");
		setName("sped_tracking");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// Grey titled border in an 11-point font, matching the one on panel_dettagli.
		panel_info.setBorder(BorderFactory.createTitledBorder(null, "Informazioni Generali", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

		lblNroSpedizione.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblNroSpedizione.setText("N.ro spedizione");
		lblNroSpedizione.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		lblData.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblData.setText("Data");
		lblData.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		lblAwb.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblAwb.setText("AWB");
		lblAwb.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		lblDestinatario.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblDestinatario.setText("Destinatario");
		lblDestinatario.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		lblIndirizzo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		lblIndirizzo.setText("Indirizzo");
		lblIndirizzo.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_codsped.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_codsped.setBorder(Main.greybord);
		text_codsped.setEnabled(false);

		text_AWB.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_AWB.setBorder(Main.greybord);
		text_AWB.setEnabled(false);

		text_data.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_data.setBorder(Main.greybord);
		text_data.setEnabled(false);

		text_destinatario.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_destinatario.setBorder(Main.greybord);
		text_destinatario.setEnabled(false);

		text_indirizzo.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		text_indirizzo.setBorder(Main.greybord);
		text_indirizzo.setEnabled(false);
		
		// Has no text, only the print icon loaded from the classpath; a click anywhere on it
		// triggers ApriPdf, and the hand cursor marks it as clickable.
		lblNewLabel = new JLabel("");
		lblNewLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		lblNewLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				ApriPdf();
			}
		});
		// Keeps the icon against the right edge of its 44-pixel column.
		lblNewLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNewLabel.setIcon(new ImageIcon(Tracking.class.getResource("/torrelor/swing/icons/print_24.png")));

		// Horizontally, the left column has shipment number (140 px) and AWB (182 px) side by
		// side, with the recipient field stretched beneath both. The right column has the date
		// (121 px) and the print icon, with the address field beneath them.
		GroupLayout panel_infoLayout = new GroupLayout(panel_info);
		panel_infoLayout.setHorizontalGroup(
			panel_infoLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(panel_infoLayout.createSequentialGroup()
					.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(panel_infoLayout.createSequentialGroup()
							.addComponent(lblDestinatario)
							.addGap(193))
						.addGroup(panel_infoLayout.createParallelGroup(Alignment.TRAILING, false)
							.addGroup(Alignment.LEADING, panel_infoLayout.createSequentialGroup()
								.addGap(2)
								.addComponent(text_destinatario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addGroup(Alignment.LEADING, panel_infoLayout.createSequentialGroup()
								.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
									.addComponent(lblNroSpedizione)
									.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
								.addGap(25)
								.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
									.addComponent(lblAwb)
									.addComponent(text_AWB, GroupLayout.PREFERRED_SIZE, 182, GroupLayout.PREFERRED_SIZE)))))
					.addGap(25)
					.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(lblIndirizzo)
						.addGroup(panel_infoLayout.createSequentialGroup()
							.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(lblData)
								.addComponent(text_data, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(lblNewLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
						.addComponent(text_indirizzo, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE))
					.addContainerGap())
		);
		// Vertically, the first row holds the labels and fields for number, date and AWB, with the
		// icon stretched to the same height. An unrelated gap follows, then recipient and address,
		// each label followed 3 px below by its field.
		panel_infoLayout.setVerticalGroup(
			panel_infoLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(panel_infoLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(panel_infoLayout.createParallelGroup(Alignment.TRAILING)
						.addGroup(panel_infoLayout.createSequentialGroup()
							.addComponent(lblAwb)
							.addGap(3)
							.addComponent(text_AWB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING, false)
							.addGroup(panel_infoLayout.createSequentialGroup()
								.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
									.addComponent(lblData)
									.addComponent(lblNroSpedizione))
								.addGap(3)
								.addGroup(panel_infoLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(text_codsped, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
									.addComponent(text_data, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
							.addGroup(panel_infoLayout.createSequentialGroup()
								.addGap(6)
								.addComponent(lblNewLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(panel_infoLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(panel_infoLayout.createSequentialGroup()
							.addComponent(lblDestinatario)
							.addGap(3)
							.addComponent(text_destinatario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGroup(panel_infoLayout.createSequentialGroup()
							.addComponent(lblIndirizzo)
							.addGap(3)
							.addComponent(text_indirizzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(14, Short.MAX_VALUE))
		);
		panel_info.setLayout(panel_infoLayout);

		panel_dettagli.setBorder(BorderFactory.createTitledBorder(null, "Dettagli tracking", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204))); // NOI18N

		pane_attuale.setBorder(Main.greybord);

		// Must be set before any HTML text is assigned, otherwise the markup would display as
		// plain text.
		text_attuale.setContentType("text/html");
		text_attuale.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		pane_attuale.setViewportView(text_attuale);

		pane_movimenti.setBorder(Main.greybord);

		list_movimenti.setFont(new Font("DejaVu Serif", 0, 12)); // NOI18N
		// The header text is HTML, so the column title appears in the form's serif font at size 3;
		// the empty row array means the table opens with no rows.
		list_movimenti.setModel(new DefaultTableModel(
			new Object [][] {

			},
			new String [] {
				"<html><font face=\"Dejavu Serif\" size=\"3\">Storico</font></html>"
			}
		));
		list_movimenti.setEnabled(false);
		list_movimenti.setGridColor(new Color(204, 204, 204));
		// Not opaque, so the table draws no background of its own.
		list_movimenti.setOpaque(false);
		pane_movimenti.setViewportView(list_movimenti);

		GroupLayout panel_dettagliLayout = new GroupLayout(panel_dettagli);
		panel_dettagli.setLayout(panel_dettagliLayout);
		// Both scroll panes share one width that starts at 598 and can grow, and a container gap
		// keeps them off the right border.
		panel_dettagliLayout.setHorizontalGroup(
			panel_dettagliLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, panel_dettagliLayout.createSequentialGroup()
					.addGroup(panel_dettagliLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(pane_movimenti, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
						.addComponent(pane_attuale, GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE))
					.addContainerGap())
		);
		// The current-status pane is fixed at 69 px tall, and the history pane starts at 209 px
		// and takes any extra vertical space.
		panel_dettagliLayout.setVerticalGroup(
			panel_dettagliLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(panel_dettagliLayout.createSequentialGroup()
					.addComponent(pane_attuale, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(pane_movimenti, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
					.addContainerGap())
		);

		final GroupLayout layout = new GroupLayout(getContentPane());
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(panel_dettagli, GroupLayout.PREFERRED_SIZE, 692, GroupLayout.PREFERRED_SIZE)
						.addComponent(panel_info, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(panel_info, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(panel_dettagli, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		getContentPane().setLayout(layout);

		SetToolbar(new JToolBar());
		
		text_attuale.SetBorder();
		// Disabled after SetBorder, so the status pane is display-only like the text fields.
		text_attuale.setEnabled(false);

		// Sizes the window to the preferred sizes of the layouts above; since setResizable(false)
		// was applied, this is the final window size.
		pack();
	}

	/**
	 * The only close path, reached through the window listener because the default close operation
	 * does nothing.
	 */
	private void formWindowClosing(WindowEvent evt) {
		dispose();
	}
}
