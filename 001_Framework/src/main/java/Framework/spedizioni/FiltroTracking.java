/*
 * A Swing window that collects filters for a shipment tracking report: a customer, a date range,
 * and optionally a contract and a tracking status. It then asks the server to build the report as
 * a PDF and opens the downloaded copy locally. The constructor builds the widgets, fills the
 * contract and status combos from two server calls, and presets the dates. Choosing a customer
 * goes through a separate search form that reports back through Get, which writes the hidden code
 * field and the visible name field. The two text fields clear each other when typed into, so a
 * code and a name from different customers are never sent together.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FiltroTracking extends cybFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Builds the form, then adjusts it for the tracking flag and the user type. The tracking field
	 * initializer has already run when this body starts, so initComponents and the visibility
	 * calls below see its value. The customer check comes last, so it overrides the visibility set
	 * earlier for the contract row.
	 */
	public FiltroTracking(){
		initComponents();
		// The exit button is created and wired, but it is never added to the toolbar and is hidden
		// here as well; closing the window is the only way out.
		but_exit.setVisible(false);
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		combo_contratto.setVisible(tracking);
		label_contratto.setVisible(tracking);
		if(tracking){
			// Each contratto element supplies its codice and numero texts as one combo item.
			// Later, getSelectedItemID on this combo gives the value sent as the contratto
			// parameter.
			Document contratti=Main.ServerCall("tabelle/contratti","RPC_azione=fill");
			NodeList nlcontratti=contratti.getElementsByTagName("contratto");
			for(int i = 0;i<nlcontratti.getLength();i++){
				Element elcontratti=(Element)nlcontratti.item(i);
				combo_contratto.addItem(elcontratti.getElementsByTagName("codice").item(0).getTextContent(),
										elcontratti.getElementsByTagName("numero").item(0).getTextContent());
			}
		}
		combo_track.setVisible(tracking);
		combo_track.setVisible(tracking);
		label_track.setVisible(tracking);
		if(tracking){
			// Each track element supplies its stato and descrizione as one item. The selected
			// item's ID becomes the track parameter of the list request.
			Document track=Main.ServerCall("spedizioni/spedizioni","RPC_azione=fillTrack");
			NodeList nltrack=track.getElementsByTagName("track");
			for(int i = 0;i<nltrack.getLength();i++){
				Element eltrack=(Element)nltrack.item(i);
				combo_track.addItem(eltrack.getElementsByTagName("stato").item(0).getTextContent(),
										eltrack.getElementsByTagName("descrizione").item(0).getTextContent());
			}
		}
		combo_track.setSearchAsYouType(true);

		// The default range ends today and starts four days earlier. For example, if today is the
		// 10th, the start is the 6th. The Calendar is changed in place after date_end has been set
		// from it, so the order of these calls matters.
		Calendar oggi=Calendar.getInstance();
		date_end.setDateFromCal(oggi);
		oggi.add(Calendar.DAY_OF_MONTH, -4);
		date_start.setDateFromCal(oggi);

		// a customer user is fixed to its own company
		if(Main.sysUtente.getTipoAzienda().equals("cli")){
			combo_contratto.setVisible(false);
			label_contratto.setVisible(false);
			// Fixing the hidden code to the user's own company means every list request from a
			// customer user carries that code. Disabling the name field and the search button
			// means it cannot be replaced.
			text_codice.setText(Main.codAzienda);
			text_cliente.setText(Main.descAzienda);
			text_cliente.setEnabled(false);
			but_searchcli.setEnabled(false);
		}
	}

	/**
	 * Creates and lays out every widget and registers all listeners. The constructor calls it
	 * before it touches any field, since those fields stay null until this runs.
	 */
	private void initComponents() {
		// Closing is routed through formWindowClosing instead of the default close operation, so
		// the window listener below decides what a close does.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Lista Tracking");
		setName("sped_tracking");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		PanelContainer = new cybPanel();
		main_ToolBar = new JToolBar();
		but_launch = new JButton();
		but_exit = new JButton();

		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);

		but_launch.setFont(new Font("Tahoma", 0, 12));
		but_launch.setIcon(Main.RetrieveIcon("lista_24"));
		but_launch.setToolTipText("Genera Lista");
		but_launch.setBorderPainted(false);
		but_launch.setFocusable(false);
		but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_launch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_launchActionPerformed(evt);
			}
		});
		main_ToolBar.add(but_launch);

		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		but_exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_exitActionPerformed(evt);
			}
		});

		cybPanel = new cybPanel();
		cybPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

		// The outer container stacks the toolbar at a fixed height of 38 above the etched
		// cybPanel, which holds the titled search panel.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
				.addComponent(cybPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
					.addContainerGap())
		);

		PanelNuovo = new JPanel();
		label_4 = new JLabel();
		date_start = new cybDatePicker();
		label_2 = new JLabel();
		label_3 = new JLabel();
		date_end = new cybDatePicker();
		label_contratto = new JLabel();
		combo_contratto = new cybComboBox();
				combo_contratto.setEnabled(true);
		label_track = new JLabel();
		combo_track = new cybComboBox();
		combo_track.setEnabled(true);
		text_cliente = new cybTextField();
		toolbar_cliente = new JToolBar();
		but_searchcli = new JButton();

		// Title and title colour of the Ricerca group box that holds all the filter fields.
		PanelNuovo.setBorder(BorderFactory.createTitledBorder(null, "Ricerca", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, new Color(204, 204, 204)));

		label_4.setFont(new Font("DejaVu Serif", 0, 12));
		label_4.setText("Ragione Sociale");
		label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		date_start.setBorder(Main.greybord);
		date_start.setEnabled(true);

		label_2.setFont(new Font("DejaVu Serif", 0, 12));
		label_2.setText("Da Data");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		label_3.setFont(new Font("DejaVu Serif", 0, 12));
		label_3.setText("A Data");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		date_end.setBorder(Main.greybord);
		date_end.setEnabled(true);

		label_contratto.setFont(new Font("DejaVu Serif", 0, 12));
		label_contratto.setText("Contratto");
		label_contratto.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		combo_contratto.setBorder(Main.greybord);
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);

		label_track.setFont(new Font("DejaVu Serif", 0, 12));
		label_track.setText("Stato");
		label_track.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		combo_track.setBorder(Main.greybord);
		combo_track.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				combo_trackItemStateChanged(evt);
			}
		});
		combo_track.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				combo_trackKeyTyped(evt);
			}
		});

		text_cliente.setFont(new Font("DejaVu Serif", 0, 12));
		text_cliente.setBorder(Main.greybord);
		text_cliente.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_clienteKeyTyped(evt);
			}
		});

		toolbar_cliente.setFloatable(false);
		toolbar_cliente.setRollover(true);

		but_searchcli.setFont(new Font("Tahoma", 0, 12));
		but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
		but_searchcli.setToolTipText("Cerca cliente");
		but_searchcli.setBorderPainted(false);
		but_searchcli.setDefaultCapable(false);
		but_searchcli.setFocusable(false);
		but_searchcli.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		but_searchcli.setMaximumSize(new Dimension(22, 20));
		but_searchcli.setMinimumSize(new Dimension(22, 20));
		but_searchcli.setPreferredSize(new Dimension(22, 20));
		but_searchcli.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				but_searchcliActionPerformed(evt);
			}
		});

		// hidden field holding the selected customer code
		text_codice = new cybTextField();
		text_codice.setVisible(false);
		text_codice.setFont(new Font("DejaVu Serif", 0, 12));
		text_codice.setBorder(Main.greybord);
		text_codice.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				text_codiceKeyTyped(evt);
			}
		});

		toolbar_cliente.add(but_searchcli);

		// The search panel is laid out as a single column: the name row with the search button
		// (and the hidden code field), the two dates side by side, then contract, then status.
		// Hidden components still keep their slots.
		GroupLayout gl_PanelNuovo = new GroupLayout(PanelNuovo);
		gl_PanelNuovo.setHorizontalGroup(
			gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelNuovo.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
						.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelNuovo.createSequentialGroup()
							.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
							.addGap(10)
							.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.addGap(18)
							.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
						.addComponent(label_contratto)
						.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
						.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelNuovo.createSequentialGroup()
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_PanelNuovo.createSequentialGroup()
									.addGap(2)
									.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
								.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
							.addGap(25)
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
								.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_3)))
						.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(18, Short.MAX_VALUE))
		);
		gl_PanelNuovo.setVerticalGroup(
			gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelNuovo.createSequentialGroup()
					.addContainerGap()
					.addComponent(label_4)
					.addGap(1)
					.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
						.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_PanelNuovo.createSequentialGroup()
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
								.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
							.addGap(11)
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.LEADING)
								.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
								.addComponent(label_3))
							.addGap(1)
							.addGroup(gl_PanelNuovo.createParallelGroup(Alignment.TRAILING)
								.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
								.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
							.addGap(11)
							.addComponent(label_contratto, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
							.addGap(1)
							.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGap(11)
							.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
							.addGap(1)
							.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(28, Short.MAX_VALUE))
		);
		PanelNuovo.setLayout(gl_PanelNuovo);

		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_cybPanel.createSequentialGroup()
					.addContainerGap(18, Short.MAX_VALUE)
					.addComponent(PanelNuovo, GroupLayout.PREFERRED_SIZE, 380, GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel.createSequentialGroup()
					.addContainerGap()
					.addComponent(PanelNuovo, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(16, Short.MAX_VALUE))
		);
		cybPanel.setLayout(gl_cybPanel);
		PanelContainer.setLayout(gl_PanelContainer);

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
		);
		getContentPane().setLayout(groupLayout);
		PanelContainer.setName(getName());
		// Hands the main toolbar to the cybFrame base class. pack then sizes the window to its
		// preferred layout, and because resizing is off, that size stays fixed.
		SetToolbar(main_ToolBar);
		pack();
	}

	/**
	 * Queries the customer registry with the current code and name, both URL-encoded, and opens
	 * the generic search form on the result, passing this window to it. The response is kept in
	 * searchcli. The busy cursor is cleared only after the search form has been opened.
	 */
	private void but_searchcliActionPerformed(ActionEvent evt) {
		Main.Cursor(true);
		searchcli=Main.ServerCall("anagrafiche/clienti","RPC_azione=riempi&codcliente=".concat(cybStr.urlEncode(text_codice.getText())).concat("&ragsoc=").concat(cybStr.urlEncode(text_cliente.getText())));
		Main.ApriFaseRicerca("search_form",searchcli, this, "", "");
		Main.Cursor(false);
	}
	/**
	 * Receives the row chosen in a search table and copies column 0 into the hidden code field and
	 * column 1 into the name field. A row index that is negative or past the last row, such as -1
	 * when nothing is selected, leaves both fields unchanged.
	 */
	public void Get(cybTable modelSearch, int rowselect) {
		if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
			text_codice.setText(modelSearch.getValueAt(rowselect, 0).toString());
			text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
		}
	}

	/**
	 * Disposes the frame. The event is not read, which is why the exit button can pass null.
	 */
	private void formWindowClosing(WindowEvent evt) {
		dispose();
	}

	/**
	 * Checks the dates, builds the listatrack request, sends it, then downloads and opens the
	 * resulting PDF. The busy cursor is cleared both on the early return after a validation
	 * failure and at the end. It is also cleared after an IOException, because the catch block
	 * does not return.
	 */
	private void but_launchActionPerformed(ActionEvent evt) {
		Main.Cursor(true);
		// Resets the date borders and backgrounds first, so any red highlighting from an earlier
		// failed attempt does not remain.
		date_start.setBorder(Main.greybord);
		date_start.setBackground(Color.WHITE);
		date_end.setBorder(Main.greybord);
		date_end.setBackground(Color.WHITE);
		boolean check = true;
		// The message gathers one line for each problem found, so a single dialog can list every
		// missing input.
		String msg = "E' necessario inserire: \n";

		if (date_start.getDateAsCal() == null) {
			check = false;
			msg += "- La data inizio \n";
			date_start.setBorder(Main.redbord);
			date_start.setBackground(Main.errorBg);
		}
		if (date_end.getDateAsCal() == null) {
			check = false;
			msg += "- La data fine \n";
			date_end.setBorder(Main.redbord);
			date_end.setBackground(Main.errorBg);
		}
		// The ordering test runs only when both dates are present, because getDateAsCal returns
		// null for a missing date. compareTo >= 0 also rejects equal dates, so the start must fall
		// strictly before the end. For example, the 6th to the 6th is refused.
		if (check && (date_start.getDateAsCal().compareTo(date_end.getDateAsCal()) >= 0)) {
			check = false;
			msg += "- Una data inizio precedente alla data fine \n";
			date_start.setBorder(Main.redbord);
			date_start.setBackground(Main.errorBg);
			date_end.setBorder(Main.redbord);
			date_end.setBackground(Main.errorBg);
		}

		if (!check) {
			cybMessage.MSGBASE(this,msg);
			Main.Cursor(false);
			return ;
		}
		// The customer code is added without URL encoding, unlike in the customer search. An empty
		// code is sent as an empty codcliente value.
		String param="RPC_azione=listatrack&codcliente=".concat(text_codice.getText()).concat("&inizio=").concat(date_start.getDateAsString())
		.concat("&fine=").concat(date_end.getDateAsString()).concat("&track=").concat(combo_track.getSelectedItemID());
		if (tracking) {
			param=param.concat("&contratto=").concat(combo_contratto.getSelectedItemID());
		}
		// confermate carries the tracking flag as the text true or false. With the flag at true,
		// the contract parameter is also added just above.
		search=Main.ServerCall("spedizioni/spedizioni", param.concat("&confermate=").concat(String.valueOf(tracking).toLowerCase()));
		// Marks that at least one list request has been made; the response itself is kept in
		// search.
		getsearch=true;
		// the server writes the report into temp/, which is then opened locally
		cybFile.cleanDirectory(new File("temp"), false);
		String nomeext="spedizioni_tracking.pdf";
		// The server file and the local file share the same relative path,
		// temp/spedizioni_tracking.pdf. The PDF is opened from its canonical path.
		Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
		File pdf=new File("temp/"+nomeext);
		try {
			cybFile.execFile(pdf.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		Main.Cursor(false);
	}

	/**
	 * Goes through the same close path as the window's close button.
	 */
	private void but_exitActionPerformed(ActionEvent evt) {
		formWindowClosing(null);
	}

	/**
	 * Typing a code clears the name, so an old name cannot stay next to a new code.
	 */
	private void text_codiceKeyTyped(KeyEvent evt) {
		text_cliente.setText(null);
	}

	/**
	 * Typing a name clears the hidden code, so the next customer search and the list request no
	 * longer use the old customer's code.
	 */
	private void text_clienteKeyTyped(KeyEvent evt) {
		text_codice.setText(null);
	}

	/**
	 * When the status selection changes and an item is selected, the caret of the customer name
	 * field is moved back to its start.
	 */
	private void combo_trackItemStateChanged(ItemEvent evt) {
if(combo_track.getSelectedItem()!=null) text_cliente.setCaretPosition(0);
	}

	private void combo_trackKeyTyped(KeyEvent evt) {
	}

	private JButton but_exit;

	private JButton but_launch;

	private JButton but_searchcli;

	private cybComboBox combo_contratto;

	private cybComboBox combo_track;

	private cybDatePicker date_end;

	private cybDatePicker date_start;

	private JPanel PanelNuovo;

	private JLabel label_2;

	private JLabel label_3;

	private JLabel label_4;

	private JLabel label_contratto;

	private JLabel label_track;

	private JToolBar main_ToolBar;

	public cybTextField text_cliente;

	public cybTextField text_codice;

	private JToolBar toolbar_cliente;

	/**
	 * Server responses kept after each call: searchcli holds the last customer search and search
	 * holds the last tracking list request.
	 */
	public Document searchcli,search;

	/**
	 * Starts false and becomes true after the first tracking list request.
	 */
	public boolean getsearch=false;

	/**
	 * Controls whether the contract and status filters are shown and filled, and whether contratto
	 * is sent. The shown code assigns it only here.
	 */
	private boolean tracking=true;

	public cybPanel PanelContainer;
	public cybPanel cybPanel;
}
