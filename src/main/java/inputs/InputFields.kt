/*
 * Bridges a lowered call of a labelled field into ordinary Compose code. The one method re-enters
 * composition on the caller's Composer and reads colours and type from the theme local. It then
 * stacks label, field, error line and extra content top to bottom.
 */
package inputs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.textfield.TextField
import app.theme.StyleLocal

/**
 * A labelled input field in its lowered call shape: [label] above the field of [value] ([placeholder] while
 * empty), after the text the [hint] (a tap runs [onHintClick]) and the [suffix] content, [errorText] under it in
 * the error colour, then the [below] content. [suffix] and [below] are lowered (Composer, Int) lambdas;
 * [focusRequester], when given, lets another field's action move focus here.
 */
object InputFields {
    /**
     * [composer] must belong to the composition in progress, since everything below is emitted
     * into it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun field(
        placeholder: String, value: TextFieldValue, onValueChange: (Any?) -> Unit, modifier: Modifier?, label: String,
        errorText: String?, hint: String?, onHintClick: () -> Unit, isError: Boolean, readOnly: Boolean, filled: Boolean,
        singleLine: Boolean, leading: Any?, suffix: Any?, below: Any?, extra: Any?, keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions, flag: Boolean, maxLines: Int, minLines: Int, extra1: Any?, extra2: Any?,
        extra3: Any?, extra4: Any?, extra5: Int, extra6: Float, focusRequester: FocusRequester?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, defaults: Int,
    ) {
        composer.composeOn {
            val style = StyleLocal.current
            // Without a caller's requester, one is remembered so the same instance survives
            // recomposition and the field keeps a stable focus target.
            val requester = focusRequester ?: remember { FocusRequester() }
            Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(label, style = style.typography.caption, color = style.colors.text.secondary)
                TextField(
                    placeHolder = placeholder,
                    value = value,
                    onValueChange = { onValueChange(it) },
                    isError = isError,
                    readOnly = readOnly,
                    trailingIcon = {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            // With no hint there is no clickable text at all, so [onHintClick]
                            // cannot be reached.
                            if (hint != null) {
                                Text(hint, style = style.typography.caption, color = style.colors.state.highlight, modifier = Modifier.clickable(onClick = onHintClick))
                            }
                            // The safe cast skips a suffix of any other type without failing; a
                            // matching lambda runs with the current composer and changed flags 0.
                            @Suppress("UNCHECKED_CAST")
                            (suffix as? (Composer, Int) -> Unit)?.invoke(currentComposer, 0)
                        }
                    },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    requester = requester,
                )
                // Null, empty or whitespace-only error text draws no line; [isError] alone still
                // marks the field.
                if (!errorText.isNullOrBlank()) {
                    Text(errorText, style = style.typography.caption, color = style.colors.state.error)
                }
                // Same rule as the suffix: [below] draws only when it is a (Composer, Int) lambda,
                // under the error line.
                @Suppress("UNCHECKED_CAST")
                (below as? (Composer, Int) -> Unit)?.invoke(currentComposer, 0)
            }
        }
    }
}
