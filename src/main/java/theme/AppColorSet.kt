package theme

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * A set of theme colours a composable draws with; each colour is observable state, so a theme switch
 * redraws its readers. [outline] is the border colour of outlined boxes.
 */
class AppColorSet(outline: Color) {
    val outline = ColorSlot(outline)

    /** One colour of the set; [value] reads it (and subscribes the reader), [set] replaces it. */
    class ColorSlot(initial: Color) {
        private val state = mutableStateOf(initial)
        fun value(): Color = (state as State<Color>).value
        fun set(color: Color) { state.value = color }
    }
}
