/*
 * Event object whose source is a Calendar; cybPickerEventListener receives it.
 */
package torrelor.swing;

import java.util.Calendar;
import java.util.EventObject;

public class cybPickerEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public cybPickerEvent(Calendar source) {
		super(source);
	}
}
