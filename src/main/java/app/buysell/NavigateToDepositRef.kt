/*
 * Forwards each invocation to navigateToDeposit on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToDepositRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToDeposit()
    }
}
