// Stand-in for the MoEngage SDK's core instance provider as its init code calls it (not served here):
// the sync scheduler and the user session of one instance, kept in SharedPreferences pref_moe_<appId>
// on the device; nothing leaves the machine.
package core

import android.content.Context
import core.model.SdkInstance
import java.util.UUID

object SdkFacade {
    private val syncManagers = mutableMapOf<String, SyncManager>()
    private val sessions = mutableMapOf<String, Session>()

    @JvmStatic
    @Synchronized
    fun syncManager(sdkInstance: SdkInstance): SyncManager =
        syncManagers.getOrPut(sdkInstance.appId) { SyncManager(sdkInstance) }

    @JvmStatic
    @Synchronized
    fun sessionFor(context: Context, sdkInstance: SdkInstance): Session =
        sessions.getOrPut(sdkInstance.appId) { Session(context.applicationContext, sdkInstance) }

    /** Schedules the instance's periodic data sync. */
    class SyncManager(val sdkInstance: SdkInstance) {
        /** Records the sync interval and when the next sync is due. */
        fun scheduleSync(context: Context, intervalMillis: Long) {
            context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE).edit()
                .putLong("sync_interval", intervalMillis)
                .putLong("next_sync_at", System.currentTimeMillis() + intervalMillis)
                .apply()
        }
    }

    /** The user session of one instance: its id, last activity, tracked events and written logs. */
    class Session(private val context: Context, val sdkInstance: SdkInstance) {
        private val prefs get() = context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)
        var isStarted = false
            private set
        val events = mutableListOf<String>()
        val logs = mutableListOf<Any?>()

        fun start() { isStarted = true }

        /** Dormant: no session has been begun on this device yet. */
        fun isDormant(): Boolean = prefs.getString("session_id", null) == null

        /** When the user was last active (ms since epoch), 0 if never. */
        fun lastActiveAt(): Long = prefs.getLong("last_active_at", 0L)

        /** Begins a new session, active now. */
        fun reset() {
            prefs.edit().putString("session_id", UUID.randomUUID().toString())
                .putLong("last_active_at", System.currentTimeMillis()).apply()
        }

        /** Marks the user active now. */
        fun markActive() { prefs.edit().putLong("last_active_at", System.currentTimeMillis()).apply() }

        @Synchronized
        fun track(eventName: String) { events.add(eventName) }

        @Synchronized
        fun writeLogs(batch: List<Any?>) { logs.addAll(batch) }
    }
}
