/*
 * Queues named HTTP calls against one base URL and runs them with at most ConcurrentCalls in
 * flight. addToQueue builds the full URL and appends an item; StartQueue starts items, and the
 * server registers itself as listener on each item it starts, so every finish re-enters
 * cybServerEventCallFinished, which starts further pending items and fires QueueEnded once all are
 * executed. Item events are re-fired to the server's own listeners with the item as source.
 */
package torrelor.http;

import torrelor.string.cybStr;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

public class cybServer implements cybServerEventListener{
	
	private String baseURL="";
	private List<cybServerItem> Queue = new ArrayList<cybServerItem>(0);
	/**
	 * Upper bound on items running at once, read on each pass of StartNextCall, so a change
	 * affects only later starts.
	 */
	public int ConcurrentCalls = 5;
	
	public cybServer (String baseURL)
	{
		this.baseURL = baseURL;
		
	}
	
	public synchronized int addToQueue (String Name, String Call, String Params)
	{
		//Interpreta il comando e la url
		String temp = baseURL;
		if (!Call.startsWith("/")) temp = cybStr.endAssert(temp,"/");
		else if (temp.endsWith("/")) temp = temp.substring(0, temp.length()-1);
		temp = temp.concat(Call);
		//Crea la chiamata al server e l'aggiunge alla coda
		cybServerItem tmpServ = new cybServerItem(Name, temp, Params, Queue.size());
		Queue.add(tmpServ);
		fireServerEventQueueElementAdded(new cybServerEvent(tmpServ));
		// The index is the list position at insertion; removals shift later items, so it may no
		// longer match the position removeFromQueue(int) expects.
		return (tmpServ.Index);
	}
	
	public synchronized boolean removeFromQueue (int index)
	{
		// Items being executed are never removed, and the removed-event carries the server, not
		// the item.
		if (!Queue.get(index).inExecution())
		{
			Queue.remove(index);
			fireServerEventQueueElementRemoved(new cybServerEvent (this));
			return true;
		}
		return false;
	}
	
	public synchronized boolean removeFromQueue (String name)
	{
		// Removes only the first item with a matching name that is not running.
		for(int i =0;i<Queue.size();i++)
			if (Queue.get(i).getName().equals(name) && !Queue.get(i).inExecution())
			{
				Queue.remove(i);
				fireServerEventQueueElementRemoved(new cybServerEvent (this));
				return (true);
			}
		return false;
	}
	
	public synchronized void flushQueue ()
	{
		// Removes every item not running, executed ones included; i-- rechecks the slot the next
		// item moved into. No removed-event is fired.
		for (int i=0;i<Queue.size() ;i++) 
			if (!Queue.get(i).inExecution()) Queue.remove(i--);
	}
	
	public int getLength ()
	{
		return Queue.size();
	}
	
	public boolean isQueueCompleted ()
	{
		// An empty queue counts as completed.
		for (cybServerItem item : Queue) 
			if (!item.Executed) return false;
		return true;
	}
	
	public boolean isQueueAllExecuted ()
	{
		// True when no item is left to start, each being executed or running.
		for (cybServerItem item : Queue) 
			if (!(item.Executed || ((item.inExecution())) ) ) return false;
		return true;
	}
	
	/**
	 * An Executed item is not counted: its thread is still alive while it reports its finish.
	 */
	public int getCallsExecuting ()
	{
		int tot=0;
		for (int i = 0; i < Queue.size(); i++) 
			if (Queue.get(i).inExecution() && !Queue.get(i).Executed) tot++;
		return tot;
	}
	
	protected int getNextCall ()
	{
		int i=0;
		// The first item neither executed nor running; Queue.size() means none, which StartCall
		// ignores.
		for (i=0;i<Queue.size();i++) 
			if (!Queue.get(i).Executed && !Queue.get(i).inExecution()) return i;
		return Queue.size();
	}
	
	public synchronized void StartQueue ()
	{
		if (!isQueueAllExecuted()) StartNextCall();
	}
	
	protected void StartNextCall ()
	{
		// Runs under the server lock, from StartQueue or the finish handler, and keeps starting
		// the next pending item until none is pending or ConcurrentCalls items are running.
		while (!isQueueAllExecuted() && getCallsExecuting()<ConcurrentCalls) 
					{
						StartCall (getNextCall());
						//breve pausa tra le chiamate
						for (int i = 0; i < 100; i++) {}
					}
	}
	
