package reactive

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * One request's result on its way to the screen: an RxJava [Single] with the two steps the
 * presenters chain (where the work runs, where the result is delivered) and the subscription of
 * their observer.
 */
open class RxSingle<T>(@JvmField val single: Single<T>) {

    fun subscribeOn(scheduler: Scheduler): RxSingle<T> = RxSingle(single.subscribeOn(scheduler))

    fun observeOn(scheduler: Scheduler): RxSingle<T> = RxSingle(single.observeOn(scheduler))

    fun subscribe(observer: SingleObserver<in T>) = single.subscribe(observer)

    /** Subscribes [observer] and returns it (so the caller can keep it as the request's Disposable). */
    fun <E : SingleObserver<in T>> subscribeWith(observer: E): E = single.subscribeWith(observer)

    fun subscribe(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        single.subscribe(onSuccess, onError)
}
