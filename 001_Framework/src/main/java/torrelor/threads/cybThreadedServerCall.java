/*
 * Runs one blocking server request off the calling thread. run() first notifies every registered
 * listener that the call started, then performs the request, then notifies them that it finished,
 * all from the worker thread. Listeners added after start() can miss the Started event. A Finished
 * listener reads the reply through getResult().
 */
package torrelor.threads;

import torrelor.http.cybHTTP;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;

/**
 * One cybHTTP.ServerCall run on its own thread: fires Started, stores the reply, fires Finished.
 * The result stays null when the call failed.
 */
public class cybThreadedServerCall extends Thread {
    private String call = "";
    private String params = "";
    private Document result = null;
    protected EventListenerList listenerList = new EventListenerList();

    public cybThreadedServerCall(String call, String params)
    {
        this.call = call;
        this.params = params;
    }

    @Override
    public void run()
    {
        fireStarted(new cybThreadedServerCallEvent(this));
        try
        {
            // The call name and its parameters go to the server unchanged; the third argument is
            // passed as false on every call.
            result = cybHTTP.ServerCall(call, params, false);
        }
        catch (Exception ex)
        {
            // A failure is only logged, with the call name as the message. The result then stays
            // null and Finished still fires, so a listener must treat null as a failed call.
            Logger.getLogger(cybThreadedServerCall.class.getName()).log(Level.SEVERE, call, ex);
        }
        fireFinished(new cybThreadedServerCallEvent(this));
    }

    public Document getResult()
    {
        return result;
    }

    public void addServerEventListener(cybThreadedServerCallEventListener listener)
    {
        listenerList.add(cybThreadedServerCallEventListener.class, listener);
    }

    private void fireStarted(cybThreadedServerCallEvent evt)
    {
        // The listener list holds pairs of class and instance, so the loop steps by two and reads
        // the listener at i + 1.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2)
            if (listeners[i] == cybThreadedServerCallEventListener.class)
                ((cybThreadedServerCallEventListener) listeners[i + 1]).cybThreadedServerCallStarted(evt);
    }

    private void fireFinished(cybThreadedServerCallEvent evt)
    {
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2)
            if (listeners[i] == cybThreadedServerCallEventListener.class)
                ((cybThreadedServerCallEventListener) listeners[i + 1]).cybThreadedServerCallFinished(evt);
    }
}
