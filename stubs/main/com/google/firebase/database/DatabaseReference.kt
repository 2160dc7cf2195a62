// Stand-in for Firebase Realtime Database's DatabaseReference: a path of the stand-in's tree.
// c() is the shrunk name of addValueEventListener(), b() of addListenerForSingleValueEvent(), i() of child(), e() of setValue().
package com.google.firebase.database

/** The path [path] of [database]. */
class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    /** addValueEventListener(): [listener] gets the current value now (on the main thread) and after each change. */
    fun c(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    /** addListenerForSingleValueEvent(): [listener] gets the current value once (on the main thread). */
    fun b(listener: ValueEventListener) = database.readOnce(path, listener)

    /** child(): the reference at [child] below this path. */
    fun i(child: String): DatabaseReference =
        DatabaseReference(database, listOf(path, child.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** setValue(): [value] (as JSON) becomes the value at this path; its listeners get it. */
    fun e(value: Any?) = database.write(path, value)

    fun removeEventListener(listener: ValueEventListener) = database.unlisten(path, listener)
}
