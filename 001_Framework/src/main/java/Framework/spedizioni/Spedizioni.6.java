package Framework.spedizioni;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.date.cybCal;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shipment form. It registers as a listener on srv, and every close path removes it before
 * dispose.
 */
public class Spedizioni extends cybFrame implements cybServerEventListener {
	private String idstart = "0";
	private String stato = "";
	/**
	 * The mode read by Annulla and formWindowClosing. Only 1, 2 and 3 are handled; any other value
	 * shows a message in Annulla.
	 */
	private int statusInfo = 0;
	private int oldrow = -1;
	private Document load;
	private cybCal oggi = new cybCal();
	public FrameServer srv = new FrameServer(
			Main.sysconf.getServer_BaseUrl());
	private JButton but_printEti;
	private JButton but_printFatt;
	private JButton but_tracking;
	private JCheckBox check_confermata;
	private JCheckBox check_spedita;
	private cybComboBox combo_citta;
	private cybComboBox combo_contratto;
	private cybComboBox combo_nazione;
	private cybComboBox combo_oneri;
	private cybComboBox combo_regione;
	private cybComboBox combo_spedizioniere;
	private cybDatePicker date_spedizione;
	JLabel label_wait;
	private cybTable list_pacchi;
	private JTabbedPane panel_main;
	private cybPanel tab_destinatario;
	private cybPanel tab_dettagli;
	private cybTextField text_cliente;
	private cybTextField text_coddest;
	private cybTextField text_codsped;
	private cybTextField text_destinatario;
	private cybTextPane text_indirizzo;
	private cybTextField text_pacchi;
	private cybTextField text_peso;
	public cybToolBar ToolBar;

