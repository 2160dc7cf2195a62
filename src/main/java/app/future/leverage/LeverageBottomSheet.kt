package app.future.leverage

import Of.AccountScreenState
import Of.LeverageSheetContent
import Of.LeverageSheetEffect
import Of.OnDecrementButtonRef
import Of.OnIncrementButtonRef
import Of.OnLeverageChangeRef
import Of.OnSliderValueChangeRef
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The leverage sheet (shown while [sheetState] is shown): the first commit's [LeverageSheetContent]
 * on [AccountScreenState], from 1x to [maxLeverage], starting at [selectedLeverage] (else
 * [currentLeverage]), in the margin [currency]; typed text, the - and + steps and the slider move
 * the leverage, Set leverage reports it to [onConfirm]. A leverage that may not change ([canChange]
 * false) shows the input disabled, and Set only closes the sheet.
 */
@Composable
fun LeverageBottomSheet(
    sheetState: SheetState,
    currency: String,
    maxLeverage: Float,
    selectedLeverage: Int?,
    currentLeverage: Float,
    canChange: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Float) -> Unit,
) {
    if (!sheetState.isVisible && sheetState.targetValue == SheetValue.Hidden) return
    val state = remember { AccountScreenState() }
    val start = selectedLeverage?.toFloat() ?: currentLeverage
    LaunchedEffect(currency, maxLeverage, start, canChange) {
        state.LeverageSheetEffect(currency, 1f, maxLeverage.coerceAtLeast(1f), canChange, start)
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        LeverageSheetContent(
            leverage = state.leverageText.value,
            onLeverageChange = state.OnLeverageChangeRef(),
            currency = state.currency.value,
            incrementButton = "+" to state.OnIncrementButtonRef(),
            decrementButton = "-" to state.OnDecrementButtonRef(),
            onCancelClick = onDismiss,
            onSetLeverageClick = {
                when {
                    !canChange -> onDismiss()
                    state.errorText.value == null -> onConfirm(state.sliderValue.floatValue)
                }
            },
            sliderValue = state.sliderValue.floatValue,
            onValueChange = state.OnSliderValueChangeRef(),
            steps = (state.maxLeverage - state.minLeverage).roundToInt().minus(1).coerceAtLeast(0),
            valueRange = state.minLeverage..state.maxLeverage,
            placeholder = state.minLeverage.roundToInt().toString(),
            isEnabled = state.isEnabled.value,
            modifier = Modifier.padding(16.dp).testTag("leverage_sheet"),
            errorText = state.errorText.value,
        )
    }
}
