/*
 * Renders one Crossfade frame of a text field's inner area. While the frame's value is blank, it
 * shows a placeholder Text that is positioned by the given alignment and drawn in the theme's
 * content color and body style. It then always invokes the inner text field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.textfield

import app.theme.StyleLocal
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

class TextSlotContent(
    val alignment: Alignment,
    val text: String,
    val textAlign: TextAlign,
    val innerTextField: @Composable () -> Unit
) : @Composable (TextFieldValue) -> Unit {

    @Composable
    override fun invoke(it: TextFieldValue) {

        // The placeholder is drawn only while the field holds no visible text.
        if (it.text.isBlank()) {
            // The alignment is applied through a box-scope modifier, so it only positions the
            // placeholder when the caller lays this out inside a Box.
            Text(
                text = text,
                modifier = with(BoxScopeInstance) { Modifier.align(alignment) },
                color = StyleLocal.current.colors.content.value,
                style = StyleLocal.current.typography.body,
                textAlign = textAlign
            )
        }

        // This is called after the placeholder, so the input draws over it and stays composed even
        // while the field is blank.
        innerTextField()
    }
}