	private void but_trackingActionPerformed() {
		Main.startWaitCursor();
		// A TEST contract never calls the server. A sample tracking form is built locally from the
		// fields on this form.
		if (this.combo_contratto.getSelectedItemID().equals("TEST")) {
			cybMessage.MSGBASE(this,
					"Impossibile effetturare il Tracking sul server TEST. \nVerra' visualizzata una form di esempio.");
			Main.ChiudiFase("sped_tracking");
			// Closing before reopening makes RecuperaFase return a form opened for this shipment
			// rather than one left open earlier.
			Main.ApriFase("sped_tracking");
			Tracking frmTracking = (Tracking) Main.RecuperaFase("sped_tracking");
			frmTracking.setTitle(
					frmTracking.getTitle().concat(" N.ro ").concat(this.text_codsped.getText()));
			frmTracking.idstart = this.idstart;
			frmTracking.text_codsped.setText(this.text_codsped.getText());
			frmTracking.text_data
					.setText(this.date_spedizione.getDateAsString());
			// The sample AWB is the MD5 of the shipment code, so the same code always shows the
			// same AWB.
			frmTracking.text_AWB.setText(cybStr.MD5(this.text_codsped.getText()));
			frmTracking.text_destinatario
					.setText(this.text_destinatario.getText());
			frmTracking.text_indirizzo.setText(this.text_indirizzo.getText());
			String stato_attuale = this.check_spedita.isSelected()
					? "Consegnato/a"
					: "In transito";
			String data = this.oggi.getDate().toString();
			String luogo = this.combo_citta.getText()
					.concat(" (")
					.concat(this.combo_nazione.getSelectedItemID())
					.concat(")");
			frmTracking.text_attuale.setText("<html>Stato attuale: <b>"
					.concat(stato_attuale).concat("</b><br/>Data e ora: <b>")
					.concat(data).concat("</b><br/>Luogo: <b>").concat(luogo)
					.concat("</b></html>"));
			// oggi is a field and is not reset here. Each sample call moves it back three more
			// steps, and the next call's "Data e ora" starts from the moved value. move1 is built
			// after one step back and move3 after three, so rows run newest to oldest.
			this.oggi.add(5, -1);
			String move1 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: ").concat(stato_attuale)
					.concat(" <br/>Luogo: ").concat(luogo).concat("</html>");
			this.oggi.add(5, -1);
			String move2 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: Spedizione presso la filiale ")
					.concat(this.combo_spedizioniere.getSelectedItemDescr())
					.concat(" di destinazione")
					.concat(" <br/>Luogo: ").concat(luogo).concat("</html>");
			this.oggi.add(5, -1);
			String move3 = "<html>Data: ".concat(this.oggi.getDate().toString())
					.concat("<br/>Stato: Dati su spedizione inviati a ")
					.concat(this.combo_spedizioniere.getSelectedItemDescr())
					.concat(" <br/>Luogo: ").concat("</html>");
			DefaultTableModel mdl = (DefaultTableModel) frmTracking.list_movimenti
					.getModel();
			mdl.addRow(new Object[] {
					move1
			});
			mdl.addRow(new Object[] {
					move2
			});
			mdl.addRow(new Object[] {
					move3
			});
			frmTracking.list_movimenti.setModel(mdl);
			// Each movement row holds several HTML lines, so the row height is raised to show
			// them.
			frmTracking.list_movimenti.setRowHeight(70);
			Main.stopWaitCursor();
		} else {
			Document track = Main.ServerCall("spedizioni/spedizioni",
					"RPC_azione=track&codspedizione="
							.concat(this.text_codsped.getText().trim())
							.concat("&idSped=").concat(this.combo_spedizioniere
									.getSelectedItemID()));
			// An empty exception_error means success. If it has child nodes, the error is read
			// from its code and message sub-elements.
			if (track.getElementsByTagName("exception_error").item(0)
					.getTextContent().isEmpty()) {
				Main.ChiudiFase("sped_tracking");
				Main.ApriFase("sped_tracking");
				Tracking frmTracking = (Tracking) Main
						.RecuperaFase("sped_tracking");
				frmTracking.setTitle(frmTracking.getTitle()
						.concat(" N.ro ")
						.concat(this.text_codsped.getText()));
				Element sped = (Element) track
						.getElementsByTagName("spedizione").item(0);
				frmTracking.idstart = this.idstart;
				frmTracking.text_codsped
						.setText(sped.getElementsByTagName("numero").item(0)
								.getTextContent());
				frmTracking.text_data
						.setText(sped.getElementsByTagName("data").item(0)
								.getTextContent());
				frmTracking.text_AWB
						.setText(sped.getElementsByTagName("AWB").item(0)
								.getTextContent());
				frmTracking.text_destinatario
						.setText(sped.getElementsByTagName("destinatario")
								.item(0).getTextContent());
				frmTracking.text_indirizzo
						.setText(sped.getElementsByTagName("indirizzo").item(0)
								.getTextContent());
				String loc = "";
				String loc2 = "";
				Element ultimo = (Element) track
						.getElementsByTagName("ultimo").item(0);
				// Every section after the first begins with "</b>" to close the bold of the
				// section before it, so the order of these blocks matters. The "<html>" opener is
				// added only when stato_attuale is non-empty. The closing "</b></html>" is added
				// only with messaggio_servizio.
				if (!ultimo.getElementsByTagName("stato_attuale").item(0)
						.getTextContent().isEmpty()) {
					loc2 = loc2.concat("<html>Stato attuale: <b>")
							.concat(ultimo.getElementsByTagName("stato_attuale")
									.item(0)
									.getTextContent());
				}
				if (!ultimo.getElementsByTagName("incaricoLoc").item(0)
						.getTextContent().isEmpty()) {
					loc = loc.concat(ultimo.getElementsByTagName("incaricoLoc")
							.item(0)
							.getTextContent());
				}
				// The " - " separator is added even when incaricoLoc was empty. For example, a
				// name "X" with no location gives " - X".
				if (!ultimo.getElementsByTagName("incaricoName").item(0)
						.getTextContent().isEmpty()) {
					loc = loc.concat(" - ")
							.concat(ultimo.getElementsByTagName("incaricoName")
									.item(0)
									.getTextContent());
				}
				if (!loc.equals("")) {
					loc = "</b><br/>In carico a: <b>".concat(loc);
				}
				loc2 = loc2.concat(loc);
				frmTracking.text_attuale.setText(loc2);
				if (!ultimo.getElementsByTagName("data_ora").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale.setText(frmTracking.text_attuale
							.getText()
							.concat("</b><br/>Data e ora: <b>")
							.concat(ultimo.getElementsByTagName("data_ora")
									.item(0)
									.getTextContent()));
				}
				if (!ultimo.getElementsByTagName("luogo").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale.setText(frmTracking.text_attuale
							.getText()
							.concat("</b><br/>Luogo: <b>")
							.concat(ultimo.getElementsByTagName("luogo")
									.item(0)
									.getTextContent()));
				}
				if (!ultimo.getElementsByTagName("messaggio_servizio").item(0)
						.getTextContent().isEmpty()) {
					frmTracking.text_attuale
							.setText(frmTracking.text_attuale.getText()
									.concat("</b><br/>Messaggio del Servizio: <b>")
									.concat(ultimo
											.getElementsByTagName(
													"messaggio_servizio")
											.item(0)
											.getTextContent())
									.concat("</b></html>"));
				}
				DefaultTableModel mdl = (DefaultTableModel) frmTracking.list_movimenti
						.getModel();
				// An empty storico gives a single "Storico non disponibile" row. The events
				// themselves are looked up across the whole response, not only under storico.
				if (track.getElementsByTagName("storico").item(0)
						.hasChildNodes()) {
					NodeList storico = track.getElementsByTagName("evento");
					for (int i = 0; i < storico.getLength(); ++i) {
						Element evento = (Element) storico.item(i);
						// Empty data, stato or luogo values are left out, and each field that is
						// kept ends with its own "<br/>".
						String move = "<html>";
						if (!evento.getElementsByTagName("data").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Data: ")
									.concat(evento.getElementsByTagName("data")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						if (!evento.getElementsByTagName("stato").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Stato: ")
									.concat(evento
											.getElementsByTagName("stato")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						if (!evento.getElementsByTagName("luogo").item(0)
								.getTextContent().isEmpty()) {
							move = move.concat("Luogo: ")
									.concat(evento
											.getElementsByTagName("luogo")
											.item(0).getTextContent())
									.concat("<br/>");
						}
						mdl.addRow(new Object[] {
							move
						});
					}
				} else {
					mdl.addRow(new Object[] {
						"Storico non disponibile"
					});
				}
				frmTracking.list_movimenti.setModel(mdl);
				frmTracking.list_movimenti.setRowHeight(70);
			} else if (track.getElementsByTagName("exception_error").item(0)
					.hasChildNodes()) {
				Element error = (Element) track.getElementsByTagName("exception_error").item(0);
				cybMessage.MSGBASE(this, error.getElementsByTagName("code").item(0).getTextContent().concat(" : ") + error.getElementsByTagName("message").item(0).getTextContent());
			} else {
				cybMessage.MSGBASE(this, track
						.getElementsByTagName("exception_error").item(0)
						.getTextContent());
			}
			Main.stopWaitCursor();
		}
	}

	private void but_deleteActionPerformed() {
		Main.Cursor(true);
		this.label_wait.setVisible(true);
		// res 0 means the user confirmed. The state is read from the shipment already loaded on
		// this form, before the delete call.
		int res = cybMessage
				.CFRDELETE(this,
						"la spedizione ".concat(this.idstart).concat("?"));
		Element dati = (Element) this.load.getElementsByTagName("spedizione")
				.item(0);
		this.stato = dati.getElementsByTagName("stato").item(0).getTextContent();
		if (res == 0) {
			Document delete = Main.ServerCall("spedizioni/spedizioni",
					"RPC_azione=delete&codsped=".concat(this.idstart));
			if (delete.getElementsByTagName("stato").item(0).getTextContent()
					.equals("OK")) {
				// The argument passed to GetSpedizione depends on the state and the server's prev
				// value. State "I" gives -999 when prev is empty and -1 otherwise. Any other state
				// gives 0.
				if (this.stato.equals("I")) {
					if (delete.getElementsByTagName("prev").item(0)
							.getTextContent().isEmpty()) {
						this.GetSpedizione(-999);
					} else {
						this.GetSpedizione(-1);
					}
				} else {
					this.GetSpedizione(0);
				}
			} else if (!delete.getElementsByTagName("stato").item(0)
					.getTextContent().toLowerCase()
					.contains("unable to retrieve record from database")) {
				cybMessage.MSGBASE(this,
						"Eliminazione non riuscita.\nErrore: "
								.concat(delete.getElementsByTagName("stato")
										.item(0)
										.getTextContent()));
				this.label_wait.setVisible(false);
				Main.Cursor(false);
				return;
			} else {
				delete = Main.ServerCall("spedizioni/spedizioni",
						"RPC_azione=deletespecial&codsped="
								.concat(this.idstart));
				if (delete.getElementsByTagName("stato").item(0)
						.getTextContent().equals("OK")) {
					this.GetSpedizione(0);
				}
			}
		}
		this.label_wait.setVisible(false);
		Main.Cursor(false);
	}

	private void but_undoActionPerformed() {
		Annulla();
	}

	@Override
	public int Annulla() {
		int res = 0;
		this.tab_destinatario.requestFocusInWindow();
		// An in-progress cell edit is ended before the fields are cleared or reloaded.
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
		Main.Cursor(true);
		this.tab_destinatario.requestFocusInWindow();
		// Modes 1 and 2 clear and reload the shipment. Mode 2 also rebuilds the two tabs. Mode 3
		// rebuilds the tabs but goes back to editing without reloading. The return value is always
		// 0.
		switch (this.statusInfo) {
			case 1 :
				this.defaultColor();
				this.pulisciCampi();
				this.disattivaCampi();
				this.ButtonStateVis();
				this.GetSpedizione(0);
				break;
			case 2 :
				this.panel_main.removeAll();
				this.panel_main.addTab("Destinatario", null,
						this.tab_destinatario, null);
				this.panel_main.addTab("Spedizione", null, this.tab_dettagli,
						null);
				this.disattivaCampi();
				this.pulisciCampi();
				this.ButtonStateVis();
				this.GetSpedizione(0);
				this.panel_main.revalidate();
				this.panel_main.repaint();
				break;
			case 3 :
				this.panel_main.removeAll();
				this.panel_main.addTab("Destinatario", null,
						this.tab_destinatario, null);
				this.panel_main.addTab("Spedizione", null, this.tab_dettagli,
						null);
				this.ButtonStateEdit();
				this.attivaCampi();
				this.panel_main.revalidate();
				this.panel_main.repaint();
				break;
			default :
				cybMessage.MSGBASE(this, "abc");
		}
		Main.Cursor(false);
		return res;
	}

	private void but_exitActionPerformed() {
		this.tab_destinatario.requestFocusInWindow();
		this.processWindowEvent(new WindowEvent(this,
				WindowEvent.WINDOW_CLOSING));
	}

	public void close() {
		// Runs the closing logic directly, including the undo confirmation in mode 1.
		this.formWindowClosing(
				new WindowEvent(this, 1));
	}

	private void formWindowClosing(WindowEvent evt) {
		this.tab_destinatario.requestFocusInWindow();
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
		// This is not an else-if. In mode 3 the else branch below also runs, so the listener
		// removal and dispose happen twice.
		if (this.statusInfo == 3) {
			this.GetSpedizione(0);
			Main.ChiudiFase("sped_tracking");
			srv.removeServerEventListener(this);
			dispose();
		}
		if (this.statusInfo == 1) {
			int res = cybMessage.CFRUNDO(this);
			// If the user declines the undo prompt, the window stays open and the listener stays
			// registered.
			if (res == 0) {
				this.disattivaCampi();
				this.GetSpedizione(0);
				Main.ChiudiFase("sped_tracking");
				srv.removeServerEventListener(this);
				dispose();
			}
		} else {
			srv.removeServerEventListener(this);
			Main.ChiudiFase("sped_tracking");
			dispose();
		}
	}

	private void check_confermataItemStateChanged(ItemEvent evt) {
		// Label, invoice and tracking actions are enabled only for a confirmed shipment. The form
		// buttons and the toolbar buttons are kept in step.
		this.but_printEti.setEnabled(this.check_confermata.isSelected());
		this.but_printFatt.setEnabled(this.check_confermata.isSelected());
		this.but_tracking.setEnabled(this.check_confermata.isSelected());
		this.ToolBar.getButton("but_printEti").setEnabled(
				this.check_confermata.isSelected());
		this.ToolBar.getButton("but_printFatt").setEnabled(
				this.check_confermata.isSelected());
		this.ToolBar.getButton("but_tracking").setEnabled(
				this.check_confermata.isSelected());
	}

	private void check_speditaItemStateChanged(ItemEvent evt) {
	}

	private void check_fatturataItemStateChanged(ItemEvent evt) {
	}

	private void list_pacchiFocusLost(FocusEvent evt) {
		if (this.list_pacchi.isEditing()) {
			this.list_pacchi.getCellEditor().stopCellEditing();
		}
	}

	private void list_pacchiMousePressed(MouseEvent evt) {
		if (this.oldrow != this.list_pacchi.getSelectedRow()) {
			this.oldrow = this.list_pacchi.getSelectedRow();
		}
	}

	private void text_capFocusLost(FocusEvent evt) {
	}

	private void text_pacchiFocusLost(FocusEvent evt) {
		this.check_pacchi();
		// Tab order skips the weight field when it is disabled.
		if (this.text_peso.isEnabled()) {
			this.text_pacchi.setNextFocusableComponent(this.text_peso);
		} else {
			this.text_pacchi.setNextFocusableComponent(this.combo_oneri);
		}
	}

	private void text_pacchiKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			this.check_pacchi();
		}
	}

	private void list_pacchiKeyPressed(KeyEvent evt) {
		// Typing a non-navigation key on a selected cell that is not being edited clears the cell
		// first. Columns 0 and 5 are never cleared this way.
		if (this.list_pacchi.getSelectedColumn() > -1
				&& this.list_pacchi.getSelectedRow() > -1
				&& !this.list_pacchi.isEditing()
				&& evt.getKeyCode() != KeyEvent.VK_TAB
				&& evt.getKeyCode() != KeyEvent.VK_UP
				&& evt.getKeyCode() != KeyEvent.VK_DOWN
				&& evt.getKeyCode() != KeyEvent.VK_LEFT
				&& evt.getKeyCode() != KeyEvent.VK_RIGHT
				&& this.list_pacchi.getSelectedColumn() != 0
				&& this.list_pacchi.getSelectedColumn() != 5) {
			this.list_pacchi.setValueAt(null, this.list_pacchi.getSelectedRow(),
					this.list_pacchi.getSelectedColumn());
		}
	}

	private void text_indirizzoKeyPressed(KeyEvent evt) {
		// Tab moves focus to the region combo. The event is consumed so the text pane does not
		// insert a tab character.
		if (evt.getKeyCode() == KeyEvent.VK_TAB) {
			this.combo_regione.requestFocusInWindow();
			evt.consume();
		}
	}

	private void text_codcliKeyTyped(KeyEvent evt) {
		// Any change to the customer code drops the customer name and reloads the price with
		// false.
		this.text_cliente.setText(null);
		this.loadPrezzo(false);
	}

	private void text_destinatarioKeyTyped(KeyEvent evt) {
		// Editing any recipient field unlinks the recipient code that had been chosen.
		this.text_coddest.setText(null);
	}

	private void text_indirizzoKeyTyped(KeyEvent evt) {
		// A typed character is dropped when the address is exactly 71 characters long.
		switch (this.text_indirizzo.getText().length()) {
			case 71 :
				evt.consume();
				break;
			default :
		}
	}

	private void text_piKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_nazioneKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_regioneKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_provinciaKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}

	private void combo_cittaKeyTyped(KeyEvent evt) {
		this.text_coddest.setText(null);
	}
}
