/*
 * After half a second, runs the market screen's error update that matches its buy or sell side.
 */
package jalterel.buysell

import kotlinx.coroutines.delay
import trade.BuySellSide

internal suspend fun validateAmount(marketScreenState: MarketScreenState) {
    // 延迟500毫秒后再校验
    delay(500)
    with(marketScreenState) {
        if (side is BuySellSide.Buy) updateErrorMessage()
        else updateLimitError()
    }
}
