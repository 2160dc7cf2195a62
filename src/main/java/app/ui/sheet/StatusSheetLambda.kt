/*
 * Maps the connection flag to a PositionContent with a matching type, texts and single button.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.components.OrderType
import app.ui.components.PositionContent

/**
 * Visual representation of the connection status.
 */
@Composable
internal fun StatusSheetLambda(
    connected: Boolean,
    onRetry: () -> Unit,
    onDone: () -> Unit,
) {
    // When connected is false, the Error branch shows only a retry action: its label is set,
    // onAction is onRetry, there is no secondary label, and onDone is unused.
    when {
        // Success shows only a dismiss button: actionLabel is null with an empty onAction, and the
        // secondary action is wired to onDone.
        connected -> PositionContent(
            type = OrderType.Success,
            title = stringResource(R.string.beldenor_connected_title),
            message = stringResource(R.string.beldenor_connected_desc),
            actionLabel = null,
            secondaryActionLabel = stringResource(R.string.generic_dismiss),
            onAction = {},
            onSecondaryAction = onDone,
        )

        else -> PositionContent(
            type = OrderType.Error,
            title = stringResource(R.string.beldenor_disconnected_title),
            message = stringResource(R.string.beldenor_disconnected_desc),
            actionLabel = stringResource(R.string.generic_retry),
            secondaryActionLabel = null,
            onAction = onRetry,
            onSecondaryAction = {},
        )
    }
}
