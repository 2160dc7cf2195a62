/*
 * Draws a sheet's title row: a clickable back icon followed by the title. The two are spaced 12 dp
 * apart and centred vertically, with colours and type taken from the theme, which is read once
 * from StyleLocal.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.clickable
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
import app.ui.icons.CardIcon
import app.ui.icons.CardIconPainter

/**
 * A sheet's title row: a back arrow that calls [onBackClick], then [title]; [alternate] draws the
 * title in the secondary text colour.
 */
@Composable
fun TextComponents(title: String, alternate: Boolean = false, onBackClick: () -> Unit = {}, modifier: Modifier = Modifier) {
    val style = StyleLocal.current
    // The row fills the width and is inset 16 dp at the sides and 12 dp at the top and bottom.
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted with the primary text colour whatever alternate is, so only the title
        // dims. Its clickable area is just the 24 dp icon, since no padding is added around it.
        CardIconPainter(
            CardIcon.Resource(app.ui.toolbar.R.drawable.ic_back),
            Modifier.clickable(onClick = onBackClick),
            size = 24.dp,
            contentDescription = "Back",
            tint = style.colors.text.primary,
        )
        Text(title, style = style.typography.title, color = if (alternate) style.colors.text.secondary else style.colors.text.primary)
    }
}
