package screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's state for the actions it receives: the [scope] their jobs run in, how many came, and the internal ones. */
class ScreenState(val scope: CoroutineScope) {
    /** How many actions the screen has received. */
    val receivedActions = MutableStateFlow(0)

    /** The internal actions, one emission each, for the screen to handle. */
    val internalActions = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
}
