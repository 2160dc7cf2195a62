/*
 * HintTextField and LabeledTextField are composables written out in restart-group form. Each opens
 * a group under a fixed key and composes its body through composeOn. It then closes the group and,
 * when the runtime returns a scope, registers a lambda holding every argument so that a
 * recomposition can replay the call. Both end in LabeledField, which wraps TextField with the
 * label, prefix and suffix rows, an overlay placeholder, tap handling and the initial focus.
 * HintTextField also turns the caller's String into a TextFieldValue that it holds locally.
 * NumericInputField follows the same group pattern but keeps its own digit-only text.
 */
package app.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.adapter.toValueOf
import app.theme.StyleLocal

/**
 * The text fields with a hint or a label above them, called as lowered code calls them: the composer and the
 * changed words come last. Both draw through [TextField] and add the label, the prefix and suffix texts, a
 * placeholder slot, a click on the field and the initial focus. flags is the TextAlign and borderWidth the
 * horizontal padding, as TextField takes them.
 */
object TextFieldFunctions {

    /**
     * hint becomes LabeledField's label, and labelSlot is always null here, so the label is plain
     * text.
     */
    fun HintTextField(
        hint: String, placeHolder: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier,
        prefix: String, suffix: String, onClick: () -> Unit, enabled: Boolean, readOnly: Boolean,
        singleLine: Boolean, focused: Boolean, leadingIcon: @Composable (() -> Unit)?,
        trailingIcon: @Composable (() -> Unit)?, placeholderSlot: @Composable (() -> Unit)?,
        keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, isError: Boolean, maxLines: Int,
        minLines: Int, alignment: Alignment, flags: Int, borderWidth: Float,
        visualTransformation: VisualTransformation, onTextLayout: (TextLayoutResult) -> Unit,
        interactionSource: MutableInteractionSource, focusRequester: FocusRequester,
        composer: Composer, changed1: Int, changed2: Int, changed3: Int, changed4: Int
    ) {
        // Opens the group that endRestartGroup closes below; the key tells this group apart from
        // the other functions' groups in the composition.
        val group = composer.startRestartGroup(-1250731921)
        group.composeOn {
            // The field edits a TextFieldValue; the caller's String stays the source of the text.
            var fieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
            // Brings the field back to the caller's text whenever they differ and puts the cursor
            // at the end: if the caller resets "123" to "", fieldValue becomes "" with
            // TextRange(0). While the texts match, the user's selection and composition are kept.
            if (fieldValue.text != value) fieldValue = TextFieldValue(value, TextRange(value.length))
            // Every edit is stored locally, cursor moves included, but onValueChange hears only
            // text changes. If the caller does not adopt the new text, the check above restores
            // the old one at the next composition: the user types "123", the caller keeps "12",
            // and "12" comes back.
            LabeledField(
                placeHolder, fieldValue, { fieldValue = it; if (it.text != value) onValueChange(it.text) },
                modifier, hint, prefix, suffix, onClick, enabled, readOnly, singleLine, focused, leadingIcon,
                trailingIcon, placeholderSlot, null, keyboardOptions, keyboardActions, isError, maxLines, minLines,
                visualTransformation, onTextLayout, interactionSource, alignment,
                flags.toValueOf(*TextAlign.values().toTypedArray()), borderWidth.dp, focusRequester
            )
        }
        // endRestartGroup returns null when nothing in the group needs recomposing; otherwise the
        // lambda keeps all arguments and the changed words so the runtime can call this function
        // again with them.
        group.endRestartGroup()?.updateScope(
            HintTextFieldLambda(
                hint, placeHolder, value, onValueChange, modifier, prefix, suffix, onClick, enabled, readOnly,
                singleLine, focused, leadingIcon, trailingIcon, placeholderSlot, keyboardOptions, keyboardActions,
                isError, maxLines, minLines, alignment, flags, borderWidth, visualTransformation, onTextLayout,
                interactionSource, focusRequester, changed1, changed2, changed3, changed4
            )
        )
    }

