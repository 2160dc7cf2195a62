package selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.bottomsheet.ToggleState

/**
 * A list screen's select-all switch: [toggleState] is its position, [selectedItems] the items the
 * user picked, and [activeSet] the items the switch applies to (all picked ones while on, none while off).
 */
class ToggleScreenState(
    val toggleState: MutableState<ToggleState> = mutableStateOf(ToggleState.Off),
    val selectedItems: MutableState<List<Any?>> = mutableStateOf(emptyList()),
    val activeSet: MutableState<Set<Any?>> = mutableStateOf(emptySet()),
)
