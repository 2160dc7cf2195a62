/*
 * Draws the leverage input: a bordered row with the decrement button, the editable number with its
 * currency suffix and the increment button, plus an error line under it. Every value comes from
 * the caller, and each edit or tap goes back through the callbacks, so the row keeps no state of
 * its own. A non-null errorText switches the border to the error colour and shows the message.
 */
package Of

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * The leverage sheet's input row: [decrementButton] and [incrementButton] (label, action) on either
 * side of the typed [leverage] with its [currency]; [placeholder] while empty, [errorText] below.
 * Typing and the two buttons work only while [isEnabled].
 */
@Composable
fun TradeScreenContent(
    leverage: String,
    onLeverageChange: (String) -> Unit,
    currency: String,
    incrementButton: Pair<String, () -> Unit>,
    decrementButton: Pair<String, () -> Unit>,
    placeholder: String,
    errorText: String?,
    isEnabled: Boolean,
) {
    // Colours, shapes and text styles all come from the theme held in StyleLocal.
    val style = StyleLocal.current
    // The same errorText test decides both the border colour here and the error line below, so the
    // two always agree.
    val edge = if (errorText != null) style.colors.border.error else style.colors.border.primary
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The border is drawn before the padding, so it hugs the row's outer edge and the padding
        // sits inside it.
        Row(
            Modifier.fillMaxWidth().border(1.dp, edge, style.shapes.input).padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The decrement button goes on the left and the increment button on the right, each
            // taking a fixed 32 dp square.
            StepButton(decrementButton, isEnabled, "leverage_decrement")
            // Takes the width left between the buttons. The field and the suffix get weight 1
            // each, so they split it in half, and the field's end-aligned text meets the suffix in
            // the middle.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The field is controlled: it shows leverage and passes each edit to
                // onLeverageChange, so its text changes only when the caller sends back a new
                // value. The Number keyboard is only a hint, and any filtering is left to the
                // caller. The placeholder is drawn under the field only while leverage is empty.
                BasicTextField(
                    value = leverage,
                    onValueChange = onLeverageChange,
                    enabled = isEnabled,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textStyle = style.typography.heading5.copy(color = style.colors.text.primary, textAlign = TextAlign.End),
                    cursorBrush = SolidColor(style.colors.text.primary),
                    modifier = Modifier.weight(1f).testTag("leverage_input"),
                    decorationBox = { field ->
                        if (leverage.isEmpty()) Text(placeholder, style = style.typography.heading5, color = style.colors.text.secondary)
                        field()
                    },
                )
                // The suffix is shown even when currency is empty, as a bare "x ".
                Text("x $currency", Modifier.weight(1f).padding(start = 4.dp), style = style.typography.body4, color = style.colors.text.secondary)
            }
            StepButton(incrementButton, isEnabled, "leverage_increment")
        }
        // The error line exists only while errorText is non-null, so the column grows by that line
        // plus its 4 dp gap.
        if (errorText != null) {
            Text(errorText, Modifier.testTag("leverage_error"), style = style.typography.body5, color = style.colors.border.error)
        }
    }
}

/** One of the row's step buttons: its label, clickable while [enabled]. */
@Composable
private fun StepButton(button: Pair<String, () -> Unit>, enabled: Boolean, tag: String) {
    // Reads the same theme as the row, so the buttons match the field's heading style.
    val style = StyleLocal.current
    // The label itself is the click target. When disabled, clicks are ignored and the label greys
    // to the secondary text colour.
    Text(
        button.first,
        Modifier.size(32.dp).clickable(enabled = enabled, onClick = button.second).testTag(tag),
        style = style.typography.heading5,
        color = if (enabled) style.colors.text.primary else style.colors.text.secondary,
        textAlign = TextAlign.Center,
    )
}
