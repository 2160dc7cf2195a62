package app.db.entity

import app.di4.AnalyticsEventBuilder
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity

/**
 * Shared analytics-parameters callback selected by [lambdaImpl]; [ctx] is the object it was created
 * for. 17 fills the quick trade chart's screen view (the same step as InfoCard case 17): the pair
 * ("Coin Pair", empty without one), sent to the third destination alone.
 */
class LambdaDispatcher(val ctx: Any?, val lambdaImpl: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (lambdaImpl) {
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
