// Stand-in for Firebase Storage's internal StorageTaskManager (shrunk to o_2; not served here): only the
// members the app calls. It keeps the tasks still running in memory.
package com.google.firebase.storage

import java.util.Collections

/** The storage tasks in progress ([c] is the one instance); a finished task leaves through [b]. */
class o_2 private constructor() {
    private val inProgress: MutableSet<n_2<*>> = Collections.synchronizedSet(LinkedHashSet())

    /** Unregisters [task]: it is no longer in progress. */
    fun b(task: n_2<*>) {
        inProgress.remove(task)
    }

    companion object {
        @JvmField
        val c = o_2()
    }
}
