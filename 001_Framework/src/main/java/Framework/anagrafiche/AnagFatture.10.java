package Framework.anagrafiche;
import Framework.Main;
import Framework.tabelle.TabCondPagam;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AnagFatture extends cybFrame implements cybServerEventListener
{

	public int ricerca=0;
	private int row=0;
	private int click2=0;
	private String iva;
	private float tot=0;
	private cybComboBox combo_ivaTot=new cybComboBox();
	public static int exetest;
	private SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
	int search;
	private cybDatePicker DataRate_text;
	private cybPanel Dati;
	private cybComboBox Destinatari_combo;
	private cybTextPane Destinatari_text;
	private cybTextPane Intestatari_text;
	private cybPanel Riferimenti;
	private cybPanel Righe;
	private JButton SALVA;
	private cybPanel Scadenze;
	private cybTextField Scostamento_text;
	private cybTextField TotDoc_text;
	private cybTextField TotRate_text;
	private cybPanel Totali;
	private cybComboBox bancaAz_combo;
	private cybTextPane bancaAz_text;
	private cybTextPane bancaCL_text;
	private cybTextField bancaCl_id;
	private cybComboBox ccAz_combo;
	private cybTextField codIvaCar_text;
	private cybTextField codIvaIn_text;
	private cybDatePicker dataReg_text;
	public cybTable fatture_table;
	private cybTextField imponibile_text;
	private cybTextField imposta_text;
	private cybComboBox intestatari_combo;
	private cybTextField numero_text;
	private cybComboBox pagamento_combo;
	private cybTextField pagamento_text;
	private cybTextPane ragsoc_area;
	private cybTable scadenze_table;
	private cybTextField speseCarb_text;
	private cybTextField speseInc_text;
	private JLabel status_MessageLabel;
	private JTabbedPane tab_main;
	private cybTextField totCarburante_text;
	private cybTextField totIncasso_text;
	private cybTextField totalePagare_text;
	private cybTextField totale_text;

	/**
	 * Typing in the bank combo drops the resolved bank text. It also clears and disables the
	 * account combo, so an account from the previous bank cannot remain selected.
	 */
	private void bancaAz_comboKeyTyped(KeyEvent evt) {                                       
		if(bancaAz_combo.isEnabled()){
		bancaAz_text.setText("");
		// Disabilitazione Conto corrente istituto
		ccAz_combo.clearSelection();
		ccAz_combo.setEnabled(false);}
	}
	private void Destinatari_comboItemStateChanged(ItemEvent evt) {                                                 
		// Azzeramento textDestinatati e select
		if(Destinatari_combo.getSelectedItem()!=null){
		cybMultiString tmp=Destinatari_combo.getSelectedItem();
		Destinatari_text.setText(String.valueOf(tmp.Descrizione));}
		else{Destinatari_text.setText("");}
	}                                                

	/**
	 * When the recipient combo is left empty, the recipient text falls back to the company name.
	 */
	private void Destinatari_comboKeyTyped(KeyEvent evt) {                                           
		// Azzeramento textDestinatati
		Destinatari_text.setText("");
		// Se la combo è vuota riporto la ragione sociale
		if(Destinatari_combo.getText().equals("")){Destinatari_text.setText(ragsoc_area.getText());}
	}                                          

	private void intestatari_comboItemStateChanged(ItemEvent evt) {                                                   
		// Azzeramento textIntestatari e select
		if(intestatari_combo.getSelectedItem()!=null){
		cybMultiString tmp=intestatari_combo.getSelectedItem();
		Intestatari_text.setText(String.valueOf(tmp.Descrizione));}
		else{Intestatari_text.setText("");}
	}                                                  

	private void GeneraScadenze()
	{
		
			// Schedules are only built when a payment condition is filled in. A blank installment
			// date defaults to the registration date.
			if(!pagamento_text.getText().equals("")){
			if(DataRate_text.getDateAsString().equals("")){
				DataRate_text.setDateFromString(dataReg_text.getDateAsString());}
				DefaultTableModel lstModel = (DefaultTableModel)scadenze_table.getModel();
				
				// Must be reset before the first getRate call, because that counter picks both the
				// row number and the amount.
				exetest=0;
				TabCondPagam formCP = ((TabCondPagam)Main.RecuperaFase("anag_condpagam"));
				// Svuotamento tabella scadenze
				while (lstModel.getRowCount() > 0){lstModel.removeRow(0);}
				scadenze_table.setModel(lstModel);
				scadenze_table.revalidate();
				scadenze_table.repaint();
				
			
				// Turns the Italian number format into Java's: "1.234,56" becomes "1234.56". Text
				// that still cannot be parsed throws NumberFormatException.
				float importo=Float.valueOf(totalePagare_text.getText().replace(".","").replace(",","."));
				float iva= Float.valueOf(imposta_text.getText().replace(".","").replace(",","."));
				// Recupero condizioni di pagamento dal server
				cybMultiString tmp2=pagamento_combo.getSelectedItem();
				String varPag;
                if (pagamento_combo.getSelectedItem() != null) {
				tmp2=pagamento_combo.getSelectedItem();
				varPag = tmp2.ID;
                }else{
                varPag = "";
                }
				Document XMLPagamento = Main.ServerCall("fatturazione/fatture","azione=condizioniPag"
						   .concat("&idpag=").concat(varPag));
					NodeList XMLListPag=null;
					XMLListPag = XMLPagamento.getElementsByTagName("condPag");
					// Creazione vettore contenente tutti gli importi per ciascuna scadenza
					float rate[]; 
					String out[];
					int j=0;
					int nrate=0;
					int tiposcad=0;
					int primarata=0;
					int giornirate=0;
					int fisso=0;
					int escluso1=0;
					int escluso2=0;
					int spostata1=0;
					int spostata2=0;
					int rataiva=0;
					String tipoPag="";
					// Only the first condPag element is read. Tags that are missing keep their
					// defaults (0 or ""). Unknown codes in tiposcad or rataiva also leave 0, which
					// means end of month and tax spread over all installments.
					for (j=0;j<XMLListPag.item(0).getChildNodes().getLength();j++){
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("nrate")){
						nrate=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("tiposcad")){
							if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("FM")){
								tiposcad=0;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("DF")){
								tiposcad=1;}}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("primarata")){
							primarata=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("giornirate")){
							giornirate=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("fisso")){
							fisso=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("escluso1")){
							escluso1=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("escluso2")){
							escluso2=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("spostata1")){
							spostata1=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("spostata2")){
							spostata2=Integer.valueOf(XMLListPag.item(0).getChildNodes().item(j).getTextContent());}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("tipoPag")){
							tipoPag=XMLListPag.item(0).getChildNodes().item(j).getTextContent();}
						if(XMLListPag.item(0).getChildNodes().item(j).getNodeName().equals("rataiva")){
							if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("TRA")){
							rataiva=0;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("PRI")){
							rataiva=1;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("ULT")){
							rataiva=2;}
							else if(XMLListPag.item(0).getChildNodes().item(j).getTextContent().equals("SOL")){
							rataiva=3;}}
							}
					
					// When there are no installments, a single row numbered 0 holds the whole
					// amount, with both dates set to DataRate.
					if(Integer.valueOf(nrate) != 0){
					rate=new float[nrate];
					// Calcolo importi
					rate=getImportiRate(importo,iva,nrate,rataiva);
					// creo prima rata
					out=getRate(rate,tipoPag,DataRate_text.getDateAsString(),primarata,fisso,escluso1,escluso2,spostata1,spostata2,tiposcad);
					
					lstModel.addRow(out);
					// Ciclo di scorrimento per riempire scadenze
					for(int i=1;i<nrate;i++)
					{
						// Every installment after the first counts giornirate days from the
						// previous row's due date (out[2]). The first one counts primarata days
						// from DataRate.
						out=getRate(rate,tipoPag,String.valueOf(out[2]),giornirate,fisso,escluso1,
								escluso2,spostata1,spostata2,tiposcad);
						
					
					
						lstModel.addRow(out);
						}
					DimensioneColonne(0,55,scadenze_table);
					DimensioneColonne(1,280,scadenze_table);
					DimensioneColonne(2,0,scadenze_table);
					DimensioneColonne(3,110,scadenze_table);
					DimensioneColonne(4,130,scadenze_table);
					DimensioneColonne(5,0,scadenze_table);
					scadenze_table.setModel(lstModel);
					scadenze_table.revalidate();
					scadenze_table.repaint();
					// Ricalcolo scostamento
					CalcolaScostamento(lstModel);
					// Se scostamento non è zero allora aggiungo importo scostamento prima rata
					if(lstModel.getRowCount() !=0 && !Scostamento_text.getText().equals("0,00")){
					lstModel.setValueAt(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(lstModel.getValueAt(0, 4).toString()))
					+Float.valueOf(cybStr.evalNum(Scostamento_text.getText())))),0,4);}
					// Ricalcolo scostamento
					CalcolaScostamento(lstModel);
					}else{
					String[] outt = new String[5];
					outt[0]="0";
					outt[1]=tipoPag;
					outt[2]=DataRate_text.getDateAsString();
					outt[3]=DataRate_text.getDateAsString();
					outt[4]=cybStr.formatNum(String.valueOf(importo));
					lstModel.addRow(outt);}}
					else{
					cybMessage.MSGBASE(this, "Selezionare Condizione Pagamento");}
			
		}
	
	 private void CalcolaScostamento(DefaultTableModel lstModel){
		 	// Ricalcolo totale scadenze e scostamento
			if(lstModel.getRowCount() != 0){
			float somma = 0;
			for(int i=lstModel.getRowCount()-1;i>=0;i--){
			// The sum reads the displayed strings in column 4, so it includes any edit or rounding
			// already made to the cells.
			somma = somma+ Float.valueOf(cybStr.evalNum(lstModel.getValueAt(i, 4).toString()));}
			// Pulisco campo totale rate
			if(somma==0){TotRate_text.setText("0,00");}
			else{TotRate_text.setText(cybStr.formatNum(String.valueOf(somma)));}
			// Calcolo scostamento da totale documento
			String importo=TotDoc_text.getText();
			// The sum is formatted before it is subtracted, so the deviation is measured against
			// the total as it is shown.
			Scostamento_text.setText(cybStr.formatNum(String.valueOf(
	    			 (Float.valueOf(cybStr.evalNum(importo))-Float.valueOf(cybStr.evalNum(cybStr.formatNum(String.valueOf(somma)))))
	    			 ))); 	}
	    		
		}
	private void RICALCOLAActionPerformed(ActionEvent evt) {       
			// Genero scadenze
			GeneraScadenze();    
	}       
	private void Modifica_CodiceActionPerformed(ActionEvent evt) {  
	      // click2 toggles the number field between editable and read-only on each press.
	      if(click2==0){
	      numero_text.setEditable(true);
	      numero_text.setOpaque(true);
	      click2=1;} else{
	      numero_text.setEditable(false);
	      numero_text.setOpaque(false);
	      click2=0;} 
	}                                                 

    private void totCarburante_textPropertyChange(PropertyChangeEvent evt) {                                                  
    }                                                 

	private void speseInc_textCaretUpdate(CaretEvent evt) {                                          

		if(speseInc_text.isEditable()){
		if(!speseInc_text.getText().equals("")){
		Float percen=null;
        // combo_ivaTot is used only to look up a rate. Selecting the VAT code gives its percentage
        // from the description. For example, spese 100 at 22 gives impostaSpese 22 and a total of
        // 122.
        combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
        percen = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
		float impostaSpese=((Float.valueOf(cybStr.evalNum(speseInc_text.getText()))*percen)/100);
		totIncasso_text.setText(cybStr.formatNum(String.valueOf(
			      ((Float.parseFloat(((cybStr.evalNum(
			      speseInc_text.getText())))))) + impostaSpese)));
	  if(model.getRowCount()!=0){
		String Appoggio= model.getValueAt(0, 0).toString();
		fatture_table.setRowSelectionInterval(0,0);
		model.setValueAt(cybStr.ToObj(Appoggio),0,0);
		}
		
		}
    }}                                        

	
	private void speseCarb_textCaretUpdate(CaretEvent evt) {                                           
		if(speseCarb_text.isEditable()){
		if(!speseCarb_text.getText().equals("")){
        Float percen=null;
        // This changes the shared combo_ivaTot selection as well, so the last caret event decides
        // which code stays selected.
        combo_ivaTot.setSelectedItemID(codIvaCar_text.getText());
        percen =Float.valueOf(cybStr.evalNum( combo_ivaTot.getSelectedItemDescr()));
        float impostaSpese = ((Float.parseFloat(cybStr.evalNum(speseCarb_text.getText())) * Float.parseFloat(String.valueOf(percen))/100));
		totCarburante_text.setText(cybStr.formatNum(String.valueOf(
			      ((Float.parseFloat(((cybStr.evalNum(
			      speseCarb_text.getText())))))) + impostaSpese)));
		// All three totals are set to imponibile + imposta. The fuel amount computed above is not
		// added to them here.
		totale_text.setText(cybStr.formatNum(String.valueOf(
            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		totalePagare_text.setText(cybStr.formatNum(String.valueOf(
	            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
	            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		TotDoc_text.setText(cybStr.formatNum(String.valueOf(
	            (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + 
	            Float.valueOf(cybStr.evalNum(imposta_text.getText()))))));
		}
		
		}

			
	}                                          

	private void Search_BancheActionPerformed(ActionEvent evt) {                                          
    	// search=3 marks the results as a bank search. The same text is sent as both name and
    	// code.
    	search=3;
		Document XMLSearch = Main.ServerCall("tabelle/banche",
		           "RPC_azione=search&nome=".concat(bancaCl_id.getText())
		           .concat("&codice=").concat(bancaCl_id.getText()));
		Main.ApriFaseRicerca("search_form", XMLSearch, this,"","");	
	}

	
	private void totAssicurazione_textCaretUpdate(CaretEvent evt) {                                                  
		}                                                 


	
	private void totRestDoc_textCaretUpdate(CaretEvent evt) {                                            
	}                                           

	
	private void lst_resultMouseClickedBanche(MouseEvent evt) {                                              
		JTable lst_result2 = (JTable)evt.getSource();
        status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
        
        
        if(lst_result2.getSelectedRow() >= 0 && lst_result2.getSelectedRow() < lst_result2.getRowCount())
        {
          String Id=lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(), 0).toString();
          // Ripristino delle schede della maschera
          tab_main.removeAll();
          tab_main.addTab("Righe", null, Righe, "Righe fatture");
		  tab_main.addTab("Totali", null, Totali, "Totali");
		  tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
		  tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
		  tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
		  tab_main.revalidate();
		  tab_main.repaint();
        if(ricerca==1){	
        	SALVA.setEnabled(true);}
          ricerca=0;
          
          bancaCl_id.setText(Id);
          
          if(bancaCl_id.getText().equals("")){bancaCL_text.setText("");}
          
          
    	}}   
	
	  // tiporate: 0 IVA ripartita, 1 IVA sulla prima rata, 2 IVA sull'ultima rata, 3 IVA in rata separata
	  public float[] getImportiRate(float importo,float imposta,int nrate,int tiporate)
	     {
	    	float[] rate = new float[nrate];
	    	switch(tiporate)
	    	{
	    	case 0:
	    		for(int i=0;i<nrate;i++)
	    		{
	    			rate[i]=importo/nrate;			
	    		}
	    		break;
	    	case 1:
	    		importo=(importo-imposta)/nrate;
	    		rate[0]=importo+imposta;
	    		for(int i=1;i<nrate;i++)
	    		{
	    			rate[i]=importo;			
	    		}	    		
	    		break;
	    	case 2:
	    		importo=(importo-imposta)/nrate;
	    		for(int i=0;i<nrate-1;i++)
	    		{
	    			rate[i]=importo;			
	    		}
	    		rate[nrate-1]=importo+imposta;
	    		break;
	    	case 3:
	    		importo=importo-imposta;
	    		for(int i=0;i<nrate-1;i++)
	    		{
	    			rate[i]=importo/(nrate-1);			
	    		}	
	    		rate[nrate-1]=imposta;
	    		break;
	    	}    	
	    	return rate;
	    }

	    // scadpag 0: scadenza fine mese su mesi commerciali di 30 giorni, altrimenti data fattura più giorni
	    private String[] getRate(float[] rate,String tipopagam,String data,int giorni,int fisso,int escluso1,int escluso2,int spostato1,int spostato2,int scadpag)
	    {
	    		    	
	    // exetest is a static counter that GeneraScadenze resets to 0. Each call here adds one and
	    // uses it both as the row number and as the index into rate[], so getRate must be called
	    // exactly once per installment, in order, after the reset.
	    exetest++;	    	
	    Calendar datafatt=new GregorianCalendar();
	    Calendar datascad=new GregorianCalendar();
	    Calendar datapagam=new GregorianCalendar();
	    String[] row = new String[5];
	      
	    // data must be in dd/MM/yyyy form, because day, month and year are read by fixed
	    // positions. The rows built here format their dates with sdf in that same form, so row[2]
	    // can be passed back as the start of the next installment.
	    int giorno=Integer.valueOf(data.substring(0,2));
	    int mese=Integer.valueOf(data.substring(3,5)); 
	 	int anno=Integer.valueOf(data.substring(6,10));        
	    // With scadpag 0 the year is commercial: 12 months of 30 days, 360 days in all. For
	    // example, day 15, month 3 and 60 days give mese=60 and tot=60+60+15=135. That gives
	    // mesescad=4 (May, since Calendar months start at 0) and day 135%30=15, so 15 May.
	    if (scadpag==0)
	    {
	      mese=(mese-1)*30;
	      // Days 30 and 31 are counted as 29 so that the day fits inside a 30-day commercial
	      // month.
	      if(giorno>29)
	      {
	         giorno=29;
	      }
	      int tot=mese+giorni+giorno;
	      int mesescad=0;
	      int giornoscad=0;
	      datascad.set(Calendar.YEAR,anno);
	      // Each 360 days past the start of the year move the due date into the following year.
	      while(tot>360)
	      {	 
	        tot=tot-360;
	        datascad.set(Calendar.YEAR,anno+1);
	      }	
	      mesescad=tot/30;	
	      datascad.set(Calendar.MONTH,mesescad);  
	   	  mese=mese/30;   	  
	   	  if (mesescad==mese)
	   	  { 
	   	    giornoscad=giorno+giorni;
	   	    datascad.set(Calendar.DAY_OF_MONTH,giornoscad);	    	    
	   	  }else
	   	  {
	   	    giornoscad=tot%30;	   	    
	   	    if (giornoscad==0){
	   	    datascad.set(Calendar.DAY_OF_MONTH,datascad.getMaximum(Calendar.DAY_OF_MONTH));	   	    		
	   	    }else
	   	    {
	   	    datascad.set(Calendar.DAY_OF_MONTH,giornoscad);  
	   	    }
	   	  }    
	   	  // The payment date starts at the last actual day of the due month. A fixed day lower
	   	  // than that pushes the payment into the next month; from December this wraps to January
	   	  // of the next year.
	   	  datapagam.setTime(datascad.getTime());
	      datapagam.set(Calendar.DAY_OF_MONTH,datapagam.getActualMaximum(Calendar.DAY_OF_MONTH));
	      if((fisso!=0)&(fisso<datapagam.get(Calendar.DAY_OF_MONTH)))
	      {
	        if (datapagam.get(Calendar.MONTH)==11)
	        {
	          datapagam.set(Calendar.YEAR,anno+1);
	          datapagam.set(Calendar.MONTH,0);
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);	            
	          }else{
	          datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	        }	
	      }
	      else if((fisso!=0)&(fisso>datapagam.get(Calendar.DAY_OF_MONTH)))
	      {
	          datapagam.set(Calendar.DAY_OF_MONTH,fisso);    	    
	      }     	  
	      // If the payment falls in an excluded month (escluso1 and escluso2 are months numbered
	      // 1-12), it moves to day spostato1 or spostato2 of the following month.
	      if (escluso1==(datapagam.get(Calendar.MONTH)+1))
	       {
	         if (escluso1==12)
	         {
	           datapagam.set(Calendar.YEAR,anno+1);
	           datapagam.set(Calendar.MONTH,0);
	           datapagam.set(Calendar.DAY_OF_MONTH,spostato1);	            
	          }else{
	            datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	            datapagam.set(Calendar.DAY_OF_MONTH,spostato1);
	         }	
	       }   
	      if (escluso2==(datapagam.get(Calendar.MONTH)+1))
	      {
	        if (escluso2==12)
	        {
	          datapagam.set(Calendar.YEAR,anno+1);
	          datapagam.set(Calendar.MONTH,0);
	          datapagam.set(Calendar.DAY_OF_MONTH,spostato2);	            
	         }else{
	           datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	           datapagam.set(Calendar.DAY_OF_MONTH,spostato2);
	        }	
	      }
		row[0]=String.valueOf(exetest);
		row[1]=tipopagam;
		row[2]=String.valueOf(sdf.format(datascad.getTime()));
		row[3]=String.valueOf(sdf.format(datapagam.getTime()));
	    row[4]=cybStr.formatNum(String.valueOf(rate[exetest-1]));
	  
	    }else
	    {
		// With any other scadpag, the due date is the date plus giorni calendar days.
		datafatt.set(Calendar.YEAR,anno);
	    datafatt.set(Calendar.MONTH,mese-1);
	    datafatt.set(Calendar.DAY_OF_MONTH,giorno);
	    datafatt.add(Calendar.DAY_OF_MONTH, giorni);
	    datascad=datafatt;  
	    datapagam=datafatt;
	    if(fisso!=0)
	    {
	      if(datascad.get(Calendar.DAY_OF_MONTH)<fisso)
	      {
	        datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	      }else
	      {
	        datapagam.set(Calendar.MONTH,datapagam.get(Calendar.MONTH)+1);
	        datapagam.set(Calendar.DAY_OF_MONTH,fisso);
	      }	
	    }	
	    // Here the month is numbered 1-12, so setting MONTH to escluso1 moves to the following
	    // month. Calendar's lenient mode carries month 12 into January of the next year.
	    if (escluso1==(datapagam.get(Calendar.MONTH)+1))
	    {
	      datapagam.set(Calendar.MONTH,escluso1);
	      datapagam.set(Calendar.DAY_OF_MONTH,spostato1);	            
	      }
	    if (escluso2==(datapagam.get(Calendar.MONTH)+1))
	      {
	        datapagam.set(Calendar.MONTH,escluso2);
	        datapagam.set(Calendar.DAY_OF_MONTH,spostato2);	            
	        }	    	
	        
	    row[0]=String.valueOf(exetest);
	    row[1]=tipopagam;
	    row[2]=String.valueOf(sdf.format(datascad.getTime()));
	    row[3]=String.valueOf(sdf.format(datapagam.getTime()));
	    row[4]=cybStr.formatNum(String.valueOf(rate[exetest-1]));
	      } 
	    	return (row);
	    
	    }
	
	private void tipoItemStateChanged(ItemEvent evt) {                                      
		
		
	}


}
