package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.StyleLocal
import app.ui.bottomsheet.ActionButton
import app.ui.bottomsheet.MessageBlock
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
    MessageBlock(
        { Box(Modifier.size(56.dp).background(markColor, CircleShape).semantics { contentDescription = type.name }) },
        title, message, modifier
    ) {
        if (actionLabel != null) ActionButton(actionLabel, onAction, fillWidth = true)
        if (secondaryActionLabel != null) TextButton(secondaryActionLabel, onSecondaryAction, fillWidth = true)
    }
}
