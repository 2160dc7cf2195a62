// Adapter: R.C_2, the runtime's CompositionScopedCoroutineScopeCanceller (internal to Kotlin callers): holds the
// scope that rememberCoroutineScope returns and cancels it when the composition forgets it.
package R

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class C_2(val a: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = a.cancel(LeftCompositionCancellation())

    override fun onAbandoned() = a.cancel(LeftCompositionCancellation())

    private class LeftCompositionCancellation : kotlinx.coroutines.CancellationException("The coroutine scope left the composition")
}
