/*
 * Swing frame for viewing and editing one carrier price list. Its parts are a header (code,
 * description, validity dates, list type, currency, carrier), a table of shipment-type and zone
 * rows, and, for the row picked there, a table of article rows with cost and weight. Every read
 * and write goes through Main.ServerCall, whose XML replies are walked child by child and copied
 * into fields, combo lists and the two DefaultTableModel instances model and model2. IdC holds the
 * current list id and is sent with every list-level call; navigation asks the server for the list
 * at an offset (delta) from it. Edit, save, undo and search move the window between view, edit and
 * search states through ToolBar.buttonManager and the hidden Menu buttons. Article rows are saved
 * per shipment row with SALVA_RIGHE before the whole list is saved, and most table actions refuse
 * to go on while model2 holds rows that have data but no server id.
 */
package Framework.anagrafiche;

import Framework.Main;

import torrelor.check.cybMessage;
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
import torrelor.swing.cybToolBar;
import torrelor.swing.cybToolBarButton;
import torrelor.swing.cybToolBarEvent;
import torrelor.swing.cybToolBarEventListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Extends cybFrame and overrides its Annulla and Get hooks. Get receives the row chosen in the
 * search form opened by but_launchActionPerformed or icona2ActionPerformed. All state lives in
 * instance fields shared by the event handlers, so every handler assumes it runs on the Swing
 * event thread and that the constructor has already built the models, editors and combo lists.
 */
