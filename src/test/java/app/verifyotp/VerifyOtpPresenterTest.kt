/*
 * Drives VerifyOtpPresenter against the ExchangeStandIn server through a recording VerifyOtpView,
 * in which each callback appends a tag string to events. await polls the main looper until an
 * event with a given prefix appears. requestOtp plants a verification whose code is 123456,
 * records an OTP time of now and saves its id under prefVerificationId before each attempt.
 */
package app.verifyotp

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import ralrevik.application.data.remote.apimanager.PinRequestType
import ralrevik.application.data.remote.apimanager.responses.VerifyAccountCodeByRequestType
import standin.AuthRoutes
import standin.ExchangeStandIn

/**
 * The OTP checks against the stand-in, as the OTP screen drives its presenter: a wrong code is
 * refused (field cleared), an expired one too, the right one routes an existing user to sign-in and
 * a new number to PIN setup; the IVR call is polled until answered.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyOtpPresenterTest {

    /**
     * The loading callbacks record nothing and isLoading always reports false; messages and errors
     * carry a prefix, so tests match them with startsWith.
     */
    private class Screen : VerifyOtpView {
        val events = mutableListOf<String>()
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun isLoading() = false
        override fun showMessage(message: String?) { events += "message:$message" }
        override fun showTryAgainError() { events += "tryAgain" }
        override fun onInvalidPhoneHash() { events += "phoneHash" }
        override fun onSessionExpired() { events += "expired" }
        override fun setVerifyEnabled(isEnabled: Boolean) { events += "verify:$isEnabled" }
        override fun openVerificationRequest(verifyAccountCode: VerifyAccountCodeByRequestType?) {}
        override fun navigateToEnterPin() { events += "enterPin" }
        override fun navigateToSetupPin(requestType: Int) { events += "setupPin" }
        override fun navigateToForgotPin() { events += "forgotPin" }
        override fun navigateToChangePin() { events += "changePin" }
        override fun showVerifyAccountError(error: String?) { events += "callError:$error" }
        override fun showAccountVerified(err: String?) { events += "calling" }
        override fun showAccountBlocked(message: String?, isNavigateToHome: Boolean) { events += "blocked" }
        override fun onVerificationFailed() { events += "failed" }
        override fun showIvrWaiting() { events += "waiting" }
        override fun showIvrError(error: String?) { events += "ivrError" }
        override fun resetOtpState() {}

        fun await(event: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                // Idling the main looper on each round lets results that the presenter posts reach
                // this view.
                shadowOf(Looper.getMainLooper()).idle()
                if (events.any { it.startsWith(event) }) return
                Thread.sleep(20)
            }
            // On failure the message lists every event seen so far.
            throw AssertionError("no $event in $events")
        }
    }

    private fun requestOtp(server: ExchangeStandIn, phone: String): String {
        // Each call takes a new id from the server, so every attempt works on its own
        // verification.
        val id = server.state.nextId("VR")
        server.state.verifications[id] = standin.ExchangeState.Verification(id, id + "I", phone, "123456", 1)
        // The timestamp is now, so the OTP is fresh unless AuthRoutes.expire is called on it.
        AuthRoutes.otps[id] = AuthRoutes.Otp(System.currentTimeMillis())
        PreferenceStore.putString("prefVerificationId", id)
        return id
    }

    @Test
    fun smsCodeWrongExpiredAndRight() {
        val server = ExchangeStandIn.start()
        // The first number is registered, so checking the right code for it routes to sign-in.
        server.state.addUser("9777700001", "2468", 0.0)
        val screen = Screen()
        val presenter = VerifyOtpPresenter<Screen>().apply { attachView(screen) }

        requestOtp(server, "9777700001")
        // 000000 does not match the planted 123456.
        presenter.requestSmsVerification(PinRequestType.GetAccount.value, "000000", "")
        screen.await("failed")
        assertTrue(screen.events.contains("message:The code is incorrect."))

        val expired = requestOtp(server, "9777700001")
        // Marks the new verification as expired, so even the correct 123456 is refused.
        AuthRoutes.expire(expired)
        // Cleared so that the first message found belongs to this attempt and not to the earlier
        // one.
        screen.events.clear()
        presenter.requestSmsVerification(PinRequestType.GetAccount.value, "123456", "")
        screen.await("failed")
        assertTrue(screen.events.first { it.startsWith("message:") }.contains("expired"))

        requestOtp(server, "9777700001")
        presenter.requestSmsVerification(PinRequestType.GetAccount.value, "123456", "")
        screen.await("enterPin")
        // The completion token stored in preferences is VC- followed by the current verification
        // id.
        assertEquals("VC-" + PreferenceStore.getString("prefVerificationId"), PreferenceStore.getString("prefVerificationCompleteToken"))

        // This number has no user, so the same correct code routes to PIN setup.
        requestOtp(server, "9777700002")
        presenter.requestSmsVerification(PinRequestType.GetAccount.value, "123456", "")
        screen.await("setupPin")
    }

    @Test
    fun ivrCallIsPolledUntilAnswered() {
        val server = ExchangeStandIn.start()
        val screen = Screen()
        val presenter = VerifyOtpPresenter<Screen>().apply { attachView(screen) }
        val id = requestOtp(server, "9777700003")

        // A successful request for the call is reported through showAccountVerified, which is
        // recorded as calling.
        presenter.verifyAccountCode(id, true)
        screen.await("calling")
        presenter.checkVerificationStatus(id, PinRequestType.GetAccount.value, true)
        // The first poll finds the call unanswered and the view shows the waiting state.
        screen.await("waiting")
        presenter.checkVerificationStatus(id, PinRequestType.GetAccount.value, true)
        // The second poll finds it answered; the number has no user, so the flow goes to PIN
        // setup.
        screen.await("setupPin")
    }
}
