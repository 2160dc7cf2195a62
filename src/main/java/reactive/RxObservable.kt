package reactive

import io.reactivex.Single
import java.util.concurrent.Callable

/** A request (a [Callable] that calls the server and returns its parsed reply) as an [RxSingle]. */
class RxObservable<T>(request: Callable<T>) : RxSingle<T>(Single.fromCallable(request))
