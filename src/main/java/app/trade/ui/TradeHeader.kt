package app.trade.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn
import trade.BuySellSide

/**
 * An order's header ([SidedPairRow]) in the lowered call shape: bit 4 of [defaults] leaves
 * [modifier] at its default, bit 5 (or no [content]) leaves the trailing content empty.
 */
@Suppress("UNUSED_PARAMETER")
fun TradeHeader(
    pair: String,
    side: BuySellSide,
    date: String,
    time: String,
    modifier: Modifier?,
    content: (@Composable RowScope.() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composer.composeOn {
    SidedPairRow(
        pair, side, date, time,
        if (defaults and (1 shl 4) != 0 || modifier == null) Modifier else modifier,
        if (defaults and (1 shl 5) != 0 || content == null) ({}) else content,
    )
}
