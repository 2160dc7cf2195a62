// Stand-in for Firebase's delegating executor futures, under the app's renamed package (not served here): a
// future that its completer settles.
package concurrent

import com.google.common.util.concurrent.AbstractFuture

class DelegatingFuture<V> : AbstractFuture<V>() {
    /** Settles a future. */
    interface Completer

    /** The completer of [outer]. */
    class CompleterImpl(val outer: DelegatingFuture<*>) : Completer

    /** Fails the future with [cause]. */
    fun setFailure(cause: Throwable): Boolean = setException(cause)
}
