package tracking

import android.content.Context
import android.util.Log

/**
 * The app-wide tracking of order views. The Application creates the single [instance] and calls
 * [init] with its context and the country and region codes ("IND"); the order history then
 * reports each opened order through [trackOrder]. Nothing leaves the process: the events are kept
 * in memory (the latest [HISTORY_SIZE]) and written to Logcat, and none are kept before [init].
 */
class TrackingManager {

    /** One tracked order view: the order, its pair ("BTC-INR") and the country it was seen in. */
    class OrderView(val orderId: Long?, val pair: String, val country: String, val region: String)

    private var appContext: Context? = null
    private var country: String = ""
    private var region: String = ""
    private val views = ArrayDeque<OrderView>()

    /** The order views tracked so far, oldest first. */
    val orderViews: List<OrderView> get() = synchronized(views) { views.toList() }

    val isInitialised: Boolean get() = appContext != null

    private fun record(orderId: Long?, pair: String) {
        if (appContext == null) {
            Log.w(TAG, "trackOrder before init: order $orderId dropped")
            return
        }
        val view = OrderView(orderId, pair, country, region)
        synchronized(views) {
            views.addLast(view)
            while (views.size > HISTORY_SIZE) views.removeFirst()
        }
        Log.d(TAG, "order $orderId on $pair ($country/$region)")
    }

    companion object {
        private const val TAG = "TrackingManager"
        const val HISTORY_SIZE = 200

        @JvmField
        var instance: TrackingManager? = null

        private fun current(): TrackingManager =
            instance ?: synchronized(TrackingManager::class.java) {
                instance ?: TrackingManager().also { instance = it }
            }

        /** Binds the tracker to the application and the country and region codes. */
        @JvmStatic
        fun init(context: Context, country: String, region: String) {
            val tracker = current()
            tracker.appContext = context.applicationContext ?: context
            tracker.country = country
            tracker.region = region
        }

        /** Records that the user opened the order [orderId] of the pair [pair]. */
        @JvmStatic
        fun trackOrder(orderId: Long?, pair: String) = current().record(orderId, pair)
    }
}
