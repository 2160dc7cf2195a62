/*
 * Starts ExchangeStandIn, builds an ApiClient with a fresh AuthTokenStore, and checks that a
 * successful signIn emits NetworkEvent.PostRequest on EventHub.networkEvents.
 */
package ui.callbacks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.EnvironmentConfig
import app.core.EventHub
import events.NetworkEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.data.remote.apimanager.ResponseCode
import standin.ExchangeStandIn

/** The client without a session (built by UiCallback kind 0) signs in and reports its POST on EventHub. */
@RunWith(RobolectricTestRunner::class)
class PublicClientEventTest {

    @Test
    fun signInPostIsReported() = runBlocking {
        ExchangeStandIn.start()
        val api = ApiClient(EnvironmentConfig.DebugConfig.futuresApiUrl, AuthTokenStore(ApplicationProvider.getApplicationContext<Context>()))
        // UNDISPATCHED starts the collector at once, so it is subscribed before signIn runs;
        // otherwise the event could be missed, and first() would wait until the 10-second timeout
        // fails the test.
        val posted = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { EventHub.networkEvents.first() }
        }
        assertEquals(ResponseCode.Success.value, api.signIn("9999900000", "1234").returncode)
        assertEquals(NetworkEvent.PostRequest, posted.await())
    }
}
