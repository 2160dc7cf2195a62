// Stand-in for the Facebook SDK's Utility log helper, under the app's renamed package (not served here).
package utility

import android.util.Log

object DeviceInfoProvider {
    @JvmStatic
    fun logDebug(tag: String, e: Exception) {
        Log.d(tag, e.javaClass.simpleName + ": " + e.message)
    }
}
