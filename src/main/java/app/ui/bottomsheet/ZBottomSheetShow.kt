package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The sheet without a drag handle, shown while [show]; [onDismiss] runs when the user dismisses it, which
 * [dismissible] allows.
 */
@Composable
fun ZBottomSheetNoBar(
    show: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    dismissible: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) = ZBottomSheetNoBar(isVisible = show, modifier = modifier, dismissible = dismissible, onDismiss = onDismiss, content = content)
