/*
 * Adapts one callback shape to several Compose callbacks. Each incoming value goes into a single
 * shared MutableState, and kind decides how it is cast and stored.
 */
package app.futures.chart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

// kind selects which callback value is written into the state
class StateUpdater(private val state: MutableState<Any?>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 writes nothing. It reads the first element of the Pair held in state as a
            // Float and applies it to the graphics layer.
            0 -> {
                val layerScope = value as GraphicsLayerScope
                val pointX = ((state.value as Pair<*, *>).first as Number).toFloat()
                layerScope.p(layerScope.s0(2f) + pointX)
            }
            1 -> state.value = value as String
            2 -> state.value = value as TextLayoutResult
            else -> state.value = (value as LayoutCoordinates).size
        }
    }
}
