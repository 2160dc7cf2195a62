package app.futures.chart

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The shrunk GraphicsLayerScope members the chart's crosshair label calls ([StateUpdater]):
 * `p` sets the layer's horizontal translation, `s0` converts dp to pixels at the layer's density.
 */
internal fun GraphicsLayerScope.p(translation: Float) {
    translationX = translation
}

internal fun GraphicsLayerScope.s0(dp: Float): Float = dp * density
