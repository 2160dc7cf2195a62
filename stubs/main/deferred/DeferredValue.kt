// Stand-in for Firebase components' Deferred (under the app's renamed package; not served here): only the
// handler type the app implements.
package deferred

/** A component that becomes available later. */
interface DeferredValue<T> {
    /** Told once the component is available, with its provider. */
    fun interface Handler<T> {
        fun onAvailable(provider: ComponentProvider<T>)
    }
}
