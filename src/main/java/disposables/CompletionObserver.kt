package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The requests a screen has started (RxJava's CompositeDisposable): [attach] adds one. */
class CompletionObserver {
    private val disposables = CompositeDisposable()

    /** Adds [disposable] (the observer of a running request); false once this bag is disposed. */
    fun attach(disposable: Disposable): Boolean = disposables.add(disposable)

    /** Disposes every attached request; call when the screen is destroyed. */
    fun dispose() = disposables.dispose()
}
