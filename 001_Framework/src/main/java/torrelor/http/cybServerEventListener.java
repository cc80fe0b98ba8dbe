/*
 * Callbacks a cybServer fires for each call's start and finish, for the end of the whole queue,
 * and for queue additions and removals.
 */
package torrelor.http;

import java.util.EventListener;

public interface cybServerEventListener extends EventListener {
	void cybServerEventCallStarted(cybServerEvent evt);
	void cybServerEventCallFinished(cybServerEvent evt);
	void cybServerEventQueueEnded(cybServerEvent evt);
	void cybServerEventQueueElementAdded(cybServerEvent evt);
	void cybServerEventQueueElementRemoved(cybServerEvent evt);
}
