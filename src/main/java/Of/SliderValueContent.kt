/*
 * Draws the leverage slider as a full-width material3 Slider that only shows the value it is given
 * and reports each drag through onValueChange. The caller owns the value and must feed back the
 * changed one, or the thumb stays put.
 */
package Of

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The leverage sheet's slider: [sliderValue] within [valueRange] in [steps] stops, movable while [isEnabled]. */
@Composable
fun SliderValueContent(
    sliderValue: Float,
    onValueChange: (Float) -> Unit,
    steps: Int,
    valueRange: ClosedFloatingPointRange<Float>,
    isEnabled: Boolean,
) {
    // steps counts the stops strictly between the two ends. A 1..10 range therefore needs steps =
    // 8 for one stop per whole number. The test tag lets UI tests find the slider.
    Slider(
        value = sliderValue,
        onValueChange = onValueChange,
        valueRange = valueRange,
        steps = steps,
        enabled = isEnabled,
        modifier = Modifier.fillMaxWidth().testTag("leverage_slider"),
    )
}
