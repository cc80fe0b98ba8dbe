/*
 * Shows search results held in an XML document as a table in a fixed-size, centred window, and can
 * hand a chosen row back to the frame that opened it. The constructor calls init, which builds the
 * widgets, hides the toolbar buttons and stores the XML and the caller in XMLSearch and Frame. It
 * then sets NewFrame and sorter, and finally calls imposta, which builds the cybTable and sets the
 * status message. imposta depends on StatusBar and tab_main from init and on NewFrame being
 * non-null, so init and those assignments must come first. A double click, or the Print handler,
 * looks up the caller through Main.RecuperaFase, closes this window with Funzione and passes the
 * table to the caller's Get.
 */
package Framework;

import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybStatusBar;
import torrelor.swing.cybTable;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.w3c.dom.Document;

public class Ricerca extends cybFrame {

	private static final long serialVersionUID = -6490556547539650616L;
	private Container contentPane;
	public cybToolBar ToolBar;
	private cybStatusBar StatusBar;
	private cybPanel PanelMain;
	private JTabbedPane tab_main;
	private cybPanel tab_search;
	public Document XMLSearch;
	public cybFrame Frame;
	public String NewFrame;
	public String idComponent;
	public cybTable lst_result;
	public boolean sorter = true;
	public cybFrame frameProvenienza = null;

	/**
	 * This is the constructor of the class
	 *
	 * @param XML the xml document for creating the list
	 * @param maschera the parent frame
	 * @param newMaschera the name of the new frame
	 * @param idComponent the id of the component
	 * @param ordinamento whether the result list can be sorted
	 */
	public Ricerca(Document XML, cybFrame maschera, String newMaschera, String idComponent, Boolean ordinamento) {
		// frameProvenienza holds the opening frame. init also stores the same frame in Frame,
		// which is the field the row hand-back reads.
		frameProvenienza = maschera;
		init(XML, maschera);
		
		// A non-empty newMaschera re-shows one button that init hid. "procedura" shows button 3,
		// with a mail icon when idComponent is "email". Any other value shows button 0. Passing
		// null instead of an empty string reaches newMaschera.equals and throws.
		if (!"".equals(newMaschera)) {
			if (newMaschera.equals("procedura")) {
				ToolBar.getButton(3).setVisible(true);

				if (idComponent.equals("email"))
					ToolBar.getButton(3).setIcon(Main.RetrieveIcon("mail_24"));
			} else
				ToolBar.getButton(0).setVisible(true);
			ToolBar.buttonManager(0);
		}
		// NewFrame must be set before imposta, because the editable column, the check column and
		// the double-click behaviour all test it.
		NewFrame = newMaschera;

		this.idComponent = idComponent;

		// sorter is read when imposta builds the cybTable. The Boolean argument is unboxed here,
		// so a null ordinamento throws a NullPointerException.
		sorter = ordinamento;

		imposta(XMLSearch);
	}

	/**
	 * Initializes frame
	 * 
	 * @param XML the new XML document of the list
	 * @param maschera the parent frame
	 */
	public void init(Document XML, cybFrame maschera) {
		// The width is fixed at 767 and the preferred and minimum widths are 785. initComponents
		// then sets bounds and packs, and the centring below uses the packed size it reads back.
		// For example, a packed 785x547 window on a 1920x1080 screen is placed at (567, 266),
		// because the integer division drops the halves.
		this.setResizable(false);
		this.setSize(new Dimension(767, 547));
		this.setPreferredSize(new Dimension(767 + 18, 547));
		this.setMinimumSize(new Dimension(767 + 18, 547));
		initComponents();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = this.getSize().width;
		int h = this.getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		this.setLocation(x, y);
		// Frame is the caller that the double-click and Print handlers look up by name.
		XMLSearch = XML;
		Frame = maschera;
		// hide every toolbar button
		ToolBar.getButton(0).setVisible(false);
		ToolBar.getButton(1).setVisible(false);
		ToolBar.getButton(2).setVisible(false);
		ToolBar.getButton(3).setVisible(false);
		ToolBar.getButton(4).setVisible(false);
		ToolBar.getButton(5).setVisible(false);
		ToolBar.getButton(6).setVisible(false);
		ToolBar.getButton(7).setVisible(false);
		ToolBar.getButton(8).setVisible(false);
		ToolBar.getButton(9).setVisible(false);
		ToolBar.getButton(10).setVisible(false);
		ToolBar.getButton(11).setVisible(false);

		ToolBar.buttonManager(0);

		// Hides the status bar's child at index 1. Only the message label is used afterwards.
		StatusBar.getComponent(1).setVisible(false);
	}

	/**
	 * function for a new search
	 * 
	 * @param xml the new XML document of the list
	 */
	public void imposta(Document xml) {
		// Clears the old message and removes everything from tab_main, including the "Ricerca" tab
		// built by initComponents, before a new table is built with tab_main. This lets imposta be
		// called again for a new search.
		StatusBar.label_message.setText("");
		tab_main.removeAll();

		lst_result = new cybTable(xml, tab_main, sorter) {
			private static final long serialVersionUID = -8909241192548619226L;

			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				// Only in "procedura" mode, and only the second-to-last column is editable. With 6
				// columns that is index 4. Every other cell is read-only.
				if (NewFrame.equals("procedura") && colIndex == this.getColumnCount() - 2)
					return true;
				return false;
			}
		};

