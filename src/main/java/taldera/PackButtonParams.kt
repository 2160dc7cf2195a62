package taldera

import app.di4.AnalyticsEventBuilder

/** The "CyraVio Buynow Sellnow" event's properties: the pack and the [page] (1: all packs). */
class PackButtonParams(
    private val packName: String?,
    private val page: Int,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(p1: AnalyticsEventBuilder) {
        p1.put(packName ?: "", "taldera_name")
        p1.put(if (page == 0) "my cyravio" else "all cyravio", "page")
    }
}
