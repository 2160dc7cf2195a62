package app.jalterel

// ─────────────────────────────────────────────────────────────────────────────
// Quick Trade Data Models (app/jalterel)
// ─────────────────────────────────────────────────────────────────────────────

data class FavCoinData(
    val pairId: Long,
    val coinName: String,
    val coinCode: String,
    val quoteCurrency: String
)
