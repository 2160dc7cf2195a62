/*
 * Forwards each invocation to navigateToFeesTds on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToFeesTdsRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToFeesTds()
    }
}
