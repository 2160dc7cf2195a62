package ralrevik.application.data.managers

import analytics.CleverTapHelper
import prefs.PreferenceStore

/** The quick trade screens' analytics events, sent to the engagement SDK (CleverTap). */
object AnalyticsManager {

    /** The user changed the quick trade list's sort to [sortType]. */
    @JvmStatic
    fun logInstantSortEvent(sortType: String, mobile: String) {
        val app = PreferenceStore.currentApplication() ?: return
        CleverTapHelper.getInstance(app).cleverTapApi.pushEvent(
            "quick_trade_sort", mapOf("sort_type" to sortType, "mobile_number" to mobile),
        )
    }

    /** Sends [event] to the analytics destinations it names (as AnalyticsTracker.pushEvent). */
    @JvmStatic
    fun pushEvent(event: ralrevik.application.data.models.RalreVikEvent) = AnalyticsTracker.pushEvent(event)

    /** The user opened the order history of the quick trade pair [pair] (as "BTC/INR"). */
    @JvmStatic
    fun trackJalteRelHistory(pair: String?, mobile: String) = AnalyticsTracker.trackJalteRelHistory(pair ?: "", mobile)
}
