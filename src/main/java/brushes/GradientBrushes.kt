package brushes

import androidx.compose.ui.graphics.Brush
import app.theme.GradientPalette

/** The style's gradients as brushes. */
object GradientBrushes {
    val primary: Brush = Brush.horizontalGradient(GradientPalette.primary)
}
