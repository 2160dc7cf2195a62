package app.theme

import androidx.compose.ui.graphics.Color

/** A style's text colours as the sheets read them (`textColors.primary.value`). */
class TextColors(val primary: Role, val secondary: Role) {
    /** One text colour. */
    class Role(val value: Color)
}
