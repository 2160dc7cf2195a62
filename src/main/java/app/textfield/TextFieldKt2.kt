/*
 * Draws a text input on top of BasicTextField, styled from the colors, typography and shapes in
 * StyleLocal. A remembered hasFocus flag, kept current by onFocusChanged, joins enabled, isError
 * and filled to pick the target of each animated color. Those colors then feed the text style,
 * border, background, placeholder and icon tints. The decoration box lays out the leading icon,
 * the text area with its placeholder and the trailing icon in one row, inside a Surface whose
 * shadow rises on focus or error.
 */
package app.textfield

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * maxLines defaults to 1 when singleLine is true and to Int.MAX_VALUE otherwise. The caller owns
 * value and must feed each onValueChange result back in, because BasicTextField only shows what
 * value holds.
 */
@Composable
fun TextField(
    placeHolder: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    filled: Boolean = false,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    alignment: Alignment = Alignment.CenterStart,
    textAlign: TextAlign = TextAlign.Start,
    horizontalPadding: Dp = 12.dp,
    requester: FocusRequester = FocusRequester()
) {

    // Starts false and is written only by the onFocusChanged callback below. It survives
    // recomposition but resets if TextField leaves the composition.
    var hasFocus by remember { mutableStateOf(false) }
    // The caller's modifier comes first in the chain. requester lets outside code move focus into
    // this field, which in turn flips hasFocus.
    val focusModifier = modifier
        .focusRequester(requester)
        .onFocusChanged { focus -> hasFocus = focus.isFocused }

    val colors = StyleLocal.current.colors

    // Each color below animates toward its target, so toggling enabled, isError or focus fades the
    // color instead of jumping.
    val textColor by animateColorAsState(
        if (enabled) colors.text.primary else colors.secondaryText.disabled,
        label = "text_color"
    )
    // Checks run in priority order: disabled beats error, and error beats focus. An enabled,
    // focused field with isError = true gets colors.state.error, not the focused color.
    val borderColor by animateColorAsState(
        if (!enabled) {
            colors.field.disabledStroke
        } else if (isError) {
            colors.state.error
        } else if (hasFocus) {
            colors.state.focused
        } else {
            colors.field.stroke
        },
        label = "stroke_color"
    )

    // Disabled fields get a transparent fill whatever filled says.
    val containerColor by animateColorAsState(
        if (enabled) {
            if (filled) colors.field.filledBackground else colors.field.background
        } else {
            Color.Transparent
        },
        label = "bg_color"
    )

    // Error is checked first here, so a disabled field with isError = true still tints its
    // placeholder with the error color.
    val hintColor by animateColorAsState(
        if (isError) {
            colors.state.error
        } else if (!enabled) {
            colors.secondaryText.disabled
        } else {
            colors.secondaryText.enabled
        },
        label = "extra_text_style"
    )
    // Focus is checked first, so a focused field uses the primary text color even when isError is
    // true. This tint goes to the trailing icon.
    val accentColor by animateColorAsState(
        if (hasFocus) {
            colors.text.primary
        } else if (!enabled) {
            colors.secondaryText.disabled
        } else {
            colors.secondaryText.enabled
        },
        label = "extra_text_style"
    )

    // Despite its name, this tint is applied to the leading icon in the row below.
    val trailingIconColor by animateColorAsState(
        if (!enabled) {
            colors.icon.disabled
        } else if (hasFocus) {
            colors.icon.focused
        } else {
            colors.icon.unfocused
        },
        label = "icon_color"
    )

    // Rebuilt on each recomposition from the theme's body style, so the animated text color is
    // picked up as it changes.
    val textStyle = StyleLocal.current.typography.body.copy(
        color = textColor,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign
    )

    // The cursor follows the theme's primary text color directly, with no animation and no dimming
    // when disabled.
    val cursorBrush = SolidColor(StyleLocal.current.colors.text.primary)

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = focusModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            // Raised while focused or showing an error.
            Surface(
                shape = StyleLocal.current.shapes.field,
                shadowElevation = if (hasFocus || isError) 8.dp else 0.dp
            ) {
                // The border is applied after the background and before the padding, so it sits on
                // the outer edge and the horizontal padding only insets the content.
                Row(
                    modifier = Modifier
                        .background(containerColor)
                        .border(width = 1.dp, color = borderColor)
                        .padding(horizontal = horizontalPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (leadingIcon != null) {
                        // Providing LocalContentColor lets icon content that reads the current
                        // content color pick up the tint without being passed it.
                        CompositionLocalProvider(LocalContentColor provides trailingIconColor) {
                            leadingIcon()
                        }
                    }
                    // Weight 1f gives the text area all the row width left after the icons.
                    // alignment positions both the placeholder and the input inside it.
                    Box(modifier = Modifier.weight(1f), contentAlignment = alignment) {
                        // The placeholder appears only while the text is empty: value.text = ""
                        // shows it and "a" hides it. It is emitted before innerTextField, so the
                        // input is drawn above it.
                        if (value.text.isEmpty()) {
                            Text(text = placeHolder, color = hintColor, textAlign = textAlign)
                        }
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        // The trailing icon takes accentColor, the primary text color while
                        // focused.
                        CompositionLocalProvider(LocalContentColor provides accentColor) {
                            trailingIcon()
                        }
                    }
                }
            }
        }
    )

}
