/*
 * Wraps a click handler so that taps within one second of the last accepted tap are dropped. It
 * times taps with the monotonic elapsed-real-time clock.
 */
package app.common.nav

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val onSafeCLick: (View) -> Unit) :
    View.OnClickListener {
    private val debounceInterval = 1000 // Adjust the debounce interval as needed
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) {
            return
        }

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
