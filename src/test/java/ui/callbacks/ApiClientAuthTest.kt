package ui.callbacks

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.EnvironmentConfig
import app.core.EventHub
import events.NetworkEvent
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrevik.application.data.remote.apimanager.ResponseCode
import standin.ExchangeStandIn

/**
 * The authenticated request path against the stand-in: signing in stores the issued tokens, an
 * authenticated call carries "Bearer <token>", a 401 refreshes the token and repeats the call,
 * and a refused refresh clears the tokens and reaches the caller as a 401. POSTs are reported
 * on EventHub.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientAuthTest {

    @Test
    fun bearerTokenIsSentAndA401RefreshesOrSignsOut() = runBlocking {
        val server = ExchangeStandIn.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = AuthTokenStore(context)
        val api = ApiClient(EnvironmentConfig.DebugConfig.futuresApiUrl, store)

        assertEquals(ResponseCode.InvalidPin.value, api.signIn("9999900000", "0000").returncode)
        assertNull(store.accessToken)
        assertEquals(ResponseCode.Success.value, api.signIn("9999900000", "1234").returncode)
        val token = store.accessToken!!

        val check: JsonObject = api.authenticatedClient().get("api/v1/auth/check").body()
        assertEquals("9999900000", check["data"]!!.jsonObject["phone"]!!.jsonPrimitive.content)
        assertEquals("Bearer $token", server.received.last { it.path == "/api/v1/auth/check" }.authorization)

        // Expired: the 401 is answered by a refresh, and the call is repeated with the new token.
        server.state.expireTokens()
        api.authenticatedClient().get("api/v1/auth/check")
        val renewed = store.accessToken!!
        assertNotEquals(token, renewed)
        val checks = server.received.filter { it.path == "/api/v1/auth/check" }.takeLast(2)
        assertEquals(listOf("Bearer $token", "Bearer $renewed"), checks.map { it.authorization })

        // A POST is reported as a network event.
        val posted = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { EventHub.networkEvents.first() }
        }
        api.authenticatedClient().post("api/v1/futures/listenKey")
        assertEquals(NetworkEvent.PostRequest, posted.await())

        // The server forgets the session: the refresh is refused, the tokens go, the 401 comes back.
        server.state.sessions.clear()
        val failure = runCatching { api.authenticatedClient().get("api/v1/auth/check") }.exceptionOrNull()
        assertEquals(HttpStatusCode.Unauthorized, (failure as ClientRequestException).response.status)
        assertNull(store.accessToken)
        assertNull(store.refreshToken)
    }
}
