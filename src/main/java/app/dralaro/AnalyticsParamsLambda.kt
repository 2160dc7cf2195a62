package app.dralaro

import app.di4.AnalyticsEventBuilder
import ralrevik.application.ui.main.ui.instant.models.CoinSetting
import trade.BuySellSide

/**
 * The params of an analytics event about a coin's quick trade (the shrinker's merged lambda):
 * [kind] 20 is "buy_sell_order_initiated" from the portfolio's quick option, a market buy of the
 * coin's default quick trade pair ("BTC-INR": coin BTC, currency INR).
 */
class AnalyticsParamsLambda(private val coinSetting: CoinSetting, private val kind: Int) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        when (kind) {
            20 -> {
                val pair = coinSetting.defaultQTPair.split("-")
                event.putProperty(BuySellSide.Buy.value, "type")
                event.putProperty(pair.first(), "coin_name")
                event.putProperty("quick_trade", "platform")
                event.putProperty(pair.last(), "currency")
                event.isDeferred = false
                event.isEnabled = true
            }
            else -> throw IllegalArgumentException("AnalyticsParamsLambda has no case $kind")
        }
    }
}
