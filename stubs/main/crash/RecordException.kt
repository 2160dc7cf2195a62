// Stand-in for the crash reporter's "record a handled exception" call (not served here): the
// exception goes to Logcat under its screen and action, and nothing leaves the machine.
package crash

import android.util.Log

/** Records this handled exception, raised on [screen] while doing [action]. */
fun Throwable.recordException(screen: String, action: String) {
    Log.e("CrashReport", "$screen: $action", this)
}
