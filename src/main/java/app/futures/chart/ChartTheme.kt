package app.futures.chart

import androidx.compose.ui.graphics.Color
import app.colors.ThemeColors

/** The chart's colours taken from the app theme: gain line, loss line and the page background. */
class ChartTheme(theme: ThemeColors) {
    class Colors(val green: Color, val red: Color, val background: Color)

    val colors = Colors(
        green = theme.status.positive,
        red = theme.status.negative,
        background = theme.background.primary,
    )
}
