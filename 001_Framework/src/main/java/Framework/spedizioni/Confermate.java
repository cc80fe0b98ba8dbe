/*
 * Shows a per-user PDF report of confirmed shipments in an embedded viewer and lets the user print
 * it, inside a Swing frame with a toolbar and a status bar. The constructor builds the widgets,
 * puts the toolbar into view mode, opens the "filtro_confermate" phase through Main and shows the
 * Filtro window that Main holds as "sped_filtro". The frame learns that a search has finished when
 * it regains focus and the filter's getsearch flag is set. It then downloads
 * temp/spedizioni_confermate_<user id>.pdf from the server, loads it into the viewer, enables
 * printing and deletes the local copy. Closing the frame, by the close box or the exit button,
 * closes both filter phases before disposing of it.
 */
package Framework.spedizioni;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.pdf.cybPDFPrint;
import torrelor.pdf.cybPDFViewer;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;

/**
 * Frame that owns the toolbar buttons, the status bar and the PDF viewer; the window-level state
 * lives in idstart, statusInfo and frmFiltro.
 */
public class Confermate extends JFrame {
    private static final long serialVersionUID = 1L;
    /**
     * Record id handed to getRecord by the navigation buttons; it starts as "0" and is replaced by
     * the first-column value of a double-clicked result row.
     */
    private String idstart = "0";
    private int statusInfo = 0;             // 0 -> Visualizzazione, 1 -> Edit, 2 -> Search
    /**
     * The filter window. It is fetched again from Main on every focus gain, so the flag check
     * always reads whatever instance Main currently holds under "sped_filtro".
     */
    private Filtro frmFiltro;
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
    /**
     * Wait icon in the status bar, hidden at start and toggled on around server work. It is the
     * only component field without private access.
     */
    JLabel label_wait;
    private JToolBar main_ToolBar;
    private JPanel statusPanel;
    /**
     * Embedded PDF viewer; each finished search closes the open document and loads the freshly
     * downloaded one.
     */
    private cybPDFViewer viewer;
    
    /**
     * initComponents must run first, because ButtonStateVis calls setEnabled on the buttons it
     * creates. The cast to Filtro throws ClassCastException if Main returns another kind of window
     * for "sped_filtro".
     */
    public Confermate() {
        initComponents();
        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
        ButtonStateVis();
        Main.ApriFase("filtro_confermate");
        frmFiltro = (Filtro) Main.RecuperaFase("sped_filtro");
        frmFiltro.setVisible(true);
    }
    
    /**
     * Builds every toolbar button with an anonymous listener that forwards to the matching private
     * handler, then lays out the toolbar, the viewer and the status panel. It ends with pack,
     * which sizes the frame to the layout's preferred sizes because the frame is not resizable.
     */
    @SuppressWarnings("unchecked")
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
        statusPanel = new JPanel();
        AziendaLabel = new JLabel();
        label_wait = new JLabel();
        viewer = new cybPDFViewer();

        // With this setting the frame goes away only through dispose in formWindowClosing, after
        // the filter phases have been closed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Spedizioni Confermate");
        setName("sped_confermate");
        setResizable(false);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Focus gain is the hook that picks up results from the filter window: when the user comes
        // back to this frame, formFocusGained checks the filter's one-shot flag.
        addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        main_ToolBar.setBorder(null);
        main_ToolBar.setFloatable(false);
        main_ToolBar.setRollover(true);

        // The style value 0 is Font.PLAIN, so the button uses plain 12-point Tahoma.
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
        // The enabled flags set here are only initial values; ButtonStateVis overwrites every
        // button's state in the constructor.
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

        // The status layout pins this label to 199 pixels wide, which overrides these 16x16 sizes
        // horizontally.
        AziendaLabel.setMaximumSize(new Dimension(16, 16));
        AziendaLabel.setMinimumSize(new Dimension(16, 16));
        AziendaLabel.setPreferredSize(new Dimension(16, 16));

