/*
 * Maps an action number to a navigation target and passes it to onNavigate. Actions 0 and 1 both
 * pass null, 2 passes OrderType.LIMIT, 3 to 9 pass account events, and 10 passes the help-center
 * action. Any other number, negative values included, passes VerifyEmailEvent.
 */
package app.futures.ui

import app.settings.navigation.AccountNavEvent
import feature.future.listing.ListItemAction
import trade.nav.NavEvent
import app.trading.enums.OrderType

class NavigationCallback(
    private val action: Int,
    private val onNavigate: Function1<Any?, Unit>
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0, 1 -> onNavigate.invoke(null)
            2 -> onNavigate.invoke(OrderType.LIMIT)
            3 -> onNavigate.invoke(AccountNavEvent.Profile)
            4 -> onNavigate.invoke(AccountNavEvent.Security)
            5 -> onNavigate.invoke(AccountNavEvent.AccountDetails)
            6 -> onNavigate.invoke(AccountNavEvent.Verification)
            7 -> onNavigate.invoke(AccountNavEvent.Fees)
            8 -> onNavigate.invoke(AccountNavEvent.Support)
            9 -> onNavigate.invoke(AccountNavEvent.Settings)
            10 -> onNavigate.invoke(ListItemAction.HelpCenter)
            else -> onNavigate.invoke(NavEvent.VerifyEmailEvent)
        }
    }
}
