package progress

import androidx.compose.runtime.State

/** A progress indicator's state: [getValue] is the current progress read from [progress]. */
class ProgressState(private val progress: State<Number>) {
    fun getValue(): Number = progress.value
}
