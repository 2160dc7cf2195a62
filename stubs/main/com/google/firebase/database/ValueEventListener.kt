// Stand-in for Firebase Realtime Database's ValueEventListener (firebase-database): only the members
// the app calls.
package com.google.firebase.database

/** Told the value at a reference's path when it is registered and each time it changes. */
interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
