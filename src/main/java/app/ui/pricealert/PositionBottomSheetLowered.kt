/*
 * Shows a position's details as a restart group that drives the Composer directly. It picks the
 * position, modifier and scroll state from the arguments and defaultMask. Inside composeOn it
 * shows side, size, leverage, entry, liquidation and PnL texts plus an Add TP/SL button. It then
 * closes the group and registers a MultiScreenLambda carrying every argument, so a recomposition
 * can re-run it. The tpslSheetState argument is only passed along to that lambda.
 */
package app.ui.pricealert

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.future.PositionData
import app.trading.enums.PositionDirection
import app.ui.cyravio.MultiScreenLambda
import app.ui.position.PriceUiState
import formatting.AmountFormatter
import pairs.PairInfo

/**
 * A position's details in the lowered call shape of [MultiScreenLambda] tag 3 (a restart group it
 * re-runs): [positionData] (else [uiState]'s position) on [currentPair] at the live price [priceInc]
 * (else its entry price): side, size, leverage, entry, liquidation price and PnL, and Add TP/SL
 * ([onAddTPSLClick]). Scrolls by [bottomBarHeight]; bit 6 of [defaultMask] means no modifier, bit 7
 * its own scroll state.
 */
@Suppress("UNUSED_PARAMETER")
fun PositionBottomSheet(
    uiState: PriceUiState,
    positionData: PositionData?,
    currentPair: PairInfo?,
    onAddTPSLClick: () -> Unit,
    tpslSheetState: AddTpslSheetState,
    priceInc: Double?,
    modifier: Modifier?,
    bottomBarHeight: ScrollState?,
    composer: Composer,
    changed: Int,
    defaultMask: Int,
) {
    // This group is closed by endRestartGroup below on every path, including when there is no
    // position.
    val group = composer.startRestartGroup(-420134277)
    val m = if (defaultMask and 64 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        // An explicit positionData wins over the position held in uiState.
        val position = positionData ?: uiState.position
        val scroll = if (defaultMask and 128 != 0 || bottomBarHeight == null) rememberScrollState() else bottomBarHeight
        // With neither position, the group stays empty.
        if (position != null) {
            val precision = currentPair?.pricePrecision ?: 2
            // PnL is taken at the live price, else at the entry price, else at 0.
            val price = priceInc ?: position.entryPrice ?: 0.0
            Column(m.fillMaxWidth().verticalScroll(scroll).padding(16.dp).testTag("position_details"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("${currentPair?.title ?: position.symbol} ${if (position.direction == PositionDirection.LONG) "Long" else "Short"} ${position.leverage}x")
                // Size uses the pair's quantity precision, or 4 while the pair is unknown; prices
                // fall back to 2.
                Text("Size: ${AmountFormatter.format(position.quantity, currentPair?.quantityPrecision ?: 4)}")
                Text("Entry price: ${AmountFormatter.format(position.entryPrice ?: 0.0, precision)}")
                Text("Liquidation price: ${AmountFormatter.format(position.liquidationPrice, precision)}")
                Text("PnL: ${AmountFormatter.format(position.unrealizedPnl(price), 2)}", modifier = Modifier.testTag("position_pnl"))
                Button(onClick = onAddTPSLClick, modifier = Modifier.fillMaxWidth().testTag("position_add_tpsl")) { Text("Add TP/SL") }
            }
        }
    }
    // endRestartGroup returns null when there is nothing to restart. Otherwise the lambda gets the
    // same arguments, including the original changed and defaultMask.
    group.endRestartGroup()?.updateScope(
        MultiScreenLambda(uiState, positionData, currentPair, onAddTPSLClick, tpslSheetState, priceInc, modifier, bottomBarHeight, changed, defaultMask)
    )
}
