package app.jalterel

// ─────────────────────────────────────────────────────────────────────────────
// Quick Trade Data Models (app/jalterel)
// ─────────────────────────────────────────────────────────────────────────────

data class FavCoinData(
    val pairId: Long,
    val coinName: String,
    val coinCode: String,
    val quoteCurrency: String
) {
    companion object {
        /** A favourite as the favourites reply names its fields, in the same order. */
        operator fun invoke(id: Long, basePrice: String, quotePrice: String, quoteCoin: String) =
            FavCoinData(pairId = id, coinName = basePrice, coinCode = quotePrice, quoteCurrency = quoteCoin)
    }
}
