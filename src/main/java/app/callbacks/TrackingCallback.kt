package app.callbacks

import app.di4.AnalyticsEventBuilder

/**
 * A merged step that fills an analytics event with [value]; [kind] picks the step. Kind 3 is the
 * futures pair a user picks (DispatchingLambda kind 4): the pair goes under "pair".
 */
class TrackingCallback(private val value: String, private val kind: Int) : (AnalyticsEventBuilder) -> Any? {
    override fun invoke(event: AnalyticsEventBuilder): Any? {
        when (kind) {
            3 -> event.put(value, "pair")
            else -> throw IllegalArgumentException("No tracking step of kind $kind")
        }
        return Unit
    }
}
