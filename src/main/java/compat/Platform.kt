package compat

import android.os.Build

/** The platform the app runs on. */
object Platform {
    /** The device's API level. */
    @JvmStatic
    val apiLevel: Int get() = Build.VERSION.SDK_INT
}
