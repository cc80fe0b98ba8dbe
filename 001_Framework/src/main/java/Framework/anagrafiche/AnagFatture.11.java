package Framework.anagrafiche;
import Framework.Main;

import torrelor.check.cybMessage;
import torrelor.http.cybServerEventListener;
import torrelor.string.cybMultiString;
import torrelor.string.cybStr;
import torrelor.swing.cybComboBox;
import torrelor.swing.cybFrame;
import torrelor.swing.cybPanel;
import torrelor.swing.cybTable;
import torrelor.swing.cybTextField;
import torrelor.swing.cybTextPane;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class AnagFatture extends cybFrame implements cybServerEventListener
{
	public int ricerca=0;
	private int IdC = 0;
	public String CodIva;
	public String numero;
	private float perce;
	private DefaultTableModel lst_resultModel=new DefaultTableModel();
	private DefaultTableModel lst_resultModel2=new DefaultTableModel();
	private DefaultTableModel lst_resultModel3=new DefaultTableModel();
	public Document XMLtipo,XMLSede;
	private cybComboBox nazioni_combo=new cybComboBox();
	private Vector<cybMultiString> tempsede= new Vector<cybMultiString>(1,2);
	private cybComboBox combo_ivaTot=new cybComboBox();
	public String stato="";
	private JPanel tab_search;
	private JPanel frame_result;
	private JButton BACK;
	private JButton CERCA;
	private cybPanel Dati;
	private cybComboBox Destinatari_combo;
	private cybTextPane Destinatari_text;
	private JButton ELIMINA;
	private JButton ESCI;
	private JButton FILTRO;
	private JButton IMPORTA;
	public cybTextField ISPERCENTUALE;
	private cybTextPane Intestatari_text;
	private JButton MODIFICA;
	private JButton NEW;
	private JButton NEXT;
	private JButton PRIMO;
	private JButton RITORNA;
	private cybPanel Riferimenti;
	private cybPanel Righe;
	private JButton SALVA;
	private JButton STAMPA;
	private cybPanel Scadenze;
	private cybPanel Totali;
	private JButton ULTIMO;
	private cybComboBox bancaAz_combo;
	private cybTextPane bancaCL_text;
	private cybTextField bancaCl_id;
	private cybComboBox ccAz_combo;
	public cybTextField cliente_text;
	private cybTextField codIvaCar_text;
	private cybTextField codIvaIn_text;
	public cybTable fatture_table;
	private cybTextField imponibile_text;
	private cybTextField imposta_text;
	private cybComboBox intestatari_combo;
	JLabel lbl_wait;
	private cybTextField numero_text;
	private cybTextPane ragsoc_area;
	public cybTextField speseCarbHidden_text;
	private cybTextField speseCarb_text;
	private cybTextField speseInc_text;
	private JLabel status_MessageLabel;
	private JTabbedPane tab_main;
	private cybTextField totCarburante_text;
	private cybTextField totIncasso_text;
	private cybTextField totalePagare_text;
	private cybTextField totale_text;

	@SuppressWarnings("serial")
	private void icona2ActionPerformed(java.awt.event.ActionEvent evt)
	{
		// The selected invoice row must have a row type in column 0 before articles can be
		// searched; otherwise the user is only asked to pick one.
		if(!fatture_table.getValueAt(fatture_table.getSelectedRow(), 0).equals("")){
			Main.Cursor(true);
			ricerca=1;
			SALVA.setEnabled(false);
			tab_search= new javax.swing.JPanel();
			frame_result= new javax.swing.JPanel();
			lbl_wait.setVisible(true);
			JTable lst_result2 = null;
			Document XMLSearch=null;
			cybMultiString tmpnaz;

			if(lst_resultModel2.getRowCount()!=0){
				// Rows are removed from the last to the first so the indexes of the rows still to
				// remove do not shift.
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			// Stopping the editor commits the value being typed, so the type read next from the
			// model is the current one.
			if(fatture_table.isEditing()){
				(fatture_table.getCellEditor()).stopCellEditing();
			}
			// Column 0 holds the row type's description. The loop below maps it back to its id by
			// matching the second child of each server node.
			String tipoRiga=String.valueOf(model.getValueAt(fatture_table.getSelectedRow(), 0));
			XMLtipo = Main.ServerCall("fatturazione/fatture", "azione=tipoRiga");
			NodeList XMLList4 = XMLtipo.getElementsByTagName("tipoRiga");
			String idR="",desc="",risultat="",naz="";

			// the first child of each node is the id, the second its description
			for(int g=0; g < XMLList4.getLength();g++){
				// risultat keeps the id of the last node whose description matches. It stays empty
				// when none matches, and then an empty tipo is sent.
				for(int k=0;k <= XMLList4.item(g).getChildNodes().getLength();k++){
					idR=XMLList4.item(g).getChildNodes().item(0).getTextContent();
					desc=XMLList4.item(g).getChildNodes().item(1).getTextContent();
					if (desc.equals(tipoRiga)){
						risultat=idR;
						}
					}
				}
			// The country is matched by the description in column 2. When nothing matches, an
			// empty nazione is sent.
			nazioni_combo.setSelectedItemDescr(model.getValueAt(fatture_table.getSelectedRow(), 2).toString());
			if(nazioni_combo.getSelectedItem()!=null){
				tmpnaz=nazioni_combo.getSelectedItem();
				naz=tmpnaz.ID;
			}else{
				naz="";			
			}
			// The article code comes from column 19 of the invoice model. A double-clicked result
			// writes the chosen code back into the same column.
			XMLSearch = Main.ServerCall("fatturazione/fatture", "azione=searchArticoli&articolo="
					+ fatture_table.getModel().getValueAt(fatture_table.getSelectedRow(), 19).toString()
					+"&tipo="+risultat+"&nazione="+naz+"&idcliente="+cliente_text.getText());

			// The result table is read-only; an article is chosen only by double-click.
			lst_result2 = new JTable()
			{
				public boolean isCellEditable(int rowIndex, int colIndex)
				{
					return false;
				}
			};
			cybXML.riempi(XMLSearch, lst_result2);

			lst_result2.revalidate();
			lst_result2.repaint();
			lst_result2.setGridColor(new Color(204,204,204));
			lst_result2.addMouseListener(new java.awt.event.MouseListener()
			{
				public void mouseClicked(java.awt.event.MouseEvent e)
				{
					if (e.getClickCount()==2)
					{
						lst_resultMouseClicked2(e);
					}
				}

				public void mousePressed(java.awt.event.MouseEvent e){}
				public void mouseReleased(java.awt.event.MouseEvent e){}
				public void mouseEntered(java.awt.event.MouseEvent e){}
				public void mouseExited(java.awt.event.MouseEvent e){}
			});
			lst_result2.setBackground(Color.white);
			javax.swing.JScrollPane jScroll= new javax.swing.JScrollPane();
			jScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScroll.setViewportView(lst_result2);
			frame_result.setBorder(javax.swing.BorderFactory.createTitledBorder("Risultati"));

			javax.swing.GroupLayout frame_resultLayout = new javax.swing.GroupLayout(frame_result);
			frame_result.setLayout(frame_resultLayout);
			frame_resultLayout.setHorizontalGroup(
					frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(frame_resultLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 990, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			frame_resultLayout.setVerticalGroup(
					frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(frame_resultLayout.createSequentialGroup()
							.addComponent(jScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);

			javax.swing.GroupLayout tab_searchLayout = new javax.swing.GroupLayout(tab_search);
			tab_search.setLayout(tab_searchLayout);
			tab_searchLayout.setHorizontalGroup(
					tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(tab_searchLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, 1020, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			tab_searchLayout.setVerticalGroup(
					tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(tab_searchLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, 630, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addContainerGap())
							);
			// Columns 3 to 5 get the renderer only when the search returned rows.
			if(lst_result2.getRowCount()>0){
				lst_result2.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
				lst_result2.getColumnModel().getColumn(5).setCellRenderer(new DafaultTableCellRendererPan("R"));
			}
			// The search tab replaces every invoice tab. The invoice tabs are rebuilt when a
			// result is double-clicked.
			tab_main.removeAll();
			tab_main.addTab("Ricerca", tab_search);
			tab_main.revalidate();
			tab_main.repaint();
			Main.Cursor(false);
			lbl_wait.setVisible(false);
			FILTRO.setEnabled(false);
		}else{
			cybMessage.MSGBASE(this,"Selezionare il Tipo Riga");
		}
	}
	/**
	 * Opens the invoice chosen in the result list. Its id is column 0, which must parse as an
	 * integer, and its number is column 1. Afterwards all three result models are emptied.
	 */
	private void lst_resultMouseClicked(java.awt.event.MouseEvent evt) 
	{ 
		JTable  lst_result=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result.getSelectedRow()));
		// Nothing happens when no row is selected, since getSelectedRow gives -1.
		if(lst_result.getSelectedRow()>=0 && lst_result.getSelectedRow()<lst_result.getRowCount()){
			String IdAz = lst_result.getModel().getValueAt(lst_result.getSelectedRow(),0).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");

			// Users whose company type is "cli" never get NEW, MODIFICA or ELIMINA enabled here.
			if(!Main.sysUtente.getTipoAzienda().equals("cli")){
				NEW.setEnabled(true);
			}
			 SALVA.setEnabled(false);
			 NEXT.setEnabled(true);
			 PRIMO.setEnabled(true);
			 ULTIMO.setEnabled(true);
			 BACK.setEnabled(true);
			 
			// MODIFICA and ELIMINA also stay off while stato is "E".
			if(!stato.equals("E") && !Main.sysUtente.getTipoAzienda().equals("cli")){
				MODIFICA.setEnabled(true);
				ELIMINA.setEnabled(true);
			}
			 
			 
			 // This runs before the invoice is loaded, with IdC and numero still unset for the new
			 // invoice.
			 this.FattureDisabilitato();
			IdC=Integer.valueOf(IdAz);
			numero_text.setText(lst_result.getModel().getValueAt(lst_result.getSelectedRow(),1).toString());
			numero=numero_text.getText();
			this.RichiamaFattura(0);
			tab_main.revalidate();
			tab_main.repaint();
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}
	/**
	 * Copies the chosen article into the selected invoice row. Result column 1 goes to column 19,
	 * 2 to 7, 4 to 10 and 5 to 18.
	 */
	private void lst_resultMouseClicked2(java.awt.event.MouseEvent evt)
	{
		JTable  lst_result2=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result2.getSelectedRow()));
		if(lst_result2.getSelectedRow()>=0 && lst_result2.getSelectedRow()<lst_result2.getRowCount()){
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),0).toString();
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),1).toString();
			lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),2).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			tab_main.revalidate();
			tab_main.repaint();
			// SALVA comes back only when arriving from the article search, which set ricerca to 1.
			// Resetting ricerca means a later pick does not re-enable it.
			if(ricerca==1){
				SALVA.setEnabled(true);
			}
			ricerca=0;
			// The editor is stopped first so that committing it later cannot overwrite the values
			// written below.
			if(fatture_table.isEditing()){
				(fatture_table.getCellEditor()).stopCellEditing();
			}
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),1).toString(), fatture_table.getSelectedRow(), 19);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),2).toString(), fatture_table.getSelectedRow(), 7);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),4).toString(), fatture_table.getSelectedRow(), 10);
			fatture_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),5).toString(), fatture_table.getSelectedRow(), 18);
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}
	
	/**
	 * Fills the invoice header from the chosen client row. Column 1 is the client id, 2 the name,
	 * 6 and 7 the expense amounts, 8 and 9 the company bank and account, 10 the client bank, 11
	 * the VAT code and 12 the percentage flag.
	 */
	private void lst_resultMouseClickedClienti(java.awt.event.MouseEvent evt) 
	{ 
		JTable  lst_result3=(JTable) evt.getSource();
		status_MessageLabel.setText(Integer.toString(lst_result3.getSelectedRow()));
		if(lst_result3.getSelectedRow()>=0 && lst_result3.getSelectedRow()<lst_result3.getRowCount()){
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),0).toString();
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString();
			lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString();
			tab_main.removeAll();
			tab_main.addTab("Righe", null, Righe, "Righe fatture");
			tab_main.addTab("Totali", null, Totali, "Totali");
			tab_main.addTab("Scadenze", null, Scadenze, "Scadenze");
			tab_main.addTab("Altri Dati", null, Dati, "Altri Dati");
			tab_main.addTab("Riferimenti", null, Riferimenti, "Riferimenti");
			tab_main.revalidate();
			tab_main.repaint();
			ricerca=0;
			SALVA.setEnabled(true);
			IMPORTA.setEnabled(true);
			cliente_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString());
			ragsoc_area.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			Destinatari_combo.clearSelection();
			intestatari_combo.clearSelection();
			String tmpcod=null,tmpdescr=null,tmpdesr2=null;
			// Both site combos share this vector, so it is emptied to drop the previous client's
			// sites.
			tempsede.removeAllElements();
			XMLSede = Main.ServerCall("fatturazione/dati_fatture", "azione=sedi"
					+ "&idcliente="+lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),1).toString());
			NodeList XMLListsed = XMLSede.getElementsByTagName("sedi");
			for(int i=0; i < XMLListsed.getLength();i++){
				// The values are reset for each node, so a missing child gives null rather than
				// the previous site's value.
				tmpcod=null;tmpdescr=null;tmpdesr2=null;
				for(int k=0;k < XMLListsed.item(i).getChildNodes().getLength();k++){
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("id")){
						tmpcod=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("descrizione")){
						tmpdescr=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
					if(XMLListsed.item(i).getChildNodes().item(k).getNodeName().equals("indirizzo")){
						tmpdesr2=XMLListsed.item(i).getChildNodes().item(k).getTextContent();
					}
				}
				tempsede.add(new cybMultiString(tmpcod, tmpdescr,tmpdesr2));
			}
			Destinatari_combo.setObjList(tempsede);
			Destinatari_combo.setSearchAsYouType(true);
			intestatari_combo.setObjList(tempsede);
			intestatari_combo.setSearchAsYouType(true);
			Destinatari_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			Intestatari_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),2).toString());
			speseInc_text.setText(cybStr.formatNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),6).toString()));
			speseCarbHidden_text.setText(cybStr.formatNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),7).toString()));
			// With flag "1", column 7 is a percentage of imponibile plus imposta. For example, 2
			// on 1000 + 220 gives 24.4.
			float Percentuale=0;
			if(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),12).toString().equals("1")){
				Percentuale=Float.valueOf(cybStr.evalNum(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),7).toString())) *
					 (Float.valueOf(cybStr.evalNum(imponibile_text.getText())) + Float.valueOf(cybStr.evalNum(imposta_text.getText())))/100;
				ISPERCENTUALE.setText("1");
			}else if(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),12).toString().equals("0")){
				ISPERCENTUALE.setText("0");
			}else{
				ISPERCENTUALE.setText("0");
			}
			float totCarb=0;

			// sum column 14 of the goods rows that have no value in columns 1 and 4
			if (model.getRowCount()!=0){
            	for(int k=model.getRowCount()-1; k >= 0; k--){
            		if (model.getValueAt(k, 0).toString().equals("Merce") && model.getValueAt(k, 4).toString().equals("") && model.getValueAt(k, 1).toString().equals("")){
            			totCarb+=Float.valueOf(cybStr.evalNum(model.getValueAt(k, 14).toString()));
            		}
            	}
            }
			
			speseCarb_text.setText(cybStr.formatNum(String.valueOf(totCarb)));
			codIvaCar_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString());
			codIvaIn_text.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString());
			CodIva=lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),11).toString();
			// Amounts are compared as formatted text, so only the exact text "0,00" counts as no
			// expense. The total adds VAT at the rate read from the combo's description. For
			// example, 10,00 at 22 gives 2.2 of tax and 12,20 in all.
			if(!speseInc_text.getText().equals("0,00")){
				combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
				perce=Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
				float impostaSpese =(Float.parseFloat(cybStr.evalNum(speseInc_text.getText()))*Float.parseFloat(String.valueOf(perce))/100);
				totIncasso_text.setText(cybStr.formatNum(String.valueOf(Float.parseFloat(cybStr.evalNum(speseInc_text.getText()))+impostaSpese)));
			}else{
				totIncasso_text.setText("0,00");
			}
			if(!speseCarb_text.getText().equals("0,00")){
				// The fuel expense uses the same VAT code as the collection expense. Both fields
				// hold column 11.
				combo_ivaTot.setSelectedItemID(codIvaIn_text.getText());
				perce=Float.valueOf(cybStr.evalNum(combo_ivaTot.getSelectedItemDescr()));
				float impostaSpese =(Float.parseFloat(cybStr.evalNum(speseCarb_text.getText()))*Float.parseFloat(String.valueOf(perce))/100);
				totCarburante_text.setText(cybStr.formatNum(String.valueOf(Float.parseFloat(cybStr.evalNum(speseCarb_text.getText()))+impostaSpese)));
			}else{
				totCarburante_text.setText("0,00");
			}

			// Both totals are imponibile plus imposta only; the expense totals above are not
			// added.
			totale_text.setText(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(imponibile_text.getText()))+Float.valueOf(cybStr.evalNum(imposta_text.getText())))));
			totalePagare_text.setText(cybStr.formatNum(String.valueOf(Float.valueOf(cybStr.evalNum(imponibile_text.getText()))+Float.valueOf(cybStr.evalNum(imposta_text.getText())))));
			bancaCl_id.setText(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),10).toString());
			// A client without a bank id clears the bank text. Otherwise the text is left as it
			// was.
			if(bancaCl_id.getText().equals("")){
				bancaCL_text.setText("");		
			}
			bancaAz_combo.setSelectedItemID(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),8).toString());
			ccAz_combo.setSelectedItemID(lst_result3.getModel().getValueAt(lst_result3.getSelectedRow(),9).toString());
			
			if(lst_resultModel.getRowCount()!=0){
				for(int i=lst_resultModel.getRowCount()-1; i >= 0; i--){
					lst_resultModel.removeRow(i);
				}
			}
			if(lst_resultModel2.getRowCount()!=0){
				for(int i=lst_resultModel2.getRowCount()-1; i >= 0; i--){
					lst_resultModel2.removeRow(i);
				}
			}
			if(lst_resultModel3.getRowCount()!=0){
				for(int i=lst_resultModel3.getRowCount()-1; i >= 0; i--){
					lst_resultModel3.removeRow(i);
				}
			}
		}
	}

	/**
	 * Puts the buttons in the idle state. Only ESCI is on, plus NEW for users whose company type
	 * is not "cli".
	 */
	private void ButtonNo() {
		if(!Main.sysUtente.getTipoAzienda().equals("cli")){
			NEW.setEnabled(true);
		}
		MODIFICA.setEnabled(false);
		SALVA.setEnabled(false);
		STAMPA.setEnabled(false);
		CERCA.setEnabled(false);
		FILTRO.setEnabled(false);
		IMPORTA.setEnabled(false);
		ELIMINA.setEnabled(false);
		RITORNA.setEnabled(false);
		ESCI.setEnabled(true);
	}



}
