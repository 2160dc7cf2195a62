package textinput

import androidx.compose.foundation.text.KeyboardActions

/** KeyboardActions with onDone, onGo and onNext; a set bit of [mask] (bit 0 onDone, 1 onGo, 2 onNext) leaves one out. */
@Suppress("FunctionName")
fun KeyboardActionSet(onDone: ((Any?) -> Unit)?, onGo: ((Any?) -> Unit)?, onNext: ((Any?) -> Unit)?, mask: Int): KeyboardActions =
    KeyboardActions(
        onDone = onDone?.takeIf { mask and 1 == 0 }?.let { action -> { action(this) } },
        onGo = onGo?.takeIf { mask and 2 == 0 }?.let { action -> { action(this) } },
        onNext = onNext?.takeIf { mask and 4 == 0 }?.let { action -> { action(this) } },
    )
