/*
 * Shows province records (an id, a name and a region id) one at a time in a fixed-size Swing
 * window, loaded from the server endpoint "tabelle/province". The first/previous/next/last
 * controls all call getProvincia with a delta relative to idstart, the id of the record on screen.
 * Search mode makes the fields editable and sends the typed criteria to the server; a row picked
 * from the results comes back through Get. statusInfo holds the mode (0 browsing, 1 editing, 2
 * searching), and Annulla and the exit handler branch on it. Each toolbar action exists twice, on
 * the visible cybToolBar and on a hidden JToolBar, and both call the same handler methods.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TabProvince extends cybFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Mode flag read by Annulla and but_exitActionPerformed: 0 is set by ButtonStateVis
	 * (browsing), 1 by ButtonStateEdit (editing), and 2 by but_searchActionPerformed after it
	 * calls ButtonStateSearch (searching).
	 */
	private int statusInfo = 0;
	/**
	 * Id of the record on screen, sent as the anchor of every load request. getProvincia
	 * overwrites it with each id it receives, so later navigation is relative to what is
	 * displayed. Get and lst_resultMouseClicked also set it from a selected row.
	 */
	private String idstart = "0";
	/**
	 * Corner radius passed to every RoundedBorder built for the three data fields.
	 */
	private final int RADIUS = 6;
	/**
	 * Receives the columns ID, nome and regione in the constructor.
	 */
	private DefaultTableModel lst_model = new DefaultTableModel();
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
	private JLabel label_comune;
	private JLabel label_id;
	private JLabel label_idProv;
	/**
	 * Animated wait icon, shown only while getProvincia is running.
	 */
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private JPanel panel_generale;
	private JTabbedPane panel_main;
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	/**
	 * Kept at 1x1 pixels by initComponents, so it takes almost no room in the layout.
	 */
	private cybTextField text_base;
	private cybTextField text_id;
	private cybTextField text_idReg;
	private cybTextField text_provincia;
	/**
	 * Outer panel holding toolbar, main panel and status bar; it is given the frame's name in
	 * initComponents.
	 */
	public cybPanel PanelContainer;
	/**
	 * Visible toolbar; its events are routed to the same handlers as the hidden JButtons.
	 */
	public cybToolBar ToolBar;

	/**
	 * initComponents must run first because every component used below is created there. The
	 * window then starts read-only and empty, in browse mode, and loads a record.
	 */
	public TabProvince() {
		initComponents();
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		lst_model.addColumn(cybStr.ToObj("ID"));
		lst_model.addColumn(cybStr.ToObj("nome"));
		lst_model.addColumn(cybStr.ToObj("regione"));
		disattivaCampi();
		pulisciCampi();
		// In the cybToolBar's navigating state, print, new and edit are turned off both as enabled
		// and as active.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);
		// Sets statusInfo to 0 and browse-mode buttons before the first load.
		ButtonStateVis();
		// Uses delta 999, the same value the last-record button sends, with id "0", so the window
		// opens on whatever record the server returns for that pair.
		getProvincia("0", 999);
	}

	/**
	 * Builds all components and nested GroupLayouts. The size arguments -2, -1 and 32767 are
	 * GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE and Short.MAX_VALUE; the last lets a
	 * component or gap stretch without limit.
	 */
	private void initComponents() {

		// Closing the window releases only this frame; the JVM is not exited from here.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Province");
		setName("anag_province");
		setResizable(false);
		PanelContainer = new cybPanel();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		label_wait = new JLabel();
		// The status message label is fixed at 16x16 pixels, the same size as the wait icon.
		statusMessageLabel.setMaximumSize(new Dimension(16, 16));
		statusMessageLabel.setMinimumSize(new Dimension(16, 16));
		statusMessageLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		// Hidden until getProvincia shows it for the length of a server call.
		label_wait.setVisible(false);
		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		// The status bar places the message label on the left and the wait icon on the right; the
		// gap between them starts at 671 and can stretch.
		gl_statusPanel
				.setHorizontalGroup(gl_statusPanel
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_statusPanel
										.createSequentialGroup()
										.addComponent(statusMessageLabel, -2,
												-1, -2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												671, 32767)
										.addComponent(label_wait, -2, -1, -2)));
		gl_statusPanel
				.setVerticalGroup(gl_statusPanel
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_statusPanel
										.createSequentialGroup()
										.addGroup(
												gl_statusPanel
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																statusMessageLabel,
																-2, -1, -2)
														.addComponent(
																label_wait, -2,
																-1, -2))
										.addContainerGap(43, 32767)));
		statusPanel.setLayout(gl_statusPanel);
		// Exit button; its tooltip switches between "Esci" and "Annulla ed Esci" with the mode.
		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		// Any button text goes centred below the icon.
		but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_exitActionPerformed();
			}
		});

		cybPanel PanelMain = new cybPanel();
		ToolBar = new cybToolBar();

		// Forwards each cybToolBar action to the handler also used by the matching hidden JButton,
		// so both paths behave the same. The pressed, added and removed notifications are ignored.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			@Override
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				TabProvince.this.but_newActionPerformed();
			}

			@Override
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				TabProvince.this.but_editActionPerformed();
			}

			@Override
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				TabProvince.this.but_saveActionPerformed();
			}

			@Override
			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				TabProvince.this.but_printActionPerformed();
			}

			@Override
			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				TabProvince.this.but_searchActionPerformed();
			}

			@Override
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				TabProvince.this.but_launchActionPerformed();
			}

			@Override
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				TabProvince.this.but_beginActionPerformed();
			}

			@Override
			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				TabProvince.this.but_prevActionPerformed();
			}

			@Override
			public void cybToolBarEventNext(cybToolBarEvent evt) {
				TabProvince.this.but_nextActionPerformed();
			}

			@Override
			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				TabProvince.this.but_endActionPerformed();
			}

			@Override
			public void cybToolBarEventUndo(cybToolBarEvent evt) {
				TabProvince.this.but_undoActionPerformed();
			}

			@Override
			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				TabProvince.this.but_deleteActionPerformed();
			}

			@Override
			public void cybToolBarEventExit(cybToolBarEvent evt) {
				TabProvince.this.but_exitActionPerformed();
			}

			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}
		});

		// Stacks, top to bottom, the toolbar, the main panel (preferred height 438) and the
		// 20-pixel status bar, with 5-pixel gaps between them.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(gl_PanelContainer
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(PanelMain, -2, 703, 32767)
				.addComponent(statusPanel, -1, 703, 32767)
				.addComponent(ToolBar, -1, 703, 32767));
		gl_PanelContainer.setVerticalGroup(gl_PanelContainer
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_PanelContainer
								.createSequentialGroup()
								.addComponent(ToolBar, -2, -1, -2)
								.addGap(5)
								.addComponent(PanelMain, -2, 438, 32767)
								.addGap(5)
								.addComponent(statusPanel, -2, 20, -2).addGap(0)));
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		// Tabbed pane whose single tab holds the data panel; Annulla and lst_resultMouseClicked
		// rebuild this tab.
		panel_main = new JTabbedPane();
		panel_main.setFocusable(false);
		panel_main.setFont(new Font("DejaVu Serif", 0, 12));
		panel_generale = new JPanel();
		panel_main.addTab("Province", null, panel_generale, null);
		text_base = new cybTextField();
		panel_generale.setMinimumSize(new Dimension(703, 346));
		text_base.setMaximumSize(new Dimension(1, 1));
		text_base.setMinimumSize(new Dimension(1, 1));
		text_base.setPreferredSize(new Dimension(1, 1));
		cybPanel Pa = new cybPanel();
		GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
		gl_panel_generale
				.setHorizontalGroup(gl_panel_generale
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_panel_generale
										.createSequentialGroup()
										.addGroup(
												gl_panel_generale
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																gl_panel_generale
																		.createSequentialGroup()
																		.addGap(440)
																		.addComponent(
																				text_base,
																				-2,
																				-1,
																				-2))
														.addGroup(
																gl_panel_generale
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				Pa,
																				-1,
																				683,
																				32767)))
										.addContainerGap()));

		gl_panel_generale
				.setVerticalGroup(gl_panel_generale
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_panel_generale
										.createSequentialGroup()
										.addComponent(Pa, -2, 401, -2)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(text_base, -2, -1, -2)
										.addContainerGap(407, 32767)));
		// Inner panel with a titled border, holding the three label/field pairs and the hidden
		// toolbar.
		Pa.setBorder(Main.cybTitledBorder("Province"));
		label_id = new JLabel();
		label_id.setFont(new Font("DejaVu Serif", 0, 12));
		label_id.setText("ID");
		label_id.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_id = new cybTextField();
		text_id.setFont(new Font("DejaVu Serif", 0, 12));
		// All three data fields share the same font and rounded border.
		text_id.setBorder(new RoundedBorder(RADIUS));
		text_provincia = new cybTextField();
		text_provincia.setFont(new Font("DejaVu Serif", 0, 12));
		text_provincia.setBorder(new RoundedBorder(RADIUS));
		label_comune = new JLabel();
		label_comune.setFont(new Font("DejaVu Serif", 0, 12));
		label_comune.setText("Provincia");
		label_comune.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_idReg = new cybTextField();
		text_idReg.setFont(new Font("DejaVu Serif", 0, 12));
		text_idReg.setBorder(new RoundedBorder(RADIUS));
		label_idProv = new JLabel();
		label_idProv.setFont(new Font("DejaVu Serif", 0, 12));
		label_idProv.setText("ID Regione");
		label_idProv.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// This JToolBar is never shown, but the ButtonState and NavButton methods still enable and
		// disable its buttons alongside the cybToolBar.
		main_ToolBar = new JToolBar();
		main_ToolBar.setVisible(false);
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
		main_ToolBar.setBorder(null);
		main_ToolBar.setRollover(true);
		but_new.setFont(new Font("Tahoma", 0, 12));
		but_new.setIcon(Main.RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_new.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_newActionPerformed();
			}
		});
		main_ToolBar.add(but_new);
		but_edit.setFont(new Font("Tahoma", 0, 12));
		but_edit.setIcon(Main.RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_editActionPerformed();
			}
		});
		main_ToolBar.add(but_edit);
		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		// Save, launch and undo start disabled; only the ButtonState methods turn them on.
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_saveActionPerformed();
			}
		});
		main_ToolBar.add(but_save);
		but_print.setIcon(Main.RetrieveIcon("print_24"));
		but_print.setToolTipText("Stampa");
		but_print.setBorderPainted(false);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_printActionPerformed();
			}
		});
		main_ToolBar.add(but_print);
		but_search.setFont(new Font("Tahoma", 0, 12));
		but_search.setIcon(Main.RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_searchActionPerformed();
			}
		});
		main_ToolBar.add(but_search);
		but_launch.setFont(new Font("Tahoma", 0, 12));
		but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_launchActionPerformed();
			}
		});
		main_ToolBar.add(but_launch);
		but_begin.setFont(new Font("Tahoma", 0, 12));
		but_begin.setIcon(Main.RetrieveIcon("first_24"));
		but_begin.setToolTipText("Inizio");
		but_begin.setBorderPainted(false);
		but_begin.setFocusable(false);
		but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_begin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_beginActionPerformed();
			}
		});
		main_ToolBar.add(but_begin);
		but_prev.setFont(new Font("Tahoma", 0, 12));
		but_prev.setIcon(Main.RetrieveIcon("back_24"));
		but_prev.setToolTipText("Precedente");
		but_prev.setBorderPainted(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_prevActionPerformed();
			}
		});
		main_ToolBar.add(but_prev);
		but_next.setFont(new Font("Tahoma", 0, 12));
		but_next.setIcon(Main.RetrieveIcon("next_24"));
		but_next.setToolTipText("Successivo");
		but_next.setBorderPainted(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_nextActionPerformed();
			}
		});
		main_ToolBar.add(but_next);
		but_end.setFont(new Font("Tahoma", 0, 12));
		but_end.setIcon(Main.RetrieveIcon("last_24"));
		but_end.setToolTipText("Fine");
		but_end.setBorderPainted(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_end.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_endActionPerformed();
			}
		});
		main_ToolBar.add(but_end);
		but_delete.setIcon(Main.RetrieveIcon("trash_24"));
		but_delete.setToolTipText("Elimina Scheda");
		but_delete.setFocusable(false);
		but_delete.setBorderPainted(false);
		but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_deleteActionPerformed();
			}
		});
		main_ToolBar.add(but_delete);
		but_undo.setFont(new Font("Tahoma", 0, 12));
		but_undo.setIcon(Main.RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TabProvince.this.but_undoActionPerformed();
			}
		});
		main_ToolBar.add(but_undo);
		// The hidden toolbar is handed to SetToolbar here; ToolBar is passed to SetToolbar last,
		// at the end of this method.
		SetToolbar(main_ToolBar);
		// Three columns of label over field: id (69 wide), provincia (280) and region id (77),
		// each 25 pixels apart. The hidden toolbar sits bottom right below a stretchable gap.
		GroupLayout gl_Pa = new GroupLayout(Pa);
		gl_Pa.setHorizontalGroup(gl_Pa
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_Pa.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_Pa.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(text_id, -2, 69,
														-2)
												.addComponent(label_id))
								.addGap(25)
								.addGroup(
										gl_Pa.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(text_provincia,
														-2, 280, -2)
												.addComponent(label_comune))
								.addGap(25)
								.addGroup(
										gl_Pa.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(label_idProv)
												.addComponent(text_idReg, -2,
														77, -2))
								.addContainerGap(185, 32767))
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						gl_Pa.createSequentialGroup().addContainerGap(587,
								32767)
								.addComponent(main_ToolBar, -2, -1, -2)));
		gl_Pa.setVerticalGroup(gl_Pa
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_Pa.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_Pa.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(label_id)
												.addComponent(label_comune)
												.addComponent(label_idProv))
								.addGap(1)
								.addGroup(
										gl_Pa.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(text_id, -2, -1,
														-2)
												.addComponent(text_provincia,
														-2, -1, -2)
												.addComponent(text_idReg, -2,
														-1, -2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED,
										318, 32767)
								.addComponent(main_ToolBar, -2, -1, -2)));
		Pa.setLayout(gl_Pa);
		panel_generale.setLayout(gl_panel_generale);
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain
				.setHorizontalGroup(gl_PanelMain
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_PanelMain.createSequentialGroup()
										.addComponent(panel_main, -1, 708,
												32767).addContainerGap()));
		gl_PanelMain.setVerticalGroup(gl_PanelMain.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				gl_PanelMain.createSequentialGroup()
						.addComponent(panel_main, -1, 463, 32767).addGap(0)));
		PanelMain.setLayout(gl_PanelMain);
		PanelContainer.setLayout(gl_PanelContainer);
		// The container takes the frame's name "anag_province".
		PanelContainer.setName(getName());
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout
				.setHorizontalGroup(groupLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addComponent(
						PanelContainer, -1, 703, 32767));
		groupLayout
				.setVerticalGroup(groupLayout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addGroup(
						groupLayout.createSequentialGroup()
								.addComponent(PanelContainer, -2, 485, 32767)
								.addContainerGap()));
		getContentPane().setLayout(groupLayout);
		// The main panel and then the visible toolbar are handed to the cybFrame base class before
		// pack sizes the window.
		SetPanelMain(PanelMain);
		SetToolbar(ToolBar);
		pack();
	}

	private void but_newActionPerformed() {
	}

	private void but_editActionPerformed() {
	}

	private void but_saveActionPerformed() {
	}

	/**
	 * Print only shows a cybMessage notice.
	 */
	private void but_printActionPerformed() {
		cybMessage.MSGNOTIMPLEMENTED(this);
	}

	/**
	 * Enters search mode: the fields are cleared and made editable so the user can type criteria.
	 * statusInfo is set to 2 here because ButtonStateSearch does not set it, and focus goes to the
	 * id field.
	 */
	private void but_searchActionPerformed() {
		attivaCampi();
		pulisciCampi();
		ButtonStateSearch();
		statusInfo = 2;
		Main.RequestFocus(text_id);
	}

	/**
	 * Callback taking the row chosen from a search result. A row index outside 0 to rowCount-1 is
	 * ignored. Column 0 must hold the id, which becomes idstart. Delta 0 then loads that record
	 * itself and returns the window to browse mode.
	 */
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			idstart = modelSearch.getValueAt(rowselect, 0).toString();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			ToolBar.buttonManager(0);
			getProvincia(idstart, 0);
		}
	}

	/**
	 * Sends the three field values, URL-encoded, as search criteria (Id, nome, regione). The
	 * returned document is opened as a search form, with this window passed as the receiver.
	 */
	private void but_launchActionPerformed() {
		Document XMLSearch = Main.ServerCall("tabelle/province", "RPC_azione="
				+ "search" + "&Id=" + cybStr.urlEncode(text_id.getText()) + "&nome="
				+ cybStr.urlEncode(text_provincia.getText()) + "&regione=" + cybStr.urlEncode(text_idReg.getText()));
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	}

	/**
	 * Reads the id from column 0 of the clicked table's model at the selected row. It then
	 * replaces every tab with a single "Generale" tab and reloads that record read-only.
	 * Revalidate and repaint are needed because tabs changed after the pane was laid out.
	 */
	private void lst_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		if ((lst_result.getSelectedRow() >= 0)
				&& (lst_result.getSelectedRow() < lst_result.getRowCount())) {
			idstart = lst_result.getModel()
					.getValueAt(lst_result.getSelectedRow(), 0).toString();
			panel_main.removeAll();
			panel_main.addTab("Generale", null, panel_generale, null);
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getProvincia(idstart, 0);
			panel_main.revalidate();
			panel_main.repaint();
		}
	}

	/**
	 * The delta is relative to idstart: -999 asks for the first record, -1 the previous, 1 the
	 * next, 999 the last, and 0 the same record.
	 */
	private void but_beginActionPerformed() {
		getProvincia(idstart, -999);
	}

	private void but_prevActionPerformed() {
		getProvincia(idstart, -1);
	}

	private void but_nextActionPerformed() {
		getProvincia(idstart, 1);
	}

	private void but_endActionPerformed() {
		getProvincia(idstart, 999);
	}

	private void but_deleteActionPerformed() {
	}

	private void but_undoActionPerformed() {
		Annulla();
	}

	/**
	 * Undoes the current mode and returns the confirmation answer, or 0 when none was asked;
	 * YES_OPTION is also 0. Mode 0 does nothing. Mode 1 asks first, and on any answer other than
	 * YES leaves the edit untouched. Mode 2 restores the single "Province" tab and reloads idstart
	 * read-only; ButtonStateVis resets statusInfo to 0. Any other value undoes like mode 1 without
	 * asking.
	 */
	@Override
	public int Annulla() {
		int res = 0;
		switch (statusInfo) {
		case 0:
			break;
		case 1:
			res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				getProvincia(idstart, 0);
				panel_generale.requestFocusInWindow();
				statusInfo = 0;
			}
			break;
		case 2:
			// After removeAll the pane is empty, so the data panel must be added back before the
			// layout is refreshed.
			panel_main.removeAll();
			panel_main.addTab("Province", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getProvincia(idstart, 0);
			break;
		default:
			defaultColor();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getProvincia(idstart, 0);
			panel_generale.requestFocusInWindow();
			statusInfo = 0;
		}

		return res;
	}

	/**
	 * Search mode closes at once and browse mode closes at once. Edit mode closes only after the
	 * user confirms with YES, so unsaved edits are not dropped silently.
	 */
	private void but_exitActionPerformed() {
		if (statusInfo == 2) {
			dispose();
		} else if (statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION)
				dispose();
		} else
			dispose();
	}

	/**
	 * Standalone launch; the frame is built and shown on the Swing event thread.
	 */
	public static void main(String[] args) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new TabProvince().setVisible(true);
			}
		});
	}

	/**
	 * Makes the three data fields read-only; used for browse mode.
	 */
	private void disattivaCampi() {
		text_id.setEditable(false);
		text_provincia.setEditable(false);
		text_idReg.setEditable(false);
	}

	/**
	 * Makes the three data fields editable; used when entering search mode.
	 */
	private void attivaCampi() {
		text_id.setEditable(true);
		text_provincia.setEditable(true);
		text_idReg.setEditable(true);
	}

	/**
	 * Empties the three data fields; the caller decides whether they also become editable.
	 */
	private void pulisciCampi() {
		text_id.setText(null);
		text_provincia.setText(null);
		text_idReg.setText(null);
	}

	/**
	 * Sets edit mode (statusInfo 1) and disables every hidden button, save and undo included,
	 * before switching the cybToolBar to its state 1.
	 */
	private void ButtonStateEdit() {
		statusInfo = 1;
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(false);
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(1);
	}

	/**
	 * Browse mode: sets statusInfo to 0, enables search and the four navigation buttons, and
	 * disables every other action. The value passed to buttonManager matches statusInfo in each
	 * ButtonState method.
	 */
	private void ButtonStateVis() {
		statusInfo = 0;
		but_save.setEnabled(false);
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
		but_undo.setEnabled(false);
		but_delete.setEnabled(false);
		but_exit.setToolTipText("Esci");
		ToolBar.buttonManager(0);
	}

	/**
	 * Search mode: launch and undo are the only hidden buttons left enabled. statusInfo is left
	 * unchanged, so the caller must set it to 2.
	 */
	private void ButtonStateSearch() {
		but_save.setEnabled(false);
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(true);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_undo.setEnabled(true);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(2);
	}

	/**
	 * Re-enables navigation on the hidden buttons only. The cybToolBar's navigation is limited
	 * only by NavButtonFirst and NavButtonLast.
	 */
	private void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
	}

	/**
	 * At the first record, begin and previous are disabled on both toolbars.
	 */
	private void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
	}

	/**
	 * At the last record, next and end are disabled on both toolbars.
	 */
	private void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
	}

	/**
	 * Disables every hidden action except exit.
	 */
	private void ButtonNoProvince() {
		but_new.setEnabled(false);
		but_edit.setEnabled(false);
		but_save.setEnabled(false);
		but_print.setEnabled(false);
		but_search.setEnabled(false);
		but_launch.setEnabled(false);
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		but_delete.setEnabled(false);
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
	}

	private void defaultColor() {
	}

	/**
	 * Loads one record relative to id and fills the fields. Each response must contain errore,
	 * prev and next elements; a missing one makes item(0) null and this method throws.
	 */
	private void getProvincia(String id, int delta) {
		label_wait.setVisible(true);
		Document XMLNav = Main.ServerCall("tabelle/province", "RPC_azione="
				+ "load" + "&id=" + id + "&delta=" + String.valueOf(delta));
		// An empty errore element means success. On error the fields and idstart keep their
		// previous values.
		if (XMLNav.getElementsByTagName("errore").item(0)
				.getTextContent().equals("")) {
			// Each child of every provincia element is matched by node name. If several provincia
			// elements come back, the last one's values end up in the fields and in idstart.
			NodeList XMLList = XMLNav.getElementsByTagName("provincia");
			int i = 0;
			int j = 0;
			for (j = 0; j < XMLList.getLength(); j++) {
				for (i = 0; i < XMLList.item(j).getChildNodes().getLength(); i++) {
					if (XMLList.item(j).getChildNodes().item(i).getNodeName()
							.equals("id")) {
						// Taking the id from the reply keeps idstart on the record actually shown.
						// For example, a next request from id 4 that returns id 7 makes the
						// following previous request start from 7.
						idstart = XMLList.item(j).getChildNodes().item(i)
								.getTextContent();
						text_id.setText(XMLList.item(j).getChildNodes()
								.item(i).getTextContent());
					}
					if (XMLList.item(j).getChildNodes().item(i).getNodeName()
							.equals("nome")) {
						text_provincia.setText(XMLList.item(j)
								.getChildNodes().item(i).getTextContent());
					}
					if (XMLList.item(j).getChildNodes().item(i).getNodeName()
							.equals("regione")) {
						text_idReg.setText(XMLList.item(j).getChildNodes()
								.item(i).getTextContent());
					}
				}
			}
			// j equals the number of provincia elements, so browse mode and statusInfo 0 are
			// restored only when at least one record came back.
			if (j != 0) {
				ButtonStateVis();
			}
		} else {
			label_wait.setVisible(false);
		}
		// Navigation is first re-enabled in full, then narrowed. For example, an empty prev with
		// next "5" disables begin and previous but leaves next and end on.
		NavButtonON();
		if (XMLNav.getElementsByTagName("prev").item(0)
				.getTextContent().trim().equals("")) {
			NavButtonFirst();
		}
		if (XMLNav.getElementsByTagName("next").item(0)
				.getTextContent().trim().equals("")) {
			NavButtonLast();
		}
		// Hides the wait icon on both the success and the error path.
		label_wait.setVisible(false);
	}
}
