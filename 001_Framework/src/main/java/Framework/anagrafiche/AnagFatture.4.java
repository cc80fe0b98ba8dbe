package Framework.anagrafiche;
import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AnagFatture extends cybFrame implements cybServerEventListener 
{    
    private int IdC=0; 
    public String CodIva; 
    public String numero;
    public Document XMLSede;
    private cybComboBox intestatari_combo;
    private cybComboBox Destinatari_combo;
    private cybComboBox tipoFattura_combo;    
    private cybTextPane bancaCL_text;    
    private cybTextPane Intestatari_text;
    private cybTextPane Destinatari_text;
    private cybComboBox bancaAz_combo;
    private cybComboBox ccAz_combo; 
    private cybComboBox Divisa_combo; 
    private cybComboBox lingua_combo;
    private cybComboBox pagamento_combo;
    private cybTextField totRestDoc_text; 
    private cybTextField imponibile_text; 
    private cybTextField imposta_text;  
    private cybTextField totalePagare_text; 
    private cybTextField numero_text; 
    public cybTextField cliente_text;
    public cybTextField ISPERCENTUALE;     
    public cybTextField speseCarbHidden_text; 
    private cybTextField codIvaIn_text;
    private cybTextField codIvaCar_text;
    private cybTextField bancaCl_id; 
    private cybDatePicker DataRate_text;
    public String stato="";
    private JCheckBox Esportata_check;
    private JCheckBox lock_check;
    JLabel lock_lbl;    
    private JButton STAMPA;
    private JButton ELIMINA; 
    private JButton MODIFICA; 
    private JButton CERCA; 
    private cybDatePicker data_text;
    private cybDatePicker dataReg_text;
    private cybTextField totIncasso_text;
    private cybTextField totCarburante_text;
    private cybTextField totAssicurazione_text;  
    private cybTextField totSconti_text;    
    private cybTextField totMerce_text;    
    private cybTextField speseCarb_text; 
    private cybTextField speseInc_text; 
    private cybTextField totale_text;    
    private cybTextField TotDoc_text; 
    private cybTextPane ragsoc_area; 
    private Vector<cybMultiString> tempsede = new Vector<>(1,2);     
    public cybToolBar ToolBar;        
    
    /**
     * Loads the invoice at offset delta from the current numero and IdC through one server call.
     * It copies each child of the first "fattura" element into its field, then fills rows, data,
     * due dates and references from the same response.
     */
    private void RichiamaFattura(int delta)
    {        
     Document XMLCliente = Main.ServerCall("fatturazione/fatture","idfatt="+numero+"&idfattura="+IdC+"&delta="+delta+"&azione=load");

     NodeList XMLListaz = XMLCliente.getElementsByTagName("fattura"); 
     int j=0;
     for (j=0; j<XMLListaz.item(0).getChildNodes().getLength(); j++)
     {
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("numero"))
      {
       numero_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("stato"))
      {
       // Only "E" counts as exported. Any other value clears stato, and edit and delete come back
       // on only for users whose company type is not "cli".
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("E"))
       {
         stato= XMLListaz.item(0).getChildNodes().item(j).getTextContent();
         MODIFICA.setEnabled(false);
         ELIMINA.setEnabled(false);     
         Esportata_check.setSelected(true);  
       }
       else
       {
         stato= "";
         if (!Main.sysUtente.getTipoAzienda().equals("cli"))
         {
           MODIFICA.setEnabled(true);
           ELIMINA.setEnabled(true);     
         }
         Esportata_check.setSelected(false);
       }
      }     
      // A "lock" of L also forces stato to "E" and disables edit and delete. A "stato" node that
      // comes after it resets stato and can re-enable them, so the order of child nodes in the
      // response decides the final state.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock"))
      {
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("L"))
       {
         stato= "E";
         MODIFICA.setEnabled(false);
         ELIMINA.setEnabled(false);     
         lock_check.setSelected(true);  
         lock_lbl.setVisible(true);
       } 
       else
       {
         lock_check.setSelected(false);
         lock_lbl.setVisible(false);
       }
      }
      // An empty id maps to 0. Any other value must parse as an int, or parseInt throws
      // NumberFormatException.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id"))
      {
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { IdC=0; }
       else
       { IdC=Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }       
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("data"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { data_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}      
      }      
      // Unlike data and dataReg, an empty dataRata clears its picker.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataRata"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { DataRate_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
       else
       { DataRate_text.clearDate(); }
      }    
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataReg"))
      {
       if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { dataReg_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("idcliente"))
      {       
       cliente_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       // The sede list is rebuilt from every "sedi" element in the whole response, not only those
       // inside "fattura". Both combos share this one Vector.
       tempsede.removeAllElements();
       XMLSede = XMLCliente;           
       NodeList XMLListsed = XMLSede.getElementsByTagName("sedi");       
       for (int i=0; i<XMLListsed.getLength(); i++)
       {
        // A sede missing id, descrizione or indirizzo is still added, with null in that slot.
        String tmpcod=null;
	String tmpdescr=null;
        String tmpdesr2=null;	
        for (int k=0; k<XMLListsed.item(i).getChildNodes().getLength(); k++)
        {
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("id"))
         {
          tmpcod = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("descrizione"))
         {
          tmpdescr = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
         if (XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("indirizzo"))
         {
          tmpdesr2 = XMLListsed.item(i).getChildNodes().item(k).getTextContent();
         }
        }        
        tempsede.add(new cybMultiString(tmpcod,tmpdescr,tmpdesr2));
       }
       Destinatari_combo.setObjList(tempsede);       
       Destinatari_combo.setSearchAsYouType(true);
       intestatari_combo.setObjList(tempsede);       
       intestatari_combo.setSearchAsYouType(true);       
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("ragsoc"))
      {   
       ragsoc_area.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());       
       ragsoc_area.setCaretPosition(0); 
      }        
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("imponibile"))
      {
       imponibile_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
      }    
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("imposta"))
      {   
       imposta_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      } 
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totMerce"))
      {   
       totMerce_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totSconti"))
      {   
       totSconti_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }            
      // One "totale" value feeds three fields: totale, amount to pay and document total.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totale"))
      {   
       totale_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
       totalePagare_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
       TotDoc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent()));
      } 
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("speseIncasso"))
      {   
       speseInc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      // "totCarburante" is matched twice in this loop, here and again below. The same value ends
      // up in both speseCarb_text and totCarburante_text.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totCarburante"))
      {   
       speseCarb_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }         
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totAssicurazione"))
      {   
       totAssicurazione_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }         
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totRestDoc"))
      {   
       totRestDoc_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }            
      // "speseCarb" goes to the hidden field, not to speseCarb_text.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("speseCarb"))
      {   
       speseCarbHidden_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("isperc"))
      {         
       ISPERCENTUALE.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totIncasso"))
      {   
       totIncasso_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("totCarburante"))
      {   
       totCarburante_text.setText(cybStr.formatNum(XMLListaz.item(0).getChildNodes().item(j).getTextContent())); 
      }      
      // One VAT code from "ivaSpese" is shared by the collection and fuel expense fields and by
      // the public CodIva.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("ivaSpese"))
      {   
       codIvaIn_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       codIvaCar_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
       CodIva=XMLListaz.item(0).getChildNodes().item(j).getTextContent();        
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("divisa"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { Divisa_combo.clearSelection(); }
       else
       { Divisa_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("pagamento"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { pagamento_combo.clearSelection(); }
       else
       { pagamento_combo.setSelectedItemID(XMLListaz.item(0).getChildNodes().item(j).getTextContent()); }
      }  
      // Invoice type is selected by description, while divisa and pagamento are selected by ID.
      if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tipoFat"))
      {   
       if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { tipoFattura_combo.clearSelection(); }
       else
       { tipoFattura_combo.setSelectedItemDescr(XMLListaz.item(0).getChildNodes().item(j).getTextContent());}
      }
     }

     // j ends equal to the number of children of the first "fattura", so this block runs only when
     // that element has at least one child node.
     if (j!=0)
     {
      // CaricaDati must run after the loop. It selects destinatario and intestatario from the sede
      // list built under "idcliente", and its fallback text reads ragsoc_area, which is also
      // filled in the loop.
      CaricaRighe(XMLCliente);
      CaricaDati(XMLCliente);
      CaricaScadenze(XMLCliente);  
      CaricaRiferimenti(XMLCliente);
      ButtonSi();   

      // Both neighbours marked "x" leave nothing to act on or navigate to, so every action button
      // and both navigation ends are turned off.
      if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x"))
      { 
        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x"))
        {
          MODIFICA.setEnabled(false);
          STAMPA.setEnabled(false);
          CERCA.setEnabled(false);
          ELIMINA.setEnabled(false);
          NavButtonLast();
          NavButtonFirst();
        }
      }        
     }
     // NavButtonON turns all navigation back on first. The checks below then disable the first or
     // last end when prevcli or nextcli is empty.
     ButtonStateVis();
     NavButtonON();
     if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
     { NavButtonFirst(); }
     if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
     { NavButtonLast(); }
     // "cli" users never get edit, delete, new or import. The buttons are also marked not active
     // while navigating, alongside being disabled.
     if (Main.sysUtente.getTipoAzienda().equals("cli")) 
     {      
      ToolBar.getButton("but_edit").setEnabled(false);
      ToolBar.getButton("but_delete").setEnabled(false);
      ToolBar.getButton("but_new").setEnabled(false);
      ToolBar.getButton("but_importa").setEnabled(false);
      ToolBar.getButton("but_edit").setActiveInNavigating(false);
      ToolBar.getButton("but_delete").setActiveInNavigating(false);
      ToolBar.getButton("but_new").setActiveInNavigating(false);
      ToolBar.getButton("but_importa").setActiveInNavigating(false);   
     }    
    }
    
    
    /**
     * Fills bank, language, company account, recipient and holder from the first "dati" element.
     * It relies on the combos' sede lists and on ragsoc_area already being set by RichiamaFattura.
     */
    private void CaricaDati(Document XMLVendita)
    {
     NodeList XMLListVen = XMLVendita.getElementsByTagName("dati");

     for (int j=0; j<XMLListVen.item(0).getChildNodes().getLength(); j++)
     {
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancacli"))
      {
       bancaCl_id.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
       // An empty client bank ID blanks its description. A "bancaclidesc" node placed later in the
       // response still overwrites it.
       if (bancaCl_id.getText().equals(""))
       {  bancaCL_text.setText(""); }
      } 
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaclidesc"))
      {
       bancaCL_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
      }  
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("codlingua"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { lingua_combo.clearSelection(); }
       else
       { lingua_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }           
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaaz"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { bancaAz_combo.clearSelection(); }
       else
       { bancaAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }      
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contoaz"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { ccAz_combo.clearSelection(); }
       else
       { ccAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent()); }
      }
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("iddest"))
      {
       // With no recipient ID, the recipient text falls back to the company name shown in
       // ragsoc_area.
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { Destinatari_combo.clearSelection();
         Destinatari_text.setText(ragsoc_area.getText());
       }
       else
       {
         Destinatari_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
         cybMultiString tmp = (cybMultiString)Destinatari_combo.getSelectedItem();
         // The recipient text comes from the selected sede's Descrizione. If that Descrizione is
         // null, String.valueOf writes the text "null".
         Destinatari_text.setText(String.valueOf(tmp.Descrizione));
       }
      }    
      if (XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("idintest"))
      {
       if (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals(""))
       { intestatari_combo.clearSelection();
         Intestatari_text.setText(ragsoc_area.getText());
       }
       else
       { 
         intestatari_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
         cybMultiString tmp = (cybMultiString)intestatari_combo.getSelectedItem();
         Intestatari_text.setText(String.valueOf(tmp.Descrizione));
       }
      }      
     }

    }
}
