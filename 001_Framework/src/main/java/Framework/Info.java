/*
 * Shows a small fixed-size information window with an application logo, the version from
 * `Main.appVersion`, the development credits and a second clickable logo. A click on that logo
 * opens a web address through `cybFile.execFile`. The close box is routed to `formWindowClosing`,
 * which only disposes the window. `main` allows the window to be launched on its own on the event
 * dispatch thread.
 */
package Framework;

import torrelor.disk.cybFile;
import torrelor.swing.cybFrame;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * Finestra Info show info su copyright & credits
 */
public class Info extends cybFrame {

	private static final long serialVersionUID = 1L;
	private JLabel cyber;
	private JLabel logo;
	private JLabel logo_cyber;
	private JLabel versione;

	/**
	 * Costruttore finestra info
	 */
	public Info() {

		this.initComponents();
	}

	private void initComponents() {

		this.cyber = new JLabel();
		this.versione = new JLabel();
		this.logo = new JLabel();
		this.logo_cyber = new JLabel();

		// The listener below disposes the window, so closing ends the same way as with
		// `DISPOSE_ON_CLOSE`.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Info");
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		setName("app_info");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		this.cyber.setFont(new Font("DejaVu Serif", 0, 12));
		this.cyber.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		// HTML text lets the label center the credits and break them onto two lines with `<br />`.
		this.cyber
				.setText("<html><center>Sviluppo e realizzazione a cura di:<br /> Esempio Software Spa</center></html>");

		this.versione.setFont(new Font("DejaVu Serif", 0, 12));
		this.versione.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		this.versione.setText("Versione ".concat(Main.appVersion));

		this.logo.setIcon(Main.RetrieveIcon("spedizioni"));
		// Fixes the logo at 256x266 px, the same sizes the layout gives it.
		this.logo.setMaximumSize(new Dimension(256, 266));
		this.logo.setMinimumSize(new Dimension(256, 266));
		this.logo.setPreferredSize(new Dimension(256, 266));

		this.logo_cyber.setIcon(Main.RetrieveIcon("cyber_info"));
		// The hand cursor signals that this logo responds to clicks.
		this.logo_cyber.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.logo_cyber.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				logo_cyberMouseClicked(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The version text is indented 22 px and the logo fixed at 256 px. The clickable logo is
		// right-aligned at 100 px wide, and the credits stretch to the width of the window.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addGap(22, 22,
																		22)
																.addComponent(
																		this.versione,
																		GroupLayout.DEFAULT_SIZE,
																		244,
																		32767))
												.addGroup(
														layout.createSequentialGroup()
																.addContainerGap()
																.addComponent(
																		this.logo,
																		GroupLayout.PREFERRED_SIZE,
																		256,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addContainerGap(
																		166,
																		32767)
																.addComponent(
																		this.logo_cyber,
																		GroupLayout.PREFERRED_SIZE,
																		100,
																		GroupLayout.PREFERRED_SIZE))
												.addGroup(
														GroupLayout.Alignment.TRAILING,
														layout.createSequentialGroup()
																.addContainerGap()
																.addComponent(
																		this.cyber,
																		GroupLayout.DEFAULT_SIZE,
																		256,
																		32767)))
								.addContainerGap()));

		// From top to bottom: the 266 px logo, the version, a flexible gap of at least 30 px, the
		// credits, and the 33 px clickable logo.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(this.logo, GroupLayout.PREFERRED_SIZE,
								266, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.versione)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
								30, 32767)
						.addComponent(this.cyber)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.logo_cyber,
								GroupLayout.PREFERRED_SIZE, 33,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));

		pack();
	}

	private void formWindowClosing(WindowEvent evt) {
		this.dispose();
	}

	private void logo_cyberMouseClicked(MouseEvent evt) {

		// Each click hands the credits web address to `cybFile.execFile`.
		cybFile.execFile("http://www.esempio-software.example");

	}

	/**
	 * Main
	 * @param args lista argomenti main
	 */
	public static void main(String args[]) {
		// Builds and shows the window on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new Info().setVisible(true);
			}
		});
	}

}
