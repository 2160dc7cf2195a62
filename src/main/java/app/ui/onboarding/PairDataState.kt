package app.ui.onboarding

/** A pair's 24h figures: [high] and [low] price, [volume] in the coin and [turnover] in the quote currency. */
data class PairDataState(val high: Double, val low: Double, val volume: Double, val turnover: Double)
