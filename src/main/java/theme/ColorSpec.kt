package theme

import androidx.compose.ui.graphics.Color

/** The colours of a bordered surface. */
class ColorSpec(val border: Color)
