/*
 * Lays out a single full-width row with an icon and a label side by side, taking its colours and
 * text style from the app style provided through StyleLocal.
 */
package feature.profile.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.icons.AppIcon
import app.ui.icons.CardIcon

/** One row of the KYC info sheet: its [icon] and its [text]. */
@Composable
fun KycInfoItem(icon: CardIcon, text: String, modifier: Modifier = Modifier) {
    // Reads the style provided above this row in the composition.
    val style = StyleLocal.current
    // The caller's modifier comes first, so what it sets applies outside the full width and the 16
    // by 8 dp padding.
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is always 24 dp, in the secondary icon colour.
        AppIcon(icon, size = 24.dp, tint = style.colors.icon.secondary)
        Text(text, color = style.colors.text.primary, style = style.typography.body)
    }
}
