package app.taldera.navigation

import app.di4.AnalyticsEventBuilder

class BuyEventParams(
    private val data: Map<String, Any?>,
    private val dataTypeId: Int,
    private val selectedFilterId: String?,
) : Function1<AnalyticsEventBuilder, Unit> {

    override fun invoke(p1: AnalyticsEventBuilder) {
        // Code 0 tags the "my cyravio" page and leaves out session details. Any other code
        // tags "all cyravio". Both report type buy.
        when (dataTypeId) {
            0 -> p1.apply {
                includeUser = false
                includeSession = false
                putAll(data)
                put(selectedFilterId ?: "", "taldera_name")
                put("buy", "type")
                put("my cyravio", "page")
            }
            else -> p1.apply {
                includeUser = false
                putAll(data)
                put(selectedFilterId ?: "", "taldera_name")
                put("buy", "type")
                put("all cyravio", "page")
            }
        }
    }
}
