package R

import androidx.compose.runtime.Composer
import app.theme.NewStyle
import app.theme.StyleLocal

/** The style in effect, read the way lowered code reads a local (`composer.y(StyleLocal)`). */
fun Composer.y(local: StyleLocal): NewStyle = consume(local.localStyle)
