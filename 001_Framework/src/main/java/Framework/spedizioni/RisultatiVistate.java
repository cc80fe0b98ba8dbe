/*
 * Presents search results in a non-editable table and returns the selected row to the filter
 * window registered as "sped_vistate". Field setup fetches that FiltroSpedVistate. The constructor
 * then builds its widgets in initComponents, fills the table via cybXML.riempi from the filter's
 * searchcli, locks the column widths and lays out the frame. On a double-click the row's hidden
 * column 0 goes to the filter's text_codice and column 1 to text_cliente, and the frame is
 * disposed.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.swing.RoundedBorder;
import torrelor.swing.cybFrame;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class RisultatiVistate extends cybFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Evaluated before the constructor body, which dereferences frmFiltro.searchcli, so the lookup
	 * must return a non-null FiltroSpedVistate; any other type fails the cast with
	 * ClassCastException.
	 */
	private FiltroSpedVistate frmFiltro = (FiltroSpedVistate)(Main.RecuperaFase("sped_vistate"));

	public RisultatiVistate() {
		// Runs first because it creates panel_main and main_ToolBar, which the later layout code
		// relies on.
		initComponents();
		
		// Icona in alto a sinistra
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
		
		JPanel tab_search = new JPanel();
		JPanel frame_result = new JPanel();
		// With every cell non-editable, a double-click selects the row rather than opening a cell
		// editor.
		JTable lst_resultcli = new JTable() {
			private static final long serialVersionUID = 1L;
		    public boolean isCellEditable(int rowIndex, int colIndex) {
		        return false;
		    }
		};
		lst_resultcli.addMouseListener(new MouseListener(){
        	public void mouseClicked(MouseEvent e){
        		// Only a click count of exactly 2 picks a row; single clicks only select, and a
        		// count of 3 is ignored.
        		if (e.getClickCount()==2)
        			lst_resultcliMouseClicked(e);
        	}
			public void mousePressed(MouseEvent e) {/* InutilizZato */}
			public void mouseReleased(MouseEvent e) {/* InutilizZato */}
			public void mouseEntered(MouseEvent e) {/* InutilizZato */}
			public void mouseExited(MouseEvent e) {/* InutilizZato */}
        });
		lst_resultcli.setBackground(Color.white);
		lst_resultcli.setGridColor(new Color(204, 204, 204));
		JScrollPane jScrollPane9 = new JScrollPane();
		jScrollPane9.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane9.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setViewportView(lst_resultcli);
		jScrollPane9.setBorder(new RoundedBorder(Main.RADIUS));
		frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
		GroupLayout gl_frame_result = new GroupLayout(frame_result);
		frame_result.setLayout(gl_frame_result);
		gl_frame_result.setHorizontalGroup(
			gl_frame_result.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_result.createSequentialGroup()
					.addContainerGap()
					.addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_frame_result.setVerticalGroup(
			gl_frame_result.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_frame_result.createSequentialGroup()
					.addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.addContainerGap())
		);
		GroupLayout gl_tab_search = new GroupLayout(tab_search);
		tab_search.setLayout(gl_tab_search);
		gl_tab_search.setHorizontalGroup(
			gl_tab_search.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_search.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		gl_tab_search.setVerticalGroup(
			gl_tab_search.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_tab_search.createSequentialGroup()
					.addContainerGap()
					.addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
		
		// The table has no columns until this call, so the width setup that follows must come
		// after it.
		cybXML.riempi(frmFiltro.searchcli, lst_resultcli);
		
		// Column 0 gets zero width, hiding it while keeping its value for the double-click
		// handler. Columns 1, 2 and 3 are fixed at 250, 150 and 150 pixels (550 total), so the
		// user cannot resize them.
		if(lst_resultcli.getColumnModel().getColumnCount()>0){
			lst_resultcli.getColumnModel().getColumn(0).setPreferredWidth(0);
			lst_resultcli.getColumnModel().getColumn(0).setMaxWidth(0);
			lst_resultcli.getColumnModel().getColumn(0).setMinWidth(0);
			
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
		
		// Once the pane is cleared, "Ricerca" is its single tab.
		panel_main.removeAll();
		panel_main.addTab("Ricerca",tab_search);
		
		GroupLayout groupLayout = new GroupLayout(getContentPane());
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 610, GroupLayout.PREFERRED_SIZE)
				.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE)
		);
		// Vertically: a 40-pixel toolbar, a 6-pixel gap, then the tab pane at 425 pixels,
		// stretching as the window grows.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(6)
					.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 425, Short.MAX_VALUE)
		));	
		getContentPane().setLayout(groupLayout);
		pack();

		panel_main.revalidate();
		panel_main.repaint();

		Main.Cursor(false);
	}
	
	private void lst_resultcliMouseClicked(MouseEvent evt) {
		JTable lst_result=((JTable)(evt.getSource()));

		// A selected row of -1 means nothing is selected, and it is rejected here.
		if ((lst_result.getSelectedRow()>=0) && (lst_result.getSelectedRow()<lst_result.getRowCount())){
			// convertColumnIndexToView turns model columns 0 and 1 into view positions, so
			// reordering columns by drag does not change which values are copied. Each cell must
			// be non-null for toString.
			frmFiltro.text_codice.setText(lst_result.getValueAt(lst_result.getSelectedRow(),lst_result.convertColumnIndexToView(0)).toString());
			frmFiltro.text_cliente.setText(lst_result.getValueAt(lst_result.getSelectedRow(),lst_result.convertColumnIndexToView(1)).toString());
			formWindowClosing(new WindowEvent(this,0));
		}
	}
	
	// --- TOOLBAR ---
	private JButton but_exit;
	
	// --- MAIN ---
	private JTabbedPane panel_main;

	private JToolBar main_ToolBar;

	private void initComponents() {

		// --- MAIN ---
		panel_main = new JTabbedPane();
		panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));

		// --- TOOLBAR -
		main_ToolBar = new JToolBar();
		but_exit = new JButton();

		// The window listener takes over the close, so closing from the title bar also goes
		// through formWindowClosing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Risultati Ricerca");
		setName("sped_risultati_vist");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		// --- TOOLBAR ---
		main_ToolBar.setBorder(null);
		main_ToolBar.setFloatable(false);
		main_ToolBar.setRollover(true);

		but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
		but_exit.setToolTipText("Esci");
		but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
		but_exit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				but_exitActionPerformed(evt);
			}
		});

		SetToolbar(main_ToolBar);
	}

	/**
	 * The event is never used, so passing null, as the exit button does, is allowed.
	 */
	@SuppressWarnings("unused")
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		dispose();
	}

	private void but_exitActionPerformed(java.awt.event.ActionEvent evt) {
		formWindowClosing(null);
	}

	/**
	 * Builds and shows the frame on the event dispatch thread, as Swing requires.
	 */
	public static void main(final String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new RisultatiVistate().setVisible(true);
			}
		});
	}
}
