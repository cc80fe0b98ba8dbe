/*
 * Edits one carrier profile row in the table of the AnagAzienda form that
 * Main.RecuperaFase("anag_azienda") returns. The window has a fixed size. When built, it queues
 * three server requests for carriers, currencies and package appearances, and it fills the
 * matching combos as each request completes. When the queue ends and the parent form is in state
 * 2, the selected table row is parsed back into combo selections. Choosing a carrier reloads that
 * carrier's contract, service and packaging lists synchronously. Saving validates the carrier,
 * refuses a carrier already held by another row, writes six formatted columns into the parent's
 * table (appending in new mode, overwriting the selected row in edit mode), then closes through
 * formWindowClosing.
 */
package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;

import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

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
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Frame that listens to its own FrameServer queue; the listener callbacks arrive once per finished
 * request and once when the queue ends, and callcount links the two so the row restore waits for
 * every list.
 */
public class AnagProfilo extends cybFrame implements cybServerEventListener {

    	private static final long serialVersionUID = 1L;
    	/**
    	 * Count of queued requests still expected to finish: set to 3 in the constructor,
    	 * decremented once per finished cybServerItem, and cybServerEventQueueEnded only restores
    	 * the edited row while it is below 1. Adding a request to the constructor's queue without
    	 * raising this value would let the restore run before the new list is filled.
    	 */
    	private int callcount=0;
	/**
	 * Request queue bound to the configured base URL, created for each instance at field
	 * initialisation so each window has its own queue; formWindowClosing removes this frame from
	 * its listeners.
	 */
	public FrameServer srv=new FrameServer(Main.sysconf.getServer_BaseUrl());
	/**
	 * Public state field of this frame; the save and restore logic in this class reads
	 * formCP.statoProfilo instead, where the value 2 selects edit mode.
	 */
	public int statoProfilo=0;
	/**
	 * Parent form looked up by name during field initialisation, before the constructor body runs.
	 * Its profilo_table, profilo_tableModel, rigaSelezionata and statoProfilo are read and written
	 * by save and by the queue-end restore, so the lookup has to return that form whenever this
	 * frame is built.
	 */
	public AnagAzienda formCP=(AnagAzienda)Main.RecuperaFase("anag_azienda");
        
    /** Creates new form AnagProfilo */
    public AnagProfilo() {
        // Components have to exist before the size calls, pulisciCampi and attivaCampi below,
        // since all of them touch fields created in initComponents.
        initComponents();
        /* Impostazione Dimensioni */
        this.setSize(469, 477);
        // Preferred, minimum and maximum sizes are all pinned to the same 469 x 477. Together with
        // setResizable(false), this keeps the GroupLayout pixel sizes inside the window constant.
        this.setPreferredSize(new Dimension(469, 477));
        this.setMinimumSize(new Dimension(469, 477));
        this.setMaximumSize(new Dimension(469, 477));
        // Selections are cleared first, then attivaCampi enables save (disabled in initComponents)
        // and the six combos; the lists are still empty here and are filled asynchronously by the
        // queue below.
        pulisciCampi();
        attivaCampi();
        // Registered before StartQueue so the completion callbacks for the three queued requests
        // reach this frame.
        srv.addServerEventListener(this);
        // Shared parameter string for the currency and package-appearance requests; the carrier
        // request passes its own action instead.
        String xmlString="RPC_azione=fill";
        // The first argument names each queue item. cybServerEventCallFinished dispatches on
        // exactly these three names, so a renamed item here without the matching change there
        // leaves its combo empty.
        srv.addToQueue("spedizioniere", "tabelle/contratti", "RPC_azione=fillSpedizioniere");
        srv.addToQueue("valuta", "tabelle/valuta", xmlString);
        srv.addToQueue("aspbeni", "spedizioni/aspbeni", xmlString);
        // Has to equal the number of addToQueue calls just above, which is 3.
        callcount=3;
        // Results come back through cybServerEventCallFinished and cybServerEventQueueEnded, not
        // as return values, so the combos are still empty when the constructor returns.
        srv.StartQueue();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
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
        main_Panel = new JPanel();
        tab_main = new JTabbedPane();
        panel_profilo = new JPanel();
        panel_predefiniti = new JPanel();
        combo_contratto = new cybComboBox();
        label_1 = new JLabel();
        combo_servizio = new cybComboBox();
        label_2 = new JLabel();
        combo_aspettocolli = new cybComboBox();
        label_3 = new JLabel();
        combo_imballaggio = new cybComboBox();
        label_4 = new JLabel();
        combo_valuta = new cybComboBox();
        label_5 = new JLabel();
        text_contratto = new cybTextField();
        text_servizio = new cybTextField();
        text_aspettocolli = new cybTextField();
        text_imballaggio = new cybTextField();
        text_valuta = new cybTextField();
        combo_spedizioniere = new cybComboBox();
        label_6 = new JLabel();
        text_spedizioniere = new cybTextField();
        AziendaLabel = new JLabel();
        statusPanel = new JPanel();
        lbl_wait = new JLabel();

        // The title-bar close does nothing by itself. The window listener below routes it to
        // formWindowClosing, which unregisters the frame and disposes it, so every close path ends
        // in that method.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Profilo Azienda");
        setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
        setMinimumSize(new Dimension(469, 477));
        setName("anag_profilo");
        // Not resizable; the constructor also pins every size bound to 469 x 477.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        // Each toolbar button follows the same pattern: a 24-pixel icon from Main.RetrieveIcon, a
        // tooltip, no painted border, and not focusable so clicks leave keyboard focus in the form
        // fields. An action listener then forwards the click to its handler method.
        but_new.setFont(new Font("Tahoma", 0, 12));
        but_new.setIcon(Main.RetrieveIcon("new_24"));
        but_new.setToolTipText("Nuovo");
        but_new.setBorderPainted(false);
        but_new.setFocusable(false);
        but_new.setHorizontalTextPosition(SwingConstants.CENTER);
        but_new.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_new.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_newActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_new);

