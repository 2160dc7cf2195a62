package app.future.leverage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ralrevik.application.R

/**
 * The leverage sheet (shown while [sheetState] is shown): a slider from 1x to [maxLeverage]
 * starting at [selectedLeverage] (else [currentLeverage]), the margin [currency], and confirm,
 * which reports the choice to [onConfirm]; a leverage that may not change ([canChange] false)
 * shows the slider disabled.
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
    val value = remember(selectedLeverage, currentLeverage) {
        mutableFloatStateOf((selectedLeverage?.toFloat() ?: currentLeverage).coerceIn(1f, maxLeverage.coerceAtLeast(1f)))
    }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.padding(16.dp).testTag("leverage_sheet"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.futures_order_leverage, value.floatValue.roundToInt()))
            Slider(
                value = value.floatValue,
                onValueChange = { value.floatValue = it.roundToInt().toFloat() },
                valueRange = 1f..maxLeverage.coerceAtLeast(1f),
                enabled = canChange,
                modifier = Modifier.testTag("leverage_slider"),
            )
            Text(stringResource(R.string.futures_order_leverage_range, maxLeverage.roundToInt(), currency))
            Button(onClick = { onConfirm(value.floatValue) }, enabled = canChange, modifier = Modifier.fillMaxWidth().testTag("leverage_confirm")) {
                Text(stringResource(R.string.futures_order_confirm))
            }
        }
    }
}
