/*
 * Shows and edits expense prices by type in a frame driven by a remote "parametri/spese" service.
 * The constructor fills the type combo with the service's "fillTipoSpese" reply, then GetMail
 * loads one record and moves through records using the key in idstart and a delta. Edit, save and
 * undo switch the frame between view state (statusInfo 0) and edit state (statusInfo 1). Save and
 * undo both reload through GetMail. The same handlers serve two toolbars: a hidden JToolBar of
 * plain buttons and the visible cybToolBar, and the ButtonState methods keep both in step. fromnew
 * records whether editing began from "new" or from "edit"; save sends it to the server and undo
 * uses it to choose which record to reload.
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

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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
 * Frame for one expense record. Only the type combo and the price field hold data; text_default is
 * a hidden one-pixel field whose background serves as the reference colour for resetting the other
 * two.
 */
public class ParamSpese extends cybFrame {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Corner radius of the RoundedBorder used on the combo and the price field, both in their
	 * normal and in their error look.
	 */
	private final int RADIUS = 6;  // raggio arrotondamento degli input container
	/**
	 * Key of the record on screen and the starting point of every GetMail call. "0" is only the
	 * first value; GetMail replaces it with the "tipo" of each record it loads.
	 */
	private String idstart = "0";
	/**
	 * Read by formWindowClosing: only in edit state (1) does closing ask for confirmation.
	 * ButtonStateVis sets 0, ButtonStateEdit sets 1 and ButtonStateSearch sets 2.
	 */
	private int statusInfo = 0; //0=view 1=modify 2=search
	/**
	 * 1 after but_newActionPerformed, 0 after but_editActionPerformed. It is sent as "fromnew" in
	 * the save request, and Annulla uses it to choose delta 999 or delta 0 for the reload.
	 */
	private int fromnew = 0; // stato di provenienza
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
	private cybComboBox combo_tipo;
	private JLabel label_3;
	private JLabel label_4;
	JLabel label_wait;
	private JToolBar main_ToolBar;
	private cybPanel panel_generale;
	private JTabbedPane panel_main;
	private JPanel statusPanel;
	private cybTextField text_default;
	private cybTextField text_prezzo;
	public cybPanel PanelContainer;
	public cybPanel PanelMain;
	public cybToolBar ToolBar;

