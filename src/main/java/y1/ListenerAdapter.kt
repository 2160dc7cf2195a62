package y1

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult
import ralrevik.application.data.remote.apimanager.OtpType
import ralrevik.application.ui.user.verifymobile.VerifyMobileCallbacks

/**
 * A task's success step; [kind] picks it. 2: the ID token of a phone number Firebase verified by itself goes to the
 * sign-in screen of [target] (VerifyMobileCallbacks), which then asks the server for a Firebase OTP sign-in.
 */
class ListenerAdapter(private val target: Any, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val activity = (target as VerifyMobileCallbacks).activity
                activity.firebaseToken = (result as GetTokenResult).token.orEmpty()
                activity.requestOtp(OtpType.FireBaseOTP.value, false)
            }
            else -> throw IllegalArgumentException("No success step of kind $kind")
        }
    }
}
