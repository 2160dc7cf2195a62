/*
 * Handles two callback roles for the quick-trade chart screen, chosen by the index given at
 * construction. Index 0 ignores the value and subscribes the activity to the view model's
 * favourite updates through a ChartFavouriteHandler built with index 1. Any other index fills the
 * passed analytics event builder for a sell event.
 */
package app.instant

import app.di4.AnalyticsEventBuilder
import androidx.lifecycle.Observer
import ralrevik.application.ui.main.ui.instant.QTChartScreenActivity

class ChartAnalyticsHandler(
    val activity: QTChartScreenActivity,
    val index: Int,
) : (Any) -> Unit {

    override operator fun invoke(value: Any) {
        when (index) {
            0 -> {
                // Report every favourite update to the user
                activity.viewModel.favouriteUpdates.observe(
                    activity,
                    Observer(ChartFavouriteHandler(activity, 1))
                )
            }
            else -> {
                // Throws ClassCastException unless the value is an AnalyticsEventBuilder; a null
                // trade pair gives empty coin and currency strings.
                val builder = value as AnalyticsEventBuilder
                builder.addProperty("sell", "type")
                builder.addProperty(activity.tradePair?.tradeCurrency ?: "", "coin_name")
                builder.addProperty("quick_trade", "platform")
                builder.addProperty(activity.tradePair?.quoteCurrency ?: "", "currency")
                builder.trackFirebase = false
                builder.trackCleverTap = true
                builder.trackAppsFlyer = false
            }
        }
    }

}
