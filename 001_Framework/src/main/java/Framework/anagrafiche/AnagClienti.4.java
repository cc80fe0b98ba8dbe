package Framework.anagrafiche;

import Framework.Main;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybDatePicker;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Client form. It loads the sales settings and the sedi rows for the client in IdC from the
 * server, and switches every field to editable, optionally blanking them for a new entry.
 */
public class AnagClienti extends cybFrame implements cybServerEventListener {

    /**
     * Sent as idcli and idcliente in the load requests below; stays 0 until a client is set.
     */
    private int IdC=0;
    private DefaultTableModel model = new DefaultTableModel();
    public cybComboBox tabcombo_nazione = new cybComboBox();
    public cybComboBox tabcombo_regione = new cybComboBox();
    public cybComboBox tabcombo_provincia = new cybComboBox();
    public cybComboBox tabcombo_citta = new cybComboBox();
    private cybTextField Cap_Text;
    private cybTextField cliente_text;
    private cybTextField cc_text;
    private cybTextField ccContr_text;
    private cybTextField Zona1_text;
    private cybTextField Zona2_text;
    private cybTextField Zona3_text;
    private cybTextField Zona4_text;
    private cybTextField Zona5_text;
    private cybComboBox bancaAz_combo;
    private JButton DELETE;
    private cybDatePicker Date;
    private cybComboBox Divisa_combo;
    private JButton GIU;
    private JCheckBox Invio;
    private JButton NUOVA_RIGA;
    private cybTextField NumRegistrazione_text;
    private cybTextField Numero_text;
    private cybTextField RID_text;
    private JButton SU;
    private cybTextField bancaCl_id;
    private JButton but_Pdeleteline;
    private JButton but_Peditline;
    private JButton but_Pnewline;
    private JCheckBox carburante_check;
    private cybComboBox codIVA_combo;
    private cybDatePicker date_emissione;
    private cybDatePicker date_registrazione;
    private cybDatePicker date_scadenza;
    private cybTextField fax1;
    private cybTextField fax2;
    private cybTextField fiscale_text;
    private cybTextField id1_text;
    private cybTextField id2_text;
    private cybTextField id3_text;
    private cybTextField id4_text;
    private cybTextField id5_text;
    private cybComboBox import_combo;
    private JCheckBox incasso_check;
    private cybTextPane indirizzo_area;
    private cybTextField internet_area;
    private cybTextField iva_text;
    private JCheckBox lock_check;
    JLabel lock_lbl;
    private cybTextPane mail;
    private cybComboBox pagamento_combo;
    public cybTable profilo_table;
    private cybTextPane ragsoc_area;
    private cybTable sedi_tabella;
    private cybTextField suppl1_text;
    private cybTextField suppl2_text;
    private cybTextField suppl3_text;
    private cybTextField suppl4_text;
    private cybTextField suppl5_text;
    private cybComboBox supplemento_combo;
    private cybTextField tel1;
    private cybTextField tel2;
    private cybTextField text_incasso;
    public JCheckBox visPrezz_check;
    public cybTextField Zona6_text;
    public cybTextField suppl6_text;
    public cybTextField id6_text;
     private cybComboBox combo_regione;

    private cybComboBox combo_citta;
    private cybComboBox combo_nazione;
   private cybComboBox combo_provincia;
    private JCheckBox disattivato;
    private cybComboBox export_combo;
     private cybComboBox ccAz_combo;
   private JCheckBox spedizione_check;

      private JCheckBox restDoc_check;

     /**
      * Company zone list, read by position: the first six zona elements must each hold a nome. It
      * must be set before CaricaVendita or AnagraficaAbilitato(1) runs.
      */
     public Document zoneAziende;
     
