/*
 * Turns a fixed index into one navigation, account, listing or trade event and hands it to the
 * handler each time it is invoked. The index is set once at construction, so every call sends the
 * same kind of event.
 */
package feature.future.pairdetail

import app.brivavio.nav.NavEvent
import app.settings.navigation.AccountNavEvent
import feature.future.listing.ListItemAction
import trade.nav.TradeNavEvent
import trade.order.OrderType

// Passes the event selected by index to the handler
class NavActionListener(
    private val index: Int,
    private val handler: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Index 10 builds a new OrderHistory event for OrderType.Buy on each call. Any index
        // outside 0 to 11 sends the Boolean true, so the handler takes Any.
        when (index) {
            0 -> handler(NavEvent.Back)
            1 -> handler(NavEvent.NavigationAction)
            2 -> handler(AccountNavEvent.Settings)
            3 -> handler(AccountNavEvent.SecuritySettings)
            4 -> handler(AccountNavEvent.ProfileDetails)
            5 -> handler(AccountNavEvent.TaxStatement)
            6 -> handler(AccountNavEvent.SecurityCheck)
            7 -> handler(AccountNavEvent.SupportCenter)
            8 -> handler(ListItemAction.RaiseTicket)
            9 -> handler(TradeNavEvent.JalteRel)
            10 -> handler(TradeNavEvent.OrderHistory(OrderType.Buy))
            11 -> handler(TradeNavEvent.RaiseTicket)
            else -> handler(true)
        }
    }
}
