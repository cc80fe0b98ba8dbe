package Framework.anagrafiche;

import torrelor.swing.cybTableCellRenderer;

/**
 * Cell renderer of the invoice, price-list and list screens: torrelor's cybTableCellRenderer with
 * the alignment "L", "C" or "R". With check true the cell is a check column, drawn with the
 * check_on icon for "true" and check_off otherwise.
 */
public class DafaultTableCellRendererPan extends cybTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public DafaultTableCellRendererPan(String align) {
		super(align);
	}

	public DafaultTableCellRendererPan(String align, boolean check) {
		super(align, check, check ? "check_on" : null, check ? "check_off" : null);
	}
}
