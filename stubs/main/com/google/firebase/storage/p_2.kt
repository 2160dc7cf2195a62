// Stand-in for Firebase Storage's internal TaskListenerImpl (shrunk to p_2; not served here): the
// type the app implements, and the listener lists that a listener's removal clears.
package com.google.firebase.storage

/** A storage task's listeners of one kind. */
class p_2<ListenerT, ResultT> {
    /** The listeners, in the order they were added (the SDK's listenerQueue). */
    @JvmField
    val a: MutableList<ListenerT> = ArrayList()

    /** Each listener's handler (the SDK's handlerMap). */
    @JvmField
    val b: MutableMap<ListenerT, Any?> = HashMap()

    /** The task the listeners belong to. */
    @JvmField
    val c: Task = Task()

    /** The storage task: [a] is the lock its state changes take. */
    class Task {
        @JvmField
        val a = Any()
    }

    /** Raises one listener with the task's snapshot (the SDK's OnRaise). */
    interface a_2<ListenerT, ResultT> {
        fun c(listener: ListenerT, snapshot: ResultT)
    }
}
