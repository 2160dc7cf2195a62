package signin

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity

/**
 * A Firebase sign-in's end; [kind] picks the step. 1: the code typed on [target] (VerifyOTPActivity): once Firebase
 * accepts it, the user's ID token goes to the server's sign-in; a refused code clears the field and shakes it.
 */
class SignInListener(private val target: Any, private val kind: Int) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        when (kind) {
            1 -> {
                val activity = target as VerifyOTPActivity
                if (task.isSuccessful) {
                    task.result.t1().T1()
                        .addOnSuccessListener { token ->
                            activity.dismissProgress()
                            activity.submitGetAccount("", token.token.orEmpty())
                        }
                        .addOnFailureListener { e ->
                            activity.dismissProgress()
                            Toast.makeText(activity, e.localizedMessage ?: "Sign-in failed, please try again", Toast.LENGTH_LONG).show()
                        }
                } else {
                    activity.dismissProgress()
                    activity.onVerificationFailed()
                }
            }
            else -> throw IllegalArgumentException("No sign-in step of kind $kind")
        }
    }
}
