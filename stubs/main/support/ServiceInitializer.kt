// Stand-in for Twitter Kit's logger access (renamed package; not served here): writes to Logcat only.
package support

import android.util.Log

/** Twitter Kit's logger: errors go to Logcat under the kit's tag. */
class ServiceInitializer private constructor() {
    fun log(message: String, error: Throwable?) {
        Log.e("Twitter", message, error)
    }

    companion object {
        private val logger = ServiceInitializer()

        @JvmStatic
        fun get(): ServiceInitializer = logger
    }
}
