/*
 * Maps an index fixed at construction to one navigation or account event and hands that event to
 * the callback on each invoke. The callback takes Any? because the events come from four unrelated
 * types.
 */
package app.profile.account

import app.auth.ui.AccountAction
import app.auth.ui.ActionTarget
import app.settings.navigation.AccountNavEvent
import feature.future.listing.ListItemAction
import trade.nav.NavEvent

// Passes the event selected by index to the captured callback.
class NavActionLambda(
    private val index: Int,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Any index outside 0 to 10, negatives included, passes null to the callback.
        when (index) {
            // Indices 0 and 2 both send BackNavEvent.
            0 -> callback(AccountNavEvent.BackNavEvent)
            1 -> callback(AccountNavEvent.OpenAppearanceNavEvent)
            2 -> callback(AccountNavEvent.BackNavEvent)
            3 -> callback(AccountNavEvent.SupportNavEvent)
            4 -> callback(AccountNavEvent.DeleteAccountNavEvent)
            5 -> callback(AccountNavEvent.TaxNavEvent)
            6 -> callback(AccountNavEvent.SecurityNavEvent)
            // Index 7 wraps the default action target in a valued account action.
            7 -> callback(
                AccountAction.AccountActionWithValue(
                    ActionTarget.ActionTargetDefault
                )
            )
            8 -> callback(AccountAction.AccountActionNone)
            9 -> callback(ListItemAction.MyTickets)
            10 -> callback(NavEvent.ViewDetailsEvent)
            else -> callback(null)
        }
    }
}
