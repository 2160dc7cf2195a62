package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Resource and permission look-ups that work on every API level the app supports (through ContextCompat). */
object ContextCompatHelper {
    /** The colour [colorRes] resolved against the context's theme. */
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** PackageManager.PERMISSION_GRANTED when [permission] is granted to the app, otherwise PERMISSION_DENIED. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
