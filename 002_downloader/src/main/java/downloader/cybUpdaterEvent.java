/*
 * Event whose only content is the cybUpdater that raised it, as its source.
 */
package downloader;

import java.util.EventObject;

public class cybUpdaterEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public cybUpdaterEvent(cybUpdater source) {
        super(source);
    }
}
