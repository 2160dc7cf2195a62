package app.toggle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** An on/off switch's state, observable by composition; it starts as [initiallyOn]. */
class ToggleState(initiallyOn: Boolean) {
    var isOn by mutableStateOf(initiallyOn)
}
