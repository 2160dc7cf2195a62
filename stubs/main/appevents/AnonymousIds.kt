// Stand-in for the Facebook SDK's anonymous app device id, under the app's renamed package (not served here).
package appevents

import android.content.Context
import java.util.UUID

object AnonymousIds {
    /** The device's anonymous id: made once ("XZ" and a random UUID) and kept in the SDK's preferences. */
    @JvmStatic
    @Synchronized
    fun get(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        prefs.getString("anonymousAppDeviceGUID", null)?.let { return it }
        val id = "XZ" + UUID.randomUUID()
        prefs.edit().putString("anonymousAppDeviceGUID", id).apply()
        return id
    }
}
