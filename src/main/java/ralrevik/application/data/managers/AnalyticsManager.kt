package ralrevik.application.data.managers

import analytics.CleverTapHelper
import prefs.PreferenceStore

/** The quick trade screens' analytics events, sent to the engagement SDK (CleverTap). */
object AnalyticsManager {

    /** The manager itself, as the Java-style callers reach it. */
    @JvmStatic
    val instance: AnalyticsManager get() = this

    /** The Firebase Realtime Database the screens' texts are read from (and their listeners removed). */
    val firebaseDatabase: com.google.firebase.database.FirebaseDatabase
        get() = com.google.firebase.database.FirebaseDatabase.getInstance()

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

    /** The user picked quick trade for [clickedCoin] from the quick options of [source] (the portfolio's coin sheet). */
    @JvmStatic
    fun trackQuickOptionClick(userName: String, email: String, phone: String, clickedCoin: String?, source: String) {
        val app = PreferenceStore.currentApplication() ?: return
        CleverTapHelper.getInstance(app).cleverTapApi.pushEvent(
            "quick_option_click",
            mapOf("user_name" to userName, "email" to email, "mobile_number" to phone, "coin" to (clickedCoin ?: ""), "source" to source),
        )
    }
}
