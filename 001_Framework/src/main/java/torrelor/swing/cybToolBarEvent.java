package torrelor.swing;

import java.util.EventObject;

/**
 * Evento della toolbar; la sorgente e' il bottone premuto.
 */
public class cybToolBarEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public cybToolBarEvent(cybToolBarButton source)
	{
		super(source);
	}
}
