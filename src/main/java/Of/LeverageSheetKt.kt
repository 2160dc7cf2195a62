/*
 * Lays out a leverage-setting bottom sheet as one full-width column: a leverage input with
 * currency and step buttons, a slider, an info banner carrying a disclaimer, then cancel and set
 * buttons, separated by fixed vertical spacers. It holds no state of its own; every value arrives
 * as a parameter and every edit leaves through a callback. The caller must therefore keep the text
 * field and the slider in step with each other.
 */
package Of

import app.ui.bottomsheet.MessageBanner
import app.ui.bottomsheet.SnackbarType
import app.ui.bottomsheet.VerticalSpacer
import app.ui.bottomsheet.actionButton
import app.ui.bottomsheet.iconTextButton
import Gh.nonMatchingTextHeight
import Hh.LocalAppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import yj.d
import ralrevik.application.R

/**
 * Leverage is passed as text while sliderValue is a Float, so the caller converts between the two.
 * Steps and valueRange go to the slider unchanged.
 */
@Composable
fun LeverageSheetContent(
    leverage: String,
    onLeverageChange: (String) -> Unit,
    currency: String,
    incrementButton: Pair<String, () -> Unit>,
    decrementButton: Pair<String, () -> Unit>,
    onCancelClick: () -> Unit,
    onSetLeverageClick: () -> Unit,
    sliderValue: Float,
    onValueChange: (Float) -> Unit,
    steps: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    placeholder: String,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    errorText: String?
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // These arguments are positional and must match TradeScreenContent's parameter order;
        // placeholder and errorText come before isEnabled.
        TradeScreenContent(
            leverage,
            onLeverageChange,
            currency,
            incrementButton,
            decrementButton,
            placeholder,
            errorText,
            isEnabled
        )

        VerticalSpacer(28.dp)
        SliderValueContent(
            sliderValue = sliderValue,
            onValueChange = onValueChange,
            steps = steps,
            valueRange = valueRange,
            isEnabled = isEnabled
        )

        VerticalSpacer(28.dp)
        // toInt truncates toward zero, so a value of 12.9 appears in the disclaimer as 12.
        MessageBanner(
            stringResource(2131952394),
            {
                // Shows the upper bound of the slider range as a whole number
                Text(
                    text = stringResource(R.string.holdings_leverage_disclaimer, valueRange.d().toInt()),
                    style = LocalAppTheme.current.typography.caption1.nonMatchingTextHeight()
                        .copy(color = LocalAppTheme.current.colorScheme.text.muted)
                )
            },
            SnackbarType.Info,
            Modifier,
            false
        )

        VerticalSpacer(20.dp)
        // Weight 1f on each button splits the row equally after the 8dp gap. Both buttons are
        // always enabled, so cancel and set stay clickable even when isEnabled is false.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            iconTextButton(stringResource(R.string.common_cancel), onClick = onCancelClick, modifier = Modifier.weight(1f), isEnabled = true)
            actionButton(stringResource(R.string.holdings_leverage_set_button), onClick = onSetLeverageClick, modifier = Modifier.weight(1f), isEnabled = true)
        }
    }
}
