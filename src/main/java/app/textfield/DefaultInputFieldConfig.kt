/*
 * Holds eleven fixed appearance values for an input field and answers each state query by picking
 * one value from its flags. The picked value goes, with a text label, to s0_2.a, or to g_2.a for
 * the shadow, and the State that call gives back is returned. Each query brackets this work
 * between composer.e with its own constant and composer.G, with no early return between them. No
 * field changes after construction, and equals and hashCode both cover all eleven fields.
 */
package app.textfield

import R.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import u.s0_2
import v.g_2
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer

/**
 * The nine Long fields feed the three Color queries. The two Float fields feed the Dp shadow
 * query.
 */
class DefaultInputFieldConfig(
    private val backgroundEnabled: Long,
    private val backgroundDisabled: Long,
    private val iconTintActive: Long,
    private val iconTintHighlighted: Long,
    private val iconTintDisabled: Long,
    private val strokeDisabled: Long,
    private val strokeFocused: Long,
    private val strokeError: Long,
    private val strokeDefault: Long,
    private val shadowDefault: Float,
    private val shadowFocused: Float
) : InputFieldConfig {

    override fun iconTint(
        isEnabled: Boolean,
        isHighlighted: Boolean,
        composer: Composer
    ): State<Color> {
        composer.e(-2124340147)
        val state = s0_2.a(
            when {
                // Disabled wins over highlight. When isEnabled is false, iconTintDisabled is used
                // whatever isHighlighted is. When enabled, isHighlighted picks between the
                // highlighted and active tints.
                isEnabled -> if (isHighlighted) iconTintHighlighted else iconTintActive
                else -> iconTintDisabled
            },
            null,
            "icon_tint",
            composer,
            384,
            10
        )
        composer.G()
        return state
    }

    override fun strokeColor(
        isEnabled: Boolean,
        isFocused: Boolean,
        isError: Boolean,
        composer: Composer
    ): State<Color> {
        composer.e(-1129717008)
        val state = s0_2.a(
            when {
                // Branches are tried in order, so disabled beats focus and focus beats error. For
                // example, an enabled, focused field in error gets strokeFocused, so strokeError
                // shows only while the field is unfocused.
                !isEnabled -> strokeDisabled
                isFocused -> strokeFocused
                isError -> strokeError
                else -> strokeDefault
            },
            null,
            "stroke_color",
            composer,
            384,
            10
        )
        composer.G()
        return state
    }

    override fun shadowColor(isFocused: Boolean, composer: Composer): State<Dp> {
        composer.e(-37826857)
        // Unlike the colour queries, the Float shadow value goes to g_2.a, which takes one
        // argument fewer.
        val state = g_2.a(
            if (isFocused) shadowFocused else shadowDefault,
            null,
            "shadow",
            composer,
            10
        )
        composer.G()
        return state
    }

    override fun backgroundColor(isEnabled: Boolean, composer: Composer): State<Color> {
        composer.e(1127845662)
        val state = s0_2.a(
            if (isEnabled) backgroundEnabled else backgroundDisabled,
            null,
            "bg_color",
            composer,
            384,
            10
        )
        composer.G()
        return state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass never equals this class, even when
        // every value matches.
        if (javaClass != other?.javaClass) return false
        other as DefaultInputFieldConfig
        if (backgroundEnabled != other.backgroundEnabled) return false
        if (backgroundDisabled != other.backgroundDisabled) return false
        if (iconTintActive != other.iconTintActive) return false
        if (iconTintHighlighted != other.iconTintHighlighted) return false
        if (iconTintDisabled != other.iconTintDisabled) return false
        if (strokeDisabled != other.strokeDisabled) return false
        if (strokeFocused != other.strokeFocused) return false
        if (strokeError != other.strokeError) return false
        if (strokeDefault != other.strokeDefault) return false
        // Float.compareTo orders floats totally, so two NaN shadows count as equal while 0f and
        // -0f do not. Float.hashCode gives the same answer for both cases, which keeps equals and
        // hashCode consistent.
        if (shadowDefault.compareTo(other.shadowDefault) != 0) return false
        if (shadowFocused.compareTo(other.shadowFocused) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are mixed in the same order as equals, using the multiplier 31. Int overflow
        // simply wraps around.
        var result = backgroundEnabled.hashCode()
        result = 31 * result + backgroundDisabled.hashCode()
        result = 31 * result + iconTintActive.hashCode()
        result = 31 * result + iconTintHighlighted.hashCode()
        result = 31 * result + iconTintDisabled.hashCode()
        result = 31 * result + strokeDisabled.hashCode()
        result = 31 * result + strokeFocused.hashCode()
        result = 31 * result + strokeError.hashCode()
        result = 31 * result + strokeDefault.hashCode()
        result = 31 * result + shadowDefault.hashCode()
        result = 31 * result + shadowFocused.hashCode()
        return result
    }
}