		if (NewFrame.equals("procedura")) {
			// The check column is set up only when there are rows, and it uses the same count-2
			// index as isCellEditable.
			if (lst_result.getRowCount() != 0) {
				int col2[] = new int[] { (lst_result.getColumnCount() - 2) };
				lst_result.ImpostaCheck(col2);
			}
		}

		// double click hands the selected row back to the calling frame
		lst_result.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent event) {
				if (event.getClickCount() == 2) {
					// In "procedura" mode a double click does nothing, since rows are chosen
					// through the check column instead.
					if (!NewFrame.equals("procedura")) {
						// The caller is looked up by name and ID before Funzione closes this
						// window. Get then receives the table and the currently selected row.
						Frame formCP = (Frame) Main.RecuperaFase(Frame.getName(), Frame.GetID());
						Funzione();
						((cybFrame) formCP).Get(lst_result, lst_result.getSelectedRow());
					}
				}
			}

			public void mouseEntered(MouseEvent e) {}

			public void mouseExited(MouseEvent e) {}

			public void mousePressed(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {}
		});

		// amministra le dimensioni
		int dimensione = 0;
		// The preferred width is the sum of every column's maximum width, for example 100+150+200
		// = 450. The height stays the table's own preferred height. With auto-resize off, the
		// columns keep these widths instead of being squeezed into the visible area.
		for (int i = 0; i < lst_result.getColumnCount(); i++)
			dimensione = dimensione + lst_result.getColumnModel().getColumn(i).getMaxWidth();
		Dimension c = lst_result.getSize();
		c.setSize(dimensione, lst_result.getPreferredSize().getHeight());
		lst_result.setPreferredSize(c);
		lst_result.setSize(c);
		lst_result.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		lst_result.repaint();
		// Reordering is disabled so that the view column indexes stay the model indexes. This
		// keeps the count-2 check column in place.
		lst_result.getTableHeader().setReorderingAllowed(false);
		// fine dimensioni

		tab_main.revalidate();
		tab_main.repaint();

		try {
			// When head is "NORESULT" the status bar says nothing was found. Otherwise, a
			// non-empty "more" element shows the too-many-results message, and an empty one leaves
			// the message blank. If either element is missing, item(0) returns null and
			// getTextContent throws. The catch swallows this, and the message stays empty as
			// cleared above.
			if (!xml.getElementsByTagName("head").item(0).getTextContent().equals("NORESULT")) {
				if (!xml.getElementsByTagName("more").item(0).getTextContent().equals(""))
					StatusBar.label_message.setText("Troppi risultati trovati. Sono stati visualizzati i primi 500.");
				else
					StatusBar.label_message.setText("");
			} else {
				StatusBar.label_message.setText("Nessun Risultato trovato");
			}
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Closes the search window
	 */
	public void Funzione() {
		// Dispatching WINDOW_CLOSING runs the registered listener, which calls formWindowClosing
		// and disposes the window. dispose is then called directly as well.
		this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		this.dispose();
	}

	private void initComponents() {
		// Because the default close action does nothing, closing depends entirely on the
		// windowClosing listener added below.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setName("search_form");
		this.setTitle("Ricerca");
		this.setBounds(new java.awt.Rectangle(100, 100, 784, 548));
		this.setIconImages(Main.imageList);
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		contentPane = new Container();
		this.setContentPane(contentPane);

		// toolBar init
		ToolBar = new cybToolBar();
		ToolBar.but_new.setActiveInSearching(true);
		ToolBar.but_new.setActiveInEditing(true);
		ToolBar.setSize(new java.awt.Dimension(500, 38));

		// Each toolbar event is forwarded to a private handler. Pressed, added and removed events
		// are ignored. Of the handlers, only New, Print, Search and Exit do anything.
		ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}

			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}

			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}

			public void cybToolBarEventNew(cybToolBarEvent evt) {
				ToolBarCybToolBarEventNew(evt);
			}

			public void cybToolBarEventEdit(cybToolBarEvent evt) {
				ToolBarCybToolBarEventEdit(evt);
			}

			public void cybToolBarEventSave(cybToolBarEvent evt) {
				ToolBarCybToolBarEventSave(evt);
			}

			public void cybToolBarEventPrint(cybToolBarEvent evt) {
				ToolBarCybToolBarEventPrint(evt);
			}

			public void cybToolBarEventSearch(cybToolBarEvent evt) {
				ToolBarCybToolBarEventSearch(evt);
			}

			public void cybToolBarEventLaunch(cybToolBarEvent evt) {
				ToolBarCybToolBarEventLaunch(evt);
			}

			public void cybToolBarEventBegin(cybToolBarEvent evt) {
				ToolBarCybToolBarEventBegin(evt);
			}

			public void cybToolBarEventPrev(cybToolBarEvent evt) {
				ToolBarCybToolBarEventPrev(evt);
			}

			public void cybToolBarEventNext(cybToolBarEvent evt) {
				ToolBarCybToolBarEventNext(evt);
			}

			public void cybToolBarEventEnd(cybToolBarEvent evt) {
				ToolBarCybToolBarEventEnd(evt);
			}

			public void cybToolBarEventUndo(cybToolBarEvent evt) {
				ToolBarCybToolBarEventUndo(evt);
			}

			public void cybToolBarEventDelete(cybToolBarEvent evt) {
				ToolBarCybToolBarEventDelete(evt);
			}

			public void cybToolBarEventExit(cybToolBarEvent evt) {
				ToolBarCybToolBarEventExit(evt);
			}
		});

		StatusBar = new cybStatusBar();
		StatusBar.setSize(new java.awt.Dimension(571, 20));

		PanelMain = new cybPanel();

		// tab_main starts with a "Ricerca" placeholder tab laid out by GroupLayout. imposta
		// removes it when it builds the result table.
		tab_main = new JTabbedPane(JTabbedPane.TOP);
		tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		tab_search = new cybPanel();
		tab_search.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		tab_main.addTab("Ricerca", null, tab_search, null);

		GroupLayout gl_tab_search = new GroupLayout(tab_search);
		tab_search.setLayout(gl_tab_search);
		gl_tab_search.setHorizontalGroup(
			gl_tab_search.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 563, Short.MAX_VALUE)
		);
		gl_tab_search.setVerticalGroup(
			gl_tab_search.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 276, Short.MAX_VALUE)
		);

		GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 779, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addComponent(tab_main, GroupLayout.PREFERRED_SIZE, 446, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		PanelMain.setLayout(gl_PanelMain);

		// The content pane stacks the toolbar, PanelMain (448 px tall) and the status bar (21 px)
		// vertically, with small gaps between them, all at fixed preferred widths.
		GroupLayout gl_contentPane = new GroupLayout(contentPane);
		gl_contentPane.setHorizontalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addGroup(gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, 779, GroupLayout.PREFERRED_SIZE)
						.addGroup(gl_contentPane.createSequentialGroup()
							.addGap(1)
							.addComponent(StatusBar, GroupLayout.PREFERRED_SIZE, 781, GroupLayout.PREFERRED_SIZE))
						.addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		gl_contentPane.setVerticalGroup(
			gl_contentPane.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(gl_contentPane.createSequentialGroup()
					.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(PanelMain, GroupLayout.PREFERRED_SIZE, 448, GroupLayout.PREFERRED_SIZE)
					.addGap(4)
					.addComponent(StatusBar, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addGap(2))
		);
		contentPane.setLayout(gl_contentPane);
		this.pack();
	}

	/**
	 * The New button simply closes the search window.
	 */
	private void ToolBarCybToolBarEventNew(cybToolBarEvent evt) {
		Funzione();
	}

	/**
	 * Print looks up the caller by name only, closes this window and passes a fixed row index of 1
	 * to Get, whatever row is selected.
	 */
	private void ToolBarCybToolBarEventPrint(cybToolBarEvent evt) {
		Frame formCP = (Frame) Main.RecuperaFase(Frame.getName());
		Funzione();
		((cybFrame) formCP).Get(lst_result, 1);
	}

	/**
	 * Registers per in Main.lstWindows, shows and focuses it, then centres it on screen with the
	 * same formula that init uses.
	 */
	public void Posizionamento(cybFrame per) {
		Main.lstWindows.addElement(per);

		per.setVisible(true);
		per.requestFocus();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int w = per.getSize().width;
		int h = per.getSize().height;
		int x = (dim.width - w) / 2;
		int y = (dim.height - h) / 2;
		per.setLocation(x, y);
	}

	private void formWindowClosing(WindowEvent evt) {
		this.dispose();
	}

	private void ToolBarCybToolBarEventEdit(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventUndo(cybToolBarEvent evt) {}

	/**
	 * Calls PanelMain.svuotaCompenents and PanelMain.componentsManager(2), then puts the toolbar
	 * in buttonManager state 2.
	 */
	private void ToolBarCybToolBarEventSearch(cybToolBarEvent evt) {
		PanelMain.svuotaCompenents();
		PanelMain.componentsManager(2);
		ToolBar.buttonManager(2);
	}

	private void ToolBarCybToolBarEventSave(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventPrev(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventNext(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventEnd(cybToolBarEvent evt) {}

	/**
	 * Sends WINDOW_CLOSING, which reaches formWindowClosing and disposes the window.
	 */
	private void ToolBarCybToolBarEventExit(cybToolBarEvent evt) {
		this.processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	private void ToolBarCybToolBarEventLaunch(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventBegin(cybToolBarEvent evt) {}

	private void ToolBarCybToolBarEventDelete(cybToolBarEvent evt) {}
}
