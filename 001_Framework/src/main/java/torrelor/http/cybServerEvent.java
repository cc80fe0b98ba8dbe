/*
 * Event passed to cybServer listeners; its source is either a queued item or the server itself.
 */
package torrelor.http;

import java.util.EventObject;

public class cybServerEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public cybServerEvent(cybServerItem source) {
		super(source);
	}
	
	public cybServerEvent(cybServer source) {
		super(source);
	}

}
