package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/** A box whose content draws in [color], dimmed while the row is not [enabled]. */
@Composable
fun ContentBox(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    color: Color,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    CompositionLocalProvider(LocalContentColor provides color) {
        Box(modifier.alpha(if (enabled) 1f else 0.5f), contentAlignment, content = content)
    }
}
