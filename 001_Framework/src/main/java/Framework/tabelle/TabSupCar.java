/*
 * Builds a Swing frame that shows and maintains one record at a time from the server endpoint
 * "tabelle/supcar". Each record has a code, a value stored either as an amount or as a percentage,
 * and start and end validity dates. Toolbar events go to handler methods that send
 * RPC_azione=load, save, search or delete requests through Main.ServerCall and copy the XML reply
 * into the fields. The fields ids, idstart, statusInfo and fromnew are shared by all handlers and
 * decide what Save, Undo and closing do. Every navigation reloads through getSupplementi with the
 * current id and a delta, and the reply's prev and next elements decide which navigation buttons
 * stay enabled.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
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

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Get and Annulla override cybFrame methods. Get receives a search-result table and a selected
 * row. Annulla is also reached from the Undo button, and its return value is the confirmation
 * answer when there is one.
 */
public class TabSupCar extends cybFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Corner radius passed to every RoundedBorder built here, so the normal, default and error
     * borders all share the same shape.
     */
    private final int RADIUS = 6;

    /**
     * Code of the last record that was loaded, picked from a search result or saved;
     * getSupplementi, Get, lst_resultMouseClicked and save all set it.
     */
    private String idstart = "0";
    /**
     * Form mode: 0 while viewing (ButtonStateVis), 1 while editing (ButtonStateEdit), 2 while
     * searching (but_searchActionPerformed). Annulla switches on it, and only mode 1 makes closing
     * the window ask for confirmation.
     */
    private int statusInfo = 0;
    /**
     * 1 after New and 0 after Edit. It is sent as the fromnew parameter of the save request, and
     * when it is 1, defaultColor also resets the code field, which is editable only for a new
     * record.
     */
    private int fromnew = 0;
    /**
     * Server id of the record on screen, starting at "0". The load, navigation, save and delete
     * requests are all built from it, and it is replaced by the id the server returns after a load
     * or save.
     */
    private String ids = "0";
    private JLabel AziendaLabel;
    private cybDatePicker DataFine_text;
    private cybDatePicker DataInizio_text;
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
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    /**
     * Wait icon in the status bar; save shows it for the duration of the server call and hides it
     * again on every path through that method.
     */
    JLabel label_wait;
    private JToolBar main_ToolBar;
    private cybPanel panel_generale;
    private JTabbedPane panel_main;
    private JPanel statusPanel;
    private cybTextField text_codice;
    /**
     * Starts with the text "Default Text". The constructor's calls then clear and hide it;
     * attivaCampi makes it editable but does not make it visible again.
     */
    private cybTextField text_default;
    private cybTextField text_percentuale;
    private cybTextField text_supplemento;
    /**
     * PanelContainer, ToolBar and PanelMain are public and are handed to the cybFrame base through
     * SetPanelMain and SetToolbar at the end of initComponents.
     */
    public cybPanel PanelContainer;
    public cybToolBar ToolBar;
    public cybPanel PanelMain;

    /**
     * The order matters: the components must exist before the fields are disabled and cleared. The
     * print button is excluded from the navigation states, the view state is set, and only then is
     * the first record loaded.
     */
    public TabSupCar() {
        initComponents();
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        disattivaCampi();
        pulisciCampi();
        ToolBar.getButton("but_print").setEnabledInNavigating(false);
        ToolBar.getButton("but_print").setActiveInNavigating(false);
        ButtonStateVis();
        // Loading from id "0" with delta 999 uses the same delta as the End button, so the window
        // opens on whatever record the server returns for that move.
        getSupplementi(ids, 999);
    }

    /**
     * Builds the component tree. PanelContainer stacks the cybToolBar, PanelMain and the status
     * bar; PanelMain holds a tabbed pane whose single tab is panel_generale with the input fields.
     * A hidden JToolBar of plain JButtons is also created and wired to the same handler methods.
     */
    private void initComponents() {

        // DO_NOTHING_ON_CLOSE leaves the close decision to formWindowClosing, which may ask for
        // confirmation and disposes the frame itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Supplementi Carburante");
        setName("anag_supcar");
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

        // These 16x16 sizes are overridden horizontally by the status layout, which fixes the
        // label's width at 199.
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        // Hidden until but_saveActionPerformed shows it during the save call.
        label_wait.setVisible(false);

        GroupLayout gl_statusPanel = new GroupLayout(statusPanel);
        statusPanel.setLayout(gl_statusPanel);
        // The label sits at the left and the wait icon at the right, separated by a gap that
        // starts at 342 and can grow with the panel width.
        gl_statusPanel.setHorizontalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 342, Short.MAX_VALUE)
                    .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        gl_statusPanel.setVerticalGroup(
            gl_statusPanel.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, gl_statusPanel.createSequentialGroup()
                    .addGroup(gl_statusPanel.createParallelGroup(Alignment.BASELINE)
                        .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(3, Short.MAX_VALUE))
        );

        but_exit = new JButton();

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_exitActionPerformed();
            }
        });

       // Each cybToolBar event is routed to the same handler method as the matching hidden
       // JButton, so both toolbars behave alike. The pressed, added and removed notifications are
       // ignored.
       ToolBar = new cybToolBar();
       ToolBar.addToolBarEventListener(new cybToolBarEventListener() {

            public void cybToolBarEventNew(cybToolBarEvent evt) {
                but_newActionPerformed();
            }

            public void cybToolBarEventEdit(cybToolBarEvent evt) {
                but_editActionPerformed();
            }

            public void cybToolBarEventSave(cybToolBarEvent evt) {
                but_saveActionPerformed();
            }

            public void cybToolBarEventPrint(cybToolBarEvent evt) {
                but_printActionPerformed();
            }

            public void cybToolBarEventSearch(cybToolBarEvent evt) {
                but_searchActionPerformed();
            }

            public void cybToolBarEventLaunch(cybToolBarEvent evt) {
                 but_launchActionPerformed();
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
               but_deleteActionPerformed();
            }

            public void cybToolBarEventExit(cybToolBarEvent evt) {
                but_exitActionPerformed();
            }

            public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {}

            public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {}

            public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {}
        });

        PanelMain = new cybPanel();
        PanelMain.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));

        panel_main = new JTabbedPane();
        panel_main.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));

        panel_generale = new cybPanel();
        panel_generale.setBorder(Main.cybTitledBorder("Supplemento"));

        label_1 = new JLabel();
        text_codice = new cybTextField();
        // The IDs "1" to "5" go to the code field, the value field, the two date pickers and the
        // percentage field; text_default is the only input left without an ID.
        text_codice.setID("1");
        label_2 = new JLabel();

        text_supplemento = new cybTextField();
        // Setting the field's own text again when focus leaves it sends the typed value back
        // through cybTextField.setText. Whatever handling that method applies therefore runs as
        // soon as the user leaves the field.
        text_supplemento.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                text_supplemento.setText(text_supplemento.getText());
            }
        });
        text_supplemento.setID("2");

        text_default = new cybTextField();

        DataInizio_text = new cybDatePicker();
        DataInizio_text.setID("3");
        DataFine_text = new cybDatePicker();
        DataFine_text.setID("4");
        label_3 = new JLabel();
        label_4 = new JLabel();
        text_percentuale = new cybTextField();
        // Same focus-loss step as for the value field, applied to the percentage field.
        text_percentuale.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                text_percentuale.setText(text_percentuale.getText());
            }
        });
        text_percentuale.setID("5");
        label_5 = new JLabel();

        label_1.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));	// NOI18N
        label_1.setText("Codice");
        label_1.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_codice.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));	// NOI18N
        text_codice.setBorder(new RoundedBorder(RADIUS));
        label_2.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));		// NOI18N
        label_2.setText("Valore");
        label_2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_supplemento.setBorder(new RoundedBorder(RADIUS));
        // Both numeric fields use the numeric handler. The save logic later compares their text
        // with the literal "0,00" to decide which one carries the record's value.
        text_supplemento.setNumericHandler(true);
        // Numbers are right-aligned. The same holds for the percentage field.
        text_supplemento.setHorizontalAlignment(SwingConstants.RIGHT);
        text_supplemento.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        text_default.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        text_default.setText("Default Text");
        text_default.setBorder(new RoundedBorder(RADIUS));
        DataInizio_text.setBorder(new RoundedBorder(RADIUS));
        DataInizio_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        // The date pickers have a fixed height of 20 and a minimum width of 82 but may stretch
        // horizontally.
        DataInizio_text.setMaximumSize(new Dimension(32767, 20));
        DataInizio_text.setMinimumSize(new Dimension(82, 20));
        DataInizio_text.setPreferredSize(new Dimension(82, 20));
        DataFine_text.setBorder(new RoundedBorder(RADIUS));
        DataFine_text.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        DataFine_text.setMaximumSize(new Dimension(32767, 20));
        DataFine_text.setMinimumSize(new Dimension(82, 20));
        DataFine_text.setPreferredSize(new Dimension(82, 20));
        label_3.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        label_3.setText("Data Inizio Validità");
        label_3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        label_4.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        label_4.setText("Data Fine Validità");
        label_4.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        text_percentuale.setBorder(new RoundedBorder(RADIUS));
        text_percentuale.setNumericHandler(true);
        text_percentuale.setHorizontalAlignment(SwingConstants.RIGHT);
        text_percentuale.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        label_5.setFont(new Font("DejaVu Serif", Font.PLAIN, 12));
        label_5.setText("Percentuale");
        label_5.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        // This JToolBar is neither visible nor enabled, and its layout slot is only 63 by 38. It
        // is registered with SetToolbar before the visible cybToolBar is registered the same way
        // at the end of initComponents.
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
        main_ToolBar.setRollover(true);
        but_new.setFont(new Font("Tahoma", Font.PLAIN, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed();
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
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
        // Save, Search launch and Undo start disabled; which buttons are active afterwards is set
        // through ToolBar.buttonManager.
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
                but_printActionPerformed();
            }	
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_search.setIcon(Main.RetrieveIcon("search_24"));
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_searchActionPerformed();
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_launch.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_launchActionPerformed();
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_begin.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_beginActionPerformed();
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_prev.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_prevActionPerformed();
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_nextActionPerformed();
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                but_endActionPerformed();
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
                but_deleteActionPerformed();
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new Font("Tahoma", Font.PLAIN, 12));	// NOI18N
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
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

        // Associo i pulsanti
        SetToolbar(main_ToolBar);
        
        
        // Code and value share the first row, with the percentage field aligned under the value.
        // The two dates with their labels sit to the right, and the percentage label, hidden
        // toolbar and text_default are placed below, with a flexible right margin of 68.
        GroupLayout gl_panel_generale = new GroupLayout(panel_generale);
		gl_panel_generale.setHorizontalGroup(
			gl_panel_generale.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
						.addGroup(gl_panel_generale.createSequentialGroup()
							.addGap(11)
							.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
								.addGroup(gl_panel_generale.createSequentialGroup()
									.addGap(2)
									.addComponent(label_1)
									.addGap(43)
									.addComponent(label_2))
								.addGroup(gl_panel_generale.createSequentialGroup()
									.addGap(1)
									.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
									.addGap(25)
									.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
										.addComponent(text_supplemento, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
										.addGroup(gl_panel_generale.createSequentialGroup()
											.addGap(1)
											.addComponent(text_percentuale, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))))
							.addGap(26)
							.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
								.addComponent(DataInizio_text, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_generale.createSequentialGroup()
									.addGap(1)
									.addComponent(label_3, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
							.addGap(18)
							.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
								.addComponent(label_4, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
								.addGroup(gl_panel_generale.createParallelGroup(Alignment.TRAILING)
									.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
									.addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))))
						.addGroup(gl_panel_generale.createSequentialGroup()
							.addGap(101)
							.addComponent(label_5))
						.addGroup(gl_panel_generale.createSequentialGroup()
							.addContainerGap()
							.addComponent(text_default, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(68, Short.MAX_VALUE))
		);
		// Vertically, labels sit above their fields, a 15-pixel gap leads to the percentage row
		// and a 51-pixel gap to the hidden toolbar row, and the remaining space (at least 136) is
		// left at the bottom.
		gl_panel_generale.setVerticalGroup(
			gl_panel_generale.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_panel_generale.createSequentialGroup()
					.addGap(14)
					.addGroup(gl_panel_generale.createParallelGroup(Alignment.TRAILING)
						.addGroup(gl_panel_generale.createSequentialGroup()
							.addGroup(gl_panel_generale.createParallelGroup(Alignment.TRAILING)
								.addGroup(gl_panel_generale.createSequentialGroup()
									.addComponent(label_2)
									.addGap(1))
								.addGroup(gl_panel_generale.createSequentialGroup()
									.addComponent(label_1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
									.addGap(2)))
							.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
								.addComponent(text_supplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(text_codice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
							.addGroup(gl_panel_generale.createSequentialGroup()
								.addComponent(label_4)
								.addGap(3)
								.addComponent(DataFine_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
							.addGroup(gl_panel_generale.createSequentialGroup()
								.addComponent(label_3)
								.addGap(3)
								.addComponent(DataInizio_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
					.addGap(15)
					.addComponent(label_5)
					.addGap(2)
					.addComponent(text_percentuale, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(51)
					.addGroup(gl_panel_generale.createParallelGroup(Alignment.LEADING)
						.addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
						.addComponent(text_default, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(136, Short.MAX_VALUE))
		);
		panel_generale.setLayout(gl_panel_generale);

        // panel_generale is the only tab; Annulla case 2 and lst_resultMouseClicked remove all
        // tabs and add this same panel back.
        panel_main.addTab("Supplementi", panel_generale);

        // The tabbed pane fills PanelMain, with a 5-pixel gap at the top and 3 at the bottom.
        GroupLayout gl_PanelMain = new GroupLayout(PanelMain);
		gl_PanelMain.setHorizontalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addComponent(panel_main, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
		);
		gl_PanelMain.setVerticalGroup(
			gl_PanelMain.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_PanelMain.createSequentialGroup()
					.addGap(5)
					.addComponent(panel_main, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
					.addGap(3))
		);
		PanelMain.setLayout(gl_PanelMain);
                    
        // PanelContainer fills the whole content pane in both directions.
        GroupLayout groupLayout = new GroupLayout(getContentPane());
        groupLayout.setHorizontalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(PanelContainer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        getContentPane().setLayout(groupLayout);
        
        // Giving the container the frame's name "anag_supcar" ties the panel to this window's
        // name.
        PanelContainer.setName(getName());
                     
        // Top to bottom: toolbar at its preferred height, PanelMain growing from 369, and the
        // status bar fixed at 19 pixels high and 590 wide.
        GroupLayout gl_PanelContainer = new GroupLayout(PanelContainer);
        gl_PanelContainer.setHorizontalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 590, GroupLayout.PREFERRED_SIZE)
                .addComponent(ToolBar, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
                .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
        );
        gl_PanelContainer.setVerticalGroup(
            gl_PanelContainer.createParallelGroup(Alignment.LEADING)
                .addGroup(gl_PanelContainer.createSequentialGroup()
                    .addComponent(ToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(PanelMain, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );
        PanelContainer.setLayout(gl_PanelContainer);
        
        // The main panel and toolbar are registered with the base frame only after all layouts are
        // set, and pack() then sizes the non-resizable window from the preferred sizes.
        SetPanelMain(PanelMain);
        SetToolbar(ToolBar);
        pack();
    }

    /**
     * fromnew is set first so that a later save sends fromnew=1 and defaultColor resets the code
     * field. The fields are enabled and emptied, ButtonStateEdit sets statusInfo to 1 so Undo and
     * closing ask first, and focus goes to the code field.
     */
    private void but_newActionPerformed() {
        fromnew = 1;
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        Main.RequestFocus(text_codice);
    }

    /**
     * Edits the record on screen, keeping its loaded values. The code stays read-only because ids
     * already identifies the record, and fromnew=0 keeps defaultColor from touching the code
     * field.
     */
    private void but_editActionPerformed() {
        fromnew = 0;
        ButtonStateEdit();
        attivaCampi();
        text_codice.setEditable(false);
        Main.RequestFocus(text_supplemento);
    }

    /**
     * Resets error colours, decides which number is the record's value, sends the save request and
     * then handles one of three outcomes: saved, code already used, or validation errors listed in
     * the reply.
     */
    private void but_saveActionPerformed() {
        label_wait.setVisible(true);
        defaultColor();
        boolean check = true;
        String msg = "E' necessario inserire: \n";
        String valorePercentuale="";
        String valoreSupp;
        int perce;
      // An exact match on "0,00" decides the branch. For example, value "12,50" and percentage
      // "0,00" send supplemento=evalNum("12,50"), perce=0 and var1 from an empty string. Value
      // "0,00" and percentage "3,00" send the percentage as supplemento with perce=1. Any other
      // text, including an empty value field, takes the first branch.
      if (!(text_supplemento.getText().equals("0,00"))){
          valoreSupp=text_supplemento.getText();
          perce=0;
          if (!(text_percentuale.getText().equals("0,00")))
              valorePercentuale=text_percentuale.getText();
      }else{
           valoreSupp=text_percentuale.getText();
           perce=1;
           System.out.println("ValoreSupp"+valoreSupp+"var"+perce);
      }
      System.out.println("percentuale"+text_percentuale.getText());
        // The code is URL-encoded; the numbers go through cybStr.evalNum; the dates are sent in
        // the pickers' string form together with the current ids and fromnew.
        Document XMLSave = Main.ServerCall("tabelle/supcar", "RPC_azione=save&"
                + "codice=".concat(cybStr.urlEncode(text_codice.getText()))
                + "&supplemento=".concat(cybStr.evalNum(valoreSupp))
                + "&perce=".concat(String.valueOf(perce))
                + "&dataI=".concat(DataInizio_text.getDateAsString())
                + "&dataF=".concat(DataFine_text.getDateAsString())
                + "&id=".concat(String.valueOf(ids))
                + "&fromnew=".concat(String.valueOf(fromnew))
                + "&var1=".concat(cybStr.evalNum(valorePercentuale)));

        // An empty errori element means the server accepted the input, and the stato element then
        // tells OK from USED. For any other stato, this method only hides the wait icon and
        // returns.
        if (XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")) {
            if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                cybMessage.MSGSAVEOK(this);
                // The id returned by the server replaces ids. Reloading with delta 0 then shows
                // the record as stored, which is how a new record becomes the current one.
                ids = XMLSave.getElementsByTagName("id").item(0).getTextContent();
                idstart = text_codice.getText();
                ButtonStateVis();
                disattivaCampi();
                pulisciCampi();
                getSupplementi(ids, 0);
            } else if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED")) {
                cybMessage.MSGSAVEUSED(this, "Codice");
                // USED marks only the code field with the error border and background;
                // defaultColor clears them on the next save when fromnew is 1.
                text_codice.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                text_codice.setBackground(Main.errorBg);

            }
            label_wait.setVisible(false);
            return;
        }
        // errori and testo are both comma-separated lists. errori goes to PanelMain.setErrors, and
        // each testo entry is appended on its own line. For example, testo "Codice,Data Inizio"
        // produces the message header followed by "Codice\n" and "Data Inizio\n".
        PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
        String[] testi = XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
        for (String testo : testi) {
            msg += testo + "\n";
        }
        label_wait.setVisible(false);
        cybMessage.MSGBASE(this, msg);
    }

    /**
     * Print only shows a message; the constructor also keeps this button out of the navigation
     * states.
     */
    private void but_printActionPerformed() {
        cybMessage.MSGBASE(this, "Non Ancora Implementato!");
    }

    /**
     * Clears the form and makes the code field editable so it can hold search criteria.
     * ButtonStateSearch does not touch statusInfo, so it is set to 2 afterwards, which sends Undo
     * to the case that restores the tab and reloads.
     */
    private void but_searchActionPerformed() {
        pulisciCampi();
        text_codice.setEditable(true);
        ButtonStateSearch();
        statusInfo = 2;
    }

    /**
     * The row is checked against the table's bounds before use. Column 0 supplies the code and
     * column 2 the server id, and the record is then reloaded with delta 0 in the view state.
     */
    @Override
    public void Get(cybTable modelSearch, int rowselect) {
        if(rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
            idstart = modelSearch.getValueAt(rowselect, 0).toString();
            ids = modelSearch.getValueAt(rowselect, 2).toString();
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            ToolBar.buttonManager(0);
            getSupplementi(ids, 0);
        }
    }

    /**
     * Sends the code (URL-encoded) and the value field text as search criteria, then passes the
     * XML result to Main.ApriFaseRicerca together with this frame.
     */
    private void but_launchActionPerformed() {
        Document XMLSearch = Main.ServerCall("tabelle/supcar", "RPC_azione=search&"
                + "codice=".concat(cybStr.urlEncode(text_codice.getText()))
                + "&numero=".concat(text_supplemento.getText()));
        Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
    }

    /**
     * Does the same as Get for a JTable that was clicked directly. It also rebuilds the single tab
     * and then empties the table. The model must be a DefaultTableModel for the cast to work.
     */
    private void lst_resultMouseClicked(java.awt.event.MouseEvent evt) {
        JTable lst_result = (JTable)evt.getSource();
        if(lst_result.getSelectedRow() >= 0 && lst_result.getSelectedRow() < lst_result.getRowCount()) {
            idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
            ids = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 2).toString();
            panel_main.removeAll();
            panel_main.addTab("Supplementi", null, panel_generale, null);
            pulisciCampi();
            disattivaCampi();
            ButtonStateVis();
            getSupplementi(ids, 0);
            panel_main.revalidate();
            panel_main.repaint();
            DefaultTableModel model = (DefaultTableModel)lst_result.getModel();
            // Rows are removed from the last to the first, so each remaining row keeps its index
            // while the loop runs.
            for(int i = model.getRowCount() - 1; i >= 0; i--)
                model.removeRow(i);
        }
    }

    /**
     * Navigation deltas: -999 first, -1 previous, 1 next, 999 last, each relative to the current
     * ids. Delta 0, used elsewhere, reloads the current record.
     */
    private void but_beginActionPerformed() {
        getSupplementi(ids, -999);
    }

    private void but_prevActionPerformed() {
        getSupplementi(ids, -1);
    }

    private void but_nextActionPerformed() {
        getSupplementi(ids, 1);
    }

    private void but_endActionPerformed() {
        getSupplementi(ids, 999);
    }

    /**
     * Asks for confirmation using the value field's text, then sends ids as the codice of the
     * delete request. With stato OK, an empty prev element means nothing precedes the deleted
     * record, so the first record is loaded; otherwise the previous one is. USED shows a
     * cannot-delete message, and any other stato does nothing.
     */
    private void but_deleteActionPerformed() {
        int res = cybMessage.CFRDELETE(this, "il supplemento ".concat(text_supplemento.getText()));
        if(res == javax.swing.JOptionPane.YES_OPTION) {
            Document XMLDel = Main.ServerCall("tabelle/supcar", "RPC_azione=delete&codice=".concat(ids));
            if(XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) {
                if(XMLDel.getElementsByTagName("prev").item(0).getTextContent().isEmpty())
                    getSupplementi(ids, -999);
                else
                    getSupplementi(ids, -1);
            }
            else if(XMLDel.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
                cybMessage.MSGNODELETE(this, "Supplemento");
        }
    }

    private void but_undoActionPerformed() {
        Annulla();
    }
    
    /**
     * Returns the confirmation answer only in mode 1, and 0 otherwise.
     */
    @Override
    public int Annulla(){       
        int res = 0;
        // Mode 0 has nothing to undo. Mode 1 discards edits only after confirmation. Mode 2
        // restores the tab and reloads without asking. Any other value resets and reloads without
        // asking.
        switch(statusInfo) {
            case 0:
                break;
            case 1: {
                res = cybMessage.CFRUNDO(this);
                if(res == javax.swing.JOptionPane.YES_OPTION) {
                    defaultColor();
                    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();
                    getSupplementi(ids, 0);
                    panel_generale.requestFocusInWindow();
                    statusInfo = 0;
                }
            } break;
            // ButtonStateVis resets statusInfo to 0 here, so this case needs no explicit reset.
            case 2: {
                panel_main.removeAll();
                panel_main.addTab("Supplementi", panel_generale);
                panel_main.revalidate();
                panel_main.repaint();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getSupplementi(ids, 0);
            } break;
            default: {
                defaultColor();
                pulisciCampi();
                disattivaCampi();
                ButtonStateVis();
                getSupplementi(ids, 0);
                panel_generale.requestFocusInWindow();
                statusInfo = 0;
            } break;
        }  
        return res;
    }

    /**
     * Sending WINDOW_CLOSING through processWindowEvent makes the Exit button follow the same
     * confirmation path as the window's close control.
     */
    private void but_exitActionPerformed() {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Only mode 1 (editing) asks before closing, and a negative answer keeps the window open.
     * Viewing and searching close directly after clearing the fields.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if(statusInfo == 1) {
            int res = cybMessage.CFRUNDO(this);
            if(res == javax.swing.JOptionPane.YES_OPTION) {
                pulisciCampi();
                dispose();
            }
        }
        else {
            pulisciCampi();
            dispose();
        }
    }

    /**
     * Setting the fields opaque makes their background colour visible, which the default and error
     * backgrounds rely on. The date pickers are enabled rather than made editable.
     */
    private void attivaCampi() {
        text_codice.setEditable(true);
        text_supplemento.setEditable(true);
        text_percentuale.setEditable(true);

        text_codice.setOpaque(true);
        text_supplemento.setOpaque(true);
        text_percentuale.setOpaque(true);
        text_default.setEditable(true);
        DataFine_text.setEnabled(true);
        DataInizio_text.setEnabled(true);
    }

    /**
     * Text fields are cleared with null and date pickers with an empty date string.
     */
    private void pulisciCampi() {
        text_codice.setText(null);
        text_supplemento.setText(null);
        text_percentuale.setText(null);
        text_default.setText(null);
        DataFine_text.setDateFromString("");
        DataInizio_text.setDateFromString("");
    }

    /**
     * Besides locking the fields, this hides text_default. Clearing opacity removes the visible
     * background until attivaCampi runs again.
     */
    private void disattivaCampi() {
        text_codice.setEditable(false);
        text_supplemento.setEditable(false);
        text_percentuale.setEditable(false);

        text_codice.setOpaque(false);
        text_supplemento.setOpaque(false);
        text_percentuale.setOpaque(false);
        text_default.setVisible(false);
        text_default.setEditable(false);
        DataFine_text.setEnabled(false);
        DataInizio_text.setEnabled(false);
    }

    /**
     * Each of the three button-state methods pairs a ToolBar.buttonManager mode (0 view, 1 edit, 2
     * search) with the form mode. ButtonStateVis and ButtonStateEdit also set statusInfo;
     * ButtonStateSearch leaves it to its caller.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        ToolBar.buttonManager(0);
    }

    private void ButtonStateSearch() {
        ToolBar.buttonManager(2);
    }

    private void ButtonStateEdit() {
        statusInfo = 1;
        ToolBar.buttonManager(1);
    }

    /**
     * Runs before each save so that only the errors from the current reply stay highlighted. The
     * code field is reset only for a new record, the only case where it can be edited.
     */
    private void defaultColor() {
        if (fromnew==1) {
            text_codice.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            text_codice.setBackground(Main.defaultBg);
        }
        DataInizio_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        DataInizio_text.setBackground(Main.defaultBg);
        DataFine_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        DataFine_text.setBackground(Main.defaultBg);
        text_percentuale.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_percentuale.setBackground(Main.defaultBg);
        text_supplemento.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
        text_supplemento.setBackground(Main.defaultBg);
    }

    /**
     * The NavButton methods update the hidden JButtons directly and, for first and last, also tell
     * the cybToolBar.
     */
    private void NavButtonON() {
        but_begin.setEnabled(true);
        but_prev.setEnabled(true);
        but_next.setEnabled(true);
        but_end.setEnabled(true);
    }

    private void NavButtonFirst() {
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        ToolBar.NavButtonFirst();
    }

    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        ToolBar.NavButtonLast();
    }

    /**
     * Loads the record reached from id by delta and fills the form. When the perce element is "1",
     * the stored value goes into the percentage field and the value field is emptied; otherwise
     * the reverse. ids and idstart are then taken from the reply, so the next move is relative to
     * the record now shown. If errore is not empty, the form is cleared and locked instead.
     */
    private void getSupplementi(String id, int delta) {
        Document XMLts = Main.ServerCall("tabelle/supcar", "RPC_azione=load&"
                + "codice=".concat(id)
                + "&delta=".concat(String.valueOf(delta)));
        if(XMLts.getElementsByTagName("errore").item(0).getTextContent().isEmpty()) {
            Element XMLBase = (Element)XMLts.getElementsByTagName("supplementi").item(0);
                text_codice.setText(XMLBase.getElementsByTagName("codice").item(0).getTextContent());
                DataInizio_text.setDateFromString(XMLBase.getElementsByTagName("dataI").item(0).getTextContent());
                DataFine_text.setDateFromString(XMLBase.getElementsByTagName("dataF").item(0).getTextContent());
                if (XMLBase.getElementsByTagName("perce").item(0).getTextContent().equals("1")){
                text_percentuale.setText(cybStr.formatNum(XMLBase.getElementsByTagName("supplemento").item(0).getTextContent()));
                text_supplemento.setText("");}
                    else {
                    text_supplemento.setText(cybStr.formatNum(XMLBase.getElementsByTagName("supplemento").item(0).getTextContent()));
                    text_percentuale.setText("");
                    }
                ids = XMLBase.getElementsByTagName("id").item(0).getTextContent();
                idstart = XMLBase.getElementsByTagName("codice").item(0).getTextContent();
        }
        else {
            pulisciCampi();
            disattivaCampi();
        }
        // The navigation buttons are first all enabled and the toolbar set to view mode, and then
        // trimmed. For example, a reply with empty prev and next (a single record) disables first,
        // previous, next and last, while a non-empty prev with an empty next disables only next
        // and last.
        NavButtonON();
        ToolBar.buttonManager(0);
        if(XMLts.getElementsByTagName("prev").item(0).getTextContent().trim().equals(""))
            NavButtonFirst();
        if(XMLts.getElementsByTagName("next").item(0).getTextContent().trim().equals(""))
            NavButtonLast();
    }

    /**
     * Creates and shows the frame on the event dispatch thread through EventQueue.invokeLater.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new TabSupCar().setVisible(true);
            }
        });
    }
}
