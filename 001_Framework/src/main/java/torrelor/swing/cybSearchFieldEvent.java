/*
 * Event whose source is the search field, plus a flag for whether a button raised it; the
 * one-argument constructor sets the flag false.
 */
package torrelor.swing;

import java.util.EventObject;

public class cybSearchFieldEvent extends EventObject{
	
	private static final long serialVersionUID = 1L;
	private boolean fromButton;
	
	public cybSearchFieldEvent(cybSearchField source) {
		this(source, false);
	}
	
	public cybSearchFieldEvent(cybSearchField source, boolean fromButton) {
		super(source);
		this.fromButton = fromButton;
	}
	
	public boolean isFromButton() {
		return fromButton;
	}

}
