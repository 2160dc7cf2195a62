package params

import app.di4.AnalyticsEventBuilder
import packs.MyPackItem

/** The properties of an analytics event about the pack [pack], by [kind]: 3 its name, id and current value. */
class TrackParamsLambda(private val pack: MyPackItem, private val kind: Int) : (AnalyticsEventBuilder) -> Any? {
    override fun invoke(event: AnalyticsEventBuilder): Any? {
        when (kind) {
            3 -> {
                event.put(pack.name, "CyraVio Name")
                event.put(pack.id, "CyraVio Id")
                event.put(pack.currentValue, "Current Value")
            }
            else -> throw IllegalArgumentException("TrackParamsLambda has no kind $kind")
        }
        return Unit
    }
}
