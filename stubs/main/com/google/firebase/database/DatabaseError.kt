// Stand-in for Firebase Realtime Database's DatabaseError: a read that was refused.
package com.google.firebase.database

/** Why a read was cancelled ([message]). */
class DatabaseError(val message: String)
