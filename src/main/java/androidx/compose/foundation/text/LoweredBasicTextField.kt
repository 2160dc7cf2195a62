// Adapter: BasicTextField (the String form) in its lowered call shape, for lowered code that calls it by its real name.
package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.adapter.LoweredCalls

/**
 * Passes every argument on unchanged, in the same order, to LoweredCalls.basicTextField, so this
 * function only supplies the real name and call shape. The decoration box arrives untyped as Any.
 * changed and changed1 are the two change-flag words the composer passes along, and default is the
 * mask of arguments left at their defaults, as in the other adapters here.
 */
fun BasicTextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
    textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
    maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: ((TextLayoutResult) -> Unit)?,
    interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any, composer: Composer,
    changed: Int, changed1: Int, default: Int
) = LoweredCalls.basicTextField(
    value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines,
    minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed,
    changed1, default
)
