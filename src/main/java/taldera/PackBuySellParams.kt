package taldera

import app.di4.AnalyticsEventBuilder

/** The properties of a pack's buy / sell start event: the user's [data], the [page] (1: all packs) and the pack. */
class PackBuySellParams(
    private val data: Map<*, *>,
    private val page: Int,
    private val packName: String?,
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(p1: AnalyticsEventBuilder) {
        data.forEach { (k, v) -> p1.put(v, k.toString()) }
        p1.put(packName ?: "", "taldera_name")
        p1.put(if (page == 0) "my cyravio" else "all cyravio", "page")
    }
}
