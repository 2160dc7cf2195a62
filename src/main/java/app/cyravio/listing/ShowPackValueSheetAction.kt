package app.cyravio.listing

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the pack value sheet is fully shown. Call it from a coroutine, or launch it as a
 * coroutine step (the constructor with a continuation).
 */
@OptIn(ExperimentalMaterial3Api::class)
class ShowPackValueSheetAction(private val screenState: TaldeRaScreenState) : suspend (CoroutineScope) -> Unit {
    constructor(screenState: TaldeRaScreenState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(screenState)

    suspend operator fun invoke() {
        screenState.bottomSheetState.show()
    }

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