	protected void StartCall (int qindex)
	{
		if (qindex < Queue.size())
		{
			cybServerItem temp = Queue.get(qindex);
			if (!temp.inExecution() && !temp.Executed) {
				// Registering before start is what routes this item's start and finish events back
				// to the server.
				temp.addServerEventListener(this);
				temp.start();
				}
		}	
	}
	
	
	//Eventi
	protected EventListenerList listenerList = new EventListenerList();
	
	public void addServerEventListener(cybServerEventListener lst)
    {
       listenerList.add(cybServerEventListener.class, lst);
    }
    
    public void removeServerEventListener(cybServerEventListener lst)
    {
    	listenerList.remove(cybServerEventListener.class, lst);
    }
	
    private void fireServerEventCallStarted(cybServerEvent evt)
    {
    	Object[] listeners = listenerList.getListenerList();
	     // EventListenerList stores class and listener in pairs, hence the step of 2 and the
	     // listener at i+1.
	     for(int i = 0; i < listeners.length; i+=2)
	     {
	        if(listeners[i] == cybServerEventListener.class)
	        ((cybServerEventListener)listeners[i+1]).cybServerEventCallStarted(evt);
	     }
    }
    
    private void fireServerEventCallFinished(cybServerEvent evt)
    {
    	Object[] listeners = listenerList.getListenerList();
	     for(int i = 0; i < listeners.length; i+=2)
	     {
	        if(listeners[i] == cybServerEventListener.class)
	        ((cybServerEventListener)listeners[i+1]).cybServerEventCallFinished(evt);
	     }
    }

    private void fireServerEventQueueEnded(cybServerEvent evt)
    {
    	Object[] listeners = listenerList.getListenerList();
	     for(int i = 0; i < listeners.length; i+=2)
	     {
	        if(listeners[i] == cybServerEventListener.class)
	        ((cybServerEventListener)listeners[i+1]).cybServerEventQueueEnded(evt);
	     }
    }
    
    private void fireServerEventQueueElementAdded(cybServerEvent evt)
    {
    	Object[] listeners = listenerList.getListenerList();
	     for(int i = 0; i < listeners.length; i+=2)
	     {
	        if(listeners[i] == cybServerEventListener.class)
	        ((cybServerEventListener)listeners[i+1]).cybServerEventQueueElementAdded(evt);
	     }
    }
    
    private void fireServerEventQueueElementRemoved(cybServerEvent evt)
    {
    	Object[] listeners = listenerList.getListenerList();
	     for(int i = 0; i < listeners.length; i+=2)
	     {
	        if(listeners[i] == cybServerEventListener.class)
	        ((cybServerEventListener)listeners[i+1]).cybServerEventQueueElementRemoved(evt);
	     }
    }
    
    //Gestione Eventi
	@Override
	public void cybServerEventCallStarted(cybServerEvent evt) {
		// Only events whose source is an item are forwarded, wrapped in a new event with the same
		// item.
		if (evt.getSource() instanceof cybServerItem) 
			fireServerEventCallStarted(new cybServerEvent ((cybServerItem)evt.getSource()));		
	}

	@Override
	public void cybServerEventCallFinished(cybServerEvent evt) {
		if (evt.getSource() instanceof cybServerItem)
		{
			fireServerEventCallFinished(new cybServerEvent ((cybServerItem)evt.getSource()));
			// Slots are refilled before testing completion, so QueueEnded fires only when the last
			// call finishes; the queue is read under the lock, the event fired outside it.
			boolean completed;
			synchronized (this) {
				if (!isQueueAllExecuted()) StartNextCall();
				completed = isQueueCompleted();
			}
			if (completed) fireServerEventQueueEnded(new cybServerEvent(this));
		}		
	}

	@Override
	public void cybServerEventQueueEnded(cybServerEvent evt) {}

	@Override
	public void cybServerEventQueueElementAdded(cybServerEvent evt) {}

	@Override
	public void cybServerEventQueueElementRemoved(cybServerEvent evt) {}
}
