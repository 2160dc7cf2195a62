/*
 * Forwards each invocation to navigateToLogin on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToLoginRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToLogin()
    }
}
