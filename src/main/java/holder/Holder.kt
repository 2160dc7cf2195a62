package holder

import androidx.compose.runtime.State

/** Holds a screen's current [selection], observable by composition. */
class Holder(val selection: State<Any?>)
