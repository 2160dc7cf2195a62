/*
 * Declares the repository contract behind the jalterel code: a tradability check, trade estimates,
 * favourite-coin observation and toggling, fee lookups for a base coin, and streams for a coin
 * pair, coins per quote currency and quote currencies. The check, estimate and fee lookup suspend
 * and return their result. The observe and toggle calls return flow types at once.
 */
package app.jalterel.repo

import app.jalterel.repo.QtCallFlow as u_2
import app.dralaro.InstantCoinFlow as v_2
import app.core.ApiResult
import app.dralaro.CoinsByQuoteCurrencyFlow
import app.dralaro.QuoteCurrenciesFlow
import app.jalterel.QtTradeData
import app.jalterel.QtTradeError
import me.FeeItem
import jalterel.usecase.OrderSide
import jalterel.usecase.OrderType

interface QtRepository {
    suspend fun checkTradingAvailable(): Boolean
    suspend fun estimateJalteRel(
        baseCoin: String, quoteCoin: String, side: OrderSide, rawAmount: Double, rawRate: Double, orderType: OrderType, expiry: Double,
    ): ApiResult<QtTradeError, QtTradeData>

    fun observeFavCoins(): u_2
    fun toggleFavCoin(coinId: Long): u_2
    /**
     * Failure carries a plain String, unlike estimateJalteRel, which uses QtTradeError.
     */
    suspend fun fetchJalteRelCoins(
        baseCoin: String,
        side: OrderSide,
        orderType: OrderType
    ): ApiResult<String, List<FeeItem>>

    fun observeCoinPair(baseCoin: String, quoteCoin: String): v_2
    fun observeCoinsByQuoteCurrency(quoteCurrency: String): CoinsByQuoteCurrencyFlow
    fun observeQuoteCurrencies(): QuoteCurrenciesFlow

}
