/*
 * Computes the horizontal shift of a tooltip's graphics layer each time it runs. It reads three
 * values from Compose state: the tooltip's measured width, the touched point and a precomputed
 * right-aligned offset. It also reads the enclosing box's maximum width.
 */
package app.futures.chart

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class `TooltipOffsetBlock`(
    val `$this_BoxWithConstraints`: BoxWithConstraintsScope,
    val `$tooltipWidth$delegate`: MutableState<Int>,
    val `$point$delegate`: MutableState<Pair<Int, Int>>,
    val `$rightAlight$delegate`: MutableState<Float>
) : Function1<GraphicsLayerScope, Unit> {
    // Keeps the tooltip inside the box: no shift near the left edge, the right-aligned offset
    // near the right edge, otherwise centred on the point.
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Integer division, so a width of 101 gives 50.
        val halfTooltipWidth = `$tooltipWidth$delegate`.value / 2
        val pointX = `$point$delegate`.value.first
        val translation: Float
        // With a half width of 50, a point at x 30 gets no shift. A negative x falls outside this
        // range and goes to the later branches.
        if (pointX in 0..halfTooltipWidth) {
            translation = 0f
        } else {
            // With maxWidth 400 and half width 50 this is 350, so points from 350 to 400 use the
            // stored right-aligned offset. A point at 200 shifts to 150, putting the tooltip's
            // left edge half its width before the point.
            val rightEdgeStart = `$this_BoxWithConstraints`.constraints.maxWidth - halfTooltipWidth
            translation = if (pointX <= `$this_BoxWithConstraints`.constraints.maxWidth && rightEdgeStart <= pointX) {
                `$rightAlight$delegate`.value
            } else {
                (`$point$delegate`.value.first - halfTooltipWidth).toFloat()
            }
        }
        graphicsLayer.translationX = translation
    }
}
