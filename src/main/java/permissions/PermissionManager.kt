package permissions

import android.content.Context
import app.common.areNotificationsEnabled

/**
 * Keeps whether the app may post notifications, as last read from the system: the start registers the
 * application (below API 33 there is no runtime permission to ask for), and a screen that changed the
 * setting refreshes it.
 */
class PermissionManager private constructor() {
    private var context: Context? = null

    /** Whether notifications were allowed when last read; false until the first read. */
    @Volatile
    var notificationsEnabled: Boolean = false
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Reads the setting again through the registered application (nothing before [init]). */
    fun refresh() {
        context?.let { notificationsEnabled = it.areNotificationsEnabled() }
    }

    /** The set-up step of the start: makes the manager. */
    object Setup {
        @JvmStatic
        fun run() {
            getInstance()
        }
    }

    companion object {
        /** The manager (Java reads it as a field). */
        @JvmField
        val INSTANCE = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = INSTANCE

        /** Ties the manager to the application and reads the current setting. */
        @JvmStatic
        fun register(context: Context) {
            getInstance().init(context)
            refresh(context)
        }

        /** Reads again whether notifications are allowed, through [context]. */
        @JvmStatic
        fun refresh(context: Context) {
            getInstance().notificationsEnabled = context.areNotificationsEnabled()
        }

        /** Registers [context]'s application if none is yet and reads the setting: whether notifications are allowed. */
        @JvmStatic
        fun checkPermissions(context: Context): Boolean {
            if (getInstance().context == null) getInstance().init(context)
            refresh(context)
            return getInstance().notificationsEnabled
        }
    }
}