	/**
	 * Builds the widgets and sets the fields to their closed, empty, default-coloured look. It
	 * then asks the server for the expense types and loads the first record to show. Both server
	 * calls run on the calling thread, so main creates the frame inside invokeLater.
	 */
	public ParamSpese() {
		initComponents();
		
		// New, print, search and delete are switched off for navigation on the visible toolbar.
		// Their listener methods below have empty bodies.
		this.ToolBar.getButton("but_new").setEnabledInNavigating(false);
		this.ToolBar.getButton("but_new").setActiveInNavigating(false);
		this.ToolBar.getButton("but_print").setEnabledInNavigating(false);
		this.ToolBar.getButton("but_print").setActiveInNavigating(false);
		this.ToolBar.getButton("but_search").setEnabledInNavigating(false);
		this.ToolBar.getButton("but_search").setActiveInNavigating(false);
		this.ToolBar.getButton("but_delete").setEnabledInNavigating(false);
		this.ToolBar.getButton("but_delete").setActiveInNavigating(false);
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		disattivaCampi();
		pulisciCampi();
		defaultColor();
		
		//spesa 
		Document documenti = Main.ServerCall("parametri/spese", "RPC_azione=fillTipoSpese");
		NodeList nldoc = documenti.getElementsByTagName("tipo");
		for (int i = 0; i< nldoc.getLength(); i++){
			Element documento = (Element)nldoc.item(i);
			// Each combo entry pairs the key sent to and read from the server (id) with the text
			// shown (desc). setSelectedItemID and getSelectedItemID work with the id.
			this.combo_tipo.addItem(
					documento.getElementsByTagName("id").item(0).getTextContent(),
					documento.getElementsByTagName("desc").item(0).getTextContent()
					);
		}
		// Filling the combo must not leave a type chosen before a record is loaded.
		this.combo_tipo.clearSelection();
		
		// Loads with delta 999 starting from "0", which is the same delta the end button sends.
		// The reply decides which record appears and which navigation buttons stay enabled.
		this.GetMail(this.idstart, 999);
	}
	
	
	/**
	 * Builds all widgets and layouts. PanelContainer stacks the cybToolBar, PanelMain (a single
	 * "Spese" tab) and a 20-pixel status bar. Inside the tab, the type combo (250 wide) and the
	 * price field (94 wide) sit under their labels. The hidden main_ToolBar sits below them and
	 * holds the plain JButtons.
	 */
	private void initComponents() {

        PanelContainer = new cybPanel();
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        but_exit = new JButton();
        PanelMain = new cybPanel();
        ToolBar = new cybToolBar();
        panel_main = new JTabbedPane();
        panel_generale = new cybPanel();
        text_default = new cybTextField();
        label_3 = new JLabel();
        label_4 = new JLabel();
        combo_tipo = new cybComboBox();
        text_prezzo = new cybTextField();
        text_prezzo.setID("1");
        main_ToolBar = new JToolBar();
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

        // Closing is never automatic. The windowClosing listener routes to formWindowClosing, and
        // only dispose() there closes the frame, so a cancelled confirmation keeps it open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Testo invio e-mail");
        setName("param_spese");
		setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        AziendaLabel.setMaximumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setMinimumSize(new java.awt.Dimension(16, 16));
        AziendaLabel.setPreferredSize(new java.awt.Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new java.awt.Dimension(16, 16));
        label_wait.setMinimumSize(new java.awt.Dimension(16, 16));
        label_wait.setPreferredSize(new java.awt.Dimension(16, 16));
        // Hidden until a save request starts; but_saveActionPerformed shows it and hides it again
        // on every path out.
        label_wait.setVisible(false);

        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        gl_statusPanel.setHorizontalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
        			.addContainerGap()
        			.addComponent(this.AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
        			.addPreferredGap(ComponentPlacement.RELATED, 439, Short.MAX_VALUE)
        			.addComponent(this.label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
        	gl_statusPanel.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
        			.addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
        				.addComponent(this.AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addComponent(this.label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        			.addContainerGap(10, Short.MAX_VALUE))
        );

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
		but_exit.setFocusable(false);
		but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
		but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The exit button and the toolbar's exit event both end in but_exitActionPerformed, which
        // fires a WINDOW_CLOSING event. All exits therefore pass through the same confirmation in
        // formWindowClosing.
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(this.PanelContainer, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
        	groupLayout.createParallelGroup(Alignment.LEADING)
        		.addComponent(this.PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        // Sends the visible toolbar's events to the same handlers the hidden JButtons call. The
        // new, print, search, launch and delete events and the three button events have empty
        // bodies here.
        ToolBar.addToolBarEventListener(new cybToolBarEventListener() {
            public void cybToolBarEventNew(cybToolBarEvent evt) {
            }

            // but_editActionPerformed first checks the enabled flag of the hidden but_edit, so a
            // toolbar edit event is ignored unless the last ButtonState call enabled that button.
            public void cybToolBarEventEdit(cybToolBarEvent evt) {
            	but_editActionPerformed();
            }

            public void cybToolBarEventSave(cybToolBarEvent evt) {
            	but_saveActionPerformed();
            }

            public void cybToolBarEventPrint(cybToolBarEvent evt) {
            }

            public void cybToolBarEventSearch(cybToolBarEvent evt) {
            }

            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
            }

            public void cybToolBarEventBegin(cybToolBarEvent evt) {
            	but_beginActionPerformed();
            }

            public void cybToolBarEventPrev(cybToolBarEvent evt) {
            	but_prevActionPerformed();
            }

            public void cybToolBarEventNext(cybToolBarEvent evt) {
            	but_nextActionPerformed();
            }

            public void cybToolBarEventEnd(cybToolBarEvent evt) {
            	but_endActionPerformed();
            }

            public void cybToolBarEventUndo(cybToolBarEvent evt) {
            	but_undoActionPerformed();
            }

            public void cybToolBarEventDelete(cybToolBarEvent evt) {
            }

            public void cybToolBarEventExit(cybToolBarEvent evt) {
            	but_exitActionPerformed();
            }

			@Override
			public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}

			@Override
			public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}

			@Override
			public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
        });

        // ToolBar, PanelMain and statusPanel share the horizontal extent (minimum 689). Vertically
        // they are placed in that order with 5-pixel gaps; only PanelMain grows.
        GroupLayout gl_PanelContainer = new GroupLayout(this.PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
        		.addComponent(this.statusPanel, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)
        		.addComponent(this.PanelMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        		.addComponent(this.ToolBar, GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
        	gl_PanelContainer.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_PanelContainer.createSequentialGroup()
        			.addComponent(this.ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(5)
        			.addComponent(this.PanelMain, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
        			.addGap(5)
        			.addComponent(this.statusPanel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        this.panel_main.setFont(new Font("DejaVu Serif", 0, 12));
        this.panel_generale.setBorder(Main.cybTitledBorder("Spese"));

        this.label_3.setFont(new Font("DejaVu Serif", 0, 12));
        this.label_3.setText("Prezzo");
        this.label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        this.label_4.setFont(new Font("DejaVu Serif", 0, 12));
        this.label_4.setText("Tipo Spesa");
        this.label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // The grey border set here is replaced by defaultColor, which the constructor calls after
        // initComponents.
        this.combo_tipo.setBorder(Main.greybord);
        this.combo_tipo.setFont(new Font("DejaVu Serif", 0, 12));
        this.combo_tipo.setSearchAsYouType(true);

        // With the numeric handler on, the price field holds a formatted number. Save passes its
        // text through cybStr.evalNum before sending it.
        this.text_prezzo.setHorizontalAlignment(SwingConstants.RIGHT);
        this.text_prezzo.setText("0,00");
        this.text_prezzo.setFont(new Font("DejaVu Serif", 0, 12));
        this.text_prezzo.setNumericHandler(true);

        panel_main.addTab("Spese", panel_generale);

        // Disabled and invisible, yet still filled with buttons. Those buttons are the enabled
        // flags that the ButtonState and NavButton methods toggle and that but_editActionPerformed
        // checks.
        this.main_ToolBar.setEnabled(false);
        this.main_ToolBar.setVisible(false);
        this.main_ToolBar.setBorder(null);
        this.main_ToolBar.setFloatable(false);
        this.main_ToolBar.setRollover(true);

        this.but_new.setFont(new Font("Tahoma", 0, 12));
        this.but_new.setIcon(Main.RetrieveIcon("new_24"));
        this.but_new.setToolTipText("Nuovo");
        this.but_new.setBorderPainted(false);
        this.but_new.setFocusable(false);
        this.but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_newActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_new);

        this.but_edit.setFont(new Font("Tahoma", 0, 12));
        this.but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        this.but_edit.setToolTipText("Modifica");
        this.but_edit.setBorderPainted(false);
        this.but_edit.setFocusable(false);
        this.but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_edit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_editActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_edit);

        this.but_save.setIcon(Main.RetrieveIcon("save_24"));
        this.but_save.setToolTipText("Salva");
        this.but_save.setBorderPainted(false);
        this.but_save.setEnabled(false);
        this.but_save.setFocusable(false);
        this.but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_saveActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_save);

        this.but_print.setIcon(Main.RetrieveIcon("print_24"));
        this.but_print.setToolTipText("Stampa");
        this.but_print.setBorderPainted(false);
        this.but_print.setFocusable(false);
        this.but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_printActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_print);

        this.but_search.setFont(new Font("Tahoma", 0, 12));
        this.but_search.setIcon(Main.RetrieveIcon("search_24"));
        this.but_search.setToolTipText("Inizializza Ricerca");
        this.but_search.setBorderPainted(false);
        this.but_search.setFocusable(false);
        this.but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_search.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_searchActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_search);

        this.but_launch.setFont(new Font("Tahoma", 0, 12));
        this.but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        this.but_launch.setToolTipText("Esegui Ricerca");
        this.but_launch.setBorderPainted(false);
        this.but_launch.setEnabled(false);
        this.but_launch.setFocusable(false);
        this.but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_launch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_launchActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_launch);

        this.but_begin.setFont(new Font("Tahoma", 0, 12));
        this.but_begin.setIcon(Main.RetrieveIcon("first_24"));
        this.but_begin.setToolTipText("Inizio");
        this.but_begin.setBorderPainted(false);
        this.but_begin.setFocusable(false);
        this.but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_begin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_beginActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_begin);

        this.but_prev.setFont(new Font("Tahoma", 0, 12));
        this.but_prev.setIcon(Main.RetrieveIcon("back_24"));
        this.but_prev.setToolTipText("Precedente");
        this.but_prev.setBorderPainted(false);
        this.but_prev.setFocusable(false);
        this.but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_prev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_prevActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_prev);

