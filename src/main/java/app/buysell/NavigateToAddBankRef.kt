/*
 * Forwards each invocation to navigateToAddBank on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToAddBankRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToAddBank()
    }
}
