package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;
import Framework.spedizioni.Spedizioni;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Invoice form. It receives the replies to the requests it queues on the shared server.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener {

	// Dichiarazione componenti Grafiche
	public cybTextField field2 = new cybTextField();
	public javax.swing.JButton icona2 = new javax.swing.JButton();
	public javax.swing.JComboBox tipo = new JComboBox();
	private cybComboBox nazioni_combo = new cybComboBox();
	private cybComboBox TipoSped_combo = new cybComboBox();
	private cybComboBox TipoArt_combo = new cybComboBox();
	public javax.swing.JComboBox tipoArt = new JComboBox();
	public JPanel pan = new JPanel();
	/**
	 * Grows by one slot for each added entry.
	 */
	private Vector<cybMultiString> tempTipoArt = new Vector<cybMultiString>(1, 1);

	private Vector<cybMultiString> temp5 = new Vector<cybMultiString>(1, 1);

	private cybComboBox combo_iva = new cybComboBox();
	private cybComboBox combo_ivaTot = new cybComboBox();

	public javax.swing.JPanel pannelloform = new JPanel();
	public cybTextField formatted_field = new cybTextField();
	// dichiarazione Server
	public static FrameServer srv;
	public String numero;
	private DefaultTableModel model2;
	public cybTextField ISPERCENTUALE;
	private javax.swing.JButton SALVA;
	private cybTextField TotDoc_text;
	private cybTextField codIvaCar_text;
	public cybTable fatture_table;
	private cybTextField imponibile_text;
	private cybTextField imposta_text;
	JLabel lock_lbl;
	private cybTextField numero_text;
	public cybTable riferimenti_table;
	private cybTable scadenze_table;
	public cybTextField speseCarbHidden_text;
	private cybTextField speseCarb_text;
	private cybTextField speseInc_text;
	private cybComboBox tipoFattura_combo;
	private cybTextField totAssicurazione_text;
	private cybTextField totCarburante_text;
	private cybTextField totIncasso_text;
	private cybTextField totMerce_text;
	private cybTextField totRestDoc_text;
	private cybTextField totSconti_text;
	private cybTextField totalePagare_text;
	private cybTextField totale_text;
	private cybTable totali_table;

	/**
	 * Queues the server lookups and starts them, then builds the cell editors, renderers and fixed
	 * column widths of the invoice, totals, due-date and reference tables.
	 */
	private void threadedBuildForm() {

		// istanza del server
		srv = new FrameServer(Main.sysconf.getServer_BaseUrl());
		// aggiunto il listener
		srv.addServerEventListener(this);

		// Aggiunge servizi in coda
		// "tipoRiga_f" identifica la risposta
		// "fatturazione/fatture" e' il servizio richiesto
		// "azione=tipoRiga" e' l'azione richiesta al servizio
		srv.addToQueue("tipoRiga_f", "fatturazione/fatture", "azione=tipoRiga");
		// Each first argument is the key that identifies the reply delivered to this frame. The
		// listener is registered before StartQueue, so no reply arrives before this frame is
		// listening.
		srv.addToQueue("iva_f", "tabelle/iva", "RPC_azione=fill2");
		srv.addToQueue("divisa_f", "anagrafiche/clienti", "RPC_azione=divisa");
		srv.addToQueue("lingue_f", "fatturazione/fatture", "azione=lingue");
		srv.addToQueue("tiposped_f", "tabelle/tiposped", "RPC_azione=fill");
		srv.addToQueue("nazioni_f", "tabelle/nazioni", "RPC_azione=fill");
		srv.addToQueue("tipoPag_f", "fatturazione/fatture", "azione=tipoPag");
		srv.addToQueue("clienti_f", "anagrafiche/clienti", "RPC_azione=bancaAzienda");

		// avvia l'elaborazione della coda
		srv.StartQueue();
		
		// rende invisibile la label
		lock_lbl.setVisible(false);

		// Nascondo la quantità spese carburante
		speseCarbHidden_text.setVisible(false);

		// Nascondo il campo che mi indica se l'iva dei totali documento è in %
		ISPERCENTUALE.setVisible(false);
		
		
		// Costruisce il pannello di cb personalizzato
		formatted_field.setNumericHandler(true);
		// Right alignment matches the "R" renderers used on the same numeric columns.
		formatted_field.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);

		javax.swing.GroupLayout pannelloformLayout = new javax.swing.GroupLayout(
				pannelloform);
		pannelloform.setLayout(pannelloformLayout);
		// formatted_field stretches horizontally from its 64 px preferred width but keeps its
		// preferred height. This lets it fill a table cell without growing taller.
		pannelloformLayout
				.setHorizontalGroup(pannelloformLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(formatted_field,
								javax.swing.GroupLayout.DEFAULT_SIZE, 64,
								Short.MAX_VALUE));
		pannelloformLayout
				.setVerticalGroup(pannelloformLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(
								formatted_field,
								javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE));

		// ICONA_RICERCA
		icona2.setIcon(Main.RetrieveIcon("search_small"));
		// With no border and no filled content area only the icon is drawn. This lets it fit the
		// 13 px height it gets in the search panel.
		icona2.setBorder(null);
		icona2.setContentAreaFilled(false);
		icona2.setEnabled(true);
		// A click on the search icon inside the column 19 editor is handed to
		// icona2ActionPerformed.
		icona2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				icona2ActionPerformed(evt);
			}
		});

		// PANNELLO DI RICERCA
		javax.swing.GroupLayout panLayout = new javax.swing.GroupLayout(pan);
		// field2 keeps a fixed 112 px width and icona2 stretches into the rest. The panel is the
		// editor of invoice column 19.
		pan.setLayout(panLayout);
		panLayout
				.setHorizontalGroup(panLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panLayout
										.createSequentialGroup()
										.addComponent(
												field2,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												112,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(icona2,
												javax.swing.GroupLayout.DEFAULT_SIZE, 3,
												Short.MAX_VALUE).addContainerGap()));
		panLayout
				.setVerticalGroup(panLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panLayout
										.createSequentialGroup()
										.addGroup(
												panLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																field2,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																icona2,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																13,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addContainerGap()));

		numero_text.setText("0");
		ButtonNo();

		// Invoice type codes: "1" is Import and "2" is Export. Search-as-you-type is off, so one
		// of the two fixed entries is picked from the list.
		temp5.add(new cybMultiString("1", "Import"));
		temp5.add(new cybMultiString("2", "Export"));
		tipoFattura_combo.setObjList(temp5);
		tipoFattura_combo.setSearchAsYouType(false);

		// model2 is taken from totali_table before the row listener is built. The listener and
		// totali_table then work on the same model instance.
		model2 = (DefaultTableModel) totali_table.getModel();

		// numero_text was set to "0" just above, so numero is always "0" when this method runs.
		numero = numero_text.getText(); // prendo il numero della fattura

		// fatture_table and riferimenti_table receive model and modelRif only after this call.
		// They show whatever these fields hold once it returns.
		RichiamaFattura(999);

		// riassegno il model alla fatture_table
		fatture_table.setModel(model);
		riferimenti_table.setModel(modelRif);
		// Listener delle modifiche alle righe della fattura
		fatture_table
				.getModel()
				.addTableModelListener(
						new MyTableModelListener(model, fatture_table, model2,
								totali_table, imponibile_text, imposta_text,
								totale_text, totMerce_text, totSconti_text,
								totalePagare_text, TotDoc_text,
								totIncasso_text, totCarburante_text,
								speseCarb_text, speseCarbHidden_text,
								codIvaCar_text, combo_iva, ISPERCENTUALE, combo_ivaTot,
								speseInc_text, totAssicurazione_text,
								totRestDoc_text));

		tipoArt.removeAllItems();
		// The blank entry comes first, so Prodotto is at index 1 and Documento at index 2.
		tipoArt.addItem(cybStr.ToObj(""));
		tipoArt.addItem("Prodotto");
		tipoArt.addItem("Documento");

		// The codes "P" and "D" pair with the two descriptions listed in tipoArt above. This list
		// feeds the editor of column 3.
		cybMultiString temp2 = new cybMultiString("P", "Prodotto");
		tempTipoArt.add(temp2);
		temp2 = new cybMultiString("D", "Documento");
		tempTipoArt.add(temp2);

		TipoArt_combo.setObjList(tempTipoArt);
		TipoArt_combo.setSearchAsYouType(true);
		TipoArt_combo.setSelectID(false);
		TipoArt_combo.setSelectDescr(true);
		TipoArt_combo.setViewID(false);
		TipoArt_combo.setViewDescr(true);

		// AGGIUNGE LE CELLEDITOR AL MODEL DELLA TABELLA FATTURA_T
		fatture_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(tipo));
		// COLONNA nazione CELLEDITOR
		fatture_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(nazioni_combo, true));
		// COLONNA tipo articolo CELLEDITOR
		fatture_table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(TipoArt_combo, true));
		// COLONNA tipo sped CELLEDITOR
		fatture_table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(TipoSped_combo, true));

		// pannello di ricerca
		fatture_table.getColumnModel().getColumn(19).setCellEditor(new DefaultCellEditorPan(pan));

		// colonne numeriche
		fatture_table.getColumnModel().getColumn(10).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		// Columns 10, 11, 12, 14 and 18 here, and the numeric columns of totali_table and
		// scadenze_table, all share one pannelloform and formatted_field. Only one of these cells
		// can therefore be in edit mode at a time.
		fatture_table.getColumnModel().getColumn(11).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		fatture_table.getColumnModel().getColumn(12).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		// COLONNA IVA CELLEDITOR
		fatture_table.getColumnModel().getColumn(13).setCellEditor(new DefaultCellEditorPan(combo_iva, true));
		fatture_table.getColumnModel().getColumn(14).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));
		fatture_table.getColumnModel().getColumn(18).setCellEditor(new DefaultCellEditorPan(pannelloform, formatted_field));

		// allineamento delle colonne
		fatture_table.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(10).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(11).setCellRenderer(new DafaultTableCellRendererPan("R"));
		fatture_table.getColumnModel().getColumn(12).setCellRenderer(new DafaultTableCellRendererPan("R"));
		// iva
		fatture_table.getColumnModel().getColumn(13).setCellRenderer(new DafaultTableCellRendererPan("L"));
		fatture_table.getColumnModel().getColumn(6).setCellRenderer(new DafaultTableCellRendererPan("C"));
		fatture_table.getColumnModel().getColumn(14).setCellRenderer(new DafaultTableCellRendererPan("R"));

		// AGGIUNGI IL MODEL ALLA TABELLA FATTURA_T
		fatture_table.setModel(model);

		// AGGIUNGI LE CELLEDITOR AL MODEL DELLA TABELLA TOTALI_T
		totali_table.getColumnModel().getColumn(1).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));
		totali_table.getColumnModel().getColumn(2).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));
		totali_table.getColumnModel().getColumn(3).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));

		// Totali allineati a destra
		totali_table.getColumnModel().getColumn(1).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		totali_table.getColumnModel().getColumn(2).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		totali_table.getColumnModel().getColumn(3).setCellRenderer(
				new DafaultTableCellRendererPan("R"));

		// AGGIUNGI IL MODEL ALLA TABELLA TOTALI_T
		totali_table.setModel(model2);

		// SCADENZE_T

		scadenze_table.getColumnModel().getColumn(0).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		scadenze_table.getColumnModel().getColumn(4).setCellRenderer(
				new DafaultTableCellRendererPan("R"));
		scadenze_table.getColumnModel().getColumn(3).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		// Changes to the row type chosen in column 0 go to tipoItemStateChanged.
		tipo.addItemListener(new java.awt.event.ItemListener() {

			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				tipoItemStateChanged(evt);
			}
		});
		// TABELLA RIFERIMENTI_T
		riferimenti_table.getColumnModel().getColumn(1).setCellRenderer(
				new DafaultTableCellRendererPan("C"));
		riferimenti_table.setModel(modelRif);

		// AGGIUNGE LE CELLEDITOR AL MODEL DELLA TABELLA SCADENZE_T
		scadenze_table.getColumnModel().getColumn(4).setCellEditor(
				new DefaultCellEditorPan(pannelloform, formatted_field));

		// Visible invoice columns add up to 1740 px. Columns 9, 10, 11 and 16 to 19 are 0 wide.
		DimensioneColonne(0, 100, fatture_table);
		DimensioneColonne(1, 150, fatture_table);
		DimensioneColonne(2, 130, fatture_table);
		DimensioneColonne(3, 100, fatture_table);
		DimensioneColonne(4, 130, fatture_table);
		DimensioneColonne(5, 100, fatture_table);
		DimensioneColonne(6, 150, fatture_table);
		DimensioneColonne(7, 250, fatture_table);
		DimensioneColonne(8, 70, fatture_table);
		DimensioneColonne(9, 0, fatture_table);
		DimensioneColonne(10, 0, fatture_table);
		DimensioneColonne(11, 0, fatture_table);
		DimensioneColonne(12, 130, fatture_table);
		DimensioneColonne(13, 100, fatture_table);
		DimensioneColonne(14, 130, fatture_table);
		DimensioneColonne(15, 200, fatture_table);
		DimensioneColonne(16, 0, fatture_table);
		DimensioneColonne(17, 0, fatture_table);
		DimensioneColonne(18, 0, fatture_table);
		DimensioneColonne(19, 0, fatture_table);

		// SCADENZE TABEL
		scadenze_table.setModel(model3);
		// Due dates take 55 + 280 + 110 + 130 = 575 px; columns 2 and 5 are 0 wide.
		DimensioneColonne(0, 55, scadenze_table);
		DimensioneColonne(1, 280, scadenze_table);
		DimensioneColonne(2, 0, scadenze_table);
		DimensioneColonne(3, 110, scadenze_table);
		DimensioneColonne(4, 130, scadenze_table);
		DimensioneColonne(5, 0, scadenze_table);

		// RIFERIMENTI
		DimensioneColonne(0, 450, riferimenti_table);
		DimensioneColonne(1, 325, riferimenti_table);
		DimensioneColonne(2, 240, riferimenti_table);
		DimensioneColonne(3, 0, riferimenti_table);

		// TOTALI
		DimensioneColonne(0, 137, totali_table);
		DimensioneColonne(1, 137, totali_table);
		DimensioneColonne(2, 137, totali_table);
		DimensioneColonne(3, 143, totali_table);
		DimensioneColonne(4, 0, totali_table);

		// doppio click sulla tabella riferimenti
		riferimenti_table.addMouseListener(new MouseListener() {

			Spedizioni sped;

			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					SALVA.isEnabled();
				}
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}
		});

	}

	// imposta larghezza preferita, minima e massima della colonna
	private void DimensioneColonne(int i, int j, JTable nome) {
		// Preferred, minimum and maximum are all set to the same value, so the user cannot resize
		// the column. A width of 0 collapses the column on screen, but its data stays in the
		// model.
		nome.getColumnModel().getColumn(i).setPreferredWidth(j);
		nome.getColumnModel().getColumn(i).setMinWidth(j);
		nome.getColumnModel().getColumn(i).setMaxWidth(j);
	}


}
