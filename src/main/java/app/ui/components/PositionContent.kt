package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.TextButton

/** What a status message tells: information, a success or an error; it picks the mark's colour. */
enum class OrderType { Info, Success, Error }

/**
 * A status message: a mark coloured by its type, a title and a message, with an action button and a
 * second, plainer action, each shown only when it has a label.
 */
@Composable
fun PositionContent(
    type: OrderType,
    title: String,
    message: String,
    actionLabel: String?,
    secondaryActionLabel: String?,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = StyleLocal.current
    val markColor = when (type) {
        OrderType.Info -> style.colors.state.focused
        OrderType.Success -> style.colors.status.positive
        OrderType.Error -> style.colors.state.error
    }
    Column(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(Modifier.size(56.dp).background(markColor, CircleShape).semantics { contentDescription = type.name })
        Text(title, style = style.typography.title, color = style.colors.text.primary)
        Text(message, color = style.colors.text.secondary)
        if (actionLabel != null) ActionButton(actionLabel, onAction, fillWidth = true)
        if (secondaryActionLabel != null) TextButton(secondaryActionLabel, onSecondaryAction, fillWidth = true)
    }
}
