// Stand-in for Firebase's executors' thread factory, under the app's renamed package (not served here): its
// threads run their work at [priority] under [threadPolicy] (app.dispatch.SwitchRunnable 14).
package concurrent

import android.os.StrictMode
import app.dispatch.SwitchRunnable
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class CustomThreadFactory(
    private val prefix: String,
    val priority: Int,
    val threadPolicy: StrictMode.ThreadPolicy?
) : ThreadFactory {
    private val count = AtomicLong()

    override fun newThread(r: Runnable): Thread =
        Thread(SwitchRunnable(14, this, r), "$prefix Thread #${count.getAndIncrement()}")
}
