/*
 * Both methods run on the call's worker thread, before the request and after it ends, whether it
 * succeeded or failed.
 */
package torrelor.threads;

import java.util.EventListener;

public interface cybThreadedServerCallEventListener extends EventListener {
    public void cybThreadedServerCallStarted(cybThreadedServerCallEvent evt);
    public void cybThreadedServerCallFinished(cybThreadedServerCallEvent evt);
}
