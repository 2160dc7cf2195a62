// Stand-in for the Facebook SDK's FacebookSdk entry point, under the app's renamed package (not served here):
// only the members the app calls; nothing leaves the machine.
package platform

import android.content.Context

object PlatformSdk {
    /** Whether the user limited event and data usage (the SDK's app event preferences; false when unset). */
    @JvmStatic
    fun limitEventUsage(context: Context): Boolean =
        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .getBoolean("limitEventUsage", false)
}
