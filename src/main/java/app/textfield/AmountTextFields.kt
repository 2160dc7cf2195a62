/*
 * Two TextField overloads map simpler argument sets onto the TextField that takes placeHolder,
 * value, onValueChange and icon slots. The first only renames: [value] becomes the placeholder,
 * [state] the edited value and [prefix] the leading slot. The second puts the field in a Column,
 * with a caption label above it and an optional supporting line below it. Its trailing slot is a
 * Row of a clickable text and the caller's content, and colours and type come from StyleLocal.
 */
package app.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/** The field holding [state], with [value] as its placeholder and [prefix] before the text. */
@Composable
fun TextField(
    value: String,
    state: TextFieldValue,
    onStateChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    singleLine: Boolean,
    prefix: @Composable () -> Unit,
    maxLines: Int,
) = TextField(
    placeHolder = value,
    value = state,
    onValueChange = onStateChange,
    modifier = modifier,
    leadingIcon = prefix,
    singleLine = singleLine,
    maxLines = maxLines,
)

/**
 * The field under its [label]: [placeholder] while empty, [leadingContent] before the text, [trailingText]
 * (a tap runs [onAction]) and [trailingContent] after it, and [supportingText] below, in the error colour
 * when [isError].
 */
@Composable
fun TextField(
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: String,
    supportingText: String?,
    trailingText: String?,
    onAction: () -> Unit,
    isError: Boolean,
    singleLine: Boolean,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    modifier: Modifier = Modifier,
) {
    // Read once here and shared by the label, the trailing text and the supporting line.
    val style = StyleLocal.current
    // spacedBy puts 4dp only between children that are emitted, so a skipped supporting line
    // leaves no gap under the field.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The label stays in the secondary colour even when isError; only the supporting line
        // switches to the error colour.
        Text(label, style = style.typography.caption, color = style.colors.text.secondary)
        TextField(
            placeHolder = placeholder,
            value = value,
            onValueChange = onValueChange,
            isError = isError,
            leadingIcon = leadingContent,
            trailingIcon = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The Row is built even when trailingText is null and trailingContent draws
                    // nothing, so the field always gets a trailing slot.
                    if (trailingText != null) {
                        Text(trailingText, style = style.typography.caption, modifier = Modifier.clickable(onClick = onAction))
                    }
                    trailingContent()
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
        )
        // isNullOrBlank skips null, empty and whitespace-only text such as "  " alike.
        if (!supportingText.isNullOrBlank()) {
            Text(
                supportingText,
                style = style.typography.caption,
                color = if (isError) style.colors.state.error else style.colors.text.secondary,
            )
        }
    }
}
