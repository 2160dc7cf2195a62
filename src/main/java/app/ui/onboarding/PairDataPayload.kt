package app.ui.onboarding

/** A pair's header figures: its last [price] and its 24h [changePercent]. */
data class PairDataPayload(val price: Double, val changePercent: Double)
