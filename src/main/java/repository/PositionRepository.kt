package repository

import app.core.ApiResult
import app.trading.enums.PositionDirection
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.callbacks.ApiClient

/**
 * One open futures position: its pair ([symbol]), [direction], [size] in the coin, [entryPrice],
 * [margin] and [leverage]; the server's [markPrice], [unrealizedPnl] and [liquidationPrice] at the
 * time of the load. [entryValue] is what the position cost at entry (price times size).
 */
data class FuturePosition(
    val positionId: String,
    val symbol: String,
    val direction: PositionDirection,
    val size: Double,
    val entryPrice: Double,
    val margin: Double,
    val leverage: Int,
    val markPrice: Double,
    val unrealizedPnl: Double,
    val liquidationPrice: Double,
) {
    val entryValue: Double get() = entryPrice * size
}

/** The user's open futures positions (`GET api/v1/futures/positions`), kept as of the last load in [positions]. */
class PositionRepository(private val apiClient: ApiClient) {

    private val state = MutableStateFlow<List<FuturePosition>>(emptyList())

    /** Loads started, and the latest one whose reply is in [state]. */
    private val loads = AtomicLong()
    private var shown = 0L

    val positions: StateFlow<List<FuturePosition>> get() = state

    /** Loads overlap (after an order and on refresh): the reply of an older load never replaces a newer one's. */
    suspend fun getPositions(): ApiResult<String, List<FuturePosition>> {
        val load = loads.incrementAndGet()
        return apiClient.futuresCall("GET", "api/v1/futures/positions") { data ->
            data.getAsJsonArray("positions")?.map { it.asJsonObject }.orEmpty().map {
                FuturePosition(
                    positionId = it.text("positionId"),
                    symbol = it.text("pair"),
                    direction = if (it.text("side") == "SELL") PositionDirection.SHORT else PositionDirection.LONG,
                    size = it.num("quantity"),
                    entryPrice = it.num("entryPrice"),
                    margin = it.num("margin"),
                    leverage = it.num("leverage").toInt(),
                    markPrice = it.num("markPrice"),
                    unrealizedPnl = it.num("unrealizedPnl"),
                    liquidationPrice = it.num("liquidationPrice"),
                )
            }
        }.also { result ->
            if (result is ApiResult.Success) synchronized(this) {
                if (load > shown) {
                    shown = load
                    state.value = result.data
                }
            }
        }
    }

    /**
     * Moves [amount] of margin into (positive) or out of (negative) the position [positionId]
     * (`POST api/v1/futures/position/margin`), as an isolated position when [isolated], else
     * switching it to cross margin; gives the position's new margin.
     */
    suspend fun updateMargin(positionId: String, amount: Double, isolated: Boolean): ApiResult<String, Double> =
        apiClient.futuresCall("POST", "api/v1/futures/position/margin", com.google.gson.JsonObject().apply {
            addProperty("positionId", positionId)
            addProperty("amount", amount)
            addProperty("isolated", isolated)
        }) { it.num("margin") }
}
