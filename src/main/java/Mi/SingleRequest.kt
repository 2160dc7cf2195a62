// Adapter: the shrunk name Mi.b_2 of RxJava 2's Single built from a Callable (SingleFromCallable),
// with the shrunk members the classic screens chain on it: d = subscribeOn, b = observeOn,
// a = subscribe(SingleObserver).
package Mi

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.concurrent.Callable

class b_2<T>(private val single: Single<T>) {

    /** The Single that runs [callable] once per subscription and emits its result. */
    constructor(callable: Callable<out T>) : this(Single.fromCallable(callable))

    /** subscribeOn: the request runs on [scheduler]. */
    fun d(scheduler: Scheduler): b_2<T> = b_2(single.subscribeOn(scheduler))

    /** observeOn: the observer hears the result on [scheduler]. */
    fun b(scheduler: Scheduler): b_2<T> = b_2(single.observeOn(scheduler))

    /** subscribe: starts the request and reports to [observer]. */
    fun a(observer: SingleObserver<in T>) = single.subscribe(observer)
}
