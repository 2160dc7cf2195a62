package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.icons.CardIcon
import app.ui.icons.IconImage
import theme.LocalAppTheme
import typography.TextStyles.emphasized

/** The notifications page's parts that [PermissionHelpList] lays out: the "notifications are on" header and the list of kinds. */

/** The header shown once notifications are allowed: a bell, the title saying so and a short note. */
@Composable
fun NotificationsEnabledHeader(modifier: Modifier = Modifier) {
    val style = LocalAppTheme.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        IconImage(CardIcon.Resource(R.drawable.ic_notif_custom_alert), size = 48.dp)
        Text(
            text = stringResource(R.string.notifications_enabled_title),
            style = emphasized(style.typography.title),
            color = style.colors.content.primary,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.notifications_enabled_note),
            style = style.typography.body,
            color = style.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    }
}

/** One row per [items] entry, in the given order: its icon, then its title. */
@Composable
fun NotificationItemsList(items: List<NotificationItem>, modifier: Modifier = Modifier) {
    val style = LocalAppTheme.current
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.forEach { item ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                IconImage(item.icon, size = 24.dp)
                Text(text = item.title, style = style.typography.body, color = style.colors.content.primary)
            }
        }
    }
}
