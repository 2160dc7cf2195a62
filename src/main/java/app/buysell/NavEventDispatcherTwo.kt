/*
 * Maps a fixed index to a Boolean or to a navigation, security or account value, and passes it to
 * the callback on each click. The index is set at construction, so each instance always sends the
 * same value.
 */
package app.buysell

import app.about.AboutUsAction
import app.settings.navigation.AccountNavEvent
import app.auth.ui.AccountAction
import app.brivavio.nav.NavEvent
import app.security.SecurityNavEvent

/** Shared click handler: passes the value chosen by [index] to [callback]. */
class NavEventDispatcherTwo(
    private val index: Int,
    private val callback: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Index 0 sends false and 1 to 13 send the listed events. Any other index, negative or 14
        // and above, sends OpenBankDetail.
        when (index) {
            0 -> callback(false)
            1 -> callback(NavEvent.Overview)
            2 -> callback(NavEvent.Positions)
            3 -> callback(AboutUsAction.Terms)
            4 -> callback(AccountNavEvent.Referral)
            5 -> callback(AccountNavEvent.Preferences)
            6 -> callback(AccountNavEvent.Support)
            7 -> callback(AccountNavEvent.Documents)
            8 -> callback(AccountNavEvent.BankAccounts)
            9 -> callback(AccountNavEvent.Notifications)
            10 -> callback(AccountNavEvent.HelpSupport)
            11 -> callback(AccountNavEvent.AccountSecurity)
            12 -> callback(SecurityNavEvent.RemovePassword)
            13 -> callback(AccountAction.CancelKyc)
            else -> callback(AccountAction.OpenBankDetail)
        }
    }
}
