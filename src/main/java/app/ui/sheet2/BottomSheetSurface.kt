/*
 * Wraps caller content in a themed Surface with a padded Column. The theme's medium shape, one of
 * two background colours and a 1dp surface border style the Surface, and the padding and vertical
 * arrangement apply inside it.
 */
package app.ui.sheet2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppTheme

@Composable
fun SheetSurface(
    modifier: Modifier = Modifier,
    isTransparent: Boolean = false,
    padding: PaddingValues = PaddingValues(12.dp),
    shape: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    val mainBackground = LocalAppTheme.current.shapes.medium
    // isTransparent only switches between the highlight and surface backgrounds. The shape and
    // border stay the same in both cases.
    val background = if (isTransparent) {
        LocalAppTheme.current.colors.highlight.background
    } else {
        LocalAppTheme.current.colors.surface.background
    }
    val border = BorderStroke(1.dp, LocalAppTheme.current.colors.surface.border)

    Surface(
        modifier = modifier,
        shape = mainBackground,
        color = background,
        border = border
    ) {
        // Padding is applied inside the Surface, so its background and border also cover the
        // padded area, while the caller's modifier goes to the Surface itself.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = shape
        ) {
            content()
        }
    }
}
