/*
 * Fills an analytics event builder for buying a coin. It keeps user details, drops device and
 * session details, and marks the type as buy and the platform. It also adds the coin name from
 * eventName and the currency read from data.
 */
package app.taldera.navigation

import app.di4.AnalyticsEventBuilder

class BuyCoinEventParams(
    private val data: Map<String, Any?>,
    private val selectedIndex: Int,
    private val eventName: String?,
) : Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(p1: AnalyticsEventBuilder) {
        // Both branches set the same fields, so every selectedIndex gives the same event. A null
        // eventName, or a missing or null currency, is sent as an empty string, and a currency
        // that is not a String makes the cast throw.
        when (selectedIndex) {
            0 -> {
                p1.apply {
                    includeDevice = false
                    includeUser = true
                    includeSession = false
                    put("buy", "type")
                    putParam(eventName ?: "", "coin_name")
                    put("taldera", "platform")
                    putParam(data["currency"] as String? ?: "", "currency")
                }
            }
            else -> {
                p1.apply {
                    includeDevice = false
                    includeUser = true
                    includeSession = false
                    put("buy", "type")
                    putParam(eventName ?: "", "coin_name")
                    put("taldera", "platform")
                    putParam(data["currency"] as String? ?: "", "currency")
                }
            }
        }
    }
}
