/*
 * Listener for search field events: a plain search, a search flagged for button presses, and a
 * click on a read-only link.
 */
package torrelor.swing;

import java.util.EventListener;

public interface cybSearchFieldEventListener extends EventListener{
	public void cybSearchFieldEventSearch(cybSearchFieldEvent evt);
	public void cybSearchFieldEventSearch(cybSearchFieldEvent evt, boolean pressBottom);
	public void cybSearchFieldEventMaschera(cybSearchFieldEvent evt);
}
