package app.margin

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The margin sheet's body for [MarginModeSheet]: [showMarginSheet] with the update taking the
 * position id and the margin as they stand (never null).
 */
@Composable
fun MarginModeSheetContent(
    margin: String,
    currency: String,
    isIsolated: Boolean,
    symbol: String?,
    currentMargin: String,
    positionId: String,
    maxMargin: String,
    liquidPrice: String,
    isEnabled: Boolean,
    isWeighted: Boolean,
    onAddMaxMargin: () -> Unit,
    onMarginValueChange: (String) -> Unit,
    onReduceButtonClick: () -> Unit,
    onAddButtonClick: () -> Unit,
    onUpdateButtonClick: (Boolean, String, String) -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) = showMarginSheet(
    margin, currency, isIsolated, symbol, currentMargin, positionId, maxMargin, liquidPrice, isEnabled, isWeighted,
    onAddMaxMargin, onMarginValueChange, onReduceButtonClick, onAddButtonClick,
    { isolated, id, amount -> onUpdateButtonClick(isolated, id.orEmpty(), amount.orEmpty()) },
    onCancelClick, modifier,
)
