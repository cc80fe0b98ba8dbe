/*
 * Shows one contract record at a time in a Swing window and lets the user browse, create, edit,
 * search and delete records that live on a server. Every data action sends an RPC_azione query to
 * "tabelle/contratti" through Main.ServerCall and reads the XML Document it returns. Two fields
 * carry the shared state: idstart, the code of the record on screen, and statusInfo, the mode (0
 * view, 1 edit, 2 search). The ButtonState methods switch the mode and the toolbar buttons
 * together, and getContratto fills the fields and sets the navigation buttons from the reply's
 * prev and next elements. The constructor must build the widgets before anything else touches
 * them, then loads the first record.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.xml.cybXML;

import java.awt.Font;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * All widgets are fields created in initComponents, so every other method assumes initComponents
 * has already run; cybFrame supplies SetToolbar, which is called at the end of that setup.
 */
public class TabContratti extends cybFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Corner radius given to every RoundedBorder, both the normal one and the error one, so each
	 * field keeps the same shape when save validation recolours it.
	 */
	private final int RADIUS = 6;
	/**
	 * Code sent as codice with every load and navigation request. getContratto overwrites it from
	 * each reply, save sets it to the saved code, and a double-click on a search result sets it to
	 * that row's first column; "0" is only what the first load sends.
	 */
	private String idstart = "0";
	/**
	 * Set by ButtonStateVis, ButtonStateEdit and ButtonStateSearch, and directly after a search
	 * result is chosen. Undo and window closing read it to decide whether to ask for confirmation.
	 */
	private int statusInfo = 0;

	/*
	 * 
	 * statusInfo: 0 = visualizzazione 1 = edit 2 = ricerca
	 */

	public TabContratti() {
		// The order matters: the fields are null until initComponents runs, and they are locked
		// and cleared before getContratto fills them.
		initComponents();
		disattivaCampi();
		pulisciCampi();
		// The first load sends idstart "0" with delta 999, the same delta the end button sends.
		// ButtonStateVis is not called here, so statusInfo stays 0 and only the buttons never
		// disabled in initComponents start enabled: search, the four navigation buttons and exit.
		getContratto(idstart, 999);
	}

	/**
	 * Builds a toolbar of thirteen buttons, each forwarding its action to the matching
	 * ActionPerformed method, then the contract tab, the status bar and the frame layout, and
	 * finally sizes the window with pack.
	 */
	@SuppressWarnings("static-access")
	private void initComponents() {

		main_ToolBar = new JToolBar();
		but_new = new JButton();
		but_edit = new JButton();
		but_save = new JButton();
		but_print = new JButton();
		but_search = new JButton();
		but_launch = new JButton();
		but_begin = new JButton();
		but_prev = new JButton();
		but_next = new JButton();
		but_end = new JButton();
		but_delete = new JButton();
		but_undo = new JButton();
		but_exit = new JButton();
		panel_gen = new JPanel();
		text_default = new cybTextField();
		panel_main = new JTabbedPane();
		panel_main.setFont(new Font("DejaVu Serif", 0, 12));
		panel_contratti = new JPanel();
		label_1 = new JLabel();
		text_codice = new cybTextField();
		label_2 = new JLabel();
		text_numero = new cybTextField();
		label_3 = new JLabel();
		text_spedizioniere = new cybTextField();
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		lbl_wait = new JLabel();

		// Closing is left to the window listener, so formWindowClosing can keep the window open
		// when the user declines to discard an edit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Contratti");
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		setName("anag_contratti"); // NOI18N
		setResizable(false);
		// Both the title-bar close and the exit button reach formWindowClosing through this
		// listener.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		main_ToolBar.setBorder(null);
		main_ToolBar.setRollover(true);

		but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setEnabled(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_new.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_newActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_new);

		but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setEnabled(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_edit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_editActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_edit);

		but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_save.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_saveActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_save);

		but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
		but_print.setToolTipText("Stampa");
		but_print.setBorderPainted(false);
		but_print.setEnabled(false);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_print.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_printActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_print);

		but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		// Search is not disabled at startup, unlike launch, so a search can begin from the initial
		// view.
		but_search.setFocusable(false);
		but_search
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_search
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_search.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_searchActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_search);

		but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		// Stays disabled until ButtonStateSearch enables it, and is disabled again after each
		// search runs.
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_launch
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_launch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_launchActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_launch);

		but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
		but_begin.setToolTipText("Inizio");
		but_begin.setBorderPainted(false);
		but_begin.setFocusable(false);
		but_begin
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_begin
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_begin.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_beginActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_begin);

		but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
		but_prev.setToolTipText("Precedente");
		but_prev.setBorderPainted(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_prev.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_prevActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_prev);

		but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
		but_next.setToolTipText("Successivo");
		but_next.setBorderPainted(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_next.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_nextActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_next);

		but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
		but_end.setToolTipText("Fine");
		but_end.setBorderPainted(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_end.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_endActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_end);

		but_delete.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
		but_delete.setToolTipText("Elimina Scheda");
		but_delete.setEnabled(false);
		but_delete.setFocusable(false);
		but_delete.setBorderPainted(false);
		but_delete
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_delete
				.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_delete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_deleteActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_delete);

		but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
		but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_undo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_undoActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_undo);

		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_exit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_exitActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_exit);

		// text_default is not placed in any layout. Its only role is to supply the background that
		// defaultColor copies back onto the real fields after save validation has painted them
		// with the error colour.
		text_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_default.setText("Default Text");
		text_default.setBorder(new RoundedBorder(RADIUS));

		label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		label_1.setText("Codice");
		// The 2-pixel left empty border shifts each label's text slightly to the right.
		label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_codice.setBorder(new RoundedBorder(RADIUS));

		label_2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		label_2.setText("Numero Contratto");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_numero.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_numero.setBorder(new RoundedBorder(RADIUS));

		label_3.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		label_3.setText("Spedizioniere");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_spedizioniere.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		text_spedizioniere.setBorder(new RoundedBorder(RADIUS));

		// Horizontally, the code field (62 px), a 26 px gap, the number field (133 px), a 28 px
		// gap and the carrier field (251 px) sit side by side, each with its label in the same
		// column.
		GroupLayout panel_contrattiLayout = new GroupLayout(panel_contratti);
		panel_contratti.setLayout(panel_contrattiLayout);
		panel_contrattiLayout.setHorizontalGroup(panel_contrattiLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						panel_contrattiLayout.createSequentialGroup()
						.addGroup(
								panel_contrattiLayout
								.createParallelGroup(
										Alignment.LEADING)
										.addGroup(
												panel_contrattiLayout
												.createSequentialGroup()
												.addContainerGap()
												.addComponent(
														label_1))
														.addGroup(
																panel_contrattiLayout
																.createSequentialGroup()
																.addGap(11,
																		11,
																		11)
																		.addComponent(
																				text_codice,
																				GroupLayout.PREFERRED_SIZE,
																				62,
																				GroupLayout.PREFERRED_SIZE)))
																				.addGap(26,
																						26,
																						26)
																						.addGroup(
																								panel_contrattiLayout
																								.createParallelGroup(
																										Alignment.LEADING)
																										.addComponent(
																												label_2)
																												.addGroup(
																														panel_contrattiLayout
																														.createSequentialGroup()
																														.addComponent(
																																text_numero,
																																GroupLayout.PREFERRED_SIZE,
																																133,
																																GroupLayout.PREFERRED_SIZE)
																																.addGap(28,
																																		28,
																																		28)
																																		.addGroup(
																																				panel_contrattiLayout
																																				.createParallelGroup(
																																						Alignment.LEADING)
																																						.addComponent(
																																								text_spedizioniere,
																																								GroupLayout.PREFERRED_SIZE,
																																								251,
																																								GroupLayout.PREFERRED_SIZE)
																																								.addComponent(
																																										label_3))))
																																										.addContainerGap(292, Short.MAX_VALUE)));
		// The carrier column is aligned TRAILING against the code/number column, so the bottoms of
		// all three fields line up. Each label is 10 px tall with a 2 px gap above its field.
		panel_contrattiLayout
		.setVerticalGroup(panel_contrattiLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						panel_contrattiLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								panel_contrattiLayout
								.createParallelGroup(
										Alignment.TRAILING)
										.addGroup(
												panel_contrattiLayout
												.createSequentialGroup()
												.addComponent(
														label_3,
														GroupLayout.PREFERRED_SIZE,
														10,
														GroupLayout.PREFERRED_SIZE)
														.addGap(2,
																2,
																2)
																.addComponent(
																		text_spedizioniere,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE))
																		.addGroup(
																				panel_contrattiLayout
																				.createSequentialGroup()
																				.addGroup(
																						panel_contrattiLayout
																						.createParallelGroup(
																								Alignment.BASELINE)
																								.addComponent(
																										label_1,
																										GroupLayout.PREFERRED_SIZE,
																										10,
																										GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												label_2,
																												GroupLayout.PREFERRED_SIZE,
																												10,
																												GroupLayout.PREFERRED_SIZE))
																												.addGap(2,
																														2,
																														2)
																														.addGroup(
																																panel_contrattiLayout
																																.createParallelGroup(
																																		Alignment.BASELINE)
																																		.addComponent(
																																				text_codice,
																																				GroupLayout.PREFERRED_SIZE,
																																				GroupLayout.DEFAULT_SIZE,
																																				GroupLayout.PREFERRED_SIZE)
																																				.addComponent(
																																						text_numero,
																																						GroupLayout.PREFERRED_SIZE,
																																						GroupLayout.DEFAULT_SIZE,
																																						GroupLayout.PREFERRED_SIZE))))
																																						.addContainerGap(289, Short.MAX_VALUE)));

		// panel_contratti is the only tab at first. Launching a search replaces it with a
		// "Ricerca" tab, and choosing a result or undoing the search puts it back.
		panel_main.addTab("Contratti", panel_contratti);

		AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
		AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
		AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

		lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
		lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
		lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
		lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
		lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
		// The wait icon is hidden until save or launch shows it for the length of the server call.
		lbl_wait.setVisible(false);

		GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
		statusPanel.setLayout(statusPanelLayout);
		// AziendaLabel sits on the left at 199 px, and a stretchable gap (preferred 573) pushes
		// lbl_wait to the right edge.
		statusPanelLayout.setHorizontalGroup(statusPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						GroupLayout.Alignment.TRAILING,
						statusPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(AziendaLabel,
								GroupLayout.PREFERRED_SIZE, 199,
								GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED,
										573, Short.MAX_VALUE)
										.addComponent(lbl_wait,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
												.addContainerGap()));
		statusPanelLayout
		.setVerticalGroup(statusPanelLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						statusPanelLayout
						.createSequentialGroup()
						.addGroup(
								statusPanelLayout
								.createParallelGroup(
										Alignment.BASELINE)
										.addComponent(AziendaLabel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
												.addComponent(lbl_wait,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
														.addContainerGap(3, Short.MAX_VALUE)));

		// Stacks the toolbar (38 px), panel_gen (preferred 363 px, the only part that grows) and
		// the status bar (19 px) down the content pane.
		GroupLayout layout = new GroupLayout(getContentPane());
		layout.setHorizontalGroup(layout.createParallelGroup(
				Alignment.LEADING).addComponent(main_ToolBar,
						GroupLayout.DEFAULT_SIZE, 808, Short.MAX_VALUE)
						.addComponent(panel_gen, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 808,
										Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
						.addComponent(main_ToolBar,
								GroupLayout.PREFERRED_SIZE, 38,
								GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(panel_gen,
										GroupLayout.DEFAULT_SIZE, 363,
										Short.MAX_VALUE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(statusPanel,
												GroupLayout.PREFERRED_SIZE, 19,
												GroupLayout.PREFERRED_SIZE)
												.addContainerGap()));

		// panel_gen only wraps the tabbed pane, leaving a 1 px gap below it.
		GroupLayout gl_panel_gen = new GroupLayout(panel_gen);
		gl_panel_gen.setHorizontalGroup(gl_panel_gen
				.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE,
						808, Short.MAX_VALUE));
		gl_panel_gen
		.setVerticalGroup(gl_panel_gen
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_panel_gen.createSequentialGroup()
						.addComponent(panel_main,
								GroupLayout.DEFAULT_SIZE,
								362, Short.MAX_VALUE)
								.addGap(1)));
		panel_gen.setLayout(gl_panel_gen);

		getContentPane().setLayout(layout);

		SetToolbar(main_ToolBar);

		// pack sizes the window to the preferred sizes above; since it cannot be resized, these
		// numbers fix its final size.
		pack();
	}

	/**
	 * Clears and unlocks the fields and enters edit mode, so the next save sends whatever code the
	 * user types.
	 */
	private void but_newActionPerformed(java.awt.event.ActionEvent evt) {
		attivaCampi();
		pulisciCampi();
		ButtonStateEdit();
	}

	/**
	 * Unlike new, the shown values are kept and only unlocked, so save resends the current code
	 * with the edited number.
	 */
	private void but_editActionPerformed(java.awt.event.ActionEvent evt) {
		// TODO verificare il lock del record - <idrec> [<iduser> ]
		ButtonStateEdit();
		attivaCampi();
	}

	/**
	 * Both required fields are checked before returning, so the message lists every missing one at
	 * once. For example, with both empty it names the code and the contract number, and both
	 * fields get the error border and background.
	 */
	private void but_saveActionPerformed(java.awt.event.ActionEvent evt) {
		lbl_wait.setVisible(true);
		boolean check = true;
		String msg = "E' necessario inserire: \n";
		if (text_codice.getText().isEmpty()) {
			check = false;
			msg += "- Il codice \n";
			text_codice.setBorder(new RoundedBorder(RADIUS,
					Main.errorBorder));
			text_codice.setBackground(Main.errorBg);
		}
		if (text_numero.getText().isEmpty()) {
			check = false;
			msg += "- Il Numero contratto \n";
			text_numero.setBorder(new RoundedBorder(RADIUS,
					Main.errorBorder));
			text_numero.setBackground(Main.errorBg);
		}
		// On a validation failure the method returns while still in edit mode, so the user can
		// correct the fields and save again.
		if (!check) {
			cybMessage.MSGBASE(this, msg);
			lbl_wait.setVisible(false);
			return;
		}

		Document XMLSave = Main.ServerCall("tabelle/contratti",
				"RPC_azione=save" + "&codice="
						+ text_codice.getText() + "&numero="
						+ text_numero.getText() + "&idazienda="
						+ Main.sysUtente.getIdAzienda());
		// Only a first <stato> element whose trimmed text is "OK" counts as success. Any other
		// value shows the failure message and returns with the fields still editable and any error
		// colours still in place.
		if (XMLSave.getElementsByTagName("stato").item(0).getTextContent()
				.trim().equals("OK")) {
			cybMessage.MSGBASE(this, "Salvataggio eseguito");
			// Storing the typed code lets the reload below show the record just saved.
			idstart = text_codice.getText();
		} else {
			cybMessage.MSGBASE(this, "Salvataggio non eseguito");
			lbl_wait.setVisible(false);
			return;
		}
		// The colours are reset first, because defaultColor is the only thing that clears the
		// validation styling. The window then goes to view mode, locks and clears the fields, and
		// reloads with delta 0, the same delta undo and result selection send to show a record
		// again.
		defaultColor();
		ButtonStateVis();
		disattivaCampi();
		pulisciCampi();
		getContratto(idstart, 0);
		lbl_wait.setVisible(false);
	}

	private void but_printActionPerformed(java.awt.event.ActionEvent evt) {
		// stampa
	}

	/**
	 * The record fields double as search criteria. They are cleared and unlocked, and
	 * ButtonStateSearch sets statusInfo to 2 and disables navigation while criteria are being
	 * typed.
	 */
	private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {
		pulisciCampi();
		attivaCampi();
		ButtonStateSearch();
	}

	/**
	 * Each launch builds a new local table and panels. The table is reached again only through the
	 * double-click event source, and the code and number fields are sent as filters together with
	 * the company id.
	 */
	private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {
		lbl_wait.setVisible(true);
		JTable lst_result = null;
		JPanel tab_search = new JPanel();
		JPanel frame_result = new JPanel();
		Document XMLSearch = Main.ServerCall("tabelle/contratti",
				"RPC_azione=search" + "&codice=" + text_codice.getText() + "&numero=" + text_numero.getText()
				+ "&idazienda=" + Main.sysUtente.getIdAzienda());
		// costruzione
		lst_result = new JTable() {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false; // Tutte le celle non sono modificabili
			}
		};
		// cybXML.riempi fills the table from the search reply. list_resultMouseClicked later
		// treats column 0 of the filled model as the record code.
		cybXML.riempi(XMLSearch, lst_result);
		// Only a click count of 2 acts. The other four methods are empty because MouseListener
		// requires all five.
		lst_result.addMouseListener(new java.awt.event.MouseListener() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				if (evt.getClickCount() == 2) {
					list_resultMouseClicked(evt);
				}
			}

			public void mousePressed(java.awt.event.MouseEvent e) {
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
			}

			public void mouseEntered(java.awt.event.MouseEvent e) {
			}

			public void mouseExited(java.awt.event.MouseEvent e) {
			}
		});
		lst_result.setBackground(new java.awt.Color(255, 255, 255));
		lst_result.setGridColor(new java.awt.Color(204, 204, 204));
		JScrollPane jScrollPane9 = new JScrollPane();
		jScrollPane9.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setViewportView(lst_result);
		frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
		GroupLayout frame_resultLayout = new GroupLayout(frame_result);
		frame_result.setLayout(frame_resultLayout);
		frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				frame_resultLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0,
						Short.MAX_VALUE).addContainerGap()));
		frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				frame_resultLayout.createSequentialGroup().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
				.addContainerGap()));
		GroupLayout tab_searchLayout = new GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				tab_searchLayout.createSequentialGroup().addContainerGap()
				.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				tab_searchLayout.createSequentialGroup().addContainerGap()
				.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		// removeAll also detaches panel_contratti; a result double-click or undo must re-add it
		// before a record can be seen again.
		panel_main.removeAll();
		panel_main.addTab("Ricerca", tab_search);
		panel_main.revalidate();
		panel_main.repaint();
		lst_result.revalidate();
		lst_result.repaint();
		// statusInfo stays 2 and undo stays enabled, so undo leads back to the record view from
		// the results.
		but_launch.setEnabled(false);
		lbl_wait.setVisible(false);
	}

	/**
	 * getSelectedRow returns -1 when nothing is selected; in that case the method returns and
	 * leaves the results tab in place.
	 */
	private void list_resultMouseClicked(java.awt.event.MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		if (lst_result.getSelectedRow() >= 0
				&& lst_result.getSelectedRow() < lst_result.getRowCount()) {
			idstart = lst_result.getModel()
					.getValueAt(lst_result.getSelectedRow(), 0).toString();
		} else {
			return;
		}
		// Restores the record tab in view mode and loads the chosen code with delta 0.
		panel_main.removeAll();
		panel_main.addTab("Contratti", null, panel_contratti, null);
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		statusInfo = 0;
		getContratto(idstart, 0);
		panel_main.revalidate();
		panel_main.repaint();
		// The cast requires the model left by cybXML.riempi to be a DefaultTableModel. Rows are
		// removed from last to first so the indices of the rows still to be removed stay valid.
		DefaultTableModel model = (DefaultTableModel) lst_result.getModel();
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);
		}
	}

	/**
	 * The four navigation buttons differ only in the delta sent with idstart: -999 for begin, -1
	 * for previous, 1 for next and 999 for end. The server chooses the record, and getContratto
	 * then updates idstart from its reply.
	 */
	private void but_beginActionPerformed(java.awt.event.ActionEvent evt) {
		getContratto(idstart, -999);
	}

	private void but_prevActionPerformed(java.awt.event.ActionEvent evt) {
		getContratto(idstart, -1);
	}

	private void but_nextActionPerformed(java.awt.event.ActionEvent evt) {
		getContratto(idstart, 1);
	}

	private void but_endActionPerformed(java.awt.event.ActionEvent evt) {
		getContratto(idstart, 999);
	}

	/**
	 * Only a YES answer to the confirmation sends the delete, which carries just the code and the
	 * company id.
	 */
	private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {
		int res = cybMessage.CFRDELETE(this, "il contratto numero " + text_numero.getText());
		if (res == javax.swing.JOptionPane.YES_OPTION) {
			Document XMLDel = Main.ServerCall("tabelle/contratti",
					"RPC_azione=delete&codice=" + text_codice.getText()
					+ "&idazienda=" + Main.sysUtente.getIdAzienda());
			// After a successful delete, idstart still holds the deleted code. An empty prev in
			// the reply leads to a -999 load and a non-empty one to a -1 load, both sent relative
			// to that code.
			if (XMLDel.getElementsByTagName("stato").item(0).getTextContent()
					.trim().equals("OK")) {
				if (XMLDel.getElementsByTagName("prev").item(0).getTextContent()
						.isEmpty()) {
					getContratto(idstart, -999);
				} else {
					getContratto(idstart, -1);
				}
			} else {
				// "USED" gets its own message; any other non-OK status gets the generic failure
				// message.
				if (XMLDel.getElementsByTagName("stato").item(0).getTextContent()
						.trim().equals("USED")) {
					cybMessage.MSGBASE(this, "Impossibile eliminare. Contratto in uso.");
				} else {
					cybMessage.MSGBASE(this, "Eliminazione non eseguita");
					return;
				}
			}
		}
	}

	private void but_undoActionPerformed(java.awt.event.ActionEvent evt) {
		// In search mode this branch puts the record tab back and toggles launch, search and undo
		// itself instead of calling ButtonStateVis; getContratto then sets the navigation buttons
		// from prev and next.
		if (statusInfo == 2) {
			// la pagina eseguito la ricerca e deve tornare alla scheda di
			// visualizzazione
			panel_main.removeAll();
			panel_main.add("Contratti", panel_contratti);
			panel_main.revalidate();
			panel_main.repaint();
			but_launch.setEnabled(false);
			but_search.setEnabled(true);
			pulisciCampi();
			disattivaCampi();
			getContratto(idstart, 0);
			but_undo.setEnabled(false);
		} else if (statusInfo == 1) {
			// In edit mode nothing changes unless the user confirms. After a YES, the validation
			// colours are reset and the record is reloaded with delta 0, which replaces the edited
			// text with the stored values.
			int res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				getContratto(idstart, 0);
				ButtonStateVis();
			}
		}
	}

	/**
	 * Sends a WINDOW_CLOSING event so exit goes through the same confirmation as the title-bar
	 * close.
	 */
	private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * In edit mode the window stays open unless the user confirms discarding the changes; in view
	 * and search mode it closes at once.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		if (statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				pulisciCampi();
				dispose();
// TODO Ripristinare lock record
			}
		} else {
			pulisciCampi();
			dispose();
		}
	}

	/**
	 * text_default is made editable as well, although it stays hidden once disattivaCampi has run.
	 */
	private void attivaCampi() {
		text_codice.setEditable(true);
		text_numero.setEditable(true);
		text_spedizioniere.setEditable(true);
		text_default.setEditable(true);
	}

	/**
	 * Clears the three record fields and text_default. Callers always run this before getContratto
	 * or new, so no stale value remains on screen.
	 */
	private void pulisciCampi() {
		text_codice.setText(null);
		text_numero.setText(null);
		text_spedizioniere.setText(null);
		text_default.setText(null);
	}

	/**
	 * Besides locking the fields, this hides text_default; attivaCampi never makes it visible
	 * again.
	 */
	private void disattivaCampi() {
		text_codice.setEditable(false);
		text_numero.setEditable(false);
		text_spedizioniere.setEditable(false);
		text_default.setVisible(false);
		text_default.setEditable(false);
	}

	/**
	 * The navigation buttons are not touched here. getContratto is called after this method on
	 * every path shown, and it enables or disables them from the reply.
	 */
	private void ButtonStateVis() {
		statusInfo = 0; // status
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
	}

	/**
	 * Disables everything except launch, undo and exit, including the navigation buttons, so
	 * idstart cannot move while search criteria are being typed.
	 */
	private void ButtonStateSearch() {
		statusInfo = 2; // status
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(true);
		// and Navigator
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setEnabled(true);
	}

	/**
	 * Only save, undo and exit stay enabled. Navigation is off, so the record being edited cannot
	 * change until it is saved or discarded.
	 */
	private void ButtonStateEdit() {
		statusInfo = 1; // status
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(true);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(true);
		but_exit.setEnabled(true);
	}

	/**
	 * Undoes the error styling that save validation applies, giving each field the default border
	 * colour and text_default's background.
	 */
	private void defaultColor() {
		text_codice.setBorder(new RoundedBorder(RADIUS,
				Main.defaultBorder));
		text_codice.setBackground(text_default.getBackground());
		text_numero.setBorder(new RoundedBorder(RADIUS,
				Main.defaultBorder));
		text_numero.setBackground(text_default.getBackground());
		text_spedizioniere.setBorder(new RoundedBorder(RADIUS,
				Main.defaultBorder));
		text_spedizioniere.setBackground(text_default.getBackground());
	}

	/**
	 * getContratto calls this first, then NavButtonFirst or NavButtonLast, so each load starts
	 * from all four enabled. A reply with both prev and next empty, for example a single record,
	 * ends with all four disabled.
	 */
	private void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
	}

	private void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
	}

	private void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
	}

	/**
	 * Sends a load request with the given code, delta and company, and shows the first <contratto>
	 * element of the reply. The reply must contain contratto, codice, numero, spedizioniere, prev
	 * and next, because item(0) returns null for a missing tag and the chained call then throws
	 * NullPointerException.
	 */
	private void getContratto(String id, int delta) {
		Document XMLts = Main.ServerCall("tabelle/contratti",
				"RPC_azione=load&codice=" + id + "&delta=" + delta
				+ "&idazienda=" + Main.sysUtente.getIdAzienda());
		Element XMLBase = (Element) XMLts.getElementsByTagName("contratto").item(0);
		text_codice.setText(XMLBase.getElementsByTagName("codice").item(0).getTextContent());
		// idstart takes the code the server returned rather than the one requested, so the next
		// relative move starts from the record actually on screen.
		idstart = XMLBase.getElementsByTagName("codice").item(0).getTextContent();
		text_numero.setText(XMLBase.getElementsByTagName("numero").item(0).getTextContent());
		text_spedizioniere.setText(XMLBase.getElementsByTagName("spedizioniere").item(0).getTextContent());
		// Navigazione
		NavButtonON();
		// An empty prev (after trim) marks the first record and disables begin and previous; an
		// empty next disables next and end.
		if (XMLts.getElementsByTagName("prev").item(0).getTextContent()
				.trim().equals("")) {
			NavButtonFirst();
		}
		if (XMLts.getElementsByTagName("next").item(0).getTextContent()
				.trim().equals("")) {
			NavButtonLast();
		}
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// invokeLater builds the frame on the event dispatch thread, so the constructor, including
		// its first server load, runs there too.
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new TabContratti().setVisible(true);
			}
		});
	}

	private JLabel AziendaLabel;
	private JButton but_begin;
	private JButton but_delete;
	private JButton but_edit;
	private JButton but_end;
	private JButton but_exit;
	private JButton but_launch;
	private JButton but_new;
	private JButton but_next;
	private JButton but_prev;
	private JButton but_print;
	private JButton but_save;
	private JButton but_search;
	private JButton but_undo;
	private JLabel label_1;
	private JLabel label_2;
	private JLabel label_3;
	/**
	 * Shown by save and launch during their server calls and hidden again on every return path of
	 * those methods.
	 */
	JLabel lbl_wait;
	private JToolBar main_ToolBar;
	private JPanel panel_contratti;
	private JPanel panel_gen;
	private JTabbedPane panel_main;
	private JPanel statusPanel;
	private cybTextField text_codice;
	private cybTextField text_default;
	private cybTextField text_numero;
	private cybTextField text_spedizioniere;
}
