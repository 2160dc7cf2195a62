package app.taldera.navigation

import app.di4.AnalyticsEventBuilder

/**
 * Fills the "taldera_buy_sell" event. Code 0 is a sell from my cyravio, 1 is a sell from
 * all cyravio, and any other code is a buy from all cyravio.
 */
class SellEventParams(
    private val data: Map<String, Any?>,
    private val event: Int,
    private val selectedFilterId: String?,
) : Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(p1: AnalyticsEventBuilder) {
        when (event) {
            0 -> {
                p1.apply {
                    includeUser = false
                    // Only code 0 also leaves out session details.
                    includeSession = false
                    putAll(data)
                    put(selectedFilterId ?: "", "taldera_name")
                    put("sell", "type")
                    put("my cyravio", "page")
                }
            }
            1 -> {
                p1.apply {
                    includeUser = false
                    putAll(data)
                    put(selectedFilterId ?: "", "taldera_name")
                    put("sell", "type")
                    put("all cyravio", "page")
                }
            }
            else -> {
                p1.apply {
                    includeUser = false
                    putAll(data)
                    put(selectedFilterId ?: "", "taldera_name")
                    put("buy", "type")
                    put("all cyravio", "page")
                }
            }
        }
    }
}
