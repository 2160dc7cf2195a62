package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The currency of the futures screens' amounts: the futures wallet settles in USDT (the asset of
 * its balance updates), which is what a screen without a provider shows.
 */
val LocalCurrencyInfo = staticCompositionLocalOf { CurrencyInfo("USDT") }
