/*
 * Opens a Swing window for entering one invoice line into the invoice form registered under
 * "anag_fatture", and adds it to that form's table. The constructor loads the line types, VAT
 * codes, shipping types and countries from the server into combos, then lays out the fields. Edits
 * to weight, declared value, shipping type, country or article type call RicercaArticolo, which
 * asks the server for a matching article, price, cost, VAT code, recipient and insured value. It
 * also rebuilds the description text. "Inserisci" validates the fields and writes them into the
 * invoice table's selected row, then may append insured-value, fuel and customs-document rows.
 * Closing the window without inserting removes the invoice form's currently selected row.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybConstants;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Frame for one invoice line. It reads and writes the AnagFatture instance that
 * Main.RecuperaFase("anag_fatture") returns: its selected table row, CodIva, cliente_text,
 * speseCarbHidden_text and ISPERCENTUALE. Lookup lists come from Main.ServerCall as XML, and the
 * line data ends up in fatture_table through its model's setValueAt. The field dest and the field
 * AssicuratoHidden carry server results from RicercaArticolo over to the description text and to
 * the insert step.
 */
public class AnagRigaFattura extends cybFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Corner radius passed to every RoundedBorder built here, both the default borders and the
	 * error borders set during validation.
	 */
	int									RADIUS						= 6;
	/**
	 * Model emptied by the search and double-click handlers; the result table built in
	 * Search_ArtActionPerformed is filled by cybXML.riempi rather than through this model.
	 */
	private DefaultTableModel			lst_resultModel2			= new DefaultTableModel();
																
	/**
	 * Raw server responses kept after the constructor fills the combos: line types, VAT codes,
	 * shipping types, countries and the customs-document charge.
	 */
	public Document						XMLtipo;
	public Document						XMLIva;
	public Document						XMLSped;
	public Document						XMLNazioni;
	public Document						XMLSpese;
	/**
	 * ID/description pairs behind each combo, created with capacity 1 and growth step 1; each list
	 * is rebuilt from its XML in the constructor.
	 */
	private Vector<cybMultiString>		tempTipoRiga						= new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString>		tempIva						= new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString>		tempTipoSped				= new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString>		tempNazioni					= new Vector<cybMultiString>(1, 1);
	private Vector<cybMultiString>		tempTipoArt					= new Vector<cybMultiString>(1, 1);

	/**
	 * VAT code copied from the invoice form at construction; RicercaArticolo falls back to it when
	 * the server returns no article or an empty "codiva".
	 */
	public String						campoIva;
	/**
	 * Recipient text from the last successful RicercaArticolo, inserted after "Dest: " in every
	 * generated description; reset to "" when no article matches.
	 */
	public String						dest						= "";
	/**
	 * Insured amount from the last lookup, kept as formatted text. The insert step compares it as
	 * exact text with "0,00": any other text adds the extra insured-value row, whose unit price is
	 * this string.
	 */
	public String						AssicuratoHidden			= "0,00";
																	
																	// Variables declaration
	private JPanel						tab_search;
	private JPanel						frame_result;
																		
	private cybTextField				Articolo_text;
	private cybComboBox					CodIva_combo;
	private cybTextField				Qta_text;
	private cybTextField				RestDoc_text;
																			
	private JPanel						Righe;
	private cybTextField				Sconto_text;
	private JButton						Search_Art;
	private cybComboBox					TipoRiga_combo;
	private cybTextField				ValUni_text;
	private cybTextField				awb_text;
	private JPanel						bottoni;
	private JLabel						codiva;
	private cybTextField				costoFed_text;
	private cybTextField				costo_text;
	private cybDatePicker				dataSped_text;
	private cybTextPane					descr_text;
	private cybTextField				dichiarato_text;
	private JButton						elabora;
	private JPanel						generale_pan;
	private JLabel						jLabel1;
	private JLabel						jLabel10;
	private JLabel						jLabel11;
	private JLabel						jLabel12;
	private JLabel						jLabel13;
	private JLabel						jLabel14;
	private JLabel						jLabel15;
	private JLabel						jLabel16;
	private JLabel						jLabel2;
	private JLabel						jLabel5;
	private JLabel						jLabel6;
	private JPanel						jPanel1;
	private JPanel						jPanel2;
	private JToolBar					jtoolbar;
	/**
	 * Spinner icon in the status panel, shown only while the article search runs.
	 */
	JLabel								lbl_wait;
	private cybTextField				misura_text;
	private cybComboBox					nazione_combo;
	private JLabel						note;
	private cybTextField				note_text;
	private cybTextField				peso_text;
	private JLabel						qnt;
	private JScrollPane					ragsoc_pane;
	private JLabel						sconto;
	private JPanel						statusPanel;
	private JLabel						status_MessageLabel;
	private JTabbedPane					tab_main;
	private cybComboBox					tipoArt_combo;
	private cybComboBox					tipoSped_combo;
	private JLabel						unita;
																				
	/**
	 * When ticked at insert time, adds a customs-document row priced with RestDoc_text, which the
	 * constructor loads from the server.
	 */
	private JCheckBox					RestDoc_check;
																				
																				/** Creates new form */
	public AnagRigaFattura() {
		// Components must exist before anything below touches them, so initComponents runs first.
		// The fields hidden next (discount, unit, quantity, VAT code, notes, article search and
		// both cost fields) stay in the layout and keep their values. The insert step still copies
		// them into the table.
		initComponents();
		Sconto_text.setVisible(false);
		sconto.setVisible(false);
		unita.setVisible(false);
		misura_text.setVisible(false);
		Qta_text.setVisible(false);
		qnt.setVisible(false);
		CodIva_combo.setVisible(false);
		codiva.setVisible(false);
		note_text.setVisible(false);
		note.setVisible(false);
		Search_Art.setVisible(false);
		// The invoice form supplies the default VAT code below; the cast expects Main.RecuperaFase
		// to return an AnagFatture for "anag_fatture".
		AnagFatture formFa = (AnagFatture) Main.RecuperaFase("anag_fatture");
		costo_text.setVisible(false);
		costoFed_text.setVisible(false);
		// Carica i tipi di righe

		XMLtipo = Main.ServerCall("fatturazione/fatture", "azione=tipoRiga");
		NodeList XMLListaz = XMLtipo.getElementsByTagName("tipoRiga");

		// Element order in the response becomes combo order. If an element has two children with
		// the same name, the later one wins, because each match overwrites tmpcod or tmpdescr.
		for (int i = 0; i < XMLListaz.getLength(); i++) {
			String tmpcod = null;
			String tmpdescr = null;
			for (int j = 0; j < XMLListaz.item(i).getChildNodes().getLength(); j++) {
				if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
					tmpcod = XMLListaz.item(i).getChildNodes().item(j).getTextContent();
				}
				if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
					tmpdescr = XMLListaz.item(i).getChildNodes().item(j).getTextContent();
				}
			}
			tempTipoRiga.add(new cybMultiString(tmpcod, tmpdescr));
		}
		// ID "1" is preselected; the rest of the class treats ID "1" as the shipment line that
		// needs article type, shipping type, country, weight and unit value, and ID "3" as a
		// free-text line.
		this.TipoRiga_combo.setObjList(tempTipoRiga);
		this.TipoRiga_combo.setSearchAsYouType(true);
		// The item listener is already attached by initComponents. If this selection raises an
		// item event, TipoRiga_comboItemStateChanged enables the shipment fields at once;
		// otherwise they stay disabled until the user picks a type.
		this.TipoRiga_combo.setSelectedItemID("1");
		this.TipoRiga_combo.setEnabled(true);

		// The VAT list uses "codice" rather than "id" as the key and is requested with
		// "RPC_azione=fill2"; the children are matched the same way as for line types.
		tempIva.removeAllElements();
		this.XMLIva = Main.ServerCall("tabelle/iva", "RPC_azione=fill2");
		NodeList NLIVA = XMLIva.getElementsByTagName("iva");
		for (int i = 0; i < NLIVA.getLength(); i++) {
			String tmpcod = null;
			String tmpdescr = null;
			for (int j = 0; j < NLIVA.item(i).getChildNodes().getLength(); j++) {
				if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
					tmpcod = NLIVA.item(i).getChildNodes().item(j).getTextContent();
				}
				if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
					tmpdescr = NLIVA.item(i).getChildNodes().item(j).getTextContent();
				}
			}
			this.tempIva.add(new cybMultiString(tmpcod, tmpdescr));
		}
		this.CodIva_combo.setObjList(this.tempIva);
		this.CodIva_combo.setSearchAsYouType(true);
		this.CodIva_combo.setSelectID(true);
		this.CodIva_combo.setSelectDescr(false);
		this.CodIva_combo.setViewID(true);
		this.CodIva_combo.setViewDescr(true);
		// Selecting the invoice's own VAT code keeps new lines on the invoice default unless the
		// server lookup supplies another code.
		this.CodIva_combo.setSelectedItemID(formFa.CodIva);
		// Saved separately because RicercaArticolo may overwrite the combo selection and needs
		// this value to restore it.
		campoIva = formFa.CodIva;

		// Carica i tipi di spedizione

		tempTipoSped.removeAllElements();
		// Shipping types come from "tipo" elements keyed by "codice", with "descrizione" as the
		// label.
		this.XMLSped = Main.ServerCall("tabelle/tiposped", "RPC_azione=fill");
		NodeList XMLListSped = XMLSped.getElementsByTagName("tipo");

		for (int i = 0; i < XMLListSped.getLength(); i++) {
			String tmpcod = null;
			String tmpdescr = null;
			for (int j = 0; j < XMLListSped.item(i).getChildNodes().getLength(); j++) {
				if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
					tmpcod = XMLListSped.item(i).getChildNodes().item(j).getTextContent();
				}
				if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
					tmpdescr = XMLListSped.item(i).getChildNodes().item(j).getTextContent();
				}
			}
			tempTipoSped.add(new cybMultiString(tmpcod, tmpdescr));
		}
		// Each combo gets its own set of ID/description view and select flags; shipping type uses
		// description only for both.
		this.tipoSped_combo.setObjList(tempTipoSped);
		this.tipoSped_combo.setSearchAsYouType(true);
		this.tipoSped_combo.setSelectID(false);
		this.tipoSped_combo.setSelectDescr(true);
		this.tipoSped_combo.setViewID(false);
		this.tipoSped_combo.setViewDescr(true);

		// Carica le nazioni
		tempNazioni.removeAllElements();
		// Countries come from "nazione" elements keyed by "id", with "nome" as the label;
		// RicercaArticolo sends the selected ID to the server as "nazione".
		this.XMLNazioni = Main.ServerCall("tabelle/nazioni", "RPC_azione=fill");
		NodeList XMLListNaz = XMLNazioni.getElementsByTagName("nazione");

		for (int i = 0; i < XMLListNaz.getLength(); i++) {
			String tmpcod = null;
			String tmpdescr = null;
			for (int j = 0; j < XMLListNaz.item(i).getChildNodes().getLength(); j++) {
				if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
					tmpcod = XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
				}
				if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
					tmpdescr = XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
				}
			}
			tempNazioni.add(new cybMultiString(tmpcod, tmpdescr));
		}
		// Country shows both ID and name but selects by description, like the shipping-type combo.
		this.nazione_combo.setObjList(tempNazioni);
		this.nazione_combo.setSearchAsYouType(true);
		this.nazione_combo.setSelectID(false);
		this.nazione_combo.setSelectDescr(true);
		this.nazione_combo.setViewID(true);
		this.nazione_combo.setViewDescr(true);

		// Article type has two fixed entries, "P" and "D", built locally; RicercaArticolo sends
		// the selected ID as "tipo".
		tempTipoArt.add(new cybMultiString("P", "Prodotto"));
		tempTipoArt.add(new cybMultiString("D", "Documento"));
		this.tipoArt_combo.setObjList(tempTipoArt);
		this.tipoArt_combo.setSearchAsYouType(true);
		this.tipoArt_combo.setSelectID(false);
		this.tipoArt_combo.setSelectDescr(true);
		this.tipoArt_combo.setViewID(false);
		this.tipoArt_combo.setViewDescr(true);

		// Valori di default
		this.ValUni_text.setText("0,00");
		// Starting values match what TipoRiga_comboItemStateChanged restores for types "1" and
		// "3". Numeric fields start at "0,00", and quantity starts at "1".
		this.awb_text.setText("");
		this.Qta_text.setText("1");
		this.peso_text.setText("0,00");
		this.Sconto_text.setText("0,00");
		this.dichiarato_text.setText("0,00");
		this.misura_text.setText("");
		// The date is cleared before the description is built, so the first description contains
		// whatever getDateAsString returns for an empty picker.
		this.dataSped_text.clearDate();
		// Same description template as the caret, date and lookup handlers, built from date, AWB,
		// dest, country description and weight. With every field at its default it reads "Rif.
		// spedizione del <date> - AWB: - Dest:  - Nazione: <descr> - Peso: 0,00".
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
		this.Articolo_text.setText("");
		// Clearing the three combos leaves RicercaArticolo's guard false, so no server lookup
		// happens until shipping type, country and weight all have text.
		this.tipoArt_combo.clearSelection();
		this.tipoSped_combo.clearSelection();
		this.nazione_combo.clearSelection();
		// Overwrites the "" set a few lines above; the unit that ends up on the form is "N.ro" and
		// quantity is "1".
		this.misura_text.setText("N.ro");
		this.Qta_text.setText("1");

		// Carica la spesa per la restituzione dei documenti doganali

		this.XMLSpese = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=fillSpese");
		// Only the first "spesa" element is read; its text becomes the price of the
		// customs-document row.
		RestDoc_text.setText(XMLSpese.getElementsByTagName("spesa").item(0).getTextContent());

		// Righe holds only jPanel2, offset 6 pixels and fixed at 309 pixels high. These
		// GroupLayouts replace whatever initComponents set for the same panels.
		final GroupLayout gl_Righe = new GroupLayout(this.Righe);
		gl_Righe.setHorizontalGroup(gl_Righe.createParallelGroup(Alignment.LEADING).addGroup(
				gl_Righe.createSequentialGroup().addGap(6).addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, -1,
						GroupLayout.PREFERRED_SIZE)));
		gl_Righe.setVerticalGroup(gl_Righe.createParallelGroup(Alignment.LEADING).addGroup(
				gl_Righe.createSequentialGroup().addGap(6).addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, 309,
						GroupLayout.PREFERRED_SIZE)));

		// jPanel2 columns start at x=14 or 17. Type/AWB/article sit at widths 146, 147 and 213
		// with 25-pixel gaps. Weight/unit value/declared value sit at 145, 147 and 213. The
		// customs checkbox (234) and its charge (84) form their own row. The hidden VAT, discount,
		// quantity, notes and unit fields are last.
		final GroupLayout gl_jPanel2 = new GroupLayout(this.jPanel2);
		gl_jPanel2
				.setHorizontalGroup(gl_jPanel2
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(17)
										.addComponent(this.peso_text, GroupLayout.PREFERRED_SIZE, 145,
												GroupLayout.PREFERRED_SIZE)
										.addGap(25)
										.addComponent(this.ValUni_text, GroupLayout.PREFERRED_SIZE, 147,
												GroupLayout.PREFERRED_SIZE)
										.addGap(25)
										.addComponent(this.dichiarato_text, GroupLayout.PREFERRED_SIZE, 213,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(16)
										.addComponent(this.RestDoc_check, GroupLayout.PREFERRED_SIZE, 234,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addComponent(this.RestDoc_text, GroupLayout.PREFERRED_SIZE, 84,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(17)
										.addComponent(this.codiva)
										.addGap(45)
										.addComponent(this.sconto)
										.addGap(186)
										.addComponent(this.qnt)
										.addGap(40)
										.addComponent(this.note)
										.addGap(37)
										.addComponent(this.unita, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(14)
										.addComponent(this.CodIva_combo, GroupLayout.PREFERRED_SIZE, 25,
												GroupLayout.PREFERRED_SIZE)
										.addGap(68)
										.addComponent(this.Sconto_text, GroupLayout.PREFERRED_SIZE, 24,
												GroupLayout.PREFERRED_SIZE)
										.addGap(232)
										.addComponent(this.Qta_text, GroupLayout.PREFERRED_SIZE, 21,
												GroupLayout.PREFERRED_SIZE)
										.addGap(73)
										.addComponent(this.note_text, GroupLayout.PREFERRED_SIZE, 47,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18)
										.addComponent(this.misura_text, GroupLayout.PREFERRED_SIZE, 26,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(14)
										.addGroup(
												gl_jPanel2.createParallelGroup(Alignment.LEADING)
														.addComponent(this.TipoRiga_combo,
																GroupLayout.PREFERRED_SIZE, 146,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.jLabel1))
										.addGap(25)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.jLabel10, GroupLayout.PREFERRED_SIZE, 45,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.awb_text, GroupLayout.PREFERRED_SIZE, 147,
																GroupLayout.PREFERRED_SIZE))
										.addGap(25)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.jLabel15, GroupLayout.PREFERRED_SIZE, 87,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.Articolo_text, GroupLayout.PREFERRED_SIZE,
																213, GroupLayout.PREFERRED_SIZE)))
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addGap(14)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																gl_jPanel2
																		.createParallelGroup(Alignment.LEADING)
																		.addGroup(
																				gl_jPanel2
																						.createSequentialGroup()
																						.addGroup(
																								gl_jPanel2
																										.createParallelGroup(
																												Alignment.LEADING)
																										.addComponent(
																												this.tipoArt_combo,
																												GroupLayout.PREFERRED_SIZE,
																												145,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												this.tipoSped_combo,
																												GroupLayout.PREFERRED_SIZE,
																												145,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												this.jLabel13,
																												GroupLayout.PREFERRED_SIZE,
																												131,
																												GroupLayout.PREFERRED_SIZE))
																						.addGap(25)
																						.addGroup(
																								gl_jPanel2
																										.createParallelGroup(
																												Alignment.LEADING)
																										.addComponent(
																												this.dataSped_text,
																												GroupLayout.PREFERRED_SIZE,
																												146,
																												GroupLayout.PREFERRED_SIZE)
																										.addGroup(
																												gl_jPanel2
																														.createSequentialGroup()
																														.addGap(3)
																														.addComponent(
																																this.jLabel11,
																																GroupLayout.PREFERRED_SIZE,
																																87,
																																GroupLayout.PREFERRED_SIZE))
																										.addComponent(
																												this.nazione_combo,
																												GroupLayout.PREFERRED_SIZE,
																												146,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												this.jLabel5)))
																		.addGroup(
																				gl_jPanel2
																						.createSequentialGroup()
																						.addComponent(this.jLabel12,
																								GroupLayout.PREFERRED_SIZE,
																								87,
																								GroupLayout.PREFERRED_SIZE)
																						.addGap(83)
																						.addComponent(this.jLabel2,
																								GroupLayout.PREFERRED_SIZE,
																								111,
																								GroupLayout.PREFERRED_SIZE)))
														.addComponent(this.jLabel14, GroupLayout.PREFERRED_SIZE, 87,
																GroupLayout.PREFERRED_SIZE))
										.addGap(25)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.jLabel16, GroupLayout.PREFERRED_SIZE, 87,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.ragsoc_pane, GroupLayout.PREFERRED_SIZE,
																213, GroupLayout.PREFERRED_SIZE)
														.addComponent(this.jLabel6)).addGap(13)));
		// Rows top to bottom: labels and the type/AWB/article fields; then article type, shipping
		// date and the 70-pixel description pane, with shipping type and country below them;
		// weight, unit value and declared value (21 pixels each); the customs row; and the hidden
		// fields.
		gl_jPanel2
				.setVerticalGroup(gl_jPanel2
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_jPanel2
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.TRAILING)
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGroup(
																				gl_jPanel2
																						.createParallelGroup(
																								Alignment.BASELINE)
																						.addComponent(this.jLabel1)
																						.addComponent(this.jLabel10,
																								GroupLayout.PREFERRED_SIZE,
																								14,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(1))
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(2)
																		.addComponent(this.jLabel15).addGap(1)))
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.TipoRiga_combo, GroupLayout.PREFERRED_SIZE,
																-1, GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGap(1)
																		.addComponent(this.awb_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGap(2)
																		.addComponent(this.Articolo_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE)))
										.addGap(11)
										.addGroup(
												gl_jPanel2.createParallelGroup(Alignment.LEADING)
														.addComponent(this.jLabel12).addComponent(this.jLabel2)
														.addComponent(this.jLabel16)).addGap(1)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addComponent(this.tipoArt_combo,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(ComponentPlacement.UNRELATED)
																		.addComponent(this.jLabel13).addGap(1)
																		.addComponent(this.tipoSped_combo,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addComponent(this.dataSped_text,
																				GroupLayout.PREFERRED_SIZE, 21,
																				GroupLayout.PREFERRED_SIZE)
																		.addGap(11)
																		.addComponent(this.jLabel11).addGap(1)
																		.addComponent(this.nazione_combo,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2.createSequentialGroup()
																		.addGap(1)
																		.addComponent(this.ragsoc_pane,
																				GroupLayout.PREFERRED_SIZE, 70,
																				GroupLayout.PREFERRED_SIZE)))
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addPreferredGap(ComponentPlacement.UNRELATED)
																		.addComponent(this.jLabel14))
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addPreferredGap(ComponentPlacement.UNRELATED)
																		.addGroup(
																				gl_jPanel2
																						.createParallelGroup(
																								Alignment.LEADING)
																						.addComponent(this.jLabel6)
																						.addComponent(this.jLabel5))))
										.addGap(1)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.peso_text, GroupLayout.PREFERRED_SIZE, 21,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.ValUni_text, GroupLayout.PREFERRED_SIZE, 21,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.dichiarato_text,
																GroupLayout.PREFERRED_SIZE, 21,
																GroupLayout.PREFERRED_SIZE)).addGap(25)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.RestDoc_check)
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGap(2)
																		.addComponent(this.RestDoc_text,
																				GroupLayout.PREFERRED_SIZE, 21,
																				GroupLayout.PREFERRED_SIZE)))
										.addGap(4)
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.codiva)
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(9)
																		.addComponent(this.sconto))
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(5)
																		.addComponent(this.qnt))
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(5)
																		.addComponent(this.note))
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(5)
																		.addComponent(this.unita)))
										.addGroup(
												gl_jPanel2
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.CodIva_combo, GroupLayout.PREFERRED_SIZE,
																-1, GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_jPanel2.createSequentialGroup()
																		.addGap(2)
																		.addComponent(this.Sconto_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGap(2)
																		.addComponent(this.Qta_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2
																		.createSequentialGroup()
																		.addGap(2)
																		.addComponent(this.note_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel2.createSequentialGroup().addGap(2)
																		.addComponent(this.misura_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE)))));
		// The panels' layouts are set only after both groups are complete.
		this.jPanel2.setLayout(gl_jPanel2);

		this.Righe.setLayout(gl_Righe);

		// The toolbar shares the top row with the two hidden cost fields, which sit at width 94
		// and 14 pixels lower. The general panel fills the middle, at least 400 pixels high and
		// able to grow, and the status panel is at the bottom.
		final GroupLayout gl_jPanel1 = new GroupLayout(this.jPanel1);
		gl_jPanel1.setHorizontalGroup(gl_jPanel1
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						gl_jPanel1
								.createSequentialGroup()
								.addComponent(this.jtoolbar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
								.addGap(18)
								.addComponent(this.costoFed_text, GroupLayout.PREFERRED_SIZE, 94,
										GroupLayout.PREFERRED_SIZE).addGap(22)
								.addComponent(this.costo_text, GroupLayout.PREFERRED_SIZE, 94,
										GroupLayout.PREFERRED_SIZE))
				.addGroup(
						gl_jPanel1.createSequentialGroup()
								.addComponent(this.generale_pan, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
								.addGap(6)).addComponent(this.statusPanel, GroupLayout.PREFERRED_SIZE, -1,
						GroupLayout.PREFERRED_SIZE));
		gl_jPanel1
				.setVerticalGroup(gl_jPanel1
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								gl_jPanel1
										.createSequentialGroup()
										.addGroup(
												gl_jPanel1
														.createParallelGroup(Alignment.LEADING)
														.addComponent(this.jtoolbar, GroupLayout.PREFERRED_SIZE, 33,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																gl_jPanel1
																		.createSequentialGroup()
																		.addGap(14)
																		.addComponent(this.costoFed_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																gl_jPanel1
																		.createSequentialGroup()
																		.addGap(14)
																		.addComponent(this.costo_text,
																				GroupLayout.PREFERRED_SIZE, -1,
																				GroupLayout.PREFERRED_SIZE))).addGap(6)
										.addComponent(this.generale_pan, GroupLayout.PREFERRED_SIZE, 400,
												Short.MAX_VALUE).addGap(6)
										.addComponent(this.statusPanel, GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE)));
		this.jPanel1.setLayout(gl_jPanel1);
	}

	/**
	 * Creates every component and sets fonts, borders, sizes, listeners and the frame's own
	 * properties. All editing fields start read-only or disabled, and the line-type handler
	 * unlocks them. The content pane layout places jPanel1 and the status message label, and pack
	 * sizes the frame to that layout.
	 */
	private void initComponents() {

		this.Search_Art = new JButton();
		this.jPanel1 = new JPanel();
		this.generale_pan = new JPanel();
		this.bottoni = new JPanel();
		this.elabora = new JButton();
		this.tab_main = new JTabbedPane();
		this.Righe = new JPanel();
		this.jPanel2 = new JPanel();
		this.TipoRiga_combo = new cybComboBox();
		this.Qta_text = new cybTextField();
		this.jLabel1 = new JLabel();
		this.qnt = new JLabel();
		this.jLabel5 = new JLabel();
		this.sconto = new JLabel();
		this.codiva = new JLabel();
		this.CodIva_combo = new cybComboBox();
		this.note_text = new cybTextField();
		this.note = new JLabel();
		this.Sconto_text = new cybTextField();
		this.ValUni_text = new cybTextField();
		this.unita = new JLabel();
		this.misura_text = new cybTextField();
		this.awb_text = new cybTextField();
		this.jLabel10 = new JLabel();
		this.jLabel11 = new JLabel();
		this.jLabel12 = new JLabel();
		this.jLabel13 = new JLabel();
		this.jLabel14 = new JLabel();
		this.nazione_combo = new cybComboBox();
		this.tipoArt_combo = new cybComboBox();
		this.tipoSped_combo = new cybComboBox();
		this.ragsoc_pane = new JScrollPane();
		this.descr_text = new cybTextPane();
		this.Articolo_text = new cybTextField();
		this.jLabel15 = new JLabel();
		this.jLabel16 = new JLabel();
		this.peso_text = new cybTextField();
		this.dataSped_text = new cybDatePicker();
		this.jLabel2 = new JLabel();
		this.dichiarato_text = new cybTextField();
		this.jLabel6 = new JLabel();
		this.RestDoc_check = new JCheckBox();
		this.RestDoc_text = new cybTextField();
		this.jtoolbar = new JToolBar();

		// ESCI and RITORNA are declared at the end of the class but must be created here, before
		// the toolbar code below adds them.
		this.RITORNA = new JButton();
		this.ESCI = new JButton();
		this.statusPanel = new JPanel();
		this.lbl_wait = new JLabel();
		this.costo_text = new cybTextField();
		this.costoFed_text = new cybTextField();
		this.status_MessageLabel = new JLabel();

		this.Search_Art.setIcon(Main.RetrieveIcon("search_16"));
		this.Search_Art.setBorder(null);
		this.Search_Art.setBorderPainted(false);
		this.Search_Art.setContentAreaFilled(false);
		// The search button starts disabled and the constructor also hides it; its handler is
		// wired all the same.
		this.Search_Art.setEnabled(false);
		this.Search_Art.setFocusable(false);
		this.Search_Art.setHorizontalTextPosition(SwingConstants.CENTER);
		this.Search_Art.setMargin(new Insets(2, 5, 2, 5));
		this.Search_Art.setPressedIcon(Main.RetrieveIcon("search_16"));
		this.Search_Art.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.Search_Art.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Search_ArtActionPerformed(evt);
			}
		});

		// The frame does not close itself; the window listener below routes every close request
		// through formWindowClosing, which removes the pending table row first.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle("Riga Fattura");
		this.setIconImage(Main.RetrieveIcon("logo5", "gif").getImage());
		// The same name is passed to Main.ChiudiFase after a successful insert.
		this.setName("fatt_riga"); // NOI18N
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		this.jPanel1.setPreferredSize(new Dimension(887, 678));

		this.generale_pan.setPreferredSize(new Dimension(1296, 641));

		this.elabora.setText("Inserisci"); // NOI18N
		this.elabora.setPreferredSize(new Dimension(72, 23));
		// "Inserisci" runs validation and, if every rule passes, writes the line into the invoice
		// table.
		this.elabora.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				elaboraActionPerformed(evt);
			}
		});

		// The insert button is 92 wide and 23 high, with a container gap on the left.
		final GroupLayout bottoniLayout = new GroupLayout(this.bottoni);
		bottoniLayout.setHorizontalGroup(bottoniLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						bottoniLayout.createSequentialGroup().addContainerGap()
								.addComponent(this.elabora, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(14, Short.MAX_VALUE)));
		bottoniLayout.setVerticalGroup(bottoniLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						bottoniLayout.createSequentialGroup()
								.addComponent(this.elabora, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		this.bottoni.setLayout(bottoniLayout);

		this.tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.tab_main.setPreferredSize(new java.awt.Dimension(1082, 500));

		this.Righe.setBorder(javax.swing.BorderFactory.createCompoundBorder());
		this.Righe.setAutoscrolls(true);
		this.Righe.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.Righe.setPreferredSize(new java.awt.Dimension(875, 339));

		this.jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Inserimento riga fattura",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

		// Every combo and field gets the same 6-pixel RoundedBorder; validation later swaps it for
		// error or default borders with that radius.
		this.TipoRiga_combo.setBorder(new RoundedBorder(RADIUS));
		this.TipoRiga_combo.setFont(new Font("DejaVu Serif", 0, 12));
		this.TipoRiga_combo.setMaximumSize(new Dimension(6, 21));
		this.TipoRiga_combo.setMinimumSize(new Dimension(6, 21));
		this.TipoRiga_combo.setPreferredSize(new Dimension(6, 21));
		// Changing the line type unlocks or locks the dependent fields and resets their values.
		this.TipoRiga_combo.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				TipoRiga_comboItemStateChanged(evt);
			}
		});

		// Quantity is right-aligned and read-only until type "1" is chosen.
		this.Qta_text.setEditable(false);
		this.Qta_text.setFont(new Font("DejaVu Serif", 0, 12));
		this.Qta_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.Qta_text.setBorder(new RoundedBorder(RADIUS));

		this.jLabel1.setFont(new Font("DejaVu Serif", 0, 12));
		this.jLabel1.setText(" Tipo Riga"); // NOI18N

		this.qnt.setFont(new Font("DejaVu Serif", 0, 12));
		this.qnt.setText("Quantità"); // NOI18N

		this.jLabel5.setFont(new Font("DejaVu Serif", 0, 12));
		this.jLabel5.setText(" Importo"); // NOI18N

		this.sconto.setFont(new Font("DejaVu Serif", 0, 12));
		this.sconto.setText("Sconto (%)"); // NOI18N

		this.codiva.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.codiva.setText("Cod Via"); // NOI18N

		this.CodIva_combo.setBorder(new RoundedBorder(RADIUS));
		this.CodIva_combo.setEnabled(false);
		this.CodIva_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.CodIva_combo.setHorizontalAlignment(cybConstants.alignmentValues.RIGHT);
		this.CodIva_combo.setMaximumSize(new java.awt.Dimension(6, 21));
		this.CodIva_combo.setMinimumSize(new java.awt.Dimension(6, 21));
		this.CodIva_combo.setPreferredSize(new java.awt.Dimension(6, 21));

		this.note_text.setEditable(false);
		this.note_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.note_text.setBorder(new RoundedBorder(RADIUS));

		this.note.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.note.setText("Note"); // NOI18N

		// The numeric handler is turned on for discount, unit value, weight, declared value and
		// the customs charge, the fields whose text is parsed with cybStr.evalNum or priced into
		// rows.
		this.Sconto_text.setBorder(new RoundedBorder(RADIUS));
		this.Sconto_text.setEditable(false);
		this.Sconto_text.setNumericHandler(true);
		this.Sconto_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.Sconto_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.Sconto_text.setMaximumSize(new java.awt.Dimension(6, 21));

		this.ValUni_text.setBorder(new RoundedBorder(RADIUS));
		this.ValUni_text.setEditable(false);
		this.ValUni_text.setNumericHandler(true);
		this.ValUni_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.ValUni_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.ValUni_text.setMaximumSize(new java.awt.Dimension(6, 21));

		this.unita.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.unita.setText("Unità di misura"); // NOI18N

		this.misura_text.setEditable(false);
		this.misura_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.misura_text.setBorder(new RoundedBorder(RADIUS));
		this.misura_text.setMaximumSize(new java.awt.Dimension(6, 21));

		this.awb_text.setEditable(false);
		this.awb_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.awb_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.awb_text.setBorder(new RoundedBorder(RADIUS));
		this.awb_text.setMaximumSize(new java.awt.Dimension(6, 21));
		// Any caret event in the AWB field rebuilds the description, so the AWB in the description
		// follows the typed text.
		this.awb_text.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				awb_textCaretUpdate(evt);
			}
		});

		this.jLabel10.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel10.setText(" AWB"); // NOI18N

		this.jLabel11.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel11.setText("Nazione"); // NOI18N

		this.jLabel12.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel12.setText("Tipo Articolo"); // NOI18N

		this.jLabel13.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel13.setText("Tipo Spedizione"); // NOI18N

		this.jLabel14.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel14.setText("Peso"); // NOI18N

		// Country, article type and shipping type each call RicercaArticolo on item change; they
		// start disabled.
		this.nazione_combo.setBorder(new RoundedBorder(RADIUS));
		this.nazione_combo.setEnabled(false);
		this.nazione_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.nazione_combo.setMaximumSize(new java.awt.Dimension(6, 21));
		this.nazione_combo.setMinimumSize(new java.awt.Dimension(6, 21));
		this.nazione_combo.setPreferredSize(new java.awt.Dimension(6, 21));
		this.nazione_combo.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				nazione_comboItemStateChanged(evt);
			}
		});

		this.tipoArt_combo.setBorder(new RoundedBorder(RADIUS));
		this.tipoArt_combo.setEditable(false);
		this.tipoArt_combo.setEnabled(false);
		this.tipoArt_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.tipoArt_combo.setMaximumSize(new java.awt.Dimension(6, 21));
		this.tipoArt_combo.setMinimumSize(new java.awt.Dimension(6, 21));
		this.tipoArt_combo.setPreferredSize(new java.awt.Dimension(6, 21));
		this.tipoArt_combo.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				tipoArt_comboItemStateChanged(evt);
			}
		});

		this.tipoSped_combo.setBorder(new RoundedBorder(RADIUS));
		this.tipoSped_combo.setEnabled(false);
		this.tipoSped_combo.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.tipoSped_combo.setMaximumSize(new java.awt.Dimension(6, 21));
		this.tipoSped_combo.setMinimumSize(new java.awt.Dimension(6, 21));
		this.tipoSped_combo.setPreferredSize(new java.awt.Dimension(6, 21));
		this.tipoSped_combo.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				tipoSped_comboItemStateChanged(evt);
			}
		});

		// The description pane's border is on its scroll pane, which is why validation resets
		// ragsoc_pane's border rather than descr_text's.
		this.ragsoc_pane.setBorder(new RoundedBorder(this.RADIUS));

		this.descr_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.descr_text.setMaximumSize(new java.awt.Dimension(6, 21));
		this.descr_text.setOpaque(false);
		this.ragsoc_pane.setViewportView(this.descr_text);

		// The article code is never typed here: it is filled by RicercaArticolo or by a double
		// click in the search results.
		this.Articolo_text.setEditable(false);
		this.Articolo_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.Articolo_text.setBorder(new RoundedBorder(RADIUS));

		this.jLabel15.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel15.setText(" Articolo"); // NOI18N

		this.jLabel16.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel16.setText("Descrizione"); // NOI18N

		this.peso_text.setBorder(new RoundedBorder(RADIUS));
		this.peso_text.setEditable(false);
		this.peso_text.setNumericHandler(true);
		this.peso_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.peso_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.peso_text.setMaximumSize(new java.awt.Dimension(6, 21));
		// Caret events in weight call RicercaArticolo, so a lookup is attempted for each caret
		// change once shipping type and country are set.
		this.peso_text.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				peso_textCaretUpdate(evt);
			}
		});

		// Pressing the mouse, typing a key or losing focus on the date picker all rebuild the
		// description with the current date.
		this.dataSped_text.setEnabled(false);
		this.dataSped_text.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent evt) {
				dataSped_textMousePressed(evt);
			}
		});
		this.dataSped_text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				dataSped_textFocusLost(evt);
			}
		});
		this.dataSped_text.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				dataSped_textKeyTyped(evt);
			}
		});

		this.jLabel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel2.setText("Data Spedizione"); // NOI18N

		this.dichiarato_text.setBorder(new RoundedBorder(RADIUS));
		this.dichiarato_text.setEditable(false);
		this.dichiarato_text.setNumericHandler(true);
		this.dichiarato_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.dichiarato_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.dichiarato_text.setMaximumSize(new java.awt.Dimension(6, 21));
		this.dichiarato_text.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				dichiarato_textCaretUpdate(evt);
			}
		});

		this.jLabel6.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.jLabel6.setText(" Valore assicurato"); // NOI18N

		this.RestDoc_check.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.RestDoc_check.setText("Restituzione Documenti Doganali"); // NOI18N

		this.RestDoc_text.setBorder(new RoundedBorder(RADIUS));
		this.RestDoc_text.setEditable(false);
		this.RestDoc_text.setNumericHandler(true);
		this.RestDoc_text.setHorizontalAlignment(SwingConstants.RIGHT);
		this.RestDoc_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N
		this.RestDoc_text.setMaximumSize(new java.awt.Dimension(6, 21));

		// Righe is the only tab at start; the search handler swaps it for a results tab, and
		// RITORNA or a double click puts it back.
		this.tab_main.addTab("Riga Fattura", this.Righe);

		final GroupLayout generale_panLayout = new GroupLayout(this.generale_pan);
		generale_panLayout.setHorizontalGroup(generale_panLayout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(this.tab_main, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
				.addGroup(
						generale_panLayout.createSequentialGroup().addGap(259)
								.addComponent(this.bottoni, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(267, Short.MAX_VALUE)));
		generale_panLayout.setVerticalGroup(generale_panLayout.createParallelGroup(Alignment.LEADING).addGroup(
				generale_panLayout.createSequentialGroup()
						.addComponent(this.tab_main, GroupLayout.PREFERRED_SIZE, 368, Short.MAX_VALUE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(this.bottoni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addContainerGap()));
		this.generale_pan.setLayout(generale_panLayout);

		// The toolbar is fixed in place and holds RITORNA (disabled until a search runs) and ESCI.
		this.jtoolbar.setFloatable(false);
		this.jtoolbar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.jtoolbar.setDoubleBuffered(true);
		this.jtoolbar.setEnabled(false);

		this.RITORNA.setIcon(Main.RetrieveIcon("esci_24")); // NOI18N
		this.RITORNA.setToolTipText("Annulla"); // NOI18N
		this.RITORNA.setBorderPainted(false);
		this.RITORNA.setEnabled(false);
		this.RITORNA.setFocusable(false);
		this.RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
		this.RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.RITORNA.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				RITORNAActionPerformed(evt);
			}
		});
		this.jtoolbar.add(this.RITORNA);

		this.ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24")); // NOI18N
		this.ESCI.setToolTipText("Esci"); // NOI18N
		this.ESCI.setBorderPainted(false);
		this.ESCI.setFocusable(false);
		this.ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
		this.ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.ESCI.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ESCIActionPerformed(evt);
			}
		});
		this.jtoolbar.add(this.ESCI);

		// The wait icon is 16x16 and hidden; only the article search shows it.
		this.lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
		this.lbl_wait.setIcon(Main.RetrieveIcon("attesa", "gif")); // NOI18N
		this.lbl_wait.setMaximumSize(new Dimension(16, 16));
		this.lbl_wait.setMinimumSize(new Dimension(16, 16));
		this.lbl_wait.setPreferredSize(new Dimension(16, 16));
		this.lbl_wait.setVisible(false);

		// The status panel pushes lbl_wait to the right with a 602-pixel minimum gap before it.
		final GroupLayout statusPanelLayout = new GroupLayout(this.statusPanel);
		this.statusPanel.setLayout(statusPanelLayout);
		statusPanelLayout.setHorizontalGroup(statusPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
				Alignment.TRAILING,
				statusPanelLayout.createSequentialGroup().addContainerGap(602, Short.MAX_VALUE)
						.addComponent(this.lbl_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		statusPanelLayout.setVerticalGroup(statusPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(
				statusPanelLayout.createSequentialGroup()
						.addComponent(this.lbl_wait, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// status_MessageLabel is placed 442 pixels from the left and 332 down over jPanel1; the
		// search double click writes the selected row index into it.
		final GroupLayout layout = new GroupLayout(this.getContentPane());
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup().addGap(442)
								.addComponent(this.status_MessageLabel)));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup().addGap(332)
								.addComponent(this.status_MessageLabel).addContainerGap(127, Short.MAX_VALUE)));
		this.getContentPane().setLayout(layout);

		// SetToolbar and the descr_text border come from the cyb base classes. The description
		// starts read-only because type "1" builds it automatically.
		this.SetToolbar(this.jtoolbar);

		this.descr_text.SetBorder();
		this.descr_text.setEditable(false);

		this.pack();

	}

	/**
	 * Raises WINDOW_CLOSING through the frame's own event processing, so leaving by ESCI runs the
	 * same formWindowClosing path as the title-bar close button.
	 */
	private void ESCIActionPerformed(java.awt.event.ActionEvent evt) {
		this.processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Removes the invoice table's selected row from its model and disposes this frame. The invoice
	 * form is expected to have a row selected for this line, and closing without inserting drops
	 * it.
	 */
	private void formWindowClosing(java.awt.event.WindowEvent evt) {
		AnagFatture formFa = (AnagFatture) Main.RecuperaFase("anag_fatture");
		formFa.model.removeRow(formFa.fatture_table.getSelectedRow());
		this.dispose();
	}

	/**
	 * Builds the description for non-"3" types, resets every highlighted field to the default
	 * look, and checks the rules. On success it fills the selected invoice row, then adds up to
	 * three extra rows. It then closes the "fatt_riga" phase. On failure it lists every missing
	 * item in one message and highlights those fields.
	 */
	private void elaboraActionPerformed(java.awt.event.ActionEvent evt) {
		// For every type except "3" the description is rebuilt here. This template uses "Rif.
		// sped. del" and the country's selected ID, while the other builders use "Rif. spedizione
		// del" and its description. For type "3" the user's free text is kept.
		if (!"3".equals(this.TipoRiga_combo.getSelectedItemID())) {
			this.descr_text.setText("Rif. sped. del " + this.dataSped_text.getDateAsString() + " - AWB:"
					+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: " + this.nazione_combo.getSelectedItemID()
					+ " - Peso: " + this.peso_text.getText());
			this.descr_text.setCaretPosition(0);
		}
		// Every validated field is reset to the default border and background first, so a field
		// fixed since the last attempt no longer looks wrong.
		this.ragsoc_pane.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.descr_text.setBackground(Main.defaultBg);
		this.Qta_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.Qta_text.setBackground(Main.defaultBg);
		this.ValUni_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.ValUni_text.setBackground(Main.defaultBg);
		this.CodIva_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.CodIva_combo.setBackground(Main.defaultBg);
		this.peso_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.peso_text.setBackground(Main.defaultBg);
		this.tipoSped_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.tipoSped_combo.setBackground(Main.defaultBg);
		this.nazione_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.nazione_combo.setBackground(Main.defaultBg);
		this.tipoArt_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.tipoArt_combo.setBackground(Main.defaultBg);

		// Each failed rule adds one "- ..." line to testo and clears validate. All rules run, so
		// the user sees every problem at once.
		Boolean validate = true;
		String testo = "";
		testo = "Necessario inserire:" + "\n";
		// 1. Verifica del Tipo Riga
		if (this.TipoRiga_combo.getText().equals("")
				|| this.TipoRiga_combo.getSelectedItem() == null) {
			// An empty or missing line type is an error for every type.
			this.TipoRiga_combo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.TipoRiga_combo.setBackground(Main.errorBg);
			testo += "- Il Tipo Riga" + "\n";
			validate = false;
		}
		
		// Article type, shipping type, country, weight and unit value are required only when the
		// line type ID is "1"; for other types these checks do not apply.
		if ((this.tipoArt_combo.getText().equals("")
				|| this.tipoArt_combo.getSelectedItem() == null) && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			this.tipoArt_combo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.tipoArt_combo.setBackground(Main.errorBg);
			testo += "- Il Tipo Articolo" + "\n";
			validate = false;
		}
		if ((this.tipoSped_combo.getText().equals("")
				|| this.tipoSped_combo.getSelectedItem() == null) && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			this.tipoSped_combo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.tipoSped_combo.setBackground(Main.errorBg);
			testo += "- Il Tipo Spedizione" + "\n";
			validate = false;
		}
		if ((this.nazione_combo.getText().equals("")
				|| this.nazione_combo.getSelectedItem() == null) && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			this.nazione_combo.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.nazione_combo.setBackground(Main.errorBg);
			testo += "- La Nazione" + "\n";
			validate = false;
		}
		// Weight and unit value are only checked for empty text, so the default "0,00" passes.
		if (this.peso_text.getText().equals("") && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			this.peso_text.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.peso_text.setBackground(Main.errorBg);
			testo += "- Il Peso" + "\n";
			validate = false;
		}
		// The "Valore Unitario" check works the same way: "0,00" counts as filled.
		if (this.ValUni_text.getText().equals("") && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			this.ValUni_text.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
			this.ValUni_text.setBackground(Main.errorBg);
			testo += "- Il Valore Unitario" + "\n";
			validate = false;
		}

		// This rule covers a completed lookup that found nothing: shipping type and country
		// chosen, weight entered, but no article code. It adds a message line but highlights no
		// field.
		if (this.tipoSped_combo.getSelectedItem() != null
				&& this.nazione_combo.getSelectedItem() != null
				&& !this.peso_text.getText().equals("") && this.Articolo_text.getText().equals("") && this.TipoRiga_combo.getSelectedItemID().equals("1")) {
			testo += "- Articolo non presente" + "\n";
			validate = false;
		}

		// The rest of this block runs only when every rule above passed.
		if (validate == true) {

			// Main.Cursor(true) is set before the table is written and reset at the end of this
			// branch.
			Main.Cursor(true);
			// Columns written for the main row: 0 type, 1 AWB, 2 country, 3 article type, 4
			// shipping type, 5 weight, 6 date, 19 article, 7 description, 8 unit, 9 quantity, 10
			// unit price, 11 discount, 13 VAT (only for "Merce"), 15 notes and 18 cost. The row is
			// the one selected when the window opened.
			AnagFatture formFa = (AnagFatture) Main.RecuperaFase("anag_fatture");

			// Tipo Riga

			formFa.fatture_table.getModel().setValueAt(this.TipoRiga_combo.getText(), formFa.fatture_table.getSelectedRow(),
					0);

			// AWB

			formFa.fatture_table.getModel().setValueAt(this.awb_text.getText(), formFa.fatture_table.getSelectedRow(), 1);

			// Nazione

			formFa.fatture_table.getModel()
					.setValueAt(this.nazione_combo.getText(), formFa.fatture_table.getSelectedRow(), 2);

			// Tipo Articolo

			formFa.fatture_table.getModel()
					.setValueAt(this.tipoArt_combo.getText(), formFa.fatture_table.getSelectedRow(), 3);

			// Tipo Spedizione

			formFa.fatture_table.getModel()
			.setValueAt(this.tipoSped_combo.getText(), formFa.fatture_table.getSelectedRow(), 4);

			// Peso

			formFa.fatture_table.getModel()
					.setValueAt(this.peso_text.getText(), formFa.fatture_table.getSelectedRow(), 5);

			// Data Spedizione

			formFa.fatture_table.getModel().setValueAt(this.dataSped_text.getDateAsString(),
					formFa.fatture_table.getSelectedRow(), 6);

			// Articolo

			formFa.fatture_table.getModel()
			.setValueAt(this.Articolo_text.getText(), formFa.fatture_table.getSelectedRow(),19);
			
			// Descrizione
			formFa.fatture_table.getModel()
					.setValueAt(this.descr_text.getText(), formFa.fatture_table.getSelectedRow(), 7);

			// Misura
			formFa.fatture_table.getModel().setValueAt(this.misura_text.getText(), formFa.fatture_table.getSelectedRow(),
					8);

			// Quantita
			formFa.fatture_table.getModel().setValueAt(this.Qta_text.getText(), formFa.fatture_table.getSelectedRow(), 9);

			// Prezzo Unit
			formFa.fatture_table.getModel().setValueAt(this.ValUni_text.getText(),
					formFa.fatture_table.getSelectedRow(), 10);

			// Sconto
			formFa.fatture_table.getModel().setValueAt(this.Sconto_text.getText(),
					formFa.fatture_table.getSelectedRow(), 11);

			// Iva
			if (this.TipoRiga_combo.getText().equals("Merce")) {
				// Column 13 gets the VAT code only when the line type's text is exactly "Merce";
				// for other types that cell is left as it was.
				formFa.fatture_table.getModel().setValueAt(this.CodIva_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 13);
			}

			// Note
			formFa.fatture_table.getModel().setValueAt(this.note_text.getText(), formFa.fatture_table.getSelectedRow(), 15);

			// Costo Articolo
			formFa.fatture_table.getModel().setValueAt(this.costo_text.getText(),
					formFa.fatture_table.getSelectedRow(), 18);

			// 2. INSERIMENTO RIGA SUPPLEMENTARE VALORE DICHIARATO

			if (!this.AssicuratoHidden.equals("0,00")) {

				// NuovaRiga appends a row, and the next call selects the last row. Every
				// getSelectedRow below then targets the new row, so the main row must be written
				// before this point.
				formFa.NuovaRiga(this.CodIva_combo.getText());
				// Selecting rowCount-1 assumes NuovaRiga added its row at the end. With 4 rows
				// after the append, index 3 is selected.
				formFa.fatture_table.setRowSelectionInterval((formFa.fatture_table.getRowCount() - 1),
						(formFa.fatture_table.getRowCount() - 1));

				// Tipo Riga

				formFa.fatture_table.getModel().setValueAt(this.TipoRiga_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 0);

				// AWB

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);

				// Nazione

				formFa.fatture_table.getModel().setValueAt(this.nazione_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 2);

				// Tipo Articolo

				formFa.fatture_table.getModel().setValueAt(this.tipoArt_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 3);

				// Tipo Spedizione

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 4);

				// Peso

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 5);

				// Data Spedizione

				formFa.fatture_table.getModel().setValueAt(this.dataSped_text.getDateAsString(),
						formFa.fatture_table.getSelectedRow(), 6);
				
				// Articolo
				formFa.fatture_table.getModel().setValueAt(this.Articolo_text.getText(), formFa.fatture_table.getSelectedRow(), 19);

				// Descrizione
				formFa.fatture_table.getModel().setValueAt(
						"Valore Assicurato Euro " + this.dichiarato_text.getText(),
						formFa.fatture_table.getSelectedRow(), 7);

				// Misura
				formFa.fatture_table.getModel().setValueAt(this.misura_text.getText(),
						formFa.fatture_table.getSelectedRow(), 8);

				// Quantita
				formFa.fatture_table.getModel().setValueAt(this.Qta_text.getText(),
						formFa.fatture_table.getSelectedRow(), 9);

				// Prezzo Unit
				formFa.fatture_table.getModel().setValueAt(this.AssicuratoHidden,
						formFa.fatture_table.getSelectedRow(), 10);

				// Sconto
				formFa.fatture_table.getModel().setValueAt(this.Sconto_text.getText(),
						formFa.fatture_table.getSelectedRow(), 11);

				// Iva
				if (this.TipoRiga_combo.getText().equals("Merce")) {
					// The insured row repeats type, country, article type, date, article, unit,
					// quantity, discount, notes and cost from the main row. It blanks AWB,
					// shipping type and weight, and uses "Valore Assicurato Euro " plus the
					// declared value as its description.
					formFa.fatture_table.getModel().setValueAt(this.CodIva_combo.getText(),
							formFa.fatture_table.getSelectedRow(), 13);
				}

				// Note
				formFa.fatture_table.getModel().setValueAt(this.note_text.getText(),
						formFa.fatture_table.getSelectedRow(), 15);

				// Costo Articolo
				formFa.fatture_table.getModel().setValueAt(this.costo_text.getText(),
						formFa.fatture_table.getSelectedRow(), 18);

			}

			// 3. AGGIUNGO RIGA CARBURANTE

			if (!formFa.speseCarbHidden_text.getText().equals("0,00")) {

				// A fuel row is added when the invoice form's hidden fuel amount is anything but
				// "0,00". It is built after the insured row, so it becomes the new last row.
				formFa.NuovaRiga(this.CodIva_combo.getText());
				// Same reselection as for the insured row: the fuel row is the last row, and the
				// cells below go there.
				formFa.fatture_table.setRowSelectionInterval((formFa.fatture_table.getRowCount() - 1),
						(formFa.fatture_table.getRowCount() - 1));

				// Tipo Riga

				formFa.fatture_table.getModel().setValueAt(this.TipoRiga_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 0);

				// AWB

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);

				// Nazione

				formFa.fatture_table.getModel().setValueAt(this.nazione_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 2);

				// Tipo Articolo

				formFa.fatture_table.getModel().setValueAt(this.tipoArt_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 3);

				// Tipo Spedizione

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 4);

				// Peso

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 5);

				// Data Spedizione

				formFa.fatture_table.getModel().setValueAt(this.dataSped_text.getDateAsString(),
						formFa.fatture_table.getSelectedRow(), 6);

				// Articolo
				formFa.fatture_table.getModel().setValueAt(this.Articolo_text.getText(), formFa.fatture_table.getSelectedRow(), 19);

				// Descrizione
				formFa.fatture_table.getModel().setValueAt("Supplemento Carburante",
						formFa.fatture_table.getSelectedRow(), 7);

				// Misura
				formFa.fatture_table.getModel().setValueAt(this.misura_text.getText(),
						formFa.fatture_table.getSelectedRow(), 8);

				// Quantita
				formFa.fatture_table.getModel().setValueAt(this.Qta_text.getText(),
						formFa.fatture_table.getSelectedRow(), 9);

				// Prezzo Unit

				if (formFa.ISPERCENTUALE.getText().equals("1")) {
					// With ISPERCENTUALE "1" the fuel amount is a percentage of this line's unit
					// value: price = fuel × ValUni / 100. If evalNum gives 12.5 and 80.0, the
					// price is 12.5 × 80.0 / 100 = 10.0, formatted back through cybStr.formatNum.
					// The arithmetic is done in float.
					formFa.fatture_table.getModel().setValueAt(
							cybStr.formatNum(String.valueOf((Float.valueOf(
									cybStr.evalNum(formFa.speseCarbHidden_text.getText())).floatValue()
									* Float.valueOf(cybStr.evalNum(this.ValUni_text.getText())).floatValue() / 100))),
							formFa.fatture_table.getSelectedRow(), 10);

				} else {
					// Otherwise the fuel amount is used as a flat price; multiplying by 1 leaves
					// the parsed value unchanged before formatting.
					formFa.fatture_table.getModel().setValueAt(
							cybStr.formatNum(String.valueOf(
									(Float.valueOf(cybStr.evalNum(formFa.speseCarbHidden_text.getText())).floatValue())
											* 1)), formFa.fatture_table.getSelectedRow(), 10);
				}

				// Sconto
				formFa.fatture_table.getModel().setValueAt(this.Sconto_text.getText(),
						formFa.fatture_table.getSelectedRow(), 11);

				// Iva
				if (this.TipoRiga_combo.getText().equals("Merce")) {
					// VAT for the fuel row follows the same "Merce" rule as the main row.
					formFa.fatture_table.getModel().setValueAt(this.CodIva_combo.getText(),
							formFa.fatture_table.getSelectedRow(), 13);
				}

				// Note
				formFa.fatture_table.getModel().setValueAt(this.note_text.getText(),
						formFa.fatture_table.getSelectedRow(), 15);

				// Costo Articolo
				formFa.fatture_table.getModel().setValueAt(this.costo_text.getText(),
						formFa.fatture_table.getSelectedRow(), 18);
			}

			// 4. AGGIUNGO RIGA DOCUMENTI DOGANALI

			if (this.RestDoc_check.isSelected()) {

				// The customs-document row is added last, after the insured and fuel rows, and
				// only when the checkbox is ticked.
				formFa.NuovaRiga(this.CodIva_combo.getText());
				// Reselecting the last row makes the customs row the target of the writes below.
				formFa.fatture_table.setRowSelectionInterval((formFa.fatture_table.getRowCount() - 1),
						(formFa.fatture_table.getRowCount() - 1));

				// Tipo Riga

				formFa.fatture_table.getModel().setValueAt(this.TipoRiga_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 0);

				// AWB

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 1);

				// Nazione

				formFa.fatture_table.getModel().setValueAt(this.nazione_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 2);

				// Tipo Articolo

				formFa.fatture_table.getModel().setValueAt(this.tipoArt_combo.getText(),
						formFa.fatture_table.getSelectedRow(), 3);

				// Tipo Spedizione

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 4);

				// Peso

				formFa.fatture_table.getModel().setValueAt("", formFa.fatture_table.getSelectedRow(), 5);

				// Data Spedizione

				formFa.fatture_table.getModel().setValueAt(this.dataSped_text.getDateAsString(),
						formFa.fatture_table.getSelectedRow(), 6);

				// Articolo
				formFa.fatture_table.getModel().setValueAt(this.Articolo_text.getText(), formFa.fatture_table.getSelectedRow(), 19);

				// Descrizione
				formFa.fatture_table.getModel().setValueAt(
						"Restituzione Documenti Doganali",
						formFa.fatture_table.getSelectedRow(), 7);

				// Misura
				formFa.fatture_table.getModel().setValueAt(this.misura_text.getText(),
						formFa.fatture_table.getSelectedRow(), 8);

				// Quantita
				formFa.fatture_table.getModel().setValueAt(this.Qta_text.getText(),
						formFa.fatture_table.getSelectedRow(), 9);

				// Prezzo Unit

				formFa.fatture_table.getModel().setValueAt(this.RestDoc_text.getText(),
						formFa.fatture_table.getSelectedRow(), 10);

				// Sconto
				formFa.fatture_table.getModel().setValueAt(this.Sconto_text.getText(),
						formFa.fatture_table.getSelectedRow(), 11);

				// Iva
				if (this.TipoRiga_combo.getText().equals("Merce")) {
					// The customs row's price comes from RestDoc_text, which the constructor
					// loaded from the server.
					formFa.fatture_table.getModel().setValueAt(this.CodIva_combo.getText(),
							formFa.fatture_table.getSelectedRow(), 13);
				}

				// Note
				formFa.fatture_table.getModel().setValueAt(this.note_text.getText(),
						formFa.fatture_table.getSelectedRow(), 15);

				// Costo Articolo
				formFa.fatture_table.getModel().setValueAt(this.costo_text.getText(),
						formFa.fatture_table.getSelectedRow(), 18);
			}

			// The wait cursor is turned off before the phase is closed. The invoice table keeps
			// its selection on the last row written.
			Main.Cursor(false);
			// The success path closes the frame through Main.ChiudiFase under the name set in
			// initComponents, not through formWindowClosing.
			Main.ChiudiFase("fatt_riga");
		} else {
			// Notifico l'errore
			cybMessage.MSGBASE(this, testo);
		}
	}

	/**
	 * Runs on a double click in the search results. It re-enables insert, disables RITORNA and
	 * shows the clicked row index in the status label. It then puts the line tab back and copies
	 * result columns 1, 4 and 5 into article, unit value and cost.
	 */
	private void lst_resultMouseClicked2(java.awt.event.MouseEvent evt) {
		this.RITORNA.setEnabled(false);
		this.elabora.setEnabled(true);
		JTable lst_result2 = (JTable) evt.getSource();
		this.status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
		// The bounds check skips everything when the click left no selected row.
		if (lst_result2.getSelectedRow() >= 0 && lst_result2.getSelectedRow() < lst_result2.getRowCount()) {
			final String id2 = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 0).toString();
			final String tipo = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 1).toString();
			final String iva = lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 2).toString();
			// The search tab is removed and Righe comes back, this time titled "Righe"; revalidate
			// and repaint make the swap visible.
			this.tab_main.removeAll();
			this.tab_main.addTab("Righe", null, this.Righe, "Righe fatture");
			this.tab_main.revalidate();
			this.tab_main.repaint();
			// Result column 1 becomes the article code, column 4 the unit value and column 5 the
			// cost. The search handler right-aligns columns 3 to 5.
			this.Articolo_text.setText(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 1).toString());
			this.ValUni_text.setText(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 4).toString());
			this.costo_text.setText(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 5).toString());

			// lst_resultModel2 is emptied from the last row down, so removing a row never shifts a
			// row not yet removed.
			if (this.lst_resultModel2.getRowCount() != 0) {
				for (int i = this.lst_resultModel2.getRowCount() - 1; i >= 0; i--) {
					this.lst_resultModel2.removeRow(i);
				}
				return;
			}
		}
	}

	/**
	 * Article search, wired to the Search_Art button. With a line type chosen, it queries the
	 * server with the article text and the type ID. It shows the results in a new read-only table
	 * on a "Ricerca" tab and waits for a double click. With no type chosen, it only shows a
	 * message.
	 */
	private void Search_ArtActionPerformed(java.awt.event.ActionEvent evt) {
		if (!this.TipoRiga_combo.getText().equals("")) {
			// While results are shown, RITORNA can go back and insert is disabled, so a line
			// cannot be inserted from the results tab.
			this.RITORNA.setEnabled(true);
			this.elabora.setEnabled(false);
			Main.Cursor(true);
			// New panels replace the ones from any earlier search each time the button runs.
			this.tab_search = new JPanel();
			this.frame_result = new JPanel();
			this.lbl_wait.setVisible(true);
			JTable lst_result2 = null;
			if (this.lst_resultModel2.getRowCount() != 0) {
				for (int i = this.lst_resultModel2.getRowCount() - 1; i >= 0; i--) {
					this.lst_resultModel2.removeRow(i);
				}
			}
			// getSelectedItem gives the type pair; its ID goes into the query as "tipo". This
			// relies on a selection existing whenever the combo text is non-empty.
			cybMultiString tmp = this.TipoRiga_combo.getSelectedItem();

			// The article text and type ID are concatenated as-is into the request, for example
			// "azione=searchArticoliRiga&articolo=<text>&tipo=1".
			Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchArticoliRiga&articolo="
					.concat(this.Articolo_text.getText()).concat("&tipo=").concat(tmp.ID.toString()));

			// isCellEditable returns false for every cell, so clicks select rows instead of
			// starting edits.
			lst_result2 = new JTable() {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int rowIndex, int colIndex) {
					return false;
				}
			};

			// cybXML.riempi fills the new table from the search response.
			cybXML.riempi(XMLSearch, lst_result2);

			lst_result2.revalidate();
			lst_result2.repaint();

			// Only double clicks act; single clicks just select a row, and the other mouse
			// callbacks do nothing.
			lst_result2.addMouseListener(new java.awt.event.MouseListener() {
				@Override
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (e.getClickCount() == 2) {
						lst_resultMouseClicked2(e);
					}
				}

				@Override
				public void mousePressed(java.awt.event.MouseEvent e) {

				}

				@Override
				public void mouseReleased(java.awt.event.MouseEvent e) {

				}

				@Override
				public void mouseEntered(java.awt.event.MouseEvent e) {

				}

				@Override
				public void mouseExited(java.awt.event.MouseEvent e) {

				}
			});
			lst_result2.setBackground(Color.white);
			lst_result2.setGridColor(new Color(204, 204, 204));
			// Both scrollbars are always shown so wide results stay reachable inside the
			// fixed-size frame.
			final JScrollPane jScroll = new javax.swing.JScrollPane();
			jScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScroll.setViewportView(lst_result2);

			this.frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

			// The results scroll pane is at least 334 pixels high and fills the titled "Risultati"
			// frame, which in turn fills tab_search.
			final GroupLayout frame_resultLayout = new GroupLayout(this.frame_result);
			this.frame_result.setLayout(frame_resultLayout);
			frame_resultLayout.setHorizontalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(
					frame_resultLayout.createSequentialGroup().addContainerGap()
							.addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addContainerGap()));
			frame_resultLayout.setVerticalGroup(frame_resultLayout.createParallelGroup(Alignment.LEADING).addGroup(
					frame_resultLayout.createSequentialGroup()
							.addComponent(jScroll, GroupLayout.PREFERRED_SIZE, 334, Short.MAX_VALUE)
							.addContainerGap()));

			final GroupLayout tab_searchLayout = new GroupLayout(this.tab_search);
			this.tab_search.setLayout(tab_searchLayout);
			tab_searchLayout.setHorizontalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(
					tab_searchLayout
							.createSequentialGroup()
							.addContainerGap()
							.addComponent(this.frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
									Short.MAX_VALUE).addContainerGap()));
			tab_searchLayout.setVerticalGroup(tab_searchLayout.createParallelGroup(Alignment.LEADING).addGroup(
					tab_searchLayout
							.createSequentialGroup()
							.addContainerGap()
							.addComponent(this.frame_result, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
									Short.MAX_VALUE).addContainerGap()));

			// Right alignment for columns 3, 4 and 5 is set only when the search returned rows.
			if (lst_result2.getRowCount() > 0) {
				lst_result2.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
			}

			// All tabs are removed before "Ricerca" is added, so the results tab is the only one
			// shown.
			this.tab_main.removeAll();
			this.tab_main.addTab("Ricerca", this.tab_search);
			this.tab_main.revalidate();
			this.tab_main.repaint();
			Main.Cursor(false);
			this.lbl_wait.setVisible(false);
		} else {
			// With no line type chosen, nothing is searched and only this message appears.
			cybMessage.MSGBASE(this, "Selezionare il Tipo Riga");
		}
	}

	/**
	 * Leaves the results without taking an article: Righe comes back as the only tab, and the
	 * buttons return to their normal state.
	 */
	private void RITORNAActionPerformed(java.awt.event.ActionEvent evt) {
		this.tab_main.removeAll();
		this.tab_main.addTab("Righe", null, this.Righe, "Righe");
		this.RITORNA.setEnabled(false);
		this.elabora.setEnabled(true);
	}

	/**
	 * Resets the borders of the validated fields, then sets field state for the chosen type. ID
	 * "1" opens the shipment fields and makes the description automatic; ID "3" locks them and
	 * makes the description free text. Both reset the values to defaults. Any other type ID
	 * changes only the borders.
	 */
	private void TipoRiga_comboItemStateChanged(java.awt.event.ItemEvent evt) {
		// Altri bordi di default

		this.ragsoc_pane.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		// Only borders are reset here; backgrounds set to the error colour by validation stay
		// until the next insert attempt resets them.
		this.Qta_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.ValUni_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.CodIva_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.peso_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.tipoSped_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.nazione_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
		this.tipoArt_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));

		// An empty combo text skips the type-specific part, so clearing the type leaves the fields
		// as they were.
		if (!this.TipoRiga_combo.getText().equals("")) {
			if (this.TipoRiga_combo.getSelectedItemID().equals("1")) {

				// Type "1": the shipment fields become editable or enabled and get opaque
				// backgrounds. The description is locked because the handlers rebuild it from the
				// fields.
				this.awb_text.setEditable(true);
				this.peso_text.setEditable(true);
				this.peso_text.setOpaque(true);
				this.ValUni_text.setEditable(true);
				this.dichiarato_text.setEditable(true);
				this.ValUni_text.setOpaque(true);
				this.Qta_text.setEditable(true);
				this.Qta_text.setOpaque(true);
				this.note_text.setEditable(true);
				this.Sconto_text.setEditable(true);
				this.misura_text.setEditable(true);
				this.tipoArt_combo.setEnabled(true);
				this.tipoSped_combo.setEnabled(true);
				this.nazione_combo.setEnabled(true);
				this.dataSped_text.setEnabled(true);
				this.CodIva_combo.setEnabled(true);
				this.descr_text.setEditable(false);
				this.descr_text.setOpaque(false);

				// Clean Default

				this.ValUni_text.setText("0,00");
				// Values reset for type "1" are the same as the constructor defaults. Clearing the
				// three combos turns off RicercaArticolo's guard until they are chosen again.
				this.awb_text.setText("");
				this.Qta_text.setText("1");
				this.peso_text.setText("0,00");
				this.Sconto_text.setText("0,00");
				this.misura_text.setText("");
				this.dataSped_text.clearDate();
				this.descr_text.setText("");
				this.Articolo_text.setText("");
				this.tipoArt_combo.clearSelection();
				this.tipoSped_combo.clearSelection();
				this.nazione_combo.clearSelection();
				// The "" set above is replaced by "N.ro", so type "1" ends with that unit and
				// quantity "1".
				this.misura_text.setText("N.ro");
				this.Qta_text.setText("1");
				// The description is rebuilt from the just-cleared fields, so it starts in
				// template form with empty AWB and a weight of "0,00".
				this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
						+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
						+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
				this.descr_text.setCaretPosition(0);

			} else if (this.TipoRiga_combo.getSelectedItemID().equals("3")) {

				// Type "3": the shipment fields are locked and transparent, and the description
				// becomes the only editable text. The insert step keeps this text for type "3".
				this.awb_text.setEditable(false);
				this.peso_text.setEditable(false);
				this.peso_text.setOpaque(false);
				this.ValUni_text.setEditable(false);
				this.dichiarato_text.setEditable(false);
				this.ValUni_text.setOpaque(false);
				this.Qta_text.setEditable(false);
				this.Qta_text.setOpaque(false);
				this.note_text.setEditable(false);
				this.Sconto_text.setEditable(false);
				this.misura_text.setEditable(false);
				this.tipoArt_combo.setEnabled(false);
				this.tipoSped_combo.setEnabled(false);
				this.nazione_combo.setEnabled(false);
				this.dataSped_text.setEnabled(false);
				this.CodIva_combo.setEnabled(false);
				this.descr_text.setEditable(true);
				this.descr_text.setOpaque(true);
				// Clean Default

				this.ValUni_text.setText("0,00");
				// Type "3" resets the same values but leaves the unit at "" and the description
				// empty, ready for free text.
				this.awb_text.setText("");
				this.Qta_text.setText("1");
				this.peso_text.setText("0,00");
				this.Sconto_text.setText("0,00");
				this.misura_text.setText("");
				this.dataSped_text.clearDate();
				this.descr_text.setText("");
				this.Articolo_text.setText("");
				this.tipoArt_combo.clearSelection();
				this.tipoSped_combo.clearSelection();
				this.nazione_combo.clearSelection();
			}

		}
	}

	/**
	 * Weight edits re-run the lookup, because the server picks the article and price partly from
	 * weight.
	 */
	private void peso_textCaretUpdate(javax.swing.event.CaretEvent evt) {
		RicercaArticolo();
	}

	/**
	 * Shipping type, country and article type changes all re-run the lookup through the same
	 * method.
	 */
	private void tipoSped_comboItemStateChanged(java.awt.event.ItemEvent evt) {
		RicercaArticolo();
	}

	private void nazione_comboItemStateChanged(java.awt.event.ItemEvent evt) {
		RicercaArticolo();
	}

	private void tipoArt_comboItemStateChanged(java.awt.event.ItemEvent evt) {
		RicercaArticolo();
	}

	/**
	 * AWB is not sent to the lookup on its own; this handler only refreshes the description with
	 * the typed AWB.
	 */
	private void awb_textCaretUpdate(javax.swing.event.CaretEvent evt) {
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
	}

	/**
	 * All three date-picker events rebuild the description with the same template as
	 * awb_textCaretUpdate.
	 */
	private void dataSped_textMousePressed(java.awt.event.MouseEvent evt) {
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
	}

	private void dataSped_textKeyTyped(java.awt.event.KeyEvent evt) {
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
	}

	private void dataSped_textFocusLost(java.awt.event.FocusEvent evt) {
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
	}

	/**
	 * The declared value is part of the lookup query ("vdichiarato"), so changing it can change
	 * the insured amount the server returns.
	 */
	private void dichiarato_textCaretUpdate(javax.swing.event.CaretEvent evt) {
		RicercaArticolo();
	}

	/**
	 * Asks the server for the article matching the current shipment fields when shipping type,
	 * country and weight all have text. It fills article, cost, unit value, VAT code, dest and
	 * AssicuratoHidden from the reply. Whatever happens, it then rebuilds the description, so
	 * callers also get a refreshed description when the guard fails.
	 */
	public void RicercaArticolo() {
		// The guard checks only these three fields; article type and declared value may be empty,
		// and their IDs or parsed values are still sent.
		if (!this.tipoSped_combo.getText().equals("") && !this.nazione_combo.getText().equals("")
				&& !this.peso_text.getText().equals("")) {
			// The customer ID comes from the invoice form's cliente_text, so the lookup depends on
			// that form being open.
			AnagFatture formFa = (AnagFatture) Main.RecuperaFase("anag_fatture");
			// Weight and declared value pass through cybStr.evalNum before being sent. The query
			// holds nazione, peso, tipoSped, idcliente, tipo, azione=newriga, awb and vdichiarato,
			// joined with "&".
			Document XMLCliente = Main.ServerCall("fatturazione/fatture", "nazione="
					.concat(this.nazione_combo.getSelectedItemID()).concat("&peso=")
					.concat(String.valueOf(cybStr.evalNum(this.peso_text.getText()))).concat("&tipoSped=")
					.concat(String.valueOf(this.tipoSped_combo.getSelectedItemID())).concat("&idcliente=")
					.concat(String.valueOf(formFa.cliente_text.getText())).concat("&tipo=")
					.concat(String.valueOf(this.tipoArt_combo.getSelectedItemID())).concat("&azione=newriga")
					.concat("&awb=").concat(this.awb_text.getText()).concat("&vdichiarato=")
					.concat(String.valueOf(cybStr.evalNum(this.dichiarato_text.getText()))));

			// An empty "art" element means no match. Each expected element is read as item(0) of
			// its tag list, so every reply must contain art, costo, val, codiva, dest and
			// assicurato.
			if (!XMLCliente.getElementsByTagName("art").item(0).getTextContent().equals("")) {
				this.Articolo_text.setText(XMLCliente.getElementsByTagName("art").item(0).getTextContent());
				this.costo_text.setText(XMLCliente.getElementsByTagName("costo").item(0).getTextContent());
				this.ValUni_text.setText(XMLCliente.getElementsByTagName("val").item(0).getTextContent());
				// A non-empty "codiva" in the reply overrides the VAT combo; an empty one restores
				// campoIva, the invoice default.
				if (!XMLCliente.getElementsByTagName("codiva").item(0).getTextContent().equals("")) {
					this.CodIva_combo.setSelectedItemID(XMLCliente.getElementsByTagName("codiva").item(0)
							.getTextContent());
				} else {
					this.CodIva_combo.setSelectedItemID(this.campoIva);
				}

				// dest and AssicuratoHidden are only stored here; the description below and the
				// insert step read them later.
				dest = XMLCliente.getElementsByTagName("dest").item(0).getTextContent();
				this.AssicuratoHidden = XMLCliente.getElementsByTagName("assicurato").item(0).getTextContent();
			} else {
				// On no match every derived value is reset. AssicuratoHidden "0,00" means the
				// insert step adds no insured row, and dest "" empties the recipient in the
				// description.
				this.Articolo_text.setText("");
				this.ValUni_text.setText("0,00");
				this.costo_text.setText("");
				this.CodIva_combo.setSelectedItemID(this.campoIva);
				dest = "";
				this.AssicuratoHidden = "0,00";
			}
		}

		// Built after dest may have changed, so the description shows the recipient from this
		// lookup.
		this.descr_text.setText("Rif. spedizione del " + this.dataSped_text.getDateAsString() + " - AWB:"
				+ this.awb_text.getText() + " - Dest: " + dest + " - Nazione: "
				+ this.nazione_combo.getSelectedItemDescr() + " - Peso: " + peso_text.getText());
		this.descr_text.setCaretPosition(0);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Standalone start on the event dispatch thread. The constructor still reads the
		// "anag_fatture" phase and calls the server, so those must be available.
		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new AnagRigaFattura().setVisible(true);
			}
		});
	}

	// Declare the main button
	private JButton	ESCI;
	/**
	 * Cancel button for the article search, disabled until a search shows results.
	 */
	private JButton	RITORNA;

}
