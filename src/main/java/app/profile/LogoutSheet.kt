/*
 * Shows a logout confirmation inside a bottom sheet. Confirming calls the caller's logout action,
 * while cancelling only hides the sheet, through a coroutine.
 */
package app.profile

import app.ui.sheet.ConfirmDialog
import app.ui.bottomsheet.ZBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource

@Composable
fun LogoutSheet(
    onLogout: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
) {
    ZBottomSheet(
        sheetState = sheetState,
        modifier = modifier,
    ) {
        // sheetState.hide() suspends while the sheet animates, so it must run in coroutineScope,
        // which defaults to a scope remembered for this composition.
        LogoutConfirmDialog(
            onConfirm = onLogout,
            onCancel = { coroutineScope.launch { sheetState.hide() } },
        )
    }
}

/**
 * Dialog content without the sheet, so the caller decides what cancelling does.
 */
@Composable
fun LogoutConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All texts are resolved with stringResource, so they follow the current locale configuration.
    ConfirmDialog(
        icon = R.drawable.ic_user_new,
        title = stringResource(R.string.confirm_logout),
        description = stringResource(R.string.logout_confirmation),
        confirmText = stringResource(R.string.logout),
        dismissText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onCancel,
        modifier = modifier,
        isCritical = true,
    )
}
