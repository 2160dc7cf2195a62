/*
 * Forwards each invocation to navigateToRaiseTicket on the held AppNavigation instance.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToRaiseTicketRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToRaiseTicket()
    }
}
