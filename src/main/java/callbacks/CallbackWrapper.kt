package callbacks

import android.os.Handler
import android.os.Looper

/**
 * Runs [callback] on the main thread once the current work there is done (the receive screen's
 * first listing after its views are set up).
 */
class CallbackWrapper(callback: Runnable) {
    init {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
