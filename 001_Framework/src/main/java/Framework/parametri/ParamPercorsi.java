/*
 * Shows and edits the export path stored on the server for each document type, one record at a
 * time. The constructor fills the document combo from "parametri/documenti" and then loads a
 * record through GetMail, which every navigation, save and undo also goes through. GetMail keeps
 * the shown type in idstart, and the navigation handlers send idstart with a step so the server
 * can pick the neighbouring record. Edit unlocks the path field and its folder picker, and save
 * posts the path back. statusInfo records whether the form is in view mode (0) or edit mode (1),
 * and fromnew records whether the edit began as a new record; together they drive the close and
 * undo prompts.
 */
package Framework.parametri;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each button exists twice: on the hidden main_ToolBar, whose enabled flags the ButtonState
 * methods set, and on the visible cybToolBar ToolBar, which is switched through buttonManager and
 * NavButtonFirst/NavButtonLast. The edit handler reads the hidden button's flag, so both sets must
 * be kept in step.
 */
public class ParamPercorsi extends cybFrame {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Corner radius for every RoundedBorder on the combo and the path field, in both the normal
	 * and the error look.
	 */
	final private int RADIUS = 6;
    /**
     * Document type id of the record on screen. GetMail overwrites it with the tipo of each loaded
     * record, and save and undo reset it from the combo before reloading.
     */
    private String idstart = "0";
    /**
     * statusInfo is 0 after ButtonStateVis, 1 after ButtonStateEdit and 2 after ButtonStateSearch,
     * and formWindowClosing asks for confirmation only at 1. fromnew is 1 after but_new and 0
     * after edit; it is sent with the save and decides where Annulla reloads.
     */
    private int statusInfo = 0, fromnew = 0;
    /**
     * Set when the edit handler attaches the folder icon's mouse listener, so later edits do not
     * add further listeners that would each open a chooser on one press.
     */
    private boolean folderListener = false;


