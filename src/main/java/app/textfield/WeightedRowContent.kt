/*
 * Draws a rounded, bordered input row from three slots: leading content, a weighted text area and
 * optional trailing content. Colors arrive as State values that are read during composition, so a
 * change to any of them recomposes the row. The text area crossfades on each new TextFieldValue
 * and hands that value to TextSlotContent, which shows the description as a placeholder while the
 * text is blank. The leading and trailing slots each get a bold body text style in their own
 * color, plus a shared content color, through composition locals.
 */
package app.textfield

import app.theme.StyleLocal
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class WeightedRowContent(
    val horizontalPadding: Dp,
    val backgroundColor: State<Color>,
    val borderColor: State<Color>,
    val alignment: Alignment,
    val labelColor: State<Color>,
    val contentColor: State<Color>,
    val leadingContent: @Composable () -> Unit,
    val value: TextFieldValue,
    val description: String,
    val textAlign: TextAlign,
    val innerTextField: @Composable () -> Unit,
    val trailingColor: State<Color>,
    val endContent: (@Composable () -> Unit)?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Clip comes before background and border, so the fill and outline follow the input shape.
        // The 12 dp padding is applied last, so it insets the slots inside the border.
        Row(
            modifier = Modifier
                .clip(StyleLocal.current.shapes.input)
                .background(backgroundColor.value, StyleLocal.current.shapes.input)
                .border(1.dp, borderColor.value, StyleLocal.current.shapes.input)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding)
        ) {
            // OptionalContent takes a nullable slot. Here leadingContent is non-null, so the
            // leading slot is always invoked.
            CompositionLocalProvider(
                LocalTextStyle provides StyleLocal.current.typography.body.copy(
                    color = labelColor.value,
                    fontWeight = FontWeight.W800
                ),
                LocalContentColor provides contentColor.value,
                content = OptionalContent(leadingContent)
            )

            // The text area takes the remaining width between leading and trailing slots.
            Box(
                modifier = Modifier.weight(1f, true),
                contentAlignment = alignment
            ) {
                // Crossfade compares whole TextFieldValue objects, so a change in selection or
                // composition also starts a fade, not only a text edit.
                Crossfade(
                    targetState = value,
                    label = "placeholder",
                    content = TextSlotContent(alignment, description, textAlign, innerTextField)
                )
            }

            // When endContent is null, this provider composes nothing for the trailing slot.
            CompositionLocalProvider(
                LocalTextStyle provides StyleLocal.current.typography.body.copy(
                    color = trailingColor.value,
                    fontWeight = FontWeight.W800
                ),
                LocalContentColor provides contentColor.value,
                content = OptionalContent(endContent)
            )
        }
    }
}
