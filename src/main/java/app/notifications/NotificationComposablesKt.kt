/*
 * Builds the notification-permission UI: NotificationPermissionRow crossfades on the enabled flag
 * between PermissionHelpList, which shows a header, a title and a fixed list of eight notification
 * types, and NotificationSettingsButton, which shows a centred sheet wired to the supplied click
 * callback. Neither composable holds permission state; the caller passes in enabled and the
 * request callback and decides when they change.
 */
package app.notifications

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.SheetContent
import app.ui.bottomsheet.VerticalSpacer
import app.ui.icons.AppResources as AppIcons
import app.ui.icons.CardIcon
import theme.LocalAppTheme
import typography.TextStyles.emphasized

@Composable
fun PermissionHelpList(modifier: Modifier = Modifier) {
    // Rebuilt on every recomposition; stringResource resolves against the current configuration,
    // so titles follow locale changes, and the order here is the order shown.
    val notificationItems = listOf(
        NotificationItem(CardIcon.Resource(AppIcons.Listings), stringResource(R.string.real_estate_prices_newly_listed)),
        NotificationItem(CardIcon.Resource(AppIcons.Neighbourhood), stringResource(R.string.neighbourhood_changes)),
        NotificationItem(CardIcon.Resource(AppIcons.Construction), stringResource(R.string.new_construction_projects)),
        NotificationItem(CardIcon.Resource(AppIcons.PriceDrop), stringResource(R.string.price_changes_drops)),
        NotificationItem(CardIcon.Resource(AppIcons.PriceNote), stringResource(R.string.price_annotations)),
        NotificationItem(CardIcon.Resource(AppIcons.Broker), stringResource(R.string.broker_alerts)),
        NotificationItem(CardIcon.Resource(AppIcons.Trends), stringResource(R.string.market_trends)),
        NotificationItem(CardIcon.Resource(AppIcons.CustomAlert), stringResource(R.string.custom_alerts))
    )
    // The caller's modifier is kept and padded by 16 dp, with the children centred horizontally.
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        NotificationsEnabledHeader()
        VerticalSpacer(24.dp)
        Text(
            text = stringResource(R.string.what_can_the_app_send),
            style = emphasized(LocalAppTheme.current.typography.title),
            color = LocalAppTheme.current.colors.content.primary
        )
        VerticalSpacer(8.dp)
        // Rendering of the rows is delegated; this composable only supplies the list.
        NotificationItemsList(notificationItems)
    }
}

@Composable
fun NotificationSettingsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Fills all available space so the sheet content sits in the middle of the screen, inset 16 dp
    // on each side.
    Box(
        modifier = modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Arguments are positional: the drawable, three strings, then null, the click callback and
        // an empty lambda, before the alignment modifier.
        SheetContent(
            R.drawable.history,
            stringResource(R.string.notification_access_title),
            stringResource(R.string.notification_access_note),
            stringResource(R.string.open_settings),
            null,
            onClick,
            {},
            Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun NotificationPermissionRow(
    enabled: Boolean,
    onRequestPermission: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Switches between the list of notification types and the permission prompt
    Crossfade(targetState = enabled, modifier = modifier, label = "notification_permission") { granted ->
        if (granted) {
            // Shown once notifications are allowed; the flag comes from the caller and is not
            // re-checked here.
            PermissionHelpList()
        } else {
            // Shown while notifications are not allowed; the click forwards to onRequestPermission
            // with no arguments.
            NotificationSettingsButton(onClick = onRequestPermission)
        }
    }
}
