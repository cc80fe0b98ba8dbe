/*
 * Lets the user choose the label printer from the print services installed on the machine and
 * stores the choice in the shared configuration held by Main. The frame has two states kept in
 * statusInfo: in view mode the printer combo box is disabled and only Edit and Exit are enabled;
 * in edit mode the combo box is enabled and Save and Undo become available. Toolbar events go to
 * the private handlers: Edit switches to edit mode, Save writes the chosen printer through
 * Main.sysconf and Main.saveConfig, and Undo or closing the window asks for confirmation only
 * while in edit mode. The constructor must build the components first, then set view mode, and
 * only then fill and preselect the combo box.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.WindowEvent;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

/**
 * Single-form frame with no record navigation: the cybToolBar supplies the visible buttons, while
 * the hidden main_ToolBar keeps a parallel set of JButtons whose enabled state is switched along
 * with the mode.
 */
public class ParamStampante extends cybFrame
{	
	private static final long serialVersionUID = 1L;

	/**
	 * Written only by ButtonStateVis (0) and ButtonStateEdit (1). Read by Annulla and
	 * formWindowClosing to decide whether to ask for confirmation before discarding changes.
	 */
	private int statusInfo = 0;	//Status informativo: 0-consultazione;1-modifica;

	// Variables declaration - do not modify                     
	private javax.swing.JLabel AziendaLabel;
	private javax.swing.JButton but_begin;
	private javax.swing.JButton but_delete;
	private javax.swing.JButton but_edit;
	private javax.swing.JButton but_end;
	private javax.swing.JButton but_launch;
	private javax.swing.JButton but_new;
	private javax.swing.JButton but_next;
	private javax.swing.JButton but_prev;
	private javax.swing.JButton but_print;
	private javax.swing.JButton but_save;
	private javax.swing.JButton but_undo;
	private javax.swing.JTabbedPane jTabbedPane1;
	private javax.swing.JLabel label_default;
	private javax.swing.JButton but_search;
	private javax.swing.JButton but_exit;
	private javax.swing.JPanel panel_generale;
	/**
	 * Waiting icon in the status bar. It is shown only for the duration of
	 * but_saveActionPerformed.
	 */
	javax.swing.JLabel lbl_wait;
	/**
	 * Holds one entry per installed print service, with the service name as the description. The
	 * description is what gets stored in and restored from Main.sysconf.
	 */
	private cybComboBox combo_stampanti;
	private javax.swing.JToolBar main_ToolBar;
	private javax.swing.JPanel statusPanel;
	/**
	 * Outer panel that fills the whole content pane and stacks the toolbar, the main panel and the
	 * status bar.
	 */
	public cybPanel PanelContainer;
	/**
	 * Etched panel holding the tabbed pane. It is passed to SetPanelMain at the end of
	 * initComponents.
	 */
	public cybPanel PanelMain;
	/**
	 * The toolbar the user actually sees. Its events are dispatched to the handlers below, and its
	 * buttons are switched through buttonManager.
	 */
	public cybToolBar ToolBar;
	// End of variables declaration 
	
