/*
 * Lets the user pick a bank for one row of the parent "anag_azienda" form's list_banche table. The
 * constructor reads the parent's selected row and prefills the name field from its column 1. The
 * search button sends name and code to the "tabelle/banche" service and swaps the search tab for a
 * results table. Double-clicking a result writes its columns 0 and 1 back into that same parent
 * row and closes the window, while undo restores the empty search tab. The ButtonState methods
 * switch which toolbar buttons are enabled for each of these views.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.string.cybStr;
import torrelor.xml.cybXML;

import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.w3c.dom.Document;

public class AnagAziendaRicerca extends javax.swing.JFrame {

	private static final long serialVersionUID = 1L;
        /**
         * Set from column 0 of the table model when a result is double-clicked; holds "0" until
         * then.
         */
        private String idstart = "0";
        /** Row of the parent's list_banche selected when this window opened. */
        private int rigaBanca;
        /**
         * Records which button pattern was last applied: 0 for results, 1 for edit, 2 for search.
         * Only the ButtonState methods write it.
         */
        private int statusInfo = 0;
	/** Creates new form */
	public AnagAziendaRicerca() {
		initComponents();
                // The parent form must be registered under "anag_azienda" and have a row of
                // list_banche selected before this window is built, since that row is both the
                // prefill source and the target written back on selection.
                AnagAzienda form = (AnagAzienda)Main.RecuperaFase("anag_azienda");
		rigaBanca = form.list_banche.getSelectedRow();
		// Column 1 of the selected parent row prefills the name field, so a search started at once
		// looks for the bank name already in that row.
		text_nome.setText((form.list_banche.getValueAt(rigaBanca, 1).toString()));
		// Enables only the search and exit buttons for the opening view.
		ButtonStateSearch();
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        main_ToolBar = new javax.swing.JToolBar();
        but_launch = new javax.swing.JButton();
        but_undo = new javax.swing.JButton();
        but_exit = new javax.swing.JButton();
        statusPanel = new javax.swing.JPanel();
        AziendaLabel = new javax.swing.JLabel();
        label_wait = new javax.swing.JLabel();
        tab_main = new javax.swing.JTabbedPane();
        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        panel_generale = new javax.swing.JPanel();
        label_default = new javax.swing.JLabel();
        text_codice = new torrelor.swing.cybTextField();
        text_nome = new torrelor.swing.cybTextField();
        label_default1 = new javax.swing.JLabel();

        // Closing does nothing by itself; the listener below routes it to formWindowClosing, which
        // disposes the frame, and the exit button reaches the same path.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Ricerca Banca");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setName("anag_azienda_ricerca"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        // Starts disabled and is enabled by ButtonStateSearch at the end of the constructor.
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        // Undo stays disabled until a search has run and ButtonStateVis turns it on.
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

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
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

        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        label_wait.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Hidden until a search starts; the search handler shows it and hides it again at its end.
        label_wait.setVisible(false);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 319, Short.MAX_VALUE)
                .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE))
        );

        label_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_default.setText("Codice Banca");
        label_default.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_codice.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_codice.setBorder(new torrelor.swing.RoundedBorder(Main.RADIUS));

        text_nome.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_nome.setBorder(new torrelor.swing.RoundedBorder(Main.RADIUS));

        label_default1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_default1.setText("Nome Banca");
        label_default1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

        GroupLayout panel_generaleLayout = new GroupLayout(panel_generale);
        panel_generale.setLayout(panel_generaleLayout);
        panel_generaleLayout.setHorizontalGroup(
            panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_generaleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(label_default)
                    .addGroup(panel_generaleLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(text_codice)))
                .addGap(37, 37, 37)
                .addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panel_generaleLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(text_nome, GroupLayout.PREFERRED_SIZE, 296, GroupLayout.PREFERRED_SIZE))
                    .addComponent(label_default1))
                .addContainerGap(119, Short.MAX_VALUE))
        );
        panel_generaleLayout.setVerticalGroup(
            panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_generaleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_generaleLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panel_generaleLayout.createSequentialGroup()
                        .addComponent(label_default1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(text_nome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panel_generaleLayout.createSequentialGroup()
                        .addComponent(label_default, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(199, Short.MAX_VALUE))
        );

        // panel_generale is the only tab at start; a search replaces the whole tab set, and undo
        // or a double-click puts this panel back.
        tab_main.addTab("Ricerca", panel_generale);

        GroupLayout layout = new GroupLayout(getContentPane());
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
            .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().setLayout(layout);

        pack();
    }

    /**
     * Runs the search synchronously in the event handler: shows the wait icon, switches buttons to
     * the results pattern, calls the server, builds a fresh read-only table in a scroll pane,
     * fills it from the reply and replaces all tabs with a single "Risultati" tab. Each search
     * builds new components, so earlier results are dropped by removeAll.
     */
    private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {
	label_wait.setVisible(true);
	// Paired with Main.Cursor(false) at the end of this handler.
	Main.Cursor(true);
	this.ButtonStateVis();
	this.but_launch.setEnabled(false);
	JPanel tab_search = new javax.swing.JPanel();
	// Name and code are URL-encoded before being appended to the request. Empty fields send empty
	// parameters.
	Document XMLSearch = Main.ServerCall("tabelle/banche", "RPC_azione=searchAzienda&nome=".concat(cybStr.urlEncode(this.text_nome.getText())).concat("&codice=").concat(cybStr.urlEncode(this.text_codice.getText())));
	// Cells are made non-editable so a double-click selects a row instead of starting a cell
	// editor, which lets the mouse listener below treat it as the pick action.
	JTable lst_resultBanche = new JTable() {

	    private static final long serialVersionUID = 1L;

	    @Override
	    public boolean isCellEditable(int rowIndex, int colIndex) {
		return false; //Disallow the editing of any cell
	    }
	};
	lst_resultBanche.addMouseListener(new java.awt.event.MouseListener() {

	    public void mouseClicked(MouseEvent e) {
		// Only double clicks pick a result; single clicks just move the selection through JTable's
		// default handling.
		if (e.getClickCount() == 2) {
		    list_resultMouseClicked(e);
		}
	    }

	    public void mousePressed(MouseEvent e) {
	    }

	    public void mouseReleased(MouseEvent e) {
	    }

	    public void mouseEntered(MouseEvent e) {
	    }

	    public void mouseExited(MouseEvent e) {
	    }
	});
	lst_resultBanche.setBackground(java.awt.Color.white);
	lst_resultBanche.setGridColor(new java.awt.Color(204, 204, 204));


	javax.swing.JScrollPane jScrollPane9 = new javax.swing.JScrollPane();
	// Both scroll bars are always shown, whatever the number of rows or the width of the columns.
	jScrollPane9.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	jScrollPane9.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	jScrollPane9.setBorder(new torrelor.swing.RoundedBorder(Main.RADIUS));
	jScrollPane9.setViewportView(lst_resultBanche);
    	GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(
            tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        tab_searchLayout.setVerticalGroup(
            tab_searchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tab_searchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

	// The reply document fills the new table; the double-click handler later reads its columns 0
	// and 1, so the reply is expected to carry at least two columns.
	cybXML.riempi(XMLSearch, lst_resultBanche);
	// Removing all tabs drops panel_generale too, so the search fields are hidden while results
	// are shown.
	tab_main.removeAll();
	tab_main.addTab("Risultati", tab_search);
	tab_main.revalidate();
	tab_main.repaint();
	lst_resultBanche.revalidate();
	lst_resultBanche.repaint();
	label_wait.setVisible(false);
	Main.Cursor(false);
    }
    /**
     * Copies the double-clicked result into the parent row captured at construction, then closes.
     * Column 0 is read through the table model for idstart and through the view for the parent's
     * column 0, while column 1 goes to the parent's column 1.
     */
    private void list_resultMouseClicked(MouseEvent evt) {
	JTable lst_result = (JTable) evt.getSource();
	AnagAzienda OLD = (AnagAzienda) Main.RecuperaFase("anag_azienda");
	// getSelectedRow is -1 when nothing is selected, so the copy only happens for a real row.
	if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
	    this.idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
	    tab_main.removeAll();
	    tab_main.addTab("Generale", null, panel_generale, null);
	    // Fields are cleared and locked, with panel_generale back as "Generale", before the frame
	    // is disposed.
	    pulisciCampi();
	    disattivaCampi();
	    // A cell still being edited in the parent would write its editor value back when editing
	    // ends, overwriting the values set below; stopping it first commits that edit so the two
	    // setValueAt calls are the last writes.
	    if (OLD.list_banche.isEditing()) {
		OLD.list_banche.getCellEditor().stopCellEditing();
	    }
	    // rigaBanca is the row selected when this window opened, not the parent's current
	    // selection, so changing selection in the parent meanwhile does not move the target.
	    OLD.list_banche.setValueAt(lst_result.getValueAt(lst_result.getSelectedRow(), 0), rigaBanca, 0);
	    OLD.list_banche.setValueAt(lst_result.getValueAt(lst_result.getSelectedRow(), 1), rigaBanca, 1);
	    dispose();
	}
    }

    /**
     * Returns from results to an empty, editable search tab and re-enables the search button, so a
     * new query can be typed.
     */
    private void but_undoActionPerformed(java.awt.event.ActionEvent evt) {
	tab_main.removeAll();
	tab_main.addTab("Ricerca", panel_generale);
	pulisciCampi();
	attivaCampi();
	tab_main.revalidate();
	tab_main.repaint();
	this.ButtonStateSearch();
    }

    /**
     * Sends the closing event through processWindowEvent so exit follows the same listener path as
     * the window's close control.
     */
    private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
	// 201 = WindowEvent.WINDOW_CLOSING
	this.processWindowEvent(new java.awt.event.WindowEvent(this, 201));
    }

    /**
     * Both the close control and the exit button end here.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
	this.dispose();
    }

    /**
     * Reverses disattivaCampi; undo is its only caller.
     */
    private void attivaCampi() {
	
	text_codice.setEditable(true);
	
	text_nome.setEditable(true);
	  
    }

    /**
     * Setting null empties both text fields.
     */
    private void pulisciCampi() {

	text_codice.setText(null);
	
	text_nome.setText(null); 
    }

    private void disattivaCampi() {
	    
	text_codice.setEditable(false);
	
	text_nome.setEditable(false); 
    }

    /**
     * Results pattern: search off, undo and exit on, statusInfo 0. The search handler applies it
     * before calling the server.
     */
    private void ButtonStateVis() {
	this.statusInfo = 0;
	this.but_launch.setEnabled(false);
	this.but_undo.setEnabled(true);
	this.but_exit.setEnabled(true);
    }

    /**
     * Search pattern: search and exit on, undo off, statusInfo 2. Applied by the constructor and
     * by undo.
     */
    private void ButtonStateSearch() {
	this.statusInfo = 2;
	this.but_launch.setEnabled(true);
	this.but_undo.setEnabled(false);
	this.but_exit.setEnabled(true);
    }

    /**
     * Edit pattern: the same buttons as the results pattern, but statusInfo 1.
     */
    private void ButtonStateEdit() {
	this.statusInfo = 1;
	this.but_launch.setEnabled(false);
	this.but_undo.setEnabled(true);
	this.but_exit.setEnabled(true);
    }

    private void defaultColor() {
	throw new UnsupportedOperationException("Not yet implemented");
    }

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Builds the window on the event dispatch thread; the constructor still needs the
		// "anag_azienda" form registered in Main with a row selected.
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new AnagAziendaRicerca().setVisible(true);
			}
		});
	}
	private javax.swing.JLabel AziendaLabel;
	private javax.swing.JButton but_exit;
	private javax.swing.JButton but_launch;
	private javax.swing.JButton but_undo;
	private javax.swing.JLabel label_default;
	private javax.swing.JLabel label_default1;
	javax.swing.JLabel label_wait;
	private javax.swing.JToolBar main_ToolBar;
	private javax.swing.JPanel panel_generale;
	private javax.swing.JPanel statusPanel;
	private javax.swing.JTabbedPane tab_main;
	private torrelor.swing.cybTextField text_codice;
	private torrelor.swing.cybTextField text_nome;
}
