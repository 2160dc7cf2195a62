/*
 * Forwards each invocation to navigateToKyc on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToKycRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToKyc()
    }
}
