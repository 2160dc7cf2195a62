package callbacks

import app.di4.AnalyticsEventBuilder
import app.kyc.screen.KycScreenState

/**
 * Fills a KYC screen event: the screen's analytics parameters and [value] (for the flow switch,
 * kind 6, the direction of the switch).
 */
class KycEventDto(private val kind: Int, private val value: String, private val state: KycScreenState) : (AnalyticsEventBuilder) -> Unit {
    override fun invoke(event: AnalyticsEventBuilder) {
        event.putAll(state.analyticsParams)
        event.put(value, if (kind == 6) "switch_type" else "value")
    }
}
