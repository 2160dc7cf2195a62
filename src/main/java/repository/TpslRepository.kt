package repository

import app.core.ApiResult
import com.google.gson.JsonObject
import model.TpslOrder
import ui.callbacks.ApiClient

/**
 * The take-profit / stop-loss orders of the user's futures positions: places them
 * (`POST api/v1/futures/tpsl`), lists a pair's (`GET api/v1/futures/tpsl?pair=`) and cancels one
 * (`POST api/v1/futures/tpsl/{id}/cancel`).
 */
class TpslRepository(private val apiClient: ApiClient) {

    /** Places a take-profit at [takeProfit] for [tpQuantity] and/or a stop-loss at [stopLoss] for [slQuantity]. */
    suspend fun place(
        positionId: String,
        takeProfit: Double?,
        tpQuantity: Double,
        stopLoss: Double?,
        slQuantity: Double,
    ): ApiResult<String, List<TpslOrder>> = apiClient.futuresCall("POST", "api/v1/futures/tpsl", JsonObject().apply {
        addProperty("positionId", positionId)
        takeProfit?.let { addProperty("takeProfit", it); addProperty("tpQuantity", tpQuantity) }
        stopLoss?.let { addProperty("stopLoss", it); addProperty("slQuantity", slQuantity) }
    }) { parseList(it) }

    /** The open TP/SL orders of [pair]. */
    suspend fun orders(pair: String): ApiResult<String, List<TpslOrder>> =
        apiClient.futuresCall("GET", "api/v1/futures/tpsl?pair=$pair") { parseList(it) }

    /** Cancels the TP/SL order [id]. */
    suspend fun cancel(id: String): ApiResult<String, List<TpslOrder>> =
        apiClient.futuresCall("POST", "api/v1/futures/tpsl/$id/cancel") { parseList(it) }

    private fun parseList(data: JsonObject): List<TpslOrder> =
        data.getAsJsonArray("orders")?.map { it.asJsonObject }.orEmpty().map {
            TpslOrder(
                id = it.text("id"),
                pair = it.text("pair"),
                positionId = it.text("positionId"),
                type = it.text("type"),
                triggerPrice = it.num("triggerPrice"),
                quantity = it.num("quantity"),
                status = it.text("status"),
                time = it.get("time")?.asLong ?: 0L,
            )
        }
}
