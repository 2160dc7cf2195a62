package app.ui.position

import app.common.PairState
import app.future.PositionData

/**
 * What the positions screen's sheets show of their requests: [pairState] is the last close or
 * TP/SL request (its value the pair, or the close's figure), [flag] says which one it was (null:
 * TP/SL order, true: a limit close order was placed, false: the position was closed at market),
 * [pnl] is the last margin change (its value the position's new margin), and [position] the
 * position picked for the TP/SL sheet.
 */
data class PriceUiState(
    val pairState: PairState<String> = PairState.Empty,
    val flag: Boolean? = null,
    val pnl: PairState<Double> = PairState.Empty,
    val position: PositionData? = null,
)
