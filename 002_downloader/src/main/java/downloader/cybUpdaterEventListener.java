/*
 * Callbacks from cybUpdater: one when the unzip phase starts, and one when the update ends.
 */
package downloader;

import java.util.EventListener;

public interface cybUpdaterEventListener extends EventListener {
    public void cybUpdaterEventPhaseUpdated(cybUpdaterEvent evt);
    public void cybUpdaterEventUpdateFinished(cybUpdaterEvent evt);
}
