/*
 * Event fired by cybThreadedServerCall; its source is the call, whose getResult holds the reply.
 */
package torrelor.threads;

import java.util.EventObject;

public class cybThreadedServerCallEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public cybThreadedServerCallEvent(cybThreadedServerCall source) {
        super(source);
    }
}
