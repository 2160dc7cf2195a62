package app.compose.cards

import app.future.buysell.FBuySellStateHolder

/** The order form's toolbar title: the open pair as BASE-QUOTE, null until the pair is loaded. */
internal fun FBuySellStateHolder.title(): String? = pairInfo()?.let { "${it.base}-${it.quote}" }
