/*
 * Draws an optional resource icon tinted from a color State, as an AnimatedVisibilityScope
 * extension so it can serve as AnimatedVisibility content.
 */
package app.wallet.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

class IconResAnimated(
    private val iconResId: Int?,
    private val colorState: State<Color>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // A null resource id draws nothing, and reading the State here makes color changes
        // recompose the icon.
        iconResId?.let {
            CardIconPainter(
                cardIcon = CardIcon.IconResource(iconResId),
                contentDescription = null,
                color = colorState.value,
            )
        }
    }
}
