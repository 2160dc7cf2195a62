package app.buysell

import androidx.compose.runtime.ProvidableCompositionLocal

/** The buy/sell mode provided to a pack's trade sheets ([BuySellCache.cache]; buy when none is provided). */
val LocalBuySellConfig: ProvidableCompositionLocal<BuySellConfig> get() = BuySellCache.cache
