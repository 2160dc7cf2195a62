/*
 * Forwards each invocation to navigateToKycDetail on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToKycDetailRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToKycDetail()
    }
}
