package listeners

/** Told which trading pair (e.g. "BTC-INR") the user picked from a pair list. */
fun interface PairListener {
    fun onPairSelected(pair: String)
}
