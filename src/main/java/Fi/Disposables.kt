// Adapter: the shrunk members of RxJava 2's CompositeDisposable: c = add(), d = clear()
// (callers import Fi.*).
package Fi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun CompositeDisposable.d() = clear()

fun CompositeDisposable.c(disposable: Disposable) = add(disposable)
