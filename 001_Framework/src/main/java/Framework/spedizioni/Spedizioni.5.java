package Framework.spedizioni;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.disk.cybFile;
import torrelor.http.cybServerEventListener;
import torrelor.pdf.cybPDFPrint;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Spedizioni extends cybFrame implements cybServerEventListener {

        private String idstart = "0";
        private String stato = "";
        public DefaultTableModel modelDesc;
        public Object[] arraycolonne = new Object[] { "", "", ""};
        public int PosDescr_prezzi = 0;
        public int PosImp_prezzi = 1;
        public int PosIdRiga_prezzi = 2;
        public int NroRighe = 13;
        int search;
	private JButton but_save;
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
	JLabel label_wait;
	private cybPanel tab_destinatario;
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
	private cybTextField text_fax;
	private cybTextField text_incasso;
	private cybTextPane text_indirizzo;
	private cybTextField text_mail;
	private cybTextField text_notereparto;
	private cybTextField text_pacchi;
	private cybTextField text_pesotot;
	private cybTextField text_pi;
	private cybTextField text_referente;
	private cybTextField text_riferimento;
	private cybTextField text_tel;
	public cybTextField text_imponibile;
        public cybTable prezzi_table;
        public cybToolBar ToolBar;
		
        /**
         * Asks the server to price the shipment from the current form values and fills the taxable
         * amount and the price rows. Nothing happens when esegui is false.
         */
        private void loadPrezzo(boolean esegui)
        { 
          if(esegui){ 
            String chiamata = ""; 
            chiamata=chiamata.concat("&idcliente=").concat(text_codcli.getText())
            .concat("&contratto=").concat(combo_contratto.getSelectedItemID());
            chiamata=chiamata.concat("&idSped=").concat(combo_spedizioniere.getSelectedItemID())
            .concat("&iddestinatario=").concat(text_coddest.getText());
	    // An ampersand in the recipient name becomes %26 so it is not read as the start of a new
	    // parameter in the call string.
	    chiamata=chiamata.concat("&destragsoc=").concat(text_destinatario.getText().replace("&", "%26")).concat("&destindirizzo=").concat(text_indirizzo.getText());
	    chiamata=chiamata.concat("&destnazione=").concat(combo_nazione.getSelectedItemID()).concat("&destregione=").concat(combo_regione.getText());
	    chiamata=chiamata.concat("&destprov=").concat(combo_provincia.getText()).concat("&destcitta=").concat(combo_citta.getText());
	    chiamata=chiamata.concat("&destpiva=").concat(text_pi.getText()).concat("&destcap=").concat(text_cap.getText()).concat("&desttel=").concat(text_tel.getText());
	    chiamata=chiamata.concat("&destfax=").concat(text_fax.getText()).concat("&destrefnome=").concat(text_referente.getText());
	    chiamata=chiamata.concat("&destemail=").concat(text_mail.getText()).concat("&destcontratto=").concat(text_contrattodestinatario.getText());
            chiamata=chiamata.concat("&dataspedizione=").concat(date_spedizione.getDateAsString()).concat("&servizio=").concat(combo_servizio.getSelectedItemID());
            chiamata=chiamata.concat("&imballaggio=").concat(combo_imballaggio.getSelectedItemID()).concat("&valuta=").concat(combo_valuta.getSelectedItemID());
            // Numeric fields pass through cybStr.evalNum before they are sent.
            chiamata=chiamata.concat("&valoredichiarato=").concat(cybStr.evalNum(text_dichiarato.getText()));
            chiamata=chiamata.concat("&valoredoganale=").concat(cybStr.evalNum(text_doganale.getText())).concat("&rifspedizione=").concat(text_riferimento.getText());
            chiamata=chiamata.concat("&notereparto=").concat(text_notereparto.getText()).concat("&fattdogana=").concat(combo_oneri.getSelectedItemID());
            chiamata=chiamata.concat("&tipocontenuto=").concat(combo_contenuto.getSelectedItemID()).concat("&prodotto=").concat(combo_prodotto.getSelectedItemID());
            chiamata=chiamata.concat("&aspbeni=").concat(combo_aspettocolli.getSelectedItemID()).concat("&numpacchi=").concat(text_pacchi.getText());
            chiamata=chiamata.concat("&pesototale=").concat(cybStr.evalNum(text_pesotot.getText())).concat("&tipoIncasso=").concat(combo_tipoIncasso.getSelectedItemID());
            chiamata=chiamata.concat("&incasso=").concat(cybStr.evalNum(text_incasso.getText())).concat("&stato=").concat(stato);
            chiamata=chiamata.concat("&awb=").concat(text_AWB.getText());

            // Pricing is requested only while the save button is enabled, so browsing a shipment
            // never triggers a server call.
            if(but_save.isEnabled()){
              Document loadPrezzo = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=loadPrezzo".concat(chiamata));
              //controllo errori
              if(loadPrezzo.getElementsByTagName("errore").item(0).getTextContent().isEmpty()){
                  Element dati = (Element) loadPrezzo.getElementsByTagName("spedizione").item(0);
                  // The taxable amount is shown only when the server sets visPrez to "1". The
                  // price rows are loaded either way.
                  if(dati.getElementsByTagName("visPrez").item(0).getTextContent().equals("1")){
                      text_imponibile.setText(dati.getElementsByTagName("visPrez_imponibile").item(0).getTextContent());
                  }
                  //prezzi
                  CaricaRighe(loadPrezzo);
              }
            }
          }     
        }
        
        /**
         * Rebuilds the price table from the righe element of the server reply.
         */
        private void CaricaRighe(Document XMLts){
            prezzi_table.removeRows();
            prezzi_table.ImpostaNrRighe(NroRighe,arraycolonne);
            Dimension a = prezzi_table.getPreferredSize();
            // Each row is 16 px high, so the default 13 rows give a height of 208.
            a.setSize((int)prezzi_table.getPreferredSize().getWidth(),(16*NroRighe));
            prezzi_table.setPreferredSize(a);
            prezzi_table.setSize(a);
            int posRiga =0;
            NodeList XMLList3 = XMLts.getElementsByTagName("righe");
            for (int i=0;i<XMLList3.item(0).getChildNodes().getLength();i++){
                // Only children whose name starts with "id" are price rows. Other nodes, such as
                // "#text" whitespace nodes, are skipped.
                if(XMLList3.item(0).getChildNodes().item(i).getNodeName().substring(0,2).equals("id")){
                  Element XMLNode = (Element) XMLList3.item(0).getChildNodes().item(i);
                  // posizioneDoc is the zero-based target row. Position 13 in a 13-row table needs
                  // one more row.
                  posRiga = Integer.parseInt(XMLNode.getElementsByTagName("posizioneDoc").item(0).getTextContent());
                  // This adds a single row, so it only covers a position one past the last row.
                  if((posRiga+1)>prezzi_table.getRowCount()){ NewActionPerformed(); }

                  //descrizione
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("descPrez").item(0).getTextContent(), posRiga, PosDescr_prezzi);
                  //imp
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("impPrez").item(0).getTextContent(), posRiga, PosImp_prezzi);
                  prezzi_table.setValueAt(XMLNode.getElementsByTagName("idRigaPrez").item(0).getTextContent(), posRiga, PosIdRiga_prezzi);
                }
            }
        }           
        
	/**
	 * Appends a blank row. It stops any cell edit first so the pending value is committed before
	 * the model is set again.
	 */
	public void NewActionPerformed()  {
		if(prezzi_table.isEditing()) prezzi_table.getCellEditor().stopCellEditing();
		modelDesc.addRow(arraycolonne);
		prezzi_table.setModel(modelDesc);
		prezzi_table.revalidate();
		prezzi_table.repaint();
		Dimension a = prezzi_table.getSize();
		// The table grows by 16 px only once rows exceed NroRighe. The 14th row takes the height
		// from 208 to 224.
		if(modelDesc.getRowCount()>NroRighe){
			a.setSize(prezzi_table.getPreferredSize().getWidth(),(int)prezzi_table.getSize().getHeight()+16);
			prezzi_table.setPreferredSize(a);
			prezzi_table.setSize(a);
			prezzi_table.repaint();
		}
	}    

        private void but_printActionPerformed() { 
        Main.Cursor(true);
        // The server call must come first so that the PDF exists before it is downloaded to the
        // same relative temp path and opened.
        String nomeext = "sped_"+idstart+".pdf";
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_sped&cod="+idstart);
        Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
        File pdf = new File("temp/"+nomeext);            
        try {cybFile.execFile(pdf.getCanonicalPath());} catch (IOException e) {e.printStackTrace();}
        Main.Cursor(false);
    }          
        
        private void but_printEtiActionPerformed() { 
        Main.Cursor(true);
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_eti&cod="+idstart);
        // The TEST contract prints one PDF label per parcel. Any other contract sends a single ZPL
        // file to the label printer.
        if(combo_contratto.getSelectedItemID().equals("TEST"))
        {
            int numpacchi = 0;
            // A parcel count that is not a number is logged and treated as 0, so no labels are
            // printed.
            try { numpacchi = Integer.parseInt(text_pacchi.getText()); } 
            catch (NumberFormatException nfe) {
                Main.cybLog.severe(nfe.toString());
                numpacchi = 0;
            }                         
            for(int i=1;i<=numpacchi;i++) {
                // The label name is the first 12 characters of idstart plus a two-digit parcel
                // number, so idstart must have at least 12 characters. Parcel 3 gives the suffix
                // "03".
                String nomepacco = idstart.substring(0, 12).concat(String.format("%02d",i));
                String nomeext = "label_"+nomepacco+".pdf";
                Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
                File pdf = new File("temp/"+nomeext); 
                cybPDFPrint.printPDF(pdf);
            }
        } else {
            String nomeext = "label_"+idstart+".zpl";
            Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
            File zpl = new File("temp/"+nomeext);
            
            if(Main.checkPrinters()) {
                PrintService[] printers = PrintServiceLookup.lookupPrintServices(null, null);
                PrintService myPrinter = null;       
                for(PrintService printer : printers) {
                    // The printer is matched by exact name against the configured one. If several
                    // match, the last one wins.
                    if(printer.getName().equals(Main.sysconf.getPrinter())) { myPrinter = printer; }                        
                }
                if(myPrinter != null) {

                    String txtzpl = "";

                    try{
                        FileReader r = new FileReader(zpl);
                        int tmp = -1;
                        do{
                            tmp = r.read();
                            if( tmp != -1 ){txtzpl = txtzpl + (char)tmp;}
                        }while(tmp != -1);

                        // The file text is encoded with the platform default charset. AUTOSENSE
                        // lets the print service detect the format of the raw bytes.
                        byte[] b = txtzpl.getBytes();
                        DocPrintJob dpj = myPrinter.createPrintJob();
                        DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                        Doc doc = new SimpleDoc(b,flavor,null);

                        try{
                            dpj.print(doc,null);
                        }catch(PrintException pe){
                            cybMessage.MSGBASE(this,pe.getMessage());
                        }
                    }catch(FileNotFoundException fnfe){
                        cybMessage.MSGBASE(this,"File non trovato.");
                    }catch(IOException ioe){
                        cybMessage.MSGBASE(this,"Errore nella lettura del file.");
                    }
                }
            } else { cybMessage.MSGBASE(this,"Stampante etichette non configurata");}
        }                       
        Main.Cursor(false);
    }

        private void but_printFattActionPerformed() {   
        Main.Cursor(true);
        String nomeext = "prof_"+idstart+".pdf";
        Main.ServerCall("spedizioni/spedizioni", "RPC_azione=print_profo&cod="+idstart);        
        Main.ServerFile("temp/"+nomeext,"temp/"+nomeext);
        File pdf = new File("temp/"+nomeext);            
        try {cybFile.execFile(pdf.getCanonicalPath());} catch (IOException e) {e.printStackTrace();}
        Main.Cursor(false);
    }
        
         private void but_searchActionPerformed() {        
            // search records which lookup is open: 1 is shipment, 2 is client, 3 is recipient. Get
            // dispatches on this value when a row is picked.
            search=1;
            Main.Cursor(true);
            tab_destinatario.requestFocusInWindow();
            pulisciCampi();
            disattivaCampi();
            ButtonStateSearch();
            text_codsped.setEditable(true);
            text_AWB.setEditable(true);
            text_codsped.setFocusable(true);
            text_AWB.setFocusable(true);
            text_cliente.setEditable(true);
            date_spedizione.setEnabled(true);
            date_spedizione.setEditable(true);
            date_spedizione.clearDate();
            text_destinatario.setEditable(true);
            // Users whose company type is "cli" cannot change the client filter.
            if(Main.sysUtente.getTipoAzienda().equals("cli")){text_cliente.setEditable(false); }
            Main.RequestFocus(text_codsped);
            Main.Cursor(false);
          }  
         
         @Override
         public void Get(cybTable modelSearch, int rowselect){
             // A selected row outside the table is ignored.
             if(rowselect>=0 && rowselect<modelSearch.getRowCount()) 
             {
             if(search==1){
                    // Column 0 of the shipment search holds the shipment id, which later names the
                    // printed files.
                    idstart = modelSearch.getValueAt(rowselect, 0).toString();
		    pulisciCampi();
                    disattivaCampi();
                    ButtonStateVis();     
                    ToolBar.buttonManager(0);
		    GetSpedizione(0);
                  }  
              if(search==2){
                    text_cliente.setText(modelSearch.getValueAt(rowselect, 1).toString());
                    text_codcli.setText(modelSearch.getValueAt(rowselect, 0).toString());
                  }    
              if(search==3) {
                    text_destinatario.setText(modelSearch.getValueAt(rowselect, 1).toString());
                    // The recipient search columns are not in display order. For example, 3 is the
                    // city, 9 is the fax and 12 is the e-mail.
                    combo_nazione.setText(modelSearch.getValueAt(rowselect, 2).toString());
                    text_indirizzo.setText(modelSearch.getValueAt(rowselect, 4).toString());
                    text_cap.setText(modelSearch.getValueAt(rowselect, 5).toString());
                    text_tel.setText(modelSearch.getValueAt(rowselect, 6).toString());
                    text_fax.setText(modelSearch.getValueAt(rowselect, 9).toString());
                    text_pi.setText(modelSearch.getValueAt(rowselect, 10).toString());
                    text_mail.setText(modelSearch.getValueAt(rowselect, 12).toString());
                    text_referente.setText(modelSearch.getValueAt(rowselect, 11).toString());
                    combo_regione.setText(modelSearch.getValueAt(rowselect, 7).toString());
                    combo_provincia.setText(modelSearch.getValueAt(rowselect, 8).toString());
                    combo_citta.setText(modelSearch.getValueAt(rowselect, 3).toString());
                    text_coddest.setText(modelSearch.getValueAt(rowselect, 0).toString());
                  }
                }          
         }

    private void but_launchActionPerformed() {       
        Document XMLSearch = Main.ServerCall("spedizioni/spedizioni", "RPC_azione=search"
             .concat("&spedizione=").concat(text_codsped.getText())
             .concat("&cliente=").concat(text_cliente.getText())
             .concat("&data=").concat(date_spedizione.getDateAsString())
             .concat("&track=").concat(text_AWB.getText())
             .concat("&dest=").concat(text_destinatario.getText()));          
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

      private void but_searchcliActionPerformed(java.awt.event.ActionEvent evt) {               
        Document XMLSearch = Main.ServerCall("anagrafiche/clienti", "RPC_azione=riempi"
             + "&codcliente="+"&ragsoc=".concat(text_cliente.getText()));
        search=2;
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }
          
      private void but_searchdestActionPerformed(java.awt.event.ActionEvent evt) {    
        Main.Cursor(true);
        tab_destinatario.requestFocusInWindow();
        label_wait.setVisible(true);
        defaultColor();        
        // A client must be chosen first. On this path search keeps its previous value, so no
        // recipient lookup is started.
        if(text_cliente.getText().isEmpty()){
                text_cliente.setBorder(Main.redbord);
                text_cliente.setBackground(Main.errorBg);		
                cybMessage.MSGBASE(this,"Scegliere un cliente");
                label_wait.setVisible(false);
                Main.Cursor(false);
                return; 
        }
        // search is set before the form opens so that Get maps the chosen row to the recipient
        // fields.
        search=3;
        Document XMLSearch = Main.ServerCall("anagrafiche/destinatari", "RPC_azione=search"
             + "&iddest=".concat(text_coddest.getText())
             + "&ragsoc=".concat(text_destinatario.getText())
             + "&codcliente=".concat(text_codcli.getText()));   
        Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");
    }

    private void but_beginActionPerformed() {        
                Main.Cursor(true);
                // -999 and 999 are passed for the first and last shipment, and -1 and 1 for the
                // previous and next one.
                GetSpedizione(-999);
                Main.Cursor(false);
        }

        private void but_prevActionPerformed() {
                Main.Cursor(true);                
                GetSpedizione(-1);
                Main.Cursor(false);
        }

        private void but_nextActionPerformed() {
                Main.Cursor(true);
                GetSpedizione(1);
                Main.Cursor(false);
        }

        private void but_endActionPerformed() {

                Main.Cursor(true);
                GetSpedizione(999);
                Main.Cursor(false);
        }            
}
