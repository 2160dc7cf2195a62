package app.jalterel.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.ApiResult
import app.core.EnvironmentConfig
import kotlinx.coroutines.runBlocking
import network.AuthTokenStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ExchangeStandIn
import standin.QtRoutes
import ui.callbacks.ApiClient

/**
 * A quick-trade market buy through QtApi against the stand-in: the pair's fees come back with the
 * GST charge, the order fills at the server's price and moves the wallet; a buy beyond the balance
 * fails with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class QtApiOrderTest {

    @Test
    fun marketBuyFillsAndMovesTheBalance() = runBlocking {
        val server = ExchangeStandIn.start()
        val phone = "+1555020" + (1000..9999).random()
        val user = server.state.addUser(phone, "1234", 0.0)
        val client = ApiClient(EnvironmentConfig.DebugConfig.futuresApiUrl, AuthTokenStore(ApplicationProvider.getApplicationContext<Context>()))
        client.signIn(phone, "1234")
        val api = QtApi(client)

        val fee = api.getPairFee("BTC_INR", "BUY", 1) as ApiResult.Success
        assertEquals(0.5, fee.data.data!!.feeSlabs!!.single().fees!!, 0.0)
        assertEquals("GST", fee.data.data!!.fees!!.single().name)

        val placed = api.placeOrder("BTC_INR", "BUY", 0.0, 0.001, 1, 0.0) as ApiResult.Success
        val trade = placed.data.data!!
        assertEquals(0.001, trade.qty!!, 1e-12)
        val wallet = QtRoutes.wallet(user.userId)
        assertEquals(0.001, wallet["BTC"]!!, 1e-12)
        assertEquals(QtRoutes.START_FIAT - trade.totalAmount!!, wallet["INR"]!!, 1e-6)
        assertEquals("/api/v1/orders/instant", server.received.last().path)

        val refused = api.placeOrder("BTC_INR", "BUY", 0.0, 1000.0, 1, 0.0)
        assertTrue(refused is ApiResult.Failure)
        assertEquals("Insufficient balance", (refused as ApiResult.Failure).error!!.errorMessage)
    }
}
