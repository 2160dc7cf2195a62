package filters

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launched block that applies [state]'s filters (the continuation slot of its lowered constructor is unused). */
class ApplyFiltersBlock(
    private val state: FilterScreenState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.applyFilters()
    }
}
