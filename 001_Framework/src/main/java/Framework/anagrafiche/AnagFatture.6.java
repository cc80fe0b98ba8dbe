package Framework.anagrafiche;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.swing.RoundedBorder;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.swing.cybToolBar;

import java.awt.Dimension;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;

/**
 * Invoice form frame. It reacts to server events and switches between view mode and edit mode.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener
{
  private int IdC = 0;                            // ID Contratto per Dettagli [Modalità Edit]
  private int Modifica = 0;
  public String CodIva ;
  public String numero;
  private String numero_vecchio;
  
  private JButton DELETE;
  private JButton GIU;
  private JButton MODIFICA;
  private JButton NEW;
  private JButton NUOVA_RIGA;
  private JButton IMPORTA;
  private JButton RICALCOLA;
  private JButton SU;
  private JButton Search_Clienti;
  private JButton Search_Banche;
  private JButton Modifica_Codice;
  
  
  private JCheckBox lock_check;
  JLabel lock_lbl;
  
  private JScrollPane ragsoc_pane;
  
  private JTabbedPane tab_main;
  
  
  public String stato = "";
  JLabel lbl_wait;

  
  private cybPanel Dati;
  private cybPanel Riferimenti;
  private cybPanel Righe;
  private cybPanel Scadenze;
  private cybPanel Totali;
  
  private cybComboBox bancaAz_combo;
  private cybComboBox ccAz_combo;
  private cybComboBox intestatari_combo;
  private cybComboBox Destinatari_combo;
  private cybComboBox Divisa_combo;
  private cybComboBox lingua_combo;
  private cybComboBox pagamento_combo;
  private cybComboBox tipoFattura_combo;
    
  private cybDatePicker DataRate_text;
  private cybDatePicker dataReg_text;
  private cybDatePicker data_text;
  
  private cybTextField bancaCl_id;
  public cybTextField cliente_text;
  private cybTextField codIvaCar_text;
  private cybTextField codIvaIn_text;
  private cybTextField numero_text;
  private cybTextField speseCarb_text;
  private cybTextField speseInc_text;
  
  private cybTextPane bancaCL_text;
  private cybTextPane ragsoc_area;


  
  public cybTable riferimenti_table;
  private cybTable scadenze_table;
  public cybTable fatture_table;
  
  public cybToolBar ToolBar;



  /**
   * Puts the whole form in read-only view. The grey background (240,240,240) marks the tables as
   * not editable.
   */
  private void FattureDisabilitato ()
  {
       DELETE.setEnabled(false);           // Tutti i Button devono essere Disabilitati
       NUOVA_RIGA.setEnabled(false);
       fatture_table.setEnabled(false);
       SU.setEnabled(false);
       GIU.setEnabled(false);
       IMPORTA.setEnabled(false);
       pagamento_combo.setEnabled(false);
       
       fatture_table.setBackground(new java.awt.Color(240,240,240));
       scadenze_table.setBackground(new java.awt.Color(240,240,240));
       riferimenti_table.setBackground(new java.awt.Color(240,240,240));
       riferimenti_table.setEnabled(false);
       Search_Clienti.setEnabled(false);
       
       speseInc_text.setEditable(false);
       speseCarb_text.setEditable(false);
       
       Destinatari_combo.setEnabled(false);
       intestatari_combo.setEnabled(false);
       
       bancaCl_id.setEditable(false);
       bancaCl_id.setOpaque(false);
       
       lingua_combo.setEnabled(false);
       Divisa_combo.setEnabled(false);
       pagamento_combo.setEnabled(false);
       tipoFattura_combo.setEnabled(false);
       
       Modifica_Codice.setEnabled(false);
       
       numero_text.setEditable(false);
       numero_text.setOpaque(false);
       
       dataReg_text.setEnabled(false);
       DataRate_text.setEnabled(false);
       data_text.setEnabled(false);
       
       ragsoc_area.setEditable(false);
       ragsoc_area.setEditable(false);
       
       ragsoc_area.setOpaque(false);
       cliente_text.setEditable(false);
       cliente_text.setOpaque(false);
       
       bancaAz_combo.setEnabled(false);
       ccAz_combo.setEnabled(false);
       

       
       RICALCOLA.setEnabled(false);
       Search_Banche.setEnabled(false);


  } // fine <FattureDisabilitato> [AnagFatture]




  /**
   * Opens a blank invoice. Modifica 0 and IdC 0 mark it as a new record, not an edit.
   */
  private void but_newActionPerformed ()
  {
      Modifica=0;
      tab_main.setSelectedIndex(0);
      IdC = 0;

      
      
        ButtonStateEdit();



        FattureAbilitato(1);

       

       // Imposta Colori per Comboboxes
       
       numero_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       ragsoc_pane.setBorder(new RoundedBorder(6,Main.defaultBorder));
       numero_text.setBackground(Main.defaultBg);
       ragsoc_area.setBackground(Main.defaultBg);
       
       Divisa_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       Divisa_combo.setBackground(Main.defaultBg);
       
       tipoFattura_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       tipoFattura_combo.setBackground(Main.defaultBg);
       
       cliente_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       cliente_text.setBackground(Main.defaultBg);
       
       pagamento_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       pagamento_combo.setBackground(Main.defaultBg);
       

      
      
     
        // Today's date in dd/MM/yyyy form is the default for the registration, document and
        // instalment dates.
        Calendar calendario = Calendar.getInstance();
        java.text.SimpleDateFormat dateformat = new java.text.SimpleDateFormat("dd/MM/yyyy");
        String dataoggi = String.valueOf(dateformat.format(calendario.getTime()));



        // Setta a Default la Data Odierna di Registrazione
        dataReg_text.setDateFromString(dataoggi);
        data_text.setDateFromString(dataoggi);
        DataRate_text.setDateFromString(dataoggi);
      

      
        // The server supplies the next invoice number. Its reply must contain a nuovoID element,
        // because item(0) is read directly.
        Document XMLNew=Main.ServerCall("fatturazione/fatture","azione=newid");  
        numero_text.setText(XMLNew.getElementsByTagName("nuovoID").item(0).getTextContent());
        
        // One iva value from the server fills CodIva and both VAT code fields, so all three start
        // out equal.
        Document XMLNewIva=Main.ServerCall("fatturazione/fatture","azione=newIva");
        CodIva             = XMLNewIva.getElementsByTagName("iva").item(0).getTextContent();
      
        codIvaIn_text.setText(XMLNewIva.getElementsByTagName("iva").item(0).getTextContent());
        codIvaCar_text.setText(XMLNewIva.getElementsByTagName("iva").item(0).getTextContent());
        bancaCL_text.setText("");
        

 
      
        numero_text.setEditable(false);  // Impossibile modificare Numerazione Vendite!
        numero_text.setOpaque(false);
        // The current size is replaced, so the preferred size is always 1740 by 380.
        Dimension dimensione = fatture_table.getSize();
        dimensione.setSize(1740,380);
       
        
        fatture_table.setPreferredSize(dimensione);
        fatture_table.repaint();
        
        dimensione = null;
        
        
        
        
        // The preferred size of the references table is likewise fixed at 1015 by 335.
        dimensione = riferimenti_table.getSize();
        dimensione.setSize(1015,335);
        riferimenti_table.setPreferredSize(dimensione);
        riferimenti_table.repaint();
        
        
        
        Main.RequestFocus(data_text);
    
    } // fine <but_newActionPerformed>


    

    /**
     * Switches to edit mode, then asks the server for the lock. When the lock is refused, every
     * edit setting made here is undone.
     */
    private void but_editActionPerformed ()
    {
        Modifica=1;
        
        ButtonStateEdit();
        FattureAbilitato(0);
        // Keeps the number shown before editing starts. If the lock is refused, the invoice is
        // reloaded by this value.
        numero_vecchio=numero_text.getText();

       
        // Asks the server to lock invoice IdC before editing. An empty "fail" text means the
        // record is free; any other text means it is held elsewhere, and the form goes back to
        // view mode.
        Document XMLGet = Main.ServerCall("fatturazione/fatture","idriga="+"&azione=lock"+"&id="+IdC);
        String lock = XMLGet.getElementsByTagName("fail").item(0).getTextContent();

       // ATTIVA CONTROLLO RECORD INUTILIZZATO (LOCK) //
       
        if (!lock.equals("")) // Record Occupato: si torna in visualizzazione
        {
            lbl_wait.setVisible(false);

        // Ends any open cell edit before the table is disabled, so the editor is closed when the
        // form returns to view mode.
        if(fatture_table.isEditing())
            fatture_table.getCellEditor().stopCellEditing();
        
        
       numero_text.setEditable(false);
       numero_text.setOpaque(false);
       Modifica_Codice.setEnabled(false);
       
       numero_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       numero_text.setBackground(Main.defaultBg);

       bancaCl_id.setBorder(new RoundedBorder(6,Main.defaultBorder));
       bancaCl_id.setBackground(Main.defaultBg);

       cliente_text.setBorder(new RoundedBorder(6,Main.defaultBorder));
       cliente_text.setBackground(Main.defaultBg);

       Divisa_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       Divisa_combo.setBackground(Main.defaultBg);

       pagamento_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       pagamento_combo.setBackground(Main.defaultBg);

       tipoFattura_combo.setBorder(new RoundedBorder(6,Main.defaultBorder));
       tipoFattura_combo.setBackground(Main.defaultBg);
               
       
       if(IdC==0)
        IdC = 1;
       
       
       
      // The selected tab index is read before removeAll and set again after. The five tabs are
      // added back in a fixed order, so the index points at a tab in the same place.
      int index= tab_main.getSelectedIndex();
      
      tab_main.removeAll();
      tab_main.addTab("Righe"    ,  null, Righe, "Righe");
      tab_main.addTab("Totali", null, Totali, "Totali");
      tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
      tab_main.addTab("Altri Dati",  null, Dati, "Altri Dati");
      tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
      
      
       tab_main.setSelectedIndex(index);
      
      


        ButtonStateVis();
        FattureDisabilitato();



       
        // When Modifica is set, the invoice read before editing is loaded again with delta 0.
        // Modifica then goes back to 0.
        if (Modifica != 0)
        {
        int delta =0;
        Document XMLCliente = Main.ServerCall("fatturazione/fatture","idfatt="+numero_vecchio+"&delta="+delta+"&azione=load");
       

        NavButtonON();
        // An empty prevcli means the first invoice and an empty nextcli means the last. When both
        // are present, every navigation button is enabled.
        if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
        NavButtonFirst();
        if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
        NavButtonLast();

        if ((!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))&&(!XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("")))
        NavButtonON();
        Modifica=0;
        numero = numero_vecchio;
        RichiamaFattura(0);
        }

        else
        {
        // else <BUT_EDIT>


        NavButtonON();
        NavButtonLast();
        numero = numero_text.getText();

        RichiamaFattura(999);
        } // fine else <BUT_EDIT>
        
        
        // Companies whose type is not "cli" cannot create or import invoices. MODIFICA is enabled
        // only when stato is not "L".
        if (!Main.sysUtente.getTipoAzienda().equals("cli")) // Se l'azienda non è di tipo cliente
        {
            NEW.setEnabled(false);
            IMPORTA.setEnabled(false);
            
            if(!stato.equals("L"))
                  MODIFICA.setEnabled(true);
            
                   
                    ToolBar.getButton("but_new").getEnabledInNavigating();
                    ToolBar.getButton("but_edit").getEnabledInNavigating();
            

                    ToolBar.buttonManager(0);

            
        }

      

        
        // The lock message appears only after the view state has been restored.
        cybMessage.LOCK(this,"Fattura");
        }
        else // Record Libero
        {
                    // The record is free, so the lock checkbox and its label show that this form
                    // now holds it.
                    lock_check.setSelected(true);
                    lock_lbl.setVisible(true);
                    lock_lbl.setToolTipText(null);
        }
        
        
        Main.RequestFocus(data_text);

    } // fine <but_editActionPerformed>



}
