/*
 * A Swing window for browsing and editing bank records, each identified by ABI and CAB. Every data
 * operation is a form-encoded call to Main.ServerCall on "tabelle/banche" with an RPC_azione of
 * load, lock, save, search or delete, and the code reads named elements from the XML Document it
 * returns. Clicks on the visible cybToolBar and on the hidden JToolBar go to the same handlers.
 * Those handlers move the form between view, edit and search states through the ButtonState
 * methods, which also set statusInfo. GetBanca fills the fields and keeps idstart as the base for
 * the next navigation step.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.check.cybNum;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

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

public class TabBanche extends cybFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Form state read by undo and window closing: 0 viewing (set by ButtonStateVis), 1 editing
	 * (set by ButtonStateEdit), 2 searching (set by the search handlers). Only 1 makes closing ask
	 * for confirmation.
	 */
	private int statusInfo = 0;

	/**
	 * Sent to the server as the fromnew parameter on save: 1 after New or the ABI/CAB constructor,
	 * 0 after Edit.
	 */
	private int fromnew = 0;

	private final int RADIUS = 6;
	
	/**
	 * Id of the record shown, used as the base for every load call. It starts at "0", is updated
	 * from each loaded record's id element, and is set to the built ABI-CAB id after a successful
	 * save.
	 */
	private String idstart = "0";

	private DefaultTableModel lst_resultModel = new DefaultTableModel();

	/**
	 * Set from the lock element of each loaded record (true when its text is not empty). If a
	 * response has no lock element, the previous value stays. Edit checks it before asking the
	 * server for a lock.
	 */
	private boolean isLocked = false;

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
	private JLabel label_abi;
	private JLabel label_cab;

	private JLabel label_id;
	JLabel label_lock;
	private JLabel label_nome;
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private cybPanel panel_generale;
	private JTabbedPane panel_main;
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	private cybTextField text_abi;
	/**
	 * Hidden 1x1 field. defaultColor copies its background onto the other fields to restore their
	 * normal colour after an error highlight.
	 */
	private cybTextField text_base;
	private cybTextField text_cab;

	/**
	 * Holds the record id. It is never editable, and on save it is rebuilt as ABI, a dash, then
	 * CAB.
	 */
	private cybTextField text_id;

	private cybTextField text_nome;

	public cybPanel PanelContainer;

	public cybPanel PanelMain;

	/**
	 * The toolbar whose events actually drive the form. Its event listener forwards to the same
	 * handlers as the buttons on the hidden main_ToolBar.
	 */
	public cybToolBar ToolBar;
	public cybPanel Panel;

	/**
	 * Opens in view state. The id "0" with delta 999 asks the server for the last record.
	 */
	public TabBanche() {
		initComponents();

		text_base.setVisible(false);
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		disattivaCampi();
		pulisciCampi();
		// Print is kept disabled while navigating because its handler only shows a not-implemented
		// message.
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		// ButtonStateVis runs before the first load. GetBanca then narrows the buttons for a
		// locked record, the first or last record, or an empty table.
		ButtonStateVis();
		GetBanca(idstart, 999);
	}

	/**
	 * Opens directly in edit state with ABI and CAB prefilled and no record loaded. fromnew is set
	 * to 1 here, so the save is an insert.
	 */
	public TabBanche(String abi, String cab) {
		initComponents();

		text_base.setVisible(false);
		attivaCampi();
		pulisciCampi();
		// Sets statusInfo to 1, so undo and closing the window ask for confirmation before the
		// prefilled values are lost.
		ButtonStateEdit();
		text_abi.setText(abi);
		text_cab.setText(cab);
		fromnew = 1;
	}

	private void initComponents() {
		// Closing is left to formWindowClosing, which can keep the
		// window open while editing.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Banche");
		setName("anag_banca");
		setResizable(false);
		// With DO_NOTHING_ON_CLOSE set, this listener is the only path that disposes the window.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		PanelContainer = new cybPanel();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		label_wait = new JLabel();
		label_lock = new JLabel();
		statusMessageLabel.setMaximumSize(new Dimension(16, 16));
		statusMessageLabel.setMinimumSize(new Dimension(16, 16));
		statusMessageLabel.setPreferredSize(new Dimension(16, 16));
		label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		label_wait.setVisible(false);
		label_lock.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		label_lock.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_lock.setMaximumSize(new Dimension(16, 16));
		label_lock.setMinimumSize(new Dimension(16, 16));
		label_lock.setPreferredSize(new Dimension(16, 16));
		label_wait.setVisible(false);
		// Status bar: message label on the left, then lock and wait icons at the right edge after
		// a stretchable gap.
		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		gl_statusPanel
				.setHorizontalGroup(gl_statusPanel
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								gl_statusPanel
										.createSequentialGroup()
										.addComponent(statusMessageLabel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												649, 32767)
										.addComponent(label_lock,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(label_wait,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));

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
																label_wait,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																label_lock,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																statusMessageLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(14)));

		statusPanel.setLayout(gl_statusPanel);

		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		// The exit button is wired here as well as through the cybToolBar exit event. Both routes
		// end in the same closing check.
		but_exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed();
			}
		});
		PanelMain = new cybPanel();
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		ToolBar = new cybToolBar();
		// Each toolbar event maps one-to-one to a button handler. The added, removed and pressed
		// events are deliberately left empty.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			@Override
			public void cybToolBarEventNew(cybToolBarEvent evt) {
				but_newActionPerformed();
			}

			@Override
			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				but_editActionPerformed();
			}

			@Override
			public void cybToolBarEventSave(cybToolBarEvent evt) {
				but_saveActionPerformed();
			}

			@Override
			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				but_printActionPerformed();
			}

			@Override
			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				but_searchActionPerformed();
			}

			@Override
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				but_launchActionPerformed();
			}

			@Override
			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				but_beginActionPerformed();
			}

			@Override
			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				but_prevActionPerformed();
			}

			@Override
			public void cybToolBarEventNext(cybToolBarEvent evt) {
				but_nextActionPerformed();
			}

			@Override
			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				but_endActionPerformed();
			}

			@Override
			public void cybToolBarEventUndo(cybToolBarEvent evt) {
				but_undoActionPerformed();
			}

			@Override
			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				but_deleteActionPerformed();
			}

			@Override
			public void cybToolBarEventExit(cybToolBarEvent evt) {
				but_exitActionPerformed();
			}

			@Override
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
			}

			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
			}
		});
		// Stacks the toolbar on top, the tabbed main panel in the middle and the 20-pixel status
		// bar at the bottom, all stretched to the same width.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(gl_PanelContainer
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(statusPanel, -1, 743, 32767)
				.addComponent(PanelMain, GroupLayout.Alignment.TRAILING, -2,
						743, 32767)
				.addComponent(ToolBar, -1, 743, 32767));
		gl_PanelContainer.setVerticalGroup(gl_PanelContainer
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_PanelContainer
								.createSequentialGroup()
								.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(PanelMain, -1, 375, 32767)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(statusPanel,
										GroupLayout.PREFERRED_SIZE, 20,
										GroupLayout.PREFERRED_SIZE)));
		panel_main = new JTabbedPane();
		panel_generale = new cybPanel();
		text_base = new cybTextField();
		panel_main.setFont(new Font("DejaVu Serif", 0, 12));
		// Fixed at 1x1 so the hidden field takes no visible space in the layout.
		text_base.setMaximumSize(new Dimension(1, 1));
		text_base.setMinimumSize(new Dimension(1, 1));
		text_base.setPreferredSize(new Dimension(1, 1));
		panel_main.addTab("Banca", panel_generale);
		Panel = new cybPanel();
		label_id = new JLabel();
		label_id.setFont(new Font("DejaVu Serif", 0, 12));
		label_id.setText("Codice");
		label_id.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_id = new cybTextField();
		text_id.setFont(new Font("DejaVu Serif", 0, 12));
		text_id.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		text_id.setBorder(new RoundedBorder(RADIUS));
		label_nome = new JLabel();
		label_nome.setFont(new Font("DejaVu Serif", 0, 12));
		label_nome.setText("Nome");
		label_nome.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		text_nome = new cybTextField();
		text_nome.setID("1");
		text_nome.setFont(new Font("DejaVu Serif", 0, 12));
		text_nome.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		text_nome.setBorder(new RoundedBorder(RADIUS));
		text_abi = new cybTextField();
		text_abi.setID("2");
		text_abi.setFont(new Font("DejaVu Serif", 0, 12));
		text_abi.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		text_abi.setBorder(new RoundedBorder(RADIUS));
		// On leaving ABI or CAB, a value that fails the cybNum check is cleared, so only accepted
		// text reaches the save request.
		text_abi.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				text_abiFocusLost(evt);
			}
		});
		text_cab = new cybTextField();
		text_cab.setID("3");
		text_cab.setFont(new Font("DejaVu Serif", 0, 12));
		text_cab.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		text_cab.setBorder(new RoundedBorder(RADIUS));
		text_cab.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				text_cabFocusLost(evt);
			}
		});
		label_cab = new JLabel();
		label_cab.setFont(new Font("DejaVu Serif", 0, 12));
		label_cab.setText("CAB");
		label_cab.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		label_abi = new JLabel();
		label_abi.setFont(new Font("DejaVu Serif", 0, 12));
		label_abi.setText("ABI");
		label_abi.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		// This JToolBar is created hidden and disabled. Its buttons still carry listeners and are
		// toggled by the state methods alongside the cybToolBar.
		main_ToolBar = new JToolBar();
		main_ToolBar.setVisible(false);
		main_ToolBar.setEnabled(false);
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
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);
		but_new.setFont(new Font("Tahoma", 0, 12));
		but_new.setIcon(Main.RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_new.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_newActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_editActionPerformed();
			}
		});
		main_ToolBar.add(but_edit);
		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_printActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_searchActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_beginActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_prevActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_nextActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_endActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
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
			@Override
			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed();
			}
		});
		main_ToolBar.add(but_undo);
		// The hidden toolbar is registered here. The cybToolBar is registered after it, at the end
		// of initComponents.
		SetToolbar(main_ToolBar);
		GroupLayout gl_Panel = new GroupLayout(Panel);
		gl_Panel.setHorizontalGroup(gl_Panel
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_Panel.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(main_ToolBar,
														GroupLayout.PREFERRED_SIZE, 25,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(
														gl_Panel.createParallelGroup(
																GroupLayout.Alignment.LEADING)
																.addComponent(text_id,
																		GroupLayout.PREFERRED_SIZE,
																		97,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(label_id)))
								.addGap(25)
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(text_nome,
														GroupLayout.PREFERRED_SIZE, 348,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_nome,
														GroupLayout.PREFERRED_SIZE, 211,
														GroupLayout.PREFERRED_SIZE)).addGap(25)
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(label_abi)
												.addComponent(text_abi,
														GroupLayout.PREFERRED_SIZE, 49,
														GroupLayout.PREFERRED_SIZE)).addGap(25)
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(label_cab)
												.addComponent(text_cab,
														GroupLayout.PREFERRED_SIZE, 49,
														GroupLayout.PREFERRED_SIZE))
								.addContainerGap(97, 32767)));

		gl_Panel.setVerticalGroup(gl_Panel
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						gl_Panel.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(label_id)
												.addComponent(label_nome,
														GroupLayout.PREFERRED_SIZE, 17,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(label_cab)
												.addComponent(label_abi,
														GroupLayout.PREFERRED_SIZE, 17,
														GroupLayout.PREFERRED_SIZE))
								.addGap(1)
								.addGroup(
										gl_Panel.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(text_id,
														GroupLayout.PREFERRED_SIZE, -1,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(text_nome,
														GroupLayout.PREFERRED_SIZE, -1,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(text_abi,
														GroupLayout.PREFERRED_SIZE, -1,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(text_cab,
														GroupLayout.PREFERRED_SIZE, -1,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED, 162, 32767)
								.addComponent(main_ToolBar,
										GroupLayout.PREFERRED_SIZE, 38,
										GroupLayout.PREFERRED_SIZE).addGap(56)));
		Panel.setLayout(gl_Panel);
		Panel.setBorder(Main.cybTitledBorder("Banche"));
		GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
		gl_panel_generale
				.setHorizontalGroup(gl_panel_generale
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_panel_generale
										.createSequentialGroup()
										.addGap(10)
										.addComponent(Panel, -1, -1, 32767)
										.addGap(6)
										.addComponent(text_base,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)));
		gl_panel_generale
				.setVerticalGroup(gl_panel_generale
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_panel_generale
										.createSequentialGroup()
										.addGap(11)
										.addComponent(Panel, -1, 305, 32767)
										.addGap(16))
						.addGroup(
								gl_panel_generale
										.createSequentialGroup()
										.addGap(94)
										.addComponent(text_base,
												GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)));
		panel_generale.setLayout(gl_panel_generale);
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain
				.setHorizontalGroup(gl_PanelMain
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								gl_PanelMain.createSequentialGroup()
										.addComponent(panel_main, -1, 1166, 32767)
										.addGap(0)));
		gl_PanelMain.setVerticalGroup(gl_PanelMain
				.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
						panel_main, GroupLayout.Alignment.TRAILING));
		PanelMain.setLayout(gl_PanelMain);
		PanelContainer.setLayout(gl_PanelContainer);
		PanelContainer.setName(getName());
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(PanelContainer, -1, -1, 32767));
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(PanelContainer, -1, 436, 32767));
		getContentPane().setLayout(groupLayout);
		// Hands the main panel and the cybToolBar to the cybFrame base class. PanelMain later
		// receives field errors through setErrors on a failed save.
		SetPanelMain(PanelMain);
		SetToolbar(ToolBar);
		pack();
	}

	/**
	 * Enters edit state with empty editable fields. fromnew = 1 makes the next save an insert.
	 */
	private void but_newActionPerformed() {
		ButtonStateEdit();
		attivaCampi();
		pulisciCampi();
		fromnew = 1;
		Main.RequestFocus(text_nome);
	}

	/**
	 * Entering edit requires two checks: the loaded record must not be flagged locked, and the
	 * server lock call must not answer INUSE. Either refusal shows the lock message and leaves the
	 * state unchanged.
	 */
	private void but_editActionPerformed() {
		if (isLocked) {
			cybMessage.LOCK(this, "Banca");
		} else {
			// Asks the server to lock idstart. Only the text of the first lock element is
			// compared, and any value other than INUSE counts as success.
			Document lock = Main.ServerCall("tabelle/banche", "RPC_azione=lock&id="
					.concat(idstart));
			if (lock.getElementsByTagName("lock").item(0).getTextContent()
					.equals("INUSE")) {
				cybMessage.LOCK(this, "Banca");
			} else {
				ButtonStateEdit();
				// Only the name becomes editable. ABI and CAB stay read-only, so the ABI-CAB id of
				// an existing record cannot change through edit.
				text_nome.setEditable(true);
				fromnew = 0;
			}
		}
		Main.RequestFocus(text_nome);
	}

	/**
	 * Builds the id, sends all fields with fromnew, and branches on the response. An empty errori
	 * element means the call was processed and stato decides the outcome. A non-empty errori lists
	 * the fields to flag and the texts to show.
	 */
	private void but_saveActionPerformed() {
		label_wait.setVisible(true);
		defaultColor();
		String msg = "E' necessario inserire: \n";
		// Example: ABI "1234" and CAB "5678" give the id "1234-5678". Empty fields still produce
		// "-".
		text_id.setText(text_abi.getText().concat("-").concat(text_cab.getText()));
		// In the name, only "&" is encoded as %26 so it cannot split the parameter list. Other
		// characters are sent unchanged.
		Document XMLSave = Main.ServerCall("tabelle/banche", "RPC_azione=save&id="
				.concat(text_id.getText()).concat("&nome=")
				.concat(text_nome.getText().replace("&", "%26"))
				.concat("&abi=").concat(text_abi.getText())
				.concat("&cab=").concat(text_cab.getText())
				.concat("&fromnew=").concat(String.valueOf(fromnew)));
		if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim()
				.equals("")) {
			if (XMLSave.getElementsByTagName("stato").item(0).getTextContent()
					.trim().equals("OK")) {
				// On OK, the new id becomes idstart and the record is reloaded with delta 0, so
				// the form shows what the server stored.
				cybMessage.MSGSAVEOK(this);
				idstart = text_id.getText();
				ButtonStateVis();
				disattivaCampi();
				pulisciCampi();
				GetBanca(idstart, 0);
			} else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent()
					.trim().equals("USED")) {
				cybMessage.MSGSAVEUSED(this, "Codice");
				text_abi.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
				text_abi.setBackground(Main.errorBg);
				text_cab.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
				text_cab.setBackground(Main.errorBg);
			}
			label_wait.setVisible(false);
		} else {
			// The comma-separated errori list is passed to the panel to mark the fields. Example:
			// "2,3" gives the array {"2","3"}.
			PanelMain
					.setErrors(
							XMLSave.getElementsByTagName("errori").item(0)
									.getTextContent().toString().split(","),
							true);
			String[] testi;
			// Each comma-separated text is appended on its own line. Example: testo "Nome,ABI"
			// builds "E' necessario inserire: \nNome\nABI\n".
			int length = (testi = XMLSave.getElementsByTagName("testo").item(0)
					.getTextContent().toString().split(",")).length;
			for (int i = 0; i < length; i++) {
				String testo = testi[i];
				msg = msg.concat(testo).concat("\n");
			}
			label_wait.setVisible(false);
			cybMessage.MSGBASE(this, msg);
		}
	}

	private void but_printActionPerformed() {
		cybMessage.MSGNOTIMPLEMENTED(this);
	}

	/**
	 * Clears the form and makes only the name editable as the search filter. statusInfo is set to
	 * 2 after ButtonStateSearch, which does not set it.
	 */
	private void but_searchActionPerformed() {
		pulisciCampi();
		ButtonStateSearch();
		text_nome.setEditable(true);
		statusInfo = 2;
	}

	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if ((rowselect < 0) || (rowselect >= modelSearch.getRowCount())) {
			return;
		}

		idstart = modelSearch.getValueAt(rowselect, 0).toString();
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		ToolBar.buttonManager(0);
		GetBanca(idstart, 0);
	}

	/**
	 * Sends the name filter (with "&" encoded) and opens the result form with this window as its
	 * target, so a selection comes back through Get.
	 */
	private void but_launchActionPerformed() {
		statusInfo = 2;
		Document XMLSearch = Main.ServerCall("tabelle/banche",
				"RPC_azione=search&nome=".concat(text_nome.getText().replace("&", "%26")));
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	}

	/**
	 * Loads the record in column 0 of the selected row of the clicked table. It rebuilds the tab
	 * pane with a single "Generale" tab, then empties the table model.
	 */
	private void lst_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable)evt.getSource();
		if ((lst_result.getSelectedRow() < 0)
				|| (lst_result.getSelectedRow() >= lst_result.getRowCount())) {
			return;
		}

		idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0)
				.toString();

		panel_main.removeAll();
		panel_main.addTab("Generale", null, panel_generale, null);

		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		GetBanca(idstart, 0);

		panel_main.revalidate();
		panel_main.repaint();

		DefaultTableModel model = (DefaultTableModel)lst_result.getModel();
		// Rows are removed from the last to the first, so the indexes still to visit do not shift.
		for (int i = model.getRowCount() - 1; i >= 0; i--)
			model.removeRow(i);
	}

	/**
	 * Each navigation button sends idstart with a fixed delta. GetBanca then updates idstart to
	 * the record that the server returns.
	 */
	private void but_beginActionPerformed() {
		GetBanca(idstart, -999);
	}

	private void but_prevActionPerformed() {
		GetBanca(idstart, -1);
	}

	private void but_nextActionPerformed() {
		GetBanca(idstart, 1);
	}

	private void but_endActionPerformed() {
		GetBanca(idstart, 999);
	}

	/**
	 * Deletes the shown record after confirmation. On OK, navigation continues from idstart, which
	 * still holds the deleted id.
	 */
	private void but_deleteActionPerformed() {
		int res = cybMessage.CFRDELETE(this, "la banca ".concat(text_nome.getText()));
		if (res == javax.swing.JOptionPane.YES_OPTION) {
			Document XMLDel = Main.ServerCall("tabelle/banche", "RPC_azione=delete&id="
					.concat(text_id.getText()));
			if (XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim()
					.equals("OK")) {
				pulisciCampi();
				disattivaCampi();
				// An empty prev element in the delete response loads the first record (-999).
				// Otherwise the previous one (-1) is loaded.
				if (XMLDel.getElementsByTagName("prev").item(0).getTextContent()
						.isEmpty())
					GetBanca(idstart, -999);
				else
					GetBanca(idstart, -1);
			} else if (XMLDel.getElementsByTagName("stato").item(0).getTextContent()
					.trim().equals("USED")) {
				// USED means the server refused the delete, and the record stays displayed.
				cybMessage.MSGNODELETE(this, "Banca");
			}
		}
	}

	/**
	 * Undo depends on statusInfo. It restores view state and reloads idstart with delta 0.
	 */
	private void but_undoActionPerformed() {
		int res;
		switch (statusInfo) {
		// Viewing: nothing to undo.
		case 0:
			break;
		// Editing: only after confirmation are the highlights, the field contents and the buttons
		// reset.
		case 1:
			res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				GetBanca(idstart, 0);
				panel_generale.requestFocusInWindow();
				statusInfo = 0;
			}
			break;
		// Searching: the single "Banca" tab is rebuilt and the current record is reloaded without
		// confirmation.
		case 2:
			panel_main.removeAll();
			panel_main.addTab("Banca", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();

			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			GetBanca(idstart, 0);
			break;
		// Any other value resets as in editing, but without asking.
		default:
			defaultColor();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			GetBanca(idstart, 0);
			panel_generale.requestFocusInWindow();
			statusInfo = 0;
		}
	}

	private void but_exitActionPerformed() {
		// 201 is WindowEvent.WINDOW_CLOSING, so exit takes the same path as the window close
		// button.
		processWindowEvent(new WindowEvent(this, 201));
	}

	/**
	 * While editing, closing needs confirmation; refusing keeps the window open. In every case the
	 * current record is reloaded with delta 0 before dispose.
	 */
	private void formWindowClosing(WindowEvent evt) {
		int res;
		if (statusInfo == 1) {
			res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				GetBanca(idstart, 0);
				dispose();
			}
		} else {
			GetBanca(idstart, 0);
			dispose();
		}
	}

	/**
	 * A value rejected by cybNum.checkINT is cleared, leaving the field empty.
	 */
	private void text_abiFocusLost(FocusEvent evt) {
		if (!cybNum.checkINT(text_abi.getText()))
			text_abi.setText(null);
	}

	private void text_cabFocusLost(FocusEvent evt) {
		if (!cybNum.checkINT(text_cab.getText()))
			text_cab.setText(null);
	}

	/**
	 * Standalone entry point. The frame is built on the event dispatch thread.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new TabBanche().setVisible(true);
			}
		});
	}

	/**
	 * All fields become read-only. Their text is left as it is.
	 */
	private void disattivaCampi() {
		text_id.setEditable(false);
		text_base.setEditable(false);
		text_nome.setEditable(false);
		text_abi.setEditable(false);
		text_cab.setEditable(false);
	}

	/**
	 * text_id stays read-only even in edit, because its value is derived from ABI and CAB on save.
	 */
	private void attivaCampi() {
		text_id.setEditable(false);
		text_base.setEditable(true);
		text_nome.setEditable(true);
		text_abi.setEditable(true);
		text_cab.setEditable(true);
	}

	/**
	 * The hidden text_base is not cleared, because it only supplies a background colour.
	 */
	private void pulisciCampi() {
		text_id.setText("");
		text_nome.setText("");
		text_abi.setText("");
		text_cab.setText("");
	}

	/**
	 * Edit state: only save and undo stay enabled. statusInfo becomes 1, and the exit tooltip
	 * warns that leaving discards changes.
	 */
	private void ButtonStateEdit() {
		statusInfo = 1;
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
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(1);
	}

	/**
	 * View state: resets statusInfo to 0, re-enables navigation, edit and delete, and removes the
	 * lock icon. GetBanca may disable some of these again right after.
	 */
	private void ButtonStateVis() {
		statusInfo = 0;
		but_save.setEnabled(false);
		but_new.setEnabled(true);
		but_edit.setEnabled(true);
		but_print.setEnabled(false);
		but_search.setEnabled(true);
		but_launch.setEnabled(false);
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
		but_delete.setEnabled(true);
		but_undo.setEnabled(false);
		but_exit.setToolTipText("Esci");
		label_lock.setIcon(null);
		ToolBar.buttonManager(0);
	}

	/**
	 * Search state: only launch and undo stay enabled. It does not set statusInfo, so callers must
	 * set it to 2.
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
		but_delete.setEnabled(false);
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(2);
	}

	/**
	 * Enables all four navigation buttons on the hidden toolbar only. GetBanca calls this before
	 * disabling the ends reported by the server.
	 */
	private void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
	}

	/**
	 * Used when the server sends no prev element text, meaning the record is the first one.
	 */
	private void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
	}

	private void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
	}

	/**
	 * Used when a load returns an error: only new and exit stay usable.
	 */
	private void ButtonNoBanche() {
		but_new.setEnabled(true);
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
		ToolBar.ButtonNoItems();
	}

	/**
	 * Locked record: edit and delete are disabled and the lock icon is shown. It runs after
	 * ButtonStateVis, which re-enables them.
	 */
	private void ButtonBankLocked() {
		but_edit.setEnabled(false);
		but_delete.setEnabled(false);
		label_lock.setIcon(Main.RetrieveIcon("lock"));
	}

	/**
	 * Clears the error highlight set by a USED save, restoring the default border and the hidden
	 * field's background.
	 */
	private void defaultColor() {
		text_nome.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_nome.setBackground(text_base.getBackground());
		text_abi.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_abi.setBackground(text_base.getBackground());
		text_cab.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		text_cab.setBackground(text_base.getBackground());
	}

	// delta: -999 first, -1 previous, 0 current, 1 next, 999 last record
	private void GetBanca(String id, int delta) {
		label_wait.setVisible(true);
		Document XMLNav = Main.ServerCall("tabelle/banche",
				"RPC_azione=load&id=".concat(id)
				.concat("&delta=").concat(String.valueOf(delta)));
		// An empty errore element means a record came back. Anything else switches to the
		// no-records button state.
		if (XMLNav.getElementsByTagName("errore").item(0).getTextContent().equals("")) {
			NodeList XMLList = XMLNav.getElementsByTagName("banca");
			int i = 0;
			// Walks the child nodes of the first banca element and copies id, nome, abi, cab and
			// lock into the form. Unknown nodes are skipped. A matching id also becomes the new
			// idstart.
			for (i = 0; i < XMLList.item(0).getChildNodes().getLength(); i++) {
				if (XMLList.item(0).getChildNodes().item(i).getNodeName()
						.equals("id")) {
					idstart = XMLList.item(0).getChildNodes().item(i).getTextContent();
					text_id.setText(XMLList.item(0).getChildNodes().item(i).getTextContent());
				}
				if (XMLList.item(0).getChildNodes().item(i).getNodeName()
						.equals("nome"))
					text_nome.setText(XMLList.item(0).getChildNodes().item(i)
							.getTextContent());
				if (XMLList.item(0).getChildNodes().item(i).getNodeName()
						.equals("abi"))
					text_abi.setText(XMLList.item(0).getChildNodes().item(i)
							.getTextContent());
				if (XMLList.item(0).getChildNodes().item(i).getNodeName()
						.equals("cab"))
					text_cab.setText(XMLList.item(0).getChildNodes().item(i)
							.getTextContent());
				if (XMLList.item(0).getChildNodes().item(i).getNodeName()
						.equals("lock"))
					isLocked = !XMLList.item(0).getChildNodes().item(i)
							.getTextContent().isEmpty();
			}
			// i ends equal to the child count, so view state is restored only when banca has at
			// least one child node.
			if (i != 0)
				ButtonStateVis();
			if (isLocked)
				ButtonBankLocked();
			// All navigation buttons are enabled first. Empty prev or next elements then disable
			// the first/previous or next/last pair. Example: a single record has both empty, so
			// all four end disabled.
			NavButtonON();
			if (XMLNav.getElementsByTagName("prev").item(0).getTextContent().trim()
					.equals(""))
				NavButtonFirst();
			if (XMLNav.getElementsByTagName("next").item(0).getTextContent().trim()
					.equals(""))
				NavButtonLast();
			label_wait.setVisible(false);
		} else {
			ButtonNoBanche();
			label_wait.setVisible(false);
		}
	}
}
