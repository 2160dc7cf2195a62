package app.extra.model

/** The user's trading fee rates (percent of a trade's value), as the account header shows them. */
data class FeeData(val makerFee: Double, val takerFee: Double)
