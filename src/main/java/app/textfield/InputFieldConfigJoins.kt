package app.textfield

import R.l_2
import androidx.compose.ui.graphics.Color

/** [defaultInputFieldConfig] with its background as the Color that a theme member returns. */
fun defaultInputFieldConfig(
    backgroundEnabled: Color,
    strokeDefault: Long,
    shadowFocused: Float,
    composer: l_2,
    defaults: Int
): DefaultInputFieldConfig = defaultInputFieldConfig(backgroundEnabled.value.toLong(), strokeDefault, shadowFocused, composer, defaults)
