package Framework.anagrafiche;

import Framework.FrameServer;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.event.CaretEvent;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Invoice entry frame. It listens for server events through srv and must unregister from srv
 * whenever it closes, as formWindowClosing does on both paths.
 */
public class AnagFatture extends cybFrame implements cybServerEventListener {
    /**
     * click and row hold the pending-click state for fatture_tableMousePressed: click is 1 after a
     * single press, and row is the row that press selected.
     */
    private int IdC=0,click=0,row=0;
    private String iva;
    public String CodIva;
    /**
     * These are fields, not locals, so they keep their values between calls. DELETEActionPerformed
     * resets tot, perce and imposta after each VAT group, and imp, impos, totM and totS before
     * each resum.
     */
    private float tot=0,perce,imposta,totale,totS,impos=0,imp=0,totM;
    public static FrameServer srv;
    private DefaultTableModel model2;
    private Vector<cybMultiString> tempcontoAz=new Vector<cybMultiString>(1,1);
    public Document XMLCC;
    private cybComboBox combo_ivaTot=new cybComboBox();
    int search;
    private JButton DELETE;
    private cybComboBox Divisa_combo;
    private JButton GIU;
    private JButton SALVA;
    private JButton SU;
    private cybTextField TotDoc_text;
    private cybComboBox bancaAz_combo;
    private cybTextPane bancaAz_text;
    private cybTextPane bancaCL_text;
    private cybTextField bancaCl_id;
    private cybComboBox ccAz_combo;
    public cybTextField cliente_text;
    private cybTextField divisa_text;
    public cybTable fatture_table;
    private cybTextField imponibile_text;
    private cybTextField imposta_text;
    private cybComboBox lingua_combo;
    private cybTextPane lingua_text;
    private cybComboBox pagamento_combo;
    private cybTextField pagamento_text;
    private cybTextPane ragsoc_area;
    public cybTable riferimenti_table;
    private cybTextField speseCarb_text;
    private cybTextField totMerce_text;
    private cybTextField totSconti_text;
    private cybTextField totalePagare_text;
    private cybTextField totale_text;
    private cybTable totali_table;

