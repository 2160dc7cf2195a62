package R

/** app.coin.CoinUtils' name for the composer that startRestartGroup returns. */
typealias m_2 = androidx.compose.runtime.Composer