        label_wait.setHorizontalAlignment(SwingConstants.LEFT);
        label_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
        label_wait.setMaximumSize(new Dimension(16, 16));
        label_wait.setMinimumSize(new Dimension(16, 16));
        label_wait.setPreferredSize(new Dimension(16, 16));
        label_wait.setVisible(false);

        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        // Horizontally the company label sits on the left at a fixed 199 pixels. A gap with a
        // preferred width of 572 that can stretch without limit pushes the wait icon to the right
        // edge.
        statusPanelLayout.setHorizontalGroup(statusPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, statusPanelLayout.createSequentialGroup().addContainerGap().addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, 572, Short.MAX_VALUE).addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        statusPanelLayout.setVerticalGroup(statusPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, statusPanelLayout.createSequentialGroup().addGroup(statusPanelLayout.createParallelGroup(Alignment.BASELINE).addComponent(AziendaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(label_wait, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(3, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The status panel, the toolbar and the viewer share one parallel group with resizing
        // turned off, so all three get the same width.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.TRAILING, false).addComponent(statusPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(main_ToolBar, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(viewer, javax.swing.GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Vertically the order is the toolbar at 38 pixels, then the viewer at its preferred
        // height, then a stretchable gap, then the status panel at 19 pixels.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(main_ToolBar, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(viewer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)));

        pack();
    }

    /**
     * Puts the form into edit state and then asks the "anagrafiche/aziende" service for a new id.
     * The Document that ServerCall returns is not kept.
     */
    private void but_newActionPerformed(ActionEvent evt) {
        attivaCampi();
        pulisciCampi();
        ButtonStateEdit();
        Main.ServerCall("anagrafiche/aziende", "RPC_azione=newid");
    }

    /**
     * Switches the buttons to the edit set before the field hook runs.
     */
    private void but_editActionPerformed(ActionEvent evt) {
        ButtonStateEdit();
        attivaCampi();
    }

    /**
     * Returns the toolbar to view mode, leaving only search and exit enabled.
     */
    private void but_saveActionPerformed(ActionEvent evt) {
        label_wait.setVisible(true);
        ButtonStateVis();
        disattivaCampi();
        label_wait.setVisible(false);
    }

    /**
     * Downloads the server's temp file to the same relative local path, prints it and deletes the
     * local copy, with the busy cursor shown throughout. For user id 42 both paths are
     * temp/spedizioni_confermate_42.pdf.
     */
    private void but_printActionPerformed(ActionEvent evt) {
        Main.Cursor(true);
        String nomeext = "spedizioni_confermate_" + Main.sysUtente.getIdUtente() + ".pdf";
        Main.ServerFile("temp/" + nomeext, "temp/" + nomeext);
        File pdf = new File("temp/spedizioni_confermate_" + Main.sysUtente.getIdUtente() + ".pdf");
        cybPDFPrint.printPDF(pdf);
        pdf.delete();
        Main.Cursor(false);
    }

    /**
     * Closes both filter phases and then reopens "filtro_confermate", so the user always gets a
     * freshly opened filter rather than a leftover one.
     */
    private void but_searchActionPerformed(ActionEvent evt) {
        Main.ChiudiFase("sped_filtro");
        Main.ChiudiFase("filtro_confermate");
        Main.ApriFase("filtro_confermate");
    }

    /**
     * Shows the wait icon, disables the launch button and builds a result table from the XML
     * Document the server returns. If the table ends up with no rows, it tells the user that
     * nothing matched the criteria.
     */
    private void but_launchActionPerformed(ActionEvent evt) {
        label_wait.setVisible(true);
        but_launch.setEnabled(false);
        Document XMLSearch = Main.ServerCall("", "");
        JPanel tab_search = new JPanel();
        JPanel frame_result = new JPanel();
        JTable lst_result = new JTable() {
            private static final long serialVersionUID = 1L;
            // JTable starts cell editing on a double click when a cell is editable. Returning
            // false here lets a double click select the row and reach lst_resultMouseClicked
            // instead.
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;   //Disallow the editing of any cell
           }
        };
        lst_result.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a double click picks a row; single clicks just move the selection.
				if (e.getClickCount() == 2 ) {
					lst_resultMouseClicked(e);
				};
			}
			@Override
			public void mousePressed(MouseEvent e) {
			}
			@Override
			public void mouseReleased(MouseEvent e) {
			}
			@Override
			public void mouseEntered(MouseEvent e) {
			}
			@Override
			public void mouseExited(MouseEvent e) {
			}
        });
        lst_result.setBackground(Color.white);
        lst_result.setGridColor(new Color(204, 204, 204));
        JScrollPane jScrollPane9 = new JScrollPane();
        jScrollPane9.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane9.setViewportView(lst_result);
        frame_result.setBorder(BorderFactory.createTitledBorder("Risultati"));
        GroupLayout frame_resultLayout = new GroupLayout(frame_result);
        frame_result.setLayout(frame_resultLayout);
        frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addContainerGap().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
        frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(frame_resultLayout.createSequentialGroup().addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
        GroupLayout tab_searchLayout = new GroupLayout(tab_search);
        tab_search.setLayout(tab_searchLayout);
        tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(tab_searchLayout.createSequentialGroup().addContainerGap().addComponent(frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        // cybXML.riempi fills the table from the server reply, and the row count it leaves behind
        // chooses between a repaint and the "no results" message.
        cybXML.riempi(XMLSearch, lst_result);
        if (lst_result.getRowCount() > 0) {
            lst_result.revalidate();
            lst_result.repaint();
        } else {
            JOptionPane.showMessageDialog(this, "Nessun risultato per i criteri forniti", "ATTENZIONE!", JOptionPane.INFORMATION_MESSAGE);
        }
        label_wait.setVisible(false);
    }

    /**
     * getSource is the table, since the listener is registered on it. The bounds check returns
     * early when nothing is selected (index -1). The view row index is used directly on the model,
     * which holds because no sorter or filter is installed. After the id is read, every row is
     * removed from the end backwards, so each removal leaves the lower indices valid. The cast
     * assumes riempi installed a DefaultTableModel, and it throws ClassCastException if not.
     */
    private void lst_resultMouseClicked(MouseEvent evt) {
        JTable lst_result = (JTable) evt.getSource();
        if ((lst_result.getSelectedRow() < 0) || (lst_result.getSelectedRow() >= lst_result.getRowCount())) {
            return;
        }
        idstart = lst_result.getModel().getValueAt(lst_result.getSelectedRow(), 0).toString();
        DefaultTableModel model = (DefaultTableModel) lst_result.getModel();
        for (int i = model.getRowCount() - 1; i >= 0; i--) {
            model.removeRow(i);
        }
    }

    /**
     * The four navigation handlers differ only in the delta they hand to getRecord together with
     * the current idstart.
     */
    private void but_beginActionPerformed(ActionEvent evt) {
        getRecord(idstart, -999);
    }

    private void but_prevActionPerformed(ActionEvent evt) {
        getRecord(idstart, -1);
    }

    private void but_nextActionPerformed(ActionEvent evt) {
        getRecord(idstart, 1);
    }

    private void but_endActionPerformed(ActionEvent evt) {
        getRecord(idstart, 999);
    }

    private void but_deleteActionPerformed(ActionEvent evt) {
        label_wait.setVisible(true);
        label_wait.setVisible(false);
    }

    private void but_undoActionPerformed(ActionEvent evt) {
    }

    /**
     * Sends a synthetic WINDOW_CLOSING event through processWindowEvent, so the exit button takes
     * the same path as the close box and reaches formWindowClosing.
     */
    private void but_exitActionPerformed(ActionEvent evt) {
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Closes both filter phase names, whichever of them is open, and then disposes of the frame;
     * because of DO_NOTHING_ON_CLOSE this is the only place where the frame is removed.
     */
    private void formWindowClosing(WindowEvent evt) {
    	Main.ChiudiFase("sped_filtro");
    	Main.ChiudiFase("filtro_confermate");
    	this.dispose();
    }

    /**
     * Clears the filter's getsearch flag before doing any work, so later focus events do nothing
     * until the filter sets the flag again. The viewer closes its current document before opening
     * the new file. Print is enabled only when the open succeeds. On IOException the error is
     * logged, the "pdf_preview" phase is closed and the message is shown to the user. Either way
     * the local PDF is deleted and the busy cursor is cleared, after a System.gc request.
     */
    private void formFocusGained(FocusEvent evt) {
    	frmFiltro = (Filtro) Main.RecuperaFase("sped_filtro");
    	if (frmFiltro.getsearch) {
    		frmFiltro.getsearch = false;
			Main.Cursor(true);
			String nomeext = "spedizioni_confermate_" + Main.sysUtente.getIdUtente() + ".pdf";
			Main.ServerFile("temp/" + nomeext, "temp/" + nomeext);
			File pdf = new File("temp/" + nomeext);
			try {
				viewer.doClose();
				viewer.openFile(pdf);
				but_print.setEnabled(true);
			} catch (IOException ioe) {
				Main.cybLog.severe(ioe.getMessage());
				Main.ChiudiFase("pdf_preview");
				cybMessage.MSGBASE(this, ioe.getMessage());
			}
			System.gc();
			pdf.delete();
			Main.Cursor(false);	
    	}
    }

    private void attivaCampi() {
    }

    private void pulisciCampi() {
    }

    private void disattivaCampi() {
    }

    /**
     * View mode: only search and exit stay enabled, and statusInfo becomes 0.
     */
    private void ButtonStateVis() {
        statusInfo = 0;
        but_new.setEnabled(false);
        but_edit.setEnabled(false);
        but_save.setEnabled(false);
        but_print.setEnabled(false);
        but_search.setEnabled(true);
        but_begin.setEnabled(false);
        but_prev.setEnabled(false);
        but_next.setEnabled(false);
        but_end.setEnabled(false);
        but_launch.setEnabled(false);
        but_delete.setEnabled(false);
        but_undo.setEnabled(false);
        but_exit.setEnabled(true);
    }

    /**
     * Search mode: every button except exit is disabled, and statusInfo becomes 2.
     */
    private void ButtonStateSearch() {
        statusInfo = 2;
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
    }

    /**
     * Edit mode disables the same buttons as search mode, leaving only exit enabled; the two
     * differ only in statusInfo, which becomes 1 here.
     */
    private void ButtonStateEdit() {
        statusInfo = 1;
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
    }

    /**
     * Enables all four navigation buttons; NavButtonFirst and NavButtonLast each turn off one half
     * of this set.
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
    }

    private void NavButtonLast() {
        but_next.setEnabled(false);
        but_end.setEnabled(false);
    }

    private void defaultColor() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void getRecord(String id, int delta) {
        idstart = "0";
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Creates and shows the frame on the event dispatch thread, as Swing requires. The constructor
     * relies on Main's icons, phases and current user, so Main must be ready before this runs.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Confermate().setVisible(true);
            }
        });
    }
}
