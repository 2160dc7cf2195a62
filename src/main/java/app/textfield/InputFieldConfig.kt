package app.textfield

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer

/**
 * Animated colors and shadow of an input field, chosen from its state.
 */
interface InputFieldConfig {

    fun iconTint(
        isEnabled: Boolean,
        isHighlighted: Boolean,
        composer: Composer
    ): State<Color>

    fun strokeColor(
        isEnabled: Boolean,
        isFocused: Boolean,
        isError: Boolean,
        composer: Composer
    ): State<Color>

    /**
     * The shadow's elevation, animated as a Dp, not a colour.
     */
    fun shadowColor(isFocused: Boolean, composer: Composer): State<Dp>

    fun backgroundColor(isEnabled: Boolean, composer: Composer): State<Color>
}
