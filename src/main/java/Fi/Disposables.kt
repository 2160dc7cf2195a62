// Adapter: the shrunk name Fi.a_2 of RxJava 2's CompositeDisposable, and its members c = add(), d = clear()
// (callers import Fi.*).
package Fi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

typealias a_2 = CompositeDisposable

fun CompositeDisposable.d() = clear()

fun CompositeDisposable.c(disposable: Disposable) = add(disposable)
