/*
 * Bound function reference to MainNavigator.navigateToWallet; invoking it casts the stored
 * receiver back and calls that method.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.compose.cards

import app.brivavio.nav.MainNavigator

internal class NavigateToWalletAction(
    navigator: MainNavigator?
) : kotlin.jvm.internal.FunctionReferenceImpl(
    0,
    navigator,
    MainNavigator::class.java,
    "navigateToWallet",
    "navigateToWallet()V",
    0
), Function0<Unit> {
    /**
     * A null navigator given to the constructor makes this cast throw.
     */
    override fun invoke() {
        (this.receiver as MainNavigator).navigateToWallet()
    }
}
