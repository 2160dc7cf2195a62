/*
 * Shows the wallet toolbar with a menu button and the wallet title, plus two optional action
 * buttons that fade in and out through AnimatedVisibility as their flags change. Clicks go to the
 * caller's callbacks and are not handled here.
 */
package app.wallet.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.icons.AppResources
import app.ui.icons.CardIcon
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.bottomsheet.ZToolbar

@Composable
fun WalletToolbar(
    showCloseIcon: Boolean,
    showBackIcon: Boolean,
    onWalletClick: () -> Unit,
    onMenuPress: () -> Unit,
    onCoachMarksClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ZToolbar(
        modifier = modifier,
        onMenuPress = onMenuPress,
        menuIcon = CardIcon.IconResource(AppResources.ic_menu_icon),
        title = stringResource(R.string.label_wallet_title),
        content = {
            AnimatedVisibility(showCloseIcon) {
                // Shown while showCloseIcon is true. Its click calls onCoachMarksClick, and 12 dp
                // of end padding separates it from the wallet button.
                ToolbarIconButton(
                    icon = CardIcon.IconResource(resourcesId = R.drawable.ic_orders_close_all),
                    onClick = onCoachMarksClick,
                    modifier = Modifier.padding(end = 12.dp),
                )
            }
            AnimatedVisibility(showBackIcon) {
                // Shown while showBackIcon is true, and its click calls onWalletClick.
                ToolbarIconButton(
                    icon = CardIcon.IconResource(resourcesId = AppResources.ic_wallet),
                    onClick = onWalletClick,
                )
            }
        },
    )
}
