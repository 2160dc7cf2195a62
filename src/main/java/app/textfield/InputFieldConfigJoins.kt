package app.textfield

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer

/** [defaultInputFieldConfig] with its background as the Color that a theme member returns. */
fun defaultInputFieldConfig(
    backgroundEnabled: Color,
    strokeDefault: Long,
    shadowFocused: Float,
    composer: Composer,
    defaults: Int
): DefaultInputFieldConfig = defaultInputFieldConfig(backgroundEnabled.value.toLong(), strokeDefault, shadowFocused, composer, defaults)
