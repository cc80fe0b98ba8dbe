/*
 * Lets the user copy an existing price list to a new code, in a fixed-size frame whose tab area
 * shows either a Generale tab with the input fields or a Ricerca tab with search results. The
 * search button queries the server module with the typed code and description and replaces
 * Generale with a results table. A double-click on a result row writes its code and description
 * back into the fields and brings Generale back. Save checks the fields, sends a copy request to
 * the same module, and on success passes the returned id to mostraListino, which a subclass can
 * override to show the list elsewhere. statusInfo records which tab is on screen, so undo knows
 * whether there is a search to leave.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.w3c.dom.Document;

/**
 * Copies a price list to a new code, as TabArticoliCopia copies an article: the source list is
 * picked from a search, the new code is typed, and save asks the server to "copy". The new list
 * is then shown in the price-list screen that opened this window. AnagListinoCopiaFed is the same
 * window for the carrier price lists.
 */
public class AnagListinoCopia extends cybFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Server module of the price lists: "magazzino/listino" here, "magazzino/listinoFed" in
	 * AnagListinoCopiaFed.
	 */
	private final String modulo;
	/**
	 * Which view is on screen: 0 before any search, 2 while the Ricerca tab replaces Generale, 1
	 * after a row is picked or a search is undone. Annulla acts only on 2.
	 */
	private int statusInfo=0;
	private JLabel 			AziendaLabel;
	private JButton 		but_exit;
	private JButton 		but_save;
	private JButton 		but_search;
	private JButton 		but_undo;
	private JLabel 			label_1;
	private JLabel 			label_2;
	private JLabel 			label_3;
	/**
	 * Package-visible wait icon in the status bar. It is shown around each server call and hidden
	 * again on every way out of save and search, including the early return on failed validation.
	 */
	JLabel 					label_wait;
	private JToolBar 		main_ToolBar;
	private JPanel 			panel_generale;
	private JTabbedPane 	panel_main;
	private JPanel 			statusPanel;
	/**
	 * Description of the source list. It is the description filter in searches and is filled from
	 * column 2 of a picked result row.
	 */
	private cybTextField 	text_listino;
	/**
	 * Code of the source list. It is sent as old in the copy request and as the code filter in
	 * searches, and is marked red when the server answers NOEXIST.
	 */
	private cybTextField 	text_codice;
	/**
	 * New code to copy to. It is sent as new in the copy request and is marked red when the server
	 * answers USED.
	 */
	private cybTextField 	text_nuovo;
	private JToolBar 		toolbar_search;


	/**
	 * Default window: the name anag_listino_copia and the module magazzino/listino.
	 */
	public AnagListinoCopia() {
		this("anag_listino_copia", "magazzino/listino");
	}

	/**
	 * fase is the window name Main looks it up by, modulo the server module of the price lists.
	 * Fields are cleared and made editable only after initComponents has created them. The button
	 * state is set last, so it overrides the defaults from initComponents.
	 */
	protected AnagListinoCopia(String fase, String modulo) {
		this.modulo = modulo;
		initComponents(fase);
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		pulisciCampi();
		attivaCampi();
		ButtonStateEdit();
	}

	/**
	 * Every widget is created first, because the layouts further down refer to all of them. The
	 * window name comes from fase, so the same builder serves the price-list and carrier
	 * price-list copy windows under different names.
	 */
	private void initComponents(String fase) {

		main_ToolBar = new JToolBar();
		but_save = new JButton();
		but_undo = new JButton();
		but_exit = new JButton();
		statusPanel = new JPanel();
		AziendaLabel = new JLabel();
		label_wait = new JLabel();
		panel_main = new JTabbedPane();
		panel_main.setFont(new Font("DejaVu Serif", 0, 12));
		panel_generale = new JPanel();
		label_1 = new JLabel();
		text_nuovo = new cybTextField();
		label_2 = new JLabel();
		toolbar_search = new JToolBar();
		but_search = new JButton();
		text_codice = new cybTextField();
		text_listino = new cybTextField();
		label_3 = new JLabel();

		// Closing is left to the window listener, which disposes the
		// frame.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Copia Listino");
		setName(fase);
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);

		but_save.setIcon(Main.RetrieveIcon("network_24"));
		but_save.setToolTipText("Copia Listino");
		but_save.setBorderPainted(false);
		but_save.setEnabled(false);
		but_save.setFocusable(false);
		but_save.setHorizontalTextPosition(SwingConstants.CENTER);
		but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_saveActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_save);

		but_undo.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		but_undo.setIcon(Main.RetrieveIcon("esci_24"));
		but_undo.setToolTipText("Annulla Modifiche");
		but_undo.setBorderPainted(false);
		but_undo.setEnabled(false);
		but_undo.setFocusable(false);
		but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
		but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_undo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_undoActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_undo);

		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_exit);

		AziendaLabel.setMaximumSize(new Dimension(16, 16));
		AziendaLabel.setMinimumSize(new Dimension(16, 16));
		AziendaLabel.setPreferredSize(new Dimension(16, 16));

		label_wait.setHorizontalAlignment(SwingConstants.LEFT);
		label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
		label_wait.setMaximumSize(new Dimension(16, 16));
		label_wait.setMinimumSize(new Dimension(16, 16));
		label_wait.setPreferredSize(new Dimension(16, 16));
		// Hidden until a server call starts.
		label_wait.setVisible(false);

		GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
		statusPanel.setLayout(statusPanelLayout);
		statusPanelLayout.setHorizontalGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup().addContainerGap()
						.addComponent(AziendaLabel, -2, 199, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 517, 32767)
						.addComponent(label_wait, -2, -1, -2).addContainerGap()));
		statusPanelLayout.setVerticalGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
						.addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(AziendaLabel, -2, -1, -2).addComponent(label_wait, -2, -1, -2))
						.addContainerGap(3, 32767)));
		label_1.setFont(new Font("DejaVu Serif", 0, 12));
		label_1.setText("Codice Listino");
		label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		text_nuovo.setFont(new Font("DejaVu Serif", 0, 12));
		text_nuovo.setBorder(new RoundedBorder(Main.RADIUS));

		label_2.setFont(new Font("DejaVu Serif", 0, 12));
		label_2.setText("Nuovo Codice");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		toolbar_search.setFloatable(false);
		toolbar_search.setRollover(true);

		but_search.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		but_search.setIcon(Main.RetrieveIcon("search_16"));
		but_search.setToolTipText("Cerca listino");
		but_search.setBorderPainted(false);
		but_search.setDefaultCapable(false);
		but_search.setFocusable(false);
		but_search.setHorizontalTextPosition(SwingConstants.CENTER);
		but_search.setMaximumSize(new Dimension(22, 20));
		but_search.setMinimumSize(new Dimension(22, 20));
		but_search.setPreferredSize(new Dimension(22, 20));
		but_search.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchActionPerformed(evt);
			}
		});
		toolbar_search.add(but_search);

		text_codice.setFont(new Font("DejaVu Serif", 0, 12));
		// The source code and description fields start with the grey border, while text_nuovo gets
		// a rounded one. Once defaultColor runs on the first save or search, text_nuovo gets the
		// grey border too.
		text_codice.setBorder(Main.greybord);

		text_listino.setFont(new Font("DejaVu Serif", 0, 12));
		text_listino.setBorder(Main.greybord);

		label_3.setFont(new Font("DejaVu Serif", 0, 12));
		label_3.setText("Descrizione");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		GroupLayout panel_generaleLayout = new GroupLayout(panel_generale);
		panel_generale.setLayout(panel_generaleLayout);
		panel_generaleLayout
		.setHorizontalGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						panel_generaleLayout
						.createSequentialGroup().addContainerGap()
						.addGroup(panel_generaleLayout.createParallelGroup(
								GroupLayout.Alignment.LEADING, false).addComponent(text_codice)
								.addComponent(label_1, GroupLayout.DEFAULT_SIZE, -1, 32767))
						.addGap(27, 27, 27)
						.addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(panel_generaleLayout.createSequentialGroup()
										.addComponent(label_3, GroupLayout.DEFAULT_SIZE, 97, 32767)
										.addGap(167, 167, 167))
										.addGroup(panel_generaleLayout.createSequentialGroup()
												.addComponent(text_listino, GroupLayout.DEFAULT_SIZE, 254, 32767)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)))
												.addComponent(toolbar_search, -2, 35, -2)
												.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
												.addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(text_nuovo, -2, 95, -2).addComponent(label_2))
														.addGap(269, 269, 269)));
		panel_generaleLayout.setVerticalGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panel_generaleLayout.createSequentialGroup().addContainerGap()
						.addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(panel_generaleLayout
										.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(label_1)
										.addComponent(label_2)
										.addComponent(label_3))
										.addGroup(panel_generaleLayout.createSequentialGroup()
												.addGap(16, 16, 16)
												.addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(toolbar_search, 0, 0, 32767)
														.addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(text_nuovo, -2, -1, -2)
																.addComponent(text_codice, -2, -1, -2)
																.addComponent(text_listino, -2, -1, -2))))).addContainerGap(301, 32767)));

		// At start Generale is the only tab. Search, undo and row selection swap tabs by removing
		// all of them and adding back the one wanted.
		panel_main.addTab("Generale", panel_generale);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(statusPanel, -1, -1, 32767)
				.addComponent(main_ToolBar, -1, 752, 32767)
				.addComponent(panel_main, -1, 752, 32767));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup().addComponent(main_ToolBar, -2, 38, -2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(panel_main, -1, 377, 32767)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(statusPanel, -2, 19, -2)));

		SetToolbar(main_ToolBar);

		pack();
	}

	/**
	 * Checks the fields, then asks the server to copy. The wait icon stays visible for the whole
	 * call.
	 */
	private void but_saveActionPerformed(ActionEvent evt) {
		label_wait.setVisible(true);
		String msg = "E' necessario inserire: \n";
		boolean check = true;
		// Resets every field to the default look first, so red marks left by an earlier attempt
		// don't linger.
		defaultColor();
		// The source counts as missing only when its code is empty. An empty description alone
		// does not block the copy; it is marked red only together with an empty code.
		if (text_codice.getText().isEmpty()){
			if (text_codice.getText().isEmpty()){
				text_codice.setBorder(Main.redbord);
				text_codice.setBackground(Main.errorBg);
			}
			if (text_listino.getText().isEmpty()){
				text_listino.setBorder(Main.redbord);
				text_listino.setBackground(Main.errorBg);
			}
			msg+="- il listino da copiare \n";
			check=false;
		}
		// Messages add up. With both code fields empty, msg holds the heading line followed by "-
		// il listino da copiare" and "- il nuovo codice listino", and a single dialog shows both.
		if (text_nuovo.getText().isEmpty()){
			text_nuovo.setBorder(Main.redbord);
			text_nuovo.setBackground(Main.errorBg);
			msg+="- il nuovo codice listino";
			check=false;
		}
		if (!check){
			cybMessage.MSGBASE(this, msg);
			label_wait.setVisible(false);
			return;
		} else {
			Document copy;
			// The server is sent the old and new codes as given, with the company the price lists
			// belong to. Its "stato" reply decides the outcome: USED means the new code is taken,
			// NOEXIST means the source code was not found, and anything else is success, with the
			// new list's "id" in the reply.
			copy = Main.ServerCall(modulo, "azione=copy&old=".concat(text_codice.getText()).concat("&new=").concat(text_nuovo.getText())
					.concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));
			if (copy.getElementsByTagName("stato").item(0).getTextContent().equals("USED")){
				text_nuovo.setBorder(Main.redbord);
				text_nuovo.setBackground(Main.errorBg);
				cybMessage.MSGSAVEUSED(this, "Codice listino");
			} else if (copy.getElementsByTagName("stato").item(0).getTextContent().equals("NOEXIST")){
				text_codice.setBorder(Main.redbord);
				text_codice.setBackground(Main.errorBg);
				cybMessage.MSGNOTVALID(this, "Codice listino");
			} else {
				// After a copy succeeds, the new list is shown in the price-list screen, then the
				// fields are cleared. A second click on save then fails validation instead of
				// repeating the copy.
				mostraListino(Integer.parseInt(copy.getElementsByTagName("id").item(0).getTextContent().trim()));
				pulisciCampi();
				cybMessage.MSGSAVEOK(this);
			}
		}
		// Reached after each of the three server answers, so the icon is hidden whether the copy
		// succeeded or not.
		label_wait.setVisible(false);
	}

	/**
	 * Shows the list with this id in the open AnagListino tab.
	 */
	protected void mostraListino(int id) {
		// The cast requires the window registered as anag_listino to be an AnagListino. The new id
		// is stored in its IdC before RichiamaListino is called on it.
		AnagListino OLD = (AnagListino) Main.RecuperaFase("anag_listino");
		OLD.IdC = id;
		OLD.RichiamaListino(0);
	}

	private void but_undoActionPerformed(ActionEvent evt) {
		Annulla();
	}

	@Override
	public int Annulla() {
		// Undo only leaves a search. With statusInfo 2 it brings Generale back, clears the fields,
		// restores the input button state and sets statusInfo to 1. In any other state it does
		// nothing. It returns 0 in every case.
		switch (statusInfo) {
		case 2: {
			panel_main.removeAll();
			panel_main.addTab("Generale", panel_generale);
			panel_main.revalidate();
			panel_main.repaint();
			pulisciCampi();
			ButtonStateEdit();
			statusInfo=1;
			break;
		}
		default: {
			break;
		}
		}
		return 0;		
	}

	private void but_exitActionPerformed(ActionEvent evt) {
		// Exit raises the same WINDOW_CLOSING event as the title-bar close button, so both reach
		// the listener and end in formWindowClosing.
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	private void formWindowClosing(WindowEvent evt) {
		dispose();
	}

	private void but_searchActionPerformed(ActionEvent evt) {
		// Entering search state disables save while results are on screen. Save comes back when a
		// row is picked or undo runs ButtonStateEdit.
		statusInfo=2;
		defaultColor();
		but_undo.setEnabled(true);
		but_save.setEnabled(false);
		label_wait.setVisible(true);
		Document XMLSearch;
		// Both filters are URL-encoded. Empty fields are sent as empty values.
		XMLSearch = Main.ServerCall(modulo, "azione=search&codice=".concat(cybStr.urlEncode(text_codice.getText())).concat("&descrizione=").concat(cybStr.urlEncode(text_listino.getText()))
				.concat("&idazienda=").concat(String.valueOf(Main.sysUtente.getIdAzienda())));
		// The Ricerca tab, its table and its scroll pane are built afresh on every search. The
		// previous ones go away when panel_main.removeAll runs below.
		final JPanel tab_search = new JPanel();
		final JPanel frame_result = new JPanel();
		JTable lst_result = new JTable() {
			private static final long serialVersionUID = 1L;
			// Disabilita la modifica delle celle di JTable
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false; //Disallow the editing of any cell
			}
		};
		lst_result.addMouseListener(new java.awt.event.MouseListener() {
			public void mouseClicked(MouseEvent e) {
				// A single click only selects a row; a double click takes it as the source
				// list.
				if (e.getClickCount() == 2) {
					list_resultMouseClicked(e);
				}
			}
			public void mousePressed(MouseEvent e) {}
			public void mouseReleased(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
		});
		lst_result.setBackground(Color.white);
		lst_result.setGridColor(new Color(204, 204, 204));

		JScrollPane jScrollPane9 = new JScrollPane();
		jScrollPane9.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setBorder(new RoundedBorder(Main.RADIUS));
		jScrollPane9.setViewportView(lst_result);

		frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
		GroupLayout frame_resultLayout = new GroupLayout(frame_result);
		frame_result.setLayout(frame_resultLayout);
		frame_resultLayout.setHorizontalGroup(
				frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane9, -2, 0, 32767)
						.addContainerGap())
				);
		frame_resultLayout.setVerticalGroup(
				frame_resultLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
						.addComponent(jScrollPane9, -2, 0, 32767)
						.addContainerGap())
				);
		GroupLayout tab_searchLayout = new GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout.setHorizontalGroup(
				tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, -1, 32767)
						.addContainerGap())
				);
		tab_searchLayout.setVerticalGroup(
				tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, -1, 32767)
						.addContainerGap())
				);
		// The table is filled from the reply before the tab swap, so the Ricerca tab appears
		// already populated.
		cybXML.riempi(XMLSearch, lst_result);
		// Ricerca becomes the only tab, so the input fields come back only through a double-click
		// on a row or through undo.
		panel_main.removeAll();
		panel_main.addTab("Ricerca", tab_search);
		panel_main.revalidate();
		panel_main.repaint();
		label_wait.setVisible(false);
	}

	private void list_resultMouseClicked(MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		// The range check ignores a double-click when no row is selected and getSelectedRow
		// returns -1.
		if (lst_result.getSelectedRow()>=0 && lst_result.getSelectedRow()<lst_result.getRowCount()){
			// Columns of the results table are used by position: 1 is the code and 2 the
			// description.
			text_codice.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());			
			text_listino.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 2).toString());
			panel_main.removeAll();
			// Unlike the start and undo paths, Generale is added back here with the tooltip "Dati
			// Generali".
			panel_main.addTab("Generale", null, panel_generale, "Dati Generali");
			panel_main.revalidate();
			panel_main.repaint();
			// A picked row ends the search: undo has nothing left to do, save becomes available,
			// and statusInfo 1 makes Annulla a no-op.
			but_undo.setEnabled(false);
			but_save.setEnabled(true);
			statusInfo=1;
		}
	}

	/**
	 * Makes all three fields editable. The constructor calls it once.
	 */
	private void attivaCampi(){
		text_codice.setEditable(true);		
		text_listino.setEditable(true);
		text_nuovo.setEditable(true);
	}

	/**
	 * Empties all three fields. It runs at start, on undo and after a successful copy.
	 */
	private void pulisciCampi(){
		text_codice.setText(null);
		text_listino.setText(null);
		text_nuovo.setText(null);
	}

	/**
	 * Input state: save, search and exit enabled, undo disabled, since undo only has an effect
	 * while search results are shown.
	 */
	private void ButtonStateEdit(){
		but_save.setEnabled(true);
		but_search.setEnabled(true);
		but_undo.setEnabled(false);
		but_exit.setEnabled(true);
	}

	/**
	 * Puts all three fields back to the grey border and default background, removing red error
	 * marks. Save and search call it before doing anything else.
	 */
	private void defaultColor(){
		text_listino.setBorder(Main.greybord);
		text_listino.setBackground(Main.defaultBg);
		text_codice.setBorder(Main.greybord);
		text_codice.setBackground(Main.defaultBg);
		text_nuovo.setBorder(Main.greybord);
		text_nuovo.setBackground(Main.defaultBg);
	}

}
