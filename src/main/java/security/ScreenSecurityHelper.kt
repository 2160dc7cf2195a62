package security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.WindowManager
import ralrevik.application.Ralrevik

/**
 * Secure screens: once [enable]d, every screen of the app that resumes gets FLAG_SECURE (no screenshots,
 * blank in the recent apps), the screen resuming at the time of the call included.
 */
object ScreenSecurityHelper {

    @Volatile
    private var registeredOn: Application? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPostResumed(activity: Activity) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Registers the flag on the running application (once per application). */
    @JvmStatic
    @Synchronized
    fun enable() {
        val app = Ralrevik.getInstance()
        if (registeredOn === app) return
        app.registerActivityLifecycleCallbacks(callbacks)
        registeredOn = app
    }
}
