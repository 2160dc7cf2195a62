package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The design system's primary (filled) button under the name the sheets call it by: an
 * [ActionButton] showing [text], across the width with [fillMaxWidth].
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Big,
    enabled: Boolean = true,
    fillMaxWidth: Boolean = false,
) {
    ActionButton(
        title = text,
        onClick = onClick,
        modifier = modifier,
        size = size,
        enabled = enabled,
        fillWidth = fillMaxWidth,
    )
}
