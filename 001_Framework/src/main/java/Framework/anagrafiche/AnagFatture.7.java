package Framework.anagrafiche;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/*
 * Invoice management window.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener {

   /**
    * Set back to 0 after a save that reaches the end of the rows.
    */
   public int ricerca = 0;
   /**
    * Server id of the current invoice. It is 0 until a save returns one, and it is sent as id in
    * every call here.
    */
   private int IdC = 0;
   /**
    * Sent as modifica to the checks; while it is 0, the save asks about later invoices first.
    */
   private int Modifica = 0;
   /**
    * Copied from the number field just before RichiamaFattura(0).
    */
   public String numero;
   /**
    * Holds the VAT totals saved to totali_fatture: column 0 code, 1 amount, 2 tax, 3 total, 4
    * server id.
    */
   private DefaultTableModel model2;
   /**
    * Radius of the error border. The reset at the top of the save uses the literal 6, so keep the
    * two equal.
    */
   int RADIUS = 6;

   private cybComboBox nazioni_combo = new cybComboBox();
   private cybComboBox TipoSped_combo = new cybComboBox();
   private cybComboBox TipoArt_combo = new cybComboBox();
   private cybDatePicker DataRate_text;
   private cybComboBox Destinatari_combo;
   private cybComboBox Divisa_combo;
   private JButton Modifica_Codice;
   private cybComboBox bancaAz_combo;
   private cybTextPane bancaCL_text;
   private cybTextField bancaCl_id;
   private cybComboBox ccAz_combo;
   public cybTextField cliente_text;
   private cybTextField codIvaIn_text;
   private cybDatePicker dataReg_text;
   private cybDatePicker data_text;
   private cybTextField divisa_text;
   public cybTable fatture_table;
   private cybTextField imponibile_text;
   private cybTextField imposta_text;
   private cybComboBox intestatari_combo;
   private cybPanel PanelMain;
   JLabel lbl_wait;
   private cybComboBox lingua_combo;
   private JCheckBox lock_check;
   JLabel lock_lbl;
   private cybTextField numero_text;
   private cybComboBox pagamento_combo;
   private cybTextField pagamento_text;
   public cybTable riferimenti_table;
   private cybTable scadenze_table;
   private cybTextField speseCarb_text;
   private cybTextField speseInc_text;
   private cybComboBox tipoFattura_combo;
   private cybTextField totAssicurazione_text;
   private cybTextField totCarburante_text;
   private cybTextField totIncasso_text;
   private cybTextField totMerce_text;
   private cybTextField totRestDoc_text;
   private cybTextField totSconti_text;
   private cybTextField totale_text;
   private cybTable totali_table;
   
   /**
    * Saves the invoice in a fixed order: server checks, header, extra data, rows, due dates,
    * references and VAT totals. Every step after the header is keyed by IdC, then the window is
    * reloaded. Each server response must contain the element read here, or item(0) is null and the
    * call throws.
    */
   private void but_saveActionPerformed() {                                              
     Main.Cursor(true);
     lbl_wait.setVisible(true);
     
     boolean gg = true;
     int valorizzazione;
     
     String msg = "E\' necessario inserire: \n";
     
     valorizzazione = 0;
    
     //ripristino bordi e sfondi
     cliente_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
     cliente_text.setBackground(Main.defaultBg);  
     numero_text.setBorder(new RoundedBorder(6, Main.defaultBorder));
     numero_text.setBackground(Main.defaultBg);
     numero_text.setOpaque(false);
     numero_text.setEditable(false);  
     bancaCl_id.setBorder(new RoundedBorder(6, Main.defaultBorder));
     bancaCl_id.setBackground(Main.defaultBg);
     Divisa_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     Divisa_combo.setBackground(Main.defaultBg);
     pagamento_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     pagamento_combo.setBackground(Main.defaultBg);
     tipoFattura_combo.setBorder(new RoundedBorder(6, Main.defaultBorder));
     tipoFattura_combo.setBackground(Main.defaultBg);

             
     fatture_table.setRowSelectionAllowed(false);
     
     // A cell still being edited is committed to the model first; otherwise the last typed value
     // would be missing from the checks and from the row save.
     if (fatture_table.isEditing()) 
        {   fatture_table.getCellEditor().stopCellEditing();	    	 
        }
     
     boolean v = true;
   
     // v is false only when the table has no rows. It reaches the server as v="si" or as an empty
     // string.
     if (fatture_table.getRowCount() == 0)
        {v = false;}
     else if (model.getRowCount() != 0)
            {
         // valorizzazione becomes 1 as soon as one "Merce" row has columns 2, 3, 4, 5 and 19 all
         // non-empty, and it never goes back to 0. Rows of other types are not checked, so an
         // incomplete Merce row next to a complete one still gives 1.
         for (int i = model.getRowCount() - 1; i >= 0; i--)
             {//controllo valorizzazione campi in tabella
              if (model.getValueAt(i, 0).toString().equals("Merce"))
                 {if ((!model.getValueAt(i, 2).toString().equals("")) && 
                     (!model.getValueAt(i, 3).toString().equals("")) &&
                     (!model.getValueAt(i, 4).toString().equals("")) &&
                     (!model.getValueAt(i, 5).toString().equals("")) &&
                     (!model.getValueAt(i, 19).toString().equals("")))
                     {valorizzazione = 1; }
                 }
              }
            }
     
     String varDiv;
     String varPag;
     String varTip;
     
     cybMultiString tmp = (cybMultiString) Divisa_combo.getSelectedItem();
        
     // A cast of null yields null, so an empty selection sends an empty value rather than failing.
     if (Divisa_combo.getSelectedItem() != null)
         {
            tmp = (cybMultiString) Divisa_combo.getSelectedItem();
            varDiv = tmp.ID;         
         }
            else
              {varDiv = "";}  
     
     cybMultiString tmp2 = (cybMultiString) pagamento_combo.getSelectedItem();
        
     if (pagamento_combo.getSelectedItem() != null)
         {
            tmp2 = (cybMultiString) pagamento_combo.getSelectedItem();
            varPag = tmp2.ID;         
         }
            else
              {varPag = "";}   
     
     cybMultiString tmp3 = (cybMultiString) tipoFattura_combo.getSelectedItem();
        
     if (tipoFattura_combo.getSelectedItem() != null)
         {
            tmp3 = (cybMultiString) tipoFattura_combo.getSelectedItem();
            // The invoice type is sent by its description, while currency and payment are sent by
            // ID.
            varTip = tmp3.Descr;         
         }
            else
              {varTip = "";}
     
     System.out.println(tipoFattura_combo.getSelectedItem());
          
    //controllo generale
    
    String v1 = "";
    if (v == true) {v1 = "si";} 
    // gg is false before the checks call, and only stato "OK" turns it true. "USED" flags the
    // number field; any other stato skips the save without a message.
    gg = false; 
    String val1 = String.valueOf(valorizzazione);
    
    Document XMLC = Main.ServerCall("fatturazione/fatture","idfatt="+ numero_text.getText()+"&id="
                   + String.valueOf(IdC) + "&azione=controlli"
                   + "&dataDel=" + data_text.getDateAsString()                    
                   + "&dataReg=" + dataReg_text.getDateAsString() 
                   + "&dataRata=" + DataRate_text.getDateAsString()
                   + "&id=" + String.valueOf(IdC) 
                   + "&datReg=" + dataReg_text.getDateAsString()                                      
                   + "&idcliente=" + cliente_text.getText() 
                   + "&divisa="+String.valueOf(varDiv)
                   + "&tipoPag="+ String.valueOf(varPag)
                   + "&tipoFat="+ String.valueOf(varTip)
                   + "&imponibile="+ cybStr.evalNum(imponibile_text.getText())
                   + "&imposta="+ cybStr.evalNum(imposta_text.getText())
                   + "&totMerce="+ cybStr.evalNum(totMerce_text.getText())
                   + "&totSconti="+ cybStr.evalNum(totSconti_text.getText())
                   + "&totale="+ cybStr.evalNum(totale_text.getText())
                   + "&speseCarburante="+ cybStr.evalNum(speseCarb_text.getText())
                   + "&totAssicurazione="+ cybStr.evalNum(totAssicurazione_text.getText())
                   + "&totRestDoc="+ cybStr.evalNum(totRestDoc_text.getText())
                   + "&speseIncasso="+ cybStr.evalNum(speseInc_text.getText())
                   + "&ivaSpese="+ codIvaIn_text.getText()
                   + "&totIncasso="+ cybStr.evalNum(totIncasso_text.getText())
                   + "&totCarburante="+ cybStr.evalNum(totCarburante_text.getText())
                   + "&v="+ v1 + "&val=" + val1
                   + "&banca=" + bancaCl_id.getText()                                      
                   + "&banca1=" + bancaCL_text.getText()
                   + "&divisa1=" + divisa_text.getText()
                   + "&pagamento=" + pagamento_text.getText()
                   + "&modifica="+  String.valueOf(Modifica)                                                   
         );   
    
    // The checks response must always carry an "errori" element. It is empty when the checks pass;
    // otherwise it holds a comma-separated list of field names.
    if (XMLC.getElementsByTagName("errori").item(0).getTextContent().trim().equals(""))
            {if (XMLC.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK"))
                {gg = true;}
                    else
                      {if (XMLC.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
                          {cybMessage.MSGSAVEUSED(this,"Codice"); numero_text.setBorder(new RoundedBorder(RADIUS,Main.errorBorder));numero_text.setBackground(Main.errorBg);
                           }
                      }
                if (gg == true) 
                   {   
                       Main.Cursor(true);
  
                       GeneraScadenze();
                    
                       int res = 0;
         
                       numero_text.setEditable(false);
                       numero_text.setOpaque(false);    
                       
                       Modifica_Codice.setEnabled(false);  
                       riferimenti_table.setEnabled(false);
                    
                      
                    //controllo fatture successive 
        
                    if (Modifica == 0)
                     { Document XMLMax = Main.ServerCall("fatturazione/fatture","azione=controllo"
                             + "&idfatt=" + numero_text.getText());
                    
                    NodeList XMLListam = XMLMax.getElementsByTagName("fatture"); 
                                        
                    String var = ""; String var2 = "";
                    
                    // Response children are read by position: "presente" must be the first child
                    // node and "next" the second. A whitespace text node between elements shifts
                    // them, the name checks fail, and the values stay empty.
                    if (XMLListam.item(0).getChildNodes().item(0).getNodeName().equals("presente"))
                         {var = XMLListam.item(0).getChildNodes().item(0).getTextContent();                   
                         }
                    
                    if (XMLListam.item(0).getChildNodes().item(1).getNodeName().equals("next"))
                         {var2 = XMLListam.item(0).getChildNodes().item(1).getTextContent();                   
                         }
                                
                     // Only next equal to "1" triggers the question.
                     if (var2.equals("1"))
                        { res =  cybMessage.CFRBASE(this,"Attenzione ci sono fatture successive registrate! Vuoi continuare ugualmente?");                   
                        }
                     else
                        {res = 0; }
                     }
                    
                    // When Modifica is not 0, res stays 0, so the question about later invoices is
                    // asked only while Modifica is 0. Only a CFRBASE result of 0 lets the save go
                    // on.
                    if (res == 0) 
                        {      tmp = (cybMultiString) Divisa_combo.getSelectedItem();
        
                            if (Divisa_combo.getSelectedItem() != null){
                                tmp = (cybMultiString) Divisa_combo.getSelectedItem();
                                varDiv = tmp.ID;         
                            }else{varDiv = "";}
        
                            tmp2 = (cybMultiString) pagamento_combo.getSelectedItem();
        
                            if (pagamento_combo.getSelectedItem() != null){
                                tmp2 = (cybMultiString) pagamento_combo.getSelectedItem();
                                varPag = tmp2.ID;         
                            }else{varPag = "";}
     
                            tmp3 = (cybMultiString) tipoFattura_combo.getSelectedItem();
        
                            if (tipoFattura_combo.getSelectedItem() != null){
                                tmp3 = (cybMultiString) tipoFattura_combo.getSelectedItem();
                                varTip = tmp3.Descr;         
                            }else{varTip = "";}         

                            // The save sends the same header fields as the checks call, except v,
                            // val, banca, banca1, divisa1, pagamento and modifica.
                            Document XMLri = Main.ServerCall("fatturazione/fatture","idfatt="+ numero_text.getText()+"&id="
                                           + String.valueOf(IdC) + "&azione=save"
                                           + "&dataDel=" + data_text.getDateAsString()                    
                                           + "&dataReg=" + dataReg_text.getDateAsString() 
                                           + "&dataRata=" + DataRate_text.getDateAsString()
                                           + "&id=" + String.valueOf(IdC) 
                                           + "&datReg=" + dataReg_text.getDateAsString()                
                                           + "&idcliente=" + cliente_text.getText() 
                                           + "&divisa="+String.valueOf(varDiv)
                                           + "&tipoPag="+ String.valueOf(varPag)
                                           + "&tipoFat="+ String.valueOf(varTip)
                                           + "&imponibile="+ cybStr.evalNum(imponibile_text.getText())
                                           + "&imposta="+ cybStr.evalNum(imposta_text.getText())
                                           + "&totMerce="+ cybStr.evalNum(totMerce_text.getText())
                                           + "&totSconti="+ cybStr.evalNum(totSconti_text.getText())
                                           + "&totale="+ cybStr.evalNum(totale_text.getText())
                                           + "&speseCarburante="+ cybStr.evalNum(speseCarb_text.getText())
                                           + "&totAssicurazione="+ cybStr.evalNum(totAssicurazione_text.getText())
                                           + "&totRestDoc="+ cybStr.evalNum(totRestDoc_text.getText())
                                           + "&speseIncasso="+ cybStr.evalNum(speseInc_text.getText())
                                           + "&ivaSpese="+ codIvaIn_text.getText()
                                           + "&totIncasso="+ cybStr.evalNum(totIncasso_text.getText())
                                           + "&totCarburante="+ cybStr.evalNum(totCarburante_text.getText())
               
                                        );
                            NodeList XMLListamax = XMLri.getElementsByTagName("fattura"); 
                    
                            String id = "";
                            // The invoice id comes back as the first child of the first "fattura"
                            // element. IdC must be set here before any later call, because
                            // dati_fatture, the rows, due dates, references and totals are all
                            // sent with it. A non-numeric id makes Integer.valueOf throw
                            // NumberFormatException, and a missing one leaves IdC at its previous
                            // value (0 on a new invoice).
                            if (XMLListamax.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                {
                                 id = XMLListamax.item(0).getChildNodes().item(0).getTextContent();    
                                 IdC = Integer.valueOf(id);
                                }

                          FattureDisabilitato(); 
                          
                            cybMultiString	 tmpBanca = (cybMultiString) bancaAz_combo.getSelectedItem();
	        
                            String bancaz;
                            if (bancaAz_combo.getSelectedItem() != null)
                                {	        		        	
                                   tmpBanca = (cybMultiString) bancaAz_combo.getSelectedItem();
                                   bancaz = tmpBanca.ID;	                    
                                }else{bancaz = "";}
	        
	    			String contoaz;
	    			cybMultiString	 tmpContoAz = (cybMultiString) ccAz_combo.getSelectedItem();
	        
	        		if (ccAz_combo.getSelectedItem() != null)
	        			{   tmpContoAz = (cybMultiString) ccAz_combo.getSelectedItem();
                                            contoaz = tmpContoAz.ID;	                    
	                        }else{contoaz = "";}
	    			
	    			String lingua;
	    			cybMultiString	 tmpLingue = (cybMultiString) lingua_combo.getSelectedItem();
	        
	        		if (lingua_combo.getSelectedItem() != null)
	        			{        		        	
	        		    tmpLingue = (cybMultiString) lingua_combo.getSelectedItem();
                            lingua = tmpLingue.ID;	                    
                        }else{lingua = "";}
                        
                        String dest;
	    			cybMultiString	 tmpdest = (cybMultiString) Destinatari_combo.getSelectedItem();
	        
	        		if (Destinatari_combo.getSelectedItem() != null)
	        			{        		        	
                                    tmpdest = (cybMultiString) Destinatari_combo.getSelectedItem();
                                    dest = tmpdest.ID;	                    
                                }else{dest = "";}
                                
                                String intest;
	    			cybMultiString	 tmpintest = (cybMultiString) intestatari_combo.getSelectedItem();
	        
	        		if (intestatari_combo.getSelectedItem() != null)
	        			{        		        	
                                    tmpintest = (cybMultiString) intestatari_combo.getSelectedItem();
                                    intest = tmpintest.ID;	                    
	                        }else{intest = "";}
                        
                        // Bank, account, language, recipient and holder are sent by ID; an empty
                        // selection sends an empty value.
                        Document XMLdati = Main.ServerCall("fatturazione/dati_fatture","idfatt="+ numero_text.getText()+"&id="
                                   + String.valueOf(IdC) + "&azione=save"                    
                                   + "&bancacli=" + bancaCl_id.getText() 
                                   + "&bancaaz=" + String.valueOf(bancaz) 
                                   + "&contoaz=" + String.valueOf(contoaz)
                                   + "&codlingua=" + String.valueOf(lingua)
                                   + "&dest=" + String.valueOf(dest)
                                   + "&intest=" + String.valueOf(intest)                
                                  );
                            
                            XMLdati.getElementsByTagName("dati");     
                    
                            // Rows are sent in table order, and posizione is the table index, not
                            // a count of saved rows. With an empty type on row 1, rows 0 and 2 are
                            // saved with posizione 0 and 2.
                            if (model.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model.getValueAt(i, 0).equals("") == false) {
                                    		  String idR = "";
                                    		  String desc = "";
                                    		  String risultato = "";
                                    		  
                                    		  String tipoR = String.valueOf(model.getValueAt(i, 0));
                                    		  
                                    		  // The type is sent as 1 for "Merce" and 2 for any
                                    		  // other non-empty value.
                                    		  if (tipoR.equals("Merce")) {risultato = "1";} else {risultato = "2";}
                                    		  
                                    		  // The three combos act as lookups from the
                                    		  // description shown in the table to its ID.
                                    		  // Selecting by description changes their current
                                    		  // selection, which is why each ID is read right
                                    		  // after.
                                    		  nazioni_combo.setSelectedItemDescr(model.getValueAt(i, 2).toString());
                                    		  TipoArt_combo.setSelectedItemDescr(model.getValueAt(i, 3).toString());
                                    		  TipoSped_combo.setSelectedItemDescr(model.getValueAt(i, 4).toString());
                                    		  
                                    		  String naz;                                	      
                                    	      if (nazioni_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString	 tmpnaz = (cybMultiString) nazioni_combo.getSelectedItem();
                                    	    	        
                                    	    	     naz = tmpnaz.ID;         
                                    		     } else {naz = "";}
                                    	      
                                    	      String art;                                	      
                                    	      if (TipoArt_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString tmpart = (cybMultiString) TipoArt_combo.getSelectedItem();
                                    	    	        
                                    	    	     art = tmpart.ID;         
                                    		     } else {art = "";}
                                    	      
                                    	     String sped;                                	      
                                    	     if (TipoSped_combo.getSelectedItem() != null)
                                    		     {
                                    		    	 cybMultiString tmpsped = (cybMultiString) TipoSped_combo.getSelectedItem();
                                    	    	        
                                    	    	     sped = tmpsped.ID;         
                                    		     } else {sped = "";}
                                	         
                                	         // Only descrizione has '&' replaced with %26. Every
                                	         // other value goes in as it stands, so an '&' in awb,
                                	         // note or the article code would start a new query
                                	         // parameter. Amounts pass through cybStr.evalNum,
                                	         // while iva, qta and data are sent unconverted.
                                	         Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga=" + String.valueOf(model.getValueAt(i, 16))
                                                 + "&id=" + String.valueOf(IdC) 
                                                 + "&azione=saveRiga"
                                                 + "&awb=" + String.valueOf(model.getValueAt(i, 1))                                                 
                                                 + "&nazione=" + String.valueOf(naz)
                                                 + "&tipoArt=" + String.valueOf(art)
                                                 + "&tipoSped=" + String.valueOf(sped)
                                                 + "&peso=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 5)))
                                                 + "&data=" + String.valueOf(model.getValueAt(i, 6))
                                                 + "&articolo=" + String.valueOf(model.getValueAt(i, 19))
                                                 + "&idfatt=" + String.valueOf(numero_text.getText())
                                                 + "&tipo=" + String.valueOf(risultato)
                                                 + "&sconto=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 11)))
                                                 + "&prezzo="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 12)))
                                                 + "&iva="+ String.valueOf(model.getValueAt(i, 13))
                                                 + "&unmis=" + cybStr.evalNum(String.valueOf(model.getValueAt(i, 8)))
                                                 + "&qta="+ String.valueOf(model.getValueAt(i, 9))
                                                 + "&unitario="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 10)))
                                                 + "&descrizione="+ String.valueOf(model.getValueAt(i, 7)).replace("&", "%26")
                                                 + "&imponibile="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 14)))
                                                 + "&note="+ String.valueOf(model.getValueAt(i, 15))
                                                 + "&costo="+ cybStr.evalNum(String.valueOf(model.getValueAt(i, 18)))
                                                 + "&posizione=" + String.valueOf(i)                                       
                                	         );  
      
                                	    NodeList XMLListaGet = XMLGet.getElementsByTagName("fatture");
                                	    String idfatt = "";
 
                                // The returned row id overwrites column 16, so the next save sends
                                // it as idriga for the same row instead of an empty value.
                                if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id"))         				
                                     { 
                                       idfatt = XMLListaGet.item(0).getChildNodes().item(0).getTextContent(); 
                          
     
                                       model.setValueAt(cybStr.ToObj(idfatt),i, 16);
                                       fatture_table.setModel(model); 
                                     }                                	    
                               }
                              }
                             }
                            
                            // deleteDef runs only after every row has been saved, with idriga
                            // empty. The String.valueOf parenthesis also wraps the id part, which
                            // yields the same text.
                            Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga=" 
                                                 + "&azione=deleteDef"
                                                 + "&idfatt=" + String.valueOf(numero_text.getText()
                                                 + "&id=" + String.valueOf(IdC) 
                                                 ));                              
      
                            XMLGet.getElementsByTagName("fatture");
                            
                             //salvo scadenze
                             Main.ServerCall("fatturazione/scadenze_fatture","idfattura=" + String.valueOf(IdC) + "&azione=delete");                                      	         	         

                            // The delete call above must run before this loop, because the due
                            // dates of IdC are cleared and rebuilt from the table. A row removed
                            // from the table is therefore gone from the invoice. Each returned id
                            // is written back into column 5.
                            if (model3.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model3.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model3.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         // Column 1 of a due-date row must contain '-',
                                	         // because tipoPag is the text before the first one:
                                	         // "A-B" gives "A". Without '-', indexOf returns -1
                                	         // and substring(0, -1) throws
                                	         // StringIndexOutOfBoundsException, with earlier rows
                                	         // already sent.
                                	         Document XMLScad = Main.ServerCall("fatturazione/scadenze_fatture","idscadenza=" + String.valueOf(model3.getValueAt(i, 5))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&idcliente=" + String.valueOf(cliente_text.getText())
                                                 + "&azione=save"
                                                 + "&tipoPag=" + String.valueOf(model3.getValueAt(i, 1)).substring(0,String.valueOf(model3.getValueAt(i, 1)).indexOf("-"))                                                 
                                                 + "&numRata=" + String.valueOf(model3.getValueAt(i, 0)) 
                                                 + "&scadenza=" + String.valueOf(model3.getValueAt(i, 3))
                                                 + "&importo=" + cybStr.evalNum(String.valueOf(model3.getValueAt(i, 4)))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("scadenze");
                                	    String idscad = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idscad = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      model3.setValueAt(cybStr.ToObj(idscad),i, 5);
                                      scadenze_table.setModel(model3);
                                    } 
                                	    
                               }
                              }
                             }
                            
                             //salvo riferimenti
                             Main.ServerCall("fatturazione/riferimenti_fatture","idfattura=" + String.valueOf(IdC) + "&azione=delete");                                      	         	         

                            // As with due dates, references of IdC are deleted first and re-saved
                            // from the table. The returned id goes back into column 3.
                            if (modelRif.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= modelRif.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (modelRif.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         Document XMLScad = Main.ServerCall("fatturazione/riferimenti_fatture","idriga=" + String.valueOf(modelRif.getValueAt(i, 3))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&tipoDoc=" + String.valueOf(modelRif.getValueAt(i, 0))
                                                 + "&azione=save"
                                                 + "&data=" + String.valueOf(modelRif.getValueAt(i, 1))                                                 
                                                 + "&numero=" + String.valueOf(modelRif.getValueAt(i, 2))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("riferimenti");
                                	    String idrif = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idrif = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      modelRif.setValueAt(cybStr.ToObj(idrif),i, 3);
                                      riferimenti_table.setModel(modelRif);
                                    } 
                                	    
                               }
                              }
                             }

                             
                             //salvo totali
                             Main.ServerCall("fatturazione/totali_fatture","idfattura=" + String.valueOf(IdC)  + "&azione=delete");                                      	         	         

                            // VAT totals are deleted first and re-saved one per code in column 0.
                            // The returned id goes back into column 4.
                            if (model2.getRowCount() != 0) 	        			
	        			    {for (int i = 0; i <= model2.getRowCount()-1; i++)
                                    {
                                    	 //controllo non presenza di righe vuote    
                                    	  if (model2.getValueAt(i, 0).equals("") == false) {
                                    		  
                                	         Document XMLScad = Main.ServerCall("fatturazione/totali_fatture","idtotale=" + String.valueOf(model2.getValueAt(i, 4))                                                 
                                                 + "&idfattura=" + String.valueOf(IdC) 
                                                 + "&idcliente=" + String.valueOf(cliente_text.getText())
                                                 + "&azione=save"
                                                 + "&codIva=" + String.valueOf(model2.getValueAt(i, 0))                                                 
                                                 + "&importo=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 1)))
                                                 + "&imposta=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 2)))
                                                 + "&totale=" + cybStr.evalNum(String.valueOf(model2.getValueAt(i, 3)))
                                               );
      
                                	    NodeList XMLListaScad = XMLScad.getElementsByTagName("totali");
                                	    String idscad = "";
                     
                                if (XMLListaScad.item(0).getChildNodes().item(0).getNodeName().equals("id"))  				
                                    { 
                                      idscad = XMLListaScad.item(0).getChildNodes().item(0).getTextContent(); 
                         
                      
                                      model2.setValueAt(cybStr.ToObj(idscad),i, 4);
                                      totali_table.setModel(model2);
                                    } 
                                	    
                               }
                              }
                             }
                
                       // Reached only after all rows, due dates, references and totals have been
                       // sent.
                       ricerca = 0;
                       lock_check.setSelected(false);
                       lock_lbl.setVisible(false);
                       fatture_table.setBackground(new Color(240, 240, 240));
                       scadenze_table.setBackground(new Color(240, 240, 240));
                       riferimenti_table.setBackground(new Color(240, 240, 240));
                       }
                }
                
                // These steps run whenever errori was empty, even when stato was not OK and
                // nothing was saved. numero must hold the current number before RichiamaFattura(0)
                // reloads the window.
                ButtonStateVis();
                FattureDisabilitato();
                numero = numero_text.getText();
                RichiamaFattura(0);
                
                Main.Cursor(false);lbl_wait.setVisible(false);
                return;
            }

    // On failure, each field named in "errori" is flagged, and "testo" adds one line per
    // comma-separated entry: "A,B" gives "E' necessario inserire: \nA\nB\n".
    PanelMain.setErrors(XMLC.getElementsByTagName("errori").item(0).getTextContent().toString().split(","),true);
    String[] testi = XMLC.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");  

    for (String testo : testi) 
        {msg = msg + testo + "\n";}

    // Cursor and wait label are reset before the modal message, so they do not stay busy while it
    // is shown.
    Main.Cursor(false);lbl_wait.setVisible(false);   
    cybMessage.MSGBASE(this, msg);
         	      
    }
   
    
}
