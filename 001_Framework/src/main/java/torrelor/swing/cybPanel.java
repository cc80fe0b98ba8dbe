/*
 * Holds a Swing panel used in two ways: as a form whose nested "cyb" components are found by ID,
 * switched between numbered states, cleared and serialized, and as a printable report page built
 * from an XML DOM. The form methods share one walk over getComponents(). It unwraps a table or
 * text pane held in a JScrollPane viewport, descends into the cybPanel tabs of a JTabbedPane, and
 * recurses into nested cybPanel children. For the report, CreaStrutturaStampa creates the filter
 * panel, totals strip and bordered print panel. CreaStampa then fills the print panel with a
 * header row and one page of XML rows, and FillBordiStampa pads the grid with empty rows. These
 * steps rely on panels that CreaStrutturaStampa creates, so it has to run first.
 */
package torrelor.swing;

import torrelor.string.cybStr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The panel carries its own ID, so a cybPanel can be matched like any other cyb component, and the
 * public layout fields below can be changed by callers before the print structure is built.
 */
public class cybPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Identifier of this panel; the no-argument constructor sets it to an empty string, not null.
	 */
	private String ID;
	private Collection cybComponents = new ArrayList();
	/**
	 * Print panel rectangle: CreaStrutturaStampa places the bordered print area at (xPanelMain,
	 * yPanelMain) with this size, and later methods find that panel by probing this same point.
	 */
	public int xPanelMain=19;
	public int yPanelMain=125;
	public int widthPanelMain=1120;
	public int heightPanelMain=620;
	/**
	 * Position of the "Pagina x di y" label, computed by CreaStrutturaStampa to sit 100 pixels
	 * left of the print panel's right edge, 10 pixels below the totals strip.
	 */
	public int xPagina=0;
	public int yPagina=0;
	/**
	 * Bounds of the filter panel that holds labels added by AggiungiFiltro; AggiungiFiltro
	 * coordinates are relative to this panel.
	 */
	public int xPanelFiltri=870;
	public int yPanelFiltri=22;
	public int widthPanelFiltri=275;
	public int heightPanelFiltri=90;
	/**
	 * Height of the totals strip, which is placed directly under the print panel at yPanelMain +
	 * heightPanelMain.
	 */
	public int heightTotale=30;
	/**
	 * Pixel height of the header row and of every data or padding row; data rows start one row
	 * height down, below the header.
	 */
	public int AltezzaRighe=20;
	/**
	 * Row index limit used by FillBordiStampa and by the bottom-edge rule in CreaStampa when
	 * fillborder is set.
	 */
	public int maxRighe=30;
	/**
	 * Index of the first XML row drawn by CreaStampa; rows numRecord through numRecord + 29 form
	 * the page.
	 */
	public int numRecord=0;
	/**
	 * Set from the "totRecord" element at the end of each successful CreaStampa.
	 */
	public int totRecords=0;
	public int PaginaAttuale=0;
	/**
	 * Parsed from "totPagine"; falls back to 0 when that text is not an integer.
	 */
	public int PagineTotali=0;
	/**
	 * Page and date labels are replaced on every CreaStampa that gets past the result checks.
	 */
	private JLabel lblPagina;
	private JLabel lblElaborato;
	/**
	 * Created anew on each CreaStrutturaStampa call; AggiungiFiltro and AggiungiTotale add
	 * straight into these, so they are null until that call.
	 */
	private cybPanel PanelFiltri=null;
	private cybPanel PanelTotale=null;
	/**
	 * Text colour for link cells that carry a non-empty permMask attribute.
	 */
	public Color ForegroundLink=Color.decode("#002CDB");
	/**
	 * When false, the last drawn row always gets a bottom edge; when true, the bottom edge is
	 * added only at the page's closing row, leaving it to FillBordiStampa's padding.
	 */
	public boolean fillborder=false;
	/**
	 * Column borders and widths read from the XML head by CreaStampa, kept so a caller can pass
	 * them to FillBordiStampa.
	 */
	public String[] bordiColonne;
	public int[] dimensioniColonne;
	/**
	 * Background given to a text pane and its scroll pane when the pane is not enabled for the
	 * current state.
	 */
	private Color defaultBackground=null;

	// Construtors
	public cybPanel() {
		// Delegates with an empty ID so getID never returns null for a panel built this way.
		this("");
	}

	public cybPanel(String id) {
		this.ID = id;
	}

	// Funzioni
	public void setID(String id) {
		this.ID = id;
	}

	public String getID() {
		return this.ID;
	}

	/**
	 * Looks only at direct children, without descending into scroll panes, tabs or nested panels,
	 * and returns them in child order.
	 */
	public ArrayList getCybComponents() {
		ArrayList res = new ArrayList();
		for (Component c : this.getComponents()) {
			if (cybForms.isCybComponent(c)) {
				res.add(c);
			}
		}
		return res;
	}

	/**
	 * Depth-first search that returns the first component whose ID equals id, in child order, or
	 * null when none matches. Nested cybPanel and cybPanelBanca children are searched by their own
	 * getCybComponent. Inside a JScrollPane only the components held directly by the viewport are
	 * compared. Inside a JTabbedPane only cybPanel tabs are searched.
	 */
	public Component getCybComponent(String id) {
		Component tmp = null;
		for (Component c : this.getComponents()) {
			if (cybForms.isCybComponent(c)) {
				if(c instanceof cybPanel) {
					tmp = ((cybPanel) c).getCybComponent(id);
					if (tmp != null)
						return tmp;
				} else if (c instanceof cybPanelBanca) {
					tmp = ((cybPanelBanca) c).getCybComponent(id);
					if (tmp != null)
						return tmp;
				} else {
					// A component with a null ID is skipped instead of compared, so looking up any
					// id never matches it.
					if (((cybComponentsFunctions) c).getID() != null
							&& ((cybComponentsFunctions) c).getID().equals(
									id)) {
						return c;
					}
				}
			} else if (c instanceof JScrollPane) {// table
				for (Component x : ((JScrollPane) c).getComponents()) {
					if (x instanceof JViewport) {
						for (Component y : ((JViewport) x).getComponents()) {
							if (cybForms.isCybComponent(y)) {
								if (((cybComponentsFunctions) y).getID() != null
										&& ((cybComponentsFunctions) y).getID()
												.equals(id)) {
									return y;
								}
							}
						}
					}
				}
			} else if (c instanceof JTabbedPane) {
				for (Component x : ((JTabbedPane) c).getComponents()) {
					if (x instanceof cybPanel) {
						tmp = ((cybPanel) x).getCybComponent(id);
						if (tmp != null)
							return tmp;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Each id is resolved through the recursive getCybComponent, so fields inside nested panels
	 * and tabs are reached; ids with no match are passed over by the type check.
	 */
	public void setErrors(String[] ids, boolean error) {
		for (String id : ids) {
			Component c = this.getCybComponent(id);
			if (cybForms.isCybComponent(c)) {
				((cybComponentsFunctions) c).setErrors(error);
			}
		}
	}

	/**
	 * Same lookup as setErrors, calling setWhite on each matched component.
	 */
	public void setWhite(String[] ids) {
		for (String id : ids) {
			Component c = this.getCybComponent(id);
			if (cybForms.isCybComponent(c)) {
				((cybComponentsFunctions) c).setWhite();
			}
		}
	}

	@SuppressWarnings("unused")
	public void componentsManager(int stato) {
		// When the viewport holds a cybTable or cybTextPane, c is pointed at that inner component
		// for the rest of this iteration, so it gets its own case below instead of the scroll
		// pane's.
		for (Component c : getComponents()) {
			if (c instanceof JScrollPane) {
				for (Component x : ((JScrollPane) c).getComponents()) {
					if (x instanceof JViewport) {
						for (Component y : ((JViewport) x).getComponents()) {
							if (y instanceof cybTable
									|| y instanceof cybTextPane) {
								c = y;
							}
						}
					}
				}
			}

			// Tab strips are made non-focusable and each cybPanel tab receives the same state;
			// afterwards the tabbed pane falls through to the type checks below.
			if (c instanceof JTabbedPane) {
				((JTabbedPane) c).setFocusable(false);
				for (Component x : ((JTabbedPane) c).getComponents()) {
					if (x instanceof cybPanel) {
						((cybPanel) x).componentsManager(stato);
					}
				}
			}

			// Nested panels are recursed into and made non-focusable; a cybSearchField is kept out
			// of this branch so it reaches its own case below.
			if (c instanceof cybPanel && !(c instanceof cybSearchField)) {
				((cybPanel) c).setFocusable(false);
				((cybPanel) c).componentsManager(stato);
			} else {
				if (cybForms.isCybComponent(c)) {
					if (c instanceof cybTextField) {
						switch (stato) {
						// In state 0 the field's editability follows its flag but it stays
						// focusable either way, so a read-only field can still take focus; states
						// 1 and 2 tie focusability to the flag.
						case 0:
							((cybTextField) c).setEditable(((cybTextField) c)
									.getEnabledInNavigating());
							((cybTextField) c).setFocusable(true);
							break;
						case 1:
							((cybTextField) c).setEditable(((cybTextField) c)
									.getEnabledInEditing());
							((cybTextField) c).setFocusable(((cybTextField) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybTextField) c).setEditable(((cybTextField) c)
									.getEnabledInSearching());
							((cybTextField) c).setFocusable(((cybTextField) c)
									.getEnabledInSearching());
							// Only fields that accept search input are cleared, so a field
							// disabled for searching keeps its current text.
							if (((cybTextField) c).getEnabledInSearching())
								((cybTextField) c).setText(null);
							break;
						}
					} else if (c instanceof cybPasswordField) {
						switch (stato) {
						case 0:
							((cybPasswordField) c)
									.setEditable(((cybPasswordField) c)
											.getEnabledInNavigating());
							((cybPasswordField) c).setFocusable(true);
							break;
						case 1:
							((cybPasswordField) c)
									.setEditable(((cybPasswordField) c)
											.getEnabledInEditing());
							((cybPasswordField) c).setFocusable(((cybPasswordField) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybPasswordField) c)
									.setEditable(((cybPasswordField) c)
											.getEnabledInSearching());
							((cybPasswordField) c).setFocusable(((cybPasswordField) c)
									.getEnabledInSearching());
							if (((cybPasswordField) c).getEnabledInSearching())
								((cybPasswordField) c).setText(null);
							break;
						}
					} else if (c instanceof cybTextFieldTreDec) {
						switch (stato) {
						case 0:
							((cybTextFieldTreDec) c)
									.setEditable(((cybTextFieldTreDec) c)
											.getEnabledInNavigating());
							((cybTextFieldTreDec) c).setFocusable(true);
							break;
						case 1:
							((cybTextFieldTreDec) c)
									.setEditable(((cybTextFieldTreDec) c)
											.getEnabledInEditing());
							((cybTextFieldTreDec) c).setFocusable(((cybTextFieldTreDec) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybTextFieldTreDec) c)
									.setEditable(((cybTextFieldTreDec) c)
											.getEnabledInSearching());
							((cybTextFieldTreDec) c).setFocusable(((cybTextFieldTreDec) c)
									.getEnabledInSearching());
							if (((cybTextFieldTreDec) c)
									.getEnabledInSearching())
								((cybTextFieldTreDec) c).setText(null);
							break;
						}
					} else if (c instanceof cybSearchField) {
						switch (stato) {
						case 0:
							((cybSearchField) c)
									.setEnabled(((cybSearchField) c)
											.getEnabledInNavigating());
							((cybSearchField) c).setFocusable(true);
							break;
						case 1:
							((cybSearchField) c)
									.setEnabled(((cybSearchField) c)
											.getEnabledInEditing());
							((cybSearchField) c).setFocusable(((cybSearchField) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybSearchField) c)
									.setEnabled(((cybSearchField) c)
											.getEnabledInSearching());
							((cybSearchField) c).setFocusable(((cybSearchField) c)
									.getEnabledInSearching());
							if (((cybSearchField) c).getEnabledInSearching())
								((cybSearchField) c).setText(null);
							break;
						}
					} else if (c instanceof cybSpinner) {
						switch (stato) {
						case 0:
							((cybSpinner) c)
									.setEnabled(((cybSpinner) c)
											.getEnabledInNavigating());
							((cybSpinner) c).setFocusable(true);
							break;
						case 1:
							((cybSpinner) c)
									.setEnabled(((cybSpinner) c)
											.getEnabledInEditing());
							((cybSpinner) c).setFocusable(((cybSpinner) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybSpinner) c)
									.setEnabled(((cybSpinner) c)
											.getEnabledInSearching());
							((cybSpinner) c).setFocusable(((cybSpinner) c)
									.getEnabledInSearching());
							if (((cybSpinner) c).getEnabledInSearching())
								((cybSpinner) c).setText("");
							break;
						}
					} else if (c instanceof cybTextPane) {
						switch (stato) {
						// Editability, opacity and focus follow the flag together. The background
						// goes to the pane, its viewport (getParent) and the JScrollPane above it
						// (getParent().getParent()), so the whole visible area matches. That cast
						// needs the pane to sit in a scroll pane's viewport, which the unwrap step
						// at the top of the loop provides.
						case 0:
							 ((cybTextPane) c).setEditable(((cybTextPane) c).getEnabledInNavigating());
							 ((cybTextPane) c).setOpaque(((cybTextPane) c).getEnabledInNavigating());
							 ((cybTextPane) c).setFocusable(true);
							 
							 if(((cybTextPane) c).getEnabledInNavigating()) {
								 ((cybTextPane) c).setBackground(Color.white);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(Color.white);
								 ((cybTextPane) c).getParent().setBackground(Color.white);
							 } else {
								 ((cybTextPane) c).setBackground(defaultBackground);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(defaultBackground);
								 ((cybTextPane) c).getParent().setBackground(defaultBackground);
							 }

							 break;
						case 1:
							 ((cybTextPane) c).setEditable(((cybTextPane) c).getEnabledInEditing());
							 ((cybTextPane) c).setOpaque(((cybTextPane) c).getEnabledInEditing());
							 ((cybTextPane) c).setFocusable(((cybTextPane) c).getEnabledInEditing());

							 if(((cybTextPane) c).getEnabledInEditing()) {
								 ((cybTextPane) c).setBackground(Color.white);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(Color.white);
								 ((cybTextPane) c).getParent().setBackground(Color.white);
							 } else {
								 ((cybTextPane) c).setBackground(defaultBackground);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(defaultBackground);
								 ((cybTextPane) c).getParent().setBackground(defaultBackground);
							 }
							 
							break;
						case 2:
							 ((cybTextPane) c).setEditable(((cybTextPane) c).getEnabledInSearching());
							 ((cybTextPane) c).setOpaque(((cybTextPane) c).getEnabledInSearching());
							 ((cybTextPane) c).setFocusable(((cybTextPane) c).getEnabledInSearching());
							 if(((cybTextPane) c).getEnabledInSearching())
								((cybTextPane) c).setText(null);
							 
							 if(((cybTextPane) c).getEnabledInSearching()) {
								 ((cybTextPane) c).setBackground(Color.white);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(Color.white);
								 ((cybTextPane) c).getParent().setBackground(Color.white);
							 } else {
								 ((cybTextPane) c).setBackground(defaultBackground);
								 ((JScrollPane)((cybTextPane) c).getParent().getParent()).setBackground(defaultBackground);
								 ((cybTextPane) c).getParent().setBackground(defaultBackground);
							 }
							break;
						}
					} else if (c instanceof cybTable) {
						switch (stato) {
						// Each table state first calls stopCellEditing, then sets enabled from the
						// flag. Row selection follows the flag, and the background is grey #F0F0F0
						// when the table is disabled or reports getFakeDisabled, white otherwise.
						case 0:
							((cybTable) c).stopCellEditing();
							((cybTable) c).setEnabled(((cybTable) c).getEnabledInNavigating());
							if (((cybTable) c).getEnabledInNavigating())
								((cybTable) c).setRowSelectionAllowed(true);
							else
								((cybTable) c).setRowSelectionAllowed(false);
							 // An enabled table can still look disabled: getFakeDisabled keeps the
							 // grey background while the table remains enabled.
							 if(((cybTable) c).getEnabledInNavigating()) {
								 if(((cybTable) c).getFakeDisabled()) {
									 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
									 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
								 } else {
									 ((cybTable) c).setBackground(Color.white);
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.white);
									 ((cybTable) c).getParent().setBackground(Color.white);
								 }
							 } else {
								 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
								 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
								 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
							 }
							break;
						// Unlike states 0 and 2, editing always allows row selection and also ties
						// focusability to the flag.
						case 1:
							((cybTable) c).stopCellEditing();
							((cybTable) c).setEnabled(((cybTable) c).getEnabledInEditing());
							((cybTable) c).setFocusable(((cybTable) c).getEnabledInEditing());
							((cybTable) c).setRowSelectionAllowed(true);
							if(((cybTable) c).getEnabledInEditing()) {
								 if(((cybTable) c).getFakeDisabled()) {
									 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
									 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
								 } else {
									 ((cybTable) c).setBackground(Color.white);
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.white);
									 ((cybTable) c).getParent().setBackground(Color.white);
								 }
							 } else {
								 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
								 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
								 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
							 }
							break;
						case 2:
							((cybTable) c).stopCellEditing();
							((cybTable) c).setEnabled(((cybTable) c).getEnabledInSearching());
							((cybTable) c).setFocusable(((cybTable) c).getEnabledInSearching());
							if (((cybTable) c).getEnabledInSearching())
								((cybTable) c).setRowSelectionAllowed(true);
							else
								((cybTable) c).setRowSelectionAllowed(false);
							 if(((cybTable) c).getEnabledInSearching()) {
								 if(((cybTable) c).getFakeDisabled()) {
									 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
									 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
								 } else {
									 ((cybTable) c).setBackground(Color.white);
									 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.white);
									 ((cybTable) c).getParent().setBackground(Color.white);
								 }
							 } else {
								 ((cybTable) c).setBackground(Color.decode("#F0F0F0"));
								 ((JScrollPane)((cybTable) c).getParent().getParent()).setBackground(Color.decode("#F0F0F0"));
								 ((cybTable) c).getParent().setBackground(Color.decode("#F0F0F0"));
							 }
							break;
						}
					} else if (c instanceof cybDatePicker) {
						// For the date picker, enabled, editable and opaque all follow the same
						// flag, and in state 0 the picker is always focusable.
						switch (stato) {
						case 0:
							((cybDatePicker) c)
									.setEnabled(((cybDatePicker) c)
											.getEnabledInNavigating());
							((cybDatePicker) c)
									.setEditable(((cybDatePicker) c)
											.getEnabledInNavigating());
							((cybDatePicker) c).setOpaque(((cybDatePicker) c)
									.getEnabledInNavigating());
							((cybDatePicker) c).setFocusable(true);
							break;
						case 1:
							((cybDatePicker) c)
									.setEnabled(((cybDatePicker) c)
											.getEnabledInEditing());
							((cybDatePicker) c)
									.setEditable(((cybDatePicker) c)
											.getEnabledInEditing());
							((cybDatePicker) c).setOpaque(((cybDatePicker) c)
									.getEnabledInEditing());
							((cybDatePicker) c).setFocusable(((cybDatePicker) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybDatePicker) c)
									.setEnabled(((cybDatePicker) c)
											.getEnabledInSearching());
							((cybDatePicker) c)
									.setEditable(((cybDatePicker) c)
											.getEnabledInSearching());
							((cybDatePicker) c).setOpaque(((cybDatePicker) c)
									.getEnabledInSearching());
							((cybDatePicker) c).setFocusable(((cybDatePicker) c)
									.getEnabledInSearching());
							// The date is cleared by passing an empty string to setDateFromString.
							if (((cybDatePicker) c).getEnabledInSearching())
								((cybDatePicker) c).setDateFromString("");
							break;
						}
					} else if (c instanceof cybComboBox) {
						switch (stato) {
						case 0:
							((cybComboBox) c)
									.setEnabled(((cybComboBox) c)
											.getEnabledInNavigating());
							((cybComboBox) c).setFocusable(true);
							break;
						case 1:
							((cybComboBox) c)
									.setEnabled(((cybComboBox) c)
											.getEnabledInEditing());
							((cybComboBox) c).setFocusable(((cybComboBox) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybComboBox) c)
									.setEnabled(((cybComboBox) c)
											.getEnabledInSearching());
							((cybComboBox) c).setFocusable(((cybComboBox) c)
									.getEnabledInSearching());
							if (((cybComboBox) c).getEnabledInSearching())
								((cybComboBox) c).clearSelection();
							break;
						// State 3 only calls ClosePane on combo boxes; no other component type has
						// a case for 3.
						case 3:
							((cybComboBox) c).ClosePane();
							break;
						}
					} else if (c instanceof cybCheckBox) {
						// Check boxes and radio buttons change only their enabled state;
						// focusability is left as it was.
						switch (stato) {
						case 0:
							((cybCheckBox) c).setEnabled(((cybCheckBox) c)
									.getEnabledInNavigating());
							break;
						case 1:
							((cybCheckBox) c).setEnabled(((cybCheckBox) c)
									.getEnabledInEditing());
							break;
						case 2:
							((cybCheckBox) c).setEnabled(((cybCheckBox) c)
									.getEnabledInSearching());
							if (((cybCheckBox) c).getEnabledInSearching())
								((cybCheckBox) c).setSelected(false);
							break;
						}
					} else if (c instanceof cybRadioButton) {
						switch (stato) {
						case 0:
							((cybRadioButton) c)
									.setEnabled(((cybRadioButton) c)
											.getEnabledInNavigating());
							break;
						case 1:
							((cybRadioButton) c)
									.setEnabled(((cybRadioButton) c)
											.getEnabledInEditing());
							break;
						case 2:
							((cybRadioButton) c)
									.setEnabled(((cybRadioButton) c)
											.getEnabledInSearching());
							if (((cybRadioButton) c).getEnabledInSearching())
								((cybRadioButton) c).setSelected(false);
							break;
						}
					} else if (c instanceof cybPanelBanca) {
						// The bank panel's six sub-fields (text_abicab, text_banca, text_cc,
						// text_cin, text_controllo, text_iban) each follow their own flag rather
						// than one flag for the whole group.
						cybPanelBanca tmp = (cybPanelBanca) c;
						switch (stato) {
						case 0:
							tmp.text_abicab.setEditable(tmp.text_abicab
									.getEnabledInNavigating());
							tmp.text_abicab.setFocusable(true);
							tmp.text_banca.setEditable(tmp.text_banca
									.getEnabledInNavigating());
							tmp.text_banca.setFocusable(true);
							tmp.text_cc.setEditable(tmp.text_cc
									.getEnabledInNavigating());
							tmp.text_cc.setFocusable(true);
							tmp.text_cin
									.setEditable(tmp.text_cin.getEnabledInNavigating());
							tmp.text_cin.setFocusable(true);
							tmp.text_controllo
									.setEditable(tmp.text_controllo.getEnabledInNavigating());
							tmp.text_controllo.setFocusable(true);
							tmp.text_iban
									.setEditable(tmp.text_iban.getEnabledInNavigating());
							tmp.text_iban.setFocusable(true);
							break;
						case 1:
							tmp.text_abicab
									.setEditable(tmp.text_abicab.getEnabledInEditing());
							tmp.text_abicab.setFocusable(tmp.text_abicab
									.getEnabledInEditing());
							tmp.text_banca.setEditable(tmp.text_banca.getEnabledInEditing());
							tmp.text_banca.setFocusable(tmp.text_banca.getEnabledInEditing());
							tmp.text_cc.setEditable(tmp.text_cc.getEnabledInEditing());
							tmp.text_cc.setFocusable(tmp.text_cc.getEnabledInEditing());
							tmp.text_cin.setEditable(tmp.text_cin.getEnabledInEditing());
							tmp.text_cin.setFocusable(tmp.text_cin.getEnabledInEditing());
							tmp.text_controllo.setEditable(tmp.text_controllo.getEnabledInEditing());
							tmp.text_controllo.setFocusable(tmp.text_controllo.getEnabledInEditing());
							tmp.text_iban.setEditable(tmp.text_iban.getEnabledInEditing());
							tmp.text_iban.setFocusable(tmp.text_iban.getEnabledInEditing());
							break;
						case 2:
							// Every sub-field enabled for searching triggers setABICAB(null) on
							// the whole group, so with all six enabled the call runs six times.
							tmp.text_abicab.setEditable(tmp.text_abicab.getEnabledInSearching());
							tmp.text_abicab.setFocusable(tmp.text_abicab.getEnabledInSearching());
							if (tmp.text_abicab.getEnabledInSearching())
								tmp.setABICAB(null);
							tmp.text_banca.setEditable(tmp.text_banca.getEnabledInSearching());
							tmp.text_banca.setFocusable(tmp.text_banca.getEnabledInSearching());
							if (tmp.text_banca.getEnabledInSearching())
								tmp.setABICAB(null);
							tmp.text_cc.setEditable(tmp.text_cc.getEnabledInSearching());
							tmp.text_cc.setFocusable(tmp.text_cc.getEnabledInSearching());
							if (tmp.text_cc.getEnabledInSearching())
								tmp.setABICAB(null);
							tmp.text_cin.setEditable(tmp.text_cin.getEnabledInSearching());
							tmp.text_cin.setFocusable(tmp.text_cin.getEnabledInSearching());
							if (tmp.text_cin.getEnabledInSearching())
								tmp.setABICAB(null);
							tmp.text_controllo.setEditable(tmp.text_controllo.getEnabledInSearching());
							tmp.text_controllo.setFocusable(tmp.text_controllo.getEnabledInSearching());
							if (tmp.text_controllo.getEnabledInSearching())
								tmp.setABICAB(null);
							tmp.text_iban.setEditable(tmp.text_iban.getEnabledInSearching());
							tmp.text_iban.setFocusable(tmp.text_iban.getEnabledInSearching());
							if (tmp.text_iban.getEnabledInSearching())
								tmp.setABICAB(null);
							break;
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public void svuotaCompenents() {
		for (Component c : getComponents()) {
			if (c instanceof JScrollPane) {
				for (Component x : ((JScrollPane) c).getComponents()) {
					if (x instanceof JViewport) {
						for (Component y : ((JViewport) x).getComponents()) {
							if (y instanceof cybTable
									|| y instanceof cybTextPane) {
								c = y;
							}
						}
					}
				}
			}
			if (c instanceof JTabbedPane) {
				for (Component x : ((JTabbedPane) c).getComponents()) {
					if (x instanceof cybPanel) {
						((cybPanel) x).svuotaCompenents();
					}
				}
			}
			if (c instanceof cybPanel && !(c instanceof cybSearchField)) {
				((cybPanel) c).svuotaCompenents();
			} else {
				if (cybForms.isCybComponent(c)) {
					if (c instanceof cybTextField) {
						((cybTextField) c).setText(null);
					} else if (c instanceof cybPasswordField) {
						((cybPasswordField) c).setText(null);
					} else if (c instanceof cybTextFieldTreDec) {
						((cybTextFieldTreDec) c).setText(null);
					} else if (c instanceof cybSearchField) {
						((cybSearchField) c).setText(null);
					} else if (c instanceof cybSpinner) {
						((cybSpinner) c).setText("");
					} else if (c instanceof cybTextPane) {
						((cybTextPane) c).setText(null);
					} else if (c instanceof cybTable) {
						((cybTable) c).cleanTable();
					} else if (c instanceof cybDatePicker) {
						((cybDatePicker) c).setDateFromString("");
					} else if (c instanceof cybComboBox) {
						((cybComboBox) c).clearSelection();
					} else if (c instanceof cybCheckBox) {
						((cybCheckBox) c).setSelected(false);
					} else if (c instanceof cybRadioButton) {
						((cybRadioButton) c).setSelected(false);
					} else if (c instanceof cybPanelBanca) {
						((cybPanelBanca) c).Svuota();
					}

				}
			}
		}
	}

	@SuppressWarnings("unused")
	public String ID2String() {
		String str = "";

		for (Component c : getComponents()) {
			if (c instanceof JScrollPane) {
				for (Component x : ((JScrollPane) c).getComponents()) {
					if (x instanceof JViewport) {
						for (Component y : ((JViewport) x).getComponents()) {
							if (y instanceof cybTable
									|| y instanceof cybTextPane) {
								c = y;
							}
						}
					}
				}
			}

			if (c instanceof JTabbedPane) {
				for (Component x : ((JTabbedPane) c).getComponents()) {
					if (x instanceof cybPanel) {
						str = str.concat(((cybPanel) x).ID2String());
					}
				}
			}
			// No cybSearchField exclusion here, unlike componentsManager: every cybPanel subclass
			// is recursed into rather than listed by its own ID.
			if (c instanceof cybPanel) {
				str = str.concat(((cybPanel) c).ID2String());
			} else {
				if (cybForms.isCybComponent(c)) {
					try {
						str = str.concat(
								((cybComponentsFunctions) c).getID()).concat(
								",");
					} catch (Exception e) {
					}
				}
			}
		}

		return str;
	}

	/**
	 * String.split drops the trailing empty piece, so "a,b," becomes {"a","b"}, and a panel with
	 * no IDs yields a single empty-string element.
	 */
	public String[] ID2Array() {
		String IDs = this.ID2String();
		return IDs.split(",");
	}

	/**
	 * Resets every ID-bearing component reachable from this panel by feeding the full ID list to
	 * setWhite.
	 */
	public void WhitePanel() {
		this.setWhite(this.ID2Array());
	}

	@SuppressWarnings("unused")
	public String Serialize() {
		String str = "";
		for (Component c : getComponents()) {
			if (c instanceof JScrollPane) {
				for (Component x : ((JScrollPane) c).getComponents()) {
					if (x instanceof JViewport) {
						for (Component y : ((JViewport) x).getComponents()) {
							if (y instanceof cybTable
									|| y instanceof cybTextPane) {
								c = y;
							}
						}
					}
				}
			}

			if (c instanceof JTabbedPane) {
				for (Component x : ((JTabbedPane) c).getComponents()) {
					if (x instanceof cybPanel) {
						// Empty sub-results are skipped so an empty tab does not add a stray
						// separator.
						String sub = ((cybPanel) x).Serialize();
						if (!sub.equals(""))
							str = str.concat(sub).concat("&");
					}
				}
			}
			if (c instanceof cybPanel) {
				String sub = ((cybPanel) c).Serialize();
				if (!sub.equals(""))
					str = str.concat(sub).concat("&");
			} else {
				if (cybForms.isCybComponent(c)) {
					try {
						String n = c.getName();
						String id = ((cybComponentsFunctions) c).getID();
						str = str.concat(n).concat("[id]=")
								.concat(id).concat("&");
						str = str.concat(n).concat("[val]=");
						// A component type with no branch below still gets its id entry, with
						// nothing after "[val]="; check boxes and radio buttons write "1" or "0".
						if (c instanceof cybTextField) {
							str = str.concat(((cybTextField) c).getText());
						}
						if (c instanceof cybTextPane) {
							str = str.concat(((cybTextPane) c).getText());
						}
						if (c instanceof cybPasswordField) {
							str = str.concat(((cybPasswordField) c).getText());
						}
						if (c instanceof cybSpinner) {
							str = str.concat(((cybSpinner) c).getText());
						}
						if (c instanceof cybDatePicker) {
							str = str
									.concat(((cybDatePicker) c).getDateAsString());
						}
						if (c instanceof cybComboBox) {
							str = str
									.concat(((cybComboBox) c).getSelectedItemID());
						}
						if (c instanceof cybCheckBox) {
							str = str
									.concat(((cybCheckBox) c).isSelected() ? "1"
											: "0");
						}
						if (c instanceof cybRadioButton) {
							str = str
									.concat(((cybRadioButton) c).isSelected() ? "1"
											: "0");
						}
						// Tables add their id and an empty value.
						str = str.concat("&");
					} catch (Exception e) {
					}
				}
			}
		}

		return cybStr.NotEndAssert(str, "&");
	}
	
    /**
     * Removes children from the last index down so each remove(i) leaves the lower indices
     * unchanged.
     */
    public void RimuoviComponentiInterni() {
        if(this != null) {
            for(int i=this.getComponentCount()-1; i>=0; i--) {
                this.remove(i);
            }            
        }
    }
    
    /**
     * Lays out the report frame on a null layout. It places a logo at (22, yPanelFiltri) and a
     * centred title at (380, 35), then adds the filter panel, the bordered print panel at
     * (xPanelMain, yPanelMain), and the totals strip directly below it. With the defaults the
     * totals strip sits at y 745, and the page label at (1039, 785). scalaImg is unboxed, so it
     * must not be null, and when true the icon is scaled into the 260 by 100 logo box.
     */
    public void CreaStrutturaStampa(ImageIcon icona,String Titolo,boolean fill,Boolean scalaImg){
    	fillborder=fill;
       Icon icon;
       JLabel lblLogo = new JLabel();
       if(scalaImg==true){
        icon = torrelor.img.cybImage.Scala(icona.getImage(), 260, 100);
       }else{
        icon=icona;
       }
    	lblLogo.setIcon(icon);
        lblLogo.setBounds(22, yPanelFiltri, 260, 100);
        lblLogo.setHorizontalAlignment(SwingConstants.LEFT);

        JLabel lblTitolo = new JLabel(Titolo);
        lblTitolo.setBounds(380, 35, 380, 40);
        lblTitolo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitolo.setFont(new Font("DejaVu Serif",Font.BOLD, 21));
        
        // The old filter and totals panels are emptied before new ones replace the field
        // references.
        if(PanelFiltri!=null){
            for(int i=PanelFiltri.getComponentCount()-1; i>=0; i--) {
            	PanelFiltri.remove(i);
            }     
        } 
        if(PanelTotale!=null){
            for(int i=PanelTotale.getComponentCount()-1; i>=0; i--) {
            	PanelTotale.remove(i);
            }     
        }       
        PanelFiltri=new cybPanel();
        PanelFiltri.setBounds(xPanelFiltri, yPanelFiltri, widthPanelFiltri, heightPanelFiltri);
        PanelFiltri.setBackground(Color.WHITE);
        PanelFiltri.setLayout(null);
        PanelFiltri.setFocusable(false);
        PanelTotale=new cybPanel();
        PanelTotale.setBounds(xPanelMain, yPanelMain+heightPanelMain, widthPanelMain, heightTotale);
        PanelTotale.setBackground(Color.WHITE);
        PanelTotale.setLayout(null);
        PanelTotale.setFocusable(false);        
        cybPanel PanelStampa= new cybPanel();
        PanelStampa.setBounds(xPanelMain, yPanelMain, widthPanelMain,heightPanelMain);
        PanelStampa.setBackground(Color.WHITE);
        PanelStampa.setLayout(null);
        PanelStampa.setBorder(new LineBorder(new Color(0, 0, 0), 1));
        // With the defaults: x = 19 + 1120 - 100 = 1039 and y = 620 + 125 + 30 + 10 = 785.
        int x=xPanelMain+widthPanelMain-100;
        int y=heightPanelMain+yPanelMain+heightTotale+10;
        this.xPagina=x;
        this.yPagina=y;

        this.setBackground(Color.white);
        this.setLayout(null);
        
        this.add(lblLogo);
        this.add(lblTitolo);
        this.add(PanelStampa);
        this.add(PanelFiltri);
        this.add(PanelTotale);
     	
 		// The GroupLayout defines only gaps, whose preferred sizes are widthPanelMain + 60 by
 		// heightPanelMain + 160, 1180 by 780 with the defaults.
 		GroupLayout gl_PanelMain = new GroupLayout(this);
    	gl_PanelMain.setHorizontalGroup(
    		gl_PanelMain.createParallelGroup(Alignment.LEADING)
    			.addGap(0, this.widthPanelMain+60,Short.MAX_VALUE)
    	);
    	gl_PanelMain.setVerticalGroup(
    		gl_PanelMain.createParallelGroup(Alignment.LEADING)
    			.addGap(0, heightPanelMain+160, Short.MAX_VALUE)
    	);
    	this.setLayout(gl_PanelMain);
    }
 
    /**
     * Adds a 10-point label to the filter panel, positioned relative to that panel. The align
     * codes are "C", "L" and "R"; any other code leaves the JLabel's default alignment. Requires
     * CreaStrutturaStampa to have created PanelFiltri, and align must be non-null.
     */
    public void AggiungiFiltro(int xFiltro,int yFiltro,int widthFiltro,int heightFiltro,String testo,String align){
      JLabel lblFiltro = new JLabel();
      lblFiltro.setText(testo);
      lblFiltro.setBounds(xFiltro, yFiltro, widthFiltro, heightFiltro);
      
      if(align.equals("C")) lblFiltro.setHorizontalAlignment(SwingConstants.CENTER);
      if(align.equals("L")) lblFiltro.setHorizontalAlignment(SwingConstants.LEFT);
      if(align.equals("R")) lblFiltro.setHorizontalAlignment(SwingConstants.RIGHT);
      
      lblFiltro.setFont(new Font("DejaVu Serif",Font.PLAIN, 10));
      PanelFiltri.add(lblFiltro);
    }    

    /**
     * Default totals label: 1-pixel black border, plain 12-point DejaVu Serif on a white
     * background.
     */
    public void AggiungiTotale(int xFiltro,int yFiltro,int widthFiltro,int heightFiltro,String testo,String align){
    	this.AggiungiTotale(xFiltro, yFiltro, widthFiltro, heightFiltro, testo, align,1,"#000000","DejaVu Serif","","12","#FFFFFF");
    }
    
    /**
     * fontStyle "B" gives bold and "I" italic; anything else, including "", gives plain. fontSize
     * goes through Integer.parseInt and the colours through Color.decode, so non-numeric or
     * malformed values throw. The label is made opaque so the sfondo background is actually
     * painted.
     */
    public void AggiungiTotale(int xFiltro,int yFiltro,int widthFiltro,int heightFiltro,String testo,String align,int sizeBord,String colorBord,String fontFace,String fontStyle,String fontSize,String sfondo){
      JLabel lblTotale = new JLabel();
      lblTotale.setText(testo);
      lblTotale.setBounds(xFiltro, yFiltro, widthFiltro, heightFiltro);
      
      if(align.equals("C")) lblTotale.setHorizontalAlignment(SwingConstants.CENTER);
      if(align.equals("L")) lblTotale.setHorizontalAlignment(SwingConstants.LEFT);
      if(align.equals("R")) lblTotale.setHorizontalAlignment(SwingConstants.RIGHT);
      int style = Font.PLAIN;
      if(fontStyle.equals("B")) style = Font.BOLD;
      else if(fontStyle.equals("I")) style = Font.ITALIC;
      lblTotale.setFont(new Font(fontFace,style, Integer.parseInt(fontSize)));
      lblTotale.setBackground(Color.decode(sfondo));
	  lblTotale.setOpaque(true);
      lblTotale.setBorder(new LineBorder(Color.decode(colorBord), sizeBord));    
      
      
      PanelTotale.add(lblTotale);
    }    
    
    /**
     * Empties both panels but keeps them in place, so later AggiungiFiltro and AggiungiTotale
     * calls still have a target.
     */
    private void SvuotaFiltriAndTotali(){
        if(PanelFiltri!=null){
            for(int i=PanelFiltri.getComponentCount()-1; i>=0; i--) {
            	PanelFiltri.remove(i);
            }     
        } 
        if(PanelTotale!=null){
            for(int i=PanelTotale.getComponentCount()-1; i>=0; i--) {
            	PanelTotale.remove(i);
            }     
        }            	
    }
    
    /**
     * The print panel is found as the child at (xPanelMain, yPanelMain): with the default bounds
     * the logo ends at y 122 and the other children lie elsewhere, so only the print panel
     * contains that corner. Titles are laid left to right at cumulative x; for example widths 100
     * and 200 give labels at x 0 and 100, each one row high. titoli needs at least as many entries
     * as dimensioni.
     */
    private void CreaTitoli(int[] dimensioni,String[] titoli){

        cybPanel panel = ((cybPanel) this.getComponentAt(xPanelMain, yPanelMain));
        int x = 0;
        for (int j = 0; j < dimensioni.length; j++) {
            JLabel lblTitolo = new JLabel(titoli[j]);
            lblTitolo.setBounds(x, 0,dimensioni[j], AltezzaRighe);
            lblTitolo.setHorizontalAlignment(SwingConstants.CENTER);
            lblTitolo.setFont(new Font("DejaVu Serif",Font.BOLD, 14));
            lblTitolo.setBackground(Color.decode("#E0DDDD"));
            lblTitolo.setOpaque(true);
            lblTitolo.setBorder(new LineBorder(new Color(0, 0, 0), 1));                
            x += dimensioni[j];
            panel.add(lblTitolo);
        }    	
    }
    
    /**
     * Clears the print panel, filters and totals, then rebuilds the page from doc and returns the
     * number of data rows drawn. A null doc returns 0 with an empty panel. The "head" element
     * supplies the columns and "return" can stop with only the header. Each "row" element inside
     * the paging window becomes one line of cells, and "pagina", "totPagine" and "totRecord" are
     * read at the end.
     */
    public int CreaStampa(Document doc,cybFrame c) {
        int righe=0;
        cybPanel panel = ((cybPanel) this.getComponentAt(xPanelMain, yPanelMain));
        for(int i=panel.getComponentCount()-1; i>=0; i--) {
        	panel.remove(i);
        }  
        this.SvuotaFiltriAndTotali();
        if(doc==null) {
        	panel.repaint();
        	panel.revalidate();
    	return 0;}

        NodeList XMLHead = doc.getElementsByTagName("head"); 

        // Column arrays are sized by the child count of the first head element; each child's id
        // attribute is used as its column index, so the ids must be distinct integers below that
        // count.
        int[] dimensioni=new int[XMLHead.item(0).getChildNodes().getLength()];
        String[] align=new String[XMLHead.item(0).getChildNodes().getLength()];
        String[] maxDim=new String[XMLHead.item(0).getChildNodes().getLength()];
        String[] titoli=new String[XMLHead.item(0).getChildNodes().getLength()];
        String[] bordi=new String[XMLHead.item(0).getChildNodes().getLength()];
        String[] link=new String[XMLHead.item(0).getChildNodes().getLength()];
        String[] bottom=new String[XMLHead.item(0).getChildNodes().getLength()];
        for(int i=0; i<XMLHead.item(0).getChildNodes().getLength(); i++) {
        	int index=Integer.valueOf(torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "id"));
            titoli[index]=XMLHead.item(0).getChildNodes().item(i).getTextContent();
            dimensioni[index]=Integer.valueOf(torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "size"));
            align[index]=torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "align");
            bordi[index]=torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "bordi");
            link[index]=torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "link");
            bottom[index]=torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "bottom");
            if(torrelor.xml.cybXML.ReadAttribute(XMLHead.item(0).getChildNodes().item(i), "maxDim").equals("true"))
            	maxDim[index]="true";
            else
            	maxDim[index]="false";
        }
        // Widths and borders are kept on the panel so a caller can hand them to FillBordiStampa
        // after this method returns.
        this.dimensioniColonne=dimensioni;
        this.bordiColonne=bordi;
        this.CreaTitoli(dimensioni, titoli);
        // For "NORESULT" or "TOMUCH" only the header row is drawn and 0 is returned; the page and
        // date labels and totRecords keep their previous values.
        if(doc.getElementsByTagName("return").item(0).getTextContent().equals("NORESULT")){
        	panel.repaint();
        	panel.revalidate();
        	return 0;
        }else{
        	if(doc.getElementsByTagName("return").item(0).getTextContent().equals("TOMUCH")) {
        		panel.repaint();
        		panel.revalidate();
        		return 0;
        	}
        }

        cybTextFieldPrint campo=null;
        cybButtonPrint campo_but=null;

            int x=0;
            // The first drawn row starts one row height down, directly under the header labels.
            int y=this.AltezzaRighe;

            NodeList XMLRow = doc.getElementsByTagName("row");        
            for(int i=0; i<XMLRow.getLength(); i++) {
                // only the rows of the current page are drawn
                if(i<this.numRecord || i>this.numRecord+29) continue;

                // Column settings are looked up by child position j, so a row's children line up
                // with the head columns only when each child is a label element in column order; x
                // advances only for label elements.
                for(int j=0; j<XMLRow.item(i).getChildNodes().getLength(); j++) {
                    if(XMLRow.item(i).getChildNodes().item(j).getNodeName().equals("label")){
                    String idConn="";
                    String percorsoNomeFile="";
                    String Mode="";
                    String Icona="";
                    String idDoc="";
                    String nameTable="";
                    String idMaschera="";
                    String nameMaschera="";
                    String permessiMaschera="";
                    
                    
                    // Per-cell defaults; the head's align and bordi for the column apply unless
                    // the cell carries its own attributes below.
                    String fontName="DejaVu Serif";
                    String fontSize="12";
                    String fontStyle="";
                    String sfondo="#FFFFFF";
                    String ali=align[j];
                    String bor=bordi[j];
                    
                    	// Link columns read idMask, nameMask and permMask from the cell. A missing
                    	// attribute makes getNamedItem return null, and the resulting exception is
                    	// caught and turned into an empty string.
                    	if(link[j].equals("1")){
	                    	try{idMaschera=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("idMask").getTextContent();}
	                        catch(Exception e){ idMaschera="";}	
	                    	try{nameMaschera=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("nameMask").getTextContent();}
	                        catch(Exception e){ nameMaschera="";}	
	                    	try{permessiMaschera=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("permMask").getTextContent();}
	                        catch(Exception e){ permessiMaschera="";}	
                    	}
                    	// Button columns read the connection, path, mode (tipologia), icon,
                    	// document id and table name, each defaulting to an empty string when
                    	// absent.
                    	if(bottom[j].equals("1")){
                        	try{idConn=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("idConn").getTextContent();}
                            catch(Exception e){ idConn="";}     
	                        try{percorsoNomeFile=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("percorso").getTextContent();}
	                        catch(Exception e){percorsoNomeFile="";}
	                        try{Mode=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("tipologia").getTextContent();}
	                        catch(Exception e){Mode="";}
	                        try{Icona=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("icona").getTextContent();}
	                        catch(Exception e){Icona="";}
	                        try{idDoc=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("idDoc").getTextContent();}
	                        catch(Exception e){idDoc="";}
	                        try{nameTable=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("nameTable").getTextContent();}
	                        catch(Exception e){nameTable="";}
                    	}
                    	
                    	// Optional per-cell overrides; an absent attribute leaves the default set
                    	// above in place.
                    	try{fontName=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("fontName").getTextContent();}
                        catch(Exception e){}
                    	try{fontStyle=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("fontStyle").getTextContent();}
                        catch(Exception e){}
                    	try{fontSize=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("fontSize").getTextContent();}
                        catch(Exception e){}
                    	try{sfondo=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("sfondo").getTextContent();}
                        catch(Exception e){}
                    	try{ali=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("align").getTextContent();}
                        catch(Exception e){}
                    	try{bor=XMLRow.item(i).getChildNodes().item(j).getAttributes().getNamedItem("bordi").getTextContent();}
                        catch(Exception e){}
                    	
                    	// Non-button columns become read-only print text fields that keep the link
                    	// target and the owning cybFrame for the mouse handler.
                    	if(!bottom[j].equals("1")){
		                    campo = new cybTextFieldPrint();
		                    campo.setIdMascheraLink(idMaschera);
		                    campo.setNomeMascheraLink(nameMaschera);
		                    campo.setPermessiMascheraLink(permessiMaschera);
		                    campo.setMascheraStampa(c);
		                    // The text is padded with one space on each side, and the caret is put
		                    // at 0 so the start of the text shows when it is wider than the cell.
		                    campo.setText(" "+XMLRow.item(i).getChildNodes().item(j).getTextContent()+" ");
			                campo.setCaretPosition(0);
		                    campo.setBounds(x, y, dimensioni[j], AltezzaRighe);
		                    
		                    if(ali.equals("L")) campo.setHorizontalAlignment(SwingConstants.LEFT);
		                    else if(ali.equals("R")) campo.setHorizontalAlignment(SwingConstants.RIGHT);
		                    else if(ali.equals("C")) campo.setHorizontalAlignment(SwingConstants.CENTER);
		                    else campo.setHorizontalAlignment(SwingConstants.LEFT);
		                    
		                    int style = Font.PLAIN;
		                    if(fontStyle.equals("B")) style = Font.BOLD;
		                    else if(fontStyle.equals("I")) style = Font.ITALIC;
		                    campo.setFont(new Font(fontName, style, Integer.parseInt(fontSize)));
		                    
		                    campo.setBackground(Color.decode(sfondo));
		                    
		            	    // The last XML row and the page's closing row (numRecord + 29) may get
		            	    // a bottom edge "B". Without fillborder it is always added. With
		            	    // fillborder it is added only at index maxRighe - 1 or at the page
		            	    // end. For example, with numRecord 0, maxRighe 30 and 12 rows, row 11
		            	    // gets no bottom edge and FillBordiStampa's padding closes the grid
		            	    // instead.
		            	    if(i==XMLRow.getLength()-1 || i==this.numRecord+29){
							    if(bor.indexOf("B")==-1){
							    	if(!this.fillborder) bor+="B";
							    	else if(this.maxRighe-1==i || i==this.numRecord+29){
							    		bor+="B";
							    	}
							    }
							}                    
							campo.setBorder(new BorderLeftRight(new Color(0, 0, 0), 1, bor));
							
		                    // Every link cell gets the listener, but only cells with a non-empty
		                    // permMask are styled as links and flagged isLink; the handler checks
		                    // both conditions, so other cells ignore presses.
		                    if(link[j].equals("1")){
		                    	if(!permessiMaschera.equals("")){
			                    	campo.setForeground(this.ForegroundLink);
			    	            	campo.isLink=true;
			    	            	campo.setCursor(new Cursor(Cursor.HAND_CURSOR));
		                    	}
		                    	campo.addMouseListener(new MouseListener(){
		                            public void mouseReleased(MouseEvent e) { }	
		                            public void mousePressed(MouseEvent e) {
			            	            // The handler reads the cell's own stored values from the
			            	            // event source, so each listener serves exactly the cell
			            	            // it is attached to.
			            	            cybTextFieldPrint c=(cybTextFieldPrint)e.getSource();
		                            	if(c.isLink){
		                                    if(!c.getPermessiMascheraLink().equals("")){
		                                        cybFrame cyb=c.getMascheraStampa();
				                            	cyb.ApriTab(c.getNomeMascheraLink(),c.getPermessiMascheraLink(),c.getIdMascheraLink());		                 		                            			                    
		                                    }
		                            	}
		                            }
		                            public void mouseExited(MouseEvent e) { }
		                            public void mouseEntered(MouseEvent e) { }
		                            public void mouseClicked(MouseEvent e) { }
		                    	});
		                    }	
                    	} else {
                    		
		                    // Button cells carry the file path, connection, mode, document id and
		                    // table name that the press handler dispatches on.
		                    campo_but = new cybButtonPrint();
		                    campo_but.setNomeFile(percorsoNomeFile);	            		                    	
		                    campo_but.setConnessione(idConn);	
		                    campo_but.setMascheraStampa(c);
		                    campo_but.setMode(Mode);
		                    campo_but.setIDDoc(idDoc);
	                		campo_but.setNameTable(nameTable);
		                    
		                    // With an icon name the button shows only the image loaded from
		                    // temp/icons/ relative to the working directory, with no filled
		                    // background; otherwise it shows the cell text on a filled background.
		                    if(!Icona.equals("")){
		                    	campo_but.setText("");
	                        	campo_but.setIcon(new ImageIcon("temp/icons/"+Icona));
	    	                    campo_but.setBorderPainted(true);
	    	                    campo_but.setContentAreaFilled(false);
		                    }else{
		                    	campo_but.setText(XMLRow.item(i).getChildNodes().item(j).getTextContent());
	    	                    campo_but.setBorderPainted(true);
	    	                    campo_but.setContentAreaFilled(true);
		                    }
		                    campo_but.setBounds(x, y, dimensioni[j], AltezzaRighe);	
		                    
		                    if(ali.equals("L")) campo_but.setHorizontalAlignment(SwingConstants.LEFT);
		                    else if(ali.equals("R")) campo_but.setHorizontalAlignment(SwingConstants.RIGHT);
		                    else if(ali.equals("C")) campo_but.setHorizontalAlignment(SwingConstants.CENTER);
		                    else campo_but.setHorizontalAlignment(SwingConstants.LEFT);		                    

		                    int style = Font.PLAIN;
		                    if(fontStyle.equals("B")) style = Font.BOLD;
		                    else if(fontStyle.equals("I")) style = Font.ITALIC;
		                    campo_but.setFont(new Font(fontName, style, Integer.parseInt(fontSize)));
		                    
		            	    // Same bottom-edge rule as for text cells, so button columns close the
		            	    // grid the same way.
		            	    if(i==XMLRow.getLength()-1 || i==this.numRecord+29){
							    if(bor.indexOf("B")==-1){
							    	if(!this.fillborder) bor+="B";
							    	else if(this.maxRighe-1==i || i==this.numRecord+29){
							    		bor+="B";
							    	}
							    }
							}                    
		                    campo_but.setBorder(new BorderLeftRight(new Color(0, 0, 0), 1, bor));
		                    
							campo_but.setCursor(new Cursor(Cursor.HAND_CURSOR));		       
							campo_but.addMouseListener(new MouseListener(){
                            public void mouseReleased(MouseEvent e) { }	
                            public void mousePressed(MouseEvent e) {
	            	            cybButtonPrint c=(cybButtonPrint)e.getSource();
                            	// Nothing happens unless the button has a non-empty file path.
                            	// Mode "S" calls SalvaFile and "O" calls ApriFile, each with the
                            	// path and connection; any other mode calls PresBottom with the
                            	// document id, table name and mode.
                            	if(!c.getNomeFile().equals("")){
                                    cybFrame cyb=c.getMascheraStampa();
                                    if(c.getMode().equals("S")){
	                            			cyb.SalvaFile(c.getNomeFile(),c.getConnessione());
	                            	} else if(c.getMode().equals("O")){
                            			cyb.ApriFile(c.getNomeFile(),c.getConnessione());	                            	
                                    } else {
                            			cyb.PresBottom(c.getIDDoc(),c.getNameTable(),c.getMode());	                            	                                    	
                                    }     
                                }
                            }
                            public void mouseExited(MouseEvent e) { }
                            public void mouseEntered(MouseEvent e) { }
                            public void mouseClicked(MouseEvent e) { }								
		                    });                    		
                    	}
 	                    // Cells are placed at cumulative x, so each column's cell lines up under
 	                    // its header label of the same width.
 	                    x += dimensioni[j];
	                    if(bottom[j].equals("1")) panel.add(campo_but);
	                    else panel.add(campo);
                    }                    
                }
                // Only rows inside the paging window reach this point, so the returned count is
                // the number of drawn rows, at most 30.
                x=0; y+=AltezzaRighe; righe++;
            }
        
        // The "pagina" and "totPagine" elements must exist; "elaborato" is optional and falls back
        // to an empty string.
        String pagina=doc.getElementsByTagName("pagina").item(0).getTextContent();
        String pagineTot=doc.getElementsByTagName("totPagine").item(0).getTextContent();
        String elaborato_il="";
        
        try {
        	elaborato_il=doc.getElementsByTagName("elaborato").item(0).getTextContent();
        }catch (Exception e) {
        	elaborato_il="";
		}
        try {
        	PagineTotali=Integer.parseInt(pagineTot);
        }catch (Exception e) {
        	PagineTotali=0;
		}
        
        // Earlier page and date labels are removed before new ones are added, so repeated calls do
        // not stack them; errors from the removal are ignored.
        try{this.remove(lblPagina);}catch(Exception e){};
        try{this.remove(lblElaborato);}catch(Exception e){};
        lblPagina = new JLabel();
        // The label shows the raw XML text for both numbers, even when totPagine failed to parse
        // and PagineTotali fell back to 0.
        lblPagina.setText("Pagina " + pagina + " di " + pagineTot);
        lblPagina.setBounds(xPagina, yPagina, 100, 20);
        lblPagina.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPagina.setFont(new Font("DejaVu Serif",Font.PLAIN, 9));
        this.add(lblPagina);
        
        lblElaborato = new JLabel();
        lblElaborato.setText("Elaborato il " + elaborato_il);
        // The date label shares the page label's y and starts at the print panel's left edge.
        lblElaborato.setBounds(xPanelMain, yPagina, 200, 20);
        lblElaborato.setHorizontalAlignment(SwingConstants.LEFT);
        lblElaborato.setFont(new Font("DejaVu Serif",Font.PLAIN, 9));
        this.add(lblElaborato);
        // totRecord must be present and numeric; otherwise an exception escapes after the page has
        // already been drawn.
        this.totRecords=Integer.parseInt(doc.getElementsByTagName("totRecord").item(0).getTextContent());
        
        // Children were added to null-layout panels, so both the print panel and this panel are
        // revalidated and repainted to show them.
        panel.repaint();
        panel.revalidate();
        this.repaint();
        this.revalidate();
    return righe;
    }

    /**
     * Pads the print panel with empty bordered cells from row index righe up to and including
     * maxRighe. The first padding row starts at y = righe * AltezzaRighe + AltezzaRighe, below the
     * header and drawn rows. For example, righe 12, AltezzaRighe 20 and maxRighe 30 start at y 260
     * and draw rows 12 through 30, 19 in all. Only row 29 gets the extra bottom edge. bordi and
     * dimensioni must have matching lengths, such as the arrays CreaStampa records.
     */
    public void FillBordiStampa(int righe,String[] bordi,int[] dimensioni){
        cybPanel panel = ((cybPanel) this.getComponentAt(xPanelMain, yPanelMain));

        int x = 0;
        int y = righe*AltezzaRighe+AltezzaRighe;

        for (int i=righe; i<=maxRighe; i++) {
        	for(int j=0; j<bordi.length; j++){
 	            cybTextFieldPrint campo = new cybTextFieldPrint();
 	            campo.setText("");
 	            campo.setBounds(x, y, dimensioni[j], AltezzaRighe);	 
	            campo.setHorizontalAlignment(SwingConstants.LEFT);
 	            campo.setFont(new Font("DejaVu Serif",Font.PLAIN, 12));
 	            campo.setBackground(Color.WHITE);
 	           	// bordi[j] is concatenated with "B" into a new string, so the shared border array
 	           	// itself is not changed.
 	           	if(i==maxRighe-1) campo.setBorder(new BorderLeftRight(new Color(0, 0, 0), 1, bordi[j].concat("B")));
 	           	else campo.setBorder(new BorderLeftRight(new Color(0, 0, 0), 1, bordi[j]));
 	            x += dimensioni[j];
 	            panel.add(campo);
            }
            x = 0;
            y += AltezzaRighe;
        }            
        panel.repaint();
        panel.revalidate();
        this.repaint();
    }    
}
