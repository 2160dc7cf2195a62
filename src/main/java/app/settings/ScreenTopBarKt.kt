/*
 * Draws a toolbar with a title from a string resource, a fixed icon and a navigation-up handler.
 * When showRefresh is true, its action slot animates between a small loading indicator while
 * isRefreshing is true and a refresh button that calls onRefresh otherwise. When showRefresh is
 * false, the action slot is left empty.
 */
package app.settings

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.bottomsheet.LoadingIndicator
import app.ui.bottomsheet.ToolbarIconButton
import app.ui.bottomsheet.ZToolbar
import app.ui.icons.AppResources
import app.ui.icons.CardIcon

@Composable
public fun ScreenTopBar(
    onNavUp: Function0<Unit>,
    onRefresh: Function0<Unit>,
    isRefreshing: Boolean,
    showRefresh: Boolean,
    modifier: Modifier = Modifier
) {
    ZToolbar(
        title = stringResource(2131953068),
        modifier = modifier,
        actions = {
            if (showRefresh) {
                // Branches on the lambda's own state value rather than the outer parameter, so
                // content that is animating out keeps the look of its old state.
                AnimatedContent(targetState = isRefreshing, label = "refresh") { isRefreshing2 ->
                    if (isRefreshing2) {
                        val modifier = Modifier
                        // The indicator sits in a 20dp square with 2dp of padding, which keeps it
                        // within the toolbar's action area.
                        LoadingIndicator(modifier.padding(2.dp).size(20.dp), 2.dp)
                    } else {
                        val iconContent = AppResources.refreshIcon
                        ToolbarIconButton(CardIcon.IconResource(iconContent), onRefresh)
                    }
                }
            }
        },
        onNavUp = onNavUp,
        icon = CardIcon.IconResource(AppResources.toolbarIcon)
    )
}
