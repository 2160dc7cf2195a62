package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.adapter.composeOn

/** A one-line label in its lowered call shape; bit 1 of [default] leaves [modifier] at its default. */
@Suppress("UNUSED_PARAMETER")
fun TextLabel(text: String, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.composeOn {
    Text(text, if (default and 2 != 0) Modifier else modifier ?: Modifier, maxLines = 1)
}
