/*
 * Draws a tinted message box. The banner's type picks one fill colour from the theme, which is
 * used at 12% alpha for the background and, when bordered, at full strength for a 1 dp edge in the
 * same shape. The title sits above the caller's content.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/**
 * A message box tinted by [type] (success green, error red, info blue): the [title] above the
 * caller's [content]; [bordered] draws its edge in the type's colour.
 */
@Composable
fun MessageBanner(
    title: String,
    content: @Composable () -> Unit,
    type: SnackbarType,
    modifier: Modifier = Modifier,
    bordered: Boolean = false,
) {
    val style = StyleLocal.current
    // The when must cover every SnackbarType case, so a new case in that enum stops compiling here
    // until it gets a colour.
    val tint = when (type) {
        SnackbarType.Success -> style.colors.fill.green
        SnackbarType.Error -> style.colors.fill.red
        SnackbarType.Info -> style.colors.fill.blue
    }
    val shape = style.shapes.small
    // Clipping before the background makes the faint fill follow the small shape's corners.
    var box = modifier.fillMaxWidth().clip(shape).background(tint.copy(alpha = 0.12f))
    // The border is added after clip and background, and the padding comes later, so the 12 dp
    // inset sits inside the edge.
    if (bordered) box = box.border(1.dp, tint, shape)
    Column(box.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = style.typography.body4, color = style.colors.text.primary)
        content()
    }
}
