/*
 * Handles a pack click by logging two analytics events that carry the pack name, the first also
 * with the given map's entries, and then opening that pack's detail screen through the shared app
 * state.
 */
package app.taldera.navigation

import app.di4.AnalyticsTracker
import packs.PackItem

class AppStateActionLambda(
    private val cryptopackappstate: TaldeRaAppState,
    private val map: Map<String, Any>,
    private val analyticsTracker: AnalyticsTracker
) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        // The argument must be a PackItem; anything else throws ClassCastException.
        val packItem = value as PackItem
        analyticsTracker.trackEvent("all_taldera_click") {
            putAll(map)
            put("pack_name", packItem.name)
        }
        analyticsTracker.trackEvent("All CyraVio Clicks") {
            put("Pack Name", packItem.name)
        }
        cryptopackappstate.navigateToDetail(packItem.id, packItem.name)
        return Unit
    }
}
