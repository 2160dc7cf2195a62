package core

/**
 * The user's display currency for the futures and profile screens: its ISO [code] and [symbol].
 * [DEFAULT] (also [Default]) is the app's home currency, the Indian rupee.
 */
data class CurrencyHolder(val code: String, val symbol: String) {
    companion object {
        val DEFAULT = CurrencyHolder("INR", "\u20B9")
        val Default get() = DEFAULT

        /** [DEFAULT], as Java callers read it. */
        @JvmField
        val defaultCurrency: CurrencyHolder = DEFAULT
    }
}
