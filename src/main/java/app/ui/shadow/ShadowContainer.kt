package app.ui.shadow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Scrolling [content] with a shadow along each edge that has more content beyond it: the top one once
 * [scrollValue] is past 0, the bottom one while it is short of [maxValue].
 */
@Composable
fun ShadowContainer(scrollValue: Int, maxValue: Int, content: @Composable () -> Unit) {
    Box {
        content()
        val shade = Color.Black.copy(alpha = 0.12f)
        if (scrollValue > 0) {
            Box(Modifier.align(Alignment.TopCenter).fillMaxWidth().height(8.dp).background(Brush.verticalGradient(listOf(shade, Color.Transparent))))
        }
        if (scrollValue < maxValue) {
            Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(8.dp).background(Brush.verticalGradient(listOf(Color.Transparent, shade))))
        }
    }
}
