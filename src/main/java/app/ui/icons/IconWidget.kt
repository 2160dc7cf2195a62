package app.ui.icons

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter

/** An icon drawn with an optional colour filter (the info card's info button). */
@Composable
fun IconWidget(icon: CardIcon, modifier: Modifier = Modifier, tint: ColorFilter? = null, contentDescription: String? = null) {
    Image(icon.painter(), contentDescription, modifier, colorFilter = tint)
}
