package app.textfield

import R.l_2
import R.p1_2

/**
 * Animated colors and shadow of an input field, chosen from its state.
 */
interface InputFieldConfig {

    fun iconTint(
        isEnabled: Boolean,
        isHighlighted: Boolean,
        composer: l_2
    ): p1_2<*>

    fun strokeColor(
        isEnabled: Boolean,
        isFocused: Boolean,
        isError: Boolean,
        composer: l_2
    ): p1_2<*>

    /**
     * The default implementation animates a Float shadow value here, not a Long color.
     */
    fun shadowColor(isFocused: Boolean, composer: l_2): p1_2<*>

    fun backgroundColor(isEnabled: Boolean, composer: l_2): p1_2<*>
}
