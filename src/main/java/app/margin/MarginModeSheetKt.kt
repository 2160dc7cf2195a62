/*
 * Composable bottom sheet for adjusting a position's margin. It reads the position, pair info and
 * prices through MarginModeSheetState and derives the current margin, the maximum amount and the
 * displayed change. It passes these to MarginModeSheetContent. Each user action is wired to a
 * small handler class remembered per state, so recomposition reuses the same instance. The
 * handlers mutate the shared state, which drives the next recomposition.
 */
package app.margin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import formatting.AmountFormatter
import app.core.NumberUtils
import app.common.PairState
import prices.PriceInfo
import app.trade.ui.excessMarginAmount
import app.ui.bottomsheet.ZBottomSheetWithHeader
import app.ui.position.PriceUiState
import java.math.RoundingMode
import ralrevik.application.R

@Composable
fun MarginModeSheet(
    uiState: PriceUiState,
    priceMap: Map<String, PriceInfo>,
    updateMargin: (Boolean, String, String) -> Unit,
    state: MarginModeSheetState,
    modifier: Modifier = Modifier
) {
    // Both default to 2 decimals without pair info; changeDecimals formats the change shown, while
    // pairDecimals limits what the input filter accepts.
    val changeDecimals = state.pairInfo()?.changeDecimals ?: 2
    val pairDecimals = state.pairInfo()?.decimals ?: 2
    val currentHost = LocalSoftwareKeyboardController.current
    val marginTitle = stringResource(R.string.btn_margin_title)

    ZBottomSheetWithHeader(
        sheetState = state.sheetState,
        title = marginTitle,
        modifier = modifier,
        onDismiss = remember(state) { HideSheetRef(state) }
    ) {
        val marginInputValue = state.marginInput.value
        val currencyValue = state.currency
        val isIsolatedValue = state.isIsolated

        val symbolValue = state.symbol.value
        val currentMargin = AmountFormatter.format(
            NumberUtils.orZero(state.positionData()?.margin)
        )

        // The mark price is looked up by the position's symbol, with a missing entry or price
        // becoming 0. It is written into state during composition so that excessMarginAmount below
        // reads the current value.
        val pricePoint = priceMap[state.positionData()?.symbol]
        val markPp = NumberUtils.orZero(pricePoint?.price())
        state.markPrice.value = markPp

        // Isolated mode takes the state's isolated margin; cross mode computes the excess from the
        // initial rate, mark price and maintenance rate, each rate defaulting to 0.
        val maxMarginStr = if (state.isIsolated) {
            state.isolatedMargin()
        } else {
            excessMarginAmount(
                state.positionData(),
                NumberUtils.orZero(state.pairInfo()?.initialRate),
                state.markPrice.value,
                NumberUtils.orZero(state.pairInfo()?.maintenanceRate)
            )
        }

        val maxMarginVal = AmountFormatter.format(maxMarginStr, state.pairInfo()?.decimals ?: 2)
        val marginChangeDouble = state.marginChange.value
        // A negative change is shown as a dash; otherwise it is truncated toward zero with
        // RoundingMode.DOWN to changeDecimals.
        val marginChange = if (marginChangeDouble < 0) {
            "-"
        } else {
            AmountFormatter.format(marginChangeDouble, changeDecimals, RoundingMode.DOWN)
        }

        // Update is allowed only for a positive amount without a pending error
        val updateEnabled = state.marginInput.value != "" &&
            NumberUtils.orZero(state.marginInput.value.toDoubleOrNull()) > 0.0 &&
            state.symbol.value == null
        // Update is read-only while the pair is still loading.
        val updateReadOnly = uiState.pairState is PairState.Loading
        val positionIdValue = state.positionData()?.positionId.orEmpty()

        MarginModeSheetContent(
            margin = marginInputValue,
            currency = currencyValue,
            isIsolatedValue,
            symbolValue,
            currentMargin = currentMargin,
            positionId = positionIdValue,
            maxMargin = maxMarginVal,
            liquidPrice = marginChange,
            updateEnabled,
            updateReadOnly,
            onAddMaxMargin = remember(state) { AddMaxMarginRef(state) },
            onMarginValueChange = remember(state, pairDecimals) {
                MarginValueFilter(state, pairDecimals)
            },
            onReduceButtonClick = remember(state) { ReduceMarginRef(state) },
            onAddButtonClick = remember(state) { AddMarginRef(state) },
            onUpdateButtonClick = remember(currentHost, updateMargin, state) {
                MarginUpdateHandler(currentHost, updateMargin, state)
            },
            onCancelClick = remember(state) { HideSheetRef(state) }
        )
    }
}
