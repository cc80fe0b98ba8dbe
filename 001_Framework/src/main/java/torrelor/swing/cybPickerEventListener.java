/*
 * Package-private listener with one callback that receives a cybPickerEvent.
 */
package torrelor.swing;

import java.util.EventListener;

interface cybPickerEventListener extends EventListener{
	public void cybPickerEventDatePicked(cybPickerEvent ev);
}
