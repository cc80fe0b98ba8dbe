/*
 * A JTable subclass that builds its DefaultTableModel from caller arrays of cell values, column
 * classes and per-column edit flags, with optional per-row read-only lists, and then fits columns
 * with fixed widths, alignments and check, radio, image, button or search-panel editors. Every
 * ImpostaModel and ImpostaModelSpecial overload swaps the model through the overridden setModel,
 * which sets up the row sorter, and then calls SetBorder, so the table must already sit in a
 * JScrollPane viewport. The overloads that take widths also install the FocusCelle key listener.
 * That listener steers Tab and the arrow keys across editable cells, passes focus to the next or
 * previous component at the table's ends, and reformats the numeric columns named by ImpostaNumer.
 * editCellAt keeps the Selection, rowSelection and columnSelection state that decides whether a
 * text cell starts editing on one click or on two.
 */
package torrelor.swing;

import torrelor.array.cybArr;
import torrelor.string.cybStr;
import torrelor.xml.cybXML;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.w3c.dom.Document;

/**
 * The raw Class arrays and Vector-based models used throughout are what the suppressed warnings
 * cover.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class cybTable extends JTable implements cybComponentsFunctions{

	private static final long serialVersionUID = -8445202947862714646L;
	public String ID;
	// bord and errorBord below are built from the initial value of 6 when the object is created.
	public int radius = 6;
	public boolean enabledInNavigating = false;
	public boolean enabledInEditing = true;
	public boolean enabledInSearching = false;
	public boolean isRoundedBorded = true;
	public Color red = Color.RED;
	public Color light_red = Color.decode("#FFCCCC");
	public Color defaultBackground;
	public Color defaultForeground;
	public Border bord = new RoundedBorder(radius);
	public Border errorBord = new RoundedBorder(radius,red);
	public cybTextField editor_component = new cybTextField();
	public DefaultTableModel model;
	// Read and written only by editCellAt, together with rowSelection and columnSelection, which
	// hold the cell seen on the previous call.
	public int Selection = 1; // 1-Non Selezionata,2-Selezionata
	public int rowSelection = -1;
	public int columnSelection = -1;
	public boolean FakeDisabled = false;
	// Set only by the XML search constructor; tables built by the other constructors leave it
	// null.
	public JPanel frame_result;
	public boolean AlternateColor = true;
	// Read by setModel on every model change after construction; true removes the row sorter
	// instead of installing one.
	public boolean realNoSorter = false;
	
	// Parallel to colonneNumberDecimal: entry i is a view column index and entry i of the other
	// array is its number of decimals, both filled by ImpostaNumer.
	public int[] colonneNumber;
	public int[] colonneNumberDecimal;
	// The key listener of the last FocusCelle call.
	private java.awt.event.KeyListener focusCelle;
	
	
	// Chains through the three-argument constructor, which passes sorter as true, so later
	// setModel calls on such a table install a cybTableRowSorter.
	public cybTable() {
		this ("");
	}
	
	public cybTable(String id) {
		this(id,null,null);
	}
	
	public cybTable(String id,int[] search, java.awt.Component[] editors) {
		this(id,null,null,true);
	}
	
	
	public cybTable(String id,int[] search, java.awt.Component[] editors,boolean sorter) {
		
		/* visualizzazione: selezione e griglia */
		this.ID = id;
		setSelectionBackground(Color.decode("#e2e5ee"));
		setSelectionForeground(Color.black);
		setGridColor(new Color(204,204,204));
		setBackground(new Color(240,240,240));
		setFont(new java.awt.Font("DejaVu Serif", 0, 12));

		// The flag only affects setModel calls made after this point; JTable's own constructor has
		// already called the overridden setModel with its default model while the field was still
		// false.
		if (sorter == false) {
			realNoSorter = true;
		}
		
		// This only clears JTable's auto-create flag and keeps any sorter already in place; with
		// the flag false, the setModel override decides about the sorter itself.
		this.setAutoCreateRowSorter(false);
		
		// Tab and Shift+Tab then reach the table as key events instead of moving focus, so the
		// FocusCelle listener decides where focus goes.
		this.setFocusTraversalKeysEnabled(false);
		// Because columns cannot be dragged, the view column indices given to the Imposta methods
		// stay equal to the model indices.
		this.getTableHeader().setReorderingAllowed(false);
	}
	
	// Builds a search tab: the table goes into a scroll pane with both bars always shown, the pane
	// goes into the titled panel frame_result, and that panel fills a new tab that replaces every
	// tab tab_main held. Selection is limited to one row.
	public cybTable(Document XMLSearch,JTabbedPane tab_main,boolean sorter) {
		
		this("",null,null,sorter);
		
		this.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		
		JPanel tab_search;
		javax.swing.GroupLayout tab_searchLayout;
		JScrollPane jScrollPane9;
		javax.swing.GroupLayout frame_resultLayout;
		
		tab_search = new JPanel();
		frame_result = new JPanel();
		this.setBackground(Color.white);

		
		jScrollPane9 = new JScrollPane();
		jScrollPane9.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane9.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		
		
		jScrollPane9.setBorder(new RoundedBorder(6));

		jScrollPane9.setViewportView(this);

		frame_result.setBorder(BorderFactory.createTitledBorder(null, "Risultati", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Serif", 0, 11), new java.awt.Color(192, 192, 192))); 

		frame_resultLayout = new javax.swing.GroupLayout(frame_result);
		frame_result.setLayout(frame_resultLayout);
		// PREFERRED_SIZE, 0, Short.MAX_VALUE gives the scroll pane a preferred and minimum width
		// of zero and no upper bound, so it takes the room the panel offers rather than the
		// table's own size.
		frame_resultLayout.setHorizontalGroup(
				frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
						.addContainerGap())
		);
		frame_resultLayout.setVerticalGroup(
				frame_resultLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(frame_resultLayout.createSequentialGroup()
						.addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
						.addContainerGap())
		);

		tab_searchLayout = new javax.swing.GroupLayout(tab_search);
		tab_search.setLayout(tab_searchLayout);
		tab_searchLayout.setHorizontalGroup(
				tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
		);
		tab_searchLayout.setVerticalGroup(
				tab_searchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(tab_searchLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(frame_result, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
		);


		// cybXML.riempi gets the table only after it sits in jScrollPane9's viewport, which is the
		// parent chain that SetBorder and setEnabled reach through.
		cybXML.riempi(XMLSearch, this);

		tab_main.removeAll();
		tab_main.addTab("Ricerca", tab_search);
		tab_main.revalidate();
		tab_main.repaint();

		this.revalidate();
		this.repaint();

	}
	
	

	// Reaches the JScrollPane two levels up (table, then viewport, then scroll pane) and gives it
	// the rounded border. A table outside a scroll pane throws here, with a NullPointerException
	// or a ClassCastException.
	public void SetBorder(){
		((JScrollPane)this.getParent().getParent()).setBorder(bord);
	}
	
	
	public void setID(String id) {
		this.ID = id;
	}
	@Override
	public String getID() {
		return ID;
	}
	
	// Stores the number only; bord and errorBord keep the radius they were built with.
	@Override
	public void setRadius(int r) {
		this.radius = r;
	}


	@Override
	public int getRadius() {
		return radius;
	}

	// Puts bord on the table itself, not on the scroll pane that SetBorder decorates, and records
	// the choice in isRoundedBorded.
	public void roundedBorded(boolean b) {
		if (b) {
			this.setBorder(bord);
		} else {
			this.setBorder(super.getBorder());	
		}
		isRoundedBorded = b;
	}

	@Override
	public void setErrors(boolean b) {
	}

	
	// Ends with white or #F0F0F0 on the table, its viewport and its scroll pane, according to b.
	// Each parent step has its own try, so a table with no parent, or one not inside a scroll
	// pane, skips only that step.
	@Override
	public void setEnabled(boolean b) {
		
		// The open editor is asked to stop first, keeping the value typed so far, before the
		// enabled state changes under it.
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		if (b) {
			this.setBackground(Color.WHITE);
			
		} else {
			try { this.setBackground(this.getParent().getBackground()); } catch (Exception e) {  }
		}
		super.setEnabled(b);
		// The colours set after super.setEnabled are the ones that stay, and they overwrite the
		// background chosen above.
		if (b) {
			
			this.setBackground(Color.white);
			try {((JScrollPane)this.getParent().getParent()).setBackground(Color.white);} catch (Exception e) { }
			try {this.getParent().setBackground(Color.white); } catch (Exception e) {  }
		} else {
			
			this.setBackground(Color.decode("#F0F0F0"));
			try { ((JScrollPane)this.getParent().getParent()).setBackground(Color.decode("#F0F0F0")); } catch (Exception e) {  }
			try { this.getParent().setBackground(Color.decode("#F0F0F0")); } catch (Exception e) {  }
		}
	}
	

	@Override
	public void setEnabledInNavigating(boolean b) {
		this.enabledInNavigating  = b;
	}

	@Override
	public boolean getEnabledInNavigating() {
		return enabledInNavigating;
	}




	@Override
	public void setEnabledInEditing(boolean b) {
		this.enabledInEditing  = b;
	}




	@Override
	public boolean getEnabledInEditing() {
		return enabledInEditing;
	}
	
	public void setFakeDisabled(boolean b) {
		FakeDisabled = b;
	}
	
	public boolean getFakeDisabled() {
		return FakeDisabled;
	}



	@Override
	public void setEnabledInSearching(boolean b) {
		this.enabledInSearching = b;
	}




	@Override
	public boolean getEnabledInSearching() {
		return enabledInSearching;
	}
	
	// The same editor instance is shared by every column now in the column model.
	public void setAllColumnsCellEditor(TableCellEditor cellEditor) {
		for (int i = 0;i<this.getColumnCount();i++) {
			(this.getColumnModel().getColumn(i)).setCellEditor(cellEditor) ;
		}
	}
	
	// cellEditors is indexed by view column position and needs an entry for every column; a
	// shorter array throws part way, after the earlier columns have already changed.
	public void setAllColumnsCellEditors(TableCellEditor[] cellEditors) {
		for (int i = 0;i<this.getColumnCount();i++) {
			(this.getColumnModel().getColumn(i)).setCellEditor(cellEditors[i]) ;
		}
	}
	
	
	public void removeRows() {
        try {
        	// Every cell is blanked before any row is removed.
        	cleanTable();
        	// If the model is not a DefaultTableModel, the cast fails, the catch swallows it, and
        	// only cleanTable's blanking has taken effect.
        	DefaultTableModel TableModel = (DefaultTableModel) this.getModel();
			// Counting down keeps the remaining indexes valid; counting up would skip every other
			// row as the later rows shift.
			for (int i = TableModel.getRowCount() - 1; i >= 0; i--){
                TableModel.removeRow(i);
			}
			// Setting the same model again runs the override once more, which builds a fresh
			// cybTableRowSorter unless realNoSorter is set.
			this.setModel(TableModel);

        } catch (Exception ex) {
        }
    }
	
	
	
	// Writes an empty string into every cell by view index, and JTable maps each one to its model
	// row. The first exception ends both loops silently, so later cells keep their values.
	public void cleanTable(){
		try {
			for(int i=0; i < getRowCount(); i++) {
				for (int j=0; j < getColumnCount();j++) {
					this.setValueAt("", i, j);
				}
			}
		}
		catch (Exception e) {
			
		}
	}
	
	
	
	@Override
	public void setWhite() {
	}
	
	

	
	// Replaces model with an anonymous DefaultTableModel whose column class and editability come
	// from type[c] and canEdits[c]. Both arrays need an entry for every name in colonne, because
	// JTable asks for them by column index and a short array throws when that column is rendered
	// or edited.
	public void ImpostaModel(Object[][] obj,String[] colonne,Class[] type,boolean[] canEdits){
		
			model= new DefaultTableModel(obj,colonne){
				Class[] types = type;
				boolean[] canEdit = canEdits;
	
				public Class getColumnClass(int columnIndex) {
					return types[columnIndex];
				}
	
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return canEdit[columnIndex];
				}
			};
			this.setModel(model);
			this.SetBorder();
	}
	
	// Column i from 0 upward gets dimensioni[i] as its preferred, minimum and maximum width, so it
	// cannot be resized. dimensioni may be shorter than the column count but not longer, since
	// getColumn throws past the last column.
	public void ImpostaModel(Object[][] obj,String[] colonne,Class[] type,boolean[] canEdits,int[] dimensioni){
		this.ImpostaModel(obj,colonne, type,canEdits);
		for (int i=0;i<dimensioni.length;i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMinWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
		}
		this.FocusCelle(canEdits);
	}
	
	// rowNoEdit holds model row indexes: JTable converts view rows before it asks the model, so
	// after sorting the read-only rows follow their data and not their position on screen. A null
	// rowNoEdit leaves only the column flags.
	public void ImpostaModelSpecial(Vector obj,Vector colonne,Class[] type,boolean[] canEdits,int[] rowNoEdit){
		
		model= new DefaultTableModel(obj,colonne){
			Class[] types = type;
			boolean[] canEdit = canEdits;

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			// Example: canEdits {true,false} and rowNoEdit {2} make cell (1,0) editable and cells
			// (2,0) and (1,1) read-only.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				if (canEdit[columnIndex]){
					if (rowNoEdit!=null){
						for (int i=0;i<rowNoEdit.length;i++){
							if (rowIndex==rowNoEdit[i]){
								return false;
							}
						}
						return true;
					}else {
						return true;
					}
				}else {
					return false;
				}
			}
		};
		this.setModel(model);
		this.SetBorder();
}
	
	// Same per-row rule as the Vector overload, built from plain arrays.
	public void ImpostaModelSpecial(Object[][] obj,String[] colonne,Class[] type,boolean[] canEdits,int[] rowNoEdit){
		
			model= new DefaultTableModel(obj,colonne){
				Class[] types = type;
				boolean[] canEdit = canEdits;
	
				public Class getColumnClass(int columnIndex) {
					return types[columnIndex];
				}
	
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					if (canEdit[columnIndex]){
						if (rowNoEdit!=null){
							for (int i=0;i<rowNoEdit.length;i++){
								if (rowIndex==rowNoEdit[i]){
									return false;
								}
							}
							return true;
						}else {
							return true;
						}
					}else {
						return false;
					}
				}
			};
			this.setModel(model);
			this.SetBorder();
	}
	
	
	// With autoresizeColumn true, only columns given a width of exactly 0 or 20 get a maximum; the
	// others keep that width as a minimum and can grow. Example: dimensioni {0,20,150} pins
	// columns 0 and 1 and lets column 2 widen from 150.
	public void ImpostaModel(Object[][] obj,String[] colonne,Class[] type,boolean[] canEdits,int[] dimensioni,boolean autoresizeColumn){
		this.ImpostaModel(obj,colonne, type,canEdits);
		for (int i=0;i<dimensioni.length;i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMinWidth(dimensioni[i]);
			if (autoresizeColumn==false){
				this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
			}else {
				if (dimensioni[i]==0 || dimensioni[i]==20){
					this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
				}
			}
		}
		this.FocusCelle(canEdits);
	}
	
	
	// Joins the per-row read-only rule of ImpostaModelSpecial with the width handling of the
	// autoresize ImpostaModel overload.
	public void ImpostaModelSpecial(Object[][] obj,String[] colonne,Class[] type,boolean[] canEdits,int[] dimensioni,boolean autoresizeColumn,int[] rownoEdit){
		this.ImpostaModelSpecial(obj,colonne, type,canEdits,rownoEdit);
		for (int i=0;i<dimensioni.length;i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMinWidth(dimensioni[i]);
			if (autoresizeColumn==false){
				this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
			}else {
				if (dimensioni[i]==0 || dimensioni[i]==20){
					this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
				}
			}
		}
		this.FocusCelle(canEdits);
	}
	
	// Vector form of the overload above, with the same width rules.
	public void ImpostaModelSpecial(Vector obj,Vector colonne,Class[] type,boolean[] canEdits,int[] dimensioni,boolean autoresizeColumn,int[] rownoEdit){
		this.ImpostaModelSpecial(obj,colonne, type,canEdits,rownoEdit);
		for (int i=0;i<dimensioni.length;i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMinWidth(dimensioni[i]);
			if (autoresizeColumn==false){
				this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
			}else {
				if (dimensioni[i]==0 || dimensioni[i]==20){
					this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
				}
			}
		}
		this.FocusCelle(canEdits);
	}
	
	
	// Creates NrRighe rows of null cells. DefaultTableModel pads or trims each row to the number
	// of names in colonne, so dimensioni.length does not set the column count.
	public void ImpostaModel(int NrRighe,String[] colonne,Class[] type,boolean[] canEdits,int[] dimensioni){
		Object[][] obj = new Object[NrRighe][dimensioni.length];
		this.ImpostaModel(obj,colonne, type,canEdits,dimensioni);
	}
	
	// colonne and align are parallel: align[i] goes to a new cybTableCellRenderer for column
	// colonne[i], so align needs at least as many entries as colonne.
	public void ImpostaAlign(int[] colonne,String[] align){
		int i=0;
		while (i<colonne.length){
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer(align[i]));
			i++;
		}
	}

	// rowDisable is passed unchanged to every renderer created, together with each column's
	// alignment.
	public void ImpostaAlign(int[] colonne,String[] align,int[] rowDisable){
		int i=0;
		while (i<colonne.length){
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer(align[i],rowDisable));
			i++;
		}
	}
	
	// Only stores the arrays. The FocusCelle key listener reads them on each key press and pairs
	// colonneNumber[i] with colonneNumberDecimal[i], so decimal must be at least as long as
	// colonne.
	public void ImpostaNumer(int[] colonne,int[] decimal){
		this.colonneNumber = colonne;
		this.colonneNumberDecimal = decimal;
	}
	
	// Unlike the width loops in ImpostaModel, this one always fixes the maximum as well, and it
	// leaves the model and the key listener alone.
	public void ImpostaDimensioni(int[] dimensioni){
		for (int i=0;i<dimensioni.length;i++){
			this.getColumnModel().getColumn(i).setPreferredWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMinWidth(dimensioni[i]);
			this.getColumnModel().getColumn(i).setMaxWidth(dimensioni[i]);
		}
	}
	
	// One JCheckBox is shared as the editing component of every listed column, each wrapped in its
	// own cybCellEditor. Each listed column header gets a check renderer with the header value
	// "true", and the table header gets MouseListenerHeaderCyb listeners built with the whole
	// column list.
	public void ImpostaCheck(int[] colonne){
		int i=0;
		JCheckBox check=new JCheckBox();
		while (i<colonne.length){
			check.setBorder(null);
			check.setContentAreaFilled(false);
			check.setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(check));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer("L",true,"check_on","check_off"));
			
			TableColumn col = this.getColumnModel().getColumn(colonne[i]);
			col.setHeaderRenderer(new cybTableCellRenderer("L",true,"check_on","check_off"));
			col.setHeaderValue("true");
			getTableHeader().addMouseListener(new MouseListenerHeaderCyb(this,colonne));
			i++;
		}
	}
	
	// Same editor setup as ImpostaCheck but with radio images, and with no header renderer or
	// header listener.
	public void ImpostaRadio(int[] colonne){
		int i=0;
		JCheckBox check=new JCheckBox();
		while (i<colonne.length){
			check.setBorder(null);
			check.setContentAreaFilled(false);
			check.setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(check));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer("L",true,"radio_on_red","radio_off"));
			
			i++;
		}
	}
	
	// Same editor setup with image names chosen by the caller for the true and false states,
	// left-aligned.
	public void ImpostaImg(int[] colonne, String checktrue,String checkfalse){
		int i=0;
		JCheckBox check=new JCheckBox();
		while (i<colonne.length){
			check.setBorder(null);
			check.setContentAreaFilled(false);
			check.setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(check));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer("L",true,checktrue,checkfalse));
			
			i++;
		}
	}
	
	// As above, with the alignment string also chosen by the caller.
	public void ImpostaImg(int[] colonne, String checktrue,String checkfalse,String align ){
		int i=0;
		JCheckBox check=new JCheckBox();
		while (i<colonne.length){
			check.setBorder(null);
			check.setContentAreaFilled(false);
			check.setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(check));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer(align,true,checktrue,checkfalse));
			
			i++;
		}
	}
	
	// colonne, icone and icon are parallel arrays. Each listed column gets its own button as
	// editor, and its renderer receives the same image name for both states.
	public void ImpostaRicerca(int[] colonne,JButton[] icone,String[] icon){
		int i=0;
		while (i<colonne.length){
			icone[i].setBorder(null);
			icone[i].setContentAreaFilled(false);
			icone[i].setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(icone[i]));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer("L",false,icon[i],icon[i]));
			i++;
		}
	}
	
	// As above, but with separate image names for the two states, taken from iconOn[i] and
	// iconFF[i].
	public void ImpostaRicerca(int[] colonne,JButton[] icone,String[] iconOn,String[] iconFF){
		int i=0;
		while (i<colonne.length){
			icone[i].setBorder(null);
			icone[i].setContentAreaFilled(false);
			icone[i].setEnabled(true);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(icone[i]));
			this.getColumnModel().getColumn(colonne[i]).setCellRenderer(
					new cybTableCellRenderer("L",false,iconOn[i],iconFF[i]));
			i++;
		}
	}
	
	
	// Runs on every model change, including the one inside JTable's constructor. With
	// autoCreateRowSorter on, JTable makes its own sorter and nothing is added here. Otherwise a
	// new cybTableRowSorter bound to this table replaces the old sorter, or the sorter is removed
	// when realNoSorter is set.
	@Override
	public void setModel(TableModel dataModel) {
		super.setModel(dataModel);
		if (!getAutoCreateRowSorter()) {
			
			if (realNoSorter==false) {
				this.setRowSorter(new cybTableRowSorter(this));
			} else {
				this.setRowSorter(null);
			}
		}
	}

	
	// Makes each listed column's editor a panel that holds a new cybTextField and the button
	// icona_search[i]. The field's width is the column's preferred width minus 25, read at this
	// moment, so column widths must be set before this call.
	public void ImpostaPanel(int[] colonne,JButton[] icona_search){
		int i=0;
		JPanel search_panel = null;
		while (i<colonne.length){
			// One field per column: a component sits in one panel only.
			cybTextField field_search = new cybTextField();
			field_search.setFocusableBackground(true);
			icona_search[i].setBorder(null);
			icona_search[i].setContentAreaFilled(false);
			icona_search[i].setEnabled(true);
			search_panel = new JPanel();
		
			javax.swing.GroupLayout search_panelLayout = new javax.swing.GroupLayout(search_panel);
			search_panel.setLayout(search_panelLayout);
			search_panelLayout.setHorizontalGroup(
				search_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(search_panelLayout.createSequentialGroup()
						.addComponent(field_search,javax.swing.GroupLayout.PREFERRED_SIZE,this.getColumnModel().getColumn(colonne[i]).getPreferredWidth()-25, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(icona_search[i], javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
			// Vertically the field is 18 pixels high and the button 16, aligned on their baseline.
			search_panelLayout.setVerticalGroup(
				search_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(search_panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(field_search, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(icona_search[i], javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
			);
			this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(search_panel));
			i++;
		}
	}
	
	
	// obj[i] becomes the editor for column colonne[i]. Any exception, such as obj being shorter
	// than colonne, stops the loop silently and leaves the earlier columns already set.
	public void ImpostaComponenti(Object[] obj,int[] colonne){
		try{
			int i=0;
			while (i<colonne.length){
				this.getColumnModel().getColumn(colonne[i]).setCellEditor(new cybCellEditor(obj[i]));
				i++;
			}
		}catch(Exception ex){
		}
	}
	
	// Does nothing when no edit is open. The FocusCelle key listener calls it to commit a numeric
	// cell before formatting it.
	public void stopCellEditing() {
		if (this.isEditing()) {
			this.getCellEditor().stopCellEditing();
		}
	}
	
	// Its parent steps have no try, so the table must sit in a JScrollPane viewport or the call
	// throws after the table has already been disabled.
	public void Disabilita(){
		this.setEnabled(false);
		this.setBackground(Color.decode("#F0F0F0"));
		((JScrollPane)this.getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
		this.getParent().setBackground(Color.decode("#F0F0F0"));
	}
	
	// Same parent-chain precondition as Disabilita.
	public void Abilita(){
		this.setEnabled(true);
		this.setBackground(Color.white);
		((JScrollPane)this.getParent().getParent()).setBackground(Color.white);
		this.getParent().setBackground(Color.white);
	}
	
	// Tab and right arrow move only between editable cells, wrap to the next row and leave the
	// table after the last row; Shift reverses the direction. Each call replaces the key listener
	// of the call before, and every width-taking ImpostaModel variant calls it.
	public void FocusCelle(final boolean[] canEdits){
		// removeKeyListener ignores null, so on the first call, before any listener has been
		// stored, nothing is removed.
		this.removeKeyListener(focusCelle);
		focusCelle = new java.awt.event.KeyListener(){
            @Override
            public void keyTyped(java.awt.event.KeyEvent e) {
            }

            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
            	try{
            		//frecciadestra oppure tab
            		boolean bool=false;
            		// This runs on release, after the
            		// table's own key bindings have already moved the selection on press, so the
            		// search starts at the newly selected column, inclusive.
            		if ((e.getKeyCode()==KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_TAB) && !e.isShiftDown()){
	                	// colonnaAttuale is a view column index. A value of -1 means nothing is
	                	// selected and sends control to the branch that starts at row 0.
	                	int colonnaAttuale=((cybTable)e.getComponent()).getSelectedColumn();
	                	if (colonnaAttuale!=-1){
	                		//cerco la prima colonna editabile a partire da quella attuale
	                		boolean ferma=false;
	                		int primacolonnaValida=0;
	                		int i=colonnaAttuale;
	                		// Example: editable columns 1 and 3, and selection moved to column 2.
	                		// The scan starting at 2 reaches 3 first, so column 3 is selected;
	                		// ferma keeps that first hit and later editable columns do not
	                		// overwrite it.
	                		while ( i<=((cybTable)e.getComponent()).getColumnCount()-1){
		                		if (((cybTable)e.getComponent()).isCellEditable(((cybTable)e.getComponent()).getSelectedRow(),i) && ferma==false){
		                			primacolonnaValida=i;
		                			ferma=true;
		                		}
		                		i++;
	                		}
	                		if (ferma){
	                			//mi sposto sulla prima colonna editabile alla destra
	                			((cybTable)e.getComponent()).setColumnSelectionInterval(primacolonnaValida,primacolonnaValida);
	                			return;
	                		}else {
	                			//non ci sono colonne editabili, vado sotto
	                			primacolonnaValida=0;
	                			ferma=false;
	                			// Only the last row sends focus out of the table; any other row
	                			// goes on to search the row below.
	                			if (((cybTable)e.getComponent()).getSelectedRow()+1==((cybTable)e.getComponent()).getRowCount()){
		                			//ultima riga, passo il focus al componente successivo
		                			Component toFocus = cybTable.this.preNextFocusHelper();
		                			bool=false;
		                			// If the next component is a JPanel whose first child is a
		                			// text field named DATA or COMBO, that field gets focus
		                			// instead of the panel, and bool records this so the general
		                			// focus request below is skipped.
		                			if ((toFocus instanceof javax.swing.JPanel) && (((javax.swing.JPanel)toFocus).getComponent(0) instanceof javax.swing.JTextField) && 
		                					("DATA".equals(((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).getName()) || 
		                		    		"COMBO".equals(((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).getName()))) {
		                				
		                    	    	((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).requestFocusInWindow();
		                    	    	bool=true;
		                    	    }
		                			// When the next component is a cybTable with rows, its cell
		                			// (0,0) is selected, and it still gets focus through the
		                			// request below.
		                			if  (toFocus instanceof cybTable && ((cybTable)toFocus).getRowCount() > 0) {
		                				((cybTable)toFocus).setColumnSelectionInterval(0,0);
		                				((cybTable)toFocus).setRowSelectionInterval(0,0);
		                			}	
		                			if (bool==false){
		                				// If preNextFocusHelper returned null, this call throws
		                				// and the catch at the end leaves focus where it was.
		                				toFocus.requestFocusInWindow();
		                			}
		                			return;
	                			}
	                			//mi vado a prendere la prima colonna valida della riga sotto
	                			int i1=0;
		                		// Example: the selection is on row 0, nothing from there to the
		                		// right is editable, and columns 1 and 3 of row 1 are editable.
		                		// This scan finds 1, the Robot moves the row down, and column 1 is
		                		// selected.
		                		while ( i1<=((cybTable)e.getComponent()).getColumnCount()-1){
			                		if (((cybTable)e.getComponent()).isCellEditable(((cybTable)e.getComponent()).getSelectedRow()+1,i1) && ferma==false){
			                			primacolonnaValida=i1;
			                			ferma=true;
			                		}
			                		i1++;
		                		}
	                			// With no editable cell in the row below, the selection jumps to
	                			// the last column of the current row instead.
	                			if (ferma){
	                				//premo il tasto giù
	           					    Robot bot=new Robot();
	           					    // The synthetic key lets the table's own
	           					    // binding change the row, and the column is then set directly.
	           					    // The listener ignores VK_DOWN on release, so this does not
	           					    // re-enter the handler.
	           					    bot.keyPress(KeyEvent.VK_DOWN);
	           					    bot.keyRelease(KeyEvent.VK_DOWN);
	           					    
	           					    ((cybTable)e.getComponent()).setColumnSelectionInterval(primacolonnaValida,primacolonnaValida);
	                	   			
	                			}else {
	                				//seleziono l'ultima colonna
	                				((cybTable)e.getComponent()).setColumnSelectionInterval(((cybTable)e.getComponent()).getColumnCount()-1,((cybTable)e.getComponent()).getColumnCount()-1);
	                			}
	                			return;
	                		}
	                	 	
	                	}else {
	                		//non sono selezionato, mi metto sulla prima riga valida
	                		((cybTable)e.getComponent()).setRowSelectionInterval(0,0);
	                		//mi metto sulla prima colonna valida
	                		int primacolonnaValida=0;
	                		boolean ferma=false;
	                		// Row 0 was selected just above; on a table with no rows that call
	                		// threw IllegalArgumentException and the catch ended the handler. If
	                		// row 0 has no editable column, primacolonnaValida stays 0 and column
	                		// 0 is selected.
	                		for (int i=0;i<=((cybTable)e.getComponent()).getColumnCount()-1;i++){
		                		if (((cybTable)e.getComponent()).isCellEditable(((cybTable)e.getComponent()).getSelectedRow(),i) && ferma==false){
		                			primacolonnaValida=i;
		                			ferma=true;
		                		}
		                	}
		                	((cybTable)e.getComponent()).setColumnSelectionInterval(primacolonnaValida,primacolonnaValida);
	                	}
            		}else if ((e.getKeyCode()==KeyEvent.VK_RIGHT || e.getKeyCode()==KeyEvent.VK_TAB) && e.isShiftDown()){
            			// Shift+Tab and Shift+Right run the same search leftward, counting the
            			// current column itself.
            			int colonnaAttuale=((cybTable)e.getComponent()).getSelectedColumn();
	                	if (colonnaAttuale!=-1){
	                		//cerco la prima colonna editabile a ritroso da quella attuale
	                		boolean ferma=false;
	                		int primacolonnaValida=0;
	                		int i=colonnaAttuale;
	                		while ( i>=0){
		                		// The last clause blocks every match while the selection is on the
		                		// last column of the last row. Example: in a 3x4 table, Shift+Tab
		                		// on (0,0) lets the table's own binding wrap to (2,3); no column
		                		// matches, ferma stays false, and the branch below moves focus to
		                		// the previous component.
		                		if (((cybTable)e.getComponent()).isCellEditable(((cybTable)e.getComponent()).getSelectedRow(),i) && ferma==false && !(colonnaAttuale==((cybTable)e.getComponent()).getColumnCount()-1 && ((cybTable)e.getComponent()).getSelectedRow()==((cybTable)e.getComponent()).getRowCount()-1)){
		                			primacolonnaValida=i;
		                			ferma=true;
		                		}
		                		i=i-1;
	                		}
	                		if (ferma){
	                			//mi sposto sulla prima colonna editabile alla sinistra
	                			((cybTable)e.getComponent()).setColumnSelectionInterval(primacolonnaValida,primacolonnaValida);
	                			return;
	                		}
	                		else {
	                			//non ci sono colonne editabili, vado sopra
	                			primacolonnaValida=0;
	                			ferma=false;
	                			// Leaving backward works like leaving forward, with the same rule
	                			// for DATA or COMBO panels, and afterwards this table's selection
	                			// is set back to row 0.
	                			if (colonnaAttuale==((cybTable)e.getComponent()).getColumnCount()-1 && ((cybTable)e.getComponent()).getSelectedRow()==((cybTable)e.getComponent()).getRowCount()-1){
		                			//ultima colonna dell'ultima riga, passo il focus al componente precedente
		                			Component toFocus = cybTable.this.prePreviousFocusHelper();
		                			bool=false;
		                			if ((toFocus instanceof javax.swing.JPanel) && (((javax.swing.JPanel)toFocus).getComponent(0) instanceof javax.swing.JTextField) && 
		                					("DATA".equals(((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).getName()) || 
		                		    		"COMBO".equals(((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).getName()))) {
		                				
		                    	    	((javax.swing.JTextField)((javax.swing.JPanel)toFocus).getComponent(0)).requestFocusInWindow();
		                    	    	bool=true;
		                    	    }
		                			
		                			if (bool==false){
		                				toFocus.requestFocusInWindow();
		                			}
		                			
		                			((cybTable)e.getComponent()).setRowSelectionInterval(0, 0);
		                			return;
	                			}
	                			//mi vado a prendere l'ultima colonna valida della riga sopra
	                			int i1=((cybTable)e.getComponent()).getColumnCount()-1;
		                		// Scanning from the last column downward lets the rightmost
		                		// editable cell of the row above win.
		                		while ( i1>=0){
			                		if (((cybTable)e.getComponent()).isCellEditable(((cybTable)e.getComponent()).getSelectedRow()-1,i1) && ferma==false){
			                			primacolonnaValida=i1;
			                			ferma=true;
			                		}
			                		i1=i1-1;
		                		}
	                			if (ferma){
	                				//premo il tasto su
	           					    Robot bot2=new Robot();
	           					    // VK_UP works like the Down key above. If the row
	           					    // above has nothing editable, the selection does not change.
	           					    bot2.keyPress(KeyEvent.VK_UP);
	           					    bot2.keyRelease(KeyEvent.VK_UP);
	           					    ((cybTable)e.getComponent()).setColumnSelectionInterval(primacolonnaValida,primacolonnaValida);
	                			}
	                			return;
	                		}
	                	}
            		}
            	} catch (Exception ex) {
            	}
            }

			@Override
				public void keyPressed(java.awt.event.KeyEvent e) {
		            
		            // With Shift held, the table takes focus back on key press, before the release
		            // handler decides where the selection goes.
		            if (e.isShiftDown()){
		            	((cybTable)e.getComponent()).requestFocusInWindow();
		            }
		            
	            	// Key listeners run before the table's key bindings, so r and c below still
	            	// name the cell being left when it is formatted.
	            	int i=0;
	            	while ( cybTable.this.colonneNumber!=null && i<cybTable.this.colonneNumber.length ){
	            		//i posti con la virgola
            			int r=((cybTable)e.getComponent()).getSelectedRow();
	            		int c=((cybTable)e.getComponent()).getSelectedColumn();
	            		// Only Tab, the arrow keys, Escape and Enter, pressed on a column named by
	            		// ImpostaNumer, trigger formatting; every other key passes through
	            		// unchanged.
	            		if (c==cybTable.this.colonneNumber[i] && 
	            			cybArr.in_array(new int[]{KeyEvent.VK_TAB,KeyEvent.VK_UP,KeyEvent.VK_DOWN,KeyEvent.VK_LEFT,KeyEvent.VK_RIGHT,KeyEvent.VK_ESCAPE,KeyEvent.VK_ENTER},e.getKeyCode()) ){
	            			//il tasto è quelli di sinistra destra tab cambio colonna
	            			((cybTable)e.getComponent()).stopCellEditing();
	            			if (((cybTable)e.getComponent()).isCellEditable(r, c) && ((cybTable)e.getComponent()).getValueAt(r,cybTable.this.colonneNumber[i]) != null && !((cybTable)e.getComponent()).getValueAt(r,cybTable.this.colonneNumber[i]).toString().isEmpty() ){
	            				
	            				String valoreNuovo="";
	            				String valoreTable=((cybTable)e.getComponent()).getValueAt(r,c).toString();
	                            // A value that parses as a float, either directly or after
	                            // cybStr.evalNum, is rewritten by cybStr.formatNum with that
	                            // column's decimals. If both parses fail, valoreNuovo stays empty
	                            // and the cell is set to an empty string.
	                            try {
	                            	Float.parseFloat(valoreTable);
	                            	valoreNuovo=cybStr.formatNum(cybStr.evalNum(valoreTable),cybTable.this.colonneNumberDecimal[i],true);
	                            }catch (NumberFormatException ext){
	                            	try {
	                            		Float.parseFloat(cybStr.evalNum(valoreTable));
	                            		valoreNuovo=cybStr.formatNum(cybStr.evalNum(valoreTable),cybTable.this.colonneNumberDecimal[i],true);
	    					    	}catch (Exception ex2){
	    					    	}
	                            }
	            				
	            				
	            				//formatto
	            				((cybTable)e.getComponent()).setValueAt(valoreNuovo,r,c);
	            			}
	            		} 
	            		i++;
	            	}
            	
            }
		};
		this.addKeyListener(focusCelle);
	}
	
	// Climbs the focus-cycle roots until one is showing, focusable and enabled, keeping in comp
	// the child whose successor is wanted. It then asks that root's traversal policy for the
	// component after comp, falls back to the policy's default component, and returns null when no
	// root qualifies.
	public java.awt.Component preNextFocusHelper() {
		Container rootAncestor = getFocusCycleRootAncestor();
		Component comp = this;
		while (rootAncestor != null &&    
		        !(rootAncestor.isShowing() &&
		          rootAncestor.isFocusable() &&  
		          rootAncestor.isEnabled())) {
		    comp = rootAncestor;
		    rootAncestor = comp.getFocusCycleRootAncestor();
		}
		if (rootAncestor != null) {
		    java.awt.FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
		    Component toFocus = policy.getComponentAfter(rootAncestor, comp);
		    if (toFocus == null) {
		        toFocus = policy.getDefaultComponent(rootAncestor);
		    }
		    return toFocus;
		}
		return null;
	}
	
	// Same climb as preNextFocusHelper, but it asks the policy for the component before comp.
	public java.awt.Component prePreviousFocusHelper() {
		Container rootAncestor = getFocusCycleRootAncestor();
		Component comp = this;
		while (rootAncestor != null &&    
		        !(rootAncestor.isShowing() &&
		          rootAncestor.isFocusable() &&  
		          rootAncestor.isEnabled())) {
		    comp = rootAncestor;
		    rootAncestor = comp.getFocusCycleRootAncestor();
		}
		if (rootAncestor != null) {
		    java.awt.FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
		    Component toFocus = policy.getComponentBefore(rootAncestor, comp);
		    if (toFocus == null) {
		        toFocus = policy.getDefaultComponent(rootAncestor);
		    }
		    return toFocus;
		}
		return null;
	}
	
	
	// Rebuilds the table as righe rows, each a copy of obj, on the model stored by the last
	// ImpostaModel call; without such a call model is null and addRow throws. A righe of 0 or less
	// leaves the table empty. setModel runs on every pass, so the row sorter is rebuilt each time.
	public void ImpostaNrRighe(int righe,Object[] obj){
		this.cleanTable();
		this.removeRows();
		for (int i = 1; i<=righe; i++){
			model.addRow(obj);
			this.setModel(model);
			this.revalidate();
			this.repaint();
		}
	}
	
	
	// Makes only column 0 a check column, using the editor and renderer ImpostaCheck uses, but
	// with no header renderer or header listener.
	public void ImpostaTabellaCheck(){
    	JCheckBox check=new JCheckBox();
    	check.setBorder(null);
    	check.setContentAreaFilled(false);
    	check.setEnabled(true);
    	
    	this.getColumnModel().getColumn(0).setCellEditor(new cybCellEditor(check));
		this.getColumnModel().getColumn(0).setCellRenderer(
				new cybTableCellRenderer("L",true,"check_on","check_off"));
    }
	

	// Follows JTable's own steps: stop the current edit, check bounds and editability, then
	// install the editor component. It adds the click-count choice for cybCellEditor editors.
	@Override
	public boolean editCellAt(int row, int column, java.util.EventObject e){
        // If the open editor refuses to stop, no new edit starts.
        if (cellEditor != null && !cellEditor.stopCellEditing()) {
            return false;
        }

        if (row < 0 || row >= getRowCount() ||
            column < 0 || column >= getColumnCount()) {
            return false;
        }

        if (!isCellEditable(row, column))
            return false;
        TableCellEditor editor = this.getCellEditor(row, column);
       
        // Check boxes and buttons always start on a single click; every other cybCellEditor
        // component goes through the Selection state.
        if ((editor instanceof cybCellEditor) ){
        	java.awt.Component comp = ((cybCellEditor)editor).getComponent();
        	if (comp instanceof JCheckBox) {
        		//lo faccio con un click
        		Selection=1;
        		((cybCellEditor)editor).clickCountToStart=1;
        	}else if (comp instanceof JButton) {
        		//lo faccio con un click
        		Selection=1;
        		((cybCellEditor)editor).clickCountToStart=1;
        	} else {
        		
        		// Example with a text editor: a first call on (2,1) sets Selection to 2, stores
        		// the cell and sets clickCountToStart to 2. A second call on (2,1) sets Selection
        		// to 1 and clickCountToStart to 1. A call on (3,0) while Selection is 2 only
        		// stores the new cell and leaves the count unchanged.
        		if (Selection==1) {
            		Selection=2;
            		rowSelection=row;
            		columnSelection=column;
            		((cybCellEditor)editor).clickCountToStart=2;
            		
            	} else {
            		if (Selection==2 && rowSelection ==row && columnSelection ==column) {
            			Selection=1;
            			((cybCellEditor)editor).clickCountToStart=1;
            		} else {
            			Selection=2;
            			rowSelection=row;
                		columnSelection=column;
            		}
            	} 
        	}
        	
        } 
        
        // clickCountToStart is written above before the editor is asked whether event e may start
        // editing; editCellAt(row, column) passes a null event.
        if (editor != null && editor.isCellEditable(e)) {

            // prepareEditor loads the cell value into the editor component; a null component
            // aborts the edit and removes any editor left behind.
            editorComp = prepareEditor(editor, row, column);
            
            if (editorComp == null) {
            	
                removeEditor();
                return false;
            }
            // The editor component is sized to the cell rectangle without spacing and added as a
            // child of the table, which shows it in place over the cell.
            editorComp.setBounds(getCellRect(row, column, false));
            add(editorComp);
            editorComp.validate();
            editorComp.repaint();

            setCellEditor(editor);
            setEditingRow(row);
            setEditingColumn(column);
            // Registering the table as a listener lets it receive the editor's stop and cancel
            // events. After that, a panel editor passes focus to its first child, and a plain
            // JTextField started by a KeyEvent is emptied, so the typed text replaces the old
            // value.
            editor.addCellEditorListener(this);
      
            //se l'editor è un pannello do il focus al suo primo componente
            if (editorComp instanceof JPanel) { 
            	((JPanel)editorComp).getComponent(0).requestFocus();
            	((JPanel)editorComp).getComponent(0).requestFocusInWindow();
            } else if ((editorComp instanceof JTextField) && e != null && (e.getClass()==KeyEvent.class)) {
            	((JTextField)editorComp).setText("");
            }
            
            return true;
        }
        return false;
    }
	
	
}
