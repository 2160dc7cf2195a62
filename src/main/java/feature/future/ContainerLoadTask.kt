package feature.future

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step that closes the futures container's coach marks while its data loads again. */
class ContainerLoadTask(
    private val state: FutureMainContainerState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hideCoachMarksCoroutine()
    }
}
