/*
 * Shows a small fixed-size window where the logged-in user changes their password. The constructor
 * builds the controls and disables `Main.frmMenu` for as long as the window is open. The save
 * handler checks the three fields locally and hashes each one with `cybStr.MD5`. It then sends the
 * old and new hashes, with the user id, to the "anagrafiche/utenti" module as a "change" action.
 * The close event, the exit button and a successful save all end in `formWindowClosing`, which
 * asks the server for "checkchange", re-enables the menu and disposes this window. When the server
 * reply is not "OK", it disposes the menu frame as well.
 */
package Framework;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.cybFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

import org.w3c.dom.Document;

/**
 * Finestra di modifica password dell'utente.
 * 
 */
public class ChangePWD extends cybFrame {

	private static final long serialVersionUID = 1L;
	private JLabel AziendaLabel;
	private JButton but_exit;
	private JButton but_save;
	private JLabel label_1;
	private JLabel label_2;
	private JLabel label_3;
	/**
	 * Unlike the other controls this label is package-visible. It holds the animated "attesa" gif
	 * and starts hidden (see `initComponents`).
	 */
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private JPasswordField pwd_new;
	private JPasswordField pwd_old;
	private JPasswordField pwd_repeat;
	private JPanel statusPanel;

	
	/** crea una nuova finestra gestione modifica password */
	public ChangePWD() {

		initComponents();

		// The menu is re-enabled only in `formWindowClosing`, so any new way of leaving this
		// window must go through that method or the menu stays disabled.
		Main.frmMenu.setEnabled(false);
	}

