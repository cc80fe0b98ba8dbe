package Framework.anagrafiche;
import Framework.Main;
import torrelor.http.cybServerEvent;
import torrelor.http.cybServerEventListener;
import torrelor.http.cybServerItem;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.cybToolBar;
import java.awt.EventQueue;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class AnagFatture extends cybFrame implements cybServerEventListener{
	public String numero;
	// Set to 1 when the "iva_f" response has filled combo_iva and combo_ivaTot; the invoice loads
	// only after all eight such flags are 1.
	public int variabile1=0;
	public int variabile2=0;
	public int variabile3=0;
	public int variabile4=0;
	public int variabile5=0;
	public int variabile6=0;
	public int variabile7=0;
	public JComboBox tipo=new JComboBox<>();
	private cybComboBox nazioni_combo=new cybComboBox();
	private cybComboBox TipoSped_combo=new cybComboBox();
	
	// Set to 1 when the "tipoRiga_f" response has filled tipo; the invoice loads only after all
	// eight flags are 1.
	public int variabile8=0;
	private Vector<cybMultiString> tempNazioni=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> tempTipoSped=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> temp4=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> tempLingue=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> tempbancaAz=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> temp1=new Vector<cybMultiString>(1,1);
	private Vector<cybMultiString> temp=new Vector<cybMultiString>(1,1);
	private cybComboBox combo_iva=new cybComboBox();
	private cybComboBox combo_ivaTot=new cybComboBox();
	public String stato="";
	private cybComboBox Divisa_combo;
	private cybComboBox pagamento_combo;
	private cybComboBox bancaAz_combo;
	private cybComboBox lingua_combo;
	private cybTextField numero_text;
	
	public Document XMLDivisa;
	public Document XMLPag;
	public Document XMLtipo;
	public Document XMLBanca;
	public Document XMLLingua;
	public Document XMLIva;
	public Document XMLNazioni;
	public Document XMLSped;
	private JButton BACK;
	private JButton CERCA;
	private JButton ELIMINA;
	private JButton ESCI;
	private JButton FILTRO;
	private JButton IMPORTA;
	private JButton MODIFICA;
	private JButton NEW;
	private JButton NEXT;
	private JButton PRIMO;
	private JButton RITORNA;
	private JButton SALVA;
	private JButton STAMPA;
	private JButton ULTIMO;
	
	public cybToolBar ToolBar;
	private void ButtonSi(){
    	// NEW is enabled only when the company type is not "cli". MODIFICA and ELIMINA
    	// additionally require stato other than "E". This method only enables these three buttons
    	// and never disables them, so they keep their earlier state when the conditions fail.
    	if(!Main.sysUtente.getTipoAzienda().equals("cli"))NEW.setEnabled(true);
    	
    	if (!stato.equals("E")) 
    		if(!Main.sysUtente.getTipoAzienda().equals("cli")){
    			MODIFICA.setEnabled(true);
    			ELIMINA.setEnabled(true);
    		}
    	// SALVA, FILTRO, IMPORTA and RITORNA are always disabled in this state.
    	SALVA.setEnabled(false);
    	STAMPA.setEnabled(true);
    	CERCA.setEnabled(true);
    	FILTRO.setEnabled(false);
    	IMPORTA.setEnabled(false);
    	RITORNA.setEnabled(false);
    	ESCI.setEnabled(true);
    }
	// At the first record, moving backwards is disabled here and on the toolbar.
	private void NavButtonFirst()
	{
		BACK.setEnabled(false);
		PRIMO.setEnabled(false);
		ToolBar.NavButtonFirst();
	}
	private void NavButtonON()
	{
		PRIMO.setEnabled(true);
		BACK.setEnabled(true);
		NEXT.setEnabled(true);
		ULTIMO.setEnabled(true);
	}
	// At the last record, moving forwards is disabled here and on the toolbar.
	private void NavButtonLast()
	{
		NEXT.setEnabled(false);
		ULTIMO.setEnabled(false);
		ToolBar.NavButtonLast();
	}
	// Each ButtonState method passes a fixed mode code to the toolbar, which decides the actual
	// button states.
	private void ButtonStateVis(){
		ToolBar.buttonManager(0);
	}
	private void ButtonStateSearch(){
		ToolBar.buttonManager(2);
	}
	private void ButtonStateEdit(){
		ToolBar.buttonManager(1);
	}
	public static void main(final String[] args) {
		// The frame is created and shown on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {new AnagFatture().setVisible(true);}});
	}
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {
		
	}

	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {
		// Only cybServerItem sources are handled, routed by exact, case-sensitive name. A name
		// matching no branch leaves the lists and flags unchanged.
		if (evt.getSource() instanceof cybServerItem) {
			cybServerItem tmp=(cybServerItem)evt.getSource();
			if (tmp.getName().equals("iva_f")) {
				XMLIva=tmp.Result;
				// Each list is cleared before parsing, so a repeated response replaces its entries
				// instead of appending duplicates.
				temp.removeAllElements();

				NodeList NLIVA=XMLIva.getElementsByTagName("iva");
				for (int i=0; i<NLIVA.getLength(); i++) {
					// Reset for every element, so an element lacking a "codice" or "descrizione"
					// child gets null in its entry instead of the previous element's value. If a
					// child occurs twice, the last one wins.
					String tmpcod=null;
					String tmpdescr=null;
					// Only direct children are examined; deeper elements with the same names are
					// ignored.
					for (int j=0; j<NLIVA.item(i).getChildNodes().getLength(); j++) {
						if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=NLIVA.item(i).getChildNodes().item(j).getTextContent();
						}
						if (NLIVA.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=NLIVA.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					temp.add(new cybMultiString(tmpcod,tmpdescr));
				}

				// Both VAT combos receive the same list object built from this response.
				combo_iva.setObjList(temp);
				combo_ivaTot.setObjList(temp);
				combo_iva.setSearchAsYouType(true);
				combo_iva.setSelectID(true);
				combo_iva.setSelectDescr(false);
				combo_iva.setViewID(true);
				combo_iva.setViewDescr(true);
				combo_ivaTot.setSearchAsYouType(true);
				combo_ivaTot.setSelectID(true);
				combo_ivaTot.setSelectDescr(false);
				combo_ivaTot.setViewID(true);
				combo_ivaTot.setViewDescr(true);
				variabile1=1;
			}
			if(tmp.getName().equals("divisa_f")) {
				XMLDivisa=tmp.Result;
				temp4.removeAllElements();
				NodeList NDIV=XMLDivisa.getElementsByTagName("divisa");
				for (int i=0;i<NDIV.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<NDIV.item(i).getChildNodes().getLength();j++) {

						if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("id")){
							tmpcod=NDIV.item(i).getChildNodes().item(j).getTextContent();
						}
						if (NDIV.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=NDIV.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					temp4.add(new cybMultiString(tmpcod,tmpdescr));
				}
				Divisa_combo.setObjList(temp4);
				Divisa_combo.setSearchAsYouType(true);
				variabile2=1;
			}
			if (tmp.getName().equals("lingue_f")) {
				XMLLingua=tmp.Result;
				tempLingue.removeAllElements();
				NodeList XMLList5=XMLLingua.getElementsByTagName("lingua");
				for (int i=0;i<XMLList5.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLList5.item(i).getChildNodes().getLength();j++) {
						if (XMLList5.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLList5.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLList5.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr = XMLList5.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempLingue.add(new cybMultiString(tmpcod,tmpdescr));
				}
				lingua_combo.setObjList(tempLingue);
				lingua_combo.setSearchAsYouType(true);
				variabile3=1;
			}
			
			if(tmp.getName().equals("tiposped_f")) {
				XMLSped=tmp.Result;
				tempTipoSped.removeAllElements();
				NodeList XMLListSped=XMLSped.getElementsByTagName("tipo");
				for (int i=0; i<XMLListSped.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLListSped.item(i).getChildNodes().getLength(); j++) {

						if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=XMLListSped.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListSped.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLListSped.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempTipoSped.add(new cybMultiString(tmpcod,tmpdescr));
				}
				TipoSped_combo.setObjList(tempTipoSped);
				TipoSped_combo.setSearchAsYouType(true);
				TipoSped_combo.setSelectID(false);
				TipoSped_combo.setSelectDescr(true);
				TipoSped_combo.setViewID(false);
				TipoSped_combo.setViewDescr(true);
				variabile4=1;
			}
			
			if (tmp.getName().equals("nazioni_f")) {
				XMLNazioni=tmp.Result;
				tempNazioni.removeAllElements();
				NodeList XMLListNaz=XMLNazioni.getElementsByTagName("nazione");
				for (int i=0; i<XMLListNaz.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0; j<XMLListNaz.item(i).getChildNodes().getLength(); j++) {
						if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListNaz.item(i).getChildNodes().item(j).getNodeName().equals("nome")) {
							tmpdescr=XMLListNaz.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempNazioni.add(new cybMultiString(tmpcod,tmpdescr));
				}
				nazioni_combo.setObjList(tempNazioni);
				nazioni_combo.setSearchAsYouType(true);
				nazioni_combo.setSelectID(false);
				nazioni_combo.setSelectDescr(true);
				nazioni_combo.setViewID(true);
				nazioni_combo.setViewDescr(true);
				variabile5=1;
			}
			if (tmp.getName().equals("tipoPag_f")) {
				XMLPag=tmp.Result; 
				temp1.removeAllElements();
				NodeList XMLList3 = XMLPag.getElementsByTagName("tipo");
				for (int i=0;i<XMLList3.getLength();i++){
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0;j<XMLList3.item(i).getChildNodes().getLength();j++) {
						if (XMLList3.item(i).getChildNodes().item(j).getNodeName().equals("codice")) {
							tmpcod=XMLList3.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLList3.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLList3.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					temp1.add(new cybMultiString(tmpcod,tmpdescr));
				}
				pagamento_combo.setObjList(temp1);
				pagamento_combo.setSearchAsYouType(true);
				variabile6=1;
			}
			// The "clienti_f" response is read for "banca" elements and fills the bank combo.
			if (tmp.getName().equals("clienti_f")) {
				XMLBanca=tmp.Result;
				tempbancaAz.removeAllElements();
				NodeList XMLListaz=XMLBanca.getElementsByTagName("banca");
				for (int i=0; i<XMLListaz.getLength(); i++) {
					String tmpcod=null;
					String tmpdescr=null;
					for (int j=0; j<XMLListaz.item(i).getChildNodes().getLength(); j++) {
						if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
							tmpcod=XMLListaz.item(i).getChildNodes().item(j).getTextContent();
						}
						if (XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tmpdescr=XMLListaz.item(i).getChildNodes().item(j).getTextContent();
						}
					}
					tempbancaAz.add(new cybMultiString(tmpcod,tmpdescr));
				}
				bancaAz_combo.setObjList(tempbancaAz);
				bancaAz_combo.setSearchAsYouType(true);
				variabile7=1;
			}
			if (tmp.getName().equals("tipoRiga_f")){
				XMLtipo=tmp.Result;
				NodeList XMLList4=XMLtipo.getElementsByTagName("tipoRiga");
				// Existing items are removed so a repeated response does not stack entries. A
				// blank first item precedes the server's row types, and only each "descrizione"
				// text is added, with no code kept.
				tipo.removeAllItems();
				tipo.addItem(cybStr.ToObj(""));
				for (int i=0;i<XMLList4.getLength();i++){

					for (int j=0;j<XMLList4.item(i).getChildNodes().getLength();j++) {

						if (XMLList4.item(i).getChildNodes().item(j).getNodeName().equals("descrizione")) {
							tipo.addItem(XMLList4.item(i).getChildNodes().item(j).getTextContent());
						}
					}
				}
				tipo.revalidate();
				tipo.repaint();
				variabile8=1;		
			}
		}
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {
		// Loads the invoice only once every lookup list has been received
		if ((variabile1==1)&(variabile2==1)&(variabile3==1)&(variabile4==1)&(variabile5==1)&(variabile6==1)&(variabile7==1)&(variabile8==1)){
			numero=numero_text.getText();
			RichiamaFattura(999);
		}
	}

	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {
		
	}

	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {
		
	}
	
}
