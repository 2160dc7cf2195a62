package app.compose.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.shimmer

/**
 * A card with the message of [messageRes] (nothing when null): a tap runs [onClick], its close
 * icon [onClose]; while [shimmerState] is given it shimmers as a placeholder.
 */
@Composable
fun InfoCard(messageRes: Int?, onClick: () -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier, shimmerState: ShimmerState? = null) {
    if (messageRes == null) return
    val style = StyleLocal.current
    var box = modifier.fillMaxWidth().clip(style.shapes.card)
    box = if (shimmerState != null) box.shimmer(style.shapes.card, shimmerState) else box.background(style.colors.surface.card)
    Row(box.clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(messageRes), Modifier.weight(1f), style = style.typography.body4, color = style.colors.text.primary)
        ToolbarIconButton(CardIcon.Resource(AppResources.close), onClose, enabled = true)
    }
}

/** [InfoCard] in its lowered call shape (UiLambdaWrapper selector 1): bit 3 of [default] means no modifier, bit 4 no shimmer. */
@JvmName("InfoCardLowered")
fun InfoCard(
    messageRes: Int?, onClick: () -> Unit, onClose: () -> Unit, modifier: Modifier, shimmerState: ShimmerState?,
    composer: Composer, changed: Int, default: Int,
) = composer.composeOn {
    InfoCard(messageRes, onClick, onClose, if (default and 8 != 0) Modifier else modifier, if (default and 16 != 0) null else shimmerState)
}
