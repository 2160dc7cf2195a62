/*
 * Holds every argument of one HintTextField call inside a function object of type (Composer, Int)
 * -> Unit, so the same call can be run again later against a given Composer. The constructor
 * captures the values, and invoke passes them back in the same order, then adds the composer and
 * four flag integers at the end.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Fields match HintTextField's parameters one for one and in its argument order, so reordering
 * either side means changing the other. changed1 through changed4 are integer flag words handed
 * back at the end of the call, not UI values.
 */
class HintTextFieldLambda(
    val hint: String,
    val placeHolder: String,
    val value: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val prefix: String,
    val suffix: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val readOnly: Boolean,
    val singleLine: Boolean,
    val focused: Boolean,
    val leadingIcon: @Composable (() -> Unit)?,
    val trailingIcon: @Composable (() -> Unit)?,
    val placeholderSlot: @Composable (() -> Unit)?,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val isError: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val alignment: Alignment,
    val flags: Int,
    val borderWidth: Float,
    val visualTransformation: VisualTransformation,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val interactionSource: MutableInteractionSource,
    val focusRequester: FocusRequester,
    val changed1: Int,
    val changed2: Int,
    val changed3: Int,
    val changed4: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on come from the captured fields, not from invoke's own changed
        // argument. changed1 gets its lowest bit set and then goes through updateChangedFlags.
        // changed2 and changed3 go through updateChangedFlags as they are, and changed4 is passed
        // unchanged. For example, a captured changed1 of 0b100 is handed on as
        // updateChangedFlags(0b101).
        TextFieldFunctions.HintTextField(
            hint, placeHolder, value, onValueChange, modifier,
            prefix, suffix, onClick, enabled, readOnly,
            singleLine, focused, leadingIcon, trailingIcon,
            placeholderSlot, keyboardOptions, keyboardActions,
            isError, maxLines, minLines, alignment, flags,
            borderWidth, visualTransformation, onTextLayout,
            interactionSource, focusRequester, composer, updateChangedFlags(changed1 or 0b1),
            updateChangedFlags(changed2), updateChangedFlags(changed3), changed4)
    }
}
