/*
 * Shows results already held by the parent "fatt_spedCosti" form and lets the user pick one as
 * that form's customer. The constructor fills a read-only table from the parent's searchcli
 * document, hides column 0 and fixes the widths of columns 1 to 3. A double-click copies column 0
 * to the parent's codcliente and column 1 to its dacliente_text field, then disposes the window.
 * No server call is made here; all data comes from the parent.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.swing.cybFrame;
import torrelor.xml.cybXML;

import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

public class AnagListaSpedCosti_Ricerca extends cybFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run before the constructor body, so the "fatt_spedCosti" form must be
	 * registered in Main before this frame is created; it is both the data source and the target
	 * of the selection.
	 */
	private AnagListaSpedizioniCosti frmFiltro = (AnagListaSpedizioniCosti) Main.RecuperaFase("fatt_spedCosti");

	/**
	 * Creates new form
	 */
	@SuppressWarnings("serial")
	public AnagListaSpedCosti_Ricerca() {
		initComponents();
		setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		JPanel tab_search = new javax.swing.JPanel();
		JPanel frame_result = new javax.swing.JPanel();
		// Non-editable cells keep a double-click from opening a cell editor, so the listener below
		// can treat it as the pick action.
		JTable lst_resultcli = new JTable() {

			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false; // Disallow the editing of any cell
			}
		};
		lst_resultcli.addMouseListener(new java.awt.event.MouseListener() {

			
			public void mouseClicked(MouseEvent e) {
				// Only double clicks pick a row; single clicks only change the selection.
				if (e.getClickCount() == 2) {
					lst_resultcliMouseClicked(e);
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
		lst_resultcli.setBackground(java.awt.Color.white);
		lst_resultcli.setGridColor(new java.awt.Color(204, 204, 204));
		javax.swing.JScrollPane jScrollPane9 = new javax.swing.JScrollPane();
		jScrollPane9.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setViewportView(lst_resultcli);
		jScrollPane9.setBorder(new torrelor.swing.RoundedBorder(Main.RADIUS));
		// add rounded corners to border

		frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

		GroupLayout gl_frame_result = new GroupLayout(frame_result);
		frame_result.setLayout(gl_frame_result);
		// A preferred size of 0 with an unbounded maximum lets the scroll pane take whatever space
		// the titled panel gives it rather than sizing itself to the table.
		gl_frame_result.setHorizontalGroup(gl_frame_result.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_frame_result.createSequentialGroup().addContainerGap().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
		gl_frame_result.setVerticalGroup(gl_frame_result.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_frame_result.createSequentialGroup().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
		GroupLayout gl_tab_search = new GroupLayout(tab_search);
		tab_search.setLayout(gl_tab_search);
		gl_tab_search.setHorizontalGroup(gl_tab_search.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_tab_search.createSequentialGroup().addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		gl_tab_search.setVerticalGroup(gl_tab_search.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(gl_tab_search.createSequentialGroup().addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));

		// Fills the table from the parent's searchcli document; if that yields no columns, the
		// width settings below are skipped.
		cybXML.riempi(frmFiltro.searchcli, lst_resultcli);
		// Once any column exists, the block sets widths on columns 0 to 3, so the document is
		// expected to produce at least four.
		if (lst_resultcli.getColumnModel().getColumnCount() > 0) {
			// Width 0 hides column 0 from view while keeping it in the column model, so
			// getValueAt(row, 0) in the double-click handler still returns its value.
			lst_resultcli.getColumnModel().getColumn(0).setPreferredWidth(0);
			lst_resultcli.getColumnModel().getColumn(0).setMaxWidth(0);
			lst_resultcli.getColumnModel().getColumn(0).setMinWidth(0);

			// Equal preferred, minimum and maximum widths lock columns 1 to 3 at 250, 150 and 150
			// pixels, so the user cannot resize them.
			lst_resultcli.getColumnModel().getColumn(1).setPreferredWidth(250);
			lst_resultcli.getColumnModel().getColumn(1).setMaxWidth(250);
			lst_resultcli.getColumnModel().getColumn(1).setMinWidth(250);

			lst_resultcli.getColumnModel().getColumn(2).setPreferredWidth(150);
			lst_resultcli.getColumnModel().getColumn(2).setMaxWidth(150);
			lst_resultcli.getColumnModel().getColumn(2).setMinWidth(150);

			lst_resultcli.getColumnModel().getColumn(3).setPreferredWidth(150);
			lst_resultcli.getColumnModel().getColumn(3).setMaxWidth(150);
			lst_resultcli.getColumnModel().getColumn(3).setMinWidth(150);

		}
		// initComponents adds no tab, so afterwards the tabbed pane holds the single "Ricerca" tab
		// with the results panel.
		panel_main.removeAll();
		panel_main.addTab("Ricerca", tab_search);

		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE).addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE));
		// The toolbar keeps a fixed 40 pixel height with a 6 pixel gap, and the tabbed pane starts
		// at 500 and grows with the window.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE).addGap(6).addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)));
		getContentPane().setLayout(groupLayout);
		pack();
		panel_main.revalidate();
		panel_main.repaint();
		Main.Cursor(false);
	}

	/**
	 * Requires a real selected row (getSelectedRow is -1 when none); the chosen code and name are
	 * written into the parent before the window closes.
	 */
	private void lst_resultcliMouseClicked(java.awt.event.MouseEvent evt) {
		JTable lst_result = (JTable) evt.getSource();
		if (lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
			frmFiltro.codcliente = lst_result.getValueAt(lst_result.getSelectedRow(), 0).toString();
			frmFiltro.dacliente_text.setText(lst_result.getValueAt(lst_result.getSelectedRow(), 1).toString());
			// formWindowClosing ignores its event, so the id 0 here has no effect; the call just
			// disposes the frame.
			this.formWindowClosing(new java.awt.event.WindowEvent(this, 0));
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		panel_main = new javax.swing.JTabbedPane();
		panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		main_ToolBar = new javax.swing.JToolBar();
		but_exit = new javax.swing.JButton();

		// Closing is left to the listener, which routes it to formWindowClosing.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Risultati Ricerca");
		setName("fat_spedcosti_ricerca"); // NOI18N
		addWindowListener(new java.awt.event.WindowAdapter() {

			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);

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

		main_ToolBar.add(but_exit);

		SetToolbar(main_ToolBar);

	}

	/**
	 * Closes the window
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		this.dispose();
	}

	private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
		// A null event is accepted because formWindowClosing does not read it.
		this.formWindowClosing(null);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
				new RisultatiFatSped().setVisible(true);
			}
		});
	}
	
	private javax.swing.JButton but_exit;
	private javax.swing.JToolBar main_ToolBar;
	private javax.swing.JTabbedPane panel_main;

}