	private void initComponents() {
		this.main_ToolBar = new JToolBar();
		this.but_save = new JButton();
		this.but_exit = new JButton();
		this.statusPanel = new JPanel();
		this.AziendaLabel = new JLabel();
		this.label_wait = new JLabel();
		this.label_1 = new JLabel();
		this.pwd_old = new JPasswordField();
		this.pwd_new = new JPasswordField();
		this.label_2 = new JLabel();
		this.pwd_repeat = new JPasswordField();
		this.label_3 = new JLabel();

		// The close box does not dispose the frame directly. The `WindowAdapter` below sends it to
		// `formWindowClosing`, so the server check and the menu re-enable also run when the user
		// closes the window.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Cambio Password");
		setName("change_pwd");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		this.main_ToolBar.setBorder(null);
		this.main_ToolBar.setFloatable(false);
		this.main_ToolBar.setRollover(true);

		this.but_save.setIcon(Main.RetrieveIcon("save_24"));
		this.but_save.setToolTipText("Cambia Password");
		this.but_save.setBorderPainted(false);
		this.but_save.setFocusable(false);
		this.but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.but_save.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed(evt);
			}
		});
		this.main_ToolBar.add(this.but_save);

		this.but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		this.but_exit.setToolTipText("Esci");
		this.but_exit.setBorderPainted(false);
		this.but_exit.setFocusable(false);
		this.but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		this.but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		this.but_exit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed(evt);
			}
		});
		this.main_ToolBar.add(this.but_exit);

		this.AziendaLabel.setMaximumSize(new Dimension(16, 16));
		this.AziendaLabel.setMinimumSize(new Dimension(16, 16));
		this.AziendaLabel.setPreferredSize(new Dimension(16, 16));

		this.label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		this.label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
		this.label_wait.setMaximumSize(new Dimension(16, 16));
		this.label_wait.setMinimumSize(new Dimension(16, 16));
		this.label_wait.setPreferredSize(new Dimension(16, 16));
		this.label_wait.setVisible(false);

		GroupLayout statusPanelLayout = new GroupLayout(this.statusPanel);
		this.statusPanel.setLayout(statusPanelLayout);
		// In the status bar, `AziendaLabel` is pinned at 147 px on the left (min and max equal the
		// preferred size). The wait icon is pushed to the right edge by a gap that starts at 51 px
		// and can grow to 32767.
		statusPanelLayout
				.setHorizontalGroup(statusPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								statusPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												this.AziendaLabel,
												GroupLayout.PREFERRED_SIZE,
												147, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												51, 32767)
										.addComponent(
												this.label_wait,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		statusPanelLayout
				.setVerticalGroup(statusPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								statusPanelLayout
										.createSequentialGroup()
										.addGroup(
												statusPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.AziendaLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																this.label_wait,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(3, 32767)));

		// Font style 0 is `Font.PLAIN` at size 12; the same font and a 2 px left inset are used on
		// all three field labels.
		this.label_1.setFont(new Font("DejaVu Serif", 0, 12));
		this.label_1.setText("Vecchia password");
		this.label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		this.pwd_old.setBorder(Main.greybord);

		this.pwd_new.setBorder(Main.greybord);

		this.label_2.setFont(new Font("DejaVu Serif", 0, 12));
		this.label_2.setText("Nuova password");
		this.label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		this.pwd_repeat.setBorder(Main.greybord);

		this.label_3.setFont(new Font("DejaVu Serif", 0, 12));
		this.label_3.setText("Ripeti nuova password");
		this.label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The old and new fields are fixed at 214 px wide, while `pwd_repeat` may stretch within
		// its column. The toolbar and status panel span the full width of the window.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(this.label_1)
												.addComponent(
														this.pwd_old,
														GroupLayout.PREFERRED_SIZE,
														214,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(this.label_2)
												.addComponent(
														this.pwd_new,
														GroupLayout.PREFERRED_SIZE,
														214,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														layout.createParallelGroup(
																GroupLayout.Alignment.TRAILING,
																false)
																.addGroup(
																		GroupLayout.Alignment.LEADING,
																		layout.createSequentialGroup()
																				.addComponent(
																						this.label_3)
																				.addPreferredGap(
																						LayoutStyle.ComponentPlacement.RELATED,
																						73,
																						GroupLayout.PREFERRED_SIZE))
																.addComponent(
																		this.pwd_repeat,
																		GroupLayout.Alignment.LEADING,
																		GroupLayout.DEFAULT_SIZE,
																		214,
																		32767)))
								.addContainerGap(-1, 32767))
				.addComponent(this.main_ToolBar, GroupLayout.DEFAULT_SIZE, 234,
						32767)
				.addComponent(this.statusPanel, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, 32767));

		// From top to bottom: a 38 px toolbar, then each label with its field 2 px below, and a
		// flexible gap of at least 22 px above the 19 px status panel.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(this.main_ToolBar,
								GroupLayout.PREFERRED_SIZE, 38,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.label_1).addGap(2, 2, 2)
						.addComponent(this.pwd_old,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.label_2).addGap(2, 2, 2)
						.addComponent(this.pwd_new,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(this.label_3).addGap(2, 2, 2)
						.addComponent(this.pwd_repeat,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
								22, 32767)
						.addComponent(this.statusPanel,
								GroupLayout.PREFERRED_SIZE, 19,
								GroupLayout.PREFERRED_SIZE)));

		pack();
	}

	/**
	 * Validates in two stages, one for empty fields and one for mismatch or reuse, each stage
	 * stopping with its own message. It then calls the server, and keeps the window open if the
	 * server rejects the old password.
	 */
	private void but_saveActionPerformed(ActionEvent evt) {

		// Each return path below calls `Main.Cursor(false)` to undo this, including the early
		// validation exits.
		Main.Cursor(true);
		boolean check = true;

		// Clears the red border and error background left by a previous attempt, so only the
		// fields that fail this time are highlighted.
		pwd_old.setBorder(Main.greybord);
		pwd_old.setBackground(Color.WHITE);
		this.pwd_new.setBorder(Main.greybord);
		pwd_new.setBackground(Color.WHITE);
		this.pwd_repeat.setBorder(Main.greybord);
		this.pwd_repeat.setBackground(Color.WHITE);
		String msg = "E' necessario: \n";

		// The hashes are computed before the empty checks, so later comparisons and the request
		// use hashes only. Two equal plaintexts give equal hashes, which is why "new equals old"
		// can be tested on hashes.
		String pold = cybStr.MD5(new String(this.pwd_old.getPassword()));
		String pnew = cybStr.MD5(new String(this.pwd_new.getPassword()));
		String prep = cybStr.MD5(new String(this.pwd_repeat.getPassword()));

		// The three empty checks are independent rather than chained, so every blank field is
		// highlighted and listed in the same message. For example, all three blank gives three
		// lines under the heading.
		if (new String(this.pwd_old.getPassword()).isEmpty()) {
			check = false;
			msg += "- Inserire la vecchia password \n";
			pwd_old.setBorder(Main.redbord);
			pwd_old.setBackground(Main.errorBg);
		}

		if (new String(this.pwd_new.getPassword()).isEmpty()) {
			check = false;
			msg += "- Inserire la nuova password \n";
			pwd_new.setBorder(Main.redbord);
			pwd_new.setBackground(Main.errorBg);
		}

		if (new String(this.pwd_repeat.getPassword()).isEmpty()) {
			check = false;
			msg += "- Ripetere la nuova password \n";
			pwd_repeat.setBorder(Main.redbord);
			pwd_repeat.setBackground(Main.errorBg);
		}

		// Stops before the comparisons, since two blank fields would compare as equal.
		if (!check) {

			cybMessage.MSGBASE(this, msg);
			Main.Cursor(false);
			return;
		}

		// Resets the message so the second-stage error is shown without the "E' necessario"
		// heading.
		msg = "";

		// `else if` gives the mismatch precedence: "same as old" is checked only once the new and
		// repeated values agree. For example, old "a", new "a", repeat "b" reports only the
		// mismatch.
		if (!pnew.equals(prep)) {
			check = false;
			msg += "- La nuova password non coincide con il campo di controllo \n";
			pwd_repeat.setBorder(Main.redbord);
			pwd_repeat.setBackground(Main.errorBg);
		} else if (pnew.equals(pold)) {
			check = false;
			msg += "- La nuova password e' uguale alla password vecchia \n";
			pwd_new.setBorder(Main.redbord);
			pwd_new.setBackground(Main.errorBg);
		}

		if (!check) {
			cybMessage.MSGBASE(this, msg);
			Main.Cursor(false);
			return;
		}

		// The query string is `RPC_azione=change&pold=<hash>&pnew=<hash>&utente=<id>`, with the id
		// taken from `Main.sysUtente`.
		Document change = Main.ServerCall("anagrafiche/utenti",
				((("RPC_azione=change&pold=").concat(pold))).concat("&pnew=")
						.concat(pnew).concat("&utente=")
						.concat(String.valueOf(Main.sysUtente.getIdUtente())));

		// Only the first "stato" element is read. "NOOLD" means the server refused the old
		// password, and any other value counts as success. On refusal the window stays open with
		// the old field highlighted, so the user can retry.
		if (change.getElementsByTagName("stato").item(0).getTextContent()
				.equals("NOOLD")) {
			cybMessage
					.MSGBASE(this, "Password errata. Cambio password non riuscito");
			pwd_old.setBorder(Main.redbord);
			pwd_old.setBackground(Main.errorBg);
		} else {
			cybMessage.MSGBASE(this, "Cambio password eseguito");
			Main.Cursor(false);
			// Leaves through the same path as the exit button, so the menu is re-enabled and the
			// "checkchange" query runs.
			this.formWindowClosing(new WindowEvent(this, 1));
		}

		// Also restores the cursor after the "NOOLD" branch, which has no reset of its own.
		Main.Cursor(false);

	}

	/**
	 * Ignores the button event and builds a synthetic window event, so exiting goes through the
	 * same close logic.
	 */
	private void but_exitActionPerformed(ActionEvent evt) {
		this.formWindowClosing(new WindowEvent(this, 1));
	}

	/**
	 * Reads the first "changed" element of the "checkchange" reply. In both branches the menu is
	 * re-enabled and this window disposed; when the value is anything other than "OK",
	 * `Main.frmMenu` is disposed too.
	 */
	private void formWindowClosing(WindowEvent evt) {

		Document check = Main.ServerCall("anagrafiche/utenti",
				"RPC_azione=checkchange");

		if (!check.getElementsByTagName("changed").item(0).getTextContent()
				.equals("OK")) {
			Main.frmMenu.setEnabled(true);
			this.dispose();
			Main.frmMenu.dispose();
		} else {
			Main.frmMenu.setEnabled(true);
			this.dispose();
		}
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Starts the window on the event dispatch thread. The constructor calls
		// `Main.frmMenu.setEnabled`, so this relies on `Main.frmMenu` already existing.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new ChangePWD().setVisible(true);
			}
		});
	}

}
