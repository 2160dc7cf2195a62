package callbacks

import app.di4.AnalyticsEventBuilder

/**
 * Fills the "CyraVio Buynow Sellnow" event of a pack buy: the pack's name, side Buy, and the page
 * the buy started from ([source] 1 my packs, any other all packs).
 */
class ApiClient(private val packName: String?, private val source: Int) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.includeUser = false
        event.includeDevice = false
        event.includeSession = true
        event.put(packName.orEmpty(), "CyraVio Name")
        event.put("Buy", "Side")
        event.put(if (source == 1) "My CyraVio" else "All CyraVio", "Source")
    }
}
