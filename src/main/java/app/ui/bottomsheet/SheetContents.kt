package app.ui.bottomsheet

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

/** A sheet's full-width main button. */
object SheetButton {
    @Composable
    fun show(text: String, enabled: Boolean, onClick: () -> Unit) =
        ActionButton(text, onClick, Modifier.padding(16.dp), enabled = enabled, fillWidth = true)
}

/**
 * A centred message: its mark (an icon or a coloured shape), an optional title, the message, and the actions
 * below them.
 */
@Composable
fun MessageBlock(
    mark: @Composable () -> Unit,
    title: String?,
    message: String,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit
) {
    val style = StyleLocal.current
    Column(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        mark()
        if (title != null) Text(title, style = style.typography.title, color = style.colors.text.primary)
        Text(message, color = style.colors.text.secondary)
        actions()
    }
}

/** A sheet's message under its icon, with an optional title and action and a close button. */
object IconSheetContent {
    @Composable
    fun show(
        iconRes: Int,
        title: String?,
        description: String,
        action: String?,
        close: String,
        onAction: () -> Unit,
        onClose: () -> Unit
    ) = MessageBlock({ Image(painterResource(iconRes), null, Modifier.size(48.dp)) }, title, description) {
        if (action != null) TextButton(action, onAction, fillWidth = true)
        TextButton(close, onClose, fillWidth = true)
    }
}
