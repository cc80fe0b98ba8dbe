/*
 * Wraps one named server call (Call plus Params) so it runs on a background cybThreadedServerCall
 * and reports its progress to registered cybServerEventListeners. start builds a fresh threaded
 * call, registers this item as its listener and starts it; the thread's started callback clears
 * the Starting flag and relays a started event, and its finished callback stores the Result, sets
 * Executed, logs and relays a finished event. Starting covers the gap between start and the
 * started callback, so inExecution already reports true in that window.
 */
package torrelor.http;

import torrelor.threads.cybThreadedServerCall;
import torrelor.threads.cybThreadedServerCallEvent;
import torrelor.threads.cybThreadedServerCallEventListener;

import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;

public class cybServerItem implements cybThreadedServerCallEventListener {
    public int Index=0;
    private String Name="";
    public String Call="";
    public String Params="";
    public int Error_Code=0;
    public String Error_Message="";
    public Document Result=null;
    public boolean Executed=false;
    public cybThreadedServerCall ServerCall=null;
    protected EventListenerList listenerList = new EventListenerList();
    private boolean Starting=false;

    public cybServerItem(String Name,String Call,String Params) {
        this.Name=Name;
        this.Call=Call;
        this.Params=Params;
    }
    public cybServerItem(String Name,String Call,String Params,int index) {
        this(Name,Call,Params);
        this.Index=index;
    }
    public String getName(){
        return Name;
    }

    public void start(){
        // Repeated start calls do nothing while a call is pending or alive; once the thread has
        // ended, start runs the call again and replaces ServerCall.
        if (!inExecution()) {
            // Set before the thread exists so inExecution is true at once; it is cleared only in
            // cybThreadedServerCallStarted.
            Starting=true;
            ServerCall=new cybThreadedServerCall(Call,Params);
            // The listener is registered before start so neither the started nor the finished
            // callback can be missed.
            ServerCall.addServerEventListener(this);
            ServerCall.start();
        }
    }

    public boolean inExecution(){
        if (Starting)
            return true;
        // instanceof is also false for null, so an item that was never started reports false here.
        if (ServerCall instanceof cybThreadedServerCall)
            return ServerCall.isAlive();
        else
            return false;
    }

    public void addServerEventListener(cybServerEventListener lst) {
        listenerList.add(cybServerEventListener.class, lst);
    }
    public void removeServerEventListener(cybServerEventListener lst)
    {
        listenerList.remove(cybServerEventListener.class, lst);
    }

    private void fireServerEventCallStarted(cybServerEvent evt)
    {
        Object[] listeners = listenerList.getListenerList();

        // EventListenerList keeps a flat array of (class, listener) pairs, hence the step of two
        // and the check on the class slot.
        for (int i = 0; i < listeners.length; i+=2)
          {
            if (listeners[i]==cybServerEventListener.class)
            {
              ((cybServerEventListener)listeners[i+1]).cybServerEventCallStarted(evt);
            }
        }
    }
    private void fireServerEventCallFinished(cybServerEvent evt)
    {
        Object[] listeners = listenerList.getListenerList();

        for (int i = 0; i < listeners.length; i+=2)
           {
            if (listeners[i]==cybServerEventListener.class)
            {
              ((cybServerEventListener)listeners[i+1]).cybServerEventCallFinished(evt);
            }
        }
    }

    @Override
    public void cybThreadedServerCallFinished(cybThreadedServerCallEvent evt) {
        Executed=true;
        // The result is copied onto the item before listeners are told, so handlers can read
        // item.Result directly.
        Result=ServerCall.getResult();
        Logger.getLogger("").info("ITEM ----- Call " + String.valueOf(Index) + " finished\nResult: " + ServerCall.getResult().toString());
        fireServerEventCallFinished(new cybServerEvent(this));
    }

    @Override
    public void cybThreadedServerCallStarted(cybThreadedServerCallEvent evt) {
        Starting=false;
        fireServerEventCallStarted(new cybServerEvent(this));
    }

}
