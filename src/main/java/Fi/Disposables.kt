// Adapter: the shrunk name Fi.a_2 of RxJava 2's CompositeDisposable, and its member d = clear() (callers import Fi.*).
package Fi

import io.reactivex.disposables.CompositeDisposable

typealias a_2 = CompositeDisposable

fun CompositeDisposable.d() = clear()
