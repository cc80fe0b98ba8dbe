/*
 * Listener told when a search panel produces output, or when its search completes, fails or is
 * aborted.
 */
package torrelor.swing;

import java.util.EventListener;

public interface cybSearchPanelEventListener extends EventListener 
{
	public void cybSearchPanelOutput(cybSearchPanelEvent evt);
	public void cybSearchPanelSearchDone(cybSearchPanelEvent evt);
	public void cybSearchPanelSearchError(cybSearchPanelEvent evt);
	public void cybSearchPanelSearchAborted(cybSearchPanelEvent evt);
}
