package chart

import androidx.compose.ui.graphics.Color

/**
 * The colours a price chart is drawn with, from the app's theme: the chart's background
 * ([surfaceColors]), its labels ([textColors]) and its crosshair line ([lineColors]).
 */
class ChartColors(
    val surfaceColors: Shades,
    val textColors: Shades,
    val lineColors: Shades,
) {
    /** A main and a second shade of one colour role. */
    class Shades(private val primary: Color, private val secondary: Color) {
        fun primary(): Color = primary
        fun secondary(): Color = secondary
    }
}
