// Stand-in for the Facebook SDK's codeless event manager, under the app's renamed package (not served here):
// only the members the app calls; nothing leaves the machine.
package indexing;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app indexing session: its id, whether the (stand-in) Graph API turned indexing on, the view
 * indexer to run while it is on, and whether a session check is under way.
 */
public final class AppIndexingManager {

    public static final AppIndexingManager INSTANCE = new AppIndexingManager();

    public static final AtomicBoolean appIndexingEnabled = new AtomicBoolean(false);

    public static volatile String deviceSessionId;

    public static volatile ViewIndexer viewIndexer;

    public static volatile boolean checkingSession;

    private AppIndexingManager() {
    }

    /** The session id; a new random one when there is none. */
    public static synchronized String getDeviceSessionId() {
        if (deviceSessionId == null) {
            deviceSessionId = UUID.randomUUID().toString();
        }
        return deviceSessionId;
    }
}
