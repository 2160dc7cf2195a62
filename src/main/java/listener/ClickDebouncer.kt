package listener

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a second tap within [INTERVAL_MS] (a double tap opens a screen once). */
object ClickDebouncer {
    const val INTERVAL_MS = 600L

    @JvmStatic
    fun setOnClick(action: () -> Unit, view: View) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL_MS) {
                last = now
                action()
            }
        }
    }
}
