/*
 * Turns a fixed index into one navigation, account or listing event and hands it to the handler on
 * each call. This lets a plain no-argument callback stand in for a typed event.
 */
package feature.future.pairdetail

import app.auth.ui.AccountAction
import app.brivavio.nav.NavEvent
import app.settings.navigation.AccountNavEvent
import feature.future.listing.ListItemAction
import trade.nav.TradeNavEvent

// Passes the event selected by index to the handler
class NavActionCallback(
    private val index: Int,
    private val handler: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Indexes 4 and 7 both send AccountNavEvent.TaxReport. Any index outside 0 to 10 sends the
        // Boolean false, so the handler has to accept any value.
        when (index) {
            0 -> handler(NavEvent.NavigationAction)
            1 -> handler(AccountNavEvent.Profile)
            2 -> handler(AccountNavEvent.Limits)
            3 -> handler(AccountNavEvent.Security)
            4 -> handler(AccountNavEvent.TaxReport)
            5 -> handler(AccountNavEvent.TaxStatement)
            6 -> handler(AccountNavEvent.Support)
            7 -> handler(AccountNavEvent.TaxReport)
            8 -> handler(AccountAction.Logout)
            9 -> handler(ListItemAction.Chat)
            10 -> handler(TradeNavEvent.Orders)
            else -> handler(false)
        }
    }
}
