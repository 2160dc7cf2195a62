package app.db.entity

import app.brivavio.nav.MainNavigator
import app.di4.AnalyticsEventBuilder
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity

/**
 * Shared analytics-parameters callback selected by [lambdaImpl]; [ctx] is the object it was created
 * for. 5 is the futures chart's buy / long: the trade route of the pair given ([ctx] is the futures
 * navigator). 17 fills the quick trade chart's screen view (the same step as InfoCard case 17): the pair
 * ("Coin Pair", empty without one), sent to the third destination alone.
 */
class LambdaDispatcher(val ctx: Any?, val lambdaImpl: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (lambdaImpl) {
        5 -> (ctx as MainNavigator).navigateToTrade(p1 as String)
        17 -> {
            val activity = ctx as QTChartScreenActivity
            val builder = p1 as AnalyticsEventBuilder
            builder.addValue(activity.tradePair?.tradePairName ?: "", "Coin Pair")
            builder.sessionScoped = false
            builder.cleverTapEnabled = false
            builder.forceSend = true
            Unit
        }
        else -> throw IllegalArgumentException("LambdaDispatcher has no case $lambdaImpl")
    }
}
