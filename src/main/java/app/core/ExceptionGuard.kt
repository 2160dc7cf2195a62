package app.core

import android.util.Log
import java.util.Collections

/**
 * Shields callers from a class that has thrown: once a Throwable from a class is handled here, that class
 * reports as crashing, and its guarded calls return without trying again.
 */
object ExceptionGuard {
    private val crashingClasses: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    fun isCrashing(clazz: Class<*>): Boolean = clazz in crashingClasses

    fun handleThrowable(clazz: Class<*>, throwable: Throwable) {
        crashingClasses.add(clazz)
        Log.e("ExceptionGuard", "${clazz.name} failed and is disabled", throwable)
    }

    /** Whether [owner] (a class, or an object standing for its class) has thrown before. */
    fun isDisabled(owner: Any): Boolean = isCrashing(owner as? Class<*> ?: owner.javaClass)

    fun handle(owner: Any, throwable: Throwable) = handleThrowable(owner as? Class<*> ?: owner.javaClass, throwable)
}
