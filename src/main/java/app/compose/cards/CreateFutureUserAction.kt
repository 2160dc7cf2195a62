/*
 * Bound function reference to FutureMainContainerActions.createFutureUser; invoking it casts the
 * stored receiver back and calls that method on it.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // a function reference class is also a () -> Unit
package app.compose.cards

import feature.future.FutureMainContainerActions

internal class CreateFutureUserAction(
    actions: FutureMainContainerActions?
) : kotlin.jvm.internal.FunctionReferenceImpl(
    0,
    actions,
    FutureMainContainerActions::class.java,
    "createFutureUser",
    "createFutureUser()V",
    0
), Function0<Unit> {
    /**
     * The cast throws when the actions passed to the constructor were null.
     */
    override fun invoke() {
        (this.receiver as FutureMainContainerActions).createFutureUser()
    }
}
