/*
 * A parameterless task marked AnyThread, so execute may run on whichever thread invokes it.
 */
package applog.api;

import androidx.annotation.AnyThread;

public interface ThreadTask {

    @AnyThread
    void execute();
}
