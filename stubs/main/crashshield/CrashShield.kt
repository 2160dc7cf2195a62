// Stand-in for the Facebook SDK's crash shield (renamed package; not served here): only the members
// the app calls. A class whose work threw is marked crashing, and its guarded work is skipped after that.
package crashshield

import java.util.Collections

object CrashShield {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isObjectCrashing(owner: Any): Boolean = owner in crashing

    @JvmStatic
    fun handleThrowable(owner: Any, error: Throwable) {
        crashing.add(owner)
    }
}
