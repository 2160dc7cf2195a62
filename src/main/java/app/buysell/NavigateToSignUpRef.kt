/*
 * Forwards each invocation to navigateToSignUp on the held AppNavigation.
 */
package app.buysell

import app.settings.navigation.AppNavigation

internal class NavigateToSignUpRef(private val receiver: AppNavigation) : () -> Unit {
    override fun invoke() {
        receiver.navigateToSignUp()
    }
}
