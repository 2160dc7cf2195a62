package app.profile.support

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.profile.SettingsRow
import app.ui.bottomsheet.AppToolbar
import app.ui.toolbar.NavigationIcon
import feature.future.listing.ListItemAction

/** The account's support page: chat with us, the help centre, raise a ticket, my tickets ([onNavigate]); [back] leaves it. */
@Composable
fun SupportScreen(back: () -> Unit, onNavigate: (ListItemAction) -> Unit) {
    Column {
        AppToolbar(title = "Support", onBack = back, navigationIcon = NavigationIcon.Drawable(app.ui.toolbar.R.drawable.ic_back))
        SettingsRow("Chat with us", onClick = { onNavigate(ListItemAction.Chat) })
        SettingsRow("Help centre", onClick = { onNavigate(ListItemAction.HelpCenter) })
        SettingsRow("Raise a ticket", onClick = { onNavigate(ListItemAction.RaiseTicket) })
        SettingsRow("My tickets", onClick = { onNavigate(ListItemAction.MyTickets) })
    }
}
