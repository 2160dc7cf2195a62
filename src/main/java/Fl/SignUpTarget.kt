package Fl

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** A one-off read of the signed-in user's sign-up flag at [path] ("-1": nothing to read); the answer goes to [listener]. */
class SignUpTarget : ValueEventListener {
    @JvmField
    var listener: ValueEventListener? = null

    @JvmField
    var path: String = "-1"

    override fun onDataChange(snapshot: DataSnapshot) {
        listener?.onDataChange(snapshot)
    }

    override fun onCancelled(error: DatabaseError) {
        listener?.onCancelled(error)
    }
}
