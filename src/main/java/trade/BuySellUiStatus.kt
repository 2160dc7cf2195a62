package trade

/**
 * The order type chosen on the quick-trade screen: a market order, filled at once at the current
 * price, or a limit order at a price the user sets. [value] is its name in analytics events and
 * deep links ("market", "limit"); [type] is the int code carried in intent extras and read back by
 * [fromType].
 */
sealed class BuySellUiStatus(val value: String, val type: Int) {
    object Market : BuySellUiStatus("market", 0)
    object LimitType : BuySellUiStatus("limit", 1)

    override fun toString(): String = value

    companion object {
        /** Decodes an intent code; an unknown code (or the missing-extra default 0) is [Market]. */
        fun fromType(type: Int): BuySellUiStatus = if (type == LimitType.type) LimitType else Market
    }
}