    /**
     * Deletes the selected row on the server and locally, then rebuilds the transport costs, the
     * VAT totals table and the goods and discount totals from what remains.
     */
    private void DELETEActionPerformed() {
        int b = 0;
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
 if(model.getRowCount()>0)
{ //CANCELLO RIGA dalla tabella
        Dimension dimensione = fatture_table.getSize();
        // At 23 rows or more the preferred height shrinks by 16 px, the same step NuovaRiga adds
        // per row once there are 25 or more rows. The width is always fixed at 1740.
        if(model.getRowCount()>=23){
            //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
            dimensione.setSize(1740, (int) fatture_table.getSize().getHeight()-16);
            fatture_table.setPreferredSize(dimensione);
            fatture_table.repaint();}
        
        // A row must be selected here, and it must be read before removeRow below. Column 1 is
        // sent as awb and column 16 as idriga.
        String awb=model.getValueAt(fatture_table.getSelectedRow(), 1).toString();       
        Document Sped=Main.ServerCall("fatturazione/fatture","azione=deleteRiga"+"&idriga="+model.getValueAt(fatture_table.getSelectedRow(), 16).toString()+"&idfatt="+String.valueOf(IdC)+"&awb="+awb);
        // The server answers with the codsped of the deleted row. Reference rows whose column 2
        // equals it are dropped next.
        String sped=Sped.getElementsByTagName("codsped").item(0).getTextContent();
        model.removeRow(fatture_table.getSelectedRow());
            //CANCELLA RIGA RIFERIMENTI
            if (modelRif.getRowCount() != 0) {
                // This loop walks backwards, so removeRow does not shift rows that have not been
                // checked yet.
                for (int k = modelRif.getRowCount() - 1; k >= 0; k--) {
                    if (modelRif.getValueAt(k, 2).toString().equals(sped)) {
                        modelRif.removeRow(k);
                    }
                }
            }
            //RICALCOLO SPESE DI TRASPORTO
            float totCarb = 0;
            if (model.getRowCount() != 0) {
                for (int k = model.getRowCount() - 1; k >= 0; k--) {
                    // Merce rows with empty columns 1 and 4 count as transport charges. Their
                    // column 14 amounts are summed into speseCarb_text.
                    if (model.getValueAt(k, 0).toString().equals("Merce")
                            && model.getValueAt(k, 1).toString().equals("")
                            && model.getValueAt(k, 4).toString().equals("")) {
                        float a = Float.valueOf(cybStr.evalNum(model.getValueAt(k, 14).toString())).floatValue();
                        totCarb += a;
                    }
                }
            }
            speseCarb_text.setText(cybStr.formatNum(String.valueOf(totCarb)));

            //SVUOTA MODELLO TABELLA TOTALI
        if(model2.getRowCount()!=0){
        for(int f=model2.getRowCount()-1;f>=0;f--){
        model2.removeRow(f);}}
        if (model.getRowCount() != 0) {
           if(model2.getRowCount()!=0){
                for(int f=model2.getRowCount()-1;f>=0;f--){
                model2.removeRow(f);}
            }
            //GESTIONE TABELLA TOTALI IVA
            for (int j = model.getRowCount() - 1; j >= 0; j--) {
                // Builds one totals row per distinct VAT code (column 13) found on Merce rows.
                // Each code is summed once, by scanning all rows that carry it.
                if (model.getValueAt(j, 0).toString().equals("Merce")) {
                    iva = model.getValueAt(j, 13).toString();
                    if (model2.getRowCount() != 0) {
                        for (int k = model2.getRowCount() - 1; k >= 0; k--) {
                            if (model2.getValueAt(k, 0).toString().equals(iva) && model.getValueAt(k, 0).toString().equals("Merce")) {

                                b = 1;
                            }
                        }
                    }
                    if (b == 0) {
                        for (int i = model.getRowCount() - 1; i >= 0; i--) {
                            if (model.getValueAt(i, 13).toString().equals(iva) && model.getValueAt(i, 0).toString().equals("Merce")) {
                                float a = Float.parseFloat(cybStr.evalNum(model.getValueAt(i, 14).toString()));
                                tot += a;


                            }
                        }
                        // Selecting the code in combo_ivaTot is how its percentage is looked up:
                        // the item description is parsed as the rate.
                        combo_ivaTot.setSelectedItemID(iva);
                        perce = Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr())).floatValue();
                        // Example: tot 200 with perce 22 gives imposta 44 and totale 244.
                        imposta = (tot * perce) / 100;
                        totale = imposta + tot;
                        model2.addRow(new Object[]{iva, cybStr.formatNum(String.valueOf(tot)), cybStr.formatNum(String.valueOf(imposta)), cybStr.formatNum(String.valueOf(totale))});
                        totali_table.revalidate();
                        totali_table.repaint();
                        // These accumulators are fields, so they are cleared before the next VAT
                        // code is summed.
                        totale = 0;
                        tot = 0;
                        perce = 0;
                        imposta = 0;
                        iva = "";
                        b = 0;
                    }
                }
            }
            //SOMMA TOTALI IVA TABELLA
            imp=0;impos=0;totM=0;totS=0;
            // When no Merce row remains, model2 is empty and the imponibile, imposta and total
            // fields keep their previous text.
            if(model2.getRowCount()!=0){
            for (int p = model2.getRowCount() - 1; p >= 0; p--) {
                imp += Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 1).toString()));
               
                        impos += Float.parseFloat(cybStr.evalNum(model2.getValueAt(p, 2).toString()));
                
            }
            imponibile_text.setText(cybStr.formatNum(String.valueOf(imp)));
            imposta_text.setText(cybStr.formatNum(String.valueOf(impos)));
            // Total and amount to pay are both imponibile plus tax, and TotDoc copies the
            // formatted amount to pay.
            totale_text.setText(cybStr.formatNum(String.valueOf(imp + impos)));
            totalePagare_text.setText(cybStr.formatNum(String.valueOf(imp + impos)));
            TotDoc_text.setText(totalePagare_text.getText());}
            //TOTALI MERCE E SCONTI
            if (model.getRowCount() != 0) {
                for (int w = model.getRowCount() - 1; w >= 0; w--) {
                    if (model.getValueAt(w, 0).toString().equals("Merce")) {

                        // Goods total is column 10 times column 9 over all Merce rows. Column 9 is
                        // parsed directly, without evalNum.
                        totM += Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 10).toString())) * Float.parseFloat(model.getValueAt(w, 9).toString());

                        // Discount is the column 11 percentage of column 10 times column 9.
                        // Example: 10 × 3 = 30 at 5% gives 1.5.
                        totS += (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 11).toString())) * (Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 10).toString())) * Float.parseFloat(cybStr.evalNum(model.getValueAt(w, 9).toString()))) / 100);
                    }
                }
                totMerce_text.setText(cybStr.formatNum(String.valueOf(totM)));
                totSconti_text.setText(cybStr.formatNum(String.valueOf(totS)));
            }
           
            
        }}
