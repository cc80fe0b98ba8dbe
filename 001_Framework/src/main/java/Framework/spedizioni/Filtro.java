/*
 * Builds a filter window that prints a shipment list in one of two modes, chosen by the
 * constructor flag: inserted shipments, or confirmed shipments with extra contract and status
 * filters loaded from the server. The constructor builds the widgets through initComponents, then
 * configures the toolbar, fills the combos, lays out the date and data panels and, for
 * customer-type companies, locks the customer fields. The customer search sends the typed code or
 * name to the server and opens a search form, and Get copies a chosen row back into the fields.
 * Launching checks the two dates, posts the list request with all filters, then downloads a
 * per-user PDF into the local temp folder and opens it. Closing by the window frame or by the Exit
 * button goes through one handler that unregisters the frame and re-enables the main menu.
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
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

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
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Frame holding the filter widgets; the confermate flag, fixed at construction, decides which
 * combos are filled, which request parameters are sent and which PDF name is fetched.
 */
public class Filtro extends cybFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Result of the last customer search call, handed to the search form; each search replaces it.
	 */
	public Document searchcli;
	/**
	 * Result of the last list request sent by the launch action; it stays null until a launch
	 * passes the date checks.
	 */
	public Document search;
	/**
	 * Set to true once a list request has been sent; nothing in this class sets it back to false.
	 */
	public boolean getsearch = false;
	/**
	 * True for confirmed mode: shows and fills the contract and status combos, adds the contratto
	 * parameter and selects the confirmed PDF name.
	 */
	private boolean confermate;
	
	private JButton but_exit;
	private JButton but_launch;
	private JButton but_searchcli;
	private cybComboBox combo_contratto;
	private cybComboBox combo_track;
	private cybDatePicker date_end;
	private cybDatePicker date_start;
	private JLabel label_2;
	private JLabel label_3;
	private JLabel label_4;
	private JLabel label_contratto;
	private JLabel label_track;
	private JToolBar main_ToolBar;
	/**
	 * Visible company name filter; typing in it clears the code, so the next search relies on the
	 * name.
	 */
	public cybTextField text_cliente;
	/**
	 * Hidden company code, filled by Get or from the logged-in company; it is sent as codcliente
	 * in both the search and the list requests.
	 */
	public cybTextField text_codice;
	private JToolBar toolbar_cliente;
	
	public cybPanel PanelContainer;
	public cybPanel cybPanel;
	public JTabbedPane tabbedPane;
	public cybPanel cybPanel_1;
	public cybPanel cybPanel_2;
	public cybPanel cybPanel_3;
	public cybPanel cybPanel_4;
	public cybToolBar ToolBar;
        
	/**
	 * initComponents must run first: every widget and the toolbar used below are created there, so
	 * configuring them earlier would hit null fields.
	 */
	public Filtro(boolean confermate) {
		this.confermate = confermate;
		
		// Inizializza i componenti dell'interfaccia grafica
		initComponents();
		
		// Setta la ToolBar
		ToolBar.buttonManager(5);

		// Button launch - Visibile, Abilitato, Icona e ToolTip
		ToolBar.getButton("but_launch").setVisible(true);
		ToolBar.getButton("but_launch").setEnabled(true);
		ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24"));
		ToolBar.getButton("but_launch").setToolTipText("Genera Lista");
		
		// Button begin - Visibile, Abilitato, Icona e ToolTip
		ToolBar.getButton("but_begin").setVisible(true);
		ToolBar.getButton("but_begin").setEnabled(true);
		ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24"));
		ToolBar.getButton("but_begin").setToolTipText("Stop");
		// The begin button, shown with a stop icon, is enabled a few lines above and disabled
		// here, so it ends up visible but disabled.
		ToolBar.getButton("but_begin").setEnabled(false);
		
		// Setta l'icona del frame
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		
		// Se ISPEDIZIONICONFERMATE, carica la lista contratti altrimenti nasconde il combo
		combo_contratto.setVisible(confermate);
		// Label and combo are shown only in confirmed mode; in inserted mode the server call below
		// is skipped and the combo stays empty.
		label_contratto.setVisible(confermate);
		if (confermate) {
			// Each contratto element gives its codice as the first addItem argument and its numero
			// as the second, in the order the server returns them.
			Document contratti = Main.ServerCall("tabelle/contratti","RPC_azione=fill") ;
			NodeList nlcontratti = contratti.getElementsByTagName("contratto");
			for(int i=0; i<nlcontratti.getLength();i++){
				Element elcontratti = (Element)nlcontratti.item(i);
				combo_contratto.addItem(elcontratti.getElementsByTagName("codice").item(0).getTextContent(), elcontratti.getElementsByTagName("numero").item(0).getTextContent());
	        }
		}
		
		// Se ISPEDIZIONICONFERMATE, carica la lista stati spedizione altrimenti nasconde il combo
		combo_track.setVisible(confermate);
		combo_track.setVisible(confermate);
		label_track.setVisible(confermate);
		if (confermate) {
			// fillTrack returns track elements; stato is passed first and descrizione second, so
			// the combo's selected ID is the stato value sent later as the track parameter.
			Document track = Main.ServerCall("spedizioni/spedizioni","RPC_azione=fillTrack") ;
			NodeList nltrack = track.getElementsByTagName("track");
			for(int i=0; i<nltrack.getLength();i++){
				Element eltrack = (Element)nltrack.item(i);
				combo_track.addItem(eltrack.getElementsByTagName("stato").item(0).getTextContent(), eltrack.getElementsByTagName("descrizione").item(0).getTextContent());
	        }
		}
		
		// SEARCH AS YOU TYPE combo Track
		combo_track.setSearchAsYouType(true);

		// PANEL DATI - Layaut
		GroupLayout gl_cybPanel_4 = new GroupLayout(cybPanel_4);
		// Contract label, contract combo, status label and status combo share one left-aligned
		// column at fixed widths.
		gl_cybPanel_4.setHorizontalGroup(
			gl_cybPanel_4.createParallelGroup(Alignment.LEADING)
				.addComponent(label_contratto)
				.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 318, GroupLayout.PREFERRED_SIZE)
				.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
				.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
		);
		// Vertically the four items stack with 1-pixel gaps inside each label/combo pair and an
		// 11-pixel gap between the pairs.
		gl_cybPanel_4.setVerticalGroup(
			gl_cybPanel_4.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_4.createSequentialGroup()
					.addComponent(label_contratto)
					.addGap(1)
					.addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(label_track, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
					.addGap(1)
					.addComponent(combo_track, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);
		cybPanel_4.setLayout(gl_cybPanel_4);
		
		// DATE SYSTEM
		Calendar  oggi  = Calendar.getInstance();
		// The end picker receives today before the same Calendar object is moved back four days
		// for the start picker.
		date_end.setDateFromCal(oggi);
		// Calendar.add rolls across month ends: if today is the 2nd and the previous month has 30
		// days, the start becomes the 28th of that month.
		oggi.add(Calendar.DATE,-4); // togliamo 4 giorni
		date_start.setDateFromCal(oggi);
		
		// Manager per il pannello Date
		// Title From -> To
		// | data from | data to |
		GroupLayout gl_cybPanel_3 = new GroupLayout(cybPanel_3);
		// Horizontally the two titles form one row and the two pickers a second row, each picker
		// 146 wide with a 25-pixel gap between them.
		gl_cybPanel_3.setHorizontalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addComponent(label_2, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
					.addGap(30)
					.addComponent(label_3))
				.addGroup(gl_cybPanel_3.createSequentialGroup()
					.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
					.addGap(25)
					.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
		);
		gl_cybPanel_3.setVerticalGroup(
			gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
				.addGroup(
					gl_cybPanel_3.createSequentialGroup().addGroup(
						gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_cybPanel_3.createSequentialGroup().addGap(6).addComponent(label_2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
							.addComponent(label_3))
						.addGap(1)
						.addGroup(gl_cybPanel_3.createParallelGroup(Alignment.LEADING)
							.addComponent(date_start, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
							.addComponent(date_end, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
				)
		);
		cybPanel_3.setLayout(gl_cybPanel_3);
		
		// Se il tipo di azienda e' cliente nasconde per il controllo
		if (Main.sysUtente.getTipoAzienda().equals("cli")) {
			// For a customer-type company the contract filter is hidden even in confirmed mode,
			// and the code and name come from the logged-in company with search disabled, so every
			// list request carries that company's code.
			combo_contratto.setVisible(false); 
			label_contratto.setVisible(false);
			text_codice.setText(Main.codAzienda);
			text_cliente.setText(Main.descAzienda);
			text_cliente.setEnabled(false);
			but_searchcli.setEnabled(false);
		}
    }
	
	/**
	 * Creates every widget and the outer layouts; the constructor attaches the date and data panel
	 * layouts afterwards, so the labels, combos and pickers built here must exist before those
	 * layout calls.
	 */
	private void initComponents() {
		
		// Closing by the window frame does nothing by itself; the listener below routes it to
		// formWindowClosing, so the cleanup there runs.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle("Lista Inserite");
		setName("sped_inserite");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
		PanelContainer = new cybPanel();
		main_ToolBar = new JToolBar();
		main_ToolBar.setEnabled(false);
		main_ToolBar.setVisible(false);
		cybPanel = new cybPanel();
		cybPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		ToolBar = new cybToolBar();
		// Only the Search, Launch and Exit toolbar events lead to handlers; the remaining events
		// have empty bodies.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
			public void cybToolBarEventNew(cybToolBarEvent evt) {}
			public void cybToolBarEventEdit(cybToolBarEvent evt) {}
			public void cybToolBarEventSave(cybToolBarEvent evt) {}
			public void cybToolBarEventPrint(cybToolBarEvent evt) {}
			public void cybToolBarEventSearch(cybToolBarEvent evt) {but_searchcliActionPerformed();}
			public void cybToolBarEventLaunch(cybToolBarEvent evt) {but_launchActionPerformed();}
			public void cybToolBarEventBegin(cybToolBarEvent evt) {}
			public void cybToolBarEventPrev(cybToolBarEvent evt) {}
			public void cybToolBarEventNext(cybToolBarEvent evt) {}
			public void cybToolBarEventEnd(cybToolBarEvent evt) {}
			public void cybToolBarEventUndo(cybToolBarEvent evt) {}
			public void cybToolBarEventDelete(cybToolBarEvent evt) {}
			public void cybToolBarEventExit(cybToolBarEvent evt) {but_exitActionPerformed();}
			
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
		// The root panel places the hidden main_ToolBar and the cybToolBar on one row above the
		// bordered panel, which takes all the remaining space.
		GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
		gl_PanelContainer.setHorizontalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_PanelContainer.setVerticalGroup(
			gl_PanelContainer.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelContainer.createSequentialGroup()
					.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(cybPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		// The tabbed pane holds one tab, "Inserite", whose panel carries the date, name and data
		// sub-panels.
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		GroupLayout gl_cybPanel = new GroupLayout(cybPanel);
		gl_cybPanel.setHorizontalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 427, Short.MAX_VALUE)
		);
		gl_cybPanel.setVerticalGroup(
			gl_cybPanel.createParallelGroup(Alignment.LEADING)
				.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)
		);
		
		// PANNELLO RICERCA
		cybPanel_1 = new cybPanel();
		cybPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		cybPanel_1.setBorder(Main.cybTitledBorder("Ricerca"));
		tabbedPane.addTab("Inserite", null, cybPanel_1, null);
		
		// PANNELLO DATE
		cybPanel_3 = new cybPanel();
		cybPanel_3.setBorder(Main.cybTitledBorder("Data"));
		cybPanel_4 = new cybPanel();
		cybPanel_4.setBorder(Main.cybTitledBorder("Dati"));
        cybPanel_2 = new cybPanel();
		cybPanel_2.setBorder(Main.cybTitledBorder("Ragione Sociale"));
        
		// LABEL RAGSOC
        label_4 = new JLabel();
        label_4.setFont(new Font("DejaVu Serif", 0, 12));
        label_4.setText("Ragione Sociale");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// TEXT RAGSOC
        text_cliente = new cybTextField();
        text_cliente.setFont(new Font("DejaVu Serif", 0, 12));
        text_cliente.setBorder(Main.greybord);
        // Typing a character here clears the hidden code, so a name typed by hand is not sent
        // together with an older code.
        text_cliente.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
               text_clienteKeyTyped(evt);
            }
        });
        
        // TOOLBAR SEARCH
        toolbar_cliente = new JToolBar();
        but_searchcli = new JButton();
        toolbar_cliente.setFloatable(false);
        toolbar_cliente.setRollover(true);
        but_searchcli.setFont(new Font("Tahoma", 0, 12));
        but_searchcli.setIcon(Main.RetrieveIcon("search_16"));
        but_searchcli.setToolTipText("Cerca cliente");
        but_searchcli.setBorderPainted(false);
        but_searchcli.setDefaultCapable(false);
        but_searchcli.setFocusable(false);
        but_searchcli.setHorizontalTextPosition(SwingConstants.CENTER);
        but_searchcli.setMaximumSize(new Dimension(22, 20));
        but_searchcli.setMinimumSize(new Dimension(22, 20));
        but_searchcli.setPreferredSize(new Dimension(22, 20));
        // The small search button calls the same handler as the toolbar Search event.
        but_searchcli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	but_searchcliActionPerformed();
            }
        });
        toolbar_cliente.add(but_searchcli);
        
        // TEXT CODE
        text_codice = new cybTextField();
        // Kept hidden, so the user edits only the name; its value comes from Get or from the
        // company data.
        text_codice.setVisible(false);
        text_codice.setFont(new Font("DejaVu Serif", 0, 12));
        text_codice.setBorder(Main.greybord);
        text_codice.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                text_codiceKeyTyped(evt);
            }
        });
        
        // PANNELLO RICERCA
        GroupLayout gl_cybPanel_1 = new GroupLayout(cybPanel_1);
		// The inner parallel group is created non-resizable (false), so the three sub-panels
		// stretch to one shared width, followed by a 47-pixel gap.
		gl_cybPanel_1.setHorizontalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addContainerGap()
					.addGroup(gl_cybPanel_1.createParallelGroup(Alignment.LEADING, false)
						.addComponent(cybPanel_2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(cybPanel_3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(cybPanel_4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGap(47))
		);
		// The vertical order differs from the order of creation: dates first, then the name, then
		// the data panel at a fixed height of 123.
		gl_cybPanel_1.setVerticalGroup(
			gl_cybPanel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_1.createSequentialGroup()
					.addGap(5)
					.addComponent(cybPanel_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(11)
					.addComponent(cybPanel_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(cybPanel_4, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		
		// PANNELLO RAGIONE SOCIALE
		GroupLayout gl_cybPanel_2 = new GroupLayout(cybPanel_2);
		gl_cybPanel_2.setHorizontalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, 287, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
		);
		gl_cybPanel_2.setVerticalGroup(
			gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_cybPanel_2.createSequentialGroup()
					.addGap(6)
					.addComponent(label_4)
					.addGap(1)
					.addGroup(gl_cybPanel_2.createParallelGroup(Alignment.LEADING)
						.addComponent(text_cliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(toolbar_cliente, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_cybPanel_2.createSequentialGroup()
							.addGap(5)
							.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				));
		cybPanel_2.setLayout(gl_cybPanel_2);
		
		// LABELS
		label_contratto = new JLabel();
		label_contratto.setFont(new Font("DejaVu Serif", 0, 12));
		label_contratto.setText("Contratto");
		label_contratto.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_track = new JLabel();
		label_track.setFont(new Font("DejaVu Serif", 0, 12));
		label_track.setText("Stato");
		label_track.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

		label_2 = new JLabel();
		label_2.setFont(new Font("DejaVu Serif", 0, 12));
		label_2.setText("Da Data");
		label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		label_3 = new JLabel();
		label_3.setFont(new Font("DejaVu Serif", 0, 12));
		label_3.setText("A Data");
		label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
		
		// COMBOBOX
		combo_contratto = new cybComboBox();
		combo_contratto.setBorder(Main.greybord);
		// The contract combo is configured with setSelectID and setViewID set to true; the status
		// combo keeps its defaults apart from search-as-you-type.
		combo_contratto.setSelectID(true);
		combo_contratto.setViewID(true);
		
		combo_track = new cybComboBox();
		combo_track.setBorder(Main.greybord);
		// A selection change in the status combo moves the name field caret to its first
		// character; the key listener below has an empty handler.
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
		
		// Date picker
		date_start = new cybDatePicker();
		date_start.setBorder(Main.greybord);
		date_start.setEnabled(true);
		date_end = new cybDatePicker();
		date_end.setBorder(Main.greybord);
		date_end.setEnabled(true);

        cybPanel_1.setLayout(gl_cybPanel_1);
        cybPanel.setLayout(gl_cybPanel);
		PanelContainer.setLayout(gl_PanelContainer);
		// The content pane holds only PanelContainer, stretched in both directions.
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
		);
		getContentPane().setLayout(groupLayout);
		PanelContainer.setName(getName());
		// Registers the toolbar with the cybFrame base; pack then sizes the frame before the
		// constructor attaches the date and data panel layouts.
		this.SetToolbar(ToolBar);
		pack();
		
	}

	private void but_searchcliActionPerformed() {
		Main.Cursor(true);
		// The code and the name each go through cybStr.urlEncode before being joined with & into
		// the query; since typing in one field clears the other, normally only one of them carries
		// text.
		searchcli = Main.ServerCall("anagrafiche/clienti","RPC_azione=riempi&codcliente=".concat(cybStr.urlEncode(text_codice.getText())).concat("&ragsoc=").concat(cybStr.urlEncode(text_cliente.getText()))) ;
		// The search form receives the result document and this frame, from which a chosen row can
		// be returned through Get.
		Main.ApriFaseRicerca("search_form",searchcli,this, "", "");
	}
	
	/**
	 * Copies column 0 of the chosen row into the hidden code and column 1 into the visible name.
	 */
	public void Get(cybTable modelSearch, int rowselect) {
    	// A negative index or one not below the row count leaves both fields unchanged; for
    	// example, with 3 rows only indexes 0 to 2 are copied.
    	if ((rowselect >= 0) && (rowselect < modelSearch.getRowCount())) {
    		text_codice.setText(modelSearch.getValueAt(rowselect, 0).toString());
    		text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
    	}
	}
    
    private void formWindowClosing(WindowEvent evt) {
        // Removing the frame from Main.lstWindows before dispose keeps the open-window list from
        // holding a disposed frame.
        Main.lstWindows.removeElement(this);
		// The main menu frame is enabled, made focusable and made resizable again when this window
		// closes.
		Main.frmMenu.setEnabled(true);
		Main.frmMenu.setFocusable(true);
		Main.frmMenu.setResizable(true);
		this.dispose();
    }

    /**
     * Checks the dates, sends the list request, then fetches and opens the PDF matching the mode;
     * on a failed check only a message is shown and nothing is sent.
     */
    private void but_launchActionPerformed() {
    	Main.Cursor(true);
		// Borders and backgrounds are reset first, so fields marked red by an earlier failed
		// launch return to normal when they now pass.
		date_start.setBorder(Main.greybord); date_start.setBackground(Color.WHITE);
		date_end.setBorder(Main.greybord); date_end.setBackground(Color.WHITE);

		// Each failed check appends a line to msg, so leaving both dates empty gives one message
		// listing both.
		boolean check = true;
		String msg ;
		msg = "E' necessario inserire: \n";
		if (date_start.getDateAsCal() == null) {
			check = false;
			msg+= "- La data inizio \n";
			date_start.setBorder(Main.redbord); date_start.setBackground(Main.errorBg);
			}
		if (date_end.getDateAsCal() == null) {
			check = false;
			msg+= "- La data fine \n";
			date_end.setBorder(Main.redbord); date_end.setBackground(Main.errorBg);
			}
		// The order is compared only when both dates exist, so getDateAsCal returns a value here;
		// equal dates give compareTo 0 and are rejected as well.
		if (check)
			if (date_start.getDateAsCal().compareTo(date_end.getDateAsCal()) >= 0) {
				check = false;
				msg+= "- Una data inizio precedente alla data fine \n";
				date_start.setBorder(Main.redbord); date_start.setBackground(Main.errorBg);
				date_end.setBorder(Main.redbord); date_end.setBackground(Main.errorBg);
		}
		
		if (!check) {
			cybMessage.MSGBASE(this, msg);
			Main.Cursor(false);
			return;
		} else {
			// Example: code C1 and status S give
			// "RPC_azione=lista&codcliente=C1&inizio=<start>&fine=<end>&track=S", with the dates
			// in the format produced by getDateAsString.
			String param = "RPC_azione=lista&codcliente=".concat(text_codice.getText()).concat("&inizio=").concat(date_start.getDateAsString()).concat("&fine=").concat(date_end.getDateAsString()).concat("&track=").concat(combo_track.getSelectedItemID()); 
			// The contratto parameter is added only in confirmed mode, where that combo was
			// filled.
			if (confermate)
				param = param.concat("&contratto=").concat(combo_contratto.getSelectedItemID());
			// confermate is appended as "true" or "false", so the server receives the mode with
			// every list request.
			search = Main.ServerCall("spedizioni/spedizioni",param.concat("&confermate=").concat(String.valueOf(confermate).toLowerCase())) ;
			
			// Set right after the request returns, before the PDF is downloaded or opened.
			getsearch = true;
			
			// The local temp directory is passed to cybFile.cleanDirectory before the new PDF is
			// downloaded into it.
			cybFile.cleanDirectory(new File("temp"), false);
			File pdf ;
			// The name joins the mode and the user id: user 7 in confirmed mode gives
			// temp/spedizioni_confermate_7.pdf, in inserted mode temp/spedizioni_inserite_7.pdf.
			if (confermate) {
				// Scaricare dal server e lanciare un pdf
				String nomeext = "spedizioni_confermate_" + Main.sysUtente.getIdUtente() + ".pdf" ;
				// The server path and the local path use the same relative name, so the file is
				// saved in the temp folder passed to cleanDirectory above.
				Main.ServerFile("temp/" + nomeext, "temp/" + nomeext);
				pdf = new File("temp/" + nomeext);
			} else {
				// Scaricare dal server e lanciare un pdf
				String nomeext = "spedizioni_inserite_" + Main.sysUtente.getIdUtente() + ".pdf" ;
				Main.ServerFile("temp/" + nomeext, "temp/" + nomeext);
				pdf = new File("temp/" + nomeext);
			}
			try {
				// getCanonicalPath can throw IOException; the exception is only printed, and the
				// cursor is still reset below.
				cybFile.execFile(pdf.getCanonicalPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
			Main.Cursor(false);
		}
    }
    
    private void but_exitActionPerformed() {
    	// Posting WINDOW_CLOSING sends the Exit button through the same cleanup as closing the
    	// window frame.
    	this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    private void text_codiceKeyTyped(KeyEvent evt) {
    	// Typing in the code clears the name, the mirror of text_clienteKeyTyped, so at most one
    	// stale value remains.
    	text_cliente.setText(null);
    }
    
    private void text_clienteKeyTyped(KeyEvent evt) {
    	text_codice.setText(null);
    }

    private void combo_trackItemStateChanged(ItemEvent evt) {
    	// A null selection skips the caret move.
    	if (combo_track.getSelectedItem() != null)
        	text_cliente.setCaretPosition(0);
    }
    
    private void combo_trackKeyTyped(KeyEvent evt) {
    	
    }
}
