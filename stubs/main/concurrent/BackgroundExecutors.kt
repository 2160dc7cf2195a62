// Stand-in for Firebase Crashlytics' background executor (renamed package; not served here).
package concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One shared background thread for the SDK's small jobs. */
object BackgroundExecutors {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "sdk-background").apply { isDaemon = true }
    }

    @JvmStatic
    fun get(): ExecutorService = executor
}
