package Framework.spedizioni;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.EventQueue;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Spedizioni extends cybFrame implements cybServerEventListener
{
	//Variabili di sistema
	private String idstart = "0";
	private String cassegno = "0";
	private String stato = "";
	
	//Variabili di stato
	private int statusInfo = 0;
	private int delta = 999;
	private int callcount = 0;
	private boolean isLocked = false;
	
	//Variabili d'appoggio
	private Document load;
	private DefaultTableModel list_pacchiModel = new DefaultTableModel();
	public String RestDoc = "";

	//Components
	private JCheckBox RestDoc_check;
	private cybTextField RestDoc_text;
	private JCheckBox check_confermata;
	private JCheckBox check_fatturata;
	private JCheckBox check_spedita;
	private cybComboBox combo_aspettocolli;
	private cybComboBox combo_citta;
	private cybComboBox combo_contenuto;
	private cybComboBox combo_contratto;
	private cybComboBox combo_imballaggio;
	private cybComboBox combo_nazione;
	private cybComboBox combo_oneri;
	private cybComboBox combo_prodotto;
	private cybComboBox combo_provincia;
	private cybComboBox combo_regione;
	private cybComboBox combo_servizio;
	private cybComboBox combo_spedizioniere;
	private cybComboBox combo_tipoIncasso;
	private cybComboBox combo_valuta;
	private cybDatePicker date_spedizione;
	private JLabel lblNumeroContratto;
	private cybTable list_pacchi;
	private cybTextField text_AWB;
	private cybTextField text_cap;
	private cybTextField text_cliente;
	private cybTextField text_codcli;
	private cybTextField text_coddest;
	private cybTextField text_codsped;
	private cybTextField text_contrattodestinatario;
	private cybTextField text_destinatario;
	private cybTextField text_dichiarato;
	private cybTextField text_doganale;
	private cybTextField text_dp;
	private cybTextField text_fax;
	private cybTextField text_h;
	private cybTextField text_incasso;
	private cybTextPane text_indirizzo;
	private cybTextField text_l;
	private cybTextField text_mail;
	private cybTextField text_notereparto;
	private cybTextField text_pacchi;
	private cybTextField text_peso;
	private cybTextField text_pesotot;
	private cybTextField text_pi;
	private cybTextField text_referente;
	private cybTextField text_riferimento;
	private cybTextField text_tel;
	private cybTextField text_w;
	private cybTextField track_text;
	public JCheckBox check_ritiro;
	public cybTextField text_imponibile;
	public cybToolBar ToolBar;
	
	
	/**
	 * Fills the form from the shipment the server returns for idstart and delta. Every tag read
	 * must be present: a missing one makes item(0) null, and getTextContent then throws.
	 */
	private void GetSpedizione(int delta)
	{
		Main.Cursor(true);
		load = Main.ServerCall("spedizioni/spedizioni",
				"RPC_azione=load&codsped=".concat(this.idstart).concat("&delta=").concat(String.valueOf(delta)));
		// A non-empty "errore" means no shipment came back. idstart returns to "0" so the next
		// request does not start from a stale code.
		if (!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty())
		{
			ButtonNoSped();
			pulisciCampi();
			disattivaCampi();
			statusInfo = 0;
			this.idstart = "0";
			ToolBar.getButton("but_edit").setEnabled(false);
			ToolBar.getButton("but_delete").setEnabled(false);
		}
		else
		{
			Element dati = (Element) load.getElementsByTagName("spedizione").item(0);
			text_codsped.setText(dati.getElementsByTagName("codice").item(0).getTextContent());
			text_AWB.setText(dati.getElementsByTagName("AWB").item(0).getTextContent());
			// The next load's codsped and delta are taken from this code, so navigation moves
			// relative to the record shown.
			this.idstart = dati.getElementsByTagName("codice").item(0).getTextContent();
			text_codcli.setText(dati.getElementsByTagName("idcliente").item(0).getTextContent());
			text_cliente.setText(dati.getElementsByTagName("ragsoccli").item(0).getTextContent());
			// RITIRO
			check_ritiro.setSelected(false);
			// Clears the pickup and price sections first so nothing from the previous shipment is
			// left when the flags below are "0".
			no_ritiro();
			no_prezzo();
			if (dati.getElementsByTagName("ritirocli").item(0).getTextContent().equals("1"))
			{
				si_ritiro(dati);
			}
			if (dati.getElementsByTagName("visPrez").item(0).getTextContent().equals("1"))
			{
				si_prezzo();
				text_imponibile.setText(dati.getElementsByTagName("visPrez_imponibile").item(0).getTextContent());
				CaricaRighe(load);
			}
			combo_spedizioniere.setSelectedItemID(dati.getElementsByTagName("idSped").item(0).getTextContent());
			combo_contratto.setSelectedItemID(dati.getElementsByTagName("contratto").item(0).getTextContent());
			text_destinatario.setText(dati.getElementsByTagName("destragsoc").item(0).getTextContent());
			text_indirizzo.setText(dati.getElementsByTagName("destindirizzo").item(0).getTextContent());
			combo_nazione.setSelectedItemID(dati.getElementsByTagName("destnazione").item(0).getTextContent());
			this.cassegno = dati.getElementsByTagName("cassegno").item(0).getTextContent();
			combo_regione.setText(dati.getElementsByTagName("destregione").item(0).getTextContent());
			combo_provincia.setText(dati.getElementsByTagName("destprovincia").item(0).getTextContent());
			combo_citta.setText(dati.getElementsByTagName("destcitta").item(0).getTextContent());
			text_cap.setText(dati.getElementsByTagName("destcap").item(0).getTextContent());
			text_pi.setText(dati.getElementsByTagName("destpiva").item(0).getTextContent());
			text_tel.setText(dati.getElementsByTagName("desttel").item(0).getTextContent());
			text_fax.setText(dati.getElementsByTagName("destfax").item(0).getTextContent());
			text_referente.setText(dati.getElementsByTagName("destreferente").item(0).getTextContent());
			text_mail.setText(dati.getElementsByTagName("destmail").item(0).getTextContent());
			text_coddest.setText(dati.getElementsByTagName("iddestinatario").item(0).getTextContent());
			date_spedizione.setDateFromString(dati.getElementsByTagName("datasped").item(0).getTextContent());
			combo_servizio.setSelectedItemID(dati.getElementsByTagName("servizio").item(0).getTextContent());
			combo_imballaggio.setSelectedItemID(dati.getElementsByTagName("imballaggio").item(0).getTextContent());
			combo_valuta.setSelectedItemID(dati.getElementsByTagName("valuta").item(0).getTextContent());
			text_dichiarato.setText(cybStr.formatNum(dati.getElementsByTagName("dichiarato").item(0).getTextContent()));
			text_doganale.setText(cybStr.formatNum(dati.getElementsByTagName("doganale").item(0).getTextContent()));
			text_riferimento.setText(dati.getElementsByTagName("riferimenti").item(0).getTextContent());
			text_notereparto.setText(dati.getElementsByTagName("note").item(0).getTextContent());
			text_pacchi.setText(dati.getElementsByTagName("pacchi").item(0).getTextContent());
			text_pesotot.setText(cybStr.formatNum(dati.getElementsByTagName("pesotot").item(0).getTextContent()));
			combo_oneri.setSelectedItemID(dati.getElementsByTagName("fattdogana").item(0).getTextContent());
			combo_contenuto.setSelectedItemID(dati.getElementsByTagName("contenuto").item(0).getTextContent());
			combo_prodotto.setSelectedItemID(dati.getElementsByTagName("prodotto").item(0).getTextContent());
			combo_aspettocolli.setSelectedItemID(dati.getElementsByTagName("aspetto").item(0).getTextContent());
			combo_tipoIncasso.setSelectedItemID(dati.getElementsByTagName("tipoIncasso").item(0).getTextContent());
			combo_tipoIncasso.setCaretPosition(0);
			text_contrattodestinatario.setText(dati.getElementsByTagName("destcontratto").item(0).getTextContent());
			text_incasso.setText(cybStr.formatNum(dati.getElementsByTagName("incasso").item(0).getTextContent()));
			if (dati.getElementsByTagName("restDoc").item(0).getTextContent().equals("1"))
			{
				RestDoc_check.setSelected(true);
				// RestDoc holds the value filled in by the "restDoc" server call. It stays empty
				// if that call never returned.
				RestDoc_text.setText(RestDoc);
			}
			else
			{
				RestDoc_check.setSelected(false);
				RestDoc_text.setText("");
			}
			track_text.setText(dati.getElementsByTagName("track").item(0).getTextContent());
			stato = dati.getElementsByTagName("stato").item(0).getTextContent();
			
			// The contract label follows the oneri code: "D" is the recipient's contract, "T" a
			// third party's.
			if (combo_oneri.getSelectedItemID().equals("D"))
				lblNumeroContratto.setText("Numero Contratto Destinatario");
			else if(combo_oneri.getSelectedItemID().equals("T"))
				lblNumeroContratto.setText("Numero Contratto Terzi");
			else
				lblNumeroContratto.setText("Numero Contratto");
			
			// Any non-empty "locked" text counts as locked.
			isLocked = !dati.getElementsByTagName("locked").item(0).getTextContent().isEmpty();
			
			//Carica colli
			while (list_pacchiModel.getRowCount() > 0)
				list_pacchiModel.removeRow(list_pacchi.getRowCount() - 1);
			// Only a shipment with exactly one parcel copies that parcel into the single-parcel
			// fields. If "pacchi" is not an integer, a message is shown and the table is still
			// filled.
			boolean writepack = false;
			try
			{
				if (Integer.parseInt(dati.getElementsByTagName("pacchi").item(0).getTextContent()) == 1)
				{
					writepack = true;
				}
			}
			catch (NumberFormatException nfe)
			{
				cybMessage.MSGBASE(this, "Numero Pacchi non valido");
			}
			NodeList pacchi = load.getElementsByTagName("pacco");
			for (int i = 0; i < pacchi.getLength(); i++)
			{
				Element pacco = (Element) pacchi.item(i);
				list_pacchiModel.addRow(new Object[]
				{
					pacco.getElementsByTagName("num").item(0).getTextContent(),
					cybStr.formatNum(pacco.getElementsByTagName("peso").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("L").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("W").item(0).getTextContent()),
					cybStr.formatNum(pacco.getElementsByTagName("H").item(0).getTextContent()), 
					cybStr.formatNum(pacco.getElementsByTagName("DP").item(0).getTextContent())

				});
				if (writepack)
				{
					text_peso.setText(pacco.getElementsByTagName("peso").item(0).getTextContent());
					text_l.setText(pacco.getElementsByTagName("L").item(0).getTextContent());
					text_w.setText(pacco.getElementsByTagName("W").item(0).getTextContent());
					text_h.setText(pacco.getElementsByTagName("H").item(0).getTextContent());
					text_dp.setText(pacco.getElementsByTagName("DP").item(0).getTextContent());
					calcoladimpeso();
					// Resetting the flag limits the copy to the first "pacco" element.
					writepack = false;
				}
			}
			list_pacchi.setModel(list_pacchiModel);

			ToolBar.getButton("but_edit").setEnabledInNavigating(true);
			ToolBar.getButton("but_edit").setActiveInNavigating(true);
			ToolBar.getButton("but_delete").setEnabledInNavigating(true);
			ToolBar.getButton("but_delete").setActiveInNavigating(true);
			check_confermata.setSelected(false);
			check_spedita.setSelected(false);
			check_fatturata.setSelected(false);
			if (dati.getElementsByTagName("stato").item(0).getTextContent().equals("C"))
			{
				ButtonSpedConfirmed();
				// Client companies get the sent buttons as soon as a shipment is confirmed.
				if (Main.sysUtente.getTipoAzienda().equals("cli"))
				{
					ButtonSpedSent();
				}
			}
			else if(dati.getElementsByTagName("stato").item(0).getTextContent().equals("S"))
			{
				ButtonSpedSent();
			}
			// An invoice number makes the shipment count as sent and ticks fatturata, whatever the
			// state is.
			if (!dati.getElementsByTagName("fattura").item(0).getTextContent().trim().isEmpty())
			{
				ButtonSpedSent();
				this.check_fatturata.setSelected(true);
			}
			
			// Applied last, so the locked state overrides the buttons set for confirmed, sent or
			// invoiced.
			if(isLocked)
				ButtonSpedLocked();
		}
		ButtonStateVis();
		NavButtonON();
		// Called with null to refresh whatever depends on the confirmed checkbox, without a real
		// event.
		check_confermataItemStateChanged(null);
		// An empty "prev" or "next" marks the first or last record, and the matching navigation
		// buttons are set for it.
		if (load.getElementsByTagName("prev").item(0).getTextContent().isEmpty())
			NavButtonFirst();
		if (load.getElementsByTagName("next").item(0).getTextContent().isEmpty())
			NavButtonLast();
		// Runs after ButtonStateVis and NavButtonON, so edit and delete end up disabled after a
		// failed load whatever those calls set.
		if (!load.getElementsByTagName("errore").item(0).getTextContent().isEmpty())
		{
			//Disabilita modifica e cancellazione in caso di errore
			ToolBar.getButton("but_edit").setEnabled(false);
			ToolBar.getButton("but_delete").setEnabled(false);
		}
		Main.Cursor(false);
	}
	
	//EVENTI SERVER CHIAMATE DALLE CALL
	
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt)
	{
		// The busy cursor stays on until GetSpedizione turns it off at the end of loading.
		Main.Cursor(true);
	}
	
	@Override
	public void cybServerEventCallFinished(cybServerEvent evt)
	{
		// Each lookup call is told apart by its item name and fills its own combo or field.
		if (evt.getSource() instanceof cybServerItem)
		{
			cybServerItem tmp = (cybServerItem) evt.getSource();
			if (tmp.getName().equals("nazioni"))
			{
				Document temp = tmp.Result;
				NodeList NLnazioni = temp.getElementsByTagName("nazione");
				for (int i = 0; i < NLnazioni.getLength(); i++)
				{
					Element elnazioni = (Element) NLnazioni.item(i);
					combo_nazione.addItem(elnazioni.getElementsByTagName("id").item(0).getTextContent(),
							elnazioni.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("valuta"))
			{
				Document temp = tmp.Result;
				NodeList nlvalute = temp.getElementsByTagName("valuta");
				for (int i = 0; i < nlvalute.getLength(); i++)
				{
					Element valuta = (Element) nlvalute.item(i);
					combo_valuta.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(),
							valuta.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("aspbeni"))
			{
				Document temp = tmp.Result;
				NodeList nlcolli = temp.getElementsByTagName("aspetto");
				for (int i = 0; i < nlcolli.getLength(); i++)
				{
					Element collo = (Element) nlcolli.item(i);
					combo_aspettocolli.addItem(collo.getElementsByTagName("id").item(0).getTextContent(),
							collo.getElementsByTagName("descrizione").item(0).getTextContent());
				}
			}
			if (tmp.getName().equals("restDoc"))
			{
				Document temp = tmp.Result;
				RestDoc = temp.getElementsByTagName("spesa").item(0).getTextContent();
			}
			if (tmp.getName().equals("spedizioniere"))
			{
				Document temp = tmp.Result;
				NodeList nlvalute = temp.getElementsByTagName("spedizioniere");
				for (int i = 0; i < nlvalute.getLength(); i++)
				{
					Element valuta = (Element) nlvalute.item(i);
					combo_spedizioniere.addItem(valuta.getElementsByTagName("id").item(0).getTextContent(),
							valuta.getElementsByTagName("nome").item(0).getTextContent());
				}
			}
			// Counts down once per finished server item, whatever its name; the queue-end handler
			// relies on this reaching zero.
			callcount--;
		}
	}
	
	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt)
	{
		// Loads the shipment only once every lookup call has reported back, so the combos are
		// already filled when GetSpedizione selects items by ID in them.
		if (callcount < 1)
		{
			// Cleared before loading so the pickup state starts unticked for every shipment.
			check_ritiro.setSelected(false);
			GetSpedizione(delta);
		}
	}
	
	//NON USATI
	
	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt)
	{
	}
	
	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt)
	{
	}
	
	//MAIN
	
	public static void main(String args[])
	{
		// The frame is built and shown on the Swing event thread.
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				new Spedizioni().setVisible(true);
			}
		});
	}
	
	//Funzioni
	
	public void cancoloDimPesoTable()
	{
		// Columns 1 to 4 hold weight, L, W and H. Column 5 holds the volumetric weight computed
		// from them.
		for (int i = 1; i <= 4; i++)
		{
			for (int j = 0; j < list_pacchi.getRowCount(); j++)
			{
				if (list_pacchi.isEnabled() && list_pacchi.getValueAt(j, i) != null)
				{
					try
					{
						if (j > -1 && i > 0)
						{
							String tmp = cybStr.evalNum(list_pacchi.getValueAt(j, i).toString());
							// Reformats any value that does not already have exactly two decimals.
							if (!tmp.contains("."))
								list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
							else
							{
								if (tmp.substring(tmp.indexOf(".") + 1).length() != 2)
									list_pacchi.setValueAt(cybStr.formatNum(tmp), j, i);
							}
						}
						if (i != 5 && j >= 0)
						{
							float l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 2).toString()));
							float w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 3).toString()));
							float h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(j, 4).toString()));
							// Volumetric weight is L*W*H divided by Main.pesoVolume. For example,
							// a 40×30×20 parcel gives 24000 divided by that constant.
							float dp = (l * w * h) / Main.pesoVolume;
							list_pacchi.setValueAt(cybStr.formatNum(String.valueOf(dp)), j, 5);
						}
						if (i == 1 || i == 2 || i == 3 || i == 4)
						{
							calcolapesotot();
						}
					}
					catch (NumberFormatException exc)
					{
						cybMessage.MSGNOTVALID(null, "Valore");
					}
				}
			}
		}
	}
	
	/**
	 * Each row counts the larger of its actual and volumetric weight. If a row's volumetric weight
	 * is 4.8 and its weight is 3, it adds 4.8.
	 */
	private void calcolapesotot()
	{
		// Calcolo il peso totale
		float p = 0;
		float l = 0;
		float w = 0;
		float h = 0;
		float dp = 0;
		float ptot = 0;
		for (int i = 0; i < list_pacchi.getRowCount(); i++)
		{
			try
			{
				p = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 1).toString()));
				l = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 2).toString()));
				w = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 3).toString()));
				h = Float.parseFloat(cybStr.evalNum(list_pacchi.getValueAt(i, 4).toString()));
				dp = (l * w * h) / Main.pesoVolume;
				ptot = ptot + ((p > dp) ? p : dp);
			}
			catch (NumberFormatException nfe)
			{
				ptot += 0;
			}
		}
		text_pesotot.setText(cybStr.formatNum(String.valueOf(ptot)));
		
		// Calcolo il prezzo
		loadPrezzo(false);
	}
}