    /**
     * value and onValueChange pass straight through, so here the caller owns the TextFieldValue,
     * selection included.
     */
    fun LabeledTextField(
        placeHolder: String, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier,
        label: String, prefix: String, suffix: String, onClick: () -> Unit, enabled: Boolean, readOnly: Boolean,
        singleLine: Boolean, focused: Boolean, leadingIcon: @Composable (() -> Unit)?,
        trailingIcon: @Composable (() -> Unit)?, placeholderSlot: @Composable (() -> Unit)?,
        labelSlot: @Composable (() -> Unit)?, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions,
        isError: Boolean, maxLines: Int, minLines: Int, visualTransformation: VisualTransformation,
        onTextLayout: (TextLayoutResult) -> Unit, interactionSource: MutableInteractionSource,
        alignment: Alignment, flags: Int, borderWidth: Float, focusRequester: FocusRequester,
        composer: Composer, changed1: Int, changed2: Int, changed3: Int, changed4: Int
    ) {
        // Its own key keeps this group distinct from HintTextField's.
        val group = composer.startRestartGroup(-1993148387)
        group.composeOn {
            LabeledField(
                placeHolder, value, onValueChange, modifier, label, prefix, suffix, onClick, enabled, readOnly,
                singleLine, focused, leadingIcon, trailingIcon, placeholderSlot, labelSlot, keyboardOptions,
                keyboardActions, isError, maxLines, minLines, visualTransformation, onTextLayout, interactionSource,
                alignment, flags.toValueOf(*TextAlign.values().toTypedArray()), borderWidth.dp, focusRequester
            )
        }
        // As in HintTextField, the scope lambda carries the raw flags and borderWidth, not the
        // TextAlign and Dp made from them.
        group.endRestartGroup()?.updateScope(
            TextFieldLambda2(
                placeHolder, value, onValueChange, modifier, label, prefix, suffix, onClick, enabled, readOnly,
                singleLine, focused, leadingIcon, trailingIcon, placeholderSlot, labelSlot, keyboardOptions,
                keyboardActions, isError, maxLines, minLines, visualTransformation, onTextLayout, interactionSource,
                alignment, flags, borderWidth, focusRequester, changed1, changed2, changed3, changed4
            )
        )
    }

    /** The label, the field and what surrounds it; the date fields show their date through it too. */
    @Composable
    internal fun LabeledField(
        placeHolder: String, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier,
        label: String, prefix: String, suffix: String, onClick: () -> Unit, enabled: Boolean, readOnly: Boolean,
        singleLine: Boolean, focused: Boolean, leadingIcon: @Composable (() -> Unit)?,
        trailingIcon: @Composable (() -> Unit)?, placeholderSlot: @Composable (() -> Unit)?,
        labelSlot: @Composable (() -> Unit)?, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions,
        isError: Boolean, maxLines: Int, minLines: Int, visualTransformation: VisualTransformation,
        onTextLayout: (TextLayoutResult) -> Unit, interactionSource: MutableInteractionSource,
        alignment: Alignment, textAlign: TextAlign, horizontalPadding: Dp, focusRequester: FocusRequester
    ) {
        // A tap on the field, editable or read-only, reaches the latest onClick.
        val currentOnClick by rememberUpdatedState(onClick)
        // One collector lives per interactionSource, and a new source restarts it. Because the
        // collector outlives recompositions, it calls onClick through rememberUpdatedState and so
        // reaches the newest lambda, not the one captured at launch.
        LaunchedEffect(interactionSource) {
            // Only a Release counts, so each completed tap fires once, on lift, and a cancelled
            // press fires nothing.
            interactionSource.interactions.collect { if (it is PressInteraction.Release) currentOnClick() }
        }
        // Reruns only when focused changes: true, whether at the first composition or later,
        // requests focus; going back to false does not clear it.
        LaunchedEffect(focused) { if (focused) focusRequester.requestFocus() }
        val colors = StyleLocal.current.colors
        Column(modifier) {
            // A labelSlot wins over label; with neither, no label is drawn, but the 4dp spacer
            // below still is.
            if (labelSlot != null) labelSlot() else if (label.isNotEmpty()) {
                // The label takes the error colour while isError.
                Text(label, color = if (isError) colors.state.error else colors.secondaryText.enabled)
            }
            Spacer(Modifier.height(4.dp))
            // Null when there is neither an icon nor a prefix, so TextField gets no leading slot
            // rather than an empty Row. Otherwise the icon comes first, then the prefix: prefix
            // "$" alone gives a Row holding just "$".
            val leading: @Composable (() -> Unit)? = if (leadingIcon == null && prefix.isEmpty()) null else {
                { Row(verticalAlignment = Alignment.CenterVertically) { leadingIcon?.invoke(); if (prefix.isNotEmpty()) Text(prefix) } }
            }
            // Mirrors leading in reverse order: the suffix text, then the icon.
            val trailing: @Composable (() -> Unit)? = if (trailingIcon == null && suffix.isEmpty()) null else {
                { Row(verticalAlignment = Alignment.CenterVertically) { if (suffix.isNotEmpty()) Text(suffix); trailingIcon?.invoke() } }
            }
            // The Box lets the placeholder slot sit over the field.
            Box {
                // The text placeholder is blanked when a placeholderSlot is given, so the two
                // never show together.
                TextField(
                    placeHolder = if (placeholderSlot == null) placeHolder else "", value = value,
                    onValueChange = onValueChange, isError = isError, enabled = enabled, readOnly = readOnly,
                    leadingIcon = leading, trailingIcon = trailing, keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions, singleLine = singleLine, maxLines = maxLines,
                    minLines = minLines, visualTransformation = visualTransformation, onTextLayout = onTextLayout,
                    interactionSource = interactionSource, alignment = alignment,
                    textAlign = textAlign, horizontalPadding = horizontalPadding, requester = focusRequester
                )
                // The slot shows only while the text is empty; matchParentSize makes it cover the
                // field, and it gets the same horizontalPadding and alignment that the field
                // receives.
                if (placeholderSlot != null && value.text.isEmpty()) {
                    Box(Modifier.matchParentSize().padding(horizontal = horizontalPadding), contentAlignment = alignment) {
                        placeholderSlot()
                    }
                }
            }
        }
    }
}

