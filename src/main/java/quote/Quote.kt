package quote

/** A pack order's quote terms. */
object Quote {
    /**
     * What an order may be: at least [minAmount], at most [maxAmount] (none when null), and
     * [availableAmount], the balance for a buy or the holding's value for a sell; [packName] the pack traded.
     */
    data class Limits(val minAmount: Double, val maxAmount: Double?, val availableAmount: Double, val packName: String = "")
}
