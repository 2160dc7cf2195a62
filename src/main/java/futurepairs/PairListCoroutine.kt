package futurepairs

import com.ralrevik.feature.future.listing.FPairVM
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine step of the futures pair list: subscribes [vm] again to the price events it listened to. */
class PairListCoroutine(
    private val vm: FPairVM,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.reSubscribeLastEvents()
    }
}
