/*
 * Fills an analytics event builder for a coin trade, choosing its fields by an integer code. The
 * sell branches keep only user details and add coin name, platform and currency. The fallback
 * branch drops user details, copies the whole data map and adds the filter id under kyc_type.
 */
package app.taldera.navigation

import app.di4.AnalyticsEventBuilder

class CoinTradeEventParams(
    private val data: Map<String, Any?>,
    private val eventType: Int,
    private val selectedFilterId: String?,
) : Function1<AnalyticsEventBuilder, Unit> {

    /**
     * With no code given, eventType is 2, so invoke falls to the branch that copies data and sets
     * kyc_type.
     */
    constructor(data: Map<String, Any?>, selectedFilterId: String?) : this(data, 2, selectedFilterId)

    override fun invoke(p1: AnalyticsEventBuilder) {
        // Codes 0 and 1 build the same sell event. Every other code copies data and sends an
        // empty kyc_type when selectedFilterId is null.
        when (eventType) {
            0 -> {
                p1.run {
                    includeDevice = false
                    includeUser = true
                    includeSession = false
                    put("sell", "type")
                    putParam(selectedFilterId ?: "", "coin_name")
                    put("taldera", "platform")
                    // A missing or null currency is sent as an empty string, and a value that is
                    // not a String makes the cast throw.
                    putParam(data["currency"] as String? ?: "", "currency")
                }
            }
            1 -> {
                p1.run {
                    includeDevice = false
                    includeUser = true
                    includeSession = false
                    put("sell", "type")
                    putParam(selectedFilterId ?: "", "coin_name")
                    put("taldera", "platform")
                    putParam(data["currency"] as String? ?: "", "currency")
                }
            }
            else -> {
                p1.run {
                    includeUser = false
                    putAll(data)
                    put(selectedFilterId ?: "", "kyc_type")
                }
            }
        }
    }
}
