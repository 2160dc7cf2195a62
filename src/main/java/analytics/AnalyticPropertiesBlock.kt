package analytics

import app.di4.AnalyticsEventBuilder

/**
 * Fills an analytics event's properties; [kind] selects the event: 15 is the futures consent
 * submission (the consent given).
 */
class AnalyticPropertiesBlock(private val kind: Int) : (AnalyticsEventBuilder) -> Any? {
    override fun invoke(event: AnalyticsEventBuilder): Any? = when (kind) {
        15 -> event.put(true, "consent_given")
        else -> throw IllegalArgumentException("AnalyticPropertiesBlock has no block $kind")
    }
}
