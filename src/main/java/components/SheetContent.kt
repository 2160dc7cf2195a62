package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.MessageBlock
import app.ui.bottomsheet.TextButton

/**
 * A prompt's body: an icon, a title and a message, the main action button and, when [secondaryText]
 * is set, a plainer second action below it (the [InfoActionContent] whose second action may be absent).
 */
@Composable
fun SheetContent(
    iconRes: Int,
    title: String,
    message: String,
    primaryText: String,
    secondaryText: String?,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier
) = MessageBlock({ Image(painterResource(iconRes), null, Modifier.size(64.dp)) }, title, message, modifier) {
    ActionButton(primaryText, onPrimary, fillWidth = true)
    if (secondaryText != null) TextButton(secondaryText, onSecondary, fillWidth = true)
}
