/*
 * Wraps the caller's row content in a surface styled from the theme that StyleLocal provides: the
 * small shape, the card colour and, on request, a one dp border. The row centres its children
 * vertically.
 */
package sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.StyleLocal
import androidx.compose.ui.unit.dp

/**
 * A small container on the sheet's surface: [content] in a row with [contentPadding] and [horizontalArrangement],
 * framed by a hairline border when [bordered].
 */
@Composable
fun BottomSheetContainer(
    modifier: Modifier,
    bordered: Boolean,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    content: @Composable RowScope.() -> Unit,
) {
    // The theme is read from the composition local, so it follows whatever style the call site
    // provides.
    val style = StyleLocal.current
    // A null border leaves the surface unframed. The caller's modifier goes on the surface, while
    // the content padding applies inside it.
    Surface(
        shape = style.shapes.small,
        color = style.colors.surface.card,
        border = if (bordered) BorderStroke(1.dp, style.colors.border.primary) else null,
        modifier = modifier,
    ) {
        Row(
            Modifier.padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}
