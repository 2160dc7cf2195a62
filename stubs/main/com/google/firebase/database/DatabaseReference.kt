// Stand-in for Firebase Realtime Database's DatabaseReference: a path of the stand-in's tree.
// c() is the shrunk name of addValueEventListener().
package com.google.firebase.database

/** The path [path] of [database]. */
class DatabaseReference internal constructor(private val database: FirebaseDatabase, val path: String) {

    /** addValueEventListener(): [listener] gets the current value now (on the main thread) and after each change. */
    fun c(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) = database.unlisten(path, listener)
}
