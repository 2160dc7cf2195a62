package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.TextButton

/** An icon, a title and a message, with a main action button and a second, plainer action below it. */
@Composable
fun InfoActionContent(
    iconRes: Int,
    title: String,
    message: String,
    primaryText: String,
    secondaryText: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier
) {
    val style = StyleLocal.current
    Column(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(painterResource(iconRes), null, Modifier.size(64.dp))
        Text(title, style = style.typography.title, color = style.colors.text.primary)
        Text(message, color = style.colors.text.secondary)
        ActionButton(primaryText, onPrimary, fillWidth = true)
        TextButton(secondaryText, onSecondary, fillWidth = true)
    }
}
