/*
 * A Swing window for browsing and searching records that have id, nome and prov values, all held
 * on the server endpoint "tabelle/comuni". getComune sends a load request with the current id and
 * a step value. It copies the reply's id, nome and prov elements into three read-only fields, then
 * enables or disables the navigation buttons from the reply's prev and next elements. Each action
 * can come from a hidden JToolBar of plain buttons or from the visible cybToolBar, and both routes
 * call the same handler methods. statusInfo holds the mode (0 viewing, 2 searching, 1 set by
 * ButtonStateEdit), and undo and exit branch on it.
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TabComuni extends cybFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Mode flag read by Annulla and the exit handler: ButtonStateVis sets 0, ButtonStateEdit sets
	 * 1, and the search handler sets 2.
	 */
	private int statusInfo = 0;
	/**
	 * Id of the record on screen, sent as the base of every load request. It is "0" until the
	 * first reply arrives, and getComune overwrites it with each id the server returns, so the
	 * navigation steps are taken from the record last shown.
	 */
	private String idstart = "0";
	/**
	 * Corner radius passed to RoundedBorder for each of the three data fields.
	 */
	private final int RADIUS = 6;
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
	/**
	 * Visible toolbar; its listener, registered in initComponents, turns each button event into a
	 * call on the matching handler method.
	 */
	public cybToolBar ToolBar;
	private JLabel label_comune;
	private JLabel label_id;

	private JLabel label_idProv;
	/**
	 * Wait icon, shown only while getComune is waiting on the server.
	 */
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private JPanel panel_generale;
	private JTabbedPane panel_main;
	private JLabel statusMessageLabel;
	private JPanel statusPanel;
	private cybTextField text_base;
	private cybTextField text_comune;
	private cybTextField text_id;
	private cybTextField text_idProv;
	/**
	 * Outer panel holding the toolbar, the tabbed area and the status bar; it takes the frame's
	 * name once initComponents has set it.
	 */
	public cybPanel PanelContainer;
	/**
	 * Create the frame.
	 */
	public TabComuni() {
		// initComponents must run first, because every field used by the calls below is created
		// there.
		super();
		initComponents();
		this.setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		disattivaCampi();
		pulisciCampi();
		// These six calls turn off new, print and edit for the toolbar's navigating state before
		// ButtonStateVis applies that state.
		ToolBar.getButton("but_new").setEnabledInNavigating(false);
		ToolBar.getButton("but_new").setActiveInNavigating(false);
		ToolBar.getButton("but_print").setEnabledInNavigating(false);
		ToolBar.getButton("but_print").setActiveInNavigating(false);
		ToolBar.getButton("but_edit").setEnabledInNavigating(false);
		ToolBar.getButton("but_edit").setActiveInNavigating(false);		
		ButtonStateVis();
		// The first load starts from id "0" with delta 999, the same delta the end button sends.
		getComune("0",999);
	}
	

	private void initComponents() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Comuni");
		// This name is later copied onto PanelContainer, so it must be set before that copy is
		// made.
		setName("anag_comuni");
		setResizable(false);

		PanelContainer = new cybPanel();
		
		but_exit = new JButton();
		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed();
			}
		});

		
		cybPanel PanelMain = new cybPanel();
		statusPanel = new JPanel();
		statusMessageLabel = new JLabel();
		label_wait = new JLabel();

		statusMessageLabel.setMaximumSize(new Dimension(16, 16));
		statusMessageLabel.setMinimumSize(new Dimension(16, 16));
		statusMessageLabel.setPreferredSize(new Dimension(16, 16));

		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		label_wait.setVisible(false);

		// In the status bar the message label sits on the left and the wait icon on the right,
		// with a gap between them that stretches to fill the width.
		GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
		gl_statusPanel.setHorizontalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
					.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 451, Short.MAX_VALUE)
					.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		gl_statusPanel.setVerticalGroup(
			gl_statusPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_statusPanel.createSequentialGroup()
					.addGroup(gl_statusPanel.createParallelGroup(Alignment.LEADING)
						.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(statusMessageLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(19, Short.MAX_VALUE))
		);
		statusPanel.setLayout(gl_statusPanel);

		ToolBar = new cybToolBar();
		// Only the action events are forwarded; pressed, added and removed events are ignored.
		// Exit goes to the same confirmation logic as the plain exit button.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventButtonPressed(cybToolBarEvent e) {}
			public void cybToolBarEventButtonAdded(cybToolBarEvent e) {}
			public void cybToolBarEventButtonRemoved(cybToolBarEvent e) {}
			public void cybToolBarEventNew(cybToolBarEvent e) {
				but_newActionPerformed();
			}
			public void cybToolBarEventEdit(cybToolBarEvent e) {
				but_editActionPerformed();
			}
			public void cybToolBarEventSave(cybToolBarEvent e) {
				but_saveActionPerformed();
			}
			public void cybToolBarEventPrint(cybToolBarEvent e) {
				but_printActionPerformed();
			}
			public void cybToolBarEventSearch(cybToolBarEvent e) {
				but_searchActionPerformed();
			}
			public void cybToolBarEventLaunch(cybToolBarEvent e) {
				but_launchActionPerformed();
			}
			public void cybToolBarEventBegin(cybToolBarEvent e) {
				but_beginActionPerformed();
			}
			public void cybToolBarEventPrev(cybToolBarEvent e) {
				but_prevActionPerformed();
			}
			public void cybToolBarEventNext(cybToolBarEvent e) {
				but_nextActionPerformed();
			}
			public void cybToolBarEventEnd(cybToolBarEvent e) {
				but_endActionPerformed();
			}
			public void cybToolBarEventUndo(cybToolBarEvent e) {
				but_undoActionPerformed();
			}
			public void cybToolBarEventDelete(cybToolBarEvent e) {
				but_deleteActionPerformed();
			}
			public void cybToolBarEventExit(cybToolBarEvent e) {
				but_exitActionPerformed();
			}
		});
		
		// Stacks the toolbar, then PanelMain after a 5-pixel gap, then the 19-pixel status bar,
		// with all three sharing the container's width.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
						.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 746, Short.MAX_VALUE)
						.addGroup(gl_PanelContainer.createParallelGroup(Alignment.TRAILING)
							.addComponent(PanelMain, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
							.addComponent(ToolBar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 757, Short.MAX_VALUE)))
					.addGap(0))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(5)
					.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
		);
		
		PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		panel_main = new JTabbedPane();
		panel_main.setFocusable(false);

		panel_generale = new JPanel();
		text_base = new cybTextField();

		panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));

		panel_generale.setMaximumSize(new Dimension(500, 342));
		panel_generale.setMinimumSize(new Dimension(500, 342));
		panel_generale.setName("");
		panel_generale.setPreferredSize(new Dimension(500, 342));
		
		// Fixing this field at 1x1 pixel keeps it in the layout below the data panel while it
		// takes almost no space.
		text_base.setMaximumSize(new Dimension(1, 1));
		text_base.setMinimumSize(new Dimension(1, 1));
		text_base.setPreferredSize(new Dimension(1, 1));
		panel_main.addTab("Comuni", panel_generale);

		cybPanel Pa = new cybPanel();
		
		// The data panel fills the tab, and text_base sits 349 pixels in from the left below it.
		GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
		gl_panel_generale.setHorizontalGroup(
			gl_panel_generale.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addGap(349)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(387, Short.MAX_VALUE))
				.addComponent(Pa, GroupLayout.DEFAULT_SIZE, 737, Short.MAX_VALUE)
		);
		gl_panel_generale.setVerticalGroup(
			gl_panel_generale.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addComponent(Pa, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(text_base, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0))
		);

		label_id = new JLabel();
		label_id.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_id.setText("ID");
		label_id.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_id = new cybTextField();
		text_id.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_id.setHorizontalAlignment(SwingConstants.RIGHT);
		text_id.setBorder(new RoundedBorder(RADIUS));

		text_comune = new cybTextField();
		text_comune.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_comune.setBorder(new RoundedBorder(RADIUS));

		label_comune = new JLabel();
		label_comune.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_comune.setText("Comune");
		label_comune.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_idProv = new cybTextField();
		text_idProv.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		text_idProv.setBorder(new RoundedBorder(RADIUS));

		label_idProv = new JLabel();
		label_idProv.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
		label_idProv.setText("ID Provincia");
		label_idProv.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		main_ToolBar = new JToolBar();
		// This toolbar is never shown. Its buttons exist only so the state methods can enable and
		// disable them alongside the cybToolBar.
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

		but_new.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_new.setIcon(Main.RetrieveIcon("new_24"));
		but_new.setToolTipText("Nuovo");
		but_new.setBorderPainted(false);
		but_new.setFocusable(false);
		but_new.setHorizontalTextPosition(SwingConstants.CENTER);
		but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_new.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_newActionPerformed();
			}
		});
		main_ToolBar.add(but_new);

		but_edit.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_edit.setIcon(Main.RetrieveIcon("mod_24"));
		but_edit.setToolTipText("Modifica");
		but_edit.setBorderPainted(false);
		but_edit.setFocusable(false);
		but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_editActionPerformed();
			}
		});
		main_ToolBar.add(but_edit);

		but_save.setIcon(Main.RetrieveIcon("save_24"));
		but_save.setToolTipText("Salva");
		but_save.setBorderPainted(false);
		// Save, launch and undo start out disabled; the state methods switch them on later.
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed();
			}
		});
		main_ToolBar.add(but_save);

		but_print.setIcon(Main.RetrieveIcon("print_24"));
		but_print.setToolTipText("Stampa");
		but_print.setBorderPainted(false);
		but_print.setFocusable(false);
		but_print.setHorizontalTextPosition(SwingConstants.CENTER);
		but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_printActionPerformed();
			}
		});
		main_ToolBar.add(but_print);

		but_search.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_search.setIcon(Main.RetrieveIcon("search_24"));
		but_search.setToolTipText("Inizializza Ricerca");
		but_search.setBorderPainted(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchActionPerformed();
			}
		});
		main_ToolBar.add(but_search);

		but_launch.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
		but_launch.setToolTipText("Esegui Ricerca");
		but_launch.setBorderPainted(false);
		but_launch.setEnabled(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed();
			}
		});
		main_ToolBar.add(but_launch);

		but_begin.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_begin.setIcon(Main.RetrieveIcon("first_24"));
		but_begin.setToolTipText("Inizio");
		but_begin.setBorderPainted(false);
		but_begin.setFocusable(false);
		but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
		but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_begin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_beginActionPerformed();
			}
		});
		main_ToolBar.add(but_begin);

		but_prev.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_prev.setIcon(Main.RetrieveIcon("back_24"));
		but_prev.setToolTipText("Precedente");
		but_prev.setBorderPainted(false);
		but_prev.setFocusable(false);
		but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
		but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_prev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_prevActionPerformed();
			}
		});
		main_ToolBar.add(but_prev);

		but_next.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_next.setIcon(Main.RetrieveIcon("next_24"));
		but_next.setToolTipText("Successivo");
		but_next.setBorderPainted(false);
		but_next.setFocusable(false);
		but_next.setHorizontalTextPosition(SwingConstants.CENTER);
		but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_nextActionPerformed();
			}
		});
		main_ToolBar.add(but_next);

		but_end.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_end.setIcon(Main.RetrieveIcon("last_24"));
		but_end.setToolTipText("Fine");
		but_end.setBorderPainted(false);
		but_end.setFocusable(false);
		but_end.setHorizontalTextPosition(SwingConstants.CENTER);
		but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_end.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_endActionPerformed();
			}
		});
		main_ToolBar.add(but_end);

		but_delete.setIcon(Main.RetrieveIcon("trash_24"));
		but_delete.setToolTipText("Elimina Scheda");
		but_delete.setFocusable(false);
		but_delete.setBorderPainted(false);
		but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
		but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_deleteActionPerformed();
			}
		});
		main_ToolBar.add(but_delete);

		but_undo.setFont(new Font("Tahoma", Font.PLAIN, 12));
		but_undo.setIcon(Main.RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed();
			}
		});
		main_ToolBar.add(but_undo);
		
		// Both the hidden toolbar here and the cybToolBar near the end of this method are passed
		// to SetToolbar, with the cybToolBar passed last.
		SetToolbar(main_ToolBar);

		// Three label-over-field columns, 69, 280 and 69 pixels wide, separated by 25-pixel gaps,
		// with the hidden toolbar placed below them after a stretchable gap.
		GroupLayout gl_Pa = new GroupLayout(Pa);
		gl_Pa.setHorizontalGroup(
			gl_Pa.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Pa.createSequentialGroup()
					.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_Pa.createSequentialGroup()
							.addContainerGap()
							.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
								.addComponent(text_id, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_id))
							.addGap(25)
							.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
								.addComponent(text_comune, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_comune, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
							.addGap(25)
							.addGroup(gl_Pa.createParallelGroup(Alignment.LEADING)
								.addComponent(label_idProv)
								.addComponent(text_idProv, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(247, Short.MAX_VALUE))
		);
		gl_Pa.setVerticalGroup(
			gl_Pa.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_Pa.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_Pa.createParallelGroup(Alignment.BASELINE)
						.addComponent(label_id)
						.addComponent(label_comune)
						.addComponent(label_idProv))
					.addGap(1)
					.addGroup(gl_Pa.createParallelGroup(Alignment.BASELINE)
						.addComponent(text_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_comune, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_idProv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED, 322, Short.MAX_VALUE)
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		Pa.setLayout(gl_Pa);
		Pa.setBorder(Main.cybTitledBorder("Comuni"));
		panel_generale.setLayout(gl_panel_generale);
		
		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
					.addGap(0))
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
		);
		PanelMain.setLayout(gl_PanelMain);
		
		PanelContainer.setLayout(gl_PanelContainer);

		// The content pane holds only PanelContainer, inset by the default container gap on the
		// right and top.
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 756, Short.MAX_VALUE)
					.addContainerGap())
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, groupLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE))
		);
		getContentPane().setLayout(groupLayout);
		SetPanelMain(PanelMain);
		// Copies "anag_comuni" from the frame, so this line depends on the setName call above
		// having run.
		PanelContainer.setName(getName());
		SetToolbar(ToolBar);
		// With setResizable(false), the size that pack computes here from the preferred sizes
		// stays fixed.
		pack();
	}
	@SuppressWarnings("unused")
	private void but_newActionPerformed() {
	}
	@SuppressWarnings("unused")
	private void but_editActionPerformed() {
	}
	@SuppressWarnings("unused")
	private void but_saveActionPerformed() {
	}
	@SuppressWarnings("unused")
	private void but_printActionPerformed() {
	}
	/**
	 * Unlocks and empties the three fields so they can be typed in as filters. The order matters:
	 * ButtonStateSearch does not set statusInfo, so mode 2 is set here after it.
	 */
	private void but_searchActionPerformed() {
		attivaCampi();
		pulisciCampi();
		ButtonStateSearch();
		statusInfo = 2;
		Main.RequestFocus(text_id);
	}
	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			idstart = modelSearch.getValueAt(rowselect, 0).toString();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			ToolBar.buttonManager(0);
			getComune(idstart,0);
		}
	}
	/**
	 * Sends the three field values, URL-encoded, as the id, nome and prov filters; an empty field goes
	 * out as an empty value. The result document is handed to the "search_form" window.
	 */
	private void but_launchActionPerformed() {
		// With id "5" and the other fields empty, the request is
		// "RPC_azione=search&id=5&nome=&prov=".
		Document XMLSearch = Main.ServerCall("tabelle/comuni", "RPC_azione=search&id=".concat(cybStr.urlEncode(text_id.getText())).concat("&nome=").concat(cybStr.urlEncode(text_comune.getText())).concat("&prov=").concat(cybStr.urlEncode(text_idProv.getText())));
		// This frame itself is passed along with the result document.
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	}
	@SuppressWarnings("unused")
	private void lst_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable)evt.getSource();
		if ((lst_result.getSelectedRow() < 0) || (lst_result.getSelectedRow() >= lst_result.getRowCount())) return;
		
		// The row index comes from the table's selection, and the id is read from column 0 of its
		// model.
		idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
		panel_main.removeAll();
		panel_main.addTab("Generale", null, panel_generale, null);
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		getComune(idstart,0);
		panel_main.revalidate();
		panel_main.repaint();
		DefaultTableModel model = (DefaultTableModel)lst_result.getModel();			
		// Rows are removed from the last one down, so the indices of the rows still to be removed
		// do not shift.
		for (int i = model.getRowCount()-1; i >= 0; i--) model.removeRow(i);
	}
	/**
	 * Each navigation button reuses getComune with a fixed delta: -999 begin, -1 previous, 1 next,
	 * 999 end, all counted from idstart.
	 */
	private void but_beginActionPerformed() {
		getComune(idstart,-999);
	}
	private void but_prevActionPerformed() {
		getComune(idstart,-1);
	}
	private void but_nextActionPerformed() {
		getComune(idstart,1);
	}
	private void but_endActionPerformed() {
		getComune(idstart,999);
	}
	@SuppressWarnings("unused")
	private void but_deleteActionPerformed() {
	}
	private void but_undoActionPerformed() {
		Annulla();
	}
	@Override
	public int Annulla() {
		int res = 0;
		switch (statusInfo) {
		case 0:
			break;
		case 1:
			// In mode 1 nothing is reverted unless the user answers YES. That answer clears and
			// locks the fields, reloads idstart with delta 0 and returns to mode 0.
			res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				ButtonStateVis();
				getComune(idstart,0);
				panel_generale.requestFocusInWindow();
				statusInfo = 0;
			}
			break;
		case 2:
			// Leaving search mode rebuilds the single "Comuni" tab and reloads the last viewed
			// record. statusInfo becomes 0 through ButtonStateVis rather than being set directly
			// here.
			panel_main.removeAll();
			panel_main.addTab("Comuni", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();
			pulisciCampi();
			disattivaCampi();
			ButtonStateVis();
			getComune(idstart,0);
			break;
		default:
			// Any statusInfo value other than 0, 1 or 2 takes the same reset path as a confirmed
			// undo, without asking.
			defaultColor();
		pulisciCampi();
		disattivaCampi();
		ButtonStateVis();
		getComune(idstart,0);
		panel_generale.requestFocusInWindow();
		statusInfo = 0;
		break;
		}
		return res;
	}
	private void but_exitActionPerformed() {
		// Only mode 1 asks for confirmation before closing; modes 2, 0 and any other value close
		// the window at once.
		if (statusInfo == 2) {
			this.dispose();
		}else if (statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) {
				this.dispose();
			}
		}else {
			this.dispose();
		}
	}
	public static void main(final String[] args) {
		// invokeLater creates and shows the frame on the Swing event dispatch thread, as Swing
		// requires for building components.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new TabComuni().setVisible(true);
			}
		});
	}
	/**
	 * Viewing mode keeps the three data fields read-only; only search mode unlocks them.
	 */
	private void disattivaCampi() {
		text_id.setEditable(false);
		text_comune.setEditable(false);
		text_idProv.setEditable(false);
	}
	private void attivaCampi() {
		text_id.setEditable(true);
		text_comune.setEditable(true);
		text_idProv.setEditable(true);
	}	
	/**
	 * setText(null) leaves each field empty, so stale values do not remain between loads or before
	 * a search.
	 */
	private void pulisciCampi() {
		text_id.setText(null);
		text_comune.setText(null);
		text_idProv.setText(null);
	}
	/**
	 * Disables every button on the hidden toolbar and sets mode 1. The "Annulla ed Esci" tooltip
	 * matches the exit handler, which asks for confirmation in mode 1.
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
	 * Sets mode 0 and enables only search and the four navigation buttons on the hidden toolbar.
	 * getComune may then turn some navigation buttons off again from the prev and next elements of
	 * the reply.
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
	 * Enables only launch and undo on the hidden toolbar, along with buttonManager(2). Delete is
	 * left as it was.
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
		but_exit.setToolTipText("Annulla ed Esci");
		ToolBar.buttonManager(2);
	}
	/**
	 * getComune calls this first and then applies NavButtonFirst or NavButtonLast. When both prev
	 * and next are blank, all four navigation buttons end up disabled.
	 */
	private void NavButtonON() {
		but_begin.setEnabled(true);
		but_prev.setEnabled(true);
		but_next.setEnabled(true);
		but_end.setEnabled(true);
	}
	/**
	 * At the first record, begin and previous are turned off on both toolbars.
	 */
	private void NavButtonFirst() {
		but_begin.setEnabled(false);
		but_prev.setEnabled(false);
		ToolBar.NavButtonFirst();
	}
	/**
	 * At the last record, next and end are turned off on both toolbars.
	 */
	private void NavButtonLast() {
		but_next.setEnabled(false);
		but_end.setEnabled(false);
		ToolBar.NavButtonLast();
	}
	@SuppressWarnings("unused")
	private void ButtonNoBanche() {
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
	@SuppressWarnings("unused")
	private void defaultColor() {
	}
	private void getComune(String id, int delta) {
		label_wait.setVisible(true);
		// The request is built as plain text. For example, idstart "12" with the previous button
		// gives "RPC_azione=load&id=12&delta=-1".
		Document XMLNav = Main.ServerCall("tabelle/comuni", "RPC_azione=load&id=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
		// The reply's first errore element decides the outcome: empty text means the load worked
		// and the record can be copied into the fields.
		if (XMLNav.getElementsByTagName("errore").item(0).getTextContent().equals("")) {
			NodeList XMLList = XMLNav.getElementsByTagName("comune");
			int i = 0;
			int j = 0;
			// Each child of a comune element fills the field that matches its tag name. If the
			// reply holds several comune elements, the last one's values stay on screen.
			for (j = 0; j < XMLList.getLength(); j++) {
				for (i = 0; i < XMLList.item(j).getChildNodes().getLength(); i++) {
					if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("id")) {
						// Saving the returned id here is what lets the next navigation step start
						// from the record now displayed.
						idstart = XMLList.item(j).getChildNodes().item(i).getTextContent();
						text_id.setText(idstart);
					}
					if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("nome")) {
						text_comune.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}				
					if (XMLList.item(j).getChildNodes().item(i).getNodeName().equals("prov")) {
						text_idProv.setText(XMLList.item(j).getChildNodes().item(i).getTextContent());
					}				
				}
			}
			// After the loop, j equals the number of comune elements: 1 means the viewing state is
			// reapplied, and 0 leaves the fields and buttons unchanged.
			if (j != 0) {
				ButtonStateVis();
			}
		}else {
			// On a server error the fields are emptied and locked, but idstart keeps its last
			// value.
			pulisciCampi();
			disattivaCampi();
			label_wait.setVisible(false);
		}
		// All four navigation buttons are enabled first, and then a blank prev or next text (after
		// trim) disables the matching pair. This runs whether or not errore was empty.
		NavButtonON();
		if (XMLNav.getElementsByTagName("prev").item(0).getTextContent().trim().equals("")) NavButtonFirst();
		if (XMLNav.getElementsByTagName("next").item(0).getTextContent().trim().equals("")) NavButtonLast();
		label_wait.setVisible(false);
	}
}
