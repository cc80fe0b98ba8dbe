/*
 * Opens a dialog for the server connection settings held in `Main.sysconf`: host, port, directory
 * and the list of databases. The constructor builds the controls and then fills them from
 * `sysconf`. Two controls save: the toolbar icon (a label that reacts to mouse clicks) and the
 * File > Salva menu item bound to Ctrl+S. Both call `SaveConfiguration`, which copies the fields
 * back into `sysconf`, writes it as XML to `Main.configFile` and reads it back. The database list
 * is edited as plain text, one name per line.
 */
package Framework;

import lanmeRix.Config;

import torrelor.array.cybArr;
import torrelor.xml.cybXMLSerializer;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

/** Finestra di configurazione generale
 * The type Config dialog.
 */
public class ConfigDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JSpinner config_spnPort;
	private JTextArea config_txaDatabases;
	private JTextField config_txtDirectory;
	private JTextField config_txtHost;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JMenu jMenu1;
	private JMenuBar jMenuBar1;
	private JMenuItem jMenuItem1;
	private JScrollPane jScrollPane1;
	private JToolBar jToolBar1;

	/**
	 * costruttore della finestra di configurazione
	 * @param parent  riferimento al frame genitore
	 * @param modal se true imposta la modalita modale
	 */
	public ConfigDialog(Frame parent, boolean modal) {
		// When `modal` is true, the dialog blocks input to the other windows of the application
		// until it is closed.
		super(parent, modal);

		initComponents();

		// Must follow `initComponents`, which creates the fields being filled here.
		this.config_txtHost.setText(Main.sysconf.getServer_Host());
		this.config_spnPort.setValue(Main.sysconf.getServer_Port());
		this.config_txtDirectory.setText(Main.sysconf.getServer_Dir());
		// Joins the database names with newlines. `SaveConfiguration` splits on the same
		// separator, so the list round-trips through the text area.
		this.config_txaDatabases.setText(cybArr.implode("\n",
				Main.sysconf.getDatabases()));

	}

	private void initComponents() {

		this.jLabel1 = new JLabel();
		this.config_spnPort = new JSpinner();
		this.jLabel2 = new JLabel();
		this.jLabel3 = new JLabel();
		this.config_txtDirectory = new JTextField();
		this.jLabel4 = new JLabel();
		this.jToolBar1 = new JToolBar();
		this.jLabel5 = new JLabel();
		this.config_txtHost = new JTextField();
		this.jScrollPane1 = new JScrollPane();
		this.config_txaDatabases = new JTextArea();
		this.jMenuBar1 = new JMenuBar();
		this.jMenu1 = new JMenu();
		this.jMenuItem1 = new JMenuItem();

		// Closing the dialog discards unsaved edits; nothing is written unless one of the two save
		// controls is used.
		setDefaultCloseOperation(
				javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		this.jLabel1.setText("Host:");

		this.jLabel2.setText("Porta:");

		this.jLabel3.setText("Directory:");

		this.jLabel4.setText("Databases:");

		this.jToolBar1.setRollover(true);

		// A label with a mouse listener serves as the toolbar save button, calling the same
		// routine as the menu item.
		this.jLabel5.setIcon(Main.RetrieveIcon("save_24"));
		this.jLabel5.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		this.jLabel5.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent evt) {
				jLabel5MouseClicked(evt);
			}
		});
		this.jToolBar1.add(this.jLabel5);

		// Gives the text area a preferred size of 20 columns by 5 rows inside its scroll pane.
		this.config_txaDatabases.setColumns(20);
		this.config_txaDatabases.setRows(5);
		this.jScrollPane1.setViewportView(this.config_txaDatabases);

		this.jMenu1.setText("File");

		// The Ctrl+S accelerator fires the menu item without opening the menu.
		this.jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S, InputEvent.CTRL_MASK));
		this.jMenuItem1.setText("Salva");
		this.jMenuItem1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				jMenuItem1ActionPerformed(evt);
			}
		});
		this.jMenu1.add(this.jMenuItem1);

		this.jMenuBar1.add(this.jMenu1);

		setJMenuBar(this.jMenuBar1);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Labels form a right-aligned column and the inputs a second column. The port spinner is
		// 82 px wide, followed by a fixed 141 px gap.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.TRAILING)
										.addComponent(this.jLabel1)
										.addComponent(this.jLabel2)
										.addComponent(this.jLabel3)
										.addComponent(this.jLabel4))
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING, false)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(
																this.config_spnPort,
																GroupLayout.PREFERRED_SIZE,
																82,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED,
																141,
																GroupLayout.PREFERRED_SIZE))
										.addComponent(this.jScrollPane1)
										.addComponent(this.config_txtDirectory,
												GroupLayout.DEFAULT_SIZE, 180,
												32767)
										.addComponent(this.config_txtHost))
						.addContainerGap()).addComponent(this.jToolBar1,
				GroupLayout.DEFAULT_SIZE, 315, 32767));

		// Each label sits on its input's baseline in its own row, below a 25 px toolbar. The port
		// spinner is 20 px tall.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(this.jToolBar1,
								GroupLayout.PREFERRED_SIZE, 25,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(this.config_txtHost,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(this.jLabel1))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(this.config_spnPort,
												GroupLayout.PREFERRED_SIZE, 20,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(this.jLabel2))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(this.config_txtDirectory,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(this.jLabel3))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(this.jLabel4).addComponent(this.jScrollPane1,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		pack();
	}

	private void jLabel5MouseClicked(MouseEvent evt) {

		SaveConfiguration();

	}

	private void jMenuItem1ActionPerformed(ActionEvent evt) {

		SaveConfiguration();
	}

	/**
	 * Copies the fields into the shared `Main.sysconf`, saves it to disk and reloads it. Any
	 * failure only goes to the log.
	 */
	private void SaveConfiguration() {

		try {
			Main.sysconf.setServer_Host(this.config_txtHost.getText());
			// Commits the text typed in the spinner so that `getValue` returns it rather than the
			// last committed number. If the text does not parse, this throws and jumps to the
			// catch, after the host has already been set on `sysconf`.
			this.config_spnPort.commitEdit();
			// The cast relies on the default `JSpinner` number model, whose values are `Integer`.
			Main.sysconf.setServer_Port((Integer) this.config_spnPort
					.getValue());
			Main.sysconf.setServer_Dir(this.config_txtDirectory.getText());
			// Splits one name per line; for example "db1\ndb2" gives two entries. `String.split`
			// drops trailing empty lines, and empty text yields a single empty entry.
			Main.sysconf.setDatabases(this.config_txaDatabases.getText().split(
					"\n"));
			cybXMLSerializer.write(Main.sysconf, Main.configFile);

			// The confirmation appears before the reload; a null parent centers it on the screen.
			JOptionPane.showMessageDialog(null, "Impostazioni salvate");

			// Replaces `Main.sysconf` with the object read back from the file, so the in-memory
			// settings match what was written.
			Main.sysconf = (Config) cybXMLSerializer
					.read(Main.configFile);

		} catch (Exception ex) {
			// Errors are only logged at severe level. The user sees no message and the dialog
			// stays open.
			Main.cybLog.severe(ex.toString());
		}
	}

}
