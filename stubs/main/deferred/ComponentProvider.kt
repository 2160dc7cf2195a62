// Stand-in for Firebase components' Provider (under the app's renamed package; not served here).
package deferred

/** Gives a component instance. */
fun interface ComponentProvider<T> {
    fun get(): T
}
