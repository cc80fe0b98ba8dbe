package Framework.anagrafiche;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import java.awt.Cursor;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Invoice form. Get receives the row picked in the search window, and the search field decides how
 * that row is used.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener {

	public int ricerca = 0;
	private int IdC = 0;
	private int Modifica = 0;
	private String numero_vecchio;
	public String numero;

	public String stato = "";
	/**
	 * Tells Get what the open search is for: 1 loads an invoice, 2 fills the client, 3 fills the
	 * bank. Any other value makes Get ignore the pick.
	 */
	int search;
	private JButton BACK;
	private JButton CERCA;
	private cybPanel Dati;
	private cybComboBox Divisa_combo;
	private JButton ELIMINA;
	private JButton FILTRO;
	private JButton IMPORTA;
	private JButton MODIFICA;
	private JButton Modifica_Codice;
	private JButton NEW;
	private JButton NEXT;
	private JButton PRIMO;
	private cybPanel Riferimenti;
	private cybPanel Righe;
	private JButton SALVA;
	private cybPanel Scadenze;
	private cybPanel Totali;
	private JButton ULTIMO;
	private cybTextPane bancaCL_text;
	private cybTextField bancaCl_id;
	public cybTextField cliente_text;
	private cybDatePicker dataReg_text;
	private cybDatePicker data_text;
	public cybTable fatture_table;
	JLabel lbl_wait;
	private cybTextField numero_text;
	private cybComboBox pagamento_combo;
	private cybTextPane ragsoc_area;
	private JTabbedPane tab_main;
	private cybComboBox tipoFattura_combo;
	
	/**
	 * The step buttons pass +1 or -1 from the number on screen. The first and last buttons use the
	 * same pattern with -999 and +999.
	 */
	private void but_nextActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(+1);
		Main.Cursor(false);
	}
	
	private void but_prevActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(-1);
		Main.Cursor(false);
	}
	
	private void but_undoActionPerformed() {
		Annulla();
	}
	
	@Override
	public int Annulla() {
		int ok = 1;
		int res = 0;
		if(SALVA.isEnabled()) {
			ok = 0;
			res = cybMessage.CFRUNDO(this);
			if (res == 0)
				ok = 1;
		}
		if (ok == 1) {
			lbl_wait.setVisible(false);
			if (fatture_table.isEditing())
				fatture_table.getCellEditor().stopCellEditing();
			if (ricerca == 0) {
				this.numero_text.setEditable(false);
				this.numero_text.setOpaque(false);
				Modifica_Codice.setEnabled(false);
				Main.ServerCall("fatturazione/fatture", "idriga=" + ("&azione=annulla") + ("&id=") + String.valueOf(IdC));
				this.numero_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.numero_text.setBackground(Main.defaultBg);
				this.bancaCl_id.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.bancaCl_id.setBackground(Main.defaultBg);
				this.cliente_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.cliente_text.setBackground(Main.defaultBg);
				this.Divisa_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.Divisa_combo.setBackground(Main.defaultBg);
				this.pagamento_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.pagamento_combo.setBackground(Main.defaultBg);
				this.tipoFattura_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
				this.tipoFattura_combo.setBackground(Main.defaultBg);
				// An id of 0 is raised to 1 before the view is rebuilt.
				if (IdC == 0)
					IdC = 1;
				// The tabs are rebuilt and the tab the user was on is selected again.
				int index = tab_main.getSelectedIndex();
				tab_main.removeAll();
				tab_main.addTab("Righe", null, Righe, "Righe");
				tab_main.addTab("Totali", null, Totali, "Totali");
				tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
				tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
				tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
				tab_main.setSelectedIndex(index);
				// Users of company type "cli" never get NEW, MODIFICA or ELIMINA. An invoice with
				// stato "E" also keeps MODIFICA and ELIMINA off.
				if (!Main.sysUtente.getTipoAzienda().equals("cli"))
					NEW.setEnabled(true);
				CERCA.setEnabled(true);
				SALVA.setEnabled(false);
				NEXT.setEnabled(true);
				PRIMO.setEnabled(true);
				ULTIMO.setEnabled(true);
				BACK.setEnabled(true);
				if (!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")) {
					MODIFICA.setEnabled(true);
					ELIMINA.setEnabled(true);
				}
				FILTRO.setEnabled(false);
				FattureDisabilitato();
				// After an edit, the pre-edit number is loaded with delta 0 so the prevcli/nextcli
				// tags can set the navigation buttons. If both tags are empty, the first and last
				// restrictions both apply.
				if (Modifica != 0) {
					int delta = 0;
					Document XMLCliente = Main.ServerCall("fatturazione/fatture",
							"idfatt="+(numero_vecchio)+("&delta=")+(String.valueOf(delta))+("&azione=load"));
					NavButtonON();
					if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
						NavButtonFirst();
					if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
						NavButtonLast();
					if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
							&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
						NavButtonON();
					Modifica = 0;
					numero = numero_vecchio;
					RichiamaFattura(0);
				} else {
					NavButtonON();
					NavButtonLast();
					numero = numero_text.getText();
					RichiamaFattura(+999);
				}
			} else {
				ricerca = 0;
				SALVA.setEnabled(true);
				IMPORTA.setEnabled(true);
				tab_main.removeAll();
				tab_main.addTab("Righe", null, Righe, "Righe");
				tab_main.addTab("Totali", null, Totali, "Totali");
				tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
				tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
				tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
				tab_main.setSelectedIndex(0);
			}
		}
		return res;
	}
	

	private void but_beginActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(-999);
		Main.Cursor(false);
	}
	
	private void but_endActionPerformed() {
		Main.Cursor(true);
		numero = this.numero_text.getText();
		RichiamaFattura(+999);
		Main.Cursor(false);
	}
	

	private void but_deleteActionPerformed() {
		Document XMLGet = Main.ServerCall("fatturazione/fatture",
				"idriga="+("&azione=islock")+("&id=")+String.valueOf(IdC));
		// A non-empty "fail" means the invoice is locked. The view is restored as after an undo
		// and the LOCK message is shown. Nothing is deleted.
		if (!XMLGet.getElementsByTagName("fail").item(0).getTextContent().equals("")) {
			lbl_wait.setVisible(false);
			if (this.fatture_table.isEditing())
				this.fatture_table.getCellEditor().stopCellEditing();
			this.numero_text.setEditable(false);
			this.numero_text.setOpaque(false);
			Modifica_Codice.setEnabled(false);
			this.numero_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.numero_text.setBackground(Main.defaultBg);
			this.bancaCl_id.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.bancaCl_id.setBackground(Main.defaultBg);
			this.cliente_text.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.cliente_text.setBackground(Main.defaultBg);
			this.Divisa_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.Divisa_combo.setBackground(Main.defaultBg);
			this.pagamento_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.pagamento_combo.setBackground(Main.defaultBg);
			this.tipoFattura_combo.setBorder(new RoundedBorder( 6 ,Main.defaultBorder));
			this.tipoFattura_combo.setBackground(Main.defaultBg);
			if (IdC == 0)
				IdC = 1;
			int index = this.tab_main.getSelectedIndex();
			this.tab_main.removeAll();
			this.tab_main.addTab("Righe", null, Righe, "Righe");
			this.tab_main.addTab("Totali", null, Totali, "Totali");
			this.tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			this.tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			this.tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			this.tab_main.setSelectedIndex(index);
			if(!Main.sysUtente.getTipoAzienda().equals("cli"))
				this.NEW.setEnabled(true);
			this.CERCA.setEnabled(true);
			this.SALVA.setEnabled(false);
			this.NEXT.setEnabled(true);
			this.PRIMO.setEnabled(true);
			this.ULTIMO.setEnabled(true);
			this.BACK.setEnabled(true);
			if (!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")) {
			this.MODIFICA.setEnabled(true);
			this.ELIMINA.setEnabled(true);
			}
			this.FILTRO.setEnabled(false);
			FattureDisabilitato();
			if (Modifica != 0) {
				int delta = 0;
				Document XMLCliente = Main.ServerCall("fatturazione/fatture",
						"idfatt="+(numero_vecchio)+("&delta=")+(String.valueOf(delta))+("&azione=load"));
				if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""));
				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""));
				if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
						&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""));
				Modifica = 0;
				numero = numero_vecchio;
				RichiamaFattura(0);
			} else {
				numero = this.numero_text.getText();
				RichiamaFattura(+999);
			}
			cybMessage.LOCK(this, "Fattura");
		} else {
			int res = cybMessage.CFRBASE(this, "Eliminare la fatturazione " + this.numero_text.getText() + "?");
			if (res == 0) {
				int delta = 0;
				int check = 0;
				Document XMLCliente = Main.ServerCall("fatturazione/fatture",
					"idfatt="+(this.numero_text.getText())+("&delta=")+(String.valueOf(delta))+("&azione=load"));
				// The later assignment wins. 1 means there is no previous invoice only. 2 means
				// there is no next invoice, including when it is the only one. 3 means both
				// neighbours exist.
				if(XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
					check = 1;
				if(XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
					check = 2;
				if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("")
						&& !XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
					check = 3;
				// Keeps the id shown when the user confirmed, whatever the navigation calls below
				// do to IdC.
				int idDaCancellare = IdC;
				// The view moves to a neighbour before the delete is sent. The last call reloads
				// whatever number is then on screen.
				if (check == 1) {
					numero = this.numero_text.getText();
					RichiamaFattura(+1);
					NavButtonON();
					NavButtonFirst();
				} else if (check == 2) {
					numero = this.numero_text.getText();
					RichiamaFattura(-1);
					NavButtonON();
					NavButtonLast();
				} else if (check == 3) {
					numero = this.numero_text.getText();
					RichiamaFattura(+1);
				} else {
					numero = this.numero_text.getText();
					RichiamaFattura(-1);
					NavButtonON();
					NavButtonLast();
				}
				Main.ServerCall("fatturazione/fatture",
					"azione=delete"+("&idfatt=")+(String.valueOf(idDaCancellare)));
				this.numero = this.numero_text.getText();
				RichiamaFattura(0);
			}
		}
	}

	private void but_printActionPerformed() {
		Main.Cursor(true);
		// Used only to resolve the working directory from an absolute path.
		File fi = new File("resources/confing.xml");
		String pa = fi.getAbsolutePath();
		// strip the trailing "resources/confing.xml" (21 chars) to get the base directory
		String strin = pa.substring(0, pa.length()-21);
		// Backslashes become forward slashes so the base path is sent to the server in one form.
		String stringa = strin.replace("\\", "/");

		Main.ServerCall("fatturazione/fatture",
				"azione=stampa&idfatt="+(String.valueOf(IdC)+("&basepath=")+(stringa)));
		// The PDF name carries the user id, so concurrent users never overwrite each other's
		// print.
		Main.ServerFile("temp/stampafattura_"+(Main.sysUtente.getIdUtente())+".pdf",
				"temp/stampafattura_"+(Main.sysUtente.getIdUtente())+".pdf");
		File file = new File(stringa+"temp/stampafattura_"+Main.sysUtente.getIdUtente()+".pdf");			
		try {
			cybFile.execFile(file.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		Main.Cursor(false);
	}

	private void but_launchActionPerformed() {
		// Marks the pick from this search as an invoice to load.
		search = 1;
		Document XMLSearch = Main.ServerCall("fatturazione/fatture",
				"azione=search"+("&idcliente=") + cliente_text.getText() + ("&numero=") + numero_text.getText()
						+ ("&data=") + data_text.getDateAsString()+("&dataReg=") + dataReg_text.getText());
		Main.ApriFaseRicerca("search_form", XMLSearch, this, "", "");
	}

	@Override
	public void Get(cybTable modelSearch, int rowselect) {
		// An out-of-range row is ignored. A non-numeric id in column 0 throws
		// NumberFormatException.
		if (rowselect >= 0 && rowselect < modelSearch.getRowCount()) {
			if (search == 1) {
				String IdCa = modelSearch.getValueAt(rowselect, 0).toString();
				this.IdC = Integer.parseInt(IdCa);
				FattureDisabilitato();
				ButtonStateVis();
				numero = cliente_text.getText();
				RichiamaFattura(0);
			}
			if (search == 2) {
				cliente_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
				ragsoc_area.setText(modelSearch.getValueAt(rowselect, 2).toString() + "\n" + modelSearch.getValueAt(rowselect, 3).toString());
			}
			if (search == 3) {
				this.bancaCl_id.setText(modelSearch.getValueAt(rowselect, 0).toString());
				this.bancaCL_text.setText(modelSearch.getValueAt(rowselect, 1).toString());
			}
		}
	}

	private void but_searchActionPerformed() {
		ButtonStateSearch();
		// Id 0 stands for "no invoice loaded" while the criteria are entered.
		this.IdC = 0;
		FattureAbilitato(1);
		FattureDisabilitato();
		if(!Main.sysUtente.getTipoAzienda().equals("cli")) {
			cliente_text.setEditable(true);
			cliente_text.setOpaque(true);
		} else {
			cliente_text.setEditable(false);
			cliente_text.setErrors(false);
			Document clienti = Main.ServerCall("anagrafiche/clienti",
					"RPC_azione=load" + ("&delta=")+("0")+("&idcli=")+(String.valueOf(Main.sysUtente.getIdAzienda())));
			Element cliente = (Element) clienti.getElementsByTagName("clienti").item(0);
			cliente_text.setText(cliente.getElementsByTagName("idcliente").item(0).getTextContent());
			ragsoc_area.setText(cliente.getElementsByTagName("nome").item(0).getTextContent());
		}
		numero_text.setEditable(true);				
		numero_text.setOpaque(true);
		data_text.setEnabled(true);
		dataReg_text.setEnabled(true);
		Divisa_combo.clearSelection();
		tipoFattura_combo.clearSelection();
		Main.RequestFocus(this.numero_text);
	}

	private void but_importaActionPerformed() {
		// Importing needs a client. An empty company name means none was chosen.
		if(!ragsoc_area.getText().equals(""))
			Main.ApriFase("fatt_import");
		else
			cybMessage.MSGBASE(this, "Inserire prima il cliente");
	}

	private void but_exitActionPerformed() {
		// Closing goes through the normal WINDOW_CLOSING handling, so the close button and this
		// button behave the same.
		WindowEvent windowClosing = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
		processWindowEvent(windowClosing);
	}
}
