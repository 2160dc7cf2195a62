package app.extra.model

/**
 * The user's trading fee rates (percent of a trade's value), as the account header shows them,
 * and the fiat currency they are charged in ([fiat], null when not told).
 */
data class FeeData(val makerFee: Double, val takerFee: Double, val fiat: String? = null) {
    /** The rate the header shows: the taker fee, what a market order pays. */
    val amount: Double get() = takerFee
}