        this.but_next.setFont(new Font("Tahoma", 0, 12));
        this.but_next.setIcon(Main.RetrieveIcon("next_24"));
        this.but_next.setToolTipText("Successivo");
        this.but_next.setBorderPainted(false);
        this.but_next.setFocusable(false);
        this.but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_next.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_nextActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_next);

        this.but_end.setFont(new Font("Tahoma", 0, 12));
        this.but_end.setIcon(Main.RetrieveIcon("last_24"));
        this.but_end.setToolTipText("Fine");
        this.but_end.setBorderPainted(false);
        this.but_end.setFocusable(false);
        this.but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_end.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_endActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_end);

        this.but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        this.but_delete.setToolTipText("Elimina Scheda");
        this.but_delete.setFocusable(false);
        this.but_delete.setBorderPainted(false);
        this.but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_deleteActionPerformed(evt);
            }
        });
        this.main_ToolBar.add(this.but_delete);

        this.but_undo.setFont(new Font("Tahoma", 0, 12));
        this.but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        this.but_undo.setToolTipText("Annulla Modifiche");
        this.but_undo.setBorderPainted(false);
        this.but_undo.setEnabled(false);
        this.but_undo.setFocusable(false);
        this.but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        this.but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.but_undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            	but_undoActionPerformed();
            }
        });
        this.main_ToolBar.add(this.but_undo);

        // The hidden JToolBar is passed to SetToolbar before the visible cybToolBar, which is
        // passed again at the end of initComponents.
        this.SetToolbar(this.main_ToolBar);
        GroupLayout gl_panel_generale = new GroupLayout(this.panel_generale);
        gl_panel_generale.setHorizontalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGap(10)
        			.addComponent(this.text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
        			.addGap(10)
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        				.addComponent(this.main_ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        						.addComponent(this.combo_tipo, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
        						.addComponent(this.label_4))
        					.addGap(25)
        					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        						.addComponent(this.label_3)
        						.addComponent(this.text_prezzo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE))))
        			.addGap(278))
        );
        // The one-pixel text_default is placed 19 pixels down beside the combo. Below the fields a
        // stretchable gap (at least 193) pushes the hidden toolbar and an 82-pixel margin to the
        // bottom.
        gl_panel_generale.setVerticalGroup(
        	gl_panel_generale.createParallelGroup(Alignment.LEADING)
        		.addGroup(gl_panel_generale.createSequentialGroup()
        			.addGap(11)
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.BASELINE)
        				.addComponent(this.label_3)
        				.addComponent(this.label_4))
        			.addGap(1)
        			.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addGap(19)
        					.addComponent(this.text_default, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
        				.addComponent(this.combo_tipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        				.addGroup(gl_panel_generale.createSequentialGroup()
        					.addGap(1)
        					.addComponent(this.text_prezzo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        			.addPreferredGap(ComponentPlacement.RELATED, 193, Short.MAX_VALUE)
        			.addComponent(this.main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
        			.addGap(82))
        );
        this.panel_generale.setLayout(gl_panel_generale);

        panel_main.getAccessibleContext().setAccessibleName("Spese");

        GroupLayout gl_PanelMain = new GroupLayout(this.PanelMain);
        gl_PanelMain.setHorizontalGroup(
        	gl_PanelMain.createParallelGroup(Alignment.LEADING)
        		.addComponent(this.panel_main, GroupLayout.DEFAULT_SIZE, 677, Short.MAX_VALUE)
        );
        gl_PanelMain.setVerticalGroup(
        	gl_PanelMain.createParallelGroup(Alignment.LEADING)
        		.addComponent(this.panel_main, GroupLayout.DEFAULT_SIZE, 396, Short.MAX_VALUE)
        );
        this.PanelMain.setLayout(gl_PanelMain);

        this.PanelContainer.setLayout(gl_PanelContainer);
        getContentPane().setLayout(groupLayout);
        
        // The container takes the frame's name "param_spese" set above.
        this.PanelContainer.setName(this.getName());
        this.SetPanelMain(this.PanelMain);
        this.SetToolbar(this.ToolBar);
        
        // pack sizes the window from the preferred sizes given above, and setResizable(false)
        // keeps that size.
        pack();
    }

	/**
	 * Starts an empty record: fields open and cleared, edit state, and fromnew 1. Unlike edit, the
	 * type combo stays enabled so a type can be chosen.
	 */
	private void but_newActionPerformed(java.awt.event.ActionEvent evt) {
		attivaCampi();
		pulisciCampi();
		ButtonStateEdit(); //stato modifica
		fromnew = 1;
	}

	/**
	 * Opens the record on screen for change. The combo is then locked, so the type that keys the
	 * record cannot change and only the price is editable. fromnew 0 tells the server on save that
	 * the record already exists.
	 */
	private void but_editActionPerformed() {
		// Guards the toolbar route: the event fires whatever its own state is, so the hidden
		// button's flag (set true only by ButtonStateVis) decides whether editing may start.
		if (!this.but_edit.isEnabled()) {
			return;
		}
		ButtonStateEdit(); //stato modifica
		attivaCampi();
		this.combo_tipo.setEnabled(false);
		fromnew = 0;
	}

	/**
	 * Sends the record to the server and reacts to the reply. An empty "errori" means no field
	 * errors, and "stato" then tells success ("OK") from a type already in use ("USED"). Otherwise
	 * the named fields are marked and listed in a message. Any other "stato" with empty "errori"
	 * closes the wait label and leaves the frame in edit state.
	 */
	private void but_saveActionPerformed() {
		// Shown before the synchronous server call and hidden on every path out.
		label_wait.setVisible(true);
		defaultColor();
		// Header of the message listing required fields. The loop below adds one line per name in
		// the reply's "testo".
		String msg = "E' necessario inserire: \n";
		boolean check = true;

		// With type id "3" and fromnew 0 the query reads "RPC_azione=save&tipo=3&prezzo=<evalNum
		// result>&fromnew=0". The reply must contain "errori", "stato" and "testo", or item(0) is
		// null and getTextContent throws.
		Document XMLSave = Main.ServerCall("parametri/spese", "RPC_azione=save&tipo="
			.concat(combo_tipo.getSelectedItemID()).concat("&prezzo=")
			.concat(cybStr.evalNum(text_prezzo.getText())).concat("&fromnew=")
			.concat(String.valueOf(fromnew))
		);
		if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){ //nn esistono errori bloccanti
			if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")){
				cybMessage.MSGSAVEOK(this);
				// The key is read from the combo before pulisciCampi clears it. The reload with
				// delta 0 then shows the record that was just saved.
				this.idstart = this.combo_tipo.getSelectedItemID(); // mi assicuro di essere sulla spesa salvata
				ButtonStateVis();
				disattivaCampi();
				pulisciCampi();
				GetMail(this.idstart, 0);
			}
			else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")){
				cybMessage.MSGSAVEUSED(this, "Codice");
				this.combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
				this.combo_tipo.setBackground(Main.errorBg);
			}
			label_wait.setVisible(false);
			return;
		}
		//evidenza dei campi con errori
		PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
		//popolo la stringa con i nomi dei campi da compilare
		for (String testo : XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",")){
			// Each comma-separated name goes on its own line. For example, "testo" "Prezzo,Tipo"
			// gives "E' necessario inserire: \nPrezzo\nTipo\n".
			msg = msg.concat(testo).concat("\n");
		}
		cybMessage.MSGBASE(this, msg);		
		label_wait.setVisible(false);
	}

	private void but_printActionPerformed(java.awt.event.ActionEvent evt) {

	}

	private void but_searchActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void but_launchActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Delta -999 from the current key, the counterpart of the end button's 999.
	 */
	private void but_beginActionPerformed() {
		GetMail(this.idstart, -999);
	}

	/**
	 * Delta -1: the server answers with the record before idstart, and GetMail moves idstart to
	 * it.
	 */
	private void but_prevActionPerformed() {
		GetMail(this.idstart, -1);
	}

	/**
	 * Delta 1: the server answers with the record after idstart. Starting from key "5", for
	 * example, the query carries "tipo=5&delta=1".
	 */
	private void but_nextActionPerformed() {
		GetMail(this.idstart, 1);
	}

	/**
	 * Delta 999, the same call the constructor makes to show its first record.
	 */
	private void but_endActionPerformed() {
		GetMail(this.idstart, 999);
	}

	private void but_deleteActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Toolbar undo and the hidden undo button both lead to Annulla, which asks for confirmation
	 * before discarding anything.
	 */
	private void but_undoActionPerformed() {
		Annulla();
	}

	/**
	 * Discards the changes after a yes in the confirmation and returns the dialog's answer so
	 * callers can tell whether the frame went back to view state. On no, nothing changes and
	 * editing goes on.
	 */
	@Override
	public int Annulla() {
		int res = cybMessage.CFRUNDO(this);
		if (res == JOptionPane.YES_OPTION) {
			// The key is taken from the combo, not from the previous idstart, so the reload is
			// anchored on the type chosen during editing.
			this.idstart = this.combo_tipo.getSelectedItemID(); // mi assicuro di essere sulla spesa su cui stavo lavorando
			ButtonStateVis();
			disattivaCampi();
			// After "new" (fromnew 1) the reload uses delta 999, the same step the end button
			// takes. After "edit" it uses delta 0 to reload the record being edited.
			if (fromnew == 1){GetMail(idstart, 999); }
			else{GetMail(this.idstart, 0);}
			// Clears any error colours left by a failed save.
			defaultColor();
		}
		return res;
	}

	/**
	 * Sends the close through processWindowEvent so the window listener's unsaved-changes check
	 * applies, which a direct dispose would skip.
	 */
	private void but_exitActionPerformed() {
		processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Confirms only in edit state. Answering no keeps the frame open because the close operation
	 * does nothing by itself. In view or search state it clears the fields and disposes at once.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		if (this.statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			if (res == JOptionPane.YES_OPTION) {
				pulisciCampi();
				dispose();
			}
		} else {
			pulisciCampi();
			dispose();
		}
	}


	/**
	 * The price field and the hidden text_default become editable; text_default stays invisible
	 * because nothing here shows it again.
	 */
	private void attivaCampi() {
		this.combo_tipo.setEnabled(true);
		this.text_prezzo.setEditable(true);
		this.text_default.setEditable(true);
	}

	/**
	 * Clears the combo's selection and the price text, but does not reset idstart; the value shown
	 * by the combo and the navigation key are kept separately.
	 */
	private void pulisciCampi() {
		this.combo_tipo.clearSelection();
		this.text_prezzo.setText(null);
	}

	/**
	 * Locks the fields for view state; it also hides text_default, which keeps only its job as
	 * background reference.
	 */
	private void disattivaCampi() {
		this.text_default.setVisible(false);
		this.combo_tipo.setEnabled(false);
		this.text_prezzo.setEditable(false);
		this.text_default.setEditable(false);
	}

	/**
	 * View state: statusInfo 0, only edit and exit enabled on the hidden toolbar, and
	 * buttonManager(0) on the visible one. Navigation buttons start off here; GetMail turns them
	 * on after a load.
	 */
	private void ButtonStateVis() {
		this.statusInfo = 0;
		this.but_new.setEnabled(false);
		this.but_edit.setEnabled(true);
		this.but_save.setEnabled(false);
		this.but_print.setEnabled(false);
		this.but_search.setEnabled(false);
		this.but_launch.setEnabled(false);
		this.but_begin.setEnabled(false);
		this.but_prev.setEnabled(false);
		this.but_next.setEnabled(false);
		this.but_end.setEnabled(false);
		this.but_delete.setEnabled(false);
		this.but_undo.setEnabled(false);
		this.but_exit.setEnabled(true);
		// The visible toolbar gets its own state update, since enabling the hidden JButtons alone
		// does not reach it.
		this.ToolBar.buttonManager(0);
	}

	/**
	 * Sets only statusInfo to 2; no buttons change.
	 */
	private void ButtonStateSearch() {
		this.statusInfo = 2;
	}

	/**
	 * Edit state: statusInfo 1 (which makes closing ask for confirmation), only save, undo and
	 * exit enabled, and buttonManager(1) on the visible toolbar.
	 */
	private void ButtonStateEdit() {
		this.statusInfo = 1;
		this.but_new.setEnabled(false);
		this.but_edit.setEnabled(false);
		this.but_save.setEnabled(true);
		this.but_print.setEnabled(false);
		this.but_search.setEnabled(false);
		this.but_launch.setEnabled(false);
		this.but_begin.setEnabled(false);
		this.but_prev.setEnabled(false);
		this.but_next.setEnabled(false);
		this.but_end.setEnabled(false);
		this.but_delete.setEnabled(false);
		this.but_undo.setEnabled(true);
		this.but_exit.setEnabled(true);
		this.ToolBar.buttonManager(1);
	}

	/**
	 * Used when a load returns no record: everything but exit is disabled on the hidden toolbar.
	 * statusInfo and the visible toolbar are left alone, and GetMail follows with NavButtonFirst
	 * and NavButtonLast.
	 */
	private void ButtonNoMail() {
		this.but_new.setEnabled(false);
		this.but_edit.setEnabled(false);
		this.but_save.setEnabled(false);
		this.but_print.setEnabled(false);
		this.but_search.setEnabled(false);
		this.but_launch.setEnabled(false);
		this.but_begin.setEnabled(false);
		this.but_prev.setEnabled(false);
		this.but_next.setEnabled(false);
		this.but_end.setEnabled(false);
		this.but_delete.setEnabled(false);
		this.but_undo.setEnabled(false);
		this.but_exit.setEnabled(true);
	}

	/**
	 * Changes only the hidden toolbar; the visible toolbar's navigation buttons are adjusted only
	 * through NavButtonFirst and NavButtonLast.
	 */
	private void NavButtonON() {
		this.but_begin.setEnabled(true);
		this.but_prev.setEnabled(true);
		this.but_next.setEnabled(true);
		this.but_end.setEnabled(true);
	}

	/**
	 * Disables first and previous on both toolbars.
	 */
	private void NavButtonFirst(){
		this.but_begin.setEnabled(false);
		this.but_prev.setEnabled(false);
		this.ToolBar.NavButtonFirst();
	}	
	
	/**
	 * Disables next and last on both toolbars.
	 */
	private void NavButtonLast(){
		this.but_next.setEnabled(false);
		this.but_end.setEnabled(false);
		this.ToolBar.NavButtonLast();
	}
	
	/**
	 * Restores the normal border and background on both inputs, taking the background from
	 * text_default so the fields match the look of a plain text field.
	 */
	private void defaultColor() {
		//da fare a ogni refresh dei dati
		this.combo_tipo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		// text_default never becomes visible, yet its background still gives the default colour.
		this.combo_tipo.setBackground(this.text_default.getBackground());
		this.text_prezzo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.text_prezzo.setBackground(this.text_default.getBackground());
	}

	/**
	 * Asks the server for the record reached by moving delta steps from key id (0 reloads id
	 * itself) and shows it. The key in the reply becomes the new idstart, so each step starts from
	 * the record now on screen. The "prev" and "next" texts in the reply decide which navigation
	 * buttons stay enabled.
	 */
	private void GetMail(String id, int delta) {
		// The reply must contain "result", and for a found record also "spesa" with "tipo" and
		// "prezzo", plus "prev" and "next"; a missing tag makes item(0) null and getTextContent
		// throws.
		Document get = Main.ServerCall("parametri/spese",
				"RPC_azione=load&tipo=".concat(id).concat("&delta=").concat(String.valueOf(delta)));
		
		// Resets to view state before the reply is read, so the empty-result branch leaves
		// statusInfo at 0 even after a save or undo.
		ButtonStateVis();

		if (get.getElementsByTagName("result").item(0).getTextContent().isEmpty()) { //non esiste la spesa o si sta navigando senza?
			ButtonNoMail();
			pulisciCampi();
			NavButtonFirst();
			NavButtonLast();
			return;
		}
		else {
			//populate e gestione pulsanti di navigazione
			Element ELmail = (Element) get.getElementsByTagName("spesa").item(0);
			this.combo_tipo.setSelectedItemID(ELmail.getElementsByTagName("tipo").item(0).getTextContent());
			// The navigation key follows the loaded record, so the next button press moves
			// relative to this one.
			this.idstart = ELmail.getElementsByTagName("tipo").item(0).getTextContent();
			this.text_prezzo.setText(ELmail.getElementsByTagName("prezzo").item(0).getTextContent());
		}
		// Applied again after the fields are filled; navigation is then enabled in full and
		// trimmed by the two checks below.
		ButtonStateVis();
		NavButtonON();
				
		// Empty "prev" and "next" are checked separately, so a single record disables all four
		// navigation buttons.
		if (get.getElementsByTagName("prev").item(0).getTextContent().isEmpty()) { //siamo sulla prima scheda
			NavButtonFirst(); //spengo il prev e il first
		}
		if (get.getElementsByTagName("next").item(0).getTextContent().isEmpty()) { //siamo sull'ultima scheda
			NavButtonLast(); //spengo il next e il last
		}
		
	}

	/**
	 * Starts the frame on the Swing event thread, which also runs the constructor's server calls.
	 */
	public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ParamSpese().setVisible(true);
            }
        });
    }
}