public class AnagListinoFed extends cybFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * When nonzero, the refused-lock path in but_editActionPerformed and the Annulla path take a
     * short branch that only rebuilds the two tabs and re-enables SALVA. Both branches reset it to
     * 0. No shown code sets it to anything else.
     */
    public int ricerca=0;
        /**
         * Id of the list on screen. RichiamaListino overwrites it from the reply's "id" element,
         * and it is sent as idlistino on load, save, delete and undo calls. 0 marks a list not yet
         * on the server: but_newActionPerformed and but_searchActionPerformed set it, and the save
         * methods then build a temporary id from the user id instead.
         */
        public int IdC=0;
        /**
         * Highlight toggle for spedizione_table, read and written only in
         * spedizione_tableMousePressed. click is 1 after a single press on row row. A second press
         * on that same row paints the selection white so it looks cleared, and resets both to 0.
         */
        private int click=0;
        private int row=0;
        /**
         * Same toggle as click/row, for articolo_table, used only by articolo_tableMousePressed.
         */
        private int click2=0;
        private int row2=0;
        /**
         * 1 while an existing list is being edited, set by but_editActionPerformed.
         * but_saveActionPerformed sends it as the "modifica" parameter. The refused-lock path and
         * Annulla read it to choose between reloading the current list (delta 0) and jumping to
         * the last one (delta 999), then reset it to 0.
         */
        private int Modifica=0;
        public final int RADIUS = 6;
        /**
         * rowsped is the spedizione_table row recorded on the last mouse press that passed the
         * unsaved-articles check. The guards in the row buttons and in save call
         * setRowSelectionInterval(rowsped, rowsped), which throws IllegalArgumentException if that
         * row no longer exists. fromnew is set to 1 by the new action and 0 by the edit action.
         */
        public int rowsped=0, fromnew=0;
        /**
         * Cell-editor combos. combo_codice and combo_contratti edit spedizione_table columns 0 and
         * 1, combo_zonaaz edits column 2, and combo_zonafed is installed on article column 5. The
         * lists behind combo_codice and combo_zonaaz are replaced each time the carrier changes.
         */
        private cybComboBox combo_codice= new cybComboBox(),combo_contratti=new cybComboBox(),combo_zonaaz=new cybComboBox(),combo_zonafed=new cybComboBox();
        /**
         * Model behind spedizione_table, eight columns. 0 shipment type, 1 contract and 2 zone are
         * visible or editable. 3 holds the server row id (empty until the row is saved), 4 the
         * position, 5 the shipment-type id and 7 the zone id sent on save. The constructor gives
         * every column except 0 and 2 a fixed width of 0, which hides them.
         */
        private DefaultTableModel  model = new DefaultTableModel
                (new Object[][] {},new String [] { "Tipo Spedizione", "Contratto","Zona Spedizioniere","idriga","", "tipo","contr", "zona"}) 
                {
                    private static final long serialVersionUID = 1L;
                    // Only the first three columns accept edits. The hidden id columns change only
                    // through setValueAt from code, which ignores isCellEditable.
                    boolean[] canEdit = new boolean [] 
                            {
                         		true,true,true,false,false,false,false,false
                            };

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                       
                        return canEdit [columnIndex];
                    }
                };
                /**
                 * Model behind articolo_table, six columns. 0 article text, 1 the search icon
                 * cell, 2 and 3 numeric strings in "1.234,50" form, 4 the server article-row id
                 * (empty means never saved), 5 position. Columns 4 and 5 get width 0 in the
                 * constructor.
                 */
                private DefaultTableModel  model2 = new DefaultTableModel
                        (new Object[][] {},new String [] { "Articolo", "", "Costo","Peso","idriga","posizione"}) 
                        {
                            private static final long serialVersionUID = 1L;
                            // Columns 4 and 5 report String, the rest Object; JTable uses this to
                            // pick default renderers and editors where no explicit one is set.
                            Class[] types = new Class [] { Object.class, Object.class, Object.class,Object.class,String.class,String.class};
                            boolean[] canEdit = new boolean [] 
                                    {true,true,true,false,false,false};

                            @Override
                            public Class getColumnClass(int columnIndex) {
                     			   return types [columnIndex];
                            }

                            @Override
                            public boolean isCellEditable(int rowIndex, int columnIndex) {
                               
                                return canEdit [columnIndex];
                            }
                        };
        private DefaultTableModel  lst_resultModel= new DefaultTableModel();
                private DefaultTableModel  lst_resultModel2= new DefaultTableModel();
                /**
                 * Holders for the last XML reply of each lookup call; each lookup reassigns its
                 * field before walking it, so they are not read across calls.
                 */
                public Document XMLDivisa,XMLZonaAz,XMLZonaFed,XMLSped,XMLContratti,XMLTipoSped,XMLContr,XMLAZ,XMLDiv,XMLFED;
                /**
                 * Backing lists of cybMultiString(id, description) pairs for the combos. Each is
                 * cleared with removeAllElements before its refill so a reload does not append to
                 * old entries.
                 */
                private Vector<cybMultiString> tempTipoSped=new Vector<cybMultiString>(1,1);
                private Vector<cybMultiString> tempContratti=new Vector<cybMultiString>(1,1);
                private Vector<cybMultiString> tempZoneAz=new Vector<cybMultiString>(1,1);
                private Vector<cybMultiString> tempDivise=new Vector<cybMultiString>(1,1);
                private Vector<cybMultiString> tempTipiListino=new Vector<cybMultiString>(1,1);
                private Vector<cybMultiString> tempZoneFed=new Vector<cybMultiString>(1,1);
               
                private Vector<cybMultiString> tempSPED=new Vector<cybMultiString>(1,1);
                  /**
                   * Text editor for article column 0, paired with the icona2 search button; both
                   * are laid out in pan and again in panIcon below.
                   */
                  public cybTextField field2= new cybTextField();
                  public JButton  icona2 = new JButton();
                  /**
                   * pan holds field2 and icona2 side by side; pannelloform wraps formatted_field
                   * and is passed, with it, to the editor of article column 4.
                   */
                  public javax.swing.JPanel pan =new javax.swing.JPanel();			
                  public javax.swing.JPanel pannelloform =new javax.swing.JPanel();	
                  /**
                   * Numeric text field used as the editor inside pannelloform for article column
                   * 4.
                   */
                  public cybTextField formatted_field = new cybTextField();
                  /**
                   * "L" when the last load reported the list as locked by someone else, otherwise
                   * "". Every place that re-enables MODIFICA and ELIMINA checks it first, so a
                   * locked list stays read-only across undo and reload.
                   */
                  public String stato = "";
                  public JPanel panIcon =new javax.swing.JPanel();
                  /**
                   * Single text field shared as editor by article columns 2 and 3, so both columns
                   * get the same select-all-on-focus and "0,00" default behaviour.
                   */
                  private final cybTextField editor_field = new cybTextField();
                  /**
                   * Routing flag for Get: 1 after but_searchActionPerformed (pick a list to load),
                   * 2 after icona2ActionPerformed (copy an article into the selected row). Get
                   * resets it to 0 after handling a valid row.
                   */
                  int search;
    
                    /**
                     * Order matters here. initComponents must create the widgets first. The lookup
                     * lists are filled next, then RichiamaListino(999) loads the last list. Only
                     * then are the models, editors, renderers and listeners attached. Editors and
                     * widths are applied after setModel because installing a different model
                     * rebuilds the table's columns.
                     */
                    public AnagListinoFed() {
                        initComponents();
                        lock_lbl.setVisible(false);
                        formatted_field.setNumericHandler(true);

                 GroupLayout layFormat = new GroupLayout(pannelloform);
                 pannelloform.setLayout(layFormat);
                 layFormat.setHorizontalGroup(layFormat.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formatted_field, GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE));
                 layFormat.setVerticalGroup(layFormat.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(formatted_field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

                   // icona2 is a flat icon button; pressing it runs icona2ActionPerformed, which
                   // searches articles by the text in the selected row's column 0.
                   icona2.setIcon(Main.RetrieveIcon("search_small"));
                   icona2.setBorder(null);
                   icona2.setContentAreaFilled(false);	
                   icona2.setEnabled(true);
                   icona2.addActionListener(new ActionListener() {
               		public void actionPerformed(ActionEvent evt) {
               			icona2ActionPerformed(evt);
               		}
                   });
                   
                   // Selecting the whole text on focus lets a new value replace the old one
                   // instead of being inserted into it.
                   field2.addFocusListener(new java.awt.event.FocusListener() {

                       @Override
                       public void focusGained(FocusEvent e) {
                    	   field2.setSelectionStart(0);
                    	   field2.setSelectionEnd(field2.getText().length());
                       }

                       @Override
                       public void focusLost(FocusEvent e) {
                       }
                   });
                   
                       // Same select-all on focus for the cost/weight editor; on focus loss an
                       // empty field is reset to a zero value.
                       editor_field.addFocusListener(new java.awt.event.FocusListener() {

                               @Override
                               public void focusGained(FocusEvent e) {
                            	   editor_field.setSelectionStart(0);
                            	   editor_field.setSelectionEnd(editor_field.getText().length());
                               }

                               @Override
                               public void focusLost(FocusEvent e) {
                            	   // The fallback is written in the same comma-decimal form
                            	   // CaricaRigheArticoli produces, so SALVA_RIGHE's conversion
                            	   // still yields a number: "0,00" loses no dot, then its comma
                            	   // becomes a dot, giving "0.00".
                            	   if(editor_field.getText().equals("") || editor_field.getText()==null){
                            		   editor_field.setText("0,00");
                            	   }
                               }
                           });

                 	   editor_field.setHorizontalAlignment(SwingConstants.RIGHT);
                       editor_field.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                       field2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                  		// pan lays field2 out at a fixed 210 px with icona2 filling the remaining
                  		// width.
                  		GroupLayout gl_pan = new GroupLayout(pan);
                  		pan.setLayout(gl_pan);
                  		gl_pan.setHorizontalGroup(
                  			gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                  				.addGroup(gl_pan.createSequentialGroup()
                  					.addComponent(field2, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)
                  					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  					.addComponent(icona2, GroupLayout.DEFAULT_SIZE, 3, Short.MAX_VALUE)
                  					.addContainerGap())
                  		);
                  		gl_pan.setVerticalGroup(
                  			gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                  				.addGroup(gl_pan.createSequentialGroup()
                  					.addGroup(gl_pan.createParallelGroup(GroupLayout.Alignment.LEADING)
                  						.addComponent(field2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  						.addComponent(icona2, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                  					.addContainerGap())
                  		);

                          // In panIcon field2 gets width 0 and icona2 a fixed 15 px, so this panel
                          // shows only the button; it is the editor component of article column 1.
                          GroupLayout layIcon = new GroupLayout(panIcon);
                          panIcon.setLayout(layIcon);
                          layIcon.setHorizontalGroup(layIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                          	.addGroup(layIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                          		.addGroup(layIcon.createSequentialGroup()
                          			.addGap(4, 4, 4)
                          			.addComponent(field2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                          			.addContainerGap(12, Short.MAX_VALUE)))
                          	.addGroup(layIcon.createSequentialGroup()
                          				.addComponent(icona2, GroupLayout.PREFERRED_SIZE, 15 , GroupLayout.PREFERRED_SIZE)
                          				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                          );
                          layIcon.setVerticalGroup(layIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                          	.addGroup(layIcon.createParallelGroup(GroupLayout.Alignment.LEADING)
                          		.addGroup(layIcon.createSequentialGroup()
                          			.addContainerGap()
                          			.addComponent(field2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                          			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                          	.addComponent(icona2)
                          		
                          );
                     // Each lookup below uses the same walk. For every matching element, the child
                     // named "id" becomes the cybMultiString ID and a second named child its
                     // description. A missing child leaves that part null, and a repeated child
                     // keeps the last value.
                     tempContratti.removeAllElements();
             		// Contracts: "contratti" elements with "id" and "numero" children feed
             		// combo_contratti, the editor of spedizione_table column 1.
             		XMLContr= Main.ServerCall("magazzino/listinoFed", "azione=contratti");
             		NodeList NLContr= XMLContr.getElementsByTagName("contratti");
             		for (int i=0;i<NLContr.getLength();i++){
             			String tmpcod=null;
             			String tmpdescr=null;
             			for (int j=0; j<NLContr.item(i).getChildNodes().getLength(); j++){
             				if (((NLContr.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
             					tmpcod=((NLContr.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             				if (((NLContr.item(i)).getChildNodes()).item(j).getNodeName().equals("numero")) {
             					tmpdescr=((NLContr.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             			}
             			tempContratti.add(new cybMultiString(tmpcod,tmpdescr));
             		}
             		combo_contratti.setObjList(tempContratti);
             		combo_contratti.setSearchAsYouType(true);

             		
             		tempZoneAz.removeAllElements();
             		XMLAZ= Main.ServerCall("magazzino/listinoFed", "azione=ZonaAz");
             		NodeList NLAz= XMLAZ.getElementsByTagName("zona");
             		for (int i=0;i<NLAz.getLength();i++){
             			String tmpcod=null;
             			String tmpdescr=null;
             			for (int j=0; j<NLAz.item(i).getChildNodes().getLength(); j++){
             				if (((NLAz.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
             					tmpcod=((NLAz.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             				if (((NLAz.item(i)).getChildNodes()).item(j).getNodeName().equals("nome")) {
             					tmpdescr=((NLAz.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             			}
             			tempZoneAz.add(new cybMultiString(tmpcod,tmpdescr));
             		}
             		// Currencies come from another module's endpoint, with "id" and "descrizione"
             		// children. Divisa_combo shows and selects by ID (set in initComponents),
             		// which is why RichiamaListino and the new action select it with
             		// setSelectedItemID.
             		tempDivise.removeAllElements();
             		XMLDiv= Main.ServerCall("anagrafiche/clienti", "RPC_azione=divisa");
             		NodeList NDIV= XMLDiv.getElementsByTagName("divisa");
             		for (int i=0;i<NDIV.getLength();i++){
             			String tmpcod=null;
             			String tmpdescr=null;
             			for (int j=0; j<NDIV.item(i).getChildNodes().getLength(); j++){
             				if (((NDIV.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
             					tmpcod=((NDIV.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             				if (((NDIV.item(i)).getChildNodes()).item(j).getNodeName().equals("descrizione")) {
             					tmpdescr=((NDIV.item(i)).getChildNodes()).item(j).getTextContent();
             				} 
             			}
             			tempDivise.add(new cybMultiString(tmpcod,tmpdescr));
             		}
                	Divisa_combo.setObjList(tempDivise);
                	Divisa_combo.setSearchAsYouType(true);
                	
                	// Carriers: "spedizioniere" elements with "id" and "nome" children. Their IDs
                	// are what combo_spedizioniereItemStateChanged compares to choose which zone
                	// list to fetch.
                	tempSPED.removeAllElements();
             		XMLSped= Main.ServerCall("tabelle/contratti", "RPC_azione=fillSpedizioniere");
             		NodeList NSped= XMLSped.getElementsByTagName("spedizioniere");
                	for (int i=0;i<NSped.getLength();i++){
                		String tmpcod=null;
                		String tmpdescr=null;
                		for (int j=0; j<NSped.item(i).getChildNodes().getLength(); j++){
                			if (((NSped.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
                				tmpcod=((NSped.item(i)).getChildNodes()).item(j).getTextContent();
                			} 
                			if (((NSped.item(i)).getChildNodes()).item(j).getNodeName().equals("nome")) {
                				tmpdescr=((NSped.item(i)).getChildNodes()).item(j).getTextContent();
                			} 
                		}
                		tempSPED.add(new cybMultiString(tmpcod,tmpdescr));
                	}
                	combo_spedizioniere.setObjList(tempSPED);
                	combo_spedizioniere.setSearchAsYouType(true);
                	
             		// The two list types are fixed here rather than fetched. RichiamaListino maps
             		// the server text "Import"/"Export" to index 0/1, ListinoAbilitato(1)
             		// preselects ID "2", and save sends the chosen item's description, not its ID.
             		tempTipiListino.add(new cybMultiString("1","Import"));
             		tempTipiListino.add(new cybMultiString("2","Export"));
                 	TipoListino_combo.setObjList(tempTipiListino);
                 	TipoListino_combo.setSearchAsYouType(false);
                  	
                 	// Start in the no-list state: only NEW and ESCI enabled. RichiamaListino
                 	// switches to ButtonSiListino once a list has loaded.
                 	ButtonNoListino();
                  	ToolBar.getButton("but_print").setEnabledInNavigating(false);
                  	ToolBar.getButton("but_print").setActiveInNavigating(false);
                      ButtonStateVis();
                      // Loads the last list (delta 999 from IdC 0) before the models are attached
                      // below. This works because CaricaRighe installs model on spedizione_table
                      // itself before writing rows.
                      RichiamaListino(999);
   
                      spedizione_table.setModel(model);
                      articolo_table.setModel(model2);
                  
                      // DimensioneColonne pins preferred, minimum and maximum width to one value,
                      // so width 0 hides a column. Visible columns: spedizione 0 (435) and 2
                      // (470); articles 0 (478), 1 (20), 2 and 3 (197 each).
                      DimensioneColonne(0,435,spedizione_table);
                      DimensioneColonne(1,0,spedizione_table);
                      DimensioneColonne(2,470,spedizione_table);
                      DimensioneColonne(3,0,spedizione_table);
                      DimensioneColonne(4,0,spedizione_table);
                      DimensioneColonne(5,0,spedizione_table);
                      DimensioneColonne(6,0,spedizione_table);
                      DimensioneColonne(7,0,spedizione_table);

                      DimensioneColonne(0,478,articolo_table);
                      DimensioneColonne(1,20,articolo_table);
                      DimensioneColonne(2,197,articolo_table);
                      DimensioneColonne(3,197,articolo_table);
                      DimensioneColonne(4,0,articolo_table);
                      DimensioneColonne(5,0,articolo_table);

                 // The article scroll pane always shows its vertical bar; the table's preferred
                 // height is set by hand elsewhere, so the bar does not appear or vanish as rows
                 // change.
                 jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
                      
                      
                      // The four editor combos get the same flags, ID off and description on, for
                      // both view and selection.
                      combo_codice.setViewID(false);
                      combo_codice.setViewDescr(true);
                      combo_codice.setSelectID(false);
                      combo_codice.setSelectDescr(true);
                      
                      combo_contratti.setViewID(false);
                      combo_contratti.setViewDescr(true);
                      combo_contratti.setSelectID(false);
                      combo_contratti.setSelectDescr(true);
                      
                      combo_zonaaz.setViewID(false);
                      combo_zonaaz.setViewDescr(true);
                      combo_zonaaz.setSelectID(false);
                      combo_zonaaz.setSelectDescr(true);
                      
                      combo_zonafed.setViewID(false);
                      combo_zonafed.setViewDescr(true);
                      combo_zonafed.setSelectID(false);
                      combo_zonafed.setSelectDescr(true);
                      
                      // A change in the type or zone editor refreshes the article panel for the
                      // selected row, through Combo_CodiceItemStateChanged and
                      // Combo_AziendaItemStateChanged.
                      combo_codice.addItemListener(new ItemListener() {
	                      public void itemStateChanged(ItemEvent evt) {
	                    	  Combo_CodiceItemStateChanged(evt);
	                      }
	                  });
                      
                      combo_zonaaz.addItemListener(new ItemListener() {
	                      public void itemStateChanged(ItemEvent evt) {
	                    	  Combo_AziendaItemStateChanged(evt);
	                      }
	                  });
                   	
                       // Column editors for the shipment table. Column 1 uses combo_contratti even
                       // though its width is 0.
                       spedizione_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditorPan(combo_codice,true));
                       spedizione_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditorPan(combo_contratti,true));
                       spedizione_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(combo_zonaaz,true));
                       // JTable.setModel does nothing when given the model already installed, so
                       // the editors set just above are kept.
                       spedizione_table.setModel(model);
                       
                       // Article editors. Columns 2 and 3 share editor_field; column 1 uses
                       // panIcon; column 4 uses formatted_field inside pannelloform; column 5 uses
                       // combo_zonafed.
                       articolo_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditorPan(field2));
                       articolo_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditorPan(panIcon,false));
                       articolo_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditorPan(editor_field));
                       articolo_table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditorPan(editor_field));
                       articolo_table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditorPan(pannelloform,formatted_field));
                       articolo_table.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditorPan(combo_zonafed,true));
                       

                		articolo_table.getColumnModel().getColumn(2).setCellRenderer(new DafaultTableCellRendererPan("R"));
                		articolo_table.getColumnModel().getColumn(3).setCellRenderer(new DafaultTableCellRendererPan("R"));
                		articolo_table.getColumnModel().getColumn(4).setCellRenderer(new DafaultTableCellRendererPan("R"));
                		articolo_table.getColumnModel().getColumn(1).setCellRenderer(new CybTableCellRenderer("L",false,"search_15","search_15"));
                  
                      // No-op for the same reason as the earlier repeat call: model2 is already
                      // installed, so the editors and renderers stay.
                      articolo_table.setModel(model2);
                      // The row-level listener gets both models, both tables and all four combos;
                      // the article listener gets model2, its table and combo_zonafed.
                      spedizione_table.getModel().addTableModelListener(new TableModelListenerListino(model,spedizione_table,combo_codice,combo_contratti,combo_zonaaz,model2,articolo_table,combo_zonafed));
                      articolo_table.getModel().addTableModelListener(new TableModelListenerListinoArt(model2,articolo_table,combo_zonafed));
                    }
                
                    /**
                     * Builds every widget and layout; nothing here calls the server, so it can run
                     * before any lookup list exists. The constructor relies on these fields being
                     * non-null when it continues.
                     */
                    private void initComponents() {

                        PanelContainer = new cybPanel();
                        PanelMain = new cybPanel();
                        statusPanel = new javax.swing.JPanel();
                        tab_main = new javax.swing.JTabbedPane();
                        Listino = new javax.swing.JPanel();
                        jPanel2 = new javax.swing.JPanel();
                        jScrollPane1 = new javax.swing.JScrollPane();
                        spedizione_table = new cybTable();
                        jToolBar1 = new javax.swing.JToolBar();
                        NUOVA_RIGA = new javax.swing.JButton();
                        SU = new javax.swing.JButton();
                        GIU = new javax.swing.JButton();
                        DELETE = new javax.swing.JButton();
                        art_tab = new javax.swing.JPanel();
                        jPanel1 = new javax.swing.JPanel();
                        jScrollPane2 = new javax.swing.JScrollPane();
                        articolo_table = new cybTable(); 
                        jToolBar2 = new javax.swing.JToolBar();
                        NUOVA_RIGA1 = new javax.swing.JButton();
                        SALVA_RIGHE = new javax.swing.JButton();
                        SU1 = new javax.swing.JButton();
                        GIU1 = new javax.swing.JButton();
                        DELETE1 = new javax.swing.JButton();
                        tipoSped_text = new cybTextField();
                        jLabel2 = new javax.swing.JLabel();
                        jLabel1 = new javax.swing.JLabel();
                        zonaAz_text = new cybTextField();
                        listino = new javax.swing.JLabel();
                        data = new javax.swing.JLabel();
                        divisa_text = new cybTextField();
                        divisa = new javax.swing.JLabel();
                        codice_listino = new cybTextField( );
                        codice_listino.setID("1");
                        ragsoc_pane = new javax.swing.JScrollPane();
                        descrizione_text = new cybTextPane();
                        descrizione_text.setID("2");
                        listino1 = new javax.swing.JLabel();
                        listino2 = new javax.swing.JLabel();
                        Divisa_combo = new cybComboBox();
                        Data_text = new cybDatePicker();
                        Data_text.setID("3");
                        TipoListino_combo = new cybComboBox();
                        TipoListino_combo.setID("5");
                        DataFine_text = new cybDatePicker();
                        DataFine_text.setID("4");
                        data1 = new javax.swing.JLabel();
                        combo_spedizioniere = new cybComboBox();
                        combo_spedizioniere.setID("6");
                        listino3 = new javax.swing.JLabel();
                        ESCI=new javax.swing.JButton();

                        lbl_wait = new JLabel();
                        lock_lbl = new JLabel();
                        status_MessageLabel = new javax.swing.JLabel();

                        // Closing is never automatic: the window listener below routes it to
                        // formWindowClosing, which may ask for confirmation and disposes only on
                        // success.
                        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
                        setTitle("Listino Spedizionieri");
                        setIconImage(Main.RetrieveIcon("logo5","gif").getImage());
                        setName("anag_listinoFed");
                        setResizable(false);
                        addWindowListener(new java.awt.event.WindowAdapter() {
                            public void windowClosing(java.awt.event.WindowEvent evt) {
                                formWindowClosing(evt);
                            }
                        });

                        // The container's preferred size, together with setResizable(false) and
                        // pack() at the end, fixes the window size.
                        PanelContainer.setPreferredSize(new java.awt.Dimension(887, 678));  

                        PanelMain.setBorder(javax.swing.BorderFactory.createEtchedBorder());


                        tab_main.setFont(new java.awt.Font("DejaVu Serif", 0, 12)); // NOI18N

                        Listino.setBorder(javax.swing.BorderFactory.createCompoundBorder());
                        Listino.setAutoscrolls(true);
                        Listino.setPreferredSize(new java.awt.Dimension(875, 339));



                        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tabella", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

                        jScrollPane1.setBorder(new RoundedBorder(RADIUS));
                        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                        
                        spedizione_table.setBackground(new java.awt.Color(240, 240, 240));
                        spedizione_table.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        // Placeholder three-column model; the constructor replaces it with model,
                        // which rebuilds the columns.
                        spedizione_table.setModel(new javax.swing.table.DefaultTableModel(
                            new Object [][] {},
                            new String [] {
                            "Tipo Spedizione", "Contratto","Zona FedEx"
                        }));
                        // With autoresize off and a fixed preferred size, the table height is
                        // managed by hand. CaricaRighe and the row add/delete actions recompute it
                        // once 29 or more rows are present.
                        spedizione_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
                        // The table starts disabled; ListinoAbilitato enables it and
                        // disattivaCampi / ListinoDisabilitato disable it again.
                        spedizione_table.setEnabled(false);
                        spedizione_table.setMaximumSize(new java.awt.Dimension(456, 467));
                        spedizione_table.setMinimumSize(new java.awt.Dimension(456, 467));
                        spedizione_table.setPreferredSize(new java.awt.Dimension(956, 467));
                        spedizione_table.setRequestFocusEnabled(false);
                        spedizione_table.setSelectionBackground(new java.awt.Color(255, 255, 255));
                        spedizione_table.setSelectionForeground(new java.awt.Color(0, 0, 0));
                        // Mouse presses drive row selection, the highlight toggle and the article
                        // panel; key presses only repaint the selection white.
                        spedizione_table.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mousePressed(java.awt.event.MouseEvent evt) {
                            	spedizione_tableMousePressed(evt);
                            }
                        });
                        spedizione_table.addKeyListener(new java.awt.event.KeyAdapter() {
                            public void keyPressed(java.awt.event.KeyEvent evt) {
                            	spedizione_tableKeyPressed(evt);
                            }
                        });
                        jScrollPane1.setViewportView(spedizione_table);

                        // Row buttons for the shipment table (add, up, down, delete). All start
                        // disabled and are enabled by ListinoAbilitato according to the row count.
                        jToolBar1.setFloatable(false);
                        jToolBar1.setAlignmentY(0.42857143F);

                        NUOVA_RIGA.setIcon(Main.RetrieveIcon("new_16"));
                        NUOVA_RIGA.setBorderPainted(false);
                        NUOVA_RIGA.setEnabled(false);
                        NUOVA_RIGA.setFocusable(false);
                        NUOVA_RIGA.setHorizontalTextPosition(SwingConstants.CENTER);
                        NUOVA_RIGA.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        NUOVA_RIGA.setMaximumSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA.setMinimumSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA.setPreferredSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA.setPressedIcon(Main.RetrieveIcon("new_16"));
                        NUOVA_RIGA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        NUOVA_RIGA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NUOVA_RIGAActionPerformed(evt);
                            }
                        });
                        jToolBar1.add(NUOVA_RIGA);

                        SU.setIcon(Main.RetrieveIcon("su_16"));
                        SU.setBorderPainted(false);
                        SU.setEnabled(false);
                        SU.setFocusable(false);
                        SU.setHorizontalTextPosition(SwingConstants.CENTER);
                        SU.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        SU.setMaximumSize(new java.awt.Dimension(22, 20));
                        SU.setMinimumSize(new java.awt.Dimension(22, 20));
                        SU.setPreferredSize(new java.awt.Dimension(22, 20));
                        SU.setPressedIcon(Main.RetrieveIcon("su_16"));
                        SU.setRequestFocusEnabled(false);
                        SU.setVerticalTextPosition(SwingConstants.BOTTOM);
                        SU.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                SUActionPerformed(evt);
                            }
                        });
                        jToolBar1.add(SU);

                        GIU.setIcon(Main.RetrieveIcon("giu_16"));
                        GIU.setBorderPainted(false);
                        GIU.setEnabled(false);
                        GIU.setFocusable(false);
                        GIU.setHorizontalTextPosition(SwingConstants.CENTER);
                        GIU.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        GIU.setMaximumSize(new java.awt.Dimension(22, 20));
                        GIU.setMinimumSize(new java.awt.Dimension(22, 20));
                        GIU.setPreferredSize(new java.awt.Dimension(22, 20));
                        GIU.setPressedIcon(Main.RetrieveIcon("giu_16"));
                        GIU.setRequestFocusEnabled(false);
                        GIU.setVerticalTextPosition(SwingConstants.BOTTOM);
                        GIU.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                GIUActionPerformed(evt);
                            }
                        });
                        jToolBar1.add(GIU);

                        DELETE.setIcon(Main.RetrieveIcon("trash_16"));
                        DELETE.setBorderPainted(false);
                        DELETE.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                        DELETE.setEnabled(false);
                        DELETE.setFocusable(false);
                        DELETE.setHorizontalTextPosition(SwingConstants.CENTER);
                        DELETE.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        DELETE.setMaximumSize(new java.awt.Dimension(22, 20));
                        DELETE.setMinimumSize(new java.awt.Dimension(22, 20));
                        DELETE.setPreferredSize(new java.awt.Dimension(22, 20));
                        DELETE.setPressedIcon(Main.RetrieveIcon("trash_16"));
                        DELETE.setRequestFocusEnabled(false);
                        DELETE.setVerticalTextPosition(SwingConstants.BOTTOM);
                        DELETE.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                DELETEActionPerformed(evt);
                            }
                        });
                        jToolBar1.add(DELETE);


                        // Menu is an invisible toolbar whose JButtons act as state holders. Code
                        // enables and disables them throughout, and several handlers read
                        // SALVA.isEnabled() to tell whether an edit is in progress. The toolbar
                        // the user clicks is ToolBar, whose events call the same handler methods.
                        Menu = new JToolBar();
                        Menu.setVisible(false);
                        
                        NEW = new javax.swing.JButton();
                        MODIFICA = new javax.swing.JButton();
                        SALVA = new javax.swing.JButton();
                        COPIA = new javax.swing.JButton();
                        STAMPA = new javax.swing.JButton();
                        CERCA = new javax.swing.JButton();
                        FILTRO = new javax.swing.JButton();
                        PRIMO = new javax.swing.JButton();
                        BACK = new javax.swing.JButton();
                        NEXT = new javax.swing.JButton();
                        ULTIMO = new javax.swing.JButton();
                        ELIMINA = new javax.swing.JButton();
                        RITORNA = new javax.swing.JButton();
                        
                        Menu.setFloatable(false);
                        Menu.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                        Menu.setDoubleBuffered(true);
                        Menu.setEnabled(false);

                        NEW.setIcon(Main.RetrieveIcon("new_24")); 
                        NEW.setToolTipText("Nuovo");
                        NEW.setBorderPainted(false);
                        NEW.setFocusable(false);
                        NEW.setHorizontalTextPosition(SwingConstants.CENTER);
                        NEW.setVerticalTextPosition(SwingConstants.BOTTOM);
                        NEW.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_newActionPerformed();
                            }
                        });

                        Menu.add(NEW);

                        MODIFICA.setIcon(Main.RetrieveIcon("mod_24")); 
                        MODIFICA.setToolTipText("Modifica");
                        MODIFICA.setBorderPainted(false);
                        MODIFICA.setFocusable(false);
                        MODIFICA.setHorizontalTextPosition(SwingConstants.CENTER);
                        MODIFICA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        MODIFICA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_editActionPerformed();
                            }
                        });

                        Menu.add(MODIFICA);

                        SALVA.setIcon(Main.RetrieveIcon("save_24")); 
                        SALVA.setToolTipText("Salva");
                        SALVA.setBorderPainted(false);
                        SALVA.setEnabled(false);
                        SALVA.setFocusable(false);
                        SALVA.setHorizontalTextPosition(SwingConstants.CENTER);
                        SALVA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        SALVA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_saveActionPerformed();
                            }
                        });

                        Menu.add(SALVA);

                        COPIA.setIcon(Main.RetrieveIcon("Copy_24")); 
                        COPIA.setToolTipText("Copia");
                        COPIA.setBorderPainted(false);
                        COPIA.setFocusable(false);
                        COPIA.setHorizontalTextPosition(SwingConstants.CENTER);
                        COPIA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        COPIA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                            	COPIAActionPerformed();
                            }
                        });

                        Menu.add(COPIA);


                        STAMPA.setIcon(Main.RetrieveIcon("print_24")); 
                        STAMPA.setToolTipText("Stampa");
                        STAMPA.setBorderPainted(false);
                        STAMPA.setFocusable(false);
                        STAMPA.setHorizontalTextPosition(SwingConstants.CENTER);
                        STAMPA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        STAMPA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_printActionPerformed();
                            }
                        });

                        Menu.add(STAMPA);

                        CERCA.setIcon(Main.RetrieveIcon("search_24")); 
                        CERCA.setToolTipText("Cerca");
                        CERCA.setBorderPainted(false);
                        CERCA.setFocusable(false);
                        CERCA.setHorizontalTextPosition(SwingConstants.CENTER);
                        CERCA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        CERCA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_searchActionPerformed();
                            }
                        });

                        Menu.add(CERCA);

                        FILTRO.setIcon(Main.RetrieveIcon("filtro_24")); 
                        FILTRO.setToolTipText("Filtro");
                        FILTRO.setBorderPainted(false);
                        FILTRO.setEnabled(false);
                        FILTRO.setFocusable(false);
                        FILTRO.setHorizontalTextPosition(SwingConstants.CENTER);
                        FILTRO.setVerticalTextPosition(SwingConstants.BOTTOM);
                        FILTRO.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_launchActionPerformed();
                            }
                        });

                        Menu.add(FILTRO);

                        PRIMO.setIcon(Main.RetrieveIcon("first_24")); 
                        PRIMO.setToolTipText("Primo");
                        PRIMO.setBorderPainted(false);
                        PRIMO.setFocusable(false);
                        PRIMO.setHorizontalTextPosition(SwingConstants.CENTER);
                        PRIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
                        PRIMO.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_beginActionPerformed();
                            }
                        });

                        Menu.add(PRIMO);

                        BACK.setIcon(Main.RetrieveIcon("back_24")); 
                        BACK.setToolTipText("Precedente");
                        BACK.setBorderPainted(false);
                        BACK.setFocusable(false);
                        BACK.setHorizontalTextPosition(SwingConstants.CENTER);
                        BACK.setVerticalTextPosition(SwingConstants.BOTTOM);
                        BACK.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_prevActionPerformed();
                            }
                        });

                        Menu.add(BACK);

                        NEXT.setIcon(Main.RetrieveIcon("next_24")); 
                        NEXT.setToolTipText("Precedente");
                        NEXT.setBorderPainted(false);
                        NEXT.setFocusable(false);
                        NEXT.setHorizontalTextPosition(SwingConstants.CENTER);
                        NEXT.setVerticalTextPosition(SwingConstants.BOTTOM);
                        NEXT.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_nextActionPerformed();
                            }
                        });

                        Menu.add(NEXT);

                        ULTIMO.setIcon(Main.RetrieveIcon("last_24")); 
                        ULTIMO.setToolTipText("Ultimo");
                        ULTIMO.setBorderPainted(false);
                        ULTIMO.setFocusable(false);
                        ULTIMO.setHorizontalTextPosition(SwingConstants.CENTER);
                        ULTIMO.setVerticalTextPosition(SwingConstants.BOTTOM);
                        ULTIMO.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_endActionPerformed();
                            }
                        });

                        Menu.add(ULTIMO);

                        ELIMINA.setIcon(Main.RetrieveIcon("trash_24")); 
                        ELIMINA.setToolTipText("Cancella");
                        ELIMINA.setBorderPainted(false);
                        ELIMINA.setFocusable(false);
                        ELIMINA.setHorizontalTextPosition(SwingConstants.CENTER);
                        ELIMINA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        ELIMINA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_deleteActionPerformed();
                            }
                        });

                        Menu.add(ELIMINA);

                        RITORNA.setIcon(Main.RetrieveIcon("esci_24")); 
                        RITORNA.setToolTipText("Annulla");
                        RITORNA.setBorderPainted(false);
                        RITORNA.setFocusable(false);
                        RITORNA.setHorizontalTextPosition(SwingConstants.CENTER);
                        RITORNA.setVerticalTextPosition(SwingConstants.BOTTOM);
                        RITORNA.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_undoActionPerformed();
                            }
                        });

                        Menu.add(RITORNA);

                        // Registers Menu with the cybFrame base; ToolBar is registered the same
                        // way after it is built, further down.
                        SetToolbar(Menu);
                        
                        // Shipment tab: toolbar and the hidden Menu share the top row; the scroll
                        // pane below is 912 wide and 497 high.
                        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
                        jPanel2.setLayout(jPanel2Layout);
                        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap().addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 912, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel2Layout.createSequentialGroup().addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 245, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 551, Short.MAX_VALUE).addComponent(Menu, GroupLayout.PREFERRED_SIZE, 77,GroupLayout.PREFERRED_SIZE).addGap(59)));
                        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(Menu,GroupLayout.PREFERRED_SIZE,21,GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 497, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
                        
                        GroupLayout ListinoLayout = new GroupLayout(Listino);
                        Listino.setLayout(ListinoLayout);
                        ListinoLayout.setHorizontalGroup(ListinoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(ListinoLayout.createSequentialGroup().addContainerGap().addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

                        ListinoLayout.setVerticalGroup(ListinoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(ListinoLayout.createSequentialGroup().addContainerGap().addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

                        tab_main.addTab("Listino", Listino);

                        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tabella", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(204, 204, 204))); // NOI18N

                        jScrollPane2.setBorder(new RoundedBorder(RADIUS));
                        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                        
                        articolo_table.setBackground(new java.awt.Color(240, 240, 240));
                        articolo_table.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        articolo_table.setModel(new javax.swing.table.DefaultTableModel(
                            new Object [][] {},
                            new String [] {
                            "Articolo", "Peso","Prezzo","Costo","Zona"
                        }
                        ) 
                        {
											private static final long serialVersionUID = 1L;
											Class[] types = new Class [] {
                                java.lang.Object.class, java.lang.Float.class, java.lang.Float.class, java.lang.Float.class, java.lang.Object.class
                            };
                            boolean[] canEdit = new boolean [] {
                                true,true, true, true, false
                            };

                            public Class getColumnClass(int columnIndex) {
                                return types [columnIndex];
                            }

                            public boolean isCellEditable(int rowIndex, int columnIndex) {
                               
                                return canEdit [columnIndex];
                            }
                        });
                        articolo_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
                        articolo_table.setEnabled(false);
                        articolo_table.setMaximumSize(new java.awt.Dimension(459, 467));
                        articolo_table.setMinimumSize(new java.awt.Dimension(459, 467));
                        articolo_table.setPreferredSize(new java.awt.Dimension(959, 467));
                        articolo_table.setRequestFocusEnabled(false);
                        articolo_table.setSelectionBackground(new java.awt.Color(255, 255, 255));
                        articolo_table.setSelectionForeground(new java.awt.Color(0, 0, 0));
                        articolo_table.addMouseListener(new java.awt.event.MouseAdapter() {
                            public void mousePressed(java.awt.event.MouseEvent evt) {
                            	articolo_tableMousePressed(evt);
                            }
                        });
                        articolo_table.addKeyListener(new java.awt.event.KeyAdapter() {
                            public void keyPressed(java.awt.event.KeyEvent evt) {
                            	articolo_tableKeyPressed(evt);
                            }
                        });
                        jScrollPane2.setViewportView(articolo_table);

                        // Row buttons for the article table (add, save rows, up, down, delete).
                        // They stay disabled until a shipment row with type and zone is chosen.
                        jToolBar2.setFloatable(false);
                        jToolBar2.setAlignmentY(0.42857143F);

                        jToolBar2.setMaximumSize(new java.awt.Dimension(30, 9));
                        jToolBar2.setMinimumSize(new java.awt.Dimension(30, 9));

                        NUOVA_RIGA1.setIcon(Main.RetrieveIcon("new_16"));
                        NUOVA_RIGA1.setBorderPainted(false);
                        NUOVA_RIGA1.setEnabled(false);
                        NUOVA_RIGA1.setFocusable(false);
                        NUOVA_RIGA1.setHorizontalTextPosition(SwingConstants.CENTER);
                        NUOVA_RIGA1.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        NUOVA_RIGA1.setMaximumSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA1.setMinimumSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA1.setPreferredSize(new java.awt.Dimension(22, 20));
                        NUOVA_RIGA1.setPressedIcon(Main.RetrieveIcon("new_16"));
                        NUOVA_RIGA1.setVerticalTextPosition(SwingConstants.BOTTOM);
                        NUOVA_RIGA1.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                NUOVA_RIGA1ActionPerformed(evt);
                            }
                        });
                        jToolBar2.add(NUOVA_RIGA1);

                        SALVA_RIGHE.setIcon(Main.RetrieveIcon("save_16"));
                        SALVA_RIGHE.setBorderPainted(false);
                        SALVA_RIGHE.setEnabled(false);
                        SALVA_RIGHE.setFocusable(false);
                        SALVA_RIGHE.setHorizontalTextPosition(SwingConstants.CENTER);
                        SALVA_RIGHE.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        SALVA_RIGHE.setMaximumSize(new java.awt.Dimension(22, 20));
                        SALVA_RIGHE.setMinimumSize(new java.awt.Dimension(22, 20));
                        SALVA_RIGHE.setPreferredSize(new java.awt.Dimension(22, 20));
                        SALVA_RIGHE.setPressedIcon(Main.RetrieveIcon("save_16"));
                        SALVA_RIGHE.setVerticalTextPosition(SwingConstants.BOTTOM);
                        SALVA_RIGHE.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                SALVA_RIGHEActionPerformed(evt);
                            }
                        });
                        jToolBar2.add(SALVA_RIGHE);

                        SU1.setIcon(Main.RetrieveIcon("su_16"));
                        SU1.setBorderPainted(false);
                        SU1.setEnabled(false);
                        SU1.setFocusable(false);
                        SU1.setHorizontalTextPosition(SwingConstants.CENTER);
                        SU1.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        SU1.setMaximumSize(new java.awt.Dimension(22, 20));
                        SU1.setMinimumSize(new java.awt.Dimension(22, 20));
                        SU1.setPreferredSize(new java.awt.Dimension(22, 20));
                        SU1.setPressedIcon(Main.RetrieveIcon("su_16"));
                        SU1.setRequestFocusEnabled(false);
                        SU1.setVerticalTextPosition(SwingConstants.BOTTOM);
                        SU1.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                SU1ActionPerformed(evt);
                            }
                        });
                        jToolBar2.add(SU1);

                        GIU1.setIcon(Main.RetrieveIcon("giu_16"));
                        GIU1.setBorderPainted(false);
                        GIU1.setEnabled(false);
                        GIU1.setFocusable(false);
                        GIU1.setHorizontalTextPosition(SwingConstants.CENTER);
                        GIU1.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        GIU1.setMaximumSize(new java.awt.Dimension(22, 20));
                        GIU1.setMinimumSize(new java.awt.Dimension(22, 20));
                        GIU1.setPreferredSize(new java.awt.Dimension(22, 20));
                        GIU1.setPressedIcon(Main.RetrieveIcon("giu_16"));
                        GIU1.setRequestFocusEnabled(false);
                        GIU1.setVerticalTextPosition(SwingConstants.BOTTOM);
                        GIU1.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                GIU1ActionPerformed(evt);
                            }
                        });
                        jToolBar2.add(GIU1);

                        DELETE1.setIcon(Main.RetrieveIcon("trash_16"));
                        DELETE1.setBorderPainted(false);
                        DELETE1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                        DELETE1.setEnabled(false);
                        DELETE1.setFocusable(false);
                        DELETE1.setHorizontalTextPosition(SwingConstants.CENTER);
                        DELETE1.setMargin(new java.awt.Insets(2, 5, 2, 5));
                        DELETE1.setMaximumSize(new java.awt.Dimension(22, 20));
                        DELETE1.setMinimumSize(new java.awt.Dimension(22, 20));
                        DELETE1.setPreferredSize(new java.awt.Dimension(22, 20));
                        DELETE1.setPressedIcon(Main.RetrieveIcon("trash_16"));
                        DELETE1.setRequestFocusEnabled(false);
                        DELETE1.setVerticalTextPosition(SwingConstants.BOTTOM);
                        DELETE1.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                DELETE1ActionPerformed(evt);
                            }
                        });
                        jToolBar2.add(DELETE1);
                        // Read-only fields echoing the type and zone of the shipment row whose
                        // articles are shown; they are cleared whenever the article panel is
                        // emptied.
                        tipoSped_text.setEditable(false);
                        tipoSped_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        tipoSped_text.setHorizontalAlignment(SwingConstants.LEFT);

                        tipoSped_text.setBorder(new RoundedBorder(RADIUS));

                        jLabel2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        jLabel2.setText("Tipo Spedizione:");

                        jLabel1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        jLabel1.setText("Zona Azienda:");

                        zonaAz_text.setEditable(false);
                        zonaAz_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        zonaAz_text.setHorizontalAlignment(SwingConstants.LEFT);
                        zonaAz_text.setBorder(new RoundedBorder(RADIUS));

                        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                        jPanel1.setLayout(jPanel1Layout);
                        jPanel1Layout.setHorizontalGroup(
                            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jToolBar2, javax.swing.GroupLayout.PREFERRED_SIZE, 245, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(94)
                                        .addComponent(jLabel2)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(tipoSped_text, javax.swing.GroupLayout.PREFERRED_SIZE, 196,javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(33)
                                        .addComponent(jLabel1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(zonaAz_text,javax.swing.GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 912, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
                        );
                        jPanel1Layout.setVerticalGroup(
                            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jToolBar2, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel2)
                                        .addComponent(jLabel1)
                                        .addComponent(zonaAz_text,javax.swing.GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(tipoSped_text ,javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 479, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(32, Short.MAX_VALUE))
                        );


                        GroupLayout art_tabLayout = new GroupLayout(art_tab);
                        art_tab.setLayout(art_tabLayout);
                        art_tabLayout.setHorizontalGroup(
                            art_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(art_tabLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 944, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        );
                        art_tabLayout.setVerticalGroup(
                            art_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(art_tabLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,565,GroupLayout.PREFERRED_SIZE))
                        );

                        tab_main.addTab("Articoli", art_tab);

                        listino.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        listino.setText("Tipo Listino");
                        listino.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

                        data.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        data.setText("Data Inizio Validità");
                        data.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
                        divisa_text.setEditable(false);
                        divisa_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));

                        divisa_text.setBorder(new RoundedBorder(RADIUS));
                        divisa.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        divisa.setText("Divisa");
                        divisa.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));
                        codice_listino.setEditable(false);
                        codice_listino.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        codice_listino.setHorizontalAlignment(SwingConstants.LEFT);

                        codice_listino.setBorder(new RoundedBorder(RADIUS));
                        ragsoc_pane.setBorder(new RoundedBorder(RADIUS));

                        descrizione_text.setBorder(null);
                        descrizione_text.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        descrizione_text.setNextFocusableComponent(TipoListino_combo);
                        descrizione_text.setOpaque(false);
                        ragsoc_pane.setViewportView(descrizione_text);

                        listino1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        listino1.setText("Codice Listino");
                        listino1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

                        listino2.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        listino2.setText("Descrizione");
                        listino2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

                        // Divisa_combo is keyed by ID. Its item listener mirrors the chosen
                        // description into divisa_text, and its key listener clears that text on
                        // typing.
                        Divisa_combo.setBorder(new RoundedBorder(RADIUS));
                        Divisa_combo.setEnabled(false);
                        Divisa_combo.setPreferredSize(new java.awt.Dimension(18, 20));
                        Divisa_combo.setSelectDescr(false);
                        Divisa_combo.setSelectID(true);
                        Divisa_combo.setViewID(true);
                        Divisa_combo.addItemListener(new ItemListener() {
                            public void itemStateChanged(ItemEvent evt) {
                                Divisa_comboItemStateChanged(evt);
                            }
                        });
                        Divisa_combo.addKeyListener(new java.awt.event.KeyAdapter() {
                            public void keyTyped(KeyEvent evt) {
                                Divisa_comboKeyTyped(evt);
                            }
                        });

                        Data_text.setBorder(new RoundedBorder(RADIUS));
                        Data_text.setEnabled(false);
                        Data_text.setMaximumSize(new java.awt.Dimension(32767, 21));
                        Data_text.setMinimumSize(new java.awt.Dimension(82, 21));
                        Data_text.setPreferredSize(new java.awt.Dimension(82, 21));
                        TipoListino_combo.setBorder(new RoundedBorder(RADIUS));
                        TipoListino_combo.setEnabled(false);
                        TipoListino_combo.setMaximumSize(new java.awt.Dimension(2147483647, 20));
                        TipoListino_combo.setMinimumSize(new java.awt.Dimension(80, 20));
                        TipoListino_combo.setPreferredSize(new java.awt.Dimension(18, 20));

                        DataFine_text.setBorder(new RoundedBorder(RADIUS));
                        DataFine_text.setEnabled(false);
                        DataFine_text.setMaximumSize(new java.awt.Dimension(32767, 21));
                        DataFine_text.setMinimumSize(new java.awt.Dimension(82, 21));
                        DataFine_text.setPreferredSize(new java.awt.Dimension(82, 21));

                        data1.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        data1.setText("Data Fine Validità");
                        data1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

                        combo_spedizioniere.setBorder(new RoundedBorder(RADIUS));
                        combo_spedizioniere.setEnabled(false);
                        combo_spedizioniere.setMaximumSize(new java.awt.Dimension(2147483647, 20));
                        combo_spedizioniere.setMinimumSize(new java.awt.Dimension(80, 20));
                        combo_spedizioniere.setPreferredSize(new java.awt.Dimension(18, 20));
                        // A carrier change rebuilds the zone and shipping-type lists used by the
                        // shipment table editors.
                        combo_spedizioniere.addItemListener(new ItemListener() {
                            public void itemStateChanged(ItemEvent evt) {
                            	combo_spedizioniereItemStateChanged(evt);
                            }
                        });

                        listino3.setFont(new java.awt.Font("DejaVu Serif", 0, 12));
                        listino3.setText(" Spedizioniere");
                        listino3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 0));

                        tab_main.getAccessibleContext().setAccessibleName("");
                        
                        ESCI.setIcon(Main.RetrieveIcon("LogOut_24x24"));
                        ESCI.setToolTipText("Esci");
                        ESCI.setBorderPainted(false);
                        ESCI.setFocusable(false);
                        ESCI.setHorizontalTextPosition(SwingConstants.CENTER);
                        ESCI.setVerticalTextPosition(SwingConstants.BOTTOM);
                        ESCI.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                                but_exitActionPerformed();
                            }
                        });
                 
                        lbl_wait.setHorizontalAlignment(SwingConstants.LEFT);
                        lbl_wait.setIcon(Main.RetrieveIcon("attesa","gif"));
                        lbl_wait.setMaximumSize(new java.awt.Dimension(16, 16));
                        lbl_wait.setMinimumSize(new java.awt.Dimension(16, 16));
                        lbl_wait.setPreferredSize(new java.awt.Dimension(16, 16));
                        lbl_wait.setVisible(false);

                        lock_lbl.setHorizontalAlignment(SwingConstants.LEFT);
                        lock_lbl.setIcon(Main.RetrieveIcon("lock"));
                        lock_lbl.setMaximumSize(new java.awt.Dimension(16, 16));
                        lock_lbl.setMinimumSize(new java.awt.Dimension(16, 16));
                        lock_lbl.setPreferredSize(new java.awt.Dimension(16, 16));
                        
                        lbl_wait.setVisible(false);

                        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
                        statusPanel.setLayout(statusPanelLayout);
                        statusPanelLayout.setHorizontalGroup(
                            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, statusPanelLayout.createSequentialGroup()
                                .addContainerGap(908, Short.MAX_VALUE)
                                .addComponent(lbl_wait,javax.swing.GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(14, 14, 14)
                                .addComponent(lock_lbl,javax.swing.GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                        );
                        statusPanelLayout.setVerticalGroup(
                            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(statusPanelLayout.createSequentialGroup()
                                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lbl_wait,javax.swing.GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(lock_lbl,javax.swing.GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                                .addContainerGap())
                        );
                        
                        // Maps each ToolBar event to the same handler the matching Menu button
                        // uses. The three button-management events are deliberately empty.
                        ToolBar= new cybToolBar();
                        ToolBar.addToolBarEventListener(new  cybToolBarEventListener()
            			{
            				public void cybToolBarEventNew(cybToolBarEvent evt) {
            					but_newActionPerformed();
            				}
            				public void cybToolBarEventEdit(cybToolBarEvent evt) {
            					but_editActionPerformed();
            				}
            				public void cybToolBarEventSave(cybToolBarEvent evt) {
            					but_saveActionPerformed();
            				}
            				public void cybToolBarEventPrint(cybToolBarEvent evt) {
            					but_printActionPerformed();
            				}
            				public void cybToolBarEventSearch(cybToolBarEvent evt) {
            					but_searchActionPerformed();
            				}
            				public void cybToolBarEventLaunch(cybToolBarEvent evt) {
            					but_launchActionPerformed();
            				}
            				public void cybToolBarEventBegin(cybToolBarEvent evt) {
            					but_beginActionPerformed();
            				}
            				public void cybToolBarEventPrev(cybToolBarEvent evt) {
            					but_prevActionPerformed();
            				}
            				public void cybToolBarEventNext(cybToolBarEvent evt) {
            					but_nextActionPerformed();
            				}
            				public void cybToolBarEventEnd(cybToolBarEvent evt) {
            					but_endActionPerformed();
            				}
            				public void cybToolBarEventUndo(cybToolBarEvent evt) {
            					but_undoActionPerformed();
            				}
            				public void cybToolBarEventDelete(cybToolBarEvent evt) {
            					but_deleteActionPerformed();
            				}
            				public void cybToolBarEventExit(cybToolBarEvent evt) {
            					but_exitActionPerformed();
            				}
            				public void cybToolBarEventButtonPressed(cybToolBarEvent evt) {
            				}
            				public void cybToolBarEventButtonAdded(cybToolBarEvent evt) {
            				}
            				public void cybToolBarEventButtonRemoved(cybToolBarEvent evt) {
            				}
            			});
            			// Copy button added to the visible toolbar at index 3; it reopens the copy
            			// window through COPIAActionPerformed.
            			but_copia = new cybToolBarButton();
            			but_copia.setIcon(Main.RetrieveIcon("Copy_24"));
            			but_copia.setToolTipText("Copia");
            			but_copia.setActiveInNavigating(true);
            			but_copia.setFocusable(false);
            			but_copia.setHorizontalTextPosition(SwingConstants.CENTER);
            			but_copia.setName("but_copia");                     
            			but_copia.setVerticalTextPosition(SwingConstants.BOTTOM);
            			but_copia.addActionListener(new java.awt.event.ActionListener() {
                            public void actionPerformed(java.awt.event.ActionEvent evt) {
                            	COPIAActionPerformed();
                            }
                        });

            			ToolBar.addButton(but_copia,3);
                                               
                        GroupLayout PanelContainerLayout = new GroupLayout(PanelContainer);
                        PanelContainer.setLayout(PanelContainerLayout);
                        PanelContainerLayout.setHorizontalGroup(
                         
                            PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,PanelContainerLayout.createSequentialGroup()
                                    .addGroup(PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addComponent(ToolBar,javax.swing.GroupLayout.Alignment.LEADING,-1,997, Short.MAX_VALUE)
                                            .addComponent(PanelMain, -1, -1, Short.MAX_VALUE)
                                            .addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 997, Short.MAX_VALUE))
                                    .addGap(1)));

                        PanelContainerLayout.setVerticalGroup(
                            PanelContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelContainerLayout.createSequentialGroup()
                                .addComponent(ToolBar,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                .addGap(1)
                                .addComponent(PanelMain,javax.swing.GroupLayout.DEFAULT_SIZE,javax.swing.GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                                .addGap(6)
                                .addComponent(statusPanel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                        );
                        
                        PanelContainer.setName(getName()); // NOI18N
                        // PanelMain is handed to the base frame; the save error path later calls
                        // PanelMain.setErrors with the server's error list.
                        SetPanelMain(PanelMain);
                        SetToolbar(ToolBar);
                        
                        // The description starts read-only; ListinoAbilitato and the search mode
                        // make it editable.
                        descrizione_text.SetBorder();
                        descrizione_text.setEditable(false);
                        GroupLayout PanelMainLayout = new GroupLayout( PanelMain);
                         PanelMain.setLayout(PanelMainLayout);
                        PanelMainLayout.setHorizontalGroup(
                            PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelMainLayout.createSequentialGroup()
                                .addGap(10)
                                .addComponent(listino1)
                                .addGap(34)
                                .addComponent(listino2)
                                .addGap(378)
                                .addComponent(data)
                                .addGap(46)
                                .addComponent(data1)
                                .addGap(40)
                                .addComponent(listino3))
                            .addGroup(PanelMainLayout.createSequentialGroup()
                                .addGap(10)
                                .addGroup(PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(codice_listino,GroupLayout.PREFERRED_SIZE, 90,GroupLayout.PREFERRED_SIZE)
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(2)
                                        .addComponent(listino))
                                    .addComponent(TipoListino_combo,GroupLayout.PREFERRED_SIZE, 90,GroupLayout.PREFERRED_SIZE))
                                .addGap(25)
                                .addComponent(ragsoc_pane,GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
                                .addGap(25)
                                .addGroup(PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(Data_text,GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(divisa,GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(Divisa_combo,GroupLayout.PREFERRED_SIZE,123,GroupLayout.PREFERRED_SIZE))
                                .addGap(25)
                                .addGroup(PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addComponent(DataFine_text,GroupLayout.PREFERRED_SIZE,113,GroupLayout.PREFERRED_SIZE)
                                        .addGap(25)
                                        .addComponent(combo_spedizioniere, GroupLayout.PREFERRED_SIZE, 137,GroupLayout.PREFERRED_SIZE))
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(1)
                                        .addComponent(divisa_text,GroupLayout.PREFERRED_SIZE,274, GroupLayout.PREFERRED_SIZE)))
                                )
                            .addComponent(tab_main, javax.swing.GroupLayout.DEFAULT_SIZE, 1030, Short.MAX_VALUE)
                        );
                        PanelMainLayout.setVerticalGroup(
                            PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelMainLayout.createSequentialGroup()
                                .addGap(11)
                                .addGroup(PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(listino1)
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(3)
                                        .addComponent(listino2,GroupLayout.PREFERRED_SIZE,11,GroupLayout.PREFERRED_SIZE))
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(3)
                                        .addComponent (data,GroupLayout.PREFERRED_SIZE,11, GroupLayout.PREFERRED_SIZE ))
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(3)
                                        .addComponent(data1,GroupLayout.PREFERRED_SIZE,10, GroupLayout.PREFERRED_SIZE ))
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGap(3)
                                        .addComponent(listino3,GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)))
                                .addGap(1)
                                .addGroup(PanelMainLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addComponent(codice_listino,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                        .addGap(14)
                                        .addComponent(listino)
                                        .addGap(3)
                                        .addComponent(TipoListino_combo,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                    .addComponent(ragsoc_pane,GroupLayout.PREFERRED_SIZE, 73,GroupLayout.PREFERRED_SIZE)
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addComponent(Data_text,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                        .addGap(11)
                                        .addComponent(divisa)
                                        .addGap(1)
                                        .addComponent(Divisa_combo,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                    .addGroup(PanelMainLayout.createSequentialGroup()
                                        .addGroup(PanelMainLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(DataFine_text,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                                            .addComponent(combo_spedizioniere,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                                        .addGap(28)
                                        .addComponent(divisa_text,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tab_main, GroupLayout.PREFERRED_SIZE, 608, Short.MAX_VALUE))
                        );
                        


                        GroupLayout layout = new GroupLayout(getContentPane());
                        getContentPane().setLayout(layout);
                        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 1033, GroupLayout.PREFERRED_SIZE)
                            .addComponent(status_MessageLabel)
                        );
                        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(PanelContainer, GroupLayout.PREFERRED_SIZE, 758, GroupLayout.PREFERRED_SIZE)
                            .addComponent(status_MessageLabel)
                        );
   
                        pack();
                    }

                    /**
                     * Sets preferred, minimum and maximum width of column i to the same value,
                     * which fixes its width; 0 hides the column. Used again before adding rows
                     * because those calls repeat the constructor's sizes.
                     */
                    private void DimensioneColonne(int i,int width,javax.swing.JTable name) {

                     	name.getColumnModel().getColumn(i).setPreferredWidth(width);
                     	name.getColumnModel().getColumn(i).setMinWidth(width);
                     	name.getColumnModel().getColumn(i).setMaxWidth(width);
                     }
                    
                    /**
                     * Loads the list at offset delta from IdC and fills the whole window. Callers
                     * use -999 (first), -1 (previous), 0 (reload IdC), 1 (next) and 999 (last).
                     * Only the first "listino" element of the reply is read, and the reply must
                     * contain it, as well as "prevcli" and "nextcli" elements whenever that
                     * listino has children.
                     */
                    public void RichiamaListino(int delta)
                    {
                      
                    	// idazienda comes from the logged-in user, so navigation stays within that
                    	// user's company as far as the server applies it.
                    	Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idlistino="+ Integer.toString(IdC) + "&delta="+Integer.toString(delta)+"&azione=load"+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
                		NodeList XMLListaz= XMLCliente.getElementsByTagName("listino");
                		int j=0;
                		String iddivisa="",descdivisa="";
                		// j counts the listino element's children; the loop leaves it at that
                		// count, and the test after the loop uses it to tell an empty reply from a
                		// real one.
                		for (j=0; j<(XMLListaz.item(0).getChildNodes().getLength()); j++) {
                    		// "L" locks the list for this user: edit and delete are disabled, the
                    		// lock icon shows, and stato remembers it for later re-enables. Any
                    		// other value clears all of that.
                    		if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("lock")) {
                    			if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("L")){

                        			stato="L";
                        		    MODIFICA.setEnabled(false);
                                    ELIMINA.setEnabled(false);
                        			lock_lbl.setVisible(true);
                        			lock_lbl.setToolTipText("In lavorazione da un'altro utente");
                        		}
                    			else {
                        			stato="";
                        		    MODIFICA.setEnabled(true);
                                    ELIMINA.setEnabled(true);
                        			lock_lbl.setVisible(false);
                        			lock_lbl.setToolTipText(null);
                        		}
                    		}
                    		// If "utente" follows "lock" in the reply, its tooltip replaces the
                    		// generic one set there.
                    		if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("utente")) {
        		        		lock_lbl.setToolTipText("In lavorazione dall'utente "+XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                    		}
                    		if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("codice")) {
                    			codice_listino.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                    		}  
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("descrizione")) {
                        		descrizione_text.setText(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                    		} 
                        	// An empty date string clears the picker instead of being parsed; the
                        	// same rule applies to dataFine.
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("data")) {
                        		if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
                        			Data_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                        		}
                        		else{
                        			Data_text.clearDate();
                        		}
                    		}  
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("dataFine")) {
                        		if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("")){
                        			DataFine_text.setDateFromString(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                        		}
                        		else{
                        			DataFine_text.clearDate();
                        		}
                    		}
                        	// An empty id keeps the current IdC; any other text must parse as an
                        	// int or parseInt throws.
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("id")) {
                        		if (!XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals(""))
                        			IdC=Integer.parseInt(XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                    		}
                        	// The currency test runs after every child, not only after the
                        	// currency ones. Until both "divisa" and "descdivisa" have been seen
                        	// the combo is cleared, and once both are non-empty the item is
                        	// selected by ID on each later pass.
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("divisa")) {
                        		iddivisa=XMLListaz.item(0).getChildNodes().item(j).getTextContent();
                    		} 
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("descdivisa")) {
                        		descdivisa=XMLListaz.item(0).getChildNodes().item(j).getTextContent();
                        		divisa_text.setText(descdivisa);
                    		} 
                        	if (iddivisa.equals("") ||  descdivisa.equals(""))
                                Divisa_combo.clearSelection();
                        	else{
                        		new cybMultiString(iddivisa,descdivisa);
                        		Divisa_combo.setSelectedItemID(iddivisa);
                        	}
                        	// The carrier is selected by ID; combo_spedizioniereItemStateChanged
                        	// rebuilds the editor lists if the combo reports an item change.
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("idSped")) {
                        		combo_spedizioniere.setSelectedItemID( XMLListaz.item(0).getChildNodes().item(j).getTextContent());
                    		}
                        	// Only the exact texts "Import" and "Export" change the selection
                        	// (index 0 or 1); any other value leaves the previous choice in place.
                        	if (XMLListaz.item(0).getChildNodes().item(j).getNodeName().equals("tipoListino")) {
                        		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("Import"))
                        			TipoListino_combo.setSelectedIndex(0);
                        		if (XMLListaz.item(0).getChildNodes().item(j).getTextContent().equals("Export"))
                        			TipoListino_combo.setSelectedIndex(1);
                    		}
                		}
                		// A reply whose listino element has no children leaves j at 0, and then
                		// the rows, button states and navigation are left untouched.
                		if (j!=0)
                		{
                			// Rows are reloaded first, then view mode, read-only fields, list
                			// buttons and navigation, so each later step sees the new row count
                			// and button state.
                			CaricaRighe();
                			ButtonStateVis();
                            disattivaCampi();
                            ButtonSiListino();                        
                            NavButtonON();
                            // An empty "prevcli" disables first/back and an empty "nextcli"
                            // disables next/last. When both equal "x", edit, print, search and
                            // delete are disabled as well as all navigation.
                            if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
                                NavButtonFirst();
                            if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
                            	  NavButtonLast();
                            if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x") &&
                              	   XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")){
                              	  MODIFICA.setEnabled(false);
                              	  STAMPA.setEnabled(false);
           						  CERCA.setEnabled(false);
                            	  ELIMINA.setEnabled(false);
                            	  NavButtonLast();
                            	  NavButtonFirst();
                               }
                		}
                    }

                    /**
                     * Read-only view used after a load. Unlike ListinoDisabilitato it leaves the
                     * carrier combo, the row buttons and the background colours as they are.
                     */
                    private void disattivaCampi() {
                    	codice_listino.setEditable(false);
                    	descrizione_text.setEditable(false);
                        Data_text.setEnabled(false);
                        DataFine_text.setEnabled(false);
                        TipoListino_combo.setEnabled(false);
                        Divisa_combo.setEnabled(false);
                        spedizione_table.setEnabled(false);
                    }

                    /**
                     * Rebuilds the shipment rows of list IdC. Both tables are emptied first, so
                     * the article panel never shows rows from another list. Rows are removed from
                     * the last index down so each index stays valid while removing.
                     */
                    private void CaricaRighe() {
                    	 if (model.getRowCount()!=0)
                         {
                             for (int i=model.getRowCount()-1;  i>=0;i--)
                             {
                                 model.removeRow(i);
                             }
                         }
                    	 if (model2.getRowCount() !=0) {
                   			 for (int f=model2.getRowCount()-1;f >=0;f--)
                   	    		{
                   	    			model2.removeRow(f);
                   	    		}
                   	    	}
                    	 tipoSped_text.setText(""); 
                    	 zonaAz_text.setText(""); 
                    		Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idlistino="+ Integer.toString(IdC) + "&azione=righe");
                   		 	NodeList XMLList= XMLCliente.getElementsByTagName("righe");
                   		 	int i=0;
                   		 	for (i=0; i<XMLList.getLength(); i++) {
                   		 		// A row is created only when an "id" child is met. Each "righe"
                   		 		// element must therefore list "id" before "spedizione", "zonaAz"
                   		 		// and the rest, or those setValueAt calls address a row that does
                   		 		// not exist yet.
                   		 		for (int j=0; j<(XMLList.item(i).getChildNodes().getLength()); j++) {
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("spedizione")) {
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
                   		 			} 
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("zonaAz")) {
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 2);
                   		 			}
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
                   		 				 // DefaultTableModel pads the five values to the model's
                   		 				 // eight columns with null, so columns 5 to 7 hold null
                   		 				 // until the reply fills them. The setModel call is a
                   		 				 // no-op once model is installed.
                   		 				 model.addRow(new Object[] {"","","","",""});
                           				spedizione_table.setModel(model);
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 3);
                   		 			}
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 4);
                   		 			} 
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("sped")) {
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
                   		 			} 
                   		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("zona")) {
                   		 				spedizione_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 7);
                   		 			} 
	                    			}
	                    		}  
                   		 	// After the loop i equals the row count. From 29 rows up the table is
                   		 	// given 16 px per row (40 rows give 959 x 640); below that it keeps
                   		 	// the fixed 959 x 467.
                   		 	if (i>=29)
                   		 	{	
                   				Dimension a = spedizione_table.getSize();
                   				a.setSize(959,i*16);
                   				spedizione_table.setPreferredSize(a);
               	    			spedizione_table.repaint();
               	    			spedizione_table.revalidate();
                   		 	}
                   	    	else {
                   	    		Dimension a = spedizione_table.getSize();
                    			a.setSize(959,467);
                    			spedizione_table.setPreferredSize(a);
                          		spedizione_table.repaint();
                        		spedizione_table.revalidate();
                    		}
                    }
                    
                    /**
                     * Fills the article table for the shipment row whose server id is idriga; an
                     * empty idriga is sent as is. Existing article rows are removed first, last to
                     * first.
                     */
                    private void CaricaRigheArticoli(String idriga) {
                    	if (model2.getRowCount() !=0) {
			   				for (int f=model2.getRowCount()-1;f >=0;f--)
			   		    		{
			   		    			model2.removeRow(f);
			   		    		}
			   		    	}
                    	String converted="";
        		        // Numbers are shown with comma decimals and dot grouping: "1234.5" is
        		        // formatted as "1.234,50". "peso" and "prezzo" must be numeric text, or
        		        // Double.valueOf throws NumberFormatException.
        		        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(); 
        		        unusualSymbols.setDecimalSeparator(',');
        		        unusualSymbols.setGroupingSeparator('.');
        		        DecimalFormat myFormat=new DecimalFormat("#,##0.00",unusualSymbols );
        		        Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idriga="+ idriga+ "&azione=righeArt");
           		 	    NodeList XMLList= XMLCliente.getElementsByTagName("righe");
           		 	    int i=0;
           		 	    for (i=0; i<XMLList.getLength(); i++) {
           		 		    for (int j=0; j<(XMLList.item(i).getChildNodes().getLength()); j++) {
               		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("articolo")) {
               		 				articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 0);
               		 			} 
               		 			// "peso" goes to column 2 and "prezzo" to column 3; SALVA_RIGHE
               		 			// later sends column 2 as "costo".
               		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("peso")) {
               		 				converted=myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
          		 					articolo_table.setValueAt(converted, i, 2);
               		 			}
               		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("prezzo")) {
          		 					converted=myFormat.format(Double.valueOf(XMLList.item(i).getChildNodes().item(j).getTextContent()));
               		 				articolo_table.setValueAt(converted, i,3);
               		 			}
               		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("id")) {
               		 				 // As in CaricaRighe, "id" must come first in each "righe"
               		 				 // element because it creates the row. The eight values are
               		 				 // cut to the model's six columns by DefaultTableModel.
               		 				 model2.addRow(new Object[] {"","","","","","","",""});
               		 				articolo_table.setModel(model2);
           		 					articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i,4);
               		 			}
               		 			if (XMLList.item(i).getChildNodes().item(j).getNodeName().equals("posizione")) {
               		 				articolo_table.setValueAt(cybStr.ToObj(XMLList.item(i).getChildNodes().item(j).getTextContent()), i, 5);
               		 			} 
	                	    }
	                    }
           		 	    // Same height rule as the shipment table: 29 or more rows get i*16 px,
           		 	    // fewer get 467 px.
           		 	    if (i>=29)
                   		 	{	
                   				Dimension a = articolo_table.getSize();
                   				a.setSize(959,i*16);
                   				articolo_table.setPreferredSize(a);
               	    			articolo_table.repaint();
               	    			articolo_table.revalidate();
                   		 	}
                	    	else {
                   	    		Dimension a = articolo_table.getSize();
                    			a.setSize(959,467);
                    			articolo_table.setPreferredSize(a);
                          		articolo_table.repaint();
                        		articolo_table.revalidate();
                    		}
                    }
                    /**
                     * Switches the header and shipment table to editable. modifica 1 also empties
                     * the shipment rows and header fields for a fresh list; 0 keeps the loaded
                     * values for editing. Row buttons follow the row count: delete needs at least
                     * one row, up/down at least two.
                     */
                    private void ListinoAbilitato( int modifica) 
                    {
                    	
                    	codice_listino.setEditable(true);
                    	codice_listino.setOpaque(true);
                        descrizione_text.setEditable(true);
                        descrizione_text.setOpaque(true);
                        Data_text.setEnabled(true);
                        DataFine_text.setEnabled(true);
                        TipoListino_combo.setEnabled(true);
                        Divisa_combo.setEnabled(true);
                        combo_spedizioniere.setEnabled(true);
                        spedizione_table.setEnabled(true);
                        NUOVA_RIGA.setEnabled(true);
                        if (spedizione_table.getRowCount()>=1)
                        	DELETE.setEnabled(true);
                        else
                        	DELETE.setEnabled(false);
                        if (spedizione_table.getRowCount()>=2)
                        {
                        	SU.setEnabled(true);
                        	GIU.setEnabled(true);
                        }
                        else
                        {
                        	SU.setEnabled(false);
                        	GIU.setEnabled(false);
                        }
                        spedizione_table.setBackground(Color.white);
                        Data_text.setEnabled(true);
                        DataFine_text.setEnabled(true);
                        // Rows are removed last to first. The list type is cleared and then set to
                        // ID "2"; currency and carrier are cleared, and the new action then
                        // selects its default currency.
                        if (modifica==1)
                        {
                        	if (model.getRowCount()!=0)
                            {
                                for (int i=model.getRowCount()-1;  i>=0;i--)
                                {
                                    model.removeRow(i);
                                }
                            }
                            Data_text.clearDate();
                            DataFine_text.clearDate();
                            codice_listino.setText("");
                            descrizione_text.setText("");
                            lock_lbl.setVisible(false);
                            TipoListino_combo.clearSelection();
                            TipoListino_combo.setSelectedItemID("2");
                            Divisa_combo.clearSelection();
                            combo_spedizioniere.clearSelection();
                        }
                        
                    }

                    /**
                     * Back to read-only view: all header inputs and all ten row buttons of both
                     * tables are disabled, and both tables get the grey background.
                     */
                    private void ListinoDisabilitato() 
                    {
                    	codice_listino.setEditable(false);
                        descrizione_text.setEditable(false);
                        descrizione_text.setOpaque(false);
                        Data_text.setEnabled(false);

                        DataFine_text.setEnabled(false);
                        TipoListino_combo.setEnabled(false);
                        Divisa_combo.setEnabled(false);
                        combo_spedizioniere.setEnabled(false);
                        spedizione_table.setEnabled(false);
                        DELETE.setEnabled(false);
                        NUOVA_RIGA.setEnabled(false);
                        SU.setEnabled(false);
                        GIU.setEnabled(false);
                        DELETE1.setEnabled(false);
                        NUOVA_RIGA1.setEnabled(false);
                        SU1.setEnabled(false);
                        GIU1.setEnabled(false);
                        SALVA_RIGHE.setEnabled(false);
                        codice_listino.setOpaque(false);
                        spedizione_table.setBackground(new Color(240, 240, 240));
                        articolo_table.setBackground(new Color(240, 240, 240));

                    }

                    /**
                     * Starts a new list. IdC 0 makes the later saves use the temporary user-based
                     * id. Today's date is formatted day-month-year with dashes, which are then
                     * turned into slashes before being given to the picker. The currency is preset
                     * to ID "EUR".
                     */
                    private void but_newActionPerformed() 
                    {
                    	fromnew=1;
                        tab_main.setSelectedIndex(0);
                        ButtonStateEdit();
                        IdC=0;
                        ListinoAbilitato(1);
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String oggi=String.valueOf(sdf.format(cal.getTime()));
                        String dat=oggi.replace("-","/");
                        Data_text.setDateFromString(dat);
                        Divisa_combo.setSelectedItemID("EUR");

                        Main.RequestFocus(codice_listino);
                                                
                    }
                    /**
                     * Enters edit mode and asks the server to lock list IdC. Modifica is set
                     * first, so any path below that reads it sees 1.
                     */
                    private void but_editActionPerformed() {
                    	Modifica=1;
                    	fromnew=0;
                        ListinoAbilitato(0);
                        // ListinoAbilitato made the code editable, so it is locked again here: an
                        // existing list keeps its code while edited.
                        codice_listino.setEditable(false);
                        ButtonStateEdit();
                        Document XMLGet2= Main.ServerCall("magazzino/listinoFed","azione=lock"+"&id="+String.valueOf(IdC));
                        // a non-empty "fail" means the lock was refused: go back to view mode
                        if (!XMLGet2.getElementsByTagName("fail").item(0).getTextContent().equals("")){
                        	// Lock refused: pending edits are committed, the selection is cleared,
                        	// and the window is put back into view mode much as Annulla does, but
                        	// without asking and without the annulla call.
                        	lbl_wait.setVisible(false);
                        	if (spedizione_table.isEditing())
     			        		spedizione_table.getCellEditor().stopCellEditing();
     				    	if (model.getRowCount()!=0)
     					    {	
     					    	spedizione_table.removeRowSelectionInterval(0,spedizione_table.getRowCount()-1);
     					    }
     				    	if (articolo_table.isEditing())
     						articolo_table.getCellEditor().stopCellEditing();	
                        	if (ricerca==0){
                        		// An IdC of 0 becomes 1 before the reload, so RichiamaListino is
                        		// asked relative to id 1 rather than 0.
                        		if (IdC==0)
                        			IdC=1;
                        		tab_main.removeAll();
                    			tab_main.addTab("Listino", null, Listino,"Dettagli");
                    			tab_main.addTab("Articoli", null, art_tab,"Articoli");
                    			TipoListino_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			TipoListino_combo.setBackground(Main.defaultBg);
                    			combo_spedizioniere.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			combo_spedizioniere.setBackground(Main.defaultBg);
                    			ragsoc_pane.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			descrizione_text.setBackground(Main.defaultBg);
                    			codice_listino.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			codice_listino.setBackground(Main.defaultBg);
                    			Data_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			Data_text.setBackground(Main.defaultBg);
                    			DataFine_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));;
                    			DataFine_text.setBackground(Main.defaultBg);
                    			NEW.setEnabled(true);
                    			CERCA.setEnabled(true);
                    			SALVA.setEnabled(false);
                    			NEXT.setEnabled(true);
                       		PRIMO.setEnabled(true);
                        		ULTIMO.setEnabled(true);
                        		BACK.setEnabled(true);
                    			if (!stato.equals("L")) {
                    	     		   MODIFICA.setEnabled(true);
                    	     		   ELIMINA.setEnabled(true);
                    	     		}
                                FILTRO.setEnabled(false);
                                RITORNA.setEnabled(false);

                    			COPIA.setEnabled(true);
                    			ButtonStateVis();
                    			ListinoDisabilitato();
                    			// Modifica was set to 1 at the top, so this branch runs. A delta-0
                    			// load refreshes the navigation buttons from "prevcli"/"nextcli",
                    			// then Modifica is reset and the list is reloaded.
                    			if (Modifica!=0)
                    			{
                    				int delta=0;
                    				Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idlistino="+ Integer.toString(IdC) + "&delta="+Integer.toString(delta)+"&azione=load"+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
                    				NavButtonON();
                    				if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
                    					NavButtonFirst();
                    				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
                    					NavButtonLast();
                    				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x") &&
                    						XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")){
                    					MODIFICA.setEnabled(false);
                    					STAMPA.setEnabled(false);
     	    						    CERCA.setEnabled(false);
             	    					ELIMINA.setEnabled(false);
                    					NavButtonLast();
             	    					NavButtonFirst();
                    				}
                    			Modifica=0;
                    			RichiamaListino(0);
                    			}
                    			else
                    			{
                    			NavButtonON();
                    			NavButtonLast();
                    			RichiamaListino(999);
                    			}
                        	}
                        	else{
                    			tab_main.removeAll();
                    			tab_main.addTab("Listino", null, Listino,"Listino");
                    			tab_main.addTab("Articoli", null, art_tab,"Articoli");
                    			ricerca=0;
                    			SALVA.setEnabled(true);
                        	}
                        
                    		// The lock message appears after the window is already back in view
                    		// mode, whichever ricerca branch ran.
                    		cybMessage.LOCK(this,"Listino");
                        }
                        else{
                        	// Lock granted: the lock icon is shown without a tooltip while this
                        	// user edits.
                        	lock_lbl.setVisible(true);
                        	lock_lbl.setToolTipText(null);
                        }
                        Main.RequestFocus(descrizione_text);
                        
                    }

                    
                    
                    /**
                     * Saves the header, then every complete shipment row, then reloads. Edits are
                     * committed and selection cleared first so the model values read below are
                     * final. The wait icon and busy cursor are cleared on each path that returns
                     * normally.
                     */
                    private void but_saveActionPerformed() {
                    	Main.Cursor(true);
                    	int vari=1;
                    	lbl_wait.setVisible(true);
                    	 Boolean validate = true;
                    	 String testo1 ="";
                    	    if (spedizione_table.isEditing())
					        	spedizione_table.getCellEditor().stopCellEditing();
					    	if (model.getRowCount()!=0)
						    {	
						    	spedizione_table.removeRowSelectionInterval(0,spedizione_table.getRowCount()-1);
						    }
					    	if (articolo_table.isEditing())
								articolo_table.getCellEditor().stopCellEditing();
					    	
                    	TipoListino_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            			TipoListino_combo.setBackground(Main.defaultBg);
            			combo_spedizioniere.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            			combo_spedizioniere.setBackground(Main.defaultBg);
            			ragsoc_pane.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            			descrizione_text.setBackground(Main.defaultBg);
            			codice_listino.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            			codice_listino.setBackground(Main.defaultBg);
            			Data_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
            			Data_text.setBackground(Main.defaultBg);
            			DataFine_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));;
            			DataFine_text.setBackground(Main.defaultBg);

                    	// A list type must be selected: tmp2.Descr is read without a null check
                    	// when the request is built.
                    	cybMultiString tmp2=TipoListino_combo.getSelectedItem();
                    	String var="";
                    	if (spedizione_table.isEditing())
			        		spedizione_table.getCellEditor().stopCellEditing();		
    					if (articolo_table.isEditing())
    						articolo_table.getCellEditor().stopCellEditing();
    					// The unsaved-articles test is the one used by the row buttons. An article
    					// row blocks saving when its server id (column 4) is empty while its
    					// article, column 2 or column 3 holds text.
    					if (articolo_table.isEnabled())
    	              	 {
                    		if (model2.getRowCount() !=0) {
        			   			 for (int i=model2.getRowCount()-1;i >=0;i--)
        			   	    		{
        			   	    			if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
        			   	    														!model2.getValueAt(i,2).equals("") ||
        											   	    													!model2.getValueAt(i,3).equals(""))){
        			   	    				vari=2;
        			   	    				}

        			   	    		}
        			   	    		if (vari==2) {
        			   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
        			   	    			testo1+="Non hai salvato gli articoli\n";
        			   	    			validate= false;
        			   	    		}
        			   	    	}
	                    }
                    	if (!validate) {
                    		lbl_wait.setVisible(false);
                    		Main.Cursor(false);
                    		cybMessage.MSGBASE(this, testo1);
                    		return;
                    	}
                    	String messaggio= "E' necessario inserire: \n";
                    	
		            	// The currency is sent by ID; no selection sends an empty divisa.
		            	if (Divisa_combo.getSelectedItem()!=null)
                        {
                    		cybMultiString tmp=Divisa_combo.getSelectedItem();
                    		var=tmp.ID;
                            
                        }
                        else{
                            var="";
                        }
                    	String idlistino;

                    	// For a list not yet on the server the row calls use a temporary id: "9"
                    	// followed by the user id padded to six digits, e.g. user 42 gives
                    	// "9000042". %06d sets a minimum width, so an id over 999999 simply makes
                    	// a longer string.
                    	if (IdC==0)
              			{
                  			idlistino="9"+String.format("%06d",Main.sysUtente.getIdUtente());
                		
              			}
              			else{
              				idlistino=Integer.toString(IdC);
              			}
                			
                    		// The header call sends IdC itself, while the row calls below use
                    		// idlistino. Only code and description pass through cybStr.urlEncode;
                    		// the other values are concatenated as they are.
                    		Document XMLSave= Main.ServerCall("magazzino/listinoFed", "idlistino="+ String.valueOf(IdC)+ "&azione=save"+ 
        												"&data="+Data_text.getDateAsString()+"&dataFine="+DataFine_text.getDateAsString() +
        												"&divisa="+String.valueOf(var)+ "&idSped="+combo_spedizioniere.getSelectedItemID() +  "&codice="+ cybStr.urlEncode(codice_listino.getText()) + 
        												"&descrizione="+cybStr.urlEncode(descrizione_text.getText()) + "&tipolistino="+String.valueOf(tmp2.Descr)+
                    										"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda())+"&modifica="+Modifica);
		    				// An empty "errori" element means the request was accepted. "stato"
		    				// then says whether it was stored (OK) or the code was already taken
		    				// (USED).
		    				if(XMLSave.getElementsByTagName("errori").item(0).getTextContent().trim().equals("")){		    				
		    					if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("OK")) 
    							{
    								cybMessage.MSGSAVEOK(this);
    								String id="";
    								id=XMLSave.getElementsByTagName("idlistino").item(0).getTextContent();
    								// IdC takes the id the server assigned. idlistino keeps the
    								// value computed before the call, so for a new list the row
    								// saves below still send the temporary id.
    								IdC=Integer.valueOf(id);
    								String idSpedizione="",idZonaAz="";
    								
    								// Only rows with both type (column 0) and zone (column 2) are
    								// saved; others are skipped and vanish on the reload.
    								// Positions are 1-based, so the third row is sent as 3.
    								if (model.getRowCount() !=0) {
    									for (int i=0;i <=model.getRowCount()-1;i++)
    										{
    											if (!model.getValueAt(i,0).equals("") && !model.getValueAt(i,2).equals("")) {
    												idSpedizione=String.valueOf(model.getValueAt(i,5));
    												
    												idZonaAz=String.valueOf(model.getValueAt(i,7));
    										Document XMLGet2= Main.ServerCall("magazzino/listinoFed", "idriga="+String.valueOf(model.getValueAt(i,3))+"&id="+String.valueOf(idlistino)+"&azione=saveRiga"+
      																			"&spedizione="+idSpedizione.trim()+"&zonaAz="+idZonaAz.trim()+"&posizione="+String.valueOf(i+1));
   						    				 			NodeList XMLListaGet2= XMLGet2.getElementsByTagName("righe");
   						    				 			// The new row id is taken only when the first child
   						    				 			// of the first "righe" element is "id"; otherwise
   						    				 			// column 3 keeps its old value.
   						    				 			if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
   						    				 				String idfatt=XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
   						    				 				model.setValueAt(cybStr.ToObj(idfatt), i, 3);
   						    				 				spedizione_table.setModel(model);
   						    				 			}
    											}
    										}
    								}
    								// Sent after the rows, with IdC already holding the server id;
    								// the query carries idlistino twice, the first time empty.
    								Main.ServerCall("magazzino/listinoFed","idlistino="+"&azione="+"deleteDef"+"&idlistino="+  String.valueOf(IdC) );
    								if (model2.getRowCount() !=0) {
							   			 for (int i=model2.getRowCount()-1;i >=0;i--)
							   	    		{
							   	    			model2.removeRow(i);
							   	    		}
							   	    	}
    								tipoSped_text.setText("");
                                	zonaAz_text.setText("");
    								ButtonStateVis();
                                    ListinoDisabilitato();
                                    // Reloading with delta 0 redraws the saved list from the
                                    // server, including rows and navigation state.
                                    RichiamaListino(0);
    							}
    							else{
    								// "USED" marks the code field with the error border and
    								// background; save's own reset at the top clears them on the
    								// next attempt.
    								if (XMLSave.getElementsByTagName("stato").item(0).getTextContent().trim().equals("USED"))
                    				{
                    					cybMessage.MSGSAVEUSED(this, "Codice");
                    					codice_listino.setBorder(new RoundedBorder(RADIUS, Main.errorBorder));
                    					codice_listino.setBackground(Main.errorBg);
                    				}	    			
    							}
		    				}
		    				else{
		    					// "errori" and "testo" are comma-separated lists.
		    					// PanelMain.setErrors gets the first, and the second is appended
		    					// one item per line; "a,b" yields "E' necessario inserire:
		    					// \na\nb\n".
		    					PanelMain.setErrors(XMLSave.getElementsByTagName("errori").item(0).getTextContent().toString().split(","), true);
		            			String[] testi= XMLSave.getElementsByTagName("testo").item(0).getTextContent().toString().split(",");
		            			for (String  testo : testi){
		            				messaggio+=testo+"\n";
		            			}
		            			cybMessage.MSGBASE(this, messaggio);		    					
		    				}
		    				lbl_wait.setVisible(false);
		    				Main.Cursor(false);
                    }
                    
                    /**
                     * Next and previous ask the server for the list one step away from IdC.
                     */
                    private void but_nextActionPerformed() {
                    	 RichiamaListino(1);
                    }
                    private void but_prevActionPerformed() {
                    	 RichiamaListino(-1);
                    }

                    private void but_undoActionPerformed() {
                        Annulla();
                    }
                   /**
                    * Cancels the current operation. When SALVA is enabled (an edit is in progress)
                    * the user must confirm. The return value is the dialog answer, or 0 when no
                    * question was asked; 0 is also the value of JOptionPane.YES_OPTION.
                    */
                   @Override
                   public int Annulla() {
                	    int ok=1;
                    	int res = 0;
                    	if (SALVA.isEnabled()) { 
                    		ok=0;
                    		res = cybMessage.CFRBASE(this,"Le modifiche andranno perse. Vuoi annullare ugualmente?");
                    		if (res == JOptionPane.YES_OPTION) { 
                    			ok=1;
                    		}
                    	}	
                    	if (ok==1)
                        {
                    		lbl_wait.setVisible(false);
                    		// Pending cell edits are committed and the selection cleared so the
                    		// reload below starts from a clean table state.
                    		if (spedizione_table.isEditing())
					        	spedizione_table.getCellEditor().stopCellEditing();
					    	if (model.getRowCount()!=0)
						    {	
						    	spedizione_table.removeRowSelectionInterval(0,spedizione_table.getRowCount()-1);
						    }
					    	if (articolo_table.isEditing())
								articolo_table.getCellEditor().stopCellEditing();
                        	if (ricerca==0){
                        		 // Notifies the server with azione=annulla for IdC, sent before
                        		 // IdC may be changed from 0 to 1 below.
                        		 Main.ServerCall("magazzino/listinoFed", "id="+ ""+ "&azione=annulla"+ "&idlistino="+  String.valueOf(IdC)) ;
                        		if (IdC==0)
                        			IdC=1;
                        		tab_main.removeAll();
                    			tab_main.addTab("Listino", null, Listino,"Dettagli");
                    			tab_main.addTab("Articoli", null, art_tab,"Articoli");
                    			TipoListino_combo.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			TipoListino_combo.setBackground(Main.defaultBg);
                    			combo_spedizioniere.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			combo_spedizioniere.setBackground(Main.defaultBg);
                    			ragsoc_pane.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			descrizione_text.setBackground(Main.defaultBg);
                    			codice_listino.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			codice_listino.setBackground(Main.defaultBg);
                    			Data_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));
                    			Data_text.setBackground(Main.defaultBg);
                    			DataFine_text.setBorder(new RoundedBorder(RADIUS, Main.defaultBorder));;
                    			DataFine_text.setBackground(Main.defaultBg);
                    			NEW.setEnabled(true);
                    			CERCA.setEnabled(true);
                    			SALVA.setEnabled(false);
                    			NEXT.setEnabled(true);
                       		PRIMO.setEnabled(true);
                        		ULTIMO.setEnabled(true);
                        		BACK.setEnabled(true);
                    			if (!stato.equals("L")) {
                    	     		   MODIFICA.setEnabled(true);
                    	     		   ELIMINA.setEnabled(true);
                    	     		}
                                FILTRO.setEnabled(false);
                                RITORNA.setEnabled(false);

                    			COPIA.setEnabled(true);
                    			ListinoDisabilitato();
                    			// After an edit of an existing list the current list is reloaded
                    			// (delta 0). Otherwise, such as a cancelled new list, the last
                    			// list is shown (delta 999) with next/last disabled.
                    			if (Modifica!=0)
                    			{
                    				int delta=0;
                    				Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idlistino="+ Integer.toString(IdC) + "&delta="+Integer.toString(delta)+"&azione=load"+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
                    				NavButtonON();
                    				if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
                    					NavButtonFirst();
                    				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
                    					NavButtonLast();
                    				if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("x") &&
                    						XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals("x")){
                    					MODIFICA.setEnabled(false);
                    					STAMPA.setEnabled(false);
     	    						    CERCA.setEnabled(false);
             	    					ELIMINA.setEnabled(false);
                    					NavButtonLast();
             	    					NavButtonFirst();
                    				}
                    			Modifica=0;
                    			RichiamaListino(0);
                    			}
                    			else
                    			{
                    			NavButtonON();
                    			NavButtonLast();
                    			RichiamaListino(999);
                    			}
                        	}
                        	else{
                    			tab_main.removeAll();
                    			tab_main.addTab("Listino", null, Listino,"Listino");
                    			tab_main.addTab("Articoli", null, art_tab,"Articoli");
                    			// The search-branch variant ends on the Articoli tab and leaves
                    			// SALVA enabled for the edit still in progress.
                    			tab_main.setSelectedIndex(1);
                    			ricerca=0;
                    			SALVA.setEnabled(true);
                        	}
                        
                    	}
                    	return res;
                    }
                    /**
                     * First and last use the extreme deltas -999 and 999 from IdC.
                     */
                    private void but_beginActionPerformed() {
                    	RichiamaListino(-999);
                    }
                    private void but_endActionPerformed() {
                    	RichiamaListino(999);
                    }
                    /**
                     * Deletes list IdC after confirmation, then moves to a neighbour. Both tables
                     * are emptied first, each from the last row down, so nothing of the deleted
                     * list stays visible.
                     */
                    private void but_deleteActionPerformed() {
                        
                            int posizioneListino;
                            int res = cybMessage.CFRBASE(this,"Eliminare il listino?");
                            if (res == JOptionPane.YES_OPTION) 
                            {	
                            	if (articolo_table.isEditing())
							        articolo_table.getCellEditor().stopCellEditing();	
                            	if (model2.getRowCount() !=0) {
        			   	    			 for (int i=model2.getRowCount()-1;i >=0;i--)
        			   	    	    	{
        			   	    					model2.removeRow(i);
        			   	    			}
        			   	    		}
        			   			tipoSped_text.setText("");
                            	zonaAz_text.setText("");
					    		if (spedizione_table.isEditing())
						        	spedizione_table.getCellEditor().stopCellEditing();
						    	if (model.getRowCount()!=0)
						    	{	
							    for (int i=model.getRowCount()-1;  i>=0;i--)
							        {
							            model.removeRow(i);
							        }
							    }
						    	// A delta-0 load of the list about to be deleted is done only to
						    	// read its "prevcli"/"nextcli" markers; it must happen before the
						    	// delete call.
						    	int delta=0;
                                posizioneListino=0;
                                Document XMLCliente= Main.ServerCall("magazzino/listinoFed", "idlistino="+ Integer.toString(IdC) + "&delta="+Integer.toString(delta)+"&azione=load"+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
                                // posizioneListino ends as 1 when there is no previous (go to first), 2 when
                                // there is no next (go to last), and 3 when both exist (move one
                                // forward from the deleted IdC). If both are empty the second test
                                // wins and posizioneListino is 2.
                                if (XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
                                    posizioneListino=1;
                                if (XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals(""))
                                    posizioneListino=2;
                                if (!XMLCliente.getElementsByTagName("nextcli").item(0).getTextContent().trim().equals("") &&
                               	 		!XMLCliente.getElementsByTagName("prevcli").item(0).getTextContent().trim().equals(""))
                            	  posizioneListino=3;
                                // The delete call runs after the neighbour test, since the markers
                                // describe the list as it was.
                                Main.ServerCall("magazzino/listinoFed", "azione="+"delete"+"&idlistino="+  String.valueOf(IdC)+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
                                if (posizioneListino == 1){
                                	RichiamaListino(-999);
                                    NavButtonON();
                                    NavButtonFirst();
                                }
                                else if (posizioneListino == 2){
                                	RichiamaListino(999);
                                    NavButtonON();
                                    NavButtonLast();
                                }
                                else {
                                	// Case 3 loads one step forward from the deleted IdC, relying
                                	// on the server to resolve an offset from an id that no longer
                                	// exists.
                                	RichiamaListino(1);
                                }	
                            }
                        }

                    private void but_printActionPerformed() {

                    }
                    /**
                     * Callback from the search form. Rows outside 0 to rowCount-1 are ignored and
                     * leave search unchanged. For search 1, column 0 of the chosen row must be an
                     * integer list id.
                     */
                    @Override
					public void Get(cybTable modelSearch, int rowselect)
                    {
                    	if (rowselect>=0 && rowselect<modelSearch.getRowCount()) 
                    	{
                    	    if (search==1) {
                    	        String IdCa=modelSearch.getValueAt(rowselect,0).toString();
                                 IdC=Integer.parseInt(IdCa);
                                 ToolBar.buttonManager(0);
                                 RichiamaListino(0);
                    	    }
                    	    if (search==2) {
                    	    	// For search 2 the chosen row's column 1 becomes the article text,
                    	    	// column 5 goes to article column 2 and column 3 to article column
                    	    	// 3. An article row must be selected, or setValueAt gets row -1.
                    	    	articolo_table.setValueAt(modelSearch.getValueAt(rowselect,1).toString(), articolo_table.getSelectedRow(), 0);
		             				articolo_table.setValueAt(modelSearch.getValueAt(rowselect,3).toString(), articolo_table.getSelectedRow(), 3);
		             			    articolo_table.setValueAt(modelSearch.getValueAt(rowselect,5).toString(), articolo_table.getSelectedRow(), 2);
                    	    }
                    	    search=0;
                    	}
                    }

                    /**
                     * Searches lists with the code and description typed in search mode, both
                     * URL-encoded, limited to the user's company. The chosen row comes back
                     * through Get with search 1.
                     */
                    private void but_launchActionPerformed() {
                    	Document XMLSearch=  Main.ServerCall("magazzino/listinoFed", "azione=search"+ "&codice="+  cybStr.urlEncode(codice_listino.getText())+  "&descrizione="+ cybStr.urlEncode(descrizione_text.getText())+"&idazienda="+Integer.toString(Main.sysUtente.getIdAzienda()));
            			Main.ApriFaseRicerca("search_form",XMLSearch,this,"","");
                    }

                    /**
                     * Search mode: ListinoAbilitato(1) empties the header and rows,
                     * ListinoDisabilitato locks everything, and then only code and description are
                     * opened as search criteria. IdC 0 and search 1 prepare the Get callback.
                     */
                    private void but_searchActionPerformed() {
                        ButtonStateSearch();
                        IdC=0;
                        search=1;
                        ListinoAbilitato(1);
                        ListinoDisabilitato();
                        codice_listino.setEditable(true);
                        codice_listino.setOpaque(true);
                        descrizione_text.setEditable(true);
                        descrizione_text.setOpaque(true);
                        Main.RequestFocus(codice_listino);
                    }

                    /**
                     * Goes through the normal closing event so the same confirmation logic runs as
                     * for the window's close box.
                     */
                    private void but_exitActionPerformed() {
                        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                    }

                    /**
                     * TipoListino_combo is enabled only in edit mode, so it marks unsaved work and
                     * triggers a confirmation. In both cases the server gets azione=annulla for
                     * IdC, the copy window is closed, and the frame is disposed.
                     */
                    private void formWindowClosing(java.awt.event.WindowEvent evt) {

                        if (TipoListino_combo.isEnabled()) {
                            int res = cybMessage.CFRBASE(this,"Eventuali modifiche andranno perse. Continuare?");
                            if (res == JOptionPane.YES_OPTION) { 
                                Main.ServerCall("magazzino/listinoFed", "id="+ ""+  "&azione=annulla"+"&idlistino="+  String.valueOf(IdC)) ;
                                Main.ChiudiFase("anag_listino_copia_fed");
                                dispose();
                            }
                        } else {
                        	 Main.ServerCall("magazzino/listinoFed", "id="+ ""+  "&azione=annulla"+"&idlistino="+  String.valueOf(IdC)) ;
                            Main.ChiudiFase("anag_listino_copia_fed");
                            dispose();
                        }
                    }



                    /**
                     * Mirrors the selected currency's description into divisa_text; no selection
                     * empties it.
                     */
                    private void Divisa_comboItemStateChanged(java.awt.event.ItemEvent evt) {
                        if  (Divisa_combo.getSelectedItem()!=null)
                        {
                            

                        cybMultiString tmp=Divisa_combo.getSelectedItem();

                        divisa_text.setText( String.valueOf(tmp.Descr));
                        }
                        else{
                        	divisa_text.setText(String.valueOf(""));
                            
                        }
                    }

                    /**
                     * Called when the zone editor changes. It acts only if a shipment row is
                     * selected and its type (column 0) is set. zonaAz_text is written twice, and
                     * the combo's description wins over the model value.
                     */
                    private void Combo_AziendaItemStateChanged(ItemEvent evt) {
                    	if (spedizione_table.getSelectedRow()!=-1){
                        	if (!model.getValueAt(spedizione_table.getSelectedRow(),0).toString().equals("")){
                    			articolo_table.setEnabled(true);
				                // JTabbedPane.addTab removes a component already present before
				                // adding it again, so repeated calls keep a single Articoli tab,
				                // moved to the end.
				                tab_main.addTab("Articoli", art_tab);
				                articolo_table.setBackground(Color.white);
				             	tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString()); 
				             	zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString()); 
				             	zonaAz_text.setText(combo_zonaaz.getSelectedItemDescr()); 
				             	
				                // Articles are loaded by the row's server id in column 3, which is
				                // empty for a row not yet saved.
				                CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
				                NUOVA_RIGA1.setEnabled(true);
					            // Article buttons follow the loaded count: delete and save need
					            // one row, up/down need two.
					            if (articolo_table.getRowCount()>=1)
					            {
					            	DELETE1.setEnabled(true);
					            	SALVA_RIGHE.setEnabled(true);
					            }
					            else
					            {
					            	DELETE1.setEnabled(false);
					            	SALVA_RIGHE.setEnabled(false);
					            }
					            if (articolo_table.getRowCount()>=2)
					            {
					            	SU1.setEnabled(true);
					            	GIU1.setEnabled(true);
					            }
					            else
					            {
					            	SU1.setEnabled(false);
					            	GIU1.setEnabled(false);
					            }
                    		}
                    	}
                    }
                    
                    /**
                     * Mirror of the zone handler for the type editor. It acts only if the selected
                     * row already has a zone (column 2), and tipoSped_text ends with the combo's
                     * description.
                     */
                    private void Combo_CodiceItemStateChanged(ItemEvent evt) {
                    	if (spedizione_table.getSelectedRow()!=-1){
                        	if (!model.getValueAt(spedizione_table.getSelectedRow(),2).toString().equals("")){
                    			articolo_table.setEnabled(true);
				                tab_main.addTab("Articoli", art_tab);
				                articolo_table.setBackground(Color.white);
				             	tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString()); 
				             	zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString()); 
				             	tipoSped_text.setText(combo_codice.getSelectedItemDescr()); 
				             	
				                CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
				                NUOVA_RIGA1.setEnabled(true);
					            if (articolo_table.getRowCount()>=1)
					            {
					            	DELETE1.setEnabled(true);
					            	SALVA_RIGHE.setEnabled(true);
					            }
					            else
					            {
					            	DELETE1.setEnabled(false);
					            	SALVA_RIGHE.setEnabled(false);
					            }
					            if (articolo_table.getRowCount()>=2)
					            {
					            	SU1.setEnabled(true);
					            	GIU1.setEnabled(true);
					            }
					            else
					            {
					            	SU1.setEnabled(false);
					            	GIU1.setEnabled(false);
					            }
                    		}
                    	}
                    }                    
                    /**
                     * Any key except tab clears the mirrored description until the item listener
                     * writes the new one.
                     */
                    private void Divisa_comboKeyTyped(java.awt.event.KeyEvent evt) {
                        if(evt.getKeyChar()!='\t')
                        {
                            divisa_text.setText(String.valueOf(""));

                        }
                        
                    }

                    /**
                     * Saves the selected shipment row and then its articles. Validation rejects
                     * any article row that has an article or column-2 value but an empty column 3.
                     * Nothing is sent when the shipment table is empty, and a shipment row must be
                     * selected.
                     */
                    private void SALVA_RIGHEActionPerformed(java.awt.event.ActionEvent evt) {
                        if (spedizione_table.isEditing())
				        	spedizione_table.getCellEditor().stopCellEditing();
                        if (articolo_table.isEditing())
				        	articolo_table.getCellEditor().stopCellEditing();
                        int validate=1;
				    	// u runs from 0 to rowCount-1; one bad row sets validate to 0 for the
				    	// whole table.
				    	for (int u=0;u<=model2.getRowCount()-1;u++)
	         			{
				    		if(model2.getValueAt(u,3).equals("")&& (!model2.getValueAt(u,0).equals("") || !model2.getValueAt(u,2).equals(""))){
	         					validate=0;
	         				}
	         			}
	         		 	if (validate==1){
	         		 		if (model.getRowCount()!=0) {
	         		 			String idlistino;

                            	// Same temporary id as in save: "9" plus the six-digit user id
                            	// while IdC is 0.
                            	if (IdC==0)
                      			{
                          			idlistino="9"+String.format("%06d",Main.sysUtente.getIdUtente());
                        		
                      			}
                      			else{
                      				idlistino=Integer.toString(IdC);
                      			}
	         		 			String idfatt ="";
	         		 			// The shipment-type and zone ids come from hidden columns 5 and 7
	         		 			// of the selected row. For a row added with NUOVA_RIGA that was
	         		 			// never filled they are null, and String.valueOf turns them into
	         		 			// "null".
	         		 			String idSpedizione=String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(),5));
		    					String idZonaAz=String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(),7));
		    					Integer rowSel=spedizione_table.getSelectedRow();
		    				    // A row without a server id (column 3 empty) is sent with
		    				    // saveRigaProv, an existing one with saveRiga. Either way the
		    				    // returned id is written into column 3. Position here is the
		    				    // 0-based row index, unlike the 1-based numbering in the full
		    				    // save.
		    				    if (model.getValueAt(spedizione_table.getSelectedRow(), 3).equals("")){
		    						Document XMLGet= Main.ServerCall("magazzino/listinoFed", "idriga="+String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(),3))+"&id="+String.valueOf(idlistino)+"&azione=saveRigaProv"+
																			"&spedizione="+idSpedizione.trim()+"&zonaAz="+idZonaAz.trim()+"&posizione="+String.valueOf(spedizione_table.getSelectedRow()));
			    				 			NodeList XMLListaGet= XMLGet.getElementsByTagName("righe");
			    				 			if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
			    				 				idfatt=XMLListaGet.item(0).getChildNodes().item(0).getTextContent();
			    				 				model.setValueAt(cybStr.ToObj(idfatt), spedizione_table.getSelectedRow(), 3);
			    				 				spedizione_table.setModel(model);
			    				 			}
			    				
		    					}
		    					
		    					else{
		    						Document XMLGet= Main.ServerCall("magazzino/listinoFed", "idriga="+String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(),3))+"&id="+String.valueOf(idlistino)+"&azione=saveRiga"+
																			"&spedizione="+idSpedizione.trim()+"&zonaAz="+idZonaAz.trim()+"&posizione="+String.valueOf(spedizione_table.getSelectedRow()));
			    				 			NodeList XMLListaGet= XMLGet.getElementsByTagName("righe");
			    				 			if (XMLListaGet.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
			    				 				idfatt=XMLListaGet.item(0).getChildNodes().item(0).getTextContent();
			    				 				model.setValueAt(cybStr.ToObj(idfatt), spedizione_table.getSelectedRow(), 3);
			    				 				spedizione_table.setModel(model);
			    				 			}
			    				 			
		    					}
		    					// The selection is put back on row rowSel because the article loop
		    					// below reads spedizione_table.getSelectedRow() for the parent row
		    					// id.
		    					spedizione_table.setRowSelectionInterval(rowSel, rowSel);
		    					if (model2.getRowCount() !=0) {
		    						for (int i=0;i <=model2.getRowCount()-1;i++)
		    						{	
		    							// Rows with an empty article are skipped. Column 4 empty
		    							// chooses saveRigaArtProv, otherwise saveRigaArt, and the
		    							// returned id lands in column 4.
		    							if (!model2.getValueAt(i,0).equals("")) {
		    								if (model2.getValueAt(i, 4).equals("")){
		    									Document XMLGet2= Main.ServerCall("magazzino/listinoFed", "idrigalistino="+String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3))+"&idlistino="+
											 									String.valueOf(idlistino)+"&id="+String.valueOf(model2.getValueAt(i, 4))+"&azione=saveRigaArtProv"+
											 									"&articolo="+String.valueOf(model2.getValueAt(i, 0))+"&costo="+String.valueOf(model2.getValueAt(i, 2)).replace(".", "").replace(",", ".")+"&posizione="+String.valueOf(i));
			    				
    				 							NodeList XMLListaGet2= XMLGet2.getElementsByTagName("righe");
    				 							if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
    				 								idfatt=XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
    				 								model2.setValueAt(cybStr.ToObj(idfatt), i, 4);
    				 								articolo_table.setModel(model2);
    				 							}
			    							}
			    							else{
			    								Document XMLGet2= Main.ServerCall("magazzino/listinoFed", "idrigalistino="+String.valueOf(model.getValueAt(spedizione_table.getSelectedRow(), 3))+"&idlistino="+																				
												String.valueOf(idlistino)+"&id="+String.valueOf(model2.getValueAt(i, 4))+"&azione=saveRigaArt"+
												"&articolo="+String.valueOf(model2.getValueAt(i, 0))+"&costo="+String.valueOf(model2.getValueAt(i, 2)).replace(".", "").replace(",", ".")+"&posizione="+String.valueOf(i));

												NodeList XMLListaGet2= XMLGet2.getElementsByTagName("righe");
												if (XMLListaGet2.item(0).getChildNodes().item(0).getNodeName().equals("id")) {
													idfatt=XMLListaGet2.item(0).getChildNodes().item(0).getTextContent();
													model2.setValueAt(cybStr.ToObj(idfatt), i, 4);
													articolo_table.setModel(model2);
												}
											}
										}
									}
		    			
		    						// The confirmation appears only when the shipment table has
		    						// rows, even if model2 was empty.
		    						cybMessage.MSGBASE(this, "Articoli temporaneamente salvati.",1);
		    					}
		    				}
                        }
	         		 	else
	         		 		cybMessage.MSGBASE(this, "Salvataggio non possibile. Controllare l'inserimento degli articoli.");
                    }

                    /**
                     * Deletes the selected article row on the server and in the table, then resets
                     * the buttons to the new count. Nothing is removed without rows or a
                     * selection, but the button update still runs.
                     */
                    private void DELETE1ActionPerformed(java.awt.event.ActionEvent evt) {
				        
        				if (articolo_table.isEditing())
		        		articolo_table.getCellEditor().stopCellEditing();

                        if(model2.getRowCount()>0 && articolo_table.getSelectedRow()!=-1)
                        	{	
                        		
	        		    		Dimension a = articolo_table.getSize();

		        		    	if(model2.getRowCount()>=29)
		        		    	{
		        		    		// From 29 rows up the preferred height shrinks by 18 px per
		        		    		// deletion, measured from the current height rather than
		        		    		// recomputed from the count.
		        		    		a.setSize(959,(int)articolo_table.getSize().getHeight()-18);
		        		    		articolo_table.setPreferredSize(a);
		        		    		articolo_table.repaint();
		        		    	}
	        		    		
	        		    		
        		    			// A shipment row must be selected too, since its server id (column
        		    			// 3) is sent as idriga. An article never saved sends an empty id.
        		    			Main.ServerCall("magazzino/listinoFed", "azione="+"deleteArtProv"+"&id="+  model2.getValueAt(articolo_table.getSelectedRow(), 4).toString()+
    												"&idriga="+model.getValueAt(spedizione_table.getSelectedRow(), 3).toString()+
    												"&idlistino="+String.valueOf(IdC));
        		    				
        		    			

                            	// The check above also needs a selected row, because
                            	// getSelectedRow() returns -1 when nothing is selected.
                            	model2.removeRow(articolo_table.getSelectedRow());
				            	
	            		}
                        // Buttons follow the remaining count: up/down need two rows, delete and
                        // save need one.
                        if (articolo_table.getRowCount()>=2)
			            {
			            	SU1.setEnabled(true);
			            	GIU1.setEnabled(true);
			            }
			            else
			            {
			            	SU1.setEnabled(false);
			            	GIU1.setEnabled(false);
			            }
				        if (articolo_table.getRowCount()>=1)
				        {
				        	DELETE1.setEnabled(true);
				        	SALVA_RIGHE.setEnabled(true);
				        }
				        else
				        {
				        	DELETE1.setEnabled(false);
				        	SALVA_RIGHE.setEnabled(false);
				        }
                    }

                    /**
                     * Swaps the selected article row with the one below, across every column, so
                     * hidden ids and positions move with the row. The last row, or no selection,
                     * does nothing.
                     */
                    private void GIU1ActionPerformed(java.awt.event.ActionEvent evt) {
                        if (articolo_table.isEditing())
					        articolo_table.getCellEditor().stopCellEditing();
                        int num=articolo_table.getSelectedRow();
                        // With three rows, num 2 is the last row and returns without a swap; num
                        // -1 means no selection.
                        if (num<0 || num>=model2.getRowCount()-1)
                        	return;
				        for(int i=0;i<=model2.getColumnCount()-1;i++)
				        {
				        	Object cella=model2.getValueAt(num, i);
                            Object cellaVicina=model2.getValueAt(num+1, i);
                            model2.setValueAt(cella, num+1, i);
                            model2.setValueAt(cellaVicina, num, i);
                            articolo_table.setRowSelectionInterval(num+1, num+1);
                        }
                    }

                    /**
                     * Swaps the selected article row with the one above, across every column. The
                     * first row, or no selection, does nothing.
                     */
                    private void SU1ActionPerformed(java.awt.event.ActionEvent evt) {
                        if (articolo_table.isEditing())
				        	articolo_table.getCellEditor().stopCellEditing();
                        int num=articolo_table.getSelectedRow();
                        if (num<=0)
                        	return;
				        for(int i=0;i<=model2.getColumnCount()-1;i++)
				        {
				        	Object cella=model2.getValueAt(num, i);
                            Object cellaVicina=model2.getValueAt(num-1, i);

                            model2.setValueAt(cella, num-1, i);
                            model2.setValueAt(cellaVicina, num, i);
                            articolo_table.setRowSelectionInterval(num-1, num-1);
                        }
                    }

                    /**
                     * Appends an empty article row. Column widths are set again to the
                     * constructor's values before the row is added. The five values are padded by
                     * DefaultTableModel to six columns, leaving column 5 null.
                     */
                    private void NUOVA_RIGA1ActionPerformed(java.awt.event.ActionEvent evt) {	
    					if (articolo_table.isEditing())
	        		    	articolo_table.getCellEditor().stopCellEditing();
    		    		DimensioneColonne(0, 478, articolo_table);
	    				DimensioneColonne(1, 20, articolo_table);
	    				DimensioneColonne(2, 197, articolo_table);
	    				DimensioneColonne(3, 197, articolo_table); 
	    				DimensioneColonne(4, 0, articolo_table);
	    				DimensioneColonne(5, 0, articolo_table);
	    				model2.addRow(new Object[] {"","","","",""});
	    				articolo_table.setModel(model2);
	    				
	    				Dimension a = articolo_table.getSize();
				    	if(model2.getRowCount()>=29)
				    	{
				    		// From 29 rows up the height grows by 16 px per added row, from the
				    		// current height.
				    		a.setSize(959,(int)articolo_table.getSize().getHeight()+16);
				    		articolo_table.setPreferredSize(a);
				    		articolo_table.repaint();
				    	}

				                   	
			    		// With at least one row, delete and save rows are enabled; up/down need
			    		// two.
			    		DELETE1.setEnabled(true);
			    		SALVA_RIGHE.setEnabled(true);
			    	 	if (articolo_table.getRowCount()>=2)
			            {
			            	SU1.setEnabled(true);
			            	GIU1.setEnabled(true);
			            }
			            else
			            {
			            	SU1.setEnabled(false);
			            	GIU1.setEnabled(false);
			            }
                    }

                    /**
                     * Any key press paints the selection white, the same look as a cleared
                     * highlight.
                     */
                    private void articolo_tableKeyPressed(java.awt.event.KeyEvent evt) {
                        articolo_table.setSelectionBackground(Color.white);
                    }

                    /**
                     * Toggle highlight: a press on the row highlighted by the previous single
                     * press turns it white and resets the state. A single press elsewhere
                     * highlights in blue and remembers the row, and a multi-click turns it white.
                     */
                    private void articolo_tableMousePressed(java.awt.event.MouseEvent evt) {
				        if (click2==1 && articolo_table.getSelectedRow()==row2)            {
				            articolo_table.setSelectionBackground(Color.white);
				            click2=0;
				            row2=0;
				            
				        }
				        else{
				            if (evt.getClickCount()== 1 )
				            {
				                click2=1;
				                row2=articolo_table.getSelectedRow();;
				                articolo_table.setSelectionBackground(new Color(51, 153, 255));
				                
				            }
				            else
				            {
				            	articolo_table.setSelectionBackground(Color.white);
				                click2=0;
				                row2=0;
				            }
				        }
                    }

                    /**
                     * Same as for the article table: a key press paints the selection white.
                     */
                    private void spedizione_tableKeyPressed(java.awt.event.KeyEvent evt) {
                        spedizione_table.setSelectionBackground(Color.white);
                    }

                    /**
                     * Guards the shipment row change: while the article table is enabled and
                     * model2 holds unsaved data, the selection goes back to rowsped with a
                     * warning. Otherwise the press updates rowsped and the highlight, and on a
                     * single press shows or clears the articles of the new row.
                     */
                    private void spedizione_tableMousePressed(java.awt.event.MouseEvent evt) {
                    	int var=1;
                    	
                    	if (articolo_table.isEnabled()){
                    		if (model2.getRowCount() !=0) {
        			   			 for (int i=model2.getRowCount()-1;i >=0;i--)
        			   	    		{
        			   	    			// Same unsaved test as in save: empty server id in column
        			   	    			// 4 and any text in columns 0, 2 or 3.
        			   	    			if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
        			   	    														!model2.getValueAt(i,2).equals("") ||
        											   	    													!model2.getValueAt(i,3).equals(""))){
        			   	    				var=2;
        			   	    				}

        			   	    		}
        			   	    		
        			   	    	}
                    		

                    	}
                    	if (var==2) {
			   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
			   	    			cybMessage.MSGBASE(this, " Non hai salvato gli articoli");
			   	    		}
                    	if (var==1){
                    		if (articolo_table.isEditing())
					    	   articolo_table.getCellEditor().stopCellEditing();
                    		// rowsped is taken before the toggle logic, so a warning triggered
                    		// later returns to this row.
                    		rowsped=spedizione_table.getSelectedRow();
        				if (click==1 && spedizione_table.getSelectedRow()==row){
	            			spedizione_table.setSelectionBackground(Color.white);
	            			click=0;
	            			row=0;
            			
	            			 }
				        else{
				        	 if (evt.getClickCount()== 1 )
					            {
					                click=1;
					                row=spedizione_table.getSelectedRow();;
					                spedizione_table.setSelectionBackground(new Color(51, 153, 255));
					                
					       
					        	 if (spedizione_table.isEditing())
							    	   spedizione_table.getCellEditor().stopCellEditing();
					            
					        	 if (spedizione_table.getSelectedRow()!=-1){
					        	 // Only a row with both type and zone gets the article panel. Its
					        	 // articles are fetched by the row's server id in column 3, and
					        	 // the buttons follow the article count.
					        	 if (!model.getValueAt(spedizione_table.getSelectedRow(),0).toString().equals("") && !model.getValueAt(spedizione_table.getSelectedRow(),2).equals("")) {
					        		 articolo_table.setEnabled(true);
					        		 tab_main.addTab("Articoli", art_tab);
					        		 articolo_table.setBackground(Color.white);
					            	 tipoSped_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 0).toString()); 
					            	 zonaAz_text.setText(model.getValueAt(spedizione_table.getSelectedRow(), 2).toString()); 
					            	 CaricaRigheArticoli(model.getValueAt(spedizione_table.getSelectedRow(), 3).toString());
					            	 NUOVA_RIGA1.setEnabled(true);
								     if (articolo_table.getRowCount()>=1)
								     {
					            			DELETE1.setEnabled(true);
					            			SALVA_RIGHE.setEnabled(true);
								     }
								     else
								     {
					            		DELETE1.setEnabled(false);
					            		SALVA_RIGHE.setEnabled(false);
					            	
								     }
								     if (articolo_table.getRowCount()>=2)
								     {
					            		SU1.setEnabled(true);
					            		GIU1.setEnabled(true);
								     }
								     else
								     {
					            		SU1.setEnabled(false);
					            		GIU1.setEnabled(false);
					            	
								      }
					        	 }
					        	 else{
					        			 	// A row missing type or zone empties and disables the
					        			 	// article panel, so its articles cannot be edited
					        			 	// until both are set.
					        			 	SALVA_RIGHE.setEnabled(false);
					        			 	NUOVA_RIGA1.setEnabled(false);
					        				SU1.setEnabled(false);
					        				GIU1.setEnabled(false);
					        				DELETE1.setEnabled(false);
					        				articolo_table.setEnabled(false);
					        				articolo_table.setBackground(new Color(240, 240, 240));
					        				if (model2.getRowCount() !=0) {
					        			   	    			 for (int i=model2.getRowCount()-1;i >=0;i--)
					        			   	    	    	{
					        			   	    					model2.removeRow(i);
					        			   	    			}
					        			   	    		}
					        				tipoSped_text.setText(""); 
					        				zonaAz_text.setText(""); 
	
					        	 	}
					        	 }
				            }
				        
				        else
				        {
				        	    // A multi-click paints the selection white, moves the Articoli tab
				        	    // to the end and resets the toggle state.
				        	    spedizione_table.setSelectionBackground(Color.white);
				        		tab_main.addTab("Articoli", art_tab);
				                click=0;
				                row=0;
				        }
				    }
                }
                    }

                   /**
                    * Deletes the selected shipment row, after the unsaved-articles guard. The
                    * article panel is emptied first, since it belongs to the row being removed.
                    */
                   private void DELETEActionPerformed(java.awt.event.ActionEvent evt) {
                    	if (spedizione_table.isEditing())
		    					spedizione_table.getCellEditor().stopCellEditing();
				    	if (articolo_table.isEditing())
		    					articolo_table.getCellEditor().stopCellEditing();
				    	int var=1;
				    	if (articolo_table.isEnabled()){
		    				if (model2.getRowCount() !=0) {
		    						for (int i=model2.getRowCount()-1;i >=0;i--)
		    							{
		    							if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
		    								!model2.getValueAt(i,2).equals("") ||
													   	    													!model2.getValueAt(i,3).equals(""))){
		    				   	    				var=2;
		    				   	    				}

		    				   	    		}
		    				   	    		
		    				   	    	}
                    		

		    				
		    						}
				    	if (var==2) {
				   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
				   	    			JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
				   	    		}
				    	
                    	if (var==1){
                    			
		    				SALVA_RIGHE.setEnabled(false);
		    				NUOVA_RIGA1.setEnabled(false);
		    				SU1.setEnabled(false);
		    				GIU1.setEnabled(false);
		    				DELETE1.setEnabled(false);
		    				articolo_table.setEnabled(false);
		    				articolo_table.setBackground(new Color(240, 240, 240));
		    				if (model2.getRowCount() !=0) {
		    			   	    			 for (int i=model2.getRowCount()-1;i >=0;i--)
		    			   	    	    	{
		    			   	    					model2.removeRow(i);
		    			   	    			}
		    			   	    		}
		    				tipoSped_text.setText(""); 
		    				zonaAz_text.setText(""); 
		    				// Deletion needs rows and a selection. From 29 rows up the height
		    				// shrinks by 18 px, as in the article table.
		    				if (model.getRowCount()>0 && spedizione_table.getSelectedRow()!=-1)
		    				{	
		    	    			Dimension a = spedizione_table.getSize();

		    		    		if(model.getRowCount()>=29)
		    		    		{
		    		    			a.setSize(956,(int)spedizione_table.getSize().getHeight()-18);
		    		    			spedizione_table.setPreferredSize(a);
		    		    			spedizione_table.repaint();
		    		    		}
		    		    		
		    		    		
	        		    		// The row's server id (column 3) is sent with deleteProv for list
	        		    		// IdC; for a row never saved it is empty.
	        		    		Main.ServerCall("magazzino/listinoFed", "azione="+"deleteProv"+"&idriga="+  model.getValueAt(spedizione_table.getSelectedRow(), 3).toString()+
	        		    																		"&idlistino="+String.valueOf(IdC));
	 
								model.removeRow(spedizione_table.getSelectedRow());

		    				}
		    				if (spedizione_table.getRowCount()>=2)
		    				{
		    					SU.setEnabled(true);
		    					GIU.setEnabled(true);
		    				}
		    				else
		    				{
		    					SU.setEnabled(false);
		    					GIU.setEnabled(false);
		    				}
		    				// Buttons follow the remaining count: up/down need two rows, delete
		    				// needs one.
		    				if (spedizione_table.getRowCount()>=1)
		    					DELETE.setEnabled(true);
		    				else
		    					DELETE.setEnabled(false);
                    	}
                    }
                    /**
                     * Moves the selected shipment row one place down, after the same
                     * unsaved-articles guard used by the other row buttons.
                     */
                    private void GIUActionPerformed(java.awt.event.ActionEvent evt) {
                    	if (spedizione_table.isEditing())
			    			spedizione_table.getCellEditor().stopCellEditing();
			    		if (articolo_table.isEditing())
			    			articolo_table.getCellEditor().stopCellEditing();
			    		int var=1;
				    	
			    		if (articolo_table.isEnabled()){
			    			if (model2.getRowCount() !=0) {
			    				for (int i=model2.getRowCount()-1;i >=0;i--)
			    					{
			    					if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
														!model2.getValueAt(i,2).equals("") ||
											   	    													!model2.getValueAt(i,3).equals(""))){
				   	    				var=2;
				   	    				}

				   	    		}
				   	    		
				   	    	}
                    		

				    		
					    	}
						if (var==2) {
			   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
			   	    			JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
			   	    		}
						
                    	if (var==1){
		    				
	    					// With four rows, num 3 is the last and returns; num -1 (no selection)
	    					// returns too.
	    					int num=spedizione_table.getSelectedRow();
	    					if (num<0 || num>=model.getRowCount()-1)
	    						return;
					        // All eight columns are swapped, including the hidden id and ID
					        // columns, so each row keeps its own server id. The full save numbers
					        // positions from the new order. The last row, or no selection, does nothing.
					        for(int i=0;i<=model.getColumnCount()-1;i++)
					        {
					        	Object cella=model.getValueAt(num, i);
								Object cellaVicina=model.getValueAt(num+1, i);
								model.setValueAt(cella, num+1, i);
								model.setValueAt(cellaVicina, num, i);
								spedizione_table.setRowSelectionInterval(num+1, num+1);
					        }
						}
                    }

                    /**
                     * Moves the selected shipment row one place up after the unsaved-articles
                     * guard; num 0 or -1 returns without change.
                     */
                    private void SUActionPerformed(java.awt.event.ActionEvent evt) {
                    	if (spedizione_table.isEditing())
	    					spedizione_table.getCellEditor().stopCellEditing();
	    	    		if (articolo_table.isEditing())
	    	    			articolo_table.getCellEditor().stopCellEditing();
	    		       	int var=1;
	    		       	
	    		    	if (articolo_table.isEnabled()){
	    		    		if (model2.getRowCount()!=0) {
	    		    			for (int i=model2.getRowCount()-1;i >=0;i--)
    			   	    		{
	    		    				if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
	    		    															!model2.getValueAt(i,2).equals("") ||
    											   	    													!model2.getValueAt(i,3).equals(""))){
         			   	    				var=2;
         			   	    				}

         			   	    		}
         			   	    		
         			   	    	}
                    		

	    		    			
	    				    	}
	    					if (var==2) {
	    			   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
	    			   	    			JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
	    			   	    		}
	    					
                    	if (var==1){
                    			int num=spedizione_table.getSelectedRow();
                    			if (num<=0)
                    				return;
	    						
	    				        // Same swap upward; the first row, or no selection, does nothing.
	    				        for(int i=0;i<=model.getColumnCount()-1;i++)
	    				        {
	    				        	Object cella=model.getValueAt(num, i);
                                    Object cellaVicina=model.getValueAt(num-1, i);

                                    model.setValueAt(cella, num-1, i);
                                    model.setValueAt(cellaVicina, num, i);
                                    spedizione_table.setRowSelectionInterval(num-1, num-1);
                                }
                    	}
                    }

    				/**
    				 * Appends an empty shipment row after the unsaved-articles guard, and first
    				 * empties and disables the article panel since no row's articles are shown any
    				 * more.
    				 */
    				private void NUOVA_RIGAActionPerformed(java.awt.event.ActionEvent evt) {
                    	 
    					if (spedizione_table.isEditing())
 	    					spedizione_table.getCellEditor().stopCellEditing();
 	    	    		if (articolo_table.isEditing())
 	    	    			articolo_table.getCellEditor().stopCellEditing();
 	    	    		int var=1;
 			    		
 	    				if (articolo_table.isEnabled()){
 	    	    			if (model2.getRowCount()!=0) {
 	    				    	for (int i=model2.getRowCount()-1;i >=0;i--)
   			   	    		{
 	    	    					if(model2.getValueAt(i,4).equals("") && (!model2.getValueAt(i,0).equals("") ||   
 	    												    	!model2.getValueAt(i,2).equals("") ||
   											   	    			!model2.getValueAt(i,3).equals(""))){
        			   	    				var=2;
        			   	    				}

        			   	    		}
        			   	    		
        			   	    	}
                    		 	 
 			    		
 	    				}
 					if (var==2) {
 			   	    			spedizione_table.setRowSelectionInterval(rowsped, rowsped);
 			   	    			JOptionPane.showMessageDialog(this, " Non hai salvato gli articoli");
 			   	    			
 			   	    		}
 					if (var==1){
 						SALVA_RIGHE.setEnabled(false);
	    				NUOVA_RIGA1.setEnabled(false);
	    				SU1.setEnabled(false);
	    				GIU1.setEnabled(false);
	    				DELETE1.setEnabled(false);
	    				articolo_table.setEnabled(false);
	    				articolo_table.setBackground(new Color(240, 240, 240));
	    				if (model2.getRowCount() !=0) {
	    			   	    			 for (int i=model2.getRowCount()-1;i >=0;i--)
	    			   	    	    	{
	    			   	    					model2.removeRow(i);
	    			   	    			}
	    			   	    		}
	    				tipoSped_text.setText(""); 
	    				zonaAz_text.setText(""); 
	    				// Columns 0 to 4 get their constructor widths again; columns 5 to 7 keep
	    				// the width 0 set in the constructor.
	    				DimensioneColonne(0, 435, spedizione_table);
	    				DimensioneColonne(1, 0, spedizione_table);
	    				DimensioneColonne(2, 470, spedizione_table);
	    				DimensioneColonne(3, 0, spedizione_table);
	    				DimensioneColonne(4, 0, spedizione_table);
	    				// Five values in an eight-column model: DefaultTableModel pads columns 5
	    				// to 7 with null, so an unfilled new row sends "null" ids if saved through
	    				// SALVA_RIGHE.
	    				model.addRow(new Object[] {"","","","",""});
	    				spedizione_table.setModel(model);
	    				// The new last row is selected from code; rowsped changes only on a mouse
	    				// press, so the guards still return to the previously clicked row.
	    				spedizione_table.setRowSelectionInterval(model.getRowCount()-1, model.getRowCount()-1);
	    				
	    				Dimension a = spedizione_table.getSize();
				    	if(model.getRowCount()>=29)
				    	{
				    		a.setSize(956,(int)spedizione_table.getSize().getHeight()+16);
				    		spedizione_table.setPreferredSize(a);
				    		spedizione_table.repaint();
				    	}

				                   	
			    		// Delete is enabled since a row now exists; up/down need two.
			    		DELETE.setEnabled(true);
			    		if (spedizione_table.getRowCount()>=2)
			            {
			            	SU.setEnabled(true);
			            	GIU.setEnabled(true);
			            }
			            else
			            {
			            	SU.setEnabled(false);
			            	GIU.setEnabled(false);
			            }
 					}
    				}
                    /**
                     * Closes any open copy window for this module before opening a fresh one, so
                     * at most one is open from here.
                     */
                    private void COPIAActionPerformed() {               	
                    	Main.ChiudiFase("anag_listino_copia_fed");
                        Main.ApriFase("anag_listino_copia_fed");
                    }    
                    
                    
                    
                    /**
                     * Reloads the zone and shipping-type lists for the chosen carrier. A selection
                     * is needed, because getSelectedItemID() is compared without a null check. The
                     * same vectors tempZoneFed and tempTipoSped are cleared and refilled on each change.
                     */
                    private void combo_spedizioniereItemStateChanged(java.awt.event.ItemEvent evt) {
                    
                    	// Both editor lists are emptied first; if the fetch below returns no
                    	// elements, the combos stay empty.
                    	combo_zonaaz.removeAllItems();
                    	combo_codice.removeAllItems();
                    	// The three branches differ only in the zone request: two carrier IDs have
                    	// their own zone actions, and every other ID uses ZonaGen with the carrier
                    	// id. Each branch refills tempZoneFed for combo_zonaaz and tempTipoSped
                    	// for combo_codice.
                    	if (combo_spedizioniere.getSelectedItemID().equals("FEDEX")){
                    		tempZoneFed.removeAllElements();
                    		XMLFED= Main.ServerCall("magazzino/listinoFed", "azione=ZonaFed");
                    		NodeList NLFe= XMLFED.getElementsByTagName("zona");
                    		for (int i=0;i<NLFe.getLength();i++){
                    			String tmpcod=null;
                    			String tmpdescr=null;
                    			for (int j=0; j<NLFe.item(i).getChildNodes().getLength(); j++){
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
                    					tmpcod=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("nome")) {
                    					tmpdescr=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    			}
                    			tempZoneFed.add(new cybMultiString(tmpcod,tmpdescr));
                    		}
                    		combo_zonaaz.setObjList(tempZoneFed);
                    		combo_zonaaz.setSearchAsYouType(true);

                    		
    	                	tempTipoSped.removeAllElements();
    	            		// The shipping types use the same request in all three branches, with
    	            		// the carrier id; "spedizione" elements carry "id" and "numero".
    	            		XMLTipoSped= Main.ServerCall("magazzino/listino", "azione=tipoSpedizioneSped&idSped="+combo_spedizioniere.getSelectedItemID());
    	            		NodeList NLIVA= XMLTipoSped.getElementsByTagName("spedizione");
    	            		for (int i=0;i<NLIVA.getLength();i++){
    	            			String tmpcod=null;
    	            			String tmpdescr=null;
    	            			for (int j=0; j<NLIVA.item(i).getChildNodes().getLength(); j++){
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
    	            					tmpcod=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("numero")) {
    	            					tmpdescr=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            			}
    	            			tempTipoSped.add(new cybMultiString(tmpcod,tmpdescr));
    	            		}
    	            		combo_codice.setObjList(tempTipoSped);
    	            		combo_codice.setSearchAsYouType(true);
                    	}
                    	else if(combo_spedizioniere.getSelectedItemID().equals("UPS")){
                    		tempZoneFed.removeAllElements();
                    		XMLFED= Main.ServerCall("magazzino/listinoFed", "azione=ZonaUPS");
                    		NodeList NLFe= XMLFED.getElementsByTagName("zona");
                    		for (int i=0;i<NLFe.getLength();i++){
                    			String tmpcod=null;
                    			String tmpdescr=null;
                    			for (int j=0; j<NLFe.item(i).getChildNodes().getLength(); j++){
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
                    					tmpcod=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("nome")) {
                    					tmpdescr=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    			}
                    			tempZoneFed.add(new cybMultiString(tmpcod,tmpdescr));
                    		}
                    		combo_zonaaz.setObjList(tempZoneFed);
                    		combo_zonaaz.setSearchAsYouType(true);
 
    	                	tempTipoSped.removeAllElements();
    	            		XMLTipoSped= Main.ServerCall("magazzino/listino", "azione=tipoSpedizioneSped&idSped="+combo_spedizioniere.getSelectedItemID());
    	            		NodeList NLIVA= XMLTipoSped.getElementsByTagName("spedizione");
    	            		for (int i=0;i<NLIVA.getLength();i++){
    	            			String tmpcod=null;
    	            			String tmpdescr=null;
    	            			for (int j=0; j<NLIVA.item(i).getChildNodes().getLength(); j++){
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
    	            					tmpcod=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("numero")) {
    	            					tmpdescr=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            			}
    	            			tempTipoSped.add(new cybMultiString(tmpcod,tmpdescr));
    	            		}
    	            		combo_codice.setObjList(tempTipoSped);
    	            		combo_codice.setSearchAsYouType(true);
                    	}
                    	else{
                    		tempZoneFed.removeAllElements();
                    		XMLFED= Main.ServerCall("magazzino/listinoFed", "azione=ZonaGen&idSped="+combo_spedizioniere.getSelectedItemID());
                    		NodeList NLFe= XMLFED.getElementsByTagName("zona");
                    		for (int i=0;i<NLFe.getLength();i++){
                    			String tmpcod=null;
                    			String tmpdescr=null;
                    			for (int j=0; j<NLFe.item(i).getChildNodes().getLength(); j++){
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
                    					tmpcod=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    				if (((NLFe.item(i)).getChildNodes()).item(j).getNodeName().equals("nome")) {
                    					tmpdescr=((NLFe.item(i)).getChildNodes()).item(j).getTextContent();
                    				} 
                    			}
                    			tempZoneFed.add(new cybMultiString(tmpcod,tmpdescr));
                    		}
                    		combo_zonaaz.setObjList(tempZoneFed);
                    		combo_zonaaz.setSearchAsYouType(true);
                    		
                    		                    		
    	                	tempTipoSped.removeAllElements();
    	            		XMLTipoSped= Main.ServerCall("magazzino/listino", "azione=tipoSpedizioneSped&idSped="+combo_spedizioniere.getSelectedItemID());
    	            		NodeList NLIVA= XMLTipoSped.getElementsByTagName("spedizione");
    	            		for (int i=0;i<NLIVA.getLength();i++){
    	            			String tmpcod=null;
    	            			String tmpdescr=null;
    	            			for (int j=0; j<NLIVA.item(i).getChildNodes().getLength(); j++){
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("id")) {
    	            					tmpcod=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            				if (((NLIVA.item(i)).getChildNodes()).item(j).getNodeName().equals("numero")) {
    	            					tmpdescr=((NLIVA.item(i)).getChildNodes()).item(j).getTextContent();
    	            				} 
    	            			}
    	            			tempTipoSped.add(new cybMultiString(tmpcod,tmpdescr));
    	            		}
    	            		combo_codice.setObjList(tempTipoSped);
    	            		combo_codice.setSearchAsYouType(true);
                    	}
                    }
                    /**
                     * Handler for a result table row click. The selected index is shown in the
                     * status label, column 0 of the row is read as the list id, and the window is
                     * put into view mode before loading that list with delta 0. Integer.valueOf
                     * throws if column 0 is not an integer.
                     */
                    private void lst_resultMouseClicked(
            			java.awt.event.MouseEvent evt) {
            		JTable lst_result = (JTable) evt.getSource();
            		status_MessageLabel.setText(Integer.toString(
            				lst_result.getSelectedRow()));
            		if (lst_result.getSelectedRow() >= 0  
            				&& lst_result.getSelectedRow() 
            				< lst_result.getRowCount()) {
            			String IdAz=lst_result.getModel().getValueAt(
            					lst_result.getSelectedRow(), 0).toString();
            			
            			tab_main.removeAll();
            			tab_main.addTab("Listino", null, Listino,"Dettagli");
            			tab_main.addTab("Articoli", null, art_tab,"Articoli");
            			NEW.setEnabled(true);
            			SALVA.setEnabled(false);
            			NEXT.setEnabled(true);
                   		PRIMO.setEnabled(true);
                    		ULTIMO.setEnabled(true);
                    		BACK.setEnabled(true);
                    		if (!stato.equals("L")) {
                 	     		   MODIFICA.setEnabled(true);
                 	     		   ELIMINA.setEnabled(true);
                 	     		}
            			ListinoDisabilitato();
            			COPIA.setEnabled(true);
     		           
            			IdC=Integer.valueOf(IdAz);
            			RichiamaListino(0);
            			tab_main.revalidate();
            			tab_main.repaint(); 	 
            			
            		}
                    }
   
                    /**
                     * State with no list loaded: new and exit are the only enabled actions.
                     */
                    private void ButtonNoListino(){
                        NEW.setEnabled(true);
                        MODIFICA.setEnabled(false);
                        SALVA.setEnabled(false);
                        STAMPA.setEnabled(false);
                        CERCA.setEnabled(false);
                        FILTRO.setEnabled(false);
                        ELIMINA.setEnabled(false);
                        RITORNA.setEnabled(false);
                        ESCI.setEnabled(true);
                    }
                    /**
                     * State after a list has loaded: edit and delete follow the lock flag, search
                     * is enabled, and save, print, filter and undo are disabled.
                     */
                    private void ButtonSiListino(){
                        NEW.setEnabled(true);
                 		if (!stato.equals("L")) {
                 	     		   MODIFICA.setEnabled(true);
                 	     		   ELIMINA.setEnabled(true);
                 	   }
                        SALVA.setEnabled(false);
                        STAMPA.setEnabled(false);
                        CERCA.setEnabled(true);
                        FILTRO.setEnabled(false);
                        RITORNA.setEnabled(false);
                        ESCI.setEnabled(true);
                    }
                    /**
                     * At the first list, first/back are disabled on Menu and
                     * ToolBar.NavButtonFirst updates the visible toolbar.
                     */
                    private void NavButtonFirst(){
                    	PRIMO.setEnabled(false);
                        BACK.setEnabled(false); 
                        ToolBar.NavButtonFirst();
                      }
                    /**
                     * Enables all four navigation buttons on Menu only; NavButtonFirst and
                     * NavButtonLast then disable one side where needed.
                     */
                    private void NavButtonON(){
                        PRIMO.setEnabled(true);
                    	BACK.setEnabled(true); 
                        NEXT.setEnabled(true); 
                        ULTIMO.setEnabled(true);
                      }
                    /**
                     * At the last list, next/last are disabled on Menu and ToolBar.NavButtonLast
                     * updates the visible toolbar.
                     */
                    private void NavButtonLast(){
                        NEXT.setEnabled(false); 
                        ULTIMO.setEnabled(false);
                        ToolBar.NavButtonLast();
                    }
                    /**
                     * The mode codes passed to ToolBar.buttonManager here: 2 when search starts, 1
                     * when a new list or an edit starts, 0 after loading, saving or a search pick.
                     */
                    private void ButtonStateSearch(){
                    	ToolBar.buttonManager(2);
                    }
                    private void ButtonStateEdit(){
                    	ToolBar.buttonManager(1);
                    }
                    private void ButtonStateVis(){
                    	ToolBar.buttonManager(0);
                    }
                    /**
                     * Searches articles by the text in column 0 of the selected article row; that
                     * text is not URL-encoded. search is set to 2 after opening the form so Get
                     * writes the chosen article into the selected row.
                     */
                    private void icona2ActionPerformed(java.awt.event.ActionEvent evt) {
                    	Document XMLSearch2=  Main.ServerCall("magazzino/listinoFed", "azione=searchArticoli&articolo="+articolo_table.getModel().getValueAt(articolo_table.getSelectedRow(), 0).toString());
                		Main.ApriFaseRicerca("search_form",XMLSearch2,this,"","");
                		search=2;
                    }
                    /**
                     * Handler for a click in an article result table. It rebuilds the tabs,
                     * selects Articoli and re-enables SALVA. It then copies columns 1, 5 and 3 of
                     * the clicked row into columns 0, 2 and 3 of the selected article row, the
                     * same mapping Get uses for search 2.
                     */
                    private void lst_resultMouseClicked2(
        			java.awt.event.MouseEvent evt) {
        		JTable lst_result2 = (JTable) evt.getSource();
        		status_MessageLabel.setText(Integer.toString(
        				lst_result2.getSelectedRow()));
        		if (lst_result2.getSelectedRow() >= 0  
        				&& lst_result2.getSelectedRow() 
        				< lst_result2.getRowCount()) {
        			
        			tab_main.removeAll();
        			tab_main.addTab("Listino", null, Listino,"Listino");
        			tab_main.addTab("Articoli", null, art_tab,"Articoli");
        			tab_main.setSelectedIndex(1);
        			tab_main.revalidate();
        			tab_main.repaint(); 	 	
			     	ricerca=0;
			     	
			     	SALVA.setEnabled(true);
			     	if (articolo_table.isEditing())
        				articolo_table.getCellEditor().stopCellEditing();
        		                    		articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),1).toString(), articolo_table.getSelectedRow(), 0);
             				articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),3).toString(), articolo_table.getSelectedRow(), 3);
             			    articolo_table.setValueAt(lst_result2.getModel().getValueAt(lst_result2.getSelectedRow(),5).toString(), articolo_table.getSelectedRow(), 2);

			     	}
        			
			     	}


                    /**
                     * @param args the command line arguments
                     */
                    public static void main(String args[]) {
                        /* Create and display the form */
                        java.awt.EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                new AnagListinoFed().setVisible(true);
                            }
                        });
                    }
                    /**
                     * Visible toolbar the user clicks; its events call the same handlers as the
                     * Menu buttons, and buttonManager and NavButtonFirst/Last set its state.
                     */
                    public cybToolBar ToolBar;
                    /**
                     * Hidden toolbar whose buttons hold the enabled state the handlers read, such
                     * as SALVA.isEnabled() in Annulla.
                     */
                    private JToolBar Menu;
                    private javax.swing.JPanel Listino;
                    private javax.swing.JPanel art_tab;
                    private javax.swing.JButton BACK;
                    private javax.swing.JButton CERCA;
                    private javax.swing.JButton COPIA;
                    private javax.swing.JButton DELETE;
                    private javax.swing.JButton DELETE1;
                    private cybDatePicker DataFine_text;
                    private cybDatePicker Data_text;
                    private cybComboBox Divisa_combo;
                    private javax.swing.JButton ELIMINA;
                    private javax.swing.JButton ESCI;
                    private javax.swing.JButton FILTRO;
                    private javax.swing.JButton GIU;
                    private javax.swing.JButton GIU1;
                    private javax.swing.JButton MODIFICA;
                    private javax.swing.JButton NEW;
                    private javax.swing.JButton NEXT;
                    private javax.swing.JButton NUOVA_RIGA;
                    private javax.swing.JButton NUOVA_RIGA1;
                    private javax.swing.JButton PRIMO;
                    private javax.swing.JButton RITORNA;
                    private javax.swing.JButton SALVA;
                    private javax.swing.JButton SALVA_RIGHE;
                    private javax.swing.JButton STAMPA;
                    private javax.swing.JButton SU;
                    private javax.swing.JButton SU1;
                    private cybComboBox TipoListino_combo;
                    private javax.swing.JButton ULTIMO;
                    private cybComboBox combo_spedizioniere;
                    private javax.swing.JLabel data;
                    private javax.swing.JLabel data1;
                    private javax.swing.JLabel divisa;
                    private cybTextField divisa_text;
                    private javax.swing.JLabel jLabel1;
                    private javax.swing.JLabel jLabel2;
                    private javax.swing.JPanel jPanel1;
                    private javax.swing.JPanel jPanel2;
                    private cybPanel PanelMain;
                    public cybPanel PanelContainer;
                    private javax.swing.JScrollPane jScrollPane1;
                    private javax.swing.JScrollPane jScrollPane2;
                    private javax.swing.JToolBar jToolBar1;
                    private javax.swing.JToolBar jToolBar2;
                    private javax.swing.JScrollPane ragsoc_pane;
                    private javax.swing.JLabel listino;
                    private javax.swing.JLabel listino1;
                    private javax.swing.JLabel listino2;
                    private javax.swing.JLabel listino3;
                    /**
                     * Package-visible lock icon, shown when the loaded list is locked and when
                     * this user's edit lock is granted.
                     */
                    javax.swing.JLabel lock_lbl;
                    private javax.swing.JTabbedPane tab_main;
                    private javax.swing.JPanel frame_result;
                    private javax.swing.JPanel tab_search;
                    private cybTable spedizione_table;
                    private cybTable articolo_table;
                    JLabel lbl_wait;
                    public cybTextField zonaAz_text,tipoSped_text;
                    public cybTextField codice_listino;
                    public cybTextPane descrizione_text;
                    private javax.swing.JPanel statusPanel;
                    private javax.swing.JLabel status_MessageLabel;
                    public cybToolBarButton but_copia;

                  
                }
