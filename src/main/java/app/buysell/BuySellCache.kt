package app.buysell

import androidx.compose.runtime.staticCompositionLocalOf

object BuySellCache {
    /**
     * Static local, so providing a new value recomposes the whole subtree; the default is buy
     * mode.
     */
    val cache = staticCompositionLocalOf {
        BuySellConfig(true)
    }
}
