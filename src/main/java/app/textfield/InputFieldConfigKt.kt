package app.textfield

import R.*
import app.adapter.f
import j0.a
import app.theme.StyleLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer

/**
 * Only three values can be passed in. Any other field whose bit is clear gets 0L, so it needs its
 * bit set to get a theme color.
 */
fun defaultInputFieldConfig(
    backgroundEnabled: Long,
    strokeDefault: Long,
    shadowFocused: Float,
    composer: Composer,
    defaults: Int
): DefaultInputFieldConfig {
    // For example, defaults = 0x401 gives background Color.f, shadowFocused 8f, strokeDefault as
    // passed, shadowDefault 0f and 0L elsewhere. Bit 0x200 is never read.
    composer.e(1038788270)
    // Each bit of defaults selects the default value of the matching constructor argument
    val config = DefaultInputFieldConfig(
        backgroundEnabled = if ((defaults and 0x1) != 0) Color.f else backgroundEnabled,
        backgroundDisabled = if ((defaults and 0x2) != 0) composer.y(StyleLocal.localStyle).colors.surface.subtle.a else 0L,
        iconTintActive = if ((defaults and 0x4) != 0) composer.y(StyleLocal.localStyle).colors.icon.primary.a else 0L,
        iconTintHighlighted = if ((defaults and 0x8) != 0) composer.y(StyleLocal.localStyle).colors.icon.highlighted.a else 0L,
        iconTintDisabled = if ((defaults and 0x10) != 0) composer.y(StyleLocal.localStyle).colors.icon.disabled.a else 0L,
        strokeDisabled = if ((defaults and 0x20) != 0) composer.y(StyleLocal.localStyle).colors.surface.disabled.a else 0L,
        strokeFocused = if ((defaults and 0x40) != 0) composer.y(StyleLocal.localStyle).colors.border.focused.a else 0L,
        strokeError = if ((defaults and 0x80) != 0) composer.y(StyleLocal.localStyle).colors.border.error.a else 0L,
        strokeDefault = if ((defaults and 0x100) != 0) composer.y(StyleLocal.localStyle).colors.surface.subtle.a else strokeDefault,
        shadowDefault = 0f,
        shadowFocused = if ((defaults and 0x400) != 0) 8f else shadowFocused
    )
    composer.G()
    return config
}
