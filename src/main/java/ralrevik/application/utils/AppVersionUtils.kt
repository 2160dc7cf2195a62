package ralrevik.application.utils

import android.app.Application
import android.content.pm.PackageManager

/** The installed version of a package of this device (the app reads its own). */
object AppVersionUtils {

    /** The versionName of [packageName], or null when it is not installed or has none. */
    @JvmStatic
    fun getVersionName(packageName: String): String? = try {
        application().packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun application(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            ?: throw IllegalStateException("AppVersionUtils is used before the application has started")
}
