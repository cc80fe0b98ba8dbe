/*
 * A fixed-size window lets the user filter invoices by date range and by client, then turns that
 * filter into either a PDF list or a results table inside the window. The toolbar's launch button
 * sends the filter to the fatturazione/lista server action, fetches lista_fatture.pdf into the
 * temp directory and opens it. A second path, started by start(), polls every 500 ms. Its first
 * tick issues the same search and keeps the returned XML in XMLSearch; once timer1 has stopped and
 * the progress object reports status 0, ELABORA rebuilds a Risultati tab from that XML. The client
 * filter is picked through a server-backed search form: Get stores the picked code in codcliente,
 * and typing in the client field clears it. Closing always goes through formWindowClosing, which
 * unregisters the window and re-enables the main menu frame.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;
import torrelor.swing.progress;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * The ActionListener role is the tick handler for timer1: each timer tick lands in
 * actionPerformed, which defers the real work to an Update run.
 */
public class AnagListaFatture extends cybFrame implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the XML answer of the latest client search, which is handed to the search form that
	 * lists the matches.
	 */
	public Document searchcli;
	
	/**
	 * Set by an Update run when the list request returns, read by ELABORA to fill the table, then
	 * set back to null by ELABORA. A non-null value is what tells the progress object to finish.
	 */
	public Document XMLSearch;
	/**
	 * Client code sent as the dacliente filter. An empty string means no client filter. Get sets
	 * it, and typing in the client field or launching with an empty field resets it.
	 */
	public String codcliente="";
	/**
	 * Request state for the polling loop: 0 means the list request has still to be made, 1 means
	 * it has been made. It returns to 0 after an error, when the progress timer stops, and after
	 * ELABORA.
	 */
	public int exec=0;
	
	
	/**
	 * Fires every 500 ms with this frame as listener. It is not started by the constructor, only
	 * by start(), and only Update stops it.
	 */
	public	Timer timer1 = new Timer(500,this);

	/**
	 * Progress helper whose timer, status, finish and testo fields the polling loop reads and
	 * writes to coordinate with it.
	 */
	public progress p = new progress(this,"",0,100,20);
	
	private JCheckBox check = new JCheckBox();
	
	/**
	 * The one table instance reused by every ELABORA call. Each call refills it and wraps it in a
	 * new scroll pane and a new tab.
	 */
	private JTable lst_result = new JTable();
	/**
	 * Only lst_resultMouseClickedCliente touches this model, and it only empties it.
	 */
	private DefaultTableModel lst_resultModel3 = new javax.swing.table.DefaultTableModel();
	/**
	 * Model with eight read-only columns. ELABORA empties its rows at the start of every rebuild.
	 */
	private DefaultTableModel lst_resultModel = new javax.swing.table.DefaultTableModel(
	            new Object[][] {
	            }, 
	            new String [] {
	            		"ID", "Codice Spedizione","Cliente","RagSoc","Del","Peso","Importo","Totale"
	            }
	        )
	    {
	        private static final long serialVersionUID = 1L;
			// One entry per column, all Object, so there are eight entries to match the eight
			// column names.
			Class[] types = new Class [] {
	        java.lang.Object.class, 
	        java.lang.Object.class,
	        java.lang.Object.class, 
	        java.lang.Object.class, 
	        java.lang.Object.class, 
	        java.lang.Object.class,
	        java.lang.Object.class,
	        java.lang.Object.class
	            };
	        // One flag per column, all false, so no cell can be edited. Adding a column to the
	        // model needs an extra flag here.
	        boolean[] canEdit = new boolean [] {
	            false, false, false, false, false, false, false, false
	        };

	        // Looks the flag up by column index. An index of 8 or more runs past the array and
	        // throws ArrayIndexOutOfBoundsException.
	        @Override
	        public boolean isCellEditable(int rowIndex, int columnIndex) {
	            return canEdit[columnIndex];
	        }
		};	
	
		/**
		 * Corner radius used for the RoundedBorder of every text field and date picker in the
		 * filter panels.
		 */
		int RADIUS = 6;
		public Document XMLDivisa;
		/**
		 * Vectors created with initial capacity 1 and growth step 1, so they grow one slot at a
		 * time.
		 */
		private Vector<cybMultiString> temp1 = new Vector<cybMultiString>(1,1);
		private Vector<cybMultiString> temp2 = new Vector<cybMultiString>(1,1);
		private Vector<cybMultiString> temp3 = new Vector<cybMultiString>(1,1);
		
		
		private java.util.Calendar cal = java.util.Calendar.getInstance();
		private java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy");
		/**
		 * Today's date in dd/MM/yyyy form, computed once when the frame is built. A window left
		 * open past midnight keeps the earlier day.
		 */
		public String oggi = String.valueOf(sdf.format(cal.getTime()));
		
		/**
		 * The current Risultati tab. ELABORA removes the old one before adding a new one, so at
		 * most one results tab exists at a time.
		 */
		private javax.swing.JPanel tab_search;
		private javax.swing.JPanel frame_result;
		private javax.swing.JButton ESCI;
		private javax.swing.JLabel Numero_label;
		private javax.swing.JLabel Numero_label1;
		private javax.swing.JLabel Numero_label2;
		private javax.swing.JButton Search_Clienti;
		private cybDatePicker adata_text;
		private cybTextField anumero_text;
		private javax.swing.JButton but_launch;
		/**
		 * Shows the client name only. The value actually sent to the server is codcliente, not
		 * this text.
		 */
		public cybTextField dacliente_text;
		private cybDatePicker dadata_text;
		private cybTextField danumero_text;
		private javax.swing.JLabel dataDel_label;
		private javax.swing.JLabel dataDel_label1;
	    private javax.swing.JPanel generale_pan;
	    public cybPanel PanelContainer;
	    private javax.swing.JToolBar jtoolbar;
	    private javax.swing.JLabel status_MessageLabel;
	    /**
	     * Holds the Ricerca tab with the filters, and the Risultati tab once ELABORA has run.
	     */
	    public javax.swing.JTabbedPane tabbedPane;
	    public cybPanel cybPanel;
	    public cybPanel cybPanel_1;
	    public cybPanel cybPanel_2;
	    public cybPanel cybPanel_3;
	    
	    public cybToolBar ToolBar;
	    /**
	     * Builds the components first, because every call after it works on the toolbar buttons
	     * and fields that initComponents creates.
	     */
	    public AnagListaFatture() {
	        initComponents();
	        
	        ToolBar.buttonManager(5);
	        ToolBar.getButton("but_launch").setVisible(true);
	        ToolBar.getButton("but_launch").setEnabled(true);
	        ToolBar.getButton("but_launch").setIcon(Main.RetrieveIcon("print_24"));
	        ToolBar.getButton("but_launch").setToolTipText("Genera Lista");
	        ToolBar.getButton("but_begin").setVisible(true);
	        ToolBar.getButton("but_begin").setEnabled(true);
	        ToolBar.getButton("but_begin").setIcon(Main.RetrieveIcon("stop_24"));
	        ToolBar.getButton("but_begin").setToolTipText("Stop");
	        // This later setEnabled(false) overrides the true set three lines earlier, so the Stop
	        // button shows but stays greyed out.
	        ToolBar.getButton("but_begin").setEnabled(false);
	        // The number range fields and their labels are hidden, so only date and client filters
	        // can be edited. Their text, empty unless set in code, is still put into every
	        // request.
	        danumero_text.setVisible(false);
	        anumero_text.setVisible(false);
	        Numero_label.setVisible(false);
	        Numero_label1.setVisible(false);
	    }
	    /**
	     * Builds the window from the inside out. The group layouts of the outer containers are
	     * created early but attached only at the end, just before pack computes the window size
	     * from the preferred sizes.
	     */
	    private void initComponents() {
	    	PanelContainer = new cybPanel();
	        generale_pan = new javax.swing.JPanel();
	        jtoolbar = new javax.swing.JToolBar();
	        but_launch = new javax.swing.JButton();
	        ESCI = new javax.swing.JButton();
	        status_MessageLabel = new javax.swing.JLabel();
	        // With DO_NOTHING_ON_CLOSE the frame is not disposed on its own. The windowClosing
	        // listener below runs formWindowClosing, which does the cleanup and then disposes.
	        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	        setTitle("Lista Fatture");
	        setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
	        setName("fatt_lista");
	        // Not resizable, so the size that pack computes is the size the window keeps.
	        setResizable(false);
	        addWindowListener(new java.awt.event.WindowAdapter() {
	            public void windowClosing(java.awt.event.WindowEvent evt) {
	                formWindowClosing(evt);
	            }
	        });
	       PanelContainer.setPreferredSize(new java.awt.Dimension(887, 678));
	        generale_pan.setBorder(javax.swing.BorderFactory.createEtchedBorder());
	        generale_pan.setPreferredSize(new java.awt.Dimension(1296, 641));
	        jtoolbar.setFloatable(false);
	        jtoolbar.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	        jtoolbar.setDoubleBuffered(true);
	        // The plain JToolBar stays hidden and disabled. The toolbar the user works with is the
	        // cybToolBar built further down.
	        jtoolbar.setEnabled(false);
	        jtoolbar.setVisible(false);
	        
	        PanelContainer.setName(this.getName());
	        SetToolbar(jtoolbar);
	        // The status label sits at a fixed 442 px horizontal and 332 px vertical offset in the
	        // same parallel group as PanelContainer, so it is drawn over the container's area.
	        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
	        
	        layout.setHorizontalGroup(layout.createParallelGroup(
	            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
	            layout.createSequentialGroup().addGap(442, 442, 442)
	            .addComponent(status_MessageLabel)).addComponent(
	            PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE,
	            462, Short.MAX_VALUE));
	        
	        
	    
	        layout.setVerticalGroup(layout.createParallelGroup(
	            javax.swing.GroupLayout.Alignment.LEADING).addGroup(
	            layout.createSequentialGroup().addGap(332, 332, 332)
	            .addComponent(status_MessageLabel)).addComponent(
	            PanelContainer, javax.swing.GroupLayout.DEFAULT_SIZE,
	            340, Short.MAX_VALUE));
	        
	        ToolBar = new cybToolBar();
	        
	        // Only the exit and launch events are wired, to but_exitActionPerformed and
	        // but_launchActionPerformed. Every other handler, including Begin behind the Stop
	        // button, is empty, so those buttons have no effect here.
	        ToolBar.addToolBarEventListener(new cybToolBarEventListener()
	        {
	            public void cybToolBarEventExit(cybToolBarEvent evt) {but_exitActionPerformed();}
	            public void cybToolBarEventLaunch(cybToolBarEvent evt) {but_launchActionPerformed();}
	            public void cybToolBarEventNext(cybToolBarEvent evt) {}
	            public void cybToolBarEventPrev(cybToolBarEvent evt) {}
	            public void cybToolBarEventUndo(cybToolBarEvent evt) {}
	            public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
	            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
	            public void cybToolBarEventButtonPressed(cybToolBarEvent evt)
	            {
	            }
		public void cybToolBarEventNew(cybToolBarEvent evt) {
		}
		public void cybToolBarEventEdit(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventSave(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventPrint(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventSearch(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventDelete(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventEnd(cybToolBarEvent evt) {
			
		}
		public void cybToolBarEventBegin(cybToolBarEvent evt) {
			
		}
	        });
	        
	        
	        // The top row holds the hidden jtoolbar and ToolBar side by side, and generale_pan
	        // fills the space below and grows with the container.
	        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
	        gl_PanelContainer.setHorizontalGroup(
	        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
	        		.addGroup(gl_PanelContainer.createSequentialGroup()
	        			.addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
	        			.addGap(3))
	        		.addGroup(gl_PanelContainer.createSequentialGroup()
	        			.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        			.addPreferredGap(ComponentPlacement.RELATED)
	        			.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );
	        gl_PanelContainer.setVerticalGroup(
	        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
	        		.addGroup(gl_PanelContainer.createSequentialGroup()
	        			.addGroup(gl_PanelContainer.createParallelGroup(Alignment.LEADING)
	        				.addComponent(jtoolbar, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
	        				.addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	        			.addPreferredGap(ComponentPlacement.RELATED)
	        			.addComponent(generale_pan, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE))
	        );
	        
	        tabbedPane = new javax.swing.JTabbedPane(
		            javax.swing.JTabbedPane.TOP);
		        // Makes the tabbed pane fill generale_pan in both directions.
		        javax.swing.GroupLayout layout3 = new javax.swing.GroupLayout(
		            generale_pan);
		        layout3
		            .setHorizontalGroup(layout3.createParallelGroup(
		                javax.swing.GroupLayout.Alignment.LEADING).addComponent(
		                tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE,
		                455, Short.MAX_VALUE));
		        layout3.setVerticalGroup(layout3.createParallelGroup(
		            javax.swing.GroupLayout.Alignment.LEADING).addComponent(
		            tabbedPane));
		        
		        
		        // The Ricerca tab. It stacks three filter panels: dates, client name, and the
		        // hidden number range.
		        cybPanel = new cybPanel();
		        cybPanel.setBorder(Main.cybTitledBorder("Fatture"));
		        tabbedPane.addTab("Ricerca", null, cybPanel, null);

		        cybPanel_1 = new cybPanel();
		        cybPanel_1.setBorder(Main.cybTitledBorder("Data"));
		        
		        cybPanel_2 = new cybPanel();
		        cybPanel_2.setBorder(Main.cybTitledBorder("Ragione sociale"));
		        
		        // Has no titled border, unlike the other two filter panels, and holds the number
		        // range fields.
		        cybPanel_3 = new cybPanel();
		        
		        javax.swing.GroupLayout layout4 = new javax.swing.GroupLayout(
		            cybPanel);
		        layout4
		            .setHorizontalGroup(layout4
		                .createParallelGroup(
		                    javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    layout4
		                        .createSequentialGroup()
		                        .addContainerGap()
		                        .addGroup(
		                            layout4
		                                .createParallelGroup(
		                                    javax.swing.GroupLayout.Alignment.LEADING)
		                                .addComponent(cybPanel_2,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE,
		                                    367,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE)
		                                .addComponent(cybPanel_3,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE,
		                                    366,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE)
		                                .addComponent(cybPanel_1,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE,
		                                    368,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE))
		                        .addContainerGap(60, Short.MAX_VALUE)));
		        // Vertical order is date panel, client panel at 76 px, then number panel at 52 px,
		        // with the leftover space put below them.
		        layout4
		            .setVerticalGroup(layout4
		                .createParallelGroup(
		                    javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    layout4
		                        .createSequentialGroup()
		                        .addGap(5, 5, 5)
		                        .addComponent(cybPanel_1,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addPreferredGap(
		                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(cybPanel_2,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            76,
		                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addPreferredGap(
		                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(cybPanel_3,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            52,
		                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addContainerGap(
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            Short.MAX_VALUE)));
		        
		        Numero_label = new javax.swing.JLabel();
		        Numero_label
		            .setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        Numero_label.setText("Da Numero");
		        Numero_label.setBorder(javax.swing.BorderFactory
		            .createEmptyBorder(0, 2, 0, 0));

		        // Right-aligned like a numeric field. It feeds the danumero request parameter.
		        danumero_text = new cybTextField();
		        danumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        danumero_text
		            .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		        danumero_text.setBorder(new RoundedBorder(RADIUS));
		        danumero_text.setDragEnabled(true);

		        anumero_text = new cybTextField();
		        anumero_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        anumero_text
		            .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		        anumero_text.setBorder(new RoundedBorder(RADIUS));
		        anumero_text.setDragEnabled(true);

		        Numero_label1 = new javax.swing.JLabel();
		        Numero_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        Numero_label1.setText("A Numero");
		        Numero_label1.setBorder(javax.swing.BorderFactory
		            .createEmptyBorder(0, 2, 0, 0));
		        
		        // Two columns, each with a label over a 150 px field, 25 px apart. The same
		        // pattern is used for the date panel.
		        javax.swing.GroupLayout layout9 = new javax.swing.GroupLayout(cybPanel_3);
		        cybPanel_3.setLayout(layout9);
		        layout9.setHorizontalGroup(layout9.createParallelGroup().addGroup(
		            layout9.createSequentialGroup().addContainerGap().addGroup(
		                layout9.createParallelGroup().addComponent(
		                    danumero_text,
		                    javax.swing.GroupLayout.PREFERRED_SIZE, 150,
		                    javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
		                    Numero_label)).addGap(25, 25, 25).addGroup(
		                layout9.createParallelGroup().addComponent(
		                    Numero_label1).addComponent(
		                    anumero_text,
		                    javax.swing.GroupLayout.PREFERRED_SIZE, 150,
		                    javax.swing.GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(38, Short.MAX_VALUE)));
		        layout9.setVerticalGroup(layout9.createParallelGroup().addGroup(
		            layout9
		                .createSequentialGroup()
		                .addGap(6, 6, 6)
		                .addGroup(
		                    layout9
		                        .createParallelGroup(
		                            javax.swing.GroupLayout.Alignment.BASELINE)
		                        .addComponent(Numero_label)
		                        .addComponent(Numero_label1,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            14,
		                            javax.swing.GroupLayout.PREFERRED_SIZE))
		                .addGap(1, 1, 1)
		                .addGroup(
		                    layout9
		                        .createParallelGroup(
		                            javax.swing.GroupLayout.Alignment.BASELINE)
		                        .addComponent(danumero_text,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addComponent(anumero_text,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(
		                    javax.swing.GroupLayout.DEFAULT_SIZE,
		                    Short.MAX_VALUE)));
		        
		        Numero_label2 = new javax.swing.JLabel();
		        Numero_label2
		            .setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        Numero_label2.setText("Cliente");
		        Numero_label2.setBorder(javax.swing.BorderFactory
		            .createEmptyBorder(0, 2, 0, 0));


		        dacliente_text = new cybTextField();
		        dacliente_text.setFont(new java.awt.Font("DejaVu Serif", 0,12));
		        dacliente_text.setEnabled(true);
		        dacliente_text
		            .setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		        dacliente_text.setBorder(new RoundedBorder(RADIUS));
		        dacliente_text.setDragEnabled(true);
		        // The caret handler is empty. Typing in the field drops the code of an earlier
		        // selection, so a changed name does not filter by the stale code.
		        dacliente_text.addCaretListener(new javax.swing.event.CaretListener() {
		            public void caretUpdate(javax.swing.event.CaretEvent evt) {
		                dacliente_textCaretUpdate(evt);
		            }
		        });
		        // keyTyped fires only for real keyboard input, so the setText call in Get does not
		        // trigger it and a code picked from the search form survives until the user types
		        // again.
		        dacliente_text.addKeyListener(new java.awt.event.KeyAdapter() {
		            public void keyTyped(java.awt.event.KeyEvent evt) {
		                codcliente = "";
		            }
		        });

		        // A flat icon-only button. Being non-focusable, a click on it leaves keyboard
		        // focus in the client field.
		        Search_Clienti = new javax.swing.JButton();
		        Search_Clienti.setIcon(Main.RetrieveIcon("search_16"));
		        Search_Clienti.setBorder(null);
		        Search_Clienti.setBorderPainted(false);
		        Search_Clienti.setContentAreaFilled(false);
		        Search_Clienti.setFocusable(false);
		        Search_Clienti
		            .setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		        Search_Clienti.setMargin(new java.awt.Insets(2, 5, 2, 5));
		        Search_Clienti.setPressedIcon(Main.RetrieveIcon("search_16"));
		        Search_Clienti
		            .setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		        Search_Clienti
		            .addActionListener(new java.awt.event.ActionListener() {
		                public void actionPerformed(java.awt.event.ActionEvent evt) {
		                    Search_ClientiActionPerformed();
		                }
		            });

		        // Places the label above the 300 px client field, with the 18 px search button to
		        // its right.
		        javax.swing.GroupLayout layout5 = new javax.swing.GroupLayout(
		            cybPanel_2);
		        cybPanel_2.setLayout(layout5);
		        layout5
		            .setHorizontalGroup(layout5
		                .createParallelGroup(
		                    javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    layout5
		                        .createSequentialGroup()
		                        .addContainerGap()
		                        .addGroup(
		                            layout5
		                                .createParallelGroup(
		                                    javax.swing.GroupLayout.Alignment.LEADING)
		                                .addComponent(Numero_label2)
		                                .addGroup(
		                                    layout5
		                                        .createSequentialGroup()
		                                        .addComponent(
		                                            dacliente_text,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                                            300,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                                        .addPreferredGap(
		                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		                                        .addComponent(Search_Clienti,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                                            18,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE)))
		                        .addContainerGap(33, Short.MAX_VALUE)));
		        layout5
		            .setVerticalGroup(layout5
		                .createParallelGroup(
		                    javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    layout5
		                        .createSequentialGroup()
		                        .addContainerGap()
		                        .addGroup(
		                            layout5
		                                .createParallelGroup(
		                                    javax.swing.GroupLayout.Alignment.TRAILING)
		                                .addComponent(Search_Clienti,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE,
		                                    17,
		                                    javax.swing.GroupLayout.PREFERRED_SIZE)
		                                .addGroup(
		                                    layout5
		                                        .createSequentialGroup()
		                                        .addComponent(Numero_label2)
		                                        .addGap(1, 1, 1)
		                                        .addComponent(
		                                            dacliente_text,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                                            javax.swing.GroupLayout.PREFERRED_SIZE)))
		                        .addContainerGap(
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            Short.MAX_VALUE)));
		        
		        dataDel_label = new javax.swing.JLabel();
		        dataDel_label
		            .setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        dataDel_label.setText("Da Data");
		        dataDel_label.setBorder(javax.swing.BorderFactory
		            .createEmptyBorder(0, 2, 0, 0));

		        // Its getDateAsString value becomes the dadata parameter in both the list request
		        // and the PDF request.
		        dadata_text = new cybDatePicker();
		        dadata_text.setEnabled(true);
		        dadata_text.setBorder(new RoundedBorder(RADIUS));
		        dadata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        dadata_text.setPreferredSize(new java.awt.Dimension(82, 20));

		        // Its getDateAsString value becomes the adata parameter.
		        adata_text = new cybDatePicker();
		        adata_text.setEnabled(true);
		        adata_text.setBorder(new RoundedBorder(RADIUS));
		        adata_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        adata_text.setPreferredSize(new java.awt.Dimension(82, 20));

		        dataDel_label1 = new javax.swing.JLabel();
		        dataDel_label1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
		        dataDel_label1.setText("A Data");
		        dataDel_label1.setBorder(javax.swing.BorderFactory
		            .createEmptyBorder(0, 2, 0, 0));

		        // Mirrors the number panel layout: a label over a 150 px picker in each of two
		        // columns, 25 px apart.
		        javax.swing.GroupLayout layout6 = new javax.swing.GroupLayout(
		            cybPanel_1);
		        cybPanel_1.setLayout(layout6);
		        layout6.setHorizontalGroup(layout6.createParallelGroup().addGroup(
		            layout6.createSequentialGroup().addContainerGap().addGroup(
		                layout6.createParallelGroup().addComponent(
		                    dadata_text,
		                    javax.swing.GroupLayout.PREFERRED_SIZE, 150,
		                    javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
		                    dataDel_label)).addGap(25, 25, 25).addGroup(
		                layout6.createParallelGroup().addComponent(
		                    dataDel_label1).addComponent(
		                    adata_text,
		                    javax.swing.GroupLayout.PREFERRED_SIZE, 150,
		                    javax.swing.GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(40, Short.MAX_VALUE)));
		        layout6.setVerticalGroup(layout6.createParallelGroup().addGroup(
		            layout6
		                .createSequentialGroup()
		                .addGap(6, 6, 6)
		                .addGroup(
		                    layout6
		                        .createParallelGroup(
		                            javax.swing.GroupLayout.Alignment.BASELINE)
		                        .addComponent(dataDel_label)
		                        .addComponent(dataDel_label1))
		                .addGap(1, 1, 1)
		                .addGroup(
		                    layout6
		                        .createParallelGroup()
		                        .addComponent(adata_text,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.PREFERRED_SIZE)
		                        .addComponent(dadata_text,
		                            javax.swing.GroupLayout.PREFERRED_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.PREFERRED_SIZE))
		                .addContainerGap(15, Short.MAX_VALUE)));
		        
		        // The outer layouts are attached only now, after all nested panels have their own
		        // layouts, so pack sees every preferred size.
		        cybPanel.setLayout(layout4);
		        generale_pan.setLayout(layout3);
		        PanelContainer.setLayout(gl_PanelContainer);
		        // SetToolbar has already been called once with the hidden jtoolbar. This second
		        // call passes the cybToolBar that carries the events.
		        SetToolbar(ToolBar);
		        getContentPane().setLayout(layout);
		        // Sizes the window from the preferred sizes computed above. Since the frame is not
		        // resizable, this size stays fixed.
		        pack();
	    }

	 /**
	  * Sets preferred, minimum and maximum width to the same value, which pins the column. For
	  * example, (0, 40, table) fixes the first column at 40 px and the user cannot drag it wider.
	  * The column index must exist in the table's column model.
	  */
	 private void DimensioneColonne(int i, int width, JTable nome) {
			nome.getColumnModel().getColumn(i).setPreferredWidth(width);
			nome.getColumnModel().getColumn(i).setMinWidth(width);
			nome.getColumnModel().getColumn(i).setMaxWidth(width);
		}
	
	    /**
	     * Sends a synthetic WINDOW_CLOSING through processWindowEvent so the registered window
	     * listener runs. The exit button therefore does the same cleanup as the title-bar close
	     * button.
	     */
	    private void but_exitActionPerformed() {
	        this.processWindowEvent(new java.awt.event.WindowEvent(this,
	            java.awt.event.WindowEvent.WINDOW_CLOSING));
	    }
	    
	    
		
		    /**
		     * The only entry into the polling path. The timer then repeats every 500 ms until
		     * Update stops it.
		     */
		    public void start() {
		    	timer1.start();
		    }
		    
		    /**
		     * Runs on each timer tick and queues an Update on the event dispatch thread instead of
		     * doing the work inline.
		     */
		    public void actionPerformed(ActionEvent e)
		    {
		    	SwingUtilities.invokeLater(new Update());
		    }
		    
		    /**
		     * One tick of the polling state machine. It makes the request once, watches the
		     * progress object, and hands the result to ELABORA when both timers have stopped.
		     */
		    class Update implements Runnable
		    {
		    	public void run()
		    	{
		    		// Guards the request so it is sent once per run. A successful call sets exec
		    		// to 1, so later ticks skip it.
		    		if(exec==0)
		    		{
		    			try{
		    				// Sends the same filter parameters as the PDF launch. The number
		    				// fields are hidden but are still read here.
		    				XMLSearch = Main.ServerCall("fatturazione/lista",
									"RPC_azione=search&danumero="+danumero_text.getText()+
									"&anumero="+anumero_text.getText()+
			 						"&dacliente="+codcliente+
			 						"&dadata="+dadata_text.getDateAsString()+
			 						"&adata="+adata_text.getDateAsString());
		    				exec=1;
		    			}catch(Error spe)
		    			{
		    				timer1.stop();
	        				exec=0;
	        				p.testo="Errore nella generazione della lista";
	        				cybMessage.MSGBASE(null,"Errore nella generazione della lista\n"+spe.getMessage()+"\n");
		    			}
		    		}
		    		// Once the progress object's own timer is no longer running, polling ends and
		    		// the request flag resets, whatever state the request is in.
		    		if(!p.timer.isRunning())
	        		{
	        			timer1.stop();
	        			exec=0;
	        		}
		    		
		    		// Trace of a normal run. Tick 1: exec is 0, so the request is made, exec
		    		// becomes 1, and XMLSearch is set, so p.finish becomes 1. A later tick finds
		    		// p.timer stopped, stops timer1 and resets exec. In that same run timer1 is no
		    		// longer running, so if p.status is 0, ELABORA builds the table.
		    		if(!timer1.isRunning()&&p.status==0)
			    	{
		    			ELABORA();
		    			exec=0;
		    		}
		
		    		// A stored response tells the progress object to finish, and that in turn lets
		    		// a later tick stop the loop.
		    		if(XMLSearch!=null)
		    		{
		    			p.finish=1;
		    		}
		    	}
		    }

		    /**
		     * Rebuilds the Risultati tab from XMLSearch. It clears XMLSearch and exec at the end,
		     * so showing another list needs a fresh request.
		     */
		    public void ELABORA(){
				
				// Removes the previous results tab first, so repeated runs replace it instead of
				// stacking tabs.
				if (tab_search != null) tabbedPane.remove(tab_search);
				tab_search = new javax.swing.JPanel();
			    frame_result = new javax.swing.JPanel();
			    
			    if (lst_resultModel.getRowCount() != 0) 
		        {
		            // Removes rows from the last index down so the remaining indices stay valid.
		            // With 3 rows, it removes index 2, then 1, then 0.
		            for (int i = lst_resultModel.getRowCount() - 1; i >= 0; i--) 
		            {
		                lst_resultModel.removeRow(i);
		            }
		        }
		        // cybXML.riempi is given the XML response and the table to fill. The renderer
		        // setup below depends on the columns it produces.
		        cybXML.riempi(XMLSearch, lst_result);

			    lst_result.setFont(new java.awt.Font("Tahoma", 0, 11));
		        
		    	// Renderers are set on columns 2 to 9, so the table must have at least ten columns
		    	// after riempi. With fewer columns, getColumn throws.
		    	lst_result.getColumnModel().getColumn(2).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
		    	lst_result.getColumnModel().getColumn(3).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("C"));
		    	lst_result.getColumnModel().getColumn(4).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
		    	lst_result.getColumnModel().getColumn(5).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("L"));
		    	lst_result.getColumnModel().getColumn(6).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
		    	lst_result.getColumnModel().getColumn(7).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
		    	lst_result.getColumnModel().getColumn(8).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
		    	lst_result.getColumnModel().getColumn(9).setCellRenderer(new Framework.anagrafiche.DafaultTableCellRendererPan("R"));
			    
			    lst_result.revalidate();
			    lst_result.repaint();
			    
			    // A new listener is added to the same table on each call. None of its handlers
			    // changes any state.
			    lst_result.addMouseListener(new MouseListener() {

			              public void mouseClicked(java.awt.event.MouseEvent e) {
			            	  e.getClickCount();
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
			    
			    lst_result.setBackground(Color.white);
			    lst_result.setGridColor(new Color(204, 204, 204));
				   
			    // Both scroll bars are always shown, so the pane's size does not change with the
			    // number of rows or columns.
			    JScrollPane jScroll = new JScrollPane();
			    jScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			    jScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				jScroll.setViewportView(lst_result);
				
				frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

		        javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
		        
		        frame_result.setLayout(frame_resultLayout);
		        frame_resultLayout.setHorizontalGroup(
		        		frame_resultLayout.createParallelGroup(Alignment.LEADING)
		        			.addGroup(frame_resultLayout.createSequentialGroup()
		        				.addContainerGap()
		        				.addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
		        				.addContainerGap())
		        );
		        frame_resultLayout.setVerticalGroup(
		        		frame_resultLayout.createParallelGroup(Alignment.LEADING)
		        			.addGroup(frame_resultLayout.createSequentialGroup()
		        			    .addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
		        				.addContainerGap())
		        		);
		        
		        javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
		        tab_search.setLayout(tab_searchLayout);
		        tab_searchLayout.setHorizontalGroup(
		            tab_searchLayout
		                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    tab_searchLayout
		                        .createSequentialGroup()
		                        .addContainerGap()
		                        .addComponent(frame_result,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            Short.MAX_VALUE).addContainerGap()));
		        tab_searchLayout
		            .setVerticalGroup(tab_searchLayout
		                .createParallelGroup(
		                    javax.swing.GroupLayout.Alignment.LEADING)
		                .addGroup(
		                    tab_searchLayout
		                        .createSequentialGroup()
		                        .addContainerGap()
		                        .addComponent(frame_result,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            javax.swing.GroupLayout.DEFAULT_SIZE,
		                            Short.MAX_VALUE).addContainerGap()));
		        // Adds the new tab and switches to it, so the user sees the results as soon as
		        // they are built.
		        tabbedPane.addTab("Risultati", null, tab_search, null);
		        tabbedPane.setSelectedComponent(tab_search);
		    		// Resets the busy cursor and the request state, and drops the consumed XML.
		    		Main.Cursor(false);
		    		exec=0;
		    		XMLSearch = null;
		        }
	
	    /**
	     * Copies column 1 of the selected row of the clicked table into the given field. It also
	     * writes the selected row index, -1 when nothing is selected, to the status label.
	     */
	    private void lst_resultMouseClickedCliente(java.awt.event.MouseEvent evt, cybTextField cliente)
	    {
	    	JTable lst_result = (JTable) evt.getSource();
	    	int i=0;
	    	status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
	    	// The bounds check skips the copy when nothing is selected (-1) or when the index is
	    	// past the last row.
	    	if (lst_result.getSelectedRow()>=0&&lst_result.getSelectedRow()<lst_result.getRowCount())
	    	{
	    		if (lst_resultModel3.getRowCount() != 0) {
	            for (i = lst_resultModel3.getRowCount() - 1; i >= 0; i--) {
	                lst_resultModel3.removeRow(i);
	            }
	        }
	        	// The selected row index is used directly as the model row index, and column 1 is
	        	// read from the model.
	        	cliente.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 1).toString());
	    }
	    }
	    
	    /**
	     * Sends the client field's text, URL-encoded, as both the code and the company-name
	     * criteria. This frame is passed to Main.ApriFaseRicerca together with the response.
	     */
	    private void Search_ClientiActionPerformed() {
			Main.Cursor(true);
			searchcli = Main.ServerCall("anagrafiche/clienti",
			"RPC_azione=riempi&codcliente="+cybStr.urlEncode(dacliente_text.getText())+
			"&ragsoc="+cybStr.urlEncode(dacliente_text.getText()));

			Main.ApriFaseRicerca("search_form", searchcli, this, "","");
			}
	    
	    /**
	     * Takes a result table and a row. Column 0 becomes codcliente and column 1 becomes the
	     * visible client name. For example, rowselect 2 on a 5-row table reads row 2, while -1 or
	     * 5 changes nothing.
	     */
	    public void Get(cybTable modelSearch, int rowselect) {
	    	if (rowselect>=0&&rowselect<modelSearch.getRowCount())
			{
	    	codcliente = modelSearch.getValueAt(rowselect, 0).toString();
			dacliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
			}
		}
	    
	    /**
	     * Removes the frame from Main.lstWindows, makes the main menu frame enabled, focusable and
	     * resizable again, and only then disposes this window.
	     */
	    private void formWindowClosing(java.awt.event.WindowEvent evt) {
			Main.lstWindows.removeElement(this);
			Main.frmMenu.setEnabled(true);
			Main.frmMenu.setFocusable(true);
			Main.frmMenu.setResizable(true);
			this.dispose();
		}
	    
	    /**
	     * Produces the PDF list. The search request sends the filter, then the PDF is fetched and
	     * opened with the system handler. The busy cursor is set at the start and reset at the
	     * end.
	     */
	    private void but_launchActionPerformed() {
	    	Main.Cursor(true);
	  	  		
	    		// An empty client field always means no client filter, even if a code from an
	    		// earlier pick is still stored.
	    		if(dacliente_text.getText().equals("")){codcliente = "";};
	    		// The response of this call is not kept. The list is read afterwards from the PDF
	    		// file fetched below.
	    		Main.ServerCall("fatturazione/lista",
						"RPC_azione=search&danumero="+danumero_text.getText()+
						"&anumero="+anumero_text.getText()+
				 		"&dacliente="+codcliente+
				 		"&dadata="+dadata_text.getDateAsString()+
				 		"&adata="+adata_text.getDateAsString());
	    		// The temp directory is cleaned before the fetch, not after, because the fetched
	    		// PDF lands in that same directory.
	    		cybFile.cleanDirectory(new File("temp"),false);
	    		String nomeext = "lista_fatture.pdf";
				// The same relative path, temp/lista_fatture.pdf, is passed as both arguments, and
				// that local file is what gets opened next.
				Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
				File pdf = new File("temp/"+nomeext);
				// An IOException from resolving the path or opening the file is printed and shown
				// to the user. The busy cursor is still reset after it.
				try {
					cybFile.execFile(pdf.getCanonicalPath());
				} catch (IOException e) {
					e.printStackTrace();
					cybMessage.MSGBASE(null,"Errore nell'apertura della lista\n"+e.getMessage()+"\n");
				}
	    	Main.Cursor(false);
		}
	    
	    private void dacliente_textCaretUpdate(
	            javax.swing.event.CaretEvent evt) {
	    }
	    
	    /**
	     * @param args the command line arguments
	     */
	    public static void main(String args[]) {
	        // Creates and shows the frame on the event dispatch thread, where Swing components are
	        // meant to be built.
	        java.awt.EventQueue.invokeLater(new Runnable() {
	            public void run() {
	                new AnagListaFatture().setVisible(true);
	            }
	        });
	    }
}
