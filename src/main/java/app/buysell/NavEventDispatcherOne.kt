/*
 * Maps a fixed index to one click value and hands it to the callback when invoked: a Boolean, a
 * navigation event, an order type or an account action.
 */
package app.buysell

import app.about.AboutUsAction
import app.settings.navigation.AccountNavEvent
import app.auth.ui.AccountAction
import app.brivavio.nav.NavEvent
import app.trading.enums.OrderType

/** Shared click handler: passes the value chosen by [index] to [callback]. */
class NavEventDispatcherOne(
    private val index: Int,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Any index outside 0 to 10, including negatives, falls to the last branch, and indexes 5
        // and 9 both send Wallet.
        when (index) {
            0 -> callback(true)
            1 -> callback(NavEvent.Chart)
            2 -> callback(OrderType.MARKET)
            3 -> callback(false)
            4 -> callback(AboutUsAction.Policy)
            5 -> callback(AccountNavEvent.Wallet)
            6 -> callback(AccountNavEvent.Statements)
            7 -> callback(AccountNavEvent.Profile)
            8 -> callback(AccountNavEvent.ReportsList)
            9 -> callback(AccountNavEvent.Wallet)
            10 -> callback(AccountAction.KycMobileVerification)
            else -> callback(AccountAction.KycComplete)
        }
    }
}
