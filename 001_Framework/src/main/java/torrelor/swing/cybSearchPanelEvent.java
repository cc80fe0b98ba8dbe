/*
 * Event whose only content is the search panel that raised it.
 */
package torrelor.swing;

import java.util.EventObject;

public class cybSearchPanelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public cybSearchPanelEvent(cybSearchPanel source)
	{
		super(source);
	}
}
