// Stand-in for the MoEngage SDK's CoreUtils, TimeUtils and the cards module's config builder (not served here).
package app.coreutils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import core.model.SdkInstance
import logger.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object SdkUtils {
    /** "TABLET" or "MOBILE", from the screen size class. */
    @JvmStatic
    fun getDeviceType(context: Context): String {
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) "TABLET" else "MOBILE"
    }

    /** Whether no process of the app is in the foreground. */
    @JvmStatic
    fun isAppInBackground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        val mine = am.runningAppProcesses?.firstOrNull { it.processName == context.packageName } ?: return true
        return mine.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    @JvmStatic
    fun getDeviceInfo(sdkInstance: SdkInstance): Map<String, String> =
        mapOf("appId" to sdkInstance.appId, "model" to Build.MODEL, "os" to "ANDROID", "osVersion" to Build.VERSION.SDK_INT.toString())

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    @JvmStatic
    fun logBundle(logger: Logger, tag: String, bundle: Bundle) {
        logger.log { "$tag ------Start of bundle extras------" }
        for (key in bundle.keySet()) logger.log { "$tag [ $key = ${bundle.get(key)} ]" }
        logger.log { "$tag -------End of bundle extras-------" }
    }

    @JvmStatic
    fun isSdkEnabled(sdkInstance: SdkInstance): Boolean = sdkInstance.isEnabled

    /** Marks a module (the security module) enabled in the instance's pref_moe_<appId>. */
    @JvmStatic
    fun enableModule(context: Context, sdkInstance: SdkInstance) {
        context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)
            .edit().putBoolean("security_module_enabled", true).apply()
    }

    /** Whether initializeSdk has run for [sdkInstance]. */
    @JvmStatic
    fun isInitialised(sdkInstance: SdkInstance): Boolean = sdkInstance.isInitialized

    /**
     * The inbox message sync, on the instance's task queue: nothing leaves the machine, so the sync
     * ends at once and records its time ("last_message_sync" in the instance's pref_moe_<appId>).
     */
    @JvmStatic
    fun syncMessages(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.eventQueue.submit(tasks.SdkTask("SYNC_MESSAGES", false, Runnable {
            context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)
                .edit().putLong("last_message_sync", System.currentTimeMillis()).apply()
        }))
    }

    @JvmStatic
    fun initializeSdk(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.isInitialized = true
        sdkcore.SdkFacade.register(sdkInstance)
    }
}

/** The cards module's config for an instance: its sync interval and whether the SDK is on. */
object SyncCardConfig {
    /** The cards sync interval when the instance's preferences set none: 15 minutes. */
    private const val DEFAULT_SYNC_INTERVAL = 15 * 60 * 1000L

    @JvmStatic
    fun build(context: Context, sdkInstance: SdkInstance): app.card.CardConfig {
        val prefs = context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)
        return app.card.CardConfig(prefs.getLong("card_sync_interval", DEFAULT_SYNC_INTERVAL), sdkInstance.isEnabled)
    }
}

object TimeUtils {
    /** The current time as ISO-8601 in UTC, e.g. 2026-12-15T07:29:08.000Z. */
    @JvmStatic
    fun currentIsoTime(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
