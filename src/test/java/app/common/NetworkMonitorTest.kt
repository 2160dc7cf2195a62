/*
 * Drives ConnectivityNetworkMonitor through Robolectric's shadow ConnectivityManager. The test
 * collects observeOnline() in a child coroutine and takes the single network callback that this
 * collection registered. It then feeds that callback availability and loss events for two
 * networks, letting the collector run after each event. Finally it checks the emitted online
 * flags, and that cancelling the collection removed the callback.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    @Test
    fun reportsConnectivityChangesAndStaysOnlineWhileOneNetworkRemains() = runBlocking {
        val monitor: NetworkMonitor = ConnectivityNetworkMonitor(context)
        val seen = mutableListOf<Boolean>()
        val job = launch { monitor.observeOnline().collect { seen += it } }
        // runBlocking runs on one thread, so the launched collector only advances when this
        // coroutine yields. A round of ten yields lets each emission land in seen before the next
        // event.
        suspend fun settle() = repeat(10) { yield() }
        settle()
        val callback = shadowOf(connectivity).networkCallbacks.single()
        val wifi: Network = ShadowNetwork.newInstance(1)
        val cellular: Network = ShadowNetwork.newInstance(2)
        // Whatever was emitted at registration is skipped, so only the emissions caused by the
        // four events below are compared.
        val initial = seen.size

        callback.onAvailable(wifi); settle()
        callback.onAvailable(cellular); settle()
        callback.onLost(wifi); settle()
        callback.onLost(cellular); settle()
        job.cancel()
        job.join()

        // Losing Wi-Fi while cellular is up still reports online; losing the last network reports offline.
        assertEquals(listOf(true, true, true, false), seen.drop(initial))
        assertTrue("the callback is unregistered when collection ends", shadowOf(connectivity).networkCallbacks.isEmpty())
    }
}
