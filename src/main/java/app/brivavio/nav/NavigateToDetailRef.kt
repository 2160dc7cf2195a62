@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.brivavio.nav

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [MasterNavigator.navigateToDetail].
 */
internal class NavigateToDetailRef(
    navigator: MasterNavigator,
) : FunctionReferenceImpl(
        1,
        navigator,
        MasterNavigator::class.java,
        "navigateToDetail",
        "navigateToDetail(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Unit {
    /**
     * receiver is the navigator given to the constructor; arity 1 matches the single String
     * argument.
     */
    override fun invoke(p0: String) = (receiver as MasterNavigator).navigateToDetail(p0)
}
