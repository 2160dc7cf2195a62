/*
 * Restart body for TextField. It stores every argument TextField hands to updateScope, already
 * resolved against defaults, together with the original flag words, and calls TextField again with
 * them when the composer reruns that scope.
 */
package app.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.ui.icons.CardIcon

class TextFieldLambda(
    private val hint: String,
    private val text: String,
    private val onValueChange: Function1<String, Unit>,
    private val modifier: Modifier?,
    private val isError: Boolean,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val leadingIcon: Pair<CardIcon, Function0<Unit>?>?,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val onClear: Function0<Unit>?,
    private val fieldConfig: InputFieldConfig?,
    private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?,
    private val focusRequester: FocusRequester?,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 is forced on changedFlags, which, unless defaults are invalid, sends TextField
        // down the path that reuses these stored values. Both change words pass through
        // updateChangedFlags, and defaultFlags is passed unchanged, so the same parameters still
        // count as defaulted.
        TextField(
            hint = hint,
            text = text,
            onValueChange = onValueChange,
            modifier = modifier,
            isError = isError,
            enabled = enabled,
            readOnly = readOnly,
            leadingIcon = leadingIcon,
            singleLine = singleLine,
            maxLines = maxLines,
            onClear = onClear,
            fieldConfig = fieldConfig,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            focusRequester = focusRequester,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            changedFlags2 = updateChangedFlags(changedFlags2),
            defaultFlags = defaultFlags
        )
    }
}