    /** Creates new form ParamStampante */
    public ParamStampante()
    {	super();
        // Must run before the getButton calls below, because ToolBar is created inside
        // initComponents and would otherwise still be null.
        initComponents();
		((cybToolBar)ToolBar).getButton("but_new").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_new").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_print").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_print").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_search").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_search").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_delete").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_delete").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_begin").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_begin").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_prev").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_prev").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_next").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_next").setActiveInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_end").setEnabledInNavigating(false);
		((cybToolBar)ToolBar).getButton("but_end").setActiveInNavigating(false);
        // Start in view mode: the combo box is locked and statusInfo is 0 before any printer is
        // loaded.
        disattivaCampi();
        ButtonStateVis();
        // printers is declared at the bottom of the class, but its field initializer runs right
        // after super() and before this body, so the array is already filled here. If no print
        // service is installed the array is empty and the combo box stays empty.
        for(PrintService printer: printers)

        	   combo_stampanti.addItem("",printer.getName());
        // Preselects the printer saved in the configuration by matching its name against the
        // descriptions just added.
        combo_stampanti.setSelectedItemDescr(Main.sysconf.getPrinter());
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {                             
        // Closing is not automatic, so the title-bar close button and but_exit both go through
        // formWindowClosing, which may refuse to dispose while edits are pending.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Stampante etichette");
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        // The frame name is later copied onto PanelContainer at the end of initComponents.
        setName("param_stampante"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        /**
         * 1. Contenitore esterno
         *
         */
        PanelContainer = new cybPanel();

        statusPanel = new javax.swing.JPanel();
        AziendaLabel = new javax.swing.JLabel();
        lbl_wait = new javax.swing.JLabel();
		
		// Status Panel
	
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
        lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Hidden until a save starts.
        lbl_wait.setVisible(false);

        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        // The label sits on the left and the wait icon on the right. The gap between them
        // (preferred 577) stretches so the icon stays at the right edge.
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 577, Short.MAX_VALUE)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Both labels share a baseline row, with an elastic bottom gap of at least 3.
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE))
        );

        
        
        
        
        
        
        
        


        // 2.1 - pulsanti
        but_exit = new javax.swing.JButton();

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        but_exit.setToolTipText("Esci"); // NOI18N
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);

        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // Exit goes through the same window-closing path as the title-bar button, so the
        // unsaved-changes check applies here too.
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

        // Built here but installed on the content pane only near the end of this method, after
        // PanelContainer has its own layout.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        layout.setHorizontalGroup(
        	layout.createParallelGroup(Alignment.LEADING)
        		.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // PanelContainer fills the content pane, with a preferred height of 446.
        layout.setVerticalGroup(
        	layout.createParallelGroup(Alignment.LEADING)
        		.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 446, Short.MAX_VALUE)
        );
        
        /**
         * 2. panello container campi
         *
         */
        PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        /**
         * 3. cybToolBar
         *
         */
        ToolBar = new cybToolBar(); 
        ((cybToolBar)ToolBar).addToolBarEventListener(new cybToolBarEventListener() {
			@Override
			public void cybToolBarEventNew(cybToolBarEvent e) {

				}
			@Override
			public void cybToolBarEventEdit(cybToolBarEvent e) {
				// Edit on the toolbar runs the same path as the hidden but_edit button.
				but_editActionPerformed();
				}
			@Override
			public void cybToolBarEventSave(cybToolBarEvent e) {
				// Saves the current combo selection and returns to view mode.
				but_saveActionPerformed();
				}
			@Override
			public void cybToolBarEventPrint(cybToolBarEvent e) {

				}
			@Override
			public void cybToolBarEventSearch(cybToolBarEvent e) {

				}
			@Override
			public void cybToolBarEventLaunch(cybToolBarEvent e) {

				}
			@Override
			public void cybToolBarEventBegin(cybToolBarEvent e) {
				but_beginActionPerformed();
				}
			@Override
			public void cybToolBarEventPrev(cybToolBarEvent e) {
				but_prevActionPerformed();
				}
			@Override
			public void cybToolBarEventNext(cybToolBarEvent e) {
				but_nextActionPerformed();
				}
			@Override
			public void cybToolBarEventEnd(cybToolBarEvent e) {
				but_endActionPerformed();
				}
			@Override
			public void cybToolBarEventUndo(cybToolBarEvent e) {
				// Undo goes through Annulla, which does nothing outside edit mode.
				but_undoActionPerformed();
				}
			@Override
			public void cybToolBarEventDelete(cybToolBarEvent e) {

				}
			@Override
			public void cybToolBarEventExit(cybToolBarEvent e) {
				// Same as pressing but_exit: it raises WINDOW_CLOSING, which formWindowClosing
				// handles.
				but_exitActionPerformed();
				}
			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent e) {
			
				}
            @Override
            public void cybToolBarEventButtonAdded(cybToolBarEvent e) {
			}
            @Override
            public void cybToolBarEventButtonRemoved(cybToolBarEvent e) {
			}
		});
        // All three children share the same horizontal span, which has a preferred width of 581
        // and can stretch.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
            .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
            .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
        );
        // Stacked top to bottom: toolbar at its preferred height, the main panel (elastic,
        // preferred 377), a 5-pixel gap, and a status bar fixed at 20 pixels.
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
            .addGroup(gl_PanelContainer.createSequentialGroup()
                .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                .addGap(5)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        /**
         *
         * "menu" (tabbedpane con tutti i campi diversi, sempre visibile)
         */
        jTabbedPane1 = new javax.swing.JTabbedPane();
        // Style 0 is Font.PLAIN.
        jTabbedPane1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

        
        /**
         * 4.1 panel_generale
         *
         */
        panel_generale = new javax.swing.JPanel();

        // Main.cybTitledBorder supplies the titled frame around the printer fields.
        panel_generale.setBorder(Main.cybTitledBorder("Stampante"));

        label_default = new javax.swing.JLabel();

        combo_stampanti = new cybComboBox();
      
        label_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_default.setText("Stampante etichette"); // NOI18N
        label_default.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0)); // NOI18N
        
        // Lets the user type part of a printer name to jump to a matching entry while in edit
        // mode.
        combo_stampanti.setSearchAsYouType(true);
        
       
        // The only tab, so the printer settings are always the visible page.
        jTabbedPane1.addTab("Generale", panel_generale);
        
        
        /**
         * 5. cybToolBar toolbar generale
         *
         */
        main_ToolBar = new javax.swing.JToolBar();
        // This toolbar is never shown or enabled. Its buttons still exist so that ButtonStateVis
        // and ButtonStateEdit can toggle them alongside the visible cybToolBar.
        main_ToolBar.setEnabled(false);
        main_ToolBar.setVisible(false);

        but_new = new javax.swing.JButton();
        but_edit = new javax.swing.JButton();
        but_save = new javax.swing.JButton();
        but_print = new javax.swing.JButton();
        but_search = new javax.swing.JButton();
        but_launch = new javax.swing.JButton();
        but_begin = new javax.swing.JButton();
        but_prev = new javax.swing.JButton();
        but_next = new javax.swing.JButton();
        but_end = new javax.swing.JButton();
        but_delete = new javax.swing.JButton();
        but_undo = new javax.swing.JButton();

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
        but_new.setToolTipText("Nuovo"); // NOI18N
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);

        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });

        main_ToolBar.add(but_new);

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
        but_edit.setToolTipText("Modifica"); // NOI18N
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);

        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_edit.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed();
            }
        });

        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva"); // NOI18N
        but_save.setBorderPainted(false);
        // Save starts disabled. Only ButtonStateEdit enables it.
        but_save.setEnabled(false);
        but_save.setFocusable(false);

        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_saveActionPerformed();
            }
        });

        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
        but_print.setToolTipText("Stampa"); // NOI18N
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);

        but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });

        main_ToolBar.add(but_print);

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
        but_search.setToolTipText("Inizializza Ricerca"); // NOI18N
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);

        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });

        main_ToolBar.add(but_search);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca"); // NOI18N
        but_launch.setBorderPainted(false);
        // Launch starts disabled and is never enabled by either mode method.
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);

        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });

        main_ToolBar.add(but_launch);

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
        but_begin.setToolTipText("Inizio"); // NOI18N
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);

        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed();
            }
        });

        main_ToolBar.add(but_begin);

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
        but_prev.setToolTipText("Precedente"); // NOI18N
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);

        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });

        main_ToolBar.add(but_prev);

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
        but_next.setToolTipText("Successivo"); // NOI18N
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);

        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed();
            }
        });

        main_ToolBar.add(but_next);

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
        but_end.setToolTipText("Fine"); // NOI18N
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);

        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_endActionPerformed();
            }
        });

        main_ToolBar.add(but_end);

        but_delete.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
        but_delete.setToolTipText("Elimina Scheda"); // NOI18N
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);

        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_delete.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });

        main_ToolBar.add(but_delete);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche"); // NOI18N
        but_undo.setBorderPainted(false);
        // Undo starts disabled. It is enabled only in edit mode.
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);

        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed();
            }
        });


        main_ToolBar.add(but_undo);

        // SetToolbar is called again at the end of this method with ToolBar, so the visible
        // cybToolBar is the last one handed to the frame.
        SetToolbar(main_ToolBar);

        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        // Label and combo box are indented by 10, and the combo box has a fixed width of 300. The
        // hidden toolbar sits in a separate row below.
        gl_panel_generale.setHorizontalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addGap(10)
        					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        						.addComponent(label_default)
        						.addComponent(combo_stampanti, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)))
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addContainerGap()
        					.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)))
        			.addContainerGap(262, Short.MAX_VALUE))
        );
        // Vertical order: 11 pixels, the label, 1 pixel, the combo box, a 119-pixel gap, the
        // hidden toolbar (38 high), and an elastic bottom gap of at least 136.
        gl_panel_generale.setVerticalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGap(11)
        			.addComponent(label_default)
        			.addGap(1)
        			.addComponent(combo_stampanti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(119)
        			.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap(136, Short.MAX_VALUE))
        );
        panel_generale.setLayout(gl_panel_generale);

        javax.swing.GroupLayout layout_PanelMain = new javax.swing.GroupLayout(PanelMain);
        layout_PanelMain.setHorizontalGroup(
            layout_PanelMain.createParallelGroup(Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 581, Short.MAX_VALUE)
        );
        // The tabbed pane fills PanelMain, with the same 581 by 377 preferred size used for
        // PanelMain in the container layout.
        layout_PanelMain.setVerticalGroup(
            layout_PanelMain.createParallelGroup(Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
        );
        PanelMain.setLayout(layout_PanelMain);

        PanelContainer.setLayout(gl_PanelContainer);

        getContentPane().setLayout(layout);
        // PanelContainer takes the frame name "param_stampante" set at the start of this method.
        PanelContainer.setName(getName()); // NOI18N

        
        // PanelContainer
        SetPanelMain(PanelMain);
        // Registers the visible cybToolBar with the frame. This comes after SetPanelMain and
        // before pack, so the final sizes account for all components.
        SetToolbar(ToolBar);

        // Sizes the frame to the preferred sizes computed by the layouts above. The frame cannot
        // be resized afterwards because resizing was turned off.
        pack();
    }
			
	private void but_newActionPerformed(java.awt.event.ActionEvent evt) {  
  	}
      
    /**
     * Switching to edit mode first sets statusInfo to 1 and the button states, then unlocks the
     * combo box.
     */
    private void but_editActionPerformed() {                                          
        // abilita la modifica della stampante
		ButtonStateEdit();
        attivaCampi();
    }

    /**
     * The wait label and the busy cursor are set before the write and cleared after it, so the
     * user sees the window as busy while the configuration is saved.
     */
    private void but_saveActionPerformed() {                                          
  		// Salvo la stampante selezionata nella configurazione
    	lbl_wait.setVisible(true);
    	Main.Cursor(true);		

		// Stores the printer name (the item description), not an index, so the stored choice can
		// be found again by name the next time the frame opens.
		Main.sysconf.setPrinter(combo_stampanti.getSelectedItemDescr());
    	// Writes the whole configuration held in Main.sysconf to its storage, not just the printer
    	// setting.
    	Main.saveConfig();
		// Back to view mode. statusInfo returns to 0, so a later close no longer asks for
		// confirmation.
		disattivaCampi();
        ButtonStateVis();
	   	Main.Cursor(false);
		lbl_wait.setVisible(false);
    }     

    private void but_printActionPerformed(java.awt.event.ActionEvent evt) { 
    }    

    private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {  
    	
    }   

    private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {    	
    }   

    private void but_beginActionPerformed() {    
    	//primo
    
    }                                        

    private void but_prevActionPerformed() {                  
        //precedente
    	
    }                                   

    private void but_nextActionPerformed() {       
        //successivo
    	
    }                                    
    private void but_endActionPerformed() {   
        //ultimo
    	
    }                                   

    private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {                                               
    }                                              

    /**
     * Runs Annulla and ignores its result.
     */
    private void but_undoActionPerformed() { 
    	Annulla();
    }                                     

    
    /**
     * Returns 0 without asking when not in edit mode. In edit mode it returns the answer from the
     * CFRUNDO dialog. Because JOptionPane.YES_OPTION is also 0, a caller that compares the result
     * with YES_OPTION sees view mode the same as a confirmed undo.
     */
    @Override
    public int Annulla()
    {	// se in fase di modifica chiede conferma dell'annullamento
    	int res=0;
    	if(statusInfo==1)
    	{
    		// Asks the user to confirm discarding the edit. Any answer other than YES leaves the
    		// frame in edit mode with the current selection.
    		res=(cybMessage.CFRUNDO(this));
    		if(res==javax.swing.JOptionPane.YES_OPTION)
    		{
                disattivaCampi();
                ButtonStateVis();
    	    	// Restores the selection from the saved configuration, dropping the unsaved
    	    	// choice. View mode has already been set above, so the combo box is disabled at
    	    	// this point.
    	    	combo_stampanti.setSelectedItemDescr(Main.sysconf.getPrinter());
			}
		}
		return res;
	}

    
    
    
    
    
    private void but_exitActionPerformed() {                                            
        // Sends the closing event straight to this frame's own event processing, so the
        // WindowAdapter registered in initComponents handles it.
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * The only place the frame is disposed. In view mode it closes at once. In edit mode it closes
     * only after the user confirms, otherwise the window stays open with the edit intact.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                   
        if(statusInfo==1)
        {
            int res=(cybMessage.CFRUNDO(this));
            if(res==javax.swing.JOptionPane.YES_OPTION) this.dispose();
        } else this.dispose();
    }                                  

    /**
     * The printer combo box is the only editable field, so this call and disattivaCampi are what
     * lock and unlock the form.
     */
    private void attivaCampi()
    {
    	combo_stampanti.setEnabled(true);
     }
    
    private void disattivaCampi()
    {
    	combo_stampanti.setEnabled(false);
    }
    
    /**
     * Sets view mode. statusInfo becomes 0, only Edit and Exit are enabled on the hidden buttons,
     * and buttonManager(0) sets the matching state on the visible toolbar.
     */
    private void ButtonStateVis()
    {   statusInfo=0;
        but_new.setEnabled(false);
        but_edit.setEnabled(true);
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
        ((cybToolBar)ToolBar).buttonManager(0);
    }

    /**
     * Sets edit mode. statusInfo becomes 1, Save, Undo and Exit are enabled, and buttonManager(1)
     * switches the visible toolbar. Callers then run attivaCampi to unlock the combo box.
     */
    private void ButtonStateEdit()
    {   statusInfo=1;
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
          but_exit.setEnabled(true);
          ((cybToolBar)ToolBar).buttonManager(1);
    }

	
	/** Variabili d'istanza */    
	    private PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
	    


    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Opens the frame on the event dispatch thread, since Swing components must be created and
        // shown there.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
			public void run() {
                new ParamStampante().setVisible(true);
            }
        });
    }

}
