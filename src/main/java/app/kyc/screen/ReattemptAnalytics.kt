package app.kyc.screen

import app.di4.AnalyticsEventBuilder

/**
 * Lambda for Reattempt analytics event builder
 * @param reattemptCount Count of reattempts
 * @param reattemptType Type of reattempt
 */
class ReattemptAnalytics(
    private val analyticsParam: Map<String, String>,
    private val reattemptCount: Int,
    private val reattemptType: String
) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.apply {
            // Defaults are turned off, so the event carries only analyticsParam and the two
            // reattempt properties.
            includeDefaults = false
            addParams(analyticsParam)
            addProperty(reattemptCount, "reattempt_count")
            addProperty(reattemptType, "reattempt_type")
        }
    }
}
