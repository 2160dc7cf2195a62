// Stand-in for the Facebook SDK's FacebookSdk settings (not served here): the Facebook application id,
// read from the app's manifest meta-data com.facebook.sdk.ApplicationId once the SDK is set up.
package config

import android.content.Context
import android.content.pm.PackageManager

object SdkConfig {
    @Volatile
    private var appId: String? = null

    /** Reads the application id from [context]'s manifest meta-data. */
    @JvmStatic
    fun sdkInitialize(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        appId = info.metaData?.get("com.facebook.sdk.ApplicationId")?.toString()
    }

    /** The Facebook application id, or null before [sdkInitialize] or when the manifest sets none. */
    @JvmStatic
    fun applicationId(): String? = appId
}
