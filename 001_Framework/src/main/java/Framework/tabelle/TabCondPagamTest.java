/*
 * Builds a test window that lays out an instalment schedule for an invoice amount, using the
 * payment-term settings of the TabCondPagam form registered as "anag_condpagam". Pressing Esegui
 * empties the table and splits amount and tax into per-instalment amounts with getImportiRate. It
 * then calls getRate once per instalment: the first call starts from the picked date plus the
 * first-instalment days, and each later call starts from the previous row's due date plus the
 * spacing days. checkScostamento then moves any gap between the row total and the amount onto the
 * first row. The static numeroRata counter is the state the handler and getRate share to number
 * rows and index amounts.
 */
package Framework.tabelle;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Frame with date, amount and tax inputs, an Esegui button and a five-column result table; every
 * toolbar button except exit is disabled at construction.
 */
public class TabCondPagamTest extends cybFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Corner radius passed to every RoundedBorder in the form.
	 */
	private final int RADIUS = 6;
	/**
	 * cal is read only once, when the field initialisers run, to build oggi; sdf is also the
	 * pattern getRate writes dates with, the same dd/MM/yyyy layout it parses, so a row's due date
	 * can feed the next getRate call.
	 */
	private Calendar cal = Calendar.getInstance();
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Today's date fixed at construction; pulisciCampi resets the picker to this value, so it does
	 * not advance while the frame stays open.
	 */
	public String oggi = String.valueOf(sdf.format(cal.getTime()));
	/**
	 * Static, so shared by every instance; the Esegui handler sets it to 0 and each getRate call
	 * increments it before use, so rows are numbered from 1 while the amounts array is read from
	 * index 0.
	 */
	public static int numeroRata;
	private JLabel AziendaLabel;
    private JButton but_begin;
    private JButton but_delete;
    private JButton but_edit;
    private JButton but_end;
    private JButton but_esegui;
    private JButton but_exit;
    private JButton but_launch;
    private JButton but_new;
    private JButton but_next;
    private JButton but_prev;
    private JButton but_print;
    private JButton but_save;
    private JButton but_search;
    private JButton but_undo;
    private JLabel label_data;
    private JLabel label_default2;
    private JLabel label_default3;
    JLabel lbl_wait;
    private JTable list_result;
    private JToolBar main_ToolBar;
    private JScrollPane panel_list;
    private JPanel panel_main;
    private JPanel statusPanel;
    private cybDatePicker text_data;
    private cybTextField text_default1;
    private cybTextField text_importo;
    private cybTextField text_imposta;
    
	/**
	 * Order matters: initComponents must create the buttons and fields before ButtonStateEdit and
	 * pulisciCampi use them, or those calls would throw NullPointerException.
	 */
	public TabCondPagamTest() {
		super();
		// Inizializzo i componenti
		initComponents();
		// Inizializzo le risorse
	    setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
	    
	    // Procedo con lo stato dei pulsanti
	    ButtonStateEdit();
	    pulisciCampi();
	}

	/**
	 * Creates every component, attaches listeners to new, print, undo, exit and Esegui, lays out
	 * toolbar, input panel and status bar with GroupLayout and packs the frame; edit, save,
	 * search, launch, delete and the four navigation buttons get no listener.
	 */
	@SuppressWarnings({ "serial" })
	private void initComponents() {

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
        but_exit = new JButton();
        panel_main = new JPanel();
        label_default2 = new JLabel();
        label_default3 = new JLabel();
        label_data = new JLabel();
        text_default1 = new cybTextField();
        text_importo = new cybTextField();
        text_importo.setEditable(true);
        panel_list = new JScrollPane();
        list_result = new JTable();
        but_esegui = new JButton();
        text_data = new cybDatePicker();
        text_data.setEnabled(true);
        text_imposta = new cybTextField();
        text_imposta.setEditable(true);
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        lbl_wait = new JLabel();

        // Closing disposes only this frame instead of ending the application.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Calcolo scadenza rate");
        setName("anag_condpagam_test");
        setResizable(false);

       
        main_ToolBar.setBorder(null);
        main_ToolBar.setRollover(true);

        but_new.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24"));
        but_print.setToolTipText("Stampa");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_print.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_search.setIcon(Main.RetrieveIcon("search_24")); 
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_search);

        but_launch.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_launch);

        but_begin.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_begin);

        but_prev.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_prev);

        but_next.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_next);

        but_end.setFont(new java.awt.Font("Tahoma", 0, 12));
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_end);

        but_delete.setIcon(Main.RetrieveIcon("trash_24"));
        but_delete.setToolTipText("Elimina Scheda");
        but_delete.setFocusable(false);
        but_delete.setHorizontalTextPosition(SwingConstants.CENTER);
        but_delete.setVerticalTextPosition(SwingConstants.BOTTOM);
        main_ToolBar.add(but_delete);

        but_undo.setFont(new java.awt.Font("Tahoma", 0, 12)); 
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_undoActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_undo);

        but_exit.setIcon(Main.RetrieveIcon("LogOut_24x24"));
        but_exit.setToolTipText("Esci");
        but_exit.setBorderPainted(false);
        but_exit.setFocusable(false);
        but_exit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_exit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_exit);

        panel_main.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        label_default2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_default2.setText("Di cui imposta");
        label_default2.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));
        
        label_default3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_default3.setText("Importo");
        label_default3.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        label_data.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        label_data.setText("Calcolo rate da");
        label_data.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0));

        text_default1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        text_default1.setBorder(
                new RoundedBorder(RADIUS));

        text_importo.setBorder(new RoundedBorder(RADIUS));
        text_importo.setNumericHandler(true);
        text_importo.setHorizontalAlignment(SwingConstants.RIGHT);
       

        panel_list.setBorder(
        		new RoundedBorder(RADIUS));
        panel_list.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Five string columns; the anonymous subclass makes every cell read-only through canEdit,
        // which must keep one entry per column or isCellEditable throws for the missing index.
        list_result.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String[] {
                "Nr. rata", "Tipo Pagamento", "Scadenza Rata", "Scadenza", "Importo totale rata"
            }
        	){
				private static final long serialVersionUID = 1L;

				boolean[] canEdit = new boolean[] {
                    false, false, false, false, false
                };

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        list_result.getColumnModel().getColumn(0).setPreferredWidth(50);
        list_result.getColumnModel().getColumn(0).setMinWidth(50);
        list_result.getColumnModel().getColumn(0).setMaxWidth(50);
        list_result.getColumnModel().getColumn(1).setPreferredWidth(200);
        list_result.getColumnModel().getColumn(1).setMinWidth(200);
        list_result.getColumnModel().getColumn(1).setMaxWidth(200);
        // Column 2 holds the due date from getRate and is pinned to zero width, so it stays in
        // each row but is hidden; the visible Scadenza column shows the payment date.
        list_result.getColumnModel().getColumn(2).setPreferredWidth(0);
        list_result.getColumnModel().getColumn(2).setMinWidth(0);
        list_result.getColumnModel().getColumn(2).setMaxWidth(0);
        list_result.getColumnModel().getColumn(3).setPreferredWidth(150);
        list_result.getColumnModel().getColumn(3).setMinWidth(150);
        list_result.getColumnModel().getColumn(3).setMaxWidth(150);
        list_result.getColumnModel().getColumn(4).setPreferredWidth(200);
        list_result.getColumnModel().getColumn(4).setMinWidth(200);
        list_result.getColumnModel().getColumn(4).setMaxWidth(200);
        panel_list.setViewportView(list_result);
        
        but_esegui.setText("Esegui");
        but_esegui.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_eseguiActionPerformed(evt);
            }
        });
        
        text_data.setBorder(new RoundedBorder(RADIUS));
        text_data.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
        
        text_imposta.setBorder(new RoundedBorder(RADIUS));
        text_imposta.setNumericHandler(true);
        text_imposta.setHorizontalAlignment(SwingConstants.RIGHT);

        // Input panel: label-over-field pairs for date, amount and tax in one row followed by
        // Esegui, with the table below; text_default1 is laid out 1 pixel wide and high beside the
        // table.
        GroupLayout panel_mainLayout = new GroupLayout(panel_main);
        panel_main.setLayout(panel_mainLayout);
        panel_mainLayout.setHorizontalGroup(
            panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel_mainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panel_mainLayout.createSequentialGroup()
                        .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_data)
                            .addComponent(text_data, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                            )
                        .addGap(18, 18, 18)
                        .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(label_default3)
                            .addComponent(text_importo, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 42, Short.MAX_VALUE)
                        .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(text_imposta, 0, 0, Short.MAX_VALUE)
                            .addComponent(label_default2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(121, 121, 121)
                        .addComponent(but_esegui)
                        .addGap(20, 20, 20)
                        )
                    .addGroup(GroupLayout.Alignment.TRAILING, panel_mainLayout.createSequentialGroup()
                    	.addComponent(panel_list, GroupLayout.DEFAULT_SIZE, 583, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(text_default1, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()))
                        
                    ));
        panel_mainLayout.setVerticalGroup(
            panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panel_mainLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                
                .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(GroupLayout.Alignment.TRAILING, panel_mainLayout.createSequentialGroup()
                        .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(label_data, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addComponent(label_default3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                            .addComponent(label_default2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(panel_mainLayout.createSequentialGroup()
                                .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(text_importo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(text_data, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                                .addGap(1, 1, 1))
                            .addComponent(text_imposta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(but_esegui, GroupLayout.Alignment.TRAILING))
                .addGap(1, 1, 1)
                
                .addGroup(panel_mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panel_mainLayout.createSequentialGroup()
                        .addGap(179, 179, 179)
                        .addComponent(text_default1, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panel_mainLayout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(panel_list, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)))
                .addGap(264, 264, 264)));
        

        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));

        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        lbl_wait.setVisible(false);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 379, Short.MAX_VALUE)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(3, Short.MAX_VALUE)));

        // GroupLayout del frame.
        GroupLayout layout = new GroupLayout(getContentPane());
        // Toolbar, input panel and status bar are stacked vertically, each stretched to the frame
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)

            .addComponent(panel_main, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)

            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panel_main, GroupLayout.PREFERRED_SIZE, 307, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));

        getContentPane().setLayout(layout);

        SetToolbar(main_ToolBar);

        // Sizes the frame from the preferred sizes of the layouts; since setResizable(false) was
        // called earlier, the user cannot change that size.
        pack();

    }
		 

	/**
	 * Shows only cybMessage's not-implemented notice.
	 */
	private void but_printActionPerformed(ActionEvent evt) {
		cybMessage.MSGNOTIMPLEMENTED(this);
	}

	/**
	 * Restores the default date, amount and tax through pulisciCampi, then has the table relaid
	 * out and repainted.
	 */
	private void but_undoActionPerformed(ActionEvent evt) {
		pulisciCampi();
		list_result.removeAll();
		list_result.revalidate();
		list_result.repaint();
	}

	/**
	 * Same effect as closing the window, given the DISPOSE_ON_CLOSE operation.
	 */
	private void but_exitActionPerformed(ActionEvent evt) {
		dispose();
	}

	/**
	 * Same reset as the undo handler.
	 */
	private void but_newActionPerformed(ActionEvent evt) {
		pulisciCampi();
		list_result.removeAll();
		list_result.revalidate();
		list_result.repaint();
	}

	/**
	 * The date is checked first; then the settings form is fetched and the table model emptied
	 * before either branch adds rows, so a rerun replaces the previous schedule rather than
	 * appending to it.
	 */
	private void but_eseguiActionPerformed(ActionEvent evt) {
		// A null date string marks an unusable date: a message is shown and the table is left as
		// it was.
		if (text_data.getDateAsString() == null){
			cybMessage.MSGBASE(null, "Data non valida");
			return;
		}
		// Instalment count, spacing, fixed day, excluded months and split mode all come from this
		// form; the cast requires the registered object to be a TabCondPagam.
		TabCondPagam formCP = (TabCondPagam) Main.RecuperaFase("anag_condpagam");
		DefaultTableModel lstModel = (DefaultTableModel) list_result.getModel();
		while (lstModel.getRowCount() > 0) lstModel.removeRow(0);
		// A count of 0 skips the calculation and shows one row numbered 0 with the picked date as
		// both due and payment date and the amount text as typed. Every field read with
		// Integer.valueOf here must hold an integer string, as anything else, empty text included,
		// throws NumberFormatException.
		if (Integer.valueOf(formCP.text_numrate.getText()) != 0){
			// Resetting here makes the first getRate call of this run produce row 1 and read
			// rate[0], whatever an earlier run left behind.
			numeroRata = 0;
			list_result.setModel(lstModel);
			list_result.revalidate();
			list_result.repaint();
			// Amounts are typed in Italian notation: dots are dropped as thousand separators and
			// the comma becomes the decimal point, so "1.234,56" parses as 1234.56.
			float importo = Float.valueOf(text_importo.getText().replace(".", "").replace(",", "."));
			float iva = Float.valueOf(text_imposta.getText().replace(".", "").replace(",", "."));
			// A negative count throws NegativeArraySizeException when the amounts array is
			// allocated.
			int nrate = Integer.valueOf(formCP.text_numrate.getText());
			float[] rate = new float[nrate];
			// Index of the due-date mode: 0 selects the 30-day month arithmetic in getRate, any
			// other index real calendar days.
			int tiposcad = formCP.combo_scadpag.getSelectedIndex();
			// espressi in giorni
			int primarata = Integer.valueOf(formCP.text_primarata.getText());
			// primarata offsets the first instalment from the picked date and giornirate each
			// later one from the previous due date, both in days; fisso is a fixed payment day,
			// escluso1 and escluso2 are month numbers 1 to 12 where payment is not allowed (0
			// matches none), and spostata1 and spostata2 are the days used when a payment leaves
			// those months.
			int giornirate = Integer.valueOf(formCP.text_distanzarate.getText());
			int fisso = Integer.valueOf(formCP.text_giornofisso.getText());
			int escluso1 = Integer.valueOf(formCP.text_escluso1.getText());
			int escluso2 = Integer.valueOf(formCP.text_escluso2.getText());
			int spostata1 = Integer.valueOf(formCP.text_spostato1.getText());
			int spostata2 = Integer.valueOf(formCP.text_spostato2.getText());				
			
			// Split mode comes from combo_rataiva's index and is handled case by case in
			// getImportiRate.
			rate = getImportiRate(importo, iva, nrate, formCP.combo_rataiva.getSelectedIndex());
 		
			// First row: the picked date plus primarata days.
			String[] out = getRate(rate, formCP.text_tipopag.getText(), text_data.getDateAsString(),
					primarata, fisso, escluso1, escluso2, spostata1, spostata2, tiposcad);
			lstModel.addRow(out);
			// Each later row starts from out[2], the previous row's due date, not its payment
			// date, so fixed-day and excluded-month shifts do not build up from one instalment to
			// the next.
			for (int i = 1; i < nrate; i++){
				out = getRate(rate, formCP.text_tipopag.getText(), String.valueOf(out[2]),
						giornirate, fisso, escluso1, escluso2, spostata1, spostata2, tiposcad);
				lstModel.addRow(out);
			}
			// Runs after every row exists so that the total covers all instalments; any difference
			// lands on row 1.
			checkScostamento(lstModel, importo);
			list_result.setModel(lstModel);
			list_result.revalidate();
			list_result.repaint();
		}else{
			String[] out = new String[5];
			out[0] = "0";
			out[1] = formCP.text_tipopag.getText();
			out[2] = text_data.getDateAsString();
			out[3] = text_data.getDateAsString();		
			out[4] = text_importo.getText();
			lstModel.addRow(out);
		}
	}

	/**
	 * Defaults for a fresh calculation: today's date, amount 120,00 and tax 20,00, written in the
	 * comma-decimal form the Esegui handler parses.
	 */
	private void pulisciCampi() {
		text_data.setDateFromString(oggi);
		text_importo.setText("120,00");
		text_imposta.setText("20,00");
	}

	/**
	 * Leaves exit as the only enabled toolbar button and retitles its tooltip; calculations go
	 * through the Esegui button on the panel.
	 */
	private void ButtonStateEdit() {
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
		 but_exit.setToolTipText("Annulla ed Esci");

	}
	/**
	 * Creates and shows the frame on the event dispatch thread, where Swing components are meant
	 * to be built.
	 */
	public static void main(String args[]) {
		/* Create and display the form */
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new TabCondPagamTest().setVisible(true);
			}
		});
	}

	/**
	 * Splits importo into nrate float amounts, with the tax placed according to tiporate; a
	 * tiporate outside 0 to 3 leaves every amount at 0. With nrate 0 the array is empty and cases
	 * 1 to 3 throw ArrayIndexOutOfBoundsException.
	 */
	public float[] getImportiRate(float importo, float imposta, int nrate, int tiporate) {
		float[] rate = new float[nrate];
	    switch (tiporate) {
	      // Equal split with tax included: 120 over 3 gives 40 each.
	      case 0:{
	        for (int i = 0; i < nrate; i++) rate[i] = importo / nrate;  
	        break;
	      }      
	      // Tax on the first instalment: 120 with tax 20 over 2 gives 50 net each, so 70 then 50.
	      case 1:{
	        importo = (importo-imposta) / nrate;
	        rate[0] = importo + imposta;
	        for (int i = 1; i < nrate; i++) rate[i] = importo;      
	        break;
	      }
	      // Tax on the last instalment: the same 120, 20 and 2 give 50 then 70.
	      case 2:{
	        importo = (importo-imposta) / nrate;
	        for (int i = 0; i < nrate-1; i++) rate[i] = importo;     
	        rate[nrate-1] = importo + imposta;        
	        break;
	      }
	      // Tax paid alone as the last instalment, net spread over the others: 120, 20 and 3 give
	      // 50, 50, 20. With nrate 1 the loop is skipped, the only instalment is the tax, and
	      // checkScostamento then adds the difference to it.
	      case 3:{
	        importo = importo - imposta;
	        for (int i = 0; i < nrate-1; i++) rate[i] = importo / (nrate-1);
	        rate[nrate-1] = imposta;        
	        break;
	      }
	    }
	    
	    return rate;
		
	}

	// Procedura per controllare, e aggiustare se necessario, l'importo della prima rata

	public void checkScostamento(DefaultTableModel lst, float  importo){
		// Amounts are read back from the formatted text in column 4 through cybStr.evalNum, so the
		// check works on what the table shows, not on getImportiRate's floats. At least one row is
		// needed; an empty model makes getValueAt(0, 4) throw.
		float primarata = Float.valueOf(cybStr.evalNum(lst.getValueAt(0, 4).toString()));
		float scostamento = 0;
		float totale = 0;
		for (int i = 0 ; i < lst.getRowCount() ; i++){
			totale += Float.valueOf(cybStr.evalNum(lst.getValueAt(i, 4).toString()))  ; 
		}
		
		// Positive when the rows fall short of importo, negative when they exceed it: rows
		// totalling 99.99 against 100 give 0.01, which raises row 1 by that amount.
		scostamento = importo - totale;
		
		lst.setValueAt(cybStr.formatNum(String.valueOf(primarata + scostamento)), 0, 4);
		
		
	}

	/**
	 * Returns one row of number, payment type, due date, payment date and formatted amount. data
	 * must read dd/MM/yyyy with two-digit day and month, as fields are cut at fixed positions.
	 */
	private String[] getRate(float[] rate, String tipopagam, String data, int giorni, int fisso, int escluso1, int escluso2,
			int spostato1, int spostato2, int scadpag) {
		// numeroRata doubles as the row number and the index into rate, so it must be reset to 0
		// before the first call of a run. The k-th call of a run reads rate[k-1], and a call
		// beyond nrate throws ArrayIndexOutOfBoundsException.
		numeroRata++;
	    // Each calendar starts at the current instant, so fields not set below, such as the time
	    // of day, keep current values; only year, month and day are formatted.
	    Calendar datafatt 	= new GregorianCalendar();
	    Calendar datascad 	= new GregorianCalendar();
	    Calendar datapagam	= new GregorianCalendar();
	    
	    String[] row = new String[5];
		int giorno = Integer.valueOf(data.substring(0, 2));
		int mese = Integer.valueOf(data.substring(3, 5));
		int anno = Integer.valueOf(data.substring(6, 10));
		
		// Mode 0 treats every month as 30 days and a year as 360: the date becomes a day count
		// from the start of its year, the offset is added, and the count is turned back into a
		// month and a day.
		if (scadpag == 0){ // 30 gg
		    // Days before the start month: March gives (3-1)*30 = 60.
		    mese = (mese-1)*30;

		    	// Days 30 and 31 are capped at 29, so 30/01 and 31/01 give the same totals.
		    	if (giorno > 29) giorno = 29;
		    
			    int tot = (mese + giorni + giorno);
			    int mesescad = 0;
			    int giornoscad = 0;
			    
			    datascad.set(Calendar.YEAR, anno);
			    
			    // Counts above 360 spill into the next year: 15/12 plus 30 gives tot 330+30+15 =
			    // 375, so year anno+1 and tot 15, which becomes 15/01.
			    while (tot > 360) {
				    	datascad.set(Calendar.YEAR, anno+1);
				    	tot -= 360;
			    }
			    
			    // 0-based due month. 15/11 plus 45 gives tot exactly 360, so month 12 with day 0
			    // below, which the lenient calendar resolves to 31/12.
			    mesescad = tot /30;
			    datascad.set(Calendar.MONTH, mesescad);
			    // Back to the 0-based start month, to tell whether the due date stays in the start
			    // month's block.
			    mese = mese /30;
			    // When the due date falls in the start month's block, the day is its offset inside
			    // that block. Example: 05/03 plus 10 days gives tot 75, block 2 both times, so the due
			    // date is 15/03.
			    if (mesescad == mese){
			    	giornoscad = tot - mesescad * 30;
			    	datascad.set(Calendar.DAY_OF_MONTH, giornoscad);
			    }else{
			    	// Otherwise the remainder is the day, and 0 is set as day 0, which the lenient
			    	// calendar resolves to the last day of the previous month: 15/01 plus 45 gives
			    	// tot 60, month 2 and day 0, so the last day of February.
			    	giornoscad = tot % 30;
			    	if (giornoscad == 0) datascad.set(Calendar.DAY_OF_MONTH, 0);
			    	else datascad.set(Calendar.DAY_OF_MONTH, giornoscad);
			    }
			    
			    // Payment starts at the last day of the due month, so with no fixed day and no
			    // excluded month it is the month end.
			    datapagam.setTime(datascad.getTime());
			    datapagam.set(Calendar.DAY_OF_MONTH, datapagam.getActualMaximum(Calendar.DAY_OF_MONTH));
			    
			    // A fixed day before the month end moves payment to that day of the next month,
			    // with December going to January of anno+1; a fixed day past the month end is set
			    // directly and the lenient calendar carries the excess forward, so day 30 in a
			    // 28-day February gives 2 March; a fixed day equal to the month end leaves it
			    // there.
			    if ((fisso != 0) & (fisso < datapagam.get(Calendar.DAY_OF_MONTH))){
			    	if (datapagam.get(Calendar.MONTH) == 11){
			    		datapagam.set(Calendar.YEAR, anno+1);
			    		datapagam.set(Calendar.MONTH, 0);
			    		datapagam.set(Calendar.DAY_OF_MONTH, fisso);
			    	}else{
			        	datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
			        	datapagam.set(Calendar.DAY_OF_MONTH, fisso);
			    	}
			    }else{
			    	if ((fisso != 0) & (fisso > datapagam.get(Calendar.DAY_OF_MONTH)))
			    		datapagam.set(Calendar.DAY_OF_MONTH, fisso);
			    }
			    
			    // The excluded month is 1-based, compared with MONTH+1, and moves payment to day
			    // spostato1 of the following month, with December going to January of anno+1.
			    // escluso2 is checked after escluso1, so a payment moved into escluso2's month is
			    // moved again.
			    if (escluso1 == (datapagam.get(Calendar.MONTH)+1)){
			    	if (escluso1 == 12){
			    		datapagam.set(Calendar.YEAR, anno+1);
			    		datapagam.set(Calendar.MONTH, 0);
			    		datapagam.set(Calendar.DAY_OF_MONTH, spostato1);
			    	}else{
			        	datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
			        	datapagam.set(Calendar.DAY_OF_MONTH, spostato1);
			    	}			    	
			    }
			    
			    if (escluso2 == (datapagam.get(Calendar.MONTH)+1)){
			    	if (escluso2 == 12){
			    		datapagam.set(Calendar.YEAR, anno+1);
			    		datapagam.set(Calendar.MONTH, 0);
			    		datapagam.set(Calendar.DAY_OF_MONTH, spostato2);
			    	}else{
			        	datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
			        	datapagam.set(Calendar.DAY_OF_MONTH, spostato2);
			    	}			    	
			    }
			    
			    row[0] = String.valueOf(numeroRata);
			    row[1] = tipopagam;
			    row[2] = String.valueOf(sdf.format(datascad.getTime()));
			    row[3] = String.valueOf(sdf.format(datapagam.getTime()));
			    row[4] = cybStr.formatNum(String.valueOf(rate[numeroRata-1])); 
			    
			    return row;			    
			}else{
		    // Any other mode uses real calendar days through Calendar.add, which crosses month and
		    // year ends: 25/12 plus 10 gives 04/01.
		    datafatt.set(Calendar.YEAR, anno);
		    datafatt.set(Calendar.MONTH, mese-1);
		    datafatt.set(Calendar.DAY_OF_MONTH, giorno);
		    datafatt.add(Calendar.DATE, giorni);

		    // datascad now names the same object as datafatt; datapagam takes only its time, so
		    // later changes to datapagam leave the due date as it is.
		    datascad = datafatt;
		    datapagam.setTime(datascad.getTime());
		    
		    // A fixed day after the due day is used in the same month; otherwise, equal days
		    // included, payment goes to that day of the next month, with MONTH+1 from December
		    // rolling into January through the lenient calendar. Due 05/03 with fisso 10 gives
		    // 10/03, due 20/03 gives 10/04.
		    if (fisso != 0){
			    if (datascad.get(Calendar.DAY_OF_MONTH) < fisso){
			    	datapagam.set(Calendar.DAY_OF_MONTH, fisso);
			    }else{
			    	datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
			    	datapagam.set(Calendar.DAY_OF_MONTH, fisso);
			    }
		    }
		    
		    // Here the excluded month number is used as a 0-based month, which is the month after
		    // it: escluso1 8 with payment on 10/08 moves to day spostato1 of September, and 12
		    // rolls into January of the next year.
		    if (escluso1 == (datapagam.get(Calendar.MONTH)+1)){
		    	datapagam.set(Calendar.MONTH, escluso1);
		    	datapagam.set(Calendar.DAY_OF_MONTH, spostato1);
		    }
		    
		    // Tested after escluso1 has been applied, so the two moves can chain.
		    if (escluso2 == (datapagam.get(Calendar.MONTH)+1)){
		    	datapagam.set(Calendar.MONTH, escluso2);
		    	datapagam.set(Calendar.DAY_OF_MONTH, spostato2);
		    }
		    
		    row[0] = String.valueOf(numeroRata);
		    row[1] = tipopagam;
		    row[2] = String.valueOf(sdf.format(datascad.getTime()));
		    row[3] = String.valueOf(sdf.format(datapagam.getTime()));
		    row[4] = cybStr.formatNum(String.valueOf(rate[numeroRata-1])); 
		    
		    return row;			    
			}
		
		
		
	}

}
