package tasks

import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity

/**
 * A step run on the main thread; [kind] picks it. 21: the SMS code [first] that Firebase read by itself is typed into
 * the OTP screen [second] (VerifyOTPActivity) and, for a Firebase sign-in, checked at once.
 */
class SmsCodeRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                val code = (first as String).trim()
                val activity = second as VerifyOTPActivity
                activity.fillOtpDigits(code)
                if (!activity.isDefaultOtp && !activity.firebaseAuthId.isNullOrEmpty() &&
                    activity.fromScreen == PinRequestType.GetAccount.value
                ) {
                    activity.verifyWithFirebase(code, activity.firebaseAuthId)
                }
            }
            else -> throw IllegalArgumentException("No step of kind $kind")
        }
    }
}
