// Stand-in for Firebase Storage's internal TaskListenerImpl (shrunk to p_2; not served here): only the
// type the app implements.
package com.google.firebase.storage

/** A storage task's listeners of one kind. */
class p_2<ListenerT, ResultT> {
    /** Raises one listener with the task's snapshot (the SDK's OnRaise). */
    interface a_2<ListenerT, ResultT> {
        fun c(listener: ListenerT, snapshot: ResultT)
    }
}
