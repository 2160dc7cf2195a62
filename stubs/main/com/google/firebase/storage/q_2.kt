// Stand-in for Firebase Storage's UploadTask (shrunk to q_2; Firebase Storage is not served here): only
// the type the app names, its snapshot.
package com.google.firebase.storage

/** An upload: a storage task ([n_2]) whose result is a snapshot ([b_2]). */
abstract class q_2 : n_2<q_2.b_2>() {
    /** An upload's state at one moment (the SDK's UploadTask.TaskSnapshot). */
    class b_2 : n_2.a_2
}
