package requests

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import crypto.CryptoSdkInit
import ralrevik.application.data.remote.apimanager.responses.NewApiServerResponse
import ralrevik.application.ui.exchange.models.MyOrder
import java.util.concurrent.Callable

/**
 * Cancels the open order [orderId] placed on [platform] ("Exchange"): POST
 * api/v1/exchange/orders/cancel through the API service; the reply carries the cancelled order.
 */
class OrderRequest(val orderId: String, val platform: String, val version: Int) : Callable<NewApiServerResponse<MyOrder>> {
    override fun call(): NewApiServerResponse<MyOrder> {
        val body = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("platform", platform)
            addProperty("version", version)
        }
        val reply = CryptoSdkInit.post("api/v1/exchange/orders/cancel", body.toString())
        return Gson().fromJson(reply, object : TypeToken<NewApiServerResponse<MyOrder>>() {}.type)
    }
}
