package app.tasks

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's fonts (res/font) as Typefaces for views, and reads the font family of a Compose text style.
 * A font that can't be loaded gives null, so the view keeps its current typeface.
 */
object FontResolver {
    @JvmStatic
    fun getFont(fontRes: Int, context: Context): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun load(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)

    @JvmStatic
    fun resolve(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)

    /** The font family that [style] sets, or null when it inherits the surrounding one. */
    @JvmStatic
    fun resolve(style: TextStyle): FontFamily? = style.fontFamily
}
