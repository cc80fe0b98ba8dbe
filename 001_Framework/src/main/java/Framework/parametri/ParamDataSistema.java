/*
 * Swing window that shows the system date stored on the server and lets the user change it. The
 * constructor builds the widgets, locks and clears the date picker, disables the navigation and
 * record buttons on the shared toolbar, and then loads the current date from the
 * "parametri/datasistema" service. The statusInfo field holds the mode that every other step
 * reads: Edit sets it to 1 and unlocks the picker. Save posts the picked date and, on success,
 * goes back to view mode and reloads. Undo and window closing ask for confirmation only while
 * statusInfo is 1.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;

/**
 * Frame subclass with one form field, the date picker; the visible cybToolBar and a hidden
 * JToolBar both route their buttons to the same private handlers.
 */
public class ParamDataSistema extends cybFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * Id handed to getData on every reload (constructor, successful save, confirmed undo); the
	 * load request does not include it.
	 */
	private String idstart   = "0";
	/**
	 * Form mode: 0 view (ButtonStateVis), 1 edit (ButtonStateEdit), 2 search (ButtonStateSearch);
	 * only the value 1 makes undo and closing ask for confirmation.
	 */
	private int statusInfo  = 0;
	private JPanel tab_search;
    private JPanel frame_result;
	private JLabel AziendaLabel;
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
	private cybDatePicker date_system;
	private JTabbedPane jTabbedPane1;
	private JLabel label_default;
	/**
	 * Busy indicator in the status bar; it starts hidden and is shown only while the save request
	 * runs.
	 */
	JLabel lbl_wait;
	private JToolBar main_ToolBar;
	private cybPanel panel_generale;
	private JPanel statusPanel;
    public cybPanel PanelContainer;
    public cybPanel PanelMain;
	public cybToolBar ToolBar;
	
	/**
	 * Steps must follow this order: the buttons and ToolBar must exist before they are configured,
	 * and the data load comes last so the cleared picker ends up holding the server value.
	 */
	public ParamDataSistema() 
	{
		initComponents();
	     
		frame_result = new JPanel();
		tab_search = new JPanel();
		pulisciCampi();
		disattivaCampi();
		// inizio switch sui toolbar bottons
        ToolBar.getButton("but_new").setEnabledInNavigating(false);
        ToolBar.getButton("but_new").setActiveInNavigating(false);
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ToolBar.getButton("but_search").setEnabledInNavigating(false);
        ToolBar.getButton("but_search").setActiveInNavigating(false);
        
        ToolBar.getButton("but_begin").setEnabledInNavigating(false);
        ToolBar.getButton("but_begin").setActiveInNavigating(false);
        ToolBar.getButton("but_prev").setEnabledInNavigating(false);
        ToolBar.getButton("but_prev").setActiveInNavigating(false);
        ToolBar.getButton("but_next").setEnabledInNavigating(false);
        ToolBar.getButton("but_next").setActiveInNavigating(false);
        ToolBar.getButton("but_delete").setEnabledInNavigating(false);
        ToolBar.getButton("but_delete").setActiveInNavigating(false);
        ToolBar.getButton("but_end").setEnabledInNavigating(false);
        ToolBar.getButton("but_end").setActiveInNavigating(false);
		// fine switch sui toolbar bottons
		ButtonStateVis();
		// Fills the picker from the server and also stores the same value as the session date.
		getData(idstart, 0);
	}
	
	/**
	 * Builds the frame: the status bar, the outer ToolBar/PanelMain/statusPanel stack, a tabbed
	 * pane with one "Generale" tab holding the date picker, and a hidden JToolBar whose buttons
	 * mirror the ToolBar events.
	 */
	private void initComponents() 
    {
		// The window is not closed automatically; windowClosing goes to formWindowClosing, which
		// disposes only when no edit is pending or the user confirms.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Data Sistema");
		setIconImage(Main.RetrieveIcon("logo5","gif").getImage()); 
		setName("param_datasis"); //cod_menu
		setResizable(false);

		// Both the title-bar close and but_exit (through processWindowEvent) arrive here, so every
		// way of closing gets the same unsaved-edit check.
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent evt) {
				formWindowClosing(evt);
			}
		});
		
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
		statusPanel = new JPanel();
	    AziendaLabel = new JLabel();
	    lbl_wait = new JLabel();
	
	    AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
	    AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
	    AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));
	
	    lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
	    lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif")); 
	    lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
	    lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
	    lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
		// Hidden until but_saveActionPerformed shows it for the duration of the server call.
		lbl_wait.setVisible(false);
	
	    // now we add the components to the status bar
	    // using a GroupLayout
	    GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
	    statusPanel.setLayout(gl_statusPanel);
	    // The company label gets 199 px on the left, and a gap that can grow from 577 px pushes
	    // the wait icon to the right edge.
	    gl_statusPanel.setHorizontalGroup(
	        gl_statusPanel.createParallelGroup(Alignment.LEADING)
	            .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(ComponentPlacement.RELATED, 577, Short.MAX_VALUE)
	                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	    );
	    // Both labels sit on a shared baseline, with a flexible bottom gap of at least 3 px.
	    gl_statusPanel.setVerticalGroup(
	        gl_statusPanel.createParallelGroup(Alignment.LEADING)
	            .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
	                .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
	                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                ) // ParallelGroup
	            .addContainerGap(3, Short.MAX_VALUE))
	    );
	
	            // Layout for the content pane, where PanelContainer fills the whole frame; it is
	            // installed only near the end of initComponents, after PanelContainer has its own
	            // layout.
	            GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
	            layout.setHorizontalGroup(
	                layout.createParallelGroup(Alignment.LEADING)
	                    .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
	            );
	            layout.setVerticalGroup(
	                layout.createParallelGroup(Alignment.LEADING)
	                    .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	            );
	
			PanelMain = new cybPanel();
			PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		
			// Each ToolBar event is forwarded to the matching private handler, so the visible
			// toolbar and the hidden button bar trigger identical behaviour.
			ToolBar = new cybToolBar();
			ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
				public void cybToolBarEventNew(cybToolBarEvent evt) {
					but_newActionPerformed(null);
				}
				public void cybToolBarEventEdit(cybToolBarEvent evt) {
					but_editActionPerformed();
				}
				public void cybToolBarEventSave(cybToolBarEvent evt) {
					but_saveActionPerformed();
				}
				public void cybToolBarEventPrint(cybToolBarEvent evt) {
					but_printActionPerformed(null);
				}
				public void cybToolBarEventSearch(cybToolBarEvent evt) {
					but_searchActionPerformed(null);
				}
				public void cybToolBarEventLaunch(cybToolBarEvent evt) {
					but_launchActionPerformed(null);
				}
				public void cybToolBarEventBegin(cybToolBarEvent evt) {
					but_beginActionPerformed(null);
				}
				public void cybToolBarEventPrev(cybToolBarEvent evt) {
					but_prevActionPerformed(null);
				}
				public void cybToolBarEventNext(cybToolBarEvent evt) {
					but_nextActionPerformed(null);
				}
				public void cybToolBarEventEnd(cybToolBarEvent evt) {
					but_endActionPerformed(null);
				}
				public void cybToolBarEventUndo(cybToolBarEvent evt) {
					but_undoActionPerformed();
				}
				public void cybToolBarEventDelete(cybToolBarEvent evt) {
					but_deleteActionPerformed(null);
				}
				public void cybToolBarEventExit(cybToolBarEvent evt) {
					but_exitActionPerformed();
				}
				// Press, add and remove notifications need no action on this form.
				public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
				}
				public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
				}
				public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
				}
	
			});
	
	
	        // PanelContainer stacks the ToolBar on top, PanelMain in the middle, which stretches
	        // and starts at 382 px high, and the status bar at the bottom with a fixed 20 px.
	        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
	        gl_PanelContainer.setHorizontalGroup(
	            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
	                .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
	                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
	                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
	        );
	        gl_PanelContainer.setVerticalGroup(
	            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
	                .addGroup(gl_PanelContainer.createSequentialGroup()
	                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addPreferredGap(ComponentPlacement.RELATED)
	                    .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
	                    .addPreferredGap(ComponentPlacement.RELATED)
	                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
	        );
	
	        // PanelMain
	        jTabbedPane1 = new JTabbedPane();
	        jTabbedPane1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	
	     // Generale
	
	        panel_generale = new cybPanel();
	        panel_generale.setBorder(Main.cybTitledBorder("Data"));
	
	        label_default = new JLabel();
	        // The picker is the only editable field; pulisciCampi, attivaCampi and disattivaCampi
	        // all act on it alone.
	        date_system = new cybDatePicker();
	        date_system.setID("1");
	        label_default.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	        label_default.setText("Data Sistema");
	        label_default.setBorder(BorderFactory.createEmptyBorder (0, 2, 0, 0) );
	        date_system.setBorder(new RoundedBorder(Main.RADIUS));
	        date_system.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
	        
	        
			// This bar is never shown or enabled; its buttons exist so that ButtonState* can track
			// enabled states and SetToolbar gets a bar to register.
			main_ToolBar = new JToolBar();
			main_ToolBar.setVisible(false);
			main_ToolBar.setEnabled(false);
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
			main_ToolBar.setFloatable(false);
			main_ToolBar.setRollover(true);
	
	        but_new.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_new.setIcon(Main.RetrieveIcon("new_24"));
	        but_new.setToolTipText("Nuovo");
	        but_new.setBorderPainted(false);
	        but_new.setFocusable(false);
	        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_new.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_newActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_new);
	
	        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
	        but_edit.setToolTipText("Modifica");
	        but_edit.setBorderPainted(false);
	        but_edit.setFocusable(false);
	        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_edit.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_editActionPerformed();
	            }
	        });
	        main_ToolBar.add(but_edit);
	
	        but_save.setIcon(Main.RetrieveIcon("save_24"));
	        but_save.setToolTipText("Salva");
	        but_save.setBorderPainted(false);
	        // Save starts disabled and is turned on only by ButtonStateEdit.
	        but_save.setEnabled(false);
	        but_save.setFocusable(false);
	        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_save.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
	        but_print.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_printActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_print);
	
	        but_search.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_search.setIcon(Main.RetrieveIcon("search_24"));
	        but_search.setToolTipText("Inizializza Ricerca");
	        but_search.setBorderPainted(false);
	        but_search.setFocusable(false);
	        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_search.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_searchActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_search);
	
	        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
	        but_launch.setToolTipText("Esegui Ricerca");
	        but_launch.setBorderPainted(false);
	        // Launch stays disabled in every ButtonState* method.
	        but_launch.setEnabled(false);
	        but_launch.setFocusable(false);
	        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_launch.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_launchActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_launch);
	
	        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_begin.setIcon(Main.RetrieveIcon("first_24"));
	        but_begin.setToolTipText("Inizio");
	        but_begin.setBorderPainted(false);
	        but_begin.setFocusable(false);
	        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_begin.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_beginActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_begin);
	
	        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_prev.setIcon(Main.RetrieveIcon("back_24"));
	        but_prev.setToolTipText("Precedente");
	        but_prev.setBorderPainted(false);
	        but_prev.setFocusable(false);
	        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_prev.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_prevActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_prev);
	
	        but_next.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_next.setIcon(Main.RetrieveIcon("next_24"));
	        but_next.setToolTipText("Successivo");
	        but_next.setBorderPainted(false);
	        but_next.setFocusable(false);
	        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_next.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_nextActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_next);
	
	        but_end.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_end.setIcon(Main.RetrieveIcon("last_24"));
	        but_end.setToolTipText("Fine");
	        but_end.setBorderPainted(false);
	        but_end.setFocusable(false);
	        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_end.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_endActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_end);
	
	        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
	        but_delete.setToolTipText("Elimina Scheda");
	        but_delete.setFocusable(false);
	        but_delete.setBorderPainted(false);
	        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_delete.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_deleteActionPerformed(evt);
	            }
	        });
	        main_ToolBar.add(but_delete);
	
	        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
	        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
	        but_undo.setToolTipText("Annulla Modifiche");
	        but_undo.setBorderPainted(false);
	        // Undo starts disabled and is turned on by ButtonStateEdit and ButtonStateSearch.
	        but_undo.setEnabled(false);
	        but_undo.setFocusable(false);
	        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
	        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
	        but_undo.addActionListener(new java.awt.event.ActionListener() {
	            public void actionPerformed(java.awt.event.ActionEvent evt) {
	                but_undoActionPerformed();
	            }
	        });
	        main_ToolBar.add(but_undo);
	
			// Registers the hidden button bar; the visible ToolBar is registered later, after the
			// layouts are in place.
			SetToolbar(main_ToolBar);
	
			// The date label and picker sit at the top left (picker 113 px wide), and the hidden
			// button bar is placed lower down at the trailing side.
			GroupLayout panel_generaleLayout = new GroupLayout(panel_generale);
			panel_generaleLayout.setHorizontalGroup(
					panel_generaleLayout.createParallelGroup(Alignment.LEADING)
					.addGroup(panel_generaleLayout.createSequentialGroup()
						.addGap(10)
						.addGroup(panel_generaleLayout.createParallelGroup(Alignment.LEADING)
							.addComponent(date_system, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
							.addComponent(label_default))
						.addContainerGap(421, Short.MAX_VALUE))
					.addGroup(Alignment.TRAILING, panel_generaleLayout.createSequentialGroup()
						.addContainerGap(308, Short.MAX_VALUE)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
						.addGap(164))			
			);
			panel_generaleLayout.setVerticalGroup(
					panel_generaleLayout.createParallelGroup(Alignment.LEADING)
					.addGroup(panel_generaleLayout.createSequentialGroup()
						.addGap(11)
						.addComponent(label_default, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addGap(3)
						.addComponent(date_system, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addGap(123)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(123, Short.MAX_VALUE))
			);
	        panel_generale.setLayout(panel_generaleLayout);
	        
	        
	        jTabbedPane1.addTab("Generale", panel_generale);
	
	            GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
	            PanelMain.setLayout(gl_PanelMain);
	            gl_PanelMain.setHorizontalGroup(
	                gl_PanelMain.createParallelGroup(Alignment.LEADING)
	                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 545, Short.MAX_VALUE)
	            );
	            gl_PanelMain.setVerticalGroup(
	                gl_PanelMain.createParallelGroup(Alignment.LEADING)
	                    .addGroup(gl_PanelMain.createSequentialGroup()
	                    .addGap(5)
	                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE))
	             );
	
	            // The layouts built earlier are attached here, before pack() computes the frame
	            // size from them.
	            PanelContainer.setLayout(gl_PanelContainer);
	            getContentPane().setLayout(layout);
	
	            // Gives the container the frame's name "param_datasis" as well.
	            PanelContainer.setName(getName());
	            SetToolbar(ToolBar);
	
	            // Sizes the non-resizable frame to the preferred sizes given by the group layouts.
	            pack();
	        }
                                           
	
	/**
	 * No action: new records are not supported for the single system date, and ButtonStateVis and
	 * ButtonStateEdit keep the button disabled.
	 */
	private void but_newActionPerformed(ActionEvent evt)
	{
	}                                        

	
	/**
	 * Switches to edit mode (statusInfo 1, save and undo on) and unlocks the picker; no server
	 * call happens until save.
	 */
	private void but_editActionPerformed() 
	{                                         
		ButtonStateEdit();
		attivaCampi();
	}                                        
	
	private void but_saveActionPerformed() 
	{                                         
		// Shown here and hidden again on each branch except an "errori" check that throws.
		lbl_wait.setVisible(true);
		String msg=	"E' necessario inserire: \n";
		// Sends the picked date as a form-style query string; the reply is an XML Document read by
		// tag name.
		Document XMLSave = Main.ServerCall("parametri/datasistema", "RPC_azione=save&data=".concat(date_system.getDateAsString()));
		// An empty "errori" text means the server accepted the input, and the outcome is then read
		// from "stato"; any other text is treated as validation errors.
		if ( XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("") )
        {
            // On OK the form goes back to view mode and the date is re-read from the server rather
            // than kept from the picker.
            if ( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK") ) 
            {
                cybMessage.MSGSAVEOK(this);
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                getData(idstart, 0);
                // Runs after getData because getData has just stored the new date as the session
                // date, which is what is passed here.
                Main.AggiornaLogo(Main.sysUtente.getDataSessione());
  		    }
			else if ( XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED") ) 
            {
				cybMessage.MSGSAVEUSED(this, "Codice");            	
            }
			lbl_wait.setVisible(false);
		}
		else
		{
			// "errori" is a comma-separated list handed to PanelMain.setErrors, with true as the
			// second argument; the form stays in edit mode.
			PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
			// Each comma-separated part of "testo" becomes one line; for example, "Data,Ora" gives
			// "E' necessario inserire: \nData\nOra\n".
			for (String testo :XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",") ) msg = msg+testo+"\n";
			lbl_wait.setVisible(false);
			cybMessage.MSGBASE(this, msg);
		}
	}                                        
	
	private void but_printActionPerformed(ActionEvent evt) 
	{                                          
		
	}                                         	
	

	private void but_searchActionPerformed(ActionEvent evt) 
	{                                           
	}                                          
	
	
	private void but_launchActionPerformed(ActionEvent evt) 
	{                                           
	}
	

	private void but_beginActionPerformed(ActionEvent evt) 
	{                                           
	}                                          
	
	
	private void but_prevActionPerformed(ActionEvent evt) 
	{                                           
	}                                          
	
	
	private void but_nextActionPerformed(ActionEvent evt) 
	{                                           
	}                                          
	
	
	private void but_endActionPerformed(ActionEvent evt) 
	{                                           
	}                                          
	
	
	private void but_deleteActionPerformed(ActionEvent evt) 
	{                                           
		
	}                                          
	
	
	/**
	 * The Main.Cursor calls bracket Annulla, so the confirmation dialog and any reload run between
	 * the true and false calls.
	 */
	private void but_undoActionPerformed() 
	{                                          
		Main.Cursor(true);
		Annulla();
		Main.Cursor(false);
	}                                         
	
	
	/**
	 * Override of the cybFrame hook; it returns the dialog answer, or 0 when not in edit mode, and
	 * 0 equals JOptionPane.YES_OPTION.
	 */
	@Override
	public int Annulla()
	{
		int res = 0;
		// Outside edit mode nothing is changed and no dialog appears.
		if (this.statusInfo == 1)
		{
			// On YES the edit is discarded: the picker is cleared and locked, the server value is
			// reloaded, and view mode is restored; any other answer keeps the edit open.
			res = cybMessage.CFRUNDO(this);
			if (res == javax.swing.JOptionPane.YES_OPTION) 
			{
				defaultColor();
				pulisciCampi();
				disattivaCampi();
				getData(idstart, 0);
				ButtonStateVis();
			}
		}
		return res;
	}
	
	
	/**
	 * Sends a synthetic WINDOW_CLOSING through the frame's own event processing, so the registered
	 * WindowAdapter runs formWindowClosing.
	 */
	private void but_exitActionPerformed() 
	{                                         
		processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}                                        
	
	
	/**
	 * Disposes the frame after clearing the picker, unless an edit is pending (statusInfo 1) and
	 * the user does not answer YES.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) 
	{                                   
        if (this.statusInfo == 1)
        {
			// Any answer other than YES, including closing the dialog, leaves the window open and
			// still in edit mode.
			int res = cybMessage.CFRUNDO(this);  
			if (res == javax.swing.JOptionPane.YES_OPTION) 
			{
			    pulisciCampi();
			    this.dispose();
			}
        }
        else
        {
		    pulisciCampi();
		    this.dispose(); 	    
        }
	}                                  
	

	/**
	 * Unlocks the picker for input; only but_editActionPerformed calls this.
	 */
	private void attivaCampi() 
	{
	    date_system.setEnabled(true);
	    date_system.setEditable(true);
	    date_system.setOpaque(true); 
	}
	
	
	/**
	 * Empties the picker; after the constructor, a successful save or a confirmed undo, getData
	 * refills it.
	 */
	private void pulisciCampi() 
	{
		date_system.clearDate();
	}
	
	/**
	 * Locks the picker and makes it non-opaque; this is used at startup, after a successful save
	 * and on a confirmed undo.
	 */
	private void disattivaCampi() 
	{
	    date_system.setEnabled(false);
		date_system.setEditable(false);
		date_system.setOpaque(false);
	}
	
	/**
	 * View mode: statusInfo 0 with only edit and exit enabled; ToolBar.buttonManager(0) applies
	 * the matching state to the visible toolbar.
	 */
	private void ButtonStateVis()
	{
		this.statusInfo = 0;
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
		ToolBar.buttonManager(0);
	}
	

	/**
	 * Search mode: statusInfo 2 with only undo and exit enabled; unlike the other two state
	 * methods, it makes no ToolBar.buttonManager call.
	 */
	private void ButtonStateSearch() 	
	{
		this.statusInfo = 2;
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
		but_undo.setEnabled(true);
		but_exit.setEnabled(true);
	}
	
	
	/**
	 * Edit mode: statusInfo 1 with save, undo and exit enabled; the value 1 is what makes Annulla
	 * and formWindowClosing ask before discarding.
	 */
	private void ButtonStateEdit() 	
	{
		this.statusInfo = 1;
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
		// Applies state 1 to the visible toolbar so that it matches the hidden buttons.
		ToolBar.buttonManager(1);
	}
	
	
	/**
	 * Called by a confirmed undo before the reload; it has no body.
	 */
	private void defaultColor() 
	{
	}
	
	
	/**
	 * Reads the current system date from the server; neither argument is used in the request, so
	 * every call loads the same record.
	 */
	private void getData(String id, int delta) 
	{	
						Main.Cursor(true);
						// The load request carries only the action, and the reply must contain at
						// least one "data" element.
						Document load = Main.ServerCall("parametri/datasistema", "RPC_azione=load");
	// The first "data" text goes into the picker in the string form the picker parses.
	date_system.setDateFromString(load.getElementsByTagName("data").item(0).getTextContent());
	// The same text becomes the session date, which the save path later reads for
	// Main.AggiornaLogo.
	Main.sysUtente.setDataSessione(load.getElementsByTagName("data").item(0).getTextContent());
	Main.Cursor(false);
	}
	
	/**
	 * Standalone entry point for opening only this window.
	 */
	public static void main(String args[]) 
	{        
		// Builds and shows the frame on the Swing event thread, where all widget construction
		// should happen.
		java.awt.EventQueue.invokeLater(new Runnable() 
		{
			@Override
			public void run() 
			{
				new ParamDataSistema().setVisible(true);
			}
		});
	}                      
	
	
}
