/*
 * Renders a tappable row with the pair label and a small icon tinted with the theme's gradient
 * colour. The two are spaced 4 dp apart and centred vertically.
 */
package feature.future.pairdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter
import pairs.PairInfo

@Composable
fun PairTitleRow(
    modifier: Modifier,
    onClick: () -> Unit,
    pairInfo: PairInfo,
) {
    // clickable is chained onto the caller's modifier, so the whole row, text and icon together,
    // forms one tap target.
    Row(
        modifier = modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For example, base BTC and quote USDT give the label BTC-USDT.
        val text = "${pairInfo.base}-${pairInfo.quote}"
        Text(text = text)
        // The size is passed as a plain Int of 24, and its unit is left to CardIconPainter.
        CardIconPainter(
            CardIcon.Resource(AppResources.size),
            size = 24,
            tint = StyleLocal.current.colors.gradient.get(),
        )
    }
}
