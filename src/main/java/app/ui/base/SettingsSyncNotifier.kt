package app.ui.base

import java.lang.ref.WeakReference
import lifecycle.ActivityLifecycleListener

/**
 * SettingsSyncManager's notifier: keeps the screen last resumed ([listener], held weakly so a closed screen
 * is not kept), the one to ask to start the app over (ActivityLifecycleListener.restartApp).
 */
object SettingsSyncNotifier {
    private var ref: WeakReference<ActivityLifecycleListener>? = null

    var listener: ActivityLifecycleListener?
        get() = ref?.get()
        set(value) {
            ref = value?.let { WeakReference(it) }
        }
}
