// Stand-in for Firebase Storage's internal StorageTask (shrunk to n_2; Firebase Storage is not served here):
// only the types the app names. A storage task is a Play services Task of its snapshot.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task

/** An upload or download: a [Task] whose result is a snapshot ([a_2]) of its progress. */
abstract class n_2<ResultT : n_2.a_2> : Task<ResultT>() {
    /** What a storage task reports: its state at one moment (the SDK's SnapshotBase). */
    interface a_2
}
