// Adapter: the shrunk name Pi.b_2 of RxJava 2's DisposableSingleObserver (a Single's observer that the
// callers add to a CompositeDisposable, CompositeDisposable).
package Pi

typealias b_2<T> = io.reactivex.observers.DisposableSingleObserver<T>
