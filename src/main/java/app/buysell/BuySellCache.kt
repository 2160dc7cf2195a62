package app.buysell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object BuySellCache {
    /**
     * Static local, so providing a new value recomposes the whole subtree; the default is buy
     * mode.
     */
    val cache = staticCompositionLocalOf {
        BuySellConfig(true)
    }

    /** The config provided to the calling composition (buy mode when none is). */
    val current: BuySellConfig
        @Composable @ReadOnlyComposable get() = cache.current
}
