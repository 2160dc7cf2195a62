package app.theme

import androidx.compose.ui.graphics.Color

/** Holds where a background colour comes from ([colorProvider]); resolve() gives its colour now. */
class ColorHolder(val colorProvider: ColorProvider) {

    /** A colour read when it is drawn. */
    fun interface ColorProvider {
        fun resolve(): Color
    }

}
