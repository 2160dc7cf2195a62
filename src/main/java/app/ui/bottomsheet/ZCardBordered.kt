package app.ui.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal

/** A card of the design system framed in [borderColor] (a transparent colour draws no visible frame). */
@Composable
fun ZCardBordered(modifier: Modifier = Modifier, borderColor: Color, content: @Composable ColumnScope.() -> Unit) {
    val style = StyleLocal.current
    Surface(
        modifier = modifier,
        shape = style.shapes.card,
        color = style.colors.surface.card,
        border = BorderStroke(1.dp, borderColor),
    ) {
        Column(content = content)
    }
}
