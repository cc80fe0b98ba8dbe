package Framework.anagrafiche;

import torrelor.swing.cybTableCellRenderer;

/**
 * torrelor's cybTableCellRenderer under the name the price-list screens use for their icon
 * column; the arguments are the same (align, iconMode, iconOn, iconOff).
 */
public class CybTableCellRenderer extends cybTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public CybTableCellRenderer(String align, boolean iconMode, String iconOn, String iconOff) {
		super(align, iconMode, iconOn, iconOff);
	}
}
