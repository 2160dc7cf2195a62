package rxsingle

import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.concurrent.Callable

/**
 * A Single over one API request: the request is a Callable that makes the call and returns its
 * reply; each subscription runs it once (on the scheduler given to subscribeOn) and delivers the
 * reply, or the failure it throws, to the observer.
 */
class RxObservable<T : Any>(private val request: Callable<out T>) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.fromCallable(request).subscribe(observer)
    }
}
