/*
 * Runs a small state machine. On its first pass it calls b() on keyboardController when that is
 * non-null, then calls X_2.a(100L, this). Once that step completes, it passes pairItem.symbol to
 * onSearch. When X_2.a returns COROUTINE_SUSPENDED, that marker is returned, and a later resume
 * re-enters invokeSuspend with label 1.
 */
package app.wallet.ui

import Cj.X_2
import androidx.compose.ui.platform.b
import pairs.PairInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController

@lj.f_2(
    c = "com.example.feature.future.listing.components.FuturesListingComponentKt\$FuturesListing\$2\$1\$2\$1\$1\$4\$1\$1\$1",
    f = "FuturesListingComponent.kt",
    l = [184],
    m = "invokeSuspend"
)
class DebouncedSearchCoroutine(
    val keyboardController: SoftwareKeyboardController?,
    val onSearch: (String) -> Unit,
    val pairItem: PairInfo,
    continuation: kotlin.coroutines.Continuation<in DebouncedSearchCoroutine>?
) : lj.k_2(2, continuation as kotlin.coroutines.Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the first pass and 1 after the X_2.a call; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, continuation: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return DebouncedSearchCoroutine(keyboardController, onSearch, pairItem, continuation as kotlin.coroutines.Continuation<DebouncedSearchCoroutine>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance is built on each invoke, so every run starts at label 0.
        return (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as DebouncedSearchCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            fj.q_2.b(result)
        } else {
            fj.q_2.b(result)
            // Hide the keyboard, then wait 100 ms before passing on the symbol
            keyboardController?.b()
            // Set before the call, so a resume skips the keyboard step and goes straight to
            // onSearch.
            label = 1
            if (X_2.a(100L, this) === suspended) {
                return suspended
            }
        }
        onSearch.invoke(pairItem.symbol)
        return Unit
    }
}
