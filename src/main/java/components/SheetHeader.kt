/*
 * Lays out a full-width row that centres its children vertically, with typography and text colour
 * read from the composition's StyleLocal theme.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.icons.AppResources
import ralrevik.application.R

/** A sheet's title row with its close button, which works only while [enabled]. */
@Composable
fun SheetHeader(title: String, enabled: Boolean, onClose: () -> Unit) {
    val style = StyleLocal.current
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the close button leaves, so a long title is
        // squeezed rather than pushing the button off the row.
        Text(title, Modifier.weight(1f), style = style.typography.title, color = style.colors.text.primary)
        // When enabled is false, IconButton ignores taps, so onClose is never called.
        IconButton(onClick = onClose, enabled = enabled) {
            // The string resource gives screen readers a label for the icon-only button.
            Icon(painterResource(AppResources.close), stringResource(R.string.cell_close))
        }
    }
}
