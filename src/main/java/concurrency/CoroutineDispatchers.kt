package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers by the names the merged lambdas use. */
object CoroutineDispatchers {
    /** Dispatchers.IO: blocking work such as network calls. */
    val io: CoroutineDispatcher get() = Dispatchers.IO
}
