package app.fonts

import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/** Typeface weights set in code (API 28 and later, where a typeface takes an explicit weight). */
object TypefaceHelper {
    private const val BOLD_WEIGHT = 700

    /** [typeface] (the default one when null) at bold weight, upright. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.P)
    fun applyWeight(typeface: Typeface?): Typeface = Typeface.create(typeface ?: Typeface.DEFAULT, BOLD_WEIGHT, false)
}
