package filters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launched block that reloads [state]'s list (the continuation slot of its lowered constructor is unused). */
class ReloadBlock(
    private val state: FilterScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.reload()
    }
}
