/*
 * Draws a tappable card row: a 32dp icon beside a column holding the title above the description,
 * with shape, colours and type taken from StyleLocal. The second overload runs the first through
 * composeOn; bit 4 of default (value 16) replaces the supplied modifier with Modifier.
 */
package app.compose.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

/** A tappable card: the [icon] beside the [title] and its [description]; a tap runs [onClick]. */
@Composable
fun IconCard(icon: CardIcon, title: String, description: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The style is read once and shared by the shape, the background and both texts.
    val style = StyleLocal.current
    // clip runs before background, so the fill follows the card shape. clickable runs before
    // padding, so the 12dp inset is part of the tap area.
    Row(
        modifier.fillMaxWidth().clip(style.shapes.card).background(style.colors.surface.card).clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CardIconPainter(icon = icon, size = 32.dp)
        // weight(1f) gives the texts all the width left after the icon and the 12dp spacing.
        Column(Modifier.weight(1f)) {
            Text(title, style = style.typography.body3, color = style.colors.text.primary)
            Text(description, style = style.typography.body5, color = style.colors.text.secondary)
        }
    }
}

/** [IconCard] in its lowered call shape (UiLambdaWrapper's other selectors): bit 4 of [default] means no modifier. */
@JvmName("IconCardLowered")
fun IconCard(
    icon: CardIcon, title: String, description: String, onClick: () -> Unit, modifier: Modifier,
    composer: Composer, changed: Int, default: Int,
) = composer.composeOn { IconCard(icon, title, description, onClick, if (default and 16 != 0) Modifier else modifier) }