    public ParamPercorsi() {
        initComponents();
        
        // The visible toolbar's new, print, search and delete buttons are turned off for
        // navigation mode, because the listener registered in initComponents ignores those events.
        ToolBar.getButton("but_new").setEnabledInNavigating(false);
        ToolBar.getButton("but_new").setActiveInNavigating(false);
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ToolBar.getButton("but_search").setEnabledInNavigating(false);
        ToolBar.getButton("but_search").setActiveInNavigating(false);
        ToolBar.getButton("but_delete").setEnabledInNavigating(false);
        ToolBar.getButton("but_delete").setActiveInNavigating(false);

        this.setIconImage(Main.RetrieveIcon("logo5","gif").getImage());

        // The form starts read-only, empty and with normal borders before any data arrives.
        disattivaCampi();
        pulisciCampi();
        defaultColor();
        // Each <documento> element adds one combo entry keyed by its <id> text and shown by its
        // <nome> text. An element without either tag gives a null item, and getTextContent on it
        // throws.
        Document documenti = Main.ServerCall("parametri/documenti", "RPC_azione=fillPerc");
        NodeList nldoc = documenti.getElementsByTagName("documento");
        for ( int i = 0; i < nldoc.getLength(); i++ ) {
                Element documento = (Element) nldoc.item(i);
                combo_tipo.addItem(documento.getElementsByTagName("id").item(0).getTextContent(),documento.getElementsByTagName("nome").item(0).getTextContent());
        }

        // No type stays selected until GetMail selects the loaded record's type.
        combo_tipo.clearSelection();
        // Same request as the End button: idstart is still "0" here and the step is 999.
        GetMail(idstart, 999);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        // Closing the window does nothing by itself, so the close box and the exit button both go
        // through formWindowClosing, which calls dispose only after any confirmation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Percorso esportazioni");
        setName("param_percorsi"); // NOI18N
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa","gif")); // NOI18N
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Hidden until save shows it for the duration of the server call.
        label_wait.setVisible(false);

        // The status strip holds AziendaLabel on the left and the wait icon on the right, with a
        // stretchable gap between them.
        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
        			.addPreferredGap(ComponentPlacement.RELATED, 420, Short.MAX_VALUE)
        			.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
        			.addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
        				.addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addContainerGap(10, Short.MAX_VALUE))
        );
        
        but_exit = new JButton();
        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The exit button and the toolbar's exit event both lead to but_exitActionPerformed, which
        // posts a closing event.
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });
        
        PanelMain = new cybPanel();
        PanelMain.setBorder(new javax.swing.border.EtchedBorder(EtchedBorder.LOWERED,null, null));
        ToolBar = new cybToolBar();
        // Routes the visible toolbar's events to the same handlers the hidden buttons use. New,
        // print, search, launch, delete and the button pressed, added and removed events are
        // ignored.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener(){
			@Override public void cybToolBarEventNew(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventEdit(cybToolBarEvent evt) {but_editActionPerformed();}
			@Override public void cybToolBarEventSave(cybToolBarEvent evt) {but_saveActionPerformed();}
			@Override public void cybToolBarEventPrint(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventSearch(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventLaunch(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventBegin(cybToolBarEvent evt) {but_beginActionPerformed();}
			@Override public void cybToolBarEventPrev(cybToolBarEvent evt) {but_prevActionPerformed();}
			@Override public void cybToolBarEventNext(cybToolBarEvent evt) {but_nextActionPerformed();}
			@Override public void cybToolBarEventEnd(cybToolBarEvent evt) {but_endActionPerformed();}
			@Override public void cybToolBarEventUndo(cybToolBarEvent evt) {but_undoActionPerformed();}
			@Override public void cybToolBarEventDelete(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventExit(cybToolBarEvent evt) {but_exitActionPerformed();}
			@Override public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}
			@Override public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
        });

        // Stacks the toolbar, the main panel and a 20 px status strip top to bottom. Only the main
        // panel absorbs extra height.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
        		.addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
        		.addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
        		.addComponent(PanelMain, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_PanelContainer.createSequentialGroup()
        			.addComponent(ToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        			.addGap(5)
        			.addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        			.addGap(5)
        			.addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
        			.addGap(2))
        );

        panel_main = new JTabbedPane();
        panel_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

        panel_generale = new cybPanel();
        panel_generale.setBorder( Main.cybTitledBorder("Percorsi") );
        label_1 = new JLabel();
        text_oggetto = new cybTextField();
        text_oggetto.setID("1");
        text_default = new cybTextField();
        label_4 = new JLabel();
        combo_tipo = new cybComboBox();
        folder = new JLabel();

        label_1.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_1.setText("Percorso");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_oggetto.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        text_oggetto.setBorder( new RoundedBorder(RADIUS));

        label_4.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
        label_4.setText("Documento");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        combo_tipo.setBorder( Main.greybord );
        combo_tipo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); //NOI18N
        // The combo narrows its list while the user types, which matters only while it is enabled.
        combo_tipo.setSearchAsYouType(true);

        folder.setIcon(Main.RetrieveIcon("folder_16")); // NOI18N
        folder.setEnabled(false);
        if ( folder.isEnabled() ) {
        	folder.addMouseListener(new MouseAdapter(){
        		@Override public void mousePressed(MouseEvent super_event) {
        			folderMousePressed(super_event);
        		}
        	});
        }
        
        panel_main.addTab("Generale", panel_generale);

        // This toolbar is never shown or enabled. Its buttons serve as state flags, for example
        // the edit handler refuses to run while but_edit is disabled.
        main_ToolBar = new JToolBar();
        main_ToolBar.setEnabled(false);
        main_ToolBar.setVisible(false);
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

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24")); // NOI18N
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_new.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_edit.setIcon(Main.RetrieveIcon("mod_24")); // NOI18N
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_editActionPerformed();
            }
        });
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24")); // NOI18N
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_save.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_saveActionPerformed();
            }
        });
        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24")); // NOI18N
        but_print.setToolTipText("Stampa");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_print.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_search.setIcon(Main.RetrieveIcon("search_24")); // NOI18N
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_search.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24")); // NOI18N
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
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

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_begin.setIcon(Main.RetrieveIcon("first_24")); // NOI18N
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_prev.setIcon(Main.RetrieveIcon("back_24")); // NOI18N
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_next.setIcon(Main.RetrieveIcon("next_24")); // NOI18N
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_next.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_end.setIcon(Main.RetrieveIcon("last_24")); // NOI18N
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_end.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_endActionPerformed();
            }
        });
        main_ToolBar.add(but_end);

        but_delete.setIcon(Main.RetrieveIcon("trash_24")); // NOI18N
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setBorderPainted(false);
        but_delete.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_undoActionPerformed();
            }
        });
        main_ToolBar.add(but_undo);

        // The hidden toolbar is handed to SetToolbar here, and the visible ToolBar is handed over
        // again at the end of initComponents.
        this.SetToolbar(main_ToolBar);

        // Places the document label and 275 px combo, then the path label with the 585 px path
        // field and the 26 px folder icon beside it. Below them sit the 1 px text_default, whose
        // background defaultColor copies, and the hidden toolbar.
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
        gl_panel_generale.setHorizontalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addGap(10)
        					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        						.addComponent(label_4)
        						.addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
        						.addComponent(label_1)
        						.addGroup(gl_panel_generale.createSequentialGroup()
        							.addComponent(text_oggetto, GroupLayout.PREFERRED_SIZE, 585, GroupLayout.PREFERRED_SIZE)
        							.addGap(4)
        							.addComponent(folder, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
        						.addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)))
        				.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
        			.addContainerGap(35, Short.MAX_VALUE))
        );
        // Vertical order is document, path, then the hidden toolbar and text_default, which are
        // pushed down by fixed gaps of 108 and 117.
        gl_panel_generale.setVerticalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGap(11)
        			.addComponent(label_4)
        			.addGap(1)
        			.addComponent(combo_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(11)
        			.addComponent(label_1)
        			.addGap(1)
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        				.addComponent(text_oggetto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(folder, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        			.addGap(108)
        			.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
        			.addGap(117)
        			.addComponent(text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        );
        
        panel_generale.setLayout( gl_panel_generale );
        
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
        gl_PanelMain.setHorizontalGroup(
        	gl_PanelMain.createParallelGroup(Alignment.TRAILING)
        		.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 661, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
        	gl_PanelMain.createParallelGroup(Alignment.LEADING)
        		.addComponent(panel_main, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 396, Short.MAX_VALUE)
        );
        PanelMain.setLayout(gl_PanelMain);
        PanelContainer.setLayout(gl_PanelContainer);

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 463, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);

        // The container takes the frame's name, "param_percorsi".
        PanelContainer.setName(this.getName());
        SetPanelMain(PanelMain);
        this.SetToolbar(ToolBar);
       
        pack();
    }//GEN-END:initComponents

        /**
         * Reached only from the hidden but_new, since the visible toolbar ignores the new event.
         * It unlocks and clears the form, enters edit mode and marks the edit as a new record for
         * save and undo.
         */
        private void but_newActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_but_newActionPerformed
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        fromnew = 1;
    }//GEN-LAST:event_but_newActionPerformed

        /**
         * Enters edit mode on the loaded record. The folder listener can only be attached after
         * attivaCampi has enabled the folder icon, and it is attached on the first edit only.
         */
        private void but_editActionPerformed() {//GEN-FIRST:event_but_editActionPerformed
        // The visible toolbar sends the edit event whatever state the form is in. Only
        // ButtonStateVis enables but_edit, so this guard refuses edit when no record is loaded
        // (ButtonNoMail) or an edit is already open.
        if ( !but_edit.isEnabled() ) {
        	return;
        }
        ButtonStateEdit();
        attivaCampi();
        if ( folder.isEnabled() && !folderListener ) {
        	folderListener = true;
        	folder.addMouseListener(new MouseAdapter(){
        		@Override public void mousePressed(MouseEvent super_event) {
        			folderMousePressed(super_event);
        		}
        	});
        }
        // attivaCampi has just enabled the combo, so it is locked again here: the document type
        // identifies the record being edited, and only its path may change.
        combo_tipo.setEnabled(false);
        fromnew = 0;
    }//GEN-LAST:event_but_editActionPerformed

        private void but_saveActionPerformed() {//GEN-FIRST:event_but_saveActionPerformed
        label_wait.setVisible( true );
        defaultColor();
        String msg = "E' necessario inserire: \n";
        boolean check = true;
        
        // Backslashes in the path are turned into forward slashes before URL encoding, so a
        // chooser result like C:\data\out is sent as C:/data/out. The selected type id and the
        // fromnew flag go with it.
        Document XMLSave = Main.ServerCall("parametri/percorsi", "RPC_azione=save&percorso="+cybStr.urlEncode(text_oggetto.getText().replace("\\", "/"))+"&tipo="+combo_tipo.getSelectedItemID()+"&fromnew="+String.valueOf(fromnew));

        // An empty <errori> means the server accepted the input, and <stato> then tells the
        // outcome. Any value other than OK or USED only hides the wait icon and leaves the form in
        // edit mode.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // The type id is read before pulisciCampi clears the combo selection. Reloading
                // with step 0 then shows the saved record as the server stores it.
                idstart = combo_tipo.getSelectedItemID();
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                GetMail(idstart, 0);

            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                // The type already has a path, so the combo is outlined and shaded as an error and
                // the form stays in edit mode so the user can correct it or undo.
                cybMessage.MSGSAVEUSED(this, "Codice");
                combo_tipo.setBorder( new RoundedBorder(RADIUS,Main.errorBorder));
                combo_tipo.setBackground(Main.errorBg);
            }
            label_wait.setVisible( false );
        } else {
            // <errori> is a comma-separated list handed to PanelMain.setErrors, and <testo> is
            // split the same way into one line each. For example, testo "Percorso,Documento"
            // builds "E' necessario inserire: \nPercorso\nDocumento\n".
            PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
            for ( String kk : XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",") ) {
                msg += kk+"\n";
            }
            label_wait.setVisible( false );
            cybMessage.MSGBASE(this,msg);
        }
    }//GEN-LAST:event_but_saveActionPerformed

        private void but_printActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_but_printActionPerformed
        
    }//GEN-LAST:event_but_printActionPerformed

        private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_but_searchActionPerformed
    }//GEN-LAST:event_but_searchActionPerformed

        private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_but_launchActionPerformed
    }//GEN-LAST:event_but_launchActionPerformed

        /**
         * The four navigation handlers send the current idstart with a step: -999 for the first
         * record, -1 for the previous, 1 for the next and 999 for the last. GetMail then applies
         * whatever record the server returns.
         */
        private void but_beginActionPerformed() {//GEN-FIRST:event_but_beginActionPerformed
        GetMail(idstart, -999);
    }//GEN-LAST:event_but_beginActionPerformed

        private void but_prevActionPerformed() {//GEN-FIRST:event_but_prevActionPerformed
        GetMail(idstart, -1);
    }//GEN-LAST:event_but_prevActionPerformed

        private void but_nextActionPerformed() {//GEN-FIRST:event_but_nextActionPerformed
        GetMail(idstart, 1);
    }//GEN-LAST:event_but_nextActionPerformed

        private void but_endActionPerformed() {//GEN-FIRST:event_but_endActionPerformed
        GetMail(idstart, 999);
    }//GEN-LAST:event_but_endActionPerformed

        private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_but_deleteActionPerformed
    }//GEN-LAST:event_but_deleteActionPerformed

        private void but_undoActionPerformed() {//GEN-FIRST:event_but_undoActionPerformed
        Annulla();
    }//GEN-LAST:event_but_undoActionPerformed

    @Override
    public int Annulla(){
        int res = cybMessage.CFRUNDO(this);
        if (res == javax.swing.JOptionPane.YES_OPTION) {
            idstart = combo_tipo.getSelectedItemID();
            ButtonStateVis();
            disattivaCampi();
            if ( fromnew == 1 )
                GetMail(idstart, 999);
            else 
                GetMail(idstart, 0);
            // Runs after the reload to clear any error look left by a USED save.
            defaultColor();
        }
        return res;
    }
    
        private void but_exitActionPerformed() {//GEN-FIRST:event_but_exitActionPerformed
        // 201 is WindowEvent.WINDOW_CLOSING, so the exit button follows the same confirmation path
        // as the window's close box.
        this.processWindowEvent(new java.awt.event.WindowEvent(this, 201));
    }//GEN-LAST:event_but_exitActionPerformed

        private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Only edit mode asks before closing. In view mode the form is cleared and disposed at
        // once.
        if (statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if (res == javax.swing.JOptionPane.YES_OPTION) {
                pulisciCampi();
                dispose();
            }
        } else {
            pulisciCampi();
            dispose();
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * Lets the user pick a directory and writes its path into the path field. The path is joined
     * with a backslash, and save later converts it to forward slashes. Cancelling leaves the field
     * unchanged.
     */
    private void folderMousePressed(MouseEvent evt) {//GEN-FIRST:event_folderMousePressed
        JFileChooser FC = new JFileChooser();
        FC.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int res = FC.showOpenDialog(this);
        if ( res == JFileChooser.APPROVE_OPTION ) {
            FC.getSelectedFile();
            // The path is built as the chooser's current directory, a backslash and the selected
            // folder's name, for example C:\data plus out gives C:\data\out.
            String pathlogo = String.valueOf(FC.getCurrentDirectory())+"\\"+FC.getSelectedFile().getName();
            text_oggetto.setText(pathlogo);
        }
    }//GEN-LAST:event_folderMousePressed


    /**
     * Enables the combo too, so but_new can choose a type. The edit handler locks the combo again
     * right after calling this.
     */
    private void attivaCampi() {
        combo_tipo.setEnabled(true);        
        text_oggetto.setEditable(true);
        text_default.setEditable(true);
        folder.setEnabled(true);
    }

    /**
     * Setting the text to null empties the path field. Clearing the combo also changes what
     * getSelectedItemID later returns, so callers read the id first.
     */
    private void pulisciCampi() {
        combo_tipo.clearSelection();
        text_oggetto.setText(null);
    }

    /**
     * Besides locking the fields, this keeps the 1 px text_default hidden, since it serves only as
     * a colour reference.
     */
    private void disattivaCampi() {
        text_default.setVisible(false);
        combo_tipo.setEnabled(false);
        text_oggetto.setEditable(false);
        text_default.setEditable(false);
        folder.setEnabled(false);
    }

    /**
     * View mode: on the hidden toolbar only edit and exit stay enabled, and the navigation buttons
     * are off until GetMail decides them. buttonManager(0) puts the visible toolbar into the
     * matching mode.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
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
        folder.setEnabled(false);
        ToolBar.buttonManager(0);
    }

    private void ButtonStateSearch() {
        statusInfo = 2;
    }

    /**
     * Edit mode: only save, undo, exit and the folder picker are enabled, and buttonManager(1)
     * switches the visible toolbar to editing.
     */
    private void ButtonStateEdit() {
        statusInfo = 1;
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
        folder.setEnabled(true);
        ToolBar.buttonManager(1);
    }

    /**
     * Used when the server returns no record. It differs from ButtonStateVis by disabling edit as
     * well, and it changes neither statusInfo nor the visible toolbar's mode.
     */
    private void ButtonNoMail() {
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
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
        folder.setEnabled(false);

    }

    /**
     * Touches only the hidden toolbar. The visible toolbar's ends are set through NavButtonFirst
     * and NavButtonLast.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    /**
     * Marks the start of the list on both toolbars, so there is nothing before the current record.
     */
    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    /**
     * Marks the end of the list on both toolbars, so there is nothing after the current record.
     */
    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Restores the normal border on the combo and the path field, and copies the hidden
     * text_default's background onto both. This removes the error shading a USED save applies.
     */
    private void defaultColor() {
        combo_tipo.setBorder( new RoundedBorder(RADIUS,Main.defaultBorder));
        combo_tipo.setBackground(text_default.getBackground());
        text_oggetto.setBorder( new RoundedBorder(RADIUS,Main.defaultBorder));
        text_oggetto.setBackground(text_default.getBackground());
    }

    /**
     * Loads one record for type id at the given step and sets every button from the reply.
     * ButtonStateVis runs first, so the form is in view mode even when nothing comes back.
     */
    private void GetMail(String id, int delta) {

        Document get = Main.ServerCall("parametri/percorsi", "RPC_azione=load&tipo="+id+"&delta="+String.valueOf(delta));
        ButtonStateVis();

        // An empty <result> means there is no record to show. The fields and idstart keep their
        // previous values, every button except exit is disabled, and the visible toolbar is told
        // it is at both ends.
        if (get.getElementsByTagName("result").item(0).getTextContent().isEmpty()) {
            ButtonNoMail();
            NavButtonFirst();
            NavButtonLast();
            return;
        } else {
           // Only the first <mail> element is read. Its <tipo> both selects the combo entry and
           // becomes the new idstart, so the next step starts from the record just shown.
           Element ELmail = (Element) get.getElementsByTagName("mail").item(0);
           combo_tipo.setSelectedItemID(ELmail.getElementsByTagName("tipo").item(0).getTextContent());
           idstart = ELmail.getElementsByTagName("tipo").item(0).getTextContent();
           text_oggetto.setText(ELmail.getElementsByTagName("percorso").item(0).getTextContent()); 
        }

        NavButtonON();
        ButtonStateVis();
        // An empty <prev> means no record lies before this one, so the begin and previous buttons
        // are turned off. An empty <next> does the same for next and end.
        if (get.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) {
            NavButtonFirst();
        }
        if (get.getElementsByTagName("next").item(0).getTextContent().isEmpty()) {
            NavButtonLast();
        }
    }



    public static void main( String args[] ) {

        // The window is created and shown on the event dispatch thread, where Swing components
        // must be built.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ParamPercorsi().setVisible(true);
            }
        });
    }
  
    // Variabili di oggetti riferimento
        private cybComboBox combo_tipo;
        private cybPanel panel_generale;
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
        private JLabel AziendaLabel;
        private JLabel folder;
        private JLabel label_1;
        private JLabel label_4;
        private JToolBar main_ToolBar;
        private JTabbedPane panel_main;
        private cybTextField text_default;
        private cybTextField text_oggetto;
        private JPanel statusPanel;
        JLabel label_wait;
        
        /**
         * These panels and the toolbar are public, and PanelMain also receives the server's field
         * error list from save.
         */
        public cybPanel PanelContainer;
        public cybPanel PanelMain;
        public cybToolBar ToolBar;

   }
