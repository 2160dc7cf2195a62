package app.db.entity

import android.view.View
import app.brivavio.nav.MainNavigator
import app.di4.AnalyticsEventBuilder
import app.di4.AnalyticsTracker
import org.koin.core.context.GlobalContext
import ralrevik.application.ui.compose.QtActivity
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity
import trade.BuySellSide
import trade.BuySellUiStatus

/**
 * Shared click callback selected by [mode]; [ctx] is the object it was created for. 7 is the futures
 * chart's sell / short: the trade route of the pair given ([ctx] is the futures navigator). 24 is the quick
 * trade chart's Buy button (the same step as FormScreen case 24): it reports the buy intent and opens
 * quick trade for the chart's pair, buying at market.
 */
class SwitchLambda(val ctx: Any?, val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (mode) {
        7 -> (ctx as MainNavigator).navigateToTrade(p1 as String)
        24 -> {
            val activity = ctx as QTChartScreenActivity
            p1 as View
            GlobalContext.get().get<AnalyticsTracker>().publish("buy_sell_order_initiated") {
                buyIntentParams(activity, this)
            }
            // A pair-less screen passes empty currencies.
            QtActivity.start(
                activity,
                activity.tradePair?.tradeCurrency ?: "",
                activity.tradePair?.quoteCurrency ?: "",
                BuySellSide.Buy,
                BuySellUiStatus.Market,
            )
            Unit
        }
        else -> throw IllegalArgumentException("SwitchLambda has no case $mode")
    }

    /** The buy intent's properties: the side, the pair's coin and currency; sent to the first destination only. */
    private fun buyIntentParams(activity: QTChartScreenActivity, builder: AnalyticsEventBuilder) {
        builder.putProperty("buy", "type")
        builder.putProperty(activity.tradePair?.tradeCurrency ?: "", "coin_name")
        builder.putProperty("quick_trade", "platform")
        builder.putProperty(activity.tradePair?.quoteCurrency ?: "", "currency")
        builder.useSecondaryTracker = false
        builder.usePrimaryTracker = true
        builder.useTertiaryTracker = false
    }
}
