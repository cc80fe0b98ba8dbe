/*
 * Declares the callbacks that a toolbar or form listener must implement. There is one callback for
 * each standard toolbar button, and each receives a cybToolBarEvent whose source is the pressed
 * cybToolBarButton. Three more callbacks cover added buttons being pressed, added or removed.
 */
package torrelor.swing;

import java.util.EventListener;

/**
 * Ascoltatore degli eventi di cybToolBar e cybForm: un metodo per ogni bottone standard, piu'
 * ButtonPressed per i bottoni aggiunti.
 */
public interface cybToolBarEventListener extends EventListener
{
	public void cybToolBarEventNew(cybToolBarEvent evt);
	public void cybToolBarEventEdit(cybToolBarEvent evt);
	public void cybToolBarEventSave(cybToolBarEvent evt);
	public void cybToolBarEventPrint(cybToolBarEvent evt);
	public void cybToolBarEventSearch(cybToolBarEvent evt);
	public void cybToolBarEventLaunch(cybToolBarEvent evt);
	public void cybToolBarEventBegin(cybToolBarEvent evt);
	public void cybToolBarEventPrev(cybToolBarEvent evt);
	public void cybToolBarEventNext(cybToolBarEvent evt);
	public void cybToolBarEventEnd(cybToolBarEvent evt);
	public void cybToolBarEventUndo(cybToolBarEvent evt);
	public void cybToolBarEventDelete(cybToolBarEvent evt);
	public void cybToolBarEventExit(cybToolBarEvent evt);
	/**
	 * Used for buttons outside the standard set; the listener tells them apart through the source
	 * button's getID or name.
	 */
	public void cybToolBarEventButtonPressed(cybToolBarEvent evt);
	public void cybToolBarEventButtonAdded(cybToolBarEvent evt);
	public void cybToolBarEventButtonRemoved(cybToolBarEvent evt);
}