     /**
      * Fills the sales fields and the six zone rows from the vendita_clienti response. Only tags
      * named below are read; others are ignored.
      */
     private void CaricaVendita()
     {
          Document XMLVendita=Main.ServerCall("anagrafiche/vendita_clienti", "idcli="+IdC+"&azione=load");
           NodeList XMLListVen=XMLVendita.getElementsByTagName("vendita");
         // Only the first vendita element is read. The response must contain one, or item(0) is
         // null and the loop throws.
         for(int j=0;j<XMLListVen.item(0).getChildNodes().getLength();j++)
           {
               if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("rid"))
                        {
                          RID_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        } 
               if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancacli"))
                        {
                        // A bank value of "0" means no bank and shows as an empty field.
                        if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0"))
                          bancaCl_id.setText("");
                        else
                            bancaCl_id.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contocli"))
                        {
                          cc_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("iban"))
                        {
                          ccContr_text.setText(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("fattura"))
                        {
                          // Only exactly "1" ticks the box; anything else, empty included, unticks
                          // it.
                          if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("1"))
                            spedizione_check.setSelected(true);
                          else
                            spedizione_check.setSelected(false);
                        }
             if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("spese"))
                        {

                     text_incasso.setText(cybStr.formatNum ( XMLListVen.item(0).getChildNodes().item(j).getTextContent()));
                        } 
             if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("varspese"))
                        {
                         // "0" or empty text unticks; any other text ticks. restDoc and visPrez
                         // below follow the same rule.
                         if ((  XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) || ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty()))
                                incasso_check.setSelected(false);
                          else
                            incasso_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("restDoc"))
                        {
                         if ( (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) || ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty()))
                                restDoc_check.setSelected(false);
                          else
                            restDoc_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("visPrez"))
                        {
                         if ( (XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0") ) ||  ( XMLListVen.item(0).getChildNodes().item(j).getTextContent().isEmpty() ))
                                visPrezz_check.setSelected(false);
                          else
                            visPrezz_check.setSelected(true);

                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("condizioni"))
                        {
                          pagamento_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("divisa"))
                        {
                          Divisa_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("supplemento"))
                        {
                          supplemento_combo.clearSelection();
                           // "0" means no supplement: the combo stays cleared and the fuel box is
                           // unticked. Any other value ticks the box and is used as the combo item
                           // ID.
                           if( XMLListVen.item(0).getChildNodes().item(j).getTextContent().equals("0"))
                           {
                             supplemento_combo.clearSelection();
                             carburante_check.setSelected(false);
                           }
                           else
                           {
                             carburante_check.setSelected(true);
                               supplemento_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                           }
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("bancaz"))
                        {
                          bancaAz_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("contoaz"))
                        {
                          // This combo is matched by its description text, not by ID like the
                          // others.
                          ccAz_combo.setSelectedItemDescr( XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }  
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("listinoImp"))
                        {
                          import_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }
              if(XMLListVen.item(0).getChildNodes().item(j).getNodeName().equals("listinoExp"))
                        {
                          export_combo.setSelectedItemID(XMLListVen.item(0).getChildNodes().item(j).getTextContent());
                        }


           }
          NodeList nlzone=XMLVendita.getElementsByTagName("zona");
          // If the client has any zona at all, six are read by position, each needing nome,
          // supplemento and id. With fewer than six, a later item(n) is null and the cast element
          // throws on use.
          if ( nlzone.getLength()>0) {

                        Element zona=(Element)nlzone.item(0);
                         Zona1_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl1_text.setText(cybStr.formatNum( zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id1_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                         zona=(Element)nlzone.item(1);
                         Zona2_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl2_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id2_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(2);
                         Zona3_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl3_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id3_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(3);
                         Zona4_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl4_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                         id4_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(4);
                         Zona5_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl5_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id5_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

                          zona=(Element)nlzone.item(5);
                         Zona6_text.setText(zona.getElementsByTagName("nome").item(0).getTextContent());
                         suppl6_text.setText(cybStr.formatNum(zona.getElementsByTagName("supplemento").item(0).getTextContent()));
                          id6_text.setText(zona.getElementsByTagName("id").item(0).getTextContent());

               }
          else {
                 //metto quelle dell'azienda
                 NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
                 // The client has no zones of its own, so supplements and IDs stay blank here, not
                 // "0".
                 Element elnazioni=(Element)NLnazioni.item(0);
                 Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl1_text.setText("");
                 id1_text.setText("");
                 elnazioni=(Element)NLnazioni.item(1);
                 Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                suppl2_text.setText("");
                 id2_text.setText("");
                 elnazioni=(Element)NLnazioni.item(2);
                 Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl3_text.setText("");
                 id3_text.setText("");
                 elnazioni=(Element)NLnazioni.item(3);
                 Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl4_text.setText("");
                 id4_text.setText("");
                 elnazioni=(Element)NLnazioni.item(4);
                 Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl5_text.setText("");
                 id5_text.setText("");
                  elnazioni=(Element)NLnazioni.item(5);
                 Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                 suppl6_text.setText("");
                  id6_text.setText("");
              }

          //i nomi delle zone mostrati sono sempre quelli dell'azienda
          NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
          // The names written in either branch above are replaced here. The client's zona elements
          // therefore only supply supplemento and id, paired with the company zones by position.
          Element elnazioni=(Element)NLnazioni.item(0);
          Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(1);
          Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(2);
          Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(3);
          Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
          elnazioni=(Element)NLnazioni.item(4);
          Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
           elnazioni=(Element)NLnazioni.item(5);
          Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
     }
     /**
      * Rebuilds the sedi table from the server. Column order is fixed: 0 codicesede, 1 nome, 2
      * indirizzo, 3 nazione, 4 regione, 5 prov, 6 citta, 7 cap, 8 tel, 9 fax, 10 id, 11 posizione.
      */
     private void CaricaSedi()
     {
           if(model.getRowCount() != 0){

            // Removing from the last row down keeps the index of every row still to remove
            // unchanged.
            for(int i= model.getRowCount() - 1; i>=0; i--){
             model.removeRow(i);
          }
         }
         Document XMLCliente=Main.ServerCall("anagrafiche/sedi", "idcliente="+IdC+"&azione=load");
         NodeList XMLList=XMLCliente.getElementsByTagName("sedi");
        

                 for(int i=0;i<XMLList.getLength();i++)
                 {
                      // A row is only added when the id child is met. In each sedi element, id
                      // must therefore come before the other children, or their values are written
                      // to a row index not yet in the model. Two id children in one element would
                      // add two rows and shift every later sede by one.
                      for(int j=0;j<XMLList.item(i).getChildNodes().getLength();j++)
                           {
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("codicesede"))
                        {
                          sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nome"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 1);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("indirizzo"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
                        }
                        if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("nazione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
                            // The combo selections are overwritten for every sede, so after the
                            // loop they hold the last sede's values.
                            tabcombo_nazione.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("regione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
                            tabcombo_regione.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prov"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
                            tabcombo_provincia.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("citta"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 6);
                            tabcombo_citta.setSelectedItemID(XMLList.item(i).getChildNodes().item(j).getTextContent());
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("cap"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
                            
                        }
                           if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("tel"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 8);
                            
                        }
                          if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("fax"))
                        {
                           sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 9);
                            
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id"))
                        {
                          //ho caricato una riga e do uno spazio per la cella id
                             model.addRow(new Object[]{"", "" , "" , "" , "" , "", "", "","","","","",});
                             // Binding the table to model makes the setValueAt calls land in the
                             // same model that was emptied at the start.
                             sedi_tabella.setModel(model);
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 10);
                        }
                         if(XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione"))
                        {
                            sedi_tabella.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 11);
                        }

                           }
                 }
           
           
     }


     /**
      * Makes the whole form editable. With modifica == 1 it also blanks the fields, empties the
      * sedi rows and resets the zones for a new entry. Any other value keeps the loaded data.
      */
     private void AnagraficaAbilitato(int modifica)
    {
          combo_regione.setEnabled(true);
          combo_nazione.setEnabled(true);
          combo_provincia.setEnabled(true);
          combo_citta.setEnabled(true);
           sedi_tabella.setEnabled(true);
           sedi_tabella.setBackground(Color.WHITE);
           if (modifica==1 )
           {
               // Same backward removal as in CaricaSedi. After it the sedi table has no rows, so
               // the row-count switch below enables none of its buttons.
               if(model.getRowCount() != 0){

            for(int i= model.getRowCount() - 1; i>=0; i--){
            model.removeRow(i);
                }
        }
              combo_nazione.clearSelection();
              combo_regione.clearSelection();
              combo_provincia.clearSelection();
             combo_citta.clearSelection();
              indirizzo_area.setText("");
              cliente_text.setText("");
              Cap_Text.setText("");
              lock_check.setSelected(false);
               lock_lbl.setVisible(false);
              tel1.setText("");
              tel2.setText("");
              fax1.setText("");
              fax2.setText("");
              internet_area.setText("");
              mail.setText("");
              Date.clearDate();
              ragsoc_area.setText("");
              fiscale_text.setText("");
              iva_text.setText("");
              ragsoc_area.setText("");
              Invio.setSelected(false);
              codIVA_combo.clearSelection();
               // A new entry starts with supplements of "0", whereas a loaded client without zones
               // shows them empty.
               suppl1_text.setText("0");
               suppl2_text.setText("0");
               suppl3_text.setText("0");
               suppl4_text.setText("0");
               suppl5_text.setText("0");
               suppl6_text.setText("0");

               // Zone names come from the company list, which needs at least six zona elements
               // with nome.
               NodeList NLnazioni= zoneAziende.getElementsByTagName("zona");
               Element elnazioni=(Element)NLnazioni.item(0);
               Zona1_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(1);
               Zona2_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(2);
               Zona3_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(3);
               Zona4_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
               elnazioni=(Element)NLnazioni.item(4);
               Zona5_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
                elnazioni=(Element)NLnazioni.item(5);
               Zona6_text.setText(elnazioni.getElementsByTagName("nome").item(0).getTextContent().toString());
           }
           codIVA_combo.setEnabled(true);
           Numero_text.setEditable(true);
          if (modifica==1)
           {
            // Document number and dates are reset only for a new entry; otherwise the loaded ones
            // stay.
            Numero_text.setText("0");
            NumRegistrazione_text.setText("0");
            date_emissione.clearDate();
            date_registrazione.clearDate();
            date_scadenza.clearDate();
           }
           NumRegistrazione_text.setEditable(true);
           NumRegistrazione_text.setOpaque(true);
           Numero_text.setOpaque(true);
           date_emissione.setOpaque(true);
           date_emissione.setEnabled(true);
           date_emissione.setEditable(true);
           date_registrazione.setOpaque(true);
           date_registrazione.setEnabled(true);
           date_registrazione.setEditable(true);
           date_scadenza.setOpaque(true);
           date_scadenza.setEnabled(true);
           date_scadenza.setEditable(true);
           cliente_text.setEditable(true);
           cliente_text.setOpaque(true);
           indirizzo_area.setEditable(true);
          Cap_Text.setEditable(true);
          tel1.setEditable(true);
          tel2.setEditable(true);
          fax1.setEditable(true);
          fax2.setEditable(true);
          indirizzo_area.setOpaque(true);
          ragsoc_area.setOpaque(true);
          mail.setOpaque(true);
          internet_area.setEditable(true);
          mail.setEditable(true);
          Date.setEnabled(true);
          ragsoc_area.setEditable(true);
          fiscale_text.setEditable(true);
          fiscale_text.setOpaque(true);
          iva_text.setEditable(true);
          iva_text.setOpaque(true);
          ragsoc_area.setEditable(true);
          disattivato.setEnabled(true);
          // Unticked whatever modifica is, even when the loaded data is kept.
          disattivato.setSelected(false);
          Invio.setEnabled(true);
          NUOVA_RIGA.setEnabled(true);
          but_Peditline.setEnabled(true);
          but_Pnewline.setEnabled(true);
          // SU and GIU need at least two rows to move one; DELETE needs one. Buttons are only
          // enabled here, never disabled, so with zero rows they keep whatever state they had.
          switch(sedi_tabella.getRowCount())
          {
            case 0: break;
            case 1: DELETE.setEnabled(true);break;
            default:SU.setEnabled(true);GIU.setEnabled(true);DELETE.setEnabled(true); break;
          }
          // One or more rows enable the delete button; cases 1 and default do the same thing.
          switch(profilo_table.getRowCount())
          {
            case 0: break;
            case 1: but_Pdeleteline.setEnabled(true);break;
            default: but_Pdeleteline.setEnabled(true);break;
          }
          suppl1_text.setEditable(true);
          suppl2_text.setEditable(true);
          suppl3_text.setEditable(true);
          suppl4_text.setEditable(true);
          suppl5_text.setEditable(true);
          suppl6_text.setEditable(true);
          profilo_table.setEnabled(true);
          // The background is taken from an editable field so the table looks as editable as the
          // text fields.
          profilo_table.setBackground(Cap_Text.getBackground());

    }

}