else{cybMessage.MSGBASE(null, "Nessuna Riga inserita");}
// Button states follow the row count, and this also runs when nothing was deleted. Moving rows
// needs at least 2, deleting needs at least 1.
if(fatture_table.getRowCount()>=2){
SU.setEnabled(true);
GIU.setEnabled(true);}
else{
SU.setEnabled(false);
GIU.setEnabled(false);}
if(fatture_table.getRowCount()>=1){
DELETE.setEnabled(true);}
else{
DELETE.setEnabled(false);}

    }

    /**
     * Swaps the selected row with the one below, cell by cell, and moves the selection with it.
     * Nothing happens with no selection or on the last row.
     */
    private void GIUActionPerformed(ActionEvent evt) {
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
        int num = fatture_table.getSelectedRow();
        if (num == -1 || num == fatture_table.getRowCount() - 1) {
        } else {
            for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                Object og = model.getValueAt(num, i);
                Object og2 = model.getValueAt(num + 1, i);
                model.setValueAt(og, num + 1, i);
                model.setValueAt(og2, num, i);
                fatture_table.setRowSelectionInterval(num + 1, num + 1);
            }
        }
    }

    // sposta la prima riga della tabella in basso di una posizione
    public void giu(){
        if (fatture_table.isEditing()) {
            fatture_table.getCellEditor().stopCellEditing();
        }
        // Always acts on row 0. With a single row, row 0 is also the last one, so nothing moves.
        int num = 0;
        if (fatture_table.getRowCount() == 0) {
        } else if (num == -1 || num == fatture_table.getRowCount() - 1) {
        } else {
            for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                Object og = model.getValueAt(num, i);
                Object og2 = model.getValueAt(num + 1, i);
                model.setValueAt(og, num + 1, i);
                model.setValueAt(og2, num, i);
                fatture_table.setRowSelectionInterval(num + 1, num + 1);
            }
        }
    }

            /**
             * Mirror of GIUActionPerformed: swaps with the row above. Nothing happens with no
             * selection or on row 0.
             */
            private void SUActionPerformed(ActionEvent evt) {

                if (fatture_table.isEditing()) {
                    fatture_table.getCellEditor().stopCellEditing();
                }
                int num = fatture_table.getSelectedRow();
                if (num == -1 || num == 0) {
                } else {
                    for (int i = 0; i <= model.getColumnCount() - 1; i++) {
                        Object og = model.getValueAt(num, i);
                        Object og2 = model.getValueAt(num - 1, i);
                        model.setValueAt(og, num - 1, i);
                        model.setValueAt(og2, num, i);
                        fatture_table.setRowSelectionInterval(num - 1, num - 1);
                    }

                }
            }

            /**
             * Adds an empty invoice row carrying the given VAT code and selects it, so DELETE, SU
             * and GIU act on the new row.
             */
            public void NuovaRiga(String CodiceIva) {
                if (fatture_table.isEditing()) {
                    fatture_table.getCellEditor().stopCellEditing();
                }


                //DIMENSIONE COLONNE
                 DimensioneColonne(0, 100, fatture_table);
                 DimensioneColonne(1, 150, fatture_table);
                 DimensioneColonne(2, 130, fatture_table);
                 DimensioneColonne(3, 100, fatture_table);
                 DimensioneColonne(4, 130, fatture_table);
                 DimensioneColonne(5, 100, fatture_table);
                 DimensioneColonne(6, 150, fatture_table);
                 DimensioneColonne(7, 250, fatture_table);
                 DimensioneColonne(8, 70, fatture_table);
                 // Columns 9–11 and 16–19 get width 0. Columns 9–11 feed the goods and discount
                 // totals, and 16 is the idriga sent on delete.
                 DimensioneColonne(9, 0, fatture_table);
                 DimensioneColonne(10, 0, fatture_table);
                 DimensioneColonne(11, 0, fatture_table);
                 DimensioneColonne(12, 130, fatture_table);
                 DimensioneColonne(13, 100, fatture_table);
                 DimensioneColonne(14, 130, fatture_table);
                 DimensioneColonne(15, 200, fatture_table);
                 DimensioneColonne(16, 0, fatture_table);
                 DimensioneColonne(17, 0, fatture_table);
                 DimensioneColonne(18, 0, fatture_table);
                 DimensioneColonne(19, 0, fatture_table);
                //NUOVA RIGA
                model.addRow(new Object[]{"", "", "", "", "", "", "", "   ", "N.ro", 0, 0, 0, 0,CodiceIva, 0, "", "", "", 0, ""});
                fatture_table.setModel(model);
                fatture_table.setRowSelectionInterval(fatture_table.getRowCount() - 1, fatture_table.getRowCount() - 1);

                //AGGIORNAMENTO DIMENSIONI TABELLA
                Dimension dimensione = fatture_table.getSize();
                
                // From 25 rows on, each new row adds 16 px of preferred height at a fixed width of
                // 1740.
                if (model.getRowCount() >= 25) {
                    //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                    dimensione.setSize(1740, (int) fatture_table.getSize().getHeight() + 16);
                    fatture_table.setPreferredSize(dimensione);
                    fatture_table.repaint();
                }
                 
                DELETE.setEnabled(true);
                if(fatture_table.getRowCount()>=2){
                SU.setEnabled(true);
                GIU.setEnabled(true);}
                else{
                SU.setEnabled(false);
                GIU.setEnabled(false);}

            }
            
            /**
             * Adds an empty four-column reference row. Column 3 gets width 0, and from 22 rows on
             * the height grows 16 px per row.
             */
            public void NuovaRigaRif(){
                if(riferimenti_table.isEditing()){riferimenti_table.getCellEditor().stopCellEditing();}
                //DIMENSIONE COLONNE
                 DimensioneColonne(0, 450, riferimenti_table);
                 DimensioneColonne(1, 325, riferimenti_table);
                 DimensioneColonne(2, 240, riferimenti_table);
                 DimensioneColonne(3, 0, riferimenti_table);
                  modelRif.addRow(new Object[]{"", "", "", ""});
                  riferimenti_table.setModel(modelRif);
             riferimenti_table.setRowSelectionInterval(riferimenti_table.getRowCount()-1,riferimenti_table.getRowCount()-1);
             Dimension dimensione = riferimenti_table.getSize();
                if(modelRif.getRowCount()>=22){
                    //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                dimensione.setSize(riferimenti_table.getWidth(), (int) riferimenti_table.getSize().getHeight() + 16);
                riferimenti_table.setPreferredSize(dimensione);
                riferimenti_table.repaint();}
                
            }

            /**
             * A row can be added only once a client is set, meaning ragsoc_area is not empty.
             * Unlike NuovaRiga, this takes the VAT code from the CodIva field.
             */
            private void NUOVA_RIGAActionPerformed(ActionEvent evt) {
                if (!ragsoc_area.getText().equals("")) {

                    Main.ChiudiFase("fatt_riga");

                    if (fatture_table.isEditing()) {
                        fatture_table.getCellEditor().stopCellEditing();
                    }


                    //DIMENSIONE COLONNE
                    DimensioneColonne(0, 100, fatture_table);
                    DimensioneColonne(1, 150, fatture_table);
                    DimensioneColonne(2, 130, fatture_table);
                    DimensioneColonne(3, 100, fatture_table);
                    DimensioneColonne(4, 130, fatture_table);
                    DimensioneColonne(5, 100, fatture_table);
                    DimensioneColonne(6, 150, fatture_table);
                    DimensioneColonne(7, 250, fatture_table);
                    DimensioneColonne(8, 70, fatture_table);
                    DimensioneColonne(9, 0, fatture_table);
                    DimensioneColonne(10, 0, fatture_table);
                    DimensioneColonne(11, 0, fatture_table);
                    DimensioneColonne(12, 130, fatture_table);
                    DimensioneColonne(13, 100, fatture_table);
                    DimensioneColonne(14, 130, fatture_table);
                    DimensioneColonne(15, 200, fatture_table);
                    DimensioneColonne(16, 0, fatture_table);
                    DimensioneColonne(17, 0, fatture_table);
                    DimensioneColonne(18, 0, fatture_table);
                    DimensioneColonne(19, 0, fatture_table);
                    //NUOVA RIGA
                    model.addRow(new Object[]{"", "", "", "", "", "", "", "   ", "N.ro", 0, 0, 0, 0, CodIva, 0, "", "", "", 0, ""});
                    fatture_table.setModel(model);
                    fatture_table.setRowSelectionInterval(fatture_table.getRowCount() - 1, fatture_table.getRowCount() - 1);
                    //AGGIORNAMENTO DIMENSIONI TABELLA
                    Dimension dimensione = fatture_table.getSize();
                    
                    if (model.getRowCount() >= 25) {
                        //IMPOSTO LA NUOVA DIMENSIONE DELLA TABELLA
                        dimensione.setSize(1740, (int) fatture_table.getSize().getHeight() + 16);
                        fatture_table.setPreferredSize(dimensione);
                        fatture_table.repaint();
                    }
                    DELETE.setEnabled(true);
                    if (fatture_table.getRowCount() >= 2) {
                        SU.setEnabled(true);
                        GIU.setEnabled(true);
                    } else {
                        SU.setEnabled(false);
                        GIU.setEnabled(false);
                    }
                    Main.ApriFase("fatt_riga");

                } else {
                    cybMessage.MSGBASE(this, "Inserire prima il Cliente");
                }
            }

            private void cliente_textFocusLost(FocusEvent evt) {
            }

            private void fatture_tableMousePressed(MouseEvent evt) {
                // A second press on the row already highlighted turns the highlight white and
                // resets the state. A single press highlights in blue, and any multi-click resets.
                if (click == 1 && fatture_table.getSelectedRow() == row) {
                    fatture_table.setSelectionBackground(Color.white);
                    click = 0;
                    row = 0;
                } else if (evt.getClickCount() == 1) {
                    click = 1;
                    row = fatture_table.getSelectedRow();
                    fatture_table.setSelectionBackground((new Color(51, 153, 255)));
                } else {

                    fatture_table.setSelectionBackground(Color.white);
                    click = 0;
                    row = 0;
                }
            }

            private void fatture_tableKeyPressed(KeyEvent evt) {
                fatture_table.setSelectionBackground(Color.white);
            }

            private void bancaCl_idCaretUpdate(CaretEvent evt) {
                if (SALVA.isEnabled()) {
                    // The server lookup runs only while SALVA is enabled and the id is exactly 11
                    // characters. Clearing the id clears the description.
                    if (!bancaCl_id.getText().equals("") && bancaCl_id.getText().length()==11) {
                        String bancaid = bancaCl_id.getText();
                        Document XMLBanc = Main.ServerCall("anagrafiche/clienti", "" + "RPC_azione=banche" + "&" + "id="+String.valueOf(bancaid));
                        NodeList XMLList = XMLBanc.getElementsByTagName("banca");
                        bancaCL_text.setText("");
                        for (int i = 0; i < XMLList.getLength(); i++) {
                    for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                        // Takes the second child node of the matching banca element, so it depends
                        // on the server's child order and on no whitespace text node coming first.
                        // If several match, the last one wins.
                        if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && (bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent()))) {
                                    bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());}
                            }
                        }}
                    if (bancaCl_id.getText().equals("")) {
                        bancaCL_text.setText("");
                    }
                }
            }

            /**
             * Same lookup as bancaCl_idCaretUpdate, but with no length check and no SALVA
             * condition.
             */
            private void bancaCL_textMouseClicked(MouseEvent evt) {
                String bancaid = bancaCl_id.getText();

                Document XMLBanc = Main.ServerCall("anagrafiche/clienti", "" + "RPC_azione=banche" + "&" + "id="+String.valueOf(bancaid));
                NodeList XMLList = XMLBanc.getElementsByTagName("banca");
                bancaCL_text.setText("");
                for (int i = 0; i < XMLList.getLength(); i++) {
                    for (int j = 0; j < XMLList.item(i).getChildNodes().getLength(); j++) {
                        if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id") && bancaid.equals(XMLList.item(i).getChildNodes().item(j).getTextContent())) {

                            bancaCL_text.setText(XMLList.item(i).getChildNodes().item(1).getTextContent());
}}}
}

