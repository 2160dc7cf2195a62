// Stand-in for Firebase Storage's ActivityLifecycleListener (not served here): the listeners bound to
// an activity's lifecycle, by listener.
package observers

class ObserverRegistry {
    private val cookies = HashMap<Any?, Any?>()

    /** Stops tracking [listener]'s lifecycle binding. */
    @Synchronized
    fun unregister(listener: Any?) {
        cookies.remove(listener)
    }

    companion object {
        @JvmField
        val shared = ObserverRegistry()
    }
}
