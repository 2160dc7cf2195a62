/*
 * Runs the amount field inside a Compose restart group and resolves its defaults from the defaults
 * bit mask. It then registers FieldComposableLambda with the original arguments and flags as the
 * group's restart block.
 */
package app.ui.amountentry

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.adapter.composeOn

/**
 * [AmountTextField] called lowered; its restart block is [FieldComposableLambda] variant 0. defaults 0x40 takes
 * the default modifier, 0x80 a requester of its own, 0x100 no warning.
 */
fun AmountTextField(
    iconUrl: String, text: String, placeholder: String, onTextChanged: (Any?) -> Unit, onDone: () -> Unit,
    onFocusChanged: (Any?) -> Unit, modifier: Modifier?, requester: FocusRequester?, hasWarning: Boolean,
    composer: Composer, changed: Int, defaults: Int
) {
    // The group is opened with a fixed key. Every exit must reach the endRestartGroup call below
    // so that groups stay balanced.
    val group = composer.startRestartGroup(-1305545405)
    group.composeOn {
        // For example, defaults 0x140 sets the 0x40 and 0x100 bits: the field gets the plain
        // Modifier and no warning, while the given requester is kept unless it is null.
        AmountTextField(
            iconUrl = iconUrl, text = text, placeholder = placeholder, onTextChanged = onTextChanged, onDone = onDone,
            onFocusChanged = onFocusChanged,
            modifier = if (defaults and 0x40 != 0) Modifier else modifier ?: Modifier,
            requester = if (defaults and 0x80 != 0 || requester == null) remember { FocusRequester() } else requester,
            hasWarning = defaults and 0x100 == 0 && hasWarning
        )
    }
    // endRestartGroup returns null when there is no scope to restart. Otherwise the block gets the
    // unresolved arguments, so the default bits are applied again each time it re-runs.
    @Suppress("UNCHECKED_CAST")
    group.endRestartGroup()?.updateScope(
        FieldComposableLambda(
            iconUrl, text, placeholder, onTextChanged, onDone, onFocusChanged, modifier, requester, hasWarning, changed, defaults
        ) as (Composer, Int) -> Unit
    )
}
