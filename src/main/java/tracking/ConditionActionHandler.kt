package tracking

import android.content.Context
import core.TaskExecutor
import org.json.JSONObject

/**
 * The engagement SDK's user-identity call: ties the events an SDK instance collects to the app's
 * user id. The id is kept per instance (its own preferences file) and queued as a user-attribute
 * event with the instance's other events, so the next batch carries it.
 */
object ConditionActionHandler {
    const val ATTRIBUTE_UNIQUE_ID = "USER_ATTRIBUTE_UNIQUE_ID"

    /** Sets [uniqueId] on [sdkInstance]; a blank id, or the id already set, changes nothing. */
    @JvmStatic
    fun setUniqueId(context: Context, uniqueId: String?, sdkInstance: TaskExecutor) {
        val id = uniqueId?.trim().orEmpty()
        if (id.isEmpty()) {
            sdkInstance.logger.log(2) { "setUniqueId(): blank id ignored" }
            return
        }
        val prefs = context.getSharedPreferences(prefsName(sdkInstance), Context.MODE_PRIVATE)
        if (prefs.getString(ATTRIBUTE_UNIQUE_ID, null) == id) return
        prefs.edit().putString(ATTRIBUTE_UNIQUE_ID, id).apply()
        sdkInstance.pendingEvents.add(
            JSONObject()
                .put("type", "user_attribute")
                .put("name", ATTRIBUTE_UNIQUE_ID)
                .put("value", id)
                .put("time", System.currentTimeMillis())
        )
        sdkInstance.logger.log(4) { "setUniqueId(): unique id set" }
    }

    /** The unique id set on [sdkInstance], or null. */
    @JvmStatic
    fun getUniqueId(context: Context, sdkInstance: TaskExecutor): String? =
        context.getSharedPreferences(prefsName(sdkInstance), Context.MODE_PRIVATE).getString(ATTRIBUTE_UNIQUE_ID, null)

    private fun prefsName(executor: TaskExecutor) = "engagement_${executor.id}"
}
