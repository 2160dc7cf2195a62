package app.textfield

import R.l_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.State

/**
 * Animated colors and shadow of an input field, chosen from its state.
 */
interface InputFieldConfig {

    fun iconTint(
        isEnabled: Boolean,
        isHighlighted: Boolean,
        composer: l_2
    ): State<Color>

    fun strokeColor(
        isEnabled: Boolean,
        isFocused: Boolean,
        isError: Boolean,
        composer: l_2
    ): State<Color>

    /**
     * The shadow's elevation, animated as a Dp, not a colour.
     */
    fun shadowColor(isFocused: Boolean, composer: l_2): State<Dp>

    fun backgroundColor(isEnabled: Boolean, composer: l_2): State<Color>
}
