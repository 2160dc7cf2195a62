/*
 * Shows a confirmation bottom sheet on ZBottomSheet whose body is one info-type PositionContent.
 * Its title, message and button label come from string resources. ConfirmBottomSheet passes
 * onConfirm into ConfirmDialog as its actions callback.
 */
package app.ui.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.ZBottomSheet
import app.ui.components.OrderType
import app.ui.components.PositionContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmBottomSheet(
    sheetState: SheetState,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    ZBottomSheet(
        sheetState = sheetState,
        modifier = modifier,
        content = { ConfirmDialog(onConfirm) }
    )
}

@Composable
fun ConfirmDialog(actions: () -> Unit, modifier: Modifier = Modifier) {
    // No secondary label is given and the secondary handler does nothing, so actions is the only
    // callback that reaches the caller.
    PositionContent(
        type = OrderType.Info,
        title = stringResource(id = app.R.string.position_header),
        message = stringResource(id = app.R.string.indicator_positions),
        actionLabel = stringResource(id = app.R.string.position_button),
        secondaryActionLabel = null,
        onAction = actions,
        onSecondaryAction = {},
        modifier = modifier,
    )
}