        but_edit.setFont(new Font("Tahoma", 0, 12));
        but_edit.setIcon(Main.RetrieveIcon("mod_24"));
        but_edit.setToolTipText("Modifica");
        but_edit.setBorderPainted(false);
        but_edit.setFocusable(false);
        but_edit.setHorizontalTextPosition(SwingConstants.CENTER);
        but_edit.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_edit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_editActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_edit);

        but_save.setIcon(Main.RetrieveIcon("save_24"));
        but_save.setToolTipText("Salva");
        but_save.setBorderPainted(false);
        // Starts disabled; attivaCampi, called from the constructor, enables it.
        but_save.setEnabled(false);
        but_save.setFocusable(false);
        but_save.setHorizontalTextPosition(SwingConstants.CENTER);
        but_save.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_saveActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_save);

        but_print.setIcon(Main.RetrieveIcon("print_24"));
        but_print.setToolTipText("Stampa");
        but_print.setBorderPainted(false);
        but_print.setFocusable(false);
        but_print.setHorizontalTextPosition(SwingConstants.CENTER);
        but_print.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_print.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_printActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_print);

        but_search.setFont(new Font("Tahoma", 0, 12));
        but_search.setIcon(Main.RetrieveIcon("search_24"));
        but_search.setToolTipText("Inizializza Ricerca");
        but_search.setBorderPainted(false);
        but_search.setFocusable(false);
        but_search.setHorizontalTextPosition(SwingConstants.CENTER);
        but_search.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_search.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_searchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_search);

        but_launch.setFont(new Font("Tahoma", 0, 12));
        but_launch.setIcon(Main.RetrieveIcon("filtro_24"));
        but_launch.setToolTipText("Esegui Ricerca");
        but_launch.setBorderPainted(false);
        but_launch.setEnabled(false);
        but_launch.setFocusable(false);
        but_launch.setHorizontalTextPosition(SwingConstants.CENTER);
        but_launch.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_launch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_launchActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_launch);

        but_begin.setFont(new Font("Tahoma", 0, 12));
        but_begin.setIcon(Main.RetrieveIcon("first_24"));
        but_begin.setToolTipText("Inizio");
        but_begin.setBorderPainted(false);
        but_begin.setFocusable(false);
        but_begin.setHorizontalTextPosition(SwingConstants.CENTER);
        but_begin.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_begin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_beginActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_begin);

        but_prev.setFont(new Font("Tahoma", 0, 12));
        but_prev.setIcon(Main.RetrieveIcon("back_24"));
        but_prev.setToolTipText("Precedente");
        but_prev.setBorderPainted(false);
        but_prev.setFocusable(false);
        but_prev.setHorizontalTextPosition(SwingConstants.CENTER);
        but_prev.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_prev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_prevActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_prev);

        but_next.setFont(new Font("Tahoma", 0, 12));
        but_next.setIcon(Main.RetrieveIcon("next_24"));
        but_next.setToolTipText("Successivo");
        but_next.setBorderPainted(false);
        but_next.setFocusable(false);
        but_next.setHorizontalTextPosition(SwingConstants.CENTER);
        but_next.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_nextActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_next);

        but_end.setFont(new Font("Tahoma", 0, 12));
        but_end.setIcon(Main.RetrieveIcon("last_24"));
        but_end.setToolTipText("Fine");
        but_end.setBorderPainted(false);
        but_end.setFocusable(false);
        but_end.setHorizontalTextPosition(SwingConstants.CENTER);
        but_end.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_end.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        but_delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_deleteActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_delete);

        but_undo.setFont(new Font("Tahoma", 0, 12));
        but_undo.setIcon(Main.RetrieveIcon("esci_24"));
        but_undo.setToolTipText("Annulla Modifiche");
        but_undo.setBorderPainted(false);
        but_undo.setEnabled(false);
        but_undo.setFocusable(false);
        but_undo.setHorizontalTextPosition(SwingConstants.CENTER);
        but_undo.setVerticalTextPosition(SwingConstants.BOTTOM);
        but_undo.addActionListener(new ActionListener() {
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
        but_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                but_exitActionPerformed(evt);
            }
        });
        main_ToolBar.add(but_exit);

        main_Panel.setBorder(BorderFactory.createEtchedBorder());

        tab_main.setFont(new Font("DejaVu Serif", 0, 12));

        // Titled border groups the six profile fields; each label sits on its own row above its
        // combo and read-only description field.
        panel_predefiniti.setBorder(BorderFactory.createTitledBorder(null, "Spedizione", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("DejaVu Serif", 0, 11), new Color(204, 204, 204)));

        // All six combos get the same cybComboBox settings (setSearchAsYouType true,
        // setSelectDescr false, setSelectID and setViewID true). The description is shown
        // separately in the text field beside each combo and kept in step by that combo's item
        // listener.
        combo_contratto.setSearchAsYouType(true);
        combo_contratto.setSelectDescr(false);
        combo_contratto.setSelectID(true);
        combo_contratto.setViewID(true);
        combo_contratto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_contrattoItemStateChanged(evt);
            }
        });

        label_1.setFont(new Font("DejaVu Serif", 0, 12));
        label_1.setText("Contratto");
        label_1.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        combo_servizio.setSearchAsYouType(true);
        combo_servizio.setSelectDescr(false);
        combo_servizio.setSelectID(true);
        combo_servizio.setViewID(true);
        combo_servizio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_servizioItemStateChanged(evt);
            }
        });

        label_2.setFont(new Font("DejaVu Serif", 0, 12));
        label_2.setText("Servizio");
        label_2.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        combo_aspettocolli.setSearchAsYouType(true);
        combo_aspettocolli.setSelectDescr(false);
        combo_aspettocolli.setSelectID(true);
        combo_aspettocolli.setViewID(true);
        combo_aspettocolli.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_aspettocolliItemStateChanged(evt);
            }
        });

        label_3.setFont(new Font("DejaVu Serif", 0, 12));
        label_3.setText("Aspetto colli");
        label_3.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        combo_imballaggio.setSearchAsYouType(true);
        combo_imballaggio.setSelectDescr(false);
        combo_imballaggio.setSelectID(true);
        combo_imballaggio.setViewID(true);
        combo_imballaggio.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_imballaggioItemStateChanged(evt);
            }
        });

        label_4.setFont(new Font("DejaVu Serif", 0, 12));
        label_4.setText("Imballaggio");
        label_4.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        combo_valuta.setSearchAsYouType(true);
        combo_valuta.setSelectDescr(false);
        combo_valuta.setSelectID(true);
        combo_valuta.setViewID(true);
        combo_valuta.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_valutaItemStateChanged(evt);
            }
        });

        label_5.setFont(new Font("DejaVu Serif", 0, 12));
        label_5.setText("Valuta");
        label_5.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        // The description fields are read-only; each one is written by its combo's item listener,
        // and the carrier's is also cleared by combo_spedizioniereKeyTyped.
        text_contratto.setEditable(false);
        text_contratto.setFont(new Font("DejaVu Serif", 0, 12));

        text_servizio.setEditable(false);
        text_servizio.setFont(new Font("DejaVu Serif", 0, 12));

        text_aspettocolli.setEditable(false);
        text_aspettocolli.setFont(new Font("DejaVu Serif", 0, 12));

        text_imballaggio.setEditable(false);
        text_imballaggio.setFont(new Font("DejaVu Serif", 0, 12));

        text_valuta.setEditable(false);
        text_valuta.setFont(new Font("DejaVu Serif", 0, 12));

        combo_spedizioniere.setFont(new Font("DejaVu Serif", 0, 12));
        combo_spedizioniere.setSearchAsYouType(true);
        combo_spedizioniere.setSelectDescr(false);
        combo_spedizioniere.setSelectID(true);
        combo_spedizioniere.setViewID(true);
        combo_spedizioniere.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                combo_spedizioniereItemStateChanged(evt);
            }
        });
        // Key listener added on top of the item listener: typing into the carrier combo empties
        // the dependent lists before a new carrier is picked.
        combo_spedizioniere.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                combo_spedizioniereKeyTyped(evt);
            }
        });

        label_6.setFont(new Font("DejaVu Serif", 0, 12));
        label_6.setText("Spedizioniere");
        label_6.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));

        text_spedizioniere.setEditable(false);
        text_spedizioniere.setEnabledInEditing(false);
        text_spedizioniere.setFont(new Font("DejaVu Serif", 0, 12));

        // Horizontally, each row is a combo at 159 pixels followed by its description field at 227
        // pixels, with the label on a separate row above and slightly indented.
        GroupLayout panel_predefinitiLayout = new GroupLayout(panel_predefiniti);
        panel_predefiniti.setLayout(panel_predefinitiLayout);
        panel_predefinitiLayout.setHorizontalGroup(
            panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_predefinitiLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addGap(5, 5, 5)
                            .addComponent(label_3))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(text_servizio, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addGap(6, 6, 6)
                            .addComponent(label_2))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(text_spedizioniere, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addGap(4, 4, 4)
                            .addComponent(label_6))
                        .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(Alignment.TRAILING, panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(panel_predefinitiLayout.createSequentialGroup()
                                    .addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                                .addGroup(panel_predefinitiLayout.createSequentialGroup()
                                    .addGap(3, 3, 3)
                                    .addComponent(label_4)))
                            .addGroup(Alignment.TRAILING, panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                                .addGroup(panel_predefinitiLayout.createSequentialGroup()
                                    .addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(text_contratto, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                                .addComponent(label_1)))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(text_valuta, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addGap(5, 5, 5)
                            .addComponent(label_5)))
                    .addContainerGap(24, Short.MAX_VALUE))
        );
        // Vertical order is carrier, service, package appearance, contract, packaging, currency,
        // with 18-pixel gaps between rows. This differs from the column order used in the parent
        // table.
        panel_predefinitiLayout.setVerticalGroup(
            panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_predefinitiLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(label_6, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                    .addGap(3, 3, 3)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_spedizioniere, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(label_2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addGap(4, 4, 4)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(text_servizio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(combo_servizio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(label_3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(combo_aspettocolli, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(text_aspettocolli, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(combo_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(text_contratto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(panel_predefinitiLayout.createSequentialGroup()
                            .addComponent(label_1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                            .addGap(23, 23, 23)))
                    .addGap(18, 18, 18)
                    .addComponent(label_4, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(text_imballaggio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(combo_imballaggio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(label_5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addGap(3, 3, 3)
                    .addGroup(panel_predefinitiLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(text_valuta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(combo_valuta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );

        // The field group is fixed at 430 pixels wide inside the Profilo tab.
        GroupLayout panel_profiloLayout = new GroupLayout(panel_profilo);
        panel_profiloLayout.setHorizontalGroup(
            panel_profiloLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_profiloLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panel_predefiniti, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panel_profiloLayout.setVerticalGroup(
            panel_profiloLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_profiloLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panel_predefiniti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(20, Short.MAX_VALUE))
        );
        panel_profilo.setLayout(panel_profiloLayout);

        tab_main.addTab("Profilo", panel_profilo);

        AziendaLabel.setFont(new Font("DejaVu Serif", 0, 11));
        // AziendaLabel is pinned to 16 x 16 here, while the main panel's horizontal group asks for
        // a preferred width of 498.
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));

        GroupLayout main_PanelLayout = new GroupLayout(main_Panel);
        main_PanelLayout.setHorizontalGroup(
            main_PanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(main_PanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 498, GroupLayout.PREFERRED_SIZE))
                .addGroup(main_PanelLayout.createSequentialGroup()
                    .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
                    .addGap(41))
        );
        main_PanelLayout.setVerticalGroup(
            main_PanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(main_PanelLayout.createSequentialGroup()
                    .addComponent(tab_main, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                    .addGap(131)
                    .addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0))
        );
        main_Panel.setLayout(main_PanelLayout);

        tab_main.getAccessibleContext().setAccessibleName("Anagrafica");

        // Wait indicator in the status panel, hidden at start and pinned to 16 x 16.
        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
        lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif"));
        lbl_wait.setMaximumSize(new Dimension(16, 16));
        lbl_wait.setMinimumSize(new Dimension(16, 16));
        lbl_wait.setPreferredSize(new Dimension(16, 16));
        lbl_wait.setVisible(false);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                    .addContainerGap(442, Short.MAX_VALUE)
                    .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(lbl_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // The content pane stacks the toolbar (38 px), the main panel (415 px) and the status
        // panel vertically, each stretched to the full width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(main_ToolBar, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
                .addComponent(main_Panel, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(1, 1, 1))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(main_Panel, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        getAccessibleContext().setAccessibleParent(this);

        // Hands the toolbar to the cybFrame base class before pack() computes the window size.
        SetToolbar(main_ToolBar);
        // pack() sizes the window from these layouts; the constructor then overrides that result
        // with the fixed 469 x 477.
        pack();
    }

    private void but_newActionPerformed(ActionEvent evt) {
    }

    private void but_undoActionPerformed(ActionEvent evt) {
    }

    private void but_searchActionPerformed(ActionEvent evt) {
    }

    /**
     * Validates the carrier, then either appends a new row or overwrites the selected row in the
     * parent's profilo_table, and closes this window on success. On a validation failure the
     * window stays open with the carrier combo highlighted.
     */
    private void but_saveActionPerformed(ActionEvent evt) {
    	Main.Cursor(true);
    	// Resets any error highlight left by an earlier failed save before validating again.
    	combo_spedizioniere.setBorder(new RoundedBorder(6,Main.defaultBorder));
        combo_spedizioniere.setBackground(Color.white);
    	// A carrier needs both a selected ID and non-empty combo text; if either is missing, a
    	// message is shown and nothing is written.
    	if (combo_spedizioniere.getSelectedItemID()==null || combo_spedizioniere.getText().equals("")) {
    		/* Non è stato inserito il nome dello spedizioniere, si richiede un inserimento */
    		this.combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
	        this.combo_spedizioniere.setBackground(Main.errorBg);
	    	JOptionPane.showMessageDialog(this, "Inserire lo spedizioniere");
	    } else {
	    	// Any parent state other than 2 is treated as a new profile; 2 means the selected row
	    	// is being edited.
	    	if (formCP.statoProfilo!=2) {
	    		/* Stato Profilo Nuovo */
	    		/* Controllo se il profilo è già stato inserito, in caso negativo si inserisce, altrimenti si genera un messaggio di errore */
	    		String[] rows=new String[6]; // spedizioniere, contratto, servizio, imballaggio, aspetto colli, valuta;
	    		// Column 0 holds the bare carrier ID that the duplicate checks compare against.
	    		// The other columns join ID and description as text: contract 12 with description
	    		// A1 becomes "12 / A1", and service S1 with description Express becomes "S1 -
	    		// Express". cybServerEventQueueEnded cuts these back at the separator, so the two
	    		// formats have to stay in step.
	    		rows[0]=combo_spedizioniere.getSelectedItemID();
	    		// Contract is the only column joined with " / "; an optional field with no
	    		// selection is stored as an empty string.
	    		if (combo_contratto.getSelectedItemID()!=null && !(combo_contratto.getText().equals(""))) rows[1]=combo_contratto.getSelectedItemID()+" / "+combo_contratto.getSelectedItemDescr();
	    		else rows[1]="";
	    		if (combo_servizio.getSelectedItemID()!=null && !(combo_servizio.getText().equals(""))) rows[2]=combo_servizio.getSelectedItemID()+" - "+combo_servizio.getSelectedItemDescr();
	    		else rows[2]="";
	    		if (combo_imballaggio.getSelectedItemID()!=null && !(combo_imballaggio.getText().equals(""))) rows[3]=combo_imballaggio.getSelectedItemID()+" - "+combo_imballaggio.getSelectedItemDescr();
	    		else rows[3]="";
	    		if (combo_aspettocolli.getSelectedItemID()!=null && !(combo_aspettocolli.getText().equals(""))) rows[4]=combo_aspettocolli.getSelectedItemID()+" - "+combo_aspettocolli.getSelectedItemDescr();
	    		else rows[4]="";
	    		if (combo_valuta.getSelectedItemID()!=null && !(combo_valuta.getText().equals(""))) rows[5]=combo_valuta.getSelectedItemID()+" - "+combo_valuta.getSelectedItemDescr();
	    		else rows[5]="";
	    		/* Controllo precedente presenza spedizioniere in tabella */
	    		boolean presente=false;
	    		// Scans every row without stopping at the first match; presente ends true if any
	    		// row's column 0 equals the chosen carrier ID.
	    		for (int i=0; i<formCP.profilo_table.getRowCount(); i++) {
	    			// Only column 0 is compared, so the checks in this method allow at most one
	    			// row per carrier, whatever the other five columns hold.
	    			if (formCP.profilo_table.getValueAt(i, 0).equals(combo_spedizioniere.getSelectedItemID())) presente=true;
	    		}
	    		if (!presente) {
	    			// Appends to the parent's model; setModel then assigns that same model to the
	    			// table again.
	    			formCP.profilo_tableModel.addRow(rows);
	    			formCP.profilo_table.setModel(formCP.profilo_tableModel);
	    			/* Procedura di salvataggio e chiusura in caso di spedizioniere non presente */
	    	    	combo_spedizioniere.clearSelection();
	    	        combo_contratto.clearSelection();
	    	        combo_servizio.clearSelection();
	    	        combo_imballaggio.clearSelection();
	    	        combo_aspettocolli.clearSelection();
	    	        combo_valuta.clearSelection();
	    	        combo_contratto.removeAllItems();
	    	    	formWindowClosing(null);
	    		} else {
	    			/* Visualizza messaggio di spedizioniere già presente */
	    			this.combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
	    	        this.combo_spedizioniere.setBackground(Main.errorBg);
	    	    	// The window stays open with the carrier highlighted, so a different carrier
	    	    	// can be chosen and saved again.
	    	    	JOptionPane.showMessageDialog(this, "Profilo per lo spedizioniere "+combo_spedizioniere.getSelectedItemID()+" già presente.");
	    		}
	    	} else {
	    		// Edit mode writes back into the selected row, unless another row already has the
	    		// chosen carrier.
	    		int riga=formCP.rigaSelezionata;
	    		/* Procedura di salvataggio con modifica Profilo */
	    		if (riga!=-1) {
	    			// The edited row is skipped, so saving without changing the carrier is not
	    			// reported as a duplicate: with riga 2 in a four-row table, only rows 0, 1 and
	    			// 3 are compared.
	    			for (int i=0; i<formCP.profilo_table.getRowCount(); i++) {
	    				if (i!=riga && formCP.profilo_table.getValueAt(i, 0).equals(combo_spedizioniere.getSelectedItemID())) {
	    					this.combo_spedizioniere.setBorder(new RoundedBorder(6,Main.errorBorder));
	    					this.combo_spedizioniere.setBackground(Main.errorBg);
	    					JOptionPane.showMessageDialog(this, "Profilo per lo spedizioniere "+combo_spedizioniere.getSelectedItemID()+" già presente.");
	    					Main.Cursor(false);
	    					return;
	    				}
	    			}
	    			// Overwrites columns 0 to 5 of the selected row in place, using the same text
	    			// formats as the new-row branch.
	    			formCP.profilo_table.setValueAt(combo_spedizioniere.getSelectedItemID(), riga, 0);
	    			if (combo_contratto.getSelectedItemID()!=null && !(combo_contratto.getText().equals(""))) formCP.profilo_table.setValueAt(combo_contratto.getSelectedItemID()+" / "+combo_contratto.getSelectedItemDescr(), riga, 1);
	    			else formCP.profilo_table.setValueAt("", riga, 1);
	    			if (combo_servizio.getSelectedItemID()!=null && !(combo_servizio.getText().equals(""))) formCP.profilo_table.setValueAt(combo_servizio.getSelectedItemID()+" - "+combo_servizio.getSelectedItemDescr(), riga, 2);
	    			else formCP.profilo_table.setValueAt("", riga, 2);
	    			if (combo_imballaggio.getSelectedItemID()!=null && !(combo_imballaggio.getText().equals(""))) formCP.profilo_table.setValueAt(combo_imballaggio.getSelectedItemID()+" - "+combo_imballaggio.getSelectedItemDescr(), riga, 3);
	    			else formCP.profilo_table.setValueAt("", riga, 3);
	    			if (combo_aspettocolli.getSelectedItemID()!=null && !(combo_aspettocolli.getText().equals(""))) formCP.profilo_table.setValueAt(combo_aspettocolli.getSelectedItemID()+" - "+combo_aspettocolli.getSelectedItemDescr(), riga, 4);
	    			else formCP.profilo_table.setValueAt("", riga, 4);
	    			if (combo_valuta.getSelectedItemID()!=null && !(combo_valuta.getText().equals(""))) formCP.profilo_table.setValueAt(combo_valuta.getSelectedItemID()+" - "+combo_valuta.getSelectedItemDescr(), riga, 5);
	    			else formCP.profilo_table.setValueAt("", riga, 5);
	    		}
	    		// Runs even when rigaSelezionata is -1; in that case no cell is written, but the
	    		// window still clears and closes.
	    		formCP.profilo_table.setModel(formCP.profilo_tableModel);
	    		combo_spedizioniere.clearSelection();
		        combo_contratto.clearSelection();
		        combo_servizio.clearSelection();
		        combo_imballaggio.clearSelection();
		        combo_aspettocolli.clearSelection();
		        combo_valuta.clearSelection();
		        combo_contratto.removeAllItems();
		    	// Closes the window after any edit-mode save that passed the duplicate check.
		    	formWindowClosing(null);
	    	}
	    }
	    // Paired with Main.Cursor(true) at the start. It runs on every path, including after
	    // dispose and after a validation message; the edit-mode duplicate returns after its own.
	    Main.Cursor(false);
    }

    private void but_editActionPerformed(ActionEvent evt) {
    }

    private void but_launchActionPerformed(ActionEvent evt) {
    }

    private void but_beginActionPerformed(ActionEvent evt) {
    }

    private void but_prevActionPerformed(ActionEvent evt) {
    }

    private void but_nextActionPerformed(ActionEvent evt) {
    }

    private void but_endActionPerformed(ActionEvent evt) {
    }

    private void but_printActionPerformed(ActionEvent evt) {
    }

    /**
     * Sends a synthetic WINDOW_CLOSING through processWindowEvent, so the Esci button takes the
     * same path as the title-bar close and ends in formWindowClosing.
     */
    private void but_exitActionPerformed(ActionEvent evt) {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    private void but_deleteActionPerformed(ActionEvent evt) {
    }

    /**
     * Removes this frame from srv's listeners and from Main.lstWindows, then disposes it. The
     * event argument is never read, which is why the save handler can pass null.
     */
    private void formWindowClosing(WindowEvent evt) {
    	srv.removeServerEventListener(this);
    	Main.lstWindows.remove(this);
    	this.dispose();
    }

    private void combo_contrattoItemStateChanged(ItemEvent evt) {
		// Mirrors the selected contract's description into the read-only field beside it; the
		// service, appearance, packaging and currency handlers below follow the same pattern.
		text_contratto.setText(combo_contratto.getSelectedItemDescr());
    }

    private void combo_servizioItemStateChanged(ItemEvent evt) {
		text_servizio.setText(combo_servizio.getSelectedItemDescr());
    }

    private void combo_aspettocolliItemStateChanged(ItemEvent evt) {
		text_aspettocolli.setText(combo_aspettocolli.getSelectedItemDescr());
    }

    private void combo_imballaggioItemStateChanged(ItemEvent evt) {
		text_imballaggio.setText(combo_imballaggio.getSelectedItemDescr());
    }

    private void combo_valutaItemStateChanged(ItemEvent evt) {
    	text_valuta.setText(combo_valuta.getSelectedItemDescr());
    }

    /**
     * Rebuilds the carrier-dependent lists whenever the carrier combo raises an item event. The
     * event's state change is not checked, so every item event from this combo runs the full
     * reload.
     */
    private void combo_spedizioniereItemStateChanged(ItemEvent evt) {
    	text_spedizioniere.setText(combo_spedizioniere.getSelectedItemDescr());

    	// Contract, service and packaging lists are emptied first so no entry from a previous
    	// carrier remains; appearance and currency do not depend on the carrier and are left
    	// alone.
    	combo_contratto.removeAllItems();
    	combo_servizio.removeAllItems();
    	combo_imballaggio.removeAllItems();
    	// With no carrier, or an empty ID, the handler stops here with the three lists empty and
    	// makes no server calls.
    	if (combo_spedizioniere.getSelectedItemID()==null || combo_spedizioniere.getSelectedItemID().equals("")) return;
    	
    	// Recupera Contratti
        Document Contratti = Main.ServerCall("tabelle/contratti", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
        // scrivo i contratti nella combo
        NodeList NLContratti=Contratti.getElementsByTagName("contratto");
        
        for (int i=0; i<NLContratti.getLength(); i++) {
        	// Aggiungo il contratto alla combo
        	cybMultiString city = new cybMultiString();
            // Only direct children are inspected: codice supplies the ID and numero the
            // description. A child missing from a contract leaves that part of the cybMultiString
            // unset by this loop, and a repeated child overwrites the earlier value.
            for (int j=0; j<NLContratti.item(i).getChildNodes().getLength(); j++) {
                if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
                    city.ID = NLContratti.item(i).getChildNodes().item(j).getTextContent();
                }
                if (NLContratti.item(i).getChildNodes().item(j).getNodeName().equals("numero")) {
                    city.Descr = NLContratti.item(i).getChildNodes().item(j).getTextContent();
                }
            }
            this.combo_contratto.addItem(city);
        }
        // revalidate and repaint refresh the combo after items were added to it directly.
        combo_contratto.revalidate();
        combo_contratto.repaint();
        
    	// recuperare servizi
        Document Servizi = Main.ServerCall("spedizioni/servizi", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
        // scrivere i servizi nella combo
        NodeList NLServizi=Servizi.getElementsByTagName("servizio");
        
        for (int i = 0; i < NLServizi.getLength(); i++) {
        	cybMultiString city = new cybMultiString();
        	for (int j=0; j<NLServizi.item(i).getChildNodes().getLength(); j++) {
        		if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
        			city.ID=NLServizi.item(i).getChildNodes().item(j).getTextContent();
        		}
        		if (NLServizi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
        			city.Descr=NLServizi.item(i).getChildNodes().item(j).getTextContent();
        		}
        	}
        	this.combo_servizio.addItem(city);
        }
        combo_servizio.revalidate();
        combo_servizio.repaint();
        
        
    	// recuperare imballaggi
        Document Imballaggi = Main.ServerCall("spedizioni/imballaggi", "RPC_azione=fillSped&spedizioniere="+combo_spedizioniere.getSelectedItemID());
        // scriverli nella combo
        NodeList NLImballaggi=Imballaggi.getElementsByTagName("imballaggio");
        
        for (int i=0; i<NLImballaggi.getLength(); i++) {
        	// creo l'imballaggio da aggiungere alla combo
        	cybMultiString city = new cybMultiString();
        	for (int j=0; j<NLImballaggi.item(i).getChildNodes().getLength(); j++) {
        		if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
        			city.ID=NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
        		}
        		if (NLImballaggi.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
        			city.Descr=NLImballaggi.item(i).getChildNodes().item(j).getTextContent();
        		}
        	}
        	this.combo_imballaggio.addItem(city);
        }
        this.combo_imballaggio.revalidate();
        this.combo_imballaggio.repaint();

    }

    /**
     * Any key other than Tab clears the carrier description and the dependent selections and
     * lists, so text typed toward a new carrier never sits beside the previous carrier's
     * contracts. Tab is excluded so that leaving the field keeps them.
     */
    private void combo_spedizioniereKeyTyped(KeyEvent evt) {
        /* Evento generato dalla Combobox 'combo_spedizioniere' */
 		if (evt.getKeyChar() != KeyEvent.VK_TAB) {
                    text_spedizioniere.setText("");
                    combo_contratto.clearSelection();
                    combo_contratto.removeAllItems();
                    combo_servizio.clearSelection();
                    combo_servizio.removeAllItems();
                    combo_imballaggio.clearSelection();
                    combo_imballaggio.removeAllItems();
		}
    }

    /**
     * Puts the frame in its only working mode: every toolbar button is disabled except save and
     * exit, and all six combos accept input.
     */
    private void attivaCampi() {
    	/* Attiva Bottoni */
	    but_new.setEnabled(false);
	    but_edit.setEnabled(false);
	    but_save.setEnabled(true);
	    but_print.setEnabled(false);
	    but_prev.setEnabled(false);
	    but_next.setEnabled(false);
	    but_delete.setEnabled(false);
	    but_search.setEnabled(false);
	    but_undo.setEnabled(false);
	    but_exit.setEnabled(true);
	    but_launch.setEnabled(false);
		but_end.setEnabled(false);
		but_begin.setEnabled(false);
		/* Abilita campi */
    	combo_spedizioniere.setEnabled(true);
        combo_contratto.setEnabled(true);
        combo_servizio.setEnabled(true);
        combo_aspettocolli.setEnabled(true);
        combo_imballaggio.setEnabled(true);
        combo_valuta.setEnabled(true);
	}
    
	/**
	 * Clears the selection of all six combos while keeping their items.
	 */
	private void pulisciCampi() {
		/* Pulisce Campi */
    	combo_spedizioniere.clearSelection();
        combo_contratto.clearSelection();
        combo_servizio.clearSelection();
        combo_aspettocolli.clearSelection();
        combo_imballaggio.clearSelection();
        combo_valuta.clearSelection();
	}

	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {
	}

	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {
		// Only events whose source is a cybServerItem are handled, and each one counts down
		// callcount.
		if (evt.getSource() instanceof cybServerItem) {
			cybServerItem tmp=(cybServerItem)evt.getSource();
	    	// Items are matched by the names given in the constructor's addToQueue calls.
	    	if (tmp.getName().equals("spedizioniere")) {
	    		/* Spedizioniere */
	    		Document temp=tmp.Result;
	    		// Each spedizioniere element has to contain id and nome descendants; item(0) takes
	    		// the first of each, searched at any depth inside that element.
	    		NodeList nlvalute=temp.getElementsByTagName("spedizioniere");
	    		for (int k=0;k<nlvalute.getLength(); k++) {
	    			Element valuta=(Element)nlvalute.item(k);
	    			combo_spedizioniere.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(), valuta.getElementsByTagName("nome").item(0).getTextContent());
	    		}	    		
	    	}
	    	if (tmp.getName().equals("valuta")) {
	    		/* Valuta */
	    		Document temp=tmp.Result;
	    		// Currencies are read from valuta elements with the same id and nome layout.
	    		NodeList nlvalute=temp.getElementsByTagName("valuta");
	    		for (int k=0;k<nlvalute.getLength(); k++) {
	    			Element valuta=(Element)nlvalute.item(k);
	    			combo_valuta.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(), valuta.getElementsByTagName("nome").item(0).getTextContent());
	    		}	    		
	    	}
	    	if (tmp.getName().equals("aspbeni")) {
	    		/* Aspetto Colli */
	    		Document temp=tmp.Result;
	    		// Package appearances take their description from descrizione rather than nome.
	    		NodeList nlcolli=temp.getElementsByTagName("aspetto");
	    		for (int k=0;k<nlcolli.getLength(); k++) {
	    			Element collo=(Element)nlcolli.item(k);
	    			combo_aspettocolli.addItem(collo.getElementsByTagName("id").item(0).getTextContent(), collo.getElementsByTagName("descrizione").item(0).getTextContent());
	    		}	    		
	    	}
			// The decrement sits outside the three name checks, so an item with any other name
			// also counts down.
			callcount--;
		}
		
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		// The restore runs only after all three counted requests have finished, so the combos it
		// selects into already hold their server items.
		if (callcount<1) {
			// Enables the frame once the lists are loaded.
			this.setEnabled(true);
			// Edit mode loads the parent's selected row back into the combos; in any other state
			// the fields stay empty.
			if (formCP.statoProfilo==2) {
	    		int riga=formCP.rigaSelezionata;
				if (riga!=-1) {
					// A row whose carrier column is empty leaves every combo unselected.
					if (!(formCP.profilo_table.getValueAt(riga, 0).toString().equals(""))) {
						// The carrier is selected first because
						// combo_spedizioniereItemStateChanged fills the contract, service and
						// packaging lists from it; if this selection raises that item event, those
						// lists are loaded before their IDs are set below.
						combo_spedizioniere.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 0).toString());
						// The ID is the text before the first '/', minus the character just before
						// it, which strips the space of the " / " separator written by save. For
						// "12 / A1", indexOf gives 3 and substring(0, 2) yields "12". With no '/',
						// the empty string is selected.
						if (formCP.profilo_table.getValueAt(riga, 1).toString().indexOf("/")!=-1) combo_contratto.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 1).toString().substring(0, formCP.profilo_table.getValueAt(riga, 1).toString().indexOf("/")-1));
						else combo_contratto.setSelectedItemID("");
						// Same rule with '-' for service, packaging, appearance and currency: "S1
						// - Express" has its first '-' at index 3, so substring(0, 2) gives "S1";
						// only the first hyphen counts.
						if (formCP.profilo_table.getValueAt(riga, 2).toString().indexOf("-")!=-1) combo_servizio.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 2).toString().substring(0, formCP.profilo_table.getValueAt(riga, 2).toString().indexOf("-")-1));
						else combo_servizio.setSelectedItemID("");
						if (formCP.profilo_table.getValueAt(riga, 3).toString().indexOf("-")!=-1) combo_imballaggio.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 3).toString().substring(0, formCP.profilo_table.getValueAt(riga, 3).toString().indexOf("-")-1));
						else combo_imballaggio.setSelectedItemID("");
						if (formCP.profilo_table.getValueAt(riga, 4).toString().indexOf("-")!=-1) combo_aspettocolli.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 4).toString().substring(0, formCP.profilo_table.getValueAt(riga, 4).toString().indexOf("-")-1));
						else combo_aspettocolli.setSelectedItemID("");
						if (formCP.profilo_table.getValueAt(riga, 5).toString().indexOf("-")!=-1) combo_valuta.setSelectedItemID(formCP.profilo_table.getValueAt(riga, 5).toString().substring(0, formCP.profilo_table.getValueAt(riga, 5).toString().indexOf("-")-1));
						else combo_valuta.setSelectedItemID("");
					}
				}
			}
			
		}
		
	}

	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {
	}

	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
	}

    /**
     * Components created in initComponents; lbl_wait is the only one not declared private.
     */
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
    private cybComboBox combo_aspettocolli;
    private cybComboBox combo_contratto;
    private cybComboBox combo_imballaggio;
    private cybComboBox combo_servizio;
    /**
     * The carrier combo drives the contract, service and packaging lists through its item and key
     * listeners.
     */
    private cybComboBox combo_spedizioniere;
    private cybComboBox combo_valuta;
    private JLabel label_1;
    private JLabel label_2;
    private JLabel label_3;
    private JLabel label_4;
    private JLabel label_5;
    private JLabel label_6;
    JLabel lbl_wait;
    private JPanel main_Panel;
    private JToolBar main_ToolBar;
    private JPanel panel_predefiniti;
    private JPanel panel_profilo;
    private JPanel statusPanel;
    private JTabbedPane tab_main;
    private cybTextField text_aspettocolli;
    private cybTextField text_contratto;
    private cybTextField text_imballaggio;
    private cybTextField text_servizio;
    private cybTextField text_spedizioniere;
    private cybTextField text_valuta;

}
