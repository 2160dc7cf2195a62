package app.taldera.navigation

import app.di4.AnalyticsEventBuilder

class TaldeRaEventParams(private val packName: String?, private val value: Int) :
    Function1<AnalyticsEventBuilder, Unit> {
    override fun invoke(it: AnalyticsEventBuilder) {
        // Codes 0 to 2 always report side Sell, and only 0 gives source My CyraVio. Code 3
        // adds nothing. Any other code throws if packName is null.
        when (value) {
            0, 1, 2 -> {
                it.run {
                    includeUser = false
                    includeDevice = false
                    includeSession = true
                    put(packName ?: "", "CyraVio Name")
                    put("Sell", "Side")
                    put(
                        when (value) {
                            0 -> "My CyraVio"
                            else -> "All CyraVio"
                        }, "Source"
                    )
                }
            }
            3 -> {}
            else -> {
                it.run {
                    put(packName!!, "menu_item")
                    includeDevice = false
                    includeUser = true
                }
            }
        }
    }
}
