package Vm

import Fl.SignUpTarget
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import logging.ErrorLogger
import prefs.PreferenceStore
import ralrevik.application.ui.user.password.PasswordActivity

/**
 * The answer to [target]'s read for [activity]: whether the user finished signing up (true at the path) is kept under
 * "IsSignUP"; a refused read counts as a failed sign-in.
 */
class FirebaseSignUpListener(private val activity: PasswordActivity, private val target: SignUpTarget) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val value = snapshot.d() as? com.google.gson.JsonElement
        val signedUp = value != null && value.isJsonPrimitive && value.asString.equals("true", ignoreCase = true)
        PreferenceStore.putBoolean("IsSignUP", signedUp)
    }

    override fun onCancelled(error: DatabaseError) {
        ErrorLogger.log("FirebaseSignUpListener", "getUserIntegrationFromFirebase", target.path + ": " + error.message)
        activity.onAuthFailed()
    }
}
