/*
 * Draws a caption label over a frameless single-line editor, taking font and colours from
 * StyleLocal.
 */
package app.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.theme.StyleLocal

/** A field without frame: [label] above the text of [value]. */
@Composable
fun PlainTextField(label: String, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit, modifier: Modifier = Modifier) {
    val style = StyleLocal.current
    Column(modifier) {
        Text(label, style = style.typography.caption, color = style.colors.text.secondary)
        // BasicTextField draws no border, background or placeholder; only the headline style,
        // recoloured to primary text, sets the entry apart from the caption label.
        BasicTextField(value, onValueChange, textStyle = style.typography.headline.copy(color = style.colors.text.primary), singleLine = true)
    }
}
