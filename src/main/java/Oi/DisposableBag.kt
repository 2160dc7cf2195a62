// Adapter: the shrunk name Oi.f_2 of RxJava 2's CompositeDisposable as the classic screens make
// it (with an element type that only the call site carries): a() adds a disposable to it.
package Oi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class f_2<T> {
    private val disposables = CompositeDisposable()

    /** Adds [disposable] (an observer of a running request) to this bag; false once disposed. */
    fun a(disposable: Disposable): Boolean = disposables.add(disposable)

    /** Disposes every disposable added so far. */
    fun dispose() = disposables.dispose()
}
