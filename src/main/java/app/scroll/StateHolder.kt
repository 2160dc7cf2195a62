package app.scroll

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * The scroll state of a collapsing header [maxOffset] pixels tall: [nestedScrollConnection] takes
 * the vertical scroll of the content below it until the header is fully collapsed (scrolling up)
 * or fully shown (scrolling down); [offset] is how far it is collapsed (0 to -[maxOffset]).
 */
class StateHolder(private val maxOffset: Float) {

    val offset = mutableFloatStateOf(0f)

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val old = offset.floatValue
            val new = (old + available.y).coerceIn(-maxOffset, 0f)
            offset.floatValue = new
            return Offset(0f, new - old)
        }
    }
}