private void formWindowClosing(WindowEvent evt) {
    // While SALVA is enabled, closing needs confirmation. Only answer 0 sends annulla for IdC and
    // closes; any other answer leaves the frame open.
    if (SALVA.isEnabled()) {
        int res = cybMessage.CFRUNDO(this);
        if (res == 0) {
            // The query sent is idriga=&azione=annulla&id=IdC, with idriga empty.
            Main.ServerCall("fatturazione/fatture", "idriga=".concat("" + "&azione=annulla") + "&id=" + String.valueOf(IdC));

            // Unregister before dispose, so srv no longer calls back into this frame.
            srv.removeServerEventListener(this);
            dispose();
        }
    } else {
        srv.removeServerEventListener(this);
        dispose();
    }
}

    private void cliente_textCaretUpdate(CaretEvent evt) {
    }

    private void Divisa_comboItemStateChanged(ItemEvent evt) {
        if (Divisa_combo.getSelectedItem() != null) {
            cybMultiString tmp = (cybMultiString) Divisa_combo.getSelectedItem();
            // Shows the description of the chosen currency. Typing in the combo clears it until an
            // item is selected again.
            divisa_text.setText(String.valueOf(tmp.Descr));
        } else {
            divisa_text.setText(String.valueOf(""));
        }

    }

    private void Divisa_comboKeyTyped(KeyEvent evt) {
        divisa_text.setText(String.valueOf(""));
    }

    private void pagamento_comboItemStateChanged(ItemEvent evt) {
        if (pagamento_combo.getSelectedItem() != null) {
            cybMultiString tmp = (cybMultiString) pagamento_combo.getSelectedItem();
            pagamento_text.setText(String.valueOf(tmp.Descr));
        } else {
            pagamento_text.setText(String.valueOf(""));
        }

    }

    private void pagamento_comboKeyTyped(KeyEvent evt) {
        pagamento_text.setText(String.valueOf(""));
    }

    private void Search_ClientiActionPerformed(java.awt.event.ActionEvent evt) {
        // search is set to 2 before the search form opens with this frame passed to it.
        search = 2;
        Document XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchClienti".concat("&cliente="+cliente_text.getText()));

        Main.ApriFaseRicerca("search_form", XMLSearch, this, "","");
    }


    private void lingua_comboItemStateChanged(java.awt.event.ItemEvent evt) {
        if (lingua_combo.getSelectedItem() != null) {
            cybMultiString tmp = (cybMultiString) lingua_combo.getSelectedItem();
            lingua_text.setText(String.valueOf(tmp.Descr));
        } else {
            lingua_text.setText(String.valueOf(""));
        }
    }

    private void lingua_comboKeyTyped(java.awt.event.KeyEvent evt) {
        // Typing clears the language description only while the combo is enabled.
        if(lingua_combo.isEnabled() == true){
                    lingua_text.setText(String.valueOf(""));
                }
    }

    private void bancaAz_comboItemStateChanged(java.awt.event.ItemEvent evt) {
        if(bancaAz_combo.getSelectedItem() != null){
            cybMultiString tmp=(cybMultiString)bancaAz_combo.getSelectedItem();
            bancaAz_text.setText(String.valueOf(tmp.Descr));
             bancaAz_text.setCaretPosition(0);
            // This if governs only the next line. The account list below is reloaded for any
            // non-null bank selection, whether or not SALVA is enabled.
            if(SALVA.isEnabled())
                ccAz_combo.setEnabled(true);
                cybMultiString tmpBanca=(cybMultiString)bancaAz_combo.getSelectedItem();
                String bancaz="";
                if(bancaAz_combo.getSelectedItem()!=null){
                    tmpBanca=(cybMultiString)bancaAz_combo.getSelectedItem();
                    bancaz=tmpBanca.ID;
                }

                // Emptied before refilling, so the account combo never keeps accounts from the
                // previous bank.
                tempcontoAz.removeAllElements();
                //XML C/C AZIENDA
                XMLCC=Main.ServerCall("anagrafiche/clienti", "RPC_azione=bancaAziendaConto"+ "&" + "idbanca=" + bancaz);
                NodeList XMLListaz = XMLCC.getElementsByTagName("conto");
                for(int i=0; i<XMLListaz.getLength();i++){
                    String tmpcod=null;
                    for(int j=0; j<XMLListaz.item(i).getChildNodes().getLength();j++){
                        if(XMLListaz.item(i).getChildNodes().item(j).getNodeName().equals("cc")){
                            tmpcod=XMLListaz.item(i).getChildNodes().item(j).getTextContent();}
                    }
                        // One entry per conto element. If a conto has no cc child, its entry holds
                        // null.
                        tempcontoAz.add(new cybMultiString(tmpcod,""));
                }ccAz_combo.setObjList(tempcontoAz);
        ccAz_combo.setSearchAsYouType(true);
            
            
        }else{
            bancaAz_text.setText(String.valueOf(""));
            // With no bank selected, the account combo is cleared and disabled.
            ccAz_combo.clearSelection();
            ccAz_combo.setEnabled(false);
        }
    

            
    }
    
	
}