/**
 * A numeric field that keeps its own text: digits only, on a number keyboard with the given IME action. The
 * action hands the text to onDone, each edit calls postErrorValueChange so the caller can clear an error it
 * shows, and a secure field masks its digits.
 */
fun NumericInputField(
    isEnabled: Boolean, imeAction: Int, onDone: (String) -> Unit, isReadOnly: Boolean,
    postErrorValueChange: () -> Unit, modifier: Modifier?, singleLine: Boolean, label: String?,
    placeholder: String?, isSecure: Boolean, composer: Composer, changed: Int, defaultsMask: Int
) {
    // Same restart-group pattern as the functions above, under its own key.
    val group = composer.startRestartGroup(1406351327)
    group.composeOn {
        // The text lives here, not with the caller; it starts empty, survives recompositions and
        // reaches the caller only through onDone.
        var text by remember { mutableStateOf(TextFieldValue("")) }
        // An edit is taken whole or not at all. Every character must be a digit, so pasting "1a3"
        // over "12" leaves "12" and calls nothing, while deleting down to "" passes because all()
        // is true on empty text. KeyboardActions built from one lambda runs it for any IME action,
        // handing onDone the current text. Null modifier, label and placeholder fall back to
        // Modifier and empty strings.
        LabeledTextFieldContent(
            text, { if (it.text.all(Char::isDigit)) { text = it; postErrorValueChange() } },
            modifier ?: Modifier, label.orEmpty(), placeholder.orEmpty(), isEnabled, isReadOnly, singleLine,
            KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword.takeIf { isSecure } ?: KeyboardType.Number,
                imeAction = imeAction.toValueOf(
                    ImeAction.Unspecified, ImeAction.Default, ImeAction.None, ImeAction.Go, ImeAction.Search,
                    ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done
                )
            ),
            KeyboardActions { onDone(text.text) },
            if (isSecure) PasswordVisualTransformation() else VisualTransformation.None
        )
    }
    // The scope lambda replays the call with the raw imeAction, the nullable arguments and both
    // masks.
    group.endRestartGroup()?.updateScope(
        InputFieldContentLambda(
            isEnabled, imeAction, onDone, isReadOnly, postErrorValueChange, modifier, singleLine, label,
            placeholder, isSecure, changed, defaultsMask
        )
    )
}

/**
 * Label and field with no spacer, error colour or slots; the label is skipped when empty.
 */
@Composable
private fun LabeledTextFieldContent(
    value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier, label: String,
    placeholder: String, enabled: Boolean, readOnly: Boolean, singleLine: Boolean,
    keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions, visualTransformation: VisualTransformation
) {
    Column(modifier) {
        if (label.isNotEmpty()) Text(label, color = StyleLocal.current.colors.secondaryText.enabled)
        TextField(
            placeHolder = placeholder, value = value, onValueChange = onValueChange, enabled = enabled,
            readOnly = readOnly, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
            singleLine = singleLine, visualTransformation = visualTransformation
        )
    }
}
